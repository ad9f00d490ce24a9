/*
 * Reports a named operation that failed, either with no cause or with the Throwable behind it.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class OperationFailedException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 2697175854463911229L;

	public OperationFailedException(String parm) {
        super("Operation " + parm + " failed ");
    }

    public OperationFailedException(String parm, Throwable cause) {
        // The cause is kept for its stack trace, but its own message does not appear in this
        // exception's text.
        super("Operation " + parm + " failed because of Throwable", cause);
    }

	protected int _getMessageCode() {
		return 0;
	}
}
