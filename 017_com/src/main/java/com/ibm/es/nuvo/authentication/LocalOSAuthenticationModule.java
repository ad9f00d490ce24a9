package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.crawler.security.DSSecurityManager;
import com.ibm.es.nuvo.crawler.security.DomainValidationException;
import com.ibm.es.nuvo.crawler.security.model.SecurityDomain;
import com.ibm.es.nuvo.crawler.security.model.UserPasswordCredential;
import com.ibm.es.nuvo.search.security.IdentityContext;

import java.util.List;

/**
 * 
 * This class represents a local OS level authentication module for bootstrapping the
 * Whitney services and prepare other modules.  This is distinct from the local
 * authentication module derived from LDAP dues to its distinct use of the domain
 * credential in the format domain\\userid when used within Active Directory or
 * hostname\\userid if in pure Windows.
 */
public class LocalOSAuthenticationModule extends DefaultAuthenticationModule {

	/**
	 * The copyright message for this class
	 */
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The authentication data used.
	 */
	private AuthenticationData authData = null;

	/**
	 * The domain name for the machine in question
	 */
	private static String domainName = null;
	
	/**
	 * The computer name for the machine in question
	 */
	private static String computerName = null;
	
	/**
	 * The mutex used to protect the name variables
	 */
	private static Object nameMutex = new Object ();
	
	/**
	 * Constructor
	 * 
	 * @throws ExtendedException
	 *             Thrown when an invalid set of authentication data is provided
	 */
	public LocalOSAuthenticationModule(String userId, String password)
			throws ExtendedException {

		// Resolve to the fully qualified user id of the user that is validating
		String fullyQualifiedUserId = LocalOSAuthenticationModule.getFullyQualifiedUserId ( userId );

		// Initialize the current configuration manager reference
		SettingsConfigurationManager configurationManager = SettingsConfigurationManager.getConfigurationManager();

		// Create a reference to the persisted data. 
		this.authData = (AuthenticationData) configurationManager
				.getSettings(SettingsConfigurationManager.SettingsType.AuthenticationData);

		// Set the authentication data type to LocalOS
		this.authData.setAuthenticationType(AuthenticationData.AuthenticationType.LocalOS);
		this.authData.setUserId(fullyQualifiedUserId);

		// Test the connectivity using the data specified
		this.validate(fullyQualifiedUserId, password);

		// Save the data
		this.saveData();

	}

	/**
	 * This constructor is used to initialize the variables for the local operating
	 * system level authentication.
	 * 
	 * @param userId  The user id used for logging in
	 * @throws ExtendedException  Thrown if there is an exception
	 */
	public LocalOSAuthenticationModule(String userId)
			throws ExtendedException {

		// Initialize the current configuration manager reference
		SettingsConfigurationManager configurationManager = SettingsConfigurationManager.getConfigurationManager();

		// Create a reference to the persisted data. 
		this.authData = (AuthenticationData) configurationManager
				.getSettings(SettingsConfigurationManager.SettingsType.AuthenticationData);

		// Set the authentication data type to LocalOS
		this.authData.setAuthenticationType(AuthenticationData.AuthenticationType.LocalOS);
		this.authData.setUserId(userId);

		// Save the data
		this.saveData();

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
		authenticationData.setUserId(this.authData.getUserId());
		authenticationData.setAuthenticationType(this.authData.getAuthenticationType());

		// Prepare the configuration manager maintaining authentication data
		configurationManager.updateStateObject(SettingsConfigurationManager.SettingsType.AuthenticationData, authenticationData);

		// Update the internal state of the object
		this.authData = authenticationData;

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
	 * The password does not exist in the properties file for the local OS
	 * 
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#doesPasswordExist()
	 */
	public boolean doesPasswordExist () {
		return ( false );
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
		return (this.authData.getUserId());
	}

	/**
	 * @see com.ibm.es.nuvo.authentication.AuthenticationModule#renameUserId(java.lang.String, java.lang.String)
	 */
	public void renameUserId(String oldUserId, String newUserId) throws ConfigurationManagerException, ExtendedException {
		// Not supported
		throw new RuntimeException ( "Not supported" );
	}
	
	/**
	 * This method uses the default settings for the domain and computer names to
	 * set up the return values
	 * 
	 * @return The result ( if domain name is defined, it returns this, if not, it returns
	 * the computer name)
	 * @throws DomainValidationException  Thrown if there is an error in retrieving the domain validation
	 */
	private static String loadDefaultDomain () throws DomainValidationException {
		// Set up the domain name from the component system running on the local
		// Windows machine
		synchronized ( nameMutex ) {
			// Load the domain from the security manager only once
			if ( LocalOSAuthenticationModule.computerName == null ) {
				// Retrieve a reference to the manager
				GlobalSystem globalSystem = GlobalSystem.getSingleInstance();
				DSSecurityManager  securityManager = globalSystem.getGlobalCrawlerManager().getSecurityManager();
				LocalOSAuthenticationModule.domainName = securityManager.getDomainName();
				LocalOSAuthenticationModule.computerName = securityManager.getComputerName();
			}
			return ( LocalOSAuthenticationModule.domainName != null ? LocalOSAuthenticationModule.domainName : LocalOSAuthenticationModule.computerName );
		}
	}

	/**
	 * Using the configuration, this method tells the required information for
	 * the windows domain
	 * 
	 * @return The windows domain for this authentication data type
	 * @throws DomainValidationException  Thrown if there is an error is retrieving the domain validation
	 */
	public static String getWindowsDomain () throws DomainValidationException {
		// Use the default domain method to set up the domain name
		LocalOSAuthenticationModule.loadDefaultDomain();

		// Return the domain name, which may be null if it was never set
		return LocalOSAuthenticationModule.domainName;
	}
	
	/**
	 * @see AuthenticationModule#validate(String, String)
	 */
	public boolean validate(String id, String password)
			throws ExtendedException {
		
		// Prepare local variables
		boolean result = false;
		
		// Resolve to the fully qualified user id
		if ( LocalOSAuthenticationModule.getFullyQualifiedUserId ( id ).equals ( LocalOSAuthenticationModule.getFullyQualifiedUserId ( this.authData.getUserId ())) || (id.equalsIgnoreCase ( this.authData.getUserId ())) ) {
			// Load the appropriate properties
			try {
				// Resolve to the domain manager
				GlobalSystem globalSystem = GlobalSystem.getSingleInstance();
				DSSecurityManager securityManager = globalSystem.getGlobalCrawlerManager().getSecurityManager();
				List list = securityManager.getAllDomainNames();
				if ( list.size () <= 0 ) throw new UserIdPasswordException ( null );
				UserPasswordCredential userPasswordCredential = new UserPasswordCredential();
				userPasswordCredential.setUsername ( id );
				userPasswordCredential.setPassword ( password );
				IdentityContext identityContext = new IdentityContext ();
				identityContext.setDomain (( SecurityDomain ) list.get ( 0 ));
				identityContext.setCredential ( userPasswordCredential );
				result = securityManager.validateUserInformation ( identityContext ).isValid ();
			}
			
			// Catch exceptions thrown
			catch ( DomainValidationException e ) {
                throw new UserIdPasswordException ( e, this );
			}
			
		}
		
		// When validation does not succeed, throw an exception
		if ( !result ) throw new UserIdPasswordException ( this );
		
		// Return the result
		return ( result );
	}

	/**
	 * This method returns the fully qualified user id for the user id provided.
	 * The fully qualified user id for a Windows system is the userId prepended with
	 * computername\\ or domainname\\
	 * 
	 * @param userId  The user id for which the fully qualified user id is needed
	 * @return The fully qualified user id
	 * @throws DomainValidationException  Thrown if there is an error is retrieving the domain validation
	 */
	public static String getFullyQualifiedUserId ( String userId ) throws DomainValidationException {
		String separator = System.getProperty("file.separator");
		String originalString = userId.toLowerCase();
		String result = userId;
		boolean needToMakeLowerCase = true;
		// Resolve to the domain name using the default domain method
		LocalOSAuthenticationModule.loadDefaultDomain();
		if ( domainName == null ) {
			if ( !originalString.startsWith( LocalOSAuthenticationModule.computerName.toLowerCase()) ) {
				result = LocalOSAuthenticationModule.computerName + separator + userId;
			}
		} else if ( !originalString.startsWith( LocalOSAuthenticationModule.domainName.toLowerCase()) ) {
			result = LocalOSAuthenticationModule.domainName + separator + userId;
		}
		if (needToMakeLowerCase) {
			result = result.toLowerCase();
		}
		return ( result );
	}
	
}
