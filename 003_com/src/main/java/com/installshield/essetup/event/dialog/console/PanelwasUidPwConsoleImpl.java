/*
 * Handles the WAS security user ID and password panel in console mode through three methods that
 * share the WAS_SECURITY_UID, WAS_SECURITY_PW and WAS_SECURITY_CONFIRM variables.
 * consoleInteractionwasUidPw prompts and stores the raw answers. queryExitwasUidPw then reads them
 * back and, when the VALIDATION variable is "true", checks them before reporting pass or fail.
 * generateOptionsEntrieswasUidPw turns the same three variables into options-file entries. The
 * console step must run before the query exit for its checks to see the new input.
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
 * PanelwasUidPw console panel class
 * 
 */


public class PanelwasUidPwConsoleImpl {
public static final String COPYRIGHT = "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	

	/**
	 * Prompts for the user ID, password and confirmation, then stores all three without checking
	 * them. Checking happens in queryExitwasUidPw.
	 */
	public void consoleInteractionwasUidPw(ISDialogContext context) {

		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

		try{

			String wasPanelTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Security");
			String userName = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","USER_NAME");
			String password = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","PASSWD");
			String confirmPassword = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","CONFIRM_PASSWD");
		
			tty.printLine(wasPanelTitle);
			tty.printLine();
			
			// Only the user ID offers its current value as a default. The two password prompts
			// start empty.
			String tempWasUID = tty.prompt(userName, context.resolveString("$V(WAS_SECURITY_UID)"));
			tty.printLine();
			// stripMn removes the mnemonic marker from the label before it is printed as a prompt.
			String tempWasPW = tty.promptPassword(MnemonicString.stripMn(password));
			tty.printLine();
			String tempWasPWC = tty.promptPassword(MnemonicString.stripMn(confirmPassword));
			tty.printLine();
			
			// The confirmation is stored separately so the query exit can compare it with the
			// password.
			context.getServices().getISDatabase().setVariableValue("WAS_SECURITY_UID", tempWasUID);
			context.getServices().getISDatabase().setVariableValue("WAS_SECURITY_PW", tempWasPW);
			context.getServices().getISDatabase().setVariableValue("WAS_SECURITY_CONFIRM", tempWasPWC);
			
		} catch(Exception ex){
			LogUtils.getLog().logEvent(this,"err", ex);
		}
	} // consoleInteractionwasUidPw()
	
	
	/**
	 * Decides whether the entered values are acceptable and reports the result through
	 * context.setReturnValue. On failure it prints the localized error.
	 */
	public void queryExitwasUidPw(ISDialogQueryContext context) {
		
		String tempVar = new String();
		String tempString = new String();
		// "ok" is the pass marker. Each validator returns either "ok" or a resource key naming the
		// error, and later checks run only while status is still "ok".
		String status = "ok";
		String tempWasID = "";
		String tempWasPW = "";
		String tempWasPWC = "";
		
		

		String errorTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");

		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
		try {
			tempWasID = context.getServices().getISDatabase().getVariableValue("WAS_SECURITY_UID");
			tempWasPW = context.getServices().getISDatabase().getVariableValue("WAS_SECURITY_PW");
			tempWasPWC = context.getServices().getISDatabase().getVariableValue("WAS_SECURITY_CONFIRM");
						

			// Validation runs only when VALIDATION equals "true", ignoring case. For any other
			// value, status stays "ok" and the panel passes.
			tempVar = context.resolveString("$V(VALIDATION)");

			if (tempVar.equalsIgnoreCase("true")) { // All response file validation is treated here.
				// was uid
				if (status.equalsIgnoreCase("ok")) {
					// The user ID is checked first, so an empty ID is reported even when the
					// passwords also fail.
					status = EsValidations.validateEmptyField(tempWasID);
				}
				
				// was pw
				if (status.equalsIgnoreCase("ok")) {
					// Compares the password with its confirmation; this runs only if the user ID
					// check passed.
					status = EsValidations.validatePassword(tempWasPW, tempWasPWC);
				}
			} 

			if (status.equalsIgnoreCase("ok")) {
				context.setReturnValue(true);
			} else {
			    // The failing status string is used as a key into the installer resource bundle.
			    // For example, a key returned by validatePassword becomes its localized message.
			    tempString = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+status+")");
			    
			    LogUtils.getLog().logEvent(this,"msg1","Validation failed on was user Info panel with message " + tempString);
			    tty.printLine(errorTitle);
			    tty.printLine(tempString);
			    tty.printLine();
			    // False signals failure after the title and message have been printed.
			    context.setReturnValue(false);
			}

		} catch (Exception ex) {
		    // An exception is only logged here; context.setReturnValue is not called on this path.
		    tempString = ex.getMessage();
		    LogUtils.getLog().logEvent(this,"msg1","Validation failed on was user Info panel with message " + tempString);
		}
        }

	
	/**
	 * Emits three options-file entries under the WAS.Security group: user ID, password and
	 * confirmation, in that order.
	 */
	public void generateOptionsEntrieswasUidPw(ISOptionsContext context) {

		String wasID =       null;
		String wasPW =       null;
		String wasPWC =      null;
		context.getPanel().getName();
		Vector entries = context.getOptionEntries();

		try{
			// value type 1: write template placeholders instead of the current values
			if (context.getValueType() == 1) {
				wasID =         LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasPW =         LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasPWC =        LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			} else {
				wasID = 		context.resolveString("$V(WAS_SECURITY_UID)");
				wasPW = 		context.resolveString("$V(WAS_SECURITY_PW)");
				wasPWC = 		context.resolveString("$V(WAS_SECURITY_CONFIRM)");
			}
		 
			//WAS UID
			String parameter_group = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Security");
			String parameter_name = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","USER_NAME");
			// Builds a quoted assignment. For example, a stored ID of admin yields -V
			// WAS_SECURITY_UID="admin".
			String parameter_value = new StringBuffer("-V WAS_SECURITY_UID=\"").append(wasID).append("\"")
							.toString();
			entries.addElement(new OptionsTemplateEntry(parameter_group,parameter_name,parameter_value));
			
			//WAS PW
			parameter_group = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Security");
			parameter_name = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","PASSWD");
			// The password is written in the same -V form, using the current value or the template
			// placeholder chosen above.
			parameter_value = new StringBuffer("-V WAS_SECURITY_PW=\"").append(wasPW).append("\"")
				.toString();
			entries.addElement(new OptionsTemplateEntry(parameter_group,parameter_name,parameter_value));
			
			//WAS PW CONFIRM
			parameter_group = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Security");
			parameter_name = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","CONFIRM_PASSWD");
			// The confirmation entry is emitted too, since the query exit compares WAS_SECURITY_PW
			// against WAS_SECURITY_CONFIRM.
			parameter_value = new StringBuffer("-V WAS_SECURITY_CONFIRM=\"").append(wasPWC).append("\"")
				.toString();
			entries.addElement(new OptionsTemplateEntry(parameter_group,parameter_name,parameter_value));
			
		} catch(Exception ex){
			LogUtils.getLog().logEvent(this,"err", ex);
		}
	} //generateOptionsEntrieswasUidPw()


	
	
	
}
