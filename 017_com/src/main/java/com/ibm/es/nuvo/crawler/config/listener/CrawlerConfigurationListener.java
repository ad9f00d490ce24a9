package com.ibm.es.nuvo.crawler.config.listener;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;

/**
 * 
 * CrawlerConfigurationListener interface specifies a contract implemented by the consumers of crawler configuration framework to be able to integrate with crawler configuration 
 * manager so that consumers can receive event such as crawler updates.
 *
 */

public interface CrawlerConfigurationListener {
	
	/**
	 * 
	 * @return Crawler ID for which notification should be received
	 */
	
	public String getCrawlerID();
	
	/**
	 * 
	 * @param config Updated {CrawlerConfiguration} get notified to implementing crawler configuration listener.
	 */
	
	public void crawlerConfigurationUpdated(CrawlerConfiguration config);
}
