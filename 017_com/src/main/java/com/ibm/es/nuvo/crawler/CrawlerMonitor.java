package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.common.ExtendedException;

import java.util.List;

/**
 * This interface is implemented by a class that monitors the status of a collection of crawlers.
 */
public interface CrawlerMonitor {

	/**
	 * The label for crawler status
	 */
	public static final String CRAWLER_STATUS = "/CrawlerStatus"; //$NON-NLS-1$

	/**
	 * The label for crawl space status
	 */
	public static final String CRAWLSPACE_STATUS = "/CrawlSpaceStatus"; //$NON-NLS-1$

	/**
	 * The label for crawl space state
	 */
	public static final String CRAWLSPACE_STATE_ONLY = CRAWLSPACE_STATUS + "/State"; //$NON-NLS-1$

	/**
	 * The label for URI status
	 */
	public static final String URI_STATUS = "/URIStatusReport"; //$NON-NLS-1$

	/**
	 * The possible crawler states.
	 */
	public static enum CrawlerState {
		/**
		 * Declaration order fixes ordinal() and compareTo(), so reordering or inserting constants
		 * changes both for any code that depends on them.
		 */
		INACTIVE,
		CRAWLING,
		PAUSED,
		IDLE
	};
	
	
	/**
	 * Return the status of a collection of crawl spaces.
	 * @param crawlerId
	 * @param selectedKeys the keys to select from the status, such as {@link #CRAWLER_STATUS}
	 * @return The crawler status
	 * @throws ExtendedException
	 */
	public String getCrawlerStatus(String crawlerId, Object... selectedKeys) 
				throws ExtendedException;

	/**
	 * Return the status of a crawl space.
	 * @param crawlerId
	 * @param crawlSpaceId
	 * @param selectedKeys the keys to select from the status, such as {@link CrawlerMonitor#CRAWLER_STATUS}, 
	 * {@link CrawlerMonitor#CRAWLSPACE_STATUS}, 
	 * {@link CrawlerMonitor#CRAWLSPACE_STATE_ONLY}, 
	 * and {@link CrawlerMonitor#URI_STATUS}
	 * @return The crawl space status
	 * @throws ExtendedException
	 */
	public String getCrawlSpaceStatus(String crawlerId, String crawlSpaceId, Object... selectedKeys)
				throws ExtendedException;

	/**
	 * Return the state of a crawl space.
	 * @param crawlSpaceId
	 * @return <code>CrawlerState</code>
	 * @throws ExtendedException
	 */
	public CrawlerMonitor.CrawlerState getCrawlSpaceState(String crawlSpaceId)
				throws ExtendedException;

	/**
	 * Returns the current status of URIs.
	 * @param crawlerId return URIs only for a crawl space associated with the specified crawler instance.
	 * @param matchingSeedURI If specified, URIs associated with the matching seedURI.
	 * @param pattern the pattern URIs are matched against
	 * @param maxResults return the top <code>maxResults</code> URIs.
	 * @return a list of URIStatus objects.
	 * @throws ExtendedException
	 */
	public List<URIStatus> getURLStatusReport(String crawlerId, String matchingSeedURI, String pattern, int maxResults)
				throws ExtendedException;

	/**
	 * Return a snapshot of crawler status.
	 * @return the snapshot
	 */
	public String takeSnapshot();

}
