/*
 * Receives one crawled page to read, add links to, or replace content.
 */
package com.ibm.es.nuvo.crawler.web.plugin;

public interface WebCrawlerPlugin {

	public void process(WebPage page);
		
}
