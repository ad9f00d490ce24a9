package com.ibm.es.nuvo.crawler.admin;

/**
 * A scheduled task profile
 * 
 */
public interface ScheduledTask {
    /**
     * Gets crawler ID
     * 
     * @return crawler ID
     */
    public String getCrawlerID();
    
    /**
     * Gets ID of the associated crawl space
     * 
     * @return CrawlSpace ID
     */
    public String getCrawlSpaceID();

    /**
     * Returns if this scheduled task is enabled
     * 
     * @return true if enabled
     */
    public boolean isEnabled();
    
    /**
     * Sets if this scheduled task is enabled
     * 
     * @param enabled enabled true, disabled false
     */
    public void setEnabled(boolean enabled);
    
    /**
     * Definition of the schedule
     * 
     * @return crawl mode of this task
     */
    public CrawlMode getCrawlMode();
    /**
     * Sets the definition of the schedule
     * 
     * @param scheduleProfile crawl mode of this task
     */
    public void setCrawlMode(CrawlMode scheduleProfile);
}
