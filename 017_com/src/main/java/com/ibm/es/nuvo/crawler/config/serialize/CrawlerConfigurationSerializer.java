package com.ibm.es.nuvo.crawler.config.serialize;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.config.container.ConfigurationContainer;

/**
 * CrawlerConfiguration serializer.
 */
public interface CrawlerConfigurationSerializer {
	
	/**
	 * Serialize configuration container.
	 * 
	 * @param container target container to be serialized.
	 * @throws CrawlerConfigurationException
	 */
	public void serialize(final ConfigurationContainer container) throws CrawlerConfigurationException;
	
	/**
	 * Deserialize configuration container.
	 * 
	 * @param container target container to deserialize.
	 * @throws CrawlerConfigurationException
	 */
	public void deserialize(final ConfigurationContainer container) throws CrawlerConfigurationException;
}
