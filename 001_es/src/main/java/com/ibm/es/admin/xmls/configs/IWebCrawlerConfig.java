package com.ibm.es.admin.xmls.configs;

/**
 * A web crawler's plug-in configuration file.
 */
public interface IWebCrawlerConfig {
	public IPluginConfig getPlugin();
}
