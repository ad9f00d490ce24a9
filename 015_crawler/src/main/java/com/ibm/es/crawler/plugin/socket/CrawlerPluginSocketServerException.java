/*
 * Socket-plugin exception raised on the server side, for null constructor arguments, a port
 * already in use, or a refused stop or destroy connection.
 */
package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.utilities.logging.Message;

public class CrawlerPluginSocketServerException extends CrawlerPluginSocketException {

	public CrawlerPluginSocketServerException(Message crawlerMessage) {
		super(crawlerMessage);
	}

	public CrawlerPluginSocketServerException(Message crawlerMessage, Throwable exception) {
		super(crawlerMessage, exception);
	}
}
