package com.ibm.supa.demo.linker.search;

import com.ibm.supa.linker.search.querys.elements.QueryElement;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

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

	/** The reader of each index directory searched, reused while its index is unchanged. */
	private static final Map<String, IndexReader> readers_ = new HashMap<String, IndexReader>( );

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

		// Hits reads documents lazily, so the reader has to stay open while the hits are used. One
		// reader a directory is shared by the calls while its index is unchanged; after a change a
		// new one is opened, and the old one is not closed, as Hits may still read it.
		IndexReader reader;
		synchronized ( LuceneSearchQuery.readers_ )
		{
			reader = LuceneSearchQuery.readers_.get( LuceneSearchQuery.inedx_directory_ );
			if ( reader == null || !reader.isCurrent( ) )
			{
				reader = IndexReader.open( LuceneSearchQuery.inedx_directory_ );
				LuceneSearchQuery.readers_.put( LuceneSearchQuery.inedx_directory_, reader );
			}
		}
		IndexSearcher searcher = new IndexSearcher( reader );

		return searcher.search( query );
	}
}
