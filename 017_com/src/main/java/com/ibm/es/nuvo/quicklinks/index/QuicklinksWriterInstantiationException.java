/*
 * Checked exception for when a Quick Links index writer cannot be opened; every constructor only
 * hands its message and cause to Exception.
 */
package com.ibm.es.nuvo.quicklinks.index;

public class QuicklinksWriterInstantiationException extends Exception {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials "
			+ "Program Number: 5724-V36 " + "(c) Copyright Example Vendor Corp. "
			+ "2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -3323747485198093417L;

	/**
	 * @param message
	 */
	public QuicklinksWriterInstantiationException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public QuicklinksWriterInstantiationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public QuicklinksWriterInstantiationException(Throwable cause) {
		// QuicklinksWriter's constructors use this form, so the message defaults to the cause's
		// toString.
		super(cause);
	}
	
}
