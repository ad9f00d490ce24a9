/*
 * Creates the metadata stores for a Lucene index at a given location, overriding the inherited
 * factory method so each store it makes is a ViewMetadataStore.
 */
package com.ibm.es.nuvo.crawler.cdsr.view;

import com.ibm.es.nuvo.crawler.cdsr.MetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneMetadataStoreManager;

public class ViewMetadataStoreManager extends LuceneMetadataStoreManager {

	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Systems 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise " 
			+ "divested of its trade secrets, irrespective of what has " 
			+ "been deposited with the U.S. Copyright Office.";

	/**
	 * @param location
	 */
	public ViewMetadataStoreManager(String location) {
		super(location);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneMetadataStoreManager#createMetadataStore(java.lang.String, java.lang.String)
	 */
	@Override
	protected MetadataStore createMetadataStore(String location, String id)
			throws MetadataStoreException {
		// Each store gets this manager, which supplies its searchers, and the id that prefixes all
		// of its record keys.
		return new ViewMetadataStore(this, id);
	}
}
