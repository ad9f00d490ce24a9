package org.apache.lucene.search.spans.extended;

import java.io.IOException;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;

/**
 * This is the class to extend if you need to create your own query
 * class involving spans.
 *
 */
public abstract class ExtSpanQuery extends SpanQuery {
    /**
     * Final, so every span query hands out ExtSpans; subclasses supply getExtSpans instead.
     */
    public final Spans getSpans(IndexReader reader) throws IOException {
        return getExtSpans(reader);
    }

    public abstract ExtSpanQuery optimize(boolean recurseToClauses);

    public abstract ExtSpans getExtSpans(IndexReader reader) throws IOException;

    public abstract int numIncludedClauses();

    /**
     * Returns the included sub query at the given index.
     *
     * @param index Must be lower than {@link #numIncludedClauses()}
     * @return The sub query at index
     */
    public abstract ExtSpanQuery includedClause(int index);

    /**
     * Returns The class of the span instances returned by this query or it's sub queries.
     * If the subtype is null it indicates that it is not possible to tell that the
     * returned instances will be of a specific subtype.
     *
     * @return Same as above
     */
    public Class<? extends ExtSpans> getResultClass() {
        // The most general result type, used when no narrower span class can be promised.
        return ExtSpans.class;
    }

    /**
     * Expert: adds all terms occurring in this query to the terms set.  Only
     * works if this query is in its {@link #rewrite rewritten} form.
     */
    public void extractTerms(Set terms) {
        // Visits clauses in index order. A query with no included clauses adds no terms.
        for (int i = 0; i < numIncludedClauses(); i++) {
            includedClause(i).extractTerms(terms);
        }
    }

    /**
     * Abstract so every subclass must define its own equality and hash.
     */
    public abstract boolean equals(Object o);

    public abstract int hashCode();
}
