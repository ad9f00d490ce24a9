/*
 * A fuzzy query that behaves like FuzzyQuery, except that the term enumeration built by the parent
 * is wrapped in NoLemmaTermEnum. Fuzzy expansion therefore only sees the terms that the wrapper
 * passes through. Both constructors hand their arguments straight to FuzzyQuery.
 */
package com.ibm.es.nuvo.search.query.lucene;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.FilteredTermEnum;
import org.apache.lucene.search.FuzzyQuery;

/**
 * A FuzzyQuery whose term enumeration is wrapped in a NoLemmaTermEnum.
 */
public class NoLemmaFuzzyQuery extends FuzzyQuery {
  private static final String copyright =
    "Acme Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Ltd. " +
      "2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has " +
    "been deposited with the U.S. Copyright Office.";
  private static final long serialVersionUID = 1L;

  public NoLemmaFuzzyQuery(Term term,
                           float minimumSimilarity,
                           int prefixLength) {
    super(term, minimumSimilarity, prefixLength);
  }

  public NoLemmaFuzzyQuery(Term term) {
    super(term);
  }

  protected FilteredTermEnum getEnum(IndexReader reader) throws IOException {
    // super.getEnum builds the usual fuzzy enumeration for this reader, and the wrapper is applied
    // on top of it, so it only receives terms that already passed the similarity test.
    return new NoLemmaTermEnum(super.getEnum(reader));
  }
}
