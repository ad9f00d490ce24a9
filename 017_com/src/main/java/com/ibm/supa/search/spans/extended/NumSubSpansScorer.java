/*
 * Penalizes a span result by factor for each sub-span short of the expected count.
 */
package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import org.apache.lucene.search.spans.extended.ExtSpans;

public class NumSubSpansScorer implements ExtSpanScorer {

	private final int numSubSpans;
	
	private final double factor;
	
	public NumSubSpansScorer(int numSubSpans, double factor) {
		this.numSubSpans = numSubSpans;
		this.factor = factor;
	}
	
	public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result,
			boolean generateExplanations) {

		// Expecting 3 with 1 present gives delta 2 and a penalty of 2*factor; more sub-spans than
		// expected add no penalty and no reward.
		int delta = numSubSpans - extSpans.numSubExtSpans();
		
		if (delta > 0) {
			result.penalize(factor * delta);
		}
	}

}
