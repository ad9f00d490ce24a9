package com.ibm.es.install.action.wizard;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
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
 * This class validates the operating system
 * @see com.installshield.wizard.WizardBean
 */
public class ValidateOS extends WizardAction {
	public static final String COPYRIGHT =
		"Examplesoft ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Examplesoft Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	// ------------------------------------------------------------------------------------
	// instance variables
	// ------------------------------------------------------------------------------------
	protected String _win2000MinVersionLevel;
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
	protected String displayMessage = "none";
	protected boolean isMessage = false;

	/**
	 * Sets the win2000MinVersionLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setWin2000MinVersionLevel(String set) {
		_win2000MinVersionLevel = set;
	}
	/**
	 * Gets the win2000MinVersionLevel field.
	 * @return String
	 */
	public String getWin2000MinVersionLevel() {
		return _win2000MinVersionLevel;
	}
	/**
	 * Sets the win2000MinServiceLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setWin2000MinServiceLevel(String set) {
		_win2000MinServiceLevel = set;
	}
	/**
	 * Gets the win2000MinServiceLevel field.
	 * @return String
	 */
	public String getWin2000MinServiceLevel() {
		return _win2000MinServiceLevel;
	}
	/**
	 * Sets the win2003MinVersionLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setWin2003MinVersionLevel(String set) {
		_win2003MinVersionLevel = set;
	}
	/**
	 * Gets the win2003MinVersionLevel field.
	 * @return String
	 */
	public String getWin2003MinVersionLevel() {
		return _win2003MinVersionLevel;
	}
	/**
	 * Sets the win2003MinServiceLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setWin2003MinServiceLevel(String set) {
		_win2003MinServiceLevel = set;
	}
	/**
	 * Gets the win2003MinServiceLevel field.
	 * @return String
	 */
	public String getWin2003MinServiceLevel() {
		return _win2003MinServiceLevel;
	}
	/**
	 * Sets the rhLinuxMinVersionLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setRhLinuxMinVersionLevel(String set) {
		_rhLinuxMinVersionLevel = set;
	}
	/**
	 * Gets the rhLinuxMinVersionLevel field.
	 * @return String
	 */
	public String getRhLinuxMinVersionLevel() {
		return _rhLinuxMinVersionLevel;
	}
	/**
	 * Sets the rhLinuxMinServiceLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setRhLinuxMinServiceLevel(String set) {
		_rhLinuxMinServiceLevel = set;
	}
	/**
	 * Gets the rhLinuxMinServiceLevel field.
	 * @return String
	 */
	public String getRhLinuxMinServiceLevel() {
		return _rhLinuxMinServiceLevel;
	}
	/**
	 * Sets the suSeLinuxMinVersionLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setSuSeLinuxMinVersionLevel(String set) {
		_suSeLinuxMinVersionLevel = set;
	}
	/**
	 * Gets the suSeLinuxMinVersionLevel field.
	 * @return String
	 */
	public String getSuSeLinuxMinVersionLevel() {
		return _suSeLinuxMinVersionLevel;
	}
	/**
	 * Sets the suSeLinuxMinServiceLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setSuSeLinuxMinServiceLevel(String set) {
		_suSeLinuxMinServiceLevel = set;
	}
	/**
	 * Gets the suSeLinuxMinServiceLevel field.
	 * @return String
	 */
	public String getSuSeLinuxMinServiceLevel() {
		return _suSeLinuxMinServiceLevel;
	}
	/**
	 * Sets the aixMinVersionLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setAixMinVersionLevel(String set) {
		_aixMinVersionLevel = set;
	}
	/**
	 * Gets the aixMinVersionLevel field.
	 * @return String
	 */
	public String getAixMinVersionLevel() {
		return _aixMinVersionLevel;
	}
	/**
	 * Sets the aixMinServiceLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setAixMinServiceLevel(String set) {
		_aixMinServiceLevel = set;
	}
	/**
	 * Gets the aixMinServiceLevel field.
	 * @return String
	 */
	public String getAixMinServiceLevel() {
		return _aixMinServiceLevel;
	}
	/**
	 * Sets the solarisMinVersionLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setSolarisMinVersionLevel(String set) {
		_solarisMinVersionLevel = set;
	}
	/**
	 * Gets the solarisMinVersionLevel field.
	 * @return String
	 */
	public String getSolarisMinVersionLevel() {
		return _solarisMinVersionLevel;
	}
	/**
	 * Sets the solarisMinServiceLevel field.
	 * @param set Sets the field to the passed value.
	 */
	public void setSolarisMinServiceLevel(String set) {
		_solarisMinServiceLevel = set;
	}
	/**
	 * Gets the solarisMinServiceLevel field.
	 * @return String
	 */
	public String getSolarisMinServiceLevel() {
		return _solarisMinServiceLevel;
	}

	/**
	 * Sets the displayMessage.
	 * @param displayMessage The displayMessage to set
	 */
	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	/**
	 * Returns the displayMessage.
	 * @return String
	 */
	public String getDisplayMessage() {
		return displayMessage;
	}

	/**
	 * Utility method to validate the OS Level.
	 *
	 * @param actual The actual operating system level
	 * @param minimum The minimum operating system level required
	 * @return boolean true if level >= minimum level; false otherwise
	 */
	private boolean validateOsLevel(String actual, String minimum) {
		boolean isValid = true;
		boolean found = false;
		String osLevel;
		String minimumLevel;

		// A null actual or required level means there is nothing to check, so it passes.
		if (actual == null || minimum == null) {
			return isValid;
		}

		// Tokenizing splits on dots as well as spaces, tabs and line breaks, so each dotted
		// part is its own field.
		StringTokenizer actualLevel = new StringTokenizer(actual, " \t\n\r\f.");
		StringTokenizer requiredLevel = new StringTokenizer(minimum, " \t\n\r\f.");

		while ((actualLevel.hasMoreTokens()) && (requiredLevel.hasMoreTokens()) && (!found)) {
			try {
				osLevel = actualLevel.nextToken();
				minimumLevel = requiredLevel.nextToken();

				// convert each token into an integer (Number)
				Integer number1 = Integer.valueOf(osLevel);
				Integer number2 = Integer.valueOf(minimumLevel);

				// compare the two tokens to determine which is greater
				if (number1.intValue() > number2.intValue()) {
					found = true;
				} else {
					if (number1.intValue() < number2.intValue()) {
						isValid = false;
						found = true;
					}
				}
			} catch (Exception e) {
				// A field that is not an integer ends the comparison with the result so far. A
				// dotted value like "5.1" is split into fields that are compared in turn.
				found = true;
				continue;
			}
		}
		return isValid;
	}

	/* (non-Javadoc)
	 * @see com.installshield.wizard.WizardBean#execute()
	 */
	public void execute(WizardBeanEvent event) {
		String machineType;
		// A single space tokenizes to no fields, so these defaults pass validation if they are
		// never replaced.
		String osVersion = " ";
		String osServiceLevel = " ";
		String prereqVersion = " ";
		String prereqServiceLevel = " ";
		String osName;

		// Stays a blank when not on Linux, so the SuSE test below cannot match there.
		machineType = " ";
        String title = "";
        String message = "";
        
		try
        {
			// Progress display is best effort: a failure is logged and validation still runs.
			String frameMsg = resolveString(displayMessage);
			Progress _progress = new GenericProgress();
			_progress.setStatusDescription(frameMsg);
			ProgressRenderer renderer = getProgressRenderer();

			if (renderer != null) {
				renderer.updateProgress(_progress);
			}
		} catch (Exception e) {
			logEvent(this, "msg1", "Could not display progress renderer " + e);
		}
		try {
			// Instantiate and use the SystemUtilService to get the operating
			// system info
			SystemUtilService _systemService = (SystemUtilService) getService("systemUtilService");
			// Get the OS properties object
			Properties _oProperties = _systemService.getOSProperties();
			osName = _oProperties.getProperty("os.name");
			String osVendor = _oProperties.getProperty("os.vendor");
			osVersion = _oProperties.getProperty("os.version");
			String osArch = _oProperties.getProperty("os.arch");
			// The service level is read separately from the OS properties and checked against its
			// own minimum.
			osServiceLevel = _systemService.getOSServiceLevel();

			logEvent(this, "msg2", "os.name = " + osName);
			logEvent(this, "msg2", "os.vendor = " + osVendor);
			logEvent(this, "msg2", "os.version = " + osVersion);
			logEvent(this, "msg2", "os.arch = " + osArch);
			logEvent(this, "msg2", "os service level = " + osServiceLevel);

			if (Utils.isLinux()) {
				machineType = _systemService.getEnvironmentVariable("MACHTYPE");
				logEvent(this, "msg2", "machtype = " + machineType);
			}
		} catch (Exception e) {
			logEvent(this, "msg1", "Error: Problems with the OS service ");
			logEvent(this, "msg1", e);
			// Without OS information no check is made and the installer carries on.
			return;
		}

		try {
			// A null os.name throws here and the catch below returns without any check or warning.
			if (osName.equalsIgnoreCase("Windows 2000")) {
				prereqVersion = getWin2000MinVersionLevel();
				prereqServiceLevel = getWin2000MinServiceLevel();

			} else if (osName.equalsIgnoreCase("Windows 2003"))
			{
				prereqVersion = getWin2003MinVersionLevel();
				prereqServiceLevel = getWin2003MinServiceLevel();
			}
			// Linux: SuSE is detected from MACHTYPE, otherwise Red Hat
			else if (osName.toLowerCase().startsWith("linux")) {
				// When MACHTYPE does not contain "suse" past its first character, Linux falls
				// through to the Red Hat levels.
				if (machineType.toLowerCase().indexOf("suse") > 0) {
					prereqVersion = getSuSeLinuxMinVersionLevel();
					prereqServiceLevel = getSuSeLinuxMinServiceLevel();
				} else {
					prereqVersion = getRhLinuxMinVersionLevel();
					prereqServiceLevel = getRhLinuxMinServiceLevel();
				}
			}
			// Are we running on Aix
			else if (osName.equalsIgnoreCase("Aix")) {
				prereqVersion = getAixMinVersionLevel();
				prereqServiceLevel = getAixMinServiceLevel();
			}
			// Are we running on Solaris
			else if (osName.equalsIgnoreCase("Solaris")) {
				prereqVersion = getSolarisMinVersionLevel();
				prereqServiceLevel = getSolarisMinServiceLevel();
			} else {
				// An unknown OS keeps the blank prereqs set above and so passes.
				logEvent(this, "msg1", "Error: Unknown OS " + osName);
			}
		} catch (Exception e) {
			logEvent(this, "msg1", "Error: Problems with the versions " + e);
			return;
		}

		try {
			// Validate the os meets the prereqs
			if ((validateOsLevel(osVersion, prereqVersion))
				&& (validateOsLevel(osServiceLevel, prereqServiceLevel))) {
				logEvent(this, "msg2", "OS is valid");
			} else {
				logEvent(this, "err", "WARNING: Operating System prerequisite not met.");

				// In silent mode, exit
				String isSilent = resolveString("$W(defaults.isSilent)");
				// A silent run cannot answer a warning, so it is the one case where a failed check
				// stops the installer.
				if (isSilent.equalsIgnoreCase("true")) {
	
					logEvent(this, "err", "Running in silent mode but threw warning.  Installer will now exit.");
					// Ends the whole JVM with a nonzero status, so no later wizard step runs.
					System.exit(-1);
				} else {
					if (osVersion.trim().equalsIgnoreCase(prereqVersion.trim())) {
						logEvent(this, "err", "osVersion = |" + osVersion + "| prereqVersion = |" + prereqVersion + "|");
					}
					if (osServiceLevel.trim().equalsIgnoreCase(prereqServiceLevel.trim())) {
						logEvent(this, "err", "osServiceLevel = |" + osServiceLevel + "| prereqServiceLevel = |" + prereqServiceLevel + "|");
					}
					WizardUI wizardUI = getWizard().getUI();

					title = resolveString("$L("+EsConstants.MSG_BUNDLE+", os.mismatch.warning)");

					// Each side of the message is the version and service level joined by one
					// space, e.g. "5 1" for version 5 with service level 1.
					message = resolveString("$L("+EsConstants.MSG_BUNDLE+", EJPI0007E, " + osVersion + " " + osServiceLevel + ", " + prereqVersion
							+ " " + prereqServiceLevel + ")");

					isSilent = resolveString("$W(defaults.isSilent)");
					if (isSilent.equalsIgnoreCase("true")) {
						String loggerFileName = resolveString("$N($D(temp)/silent_install.log)");
						Utils.nlsLog(loggerFileName, message);
					
					}else{
						// In interactive mode the warning is only shown, and the install goes on
						// once it is dismissed.
						wizardUI.displayUserMessage(title, message, 3);
					}
					logEvent(this, "msg2", message);

				}

			}
		} catch (Exception e) {
			logEvent(this, "msg1", "Error: Problems with the OS prereqs ");
			logEvent(this, "msg1", e);
			return;
		}

	}
	/*
	 * (non-Javadoc)
	 * @see com.installshield.wizard.AbstractWizardBean#build(com.installshield.wizard.WizardBuilderSupport)
	 */
	public void build(WizardBuilderSupport support) {
		try {
			// Build errors are logged rather than thrown, so packaging continues.
			super.build(support);
		} catch (Exception e) {
			support.logEvent(this, "err", "build" + e.getMessage());
		}
	}
}
