/*
 * An immutable name and status of one crawl-space server; the status is -1 when the XML gave none.
 */
package com.ibm.es.admin.xmls.monitor.impl;

import com.ibm.es.admin.xmls.monitor.IMonitorCrawlerServer;

public class MonitorCrawlerServer implements IMonitorCrawlerServer {
	private String name;
	private int status;

	public MonitorCrawlerServer(String name, int status) {
		this.name = name;
		this.status = status;
	}

	public String getName() { return name; }
	public int getStatus() { return status; }
}
