package org.apache.lucene.search.spans.extended;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.Spans;

/**
 * Spans represents occurrences of positions in the index for a
 * <code>SpanQuery</code>. It is similar to a Lucene <code>TermPositions</code>,
 * but contains for each hit the end and start offset for the span.
 * As an extension compared to <code>TermPositions</code> it is also possible
 * to retrieve the span start and end offsets on sub clauses in the
 * query.
 */
public interface ExtSpans extends Spans {
    /**
     * Returns the number of sub spans that is represented by this
     * instance. Some spans always represents just one span in which case
     * the return value must be 0.
     *
     * @return Same as above.
     */
    public int numSubExtSpans();

    /**
     * Returns the sub ExtSpans instance for index. The complete disjunction
     * of all sub spans must always hold the same values as returned
     * by {@link Spans} for this instance. Note that duplicate sub spans may
     * be returned.
     *
     * @param index Same as above. Must be lower than numSubExtSpans()
     * @return The sub span or <code>null</code> if none was found.
     */
    public ExtSpans subExtSpan(int index);

    /**
     * Utility method that returns the ExtSpanQuery that represents this
     * instance.
     *
     * @return Same as above.
     */
    public ExtSpanQuery query();

    /**
     * Utility method to return the reader associated with this instance.
     *
     * @return Same as above.
     */
    public IndexReader reader();

    /**
     * Returns a non iterable copy of the current span. This method guarantuees
     * that the returned ExtSpans span instance does not returns <code>true</code>
     * for the instanceof operator against the {@link IterableExtSpans} class.
     *
     * @param deepCopy If deepCopy should be made. A deep copy does copy the
     *                 state also of all sub spans. A shallow copy does return
     *                 the same instance over and over again.
     * @return Same as above.
     */
    public ExtSpans nonIterableCopy(boolean deepCopy);

}
