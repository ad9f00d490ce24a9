/*
 * Reports a value that does not parse as a number, naming both the parameter and the offending
 * text.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class NotANumberException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -8313677818215420402L;

	public NotANumberException(String parm, String value) {
        // Example: parm "port" with value "abc" gives "Value abc for port is not a number".
        super("Value " + value + " for " + parm + " is not a number");
    }

	protected int _getMessageCode() {
		return 0;
	}
}
