package com.ibm.es.nuvo.crawler.config.listener;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.runtime.BaseCrawlerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * CollectionCrawlerConfigCache class provides a listener to each collection under crawler management and
 * caches the assigned Adapter class instance
 *
 */

public class CollectionCrawlerConfigCache {
	
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, irrespective of what has " +
	"been deposited with the U.S. Copyright Office.";
	
	/**
	 * This map has no locking of its own; all access goes through the synchronized methods below.
	 */
	private Map<String, CollectionCrawlerConfigCacheListener> colCache;
	
	
	/**
	 * Default constructor 
	 */
	
	public CollectionCrawlerConfigCache() {
		colCache = new HashMap<String, CollectionCrawlerConfigCacheListener>();
	}
	
	/** 
	 * Remove cached listener from local storage
	 * 
	 * @param crawlerId crawler ID whose cached output to be removed from cache
	 */
	
	public synchronized void removeCacheFor(String crawlerId) {
		if (colCache.containsKey(crawlerId))
			colCache.remove(crawlerId);
	}
	
	/**
	 * 
	 * @param crawlerId crawler ID whose cache is requested
	 * @return cached instance of CollectionCrawlerConfigCacheListener
	 * @throws AdapterException error occurred during getting instance
	 * @throws CrawlerConfigurationException invalid crawler ID
	 */
	
	public synchronized CollectionCrawlerConfigCacheListener getCacheFor(String crawlerId)
										throws AdapterException, CrawlerConfigurationException {
	
		CollectionCrawlerConfigCacheListener result = null;
		
		CollectionCrawlerConfigCacheListener colListener = colCache.get(crawlerId);
		
		if (colListener != null) {
			result = colListener;
		} else {
			// On a cache miss the global crawler manager is asked. If it knows no such crawler,
			// null is returned and nothing is cached, so a later call tries again.
			CrawlerManager cManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager()
					.getCrawlerManager(crawlerId);
			if (null != cManager) {
				// Building the listener registers it with the manager. Doing this under this lock
				// keeps one listener per crawler ID. The cast fails if the manager is not a
				// BaseCrawlerManager.
				colListener = new CollectionCrawlerConfigCacheListener((BaseCrawlerManager) cManager);
				colCache.put(crawlerId, colListener);
				result = colListener;
			}
		}
		return result;
	}
}
