package com.ibm.es.nuvo.crawler.admin;

import java.util.List;

/**
 * Various crawler configuration information and crawler management methods are
 * defined in this interface.
 *
 */
public interface CrawlerManager {
    /**
     * Returns available crawler types.
     *
     * @return an array contains available crawler types.
     */
    CrawlerType[] getAvailableCrawlerTypes();
    
    /**
     * Returns the crawler type of the specified name.
     *
     * @param name the name of the crawler type to obtain.
     * @return the crawler type of the specified name.
     */
    CrawlerType getCrawlerType(String name);
    
    /**
     * Returns control object for available crawlers.
     *
     * @return an array contains available crawler controls.
     * @throws CrawlerControlException
     */
    CrawlerControl[] getAvailableCrawlerControls()
            throws CrawlerControlException;
    
    /**
     * Returns the control object for the specified crawler.
     * 
     * @param crawlerID
     *            the ID of the crawler to obtain.
     * @return the control object for the specified crawler.
     * @throws CrawlerControlException
     *             when the control object cannot be obtained.
     */
    CrawlerControl getCrawlerControl(String crawlerID)
            throws CrawlerControlException;
    
    /**
     * Returns available crawl space controls for the specified crawler.
     * 
     * @param crawlerID
     *            the ID of crawler for which available crawl space controls are
     *            obtained.
     * @return an array contains available crawl space controls for the
     *         specified crawler.
     * @throws CrawlerControlException
     *             when the control objects cannot be obtained.
     */
    CrawlSpaceControl[] getAvailableCrawlSpaceControls(String crawlerID)
            throws CrawlerControlException;
    
    /**
     * Returns the control object for the specified crawl space.
     * 
     * @param crawlerID
     *            the ID of the crawler that controls the crawl space to obtain.
     * @param spaceID
     *            the space ID of the crawl space to obtain.
     * @return the control object for the specified crawl space.
     * @throws CrawlerControlException
     *             when the control object cannot be obtained.
     */
    CrawlSpaceControl getCrawlSpaceControl(String crawlerID, String spaceID)
            throws CrawlerControlException;
    
    /**
     * Returns a crawler configuration for the specified crawler.
     * 
     * @param crawlerID
     *            the ID of crawler of the configuration to obtain.
     * @return the crawler configuration corresponding to the specified crawler.
     * @throws CrawlerConfigurationException
     *             when the configuration cannot be obtained.
     */
    CrawlerConfiguration getCrawlerConfiguration(String crawlerID)
            throws CrawlerConfigurationException;
    
    /**
     * Submits modifications of the crawler configuration to this system.
     * 
     * @param config
     *            crawler configuration that is to be submitted.
     * @throws CrawlerConfigurationException
     *             when the configuration cannot be submitted.
     * @see CrawlerConfiguration
     */
    void submitCrawlerConfiguration(CrawlerConfiguration config)
            throws CrawlerConfigurationException;
    
    /**
     * Removes crawler configuration that corresponds to the specified crawler.
     * 
     * @param crawlerID
     *            the ID of the crawler that is to be removed.
     * @throws CrawlerConfigurationException
     *             when the crawler cannot be removed.
     */
    void removeCrawler(String crawlerID)
            throws CrawlerConfigurationException;
    
    /**
     * Creates a new crawler configuration.
     * 
     * @param crawlerID
     *            the ID of crawler of the crawler will be created.
     * @param crawlerType
     *            the crawler type of the crawler configuration.
     * @param crawlerConfs
     *            the configurations(type = {@link Configuration}) for the crawler
     *            configuration.
     * @param classpathEntries
     *            an initial collection of classpath entries.
     * @return a crawler configuration instance created for use by the
     *         specified crawler type.
     * @throws CrawlerConfigurationException
     *             if the crawler configurations cannot be created.
     */
    CrawlerConfiguration newCrawlerConfiguration(String crawlerID, CrawlerType crawlerType,
            List<Configuration> crawlerConfs,
            List<String> classpathEntries)
            throws CrawlerConfigurationException;
    
    /**
     * Stops this crawler manager.
     */
    void shutdown();

	/**
	 * Takes the same parameter types as CrawlSpaceControl.getCrawledDocumentStatus(String, int),
	 * with the first parameter named id rather than startURI. This interface does not tie it to a
	 * specific crawler or space.
	 */
	CrawledDocumentStatus getCrawledDocumentStatus(String id, int code)
			throws CrawlerControlException;
	
	/**
	 * Takes the same parameter type as CrawlSpaceControl.getErrorDocumentStatus(int), but takes no
	 * crawler or space ID.
	 */
	CrawledDocumentStatus getErrorDocumentStatus(int code)
			throws CrawlerControlException;
    
    /**
     *  Returns a schedule configuration.
     * @return a schedule configuration.
     */
    Schedule getSchedule();

    /**
     * Submits modifications of a schedule to this system.
     *
     * @param schedule the schedule to submit.
     * @throws CrawlerConfigurationException the schedule could not be submitted.
     */
    void submitSchedule(Schedule schedule)
        throws CrawlerConfigurationException;

    /**
     * Returns the list of all schedule entry control in the system.
     * @return the list of all schedule entry control in the system.
     * @throws CrawlerControlException Return error
     */
    ScheduleEntryControl[] getScheduleEntryControl()
        throws CrawlerControlException;
}
