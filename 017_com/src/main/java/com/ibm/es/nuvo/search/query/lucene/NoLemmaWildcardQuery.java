package com.ibm.es.nuvo.search.query.lucene;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.FilteredTermEnum;
import org.apache.lucene.search.WildcardQuery;

/**
 * A WildcardQuery whose term enumeration is wrapped in a NoLemmaTermEnum, so a pattern expands to
 * the indexed surface forms only, never to lemma terms.
 */
public class NoLemmaWildcardQuery extends WildcardQuery {
  private static final long serialVersionUID = 1L;

  public NoLemmaWildcardQuery(Term term) {
    super(term);
  }

  protected FilteredTermEnum getEnum(IndexReader reader) throws IOException {
    return new NoLemmaTermEnum(super.getEnum(reader));
  }
}
