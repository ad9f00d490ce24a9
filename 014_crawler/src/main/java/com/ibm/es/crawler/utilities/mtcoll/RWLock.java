package com.ibm.es.crawler.utilities.mtcoll;

/**
 * Implementation of a Read-Write-Lock object. The object allows multiple
 * locks for reading, but only one for writing. If there is a writer lock
 * pending or one acquired, then no more reader locks are granted. A 
 * writer lock is granted only in two cases:
 * 1) When all reader locks have been released and the writer lock is
 *    the only one granted.
 * 2) There are no readers locks acquired and multiple writer lock requests
 *    are honored in the order that they are received.
 * This implementation prevents writer starvation as well as readers-stuckage.
 * If multiple threads lock the same object and some assumptions on the notions
 * of fairness and scheduling of a JVM do not hold, it is possible that the order
 * of lock requests will not be strictly preserved since the notification of a 
 * waiting lock request does not always enforce the suspended thread to get 
 * scheduled and run.
 */
public class RWLock 
{
	private Object lock = new Object(); // Lock object
	private int numOfReaders; // Number of readers active
	private boolean isWriterActive; // Does a writer active
	private int numOfWritersWaiting; // Number of writers waiting

	/**
	 * Acquire a reader lock. Multiple reader locks can be acquired
	 * simultaneously. If there is a writer controlling the lock, or
	 * any writer requests for the lock are pending, then the lock will
	 * be granted only after all writers release their controlling locks.
	 * If a request to acquire the lock is interrupted, then this method
	 * will abort the request and return false. 
	 * 
	 * @return If the lock can not be acquired due to an interruption, 
	 * then return is false. Otherwise, the return is true.
	 */
	public boolean getReadLock()
	{
		synchronized(lock)
		{
			// A pending writer also holds back new readers, so a steady stream of readers cannot
			// starve a writer.
			while(isWriterActive || numOfWritersWaiting>0)
			{
				try
				{
					lock.wait();
				} catch(InterruptedException intEx)
				{
					// wait cleared the interrupt status; setting it again lets the caller still
					// see it.
					Thread.currentThread().interrupt();
					return false;
				}
			}
			numOfReaders++;
		}	
		return true;
	}

	/**
	 * Release the acquired reader lock. If the lock has not been 
	 * acquired, the method will just return. This method is the only
	 * way to release a previously acquired reader lock.
	 */
	public void releaseReadLock()
	{
		synchronized(lock)
		{
			// Guard keeps the count from going negative on an unmatched release.
			if(numOfReaders > 0)
			{
				numOfReaders--;
				// Wakes every waiter; writers recheck the reader count, readers recheck for
				// writers.
				lock.notifyAll();
			}
		}
	}
	
	/**
	 * Acquire a writer lock. The writer lock is granted when there
	 * is no reader or writer acquired, or pending to acquire. 
	 * reader lock. If a request to acquire the lock is interrupted, 
	 * then this method will abort the request and return false. 
	 * 
	 * @return If the lock can not be acquired due to an interruption, 
	 * then return is false. Otherwise, the return is true.
	 */
	public boolean getWriteLock()
	{
		synchronized(lock)
		{
			// Counted before waiting so readers arriving meanwhile are held back.
			numOfWritersWaiting++; 
			while(numOfReaders > 0 || isWriterActive)
			{
				try
				{
					lock.wait();
				} catch(InterruptedException intEx)
				{
					Thread.currentThread().interrupt();
					numOfWritersWaiting--;
					// wake readers that were held back by this pending writer
					lock.notifyAll();
					return false;
				}
			}
			// Reached only with no readers and no active writer.
			isWriterActive = true;
			numOfWritersWaiting--;
		}
		return true;
	}

	/**
	 * Release the acquired writer lock. If the lock has not been 
	 * acquired, the method will just return. This method is the only
	 * way to release a previously acquired writer lock.
	 */
	public void releaseWriteLock()
	{
		synchronized(lock)
		{
			isWriterActive = false;
			lock.notifyAll();
		}
	}
}
