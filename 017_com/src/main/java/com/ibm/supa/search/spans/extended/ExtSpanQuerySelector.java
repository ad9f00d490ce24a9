/*
 * Wraps one ExtSpanQuery and names a target subquery, which is handed with no filter to
 * DelegatedExtSpans alongside the wrapped query's spans. Field, terms and clause access go to the
 * wrapped query. optimize returns this node untouched, so no rewriting passes through it.
 */
package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.Collection;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.DelegatedExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class ExtSpanQuerySelector extends ExtSpanQuery
{

	private static final long serialVersionUID = -6622940948820777645L;
	private final ExtSpanQuery query;
	private final ExtSpanQuery targetSubQuery;

	public ExtSpanQuerySelector( ExtSpanQuery query, ExtSpanQuery targetSubQuery )
	{
		this.query = query;
		this.targetSubQuery = targetSubQuery;
	}
	
	@Override
	public ExtSpans getExtSpans( IndexReader reader ) throws IOException
	{
		return new DelegatedExtSpans( query.getExtSpans( reader ), this, null,targetSubQuery);
	}

	public boolean equals( Object o )
	{
		if( !(o instanceof ExtSpanQuerySelector) )
			return false;
		ExtSpanQuerySelector other = (ExtSpanQuerySelector) o;
		// The target is compared by reference, not by equals, so two selectors with equal queries
		// but distinct target instances are unequal.
		return other.query.equals( this.query ) && other.targetSubQuery == this.targetSubQuery;
	}

	public int hashCode()
	{
		int result = this.query.hashCode();
		// Rotates the query hash right by 5 before the XOR; the target's hash is mixed in only
		// when a target is set.
		result ^= (result << 27) | (result >>> 5); // LRC
		if( targetSubQuery != null )
			result ^= targetSubQuery.hashCode();
		return result;
	}
	
	public ExtSpanQuery optimize( boolean recurseToClauses )
	{
		return this;
	}

	public ExtSpanQuery includedClause( int i )
	{
		return query;
	}

	public int numIncludedClauses()
	{
		return 1;
	}

	public String getField()
	{
		return query.getField();
	}

	@SuppressWarnings("unchecked")
	@Deprecated
	public Collection getTerms()
	{
		return query.getTerms();
	}

	public String toString( String field )
	{
		return "selector(" + query.toString( field ) + "," + targetSubQuery.toString(field) + ")";
	}
}
