package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.spans.extended.DefaultExtSpanCopyHandler;
import org.apache.lucene.search.spans.extended.DelegatedExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpanCopyHandler;
import org.apache.lucene.search.spans.extended.ExtSpanOrQuery;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.util.ToStringUtils;

/**
 * A query matching {@link ExtSpans} of its clauses near each other, 
 * with options to allow optional clauses, 
 * specify a 'maxOverlapAllowed' option to limit the overlap between sub-spans, 
 * and use a custom copy handler.
 * 
 *
 */
public class ExtSpanAllNearQuery extends ExtSpanQuery {

    private static final long serialVersionUID = 4722297926282722775L;
    private int localSlop, globalSlop, overlapGlobalSlop;

    /**
     * The clauses, this array must never be changed.
     */
    private ExtSpanQuery[] clauses;

    /**
     * A null content means all sub spans are mandatory.
     */
    private boolean[] optionals;

    private int minNumOptionalInResult = 0;
    private boolean allowPartialResults = true;
    /**
     * Deep copy sub-spans by default.
     */
    private boolean deepCopySubSpans = true;

    /**
     * Handler for copying and freeing the sub-spans.
     */
    private ExtSpanCopyHandler copyHandler = DefaultExtSpanCopyHandler.instance;

    private int maxOverlapAllowed = Integer.MAX_VALUE;

    private boolean inOrder;
    private String field;
    private ExtSpanQuery[] subSpanQuerySortOrder;

    private static boolean[] getOptionals(final boolean clausesOptional, final int numClauses) {
        boolean[] optionals = null;
        if (clausesOptional) {
            optionals = new boolean[numClauses];
            Arrays.fill(optionals, true);
        }
        return optionals;
    }

    /**
     * Construct an ExtSpanAllNearQuery whose clauses are either all optional
     * or all mandatory.
     */
    public ExtSpanAllNearQuery(final int localSlop, final boolean inOrder, final boolean clausesOptional
    		, final ExtSpanQuery... clauses) {
    	this(clauses, getOptionals(clausesOptional, clauses.length), localSlop, inOrder);
    }

    /** Construct an ExtSpanQuery matching spans from <code>clauses</code> whose
     * start/end positions are within (N-1)*localSlop positions of all the other clauses.
     * The globalSlop and overlapGlobalSlop are set to this same global slop and the clauses are all mandatory.
     */
    public ExtSpanAllNearQuery(final ExtSpanQuery[] clauses, final int localSlop, final boolean inOrder) {
        this(clauses, null, localSlop, inOrder);
    }

    public ExtSpanAllNearQuery(final ExtSpanQuery[] clauses, final boolean[] optionals, final int localSlop, final boolean inOrder) {
        // The global slop defaults to (n - 1) * localSlop. For example, 3 clauses with localSlop 5
        // give 10. With no clauses the result is clamped to 0.
        this(clauses, optionals, localSlop, Math.max(0, (clauses.length - 1) * localSlop), inOrder);
    }

    public ExtSpanAllNearQuery(final ExtSpanQuery[] clauses, final boolean[] optionals, final int localSlop, final int globalSlop, final boolean inOrder) {
        this.clauses = clauses;
        // This array is always non-null here. A null argument leaves every clause mandatory, a
        // shorter array leaves the remaining clauses mandatory, and extra entries are dropped.
        this.optionals = new boolean[clauses.length];
        if (optionals != null) {
            System.arraycopy(optionals, 0, this.optionals, 0, Math.min(clauses.length, optionals.length));
        }
        this.field = ExtSpanUtils.getField(clauses);
        this.localSlop = localSlop;
        this.globalSlop = globalSlop;
        // The overlap slop follows the global slop until setOverlapGlobalSlop changes it.
        this.overlapGlobalSlop = globalSlop;
        this.inOrder = inOrder;
    }

    /**
     * Returns the optional clauses as a list of booleans.
     * @return The optional clauses as a list of booleans.
     */
    public boolean[] getOptionals() {
        return optionals;
    }

    /**
     * Stores the array as given, without the length adjustment the constructor applies; null makes
     * every clause mandatory.
     */
    public void setOptionals(final boolean[] optional) {
        this.optionals = optional;
    }

    public boolean isAllowPartialResults() {
        return allowPartialResults;
    }

    /**
     * false to return only results if all mandatory clauses are present.
     */
    public void setAllowPartialResults(final boolean allowPartialResults) {
        this.allowPartialResults = allowPartialResults;
    }

    public int getMinNumOptionalInResult() {
        return minNumOptionalInResult;
    }

    public void setMinNumOptionalInResult(final int minNumOptionalInResult) {
        this.minNumOptionalInResult = minNumOptionalInResult;
    }

    public int getMaxOverlapAllowed() {
        return maxOverlapAllowed;
    }

    public void setMaxOverlapAllowed(final int maxOverlapAllowed) {
        this.maxOverlapAllowed = maxOverlapAllowed;
    }

    public boolean isDeepCopySubSpans() {
        return deepCopySubSpans;
    }

    /**
     * Sets whether sub-spans are deep copied.
     */
    public void setDeepCopySubSpans(final boolean deepCopySubSpans) {
        this.deepCopySubSpans = deepCopySubSpans;
    }

    public ExtSpanCopyHandler getCopyHandler() {
        return copyHandler;
    }

    /**
     * Sets the handler used to copy and free the sub-spans.
     */
    public void setCopyHandler(final ExtSpanCopyHandler copier) {
        this.copyHandler = copier;
    }

    /**
     * Return the clauses whose spans are matched. The returned array
     * should not be modified.
     */
    public ExtSpanQuery[] getClauses() {
        return clauses;
    }

    /** Return true if matches are required to be in-order. */
    public boolean isInOrder() {
        return inOrder;
    }

    /** Returns the global slop. */
    public int getGlobalSlop() {
        return this.globalSlop;
    }

    /** Returns the local slop (slop for 2 subspans compared). */
    public int getLocalSlop() {
        return this.localSlop;
    }

    /** Returns the global slop used for overlap checks; it defaults to the global slop. */
    public int getOverlapGlobalSlop() {
        return this.overlapGlobalSlop;
    }

    public void setOverlapGlobalSlop(final int maxSpanLength) {
        this.overlapGlobalSlop = maxSpanLength;
    }

    /**
     * @return The specified sort order of the sub-span queries in result spans.
     */
    public ExtSpanQuery[] getSubSpanQuerySortOrder() {
        return subSpanQuerySortOrder;
    }

    public void setSubSpanQuerySortOrder(final ExtSpanQuery... subQuerySortOrder) {
        this.subSpanQuerySortOrder = subQuerySortOrder;
    }

    @Override
    public ExtSpans getExtSpans(final IndexReader reader) throws IOException {
        // A single clause is still wrapped so the result reports this query rather than the
        // clause.
        if (clauses.length <= 1) {
            // when no clause or only one clause is provided, just return the result of clause or an empty Spans instance redirecting to this query
            final ExtSpans extSpans = clauses.length == 0 ? new ExtSpanOrQuery(clauses).getExtSpans(reader) : clauses[0].getExtSpans(reader);
            return new DelegatedExtSpans(extSpans, this);
        } else
            return new AllNearExtSpans(this, reader);
    }

    @Override
    public ExtSpanQuery optimize(final boolean recurseToClauses) {
        ExtSpanQuery result = this;
        // With one clause the clause itself is returned, so this query's slops, options and boost
        // are not kept.
        if (clauses.length <= 1) {
            // when no clause or only one clause is provided, just return the clause or an empty query
            result = clauses.length == 0 ? new ExtSpanOrQuery(clauses) : clauses[0];
            if (recurseToClauses) {
                result = result.optimize(recurseToClauses);
            }
        } else if (recurseToClauses) {
            // The query is cloned only once, on the first clause that changes. The clauses array
            // is cloned separately because the clone shares the original's array, and the original
            // query must stay unchanged.
            ExtSpanAllNearQuery clone = this;
            for (int i = 0; i < clauses.length; i++) {
                final ExtSpanQuery optimized = clauses[i].optimize(recurseToClauses);
                if (optimized != clauses[i]) {
                    if (clone == this) {
                    	clone = (ExtSpanAllNearQuery) this.clone();
                        clone.clauses = clone.clauses.clone();
                    }
                    clone.clauses[i] = optimized;
                }
            }
            result = clone;
        }
        return result;
    }

    @Override
    public Query rewrite(final IndexReader reader) throws IOException {
        ExtSpanAllNearQuery clone = null;
        for (int i = 0; i < clauses.length; i++) {
            final ExtSpanQuery c = clauses[i];
            // Each clause is expected to rewrite to an ExtSpanQuery.
            final ExtSpanQuery query = (ExtSpanQuery) clauses[i].rewrite(reader);
            if (query != c) { // clause rewrote: must clone
                if (clone == null) {
                    clone = (ExtSpanAllNearQuery) this.clone();
                    // As in optimize, the clauses array is copied so the original query's clauses
                    // are left untouched.
                    clone.clauses = clone.clauses.clone();
                }
                clone.clauses[i] = query;
            }
        }
        if (clone != null) {
            return clone; // some clauses rewrote
        } else {
            return this; // no clauses rewrote
        }
    }

    @Override
    public String getField() {
        return field;
    }

    @Override
    @Deprecated
    public Collection getTerms() {
        // A list, so a term used by several clauses is listed once per clause.
        final Collection result = new ArrayList();
        for (int i = 0; i < clauses.length; i++) {
            result.addAll(clauses[i].getTerms());
        }
        return result;
    }

    @Override
    public ExtSpanQuery includedClause(final int i) {
        return clauses[i];
    }

    @Override
    public int numIncludedClauses() {
        return clauses.length;
    }

    /**
     * Optionals, the copy options and the sort order are not part of the text.
     */
    @Override
    public String toString(final String field) {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("extSpanAllNear([");
        if (clauses.length > 0) {
        	buffer.append(clauses[0].toString(field));
        	for (int i = 1; i < clauses.length; i++) {
        		buffer.append(", ").append(clauses[i].toString(field));
        	}
        }
        buffer.append("], ");
        buffer.append(localSlop);
        buffer.append(", ");
        buffer.append(globalSlop);
        buffer.append(", ");
        buffer.append(overlapGlobalSlop);
        buffer.append(", ");
        buffer.append(maxOverlapAllowed);
        buffer.append(", ");
        buffer.append(inOrder);
        buffer.append(")");
        buffer.append(ToStringUtils.boost(getBoost()));
        return buffer.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ExtSpanAllNearQuery)) return false;

        final ExtSpanAllNearQuery other = (ExtSpanAllNearQuery) o;
        // optionals, minNumOptionalInResult and other options are not compared
        return (this.inOrder == other.inOrder) &&
               (this.localSlop == other.localSlop) &&
               (this.globalSlop == other.globalSlop) &&
               (this.overlapGlobalSlop == other.overlapGlobalSlop) &&
               (this.deepCopySubSpans == other.deepCopySubSpans) &&
               this.copyHandler.equals(other.copyHandler) &&
               (this.maxOverlapAllowed == other.maxOverlapAllowed) &&
               Arrays.equals(this.clauses, other.clauses) &&
               this.getBoost() == other.getBoost();
    }

    @Override
    public int hashCode() {
        // Folds in only fields that equals compares, so equal queries get equal hashes. Each
        // rotate-xor mixes bits before the next field is added.
        int result = Arrays.hashCode(clauses);
        // Mix bits before folding in each of the other fields.
        result ^= (result << 12) | (result >>> 20);
        result += localSlop;
        result ^= (result << 13) | (result >>> 19);
        result += globalSlop;
        result ^= (result << 14) | (result >>> 18);
        result += overlapGlobalSlop;
        result ^= (result << 15) | (result >>> 17);
        result += maxOverlapAllowed;
        result ^= (result << 16) | (result >>> 16);
        result ^= copyHandler.hashCode();
        result ^= (result << 17) | (result >>> 15);
        result ^= inOrder ? 0x99afd3bd : 0;
        result ^= (result << 18) | (result >>> 14);
        result ^= deepCopySubSpans ? 0x99afd3bd : 0;
        result ^= (result << 19) | (result >>> 13);
        result += Float.floatToRawIntBits(getBoost());
        return result;
    }
}
