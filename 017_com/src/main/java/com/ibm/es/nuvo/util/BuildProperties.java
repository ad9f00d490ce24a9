package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The properties of the build (build.version, build.number, build.timestamp.ms) that the
 * installation keeps in build_info.properties in its configuration directory.
 */
public final class BuildProperties {

	private BuildProperties() {
	}

	/**
	 * @return the properties of the build_info.properties file named by the global configuration
	 * @throws IOException if the file cannot be read
	 */
	public static Properties loadProperties() throws IOException {
		Properties props = new Properties();
		InputStream in = new FileInputStream(GlobalConfiguration.getConfiguration().getBuildPropertiesFileName());
		try {
			props.load(in);
		} finally {
			in.close();
		}
		return props;
	}

	/**
	 * @return the properties used when the file is missing: an unknown version and number, and
	 *         the time stamp 0
	 */
	public static Properties getDummyProperties() {
		Properties props = new Properties();
		props.setProperty("build.version", "0.0");
		props.setProperty("build.number", "0");
		props.setProperty("build.timestamp.ms", "0");
		return props;
	}
}
