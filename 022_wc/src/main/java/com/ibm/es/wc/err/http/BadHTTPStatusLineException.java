/*
 * Wraps an HTTP status line and the URL it came from in a coded Message for a WebCrawlerException.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class BadHTTPStatusLineException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113698;
	
	/**
	 * Status line first, URL string second; url must be non-null.
	 */
	public BadHTTPStatusLineException(int funnelID, String statusLine, CURL url) {
		super(new Message(funnelID, MSG_CODE, new Object[] { statusLine, url.toString() }));
	}
}
