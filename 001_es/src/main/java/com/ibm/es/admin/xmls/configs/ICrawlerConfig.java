package com.ibm.es.admin.xmls.configs;

/**
 * A data-source crawler's configuration file (root element Crawler).
 */
public interface ICrawlerConfig {
	public long getNumberOfMaxDocuments();
	public IPluginConfig getCrawlerPlugin();

	/** the Crawler's DataSourceType attribute (UnixFS, LDAP, DB2, JDBC, ...) */
	public String getDataSourceType();

	/** the DataSources element, or null */
	public IDataSourcesConfig getDataSources();

	/** the configuration as XML text, with the changes made through the objects */
	public String serialize();
}
