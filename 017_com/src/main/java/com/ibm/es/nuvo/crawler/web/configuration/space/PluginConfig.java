package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.plugin.WebCrawlerPlugin;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

/**
 * PluginConfig loads a class that implements WebCrawlerPlugin for pre-fetch
 * or post-parse processing.
 */
public class PluginConfig implements PublishableConfig {

	private URLClassLoader classLoader;

	private WebCrawlerPlugin plugin;

	private static final String copyright = "Example Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, "
		+ "irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * Kinds of web crawler plugin.
	 */
	public enum PluginType {
		/** Pre-fetch plugin. */
		PREFETCH,
		/** Post-parse plugin. */
		POSTPARSE
	}

	private PluginType type = PluginType.POSTPARSE;

	private String name;

	private String path;
	

	/**
	 * Create a web crawler plugin with a classname and classpath.
	 * @param name of the plugin class.
	 * @param path containing the class. Malformed entries are skipped.
	 * @param type of web crawler plugin. If invalid, nothing is configured.
	 */
	public PluginConfig(String name, String path, String type) {
		// A null or unrecognized type string is caught and leaves everything unset: name, path and
		// plugin stay null, and type keeps its POSTPARSE default. Matching ignores case, so
		// "prefetch" gives PREFETCH.
		PluginType pType = null;
		try {
			pType = PluginType.valueOf(type.toUpperCase());
		}
		catch (Exception ex) {
			pType = null;
		}
		if (pType == null)
			return;
		this.name = name;
		this.path = path;
		this.type = pType;
		init();
	}

	/**
	 * Create a specific plugin class with a classname and classpath.
	 * @param name of the plugin class.
	 * @param path containing the class. Malformed entries are skipped.
	 * @param type of web crawler plugin.
	 */
	PluginConfig(String name, String path, PluginType type) {
		this.name = name;
		this.path = path;
		this.type = type;
		init();
	}
	

	private void init() {
		ArrayList<URL> al = new ArrayList<URL>();
		// Entries are split on File.pathSeparator, ':' on Unix and ';' on Windows. Each entry must
		// be a full URL with a scheme; a bare file path is malformed and skipped.
		for (String pathName : path.split(File.pathSeparator)) {
			URL url = null;
			try {
				url = new URL(pathName);
			} catch (MalformedURLException e) {
				url = null;
			}
			if (url != null)
				al.add(url);
		}
		// If no entry is a valid URL, no class loader is created and getInstance returns null.
		if (al.size() > 0)
			classLoader = new URLClassLoader(al.toArray(new URL[al.size()]));
		if (classLoader != null) {
			try {
				// The class needs a public no-argument constructor. Any load, construction or cast
				// failure is printed and leaves plugin null.
				plugin = (WebCrawlerPlugin)
					classLoader.loadClass(name).newInstance();
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Returns the name of plugin class.
	 * @return name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the path of the plugin class.
	 * @return path.
	 */
	public String getPath() {
		return path;
	}
	
	/**
	 * Returns the plugin type.
	 * @return type.
	 */
	public PluginType getType() {
		return type;
	}
	

	@Override
	public void toXML(XMLTagger t) {
		throw new UnsupportedOperationException("Not implemented.");
	}

	public long getHash(HashType type) {
		// Only the HTTP hash depends on the plugin settings; other types get 0.
		if (type == HashType.HTTP)
			return new Hash64(this.type + name + path).longValue();
		return 0L;
	}
	

	public WebCrawlerPlugin getInstance() {
		return plugin;
	}

}
