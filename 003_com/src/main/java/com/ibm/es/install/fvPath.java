/*
 * Checks that a path field names a directory, creating the directory when it does not exist.
 * validatePath returns PATH_INVALID or null. validate resolves the field and runs that check only
 * under a console or AWT interface. On an error it shows the localized message and returns false,
 * which keeps the user on the panel.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

/**
 * Field validator to verify that a path names a directory that exists or
 * can be created.
 */
public class fvPath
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


	static public String validatePath(String strPath)
	{
		String errKey = null;
		int CHARS = 0;
		
		try {
			boolean blnRemoveDirectories = false;
			// Records at most 25 missing ancestors; a deeper chain throws an index error that the
			// catch turns into PATH_INVALID.
			String[] strRemoveDirectories = new String[25];
			int i = 0;
			File fp = null;
			File fp2 = null;
			
			// Null or blank input is rejected before any file system access.
			if (strPath == null || strPath.trim().length() == 0) 
			{
				return "PATH_INVALID";
			}
			fp = new File(strPath);

			if (!fp.exists()) {
				// remember the missing parent directories before creating them
				fp2 = fp.getParentFile();
				// Walks upward until the first existing ancestor or the root; for /opt/a/b with
				// only /opt present it records /opt/a.
				while (fp2 != null && !fp2.exists()) {
					strRemoveDirectories[i++] = fp2.getAbsolutePath();
					fp2 = fp2.getParentFile();
				}
				// If the directory chain cannot be created, the method returns at once.
				if(!fp.mkdirs()) {
					return "PATH_INVALID";
				}
				blnRemoveDirectories = true;
			}

			// Also rejects an existing path that is a regular file rather than a directory.
			if (!fp.isDirectory()) {
				errKey = "PATH_INVALID";
			} else {

				if ((blnRemoveDirectories) && (null != strRemoveDirectories)) {
					for( int j = 0; j < i; ++j)
					{
						new File(strRemoveDirectories[j]);
						if ((fp.exists()) && (fp.isDirectory()))
							fp.delete();
					}
				}
			}
       }
	   catch (Exception e)
	   {
          errKey = "PATH_INVALID";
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
				String dir = resolveString(getField().getValue());
				// The validator data is only logged here.
				String parms = resolveString(getField().getValidatorData());
				logEvent(this, "msg1", "Directory entered is :" + dir + " parms (if any) are " + parms);
			 
				// Perform path validations.
			 
				errKey = validatePath(dir);
				if (errKey != null)
				{
					logEvent(this, "msg1", "Could not create the directory " + dir + " for some reason");
					displayMessage(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + errKey + ")"));
					return false;
				}
			}
			else
			{
				logEvent(this, "msg1", "fvPath - no validation done");

			}
		}
		catch(Exception ex)
		{
			logEvent(this, "msg1", ex);
		}

		// Also reached after an exception or when no check ran, so in those cases the panel
		// proceeds.
		return true;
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
