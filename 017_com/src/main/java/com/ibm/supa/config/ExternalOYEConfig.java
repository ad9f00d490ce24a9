package com.ibm.supa.config;

/**
 * Settings needed for searching external match OYE API. 
 */
public interface ExternalOYEConfig {
	/**
	 * Scheme, host and port together give the base address of the external API.
	 */
	String getScheme();
	String getHost();	
	int getPort();	
	String getApiPassword();
}
