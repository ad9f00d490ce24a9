/*
 * Runs an external command during install and turns the growth of a log file into progress
 * updates. install checks that the resolved command file exists, sets a status text, then creates
 * two threads that start themselves: ExecCommandThread runs the process, reads its output, stores
 * the exit value in errorCode and sets execComplete, while ProressWatcherThread polls the log
 * length every waitInterval milliseconds until it sees execComplete or nears maxLogLength. install
 * joins both before setting the completion text. The command thread writes execComplete and
 * errorCode, which the watcher and install read.
 */
package com.ibm.es.install.action.product;

import com.ibm.es.install.action.wizard.InstallLogger;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ExecuteCommand 
       extends ProductAction
{
	public static final String COPYRIGHT =
			   "Examplesoft ConfidentialOCO Source Materials "
			 + "WebSphere Information Integrator OmniFind Edition "
			 + "Version 8.2 (Program Number:  5724-C74)"
			 + "(c ) Copyright Examplesoft Ltd. 2003, 2004, 2005.  "
			 + "The source code for this program is not published or "
			 + "otherwise divested of its trade secrets, irrespective of what "
			 + "has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Serves both as the file checked for existence and as the start of the executed command line.
	 */
	private String command;
	private String commandArguments;
	/**
	 * Handed to updatePercentComplete on every watcher poll.
	 */
	private int estimatedTimeToInstall;
	private String logFile;
	private long logLength;
	/**
	 * The watcher stops at 98% of this value; at zero the watcher loop never runs, since the log
	 * length is never below zero.
	 */
	private long maxLogLength;
	/**
	 * Set by the command thread once it has finished, whether or not the process ran. The watcher stops as soon as it sees
	 * this set.
	 */
	public boolean execComplete;
	/**
	 * Exit value as a decimal string, such as "1"; stays unset if the process could not be started
	 * or waited for.
	 */
	public String errorCode;
	/**
	 * Milliseconds slept between watcher polls, also used in the stall step.
	 */
	private int waitInterval;
	private String installDescription;
	private String completeDescription;
	
	public String getInstallDescription() {
		return installDescription;
		}
	
	public void setInstallDescription(String descriptioninput) {
		this.installDescription = descriptioninput;
		}
	
	public String getCompleteDescription() {
		return completeDescription;
		}
	
	public void setCompleteDescription(String descriptioninput) {
		this.completeDescription = descriptioninput;
		}
	
	public void setCommand(String aCommand) {
		command = aCommand;
		} 
	
	public String getCommand() {
		return command;
		}
	
	public void setCommandArguments(String aCommandArguments) {
		commandArguments = aCommandArguments;
		} 
	
	public String getCommandArguments() {
		return commandArguments; 
		}
	
	private String endLine()
	{
		return System.getProperty("line.separator","\n");
	}

    public boolean isExecComplete() {
    	return execComplete;
    }
    
    public void setExecComplete(boolean complete) {
    	execComplete = complete;
    }
    
	public void setErrorCode(String code) {
		errorCode = code;
		}
	
	public String getErrorCode() {
		return errorCode;
		}
	
	public int getEstimatedTimeToInstall() {
		return estimatedTimeToInstall;
		}
	
	public void setEstimatedTimeToInstall(int aTimeToInstall) {
		estimatedTimeToInstall = aTimeToInstall;
		}
	
	public String getLogFile() {
		return logFile;
		}
	
	public void setLogFile(String aLogFile) {
		logFile = aLogFile;
		}
	
	public long getLogLength() {
		return logLength;
		}
	
	public long getMaxLogLength() {
		return maxLogLength;
		}
	
	public void setMaxLogLength(long aLength) {
		maxLogLength = aLength;
		}
	
	public int getWaitInterval() {
		return waitInterval;
		}
	
	public void setWaitInterval(int aInterval) {
		waitInterval = aInterval;
		}
	
	public void install(ProductActionSupport support)
	{
		// Only the command is checked, without its arguments, so a bare program name that is not a
		// file in the working directory ends the action here.
		File cmdfile = new File(resolveString(getCommand()));
	  	logEvent(this,"msg1","running command file is "+ cmdfile);
		if(!cmdfile.exists())
	  	{
	    logEvent(this,"msg1","running command file does not exist ");
	    InstallLogger.debug("The command file >"+getCommand()+"< does not exist. No execution."+endLine());
	    return;
	  	}
		
	  	// Runtime.exec splits this string on whitespace, so a command path containing spaces
	  	// becomes several tokens.
	  	String completeCommand = resolveString(getCommand()+" "+getCommandArguments());
	  	logEvent(this,"msg1", "complete command file is " + completeCommand);
	  	// A missing log file has length 0, so the watcher sees no growth.
	  	File logfile = new File(resolveString(getLogFile()));
	  	logEvent(this,"msg1", "complete log file is " + logfile);
              String description = resolveString(getInstallDescription());
              if (description == null) {
                description = "";
              	}
	  	InstallLogger.debug("InstallDescription >" + description + "<");
              if (description.length() > 0) { 
                support.getOperationState().
                  setStatusDescription(description);
              }
	  	try
	  	{
	    	logEvent(this,"msg1", "before executing the thread");
	    	// Both constructors call start, so the process is already running when the watcher is
	    	// created.
	    	ExecCommandThread exec = new ExecCommandThread(this,completeCommand);
	    	logEvent(this,"msg1", "after executing the thread");
	    	ProressWatcherThread progressWatcher = new ProressWatcherThread(this,support,logfile);
	    	logEvent(this,"msg1", "after starting the progress watcher");
	    	// Waits for the command first and then for the watcher, which ends within about one
	    	// wait interval of execComplete being set or when the length threshold is reached; an
	    	// interrupt skips the remaining waits but the completion text is still set.
	    	exec.join();
	    	logEvent(this,"msg1", "wait for the thread to die");
	    	progressWatcher.join();
	    	logEvent(this,"msg1", "wait for the progress watcher thread to die");
	  	}
	  	catch (InterruptedException exc)
	  	{
		    InstallLogger.debug("Interrupted Exception : " +exc.toString());
		}
	  	InstallLogger.debug("errorCode = "+getErrorCode());
	  	String completeDescription = resolveString(getCompleteDescription());
              if (completeDescription == null) {
                completeDescription = "";
              	}
	  	InstallLogger.debug("completeDescription >" + completeDescription + "<");
              logEvent(this,"msg1","completeDescription "+ completeDescription );
              if (completeDescription.length() > 0) { 
                support.getOperationState().
                  setStatusDescription(completeDescription);
              }
	  	if ("0".equals(getErrorCode()) || "1".equals(getErrorCode()))
	    {
	  	}
	  	else
	  	{
	    }  
	}
	
	public void replace(ProductAction replaceProductAction, ProductActionSupport support)
	{
	  	InstallLogger.debug("replace()");
	  	install(support);
	}
	
	public void build(ProductBuilderSupport support)
	{
	  	try
	  	{
	    	// Adds the product service and the logger class to the built installer; a failure here
	    	// is only logged.
	    	support.putRequiredService("productService");

	    	support.putClass("com.ibm.es.install.action.wizard.InstallLogger");
	  	} catch(Exception e)
	  	{
	    	InstallLogger.debug("Exception in adding servicename or class "+
           	"to the final installation archive : "+e.toString());
	  	}
	}
	
	private static class ExecCommandThread extends Thread 
	{
	 public static final String COPYRIGHT = ExecuteCommand.COPYRIGHT;
	 private String command;
	 private final ExecuteCommand executeCommand;

	 ExecCommandThread(ExecuteCommand executeCommand, String com)
	 {
	   super("ExecCommandThread");
	   this.executeCommand=executeCommand;
	   command = com;
	   start();
	 }
	
	 public void run() 
	 {
	   BufferedReader br = null;
	   try
	   {
	     
	     Process p = Runtime.getRuntime().exec(command);
	     // Standard output is always read, and logged only in debug mode. Standard error is drained.
	     final InputStream err = p.getErrorStream();
	     // Standard error is drained on its own thread so the process cannot block on a full error
	     // pipe while standard output is read to the end below.
	     new Thread("ExecErrThread") {
	       public void run() {
	         try { while (err.read() != -1) { } } catch (IOException ioe) { }
	       }
	     }.start();
	     br = new BufferedReader (new InputStreamReader (p.getInputStream()));
	     String line = "";
	     while((line = br.readLine() )!= null)
	     {
	            if (InstallLogger.isDebug())
	            InstallLogger.debug("read from exec: "+line);
	     }
	     br.close();
	     p.waitFor();
	     executeCommand.setErrorCode((Integer.toString(p.exitValue())));
	     InstallLogger.debug("The exit  value : >" + p.exitValue() + "<"); 
	   }
	   catch (InterruptedException e)
	   {
	     // On any of these exceptions errorCode stays unset. execComplete is still set in finally,
	     // so the watcher stops.
	     InstallLogger.debug("Interrupted exception while execing p process");
	   }
	   catch (IOException e2)
	   {
	     InstallLogger.debug("IO exception while execing p process");
	   }
		       catch (java.lang.IllegalThreadStateException e3)
	     {
	        InstallLogger.debug("Can't print the state of the process" + 
                                     e3);
	      }
	   finally
	    {
            // Runs on every path, including the caught exceptions, so the watcher's loop can end
            // even when the process never started.
            executeCommand.setExecComplete(true);
            try
            {if (br != null)
             br.close();
            }catch(Exception e)
            {
              InstallLogger.debug("Exception: could not close the " +
                      "input stream :"+e.getMessage());
            }    
   	}
	 }
 	}
	
	private static class ProressWatcherThread extends Thread
	{
	 public static final String COPYRIGHT = ExecuteCommand.COPYRIGHT;
	 private long maxlogfile;
	 private File logfile;
	 private int installTime;
	 private ProductActionSupport support;
	 private final ExecuteCommand executeCommand;
	 ProressWatcherThread(ExecuteCommand executeCommand, ProductActionSupport product,File file)
	 {
	   super("pwThread");
	   this.executeCommand=executeCommand;
	   support = product;
	   logfile = file;
	   // Estimated time and maximum length are copied once here, while the wait interval is read
	   // on every poll.
	   installTime = executeCommand.getEstimatedTimeToInstall();
	   maxlogfile = executeCommand.getMaxLogLength();
	   start();
	 }
	
	 public void run()
	 {
		// len starts at the current log length, and the maxlen computed next truncates: a
		// maxLogLength of 100000 gives 98000.
		long oldlen, len = logfile.length();

		// stop a little before the maximum length of the log file
		long maxlen = (long)(maxlogfile*.98);
	   InstallLogger.debug("Before entering loop: logfile.length()=" + logfile.length());
	   InstallLogger.debug("                       maxlen=" + maxlen);

		try
	   {
		 // If the log already holds maxlen bytes, no update is sent and the watcher ends at once
		 // while the command keeps running.
		 while ( len < maxlen ) {
	      oldlen = len;
		     len = logfile.length();
	      InstallLogger.debug("len - oldlen: " + (len - oldlen));
	      // If the log is not growing, advance the length by a step based on the wait interval
	        if ( len - oldlen <= 0 ) len += maxlen * (executeCommand.getWaitInterval()/4000000); 
	      support.getOperationState().
        		updatePercentComplete(installTime,len-oldlen,maxlen);
	      // Checked after the update and before sleeping, so one update is reported for the poll
	      // on which completion is seen.
	      if (executeCommand.isExecComplete())
	 	    return;
	        InstallLogger.debug("Current size of the log file: " +
                     len);
	        Thread.sleep(executeCommand.getWaitInterval());
		 }
	   }
	   catch (InterruptedException exce)
	   {
	      InstallLogger.debug("Interrupted Exception in getting progress of " +
                      "the operation "+ exce.toString());
	   } 
	 }
	}
}
