package com.ibm.supa.search.filter;

import com.ibm.es.nuvo.common.ExtendedException;

import org.apache.lucene.search.ScoreDoc;

/**
 * Implementations narrow a Lucene result array. Callers rely on a non-null return, so an empty
 * array means nothing passed the filter.
 */
public interface ResultFilter {

	/**
	 *
	 * @param scoreDocs - the actual results from Lucene
	 * @param firstRequestedResult - zero-based starting point of the requested range of results
	 * @param numRequestedResults - number of results in the requested range.
	 * @return a filtered set of ScoreDocs.  This should be a subset of the array passed as 
	 *         scoreDocs.  A ScoreDoc array should be returned, even if it is empty.
	 * @throws ExtendedException - Thrown for any number of reasons.
	 */
	ScoreDoc[] filter(ScoreDoc[] scoreDocs,		
					  int firstRequestedResult,
					  int numRequestedResults) throws ExtendedException;
	
}
