package com.ibm.es.crawler.state;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

/**
 *Exception class for Repository
 * 
 *
 */
public class StateRepositoryException extends CrawlerException {
    
	/**
	 * Constructor
	 *
	 * @param message Message object
	 */
	public StateRepositoryException(Message message) {
		// Keeps only the message. No cause is passed on.
		super(message);
	}
	
	/**
	 * Constructor
	 *
	 * @param message Message object
	 * @param t original throwable object
	 */
	public StateRepositoryException(Message message, Throwable t) {
		// Passes the original throwable on to CrawlerException together with the message.
		super(message, t);
	}
	
}
