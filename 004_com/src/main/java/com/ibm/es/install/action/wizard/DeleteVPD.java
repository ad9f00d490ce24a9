/*
 * Removes the whole directory that holds the registry's current VPD file. It asks the registry
 * service for the VPD file name, takes the file's parent directory and, if that directory exists
 * and passes canRemoveDir, deletes it through FileUtil.removeDir. Any failure is logged as an
 * internal error and is not thrown.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.FileUtil;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;

public class DeleteVPD extends BaseFileAction {	
		
	public void execute(WizardBeanEvent ev) {
		try {
			RegistryService rService = (RegistryService) getService("registryService");			
			String vpdFileName = rService.getVpdFileName();
			
			File vpdFile = new File(vpdFileName);
			File mainProductVPD = vpdFile.getParentFile();
			
			//remove whole directory			
			if (mainProductVPD.isDirectory()) {
				
				if (!canRemoveDir(mainProductVPD.getAbsolutePath())) {
					return;
				}
					
				FileUtil.removeDir(this, mainProductVPD.getAbsolutePath(), false, true);
			} else {
				// A missing VPD directory is only logged at debug level, so the action is a no-op
				// there.
				logEvent(this, "dbg", "Not exist "+mainProductVPD.getAbsolutePath());
			}
		} catch (Exception e) {
			logEvent(this, "err.internal", e);
		}
	}

	/**
	 * Both services are declared because the registry supplies the path and FileUtil.removeDir
	 * receives this bean.
	 */
	public void build(WizardBuilderSupport support) {
		super.build(support);
		support.putRequiredService("registryService");
		support.putRequiredService("fileService");
	}
	
}
