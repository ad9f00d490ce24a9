/*
 * Matches documents in which an attribute's numeric values satisfy a DecimalCondition, reporting
 * each matching value position as a span one position wide. The query term pairs the "$numvals"
 * field with the attribute name. getSpans passes that term and the condition to
 * DecimalTermPositions, which supplies the matching docs and positions. SNQSpans then steps
 * through those positions one at a time.
 */
package com.ibm.es.nuvo.markup.search.spans;

import com.ibm.es.nuvo.util.decimal.DecimalTermPositions;
import com.ibm.ilel.util.decimal.DecimalCondition;

import java.io.IOException;
import java.util.Collection;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.SpanTermQuery;
import org.apache.lucene.search.spans.Spans;

/**
 * Finds all attributes with numeric values that satisfy the
 * provided condition.
 */
public class SpanNumericQuery
extends SpanTermQuery {

  private DecimalCondition condition;
  private static final long serialVersionUID = 1L;
  private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials "+
  "Program Number: 5724-V36 (c) Copyright "+
  "Example Corp. 2006, 2008. All Rights Reserved."+
  "The source code for this program is not published or "+
  "otherwise divested of its trade secrets, irrespective "+
  "of what has been deposited with the U.S. Copyright Office.";

  public SpanNumericQuery(String attributeName, DecimalCondition cond) {
    super(new Term("$numvals", attributeName));
    condition = cond;
  }

  public boolean equals(Object o) {
    if (o instanceof SpanNumericQuery) {
      SpanNumericQuery q = (SpanNumericQuery)o;
      // Two queries are equal only when both the term and the condition are equal.
      return term.equals(q.term) && condition.equals(q.condition);
    } else {
      return false;
    }
  }

  public Spans getSpans(IndexReader reader) throws IOException {
    DecimalTermPositions termPos = new DecimalTermPositions(reader, getTerm(), condition);
    return new SNQSpans(termPos);
  }

  private class SNQSpans
  extends Spans {

    private DecimalTermPositions decimalPositions;
    /**
     * freq is the number of positions in the current doc, and count is how many of them have been
     * read. When count reaches freq, next moves on to the following doc.
     */
    private int freq;
    private int count;
    private int pos;

    public SNQSpans(DecimalTermPositions termPos) {
      decimalPositions = termPos;

    }
    public int doc() {
      return decimalPositions.doc();
    }

    public int end() {
      // End is exclusive, so each span covers exactly the position at pos.
      return pos+1;
    }

    public boolean next()
    throws IOException {
      // Example: with freq 2, the first two next calls return both positions of one doc, and the
      // third advances the doc.
      if (count >= freq) {
        if (! decimalPositions.next()) {
          return false;
        } else {
          count = 0;
          freq = decimalPositions.freq();
        }
      }
      count++;
      pos = decimalPositions.nextPosition();
      return true;
    }

    public boolean skipTo(int target)
    throws IOException {
      if (decimalPositions.skipTo(target)) {
        freq = decimalPositions.freq();
        pos = decimalPositions.nextPosition();
        // skipTo has already consumed the first position of the new doc, so count starts at 1 and
        // next continues with the second position.
        count = 1;
        return true;
      }

      return false;
    }

    public int start() {
      return pos;
    }

    public Collection<byte[]> getPayload()
    throws IOException {
      // These spans carry no payloads.
      return null;
    }

    public boolean isPayloadAvailable() {
      return false;
    }
  }
}
