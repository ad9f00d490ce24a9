package com.ibm.es.nuvo.crawler.cdsr;

import com.ibm.es.nuvo.documentqueue.FlushIndexDocument;

/**
 * IndexNotifier that records whether the flush notification has been received,
 * so that a caller can check that the flush has completed.
 * 
 */
public class FlushDocumentNotifier extends FlushIndexDocument.IndexNotifier {
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Both accessors are synchronized on this object, so a flag set by the flushing thread is seen
   * by the thread that polls isCalled().
   */
  boolean isCalled = false;

  synchronized public void flushed() {
    isCalled = true;
  }

  synchronized public boolean isCalled() {
    return isCalled;
  }
}
