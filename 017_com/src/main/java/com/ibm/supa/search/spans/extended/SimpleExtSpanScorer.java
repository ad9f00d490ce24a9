/*
 * Adds a fixed penalty to every span result, whatever its position, and sets a fixed explanation
 * only when explanations are requested.
 */
package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.Explanation;
import com.ibm.supa.search.PenaltyScore;

import org.apache.lucene.search.spans.extended.ExtSpans;

public class SimpleExtSpanScorer implements ExtSpanScorer {

	private double penalty;

	private Explanation explanation;

	public SimpleExtSpanScorer(double penalty, Explanation explanation) {
		this.penalty = penalty;
		this.explanation = explanation;
	}

	public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result,
			boolean generateExplanations) {
		result.penalize(penalty);
		// The explanation replaces any already set on result.
		if (generateExplanations)
			result.setExplanation(explanation);
	}
}
