package com.ibm.es.admin.xmls.monitor;

/**
 * The monitor's status XML: the search sessions' status.
 */
public interface IMonitorXMLs {
	public ISearchStatus[] getSearch();
}
