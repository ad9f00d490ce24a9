/*
 * Checked exception for failures in talking to a remote process, carrying a Message. The
 * cause-only constructor files the cause under the fixed G0006E.CAUSED_BY message, and the other
 * two constructors let the caller pick the message.
 */
package com.ibm.es.nuvo.util.remoteprocess;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class RemoteProcessException extends ExtendedException {

	/**
	 * One shared Message instance is used by every exception built from a cause alone.
	 */
	private static final Message staticMessage = new Message("G0006E.CAUSED_BY");
	private static final long serialVersionUID = 1L;

	private static final String COPYRIGHT = "Acme Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright Acme Corp. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published "
			+ "or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited " + "with the U.S. Copyright Office.";

	public RemoteProcessException(Message message, Throwable cause) {
		super(message, cause);
	}

	public RemoteProcessException(Message message) {
		super(message);
	}

	public RemoteProcessException(Throwable cause) {
		super(staticMessage, cause);
	}

}
