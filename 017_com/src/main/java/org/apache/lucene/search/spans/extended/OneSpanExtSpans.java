package org.apache.lucene.search.spans.extended;

/**
 * A one span instance that can be reused by calling {@link #setExtSpans(ExtSpans)}
 * as many times as needed.
 */
public class OneSpanExtSpans extends NonIterableExtSpans {
    private ExtSpans extSpans;

    /**
     * Constructor that creates an empty instance.
     */
    public OneSpanExtSpans() {
        // Reader and wrapped spans stay null until setExtSpans is called. Any accessor used before
        // then throws NullPointerException.
        super(null);
    }

    public OneSpanExtSpans(ExtSpans extSpans) {
        super(extSpans.reader());
        this.extSpans = extSpans;
    }

    /**
     * Associate with a new extSpans. The current instance will act as if
     * it is the one returned as the set span.
     *
     * @param extSpans Same as above
     */
    public void setExtSpans(ExtSpans extSpans) {
        // The reader is updated too, so reader() matches the wrapped spans.
        super.setReader(extSpans.reader());
        this.extSpans = extSpans;
    }

    public int doc() {
        // Values are read live from the wrapped spans, not snapshotted, so they change if it
        // advances.
        return extSpans.doc();
    }

    public int end() {
        return extSpans.end();
    }

    public int numSubExtSpans() {
        return extSpans.numSubExtSpans();
    }

    public ExtSpanQuery query() {
        return extSpans.query();
    }

    public int start() {
        return extSpans.start();
    }

    public ExtSpans subExtSpan(int index) {
        return extSpans.subExtSpan(index);
    }

    @Override
    public ExtSpans nonIterableCopy(boolean deepCopy) {
        // The copy is made from the wrapped spans, so it is not a OneSpanExtSpans.
        return extSpans.nonIterableCopy(deepCopy);
    }
}
