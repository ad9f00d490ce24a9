/*
 * Common parent of the client, data and server socket exceptions; update catches it to wrap socket
 * errors carried back in a reply.
 */
package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

public class CrawlerPluginSocketException extends CrawlerException {

	public CrawlerPluginSocketException(Message crawlerMessage) {
		super(crawlerMessage);
	}

	public CrawlerPluginSocketException(Message crawlerMessage, Throwable throwable) {
		super(crawlerMessage, throwable);
	}
}
