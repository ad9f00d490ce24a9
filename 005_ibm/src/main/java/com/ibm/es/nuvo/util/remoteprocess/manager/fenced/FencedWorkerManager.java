package com.ibm.es.nuvo.util.remoteprocess.manager.fenced;

import com.ibm.es.nuvo.logging.LoggerAdapter;
import com.ibm.es.nuvo.util.remoteprocess.Message;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.manager.WorkerManager;
import com.ibm.es.nuvo.util.remoteprocess.worker.Worker;
import com.ibm.es.nuvo.util.remoteprocess.worker.fenced.FencedWorkerFactory;

import java.util.Properties;
import java.util.logging.Logger;

/**
 * Pool of workers made by the factory. Each slot holds one worker and an in-use flag. Every method
 * is synchronized on this manager, which is also the monitor that waiting callers block on. Empty
 * slots are filled lazily when a worker is requested.
 */
public class FencedWorkerManager<T extends Worker> implements WorkerManager<T> {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36"
			+ " (c) Copyright IBM Corp. 2008, 2010 "
			+ "US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Property key set to the slot index before each createWorker call. The same Properties
	 * instance is reused, so each call overwrites the previous value.
	 */
	public static final String PROP_INDEX = "_index";

	private static int INIT_POOL_SIZE = 1;

	private static int MAX_POOLSIZE = 1;

	/**
	 * With a timeout of 0, getAvailableWorker tries once and throws at once if no worker can be
	 * obtained.
	 */
	private static int DEFAULT_TIMEOUT = 0;

	// ##############################
	// Private Variables(Members)
	// ##############################
	private WorkerAdmin<T>[] administratedWorkers = null;

	private final FencedWorkerFactory<T> workerFactory;

	private long timeout;

	// For Trace Instrumentation
	private static final String className = FencedWorkerManager.class.getName();
	private static final Logger tracer = LoggerAdapter.getTracer(FencedWorkerManager.class);

	private Properties workerProps;

	public FencedWorkerManager(FencedWorkerFactory<T> workerFactory) throws RemoteProcessException {
		String methodName = "<init (workerFactory)>";
		tracer.entering(className, methodName);
		this.workerFactory = workerFactory;
		tracer.exiting(className, methodName);
	}

	// ######################
	// Public Member Methods
	// ######################
	/**
	 * Returns an available worker from administrated workers.
	 * 
	 * @return Worker
	 * @exception RemoteProcessException
	 *                The exception that could occur in this method.
	 * @see Worker
	 */
	public synchronized T getAvailableWorker() throws RemoteProcessException {
		String methodName = "getAvailableWorker";
		tracer.entering(className, methodName);
		try {
			// The deadline is computed once, so wakeups do not extend the total wait. For example,
			// with a timeout of 3000 and a wakeup after 1000, the next wait is about 2000 ms.
			long end = System.currentTimeMillis() + timeout;
			do {
				T worker = obtainAvailableWorker();
				if (worker != null) {
					tracer.exiting(className, methodName);
					return worker;
				}

				// the worker could not be available
				if (timeout < 0) {
					// A negative timeout waits until releaseWorker or destroyWorker calls notify,
					// or terminate calls notifyAll.
					wait();
				} else {
					long toWait = end - System.currentTimeMillis();
					if (toWait > 0)
						wait(toWait);
					else
						break;
				}
			} while (timeout < 0 || System.currentTimeMillis() < end);
		} catch (InterruptedException e) {
			tracer.exiting(className, methodName);
			// An interrupt ends the call with null instead of an exception, so callers must check
			// for null.
			return null;
		}

		throw new RemoteProcessException(new Message("G0144E.WORKERPROCESS_NO_AVAILABLE_PROCESS"));
	}

	/**
	 * Returns the first idle slot whose worker is still available, marked in use. Idle workers
	 * found unavailable are destroyed and their slots emptied. If no idle worker is usable, a new
	 * worker is created into an empty slot. Returns null only when every slot holds a worker in
	 * use. initialize must have run first.
	 */
	private synchronized T obtainAvailableWorker() throws RemoteProcessException {
		String methodName = "obtainAvailableWorker";
		tracer.entering(className, methodName);

		boolean isAnyElementEmpty = false;
		int firstEmptyElement = 0;
		// find available worker.
		for (int i = 0; i < administratedWorkers.length; i++) {
			if (administratedWorkers[i] != null && !administratedWorkers[i].isInUse()) {
				T aWorker = administratedWorkers[i].getWorker();
				try {
					// The slot is claimed before the availability check. If the check throws, the
					// worker is destroyed and the slot cleared, so no claimed slot is left behind.
					administratedWorkers[i].setInUse(true);
					if (aWorker.isAvailable()) {
						tracer.exiting(className, methodName);
						return administratedWorkers[i].getWorker();
					} else {
						aWorker.destroy();
						administratedWorkers[i] = null;
						isAnyElementEmpty = true;
						if (firstEmptyElement < i)
							firstEmptyElement = i;
					}
				} catch (RemoteProcessException e) {
					aWorker.destroy();
					administratedWorkers[i] = null;
					throw e;
				} catch (Throwable e) {
					aWorker.destroy();
					administratedWorkers[i] = null;
					throw new RemoteProcessException(e);
				}
			} else {
				if (!isAnyElementEmpty && administratedWorkers[i] == null) {
					isAnyElementEmpty = true;
					firstEmptyElement = i;
				}
			}
		}

		// if there is an empty slot, create and administrate a worker
		if (isAnyElementEmpty) {
			workerProps.setProperty(PROP_INDEX, Integer.toString(firstEmptyElement));
			T newWorker = workerFactory.createWorker(workerProps);

			if (newWorker != null && newWorker.isAvailable()) {
				administratedWorkers[firstEmptyElement] = new WorkerAdmin<T>(newWorker);
				administratedWorkers[firstEmptyElement].setInUse(true);
				tracer.exiting(className, methodName);
				return administratedWorkers[firstEmptyElement].getWorker();
			} else {
				if (newWorker != null)
					newWorker.destroy();
				// The slot stays empty, so a later call can retry creation.
				throw new RemoteProcessException(new Message("G0145E.WORKERPROCESS_CREATE_FAILED"));
			}
		}

		tracer.exiting(className, methodName);

		return null;
	}

	/**
	 * Initializes itself with the default intial and maximum pool size.
	 * 
	 * @exception RemoteProcessException
	 *                The exception that could occur in this method.
	 * @see Worker
	 */
	public synchronized void initialize() throws RemoteProcessException {
		String methodName = "initialize()";
		tracer.entering(className, methodName);
		initialize(INIT_POOL_SIZE, MAX_POOLSIZE);
		tracer.exiting(className, methodName);
	}

	/**
	 * Initializes itself with the initial and maximum pool size.
	 * 
	 * @param initPoolSize
	 *            - the number of workers initially allocated.
	 * @param maxPoolSize
	 *            - the maximum number of workers.
	 * @exception RemoteProcessException
	 *                The exception that could occur in this method.
	 * @throws RemoteProcessException
	 */
	public synchronized void initialize(int initPoolSize, int maxPoolSize) throws RemoteProcessException {
		String methodName = "initialize(initPoolSize, maxPoolSize)";
		tracer.entering(className, methodName);
		initialize(initPoolSize, maxPoolSize, DEFAULT_TIMEOUT);
		tracer.exiting(className, methodName);
	}

	/**
	 * @exception RemoteProcessException
	 *                The exception that could occur in this method.
	 * @param timeoutInMsec
	 *            - the waiting timeout in milliseconds for allocating an
	 *            available worker. If it is negative, it blocks endlessly.
	 * @throws RemoteProcessException
	 */
	@SuppressWarnings("unchecked")
	public synchronized void initialize(int initPoolSize, int maxPoolSize, long timeoutInMsec)
			throws RemoteProcessException {
		String methodName = "initialize(initPoolSize, maxPoolSize, timeout)";
		tracer.entering(className, methodName);

		workerProps = new Properties();

		// Valid ranges are maxPoolSize >= 1 and 0 <= initPoolSize <= maxPoolSize. For example, (0,
		// 4) creates nothing up front and up to four workers on demand.
		if (maxPoolSize <= 0 || initPoolSize < 0 || initPoolSize > maxPoolSize) {
			Message message = new Message("G0007E.INVALID_ARGUMENT", "initPoolSize ot maxPoolSize");
			throw new RemoteProcessException(message);
		}

		// The array length fixes the pool capacity; slots not created here stay null.
		administratedWorkers = new WorkerAdmin[maxPoolSize];

		int i = 0;
		try {
			for (i = 0; i < initPoolSize; i++) {
				workerProps.setProperty(PROP_INDEX, Integer.toString(i));
				T aWorker = workerFactory.createWorker(workerProps);
				if (aWorker != null) {
					administratedWorkers[i] = new WorkerAdmin<T>(aWorker);
				}
			}
		} catch (RemoteProcessException rpe) {
			throw new RemoteProcessException(new Message("G0143E.WORKERPROCESS_INITIAL_FAILED"), rpe);
		}
		// The timeout is assigned only after every initial worker was created.
		timeout = timeoutInMsec;
		tracer.exiting(className, methodName);
	}

	/**
	 * Terminates itself by destroying administrated workers, and then releases
	 * all resources.
	 * 
	 * @exception RemoteProcessException
	 *                The exception that could occur in this method.
	 * @see Worker
	 */
	public synchronized void terminate() throws RemoteProcessException {
		String methodName = "terminate";
		tracer.entering(className, methodName);

		for (int i = 0; i < administratedWorkers.length; i++) {
			if (administratedWorkers[i] != null) {
				Worker aWorker = administratedWorkers[i].getWorker();
				if (aWorker != null)
					aWorker.destroy();
				administratedWorkers[i] = null;
			}
		}

		// Every waiter wakes to an emptied pool, where the empty slots make obtainAvailableWorker
		// create new workers.
		notifyAll();

		tracer.exiting(className, methodName);
	}

	/**
	 * Releases a worker that is being used
	 * 
	 * @param releasedWorker
	 *            The worker that will be released
	 * @see Worker
	 */
	public synchronized void releaseWorker(Worker releasedWorker) {
		String methodName = "releaseWorker";
		tracer.entering(className, methodName);

		for (int i = 0; i < administratedWorkers.length; i++) {
			if (administratedWorkers[i] != null && administratedWorkers[i].getWorker() == releasedWorker) {
				// Workers are matched by identity. An unknown worker changes nothing but still
				// wakes one waiter.
				administratedWorkers[i].inUse = false;
			}
		}

		// One freed slot can serve one waiter, so notify is enough.
		notify();

		tracer.exiting(className, methodName);
	}

	public synchronized void destroyWorker(Worker unnecessaryWorker) throws RemoteProcessException {
		String methodName = "destroyWorker";
		tracer.entering(className, methodName);

		for (int i = 0; i < administratedWorkers.length; i++) {
			if (administratedWorkers[i] != null && administratedWorkers[i].getWorker() == unnecessaryWorker) {
				administratedWorkers[i] = null;
			}
		}

		// The worker is destroyed even when it was not found in this pool.
		unnecessaryWorker.destroy();

		notify();

		tracer.exiting(className, methodName);
	}

	/**
	 * Fields are read and written only while the manager's lock is held.
	 */
	@SuppressWarnings("hiding")
	private static class WorkerAdmin<T> {

		boolean inUse = false;

		T worker = null;

		private WorkerAdmin(T worker) {
			inUse = false;
			this.worker = worker;
		}

		private boolean isInUse() {
			return inUse;
		}

		private void setInUse(boolean inUse) {
			this.inUse = inUse;
		}

		private T getWorker() {
			return worker;
		}

	}

}
