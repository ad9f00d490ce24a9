/*
 * Carries the outcome of a user validation as a single flag, set by DSSecurityManagerImpl from
 * WinSecurityProcess's answer.
 */
package com.ibm.es.nuvo.crawler.security.internal;

import com.ibm.es.nuvo.crawler.security.model.UserValidationResult;

public class UserValidationResultImpl implements UserValidationResult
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
     * Defaults to false, so a result never passed to setValid reports invalid.
     */
    private boolean validity = false;

    public boolean isValid()
    {
        return validity;
    }

    public void setValid( boolean validity )
    {
        this.validity = validity;
    }
}
