package com.ibm.es.wc.sync;

/**
 * RWLock provides a simple-minded gatekeeper,
 * and allows multiple concurrent readers or
 * one writer, in an exclusive operation.  The
 * lock is greedy for writers, so that if any
 * writers are waiting, no new readers will be
 * allowed to start.
 */
 
public class RWLock
{
  /**
   * Returns false if interrupted while waiting, with the interrupt status restored; in that case
   * no read lock is held and none should be released.
   */
  public boolean getReadLock()
  {
    synchronized (m_lock)
    {
      // Waiting writers also block new readers, so a steady stream of readers cannot starve a
      // writer.
      while (m_writerActive || m_nWritersWaiting > 0)
      {
        try
        {
          // a writer wants the lock or is busy
          m_lock.wait();
        }
        catch (InterruptedException ie)
        {
          Thread.currentThread().interrupt();
          return false;
        }
      }
      m_nReaders++;
      return true;
    }
  }

  public void releaseReadLock()
  {
    synchronized (m_lock)
    {
      // An unmatched release leaves the count at zero instead of going negative.
      if (m_nReaders > 0)
      {
        m_nReaders--;
        m_lock.notifyAll();
      }
    }
  }

  public boolean getWriteLock()
  {
    synchronized (m_lock)
    {
      // Counted before waiting, so readers arriving from now on back off.
      m_nWritersWaiting++;
      while (m_nReaders > 0 || m_writerActive)
      {
        try
        {
          // a reader is busy or another writer is busy
          m_lock.wait();
        }
        catch (InterruptedException ie)
        {
          Thread.currentThread().interrupt();
          m_nWritersWaiting--;
          return false;
        }
      }
      m_writerActive = true;
      m_nWritersWaiting--;
      return true;
    }
  }

  public void releaseWriteLock()
  {
    synchronized (m_lock)
    {
      // Clears the flag whichever thread calls it; notifyAll wakes waiting readers and writers
      // alike.
      m_writerActive = false;
      m_lock.notifyAll();
    }
  }

  private Object m_lock = new Object();
  private int  m_nReaders;
  private boolean m_writerActive;
  private int m_nWritersWaiting;
}
