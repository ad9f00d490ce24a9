/*
 * Moves a source directory to a destination directory. When the destination does not exist, it
 * first tries a single rename of the whole tree. Otherwise each file is renamed, falling back to
 * FileUtil.moveFile with the file service, and the emptied source directories are then removed
 * with FileUtil.removeEmpty.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.FileUtil;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;

/**
 * Action for move of the source directory to destination directory
 *
 */
public class MoveDirectory extends BaseFileAction{
	
	private String source = "";
	private String destination = "";
	private String displayName = "Move directory";
	
	/**
	 * Static, so the first successful lookup is shared by every instance.
	 */
	private static FileService fileService;
	
	public void execute(final WizardBeanEvent event) {
		if(fileService == null){
			try {
				fileService = ((FileService) getService("fileService"));
			} catch (ServiceException e) {
				logEvent(this,"err.internal",e);
			}
		}
		
		String srcDirectory = resolveString(source);
		if(!canRemoveDir(srcDirectory)){
			return;
		}
		File srcDir = new File(srcDirectory);
		File destDir = new File(resolveString(destination));
		logEvent(this,"msg2",getBeanId()+" Move from " + srcDir.getAbsolutePath() +" to "+ destDir.getAbsolutePath());
		if(!srcDir.isDirectory()) return;
		if(!destDir.isDirectory()){
			// A successful rename finishes the move; if it fails, the destination is created and
			// the per-file move below runs.
			if(srcDir.renameTo(destDir)) return;
			destDir.mkdirs();
		}
		// Catches a destination that mkdirs could not create.
		if(!destDir.isDirectory()){
			logEvent(this,"err","Destination directory not exist.");
			return;
		}
		this.move(srcDir,destDir);
		FileUtil.removeEmpty(srcDir);
	}
	
	public String getDisplayName(){
		return displayName;
	}
	
	/**
	 * Returns true only when every file moved. The &= keeps moving the remaining files after one
	 * fails, and a path that is neither file nor directory gives false. execute ignores the
	 * result.
	 */
	private boolean move(File srcFile, File destFile){
		if(srcFile.isFile()){
			// Creates missing parent directories before the rename.
			File parent = destFile.getParentFile();
			if (parent!=null && !parent.isDirectory()){
				parent.mkdirs();
			}
			if (srcFile.renameTo(destFile)) return true;
			return FileUtil.moveFile(srcFile,destFile, fileService, this);
		}
		if(srcFile.isDirectory()){
			File[] files = srcFile.listFiles();
			boolean result = true;
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				result &= this.move(file,new File(destFile,file.getName()));
			}
			return result;
		}
		return false;
	}
	
	/**
	 * Shows the unresolved source and destination strings.
	 */
	public String getComments(){
		return "Move "+ source + " to " + destination;
	}
	
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

    public void build(WizardBuilderSupport support){
    	super.build(support);
    	support.putRequiredService("fileService");
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
