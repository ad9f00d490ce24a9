/*
 * Holds the server array built by the factory; getServers returns that same array, so changes to
 * it reach every caller.
 */
package com.ibm.es.admin.xmls.monitor.impl;

import com.ibm.es.admin.xmls.monitor.IMonitorCrawlerServer;
import com.ibm.es.admin.xmls.monitor.IMonitorCrawlerServers;

public class MonitorCrawlerServers implements IMonitorCrawlerServers {
	private IMonitorCrawlerServer[] servers;

	public MonitorCrawlerServers(IMonitorCrawlerServer[] servers) {
		this.servers = servers;
	}

	public IMonitorCrawlerServer[] getServers() { return servers; }
}
