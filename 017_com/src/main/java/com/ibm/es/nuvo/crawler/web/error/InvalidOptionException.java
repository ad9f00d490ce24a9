/*
 * Reports an option that a target does not accept, naming both in the message, with message code
 * 0.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class InvalidOptionException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 1516549981874984925L;

	public InvalidOptionException(String target, String option) {
        // Example: target "crawl" and option "-x" give "Invalid option -x passed to crawl".
        super("Invalid option " + option + " passed to " + target);
    }
    
	protected int _getMessageCode() {
		return 0;
	}
}
