package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Adds the DB2 reserved-prefix rule to the fvUserName checks.
 */
public class fvDb2UserName extends fvUserName {
	
public static final String COPYRIGHT =
   "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
   "(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not " +
   "published or otherwise divested of its trade secrets, irrespective of what has " +
   "been deposited with the U.S. Copyright Office.";
	

    /**
     * validateDb2UserName
     * 
     * This static method is the one that validates the user
     * name given and assures that it meets all of the requirements
     * for being a valid DB2 username.
     * 
     * It returns the error message code, if any. Returning null
     * indicates that all is well.
     */
    static public String validateDb2UserName(String userName)
	{
		String message = null;

		try {
			/*	First, the basic username restrictions
			*/
			message = fvUserName.validateUserName(userName);
			
			/*	Next, the special db2 reserved words - SQL, IBM, SYS
			 * 
			 * */
			
			if ( message==null  && !Utils.isWindows() && 
				 isStartsWithSqlIbmSys(userName) )
			{
				// The prefix rule applies only on non-Windows systems, and only after the basic
				// rules pass.
				message = "USERNAME_START_RESERVED_WORDS_WIN";
			}
		}
		catch(Exception e)
		{
			message = e.getMessage();
		}		
		return message;
	}
	
    /**
     * isStartsWithSqlIbmSys
     * 
     * Returns true if the user name starts with one of the DB2
     * reserved prefixes SQL, IBM or SYS (all upper or all lower case).
     */
    static public boolean isStartsWithSqlIbmSys(String userName)
	{
		// Only all-upper or all-lower prefixes count, so "Sql" or "sYs" pass. A null name throws
		// here.
		return (userName.startsWith("SQL") || 
				userName.startsWith("sql") ||
				userName.startsWith("IBM") ||
				userName.startsWith("ibm") ||
				userName.startsWith("SYS") ||
				userName.startsWith("sys") );
	}

	    /**
     * validate
     * 
     * This method is called when the user chooses one of the
     * buttons on the panel in which this registered validator
     * will be activated.
     * 
	 * This is the Db2 specific version of fvUserName- it
	 * first uses the fvUserName method to check for user name
	 * restrictions, then checks for the IBM/SYS/SQL restriction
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
				logEvent(this, "msg1", "vDb2UserName - no validation done");
				return status;
			}

		
			String userName = resolveString(getField().getValue());
			logEvent(this, "msg1", "Db2 User Name entered is :" + userName);
		
			String message = validateDb2UserName(userName);
			
			if ( message == null ) {
				return status;
			}
			else {
					
				logEvent(this, "msg1", "Validate db2 username failed with message " + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + message + ")") );
				displayMessage( resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + message + ")") );
				status = false;
			}
		
		} 
		catch (Exception ex) {
		   // An exception is only logged; status stays true, so the panel is accepted.
		   logEvent(this, "msg1", ex);
		}
       
		return status;
	
	}

}
