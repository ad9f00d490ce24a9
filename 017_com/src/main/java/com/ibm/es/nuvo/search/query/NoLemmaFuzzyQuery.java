/*
 * A Lucene FuzzyQuery whose term enumeration is the standard fuzzy enumeration wrapped in a
 * NoLemmaTermEnum; similarity threshold and prefix length go unchanged to FuzzyQuery, and the
 * wrapper is applied each time the query collects terms from a reader.
 */
package com.ibm.es.nuvo.search.query;

import com.ibm.es.nuvo.search.query.lucene.NoLemmaTermEnum;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.FilteredTermEnum;
import org.apache.lucene.search.FuzzyQuery;

public class NoLemmaFuzzyQuery extends FuzzyQuery
{
    private static final String copyright = Symbols.copyright; //$NON-NLS-1$

    /**
	 * Default serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	public NoLemmaFuzzyQuery(Term term, float minimumSimilarity, int prefixLength)
	{
		super(term, minimumSimilarity, prefixLength);
	}
	
	protected FilteredTermEnum getEnum(IndexReader reader) throws IOException
	{
		return new NoLemmaTermEnum(super.getEnum(reader));
	}
}
