/*
 * A minimal crawler type that carries only the name given at construction, and reports null for
 * its label and required configurations.
 */
package com.ibm.es.nuvo.crawler.config.configured;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;

import java.util.List;

class ConfiguredCrawlerType implements CrawlerType {
    /** Copyrights */
    private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    
    private String name;
    
    ConfiguredCrawlerType(String name) {
        this.name = name;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.CrawlerType#getLabel()
     */
    public String getLabel() {
        // No label is held, so null is returned.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.CrawlerType#getName()
     */
    public String getName() {
        return name;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.CrawlerType#getRequiredConfigurations()
     */
    public List<Configuration> getRequiredConfigurations() {
        // No required configurations are held, so callers get null rather than an empty list.
        return null;
    }
}
