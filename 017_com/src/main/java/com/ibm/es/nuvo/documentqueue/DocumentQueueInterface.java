/*
 * Declares the per-collection queue contract that DocumentQueue implements: adding blocks while
 * the queue is full, and fetched batches stay queued and marked pending until removeDocuments
 * deletes them and frees room, or returnDocuments clears the mark.
 */
package com.ibm.es.nuvo.documentqueue;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public interface DocumentQueueInterface {
	void getAllCollections(Vector<String> collectionIds);
	void addDocument(String collectionId, BaseDocument document)throws DocumentQueueInsertException ;
	void addDocumentStream(String collectionId, BaseDocument document) throws DocumentQueueInsertException;
	long getTotalDocsProcessed() ;
	/**
	 * In DocumentQueue, a batchSize of zero or less means no limit.
	 */
	void getDocuments(String collectionId, 
		   LinkedList<QueuedDocument> documents, int batchSize) ;
	void drainTo(Hashtable<String, LinkedList<QueuedDocument>> batches) ;
	void removeDocuments(String collectionId, 
			  LinkedList<QueuedDocument> queuedDocs);
	void returnDocuments(String collectionId, 
				LinkedList<QueuedDocument> queuedDocs);
	void getStatus( Vector<String> collectionIds, Vector<Boolean> pending, Vector<String> uris, Vector<String> classNames, Vector<String> dataFileNames);
	/**
	 * Counts queued documents, pending ones included.
	 */
	int getCounter();
	boolean doDocumentsExistForCollection(String collectionId);
	void renameCollection(String uniqueId, String newUniqueId);
}
