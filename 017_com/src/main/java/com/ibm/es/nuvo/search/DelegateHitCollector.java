package com.ibm.es.nuvo.search;

import org.apache.lucene.search.HitCollector;

/**
 * An extension of <code>HitCollector</code> that allows a collection of HitCollector objects to be
 * asked to use their <code>collect</code> method. Using this class it is possible to distribute
 * hits to multiple collectors and in this way avoid the overhead of doing multiple passes over the
 * result set.
 */
public class DelegateHitCollector extends HitCollector {
	private static final String COPYRIGHT = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private HitCollector[] collectors;
	
	/**
	 * The caller's array is kept as is, not copied, so later changes to its elements change which
	 * collectors receive hits.
	 */
	public DelegateHitCollector(HitCollector[] collectors) {
		this.collectors = collectors;
	}
	public DelegateHitCollector(HitCollector first, HitCollector second) {
		collectors = new HitCollector[2];
		collectors[0] = first;
		collectors[1] = second;
	}
	@Override
	public void collect(int doc, float score) {
		// Collectors are called in array order with the same doc and score; an exception from one
		// skips the remaining collectors for that hit.
		for (int n = 0; n < collectors.length; n++) {
			collectors[n].collect(doc, score);
		} 
	}
}
