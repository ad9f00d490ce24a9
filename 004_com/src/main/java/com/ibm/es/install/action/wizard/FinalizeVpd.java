/*
 * Rolls back the update level recorded in the installer's software registry (VPD) for a fixed list
 * of wizard beans. execute looks up the registry service, initializes it and creates the shared
 * SoftwareVersion. It then calls restoreEntry once per bean ID, in the listed order, and finally
 * calls finalizeRegistry. restoreEntry resolves each bean's UID, finds the matching registry
 * entries and rewrites an entry's key version when the current version compares above the target
 * or its update part is "0". The regService and softwareVer fields are assigned only in execute,
 * so restoreEntry depends on execute running first.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;

public class FinalizeVpd extends WizardAction
{
    public static final String COPYRIGHT =
        "IBM ConfidentialOCO Source Materials "
        + "WebSphere Information Integrator OmniFind Edition Version 8.2 "
        + "(Program Number:  5724-C74)"
        + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";
    /**
     * Assigned by execute from the wizard's "registryService" and null until then, so restoreEntry
     * must not run before execute has set it.
     */
    private RegistryService regService = null;
    /**
     * One instance is created in execute and reused for every matching entry; restoreEntry
     * overwrites all four of its parts before each comparison.
     */
    private SoftwareVersion softwareVer = null;
    /**
     * Passed through resolveString before use, so it may hold wizard string expressions. It
     * becomes only the update part of the target version, while major, minor and maintenance come
     * from the entry being changed.
     */
    private String restoreToVersion = "8.3.0.0";

    public void setRestoreToVersion( String inString )
    {
        restoreToVersion = inString;
    }

    public String getRestoreToVersion()
    {
        return restoreToVersion;
    }

    /**
     * Sets the update level of the VPD entries of the given bean back to restoreToVersion.
     */
    private void restoreEntry( String keyInString )
    {
        // Only ServiceException is caught here, so a registry failure for one bean is logged and
        // the next bean is still processed. Any other exception reaches execute's catch, which
        // skips the remaining beans and finalizeRegistry.
        try {
            // The argument is resolved first, so it may itself be an expression that yields the
            // bean ID.
            String beanKey =
                (String)resolveString( keyInString );
            // Builds an expression that reads the bean's key.UID property, and resolves it to the
            // UID string used as the registry search query.
            String searchQuery =
                (String)resolveString( "$P(" + beanKey + ".key.UID)"  );
            // Searching VPD for the pieces of software with searchQuery.
            SoftwareObject softwareObjs[] =
                regService.getSoftwareObjects( searchQuery );
            logEvent( this, "dbg", "Modifying beanId: " + beanKey + " UID: " + searchQuery );
            SoftwareObjectKey sok2 = null;
            // iterate through the matching software objects
            for ( int ii=0; ii < softwareObjs.length ; ii++ )
            {
                logEvent( this, "dbg", "Modifying beanId: " + beanKey + " UID: "
                          + searchQuery + " install Location of: "
                          + softwareObjs[ii].getInstallLocation() );
                // get the version of the software for comparison
                SoftwareVersion currentVer =
                    softwareObjs[ii].getKey().getVersion();
                softwareVer.setMajor( currentVer.getMajor() );
                softwareVer.setMinor( currentVer.getMinor() );
                softwareVer.setMaintenance( currentVer.getMaintenance() );
                softwareVer.setUpdate( (String)resolveString(restoreToVersion) );
                logEvent( this, "dbg", "To Key = "
                          + softwareVer.toString()
                          + "From Key = " +  currentVer.toString() );
                // restore if the current is > the version we want to backdate to
                // or if the current update level is 0
                if (    currentVer.compareTo(softwareVer) > 0
                     || currentVer.getUpdate().equals("0") )
                {
                    // A new key is built for each changed entry by copying the old key and
                    // replacing only its version, and the registry swaps the old key for it.
                    // Entries that fail the test are left as they are.
                    sok2 = new SoftwareObjectKey();
                    sok2.copyFrom( softwareObjs[ii].getKey() );
                    sok2.setVersion( softwareVer );
                    regService.updateSoftwareObjectKeyVersion(softwareObjs[ii].getKey(), sok2);
                }
            }
        }
        catch ( ServiceException sex )
        {
            // Logs the failure and returns normally, so execute carries on with the next bean.
            logEvent( this, "err",
                      "Can not use RegistryService: " + sex.toString() );
        }
    }


    /**
     * Failures are only logged. A missing service returns early without initializing the registry,
     * and any exception after initializeRegistry skips finalizeRegistry.
     */
    public void execute( WizardBeanEvent event )
    {
        logEvent( this, "msg1", "reloading the vpd with the previous level's version info" );
        try
        {
            // This lookup relies on build having declared "registryService" as required.
            regService = (RegistryService) getService ("registryService");
            if ( regService == null )
            {
                logEvent( this, "msg1", "registry service is unavailable - error");
                return;
            }
            // Must run before any search or update; it is paired with finalizeRegistry at the end.
            regService.initializeRegistry();
            // Created once here, after the service check, and shared by every restoreEntry call
            // below.
            softwareVer = new SoftwareVersion();
            // Each call searches and updates its own bean independently, in this order. Adding a
            // line here is how another bean is included in the rollback.
            restoreEntry( "OmniFind" );
            restoreEntry( "fCommon" );
            restoreEntry( "fCrawler" );
            restoreEntry( "fController" );
            restoreEntry( "fSearchServer" );
            restoreEntry( "fInfoCenter" );
            restoreEntry( "createHomeDirIfItDoesntExist" );
            restoreEntry( "cUpdateEsProfileUnix" );
            restoreEntry( "cInstallRootNonCmes" );
            restoreEntry( "sequenceRemove83extras" );
            restoreEntry( "cInstallRoot" );
            restoreEntry( "iconFiles" );
            restoreEntry( "cNodeRoot" );
            restoreEntry( "cCreateEsprofile" );
            restoreEntry( "cUpdateEsprofileAix" );
            restoreEntry( "cUpdateEsprofileLinux" );
            restoreEntry( "cUpdateEsprofileLinux1" );
            restoreEntry( "cFixNodeRootPermissions" );
            restoreEntry( "cChownNodeRoot" );
            restoreEntry( "cCloudscape" );
            restoreEntry( "bean832" );
            restoreEntry( "setupWinStartMenuStartStop" );
            restoreEntry( "cFileSetup" );
            restoreEntry( "cChangeOwnership" );
            restoreEntry( "ccRestoreCKandOKsequence" );
            restoreEntry( "ccRestoreCKandOKsequence1" );
            restoreEntry( "cEncryptUnix" );
            restoreEntry( "cEncryptWin" );
            restoreEntry( "cSetupMemoryConfigWindows" );
            restoreEntry( "cSetupMemoryConfigUnix" );
            restoreEntry( "cRemoveConfigOnUninstall" );
            restoreEntry( "cStopCloudscapeWindows" );
            restoreEntry( "cStopCloudscapeUnix" );
            restoreEntry( "cItlmLicenseFile" );
            restoreEntry( "cChangeTableSpaceOwnership" );
            restoreEntry( "cStartCloudscapeWindows" );
            restoreEntry( "cStartCloudscapeUnix" );
            restoreEntry( "cRemoveMasterConfigOnUninstall" );
            restoreEntry( "cConfigMasterWindows1" );
            restoreEntry( "cConfigMasterUnix1" );
            restoreEntry( "cConfigSingleNodeWindows" );
            restoreEntry( "cConfigMultiNodesWindows1" );
            restoreEntry( "cConfigMultiNodesWindows" );
            restoreEntry( "cConfigSingleNodesUnix" );
            restoreEntry( "cConfigMultiNodesUnix1" );
            restoreEntry( "cConfigMultiNodesUnix" );
            restoreEntry( "cUpdateHttpPort" );
            restoreEntry( "cMigrateMaxDocsFp1Unix" );
            restoreEntry( "cMigrateMaxDocsFp1Win" );
            restoreEntry( "cMigrateMaxDocsFp1" );
            restoreEntry( "cMigrateMaxDocsFp2" );
            restoreEntry( "cMigrateMaxDocsFp3" );
            restoreEntry( "cMigrateConfigTo84Windows" );
            restoreEntry( "cMigrateConfigTo84Unix" );
            restoreEntry( "cSetupWindowsStartMenu" );
            restoreEntry( "cRemoveDocsOnUninstall" );
            restoreEntry( "cRemoveInstalledAppsUninstall" );
            restoreEntry( "cRemoveWebSphereIIInformationCenterUninstall" );
            restoreEntry( "cDocumentation" );
            restoreEntry( "cEncryptWin1" );
            restoreEntry( "cEncryptUnix1" );
            restoreEntry( "cInstallInfoCenter" );
            restoreEntry( "cUpdateEsCfg" );
            restoreEntry( "bean1095" );
            restoreEntry( "bean1156" );
            restoreEntry( "cIcPluginsEnUS" );
            restoreEntry( "cIcPluginsArAA" );
            restoreEntry( "cIcPluginsCsCZ" );
            restoreEntry( "cIcPluginsDaDK" );
            restoreEntry( "cIcPluginsDeDE" );
            restoreEntry( "cIcPluginsElEL" );
            restoreEntry( "cIcPluginsEsES" );
            restoreEntry( "cIcPluginsFiFI" );
            restoreEntry( "cIcPluginsFrFR" );
            restoreEntry( "cIcPluginsHeIL" );
            restoreEntry( "cIcPluginsHuHU" );
            restoreEntry( "cIcPluginsItIT" );
            restoreEntry( "cIcPluginsJaJP" );
            restoreEntry( "cIcPluginsKoKR" );
            restoreEntry( "cIcPluginsNlNL" );
            restoreEntry( "cIcPluginsNoNO" );
            restoreEntry( "cIcPluginsPlPL" );
            restoreEntry( "cIcPluginsPtPT" );
            restoreEntry( "cIcPluginsPtBR" );
            restoreEntry( "cIcPluginsRuRU" );
            restoreEntry( "cIcPluginsSkSK" );
            restoreEntry( "cIcPluginsSlSI" );
            restoreEntry( "cIcPluginsSvSE" );
            restoreEntry( "cIcPluginstrTR" );
            restoreEntry( "cIcPluginsZhCN" );
            restoreEntry( "cIcPluginsZhTW" );
            restoreEntry( "bean2048" );
            restoreEntry( "cDeleteOldDeploymentLogs" );
            restoreEntry( "cFixLibraryPolicyWas5" );
            restoreEntry( "cFixLibraryPolicyWas1" );
            restoreEntry( "cFixLibraryPolicyWas6" );
            restoreEntry( "cStartWasNd" );
            restoreEntry( "cStartHttpServer" );
            restoreEntry( "cDeployEarFilesWindows2" );
            restoreEntry( "cDeployEarFilesWindows1" );
            restoreEntry( "cDeployEarFilesWindows" );
            restoreEntry( "cDeployEarFilesUnix2" );
            restoreEntry( "cDeployEarFilesUnix1" );
            restoreEntry( "cDeployEarFilesUnix" );
            restoreEntry( "cUpdateHttpPortInWar" );
            restoreEntry( "cUpdateProperties" );
            restoreEntry( "setupWinStartMenuSS" );
            restoreEntry( "bean1244" );
            restoreEntry( "bean29" );
            restoreEntry( "cGetUserHomeDir" );
            restoreEntry( "cConfigMasterWindows" );
            restoreEntry( "cConfigMasterUnix" );
            restoreEntry( "cConfigCmesWindows" );
            restoreEntry( "cConfigCmesUnix" );
            restoreEntry( "cFinalizePercentComplete" );

            // Reached only when every restoreEntry call above returned normally.
            logEvent( this, "msg1", "original vpd file name is "
                      + regService.getVpdFileName() );
            // Closes the registry session opened by initializeRegistry; it is skipped when
            // anything above throws.
            regService.finalizeRegistry();
        }
        catch ( Exception ex )
        {
            logEvent( this, "msg1", ex.getMessage() );
            logEvent( this, "msg1",
                      getBeanId() + ": Failed to reload the vpd" );
        }
    }

    /**
     * Declares "registryService" as required so the getService lookup in execute can find it.
     */
    public void build(WizardBuilderSupport support)
    {
        super.build(support);
        // Put the RegistryService interface into requirement
        support.putRequiredService("registryService");
    }
}
