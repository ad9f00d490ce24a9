package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.common.ExtendedException;

import java.io.InputStream;

/**
 * This interface should be implemented by a class that loads crawler configuration
 */
public interface CrawlerConfigLoader {

	/**
	 * Load crawler configuration with the given <code>id</code> from the specified <code>xmlConfig</code> stream
	 * @param id The configuration id
	 * @param xmlConfig The stream to read the configuration from
	 * @return The loaded <code>CrawlerConfiguration</code> instance
	 * @throws ExtendedException
	 */
	public CrawlerConfiguration load(String id, InputStream xmlConfig)
	throws ExtendedException;
	
}
