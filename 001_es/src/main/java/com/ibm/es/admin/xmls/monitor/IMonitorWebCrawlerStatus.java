package com.ibm.es.admin.xmls.monitor;

/**
 * Status of a web crawler, as its status XML reports it.
 */
public interface IMonitorWebCrawlerStatus {
	public String getNumURLsCrawledThisSession();
}
