/*
 * Holds one user's group membership within one security domain: canonical user name, domain ID,
 * group names and an ACL level. Setters silently ignore values they reject, so each field keeps
 * its last accepted value or its default.
 */
package com.ibm.es.nuvo.crawler.security.internal;

import com.ibm.es.nuvo.crawler.security.model.UserGroupInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserGroupInformationImpl implements UserGroupInformation
{
    private final static String COPYRIGHT = "Exampleco Confidential OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright Exampleco 2006, 2008."
            + " All Rights Reserved."
            + "The source code for this program is "
            + "not published or otherwise divested of "
            + "its trade secrets, irrespective of what has "
            + "been deposited with the U.S. Copyright Office.";
    
    /**
     * Accepted ACL levels run from 1 to 3 inclusive, and new objects start at 2.
     */
    private static final int ACLLEVEL_MAX = 3;
    private static final int ACLLEVEL_MIN = 1;
    private static final int ACLLEVEL_DEFAULT = 2;
    
    private String canonicalUsername = "";
    private String securityDomainId = "";

    /**
     * Keeps duplicates and insertion order.
     */
    private List<String> groupNames = new ArrayList<String>();
    private int aclLevel = ACLLEVEL_DEFAULT;

    public String getCanonicalUsername()
    {
        return canonicalUsername;
    }

    public List<String> getGroupNames()
    {
        // Returns a read-only view rather than a copy, so names added later are visible through a
        // list obtained earlier.
        return Collections.unmodifiableList( groupNames );
    }

    public void addGroupName( String groupName )
    {
        groupNames.add( groupName );
    }
    
    public void addAllGroupNames( ArrayList<String> allGroupNames )
	{
		// Appends the element references, so later changes to the argument list do not reach this
		// one; a null argument throws NullPointerException from addAll.
		groupNames.addAll( allGroupNames );
	}

    public String getSecurityDomainId()
    {
        return securityDomainId;
    }

    public void setCanonicalUsername( String canonicalUsername )
    {
        // Null or empty names are ignored, so the field stays an empty string until a non-empty
        // value arrives.
        if (null != canonicalUsername && canonicalUsername.length() > 0)
        {
            this.canonicalUsername = canonicalUsername;
        }

    }

    public void setSecurityDomainId( String securityDomainId )
    {
        if (null != securityDomainId && securityDomainId.length() > 0)
        {
            this.securityDomainId = securityDomainId;
        }

    }

    public int getACLLevel()
    {
        return aclLevel;
    }

    public void setACLLevel( int aclLevel )
    {
        // An out-of-range value such as 0 or 4 leaves the current level unchanged, without error.
        if (aclLevel >= ACLLEVEL_MIN && aclLevel <= ACLLEVEL_MAX) {
            this.aclLevel = aclLevel;
        }
        
    }

    /**
     * Prints one line each for the domain ID, user name and ACL level, then one line per group
     * name.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder( 32 );
        String newLine = System.getProperty( "line.separator" );
        sb.append( "Security Domain ID = " ).append( securityDomainId ).append( newLine )
                .append( "Canonical user name = " ).append( canonicalUsername ).append( newLine )
                .append( "ACL levels = " ).append( aclLevel ).append( newLine );
        
        for( String groupName : groupNames )
        {
            sb.append( "Group name = " ).append( groupName ).append( newLine );
        }

        return sb.toString();
    }
}
