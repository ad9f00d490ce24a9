package com.ibm.es.admin.xmls.configs;

/**
 * A crawler plug-in named in a crawler configuration: its class path.
 */
public interface IPluginConfig {
	public String getClasspath();
}
