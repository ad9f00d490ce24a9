package com.ibm.es.nuvo.crawler.config.listener;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;

/**
 *
 * CollectionListener is responsible for notifying the listeners implementing
 * this interface of change of crawler configurations present in the system. 
 *
 */

public interface CollectionListener {
	/**
	 * 
	 * @param configs  An array of effective crawler configurations must be passed
	 */
	
	public void collectionUpdated(CrawlerConfiguration[] configs);
}
