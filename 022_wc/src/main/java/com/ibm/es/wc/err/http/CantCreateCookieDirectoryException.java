/*
 * Reports a cookie directory path in a coded Message carried by a WebCrawlerException.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class CantCreateCookieDirectoryException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113728;
	
	/**
	 * dirPath is passed to Message as a single argument.
	 */
	public CantCreateCookieDirectoryException(int funnelID, String dirPath) {
		super(new Message(funnelID, MSG_CODE, dirPath));
	}
}
