/*
 * Reports an incomplete line read while fetching a URL, as a WebCrawlerException with a coded
 * Message.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class FetchIncompleteLineException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113696;
	
	/**
	 * The CURL object is passed to Message as is, not converted with toString.
	 */
	public FetchIncompleteLineException(int funnelID, CURL url) {
		super(new Message(funnelID, MSG_CODE, url));
	}
}
