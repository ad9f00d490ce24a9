/*
 * Builds a span query that merges the spans of several clause queries into one stream. getExtSpans
 * opens one enumeration per clause and merges them lazily through a priority queue ordered by
 * document, start and end, so the queue head is the current span. optimize and rewrite return this
 * query when no clause changed, and otherwise build a new query over the changed clauses. equals
 * and hashCode depend on clause order and boost.
 */
package org.apache.lucene.search.spans.extended;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.PriorityQueue;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Query;
import org.apache.lucene.util.ToStringUtils;

/**
 * The union of the spans of its clauses, in the order of document, start and end. The current
 * span's only sub span is the clause span that gave it.
 */
public class ExtSpanOrQuery extends ExtSpanQuery {

    private static final long serialVersionUID = 1L;

    private ExtSpanQuery[] clauses;

    public ExtSpanOrQuery(ExtSpanQuery[] clauses) {
        // The array is copied so that later writes to the caller's array cannot alter this query;
        // getClauses copies again on the way out for the same reason.
        this.clauses = clauses.clone();
    }

    public ExtSpanQuery[] getClauses() {
        return clauses.clone();
    }

    public String getField() {
        // The first clause's field stands for the query; with no clauses there is no field.
        return clauses.length == 0 ? null : clauses[0].getField();
    }

    public Collection getTerms() {
        // Terms of every clause in clause order; a term shared by two clauses appears twice.
        List terms = new ArrayList();
        for (ExtSpanQuery clause : clauses) {
            terms.addAll(clause.getTerms());
        }
        return terms;
    }

    public int numIncludedClauses() {
        return clauses.length;
    }

    public ExtSpanQuery includedClause(int index) {
        return clauses[index];
    }

    /**
     * One clause stands for itself; with recursion the clauses are optimized too.
     */
    public ExtSpanQuery optimize(boolean recurseToClauses) {
        // A one-clause union has the same spans as that clause, so the clause replaces it; for
        // example spanOr([a]) becomes a.
        if (clauses.length == 1) {
            return recurseToClauses ? clauses[0].optimize(true) : clauses[0];
        }
        if (!recurseToClauses) {
            return this;
        }
        ExtSpanQuery[] opt = new ExtSpanQuery[clauses.length];
        boolean changed = false;
        for (int i = 0; i < clauses.length; i++) {
            opt[i] = clauses[i].optimize(true);
            // Changes are detected by identity, so a new query is built only when some clause's
            // optimize returned a different object.
            changed |= opt[i] != clauses[i];
        }
        return changed ? new ExtSpanOrQuery(opt) : this;
    }

    public Query rewrite(IndexReader reader) throws IOException {
        ExtSpanQuery[] rewritten = new ExtSpanQuery[clauses.length];
        boolean changed = false;
        for (int i = 0; i < clauses.length; i++) {
            rewritten[i] = (ExtSpanQuery) clauses[i].rewrite(reader);
            changed |= rewritten[i] != clauses[i];
        }
        if (!changed) {
            return this;
        }
        // The clone keeps the boost; only its clause array is replaced, so this query stays as it
        // was.
        ExtSpanOrQuery clone = (ExtSpanOrQuery) this.clone();
        clone.clauses = rewritten;
        return clone;
    }

    public ExtSpans getExtSpans(final IndexReader reader) throws IOException {
        // Every clause's spans are opened here, but none is advanced until the first next or
        // skipTo.
        final ExtSpans[] subSpans = new ExtSpans[clauses.length];
        for (int i = 0; i < clauses.length; i++) {
            subSpans[i] = clauses[i].getExtSpans(reader);
        }
        return new IterableExtSpans(reader) {
            // A null queue means not started, which doc() reports as -1.
            private PriorityQueue<ExtSpans> queue = null;

            private PriorityQueue<ExtSpans> newQueue() {
                // The capacity is at least 1 because PriorityQueue rejects a capacity of 0, which
                // an empty clause list would give.
                return new PriorityQueue<ExtSpans>(Math.max(1, subSpans.length), (a, b) -> {
                    if (a.doc() != b.doc()) {
                        return a.doc() < b.doc() ? -1 : 1;
                    }
                    if (a.start() != b.start()) {
                        return a.start() < b.start() ? -1 : 1;
                    }
                    // Ties on document and start go to the shorter span: (doc 3, 5..6) comes
                    // before (doc 3, 5..8).
                    return Integer.compare(a.end(), b.end());
                });
            }

            public boolean next() throws IOException {
                // On the first call each clause is advanced once and queued only if it has a span;
                // a clause that is already exhausted is dropped for good.
                if (queue == null) {
                    queue = newQueue();
                    for (ExtSpans s : subSpans) {
                        if (s.next()) {
                            queue.add(s);
                        }
                    }
                    return !queue.isEmpty();
                }
                if (queue.isEmpty()) {
                    return false;
                }
                // On later calls only the head is advanced. With heads at positions 4 and 7 in doc
                // 2, the span at 4 moves on, say to 9, and 7 becomes current.
                ExtSpans top = queue.poll();
                if (top.next()) {
                    queue.add(top);
                }
                return !queue.isEmpty();
            }

            public boolean skipTo(int target) throws IOException {
                if (queue == null) {
                    queue = newQueue();
                    for (ExtSpans s : subSpans) {
                        if (s.skipTo(target)) {
                            queue.add(s);
                        }
                    }
                    return !queue.isEmpty();
                }
                // Only clauses still before the target are moved, so a current span already at or
                // past the target stays where it is.
                while (!queue.isEmpty() && queue.peek().doc() < target) {
                    ExtSpans top = queue.poll();
                    if (top.skipTo(target)) {
                        queue.add(top);
                    }
                }
                return !queue.isEmpty();
            }

            public int doc() {
                // -1 before the first move and Integer.MAX_VALUE once every clause is exhausted,
                // as in TermExtSpans.
                return queue == null ? -1 : queue.isEmpty() ? Integer.MAX_VALUE : queue.peek().doc();
            }

            public int start() {
                // start, end and subExtSpan read the queue head, so they are meaningful only after
                // next or skipTo returned true.
                return queue.peek().start();
            }

            public int end() {
                return queue.peek().end();
            }

            public int numSubExtSpans() {
                return 1;
            }

            public ExtSpans subExtSpan(int index) {
                if (index != 0) {
                    throw new IndexOutOfBoundsException();
                }
                return queue.peek();
            }

            public ExtSpanQuery query() {
                return ExtSpanOrQuery.this;
            }

            public String toString() {
                return "spans(" + ExtSpanOrQuery.this.toString() + ")";
            }
        };
    }

    public String toString(String field) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("spanOr([");
        for (int i = 0; i < clauses.length; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(clauses[i].toString(field));
        }
        buffer.append("])");
        buffer.append(ToStringUtils.boost(getBoost()));
        return buffer.toString();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtSpanOrQuery)) {
            return false;
        }
        ExtSpanOrQuery other = (ExtSpanOrQuery) o;
        // Arrays.equals compares the clauses pairwise in order, so the same clauses in another
        // order make a different query.
        return Arrays.equals(clauses, other.clauses) && getBoost() == other.getBoost();
    }

    public int hashCode() {
        // The hash is built from the clause array and the boost, the same values that equals
        // compares.
        int h = Arrays.hashCode(clauses);
        h ^= (h << 10) | (h >>> 23);
        return h ^ Float.floatToRawIntBits(getBoost());
    }
}
