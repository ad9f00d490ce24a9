package com.ibm.es.nuvo.search.asynchronous;

/**
 * This is the public interface exposed by an Asynchronous operation. 
 * It is asynchronous, in the sense that you can start the process 
 * and monitor it via this interface 
 */

public interface AsynchronousOperation { 
	
	/**
	 * Report the progress of the execution of this operation.
	 */   
	float getProgress(); 
	
	/**
	 * Abort this operation.
	 */
	void abort();
	
	void close(); 
	
	public static class AbortException extends RuntimeException {
	}
}
