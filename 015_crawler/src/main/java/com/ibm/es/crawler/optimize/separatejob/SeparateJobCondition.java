package com.ibm.es.crawler.optimize.separatejob;

import com.ibm.es.crawler.DSCrawlCondition;

/**
 * The condition of one job of a target crawled in separate jobs: the range of keys
 * (startRange exclusive, endRange inclusive; null means open) and the base number of the job.
 * The fetcher of the job reports the key it has reached as the updated condition; the recorder
 * stores those keys as the boundaries of the next crawl's jobs.
 */
public class SeparateJobCondition extends DSCrawlCondition {

    private String startRange;
    private String endRange;
    private long baseNumber;
    private String updatedCondition;

    public String getStartRange() {
        return startRange;
    }

    public void setStartRange(String startRange) {
        this.startRange = startRange;
    }

    public String getEndRange() {
        return endRange;
    }

    public void setEndRange(String endRange) {
        this.endRange = endRange;
    }

    public long getBaseNumber() {
        return baseNumber;
    }

    public void setBaseNumber(long baseNumber) {
        this.baseNumber = baseNumber;
    }

    /** @return the key the job has reached so far */
    public String getUpdatedCondition() {
        return updatedCondition;
    }

    public void setUpdatedCondition(String updatedCondition) {
        this.updatedCondition = updatedCondition;
    }
}
