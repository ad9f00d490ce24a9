package com.ibm.es.ccl.server.utils;

/**
 * A pool of threads for performing multiple tasks. Although a thread pool should choose an appropriate size that is defined in its constructor
 * invocation, it implicitly grows up to <code>maxPoolSize</code>. If the <code>initialPoolSize</code> is very high, the resources for threads such
 * as memory can be wasted.
 * 
 */

public final class ESWorkerThreadPool extends ThreadGroup
{

	/**
	 * The default initial pool size that is used to create a worker thread pool.
	 */
	static final int DEFAULT_INITIAL_POOL_SIZE = 2;

	/**
	 * The default maximum pool size.
	 */
	static final int DEFAULT_MAXIMUM_POOL_SIZE = 50;

	/**
	 * A worker thread that can take out a task to execute.
	 */
	private final static class WorkerThread extends Thread
	{

		/** The pool this worker thread belongs to. */
		private final ESWorkerThreadPool	pool;

		/**
		 * Constructor.
		 */
		public WorkerThread(ESWorkerThreadPool pool, String name)
		{
			// Workers belong to this ThreadGroup and are daemons, so they do not keep the JVM
			// alive.
			super(pool, name);
			this.pool = pool;
			setDaemon(true);
		}

		/**
		 * Loop until this worker thread is closed.
		 */
		public void run()
		{
			try
			{
				// poolClosed is checked only between tasks. A runtime exception thrown by a task is
				// discarded; any other Throwable ends this worker silently.
				while (!pool.poolClosed)
				{
					Runnable work = (Runnable) pool.sharedWorkQueue.get();
					try
					{
						work.run();
					}
					catch (RuntimeException e)
					{ }
				}
			}
			catch (Throwable t)
			{ }
		}

	}

	/**
	 * Thrown by execute once close() has been called.
	 */
	public final static class PoolClosed extends RuntimeException
	{

		private final ESWorkerThreadPool pool;

		PoolClosed(ESWorkerThreadPool pool)
		{
			super("pool closed already");
			this.pool = pool;
		}
	}

	public final static class CouldNotCreate extends Error
	{

		private final ESWorkerThreadPool pool;

		private CouldNotCreate(ESWorkerThreadPool pool, String msg)
		{
			super(msg);
			this.pool = pool;
		}
	}

	public final static class InternalError extends Error
	{

		private final ESWorkerThreadPool pool;

		private InternalError(ESWorkerThreadPool pool, String msg)
		{
			super(msg);
			this.pool = pool;
		}
	}

	private String					workerPrefix;

	/** The maximum number of worker threads. */
	private int						maxPoolSize;

	/** The current number of worker threads. */
	private int						currentPoolSize;

	/** Shared queue for tasks. */
	private ESSharedQueue sharedWorkQueue;

	/** Whether this pool has been closed or not. */
	private boolean					poolClosed;

	/**
	 * A constructor.
	 * 
	 * @param workerPrefix
	 *            workerPrefix + "-" + [index] is a thread name
	 */
	public ESWorkerThreadPool(String poolName, String workerPrefix)
	{
		this(poolName, workerPrefix, DEFAULT_INITIAL_POOL_SIZE, DEFAULT_MAXIMUM_POOL_SIZE);
	}

	/** The next worker id (the number suffixed to a thread name). */
	private int nextWorkerId = 0;
	
	/**
	 * A constructor.
	 * 
	 * @param poolName
	 *            the name of this thread pool
	 * @param workerPrefix
	 *            workerPrefix + "-" + [index] is a thread name
	 * @param initialPoolSize
	 *            the number of worker threads that are to be created default
	 * @param maximumPoolSize
	 *            the maximum number of threads
	 */
	public ESWorkerThreadPool(String poolName, String workerPrefix, int initialPoolSize, int maximumPoolSize)
	{
		super(poolName);
		sharedWorkQueue = new ESSharedQueue();
		this.workerPrefix = workerPrefix;
		// A non-positive maximum falls back to 50, and the initial size is clamped to the maximum.
		// With the defaults, workers "prefix-1" and "prefix-0" start.
		this.maxPoolSize = (maximumPoolSize > 0) ? maximumPoolSize : DEFAULT_MAXIMUM_POOL_SIZE;

		this.currentPoolSize = Math.min(initialPoolSize, maxPoolSize);
		int i = currentPoolSize;
		while (--i >= 0)
		{
			new WorkerThread(this, workerPrefix + "-" + i).start();
		}
		// Later workers continue numbering from here, so their names never repeat the initial
		// ones.
		this.nextWorkerId = this.currentPoolSize;
	}

	/**
	 * Execute a task in future.
	 * 
	 * @param handler
	 *            the task that is to be executed in the thread pool created
	 * @param arg
	 *            argument for <code>handler</code>.
	 * @see #execute(Runnable)
	 */
	public final synchronized void execute(final IESWorkItemHandler handler, final Object arg)
	{
		// Wraps the handler so that arg is bound when the task is submitted, not when it runs.
		execute(new Runnable()
		{
			public void run()
			{
				handler.handleWorkItem(arg);
			}
		});
	}
	
	/**
	 * Execute a task in future.
	 * 
	 * @param work
	 *            a work to be performed in a worker thread
	 */
	private final synchronized void execute(Runnable work) throws PoolClosed
	{
		if (poolClosed)
			throw new PoolClosed(this);

		// The pool grows only when no worker is waiting on the queue and the cap is not reached.
		// The check is repeated under the queue's monitor before a worker is added.
		if ((sharedWorkQueue.getNumberOfWaitingThreads() == 0) && (currentPoolSize < maxPoolSize))
		{
			synchronized (sharedWorkQueue)
			{
				if ((currentPoolSize < maxPoolSize) && (sharedWorkQueue.getNumberOfWaitingThreads() == 0))
				{
					currentPoolSize++;
					StringBuffer buffer = new StringBuffer();
					buffer.append(workerPrefix);
					buffer.append('-');
					buffer.append(nextWorkerId++);
					new WorkerThread(this, buffer.toString()).start();
				}
				// The new worker is started before the task is queued, so an idle worker is
				// available to take it.
				sharedWorkQueue.put(work);
			}
		}
		else
			sharedWorkQueue.put(work);
	}

	/**
	 * Terminate this thread pool and kill all of its worker threads. After this method is invoked, the thread pool cannot be revived. So if you want to
	 * revive it, then a new thread pool must be created.
	 */
	public final synchronized void close()
	{
		// After this, execute throws PoolClosed; workers check the flag only after finishing their
		// current task.
		poolClosed = true;
		sharedWorkQueue.close();
		sharedWorkQueue = null;
	}
}
