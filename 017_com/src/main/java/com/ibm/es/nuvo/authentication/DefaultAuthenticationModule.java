package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.jvm.JvmSupportManager;
import com.ibm.es.nuvo.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 
 * This class represents the default base authentication module
 * for bootstrapping the Whitney services and prepare other
 * modules
 */
public abstract class DefaultAuthenticationModule implements AuthenticationModule {

	/**
	 * The copyright message for this class
	 */
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * @see AuthenticationModule#getDefaultUserId()
	 */
	public String getDefaultUserId () {
		return ( "admin" );
	}
	
	/**
	 * @see AuthenticationModule#getDefaultPassword()
	 */
	public String getDefaultPassword () {
		return ( "" );
	}
	
	/**
	 * @see AuthenticationModule#isDefaultLogin()
	 */
	public boolean isDefaultLogin () throws ExtendedException {
		// Determine whether both password and user id are the defaults
		return ( this.getDefaultPassword().equals ( this.getPassword()) &&
				 this.getDefaultUserId().equals ( this.getUserId ()));
	}

	/**
	 * This method is used to generate the password using a secured random
	 * generator and return it as a Base-64 encoded formatted string which is
	 * the inspirations for the string used for the password
	 */
	public String generatePassword ( String encryptionKey, String seed )
			throws ExtendedException {
		
		// Initialize and prepare local variables
		byte [] array = null;
		String result = null;
		
		// Based on the seed, generate a password
		try {

			// Prepare the secure random generator
			SecureRandom secureRandom = JvmSupportManager.getJvmSupportInterface().getSecureRandom();
			Random random = new Random();
			if ( seed != null && seed.length() > 0 ) {
			    byte [] seedString = seed.getBytes();
				secureRandom.setSeed(seedString);
			    random.setSeed(seedString[0]);
			} 
            int length = (4 + random.nextInt(2));
			array = new byte [ length ];
			secureRandom.nextBytes ( array );
			result = Base64.encode(array);
			
		}
		
		// Catch any errors
		catch ( Exception e ) {
			// Throw an extended exception catch
			throw new ExtendedException ( e );
		}
		
		// Return the result
		return ( result );
		
	}
    
	////////////////////////////////
    //
    //  The following methods are needed 
    //  for the non-password based authentication methods
    //
    ////////////////////////////////

    /**
     * @see com.ibm.es.nuvo.authentication.AuthenticationModule#getServerHostName()
     */
    public String getServerHostName() {
        return ( null );
    }
    
    /**
     * @see com.ibm.es.nuvo.authentication.AuthenticationModule#getServerPort()
     */
    public int getServerPort() {
        return ( 0 );
    }
    
    /**
     * @see com.ibm.es.nuvo.authentication.AuthenticationModule#testConnectivity(java.lang.String, java.lang.String)
     */
    public void testConnectivity( String userid, String password)
            throws ExtendedException, UserIdPasswordException {
    }
    
    /**
     * @see com.ibm.es.nuvo.authentication.AuthenticationModule#isAdministrator(java.lang.String)
     */
    public boolean isAdministrator( String str)
    		throws ExtendedException, UserIdPasswordException {
    	return ( true );
    }

    /**
     * @see com.ibm.es.nuvo.authentication.AuthenticationModule#isAdministrator(java.lang.String, java.lang.String)
     */
    public boolean isAdministrator( String userId, String password )
    		throws ExtendedException, UserIdPasswordException {
    	return ( true );
    }

}
