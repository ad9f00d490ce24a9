package com.ibm.es.nuvo.search.summarizer.queryterms.special;

import com.ibm.es.nuvo.search.summarizer.util.TokenVectorIterator;

/**
 * TermMatcher reads from token vector iterator and check whether there is a match.
 * For each matched, the length of match is return.
 *
 */
public abstract class TermMatcher {

	private final static String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	protected TokenVectorIterator tokenVectorIterator; // shared across QueryTerms
	private String field;

    /**
     * The field is what getField reports for a special term.
     */
    protected TermMatcher(String field) {
    	this.field = field;
	}

	/**
	 * Must be set before matches() is called. HighlightQueryTerms.initialize sets one shared
	 * iterator on every special term.
	 */
	public void setTokenVectorIterator(TokenVectorIterator tokenVectorIterator) {
		this.tokenVectorIterator = tokenVectorIterator;
	}

	public String getField() {
		return field;
	}
	
	// returns the match length at the current token(s), 0 if none
    abstract public int matches();   
    
}
