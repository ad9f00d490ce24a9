/*
 * Callback that is handed the shared Properties first and is then asked to update individual keys.
 */
package com.ibm.es.crawler.migrate.property;

import java.util.Properties;

public interface PropertyConfigUpdateFunction {
	
	public void update(String propertyKey) throws Exception;
	
	public void setProperties(Properties properties);
}
