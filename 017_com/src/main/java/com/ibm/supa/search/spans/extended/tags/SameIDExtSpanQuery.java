/*
 * Joins one primary clause with any number of secondary clauses that must all yield tag spans. The
 * resulting spans are those of the primary clause, moved by SimpleSameIDExtSpans together with the
 * secondary spans through an id-based aligner. The field is either given or taken from the primary
 * clause, and optimize keeps that field when it replaces this query by a simpler one. The
 * all-sub-spans mode is only a flag here: while it is set, getExtSpans refuses to build spans and
 * just one clause is reported as included.
 */
package com.ibm.supa.search.spans.extended.tags;

import com.ibm.supa.search.spans.extended.ExtSpanQueryFieldChanger;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class SameIDExtSpanQuery extends ExtSpanQuery {
	private static final long serialVersionUID = 5000212251086426330L;
	private ExtSpanQuery[] clauses;
	private String field;
	private boolean allSubSpans = false;
	
	public SameIDExtSpanQuery(ExtSpanQuery primaryClause, ExtSpanQuery... secondaryClauses) {
		this(primaryClause.getField(), primaryClause, secondaryClauses);
	}

	public SameIDExtSpanQuery(String field, ExtSpanQuery primaryClause, ExtSpanQuery... secondaryClauses) {
		// The primary clause sits at index 0; the varargs array must not be null, and when it is
		// empty the query has only that one clause.
		clauses = new ExtSpanQuery[secondaryClauses.length+1];
		clauses[0] = primaryClause;
		System.arraycopy(secondaryClauses, 0, clauses, 1, secondaryClauses.length);
		for (int i=0; i<clauses.length; i++) {
			confirmResultClass(clauses[i]);
		}
		this.field = field;
	}

	/**
	 * Shared check, also used by DiffIDExtSpanQuery: the declared result class must be TagExtSpans
	 * or a subtype, or else an IllegalArgumentException is thrown.
	 */
	public static void confirmResultClass(ExtSpanQuery extSpanQuery) {
		if (!TagExtSpans.class.isAssignableFrom(extSpanQuery.getResultClass())) {
			throw new IllegalArgumentException("All clauses must return TagExtSpans. Received: "+extSpanQuery.getResultClass());
		}
	}
	
	/**
	 * Are we returning all sub-spans of the first matching span, or each possibility
	 */
	public boolean isAllSubSpans() {
		return allSubSpans;
	}
	
	/**
	 * If true, return all sub-spans of the first match.
	 * If false, return every possible combination of span from all the query clauses.
	 */
	public void setAllSubSpans(boolean primaryClauseOnly) {
		this.allSubSpans = primaryClauseOnly;
	}

	@Override
	public ExtSpans getExtSpans(final IndexReader reader) throws IOException {
		if (allSubSpans) {
			// The all-sub-spans mode has no iterator, so building spans fails while the flag is
			// set.
			throw new UnsupportedOperationException("Doesn't support returning all sub-span variations");
		}
		else {
			return new SimpleSameIDExtSpans(this, clauses, reader);
		}
	}

	@Override
	public ExtSpanQuery includedClause(int i) {
		return clauses[i];
	}
	
	@Override
	public int numIncludedClauses() {
		// With the flag set only the primary clause is reported as included, though includedClause
		// still indexes the full array.
		return allSubSpans ? 1 : clauses.length;
	}

	
	@Override
	public ExtSpanQuery optimize(boolean recurseToClauses) {
		ExtSpanQuery result = this;
		// A lone clause replaces this query outright, since joining one clause adds nothing.
		// Example: sameId(A, []) becomes A, or A.optimize(true) when recursing, before the field
		// wrapper below is applied.
		if (clauses.length<=1) {
			result = clauses[0];
			if (recurseToClauses) {
				result = result.optimize(true);				
			}
		} else if (recurseToClauses) {
			SameIDExtSpanQuery clone = this;
			for (int i=0; i<clauses.length; i++) {
				ExtSpanQuery q = clauses[i].optimize(true);
				if (q != clauses[i]) {
					if(clone == this) {
						clone = (SameIDExtSpanQuery) clone();
						// The clause array is cloned as well, so replacing entries in the clone
						// leaves this query's array untouched.
						clone.clauses = clone.clauses.clone();
					}
					clone.clauses[i] = q;
				}
			}
			result = clone;
		}
		// Wrapping happens only when something was replaced; an unchanged query is returned as
		// itself.
		if (result != this) {
			// the replacement must report this query's field
			result = new ExtSpanQueryFieldChanger(result, field).optimize(false);
		}
		return result;
	}
	
	@Override
	public String getField() {
		return field;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Collection getTerms() {
		// Terms from every clause go into one set, so a term used by several clauses appears once.
		HashSet<Term> result = new HashSet<Term>();
		for (ExtSpanQuery clause : clauses) {
			clause.extractTerms(result);
		}
		return result; 
	}
	
	@Override
	public Class<? extends ExtSpans> getResultClass() {
		return TagExtSpans.class;
	}
	
	@Override
	public String toString(String field) {
		StringBuilder result = new StringBuilder();
		result.append("sameId(");
		// Example: clauses A, B, C on field f with the flag unset give sameId(A, [B, C],f,false);
		// a lone clause gives sameId(A, [],f,false).
		result.append(clauses[0].toString(field)).append(", [");
		if (clauses.length>1) {
			result.append(clauses[1].toString(field));
			for (int i=2; i<clauses.length; i++) {
				result.append(", ").append(clauses[i].toString(field));
			}
		}
		result.append("],").append(this.field).append(",").append(allSubSpans);
		result.append(")");
		return result.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SameIDExtSpanQuery)) return false;
		SameIDExtSpanQuery other = (SameIDExtSpanQuery)o;
		
		// Clauses are compared element by element in order, so the same clauses in another order
		// are not equal.
		return other.allSubSpans==allSubSpans && other.field.equals(this.field)
				&& Arrays.deepEquals(other.clauses,this.clauses);
	}
	
	public int hashCode() {
		int result = Arrays.hashCode(this.clauses);
		// Each rotate-and-XOR step mixes the running value into itself before the next part is
		// added; the flag changes the hash only when set.
		result ^= (result<<8)|(result>>>24);
		result ^= this.field.hashCode();
		result ^= (result<<7)|(result>>>25);
		result ^= allSubSpans ? -1716530243 : 0;
		return result;
	}
}
