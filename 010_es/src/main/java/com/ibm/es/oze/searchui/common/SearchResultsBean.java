/*
 * Holds the result counts and paging state for one page of search results built from a ResultSet.
 * Each constructor reads the estimated count, the available count and the number of results
 * actually returned. It then hands them, with resultsPerPage, to a DefaultResultPagingBean, which
 * getPagingBean exposes to callers. When secured is true, the estimated count stands in for the
 * available count.
 */
package com.ibm.es.oze.searchui.common;

import com.ibm.siapi.search.ResultSet;

import java.io.Serializable;

public class SearchResultsBean implements Serializable {

	/**
	 * -1 marks a count never read from a ResultSet; the first constructor keeps -1 for both counts
	 * when results is null.
	 */
	private int estimatedNumberOfResults = -1;
	private int availableNumberOfResults = -1;

	private int totalGroupResults = -1;
	private int pageStartRange = 1;

	protected DefaultResultPagingBean pagingBean;
	private int resultsPerPage = 10;

	protected SortBean sortBean;

	public SearchResultsBean(ResultSet results, int resultsPerPage, boolean secured) {

		int len = -1;
		if (results != null) {
			estimatedNumberOfResults = results.getEstimatedNumberOfResults();
			// Example: estimated 120 and available 95 give 120 when secured and 95 otherwise.
			availableNumberOfResults = secured ? estimatedNumberOfResults : results.getAvailableNumberOfResults();
			len = results.getResults().length;
		}
		this.resultsPerPage = resultsPerPage;
		// Paging always starts at offset 0 here; with null results both len and the available
		// count reach it as -1.
		pagingBean = new DefaultResultPagingBean(0, len, availableNumberOfResults, resultsPerPage);
		sortBean = new SortBean();
	}
	
	public SearchResultsBean(ResultSet results, int resultsPerPage, int startOffset, boolean secured) {
		
		int len = -1;
		if (results != null){
			estimatedNumberOfResults = results.getEstimatedNumberOfResults();
			availableNumberOfResults = secured ? estimatedNumberOfResults : results.getAvailableNumberOfResults();
			len = results.getResults().length;
		} else {
			// Unlike the first constructor, a null ResultSet becomes zero counts and a zero
			// length, so paging sees 0 of 0.
			estimatedNumberOfResults = 0;
			availableNumberOfResults = 0;
			len = 0;
		}
		this.resultsPerPage = resultsPerPage;
		pagingBean = new DefaultResultPagingBean(startOffset, len, availableNumberOfResults, resultsPerPage);
	}

	public int getTotalGroupResults() {
		return 0;
	}

	public int getEstimatedNumberOfResults() {
		return estimatedNumberOfResults;
	}

	public int getAvailableNumberOfResults() {
		return availableNumberOfResults;
	}

	public DefaultResultPagingBean getPagingBean() {
		return pagingBean;
	}

	public SortBean getSortBean() {
		return sortBean;
	}

	public void setSortBean(SortBean sortBean) {
		this.sortBean = sortBean;
	}

}
