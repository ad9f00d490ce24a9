package com.ibm.es.admin.xmls.configs;

import com.ibm.es.admin.xmls.configs.impl.CrawlerConfig;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;

/**
 * Reads a web crawler's plug-in configuration: the Plugin element with its Classpath.
 */
public class WebCrawlerConfigFactory {
	private static WebCrawlerConfigFactory factory = new WebCrawlerConfigFactory();

	public static WebCrawlerConfigFactory getWebCrawlerConfigFactory() {
		return factory;
	}

	private WebCrawlerConfigFactory() {
	}

	public IWebCrawlerConfig createFromXML(String xml) {
		return new CrawlerConfig(-1, CrawlerConfigFactory.plugin(ListElement.parse(xml), "Plugin"));
	}
}
