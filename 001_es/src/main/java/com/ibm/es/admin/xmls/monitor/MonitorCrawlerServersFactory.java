/*
 * Builds one MonitorCrawlerServer per Server element, in document order, and returns them wrapped
 * in MonitorCrawlerServers.
 */
package com.ibm.es.admin.xmls.monitor;

import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer;
import com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServers;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a crawler's crawl-space status XML: each Server element with its Name and Status.
 */
public class MonitorCrawlerServersFactory {
	private static MonitorCrawlerServersFactory factory = new MonitorCrawlerServersFactory();

	public static MonitorCrawlerServersFactory getInstance() {
		return factory;
	}

	private MonitorCrawlerServersFactory() {
	}

	public IMonitorCrawlerServers createFromXML(String xml) {
		Element root = ListElement.parse(xml);
		// This matches descendants at any depth, so nested Server elements count too.
		NodeList nl = root.getElementsByTagName("Server");
		IMonitorCrawlerServer[] servers = new IMonitorCrawlerServer[nl.getLength()];
		for (int i = 0; i < servers.length; i++) {
			Element s = (Element) nl.item(i);
			// Takes the first Status and Name below each Server. A missing Status becomes -1 and a
			// missing Name null, while non-numeric Status throws.
			String status = ListElement.text(s, "Status");
			servers[i] = new MonitorCrawlerServer(ListElement.text(s, "Name"),
				status == null ? -1 : Integer.parseInt(status));
		}
		return new MonitorCrawlerServers(servers);
	}
}
