package com.ibm.es.ama.plugin;

/**
 * CrawlerPlugin interface is implemented by plugin implementation class 
 */
public interface CrawlerPlugin {
    /**
     * Initialize CrawlerPlugin
     * @param config CrawlerPluginConfiguration
     * @throws CrawlerPluginException
     */
    public void init(CrawlerPluginConfiguration config) throws CrawlerPluginException;
    /**
     * Update document
     * @param document CrawlerPluginDocument
     * @throws CrawlerPluginException
     */
    public void updateDocument(CrawlerPluginDocument document) throws CrawlerPluginException;
    /**
     * Terminate CrawlerPlugin
     * @throws CrawlerPluginException
     */
    public void term() throws CrawlerPluginException;
}
