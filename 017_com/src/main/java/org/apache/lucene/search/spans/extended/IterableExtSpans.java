package org.apache.lucene.search.spans.extended;

import org.apache.lucene.index.IndexReader;

/**
 * Base class for ExtSpans that can be iterated with {@link #next()} and {@link #skipTo(int)}.
 */
public abstract class IterableExtSpans extends BaseExtSpans {

    public IterableExtSpans(IndexReader reader) {
        super(reader);
    }

    /**
     * Returns a copy of the current item that does not implement {@link IterableExtSpans}.
     * When <code>deepCopy</code> is set to <code>true</code> and there are sub spans,
     * the sub spans are copied as well.
     *
     * @param deepCopy A deep copy makes sure that state spans also are copied
     * @return A non iterable copy of the current state
     */
    @Override
    public ExtSpans nonIterableCopy(boolean deepCopy) {
        // With sub spans present, a deep copy freezes the whole tree. Otherwise only doc, start,
        // end and query are kept and sub spans are dropped.
        if (deepCopy && (numSubExtSpans() > 0)) {
            return new SingleExtSpans(this);
        } else {
            return new LeafExtSpans(this);
        }
    }
}
