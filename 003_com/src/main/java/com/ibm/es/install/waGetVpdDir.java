/*
 * Works out a platform-specific base directory for the VPD registry and keeps it in _vpdDir, where
 * getVpdName returns it. execute needs the registry service. It opens the registry, uses the value
 * of "wizard.vpdlocation" as the last path segment, picks a root by operating system and closes
 * the registry again. build declares the service so the wizard supplies it.
 */
package com.ibm.es.install;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class waGetVpdDir extends WizardAction {
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + //$NON-NLS-1$
    "DB2 Information Integrator OmniFind Edition Version 8.2" + //$NON-NLS-1$
    " (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005." + //$NON-NLS-1$
    "  The source code for this program is not published or " + //$NON-NLS-1$
    "otherwise divested of its trade secrets, irrespective of " + //$NON-NLS-1$
    "what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$


  /**
   * Looked up again on each execute and null until then.
   */
  private RegistryService _regService = null;
  /**
   * Replaced only when one of the four platform checks matches, so on any other system it keeps
   * the value given through setVpdName, or the empty string.
   */
  private String _vpdDir = "";
  
  
  public void setVpdName(String v) {
      _vpdDir = v;
  }
  
  public String getVpdName() {
      return _vpdDir;
  }
  
  
  public void execute(WizardBeanEvent event)  {

      try {
         
          _regService = (RegistryService)getService("registryService"); //$NON-NLS-1$
          if (_regService == null) {
              logEvent(this, "msg1", "registry service is unavailable - error"); //$NON-NLS-1$
              return;
          }
          
          // initializeRegistry and finalizeRegistry bracket the lookup, and an exception between
          // them goes straight to the catch below.
          _regService.initializeRegistry();
          
          // A value that is not a String fails the cast and is logged below. A null value is
          // concatenated as the text "null". Example: on Linux the value "abc" gives
          // "/root/InstallShield/Universal/abc".
          String ofuid = (String) getServices().getValue("wizard.vpdlocation"); //$NON-NLS-1$

          if (Utils.isWindows()) 
              _vpdDir = resolveString("$N($D(install)/Common Files/InstallShield/Universal/"+ofuid+")"); 

          else if (Utils.isAix()) 
              _vpdDir = "/usr/lib/objrepos/InstallShield/Universal/" + ofuid; 

          else if (Utils.isLinux()) 
              _vpdDir = "/root/InstallShield/Universal/" + ofuid; 

          else if (Utils.isSolaris()) 
              _vpdDir = "/root/InstallShield/Universal/" + ofuid; 

          logEvent(this, "msg1", "original vpd base dir is "+_vpdDir); //$NON-NLS-1$
          
          _regService.finalizeRegistry();
          
      } catch (Exception e) {
          logEvent(this, "msg1", e.getMessage());
          logEvent(this, "msg1", getBeanId()+": Failed to reload the vpd"); //$NON-NLS-1$
      }
  }

 
 
  
  public void build(WizardBuilderSupport support) {
      super.build(support);
      support.putRequiredService("registryService"); //$NON-NLS-1$
      support.logEvent(this, "msg1", "build waFinalizeVpd"); //$NON-NLS-1$
  }


}
