package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;
import com.ibm.supa.search.spans.SpanResult;

import java.util.Collections;
import java.util.List;

import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * <p>Scores a span result according to a span results list.</p>
 * <p>Assuming the SpanResultScorer that built the ExtSpan has scored
 * a list of results, this scorer would use the computed score from these
 * results in order to score the given span results using the same scoring
 * rules - this avoids the need to redundantly re-compute the same scores
 * according to the same scoring algorithms.</p>
 *
 */
public class SpanResultExtSpanScorer implements ExtSpanScorer {

	private List<SpanResult> spanResults;
	
	/**
	 * A forward-only cursor: ExtSpans must be scored in ascending doc, start, end order, or
	 * earlier results are skipped over.
	 */
	private int currIndex = 0;
	
	/**
	 * 
	 * @param spanResults Must always be a complete superset of the underlying
	 * 						ExtSpans that power the ExtSpanScorer that will call
	 * 						into this object.
	 * @param sorted Must be true iff the list is sorted by position (DOC, START, END)
	 */
	public SpanResultExtSpanScorer(List<SpanResult> spanResults,
		boolean sorted) {
		this.spanResults = spanResults;
		// Collections.sort sorts the given list in place, so the caller's list is reordered too.
		if (!sorted)
			Collections.sort(this.spanResults, SpanResult.POSITION_COMPARATOR);
	}
	
	public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result,
			boolean generateExplanations) {
		internalUpdate(result, extSpans.doc(), extSpans.start(), extSpans.end());
	}
	
	private SpanResult currSpanResult() {
		return spanResults.get(currIndex);
	}
	
	/**
	 * Adds a penalty only when a result with exactly the same doc, start and end exists. Otherwise
	 * nothing is added, and the cursor is left at the first result past that position.
	 */
	private void internalUpdate(PenaltyScore result, int docNum, int start, int end) {
		if (currIndex >= spanResults.size())
			return;
		while (docNum > currSpanResult().doc()) {
			currIndex++;
			if (currIndex >= spanResults.size())
				return;
		}
		if (docNum != currSpanResult().doc())
			return;
		while (start > currSpanResult().start()) {
			currIndex++;
			if (currIndex >= spanResults.size() || docNum != currSpanResult().doc())
				return;
		}
		if (start != currSpanResult().start())
			return;
		while (end > currSpanResult().end()) {
			currIndex++;
			if (currIndex >= spanResults.size() || docNum != currSpanResult().doc()
					|| start != currSpanResult().start())
				return;
		}
		if (end != currSpanResult().end())
			return;
		
		//just in case we might accumulate the same span result twice or
		//more (should not happen, but just programmatically, never trust
		//your code)
		result.penalize(currSpanResult().getPenaltyScore().getPenalty());
	}
}
