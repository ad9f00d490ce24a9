/*
 * Builds a span query that keeps the container clause's matches which contain matches of the
 * containee clause, or only those containee matches. getExtSpans picks AllContainsExtSpans when
 * forceAllSpans is set, or when allSpans and includeContainer are both true, and
 * SimpleContainsExtSpans otherwise. includeContainer also decides whether the container counts as
 * included clause 0. optimize returns a clone only when a clause changed, and equals and hashCode
 * cover both clauses and all three flags.
 */
package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.util.ToStringUtils;

/**
 * A Query that only matches those {@link ExtSpans} that contain
 * other specific ExtSpans.
 *
 */
public class ExtSpanContainsQuery extends ExtSpanQuery {

    private static final long serialVersionUID = 1231395140830218689L;

    private ExtSpanQuery container;
    private ExtSpanQuery containee;

    /**
     * Set to true by every constructor; forceAllSpans selects the all-spans path even when
     * includeContainer is false.
     */
    private boolean allSpans;
    private boolean forceAllSpans = false;
    private boolean includeContainer;

    /**
     * Creates (but does not execute) a new ExtSpanContainsQuery.
     *
     * The container and containee must share the same field.
     *
     * @param container the inclusive ExtSpanQuery.
     * @param containee the included ExtSpanQuery
     *
     */
    public ExtSpanContainsQuery(final ExtSpanQuery container, final ExtSpanQuery containee) {
        this(container, containee, true);
    }

    public ExtSpanContainsQuery(final ExtSpanQuery container, final ExtSpanQuery containee, final boolean includeContainer) {
        this.container = container;
        this.containee = containee;
        this.allSpans = true;
        this.includeContainer = includeContainer;
        // Fields are compared only when both are set. This check runs after the fields are assigned.
        if (container.getField() != null && containee.getField() != null
            && !container.getField().equals(containee.getField()))
            throw new IllegalArgumentException("Clauses must have same field.");
    }

    /**
	 * @return the allSpans
	 */
	public boolean isAllSpans() {
		return allSpans;
	}

	/**
	 * @param allSpans the allSpans to set
	 */
	public void setAllSpans(final boolean allSpans) {
		this.allSpans = allSpans;
	}

	/**
	 * @return the forceAllSpans
	 */
	public boolean isForceAllSpans() {
		return forceAllSpans;
	}

	/**
	 * @param forceAllSpans the forceAllSpans to set
	 */
	public void setForceAllSpans(final boolean forceAllSpans) {
		this.forceAllSpans = forceAllSpans;
	}

	/**
     * @return true if the container query's match should be used or false
     *         if only the containee spans should be retrieved.
     */
    public boolean isIncludeContainer() {
        return includeContainer;
    }

    public void setIncludeContainer(final boolean includeContainer) {
        this.includeContainer = includeContainer;
    }

    @Override
    public ExtSpans getExtSpans(final IndexReader reader) throws IOException {
        // && binds tighter than ||: with forceAllSpans false, allSpans true and includeContainer
        // false, the simple spans are built.
        if (forceAllSpans || allSpans && includeContainer)
            return new AllContainsExtSpans(this, container, containee, reader);
        else
            return new SimpleContainsExtSpans(this, container, containee, reader);
    }

    @Override
    public ExtSpanQuery includedClause(final int i) {
        // Any index other than 0, or 0 when the container is excluded, yields the containee.
        return i == 0 && includeContainer ? container : containee;
    }

    @Override
    public int numIncludedClauses() {
        return includeContainer ? 2 : 1;
    }

    @Override
    public String getField() {
        // Only the container's field is reported, so it is null whenever the container has none.
        return container.getField();
    }

    @Override
    @Deprecated
    public Collection getTerms() {
        // A set, so a term used by both clauses appears once.
        final Set result = new HashSet();
        result.addAll(container.getTerms());
        result.addAll(containee.getTerms());
        return result;
    }

    @Override
    public void extractTerms(final Set terms) {
        container.extractTerms(terms);
        containee.extractTerms(terms);

    }

    @Override
    public String toString(final String field) {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("extSpanContains([");
        buffer.append(container.toString(field));
        buffer.append(", ");
        buffer.append(containee.toString(field));
        buffer.append("], ");
        // forceAllSpans does not appear in the text, so two queries differing only in it print
        // alike.
        buffer.append(allSpans);
        buffer.append(", ");
        buffer.append(includeContainer);
        buffer.append(")");
        buffer.append(ToStringUtils.boost(getBoost()));
        return buffer.toString();
    }

    @Override
    public ExtSpanQuery optimize(final boolean recurseToClauses) {
    	ExtSpanContainsQuery result = this;
        if (recurseToClauses) {
	        final ExtSpanQuery c1 = container.optimize(recurseToClauses);
	        final ExtSpanQuery c2 = containee.optimize(recurseToClauses);
	        // The clone shares every setting with this query; only the clauses are replaced, and
	        // this query itself is left unchanged.
	        if (c1 != container || c2 != containee) {
	            result = (ExtSpanContainsQuery) this.clone();
	            result.container = c1;
	            result.containee = c2;
	        }
        }
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        // A null argument fails the instanceof test, so no separate null check is needed; the
        // boost is not compared.
        if (!(o instanceof ExtSpanContainsQuery)) return false;
        final ExtSpanContainsQuery other = (ExtSpanContainsQuery) o;
        return other.forceAllSpans == forceAllSpans &&
               other.allSpans == allSpans &&
               other.includeContainer == includeContainer &&
               other.container.equals(container) &&
               other.containee.equals(containee);
    }

    @Override
    public int hashCode() {
        // Rotating and xoring between steps makes the result depend on the order of the fields,
        // and it uses the same fields as equals.
        int result = container.hashCode();

        result ^= (result << 13) | (result >>> 19);
        result ^= containee.hashCode();
        result ^= (result << 14) | (result >>> 18);
        result ^= forceAllSpans ? 0x99afd3bd : 0;
        result ^= (result << 15) | (result >>> 17);
        result ^= allSpans ? 0x99afd3bd : 0;
        result ^= (result << 16) | (result >>> 16);
        result ^= includeContainer ? 0x99afd3bd : 0;
        return result;
    }
}
