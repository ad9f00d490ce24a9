/*
 * Collects, checks and records the settings for one user account in a UNIX console install: user
 * name, password with confirmation, group and home directory. The console interaction method
 * prints a localized heading and prompts for each field, offering the current installer variable
 * as the default where there is one. It then writes all five answers to the DB2_DAS_* variables in
 * the installer database. The query-exit method reads those same five variables back, runs the
 * validators when VALIDATION is true, and reports the result to the wizard. The options method
 * turns the same variables, or placeholder text, into five -V entries, so the variable names in
 * all three methods must stay in step.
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
 * 
 * DB2 DAS User Information panel for UNIX console mode installations
 *
 */

public class Paneldb2DasUidInfoUnixConsoleImpl {
    
	public static final String COPYRIGHT = "IBM Confidential" 
      + "OCO Source Materials "
      + "DB2 Information Integrator OmniFind Edition "
      + "Version 8.2 (Program Number:  5724-C74)" 
      + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not "
      + "published or otherwise divested of its trade secrets, "
      + "irrespective of what has been deposited with the U.S. Copyright Office.";

	
	/**
	 * 
	 * Displays DB2 DAS user information dialog in console mode
	 * 
	 * @param context DialogContext
	 */
    public void consoleInteractiondb2DasUidInfoUnix(ISDialogContext context) {
    
        TTYDisplay  tty;

        // The cast sits outside the try block, so a wizard UI that is not a ConsoleWizardUI throws
        // a ClassCastException to the caller instead of being logged.
        tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

        try {
        
            // The heading and all five field labels are looked up by key in one resource bundle;
            // the options method below reuses the same keys.
            String dasUserMessage = LocalizedStringResolver.resolve(
									         "com.ibm.es.install.EsInstallResourceBundle",
									         "DAS_NEW_USER_PROMPT");
                       												
            String myUser        = LocalizedStringResolver.resolve(
									            "com.ibm.es.install.EsInstallResourceBundle",
									            "USER_NAME");
	    
            String myPass        = LocalizedStringResolver.resolve(
									            "com.ibm.es.install.EsInstallResourceBundle",
									            "PASSWD");

            String myConfirmPass = LocalizedStringResolver.resolve(
									   		    "com.ibm.es.install.EsInstallResourceBundle",
									   		    "CONFIRM_PASSWD");
	    
            String myGroup       = LocalizedStringResolver.resolve(
									   		    "com.ibm.es.install.EsInstallResourceBundle",
									   		    "GROUP_NAME");
	    
            String myHome        = LocalizedStringResolver.resolve(
									   		    "com.ibm.es.install.EsInstallResourceBundle",
									   		    "HOME_DIRECTORY");																

			// Print the panel message
			tty.printLine(dasUserMessage);
		    tty.printLine();
		    	    
            // print the prompts
		    String myUserValue = tty.prompt(myUser, context.resolveString("$V(DB2_DAS_UID)"));
		    tty.printLine();
		    
		    // The password prompts take no default value and pass the label through
		    // MnemonicString.stripMn, while the plain prompts hand their label over unchanged.
		    String myPassValue = tty.promptPassword(MnemonicString.stripMn(myPass));
		    tty.printLine();
		    
		    String myConfirmPassValue = tty.promptPassword(MnemonicString.stripMn(myConfirmPass));
		    tty.printLine();
		    	    
		    // The default argument is the current DB2_DAS_GRP value, read through $V(...) just as
		    // the user name default is.
		    String myGroupValue = tty.prompt(myGroup, context.resolveString("$V(DB2_DAS_GRP)"));
		    tty.printLine();
		    
		    String myHomeValue = tty.prompt(myHome, context.resolveString("$V(DB2_DAS_HOME)"));
		    tty.printLine();
				
			// Variables are written only after every prompt has returned, so an exception from any
			// prompt skips all five writes and leaves the earlier values in place for the
			// query-exit check.
			context.getServices().getISDatabase().setVariableValue("DB2_DAS_UID", myUserValue);
            context.getServices().getISDatabase().setVariableValue("DB2_DAS_PW", myPassValue);
            // The confirmation is kept as a separate variable so that queryExitdb2DasUidInfoUnix
            // can compare it with DB2_DAS_PW.
            context.getServices().getISDatabase().setVariableValue("DB2_DAS_CONFIRM", myConfirmPassValue);
			context.getServices().getISDatabase().setVariableValue("DB2_DAS_GRP", myGroupValue);
			context.getServices().getISDatabase().setVariableValue("DB2_DAS_HOME", myHomeValue);
		    	    	    
        }	catch (Exception e) {
		  
			// The exception is logged and not rethrown, so the wizard carries on with whatever the
			// variables already hold.
			LogUtils.getLog().logEvent (this, "err", e);

		}		
    }

    
    /**
	 * 
	 * Does field validation for panel in console mode
	 * 
	 * @param context DialogContext
	 */
    public void queryExitdb2DasUidInfoUnix(ISDialogQueryContext context) {
        
        // myMsg stays "ok" until a validator returns something else, and that other value is later
        // used as a resource key for the error text.
        String      myMsg = "ok";
        String      tempMsg = "";
        String      errTitle = LocalizedStringResolver.resolve(
												"com.ibm.es.install.EsInstallResourceBundle",
											   	"validation.error.title");
        TTYDisplay  tty;

        // As in the interaction method, this cast is outside the try block, so a cast failure is
        // not caught here.
        tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

        try {
        	
        	// Get values for fields           
            String myUser    = context.getServices().getISDatabase().getVariableValue("DB2_DAS_UID");
            String myGroup   = context.getServices().getISDatabase().getVariableValue("DB2_DAS_GRP");
            String myHome    = context.getServices().getISDatabase().getVariableValue("DB2_DAS_HOME");
            
            // These are the values stored by consoleInteractiondb2DasUidInfoUnix, read back from
            // the installer database.
            String myPas     = context.getServices().getISDatabase().getVariableValue("DB2_DAS_PW");
            String myConfirm = context.getServices().getISDatabase().getVariableValue("DB2_DAS_CONFIRM");

            // Validate only when validation is enabled
            if(context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")){

            	// Validate empty fields
  				if (myMsg.equalsIgnoreCase("ok")) {
                    // Each check runs only while every earlier one returned "ok", so only the
                    // first failing field is reported, in the order user, password pair, group,
                    // home.
                    myMsg = EsValidations.validateEmptyField(myUser);
                }

               	// Validate Password
                if (myMsg.equalsIgnoreCase("ok")) {
                    // Both the password and its confirmation go to validatePassword, which
                    // compares and checks them in one call.
                    myMsg = EsValidations.validatePassword(myPas, myConfirm);
                }

				// Validate Group
                if (myMsg.equalsIgnoreCase("ok")) {
                    myMsg = EsValidations.validateGroupName(myGroup);
                }
										   
               	// Validate path
                if (myMsg.equalsIgnoreCase("ok")) {
                    myMsg = EsValidations.validatePath(myHome);
                }										   
 
            }

            // When VALIDATION is not "true" no check runs, myMsg is still "ok", and the panel is
            // accepted whatever the fields hold.
            if (myMsg.equalsIgnoreCase("ok")) {
                context.setReturnValue(true);
            }
            else {
		    				    		
                // The validator result is spliced into a $L(...) expression as the key; for
                // example, a result of XYZ builds "$L(com.ibm.es.install.EsInstallResourceBundle,
                // XYZ)" and resolves to that key's localized text.
                tempMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+myMsg+")");
                
                LogUtils.getLog().logEvent( this, "msg1", "Validation failed on db2 das user Info panel with message " + tempMsg);
                
                tty.printLine(errTitle);
                tty.printLine(tempMsg);
			    tty.printLine();
          	    
                // False is set only after the error title and message have been printed on the
                // console.
                context.setReturnValue(false);
            }
        }
        catch (Exception e) {
		  
		  // If an exception occurs, only this log line is written and no return value is set in
		  // this method.
		  LogUtils.getLog().logEvent( this, "msg1", "Validation failed on db2 das user Info panel with message " + e.getMessage());
			
		}		
    }


    /**
	 * 
	 * Generate the options entries for DB2 DAS User Information panel in console mode
	 * 
	 * @param context DialogContext
	 */
	public void generateOptionsEntriesdb2DasUidInfoUnix(ISOptionsContext context ) {
	
		String      myDasUserPrompt = null;
	    String      myDasUserName = null;
	    String 		myDasUserValue = null; 
	    String      myPasswordPrompt = null;
	    String      myPasswordName = null;
	    String 		myPasswordValue = null; 
	    String      myConfirmPasswordName = null;
	    String      myConfirmPasswordValue = null; 
	    String      myGroupPrompt = null;
	    String      myGroupName = null;
	    String 		myGroupValue = null; 
	    String      myHomePrompt = null;
	    String      myHomeName = null;
	    String 		myHomeValue = null; 	    	    
		
	    String      panelName = "";
		panelName = context.getPanel().getName();
		
		Vector      optionEntries;
		// All new entries are appended to the vector returned by getOptionEntries.
		optionEntries = context.getOptionEntries();
    		
		try{
			
			// Record mode writes placeholder values, otherwise the current values are used
			if (context.getValueType() == 1) {
				
				// When getValueType() returns 1, all five values get the same localized
				// WizardBean.valueStr text instead of the variables' contents.
				myDasUserValue = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				
				myPasswordValue = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				
				myConfirmPasswordValue = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
				
				myGroupValue = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");

				myHomeValue = LocalizedStringResolver.resolve(
						"com.installshield.wizard.i18n.WizardResources",
						"WizardBean.valueStr");
			}
			else {
				
				// In any other case each value is the current installer variable, read through
				// $V(...).
				myDasUserValue = context.resolveString("$V(DB2_DAS_UID)");
				myPasswordValue = context.resolveString("$V(DB2_DAS_PW)");
				myConfirmPasswordValue = context.resolveString("$V(DB2_DAS_CONFIRM)");
				myGroupValue = context.resolveString("$V(DB2_DAS_GRP)");
				myHomeValue = context.resolveString("$V(DB2_DAS_HOME)");
				
			}

	    	// get the prompt by resource ID
	    	myDasUserPrompt = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle",
				   										"DAS_NEW_USER_PROMPT");
												   					
	    	myDasUserName = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle",
					   										"USER_NAME");

			// The password, group and home entries reuse the DAS_NEW_USER_PROMPT heading that the
			// user entry has.
			myPasswordPrompt = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle",
		  														"DAS_NEW_USER_PROMPT");
													   			
			myPasswordName = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle",
						   									  "PASSWD");


			myConfirmPasswordName = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle",
											  					   		"CONFIRM_PASSWD");

			myGroupPrompt = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle",
					  										"DAS_NEW_USER_PROMPT");
												   					
			myGroupName = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle",
					   										"GROUP_NAME");
					   										
			myHomePrompt = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle",
															"DAS_NEW_USER_PROMPT");
		   											   		
			myHomeName = LocalizedStringResolver.resolve ("com.ibm.es.install.EsInstallResourceBundle",
					 				  					  "HOME_DIRECTORY");					   										
			// ---------------------------------------------------------------------------
	    	
	    	// Create the main argument string 
			String argString = "";
				
			// Create the main argument string
			argString = "-V DB2_DAS_UID=\""
						+ myDasUserValue + "\"";			   								 
			    		 
			// Each argument has the form -V NAME="value"; for a user value of abc this gives -V
			// DB2_DAS_UID="abc", with the value inserted as it stands.
			optionEntries.addElement(
				new OptionsTemplateEntry(myDasUserPrompt, myDasUserName, argString)
			    );
	
			argString = "";			
			
			// Create the main argument string
			argString = "-V DB2_DAS_PW=\""
						+ myPasswordValue + "\"";

			optionEntries.addElement(
				new OptionsTemplateEntry(myPasswordPrompt, myPasswordName, argString)
			    );
	
			argString = "";				
			
			// Create the main argument string
			argString = "-V DB2_DAS_CONFIRM=\""
						+ myConfirmPasswordValue + "\"";			
			
			// The confirmation entry pairs the password prompt text with the confirmation label.
			optionEntries.addElement(
				new OptionsTemplateEntry(myPasswordPrompt, myConfirmPasswordName, argString)
			    );
			argString = "";		
			
			// Create the main argument string
			argString = "-V DB2_DAS_GRP=\""
						+ myGroupValue + "\"";			   								 
			    		 
			optionEntries.addElement(
				new OptionsTemplateEntry(myGroupPrompt, myGroupName, argString)
			    );
	
			argString = "";					
						
			// Create the main argument string
			argString = "-V DB2_DAS_HOME=\""
						+ myHomeValue + "\"";			   								 
			    		 
			// Home is the fifth and last entry, so the entries appear in the order user, password,
			// confirmation, group, home.
			optionEntries.addElement(
				new OptionsTemplateEntry(myHomePrompt, myHomeName, argString)
			    );
		}
		catch (Exception e) {
			// An exception stops further appends, but entries already added stay in the vector.
			LogUtils.getLog().logEvent(this, "err", e);
		}		
	}		
}
