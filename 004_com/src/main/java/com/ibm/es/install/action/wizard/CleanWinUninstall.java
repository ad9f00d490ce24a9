/*
 * Removes leftover uninstall entries from the Windows registry. execute checks each name in
 * OLD_GUID under the Uninstall key and deletes the subkeys it finds. build declares the registry
 * service, so the wizard framework can supply it to getService at run time.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;

public class CleanWinUninstall extends WizardAction
{
   private final static String REGISTRY_UNINSTALL =
      "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall";
   /**
    * Subkey names under REGISTRY_UNINSTALL; each is checked and deleted on its own, so their order
    * does not matter.
    */
   private final static String [] OLD_GUID = {
      "bbbefa0395892312f41d7bcc5b24e773",  
      "f2bbbefa0395892312f41d7bcc5b24e773",  
      "ba92af2fef8a805ad6c4ccb9e30e8acf-210781195",  
   };

   public static final String COPYRIGHT =
            "IBM ConfidentialOCO Source Materials" +
            " WebSphere Information Integrator OmniFind Edition" +
            " Version 8.2 (Program Number:  5724-C74)(c )" +
            " Copyright IBM Corp. 2003, 2004, 2005." +
            "  The source code for this program is not published" +
            " or otherwise divested of its trade secrets," +
            " irrespective of what has been deposited with the" +
            " U.S. Copyright Office.";


   public void execute(WizardBeanEvent arg0)
   {
      // On other platforms the action returns without asking for the registry service.
      if ( ! Utils.isWindows() )
         return;
      try
      {
         Win32RegistryService reg =
            (Win32RegistryService)getService( "win32RegistryService" );

         for ( int i=0; i<OLD_GUID.length; i++ )
         {
            // keyExists takes the full path while deleteKey takes parent and child separately;
            // both pass the same first argument, 4, so the check and the deletion address the same
            // key.
            if ( reg.keyExists( 4,
               REGISTRY_UNINSTALL + "\\" + OLD_GUID[i] ) )
               reg.deleteKey( 4,
                  REGISTRY_UNINSTALL, OLD_GUID[i], false );
         }
      }
      catch ( Exception e )
      {
         // A failure ends the loop, so names after the failing one are not checked or deleted.
         logEvent( this, "msg1", e );
      }
   }
   public void build(WizardBuilderSupport builder)
   {
      try
      {
         builder.putRequiredService( "win32RegistryService" );
      }
      catch ( Exception e )
      {
         builder.logEvent( this, "err",
            "Unable to build " + getClass().getName() + ": " + e );
      }
   }
}
