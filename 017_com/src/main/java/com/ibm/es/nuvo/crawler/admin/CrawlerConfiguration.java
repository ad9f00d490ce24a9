package com.ibm.es.nuvo.crawler.admin;

import java.util.List;

/**
 * Represents a crawler configuration.
 *
 */
public interface CrawlerConfiguration extends SpaceConfiguration {
    /**
     * Returns the crawler type of this crawler configuration.
     *
     * @return the crawler type of this crawler configuration.
     */
    CrawlerType getType();

    /**
     * Returns the classpath entries for this crawler configuration.
     *
     * @return the classpath entries for this crawler configuration.
     */
    List<String> getClasspathEntries();
}
