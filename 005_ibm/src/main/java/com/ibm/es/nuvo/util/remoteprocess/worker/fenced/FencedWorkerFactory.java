/*
 * Creates one worker from a set of properties; the pool manager sets an index property before each
 * call.
 */
package com.ibm.es.nuvo.util.remoteprocess.worker.fenced;

import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.worker.Worker;

import java.util.Properties;

public interface FencedWorkerFactory<T extends Worker> {

	public T createWorker(Properties props) throws RemoteProcessException;

}
