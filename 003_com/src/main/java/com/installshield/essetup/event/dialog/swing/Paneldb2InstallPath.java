/*
 * Handles the panel that chooses the DB2 install directory. The query exit validates the chosen
 * path only when validation is enabled and accepts or rejects the panel. The options callback
 * writes DB2_INSTALL_DIR, which this class reads but never sets, as a single option entry.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class Paneldb2InstallPath
{

    /** This is the standard copyright message */
    public final static String COPYRIGHT = "Example ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Sets the return value to true when the path passes or validation is off. Otherwise it shows
     * the localized message for the key returned by validatePath and sets false.
     */
    public void queryExitdb2InstallPath(ISDialogQueryContext context) {

        String error           = "ok";
        String passwd          = "";

        String validationFailed = com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");

        try {        
             ISBrowseControl pDb2Path =  context.getISPanel().getBrowseControl("db2InstallPath");    
             // The selected file is resolved, so variable references in the browse field are
             // expanded before the path check.
             String pDb2PathStr = context.resolveString(pDb2Path.getFile());
 
             
           // The path check runs only when VALIDATION resolves to "true" in any case; otherwise
           // the panel is accepted as is.
           if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {

               if (error.equalsIgnoreCase("ok")) {
                    error = EsValidations.validatePath(pDb2PathStr);
                    pDb2Path.setDefaultFocus(true);
                }
           }

           if (error.equalsIgnoreCase("ok")) {

               context.setReturnValue(true);

           } else {
                // A non-"ok" result is a resource key; the $L reference resolves it to text from
                // EsInstallResourceBundle.
                error = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + error + ")");

                LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 install dir panel with message "+error);

                context.getWizard().getServices().displayUserMessage(validationFailed,error,4);
                context.setReturnValue(false);
           }       
        } catch (Exception e) {
            // Exceptions are logged only, and no return value is set.
            LogUtils.getLog().logEvent(this,"err",e);
        } 
    }

    /**
     * Adds one option entry for the install directory. Value type 1 uses the generic
     * WizardResources string; any other type uses the resolved DB2_INSTALL_DIR.
     */
    public void generateOptionsEntriesdb2InstallPath(ISOptionsContext context) {

        String db2InstallDir = null;

        context.getPanel().getName();

        Vector optionEntries = context.getOptionEntries();

        try {

                if(context.getValueType() == 1){
                    db2InstallDir     = com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");

                } else {
                    db2InstallDir   = context.resolveString("$V(DB2_INSTALL_DIR)");                    
                }

                // The entry pairs the SELECT_DB2INSTALLPATH heading and the RSP_DB2_LOCATION_DESC
                // text with a quoted -V line; for example, a directory /opt/db2 gives -V
                // DB2_INSTALL_DIR="/opt/db2".
                optionEntries.addElement(new OptionsTemplateEntry(com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","SELECT_DB2INSTALLPATH"),com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","RSP_DB2_LOCATION_DESC"), "-V DB2_INSTALL_DIR=\""+db2InstallDir+"\""));                
                
        } catch (Exception e) {
            LogUtils.getLog().logEvent(this,"err",e);
        }
    }

}
