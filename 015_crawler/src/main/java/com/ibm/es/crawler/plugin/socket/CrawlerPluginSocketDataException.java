/*
 * Socket-plugin exception for data errors; it adds no state, and both constructors pass the
 * logging Message and optional cause up.
 */
package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.utilities.logging.Message;

public class CrawlerPluginSocketDataException extends CrawlerPluginSocketException {

	public CrawlerPluginSocketDataException(Message crawlerMessage) {
		super(crawlerMessage);
	}

	public CrawlerPluginSocketDataException(Message crawlerMessage, Throwable throwable) {
		super(crawlerMessage, throwable);
	}
}
