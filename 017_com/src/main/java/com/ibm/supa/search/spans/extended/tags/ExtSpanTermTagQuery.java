/*
 * A term span query whose spans are TermTagExtSpans, so each match also reports tag id, last id
 * and depth; getResultClass declares this so that tag-based queries accept it as a clause.
 */
package com.ibm.supa.search.spans.extended.tags;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.extended.ExtSpanTermQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class ExtSpanTermTagQuery extends ExtSpanTermQuery {
	
	private static final long serialVersionUID = -3053335740892548970L;

	public ExtSpanTermTagQuery(Term term) {
		super(term);
	}

	@Override
	public ExtSpans getExtSpans(final IndexReader reader) throws IOException {
		return new TermTagExtSpans(this, reader, term);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ExtSpanTermTagQuery)) {
			return false;
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Here + binds tighter than ^, so this is (super.hashCode() + 7) XOR the constant, which
		// usually differs from the parent's hash for the same term.
		return super.hashCode() + 7 ^ 0x3fe0a724;
	}
	
	@Override
	public Class<? extends ExtSpans> getResultClass() {
		return TagExtSpans.class;
	}
}
