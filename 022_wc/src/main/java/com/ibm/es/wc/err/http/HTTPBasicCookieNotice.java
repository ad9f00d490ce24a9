/*
 * Carries a cookie string and its URL in a coded Message delivered as a WebCrawlerException.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class HTTPBasicCookieNotice extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113731;
	
	/**
	 * Cookie first, URL string second; url must be non-null since toString is called on it.
	 */
	public HTTPBasicCookieNotice(int funnelID, String cookie, CURL url) {
		super(new Message(funnelID, MSG_CODE, new String[]{ cookie, url.toString()} ));
	}
}
