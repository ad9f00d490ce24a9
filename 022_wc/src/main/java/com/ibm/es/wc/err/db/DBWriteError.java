/*
 * Reports a database write problem for a named agent, optionally with the SQLException behind it.
 */
package com.ibm.es.wc.err.db;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

import java.sql.SQLException;

public class DBWriteError extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113733;
	
	/**
	 * Builds the Message from agent and reason alone.
	 */
	public DBWriteError(int funnelID, String agent, String reason) {
		super(new Message(funnelID, MSG_CODE, new String[]{ agent, reason }));
	}
	
	/**
	 * Same two arguments, with se added to the Message only, not passed to the superclass.
	 */
	public DBWriteError(int funnelID, String agent, String reason, SQLException se) {
		super(new Message(funnelID, MSG_CODE, new String[]{ agent, reason }, se));
	}
}
