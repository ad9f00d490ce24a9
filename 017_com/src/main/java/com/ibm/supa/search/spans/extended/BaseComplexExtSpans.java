/*
 * Base for spans that combine the live ExtSpans of several clauses, keeping for each clause the
 * matches it has already passed as copies. A subclass calls initialize to open every clause and
 * advance each one once, then wraps each clause index in a Cell. A Cell walks its clause's list of
 * stored copies followed by the live spans, replacing the live entry with a copy before advancing
 * it, so earlier matches stay available. Copies are made and freed through copyHandler, and clear
 * drops them when the work on a document ends.
 */
package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.LinkedList;
import java.util.ListIterator;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.search.spans.extended.ExtSpanCopyHandler;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.IterableExtSpans;

public abstract class BaseComplexExtSpans<E extends ExtSpanQuery> extends IterableExtSpans {
    /**
     * Parallel to spansValid and indexed by clause; both are null until initialize runs, so it
     * must run before any Cell is built.
     */
    protected ExtSpans[] extSpans;
    /**
     * Once an entry turns false it stays false, because increment no longer advances that clause.
     */
    protected boolean[] spansValid;

    protected final E query;
    protected final boolean deepCopy;
    protected final ExtSpanCopyHandler copyHandler;

    /**
     * Iterates over the ExtSpans collected for one clause.  The last entry
     * of the list is the clause's live ExtSpans, earlier entries are copies.
     * <br/>
     * The index of the clause within the {@link BaseComplexExtSpans#extSpans} array
     * is retained to know which clause a given cell belongs to.
     *
     */
    class Cell implements Comparable<Cell> {
        private final int extSpanIndex;
        /**
         * Every entry except the last is a copy owned by this cell; the last is normally the live
         * extSpans[extSpanIndex].
         */
        private LinkedList<ExtSpans> docSpans;
        private ListIterator<ExtSpans> iter;
        private ExtSpans curr;
        /**
         * Caches one copy of the live head so repeated currentAsCopy calls on the same position
         * share it.
         */
        private ExtSpans headCopy;
        private boolean reset = false;
        /**
         * Starts at -1 so the first clear for a real document frees any cached head copy.
         */
        private int lastDoc = -1;

        Cell(int extSpanIndex) throws IOException {
            this.extSpanIndex = extSpanIndex;
            docSpans = new LinkedList<>();
            docSpans.add(BaseComplexExtSpans.this.extSpans[extSpanIndex]);
            clear(-1);
        }

        boolean updateLastDoc() {
            if (!spansValid[this.extSpanIndex]) {
                return false;
            }
            lastDoc = extSpans[extSpanIndex].doc();
            return true;
        }

        public int extSpanIndex() {
            return extSpanIndex;
        }

        @Override
        public int compareTo(Cell o) {
            // Breaking ties by clause index means two cells of different clauses never compare as
            // equal.
            int result = compare(curr, o.curr);
            if (result == 0) {
                // Ties are broken by clause index.
                result = extSpanIndex - o.extSpanIndex;
            }
            return result;
        }

        protected int compare(Spans s1, Spans s2) {
            // A missing span sorts before any present one, then spans order by doc, start and end.
            if (s1 == null) {
                return s2 == null ? 0 : -1;
            } else if (s2 == null) {
                return 1;
            }
            int diff = s1.doc() - s2.doc();
            if (diff != 0) return diff;
            diff = s1.start() - s2.start();
            if (diff != 0) return diff;
            return s1.end() - s2.end();
        }

        boolean currentExists() {
            return curr != null;
        }

        boolean next() throws IOException {
            return next(false);
        }

        boolean hasResults() {
            // True while the clause can still advance or still holds stored copies.
            return spansValid[extSpanIndex] || docSpans.size() > 1;
        }

        boolean next(boolean removeCurrent) throws IOException {
            reset = false;
            loadNext(removeCurrent);
            return currentExists();
        }

        private void loadNext(boolean removeCurrent) throws IOException {
            if (iter.hasNext()) {
                // Here curr is a stored copy; previous() steps back over it so remove drops and
                // frees it before moving on.
                if (removeCurrent && iter.hasPrevious()) {
                    free(iter.previous());
                    iter.remove();
                }
                curr = iter.next();
            } else {
                assert curr == extSpans[extSpanIndex];
                if (!removeCurrent) {
                    // Swaps the live head in the list for its copy, so the current match survives
                    // advancing the live spans.
                    iter.set(currentAsCopy());
                    // After set or add, the iterator has to step back and forth once so that a
                    // later set or remove is legal again.
                    postIterOp();
                }
                if (increment(extSpanIndex)) {
                    if (!removeCurrent) {
                        // the head was replaced by its copy, so add the advanced head again
                        iter.add(curr);
                        postIterOp();
                    }
                } else {
                    curr = null;
                    if (removeCurrent) {
                        // the head is exhausted, drop its entry
                        iter.remove();
                    }
                }
                // Any cached copy belonged to the position the head has just left.
                headCopy = null;
            }
        }

        private void postIterOp() {
            if (iter.hasPrevious()) {
                iter.previous();
                iter.next();
            } else if (iter.hasNext()) {
                iter.next();
                iter.previous();
            }
        }

        ExtSpans current() {
            return curr;
        }

        ExtSpans currentAsCopy() {
            // A stored copy is returned as is; only the live head needs copying.
            if (curr != extSpans[extSpanIndex]) return curr;
            if (headCopy == null) {
                headCopy = nonIterableCopy(curr);
            }
            return headCopy;
        }

        void resetIter() throws IOException {
            // Repeated calls before next() do nothing, so the walk does not restart.
            if (reset) return;
            reset = true;
            iter = docSpans.listIterator();
            curr = null;
            loadNext(false);
        }

        void clear(int currentDoc) throws IOException {
            // Frees every stored copy and keeps only the last entry.
            while (docSpans.size() > 1) {
                free(docSpans.removeFirst());
            }
            if (headCopy != null) {
                // Keeps the cached head copy while clear is called again for the document recorded
                // by updateLastDoc.
                if (currentDoc != lastDoc) {
                    free(headCopy);
                    headCopy = null;
                }
            }
            reset = false;
            if (BaseComplexExtSpans.this.spansValid[extSpanIndex]) {
                resetIter();
            }
        }

        int doc() {
            return curr.doc();
        }

        int start() {
            return curr.start();
        }

        int end() {
            return curr.end();
        }
    }

    public BaseComplexExtSpans(IndexReader reader, E query, boolean deepCopy, ExtSpanCopyHandler copyHandler) {
        super(reader);
        this.query = query;
        this.deepCopy = deepCopy;
        this.copyHandler = copyHandler;
    }

    protected void initialize(IndexReader reader, ExtSpanQuery... clauses) throws IOException {
        this.extSpans = new ExtSpans[clauses.length];
        this.spansValid = new boolean[extSpans.length];
        for (int i = 0; i < clauses.length; i++) {
            this.extSpans[i] = clauses[i].getExtSpans(reader);
            // Each clause starts positioned on its first match, or invalid when it has none.
            this.spansValid[i] = extSpans[i].next();
        }
    }

    protected boolean allValid() {
        for (boolean valid : spansValid) {
            if (!valid) return false;
        }
        return true;
    }

    protected boolean increment(int i) throws IOException {
        if (spansValid[i]) {
            spansValid[i] = extSpans[i].next();
        }
        return spansValid[i];
    }

    protected ExtSpans nonIterableCopy(ExtSpans originalSubSpan) {
        return ExtSpanUtils.nonIterableCopy(originalSubSpan, deepCopy, copyHandler);
    }

    protected void free(ExtSpans copy) {
        copyHandler.free(copy);
    }

    /**
     * Lifecycle handling is needed only for shallow copies whose handler holds resources for them.
     */
    protected boolean manageLifecycle() {
        return !deepCopy && copyHandler.usesResourcesForShallowCopies();
    }

    public ExtSpanQuery query() {
        return query;
    }
}
