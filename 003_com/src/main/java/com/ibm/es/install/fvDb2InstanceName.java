package com.ibm.es.install;

import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Adds to fvUserName a check of the instance name against /etc/passwd on non-Windows systems.
 */
public class fvDb2InstanceName extends fvUserName {
	
public static final String COPYRIGHT =
   "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
   "(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not " +
   "published or otherwise divested of its trade secrets, irrespective of what has " +
   "been deposited with the U.S. Copyright Office.";



        private static final String etcPasswdFile = "/etc/passwd";

	
    /**
     * validateDb2InstanceName
     * 
     * This static method is the one that validates the DB2 instance name
     * given and assures that it meets all of the requirements.
     * 
     * It returns the error message code, if any. Returning null
     * indicates that all is well.
     */
    static public String validateDb2InstanceName(String instanceName, String updateFlag )
	{
		String message = null;
		boolean systemHasUser = false;

		try {
			/*	Check for valid instance user name
			 * */
			message = fvUserName.validateUserName(instanceName);
			
			// The passwd lookup runs only when the basic user-name rules passed.
			if (message==null && !( Utils.isWindows()) )
			{
				// Only on non-Windows systems: see if the instance name exists in the /etc/passwd file
				systemHasUser = userExistsInEtcPasswd(instanceName);
				// A name missing from /etc/passwd is reported only when updateFlag ends with
				// "false"; any other flag accepts it.
				if ( (!systemHasUser)  && ( updateFlag.endsWith("false") ))
				{
					message = "INSTANCE_EXISTING_USER_PROMPT";
				}
			}
		}
		catch(Exception e)
		{
			// Exceptions become the message code; this is how USERNAME_ETC_PASSWD_MISSING from
			// userExistsInEtcPasswd reaches the user.
			message = e.getMessage();
		}		
		return message;
	}

	    /**
     * validate
     * 
     * This method is called when the user chooses one of the
     * buttons on the panel in which this registered validator
     * will be activated.
     * 
	 * This is the Db2 instance specific version of fvUserName-
	 * it first uses the fvUserName method to check for user name
	 * restrictions, then checks to see if the particular instance name
	 * is on the system yet (in /etc/passwd)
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
				logEvent(this, "msg1", "fvDb2InstanceName - no validation done");
				return status;
			}
		
			String instanceName = resolveString(getField().getValue());
			logEvent(this, "msg1", "Db2 Instance Name entered is :" + instanceName);

			// The field's validator data supplies the update flag passed to
			// validateDb2InstanceName.
			String updateDf = resolveString(getField().getValidatorData());
			logEvent(this, "msg1", updateDf);
			
			String message = validateDb2InstanceName(instanceName, updateDf);
			
			if ( message == null ) {
				return status;
			}
			else {
					
				logEvent(this, "msg1", "Validate db2 instance name failed with message " + resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + message + ")") );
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


 /**
  * Returns trimmed lines that start with prefix. This is a prefix test, so "db2" also returns
  * "db2inst1:..." lines. A missing file or read error yields the lines read so far, possibly none.
  */
 public static Collection getUsersInEtcPasswd(String fileName, String prefix )
    {
        Collection result = new LinkedList();

        BufferedReader reader =null;

        try {

            reader = new BufferedReader(new FileReader(fileName));
            String oneLine;
            while ((oneLine = reader.readLine()) != null) {
            	oneLine = oneLine.trim();
            	if ( oneLine.startsWith(prefix) ) {
	                result.add(oneLine);
            	}
            }


        } catch (IOException e) {
            // return what was read so far
        }

        finally { 
	        try { 
	        	if (reader != null ) { 
	        		reader.close(); 
        		}
	        } 
	        catch (IOException e){
	        	// ignore
	        }
        }
        return result;
    }
	
    public static boolean userExistsInEtcPasswd(String userName) throws Exception {
        boolean result = false;
        File userEtcFile = new File(etcPasswdFile);
        if ((userEtcFile != null) && (userEtcFile.exists())) {
            Collection usersNamesInEtcPasswd = getUsersInEtcPasswd(
                    etcPasswdFile, userName);
            
            if (usersNamesInEtcPasswd.size() > 0) {
                //now check users in users file match the real username
                for (Iterator itr = usersNamesInEtcPasswd.iterator(); itr
                        .hasNext();) {
                    String oneLine = (String) itr.next();
                    int colIndex = oneLine.indexOf(':');
                    // Exact compare of the field before the first colon, so "db2" does not match a
                    // "db2inst1" entry.
                    if( colIndex != -1 &&
                    	oneLine.substring(0,colIndex).equals( userName ))
                    {
                        result = true;
                    }
                    
                } //for
            } //if
        } //if
        else {
            // The text is a message code that validateDb2InstanceName turns into its result.
            throw new Exception("USERNAME_ETC_PASSWD_MISSING");
        }
        return result;
    }

}
