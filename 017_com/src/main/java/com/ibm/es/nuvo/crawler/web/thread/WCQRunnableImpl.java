/*
 * Worker base class whose run loop takes requests from a bounded blocking queue and passes each
 * one to the subclass's _processRequest. Producers call enqueueRequest, which blocks while the
 * queue is full. Each pass of the inherited loop runs _clientRunCore, which waits up to
 * m_queueTimeoutSec seconds for a request and calls _processTimeout if none arrives. The queue
 * starts with capacity 1, and init fails as not configured until setQueueSizes sets the real
 * capacity.
 */
package com.ibm.es.nuvo.crawler.web.thread;

import com.ibm.es.nuvo.crawler.web.sync.FiniteQueue;
import com.ibm.es.nuvo.crawler.web.util.WCRequest;

public abstract class WCQRunnableImpl extends WCRunnableImpl {
  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example"
      + " Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise"
      + " divested of its trade secrets, irrespective of what has been" + " deposited with the U.S. Copyright Office.";

  protected FiniteQueue<WCRequest> m_queue;

  int m_queueTimeoutSec = 5;

  public WCQRunnableImpl(String name) {
    super(name);
    m_queue = new FiniteQueue<WCRequest>(1);
    setConfigured(false); // not configured until we have a queue size
  }

  protected WCRequest _dequeueRequest(long timeoutMillis) {
    WCRequest dequeue = null;
    try {
      dequeue = m_queue.get(timeoutMillis);
    } catch (InterruptedException e) {
      // Restores the interrupt flag cleared by the exception so the caller's loop can still see
      // it; null is returned.
      Thread.currentThread().interrupt();
    }
    return dequeue;
  }

  public void enqueueRequest(WCRequest request) {
    if (request == null) {
      Thread.dumpStack();
    }
    try {
      m_queue.put(request);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  @Override
  public void _clientRunCore() throws Exception {
    // Wait for work
    setSubRunLevel("Waiting");

    // With the default of 5 this waits 5000 ms; a setting of 0 or less waits without limit,
    // because FiniteQueue.get treats non-positive timeouts as indefinite.
    WCRequest request = _dequeueRequest(m_queueTimeoutSec * 1000L);
    if (request == null) {
      _processTimeout();
      return;
    }

    // To be informative, indicate next step
    setSubRunLevel("Processing");

    // hand the request off
    _processRequest(request);
  }

  abstract protected void _processRequest(WCRequest request) throws Exception;

  protected void _processTimeout() throws Exception {
    // Short pause before the loop polls again.
    Thread.sleep(100);
  }

  protected void setQueueSizes(int queueSize) {
    m_queue.setCapacity(queueSize);
    setConfigured(true);
  }

  protected void setQueueTimeoutSec(int queueTimeout) {
    m_queueTimeoutSec = queueTimeout;
  }
}
