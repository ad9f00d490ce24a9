package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;

/**
 * Base for actions that pack files into the installer at build time and extract them to temp files
 * at run time. Subclasses set runTimeLocation and runTimeDirectory in execute.
 */
public abstract class TempFiles extends WizardAction {

	// Run time directory
	protected String runTimeDirectory;

	// Run time location
	protected String runTimeLocation;

	// Installation source
	protected String baseDirectory = "";

	/**
	 * Getter for property baseDirectory.
	 * 
	 * @return Value of property baseDirectory.
	 */
	public String getBaseDirectory() {
		return this.baseDirectory;
	}

	/**
	 * Setter for property baseDirectory.
	 * 
	 * @param baseDirectory
	 *            New value of property baseDirectory.
	 */
	public void setBaseDirectory(String baseDirectory) {
		this.baseDirectory = baseDirectory;
	}

	/**
	 * Getter for property runTimeLocation.
	 * 
	 * @return Value of property runTimeLocation.
	 */
	public String getRunTimeLocation() {
		return this.runTimeLocation;
	}

	/**
	 * Setter for property runTimeLocation.
	 * 
	 * @param runTimeLocation
	 *            New value of property runTimeLocation.
	 */
	public void setRunTimeLocation(String runTimeLocation) {
		this.runTimeLocation = runTimeLocation;

	}

	/**
	 * Getter for property runTimeDirectory.
	 * 
	 * @return Value of property runTimeDirectory.
	 */
	public String getRunTimeDirectory() {
		return this.runTimeDirectory;
	}

	/**
	 * True only for an existing regular file on the build machine. Directories and missing paths
	 * log a warning and give false.
	 */
	protected boolean fileExist(WizardBuilderSupport support, String fileName) {
		boolean result = true;
		File f = new File(fileName);
		if (!f.isFile()) {
			support.logEvent(this, "wrn", getBeanId() + " Not exist "
					+ fileName);
			result = false;
		}
		return result;
	}	
	
}
