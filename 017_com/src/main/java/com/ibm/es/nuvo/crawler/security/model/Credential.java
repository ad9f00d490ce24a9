package com.ibm.es.nuvo.crawler.security.model;

import com.ibm.es.nuvo.crawler.adapter.CredentialType;

/**
 * A credential of a user; its type tells which class holds it (user name and password, or a
 * token).
 */
public interface Credential {

	CredentialType getType();

	/** the name of the user the credential is for */
	String getUsername();
}
