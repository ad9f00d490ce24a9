package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.QueuedDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Random;
import java.util.Vector;

/**
 * Holds a fixed array of preparation threads. They are created in run(), and each is given this
 * manager.
 */
public class DocumentPreparationManager implements Runnable {

	private static final String copyright =
		"Acme Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Acme Ltd. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Thread name prefix for all preparation threads.
	 */
	public static final String IndexerThreadNamePrefix = "PreparationThread";

	DocumentQueueInterface documentQueue;
	DocumentQueueInterface preparedDocumentQueue;
	private PreparationThread[] threads;
	
	// flag to identify whether this Manager is used in Master or Worker
	private boolean master;

	private Random generator = new Random();

	/**
	 * Constructor.
	 */
	public DocumentPreparationManager(
			int concurrentPreparers, 
			DocumentQueueInterface documentQueue, 
			DocumentQueueInterface preparedDocumentQueue,
			boolean master)
	{
		
		this.documentQueue = documentQueue;
		this.preparedDocumentQueue = preparedDocumentQueue;
		// Slots stay null until run(). A size of 0 starts no threads, and isRunning() then reports
		// false.
		this.threads = new PreparationThread[concurrentPreparers];
		this.master = master;
	}

	/**
	 * Pick a random collection from the raw document queue and fetch a batch of
	 * its documents. Each StreamedDocument is added to the given list; any other
	 * document is moved to the prepared document queue.
	 * 
	 * @return The picked collection ID, or an empty string if there is none.
	 */
	public String getNextDocuments(LinkedList<StreamedDocument> list, int numOfDocs) {

		list.clear();
		Vector<String> candidateCollections = new Vector<String>();
		documentQueue.getAllCollections(candidateCollections);
		// An empty string, not null, means no collection has queued documents.
		if (candidateCollections.size() == 0) return ""; // no documents are available.
		
		String collectionId = randomPick(candidateCollections);
		
		LinkedList<QueuedDocument> allDocs = new LinkedList<QueuedDocument>();
		
		// Fetches up to numOfDocs documents; the batch may be smaller or empty.
		documentQueue.getDocuments(collectionId, allDocs, numOfDocs);
		
		if (allDocs.size() > 0)
		{
		    ListIterator<QueuedDocument> iterator = allDocs.listIterator();
		    while(iterator.hasNext()){
			    QueuedDocument queuedDocument = iterator.next();
			    BaseDocument baseDocument = queuedDocument.getDocument();

			 	// hand streamed documents back to the caller.
			    if (baseDocument instanceof StreamedDocument)
			    {
				    StreamedDocument sdoc = (StreamedDocument)baseDocument;
				    list.add(sdoc);
			    }
			    else {
			    	// If the insert throws, documentProcessDone is not reached, so the document
			    	// stays in the raw queue.
			    	try
			    	{
				    	// add it to the prepared document queue;
				    	preparedDocumentQueue.addDocument(collectionId, baseDocument);
				    	// remove it from the raw document queue.
				    	documentQueue.documentProcessDone(collectionId, baseDocument.getUri());
			    	}
			    	catch (DocumentQueueInsertException x)
			    	{
			    		// skip.
			    	}
			    }
		    }
		}

		// Returned even when the batch was empty or held no StreamedDocument.
		return collectionId;

	}

	/**
	 * Returns null only for an empty set. With one entry the generator is not used; with 3 entries
	 * nextInt(3) picks index 0, 1 or 2 with equal chance.
	 */
	private String randomPick(Vector<String> set) {
		if (set.size() == 0)
			return null;
		if (set.size() == 1)
			return set.elementAt(0);
		int pick = generator.nextInt(set.size());
		return set.elementAt(pick);
	}

	/**
	 * Start the preparation threads.
	 */
	public void run() {
		for (int i = 0; i < threads.length; i++){
			// Names run "PreparationThread-0", "PreparationThread-1" and so on, which a
			// ThreadNameLoggerFilter on the prefix will match.
			threads[i] = new PreparationThread(this, 
		                                       Thread.MIN_PRIORITY, 
		                                       IndexerThreadNamePrefix + "-" + i,
		                                       master);
			// Enforce the lowest priority on each thread.
			threads[i].setPriority(Thread.MIN_PRIORITY);
			// Each thread is started as soon as it is created, so the earlier threads may already
			// be working while later ones are being built.
			threads[i].start();
		}
	}

	public void stop() {
		stop(false);
	}

	/**
	 * Return whether threads in this manager is running or not.
	 * It just check the first thread.
	 * 
	 * @return boolean whether threads in this manager is running or not
	 */
	public boolean isRunning() {
		boolean running = false;
		
		// Only the first thread is checked. It is null before run().
		if (threads.length>0 && threads[0] != null) 
			{
				running = threads[0].isAlive();
			}
		return running;		
	}

	public void stop(boolean force) {
		if (force) {
			this.forceStop();
		} else {
			// Blocks until every thread has ended.
			this.stopAndWait(true);
		}
	}

	private void forceStop() {
		if (this.threads != null) {
			for (int i = 0; i < this.threads.length; i++) {
				if (this.threads[i] != null) this.threads[i].stopProcessing(true);
			}
		}
	}

	private void stopAndWait(boolean shutdown) {
		if (this.threads != null) {
			for (int i=0; i < this.threads.length; i ++) {
				try {
					// Each thread is told to stop before it is waited for. An interrupt while
					// waiting moves on to the next thread without waiting further for this one.
					if (this.threads[i] != null) {
						this.threads[i].stopProcessing(false);
						this.threads[i].join();
					}
				}
				catch (InterruptedException ex) {
					// do nothing
				}
			}
		}
	}
	

}
