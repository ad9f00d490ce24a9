package org.apache.lucene.search.spans.extended;

import java.io.IOException;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.QueryWrapperFilter;
import org.apache.lucene.util.ToStringUtils;

/**
 * Match every position in each document whose <code>docQuery</code> query matches (using a <code>QueryWrapperFilter</code>).
 * Note that the <code>ExtSpans</code> implementation returned is not thread-safe.
 */
public class ExtSpanDocQuery extends ExtSpanQuery {

  private final Query docQuery;
  private final boolean inclusive;

  /** The field returned by <code>getField()</code> */
  private String field;

  /**
   * Constructs a new instance filtering on the documents matched by <code>docQuery</code>.
   * The field is left unset.
   * @param docQuery the query selecting the documents
   * @param inclusive if <code>true</code>, matched docs are included, otherwise they are excluded
   */
  public ExtSpanDocQuery(Query docQuery, boolean inclusive) {
    this(docQuery, inclusive, null);
  }

  /**
   * Constructs a new instance filtering on the documents matched by <code>docQuery</code>.
   * @param docQuery the query selecting the documents
   * @param inclusive if <code>true</code>, matched docs are included, otherwise they are excluded
   * @param field the field name in which this query is used
   */
  public ExtSpanDocQuery(Query docQuery, boolean inclusive, String field) {
    this.docQuery = docQuery;
    this.inclusive = inclusive;
    this.field = field;
  }

  public ExtSpans getExtSpans(IndexReader reader) throws IOException {
    // The doc filter is recomputed on every call, once per reader.
    BitSet bits = new QueryWrapperFilter(docQuery).bits(reader);
    // When inclusive is false, matches are the docs below maxDoc that docQuery does not match.
    return new BitSetExtSpans(reader, this, reader.maxDoc(), bits, inclusive);
  }

  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  public Collection getTerms() {
    HashSet result = new HashSet();
    extractTerms(result);
    return result;
  }

  /**
   * Terms come from docQuery, so the whole document filter contributes terms.
   */
  public void extractTerms(Set terms) {
    docQuery.extractTerms(terms);
  }

  public String toString(String field) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("extSpanDoc(");

    buffer.append(inclusive);

    buffer.append(", {");
    buffer.append(docQuery.toString(field));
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

  public ExtSpanQuery optimize(boolean recurseToClauses) {
    return this;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ExtSpanDocQuery)) return false;

    ExtSpanDocQuery other = (ExtSpanDocQuery) o;
    // field is not part of equality or the hash.
    return inclusive == other.inclusive
        && docQuery.equals(other.docQuery)
        && getBoost() == other.getBoost();
  }

  public int hashCode() {
    int h = docQuery.hashCode();
    h = (h << 1) | (h >>> 31);
    h ^= inclusive ? 0x99afd3bd : 0;
    return h;
  }

}
