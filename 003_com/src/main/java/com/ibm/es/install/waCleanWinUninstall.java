/*
 * Deletes two fixed uninstall entries from the Windows registry when the wizard runs, removing
 * entries left by an earlier installation. When not on Windows, execute returns at once. On
 * Windows it looks up the registry service that build declares as required, checks each subkey
 * under root 4 and deletes it only if it is present. Any failure is logged and the wizard carries
 * on.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;

/**
 * <p>Title: waCleanWinUninstall.java</p>
 * <p>Description: This bean removes uninstall registry keys left by a previous wizard installation
 * 
 */

public class waCleanWinUninstall extends WizardAction {
  public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  
  @Override
  public void execute(WizardBeanEvent event) {
	  if(!Utils.isWindows())
		  return;

      
	  try {
          Win32RegistryService wrs = (Win32RegistryService)getService("win32RegistryService");
          // 4 is the HKEY_LOCAL_MACHINE root
          String SUBKEY = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\bbbefa0395892312f41d7bcc5b24e773";
          // Deletion happens only when the key exists, and the delete call names the key by its
          // parent path plus the last segment.
          if(wrs.keyExists(4, SUBKEY))
          {
              String parent = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
              String name = "bbbefa0395892312f41d7bcc5b24e773";
              wrs.deleteKey(4, parent, name, false);
          }
          // The second key is handled the same way, and it is checked even when the first one was
          // absent.
          SUBKEY = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\f2bbbefa0395892312f41d7bcc5b24e773";
          if(wrs.keyExists(4, SUBKEY))
          {
              String parent = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
              String name = "f2bbbefa0395892312f41d7bcc5b24e773";
              wrs.deleteKey(4, parent, name, false);
          }        
      } catch(Exception e) { logEvent (this, "msg1", e); }
  }
  
  /** build the object */
  public void build(WizardBuilderSupport service) {
      try {
          // Declaring the service at build time lets execute obtain it through getService.
          service.putRequiredService("win32RegistryService");
           service.logEvent(this, "msg1", "build waCleanWinUninstall");                            
      } catch (Exception ex) {
          service.logEvent(this, "err", "Unable to build " + this.getClass().getName() + ": " + ex);
      }      
  }
}
