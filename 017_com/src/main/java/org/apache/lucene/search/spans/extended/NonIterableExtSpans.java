package org.apache.lucene.search.spans.extended;

import org.apache.lucene.index.IndexReader;

/**
 * Default extspan implementation that always returns <code>false</code> when
 * a call to {@link #next()} or {@link #skipTo(int)} is made.
 */
public abstract class NonIterableExtSpans extends BaseExtSpans {

    public NonIterableExtSpans(IndexReader reader) {
        super(reader);
    }

    /**
     * This instance cannot be iterated.
     *
     * @return Always <code>false</code>.
     */
    public final boolean next() {
        // Final, so no subclass can become iterable. Callers see an immediately exhausted
        // iteration.
        return false;
    }

    /**
     * This instance cannot be iterated.
     *
     * @return Always <code>false</code>.
     */
    public final boolean skipTo(int doc) {
        return false;
    }

    /**
     * This instance is already non iterable.
     *
     * @return This instance.
     */
    public ExtSpans nonIterableCopy(boolean deepCopy) {
        // An already fixed span needs no copy, so copies share this instance.
        return this;
    }
}
