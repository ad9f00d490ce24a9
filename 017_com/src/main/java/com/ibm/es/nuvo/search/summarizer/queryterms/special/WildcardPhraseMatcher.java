/*
 * Matches a phrase that contains wildcards against the buffered tokens. Word i of the phrase is
 * compared with buffered token i. Wildcard words use their own WildcardMatcher, and the others
 * need exact text equality. A full match returns the phrase's word count, and anything else
 * returns 0.
 */
package com.ibm.es.nuvo.search.summarizer.queryterms.special;

import com.ibm.es.nuvo.search.summarizer.queryterms.HighlightTerm;
import com.ibm.es.nuvo.search.summarizer.util.TokenVectorBuffer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WildcardPhraseMatcher extends TermMatcher {

	private final static String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private List<HighlightTerm> terms;
	private Map<HighlightTerm, WildcardMatcher> wildcardMatchers; // <term, wild-card Matcher> map
	
	public WildcardPhraseMatcher(List<HighlightTerm> terms) {
		// The field is taken from the first word, so the list must not be empty.
		super(terms.get(0).getField());
		this.terms = terms;
		
		wildcardMatchers = new HashMap<HighlightTerm, WildcardMatcher>();
		for (Iterator<HighlightTerm> it = this.terms.iterator(); it.hasNext();) {
			HighlightTerm curTerm = it.next();
			if (curTerm.isWildcard()) {
				// Only wildcard words get a matcher. The map is looked up with the same
				// HighlightTerm instances stored in terms.
				wildcardMatchers.put(curTerm, new WildcardMatcher(curTerm.getTerm()));
			}
		}
	}

    public int matches() {
    	if (tokenVectorIterator instanceof TokenVectorBuffer) {
    		List<String> buffer = ((TokenVectorBuffer)tokenVectorIterator).getTokenStrings();
    		// Too few buffered tokens cannot cover the phrase. Extra tokens beyond the phrase
    		// length are ignored.
    		if (buffer.size() < terms.size()) {
    			return 0;
    		}
    		// match the term phrase to the token vector 
    		for (int i=0;i< terms.size();++i) {
    			if (terms.get(i).isWildcard()) {
    				if (wildcardMatchers.get(terms.get(i)).matches(buffer.get(i))) {
    					continue;
    				}
    				return 0;
    			}
    			// Non-wildcard words compare their query text exactly; lemmas are not used. For
    			// example, ["new", "york*"] against buffer ["new", "yorker", ...] returns 2.
    			if (terms.get(i).getTermText().equals(buffer.get(i))) {
    				continue;
    			}
    			return 0;
    		}
    		return terms.size();
    	}
    	// Without a TokenVectorBuffer the phrase never matches.
    	return 0;
    }
    

    
    public String toString() {
    	return "WildcardPhraseMatcher: " + terms;
    }
}
