/*
 * Snapshot of one span's document, start, end and query, either copied from another span's current
 * state or given directly; it has no sub spans and cannot be advanced.
 */
package org.apache.lucene.search.spans.extended;

import org.apache.lucene.index.IndexReader;

/**
 * A fixed, non iterable span without sub spans.
 */
public class LeafExtSpans extends NonIterableExtSpans {
    private final int doc;
    private final int start;
    private final int end;

    private final ExtSpanQuery query;

    /**
     * Reads the values of extSpans once, so advancing extSpans later leaves this copy unchanged.
     */
    public LeafExtSpans(ExtSpans extSpans) {
        super(extSpans.reader());
        this.doc = extSpans.doc();
        this.start = extSpans.start();
        this.end = extSpans.end();
        this.query = extSpans.query();
    }

    public LeafExtSpans(IndexReader reader, ExtSpanQuery query, int doc, int start, int end) {
        super(reader);
        this.doc = doc;
        this.start = start;
        this.end = end;
        this.query = query;
    }

    public int numSubExtSpans() {
        return 0;
    }

    public ExtSpanQuery query() {
        return query;
    }

    /**
     * Always null, for any index, since numSubExtSpans reports zero.
     */
    public ExtSpans subExtSpan(int index) {
        return null;
    }

    public int doc() {
        return doc;
    }

    public int end() {
        return end;
    }

    public int start() {
        return start;
    }
}
