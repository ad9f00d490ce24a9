package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * Implementations fill in the supplied score. ExtSpanQueryScorer passes a new or cleared object
 * and reuses it across spans.
 */
public interface ExtSpanScorer
{
	/**
	 * Updates the penalty score for the given {@link ExtSpans}
	 *
	 * @param extSpans
	 *            The {@link ExtSpans} to be scored
	 * @param result
	 *            The resultant {@link PenaltyScore}
	 * @param save
	 *            boolean denoting if result should have extra information for explanation
	 */
	public void updatePenaltyScore( ExtSpans extSpans, PenaltyScore result, boolean save );
}
