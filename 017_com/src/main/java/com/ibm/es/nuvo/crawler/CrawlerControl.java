package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.common.ExtendedException;

import java.util.Properties;

/**
 * This interface is implemented by a class that controls crawler(s) and crawl space(s).
 */
public interface CrawlerControl {

	/**
	 * Property name for obtaining crawler configuration in {@link #applyConfig(String, Properties) applyConfig} methods
	 */
	public static final String CONFIG = "crawler.configured.object"; //$NON-NLS-1$
	/**
	 * Property name for obtaining global configuration in {@link #applyConfig(String, Properties) applyConfig} methods.
	 */
	public static final String GLOBAL_CONFIG = "crawler.global.configured.object"; //$NON-NLS-1$

	/**
	 * Property name for forcing a full re-crawl
	 */
	public static final String FULL_RECRAWL = "crawler.force.full.recrawl"; //$NON-NLS-1$

	/**
	 * Property name for the metadata DB path
	 */
	public static final String DB_PATH = "crawler.metadata.db.path"; //$NON-NLS-1$


	/**
	 * Method to start crawl space(s).
	 * @param collectionId ID of the collection for the crawler
	 * @param crawlSpaceURI Crawl space URI
	 * @param properties Properties for the crawl
	 * @throws ExtendedException
	 */
	public void startCrawl(String collectionId, String crawlSpaceURI, Properties properties)
			throws ExtendedException;

	/**
	 * Method to pause the crawling activity for the specified crawl space(s), if any.
	 * @param collectionId ID of the collection for the crawler
	 * @param crawlSpaceURI Crawl space URI
	 * @throws ExtendedException
	 */
	public void pause(String collectionId, String crawlSpaceURI)
			throws ExtendedException;

	/**
	 * Method to restore the paused crawling activity for the specified crawl space(s), if any.
	 * @param collectionId ID of the collection for the crawler
	 * @param crawlSpaceURI Crawl space URI
	 * @throws ExtendedException
	 */
	public void resume(String collectionId, String crawlSpaceURI)
			throws ExtendedException;

	/**
	 * Method to stop the crawling activity for all crawl spaces associated with this collection, if any.
	 * @param collectionId ID of the collection for the crawler
	 * @throws ExtendedException
	 */
	public void stopCrawl(String collectionId)
			throws ExtendedException;

	/**
	 * Method to remove all configuration data for the specified collection.
	 * @param collectionId ID of the collection
	 * @param properties a {@link java.util.Properties Properties} object
	 * @throws ExtendedException
	 */
	public void drop(String collectionId, Properties properties)
			throws ExtendedException;

	/**
	 * Method to initialize the metadata DB for the collection at the given path.
	 * @throws ExtendedException
	 */
	public void initializeDB(String collectionId, String path) throws ExtendedException;


	/**
	 * Method to release system resources.
	 * @throws ExtendedException
	 */
	public void shutdown()
			throws ExtendedException;


	/**
	 * Method to apply new values in <code>properties</code> for the runtime crawl space configuration.
	 * @param collectionId ID of the collection
	 * @param properties Properties used to set new values for the runtime crawl space configuration
	 * @throws ExtendedException
	 */
	public void applyConfig(String collectionId, Properties properties)
			throws ExtendedException;


}
