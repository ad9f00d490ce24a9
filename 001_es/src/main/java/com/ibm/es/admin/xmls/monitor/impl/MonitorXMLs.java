/*
 * Holds the array of search status entries given at construction and returns that same array
 * reference.
 */
package com.ibm.es.admin.xmls.monitor.impl;

import com.ibm.es.admin.xmls.monitor.IMonitorXMLs;
import com.ibm.es.admin.xmls.monitor.ISearchStatus;

public class MonitorXMLs implements IMonitorXMLs {
	private ISearchStatus[] search;

	public MonitorXMLs(ISearchStatus[] search) {
		this.search = search;
	}

	public ISearchStatus[] getSearch() { return search; }
}
