/*
 * Turns one extended term query, with its own lemmatize and required flags, into the array of
 * alternative Lucene terms that one entry of a proximity group uses.
 */
package com.ibm.es.nuvo.search.query;

import org.apache.lucene.index.Term;

public class ProximityTerm {
	
	private final static String copyright = "Acme Confidential OCO Source Materials 5724-R21 " +
    "© Copyright Acme Ltd.  2006, 2007.   All Rights Reserved. The source code for this program is not published or " +
    "otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private boolean lemmatize;
	private boolean required;
	private ExtendedTermQuery termQuery;
	
	public ProximityTerm (ExtendedTermQuery term, boolean lemmatize, boolean required) 
	{
		this.lemmatize = lemmatize;
		this.required = required;
		this.termQuery = term;
	}


	public Term[] computeTerm (boolean removeStopwords, boolean lemmatization) {
		
		// An optional stopword yields null only when the caller asks for stopword removal;
		// required terms are kept.
		if (removeStopwords && !required && termQuery.isStopword())
			return null;

		// Checks if the term has a lemmatized form.
		Term[] lemmas = null;
		if (lemmatize && lemmatization && termQuery.mustLemmatize()) {

			lemmas = termQuery.computeLemmaTerms();
		}
		
		// Without lemmas, the plain term is returned as a one-element array.
		return ( lemmas != null ? lemmas : new Term[] {termQuery.getTerm()});	
	}
}
