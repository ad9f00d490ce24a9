package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.common.ExtendedException;

import java.net.URLEncoder;
import java.security.Key;

/**
 * Singleton implementation that currently handles encryption and decryption of credentials 
 * for fetched url functionality.
 */

public class FetchedUrlCredentialsHandler {
	
	private Key key = null;
	private  static FetchedUrlCredentialsHandler fetchedUrlCredentialsHandler = null;
	
	/**
	 * Singleton class implementation
	 * @return FetchedUrlCredentialsHandler
	 */
	public static FetchedUrlCredentialsHandler getInstance()
	{
		if(fetchedUrlCredentialsHandler == null)
		{
			fetchedUrlCredentialsHandler = new FetchedUrlCredentialsHandler();
		}
		return fetchedUrlCredentialsHandler;
	}
	
	/**
	 * private constructor
	 */
	private FetchedUrlCredentialsHandler()
	{    				
	}
	
    /**
     * This method encrypts the given data and returns the encrypted string
     * 
     *  @param data string to be encrypted
     *  @return string: enrypted string
     *
     */
    public String encrypt(String data)
    {
    	if (data == null) {
    		return null;
    	}

    	
    	if (key == null) {
    		try {
				key = Encryption.generateKey(null);
			} catch (Exception e) {
			}    		
    	}

    	if (key != null) {
    		try {
        		return Encryption.encrypt(data, key);	
			} catch (ExtendedException e) {
				return null;
			}    		
    	}
    	return null;    	    	
    }
    
    /**
     * This method decrypts and returns the orignal data for the encrypted string
     * 
     *  @return string: orignal data of the encrypte string
     *
     */
    public String decrypt(String encData){
    	if (encData == null) {
    		return null;
    	}
    	
    	if (key != null) {
    		try {
    			return Encryption.decrypt(encData, key);	
			} catch (ExtendedException e) {
				return null;
			}    		
    	}
    	return null;    	
    }
    
    /**
     * This method prepares the credentials parameter block to be sent as part of url.
     * 
     * @param username the user name
     * @param encpassword the encrypted password
     * @return the parameter block, or null if either argument is null
     *
     */
    public String buildCredentialsParameterBlock(String username, String encpassword){
    	String requestParameterString = null;
    	
    	if(username == null || encpassword == null)
    	{
    		return null;
    	} 
    	
        String urlEncodedPassword = null;
        String urlEncodedUsername = null;
        
        try
        {
        	urlEncodedPassword = URLEncoder.encode(encpassword, "UTF-8");        	
        	urlEncodedUsername = URLEncoder.encode(username, "UTF-8");
        }
        catch(Exception e)
        {
        }
        
        if(urlEncodedPassword != null && urlEncodedUsername != null)
        {
        	requestParameterString = "&encpassword=" +  urlEncodedPassword + "&username=" + urlEncodedUsername;
        }
        else
        {
        	requestParameterString = "&encpassword=" +  encpassword + "&username=" + username;
        }
    	
    	return requestParameterString;
    }
}
