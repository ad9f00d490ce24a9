package com.ibm.es.crawler.utilities.mtcoll;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.util.LinkedList;

/**
 * A class that synchronizes access to a queue and allows for timeout. Both
 * enqueue and dequeue will be blocked if certain conditions apply. If the queue
 * is full, enqueue will block until an additional item can be added to the
 * queue, and if the queue is empty, the dequeue will take place as soon as an
 * item can be removed from the queue.
 * <p>
 * The queue offers two additional timeout methods, one for enqueue and one for
 * dequeue. If the provided timeout period elapses before the operation can be
 * performed, the boolean false will be returned in case of enqueue and null in
 * case of dequeue.
 * <p>
 * The implementation of SyncQueue uses a LinkedList to store data.
 */
public class SyncQueue
{
	/**
	 * basic constructor.
	 */
	public SyncQueue(int queueCapacity)
	{
		logger.entry2(603982846, new Integer(queueCapacity));
		// A capacity of 0 makes enqueue wait until its timeout, or forever without one. A negative
		// capacity never equals the size, so the queue has no bound.
		capacity = queueCapacity;
		store = new LinkedList();
		logger.exit2(603982846, 0);
	}

	/**
	 * adds an object to the rear of the queue. If the queue is full, enqueue
	 * will be blocked until an additional item can be added to the queue, which
	 * could be the one we are trying to add.
	 * <p>
	 * 
	 * @param item
	 *            the object to add to queue
	 * @return <code>true</code> if successful
	 */
	public synchronized boolean enqueue(Object item)
	{
		// A timeout of 0 means wait with no limit, as with Object.wait.
		return enqueue(item, 0);
	}

	/**
	 * retrieves an object from the front of the queue. If the queue is empty,
	 * dequeue will be blocked until an item can be removed and returned.
	 * <p>
	 * 
	 * @return the object removed from queue
	 */
	public synchronized Object dequeue()
	{
		return dequeue(0);
	}

	/**
	 * adds an object to the rear of the queue. If the queue is full, enqueue
	 * will be blocked until an additional item can be added to the queue, which
	 * could be the one we are trying to add. If the operation cannot occur
	 * before the timeout period expires, the method will wake up and return
	 * false.
	 * <p>
	 * 
	 * @param item
	 *            the object to add to queue
	 * @param timeout
	 *            time in milliseconds to return if the queue does not open a
	 *            space
	 * @return <code>true</code> if successful, or false if operation timed out
	 */
	public synchronized boolean enqueue(Object item, long timeout)
	{
		while (store.size() == capacity)
		{
			try
			{
				// wait releases this monitor so a dequeuer can make room; the loop rechecks the
				// size after every wakeup.
				wait(timeout);
				// With a timeout, a queue still full after one wait returns false without adding.
				if ((timeout != 0) && (store.size() == capacity))
				{
					//there was a timeout!
					return false;
				}
			}
			catch (InterruptedException ex)
			{
				// An interrupt ends the attempt only if the queue is still full; otherwise the
				// item is added.
				if (store.size() == capacity)
				{
					return false;
				}
			}
		}
		// there is space to add
		store.addLast(item);
		// Wakes dequeuers waiting on an empty queue; other enqueuers on the same monitor wake too
		// and recheck.
		notifyAll();
		return true;
	}

	/**
	 * retrieves an object from the front of the queue. If the queue is empty,
	 * dequeue will be blocked until an item can be removed and returned. If the
	 * operation cannot be completed within the timeout period, the method will
	 * wake up and return null.
	 * <p>
	 * 
	 * @param timeout
	 *            time in milliseconds before returning if dequeue has not
	 *            completed
	 * @return the object removed from queue, or null if timeout period expired
	 */
	public synchronized Object dequeue(long timeout)
	{
		while (store.size() == 0)
		{
			try
			{
				wait(timeout);
				// Same rule as enqueue: one timed wait, then null if still empty.
				if ((timeout != 0) && (store.size() == 0))
					return null;
			}
			catch (InterruptedException ex)
			{
				if (store.size() == 0)
				{
					return null;
				}
			}
		}
		// there is something to remove
		Object temp = store.removeFirst();
		// Wakes enqueuers waiting on a full queue.
		notifyAll();
		return temp;
	}

	/**
	 * returns the current size of the queue.
	 * 
	 * @return an int specifying the current size of the queue
	 */
	public synchronized int getSize()
	{
		return store.size();
	}

	//--------------------------------------------------------
	// internals

	private LinkedList store;
	private int capacity;

	//--------------------------------------------------------
	// setup debugging/logging

	private static Logger logger = LogManager.instance().getLogger(SyncQueue.class);


}
