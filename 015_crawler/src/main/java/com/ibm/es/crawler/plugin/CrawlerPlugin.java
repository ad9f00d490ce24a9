package com.ibm.es.crawler.plugin;

/**
 * Service Interface to configurate User Exits with the Ultra Seek Crawler.
 */
public interface CrawlerPlugin {
	
	/**
	 * Acts as the constructor of the plug-in. It is called once at Initialization time.
	 * Plugins should do proper management and requirement for the implementation of
	 * this method.
	 * 
	 * @throws CrawlerPluginException Thrown if the constructor encounters an error.
	 */
	public void init( ) throws CrawlerPluginException;
	
    /**
     * Acts as the destructor of the plugin object.  The implementation 
     * should do any cleanup necessary to remove the plugin.  
     */
	public void term( ) throws CrawlerPluginException;

    /**
     * This method is for performance tuning. If element meta is not applied, returns <code>false</code>.
     * Note: If element meta is used, java.util.List returned by {@link #updateDocument(CrawledData)}#getMetadataList()
     * can be assigned to java.util.List which is declared by plugin. 
     * @return whether or not using element meta.
     */
    public boolean isMetadataUsed();

    /**
     * This method is called each time a new document needs to be crawled.  Plugin check 
     * the given <code>CrawledData</code> is invoked by the system at the ingestion time. 
     * 
     * 
     * @return If there are any differences with the original <code>CrawledData</code> object.
     * @throws CrawlerPluginException if the plugin encounters an error that should invalidate the 
     *                                <code>CrawledData</code>.
     */
	public CrawledData updateDocument( CrawledData crawledData ) throws CrawlerPluginException;
	
}
