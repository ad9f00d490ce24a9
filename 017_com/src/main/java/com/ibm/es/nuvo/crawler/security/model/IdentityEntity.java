/*
 * Pairs a Credential with a SecurityDomain to form an Identity, and can also carry a
 * UserGroupInformationList. The constructor passes both arguments through the setters, which put a
 * new empty UserPasswordCredential or SecurityDomainImpl in place of null, so getCredential and
 * getDomain never return null. The group information has no such fallback and stays null until
 * setUserGroupInformationList is called.
 */
package com.ibm.es.nuvo.crawler.security.model;

import com.ibm.es.nuvo.crawler.security.internal.SecurityDomainImpl;

/**
 * Class for Identity, which is the association of
 * a Credential and a SecurityDomain 
 */
public class IdentityEntity implements Identity
{
    private static final String COPYRIGHT = 
        "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Replaced on every setCredential call; a null argument yields a fresh UserPasswordCredential
     * rather than null.
     */
    private Credential credential = null;
    private SecurityDomain domain = null;
    /**
     * May be null; unlike the other two fields it is stored exactly as passed, with no default.
     */
    private UserGroupInformationList groupInformation = null;
    
    /**
     * IdentityEntity Overloaded Constructor
     *
     * @param localCred Credential 
     * @param localSecurityDomain SecurityDomain
     */
    public IdentityEntity(Credential localCred, SecurityDomain localSecurityDomain)
    {
        // Defaults set before the setters run; each setter assigns in both of its branches, so the
        // fields end up holding the arguments or fresh defaults.
        credential = new UserPasswordCredential();
        domain = new SecurityDomainImpl();
        setCredential(localCred);
        setDomain(localSecurityDomain);
    }

    /**
     * Get the Credential
     */
    public Credential getCredential()
    {
        return credential;
    }
    
    /**
     * Get the SecurityDomain
     */
    public SecurityDomain getDomain()
    {
        return domain;
    }

    /**
     * Set the Credential
     */
    public void setCredential(Credential localCredential)
    {
        // Null falls back to a new UserPasswordCredential with empty username and password,
        // keeping getCredential non-null.
        if (localCredential != null)
            this.credential = localCredential;
        else
            credential = new UserPasswordCredential();
    }

    /**
     * Set the Domain
     */
    public void setDomain(SecurityDomain localSecurityDomain)
    {
        if (localSecurityDomain != null)
            this.domain = localSecurityDomain;
        else
            domain = new SecurityDomainImpl();
    }

  //--------------------------------------------------------------------------
	// Set the UserGroupInformationList
	//--------------------------------------------------------------------------
  public void setUserGroupInformationList (UserGroupInformationList list)
     { groupInformation = list; }

  //--------------------------------------------------------------------------
	// Get the UserGroupInformationList
	//--------------------------------------------------------------------------
  public UserGroupInformationList getUserGroupInformationList ()
     { return groupInformation; }  
}
