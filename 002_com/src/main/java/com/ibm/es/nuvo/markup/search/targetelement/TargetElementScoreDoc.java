/*
 * A Lucene ScoreDoc that also carries the target element numbers found in its document.
 */
package com.ibm.es.nuvo.markup.search.targetelement;

import org.apache.lucene.search.ScoreDoc;

public class TargetElementScoreDoc extends ScoreDoc {

	/**
	 * Null when the collector found no elements for the document or failed to read them; otherwise
	 * sorted without duplicates when merged from several scorers.
	 */
	public int[] elements;
	
	private static final long serialVersionUID = 6998768950465532321L;

	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public TargetElementScoreDoc(int doc_, float score_, int[] elements_) {
		super(doc_, score_);
		elements = elements_;
	}
}
