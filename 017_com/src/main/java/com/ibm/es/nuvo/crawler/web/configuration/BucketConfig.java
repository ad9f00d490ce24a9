package com.ibm.es.nuvo.crawler.web.configuration;

import com.ibm.es.nuvo.util.XMLTagger;

/**
 * Bucket (per-host queue) settings: how many buckets are crawled at once, and how long, in
 * seconds, a bucket stays active (Bucket.getMaxURL scales its URL quota by it). Defaults as the
 * crawler's active_buckets and bucket_timeout settings.
 */
public class BucketConfig implements PublishableConfig {

    private int maxActive;
    private int timeout; // seconds

    public BucketConfig() {
        maxActive = 200;
        timeout = 600;
    }

    public int getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(int maxActive) {
        this.maxActive = maxActive;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void toXML(XMLTagger tagger) {
        tagger.openStartElement("Bucket");
        tagger.writeAttr("MaxActive", maxActive);
        tagger.writeAttr("Timeout", timeout);
        tagger.closeEndElementTag();
    }

    /**
     * bucket settings do not contribute to the hash
     */
    public long getHash(HashType type) {
        return 0;
    }
}
