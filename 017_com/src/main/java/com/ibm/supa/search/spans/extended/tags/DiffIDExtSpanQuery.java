/*
 * Filters the tag spans of one query against those of another. A span from the include query is
 * kept only when no span of the exclude query in the same document carries the same tag id.
 * getExtSpans builds an iterator that walks both streams in step, moving the exclude stream
 * forward by document and then by id until it reaches or passes the include span's id. Field,
 * terms and included clauses all come from the include query; the exclude query only filters.
 * rewrite and optimize return a new query only when a clause changed.
 */
package com.ibm.supa.search.spans.extended.tags;

import java.io.IOException;
import java.util.Collection;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.IterableExtSpans;
import org.apache.lucene.util.ToStringUtils;

/**
 * Matches the spans of the include query whose tag id does not appear among the
 * spans of the exclude query in the same document.
 */
public class DiffIDExtSpanQuery extends ExtSpanQuery {

	private ExtSpanQuery include, exclude;
	
	/**
	 * Both clauses must declare TagExtSpans as their result class, or an IllegalArgumentException
	 * is thrown; the iterator casts their spans in order to read tag ids.
	 */
	public DiffIDExtSpanQuery(ExtSpanQuery includeSpanQuery, ExtSpanQuery excludeSpanQuery) {
		include = includeSpanQuery;
		exclude = excludeSpanQuery;
		
		//check type
		SameIDExtSpanQuery.confirmResultClass(include);
		SameIDExtSpanQuery.confirmResultClass(exclude);
	}

	public ExtSpanQuery getInclude() {
		return include;
	}
	
	public ExtSpanQuery getExclude() {
		return exclude;
	}

	@Override
	public String getField() {
		return include.getField();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection getTerms() {
		return include.getTerms();
	}

	@Override
	public void extractTerms(Set terms) {
		include.extractTerms(terms);
	}

	@Override
	public String toString(String field) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("extSpanDiffId(");
		buffer.append(include.toString(field));
		buffer.append(", ");
		buffer.append(exclude.toString(field));
		buffer.append(")");
		buffer.append(ToStringUtils.boost(getBoost()));
		return buffer.toString();
	}

	@Override
	public ExtSpans getExtSpans(final IndexReader reader) throws IOException {
		return new IterableExtSpans(reader) {
			private TagExtSpans includeExtSpans = (TagExtSpans) include.getExtSpans(reader);
			private boolean moreInclude = true;

			private TagExtSpans excludeExtSpans = (TagExtSpans) exclude.getExtSpans(reader);
			// The exclude stream is primed here so that its first span is current, while the
			// include stream is first moved by next() or skipTo().
			private boolean moreExclude = excludeExtSpans.next();

			@Override
			public boolean next() throws IOException {
				// Once the include stream is exhausted it is never advanced again, so later calls
				// keep returning false.
				if (moreInclude) {
					moreInclude = includeExtSpans.next();
				}
				// When the exclude stream is exhausted the loop is skipped and every remaining
				// include span matches. Example: include at doc 5 id 4 and exclude at doc 5 ids 1,
				// 3, 7: moveExclude steps past 1 and 3 to 7, the ids differ, and the span is kept;
				// with include id 3 the exclude stream stops on 3 and the span is dropped.
				while (moreInclude && moreExclude) {
					if (includeExtSpans.doc() > excludeExtSpans.doc()) { // If !(a<=b), a>b
						moreExclude = excludeExtSpans.skipTo(includeExtSpans.doc());
					}
					moveExclude();
					if (atMatch()) {
						break;
					}
					// Same document and same id, so this include span is excluded and the next one
					// is tried.
					moreInclude = includeExtSpans.next();
				}
				return moreInclude;
			}
			
			// True when the exclude stream is exhausted, sits on a later document, or after
			// moveExclude sits on a larger id; false only when both doc and id are equal.
			private boolean atMatch() {
				return !moreExclude || includeExtSpans.doc()!=excludeExtSpans.doc() || includeExtSpans.id()!=excludeExtSpans.id();
			}

			// Exclude never moves backward, so the filter relies on both streams running in
			// ascending order of doc and then id.
			private void moveExclude() throws IOException {
				while ( moreExclude && includeExtSpans.doc()==excludeExtSpans.doc() && excludeExtSpans.id() < includeExtSpans.id() ) {
					moreExclude = excludeExtSpans.next();
				}
			}

			@Override
			public boolean skipTo(int doc) throws IOException {
				if (moreInclude) {
					moreInclude = includeExtSpans.skipTo(doc);
				}
				if (!moreInclude) return false;

				if ( moreExclude && includeExtSpans.doc() > excludeExtSpans.doc()) { // if !(a<=b), a>b
					moreExclude = excludeExtSpans.skipTo(includeExtSpans.doc());
				}
				moveExclude();
				// If the span reached by skipping is not excluded it is returned; otherwise next()
				// moves on past it.
				if (atMatch()) {
					return true;
				}
				return next();
			}
			
			@Override
			public int doc() {
				return includeExtSpans.doc();
			}

			@Override
			public int start() {
				return includeExtSpans.start();
			}

			@Override
			public int end() {
				return includeExtSpans.end();
			}

			@Override
			public int numSubExtSpans() {
				return 1;
			}

			@Override
			public ExtSpans subExtSpan(int i) {
				// Only the include spans are exposed as a sub-span, whatever index is passed.
				return includeExtSpans;
			}

			@Override
			public ExtSpanQuery query() {
				return DiffIDExtSpanQuery.this;			
			}
			
			@Override
			public String toString() {
				return "spans("+DiffIDExtSpanQuery.this.toString()+")";
			}

		};
	}

	@Override
	public Query rewrite(IndexReader reader) throws IOException {
		// This query is left unchanged and returned as is when neither clause rewrites; the first
		// changed clause creates one clone, and both changes are applied to it.
		DiffIDExtSpanQuery clone = null;

		ExtSpanQuery rewritten = (ExtSpanQuery) include.rewrite(reader);
		if (rewritten != include) {
			clone = (DiffIDExtSpanQuery) clone();
			clone.include = rewritten;
		}

		rewritten = (ExtSpanQuery) exclude.rewrite(reader);
		if (rewritten != exclude) {
			if (clone == null) {
				clone = (DiffIDExtSpanQuery) clone();
			}
			clone.exclude = rewritten;
		}
		
		if (clone != null) {
			return clone;						 // some clauses rewrote
		} else
			return this;						  // no clauses rewrote
	}

	@Override
	public ExtSpanQuery includedClause(int i) {
		// Only the include query counts as an included clause, so 0 is the one valid index.
		if (i!=0) throw new IndexOutOfBoundsException(); 
		return include;
	}

	@Override
	public int numIncludedClauses() {
		return 1;
	}

	@Override
	public ExtSpanQuery optimize(boolean recurseToClauses) {
		// Without recursion there is nothing to simplify, so the query is returned unchanged.
		if (!recurseToClauses) {
			return this;
		}
		
		DiffIDExtSpanQuery clone = null;

		ExtSpanQuery rewritten = include.optimize(true);
		if (rewritten != include) {
			clone = (DiffIDExtSpanQuery) clone();
			clone.include = rewritten;
		}

		rewritten = exclude.optimize(true);
		if (rewritten != exclude) {
			if (clone == null) {
				clone = (DiffIDExtSpanQuery) clone();
			}
			clone.exclude = rewritten;
		}
		
		if (clone != null) {
			return clone;						 // some clauses rewrote
		} else
			return this;						  // no clauses rewrote
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof DiffIDExtSpanQuery)) return false;
		
		DiffIDExtSpanQuery other = (DiffIDExtSpanQuery)o;
		// Boost takes part in equality, matching its use in hashCode.
		return this.include.equals(other.include)
				&& this.exclude.equals(other.exclude)
				&& this.getBoost()==other.getBoost();
	}

	@Override
	public int hashCode() {
		int result = include.hashCode();
		// Rotating left by 3 bits before each XOR gives include and exclude different bit
		// positions, so two queries with the clauses swapped usually hash differently.
		result = (result<<3) | (result>>>29);
		result ^= exclude.hashCode();
		result = (result<<3) | (result>>>29);
		result ^= Float.floatToRawIntBits(getBoost());
		return result;
	}

}
