/*
 * Scores each ExtSpans at the moment it is shallow-copied and stores that PenaltyScore keyed by
 * the copy. When the copy itself is later scored, the stored score is replayed. Anything without a
 * stored score falls back to the wrapped scorer. The callbacks copied, free and freeAll fill and
 * empty the cache, and updatePenaltyScore reads it. The map has weak keys, so an entry can
 * disappear once its copy is no longer referenced elsewhere, even without free.
 */
package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.lucene.search.spans.extended.ExtSpanCopyHandler;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.OneSpanExtSpans;

public class ScoringExtSpanCopyHandler implements ExtSpanCopyHandler,
		ExtSpanScorer {

	private ExtSpanScorer scorer;
	
	private boolean generateExplanations;
	
	private OneSpanExtSpans spansWrapper;
	
	private Map<ExtSpans, PenaltyScore> shallowCopyScores;
	
	public ScoringExtSpanCopyHandler(ExtSpanScorer scorer,
			boolean generateExplanations) {
		this.scorer = scorer;
		this.generateExplanations = generateExplanations;
		spansWrapper = new OneSpanExtSpans();
		shallowCopyScores = new WeakHashMap<ExtSpans, PenaltyScore>();
	}
	
	public void copied(ExtSpans original, ExtSpans shallowCopy) {
		PenaltyScore penaltyScore = new PenaltyScore();
		spansWrapper.setExtSpans(original);
		scorer.updatePenaltyScore(spansWrapper, penaltyScore,
				generateExplanations);
		shallowCopyScores.put(shallowCopy, penaltyScore);
	}

	public void free(ExtSpans copy) {
		shallowCopyScores.remove(copy);
	}

	public void freeAll() {
		shallowCopyScores.clear();
	}
	
	public boolean usesResourcesForShallowCopies() {
		return true;
	}

	public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result,
			boolean generateExplanations) {
		PenaltyScore savedScore = shallowCopyScores.get(extSpans);
		if (savedScore == null) {
			scorer.updatePenaltyScore(extSpans, result, generateExplanations);
			return;
		}
		if (generateExplanations != this.generateExplanations) {
			//TODO: throws an IllegalStateException
		}
		// The saved penalty is added to whatever the result already holds, while the saved
		// explanation overwrites any existing one.
		result.penalize(savedScore.getPenalty());
		result.setExplanation(savedScore.getExplanation());
		List<PenaltyScore> children = result.getChildren();
		List<PenaltyScore> savedChildren = savedScore.getChildren();
		if (savedChildren == null)
			return;
		// A missing child list is filled one child at a time through addChild; an existing list
		// gets the saved children appended directly.
		if (children == null) {
			for (Iterator<PenaltyScore> it=savedChildren.iterator();it.hasNext();) {
				result.addChild(it.next());
			}
		} else {
			children.addAll(savedChildren);
		}
	}
}
