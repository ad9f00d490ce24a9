/*
 * Contract for configuration parts that write themselves into an XMLTagger and give a long hash
 * per HashType category.
 */
package com.ibm.es.nuvo.crawler.web.configuration;

import com.ibm.es.nuvo.crawler.CrawlerConfiguration;
import com.ibm.es.nuvo.util.XMLTagger;

/**
 * Publishable interface
 *
 */
public interface PublishableConfig extends CrawlerConfiguration {
    public enum HashType {
        DNS,
        
        ROBOTS,
        
        HTTP,
        HTTPS,
        ALL,
        
        RULE,
        BASIC_AUTH,
        PROXY,
        FORM_BASE_AUTH
    }
    
    public void toXML(XMLTagger tagger);
    /**
     * RobotConfig and SSLConfig return 0 for any category they do not cover.
     */
    public long getHash(HashType type);
}
