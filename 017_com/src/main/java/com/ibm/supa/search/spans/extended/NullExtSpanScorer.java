package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * Null Extended Spans Scorer.
 * this class does not update the penalty score of an extSpans.
 *
 */
public class NullExtSpanScorer implements ExtSpanScorer
{
	
	/**
	 * static instance of NullExtSpanScorer.
	 */
	static public final NullExtSpanScorer instance = new NullExtSpanScorer();

	/**
	 * Holds no state, so the shared instance can serve every caller.
	 */
	public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result, boolean generateExplanations)
	{
		// do nothing.
	}

}
