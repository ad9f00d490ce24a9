/*
 * Handles the Windows DB2 administration server user panel through two separate wizard callbacks.
 * The query exit copies both password fields into DB2_DAS_PW and DB2_DAS_CONFIRM, optionally
 * validates the user name and the passwords, and tells the wizard whether the panel may be left.
 * The options callback later turns the DB2_DAS_UID, DB2_DAS_PW and DB2_DAS_CONFIRM variables into
 * option entries. In this class, only the query exit writes the two password variables.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISPasswordControl;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class Paneldb2DasUidInfoWindows
{

    /** This is the standard copyright message */
    public final static String COPYRIGHT = "Example ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Reports the result through context.setReturnValue: true when every enabled check passes, and
     * false after a localized error dialog is shown. Each EsValidations call yields "ok" on
     * success and otherwise a resource key that is looked up below.
     */
    public void queryExitdb2DasUidInfoWindows(ISDialogQueryContext context) {

        String error = "ok";
        String passwd = "";
        String validationFailed = com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");

        try {     
           ISTextField dasUserName =  context.getISPanel().getTextField("dasUserName");
           // The field text goes through resolveString, so any variable references in it are
           // expanded before they are validated.
           String dasUserNameVal   =  context.resolveString(dasUserName.getText());

           passwd = ((ISPasswordControl)context.getISPanel().getControl("confirmDasPasswd")).getText();

           ISPasswordControl dasPassword = (ISPasswordControl)context.getISPanel().getControl("dasPassword");
           String dasPasswordStr = dasPassword.getText();
           
           // The passwords are stored before validation runs, so the variables hold the typed
           // values even when the panel is rejected.
           context.getServices().getISDatabase().setVariableValue("DB2_DAS_PW", dasPasswordStr);
           context.getServices().getISDatabase().setVariableValue("DB2_DAS_CONFIRM",passwd);
                  
           // The checks run only when VALIDATION resolves to "true" in any letter case; otherwise
           // error stays "ok" and the panel is accepted unchecked.
           if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {

               if (error.equalsIgnoreCase("ok")) {

                   error = EsValidations.validateEmptyField(dasUserNameVal);
                   dasUserName.setDefaultFocus(true);
               }

               // A check runs only if the earlier one passed, so the first failing key is kept,
               // and the last control given default focus is the one whose check failed.
               if (error.equalsIgnoreCase("ok")) {

                   error = EsValidations.validatePassword(dasPasswordStr,passwd);
                   dasPassword.setDefaultFocus(true);
               }

           }

           if (error.equalsIgnoreCase("ok")) {

               context.setReturnValue(true);

           } else {
                // Turns the returned key into message text; for example, a key k becomes the text
                // stored under k in EsInstallResourceBundle.
                error = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + error + ")");

                LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 das user panel with message "+error);

                context.getWizard().getServices().displayUserMessage(validationFailed,error,4);
                context.setReturnValue(false);
           }       
        } catch (Exception e) {
            // An exception here is only logged, and setReturnValue is not called on this path.
            LogUtils.getLog().logEvent(this,"err",e);
        } 
    }

    /**
     * Appends three entries to the context's option vector, one for each DAS variable. Value type
     * 1 puts the same WizardResources string in all three fields in place of the stored values;
     * any other type resolves the current variable values.
     */
    public void generateOptionsEntriesdb2DasUidInfoWindows(ISOptionsContext context) {

        String dasUsername = null;
        String dasPasswd = null;
        String confirmDasPasswd = null;

        context.getPanel().getName();

        Vector optionEntries = context.getOptionEntries();

        try {

                if (context.getValueType() == 1) {
                    dasUsername     = com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    dasPasswd       = com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    confirmDasPasswd= com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");

                } else {
                    dasUsername   = context.resolveString("$V(DB2_DAS_UID)");
                    dasPasswd     = context.resolveString("$V(DB2_DAS_PW)");
                    confirmDasPasswd = context.resolveString("$V(DB2_DAS_CONFIRM)");
                }
                 
                // Every entry shares the DAS_NEW_USER_PROMPT heading and carries a quoted -V
                // assignment; for example, a DB2_DAS_UID of dasusr1 gives -V
                // DB2_DAS_UID="dasusr1".
                optionEntries.addElement(new OptionsTemplateEntry(com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","DAS_NEW_USER_PROMPT"),com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","USER_NAME"), "-V DB2_DAS_UID=\""+dasUsername+"\""));
                optionEntries.addElement(new OptionsTemplateEntry(com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","DAS_NEW_USER_PROMPT"),com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","PASSWD"),    "-V DB2_DAS_PW=\""+dasPasswd+"\""));
                optionEntries.addElement(new OptionsTemplateEntry(com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","DAS_NEW_USER_PROMPT"),com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","CONFIRM_PASSWD"),"-V DB2_DAS_CONFIRM=\""+confirmDasPasswd+"\""));                        
       } catch (Exception e) {
            LogUtils.getLog().logEvent(this,"err",e);
    }
  }

}
