package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;

import java.util.Properties;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * 
 * This class represents an LDAP authentication module for bootstrapping the
 * Whitney services and prepare other modules
 */
public class LDAPAuthenticationModule extends DefaultAuthenticationModule {

	/**
	 * The copyright message for this class
	 */
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The authentication data used.
	 */
	private AuthenticationData authData = null;

	public LDAPAuthenticationModule (String userId, String serverName, String serverPort, String password)
			throws ExtendedException {

		// Initialize the current configuration manager reference
		SettingsConfigurationManager configurationManager = SettingsConfigurationManager.getConfigurationManager();

		// Create a reference to the persisted data. 
		this.authData = (AuthenticationData) configurationManager
				.getSettings(SettingsConfigurationManager.SettingsType.AuthenticationData);

		// Set the authentication data type to LDAP
		this.authData.setAuthenticationType(AuthenticationData.AuthenticationType.Ldap);
		this.authData.setServerName(serverName);
		this.authData.setServerPort(serverPort);
		this.authData.setUserId(userId);

		// Test the connectivity using the data specified
		this.validate(userId, password);

		// Save the data
		this.saveData();

	}

	public LDAPAuthenticationModule (String userId, String serverName, String serverPort)
			throws ExtendedException {

		// Initialize the current configuration manager reference
		SettingsConfigurationManager configurationManager = SettingsConfigurationManager.getConfigurationManager();

		// Create a reference to the persisted data. 
		this.authData = (AuthenticationData) configurationManager
				.getSettings(SettingsConfigurationManager.SettingsType.AuthenticationData);

		// Set the authentication data type to LDAP
		this.authData.setAuthenticationType(AuthenticationData.AuthenticationType.Ldap);
		this.authData.setServerName(serverName);
		this.authData.setServerPort(serverPort);
		this.authData.setUserId(userId);

		// Save the data
		this.saveData();

	}
	
	/**
	 * This method is not supported
	 * 
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#changePassword(java.lang.String,java.lang.String,java.lang.String)
	 */
	public void changePassword (String userId, String oldPassword, String newPassword) throws AuthenticationException, ConfigurationManagerException, ExtendedException {
		throw new RuntimeException("Not supported");
	}

	/**
	 * The password does not exist in the properties file
	 * 
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#doesPasswordExist()
	 */
	public boolean doesPasswordExist () {
		return ( false );
	}

	/**
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#renameUserId(java.lang.String, java.lang.String)
	 */
	public void renameUserId(String oldUserId, String newUserId) throws ConfigurationManagerException, ExtendedException {
		// Not supported
		throw new RuntimeException ( "Not supported" );
	}
	
	/**
	 * Validate the password by binding to the configured LDAP server
	 * 
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#validate(String id, String password)
	 */
	public boolean validate(String id, String password) throws ExtendedException {

		// Initialize the new status
		boolean newStatus = false;

		// Load a properties object and determine whether the password
		// matches the authentication data provided; an empty password would
		// result in an anonymous bind and is therefore never accepted
		if (id != null && id.equalsIgnoreCase (this.authData.getUserId() )
				&& password != null && password.length() > 0) {

			// Prepare the initial context properties
			Properties properties = new Properties();
			properties.setProperty(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			properties.setProperty(Context.PROVIDER_URL, "ldap://" + this.authData.getServerName() + ":" + this.authData.getServerPort());
			properties.setProperty(Context.SECURITY_AUTHENTICATION, "simple");
			properties.setProperty(Context.SECURITY_PRINCIPAL, id);
			properties.setProperty(Context.SECURITY_CREDENTIALS, password);
			try {

				// Declare the initial directory context and close right away
				InitialDirContext dirContext = new InitialDirContext(properties);
				dirContext.close();
				newStatus = true;
			}

			// Catch any errors thrown
			catch (CommunicationException e) {
				throw new HostPortException(e,this);
			}
			catch (javax.naming.AuthenticationException e) {
				throw new UserIdPasswordException(e,this);
			}
			catch (NamingException e) {
				throw new AuthenticationException(e,this);
			}

		}

		// Return the result
		return (newStatus);

	}

	/**
	 * This method flushes out the updates to be made to this object persisted to
	 * the file system.  Only verified entries are flushed out to persisted
	 * storage
	 * 
	 * @throws ExtendedException
	 *             Thrown when an exception is received when persisting the
	 *             authentication data
	 */
	private synchronized void saveData ()
			throws ExtendedException {

		// Retrieve the settings needed for update
		SettingsConfigurationManager configurationManager = SettingsConfigurationManager.getConfigurationManager();
		AuthenticationData authenticationData = (AuthenticationData) configurationManager
				.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.AuthenticationData);

		// Update the settings with the new data
		authenticationData.setServerName(this.authData.getServerName());
		authenticationData.setServerPort(this.authData.getServerPort());
		authenticationData.setUserId(this.authData.getUserId());
		authenticationData.setAuthenticationType(this.authData.getAuthenticationType());

		// Prepare the configuration manager maintaining authentication data
		configurationManager.updateStateObject(SettingsConfigurationManager.SettingsType.AuthenticationData, authenticationData);

		// Update the internal state of the object
		this.authData = authenticationData;

	}

	/**
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#getPassword()
	 */
	public String getPassword() {
		return ( null );
	}

	/**
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#getUserId()
	 */
	public String getUserId() {
		return ( this.authData.getUserId());
	}

    /**
     * @see com.ibm.es.nuvo.authentication.AuthenticationModule#getServerHostName()
     */
    @Override
    public String getServerHostName() {
        return ( this.authData.getServerName());
    }

    /**
     * @see com.ibm.es.nuvo.authentication.AuthenticationModule#getServerPort()
     */
    @Override
    public int getServerPort() {
        return ( Integer.parseInt ( this.authData.getServerPort()));
    }

}
