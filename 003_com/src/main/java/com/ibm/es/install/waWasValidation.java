/*
 * Checks a machine for an installed application server (WAS), its network deployment manager (WAS
 * ND), web server plug-ins and an IHS web server, fills in defaults for whatever the wizard left
 * empty, and publishes the outcome as installer variables. execute is the entry point: it resolves
 * placeholder strings in the preset fields, fetches the file and registry services, then calls a
 * set...Def method for each field that is empty or, for a directory, not an existing directory.
 * Each directory lookup tries the Windows registry first, then the legacy vpd registry through
 * loadVpdRegistryPath, then a fixed per-platform path. The call order matters: the services must
 * be fetched before any lookup runs, and the app server directory must be settled before version
 * and edition read files under it. setWasVersionDef also sets the detection flags and the WAS_6
 * variable, which the plug-in and IHS install decisions at the end of execute depend on.
 */
package com.ibm.es.install;

import com.installshield.product.LegacySoftwareObject;
import com.installshield.product.service.legacyregistry.LegacyRegistryService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.Log;
import com.installshield.wizard.AsynchronousWizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Runs as an asynchronous wizard action. execute does the detection, and build declares the
 * services that execute and loadVpdRegistryPath later fetch by name.
 */
public class waWasValidation extends AsynchronousWizardAction
{

    /**
      * @doc: waWasValidation
      * @describe:
      *
      * waWasValidation detects the prereq installations
      *     	WAS, WAS ND, WAS plugin and IHS directories
      *     	node name
      *     	version
      *     	security
      */

    public static final String COPYRIGHT = "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Version 5.1.0 is one of the two baselines setWasVersionDef compares against, field by field.
     * A detected version equal to a baseline counts as current, and one with a higher maintenance
     * level counts as current and newer.
     */
    private int wasMinMajorVersionV5 = 5;
    private int wasMinMinorVersionV5 = 1;
    private int wasMinMaintVersionV5 = 0;

    /**
     * The 6.0.0 baseline, with the same rules as the 5.1.0 one.
     */
    private int wasMinMajorVersionV6 = 6;
    private int wasMinMinorVersionV6 = 0;
    private int wasMinMaintVersionV6 = 0;

    /**
     * Keys passed to loadVpdRegistryPath to look up install locations in the legacy vpd registry.
     */
    private String vpd_ihs6_base = "IHS6.base";
    private String vpd_was6_base = "WSBAA60";
    private String vpd_was6_plugins = "WSPAA60";

    /**
     * setIhsDirDef and setWasAppServerDirDef look up these older-release keys before the 6.x keys.
     * If both releases are registered, the older one's location is taken.
     */
    private String vpd_ihs1_3_28_base = "IHS.base";
    private String vpd_was5_1_base = "WSBAA51";

    /**
     * The base keys end with a backslash so that a subkey name returned by getSubkeyNames can be
     * appended directly to form a full key path.
     */
    private String winreg_ihs_base_key = "SOFTWARE\\IBM\\HTTP Server\\";
    private String winreg_ihs1_3_28_key = "1.3.28";
    private String winreg_ihs6_key = "6.0";
    private String winreg_was_base_key = "SOFTWARE\\IBM\\WebSphere Application Server\\";
    private String winreg_wasnd_base_key = "SOFTWARE\\IBM\\WebSphere Network Deployment\\";
    private String winreg_was5_1_key = "5.1.0.0";
    private String winreg_was6_key = "6.0.0.0";
    private String winreg_was_plugins_base_key = "SOFTWARE\\IBM\\Web server Plug-ins for IBM WebSphere Application Server\\";
    private String winreg_was6_plugins_key = "6.0.0.0";

    /**
     * These stay null until execute fetches them. Only one of the two registry services is
     * fetched, depending on the platform, so the Windows-only branches are the only code that may
     * use win32RegService.
     */
    private Win32RegistryService win32RegService = null;
    private RegistryService regService = null;
    private LegacyRegistryService legacyRegService = null;
    /**
     * Assigned in execute before any directory lookup. Every set...Def method that checks
     * directories dereferences it, so calling them before execute has run would fail.
     */
    private FileService fService;

    final String fs = File.separator;

    /**
     * Paths relative to the app server directory. isWasSecurityEnabled picks the 6.0 path when
     * versionMajor is exactly "6" and the 5.1 path otherwise.
     */
    String wasSasServerFile51 = "properties" + fs + "sas.server.props";
    String wasSasServerFile60 = "profiles" + fs + "default" + fs + "properties" + fs + "sas.tools.properties";

    /**
     * These start empty, and execute treats an empty value as unset and fills it. A value the
     * wizard supplies may contain placeholders; execute resolves those for the three directories
     * before checking them.
     */
    protected String ihsDir = "";
    protected String wasPluginDir = "";
    protected String wasAppServerDir = "";
    protected String wasAdminPort = "";
    protected String wasUserName = "";
    protected String wasPassword = "";
    protected String wasEdition = "";
    protected String wasVersion = "";
    protected String wasServiceName = "";
    protected String wasFixPlatform = "";
    protected String wasNodeName = "";

    /**
     * Filled by setWasNdInstallDirDef when execute finds it empty. anyWasNdDetected is reset and
     * set only inside that method.
     */
    protected String wasNdInstallDir = "";
    protected boolean anyWasNdDetected = false;

    protected String displayMessage = "";
    /**
     * The four detection flags stay false until setWasVersionDef classifies a parsed version. If a
     * version was preset, so that method never runs, they all stay false.
     */
    protected boolean previousWasDetected = false;
    protected boolean currentWasDetected = false;
    protected boolean anyWasDetected = false;
    protected boolean newerWasDetected = false;

    /**
     * Version parts default to "0" so that Integer.parseInt in setWasVersionDef succeeds for any
     * part that was not parsed out of the version string.
     */
    protected String release = "";
    protected String versionMajor = "0";
    protected String versionMinor = "0";
    protected String versionMaintenance = "0";
    protected String versionUpdate = "0";

    /**
     * This is static, so setUseValidation on any instance changes the value seen by every
     * instance.
     */
    public static boolean useValidation = true;
    
    protected String wasRequiredSpace = "";
    protected String ihsRequiredSpace = "";
    protected String tempWasfpRequiredSpace = "";

    
    /**
     * Simple Bean get/set methods
     */
    
    public void setWasRequiredSpace (String space)
    {
    	wasRequiredSpace = space;
    }
    public String getWasRequiredSpace ()
    {
    	return wasRequiredSpace;
    }
    
    public void setIhsRequiredSpace (String space)
    {
    	ihsRequiredSpace = space;
    }
    public String getIhsRequiredSpace ()
    {
    	return ihsRequiredSpace;
    }
    
    public void setTempWasfpRequiredSpace (String space)
    {
    	tempWasfpRequiredSpace = space;
    }
    public String getTempWasfpRequiredSpace ()
    {
    	return tempWasfpRequiredSpace;
    }
    
    public void setDisplayMessage(String message)
    {
        this.displayMessage = message;
    }

    public String getDisplayMessage()
    {
        return displayMessage;
    }

    /**
     * Set by the version classification in setWasVersionDef. It is true only for versions below
     * the 5.1.0 baseline.
     */
    public boolean getPreviousWasDetected()
    {
        return previousWasDetected;
    }

    public void setPreviousWasDetected(boolean previousWasDetected)
    {
        this.previousWasDetected = previousWasDetected;

    }
    /**
     * True when the version matches a baseline or is above a baseline only at the maintenance
     * level.
     */
    public boolean getCurrentWasDetected()
    {
        return currentWasDetected;
    }

    public void setCurrentWasDetected(boolean currentWasDetected)
    {
        this.currentWasDetected = currentWasDetected;
    }

    /**
     * True for every classified branch except the final fallback. execute reads this field
     * directly to decide whether the media install is needed.
     */
    public boolean getAnyWasDetected()
    {
        return anyWasDetected;

    }
    public void setAnyWasDetected(boolean anyWasDetected)
    {

        this.anyWasDetected = anyWasDetected;
    }

    public boolean getNewerWasDetected()
    {
        return newerWasDetected;

    }
    public void setNewerWasDetected(boolean newerWasDetected)
    {
        this.newerWasDetected = newerWasDetected;
    }

    public void setRelease(String release)
    {
        this.release = release;

    }
    public String getRelease()
    {
        return release;
    }

    public void setVersionMajor(String versionMajor)
    {
        this.versionMajor = versionMajor;

    }
    public String getVersionMajor()
    {
        return versionMajor;
    }

    public void setVersionMinor(String versionMinor)
    {
        this.versionMinor = versionMinor;

    }
    public String getVersionMinor()
    {
        return versionMinor;
    }

    public void setVersionMaintenance(String versionMaintenance)
    {
        this.versionMaintenance = versionMaintenance;
    }
    public String getVersionMaintenance()
    {
        return versionMaintenance;
    }

    public void setVersionUpdate(String versionUpdate)
    {
        this.versionUpdate = versionUpdate;

    }
    public String getVersionUpdate()
    {
        return versionUpdate;
    }

    /**
     * Reads the shared static flag, not per-instance state.
     */
    public boolean getUseValidation(){
    	return useValidation;
    }
    
    public void setUseValidation(boolean UseValidation){
    	useValidation = UseValidation;
    }

    /**
     *
     * WAS plugin section
     */
    public String getWasPluginDir()
    {
        return wasPluginDir;
    }

    /**
     * The value may hold unresolved placeholders. execute resolves it before checking whether it
     * is a directory.
     */
    public void setWasPluginDir(String Directory)
    {
        this.wasPluginDir = Directory;
    }

    /**
     * On Windows, every subkey under the plug-in base key is visited and installLocation is read
     * from each one that exists, so the last subkey in the returned order wins. The method returns
     * right after that loop even if the value is empty, so the vpd and default fallbacks run only
     * when the registry calls throw, for example when the base key is absent, or on other
     * platforms.
     */
    protected void setWasPluginDirDef()
    {

        String defWasPluginDir = null;
        if (Utils.isWindows())
        {
            try
            {
                String [] returnStr = win32RegService.getSubkeyNames(4, winreg_was_plugins_base_key);
                // If getSubkeyNames returns null, the length access here throws and control moves
                // to the fallback lookups below.
                logEvent(this, Log.MSG1, "Number of Was Plugin instances defined in Windows registry is " + returnStr.length);
                for (int i = 0; i < returnStr.length; i++){
                    logEvent(this, Log.MSG1, "key found: " + returnStr[i]);
                    if (win32RegService.keyExists(4, winreg_was_plugins_base_key + returnStr[i]))
                        wasPluginDir = win32RegService.getStringValue(4, winreg_was_plugins_base_key + returnStr[i], "installLocation", false);
                    logEvent(this, Log.MSG1, "wasPluginDir set as to: "+wasPluginDir);
                }
                // Skips the vpd and default fallbacks whenever the registry walk completed without
                // an exception.
                return;

            }
                catch (Exception e)
                {
                        logEvent(this, Log.DBG, "Exception, WAS Plugin key not found: " + e.getMessage());
                }

        }
        try
        {
            // The value is considered unusable when it is null, blank, or not an existing
            // directory. Only then is the vpd registry consulted.
            if (wasPluginDir == null || wasPluginDir.trim().length() == 0 || !fService.isDirectory(wasPluginDir)) {
				// This may yield null when the key is not registered or the lookup fails. The next
				// check treats null the same as a missing directory.
				wasPluginDir = loadVpdRegistryPath (vpd_was6_plugins);
				if (wasPluginDir != null)logEvent(this, Log.DBG, "Was Plugin dir from the vpd = " + wasPluginDir);
			}

			if (wasPluginDir == null || wasPluginDir.trim().length() == 0 || !fService.isDirectory(wasPluginDir)) {
				if (Utils.isWindows())
				{
					// The $W(...) and $J(...) placeholders are expanded by resolveString into the
					// wizard's program directory default and the file separator.
					defWasPluginDir = "$W(defaults.programDir)$J(file.separator)IBM$J(file.separator)WebSphere$J(file.separator)Plugins";
					wasPluginDir = resolveString(defWasPluginDir);

				} else if (Utils.isAix()) {

					// The AIX and other Unix defaults are assigned without checking that they
					// exist.
					wasPluginDir = "/usr/IBM/WebSphere/Plugins";
				}
				else {

					wasPluginDir = "/opt/IBM/WebSphere/Plugins";
				}
				logEvent(this, Log.DBG, "Was Plugin dir = " +wasPluginDir);
			}

		}
		catch (Exception e)
		{
            logEvent(this, Log.ERROR, e.getMessage());
        }

    }

    /**
     *
     * IHS section
     */
    public String getIhsDir()
    {
        return ihsDir;
    }

    public void setIhsDir(String Directory)
    {
        this.ihsDir = Directory;
    }

    protected void setIhsDirDef()
    {

        // Follows the same three-stage lookup as the plug-in directory, but reads the value named
        // installPath(1) from each IHS subkey.
        String defIhsDir = null;
        if (Utils.isWindows())
        {
            try
            {
                String [] returnStr = win32RegService.getSubkeyNames(4, winreg_ihs_base_key);
                logEvent(this, Log.MSG1, "Number of IHS instances defined in Windows registry is "+returnStr.length);
                for (int i = 0; i < returnStr.length; i++){
                    logEvent(this, Log.MSG1, "key found: " + returnStr[i]);
                    if (win32RegService.keyExists(4, winreg_ihs_base_key + returnStr[i]))
                        ihsDir = win32RegService.getStringValue(4, winreg_ihs_base_key + returnStr[i], "installPath(1)", false);
                }
    			logEvent(this, Log.MSG1, "ihsDir set as to: "+ihsDir);
                // As with the plug-ins, a completed registry walk ends the method here, whatever
                // ihsDir now holds.
                return;

            }
                catch (Exception e)
                {
                        logEvent(this, Log.DBG, "Exception, IHS key not found: " + e.getMessage());
                }

        }
        	try
		{
			if (ihsDir == null || ihsDir.trim().length() == 0 || !fService.isDirectory(ihsDir)){
				// The older IHS key is tried first. The 6.x key is asked only when the first
				// lookup returned null, not when it returned a non-directory.
				ihsDir = loadVpdRegistryPath (vpd_ihs1_3_28_base);
				if (ihsDir == null) {
					ihsDir = loadVpdRegistryPath (vpd_ihs6_base);
				}
				if (ihsDir != null)
					logEvent(this, Log.DBG, "Ihs dir from the vpd = " + ihsDir);
			}
			if (ihsDir == null || ihsDir.trim().length() == 0 || !fService.isDirectory(ihsDir)){

				if (Utils.isWindows()){
					defIhsDir = "$W(defaults.programDir)$J(file.separator)IBM HTTP Server";
					ihsDir = resolveString(defIhsDir);
				}
				else if (Utils.isAix()) {
					// AIX prefers /usr/IBMHttpServer when that directory exists. Otherwise it
					// falls back to /usr/IBMIHS without checking it.
					if (fService.isDirectory("/usr/IBMHttpServer"))
						ihsDir = "/usr/IBMHttpServer";
					else
						ihsDir = "/usr/IBMIHS";
				}
				else {
					// Same preference on other Unix systems, under /opt.
					if (fService.isDirectory("/opt/IBMHttpServer"))
						ihsDir = "/opt/IBMHttpServer";
					else
						ihsDir = "/opt/IBMIHS";
				}
				logEvent(this, Log.DBG, "Ihs dir = " +ihsDir);
			}
		}
        catch (Exception e)
        {
            logEvent(this, Log.ERROR, e.getMessage());
        }

    }

    /**
     *
     * WAS Application server section
     */
    public String getWasAppServerDir()
    {
        return wasAppServerDir;
    }

    public void setWasAppServerDir(String Directory)
    {
        this.wasAppServerDir = Directory;
    }

    /**
    * Set default  wasAppServerDir directory.
    * First access windows registry to find it,
    * if failed - take from the vpd registry or a default WebSphere directory
    */

    protected void setWasAppServerDirDef()
    {

        // returnStr is declared outside the try, but it is used only inside it.
        String defWasAppServerDir = null;
        String [] returnStr = null;

        if (Utils.isWindows())
        {
            try
            {
                // Each existing subkey's InstallLocation overwrites wasAppServerDir, so with
                // several registered versions the last subkey returned decides the directory.
                returnStr = win32RegService.getSubkeyNames(4, winreg_was_base_key);
				logEvent(this, Log.MSG1, "Number of WAS instances defined in Windows registry is "+returnStr.length);
                for (int i = 0; i < returnStr.length; i++){
					logEvent(this, Log.MSG1, "key found: " + returnStr[i]);
                        if (win32RegService.keyExists(4, winreg_was_base_key + returnStr[i]))
                            wasAppServerDir = win32RegService.getStringValue(4, winreg_was_base_key + returnStr[i], "InstallLocation", false);
                    }
    			logEvent(this, Log.MSG1, "wasAppServerDir set as to: "+wasAppServerDir);
                // A completed registry walk ends detection here, even when no subkey supplied a
                // value.
                return;

            }
                catch (Exception e)
                {
                        logEvent(this, Log.DBG, "Exception, WAS key not found: " + e.getMessage());
                }

        }

		try
		{
			if (wasAppServerDir == null || wasAppServerDir.trim().length() == 0 || !fService.isDirectory(wasAppServerDir)){
				// The 5.1 vpd key is asked first. The 6.0 key is asked only if that returned null.
				wasAppServerDir = loadVpdRegistryPath (vpd_was5_1_base);
				if (wasAppServerDir == null) {
					wasAppServerDir = loadVpdRegistryPath (vpd_was6_base);
				}
				if (wasAppServerDir != null) 
					logEvent(this, Log.DBG, "Was dir from the vpd = " + wasAppServerDir);
			}

	    	if (wasAppServerDir == null || wasAppServerDir.trim().length() == 0 || !fService.isDirectory(wasAppServerDir)){

				if (Utils.isWindows()){
					defWasAppServerDir = "$W(defaults.programDir)$J(file.separator)IBM$J(file.separator)WebSphere$J(file.separator)AppServer";
					wasAppServerDir = resolveString(defWasAppServerDir);
				}
				else if (Utils.isAix()) {
					// Same existence-based preference between the two AIX layouts as for IHS.
					if (fService.isDirectory("/usr/WebSphere/AppServer"))
						wasAppServerDir = "/usr/WebSphere/AppServer";
					else
						wasAppServerDir = "/usr/IBM/WebSphere/AppServer";
				}
				else {
					if (fService.isDirectory("/opt/WebSphere/AppServer"))
						wasAppServerDir = "/opt/WebSphere/AppServer";
					else
						wasAppServerDir = "/opt/IBM/WebSphere/AppServer";
				}
				logEvent(this, Log.DBG, "Was dir = " +wasAppServerDir);
			}
        }
        catch (Exception e)
        {
            logEvent(this, Log.ERROR, e.getMessage());
        }

    }

    /**
     *
     * WAS Network Deployment section
     */
    public String getWasNdInstallDir()
    {
        return wasNdInstallDir;
    }

    public void setWasNdInstallDir(String Directory)
    {
        this.wasNdInstallDir = Directory;
    }
    public boolean getAnyWasNdDetected()
    {
        return anyWasNdDetected;
    }

    public void setAnyWasNdDetected(boolean anyWasNdDetected)
    {
        this.anyWasNdDetected = anyWasNdDetected ;
    }

    /**
     * Unlike the other directory lookups, this one also decides anyWasNdDetected and, outside the
     * Windows registry path, writes the WASND_INSTALL and WASND_INSTALL_DIR variables.
     */
    protected void setWasNdInstallDirDef()
    {

        String defWasNdInstallDir = null;
        String [] returnStr = null;

        // Resolves any placeholder first, so the later isDirectory check tests a real path.
        wasNdInstallDir = resolveString(wasNdInstallDir);

        if (Utils.isWindows())
        {
            try
            {
                // The base key's existence is checked before listing it. When it is absent, ND is
                // recorded as not installed, the directory is cleared, and the method returns
                // without trying vpd or defaults.
                if (win32RegService.keyExists(4, winreg_wasnd_base_key)) {
                    returnStr = win32RegService.getSubkeyNames(4, winreg_wasnd_base_key);
				    logEvent(this, Log.MSG1, "Number of WASND instances defined in Windows registry is "+returnStr.length);
                    // Reset before the loop so that only an existing version subkey turns
                    // detection on. An empty subkey list leaves it false while still reaching the
                    // return below.
                    setAnyWasNdDetected(false);
                    for (int i = 0; i < returnStr.length; i++){
					    logEvent(this, Log.MSG1, "key found: " + returnStr[i]);
                            if (win32RegService.keyExists(4, winreg_wasnd_base_key + returnStr[i])) {
                                wasNdInstallDir = win32RegService.getStringValue(4, winreg_wasnd_base_key + returnStr[i], "InstallLocation", false);
                                setAnyWasNdDetected(true);
                            }
                        }
                        logEvent(this, Log.MSG1, "wasNdInstallDir set as to: "+wasNdInstallDir);

                } else {
    				logEvent(this, Log.MSG1, "wasNd is not installed ");
                    setAnyWasNdDetected(false);
                    wasNdInstallDir = "";
                }
                // On Windows this return also skips the WASND_INSTALL variables at the end of the
                // method; they are written only when the registry calls throw or on other
                // platforms.
                return;

            }
                catch (Exception e)
                {
                        logEvent(this, Log.DBG, "Exception, WAS ND key not found: " + e.getMessage());
                }

        }

		try
		{
			if (wasNdInstallDir == null || wasNdInstallDir.trim().length() == 0 || !fService.isDirectory(wasNdInstallDir)){
				// Only one vpd key is consulted for the deployment manager.
				wasNdInstallDir = loadVpdRegistryPath ("WSNAA51");
				if (wasNdInstallDir != null)
					logEvent(this, Log.DBG, "Wasnd dir from the vpd = " + wasNdInstallDir);
			}

	    	if (wasNdInstallDir == null || wasNdInstallDir.trim().length() == 0 || !fService.isDirectory(wasNdInstallDir)){
				if (Utils.isWindows()){
					defWasNdInstallDir = "$W(defaults.programDir)$J(file.separator)WebSphere$J(file.separator)DeploymentManager";
					wasNdInstallDir = resolveString(defWasNdInstallDir);

				}
				else if (Utils.isAix()) {
					if (fService.isDirectory("/usr/WebSphere/DeploymentManager"))
						wasNdInstallDir = "/usr/WebSphere/DeploymentManager";
					else
						wasNdInstallDir = "/usr/IBM/WebSphere/DeploymentManager";
				}
				else {
					if (fService.isDirectory("/opt/WebSphere/DeploymentManager"))
						wasNdInstallDir = "/opt/WebSphere/DeploymentManager";
					else
						wasNdInstallDir = "/opt/IBM/WebSphere/DeploymentManager";
				}
				logEvent(this, Log.DBG, "Wasnd dir = " +wasNdInstallDir);
			}
            // A directory alone does not count as ND. Its bin subdirectory must exist after
            // resolveString expands the $N(...) wrapper, for example
            // /opt/IBM/WebSphere/DeploymentManager/bin. This path can set anyWasNdDetected to
            // true, but it never clears it.
            if (wasNdInstallDir != null && wasNdInstallDir.trim().length() > 0 && fService.isDirectory(resolveString("$N("+wasNdInstallDir + "/bin)"))) {
                setAnyWasNdDetected(true) ;
                getServices().getISDatabase().setVariableValue("WASND_INSTALL_DIR", getWasNdInstallDir());
                getServices().getISDatabase().setVariableValue("WASND_INSTALL", "true");
            }
            else {
                getServices().getISDatabase().setVariableValue("WASND_INSTALL", "false");
            }
        }
        catch (Exception e)
        {
            logEvent(this, Log.ERROR, e.getMessage());
        }

    }

     /**
     *
     *  Platform section
     * @return platform for fixpack
     */
    public String getWasFixPlatform()
    {
        return wasFixPlatform;
    }

    public void setWasFixPlatform(String WasFixPlatform)
    {
        this.wasFixPlatform = WasFixPlatform;
    }

    /**
     * Maps the current platform to the platform token stored in wasFixPlatform. The branches are
     * tested in order: Windows, AIX, Solaris, then Linux.
     */
    protected void setWasFixPlatformDef()
    {

        if (Utils.isWindows())
        {
            setWasFixPlatform("win");
        }
        else if (Utils.isAix())
        {
            setWasFixPlatform("aix");
        }

        else if (Utils.isSolaris()) {
            setWasFixPlatform("solaris");
        }
        else if (Utils.isLinux()) {
            // The S390 check comes before the default so that Linux on S390 gets its own token.
            // Every other Linux gets linuxi386.
            if (Utils.isLinuxS390())
               setWasFixPlatform("linux390");
             else
               setWasFixPlatform("linuxi386");
        }
        else {
                // An unknown platform stores this message text as the platform value, which
                // logResults then prints.
                setWasFixPlatform("Unexpected error: cannot find platform in setWasFixPlatformDef");
        }
    }


     /**
     *
     *  Admin port section
     */
    public String getWasAdminPort()
    {
        return wasAdminPort;
    }

    public void setWasAdminPort(String WasAdminPort)
    {
        this.wasAdminPort = WasAdminPort;
    }

    /**
     * Despite its name, this assigns rather than returns: the port always becomes "7000". execute
     * calls it only when no port was preset. isWasServerActive treats a port of "-1" as "omit the
     * port".
     */
    public void getWasAdminPortDef()
    {

        try {
            wasAdminPort = "7000";
        }
        catch (Exception e) {
            logEvent(this, Log.ERROR, e.getMessage());
        }
    }

     /**
     *
     * Node name section
     */
    public String getWasNodeName()
    {
        return wasNodeName;
    }

    public void setWasNodeName(String wasNodeName)
    {
        this.wasNodeName = wasNodeName;
    }

    /**
     * Uses the local host name up to its first dot; for example, build7.lab.local gives build7.
     * The indexOf > 0 test keeps a name that starts with a dot whole. Any failure, such as the
     * host name not resolving, falls back to localhost.
     */
    protected void setWasNodeNameDef()
    {

        try
        {

            String hostNameStr =InetAddress.getLocalHost().getHostName();
            wasNodeName = hostNameStr;
            if (hostNameStr.indexOf('.',0) > 0 )
                wasNodeName = hostNameStr.substring(0,hostNameStr.indexOf('.',0));

        }
        catch (Exception e)
        {
            logEvent(this, Log.DBG, e.getMessage());
            wasNodeName = "localhost";
        }

    }
    /**
     *
     * Edition section
     */

    public String getWasEdition()
    {
        return wasEdition;
    }

    public void setWasEdition(String wasEdition)
    {
        this.wasEdition = wasEdition;
    }

    /**
     * Reads properties/version/platform.websphere under the app server directory and joins its
     * lines before searching for the name attribute. wasEdition is finally set from defWasEdition,
     * lowercased.
     */
    protected void setWasEditionDef()
    {

        String defWasEdition = "";
        String fullStr = null;

        int ird = -1;

        // Resolves the field in place so that callers after this method also see the expanded
        // path.
        wasAppServerDir = resolveString(wasAppServerDir);
        String fsDir = getWasAppServerDir();
        if (fsDir != null)
        {
                // Appends the separator only when it is missing, so the directory can be either
                // form.
                if (!fsDir.endsWith(fs)) { // For Concatenation of the file name, we expect a '/' at the end of path spec
					fsDir = fsDir + fs;
                }
                String platformFile = fsDir + "properties" + fs + "version" + fs + "platform.websphere";
                try
                {
                    String[] returnStr = fService.readAsciiFile(platformFile);
                    int i;
                    for (i = 0; i < returnStr.length; i++)
                            fullStr  = (fullStr + returnStr[i]);
                    logEvent(this, Log.MSG1, "platform.websphere " + fullStr);
                    // The offset ird+16 skips the 16 characters of "<websphere name=". If either
                    // marker is missing, substring throws, and the exception is caught and logged
                    // below.
                    ird = fullStr.indexOf("<websphere name=");
                    int end = fullStr.indexOf("/>");
                    // the parsed name is not kept, the edition stays empty
                    fullStr.substring(ird+16,end).trim();
                } catch (Exception e)
                {
                        logEvent(this, Log.DBG, "Exception " + e.getMessage());
                }
 		}
        wasEdition = defWasEdition.toLowerCase() ;
    }

     /**
     *
     * Version section
     */

    public String getWasVersion()
    {
        return wasVersion;
    }

    public void setWasVersion(String wasVersion)
    {
        this.wasVersion = wasVersion;
    }

    /**
     * Parses the installed app server version from a product file, splits it into major, minor and
     * maintenance, classifies it against the two baselines into the four detection flags, and
     * publishes WAS_6, WAS_INSTALL, WAS_USE and related variables. Because it reads files under
     * wasAppServerDir, it must run after that directory is settled.
     */
    protected void setWasVersionDef()
    {

        String defWasVersion = null;

        String fullStr = null;

        wasAppServerDir = resolveString(wasAppServerDir);
        String fsDir = getWasAppServerDir();
        String fileBASE;

        if (!fsDir.endsWith(fs)) { // For Concatenation of the file name, we expect a '/' at the end of path spec
			fsDir = fsDir + fs;
        }

        // BASE.product is tried first. WAS.product is used only when BASE.product does not exist.
        fileBASE = fsDir + "properties" + fs + "version" + fs + "BASE.product";

        File fBase = new File(fileBASE);

        if (!fBase.exists()) {
            fileBASE = fsDir + "properties" + fs + "version" + fs + "WAS.product";
            fBase = new File(fileBASE);

        }

		// When neither product file exists, nothing is parsed and no variables or flags are
		// written.
		if (fBase.exists()) {
         try
            {

                logEvent(this, Log.MSG1, "Version file for WAS is " + fileBASE);

                String[] str = fService.readAsciiFile(fileBASE);
                String tmpStr = null;

                for (int i = 0; i < str.length ; i++)
                {
                    tmpStr =  str[i];
                    fullStr  = fullStr + tmpStr;
                }

                logEvent(this, Log.MSG1, "version file " + fileBASE + " " + fullStr);

                int ipb = -1;
                int ire = -1;

                // The offset ipb+9 skips the 9 characters of "<version>". The check below requires
                // at least one character between the tags, so a missing or empty element leaves
                // defWasVersion null.
                ipb = fullStr.indexOf("<version>");
                ire = fullStr.indexOf("</version>");

                if ((ipb+9) < ire) {
                    defWasVersion = fullStr.substring(ipb+9,ire);
                    defWasVersion.trim();
                }

                if (defWasVersion != null && defWasVersion.length() > 0)
                {
                    int ib = -1;
                    int ie = -1;

                    ib = defWasVersion.indexOf(".");
                    if (ib > 0) {
                        setVersionMajor(defWasVersion.substring(0,ib));
                        if (defWasVersion.substring(0,ib).equals("6")) {
                            getServices().getISDatabase().setVariableValue("WAS_6", "true");
                            logEvent(this, Log.DBG, "WAS VERSION is R6 var is " + resolveString("$V(WAS_6)"));
                        }
                        else {
                            getServices().getISDatabase().setVariableValue("WAS_6", "false");
                            logEvent(this, Log.DBG, "WAS VERSION is R5 var is " + resolveString("$V(WAS_6)"));
                        }
                    }

                    // Minor runs up to the second dot. Without a second dot, minor keeps its
                    // previous value, "0" by default.
                    ie = defWasVersion.indexOf(".", ib + 1);
                    if (ie > 0) setVersionMinor(defWasVersion.substring(ib+1,ie));

                    // Maintenance ends at the next dot or, failing that, at a '<'. For a
                    // three-part value like 5.1.1 there is neither, so maintenance keeps its
                    // previous value, "0" by default.
                    ib = ie;
                    ie = defWasVersion.indexOf(".", ib + 1);
                    if (ie <= 0)
                              ie = defWasVersion.indexOf("<", ib + 1);

                    if (ie > 0) setVersionMaintenance(defWasVersion.substring(ib+1,ie));

                    try
                    {
                        int lMajorVer = Integer.parseInt (versionMajor) ;
                        int lMinorVer = Integer.parseInt (versionMinor) ;
                        int lMaintVer = Integer.parseInt (versionMaintenance) ;

                        // These branches are tested in order. 5.1.0 and 6.0.0 are current. 5.0.x
                        // and 4.x are previous. 5.1.2 and 6.0.3 are current and newer. 6.1.0 and
                        // 7.0.0 are newer only. A version like 5.2.0 reaches the final branch and
                        // clears every flag.
                        if (((lMajorVer == wasMinMajorVersionV5) && (lMinorVer == wasMinMinorVersionV5) && (lMaintVer == wasMinMaintVersionV5)) ||
                            ((lMajorVer == wasMinMajorVersionV6) && (lMinorVer == wasMinMinorVersionV6) && (lMaintVer == wasMinMaintVersionV6))){
                            setPreviousWasDetected(false);
                            setCurrentWasDetected(true);
                            setAnyWasDetected(true);
                            setNewerWasDetected(false);
                        // below min version
                        } else if ((lMajorVer < wasMinMajorVersionV5) || ((lMajorVer == wasMinMajorVersionV5) && (lMinorVer < wasMinMinorVersionV5)) ||
                                ((lMajorVer == wasMinMajorVersionV5) && (lMinorVer == wasMinMinorVersionV5) && (lMaintVer <  wasMinMaintVersionV5))){
                            setPreviousWasDetected(true);
                            setCurrentWasDetected(false);
                            setAnyWasDetected(true);
                            setNewerWasDetected(false);
                        // greater than min version
                        } else if (((lMajorVer == wasMinMajorVersionV5) && (lMinorVer == wasMinMinorVersionV5) && (lMaintVer > wasMinMaintVersionV5)) ||
                                    ((lMajorVer == wasMinMajorVersionV6) && (lMinorVer == wasMinMinorVersionV6) && (lMaintVer > wasMinMaintVersionV6))){
                            setPreviousWasDetected(false);
                            setCurrentWasDetected(true);
                            setAnyWasDetected(true);
                            setNewerWasDetected(true);

                        } else if (((lMajorVer > wasMinMajorVersionV5) && (lMinorVer > wasMinMinorVersionV5)) ||
                                    (lMajorVer > wasMinMajorVersionV6) ||
                                    (lMajorVer == wasMinMajorVersionV6) && (lMinorVer > wasMinMinorVersionV6)  ){
                            setPreviousWasDetected(false);
                            setCurrentWasDetected(false);
                            setAnyWasDetected(true);
                            setNewerWasDetected(true);

                        }  else {
                            // what ever was detected do not set any flags
                            setPreviousWasDetected(false);
                            setCurrentWasDetected(false);
                            setAnyWasDetected(false);
                            setNewerWasDetected(false);
                        }
                        // Detected versions record WAS_INSTALL_DIR and reuse the existing server.
                        // Otherwise the server and media install variables are set to true.
                        if (getAnyWasDetected()) {
                            getServices().getISDatabase().setVariableValue("WAS_INSTALL_DIR", getWasAppServerDir());
                            getServices().getISDatabase().setVariableValue("WAS_INSTALL", "false");
                            getServices().getISDatabase().setVariableValue("WAS_USE", "true");
                        } else {
                            getServices().getISDatabase().setVariableValue("WAS_INSTALL", "true");
                            getServices().getISDatabase().setVariableValue("WAS_CD_INSTALL", "true");
                            getServices().getISDatabase().setVariableValue("WAS_USE", "false");
                       }
                    } catch (Exception e)
                    {
                            // A non-numeric part, such as "6a", makes parseInt throw and lands
                            // here. The flags keep their earlier values, and none of the install
                            // variables above are written.
                            logEvent(this, Log.ERROR, "UNEXPECTED ERROR: cannot initialize validation object");
                    }
                }

            } catch (Exception e1)
            {
                    logEvent(this, Log.DBG, "Exception " + e1.getMessage());
            }
        	} else {
				// "0.0.0" is used only when no product file exists. When a file exists but holds
				// no usable version element, defWasVersion is still null, so wasVersion becomes
				// null below.
				defWasVersion="0.0.0";
			}
		wasVersion = defWasVersion;
    }

     /**
     *
     *  user name section
     */
    public String getWasUserName()
    {
        return wasUserName;
    }

    public void setWasUserName(String WasUserName)
    {
        this.wasUserName = WasUserName;
    }


     /**
     *
     * service name section
     */
    public String getWasServiceName()
    {
        return wasServiceName;
    }

    public void setWasServiceName(String wasServiceName)
    {
        this.wasServiceName = wasServiceName;
    }



     /**
     *
     *  userpassword section
     */
    public String getWasPassword()
    {
        return wasPassword;
    }

    public void setWasPassword(String wasPass)
    {
        this.wasPassword = wasPass;
    }

    /**
     * Sets the process-wide system property com.ibm.CORBA.ConfigURL to a file URL for
     * sas.server.props, then tries to create an initial naming context against the node name and
     * admin port. The result stays true unless a NamingException is raised. Other exceptions, such
     * as a null app server directory, are not caught and reach the caller.
     */
    public boolean isWasServerActive()
    {

        boolean WbServerRunning = true;
        String wasAppServerDir = null;
        String wasSlash = "/";
        String wasProtocol = "file:"+wasSlash;

        try {
            wasAppServerDir = getWasAppServerDir();
            // Outside Windows the protocol prefix already ends with a slash, so the leading one is dropped
            if (System.getProperty("os.name").toLowerCase().indexOf("windows") ==-1 && wasAppServerDir.startsWith(wasSlash))
            {
                wasAppServerDir = wasAppServerDir.substring(1);
       }

            String configURL = "";
            // For /opt/IBM/WebSphere/AppServer on Unix, the leading slash was removed above, so
            // this builds file:/opt/IBM/WebSphere/AppServer/properties/sas.server.props.
            if(wasAppServerDir.endsWith(wasSlash))
            {
                configURL = wasProtocol+wasAppServerDir+"properties/sas.server.props";
            }
            else
            {
                 configURL = wasProtocol+wasAppServerDir+wasSlash+"properties/sas.server.props";
            }

            logEvent(this, Log.DBG, "isServerActive() - ConfigURL =  " + configURL);

            // This is a JVM-wide setting, so it stays in effect for every later call in the
            // installer process, not only for this check.
            System.setProperty("com.ibm.CORBA.ConfigURL",configURL);

            Properties prop = new Properties();
            String server="";

            if (wasAdminPort.equalsIgnoreCase("-1"))
                server = "iiop://" + getWasNodeName() + "/";
            else
                server = "iiop://" + getWasNodeName() + ":" + wasAdminPort + "/";

            prop.put(Context.PROVIDER_URL,server);
            // If this factory class cannot be loaded, JNDI raises NoInitialContextException, a
            // NamingException, so the method reports the server as not running.
            prop.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");

            Context rootCtx=new InitialContext(prop);
        }
        catch (NamingException srve)
        {
            WbServerRunning = false;
            logEvent(this, Log.DBG, "could not get initial context" + WbServerRunning);
        }

        logEvent(this, Log.DBG, "WbServerRunning = " + WbServerRunning);
        return WbServerRunning;
    }

    /**
     * Reads the 5.1 or, for a version 6 server, the 6.0 properties file relative to the app
     * server dir. A missing or unreadable file is only logged, and security is then reported as
     * off.
     */
    public boolean isWasSecurityEnabled()
    {
        boolean bSecurityEnabled = true;
        String wasAppServerDir = null;

        String wasSasServerFie = null;

        wasAppServerDir = getWasAppServerDir();


        // Only the exact string "6" selects the 6.0 file. Any other major, including the default
        // "0", uses the 5.1 path.
        if ("6".equals(getVersionMajor()))
            wasSasServerFie = wasAppServerDir+fs+wasSasServerFile60;
        else
            wasSasServerFie = wasAppServerDir+fs+wasSasServerFile51;

        Properties whichapp  = new Properties();
        try {
            whichapp.load(new FileInputStream(wasSasServerFie));
        } catch (Exception evte)
        {
            logEvent(this, Log.DBG, evte.getMessage());
        }

        // Defaults to an empty string, so a missing key or an empty Properties object reports
        // security as off. The comparison ignores case, so "TRUE" counts as on.
        String strSecurityEnabled = whichapp.getProperty ("com.ibm.CORBA.securityEnabled","" );

        if  (strSecurityEnabled.equalsIgnoreCase("true")) {
            bSecurityEnabled = true;
        } else {
            bSecurityEnabled = false;
        }

        logEvent(this, Log.DBG, "bSecurityEnabled = " + bSecurityEnabled);
        return bSecurityEnabled;
    }

    /**
     * Fetches the legacy registry service by name, initializes it on every call, and returns the
     * install location of the newest software object registered under the given key. It returns
     * null when the key is unknown or when any step throws, which is logged at error level. Every
     * directory lookup relies on null as its "not found" signal.
     */
    public String loadVpdRegistryPath (String vpd) {

		LegacySoftwareObject was = null;
        String vpdIhsDir = null;

		try {

            LegacyRegistryService legacyRegService = (LegacyRegistryService) getService("legacyregistryService");
            legacyRegService.initializeRegistry();

			was = legacyRegService.getNewestSoftwareObject(vpd);

			if(was == null)
	            logEvent(this, Log.MSG1, "vpd.properties does not contain info on " + vpd);
    		else {
                vpdIhsDir = was.getInstallLocation();
	            logEvent(this, Log.MSG1, "vpd.properties contains info on " + vpd + " path = "+ vpdIhsDir);
            }

		} catch (Exception e1) {

			logEvent(this, Log.ERROR, e1.getMessage());
		}
        return vpdIhsDir;
	}

     /**
      * Dumps the detected values to the log. It runs only at the end of a successful execute, so
      * the log shows the final values after all defaults were applied.
      */
     private void logResults()
    {

        logEvent(this, Log.MSG1, "---------------------------------------------------------");
        logEvent(this, Log.MSG1, "----------------- WAS related values --------------------");
        logEvent(this, Log.MSG1, "---------------------------------------------------------");
        logEvent(this, Log.MSG1, "wasAppServerDir = " + wasAppServerDir);
        logEvent(this, Log.MSG1, "wasUserName = " + wasUserName);
        logEvent(this, Log.MSG1, "wasEdition = " + wasEdition);
        logEvent(this, Log.MSG1, "wasVersion = " + wasVersion);
        logEvent(this, Log.MSG1, "wasServiceName = " + wasServiceName);
        logEvent(this, Log.MSG1, "wasFixPlatform = " + wasFixPlatform);
        logEvent(this, Log.MSG1, "wasNodeName = " + wasNodeName);


        logEvent(this, Log.MSG1, "---------------------------------------------------------");
        logEvent(this, Log.MSG1, "----------------- WAS ND related values -----------------");
        logEvent(this, Log.MSG1, "---------------------------------------------------------");

        logEvent(this, Log.MSG1, "wasNdInstallDir = " + wasNdInstallDir);
        logEvent(this, Log.MSG1, "anyWasNdDetected = " + getAnyWasNdDetected());

        logEvent(this, Log.MSG1, "---------------------------------------------------------");
        logEvent(this, Log.MSG1, "----------------- WAS version values --------------------");
        logEvent(this, Log.MSG1, "---------------------------------------------------------");

        logEvent(this, Log.MSG1, "versionMajor = " + versionMajor);
        logEvent(this, Log.MSG1, "versionMinor = " + versionMinor);
        logEvent(this, Log.MSG1, "versionMaintenance = " + versionMaintenance);

        logEvent(this, Log.MSG1, "previousWasDetected = " + getPreviousWasDetected());
        logEvent(this, Log.MSG1, "currentWasDetected = " + getCurrentWasDetected());
        logEvent(this, Log.MSG1, "anyWasDetected = " + getAnyWasDetected());
        logEvent(this, Log.MSG1, "newerWasDetected = " + getNewerWasDetected());
    }


    /**
     * The steps must run in this order: resolve placeholders, fetch services, then fill the app
     * server directory before version and edition, which read files beneath it. The version step
     * sets WAS_6 and anyWasDetected, which the plug-in and IHS decisions at the end read.
     */
    public void execute(WizardBeanEvent wizbeanEvent)
    {
        logEvent(this, Log.MSG1, "Checking prereqs..");
        try
            {

            logEvent(this, Log.MSG1, "WAS Appserver dir is " +wasAppServerDir + " resolved is "+ resolveString(wasAppServerDir));
            logEvent(this, Log.MSG1, "WAS Plugin Dir is " +wasPluginDir + " resolved is "+ resolveString(wasPluginDir));
            logEvent(this, Log.MSG1, "Ihs dir is " +ihsDir + " resolved is "+ resolveString(ihsDir));

            // Placeholders are expanded before the directory checks so that they test real paths.
            wasAppServerDir = resolveString(wasAppServerDir);
            wasPluginDir = resolveString(wasPluginDir);
            ihsDir = resolveString(ihsDir);

            // The service names must match those declared in build. The registry service fetched
            // depends on the platform, and the Windows-only lookups use win32RegService.
            fService = (FileService)getService("fileService");
            if (Utils.isWindows()) {
                win32RegService = (Win32RegistryService)getService("win32RegistryService");
            } else {
                regService = (RegistryService)getService("registryService");
            }

            // A preset value that already names an existing directory is kept, and detection is
            // skipped for it.
            if (wasAppServerDir.equals("") || !fService.isDirectory(wasAppServerDir)) {
                logEvent(this, Log.MSG1, "Getting the AppServer Dir..");
                setWasAppServerDirDef();
            }

            if (ihsDir.equals("") || !fService.isDirectory(ihsDir)) {
                logEvent(this, Log.MSG1, "Getting the IHS Dir..");
                setIhsDirDef();
            }

            if (wasPluginDir.equals("") || !fService.isDirectory(wasPluginDir)) {
                logEvent(this, Log.MSG1, "Getting the Was Plugin Dir..");
                setWasPluginDirDef();
            }
            if (wasAdminPort.equals("")) {
                logEvent(this, Log.MSG1, "Getting the WAS Admin port..");
                getWasAdminPortDef();
            }

            // A preset version skips setWasVersionDef entirely, so the detection flags stay false
            // and, below, WAS_CD_INSTALL is forced to true.
            if (wasVersion.equals("")) {
                logEvent(this, Log.MSG1, "Getting the WAS Version..");
                setWasVersionDef();
            }

            if (wasEdition.equals("")) {
                logEvent(this, Log.MSG1, "Getting the WAS Edition..");
                setWasEditionDef();
            }

            // Only an empty value triggers detection. A preset non-empty ND directory is trusted
            // as given and never reaches the bin check that sets WASND_INSTALL.
            if (wasNdInstallDir.equals("")) {
                logEvent(this, Log.MSG1, "Getting the WASND Directory..");
                setWasNdInstallDirDef();
            }

            if (wasFixPlatform.equals("")) {
                setWasFixPlatformDef();
            }

            if (wasNodeName.equals("")) {
                logEvent(this, Log.MSG1, "Getting the WAS Node Name..");
                setWasNodeNameDef();
            }

            // The plug-ins are marked for installation when the server is version 6 or none was
            // detected, and the plug-in bin directory is missing. For a detected 5.1.0, WAS_6 is
            // "false" and anyWasDetected is true, so nothing is marked.
            if ((resolveString("$V(WAS_6)").equalsIgnoreCase("true") || !anyWasDetected) && !fService.isDirectory(resolveString("$N(" + wasPluginDir + "/bin)"))) {
                getServices().getISDatabase().setVariableValue("WAS_PLUGIN_INSTALL", "true");
                getServices().getISDatabase().setVariableValue("WAS_CD_INSTALL", "true");
            }

            // Same rule for IHS, checked against the IHS bin directory.
            if ((resolveString("$V(WAS_6)").equalsIgnoreCase("true") || !anyWasDetected) && !fService.isDirectory(resolveString("$N(" + ihsDir + "/bin)"))) {
                getServices().getISDatabase().setVariableValue("IHS_INSTALL", "true");
                getServices().getISDatabase().setVariableValue("WAS_CD_INSTALL", "true");
            }
            if (!anyWasDetected) {
                getServices().getISDatabase().setVariableValue("WAS_CD_INSTALL", "true");
            }
            logResults();
        }
        catch (Exception e) {
            // Any exception stops the remaining steps, including logResults. It is logged only at
            // debug level, and variables written before the failure stay set.
            logEvent(this, Log.DBG, "Exception attempting to access WAS information "+e.getMessage());
        }

    }


    /**
     * All four services are declared whatever the platform, because getService in execute and
     * loadVpdRegistryPath fetch them by exactly these names.
     */
    public void build(WizardBuilderSupport support)
    {
        try
        {
            support.putRequiredService("fileService");
            support.putRequiredService("registryService");
            support.putRequiredService("legacyregistryService");
            support.putRequiredService("win32RegistryService");
            support.logEvent(this, Log.MSG1, "build waWasValidation");
        }
        catch (Exception e)
        {
            support.logEvent(this, Log.ERROR, "Unable to build " + this.getClass().getName() + ": " + e);
        }
    }

}
