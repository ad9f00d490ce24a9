/*
 * Validates the DB2 remote catalog panel when the user leaves it, and writes the panel's values
 * into an options-file template. The exit query reads five text fields and resolves each one
 * through the dialog context. Only when the VALIDATION variable is "true", it runs a chain of
 * checks that stops at the first failure, and the result decides the dialog return value. The
 * options method works on its own: it takes wizard variables, or a placeholder string, and appends
 * six OptionsTemplateEntry objects in a fixed order to the context's entry vector.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISTextField;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/**
 * A Panel class for displaying and retrieving the GUI panel
 * input for DB2 remote db info.
 *
 */
public class Paneldb2CatalogDbInfo {
   public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
/**
 * This method implements the exit query.
 */

public void queryExitdb2CatalogDbInfo(ISDialogQueryContext dialogContext){


		// retVal starts as "ok" and is replaced by each validator's result. Any other value is
		// treated as the resource key of the error text, so when validation is skipped it stays
		// "ok" and the panel exits with true.
		String retVal = "ok";
		String dbAlias= "";
		// The error title is resolved before the try block, so it is ready for the message box
		// shown on failure.
		String title = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle",
        		"validation.error.title");

	try{

		// dbAlias receives the resolved text of the remotePort field, and that is the value the
		// port format check below receives.
		ISTextField remotePortNum = dialogContext.getISPanel().getTextField("remotePort");
		dbAlias = dialogContext.resolveString(remotePortNum.getText());

		ISTextField remoteDbName = dialogContext.getISPanel().getTextField("dbName");
		String remoteDB = dialogContext.resolveString(remoteDbName.getText());

		ISTextField dbAliasField = dialogContext.getISPanel().getTextField("localDbName");
		String db2Alias = dialogContext.resolveString(dbAliasField.getText());

		ISTextField remoteHost = dialogContext.getISPanel().getTextField("remoteDbHost");
		String remoteDbHostName = dialogContext.resolveString(remoteHost.getText());

		ISTextField db2Instance = dialogContext.getISPanel().getTextField("instance");
		String db2InstanceName = dialogContext.resolveString(db2Instance.getText());


	  // Checks run only when VALIDATION resolves to "true", in any letter case; otherwise all
	  // fields are accepted as entered.
	  String quietValidation = (dialogContext.resolveString("$V(VALIDATION)"));
      if(quietValidation.equalsIgnoreCase("true")){
         // Each check runs only while retVal is still "ok", so the first failure wins and later
         // fields are not checked. Each step sets default focus on its own field, so the last
         // field focused is either the one that failed or, when all pass, the instance field.
         if(retVal.equalsIgnoreCase("ok")) {
              // The port text goes to validatePortFormat with 1024 as the second argument.
              retVal = EsValidations.validatePortFormat(dbAlias,1024);
              remotePortNum.setDefaultFocus(true);
         }
         if (retVal.equalsIgnoreCase("ok"))
         {
         	// The local alias and the remote database name go through the same database-name rule,
         	// alias first.
         	retVal = EsValidations.validateDatabaseName(db2Alias);
         	dbAliasField.setDefaultFocus(true);
         }

         if(retVal.equalsIgnoreCase("ok"))
         {
             retVal = EsValidations.validateDatabaseName(remoteDB);
             remoteDbName.setDefaultFocus(true);
         }

         if(retVal.equalsIgnoreCase("ok"))
         {
              // The remote host name goes through validateEmptyField only.
              retVal = EsValidations.validateEmptyField(remoteDbHostName);
              remoteHost.setDefaultFocus(true);

         }
         if(retVal.equalsIgnoreCase("ok"))
         {
         	// The DB2 instance name is checked with the user-name rule from fvUserName.
         	retVal = com.ibm.es.install.fvUserName.validateUserName(db2InstanceName);
        	 db2Instance.setDefaultFocus(true);
         }

      }


     // On success the dialog return value is true. On failure the key in retVal is resolved
     // through $L(...) against EsInstallResourceBundle. The result is logged, shown with the
     // validation title, and false is returned to the dialog. For example, a key K returned by the
     // port check becomes the localized text of "$L(com.ibm.es.install.EsInstallResourceBundle,
     // K)".
     if (retVal.equalsIgnoreCase("ok"))
			dialogContext.setReturnValue(true);
     else
     {
			String msg = dialogContext.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+retVal+")");
			LogUtils.getLog().logEvent(this,
					"msg1","Validation failed on db2 remote db Info panel with message "+msg);
			dialogContext.getWizard().getServices().displayUserMessage(title, msg, 4);
			dialogContext.setReturnValue(false);
     }
	}
	catch(Exception e){
		// Any exception is logged with its message and not rethrown; setReturnValue is not called
		// on this path.
		LogUtils.getLog().logEvent(this,
				"msg1","Validation failed on db2 remote db Info panel with message "+e.getMessage());
	}

   }
/**
 * This method adds the options file entries for the variables of this panel.
 */

public void generateOptionsEntriesdb2CatalogDbInfo(ISOptionsContext context)
{

		// All six values start as null and are filled from one of the two sources below before any
		// entry is built.
		String remotePort = null;
		String dbNameTxt = null;
		String dbAliasTxt = null;
		String remoteDbHost = null;
		String instanceForDb = null;
		String sysAdmGrp = null;
		
		context.getPanel().getName();
		Vector optionEntries = context.getOptionEntries();

		try
		{
			// Value type 1 puts the same WizardResources placeholder string in all six values; any
			// other type reads the current wizard variables.
			if (context.getValueType() == 1)
			{
				remotePort = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				dbNameTxt = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
				dbAliasTxt = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
				remoteDbHost = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
				instanceForDb = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
				sysAdmGrp = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
			}
			else{
			remotePort = context.resolveString("$V(DB2_REMOTE_DB_PORT)");
			dbNameTxt  = context.resolveString("$V(DB_NAME)");
			dbAliasTxt  = context.resolveString("$V(DB_ALIAS)");
			remoteDbHost  = context.resolveString("$V(REMOTE_DB_HOSTNAME)");
			instanceForDb = context.resolveString("$V(DB2_INSTANCE)");
			sysAdmGrp = context.resolveString("$V(DB2_SYSADM_GRP)");
			}
			// remote port number of db2 database
			String optionDesc =   LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2ClientInfo.description");
			// Each entry pairs a description, a field label and a -V assignment. For example,
			// DB2_REMOTE_DB_PORT resolving to 50000 gives -V DB2_REMOTE_DB_PORT="50000". The value
			// is placed between quotes as is, without escaping.
			String remoteConn = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2ClientInfo.remotePort");
			String remoteConnVar = "-V DB2_REMOTE_DB_PORT=\"" + remotePort+"\"";
			Object objRemotedb2Conn = new OptionsTemplateEntry(optionDesc,remoteConn,remoteConnVar);
			// Entries are appended to the context's shared vector, so the order of these blocks
			// sets the order of the entries.
			optionEntries.addElement(objRemotedb2Conn);

			// remote database name
			String dbNameDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2ClientInfo.description");
			String remoteDbLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.dbname.remote");
			String remoteDbName = "-V DB_NAME=\"" + dbNameTxt+"\"";
			Object objRemotedb2 = new OptionsTemplateEntry(dbNameDesc,remoteDbLabel,remoteDbName);
			optionEntries.addElement(objRemotedb2);

			// Local Database Alias
			String dbAliasDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2ClientInfo.description");
			String dbAlias = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.db.local.alias");
			String dbName = "-V DB_ALIAS=\"" + dbAliasTxt+"\"";
			Object objLocaldb2 = new OptionsTemplateEntry(dbAliasDesc,dbAlias,dbName);
			optionEntries.addElement(objLocaldb2);

			// Hostname
			String dbNameHost = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2ClientInfo.description");
			// The host label comes from the key REMOTE_DB_HOSTNAME in EsInstallResourceBundle
			// rather than from a panel.* key.
			String remoteDbHostLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","REMOTE_DB_HOSTNAME");
			String remoteDbHostName = "-V REMOTE_DB_HOSTNAME=\"" + remoteDbHost+"\"";
			Object objRemoteHost = new OptionsTemplateEntry(dbNameHost,remoteDbHostLabel,remoteDbHostName);
			optionEntries.addElement(objRemoteHost);

			// instance for the database
			String instDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2ClientInfo.description");
			String instLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.instance");
			String instname = "-V DB2_INSTANCE=\"" +instanceForDb+"\"";
			Object objInstance = new OptionsTemplateEntry(instDesc,instLabel,instname);
			optionEntries.addElement(objInstance);

			// SYSADM group of database
			String sysAdmDesc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.description");
			// The SYSADM group entry uses the db2UdbInfo description instead of the db2ClientInfo
			// one that the other five entries share.
			String sysAdmLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.db2UdbInfo.sysAdmGrpId");
			String sysGrp = "-V DB2_SYSADM_GRP=\"" + sysAdmGrp+"\"";
			Object objSysAdm = new OptionsTemplateEntry(sysAdmDesc,sysAdmLabel,sysGrp);
			optionEntries.addElement(objSysAdm);


		}
		catch(Exception e){
		// An exception is logged and not rethrown; entries appended before it stay in the vector.
		LogUtils.getLog().logEvent(this, "err",e);
		}
}
}
