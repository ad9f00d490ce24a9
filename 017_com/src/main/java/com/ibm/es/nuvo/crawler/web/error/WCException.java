/*
 * The abstract base of the crawler's error types. Each constructor wraps its text, with an
 * optional cause or parameter array, in a Message and passes it to ExtendedException. Subclasses
 * may override _getMessageCode, and a static helper turns any Throwable's stack trace into a
 * string.
 */
package com.ibm.es.nuvo.crawler.web.error;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class WCException extends ExtendedException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	public WCException(String message) {
		super(new Message(message));
	}

	public WCException(String message, Throwable cause) {
		super(new Message(message), cause);
	}

	public WCException(String message, Object[] parms) {
		super(new Message(message, parms));
	}

	/** The numeric code of the exception's message; 0 where a subclass names none. */
	protected int _getMessageCode() {
		return 0;
	}

	/**
	 * Prints the trace into an in-memory writer and returns the text. Any Exception thrown inside
	 * the try is caught and an empty string is returned; this includes the NullPointerException
	 * raised when t is null.
	 */
	public static String stackTraceFor(Throwable t) {
		try {
			StringWriter sw = new StringWriter();
			PrintWriter w = new PrintWriter(sw);
			t.printStackTrace(w);
			w.flush();
			sw.flush();
			return sw.toString();
		} catch (Exception e) {
			
		}
		return "";
	}
}
