/*
 * Runs the CCL server as a control component. start reads the customcommunication properties under
 * the install root, sets up a rotating file log for the com.ibm.es logger, and copies two optional
 * settings into system properties. It then builds, initializes and starts a Server. getPort and
 * getServerStatus forward to that Server, so they depend on start having run, and stop shuts the
 * Server down and drops the reference. Every caught exception is written to the audit log as an
 * informational message tagged with the session id.
 */
package com.ibm.es.ccllight.server.ccl.startup;

import com.ibm.es.ccllight.CommException;
import com.ibm.es.ccllight.LifecycleException;
import com.ibm.es.ccllight.server.MessageDispatcherImpl;
import com.ibm.es.ccllight.server.ccl.Server;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import com.ibm.es.oss.message.Codes;

/*
 * This represents the Bootstrap for the CCL Server
 */
public class BootstrapCCL extends ComponentBase {

   	/**
   	 * Source-file name passed into every audit Message built by printAuditMessage.
   	 */
   	private static final String ES_FILE = "BootstrapCCL.java";

  	/**
  	 * File name that initFromConfigFiles appends to the customcommunication directory under the
  	 * install root.
  	 */
  	public static final String CUSTOMCOMMUNICATION_PROPERTY_FILE = "customcommunication.properties";

     // logger used for debugging
    public static java.util.logging.Logger logger = java.util.logging.Logger
               .getLogger("com.ibm.es");

    /**
     * Created in start and set back to null in stop; getPort and getServerStatus dereference it
     * without a null check.
     */
    private Server server;

    /**
    * Simple utility method to copy an exception's stack trace
    * into a string
    *
    * @param e  
    * @return writer holding the stack trace
    */
    private StringWriter captureExceptionString( Throwable e )
    {
    	// printStackTrace writes the full trace, causes included, through the PrintWriter into
    	// this buffer, so it can be embedded in audit message text.
    	StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
     	return sw;
    }	
 
   /**
     * getPort - calls thru to the server.
     *
     * @return the port of the server
     * @throws CtrlException
     */
    int getPort() throws CtrlException {
        int functionId = 0;
        try
        {
            return server.getPort();
        }
        catch (CommException e)
        {
        	// The CommException is audited first, then rethrown as a CtrlException carrying this
        	// method name; the helper always throws, so the return below is not reached.
        	printException( functionId, e );
            String methodFromClass = "BootstrapCCL::getPort";
            throwUnCaughtException(functionId, e, methodFromClass);
        }

        return -1;
    }

    /**
     * getServerStatus - calls thru to the server.
     *
     * @return the status of the server
     * @throws CtrlException
     */
	public String getServerStatus() throws CtrlException {
        int functionId = 0;
        try
        {
            return server.getServerStatus();
        }
        catch (CommException e)
        {
        	// Same handling as getPort: audit, then wrap with this method's name.
        	printException( functionId, e );
            String methodFromClass = "BootstrapCCL::getServerStatus";
            throwUnCaughtException(functionId, e, methodFromClass);
        }

        return "";
    }	
    
    /**
     * print an audit message
     * @param functionId
     * @param auditMessage
     */
    private void printAuditMessage(int functionId, String auditMessage) 
    {
        // Every audit message uses the informational level and the same start-session code
        // whatever the text. The session id is added as the first argument and the text as the
        // second.
        Message msg = new Message( Message.LevelInformational,
                                   functionId, 
                                   Codes.ES_INFO_START_SESSION,
                                   ES_FILE, 
                                   0);
        msg.addArgument(this.getSessionId());
        msg.addArgument(auditMessage);
        AuditLogger.log(msg);    
    
    }

       	
    /**
     * print an audit message from an exception
     * @param functionId
     * @param e
     */
    private void printException( int functionId, Throwable e ) 
    {
    	// The whole stack trace is appended to a fixed prefix, so one audit record holds the full
    	// exception.
    	StringWriter sw = captureExceptionString( e );
       	printAuditMessage(functionId, "got exception!" + 
       			               sw.toString());
    }

	/**
     * initFromConfigFiles - Read the customcommunication properties file
     *
     * @throws BaseException if the file cannot be read
     */
    private final ExtendedProperties initFromConfigFiles()
    throws BaseException 
    {
        int functionId = 0;
        ExtendedProperties configFileProps = null;
	     
        // With an install root of /opt/es and / as separator, this gives
        // /opt/es/configurations/customcommunication/customcommunication.properties.
        String configFilePath =
       	                  Env.getInstallRoot() + 
                                   Env.file_separator + 
                                   "configurations" +  
                                   Env.file_separator +
                                   "customcommunication" +
                                   Env.file_separator +
                                   CUSTOMCOMMUNICATION_PROPERTY_FILE;
       	printAuditMessage(functionId, "initFromConfigFiles() - configuration file pathr=" + configFilePath);

        try
        {      	
            configFileProps =
            new ExtendedProperties(configFilePath);
        }
        catch (PropertiesException e)
        {
        	// A read failure is audited, then replaced by a BaseException whose message argument
        	// is the path tried, so the caller sees which file could not be read.
        	printException( functionId, e );
            BaseException be =
                new BaseException(functionId,
                                  50336865);
            be.getErrorMessage().addArgument(configFilePath);
            throw be;
        }

        return configFileProps;
    }
   
    /**
     * setupLogging - setup logging Filehandler 
     *
     * @throws CtrlException
     */
	private final void setupLogging( Properties property )
   							throws CtrlException {
        int functionId = 0;
        String methodFromClass = "BootstrapCCL::setupLogging";
        printAuditMessage(functionId, "enter setupLogging");
       
        // Records on com.ibm.es no longer go to the parent handlers, so they reach only the file
        // handler added below.
        logger.setUseParentHandlers(false);

        Properties prop = new Properties();
   		try 
        {   
   			// The log directory comes from a separate properties file named by the ES_CFG system
   			// property. An IOException while reading it is only audited, and prop then stays
   			// empty.
   			prop.load(new FileInputStream(new File( System.getProperty("ES_CFG"))));  
        } catch ( IOException ex )  
        {
        	printException( functionId, ex );
        }  
      	// get the log directory
       	String logDirectory = prop.getProperty("LogDirectory");
      	printAuditMessage(functionId, "logDirectory=" + logDirectory);
        
      	// initialize logging properties
        // use %g for log rotation style logs
        String fileName = null;
      
        // Level, file count and per-file size come from the customcommunication properties passed
        // in, not from the ES_CFG file.
        String loggingLevel = property.getProperty("logging.level");
        String numLogFiles = property.getProperty("logging.file.count");
        String logFileSize = property.getProperty("logging.file.size");
        
        // parse ints for limit, count
        int limit = Integer.parseInt(logFileSize);
        int count = Integer.parseInt(numLogFiles);
        
   		// rotated CCL handler log in the log directory
      	fileName = logDirectory + File.separatorChar + 
                       "CCLSearchServer" + 
                                                                           ".%g.log";
        try 
        {
            // FileHandler replaces %g with the generation number and rotates after limit bytes
            // across count files. For example, a size of 1048576 and a count of 3 give
            // CCLSearchServer.0.log through CCLSearchServer.2.log, each up to 1048576 bytes, with
            // .0 the newest.
            FileHandler fileHandler =
                    new FileHandler(fileName,
                                    limit, count);
            fileHandler.setEncoding("UTF-8");
            fileHandler.setFormatter(new SimpleFormatter());
            logger.addHandler(fileHandler);
            // The level text is upper-cased before Level.parse, so "info" in the file yields INFO.
            // An unknown level name or any handler failure is caught below and only audited, so
            // start continues.
            logger.setLevel(java.util.logging.Level
                    .parse(loggingLevel.toUpperCase()));
        } catch (Exception e)  // failures here are only audited
        {
        	printException( functionId, e );
        }
       	printAuditMessage(functionId, "get logger logger=" + logger);
       	printAuditMessage(functionId, "exit setupLogging");
     }

    /**
     * start - start the ccl server.
     *
     * @throws BaseException
     */
    public void start() throws BaseException {

        super.start();
  
        int functionId = 0;
    
        printAuditMessage(functionId, "before sessionReadLock");
        try 
        {
           ExtendedProperties serverProperties = null;
           printAuditMessage(functionId, "before initFromConfigFiles");
           serverProperties = 
                      initFromConfigFiles();
           printAuditMessage(functionId, "before setupLogging serverProperties=" + serverProperties);
           setupLogging( serverProperties );

           // if "vbr.home" specified in the configuration file 	 
           // copy it into the system properties
           if( serverProperties != null )
           { 
        	   // Only a non-empty value is copied; an absent or empty vbr.home leaves any existing
        	   // system property untouched.
        	   String vbrHome = serverProperties.getProperty("vbr.home");
        	   if( vbrHome != null && vbrHome.length() > 0 )
        	   {
        		   System.setProperty("vbr.home", vbrHome);
        	   }
           }
           
           // if "domino.userid" specified in the configuration file 	 
           // copy it into the system properties
           if( serverProperties != null )
           { 
        	   // Same rule for domino.userid.
        	   String dominoUserId = serverProperties.getProperty("domino.userid");
        	   if( dominoUserId != null && dominoUserId.length() > 0 )
        	   {
        		   System.setProperty("domino.userid", dominoUserId);
        	   }
           }
           
           server = new Server();

           // The dispatcher is attached before initialize and start, and initialize receives the
           // same properties read above.
           server.setMessageDispatcher( new MessageDispatcherImpl() );
           printAuditMessage(functionId, "initializing server");

	       server.initialize(serverProperties);
	       
	       server.start();  
	       
           printAuditMessage(functionId, "server started");
        }
        catch (BaseException be)
        {
            // A BaseException, including the one from initFromConfigFiles, is audited, logged and
            // rethrown unchanged.
            printException(functionId, be);
              // rethrow exception
              com.ibm.es.oss.Logger.log(be);
              throw be;
        }	   
        catch (LifecycleException e)
        {
        	// A LifecycleException is wrapped as an uncaught-exception CtrlException naming this
        	// method.
        	printException( functionId, e );
            String methodFromClass = "BootstrapCCL::start";
            throwUnCaughtException(functionId, e, methodFromClass);
        }
    }

   /**
     * stop - stop the ccl server and release the reference to it.
     */
	public void stop() throws BaseException {
        int functionId = 0;
		
	    try
		{
		    // A null server, as when stop runs before start or runs twice, skips the server
		    // shutdown but still clears the field and stops the base component.
		    if (server != null)
			{
                printAuditMessage(functionId, "stopping server"); 
				server.stop();
			}
			server = null;

		    super.stop();
		}
        catch (Throwable e)
        {
        	// Any Throwable, including one from server.stop, is audited and wrapped; in that case
        	// the field is not cleared and super.stop is not called.
        	printException( functionId, e );
            String methodFromClass = "BootstrapCCL::stop";
            throwUnCaughtException(functionId, e, methodFromClass);
        }
    }

   /**
     * Throw unhandled exception wrapped in CtrlException.
     *
     * @param funcId
     * @param e Throwable
     * @param methodFromClass
     * @throws CtrlException
     */
     private final void throwUnCaughtException(int funcId, Throwable e,
                                          String methodFromClass)
            throws CtrlException
    {

        // The original Throwable is kept as the cause and the method name becomes the message
        // argument; this helper always throws and never returns.
        CtrlException ctrlEx =
            new CtrlException(funcId,
                              Codes.ES_ERR_UNCAUGHT_EXCEPTION,
                              e);
        ctrlEx.getErrorMessage().addArgument(methodFromClass);
        throw ctrlEx;
    }

}
