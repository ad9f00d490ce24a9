package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;

import java.io.IOException;

import org.apache.lucene.search.IndexSearcher;

/**
 * A searcher over the collection's text index that also opens the collection's taxonomy reader on
 * first use.
 */
public class FacetSearcher extends IndexSearcher {

	private TaxonomyIndexReader taxiReader;
	private CollectionConfiguration config;

	public FacetSearcher(CollectionConfiguration aConfig) throws IOException {
		super(aConfig.getIndexPath(IndexDescriptor.IndexType.Text));
		config = aConfig;
	}

	public TaxonomyIndexReader getTaxiReader(){

		// The reader is built on the first call. This method returns null while opening it keeps
		// failing, so callers must handle null.
		if(taxiReader==null){

			try{

				taxiReader = new TaxonomyIndexReader(config);

			}catch(TaxonomyIndexerException tie){

				// leave taxiReader null; it is retried on the next call
			}
		}

		return taxiReader;
	}

	/**
	 * Closes the searcher and the taxonomy reader that getTaxiReader opened, if any.
	 */
	public void close() throws IOException {
		try {
			super.close();
		} finally {
			if (taxiReader != null)
				taxiReader.close();
		}
	}

}
