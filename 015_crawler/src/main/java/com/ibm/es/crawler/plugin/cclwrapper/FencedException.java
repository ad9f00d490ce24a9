/*
 * Checked exception for FencedClient failures, carrying a logging Message and optionally the
 * underlying cause, both passed on to CrawlerPluginServerException.
 */
package com.ibm.es.crawler.plugin.cclwrapper;

import com.ibm.es.crawler.plugin.CrawlerPluginServerException;
import com.ibm.es.crawler.utilities.logging.Message;

public class FencedException extends CrawlerPluginServerException
{
	final static private long serialVersionUID = 1L;
	
	public FencedException(Message messageData) {
		super(messageData);
	}

	public FencedException( Message messageData, Throwable th) {
		super(messageData, th);
	}
}
