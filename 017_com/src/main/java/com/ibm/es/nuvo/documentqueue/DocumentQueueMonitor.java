/*
 * Reports status figures of one document queue for a monitoring thread without keeping that queue
 * alive, because it reaches the queue only through a weak reference. Every getter fetches the
 * referent again on each call and returns -1 once the queue has been garbage collected, so a
 * caller must read -1 as "no data" rather than as a count.
 */
package com.ibm.es.nuvo.documentqueue;

import java.lang.ref.WeakReference;

/**
 * Instances of this class direct the Queue Monitor thread to read Document Queue status parameters
 * 
 */
public class DocumentQueueMonitor implements DocumentQueueMonitorInterface {
	private static final String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Examplesoft Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	// this number is 1/10 of the max long number. It is used to avoid monitor overflow
	private static final long MAX_PROCESSED_DOC_VAL = 9223372036854775807L/10;
	/**
	 * Weak so that the monitor never stops the queue from being collected; it is set once, in the
	 * constructor, and never cleared.
	 */
	private WeakReference documentQueueWeakReference = null;

	/**
	 * Constructor
	 */
	public DocumentQueueMonitor(DocumentQueueInterface docQueue) {
		super();
		documentQueueWeakReference = new WeakReference(docQueue);
	}

	public int getNumbetOfDocumentsInQueue() {
		int queueDepth = -1;
		if (documentQueueWeakReference != null) {
			DocumentQueueInterface docQueue = (DocumentQueueInterface) documentQueueWeakReference.get();

			if (docQueue != null)
				queueDepth = docQueue.getCounter();
		}
		return queueDepth;
	}

	public int getQueueMemorySize() {
		int queueSize = -1;
		if (documentQueueWeakReference != null) {
            DocumentQueueInterface docQueue = (DocumentQueueInterface) documentQueueWeakReference.get();
          
			if (docQueue != null)
				queueSize = docQueue.getMemoryCounter();
		}
		return queueSize;
	}
	
	public long getTotalDocsProcessed() {
		long totalDocs = -1;
		if (documentQueueWeakReference != null) {
            DocumentQueueInterface docQueue = (DocumentQueueInterface) documentQueueWeakReference.get();
          
			if (docQueue != null)
				totalDocs = docQueue.getTotalDocsProcessed();
			
			// Only one subtraction is made: with a total of 1,000,000,000,000,000,000 and the
			// limit of 922,337,203,685,477,580 the result is 77,662,796,314,522,420, while the -1
			// sentinel is below the limit and passes through unchanged.
			if ( totalDocs > MAX_PROCESSED_DOC_VAL)
				totalDocs -= MAX_PROCESSED_DOC_VAL;
		}
		return totalDocs;
	}

	public long getNumberOfCheckedOutDocs() {
		long totalDocs = -1;
		if (documentQueueWeakReference != null) {
            DocumentQueueInterface docQueue = (DocumentQueueInterface) documentQueueWeakReference.get();
          
			if (docQueue != null)
				totalDocs = docQueue.getNumberOfDocsInProcess();
		}
		return totalDocs;
	}


}
