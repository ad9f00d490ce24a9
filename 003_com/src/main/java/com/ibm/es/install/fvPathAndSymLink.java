package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

/**
 * Field validator to verify that a path names a directory that exists or
 * can be created and is not a symbolic link.
 */
public class fvPathAndSymLink
	extends fvPath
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
     * Validates given path. The path is first validated for "existence"
     * and then its canonical path is compared with the absolute path for
     * a symbolic link.
     *
     * @param strPath path name
     *
     * @return Error resource key if any.
     */
    public static String validatePathSymLink(String strPath)
    {
        String errKey = null;

			try
			{
				//
				// Validate the given path for "existence".
				//
				errKey = fvPath.validatePath(strPath);
	
				if(errKey == null)
				{
					//
					// Verify that the path is not a symbolic link. This check is
					// not needed for windows platform.
					//
					if (! Utils.isWindows())
					{
						//
						// Get canonical path. If this differs from the absolute path,
						// then it is a symbolic link.
						//
						File aPath = new File(strPath);
						// The canonical form resolves links anywhere in the chain as well as "."
						// and "..". For example, "/opt/./x" differs from its absolute form
						// "/opt/./x" and is reported as a symbolic link.
						File cPath = aPath.getCanonicalFile();
						if ((cPath != null) &&
							!cPath.equals(aPath.getAbsoluteFile()))
						{
							errKey = "PATH_IS_SYMBOLIC_LINK";
						}
					}
				}
			}
			catch (Exception e)
			{
				// Includes IOException from getCanonicalFile.
				errKey = "PATH_INVALID";
			}

        return errKey;
    }

	/**
	 * Only the console and AWT interfaces are checked; exceptions are logged and the value is
	 * accepted.
	 */
	public boolean validate()
	{
		String errKey = null;
		
		try
		{
			WizardUI ui = this.getUserInterface() ;
			if ((ui != null) && ((ui instanceof ConsoleWizardUI) ||
								 (ui instanceof AWTWizardUI)))
			{
				String nPath = resolveString(getField().getValue());

				logEvent(this, "msg1", "Path entered is :" + nPath);

				// Perform path and symlink validations.
				errKey = validatePathSymLink(nPath);
				if (errKey != null)
				{
					logEvent(this, "msg1", "Validate path and symlink name failed with message " + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")"));
					displayMessage(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")"));
					return false;
				}
		    }
			else
			{
				logEvent(this, "msg1", "fvPathAndSymLink - no validation done");

			}
		}
		catch(Exception ex)
		{
			logEvent(this, "msg1", ex);
		}
		return true;
	}
}
