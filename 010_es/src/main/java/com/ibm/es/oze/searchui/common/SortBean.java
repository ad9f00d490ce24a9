package com.ibm.es.oze.searchui.common;

/**
 * The sort state of the search results, kept in the session under "sortBean" and held by
 * SearchResultsBean.
 */
public class SortBean implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
