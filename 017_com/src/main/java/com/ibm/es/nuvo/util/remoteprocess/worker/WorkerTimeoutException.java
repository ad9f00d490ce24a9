/*
 * Signals that a worker did not answer in time; it adds no state or behaviour to
 * RemoteProcessException, and each constructor hands its message, cause or both to the matching
 * superclass constructor.
 */
package com.ibm.es.nuvo.util.remoteprocess.worker;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;

/**
 * AbstractFencedWorker throws this when a heartbeat reply misses its deadline, and isAvailable
 * catches it to report the worker as unavailable rather than failing.
 */
public class WorkerTimeoutException extends RemoteProcessException {

	  private static final long serialVersionUID = 1L;

	  private static final String COPYRIGHT = 
	        "IBM Confidential OCO Source Materials " +
	        "Program Number: 5724-V36 " +
	        "(c) Copyright IBM Corp. 2006, 2008. " +
	        "All Rights Reserved." +
	        "The source code for this program is not published " +
	        "or otherwise divested of its trade secrets, " +
	        "irrespective of what has been deposited with the U.S. Copyright Office."; 

	  public WorkerTimeoutException(Message msg, Throwable cause) {
	    super(msg, cause);
	  }

	  public WorkerTimeoutException(Message msg) {
	    super(msg);
	  }

	  public WorkerTimeoutException(Throwable cause) {
	    super(cause);
	  }
	}
