/*
 * Runs one query through several weighted delegate executors at once and merges their answers into
 * a single result set. setSubExecutors turns each weight into a Double, and createBaseExecutor
 * passes that map to a new Executor. The Executor copies the query for each delegate, runs the
 * copies as futures on the shared search pool and records each copy in the combined query's
 * subQueries map. After waiting on every future it sums the sizes and counts, fills the merged
 * arrays from the back, scales each delegate's scores by its weight and sorts the main results by
 * descending score. Span results that the sub-queries left in their snapshots are then pooled per
 * collection into the outer query's snapshot.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.search.ResultImpl;
import com.ibm.es.nuvo.search.ResultSetImpl;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.SpellCorrection;
import com.ibm.es.nuvo.api.search.SynonymExpansion;
import com.ibm.supa.common.SUPAUtils;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.QueryExecutor;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchSnapshot;
import com.ibm.supa.search.SearchUtils;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SpanResultImpl;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.SupaResultSet;
import com.ibm.supa.search.SupaQueryImpl;
import com.ibm.supa.search.spans.SpanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

public class CombinedQueryExecutor extends BaseQueryExecutor{
	/**
	 * Weight per delegate. Every value is a Double once setSubExecutors has run, and this same map
	 * object is handed to each Executor.
	 */
	private Map<QueryExecutor, Double> subExecutors;

	/**
	 * Query type made by this executor. subQueries holds the per-delegate copy of the query, so
	 * span results can be read back from each copy's snapshot after execution.
	 */
	private class CombinedQuery extends SupaQueryImpl{
		private Map<QueryExecutor, SupaQuery> subQueries;
		public CombinedQuery(String... collectionIds) throws SiapiException, ExtendedException {
			super(collectionIds);
			// Concurrent because the delegate tasks put into it from pool threads, while the
			// calling thread reads it afterwards.
			subQueries = new ConcurrentHashMap<QueryExecutor, SupaQuery>();
		}
	}
	
	private static class Executor extends BaseQueryExecutor.BaseExecutor{
		/**
		 * Sorts by descending score because o2 is compared to o1, so a result scoring 0.9 comes
		 * before one scoring 0.4.
		 */
		private static final Comparator<Result> SCORE_COMPARATOR = new Comparator<Result>() {
            public int compare(Result o1, Result o2) {
                return Double.compare(o2.getScore(), o1.getScore());
            }
        };
        private final CombinedQuery cQuery;

        private final Map<QueryExecutor, Double> delegates;
		public Executor(SupaQuery query, ResultsProcessor processor,SearchWrapper[] wrappers, Map<QueryExecutor, Double> delegates) throws SiapiException {
			super(query, processor, wrappers);
			// The query must be a CombinedQuery, as built by subCreateQuery or subParse. Any other
			// type fails here with ClassCastException.
			this.cQuery = CombinedQuery.class.cast(query);
			this.delegates = delegates;
			
		}
		protected ResultSet subExecute() throws SiapiException{
			Map<ResultSet, Double> subResults = new HashMap<ResultSet, Double>();
			Map<FutureTask<ResultSet>, Double> tasks = new HashMap<FutureTask<ResultSet>, Double>();
			for(final QueryExecutor queryExec : delegates.keySet()){
				FutureTask<ResultSet> task = new FutureTask<ResultSet>(new Callable<ResultSet>(){
					public ResultSet call() throws Exception {
						// Each task copies the query for its own delegate, so no two delegates
						// share one query object.
						SupaQuery subQuery = QueryUtils.copy(query, queryExec);
						cQuery.subQueries.put(queryExec, subQuery);
						return queryExec.execute(subQuery, processor, wrappers);
					}
				});
				// Every task is submitted before any is awaited, so the delegates run in parallel.
				SearchUtils.SEARCH_EXECUTOR.submit(task);
				tasks.put(task, delegates.get(queryExec));
			}
			int numResults = 0;
			int numPredef = 0;
			int numSpell = 0;
			int numSyns = 0;
			int numAvail = 0;
			int totalResults = 0;
			boolean truncated = false;
			// Timing starts after submission, so evalTime covers only waiting for and tallying the
			// sub-results.
			long startTime = System.currentTimeMillis();
			for (Map.Entry<FutureTask<ResultSet>, Double> taskEntry : tasks.entrySet()) {
	            try{
	                // A delegate that throws or returns null drops out of every count and of the
	                // merge. Its exception is only printed.
	                ResultSet resultSet = SUPAUtils.completeTask(taskEntry.getKey());
	                if(resultSet == null){
	                    continue;
	                }
	                numResults += length(resultSet.getResults());
	                numPredef += length(resultSet.getPredefinedResults());
	                numSpell += length(resultSet.getSpellCorrections());
	                numSyns += length(resultSet.getSynonymExpansions());
	                numAvail += resultSet.getAvailableNumberOfResults();
	                totalResults += resultSet.getEstimatedNumberOfResults();
	                truncated |= resultSet.isEvaluationTruncated();
	                subResults.put(resultSet, taskEntry.getValue());
	            }catch(Exception e){
	                e.printStackTrace();
	            }
	        }
			long evalTime = System.currentTimeMillis() - startTime;
			
			// Arrays are sized to the totals gathered above and stay null when a total is zero, so
			// the merged set carries null rather than an empty array.
			ResultImpl[] results = numResults > 0 ? new ResultImpl[numResults] : null;
            ResultImpl[] predefs = numPredef > 0 ? new ResultImpl[numPredef] : null;
            SpellCorrection[] spell = numSpell > 0 ? new SpellCorrection[numSpell] : null;
            SynonymExpansion[] syns = numSyns > 0 ? new SynonymExpansion[numSyns] : null;
            HashSet<String> queriedFieldSet = new HashSet<String>();
            for(Map.Entry<ResultSet, Double> entry : subResults.entrySet()){
            	ResultSet resultSet = entry.getKey();
            	// From here on, the counters act as write cursors that move down from the end.
            	// Example: with a total of 5 from sets of 3 and 2 met in that order, the first
            	// copy fills slots 2 to 4 and leaves numResults at 2. The second copy fills slots
            	// 0 and 1 and leaves it at 0.
            	numResults = copyToEnd(resultSet.getResults(),results, numResults);
            	numPredef = copyToEnd(resultSet.getPredefinedResults(),predefs, numPredef);
            	// This must follow copyToEnd, because the new cursor is the first slot of the
            	// block just copied, so only that delegate's results get its weight.
            	rescore(results, numResults, length(resultSet.getResults()), entry.getValue());
            	rescore(predefs, numPredef, length(resultSet.getPredefinedResults()), entry.getValue());
                numSpell = copyToEnd(resultSet.getSpellCorrections(), spell, numSpell);
                numSyns = copyToEnd(resultSet.getSynonymExpansions(), syns, numSyns);
                // Queried fields come only from ResultSetImpl instances, and the set removes
                // duplicates across delegates.
                if(resultSet instanceof ResultSetImpl){
                	ResultSetImpl resSet = (ResultSetImpl)resultSet;
                	if(resSet.getQueriedFields()!=null)
                		for(String field : resSet.getQueriedFields())
                			queriedFieldSet.add(field);
                }
            }
            // Only the main results are sorted. Predefined results, spelling corrections and
            // synonyms stay in merge order.
            if(results != null){
            	Arrays.sort(results, SCORE_COMPARATOR);
            }
            // Add the list of queried fields.
            String[] queriedFields = queriedFieldSet.toArray(new String[queriedFieldSet.size()]);
            
            // Merge the sub-queries' span results into the search snapshot.
            SearchSnapshot searchSnapshot = query.getSearchSnapshot();
            // Skipped when the outer query has no snapshot. For each wrapper's collection, the
            // span results of every recorded sub-query are pooled, ordered by position and stored
            // with that wrapper's index version.
            if(searchSnapshot!=null){
            	for(SearchWrapper wrapper : wrappers){
            		ArrayList<SpanResult> spanResults = new ArrayList<SpanResult>();
            		for(QueryExecutor queryExec : delegates.keySet()){
            			SupaQuery subQuery = cQuery.subQueries.get(queryExec);
            			if(subQuery == null)
            				continue;
            			SearchSnapshot snapshot = subQuery.getSearchSnapshot();
            			SearchSnapshot.Results subResult = snapshot.getResults(wrapper.getCollectionId());
            			if(subResult!=null && subResult.getSpanResults()!=null)
            				spanResults.addAll(subResult.getSpanResults());
            		}
            		Collections.sort(spanResults, SpanResult.POSITION_COMPARATOR);
            		searchSnapshot.setResults(wrapper.getCollectionId(), spanResults, wrapper.getIndexVersion());
            	}
            }
			
            return new SupaResultSet(results, predefs, null, syns, spell, 
                    evalTime, numAvail, totalResults, queriedFields, 
                    truncated);
		}
		
		private <T> int length(T[] array){
			return array == null ? 0 : array.length;
		}
		/**
		 * Places src so that it ends just before index end and returns the new, lower end. A null
		 * or empty src leaves dest and end unchanged, and the summed totals give dest enough room.
		 */
		private <T> int copyToEnd(T[] src, T[] dest, int end){
			if(src!=null && src.length > 0){
				System.arraycopy(src, 0, dest, end - src.length, src.length);
				end-=src.length;
			}
			return end;
		}
		/**
		 * Multiplies the scores in results[off] through results[off+length-1] by factor, and also
		 * scales the span score of span results. Example: factor 0.5 turns a score of 0.8 into
		 * 0.4.
		 */
		private void rescore(Result[] results, int off, int length, double factor){
			for(int i=off; i<off+length; i++){
				if(results[i] instanceof ResultImpl)
					((ResultImpl)results[i]).setScore(factor * results[i].getScore());
				if(results[i] instanceof SpanResultImpl){
				    SpanResultImpl spanResult = (SpanResultImpl)results[i];
				    spanResult.setSpanScore(factor * spanResult.getSpanScore());
				}
			}
		}
		
	}
	
	public Map<QueryExecutor, Double> getSubExecutors() {
		return subExecutors;
	}
	/**
	 * Takes a raw map, such as one filled from configuration, and converts its values in place
	 * before keeping it.
	 */
	@SuppressWarnings("unchecked")
	public void setSubExecutors(Map subExecutors) {
		ensureValueTypes(subExecutors);
		this.subExecutors = subExecutors;
	}
	/**
	 * Values that are not Double are replaced by parsing their text, so "0.5" becomes 0.5 and
	 * Integer 2 becomes 2.0. Text that is not a number throws NumberFormatException.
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
	@Override
	protected SupaQuery subCreateQuery(String[] collectionIds)
			throws SiapiException, ExtendedException {
		return new CombinedQuery(collectionIds);
	}
	@Override
	protected SupaQuery subParse(String[] collectionIds, String queryString)
			throws SiapiException, ExtendedException {
		// The text is stored unparsed on a new CombinedQuery.
		SupaQuery result = subCreateQuery(collectionIds);
		result.setText(queryString);
		return result;
	}
	public Class<? extends SupaQuery> getQueryClass() {
		return CombinedQuery.class;
	}

}
