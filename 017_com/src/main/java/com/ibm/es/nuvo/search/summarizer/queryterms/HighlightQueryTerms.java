/*
 * Gathers the query terms and phrases to highlight and gets them ready for matching against a
 * document's tokens. Plain terms and phrases become normal WeightedTerms. Wildcard terms, fuzzy
 * terms and phrases that contain a wildcard become special terms backed by a TermMatcher.
 * initialize() must run once after all terms are added and before specialTermMatches(). It sorts
 * the terms longest first, records the minimum weight, and hands one shared token iterator to
 * every special matcher, so all of them read the same current tokens.
 */
package com.ibm.es.nuvo.search.summarizer.queryterms;

import com.ibm.es.nuvo.search.summarizer.queryterms.special.FuzzyTermMatcher;
import com.ibm.es.nuvo.search.summarizer.queryterms.special.WildcardMatcher;
import com.ibm.es.nuvo.search.summarizer.queryterms.special.WildcardPhraseMatcher;
import com.ibm.es.nuvo.search.summarizer.util.SimpleTokenVectorIterator;
import com.ibm.es.nuvo.search.summarizer.util.TokenVectorBuffer;
import com.ibm.es.nuvo.search.summarizer.util.TokenVectorIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
import java.util.List;

import org.apache.lucene.index.Term;

/**
 * Collects the query terms and phrases to highlight, set up through
 * addSingleTerm(), addFuzzyTerm() and addPhrase().
 */
public class HighlightQueryTerms {

	private final static String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Stays null until initialize() creates it.
	 */
	private TokenVectorIterator tokenVectorIterator;
    private List<WeightedTerm> queryTerms = new ArrayList<WeightedTerm>();
    private float minWeight = 1;
	/**
	 * Largest wildcard phrase length added so far, or 1 if there is none; this decides whether
	 * initialize() builds a multi-token buffer.
	 */
	private int tokenVectorBufferSize = 1; //token vector buffer
	private boolean hasSpecialTerms = false;
	private int numberOfNormalTerms = 0;

	private boolean initialized = false;

	public void addSingleTerm(HighlightTerm highlightTerm) {
		// A wildcard becomes a special term of length 1. Any other term becomes a normal term
		// holding this one HighlightTerm, with weight 1.
		if (highlightTerm.isWildcard()) {
			queryTerms.add(WeightedTerm.createSpecialTerm(new WildcardMatcher(highlightTerm.getTerm()), 1));
			hasSpecialTerms = true;
		} else {
			WeightedTerm termToAppend = WeightedTerm.createWeightedTerm();
			termToAppend.addSingleTerm(highlightTerm);
			queryTerms.add(termToAppend);
			numberOfNormalTerms++;
		}
	}
	
	public void addFuzzyTerm(Term term, float minSimilarity, int prefixLength) {
		queryTerms.add(WeightedTerm.createSpecialTerm(new FuzzyTermMatcher(term, minSimilarity, prefixLength), 1));
		hasSpecialTerms = true;
	}

	// a phrase containing a wildcard becomes a special term matched against a token buffer
    public void addPhrase(List<HighlightTerm> termList) {
    	
    	// A one-word phrase is handled exactly like a single term.
    	if (termList.size() == 1) {
    		addSingleTerm(termList.get(0));
    		return;
    	}
    	
    	for (HighlightTerm curTerm: termList) {
    		if (curTerm.isWildcard()) {
    			// A single wildcard anywhere makes the whole phrase a special term whose length is
    			// its word count. For example, ["new", "york*"] gives a WildcardPhraseMatcher of
    			// length 2 and grows the buffer to at least 2.
    			queryTerms.add(WeightedTerm.createSpecialTerm(new WildcardPhraseMatcher(termList), termList.size()));
    			hasSpecialTerms = true;
    			setBufferSize(termList.size());
    			return;
    		}
    	}
    	
		// A phrase with no wildcard is stored as one normal term and counted once, however many
		// words it has.
		WeightedTerm termToAppend = WeightedTerm.createWeightedTerm();
		termToAppend.addTerms(termList); 
		queryTerms.add(termToAppend);
		numberOfNormalTerms++;
	}

    private void setBufferSize(int size) {
    	tokenVectorBufferSize = Math.max(tokenVectorBufferSize, size);
    }
    
    public WeightedTerm getWeightedTerm(int index) {
    	return queryTerms.get(index);
    }
    
    public boolean hasSpecialTerms() {
    	return hasSpecialTerms;
    }
    
    public TokenVectorIterator getTokenVectorIterator() {
    	return tokenVectorIterator;
    }
     
    public int length() {
    	return queryTerms.size();
    }

    public int getNumberOfNormalTerms() {
    	return numberOfNormalTerms;
    }

    public float getMinWeight() { return minWeight; }
    
    /**
     * True only when the query holds special terms and no normal ones.
     */
    public boolean isSpecialQuery() { return hasSpecialTerms && numberOfNormalTerms == 0; }
    
    public void initialize() {
    	// Later calls do nothing, so adding terms after the first call leaves them unsorted and
    	// without an iterator.
    	if (initialized) {
    		return;
    	}
    	
    	sort();
    	
    	// A buffer is needed only when a wildcard phrase exists, because WildcardPhraseMatcher
    	// returns 0 unless it reads from a TokenVectorBuffer.
    	if (tokenVectorBufferSize > 1) {
    		tokenVectorIterator = new TokenVectorBuffer(tokenVectorBufferSize);
    	} else {
    		tokenVectorIterator = new SimpleTokenVectorIterator();
    	}
    	
    	// go through the wildcard/fuzzy/phrase matchers and share the token vector iterator.
    	for (WeightedTerm curTerm: queryTerms) {
    		if (curTerm.isSpecialTerm()) {
    			curTerm.getTermMatcher().setTokenVectorIterator(tokenVectorIterator);
    		}
    	}
    	
    	initialized = true;
    }
    
    // sorts by term length, longest first, and records the minimum weight
    private void sort() {
    	// Arrays.sort on objects is stable, so terms of equal length keep the order they were
    	// added in. For example, a term of length 1 added before a phrase of length 3 ends up
    	// after it.
    	WeightedTerm[] sortedTerms = queryTerms.toArray(new WeightedTerm[queryTerms.size()]);
    	queryTerms.clear();

    	Arrays.sort(sortedTerms, new Comparator<WeightedTerm>() {
    		public int compare(WeightedTerm t1, WeightedTerm t2) {
    			return t2.length() - t1.length();
    		}
    	});

    	for (int i = 0; i < sortedTerms.length; i++) {
    		queryTerms.add(sortedTerms[i]);
    		// minWeight starts at 1, so it stays 1 only if every term weighs at least 1. Terms
    		// built by addTerms or createSpecialTerm never set a weight and so count as 0.
    		minWeight = Math.min(minWeight, sortedTerms[i].getWeight());
    	}
    }
    
    // sets the bit of every special term (fuzzy, wildcard) that matches the current tokens
    public void specialTermMatches(BitSet hits) {
    	// The bit index is the term's position in the sorted list. It needs initialize() first so
    	// each matcher has its iterator.
    	for (int i=0;i<queryTerms.size();++i) {
    		WeightedTerm curTerm = queryTerms.get(i);
    		if (curTerm.isSpecialTerm()) {
    			int curMatchLength = curTerm.getTermMatcher().matches();
    			// A fuzzy or wildcard matcher returns 1 on a match. A wildcard phrase matcher
    			// returns its word count.
    			if (curMatchLength >= 1) {
    				hits.set(i);
				}
    		}
    	}    	
    }
    
    public String toString() {
    	return queryTerms.toString();
    }
    
    /**
     * Pairs a query term index with a match length. Natural order puts longer matches first:
     * lengths 3 and 1 compare as 1 - 3 = -2, so the length-3 match sorts ahead.
     */
    public static class Match implements Comparable<Match> {
    	private int queryTermIndex;
    	private int length;
    	
    	public Match(int queryTermIndex, int length) {
    		this.queryTermIndex = queryTermIndex;
    		this.length = length;
    	}
    	    	
    	public int getQueryTermIndex() {
    		return queryTermIndex;
    	}
    	
    	public int getLength() {
    		return length;
    	}
    	
    	public int compareTo(Match other) {
    		return other.length - length;
    	}
    }
}
