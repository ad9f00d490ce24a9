package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizardx.panels.UserInputFieldValidator;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Class used to validate that the entered directory holds an existing
 * OmniFind installation. If it does not, the user will not be able to
 * continue.
 * 
 */
public class fvExistingInstallation extends UserInputFieldValidator {
	public static final String COPYRIGHT = "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
			+ "(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not "
			+ "published or otherwise divested of its trade secrets, irrespective of what has "
			+ "been deposited with the U.S. Copyright Office.";

	private static Properties readProductConfig(String fileName)
			throws Exception {
	     
		 FileInputStream fis = null;
		 fis = new FileInputStream(fileName);
		 Properties p = new Properties();

		 p.load(fis);

		 return p;

	}

	/**
	 * validateInstallExists
	 * 
	 * This static method is the one that validates the install root given and
	 * check to make sure the directory actually contains the omnifind
	 * installation
	 * 
	 * It returns the error message code, if any. Returning null indicates that
	 * all is well.
	 */

	static public String validateInstallExists(String installRoot) {

		String message = null;

		try {
			// A null installRoot throws here and is reported as PATH_INVALID by the catch below.
			File path = new File(installRoot);
			// Check that entered path exists
			if (!(path.exists() && path.isDirectory())) {
				message = "PATH_INVALID";
			} else {
				// checking install root
				String configFileName = installRoot + File.separator
						+ "nodeinfo" + File.separator + "es.cfg";

				// generate the install root using the es.cfg file
				// if the file exists then we're in good shape (either valid
				// entry or validated input to overwrite... whatever their
				// choice
				File configFile = new File(configFileName);
				// Codes with ", <path>" appended pass the path as an argument when resolved
				// through $L.
				if (!configFile.exists()) {
					// nodeinfo/es.cfg not found!
					message = "install.validation.file.not.found, "
							+ configFileName;
				} else {
					Properties initProps = readProductConfig(configFileName);
					if (initProps != null) {

						// The directory checked is InstallDirectory from es.cfg, not the entered
						// path; the entered path only locates es.cfg.
						String omnifindRoot = initProps.getProperty("InstallDirectory");

						if (omnifindRoot == null) {
							// Could not determine instance root from es.cfg
							message = "install.validation.bad.config.file, "
									+ configFileName;
						} else {
							// Insuring install root was found AND not path not
							// found
							File installRootFile = new File(omnifindRoot);

							// The checks do not stop at the first failure. Each later failing
							// check overwrites message, so a missing root reports the lib path.
							if (!(installRootFile.exists() && installRootFile
									.isDirectory())) {
								// Install Root not found!
								message = "install.validation.install.root.not.found, "
										+ omnifindRoot;
							}
							// Insure install root contains a /bin directory
							String omnifindBinPath = omnifindRoot
									+ File.separator + "bin";

							File omnifindBinPathFile = new File(omnifindBinPath);

							if (!(omnifindBinPathFile.exists() && omnifindBinPathFile
									.isDirectory())) {
								// Install Root content not found!
								message = "install.validation.install.root.not.found, "
										+ omnifindBinPath + ", " + configFileName;
							}

							// Insure install root contains a /lib directory
							String omnifindLibPath = omnifindRoot
									+ File.separator + "lib";

							File omnifindLibPathFile = new File(omnifindLibPath);

							if (!(omnifindLibPathFile.exists() && omnifindLibPathFile
									.isDirectory())) {
								// Install Root content not found!
								message = "install.validation.install.root.not.found, "
										+ omnifindLibPath + ", " + configFileName;
							}
						}// end else
					}// install props exists
				}// end else
			}// end else

		} catch (Exception e) {
			// Every exception, including an unreadable es.cfg, is reported as PATH_INVALID.
			message = "PATH_INVALID";
		}

		return message;
	}

	/**
	 * validate
	 * 
	 * This method is called when the user chooses one of the buttons on the
	 * panel in which this registered validator would be activated.
	 * 
	 * If any error is detected, it will be displayed to the user. The
	 * definition of this method by this class should not need to be changed by
	 * a caller, though the activity of the base class methods may be altered if
	 * calls are made to other methods of this class. (see comments on those
	 * other methods below.)
	 * 
	 */
	public boolean validate() {

		boolean status = true;
	
		try {
			WizardUI ui = getUserInterface();
			
			String particularFlavour = resolveString(getField().getValue());
			
			String validatorData = resolveString(getField().getValidatorData());
			
			// Validation runs only when the validator data is "existingInstall" in any case, and
			// only under a console or AWT interface.
			if ( (validatorData == null) || 
					!validatorData.equalsIgnoreCase("existingInstall") || // only validate one flavour of this
					ui == null ||
				   (!( (ui instanceof ConsoleWizardUI) ||
					(ui instanceof AWTWizardUI)
				   )))   {
					// can't validate in standard GUI or SILENT
					logEvent(this, "msg1", "existingInstallationValidator - no validation done");
					return status;
			}
	
		
			String message = validateInstallExists(particularFlavour);
			
			if (message == null )
			{
				return status;
			}
			else
			{				
				logEvent(this, "msg1", "Directory name passed in was empty");
				displayMessage( resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + message + ")") );
				status = false;
			}
	
	
		} catch (Exception ex) {
			// An exception is only logged; status stays true, so the panel is accepted.
			logEvent(this, "msg1", ex);
		}
	
		return status;
	}

	public void displayMessage(String message) {

		// With no UI nothing is shown and nothing is logged.
		if (getUserInterface() != null) {
			String title = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, VALIDATION_TITLE)");
			getUserInterface().displayUserMessage(title, message,
					4);
			this.selectField();
		}

	}
}
