package com.ibm.es.admin.xmls.configs;

/**
 * A data-source crawler's configuration file (root element Crawler).
 */
public interface ICrawlerConfig {
	public long getNumberOfMaxDocuments();

	public IPluginConfig getCrawlerPlugin();
}
