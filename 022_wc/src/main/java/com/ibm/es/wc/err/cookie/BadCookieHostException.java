/*
 * Builds a WebCrawlerException whose Message lists a URL, a hostname and a cookie domain.
 */
package com.ibm.es.wc.err.cookie;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class BadCookieHostException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113706;
	
	/**
	 * Same argument order as the domain-match error: URL text, hostname, then cookieDomain; url
	 * must be non-null.
	 */
	public BadCookieHostException(int fid, CURL url, String hostname, String cookieDomain) {
		super(new Message(fid, MSG_CODE, new String[] { url.toString(),hostname, cookieDomain }));
	}
}
