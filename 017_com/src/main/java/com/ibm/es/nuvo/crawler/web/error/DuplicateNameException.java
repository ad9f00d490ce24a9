/*
 * Reports that a container already holds an item with the given name, and names both in the
 * message. Its message code is 0, the same as the WCException default.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class DuplicateNameException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -5719067669821868924L;

	public DuplicateNameException(String item, String container) {
        // Example: item "a1" and container "list" give "There is already an instance called a1 in
        // list".
        super("There is already an instance called " + item + " in " + container);
    }
    
	protected int _getMessageCode() {
		return 0;
	}
}
