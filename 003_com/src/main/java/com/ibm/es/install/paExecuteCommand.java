package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.util.Log;

import java.io.File;

/**
* Custom installshield action to run a command.
*  
 */
public class paExecuteCommand extends ProductAction 
{
	public static final String COPYRIGHT =
	  "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
	  "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade " +
	  "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

   /*------------------------------------------------------------------------------*/

   /* Data member Definitions */
   private String command;
   private String commandArguments;
   private int      estimatedTimeToInstall;
   private String logFile;
   private long    logLength;
   private long     maxLogLength;
   public boolean   execComplete;
   /**
    * Read only after both worker threads are joined; null when the command did not run.
    */
   public String    errorCode;
   private int      waitInterval;
		
   private String installDescription;
   private String completeDescription;
	 
	/*------------------------------------------------------------------------------*/
	/** get the install description
	* @return the install description. 
     */
	public String getInstallDescription(){
		 return installDescription;
	}

	/*------------------------------------------------------------------------------*/
	/** set the install description
	* @param description - the install description substitution variable. 
     */
	public void setInstallDescription(String description){
			installDescription = description;
	}
	
	/*------------------------------------------------------------------------------*/
	/** get the complete description
	* @return the complete description. 
     */
	public String getCompleteDescription(){
		 return completeDescription;
	}
		
	/*------------------------------------------------------------------------------*/
	/** set the complete description
	* @param description - the complete description substitution variable. 
     */
	public void setCompleteDescription(String description){
			completeDescription = description;
	}
				 
			
	/*---------------------------------------------------------------------*/
	/**
  	* set the command for execCommand
  	* @param String - command
  	**/
	public void setCommand(String command_) {
		 command = command_;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* get the command for execCommand
  	* @return String
  	**/
	public String getCommand() {
		 return command;
	}
	
	/*---------------------------------------------------------------------*/
	/**
  	* set the command Arguments for execCommand
  	* @param String - command arguments
  	**/
	public void setCommandArguments(String commandArguments_) {
		 commandArguments = commandArguments_;
	}
	/*---------------------------------------------------------------------*/
	/**
  	* get the command Arguments for execCommand
  	* @return String 
  	**/
	public String getCommandArguments() {
		 return commandArguments;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* get the end line for the running OS
  	* @return String - the string that represents the end of line for the running OS
  	**/
	private String endLine()
	{
		// Falls back to "\n" when the property is absent.
		return System.getProperty( "line.separator", "\n" );
	}

	/*---------------------------------------------------------------------*/
	/**
  	* isExecComplete
  	* @return boolean
  	**/
	public boolean isExecComplete(){
		 return execComplete;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* setExecComplete
  	* @param boolean
  	**/
	public void setExecComplete(boolean execComplete_) {
		 execComplete = execComplete_;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* setErrorCode
  	* @param String - errorCode
  	**/
	public void setErrorCode(String errorCode_) {
		 errorCode = errorCode_;
	}
	
	/*---------------------------------------------------------------------*/
	/**
  	* getErrorCode
  	* @return String
  	**/
	public String getErrorCode(){
		 return errorCode;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* getEstimatedTimeToInstall
  	* @return int
  	**/
	public int getEstimatedTimeToInstall() {
		return estimatedTimeToInstall;
	}
	
	/*---------------------------------------------------------------------*/
	/**
  	* setEstimatedTimeToInstall
  	* @param int
  	**/
	public void setEstimatedTimeToInstall(int timeToInstall) {
		estimatedTimeToInstall = timeToInstall;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* getLogFile
  	* @return String
  	**/
	public String getLogFile() {
		return logFile;
	}
	
	/*---------------------------------------------------------------------*/
	/**
  	* setLogFile
  	* @param String - log_file
  	**/
	public void setLogFile(String log_file) {
		this.logFile = log_file;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* getLogLength
  	* @return long
  	**/
	public long getLogLength() {
		return logLength;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* getMaxLogLength
  	* @return long
  	**/
	public long getMaxLogLength() {
		return maxLogLength;
	}
	
	/*---------------------------------------------------------------------*/
	/**
  	* setMaxLogLength
  	* @param long
  	**/
	public void setMaxLogLength(long max_log_length) {
		maxLogLength = max_log_length;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* getWaitInterval
  	* @return int
  	**/
	public int getWaitInterval() {
		return waitInterval;
	}
	
	/*---------------------------------------------------------------------*/
	/**
  	* setWaitInterval
  	* @param int
  	**/
	public void setWaitInterval( int wait_interval )
	{
   	   waitInterval = wait_interval;
	}

	/*---------------------------------------------------------------------*/
	/**
  	* installs the pa with provided properties  <BR>
	*/
	public void install(ProductActionSupport support) {

		//make sure the command to be executed exists
		File cmdFile = new File(resolveString(getCommand()));
		// The existence test uses the resolved command path; a missing file skips execution and is
		// only logged, with no error raised.
		logEvent(this,"msg1","running command file is "+cmdFile);

		if(cmdFile.exists()) {
			// Command and arguments are joined with one space and resolved together, for example
			// "/opt/x/setup.sh" and "-silent" give "/opt/x/setup.sh -silent".
			String cmdArgs = resolveString(getCommand()+ " " + getCommandArguments() );
			logEvent(this,"msg1","complete command file is "+cmdArgs );
			File logFile = new File(resolveString(getLogFile()));
			logEvent(this,"msg1","complete log file is "+logFile );

			String installLabel = resolveString(getInstallDescription());
			// A null description is treated as empty, and an empty one leaves the current status
			// text unchanged.
			if( installLabel == null )
			{
				installLabel="";
			}
			waInstallLogger.debug("InstallDescription >" + installLabel + "<");
                   	if( installLabel.length() > 0 )
			{
				support.getOperationState().setStatusDescription(installLabel);
			}	

			try {
				logEvent(this,"msg1","before executing the thread");
				// The command runner and the log-file progress watcher both receive this action;
				// install() blocks until the runner finishes, then until the watcher does.
				ExecCommandThread tmp = new ExecCommandThread( cmdArgs, this );
				logEvent(this,"msg1","after executing the thread");
				pwThread pwt = new pwThread( support, logFile, this );
				logEvent(this,"msg1","after starting the progress watcher");
				// Joining the runner first means the watcher is waited on only after the command
				// has ended.
				tmp.join();
				logEvent(this,"msg1","wait for the thread to die");
				pwt.join();
				logEvent(this,"msg1","wait for the progress watcher thread to die");
			} catch(InterruptedException e) {
				// Interruption is only logged; the completion description is still applied and the
				// error code still read.
				waInstallLogger.debug("Interrupted Exception : " + e.toString());
			}

			waInstallLogger.debug("errorCode = " + getErrorCode());
			// The completion description replaces the install description only when it resolves to
			// non-empty text.
			installLabel = resolveString(getCompleteDescription());
			if( installLabel == null )
			{
				installLabel="";
			}
			waInstallLogger.debug("completeDescription >" + installLabel + "<");
			logEvent(this,"msg1","completeDescription "+installLabel );
                   	if( installLabel.length() > 0 )
			{
				support.getOperationState().setStatusDescription(installLabel);
			}	

		
			if( !"0".equals(getErrorCode()) &&  !"1".equals( getErrorCode() )  )
			{
				String failMsg = "The command >" + cmdArgs + "< failed with error code " + getErrorCode() + "." + endLine();
				waInstallLogger.debug(failMsg);
				logEvent(this, Log.ERROR, failMsg);
			}
		} else {
			logEvent(this,"msg1","running command file does not exist ");
			// The message reaches only the debug log; the caller is not told that nothing ran.
			String errorMsg ="The command file >"+getCommand()+"< does not exist. No execution." + endLine();
			waInstallLogger.debug(errorMsg);
		}
	}

	/*---------------------------------------------------------------------*/
	/** replaces <BR>
	*/
	public void replace(ProductAction oldAction, ProductActionSupport support){
			waInstallLogger.debug("replace()");
			// Replacing reruns install(), so the command executes again.
			install( support);
	}

	/*---------------------------------------------------------------------*/
	/**
  	* build the execCommand pa with its classes and services <BR>
	*/
	public void build(ProductBuilderSupport support) {
		try {
			// install() refers to these three classes, so they must be placed in the installation
			// archive; a failure here is only logged.
			support.putRequiredService( "productService" );
			support.putClass("com.ibm.es.install.ExecCommandThread");
			support.putClass("com.ibm.es.install.pwThread");
			support.putClass( "com.ibm.es.install.waInstallLogger");

		} catch (Exception e) {
			waInstallLogger.debug("Exception in adding servicename or class to the final installation archive : " + e.toString());
		}
	}

}
