/*
 * Matches the positions of a single term: getExtSpans returns a TermExtSpans that reports each
 * occurrence as a span one position long. The query has no included clauses, so optimize returns
 * the query itself, numIncludedClauses is 0 and includedClause always throws.
 */
package org.apache.lucene.search.spans.extended;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.util.ToStringUtils;

/**
 * The leaf of the extended span queries: the positions of one term.
 */
public class ExtSpanTermQuery extends ExtSpanQuery {

    private static final long serialVersionUID = 1L;

    protected Term term;

    public ExtSpanTermQuery(Term term) {
        this.term = term;
    }

    public Term getTerm() {
        return term;
    }

    public String getField() {
        return term.field();
    }

    public Collection getTerms() {
        // A new list on each call, so callers can add to it without touching the query.
        Collection<Term> terms = new ArrayList<Term>(1);
        terms.add(term);
        return terms;
    }

    public void extractTerms(Set terms) {
        terms.add(term);
    }

    public ExtSpans getExtSpans(IndexReader reader) throws IOException {
        return new TermExtSpans(this, reader, term);
    }

    public ExtSpanQuery optimize(boolean recurseToClauses) {
        return this;
    }

    public int numIncludedClauses() {
        return 0;
    }

    public ExtSpanQuery includedClause(int index) {
        throw new IndexOutOfBoundsException();
    }

    public String toString(String field) {
        StringBuffer buffer = new StringBuffer();
        // Inside the printed field only the term text is shown; otherwise Term.toString qualifies
        // it with its field.
        if (term.field().equals(field)) {
            buffer.append(term.text());
        } else {
            buffer.append(term.toString());
        }
        buffer.append(ToStringUtils.boost(getBoost()));
        return buffer.toString();
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtSpanTermQuery)) {
            return false;
        }
        ExtSpanTermQuery other = (ExtSpanTermQuery) o;
        // Two queries are equal only when their terms and boosts are both equal.
        return term.equals(other.term) && getBoost() == other.getBoost();
    }

    public int hashCode() {
        // Built from the boost and the term, the values that equals compares, so equal queries
        // hash alike.
        return Float.floatToIntBits(getBoost()) ^ term.hashCode() ^ 0xD23FE494;
    }
}
