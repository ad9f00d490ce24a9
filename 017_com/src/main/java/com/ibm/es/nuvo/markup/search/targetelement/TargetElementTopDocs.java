/*
 * Serializable result of a target-element search: the count of positive-score hits, the kept hits
 * best-first, and the top score.
 */
package com.ibm.es.nuvo.markup.search.targetelement;

import java.io.Serializable;

public class TargetElementTopDocs implements Serializable {
	private static final long serialVersionUID = -1507491981081981671L;
	public int totalHits;			// Total number of hits for the query.
	/**
	 * Best score first; it may hold fewer entries than totalHits, which counts every
	 * positive-score hit.
	 */
	public TargetElementScoreDoc[] scoreDocs;
	/**
	 * Negative infinity when there were no hits.
	 */
	private float maxScore;

	private static final java.lang.String COPYRIGHT =
		"Exemplar Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36" +
		" (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	public float getMaxScore() {
		return maxScore;
	}
	
	public void setMaxScore(float s) {
		maxScore = s;
	}
	
	/**
	 * Package-private, so only code in this package, such as the collector, creates instances.
	 */
	TargetElementTopDocs(int totalHits, TargetElementScoreDoc[] scoreDocs, float maxScore) {
		this.totalHits = totalHits;
		this.scoreDocs = scoreDocs;
		this.maxScore = maxScore;
	}

}
