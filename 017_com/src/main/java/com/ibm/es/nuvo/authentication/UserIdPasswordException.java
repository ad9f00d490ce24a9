/*
 * Thrown when a user id and password pair is rejected, as
 * PropertyFileAuthenticationModule.validate does on any mismatch. Through AuthenticationException
 * it records the module that rejected the pair.
 */
package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.Message;

/**
 * The given userid and password is not correct.
 */
public class UserIdPasswordException extends AuthenticationException
{
	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials"
		+ " Program Number: 5724-V36 (c) Copyright Examplesoft Inc. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its"
		+ " trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -5112116167715525126L;

	/**
	 * The first two constructors always use the same fixed message key and differ only in whether
	 * a cause is kept; the third lets the caller choose the message.
	 */
	public UserIdPasswordException(AuthenticationModule module) {
		super(new Message("A0133E.INVALID.USERID.PASSWORD"), module);
	}

	public UserIdPasswordException(Throwable e, AuthenticationModule module) {
		super(new Message("A0133E.INVALID.USERID.PASSWORD"), e, module);
	}

	/**
	 * @param message
	 * @param module
	 */
	public UserIdPasswordException(Message message, AuthenticationModule module) {
		super(message, module);
	}
}
