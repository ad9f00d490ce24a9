/*
 * Runs a console installer panel that collects the remote database connection details: port,
 * database name, local alias, remote host name and instance. consoleInteraction prints the
 * localized panel description, prompts for each value with its current installer variable as the
 * default, and writes the answers back into those variables. queryExit then reads the same
 * variables back and, when VALIDATION is true, runs the checks in a fixed order and sets a true or
 * false result. generateOptionsEntries appends "-V NAME=\"value\"" options-template entries,
 * filled with either a placeholder or the current values. The installer variable database is the
 * only state these methods share.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class Paneldb2CatalogDbInfoConsoleImpl {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
	 * Method consoleInteractiondb2CatalogDbInfo.
	 * Prints the panel description to the console, prompts for each
	 * of the panel's values and stores the answers in the installer variables.
	 *  
	 * @param context
	 */
	public void consoleInteractiondb2CatalogDbInfo(ISDialogContext context) {
		// The cast requires the wizard to run with the console UI; a ClassCastException here is
		// thrown before the try block, so it reaches the caller instead of being logged.
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		try {

			// All labels are resolved from the same bundle before anything is printed, and are
			// then reused as prompt text below.
			String dialogDescription =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2ClientInfo.description");
			String remotePortLabel =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2ClientInfo.remotePort");
			String dbNameLabel =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2UdbInfo.dbname.remote");
			String dbAliasLabel =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2UdbInfo.db.local.alias");
			String remoteHostnameLabel =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"Caption.Node.Name");
			String instanceLabel =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2UdbInfo.instance");

			tty.printLine(dialogDescription);
			tty.printLine();
			// Each default comes from a "$V(NAME)" expression, so the user sees the variable's
			// current value; the prompts run in the order port, name, alias, host, instance.
			String remotePortBean =
				tty.prompt(
					remotePortLabel,
					context.resolveString("$V(" + "DB2_REMOTE_DB_PORT" + ")"));
			tty.printLine();
			String dbNameBean = tty.prompt(dbNameLabel, context.resolveString("$V(" + "DB_NAME" + ")"));
			tty.printLine();
			String dbAliasBean = tty.prompt(dbAliasLabel, context.resolveString("$V(" + "DB_ALIAS" + ")"));
			tty.printLine();
			String remoteHostnameBean =
				tty.prompt(
					remoteHostnameLabel,
					context.resolveString("$V(" + "REMOTE_DB_HOSTNAME" + ")"));
			tty.printLine();
			String instanceBean =
				tty.prompt(
					instanceLabel,
					context.resolveString("$V(" + "DB2_INSTANCE" + ")"));
			tty.printLine();

			// Variables are written only after all five prompts return, so an exception during any
			// prompt leaves every variable unchanged; answers are stored unvalidated and are
			// checked later in queryExit.
			context.getServices().getISDatabase().setVariableValue("DB2_REMOTE_DB_PORT", remotePortBean);
			context.getServices().getISDatabase().setVariableValue("DB_NAME", dbNameBean);
			context.getServices().getISDatabase().setVariableValue("DB_ALIAS", dbAliasBean);
			context.getServices().getISDatabase().setVariableValue("REMOTE_DB_HOSTNAME", remoteHostnameBean);
			context.getServices().getISDatabase().setVariableValue("DB2_INSTANCE", instanceBean);

		} catch (Exception e) {
			// Exceptions are logged and swallowed; if one is thrown partway through the writes
			// above, the earlier variables keep their new values.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}

	/**
	 * Method queryExitdb2CatalogDbInfo.
	 * Validates the values entered on the console and prints the first
	 * validation error, if any.
	 *  
	 * @param context
	 */
	public void queryExitdb2CatalogDbInfo(ISDialogQueryContext context) {
		// ret is either "ok" or the resource key returned by the first failed check; each later
		// check runs only while ret is still "ok", so only one error is ever reported.
		String ret = "ok";
		String line = "";
		String errTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		try {
		
			// Values come from the variable database rather than from the prompts, so they reflect
			// whatever was last stored there.
			String remotePortBean = context.getServices().getISDatabase().getVariableValue("DB2_REMOTE_DB_PORT");
			String dbNameBean = context.getServices().getISDatabase().getVariableValue("DB_NAME");
			String dbAliasBean = context.getServices().getISDatabase().getVariableValue("DB_ALIAS");
			String remoteHostnameBean = context.getServices().getISDatabase().getVariableValue("REMOTE_DB_HOSTNAME");
			String instanceBean = context.getServices().getISDatabase().getVariableValue("DB2_INSTANCE");
			
			// Validation is skipped unless the VALIDATION variable is true.
			if (context.resolveString("$V(" + "VALIDATION" + ")").equalsIgnoreCase("true")){
				// The checks run in the order port, alias, name, host, instance, which differs
				// from the prompt order; if both the name and the alias are invalid, the alias
				// error is the one shown.
				if ( ret.equalsIgnoreCase("ok")) 				
					ret = EsValidations.validatePortFormat(remotePortBean, 1024);
				if ( ret.equalsIgnoreCase("ok")) 				
					ret = EsValidations.validateDatabaseName(dbAliasBean);
				if ( ret.equalsIgnoreCase("ok")) 				
					ret = EsValidations.validateDatabaseName(dbNameBean);
				if ( ret.equalsIgnoreCase("ok")) 				
					ret = EsValidations.validateEmptyField(remoteHostnameBean);
				if ( ret.equalsIgnoreCase("ok")) 				
					ret = com.ibm.es.install.fvUserName.validateUserName(instanceBean);
			}
			
			
			// With validation off, ret stays "ok" and the result is true.
			if ( ret.equalsIgnoreCase("ok") ){
				context.setReturnValue(true);
			} else {
				// The failed check's key is looked up through a "$L(bundle, key)" expression; for
				// example, a returned key "x.y" becomes
				// "$L(com.ibm.es.install.EsInstallResourceBundle, x.y)". The resolved text is
				// logged, then printed under the error title and followed by a blank line.
				line = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + ret + ")");
				LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 remote db Info panel with message "+line);
				tty.printLine(errTitle);
				tty.printLine(line);
				tty.printLine();
				context.setReturnValue(false);
			}
					
		} catch (Exception e) {
			// On this path the exception is only logged, and no return value is set.
			LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 remote db Info panel with message "+ e.getMessage() );
		}
	}

	/**
	 * Method generateOptionsEntriesdb2CatalogDbInfo.
	 * Adds an options template entry for each of the panel's variables.
	 * 
	 * @param context
	 */
	public void generateOptionsEntriesdb2CatalogDbInfo(ISOptionsContext context) {

		// There are six values: the five prompted ones plus DB2_SYSADM_GRP, which gets its own
		// entry under a different panel description at the end.
		String remotePortBean = null;
		String dbNameBean = null;
		String dbAliasBean = null;
		String remoteHostnameBean = null;
		String instanceBean = null;
		String db2SysAdmGrp = null;

		
		context.getPanel().getName();
		Vector vectorOfOptions = context.getOptionEntries();
		try {
		// When getValueType() returns 1, every value is the same localized placeholder from
		// WizardResources; any other type records the current variable values.
		if (context.getValueType() == 1) {
			remotePortBean =
				LocalizedStringResolver.resolve(
					"com.installshield.wizard.i18n.WizardResources",
					"WizardBean.valueStr");
			dbNameBean =
				LocalizedStringResolver.resolve(
					"com.installshield.wizard.i18n.WizardResources",
					"WizardBean.valueStr");
			dbAliasBean =
				LocalizedStringResolver.resolve(
					"com.installshield.wizard.i18n.WizardResources",
					"WizardBean.valueStr");
			remoteHostnameBean =
				LocalizedStringResolver.resolve(
					"com.installshield.wizard.i18n.WizardResources",
					"WizardBean.valueStr");
			instanceBean =
				LocalizedStringResolver.resolve(
					"com.installshield.wizard.i18n.WizardResources",
					"WizardBean.valueStr");
			db2SysAdmGrp =
				LocalizedStringResolver.resolve(
					"com.installshield.wizard.i18n.WizardResources",
					"WizardBean.valueStr");
		} else {
			remotePortBean =
				context.resolveString("$V(" + "DB2_REMOTE_DB_PORT" + ")");
			dbNameBean =
				context.resolveString("$V(" + "DB_NAME" + ")");
			dbAliasBean =
				context.resolveString("$V(" + "DB_ALIAS" + ")");
			remoteHostnameBean =
				context.resolveString("$V(" + "REMOTE_DB_HOSTNAME" + ")");
			instanceBean =
				context.resolveString("$V(" + "DB2_INSTANCE" + ")");
			db2SysAdmGrp =
				context.resolveString("$V(" + "DB2_SYSADM_GRP" + ")");
		}
		
		String panelDescription =
			LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"panel.db2ClientInfo.description");
		String labelRemotePort =
			LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"panel.db2ClientInfo.remotePort");
		// Each entry pairs the panel description and a label with a -V option; for example, port
		// 50000 gives -V DB2_REMOTE_DB_PORT="50000".
		String valueRemotePort =
			"-V DB2_REMOTE_DB_PORT=\"" + remotePortBean + "\"";
		OptionsTemplateEntry optionRemotePort =
			new OptionsTemplateEntry(
				panelDescription,
				labelRemotePort,
				valueRemotePort);
		// Entries are appended in the order port, name, alias, host, instance, group.
		vectorOfOptions.addElement(optionRemotePort);


		String labelDbname =
			LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"panel.db2UdbInfo.dbname.remote");
		String valueDbname =
			"-V DB_NAME=\"" + dbNameBean + "\"";
		OptionsTemplateEntry optionDbname =
			new OptionsTemplateEntry(
				panelDescription,
				labelDbname,
				valueDbname);
		vectorOfOptions.addElement(optionDbname);


		String labelLocalDbAlias =
			LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"panel.db2UdbInfo.db.local.alias");
		String valueLocalDbAlias =
			"-V DB_ALIAS=\"" + dbAliasBean + "\"";
		OptionsTemplateEntry optionLocalDbAlias =
			new OptionsTemplateEntry(
				panelDescription,
				labelLocalDbAlias,
				valueLocalDbAlias);
		vectorOfOptions.addElement(optionLocalDbAlias);


		String labelHostname =
			LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"REMOTE_DB_HOSTNAME");
		String valueHostname =
			"-V REMOTE_DB_HOSTNAME=\"" + remoteHostnameBean + "\"";
		OptionsTemplateEntry optionHostname =
			new OptionsTemplateEntry(
				panelDescription,
				labelHostname,
				valueHostname);
		vectorOfOptions.addElement(optionHostname);


		String labelInstance =
			LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"panel.db2UdbInfo.instance");
		String valueInstance =
			"-V DB2_INSTANCE=\"" + instanceBean + "\"";
		OptionsTemplateEntry optionInstance =
			new OptionsTemplateEntry(
				panelDescription,
				labelInstance,
				valueInstance);
		vectorOfOptions.addElement(optionInstance);

		// The group entry uses the panel.db2UdbInfo.description heading rather than this panel's
		// own description.
		String panelDescriptionDb2SysAdmGrp =
			LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"panel.db2UdbInfo.description");
		String labelDb2SysAdmGrp =
			LocalizedStringResolver.resolve(
				"com.ibm.es.install.EsInstallResourceBundle",
				"panel.db2UdbInfo.sysAdmGrpId");
		String valueDb2SysAdmGrp =
			"-V DB2_SYSADM_GRP=\"" + db2SysAdmGrp + "\"";
		OptionsTemplateEntry optionDb2SysAdmGrp =
			new OptionsTemplateEntry(
				panelDescriptionDb2SysAdmGrp,
				labelDb2SysAdmGrp,
				valueDb2SysAdmGrp);
		vectorOfOptions.addElement(optionDb2SysAdmGrp);
		
		
		} catch (Exception e) {
			// An exception stops any further entries from being added; entries already appended
			// stay in the vector.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
}
