package org.apache.lucene.search.spans.extended;

/**
 * ExtSpansFilters makes it possible to skip some results appearing
 * from a ExtSpans instance.
 */
public interface ExtSpansFilter extends Cloneable {
    /**
     * Shared instance; it holds no state, so one object serves every caller.
     */
    public static final ExtSpansFilter ACCEPT_ALL = new StatelessFilter() {
        public boolean accept(ExtSpans extSpans) {
            return true;
        }
    };

    public boolean accept(ExtSpans extSpans);

    public ExtSpansFilter clone();

    public static abstract class StatelessFilter implements ExtSpansFilter {
        /**
         * There is no per-instance state to separate, so the same object is returned.
         */
        public ExtSpansFilter clone() {
            return this;
        }
    }
}
