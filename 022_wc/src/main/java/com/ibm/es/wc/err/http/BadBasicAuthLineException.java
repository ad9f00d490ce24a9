/*
 * Carries an offending basic-auth line in a coded Message, thrown as a WebCrawlerException.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class BadBasicAuthLineException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113729;
	
	/**
	 * line is passed to Message as a single argument.
	 */
	public BadBasicAuthLineException(int funnelID, String line) {
		super(new Message(funnelID, MSG_CODE, line));
	}
}
