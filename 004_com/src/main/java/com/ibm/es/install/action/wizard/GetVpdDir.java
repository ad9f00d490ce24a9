/*
 * Computes the directory holding the installer's VPD registry file and the file's full path for
 * the running platform, storing them in the vpdDir and vpdName properties. execute initializes the
 * registry service, reads the file name from the wizard value "wizard.vpdlocation", picks a base
 * directory by operating system, logs both results and finalizes the registry.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class GetVpdDir extends WizardAction
{

    public static final String COPYRIGHT =
        "IBM ConfidentialOCO Source Materials "
        + "WebSphere Information Integrator OmniFind Edition Version 8.2 "
        + "(Program Number:  5724-C74)"
        + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";
    private RegistryService _regService = null;
    /**
     * Both start as "". They keep their prior values on a platform that none of the four branches
     * matches, and when execute fails before assigning them.
     */
    private String vpdDir = "";
    private String vpdName = "";

    public void setVpdName( String arg )
    {
        vpdName = arg;
    }

    public String getVpdName()
    {
        return vpdName;
    }

    public void setVpdDir( String arg )
    {
        vpdDir = arg;
    }

    public String getVpdDir()
    {
        return vpdDir;
    }


    /**
     * Determines the VPD base directory and VPD file name for the current platform.
     */
    public void execute( WizardBeanEvent event )
    {
        try
        {
            _regService = (RegistryService) getService ("registryService");
            // Without the service, nothing is assigned and the registry is not initialized.
            if ( _regService == null )
            {
                logEvent( this, "msg1", "registry service is unavailable - error");
                return;
            }
            _regService.initializeRegistry();
            // Only the file-name part comes from this value. In each branch, vpdName is built from
            // the same base as vpdDir with "/" and this value appended.
            String vpdPath = (String)getServices().getValue("wizard.vpdlocation");
            if ( Utils.isWindows()) {
                // On Windows the base is given as a wizard expression under the install directory
                // and resolved by resolveString, unlike the fixed paths used in the other
                // branches.
                vpdDir = (String)resolveString("$N($D(install)/Common Files/InstallShield/Universal)" );
                vpdName = (String)resolveString("$N($D(install)/Common Files/InstallShield/Universal/"+vpdPath+")" );
            }
            else if (Utils.isAix()) {
                vpdDir = "/usr/lib/objrepos/InstallShield/Universal";
                vpdName = "/usr/lib/objrepos/InstallShield/Universal/"+vpdPath;
            }
            else if (Utils.isLinux()) {
                // Linux and Solaris use the same fixed base directory.
                vpdDir = "/root/InstallShield/Universal";
                vpdName = "/root/InstallShield/Universal/"+vpdPath;
                                        
            }
            else if (Utils.isSolaris()) {
                vpdDir = "/root/InstallShield/Universal";
                vpdName = "/root/InstallShield/Universal/"+vpdPath;
                                        
            }

            logEvent( this, "msg1", "original vpd base dir is "
                      + vpdDir+ " this vpd is " + vpdName );
            // Reached only when nothing above threw. Any exception skips this call and is logged
            // together with the bean ID.
            _regService.finalizeRegistry();
        }
        catch ( Exception ex )
        {
            logEvent( this, "msg1", ex.getMessage() );
            logEvent( this, "msg1",
                      getBeanId() + ": Failed to reload the vpd" );
        }
    }

    public void build(WizardBuilderSupport support)
    {
        super.build(support);
        // Put the RegistryService interface into requirement
        support.putRequiredService("registryService");
    }
}
