/*
 * Checked exception that the markup query classes throw when a query is bound to a
 * TargetElementCollector twice in one thread or to a second root query; each constructor only
 * forwards its arguments to Exception.
 */
package com.ibm.es.nuvo.markup.query;

public class MarkupQueryException extends Exception {

	private static final long serialVersionUID = -7000541070824802279L;

	private static final String COPYRIGHT = 
	    "Example Vendor Confidential "+
	    "OCO Source Materials "+
	    "Program Number: 5724-V36 "+
	    "(c) Copyright Example Vendor Corp. 2006, 2008. All Rights Reserved." +
	    "The source code for this program is not published or otherwise " +
	    "divested of its trade secrets, irrespective of what has been " + 
	    "deposited with the U.S. Copyright Office.";
	
	/**
	 * Leaves both message and cause null.
	 */
	public MarkupQueryException() 
	{
	
	}

	/**
	 * @param message
	 */
	public MarkupQueryException(String message) 
	{
		super(message);

	}

	/**
	 * @param message
	 * @param cause
	 */
	public MarkupQueryException(String message, Throwable cause) 
	{
		super(message, cause);

	}

	/**
	 * @param cause
	 */
	public MarkupQueryException(Throwable cause)
	{
		// Exception sets the message to the cause's toString() when the cause is non-null.
		super(cause);

	}

}
