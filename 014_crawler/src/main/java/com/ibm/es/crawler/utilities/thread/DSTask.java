package com.ibm.es.crawler.utilities.thread;

/**
 * The task that will be executed in a thread.
 * Data Source specific implementations will be subclasses of this interface.
 */
public interface DSTask extends Runnable {
}
