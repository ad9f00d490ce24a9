/*
 * Declares a contract for turning an input stream plus string parameters into a result stream
 * within a time limit, checking availability and releasing the worker.
 */
package com.ibm.es.nuvo.util.remoteprocess.worker;

import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;

import java.io.InputStream;
import java.util.Map;

public interface Worker {

	/**
	 * Declares WorkerTimeoutException separately from RemoteProcessException, so callers can catch
	 * a timeout apart from other failures.
	 */
	InputStream process(InputStream in, Map<String,String>parameters, long timeoutMillis) throws WorkerTimeoutException, RemoteProcessException;
	
	boolean isAvailable() throws RemoteProcessException;
	
	void destroy()  throws RemoteProcessException;
}
