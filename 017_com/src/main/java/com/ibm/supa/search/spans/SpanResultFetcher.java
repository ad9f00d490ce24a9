/*
 * Lets any holder of a SpanResult be sorted and visited alike.
 */
package com.ibm.supa.search.spans;

public interface SpanResultFetcher {
    public SpanResult getSpanResult();
}
