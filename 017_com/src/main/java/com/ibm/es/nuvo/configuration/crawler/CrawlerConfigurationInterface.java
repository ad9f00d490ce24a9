/*
 * Declares what a crawler-type-specific configuration handler provides: path-based write, read,
 * default creation, delete and existence check of crawl space configuration, plus notifying the
 * crawler of updates and deletions. Configurations travel as Object, so implementations cast them.
 */
package com.ibm.es.nuvo.configuration.crawler;

import com.ibm.es.nuvo.common.ExtendedException;

public interface CrawlerConfigurationInterface {

	public void writeCrawlspace(String path, Object configuration)
			throws ExtendedException;

	public Object readCrawlspace(String path, String crawlerType)
			throws ExtendedException;

	public Object createDefaultCrawlspace(String defaultsPath)
			throws ExtendedException;

	public void deleteCrawlspace(String path);

	public boolean crawlspaceExists(String path);

	public void notifyCrawlerCrawlspaceUpdated(Object config, String path)
			throws ExtendedException;

	public void notifyCrawlerCrawlspaceDeleted(String crawlspaceId)
			throws ExtendedException;
}
