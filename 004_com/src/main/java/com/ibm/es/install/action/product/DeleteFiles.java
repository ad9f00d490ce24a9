/*
 * At uninstall, deletes the direct entries of a resolved directory whose names match a
 * regular-expression mask, using the file service's directory delete for subdirectories and
 * deleteFile for files. Paths that are not directories or have no parent are skipped with a
 * warning, and a failure on one entry is logged without stopping the rest.
 */
package com.ibm.es.install.action.product;

import com.ibm.es.install.util.FileUtil;
import com.ibm.es.install.util.Utils;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeleteFiles extends ProductAction {
      private String directory;
      /**
       * Matched with find, so the mask may hit anywhere in a name: "log" matches both
       * "install.log" and "logs", and the empty default matches every entry.
       */
      String mask = "";
      
      public String getDirectory() {
	return directory;
      }
      
      public void setDirectory(String newDirectory) {
	directory = newDirectory;
      }
      
      
      public String getMask() {
	return mask;
      }
      
      public void setMask(String newMask) {
	mask = newMask;
      }
      
      
      class MaskFilter implements FilenameFilter {
	private Pattern pattern;
	
	
	public MaskFilter() {
	  // Compiles the outer mask when the filter is created in uninstall; an invalid pattern throws
	  // there, outside the try block.
	  pattern = Pattern.compile(mask);
	}
	
	
	public boolean accept(File dir, String name) {
	  Matcher matcher = pattern.matcher(name);
	  
	  return matcher.find();
	}
      }
      
      

	public void uninstall(ProductActionSupport support)
	throws ProductException {
	  File dir = new File(resolveString(directory));
	  
	  if (!dir.isDirectory()) {
	    logEvent(this,"wrn","Not a directory " + directory);
	    return ;
	  }
	  
	  // A bare relative name such as "tmp" also has no parent file and is rejected here, not only
	  // a filesystem root.
	  if ( dir.getParentFile() == null ) {
	    logEvent(this,"wrn","Root " + directory);
	    return ;
	  }
	  
	  File[] fileArray = dir.listFiles(new MaskFilter());
	  logEvent(this,"msg1","Removes " + Arrays.asList(fileArray).toString());
	  
	  try {
	    FileService _fsrv = (FileService) getService("fileService");
	    for ( int i=0; i < fileArray.length; i++ ) {
	      int status = 0;
	      String monikerName = fileArray[i].getAbsolutePath();
	      if ( Utils.isRootDirectory(monikerName) )
	        logEvent(this,"wrn",  "Removing root " + getBeanId());
	      else {
	        try {
		  if ( fileArray[i].isDirectory() ) {
		    status = _fsrv.deleteDirectory(monikerName,true, true);
		  } else
		    status = _fsrv.deleteFile(monikerName);
		  logEvent(this,"dbg",monikerName + " remove " + FileUtil.getStatus(status));
	        } catch ( ServiceException sex ) {
		  logEvent(this,"msg2",monikerName);
		  logEvent(this,"msg2",sex);
	        }
	      }
	    }
	  } catch ( ServiceException ex ) {
	    logEvent(this,"wrn",ex);
	  }
	  
	}
	
}
