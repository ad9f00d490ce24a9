/*
 * Loads a properties file and hands the same Properties object to a function, which changes values
 * in place. The function runs for one key or for every key, and toPropertyFile then saves the
 * result. An update call made before toPropertyFile is what gets written.
 */
package com.ibm.es.crawler.migrate.property;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

public class PropertyConfigUpdater {
	
	private Properties props = new Properties();
	
	public PropertyConfigUpdater(String path) throws FileNotFoundException, IOException {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			this.props.load(fis);
		} finally {
			if (fis != null)
				fis.close();
		}
	}
	
	public void update(String key, PropertyConfigUpdateFunction function) throws Exception {
		function.setProperties(this.props);
		function.update(key);
	}
	
	public void update (PropertyConfigUpdateFunction function) throws Exception {
		function.setProperties(this.props);
		// The function replaces values of existing keys during this loop, and that leaves the key
		// set unchanged.
		for (Iterator iter = this.props.keySet().iterator(); iter.hasNext();) {  
			String key = (String) iter.next();
			function.update(key);
		}
	}
	
	
	public void toPropertyFile(String path) throws IOException {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			// Properties.store does not keep the loaded file's comments or the order of its keys.
			this.props.store(fos, null);
		} finally {
			if (fos != null)
				fos.close();	
		}
	}
}
