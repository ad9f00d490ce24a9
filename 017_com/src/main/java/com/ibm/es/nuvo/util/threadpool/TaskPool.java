package com.ibm.es.nuvo.util.threadpool;

import java.util.ArrayList;

/**
 * Fixed-size pool. The constructor starts size worker threads. Every worker takes tasks from one
 * shared queue until the queue reports end of input.
 */
public class TaskPool {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, " + "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private ThreadedQueue workQueue;
	private ArrayList<PoolWorker> workers;
	private ArrayList<TaskPoolEventListener> listeners;
	private boolean scheduleTasks = true;
	private int poolWorkerIndex;

	public TaskPool(int size){	
		workers = new ArrayList<PoolWorker>(size);
		workQueue = new ThreadedQueue();
		for (int i = 0; i < size; i++) {
			addPoolWorker();
		}
	}
	
	/**
	 * After shutdown(), new tasks are dropped silently, not rejected.
	 */
	public synchronized void schedule(Runnable r) {
		if (scheduleTasks == false)
			return;
		workQueue.enqueue(r);
	}

	/**
	 * Shuts down the task pool. Interrupts all threads executing tasks and waits for them to end.
	 */
	public void shutdown() {
		synchronized (this) {
			scheduleTasks = false;
		}
		
		// EOF is set before interrupting, so each worker leaves its loop once the queue is empty.
		// Tasks still queued are run first, because dequeue returns null only on an empty queue.
		workQueue.signalEOF();
		for (int i=0; i<workers.size(); i++) {			
			PoolWorker w = workers.get(i);

			try {
				w.interrupt();
				// Waits for each worker in turn. If the calling thread is interrupted, it moves on
				// to the next worker without waiting.
				w.join();
			} catch (InterruptedException ie) {};
		}
	}
	
	/**
	 * Interrupts the task if it is currently running.
	 * @param runnable
	 */
	public void shutdown(Runnable runnable) {
		for (int i=0; i<workers.size(); i++) {			
			PoolWorker w = workers.get(i);
			// Matches by identity, and only the task a worker is running now. A queued copy of the
			// same runnable stays in the queue.
			if (w.getRunnable() == runnable) {
				w.interrupt();
			}
		}
	}
	
	/**
	 * Removes the tasks with the given collectionId that have not been started yet.
	 * Interrupts any running tasks where the collectionId is equal to that supplied in the argument
	 * and waits for the task to complete normally or to fail due to being interrupted.
	 * @param collectionId
	 * @throws InterruptedException 
	 */
	public void shutdown(String collectionId) throws InterruptedException {

		// Queued tasks whose collectionId equals the argument compare as 0 and are removed.
		// collectionId must not be null, since equals is called on it below.
		CollectionComparer c = new CollectionComparer(collectionId);

		// First remove those tasks that have not been started.
		workQueue.removeAll(c);
		
		// Next, interrupt the tasks that have started and do a 
		// polling loop waiting for the task to terminate.
		for (int i=0; i<workers.size(); i++) {			
			PoolWorker w = workers.get(i);
			Runnable r = w.getRunnable();
			if (r != null && r instanceof Task) {
				String id = ((Task)r).getCollectionId();
				if (collectionId.equals(id)) {
					w.interrupt();
					// Polls every 100 ms until the worker clears its reference in its finally
					// block. The loop keeps waiting for as long as the task keeps running after
					// the interrupt.
					while (w.getRunnable() == r) {
						Thread.sleep(100);
					}
				}
			}
		}
	}
	
	/**
	 * Used only to test equality. compareTo gives 0 only for a Task whose collectionId equals the
	 * given one. Non-Tasks and tasks with a null id give -1, so they are never removed.
	 */
	private static class CollectionComparer implements Comparable<Object> {
		private String collectionId = null;
		
		public CollectionComparer(String collectionId) {
			this.collectionId = collectionId;
		}
		
		public int compareTo(Object o) {
			int ret = -1;
			if (o != null && o instanceof Task && ((Task) o).getCollectionId() != null) {
				ret = collectionId.compareTo(((Task) o).getCollectionId());
			}
			return ret;
		}
	}
	
	private class PoolWorker extends Thread {
		Runnable r = null;

		public void run() {			
			while (true) {
				r = (Runnable) workQueue.dequeue();
				if (r == null) break;
				try {
					// Exceptions from a task are swallowed, so one failing task does not stop the
					// worker.
					r.run();
				} catch (Exception e) {} 
				finally {
					if (r instanceof Task) {
						((Task) r).notifyListeners();
					}
					// Cleared after the listeners run, so shutdown(String) sees a task as finished
					// only once its listeners have been notified.
					r = null;
				}
			}						
		}
		
		public Runnable getRunnable() { 
			return r;
		}
	}
	
	/**
	 * Adds a listener to the instance.
	 * @param listener
	 */
	public void addListener(TaskPoolEventListener listener) {
		if (listeners == null)
			listeners = new ArrayList<TaskPoolEventListener>();
		listeners.add(listener);
	}

	public void notifyListeners(Object event) {
		if (listeners == null)
			return;
		for (int i=0; i<listeners.size(); i++) {
			listeners.get(i).update(event);
		}
	}
	
	protected int getNumberWaitingTasks() {
		return workQueue.size();
	}
	
	private void addPoolWorker() {
		PoolWorker w = new PoolWorker();
		// Threads are named PoolWorker-0, PoolWorker-1, … in creation order.
		w.setName("PoolWorker-" + poolWorkerIndex++);
		workers.add(w);
		w.start();		
	}

}
