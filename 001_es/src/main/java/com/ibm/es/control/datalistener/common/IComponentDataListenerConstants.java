/*
 * Defines four property file names as constants and inherits the API constants of
 * IComponentAPIConstants, so implementers get both sets of names.
 */
package com.ibm.es.control.datalistener.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

/**
 * Common ProxyObject Interface for client and server 
 * of datalistener
 */
public interface IComponentDataListenerConstants extends IComponentAPIConstants {
	/**
	 * Plain file names with no directory part.
	 */
	public final static String	DL_STORE_CONFIG    = "dlStoreConfig.prp";
	public final static String	DL_CONFIG          = "dlConfig.prp";
	public final static String	DL_AUTHORIZATION   = "dlAuthorization.prp";
	public final static String	DL_AUTHENTICATION  = "dlAuthentication.prp";
}
