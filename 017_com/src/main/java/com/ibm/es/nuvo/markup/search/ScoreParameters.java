package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

/** 
 * Collection of parameter that are required to represent 
 * how to calculate the score 
 *
 */
public class ScoreParameters {
	
	/** indication if we count the number of legal twigs in the score, default true (Lucene) */
	private boolean countLegalTwigs = true;
	
	/** indication if we count the number of the tags that mark elements that has been restricted */
	private boolean countTargetElements;
	
	/** default instance */
	private static ScoreParameters defaultParameters;
	
	/** 
	 * copyright 
	 */ 
	private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials "
		+ "Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. "
		+ "All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested "
		+ "of its trade secrets, irrespective of what has been deposited with the "
		+ "U.S. Copyright Office.";

	/**
	 * Returns the default parameters instance wherein: 
	 * countLegalTwigs to true and countTargetElements to false.
	 * @return the default ScoreParameters instance
	 */
	public static ScoreParameters getDefaultParameters() {
		// The shared default can be changed through its public setters. Any such change affects
		// every caller that fetches it afterwards.
		if (defaultParameters == null) {
			defaultParameters = new ScoreParameters(true, false);
		}
		return defaultParameters;
	}
	
	/**
	 * Constructor 
	 * @param countLegalTwigs the flag on counting legal twigs
	 * @param countTargetElements the flag on counting target elements 
	 */
	public ScoreParameters(boolean countLegalTwigs, boolean countTargetElements) {
		// The field initializer of true for countLegalTwigs is always overwritten here.
		this.countLegalTwigs = countLegalTwigs;
		this.countTargetElements = countTargetElements;
	}

	/**
	 * Returns the countLegalTwigs flag
	 * @return the countLegalTwigs flag
	 */
	public boolean isCountLegalTwigs() {
		return countLegalTwigs;
	}

	/**
	 * Sets the countLegalTwigs flag
	 * @param countLegalTwigs the countLegalTwigs flag
	 */
	public void setCountLegalTwigs(boolean countLegalTwigs) {
		this.countLegalTwigs = countLegalTwigs;
	}
	
	/**
	 * Returns the countTargetElements flag
	 * @return the countTargetElements flag
	 */
	public boolean isCountTargetElements() {
		return countTargetElements;
	}
	
	/**
	 * Sets the countTargetElements flag
	 * @param countTargetElements the countTargetElements flag
	 */
	public void setCountTargetElements(boolean countTargetElements) {
		this.countTargetElements = countTargetElements;
	}
	
	/** 
	 * Sets the ScoreParameters object of all nested queries in the query.
	 * @param query the query which is checked
	 */
	public void setQueryParameters(Query query) {
		
		// Only contains queries and plain BooleanQuery are handled; any other query type is left
		// as it is. Every contains query found is handed this same instance.
		if (query instanceof MarkupContainsQuery) {
			((MarkupContainsQuery)query).setScoreParameters(this);
		} else if (query instanceof BooleanQuery) {
			BooleanClause[] clauses = ((BooleanQuery)query).getClauses();
			// The recursion goes as deep as the boolean nesting of the query.
			for (int i = 0; i < clauses.length; i++) {
				setQueryParameters(clauses[i].getQuery());
			}
		} 
	}
}
