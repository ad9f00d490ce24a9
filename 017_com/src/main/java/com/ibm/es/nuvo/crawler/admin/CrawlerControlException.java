/*
 * Reports failures when starting, stopping or querying crawlers and crawl spaces, as an
 * ExtendedException. Unlike the configuration exception, both of its constructors need a Message.
 */
package com.ibm.es.nuvo.crawler.admin;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * An exception for crawler control.
 */
public class CrawlerControlException extends ExtendedException {

	private static final long serialVersionUID = 3423563456836113054L;

	private static final String COPYRIGHT =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";
	
	public CrawlerControlException(Message msg) {
		super(msg);
	}
	
	/**
	 * The message describes the failure and the cause keeps the underlying error.
	 */
	public CrawlerControlException(Message msg, Throwable cause) {
		super(msg, cause);
	}

}
