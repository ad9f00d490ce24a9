/*
 * Handles the user ID and password panel: it validates input on exit, writes options-file entries
 * and sets which controls can be edited. queryExitofUidPw runs a chain of checks only when the
 * VALIDATION variable is "true". Each check runs only while the previous one returned "ok", and a
 * non-"ok" result is a resource key whose text is shown to the user. initializeUIofUidPw reads
 * INSTALL_SELECT_NEW, INSTALL_SELECT_EXISTING and OF_UID, the first two of which the
 * install-selection panel sets, to decide whether the ID and the create/existing choice stay
 * editable. generateOptionsEntriesofUidPw writes four entries: the radio pair, OF_UID, OF_PW and
 * OF_CONFIRM.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.ibm.es.install.Utils;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISControl;
import com.installshield.ui.controls.ISPasswordControl;
import com.installshield.ui.controls.ISRadioButton;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/*
 * Panel event handling ofUidPw
 */
public class PanelofUidPw {
    
    public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials" + " DB2 Information Integrator OmniFind Edition" + " Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright Example Corp. 2003, 2004, 2005. " + " The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";
    
    public PanelofUidPw() {
    }
    
    /**
     * Sets the return value to true when the checks pass and to false after showing an error; if
     * an exception is thrown, it is only logged and the return value is left as it was.
     */
    public void queryExitofUidPw(ISDialogQueryContext context) {
        // "ok" is the success sentinel, and each validator returns either "ok" or a resource key
        // that is later used to look up the error text.
        String strMessage = "ok";
        String scontinue = "";
        // get strings
        String sbutton = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
        try {
            // get ISTextField and ISInputFields
            ISTextField  controlUserId = context.getISPanel().getTextField("userId");
            // The typed ID goes through resolveString before validation, and the password fields
            // do not.
            String sUserid = context.resolveString(controlUserId.getText());
            
            ISPasswordControl userPwdField = (ISPasswordControl) context.getISPanel().getControl("confirm");
            String sConfirm = userPwdField.getText();
            
            // userPwdField is reused and now holds the password field instead of the confirm
            // field, so the later setDefaultFocus calls move focus to the password field.
            userPwdField = (ISPasswordControl) context.getISPanel().getControl("password");
            String sPassword = userPwdField.getText();
            // This cast is unchecked; a missing or differently typed createUser control throws
            // here, and the catch block only logs it.
            boolean bcreate = ((ISRadioButton) context.getISPanel().getControl("createUser")).isSelected();
            
            // Both values are stored before any validation, so they are kept even when the user is
            // held on the panel.
            context.getServices().getISDatabase().setVariableValue("OF_PW",sPassword);
            context.getServices().getISDatabase().setVariableValue("OF_CONFIRM",sConfirm);
            String svalidation = context.resolveString("$V(VALIDATION)");
            // If VALIDATION is anything but "true" (case ignored), strMessage stays "ok" and the
            // panel always lets the user continue.
            if (svalidation.equalsIgnoreCase("true")) {
                
                // validation functions
                
                // user id must not be empty
                if (strMessage.equalsIgnoreCase("ok")) {
                    strMessage = EsValidations.validateEmptyField(sUserid);
                    // Focus is moved to the ID field whether or not this check passes, and a later
                    // check can move it again.
                    controlUserId.setDefaultFocus(true);
                    }
                // validate password
                if (strMessage.equalsIgnoreCase("ok")) {
                    strMessage = EsValidations.validatePassword(sPassword, sConfirm);
                    userPwdField.setDefaultFocus(true);
                    }
                // validate user and password against the OS only when an existing user is chosen
                if (strMessage.equalsIgnoreCase("ok")&& !bcreate) {
                    String srunTimeLocation = "";
                    // Windows, AIX and Solaris each have their own helper location, and every
                    // other platform falls back to the Linux one.
                    if (Utils.isWindows())
                        srunTimeLocation = context.resolveString("$W(extractNtValidateUser.runTimeLocation)");
                    else if (Utils.isAix())
                        srunTimeLocation = context.resolveString("$W(extractAixValidateUser.runTimeLocation)");
					else if (Utils.isSolaris())
                        srunTimeLocation = context.resolveString("$W(extractSolarisValidateUser.runTimeLocation)");
					else
                        srunTimeLocation = context.resolveString("$W(extractLinuxValidateUser.runTimeLocation)");
                    // Receives the ID, the password, the platform helper's location and the
                    // resolved temp directory.
                    strMessage = EsValidations.validateUidPwWithOs(sUserid,sPassword, srunTimeLocation,context.resolveString("$N($D(temp))"));
                    userPwdField.setDefaultFocus(true);
                    }
            }
            if (strMessage.equalsIgnoreCase("ok"))
                context.setReturnValue(true);
            else {
                // The failure key is placed inside a $L expression; for example, a result of "abc"
                // resolves $L(com.ibm.es.install.EsInstallResourceBundle, abc).
                String strErrMessage = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+ strMessage+")");
                LogUtils.getLog().logEvent(this, "msg1", "Validation failed on omnifind user panel with message "+strErrMessage);
                context.getWizard().getServices().displayUserMessage(sbutton,strErrMessage, 4);
                // Returning false keeps the user on this panel.
                context.setReturnValue(false);
                }
        } catch (Exception e) {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
    
    /**
     * Entries are added in a fixed order: the create or do-not-create pair, then user ID, password
     * and confirm, each with its own title and description.
     */
    public void generateOptionsEntriesofUidPw(ISOptionsContext context) {
        
        ISTextField  controlTextField =null;
        ISPasswordControl userPwdField =null;
        ISRadioButton controlRadio =null;
        String spanelName = context.getPanel().getName();
        String scheck = "";
        
        Vector entriesVector = context.getOptionEntries();
        
        try {
            // get values (1: template values)
            String suid = "";
            String spw = "";
            String sconfirm = "";
            String screate = "";
            String sdonot = "";
            // In template mode all five values become placeholder text; in value mode they are
            // read from the OF_ variables, and the password and its confirmation are written
            // exactly as stored.
            if (context.getValueType() == 1) {
                suid = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                spw = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                sconfirm = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                screate = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                sdonot = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                scheck = "### ";
            } else {
                suid = context.resolveString("$V(OF_UID)");
                spw = context.resolveString("$V(OF_PW)");
                sconfirm = context.resolveString("$V(OF_CONFIRM)");
                screate = context.resolveString("$V(OF_CREATE_UID)");
                sdonot = context.resolveString("$V(OF_DO_NOT_CREATE_UID)");
            }
            
            // make Options*Entries uid
            String stitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","RSP_CREATE_UID_OPTIONS");
            
            String sdescription = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,RSP_TWO_RADIO_OPTIONS, \"true\", \"false\")");
            
            // Only this two-line entry uses scheck, on its second line; the other three entries
            // are single lines with no prefix.
            String sentryValueselect = "-V OF_CREATE_UID=\"" + screate + "\"" + "\n" + scheck + "-V OF_DO_NOT_CREATE_UID=\"" + sdonot + "\"";
            
            OptionsTemplateEntry entry = new OptionsTemplateEntry(stitle, sdescription, sentryValueselect);
            entriesVector.addElement(entry);
            
            // make Options*Entries userId
            stitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.userIdPw.description");
            
            sdescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.userIdPw.userId");
            
            String sentryValueuserId = "-V OF_UID=\"" + suid + "\"";
            
            entry = new OptionsTemplateEntry(stitle, sdescription, sentryValueuserId);
            entriesVector.addElement(entry);
            
            // make Options*Entries password
            stitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.userIdPw.description");
            
            sdescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.userIdPw.password");
            
            String sentryValuePw = "-V OF_PW=\"" + spw + "\"";
            
            entry = new OptionsTemplateEntry(stitle, sdescription, sentryValuePw);
            entriesVector.addElement(entry);
            
            // make Options*Entries confirm
            stitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.userIdPw.description");
            
            sdescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.userIdPw.confirm");
            
            String sentryValueconfirm = "-V OF_CONFIRM=\"" + sconfirm + "\"";
            
            entry = new OptionsTemplateEntry(stitle, sdescription, sentryValueconfirm);
            entriesVector.addElement(entry);
            
        } catch (Exception e) {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
    /**
     * Decides which controls can be edited from the install choice and a stored user ID; every
     * control is left unchanged if the userId control is absent.
     */
    public void initializeUIofUidPw(ISDialogContext context)
    {
        try
        {
            ISControl controlUserId =  (ISControl) context.getISPanel().getControl("userId");
            // Both radio buttons are used without a null check, so a missing one throws and the
            // exception is only logged, which can leave only some controls changed.
            ISRadioButton controlExisting =  (ISRadioButton) context.getISPanel().getRadioButton("selectExistingUser");
            ISRadioButton controlCreate =  (ISRadioButton) context.getISPanel().getRadioButton("createUser");
            if(controlUserId!=null)
            {
                if (context.resolveString("$V(INSTALL_SELECT_NEW)").equalsIgnoreCase("true"))
                {
                    // A new install keeps the ID and both radio buttons editable.
                    controlUserId.setEnabled(true);
                    controlExisting.setEnabled(true);
                    controlCreate.setEnabled(true);
                }
                else if (context.resolveString("$V(INSTALL_SELECT_EXISTING)").equalsIgnoreCase("true") && (context.resolveString("$V(OF_UID)") == null || context.resolveString("$V(OF_UID)").trim().length() == 0))
                {
                    // An update with no OF_UID, or one that is only blanks, also stays editable so
                    // that a user can still be entered.
                    controlUserId.setEnabled(true);
                    controlExisting.setEnabled(true);
                    controlCreate.setEnabled(true);
                }
                else
                {
                    // Otherwise, for example an update with OF_UID "abc", the existing-user choice
                    // is forced and every control is locked, so the stored ID is used as it
                    // stands.
                    controlUserId.setEnabled(false);
                    controlExisting.setSelected(true);
                    controlExisting.setEnabled(false);
                    controlCreate.setSelected(false);
                    controlCreate.setEnabled(false);
                }
            }
        } catch (Exception e) {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
}
