package com.ibm.es.nuvo.crawler.security.model;

/**
 * A document of a search result whose access is checked: its URI and the crawl space it came
 * from.
 */
public interface DocumentResult {

	String getURI();

	String getCrawlSpaceId();
}
