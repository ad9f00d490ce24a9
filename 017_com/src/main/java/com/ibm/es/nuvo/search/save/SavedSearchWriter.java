package com.ibm.es.nuvo.search.save;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;

import java.io.IOException;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;

/**
 * The SavedSearchWriter class provides specific methods to write queries in a Nuvo
 * collection.
 * 
 *
 */
public class SavedSearchWriter
{
	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	private IndexWriter indexWriter;
	private String userName;
	private String collectionId;
	private String directory;
	
    /**
     * An open a SavedSearchWriter for a collection's saved queries.
     * @param collection collection ID
     * @param user user name
     * @param initializeIndexState whether a new index is created
     * @return a query writer initialized with the specified collection
     * @throws SavedSearchWriterInstantiationException if the collection cannot be opened.
     */
	public static SavedSearchWriter open(String collection, String user, boolean initializeIndexState) throws SavedSearchWriterInstantiationException
	{
		// With initializeIndexState true the IndexWriter creates a new index, which discards saved
		// searches already at that path.
		return new SavedSearchWriter(collection, user, initializeIndexState);	
	}
	
	
    /**
     * An open a SavedSearchWriter for a collection's saved queries.
     * @param collection collection ID
     * @param user user name
     * @return a query writer initialized with the specified collection
     * @throws SavedSearchWriterInstantiationException if the collection cannot be opened.
     */
	public static SavedSearchWriter open(String collection, String user) throws SavedSearchWriterInstantiationException
	{
		// Creates the index only if none exists yet at the collection's saved-search path.
		return new SavedSearchWriter(collection, user);
	}
	
	/**
	 * Adds a query specified by {@link SaveableSearch} to the index.
	 * Multiple calls with the same name 
	 * will overwrite existing queries in the index.
	 * @param search query
	 * @throws ExtendedException if internal errors in Lucene occur.
	 */
	public void addQuery(SaveableSearch search) throws DuplicateSavedSearchException, ExtendedException
	{
		try
		{
	    	// An existing default, read from the stored index, is rewritten with the flag cleared
	    	// before the new search is written.
	    	if (search.isDefaultQuery())
	    	{
		    	// check for and remove any existing default query
		    	removeDefaultQuery();
	    	}
	    	updateQuery(search);
		}
		catch (IOException e) 
		{
			// The IOException is carried only as the cause of the ExtendedException.
			ExtendedException ee =  new ExtendedException("");
			ee.initCause(e);
			throw ee;
		}
	}
	
	/**
	 * Removes the query from the saved search
	 * @param name the name of the query
	 * @throws IOException
	 */
	public void removeQuery(String name) throws IOException
	{
		String uri = SavedSearchWriter.generateSavedSearchURL(this.userName, name);
		// Deletes by the same url term that updateQuery writes, so only this user's search of that
		// name is removed. An unknown name deletes nothing.
		this.indexWriter.deleteDocuments(new Term("url", uri));
	}
	
	/**
	 * Closes a query writer previously created using one of the {@link SavedSearchWriter#open(String, String)} family
	 * of methods. This method closes the underlying Lucene IndexWriter thereby insuring that all changes
	 * to query collection are written to storage.
	 * @throws IOException
	 */
	public void close() throws IOException
	{
		this.indexWriter.close();
	}
	
	
	/**
	 * Adds multiple queries to the index
	 * @param queries the queries to add
	 * @throws ExtendedException
	 */
	public void addQueries(SaveableSearch[] queries) throws ExtendedException
	{
		// Stops at the first query that throws; queries before it stay added to the writer.
		for (int i = 0 ; i < queries.length ; i++)
		{
			this.addQuery(queries[i]);
		}
	}
	
	/**
	 * Returns the uri for the specified search.
	 * @param owner the saved search's owner
	 * @param saveSearchName the saved search's name
	 * @return uri that uniquely identifies the saved search for user/name pair.
	 */
	public static String generateSavedSearchURL(String owner, String saveSearchName)
	{
		return "saved_search" + "://" + owner + "/" + saveSearchName;
	}
	
	// ctor
	private SavedSearchWriter(String collection, String user, boolean create) throws SavedSearchWriterInstantiationException
	{
		try
		{
			this.userName = user;
	    	init(collection, getQueryIndexDirectory(collection), create);
		}
		catch(Exception ex)
		{
			throw new SavedSearchWriterInstantiationException(ex);
		}
	}
	
	// ctor 
	private SavedSearchWriter(String collection, String user) throws SavedSearchWriterInstantiationException
	{
		try
		{
			this.userName = user;
			// check if queries index already exists. if not, create it
			boolean create = true;
			String queryIndex = getQueryIndexDirectory(collection);
			if (IndexReader.indexExists(queryIndex))
			{
				create = false;
			}
	    	init(collection, queryIndex, create);
		}
		catch(Exception ex)
		{
			throw new SavedSearchWriterInstantiationException(ex);
		}
	}
	
	// initialize query writer
	private void init(String collection, String directory, boolean create) throws IOException
	{
		this.directory = directory;
		// The analyzer only affects tokenized fields. Every indexed field that updateQuery writes
		// is UN_TOKENIZED, so values are kept as whole terms.
		this.indexWriter = new IndexWriter(directory, new StandardAnalyzer(), create);
		this.collectionId = collection;
	}
	
	/**
	 * Returns the physical path for the queries
	 * @return collection queries path
	 * @throws ExtendedException
	 */
	private static String getQueryIndexDirectory(String collection) throws ExtendedException
	{
		CollectionConfiguration cc = ConfigurationManager.getConfigurationManager().getCollection(collection);
		return cc.getIndexPath(IndexDescriptor.IndexType.SavedSearch);
	}
	
	private boolean savedSearchExists(String queryName) throws IOException
	{
		IndexReader indexReader = null;
		try
		{
			// Uses its own IndexReader on the directory rather than the writer, and closes it on
			// every path.
			indexReader = IndexReader.open(this.directory);
			// check if we already have a query with the given name
			// the logic below is in lieu of searching (using a query)
			TermDocs ldQueryDocs = indexReader.termDocs();
			int[] totalDocs = new int[1];
			int[] docFrequencies = new int[1];
			String queryUri = SavedSearchWriter.generateSavedSearchURL(this.userName, queryName);
			ldQueryDocs.seek(new Term("url", queryUri));
			// The arrays hold one slot, so read returns 0 or 1, and 1 means at least one document
			// carries this url.
			int count = ldQueryDocs.read(totalDocs, docFrequencies);
			if (count == 1)
			{
				return true;
			}
			return false;
		}
		finally
		{
			if (indexReader != null)
			{
				try
				{
					// A failure to close is ignored so it cannot replace the result or an
					// exception from the try block.
					indexReader.close();
				}
				catch(Exception ex)
				{
					// do nothing
				}
			}
		}
	}
	
	// overwrite existing query entry
	private void updateQuery(SaveableSearch search) throws IOException
	{
		// write query document
		Document queryDocument = new Document();
		// Name, group and owner are indexed whole so SavedSearchReader can match them as exact
		// terms. The query text is stored but not indexed.
		queryDocument.add(new Field("_ss_name", search.getName(), Field.Store.YES, Field.Index.UN_TOKENIZED));
		queryDocument.add(new Field("_ss_group", search.getGroup(), Field.Store.YES, Field.Index.UN_TOKENIZED));
		queryDocument.add(new Field("_ss_query", search.getQuery(), Field.Store.YES, Field.Index.NO));
		queryDocument.add(new Field("_ss_owner", this.userName, Field.Store.YES, Field.Index.UN_TOKENIZED));
		// Written as "true" or "false", the form that getDefaultSavedSearch matches.
		queryDocument.add(new Field("_ss_default", Boolean.valueOf(search.isDefaultQuery()).toString(), Field.Store.YES, Field.Index.UN_TOKENIZED));
		String queryUri = SavedSearchWriter.generateSavedSearchURL(this.userName, search.getName());
		queryDocument.add(new Field("url", queryUri, Field.Store.YES, Field.Index.UN_TOKENIZED));
		// Deletes every document with this url and adds the new one, which gives addQuery its
		// overwrite-by-name behaviour.
		this.indexWriter.updateDocument(new Term("url", queryUri), queryDocument);
	}
	
	// remove the default query specification on the current default
	private void removeDefaultQuery() throws ExtendedException, IOException
	{
		SavedSearchReader qr = null;
		try
		{
			// A separate reader on the collection's stored index sees only searches already written
			// to storage, so this writer's pending changes are committed first.
			this.indexWriter.commit();
			qr = SavedSearchReader.open(this.collectionId, this.userName);
	    	SaveableSearch ss = qr.getDefaultSavedSearch();
	    	if (ss != null)
	    	{
	    		ss.setIsDefaultQuery(false);
	    		// Rewrites the old default under its own url with the flag cleared, keeping the
	    		// other fields as read.
	    		updateQuery(ss);
	    	}
		}
		finally
		{
			if (qr != null)
			{
				try
				{
					// A failure to close is ignored so it cannot replace an exception thrown in
					// the try block.
					qr.close();
				}
				catch(IOException ex)
				{
					// do nothing
				}
			}
		}
	}
}
