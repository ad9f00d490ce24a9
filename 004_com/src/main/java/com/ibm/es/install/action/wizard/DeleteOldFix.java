/*
 * Removes earlier package directories before the current one takes their place. It scans NODE_ROOT
 * and INSTALL_ROOT for child directories whose full name matches a pattern and that contain a
 * marker entry, then deletes the paths listed in OLD_VPD_PATH. Every step shares the service field
 * set at the start of execute. A ServiceException in any step is logged by execute and skips all
 * later steps, so the order of the calls matters.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.FileUtil;
import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.util.Arrays;

public class DeleteOldFix extends BaseFileAction {

	private FileService service;

	/**
	 * When true, remove only logs its targets and deletes nothing.
	 */
	private static boolean FAKE_REMOVE=false;
	
	public void execute(WizardBeanEvent ev) {
		try {
			service = (FileService) getService("fileService");
			
			removeProductDirs(resolveString("$V(NODE_ROOT)"), "esrchr[0-9]_[0-9][0-9][0-9]+", "nodeinfo", null);
			removeProductDirs(resolveString("$V(INSTALL_ROOT)"), "esrchr[0-9]_[0-9][0-9][0-9]+", "bin", null);
			
			//skip directories ending with the current VRCF
			String exclude = ".*_"+resolveString("$V(VRCF)");
			
			removeProductDirs(resolveString("$V(INSTALL_ROOT)"), "_jvm_.*", "jre", exclude);
			removeProductDirs(resolveString("$V(INSTALL_ROOT)"), "_uninst_[0-9].*", "uninstall.jar", exclude);
			
			String oldVPDPath= resolveString("$V(OLD_VPD_PATH)");
			// The whole joined path list is checked once before it is split.
			if (!canRemoveDir(oldVPDPath)) {
				return;
			}
			if (oldVPDPath!=null && oldVPDPath.length()>0) {
				
				if (!Utils.isRootDirectory(oldVPDPath)) {
				
	//			multiple dirs separated by the path separator
					logEvent(this, "msg2", oldVPDPath);
					// OLD_VPD_PATH holds several directories joined with the platform path
					// separator; DetectInstalledProduct stores it under that name.
					String[] oldVPDDirs= oldVPDPath.split(File.pathSeparator);
					logEvent(this, "msg2", Arrays.asList(oldVPDDirs));
					for (int i=0;i<oldVPDDirs.length;i++) {
						remove(oldVPDDirs[i]);						
					}
				}
			}			
				
		} catch (ServiceException e) {
			logEvent(this, "err", e);			
		}
	}

	private void removeProductDirs(String baseDir, String dirNamePattern, String dirPattern, String excludePattern)
			throws ServiceException {
		File nodeRoot= new File(baseDir);
		// A root directory is refused and only a warning is logged, so nothing under it is
		// scanned.
		if (Utils.isRootDirectory(baseDir)) {
			logEvent(this, "wrn", "Removing root directory "+baseDir);
			return;
		}
		logEvent(this, "dbg", baseDir+" ; "+dirNamePattern+" ; "+dirPattern+" ; "+excludePattern);
		File[] children=nodeRoot.listFiles();
		if (children == null) {
			logEvent(this, "wrn", "Cannot list directory "+baseDir);
			return;
		}
		for (int i=0; i < children.length; i++ ) {
			if (children[i].exists() && children[i].isDirectory()) {
				// String.matches needs the whole name to match, not just a substring.
				if (children[i].getName().matches(dirNamePattern) && (excludePattern==null || !children[i].getName().matches(excludePattern) )) {
					// A directory qualifies only if it directly contains an entry with exactly the
					// dirPattern name, such as "bin" or "jre".
					if (Arrays.asList(children[i].list()).contains(dirPattern)) {
						remove(children[i].getAbsolutePath());						
					}									
				}
			}
		}		
	}

	private void remove(String target) throws ServiceException {
		logEvent(this,"msg1","Remove older package "+target);
		if (!FAKE_REMOVE) {
			int updateFlag = service.deleteDirectory(target, false, true );
			logEvent(this,"msg2","Remove " + target + " "+FileUtil.getStatus(updateFlag));
		}
	}

}
