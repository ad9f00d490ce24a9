package com.ibm.es.admin.xmls.configs;

/**
 * The DataSources element of a crawler configuration.
 */
public interface IDataSourcesConfig {
	/** its Server elements */
	public IServerConfig[] getServers();
}
