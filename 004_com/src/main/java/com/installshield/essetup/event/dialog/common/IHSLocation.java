/*
 * Validates the HTTP server directory and port settings. The checks run only when the VALIDATION
 * variable resolves to "true", ignoring case; otherwise any input is accepted. The order is the
 * directory path, the HTTP port format, the admin port format when WAS_6 is set, and finally
 * whether the directory can be installed into, stopping at the first failure. genopts lists the
 * three variables under a shared description key.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

public class IHSLocation extends PanelBase {
  
    protected void genopts (ISOptionsContext oc) {
      generateOptions(oc, "IHS_DIR", "WAS.Directories.IHS",
          "Caption.IHS.Location");
      generateOptions(oc, "HTTP_ADMIN_PORT", "WAS.Directories.IHS",
          "panel.http.admin.port");      
      generateOptions(oc, "HTTP_PORT", "WAS.Directories.IHS",
          "panel.http.server.port");
    }
    
   protected String validateInput (ISDialogQueryContext session) throws Exception {
    String validationResult = "ok";
    String ihsDirectory = getControlFile(session, "ihsDir", "IHS_DIR");
    String httpPort = getControlText(session, "httpPort", "HTTP_PORT");
    String httpAdminPort = getControlText(session, "httpAdminPort",
        "HTTP_ADMIN_PORT");
    String gstr = "$V(" + "VALIDATION" + ")";
    gstr = session.resolveString(gstr);
    // Any other value, including an empty one, returns "ok" without checking the fields.
    if (gstr.equalsIgnoreCase("true")) {
      if (validationResult.equalsIgnoreCase("ok")) { 
        validationResult = EsValidations.validatePath(ihsDirectory);
        setForcus(session, "ihsDir");
      }
      if (validationResult.equalsIgnoreCase("ok")) {
        validationResult = EsValidations.validatePortFormat(httpPort, 1);   
        setForcus(session, "httpPort");
      }
      // The admin port is checked only when WAS_6 is true; otherwise its value is not validated.
      if (validationResult.equalsIgnoreCase("ok") && getBoolean(session, "WAS_6")) {
        validationResult = EsValidations.validatePortFormat(httpAdminPort, 1);      
        setForcus(session, "httpAdminPort");
      } 
      if ("ok".equals(validationResult)) {
        // This runs last and does not move focus, so on failure focus stays on the last port checked.
        validationResult = EsValidations.validateInstallable(ihsDirectory);
      }
    }
    return validationResult;
  }

}
