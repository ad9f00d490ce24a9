/*
 * Moves a single source file, or every entry inside a source directory, into a destination
 * directory through the installer's file service. Subdirectories are recreated under the target,
 * and the source directory itself stays in place. Any move the service reports as not completed
 * sets the defered flag; after the loop, that flag sets the MOVE_DEFERED installer variable to
 * true. MoveDirForEach reuses execute once per name.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.database.runtime.ISDatabase;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;

/**
 * Action moves the content of the source directory (or the source file itself)
 * into the destination directory.
 * If any move was deferred by the file service, the variable MOVE_DEFERED is set.
 *
 */
public class MoveDirContent extends BaseFileAction 
{
	private String source, dest;
	private boolean defered;
	private String displayName="Move content";

	public String getDisplayName() {
		return displayName;
	}
	public void execute(final WizardBeanEvent event) {
		String from = resolveString(source);
		File srcDir = new File(from);
		// Stops when the source is missing or unreadable, or is a directory that canRemoveDir
		// rejects; a file skips that last check.
		if(!srcDir.exists() || !srcDir.canRead() || (!srcDir.isFile() && !canRemoveDir(from))){
			logEvent(this, "msg1", "Can't read " + srcDir);
			return;
		}
		File tgt = new File(resolveString(dest));
		// Created whenever it is not a readable directory.
		if(!isDir(tgt))
			tgt.mkdirs();
		logEvent(this,"msg2","Move to "+tgt.getAbsolutePath()+" "+srcDir.getAbsolutePath());
		try {
			File[] dirs;
			if(srcDir.isDirectory())
				dirs = srcDir.listFiles();
			else{
				dirs = new File[1];
				dirs[0] = srcDir;
			}
			defered = false;
			for(int i=0;i<dirs.length;i++){
				move(dirs[i],tgt);
			}
			ISDatabase database = getServices().getISDatabase();
			// The variable is only ever set to true here, never cleared.
			if(defered){
				database.setVariableValue("MOVE_DEFERED", true);
			}
		} catch (Exception e) {
			logEvent(this,"err",e);
		}
	}
	private boolean isDir(File tgt) {
		return tgt.isDirectory() && tgt.canRead();
	}
	private void move(File src, File tgt) throws ServiceException {
		FileService fs = (FileService) getService("fileService");
		if(src.isFile()){
			try {
				int result = fs.moveFile(src.getAbsolutePath(), new File(tgt,src.getName()).getAbsolutePath(), true);
				// A result of 0 counts as moved; any other value is treated as deferred.
				if(result==0)
					logEvent(this, "dbg.es", src.getAbsoluteFile()+" successfully");
				else{
					logEvent(this, "msg2", src.getAbsoluteFile()+" deferred");
					defered = true;
				}
			} catch (ServiceException e) {
				// A failed file is logged as a warning, and the remaining files are still tried.
				logEvent(this, "wrn", src.getAbsolutePath()+" not moved : reason "+e.getMessage());
			}
		}else
			if(src.isDirectory()){
				// Each subdirectory is mirrored under the target and filled recursively.
				File d = new File(tgt,src.getName());
				if(!d.isDirectory())
					d.mkdirs();
				File[] files = src.listFiles();
				for (int i = 0; i < files.length; i++) {
					move(files[i], d);
				} 
			}
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getDest() {
		return dest;
	}
	public void setDest(String dest) {
		this.dest = dest;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}	
}
