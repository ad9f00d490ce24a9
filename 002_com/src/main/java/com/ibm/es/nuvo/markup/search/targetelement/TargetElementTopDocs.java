/*
 * Holds a search result: total hit count, the collected hits with their target elements, and a
 * maximum score. The constructor is package-private, so only code in this package can build one.
 */
package com.ibm.es.nuvo.markup.search.targetelement;

import java.io.Serializable;

public class TargetElementTopDocs implements Serializable {
	
	private static final long serialVersionUID = -1507491981081981671L;
	public int totalHits;
	public TargetElementScoreDoc[] scoreDocs;
	/**
	 * NEGATIVE_INFINITY when there were no hits, otherwise the score of scoreDocs[0]; setMaxScore
	 * may replace it.
	 */
	private float maxScore;
	
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public float getMaxScore() {
		return maxScore;
	}
	
	/**
	 * Allows to override the max score too.
	 */
	public void setMaxScore(float maxScore_){
		maxScore = maxScore_;
	}
	
	TargetElementTopDocs(int totalHits_, TargetElementScoreDoc[] scoreDocs_, float maxScore_) {
		totalHits = totalHits_;
		scoreDocs = scoreDocs_;
		maxScore = maxScore_;
	}
}
