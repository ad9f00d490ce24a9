/*
 * Checks the WAS security user ID and password from the silent variables when VALIDATION is true,
 * and exits the wizard if a check fails. The checks run in sequence: empty user ID first, then the
 * password through the WAS serverStatus script. The first result that is not "ok" is looked up as
 * a message key, logged, and ends the wizard.
 */
package com.installshield.essetup.event.dialog.silent;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.EsValidations;
import com.ibm.es.install.util.Utils;
import com.installshield.event.ISSilentContext;
import com.installshield.util.LogUtils;

public class PanelwasUidPwSilentImpl {

  public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public void silentExecutewasUidPw(ISSilentContext context) {
    // "ok" means passed. Any other non-null string is a message key, and each later check runs
    // only while the value is still "ok".
    String valid = "ok";
    
    try {
      String wasUidProp = "";
      String wasPwProp = "";
      String wasPwConfirmProp = "";

	    String wasUidSilentProp = "WAS_SECURITY_UID";
	    wasUidProp = context.getServices().getISDatabase().getVariableValue(wasUidSilentProp);
	    String wasPwSilentProp = "WAS_SECURITY_PW";
	    wasPwProp = context.getServices().getISDatabase().getVariableValue(wasPwSilentProp);
	    // Silent mode has no separate confirmation, so the password is read again
	    String wasPwConfirmSilentProp = "WAS_SECURITY_PW";
	    wasPwConfirmProp = context.getServices().getISDatabase().getVariableValue(wasPwConfirmSilentProp);
      // When VALIDATION is not "true", valid stays "ok" and the panel passes with no checks.
      if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) { 
        if (valid.equalsIgnoreCase("ok")) {
          valid = EsValidations.validateEmptyField(wasUidProp);
        }
        if (valid.equalsIgnoreCase("ok")) {
          
          String status = "";

          // Both files sit under the resolved temp directory in an "of" subfolder and are passed
          // to the password check.
          String errFileName = context.resolveString("$D(temp)") + "/of/" + "wasSecurity.err";
          String outFileName = context.resolveString("$D(temp)") + "/of/" + "wasSecurity.out";

          // The script chosen is serverStatus.bat on Windows and serverStatus.sh otherwise, both
          // under WAS_INSTALL_DIR.
          if (Utils.isWindows()) {
            status = context.resolveString("$N($V(WAS_INSTALL_DIR)/bin/serverStatus.bat)");
          } else {
            status = context.resolveString("$N($V(WAS_INSTALL_DIR)/bin/serverStatus.sh)");
          }
          
          valid = EsValidations.validateWasPassword(status, wasUidProp, wasPwProp, wasPwConfirmProp, 
              outFileName, errFileName, null);
        }
      }
      // A null result is treated like success and does not exit.
      if (valid != null && !valid.equalsIgnoreCase("ok")) {
        // Example: valid="X" resolves $L(bundle, X) to that bundle entry.
        String resolvedMessage = context.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", " + valid + ")");
        LogUtils.getLog().logEvent(this, "msg1", resolvedMessage);
        context.getWizard().exit(1001);
      }
    } catch (Exception e) {
      // Exceptions are logged under msg1 and do not exit, so the wizard continues.
      LogUtils.getLog().logEvent(this, "msg1", "Validation failed on was user Info panel with message " + e.getMessage());
    }
  }
}
