package com.ibm.es.nuvo.crawler.admin;

import java.util.List;

/**
 * Represents a crawler type.
 *
 */
public interface CrawlerType {
    /**
     * Returns the unique name of this crawler type.
     *
     * @return the name of this crawler type.
     */
    String getName();
    
    /**
     * Returns a user-friendly label of this crawler type.
     *
     * @return the label of this crawler type.
     */
    String getLabel();
    
    /**
     * Returns a list of mandatory configurations for crawlers of
     * this crawler type.
     *
     * @return a list of mandatory configurations for crawlers of
     *         this crawler type.
     */
    List<Configuration> getRequiredConfigurations();
}
