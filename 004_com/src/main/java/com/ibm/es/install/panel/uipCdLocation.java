/*
 * Asks the user for the location of the installation media and, when the panel is left, checks
 * that two configured directories exist under the entered path. validate reads the field values
 * into userDir and runValidation, resolves both directories through resolveDir and tests them with
 * the fileService that build registers. When either directory is missing, it shows the error
 * message, leaves mediaImage at "false" and keeps the wizard on the panel. queryEnter sets
 * platform-specific instructions before the panel is shown.
 */
package com.ibm.es.install.panel;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

public class uipCdLocation extends UserInputPanel {

	public static final String COPYRIGHT =
		"IBM ConfidentialOCO Source Materials "
			+ "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
			+ "(c ) Copyright IBM Corp. 2003, 2004, 2005. "
			+ " The source code for this program is not published"
			+ " or otherwise divested of its trade secrets,"
			+ " irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Starts as "true", so validation runs unless an installICFlag field resolves to something
	 * else; a value set by one call carries over to later calls.
	 */
	private String runValidation = "true";
	private String errorMsg = "";
	private String userDir = "";
	private String dir1ToVerify = "";
	private String dir2ToVerify = "";
	private String mediaImage = "false";
	private String autorunInstructions = "";

	/**
	 * Accessor getAutorunInstructions
	 */
	public String getAutorunInstructions() {
		return autorunInstructions;
	}

	/**
	 * Accesor setAutorunInstructions
	 */
	public void setAutorunInstructions(String automsg) {
		this.autorunInstructions = automsg;
	}

	/**
	 * Accessor getRunValidation
	 */
	public String getRunValidation() {
		return runValidation;
	}

	/**
	 * Accesor setRunValidation
	 */
	public void setRunValidation(String runValidation) {
		this.runValidation = runValidation;
	}

	/**
	 * Accessor getErrorMsg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * Accesor setErrorMsg
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * Accessor getUserDir
	 */
	public String getUserDir() {
		return userDir;
	}

	/**
	 * Accesor userDir
	 */
	public void setUserDir(String userDir) {
		this.userDir = userDir;
	}

	/**
	 * Accessor getDir1ToVerify
	 */
	public String getDir1ToVerify() {
		return dir1ToVerify;
	}

	/**
	 * Accesor setDir1ToVerify
	 */
	public void setDir1ToVerify(String dir) {
		this.dir1ToVerify = dir;
	}

	/**
	 * Accessor getDir2ToVerify
	 */
	public String getDir2ToVerify() {
		return dir2ToVerify;
	}

	/**
	 * Accesor setDir2ToVerify
	 */
	public void setDir2ToVerify(String dir) {
		this.dir2ToVerify = dir;
	}

	/**
	 	 * Set true when media image found, else false
	 	 */
	public void setMediaImage(String mediaImage) {
		this.mediaImage = mediaImage;
	}

	/**
	 	 * Get value of media image
	 	 */
	public String getMediaImage() {
		return mediaImage;
	}

	public boolean validate() {
		boolean validate = true;
		// Reset first so that a "true" from an earlier pass does not survive a failed or skipped
		// check.
		setMediaImage("false");
		try {

			UserInputField[] uif = getFields();
			for (int i = 0; i < uif.length; i++) {
				logEvent(
					this,
					"msg1",
					"Name "
						+ uif[i].getName()
						+ " Value "
						+ resolveString(uif[i].getValue()));
				if (uif[i].getName().equalsIgnoreCase("cdPath")) {
					// The field value is wrapped before resolving, e.g. a value /mnt/cdrom is
					// resolved as $N(/mnt/cdrom).
					setUserDir(
						resolveString("$N(" + uif[i].getValue() + ")"));
				}
				if (uif[i].getName().equalsIgnoreCase("installICFlag")) {
					setRunValidation(resolveString(uif[i].getValue()));
				}

			}
			if (getRunValidation().equalsIgnoreCase("true")) {
				logEvent(this, "msg2","userDir: " +getUserDir());
				// Both paths are built from userDir, so they depend on the cdPath field having
				// been read in the loop above.
				String dir1 = resolveDir(getDir1ToVerify());
				String dir2 = resolveDir(getDir2ToVerify());
				FileService fs = (FileService) getService("fileService");

				// if either of these do not exist this is not the location of the Media Image
				if (  (fs.fileExists(dir1)== true)
					&&(fs.fileExists(dir2)== true)
					)
				{
					setMediaImage("true");
					logEvent(this,"msg2",
						"\t Media Image found.");
				}
				else
				{
					logEvent(this,"msg2",
						"\t Media Image not found." +dir1 + " " + dir2);
					// The dialog shows the resolved panel title and error message; validate then
					// returns false, so queryExit keeps the user on this panel.
					getWizard().getUI().displayUserMessage(
						resolveString(getTitle()),
						resolveString(getErrorMsg()),
						4);
					validate = false;
				}
			}
			else
			{
				logEvent(this,"msg1", "Skipping validation" +getRunValidation());
			}
		} catch (Exception x) {
			// An exception is only logged and validate keeps its current value, so a failure
			// before the existence check returns true.
			logEvent(this,"msg2",
				"\t Media Image not found exception " + x);
		}
		return validate;
	}

	// if a directory is given, resolve it under the user directory;
	// otherwise resolve the user directory alone
	private String resolveDir(String dir2proc) {
		// Example: userDir "/mnt/cd" and dir2proc "disk1" give the resolved "$N(/mnt/cd/disk1)"; a
		// blank dir2proc gives the resolved "$N(/mnt/cd)", so the entered path itself is tested.
		String resolved = resolveString(dir2proc);
		String tmpDir = "";
		if (resolved.trim().length() > 0 && !resolved.equals(""))
			tmpDir =
				resolveString("$N(" + getUserDir() + "/" + dir2proc + ")");
		else
			tmpDir = resolveString("$N(" + getUserDir() + ")");
		return tmpDir;
	}

	public boolean queryExit(WizardBeanEvent event) {
		// The inherited result is not used; whether the panel may be left is decided by validate
		// alone.
		super.queryExit(event);
		return validate();
	}

	/****
	 	 * queryEnter()
	 	 * Sets the platform specific instructions shown on the panel.
	 	 */
	public boolean queryEnter(WizardBeanEvent event) {
		boolean rc = super.queryEnter(event);
		logEvent(this, "msg2", "About to start uipCdLocation");
		if (Utils.isWindows()) {
			setAutorunInstructions(
				resolveString(
					"$L("
						+ EsConstants.MSG_BUNDLE
						+ ", DISABLE.AUTORUN)"));
		}
		else if (Utils.isAix() && getBeanId().equalsIgnoreCase("userInputCDLoc2")) {
			setAutorunInstructions(
					resolveString(
						"$L("
						+ EsConstants.MSG_BUNDLE
						+ ", AIX.PORT.CONFLICT)"));
		}
		// no instructions on other platforms
		else { 
			setAutorunInstructions(
				resolveString(""));
		}

		return rc;
	}

	/**
	 * Add support for a "fileService".
	 * @param support WizardBuilderSupport
	 */
	public void build(WizardBuilderSupport support) {
		try {
			super.build(support);
			support.putRequiredService("fileService");
		} catch (Exception x) {
			// If super.build throws, fileService is not registered and the failure is only logged.
			support.logEvent(
				this,
				"err",
				"build" + x.getMessage());
		}
	}
}
