/*
 * Reports a failed download for a URL, with or without the exception that caused it.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class DownloadFailedException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113749;
	
	/**
	 * The CURL object itself is passed to Message, not its string form.
	 */
	public DownloadFailedException(int funnelID, CURL url) {
		super(new Message(funnelID, MSG_CODE, url));
	}
	
	/**
	 * Same URL argument, with e attached to the Message and also passed to the superclass as the
	 * cause.
	 */
	public DownloadFailedException(int funnelID, CURL url, Exception e) {
		super(new Message(funnelID, MSG_CODE, url, e), e);
	}
}
