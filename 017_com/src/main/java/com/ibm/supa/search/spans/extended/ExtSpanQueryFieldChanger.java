/*
 * Wraps a single ExtSpanQuery so that it reports a different field name while its spans still come
 * from the wrapped query. getExtSpans hands the wrapped query's spans to DelegatedExtSpans with
 * this wrapper as owner. extractTerms renames the wrapped query's terms into the new field.
 * optimize recurses into the one child and builds a new wrapper only when that child changes.
 */
package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.extended.DelegatedExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class ExtSpanQueryFieldChanger extends ExtSpanQuery
{
	private static final long serialVersionUID = 2750656615756176744L;
	final ExtSpanQuery query;
	final String field;

	public ExtSpanQueryFieldChanger(ExtSpanQuery query, String field)
	{
		this.query = query;
		this.field = field;
	}

	public String getField()
	{
		return field;
	}

	public ExtSpans getExtSpans( IndexReader reader ) throws IOException
	{
		return new DelegatedExtSpans( query.getExtSpans( reader ), this);
	}

	/**
	 * The index is ignored: with exactly one clause, any i returns the wrapped query.
	 */
	public ExtSpanQuery includedClause( int i )
	{
		return query;
	}

	public int numIncludedClauses()
	{
		return 1;
	}

	public ExtSpanQuery optimize( boolean recurseToClauses )
	{
		ExtSpanQuery result = this;
		if (recurseToClauses)
		{
			ExtSpanQuery optimized = query.optimize( true );
			// This is a reference comparison, so an unchanged child returns this same wrapper and
			// callers can see by identity that nothing was rewritten.
			if( optimized != query )
				result = new ExtSpanQueryFieldChanger(optimized, this.field);
		}
		return result;
	}
	
	@Deprecated
	public Collection getTerms()
	{
		// Terms are gathered through extractTerms into a HashSet, so a renamed term equal to one
		// already present is kept only once.
		Set<Term> result = new HashSet<Term>();
		this.extractTerms(result);
		return result;
	}

	@Override
	public void extractTerms( Set terms )
	{
		// Terms in the wrapped query's field are reported under this query's field
		Collection<Term> oldTerms = query.getTerms();
		for( Term term : oldTerms ) {
			// Only terms in the wrapped query's own field are renamed. With wrapped field body and
			// this field title, body:cat becomes title:cat while meta:cat is kept as it is.
			if(term.field().equals(query.getField()) ) {
				terms.add(new Term(field,term.text()));
			} else {
				terms.add( term );
			}
		}
	}

	public String toString( String field )
	{
		StringBuilder result = new StringBuilder();
		result.append("fieldChanger(").append(query.toString( field ));
		result.append(",").append(this.field).append(")");
		return result.toString();
	}

	public boolean equals( Object o )
	{
		if (o instanceof ExtSpanQueryFieldChanger) {
			ExtSpanQueryFieldChanger other =  (ExtSpanQueryFieldChanger) o;
			return other.field.equals(this.field) && other.query.equals(this.query);
		}
		return false;
	}

	public int hashCode()
	{
		// Addition binds tighter than XOR, so this is the query hash XOR (field hash + 7).
		return query.hashCode() ^ field.hashCode() + 7;
	}
}
