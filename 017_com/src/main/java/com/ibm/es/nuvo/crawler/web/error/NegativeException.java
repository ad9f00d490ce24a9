/*
 * Thrown by ArgCheck.nonnegative when an int or long is below zero. The message names the
 * parameter.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class NegativeException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 484130724872392485L;

	public NegativeException(String parm) {
        // Example: parm "timeout" gives "Parameter timeout is negative".
        super("Parameter " + parm + " is negative");
    }

	protected int _getMessageCode() {
		return 0;
	}
}
