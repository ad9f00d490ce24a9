package org.apache.lucene.search.spans.extended;

/**
 * Implementation of an ExtSpan that contains sub spans as they looked
 * when they are passed into this class. This class can for example
 * consume spans from other spans in order to keep the state of the them.
 */
public class SingleExtSpans extends NonIterableExtSpans {
    private final int doc;
    private final int start;
    private final int end;
    private final ExtSpanQuery query;
    private final ExtSpans[] subSpans;

    /**
     * Constructor that will copy the necessary information from extSpans,
     * including non iterable copies of all its sub spans.
     *
     * @param extSpans Same as above
     */
    public SingleExtSpans(ExtSpans extSpans) {
        super(extSpans.reader());
        this.doc = extSpans.doc();
        this.start = extSpans.start();
        this.end = extSpans.end();
        this.query = extSpans.query();
        // Zero sub spans gives an empty array.
        this.subSpans = new ExtSpans[extSpans.numSubExtSpans()];
        for (int i = 0; i < subSpans.length; i++) {
            // Each sub span is copied deeply, so the whole tree is frozen at this moment. A null
            // sub span throws NullPointerException here.
            subSpans[i] = extSpans.subExtSpan(i).nonIterableCopy(true);
        }
    }

    public int numSubExtSpans() {
        return subSpans.length;
    }

    public ExtSpanQuery query() {
        return query;
    }

    public ExtSpans subExtSpan(int index) {
        // An index outside 0..numSubExtSpans()-1 throws ArrayIndexOutOfBoundsException.
        return subSpans[index];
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
