/*
 * Reports a database read problem for a named agent as a WebCrawlerException with a coded Message.
 */
package com.ibm.es.wc.err.db;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class DBReadWarning extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113734;
	
	/**
	 * The array holds agent first and reason second.
	 */
	public DBReadWarning(int funnelID, String agent, String reason) {
		super(new Message(funnelID, MSG_CODE, new String[]{ agent, reason }));
	}
}
