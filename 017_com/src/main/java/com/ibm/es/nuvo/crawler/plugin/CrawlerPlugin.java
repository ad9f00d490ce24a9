package com.ibm.es.nuvo.crawler.plugin;

/**
 * A user crawler plug-in: the crawler loads the class named in the crawler configuration
 * (es:crawler_plugin, es:crawler_plugin_classpath), calls init before the crawl, updateDocument for
 * each document it sends (the returned data replaces the document's fields) and term after it.
 */
public interface CrawlerPlugin {

	public void init() throws CrawlerPluginException;

	public void term() throws CrawlerPluginException;

	public CrawledData updateDocument(CrawledData crawledData) throws CrawlerPluginException;
}
