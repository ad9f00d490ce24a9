/*
 * Runs several scorers on the same match and adds each one's penalty to the result through
 * penalize.
 */
package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import org.apache.lucene.search.spans.extended.ExtSpans;

public class MultiExtSpanScorer implements ExtSpanScorer
{
  private ExtSpanScorer[] scorers;
  private PenaltyScore[] penaltyScores;

  public MultiExtSpanScorer(ExtSpanScorer... scorers)
  {
    this.scorers = scorers;
    // Keeps one private score per scorer, at the same index.
    this.penaltyScores = new PenaltyScore[scorers.length];
    for (int i = 0; i < penaltyScores.length; i++)
    {
      penaltyScores[i] = new PenaltyScore();
    }
  }

  public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result, boolean generateExplanations)
  {
    for (int i = 0; i < scorers.length; i++)
    {
      // Each scorer writes into its own reused score, which is cleared first so that earlier calls
      // do not carry over.
      penaltyScores[i].clear();
      scorers[i].updatePenaltyScore(extSpans, penaltyScores[i], generateExplanations);
      result.penalize(penaltyScores[i].getPenalty());
    }
  }
}
