/*
 * Collects a fenced user's name, password, password confirmation, group and home directory on the
 * console, checks them, and writes them out as response-file options. The console method offers
 * the current DB2_FENCED_* variable values as defaults and stores the answers back into the
 * installer database. The query-exit method reads those same five variables, so it only sees what
 * the console step (or a response file) stored before it. Checks run only when VALIDATION resolves
 * to "true", and they stop at the first failure. The options method adds one "-V NAME=\"value\""
 * entry per variable, or a placeholder when the value type is 1.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

/**
 * Holds no instance state: each method takes everything from the context it is given, so one
 * instance can serve all three events.
 */
public class Paneldb2FencedUidInfoUnixConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 
	
	public Paneldb2FencedUidInfoUnixConsoleImpl() {
	}	

	/**
	 * This method implements the console mode panel for capturing db2 fenced user info
	 * \param context evt:dialog:ISDialogContext
	 * 
	 */
    public void consoleInteractiondb2FencedUidInfoUnix(ISDialogContext context) {
  	
		// Requires a console wizard UI. This cast sits outside the try, so a failure here is not
		// logged by the catch below.
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		try {
			String strnewUserPrompt = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_NEW_USER_PROMPT");
			String strUserInfo      = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_USER_INFO");
			String strUserName      = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "USER_NAME");
			String strPassword      = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PASSWD");
			String strConfirmPassword = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CONFIRM_PASSWD");
			String strGroupName     = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "GROUP_NAME");
			String strHomeDirectory = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "HOME_DIRECTORY");
			
			tty.printLine(strnewUserPrompt);
			tty.printLine();
			tty.printLine(strUserInfo); 
			tty.printLine(); 
			// The current DB2_FENCED_UID value is offered as the default, so re-entering the panel
			// shows the last answer.
			String uid = tty.prompt(strUserName, context.resolveString("$V(DB2_FENCED_UID)"));
            tty.printLine(); 
			// Neither password prompt gets a default, so both are asked for again on every pass
			// through the panel.
			String pwd = tty.promptPassword(MnemonicString.stripMn(strPassword)); 
            tty.printLine(); 
            String confirm_pwd = tty.promptPassword(MnemonicString.stripMn(strConfirmPassword)); 
            tty.printLine(); 
            String grp = tty.prompt(strGroupName, context.resolveString("$V(DB2_FENCED_GRP)")); 
            tty.printLine(); 
            String home = tty.prompt(strHomeDirectory, context.resolveString("$V(DB2_FENCED_HOME)")); 
            tty.printLine(); 
            
            // Answers are stored unchecked, and both password entries are kept so the query exit
            // can compare them. If a call fails partway, earlier variables keep their new values
            // and later ones keep their old ones.
            context.getServices().getISDatabase().setVariableValue("DB2_FENCED_UID", uid); 
            context.getServices().getISDatabase().setVariableValue("DB2_FENCED_PW", pwd); 
	    	context.getServices().getISDatabase().setVariableValue("DB2_FENCED_CONFIRM", confirm_pwd); 
            context.getServices().getISDatabase().setVariableValue("DB2_FENCED_GRP", grp); 
            context.getServices().getISDatabase().setVariableValue("DB2_FENCED_HOME", home);     
		}
		
		catch (Exception e) {
			// Errors are only logged. The panel reports nothing to the user and none of the later
			// variables are written.
			LogUtils.getLog().logEvent(this, "err", e);
		}
	}
	
	
	/**
	 * This method implements the queryExit method for the db2 FencedUsr Info  panel
	 * \param context ISDialogQueryContext
	 */
	public void queryExitdb2FencedUidInfoUnix(ISDialogQueryContext context) {
		
		String  errorMsgCode     = "ok";
		String  errorMsg         = "";
		String  errorMsgTitle    = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title"); 
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY(); 
		
		try {
			String uid      = context.getServices().getISDatabase().getVariableValue("DB2_FENCED_UID");
			String  group    = context.getServices().getISDatabase().getVariableValue("DB2_FENCED_GRP");
			String  home     = context.getServices().getISDatabase().getVariableValue("DB2_FENCED_HOME");
			String  pwd      = context.getServices().getISDatabase().getVariableValue("DB2_FENCED_PW");
			String  confirm  = context.getServices().getISDatabase().getVariableValue("DB2_FENCED_CONFIRM");
			String  bvalid   = context.resolveString("$V(VALIDATION)");
			
			// check if installer wants to perform validation on any input entered by the user.
			if(bvalid.equalsIgnoreCase("true")) {
				
				// validation for uid: must not be empty
				if(errorMsgCode.equalsIgnoreCase("ok")) {
					// Each later check is guarded by errorMsgCode still being "ok", so only the
					// first failure is reported. For example, an empty uid combined with a bad
					// group shows only the empty-field message.
					errorMsgCode = EsValidations.validateEmptyField(uid); 
				}
				
				if(errorMsgCode.equalsIgnoreCase("ok")) {
					// Checks the password against its confirmation, both taken from the values
					// stored by the console step.
					errorMsgCode = EsValidations.validatePassword(pwd, confirm);
				}
				
				// validation for group name
				if(errorMsgCode.equalsIgnoreCase("ok")) {
					errorMsgCode = EsValidations.validateGroupName(group);
				}
				
				// validation for home directory path
				if(errorMsgCode.equalsIgnoreCase("ok")) {
					errorMsgCode = EsValidations.validatePath(home);
				}				
			}
			
			// dialog is valid. let the panel sequencing\flow to take its own course
			if(errorMsgCode.equalsIgnoreCase("ok")) {
				// Only this branch reports success. When VALIDATION is not "true", every input
				// passes unchecked.
				context.setReturnValue(true);
			}
			
			else {
				// dialog invalid, display the error message on the console
				errorMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errorMsgCode + ")");
				LogUtils.getLog().logEvent(this, "msg1", "Validation failed on db2 FENCED user Info panel with message " +  errorMsg );
				tty.printLine(errorMsgTitle);
				tty.printLine(errorMsg);
				tty.printLine();
				// Signals that the panel did not pass, after the title and message have been
				// printed.
				context.setReturnValue(false);
			}
		}
		catch(Exception e) {
			// setReturnValue is not called on this path; the exception message is only logged.
			LogUtils.getLog().logEvent(this, "msg1", "Validation failed on db2 FENCED user Info panel with message " +  e.getMessage() );
		}

	}




	/**
	 * This method generates the response file options for the db2 Fenced Username Groupname Instance User Panel panel.  
	 * \param context ISOptionsContext
	 */
	public void generateOptionsEntriesdb2FencedUidInfoUnix(ISOptionsContext context) {
		// get the panel
		context.getPanel().getName(); 
		// Entries are appended to the context's own vector in a fixed order: uid, password,
		// confirmation, group, home.
		Vector options = context.getOptionEntries();

		try {
			// All five values are filled from one of the two branches below before any entry is
			// built.
			String variable1 = null, variable2 = null, variable3 = null, variable4 = null, variable5 = null;
		
			// value type 1: write placeholder values instead of the current ones
			if(context.getValueType() == 1)
			{
				// With value type 1, all five options get the same placeholder text from the
				// wizard resources instead of real values.
				variable1 = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				variable2 = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				variable3 = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				variable4 = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				variable5 = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			
			else {
				// Otherwise the current variable values are used, including both password entries,
				// and they are written as they are.
				variable1 = context.resolveString("$V(DB2_FENCED_UID)");
				variable2 = context.resolveString("$V(DB2_FENCED_PW)");
				variable3 = context.resolveString("$V(DB2_FENCED_CONFIRM)");
				variable4 = context.resolveString("$V(DB2_FENCED_GRP)");
				variable5 = context.resolveString("$V(DB2_FENCED_HOME)");

			}
			
			// comment line
			String comment = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_NEW_USER_PROMPT") + "\n" + LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_USER_INFO");
			
			// identifier for the option line
			String identifier = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "USER_NAME");
			
			// assemble the option template's line into a string
			String commentLine = "-V DB2_FENCED_UID=\"" + variable1 + "\"";
			// Each entry pairs the shared two-line comment and a localized label with the option
			// line. For example, a uid of fuser gives -V DB2_FENCED_UID="fuser".
			OptionsTemplateEntry entry = new OptionsTemplateEntry(comment, identifier, commentLine);
			options.addElement(entry);

			// comment line
			comment = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_NEW_USER_PROMPT") + "\n" + LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_USER_INFO");
			
			// identifier for the option line
			identifier = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PASSWD");
			
			// assemble the option template's line into a string
			commentLine = "-V DB2_FENCED_PW=\"" + variable2 + "\"";
			// The password entry repeats the same comment text. Only the label and the variable
			// name change.
			entry = new OptionsTemplateEntry(comment, identifier, commentLine);
			options.addElement(entry);

			// comment line
			comment = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_NEW_USER_PROMPT") + "\n" + LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_USER_INFO");
			
			// identifier for the option line
			identifier = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CONFIRM_PASSWD");
			
			// assemble the option template's line into a string
			commentLine = "-V DB2_FENCED_CONFIRM=\"" + variable3 + "\"";
			// The confirmation is written out as well, so a replayed response file can pass the
			// password comparison in the query exit.
			entry = new OptionsTemplateEntry(comment, identifier, commentLine);
			options.addElement(entry);

			// comment line
			comment = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_NEW_USER_PROMPT") + "\n" + LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_USER_INFO");
			
			// identifier for the option line
			identifier = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "GROUP_NAME");
			
			// assemble the option template's line into a string
			commentLine = "-V DB2_FENCED_GRP=\"" + variable4 + "\"";
			// The group option uses the same layout as the user option.
			entry = new OptionsTemplateEntry(comment, identifier, commentLine);
			options.addElement(entry);


			// comment line
			comment = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_NEW_USER_PROMPT") + "\n" + LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "FENCED_USER_INFO");
			
			// identifier for the option line
			identifier = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "HOME_DIRECTORY");
			
			// assemble the option template's line into a string
			commentLine = "-V DB2_FENCED_HOME=\"" + variable5 + "\"";
			// The home directory is the last entry, matching the order in which the console
			// prompts are asked.
			entry = new OptionsTemplateEntry(comment, identifier, commentLine);
			options.addElement(entry);		
		}
		
		catch (Exception e) {
			// An exception here leaves any entries already added in the vector, so the options can
			// be incomplete.
			LogUtils.getLog().logEvent(this, "err", e);
		}	
		
	}
}
