/*
 * Reports an operation that failed on a character-encoding error, naming the operation and the
 * encoding and keeping the underlying exception as its cause.
 */
package com.ibm.es.nuvo.crawler.web.error;

public class EncodingException extends WCException {
	private static final String copyright =  
		"Acme Widgets Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Widgets 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " + 
		"divested of its trade secrets," +
		" irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 8350422838265997659L;

	public EncodingException(String operation, String encoding, Exception cause) {
        // Example: operation "decode" with encoding "UTF-8" gives "decode failed due to encoding
        // error using UTF-8".
        super(operation + " failed due to encoding error using " + encoding, cause);
    }
     
	protected int _getMessageCode() {
		return 0;
	}
}
