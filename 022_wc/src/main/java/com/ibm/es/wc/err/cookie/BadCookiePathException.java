/*
 * Carries a cookie path and the URL it arrived on inside a coded Message for a
 * WebCrawlerException.
 */
package com.ibm.es.wc.err.cookie;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class BadCookiePathException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113704;
	
	/**
	 * The path is the first argument and the URL string the second; url must be non-null.
	 */
	public BadCookiePathException(int fid, CURL url, String cookiePath) {
		super(new Message(fid, MSG_CODE, new String[] { cookiePath, url.toString()} ));
	}
}
