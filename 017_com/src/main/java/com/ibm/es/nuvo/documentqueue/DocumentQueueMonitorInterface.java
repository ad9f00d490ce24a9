package com.ibm.es.nuvo.documentqueue;

/**
 * Instances of this class direct the Queue Monitor thread to read Document Queue status parameters
 * 
 */
public interface DocumentQueueMonitorInterface {

	/**
	 * Read-only queue status values, sampled every second by QueueSizeMonitorThread.
	 */
	public int getNumbetOfDocumentsInQueue();

	public long getTotalDocsProcessed();

	public int getQueueMemorySize();
}
