package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager.SettingsType;

/**
 * Authenticates the clients of the API (the admin tools, the socket server's clients, the API web
 * application) by the API token of authentication.xml; the user is always the default user.
 * generatePassword, which the server start calls while there is no token, also stores the new token.
 */
public class APIAuthenticationModule extends DefaultAuthenticationModule {

	private AuthenticationData getData() {
		return (AuthenticationData) SettingsConfigurationManager.getConfigurationManager()
				.getSettings(SettingsType.AuthenticationData);
	}

	public String getUserId() {
		return getDefaultUserId();
	}

	public String getPassword() {
		try {
			return getData().getApiPassword();
		} catch (ExtendedException e) {
			return null;
		}
	}

	public boolean doesPasswordExist() {
		return getPassword() != null;
	}

	public boolean validate(String id, String password) throws ExtendedException {
		String token = getData().getApiPassword();
		return getUserId().equals(id) && token != null && token.equals(password);
	}

	public void changePassword(String userId, String oldPassword, String newPassword)
			throws AuthenticationException, ConfigurationManagerException, ExtendedException {
		if (!validate(userId, oldPassword)) {
			throw new AuthenticationException(new Message("G0113E.PASSWORD_CHANGE_BAD_ORIGINAL_PWD"), this);
		}
		saveToken(newPassword);
	}

	public void renameUserId(String oldUserId, String newUserId) {
		throw new RuntimeException("Not supported");
	}

	@Override
	public String generatePassword(String encryptionKey, String seed) throws ExtendedException {
		String token = super.generatePassword(encryptionKey, seed);
		saveToken(token);
		return token;
	}

	private synchronized void saveToken(String token) throws ExtendedException {
		SettingsConfigurationManager manager = SettingsConfigurationManager.getConfigurationManager();
		AuthenticationData data = (AuthenticationData) manager.getSettingsForUpdate(SettingsType.AuthenticationData);
		data.setApiPassword(token);
		manager.updateStateObject(SettingsType.AuthenticationData, data);
	}
}
