/*
 * Two calls through which a data-source-specific implementation works on a configuration list,
 * each able to fail with ConfigurationException.
 */
package com.ibm.es.crawler.config.processor;

import com.ibm.es.crawler.config.ConfigurationException;

import java.util.List;

public interface DataSourceSpecificConfigProcessor {

	public void preprocess(List config) throws ConfigurationException;
	public void postprocess(List config) throws ConfigurationException;
	
}
