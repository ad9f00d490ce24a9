/*
 * Penalizes a match by factor times the number of its query's included clauses that have no
 * sub-span.
 */
package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import org.apache.lucene.search.spans.extended.ExtSpans;

public class MissingSubSpanScorer implements ExtSpanScorer
{
  private final double factor;

  public MissingSubSpanScorer(double factor)
  {
    this.factor = factor;
  }

  public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result, boolean generateExplanations)
  {
    // For 3 clauses and 1 sub-span, the penalty is 2 * factor.
    int numMissing = extSpans.query().numIncludedClauses() - extSpans.numSubExtSpans();
    result.penalize(factor * numMissing);
  }

}
