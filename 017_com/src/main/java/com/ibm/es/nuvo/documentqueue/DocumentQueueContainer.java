/*
 * Wraps a named document queue and hands every queue operation to a delegate. The three-argument
 * initialize builds that delegate as a REST-backed queue for a given machine and port; the
 * one-argument form only records the name. Each interface method then forwards its arguments
 * unchanged and returns the delegate's result, so the three-argument initialize must run before
 * any of them.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.network.NodeManager;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public class DocumentQueueContainer implements DocumentQueueInterface {

	String queueName;
	/**
	 * Stays null until the three-argument initialize assigns it; every forwarding method reads it.
	 */
	DocumentQueueInterface documentQueue;
	
	/**
	* Sets the queue name; no backing queue is assigned here.
	*/
	public void initialize(String QueueName) {
		queueName = QueueName;
		NodeManager nodeMgr = NodeManager.getInstance();
		if (nodeMgr.isMultiNode()) {
			// nothing is done for multi-node topologies
		}
		
		
	}
	
	public void initialize(String QueueName, String machineName, int port) {
		queueName = QueueName;
		GlobalConfiguration gc = GlobalConfiguration.getConfiguration();
		// Each call builds a new delegate and replaces any earlier one; the queue size comes from
		// the global configuration.
		documentQueue = new DocumentQueueRestApi(gc.getDocumentQueueSize(), 30, null, machineName, port);
	}
	
	@Override
	public void addDocument(String collectionId, BaseDocument document)
			throws DocumentQueueInsertException {

		// Any DocumentQueueInsertException thrown by the delegate reaches the caller unchanged.
		documentQueue.addDocument(collectionId, document);
		
	}

	@Override
	public void addDocumentStream(String collectionId, BaseDocument document)
			throws DocumentQueueInsertException {

		documentQueue.addDocumentStream(collectionId, document);

	}

	@Override
	public void drainTo(Hashtable<String, LinkedList<QueuedDocument>> collection) {
		// The delegate fills the caller's table in place, so nothing is returned.
		documentQueue.drainTo(collection);

	}

	@Override
	public void getAllCollections(Vector<String> allCollections) {
		documentQueue.getAllCollections(allCollections);

	}

	@Override
	public int getCounter() {
		return documentQueue.getCounter();
	}

	@Override
	public void getDocuments(String collectionId,
			LinkedList<QueuedDocument> documentList) {
		documentQueue.getDocuments(collectionId, documentList);
	}

	@Override
	public void getStatus(Vector<String> collectionIds,
			Vector<Boolean> docInBatchList, Vector<String> documentURIs,
			Vector<String> documentTypes, Vector<String> dataFiles) {
		documentQueue.getStatus(collectionIds, docInBatchList, documentURIs, documentTypes, dataFiles);

	}

	@Override
	public long getTotalDocsProcessed() {
		return documentQueue.getTotalDocsProcessed();
	}

	@Override
	public void removeDocuments(String collectionId,
			LinkedList<QueuedDocument> queuedDocuments) {
		documentQueue.removeDocuments(collectionId, queuedDocuments);
	}
	
	public void renameCollection(String oldCollectionId, String newCollectionId) {
		documentQueue.renameCollection(oldCollectionId, newCollectionId);		
	}
}
