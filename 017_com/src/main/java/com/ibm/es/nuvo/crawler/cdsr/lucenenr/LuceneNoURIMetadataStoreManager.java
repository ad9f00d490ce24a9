/*
 * Ties the no-URI metadata store to the Lucene store manager base. The base obtains stores through
 * the createMetadataStore factory, and the two getters each create their helper manager on first
 * call and return that same instance afterwards.
 */
package com.ibm.es.nuvo.crawler.cdsr.lucenenr;

import com.ibm.es.nuvo.crawler.cdsr.DocumentStatusManager;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfoManager;
import com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneMetadataStoreManager;

public class LuceneNoURIMetadataStoreManager extends LuceneMetadataStoreManager {

	private static final String COPYRIGHT = "Example Corp Confidential Source Materials. All Rights Reserved.";
    /**
     * Null until getDocumentStatusManager first runs.
     */
    private LuceneNoURIDocumentStatusManager documentManager;
    private LuceneNoURISessionInfoManager sessionManager;

    /**
     * dbName is handed unchanged to the base manager.
     */
    public LuceneNoURIMetadataStoreManager(String dbName) {
        super(dbName);
    }

    @Override
    public DocumentStatusManager getDocumentStatusManager() throws MetadataStoreException {
        if(documentManager == null)
            documentManager = new LuceneNoURIDocumentStatusManager(this); 
        return documentManager;
    }

    @Override
    public SessionInfoManager getSessionInfoManager() throws MetadataStoreException {
        if(sessionManager == null)
            sessionManager = new LuceneNoURISessionInfoManager(this);
        return sessionManager;
    }

    /**
     * Only delegates to the base close.
     */
    @Override
    public void close() throws MetadataStoreException {
        super.close();
    }
    
    /**
     * crawlSpaceId is not used; the store's id, and thus its docid prefix, is uniqueID.
     */
    @Override
    protected MetadataStore createMetadataStore(String crawlSpaceId, String uniqueID)
            throws MetadataStoreException {
        return new LuceneNoURIMetadataStore(this, uniqueID);
    }
}
