/*
 * Orders HashedScoreDoc hits by score; on equal scores the higher doc number ranks lower.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.util.PriorityQueue;

public class HitQueue extends PriorityQueue {
  private int maxHits;

  public HitQueue(int maxHits) {
    initialize(maxHits);
  }

  /**
   * Sets doc's score to minDoc's score minus 2, placing it below minDoc.
   */
  public final void makeMinPriority(Object doc, Object minDoc) {
	  ((HashedScoreDoc)doc).score = ((HashedScoreDoc)minDoc).score-2f;
  }
  
  public final boolean lessThan(Object a, Object b) {
    HashedScoreDoc hitA = (HashedScoreDoc)a;
    HashedScoreDoc hitB = (HashedScoreDoc)b;
    if (hitA.score == hitB.score)
      return hitA.doc > hitB.doc;
    else
      return hitA.score < hitB.score;
  }
}
