/*
 * Signals that an adapter could not authenticate with a back-end system; both constructors use one
 * fixed message code, and one also keeps the underlying cause.
 */
package com.ibm.es.nuvo.crawler.adapter;

import com.ibm.es.nuvo.common.Message;

/**
 * This exception is thrown when the adapter cannot authenticate with a back-end system.
 */
public class LoginException extends AdapterException {
	private static final String COPYRIGHT = 
		"Example Confidential"
		+ " OCO Source Materials"
		+ " 5724-R21"
		+ " " + "\u00a9 Copyright Example Inc."
		+ "  " + "2006, 2007" + "." + "  "
		+ " All Rights Reserved."
		+ " The source code for this program is not published"
		+ " or otherwise divested of its trade secrets,"
		+ " irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private static final long serialVersionUID = 4536448115914917309L;
	
	/**
	 * Both constructors build their Message from this one code, so every instance carries the same
	 * message code.
	 */
	private static final String MSG_CODE = "C3526E.CRWL_ADP_CANNOT_CONNECT";

	public LoginException() {
		super(new Message(MSG_CODE));
	}
	
	/**
	 * Use this form to keep the original failure in the exception chain.
	 */
	public LoginException(Throwable cause) {
		super(new Message(MSG_CODE), cause);
	}
}
