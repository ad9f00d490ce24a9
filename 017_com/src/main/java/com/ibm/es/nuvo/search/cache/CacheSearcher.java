package com.ibm.es.nuvo.search.cache;

import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;

public class CacheSearcher extends IndexSearcher {
	
	private static final String copyright = 
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";
	
	private TermDocs termDocs;
	
	/**
	 * Creates a new cache searcher over the specified physical directory.
	 * @param searchPath  the path of the cache directory.
	 * @throws IOException  if a problem occurred opening the directory.
	 */
	
	public CacheSearcher(String searchPath) throws IOException {
		super(searchPath);
		termDocs = getIndexReader().termDocs();
	}
	
	/**
	 * Returns the cached document with the specified URI.
	 * @param uri  the URI of the document to retrieve.
	 * @return  the cached document, or
	 * <code>null</code> if no document with the specified
	 * URI is in the cache.
	 */
	
	public CachedDocument getCachedDocument(String uri) throws IOException {
		if (uri == null) return null;
		Hits hits = search(new TermQuery(new Term("uri", uri)));
		assert hits.length() <= 1;
		if (hits.length() == 0) return null;
		Document doc = hits.doc(0);
		return new CachedDocument(doc);
	}
	
	/**
	 * Returns <code>true</code> if a document with the specified
	 * URI is in the cache.
	 */
	
	public synchronized boolean exists(String uri) throws IOException {
		int[] docNums = new int[1];
		int[] docFreqs = new int[1];
		termDocs.seek(new Term("uri", uri));
		return termDocs.read(docNums, docFreqs) == 1;
	}
}
