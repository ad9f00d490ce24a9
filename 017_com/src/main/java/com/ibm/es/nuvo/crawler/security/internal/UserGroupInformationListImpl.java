/*
 * Ordered container of UserGroupInformation entries, filled by DSSecurityManagerImpl and exposed
 * as a read-only view.
 */
package com.ibm.es.nuvo.crawler.security.internal;

import com.ibm.es.nuvo.crawler.security.model.UserGroupInformation;
import com.ibm.es.nuvo.crawler.security.model.UserGroupInformationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserGroupInformationListImpl implements UserGroupInformationList
{
    private final static String COPYRIGHT = "Exampleco Confidential OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright Exampleco 2006, 2008."
            + " All Rights Reserved."
            + "The source code for this program is "
            + "not published or otherwise divested of "
            + "its trade secrets, irrespective of what has "
            + "been deposited with the U.S. Copyright Office.";

    private ArrayList<UserGroupInformation> infoList = new ArrayList<UserGroupInformation>();

    public List<UserGroupInformation> getUserGroups()
    {
        // The view reflects later additions but cannot be modified through it.
        return Collections.unmodifiableList( infoList );
    }

    public void addGroupInformation( UserGroupInformation information )
    {
        // No null or duplicate check is made.
        infoList.add( information );
    }
    
    public String toString()
    {
        StringBuilder sb = new StringBuilder( 32 );
        
        for( UserGroupInformation info : infoList )
        {
            // Entries are concatenated with no separator, so line breaks come only from each
            // entry's own toString.
            sb.append( info );
        }
        
        return sb.toString();
    }

}
