package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Field validator to verify that password and its confirmation matches.
 * The field value is the password and the validator data is the password
 * confirmation.
 */
public class fvPassword
	extends com.installshield.wizardx.panels.UserInputFieldValidator
{

	public static final String COPYRIGHT =
     "Example ConfidentialOCO Source Materials " +
     "DB2 Information Integrator OmniFind Edition " +
     "Version 8.2 (Program Number:  5724-C74)" +
	 "(c ) Copyright Example Corp. 2003, 2004, 2005.  " +
     "The source code for this program is not published or otherwise divested " +
     "of its trade secrets, irrespective of what has been deposited with the " +
     "U.S. Copyright Office.";

	
    /**
     * Validates given password and its confirmation are not empty and match.
     *
     * @param strPassword              password
     * @param strPasswordConfirmation  confirmed password
     *
     * @return Error resource key if any.
     */
    public static String validatePassword( String strPassword,
                                           String strPasswordConfirmation )
    {
        String errKey = null;

        //
        // Check if the password is not empty and if it matches to the
        // password confirmation.
        //
        try
        {
            //
            // Check if the password and its confirmation are not blank.
            //
            errKey = fvEmptyField.validateEmptyField(strPassword);

			// The confirmation is checked only if the password passed, so the first failing key is
			// kept.
			if(errKey == null)
				errKey = fvEmptyField.validateEmptyField(strPasswordConfirmation);

            //
            // Make sure the confirmation matches.
            //
            if ((errKey == null) && (strPassword.compareTo(strPasswordConfirmation) != 0))
            {
                errKey = "PASSWORD_NOT_MATCH";
            }
         }
        catch (Exception e)
        {
            // Any exception from the checks above is reported with this single key.
            errKey = "PASSWORD_NOT_VALID";
        }

        return errKey;
    }

	public boolean validate()
	{
		try
		{
			WizardUI ui = this.getUserInterface() ;
			if ((ui != null) && ((ui instanceof ConsoleWizardUI) ||
								 (ui instanceof AWTWizardUI)))
			{
				String password = getField().getValue();
				// Only the confirmation goes through resolveString; the password from the field is
				// compared as entered.
				String passwordCfm = resolveString(getField().getValidatorData());
				
				// Perform password validations.
				String errKey = validatePassword(password, passwordCfm);
				if (errKey != null)
				{
					logEvent(this, "msg1", "Validate password failed with message " + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")"));
					displayMessage(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")"));
					return false;
				}
			}
			else
			{
				logEvent(this, "msg1", "fvPassword - no validation done");

			}
		}
		catch(Exception ex)
		{
			logEvent(this, "msg1", ex);
		}
	    // Exceptions are only logged, and the value is accepted.
	    return true;
	}

/**
     * Displays error message.
     */
    public void displayMessage( String message )
    {
		logEvent(this, "msg1", message);
		if (getUserInterface() != null )
		{
			String title = resolveString( "$L(com.ibm.es.install.EsInstallResourceBundle, VALIDATION_TITLE)" );
			getUserInterface().displayUserMessage( title, message, 4 );
		}
    }

}
