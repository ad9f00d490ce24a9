package com.ibm.es.ccl.server.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * note: currently the internal implementation of the queue is ArrayList,
 * the re-size behavior is defined by ArrayList implementation.
 */ 
public final class ESSharedQueue {
	
	private final static int DEFAULT_INITIAL_QUEU_SIZE = 100;
	private List queue;
	private boolean queueClosed;
		
	public static final class InternalError extends Error {
		
		private final ESSharedQueue outer;

		private InternalError(ESSharedQueue outer,String message) {
			super(message);
			this.outer = outer;
		}
	}
		
	public static final class QueueClosed extends RuntimeException {
		
		private final ESSharedQueue outer;

		private QueueClosed(ESSharedQueue outer) {
			super("Queue Closed");
			this.outer = outer;	
		}
	}
	
	public static final class QueueAlreadyClosed extends RuntimeException {
			
		private final ESSharedQueue outer;

		private QueueAlreadyClosed(ESSharedQueue outer) {
			super("Queue Closed already");
			this.outer = outer;	
		}
	}
	
	/**
	 * Number of threads currently inside the wait loop of get.
	 */
	private int numberOfWaitingThreads;

	/**
	 * the shared queue is used by all connections toghter with
	 * a dispatching thread, no specific type is currently needed
	 * for all packets pushed into the queue.
	 */
	public ESSharedQueue() {
		
		queue = new ArrayList(DEFAULT_INITIAL_QUEU_SIZE);
	}
	
	public ESSharedQueue(int aInitSize) {
		
		// A negative aInitSize makes ArrayList throw IllegalArgumentException.
		queue = new ArrayList(aInitSize);
	}
	
	/**
	 * append the packet; if the queue is closed, a QueueClosed exception
	 * is thrown and the packet is not added.
	 * @param aData - the packet to be added into the queue
	 */
	public final synchronized void put(Object aData) {
		
		// Once closed, put rejects new packets.
		if( queueClosed ) throw new QueueClosed(this);
		
		queue.add(aData);	
		// Each put adds one item, so waking one waiter is enough.
		notify();
	}
	
	/**
	 * try to get a packet from the shared queue. If the queue is 
	 * empty, it will block the calling thread until a new packet
	 * is available.
	 * @return - an available packet
	 */
	public final synchronized Object get() throws InterruptedException{
		
		if( queueClosed ) throw new QueueClosed(this);
		try {
			if( queue.size() <= 0 ){ 
				numberOfWaitingThreads++;				
			} else return queue.remove(0);		

			do{ 
				if( queue.size() > 0 ) {
					numberOfWaitingThreads--;
					// FIFO: items come out in the order they were put.
					return queue.remove(0); 
				}			
				// wait releases the lock; the loop re-checks the size because waking up does not
				// guarantee an item is there.
				wait();
			} while(!queueClosed);
			numberOfWaitingThreads--;
			throw new QueueClosed(this);
		
		}catch(Exception ex) {
			throw new InternalError(this, ex.getMessage());
		}
	}

	/**
	 * is the queue currently empty
	 * @return is queue empty
	 */
	public final boolean isEmpty() {
		return queue.size() <= 0 ? true : false;
	}
	
	public final synchronized void close() {
		
		// Closing twice is rejected.
		if(queueClosed) throw new QueueAlreadyClosed(this);
		
		queueClosed = true;
		// put and get check the closed flag first, so they never reach the null list.
		queue = null;
		// Wakes every waiting thread so each leaves the wait loop.
		notifyAll();
	}
	
	public final int getNumberOfWaitingThreads() {
		return numberOfWaitingThreads;
	}
}
