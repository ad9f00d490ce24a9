package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.Message;

/**
 * This class extends the AuthenticationException to state that either the
 * host name or the port are not valid and represent an attempt to login 
 * 
 */
public class HostPortException extends AuthenticationException {

	/**
	 * The copyright message for this class
	 */
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * The Serialization UID for this class
	 */
	private static final long serialVersionUID = 8890885879938520673L;

	/**
	 * Constructs the authentication exception using a message
	 * 
	 * @param authenticationModule
	 *            The authentication module that failed
	 */
	public HostPortException ( AuthenticationModule authenticationModule ) {
		// Construct the message
		super ( new Message ( "A0134E.INVALID.HOST.PORT", authenticationModule.getServerHostName(), Integer.valueOf ( authenticationModule.getServerPort() ) ), authenticationModule );
	}

	/**
	 * Constructs the exception using a throwable object when an authentication
	 * module fails
	 * 
	 * @param t
	 *            The throwable object
	 * @param authenticationModule
	 *            The authentication module that failed
	 */
	public HostPortException ( Throwable t, AuthenticationModule authenticationModule ) {
		// Construct the message
		super (	new Message ( "A0134E.INVALID.HOST.PORT", authenticationModule.getServerHostName(), Integer.valueOf ( authenticationModule.getServerPort() ) ), t, authenticationModule );
	}
}
