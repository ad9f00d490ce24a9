/*
 * Runs one named property's value through Cryption.migrate and stores the result back into the
 * Properties object that setProperties supplied. Keys that are not present are skipped.
 */
package com.ibm.es.crawler.migrate.property;

import com.ibm.es.oss.Cryption;

import java.util.Properties;

public class PropertyConfigPasswordMigrateFunction implements PropertyConfigUpdateFunction {

	Properties props = null;

	public PropertyConfigPasswordMigrateFunction() {
	}

	public void update(String key) throws Exception {
		// props is null until setProperties is called, so setProperties must run first.
		if (this.props.containsKey(key)) {
			String value = this.props.getProperty(key);
			value = Cryption.migrate(value);
			this.props.setProperty(key, value);
		}
	}

	public void setProperties(Properties props) {
		this.props = props;
	}

}
