/*
 * Carries per-category facet settings for a request. Each FacetInfo holds one category plus its
 * count depth, result count, cache size, sample size, sort order and correlation flag, starting
 * from fixed defaults. FacetParameterInfo keeps the FacetInfo objects in a list in the order they
 * are added.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.configuration.FacetConfiguration;

import java.util.ArrayList;

/**
 * An object for relaying configuration information for multiple requested facet categories.
 *
 */

public class FacetParameterInfo {
	private static final String COPYRIGHT = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";


	public static class FacetInfo {

		private String category;
		/**
		 * countDepth and numResults start at -1, and cacheResults and sampleSize start at 1000;
		 * the setters check none of these ranges.
		 */
		private int countDepth = -1;
		private int numResults = -1;
		private int cacheResults = 1000;
		private int sampleSize = 1000;
		private FacetConfiguration.FacetDefinition.SortBy sortBy = FacetConfiguration.FacetDefinition.SortBy.COUNT;
		private boolean calculateCorrelation;

		@Override
		public String toString() {
			// Example with defaults for category news: "news numResults -1 cacheResults 1000
			// countDepth -1 sampleSize 1000 sortBy COUNT calcCorr false".
			return
			category + 
			" numResults " + numResults + 
			" cacheResults " + cacheResults +
			" countDepth " + countDepth +
			" sampleSize " + sampleSize +
			" sortBy " + sortBy +
			" calcCorr " + calculateCorrelation;
		}

		public FacetInfo(String targetCategory) {
			this.category = targetCategory;
		}

		/**
		 * A shallow clone constructor
		 * @param info the facet info to copy
		 */
		public FacetInfo(FacetInfo info) {
			// All seven fields are copied through setters, overwriting the field defaults. The
			// String and enum that are shared are immutable, so the copy and the original change
			// independently. A null argument throws NullPointerException.
			setCacheResults(info.getCacheResults());
			setCalculateCorrelation(info.getCalculateCorrelation());
			setCategory(info.getTargetCategory());
			setCountDepth(info.getCountDepth());
			setNumResults(info.getNumResults());
			setSampleSize(info.getSampleSize());
			setSortBy(info.getSortBy());
		}

		public int getCountDepth() {
			return countDepth;
		}

		public String getTargetCategory() {
			return category;
		}

		public int getNumResults() {
			return numResults;
		}

		public int getCacheResults() {
			return cacheResults;
		}

		public int getSampleSize() {
			return sampleSize;
		}
		public boolean getCalculateCorrelation() {
			return calculateCorrelation;
		}

		public FacetConfiguration.FacetDefinition.SortBy getSortBy() {
			return sortBy;
		}

		public void setCountDepth(int countDepth) {
			this.countDepth = countDepth;
		}

		public void setSampleSize(int sampleSize) {
			this.sampleSize = sampleSize;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public void setNumResults(int numResults) {
			this.numResults = numResults;
		}

		public void setCacheResults(int cacheResults) {
			this.cacheResults = cacheResults;
		}

		public void setCalculateCorrelation(boolean calculateCorrelation) {
			this.calculateCorrelation = calculateCorrelation;
		}

		public void setSortBy(FacetConfiguration.FacetDefinition.SortBy sortBy) {
			this.sortBy = sortBy;
		}
	}

	/**
	 * Package-private, and getFacetInfos returns this same list, so changes made through either
	 * path alter this object. Neither null nor duplicate entries are rejected.
	 */
	ArrayList<FacetInfo> facetInfos = new ArrayList<FacetInfo>();
	/**
	 * @return the facetInfos
	 */
	public ArrayList<FacetInfo> getFacetInfos() {
		return facetInfos;
	}

	public void addFacetInfo(FacetInfo facetInfo) {
		facetInfos.add(facetInfo);
	}
}
