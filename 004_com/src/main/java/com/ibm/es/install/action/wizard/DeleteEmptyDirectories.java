/*
 * Removes directory subtrees under a configured root that contain no files, then removes the root
 * itself if that leaves it with no entries. execute resolves the root and checks it with
 * canRemoveDir. For each top-level child it asks collectDirectories whether any file exists below
 * that child. Only a child with no file anywhere beneath it has its collected directories deleted
 * through the file service.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.FileUtil;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.util.ArrayList;

/**
 * Removes empty directories under the root directory. Root directory will not be deleted.
 */
public class DeleteEmptyDirectories extends BaseFileAction {	

	private String root;

	public String getComments() {		
		return "Remove empty directories under root directory. Root directory will not be removed.";
	}
	
	public void execute(WizardBeanEvent ev) {
		String rootPath = resolveString(root);
		File rootDir = new File(rootPath);
		logEvent(this, "msg1", "Removing empty directories " + rootDir.getAbsolutePath());
		
		if (!canRemoveDir(rootPath)) {
			return;
		}
				
		try {
			FileService fService = (FileService) getService("fileService");
			File[] subDirs = rootDir.listFiles();						
			ArrayList<File> deletedDirs = new ArrayList<File>();
			for (int i = 0; i < subDirs.length; i++) {
				// The list is reset for each child, so empty directories collected inside a child
				// that also holds a file are dropped and stay on disk.
				deletedDirs.clear();
				if (!collectDirectories(deletedDirs, subDirs[i])) {
					//empty
					deletedDirs.add(subDirs[i]);
					logEvent(this, "dbg", "Removing empty directories "+deletedDirs);
					for (File emptyDir : deletedDirs) {
						int status = fService.deleteDirectory(emptyDir.getAbsolutePath());
						logEvent(this, "dbg", "Removing " + emptyDir.getAbsolutePath()+" "+FileUtil.getStatus(status));
					}
				}
			}
			
			// This runs after the loop, so a root whose children were all removed above is itself
			// deleted as well.
			if (rootDir.list().length==0) {
				//empty root dir
				int status = fService.deleteDirectory(rootDir.getAbsolutePath());
				logEvent(this, "dbg", "Removing " + rootDir.getAbsolutePath()+" "+FileUtil.getStatus(status));
			}
						
		} catch (ServiceException e) {
			logEvent(this, "err", e);
		}
		
	}
		
	/**
	 * Returns true when any non-directory path exists at or under dir. Each file-free subdirectory
	 * is appended only after its own recursion has finished.
	 */
	private boolean collectDirectories(ArrayList deletedDirs, File dir) {
		if (!dir.isDirectory()) {
			//file exists
			return true;
		}
		boolean hasFile = false;
		File[] subDir = dir.listFiles();
		for (int i = 0; i < subDir.length; i++) {
			if (collectDirectories(deletedDirs, subDir[i]))
				hasFile = true;
			else
				deletedDirs.add(subDir[i]);
		}
		return hasFile;
	}

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public void build(WizardBuilderSupport support) {
		support.putRequiredService("fileService");		
	}
	
}
