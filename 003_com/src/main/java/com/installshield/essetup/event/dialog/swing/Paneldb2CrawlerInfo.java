/*
 * Validates the DB2 crawler panel, which holds database name, instance and table space fields,
 * when the user leaves it, and adds four entries to an options-file template. The exit query
 * resolves the three field texts. When VALIDATION is "true", it runs its checks in sequence, each
 * one only while the one before returned "ok". The first non-"ok" result is a resource key, and
 * its localized text is logged and shown. The options method builds -V entries from wizard
 * variables or from a placeholder.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.ibm.es.install.Utils;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/**
 * A Panel class for displaying and retrieving the GUI panel
 * input for DB2 crawler info like admin db,tablespace etc.
 *
 */
public class Paneldb2CrawlerInfo{
   public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

/**
 * This method implements the exit query.
 */

public void queryExitdb2CrawlerInfo(ISDialogQueryContext dialogContext){


		// retVal stays "ok" unless a check fails; it then holds the resource key of the error
		// text.
		String retVal = "ok";
		String dbName = "";
		String title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle",
        		"validation.error.title");
		String instanceName="";

	try{

		// oracleDb reads the "dbname" field, and its resolved text is checked with the
		// database-name rule.
		ISTextField oracleDb = dialogContext.getISPanel().getTextField("dbname");
		dbName = dialogContext.resolveString(oracleDb.getText());

		ISTextField instanceNameField = dialogContext.getISPanel().getTextField("instance");
		instanceName = dialogContext.resolveString(instanceNameField.getText());

		// orSysPwd is the "tableSpace" field. Its resolved text, orSysPass, is used only for the
		// path check below.
		ISTextField orSysPwd = dialogContext.getISPanel().getTextField("tableSpace");
	    String orSysPass = dialogContext.resolveString(orSysPwd.getText());

	  String quietValidation = (dialogContext.resolveString("$V(VALIDATION)"));
      // When VALIDATION is not "true", none of the checks run and the panel exits with true.
      if(quietValidation.equalsIgnoreCase("true")){
         if(retVal.equalsIgnoreCase("ok")) {
              retVal = EsValidations.validateDatabaseName(dbName);
              oracleDb.setDefaultFocus(true);
         }
         if (retVal.equalsIgnoreCase("ok"))
         {
         	// The instance name is first checked against the user-name format.
         	retVal = com.ibm.es.install.fvUserName.validateUserName(instanceName);
         	instanceNameField.setDefaultFocus(true);
         }
	// we need to check the existence only if the db2 used is locally installed and
	 // db2 is not installed
  		 	if(retVal.equalsIgnoreCase("ok") && !Utils.isWindows() &&
  		 		 dialogContext.resolveString("$V(LOCAL_DB_SELECTED)").equalsIgnoreCase("true") && 
  		 		 dialogContext.resolveString("$V(DB2_INSTALL)").equalsIgnoreCase("false"))
         {
                  retVal = EsValidations.validateUnixUserExists(instanceName);
                  instanceNameField.setDefaultFocus(true);
         }
         if (retVal.equalsIgnoreCase("ok"))
         {
			// The table space text goes through validatePathSymLink, and focus moves to its field.
			retVal = EsValidations.validatePathSymLink(orSysPass);
        	 orSysPwd.setDefaultFocus(true);
         }
      }


     // Success returns true. On failure, retVal is resolved through $L(...) into a message, which
     // is logged and displayed with the validation title before false is returned.
     if (retVal.equalsIgnoreCase("ok"))
			dialogContext.setReturnValue(true);
     else
     {
			String msg = dialogContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+retVal+")");
			LogUtils.getLog().logEvent(this,
					"msg1","Validation failed on db2 Crawler Info panel with message "+msg);
			dialogContext.getWizard().getServices().displayUserMessage(title, msg, 4);
			dialogContext.setReturnValue(false);
     }
	}
	catch(Exception e){
		// Exceptions are logged with their message and not rethrown, so no return value is set on
		// this path.
		LogUtils.getLog().logEvent(this,
				"msg1","Validation failed on db2 Crawler Info panel with message "+e.getMessage());
	}

   }
/**
 * This method adds the options file entries for the variables of this panel.
 */

public void generateOptionsEntriesdb2CrawlerInfo(ISOptionsContext context)
{
		String oracleDbTxt = null;
		String instName = null;
		String pwd = null;
		String sysgrp = null;
		context.getPanel().getName();
		Vector optionEntries = context.getOptionEntries();

		try
		{
			 // Type 1 fills all four values with the same WizardResources placeholder. Otherwise
			 // DB_NAME, DB2_INSTANCE, DB2_TABLESPACE and DB2_SYSADM_GRP are read from the wizard.
			 if (context.getValueType() == 1)
			 {
			 	oracleDbTxt = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",  "WizardBean.valueStr");
			 	instName = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			 	pwd = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			 	sysgrp = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			 }
			 else{
				oracleDbTxt = context.resolveString("$V(DB_NAME)");
				instName = context.resolveString("$V(DB2_INSTANCE)");
				pwd = context.resolveString("$V(DB2_TABLESPACE)");
				sysgrp = context.resolveString("$V(DB2_SYSADM_GRP)");
			 }

			  // Each block creates one OptionsTemplateEntry from a description, a label and a
			  // quoted -V assignment, and appends it to the shared vector. The four blocks add
			  // DB_NAME, DB2_INSTANCE, DB2_TABLESPACE and DB2_SYSADM_GRP in that order.
			  String  db2AdminName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.description");
			  String db2AdminLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.dbname");
			  String db2NameVar = "-V DB_NAME=\"" +oracleDbTxt+"\"";
			  Object objdb2Name = new OptionsTemplateEntry(db2AdminName,db2AdminLabel,db2NameVar);
			  optionEntries.addElement(objdb2Name);

			 String instDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.description");
			 String instLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.instance");
			 String instname = "-V DB2_INSTANCE=\"" +instName+"\"";
			 Object objInstance = new OptionsTemplateEntry(instDesc,instLabel,instname);
			 optionEntries.addElement(objInstance);

			String pwdDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.description");
			String pwdLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.tableSpace");
			// pwd holds the table space value here. For example, DB2_TABLESPACE resolving to
			// /db2/ts gives -V DB2_TABLESPACE="/db2/ts".
			String dbPWd = "-V DB2_TABLESPACE=\"" + pwd+"\"";
			Object objDbpwd = new OptionsTemplateEntry(pwdDescription,pwdLabel,dbPWd);
			optionEntries.addElement(objDbpwd);

			String sysAdminDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.description");
			String sysAdminLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.sysAdmGrpId");
			String sysAdmGrpId = "-V DB2_SYSADM_GRP=\"" +sysgrp+"\"";
			Object objSysAdmGrp = new OptionsTemplateEntry(sysAdminDesc,sysAdminLabel,sysAdmGrpId);
			optionEntries.addElement(objSysAdmGrp);

		}
		catch(Exception e){
		// An exception stops the remaining entries and is logged; entries already added stay in
		// the vector.
		LogUtils.getLog().logEvent(this, "err",e);
		}
}
}
