package com.ibm.es.nuvo.crawler.cdsr.lucenenr;

import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneSessionInfoManager;

/**
 * Crawl sessions of a store that keeps no URIs: they are kept in the manager's index as the Lucene
 * store keeps them.
 */
public class LuceneNoURISessionInfoManager extends LuceneSessionInfoManager {

	public LuceneNoURISessionInfoManager(LuceneNoURIMetadataStoreManager manager) throws MetadataStoreException {
		super(manager);
	}
}
