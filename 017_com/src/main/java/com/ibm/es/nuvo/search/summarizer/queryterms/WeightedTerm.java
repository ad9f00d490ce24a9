package com.ibm.es.nuvo.search.summarizer.queryterms;

import com.ibm.es.nuvo.search.summarizer.queryterms.special.TermMatcher;
import com.ibm.es.nuvo.search.summarizer.queryterms.special.WildcardMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A query term or phrase: either a normal term holding a list of HighlightTerms,
 * or a special term (fuzzy, wildcard, wildcard phrase) backed by a TermMatcher.
 */
public final class WeightedTerm implements Comparable<WeightedTerm> {

	private final static String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private float weight;

    private boolean isSpecialTerm;
    private boolean isSingleCharacterWildcard = false; // true for a two-character wildcard term
    private List<HighlightTerm> terms; // for normal query terms
    
    private TermMatcher termMatcher = null; // for special query term: wildcard, fuzzy, phrase
    private int length = 0; // for termMatcher, length is 1 unless it's a phrase query, and then is the number of terms in the phrase
    
	/**
	 * Only normal terms get a list; special terms keep terms null. Methods that use the list must
	 * test isSpecialTerm first.
	 */
	private WeightedTerm(boolean isSpecialTerm) {
		this.isSpecialTerm = isSpecialTerm;
		if (!isSpecialTerm) {
			terms = new ArrayList<HighlightTerm>();
		}
    }

	/**
	 * length is the phrase size for a wildcard phrase and 1 for the other special terms. weight
	 * stays 0.
	 */
	static WeightedTerm createSpecialTerm(TermMatcher termMatcher, int length) {
		WeightedTerm wt = new WeightedTerm(true);
		wt.length = length;
		wt.termMatcher = termMatcher;
		// Only single wildcard matchers carry the two-character flag; fuzzy and phrase matchers
		// leave it false.
		if (termMatcher instanceof WildcardMatcher) {
			wt.isSingleCharacterWildcard = ((WildcardMatcher)termMatcher).isSingleCharacterWildcard();
		}
		return wt;
	}

	static WeightedTerm createWeightedTerm() {
		return new WeightedTerm(false);
	}

	TermMatcher getTermMatcher() {
		return termMatcher;
	}
	
	public boolean isSingleCharacterWildcard() {
		return isSingleCharacterWildcard;
	}
	
	public boolean isSpecialTerm() {
		return isSpecialTerm;
	}
    
    void addSingleTerm(HighlightTerm term) {
    	// Special terms silently ignore added terms.
    	if (isSpecialTerm)
    		return;
        terms.add(term);    	
        // Weight equals the number of terms added through this method, e.g. 2 after two calls.
        weight = terms.size();
    }
    
	void addTerms(List<HighlightTerm> termList) {
		if (isSpecialTerm)
			return;
		// Unlike addSingleTerm, this leaves weight unchanged.
		terms.addAll(termList);
	}

	public HighlightTerm getTermArray(int index) {
		if (isSpecialTerm)
			return null;
		return terms.get(index);
	}
	
    public String getField() {
    	// A normal term reports the field of its first term. get(0) throws if the list is empty.
    	return isSpecialTerm ? termMatcher.getField() : getTermArray(0).getField();
    }


    public int length() {
    	return isSpecialTerm ? length : terms.size();
    }

    public float getWeight() {
        return weight;
    }
    
    /**
     * Higher weight orders first. This orders by weight, while HighlightQueryTerms.sort orders by
     * length.
     */
    public int compareTo(WeightedTerm other) {
        if (weight < other.weight) {
            return 1;
        } else if (weight > other.weight) {
            return -1;
        } else {
            return 0;
        }
    }
    
    public String toString() {
    	if (isSpecialTerm) {
    		return "WeightedTerm: " + termMatcher.toString(); 
    	}
    	return "WeightedTerm: " + terms;
    }
}
