package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;

/**
 * 
 * This interface represents a module responsible for retrieving and validating
 * the appropriate authentication information.  It makes it possible to extend
 * authentication to other system as they become available.
 */
public interface AuthenticationModule {

	/**
	 * Retrieves the default user id used for the login
	 * @return The default user id
	 */
	public String getDefaultUserId ();
	
	/**
	 * Retrieves the default password used for this authentication module
	 * @return  The default password
	 */
	public String getDefaultPassword ();

	/**
	 * Accesses the user id used for this authentication module
	 * 
	 * @return The user id used for authentication
	 */
	public String getUserId();

	/**
	 * Accesses the password used for this authentication module
	 * 
	 * @return The password used for authentication
	 */
	public String getPassword();

	/**
	 * Convenience method available to indicate servers and ports used
	 * 
	 * @return The server host name
	 */
	public String getServerHostName ();
	
	/**
	 * Convenience method available to indicate servers and ports used
	 * 
	 * @return The port number used to connect
	 */
	public int getServerPort ();

	/**
	 * Validates the credentials in question
	 * 
	 * @param id
	 *            The user id in question
	 * @param password
	 *            The password used
	 * @return An indication of whether the password is valid
	 * @throws ExtendedException Thrown if there is an issue with the module
	 */
	public boolean validate(String id, String password) throws ExtendedException;

	/**
	 * Allows for the password to be changed on the user using the authentication module
	 * 
	 * @param userId  The user id
	 * @param oldPassword  The old password
	 * @param newPassword  The new password
	 * @throws AuthenticationException The old password did not match the password currently persisted
	 * @throws ConfigurationManagerException Thrown if the configuration could not be updated
	 * @throws ExtendedException Thrown if the passwords could not be encrypted
	 */
	public void changePassword (String userId, String oldPassword, String newPassword ) throws AuthenticationException, ConfigurationManagerException, ExtendedException;

	/**
	 * Allows for the passwords to be generated based on a passed-in seed
	 * @param encryptionKey The encryption key used
	 * @param seed The seed passed-in
	 * @return The password generated based on  the seed
	 * @throws  ExtendedException Thrown if there is an error in generating the password
	 */
	public String generatePassword(String encryptionKey, String seed) throws ExtendedException;

	/**
	 * Allows the determination of whether the password exists on the 
	 * authentication module
	 * 
	 * @return Whether it has been set
	 */
	public boolean doesPasswordExist();

	/**
	 * Allows the determination of whether this is a default login
	 * 
	 * @return Is this a default login
	 * @throws ExtendedException Thrown if there was an error in generating a
	 * default password
	 */
	public boolean isDefaultLogin () throws ExtendedException;

	/**
	 * Supports the ability to change the user id
	 * @param oldUserId  The old user id for which the settings are to be updated
	 * @param newUserId  The new user id being set
	 * @throws ConfigurationManagerException Thrown if there is an issue persisting
	 * the user id change
	 * @throws ExtendedException Thrown if there is an issue encrypting the
	 * password
	 */
	public void renameUserId(String oldUserId, String newUserId) throws ConfigurationManagerException, ExtendedException ;

	/**
	 * Verifies that the system can be reached with the set of parameters provided
	 * @param userid  The user id passed-in
	 * @param password  The password passed-in
	 * @throws ExtendedException  Thrown if there is an error in determining the
	 * outcome of the connectivity test
	 * @throws UserIdPasswordException  Thrown if the command failed due to the
	 * fact that the user id and password are not valid.
	 */
	public void testConnectivity (String userid, String password ) throws ExtendedException, UserIdPasswordException;
	
	/**
	 * Provides the mechanism to state whether a string representation of a
	 * credential is administrative in nature or not.  A combination of the
	 * id and the password can be specified such as id:password
	 * 
	 * @param str  The id passed-in
	 * @return Whether it represents an administrative credential
	 * @throws UserIdPasswordException  Thrown if the command failed due to the
	 * fact that the user id and password are not valid.
	 * @throws ExtendedException  Thrown if there is an issue verifying whether
	 * the user id is an administrator or not
	 */
	public boolean isAdministrator ( String str ) throws ExtendedException, UserIdPasswordException;
	
	/**
	 * Provides the mechanism to state whether a string representation of a
	 * credential is administrative in nature or not.  The separate values of the
	 * id and the password are used
	 * 
	 * @param userId  The user id
	 * @param password  The password
	 * @return Whether it represents an administrative credential
	 * @throws UserIdPasswordException  Thrown if the command failed due to the
	 * fact that the user id and password are not valid.
	 * @throws ExtendedException  Thrown if there is an issue verifying whether
	 * the user id is an administrator or not
	 */
	public boolean isAdministrator ( String userId, String password ) throws ExtendedException, UserIdPasswordException;

}
