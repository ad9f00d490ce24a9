/*
 * Defines a factory contract that turns a set of Properties options into a Worker.
 */
package com.ibm.es.nuvo.util.remoteprocess.worker.fenced;

import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.worker.Worker;

import java.util.Properties;

public interface FencedWorkerFactory {
	
	/**
	 * Failures to build the Worker surface as a checked RemoteProcessException.
	 */
	public Worker createWorker(Properties options) throws RemoteProcessException;

}
