/*
 * Turns a cookie age problem into a WebCrawlerException whose coded Message holds the directive
 * text and the URL.
 */
package com.ibm.es.wc.err.cookie;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class BadCookieAgeException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113707;
	
	/**
	 * The directive comes first and the URL's string form second; url must be non-null, since
	 * toString is called on it.
	 */
	public BadCookieAgeException(int fid, CURL url, String cookieDirective) {
		super(new Message(fid, MSG_CODE, new Object[] { cookieDirective, url.toString() }));
	}
}
