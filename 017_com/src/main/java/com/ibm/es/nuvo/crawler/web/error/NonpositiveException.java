/*
 * Thrown by ArgCheck.positive when an int or long is zero or below. The message names the
 * parameter.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class NonpositiveException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -4811581163536261989L;

	public NonpositiveException(String parm) {
        // Example: parm "capacity" gives "Parameter capacity is nonpositive".
        super("Parameter " + parm + " is nonpositive");
    }

	protected int _getMessageCode() {
		return 0;
	}
}
