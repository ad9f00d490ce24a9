package com.ibm.es.install;

import com.installshield.product.SoftwareObject;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.net.InetAddress;

public class waCreateDefaults extends WizardAction {
   public static final String COPYRIGHT = "IBM Confidential" +
                                          "OCO Source Materials " +
                                          "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
                                          "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
                                          "The source code for this program is not published or otherwise " +
                                          "divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

   protected static final String messageLog= "install.log";

   // non-localized properties
   protected String platformScriptExtension = "";
   /**
    * An empty string means "not set yet": execute() fills in a default only while the field is
    * still empty.
    */
   protected String platformScriptCommand = "";
   protected String notPlatformScriptExtension = "";
   protected String winQuote = "";
   protected String winStartWait = "";
   /**
    * db2InstallSize has no default method and execute() never fills it, so it stays "0" unless set
    * through its property.
    */
   protected String db2InstallSize = "0";
   protected String db2InstallDir = "";
   protected String db2Instance = "";
   protected String db2CdCurrDir = "";
   protected String db2ScriptCommand = "";
   protected String db2Dasuid = "";



   protected String machineName = "";
   protected String domainName = "";
   protected String hostName = "";
   protected String hostNameBlankForIndexOnly = "";
   protected String hostPort = "";
   protected String installRoot = "";
   protected String nodeRoot = "";
   protected String installPgm = "";
   protected String installNonGuiPgm = "";
   protected String cmesInstallPgm = "";
   protected String ceInstallPgm = "";
   protected String icInstallPgm = "";
   protected String installType = "";

   protected String jreAddedDir = "";

   protected String platformWasInstaller = "";
   protected String platformWasUninstaller = "";
   /**
    * Sizes are megabyte counts held as strings. "0" is the unset marker that execute() replaces
    * with a platform default.
    */
   protected String ceInstallSizeInMB = "0";
   protected String ceTempInstallSizeInMB = "0";
   protected String db2InstallSizeInMB = "0";
   protected String wasInstallSizeInMB = "0";
   protected String wasPluginInstallSizeInMB = "0";
   protected String httpInstallSizeInMB = "0";
   protected String wasndInstallSizeInMB = "0";
   protected String db2RtclInstallSizeInMB = "0";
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
   protected String winCall= "";
   protected String familyName="";

   protected String platformProfile = "";
   protected String envLibPath = "";
   protected String osPatchLevel = "";
   protected String vpdLocation = "";
   protected boolean _useValidation = true;

   /**
    * Static, so it is shared by all instances of this class.
    */
   public static String tempDiskLocation = ""; // disk for temp space


// logs all resolved default values
private void logResults() {
   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "----------------- Platform Independent values -----------");
   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "platformScriptExtension = " + platformScriptExtension);
   logEvent(this, "msg1" , "platformScriptCommand = " + platformScriptCommand);
   logEvent(this, "msg1" , "notPlatformScriptExtension = " + notPlatformScriptExtension);
   logEvent(this, "msg1" , "winQuote = " + winQuote);
   logEvent(this, "msg1" , "winStartWait = " + winStartWait);
   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "----------------- Was related values --------------------");
   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "platformWasInstaller = " + platformWasInstaller);
   logEvent(this, "msg1" , "platformWasUninstaller = " + platformWasUninstaller);
   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "----------------- DB2 related values --------------------");
   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "db2ScriptCommand = " + db2ScriptCommand);
   logEvent(this, "msg1" , "db2Instance = " + db2Instance);
   logEvent(this, "msg1" , "db2InstallDir = " + db2InstallDir);

   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "----------------- Install Specific values ---------------");
   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "machineName = " + machineName);
   logEvent(this, "msg1" , "domainName = " + domainName);
   logEvent(this, "msg1" , "hostName = " + hostName);
   logEvent(this, "msg1" , "hostNameBlankForIndexOnly = " + hostNameBlankForIndexOnly);
   logEvent(this, "msg1" , "hostPort = " + hostPort);
   logEvent(this, "msg1" , "installRoot = " + installRoot);
   logEvent(this, "msg1" , "installType = " + installType);

   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "-----------------      Misc          --------------------");
   logEvent(this, "msg1" , "---------------------------------------------------------");
   logEvent(this, "msg1" , "javaEnv = " + javaEnv);
   logEvent(this, "msg1" , "platform = " + platform);
   logEvent(this, "msg1" , "_tvtTest = " + _tvtTest);
   logEvent(this, "msg1" , "cdLocation = " + cdLocation);
   logEvent(this, "msg1" , "uiMode = " + uiMode);
   logEvent(this, "msg1" , "winCall = " + winCall);
   logEvent(this, "msg1" , "familyName = " + familyName);
   logEvent(this, "msg1" , "platformProfile = " + platformProfile);

   logEvent(this, "msg1" , "envLibPath = " + envLibPath);
   logEvent(this, "msg1" , "osPatchLevel = " + osPatchLevel);
   logEvent(this, "msg1" , "vpdLocation = " + vpdLocation);
   logEvent(this, "msg1" , "jreAddedDir = " + jreAddedDir);
   // The $W(defaults.…) expressions read these properties through the wizard bean named defaults,
   // not through the fields directly. Each program name is joined to cdLocation and normalized.
   logEvent(this, "msg1" , "install program = " + resolveString("$N($W(defaults.cdLocation)/$W(defaults.installPgm))"));
   logEvent(this, "msg1" , "install program = " + resolveString("$N($W(defaults.cdLocation)/$W(defaults.installNonGuiPgm))"));
   logEvent(this, "msg1" , "cmes install program = " + resolveString("$N($W(defaults.cdLocation)/$W(defaults.cmesInstallPgm))"));
   logEvent(this, "msg1" , "ce install program = " + resolveString("$N($W(defaults.cdLocation)/$W(defaults.ceInstallPgm))"));
   logEvent(this, "msg1" , "ic install program = " + resolveString("$N($W(defaults.cdLocation)/$W(defaults.icInstallPgm))"));

}

   /**
    * Sets the WinStartWait property value.
    * @param winStartWait the WinStartWait value.
    */
   public void setWinStartWait(String winStartWait) {
      this.winStartWait = winStartWait;
   }
   /**
    * Gets the WinStartWait property value.
    * @return the WinStartWait value.
    */
   public String getWinStartWait() {
      return winStartWait;
   }
   /**
    * Prefix for commands that must block until finished on Windows; empty on other platforms.
    */
   public void setWinStartWaitDef() {
      if (Utils.isWindows()) {
         winStartWait = "START /WAIT";
      }
      else {
         winStartWait = "";
      }
   }


   /**
    * Sets the WinQuote property value.
    * @param winQuote the WinQuote value.
    */
   public void setWinQuote(String winQuote) {
      this.winQuote = winQuote;
   }
   /**
    * Gets the WinQuote property value.
    * @return the WinQuote value.
    */
   public String getWinQuote() {
      return winQuote;
   }
   /**
    * A double quote on Windows and nothing elsewhere, so text wrapped in winQuote is quoted only
    * on Windows.
    */
   public void setWinQuoteDef() {
      if (Utils.isWindows()) {
         winQuote = "\"";
      }
      else {
         winQuote = "";
      }
   }

   
   /**
    * Gets the PlatformWasUninstaller property value.
    * @return the PlatformWasUninstaller value.
    */
   public String getPlatformWasUninstaller() {
      return this.platformWasUninstaller;
   }
   /**
    * Sets the PlatformWasUninstaller property value.
    * @param s the PlatformWasUninstaller value.
    */
   public void setPlatformWasUninstaller(String s) {
      this.platformWasUninstaller = s;
   }
   protected void setPlatformWasUninstallerDef() {
      if (Utils.isWindows()) {
         platformWasUninstaller = "Uninstall.exe";
      }
      else {
         platformWasUninstaller = "uninstall";
      }
   }

   /**
    * Gets the PlatformWasInstaller property value.
    * @return the PlatformWasInstaller value.
    */
   public String getPlatformWasInstaller() {
      return this.platformWasInstaller;
   }
   /**
    * Sets the PlatformWasInstaller property value.
    * @param s the PlatformWasInstaller value.
    */
   public void setPlatformWasInstaller(String s) {
      this.platformWasInstaller = s;
   }
   /**
    * Linux on S390 uses the "install.sh" name. Other Unix platforms use the bare "install".
    */
   protected void setPlatformWasInstallerDef() {
      if (Utils.isWindows()) {
         platformWasInstaller = "Install.exe";
      }
      else if (Utils.isLinuxS390()) {
         platformWasInstaller = "install.sh";
      }
      else {
         platformWasInstaller = "install";
      }
   }


   /**
    * Sets the PlatformProfile property value.
    * @param s the PlatformProfile value.
    */
   public void setPlatformProfile(String s) {
      this.platformProfile = s;
   }
   /**
    * Gets the PlatformProfile property value.
    * @return the PlatformProfile value.
    */
   public String getPlatformProfile() {
      return this.platformProfile;
   }
   /**
    * Both Linux branches give ".bash_profile". Windows and unknown platforms get an empty name.
    */
   public void setPlatformProfileDef() {
      if (Utils.isWindows()) {
         setPlatformProfile("");
      }
      else if (Utils.isAix()) {
         setPlatformProfile(".profile");
      }
      else if (Utils.isLinux()) {
         if (Utils.isLinuxS390()) {
            setPlatformProfile(".bash_profile");
         }
         else {
            setPlatformProfile(".bash_profile");
         }
      }
      else if (Utils.isSolaris()) {
         setPlatformProfile(".profile");
      }
      else {
         setPlatformProfile("");
      }
   }

   /**
    * Sets the Platform property value.
    * @param s the Platform value.
    */
   public void setPlatform(String s) {
      this.platform = s;
   }
   /**
    * Gets the Platform property value.
    * @return the Platform value.
    */
   public String getPlatform() {
      return this.platform;
   }
   /**
    * Short platform codes: win, aix, zlinux for Linux on S390, linux and sun. An unknown OS leaves
    * it empty.
    */
   public void setPlatformDef() {
      if (Utils.isWindows()) {
         setPlatform("win");
      }
      else if (Utils.isAix()) {
         setPlatform("aix");
      }
      else if (Utils.isLinux()) {
         if (Utils.isLinuxS390()) {
            setPlatform("zlinux");
         }
         else {
            setPlatform("linux");
         }
      }
      else if (Utils.isSolaris()) {
         setPlatform("sun");
      }
      else {
         setPlatform("");
      }
   }

   /**
    * Gets the Platform Script Extension property value.
    * @return the Platform Script Extension value.
    */
   public String getPlatformScriptExtension() {
      return this.platformScriptExtension;
   }
   /**
    * Sets the Platform Script Extension property value.
    * @param s the Platform Script Extension value.
    */
   protected void setPlatformScriptExtension(String s) {
      platformScriptExtension = s;
   }
   protected void setPlatformScriptExtensionDef() {
      if (Utils.isWindows()) {
         platformScriptExtension = "bat";
      }
      else {
         platformScriptExtension = "sh";
      }
      try {
         // The extension is also published as PLATFORM_SCRIPT_EXTENSION. This happens only when
         // the default is computed, not when the extension is set through its property. A failed
         // write is logged, and the field keeps the computed value.
         getServices().getISDatabase().setVariableValue("PLATFORM_SCRIPT_EXTENSION",platformScriptExtension);
      }
      catch (Exception e) {
         logEvent(this, "msg1", e.getMessage());
      }
   }


   /**
    * Gets the jre added dir property value.
    * @return the jreAddedDir value.
    */
   public String getJreAddedDir() {
      return this.jreAddedDir;
   }
   /**
    * Sets the jre added dir property value.
    * @param s the jreAddedDir value.
    */
   protected void setJreAddedDir(String s) {
      this.jreAddedDir = s;
   }
   /**
    * Starts with a slash so it can be appended straight to a directory path. It is empty on
    * Solaris.
    */
   protected void setJreAddedDirDef() {
      if (Utils.isSolaris()) {
         jreAddedDir = "";
      }
      else {
         jreAddedDir = "/jre";
      }
   }




   /**
    * Gets the Not Platform Script Extension property value.
    * @return the Not Platform Script Extension value.
    */
   public String getNotPlatformScriptExtension() {
      return this.notPlatformScriptExtension;
   }
   /**
    * Sets the Not Platform Script Extension property value.
    * @param s the Not Platform Script Extension value.
    */
   protected void setNotPlatformScriptExtension(String s) {
      notPlatformScriptExtension = s;
   }
   /**
    * Always the opposite of platformScriptExtension, so "sh" on Windows and "bat" elsewhere.
    */
   protected void setNotPlatformScriptExtensionDef() {
      if (Utils.isWindows()) {
         notPlatformScriptExtension = "sh";
      }
      else {
         notPlatformScriptExtension = "bat";
      }
   }

   /**
    * Gets the PlatformScriptCommand property value.
    * @return the PlatformScriptCommand value.
    */
   public String getPlatformScriptCommand() {
      return this.platformScriptCommand;
   }
   /**
    * Sets the PlatformScriptCommand property value.
    * @param s the PlatformScriptCommand value.
    */
   public void setPlatformScriptCommand(String s) {
      this.platformScriptCommand = s;
   }
   protected void setPlatformScriptCommandDef() {
      if (Utils.isWindows()) {
         platformScriptCommand = "cmd /c";
      }
      else {
         platformScriptCommand = "sh";
      }
   }

   // get the operating system patch level
   public String getOsPatchLevel() {
      return this.osPatchLevel;
   }
   public void setOsPatchLevel(String x) {
      this.osPatchLevel = x;
   }
   /**
    * Taken from the JVM's sun.os.patch.level system property.
    */
   protected void setOsPatchLevelDef() {
      osPatchLevel = this.resolveString("$J(sun.os.patch.level)");
   }

   /**
    * Gets the VpdLocation property value.
    * @return the VpdLocation value.
    */
   public String getVpdLocation() {
      return this.vpdLocation;
   }
   /**
    * Sets the VpdLocation property value.
    * @param x the VpdLocation value.
    */
   public void setVpdLocation(String x) {
      this.vpdLocation = x;
   }
   /**
    * Read from the wizard.vpdlocation service value and cast to String.
    */
   protected void setVpdLocationDef() {
      vpdLocation = (String)getServices().getValue("wizard.vpdlocation");
   }


   /**
    * Gets the db2 install size property value.
    */
   public String getDb2InstallSize() {
      return this.db2InstallSize;
   }
   /**
    * Sets the db2 install size property value.
    * @param x the db2 install size value.
    */
   public void setDb2InstallSize(String x) {
      this.db2InstallSize = x;
   }


   /**
    * Gets the DB2 install directory property value.
    */
   public String getDb2InstallDir() {
      return this.db2InstallDir;
   }
   /**
    * Sets the DB2 Install directory property value.
    */
   public void setDb2InstallDir(String x) {
      this.db2InstallDir = x;
   }
   /**
    * Unix platforms use fixed directories. Anything else is placed under the install directory as
    * IBM/sqllib, normalized.
    */
   protected void setDb2InstallDirDef() {
      if (Utils.isLinux()) {
         db2InstallDir = "/opt/IBM/db2/V8.1";
      }
      else if (Utils.isAix()) {
         db2InstallDir = "/usr/opt/db2_08_01";
      }
      else if (Utils.isSolaris()) {
         db2InstallDir = "/opt/IBM/db2/V8.1";
      }
      else {
         db2InstallDir= this.resolveString("$N($D(install)/IBM/sqllib)");
      }
   }

   /**
    * Gets the db2Instance property value.
    */
   public String getDb2Instance() {
      return this.db2Instance;
   }
   /**
    * Sets the Name of the DB2 instance property value.
    */
   public void setDb2Instance(String x) {
      this.db2Instance = x;
   }
   /**
    * All Unix platforms share one default instance name. Other platforms use "DB2".
    */
   protected void setDb2InstanceDef() {
      if (Utils.isAix()) {
         db2Instance = "db2inst1";
      }
      else if (Utils.isLinux()) {
         db2Instance = "db2inst1";
      }
      else if (Utils.isSolaris()) {
         db2Instance = "db2inst1";
      }
      else {
         db2Instance = "DB2";
      }
   }


   /**
    * Gets the db2Dasuid property value.
    */
   public String getDb2Dasuid() {
      return this.db2Dasuid;
   }
   /**
    * Sets the db2Dasuid property value.
    * @param x the db2Dasuid value.
    */
   public void setDb2Dasuid(String x) {
      this.db2Dasuid = x;
   }
   protected void setDb2DasuidDef() {
      if (Utils.isAix()) {
         db2Dasuid = "dasusr1";
      }
      else if (Utils.isLinux()) {
         db2Dasuid = "dasusr1";
      }
      else if (Utils.isSolaris()) {
         db2Dasuid = "dasusr1";
      }
      else {
         db2Dasuid = "db2admin";
      }

   }

   /**
    * Gets the db2 CD Curr Directory property value.
    */
   public String getDb2CdCurrDir() {
      return this.db2CdCurrDir;
   }
   /**
    * Sets the db2 CD Current Directory property value.
    * @param x the db2 CD current directory value.
    */
   public void setDb2CdCurrDir(String x) {
      this.db2CdCurrDir = x;
   }
   /**
    * On an unrecognized OS the field stays empty and an error is logged. execute() will try again
    * on its next run.
    */
   protected void setDb2CdCurrDir() {
      if (Utils.isWindows()) {
         db2CdCurrDir = "db2/Windows";
      }
      else if (Utils.isAix()) {
         db2CdCurrDir = "db2/aix";
      }
      else if (Utils.isLinux()) {
         db2CdCurrDir = "db2/linux";
      }
      else if (Utils.isSolaris()) {
         db2CdCurrDir = "db2/solaris";
      }
      else {
         logEvent(this, "err", "Unknown OS - DB2 Curr Cd dir default not set");
      }
   }



   /**
    * Gets the db2 Script Command property value.
    */
   public String getDb2ScriptCommand() {
      return this.db2ScriptCommand;
   }
   /**
    * Sets the db2 Script Command property value.
    * @param x the db2 Script Command value.
    */
   public void setDb2ScriptCommand(String x) {
      this.db2ScriptCommand = x;
   }
   /**
    * The Windows value ends with a space so a command can be appended directly. The Unix value
    * "sh" has no trailing space.
    */
   protected void setDb2ScriptCommand() {
      if (Utils.isWindows()) {
         db2ScriptCommand = "db2cmd /c ";
      }
      else {
         db2ScriptCommand = "sh";
      }
   }




   /**
    * Gets the host name of the machine to run the master servers on.
    */
   public String getHostName() {
      return this.hostName;
   }
   /**
    * Sets the host name of the machine to run the master servers on.
    * @param x the host name.
    */
   public void setHostName(String x) {
      this.hostName = x;
   }

   /**
    * Gets the hostNameBlankForIndexOnly property value.
    */
   public String getHostNameBlankForIndexOnly() {
      return this.hostNameBlankForIndexOnly;
   }
   /**
    * Sets the hostNameBlankForIndexOnly property value.
    * @param x the hostNameBlankForIndexOnly value.
    */
   public void setHostNameBlankForIndexOnly(String x) {
      this.hostNameBlankForIndexOnly = x;
   }



   /**
    * Gets the host port that the master admin server runs on.
    */
   public String getHostPort() {
      return this.hostPort;
   }
   /**
    * Sets the host port that the master admin server runs on.
    * @param x the host port.
    */
   public void setHostPort(String x) {
      this.hostPort = x;
   }

   public String getTvtTest() {
      // Both the getter and the setter lower-case the value, so callers compare against lower-case
      // text only. A null argument throws from toLowerCase.
      return this._tvtTest.toLowerCase();
   }
   public void setTvtTest(String x) {
      this._tvtTest = x.toLowerCase();
   }

   // gets the ui info
   public String getUiMode() {
      // Lower-cased on both sides like _tvtTest, so stored modes are always "swing", "awt",
      // "console", "silent" or an injected lower-case value.
      return this.uiMode.toLowerCase();
   }
   public void setUiMode(String x) {
      this.uiMode = x.toLowerCase();
   }


   protected void setHostNameBlankForIndexOnlyDef() {
      setHostNameBlankForIndexOnly(getHostName());
   }

   /**
    * Resolves the local host twice. The first lookup gives machineName as the local name. The
    * second is a reverse lookup of the local IP, which gives hostName as the name that address
    * maps back to. domainName is everything after the first dot: "a.b.c" gives "b.c". With no dot,
    * indexOf returns -1, so substring(0) makes domainName the whole host name.
    */
   protected void setHostNameDef() {
      try {
         int hostPart = 0;

         InetAddress address = InetAddress.getLocalHost();
         machineName = address.getHostName();
         address  = InetAddress.getByName(address.getHostAddress()) ;
         hostName = address.getHostName();
         hostPart = hostName.indexOf('.');
         domainName=hostName.substring(hostPart+1);
      }
      catch(Exception e) {
         // On any lookup failure hostName goes back to empty, so the copy into
         // hostNameBlankForIndexOnly is empty too. machineName and domainName keep whatever they
         // held before. The error goes to standard output, not to the wizard log.
         hostName = "";
         System.out.println ("Oops: " + e.toString());
      }
   }

   // return the name of the message log file
   public String getMessageLog() {
      return messageLog;
   }

   /**
    * Anything other than the three interactive UI types counts as silent. That includes a null UI,
    * since instanceof is false for null.
    */
   public boolean getIsSilent() {
      WizardUI ui =  getWizard().getUI();
      if (ui instanceof SwingWizardUI ||
          ui instanceof AWTWizardUI ||
          ui instanceof ConsoleWizardUI) {
         return false;
      }
      else {
         return true;
      }
   }


   public boolean getIsConsole() {
      WizardUI ui =  getWizard().getUI();
      if (ui instanceof ConsoleWizardUI) {
         return true;
      }
      else {
         return false;
      }
   }


   /**
    * Gets the program directory.
    * @return the program directory.
    */
   public String getProgramDir() {
      return this.programDir;
   }
   /**
    * Sets the program directory.
    * @param d the programDir value.
    */
   public void setProgramDir(String d) {
      this.programDir = d;
   }

   /**
    * Should validations be used?
    * @return true or false
    */
   public boolean getUseValidation() {
      return this._useValidation;
   }

   /**
    * Same flag as getUseValidation, exposed under the boolean "is" naming as well.
    */
   public boolean isUseValidation() {
      return this._useValidation;
   }


   /**
    * Sets if validations should be used or not, true, false
    */
   public void setUseValidation(boolean x) {
      this._useValidation = x;
   }

   /**
    * AIX uses a fixed /usr. Other platforms take the resolved install directory.
    */
   protected void setProgramDirDef() {
      if (Utils.isAix()) {
         programDir = "/usr";
      }
      else {
         programDir = this.resolveString("$D(install)");
      }
   }
   /**
    * Gets the winCall value.
    * @return the winCall value.
    */
   public String getWinCall() {
      return this.winCall;
   }
   public void setWinCall(String s) {
      this.winCall = s;
   }
   /**
    * The trailing space in "call " lets a script name follow directly. Off Windows the empty
    * prefix disappears from the command line.
    */
   protected void setWinCallDef() {
      if (Utils.isWindows()) {
         setWinCall("call ");
      }
      else {
         setWinCall("");
      }
   }



   /**
    * Gets the javaEnv property value.
    * @return the JavaEnv value.
    */
   public String getJavaEnv() {
      return this.javaEnv;
   }
   /**
    * Sets the javaEnv property value.
    * @param e the JavaEnv value.
    */
   public void setJavaEnv(String e) {
      this.javaEnv = e;
   }
   /**
    * Both values end with "=" so a Java home path can be appended to form an environment
    * assignment. Windows needs the "set" keyword.
    */
   protected void setJavaEnvDef() {
      if (Utils.isWindows()) {
         setJavaEnv("set JAVA_HOME=");
      }
      else {
         setJavaEnv("JAVA_HOME=");
      }
   }



   // Return the CD mount Location
   public String getCdLocation() {
      return this.cdLocation;
   }
   // Sets the CD mount Location
   public void setCdLocation(String x) {
      // Non-empty locations are normalized through $N before storing. null and "" are stored as
      // given, so an empty value still triggers the default in execute().
      if (x != null && ! x.equals("")) {
         x = resolveString("$N(" + x + ")");
      }
      this.cdLocation = x;
   }
   protected void setCdLocationDef() {
      // The default is the JVM working directory at launch, taken to be where the media is.
      setCdLocation(resolveString("$N($J(user.dir))"));
   }

   // Return the FAMILY NAME
   // Sets the FAMILY NAME
   public String getFamilyName() {
      return this.familyName;
   }
   public void setFamilyName(String name) {
      this.familyName = name;
   }

   public String getInstallRoot() {
      return this.installRoot;
   }
   protected void setInstallRoot(String x) {
      this.installRoot = x;
   }
   /**
    * Normalized path under the install directory. nodeRoot on Windows points at the same IBM/es
    * subdirectory.
    */
   protected void setInstallRootDef() {
      installRoot = this.resolveString("$N($D(install)/IBM/es)");
   }


   // get the install Program
   public String getInstallPgm() {
      return this.installPgm;
   }

   // where is the install program
   protected void setInstallPgm(String x) {
      this.installPgm = x;
   }
   protected void setInstallPgmDef() {
      if (Utils.isAix()) {
         installPgm = "install-aix.bin";
      }
      else if (Utils.isLinux()) {
         installPgm = "install-linux.bin";
      }
      else if (Utils.isSolaris()) {
         installPgm = "install-solaris.bin";
      }
      else {
         installPgm = "install-win32.exe";
      }
  }

   // get the install Program for nonGui
   public String getInstallNonGuiPgm() {
      return this.installNonGuiPgm;
   }

   // where is the install program for nonGui
   protected void setInstallNonGuiPgm(String x) {
      this.installNonGuiPgm = x;
   }
   /**
    * A single Windows executable name on every platform.
    */
   protected void setInstallNonGuiPgmDef() {
      installNonGuiPgm = "install-win32_non_gui.exe";
  }

   // get the Content Manager EE install Program
   public String getCmesInstallPgm() {
      return this.cmesInstallPgm;
   }
   // where is the content manager EE install program
   protected void setCmesInstallPgm(String x) {
      this.cmesInstallPgm = x;
   }
   protected void setCmesInstallPgmDef() {
      if (Utils.isAix()) {
         cmesInstallPgm = "install_cmes_aix.bin";
      }
      else if (Utils.isLinux()) {
         cmesInstallPgm = "install_cmes_linux.bin";
      }
      else if (Utils.isSolaris()) {
         cmesInstallPgm = "install_cmes_solaris.bin";
      }
      else {
         cmesInstallPgm = "install_cmes_win32.exe";
      }
  }


   // get the Content Engine install Program
   public String getCeInstallPgm() {
      return this.ceInstallPgm;
   }
   // where is the content engine install program
   protected void setCeInstallPgm(String x) {
      this.ceInstallPgm = x;
   }
   protected void setCeInstallPgmDef() {
      if (Utils.isAix()) {
         ceInstallPgm = "setupaix";
      }
      else if (Utils.isLinux()) {
         ceInstallPgm = "setupLinux.bin";
      }
      else if (Utils.isSolaris()) {
         ceInstallPgm = "setupSolaris.bin";
      }
      else {
         ceInstallPgm = "setupwin32Console.exe";
      }
  }


   // get the Information Center install Program
   public String getIcInstallPgm() {
      return this.icInstallPgm;
   }
   // where is the information center install program
   protected void setIcInstallPgm(String x) {
      this.icInstallPgm = x;
   }
   protected void setIcInstallPgmDef() {
      if (Utils.isAix()) {
         icInstallPgm = "setupaix";
      }
      else if (Utils.isLinux()) {
         icInstallPgm = "setupLinux.bin";
      }
      else if (Utils.isSolaris()) {
         icInstallPgm = "setupSolaris.bin";
      }
      else {
         icInstallPgm = "setupwin32Console.exe";
      }
  }



   // what are we installing
   public String getInstallType() {
      return this.installType;
   }
   // oe, cmes, comp
   public void setInstallType(String x) {
      this.installType = x;
   }
   /**
    * Logs the empty value before replacing it with "oe".
    */
   protected void setInstallTypeDef() {
      logEvent(this, "msg1" , "install Type is " + installType + " defaulting to oe");
      installType = "oe";
   }


   public String getNodeRoot() {
      return this.nodeRoot;
   }
   protected void setNodeRoot(String x) {
      this.nodeRoot = x;
   }
   /**
    * Unix platforms use /home. Windows places it under the install directory.
    */
   protected void setNodeRootDef() {
      if (Utils.isWindows()) {
         nodeRoot = resolveString("$D(install)/IBM/es");
      }
      else {
         nodeRoot = "/home";
      }
   }

   /**
    * Builds an environment-variable reference in the current platform's syntax. AIX gives
    * "$LIBPATH", other Unix "$LD_LIBRARY_PATH", and Windows "%LD_LIBRARY_PATH%". It reads through
    * the getter so an overridden name is used.
    */
   public String getEnvLibPathWithSign() {
      if (Utils.isWindows()) {
         return "%" + getEnvLibPath() + "%";
      }
      else {
         return "$" + getEnvLibPath();
      }
   }

   public String getEnvLibPath() {
      return this.envLibPath;
   }
   protected void setEnvLibPath(String x) {
      this.envLibPath = x;
   }
   protected void setEnvLibPathDef() {
      // AIX uses LIBPATH for the shared-library search path; every other platform, Windows
      // included, gets LD_LIBRARY_PATH.
      if (Utils.isAix()) {
         envLibPath = "LIBPATH";
      }
      else  { // default to LD_LIBRARY_PATH
         envLibPath = "LD_LIBRARY_PATH";
      }
   }

   /**
    * Gets the content engine temp install Size In MB.
    */
   public String getCeTempInstallSizeInMB() {
      return this.ceTempInstallSizeInMB;
   }
   /**
    * Sets the content engine temp install Size in MB.
    * @param x the content engine temp install size in MB as a string
    */
   protected void setCeTempInstallSizeInMB(String x) {
      this.ceTempInstallSizeInMB = x;
   }
   /**
    * A fixed 450 MB of temporary space on every platform.
    */
   protected void setCeTempInstallSizeInMBDef() {
      ceTempInstallSizeInMB = "450";
   }


   /**
    * Gets the content engine install Size In MB. ONLY does NOT include temp
    */
   public String getCeInstallSizeInMB() {
      return this.ceInstallSizeInMB;
   }
   /**
    * Sets the content engine install Size in MB.
    * @param x the content engine install size in MB as a string
    */
   protected void setCeInstallSizeInMB(String x) {
      this.ceInstallSizeInMB = x;
   }
   protected void setCeInstallSizeInMBDef() {
      if (Utils.isAix()) {
         ceInstallSizeInMB = "215";
      }
      else if (Utils.isLinux()) {
         ceInstallSizeInMB = "215";
      }
      else if (Utils.isSolaris()) {
         ceInstallSizeInMB = "205";
      }
      else {
         ceInstallSizeInMB = "205";
      }
   }


   /**
    * Gets the db2 install Size In MB.
    */
   public String getDb2InstallSizeInMB() {
      return this.db2InstallSizeInMB;
   }
   /**
    * Sets the db2 install Size in MB.
    * @param x the db2 install size in MB as a string
    */
   protected void setDb2InstallSizeInMB(String x) {
      this.db2InstallSizeInMB = x;
   }
   protected void setDb2InstallSizeInMBDef() {
      if (Utils.isAix()) {
         db2InstallSizeInMB = "550";
      }
      else if (Utils.isLinux()) {
         db2InstallSizeInMB = "400";
      }
      else if (Utils.isSolaris()) {
         db2InstallSizeInMB = "640";
      }
      else {
         db2InstallSizeInMB = "450";
      }
   }


   /**
    * Gets the db2 Rtcl install Size In MB.
    */
   public String getDb2RtclInstallSizeInMB() {
      return this.db2RtclInstallSizeInMB;
   }
   /**
    * Sets the db2 Rtcl install Size in MB.
    * @param x the db2 Rtcl install size in MB as a string
    */
   protected void setDb2RtclInstallSizeInMB(String x) {
      this.db2RtclInstallSizeInMB = x;
   }
   protected void setDb2RtclInstallSizeInMBDef() {
      if (Utils.isAix()) {
         db2RtclInstallSizeInMB = "60";
      }
      else if (Utils.isLinux()) {
         db2RtclInstallSizeInMB = "55";
      }
      else if (Utils.isSolaris()) {
         db2RtclInstallSizeInMB = "60";
      }
      else {
         db2RtclInstallSizeInMB = "60";
      }
   }



   /**
    * Gets the was install Size In MB.
    */
   public String getWasInstallSizeInMB() {
      return this.wasInstallSizeInMB;
   }
   /**
    * Sets the was install Size in MB.
    * @param x the was install size in MB as a string
    */
   protected void setWasInstallSizeInMB(String x) {
      this.wasInstallSizeInMB = x;
   }
   protected void setWasInstallSizeInMBDef() {
      if (Utils.isAix()) {
         wasInstallSizeInMB = "850";
      }
      else if (Utils.isLinux()) {
         wasInstallSizeInMB = "850";
      }
      else if (Utils.isSolaris()) {
         wasInstallSizeInMB = "850";
      }
      else {
         wasInstallSizeInMB = "792";
      }
   }


   /**
    * Gets the was plugin Size In MB.
    */
   public String getWasPluginInstallSizeInMB() {
      return this.wasPluginInstallSizeInMB;
   }
   /**
    * Sets the was plugin Size In MB.
    * @param x the was plugin install size in MB as a string
    */
   protected void setWasPluginInstallSizeInMB(String x) {
      this.wasPluginInstallSizeInMB = x;
   }
   protected void setWasPluginInstallSizeInMBDef() {
      if (Utils.isAix()) {
         wasPluginInstallSizeInMB = "195";
      }
      else if (Utils.isLinux()) {
         wasPluginInstallSizeInMB = "195";
      }
      else if (Utils.isSolaris()) {
         wasPluginInstallSizeInMB = "185";
      }
      else {
         wasPluginInstallSizeInMB = "165";
      }
   }



   /**
    * Gets the http install Size In MB.
    */
   public String getHttpInstallSizeInMB() {
      return this.httpInstallSizeInMB;
   }
   /**
    * Sets the http install Size in MB.
    * @param x the http install size in MB as a string
    */
   protected void setHttpInstallSizeInMB(String x) {
      this.httpInstallSizeInMB = x;
   }
   protected void setHttpInstallSizeInMBDef() {
      if (Utils.isAix()) {
         httpInstallSizeInMB = "165";
      }
      else if (Utils.isLinux()) {
         httpInstallSizeInMB = "120";
      }
      else if (Utils.isSolaris()) {
         httpInstallSizeInMB = "125";
      }
      else {
         httpInstallSizeInMB = "100";
      }
   }



   /**
    * Gets the was nd install Size In MB.
    */
   public String getWasndInstallSizeInMB() {
      return this.wasndInstallSizeInMB;
   }
   /**
    * Sets the was nd install Size in MB.
    * @param x the was nd install size in MB as a string
    */
   protected void setWasndInstallSizeInMB(String x) {
      this.wasndInstallSizeInMB = x;
   }
   protected void setWasndInstallSizeInMBDef() {
      if (Utils.isAix()) {
         wasndInstallSizeInMB = "320";
      }
      else if (Utils.isLinux()) {
         wasndInstallSizeInMB = "320";
      }
      else if (Utils.isSolaris()) {
         wasndInstallSizeInMB = "320";
      }
      else {
         wasndInstallSizeInMB = "320";
      }
   }


   /**
    * Gets the iiIcInstallSizeInMB.
    */
   public String getIiIcInstallSizeInMB() {
      return this.iiIcInstallSizeInMB;
   }
   /**
    * Sets the iiIcInstallSizeInMB.
    * @param x the iiIcInstallSizeInMB as a string
    */
   protected void setIiIcInstallSizeInMB(String x) {
      this.iiIcInstallSizeInMB = x;
   }
   protected void setIiIcInstallSizeInMBDef() {
      if (Utils.isAix()) {
         iiIcInstallSizeInMB = "125";
      }
      else if (Utils.isLinux()) {
         iiIcInstallSizeInMB = "75";
      }
      else if (Utils.isSolaris()) {
         iiIcInstallSizeInMB = "125";
      }
      else {
         iiIcInstallSizeInMB = "125";
      }
   }


   /**
    * Gets the iiIcPerLanguageInstallSizeInMB.
    */
   public String getIiIcPerLanguageInstallSizeInMB() {
      return this.iiIcPerLanguageInstallSizeInMB;
   }
   /**
    * Sets the iiIcPerLanguageInstallSizeInMB.
    * @param x the iiIcPerLanguageInstallSizeInMB as a string
    */
   protected void setIiIcPerLanguageInstallSizeInMB(String x) {
      this.iiIcPerLanguageInstallSizeInMB = x;
   }
   protected void setIiIcPerLanguageInstallSizeInMBDef() {
      if (Utils.isAix()) {
         iiIcPerLanguageInstallSizeInMB = "8";
      }
      else if (Utils.isLinux()) {
         iiIcPerLanguageInstallSizeInMB = "8";
      }
      else if (Utils.isSolaris()) {
         iiIcPerLanguageInstallSizeInMB = "8";
      }
      else {
         iiIcPerLanguageInstallSizeInMB = "8";
      }
   }


   /**
    * Gets the OF install Size In MB.
    */
   public String getOfInstallSizeInMB() {
      return this.ofInstallSizeInMB;
   }
   /**
    * Sets the OF install Size in MB.
    * @param x the OF install size in MB as a string
    */
   protected void setOfInstallSizeInMB(String x) {
      this.ofInstallSizeInMB = x;
   }
   protected void setOfInstallSizeInMBDef() {
      if (Utils.isAix()) {
         ofInstallSizeInMB = "600";
      }
      else if (Utils.isLinux()) {
         ofInstallSizeInMB = "600";
      }
      else if (Utils.isSolaris()) {
         ofInstallSizeInMB = "600";
      }
      else {
         ofInstallSizeInMB = "600";
      }
   }



   /**
    * Gets the OF Fixpack Size In MB.
    */
   public String getOfFixpackSizeInMB() {
      return this.ofFixpackSizeInMB;
   }
   /**
    * Sets the OF fixpack Size in MB.
    * @param x the OF fixpack size in MB as a string
    */
   protected void setOfFixpackSizeInMB(String x) {
      this.ofFixpackSizeInMB = x;
   }
   protected void setOfFixpackSizeInMBDef() {
      if (Utils.isAix()) {
         ofFixpackSizeInMB = "400";
      }
      else if (Utils.isLinux()) {
         ofFixpackSizeInMB = "400";
      }
      else if (Utils.isSolaris()) {
         ofFixpackSizeInMB = "400";
      }
      else {
         ofFixpackSizeInMB = "400";
      }
   }



   /**
    * Gets the OF temp install Size In MB.
    */
   public String getOfTempInstallSizeInMB() {
      return this.ofTempInstallSizeInMB;
   }
   /**
    * Sets the OF temp install Size in MB.
    * @param x the OF temp install size in MB as a string
    */
   protected void setOfTempInstallSizeInMB(String x) {
      this.ofTempInstallSizeInMB = x;
   }
   /**
    * A fixed 50 MB of temporary space on every platform.
    */
   protected void setOfTempInstallSizeInMBDef() {
      ofTempInstallSizeInMB = "50";
   }



   //***************************************************************************
   // Execute method
   //***************************************************************************
   public void execute(WizardBeanEvent evt) {
      // BLDTYPE is written from installType as it stands at this point, before the defaulting
      // further down. A failure to write it is ignored, and the defaults still resolve.
      logEvent(this,"dbg","GME EXECUTING");
      // set the build type
      try { getServices().getISDatabase().setVariableValue("BLDTYPE",installType); }
      catch (Exception ex) {}

      // Every default below applies only while its field still holds the initial marker: "" for
      // text, "0" for sizes. Values injected through the bean properties always win. A value that
      // resolves to empty, such as winQuote off Windows, is recomputed on each run.
      if (platformScriptExtension.equals("")) {
         setPlatformScriptExtensionDef();
      }
      if (platformScriptCommand.equals("")) {
         setPlatformScriptCommandDef();
      }
      // hostName doubles as the "not yet resolved" marker for both host fields. The lookup must
      // run before hostNameBlankForIndexOnly copies it. If hostName was set through its property,
      // hostNameBlankForIndexOnly keeps whatever it was given, empty included.
      if (hostName.equals("")) {
         setHostNameDef();
         setHostNameBlankForIndexOnlyDef();
      }
      if (installRoot.equals("")) {
         setInstallRootDef();
      }
      if (nodeRoot.equals("")) {
         setNodeRootDef();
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
      // Same UI mapping as getIsSilent: Swing, AWT and console are interactive, and any other UI
      // is recorded as "silent".
      if (uiMode.equals("")) {
         WizardUI ui =  getWizard().getUI();
         if (ui instanceof SwingWizardUI) {
            setUiMode("swing");
         }
         else if (ui instanceof AWTWizardUI) {
            setUiMode("awt");
         }
         else if (ui instanceof ConsoleWizardUI) {
            setUiMode("console");
         }
         else {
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
      if (db2InstallDir.equals("")) {
         setDb2InstallDirDef();
      }
      if (db2Instance.equals("")) {
         setDb2InstanceDef();
      }
      if (db2Dasuid.equals("")) {
         setDb2DasuidDef();
      }
      if (db2CdCurrDir.equals("")) {
         setDb2CdCurrDir();
      }
      if (envLibPath.equals("")) {
         setEnvLibPathDef();
      }
      if (installPgm.equals("")) {
         setInstallPgmDef();
      }
      if (installNonGuiPgm.equals("")) {
         setInstallNonGuiPgmDef();
      }
      if (cmesInstallPgm.equals("")) {
         setCmesInstallPgmDef();
      }
      if (ceInstallPgm.equals("")) {
         setCeInstallPgmDef();
      }
      if (icInstallPgm.equals("")) {
         setIcInstallPgmDef();
      }
      // installType is normally already normalized by build(), so this default fires only when the
      // property arrives empty.
      if (installType.equals("")) {
         setInstallTypeDef();
      }
      // tempDiskLocation is static, so the first instance to run fills it for every instance.
      // Later runs keep that value.
      if (tempDiskLocation.equals("")) {
         tempDiskLocation = this.resolveString("$D(temp)");
      }

      // Sizes use "0" as the unset marker. A size deliberately set to "0" is replaced by the
      // platform default.
      if (ceInstallSizeInMB.equals("0")) {
         setCeInstallSizeInMBDef();
      }
      if (ceTempInstallSizeInMB.equals("0")) {
         setCeTempInstallSizeInMBDef();
      }
      if (db2InstallSizeInMB.equals("0")) {
         setDb2InstallSizeInMBDef();
      }
      if (db2RtclInstallSizeInMB.equals("0")) {
         setDb2RtclInstallSizeInMBDef();
      }
      if (wasInstallSizeInMB.equals("0")) {
         setWasInstallSizeInMBDef();
      }
      if (httpInstallSizeInMB.equals("0")) {
         setHttpInstallSizeInMBDef();
      }
      if (wasPluginInstallSizeInMB.equals("0")) {
         setWasPluginInstallSizeInMBDef();
      }
      if (wasndInstallSizeInMB.equals("0")) {
         setWasndInstallSizeInMBDef();
      }
      if (iiIcInstallSizeInMB.equals("0")) {
         setIiIcInstallSizeInMBDef();
      }
      if (iiIcPerLanguageInstallSizeInMB.equals("0")) {
         setIiIcPerLanguageInstallSizeInMBDef();
      }
      if (ofInstallSizeInMB.equals("0")) {
         setOfInstallSizeInMBDef();
      }
      if (ofFixpackSizeInMB.equals("0")) {
         setOfFixpackSizeInMBDef();
      }
      if (ofTempInstallSizeInMB.equals("0")) {
         setOfTempInstallSizeInMBDef();
      }

      // platform values
      if (osPatchLevel.equals("")) {
         setOsPatchLevelDef();
      }
      // The registry read for NODE_ROOT is nested under this check. It runs only when vpdLocation
      // was not supplied through its property. When it is supplied, NODE_ROOT is never published
      // here.
      if (vpdLocation.equals("")) {
         setVpdLocationDef();

         String nodeRootPath = "";
         String nodeRootKey  = "f26980e274122ef0d7ad29310f73ec7ac6";
         try {
            // Uses the service that build() registers as required. The newest registered software
            // object for the key supplies the install location. The nodeRoot field is not changed;
            // only the NODE_ROOT database variable is.
            SoftwareObject nodeRootObj = ((RegistryService)(this.getService("registryService"))).getNewestSoftwareObject(nodeRootKey);
            // When the key is absent, NODE_ROOT is left untouched and only a message is logged.
            // Any exception from the lookup or the variable write is caught and logged, and
            // execution continues.
            if (nodeRootObj == null) {
               logEvent(this, "msg1", "vpd.properties does not contain info on NODE_ROOT " + nodeRootKey);
            }
            else {
               nodeRootPath = nodeRootObj.getInstallLocation();
               logEvent(this, "msg1", "vpd.properties contains info on NODE_ROOT " + nodeRootKey + " path = " + nodeRootPath);
               getServices().getISDatabase().setVariableValue("NODE_ROOT",nodeRootPath);
            }
         }
         catch (Exception e) {
            logEvent(this, "err","Error attempting to read the registry");
         }
      }
      if (jreAddedDir.equals("")) {
         setJreAddedDirDef();
      }
      if (platformWasInstaller.equals("")) {
         setPlatformWasInstallerDef();
      }
      if (platformWasUninstaller.equals("")) {
         setPlatformWasUninstallerDef();
      }

      // Logged last, so the log shows the values after every default has been applied.
      logResults();
   }


   //***************************************************************************
   // Build-time initialization: registers the required class and service and
   // normalizes the install type.
   //***************************************************************************
   public void build(WizardBuilderSupport support) {
      // Runs when the installer is built. Utils is packaged because every platform check calls it,
      // and registryService is required because execute() looks it up by name.
      try {
         support.putClass(Utils.class.getName());
         support.putRequiredService("registryService");
         // Reads the BLDTYPE build variable. The checks below are case-insensitive and always
         // leave a lower-case value. "OF" or "OE" become "oe", "CMES" becomes "cmes", "comp" stays
         // "comp", and anything else, such as "xyz", becomes "oe".
         installType = resolveString("$V(BLDTYPE)");
         if (! (installType.equalsIgnoreCase("OF") || installType.equalsIgnoreCase("OE") ||
                installType.equalsIgnoreCase("CMES") || installType.equalsIgnoreCase("comp"))) {
            support.logEvent(this, "msg1" , "install Type is " + installType + " defaulting to oe");
            installType = "oe";
         }
         // Also matches the "oe" that the previous block just assigned, so a defaulted type is
         // logged a second time here.
         if (installType.equalsIgnoreCase("OF") || installType.equalsIgnoreCase("OE")) {
            support.logEvent(this, "msg1" , "install Type is " + installType + " setting installtype to oe");
            installType = "oe";
         }
         if (installType.equalsIgnoreCase("CMES")) {
            support.logEvent(this, "msg1" , "install Type is " + installType + " setting installtype to cmes");
            installType = "cmes";
         }
         if (installType.equalsIgnoreCase("comp")) {
            support.logEvent(this, "msg1" , "install Type is " + installType + " setting installtype to comp");
            installType = "comp";
         }

         support.logEvent(this, "msg1" , "waCreateDefaults - install Type is " + installType);
      } catch (Exception e) {
                    // If building fails partway, installType keeps whatever was assigned before
                    // the exception.
                    support.logEvent(this,"err","Unable to build " + this.getClass().getName() + ": " + e);
       }


   }
}
