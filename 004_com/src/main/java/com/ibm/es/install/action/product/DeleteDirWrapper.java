/*
 * Removes directories at uninstall time on top of the inherited delete action. uninstall first
 * writes the resolved directory and removeAllDirectories values back into the properties, then
 * either matches one '*' in the last path component against the parent's entries or handles the
 * single named directory. Each chosen path goes through deleteDirectory, which skips paths that
 * Utils.isRootDirectory reports as roots and deletes either through the file service or through
 * the inherited uninstall. Matches are stored with setDirectory before each delete, so once a
 * match is found the directory property no longer holds the pattern.
 */
package com.ibm.es.install.action.product;

import com.ibm.es.install.util.Utils;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.actions.DeleteDirectory;
import com.installshield.wizard.service.file.FileService;

public class DeleteDirWrapper extends DeleteDirectory
{
	
	public static final String COPYRIGHT =
			   "Examplesoft ConfidentialOCO Source Materials "
			 + "WebSphere Information Integrator OmniFind Edition "
			 + "Version 8.2 (Program Number:  5724-C74)"
			 + "(c ) Copyright Examplesoft Ltd. 2003, 2004, 2005.  "
			 + "The source code for this program is not published or "
			 + "otherwise divested of its trade secrets, irrespective of what "
			 + "has been deposited with the U.S. Copyright Office.";

    /**
     * When true, deleteDirectory uses the file service call instead of the inherited uninstall.
     */
    private boolean deleteOnlyIfEmpty = false;

  /**
   * Compared case-insensitively with "true", and read only for a config/data directory without a
   * wildcard; if its resolved value is null there, the exception is caught in uninstall and logged
   * as an error, so nothing is deleted.
   */
  private String removeAllDirectories;
  /**
   * Only the non-wildcard branch of uninstall honours this flag; wildcard matches are deleted
   * regardless of it.
   */
  private boolean dirIsConfigOrDataDir=false;

    public void setRemoveAllDirectories(String removeAllDirectories) {
		this.removeAllDirectories = removeAllDirectories;
    }
	
    public String getRemoveAllDirectories() {
		return removeAllDirectories ;
    }
      
    public boolean getDirIsConfigOrDataDir(){
	return this.dirIsConfigOrDataDir;
    }
    
    public void setDirIsConfigOrDataDir(boolean bval){
	this.dirIsConfigOrDataDir=bval;
    }
    
    public boolean getDeleteOnlyIfEmpty()
    {
	return this.deleteOnlyIfEmpty;
    }

    /**
       If set to "true", directory will be deleted only if that 
       directory is empty(it does not contain any files).  If
       set to "false", directory will be deleted disregarding any
       files in that directory.
       <p>Default value: "false"
    */
    public void setDeleteOnlyIfEmpty(boolean b)
    {
	this.deleteOnlyIfEmpty = b;
    }
  

  /**
   * Acts on whatever getDirectory currently holds, so callers set the directory first; failures
   * are logged as warnings, which lets a wildcard loop move on to the next match.
   */
  private void deleteDirectory(ProductActionSupport support) {
    
      // Prevent removing root directory
      if ( Utils.isRootDirectory(getDirectory()) ){
        logEvent(this,"wrn","Removing root " +  getDirectory());
        return;
      }

      try {
        if ( getDeleteOnlyIfEmpty()  ) {
	     FileService _fsrv = (FileService) getService("fileService");
	     _fsrv.deleteDirectory(getDirectory(),true,true);
        } else {
          logEvent(this,"msg1","removing Dir " + getDirectory());
	  super.uninstall(support);
        }
      } catch ( Exception ex ){
        logEvent(this,"wrn",ex.getMessage());
      }
  }


  public void uninstall(ProductActionSupport support)
  {
    try{
    // resolve any variables in the directory names
        setDirectory(resolveString(getDirectory()));
        setRemoveAllDirectories(resolveString(getRemoveAllDirectories()));
    	logEvent(this,"msg1", getBeanId() +" Dir is  "+getDirectory()+"  " + (dirIsConfigOrDataDir?"config/data":"product") + ", uninstall_all=" + resolveString("$V(UNINSTALL_ALL)")+", remove all=" + getRemoveAllDirectories() );


	// If the directory name contains an asterisk (*), delete the
        // directories matching the wildcard pattern
	if ( getDirectory().indexOf("*") > 0 ) {
	     // Reached only when indexOf is above 0, so an asterisk as the very first character of the
	     // path is not a wildcard; only the last component may hold the pattern, and the parent
	     // path is listed as is.
	     FileService _fsrv = (FileService) getService("fileService");
	     String parentdir = _fsrv.getParent(getDirectory());
	     String dirname = _fsrv.getName(getDirectory());
            logEvent(this,"msg1", "Parent Dir is  "+parentdir+" name is "+dirname);
	     String[] dirnames = _fsrv.getDirectoryList(parentdir,1);
	     // no directories
             if ( dirnames.length == 0 ) {
               logEvent(this,"dbg","no directories found in " + parentdir);
	       return;
             }

	   for ( int i=0; i < dirnames.length; i++ ) {
             String monikerName = resolveString("$N(" + parentdir +"/" + dirnames[i] + ")");
	        // Three pattern forms: "*_old" keeps names ending in "_old", "tmp*" keeps names
	        // starting with "tmp", and "log*bak" keeps names that start with "log" and end with
	        // "bak", such as "log_1.bak"; only one asterisk acts as a wildcard.
	        if ( dirname.startsWith("*") ) {
           		logEvent(this,"msg1", "testing for ends with "+dirname.substring(1));
			if ( dirnames[i].endsWith(dirname.substring(1) ))  {
	      			setDirectory(monikerName);
	      			deleteDirectory(support);
			}
		} else {
	        if ( dirname.endsWith("*") ) {
           			logEvent(this,"msg1", "testing for starts with "+dirname.substring(0,dirname.length()-1));
		      	if ( dirnames[i].startsWith(dirname.substring(0,dirname.length()-1)) )  {
	      			setDirectory(monikerName);
	      			deleteDirectory(support);
		   	}
		} else {
           			logEvent(this,"msg1", "testing for starts with "+dirname.substring(0,dirname.indexOf("*")));
           			logEvent(this,"msg1", "and ends with "+dirname.substring(dirname.indexOf("*") + 1));
	      			if ( dirnames[i].startsWith(dirname.substring(0,dirname.indexOf("*"))) && dirnames[i].endsWith(dirname.substring(dirname.indexOf("*") + 1)) )  {
	      				setDirectory(monikerName);
	      				deleteDirectory(support);
				}
		}
		}
	}
	} else {
	  // Delete the directory unless it is a config/data directory
	  // and not all directories are to be removed
	 if ( (!dirIsConfigOrDataDir) || removeAllDirectories.equalsIgnoreCase("true") ) {  
		deleteDirectory(support);
	}
       else
        logEvent(this,"dbg", "Ignored");
	}
    }catch(Exception ex){
	logEvent(this,"err", ex);
    }
  }

  public void build(ProductBuilderSupport support)
  {
    try{
     super.build(support);
     support.putRequiredService("fileService");
    }catch(Exception ex){
	support.logEvent(this,"err","build" + ex.getMessage());
    }
  }

}
