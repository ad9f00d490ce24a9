/*
 * Puts a cookie directive and its URL into a coded Message and throws it as a WebCrawlerException.
 */
package com.ibm.es.wc.err.cookie;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class BadCookieVersionException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113708;
	
	/**
	 * Directive first, then the URL's string form; a null url fails before the superclass runs.
	 */
	public BadCookieVersionException(int fid, CURL url, String cookieDirective) {
		super(new Message(fid, MSG_CODE, new String[] {cookieDirective, url.toString()} ));
	}
}
