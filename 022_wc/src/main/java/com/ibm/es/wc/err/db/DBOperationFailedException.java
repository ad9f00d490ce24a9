/*
 * Wraps a database failure's description and exception in a coded Message for a
 * WebCrawlerException.
 */
package com.ibm.es.wc.err.db;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class DBOperationFailedException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113752;
	
	/**
	 * info and e go straight to the Message constructor; e is not also given to the superclass as
	 * a cause.
	 */
	public DBOperationFailedException(int funnelID, String info, Exception e) {
		super(new Message(funnelID, MSG_CODE, info, e));
	}
}
