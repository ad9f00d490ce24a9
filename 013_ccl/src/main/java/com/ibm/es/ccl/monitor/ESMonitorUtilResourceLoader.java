/*
 * Loads a properties file from the class path into a single lazily created instance, returns
 * strings from it, and builds ImageIcons from class-path resources. Icons are cached by key in a
 * static table shared by all callers. That table is created only inside getInstance, and the
 * constructor is private, so getInstance is the only way to reach getIcon.
 */
package com.ibm.es.ccl.monitor;

import java.util.Properties;

public final class ESMonitorUtilResourceLoader implements ESMonitorUtilGlobalResourceConstants{
	public final String ResourceFile="presources.properties";

	/////////////////////////////////////////////////////////////////////////////
	//  Private Variables ///////////////////////////////////////////////////////
	//
	private static ESMonitorUtilResourceLoader theLoader = null;
	private static java.util.Hashtable theCache = null;
	/**
	 * This 4096-byte read buffer is reused on every icon load, so it relies on the lock on
	 * theCache in getIcon.
	 */
	private byte buff_[] = new byte[8192 / 2];
	
	private java.lang.ClassLoader loader_ = ESMonitorUtilResourceLoader.class.getClassLoader();
	private Properties resourceMapping_;

	/////////////////////////////////////////////////////////////////////////////
	//  Ctor  ////////////////////////////////////////////////////////////////////
	//
	private ESMonitorUtilResourceLoader() {
		try {
			resourceMapping_=new Properties();
			// If the file is not found, the stream is null and load throws; the catch logs it and
			// the mapping stays empty.
			resourceMapping_.load(loader_.getResourceAsStream(ResourceFile));
		}
		catch(Exception e) {
			e.printStackTrace();
			ESMonitorUtilModalMessage.debug(e);
		}
    }

	public static ESMonitorUtilResourceLoader getInstance() {
		synchronized(ESMonitorUtilResourceLoader.class) {
			if (theLoader == null){
				theCache = new java.util.Hashtable();
				theLoader = new ESMonitorUtilResourceLoader();
			}
		}
		return theLoader;
	}


	public Properties getResourceMappings () {
		return resourceMapping_;
	}

	public String getString(String key) {
		return (String)resourceMapping_.get(key);
	}

	public javax.swing.ImageIcon getIcon(String key) {
		java.io.InputStream is = null;
		String msg = "";
		// Holding the cache lock for the whole load keeps two threads from building the same icon
		// and from sharing buff_ at once.
		synchronized(theCache) {
		javax.swing.ImageIcon i = (javax.swing.ImageIcon)theCache.get(key);
		if (i == null) {
			try {
			// the mapping names the resource path; otherwise the key is the path
			String s = (String)resourceMapping_.get(key);
			if (s == null) s = key;
			is = loader_.getResourceAsStream(s);

			java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
			int bytesRead = is.read(buff_);
			while (bytesRead != -1) {
				b.write(buff_, 0, bytesRead);
				bytesRead = is.read(buff_);
			}
			is.close();
			i = new javax.swing.ImageIcon(b.toByteArray(), key);
			theCache.put(key, i);
			b.reset();
			b.close();
			return i;
			} catch(Throwable t) {
				ESMonitorUtilModalMessage.debug(t);
			}
			// A failed load returns null and caches nothing, so the next call for the same key
			// tries again.
			return null;
		} else {
			return i;
		}
		}
	}
}
