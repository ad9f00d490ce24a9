/*
 * Reports an HTTP method that a site does not accept. One constructor names only the site and
 * method, and the other also lists the allowed methods.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class InvalidHTTPMethodException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -7588316792409558931L;


    public InvalidHTTPMethodException(String site, String method) {
        super("The HTTP method " + method + " is not valid in " + site);
    }

    /**
     * validMethods is inserted as given, so the caller chooses the separator. For example, site
     * "s1", method "PUT" and "GET,POST" give "The HTTP method PUT is not valid in s1; valid
     * choices are [GET,POST]".
     */
    public InvalidHTTPMethodException(String site, String method, String validMethods) {
        super("The HTTP method " + method + " is not valid in "
                + site + "; valid choices are [" + validMethods + "]");
    }

	protected int _getMessageCode() {
		return 0;
	}
}
