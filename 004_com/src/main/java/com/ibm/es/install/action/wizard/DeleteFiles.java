/*
 * Deletes entries from a resolved directory, choosing them by a regular-expression mask on their
 * names. execute checks the path with canRemoveDir, builds a MaskFilter from the current mask, and
 * calls delete on the top level. delete recurses into subdirectories, removing their contents
 * before the directory itself. The topOnly flag decides whether the mask is also applied below the
 * top level.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.FileUtil;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Delete files from a directory.
 */
public class DeleteFiles extends BaseFileAction {	
	
	private String directory;
	/**
	 * The mask is matched with find(), so it is not anchored to the whole name; the empty default
	 * matches every name.
	 */
	private String mask="";
	private boolean recursive = true;
	private boolean topOnly = true;
	
	private MaskFilter maskFilter;
	
	class MaskFilter implements FilenameFilter {
		
		private Pattern pattern;
		
		 MaskFilter() {
			// The pattern is compiled from mask when the filter is built, so setMask must be
			// called before execute creates the filter.
			pattern = Pattern.compile(mask);
		}

		public boolean accept(File dir, String name) {
			return pattern.matcher(name).find();			
		}		
	}
	
	public String getComments() {		
		StringBuffer buf = new StringBuffer();
		buf.append("Removes ").append(mask.length()==0?"all": mask).append(" from ").append(directory);
		return buf.toString();
	}
	
	
	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public void execute(WizardBeanEvent ev) {
		String path = resolveString(directory);
		
		if (!canRemoveDir(path)) {
			return;
		}
		
		File dir = new File(path);
		
		// The filter is rebuilt on every run so that it reflects the current mask.
		maskFilter = new MaskFilter();
		
		delete(dir, true);
		
	}
	
	
	private void delete(File dir, boolean isParent) {
		File[] files = dir.listFiles();
				
		FileService service;
		try {
			service = (FileService) getService("fileService");
		
			for (int i = 0; i < files.length; i++) {
				int status = 0;
				String name = files[i].getAbsolutePath();
				try {
					// At the top level (isParent true) only names the mask accepts are removed.
					// Below it, topOnly true removes everything, and topOnly false applies the
					// mask again. With mask "\.log$", a top-level "a.log" is removed and "b.txt"
					// is kept.
					boolean toRemove = (topOnly && !isParent || maskFilter.accept(dir, files[i].getName()));
					if (toRemove) {
						if (files[i].isDirectory()) {
							if (recursive) {
								// The contents are cleared first so that the directory removal
								// that follows finds an empty directory.
								delete(files[i], false);								
							}							
							status = service.deleteDirectory(name, true, true);
							logRemoval(status, name);
						} else if (files[i].isFile()) {
							status = service.deleteFile(name);
						    logRemoval(status, name);
						}
					} 
				} catch (ServiceException e) {
					logEvent(this, "msg2", name );
					logEvent(this, "msg2", e );				
				}				
			}	
		} catch (ServiceException e1) {
			logEvent(this, "wrn", e1);
		}
		
	}

	private void logRemoval(int status, String name) {
		logEvent(this, "dbg", getBeanId() + " " + name + " remove " + FileUtil.getStatus( status ));
	}


	public boolean isRecursive() {
		return recursive;
	}


	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}


	public boolean isTopOnly() {
		return topOnly;
	}


	public void setTopOnly(boolean topOnly) {
		this.topOnly = topOnly;
	}

}
