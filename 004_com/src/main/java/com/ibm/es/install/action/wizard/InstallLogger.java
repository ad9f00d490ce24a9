/*
 * Points the installer's log service at a log file, can delete the old file first, and writes
 * banner headers into it. It also offers static helpers that other code uses to log. execute must
 * run before logMessage does anything, because it stores the log service and the file path in
 * static fields that logMessage reads; every instance therefore shares one log target. Debug
 * output goes to standard error and is on only when the es.debug system property exists at class
 * load, or after setDebug(true).
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.product.ProductBean;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.log.LogService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class InstallLogger extends WizardAction
{
	public static final String COPYRIGHT = 
		"Sample Vendor ConfidentialOCO Source Materials "+
		"WebSphere Information Integrator OmniFind Edition Version 8.2 "+
		"(Program Number:  5724-C74)"+ 
		"(c ) Copyright Sample Vendor 2003, 2004, 2005.  "+
		"The source code for this program is not "+
		"published or otherwise divested of its trade "+
		"secrets, irrespective of what has been "+
		"deposited with the U.S. Copyright Office.";

	/**
	 * When false, execute deletes the existing file right after pointing the log service at it, so
	 * the headers begin an empty file.
	 */
	private boolean appendmode = true;
	/**
	 * Static, so the path set or resolved by the last instance is the one logMessage writes to.
	 */
	private static String logFile;
	private String header = "";
	private String initHeader = "";
	private int waitTime = 0;
	private static boolean debug = true;
	/**
	 * Null until execute runs; while it is null, logMessage drops every message.
	 */
	private static LogService logService = null;

	static {
		// Any value of the property, even an empty one, turns debugging on.
		setDebug(System.getProperty("es.debug")!=null);
	}
	public static void setDebug(boolean bool){
		debug = bool;
	}
	public static boolean isDebug(){
		return debug;
	}
	public boolean isAppendmode() {
		return appendmode;
	}

	public void setAppendmode(boolean appendmode) {
		this.appendmode = appendmode;
	}

	public String getLogFile() {
		return logFile;
	}

	public void setLogFile(String logFile) {
		InstallLogger.logFile = logFile;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}


	public String getInitHeader() {
		return initHeader;
	}

	public void setInitHeader(String initHeader) {
		this.initHeader = initHeader;
	}

	public int getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

	public void execute(WizardBeanEvent event) {
		Utils.init(getServices());
		debugEnter(this);
		
		// waitTime is in milliseconds; zero or less skips the pause, and an interrupted sleep
		// simply continues.
		if(waitTime>0){
			try {
				Thread.sleep(waitTime);
			} catch (InterruptedException ignore) {}
		}
		try {
			logService = (LogService)getService("logService");
			// With no path configured, the default is resolved from the installer's temp directory
			// variable.
			if(logFile==null){
				logFile = resolveString("$D(temp)/es/db2.log");
			}
			if(logFile!=null){
				logService.setLogOutput(logFile);
				if(!appendmode)
					(new File(logFile)).delete();
				// Blank or whitespace-only headers are skipped; the initial header is written
				// before the regular one.
				if(initHeader.trim().length()!=0)
					printHeader(initHeader);
				if(header.trim().length()!=0)
					printHeader(header);
			}else
				logEvent(this,"err","log file is not set");
		} catch (ServiceException e) {
			logEvent(this,"err",e);
		}
	}

	/**
	 * Writes the text between two asterisk lines, each stamped with its own current time.
	 */
	private void printHeader(String header) {
		try {
			logService.writeToOutput(Calendar.getInstance().getTime().toString()+" : "+"*****************************************************");
			logService.writeToOutput(Calendar.getInstance().getTime().toString()+" : "+header);
			logService.writeToOutput(Calendar.getInstance().getTime().toString()+" : "+"*****************************************************");
		} catch (ServiceException e) {
			logEvent(this,"err",e);
		}
	}
	
	public static void logMessage(String message) {
		
		try {
			if(logService!=null){
				// Re-points the output in case another user of the shared log service changed it
				// since execute.
				if(!logService.getLogOutput().equals(logFile))
					logService.setLogOutput(logFile);
				logService.writeToOutput(Calendar.getInstance().getTime().toString()+" : "+message);
			}
		} catch (ServiceException ignoreLogFileProblems) {}
	}

	public static void debugEnter(Object whoEntered){
		if(debug){
			String name = "";
			String error = "";
			// Only wizard and product beans supply an id; any other object is logged with an empty
			// name.
			if(whoEntered instanceof WizardBean)
				name = ((WizardBean)whoEntered).getBeanId();
			else
				if(whoEntered instanceof ProductBean)
					name = ((ProductBean)whoEntered).getBeanId();
			// A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
			// the pattern gives date, time, milliseconds and time zone.
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss.Szzz");
			String dateString = formatter.format(new Date());
			debug("\n("+dateString+") --------------------------------------");
			debug(whoEntered.getClass().getName() + " -- " + name);
		}
	}
	public static void debug(String message){
		if(debug){
			System.err.println(message);
		}		
	}	
	public static void debug(Throwable e){
		if(debug){
			e.printStackTrace(System.err);
		}		
	}	
	public void build(WizardBuilderSupport support) {
		try{
			super.build(support);
			// Declaring the service as required lets the builder include it; a failure is logged,
			// not thrown.
			support.putRequiredService("logService");
		}catch(Exception e){
			support.logEvent(this,"err","build"+e.getMessage());
		}	
    }
}
