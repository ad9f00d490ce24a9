/*
 * Authentication module that hands credential checks and administrator lookups to the RAL security
 * service obtained from ServicesFactory. Construction marks the shared AuthenticationData settings
 * as RAL, overwrites the stored user id and password with fixed values through saveData, and then
 * loads the RAL configuration. validate, testConnectivity and both isAdministrator forms go
 * through getSecurityService, which looks the service up once per instance and reuses it. Password
 * change and user renaming always throw RuntimeException.
 */
package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.authentication.AuthenticationData.AuthenticationType;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.RALConfiguration;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager.SettingsType;
import com.ibm.es.nuvo.service.ServicesFactory;
import com.ibm.es.nuvo.service.interfaces.RALSecurityService;

public class RALAuthenticationModule extends DefaultAuthenticationModule
{
	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials"
		+ " Program Number: 5724-V36 (c) Copyright Examplesoft Inc. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its"
		+ " trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Holds only the fixed credentials and the RAL type. getUserId and getPassword report these
	 * values, not any user checked by the service.
	 */
	private AuthenticationData authData = null;

	/**
	 * Null until the first call to getSecurityService fills it.
	 */
	private RALSecurityService securityService = null;
	
	private static final String defaultUserid = "notused";
	private static final String defaultPassword = "";
	
	/**
	 * @throws ExtendedException
	 */
	public RALAuthenticationModule() throws ExtendedException  {
		// Every construction rewrites the stored settings, so creating this module replaces any
		// user id and password saved earlier, for example by the property-file module.
		authData = (AuthenticationData)SettingsConfigurationManager.getConfigurationManager().getSettings(SettingsType.AuthenticationData);
		authData.setAuthenticationType(AuthenticationType.RAL);

		// placeholder credentials; authentication goes through the RAL security service
		authData.setUserId(defaultUserid);
		authData.setPassword(defaultPassword);
		saveData();
		
		// Runs after saveData, so if loading fails the RAL settings have already been written.
		RALConfiguration.getConfiguration().loadConfiguration(); 
	}

	/**
	 * synchronized so concurrent first calls perform a single lookup. Any exception from the
	 * factory, checked or not, is wrapped in ExtendedException. A null result is returned as null
	 * and looked up again on the next call.
	 */
	private synchronized RALSecurityService getSecurityService() throws ExtendedException {
		try {
			if (securityService == null) {
				securityService = ServicesFactory.getInstance().getRALSecurityService();
			}
			return securityService;
		} catch (Exception e) {
			throw new ExtendedException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#changePassword(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void changePassword(String userId, String oldPassword, String newPassword) throws AuthenticationException, ConfigurationManagerException,
		ExtendedException {
		// Always throws, whatever the arguments, and leaves the settings untouched.
		throw new RuntimeException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#doesPasswordExist()
	 */
	public boolean doesPasswordExist() {
		try {
			return authData.getPassword() != null;
		} catch (ExtendedException e) {
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#renameUserId(java.lang.String, java.lang.String)
	 */
	public void renameUserId(String oldUserId, String newUserId) throws ConfigurationManagerException, ExtendedException {
		// Always throws. The stored user id stays at the fixed value.
		throw new RuntimeException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#validate(java.lang.String, java.lang.String)
	 */
	public boolean validate(String userId, String password) throws ExtendedException, UserIdPasswordException {
		// The service's result is returned unchanged; authData takes no part in the check.
		return getSecurityService().authenticate(userId, password);
	}

	@Override
	public void testConnectivity(String userId, String password) throws ExtendedException, UserIdPasswordException {
		// Has no result of its own; problems surface only as the exceptions the service throws.
		getSecurityService().testConnectivity(userId, password);
	}	

	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#isAdministrator(java.lang.String)
	 */
	@Override
	public boolean isAdministrator(String userid) throws UserIdPasswordException, ExtendedException {
		// Checks by user id alone; the two-argument form below also passes the password to the
		// service.
		return getSecurityService().isAdministrator(userid);		
	}

	@Override
	public boolean isAdministrator(String userid, String password) throws UserIdPasswordException, ExtendedException {
		return getSecurityService().isAdministrator(userid, password);		
	}
	
	/**
	 * Same sequence as in the property-file module: fetch an updatable copy, copy the three fields
	 * onto it, store it, and keep it as authData.
	 */
	private synchronized void saveData() throws ExtendedException {
		SettingsConfigurationManager configurationManager = SettingsConfigurationManager.getConfigurationManager();
		AuthenticationData settingsForUpdate =
			(AuthenticationData) configurationManager.getSettingsForUpdate(SettingsType.AuthenticationData);
		settingsForUpdate.setUserId(authData.getUserId());
		settingsForUpdate.setPassword(authData.getPassword());
		settingsForUpdate.setAuthenticationType(authData.getAuthenticationType());
		configurationManager.updateStateObject(SettingsType.AuthenticationData, settingsForUpdate);
		authData = settingsForUpdate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#getPassword()
	 */
	public String getPassword() {
		try {
			// Read failures come back as null.
			return authData.getPassword();
		} catch (ExtendedException e) {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#getUserId()
	 */
	public String getUserId() {
		return authData.getUserId();
	}

}
