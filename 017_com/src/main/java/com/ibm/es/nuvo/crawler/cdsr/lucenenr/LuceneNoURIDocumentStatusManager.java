package com.ibm.es.nuvo.crawler.cdsr.lucenenr;

import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneDocumentStatusManager;

/**
 * Document status of a store that keeps no URIs: the status query of the Lucene store over the
 * manager's index, which holds no document records of this store, so it answers with no documents.
 */
public class LuceneNoURIDocumentStatusManager extends LuceneDocumentStatusManager {

	public LuceneNoURIDocumentStatusManager(LuceneNoURIMetadataStoreManager manager) throws MetadataStoreException {
		super(manager);
	}
}
