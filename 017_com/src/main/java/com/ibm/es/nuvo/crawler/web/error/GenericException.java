/*
 * A general WCException that carries free-form text, optionally with a cause or an array of
 * message parameters. It does not override _getMessageCode, so it reports the base value 0.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class GenericException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -1452046692259758257L;

	public GenericException(String message) {
        super(message);
    }
    
    public GenericException(String message, Throwable cause) {
        super(message, cause);
    }
    
    /**
     * The parameters go to the Message constructor together with the text, rather than being
     * joined into the string here.
     */
    public GenericException(String message, Object[] parms) {
        super(message, parms);
    }
    
}
