package com.ibm.es.nuvo.crawler.web.configuration;

import com.ibm.es.nuvo.util.XMLTagger;

/**
 *
 * Check, retry interval
 */
public class IntervalConfig implements PublishableConfig {
    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    private long check; // seconds
    private long retry; // seconds
    private long maxFail;
    
    public IntervalConfig() {
        // 7 * 24 * 3600 = 604800 seconds, one week. Retry is 600 seconds, ten minutes.
        check = 7 * 24 * 3600; // seconds
        retry = 600; // seconds
        // A count with no unit.
        maxFail = 3;
    }
    
    public long getCheck() {
        return check;
    }
    /**
     * @param check the check interval in seconds
     */
    public void setCheck(long check) {
        this.check = check;
    }
    public long getMaxFail() {
        return maxFail;
    }
    
    public void setMaxFail(long maxFail) {
        this.maxFail = maxFail;
    }
    public long getRetry() {
        return retry;
    }
    /**
     * @param retry the retry interval in seconds
     */
    public void setRetry(long retry) {
        this.retry = retry;
    }

    public void toXML(XMLTagger tagger) {
        tagger.openStartElement("DNS");
        writeAttrs(tagger);
        // DNS carries only attributes and no child elements.
        tagger.closeEndElementTag();
    }

    /**
     * Protected so RobotConfig can write the same three attributes into its own Robots element.
     */
    protected void writeAttrs(XMLTagger tagger) {
        tagger.writeAttr("CheckInterval", check);
        tagger.writeAttr("RetryInterval", retry);
        tagger.writeAttr("MaxFail", maxFail);        
    }
    
    /**
     * interval settings do not contribute to the hash
     */
    public long getHash(HashType type) {
        return 0;
    }
}
