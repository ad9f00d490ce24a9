package com.ibm.es.nuvo.crawler.web.thread;

/**
 * Runnables implement this so status can be read whether or not a thread has been assigned.
 */
public interface WCThreadInfo {
  /**
   * Return status object
   * 
   * @return status1 object
   */
  public WCThread.Status1 getStatus1();
}
