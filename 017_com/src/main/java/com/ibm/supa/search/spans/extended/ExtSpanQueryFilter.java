/*
 * Wraps one ExtSpanQuery with an ExtSpansFilter. Spans come from the wrapped query and are handed
 * to DelegatedExtSpans together with filter.clone(), while field, terms and clause access pass
 * straight through to the wrapped query. optimize recurses into the single child and rebuilds the
 * wrapper, with another filter clone, only when that child changes.
 */
package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.Collection;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.DelegatedExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpansFilter;

public class ExtSpanQueryFilter extends ExtSpanQuery
{
	private static final long serialVersionUID = -6622940948820777645L;
	private final ExtSpanQuery query;
	private final ExtSpansFilter filter;

	public ExtSpanQueryFilter( ExtSpanQuery query, ExtSpansFilter filter )
	{
		this.query = query;
		this.filter = filter;
	}

	public ExtSpans getExtSpans( IndexReader reader ) throws IOException
	{
		// Each call gives the new spans filter.clone() rather than the filter field held by this
		// query.
		return new DelegatedExtSpans( query.getExtSpans( reader ), this, filter.clone() );
	}

	public boolean equals( Object o )
	{
		if( !(o instanceof ExtSpanQueryFilter) )
			return false;
		ExtSpanQueryFilter other = (ExtSpanQueryFilter) o;
		return other.query.equals( this.query ) && other.filter.equals( this.filter );
	}

	public int hashCode()
	{
		int result = this.query.hashCode();
		// Mixes in a rotation of the query hash (left 28, which equals right 4) before the XOR
		// with the filter hash. For example, a query hash of 0x10 rotates to 0x1, giving 0x10 ^
		// 0x1 = 0x11.
		result ^= (result << 28) | (result >>> 4); // LRC
		result ^= filter.hashCode();
		return result;
	}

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
		if( recurseToClauses )
		{
			ExtSpanQuery child = query.optimize( true );
			if( child != query )
				result = new ExtSpanQueryFilter( child, filter.clone() );
		}
		return result;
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
		return "filter(" + query.toString( field ) + "," + filter.toString() + ")";
	}
}
