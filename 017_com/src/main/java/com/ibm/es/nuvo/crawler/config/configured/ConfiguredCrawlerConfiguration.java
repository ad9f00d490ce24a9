package com.ibm.es.nuvo.crawler.config.configured;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;

import java.util.ArrayList;
import java.util.List;

/**
 * A ConfigurableConfigurationItem class programmatically configured.
 */
public class ConfiguredCrawlerConfiguration 
extends ConfiguredSpaceConfiguration 
implements CrawlerConfiguration {
	/** Copyright */
    private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    
    /** Crawler type */
    private final CrawlerType type;

    /**
     * Starts empty and is handed out directly, so entries are added through getClasspathEntries.
     */
    private final List<String> classpaths;
    
	/** 
	 * @param id
	 *            configuration item ID, which must be non-null.
	 * @param name
	 *            configuration item name, which must be non-null.
	 */
	ConfiguredCrawlerConfiguration(String id, String name, CrawlerType type) {
		super(id, name);
		
		// A crawler configuration is its own crawler, so spaces and itself share one root.
		super.setCrawler(this);
		this.type = type;
		this.classpaths = new ArrayList<String>();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return super.toString();
	}

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration#getType()
     */
    public CrawlerType getType() {
        return type;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration#getClasspathEntries()
     */
    public List<String> getClasspathEntries() {
        // Returns the live list; changes made by callers go into this configuration.
        return classpaths;
    }
}
