/*
 * Sets INSTALL_JRE in the installer database as the silent-mode default for the JRE location,
 * derived from INSTALL_ROOT. Any exception is logged, not rethrown.
 */
package com.installshield.essetup.event.dialog.silent;

import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ISSilentContext;
import com.installshield.product.service.product.ProductService;

public class PanelesDestinationsSilentImpl {

  public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public void silentExecuteesDestinations(ISSilentContext context) {
    try {
      // default the JRE location
      ISDatabase db = context.getServices().getISDatabase();

      // Example: INSTALL_ROOT=/opt/app and defaults.jreAddedDir=/jre resolve, inside $N, to
      // /opt/app/_jvm/jre.
      db.setVariableValue("INSTALL_JRE",
          context.resolveString("$N($V(INSTALL_ROOT)/_jvm$W(defaults.jreAddedDir))"));
      
      ProductService service = (ProductService)context.getService("productService");
      if (service != null) return;
    } catch (Exception e) {
      // The exception is logged only, so the wizard goes on past this panel.
      context.logEvent(this, "err", e);
    }
  }
}
