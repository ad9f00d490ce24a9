package com.ibm.es.nuvo.util.remoteprocess.manager;

import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.worker.Worker;

/**
 * The interface that defines methods managing the worker processes which execute 
 * remote processes.
 * 
 * <p>A caller executes a submitted process as follows.
 * 1) Call getAvailableWorker().
 * 2) Submit the remote process to the worker.
 * 3) If no exception has happened, return the Worker object by calling releaseWorker(worker).
 * If an exception was thrown from the worker called in 2), the unavailable worker should be destroyed by
 * calling destroyWorker(theUnavailableWorker)
 */

public interface WorkerManager {

	/**
	 * Initialize the WokerManager. 
	 * This method throws Exception because there is a possibility that
	 * initialization may fail due to resource shortage, configuration error
	 * and others.	
	 * @throws RemoteProcessException thrown if initialization failed.
	 */
	public void initialize() throws RemoteProcessException;	
	
	/**
	 * Initialize the WokerManager.  
	 * This method is for the class which implement the process pool using both
	 * initial size and max size of process pool. 
	 * @param initPoolSize data type that holds the size of the initial process pool. 
	 * @param maxPoolSize  data type that holds the maximum size of the process pool.
	 * @throws RemoteProcessException thrown if initialization failed.
	 */
	public void initialize(int initPoolSize, int maxPoolSize) throws RemoteProcessException;

	/**
	 * Get an worker which is not in use, and mark it as used.   
	 * Other than being idle, it should check the health of the worker.
	 * If it is dead, it should create and initialize another one. 
	 * If the pool is out of idle workers, it has to wait or denies the request. 
	 * It depends on the implementation of this interface. So the user have to 
	 * be aware of the implementation principles before using this method. 
	 * @return data type that holds the available Worker object.
	 * @throw RemoteProcessException When there is not any available process(or worker).
	 */
	public Worker getAvailableWorker() throws RemoteProcessException;
	

	/**
	 * Mark the given worker as unused. To be used by another process.  
	 * This method is called every time after a process 
	 * is executed normally by Worker. It depends on the implementation whether 
	 * having to mark the given worker is unused is needed, or not. 
	 * And the user should be aware of the implementation result of having used this method.    
	 * @param worker data type that holds the Worker object which is not in use. 
	 * @throw RemoteProcessException When Worker cannot be released.
	 */	
	public void releaseWorker(Worker worker) throws RemoteProcessException;
	
	
	/**
	 * Destroy the given worker. To provide the capacity or parallelity of processing for 
	 * other processes, this mthod guarantees terminations and release Worker resources.
	 * @param worker data type that holds the Worker object which has to be destroyed. 
	 * @throw RemoteProcessException When Worker cannot be released. 
	 */	
	public void destroyWorker(Worker worker) throws RemoteProcessException;	

	/**
	 * Release resources and terminate workers.
	 * @throw RemoteProcessException When there is error occurred during cleanu process.
	 */	
	public void terminate() throws RemoteProcessException;

}
