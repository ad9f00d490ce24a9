package com.ibm.es.control.logProcessor;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;
import com.ibm.es.oss.message.Codes;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;
import com.ibm.es.util.SendMails;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This class is used to send email alerts to administrator(s) from OmniFind.
 * It reads the smtp server name, collection Id(s) along with the associated
 * message file names and notification ids where messages needs to be send.
 * 
 *
 */
public class AlertEmailDriver {

    /**
     * systemCfg is null when no system file could be opened. Single entries of collectionCfg can
     * be null, and process skips those.
     */
    private AlertConfiguration systemCfg = null;
    private AlertConfiguration collectionCfg[] = null;

    /**
     * Constructor for AlertEmailDriver, it sets up all the appropriate objects
     * for the alert notification framework.
     */
    public AlertEmailDriver() {

        // Locks held under the driver id are freed before any file is read. Then the system file
        // is loaded, then one file per collection.
        int funcId = 855638903;

        // Before starting set the status of all locks to free status.
        AlertProcessor.freeLocksHeldBy(AlertConstants.ALERT_EMAIL_DRIVER_ID);
        
        // set all the properties
        systemCfg = setAlertOptions( AlertConstants.SYSTEM_IDENTIFIER, AlertConstants.SYSTEM_ALERT_CFG_FILE);

        SystemConfig sysConfig;
        sysConfig = AlertProcessor.getSystemConfig(AlertConstants.ALERT_EMAIL_DRIVER_ID);

        // Without a system config, collectionCfg stays null and only the system alerts are
        // processed.
        if (sysConfig != null) {

            // For each sysConfig . get all collection names . For each
            // collection , this will give their alert notification file
            // names. Read them one by one.
            CollectionConfig[] collections = sysConfig.getCollections();

            if (collections != null && collections.length > 0) {

                // There is one slot per collection, in collection order. A slot stays null when
                // that collection's file cannot be opened.
                collectionCfg = new AlertConfiguration[collections.length];

                String alertIniFile = "";

                for (int i = 0; i < collections.length; i++) {

                    alertIniFile = collections[i].getCollectionId()
                            + AlertConstants.ALERT_CFG_FILE_SUFFIX;
                    collectionCfg[i] = setAlertOptions( collections[i]
                            .getCollectionId(), alertIniFile);
                    
                    // Now go through the collection alert ini file and add 
                    // all system email ids to this file if not present..
                    if(collectionCfg[i] !=null && systemCfg !=null)
                    {
                    	// Only the system file supplies smtp.server, so collections take it from
                    	// there. Without systemCfg, a collection keeps the empty default server
                    	// and no merged recipients.
                    	collectionCfg[i].setSmtpServer(systemCfg.getSmtpServer());
                    	collectionCfg[i].setId(collections[i].getCollectionId());
                    	collectionCfg[i].setName(collections[i].getDisplayName());
                    	if(systemCfg !=null && collectionCfg[i]!=null && systemCfg.getEmailIDs()!=null && systemCfg.getEmailIDs().trim().length() >0)
                    	{
                    		// System recipients are split on commas without trimming. Each one is
                    		// appended unless already present, so collection "a@x" with system
                    		// "a@x,b@x" becomes "a@x,b@x".
                    		StringTokenizer tokens = new StringTokenizer(systemCfg.getEmailIDs(),",");
                    		while(tokens.hasMoreElements())
                    		{
                    			String id = (String) tokens.nextElement();
                 
                    			boolean idExists = false;
                    			
                    			if(collectionCfg[i].getEmailIDs()!=null && collectionCfg[i].getEmailIDs().trim().length() >0 )
                    			{
                    			// This is a substring test, so "bob@x" counts as present when the
                    			// list holds "jbob@x".
                    			if(collectionCfg[i].getEmailIDs().indexOf(id) !=-1)
                                	idExists = true;
                    			
                    			if(!idExists)
                    				collectionCfg[i].setEmailIDs(collectionCfg[i].getEmailIDs()+","+id);
                    			}
                    			else
                    			{
                    				// An empty collection list takes the first token, and later
                    				// tokens append to it.
                    				collectionCfg[i].setEmailIDs(id);
                    			}
                    		}
                            // The merged recipient list is audited once per collection, after
                            // merging.
                            Message msg = new Message( Message.LevelInformational, 
                                	funcId, 
                                	Codes.ES_INFO_CTRL_ALERT_EMAIL_COL_IDS, 
                                	null, 
                                	0);
                               msg.addArgument(collectionCfg[i].getId());
                               msg.addArgument(collectionCfg[i].getEmailIDs());
                               AuditLogger.log( msg);
                               msg = null;
                    	}
                    }
                }
                collections = null;
            }
        }
    } /* AlertEmailDriver() */

    /**
     * Wrapper Function that invokes the logic to fetch the configuration
     * parameters and send the email.
     *
     */
    public void processAlertFiles() {

        // for system

        if (systemCfg != null) {
            process(systemCfg);
        }

        // for the collections

        if (collectionCfg != null && collectionCfg.length > 0) {
            for (int i = 0; i < collectionCfg.length; i++) {
                process(collectionCfg[i]);
            }
        }

        // After processing is complete, set the status of all locks to free
        // status. 
        AlertProcessor.freeLocksHeldBy(AlertConstants.ALERT_EMAIL_DRIVER_ID);
        
    } /* processAlertFiles() */

    /**
     * Sets all the alert configuration parameters
     *
     * @param id id of driver instance
     * @param propertiesFileName Properties File Name
     *
     * @return AlertConfiguration returns a java bean correspoding to the config file
     */
    private AlertConfiguration setAlertOptions(String id, String propertiesFileName) {

		int funcId = 855638905;

        // create the return data
        AlertConfiguration returnData = null;

        // Create a properties object
        ExtendedProperties sProperties = new ExtendedProperties();

        // The config root is tried first, then <installRoot>/default_config with the same name. If
        // both are missing, the exception reaches the IOException handler and null is returned.
        String absPath = Env.getConfigRoot()
                + System.getProperty("file.separator") + propertiesFileName;
        
        // Extract configuration information now
        FileInputStream ip = null;
        
        try {
            try {
                ip = new FileInputStream(absPath);
            } catch (FileNotFoundException e) {
				Message msg = new Message( Message.LevelInformational, 
						funcId, 
						Codes.ES_INFO_CTRL_ALERT_EXC, 
						null, 
						0);
				msg.addArgument(e.getMessage());
				AuditLogger.log( msg);
				msg = null;
                
                // fall back to the default configuration
                absPath = Env.getInstallRoot()
                        + System.getProperty("file.separator")
                        + "default_config" + System.getProperty("file.separator")
                        + propertiesFileName;
                
                ip = null;
                ip = new FileInputStream(absPath);
            }

            // The result exists from here on. A failure after this line returns a partly filled
            // config whose unset fields keep their defaults, so enableAlert stays false.
            returnData = new AlertConfiguration();

            byte[] content = new byte[ip.available()];

            ip.read(content);

            // new String decodes with the platform default charset.
            sProperties.loadFromString(new String(content), false, false);

            String enableCheck = sProperties.getProperty(AlertConstants.NOTIFY_EMAIL_ALERTS);

            // A missing key, or any text other than "true" in any case, disables alerts.
            returnData.setEnableAlert(Boolean.valueOf(enableCheck).booleanValue());

            String alertFileName = "";            
            alertFileName = Env.getLogRoot()
                    + System.getProperty("file.separator");     
            
            // For example, id sys gives <logRoot>/alert.sys.messages.log.
            alertFileName = alertFileName + AlertConstants.ALERT_PREFIX_IDENTIFIER
                    + id + AlertConstants.ALERT_MESSAGE_FILE_SUFFIX;

            returnData.setAlertMessageFile(alertFileName);

            // A missing key leaves emailIDs null, and process then sends nothing for this config.
            returnData.setEmailIDs(sProperties.getProperty(AlertConstants.ALERT_EMAIL_IDS));
            returnData.setId(id);
        
            // Only the system file is read for the SMTP server.
            if(id.equalsIgnoreCase(AlertConstants.SYSTEM_IDENTIFIER))
            {
                returnData.setSmtpServer(sProperties.getProperty(AlertConstants.SYSTEM_SMTP_SERVER));
    
            }
            

            content = null;
            sProperties = null;

        }

        catch (java.lang.NumberFormatException e) {
			Message msg = new Message( Message.LevelInformational, 
					funcId, 
					Codes.ES_INFO_CTRL_ALERT_EXC, 
					null, 
					0);
			msg.addArgument(e.getMessage());
			AuditLogger.log( msg);
			msg = null;
        }

        catch (PropertiesException e) {
			Message msg = new Message( Message.LevelInformational, 
					funcId, 
					Codes.ES_INFO_CTRL_ALERT_EXC, 
					null, 
					0);
			msg.addArgument(e.getMessage());
			AuditLogger.log( msg);
			msg = null;
        }

        catch (IOException e) {
			Message msg = new Message( Message.LevelInformational, 
					funcId, 
					Codes.ES_INFO_CTRL_ALERT_EXC, 
					null, 
					0);
			msg.addArgument(e.getMessage());
			AuditLogger.log( msg);
			msg = null;
        }

        finally {
            // Closes whichever stream was opened, the primary or the fallback.
            if (ip != null) {
            	try {
            		ip.close();
            	} 
		 		catch (IOException e) 
		 		{
					Message msg = new Message( Message.LevelInformational, 
							funcId, 
							Codes.ES_INFO_CTRL_ALERT_EXC, 
							null, 
							0);
					msg.addArgument(e.getMessage());
					AuditLogger.log( msg);
					msg = null;
		 		}
			}
            ip = null;
        }
        
        return returnData;

    } /* setAlertOptions() */

    /**
     * Fetches the content of the alertMessage File
     *
     * @param messageFile alert message File
     *
     * @return byte[] returns the bytes of the file
     */
    private synchronized byte[] fetchContent(String messageFile) {

    	// Returns null when the file is absent, is not a regular file, or cannot be read. Callers
    	// treat null as nothing to send.
    	int funcId = 855638906;
    	
    	// create the return data
    	byte[] fileContent = null;
    	
    	File alertFile = new File(messageFile);
    	
    	FileInputStream input = null;
    	
    	if(alertFile.exists() && alertFile.isFile())
    	{
    		try {
    			input = new FileInputStream(alertFile);
    			fileContent = new byte[input.available()];
    			input.read(fileContent);
    		} 
    		catch (IOException e) 
    		{
    			fileContent = null;
    		}
    		
    		finally {
    			if(input !=null)
    			{
    				try {
    					input.close();
    				} 
    				catch (IOException e1) 
    				{
    				}
    			}
    			input = null;
    		}
    	}
    	return fileContent;
    } /* fetchContent() */

    private boolean deleteFile(String messageFile)
    {
    	// Returns true whenever a regular file was present. The result of delete() is not checked.
    	int funcId = 855638907;
    	
    	File alertFile = new File(messageFile);
    	
    	if(alertFile.exists() && alertFile.isFile())
    	{
    		Message msg = new Message( Message.LevelInformational, 
					funcId, 
					Codes.ES_INFO_CTRL_ALERT_DELETE_FILE, 
					null, 
					0);
			msg.addArgument(messageFile);
			AuditLogger.log(msg);
			msg = null;
				
    		alertFile.delete();
    		
    		return true;
    	}
    	
    	return false;
    	
    } /* deleteFile() */
    
    /**
     * Sets the contents into the message Catalog and sends mail to the specified
     * id(s).
     *
     * @param cfgInstance an Object of type Alert Configuration.
     *
     * @return boolean true if successfully send else false
     */
    private boolean process(AlertConfiguration cfgInstance) {

    	// Sends the pending message file, and deletes it only after a successful send. A failed
    	// send leaves the file for the next run.
    	int functionID = 855638908;
    	
        String nl = new String(Env.line_separator);
        String srcFileName = "AlertEmailDriver.java";
    
        if (cfgInstance == null) // Just in case it is null.
                {
            return false;
        }
        boolean status = true;
        // "" passes these null checks. Only a null server or null recipient list blocks sending.
        if (cfgInstance.isEnableAlert()
                && cfgInstance.getSmtpServer() != null
                && cfgInstance.getEmailIDs() != null) {

            byte[] fContent = fetchContent(cfgInstance.getAlertMessageFile());
            
            // With alerts enabled but no message file, status stays true and no mail is sent.
            if(fContent !=null)
            {
            	try		
		        {
            		
            		MessageFormatter msgForm = new MessageFormatter( Codes.getBundleId(50337250),  Locale.getDefault());
            		msgForm.setPrefixMsgID(false);
            		String subject = "";
            		StringBuffer emailContent = new StringBuffer();
            		
            		 Message msg = new Message(Message.LevelInformational, 
            		    			functionID, 
            		    			Codes.ES_INFO_CTRL_ALERT_EMAIL_SMTP, 
            		    			null, 
            		    			0);
            		    	   msg.addArgument(cfgInstance.getSmtpServer());
            		       		AuditLogger.log(msg);
            		       		msg = null;
            		       		
            		SendMails mails = new SendMails(cfgInstance.getSmtpServer());
            		
            		
					msgForm.setMessageID(Codes.getMessageId(50337250));
					// Body order: header, the system or collection intro, the file content, then
					// the footer.
					emailContent.append(nl);
				    emailContent.append(msgForm.getMessage());
				    emailContent.append (nl + nl + nl + nl);
				    
					// append subject and message to be send    
			    	if(cfgInstance.getId().equalsIgnoreCase(AlertConstants.SYSTEM_IDENTIFIER))
			    	{
			    			// clear() comes before each new message id so earlier arguments do not
			    			// carry over.
			    			msgForm.clear();
			    		    msgForm.setMessageID(Codes.getMessageId(50337249));
			    		    subject = msgForm.getMessage();		
			    		    msgForm.clear();
			    		    msgForm.setMessageID(Codes.getMessageId(50337252));
			    		    emailContent.append(msgForm.getMessage());
		                    emailContent.append(nl + nl);
			    	}
			    	else
			    	{
		    				msgForm.clear();
			    		    msgForm.setMessageID(Codes.getMessageId(50337248));
			    		    subject = msgForm.getMessage();		
			    		    msgForm.clear();  
				    		msgForm.setMessageID(Codes.getMessageId(50337251));
			    		    // The collection display name fills the intro message's argument.
			    		    msgForm.addArgument(cfgInstance.getName());
			    		    emailContent.append(msgForm.getMessage());
		                    emailContent.append(nl + nl);
			    	}
		    		
		    		// append the user's name
		    		String fromAddress = Env.getUserId()
							+ "@" + cfgInstance.getSmtpServer();	
	    		    
    		    	// The sender built above is <user id>@<smtp server>. The file content is
    		    	// decoded with the platform default charset.
    		    	emailContent.append(new String(fContent));	    
    		    	emailContent.append (nl + nl + nl);
    		    	
    		    	msgForm.clear();
                    msgForm.setMessageID(Codes.getMessageId(50337254));
                    emailContent.append(msgForm.getMessage());
                    emailContent.append (nl);

                    msg = new Message(Message.LevelInformational, 
        			    			functionID, 
        			    			Codes.ES_INFO_CTRL_ALERT_EMAIL_DISPATCH, 
        			    			null, 
        			    			0);
        			    	   msg.addArgument(cfgInstance.getEmailIDs());
        			       		AuditLogger.log(msg);
        			       		msg = null;
                            
				    // Only a true result from send lets the message file be deleted below.
				    status = mails.send(subject, emailContent.toString(),
							fromAddress, cfgInstance.getEmailIDs());
		        }
                catch(NLSException e)
                {
				    Message msg = new Message( Message.LevelInformational, 
							functionID, 
							Codes.ES_INFO_CTRL_ALERT_EXC, 
							null, 
							0);
					msg.addArgument(e.toString());
					AuditLogger.log( msg);
					msg = null;
                			   
                	status = false;  
                }
		        catch (BaseException e) 
				{
		    	    AuditLogger.log(e.getErrorMessage());
				    status = false;
	            }
		        catch(OutOfMemoryError om)
		        {
				    // Any error during formatting or sending is logged and sets status to false,
				    // which keeps the file.
				    Message msg = new Message( Message.LevelInformational, 
							functionID, 
							Codes.ES_INFO_CTRL_ALERT_EXC, 
							null, 
							0);
					msg.addArgument(om.getLocalizedMessage());
					AuditLogger.log( msg);
					msg = null;
					
		        	status = false;		
		        }
		        catch(Throwable tr)
		        {
		        	Message msg = new Message( Message.LevelInformational, 
							functionID, 
							Codes.ES_INFO_CTRL_ALERT_EXC, 
							null, 
							0);
					msg.addArgument(tr.getLocalizedMessage());
					AuditLogger.log( msg);
					msg = null;
					
		        	status = false;		
		        }
		        
		        if(status)
		        	deleteFile(cfgInstance.getAlertMessageFile());
		        
		        fContent = null;
            }
        }
        else 
        {
            // Disabled alerts, or a missing server or recipient list, return false and leave the
            // message file in place.
            status = false; // invalid entries
        }
        
        return status;
    } /* process() */

    /**
     *
     * Gets the value for the param collectionCfg
     *
     * @return Returns the collectionCfg.
     */
    public AlertConfiguration[] getCollectionCfg() {
        return collectionCfg;
    }

    /**
     *
     * Gets the value for the param systemCfg
     *
     * @return Returns the systemCfg.
     */
    public AlertConfiguration getSystemCfg() {
        return systemCfg;
    }

    /**
     *
     * Sets the value for the param collectionCfg
     *
     * @param collectionCfg The collectionCfg to set.
     */
    public void setCollectionCfg(AlertConfiguration[] collectionCfg) {
        this.collectionCfg = collectionCfg;
    }

    /**
     *
     * Sets the value for the param systemCfg
     *
     * @param systemCfg The systemCfg to set.
     */
    public void setSystemCfg(AlertConfiguration systemCfg) {
        this.systemCfg = systemCfg;
    }

    /**
     * Runs the driver once over all alert files.
     *
     * @param args unused
     */
    public static void main(String[] args) {

        try {
           // A single pass. The thread class repeats it on a timer.
           AlertEmailDriver driver = new AlertEmailDriver();
            driver.processAlertFiles();
        }

        catch (Exception e) {
            e.printStackTrace();
        }

    }

} /* Class AlertEmailDriver() */
