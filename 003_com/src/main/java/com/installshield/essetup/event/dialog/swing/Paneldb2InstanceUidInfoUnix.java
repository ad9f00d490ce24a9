/*
 * Validates the Unix DB2 instance-owner panel when the user leaves it, and writes that panel's
 * values into response-file option entries. The query-exit handler reads the user name, group,
 * home directory and both password fields. It stores the two passwords in the wizard variables
 * DB2_INSTANCE_PW and DB2_INSTANCE_CONFIRM, and, when the VALIDATION variable is "true", runs
 * checks in a fixed order that stops at the first failure. The options handler later reads
 * DB2_INSTANCE, DB2_INSTANCE_PW, DB2_INSTANCE_CONFIRM, DB2_INSTANCE_GRP and DB2_INSTANCE_HOME back
 * from the wizard, so the passwords it emits are the ones the query exit stored.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class Paneldb2InstanceUidInfoUnix {
    public static final String COPYRIGHT = "Examplesoft Confidential" + "OCO Source Materials " + 
    "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
    "(c ) Copyright Examplesoft 2003, 2004, 2005.  The source code for this program is not " + 
    "published or otherwise divested of its trade secrets, irrespective of what has " + 
    "been deposited with the U.S. Copyright Office.";

    public void queryExitdb2InstanceUidInfoUnix(ISDialogQueryContext context) {
      
        // Holds "ok" until a check fails; after that it holds the resource-bundle key of the error
        // message, which the failure branch resolves for display.
        String validate = "ok";
        String usage = "";
        String validateCaption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
        
        try {
            //Get Name field value
            com.installshield.ui.controls.ISTextField instUserName = (com.installshield.ui.controls.ISTextField)context.getISPanel().getTextField("instUserName");
            // Each field value goes through resolveString, so the checks below see the resolved
            // text rather than the raw field contents.
            String instUserNameVal = context.resolveString(instUserName.getText());
            
            //Get Group Name value
            com.installshield.ui.controls.ISTextField instGrpName = (com.installshield.ui.controls.ISTextField)context.getISPanel().getTextField("instGroupName");
            String instGroupNameVal =context.resolveString(instGrpName.getText());

            //Get Home Directory name field value
            com.installshield.ui.controls.ISBrowseControl instHome = (com.installshield.ui.controls.ISBrowseControl)context.getISPanel().getBrowseControl("instHome");
            String instHomeVal = context.resolveString(instHome.getFile());
            
            //get the Passwd and store it.
            String confirmVal = ((com.installshield.ui.controls.ISPasswordControl)context.getISPanel().getControl("confirmInstPasswd")).getText();
            com.installshield.ui.controls.ISPasswordControl instPasswdCtl = (com.installshield.ui.controls.ISPasswordControl)context.getISPanel().getControl("instPassword");
            String instPasswdVal = instPasswdCtl.getText();
            // The passwords are stored before any validation runs, so the wizard variables hold
            // what was typed even when a check then fails.
            context.getServices().getISDatabase().setVariableValue("DB2_INSTANCE_PW", instPasswdVal);
            context.getServices().getISDatabase().setVariableValue("DB2_INSTANCE_CONFIRM", confirmVal);
            
            // When VALIDATION is anything other than "true" (case ignored), no check runs,
            // validate stays "ok" and the handler reports true.
            if(context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true"))
                {
        
                // Each check runs only while every earlier one returned "ok", so the first failure
                // wins; for example an empty user name stops the chain before the passwords are
                // looked at. Default focus is set after each check that ran, so the last control
                // given focus is the one that failed.
                if(validate.equalsIgnoreCase("ok"))
                {
                    validate = EsValidations.validateEmptyField(instUserNameVal);
                    instUserName.setDefaultFocus(true);
                }
                if(validate.equalsIgnoreCase("ok"))
                {
                    // The password is checked together with its confirmation field in one call.
                    validate = EsValidations.validatePassword(instPasswdVal,confirmVal);
                    instPasswdCtl.setDefaultFocus(true);
                }
                if(validate.equalsIgnoreCase("ok"))
                {
                    validate = EsValidations.validateGroupName(instGroupNameVal);
                    instGrpName.setDefaultFocus(true);
                }
                if(validate.equalsIgnoreCase("ok"))
                {
                    validate = EsValidations.validatePath(instHomeVal);
                    instHome.setDefaultFocus(true);
                }
                
            }
                        
            if(validate.equalsIgnoreCase("ok"))//ok
            {   
                context.setReturnValue(true);
                
            }
            else
            {
                // The failing check's return value is used as a key into the install resource
                // bundle; a key K is looked up as $L(com.ibm.es.install.EsInstallResourceBundle,
                // K).
                String msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+validate+")");
                LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 instance user panel with message "+msg);
                context.getWizard().getServices().displayUserMessage(validateCaption, msg,
                            4);
                // Reports the failed check to the wizard after the localized message has been
                // shown.
                context.setReturnValue(false);
            }
        }catch(Exception e){
            // Any exception is logged and swallowed, and on that path this method sets no return
            // value.
            LogUtils.getLog().logEvent(this,"err",e);
        }
    }

    public void generateOptionsEntriesdb2InstanceUidInfoUnix(ISOptionsContext context) {
      
        String DB2_INSTANCE=null;
        String DB2_INSTANCE_PW=null;
        String DB2_INSTANCE_CONFIRM=null;
        String DB2_INSTANCE_GRP=null;
        String DB2_INSTANCE_HOME=null;
        
        String panelName = context.getPanel().getName();
        
        Vector options = context.getOptionEntries();
        try 
        {
            // A value type of 1 replaces all five values with the same localized placeholder text
            // from WizardBean.valueStr, so none of the typed values, the passwords included, is
            // written. Any other type reads the current wizard variables.
            if (context.getValueType()==1)
            {
                DB2_INSTANCE= LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                DB2_INSTANCE_PW =LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                DB2_INSTANCE_CONFIRM=LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                DB2_INSTANCE_GRP=LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                DB2_INSTANCE_HOME=LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
            } else {
                DB2_INSTANCE=context.resolveString("$V(DB2_INSTANCE)");
                DB2_INSTANCE_PW=context.resolveString("$V(DB2_INSTANCE_PW)");
                DB2_INSTANCE_CONFIRM=context.resolveString("$V(DB2_INSTANCE_CONFIRM)");
                DB2_INSTANCE_GRP=context.resolveString("$V(DB2_INSTANCE_GRP)");
                DB2_INSTANCE_HOME=context.resolveString("$V(DB2_INSTANCE_HOME)");
            }
            
            // The five entries share the same usage text and differ only in their prompt and their
            // -V assignment; a DB2_INSTANCE of db2inst1 gives the property text -V
            // DB2_INSTANCE="db2inst1".
            String usagePref = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","INSTANCE_NEW_USER_PROMPT");
            String promptVal = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","USER_NAME");
            String propVal = "-V DB2_INSTANCE=\"" + DB2_INSTANCE+ "\"";
            // Entries are appended in this order: user name, password, confirmation, group, home
            // directory.
            options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
                    
            usagePref = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","INSTANCE_NEW_USER_PROMPT");
            promptVal = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","PASSWD");
            propVal = "-V DB2_INSTANCE_PW=\"" + DB2_INSTANCE_PW+ "\"";
            options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
                
            usagePref = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","INSTANCE_NEW_USER_PROMPT");
            promptVal = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","CONFIRM_PASSWD");
            propVal = "-V DB2_INSTANCE_CONFIRM=\"" + DB2_INSTANCE_CONFIRM+ "\"";
            options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
                    
            usagePref =LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","INSTANCE_NEW_USER_PROMPT");
            promptVal = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","GROUP_NAME");
            propVal = "-V DB2_INSTANCE_GRP=\"" + DB2_INSTANCE_GRP+ "\""; 
            options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
                    
            usagePref = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","INSTANCE_NEW_USER_PROMPT");
            promptVal = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","HOME_DIRECTORY");
            propVal = "-V DB2_INSTANCE_HOME=\"" + DB2_INSTANCE_HOME+ "\""; 
            options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
        }catch(Exception e){
            // An exception stops adding entries where it happened, and entries appended before it
            // stay in the vector.
            LogUtils.getLog().logEvent(this,"err",e);
        }
    }

}
