/*
 * Runs a search in two stages: a document-level subquery through docLevelExecutor, whose search
 * snapshot then seeds the snapshot of a result-level query run through resultExecutor, and the
 * second stage's results are repackaged as a SupaResultSet. The enclosing instance holds both
 * executors, the per-collection cap for the first stage, and the last document and result
 * snapshots together with the cache keys they were built for. Each call to createBaseExecutor
 * yields an inner Executor that reads those four fields under the instance lock, skips a stage
 * whose key matches, and writes fresh values back after each stage it runs. Both executors must be
 * set before any query executes.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.search.ResultSetImpl;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.supa.search.AssociatedQueryState;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.QueryExecutor;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchSnapshot;
import com.ibm.supa.search.SearchSnapshotImpl;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.SupaResultSet;
import com.ibm.supa.search.SupaQueryImpl;

/**
 * A piped query executor that relies on a subquery.
 *
 */
public class PipedQueryExecutor2 extends BaseQueryExecutor {

    /**
     * BaseExecutor implementation for the {@link PipedQueryExecutor2}
     *
     */
    private class Executor extends BaseExecutor {

        /**
         * @param query
         * @param processor
         * @param wrappers
         * @throws SiapiException if such an exception is encountered
         */
        public Executor(SupaQuery query, ResultsProcessor processor,
                SearchWrapper[] wrappers) throws SiapiException {
            super(query, processor, wrappers);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected ResultSet subExecute() throws SiapiException {
            // The snapshot and key pairs are copied inside one synchronized block so each snapshot
            // is read together with the key it was stored with; the volatile fields alone would
            // not keep the pair consistent.
            SearchSnapshot prevResultSnapshot, prevDocSnapshot;
            String prevResultQueryText, prevDocQueryText;
            synchronized (PipedQueryExecutor2.this) {
                prevResultSnapshot = lastResultSnapshot;
                prevDocSnapshot = lastDocSnapshot;
                prevResultQueryText = lastResultQueryText;
                prevDocQueryText = lastDocQueryText;
            }

            // Returned as the queried fields both on the empty early return and when the result
            // set is not a ResultSetImpl.
            String[] queriedFields = new String[0];
            // The key is computed once and serves both as the cache check for the two stages and
            // as the value stored with each new snapshot.
            String queryKey = PipedQueryExecutor.cacheKey(query.getText(), wrappers);
            // The document-level subquery is skipped only when a cached doc snapshot exists and
            // the query text is non-null and, with the collections and index versions, equal to
            // those that snapshot was built for. A null query text always reruns it.
            if (prevDocSnapshot == null || query.getText() == null || !queryKey.equals(prevDocQueryText)) {
                // Copying through docLevelExecutor gives a query of that executor's own type. The
                // range of 1,1 asks for a single hit, because this stage feeds only its snapshot,
                // estimated count, time and truncation flag forward.
                SupaQuery subQuery = QueryUtils.copy(query, docLevelExecutor);
                subQuery.setRequestedResultRange(1, 1);
                // A new snapshot has state NONE and no parent. Either way its per-collection cap
                // is set to maxDocLevelResults, which is -1 unless the setter was called.
                if (subQuery.getSearchSnapshot() == null) {
                    SearchSnapshotImpl snapshot = new SearchSnapshotImpl(subQuery, docLevelExecutor, AssociatedQueryState.NONE, null);
                    snapshot.setMaxResultsPerCollection(maxDocLevelResults);
                    subQuery.setSearchSnapshot(snapshot);
                }
                else {
                    subQuery.getSearchSnapshot().setMaxResultsPerCollection(maxDocLevelResults);
                }
                ResultSet docResults = docLevelExecutor.execute(subQuery, null, wrappers); // document level query runs without the processor
                // The snapshot is read from the subquery after execution, so the cache and the
                // result stage get whatever the executor left in it.
                prevDocSnapshot = subQuery.getSearchSnapshot();
                synchronized (PipedQueryExecutor2.this) {
                    lastDocSnapshot = prevDocSnapshot;
                    lastDocQueryText = queryKey;
                }
                // A zero or negative estimate ends the call with an empty result that keeps the
                // first stage's time and truncation flag. The doc cache was already updated, so
                // repeating the same query skips straight to this point and returns empty again.
                if (docResults.getEstimatedNumberOfResults() <= 0) {
                    return new SupaResultSet(null, null, null, null, null, docResults.getQueryEvaluationTime(), 0, 0, queriedFields, docResults.isEvaluationTruncated());
                }
            }
            // On a key miss, a new RETURNED snapshot chains to the document snapshot with a decay
            // weighting of 0.2. On a hit, the cached result snapshot instance itself replaces the
            // clone made by copy, so consecutive equal queries continue from the previous result
            // state.
            SupaQuery resQuery = QueryUtils.copy(query, resultExecutor);
            if (prevResultSnapshot == null || query.getText() == null || !queryKey.equals(prevResultQueryText)) {
                SearchSnapshotImpl snapshot = new SearchSnapshotImpl(resQuery, resultExecutor, AssociatedQueryState.RETURNED, prevDocSnapshot);
                snapshot.setDecayWeighting(0.2);
                resQuery.setSearchSnapshot(snapshot);
            }
            else {
                resQuery.setSearchSnapshot(prevResultSnapshot);
            }
            // Only this stage receives the results processor.
            ResultSet result = resultExecutor.execute(resQuery, processor, wrappers);
            long evalTime = result.getQueryEvaluationTime();
            boolean truncated = result.isEvaluationTruncated();
            synchronized (PipedQueryExecutor2.this) {
                lastResultSnapshot = resQuery.getSearchSnapshot();
                lastResultQueryText = queryKey;
            }
            // Only a ResultSetImpl supplies facets and queried fields. Otherwise facets are null
            // and the queried fields are the empty array.
            if (result instanceof ResultSetImpl) {
                ResultSetImpl resultImpl = (ResultSetImpl) result;
                return new SupaResultSet(result.getResults(), result.getPredefinedResults(), resultImpl.getFacets(), result.getSynonymExpansions(), result.getSpellCorrections(),
                                        evalTime, result.getAvailableNumberOfResults(), result.getEstimatedNumberOfResults(), resultImpl.getQueriedFields(), truncated);
            }
            return new SupaResultSet(result.getResults(), result.getPredefinedResults(), null, result.getSynonymExpansions(), result.getSpellCorrections(),
                    evalTime, result.getAvailableNumberOfResults(), result.getEstimatedNumberOfResults(), queriedFields, truncated);
        }

    }

    private QueryExecutor docLevelExecutor;
    private QueryExecutor resultExecutor;
    /**
     * Stays -1 until setMaxDocLevelResults is called; the value is passed unchanged to the
     * document snapshot.
     */
    private int maxDocLevelResults = -1;
    private volatile SearchSnapshot lastResultSnapshot;
    private volatile SearchSnapshot lastDocSnapshot;
    private volatile String lastResultQueryText;
    private volatile String lastDocQueryText;

    /**
     * @return the docLevelExecutor
     */
    public QueryExecutor getDocLevelExecutor() {
        return docLevelExecutor;
    }

    /**
     * @param docLevelExecutor the docLevelExecutor to set
     */
    public void setDocLevelExecutor(QueryExecutor docLevelExecutor) {
        this.docLevelExecutor = docLevelExecutor;
    }

    /**
     * @return the resultExecutor
     */
    public QueryExecutor getResultExecutor() {
        return resultExecutor;
    }

    /**
     * @param resultExecutor the resultExecutor to set
     */
    public void setResultExecutor(QueryExecutor resultExecutor) {
        this.resultExecutor = resultExecutor;
    }

    /**
     * @return the maxDocLevelResults
     */
    public int getMaxDocLevelResults() {
        return maxDocLevelResults;
    }

    /**
     * @param maxDocLevelResults the maxDocLevelResults to set
     */
    public void setMaxDocLevelResults(int maxDocLevelResults) {
        this.maxDocLevelResults = maxDocLevelResults;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected BaseExecutor createBaseExecutor(SupaQuery query,
            ResultsProcessor processor, SearchWrapper[] wrappers)
            throws SiapiException {
        // Every executor created here shares this instance's cached snapshots and keys.
        return new Executor(query, processor, wrappers);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected SupaQuery subCreateQuery(String[] collectionIds)
            throws SiapiException, ExtendedException {
        return new SupaQueryImpl(collectionIds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected SupaQuery subParse(String[] collectionIds,
            String queryString) throws SiapiException, ExtendedException {
        // No parsing takes place: the raw query string is stored as the text of a new
        // SupaQueryImpl.
        SupaQuery result = subCreateQuery(collectionIds);
        result.setText(queryString);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public Class<? extends SupaQuery> getQueryClass() {
        return SupaQueryImpl.class;
    }
}
