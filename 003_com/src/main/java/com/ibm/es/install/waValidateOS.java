/*
 * Checks at install time whether the running operating system meets a configured minimum version
 * and service level, and warns rather than fails when it does not. Each supported OS has a version
 * and service-level pair set through the bean properties. execute first shows displayMessage on
 * the progress renderer. It then reads OS details from the systemUtilService and picks the pair
 * whose OS matches os.name, with MACHTYPE deciding between the two Linux pairs. Both values are
 * compared with validateOsLevel; a failure shows a warning dialog or, in silent mode, exits the
 * process, while errors are logged and end the action without a warning.
 */
package com.ibm.es.install;

import com.installshield.util.GenericProgress;
import com.installshield.util.Progress;
import com.installshield.wizard.ProgressRenderer;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Validate the OS against the current environment
 */
public class waValidateOS extends WizardAction {
	public static final String COPYRIGHT = "IBM ConfidentialOCO" +
        " Source Materials " +
        "WebSphere Information Integrator OmniFind Edition" +
        " Version 8.2 " +
        "(Program Number:  5724-C74)" + 
        "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been deposited " +
        "with the U.S. Copyright Office.";

    // OS attributes
   protected String _win2000MinVersionLevel;
   /**
    * The minimums are plain strings compared token by token, so "5.0" and "5 0" mean the same;
    * leaving one null for the running OS makes the final check throw, which is logged and skips
    * the warning.
    */
   protected String _win2000MinServiceLevel;
   protected String _win2003MinVersionLevel;
   protected String _win2003MinServiceLevel;
   protected String _rhLinuxMinVersionLevel;
   protected String _rhLinuxMinServiceLevel;
   protected String _suSeLinuxMinVersionLevel;
   protected String _suSeLinuxMinServiceLevel;
   protected String _aixMinVersionLevel;
   protected String _aixMinServiceLevel;
   protected String _solarisMinVersionLevel;
   protected String _solarisMinServiceLevel;
    // end OS attributes
	
   protected String displayMessage = "none";
   protected boolean isMessage     = false;
    
   public void setWin2000MinVersionLevel(String s) {
      _win2000MinVersionLevel = s;
   }
	
   public String getWin2000MinVersionLevel() {
      return _win2000MinVersionLevel;
   }
    
   public void setWin2000MinServiceLevel(String s) {
      _win2000MinServiceLevel = s;
   }
	
   public String getWin2000MinServiceLevel() {
      return _win2000MinServiceLevel;
   }
    
   public void setWin2003MinVersionLevel(String s) {
      _win2003MinVersionLevel = s;
   }
	
   public String getWin2003MinVersionLevel() {
      return _win2003MinVersionLevel;
   }
    
   public void setWin2003MinServiceLevel(String s) {
      _win2003MinServiceLevel = s;
   }
	
   public String getWin2003MinServiceLevel() {
      return _win2003MinServiceLevel;
   }

   public void setRhLinuxMinVersionLevel(String s) {
      _rhLinuxMinVersionLevel = s;
   }
	
   public String getRhLinuxMinVersionLevel() {
      return _rhLinuxMinVersionLevel;
   }
    
   public void setRhLinuxMinServiceLevel(String s) {
      _rhLinuxMinServiceLevel = s;
   }
	
   public String getRhLinuxMinServiceLevel() {
      return _rhLinuxMinServiceLevel;
   }

   public void setSuSeLinuxMinVersionLevel(String s) {
      _suSeLinuxMinVersionLevel = s;
   }
	
   public String getSuSeLinuxMinVersionLevel() {
      return _suSeLinuxMinVersionLevel;
   }
    
   public void setSuSeLinuxMinServiceLevel(String s) {
      _suSeLinuxMinServiceLevel = s;
   }
	
   public String getSuSeLinuxMinServiceLevel() {
      return _suSeLinuxMinServiceLevel;
   }

   public void setAixMinVersionLevel(String s) {
      _aixMinVersionLevel = s;
   }
	
   public String getAixMinVersionLevel() {
      return _aixMinVersionLevel;
   } 
    
   public void setAixMinServiceLevel(String s) {
      _aixMinServiceLevel = s;
   }
	
   public String getAixMinServiceLevel()  {
      return _aixMinServiceLevel;
   }

   public void setSolarisMinVersionLevel(String s) {
      _solarisMinVersionLevel = s;
   }
	
   public String getSolarisMinVersionLevel() {
      return _solarisMinVersionLevel;
   }
    
   public void setSolarisMinServiceLevel(String s) {
      _solarisMinServiceLevel = s;
   }
	
   public String getSolarisMinServiceLevel() {
      return _solarisMinServiceLevel;
   }

   /**
    * The message is passed through resolveString before it is shown, so it may hold wizard
    * expressions like the $W and $L forms used in execute.
    */
   public void setDisplayMessage(String msg) {
      displayMessage = msg;
   }
 	
   public String getDisplayMessage() {
      return displayMessage;
   }
 	
   /**
    * check for OS version number match.
    * loop thru each of the version numbers delimetered by spaces.
    *   If the machVer number is ever greater than the prereqVer the return true
    *   If the machVer number is ever less than the prereqVer the return false
    *   If the loop ends then return true
    */
	
   private boolean validateOsLevel(String machVer, String prereqVer) {
      // Tokens are split on whitespace and dots, and compared as integers from the left; the
      // first unequal pair decides. "5 2" against "5 1" is true and "4 9" against "5 0" is false.
      // "5" against "5 1" is true, because comparison stops when either side runs out. An empty
      // prerequisite always passes. A token that is not an integer, such as "9-22", ends the
      // comparison with true.
      boolean correctVersion = true;
		boolean done = false;
    
		StringTokenizer machVers = new StringTokenizer(machVer, " \t\n\r\f.");
		StringTokenizer prereqVers = new StringTokenizer(prereqVer, " \t\n\r\f.");
		
		while (machVers.hasMoreTokens() && prereqVers.hasMoreTokens() && done == false) {
			try {
				String machMajOrMin = machVers.nextToken();
				String prereqMajorOrMin = prereqVers.nextToken();
                                    			
				// A token outside int range, such as 4294967296, fails to parse like any
				// non-number, so it ends the loop with true.
				int machMajOrMinNum = Integer.parseInt(machMajOrMin);
				int prereqMajOrMinOrMinNum = Integer.parseInt(prereqMajorOrMin);
                                    			
				// Equal tokens leave done false, so "5 1 3" against "5 1 4" goes on to the third
				// pair and fails there.
				if (machMajOrMinNum > prereqMajOrMinOrMinNum) {
					done = true;
				} else if (machMajOrMinNum < prereqMajOrMinOrMinNum) {
					done = true;
					correctVersion = false;
				}				
			} catch (Exception ne) {
				 done = true;
			}
		}
		return correctVersion;
	}
	 
	/**
	 * execute body
	 * 
	 * @param evt The wizard event
	 */
	public void execute(WizardBeanEvent evt) {
	   
	   // Initialize the os attributes before retrieving them into local variables.
	   String machtype = " ";

	   String os = " ";
	   String release = " ";
	   String machine = " ";
	   
	   String osMinServiceLevel = " ";
	   
	   // The prerequisites keep their single space when the OS is unknown; trimmed to empty they
	   // pass validateOsLevel, so an unknown OS is logged and then treated as valid.
	   String prereqVerLevel = " ";
	   String prereqServiceLevel = " ";
	   
	   SystemUtilService systemService = null;
       
	   String welcomeText;
	   Progress progress;
	   ProgressRenderer progRend;
		
	   // Showing progress is best effort: any failure here is only logged, and validation still
	   // runs.
	   try {
		  // Display the progress first
	      welcomeText = resolveString(displayMessage);
          progress = new GenericProgress();
          progress.setStatusDescription(welcomeText);
          progRend = getProgressRenderer();
          // A null renderer skips the update without error.
          if (progRend != null) {
    	      progRend.updateProgress(progress);
		  }
	   } catch (Exception pre) {
		  logEvent(this, "msg1", new StringBuffer().append("Could not display progress renderer ").append(pre).toString()); 
	   }
	   
	   try {
	      	// Any failure while reading OS details ends the action with only a log entry, so the
	      	// install goes on unchecked.
	      	systemService = (SystemUtilService) getService("systemUtilService");
         	Properties osProps = systemService.getOSProperties();
          	// Properties.getProperty returns null for a missing key; a null os.name makes the OS
          	// matching below throw, which is logged and ends the action.
          	os = osProps.getProperty("os.name");
          	String vendor = osProps.getProperty("os.vendor");
          	release = osProps.getProperty("os.version");
          	machine = osProps.getProperty("os.arch");
			osMinServiceLevel = systemService.getOSServiceLevel();
			
			logEvent(this, "msg2", new StringBuffer().append("os.name = ").append(os).toString());
			logEvent(this, "msg2", new StringBuffer().append("os.vendor = ").append(vendor).toString());
			logEvent(this, "msg2", new StringBuffer().append("os.version = ").append(release).toString());
			logEvent(this, "msg2", new StringBuffer().append("os.arch = ").append(machine).toString());
			logEvent(this, "msg2", new StringBuffer().append("os service level = ").append(osMinServiceLevel).toString());
			
			// MACHTYPE is read only on Linux, where it chooses between the SUSE and Red Hat
			// minimums.
			if (Utils.isLinux()) {
				machtype = systemService.getEnvironmentVariable("MACHTYPE");
				logEvent(this, "msg2", new StringBuffer().append("machtype = ").append(machtype).toString());
			}
			
	   } catch (Exception ex) {
			logEvent(this, "msg1", new StringBuffer().append("Error: Problems with the OS service ").append(ex).toString());
			return;
	   }

	   // Figure out the prereqs
	   try {
			// os.name is matched case-insensitively: whole names for Windows, AIX and Solaris, and
			// a "linux" prefix for Linux.
			if (os.equalsIgnoreCase("Windows 2000")) {
				prereqVerLevel = getWin2000MinVersionLevel();
				prereqServiceLevel = getWin2000MinServiceLevel();				
		    } else if (os.equalsIgnoreCase("Windows 2003")) {
				prereqVerLevel = getWin2003MinVersionLevel();
				prereqServiceLevel = getWin2003MinServiceLevel();				
			} else if (os.toLowerCase().startsWith("linux")) {
				// A MACHTYPE such as "i686-suse-linux" has "suse" at index 5 and selects the SUSE
				// minimums; any other value uses the Red Hat ones.
				if (machtype.toLowerCase().indexOf("suse") > 0) {
					prereqVerLevel = getSuSeLinuxMinVersionLevel();
					prereqServiceLevel = getSuSeLinuxMinServiceLevel();				
				} else {
					prereqVerLevel = getRhLinuxMinVersionLevel();
					prereqServiceLevel = getRhLinuxMinServiceLevel();				
				}
		    } else if (os.equalsIgnoreCase("Aix")) {
				prereqVerLevel = getAixMinVersionLevel();
				prereqServiceLevel = getAixMinServiceLevel();				
		    } else if (os.equalsIgnoreCase("Solaris")) {
				prereqVerLevel = getSolarisMinVersionLevel();
				prereqServiceLevel = getSolarisMinServiceLevel();				
			} else {
				logEvent(this, "msg1", new StringBuffer().append("Error: Unknown OS ").append(os).toString());
			}
			
	   } catch (Exception ex) {
			logEvent(this, "msg1", new StringBuffer().append("Error: Problems with the versions ").append(ex).toString());
			return;
	   }

	   // Validate the OS and OS Service Level.
	   try {
			// Both checks must pass, and && skips the service-level check once the version fails;
			// for example, release "5.0" against a minimum of "5.1" fails without any service
			// levels being compared.
			if (validateOsLevel(release.trim(), prereqVerLevel.trim()) && 
   				validateOsLevel(osMinServiceLevel.trim(),prereqServiceLevel.trim())) {

		    	logEvent(this, "msg2", "OS is valid");
			} else {
		 		// do not throw exception, bring unsupported system warning
				logEvent(this, "err", "WARNING: Operating System prerequisite not met.");
				// A silent run cannot show the warning, so the failure is logged and the JVM exits
				// with status -1.
				String isSlient = resolveString("$W(defaults.isSilent)");
				if (isSlient.equalsIgnoreCase("true")) {
					// prep the exit in the log file
					logEvent(this, "err", "Running in silent mode but threw warning.  Installer will now exit.");
					
					// now we really exit!
					java.lang.System.exit(-1);
				}
				// Equal strings always pass validateOsLevel, so a match here means the service
				// level caused the failure; both values are logged between bars so that stray
				// spaces are visible.
				if (release.trim().equalsIgnoreCase(prereqVerLevel.trim())) {
					logEvent(this, "err", new StringBuffer().append("osVersion = |").append(release).append("| prereqVersion = |").append(prereqVerLevel).append("|").toString());
				}
				// Likewise, equal service levels mean that the version check failed.
				if (osMinServiceLevel.trim().equalsIgnoreCase(prereqServiceLevel.trim())) {
					logEvent(this, "err", new StringBuffer().append("osServiceLevel = |").append(osMinServiceLevel).append("| prereqServiceLevel = |").append(prereqServiceLevel).append("|").toString());
				}
				WizardUI wizUi = getWizard().getUI();
				// The title and the text come from EsInstallResourceBundle; EJPI0007E receives two
				// arguments: the found version and service level, and the required pair.
				String osVerTitle = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, os.mismatch.warning)");
				String osVerError = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, EJPI0007E, "+release+" "+osMinServiceLevel+", "+prereqVerLevel+" "+prereqServiceLevel+")");
				String silentInstaller = resolveString("$W(defaults.isSilent)");
				if (silentInstaller.equalsIgnoreCase("true")) {
					String isTemp = resolveString("$N($D(temp)/silent_install.log)");
					Utils.nlsLog(isTemp, osVerError);
				}
				else
				{
					// 3 is the warning message type
					wizUi.displayUserMessage(osVerTitle, osVerError, 3);
				}
				logEvent(this, "msg2", osVerError);    
			}
	   } catch (Exception ex) {
	       // Errors while validating or warning are logged, and the action returns, so the install
	       // continues.
	       logEvent(this, "msg1", new StringBuffer().append("Error: Problems with the OS prereqs ").append(ex).toString());
		   return;
	   }

	}
    
	/**
	 * build body
	 * 
	 * @param wizBuilderSupport Build support 
	 */
	public void build(WizardBuilderSupport wizBuilderSupport) {
		try {
			// The base build runs first; any failure is logged and does not stop the build.
			super.build(wizBuilderSupport);
			
			wizBuilderSupport.logEvent(this, "msg1", "build waValidateOS");
		} catch (Exception ex) {
			wizBuilderSupport.logEvent(this, "err", new StringBuffer().append("build").append(ex.getMessage()).toString()); 
		}
		
	}
 
}
