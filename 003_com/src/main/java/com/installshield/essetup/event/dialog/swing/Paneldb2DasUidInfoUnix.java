/*
 * Handles the Unix DAS user panel. When the panel is left it validates the user name, the password
 * pair, the group and the home directory, and it turns the matching wizard variables into
 * options-file entries. The exit query first copies the text of both password controls into
 * DB2_DAS_PW and DB2_DAS_CONFIRM, before validation and whatever its result. The options method
 * later reads those same variables. Checks run only when VALIDATION is "true" and stop at the
 * first non-"ok" result, whose resource key becomes the displayed error text.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.ui.controls.ISPasswordControl;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/**
 * The class keeps no instance state; each method works only on the context passed in.
 */
public class Paneldb2DasUidInfoUnix {
   public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
   /**
    * Reads the panel controls, stores the two password texts, validates when enabled, and sets the
    * dialog return value to true or false.
    */
   public void queryExitdb2DasUidInfoUnix(ISDialogQueryContext dialogContext){
		
		String retVal = "ok";
		String dbName = "";
		String title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle",
				"validation.error.title");
		
		try{
			ISTextField userNameField = dialogContext.getISPanel().getTextField("dasUserName");
			String userName = dialogContext.resolveString(userNameField.getText());

			ISTextField groupNameField = dialogContext.getISPanel().getTextField("dasGroupName");
			String groupName = dialogContext.resolveString(groupNameField.getText());
						
			ISBrowseControl dasHomeBrowseControl = dialogContext.getISPanel().getBrowseControl("dasHome");
			// The home directory comes from a browse control's getFile rather than from a text
			// field.
			String dasHome = dialogContext.resolveString(dasHomeBrowseControl.getFile());
			
			// Password texts are taken straight from the controls without resolveString, so they
			// are stored and compared exactly as typed.
			String  confirmPwd = ((ISPasswordControl)(dialogContext.getISPanel().getControl("confirmDasPasswd"))).getText();
			ISPasswordControl dasPasswdControl = (ISPasswordControl)dialogContext.getISPanel().getControl("dasPassword");

			String dasPasswd = dasPasswdControl.getText();
			
			// Both passwords are written to the wizard database here, before validation, so they
			// are set even when a later check fails or validation is off.
			// generateOptionsEntriesdb2DasUidInfoUnix reads them back as DB2_DAS_PW and
			// DB2_DAS_CONFIRM.
			dialogContext.getServices().getISDatabase().setVariableValue("DB2_DAS_PW",dasPasswd);
			dialogContext.getServices().getISDatabase().setVariableValue("DB2_DAS_CONFIRM",confirmPwd);


			String quietValidation = (dialogContext.resolveString("$V(VALIDATION)"));
			// The checks run in this order: user name not empty, password against confirmation,
			// group name, then home path. Each runs only while retVal is "ok" and moves default
			// focus to its own control.
			if(quietValidation.equalsIgnoreCase("true")){
				if(retVal.equalsIgnoreCase("ok")) {
					retVal = EsValidations.validateEmptyField(userName);
					userNameField.setDefaultFocus(true);
				}

				if (retVal.equalsIgnoreCase("ok"))
				{
					// validatePassword receives the password and its confirmation together, in
					// that order.
					retVal = EsValidations.validatePassword(dasPasswd,confirmPwd);
					dasPasswdControl.setDefaultFocus(true);
				}

				if (retVal.equalsIgnoreCase("ok"))
				{
					retVal = EsValidations.validateGroupName(groupName);
					groupNameField.setDefaultFocus(true);
				}
				
				if (retVal.equalsIgnoreCase("ok"))
				{
					retVal = EsValidations.validatePath(dasHome);
					dasHomeBrowseControl.setDefaultFocus(true);
				}
			}

			// Success returns true. Otherwise retVal is used as a key into
			// EsInstallResourceBundle, and the resolved text is logged and shown before false is
			// returned.
			if (retVal.equalsIgnoreCase("ok"))
				dialogContext.setReturnValue(true);
			else
			{
				String msg = dialogContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+retVal+")");
				LogUtils.getLog().logEvent(this,
						"msg1","Validation failed on db2 das user panel with message "+msg);
				dialogContext.getWizard().getServices().displayUserMessage(title, msg, 4);
				dialogContext.setReturnValue(false);
			}
		}
		catch(Exception e){
			// The whole exception object is passed to the log, not just its message; it is not
			// rethrown, and no return value is set.
			LogUtils.getLog().logEvent(this, "err",e);
		}

   }
   /**
    * Appends five entries to the context's option vector in this order: user, password,
    * confirmation, group and home.
    */
   public void generateOptionsEntriesdb2DasUidInfoUnix(ISOptionsContext context){
	   String uName = null;
	   String passwd = null;
	   String syspwd= null;
	   String group = null;
	   String homeDir = null;
	   
	   context.getPanel().getName();

	   Vector optionEntries = context.getOptionEntries();
	   try
	   {
		   // Type 1 uses one WizardResources placeholder for all five values. Otherwise the values
		   // come from the DB2_DAS_* variables, including the passwords stored by the exit query.
		   if (context.getValueType() == 1)
		   {
			   uName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");	
			   passwd = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");	
			   syspwd = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");	
			   group = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");	
			   homeDir = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");	
		   }
		   else{
			   uName = context.resolveString("$V(DB2_DAS_UID)");
			   passwd = context.resolveString("$V(DB2_DAS_PW)");
			   syspwd = context.resolveString("$V(DB2_DAS_CONFIRM)");
			   group = context.resolveString("$V(DB2_DAS_GRP)");
			   homeDir = context.resolveString("$V(DB2_DAS_HOME)");
		   }

	   
	   // All five entries share the DAS_NEW_USER_PROMPT description and differ only in label and
	   // variable. For example, DB2_DAS_UID resolving to dasusr1 gives -V DB2_DAS_UID="dasusr1".
	   String umDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "DAS_NEW_USER_PROMPT");
	   String umLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "USER_NAME");
	   String db2Uname = "-V DB2_DAS_UID=\"" + uName +"\"" ;
	   Object objuserName = new OptionsTemplateEntry(umDesc,umLabel,db2Uname);
	   optionEntries.addElement(objuserName);
	   
	   String pwdDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "DAS_NEW_USER_PROMPT");
	   String pwdLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PASSWD");
	   // The password and its confirmation are written as -V values in the same way as every other
	   // field.
	   String db2Pwd = "-V DB2_DAS_PW=\"" + passwd +"\"" ;
	   Object objpasswd = new OptionsTemplateEntry(pwdDesc,pwdLabel,db2Pwd);
	   optionEntries.addElement(objpasswd);
	   
	   String confpwdDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "DAS_NEW_USER_PROMPT");
	   String confpwdLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CONFIRM_PASSWD");
	   String confdb2Pwd = "-V DB2_DAS_CONFIRM=\"" + syspwd +"\"" ;
	   Object objconfpwd = new OptionsTemplateEntry(confpwdDesc,confpwdLabel,confdb2Pwd);
	   optionEntries.addElement(objconfpwd);
	   
	   String dGroupDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "DAS_NEW_USER_PROMPT");
	   String dGroupLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "GROUP_NAME");
	   String db2grp = "-V DB2_DAS_GRP=\"" + group +"\"" ;
	   Object objgrp  = new OptionsTemplateEntry(dGroupDesc,dGroupLabel,db2grp);
	   optionEntries.addElement(objgrp);
	   
	   String hDirDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "DAS_NEW_USER_PROMPT");
	   String hDirLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "HOME_DIRECTORY");
	   String db2dHdir = "-V DB2_DAS_HOME=\"" + homeDir +"\"" ;
	   Object objdbHdir = new OptionsTemplateEntry(hDirDesc,hDirLabel,db2dHdir);
	   optionEntries.addElement(objdbHdir);
	   
	   }
	   catch(Exception e){
		   // An exception ends the sequence and is logged; entries appended before it stay in the
		   // vector.
		   LogUtils.getLog().logEvent(this, "err",e);
	   }

   }
}
