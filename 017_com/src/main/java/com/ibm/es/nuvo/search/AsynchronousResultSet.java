/*
 * Holds the state of a search whose results and facets are computed on demand rather than stored.
 * getResults and getFacets each borrow a SearchableImpl from the SearchServiceImpl pool for the
 * collection, pass this object to it, and return the searchable in a finally block. The searchable
 * reads and fills the hits, top docs, parsed query, tag facets and facet cache kept here through
 * the package-private setters and getters. abort raises a flag that computing code can test
 * through AbortState.checkAborted, and close drops the large per-query references.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.SpellCorrection;
import com.ibm.es.nuvo.api.search.SynonymExpansion;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.facet.FacetNode;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.search.asynchronous.AsynchronousOperation;
import com.ibm.es.nuvo.search.query.lucene.ParsedQuery;

import org.apache.lucene.search.TopDocs;

public class AsynchronousResultSet extends BaseResultSetImpl implements
		ResultSet, AsynchronousOperation {

	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	protected DocIdSet hits;

	protected TopDocs topDocs;

	protected ParsedQuery parsedQuery;

	protected Query query;

	private int availableResults;

	private int totalGroupResults;

	private String[] queriedFields;

	private FacetNode tagFacetNodes;

	/**
	 * Set only by the single-argument constructor; it names the collection whose searchable
	 * getResults and getFacets borrow.
	 */
	private String collectionId;

	private FacetCache facetCache = null;

	/**
	 * Shared between abort, which sets the flag, and computing code that calls checkAborted.
	 */
	AbortState abortStateObject = new AbortState();

	public AsynchronousResultSet(Result[] predefinedResults,
			SynonymExpansion[] synonymExpansions,
			SpellCorrection[] spellCorrections, String[] queriedFields,
			long evaluationTime, int availableResults, int totalResults,
			int totalGroupResults, boolean isTruncated, DocIdSet hits) {
		super(predefinedResults, synonymExpansions, spellCorrections,
				evaluationTime, totalResults, isTruncated);
		this.hits = hits;
		this.totalGroupResults = totalGroupResults;
		this.queriedFields = queriedFields;
		this.availableResults = availableResults;
	}

	/**
	 * A RuntimeException, so checkAborted can throw it without any checked exception declared
	 * along the call path.
	 */
	public static class AbortException extends RuntimeException {
		private static final long serialVersionUID = 6680775885931124791L;
	}

	public static class AbortState {

		private boolean abortFlag = false;

		/**
		 * Throws on every call once abort has run; nothing in this class resets the flag.
		 */
		public void checkAborted() {
			if (abortFlag == true)
				throw new AbortException();
		}
	}

	@Override
	public Result[] getResults(int startRank, int numberOfResults)
			throws ExtendedException {
		SearchableImpl searchable = null;
		SearchServiceImpl serviceInstance = SearchServiceImpl.getInstance();
		try {
			searchable = (SearchableImpl) serviceInstance
					.getSearchable(null, collectionId);
			// Ranks are interpreted by computeResults; this method only manages borrowing and
			// returning the searchable.
			return searchable.computeResults(this, startRank, numberOfResults);
		} catch (ExtendedException ee) {
			throw ee;
		} finally {
			// The searchable goes back to the pool even when computeResults throws; null means
			// getSearchable itself failed.
			if (searchable != null)
				serviceInstance.putSearchable(searchable);
		}

	}

	@Override
	public FacetNode[] getFacets(FacetParameterInfo facetInfo)
			throws ExtendedException {
		SearchableImpl searchable = null;
		SearchServiceImpl serviceInstance = SearchServiceImpl.getInstance();
		FacetNode[] facetArray;
		try {
			searchable = (SearchableImpl) serviceInstance
					.getSearchable(null, collectionId);
			// Counting runs before labeling; both steps receive this result set and the same
			// facetInfo.
			searchable.doFacetCounting(this, facetInfo);
			facetArray = null;
			facetArray = searchable.setLabels(facetInfo, this);
			return facetArray;
		} catch (Exception e) {
			// Every exception from either step, including an ExtendedException, is printed and
			// rewrapped as a TaxonomyIndexerException with the I0027E.TAXONOMY_INTERNAL_ERROR
			// message.
			e.printStackTrace();
			Message message = new Message("I0027E.TAXONOMY_INTERNAL_ERROR");
			throw new TaxonomyIndexerException(message, e);
		} finally {
			if (searchable != null)
				serviceInstance.putSearchable(searchable);
		}
	}

	/**
	 * The implicit super() call runs the package-private BaseResultSetImpl constructor, so counts,
	 * hits and the message list stay at their defaults until the setters fill them.
	 */
	public AsynchronousResultSet(String collectionId) {
		this.collectionId = collectionId;
	}

	@Override
	public int getAvailableNumberOfResults() {
		return availableResults;
	}

	@Override
	public int getTotalGroupResults() {
		return totalGroupResults;
	}

	@Override
	public Result[] getResults() {
		// This class keeps no result array; callers must use the ranged getResults(int, int).
		throw new UnsupportedOperationException(
				"Only ResultSetImpl supports this synchronous method.");
	}

	void setResults(Result[] results) {
		throw new UnsupportedOperationException(
				"Only ResultSetImpl supports this synchronous method.");
	}

	@Override
	public String[] getQueriedFields() {
		return this.queriedFields;
	}

	void setHits(DocIdSet hits) {
		this.hits = hits;
	}

	void setAvailableResults(int availableResults) {
		this.availableResults = availableResults;

	}

	void setTotalGroupResults(int totalGroupResults) {
		this.totalGroupResults = totalGroupResults;
	}

	void setQueriedFields(String[] queriedFields) {
		this.queriedFields = queriedFields;
	}

	TopDocs getTopDocs() {
		return topDocs;
	}

	void setTopDocs(TopDocs topDocs) {
		this.topDocs = topDocs;
	}

	ParsedQuery getParsedQuery() {
		return parsedQuery;
	}

	void setParsedQuery(ParsedQuery parsedQuery) {
		this.parsedQuery = parsedQuery;
	}

	Query getQuery() {
		return query;
	}

	void setQuery(Query query) {
		this.query = query;
	}

	void freeResources() {
	}

	DocIdSet getHits() {
		return hits;
	}

	FacetNode getTagFacetNodes() {
		return tagFacetNodes;
	}

	void setTagFacetNodes(FacetNode tfNodes) {
		this.tagFacetNodes = tfNodes;
	}

	@Override
	public void abort() {
		// Takes effect only where computing code calls checkAborted on abortStateObject.
		abortStateObject.abortFlag = true;
	}

	@Override
	public void close() {
		// Releases the references to hits, parsed query, queried fields, top docs and tag facets;
		// query, collectionId and facetCache stay set.
		this.hits = null;
		this.parsedQuery = null;
		this.queriedFields = null;
		this.topDocs = null;

		this.tagFacetNodes = null;
	}

	@Override
	public float getProgress() {

		// Always 0.0; no progress is tracked.
		return 0.0f;
	}

	public FacetCache getFacetCache() {
		return facetCache;
	}

	public void setFacetCache(FacetCache facetCache) {
		this.facetCache = facetCache;
	}

	/**
	 * Returns the available count cached for facetPath, or 0 when no cache has been set or the
	 * path has no entry; e.g. an entry with 12 available results gives 12.
	 */
	public int availableFacets(String facetPath) {
		if (facetCache == null)
			return 0;
		FacetCache.FacetCacheEntry facetCacheEntry = facetCache.getEntry(facetPath);
		if (facetCacheEntry == null)
			return 0;
		return facetCacheEntry.getNumAvailableResults();
	}

}
