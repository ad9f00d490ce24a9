/*
 * Callback through which a thread manager pushes this observer's share of threads.
 */
package com.ibm.es.nuvo.crawler.util.thread;

public interface ThreadNumberObserver {
	public void setNumberOfAssignedThreads(int numberOfAssignedThreads);
}
