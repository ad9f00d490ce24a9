/*
 * Checks a wizard group name field. validateGroupName maps an empty or too long name to a resource
 * key. validate reads the field and runs that check only under a console or AWT interface. It then
 * shows the resolved message through displayMessage, in a dialog titled by VALIDATION_TITLE. The
 * dialog is advisory, since validate lets the panel continue in every case.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

public class fvGroupName extends com.installshield.wizardx.panels.UserInputFieldValidator
{
	 public static final String COPYRIGHT =
     "Example ConfidentialOCO Source Materials " +
     "DB2 Information Integrator OmniFind Edition " +
     "Version 8.2 (Program Number:  5724-C74)" +
	 "(c ) Copyright Example Corp. 2003, 2004, 2005.  " +
     "The source code for this program is not published or otherwise divested " +
     "of its trade secrets, irrespective of what has been deposited with the " +
     "U.S. Copyright Office.";

	public static final int MAX_CHARS = 8;
	
	/**
	 * Validation to Check whether Group Name is not greater than 8 characters
	 */
	  
	public static String validateGroupName(String name)
	{
		String errKey = null ;
		int pos = 0;
		try
		{
			// A null name throws here and is caught below, so it gets the same GROUP_NAME_MISSING
			// key as an empty name.
			if(name.length() == 0 )
			{
				return "GROUP_NAME_MISSING";
			}
			if(name.length() > MAX_CHARS)
			{
				// The limit is appended after a comma, so a nine-character name such as abcdefghi
				// leads validate to look up $L(com.ibm.es.install.EsInstallResourceBundle,
				// GROUP_NAME_TOO_LONG, 8).
				return "GROUP_NAME_TOO_LONG, " + MAX_CHARS;
			}
		}
		catch (Exception e)
		{
			return "GROUP_NAME_MISSING";
		}
		
		return errKey;
    }
	
	/**
	* Validate whether the Group Name is not greater than 8 characters
	*/
	
	public boolean validate()
	{
		try
		{
			WizardUI ui = this.getUserInterface() ;
			// With any other interface, or none, the check is skipped and only a log entry is
			// written.
			if ((ui != null) && ((ui instanceof ConsoleWizardUI)||
								 (ui instanceof AWTWizardUI)))
			{
				String name = getField().getValue();
				
				waInstallLogger.debug("Group Name entered is :" + name);
				
				// Perform group name validations.
				String errKey = validateGroupName(name);
				if (errKey != null)
				{
					logEvent(this, "msg1", "fvGroupName - validation error " + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")"));
					displayMessage(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")"));

				}
			}
			else
			{
				logEvent(this, "msg1", "fvGroupName - no validation done");
			}
		}
		catch(Exception ex)
		{
			logEvent(this, "msg1", ex);
		}
	    return true; // Returning true all the time to ignore errors
	}

	/**
	 * Displays error message.
	 */
	public void displayMessage( String message )
	{
		if (getUserInterface() != null )
		{
			String title = resolveString( "$L(com.ibm.es.install.EsInstallResourceBundle, VALIDATION_TITLE)" );
			getUserInterface().displayUserMessage( title, message, 4 );
			selectField();
		}
	}
}
