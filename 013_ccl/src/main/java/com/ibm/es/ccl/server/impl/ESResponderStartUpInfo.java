/*
 * Holds a class loader, a URL and a class name together. Only the loader can be replaced after
 * construction.
 */
package com.ibm.es.ccl.server.impl;

import java.net.URL;

class ESResponderStartUpInfo {
	private ClassLoader classLoader;
	private URL url;
	private String className;
	ESResponderStartUpInfo( ClassLoader cl, URL url, String className) {
		this.classLoader = cl;
		this.url = url;
		this.className = className;
	}
	public String getClassName() {
		return className;
	}
	public URL getUrl() {
		return url;
	}
	public ClassLoader getClassLoader() {
		return classLoader;
	}
	public void setClassLoader( ClassLoader classloader) {
		this.classLoader = classloader;
	}
}
