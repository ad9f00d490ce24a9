/*
 * Exception raised for robots rules, carrying a logging Message and, with the second constructor,
 * the Throwable that caused it.
 */
package com.ibm.es.wc.cfg.ws;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class RobotsRuleException extends WebCrawlerException {

	private static final long serialVersionUID = 8722617298076504810L;

	/**
	 * Construct a RobotsRuleException
	 */
	public RobotsRuleException( Message msg ) {
		super( msg );
	}

	/**
	 * Construct a RobotsRuleException
	 */
	public RobotsRuleException( Message msg, Throwable e ) {
		super( msg, e );
	}

}
