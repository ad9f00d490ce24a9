package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * 
 * The Authentication Manager is responsible for deriving the appropriate
 * components to authenticate users and allow access to either an administrative
 * interface for Whitney or ways to perform indexing, searching and managing
 * privileges
 */
public class AuthenticationManager implements AuthenticationService {

	/**
	 * Copyright information
	 */
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The session attribute name holding the authentication session id
	 */
	public final static String AuthenticationSessionIdAttributeName = "nuvo_j_session_id";
	
	/**
	 * Refers to the instance
	 */
	private static AuthenticationManager authenticationManager = null;

	/**
	 * When set this signals that administrative ids can be used locally in
	 * local/testing cases to bypass any authentication modules
	 */
	private static String localCasesSupported = null;

	/**
	 * The mutex used to protect the localCasesSupported variable
	 */
	private static Object localCasesSupportedMutex = new Object();

	/**
	 * The authentication module in use
	 */
	private AuthenticationModule adminModule = null;

	/** The API authentication module in use */
	private AuthenticationModule apiModule = null;

	/** The Search authentication module in use */
	private AuthenticationModule searchModule = null;
	
	/**
	 * The mapping of user-ids to passwords of logged-on users
	 */
	private HashMap<String,String> userIdMap = new HashMap<String,String>();
	
	/**
	 * The last error recorded. The key is the login (or administrative user id)
	 * and the value is an exception <br>
	 * <br>
	 * This allows for the user to retrieve the error at some point in the future
	 * or to drop the error from the list for a login
	 */
	private HashMap<String,ExtendedException> errorMap = new HashMap<String,ExtendedException>();

	/**
	 * Accesses the authentication manager instance which is configured based on
	 * the type of authentication module in use
	 * 
	 * @return The authentication manager instance object
	 */
	public static synchronized AuthenticationManager getInstance() {
		if (authenticationManager == null) {
			// Create an authentication manager instance and set up the
			// authentication module in use
			authenticationManager = new AuthenticationManager();
			
			// Set up an API authentication module
			authenticationManager.setApiModule( new APIAuthenticationModule() );

			// Retrieve the instances of the configuration manager and the
			// persisted authentication data
			SettingsConfigurationManager configurationManager = SettingsConfigurationManager
					.getConfigurationManager();
			AuthenticationData authenticationData = (AuthenticationData) configurationManager
					.getSettings(SettingsConfigurationManager.SettingsType.AuthenticationData);

			// If there is authentication information available, instantiate
			// the appropriate authentication module and set its properties
			try {

				// Retrieve the authentication type and prepare to initialize
				// the selected authentication module according to instructions
				AuthenticationData.AuthenticationType type = authenticationData
						.getAuthenticationType();
				DefaultAuthenticationModule authenticationModule = null;
				if (type == AuthenticationData.AuthenticationType.PropertyFile) {
					authenticationModule = new PropertyFileAuthenticationModule(
							authenticationData.getUserId(),
							authenticationData.getPassword());
				} else if (type == AuthenticationData.AuthenticationType.Ldap) {
					authenticationModule = new LDAPAuthenticationModule(
							authenticationData.getUserId(),
							authenticationData.getServerName(),
							authenticationData.getServerPort());
				} else if (type == AuthenticationData.AuthenticationType.LocalOS) {
					authenticationModule = new LocalOSAuthenticationModule(
							authenticationData.getUserId());
				} else if ( type == AuthenticationData.AuthenticationType.RAL ) {
					authenticationModule = new RALAuthenticationModule();
				}

				// Set up the selected authentication module
				authenticationManager.setAdminModule(authenticationModule);
			}

			// Catch any errors thrown and error out for lack of authentication
			catch (ExtendedException e) {
				Loggers.logger.log(e);
			}

		}

		// Return the result
		return authenticationManager;

	}

	/**
	 * This special login (id:password) is to be allowed in cases where testing
	 * is taking place locally and it might not be possible to have any
	 * authentication data set up in SMF, Active Directory or other components.
	 * This allows Whitney to read and set up the different authentication
	 * modules thereby making this valid system wide within the Whitney
	 * mechanism.
	 * 
	 * @param loginId
	 *            The login id
	 * @param password
	 *            The password used
	 * @return Whether the entry has administrative privilege
	 */
    public static final boolean allowByPassPrivilege( String loginId, String password ) {
        synchronized ( AuthenticationManager.localCasesSupportedMutex ) {
             if ( AuthenticationManager.localCasesSupported == null ) {
                 if ( System.getProperty ( "supportLocalCases" ) != null ) {
                     AuthenticationManager.localCasesSupported = Boolean.TRUE.toString();
                 } else {
                     AuthenticationManager.localCasesSupported = Boolean.FALSE.toString();
                 }
             }
             if (( loginId == null ) || ( password == null )) return ( false );
            return (   Boolean.valueOf ( AuthenticationManager.localCasesSupported ) &&
                     ( loginId.equals ( "a" )) &&
                     ( password.equals ( "a" )));
        }
    }

    /**
     * Keep the instantiation restricted to this class to protect
     * the singleton itself
     */
    private AuthenticationManager () {
    	super ();
    }

    /**
     * Provides access to the administrative authentication module
     * 
     * @return The administrative authentication module
     */
    public AuthenticationModule getAdminModule () {
        return this.adminModule;
    }

    /**
     * Accesses the API authentication module
     * @return The existing API authentication module
     */
    public AuthenticationModule getApiModule() {
		return this.apiModule;
	}

    /**
     * Accesses the Search authentication module
     * @return The existing Search authentication module
     */
    public AuthenticationModule getSearchModule() {
		return this.searchModule;
	}

    /**
     * Sets the administrative authentication module
     * 
     * @param module
     *          The administrative authentication module
     */
    public void setAdminModule ( AuthenticationModule module ) {
        this.adminModule = module;
    }

    /**
     * Sets the API authentication module
     * @param module  The API authentication module
     */
    public void setApiModule(AuthenticationModule module) {
		this.apiModule = module;
	}

    /**
     * Sets the Search authentication module
     * @param module  The search authentication module
     */
    public void setSearchModule(AuthenticationModule module) {
		this.searchModule = module;
	}
    
	/**
	 * Allows shutdown requests to be registered if the shutdown file is found
	 * 
	 * @return Whether or not shutdown can be allowed based on the shutdown file
	 */
	public boolean isShutdownAllowed() {
		// Make a file reference and determine if the file exists
		GlobalConfiguration configuration = GlobalConfiguration.getConfiguration();
		String shutdownFileName = configuration.getShutdownFileName ();
		File file = new File ( shutdownFileName );
        return ( file.exists ());
	}

	/**
	 * Allows the determination of whether the admin-level authentication module
	 * has been set
	 * 
	 * @return Whether it has been set
	 */
	public boolean isInitialLogin() {
		// Determine the result: when the password is the same as the default
		// password (no password and admin as the user id)
		boolean result = true;
		try {
			result = ((this.adminModule == null)
					|| this.adminModule.isDefaultLogin());
		}
		catch (ExtendedException e) {
            Loggers.logger.log(e);
		}
		
		// Return the result
		return ( result );
	}
	
	/**
	 * Allows the error from an arbitrary user id to be retrieved from it
	 * and drop the error from the error map to allow the users to retrieve
	 * the error at their own discretion.
	 * 
	 * @param userId  The user id for which the error is to be accessed
	 * @param locale  The locale used to format the error
	 * @return The error in question if found
	 */
	public synchronized String retrieveLastError ( String userId, Locale locale ) {
		// Clean up the formatting so it looks fine in javascript
		String result = null;
		ExtendedException error = this.errorMap.remove ( userId );
		if ( error != null ) {
			result = error.getHTMLFormattedText ( locale, false );
			result = result.replace ( "'", "&#39;" );
		    result = result.replaceAll ( "\r\n|\n|\r", "" );
		}
		
		// Return the result
		return ( result );
	}
    
	/**
	 * Allows the error from an arbitrary user id to be retrieved from it
	 * and drop the error from the error map to allow the users to retrieve
	 * the error at their own discretion.
	 * 
	 * @param userId  The user id for which the error is to be accessed
	 * @return The error in question if found
	 */
	public synchronized ExtendedException retrieveLastError ( String userId ) {
		ExtendedException error = this.errorMap.remove ( userId );
		
		// Return the result
		return ( error );
	}
    
	/**
	 * Allows an arbitrary error to be inserted into the map along with the user
	 * id so it can be retrieved later
	 * 
	 * @param userId  The user id which will be the key for the error
	 * @param error  The error to be recorded
	 */
	public synchronized void insertLastError ( String userId, ExtendedException error ) {
		this.errorMap.put ( userId, error );
	}
	
	/**
	 * Notifies the authentication manager that a user id has been logged off
	 * the system so the id and its password are dropped from the map
	 * 
	 * @param userId  The user id removed
	 */
	public synchronized void notifyUserLoggedOff ( String userId ) {
		this.userIdMap.remove ( userId );
	}

	/**
	 * Retrieves the password for the user id
	 * 
	 * @param userId  The user id in question
	 * @return The password retrieved from that map
	 */
	public synchronized String getPwdFor ( String userId ) {
		return ( this.userIdMap.get ( userId ));
	}
	
	/**
	 * Notifies the authentication manager that a user has been logged on
	 * and adds the user to the map of logged-on users
	 * 
	 * @param userId  The user id for the user added to the list
	 * @param password  The password for the user added to the list
	 */
	public synchronized void notifyUserLoggedOn ( String userId, String password ) {
		// Add the entries to the userId map
		this.userIdMap.put ( userId, password );
	}

}
