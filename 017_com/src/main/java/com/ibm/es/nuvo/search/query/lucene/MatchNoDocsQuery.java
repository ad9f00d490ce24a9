package com.ibm.es.nuvo.search.query.lucene;

import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.Weight;
import org.apache.lucene.util.ToStringUtils;

/**
 * A query that matches No documents.
 */
public class MatchNoDocsQuery extends Query {
  private static final String COPYRIGHT =
    "Acme Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Ltd. " +
      "2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has " +
    "been deposited with the U.S. Copyright Office.";
  private static final long serialVersionUID = -1745992577144530001L;

  protected Weight createWeight(Searcher searcher) {
    return new MatchNoneWeight(searcher);
  }

	
  public void extractTerms(Set terms) {
    /* do nothing, there are no terms to extract */
  }
  
  
  public String toString(String field) {
    return "MatchNoDocsQuery" + ToStringUtils.boost(getBoost());
  }
	
	
  /**
   * There is no state besides the boost, so equal boosts mean equal queries.
   */
  public boolean equals(Object o) {
    if (o instanceof MatchNoDocsQuery)  {
      return (getBoost() == ((MatchNoDocsQuery) o).getBoost());
    }
    return false;
  }

  public int hashCode() {
    return getBoost() == 0.0f ? 0 : Float.floatToIntBits(getBoost());
  }
		
	
  /**
   * Weight whose scorer never yields a document. getValue and sumOfSquaredWeights still report the
   * boost, so the query takes part in the normalization of an enclosing query.
   */
  private class MatchNoneWeight implements Weight {
		
    private static final long serialVersionUID = -8000482020500736823L;
		
    private Similarity similarity;
		
    public MatchNoneWeight(Searcher searcher) {
      this.similarity = searcher.getSimilarity();
    }

	
    /**
     * Return the string representation.
     */
    public String toString() {
      return "weight(" + MatchNoDocsQuery.this + ")";
    }
		
		
    /**
     * Return Query pointer
     */
    public Query getQuery() { 
      return MatchNoDocsQuery.this; 
    }
		
		
    /** 
     * Return the value (or weight or score) value per document.
     */
    public float getValue() { 
      return MatchNoDocsQuery.this.getBoost(); 
    }
		
		
    public float sumOfSquaredWeights() {
      float boost = MatchNoDocsQuery.this.getBoost();
      return boost * boost;
    }
		
		
    /**
     * Nothing to scale, since no document is ever scored.
     */
    public void normalize(float norm) {
      /* Do Nothing */ 
    }
		
		
    public Scorer scorer(IndexReader indexReader) {
      return new MatchNoneScorer(similarity);
    }
		
		
    public Explanation explain(IndexReader reader, int doc) {
      // Every document is explained with value 0.
      return new Explanation(0.0f,"MatchNoDocsQuery");
    }

  }

	
  /**
   * next and skipTo return false at once. doc stays -1 because iteration never reaches a first
   * document.
   */
  private class MatchNoneScorer extends Scorer {
		
    MatchNoneScorer(Similarity similarity) {
      super(similarity);
    }
		
		
    /**
     *	Advances to the next document matching the query. 
     */
    public boolean next() { 
      return false;
    }
		
		
    /**
     * Skip to or after the target document. 
     */
    public boolean skipTo(int target) {
      return false;
    }
		
		
    public int doc() { 
      return -1;
    }
		
		
    /** Returns the score of the current document matching the query. 
     */
    public float score() { 
      return 0.0f;
    }
		
		
    /** 
     * Returns an explanation of the score for a document. 
     */
    public Explanation explain(int doc) {
      return null;
    }
		
  }
  
}
