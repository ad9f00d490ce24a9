/*
 * Decides what to do with an existing database and records the choice in the dropDbFlag property
 * as "keep", "replace" or "change". execute first checks whether the name in the DB_NAME variable
 * appears as a line of the file at the path property. If it does, a keep/replace/change dialog is
 * shown in Swing, AWT or console mode; if not, the flag becomes "replace". In any other UI mode
 * the flag is left as set from outside. The JDBC helpers open a DB2 connection using the DB_NAME,
 * OF_UID and OF_PW variables, record the outcome in connectionState_, and close the connection
 * again.
 */
package com.ibm.es.install;

import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.swing.SwingWizardUI;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLWarning;

public class waDropDatabaseChoice extends WizardAction 
{
	public static final String COPYRIGHT = "IBM " +
			"ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition " +
			"Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
			"The source code for this program is not published or otherwise divested of its trade " +
			"secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Shared by getConnection and closeConnection. closeConnection resets it to null after a
     * successful close, so the next getConnection opens a new connection.
     */
    protected Connection _con = null;

    /**
     * Values for connectionState_: DB_NO_STATE before any attempt, DB_EXISTS after a completed
     * connect, and ERROR_CONNECTING_TO_DB after a failure.
     */
    protected static final int DB_NO_STATE		   = -1;
    protected static final int DB_EXISTS		   =  0;               
    protected static final int DB_DOES_NOT_EXIST   =  1;
    protected static final int ERROR_CONNECTING_TO_DB = 2;               
    
    protected int  connectionState_ = DB_NO_STATE;
    protected String _dropDbFlag; 
    protected String _path;
    /**
     * Holds the message of the last exception caught in getConnection; otherwise it stays empty.
     */
    protected String _msg = "";

    public waDropDatabaseChoice() 
    {
    }

    // Setter method for the path property
    public void setPath(String path) 
    {
        _path = path;
    }

    // Getter method for the path property
    public String getPath() 
    {
        return _path;
    }

    // Getter method for the drop database flag
    public String getDropDbFlag() 
    {
        return _dropDbFlag;
    }

    // Setter method for the drop database flag; null becomes "change"
    public void setDropDbFlag(String dropDbFlag) 
    {
    	if (dropDbFlag == null)
        {
    		dropDbFlag = "change";
        }
        _dropDbFlag = dropDbFlag;
    }

    // check for warnings
    protected boolean checkForWarning (SQLWarning warn)
      throws SQLException
    {
      // Returns true when at least one warning is chained. Each warning in the chain is logged
      // with its state, text and code, followed by a blank line.
      boolean rc = false;
  
      // if warnings exist, they will be chained
      if (warn != null)
      {
         rc = true;
         while (warn != null)
         {
		    logEvent(this, "msg1", "SQLState: " + warn.getSQLState());
		    logEvent(this, "msg1", "  " + warn.getMessage());
		    logEvent(this, "msg1", "  " + warn.getErrorCode());
		    logEvent(this, "msg1", "");
       
            warn = warn.getNextWarning();
         }
      }

      return rc;   
    }
    
    protected void getConnection() 
    {
       try {
          if (_con == null) 
          {
             // Set to error first, so every failure path below, including the early return, leaves
             // this state. Only a completed connect changes it to DB_EXISTS.
             connectionState_ = ERROR_CONNECTING_TO_DB;
             String driver_name = "COM.ibm.db2.jdbc.app.DB2Driver";
             String dbUrl = "jdbc:db2:";
          
			 try 
             {
                try {
		    	     // Loading and instantiating the driver class makes it available to
		    	     // DriverManager for the connect below. If this fails, the method returns at
		    	     // once and skips closeConnection.
		    	     Driver driver = (Driver) Class.forName(driver_name).newInstance();
                } 
                catch (Exception e) 
                {
                   logEvent(this, "err", "ERROR - could not access driver " + driver_name);
                   logEvent(this, "err", "THIS IS USUALLY BECAUSE THE DB2 JAR IS NOT IN THE CLASSPATH!!!");
                   logEvent(this, "err", e.getMessage());
                   _msg = e.getMessage();
                   return;
                }

                logEvent(this, "msg1", "\tDriver " + driver_name);
                logEvent(this, "msg1", "\tDns " + dbUrl + this.resolveString("$V(DB_NAME)"));
                logEvent(this, "msg1", "\tUser Id " + this.resolveString("$V(OF_UID)")); 
				          
                // The URL is "jdbc:db2:" followed by the resolved database name, e.g. DB_NAME
                // "MYDB" gives "jdbc:db2:MYDB". The user and password come from OF_UID and OF_PW.
                _con = DriverManager.getConnection(dbUrl + this.resolveString("$V(DB_NAME)"), this.resolveString("$V(OF_UID)"), this.resolveString("$V(OF_PW)"));
				
                // The warning result is only logged; it does not change connectionState_.
                checkForWarning(_con.getWarnings());

                // Get the DatabaseMetaData object and display
                // some information about the connection
                DatabaseMetaData dmd = _con.getMetaData();

                logEvent(this, "msg1", dmd.getURL());
                logEvent(this, "msg1", "\tDriver " + dmd.getDriverName());
                logEvent(this, "msg1", "\tVersion " + dmd.getDriverVersion());

                logEvent(this, "msg1", "getConnection ");
             
                if (_con == null){
                    logEvent(this, "msg1", " No connection to the database - assume db does not exist ");
                    connectionState_ = DB_DOES_NOT_EXIST;
                } else {
                    logEvent(this, "msg1", "Connection successful - the database was found on the system");
                    connectionState_ = DB_EXISTS;
                }
          
             } catch (SQLException e) {
                _msg = e.getMessage();              
                logEvent(this, "msg1", "getConnection SQLState: " + e.getSQLState());
                logEvent(this, "msg1", "\n\t" + e.getMessage());
                logEvent(this, "msg1", "\n\t" + e.getErrorCode());
                connectionState_ = ERROR_CONNECTING_TO_DB;
             }
             catch (Exception e) {
                logEvent(this, "msg1", "getConnection " + e.getMessage());
                _msg = e.getMessage();
             }
          }
       } catch (Exception ex1) {
           logEvent(this, "msg1", "getConnection ex " + ex1.getMessage());
           _msg = ex1.getMessage();
       }

       // Runs after success and after caught failures alike, so no connection stays open once this
       // returns. connectionState_ alone keeps the outcome.
       closeConnection();
       
    }
    
    protected void closeConnection() 
    {
    	
       logEvent(this, "msg1", "closeConnectiona ");
    	
       // Returning early when no connection is held lets this be called repeatedly.
       if (_con == null)
           return;
       
       try {
	  		
          if (_con.isClosed() == false) 
  	         _con.close();
          
          // Cleared only after close succeeds. If close throws, _con keeps the old object.
          _con = null;
          logEvent(this, "msg1", "connection closed ");
		  			
       } catch (SQLException err1) {
          logEvent(this, "msg1", "closeConnection1 " + err1.getErrorCode());
    	  logEvent(this, "msg1", "closeConnection2 " + err1.getMessage());
       }

    }
    
    /**
     * Reads the file at the resolved path line by line. Returns false when the file is missing, and
     * true when any line matches the database name or the lookup or reading fails.
     */
    private boolean getDbExists()
    { 
        logEvent(this, "msg1", "Start of getDbExists");
        boolean found = false;
        StringBuffer sb = new StringBuffer();

        try
        {
           FileService fs = (FileService)getService("fileService");    	       

           String filename = this.resolveString(getPath());

           logEvent(this, "msg1", "file is "+filename);

           logEvent(this, "msg1", "Dtemp is "+this.resolveString("$D(temp)"));

           // The name is trimmed, and each line is trimmed before comparing, so surrounding blanks
           // on either side do not prevent a match.
           String dbName = this.resolveString("$V(DB_NAME)").trim();

           logEvent(this, "msg1", "DB_NAME " + this.resolveString("$V(DB_NAME)"));

           if (fs.fileExists(filename))
           {
              String[] records = fs.readAsciiFile(filename);
              
              for (int i = 0; i < records.length; i++)
              {
                  logEvent(this, "msg1", "Comparing db names " + dbName + " " + records[i]);
                  
                  // On Windows a line matches when it ends with the name, ignoring case, e.g. "X
                  // MYDB" matches "mydb". Elsewhere the whole trimmed line must equal the name.
                  // The loop does not stop at the first match.
                  if (Utils.isWindows()) // on windows have to check if it ends with the db name
                  {
  		               if (records[i].trim().toUpperCase().endsWith(dbName.toUpperCase()))
                       {
                          logEvent(this, "msg1", "database " + dbName + " found");
                          found = true;
                       }
                  } 
                  else 
                  {
		               if (records[i].trim().equalsIgnoreCase(dbName))
                       {
                          logEvent(this, "msg1", "database " + dbName + " found");
                          found = true;
                       }                              
                  }
              }
           }

        }
        catch (Exception e) {    	       	
           logEvent(this, "msg1", e);          
           // Any failure counts as found, so execute shows the dialog instead of choosing replace.
           found = true;
        }
        
        return found;
    }
    
    protected void askUserWhatToDo (){
    	
        WizardUI WizUI = getWizard().getUI();
    	UserInputRequest uiRequest = new UserInputRequest();
    	// Three choices in fixed order (keep, replace, change), with keep as the default response.
    	Object[] options = new Object[3];
    	uiRequest.setTitle(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, popup.existing.db.title)"));
    	uiRequest.setPrompt(resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, popup.existing.db.prompt)"));
    	options[0] = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, popup.option.keep)");
    	options[1] = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, popup.option.replace)");
    	options[2] = resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, popup.option.change)");
    	uiRequest.setResponseOptions(options);  
    	uiRequest.setDefaultResponse(options[0]);     	
    	
        // Only these three UI types get the dialog. For any other, such as silent mode, the flag
        // is not touched here.
        if ((WizUI instanceof SwingWizardUI) || 
    		(WizUI instanceof AWTWizardUI) || 
    		(WizUI instanceof ConsoleWizardUI)){
    		
    		UserInputResponse resp = WizUI.userInputRequested(uiRequest);
    		
    		logEvent(this, "msg1", "User selected " + (String)resp.getResponse() + " to deal with existing database");
    		
    		// Responses are compared by reference with the option objects, and anything that is
    		// neither the first nor the second option becomes change.
    		if(resp.getResponse() == options[0]){
    		    setDropDbFlag("keep"); 
    		    logEvent(this, "msg1", "keep");
    		}
    		else if(resp.getResponse() == options[1]){
    			setDropDbFlag("replace");
                logEvent(this, "msg1", "replace");
    		}
    		else{
    			setDropDbFlag("change");
                logEvent(this, "msg1", "change");
    		}
    		
    		
    	}
    	else{
    		// Running in Silent mode -- we have to set everything from the response file
    		
    		logEvent(this, "msg2", "Running in Silent mode can't display pop up. " +
    				"Assume that they set the flag from the response file.");

    	}
    }
    

    // Asks the user what to do with an existing database, otherwise sets the flag to replace
    public void execute(WizardBeanEvent event) 
    {
       try
       {    	   
          // A missing file counts as no database, so the flag becomes replace without asking.
          if (getDbExists()){
              logEvent(this, "msg1", "db exists");
              askUserWhatToDo();
          }
          else{
              logEvent(this, "msg1", "db does not exist setting the drop db flag to replace");
              setDropDbFlag("replace"); 
          }
       }                 
       catch (Exception e) {
    	  // Only the exception message is logged, and the flag keeps whatever value it had.
    	  logEvent(this, "err", e.getMessage());          
       } 
    } 

    // Called when the wizard is built.
    public void build(WizardBuilderSupport support) 
    {
        try 
        {
           super.build(support);
           // Needed because getDbExists looks up the file service under this name.
           support.putRequiredService("fileService");
           support.logEvent(this, "msg1", "build waDroptDatabaseChoice");
        } catch (Exception e) {
           support.logEvent(this, "err", "build" + e.getMessage());
        }
        
    }

}
