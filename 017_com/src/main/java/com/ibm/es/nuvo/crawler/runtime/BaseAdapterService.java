package com.ibm.es.nuvo.crawler.runtime;

import java.io.File;

/**
 * The adapter service of the crawler manager: the adapter types built into the server (those of
 * EmbeddedAdapterService), with the jar files and folders that the crawler plug-in folder holds for
 * a type (plugins/crawlers/&lt;adapter type name&gt;/, e.g. the JDBC drivers of the JDBC type)
 * added to that type's class path.
 */
public class BaseAdapterService extends AbstractAdapterService {

	private static final String FILE_TYPE = "com.ibm.es.nuvo.crawler.adapter.file";
	private static final String JDBC_TYPE = "com.ibm.es.nuvo.crawler.adapter.jdbc";

	public BaseAdapterService(File pluginsDir) {
		addAdapterType(FILE_TYPE, "Local File System", null, "com.ibm.es.nuvo.crawler.adapter.file.FileAdapter");
		addAdapterType(JDBC_TYPE, "JDBC Data Source", null, "com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcAdapter");
		addPluginClasspaths(pluginsDir, FILE_TYPE);
		addPluginClasspaths(pluginsDir, JDBC_TYPE);
	}

	private void addPluginClasspaths(File pluginsDir, String typeName) {
		File[] entries = pluginsDir == null ? null : new File(pluginsDir, typeName).listFiles();
		if (entries == null) return;
		for (File entry : entries) {
			if (entry.isDirectory() || entry.getName().toLowerCase().endsWith(".jar")) {
				addAdapterClasspath(typeName, entry.getAbsolutePath());
			}
		}
	}
}
