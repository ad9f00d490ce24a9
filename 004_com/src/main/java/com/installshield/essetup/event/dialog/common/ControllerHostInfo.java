/*
 * Validates the controller host panel: the hostname, then the port's format and whether it is in
 * use, and, when the crawl component is active, the Cloudscape port in the same two steps. Each
 * step runs only while the result so far is "ok", so the first failure is returned with focus left
 * on its control.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

public class ControllerHostInfo extends HostInfo {

  protected void genopt(ISOptionsContext oc) {
    generateOptions(oc, "CURRENT_HOSTNAME", "RSP_CURRENT_HOST_DESC",
        "panel.generic.hostname");
    generateOptions(oc, "CURRENT_PORT", "RSP_CURRENT_PORT_DESC",
        "panel.generic.port");
  }

  protected String validateInput(ISDialogQueryContext session) throws Exception {
    String validationResult = "ok";
    String hostname = getControlText(session, "hostname", "CURRENT_HOSTNAME");
    String port = getControlText(session, "port", "CURRENT_PORT");
    String cloudscapePort = getControlText(session, "cloudscapePort",
        "CLOUDSCAPE_PORT");
    // Passing true makes checkPort always test port usage here, whereas the crawler panel tests it
    // only when both the controller and crawl components are active.
    validationResult = checkPort(session, validateHostName(session, hostname),
        hostname, port, true); // port format and usage validation
    if (COMP_CRAWL.isActive(session)) {
      if (validationResult.equalsIgnoreCase("ok")) {
        validationResult = EsValidations.validatePortFormat(cloudscapePort,
            1024);
        setForcus(session, "cloudscapePort");
      }
      if (validationResult.equalsIgnoreCase("ok")) {
        validationResult = validatePort(session, hostname, cloudscapePort,
            "cloudscapePort");
      }
      // This runs whenever crawl is active, even if one of the checks above failed.
      session.getServices().getISDatabase().setVariableValue("CLOUDSCAPE_HOST",
          hostname);
    }
   return validationResult;
  }
}
