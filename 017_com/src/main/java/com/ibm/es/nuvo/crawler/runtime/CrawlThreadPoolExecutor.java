/*
 * Runs crawl tasks in one of two modes chosen at construction. A non-zero core pool size wraps a
 * ThreadPoolExecutor; otherwise each task gets a fresh Thread, tracked in a Runnable-to-Thread
 * map. Every public method branches on that mode, and only one of the two backing fields is ever
 * set.
 */
package com.ibm.es.nuvo.crawler.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CrawlThreadPoolExecutor {

	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * True means masterExecutor is set and threadMap stays null; false means the reverse.
	 */
	private boolean isWrapperMode;
	private ThreadPoolExecutor masterExecutor;
	private HashMap<Runnable, Thread> threadMap;

	// a core pool size of 0 runs every task on its own thread
	public CrawlThreadPoolExecutor(int corePoolSize,int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue)
	{
		if (corePoolSize != 0) {
			isWrapperMode = true;
			masterExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		} else {
			isWrapperMode = false;				
			threadMap = new HashMap<Runnable, Thread>();
		}
	}

	public void shutdownNow() {
		if (isWrapperMode) {
			masterExecutor.shutdownNow();
		} else {
			Iterator<Map.Entry<Runnable, Thread>> ite = threadMap.entrySet().iterator();
			while (ite.hasNext()) {
				Map.Entry<Runnable, Thread> entry = ite.next();
				entry.getValue().interrupt();
			}
		}
	}


	public void awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
		if (isWrapperMode) {
			masterExecutor.awaitTermination(timeout, unit);
		} else {
			Iterator<Map.Entry<Runnable, Thread>> ite = threadMap.entrySet().iterator();
			while (ite.hasNext()) {
				Map.Entry<Runnable, Thread> entry = ite.next();
				Thread cthread = entry.getValue();
				// Each live thread is joined with the full timeout in turn, so the wait adds up
				// per thread: three running threads and 10 seconds can block for up to 30 seconds.
				// Threads still flagged as interrupted, for example after shutdownNow, are not
				// waited for.
				long millis = unit.toMillis(timeout);
				if (cthread.isAlive() && !cthread.isInterrupted()) {
					cthread.join(millis);
				}
			}
		}
	}

	public void clearQueuedTask() {
		// No-op in per-thread mode, which has no queue.
		if (isWrapperMode && masterExecutor.getQueue().size() != 0)
			masterExecutor.getQueue().clear();
	}

	public void execute(CrawlTask task) {
		if (isWrapperMode) {
			masterExecutor.execute(task);
		} else {
			// Dead threads are pruned on each submission, so the map does not keep entries for
			// finished tasks.
			cleanupThreadList();
			Thread thread = new Thread(task);
			thread.start();
			threadMap.put(task, thread);
		}
	}
	public void remove(CrawlTask task) {
		if (isWrapperMode) {
			// In pool mode only a task still waiting in the queue is removed; in thread mode the
			// map entry is dropped but the thread keeps running.
			masterExecutor.remove(task);
		} else {
			threadMap.remove(task);
		}
	}

	private void cleanupThreadList() {
		if (!isWrapperMode && threadMap != null)
		{
			// remove thread entry from map if already finished.
			ArrayList<Runnable> release = new ArrayList<Runnable>();
			Iterator<Map.Entry<Runnable, Thread>> ite = threadMap.entrySet().iterator();
			while (ite.hasNext()) {
				Map.Entry<Runnable, Thread> entry = ite.next();
				Thread cpuThread = entry.getValue();
				if (!cpuThread.isAlive()) {
					release.add(entry.getKey());
				}
			}

			Iterator<Runnable> itr = release.iterator();
			while (itr.hasNext()) {
				Runnable target = itr.next();
				threadMap.remove(target);
			}
		}
	}

	public void release(Runnable target) {
		if (!isWrapperMode && threadMap != null) {
			threadMap.remove(target);
		}
	}

	public void clearQueues() {
		if (isWrapperMode)
			masterExecutor.getQueue().clear();
	}
}
