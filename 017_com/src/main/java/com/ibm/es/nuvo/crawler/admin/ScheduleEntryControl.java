package com.ibm.es.nuvo.crawler.admin;

import java.util.Date;

/**
 * Represents the control object of a schedule entry.
 */
public interface ScheduleEntryControl {
    /**
     * Returns the ID of this schedule entry control.
     * @return the ID of this schedule entry control.
     */
    String getID();
    
    /**
     * Returns the name of this schedule entry control.
     * @return the name of this schedule entry control.
     */
    String getName();
    
    /**
     * Returns the next scheduled time.
     * @return the next scheduled time.
     */
    Date getNextScheduledTime();
    
    /**
     * Returns whether the schedule entry is enabled or not.
     * @return {@code true} if enabled, {@code false} if disabled.
     */
    boolean isScheduleEntryEnabled();
    
    /**
     * Sets whether the schedule entry is enabled or not.
     * @param enabled {@code true} to enable the schedule entry,
     *                {@code false} to disable.
     * @throws CrawlerControlException Return error
     */
    void setScheduleEntryEnabled(boolean enabled)
        throws CrawlerControlException;
    
    /**
     * Returns a list of crawl space controls that are specified in this entry.
     * @return a list of crawl space controls that are specified in this entry.
     * @throws CrawlerControlException Return error
     */
    CrawlSpaceControl[] getTargetCrawlSpaces()
        throws CrawlerControlException;
}
