package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.OneSpanExtSpans;

/**
 * <p>Scores a span result recursively, by giving each sub-ExtSpans and
 * the recursively scoring each of them, and then scoring the resulting
 * ExtSpans.</p>
 *
 */
public class RecursiveExtSpanScorer implements ExtSpanScorer {

	private ExtSpanScorer defaultScorer;
	
	private Map<ExtSpanQuery, ExtSpanScorer> scorers;
	
	private Map<ExtSpanQuery, Double> weightUpdates;
	
	private OneSpanExtSpans extSpansForScoring;
	
	/**
	 * Nodes with no registered scorer fall back to a scorer that adds nothing.
	 */
	public RecursiveExtSpanScorer() {
		this(NullExtSpanScorer.instance);
	}
	
	public RecursiveExtSpanScorer(ExtSpanScorer defaultScorer) {
		this.defaultScorer = defaultScorer;
		// Identity maps, so scorers and weights attach to a query instance, not to equal queries.
		scorers = new IdentityHashMap<ExtSpanQuery, ExtSpanScorer>();
		weightUpdates = new IdentityHashMap<ExtSpanQuery, Double>();
		extSpansForScoring = new OneSpanExtSpans();
	}
	
	public void clearScorers() {
		/* TODO: since we call addScorer with accumulateScorers=false while
		 * building the subQueries, we might consider the idea of implicitly
		 * storting a "marker" which indicates the extpans is impericative, and
		 * should later be cleared.
		 * What is the benefit of this performance improvemnet? not much, since
		 * these operations are already o(1)
		 */
		scorers.clear();
	}
	
	public void addScorer(ExtSpanQuery query, ExtSpanScorer scorer) {
		addScorer(query, scorer, true);
	}
	
	public void addWeighting(ExtSpanQuery query, double weight) {
		addWeighting(query, weight, true);
	}
	
	/**
	 * When accumulating, a new weight multiplies any existing one, so 2 then 0.5 leaves 1.0.
	 * Otherwise it replaces it.
	 */
	public void addWeighting(ExtSpanQuery query, double weight,
			boolean accumulateWeights) {
		if (accumulateWeights && weightUpdates.containsKey(query)) {
			weight *= weightUpdates.get(query).doubleValue();
		}
		weightUpdates.put(query, weight);
	}
	
	public void addScorer(ExtSpanQuery query, ExtSpanScorer scorer,
			boolean accumulateScorers) {
		if (!accumulateScorers) {
			scorers.put(query, scorer);
			return;
		}
		
		// An existing scorer is kept, and the new one is chained with it through
		// MultiExtSpanScorer.
		ExtSpanScorer oldScorer = scorers.get(query);
		if (oldScorer == null) {
			scorers.put(query, scorer);
			return;
		}
		scorers.put(query, new MultiExtSpanScorer(oldScorer, scorer));
	}
	
	public ExtSpanScorer lookupScorer(ExtSpanQuery query) {
		return scorers.get(query);
	}

	/**
	 * Scores bottom-up: every sub-ExtSpans is scored first, then this node's scorer runs on the
	 * node itself.
	 */
	public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result,
			boolean generateExplanations) {
		if (extSpans == null)
			return;
		// Read before the children run, so without explanations the weight below scales everything
		// this subtree added.
		double oldPenalty = result.getPenalty();

		for (int i=0, length=extSpans.numSubExtSpans();i<length;i++) {
			if (generateExplanations) {
				PenaltyScore sonScore = new PenaltyScore();

				updatePenaltyScore(extSpans.subExtSpan(i), sonScore,
						generateExplanations);

				result.addChild(sonScore);
			} else {
				updatePenaltyScore(extSpans.subExtSpan(i), result, false);
			}
			
		}
		
		ExtSpanQuery query = extSpans.query();
		ExtSpanScorer scorer = scorers.get(query);
		if (scorer == null)
			scorer = defaultScorer;
		// The single wrapper is reset here, after all recursive calls have returned, so calls on
		// one instance must not overlap.
		extSpansForScoring.setExtSpans(extSpans);
		scorer.updatePenaltyScore(extSpansForScoring, result,
				generateExplanations);
		
		Double weightUpdate = weightUpdates.get(query);
		if (weightUpdate != null) {
			// For example, penalty 1 before, 3 after and weight 0.5 give 1 + 0.5 * 2 = 2.
			double penalty = result.getPenalty() - oldPenalty;
			result.setPenalty(oldPenalty + weightUpdate.doubleValue() *
					penalty);
		}
	}

}
