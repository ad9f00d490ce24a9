/*
 * Holds a security domain's name and a Properties bag, copying the bag on both get and set so
 * callers never share the stored instance.
 */
package com.ibm.es.nuvo.crawler.security.internal;

import com.ibm.es.nuvo.crawler.security.model.SecurityDomain;

import java.util.Properties;

public class SecurityDomainImpl implements SecurityDomain
{
    private final static String COPYRIGHT = "Exampleco Confidential OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright Exampleco 2006, 2008."
            + " All Rights Reserved."
            + "The source code for this program is "
            + "not published or otherwise divested of "
            + "its trade secrets, irrespective of what has "
            + "been deposited with the U.S. Copyright Office.";

    private Properties prop = new Properties();
    /**
     * Both fields start non-null and their setters ignore null, so neither is ever null.
     */
    private String domainName = "default";

    public Properties getDomainInformation()
    {
        // Returns a clone, so the caller's edits are not seen by this object.
        return (Properties) prop.clone();
    }

    public void setDomainInformation( Properties domainInformation )
    {
        if (null != domainInformation)
        {
            prop = (Properties) domainInformation.clone();
        }
    }

    public String getDomainName()
    {
        return domainName;
    }

    public void setDomainName( String domainName )
    {
        if (null != domainName)
        {
            this.domainName = domainName;
        }

    }

    /**
     * Since neither field can be null, both lines are always printed, each ending with the
     * platform line separator; the properties print in Hashtable's {key=value} form.
     */
    public String toString()
    {
        String retString = "";
        String newLine = System.getProperty( "line.separator" );

        if (domainName != null)
        {
            retString += "Domain name = " + domainName + newLine;
        }

        if (prop != null)
        {
            retString += "Domain properties = " + prop + newLine;
        }

        return retString;
    }
}
