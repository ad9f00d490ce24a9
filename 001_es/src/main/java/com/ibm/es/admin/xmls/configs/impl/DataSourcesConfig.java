/*
 * Wraps a DataSources DOM element and hands out its Server children as ServerConfig views over the
 * same nodes.
 */
package com.ibm.es.admin.xmls.configs.impl;

import com.ibm.es.admin.xmls.configs.IDataSourcesConfig;
import com.ibm.es.admin.xmls.configs.IServerConfig;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;

import org.w3c.dom.Element;

public class DataSourcesConfig implements IDataSourcesConfig {
	private Element element;

	public DataSourcesConfig(Element element) {
		this.element = element;
	}

	public IServerConfig[] getServers() {
		// Only direct children named Server count; each call builds new wrappers and gives an
		// empty array when there are none.
		Element[] servers = ListElement.children(element, "Server");
		IServerConfig[] result = new IServerConfig[servers.length];
		for (int i = 0; i < servers.length; i++)
			result[i] = new ServerConfig(servers[i]);
		return result;
	}
}
