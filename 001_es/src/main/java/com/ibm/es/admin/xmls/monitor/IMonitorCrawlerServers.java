package com.ibm.es.admin.xmls.monitor;

/**
 * The servers listed in a crawler's crawl-space status XML.
 */
public interface IMonitorCrawlerServers {
	public IMonitorCrawlerServer[] getServers();
}
