/*
 * Holds a username and password for the USER_PASSWORD credential type, keeping the password
 * encrypted with Encryption whenever encryption succeeds. setPassword encrypts and records in
 * passwordEncrypted which form is stored, and getPassword reads that flag to either return the
 * stored text or decrypt it on each call. toString shows only the username.
 */
package com.ibm.es.nuvo.crawler.security.model;

import com.ibm.es.nuvo.crawler.adapter.CredentialType;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.supa.security.UsernamePasswordCredential;

/**
 * UserPasswordCredential is the API for a 
 * Credential that has a username and password 
 * 
 */
public class UserPasswordCredential implements Credential, 
    UsernamePasswordCredential
{
    private static final String COPYRIGHT = 
        "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private String username = "";
    private String password = "";
    /**
     * True only after a successful encrypt in setPassword; a password that was never set is the
     * empty string with this flag false, so getPassword returns the empty string.
     */
    private boolean passwordEncrypted = false;

    /**
     * UserPasswordCredential Constructor
     */
    public UserPasswordCredential()
    {
    }

    /**
     * Get the credential type
     *
     * @return CredentialType
     */
    public CredentialType getType() {
        return CredentialType.USER_PASSWORD;
    }

    /**
     * Get the supplied user name
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * Set the supplied user name
     *
     * @param localUsername
     */
    public void setUsername(String localUsername)
    {
        this.username = localUsername;
    }

    /**
     * Get the supplied password
     * 
     * @return String
     */
    public String getPassword() {

        if (!passwordEncrypted)
            return this.password;
        else{
            String clearTextPwd = null;
            try {
                clearTextPwd = Encryption.decrypt(password);
            } catch (Exception e) {
                // The decryption exception is not chained, so callers see only this message.
                throw new RuntimeException("Password decryption failed!");
            }
            return clearTextPwd;
        }
    }

    /**
     * Set the supplied password
     *
     * @param localPassword
     */
    public void setPassword(String localPassword)
    {
    	try {
    		String en_p = Encryption.encrypt(localPassword);
		  this.password = en_p;
		  passwordEncrypted = true;
		} catch (Exception e) {
			// Keeps the password as plain text and clears the flag, so getPassword returns it
			// unchanged instead of trying to decrypt it.
			System.err.println("Password encryption failed");
			this.password = localPassword;
			passwordEncrypted = false;
		}
        
    }
    
    public String toString() {
	  	String toString = "";
	  	String endln = System.getProperty("line.separator");
	  	
	  	// Only the username is printed, followed by the platform line separator; the password is
	  	// left out.
	  	toString = "Username = "+username+endln;
	  	return toString;
	  }

}
