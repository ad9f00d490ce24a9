package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.net.InetAddress;

public class fvHostName extends com.installshield.wizardx.panels.UserInputFieldValidator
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
     * Validates that the given host name or IP address resolves and is not
     * the loopback address. It is assumed that the specified host name is
     * not blank.
     *
     * @param strHost hostname or IP address to validate
     *
     * @return Error resource key if any.
     */
    public static String validateHostname(String strHost)
    {
		// Stays null only when the host resolves to a non-loopback address; otherwise it holds an
		// error key.
		String hostName = null;
        String strIpAddress = null;

        //
        // Check if given host name or IP address can be resolved.
        //
        try
        {
            //
            // Get the given host name's IP address.
            //
            strIpAddress = InetAddress.getByName(strHost).getHostAddress();

            //
            // Reject the loopback address.
            //
            if (strIpAddress.equalsIgnoreCase("127.0.0.1"))
            {
                hostName = "IP.127.0.0.1";
            }
        }
        catch (Exception e)
        {
            // The address follows the key after a comma as a message parameter; it is still null
            // when the lookup itself failed.
            hostName = "IP.ERROR, " + strIpAddress;
        }
		String ipAddress= null ;
		try
		{
			// Resolve the local host; a loopback address for the given host
			// gets the short name message instead.
			ipAddress = InetAddress.getLocalHost().getHostAddress();
			// This replaces the key set above, so a loopback host ends with the SHORTNAME key; any
			// exception here replaces the key with IP.ERROR.
			if (strIpAddress.equalsIgnoreCase("127.0.0.1"))
			{
			   hostName = "IP.127.0.0.1.SHORTNAME";
			}
		}
		catch (Exception e)
		{
			hostName = "IP.ERROR, " + ipAddress;
		}
        return hostName;
    }

	public boolean validate()
	{
		try
		{
			WizardUI ui = this.getUserInterface() ;
			if ((ui != null) && ((ui instanceof ConsoleWizardUI) ||
								 (ui instanceof AWTWizardUI)))
			{
				// Resolved so installer variables in the value are expanded before any check.
				String hName = resolveString(getField().getValue());
				
				// The empty check applies to every installation type and runs before any network
				// lookup.
				String errorKey = fvEmptyField.validateEmptyField(hName);
				if (errorKey != null)
				{
					logEvent(this, "msg1", "Validate hostname failed with message " + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, HOSTNAME_EMPTY)"));
					displayMessage(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, HOSTNAME_EMPTY)"));
					return false;
				}

				String isSelectedInstallationType = resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)");
				// Resolution and loopback checks run only for MultiNode; otherwise any non-empty
				// name is accepted.
				if(isSelectedInstallationType.equalsIgnoreCase("MultiNode"))
				{
					String errKey = validateHostname(hName);
					if (errKey != null)
					{
						logEvent(this, "msg1", "Validate hostname failed with message " + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")"));
						displayMessage(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")"));
						return false;
					}
				}
			}
			else
			{
				logEvent(this, "msg1", "fvHostName - no validation done");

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
			getUserInterface().displayUserMessage( title, message, 3 );
			selectField();
		}
	}

}
