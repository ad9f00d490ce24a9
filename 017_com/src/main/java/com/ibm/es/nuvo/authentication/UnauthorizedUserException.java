/*
 * Checked exception for a user refused access. It carries no state of its own, and its three
 * constructors forward a Message, a cause or both to ExtendedException.
 */
package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class UnauthorizedUserException extends ExtendedException {
	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials"
		+ " Program Number: 5724-V36 (c) Copyright Examplesoft Inc. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its"
		+ " trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -210446532090952625L;

	/**
	 * @param message
	 */
	public UnauthorizedUserException(Message message) {
		super(message);
	}
	
	/**
	 * @param message
	 * @param e
	 */
	public UnauthorizedUserException(Message message, Throwable e) {
		super(message,e);
	}
	
	/**
	 * Cause-only form with no Message of its own.
	 */
	public UnauthorizedUserException(Throwable e) {
		super(e);
	}
}
