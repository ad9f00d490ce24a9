package com.ibm.es.nuvo.dataio.export;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * An export failure carrying one of the export message ids.
 */
public class ExportException extends ExtendedException {
	private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	private static final long serialVersionUID = 1L;

	private static final String MSG_ID1 = "C8200E.EXPORT_ERR";
	private static final String MSG_ID2 = "C8201E.EXPORT_ERR_IN_FENCEDPROCESS";
	
	
	/**
	 * Constructor of Export Exceptions. To be used by master process.
	 * @param cause root cause exception 
	 */
	public ExportException(Throwable cause) {
		// Master-process form: a generic export message plus the original cause.
		super(new Message(MSG_ID1), cause);
	}

	/**
	 * Constructor of Export Exceptions. To be used by fenced process.
	 * @param exitCode  exit Code
	 * @param message  error message
	 */
	public ExportException(int exitCode, String message) {
		// Fenced-process form: the exit code and text become message arguments, and no cause is
		// attached.
		super(new Message(MSG_ID2, Integer.valueOf(exitCode), message));
	}	
	
	/**
	 * Constructor of Export Exceptions.
	 * @param msgId message id
	 * @param errorDetail error detail
	 */
	public ExportException(String msgId, String errorDetail) {
		super(new Message(msgId, errorDetail));
	}	
	
	public ExportException(Message message) {
		super(message);
	}

	public ExportException(Message message, Throwable cause) {
		super(message, cause);
	}
	
}
