/*
 * Reports crawler configuration failures as an ExtendedException that carries a Message, a cause,
 * or both. InquireDataSourceManagerImpl catches it from cache lookup and FieldMap construction and
 * wraps it.
 */
package com.ibm.es.nuvo.crawler.admin;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * An exception for configuration.
 */
public class CrawlerConfigurationException extends ExtendedException {

	private static final long serialVersionUID = -1912882533567998097L;

	private static final String COPYRIGHT =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";
	
	/**
	 * Use this form when a localized message should describe a lower-level failure.
	 */
	public CrawlerConfigurationException(Message msg, Throwable cause) {
		super(msg, cause);
	}
	
	public CrawlerConfigurationException(Message msg) {
		super(msg);
	}
	
	/**
	 * The cause-only form gives no message of its own.
	 */
	public CrawlerConfigurationException(Throwable cause) {
		super(cause);
	}
}
