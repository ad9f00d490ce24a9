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

public class PipedQueryExecutor extends BaseQueryExecutor {
	private QueryExecutor preExecutor;
	private QueryExecutor resultExecutor;
	/**
	 * -1 is passed through unchanged to every pre-query snapshot.
	 */
	private int maxResultsPerCollection = -1;
	/**
	 * Cache of the last pre-query, shared by all executions of this executor.
	 */
	private volatile SearchSnapshot lastSnapshot;
	private volatile String lastQueryText;

	private class Executor extends BaseExecutor {
		public Executor(SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers)
			throws SiapiException {
			super(query, processor, wrappers);
		}

		@Override
		protected ResultSet subExecute() throws SiapiException {
			SearchSnapshot prevSnapshot;
			final String prevQueryText;
			// Snapshot and text are read and written together under the lock so the pair always
			// matches. Two executions may still both rerun the pre-query.
			synchronized (PipedQueryExecutor.this) {
				prevSnapshot = PipedQueryExecutor.this.lastSnapshot;
				prevQueryText = PipedQueryExecutor.this.lastQueryText;
			}
			final String[] queriedFields = new String[0];
			final String queryKey = cacheKey(query.getText(), wrappers);
			// rerun the pre-query only when the query text, collections or index versions changed
			if (prevSnapshot == null || query.getText() == null ||
					!queryKey.equals(prevQueryText)) {
				SupaQuery subQuery = QueryUtils.copy(query, preExecutor);

				// The pre-query only fills the snapshot the result query builds on, so one result
				// is requested.
				subQuery.setRequestedResultRange(1, 1);

				if (subQuery.getSearchSnapshot() == null) {
					SearchSnapshotImpl snapshot = new SearchSnapshotImpl(subQuery,
							preExecutor, AssociatedQueryState.NONE, null);
					snapshot.setMaxResultsPerCollection(maxResultsPerCollection);
					subQuery.setSearchSnapshot(snapshot);
				}
				else {
					subQuery.getSearchSnapshot().setMaxResultsPerCollection(maxResultsPerCollection);
				}

				ResultSet docResults = preExecutor.execute(subQuery, null, wrappers);
				prevSnapshot = subQuery.getSearchSnapshot();
				synchronized (PipedQueryExecutor.this) {
					PipedQueryExecutor.this.lastSnapshot = prevSnapshot;
					PipedQueryExecutor.this.lastQueryText = queryKey;
				}

				// An empty pre-query ends with an empty result set that keeps its timing and
				// truncation flag. A reused snapshot skips this check.
				if (docResults.getEstimatedNumberOfResults() <= 0) {
					return new SupaResultSet(null, null, null, null, null,
							docResults.getQueryEvaluationTime(), 0, 0, queriedFields,
							docResults.isEvaluationTruncated());
				}
			}

			SupaQuery resQuery = QueryUtils.copy(query, resultExecutor);
			// The result query runs on its own snapshot chained to the pre-query one. The caller's
			// snapshot is filled only by the copy below.
			SearchSnapshotImpl snapshot = new SearchSnapshotImpl(resQuery, resultExecutor,
					AssociatedQueryState.RETURNED, prevSnapshot);
			snapshot.setDecayWeighting(0.2);
			resQuery.setSearchSnapshot(snapshot);

			final ResultSet result = resultExecutor.execute(resQuery, processor, wrappers);
			final long evalTime = result.getQueryEvaluationTime();
			final boolean truncated = result.isEvaluationTruncated();

			// Copies each collection's span results into the caller's snapshot, stamped with that
			// collection's index version. Collections without results are left as they were.
			final SearchSnapshot searchSnapshot = query.getSearchSnapshot();
			if (searchSnapshot != null) {
				for (SearchWrapper wrapper : wrappers) {
					SearchSnapshot.Results resResults = snapshot.getResults(wrapper.getCollectionId());
					if (resResults != null) {
						searchSnapshot.setResults(wrapper.getCollectionId(),
								resResults.getSpanResults(), wrapper.getIndexVersion());
					}
				}
			}

			// Facets and queried fields are carried over only from a ResultSetImpl. Other result
			// types lose facets and report no queried fields.
			if (result instanceof ResultSetImpl) {
				final ResultSetImpl resultImpl = (ResultSetImpl) result;
				return new SupaResultSet(result.getResults(),
						result.getPredefinedResults(), resultImpl.getFacets(),
						result.getSynonymExpansions(),
						result.getSpellCorrections(), evalTime,
						result.getAvailableNumberOfResults(),
						result.getEstimatedNumberOfResults(),
						resultImpl.getQueriedFields(), truncated);
			}
			else {
				return new SupaResultSet(result.getResults(),
						result.getPredefinedResults(),
						null,
						result.getSynonymExpansions(),
						result.getSpellCorrections(), evalTime,
						result.getAvailableNumberOfResults(),
						result.getEstimatedNumberOfResults(),
						queriedFields,
						truncated);
			}
		}
	}

	static String cacheKey(String text, SearchWrapper[] wrappers) {
		StringBuilder key = new StringBuilder(String.valueOf(text));
		for (SearchWrapper wrapper : wrappers) {
			key.append('\u0000').append(wrapper.getCollectionId())
					.append('\u0001').append(wrapper.getIndexVersion());
		}
		return key.toString();
	}

	public QueryExecutor getPreExecutor() {
		return this.preExecutor;
	}

	public void setPreExecutor(QueryExecutor preExecutor) {
		this.preExecutor = preExecutor;
	}

	public QueryExecutor getResultExecutor() {
		return this.resultExecutor;
	}

	public void setResultExecutor(QueryExecutor resultExecutor) {
		this.resultExecutor = resultExecutor;
	}

	public int getMaxResultsPerCollection() {
		return this.maxResultsPerCollection;
	}

	public void setMaxResultsPerCollection(int maxResultsPerCollection) {
		this.maxResultsPerCollection = maxResultsPerCollection;
	}

	@Override
	protected BaseExecutor createBaseExecutor(SupaQuery query,
			ResultsProcessor processor,
			SearchWrapper[] wrappers) throws SiapiException {
		return new Executor(query, processor, wrappers);
	}

	@Override
	protected SupaQuery subCreateQuery(String[] collectionIds) throws SiapiException, ExtendedException {
		return new SupaQueryImpl(collectionIds);
	}

	@Override
	protected SupaQuery subParse(String[] collectionIds, String queryString) throws SiapiException, ExtendedException {
		SupaQuery result = subCreateQuery(collectionIds);
		result.setText(queryString);
		return result;
	}

	public Class<? extends SupaQuery> getQueryClass() {
		return SupaQueryImpl.class;
	}
}
