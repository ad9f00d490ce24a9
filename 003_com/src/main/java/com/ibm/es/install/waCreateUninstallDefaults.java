/*
 * Fills in the platform-dependent values an uninstaller and the scripts it runs need: script
 * extension and launcher, quote and call prefixes, JAVA_HOME prefix, library-path variable name,
 * shell profile, program and media directories, UI mode and several vpd.script locations. execute
 * is the single entry point. For each field that still holds an empty string, it calls the
 * matching ...Def method, which picks a value from the Utils platform tests or from the wizard's
 * resolveString. It then calls logResults to write the results to the log. Values supplied through
 * the setters before execute are kept, so a setter must run before execute to override a default.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

/** This WizardAction class sets variables needed for uninstaller and programs calls from the uninstaller. */

public class waCreateUninstallDefaults extends WizardAction {
	public static final String COPYRIGHT = "Acme Confidential"
			+ "OCO Source Materials "
			+ "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
			+ "(c ) Copyright Acme 2003, 2004, 2005."
			+ "  The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";
	//
	// protected storage
	//
    protected static final String messageLog       = "install.log";
    /**
     * Each of these string fields starts empty, and execute treats an empty string as "not set"
     * and replaces it with a platform default; assigning "" through a setter therefore brings the
     * default back on the next execute.
     */
    protected String platformScriptExtension = "";
    protected String platformScriptCommand = "";
    protected String notPlatformScriptExtension = "";
    protected String winQuote = "";
    protected String winStartWait = "";
    protected String javaEnv = ""; // varies by OS
    protected String platform = "";
    protected String programDir = "";
    /**
     * Kept in lower case by both setTvtTest and getTvtTest; execute never assigns it, so it stays
     * "false" unless set from outside.
     */
    protected String _tvtTest = "false";
    /**
     * Lower-cased on both set and get; when it is still empty at execute time, it is derived from
     * the class of the wizard UI.
     */
    protected String uiMode = "";
    protected String cdLocation = "";
    protected String winCall = "";
    protected String familyName = "";
    protected String platformProfile = "";
    protected String envLibPath = "";
    protected String osPatchLevel = "";
    protected String vpdLocation = "";
    protected String of84VpdLocation = "";
    protected String of84VpdDirectory = "";
    protected String commonVpdLocation = "";
    protected boolean _useValidation = true;

    /**
     * Static, so one value is shared by every instance: the first execute that finds it empty
     * fills it from $D(temp), and later instances keep that value.
     */
    public static String tempDiskLocation = "";
    
    /**
     * Writes the resolved property values to the log.
     *
     */
    private void logResults()   {
        logEvent(this,"msg1",
            "---------------------------------------------------------");
        logEvent(this,"msg1",
            "----------------- Platform Independent values -----------");
        logEvent(this,"msg1",
            "---------------------------------------------------------");
        logEvent(this,"msg1","platformScriptExtension = "+
            platformScriptExtension);
        logEvent(this,"msg1","platformScriptCommand = "+
            platformScriptCommand);
        logEvent(this,"msg1","notPlatformScriptExtension = "+
            notPlatformScriptExtension);
        logEvent(this,"msg1","winQuote = "+
            winQuote);
        logEvent(this,"msg1","winStartWait = "+
            winStartWait);

        logEvent(this,"msg1",
            "---------------------------------------------------------");
        logEvent(this,"msg1",
            "-----------------      Misc          --------------------");
        logEvent(this,"msg1",
            "---------------------------------------------------------");
        logEvent(this,"msg1",
            "javaEnv = " + javaEnv);
        logEvent(this,"msg1",
            "platform = " + platform);
        logEvent(this,"msg1",
            "_tvtTest = " + _tvtTest);
        logEvent(this,"msg1",
            "cdLocation = " + cdLocation);
        logEvent(this,"msg1",
            "uiMode = " + uiMode);
        logEvent(this,"msg1",
            "winCall = " + winCall);
        logEvent(this,"msg1",
            "familyName = " + familyName);
        logEvent(this,"msg1",
            "platformProfile = " + platformProfile);
        logEvent(this,"msg1",
            "envLibPath = " + envLibPath);
        logEvent(this,"msg1",
            "osPatchLevel = " + osPatchLevel);
        logEvent(this,"msg1",
            "vpdLocation = " + vpdLocation);
        logEvent(this,"msg1",
            "of84VpdLocation = " + of84VpdLocation);
        logEvent(this,"msg1",
            "of84VpdDirectory = " + of84VpdDirectory);
        logEvent(this,"msg1",
            "commonVpdLocation = " + commonVpdLocation);
    }
    
    //----------------------
    // WinStartWait Property 
    //----------------------
    public void setWinStartWait(String wsw) {
        winStartWait = wsw;
    }
    
    public String getWinStartWait() {
        return winStartWait;
    }
    
    public void setWinStartWaitDef() {
    	// On Windows a command prefixed with this value runs under START /WAIT; elsewhere the
    	// value is empty rather than null, so it can be concatenated in front of a command either
    	// way.
    	if (Utils.isWindows())
            winStartWait = "START /WAIT";  // present only for Windows
    	else
            winStartWait = "";
    }
    
    //------------------
    // WinQuote Property
    //------------------
    public void setWinQuote(String wsw) {
        winQuote = wsw;
    }
    
    public String getWinQuote() {
        return winQuote;
    }
    
    public void setWinQuoteDef() {
    	// Windows gets a single double-quote character and other systems an empty string, so quote
    	// + path + quote adds quotes only on Windows.
    	if (Utils.isWindows())
            winQuote= "\""; // present only for Windows
    	else
            winQuote = "";
    }

    //---------------------------
    // PlatformProfile Property
    //---------------------------
    public void setPlatformProfile(String path) {
        this.platformProfile = path;
    }

    public String getPlatformProfile() {
       return this.platformProfile;
    }    
    
    public void setPlatformProfileDef() {
    	// AIX and Solaris get .profile and every Linux, s390 or not, gets .bash_profile. Windows
    	// and any unrecognized system get an empty name.
    	if (Utils.isWindows()) {
    		setPlatformProfile("");
    	} else if (Utils.isAix()) {
    		setPlatformProfile(".profile");
    	} else if (Utils.isLinux()) {
    		if (Utils.isLinuxS390()) {
    			setPlatformProfile(".bash_profile");
    		} else {
    			setPlatformProfile(".bash_profile");
    		}
    	} else if (Utils.isSolaris()) {
    		setPlatformProfile(".profile");
    	} else {
    		setPlatformProfile("");
    	}    			    	
    }

    //---------------------------
    // Platform Property
    //---------------------------
    public void setPlatform(String path) {
        this.platform = path;
    }

    public String getPlatform() {
       return this.platform;
    }    
    
    public void setPlatformDef() {
    	// Maps the host to a short code: win, aix, zlinux for Linux on s390, linux for other
    	// Linux, sun for Solaris. Anything else gets an empty code, which leaves platform empty,
    	// so the next execute tries detection again.
    	if (Utils.isWindows()) {
    		setPlatform("win");
    	} else if (Utils.isAix()) {
    		setPlatform("aix");
    	} else if (Utils.isLinux()) {
    		if (Utils.isLinuxS390()) {
    			setPlatform("zlinux");
    		} else {
    			setPlatform("linux");
    		}
    	} else if (Utils.isSolaris()) {
    		setPlatform("sun");
    	} else {
    		setPlatform("");
    	}  
    }

    //--------------------------------
    // PlatformScriptExtension Property
    //--------------------------------
    public String getPlatformScriptExtension()  {
        return platformScriptExtension;
    }

    protected void setPlatformScriptExtension(String psx)    {
        platformScriptExtension=psx;
    }

    /**
     * Unlike the other ...Def methods, this one also publishes the chosen extension as the wizard
     * variable PLATFORM_SCRIPT_EXTENSION. When the extension was set before execute, this method
     * is skipped and the variable is not written.
     */
    protected void setPlatformScriptExtensionDef() {
    	if (Utils.isWindows()) {
    		platformScriptExtension = "bat";
    	} else {
    		platformScriptExtension = "sh";
    	}
    	
    	try {
    	    getServices().getISDatabase().setVariableValue("PLATFORM_SCRIPT_EXTENSION",platformScriptExtension);
    	} catch (Exception e) {
    		// A failure to write the variable is only logged; the field keeps its value and
    		// execute goes on with the next default.
    		logEvent(this, "msg1", e.getMessage());
        }
    }
    
    //--------------------------------
    // NotPlatformScriptExtension Property
    //--------------------------------
    public String getNotPlatformScriptExtension()  {
        return notPlatformScriptExtension;
    }

    protected void setNotPlatformScriptExtension(String psx)    {
        notPlatformScriptExtension=psx;
    }

    protected void setNotPlatformScriptExtensionDef() {
    	// Always the opposite of the platform extension: sh on Windows, bat everywhere else.
    	if (Utils.isWindows()) {
            notPlatformScriptExtension = "sh";
    	} else {
            notPlatformScriptExtension = "bat";
    	}
    }

    //--------------------------------
    // PlatformScriptCommand Property
    //--------------------------------
    public String getPlatformScriptCommand()   {
        return platformScriptCommand;
    }

    public void setPlatformScriptCommand(String psc) {
        platformScriptCommand = psc;
    }

    protected void setPlatformScriptCommandDef() {
    	// Paired with platformScriptExtension this gives launch lines such as "cmd /c x.bat" on
    	// Windows and "sh x.sh" elsewhere.
    	if (Utils.isWindows()) {
    		platformScriptCommand = "cmd /c";
    	} else {
    		platformScriptCommand = "sh";
    	}        
    }

    //----------------
    // Patch Property
    //----------------
    public String getOsPatchLevel()   {
        return osPatchLevel;
    }

    public void setOsPatchLevel(String pLevel) {
        osPatchLevel = pLevel;
    }

    protected void setOsPatchLevelDef() {
        // Reads the sun.os.patch.level Java system property through the resolver's $J token.
        osPatchLevel = resolveString("$J(sun.os.patch.level)");
    }

    //-----------------------------
    // VPD Location Property
    //-----------------------------
    public String getVpdLocation()   {
        return vpdLocation;
    }

    public void setVpdLocation(String vpdl) {
    	vpdLocation = vpdl;
    }

    protected void setVpdLocationDef() {
    	// Takes the wizard.vpdlocation service value as it is; the cast expects a String, and a
    	// null value is stored as null.
    	vpdLocation = (String)getServices().getValue("wizard.vpdlocation");
    }
    
    //---------------------------------
    // Common VPD Location Property
    //---------------------------------
    
    public String getCommonVpdLocation() {
    	return commonVpdLocation;
    }
    
    public void setCommonVpdLocation(String scvl) {
    	commonVpdLocation = scvl;
    }
    
	protected void setCommonVpdLocationDef() {
    	// Windows builds the path under the resolved $D(install) directory and normalizes it with
    	// $N, while the Unix paths are fixed. On any other system the field stays empty, and the
    	// same holds for the two of84 defaults below.
    	if (Utils.isWindows()) {
    		setCommonVpdLocation( resolveString( "$N($D(install)/Common Files/InstallShield/Universal/common/Gen1/_vpddb/vpd.script)" ));
    	} else if (Utils.isAix()) {
    		setCommonVpdLocation("/usr/lib/objrepos/InstallShield/Universal/common/Gen1/_vpddb/vpd.script");
    	} else if (Utils.isLinux() ) {
    		setCommonVpdLocation("/root/InstallShield/Universal/common/Gen1/_vpddb/vpd.script");
    	} else if (Utils.isSolaris()) {
    		setCommonVpdLocation("/root/InstallShield/Universal/common/Gen1/_vpddb/vpd.script");
    	}
	}
    
    //----------------------------------------
    // OmniFind 8.4 VPD Directory Property
    //----------------------------------------
    
    public String getOf84VpdDirectory() {
    	return of84VpdDirectory;
    }
    
    public void setOf84VpdDirectory(String sovd) {
    	of84VpdDirectory = sovd;
    }
    
	protected void setOf84VpdDirectoryDef() {
    	// This is the directory that contains the Gen1/_vpddb/vpd.script file chosen by
    	// setOf84VpdLocationDef; both methods use the same per-platform roots.
    	if (Utils.isWindows()) {
    		setOf84VpdDirectory( resolveString( "$N($D(install)/Common Files/InstallShield/Universal/omnifind84)" ));
    	} else if (Utils.isAix()) {
    		setOf84VpdDirectory("/usr/lib/objrepos/InstallShield/Universal/omnifind84");
    	} else if (Utils.isLinux() ) {
    		setOf84VpdDirectory("/root/InstallShield/Universal/omnifind84");
    	} else if (Utils.isSolaris()) {
    		setOf84VpdDirectory("/root/InstallShield/Universal/omnifind84");
    	}
	}
    
    //---------------------------------
    // OmniFind 8.4 VPD Location Property
    //---------------------------------
    
    public String getOf84VpdLocation() {
    	return of84VpdLocation;
    }
    
    public void setOf84VpdLocation(String sovl) {
    	of84VpdLocation = sovl;
    }
    
	protected void setOf84VpdLocationDef() {
    	if (Utils.isWindows()) {
    		setOf84VpdLocation( resolveString( "$N($D(install)/Common Files/InstallShield/Universal/omnifind84/Gen1/_vpddb/vpd.script)" ));
    	} else if (Utils.isAix()) {
    		setOf84VpdLocation("/usr/lib/objrepos/InstallShield/Universal/omnifind84/Gen1/_vpddb/vpd.script");
    	} else if (Utils.isLinux() ) {
    		setOf84VpdLocation("/root/InstallShield/Universal/omnifind84/Gen1/_vpddb/vpd.script");
    	} else if (Utils.isSolaris()) {
    		setOf84VpdLocation("/root/InstallShield/Universal/omnifind84/Gen1/_vpddb/vpd.script");
    	}
	}
    
    //---------------------------
    // tvtTest Property
    //---------------------------
    public String getTvtTest()   {
        // Lower-cased again on read, so the result is lower case whatever was stored.
        return _tvtTest.toLowerCase();
    }

    public void setTvtTest(String tvtFlag) {
        // A null flag throws NullPointerException from toLowerCase, and nothing is stored.
        _tvtTest = tvtFlag.toLowerCase();
    }

    //---------------------------
    // UI Property
    //---------------------------
    public String getUiMode()   {
        return uiMode.toLowerCase();
    }

    public void setUiMode(String mode) {
        // Lower-casing makes "Silent" and "silent" the same mode; a null mode throws
        // NullPointerException.
        uiMode = mode.toLowerCase();
    }
    
    //---------------------------
    // MessageLog Property
    //---------------------------
    public String getMessageLog()   {
        return messageLog;
    }
    
    //-------------------------------------------------------------
    // IsSilent Property (Read-Only, Derived From the wizard UI)
    //-------------------------------------------------------------
    public boolean getIsSilent()    {
        WizardUI ui = getWizard().getUI();
        // Any UI that is not Swing, AWT or console counts as silent, including no UI at all, since
        // instanceof is false for null. This matches the silent branch of the uiMode detection in
        // execute.
        return !(ui instanceof SwingWizardUI) &&
               !(ui instanceof AWTWizardUI)   &&
               !(ui instanceof ConsoleWizardUI);
    }
    
    //---------------------------------------------------------------
    // IsConsole Property (Read-Only, Derived From the wizard UI)
    //---------------------------------------------------------------
    public boolean getIsConsole()   {
        return getWizard().getUI() instanceof ConsoleWizardUI; 
    }                      
   
    
    // ****************************************************************
    //------------------------------------- ProgramDir Property
    // ****************************************************************
    public String getProgramDir()   {
        return programDir;
    }

    public void setProgramDir(String pd) {
        programDir = pd;
    }

    // ****************************************************************
    //------------------------------------- _useValidation Property
    // ****************************************************************
    public boolean getUseValidation()   {
        return _useValidation;
    }
    
    public boolean isUseValidation()   {
        return _useValidation;
    }

    public void setUseValidation(boolean uv) {
        _useValidation = uv;
    }

    protected void setProgramDirDef() {
        // AIX always uses the fixed /usr; every other platform resolves the $D(install) directory.
        if (Utils.isAix())	    
            programDir = "/usr"; 
        else
            programDir = resolveString("$D(install)");
    }

    //----------------
    // WinCall Property
    //----------------
    public String getWinCall()   {
        return winCall;
    }

    public void setWinCall(String wc) {
    	winCall = wc;
    }

    protected void setWinCallDef() {
    	// The trailing space is part of the value, so it can prefix a script name directly, as in
    	// "call x.bat"; other platforms get an empty prefix.
    	if (Utils.isWindows())
            setWinCall( "call ");  // present only for Windows
    	else
            setWinCall( "");      // no call command other platforms
    }   

    //----------------
    // JavaEnv Property
    //----------------
    public String getJavaEnv()   {
        return javaEnv;
    }

    public void setJavaEnv(String je) {
    	javaEnv = je;
    }

    protected void setJavaEnvDef() {
    	// Both forms end in "=", so a JVM path can be appended directly: "set JAVA_HOME=C:\jre" on
    	// Windows, "JAVA_HOME=/opt/jre" elsewhere.
    	if (Utils.isWindows())
            setJavaEnv( "set JAVA_HOME=");  // present only for Windows
    	else
            setJavaEnv( "JAVA_HOME=");
    }

    //----------------
    // CdLocation Property
    //----------------
    public String getCdLocation()   {
        return cdLocation;
    }

    public void setCdLocation(String cdl) {
    	// Null and empty values are stored unchanged. Any other value is wrapped in $N(...) and
    	// resolved, so it is stored as a normalized path. An empty result leaves cdLocation empty,
    	// and the next execute tries the default again.
    	if ((cdl != null) && (!cdl.equals("")))
    		cdl = resolveString("$N(" + cdl + ")");
    	
    	cdLocation = cdl;
    }

    // Defaults to the normalized value of the is.external.home system property.
    protected void setCdLocationDef()
    	{
    	setCdLocation(resolveString("$N($J(is.external.home))"));
    	}

    //----------------
    // FamilyName Property
    //----------------
    public String getFamilyName()   {
        return familyName;
    }

    public void setFamilyName(String ldp) {
    	familyName = ldp;
    }

    // ****************************************************************
    //------------------------------------- EnvLibPath Property
    // ****************************************************************
    public String getEnvLibPathWithSign()   {
        // Wraps the variable name in the platform's reference syntax: %LD_LIBRARY_PATH% on
        // Windows, $LIBPATH on AIX, $LD_LIBRARY_PATH on other Unix systems.
        if (Utils.isWindows())
        	return "%" + getEnvLibPath() +"%";
        else
        	return "$" + getEnvLibPath();
    }
    
    public String getEnvLibPath()   {
        return envLibPath;
    }

    protected void setEnvLibPath(String elp) {
    	envLibPath = elp;
    }

    protected void setEnvLibPathDef() {
    	// Only AIX uses LIBPATH; every other platform, Windows included, gets LD_LIBRARY_PATH.
    	if (Utils.isAix())
            envLibPath = "LIBPATH";
    	else
            envLibPath = "LD_LIBRARY_PATH";
    }
    
    // ****************************************************************
    //   Overide of execute method
    // ****************************************************************
    public void execute(WizardBeanEvent event) {
	    	logEvent(this,"dbg","GME EXECUTING");
	    	logEvent(this,"dbg"," Version:        1.1");
	    	logEvent(this,"dbg","Last Modified:  1/16/07");

    	// Each property below gets its default only while it still holds an empty string, so
    	// values set beforehand are kept. No default reads another field, so the order of these
    	// steps does not change the results.
    	if (platformScriptExtension.equals("")) {
            setPlatformScriptExtensionDef();
    	}
    	
    	if (platformScriptCommand.equals("")) {
            setPlatformScriptCommandDef();
    	}
        
    	if (notPlatformScriptExtension.equals("")) {
            setNotPlatformScriptExtensionDef();
    	}
        
    	if (programDir.equals("")) {
            setProgramDirDef();
    	}
        
    	if (platform.equals("")) {
            setPlatformDef();
    	}
        
    	if (platformProfile.equals("")) {
            setPlatformProfileDef();
    	}
        
    	if (uiMode.equals("")) {
            // The mode comes from the concrete wizard UI class: swing, awt or console, and silent
            // for any other UI, the same test getIsSilent uses.
            WizardUI ui = getWizard().getUI();
            if (ui instanceof SwingWizardUI) {
                setUiMode("swing");
            }
            else if (ui instanceof AWTWizardUI) {
                setUiMode("awt");
            }
            else 	if (ui instanceof ConsoleWizardUI)   {
                setUiMode("console");
            }
            else  {
                setUiMode("silent");
            }
    	}
        
    	if (winQuote.equals("")) {
            setWinQuoteDef();
    	}
        
    	if (winStartWait.equals("")) {
            setWinStartWaitDef();
    	}
        
    	if (winCall.equals("")) {
            setWinCallDef();
    	}
        
    	if (javaEnv.equals("")) {
            setJavaEnvDef();
    	}
        
    	if (cdLocation.equals("")) {
            setCdLocationDef();
    	}
        
    	if (envLibPath.equals("")) {
            setEnvLibPathDef();
    	}
        
    	if (tempDiskLocation.equals("")) {
            // Resolves the wizard's temp directory. Because the field is static, this runs again
            // only while the shared value is still empty.
            tempDiskLocation = resolveString("$D(temp)");
    	}
        
    	if (osPatchLevel.equals("")) {
            setOsPatchLevelDef();
    	}
        
    	// vpdLocation comes from a wizard service value, while the three vpd.script defaults that
    	// follow come from fixed per-platform paths.
    	if (vpdLocation.equals("")) {
            setVpdLocationDef();
    	}

    	if (commonVpdLocation.equals("")) {
            setCommonVpdLocationDef();
    	}

    	if (of84VpdLocation.equals("")) {
            setOf84VpdLocationDef();
    	}

    	if (of84VpdDirectory.equals("")) {
            setOf84VpdDirectoryDef();
    	}

    	// Logged last, so the log shows the values after every default has been applied.
    	logResults();
    }

    //----------------------------
    // Overide of build method
    //----------------------------
    public void build(WizardBuilderSupport support) {
        try {
            // Packages the Utils class with the built installer, looking up the Class object once
            // and caching it in utilsClass. A missing class surfaces as NoClassDefFoundError, an
            // Error that this catch(Exception) does not handle.
            support.putClass((utilsClass == null ? (utilsClass = classForName("com.ibm.es.install.Utils")) : utilsClass).getName());
            // Declares both registry services as required, so the builder includes them with the
            // installer.
            support.putRequiredService("registryService");
            support.putRequiredService("win32RegistryService");
        }
        catch(Exception e) {
            support.logEvent(this, "err", "Unable to build "+getClass().getName()
                                          +": "+e);
        }    
    } 
    
    
    // ****************************************************************
    //------------------------------------- CLASSFORNAME 
    // ****************************************************************    
    
    static Class utilsClass;

    static Class classForName(String className)  {
        try  {
            // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with
            // the same message, so callers need no throws clause.
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    } 
}
