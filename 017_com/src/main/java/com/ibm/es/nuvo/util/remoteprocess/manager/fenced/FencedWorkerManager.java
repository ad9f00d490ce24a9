/*
 * Keeps a fixed-size pool of fenced workers made by a factory and lends them out one caller at a
 * time. initialize must run first, because it creates the slot array, the worker properties and
 * the timeout. getAvailableWorker then loops on obtainAvailableWorker, waiting on this object's
 * monitor when nothing is free. releaseWorker, destroyWorker and terminate change slots and notify
 * that monitor so waiters rescan. Every public method is synchronized, so the slot array and each
 * in-use flag are only touched under that one lock.
 */
package com.ibm.es.nuvo.util.remoteprocess.manager.fenced;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.manager.WorkerManager;
import com.ibm.es.nuvo.util.remoteprocess.worker.Worker;
import com.ibm.es.nuvo.util.remoteprocess.worker.fenced.FencedWorkerFactory;

import java.util.Properties;

/**
 * Pool of fenced workers created by a {@link FencedWorkerFactory}.
 */
public class FencedWorkerManager<T extends Worker> implements WorkerManager<T> {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 * Property key set on workerProps before each factory call; it holds the slot index the new
	 * worker will occupy.
	 */
	public static String PROP_INDEX = "_index";
	
    private static int INIT_POOL_SIZE = 1;
    private static int MAX_POOLSIZE = 1;
    private static int DEFAULT_TIMEOUT = 0; // default timeout;    
	
    /**
     * Slot array sized to maxPoolSize; a null slot is free to be filled lazily.
     */
    private WorkerAdmin<T>[] administratedWorkers = null;
    private final FencedWorkerFactory<T> workerFactory;
    /**
     * Negative means wait forever for a worker; zero fails on the first empty scan; positive is a
     * limit in milliseconds.
     */
    private long timeout;
    
	private final static String className = FencedWorkerManager.class.getName();
	private final static ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);

	private Properties workerProps;	
	
	public FencedWorkerManager(FencedWorkerFactory<T> workerFactory) throws RemoteProcessException {
		super();		
		
		tracer.entering(className, "<init (workerFactory)>");
		this.workerFactory = workerFactory;
		tracer.exiting(className, "<init (workerFactory)>");		
	}
	
    public synchronized T getAvailableWorker() throws RemoteProcessException {
    	tracer.entering(className, "getAvailableWorker");
    	try {
    		// With the default timeout of 0 the deadline is now, so one failed scan leads straight
    		// to the exception below.
    		long deadline = System.currentTimeMillis() + timeout;
    		while (true) {
    			Worker worker = obtainAvailableWorker();
	    		if (worker != null) {
	        		tracer.exiting(className, "getAvailableWorker");
	    			return (T)worker; // Unchecked cast ok because we give the caller the same instance
	    		}
	    		// Timeout for no free workers
	    		if (timeout < 0) {
	    			// wait releases the monitor, letting releaseWorker or destroyWorker run and
	    			// notify this thread.
	    			wait();
	    		}
	    		else {
	    			long timeRemaining = deadline - System.currentTimeMillis();
	    			if (timeRemaining <= 0) {
	    				break;
	    			}
	    			wait(timeRemaining);
	    		}
	    		// Check for timeout because never free worker
	    		if (!(timeout < 0 || System.currentTimeMillis() < deadline)){
	    			break;
	    		}
    		}
    	}
    	catch (InterruptedException e) {
    		tracer.exiting(className, "getAvailableWorker");
    		// An interrupt gives null rather than an exception, so callers must handle a null
    		// worker.
    		return null;
    	}
    	throw new RemoteProcessException(new Message("G0144E.WORKERPROCESS_NO_AVAILABLE_PROCESS"));
    }
    
    /**
     * Returns an idle live worker, or fills one free slot with a new worker, or returns null when
     * every slot is busy.
     */
    private synchronized T obtainAvailableWorker() throws RemoteProcessException {
    	tracer.entering(className, "obtainAvailableWorker");
    	boolean useNext = false;
    	int workerId = 0;
        for (int i = 0; i < administratedWorkers.length; i++) {
            if (administratedWorkers[i] != null && 
                !administratedWorkers[i].isInUse()) {
                Worker worker = administratedWorkers[i].getWorker();
                try { 
                    // Marked in use before the liveness check, so the slot is claimed even if the
                    // check throws.
                    administratedWorkers[i].setInUse(true); 
                    if (!worker.isAvailable()) {
                        worker.destroy();
                        administratedWorkers[i] = null;
                        useNext = true;
                        // The slot to refill is the highest dead index seen, or the first empty
                        // slot if that is higher; for example, with slots [busy, null, dead,
                        // null], slot 1 is noted first and then replaced by 2.
                        if (workerId < i) {
                            workerId = i;
                        }
                        continue; // There may be alternatives in the pool.
                    }
            		tracer.exiting(className, "obtainAvailableWorker");
                    return administratedWorkers[i].getWorker();
                } catch (RemoteProcessException e) {
                    // On any failure the worker is destroyed and its slot emptied before the error
                    // propagates.
                    worker.destroy();
                    administratedWorkers[i] = null;
                    throw e;
                } catch (Throwable t) {
                    worker.destroy();
                    administratedWorkers[i] = null;
                    throw new RemoteProcessException(t);
                }
            }
            // Only the first empty slot is recorded; later nulls are ignored once useNext is set.
            if (!useNext && administratedWorkers[i] == null) {
                useNext = true;
                workerId = i;
            }
        }
        if (useNext) {
        	workerProps.setProperty(PROP_INDEX, Integer.toString(workerId));
            Worker newWroker = workerFactory.createWorker(workerProps);
            if (newWroker == null || !newWroker.isAvailable()) {
                if (newWroker != null) {
                    newWroker.destroy();
                }
                // A worker that is missing or not available after creation fails the whole call
                // instead of leaving a dead entry in the pool.
                throw new RemoteProcessException(new Message("G0145E.WORKERPROCESS_CREATE_FAILED"));
            }
            administratedWorkers[workerId] = new WorkerAdmin<T>((T) newWroker); 
            administratedWorkers[workerId].setInUse(true);
    		tracer.exiting(className, "obtainAvailableWorker");
            return administratedWorkers[workerId].getWorker(); // No alternatives
        }
		tracer.exiting(className, "obtainAvailableWorker");
        return null;
    }

    public synchronized void initialize() throws RemoteProcessException {
    	tracer.entering(className, "initialize()");
    	initialize(INIT_POOL_SIZE, MAX_POOLSIZE);
		tracer.exiting(className, "initialize()");
    }
    
    public synchronized void initialize(int initPoolSize, int maxPoolSize) throws RemoteProcessException {    	
    	tracer.entering(className, "initialize(initPoolSize, maxPoolSize)");
    	initialize(initPoolSize, maxPoolSize, DEFAULT_TIMEOUT);
		tracer.exiting(className, "initialize(initPoolSize, maxPoolSize)");
    }

    public synchronized void initialize(int initPoolSize, int maxPoolSize, long timeout) throws RemoteProcessException {    	
    	tracer.entering(className, "initialize(initPoolSize, maxPoolSize, timeout)");
    	workerProps = new Properties();

		// Accepts initPoolSize from 0 up to maxPoolSize and requires maxPoolSize of at least 1.
		if((maxPoolSize <= 0) || (initPoolSize < 0) || initPoolSize > maxPoolSize) {
			Message msg = new Message("G0007E.INVALID_ARGUMENT", "initPoolSize ot maxPoolSize");
			throw new RemoteProcessException(msg);
		}
    	administratedWorkers = new WorkerAdmin[maxPoolSize];
    	// Create the initial workers
		try {
			for (int i = 0; i < initPoolSize; i++) {
				workerProps.setProperty(PROP_INDEX, Integer.toString(i));
		        Worker initialWorker = workerFactory.createWorker(workerProps);
		        // A null from the factory leaves the slot empty, and it is filled on a later
		        // request.
		        if (initialWorker != null) {
	        		administratedWorkers[i] = new WorkerAdmin<T>((T) initialWorker);
		        }
			}
		} catch (RemoteProcessException e) {
			throw new RemoteProcessException(new Message("G0143E.WORKERPROCESS_INITIAL_FAILED"), e);
		}
		// Set only after all initial workers were created, so a failed initialize leaves the
		// previous timeout.
		this.timeout = timeout;
		tracer.exiting(className, "initialize(initPoolSize, maxPoolSize, timeout)");
    }

    public synchronized void terminate() throws RemoteProcessException {
    	tracer.entering(className, "terminate");    		
        for (int i = 0; i < administratedWorkers.length; i++) {
            if (administratedWorkers[i] != null) {
                Worker worker = administratedWorkers[i].getWorker();
                if (worker != null)
                    worker.destroy();
                administratedWorkers[i] = null;
            }
        }
    	// Wakes all waiters; they rescan the emptied array and may create a new worker in slot 0.
    	notifyAll();
		tracer.exiting(className, "terminate");
    }
    
    public synchronized void releaseWorker(Worker worker) {
    	tracer.entering(className, "releaseWorker");
        for (int i = 0; i < administratedWorkers.length; i++) {
            if (administratedWorkers[i] != null &&
                administratedWorkers[i].getWorker() == worker) {
                // Matched by reference identity; an unknown worker changes no slot but still
                // triggers the notify.
                administratedWorkers[i].inUse = false;
            }
        }
    	notify();
		tracer.exiting(className, "releaseWorker");
    }
    
    public synchronized void destroyWorker(Worker worker) throws RemoteProcessException {
    	tracer.entering(className, "destroyWorker");
        for (int i = 0; i < administratedWorkers.length; i++) {
            if (administratedWorkers[i] != null &&
                administratedWorkers[i].getWorker() == worker) {
                // Emptying the slot lets the next request create a replacement at this index.
                administratedWorkers[i] = null;
            }
        }
        worker.destroy();
    	notify();
		tracer.exiting(className, "destroyWorker");
    }
    
    /**
     * Pairs a worker with its in-use flag; it is read and written only while the manager's monitor
     * is held.
     */
    private static class WorkerAdmin<T> {
    	boolean inUse = false;
    	T worker = null;

    	private WorkerAdmin(T worker) {
    		this.inUse = false;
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
