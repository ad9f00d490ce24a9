/*
 * Holds one search status, which is the response-history list element given at construction,
 * returned as is with no copy or check.
 */
package com.ibm.es.admin.xmls.monitor.impl;

import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.ISearchStatus;

public class SearchStatus implements ISearchStatus {
	private IListElement responseHistory;

	public SearchStatus(IListElement responseHistory) {
		this.responseHistory = responseHistory;
	}

	public IListElement getResponseHistory() { return responseHistory; }
}
