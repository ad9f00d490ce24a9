package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class DocExtSpanScorer implements ExtSpanScorer
{
	/** the score docs of this scorer, sorted by doc id; their scores and the hash map
	 * are used to penalize the matching documents */
	private List<ScoreDoc> scoreDocs; 
	private int currIndex;
	private final float normFactor;
	/** the maximum penalty caused by the document score */
	private final float boost = 20;
	/** the map of the doc ID as key and its penalty factor typically from 0 to 1, 
	 * where 1 means that we don't penalize the doc,
	 * and 0 means that we fully penalize it */
	private HashMap<Integer, Double> docsScoreFactor;

	/**
	 * Constructor to use a score list instead of a spans as the score provider
	 * 
	 * @param docsScoreFactor
	 *        The penalty factor of each doc ID, or null to use 1 for all documents
	 * @param scoreDocs
	 *        The score provider as a list of score docs
	 * @param scoreDocsAreSorted
	 *        true if 'scoreDocs' is already sorted based on ScoreDoc.doc property
	 * @param highestScore
	 *        The highest score over all value of 'scoreDocs'
	 */
	public DocExtSpanScorer(final HashMap<Integer, Double> docsScoreFactor, final List<ScoreDoc> scoreDocs, final boolean scoreDocsAreSorted, final float highestScore)
	{
		currIndex = 0;
		this.docsScoreFactor = docsScoreFactor;
		this.scoreDocs = scoreDocs;
		if (!scoreDocsAreSorted) {
			Collections.sort(this.scoreDocs, new Comparator<ScoreDoc>() {
				@Override
				public int compare(ScoreDoc o1, ScoreDoc o2) {
					return o1.doc - o2.doc;
				}
				
			});			
		}
		// The top score maps to 0.8 + 0.2 * highestScore. For example, highestScore 0.5 gives a
		// factor of 1.8, so 0.5 becomes 0.9. Above 1 the top score maps to 1, and at or below 0
		// scores are left unscaled.
		if (highestScore > 0 && highestScore <= 1) {
			normFactor = (0.8f + 0.2f * highestScore) / highestScore;
		} else if (highestScore > 1) {
			normFactor = 1 / highestScore;
		} else
			normFactor = 1;		
	}	

	
	public void updatePenaltyScore(final ExtSpans extSpans, final PenaltyScore result, final boolean generateExplanations)
	{
		int docNum = extSpans.doc();
		internalUpdate(result, docNum);
	}

	/**
	 * currIndex only moves forward, so calls must come in non-decreasing doc order. A smaller doc
	 * than an earlier one is never matched.
	 */
	private void internalUpdate(final PenaltyScore result, int docNum) {
		// search in background list ('scoreDocs')
		while (currIndex < scoreDocs.size() && docNum > scoreDocs.get(currIndex).doc) {
			++currIndex;
		}
		// Docs past the last score doc get no penalty.
		if (currIndex >= scoreDocs.size())
			return;
		if (docNum == scoreDocs.get(currIndex).doc) { // if 'docNum' in 'scoreDocs'
			float normScore = scoreDocs.get(currIndex).score;
			if (normScore < 0)
				normScore = 0;
			else {
				normScore *= normFactor;
				if (normScore > 1)
					normScore = 1;
			}
			Double scorePenalty = new Double(1.0);
			if (docsScoreFactor != null)
				scorePenalty = docsScoreFactor.get(docNum);
			// apply the penalty based on the score 		
			double f = scorePenalty;
			// p runs from 0 for a full score to 20 for a zero score.
			double p = (1-normScore) * this.boost;
			double gp = convertFactorAndPenalizeToGlobalPenalize(p, f);
			result.penalize(gp);
		}
	}

	/**
	 * Convert the factor f and the penalize p to the global penalize relative to 100. 
	 * With f = 1 the global penalize is p; the lower f, the closer it gets to 100.
	 * @param p the penalize
	 * @param f the factor relative to 1
	 * @return the global penalize
	 */
	private double convertFactorAndPenalizeToGlobalPenalize(double p, double f) {
		// For example, p = 10 and f = 0.5 give 10 + 0.5 * 90 = 55. f = 0 always gives 100.
		return p + (1 - f) * (100-p);
	}
}
