package com.ibm.es.admin.xmls.configs.impl;

import com.ibm.es.admin.xmls.configs.ICrawlerConfig;
import com.ibm.es.admin.xmls.configs.IPluginConfig;
import com.ibm.es.admin.xmls.configs.IWebCrawlerConfig;

public class CrawlerConfig implements ICrawlerConfig, IWebCrawlerConfig {
	private long maxDocuments;
	private IPluginConfig plugin;

	public CrawlerConfig(long maxDocuments, IPluginConfig plugin) {
		this.maxDocuments = maxDocuments;
		this.plugin = plugin;
	}

	public long getNumberOfMaxDocuments() { return maxDocuments; }
	public IPluginConfig getCrawlerPlugin() { return plugin; }
	public IPluginConfig getPlugin() { return plugin; }
}
