package com.ibm.es.wc.sync;

/**
 * Simple synchronization primitive.
 */

public class Semaphore
{
  // Construct a semaphore with the specified limit.
  public Semaphore(int limit)
  {
    m_limit = limit;
    // The limit must be at least 1.
    if (m_limit <= 0)
      throw new IllegalArgumentException("" + m_limit);
  }

  // Passes if the value is < limit, otherwise waits.
  public synchronized void mayWait()
    throws InterruptedException
  {
    // Rechecked after every wakeup, since notify or set may not leave room.
    while (m_curr >= m_limit)
      wait();
    m_curr++;
  }

  // Decrements the value, and wakes people up.
  public synchronized void post()
  {
    // Clamped at zero, so extra posts do not grant extra passes later.
    if (--m_curr < 0)
      m_curr = 0;
    notify();
  }

  // Sets a new limit value;
  public synchronized void set(int newLimit)
  {
    if (m_limit <= 0)
      throw new IllegalArgumentException("" + m_limit);
    m_limit = newLimit;
    notify();
  }

  // Returns the current value.
  public int val() { return m_curr; }
  // Returns the current limit.
  public int lim() { return m_limit; }

  private int m_curr;
  private int m_limit;
}
