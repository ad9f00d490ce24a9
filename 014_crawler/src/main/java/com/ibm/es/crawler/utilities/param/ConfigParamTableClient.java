package com.ibm.es.crawler.utilities.param;

import java.beans.VetoableChangeListener;

/**
 * Interface defining the requirements to be a ConfigParamTableClient.
 * 
 */
public interface ConfigParamTableClient extends VetoableChangeListener {

	/**
	 * Get an array of ParamDefn objects which represent the configurable
	 * runtime parameters this client can support. The caller (ConfigParamTable)
	 * will install this client's listener into each of these ParamDefn objects.
	 * 
	 * @return An array of ParamDefn objects representing the configurable
	 * runtime parameters this client can support; <code>null</code> if this
	 * client currently has no configurable runtime parameters (or does not wish
	 * to be notified of changes to them)
	 * @see com.ibm.es.crawler.utilities.param.ConfigParamTable
	 * @see com.ibm.es.crawler.utilities.param.ParamDefn
	 */
	public ParamDefn[] getConfigParamDefns();
}
