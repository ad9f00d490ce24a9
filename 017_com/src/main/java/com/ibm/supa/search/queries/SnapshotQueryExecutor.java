/*
 * Search executor whose root query comes from the results of an earlier search snapshot instead of
 * the query text; the snapshot attached to the query is resolved against each collection wrapper
 * in turn.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchSnapshot;
import com.ibm.supa.search.SearchUtils;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;

import java.io.IOException;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;

public class SnapshotQueryExecutor extends TextQueryExecutor 
{
	private static class Executor extends TextQueryExecutor.Executor
	{
		 public Executor(SupaQuery query,ResultsProcessor processor, SearchWrapper[] wrappers) throws SiapiException
		 {
			 super(query,processor,wrappers);
			 
		 }

		@Override
		ExtSpanQuery buildRootQuery(SearchWrapper wrapper) throws ExtendedException, SiapiException, IOException 
		{
			// Stays null when the query carries no snapshot, and null is then passed to
			// buildQueryFromSnapshotResults.
			SearchSnapshot.Results prevResults = null;
			
			if(query.getSearchSnapshot() != null)
			{
				prevResults = SearchUtils.getPrevResults(query.getSearchSnapshot(),wrapper); 
			}
			
		    return super.buildQueryFromSnapshotResults(prevResults);
		}
		
		
	}

	@Override
	protected BaseQueryExecutor.BaseExecutor createBaseExecutor(SupaQuery query, ResultsProcessor processor,SearchWrapper[] wrappers) throws SiapiException 
	{
		return new Executor(query,processor,wrappers);
	}
	
}
