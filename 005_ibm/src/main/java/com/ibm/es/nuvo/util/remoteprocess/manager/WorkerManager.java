/*
 * Contract for a pool of Worker objects of type T: the initialize overloads set it up, optionally
 * with worker bounds and a timeout; getAvailableWorker hands one out, releaseWorker returns it,
 * destroyWorker discards it, and terminate shuts the pool down.
 */
package com.ibm.es.nuvo.util.remoteprocess.manager;

import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.worker.Worker;

public interface WorkerManager<T extends Worker> {
	
	/**
	 * Create a Worker manager
	 * 
	 * @throws RemoteProcessException
	 */
	void initialize() throws RemoteProcessException;
	
	void initialize(int minWorkers, int maxWorkers) throws RemoteProcessException;
	
	void initialize(int minWorkers, int maxWorkers, long timeout) throws RemoteProcessException;
	
	T getAvailableWorker() throws RemoteProcessException;
	
	void releaseWorker(T worker) throws RemoteProcessException;
	
	void destroyWorker(T worker) throws RemoteProcessException;
	
	void terminate() throws RemoteProcessException;
	
}
