/*
 * Blocking FIFO queue guarded by the inner list's monitor: enqueue appends and wakes one waiter,
 * while dequeue waits for an item and returns null on interrupt, or once EOF is signalled and the
 * list is empty.
 */
package com.ibm.es.nuvo.util.threadpool;

import java.util.LinkedList;
import java.util.List;

public class ThreadedQueue {
	private final static String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, " + "irrespective of what has been deposited with the U.S. Copyright Office.";
	

	
	private LinkedList<Object> queue;
	private boolean isEOF = false;
	
	public ThreadedQueue() {
		queue = new LinkedList<Object>();
	}
	
	public void signalEOF() {
		synchronized (queue) {
			isEOF = true;
			queue.notify();
		}		
	}
	
	public void enqueue(Object o) {	
		synchronized (queue) {
			queue.addLast(o);
			queue.notify();
		}
	}
	
	public void dumpQueueTo(List<Object> l) {
		synchronized(queue) {
			l.addAll(queue);
		}
	}
	
	public Object dequeue() {
		// Clears a pending interrupt so that a stale one does not make wait throw and end the
		// dequeue at once.
		Thread.interrupted();
		synchronized (queue) {
			while (queue.isEmpty()) {
				if (isEOF) {
					// Passes the wake-up on, since signalEOF notifies just one waiting thread.
					queue.notify();

					return null;
				} 
				try {
					queue.wait();
				} 
				catch (InterruptedException ie) {
					return null;
				}
			}
			
			return queue.removeFirst();
		}
	}
	
	public boolean removeAll(Comparable<Object> c) {
		boolean removed = false;
		
		synchronized(queue) {
			// Walks backwards so each removal leaves the unvisited indices unchanged.
			for (int i = queue.size()-1; i >= 0; i--) {
				if (c.compareTo(queue.get(i)) == 0) {
					queue.remove(i);
					removed = true;
				}
			}
		}
				
		return removed;
	}
	
	protected int size() {
		return queue.size();
	}
}
