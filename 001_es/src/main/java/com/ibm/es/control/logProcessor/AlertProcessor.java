package com.ibm.es.control.logProcessor;

import com.ibm.es.ccl.common.ILogPostProcessor;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.ConfigLock;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.NLSException;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

public class AlertProcessor implements ILogPostProcessor,Runnable{	
	
	private AlertConfiguration[] colCfgObjs = null;
	private Vector systemMsgIDs = null;
	private Vector systemExcMsgIDs = null;
	private String systemEmailIDs = "";
	private String systemSMTP = "";
	
	private boolean alertSystemErrors = false;
	private boolean enableSystemAlerts = false;
	private boolean enableCollectionAlerts = false;
		
	private Thread alertProcessorThread = null;
	private Thread emailDriverThread = null;
	
	private long emailSleepTime = 0;
	private long cfgSleepTime = 0;
	
	private long pEmailSleepTime = 0;
	
	/**
	 * Any exception or out-of-memory error is swallowed and reported as a failed start, returning
	 * false. A second successful call replaces alertProcessorThread, which makes the earlier
	 * thread's loop end.
	 */
	public synchronized boolean init(String configurationFile) {
		
		int funcId = 0x3300036A;
		Message msg = null;
		
		try{
			//try to free all existing locks held by the AlertProcessor
			freeLocksHeldBy("AlertProcessor");
			
			//fetch alert configuration information
			setAlertOptions();
			
			// The alert thread starts only when some alert kind is enabled and both intervals are
			// positive. With a zero cfgSleepTime the sleep in run() would return at once.
			if((enableSystemAlerts || enableCollectionAlerts) && (emailSleepTime > 0) && (cfgSleepTime > 0)){
				alertProcessorThread = new Thread((Runnable)this,"AlertProcessor");
				alertProcessorThread.start();
				
				msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_INIT_GOOD,null,0);
				AuditLogger.log(msg);
				msg = null;				
				return true;
			}
		}catch(Exception e){
		}catch(OutOfMemoryError om){
		}
		
		msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_INIT_FAILED,null,0);
		AuditLogger.log(msg);
		msg = null;
		return false;
	}

	
	public void process(Message message) {
		
		int funcId = 0x3300036B;
		Message msg = null;
		
		try{
			//format the message
			MessageFormatter.format(message, Locale.getDefault());
		}catch(NLSException nse){
		}
				
		if(!enableSystemAlerts && !enableCollectionAlerts){
			msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_OFF,null,0);
			AuditLogger.log(msg);
			msg = null;
			terminate();
			// Both alert kinds being off may only mean the configuration was unreadable or
			// disabled at startup, so the processor is reset and the configuration is reloaded
			// once. init() does not read its argument.
			init("na");
			if(!enableSystemAlerts && !enableCollectionAlerts){
			msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_SKIP_PROCESSING,null,0);
			AuditLogger.log(msg);
			msg = null;
			return;
			}
		}
		
		// A message that could not be formatted has no text and is dropped here.
		if(message == null || message.getFormattedMessage() == null || message.getFormattedMessage().length() <= 0)
			return;
		boolean collectionSession = true;
		boolean updateAlertContent = false;
		String fMessageID = message.getMessageID();
		String alertID = message.getCollectionID();
		// The literal text "null" and blank values count as no collection. The message is then
		// treated as a system-session message keyed by its session ID.
		if(alertID == null || alertID.equalsIgnoreCase("null") || alertID.trim().length() == 0) {
			alertID = message.getSessionID();
			collectionSession = false;
		}
		
		if(alertID == null || alertID.trim().length() <= 0)
			return;
		
		message.getFormattedMessage();
		
		//check if the message must trigger an alert
		//case#1: system session handling
		if(!collectionSession && enableSystemAlerts){
			
			//check if the message ID matches any of the selected IDs
			if(systemMsgIDs != null && systemMsgIDs.contains(fMessageID)){
				updateAlertContent = true;
			}
						
			//check if the message type is Error and qualifies to trigger an alert
			if(alertSystemErrors && (message.getMessageLevel().value == Message.LevelError.value)){
				updateAlertContent = true;
			}

			//check if the message is on exclusion list of messages
			if(updateAlertContent && systemExcMsgIDs != null && systemExcMsgIDs.contains(fMessageID)){
				updateAlertContent = false;
			}						
		}		
		
		//case#2: collection session handling
		if(collectionSession && enableCollectionAlerts){
			
			AlertConfiguration cfg = getConfiguration(alertID);
			if(cfg != null && cfg.isEnableAlert()){
				//check if the message ID matched any of the selected IDs
				if(cfg.getMessageIDs() != null && cfg.getMessageIDs().contains(fMessageID)){
					updateAlertContent = true;
				}
							
				//check if the message type is Error and qualifies to trigger an alert
				if(cfg.isEnableErrorAlert() && (message.getMessageLevel().value == Message.LevelError.value)){
					updateAlertContent = true;
				}
	
				//check if the message is on exclusion list of messages
				if(updateAlertContent && cfg.getExcludeIDs() != null && cfg.getExcludeIDs().contains(fMessageID)){
					updateAlertContent = false;
				}
			}
		}
		
		//if message qualified for logging alert, append it to alert message log file
		if(updateAlertContent == true){
				
			String alertMsgFile = "";
			if(collectionSession)
				alertMsgFile = new StringBuffer().append("alert.").append(alertID).append(".messages.log").toString();
			else
				alertMsgFile = "alert.sys.messages.log";			
			
			updateAlertFile(alertMsgFile,message);
		}
	}

	
	private AlertConfiguration getConfiguration(String id){
		
		AlertConfiguration returnData = null;
		// Returns null when there are no configurations or no case-insensitive ID match. The first
		// match wins.
		if(colCfgObjs == null || colCfgObjs.length <= 0 )
			return returnData;
		
		int i =0;
		for(i =0;i < colCfgObjs.length; i++){
			if(colCfgObjs[i] != null && colCfgObjs[i].getId().equalsIgnoreCase(id)){
				returnData = colCfgObjs[i];
				break;
			}
		}
		
		return returnData;
	}
	
	/*This method is a utility method to format the date in MM/dd/yy hh:mm:ss*/
	private String formateDate(Date dt){
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy hh:mm:ss");
		return formatter.format(dt);
	}
	
	/*This method writes messages to the alert log file*/
	synchronized public void updateAlertFile(String fileName, Message message){
		
		int funcId = 0x3300036E;
		
		String absPath = "";
		// The file is opened in append mode under the log root. There is one file per collection
		// and one shared file for all system sessions.
		absPath = new StringBuffer().append(Env.getLogRoot()).append(System.getProperty("file.separator")).append(fileName).toString();
		FileOutputStream op = null;
		
		File alertFile = new File(absPath);
		
		try{
			if(!alertFile.exists())
				alertFile.createNewFile();
			
			op = new FileOutputStream(absPath,true);			
			
			//write the message content to the file
			String sID = message.getCollectionID();
			if(sID == null || sID.length() == 0 || sID.equalsIgnoreCase("null")){
				sID = message.getSessionID();
			} 
			
			SystemConfig sysConfig = getSystemConfig("AlertProcessor");
			// The display name is looked up by session ID even for collection messages. Without a
			// session config, the collection or session ID is shown.
			SessionConfig sConfig = sysConfig.getSessionConfig(message.getSessionID());
			String displayName = sID;
			if(sConfig != null){
				displayName = sConfig.getDisplayName();
			}
			
			// Each line reads "date: host: display name: text". The date pattern uses the 12-hour
			// hh field with no AM/PM marker.
			StringBuffer outputMessage = new StringBuffer();
			outputMessage.append(formateDate(message.getCreateDate()));
			outputMessage.append(": ");
			outputMessage.append(message.getHostName());
			outputMessage.append(": ");
			outputMessage.append(displayName);
			outputMessage.append(": ");
			outputMessage.append(message.getFormattedMessage());
			outputMessage.append(System.getProperty("line.separator"));
            
			op.write(outputMessage.toString().getBytes());
			
		}catch(FileNotFoundException fnfe){
			//Normally, this code should never execute as the existence of the file is checked earlier in the code
		}catch(IOException ioe){
		}catch(OutOfMemoryError om){
		}finally{
			if(op != null){
				try{
					op.close();
				}catch(IOException ioe){
					op = null;
				}
			}
		}
	}
	
	/*When terminate is invoked, all the alert configuration related data is reset and the locks are freed*/
	public void terminate(){
		
		int funcId = 0x3300036F;
		systemMsgIDs = null;
		systemExcMsgIDs = null;
		colCfgObjs = null;
		alertSystemErrors = false;
		enableSystemAlerts = false;
		enableCollectionAlerts = false;
		
		emailSleepTime = 0;
		cfgSleepTime = 0;
		
		pEmailSleepTime = 0;
		
		// Clearing alertProcessorThread is what ends the run loop. The interrupt only wakes the
		// thread from its sleep.
		if(alertProcessorThread != null && alertProcessorThread.isAlive()){
			alertProcessorThread.interrupt();
			alertProcessorThread = null;
		}
		
		//try to free all existing locks held by AlertProcessor
		freeLocksHeldBy("AlertProcessor");
	}
	
	
	public void run() {
		
		int funcId = 0x33000370;
		Thread threadInstance = Thread.currentThread();
		Message msg = null;
		boolean configModified = true;
		
		// The loop runs only while this thread is still the one stored in alertProcessorThread.
		// terminate() nulls that field and a later init() replaces it, so either one ends this
		// loop even if the interrupt is missed.
		while(threadInstance == alertProcessorThread){
			try{
			// configModified starts true, so the first pass always starts the e-mail driver. Later
			// passes restart it only when setAlertOptions() reports a change, and the old driver
			// is interrupted first.
			if(configModified){				
				//configuration has changed, stop e-mail thread and restart it with new time interval information
				if(emailDriverThread != null && emailDriverThread.isAlive()){
					emailDriverThread.interrupt();
					emailDriverThread = null;
				}
				
				msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_START_EMAIL_DRIVER,null,0);
				AuditLogger.log(msg);
				msg = null;
				
				AlertEmailDriverThread emailDriver = new AlertEmailDriverThread(emailSleepTime);
				emailDriverThread = new Thread(emailDriver,"AlertEmailDriverThread");
				emailDriverThread.start();
				
				pEmailSleepTime = emailSleepTime;
			}
			
			//sleep until configuration time interval expires/user specified time - check alert configuration
			Thread.sleep(cfgSleepTime * 1000);
			
			configModified = setAlertOptions();
			}catch(InterruptedException ie){
				//interruption occured, terminate the processing
				msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_INTERRUPT,null,0);
				AuditLogger.log(msg);
				msg = null;
				if(emailDriverThread != null && emailDriverThread.isAlive())
					emailDriverThread.interrupt();				
				break;				
			}catch(OutOfMemoryError om){
				//report the error and stop email thread
				msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_EXC,null,0);
				msg.addArgument(om.getMessage());
				AuditLogger.log(msg);
				msg = null;
				if(emailDriverThread != null && emailDriverThread.isAlive())
					emailDriverThread.interrupt();
				break;
			}catch(Throwable tr){
				//handle any other exceptions here: like NullPointer, et al
				msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_EXC,null,0);
				msg.addArgument(tr.getMessage());
				AuditLogger.log(msg);
				msg = null;
				if(emailDriverThread != null && emailDriverThread.isAlive())
					emailDriverThread.interrupt();
				break;
			}
		}
		
		msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_TERMINATE,null,0);
		AuditLogger.log(msg);
		msg = null;
	}

	/* The entire alert configuration file is fetched from disk and a Vector that contains message IDs 
	   is extracted from the file. alertSystemErrors flag is set if alert should be generated for error messages 
	   ReturnValue: A boolean value indicating if the configuration was modified. false indicates no change in configuration
	   true indicates a change in configuration
	*/
	
	private boolean setAlertOptions(){
		
		boolean configModified = false;
		int funcId = 0x33000371;
		CtrlConfigManager cfgMgr = null;
		Message msg = null;
		ExtendedProperties sProperties = new ExtendedProperties();
		SystemConfig sysConfig = AlertProcessor.getSystemConfig("AlertProcessor");
		
		FileInputStream sFileIP = null;
		FileInputStream cFileIP = null;
				
		//try to fetch system configuration information
		try{
			String aSysFile = new StringBuffer().append(Env.getConfigRoot()).append(System.getProperty("file.separator")).append("system.notification.ini").toString();
			// The copy under the config root takes precedence, and the install root's
			// default_config copy is read only when it is absent. If both are missing,
			// FileNotFoundException skips the whole block and the previous system settings stay in
			// place.
			try{
				sFileIP = new FileInputStream(aSysFile);
			}catch(FileNotFoundException fnfe){
				String aDefFile = new StringBuffer().append(Env.getInstallRoot()).append(System.getProperty("file.separator")).append("default_config").append(System.getProperty("file.separator")).append("system.notification.ini").toString();
				sFileIP = null;
				sFileIP = new FileInputStream(aDefFile);
			}
			
			byte[] content = new byte[sFileIP.available()];
			sFileIP.read(content);
			
			sProperties.loadFromString(new String(content), false, false);
			
			//extract the list of system message IDs that are of interest
			String ids = sProperties.getProperty("alert.ids");
			Vector previousIDs = null;
			if(systemMsgIDs != null)
				previousIDs = (Vector)systemMsgIDs.clone();
			
			systemMsgIDs = null;
			
			if(ids != null && ids.length() > 0){
				// Each ID sits on its own line of the property value and is trimmed. An empty
				// value leaves the list null rather than empty.
				StringTokenizer token = new StringTokenizer(ids,System.getProperty("line.separator"));
				while(token.hasMoreElements()){
					if(systemMsgIDs == null)
						systemMsgIDs = new Vector();
					String id = token.nextToken().trim();
					systemMsgIDs.add(id);
				}
			}
			
			//if alert options for message IDs was changed, report this as modification
			if(previousIDs != null && systemMsgIDs != null){
				// Lists of equal size are compared by membership only, so reordering IDs is not
				// reported as a change.
				if(previousIDs.size() == systemMsgIDs.size()){
					for(int mc=0; mc<previousIDs.size(); mc++){
						if(!systemMsgIDs.contains((String)previousIDs.elementAt(mc))){
							configModified = true;
							break;
						}
					}
					
				}else{
					configModified = true;
				}
			}
			
			//extract the list of system message IDs that are to be excluded
			ids = sProperties.getProperty("exclude.ids");
			previousIDs = null;
			if(systemExcMsgIDs != null)
				previousIDs = (Vector)systemExcMsgIDs.clone();
			
			systemExcMsgIDs = null;
			
			if(ids != null && ids.length() > 0){
				StringTokenizer token = new StringTokenizer(ids,System.getProperty("line.separator"));
				while(token.hasMoreElements()){
					if(systemExcMsgIDs == null)
						systemExcMsgIDs = new Vector();
					String id = token.nextToken().trim();
					systemExcMsgIDs.add(id);
				}
			}
			
			//if exclude options for message IDs was changed, report this as modification
			if(previousIDs != null && systemExcMsgIDs != null){
				if(previousIDs.size() == systemExcMsgIDs.size()){
					for(int mc=0; mc<previousIDs.size(); mc++){
						if(!systemExcMsgIDs.contains((String)previousIDs.elementAt(mc))){
							configModified = true;
							break;
						}
					}
					
				}else{
					configModified = true;
				}
			}
			
			
			String flag = sProperties.getProperty("enable.email.alerts");
			if(enableSystemAlerts != Boolean.valueOf(flag).booleanValue())
				configModified = true;
			enableSystemAlerts = Boolean.valueOf(flag);
			
			flag = sProperties.getProperty("enable.error.alerts");
			if(alertSystemErrors != Boolean.valueOf(flag).booleanValue())
				configModified =  true;
			alertSystemErrors = Boolean.valueOf(flag);
			
			// With error alerts off and no ID lists, nothing can trigger a system alert, so system
			// alerts are switched off and this is reported as a change.
			if(enableSystemAlerts && (!alertSystemErrors) && systemMsgIDs == null && systemExcMsgIDs == null){
				if(enableSystemAlerts)
					configModified = true;
				enableSystemAlerts = false;
			}
			
			String frequency = sProperties.getProperty("alert.email.frequency");
			if(frequency != null)
				frequency = frequency.trim();
			// A missing or blank frequency keeps the previous interval. A non-numeric one throws
			// NumberFormatException, which also skips the e-mail address and SMTP checks that
			// follow.
			if(frequency != null && frequency.length() > 0){
				if(emailSleepTime != Integer.parseInt(frequency))
					configModified = true;
				emailSleepTime = Integer.parseInt(frequency);
			}
			
			//get configuration monitory interval
			frequency = sProperties.getProperty("alert.config.frequency");
			if(frequency != null)
				frequency = frequency.trim();
			if(frequency != null && frequency.length() > 0){
				if(cfgSleepTime != Integer.parseInt(frequency))
					configModified = true;
				cfgSleepTime = Integer.parseInt(frequency);
			}
			
			//check if push to/from notification IDs were modified
			if(systemEmailIDs == null ? sProperties.getProperty("email.ids") != null : !systemEmailIDs.equalsIgnoreCase(sProperties.getProperty("email.ids")))
				configModified = true;
			systemEmailIDs = sProperties.getProperty("email.ids");
			
			//check if the SMTP server was modified
			if(systemSMTP == null ? sProperties.getProperty("smtp.server") != null : !systemSMTP.equalsIgnoreCase(sProperties.getProperty("smtp.server")))
				configModified = true;
			systemSMTP = sProperties.getProperty("smtp.server");
			
		}catch(NumberFormatException nfe){
			//indicates a problem parsing the sleep time configuration parameter, report the error
			msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_EXC,null,0);
			msg.addArgument(nfe.getMessage());
			AuditLogger.log(msg);
			msg = null;
		}catch(PropertiesException pe){
			//Indicates a problem parsing the properties of the config file, report the error
			msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_EXC,null,0);
			msg.addArgument(pe.getMessage());
			AuditLogger.log(msg);
			msg = null;
		}catch(FileNotFoundException fnfe){
			//indicates a non-existance of a valid config file yet, wait till a config file is created
			//do nothing here as later functions can overcome this problem
		}catch(IOException ioe){
			//something went wrong reading in the config file, report the error
			msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_EXC,null,0);
			msg.addArgument(ioe.getMessage());
			AuditLogger.log(msg);
			msg = null;
		}finally{
			if(sFileIP != null){
				try{
					sFileIP.close();
				}catch(IOException ioe){
					//do nothing
				}
			}
			sFileIP = null;
		}
		
		CollectionConfig[] collections = sysConfig.getCollections();
		Vector colCfgVector = new Vector();
		
		//for each collection in the system
		if(collections != null && collections.length > 0){
			for(int i =0; i<collections.length;i++){
				
				AlertConfiguration colCfg = new AlertConfiguration();
				String aColFile = new StringBuffer().append(collections[i].getCollectionId()).append(".notification.ini").toString();
				aColFile = new StringBuffer().append(Env.getConfigRoot()).append(System.getProperty("file.separator")).append(aColFile).toString();
				
				try{
					// A collection whose file is missing or unreadable gets no AlertConfiguration,
					// so getConfiguration() returns null for it and its messages never alert.
					// Other collections still load.
					cFileIP = new FileInputStream(aColFile);
					byte[] content = new byte[cFileIP.available()];
					cFileIP.read(content);
					
					ExtendedProperties cProperties = new ExtendedProperties();
					cProperties.loadFromString(new String(content), false, false);
					
					String ids = cProperties.getProperty("alert.ids");
					if(ids != null && ids.length() > 0){
						StringTokenizer token = new StringTokenizer(ids,System.getProperty("line.separator"));
						Vector mVector = null;
						while(token.hasMoreElements()){
							if(mVector == null)
								mVector = new Vector();
							String id = token.nextToken().trim();
							mVector.add(id);
						}
						colCfg.setMessageIDs(mVector);
					}
					ids = cProperties.getProperty("exclude.ids");
					if(ids != null && ids.length() > 0){
						StringTokenizer token = new StringTokenizer(ids,System.getProperty("line.separator"));
						Vector mVector = null;
						while(token.hasMoreElements()){
							if(mVector == null)
								mVector = new Vector();
							String id = token.nextToken().trim();
							mVector.add(id);
						}
						colCfg.setExcludeIDs(mVector);
					}
					
					//extract the enable alert, enable error flags
					String flag = cProperties.getProperty("enable.email.alerts");
					colCfg.setEnableAlert(Boolean.valueOf(flag));
					
					flag = cProperties.getProperty("enable.error.alerts");
					colCfg.setEnableErrorAlert(Boolean.valueOf(flag));
					colCfg.setId(collections[i].getCollectionId());
					colCfg.setEmailIDs(cProperties.getProperty("email.ids", ""));					
					colCfgVector.add(colCfg);
					
				}catch(NumberFormatException nfe){
					//report this error and wait for the error to be fixed
					//by the user with no action at this time
					msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_EXC,null,0);
					msg.addArgument(nfe.getMessage());
					AuditLogger.log(msg);
					msg = null;
				}catch(PropertiesException pe){
					//occurs when sections are missing in the config file, or on improper key=value in the
					//properties, report these errors and wait for the error to be fixed
					//by the user with no action at this time
					msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_EXC,null,0);
					msg.addArgument(pe.getMessage());
					AuditLogger.log(msg);
					msg = null;
				}catch(FileNotFoundException fnfe){
					//if an alert configuration file is not available, do nothing, as the file may be created later					
				}catch(IOException ioe){
					//hopefully, the file is in use, and will become available later, so wait with no changes
					msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_EXC,null,0);
					msg.addArgument(ioe.getMessage());
					AuditLogger.log(msg);
					msg = null;
				}finally{
					if(cFileIP != null){
						try{
							cFileIP.close();
						}catch(IOException ioe){
							//do nothing
						}
					}
					cFileIP = null;
				}				
			}
			
			AlertConfiguration[] pCfgObjs = colCfgObjs;
			if(colCfgVector != null && colCfgVector.size() > 0){
				if(colCfgObjs != null){
					if(colCfgObjs.length != colCfgVector.size())
						configModified = true;
				}
				// The whole array is replaced, not merged. compareArrays below catches content
				// changes that the length check misses.
				colCfgObjs = (AlertConfiguration[])colCfgVector.toArray(new AlertConfiguration[colCfgVector.size()]);
			}else{
				if(colCfgObjs != null)
					configModified = true;
				colCfgObjs = null;
			}
			
			if(!AlertConfiguration.compareArrays(pCfgObjs,colCfgObjs)){
				configModified = true;
			}
			
			boolean pValue = enableCollectionAlerts;
			enableCollectionAlerts = false;
			if(colCfgObjs != null){
				for(int i =0; i<colCfgObjs.length; i++){
					// Collection alerts stay enabled only if some collection has alerts on and
					// also has the error flag, an ID list or an exclusion list.
					if(colCfgObjs[i].isEnableAlert() && (colCfgObjs[i].isEnableErrorAlert() || (colCfgObjs[i].getMessageIDs() != null) || (colCfgObjs[i].getExcludeIDs() != null))){
						enableCollectionAlerts = true;
						break;
					}
				}
			}
			
			if(enableCollectionAlerts != pValue){
				configModified = true;
			}			
		}else{
			// With no collections, the collection alert state from the previous call is left
			// untouched.
			msg = new Message(Message.LevelInformational, funcId,Codes.ES_INFO_CTRL_ALERT_NO_COLLECTIONS,null,0);
			AuditLogger.log(msg);
			msg = null;
		}
		
		return configModified;
	}
	
	public boolean isAlertSystemErrors() {
		return alertSystemErrors;
	}

	public Vector getSystemMsgIDs() {
		return systemMsgIDs;
	}

	public void setAlertSystemErrors(boolean b) {
		alertSystemErrors = b;
	}

	public void setSystemMsgIDs(Vector vector) {
		systemMsgIDs = vector;
	}
	
	
	public static SystemConfig getSystemConfig(String lockHolderId){
		SystemConfig sysConfig = new SystemConfig();
		String hostName = "";
		try{
			hostName = InetAddress.getLocalHost().getCanonicalHostName();
		}catch(Exception e){
			hostName = "localhost";
		}
		// Holder names take the form "<lockHolderId>@<host>", the same as in freeLocksHeldBy(), so
		// locks taken here can be released there. When the host name cannot be resolved,
		// "localhost" is used.
		String adminLockHandler = new StringBuffer().append(lockHolderId).append("@").append(hostName).toString();
		long pid = -1;
		try{
			sysConfig.initWithLock(Env.getConfigRoot(), adminLockHandler, pid);
		}catch(Exception ec){
			sysConfig.init(Env.getConfigRoot());
		}
		
		if(sysConfig.getConfigRoot() == null)
			sysConfig.init(Env.getConfigRoot());
		return sysConfig;		
	}
	
	public static void freeLocksHeldBy(String lockHolderId){		
		//free all locks held by the given holder on this host
		String hostName = "localhost";
		try{
			hostName = InetAddress.getLocalHost().getCanonicalHostName();
		}catch(Exception e){
			//do nothing
		}
		String alertLockHandler = new StringBuffer().append(lockHolderId).append("@").append(hostName).toString();
		try{
			ConfigLock configLock = new ConfigLock();
			configLock.freeLocksHeldBy(alertLockHandler);
		}catch(CtrlException cce){
			//do nothing
		}	
	}
	
	public static void main(String[] args) {
		
		ExtendedProperties ep = new ExtendedProperties();
		ep.setProperty("Level", "Informational");
		ep.setProperty("FileNamePrefix", "AlertProcessor");
		ep.setProperty("Style", "Decentralized");
		ep.setProperty("Locale", "en_US");
		// 8388608 bytes is 8 MiB per log file, kept across at most 5 files.
		ep.setProperty("MaxFileSize", "8388608");
		ep.setProperty("MaxNumFiles", "5");
		Logger.getLogger().setProperties(ep);
		AuditLogger.getLogger().setProperties(ep);
		
		AlertProcessor p = new AlertProcessor();
		p.init("dummyFile");
		try{
			
			FileInputStream in = new FileInputStream("c:\\temp\\sys.log");
			byte[] data = new byte[in.available()];
			in.read(data);
			in.close();
			
			MessageList list = null;
			list = new MessageList(data);
			list.format(Locale.getDefault());
			
			System.out.println("message count : "+list.count());
			
			Iterator iter = list.getMessages();
			while(iter.hasNext()){
				Message msg = (Message)iter.next();
				System.out.println("process: "+msg.getFormattedMessage());
				p.process(msg);
			}
			
			System.out.println("main will sleep for 120");
			// 2 * 60 * 1000 = 120000 ms, the 120 seconds announced above.
			Thread.sleep(2 * 60 * 1000);
			
			System.out.println("message count : "+list.count());
			
			iter = list.getMessages();
			while(iter.hasNext()){
				Message msg = (Message)iter.next();
				System.out.println("process: "+msg.getFormattedMessage());
				p.process(msg);
			}			
			System.out.println("main will sleep for 10");
			Thread.sleep(10 * 1000);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		System.out.println("invoke terminate()");
		p.terminate();		
		System.out.println("main is done..");
	}


	public Vector getSystemExcMsgIDs() {
		return systemExcMsgIDs;
	}


	public void setSystemExcMsgIDs(Vector systemExcMsgIDs) {
		this.systemExcMsgIDs = systemExcMsgIDs;
	}
}
