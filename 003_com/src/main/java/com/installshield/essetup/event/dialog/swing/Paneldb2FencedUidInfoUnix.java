/*
 * Handles the Unix DB2 fenced user panel: the user name, group, home directory and the password
 * pair. The query exit stores the two passwords in DB2_FENCED_PW and DB2_FENCED_CONFIRM. When
 * validation is on, it then checks the fields in a fixed order and accepts or rejects the panel.
 * The options callback reads those two variables together with DB2_FENCED_UID, DB2_FENCED_GRP and
 * DB2_FENCED_HOME, which this class reads but does not write, and emits one option entry for each.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.ui.controls.ISPasswordControl;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class Paneldb2FencedUidInfoUnix
{

    /** This is the standard copyright message */
    public final static String COPYRIGHT = "Example ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Accepts the panel with setReturnValue(true) or rejects it with setReturnValue(false) after a
     * dialog. The messages come from the first validation that returns something other than "ok".
     */
    public void queryExitdb2FencedUidInfoUnix (ISDialogQueryContext context) {

        String error           = "ok";
        String passwd          = "";
        String validationFailed = com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");

        try {
           ISTextField fencedUserName =  context.getISPanel().getTextField("fencedUserName");
           // resolveString expands any variable references in the typed name before it is checked.
           String fencedUserNameVal = context.resolveString(fencedUserName.getText());

	   ISTextField fencedGroupName =  context.getISPanel().getTextField("fencedGroupName");
           String fencedGroupNameVal = context.resolveString(fencedGroupName.getText());

           ISBrowseControl fencedHome =  context.getISPanel().getBrowseControl("fencedHome");
           // The browse control's selected file is the home directory; it is resolved the same way
           // as the text fields.
           String fencedHomeVal = context.resolveString(fencedHome.getFile());

           passwd = ((ISPasswordControl)context.getISPanel().getControl("confirmFencedPassword")).getText();

           ISPasswordControl fencedPassword = (ISPasswordControl)context.getISPanel().getControl("fencedPassword");
           String fencedPasswordStr = fencedPassword.getText();
           
           // Both passwords are saved before any check, so the options callback sees the typed
           // values even when this panel is rejected.
           context.getServices().getISDatabase().setVariableValue("DB2_FENCED_PW", fencedPasswordStr);
           context.getServices().getISDatabase().setVariableValue("DB2_FENCED_CONFIRM",passwd);
           // Nothing is validated unless VALIDATION resolves to "true", ignoring case; otherwise
           // error stays "ok" and the panel passes.
           if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {

               // The order is user name, password pair, group name, home path. Each step runs only
               // while error is still "ok", so only the first failure is reported, and its control
               // is the last one given default focus.
               if (error.equalsIgnoreCase("ok")) {

                   error = EsValidations.validateEmptyField(fencedUserNameVal);
                   fencedUserName.setDefaultFocus(true);
               }

               if (error.equalsIgnoreCase("ok")) {

                   error = EsValidations.validatePassword(fencedPasswordStr,passwd);
                   fencedPassword.setDefaultFocus(true);
               }

              // Runs only when the user name is non-empty and the passwords passed
              // validatePassword.
              if (error.equalsIgnoreCase("ok")) {

                   error = EsValidations.validateGroupName(fencedGroupNameVal);
                   fencedGroupName.setDefaultFocus(true);
               }

               if (error.equalsIgnoreCase("ok")) {

                   // The home path is checked last; for example, an empty user name stops the
                   // sequence before the group and the path are looked at.
                   error = EsValidations.validatePath(fencedHomeVal);
                   fencedHome.setDefaultFocus(true);
               }

           }

           if (error.equalsIgnoreCase("ok")) {

               context.setReturnValue(true);

           } else {
                // Wraps the failing key in a $L reference to EsInstallResourceBundle, so
                // resolveString returns the localized text for that key.
                error = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + error + ")");

                LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 fenced user panel with message "+error);

                context.getWizard().getServices().displayUserMessage(validationFailed,error,4);
                context.setReturnValue(false);
           }       
        } catch (Exception e) {
            // A thrown exception is logged and setReturnValue is left uncalled.
            LogUtils.getLog().logEvent(this,"err",e);
        } 
    }
    
    /**
     * Builds five option entries for the fenced user. Value type 1 fills every field with one
     * WizardResources string instead of variable values; any other type resolves the five
     * DB2_FENCED_* variables as they stand.
     */
    public void generateOptionsEntriesdb2FencedUidInfoUnix(ISOptionsContext context) {

        String fencedUsername = null;
        String fencedGroup = null;
        String fencedHome = null;
        String fencedPasswd = null;
        String confirmFencedPasswd = null;

        context.getPanel().getName();

        Vector optionEntries = context.getOptionEntries();

        try {

                if (context.getValueType() == 1) {
                    fencedUsername     = com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    fencedPasswd       = com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    confirmFencedPasswd= com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    fencedGroup        = com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    fencedHome         = com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");

                } else {
                    fencedUsername   = context.resolveString("$V(DB2_FENCED_UID)");
                    fencedPasswd     = context.resolveString("$V(DB2_FENCED_PW)");
                    confirmFencedPasswd = context.resolveString("$V(DB2_FENCED_CONFIRM)");
                    fencedGroup      = context.resolveString("$V(DB2_FENCED_GRP)");
                    fencedHome       = context.resolveString("$V(DB2_FENCED_HOME)");

                }
           
                // The heading joins FENCED_NEW_USER_PROMPT and FENCED_USER_INFO with a newline;
                // each entry then adds its field label and a quoted -V line, such as -V
                // DB2_FENCED_UID="db2fenc1" when the user variable holds db2fenc1.
                optionEntries.addElement(new OptionsTemplateEntry(com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_NEW_USER_PROMPT")+"\n"+com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_USER_INFO"),com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","USER_NAME"),"-V DB2_FENCED_UID=\""+fencedUsername+"\""));
	        optionEntries.addElement(new OptionsTemplateEntry(com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_NEW_USER_PROMPT")+"\n"+com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_USER_INFO"),com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","PASSWD"),    "-V DB2_FENCED_PW=\""+fencedPasswd+"\""));
                optionEntries.addElement(new OptionsTemplateEntry(com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_NEW_USER_PROMPT")+"\n"+com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_USER_INFO"),com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","CONFIRM_PASSWD"),"-V DB2_FENCED_CONFIRM=\""+confirmFencedPasswd+"\""));                        
                // The group and home entries come after the password pair, unlike the validation
                // order, which checks the group and home after the passwords too.
                optionEntries.addElement(new OptionsTemplateEntry(com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_NEW_USER_PROMPT")+"\n"+com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_USER_INFO"),com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","GROUP_NAME"), "-V DB2_FENCED_GRP=\""+fencedGroup+"\""));
                optionEntries.addElement(new OptionsTemplateEntry(com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_NEW_USER_PROMPT")+"\n"+com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","FENCED_USER_INFO"),com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","HOME_DIRECTORY"), "-V DB2_FENCED_HOME=\""+fencedHome+"\""));

        } catch (Exception e) {
            LogUtils.getLog().logEvent(this,"err",e);
    }
}

}
