package com.ibm.es.nuvo.crawler;

/**
 * This interface is implemented by a configuration class that manages crawler configuration
 */
public interface CrawlerConfiguration {


}
