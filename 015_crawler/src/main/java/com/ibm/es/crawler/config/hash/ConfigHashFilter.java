/*
 * Supplies configuration keys to be left out of the configuration checksum.
 */
package com.ibm.es.crawler.config.hash;

import com.ibm.es.crawler.config.ElementTypes;

import java.util.Set;

public interface ConfigHashFilter extends ElementTypes {

	public Set getExcludibleParameters();
}
