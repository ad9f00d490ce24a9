package com.ibm.supa.demo.linker.search;

import com.ibm.supa.linker.search.querys.elements.QueryElement;

import java.util.Collection;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;

/**
 * Runs a query built elsewhere, for example by a BuildLuceneQuery implementation, against the
 * index directory.
 */
public class LuceneSearchQuery implements LinkerSearchAlgorithm
{
	/**
	 * Static and overwritten by each constructor, so all instances search the last directory
	 * given.
	 */
	public static String inedx_directory_;

	public LuceneSearchQuery( String inedx_directory )
	{
		LuceneSearchQuery.inedx_directory_ = inedx_directory;
	}

	@Override
	public void execute( Collection<QueryElement> elements ) throws Exception
	{

	}

	public Hits executeWithHitsResult( Query query ) throws Exception
	{

		// Hits reads documents lazily, so the reader has to stay open while the hits are used. The
		// linker's searches share one reader a directory.
		IndexReader reader = com.ibm.supa.linker.search.LuceneSearch.sharedReader( LuceneSearchQuery.inedx_directory_ );
		IndexSearcher searcher = new IndexSearcher( reader );

		return searcher.search( query );
	}
}
