/*
 * In silent runs, this handler sets the wizard's reboot variables and asks the system service to
 * reboot on exit when REBOOT_WINDOWS resolves to true. For a silent uninstall it first forces
 * REBOOT_WINDOWS to false. In uninstall mode, when the wizard has a step after the current bean,
 * it registers a startup command that relaunches the native launcher silently at a named bean,
 * then exits the wizard. An exception in the first block is logged and leaves restart false, so
 * the second block is skipped.
 */
package com.installshield.essetup.event.dialog.silent;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.PanelBase;
import com.installshield.event.ISSilentContext;
import com.installshield.util.LogUtils;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;

public class PanelRebootSilentImpl extends PanelBase {

  public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  /**
   * Wizard restart silent variable name.
   */
  private static final String WIZARD_RESTART_VARIABLE = "IS_WIZARD_RESTART";
  
  /**
   * Reboot now silent variable name.
   */
  private static final String REBOOTNOW_BUTTON_VARIABLE = "IS_REBOOT_NOW";
  
  /**
   * Reboot later silent variable name.
   */
  private static final String REBOOTLATER_BUTTON_VARIABLE = "IS_REBOOT_LATER";

  public void silentExecuteReboot(ISSilentContext context) {
    boolean restart = false;

    try {
      ISDatabase database = context.getServices().getISDatabase();
      // The same flag later decides whether the restart block runs.
      boolean uninstallMode = getBoolean(context, "UNINSTALL_FLAG");
      // Both conditions must hold, so an uninstall that is not silent keeps whatever
      // REBOOT_WINDOWS already holds.
      if (context.resolveString("$W(defaults.uiMode)").equalsIgnoreCase("silent") && uninstallMode) {
        // For silent uninstall, the default for reboots should be FALSE, not TRUE
        database.setVariableValue("REBOOT_WINDOWS", "false");
        Utils.nlsLog(context.resolveString("$V(NLS_LOG)"), context.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", reboot.machine.uninstall)"));
      }      

      // These four values default to "reboot later" on every run, so the reboot-now pair only
      // changes in the REBOOT_WINDOWS branch below.
      database.setVariableValue("LAUNCH_FIRSTSTEPS", "false");
      database.setVariableValue(REBOOTNOW_BUTTON_VARIABLE, "false");
      database.setVariableValue(REBOOTLATER_BUTTON_VARIABLE, "true");
      database.setVariableValue(WIZARD_RESTART_VARIABLE, "false");

      // This is read after the forced value above, so a silent uninstall with REBOOT_WINDOWS=true
      // is reset to false first, and this branch is skipped.
      if (context.resolveString("$V(REBOOT_WINDOWS)").equalsIgnoreCase("true")) {
        SystemUtilService systemService = (SystemUtilService) context.getService("systemUtilService");
        systemService.setRebootOnExit(true);
        database.setVariableValue(REBOOTNOW_BUTTON_VARIABLE, "true");
        database.setVariableValue(REBOOTLATER_BUTTON_VARIABLE, "false");
      }
 
      // This is reached only if nothing above threw, so an earlier exception keeps restart false.
      if (uninstallMode) {
          restart = true;
      }
    } catch (Exception e) {
      context.logEvent(this, "err", e);
    }


    // Register a startup command so the wizard resumes in silent mode after the reboot.
    if (restart) {
      try {
        SystemUtilService systemService = (SystemUtilService) context.getService("systemUtilService");
        // Only restart and exit when there are further steps after this one
        if (context.getWizard().getIterator().getNext(context.getWizard().getCurrentBean())
            != context.getWizard().getIterator().end()) {
          // The value is null unless a native launcher supplied the property, and that case is
          // logged as an error below.
          String launcher = System.getProperty("is.launcher.file");
          LogUtils.getLog().logEvent(this, "msg1", "Restarting using " + launcher);

          if (launcher != null) {
            if (new File(launcher).exists()) {
              // The launcher path is quoted so a path with spaces stays one argument, and the bean
              // name to resume at is appended after -goto.
              String cmdBase = "\"" + launcher + "\" -silent -goto ";

              String rebootCommand;
              // Example: UNINSTALL_FLAG=true and UNINSTALL_FIX_ONLY=true give "...-silent -goto
              // restorePreviousInstallation2". Any other combination gives "...-goto
              // rebootSeqWin".
              if (context.resolveString("$V(UNINSTALL_FLAG)").equalsIgnoreCase("true") &&
                  context.resolveString("$V(UNINSTALL_FIX_ONLY)").equalsIgnoreCase("true")) {
                rebootCommand = cmdBase + "restorePreviousInstallation2";
              } else {
                rebootCommand = cmdBase + "rebootSeqWin";
              }

              // The command is registered only when the launcher file exists on disk.
              systemService.addSystemStartupCommand(rebootCommand);
              LogUtils.getLog().logEvent(this, "msg1", "Restarting using final command " + rebootCommand);
            }
          } else {
            context.logEvent(this, "err", "Restarting the wizard after a reboot is only supported through the use of a native launcher.");
          }

          // exit the wizard
          context.getWizard().exit(1003);
        }
      } catch (Exception e) {
        context.logEvent(this, "err", "Reboot silent error2 " + e.getMessage());
      }
    }
  }
}
