package com.ibm.es.wc.th;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.TimeoutException;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.sync.BoundedPQ;

/**
 * Helper for WCQRunnable classes.  Fulfills the
 * Q processing loop, calling a common abstract to
 * process an individual request.
 */

public abstract class WCQRunnableImpl extends WCRunnableImpl
{
  // Fetches a request out of the queue.
  // This is applicable to derivative
  // classes that have other queues.
  protected WCRequest _dequeueRequest()
  {
    try
    {
      // Returns null on interrupt, with the interrupt status restored.
      return (WCRequest)m_queue.get();
    }
    catch (InterruptedException ie)
    {
      Thread.currentThread().interrupt();
      return null;
    }
  }
  
  // Fetches a request out of the queue.
  // This is applicable to derivative
  // classes that have other queues.
  protected WCRequest _dequeueRequest(long timeoutMS)
    throws TimeoutException
  {
    try
    {
      return (WCRequest)m_queue.get(timeoutMS);
    }
    catch (InterruptedException ie)
    {
      Thread.currentThread().interrupt();
      return null;
    }
  }

  // Places a request into m_queue.
  public void enqueueRequest(WCRequest r)
  {
    // Only dumps the stack; the null request is still queued.
    if (r == null) Thread.dumpStack();
    try
    {
      // Priority 0 is the lowest level; any higher level is served first.
      m_queue.put(r,0);
    }
    catch (InterruptedException ie)
    {
      Thread.currentThread().interrupt();
    }
  }
  
  // Places a request into m_queue.
  public void enqueueRequest(WCRequest r, int pri)
  {
    if (r == null) Thread.dumpStack();
    try
    {
      // pri must be a valid level index of m_queue.
      m_queue.put(r,pri);
    }
    catch (InterruptedException ie)
    {
      Thread.currentThread().interrupt();
    }
  }
  
  public WCQRunnableImpl(String name) throws WebCrawlerException
  {
    super(name);
    // m_queue stays null until _setQueueSizes is called, which also marks the worker configured.
    _setConfigured(false);
  }

  //////////////////////////////////////////////////
  // Overrides of base methods
  //////////////////////////////////////////////////

  public void _clientRunCore()
    throws Exception
  {
    try
    {
        _setSubRunLevel("Waiting");
        // Wait for input on the queue...
        // If nothing shows up in m_queueTimeoutSec seconds, then
        // process a timeout operation...
        WCRequest request = _dequeueRequest(m_queueTimeoutSec*1000L);
        // A null request means the wait was interrupted; returning lets the caller's loop run
        // again.
        if (request == null) return;    // interrupted; spin
        _setSubRunLevel("Processing");
        _processRequest(request); // just process it
    }
    catch (TimeoutException te)
    {
      // Process Timeout...
      _setSubRunLevel("Timeout");
      _processTimeout();
    }
    catch (Exception e)
    {
        e.printStackTrace();
        // Printed here and still rethrown, so the caller sees the failure.
        throw e;
    }    
  }

  //////////////////////////////////////////////////
  // Abstract methods.
  // Descendents must provide those...
  //////////////////////////////////////////////////

  protected abstract void _processRequest(WCRequest request)
    throws Exception;

  /**
   * Called each time the queue stays empty for m_queueTimeoutSec seconds; the default does
   * nothing.
   */
  protected void _processTimeout()
    throws Exception
  {
    // override if ya like!
    // Not an abstract method as most may not want to
    // anything for this
  }

  //////////////////////////////////////////////////
  // Services for subclasses
  //////////////////////////////////////////////////

  protected void _setQueueSizes(int[] sizes) 
  { 
      // Replaces the queue; requests still in the old queue are not carried over.
      m_queue = new BoundedPQ(sizes);
      _setConfigured(true);
  }
  
  /**
   * Takes effect on the next dequeue in _clientRunCore.
   */
  protected void _setQueueTimeoutSec(int timeoutSec) { m_queueTimeoutSec = timeoutSec; }

  //////////////////////////////////////////////////
  // Data members
  //////////////////////////////////////////////////

  // This is the main input-queue to this
  // worker!
  protected BoundedPQ m_queue;
  // Seconds before awoken on a empty queue
  int m_queueTimeoutSec = 5;

}
