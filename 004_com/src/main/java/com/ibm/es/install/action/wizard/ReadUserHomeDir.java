/*
 * Determines a user home directory and stores it as the NODE_ROOT installer variable when
 * NODE_ROOT is still blank. A value given through setUserHome wins. Otherwise Windows uses a path
 * under the install directory built from OF_UID, and other systems use the first line of the file
 * at path. build registers the file service that the non-Windows branch looks up.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
 * Find out Home directory of user. If no home directory is set, on Windows 'install/IBM/es/$V(OF_UID)' is used,
 * otherwise the first line of the file at path is used. NODE_ROOT is set to this directory if it has no value yet.
 */
public class ReadUserHomeDir extends WizardAction {
	public static final String COPYRIGHT = "IBM ConfidentialOCO "
		+ "Source Materials "
		+ "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
		+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
		+ "The source code for this program is not published or otherwise "
		+ "divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private String path;
	private String userHome;
	
	public void setPath (String path) {
		this.path = path;
	}
	public String getPath(){
		return this.path;
	}
	
	public void setUserHome(String item) {
		this.userHome = item;
	}
	
	/**
	 * Never returns null: a null or blank value is replaced by the empty string and stored, so
	 * callers only need to test for "".
	 */
	public String getUserHome() {
		if (this.userHome == null || 
			this.userHome.trim().length() == 0)
			this.userHome = "";
		return this.userHome;
	}
	
	/**
	 * @see com.installshield.wizard.WizardAction#execute(com.installshield.wizard.WizardBeanEvent)
	 */
	public void execute(WizardBeanEvent evt) {
		try {
			String homeDr = getUserHome();
			if  (homeDr == null || 
				 homeDr.equalsIgnoreCase("")) {
				if (Utils.isWindows()){
					this.setUserHome(resolveString("$N($D(install)/IBM/es/$V(OF_UID))"));
				} else {
					// Failures while reading the file are caught here so that the NODE_ROOT step
					// below still runs. An empty file makes resultArr[0] throw and leaves the home
					// directory empty.
					try {
						FileService fileServ = (FileService) getService("fileService");
						String fileName = resolveString(this.getPath());
						logEvent(this, "msg1", "file is " + fileName);
						logEvent(this, "msg1", "Dtemp is " + resolveString("$D(temp)"));
						if (fileServ.fileExists(fileName)) {
							String[] resultArr = fileServ.readAsciiFile(fileName);
							this.setUserHome(resultArr[0]);
							logEvent(this, "msg1", "The home dir is " + getUserHome());
						}
					} catch (Exception e) {
						logEvent(this, "msg1", e);
					}
				}
			}
			homeDr = getUserHome();
			logEvent(this, "msg1", "set Home to " +homeDr );
			// An existing non-blank NODE_ROOT is kept. If NODE_ROOT is blank and no home directory
			// was found, NODE_ROOT is set to the empty string.
			String nodeRoot = resolveString("$V(NODE_ROOT)");
			if (nodeRoot == null || 
				nodeRoot.trim().length() == 0){
				// store the home directory as NODE_ROOT in the IS variable database
				getServices().getISDatabase().setVariableValue("NODE_ROOT", homeDr);
			}
		} catch (Exception e) {
			logEvent(this, "err", e);
		}
	}
	/**
	 * @see com.installshield.wizard.WizardAction#build(com.installshield.wizard.WizardBuilderSupport)
	 */
	public void build(WizardBuilderSupport bsupport) {
		try {
			super.build(bsupport);
			bsupport.putRequiredService("fileService");
		} catch (Exception ex) {
			bsupport.logEvent(this, "err", "build" + ex.getMessage());
		}
	}
}
