/*
 * Reports a cookie directive and its URL through a coded Message inside a WebCrawlerException.
 */
package com.ibm.es.wc.err.cookie;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class BadCookieNoValueException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113702;
	
	/**
	 * Directive first, URL text second; the URL is rendered with toString, so it cannot be null.
	 */
	public BadCookieNoValueException(int fid, CURL url, String cookieDirective) {
		super(new Message(fid, MSG_CODE, new String[] {cookieDirective, url.toString()} ));
	}
}
