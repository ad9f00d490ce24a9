package com.ibm.es.nuvo.configuration;

/**
 * The one monitor that changes of the configuration (collections, crawlspaces, the system
 * state) synchronize on inside this JVM.
 */
public final class ConfigurationLock {

	private static final Object LOCK = new Object();

	private ConfigurationLock() {
	}

	public static Object getLockObj() {
		return LOCK;
	}
}
