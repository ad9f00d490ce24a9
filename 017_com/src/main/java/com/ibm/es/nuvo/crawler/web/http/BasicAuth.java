package com.ibm.es.nuvo.crawler.web.http;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.util.Base64;

/**
 * Basic authentication entry that binds a root URL and realm to a user, a password and an ACL
 * string. Entries are chained through m_next.
 */
public class BasicAuth

{
	/****************************************************************************/
	/** This is the copyright statement for this class. */

	private static final String copyright =
		"Contoso Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Contoso Ltd. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office." ;

	/****************************************************************************/


	/**
	 * Internal string representation of root URL
	 */
	private String rootURLString;

	/**
	 * The name of the realm
	 */
	private String realmName;

	/**
	 * username for authentication
	 */
	private String user;

	/**
	 * password for authentication
	 */
	private String password;

	/**
	 * The ACL string for the realm
	 */
	private String acl;

	/**
	 * The parsed root URL
	 */
	private CURL rootURL;


	/**
	 * For caching the authorization string to avoid recreating it
	 */
	private String m_authorizationString;

	/**
	 * next job in the list
	 */
	protected BasicAuth m_next;

      /** Create a basic authentication job.
       * @param rootURLString root url to match
       * @param realmName realm name
       * @param user username for authentication
       * @param password password for authentication
       * @param acl the ACL string for this authentication
       */
	public BasicAuth(	String rootURLString,
						String realmName,
						String user,
						String password,
						String acl)
	{
		rootURL = new CURL(rootURLString);
		this.rootURLString = rootURL.toString();
		// The field keeps the text exactly as passed in, so toString reports it that way rather
		// than as CURL renders it.
		this.rootURLString = rootURLString;
		
		this.realmName = realmName;
		this.user = user;
		this.password = password;
		this.acl = acl;
	}

      /** Return the acl string to set for this authentication
       * @return the String for the acl prefix
       */
	public String getACLString()
	{
		return acl;
	}

      /** Return the authorization string to look for in an http header
       * @return the String for HTTPbasic authorization
       */
	public String getHTTPBasicAuthorization()
	{
		return _getAuthorizationString();
	}

      /** return the host hash of the root URL
       * @return the hash of the URL root host
       */
	public Hash64 getHash64() 
	{
		// Only the host of the root URL is hashed, so entries for different paths on the same host
		// return equal hashes.
		return rootURL.getHostHash();
	}

      /** return the string representing the basic authentication string
        * @return the String version of this object
       */
	public String toString()
	{
		// The result includes the password as given.
		return rootURLString + "," + realmName + "," + user + "," + password + "," + acl;

	}
	//-----------------------------------------------------------
	// Protected/private methods
	//-----------------------------------------------------------

	protected String _getAuthorizationString()
	{
		// The string is built once and then reused. The fields have no setters, so the cached
		// value cannot go stale. Example: user "a" and password "b" encode "a:b" to give
		// "Authorization: Basic YTpi". getBytes uses the platform default charset.
		if( m_authorizationString == null )
		{
			m_authorizationString =  "Authorization: Basic " +
					Base64.encode((user + ":" + password).getBytes());
		}
		return m_authorizationString;
	}

	protected boolean _isEncryptionUsed()
	{
		return true;
	}
    /**
	 * @return Returns the root URL.
	 */
	public CURL getRootURL() {
		return rootURL;
	}
    /**
	 * @return Returns the realm name.
	 */
	public String getRealmName() {
		return realmName;
	}
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @return Returns the user.
	 */
	public String getUser() {
		return user;
	}
}
