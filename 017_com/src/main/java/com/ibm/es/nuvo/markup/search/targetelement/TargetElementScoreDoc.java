/*
 * A Lucene ScoreDoc that also carries the element numbers matched in its document.
 */
package com.ibm.es.nuvo.markup.search.targetelement;

import org.apache.lucene.search.ScoreDoc;

public class TargetElementScoreDoc extends ScoreDoc {
	/**
	 * Sorted and duplicate-free when built by TargetElementCollector, or null when no scorer
	 * supplied elements.
	 */
	public int[] elements;

	private static final long serialVersionUID = 6998768950465532321L;

	private static final java.lang.String COPYRIGHT =
		"Exemplar Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36" +
		" (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	public TargetElementScoreDoc(int doc, float score, int[] elements) {
		super(doc, score);
		this.elements = elements;
	}
}
