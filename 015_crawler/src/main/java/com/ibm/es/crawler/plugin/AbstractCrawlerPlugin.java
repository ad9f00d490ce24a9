package com.ibm.es.crawler.plugin;

/**
 * Base of Ultra Seek Crawler plugin.
 * This is a base class to implement Crawler plugin.
 *
 */
public abstract class AbstractCrawlerPlugin implements CrawlerPlugin {

    /**
     * Acts as the constructor of the plugin.
     * This method is called once at Initialization time.
     * User plugins will do proper management and requirement for the implementation of
     * this method.
     * 
     */
	public void init() throws CrawlerPluginException {
		// Nothing to do, by default.
	}

    /**
     * This method is for performance tuning. If element meta is not applied, returns <code>false</code>.
     * Note: If element meta is used, java.util.List returned by {@link #updateDocument(CrawledData)}#getMetadataList()
     * can be assigned to java.util.List which is declared by plugin. 
     * @return whether or not using element meta.
     */
    public boolean isMetadataUsed()
    {
        // Returning false tells CrawlerPluginManager.isMetadataUsed that this plugin does not use
        // the metadata list. A subclass that reads or changes metadata must override this.
        return false;
    }
    
    /**
     * Judge whether or not the plugin deals with changes to the content of the document.   
     * 
     * @return Whether content is dealt or not
     */
    public boolean isContentUsed()
    {
    	// Only plugins extending this class are asked this question. CrawlerPluginManager treats
    	// any other CrawlerPlugin as not using content, which is the same as this default.
    	return false;
    }
    
    /**
     * This method is called each time a new document needs to be crawled.  Plugin check 
     * the given <code>CrawledData</code> is invoked by the system at the ingestion time. 
     * 
     * @throws CrawlerPluginException if the plugin encounters an error that should invalidate the 
     *                                <code>CrawledData</code>.
     */
	public abstract CrawledData updateDocument(CrawledData crawledData) throws CrawlerPluginException;

    /**
     * Acts as the destructor of the plugin object.  The implementation 
     * should do any cleanup necessary to remove the plugin.  
     */
	public void term() throws CrawlerPluginException {
		// Nothing to do, by default.
	}
	
}
