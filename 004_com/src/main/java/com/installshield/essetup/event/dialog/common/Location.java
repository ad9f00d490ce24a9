/*
 * Validates the install directory path and, if it passes, stores it in CE_INSTALL_DIR;
 * generateOptionsEntriesceLocation lists that variable as an option.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.database.ISDatabaseException;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.wizard.service.ServiceException;

public class Location extends PanelBase {
  
  public void generateOptionsEntriesceLocation(ISOptionsContext oc) {
     generateOptions(oc, "CE_INSTALL_DIR", "Installed.Location",
 "Caption.IC.Location");
   }


  protected String validateInput(ISDialogQueryContext session) throws ServiceException {
    String validationResult = "ok";
    String location = getControlFile(session, "location", "CE_INSTALL_DIR");
    validationResult = EsValidations.validatePath(location);
    // Focus is moved whether or not the check failed.
    setForcus(session, "location"); 
    if ("ok".equals(validationResult)) {
      try {
        session.getServices().getISDatabase().setVariableValue("CE_INSTALL_DIR", location);
      } catch (ISDatabaseException e) {
        // A database failure is logged, but the "ok" result is still returned.
        session.logEvent(this, "err", e);
      }
    }
    return validationResult;
  }
}
