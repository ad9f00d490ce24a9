/*
 * A first-in, first-out queue shared by producer and consumer threads, with every access guarded
 * by the internal list's monitor. enqueue appends and wakes one waiting thread, and dequeue blocks
 * while the queue is empty. After signalEOF, dequeue still hands out the items already queued,
 * then returns null once the queue is empty.
 */
package com.ibm.es.nuvo.util.threadpool;

import java.util.LinkedList;
import java.util.List;

public class ThreadedQueue {
		
	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft Ltd. 2008, 2010 "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	    + "by GSA ADP Schedule Contract with Examplesoft Ltd.";
	
	private LinkedList<Object> queue;

	private boolean isEOF;

	public ThreadedQueue() {
		isEOF = false;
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

	public void dumpQueueTo(List<Object> contents) {
		synchronized (queue) {
			contents.addAll(queue);
		}
	}
	
	public Object dequeue() {
		// Clears any pending interrupt so that an old interrupt does not make wait throw at once
		// and return null.
		Thread.interrupted();
		synchronized (queue) {
			while (queue.isEmpty()) {
                if (isEOF) {
                	// Passes the wakeup on, because signalEOF notifies only one waiter and the
                	// others must also see end of queue.
                	queue.notify();
					return null;
                }
				try {
                    queue.wait();
                } catch (InterruptedException e) {
                	return null;
                }
			}
			return queue.removeFirst();
		}
	}
	
	public boolean removeAll(Comparable<Object> compareFunction) {
		boolean found = false;
		synchronized (queue) {
			// Goes backwards so a removal does not shift items not yet checked.
			for (int i=queue.size()-1; i>=0; i--) {
				Object obj = queue.get(i);
				if (compareFunction.compareTo(obj) == 0) {
				    queue.remove(i);
				    found = true;
				}
			}
		}
		return found;
	}
	
    protected int size() {
        return queue.size();
    }

}
