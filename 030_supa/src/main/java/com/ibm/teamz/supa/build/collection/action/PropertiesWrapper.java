package com.ibm.teamz.supa.build.collection.action;

import java.util.Properties;

/**
 * A collection's config.properties as CollectionAction reads and stores it: values by key, where
 * setting a null value removes the key (a configuration may carry no inclusion rules).
 */
public class PropertiesWrapper {

	private final Properties properties;

	public PropertiesWrapper(Properties properties) {
		this.properties = properties != null ? properties : new Properties();
	}

	/** @return the value, or null if the key is not set */
	public String get(String key) {
		return properties.getProperty(key);
	}

	/** @return the value, or defaultValue if the key is not set */
	public String get(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public void set(String key, String value) {
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, value);
		}
	}

	public Properties getProperties() {
		return properties;
	}
}
