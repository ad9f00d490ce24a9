/*
 * Receives the pieces of a user security context as it is parsed: the user, an SSO token, native
 * tokens and identities.
 */
package com.ibm.es.oze.security.usc;

import com.ibm.siapi.SiapiException;

public interface USCParserCallbacks {
	void setUserID(String id) throws SiapiException;

	void setSSOToken(String ssoToken) throws SiapiException;

	void addNativeConstraint(String nativeTerm) throws SiapiException;

	/**
	 * Opens an identity; the identity setters that follow apply to it until endIdentity.
	 */
	void startIdentity(String domainName) throws SiapiException;

	void setType(String type) throws SiapiException;

	void setUsername(String username) throws SiapiException;

	void setPassword(String pwd, boolean isEncrypted) throws SiapiException;

	void addGroup(String group) throws SiapiException;

	void addProperty(String key, String value) throws SiapiException;

	void endIdentity() throws SiapiException;
}
