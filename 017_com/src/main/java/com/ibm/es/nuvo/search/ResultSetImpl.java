package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.SpellCorrection;
import com.ibm.es.nuvo.api.search.SynonymExpansion;
import com.ibm.es.nuvo.facet.FacetNode;

/**
 * Represents a set of results to a given query.
 */
public class ResultSetImpl extends AsynchronousResultSet implements ResultSet {

	/**
	 * This result set holds results that were fetched up front. The ranged and facet-info lookups
	 * of the asynchronous parent are refused here.
	 */
	private static final String copyright = "Contoso Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Contoso Ltd. 2006, 2008. "
		+ "All Rights Reserved."
		+ "The source code for this program is not published or "
		+ "otherwise divested of its trade secrets, irrespective "
		+ "of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Changing this value makes previously serialized result sets unreadable.
	 */
	private static final long serialVersionUID = -774663155339826434L;
	
	private Result[] results;
	private FacetNode[] facetResults;
	        
	/**
	 * Construct a result set. This result set is to contain
	 * results, starting from the first result and extending to the last result.
	 * The total number of results for the query is given by expectedNumberOfResults.
	 */
	public ResultSetImpl (
			final Result[] results,
			final Result[] hits,
			final SynonymExpansion[] expandedTerms,
			final SpellCorrection[] corrections,
			final long expectedNumberOfResults,
			final int timeTaken,
			final int firstResult,
			final int lastResult,
            final String[] summarizationTerms,
            boolean disallowUnprocessedErrors) {
		// The hits go to the superclass. The results array is kept separately, and it is what
		// getResults returns.
		super(hits, expandedTerms, corrections, summarizationTerms, expectedNumberOfResults,
				timeTaken, firstResult, lastResult, disallowUnprocessedErrors, null);
		this.results = results;
	}

    /*package*/ ResultSetImpl (String queryParsedNodeCacheKey) {
        super(queryParsedNodeCacheKey);
    }
        
    @Override
    public Result[] getResults() {
        return results;
    }
    
    /**
     * Retrieves the facet nodes for this result set, null if none were set.
     */
    public FacetNode[] getFacets () {
        return facetResults;
    }

    /**
     * Set the facet results, this may be empty.
     */
    /*package*/ void setFacets (FacetNode[] facetNodes) {
        this.facetResults = facetNodes;
    }
    

    
	/**
	 * Replaces the results held by this result set.
	 */
    @Override
	/*package*/ void setResults (Result[] results) {
		this.results = results;
	}
	
    public FacetNode[] getFacets (FacetParameterInfo.FacetInfo facetsToReturn) {
        // Callers holding this type must use getFacets() instead.
        throw new UnsupportedOperationException("Only AsynchronousResultSet supports this asynchronous method.");
    }
    
    @Override
    public Result[] getResults(int start, int end) {
    	throw new UnsupportedOperationException("Only AsynchronousResultSet supports this asynchronous method.");
    }
    
	@Override
	/*package*/ void freeResources () {
		// This clears the inherited search state but keeps results and facets, so they remain
		// readable after release.
		hits = null;
		topDocs = null;
		parsedQuery  = null;
		query = null;
	}
}
