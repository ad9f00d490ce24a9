package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.common.Constants;

import java.io.IOException;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.FilteredTermEnum;

/**
 * Wraps the term enumeration of a wildcard or fuzzy expansion and passes on only the terms that
 * the indexer wrote for the surface forms: lemma terms carry the lemma marker (see
 * ExtendedTermQuery) and are skipped, so an expansion never matches a lemma.
 */
public class NoLemmaTermEnum extends FilteredTermEnum {

  private final FilteredTermEnum inner;

  public NoLemmaTermEnum(FilteredTermEnum inner) throws IOException {
    this.inner = inner;
    setEnum(inner);
  }

  protected boolean termCompare(Term term) {
    return term.text().indexOf(Constants.LEMMA_MARKER) < 0;
  }

  /** The wrapped enumeration's distance of its current term (used by fuzzy scoring). */
  public float difference() {
    return inner.difference();
  }

  /** The wrapped enumeration ends itself: its next() returns false past its last term. */
  protected boolean endEnum() {
    return false;
  }
}
