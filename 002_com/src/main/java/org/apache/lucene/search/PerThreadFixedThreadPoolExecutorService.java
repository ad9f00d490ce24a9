/*
 * Gives each calling thread its own fixed-size thread pool and sends that thread's work to it, so
 * tasks submitted from one thread never queue behind another thread's tasks. Every execute,
 * submit, invokeAll and invokeAny call first creates the caller's pool if it is missing, then
 * delegates to that pool. The shutdown and status methods instead act on every pool created so
 * far, and pools are never removed from the map.
 */
package org.apache.lucene.search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.lucene.util.NamedThreadFactory;

/**
 * Manages a thread pool for each thread, so different queries won't affect each other.
 * 
 */
public class PerThreadFixedThreadPoolExecutorService implements ExecutorService{

	/**
	 * Thread count of each per-caller pool, not of the whole service: with 4 here and three
	 * submitting threads, up to 12 worker threads can exist.
	 */
	private final int numOfThreadsPerThread;
	
	/**
	 * Keyed by the thread that submits work, not by the worker threads.
	 */
	private final Map<Thread, ExecutorService> executorsPerThread = new ConcurrentHashMap<Thread, ExecutorService>();
	
	public PerThreadFixedThreadPoolExecutorService(int poolSizePerThread) {
		this.numOfThreadsPerThread = poolSizePerThread;
	}
	
	/**
	 * The check and the put both use the current thread as the key, so each submitting thread gets
	 * one pool. That pool's factory is given the caller's name plus "-query-thread".
	 */
	private final void constructExecutorServiceIfNeeded(){
		if (executorsPerThread.get(Thread.currentThread()) == null){
			executorsPerThread.put(Thread.currentThread(), Executors.newFixedThreadPool(numOfThreadsPerThread,new NamedThreadFactory(Thread.currentThread().getName() + "-query-thread")));
		}
	}

	public void execute(Runnable command) {
		constructExecutorServiceIfNeeded();
		executorsPerThread.get(Thread.currentThread()).execute(command);
	}

	public void shutdown() {
		for (Thread thread : executorsPerThread.keySet()){
			executorsPerThread.get(thread).shutdown();
		}
	}

	public List<Runnable> shutdownNow() {
		List<Runnable> runnables = new ArrayList<Runnable>();
		for (Thread thread : executorsPerThread.keySet()){
			runnables.addAll(executorsPerThread.get(thread).shutdownNow());
		}
		return runnables;
	}

	public boolean isShutdown() {
		// Starts true, so this reports shut down when no pool has been created yet; otherwise it
		// is true only if every pool is shut down.
		boolean isShutDown = true;
		for (Thread thread : executorsPerThread.keySet()){
			isShutDown &= executorsPerThread.get(thread).isShutdown();
		}
		return isShutDown;
	}

	public boolean isTerminated() {
		boolean isTerminated = true;
		for (Thread thread : executorsPerThread.keySet()){
			isTerminated &= executorsPerThread.get(thread).isTerminated();
		}
		return isTerminated;

	}

	public boolean awaitTermination(long timeout, TimeUnit unit)
			throws InterruptedException {
		// Returns true if any pool terminated in time, and false when no pool exists. Pools are
		// awaited one after another, each with the full timeout, so with 3 pools and 1 second the
		// call can block for about 3 seconds.
		boolean awaitTermination = false; 
		for (Thread thread : executorsPerThread.keySet()){
			awaitTermination |= executorsPerThread.get(thread).awaitTermination(timeout, unit);
		}
		return awaitTermination;

	}

	public <T> Future<T> submit(Callable<T> task) {
		constructExecutorServiceIfNeeded();
		return executorsPerThread.get(Thread.currentThread()).submit(task);
	}

	public <T> Future<T> submit(Runnable task, T result) {
		constructExecutorServiceIfNeeded();
		return executorsPerThread.get(Thread.currentThread()).submit(task, result);
	}

	public Future<?> submit(Runnable task) {
		constructExecutorServiceIfNeeded();
		return executorsPerThread.get(Thread.currentThread()).submit(task);
	}

	public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
			throws InterruptedException {
		constructExecutorServiceIfNeeded();
		return executorsPerThread.get(Thread.currentThread()).invokeAll(tasks);
	}

	public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
			long timeout, TimeUnit unit) throws InterruptedException {
		constructExecutorServiceIfNeeded();
		return executorsPerThread.get(Thread.currentThread()).invokeAll(tasks, timeout, unit);
	}

	public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
			throws InterruptedException, ExecutionException {
		constructExecutorServiceIfNeeded();
		return executorsPerThread.get(Thread.currentThread()).invokeAny(tasks);
	}

	public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout,
			TimeUnit unit) throws InterruptedException, ExecutionException,
			TimeoutException {
		constructExecutorServiceIfNeeded();
		return executorsPerThread.get(Thread.currentThread()).invokeAny(tasks, timeout, unit);
}
}
