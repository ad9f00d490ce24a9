/*
 * Authenticates a single user id and password held in the shared AuthenticationData settings, and
 * lets that pair be changed. Each instance keeps its own authData reference. validate and
 * changePassword compare the caller's strings with it using equals. changePassword and
 * renameUserId edit it and then call saveData. saveData fetches a fresh updatable copy from
 * SettingsConfigurationManager, copies the user id, password and authentication type onto it,
 * stores it, and makes that copy the new authData, so later reads see what was written.
 */
package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.authentication.AuthenticationData.AuthenticationType;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager.SettingsType;

public class PropertyFileAuthenticationModule extends DefaultAuthenticationModule
{
	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials"
		+ " Program Number: 5724-V36 (c) Copyright Examplesoft Inc. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its"
		+ " trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Settings object that every check reads; saveData replaces it with the written copy after
	 * each change.
	 */
	private AuthenticationData authData = null;

	public PropertyFileAuthenticationModule() {
		// Reads the settings without asking for an updatable copy and marks them as property-file
		// based; unlike the two-argument constructor, no updateStateObject call is made.
		authData = (AuthenticationData)SettingsConfigurationManager.getConfigurationManager().getSettings(SettingsType.AuthenticationData);
		authData.setAuthenticationType(AuthenticationType.PropertyFile);
	}

	/**
	 * @param userId
	 * @param password
	 * @throws ConfigurationManagerException 
	 * @throws ShutdownInProgessException 
	 */
	public PropertyFileAuthenticationModule(String userId, String password) throws ConfigurationManagerException, ShutdownInProgessException  {
		SettingsConfigurationManager configurationManager = SettingsConfigurationManager.getConfigurationManager();
		// Obtains an updatable copy, sets the type, user id and password on it, and writes it
		// back, so the given pair is stored before any check runs.
		authData = (AuthenticationData)configurationManager.getSettingsForUpdate(SettingsType.AuthenticationData);
		authData.setAuthenticationType(AuthenticationType.PropertyFile);
		authData.setUserId(userId);
		authData.setPassword(password);
		configurationManager.updateStateObject(SettingsType.AuthenticationData, authData);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#changePassword(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void changePassword(String userId, String oldPassword, String newPassword) throws AuthenticationException, ConfigurationManagerException,
		ExtendedException {
		// A null or mismatched user id raises an unchecked RuntimeException, while a wrong old
		// password raises the checked AuthenticationException below; the password changes only
		// when both match.
		if (userId != null
				&& userId.equals(authData.getUserId())) {
			if (oldPassword != null && oldPassword.equals(authData.getPassword())) {
				// newPassword is passed on as given, with no null or length check.
				authData.setPassword(newPassword);
				saveData();
			} else {
				Message message = new Message("G0113E.PASSWORD_CHANGE_BAD_ORIGINAL_PWD");
				throw new AuthenticationException(message, this);
			}
		} else {
			throw new RuntimeException("Invalid userid " + userId);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#doesPasswordExist()
	 */
	public boolean doesPasswordExist() {
		try {
			// A failure reading the password counts as no password.
			return authData.getPassword() != null;
		} catch (ExtendedException e) {
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#renameUserId(java.lang.String, java.lang.String)
	 */
	public void renameUserId(String oldUserId, String newUserId) throws ConfigurationManagerException, ExtendedException {
		// Only newUserId is consulted: null or empty throws before anything changes, otherwise the
		// id is set in authData and then persisted.
		if (newUserId != null && newUserId.length() > 0)
			authData.setUserId(newUserId);
		else {
			throw new RuntimeException("Invalid userid " + newUserId);
		}
		saveData();
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#validate(java.lang.String, java.lang.String)
	 */
	public boolean validate(String userId, String password) throws ExtendedException {
		boolean valid = false;
		// Both strings must match by String.equals, which is case-sensitive, so user "admin"
		// against a stored "Admin" fails. The method never returns false: a mismatch throws
		// UserIdPasswordException, so callers see either true or an exception.
		if (userId != null
				&& userId.equals(authData.getUserId()))
			if (password != null && password.equals(authData.getPassword()))
				valid = true;
		if (!valid)
			throw new UserIdPasswordException(this);
		return valid;
	}

	/**
	 * synchronized so two saves on one instance do not interleave their fetch, copy and store
	 * steps.
	 */
	private synchronized void saveData() throws ExtendedException {
		SettingsConfigurationManager configurationManager = SettingsConfigurationManager.getConfigurationManager();
		AuthenticationData settingsForUpdate =
			(AuthenticationData) configurationManager.getSettingsForUpdate(SettingsType.AuthenticationData);
		settingsForUpdate.setUserId(authData.getUserId());
		settingsForUpdate.setPassword(authData.getPassword());
		settingsForUpdate.setAuthenticationType(authData.getAuthenticationType());
		configurationManager.updateStateObject(SettingsType.AuthenticationData, settingsForUpdate);
		// Keeping the written copy keeps this instance in step with the stored settings.
		authData = settingsForUpdate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#getPassword()
	 */
	public String getPassword() {
		try {
			// A read failure is reported as null, the same as no password.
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
