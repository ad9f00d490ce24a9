/*
 * Checks the Windows install directory for the remote DB2 client and emits it as a response-file
 * option. The query exit reads the db2InstallPath browse control and, when VALIDATION is "true",
 * passes it to validatePath. A failure shows the resolved message and reports false; success
 * reports true. The options handler emits DB2_RTCL_INSTALL_DIR, which this class reads but never
 * sets.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class Paneldb2RemoteClientInstallPathWindows {
    public static final String COPYRIGHT = "Examplesoft Confidential" + "OCO Source Materials " + 
    "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
    "(c ) Copyright Examplesoft 2003, 2004, 2005.  The source code for this program is not " + 
    "published or otherwise divested of its trade secrets, irrespective of what has " + 
    "been deposited with the U.S. Copyright Office.";

    public void queryExitdb2RemoteClientInstallPathWindows(ISDialogQueryContext context) {
      // "ok" means the path passed or was not checked; otherwise the variable holds the bundle key
      // returned by validatePath.
      String validate = "ok";
      String usage = "";
      String validateCaption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
      try
      {
        
        ISBrowseControl iSBrowse = (ISBrowseControl)context.getISPanel().getBrowseControl("db2InstallPath");
        // The browse value is resolved first, so the check sees expanded text.
        String installPath = context.resolveString(iSBrowse.getFile());
        
        // The path is checked only when VALIDATION equals "true", ignoring case; any other value
        // lets the panel pass unchecked.
        if(context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true"))
        {
            if(validate.equalsIgnoreCase("ok"))
            {
                 validate = EsValidations.validatePath(installPath);
                // Focus goes to the browse control whether or not the check passed.
                iSBrowse.setDefaultFocus(true);
            }
        }
        if(validate.equalsIgnoreCase("ok"))//ok
        {        
            context.setReturnValue(true);

        }
        else//fail
        {
            // The returned key is resolved in the install resource bundle to produce the text
            // shown to the user.
            String msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+validate+")");
            LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 rtcl install dir panel with message "+msg);
            context.getWizard().getServices().displayUserMessage(validateCaption, msg,
                            4);
            context.setReturnValue(false);
        }
      }
      catch (Exception e)
      {
        // An exception is logged, and this method then sets no return value.
        LogUtils.getLog().logEvent(this,"err",e);
      }


    }

    public void generateOptionsEntriesdb2RemoteClientInstallPathWindows(ISOptionsContext context) {
      String DB2_RTCL_INSTALL_DIR = null;
      
      String panelName = context.getPanel().getName();
      
      Vector options = context.getOptionEntries();
      try 
      {
          // A value type of 1 writes the localized placeholder text instead of the real directory.
          // Otherwise a directory such as C:\SQLLIB yields -V DB2_RTCL_INSTALL_DIR="C:\SQLLIB".
          if (context.getValueType() ==1)
          {
            DB2_RTCL_INSTALL_DIR = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
          } else {
            DB2_RTCL_INSTALL_DIR=context.resolveString("$V(DB2_RTCL_INSTALL_DIR)");
          }
          
          String usagePref = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","SELECT_DB2CLIENTINSTALLPATH");
          String promptVal = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","RSP_DB2_RTCL_LOCATION_DESC");
          String propVal = "-V DB2_RTCL_INSTALL_DIR=\"" + DB2_RTCL_INSTALL_DIR+ "\""; 
          options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
      }catch(Exception e){
          LogUtils.getLog().logEvent(this,"err",e);
      }
    }

}
