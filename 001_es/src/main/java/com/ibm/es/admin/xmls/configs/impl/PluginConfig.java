/*
 * Holds a plug-in's Classpath text, which is null when no Classpath element lies below the plug-in
 * element.
 */
package com.ibm.es.admin.xmls.configs.impl;

import com.ibm.es.admin.xmls.configs.IPluginConfig;

public class PluginConfig implements IPluginConfig {
	private String classpath;

	public PluginConfig(String classpath) {
		this.classpath = classpath;
	}

	public String getClasspath() { return classpath; }
}
