/*
 * Sets wizard variables that describe earlier installations found through VPD data. execute
 * collects every VPD directory except the one holding the current VPD file into OLD_VPD_PATH. It
 * then sets NODE_ROOT and the CE flags and paths from VPD lookups, and records an information
 * center directory when one exists. It logs the prerequisite variables and always calls
 * shutdown("common") in finally.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.VPDUtils;
import com.installshield.database.ISDatabaseException;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;

/**
 * Scans the registry for previous versions of OMNIFIND.
 */
public class DetectInstalledProduct extends VPDAction {

	/**
	 * These names are only logged at the end of execute; this class does not read them.
	 */
	private final static String[] PREREQ_KEYS= new String[]{
		"NODE_ROOT",
		"INSTALL_CE_FLAG",
		"CE_INSTALLED",
		"CE_INSTALL_DIR",
		"CE_VERSION",
		"INSTALL_INFOCENTER_FLAG",
		"INFOCENTER_FOUND_FLAG",
		"IC_INSTALL_DIR",
		"IC_VERSION"		
	};
	
	public void execute(WizardBeanEvent ev) {		
		try {
			RegistryService rService = (RegistryService) getService("registryService");			
			
			String vpdFileName = rService.getVpdFileName();
			
			//get vpd dirs 
			File[] vpdDirs = VPDUtils.getVPDDirs(this);
			StringBuffer vpdDirsSB = new StringBuffer();
			
			for (int i = 0; i < vpdDirs.length; i++) {
				File vpdDir = vpdDirs[i];
				String path = vpdDir.getAbsolutePath();	
				logEvent(this, "dbg", path);
				//skip the dir holding the current VPD file
				if (!vpdFileName.startsWith(path)) {
					if (vpdDirsSB.length()>0) {
						vpdDirsSB.append(File.pathSeparator);
					}
					vpdDirsSB.append(vpdDir.getAbsolutePath());	
				}
										
			}
			ISDatabase isDB = getServices().getISDatabase();
			setDB(isDB, "OLD_VPD_PATH", vpdDirsSB.toString());			
			
			detectNodeRoot(isDB);						
			detectIICE(isDB);			
			detectInformationCenter(isDB);
			
			
			for (int i=0;i<PREREQ_KEYS.length;i++) {
				logEvent(this, "msg1", PREREQ_KEYS[i]+"="+isDB.getVariableValue(PREREQ_KEYS[i]));
			}
			
			
		} catch (Exception e) {			
			logEvent(this, "err", e);
		} finally {
			// This runs even after an exception, so the shutdown happens on every path out of
			// execute.
			shutdown("common");
		}
		
		
	}
		
	private void detectNodeRoot(ISDatabase isDB) {
		// The VPD source is read from MIGRATE_FROM_VPD, and NODE_ROOT is set only when the lookup
		// returns a non-empty path.
		String nodeRoot=getPathFromVPD(resolveString("$V(MIGRATE_FROM_VPD)"), "f26980e274122ef0d7ad29310f73ec7ac6");
		
		setDB(isDB, "NODE_ROOT", nodeRoot);
	}

	private void setDB(ISDatabase isDB, String name, String value) {
		// Null or empty values are skipped, so the variable keeps whatever value it had before.
		if ( (value == null) || (value.length()==0) ) {
			logEvent(this, "dbg", "Value was null, ignored "+name);
		} else {
			try {
				isDB.setVariableValue(name, value);
			} catch (ISDatabaseException e) {
				logEvent(this, "err", e);
			}	
		}
	}

	private void detectIICE(ISDatabase isDB) {
		String ceInstallDir= getPathFromVPD("common", "45c29c5291220fffb7b5e7dc80d18657");
		
		logEvent(this, "dbg", "CE path from VPD "+ceInstallDir);
		
		// The CE is counted as present only when the VPD gives a non-empty path that exists as a
		// directory. Otherwise INSTALL_CE_FLAG is "true" and CE_INSTALLED is "false".
		boolean ceFound= (ceInstallDir.length()>0) && isDirExist(ceInstallDir);
		
		setDB(isDB, "INSTALL_CE_FLAG", String.valueOf(!ceFound));
		setDB(isDB, "CE_INSTALLED", String.valueOf(ceFound));
		if (ceFound) {
			setDB(isDB, "CE_INSTALL_DIR", ceInstallDir);
			// CE_VERSION is taken from the inherited lastVersion field and is set only together
			// with the directory.
			setDB(isDB, "CE_VERSION", lastVersion);
		}
		
	}

	private void detectInformationCenter(ISDatabase isDB) {
		String id="7562ac0fc2b1ba163d91df967970bd36";
		String icInstallDir= getPathFromVPD("common", id);
		
		logEvent(this, "dbg", "IC path from VPD "+icInstallDir);
		
		boolean found= (icInstallDir.length()>0) && isDirExist(icInstallDir);

		// Only a found directory is written, to OLD_IC_INSTALL_DIR; if none is found, no
		// information center variable is set here.
		if (found) {
			setDB(isDB, "OLD_IC_INSTALL_DIR", icInstallDir);
		}
	}
	
	public void build(WizardBuilderSupport support) {        
		support.putRequiredService("registryService");
		super.build(support);
	}
}
