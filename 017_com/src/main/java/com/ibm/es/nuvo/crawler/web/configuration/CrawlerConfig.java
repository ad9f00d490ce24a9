package com.ibm.es.nuvo.crawler.web.configuration;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.util.TaggerUtil;
import com.ibm.es.nuvo.util.XMLTagger;

/**
 * web crawler's general configuration
 * 
 */
public class CrawlerConfig implements UpdatableConfiguration, PublishableConfig {
    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    /**
     * Created when the class loads. setInstance can replace it later, so a caller holding an
     * earlier reference keeps the old object.
     */
    private static CrawlerConfig instance = new CrawlerConfig();
    
    private int soTimeout;
    private int maxConnections;
    
    private IntervalConfig dnsIntervalConfig;
    private RobotConfig robotConfig;
    
    private BucketConfig bucketConfig;
    
    private SSLConfig sslConfig;
    
    private CrawlerConfig() {
        // default values
        soTimeout = 20;
        maxConnections = 10;
        
        // default settings
        dnsIntervalConfig = new IntervalConfig();
        robotConfig = new RobotConfig();
        bucketConfig = new BucketConfig();
        sslConfig = new SSLConfig();
    }
    
    public static CrawlerConfig getInstance() {
        //general config is a singleton
        return instance;
    }

    /**
     * Returns a separate object with default values. getInstance does not return it unless it is
     * passed to setInstance.
     */
    public static CrawlerConfig newInstance() {
        return(new CrawlerConfig());
    }
    
    /**
     * @return the maxConnections
     */
    public int getMaxConnections() {
        return maxConnections;
    }

    /**
     * Set the maxConnections
     * @param maxConnections the maxConnections to set
     */
    public void setMaxConnections(String maxConnections) {
        // Integer.parseInt throws on null or non-numeric text, and the catch then leaves the
        // current value unchanged. There is no range check, so zero and negative numbers are
        // stored.
        try {
            setMaxConnections(Integer.parseInt(maxConnections));
        }catch(Exception e) {
            // do nothing
        }
    }
    /**
     * @param maxConnections the maxConnections to set
     */
    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }
    /**
     * @return the soTimeout
     */
    public int getSoTimeout() {
        return soTimeout;
    }
    /**
     * set soTimeout
     * @param soTimeout the soTimeout to set
     */
    public void setSoTimeout(String soTimeout) {
        // Same parsing rule as setMaxConnections(String): bad text keeps the previous timeout.
        try {
            setSoTimeout(Integer.parseInt(soTimeout));
        }catch (Exception e) {
            // do nothing
        }
    }
    
    /**
     * @param soTimeout the soTimeout to set
     */
    public void setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
    }
    
    public IntervalConfig getDnsIntervalConfig() {
        return dnsIntervalConfig;
    }

    public RobotConfig getRobotConfig() {
        return robotConfig;
    }

    public BucketConfig getBucketConfig() {
        return bucketConfig;
    }
    
    public SSLConfig getSslConfig() {
        return sslConfig;
    }

    /**
     * Nothing is derived or checked before commit.
     */
    public void update() throws WCException {
        return;
    }

    /**
     * Children are written in the order SSL, Bucket, DNS, Robots, then SoTimeout and
     * NumberOfMaxConnections. The element names match the /WebCrawler paths in WebXMLConstants.
     */
    public void toXML(XMLTagger tagger) {
        //Web crawler
        tagger.openStartElement("WebCrawler");
        tagger.closeTag();
        
        // ssl config
        sslConfig.toXML(tagger);
        
        // bucket config
        bucketConfig.toXML(tagger);
        
        // dns
        dnsIntervalConfig.toXML(tagger);
        
        //robots
        robotConfig.toXML(tagger);
       
        // soTimeout
        TaggerUtil.addSimpleValue(tagger, "SoTimeout", "" + soTimeout);
        
        //the maximum number to connections
        TaggerUtil.addSimpleValue(tagger, "NumberOfMaxConnections", "" + maxConnections);
        
        // close crawler
        tagger.endElement("WebCrawler");
    }

    /**
     * The DNS interval config is not hashed, and IntervalConfig.getHash always returns 0 anyway.
     * soTimeout and maxConnections are not in the hash either, so changing them leaves it
     * unchanged.
     */
    public long getHash(HashType type) {
        // robot config: max page size
        // ssl config: trust mode and certificate path
        return Hash64.xorHash(type, new PublishableConfig[] { robotConfig, bucketConfig, sslConfig });
    }

    public static void setInstance(CrawlerConfig config) {
        instance = config;
    }
}
