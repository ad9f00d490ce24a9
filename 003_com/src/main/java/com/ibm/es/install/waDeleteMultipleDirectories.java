/*
 * Deletes directories during an install wizard step, either one directory tree or every
 * subdirectory of a parent whose name starts with a given prefix. execute resolves the configured
 * name, looks up the file service, and picks the single or the multiple path by a trailing "*".
 * Both paths funnel into deleteDirectory, which uses recurseFlag to choose the service call's
 * arguments. Failures are logged rather than thrown, so the wizard continues.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

public class waDeleteMultipleDirectories extends WizardAction {
    public static final String COPYRIGHT =
	"IBM ConfidentialOCO Source Materials " +
	"WebSphere Information Integrator OmniFind Edition Version 8.2 " +
	"(Program Number:  5724-C74)" +                
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " + 
	"The source code for this program is not published or otherwise " +  
	"divested of its trade secrets, irrespective of what has been " +  
	"deposited with the U.S. Copyright Office.";


  protected String directoryName = "";
  protected String recurseFlag = "true";
  /**
   * Set only in execute; deleteDirectory and deleteMultipleDirs depend on it, so calling them
   * first ends in a logged exception.
   */
  protected FileService fService=null;
  protected boolean success=true;

  public String getRecurseFlag() {
    return recurseFlag;
  }
  public void setRecurseFlag(String s) {
    this.recurseFlag = s;
  }
  public String getDirectoryName() {
    return directoryName;
  }
  public void setDirectoryName(String s) {
    this.directoryName = s;
  }
  public boolean getSuccess() {
    return success;
  }
  public void setSuccess(boolean b) {
    this.success = b;
  }
  public void execute(WizardBeanEvent evt) {
    String strToDelete = resolveString(directoryName);
    logEvent(this, "msg1", "Deleting directory tree: " + strToDelete);

    try {
      fService = (FileService)getService("fileService");

      if (strToDelete.endsWith("*")) {
        deleteMultipleDirs(strToDelete);
      } else {
        deleteDirectory(strToDelete);
      }
    } catch (Exception e) {
      logEvent(this, "msg1", e);
    }
  }

  public void deleteDirectory(String pathName) {
    try {
    int del;
      // Any value other than "true" (case ignored) takes the else branch, with only the first
      // service argument flipped.
      if (recurseFlag.equalsIgnoreCase("true")) {
        del =fService.deleteDirectory(pathName,false,true);
      } else {
        del =fService.deleteDirectory(pathName,true,true);
      }
      // A nonzero result from the service is reported as deferred, not as a failure.
      if (del == 0) {
        logEvent(this, "msg1", pathName +" deleted successfully");
      } else {
        logEvent(this, "msg1", pathName +" deletion deferred");

      }
    } catch (Exception e) {
        logEvent(this, "msg1","Could not delete " + pathName + " " +e.getMessage());
        logEvent(this, "msg1", e);
    }
  }

  public void deleteMultipleDirs(String strToDelete) {
    try {
      // If Utils.FS is "/", then "/opt/app/tmp*" gives parent "/opt/app" and compare string "tmp".
      // An input with no separator makes substring throw, which the catch below logs.
      String parentStr = strToDelete.substring(0,strToDelete.lastIndexOf(Utils.FS));
      String compareStr = strToDelete.substring(strToDelete.lastIndexOf(Utils.FS)+1,strToDelete.length() - 1);
      logEvent(this, "msg1","Parent of: " + strToDelete + " is " +parentStr + " compare string is " + compareStr);

      if (parentStr != null && fService.isDirectory(parentStr)) {

        String[] dirlist = fService.getDirectoryList(parentStr, 1);
        for (int i=0;i < dirlist.length ; i++ ) {
          logEvent(this, "msg1","dirlist contains " + dirlist[i]);
          if ((dirlist[i] != null)
            && (dirlist[i].startsWith(compareStr))
            && (fService.isDirectory(parentStr + Utils.FS + dirlist[i]))) {
              deleteDirectory(parentStr
                        + Utils.FS + dirlist[i]);
          }

        }
      }
    } catch(Exception e) {
      logEvent(this, "msg1",e);
    }
  }

  public void build(WizardBuilderSupport builder) {
    try {
      super.build(builder);
      builder.logEvent(this, "msg1", "build waDeleteDirectory");
      // Declares the file service needed, so execute can fetch it by the same name.
      builder.putRequiredService("fileService");
    } catch (Exception e) {
      builder.logEvent(this, "err", "build" + e.getMessage());
    }

  }
}
