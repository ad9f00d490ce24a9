/*
 * Reports a basic-auth line that failed decryption, keeping the BaseException as the cause.
 */
package com.ibm.es.wc.err.http;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.wc.WebCrawlerException;

public class BasicAuthLineDecryptionException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113730;
	
	/**
	 * be goes into the Message and is also passed to the superclass, so it travels as the chained
	 * cause.
	 */
	public BasicAuthLineDecryptionException(int funnelID, String line, BaseException be) {
		super(new Message(funnelID, MSG_CODE, line, be), be);
	}
}
