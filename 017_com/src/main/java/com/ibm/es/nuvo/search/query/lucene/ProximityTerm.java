package com.ibm.es.nuvo.search.query.lucene;

import org.apache.lucene.index.Term;

/**
 * Container class helping to compute a concrete Term given lemmatization
 * or stopword filtering preferences.
 */
public class ProximityTerm {

  private boolean lemmatize;
  private boolean required;
  private ExtendedTermQuery termQuery;

  public ProximityTerm(ExtendedTermQuery extTermQuery, boolean lemmatize,
      boolean required) {
    this.lemmatize = lemmatize;
    this.required = required;
    this.termQuery = extTermQuery;
  }

  
  /**
   * Compute the set of Terms for this ProximityTerm given stopword filtering
   * and lemmatization preferences.
   * 
   * @param skipStopwords whether or not to skip stopwords
   * @param preferLemmatization whether or not to use the lemmatized forms
   * @return set of computed Terms or null if the term is a skipped stopword
   */
  public Term[] computeTerm(boolean skipStopwords,
      boolean preferLemmatization) {

    // Required terms are kept even when they are stopwords; null means the position is skipped.
    if ((skipStopwords) && (!required) && termQuery.isStopword()) {
      return null;
    }

    Term[] lemmaTerms = null;
    // With no lemma terms available, a one-element array of the surface term is returned, giving
    // the Term[] alternatives one group position expects.
    if ((lemmatize) && (preferLemmatization) && (termQuery.mustLemmatize())) {
      lemmaTerms = termQuery.computeLemmaTerms();
    }

    if (lemmaTerms != null) {
      return lemmaTerms;
    }
    return new Term[] {termQuery.getTerm() };
  }
}
