package com.ibm.es.nuvo.search.save;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;

/**
 * The SavedSearchReader class provides access to a collection's saved queries.
 * 
 *
 */
public class SavedSearchReader
{
	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	// user name
    private String owner;
    // lucene searcher 
    private IndexSearcher indexSearcher;
    
    /**
     * Opens the saved searches for <code>user</code> in <code>collection</code> collection.
     * @param collection collection name
     * @param user user name
     * @return an open instance of the SavedSearchReader class
     * @throws SavedSearchReaderInstantiationException if the saved searches cannot be opened. 
     * A possible, but not exhaustive, list of possible causes include a non-existent collection
     * or that the saved searches could not be opened for another reason.
     */
    public static SavedSearchReader open(String collection, String user) throws SavedSearchReaderInstantiationException
    {
    	return new SavedSearchReader(collection, user);
    }
    
    /**
     * Closes an open reader opened with {@link #open(String, String)}.
     * @throws IOException
     */
    public void close() throws IOException
    {
    	// Closes the searcher opened from the index path in the constructor; every reader from
    	// open() needs this call.
    	indexSearcher.close();
    }
    
    /**
     * Returns all saved searches of the user for whom the
     * saved queries were opened.
     * @return saved searches of the user
     * @throws IOException
     */
    public SaveableSearch[] getSavedSearches() throws IOException
    {
    	ArrayList<SaveableSearch> result = new ArrayList<SaveableSearch>();
    	// Exact term match on the owner. SavedSearchWriter indexes the owner UN_TOKENIZED, so the
    	// user name must match exactly, case included.
    	Term term = new Term("_ss_owner", this.owner);
    	IndexReader indexReader = indexSearcher.getIndexReader();
		// Walks the postings for the owner term directly rather than searching. Results come in
		// index document order, and an unknown owner gives an empty array, not null.
		TermDocs termDocs = indexReader.termDocs(term);
		Document ldoc = null;
		SaveableSearch ss;
		while (termDocs.next())
		{
			ldoc = indexReader.document(termDocs.doc());
			ss = new SaveableSearch();
			ss.setName(ldoc.get("_ss_name"));
			ss.setGroup(ldoc.get("_ss_group"));
			ss.setQuery(ldoc.get("_ss_query"));
			// Boolean.valueOf yields false for a missing field or any text other than "true",
			// ignoring case.
			ss.setIsDefaultQuery(Boolean.valueOf(ldoc.get("_ss_default")));
			result.add(ss);
		}
		return result.toArray(new SaveableSearch[result.size()]);
    }
    
    /**
     * Returns the default query for the user for whom the 
     * saved queries were opened.
     * @return <code>SaveableSearch</code> object or <code>null</code> if no default query exists.
     */
    public SaveableSearch getDefaultSavedSearch()
    {
    	// Stays null both when no default exists and when the search fails with an IOException.
    	SaveableSearch ss = null;
    	BooleanQuery ldQuery = new BooleanQuery();
    	ldQuery.add(new BooleanClause(new TermQuery(new Term("_ss_owner", this.owner)), BooleanClause.Occur.MUST));
    	// Matches the literal text "true" that SavedSearchWriter.updateQuery writes for the
    	// default flag.
    	ldQuery.add(new BooleanClause(new TermQuery(new Term("_ss_default", Boolean.toString(true))), BooleanClause.Occur.MUST));
    	try
    	{
	    	Hits hits = this.indexSearcher.search(ldQuery);
	    	// If several of the owner's documents carry the default flag, only the top-ranked hit
	    	// is returned.
	    	if (hits.length() > 0)
	    	{
	    		Document d = hits.doc(0);
	    		ss = new SaveableSearch();
	    		ss.setName(d.get("_ss_name"));
	    		ss.setGroup(d.get("_ss_group"));
	    		ss.setQuery(d.get("_ss_query"));
	    		ss.setIsDefaultQuery(Boolean.valueOf(d.get("_ss_default")));
	    	}
    	}
    	catch(IOException ex)
    	{
    		// lucene exception 
    	}
    	
    	return ss;
	}
    
    /**
     * Returns all the queries in a specified group
     * @param group the group name to which queries were previously assigned
     * @return an array of <code>SaveableSearch</code> objects, or <code>null</code> if the group has none.
     */
    public SaveableSearch[] getGroup(String group)
    {
    	// Null, not an empty array, when nothing matches or the search throws an IOException.
    	SaveableSearch[] requests = null;
    	BooleanQuery ldQuery = new BooleanQuery();
    	ldQuery.add(new BooleanClause(new TermQuery(new Term("_ss_owner", this.owner)), BooleanClause.Occur.MUST));
    	// The group must match the stored value exactly, because the writer indexes it as one
    	// untokenized term.
    	ldQuery.add(new BooleanClause(new TermQuery(new Term("_ss_group", group)), BooleanClause.Occur.MUST));
    	try
    	{
    		ArrayList<SaveableSearch> result = new ArrayList<SaveableSearch>();
	    	Hits hits = this.indexSearcher.search(ldQuery);
	    	for (int i = 0 ; i < hits.length() ; i++)
	    	{
	    		Document d = hits.doc(i);
	    		SaveableSearch ss = new SaveableSearch();
	    		ss.setName(d.get("_ss_name"));
	    		ss.setGroup(d.get("_ss_group"));
	    		ss.setQuery(d.get("_ss_query"));
	    		ss.setIsDefaultQuery(Boolean.valueOf(d.get("_ss_default")));
	    		result.add(ss);
	    	}
	    	
	    	if (result.size() > 0)
	    	{
	    		requests = result.toArray(new SaveableSearch[result.size()]);
	    	}
    	}
    	catch(IOException ex)
    	{
    		// lucene exception 
    	}
    	
    	return requests;
	}
    
    // ctor
    private SavedSearchReader(String collection, String user) throws SavedSearchReaderInstantiationException
    {
    	this.owner = user;
    	try
    	{
        	// Any failure, including an unknown collection, is rethrown as
        	// SavedSearchReaderInstantiationException with the original as cause.
        	CollectionConfiguration cc = ConfigurationManager.getConfigurationManager().getCollection(collection);
        	indexSearcher = new IndexSearcher(cc.getIndexPath(IndexDescriptor.IndexType.SavedSearch));
    	}
    	catch(Exception ex)
    	{
    		throw new SavedSearchReaderInstantiationException(ex);
    	}
    }
}
