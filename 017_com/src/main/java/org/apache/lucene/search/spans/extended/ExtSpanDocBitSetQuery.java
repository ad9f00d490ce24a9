package org.apache.lucene.search.spans.extended;

import java.io.IOException;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.util.ToStringUtils;

/**
 * Match every position in each document accepted by the <code>acceptedDocs</code> bit set.
 * Note that the <code>ExtSpans</code> implementation returned is not thread-safe.
 */
public class ExtSpanDocBitSetQuery extends ExtSpanQuery {

  /**
   * The bit set is not copied, so changing it later changes what matches, as well as equals(),
   * hashCode() and toString().
   */
  private final BitSet acceptedDocs;
  private final boolean setBitIsAccepted;

  /** The field returned by <code>getField()</code> */
  private String field;

  /**
   * Constructs a new instance filtering on the documents specified in the <code>acceptedDocs</code> bit set
   * @param acceptedDocs the bit set of document numbers to filter on
   * @param setBitIsAccepted if <code>true</code>, then &quot;true&quot; bits indicate accepted docs, otherwise &quot;false&quot; bits indicate accepted docs
   */
  public ExtSpanDocBitSetQuery(BitSet acceptedDocs, boolean setBitIsAccepted) {
    this.acceptedDocs = acceptedDocs;
    this.setBitIsAccepted = setBitIsAccepted;
  }

  public ExtSpans getExtSpans(IndexReader reader) throws IOException {
    // Candidate docs are limited to reader.maxDoc(), which bounds iteration when clear bits are
    // accepted.
    return new BitSetExtSpans(reader, this, reader.maxDoc(), acceptedDocs, setBitIsAccepted);
  }

  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  public Collection getTerms() {
    return Collections.EMPTY_SET;
  }

  public String toString(String field) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("extSpanDocBitSet(");

    buffer.append(setBitIsAccepted);

    buffer.append(", {");
    // Lists the set bits whatever setBitIsAccepted is; the boolean printed before the list tells
    // how to read them.
    int bit = acceptedDocs.nextSetBit(0);
    if (bit >= 0) {
      buffer.append(bit);
      for (bit = acceptedDocs.nextSetBit(bit + 1); bit != -1; bit = acceptedDocs.nextSetBit(bit + 1)) {
        buffer.append(", ").append(bit);
      }
    }
    buffer.append("})");

    buffer.append(ToStringUtils.boost(getBoost()));

    return buffer.toString();
  }

  public ExtSpanQuery includedClause(int i) {
    return null;
  }

  public int numIncludedClauses() {
    return 0;
  }

  /**
   * field is not compared, so queries that differ only in field are equal.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ExtSpanDocBitSetQuery)) return false;

    ExtSpanDocBitSetQuery other = (ExtSpanDocBitSetQuery) o;
    return setBitIsAccepted == other.setBitIsAccepted
        && acceptedDocs.equals(other.acceptedDocs)
        && getBoost() == other.getBoost();
  }

  public int hashCode() {
    // Rotates left by one bit before mixing in the flag. For example, a bit-set hash of 0x80000001
    // becomes 0x00000003.
    int h = acceptedDocs.hashCode();
    h = (h << 1) | (h >>> 31);
    h ^= setBitIsAccepted ? 0x99afd3bd : 0;
    return h;
  }

  public ExtSpanQuery optimize(boolean recurseToClauses) {
    return this;
  }

}
