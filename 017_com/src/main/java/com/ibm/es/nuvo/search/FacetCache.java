package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.facet.FacetCounter;
import com.ibm.es.nuvo.facet.FacetNode;

import java.util.HashMap;

/** 
 * Store cache of facet computations.
 */
public class FacetCache {
	private static final String COPYRIGHT = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	/**
	 * One count style is shared by all entries; it is null until setCountStyle is called.
	 */
	private FacetCounter.CountStyle countStyle;
	/**
	 * One entry per key; entries are never evicted here, so the map grows with each new key.
	 */
	private HashMap<String,FacetCacheEntry> cache = new HashMap<String,FacetCacheEntry>();

	/**
	 * Replaces any entry already under key. The new entry has only isSampling and
	 * maxReturnableResults set; other fields are 0, false or null.
	 */
	public FacetCacheEntry addEntry(String key, boolean isSampling, int maxReturnableResults) {
		FacetCacheEntry fce = new FacetCacheEntry(isSampling, maxReturnableResults);
		cache.put(key, fce);
		return fce;
	}

	/**
	 * Returns null when no entry exists for key.
	 */
	public FacetCacheEntry getEntry(String key) {
		return cache.get(key);
	}
	
	public int size() {
		return cache.size();
	}
	
	public FacetCounter.CountStyle getCountStyle() {
		return countStyle;
	}
	
	public void setCountStyle(final FacetCounter.CountStyle countStyle) {
		this.countStyle = countStyle;
	}
	
	/**
	 * The facet state cached under one key. numAvailableResults has no setter and changes only
	 * through setRootAfterDetermineTopK.
	 */
	public static class FacetCacheEntry {
		private boolean isSampling;

		// store the facet root after counts but before collecting paths
		private FacetNode resultRoot;

		// store the facet root after collecting facet paths
		private FacetNode rootAfterDetermineTopK;

		// the number of top facet paths requested
		private int numCachedResults;

		// the actual number of top facet paths found
		private int numAvailableResults;

		// the configured maximum number of top facet paths to keep
		private int maxReturnableResults;

		private int countDepth;
		private boolean isHierarchical;

		private int minValue;
		private int maxValue;
		private int corpusSize;

		/**
		 * This is package-private, so entries are created through addEntry and are always
		 * registered under a key.
		 */
		FacetCacheEntry(boolean isSampling, int maxReturnableResults) {
			this.isSampling = isSampling;
			this.maxReturnableResults = maxReturnableResults;
		}

		/**
		 * @param isSampling the isSampling to set
		 */
		public void setIsSampling(boolean isSampling) {
			this.isSampling = isSampling;
		}

		/**
		 * @return isSampling
		 */
		public boolean isSampling() {
			return isSampling;
		}

		/**
		 * @return the numCachedResults
		 */
		public int getNumCachedResults() {
			return numCachedResults;
		}

		/**
		 * @param numCachedResults the numCachedResults to set
		 */
		public void setNumCachedResults(int numCachedResults) {
			this.numCachedResults = numCachedResults;
		}

		/**
		 * @return the maxReturnableResults
		 */
		public int getMaxReturnableResults() {
			return maxReturnableResults;
		}

		/**
		 * @return the numAvailableResults
		 */
		public int getNumAvailableResults() {
			return numAvailableResults;
		}

		/**
		 * @return the resultRoot
		 */
		public FacetNode getResultRoot() {
			return resultRoot;
		}

		/**
		 * @param resultRoot the resultRoot to set
		 */
		public void setResultRoot(FacetNode resultRoot) {
			this.resultRoot = resultRoot;
		}


		/**
		 * @return the rootAfterDetermineTopK
		 */
		public FacetNode getRootAfterDetermineTopK() {
			return rootAfterDetermineTopK;
		}

		/**
		 * @param rootAfterDetermineTopK the rootAfterDetermineTopK to set
		 */
		public void setRootAfterDetermineTopK(FacetNode rootAfterDetermineTopK) {
			// This also sets numAvailableResults to the root's child count, or 0 when the root has
			// no children array. Passing null leaves numAvailableResults at its previous value.
			this.rootAfterDetermineTopK = rootAfterDetermineTopK;
			if (rootAfterDetermineTopK != null) {
				FacetNode[] children = rootAfterDetermineTopK.getChildren();
				numAvailableResults = 0;
				if (children != null) numAvailableResults = children.length;
			}
		}

		/**
		 * @return the countDepth
		 */
		public int getCountDepth() {
			return countDepth;
		}

		/**
		 * @param countDepth the countDepth to set
		 */
		public void setCountDepth(int countDepth) {
			this.countDepth = countDepth;
		}

		/**
		 * @return the minValue
		 */
		public int getMinValue() {
			return minValue;
		}

		/**
		 * @param minVal the minValue to set
		 */
		public void setMinValue(int minVal) {
			minValue = minVal;
		}

		/**
		 * @return the maxValue
		 */
		public int getMaxValue() {
			return maxValue;
		}

		/**
		 * @param maxVal the maxValue to set
		 */
		public void setMaxValue(int maxVal) {
			maxValue= maxVal;
		}

		/**
		 * @return the corpusSize
		 */
		public int getCorpusSize() {
			return corpusSize;
		}

		/**
		 * @param corpusSize the corpusSize to set
		 */
		public void setCorpusSize(int corpusSize) {
			this.corpusSize = corpusSize;
		}

		public final boolean getIsHierarchical() {
			return isHierarchical;
		}
		public void setIsHierarchical(boolean isHier) {
			isHierarchical = isHier;
		}
	}
}
