/*
 * Logs the VPD location as three sources report it: the resolved expression
 * "$W(defaults.vpdLocation)", the "wizard.vpdlocation" service value and the VPD file name from
 * the registry service. execute only reads and logs these, and build declares the registry service
 * that execute looks up.
 */
package com.ibm.es.install;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class waReloadVpd extends WizardAction {
	
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + //$NON-NLS-1$
    "DB2 Information Integrator OmniFind Edition Version 8.2" + //$NON-NLS-1$
    " (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005." + //$NON-NLS-1$
    "  The source code for this program is not published or " + //$NON-NLS-1$
    "otherwise divested of its trade secrets, irrespective of " + //$NON-NLS-1$
    "what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

  public waReloadVpd() {
    super();
  }
  
  public void execute(WizardBeanEvent event)  {
	  logEvent(this, "msg1", "reloading the vpd");
	  
      try {
          RegistryService _regService = (RegistryService) getService("registryService");
          // Without the service nothing past the first message is logged.
          if (_regService == null) {
              logEvent(this, "msg1", "registry service is unavailable - error");
              return;
          }
          
    	  
    	  logEvent(this, "msg1", "original vpd location " + resolveString("$W(defaults.vpdLocation)"));
    	  logEvent(this, "msg1", "original vpd location is "+ (String) getServices().getValue("wizard.vpdlocation"));
    	  logEvent(this, "msg1", "original vpd file name is "+ _regService.getVpdFileName());
          
      } catch (Exception e) {
          // A failure while reading any of the three values is logged with the bean id, and the
          // values after it are not logged.
          logEvent(this, "msg1", e.getMessage());
          logEvent(this, "msg1", getBeanId()+": Failed to reload the vpd");
      }
  }

  /**
   * Method for building the bean.
   * @param support instance of the WizardBuilderSupport object.
   */
  
  public void build(WizardBuilderSupport support) {
      super.build(support);
      support.putRequiredService("registryService");
      support.logEvent(this, "msg1", "build waReloadVpd");
  }

}
