package com.ibm.es.crawler.plugin;

/**
 * CrawlerPlugin interface to be implemented by User Exits.
 */
public interface CrawlerPluginClient {

    /**
     * Initialize User Exit object
     */
    public void initialize() throws CrawlerPluginClientException;

    /**
     * Terminate and destroy User Exit object.
     */
    public void terminate() throws CrawlerPluginClientException;

    /**
     * Passes the crawled document to the User Exit.
     * 
     * @return the updated crawled document.
     */
    public CrawledData updateDocument(CrawledData crawledData) throws CrawlerPluginException, CrawlerPluginClientException;
    
}
