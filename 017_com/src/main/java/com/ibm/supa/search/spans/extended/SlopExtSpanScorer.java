package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * <p>Scores a span result by giving a penalty for the "slop" in it, that is
 * the unnecessary room between sub-ExtSpans of the current ExtSpans.</p>
 *
 */
public class SlopExtSpanScorer implements ExtSpanScorer {
	/**
	 * Slop is measured between consecutive sub-ExtSpans, so they are expected in position order.
	 */
	private double factor;
	
	public SlopExtSpanScorer(double factor) {
		this.factor = factor;
	}
	
	public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result,
			boolean generateExplanations) {
		if (extSpans.numSubExtSpans() <= 1)
			return;
		int totalSlop = 0;
		int maxEnd = extSpans.subExtSpan(0).end();
		for (int i=1;i<extSpans.numSubExtSpans();i++) {
			ExtSpans curr = extSpans.subExtSpan(i);
			// Measured from the furthest end seen so far, so overlapping or enclosed spans add no
			// slop. For example, [0,2), [5,6), [4,8) give 3 + 0 = 3.
			int slop = curr.start() - maxEnd;
			totalSlop += Math.max(0, slop);
			maxEnd = Math.max(maxEnd, curr.end());
		}
		result.penalize(factor * totalSlop);
	}
}
