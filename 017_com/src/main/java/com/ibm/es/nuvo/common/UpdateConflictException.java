/*
 * Defines an exception for update conflicts that adds no state or behavior of its own; its five
 * constructors forward a Message, string text, a cause, or a message with a cause straight to
 * ExtendedException.
 */
package com.ibm.es.nuvo.common;

public class UpdateConflictException extends ExtendedException {

	/**
	 * Serialization identifier kept fixed so instances serialized earlier stay readable; changing
	 * it breaks their deserialization.
	 */
	private static final long serialVersionUID = -2129878893331860342L;
	
	private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Group 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective "
        + "of what has been deposited with the U.S. Copyright Office." ;
	
	/**
	 * @param message
	 * @param cause
	 */
	public UpdateConflictException(Message message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public UpdateConflictException(Message message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public UpdateConflictException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public UpdateConflictException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public UpdateConflictException(Throwable cause) {
		super(cause);
	}	
}
