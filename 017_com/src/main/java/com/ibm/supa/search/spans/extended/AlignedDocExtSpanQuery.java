/*
 * Describes a query whose spans, built as AlignedDocExtSpans over each clause's spans for a
 * reader, step through the documents shared by the clauses. Optimizing with recursion returns a
 * modified copy only when some clause changes. Equality and hashing treat the clauses as a set, so
 * clause order and repeats do not matter.
 */
package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.util.ToStringUtils;

/**
 * Implements conjunction over one or more {@link ExtSpanQuery} clauses.
 * 
 */
public class AlignedDocExtSpanQuery extends ExtSpanQuery {
	private static final long serialVersionUID = 2678040764977623318L;

	/**
	 * Optimize writes changed clauses only into a cloned copy of this array, never into the array
	 * held here.
	 */
	private ExtSpanQuery[] clauses;
	private String field;

	/**
	 * Create an aligned document {@link ExtSpanQuery}.
	 * 
	 * @param clauses
	 */
	public AlignedDocExtSpanQuery(ExtSpanQuery[] clauses) {
		this.clauses = clauses;
		field = ExtSpanUtils.getField(clauses);
	}

	@Override
	public ExtSpans getExtSpans(IndexReader reader) throws IOException {
		return new AlignedDocExtSpans(this, reader, clauses);
	}

	@Override
	public ExtSpanQuery includedClause(int i) {
		return clauses[i];
	}

	@Override
	public int numIncludedClauses() {
		return clauses.length;
	}

	@SneakyThrows
	@Override
	public ExtSpanQuery optimize(boolean recurseToClauses) {
		// Without recursion no clause can change, so the same instance is returned.
		if (!recurseToClauses)
			return this;

		AlignedDocExtSpanQuery other = this;

		for (int i = 0; i < clauses.length; i++) {
			ExtSpanQuery clause = clauses[i].optimize(true);

			if (clause != clauses[i]) {
				// The first changed clause triggers one clone of the query and its clause array,
				// leaving this instance untouched; later changes go into that same copy. With
				// three clauses where only the second changes, one clone is made and returned.
				if (other == this) {
					other = (AlignedDocExtSpanQuery) clone();
					other.clauses = clauses.clone();
				}

				other.clauses[i] = clause;
			}
		}

		return other;
	}

	@Override
	public String getField() {
		return field;
	}

	@Override
	@Deprecated
	public Collection getTerms() {
		Set<Term> result = new HashSet<Term>();

		// Terms from all clauses are merged into one set, so a term used by several clauses
		// appears once.
		for (ExtSpanQuery clause : clauses) {
			clause.extractTerms(result);
		}

		return result;
	}

	@Override
	public String toString(String field) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("alignedDoc(");
		buffer.append("[");

		// Writing the first clause without a separator puts commas only between clauses, e.g.
		// alignedDoc([a, b]) followed by the boost suffix.
		if (clauses.length > 0) {
			buffer.append(clauses[0].toString(field));

			for (int i = 1; i < clauses.length; i++) {
				buffer.append(", ").append(clauses[i].toString(field));
			}
		}

		buffer.append("]");
		buffer.append(")");
		buffer.append(ToStringUtils.boost(getBoost()));
		return buffer.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (!(o instanceof AlignedDocExtSpanQuery))
			return false;

		AlignedDocExtSpanQuery other = (AlignedDocExtSpanQuery) o;

		// Boost and field are not compared, and clause lists [a, b, a] and [b, a] count as equal.
		Set<ExtSpanQuery> clauseSet = new HashSet<ExtSpanQuery>(Arrays.asList(clauses));

		return clauseSet.equals(new HashSet<ExtSpanQuery>(Arrays.asList(other.clauses)));
	}

	@Override
	public int hashCode() {
		int result = new HashSet<ExtSpanQuery>(Arrays.asList(clauses)).hashCode();
		// XORs the set hash with itself rotated left by 14 bits, e.g. 1 becomes 1 ^ 16384 =
		// 16385.
		return result ^ ((result << 14) | (result >>> 18));
	}
}
