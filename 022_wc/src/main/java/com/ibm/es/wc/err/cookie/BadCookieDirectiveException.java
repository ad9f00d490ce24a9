/*
 * Wraps a rejected cookie directive in a WebCrawlerException, with or without a cause's text.
 */
package com.ibm.es.wc.err.cookie;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class BadCookieDirectiveException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113700;
	
	/**
	 * An empty third string keeps the array at three slots, the same shape the other constructor
	 * builds.
	 */
	public BadCookieDirectiveException(int fid, CURL url, String cookieDirective) {
		super(new Message(fid, MSG_CODE, new String[] {cookieDirective, url.toString(), ""} ));
	}
	
	/**
	 * be must be non-null; only its getMessage text fills the third slot, and be itself is not
	 * handed to the superclass.
	 */
	public BadCookieDirectiveException(int fid, CURL url, String cookieDirective, Exception be) {
		super(new Message(fid, MSG_CODE, new String[] {cookieDirective, url.toString(), be.getMessage()} ));
	}
}
