package com.ibm.es.install;

import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Field validator to ensure that specified port is valid. If the validator
 * data starts with the local host name, this validator also checks whether
 * the specified port is already in use on the local host.
 */
public class fvPort extends com.installshield.wizardx.panels.UserInputFieldValidator
{


	public static final String COPYRIGHT =
     "Example ConfidentialOCO Source Materials " +
     "DB2 Information Integrator OmniFind Edition " +
     "Version 8.2 (Program Number:  5724-C74)" +
	 "(c ) Copyright Example Corp. 2003, 2004, 2005.  " +
     "The source code for this program is not published or otherwise divested " +
     "of its trade secrets, irrespective of what has been deposited with the " +
     "U.S. Copyright Office.";

	public static final int MIN_SYSTEM_PORT = 1;
    /**
     * validate() passes this as the minimum, so 80 or 1023 fails with "PORT_ERROR, 1024".
     * MIN_SYSTEM_PORT would allow every port from 1.
     */
    public static final int MIN_PORT_NUMBER  = 1024;
    public static final int MAX_PORT_NUMBER	= 65535;
	
	
	/**
     * Check if a port is already in use on specified host.
     *
     * @param strPort port number
     * @param strHost host name
     * @param MIN_NUMBER lowest allowed port, used in the error key
     *
     * @return Error resource key if any.
     */
    public static String validatePortUsage(String strPort, String strHost, int MIN_NUMBER)
    {
        String          errKey = null;
        Socket          socket = null;

        try
        {
            //
            // Try to connect to the port; a successful connection means it is in use.
            //
            int portNo = Integer.parseInt(strPort);
            InetAddress ia = InetAddress.getByName(strHost);
            InetSocketAddress isa = new InetSocketAddress(ia, portNo);
            socket = new Socket();
        	// Blocks for up to 10000 ms (10 s) before a silent host counts as a timeout.
        	socket.connect(isa, 10000);
        	// Reached only when the connect succeeds, which means something is listening on the
        	// port.
        	errKey = "PORT.IN.USE, " + portNo;
	     }
        catch (java.net.ConnectException ce)
        {
        	// Connection refused, ok
        }
        catch (java.net.SocketTimeoutException se)
        {
        	// Timeout, ok
        }
        catch (java.io.IOException ioe)
        {
        	// Other I/O failure, port treated as free
        }
        catch (Exception e)
        {
            // Reached for a non-numeric port or a port outside 0-65535. An unknown host is an
            // IOException and is treated as free above.
            errKey = "PORT_ERROR, " + MIN_NUMBER;
        }
        finally
        {
            try
            {
                // Closed in finally so a successful probe does not leave the connection open.
                if (socket != null) socket.close();
            }
            catch (java.io.IOException ioe)
            {
                // do nothing
            }
        }


        return errKey;
    }

    /**
     * Validate port format.
     * @param strPort port number
     * @param MIN_NUMBER lowest allowed port
     *
     * @return Error resource key if any.
     */
    public static String validatePortFormat(String strPort, int MIN_NUMBER)
    {
        String      errKey = null;
        Integer     port   = null;

        //
        // Check if the port is a valid integer and lies between MIN_NUMBER
        // and MAX_PORT_NUMBER both inclusive.
        //
        try
        {
            // Integer parses plain decimal only: null, "", or " 8080" with a space throws and
            // gives PORT_ERROR.
            port = new Integer(strPort);
            // Both ends are inclusive: with 1024, both 1024 and 65535 pass, while 1023 and 65536
            // fail.
            if ((port.intValue() < MIN_NUMBER) ||
                (port.intValue() > MAX_PORT_NUMBER))
            {
                errKey = "PORT_ERROR, " + MIN_NUMBER;
            }
        }
        catch (Exception e)
        {
            errKey = "PORT_ERROR, " + MIN_NUMBER;
        }

        return errKey;
    }

	public boolean validate()
	{
	   String errKey = null;

		try
		{
			WizardUI ui = this.getUserInterface() ;
			if ((ui != null) && ((ui instanceof ConsoleWizardUI) ||
								 (ui instanceof AWTWizardUI)))
			{
				// Perform port validations.

				// first validate the port's format
				logEvent(this, "msg1", "Port entered is :" + getField().getValue());
				errKey = validatePortFormat(getField().getValue(), MIN_PORT_NUMBER);
				// if no format errors and host name is given check port availability
				if (errKey == null)
				{
					String host = resolveString(getField().getValidatorData());
					logEvent(this, "msg1", host);
					InetAddress localhost = InetAddress.getLocalHost();
					//
					// Verify availability of specified port on the local host
					// when the given host is the local host.
					//
					if (host != null && host != "" && host.startsWith(localhost.getHostName())) {
						errKey = validatePortUsage(getField().getValue(), localhost.getHostName(), MIN_PORT_NUMBER);
					}
				}
				if (errKey == null) {
					return true;
				}
				else
				{
					// allow non-format errors to be ignored
					String msg = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")");
					// Only a port in use can be overridden by the user; format errors always
					// block.
					if (errKey.startsWith("PORT.IN.USE")) {
						return ignoreWarning(msg);
					} else
					{
						displayMessage(msg);
						return false;
					}
				}
			}
			else
			{
				logEvent(this, "msg1", "PortValidator - no validation done");
			}
		}
		catch(Exception ex)
		{
			logEvent(this, "msg1", ex);
		}
	    return true;

	}

	/**
	 * Asks whether to keep a port that is in use and returns true to accept it. The default answer
	 * is yes.
	 */
	protected boolean ignoreWarning( String prompt )
	{
		// get the error message popped up in a dialog and
		// add yes/no options

    	WizardUI uiListener = getUserInterface();
		UserInputRequest req = new UserInputRequest();
		// Stays true when no interactive UI can show the prompt, so the port is accepted.
		boolean userSelection = true;

		String title;
		title = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Simpletext.warning)");
		req.setTitle( title );
		req.setPrompt( prompt );
		Object responseOptions[] = new Object[2];
		responseOptions[0] = resolveString( "$L(com.installshield.wizard.i18n.WizardResources, yes)" );
		responseOptions[1] = resolveString( "$L(com.installshield.wizard.i18n.WizardResources, no)" );

		req.setResponseOptions( responseOptions );
		req.setDefaultResponse( responseOptions[0] );

		if( uiListener instanceof SwingWizardUI ||
		    uiListener instanceof AWTWizardUI ||
			uiListener instanceof ConsoleWizardUI )
	    {
			UserInputResponse resp = uiListener.userInputRequested( req );

			String response = (String)resp.getResponse();
			logEvent(this, "msg1", "User selected " + response + " to deal with port in use");
			// Compared by reference: only the very "yes" object passed in counts as yes, and any
			// other response means no.
			if( resp.getResponse() == responseOptions[0] )
			{
				logEvent(this, "msg1", "ignore port in use true");
				userSelection = true;
			}
			else
			{
				logEvent(this, "msg1", "ignore port in use false");
				userSelection = false;
			}
		}
		else
		{
			logEvent(this, "msg2", "Running in Silent mode can't display pop up.");
		}

	    return userSelection;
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
