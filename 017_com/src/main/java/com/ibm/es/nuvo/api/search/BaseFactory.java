package com.ibm.es.nuvo.api.search;

import com.ibm.es.nuvo.common.ExtendedException;

/** The part of the search factory that makes application identities. */
public interface BaseFactory {

	ApplicationInfo createApplicationInfo(String name) throws ExtendedException;

	ApplicationInfo createApplicationInfo(String name, String version) throws ExtendedException;

	ApplicationInfo createApplicationInfo(String name, String version, String locale) throws ExtendedException;

	/** The version of the implementation. */
	String getVersion();
}
