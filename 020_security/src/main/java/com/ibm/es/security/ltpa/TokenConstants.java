/*
 * Map keys for the factory configuration and for token creation, plus the attribute name u, under
 * which UserData stores the user ID, and a user prefix string.
 */
package com.ibm.es.security.ltpa;

public interface TokenConstants {
	
	public static final String MAPKEY_EXPIRATION = "com.ibm.wsspi.security.ltpa.expiration";
	public static final String MAPKEY_SHAREDKEY = "com.ibm.wsspi.security.ltpa.ltpa_shared_key";
	public static final String MAPKEY_PUBLICKEY = "com.ibm.wsspi.security.ltpa.ltpa_public_key";
	public static final String MAPKEY_PRIVATEKEY = "com.ibm.wsspi.security.ltpa.ltpa_private_key";
	public static final String MAPKEY_UNIQUEID = "com.ibm.wsspi.security.cred.uniqueId";
	
	public static final String ATTRKEY_USER = "u";
	public static final String ATTRVAL_USERPREFIX = "user:";

}
