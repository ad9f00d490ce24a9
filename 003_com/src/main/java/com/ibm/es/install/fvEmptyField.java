package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizardx.panels.UserInputFieldValidator;

/**
 * Field validator that rejects an empty value.
 */
public class fvEmptyField extends UserInputFieldValidator {
	
public static final String COPYRIGHT =
   "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
   "(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not " +
   "published or otherwise divested of its trade secrets, irrespective of what has " +
   "been deposited with the U.S. Copyright Office.";


	
    /**
     * validateEmptyField
     * 
     * This static method is the one that validates the field given
     * and assures that it is not empty
     * 
     * It returns the error message code, if any. Returning null
     * indicates that all is well.
     */


static public String validateEmptyField(String name)
{
	String message = null;

	// not empty
	if (name==null || name.trim().length() == 0 )
	{
		// Whitespace-only input counts as empty, though callers still receive the untrimmed value.
		message = "Input.error";
	}			

	return message;
}



/**
 * validate
 * 
 * This method is called when the user chooses one of the
 * buttons on the panel in which this registered validator
 * would be activated.
 * 
 * If any error is detected, it will be displayed to the
 * user. The definition of this method by this class should
 * not need to be changed by a caller, though the activity
 * of the base class methods may be altered if calls are made
 * to other methods of this class. (see comments on those
 * other methods below.)
 * 
 */
public boolean validate() {
	
	boolean status = true;	
    try	{			
		WizardUI ui = getUserInterface();
		
		if ( ui == null ||
			(!( (ui instanceof ConsoleWizardUI) ||
				(ui instanceof AWTWizardUI)
			)))   {
			// can't validate in standard GUI or SILENT
			logEvent(this, "msg1", "fvEmptyField - no validation done");
			return status;
		}
		
		String value = resolveString(getField().getValue());		
		String message = validateEmptyField(value);
		
		if ( message == null ) {
			return status;
		}
		else {
				
			logEvent(this, "msg1", "Value was empty");
			displayMessage( resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + message + ")") );
			status = false;
		}
		
		

    } catch (Exception ex) {
		// An exception is only logged; status stays true, so the panel is accepted.
		logEvent(this, "msg1", ex);
    }
       
    return status;

}


public void displayMessage( String message )
{
	logEvent(this, "msg1", message);
	// With no UI the message is only logged.
	if (getUserInterface() != null) {
		String title = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, VALIDATION_TITLE)");
		getUserInterface().displayUserMessage(title, message, 3);
		this.selectField();
	}
}



}
