package com.ibm.es.nuvo.crawler.admin;

import java.util.Date;

/**
 * Represents the status of crawling activities.
 *
 */
public interface CrawlSpaceStatus {
    /**
     * The status of the crawl space.
     */
    public enum Status {
        /** Returned just after a crawler is created. */
        INIT,
        /** Returned if an error occurs during crawling activities. */
        ERROR,
        /** Returned while a crawler is running. */
        CRAWLING,
        /** Returned when a crawler normally completes. */
        COMPLETED,
        /** Returned when a crawler is waiting. */
        WAITING,
        /** Returned when a crawler is stopping. */
        STOPPING,
        /** Returned when a crawler is paused. */
        PAUSED
    }
    
    /**
     * Returns the status of crawling activities of
     * the crawl space.
     *
     * @return a status of crawling activities.
     */
    Status getStatus();
    
    /**
     * Returns the current crawl mode.
     *
     * @return the current crawl mode.
     */
    CrawlMode getMode();
    
    /**
     * Returns the number of crawled records.
     *
     * @return the number of crawled records.
     */
    long getNumberOfCrawledRecords();
    
    /**
     * Returns the number of inserted records.
     *
     * @return the number of inserted records.
     */
    long getNumberOfInsertedRecords();
    
    /**
     * Returns the number of updated records.
     *
     * @return the number of updated records.
     */
    long getNumberOfUpdatedRecords();
    
    /**
     * Returns the number of deleted records.
     *
     * @return the number of deleted records.
     */
    long getNumberOfDeletedRecords();
    
    /**
     * Returns the number of error records.
     *
     * @return the number of error records.
     */
    long getNumberOfErrorRecords();
    
    /**
     * Returns the start time of crawling.
     *
     * @return the start time of crawling.
     */
    Date getStartTime();
    
    /**
     * Returns the end time of crawling.
     *
     * @return the end time of crawling.
     */
    Date getEndTime();
    
    /**
     * Returns total processing time of crawling.
     *
     * @return total processing time.
     */
    long getTotalTime();

    /**
     * Returns the last error that occurred during crawling.
     *
     * @return the last error that occurred during crawling.
     */
    Throwable getLastError();

    /**
     * This method checks whether all documents exist in the document store or not.
     * @return {@code true} if all the documents exist in the document store and need not be crawled.
     */
    boolean isAllDocumentsUpToDate();
}
