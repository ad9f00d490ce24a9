/*
 * Base FIFO queue shared by producer and consumer threads. put appends a message and wakes one
 * waiting taker; get removes the oldest message and blocks while the queue is empty. put, the two
 * gets and getTotalBytes run under the guardQueue monitor. totalBytes tracks queued size as each
 * message's length plus a fixed 544-byte header allowance. The static message counter and its
 * synchronized helpers are not touched by put or get.
 */
package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class ESQuardedQueue {
	private static final int MAX_NET_NAME = 96;   // buffer for network name
	private static final int MAX_QKEY_LEN = 128;  // buffer for database key
	public static final int SFW_HEADER_SIZE = 544;
	
	protected static long messageCount;
	protected List queue;
    protected Object guardQueue;
    
    private ESServer server;
    private long totalBytes;
    
	public ESQuardedQueue(ESServer server) {
		this.server = server;
		queue = new ArrayList();
		// An empty array used only as the lock and as the wait/notify object.
		guardQueue = new int[0];
	}
	
	public long getTotalBytes() {
	    synchronized(guardQueue) {
			return totalBytes;
	    }
	}

    public ESServer getServer() {
	return server;
    }

    public void setServer(ESServer server) {
	this.server = server;
    }

    public abstract void init() throws ESException;
    
    public void put( Object msg ){
		// For example, a message of length 100 adds 544 + 100 = 644 to totalBytes, and get
		// subtracts the same amount when the message is taken.
		long msgSize = SFW_HEADER_SIZE + ((ESMessage) msg).getLength();
		synchronized( guardQueue ) {
			totalBytes += msgSize;
			queue.add(msg);
			guardQueue.notify();
		}
	}

	public Object get() throws InterruptedException {
		Object msg = null;
		long msgSize = 0;
		synchronized( guardQueue ) {
			while( queue.size () <= 0 )
				guardQueue.wait();
			msg = queue.remove(0);
			msgSize = SFW_HEADER_SIZE + ((ESMessage) msg).getLength();
			totalBytes -= msgSize;
			return msg;
		}
	}

	/**
	 * Waits at most timeout milliseconds and returns null if the queue is still empty. A timeout
	 * of 0 waits without limit, like get(). The remaining time is recomputed after each wake, so
	 * early wakeups do not extend the deadline.
	 */
	public Object get(long timeout) throws InterruptedException {
		Object msg = null;
		long msgSize = 0;
		synchronized( guardQueue ) {
			long deadline = System.currentTimeMillis() + timeout;
			while( queue.size () <= 0 ) {
				long remaining = deadline - System.currentTimeMillis();
				if( timeout > 0 && remaining <= 0 )
					return null;
				guardQueue.wait(timeout > 0 ? remaining : timeout);
			}
			msg = queue.remove(0);
			msgSize = SFW_HEADER_SIZE + ((ESMessage) msg).getLength();
			totalBytes -= msgSize;
			return msg;
		}
	}

	public int getCurrentCount(){
		return queue.size();
	}

    public static long getMessageCount() {
    	return messageCount;
    }

    public static synchronized void incrementMessageCount() {
    	ESQuardedQueue.messageCount++;
    }

    public static synchronized void decrementMessageCount() {
    	ESQuardedQueue.messageCount--;
    }

    public static synchronized void setMessageCount(long value) {
    	ESQuardedQueue.messageCount = value;
    }
}
