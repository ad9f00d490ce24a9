/*
 * Folds several weighted delegate executors into one span query, which the inherited text executor
 * then evaluates, instead of running the delegates one by one. For each delegate, buildRootQuery
 * copies the query and gives the copy a new snapshot tied to that delegate. It turns the
 * snapshot's results for the wrapper into a span query, weights it by the delegate's value and ORs
 * all the clauses together.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.QueryExecutor;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchSnapshot;
import com.ibm.supa.search.SearchSnapshotImpl;
import com.ibm.supa.search.SearchUtils;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;

import java.io.IOException;
import java.util.Map;

import org.apache.lucene.search.spans.extended.ExtSpanOrQuery;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;

public class CombinedQueryExecutor2 extends TextQueryExecutor{
	private Map<QueryExecutor, Double> subExecutors;
	private static class Executor extends TextQueryExecutor.Executor{
		private final Map<QueryExecutor, Double> delegates;
		public Executor(SupaQuery query, ResultsProcessor processor,SearchWrapper[] wrappers, Map<QueryExecutor, Double> delegates) throws SiapiException {
			super(query, processor, wrappers);
			this.delegates = delegates;
		}
		@Override
		ExtSpanQuery buildRootQuery(SearchWrapper wrapper)
				throws ExtendedException, SiapiException, IOException {
			ExtSpanQuery[] clauses = new ExtSpanQuery[delegates.size()];
			int i=0;
			for(Map.Entry<QueryExecutor, Double> entry : delegates.entrySet()){
				QueryExecutor queryExec = entry.getKey();
				// The local query declared below shadows the field only from its declaration
				// onwards, so every copy is made from the executor's own query.
				SupaQuery queryCopy = QueryUtils.copy(query, queryExec);
				SearchSnapshot snapshot = queryCopy.getSearchSnapshot();
				SearchSnapshotImpl nextSnapshot;
				// Without an earlier snapshot the new one starts fresh. Otherwise it keeps the old
				// snapshot's association and its previous snapshot, so the chain of queries
				// carries over.
				if(snapshot ==  null)
					nextSnapshot = new SearchSnapshotImpl(queryCopy, queryExec);
				else
					nextSnapshot = new SearchSnapshotImpl(queryCopy, queryExec, snapshot.getAssociationToPreviousQuery(), snapshot.getPreviousSnapshot());
				queryCopy.setSearchSnapshot(nextSnapshot);
				ExtSpanQuery query = super.buildQueryFromSnapshotResults(SearchUtils.getResults(wrapper, nextSnapshot));
				// Scales this delegate's clause by its weight before it joins the OR.
				super.addWeighting(query, entry.getValue());
				clauses[i++] = query;
			}
			return new ExtSpanOrQuery(clauses);
		}
		
		
	}
	
	public Map<QueryExecutor, Double> getSubExecutors() {
		return subExecutors;
	}
	@SuppressWarnings("unchecked")
	public void setSubExecutors(Map subExecutors) {
		ensureValueTypes(subExecutors);
		this.subExecutors = subExecutors;
	}
	/**
	 * Non-Double values are replaced by parsing their text, so "2" becomes 2.0.
	 */
	private void ensureValueTypes(Map<Object, Object> subExecutors){
		for(Map.Entry entry : subExecutors.entrySet()){
			if(!Double.class.equals(entry.getValue().getClass())){
				entry.setValue(Double.parseDouble(entry.getValue().toString()));
			}
		}
	}
	@Override
	protected BaseExecutor createBaseExecutor(SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers ) throws SiapiException {
		return new Executor(query, processor, wrappers, subExecutors);
	}

}
