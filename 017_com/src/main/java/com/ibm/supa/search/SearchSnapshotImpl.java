/*
 * Snapshot of one search: a private clone of its query, the executor, and a link to the previous
 * snapshot, forming a chain. Per-collection Results are cached in a synchronized ReferenceMap,
 * which by default holds values through soft references, so a cached entry may be dropped and
 * getResults then returns null. The most recent setResults is also kept in a strong slot that the
 * next matching getResults hands out and clears. setResults can trim each collection to the
 * lowest-penalty results. The chain methods walk back through getPreviousSnapshot.
 */
package com.ibm.supa.search;

import com.ibm.supa.search.spans.SpanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.commons.collections.ReferenceMap;

public class SearchSnapshotImpl implements SearchSnapshot, Cloneable
{
    private final SupaQuery query;
    private final QueryExecutor queryExecutor;
    private final AssociatedQueryState associationToPreviousQuery;
    /**
     * Null marks the first snapshot of a chain, which ends every walk back.
     */
    private final SearchSnapshot previousSnapshot;

    /**
     * Replaced with a new empty map in clone, so copies never share cached results.
     */
    private Map<String, Results> lookup;
    private String lastCollectionId;
    /**
     * Holds the last results strongly until they are handed out once.
     */
    private Results lastResults;

    /**
     * A negative value means no limit.
     */
    private int maxResultsPerCollection = -1;
    /**
     * Only stored and returned here.
     */
    private double decayWeighting = 1.0;

    public SearchSnapshotImpl(SupaQuery query, QueryExecutor queryExecutor)
    {
        this(query, queryExecutor, null, null);
    }

    @SuppressWarnings("unchecked")
    @SneakyThrows
    public SearchSnapshotImpl(SupaQuery query, QueryExecutor queryExecutor,
            AssociatedQueryState associationToPreviousQuery, SearchSnapshot previousSnapshot)
    {
        super();
        // Cloned so later changes to the caller's query do not alter the snapshot; @SneakyThrows
        // lets a clone failure pass out unchecked.
        this.query = (SupaQuery) query.clone();
        this.queryExecutor = queryExecutor;
        this.associationToPreviousQuery = associationToPreviousQuery;
        this.previousSnapshot = previousSnapshot;
        this.lookup = Collections
                .synchronizedMap(new ReferenceMap());
    }

    public int getMaxResultsPerCollection()
    {
        return this.maxResultsPerCollection;
    }

    public void setMaxResultsPerCollection(int maxResultsPerCollection)
    {
        this.maxResultsPerCollection = maxResultsPerCollection;
    }

    @Override
    public Results getResults(String collectionId)
    {
        // A null collectionId throws here; after the fast slot is used once, later calls fall back
        // to the map, where the entry may have been dropped.
        if (collectionId.equals(lastCollectionId))
        {
            // The results set last are usually the next ones asked for, so hand them out without
            // a map lookup and forget them.
            Results result = this.lastResults;
            lastCollectionId = null;
            lastResults = null;
            return result;
        }
        else
            return lookup.get(collectionId);
    }

    @Override
    public void setResults(String collectionId, List<SpanResult> spanResults, long indexVersion)
    {
        // Example with a limit of 2 and penalties A=5, B=1, C=3 in position order: sorting gives
        // B, C, A; B and C are kept, then sorted back by position.
        if (maxResultsPerCollection >= 0 && spanResults.size() > maxResultsPerCollection)
        {
            // This is the caller's list, so the caller sees it in penalty order after the call.
            List<SpanResult> sortResults = spanResults;
            Collections.sort(sortResults, new Comparator<SpanResult>(){
                @Override
                public int compare(SpanResult o1, SpanResult o2)
                {
                    return Double.compare(o1.getPenaltyScore().getPenalty(), o2.getPenaltyScore().getPenalty());
                }});

            spanResults = new ArrayList<SpanResult>(maxResultsPerCollection);
            for (SpanResult spanResult : sortResults)
            {
                spanResults.add(spanResult);
                if (spanResults.size() == maxResultsPerCollection)
                    break;
            }

            // Restores position order among the kept results.
            Collections.sort(spanResults, SpanResult.POSITION_COMPARATOR);
        }

        // Stored in both the fast slot and the map, so a second lookup still works while the map
        // keeps the value.
        Results results = new Results(spanResults, indexVersion);
        this.lastCollectionId = collectionId;
        this.lastResults = results;
        lookup.put(collectionId, results);
    }

    @Override
    @SneakyThrows
    public SupaQuery getQueryClone()
    {
        // Each call gives a new clone, so callers can change it freely.
        return (SupaQuery) query.clone();
    }

    @Override
    public QueryExecutor getQueryExecutor()
    {
        return queryExecutor;
    }

    @Override
    public AssociatedQueryState getAssociationToPreviousQuery()
    {
        return associationToPreviousQuery;
    }

    @Override
    public SearchSnapshot getPreviousSnapshot()
    {
        return previousSnapshot;
    }

    @Override
    public SearchSnapshot getReturnedSnapshot()
    {
        return getReturnedSnapshot(this);
    }

    /**
     * Walks back past NOT_RETURNED snapshots to the nearest one that is RETURNED or NONE, or to
     * the first snapshot of the chain.
     */
    private SearchSnapshot getReturnedSnapshot(SearchSnapshot snapshot)
    {
        // A null state, as set by the two-argument constructor, is walked past like NOT_RETURNED;
        // a chain of only NOT_RETURNED snapshots ends at the first one.
        AssociatedQueryState state = snapshot.getAssociationToPreviousQuery();
        if (state == AssociatedQueryState.RETURNED || state == AssociatedQueryState.NONE
                || snapshot.getPreviousSnapshot() == null)
            return snapshot;

        return getReturnedSnapshot(snapshot.getPreviousSnapshot());
    }

    @Override
    public List<String> getPreviousAndCurrentUserQueries()
    {
        return getPreviousAndCurrentUserQueries(this);
    }

    private List<String> getPreviousAndCurrentUserQueries(SearchSnapshot snapshot)
    {
        // Recurses to the first snapshot, so queries come out oldest first: first "a", then a span
        // query "b" with document query "c", gives a, b, c.
        List<String> allQueries = new ArrayList<String>();
        if (snapshot.getPreviousSnapshot() == null)
        {
            return getUserQueries(snapshot);
        }
        else
        {
            allQueries.addAll(getPreviousAndCurrentUserQueries(snapshot.getPreviousSnapshot()));
            allQueries.addAll(getUserQueries(snapshot));
            return allQueries;
        }
    }

    private List<String> getUserQueries(SearchSnapshot snapshot)
    {
        List<String> allQueries = new ArrayList<String>();
        // The span query string comes before the document query string; null or empty strings are
        // skipped. Each call clones the query twice.
        String curQuery = snapshot.getQueryClone().getSpanQueryString();
        if (!(curQuery == null || curQuery.equals("")))
            allQueries.add(curQuery);
        curQuery = snapshot.getQueryClone().getDocumentQueryString();
        if (!(curQuery == null || curQuery.equals("")))
            allQueries.add(curQuery);
        return allQueries;
    }

	public double getDecayWeighting() {
		return decayWeighting;
	}

	public void setDecayWeighting(double decayWeighting) {
		this.decayWeighting = decayWeighting;
	}

    @Override
    public SearchSnapshot clone()
    {
        try
        {
            // super.clone copies fields shallowly: the query, executor, previous snapshot and
            // last-results slot are shared with the original.
            SearchSnapshotImpl result = (SearchSnapshotImpl) super.clone();
            result.lookup = Collections
                    .synchronizedMap(new ReferenceMap());
            // The query object is the one the original also holds, so its snapshot reference now
            // points at this copy for both.
            result.query.setSearchSnapshot(result);
            return result;
        }
        catch (CloneNotSupportedException e)
        {
            // Not reached while the class implements Cloneable.
            return null;
        }
    }
}
