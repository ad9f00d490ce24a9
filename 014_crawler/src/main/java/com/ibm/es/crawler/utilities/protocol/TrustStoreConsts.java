package com.ibm.es.crawler.utilities.protocol;

/**
 * Constants common to the trust store implementations
 */
public interface TrustStoreConsts
{
	/**
	 * TYPE_ values index TRUSTSTORE_TYPES. TYPE_UNKNOWN equals its length, so it names no entry.
	 */
	public static final int	TYPE_JKS = 0;		// JKS trust store type
	public static final int	TYPE_JCEKS = 1;	// JCEKS trust store type
	public static final int	TYPE_PKCS12 = 2;	// PKCS12 trust store type
	public static final int	TYPE_UNKNOWN = 3;	// Unknown trust store type

	/**
	 * The order must match the TYPE_ constants. It is also the order in which types are tried.
	 */
	public static final String[]	TRUSTSTORE_TYPES = {"JKS", "JCEKS", "PKCS12"};

	public static final String		PROP_TRUSTSTORE_PATH
		= "com.ibm.es.crawler.utilities.protocol.trustStore";
	public static final String		PROP_TRUSTSTORE_PASSWORD
		= "com.ibm.es.crawler.utilities.protocol.trustPassword";
}
