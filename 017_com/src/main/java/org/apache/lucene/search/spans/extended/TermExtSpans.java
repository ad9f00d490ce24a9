/*
 * Walks a TermPositions cursor from the reader and turns each position of the term into a span.
 * next reads the next position of the current document and moves to the next document once every
 * position there has been read. doc, freq, count and position hold the cursor state that doc(),
 * start() and end() read.
 */
package org.apache.lucene.search.spans.extended;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;

/**
 * The spans of one term: each position of the term in a document is a span of length one.
 * Before the first call of next() or skipTo() the document is -1, after the last one
 * Integer.MAX_VALUE.
 */
public class TermExtSpans extends IterableExtSpans {

    protected final ExtSpanQuery query;
    protected final Term term;
    protected final TermPositions positions;

    protected int doc = -1;
    /**
     * freq is the current document's number of positions and count the number read so far. Both
     * start at 0, so the first next() fetches a document. With freq 3, three calls read positions,
     * and the fourth moves on.
     */
    protected int freq;
    protected int count;
    protected int position;

    public TermExtSpans(ExtSpanQuery query, IndexReader reader, Term term) throws IOException {
        super(reader);
        this.query = query;
        this.term = term;
        this.positions = reader.termPositions(term);
    }

    public boolean next() throws IOException {
        if (count == freq) {
            if (!positions.next()) {
                doc = Integer.MAX_VALUE;
                return false;
            }
            doc = positions.doc();
            freq = positions.freq();
            count = 0;
        }
        position = positions.nextPosition();
        count++;
        return true;
    }

    public boolean skipTo(int target) throws IOException {
        // A cursor already at or past the target stays put. The -1 and MAX_VALUE checks keep it
        // from answering true before it has started or after it has ended.
        if (doc >= target && doc != -1 && doc != Integer.MAX_VALUE) {
            return true;
        }
        if (!positions.skipTo(target)) {
            doc = Integer.MAX_VALUE;
            return false;
        }
        doc = positions.doc();
        freq = positions.freq();
        count = 0;
        // The first position is read at once, so start() and end() are valid as soon as skipTo
        // returns true.
        position = positions.nextPosition();
        count++;
        return true;
    }

    public int doc() {
        return doc;
    }

    public int start() {
        return position;
    }

    public int end() {
        // The end is exclusive, so a term at position 7 gives the span 7..8.
        return position + 1;
    }

    public int numSubExtSpans() {
        return 0;
    }

    public ExtSpans subExtSpan(int index) {
        throw new IndexOutOfBoundsException();
    }

    public ExtSpanQuery query() {
        return query;
    }

    public String toString() {
        return "spans(" + term.toString() + ")@"
                + (doc == -1 ? "START" : (doc == Integer.MAX_VALUE) ? "END" : doc + "-" + position);
    }
}
