/*
 * Holds the session's crawled-URL count as raw text, which is null when the status XML lacked the
 * element.
 */
package com.ibm.es.admin.xmls.monitor.impl;

import com.ibm.es.admin.xmls.monitor.IMonitorWebCrawlerStatus;

public class MonitorWebCrawlerStatus implements IMonitorWebCrawlerStatus {
	private String numURLsCrawledThisSession;

	public MonitorWebCrawlerStatus(String numURLsCrawledThisSession) {
		this.numURLsCrawledThisSession = numURLsCrawledThisSession;
	}

	public String getNumURLsCrawledThisSession() { return numURLsCrawledThisSession; }
}
