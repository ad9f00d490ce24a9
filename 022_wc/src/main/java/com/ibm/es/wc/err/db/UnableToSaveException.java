/*
 * Names an entity that could not be saved in a coded Message carried by a WebCrawlerException.
 */
package com.ibm.es.wc.err.db;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class UnableToSaveException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113778;
	
	/**
	 * The single entityName is passed to Message directly, with no array.
	 */
	public UnableToSaveException(int funnelID, String entityName) {
		super(new Message(funnelID, MSG_CODE, entityName));
	}
}
