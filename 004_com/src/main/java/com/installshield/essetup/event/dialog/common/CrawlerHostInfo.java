/*
 * Validates the crawler host panel: the hostname, the port format and, in some component
 * combinations, port usage and a non-empty config directory. The Cloudscape port format is always
 * checked. Every check runs only while the result is still "ok", and each moves focus to its
 * control, so a failure leaves the cursor on the field that caused it. CLOUDSCAPE_HOST is recorded
 * only after all checks pass.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

public class CrawlerHostInfo extends HostInfo {
  

 protected void genopt(ISOptionsContext oc) {
   generateOptions(oc, "CRAWL_HOSTNAME", "panel.crawler.info.description",
       "panel.generic.hostname");
   generateOptions(oc, "CRAWL_PORT", "panel.crawler.info.description",
   "panel.generic.port");    
   generateOptions(oc, "CRAWL_NODE_ROOT", "panel.crawler.info.description",
   "panel.destinations.esConfigDirectory"); 
 }
 
 
 protected String validateInput(ISDialogQueryContext session) throws Exception {
    String validationResult = "ok";
    String hostname = getControlText(session, "hostname", "CRAWL_HOSTNAME");
    String port     = getControlText(session, "port", "CRAWL_PORT");
    String nodeRoot = getControlText(session, "esNodeRoot", "CRAWL_NODE_ROOT");
    String cloudscapePort = getControlText(session, "cloudscapePort",
        "CLOUDSCAPE_PORT");
    // The usage check, which may prompt the user, runs only when both the controller and crawl
    // components are selected; otherwise only the hostname and the port format are checked.
    validationResult = checkPort(session, validateHostName(session, hostname),
        hostname, port, COMP_CONTROL.isActive(session) && COMP_CRAWL.isActive(session));
    //1. validate the cloudscape port format.
    if (validationResult.equalsIgnoreCase("ok")) {
      validationResult = EsValidations.validatePortFormat(cloudscapePort, 1024);
      setForcus(session, "cloudscapePort");
    }
    //2. if CONTROL Panel is active and crawler is not active have to check for validation of nodeRoot.
    if (validationResult.equalsIgnoreCase("ok") &&
        COMP_CONTROL.isActive(session) &&
        !COMP_CRAWL.isActive(session)
    ) {
      // The config directory must be non-empty only in this split case, with the controller
      // selected and crawl not selected.
      validationResult = EsValidations.validateEmptyField(nodeRoot);
      setForcus(session, "esNodeRoot");   
    }
    // Unlike the controller panel, this panel stores CLOUDSCAPE_HOST only when every check passed.
    if (validationResult.equalsIgnoreCase("ok")) {
      session.getServices().getISDatabase().setVariableValue("CLOUDSCAPE_HOST",
          hostname);
    }     
   return validationResult;
  }

}
