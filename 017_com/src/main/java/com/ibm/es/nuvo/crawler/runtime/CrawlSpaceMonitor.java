package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.admin.CrawlSpaceStatus;

/**
 * Adds cancel and stop controls to the per-document counters and the crawl space status.
 */
public interface CrawlSpaceMonitor extends CrawledDocumentCounter, CrawlSpaceStatus
{

	/**
	 * get processed Docs
	 * 
	 * @return
	 *    total number of crawled docs
	 */
	public long getNumberOfTotalRecords();

	/**
	 * cancel crawl space process
	 */
	public void cancel();

	/**
	 * stop crawl space process
	 */
	public void stop();

}
