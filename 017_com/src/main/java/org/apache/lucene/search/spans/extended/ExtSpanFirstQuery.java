package org.apache.lucene.search.spans.extended;

import java.io.IOException;
import java.util.Collection;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Query;
import org.apache.lucene.util.ToStringUtils;

/**
 * Matches ExtSpans matching <code>q</code>, whose end position is less than or
 * equal to <code>end</code>.
 */
public class ExtSpanFirstQuery extends ExtSpanQuery {
    /**
     * The wrapped query; every span this query yields is one of its spans.
     */
    private ExtSpanQuery match;

    /**
     * Inclusive limit: a span ending exactly at this position still matches.
     */
    private int end;

    /** Construct a ExtSpanFirstQuery matching spans in <code>match</code> whose
     * end position is less than or equal to <code>end</code>.
     */
    public ExtSpanFirstQuery(ExtSpanQuery match, int end) {
        this.match = match;
        this.end = end;
    }

    /** Return the ExtSpanQuery whose matches are filtered. */
    public ExtSpanQuery getMatch() {
        return match;
    }

    /** Return the maximum end position permitted in a match. */
    public int getEnd() {
        return end;
    }

    /** Returns the name of the field matched by this query.*/
    public String getField() {
        return match.getField();
    }

    public Collection getTerms() {
        return match.getTerms();
    }

    /**
     * Renders as "spanFirst(<match>, 3)" for end 3, followed by the boost suffix.
     */
    public String toString(String field) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("spanFirst(");
        buffer.append(match.toString(field));
        buffer.append(", ");
        buffer.append(end);
        buffer.append(")");
        buffer.append(ToStringUtils.boost(getBoost()));
        return buffer.toString();
    }

    public void extractTerms(Set terms) {
        match.extractTerms(terms);
    }

    @Override
    public ExtSpans getExtSpans(final IndexReader reader) throws IOException {
        // The returned spans report the wrapped query's positions unchanged and only drop those
        // ending past the limit.
        return new IterableExtSpans(reader) {
            private ExtSpans extSpans = ExtSpanFirstQuery.this.match.getExtSpans(reader);

            public boolean next() throws IOException {
                // Keep moving to the next span if it does not fulfill our end criteria.
                while (extSpans.next()) {
                    // end() reads the wrapped spans, so the test applies to the span just reached.
                    if (end() <= ExtSpanFirstQuery.this.end) {
                        return true;
                    }
                }
                return false;
            }

            // Lands on the first wrapped span at or after target whose end is within the limit, or
            // returns false once the wrapped spans run out.
            public boolean skipTo(int target) throws IOException {
                // Skip to the target; if the span found there does not fulfill the
                // end criteria, move forward until one does.
                if (!extSpans.skipTo(target)) {
                    return false;
                } else if (extSpans.end() <= ExtSpanFirstQuery.this.end) {
                    return true;
                }
                // The span found by skipTo ends too late, so next() moves past it before testing
                // again.
                return next();
            }

            public int doc() {
                return extSpans.doc();
            }

            public int start() {
                return extSpans.start();
            }

            public int end() {
                return extSpans.end();
            }

            // There is one sub span, the wrapped one. subExtSpan returns it whatever the index.
            public int numSubExtSpans() {
                return 1;
            }

            public ExtSpans subExtSpan(int index) {
                return extSpans;
            }

            // Reports this first query, not the wrapped one, as the owner of these spans.
            public ExtSpanQuery query() {
                return ExtSpanFirstQuery.this;
            }

            @Override
            public String toString() {
                return "spans(" + ExtSpanFirstQuery.this.toString() + ")";
            }
        };
    }

    /**
     * Rewrites the wrapped query; returns a clone holding the rewritten query
     * if it changed, otherwise this instance.
     */
    public Query rewrite(IndexReader reader) throws IOException {
        // The change is made on a clone so this instance stays as it is. The test is by identity,
        // so a rewrite that returns the same object gives back this.
        ExtSpanFirstQuery clone = null;

        ExtSpanQuery rewritten = (ExtSpanQuery)match.rewrite(reader);
        if (rewritten != match) {
            clone = (ExtSpanFirstQuery)this.clone();
            clone.match = rewritten;
        }
        if (clone != null) {
            return clone;
        }
        return this;
    }

    public ExtSpanQuery includedClause(int index) {
        if (index != 0) {
            // Only index 0 exists, since numIncludedClauses is 1.
            throw new IndexOutOfBoundsException();
        }
        return match;
    }

    public int numIncludedClauses() {
        return 1;
    }

    @Override
    public ExtSpanQuery optimize(boolean recurseToClauses) {
        // Without recursion there is nothing to optimize at this level.
        if (!recurseToClauses) {
            return this;
        }
        ExtSpanFirstQuery result = this;
        ExtSpanQuery optMatch = match.optimize(true);
        if (optMatch != match) {
            // A new query is built only when the wrapped query changed, keeping the same end.
            result = new ExtSpanFirstQuery(optMatch, end);
        }
        return result;
    }

    public boolean equals(Object o) {
        // Equality means they have the same sub query, the same end and the same boost.
        if (this == o) {
            return true;
        }
        if (! (o instanceof ExtSpanFirstQuery)) {
            return false;
        }
        ExtSpanFirstQuery other = (ExtSpanFirstQuery)o;
        return end == other.end &&
                match.equals(other.match) &&
                getBoost() == other.getBoost();
    }

    public int hashCode() {
        // Mixes the wrapped query's hash with the boost bits and end. For a match hash of 1 the
        // shift step gives 1 ^ 256 = 257 before the last XOR. Queries equal under equals get equal
        // hashes.
        int h = match.hashCode();
        h ^= (h << 8) | (h >>> 25);
        return h ^ (Float.floatToRawIntBits(getBoost()) ^ end);
    }

}
