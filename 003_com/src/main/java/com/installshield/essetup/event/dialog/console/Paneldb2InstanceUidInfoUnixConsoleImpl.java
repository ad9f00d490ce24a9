/*
 * Drives one console wizard panel that collects a new database instance user's name, password,
 * password confirmation, group and home directory. The interaction method prompts on the terminal
 * and writes all five answers into the installer's variable database. The exit query reads those
 * same variables back, runs the enabled checks in a fixed order, and accepts or rejects the panel.
 * The options method turns the variables, or a placeholder, into "-V NAME=value" entries for a
 * response file. The variable database reached through each context is the only shared state, so
 * the interaction must run before the exit query for that query to see fresh answers.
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
 * Holds no instance fields, so each call works only from the context it is given, and repeated
 * visits to the panel need no reset.
 */
public class Paneldb2InstanceUidInfoUnixConsoleImpl {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	
	/* Prompts on the console for the DB2 instance user, password, group and
	 home directory and stores the answers in the installer variables.
	**/
	
	public void consoleInteractiondb2InstanceUidInfoUnix(ISDialogContext context)
	{

        // The cast runs before the try block, so a wizard UI that is not the console one throws
        // ClassCastException to the caller instead of being logged.
        TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        try {
                String prompt1 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "INSTANCE_NEW_USER_PROMPT");
                String prompt2 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "USER_NAME");
                String prompt3 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PASSWD");
                String prompt4 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CONFIRM_PASSWD");
                String prompt5 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "GROUP_NAME");
                String prompt6 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "HOME_DIRECTORY");
                // Each "$V(NAME)" text is resolved through the context to the variable's current
                // value and passed as the prompt's default, so going back to the panel offers the
                // previous answers again.
                String Text1 = "$V(DB2_INSTANCE)";
                String Text2 = "$V(DB2_INSTANCE_GRP)";
                String Text3 = "$V(DB2_INSTANCE_HOME)";

            	display.printLine(prompt1);
				display.printLine();
				String INSTANCE_USER = display.prompt(prompt2, context.resolveString(Text1));
				display.printLine();
				// The two password prompts take no default and use promptPassword. Only their
				// labels go through stripMn to drop the mnemonic marker; the plain prompts pass
				// their labels unchanged.
				String INSTANCE_PASSWD = display.promptPassword((MnemonicString.stripMn(prompt3)));
				display.printLine();
				String INSTANCE_CONFIRM = display.promptPassword((MnemonicString.stripMn(prompt4)));
				display.printLine();
				String GROUP_NAME = display.prompt(prompt5,context.resolveString(Text2));
				display.printLine();
				String HOME_DIRECTORY = display.prompt(prompt6,context.resolveString(Text3));
				display.printLine();

				// Nothing is stored until every prompt has returned, so an exception in any prompt
				// leaves all five variables at their old values. The confirmation is kept in its
				// own variable so the exit query can compare it with the password.
				context.getServices().getISDatabase().setVariableValue("DB2_INSTANCE",INSTANCE_USER); 
				context.getServices().getISDatabase().setVariableValue("DB2_INSTANCE_PW",INSTANCE_PASSWD);
				context.getServices().getISDatabase().setVariableValue("DB2_INSTANCE_CONFIRM",INSTANCE_CONFIRM);
				context.getServices().getISDatabase().setVariableValue("DB2_INSTANCE_GRP",GROUP_NAME);
				context.getServices().getISDatabase().setVariableValue("DB2_INSTANCE_HOME",HOME_DIRECTORY);
                
                

            }
        catch (Exception e) {
        // The failure is only logged and the method returns normally, so the exit query later sees
        // whatever values were stored before.
        LogUtils.getLog().logEvent(this,"err",e);
        }
}
	
	
	/* Validates the entered values when validation is enabled; on failure the
	 error is printed and the panel is not left.
	**/
	
	public void queryExitdb2InstanceUidInfoUnix(ISDialogQueryContext context) 
	{
                // status is either "ok" or a resource key naming the failed check. Each check runs
                // only while status is still "ok", so only the first failure is reported. For
                // example, an empty user name makes validateEmptyField return a key, and the
                // password, group and path checks are then skipped.
                String status="ok";
                String msg = "";
                String validationErrorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
	        TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

                try {
                        String INSTANCE_USER = context.getServices().getISDatabase().getVariableValue("DB2_INSTANCE");
                        String INSTANCE_GRP = context.getServices().getISDatabase().getVariableValue("DB2_INSTANCE_GRP");
                        String INSTANCE_HOME = context.getServices().getISDatabase().getVariableValue("DB2_INSTANCE_HOME");
                        String INSTANCE_PWD = context.getServices().getISDatabase().getVariableValue("DB2_INSTANCE_PW");
                        String INSTANCE_CONFIRM = context.getServices().getISDatabase().getVariableValue("DB2_INSTANCE_CONFIRM");

			// Checking is on only when VALIDATION equals "true" in any letter case. With any other
			// value, status stays "ok" and the panel is accepted whatever was entered.
			String VALIDATION = context.resolveString("$V(VALIDATION)");

			if(VALIDATION.equalsIgnoreCase("true")) {

				if(status.equalsIgnoreCase("ok"))
	                        status = EsValidations.validateEmptyField(INSTANCE_USER);
				if(status.equalsIgnoreCase("ok"))
					status=EsValidations.validatePassword(INSTANCE_PWD, INSTANCE_CONFIRM);
				if(status.equalsIgnoreCase("ok"))
	                        status = EsValidations.validateGroupName(INSTANCE_GRP);
				if(status.equalsIgnoreCase("ok"))
	                        status = EsValidations.validatePath(INSTANCE_HOME);
			}
			if(status.equalsIgnoreCase("ok"))
				context.setReturnValue(true);
                        else {

	                        // The failing key is wrapped as "$L(bundle, key)" and resolved, so a
	                        // key K returned by validatePassword becomes the localized text stored
	                        // under K in the install resource bundle.
	                        msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + status +")" );
				
				// The log entry and the console show the same localized message. The title was
				// resolved at the start of the method so it is ready here.
				LogUtils.getLog().logEvent(this,"msg1","Validation failed on db2 INSTANCE user Info panel with message "+msg);
                                display.printLine(validationErrorTitle);
                                display.printLine(msg);
                                display.printLine();

				context.setReturnValue(false);

			}


                } catch( Exception e ) { 
			// A thrown exception, including one raised while reading the variables, is logged with
			// its message, and nothing is printed on the console.
			LogUtils.getLog().logEvent(this, "msg1", "Validation failed on db2 INSTANCE user Info panel with message "+e.getMessage());
                }

        }
	
	
	/* Adds the options file entries for this panel, using placeholder values
	 or the current variable values depending on the requested value type.
	**/
	
	public void generateOptionsEntriesdb2InstanceUidInfoUnix( ISOptionsContext context ) 
	{
		String INSTANCE_USER = null;
		String INSTANCE_GRP = null;
		String INSTANCE_HOME = null;
		String INSTANCE_PWD = null;
		String INSTANCE_CONFIRM = null;

		context.getPanel().getName();
		Vector MyVector = context.getOptionEntries();

		try {
			// Value type 1 asks for a template: all five fields get the same localized placeholder
			// from the wizard resources instead of the stored values.
			if(context.getValueType() == 1) {
				INSTANCE_USER = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr" );
				INSTANCE_PWD = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr" );
				INSTANCE_CONFIRM = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr" );
				INSTANCE_GRP = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr" );
				INSTANCE_HOME = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr" );

			} else {
				INSTANCE_USER = context.resolveString("$V(DB2_INSTANCE)"); 
				INSTANCE_PWD = context.resolveString("$V(DB2_INSTANCE_PW)"); 
				INSTANCE_CONFIRM = context.resolveString("$V(DB2_INSTANCE_CONFIRM)"); 
				INSTANCE_GRP = context.resolveString("$V(DB2_INSTANCE_GRP)"); 
				INSTANCE_HOME = context.resolveString("$V(DB2_INSTANCE_HOME)"); 
				
			} 

			String prompt1 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "INSTANCE_NEW_USER_PROMPT");
                        String prompt2 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "USER_NAME");
			// Each entry's template is a single "-V NAME=\"value\"" line; for example, the user
			// name inst1 gives -V DB2_INSTANCE="inst1".
			String template1 = "-V DB2_INSTANCE=\""+INSTANCE_USER+"\"";
			MyVector.addElement(new OptionsTemplateEntry(prompt1, prompt2,  template1));

                        // All five entries share the INSTANCE_NEW_USER_PROMPT title and differ
                        // only in the field label. They are added in the order user, password,
                        // confirmation, group, home.
                        String prompt3 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "INSTANCE_NEW_USER_PROMPT");
                        String prompt4 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "PASSWD");
			String template2 = "-V DB2_INSTANCE_PW=\""+INSTANCE_PWD+"\"";
			MyVector.addElement(new OptionsTemplateEntry(prompt3, prompt4,  template2));

                        String prompt5 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "INSTANCE_NEW_USER_PROMPT");
                        String prompt6 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "CONFIRM_PASSWD");
			String template3 = "-V DB2_INSTANCE_CONFIRM=\""+INSTANCE_CONFIRM+"\"";
			MyVector.addElement(new OptionsTemplateEntry(prompt5, prompt6,  template3));

                        String prompt7 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "INSTANCE_NEW_USER_PROMPT");
                        String prompt8 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "GROUP_NAME");
			String template4 = "-V DB2_INSTANCE_GRP=\""+INSTANCE_GRP+"\"";
			MyVector.addElement(new OptionsTemplateEntry(prompt7, prompt8,  template4));

                        String prompt9 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "INSTANCE_NEW_USER_PROMPT");
                        String prompt10 = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "HOME_DIRECTORY");
			String template5 = "-V DB2_INSTANCE_HOME=\""+INSTANCE_HOME+"\"";
			MyVector.addElement(new OptionsTemplateEntry(prompt9, prompt10, template5));
		} catch (Exception e) {
                // Entries added before a failure stay in the vector, so an exception can leave
                // only part of this panel's entries.
                LogUtils.getLog().logEvent(this,"err",e);
        	}
    }
}
