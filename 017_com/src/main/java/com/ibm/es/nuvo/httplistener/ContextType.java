package com.ibm.es.nuvo.httplistener;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;

/**
 * Enumeration of resource directories housing web context roots
 */
public enum ContextType {
	/** search.war holds server-based search application */
	Search("lib/whitney_search.war", "/search"),
	SearchCustomizationImages("config/customization/images/", "/customization/images/*"), 
	SearchCustomizationCss("config/customization/css", "/customization/css/"),
	/** api.war holds Language-Neutral API implementation */
	Api("lib/whitney_api.war", "/api"),
	/** apisearch.war holds REST search API */
	ApiSearch("lib/whitney_apisearch.war", "/api/search"),
	/** admin.war holds admin GUI */
	Admin("lib/whitney_admin.war", "/admin"),
	/** inyo.war web application */
	Inyo("lib/whitney_inyo.war", "/whitney/inyo"),
	/** Java doc */
	ResourceDoc("resource/doc/", "/doc"),
	/** Dojo Library */
	ResourceDojo("resource/dojo/", "/dojo"),
	/** Stylesheets Library */
	ResourceStylesheets("resource/stylesheets/", "/stylesheet"),
	/** P2P communication */
	P2P_Communication("lib/whitney_p2p.war", "/p2p"),
	/** code search web application */
	Supa("lib/whitney_supa.war", "/supa");

		private static final String copyright =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been deposited " +
		"with the U.S. Copyright Office.";

	private final String resourcePath;
	/**
	 * Starts as the built-in default from the constructor and can be replaced once from the Jetty
	 * configuration.
	 */
	private String contextPath = null;
	private boolean inited = false;
	
	ContextType(String resourcePath, String cpath) {
		this.resourcePath = resourcePath;
		this.contextPath = cpath;
	}
	
	public String getInstallRelativeResourcePath() {
		return resourcePath;
	}

	/**
	 * Backslashes in installPath become forward slashes, e.g. "C:\es" gives
	 * "C:/es/lib/whitney_api.war".
	 */
	public String getResourcePath(String installPath) {
		return installPath.replace('\\', '/') + "/" + resourcePath;
	}

	public String getResourcePath() {
		// Same result as getResourcePath(String), but the install path comes from the global
		// configuration.
		String installPath = GlobalConfiguration.getConfiguration().getInstallPath().replace('\\', '/');
		return installPath + "/" + resourcePath;
	}
	
	public String getContextPath() {
		return contextPath;
	}

	/**
	 * Only the first call has any effect; later calls keep the value already taken from
	 * configuration.
	 */
	private void setContextPath(String cpath) {
		if (inited)
			return;

		inited = true;
		contextPath = cpath;
	}
	
	/**
	 * Matches by suffix, so "/opt/x/lib/whitney_api.war" maps to Api. Only the first uninitialized
	 * constant in declaration order takes cpath. Returns false for null or no match. Synchronized
	 * because it checks and sets the shared inited flags.
	 */
	public static synchronized boolean initContextPaths(String resourceBase, String cpath) {
		if (null == resourceBase) {
			return false;	// unknown resource	
		}
		
		for (ContextType ct : values()) {
			if (!ct.inited && resourceBase.endsWith(ct.resourcePath)) {
				ct.setContextPath(cpath);
				return true;	// success
			}
		}
		
		return false;	// we dont care about this particular resource	
	}

	 
}
