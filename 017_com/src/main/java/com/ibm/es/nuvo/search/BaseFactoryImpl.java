package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.ApplicationInfo;
import com.ibm.es.nuvo.api.search.BaseFactory;
import com.ibm.es.nuvo.common.ExtendedException;

/**
 * None of the createApplicationInfo overloads builds an object, so callers must handle a null
 * result. getVersion is the only method that returns a value.
 */
public class BaseFactoryImpl implements BaseFactory {

	private static final String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Not implemented; always returns <code>null</code>.
	 * 
	 * @param name
	 *            name of the application
	 * @param version
	 *            version of the application
	 * @return <code>null</code>
	 * @throws ExtendedException
	 */
	public ApplicationInfo createApplicationInfo(String name, String version)
			throws ExtendedException {

		return null;
	}

	/**
	 * Not implemented; always returns <code>null</code>.
	 * 
	 * @param name
	 *            name of the application
	 * @param version
	 *            version of the application
	 * @param locale
	 *            locale of the application
	 * @return <code>null</code>
	 * @throws ExtendedException
	 */
	public ApplicationInfo createApplicationInfo(String name, String version,
			String locale) throws ExtendedException {
		return null;
	}

	/**
	 * Not implemented; always returns <code>null</code>.
	 * 
	 * @param name
	 *            name of the application
	 * @return <code>null</code>
	 * @throws ExtendedException
	 */
	public ApplicationInfo createApplicationInfo(String name)
			throws ExtendedException {
		return null;
	}

	/**
	 * Returns the version of this implementation.
	 * 
	 * @return the version string
	 */
	public String getVersion() {
		// This is a fixed string and does not depend on configuration or on the index.
		return "2.0";
	}

}
