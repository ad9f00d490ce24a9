package com.ibm.es.admin.xmls.monitor;

/**
 * One server (crawl space) of a crawler, as its crawl-space status XML reports it.
 */
public interface IMonitorCrawlerServer {
	public String getName();

	public int getStatus();
}
