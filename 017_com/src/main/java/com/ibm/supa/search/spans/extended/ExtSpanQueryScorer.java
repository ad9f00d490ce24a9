/*
 * Turns a stream of ExtSpans into ranked SpanResults and serves them out in pages or as
 * per-collection hit lists. score walks the spans in order and merges consecutive spans at the
 * same location into one result that keeps the lowest penalty from the ExtSpanScorer. Each result
 * goes into a TreeSet, which is trimmed to maxInMemoryResults on every add and to maxResults at
 * the end. extractTopLevel and copyOut then read that set, with copyOut optionally applying
 * per-collection ResultFilters to the ScoreDoc arrays built by buildScoreDocs. When a
 * SearchSnapshot is given, score writes the stored results into it in position order.
 */
package com.ibm.supa.search.spans.extended;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.supa.search.PenaltyScore;
import com.ibm.supa.search.SearchSnapshot;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.filter.ResultFilter;
import com.ibm.supa.search.spans.SpanResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.TreeSet;

import org.apache.lucene.search.HitCollector;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class ExtSpanQueryScorer
{
	/**
	 * Default tie tolerance for extractTopLevel. Penalties 0.5 and 0.5000005 differ by 5e-7, which
	 * is under 1e-6, so both count as top level.
	 */
	private static final double ETA = 1e-6;
	
	/**
	 * The no-argument constructor leaves this null. It must be set before score reaches a span,
	 * because updatePenaltyScore calls it directly.
	 */
	private ExtSpanScorer scorer;
	private boolean saveExtSpans = true;
	private boolean generateExplanations;
	private int maxResults;
	private int maxInMemoryResults;
	/**
	 * Ordered by SpanResult's natural ordering: first() is taken as the best result by
	 * extractTopLevel, and last() is the one dropped when trimming.
	 */
	private TreeSet<SpanResult> spanResults;
	/**
	 * Counts every result added since the last clear, including ones trimmed away later, so it can
	 * exceed size().
	 */
	private int totalResults;
	/**
	 * Built on first need by buildScoreDocs and reused until results are added or cleared.
	 */
	private Map<String, ScoreDoc[]> scoreDocs;

	public ExtSpanQueryScorer()
	{
		this( null );
	}

	public ExtSpanQueryScorer( ExtSpanScorer scorer )
	{
		this.scorer = scorer;
		this.generateExplanations = false;
		this.maxResults = Integer.MAX_VALUE;
		this.maxInMemoryResults = Integer.MAX_VALUE;
		this.spanResults = new TreeSet<SpanResult>();
		this.scoreDocs = null;
	}

	public ExtSpanScorer getScorer()
	{
		return scorer;
	}

	public void setScorer( ExtSpanScorer scorer )
	{
		this.scorer = scorer;
	}

	public boolean savesExtSpans()
	{
		return saveExtSpans;
	}

	public void setSaveExtSpans( boolean saveExtSpans )
	{
		this.saveExtSpans = saveExtSpans;
	}

	public boolean isGenerateExplanations()
	{
		return generateExplanations;
	}

	public void setGenerateExplanations( boolean generateExplanations )
	{
		this.generateExplanations = generateExplanations;
	}

	public int getMaxResults()
	{
		return maxResults;
	}

	public void setMaxResults( int maxResults )
	{
		this.maxResults = maxResults;
	}

	public int getMaxInMemoryResults()
	{
		return maxInMemoryResults;
	}

	public void setMaxInMemoryResults( int maxInMemoryResults )
	{
		this.maxInMemoryResults = maxInMemoryResults;
	}

	public void clearResults()
	{
		spanResults.clear();
		totalResults = 0;
		scoreDocs = null;
	}

	public int getTotalResults()
	{
		return totalResults;
	}

	/**
	 * timeout is an absolute time in milliseconds, compared with System.currentTimeMillis().
	 * Returns true when the spans are empty or run out before the deadline, and false when the
	 * deadline cut the walk short. Results from earlier calls stay in the set until clearResults.
	 */
	public boolean score( long timeout, ExtSpans extSpans, SearchWrapper wrapper, SearchSnapshot snapshot,
		SupaQuery activeSupaQuery ) throws IOException
	{
		try
		{
			// Get the initial extSpans and penalty score
			if( !extSpans.next() )
				return true;

			SpanResult currentResult = makePenalizedSpanResult( extSpans, wrapper, snapshot, activeSupaQuery );
			PenaltyScore rootScore = null;
			// Score the sequential extSpans with identical start/end
			while( System.currentTimeMillis() <= timeout && extSpans.next() )
			{
				if( currentResult.isAtSameLocation( extSpans ) )
				{
					// rootScore is a scratch object, reused across spans and cleared after every
					// comparison.
					rootScore = updatePenaltyScore( extSpans, rootScore );
					if( rootScore.getPenalty() < currentResult.penalty() )
					{
						// With explanations the whole PenaltyScore carries the detail, so the two
						// objects are swapped and the result's old score becomes the cleared
						// scratch. Without explanations only the penalty number is copied.
						if( generateExplanations )
						{
							PenaltyScore temp = currentResult.getPenaltyScore();
							currentResult.setPenaltyScore( rootScore );
							rootScore = temp;
							rootScore.clear(); // Clear out for later reuse
						}
						else
						{
							currentResult.setPenalty( rootScore.getPenalty() );
							rootScore.clear(); // Clear out for reuse
						}
						if( saveExtSpans )
							currentResult.setExtSpans( extSpans );
					}
					else
					{
						rootScore.clear(); // Clear out for reuse
						// An equal penalty does not replace the result, so the first span seen at
						// a location wins ties.
						currentResult.incrementNumSamePosExtSpans();
					}
				}
				else
				// New Span, so save the current span
				{
					addResult( currentResult );

					currentResult = makePenalizedSpanResult( extSpans, wrapper, snapshot, activeSupaQuery );
				}
			}

			// The group still open when the loop ends, whether by exhaustion or timeout, is stored
			// here.
			addResult( currentResult );
			// Final trim to maxResults; addResult has already held the set to maxInMemoryResults.
			ensureNoOverflow( maxResults );

			return System.currentTimeMillis() <= timeout;
		}
		finally
		{
			// Runs even on timeout or exception, and gives the snapshot the stored results sorted
			// by position rather than in the set's order.
			if( snapshot != null )
			{
				List<SpanResult> resultsList = new ArrayList<SpanResult>();
				resultsList.addAll( spanResults );
				Collections.sort( resultsList, SpanResult.POSITION_COMPARATOR );
				snapshot.setResults( wrapper.getCollectionId(), resultsList, wrapper.getIndexVersion() );
			}
		}
	}

	private void addResult( SpanResult current )
	{
		spanResults.add( current );
		totalResults++;
		// Drops the cached ScoreDoc arrays because the set has changed.
		scoreDocs = null;
		ensureNoOverflow( maxInMemoryResults );
		if( !saveExtSpans )
			return;
	}

	private void ensureNoOverflow( int max )
	{
		while( spanResults.size() > max )
			spanResults.remove( spanResults.last() );
	}

	private SpanResult makePenalizedSpanResult( ExtSpans extSpans, SearchWrapper wrapper, SearchSnapshot snapshot,
		SupaQuery activeSupaQuery )
	{
		SpanResult result = makeSpanResult( extSpans, wrapper );
		result.setType( SpanResult.Type.PARTIAL_DOC );
		SupaQuery returnedQuery = null;
		// The query's type decides between COMPLETE_DOC and PARTIAL_DOC. A snapshot's returned
		// query takes precedence over activeSupaQuery.
		if( snapshot == null )
			returnedQuery = activeSupaQuery;
		else
			returnedQuery = snapshot.getReturnedSnapshot().getQueryClone();

		if( returnedQuery != null && returnedQuery.getType() == SupaQuery.Type.DOC )
			result.setType( SpanResult.Type.COMPLETE_DOC );

		// Each new result gets its own fresh PenaltyScore, unlike the scratch rootScore used in
		// score.
		result.setPenaltyScore( updatePenaltyScore( extSpans, null ) );
		if( saveExtSpans )
			result.setExtSpans( extSpans );
		return result;
	}

	private PenaltyScore updatePenaltyScore( ExtSpans extSpans, PenaltyScore result )
	{
		if( result == null )
			result = new PenaltyScore();
		scorer.updatePenaltyScore( extSpans, result, generateExplanations );
		return result;
	}

	public static SpanResult makeSpanResult( ExtSpans extSpans, SearchWrapper wrapper )
	{
		return new SpanResult( wrapper, extSpans.start(), extSpans.end(), extSpans.doc() );
	}

	public int size()
	{
		return spanResults.size();
	}

	public boolean isEmpty()
	{
		return spanResults.isEmpty();
	}

	public int extractTopLevel( List<SpanResult> spanResultsList )
	{
		return extractTopLevel( spanResultsList, ETA );
	}

	/**
	 * Pops the best result and every following one whose penalty is within eta of it, removing
	 * them from the set. For example, penalties 1.0, 1.0, 2.0 with eta 1e-6 yield two results and
	 * leave 2.0 in the set.
	 */
	public int extractTopLevel( List<SpanResult> spanResultsList, double eta )
	{
		if( spanResults.isEmpty() )
			return 0;

		SpanResult top = pop();

		spanResultsList.add( top );
		int result = 1;
		double topPenalty = top.penalty();
		while( !spanResults.isEmpty() && Math.abs( topPenalty - spanResults.first().penalty() ) < eta )
		{
			spanResultsList.add( pop() );
			result++;
		}
		return result;
	}

	/**
	 * Gathers the saved ExtSpans of every stored result that shares sourceResult's SearchWrapper
	 * instance and doc, including sourceResult's own if it is stored. They are appended in
	 * ExtSpanUtils.POSITION_COMPARATOR order.
	 */
	public void copySameDocExtSpans( List<ExtSpans> extSpansList, SpanResult sourceResult )

	{
		PriorityQueue<ExtSpans> orderedSpans = null; // Use a PriorityQueue to order the extspans
		for( SpanResult result : spanResults )
		{
			if( result.getSearchWrapper() == sourceResult.getSearchWrapper() && result.doc() == sourceResult.doc() )
			{
				if( orderedSpans == null )
					orderedSpans = new PriorityQueue<ExtSpans>( 11, ExtSpanUtils.POSITION_COMPARATOR );
				orderedSpans.add( result.getExtSpans() );
			}
		}
		if( orderedSpans != null )
		{
			while( !orderedSpans.isEmpty() )
				extSpansList.add( orderedSpans.poll() );
		}
	}

	/**
	 * Skips the first firstRequestedResult surviving results and appends up to numRequestedResults
	 * of the rest; collectionIds[i] pairs with filters[i]. Returns the number of results that
	 * survive filtering.
	 */
	public int copyOut( List<SpanResult> spanResultsList, int firstRequestedResult, int numRequestedResults,
		String[] collectionIds, ResultFilter[][] filters ) throws ExtendedException
	{
		Map<String, ScoreDoc[]> filteredDocs = null;
		Map<String, Integer> collectionIndexLookup = null;
		boolean useFilters = false;
		// Filtering is used only if at least one collection has a non-empty filter array.
		if( filters == null || filters.length == 0 )
		{
			useFilters = false;
		}
		else
		{

			for( ResultFilter[] subFilters : filters )
			{
				if( subFilters == null || subFilters.length == 0 )
				{
					continue;
				}
				useFilters = true;
				break;
			}
		}

		boolean resultsAvailable = false;
		if( useFilters )
		{
			// These are identity maps, so collectionIds entries must be the same String instances
			// that SpanResult.getCollectionId returns, or lookups miss.
			filteredDocs = new IdentityHashMap<String, ScoreDoc[]>();
			collectionIndexLookup = new IdentityHashMap<String, Integer>();
			buildScoreDocs();
			filteredDocs.putAll( scoreDocs );

			for( int i = 0; i < collectionIds.length; i++ )
			{
				if( filters[i] == null || filters[i].length == 0 )
					continue;
				String collectionId = collectionIds[i];
				ScoreDoc[] colFilterDocs = filteredDocs.get( collectionId );
				if( colFilterDocs == null )
					continue;
				for( ResultFilter filter : filters[i] )
				{
					// Filters run in sequence, each receiving the previous filter's output along
					// with the paging arguments.
					colFilterDocs = filter.filter( colFilterDocs, firstRequestedResult, numRequestedResults );
				}
				if( colFilterDocs.length != 0 )
					resultsAvailable = true;
				filteredDocs.put( collectionId, colFilterDocs );
				collectionIndexLookup.put( collectionId, i );
			}

		}
		else
		{
			resultsAvailable = true;
		}

		// If there are no results after the filter, return now.
		if( !resultsAvailable )
			return 0;

		int current = 0;

		// Per-collection cursors into the filtered arrays. They restart from the front when a
		// result's doc lies below the cursor's doc.
		int[] docIndeces = new int[collectionIds.length];
		for( SpanResult spanResult : spanResults )
		{
			if( filteredDocs != null )
			{
				String collectionId = spanResult.getCollectionId();
				ScoreDoc[] colFilterDocs = filteredDocs.get( collectionId );
				Integer index = collectionIndexLookup.get( collectionId );
				if( colFilterDocs != null && index != null )
				{
					// For example, with the cursor on doc 7, a result in doc 3 restarts at index 0
					// and advances while entries are below 3.
					int docIndex = docIndeces[index];
					if( docIndex >= colFilterDocs.length || colFilterDocs[docIndex].doc > spanResult.doc() )
						docIndex = 0;
					while( docIndex < colFilterDocs.length && colFilterDocs[docIndex].doc < spanResult.doc() )
					{
						docIndex++;
					}
					docIndeces[index] = docIndex;
					// The result's doc is absent from the filtered array, so the result is neither
					// counted nor returned. Results from collections without filters skip this
					// check.
					if( docIndex >= colFilterDocs.length || colFilterDocs[docIndex].doc > spanResult.doc() )
						continue;
				}
			}

			if( current >= firstRequestedResult && spanResultsList.size() < numRequestedResults )
			{
				spanResultsList.add( spanResult );
				// Without filters every remaining result would pass, so the set size is the total
				// and the loop can stop early. With filters the loop must keep counting.
				if( filteredDocs == null && spanResultsList.size() == numRequestedResults )
					return spanResults.size();
			}
			current++;
		}
		return current;
	}

	public void collectHits( HitCollector collector, String collectionId )
	{
		buildScoreDocs();
		ScoreDoc[] collectionScoreDocs = scoreDocs.get( collectionId );
		if( collectionScoreDocs == null )
			return;
		for( ScoreDoc scoreDoc : collectionScoreDocs )
			collector.collect( scoreDoc.doc, scoreDoc.score );
	}

	private void buildScoreDocs()
	{
		if( scoreDocs != null )
			return;
		// Comparing by doc makes each per-collection TreeSet keep only the first result seen for a
		// doc, which is the earliest one in spanResults order.
		Comparator<SpanResult> comparator = new Comparator<SpanResult>()
		{
			public int compare( SpanResult o1, SpanResult o2 )
			{
				return o1.doc() - o2.doc();
			}
		};

		Map<String, TreeSet<SpanResult>> spanResultDocs = new IdentityHashMap<String, TreeSet<SpanResult>>();
		for( SpanResult spanResult : spanResults )
		{
			TreeSet<SpanResult> docs = spanResultDocs.get( spanResult.getCollectionId() );
			if( docs == null )
			{
				docs = new TreeSet<SpanResult>( comparator );
				spanResultDocs.put( spanResult.getCollectionId(), docs );
			}
			docs.add( spanResult );
		}
		this.scoreDocs = new HashMap<String, ScoreDoc[]>();
		for( Map.Entry<String, TreeSet<SpanResult>> entry : spanResultDocs.entrySet() )
		{
			ScoreDoc[] collectionScoreDocs = new ScoreDoc[entry.getValue().size()];
			int current = 0;
			for( SpanResult result : entry.getValue() )
			{
				// The penalty, cast to float, becomes the ScoreDoc score that collectHits passes
				// to the collector.
				collectionScoreDocs[current] = new ScoreDoc( result.doc(), (float) result.penalty() );
				current++;
			}

			this.scoreDocs.put( entry.getKey(), collectionScoreDocs );
		}
	}

	/**
	 * Removes and returns the first result in set order; the only caller checks that the set is
	 * non-empty first.
	 */
	private SpanResult pop()
	{
		SpanResult result = spanResults.first();
		spanResults.remove( result );
		return result;
	}
}
