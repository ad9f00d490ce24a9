package com.ibm.es.nuvo.util.threadpool;

import java.util.ArrayList;

/**
 * Simple task pool which takes Runnable work tasks and 
 * executes them using a pool of worker threads
 */
public class TaskPool {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft Ltd. 2008, 2010 "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private ThreadedQueue workQueue;

	private ArrayList<PoolWorker> workers;
	
	private ArrayList<TaskPoolEventListener> listeners;

	/**
	 * Constructor for thread pool.
     *
	 * @param numThreads Number of worker thread to execute tasks
	 */
	public TaskPool(int numThreads) {
		// Workers start at once and block on the queue until tasks arrive.
		workers = new ArrayList<PoolWorker>(numThreads);
        workQueue = new ThreadedQueue();
        for (int i = 0; i < numThreads; i++) {
			addPoolWorker();
        }
	}

	/**
	 * Schedules instance of {@link Runnable} on thread pool.
     *
	 * @param task The Runnable instance to be scheduled
	 */
	public synchronized void schedule(Runnable task) {
        // After shutdown, scheduled tasks are dropped without notice.
        if (scheduleTasks == false) {
			return;
        }
        workQueue.enqueue(task);
	}

	/**
	 * Shutdown thread pool.
	 */
	public void shutdown() {
	    // Idle workers leave on the interrupt or EOF. A busy worker still takes queued tasks until
	    // the queue is empty, and join waits for that.
	    synchronized(this) {
			// Stop accepting new tasks
			scheduleTasks = false;
		}
		// Signal the work queue for EOF so idle workers stop;
        // busy workers are interrupted below.
        workQueue.signalEOF();
		
		// Ensure that threads are stopping work.
		for (int i = 0; i < workers.size(); i++) {
			PoolWorker worker = workers.get(i);
			try {
    			worker.interrupt();
                // A worker running a NoJoinTask is interrupted but not waited for. The check comes
                // after the interrupt, so a worker that has just finished its task is joined.
                boolean isJoined = true;
                Runnable runnable = worker.getRunnable();
                if (runnable != null) {
                    if (runnable instanceof NoJoinTask) {
                        isJoined = false;
                    }
                }
                if (isJoined) {
                    worker.join();
                }
			} catch (InterruptedException ex) {
			    // Ignored, continue with the next worker.
			}
		}
	}

	/**
	 * Shutdown a given running task
     *
	 * @param task The task to shutdown
	 */
	public void shutdown(Runnable task) {
		// Matches by identity. A matching task that is still queued is not removed and will run
		// later.
		for (int i = 0; i < workers.size(); i++) {
			PoolWorker worker = workers.get(i);
			if (worker.getRunnable() == task) {
				worker.interrupt();
			}
		}
	}

	/**
	 * Shutdown all currently running task for the given collectionId
	 * @param collectionId the collectionId associated with all tasks to be cancelled.
	 * @throws InterruptedException 
	 */
	public void shutdown(String collectionId) throws InterruptedException {
		// First remove all tasks from the work queue with the specified collectionId 
		CollectionComparer compareFunction = new CollectionComparer(collectionId);
		// collectionId must not be null. Queued tasks are removed before running ones are
		// interrupted.
		workQueue.removeAll(compareFunction);
		
		// Second, interrupt all currently executing tasks with the specified collectionId
		for (int i = 0; i < workers.size(); i++) {
			PoolWorker worker = workers.get(i);
			Runnable r = worker.getRunnable();
			if (r != null && r instanceof Task) {
			    String taskCollectionId = ((Task)r).getCollectionId(); 
			    if(collectionId.equals(taskCollectionId)) {
    				worker.interrupt();
    				// Polls every 100 ms until the worker moves on. This never returns if the task
    				// ignores the interrupt.
    				while(worker.getRunnable() == r) {
    				    Thread.sleep(100);
    				}
			    }
			}
		}
	}
	private static class CollectionComparer implements Comparable<Object> {
	    
		private String collectionId = null;
		public CollectionComparer(String collectionId) {
		    this.collectionId = collectionId;
		}
		/**
		 * Returns 0 only for a Task whose collectionId equals the given one. Any other value is
		 * nonzero, so removeAll keeps it.
		 */
		public int compareTo(Object o) {
		    int equal = -1;
		    if (o != null && o instanceof Task) {
		        String taskCollectionId = ((Task)o).getCollectionId();
		        if (taskCollectionId != null) {
		            equal = collectionId.compareTo(taskCollectionId);
		        }
		    }
		    return equal;
		}
	};

	public void addListener(TaskPoolEventListener l){
		if (listeners == null) {
			listeners = new ArrayList<TaskPoolEventListener>();
		}
		listeners.add(l);
	}

	public void notifyListeners(Object o){
		if (listeners == null) {
			return;
		}
		for (int i=0; i<listeners.size(); i++) {
		     TaskPoolEventListener l = listeners.get(i);
		     l.update(o);
		}
	}

	/** 
	 * Returns the number of objects currently waiting in the work queue.
	 */
	protected int getNumberWaitingTasks() {
		return workQueue.size();
	}

	/**
	 * Method to add worker to TaskPool
	 */
	private void addPoolWorker() {
		PoolWorker pw = new PoolWorker();
		// Names threads PoolWorker-0, PoolWorker-1, and so on.
		pw.setName("PoolWorker-" + poolWorkerIndex++); 
        pw.setPriority(Thread.MIN_PRIORITY);
		workers.add(pw);
		pw.start();
	}

	private class PoolWorker extends Thread {
		Runnable r = null;
		@Override
		public void run() {
			for (;;) {
				// A null means EOF or an interrupt while idle, and it ends this worker.
				r = (Runnable)workQueue.dequeue();
        		if (r == null) {
        			break;
        		}
				try {	
					// Exceptions are swallowed so one failing task does not end the worker.
					// Listeners are notified either way.
					r.run();
				} catch (Exception ignore) {
					// task has hit a snag but the show must go on
				} finally {
					if (r instanceof Task) {
					    ((Task) r).notifyListeners();
					}
					// Clearing r marks the worker idle, and shutdown(String) polls on this.
					r = null;
				}
			}
		}
		
		public Runnable getRunnable() {
			return r;
		}
	}

    private boolean scheduleTasks = true;
    private int poolWorkerIndex;
    
    /**
     * Tagging interface indicating that a thread shutdown 
     * should not join the worker running the task. 
     */
    public static interface NoJoinTask extends Runnable {
    }
}
