package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * Factory class to Instance and opening and closing of the TaxonomyIndex
 *
 *
 */
public class TaxonomyIndexFactory {
	private static final String	copyright	= "Example Confidential" + " OCO Source Materials"
			+ " Program Number: 5724-V36"
			+ " (c) Copyright Example Ltd. 2006, 2008." //$NON-NLS-1$
			+ " All Rights Reserved."
			+ "The source code for this program is not"
			+ " published or otherwise divested of its"
			+ " trade secrets, irrespective of what has"
			+ " been deposited with the U.S. Copyright"
			+ " Office."; //$NON_NLS-1


	/**
	 * Created eagerly in the static block, so getInstance() never returns null.
	 */
	private static TaxonomyIndexFactory 	_instance = null;
	private Hashtable<String,TaxonomyIndexReader>	taxindTable = null;

	static {
		_instance = new TaxonomyIndexFactory();
	}

	public static TaxonomyIndexFactory getInstance(){
		return _instance;
	}

	/**
	 * getTaxonomyIndexReader get the shared instance of the TaxonomyIndexReader
	 * creates a new sharedTaxonomyindexReader if it doe not exists
	 * Always use this method when you are opening the TaxonomyIndexReader.
	 *
	 * @param config - CollectionConfig
	 * @return the shared TaxonomyIndexReader
	 * @throws TaxonomyIndexerException
	 */
	public synchronized TaxonomyIndexReader getTaxonomyIndexReader(CollectionConfiguration config) throws TaxonomyIndexerException  {
		// Delegates with a fixed default location.
		return this.getTaxonomyIndexReader(config,"\uf749");
	}

	/**
	 * getTaxonomyIndexReader get the shared instance of the TaxonomyIndexReader
	 * creates a new sharedTaxonomyindexReader if it doe not exists
	 * Always use this method when you are opening the TaxonomyIndexReader.
	 *
	 * @param config 	CollectionConfig for the Current Collection
	 * @param location - name of the index
	 * @return the shared TaxonomyIndexReader
	 * @throws TaxonomyIndexerException
	 */
	public synchronized TaxonomyIndexReader getTaxonomyIndexReader(CollectionConfiguration config, String location) throws TaxonomyIndexerException  {

		// Only one reader is cached, under "facets"; location is used only when it is first opened.

		TaxonomyIndexReader reader = null;

		// All callers share the one cached reader, whatever config or location they pass, until
		// closeTaxonomyIndex() removes it.
		reader = this.taxindTable.get("facets");

		if (reader != null) {
			return reader;
		}

		reader = new TaxonomyIndexReader(config,location);
		// The methods are synchronized, so concurrent first calls create only one reader.
		this.taxindTable.put("facets", reader);

		return reader;

	}

	public synchronized TaxonomyIndexWriter getTaxonomyIndexWriter(CollectionConfiguration config) throws TaxonomyIndexerException {
		return this.getTaxonomyIndexWriter(config,"\uf749");
	}

	public synchronized TaxonomyIndexWriter getTaxonomyIndexWriter(CollectionConfiguration config, String name) throws TaxonomyIndexerException {
		TaxonomyIndexWriter writer = null;

		// Writers are not cached; each call opens a new writer, and the caller must close it.
		writer = new TaxonomyIndexWriter(config,name);


		return writer;
	}


	/**
	 *  Closes the shared TaxonomyIndexReader and removes it from the cache
	 *
	 * @throws TaxonomyIndexerException
	 * @throws IOException
	 */
	public synchronized void closeTaxonomyIndex() throws TaxonomyIndexerException, IOException {
		TaxonomyIndexReader reader = null;

		reader = this.taxindTable.get("facets");

		if (reader != null) {
			reader.close();
		}
		// Removed even when no reader was cached; the next getTaxonomyIndexReader opens a fresh
		// one.
		this.taxindTable.remove("facets");


	}

	private TaxonomyIndexFactory(){
		taxindTable = new Hashtable<String,TaxonomyIndexReader>();
	}

	/*
	 * Finalize: closes all cached readers
	 */
	@Override
	protected void finalize() throws TaxonomyIndexerException, IOException {

		TaxonomyIndexReader reader = null;
		// Each reader is closed in the loop update, right after it is fetched in the body.
		for(Enumeration<TaxonomyIndexReader> e = taxindTable.elements();e.hasMoreElements(); reader.close()){
			reader = e.nextElement();
			if (reader == null){ break; }
		}
	}
}
