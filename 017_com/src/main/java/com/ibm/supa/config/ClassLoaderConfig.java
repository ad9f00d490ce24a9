/*
 * Builds the class loader ConfigurationLoader uses when loading a Spring configuration.
 */
package com.ibm.supa.config;

public interface ClassLoaderConfig {
	public ClassLoader createClassLoader(String baseClassLoaderPath, ClassLoader parent);
}
