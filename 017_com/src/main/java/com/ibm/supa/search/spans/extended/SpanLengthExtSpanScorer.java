/*
 * Penalizes a span result in proportion to its length, as given by ExtSpanUtils.getSpanLength,
 * times a constant factor.
 */
package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import org.apache.lucene.search.spans.extended.ExtSpans;

public class SpanLengthExtSpanScorer implements ExtSpanScorer {

	private double factor;
	
	public SpanLengthExtSpanScorer(double factor) {
		this.factor = factor;
	}
	
	public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result,
			boolean generateExplanations) {
		result.penalize(factor * ExtSpanUtils.getSpanLength(extSpans));
	}

}
