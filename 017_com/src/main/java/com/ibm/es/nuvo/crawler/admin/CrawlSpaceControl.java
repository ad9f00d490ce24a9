package com.ibm.es.nuvo.crawler.admin;

/**
 * Various methods to obtain statistical information of crawling activities
 * and control a crawler are defined in this interface.
 *
 * To obtain the {@code CrawlSpaceControl}, use
 * {@link CrawlerManager#getCrawlSpaceControl getCrawlSpaceControl} method.
 * <p>
 * <tt>&nbsp;&nbsp;&nbsp;&nbsp;
 * crawlSpaceControl = crawlerManager.getCrawlSpaceControl(
 *             crawlerID, crawlSpaceID);
 * </tt>
 *
 */
public interface CrawlSpaceControl {
    /**
     * Returns the ID of this crawl space control.
     *
     * @return the ID of this crawl space control.
     */
    String getID();
    
    /**
     * Returns the name of this crawl space control.
     *
     * @return the name of this crawl space control.
     */
    String getName();
    
    /**
     * Returns the path to this crawl space control.
     *
     * @return the path to this crawl space control.
     */
    String[] getPath();
    
    /**
     * Starts the crawl space controlled by this crawl space control.
     *
     * @param crawlMode specifies crawl mode.
     * @throws CrawlerControlException a crawler cannot be started.
     */
    void startCrawl(CrawlMode crawlMode)
        throws CrawlerControlException;
    
    /**
     * Stops the crawl space controlled by this crawl space control.
     *
     * @throws CrawlerControlException a crawler cannot be stopped.
     */
    void stopCrawl()
        throws CrawlerControlException;
    
    /**
     * Returns crawler status for the crawl space controlled by this
     * crawl space control.
     *
     * @return a crawler status.
     * @throws CrawlerControlException a crawler status cannot be
     *             obtained.
     */
    CrawlSpaceStatus getCrawlSpaceStatus()
        throws CrawlerControlException;
    
    /**
     * Returns document status for the crawl space controlled by this
     * crawl space control.
     *
     * @param startURI specifies the URI of the document to start from.
     * @param code specifies the types of documents to obtain.
     * @return a document status.
     * @throws CrawlerControlException a document status cannot be
     *             obtained.
     */
    CrawledDocumentStatus getCrawledDocumentStatus(String startURI, int code)
        throws CrawlerControlException;
    
    /**
     * Returns error document status for the crawl space controlled by this
     * crawl space control.
     *
     * @param code specifies the types of documents to obtain.
     * @return a document status.
     * @throws CrawlerControlException a document status cannot be
     *             obtained.
     */
    CrawledDocumentStatus getErrorDocumentStatus(int code)
        throws CrawlerControlException;
}
