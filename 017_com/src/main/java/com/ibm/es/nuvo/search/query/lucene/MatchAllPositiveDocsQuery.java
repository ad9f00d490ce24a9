/*
 * Stands for all documents carrying DocumentStatus.SUCCESS_TERM. rewrite replaces it with a
 * TermQuery on that term, so the actual matching is left to the term query. Equality and hashing
 * depend on the boost alone.
 */
package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.indexer.DocumentStatus;

import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.util.ToStringUtils;

/**
 * Matches only documents that have a status of "SUCCESS".
 */
public class MatchAllPositiveDocsQuery extends Query {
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

  public void extractTerms(Set terms) {
  }
  
  
  public String toString(String field) {
    return "*:*" + ToStringUtils.boost(getBoost());
  }
	
	
  public boolean equals(Object o) {
    if (o instanceof MatchAllPositiveDocsQuery)  {
      return (getBoost() == ((MatchAllPositiveDocsQuery) o).getBoost());
    }
    return false;
  }

  public int hashCode() {
    float boost = getBoost();
    // Boost 0 maps to hash 0 because 0.0f and -0.0f compare equal in equals yet have different
    // float bits; any other boost hashes by its bits.
    return (boost == 0.0f) ? 0 : Float.floatToIntBits(boost);
  }
		
	
  public Query rewrite(IndexReader reader) {
    // The reader is not used; the status term is fixed.
    return new TermQuery(DocumentStatus.SUCCESS_TERM); 
  }

}
