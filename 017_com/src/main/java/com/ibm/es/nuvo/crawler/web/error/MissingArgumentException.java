/*
 * Reports a required argument that is absent for a target. The parameter called option holds the
 * argument's name.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class MissingArgumentException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 8207552927320952329L;

	public MissingArgumentException(String target, String option) {
        // Example: target "fetch" and option "url" give "Argument url for fetch is missing".
        super("Argument " + option + " for " + target + " is missing");
    }
    
	protected int _getMessageCode() {
		return 0;
	}
}
