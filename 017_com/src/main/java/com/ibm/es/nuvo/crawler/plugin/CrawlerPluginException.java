/*
 * Checked exception for the plugin layer: one constructor carries a message, the other wraps an
 * underlying exception as its cause, as CrawledDataFactory does with adapter and I/O failures.
 */
package com.ibm.es.nuvo.crawler.plugin;

public class CrawlerPluginException extends Exception {
private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 1L;

	public CrawlerPluginException(String message){
		super(message);
	}

	public CrawlerPluginException(Exception e) {
		super(e);
	}
}
