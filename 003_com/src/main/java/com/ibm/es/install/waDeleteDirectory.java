package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.File;

//---------------------
// waDeleteDirectory
//---------------------

public class waDeleteDirectory extends WizardAction {
  public static final String COPYRIGHT =
        "Acme Confidential" + "OCO Source Materials " +
        "DB2 Information Integrator OmniFind Edition Version 8.2 " +
        "(Program Number:  5724-C74)" +
        "(c ) Copyright Acme Inc. 2003, 2004, 2005.  " + "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  protected String directoryName = "";
  protected String recurseFlag = "true";
  protected boolean success = true; //true for success, false otherwise

  /** Accessor for recurseFlag property
   * recurseFlag is a string being either "true" or "false"; if true, recurse going into all subdirs under directoryName,
   * otherwise, just delete directoryName itself.
   */
  public String getRecurseFlag() {
    return recurseFlag;
  }

  /** Setter for recurseFlag property
   * recurseFlag is a string being either "true" or "false"; if true, recurse going into all subdirs under directoryName,
   * otherwise, just delete directoryName itself.
   */
  public void setRecurseFlag(String deep) {
    this.recurseFlag = deep;
  }

  /** Accessor for directoryName property
   * directoryName is a string specifying the name of the directory
   *    that needs to be deleted.
   */
  public String getDirectoryName() {
    return directoryName;
  }

  /** Setter for directoryName property
   * directoryName is a string specifying the name of the directory
   *    that needs to be deleted.
   */
  public void setDirectoryName(String dirName) {
    this.directoryName = dirName;
  }

  // NEEDED to determine whether to abort on failure
  // Accessor method.
  public boolean getSuccess() {
    return success;
  }

  // Setter method.
  public void setSuccess(boolean s) {
    this.success = s;
  }

  /**
   * Resolves wizard variables in directoryName before use. A thrown error sets success to false
   * and is only logged, so callers read getSuccess to decide whether to abort.
   */
  public void execute(WizardBeanEvent evt) {
    String directoryName = resolveString(this.directoryName);
    logEvent(this, "msg1", "Deleting directory tree: " + directoryName);

    try {
      FileService fileService = (FileService) getService("fileService");

      int deleteValue = 0;
      // The match ignores case, so "TRUE" also recurses. Any other value, "yes" included, takes
      // the second branch.
      if (recurseFlag.equalsIgnoreCase("true"))
        deleteValue = fileService.deleteDirectory(directoryName, false, true);
      else
        deleteValue = fileService.deleteDirectory(directoryName, true, true);

      // A non-zero result is not a failure. success stays true and DELETION_DEFERRED is set
      // instead.
      if (deleteValue == 0)
        logEvent(this, "msg1", directoryName + " deleted successfully");
      else {
        logEvent(this, "msg1", directoryName + " deletion deferred");
        // Only ever set to "true" here and never reset, so once a deletion is deferred the flag
        // stays for the rest of the run.
        getServices().getISDatabase().setVariableValue("DELETION_DEFERRED", "true");
      }

    } catch (Exception e) {
      logEvent(this, "msg1", e);
      setSuccess(false);
    }
  }

  /** Deletes a directory and everything beneath it.
   * @param dir
   *      The directory to delete.
   * @return
   *      true if the directory and all sub-directories were removed,
   *      false if there was any problem (files or directories were not
   *      deleted).
   */
  public static boolean deleteTree(File dir) {
    // Depth first, because a directory still holding entries cannot be deleted. It keeps going
    // after a failed entry so as much as possible is removed, and returns false if anything was
    // left. A plain file is accepted and simply deleted.
    boolean fileDeleteOK = true;

    if (dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        if (!deleteTree(new File(dir, children[i]))) {
          fileDeleteOK = false; // if anything cannot be deleted, the boolean is set to false
        }
      }
    }

    // Also reached for a file or a missing path. A path that does not exist makes File.delete
    // return false, so the result is false.
    if (!dir.delete())
      fileDeleteOK = false; // file (which can be a folder) cannot be deleted, then set the boolean to false

    return fileDeleteOK;
  }

  /**
   * Errors are logged and not rethrown, so a failed build step does not stop the builder.
   */
  public void build(WizardBuilderSupport support) {
    try {
      super.build(support);
      support.logEvent(this, "msg1", "build waDeleteDirectory");
      //add the beans (services) to the builder when the bean is added
      //to the product tree
      support.putRequiredService("fileService");
    } catch (Exception ex) {
      support.logEvent(this, "err", "build" + ex.getMessage());
    }
  }
}
