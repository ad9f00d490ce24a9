/*
 * Holds the class path and class name of one web crawler plug-in, checked with ArgCheck.nonWSArg
 * when built and afterwards only readable through the getters.
 */
package com.ibm.es.wc.cfg;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ArgCheck;

/**
* Plug-in configuration for the web crawler
*/
public class PluginConfig {

	/** Default config file */
	public static final String S_PLUGIN_FILE = "webCrawlerPlugin.xml";
	
	/**
	 * Both checks run before any field is set, so a rejected argument leaves no object behind.
	 */
	public PluginConfig(
		String classPath, 
		String className) 
		throws WebCrawlerException
	{
		int fid = 1073742163;
		// Check arguments
		ArgCheck.nonWSArg(fid, "className", className);
		ArgCheck.nonWSArg(fid, "classPath", classPath);
		
		// Remember
		m_className = className;
		m_classPath = classPath;
		
	}

	public String getClassName() {
		return m_className;
	}
	
	public String getClassPath() {
		return m_classPath;
	}

	// =============
	// Member fields
	// =============
	private String m_className; 
	private String m_classPath;
	
}
