/*
 * Checks the DB2 system-administrator group name entered on a panel and emits DB2_SYSADM_GRP as a
 * response-file option. The query exit validates the sysAdmGrpId text field with validateGroupName
 * only when VALIDATION is "true". It shows a localized error and reports false on failure, and
 * reports true otherwise. The options handler reads the group from the wizard variable, not from
 * the field.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

public class Paneldb2SysadmGrp {
    public static final String COPYRIGHT = "Examplesoft Confidential" + "OCO Source Materials " + 
    "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + 
    "(c ) Copyright Examplesoft 2003, 2004, 2005.  The source code for this program is not " + 
    "published or otherwise divested of its trade secrets, irrespective of what has " + 
    "been deposited with the U.S. Copyright Office.";

    public void queryExitdb2SysadmGrp(ISDialogQueryContext context) {
      String validate = "ok";
      String usage = "";
      String validateCaption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
      
      try
      {
        //get the sysadm group entered by the user
        com.installshield.ui.controls.ISTextField sysAdmGrpId = (com.installshield.ui.controls.ISTextField)context.getISPanel().getTextField("sysAdmGrpId");
        // The field text passes through resolveString, so the value checked is the resolved text
        // rather than the raw contents.
        String sysAdmGrpIdVal =context.resolveString(sysAdmGrpId.getText());
      
        //validations        
        if(context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true"))
        {
            // When VALIDATION is not "true", validate stays "ok" and the handler reports true
            // without checking the group.
            if(validate.equalsIgnoreCase("ok"))
            {
              validate = EsValidations.validateGroupName(sysAdmGrpIdVal);
              sysAdmGrpId.setDefaultFocus(true);
            }
        }
        
        if(validate.equalsIgnoreCase("ok"))
        {
            context.setReturnValue(true);
        }
        else
        {
            // validateGroupName's result doubles as the bundle key for the message shown to the
            // user.
            String msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+validate+")");
            LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 grpname panel with message "+msg);
            context.getWizard().getServices().displayUserMessage(validateCaption, msg,
                            4);
            context.setReturnValue(false);                   
        }

      }
      catch (Exception e)
      {
        // An exception is logged and swallowed, and this method then sets no return value.
        LogUtils.getLog().logEvent(this,"err",e);
      }
    }

    public void generateOptionsEntriesdb2SysadmGrp(ISOptionsContext context) {
      String DB2_SYSADM_GRP = null;
      
      String panelName = context.getPanel().getName();
      
      Vector options = context.getOptionEntries();
      try 
      {
          if (context.getValueType() == 1)
          {
            // With value type 1 the group becomes the localized placeholder from
            // WizardBean.valueStr instead of the stored variable.
            DB2_SYSADM_GRP = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
          } else {
            DB2_SYSADM_GRP=context.resolveString("$V(DB2_SYSADM_GRP)");
          }
          
          String usagePref = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.db2UdbInfo.sysAdmGrpId");
          // This entry has an empty prompt, so only the usage text from
          // panel.db2UdbInfo.sysAdmGrpId and the -V assignment describe it; a group db2grp gives
          // -V DB2_SYSADM_GRP="db2grp".
          String promptVal = "";
          String propVal ="-V DB2_SYSADM_GRP=\"" + DB2_SYSADM_GRP + "\""; 
          options.addElement(new OptionsTemplateEntry(usagePref,promptVal , propVal));
      }catch(Exception e){
        LogUtils.getLog().logEvent(this,"err",e);
      }
    }

}
