/*
 * Declares the operations on user identities: the service's settings, the secured data sources,
 * encryption, user lookup and validation, and a security context for each user id.
 */
package com.ibm.es.api.imc;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

import java.util.Properties;

/** Keeps the users' security contexts and tells the secured data sources of an application. */
public interface IdentityManagementService {
	Properties getProperties();

	SecuredDataSource[] getSecuredDataSources(ApplicationInfo application) throws SiapiException;

	String encrypt(String text, Properties properties) throws SiapiException;

	UserInformation getUserInformation(String ssoToken, Properties cookies, Identity identity) throws SiapiException;

	boolean validateUserInformation(String ssoToken, Properties cookies, Identity identity) throws SiapiException;

	SecurityContext getSecurityContext(String userID) throws SiapiException;

	/**
	 * Replaces any context stored before under the same user id; getSecurityContext then returns
	 * the new one.
	 */
	void setSecurityContext(String userID, SecurityContext context) throws SiapiException;
}
