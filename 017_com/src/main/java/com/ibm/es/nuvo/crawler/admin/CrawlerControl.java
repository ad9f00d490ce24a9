package com.ibm.es.nuvo.crawler.admin;

/**
 * Represents a crawler control.
 *
 */
public interface CrawlerControl {
    /**
     * Returns the ID of this crawler control.
     *
     * @return the ID of this crawler control.
     */
    String getID();
    
    /**
     * Returns the name of this crawler control.
     *
     * @return the name of this crawler control.
     */
    String getName();
    
    /**
     * Returns the type name of this crawler control.
     *
     * @return the type name of this crawler control.
     */
    String getType();
}
