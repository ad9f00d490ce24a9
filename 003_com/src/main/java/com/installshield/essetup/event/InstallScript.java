package com.installshield.essetup.event;

import com.installshield.event.product.ComponentReplaceContext;
import com.installshield.event.wizard.WizardActionContext;

/**
The class <code>InstallScript</code> defines the event handlers 
associated with the objects used in the installation.
**/

public class InstallScript
{
    
    public static final String COPYRIGHT = "" +
        "Examplesoft ConfidentialOCO Source Materials DB2 Information " +
        "Integrator OmniFind Edition Version 8.2 (Program Number: " +
        " 5724-C74)(c ) Copyright Examplesoft Inc. 2003, 2004, 2005.  " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

    /**
     * Each onExecuting handler returns early when defaults.isSilent resolves to "true", compared
     * without regard to case. Any other value falls through to the end of the method. The resolved
     * string is dereferenced directly, so it must not be null.
     */
    public void onExecutingsetWasSecurityInformation( WizardActionContext context )
    {
        // The default definition checks if the wizard is running in Silent
        // mode.
        if ( context.resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) ) 
            return;	
    }

    /**
     * Same case-insensitive silent-mode check as the security information handler.
     */
    public void onExecutingsetDb2InstallDirWindows( WizardActionContext context )
    {
        // The default definition checks if the wizard is running in Silent
        // mode.
        if ( context.resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) ) 
            return;	
    }

    /**
     * Same silent-mode check, here for an existing security setup.
     */
    public void onExecutingsetWasSecurityInformationExisting( WizardActionContext context )
    {
        // The default definition checks if the wizard is running in Silent
        // mode.
        if ( context.resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) ) 
            return;	
    }

    /**
     * The three Db2 instance handlers for Linux, AIX and client repeat this check unchanged.
     */
    public void onExecutingsetDb2InstanceLinux( WizardActionContext context )
    {
        // The default definition checks if the wizard is running in Silent
        // mode.
        if ( context.resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) ) 
            return;	
    }

    public void onExecutingsetDb2InstanceAix( WizardActionContext context )
    {
        // The default definition checks if the wizard is running in Silent
        // mode.
        if ( context.resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) ) 
            return;	
    }

    public void onExecutingsetDb2InstanceClient( WizardActionContext context )
    {
        // The default definition checks if the wizard is running in Silent
        // mode.
        if ( context.resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) ) 
            return;	
    }

    /**
     * The crawler and controller database handlers use the same check.
     */
    public void onExecutingsetDbInformationCrawler( WizardActionContext context )
    {
        // The default definition checks if the wizard is running in Silent
        // mode.
        if ( context.resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) ) 
            return;	
    }

    /**
     * Same silent-mode check; a value such as "TRUE" also returns early.
     */
    public void onExecutingsetDb2InstanceGroupCrawler( WizardActionContext context )
    {
        // The default definition checks if the wizard is running in Silent
        // mode.
        if ( context.resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) ) 
            return;	
    }

    /**
     * Same silent-mode check as the crawler database handler.
     */
    public void onExecutingsetDbInformationController( WizardActionContext context )
    {
        // The default definition checks if the wizard is running in Silent
        // mode.
        if ( context.resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) ) 
            return;	
    }

    // Component replace hooks; no replacement is performed.
    public void onReplacingcInstallRoot( ComponentReplaceContext context ) 
    {
    }

    public void onReplacingcInstallRootNonCmes( ComponentReplaceContext context ) 
    {
    }

    
}
