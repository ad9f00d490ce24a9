package com.ibm.es.nuvo.configuration;

import java.util.Properties;

/**
 * Defines and configures a facet.
 *
 */
public class FacetDefinition implements Cloneable {
	public static final boolean DEFAULT_SEARCHABLE 						= true;
	public static final boolean DEFAULT_CALC_CORRELATION 				= false;
	/**
	 * This has the same value as DEPTH_ALL, so by default every hierarchy level is counted.
	 */
	public static final int DEFAULT_COUNT_DEPTH 						= -1;
	public static final int DEFAULT_NUM_RESULTS 						= 10;
	public static final int DEFAULT_NUM_RESULTS_TO_CACHE 				= 6000;
	/**
	 * Integer.MAX_VALUE means that, by default, no numResults value ever reaches the cutoff.
	 */
	public static final int DEFAULT_NUM_RESULTS_COUNTING_CUTOFF 		= Integer.MAX_VALUE;
	public static final boolean DEFAULT_INDEX_LOWERCASE              	= false;
	public static final SortBy DEFAULT_SORT_BY 							= SortBy.COUNT;

	public static final int ALL_RESULTS = -1;
	public static final int DEPTH_ALL = -1;
	
	protected String displayName;
	protected FilterType filterType;
	protected String sourceName;

	protected int numResults = DEFAULT_NUM_RESULTS;
	protected int numResultsToCache = DEFAULT_NUM_RESULTS_TO_CACHE;
	
	protected int numResultsCountingCutoff = DEFAULT_NUM_RESULTS_COUNTING_CUTOFF;
	/**
	 * Being final, the same table lives as long as the object; the copy constructor fills it
	 * rather than replacing it.
	 */
	protected final Properties properties = new Properties();

	/**
	 * Construct a facet definition.
	 * 
	 * @param facetName the facet name
	 */
	public FacetDefinition(String facetName) {
		this.facetName = facetName;
	}
	
	public FacetDefinition(FacetDefinition another) {
		this(another.facetName);
		// copy all
		this.countingListName = another.countingListName;
		// The counting list object is shared, not copied, so a copy and its source see changes
		// made to the same list.
		this.countingListDefinition = another.countingListDefinition;
		this.calcCorrelation = another.calcCorrelation;
		this.countDepth = another.countDepth;
		this.numResults = another.numResults;
		this.numResultsToCache = another.numResultsToCache;
		this.sortBy = another.sortBy;
		this.indexedLowerCase = another.indexedLowerCase;
		this.isSampling = another.isSampling;
		this.sampleSize = another.sampleSize;
		this.samplingAllowed = another.samplingAllowed;
		this.numResultsCountingCutoff = another.numResultsCountingCutoff;
		this.displayName = another.displayName;
		this.filterType = another.filterType;
		this.sourceName = another.sourceName;
		// The copy gets its own Properties table; the keys and values in it are shared with the
		// source.
		this.properties.putAll(another.properties);
	}


	/**
	 * Get the facet name.
	 * 
	 * @return the facet name
	 */
	public String getName() {
		return facetName;
	}

	/**
	 * Set the counting list name to use for this facet.
	 * 
	 * @param countingListName the new counting list name
	 */
	public void setCountingListName(String countingListName) {
		this.countingListName = countingListName;
	}

	/**
	 * Get the counting list name to use for this facet.
	 * 
	 * @return the counting list name
	 */
	public String getCountingListName() {
		return countingListName;
	}

	/**
	 * Set the CountingListDefinition to use for this facet.
	 * Sets the name as well if non-null.
	 * 
	 * @param countingListDefinition
	 */	
	public void setCountingList(CountingListDefinition countingListDefinition) {
		this.countingListDefinition = countingListDefinition;
		if (countingListDefinition != null) {
			// A null argument clears the object but keeps the old name, so the configuration can
			// relink this facet by name later.
			countingListName = countingListDefinition.getCountingListName();
		}
	}
	
	/**
	 * Get the CountingListDefinition to use for this facet.
	 * 
	 * @return the CLD
	 */	
	public CountingListDefinition getCountingList() {
		return countingListDefinition;
	}
		
	/**
	 * Set the flag to include correlation information for this facet. By default
	 * this is false.
	 * 
	 * @param calcCorr
	 */
	public void setCalcCorrelation(boolean calcCorr) {
		this.calcCorrelation = calcCorr;
	}

	/**
	 * Get the flag to include correlation information for this facet.
	 * 
	 * @return
	 */
	public boolean getCalcCorrelation() {
		return calcCorrelation;
	}

	/**
	 * Set the hierarchy depth to count. Effectively is a look from the root
	 * of a hierarchical category and a node at depth {@code numDepth} results
     * in all descendant nodes being counted. If numDepth is 0 then
	 * only the root nodes themselves, or hits to root nodes, are counted.
	 * 
	 * This depth value cuts off counting at some level of the hierarchy.
	 * 
	 * Set to {@link #DEPTH_ALL} to enable counting all levels. The default
	 * value for this is {@link #DEFAULT_COUNT_DEPTH}.
	 * 
	 * @param countDepth
	 */
	public void setCountDepth(int countDepth) {
		this.countDepth = countDepth;
	}

	/**
	 * Get the hierarchy depth to count.
	 * 
	 * @return
	 */
	public int getCountDepth() {
		return countDepth;
	}

	protected String facetName;
	protected String countingListName;
	protected CountingListDefinition countingListDefinition;
	protected boolean calcCorrelation;
	protected int countDepth = DEPTH_ALL;
	protected boolean indexedLowerCase;
	
	/**
	 * Sets the number of items to return for this facet.
	 * 
	 * Set to {@link #ALL_RESULTS} to disable this.
	 * 
	 * The actual value used is returned from {@link #getNumResults()}.
	 * 
	 * @param numResults
	 */
	public void setNumResults(int numResults) {
		this.numResults = numResults;
	}
	
	/**
	 * Get the number of items desired for this facet.
	 * 
	 * @return
	 */
	public int getNumResults() {
		return numResults;
	}
	
	/**
	 * Sets the number of items to cache when caching facets.
	 * 
	 * The actual value used is returned from {@link #getNumResultsToCache()}.
	 * 
	 * @param cacheResults
	 */
	public void setNumResultsToCache(int cacheResults) {
		this.numResultsToCache = cacheResults;
	}
	
	/**
	 * Get the number of items to cache when caching facets
	 * 
	 * @return
	 */
	public int getNumResultsToCache() {
		return numResultsToCache;
	}
	

	/**
	 * Set to true if the indexed field is to be converted to lower case during analysis.
	 * @param yesno configuration flag
	 */
	public void setIndexedLowerCase(boolean yesno) {
		indexedLowerCase = yesno;
	}
	
	public boolean isIndexedLowerCase() {
		return indexedLowerCase;
	}
	
	/**
	 * Available ways to sort facet entries.
	 */
	public enum SortBy {
		NONE,
		COUNT,
		RELEVANCE,
	};
	
	/**
	 * Set the attribute to sort by.
	 * 
	 * @param sortBy
	 */
	public void setSortBy(SortBy sortBy) {
		this.sortBy = sortBy;
	}
	
	/**
	 * Get the attribute to sort by.
	 * 
	 * @return
	 */
	public SortBy getSortBy() {
		return sortBy;
	}
	
	protected SortBy sortBy = DEFAULT_SORT_BY;
	
	/**
	 * Sets the size of the sample to use.
	 * This is used only if we are indicated to sample
	 * 
	 * @param sampleSize
	 */
	public void setSampleSize(int sampleSize) {
		this.sampleSize = sampleSize;
	}
	
	/**
	 * Gets the size of the sample to use.
	 * 
	 * @return
	 */
	public int getSampleSize() {
		return sampleSize;
	}

	protected int sampleSize = 1000;
	protected boolean isSampling;

	/**
	 * Sets whether to sample or not.
	 * 
	 * @param sampling
	 */
	public void setIsSampling(boolean sampling) {
		isSampling = sampling;
	}
	
	/**
	 * Gets whether to sample or not.  By default this is FALSE.
	 * If true, then sampling can still only occur if {@link #isSamplingAllowed()} is true.
	 * @return
	 */
	public boolean getIsSampling() {
		return isSampling;
	}

	/**
	 * Set to indicate if sampling is enabled for a specific facet.
	 * If set to true this facet can be sampled but only if {@link #setIsSampling}
	 * is set to true AND {@link #isSamplingAllowed} is also true.
	 * 
	 * The default is true for this parameter but sampling is still
	 * disabled if {@link #getNumResults()} returns {@link #ALL_RESULTS}.
	 * 
	 * @param yesno
	 */
	public void setSamplingAllowed(boolean yesno) {
		samplingAllowed = yesno;
	}
	
	/**
	 * Indicates whether sampling is possible or not for a specific facet.
	 * Sampling is only possible if sampling is allowed AND
	 * {@link #getNumResults()} is NOT {@link #ALL_RESULTS}.
	 *
	 * Additionally, sampling is not possible if the counting list is not of the
	 * flat hierarchy type or results to return(numResults) is > 10.
	 *
	 * @return
	 */
	public boolean isSamplingAllowed() {
		// Sampling needs all four conditions: the flag set, a bounded result count, either no
		// counting list or a flat hierarchy one, and at most 10 results. For example, numResults
		// 10 with no list gives true, while 11 or ALL_RESULTS gives false. The isSampling flag is
		// not consulted here.
		if (samplingAllowed && (numResults != ALL_RESULTS)) {

			// only the flat hierarchy counter type can be sampled
			if ((countingListDefinition != null) &&
				(countingListDefinition.getCounterType() != CountingListDefinition.CounterType.FLAT_HIERARCHY)) {
				return false;
			}

			// no sampling when asking for more than the top 10
			if (numResults > 10) {
				return false;
			}
			
			return true;
		}

		return false;
	}
	
	protected boolean samplingAllowed = true;
	
	public CountingListDefinition.CounterType getCounterType() {
		// Requires a counting list to be attached; with none set this dereferences null.
		return countingListDefinition.getCounterType();
	}

	/**
	 * Get the cutoff value in terms of the "numResults" field of the search request.
	 * 
	 * @return facet counting cutoff
	 */
	public int getNumResultsCountingCutoff() {
		return numResultsCountingCutoff;
	}

	/**
	 * Set the cutoff value in terms of the "numResults" field of the search request.
	 * 
	 * @param newCutoff
	 */
	public void setNumResultsCountingCutoff(int newCutoff) {
		numResultsCountingCutoff = newCutoff;
	}
	
	/**
	 * Alternate name to display rather than the actual name of the facet.
	 * 
	 * @return
	 */
	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Sets the alternate name to display rather than
	 * the actual name of the facet.
	 * 
	 * @param newDisplayName
	 */
	public void setDisplayName(String newDisplayName) {
		this.displayName = newDisplayName;
	}

	// clone with new name
	public FacetDefinition clone(String newFacetName) {
		FacetDefinition ret = null;
		try {
			ret = clone();
		} catch (CloneNotSupportedException e) {
			// ignore for now
		}
		// Only the name differs from the source; every other setting comes across as in the copy
		// constructor, including the shared counting list.
		ret.facetName = newFacetName;
		return ret;
	}
	
	/**
	 * Returns the filter type.
	 * If not set, the type is {@link FilterType#None}.
	 * @return
	 */
	public FilterType getFilterType() {
		// Callers never get null here, even after setFilterType(null) or after storing a null
		// result from shortNameOf.
		return filterType != null ? filterType : FilterType.None;
	}
	
	/**
	 * Set the filter type.
	 * 
	 * @param filterType
	 */
	public void setFilterType(FilterType filterType) {
		this.filterType = filterType;
	}
	
	public enum FilterType {
		None		("none"), //$NON-NLS-1$
		Exclusive	("exclusive"), //$NON-NLS-1$
		Inclusive	("inclusive"); //$NON-NLS-1$
		
		private FilterType(String shortName) {
			this.shortName = shortName;
		}
		
		public String getShortName() {
			return shortName;
		}
		
		/**
		 * Matching is exact and case-sensitive. An unknown or null name yields null rather than an
		 * exception.
		 */
		public static FilterType shortNameOf(String shortName) {
			for (FilterType f : FilterType.values()) {
				if (f.shortName.equals(shortName)) {
					return f;
				}
			}
			
			return null;
		}
		
		private String shortName;
	}
	
	/**
	 * Returns the name of 'source' or parent facet of this facet.
	 * This can be null.
	 * @return
	 */
	public String getSourceFacetName() {
		return sourceName;
	}
	
	/**
	 * Set the name of the source facet.
	 * @param name
	 */
	public void setSourceFacetName(String name) {
		this.sourceName = name;
	}
	
	/**
	 * Get all properties that this facet has.
	 * @return
	 */
	public Properties getProperties() {
		// Returns the live table, so changes made through it alter this definition.
		return properties;
	}

	@Override
	public FacetDefinition clone() throws CloneNotSupportedException {
		// This is built through the copy constructor rather than Object.clone, so this
		// implementation never throws CloneNotSupportedException.
		return new FacetDefinition(this);
	}
}
