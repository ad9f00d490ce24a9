package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.api.WhitneyCrawlService;
import com.ibm.es.nuvo.configuration.crawler.CrawlerConfigurationInterface;
import com.ibm.es.nuvo.configuration.crawler.WebCrawlerConfiguration;
import com.ibm.es.nuvo.util.Constants.CrawlerType;

/**
 * Factory class that returns the known crawl services
 * 
 *   Example code
 *     <pre>
 *     <code>
 *       CrawlServiceFactory csf = CrawlServiceFactory.getInstance();
 *       WhitneyCrawlService webCrawl = csf.getServiceFor(CrawlerType.Web);
 *     </code>
 *     </pre>
 */
public class CrawlServiceFactory {
  
    private static final String copyright =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Acme Ltd. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published or otherwise " +
            "divested of its trade secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";
    private static CrawlServiceFactory singleInstance = null;
    
    /**
     * Get the shared instance of the CrawlServiceFactory class
     *  @return an instance
     */
    public static CrawlServiceFactory getInstance() {
        // Created on the first call and reused by every later call.
        if (singleInstance == null)
            singleInstance = new CrawlServiceFactory();
        
        return singleInstance;
    }
    
    private CrawlServiceFactory() {}
    
    /**
     * Return the CrawlerService associated with the requested crawler
     *  @param crawlerType crawler type
     *  @return <b>WhitneyCrawlService</b> interface, or null if none is known
     */
    public WhitneyCrawlService getServiceFor(CrawlerType crawlerType) {
        WhitneyCrawlService crawlService = null;
        
        // Only CrawlerType.Web maps to a service; every other type yields null. Calling equals on
        // the constant means a null argument also yields null instead of throwing.
        if (CrawlerType.Web.equals(crawlerType)) {
             crawlService = WebCrawlServiceImpl.getCrawlService();
        }
        
        return crawlService;
    }
    
    /**
     * Get a list of all configured Crawl Services
     * @return WhitneyCrawlService - List of all configured Crawl Services
     */
    public WhitneyCrawlService[] getAllServices() {
        // One slot per CrawlerType value, in declaration order. Slots for types without a service
        // stay null, so callers must skip null entries.
        CrawlerType[] crawlerTypes = CrawlerType.values();
        WhitneyCrawlService[] whitCSList = 
                                 new WhitneyCrawlService[crawlerTypes.length];
        for (int idx = 0; idx < crawlerTypes.length; idx++) {
            whitCSList[idx] = getServiceFor(crawlerTypes[idx]);
        }

        return whitCSList;
    }
    
    /**
     *  Return CrawlerConfigurationInterface for requested crawler
     *  @param crawlerType crawler type
     *  @return CrawlerConfigurationInterface, or null if none is known
     */
    public CrawlerConfigurationInterface getConfigInterfaceFor(
                                                         CrawlerType crawlerType) {
        CrawlerConfigurationInterface cci = null;
        
        // Same mapping rule as getServiceFor: only Web has a configuration interface, and any
        // other type or null yields null.
        if (CrawlerType.Web.equals(crawlerType)) {
            cci = WebCrawlerConfiguration.getInstance();
        }
        return cci;
    }
    
    /**
     * Get a list of the configuration interfaces of all crawler types
     * @return CrawlerConfigurationInterface - List of all configuration interfaces
     */
    public CrawlerConfigurationInterface[] getAllConfigInterfaces() {
        // Indexed like getAllServices, by CrawlerType declaration order, with null for each
        // unsupported type.
        CrawlerType[] crawlerTypes = CrawlerType.values();
        CrawlerConfigurationInterface[] cciList = 
            new CrawlerConfigurationInterface[crawlerTypes.length];
        for (int idx = 0; idx < crawlerTypes.length; idx++) {
            cciList[idx] = getConfigInterfaceFor(crawlerTypes[idx]);
        }

        return cciList;
    }
    
}
