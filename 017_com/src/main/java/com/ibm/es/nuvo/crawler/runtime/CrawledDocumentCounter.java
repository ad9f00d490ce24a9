package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.admin.CrawlMode;

/**
 * Callbacks that count per-document outcomes of a crawl run between start and end.
 */
public interface CrawledDocumentCounter
{

	/**
	 *
	 * Aggregate crawl task start functionality
	 * 
	 * @param crawlMode
	 */
	void start(CrawlMode crawlMode, Object... args);

	/**
	 *
	 * Aggregate crawl task end functionality
	 */
	void end();

	void unchanged();
	void unchanged(int numberOfRecords);
	void inserted();
	void updated();
	void deleted();
	void excluded();
	void error();
	void fatal(Throwable e);
	void comp();

}
