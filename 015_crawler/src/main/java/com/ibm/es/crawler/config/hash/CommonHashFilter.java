/*
 * Supplies the configuration keys that are always left out of the configuration checksum: ID,
 * DisplayName, CrawlMode and ExcludedFolders. Every call returns the same shared static set.
 */
package com.ibm.es.crawler.config.hash;

import java.util.HashSet;
import java.util.Set;

public class CommonHashFilter implements ConfigHashFilter {

	private static final HashSet excludedParameters = new HashSet();

	static {
		excludedParameters.add("ID");
		excludedParameters.add("DisplayName");
		excludedParameters.add("CrawlMode");
		excludedParameters.add("ExcludedFolders");
	}

	/* (no Javadoc)
	 * @see com.ibm.es.crawler.config.hash.ConfigHashFilter#getExcludibleParameters()
	 */
	public Set getExcludibleParameters() {
		return excludedParameters;
	}

}
