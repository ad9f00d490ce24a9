/*
 * Defines an exception for signalling that a shutdown is in progress; each of its five
 * constructors passes its arguments unchanged to the matching ExtendedException constructor, so
 * callers can raise it from a Message, a plain string, a cause, or a message with a cause.
 */
package com.ibm.es.nuvo.common;

public class ShutdownInProgessException extends ExtendedException {

	/**
	 * Fixed serialization identifier; changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2129878893331860342L;
	
	private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Group 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective "
        + "of what has been deposited with the U.S. Copyright Office." ;
	
	/**
	 * @param message
	 * @param cause
	 */
	public ShutdownInProgessException(Message message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public ShutdownInProgessException(Message message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ShutdownInProgessException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public ShutdownInProgessException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public ShutdownInProgessException(Throwable cause) {
		super(cause);
	}	
}
