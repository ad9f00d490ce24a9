/*
 * Produces one SearchStatus per Search element found at any depth, each holding its
 * ResponseHistory as a generic list.
 */
package com.ibm.es.admin.xmls.monitor;

import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs;
import com.ibm.es.admin.xmls.monitor.impl.SearchStatus;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the monitor status XML: each Search element with its ResponseHistory list
 * (entries with TimeStamp and ResponseTime attributes).
 */
public class MonitorXMLsFactory {
	private static MonitorXMLsFactory factory = new MonitorXMLsFactory();

	public static MonitorXMLsFactory getInstance() {
		return factory;
	}

	private MonitorXMLsFactory() {
	}

	public IMonitorXMLs createFromXML(String xml) {
		Element root = ListElement.parse(xml);
		NodeList nl = root.getElementsByTagName("Search");
		ISearchStatus[] search = new ISearchStatus[nl.getLength()];
		for (int i = 0; i < search.length; i++) {
			// Only a direct ResponseHistory child is read; without one, fromDOM returns null and
			// the history is null. Every child element becomes an entry with all its attributes.
			search[i] = new SearchStatus(
				ListElement.fromDOM(ListElement.child((Element) nl.item(i), "ResponseHistory")));
		}
		return new MonitorXMLs(search);
	}
}
