/*
 * Reports a cookie table setup failure for a file path, chaining the underlying exception.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class CookieTableInitFailedException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113725;
	
	/**
	 * e is given both to the Message and to the superclass as the cause.
	 */
	public CookieTableInitFailedException(int funnelID, String filePath, Exception e) {
		super(new Message(funnelID, MSG_CODE, filePath, e), e);
	}
}
