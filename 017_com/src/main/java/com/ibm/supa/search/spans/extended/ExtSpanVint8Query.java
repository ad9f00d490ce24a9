/*
 * Produces, with no index terms, one span per live document: each span ends at a position read
 * from one stored field and starts up to length positions earlier, but never before minStart.
 * getExtSpans builds an anonymous IterableExtSpans that walks document numbers in ascending order,
 * skipping deleted ones; for each it loads only readField and passes the document to
 * SUPAUtils.getEndPlainTextPos to get the end. skipTo moves the shared doc counter and reuses
 * next. Equality and hashing use all four settings.
 */
package com.ibm.supa.search.spans.extended;

import com.ibm.es.nuvo.util.Vint8;
import com.ibm.supa.common.SUPAUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.SetBasedFieldSelector;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.IterableExtSpans;

public class ExtSpanVint8Query extends ExtSpanQuery {

    private static final long serialVersionUID = -5503651734479508655L;

    /**
     * Only this stored field is loaded per document; field is just what getField reports and is
     * never read.
     */
    private String readField;

    private String field;

    private int minStart;

    private int length;

    public ExtSpanVint8Query(String readField, String field, int length) {
        this(readField, field, length, 0);
    }

    public ExtSpanVint8Query(String readField, String field, int length, int minStart) {
        this.readField = readField;
        this.field = field;
        this.minStart = minStart;
        this.length = length;
    }

    @SuppressWarnings("unchecked")
    public ExtSpans getExtSpans(final IndexReader reader) throws IOException {
        Set<String> fields = new HashSet<String>();
        fields.add(readField);
        // Loads readField and nothing else, with no lazily loaded fields, so each document fetch
        // stays small.
        final FieldSelector selector = new SetBasedFieldSelector(fields, Collections.EMPTY_SET);
        return new IterableExtSpans(reader) {
            // Starts at -1 so the first next() call lands on document 0.
            int doc = -1;

            // One Position object is reused for every document passed to getEndPlainTextPos.
            Vint8.Position pos = new Vint8.Position();

            int end;

            public int numSubExtSpans() {
                return 0;
            }

            public ExtSpanQuery query() {
                return ExtSpanVint8Query.this;
            }

            public ExtSpans subExtSpan(int index) {
                return null;
            }

            public int start() {
                // Clamped from below, e.g. end 10, length 4, minStart 0 gives 6, while end 3 gives
                // max(0, -1) = 0.
                return Math.max(ExtSpanVint8Query.this.minStart, end - ExtSpanVint8Query.this.length);
            }

            public int doc() {
                return doc;
            }

            public int end() {
                return end;
            }

            public boolean next() throws IOException {
                // Steps past deleted documents; once doc reaches maxDoc it returns false and
                // leaves doc there, so later calls also return false.
                do {
                    doc++;
                    if (doc >= reader.maxDoc()) {
                        return false;
                    }
                } while (reader.isDeleted(doc));
                Document document = reader.document(doc, selector);
                end = SUPAUtils.getEndPlainTextPos(document, pos);
                return true;
            }

            public boolean skipTo(int target) throws IOException {
                // If doc is already at or past target, this just moves to the next document; e.g.
                // doc 5, target 8 sets doc to 7 so next() yields 8, or later if 8 is deleted.
                if (doc < target) {
                    doc = target - 1;
                }
                return next();
            }
        };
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

    public String getField() {
        return field;
    }

    public Collection getTerms() {
        return Collections.EMPTY_SET;
    }

    public String toString(String field) {
        StringBuilder sBuf = new StringBuilder();
        sBuf.append("vint8(").append(readField).append(",").append(this.field).append(",");
        sBuf.append(length).append(",").append(minStart).append(")");
        return sBuf.toString();
    }

    public boolean equals(Object o) {
        if (!(o instanceof ExtSpanVint8Query)) {
            return false;
        }
        ExtSpanVint8Query other = (ExtSpanVint8Query)o;
        return (readField.equals(other.readField) && field.equals(other.field) && length == other.length && minStart == other.minStart);
    }

    public int hashCode() {
        int result = readField.hashCode();
        // Each step rotates the 32-bit value before mixing in the next setting, so swapping
        // readField and field, or length and minStart, changes the hash.
        result ^= result << 7 | result >>> 25;
        result ^= field.hashCode();
        result ^= result << 8 | result >>> 24;
        result ^= length;
        result ^= result << 9 | result >>> 23;
        result ^= minStart;
        return result;
    }
}
