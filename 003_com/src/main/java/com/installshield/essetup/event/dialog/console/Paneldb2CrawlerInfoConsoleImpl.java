/*
 * Runs a console installer panel for the crawler's database settings: database name, instance and
 * table space. consoleInteraction prompts for each value with its current installer variable as
 * the default and stores the answers. queryExit reads them back and, when VALIDATION is true,
 * checks them in order; on non-Windows hosts it adds a user-existence check for the instance when
 * a local database is selected and DB2_INSTALL is false. generateOptionsEntries appends "-V
 * NAME=\"value\"" template entries for the three values plus DB2_SYSADM_GRP.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.ibm.es.install.Utils;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class Paneldb2CrawlerInfoConsoleImpl {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
	 * Method consoleInteractiondb2CrawlerInfo.
	 * Prints the panel description to the console, prompts for each
	 * of the panel's values and stores the answers in the installer variables.
	 *  
	 * @param context
	 */
	public void consoleInteractiondb2CrawlerInfo(ISDialogContext context) {
		// The cast requires the console UI; a failure here is thrown outside the try block and
		// reaches the caller.
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		try {
			
			String dialogDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.db2UdbInfo.description");						
			String dbNameLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.db2UdbInfo.dbname");						
			String instanceLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.db2UdbInfo.instance");						
			String tableSpaceLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.db2UdbInfo.tableSpace");						

			tty.printLine(dialogDescription);
			tty.printLine();
			// The prompts run in the order name, instance, table space, and each default is the
			// variable's current value from a "$V(NAME)" expression.
			String dbNameBean = tty.prompt(dbNameLabel, context.resolveString("$V(" + "DB_NAME" + ")"));
			tty.printLine();
			String instanceBean = tty.prompt(instanceLabel, context.resolveString("$V(" + "DB2_INSTANCE" + ")"));
			tty.printLine();
			String tableSpaceBean = tty.prompt(tableSpaceLabel, context.resolveString("$V(" + "DB2_TABLESPACE" + ")"));
			tty.printLine();

			// Variables are written only after all three prompts return, so an exception during a
			// prompt leaves all three unchanged; values are stored without validation.
			context.getServices().getISDatabase().setVariableValue("DB_NAME", dbNameBean);
			context.getServices().getISDatabase().setVariableValue("DB2_INSTANCE", instanceBean);
			context.getServices().getISDatabase().setVariableValue("DB2_TABLESPACE", tableSpaceBean);

		} catch (Exception e) {
			// Exceptions are logged and swallowed, so the caller carries on whether or not the
			// values were stored.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}

	/**
	 * Method queryExitdb2CrawlerInfo.
	 * Validates the values entered on the console and prints the first
	 * validation error, if any.
	 *  
	 * @param context
	 */
	public void queryExitdb2CrawlerInfo(ISDialogQueryContext context) {
		// ret is either "ok" or the resource key of the first failed check; once it changes, the
		// later checks are skipped.
		String ret = "ok";
		String line = "";
		String errTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		try {

			// Values are read from the variable database, so they are whatever was last stored
			// there.
			String dbNameBean = context.getServices().getISDatabase().getVariableValue("DB_NAME");
			String instanceBean = context.getServices().getISDatabase().getVariableValue("DB2_INSTANCE");
			String tableSpaceBean = context.getServices().getISDatabase().getVariableValue("DB2_TABLESPACE");
			
			// Validation is skipped unless the VALIDATION variable is true.
			if (context.resolveString("$V(" + "VALIDATION" + ")").equalsIgnoreCase("true")){
				if ( ret.equalsIgnoreCase("ok")) 				
					ret = EsValidations.validateDatabaseName(dbNameBean);
				
				if ( ret.equalsIgnoreCase("ok"))							
					ret = com.ibm.es.install.fvUserName.validateUserName(instanceBean);
				
				// This extra check runs only when all four conditions hold: the earlier checks
				// passed, the host is not Windows, LOCAL_DB_SELECTED is "true", and DB2_INSTALL is
				// "false" (both compared ignoring case). For example, on Linux with a local
				// database and DB2_INSTALL "true", the instance name is only format-checked.
				if ( ret.equalsIgnoreCase("ok") &&
					 Utils.isWindows() == false &&	
					 context.resolveString("$V(" + "LOCAL_DB_SELECTED" + ")").equalsIgnoreCase("true") &&
					 context.resolveString("$V(" + "DB2_INSTALL" + ")").equalsIgnoreCase("false")){
						ret = EsValidations.validateUnixUserExists(instanceBean);	
					 }
				// The table space is checked last, so an instance error hides any table space
				// error.
				if ( ret.equalsIgnoreCase("ok")) 				
					ret = EsValidations.validatePathSymLink(tableSpaceBean);				
			}
			
			
			// With validation off, ret stays "ok" and the result is true.
			if ( ret.equalsIgnoreCase("ok") ) {
				context.setReturnValue(true);
			} else {
				// The failed key is resolved through a "$L(bundle, key)" expression; the text is
				// logged, then printed under the error title and followed by a blank line.
				line = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + ret + ")");
				LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 Crawler Info panel with message "+line);
				tty.printLine(errTitle);
				tty.printLine(line);
				tty.printLine();
				context.setReturnValue(false);
			}

		} catch (Exception e) {
			// On this path the exception is only logged, and no return value is set.
			LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 Crawler Info panel with message "+ e.getMessage() );
		}
	}

	/**
	 * Method generateOptionsEntriesdb2CrawlerInfo.
	 * Adds an options template entry for each of the panel's variables.
	 * 
	 * @param context
	 */
	public void generateOptionsEntriesdb2CrawlerInfo(ISOptionsContext context) {

		// DB2_SYSADM_GRP is not prompted for on this panel, but it still gets a template entry.
		String dbNameBean = null;
		String instanceBean = null;
		String tableSpaceBean = null;
		String db2SysAdmGrp = null;


		context.getPanel().getName();
		Vector vectorOfOptions = context.getOptionEntries();
		try {
			// When getValueType() returns 1, all four values are the same WizardResources
			// placeholder; otherwise the current variable values are used.
			if (context.getValueType() == 1) {
				dbNameBean =
					LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				instanceBean =
					LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				tableSpaceBean =
					LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				db2SysAdmGrp =
					LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
			} else {
				dbNameBean =
					context.resolveString("$V(" + "DB_NAME" + ")");
				instanceBean =
					context.resolveString("$V(" + "DB2_INSTANCE" + ")");
				tableSpaceBean =
					context.resolveString("$V(" + "DB2_TABLESPACE" + ")");
				db2SysAdmGrp =
					context.resolveString("$V(" + "DB2_SYSADM_GRP" + ")");
			}

			// All four entries use the panel.db2UdbInfo.description heading; for example, table
			// space /home/db gives -V DB2_TABLESPACE="/home/db".
			String panelDescriptionDbName =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2UdbInfo.description");
			String labelDbName =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2UdbInfo.dbname");
			String valueDbName =
				"-V DB_NAME=\"" + dbNameBean + "\"";
			OptionsTemplateEntry optionDbName =
				new OptionsTemplateEntry(
					panelDescriptionDbName,
					labelDbName,
					valueDbName);
			vectorOfOptions.addElement(optionDbName);


			String panelDescriptionInstance =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2UdbInfo.description");
			String labelInstance =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2UdbInfo.instance");
			String valueInstance =
				"-V DB2_INSTANCE=\"" + instanceBean + "\"";
			OptionsTemplateEntry optionInstance =
				new OptionsTemplateEntry(
					panelDescriptionInstance,
					labelInstance,
					valueInstance);
			vectorOfOptions.addElement(optionInstance);


			String panelDescriptionTablespace =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2UdbInfo.description");
			String labelTablespace =
				LocalizedStringResolver.resolve(
					"com.ibm.es.install.EsInstallResourceBundle",
					"panel.db2UdbInfo.tableSpace");
			String valueTablespace =
				"-V DB2_TABLESPACE=\"" + tableSpaceBean + "\"";
			OptionsTemplateEntry optionTablespace =
				new OptionsTemplateEntry(
					panelDescriptionTablespace,
					labelTablespace,
					valueTablespace);
			vectorOfOptions.addElement(optionTablespace);

			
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
			// An exception stops further entries from being added; entries already appended remain
			// in the vector.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}

}
