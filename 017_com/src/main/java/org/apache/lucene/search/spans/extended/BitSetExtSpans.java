package org.apache.lucene.search.spans.extended;

import java.io.IOException;
import java.util.BitSet;

import org.apache.lucene.index.IndexReader;

/**
 * <code>ExtSpans</code> implementation matching every position of each doc whose bit is set
 * (or, if <code>setBitIsAccepted</code> is <code>false</code>, of each doc whose bit is clear).
 * <p>This implementation is <i>not</i> thread-safe.</p>
 */
public class BitSetExtSpans extends IterableExtSpans {

  private final ExtSpanQuery query;
  /**
   * Upper bound on matches; needed because clear bits continue past the end of the bit set.
   */
  private final int maxDocNum;
  private final BitSet acceptedDocs;
  private final boolean setBitIsAccepted;

  /** Current doc: -1 if not positioned, maxDocNum if exhausted */
  private int doc = -1;

  public BitSetExtSpans(IndexReader reader, ExtSpanQuery query, int maxDocNum, BitSet acceptedDocs,
      boolean setBitIsAccepted) {
    super(reader);
    this.query = query;
    this.maxDocNum = maxDocNum;
    this.acceptedDocs = acceptedDocs;
    this.setBitIsAccepted = setBitIsAccepted;
  }

  public int numSubExtSpans() {
    return 0;
  }

  public ExtSpanQuery query() {
    return query;
  }

  public ExtSpans subExtSpan(int index) {
    return null;
  }

  public int doc() {
    return doc;
  }

  public int start() {
    return 0;
  }

  /**
   * Start 0 and end Integer.MAX_VALUE make each matched doc a single span covering all its
   * positions.
   */
  public int end() {
    return Integer.MAX_VALUE;
  }

  public boolean next() throws IOException {
    int nextDoc;
    if (setBitIsAccepted) {
      nextDoc = acceptedDocs.nextSetBit(doc + 1);
    } else {
      nextDoc = acceptedDocs.nextClearBit(doc + 1);
    }
    // nextClearBit never returns -1, so the maxDocNum bound is what ends iteration in the
    // clear-bit mode. Once exhausted, doc stays at maxDocNum and later calls also return false.
    if (nextDoc == -1 || nextDoc >= maxDocNum) {
      // exhausted
      doc = maxDocNum;
      return false;
    }

    doc = nextDoc;
    return true;
  }

  public boolean skipTo(int doc) throws IOException {
    // Stepping back one lets next() land on doc itself; Math.max keeps the position from moving
    // backwards.
    this.doc = Math.max(this.doc, doc - 1);
    return next();
  }

}
