/*
 * Validates the install and config directories and, once both pass, rewrites the install-related
 * variables in the installer database. validateInput checks the install root and then the node
 * root, moving focus with each check so that a failure leaves focus on the field at fault. Only a
 * fully "ok" result calls reset. reset stores resolved forms of both roots and derives the JRE
 * location from the new install root.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.service.product.ProductService;

public class Destination extends PanelBase {

  /**
   * check the paths of the InstallRoot and nodeRoot.
   *  
   * If both are valid then reset the iSDestination, the roots and
   * INSTALL_JRE.  
   */
  protected String validateInput(ISDialogQueryContext aContext)
  throws Exception {
    // Starting at "ok" makes the first check run unconditionally.
    String validationResult = "ok";
    String installRoot = getControlFile(aContext, "esInstallRoot",
    "INSTALL_ROOT");
    String nodeRoot = getControlFile(aContext, "esNodeRoot", "NODE_ROOT");
    if (validationResult.equalsIgnoreCase("ok")) {
      validationResult = EsValidations.validatePathSymLink(installRoot);
      setForcus(aContext, "esInstallRoot");
    }
    if (validationResult.equalsIgnoreCase("ok")) {
      validationResult = EsValidations.validatePathSymLink(nodeRoot);
      setForcus(aContext, "esNodeRoot");
    }
    if (validationResult.equalsIgnoreCase("ok")) {
      reset((ProductService)aContext.getService("productService"),
          installRoot, aContext);
    }    
    return validationResult;
  }

  /**
   * reset the InstallRoot with iSDestination
   * @param pservice
   * @param InstallRoot
   * @param session
   */
  private void reset(ProductService pservice, String InstallRoot,
      ISDialogQueryContext session) {
    try {
      ISDatabase DB = session.getServices().getISDatabase();
      // Both roots are read from the database before either of them is overwritten.
      String newsrcrot = DB.getVariableValue("INSTALL_ROOT");
      String newNodeRoot = DB.getVariableValue("NODE_ROOT");
      String iSDestination = session.resolveString("$N("+newsrcrot+")");
      DB.setVariableValue("IS_DESTINATION", iSDestination);
      // IS_DESTINATION and INSTALL_ROOT receive the same resolved value.
      DB.setVariableValue("INSTALL_ROOT", iSDestination);
      iSDestination = session.resolveString("$N("+newNodeRoot+")");
      DB.setVariableValue("NODE_ROOT", iSDestination);
      // This must follow the INSTALL_ROOT update so that $V(INSTALL_ROOT) expands to the resolved
      // root. A resolved root of /opt/es gives /opt/es/_jvm followed by the defaults.jreAddedDir
      // text, and the whole path is resolved again.
      iSDestination = session.resolveString(
          "$N($V(INSTALL_ROOT)/_jvm$W(defaults.jreAddedDir))");
      DB.setVariableValue("INSTALL_JRE", iSDestination);
    } catch (Exception e) {
      // Failures are only logged, so validateInput still returns "ok" even if some variables were
      // left unchanged.
      session.logEvent(this, "err", e);
    }
  }
  
  protected void genopt(ISOptionsContext ctx) {
    generateOptions(ctx, "INSTALL_ROOT", "panel.destinations.details",
        "panel.destinations.esInstallDirectory");
    generateOptions(ctx, "NODE_ROOT", "panel.destinations.details",
        "panel.destinations.esConfigDirectory");
  }
}
