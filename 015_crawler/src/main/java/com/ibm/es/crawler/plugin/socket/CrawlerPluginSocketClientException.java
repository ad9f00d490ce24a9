/*
 * Socket-plugin exception raised on the client side, for example when an address or port is asked
 * for before initialize.
 */
package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.utilities.logging.Message;

public class CrawlerPluginSocketClientException extends CrawlerPluginSocketException {

	public CrawlerPluginSocketClientException(Message crawlerMessage) {
		super(crawlerMessage);
	}

	public CrawlerPluginSocketClientException(Message crawlerMessage, Throwable throwable) {
		super(crawlerMessage, throwable);
	}
}
