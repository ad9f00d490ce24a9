/*
 * Wraps the trimmed text of the first NumURLsCrawledThisSession element, or of the root itself
 * when so named.
 */
package com.ibm.es.admin.xmls.monitor;

import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus;

/**
 * Reads a web crawler's status XML: the NumURLsCrawledThisSession element.
 */
public class MonitorWebCrawlerStatusFactory {
	private static MonitorWebCrawlerStatusFactory factory = new MonitorWebCrawlerStatusFactory();

	public static MonitorWebCrawlerStatusFactory getInstance() {
		return factory;
	}

	private MonitorWebCrawlerStatusFactory() {
	}

	public IMonitorWebCrawlerStatus createFromXML(String xml) {
		// The value stays unparsed text, so non-numeric text passes through and a missing element
		// gives null.
		return new MonitorWebCrawlerStatus(
			ListElement.text(ListElement.parse(xml), "NumURLsCrawledThisSession"));
	}
}
