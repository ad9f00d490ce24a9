/*
 * Wraps a failure from Notes access in an exception that also carries an integer error id. The
 * message, the cause, or both go to the ExtendedException constructors. The int constants below
 * are the ids callers pick from.
 */
package com.ibm.es.nuvo.dataio.server;

import com.ibm.es.nuvo.common.ExtendedException;

public class NotesAccessorException extends ExtendedException {
	
	private static final String COPYRIGHT = 
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective of " +
		"what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 1L;

	// enumerator values
	public static final int GENERIC_ERROR = 1000; // some kind of error has occured
	/**
	 * NotesAccessor.connect uses this id both when no session comes back and when any
	 * NotesException is caught.
	 */
	public static final int CANNOT_CONNECT = 1060; // cannot create Notes session/connection
	public static final int CANNOT_CREATE_DB = 1061; // cannot create an instance of Notes DB object 
	public static final int CANNOT_ACCESS_DB = 1062; // cannot access a DB object
	
	public static final int ERROR_UNKNOWN = 1299;
	public static final int NO_ERROR = 0;
	
	/**
	 * Each constructor overwrites this default, so it never survives construction.
	 */
	int errId = ERROR_UNKNOWN;

	public NotesAccessorException(int errId, String message, Throwable cause) {
		super(message,cause);
		this.errId = errId;
	}
	
	public NotesAccessorException(int errId, String message) {
		super(message);
		this.errId = errId;
	}
	public NotesAccessorException(int errId, Throwable cause) {
		super(cause);
		this.errId = errId;
	}
	
	/**
	 * NotesDataReceiver.ingesting writes this value as the error code in its failure reply.
	 */
	public int getErrId() {
		return errId;
	}
}
