/*
 * Tests one token against a wildcard term. The literal prefix before the first '*' or '?' is
 * checked with startsWith. The rest of the pattern is checked with Lucene's wildcardEquals,
 * starting just past the prefix. matches() reads the current token from the shared iterator, while
 * matches(String) is also called by WildcardPhraseMatcher for each buffered token.
 */
package com.ibm.es.nuvo.search.summarizer.queryterms.special;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.WildcardTermEnum;

public class WildcardMatcher extends TermMatcher {

	private final static String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /** The term text after the literal prefix. */
    private String queryTerm;

    private String prefix = "";
    private int prefixLength = 0;
    
    private boolean isSingleCharacterWildcard; // true for a two-character wildcard term
    
    public WildcardMatcher(Term term) {
    	super(term.field());
    	queryTerm = term.text();
    	
    	// Measured on the full text before the prefix is removed, so "a*" counts as true.
    	isSingleCharacterWildcard = (queryTerm.length() == 2);
    	
    	// split off the literal prefix before the first '*' or '?'
    	int sidx = queryTerm.indexOf('*');
    	int cidx = queryTerm.indexOf('?');
    	// idx is the earlier of the two wildcard positions, ignoring -1. For example, "ab?c*" has
    	// '*' at 4 and '?' at 2, so idx is 2, the prefix is "ab" and the pattern is "?c*".
    	int idx = sidx;
    	if (idx == -1) {
    		idx = cidx;
    	} else if (cidx >= 0) {
    		idx = Math.min(idx, cidx);
    	}  	
    	prefix = queryTerm.substring(0, idx);
    	prefixLength = prefix.length();
    	
    	queryTerm = queryTerm.substring(prefixLength);
    }

    // get token text from vector iterator
    public int matches() {
    	// A null current token never matches.
    	String termText = tokenVectorIterator.getCurrentToken();
    	if (termText != null && matches(termText)) {
    		return 1;
    	}
    	return 0;
    }


    boolean matches(String termText) {    	
    	// The pattern is compared from position 0 against the token from prefixLength, so the
    	// prefix is not checked twice. For example, "abXc" matches prefix "ab" with pattern "?c*".
    	if ( termText.startsWith(prefix) &&
    		 WildcardTermEnum.wildcardEquals(queryTerm, 0, termText, prefixLength) ) {
   				return true;
    	}
       	return false;
    }
    
    public boolean isSingleCharacterWildcard() {
    	return isSingleCharacterWildcard;
    }
    
    public String toString() {
    	return "WildcardMatcher: " + prefix + queryTerm;
    }
}
