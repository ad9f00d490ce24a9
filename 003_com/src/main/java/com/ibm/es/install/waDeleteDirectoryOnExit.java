package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;

//---------------------
// waDeleteDirectoryOnExit
//---------------------

public class waDeleteDirectoryOnExit extends WizardAction {
  public static final String COPYRIGHT =
        "Acme Confidential" + "OCO Source Materials " +
        "DB2 Information Integrator OmniFind Edition Version 8.2 " +
        "(Program Number:  5724-C74)" +
        "(c ) Copyright Acme Inc. 2003, 2004, 2005.  " + "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  protected String directoryName = "";
  protected String recurseFlag = "true";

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

  /**
   * Nothing is removed now. Paths are only registered with the JVM, so deletion happens at VM exit
   * and no result or failure is reported back.
   */
  public void execute(WizardBeanEvent evt) {
    String directoryName = resolveString(this.directoryName);
    logEvent(this, "msg1", "Deleting directory tree on exit: " + directoryName);
    File file = new File(directoryName);
    if (recurseFlag.equalsIgnoreCase("true"))
      deleteTreeOnExit(file);
    else
      file.deleteOnExit();
  }

  /** Schedules a directory and everything beneath it for deletion
   * when the virtual machine exits.
   * @param dir
   *      The directory to delete.
   */
  public static void deleteTreeOnExit(File dir) {
    // The JVM deletes deleteOnExit entries in reverse order of registration. Registering dir before
    // its children makes the children go first, leaving dir empty when its turn comes.
    dir.deleteOnExit();
    if (dir.isDirectory()) {
      // Only entries present at this moment are registered. Anything created later stays, and dir
      // then cannot be removed.
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        deleteTreeOnExit(new File(dir, children[i]));
      }
    }
  }

  /**
   * No service is required, since only java.io.File is used.
   */
  public void build(WizardBuilderSupport support) {
    try {
      super.build(support);
      support.logEvent(this, "msg1", "build waDeleteDirectoryOnExit");
    } catch (Exception ex) {
      support.logEvent(this, "err", "build" + ex.getMessage());
    }
  }
}
