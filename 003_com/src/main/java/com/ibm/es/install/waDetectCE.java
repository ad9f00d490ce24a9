/*
 * Finds out whether a matching installation is already recorded by scanning the installer's
 * vpd.script for a line that holds a fixed signature string. The path it reads from that line, or
 * a default under INSTALL_ROOT, is stored in the ISDatabase variables CE_INSTALL_DIR and
 * INSTALL_CE_FLAG, where later wizard steps can read them. A found installation sets the flag to
 * "false", and a missing one sets it to "true". The path getters trim one trailing slash whenever
 * they are read.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.util.StringTokenizer;

public class waDetectCE extends WizardAction {
	public static final String COPYRIGHT = "Acme Confidential" + "OCO Source Materials "
			+ "DB2 Information Integrator OmniFind Edition Version 8.2 " + "(Program Number:  5724-C74)"
			+ "(c ) Copyright Acme Inc. 2003, 2004, 2005.  "
			+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Holds the text "true" or "false" rather than a boolean, because it is copied straight into
	 * an ISDatabase variable.
	 */
	private String installCe = "false";
	private String ceInstallPath = "";
	private String cePluginsPath = "";
	private String ceInstallVersion = "";
	private String ceInstallRelease = "";
	private String ceInstallModification = "";
	private String ceMinimumVersion = "0";
	private String ceMinimumRelease = "0";
	private String ceMinimumModification = "0";
	
	public void setInstallCe(String install) {		
		this.installCe = install;
    }

    public String getInstallCe() {
    	return installCe;
    }
    
    /**
     * Replaces null with "" and drops exactly one trailing slash, saving the result back into the
     * field: "/opt/ce/" becomes "/opt/ce", while "/opt/ce//" becomes "/opt/ce/".
     */
    public String getCeInstallPath() {
    	if (ceInstallPath == null) {
    		ceInstallPath = "";
    	}    		
    	if (ceInstallPath.endsWith("/")) {
    		int idx = ceInstallPath.lastIndexOf("/");
    		ceInstallPath = ceInstallPath.substring(0, idx);
    	}
    	return ceInstallPath;
    }
    
    public void setCeInstallPath(String path) {		
		this.ceInstallPath = path;
    }
    
    /**
     * Trims one trailing slash like getCeInstallPath, but a null path is returned as null.
     */
    public String getCePluginsPath() {
    	if (cePluginsPath != null && cePluginsPath.endsWith("/")) {
    		int idx = cePluginsPath.lastIndexOf("/");
    		cePluginsPath = cePluginsPath.substring(0, idx);
    	}

    	return cePluginsPath;
    }
    
    public void setCePluginsPath(String path) {		
		this.cePluginsPath = path;
    }

    public String getCeInstallVersion() {
    	return ceInstallVersion;
    }
    
    public String getCeInstallRelease() {
    	return ceInstallRelease;
    }
    
    public String getCeInstallModification() {
    	return ceInstallModification;
    }
    
    public String getCeMinimumVersion() {
    	return ceMinimumVersion;
    }
    
    public void setCeMinimumVersion(String version) {		
		this.ceMinimumVersion = version;
    }

    public String getCeMinimumRelease() {
    	return ceMinimumRelease;
    }
    
    public void setCeMinimumRelease(String release) {		
		this.ceMinimumRelease = release;
    }
    
    public String getCeMinimumModification() {
    	return ceMinimumModification;
    }
    
    public void setCeMinimumModification(String mod) {		
		this.ceMinimumModification = mod;
    }
    
    // Reads the InstallShield VPD script and looks for the 45c29c5291220fffb7b5e7dc80d18657 signature.
    // If found, its install path is recorded; otherwise content edition is flagged for installation.
	private void readVpdManually() {
		String filePath = "";
		if (Utils.isWindows()) {
			// On Windows the path is resolved through the wizard's install-directory variable; the
			// Unix platforms use fixed absolute paths.
			filePath = resolveString("$N($D(install)/Common Files/InstallShield/Universal/common/Gen1/_vpddb/vpd.script)");
		} else if (Utils.isAix()) {
			filePath = "/usr/lib/objrepos/InstallShield/Universal/common/Gen1/_vpddb/vpd.script"; 
		} else if (Utils.isLinux()) {
			filePath = "/root/InstallShield/Universal/common/Gen1/_vpddb/vpd.script"; 
		} else if (Utils.isSolaris()) {
			filePath = "/root/InstallShield/Universal/common/Gen1/_vpddb/vpd.script"; 
		}

		boolean foundCE = false;
		try {
			FileService fileService = (FileService) getService("fileService");

			logEvent(this, "msg1", "file is " + filePath);
			if (fileService.fileExists(filePath)) {
				String[] lines = fileService.readAsciiFile(filePath);
				for (int i = 0; i < lines.length; i++) {
					// Because the test is > 0, a line that begins with the signature does not
					// match.
					if (lines[i].indexOf("45c29c5291220fffb7b5e7dc80d18657") > 0) {
						String delims = "'";
						// StringTokenizer skips empty tokens, so for x'a'y'b' the tokens are x, a,
						// y, b and count 3 picks b; the text between quotes counts as a token too.
						StringTokenizer st = new StringTokenizer(lines[i], delims);
						int count = 0;
						String token = "";
						while (st.hasMoreTokens()) {
							token = st.nextToken();
							logEvent(this, "msg1", "VPD count = " + count + " token = " + token);
							// the fourth quoted field holds the install path
							if (count == 3) {
								// When several lines match, each later one overwrites the path, so
								// the last matching line wins.
								setCeInstallPath(token);
								foundCE = true;
							}
							count++;
						}
						logEvent(this, "msg1", "Content edition found at " + getCeInstallPath());
					}
				}
			} else {
				logEvent(this, "msg1", "Vpd not found");
			}
			// This runs even when vpd.script is absent, so the default path and the "true" flag
			// are set in that case as well.
			if (foundCE) {
				setInstallCe("false");
			} else {
				setInstallCe("true");
				setCeInstallPath(resolveString("$N($V(INSTALL_ROOT)/content_edition)"));
			}
			getServices().getISDatabase().setVariableValue("INSTALL_CE_FLAG", getInstallCe());
			getServices().getISDatabase().setVariableValue("CE_INSTALL_DIR", getCeInstallPath());
		} catch (Exception e) {
			// An exception here skips both ISDatabase writes, leaving the flag and the path at
			// whatever values they had before.
			logEvent(this, "msg1", e);
		}
	
	}

	public void execute(WizardBeanEvent evt) {
	    readVpdManually();
	}

    /**
     * Unlike the other actions, build has no try/catch, so a failure here propagates to the
     * builder.
     */
    public void build( WizardBuilderSupport support ) {
    	super.build(support);
    	support.putRequiredService("registryService");
    	support.putRequiredService("fileService");
		support.logEvent(this, "msg1", "build waDetectCE");
	}
}
