/*
 * Holds one process-wide thread limit and splits it among the registered observers. Every change
 * to the limit and every register or unregister pushes a new share to each observer, so callers
 * never need to ask for one.
 */
package com.ibm.es.nuvo.crawler.util.thread;

import java.util.ArrayList;
import java.util.List;

public class ThreadNumberManager {
	private final static int DEFAULT_VALUE_NUM_OF_THREADS = 10;
	
	private int maxNumberOfThreads;
	
	private List<ThreadNumberObserver> observers = new ArrayList<ThreadNumberObserver>();
	
	private static ThreadNumberManager instance = new ThreadNumberManager();
	
	private ThreadNumberManager() {
		this.maxNumberOfThreads = DEFAULT_VALUE_NUM_OF_THREADS;
	}
	
	public static ThreadNumberManager getInstance() {
		return instance;
	}
	
	public void setMaxNumberOfThreads(int maxNumberOfThreads) {
		this.maxNumberOfThreads = maxNumberOfThreads;
		notifyObservers();
	}
	
	public int getMaxNumberOfThreads() {
		return maxNumberOfThreads;
	}
	
	public synchronized void register(ThreadNumberObserver observer) {
		observers.add(observer);
		notifyObservers();
	}
	
	public synchronized void unRegister(ThreadNumberObserver observer) {
		observers.remove(observer);
		notifyObservers();
	}
	
	// Distributes the threads round-robin over the registered observers.
	private void notifyObservers() {
		if (observers.size() > 0) {
			int maxNumberOfThreads = this.maxNumberOfThreads;
			int[] counts = new int[observers.size()];
			// Hands out threads one at a time round-robin. For example, 10 threads over 3
			// observers gives 4, 3 and 3. A limit of zero or below gives every observer 0.
			while (0 < maxNumberOfThreads) {
				for (int j = 0; j < counts.length && maxNumberOfThreads != 0; j++, maxNumberOfThreads--) {
					counts[j]++;
				}
			}
			
			for (int i = 0; i < counts.length; i++) {
				observers.get(i).setNumberOfAssignedThreads(counts[i]);
			}
		}		
	}
	
}
