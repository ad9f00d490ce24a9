/*
 * Exception type for a worker operation that did not finish in time; its three constructors pass a
 * message, a cause, or both straight to the base exception. The heartbeat and shutdown waits in
 * AbstractFencedWorker throw it when they expire.
 */
package com.ibm.es.nuvo.util.remoteprocess.worker;

import com.ibm.es.nuvo.util.remoteprocess.Message;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;

public class WorkerTimeoutException extends RemoteProcessException {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36"
			+ " (c) Copyright IBM Corp. 2008, 2010 "
			+ "US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	public WorkerTimeoutException(Message message, Throwable cause) {
		super(message, cause);
	}

	public WorkerTimeoutException(Message message) {
		super(message);
	}

	public WorkerTimeoutException(Throwable cause) {
		super(cause);
	}

}
