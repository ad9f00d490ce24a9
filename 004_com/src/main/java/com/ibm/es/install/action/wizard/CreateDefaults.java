package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Platform;
import com.ibm.es.install.util.Utils;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.database.runtime.ISVariable;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.swing.SwingWizardUI;

import java.net.InetAddress;

/**
 * This wizard action fills every unset installer setting with a platform default when executed,
 * then logs the result. A field counts as unset when it is "", or "0" for the MB sizes. Values set
 * beforehand are kept.
 */
public class CreateDefaults extends WizardAction {
    public static final String COPYRIGHT = "Example Corp ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    protected static final String messageLog = "install.log";

    
    protected String winQuote = "";
    protected String winStartWait = "";
    
    protected String machineName = "";
    protected String domainName = "";
    
    protected String hostName = "";
    protected String hostNameBlankForIndexOnly = "";
    protected String hostPort = "";

    protected String installRoot = "";
    protected String nodeRoot = "";
    protected String installPgm = "";
    protected String installNonGuiPgm = "";
    protected String ceInstallPgm = "";
    protected String ceInstallPgm2 = "";
    protected String icInstallPgm = "";
    protected String installType = "";
    protected String jreAddedDir = "";
    protected String platformWasInstaller = "";
    protected String platformWasUninstaller = "";
    protected String ceInstallSizeInMB = "0";
	protected String ceTempInstallSizeInMB = "0";
    protected String wasInstallSizeInMB = "0";	
	protected String wasPluginInstallSizeInMB = "0";
	protected String httpInstallSizeInMB = "0";
    protected String wasndInstallSizeInMB = "0";
    protected String iiIcInstallSizeInMB = "0";
    protected String iiIcPerLanguageInstallSizeInMB = "0";
    protected String ofInstallSizeInMB = "0";
	protected String ofTempInstallSizeInMB = "0";
	protected String ofFixpackSizeInMB = "0";	
    protected String javaEnv = "";
    
    protected String platform = "";
    protected String programDir = "";
    
    protected String _tvtTest = "false"; 
    protected String uiMode = "";
    protected String cdLocation = "";
    protected String winCall = "";
    protected String familyName = "";
    protected String platformProfile = "";
    protected String envLibPath = "";
    protected String osPatchLevel = "";
    protected String of84VpdLocation = "";
    protected String commonVpdLocation = "";
    protected String defaultWinBrowser = "";
    protected boolean _useValidation = true;

    public static String tempDiskLocation = "";

    /**
     * This writes every captured value to the log. It is called last in execute, so it shows the
     * final values. The program paths are resolved through $W(defaults...) rather than read from
     * the fields.
     */
    private void logResults() {
        // Log the capture values
    	logEvent( this, "msg1", "---------------------------------------------------------");
        logEvent( this, "msg1", "----------------- Platform Independent values -----------");
        logEvent( this, "msg1", "---------------------------------------------------------");
        logEvent( this, "msg1", "winQuote = "+winQuote);
        logEvent( this, "msg1", "winStartWait = "+winStartWait);
        logEvent( this, "msg1", "---------------------------------------------------------");
        logEvent( this, "msg1", "----------------- Was related values --------------------");
        logEvent( this, "msg1", "---------------------------------------------------------");
        logEvent( this, "msg1", "platformWasInstaller = "+platformWasInstaller);
        logEvent( this, "msg1", "platformWasUninstaller = "+platformWasUninstaller);
        logEvent( this, "msg1", "---------------------------------------------------------");
        logEvent( this, "msg1", "----------------- Install Specific values ---------------");
        logEvent( this, "msg1", "---------------------------------------------------------");
        logEvent( this, "msg1", "machineName = "+machineName);
        logEvent( this, "msg1", "domainName = "+domainName);
        logEvent( this, "msg1", "hostName = "+hostName);
        logEvent( this, "msg1", "hostNameBlankForIndexOnly = "+hostNameBlankForIndexOnly);
        logEvent( this, "msg1", "hostPort = "+hostPort);
        logEvent( this, "msg1", "installRoot = "+installRoot);
        logEvent( this, "msg1", "installType = "+installType);
        logEvent( this, "msg1", "---------------------------------------------------------");
        logEvent( this, "msg1", "-----------------      Misc          --------------------");
        logEvent( this, "msg1", "---------------------------------------------------------");
        logEvent( this, "msg1", "javaEnv = "+javaEnv);
        logEvent( this, "msg1", "platform = "+platform);
        logEvent( this, "msg1", "_tvtTest = "+_tvtTest);
        logEvent( this, "msg1", "cdLocation = "+cdLocation);
        logEvent( this, "msg1", "uiMode = "+uiMode);
        logEvent( this, "msg1", "winCall = "+winCall);
        logEvent( this, "msg1", "familyName = "+familyName);
        logEvent( this, "msg1", "platformProfile = "+platformProfile);
        logEvent( this, "msg1", "envLibPath = "+envLibPath);
        logEvent( this, "msg1", "osPatchLevel = "+osPatchLevel);
        logEvent( this, "msg1", "of84VpdLocation = "+of84VpdLocation);
        logEvent( this, "msg1", "commonVpdLocation = "+commonVpdLocation);
        logEvent( this, "msg1", "defaultWinBrowser = "+defaultWinBrowser);
        logEvent( this, "msg1", "jreAddedDir = "+jreAddedDir);
        logEvent( this, "msg1", "java exec = "+resolveString("$N($W(getCurrentJvmDir.jvmDirectory)$W(defaults.jreAddedDir)/bin/java)"));
        logEvent( this, "msg1", "install program = "+resolveString("$N($W(defaults.cdLocation)/$W(defaults.installPgm))"));
        logEvent( this, "msg1", "install program = "+resolveString("$N($W(defaults.cdLocation)/$W(defaults.installNonGuiPgm))"));
        logEvent( this, "msg1", "cmes install program = "+resolveString("$N($W(defaults.cdLocation)/$W(defaults.cmesInstallPgm))"));
        logEvent( this, "msg1", "ce install program = "+resolveString("$N($W(defaults.cdLocation)/$W(defaults.ceInstallPgm))"));
        logEvent( this, "msg1", "ce install program2 = "+resolveString("$N($W(defaults.cdLocation)/$W(defaults.ceInstallPgm2))"));
        logEvent( this, "msg1", "ic install program = "+resolveString("$N($W(defaults.cdLocation)/$W(defaults.icInstallPgm))"));
    }

    /**
     * Sets the winStartWait property.
     */
    public void setWinStartWait (String value) {
	this.winStartWait = value;
    }

    /**
     * Returns the value of the winStartWait property.
     *
     * @return The command prefix used to start a program and wait for it.
     */
    public String getWinStartWait() {
        return winStartWait;
    }

    /**
     * Default method for winStartWait.
     */
    public void setWinStartWaitDef() {
        // The prefix is empty off Windows, so it can be put in front of a command without checking
        // the platform.
        if (Utils.isWindows()) {
            this.winStartWait = "START /WAIT";
        }
        else {
            this.winStartWait = "";
        }
    }

    /**
     * Sets the winQuote property.
     */
    public void setWinQuote (String value) {
	this.winQuote = value;
	}

    /**
     * Returns the value of the winQuote property.
     *
     * @return The quote character used on Windows.
     */
    public String getWinQuote() {
        return winQuote;
    }

    /**
     * Default method for winQuote.
     */
    public void setWinQuoteDef() {
        // The quote is empty off Windows, so a path can be wrapped in it on every platform without
        // a check.
        if (Utils.isWindows()) {
            this.winQuote = "\"";
        }
        else {
            this.winQuote = "";
        }
    }


    /**
     * Returns the value of the platformWasUninstaller property.
     *
     * @return The name of the WAS uninstaller program.
     */
    public String getPlatformWasUninstaller() {
        return platformWasUninstaller;
    }

    /**
     * Set the value for the platformWasUninstaller property.
     *
     * @param platformWasUninstaller The name of the WAS uninstaller program.
     */
    public void setPlatformWasUninstaller( String platformWasUninstaller ) {
        this.platformWasUninstaller = platformWasUninstaller;
    }

    /**
     * Default method for platformWasUninstaller.
     */
    protected void setPlatformWasUninstallerDef() {
        if( Utils.isWindows() ) {
            this.platformWasUninstaller = "Uninstall.exe";
        }
        else {
            this.platformWasUninstaller = "uninstall";
        }
    }
    
    /**
     * Returns the value of the platformWasInstaller property.
     *
     * @return The name of the WAS installer program.
     */
    public String getPlatformWasInstaller() {
        return platformWasInstaller;
    }

    /**
     * Set the value for the platformWasInstaller property.
     *
     * @param platformWasInstaller The name of the WAS installer program.
     */
    public void setPlatformWasInstaller( String platformWasInstaller ) {
        this.platformWasInstaller = platformWasInstaller;
    }

    /**
     * Default method for platformWasInstaller.
     */
    protected void setPlatformWasInstallerDef() {
        if( Utils.isWindows() ) {
            this.platformWasInstaller = "Install.exe";
        } else if( Utils.isLinuxS390() ) {
		  this.platformWasInstaller = "install.sh";
        } else
        {
            this.platformWasInstaller = "install";
        }
    }

    public void setPlatformProfile (String value) {
        this.platformProfile = value;
        }

    /**
     * Returns the value of the platformProfile property.
     *
     * @return The name of the shell profile file for the current platform.
     */
    public String getPlatformProfile() {
        return platformProfile;
    }

    /**
     * Default method for platformProfile.
     */
    public void setPlatformProfileDef() {
        if (Utils.isWindows()) {
            this.setPlatformProfile("");
        }
        else if ( Utils.isAix() ) {
            this.setPlatformProfile(".profile");
        }
        else if ( Utils.isLinux() ) {
            if( Utils.isLinuxS390() ) {
              this.setPlatformProfile(".bash_profile");
            }
            else {
              this.setPlatformProfile(".bash_profile");
            }
        }
        else if ( Utils.isSolaris() ) {
            this.setPlatformProfile(".profile");
        }
        else {
            this.setPlatformProfile("");
        }
    }

    //
    // platform
    //
    /**
     * Define a string that specifies the platform.
     *
     * @param value The string that defines the platform.
     */
    public void setPlatform (String value) {
		this.platform = value;
        }

    /**
     * Returns the value of the platform property.
     *
     * @return The string that defines the platform for the current installation.
     */
    public String getPlatform() {
        return platform;
        }


    /**
     * Default method for platform.
     */
    public void setPlatformDef() {
        // The values are win, aix, zlinux for Linux on S390, linux, and sun. Any other OS gets "",
        // which execute treats as unset.
        if (Utils.isWindows()) {
            this.setPlatform("win");
            }
        else if ( Utils.isAix() ) {
            this.setPlatform("aix");
        }
        else if ( Utils.isLinux() ) {
            if( Utils.isLinuxS390() ) {
              this.setPlatform("zlinux");
            }
            else {
              this.setPlatform("linux");
            }
        }
        else if ( Utils.isSolaris() ) {
            this.setPlatform("sun");
            }
        else
            this.setPlatform("");
        }

    //
    // jre Added Directory.
    //
    /**
     * Returns the directory added below the JVM directory.
     *
     * @return The directory name where JRE should be packaged.
     */
    public String getJreAddedDir() {
        return jreAddedDir;
    }

    /**
     * Defines the directory added below the JVM directory.
     *
     * @param jreAddedDir The directory name where JRE should be packaged.
     */
    protected void setJreAddedDir( String jreAddedDir ) {
        this.jreAddedDir = jreAddedDir;
    }

    /**
     * Default method for jreAddedDir. Defines the directory name where JRE should be
     * packaged.
     */
    protected void setJreAddedDirDef() {
        // This is appended after the JVM directory. On Solaris java is expected at
        // jvmDir/bin/java, elsewhere at jvmDir/jre/bin/java.
        if( Utils.isSolaris() ) {
            this.jreAddedDir = "";
        }
        else {
            this.jreAddedDir = "/jre";
        }
    }

    //
    // OS Patch Level
    //
    /**
     * Returns the os patch level property.
     *
     * @return The string that defines the patch level for the OS.
     */
    public String getOsPatchLevel() {
        return osPatchLevel;
    }
    /**
     * Set the os patch level property.
     *
     * @param osPatchLevel The string that defines the patch level for the OS.
     */
    public void setOsPatchLevel( String osPatchLevel ) {
        this.osPatchLevel = osPatchLevel;
    }
    /**
     * Default version of os patch level property.
     */
    protected void setOsPatchLevelDef() {
        // The value is read from the Java system property sun.os.patch.level. What it holds
        // depends on the JVM.
        this.osPatchLevel = resolveString("$J(sun.os.patch.level)");
    }

    //
    // Common VPD Location
    //
    /**
     * Returns the common vpd property.
     *
     * @return The string that defines the location of the common vpd.
     */
    public String getCommonVpdLocation() {
        return commonVpdLocation;
    }
    /**
     * Set the common vpd property.
     *
     * @param commonVpdLocation The string that defines the location of the common vpd.
     */
    public void setCommonVpdLocation( String commonVpdLocation ) {
        this.commonVpdLocation = commonVpdLocation;
    }
    /**
     * Default version of common vpd property.
     */
    protected void setCommonVpdLocationDef() {
        // Both VPD locations derive from the normalized install directory. They differ only in the
        // "common" or "omnifind84" name passed to getVpdFileName.
        this.commonVpdLocation = Utils.getVpdFileName(resolveString("$N($D(install))"), "common");
    }

    //
    // OmniFind 8.4 VPD Location
    //
    /**
     * Returns the OmniFind 8.4 vpd property.
     *
     * @return The string that defines the location of the OmniFind vpd.
     */
    public String getOf84VpdLocation() {
        return of84VpdLocation;
    }
    /**
     * Set the OmniFind 8.4 vpd property.
     *
     * @param of84VpdLocation The string that defines the location of the OmniFind vpd.
     */
    public void setOf84VpdLocation( String of84VpdLocation ) {
        this.of84VpdLocation = of84VpdLocation;
    }
    /**
     * Default version of OmniFind 8.4 vpd property.
     */
    protected void setOf84VpdLocationDef() {
    	setOf84VpdLocation(Utils.getVpdFileName(resolveString("$N($D(install))"), "omnifind84"));
    }

    //
    // Windows 
    //
    /**
     * Returns the windows default browser property.
     *
     * @return The command of the default windows browser.
     */
    public String getDefaultWinBrowser() {
        return defaultWinBrowser;
    }
    /**
     * Set the windows default browser property.
     *
     * @param defaultWinBrowser The command of the default windows browser.
     */
    public void setDefaultWinBrowser( String defaultWinBrowser ) {
        this.defaultWinBrowser = defaultWinBrowser;
    }
    /**
     * Default version of windows default browser property.
     */
    protected void setDefaultWinBrowserDef() {
        try {
        	if( Utils.isWindows() ) {
        		Win32RegistryService r32s = (Win32RegistryService)getService("win32RegistryService");
        		// This fallback is used when the registry key or its value is missing. It also
        		// remains when a later registry call throws.
        		defaultWinBrowser = "explorer";
        		// Root key 1 is the HKEY_CLASSES_ROOT hive named in the log message below.
        		if (!(r32s.keyExists(1, "HTTP\\shell\\open\\command"))) {
        			logEvent( this, "msg1", "Software key does not exists under HKEY_CLASSES_ROOT\\HTTP\\shell\\open\\command");
        		}
        		else {
        			
        			logEvent (this, "msg1", "Browser in else");
                    String[] values = r32s.getKeyValueNames( 1, "HTTP\\shell\\open\\command" );

                    for (int i = 0; i < values.length; ++i) {
                        logEvent (this, "msg1", "value " + i + " = "+ values[ i ]);
                    }
        			
        			// The unnamed value is tried first, then a value literally named "(Default)".
        			// If neither exists, "explorer" stays.
        			if (r32s.valueExists(1, "HTTP\\shell\\open\\command", "")) {
        				defaultWinBrowser = r32s.getStringValue(1, "HTTP\\shell\\open\\command", "", false); 
        				logEvent (this, "msg1", "Browser Path Name using blank is "+defaultWinBrowser);
        			}
        			else if (r32s.valueExists(1, "HTTP\\shell\\open\\command", "(Default)")) {
        				defaultWinBrowser = r32s.getStringValue(1, "HTTP\\shell\\open\\command", "(Default)", false); 
        				logEvent (this, "msg1", "Browser Path Name using default is "+defaultWinBrowser);
        			}
        			// We have a path name like: 
        			//    "C:\PROGRA~1\INTERN~1\iexplore.exe" -nohome"%1"
        			// We need to fix the end 
        			if (defaultWinBrowser.endsWith("-nohome")) {
        				// This strips the 7 characters of a trailing "-nohome", so
        				// "C:\x\iexplore.exe" -nohome becomes "C:\x\iexplore.exe" followed by a
        				// space. It runs before the "%1" check. A value ending in -nohome"%1"
        				// therefore loses only its last 4 characters and keeps the -nohome.
        				defaultWinBrowser = defaultWinBrowser.substring(0,(defaultWinBrowser.length()-7));
        			}        			
        			if (defaultWinBrowser.endsWith("\"%1\"")) {
        				defaultWinBrowser = defaultWinBrowser.substring(0,(defaultWinBrowser.length()-4));
        			}

                    // Set the Default Browser in ISDatabase as GLOBAL variable
                    getServices().getISDatabase().setVariableValue( "WIN_BROWSER", defaultWinBrowser );

        			logEvent (this, "msg1", "Browser Path Name is "+defaultWinBrowser);
        		}
        	} else {
                // This is a non-empty marker, so execute never calls this default again on other
                // platforms.
                defaultWinBrowser = "notUsedForUnix";
            }
        } catch( Exception e ) {
        	logEvent(this, "msg1", e.getMessage());
        	logEvent(this, "msg1", 
        			getBeanId() + ": Failed to get browser information from windows registry.");
        }
   }
    //
    // hostName
    //
    /**
     * Returns the value of the hostName property.
     *
     * @return The ip address or host name for the Application server.
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Sets the hostName property.
     *
     * @param value The ip address or host name for the Application server.
     */
    public void setHostName( String value ) {
        this.hostName = value;
        }

    //
    // setHostNameBlankForIndexOnly
    //
    /**
     * Returns the value of the hostNameBlankForIndexOnly property.
     */
    public String getHostNameBlankForIndexOnly() {
        return hostNameBlankForIndexOnly;
    }

    /**
     * Sets the hostNameBlankForIndexOnly property.
     *
     * @param value The ip address or host name for the Application server.
     */
    public void setHostNameBlankForIndexOnly( String value ) {
        this.hostNameBlankForIndexOnly = value;
        }

    //
    // hostPort
    //
    public String getHostPort() {
        return hostPort;
    }

    public void setHostPort( String hostPort ) {
        this.hostPort = hostPort;
    }

    //
    // tvtTest
    //
    public String getTvtTest() {
        return _tvtTest.toLowerCase();
    }

    public void setTvtTest( String value ) {
        // The value is lowercased on the way in, so a null argument throws NullPointerException.
        _tvtTest = value.toLowerCase();
    }

    //
    // uiMode
    //
    public String getUiMode() {
        return uiMode.toLowerCase();
    }

    /**
     * The value is lowercased on the way in, so a null argument throws NullPointerException.
     */
    public void setUiMode( String value ) {
        uiMode = value.toLowerCase();
    }

    /**
     * Default method for HostNameBlankForIndexOnly.
     */
    protected void setHostNameBlankForIndexOnlyDef() {
        setHostNameBlankForIndexOnly (getHostName());
    }

    //
    // setHostNameDef
    //
    /**
     * Default method for hostName.
     */
    protected void setHostNameDef() {
        try {
	    InetAddress addr = InetAddress.getLocalHost();
	    // The local name as the system reports it is kept as machineName. The reverse lookup of
	    // the address below may return a different, fully qualified name.
	    machineName = addr.getHostName();
	    addr = InetAddress.getByName(addr.getHostAddress());
	    hostName = addr.getHostName();
	    int firstDot = hostName.indexOf('.');
	    // This keeps the text after the first dot, so "srv1.example.com" gives "example.com". With
	    // no dot, indexOf returns -1 and substring(0) keeps the whole name, so "srv1" gives
	    // "srv1".
	    domainName = (hostName.substring(firstDot+1));
	}
	catch (Exception e) {
	    // Only hostName is cleared. machineName and domainName keep whatever was assigned before
	    // the failure.
	    hostName = "";
	    System.out.println("Oops: " + e.toString());
	}
    }


    /**
     * Returns the Message logging file.
     * 
     * @return the msgLog file name.
     */
    public String getMessageLog() {
        return messageLog;
    }

    /**
     * Returns whether the wizard runs without a Swing, AWT or console UI.
     * 
     * @return true when running silent
     */
    public boolean getIsSilent() {
        WizardUI ui = getWizard().getUI();

        // A null UI fails every instanceof check, so it is reported as silent.
        if (ui instanceof SwingWizardUI || ui instanceof AWTWizardUI
                || ui instanceof ConsoleWizardUI)
            return false;
        else
            return true;
    }
    /**
     * Returns whether the wizard runs with a console UI.
     * 
     * @return true when running in console mode
     */
    public boolean getIsConsole() {
        WizardUI ui = getWizard().getUI();

        // Only the console UI returns true here, while getIsSilent is true for any other
        // non-graphical UI.
        return (ui instanceof ConsoleWizardUI)?true:false;
    }

    //
    // Install Directory 
    //
    /**
     * Returns the directory that contains search application related files. This method
     * general reflects the default install panel selection ($D(install)).
     * 
     * @return The location for program files.
     */
    public String getProgramDir() {
        return programDir;
    }

    /**
     * Defines the directory that contains search application related files. This method
     * general reflects the default install panel selection ($D(install)).
     * 
     * @param programDir The location for program files.
     */
    public void setProgramDir( String programDir ) {
        this.programDir = programDir;
    }

    //
    // Use Validation
    //
    public boolean getUseValidation() {
        return _useValidation;
    }

    public boolean isUseValidation() {
        return _useValidation;
    }

    public void setUseValidation( boolean value ) {
        _useValidation = value;
    }

    /**
     * Default method for install directory. This method general reflects the
     * default install panel selection ($D(install)).
     */
    protected void setProgramDirDef() {
        // AIX always gets /usr, whatever install directory was chosen.
        if (Utils.isAix())
            programDir = "/usr";
        else
            programDir = resolveString("$D(install)");
    }

    //
    // Win CALL
    //
    public String getWinCall() {
        return winCall;
    }
    //
    // Win CALL Default
    //
    protected void setWinCallDef() {
        // "call " keeps its trailing space so a script name can follow directly; off Windows it is
        // empty.
        if (Utils.isWindows())
            setWinCall("call ");
        else
            setWinCall("");
    }
    //
    // Win CALL
    //
    public void setWinCall(String WinCall) {
        this.winCall = WinCall;
    }

    //
    // Java Environment
    //

    /**
     * Returns the Java Env.
     * 
     * @return the command prefix that sets JAVA_HOME.
     */
    public String getJavaEnv() {
        return javaEnv;
    }

    //
    // Set Java Env
    //
    public void setJavaEnv(String javaEnv) {
        this.javaEnv = javaEnv;
    }
    //
    // Default Java Env
    //
    protected void setJavaEnvDef() {
        // The caller appends the path. "/opt/java" gives "set JAVA_HOME=/opt/java" on Windows and
        // "JAVA_HOME=/opt/java" elsewhere.
        if (Utils.isWindows())
            setJavaEnv("set JAVA_HOME=");
        else
            setJavaEnv("JAVA_HOME=");
    }
    //
    // Determine CD location
    //
    public String getCdLocation() {
        return cdLocation;
    }
    //
    // Set Cd location
    //
    public void setCdLocation(String cdLocation) {
        // Null and "" are stored as given. Any other value is normalized through $N.
        if (null != cdLocation && ! cdLocation.equals("")) {
        	cdLocation = resolveString("$N(" + cdLocation + ")");
        }
        this.cdLocation = cdLocation;
    }
    //
    // Default Cd location
    //
    protected void setCdLocationDef() {
        // The default is the Java property is.external.home, normalized.
        setCdLocation(resolveString("$N($J(is.external.home))"));
    }
    //
    // Familyname
    //
    public String getFamilyName() {
        return familyName;
    }
    //
    // setFamilyName
    //
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * Returns the value of the installRoot property.
     *
     * @return The root directory for the installation.
     */
    public String getInstallRoot() {
        return installRoot;
    }

    /**
     * Sets the installRoot property.
     *
     * @param installRoot Define the root directory for the installation.
     */
    protected void setInstallRoot( String installRoot ) {
        this.installRoot = installRoot;
    }

    /**
     * Default method for installRoot.
     */
    protected void setInstallRootDef() {
    	installRoot = resolveString("$N($D(install)/IBM/es)");
    }

    //
    // Installation program name
    //
    /**
     * Returns the name of the installation program.
     *
     * @return Full name of the InstallShield program.
     */
    public String getInstallPgm() {
        return installPgm;
    }

    /**
     * Set the value for the installPgm property.
     *
     * @param installPgm SuiteInstaller program.
     */
    protected void setInstallPgm( String installPgm ) {
        this.installPgm = installPgm;
    }

    /**
     * Default method for installPgm.
     */
    protected void setInstallPgmDef() {
        if( Utils.isAix() ) {
            this.installPgm = "install-aix.bin";
        }
        else if( Utils.isLinux() ) {
            this.installPgm = "install-linux.bin";
        }
        else if( Utils.isSolaris() ) {
            this.installPgm = "install-solaris.bin";
        }
        else {
            this.installPgm = "install-win32.exe";
        }
    }


    //
    // installNonGuiPgm
    //
    /**
     * Returns the name of the installation program.
     *
     * @return Full name of the InstallShield program.
     */
    public String getInstallNonGuiPgm() {
        return installNonGuiPgm;
    }

    /**
     * Set the value for the installNonGuiPgm property.
     *
     * @param installNonGuiPgm SuiteInstaller program.
     */
    protected void setInstallNonGuiPgm( String installNonGuiPgm ) {
        this.installNonGuiPgm = installNonGuiPgm;
    }

    /**
     * Default method for installNonGuiPgm.
     */
    protected void setInstallNonGuiPgmDef() {
        // This is the same Windows program name on every platform.
        this.installNonGuiPgm = "install-win32_non_gui.exe";
    }

    //
    // ceInstallPgm
    //
    /**
     * Returns the name of the installation program.
     *
     * @return Full name of the InstallShield program.
     */
    public String getCeInstallPgm() {
        return ceInstallPgm;
    }

    //
    // ceInstallPgm2
    //
    public String getCeInstallPgm2() {
        return ceInstallPgm2;
    }

    public void setCeInstallPgm( String ceInstallPgm ) {
        this.ceInstallPgm = ceInstallPgm;
    }

    protected void setCeInstallPgm2( String ceInstallPgm2 ) {
        this.ceInstallPgm2 = ceInstallPgm2;
    }

    /**
     * Default method for ceInstallPgm.
     */
    protected void setCeInstallPgmDef() {
        if( Utils.isAix() ) {
            this.ceInstallPgm = "setupAix.bin";
        }
        else if( Utils.isLinux() ) {
            this.ceInstallPgm = "setupLinux.bin";
        }
        else if( Utils.isSolaris() ) {
            this.ceInstallPgm = "setupSolaris.bin";
        }
        else {
            this.ceInstallPgm = "setupWin32Console.exe";
        }
    }


    /**
     * Default method for ceInstallPgm2.
     */
    protected void setCeInstallPgm2Def() {
        if( Utils.isAix() ) {
            ceInstallPgm2 = "setupaix";
        }
        else if( Utils.isLinux() ) {
            ceInstallPgm2 = "setupLinux.bin";
        }
        else if( Utils.isSolaris() ) {
            ceInstallPgm2 = "setupSolaris.bin";
        }
        else {
            ceInstallPgm2 = "setupWin32Console.exe";
        }
    }


    //
    // icInstallPgm
    //
    /**
     * Returns the name of the installation program.
     *
     * @return Full name of the InstallShield program.
     */
    public String getIcInstallPgm() {
        return icInstallPgm;
    }

    protected void setIcInstallPgm( String icInstallPgm ) {
        this.icInstallPgm = icInstallPgm;
    }

    protected void setIcInstallPgmDef() {
        if( Utils.isAix() ) {
            icInstallPgm = "setupaix";
        }
        else if( Utils.isLinux() ) {
            icInstallPgm = "setupLinux.bin";
        }
        else if( Utils.isSolaris() ) {
            icInstallPgm = "setupSolaris.bin";
        }
        else {
            icInstallPgm = "setupWin32Console.exe";
        }
    }


    //
    // Install Type
    //
    /**
     * Returns the install type.
     *
     * @return The install type.
     */
    public String getInstallType() {
        return installType;
    }

    /**
     * Sets the install type.
     *
     * @param installType The install type.
     */
    public void setInstallType( String installType ) {
        this.installType = installType;
    }

    /**
     * Default method for installType.
     */
    protected void setInstallTypeDef() {
        // This logs the previous value, which is empty when called from execute.
        logEvent(this,"msg1","install Type is "+this.installType+" defaulting to oe");
        installType = "oe";
    }

    //
    // Node Root
    //
    public String getNodeRoot() {
        return nodeRoot;
    }

    protected void setNodeRoot( String nodeRoot ) {
        this.nodeRoot = nodeRoot;
    }

    protected void setNodeRootDef() {
        // Windows nodes live under the install directory, while every other platform uses /home.
        if( Utils.isWindows() ) {
            nodeRoot = resolveString("$D(install)/IBM/es");
        }
        else {
            nodeRoot="/home";
        }
    }

    //
    // Env. Library Path name
    //
    public String getEnvLibPathWithSign() {
        // This wraps the variable name for the shell. "LD_LIBRARY_PATH" gives "%LD_LIBRARY_PATH%"
        // on Windows and "$LD_LIBRARY_PATH" elsewhere. On AIX the result is "$LIBPATH".
        if( Utils.isWindows() ) {
            return "%" + getEnvLibPath() + "%";
        }
        else {
            return "$" + getEnvLibPath();
        }
    }

    public String getEnvLibPath() {
        return envLibPath;
    }

    protected void setEnvLibPath( String envLibPath ) {
        this.envLibPath = envLibPath;
    }

    protected void setEnvLibPathDef() {
        if( Utils.isAix() ) {
            envLibPath = "LIBPATH";
        }
        else {
            envLibPath = "LD_LIBRARY_PATH";
        }
    }

    //
    // CE temporary install size in MB
    //
    public String getCeTempInstallSizeInMB() {
        return ceTempInstallSizeInMB;
    }

    protected void setCeTempInstallSizeInMB( String ceTempInstallSizeInMB ) {
        this.ceTempInstallSizeInMB = ceTempInstallSizeInMB;
    }

    protected void setCeTempInstallSizeInMBDef() {
        this.ceTempInstallSizeInMB = "450";
    }

    //
    // CE install size in MB
    //
    public String getCeInstallSizeInMB() {
        return ceInstallSizeInMB;
    }

    protected void setCeInstallSizeInMB( String ceInstallSizeInMB ) {
        this.ceInstallSizeInMB = ceInstallSizeInMB;
    }

    protected void setCeInstallSizeInMBDef() {
        if( Utils.isAix() ) {
            this.ceInstallSizeInMB = "215";
        }
        else if( Utils.isLinux() ) {
            this.ceInstallSizeInMB = "215";
        }
        else if( Utils.isSolaris() ) {
            this.ceInstallSizeInMB = "205";
        }
        else {
            this.ceInstallSizeInMB = "205";
        }
    }

    //
    // WAS install size in MB
    //
    public String getWasInstallSizeInMB() {
        return wasInstallSizeInMB;
    }

    protected void setWasInstallSizeInMB( String wasInstallSizeInMB ) {
        this.wasInstallSizeInMB = wasInstallSizeInMB;
    }

    protected void setWasInstallSizeInMBDef() {
        if( Utils.isAix() ) {
            this.wasInstallSizeInMB = "850";
        }
        else if( Utils.isLinux() ) {
            this.wasInstallSizeInMB = "850";
        }
        else if( Utils.isSolaris() ) {
            this.wasInstallSizeInMB = "850";
        }
        else {
            this.wasInstallSizeInMB = "792";
        }
    }

    //
    // WAS Plugin Installation Size in MB
    //
    public String getWasPluginInstallSizeInMB() {
        return wasPluginInstallSizeInMB;
    }

    protected void setWasPluginInstallSizeInMB( String wasPluginInstallSizeInMB ) {
        this.wasPluginInstallSizeInMB = wasPluginInstallSizeInMB;
    }

    protected void setWasPluginInstallSizeInMBDef() {
        if( Utils.isAix() ) {
            this.wasPluginInstallSizeInMB = "195";
        }
        else if( Utils.isLinux() ) {
            this.wasPluginInstallSizeInMB = "195";
        }
        else if( Utils.isSolaris() ) {
            this.wasPluginInstallSizeInMB = "185";
        }
        else {
            this.wasPluginInstallSizeInMB = "165";
        }
    }

    //
    // HTTP Server Installation Size in MB
    //
    public String getHttpInstallSizeInMB() {
        return httpInstallSizeInMB;
    }

    protected void setHttpInstallSizeInMB( String httpInstallSizeInMB ) {
        this.httpInstallSizeInMB = httpInstallSizeInMB;
    }

    protected void setHttpInstallSizeInMBDef() {
        if( Utils.isAix() ) {
            this.httpInstallSizeInMB = "165";
        }
        else if( Utils.isLinux() ) {
            this.httpInstallSizeInMB = "120";
        }
        else if( Utils.isSolaris() ) {
            this.httpInstallSizeInMB = "125";
        }
        else {
            this.httpInstallSizeInMB = "100";
        }
    }

    /**
     * Returns the was_nd install size.
     * 
     * @return was_nd install size in MB.
     */
    public String getWasndInstallSizeInMB() {
        return wasndInstallSizeInMB;
    }


    /**
     * Sets the wasndInstallSizeInMB.
     *
     * @param wasndInstallSizeInMB was_nd install size in MB.
     */
    protected void setWasndInstallSizeInMB( String wasndInstallSizeInMB ) {
        this.wasndInstallSizeInMB = wasndInstallSizeInMB;
    }

    /**
     * Default method for setting wasndInstallSizeInMB.
     */
    protected void setWasndInstallSizeInMBDef() {
        if( Utils.isAix() ) {
            wasndInstallSizeInMB = "320";
        }
        else if( Utils.isLinux() ) {
            wasndInstallSizeInMB = "320";
        }
        else if( Utils.isSolaris() ) {
            wasndInstallSizeInMB = "320";
        }
        else {
            wasndInstallSizeInMB = "320";
        }
    }

    /**
     * Returns the ii index component install size.
     * 
     * @return Install size in MB.
     */
    public String getIiIcInstallSizeInMB() {
        return iiIcInstallSizeInMB;
    }

    /**
     * Sets the iiIcInstallSizeInMB.
     *
     * @param iiIcInstallSizeInMB Install size in MB.
     */
    protected void setIiIcInstallSizeInMB( String iiIcInstallSizeInMB ) {
        this.iiIcInstallSizeInMB = iiIcInstallSizeInMB;
    }

    /**
     * Default method for setting IiIcInstallSizeInMB.
     */
    protected void setIiIcInstallSizeInMBDef() {
    	iiIcInstallSizeInMB = getRequiredSize("INSTALL_SIZE_IC");
    }

    /**
     * Returns the ii index component install size per language.
     * 
     * @return Install size in MB.
     */
    public String getIiIcPerLanguageInstallSizeInMB() {
        return iiIcPerLanguageInstallSizeInMB;
    }

    /**
     * Sets the iiIcPerLanguageInstallSizeInMB.
     *
     * @param iiIcPerLanguageInstallSizeInMB
     *            Install size in MB.
     */
    protected void setIiIcPerLanguageInstallSizeInMB( String iiIcPerLanguageInstallSizeInMB ) {
        this.iiIcPerLanguageInstallSizeInMB = iiIcPerLanguageInstallSizeInMB;
    }

    /**
     * Default method for setting iiIcPerLanguageInstallSizeInMB.
     */
    protected void setIiIcPerLanguageInstallSizeInMBDef() {
        if( Utils.isAix() ) {
            iiIcPerLanguageInstallSizeInMB = "8";
        }
        else if( Utils.isLinux() ) {
            iiIcPerLanguageInstallSizeInMB = "8";
        }
        else if( Utils.isSolaris() ) {
            iiIcPerLanguageInstallSizeInMB = "8";
        }
        else {
            iiIcPerLanguageInstallSizeInMB = "8";
        }
    }

    /**
     * Convenience method for getting the size for the entire install.
     * @return Size in MB
     */
    public String getOfInstallSizeInMB() {
        return ofInstallSizeInMB;
    }
    /**
     * Sets the ofInstallSizeInMB.
     *
     * @param ofInstallSizeInMB Size in MB.
     */
    protected void setOfInstallSizeInMB( String ofInstallSizeInMB ) {
        this.ofInstallSizeInMB = ofInstallSizeInMB;
    }
    /**
     * Default method for setting ofInstallSizeInMB.
     */
    protected void setOfInstallSizeInMBDef() {
    	ofInstallSizeInMB = getRequiredSize("INSTALL_SIZE_FULL");
    }

    /**
     * Returns the size held in the named variable, or the numeric value of its
     * platform specific variant when that one is set.
     * 
     * @return Size in MB.
     */
    private String getRequiredSize(String sizeName) {
        // The base size comes from the variable named by sizeName. A platform variant, named
        // sizeName plus "_" plus the current platform name, replaces it only when that variant is
        // set, is not empty and parses as an integer.
        String size = resolveString("$V("+sizeName+")");
        String sizeVarName = "$V("+sizeName+"_"+Platform.getCurrentPlatform().getName()+")";
        String newSize = "not set";
        try {
        	ISVariable variable = getServices().getISDatabase().getVariable(sizeVarName);
	        if ( variable != null && !variable.isValueNull()) {
	        	newSize = variable.getValue();
	        	if( null != newSize && newSize.length() > 0 ) {
	        		// The parse only checks the value and its result is discarded. A non-numeric
	        		// value throws here, the catch logs it, and the base size from above is
	        		// returned unchanged.
	        		Integer.parseInt(newSize);
	        		size = newSize;
	        		logEvent(this, "dbg", "Using platform specific value " + size );
	        	}
	         }
	         else {
	        	 logEvent(this,"dbg","Using platform specific value " + size );
	         }
        }
        catch(Exception e) {
        	// Any failure falls back to the base size, including a missing database or a bad
        	// number. The log shows the rejected platform value, or "not set" when none was read.
        	logEvent(this, "wrn", newSize + " " + e.toString());
        }
        //return whatever we set it
        return size;
    }

    /**
     * Returns the OmniFind Fixpack Size.
     * @return Size in MB
     */
    public String getOfFixpackSizeInMB() {
        return ofFixpackSizeInMB;
    }

    /**
     * Defines the OmniFind Fixpack Size in MB.
     *
     * @param ofFixpackSizeInMB Size in MB.
     */
    protected void setOfFixpackSizeInMB( String ofFixpackSizeInMB ) {
        this.ofFixpackSizeInMB = ofFixpackSizeInMB;
    }
    /**
     * Default method for setting ofFixpackSizeInMB.
     */
    protected void setOfFixpackSizeInMBDef() {
    	ofFixpackSizeInMB = getRequiredSize("INSTALL_SIZE_FP");
    }

    /**
     * Returns the temporary install size.
     * @return Size in MB
     */
    public String getOfTempInstallSizeInMB() {
        return ofTempInstallSizeInMB;
    }

    /**
     * Sets the temporary install size.
     * @param size Size in MB
     */
    protected void setOfTempInstallSizeInMB( String size ) {
        ofTempInstallSizeInMB = size;
    }
    /**
     * Default method for setting ofTempInstallSizeInMB.
     */
    protected void setOfTempInstallSizeInMBDef() {
    	ofTempInstallSizeInMB = getRequiredSize("INSTALL_SIZE_TEMP");
    }


    public void execute(WizardBeanEvent evt) {

        try {
	    // This runs before every other Utils call in this method.
	    Utils.init( getServices() );

            logEvent( this, "dbg", "GME EXECUTING" );
            logEvent( this, "dbg", " Version:        1.9" );
            logEvent( this, "dbg", "Last Modified:  3/11/08" );
	    // Only this field is checked for null. The checks below call equals on their fields and
	    // rely on none of them being null.
	    if( (installRoot == null) || (installRoot.trim().equals("")) )
	    {
	       setInstallRootDef();
	    }
            ISDatabase db = getServices().getISDatabase();
            //Default the build type to oe if it isn't comp or oe
            String buildtype = resolveString("$V(BLDTYPE)");
            // String.matches must match the whole value and is case-sensitive. So "COMP", "OE" or
            // "oe2" are all replaced by "oe".
            if (!buildtype.matches("comp|oe")){
            	db.setVariableValue("BLDTYPE", "oe");
            }
            //set an output file extension for shell scripts. 
            db.setVariableValue("SH_EXT", Utils.isWindows()? "bat" : "sh");
	        // hostNameBlankForIndexOnly is copied from hostName, so it must be defaulted after it.
	        // When hostName is preset, hostNameBlankForIndexOnly is not defaulted at all.
	        if (hostName.equals("") ) {
		    setHostNameDef();
		    setHostNameBlankForIndexOnlyDef();
		}
	        if (nodeRoot.equals("")) {
		    setNodeRootDef();
		}
            if( programDir.equals("") ) {
                setProgramDirDef();
            }
	        if( platform.equals("") ) {
                setPlatformDef();
            }
	        if( platformProfile.equals("") ) {
                setPlatformProfileDef();
            }
            // The UI globals below are written only when uiMode was not preset. A preset uiMode
            // leaves IN_SILENT, UI_MODE, LINE_SEPARATOR and LAUNCH_FIRSTSTEP untouched.
            if( uiMode.equals("") ) {
                WizardUI ui = getWizard().getUI();
                int lineBreakType = 1; //0 = System defined, 1 = html break
                boolean inSilent = false;
                if (ui instanceof SwingWizardUI ) {
                    setUiMode("swing");
                }
                else if( ui instanceof AWTWizardUI ) {
                    setUiMode("awt");
                }
                else if( ui instanceof ConsoleWizardUI ) {
                    setUiMode("console");
                    // Console output gets the system line separator, falling back to "\n". Swing,
                    // AWT and silent modes get "<br>".
                    lineBreakType = 0;
                }
                else {
                    // Any UI that is not Swing, AWT or console counts as silent, and so does no UI
                    // at all.
                    setUiMode("silent");
                    inSilent = true;
                }
                
                // Only the Swing UI leaves LAUNCH_FIRSTSTEP as it was. Every other mode forces it
                // to false.
                if (!"swing".equals(uiMode)){
                	db.setVariableValue( "LAUNCH_FIRSTSTEP", false);
                }

                db.setVariableValue( "IN_SILENT", inSilent );
                //Set a global that show which UI we are running
                db.setVariableValue("UI_MODE", uiMode);
                // Set the Line Separator in ISDatabase as GLOBAL variable
                db.setVariableValue( "LINE_SEPARATOR", (lineBreakType == 1) ? "<br>" : System.getProperty("line.separator", "\n" ));
            }

	        if( winQuote.equals("") ) {
                setWinQuoteDef();
            }
	        if( winStartWait.equals("") ) {
                setWinStartWaitDef();            	
            }
	        if( winCall.equals("") ) {
                setWinCallDef();
            }
	        if( javaEnv.equals("") ) {
                setJavaEnvDef();
            }
	        if( cdLocation.equals("") ) {
                setCdLocationDef();
	        }
	        if( envLibPath.equals("") ) {
                setEnvLibPathDef();
	        }
	        if( installPgm.equals("") ) {
                setInstallPgmDef();
	        }
	        if( installNonGuiPgm.equals("") ) {
                setInstallNonGuiPgmDef();
	        }
	        if( ceInstallPgm.equals("") ) {
                setCeInstallPgmDef();
	        }
	        if( ceInstallPgm2.equals("") ) {
                setCeInstallPgm2Def();
	        }
	        if( icInstallPgm.equals("") ) {
                setIcInstallPgmDef();
	        }
		    if ( installType.equals("") ) {
                setInstallTypeDef();
            }

            // tempDiskLocation is static. The first non-empty value is shared by every instance
            // for the life of the JVM and is never resolved again.
            if( tempDiskLocation.equals("")) {
                tempDiskLocation = resolveString("$D(temp)");
			}
			// Size fields use "0" rather than "" as the not-set marker. A size preset to "0" is
			// therefore also replaced by its default.
			if ( ceInstallSizeInMB.equals("0")) {
                setCeInstallSizeInMBDef();
			}
			if ( ceTempInstallSizeInMB.equals("0")) {
                setCeTempInstallSizeInMBDef();
			}
			if ( wasInstallSizeInMB.equals("0")) {
                setWasInstallSizeInMBDef();
			}
			if ( httpInstallSizeInMB.equals("0")) {
                setHttpInstallSizeInMBDef();
			}
			if ( wasPluginInstallSizeInMB.equals("0")) {
                setWasPluginInstallSizeInMBDef();
			}
			if ( wasndInstallSizeInMB.equals("0")) {
                setWasndInstallSizeInMBDef();
			}
    		// The IC size is read from installer variables through getRequiredSize. The
    		// per-language size is a fixed 8 on every platform.
    		if ( iiIcInstallSizeInMB.equals("0")) {
                setIiIcInstallSizeInMBDef();
			}
    		if ( iiIcPerLanguageInstallSizeInMB.equals("0")) {
                setIiIcPerLanguageInstallSizeInMBDef();
			}
			String fixPack = resolveString("$V(TYPE_FIX)");
			String installSize;
			// Boolean.valueOf accepts "true" in any case. Any other value of TYPE_FIX, including
			// an unset one, selects INSTALL_SIZE_FULL.
			if( Boolean.valueOf(fixPack).booleanValue() ) {
				installSize = resolveString("$V(INSTALL_SIZE_FP)");
			}
			else {
				installSize = resolveString("$V(INSTALL_SIZE_FULL)");
			}
			setVar("INSTALL_SIZE",installSize);
			
			if( ofInstallSizeInMB.equals("0")) {
				setOfInstallSizeInMBDef();
			}
            if( ofFixpackSizeInMB.equals("0")) {
                setOfFixpackSizeInMBDef();
            }
			ofInstallSizeInMB = installSize;

            if( ofTempInstallSizeInMB.equals("0")) {
                setOfTempInstallSizeInMBDef();
			}
            if( osPatchLevel.equals("")) {
                setOsPatchLevelDef();
            }
            if( defaultWinBrowser.equals("")) {
                setDefaultWinBrowserDef();
			}
            if( jreAddedDir.equals("")) {
                setJreAddedDirDef();
            }
            if( platformWasInstaller.equals("")) {
                setPlatformWasInstallerDef();
            }
            if( platformWasUninstaller.equals("")) {
                setPlatformWasUninstallerDef();
            }
            if( commonVpdLocation.equals("")) {
                setCommonVpdLocationDef();
            }
            if( of84VpdLocation.equals("")) {
                setOf84VpdLocationDef();
            }

			// This is reached only when no step above threw. After an exception, the remaining
			// defaults and this summary are skipped.
			logResults();
        }
		catch( Exception e ) {
			// The exception is logged by its message only and not rethrown. The wizard goes on
			// with whatever defaults were already set.
			logEvent( this, "msg1", e.getMessage() );
		}
		
    }

	/**
	 * This returns true only when the database write succeeded. The logged value is read back
	 * through $V, not taken from the argument.
	 */
	private boolean setVar( String name, String value ) {
		boolean rc = false;
	    try {
			getServices().getISDatabase().setVariableValue( name, value );
			logEvent( this, "dbg",  name + "=" + resolveString("$V("+name+")") );
			rc = true;
		}
		catch( Exception e ){
			logEvent( this, "err", e );
	    }
	    return rc;
	}

    public void build( WizardBuilderSupport support ) {
		try {
			// Utils is packed into the installer because execute and the default methods call it
			// at run time.
			support.putClass( Utils.class.getName() );

			// setDefaultWinBrowserDef looks up "win32RegistryService" at run time, so that service
			// must be declared here.
			support.putRequiredService("registryService" );
			support.putRequiredService("win32RegistryService" );

			
			// This runs when the installer is built, so installType reflects BLDTYPE at build
			// time. execute defaults it only when it is still empty.
			installType = resolveString("$V(BLDTYPE)");
            // Any value other than OF, OE, CMES or comp, compared ignoring case, becomes "oe".
            if (  // making sure we have one and only one valid BLDTYPE
			    !installType.equalsIgnoreCase("OF") && 
			    !installType.equalsIgnoreCase("OE") && 
			    !installType.equalsIgnoreCase("CMES") && 
			    !installType.equalsIgnoreCase("comp")
			) {
				support.logEvent(this, "msg1", "install Type is "+this.installType+" defaulting to oe");
				installType="oe";
			}
            // After these steps installType is always one of "oe", "cmes" or "comp", in lower
            // case.
            if ( // coalesce OE and OF
				    installType.equalsIgnoreCase("OF") || 
				    installType.equalsIgnoreCase("OE")) {
				support.logEvent(this, "msg1", "install Type is "+this.installType+" setting installtype to oe");
				installType = "oe";
			}
			if ( // normalize CMES
					installType.equalsIgnoreCase("CMES")) {
				support.logEvent(this, "msg1", "install Type is "+this.installType+" setting installtype to cmes");
				installType = "cmes";
			}
			if ( // normalize comp
					installType.equalsIgnoreCase("comp")) {
				support.logEvent(this, "msg1", "install Type is "+this.installType+" setting installtype to comp");
				installType = "comp";
			}
			support.logEvent(this, "msg1", "waCreateDefaults - install Type is "+this.installType);
		}
		catch( Exception e ) {
			// A build failure is logged, not thrown. installType keeps whatever was last assigned.
			support.logEvent(this,	"err", "Unable to build " + this.getClass().getName() + ": " + e );
		}
    }

}
