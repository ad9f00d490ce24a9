package com.ibm.es.admin.xmls.monitor;

/**
 * Status of one search session: its response-time history (entries with TimeStamp and
 * ResponseTime attributes).
 */
public interface ISearchStatus {
	public IListElement getResponseHistory();
}
