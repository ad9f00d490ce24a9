/*
 * Crawler error for a URL that failed the check named by msg; the two constructors differ in which
 * argument is a CURL, and a null given URL prints as null.
 */
package com.ibm.es.nuvo.crawler.web.net;

import com.ibm.es.nuvo.crawler.web.error.WCException;

public class InvalidURLException extends WCException {
	private static final long serialVersionUID = -3921359714697534769L;

	public InvalidURLException(String msg, CURL given, String parent) {
		super("Invalid " + msg + " URL: " + (given == null ? "null" : given.badString()) + " in " + parent);
	}

	public InvalidURLException(String msg, String given, CURL parent) {
		super("Invalid " + msg + " URL: " + (given == null ? "null" : given) + " for " + parent);
	}	

	@Override
	protected int _getMessageCode() {
		return 0;
	}

}
