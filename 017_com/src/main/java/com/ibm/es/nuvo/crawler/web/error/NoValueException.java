/*
 * Thrown by ArgCheck for null or whitespace-only values, and by nullState when a value is present.
 * The message text is the same in every case.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class NoValueException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -4408959761455995633L;

	public NoValueException(String parm) {
        // Example: parm "name" gives "Parameter name is null or blank".
        super("Parameter " + parm + " is null or blank");
    }

	protected int _getMessageCode() {
		return 0;
	}
}
