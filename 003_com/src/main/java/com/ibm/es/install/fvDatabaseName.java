package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizardx.panels.UserInputFieldValidator;

/**
 * Field validator for a DB2 database name.
 */
public class fvDatabaseName extends UserInputFieldValidator {
	
public static final String COPYRIGHT =
   "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
   "(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not " +
   "published or otherwise divested of its trade secrets, irrespective of what has " +
   "been deposited with the U.S. Copyright Office.";


	
    /**
     * validateDatabaseName
     * 
     * This static method is the one that validates the database
     * name given and assures that it is not empty, has at most
     * 8 characters and contains no '@', '#' or '$' after the
     * first character.
     * 
     * It returns the error message code, if any. Returning null
     * indicates that all is well.
     */


static public String validateDatabaseName(String dbName)
{
	String message = null;

	try {
		
		// Null, empty and over-8-character names all report DB_NAME_TOO_LONG; "ABCDEFGHI" (9)
		// fails.
		if (dbName==null || dbName.length() == 0 || dbName.length()> 8 )
		{
			message = "DB_NAME_TOO_LONG";
		}			
		// check string
		else if ( dbName.indexOf("@") >0  ||  dbName.indexOf("#") >0  ||  dbName.indexOf("$") >0 )
		{
			// indexOf > 0 lets '@', '#' or '$' stand first: "@DB" passes, "D@B" fails.
			message = "DB_NAME_INVALID";
		}
				
	}
	catch(Exception e)
	{
		message = e.getMessage();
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
		
		// Only console and AWT interfaces are validated. Any other UI, or none, returns true
		// without checking.
		if ( ui == null ||
			(!( (ui instanceof ConsoleWizardUI) ||
				(ui instanceof AWTWizardUI)
			)))   {
			// can't validate in standard GUI or SILENT
			logEvent(this, "msg1", "fvDatabaseName - no validation done");
			return status;
		}

		
		String dbName = resolveString(getField().getValue());
		
		
		logEvent(this, "msg1", "Db Name entered is :" + dbName);
		
		
		String message = validateDatabaseName(dbName);
		
		if ( message == null ) {
			return status;
		}
		else {
				
			// The code is resolved through EsInstallResourceBundle with $L before it is logged and
			// shown.
			logEvent(this, "msg1", "Validate db2 username failed with message " + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + message + ")") );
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
	try {
		String title = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, VALIDATION_TITLE)");
		getUserInterface().displayUserMessage(title, message, 3);
		// Returns focus to the field after the message is shown.
		this.selectField();
        
	} catch (Exception ex) {
		logEvent(this, "err", ex.getMessage());
	}
	
	
}



}
