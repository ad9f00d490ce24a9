/*
 * Wraps a content decoding IOException and its URL in a coded Message for a WebCrawlerException.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

import java.io.IOException;

public class FetchContentDecodingException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113697;
	
	/**
	 * URL text comes first and the IOException's message second; both url and ioe must be
	 * non-null, and ioe is not chained as a cause.
	 */
	public FetchContentDecodingException(int funnelID, IOException ioe, CURL url) {
		super(new Message(funnelID, MSG_CODE, new Object[] {url.toString(), ioe.getMessage()} ));
	}
}
