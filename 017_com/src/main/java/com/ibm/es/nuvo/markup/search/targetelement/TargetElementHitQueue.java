/*
 * Priority queue of ScoreDoc hits whose top is always the weakest entry, used by
 * TargetElementCollector to keep the best hits.
 */
package com.ibm.es.nuvo.markup.search.targetelement;

import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.util.PriorityQueue;

class TargetElementHitQueue extends PriorityQueue {
	private static final java.lang.String COPYRIGHT =
		"Exemplar Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36" +
		" (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Capacity is fixed at size entries.
     */
    TargetElementHitQueue(int size) {
      initialize(size);
    }

    /**
     * If both ScoreDoc's have same score, compares on the ScoreDoc's doc number.
     */
    protected final boolean lessThan(Object a, Object b) {
		ScoreDoc hitA = (ScoreDoc)a;
		ScoreDoc hitB = (ScoreDoc)b;
		// On a tie the higher doc number counts as lower; e.g. for score 2.0 at docs 7 and 3, doc
		// 7 sits nearer the top and leaves first.
		if (hitA.score == hitB.score)
			return hitA.doc > hitB.doc;
		else
			return hitA.score < hitB.score;
    }
 }
