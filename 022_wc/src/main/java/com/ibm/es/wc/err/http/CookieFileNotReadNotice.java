/*
 * Carries a cookie file path in a coded Message, delivered as a WebCrawlerException.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class CookieFileNotReadNotice extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113723;
	
	/**
	 * filePath is the only argument passed to Message.
	 */
	public CookieFileNotReadNotice(int funnelID, String filePath) {
		super(new Message(funnelID, MSG_CODE, filePath));
	}
}
