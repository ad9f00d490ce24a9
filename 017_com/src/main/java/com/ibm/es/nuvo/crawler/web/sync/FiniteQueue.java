package com.ibm.es.nuvo.crawler.web.sync;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Finite queue implementation based on a list. Readers wait for objects while the queue is empty. If queue is full,
 * writers will wait until room available.
 */
public class FiniteQueue<E> {
  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example"
      + " Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise"
      + " divested of its trade secrets, irrespective of what has been" + " deposited with the U.S. Copyright Office.";
  private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + FiniteQueue.class.getName());

  /** Max amount of objects in queue */
  private int capacity;

  /** the objects we are queueing */
  private List<E> list;

  /**
   * Creates a FiniteQueue with specified capacity
   * 
   * @param capacity
   *          max # of objects in queue
   */
  public FiniteQueue(int capacity) {
    this.capacity = capacity;
    list = new ArrayList<E>();
  }

  /**
   * Gets first object in queue. If queue is empty, waits up to timeout milliseconds for a new object.
   * 
   * @param timeout
   *          time in milliseconds, zero or less to wait indefinitely.
   * @return Object item or null if timeout or interrupted.
   */
  public E get(long timeout) throws InterruptedException {
    E object = null;
    long start = System.currentTimeMillis(); // Get time loop started
    long waitTime = 0; // Time elapsed since the loop started

    // The size check, the removal and the waits all hold the list monitor; wait releases it while
    // blocked, so put can add an element meanwhile.
    synchronized (list) {
      while (!Thread.currentThread().isInterrupted()) {

        // Just return if there is data to be had
        if (list.size() > 0) {
          object = list.remove(0);
          // A slot has just been freed, so all waiters are woken; a writer blocked on a full queue
          // can then re-check the capacity.
          list.notifyAll();
          if (tracer.isLoggable(Level.FINEST)) {
            tracer.finest("Dequeued " + object);
          }
          return object;
        }
        // The remaining wait shrinks by the time already spent: with timeout 5000 and 1200 ms
        // elapsed, the next wait is 3800 ms. After any wakeup the loop re-checks the size first.
        waitTime = System.currentTimeMillis() - start;
        if (timeout <= 0) {
          list.wait();
        } else if ((timeout - waitTime) > 0) {
          list.wait(timeout - waitTime);
        } else {
          break;
        }

      }
      // Reached when the deadline has passed or the interrupt flag was already set. An interrupt
      // during wait is thrown as InterruptedException instead.
      return null; // Nothing to be had or interrupted
    }
  }

  /**
   * Put object into queue and notify anyone waiting for an object. If queue full when called, waits until room available,
   * then puts object into queue.
   * 
   * @param object
   *          The object to enqueue
   */
  public void put(E object) throws InterruptedException {
    // If the caller is already interrupted, put returns without adding the object and without
    // throwing.
    while (!Thread.currentThread().isInterrupted()) {
      synchronized (list) {
        // With a capacity of zero or less, put waits until setCapacity raises it.
        if (list.size() < capacity) {
          if (tracer.isLoggable(Level.FINEST)) {
            tracer.finest("Queued " + object);
          }
          list.add(object);
          list.notify();
          break;
        }
        if (tracer.isLoggable(Level.FINE)) {
          tracer.fine("Queue is full " + object);
        }
        list.wait();
      }
    }
  }

  /**
   * Get max capacity of queue
   * 
   * @return capacity of queue
   */
  public int capacity() {
    return capacity;
  }

  /**
   * set max capacity of queue
   * 
   * @param capacity
   *          new capacity of queue
   */
  public void setCapacity(int capacity) {
    this.capacity = capacity;
    synchronized (list) {
      // Wakes every blocked writer so each one re-checks against the new capacity.
      list.notifyAll();
    }
  }

  public int size() {
    return list.size();
  }
}
