/*
 * Handles the log responder's messages. initMessageHandler registers the "Log" database, starts
 * the shared LogManager and loads optional post-processors listed in LogPostProcessors.cfg.
 * doMessage parses a UTF-8 payload of the form "log <writer> <message>" or "loadProperties
 * <properties>". Log text is queued on the LogManager, then parsed as a MessageList, and each
 * message is passed to every post-processor. loadProperties reconfigures writers and replies with
 * "0" or an error code. destroyMessageHandler stops logging, then terminates each post-processor.
 * doMessage relies on initMessageHandler having set logManager.
 */
package com.ibm.es.ccl.server.responders.sys.logger;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.common.ILogPostProcessor;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESResponder;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

public class LogMessageHandler extends ESMessageHandler
{

	public LogMessageHandler(ESResponder responder, String name)
	{
		super(responder, name);
	}
	
	/**
	 * Used for this class' initialization.
	 * @exception  com.ibm.es.ccl.common.ESException  Thrown if any server-specific error occurs.
	 */
	public int initMessageHandler() throws ESException
	{
		// rc is never changed, so initialization reports 0 even when the post-processor
		// configuration fails; such failures are only logged.
		int rc = 0,
			i, 
			count;
		  
		logRequestCount =   getResponder().registerDatabase("Log");
		  
		logManager       =   LogManager.getManagerInstance();
		// The worker is started before post-processors load, so log requests can be queued at
		// once.
		logManager.startLogging();
		
		try
		{
            {
                String logPostProcessorsCfgPath  =   
                        ProductInfo.getConfigurationsDirectory() + java.io.File.separator +
                        LOG_POST_PROCESSORS_CFG_NAME;
                // A missing configuration file is not an error; the handler then runs with no
                // post-processors.
                if(  (new File(logPostProcessorsCfgPath)).isFile()  )
                {
				  ExtendedProperties   props     =   new ExtendedProperties(logPostProcessorsCfgPath);
				  // Entries are numbered from 1. For example, a count of 2 reads
				  // log.postProcessor1.* and log.postProcessor2.*, and the default count of 0
				  // loads none.
				  count            =   props.getPropertyAsInt("log.postProcessor.count", 0);
				
			      for(i = 1; i <= count; ++i)
			      {
			        try
			        {
			          String    postProcessorName   =   props.getProperty("log.postProcessor" + i + ".name", null);
			          // The class is loaded by name and instantiated reflectively. A missing
			          // class, a failing constructor or a cast failure lands in the per-entry
			          // catch below.
			          ILogPostProcessor   postProcessor   =   (ILogPostProcessor)Class.forName(postProcessorName).newInstance();
			          String    postProcessorConfigPath   =   props.getProperty("log.postProcessor" + i + ".config", null);
			  
			          // Only processors whose init returns true are kept, in configuration order.
			          if (postProcessor.init(postProcessorConfigPath))
					    postProcessorsVector.add(postProcessor);
				      else
					    postProcessor   =   null;
				    }
			        catch(java.lang.Throwable e)
			        {
                        // Each entry has its own catch, so one bad entry does not prevent later
                        // entries from loading.
                        BaseException   ex  =   new BaseException(16779618, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                        ex.getErrorMessage().addArgument(e.toString());
                        com.ibm.es.oss.Logger.log(ex);
				    }
			      }
			    }
	        }
		}
		catch (java.lang.Throwable e)
		{
            BaseException   ex  =   new BaseException(16779618, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            ex.getErrorMessage().addArgument(e.toString());
            com.ibm.es.oss.Logger.log(ex);
	    }
		return  rc;
	}

	/**
	 *    Used for this class' de-initialization.
	 */
	public void destroyMessageHandler()
	{
        try
        {
		  if (null != logManager)
			logManager.stopLogging();
	    }

		catch (java.lang.Throwable e)
		{
            BaseException   ex  =   new BaseException(16779619, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            ex.getErrorMessage().addArgument(e.toString());
            com.ibm.es.oss.Logger.log(ex);
	    }

	     ILogPostProcessor   postProcessor;
	     int   i;
	
		for(i = 0; i < postProcessorsVector.size(); ++i)
		{
			postProcessor = (ILogPostProcessor)postProcessorsVector.get(i);
	        try
	        {
			// Each terminate call is guarded separately, so one failure does not skip the
			// remaining processors.
			postProcessor.terminate();
			}
	
			//  Log and continue
	        catch (java.lang.Throwable e)
	        {
                BaseException   ex  =   new BaseException(16779619, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                ex.getErrorMessage().addArgument(e.toString());
                com.ibm.es.oss.Logger.log(ex);
	        }
		}
	}
	
	public int doMessage(ESMessage msg)
	{
        try
        {
          String logWriterName  =  null;
          String longMsg  =  null;

          byte[]         bytes     =   null;

            // Trimming removes leading and trailing whitespace, so the command word starts at
            // index 0.
            String   msgStr   =   new String(msg.getPayload(),"UTF-8").trim();
            int   iStart   =   0,   iEnd    =   0;
            char   separator   =   ' ';
            logWriterName = null;
            longMsg = null;
            
            //	Format should be "log <log writer name> <message>" or "loadProperties <properties>"
            // Find the first word and compare with what ever commands you know...
            if( (iEnd = msgStr.indexOf(separator, iStart)) > 0 )
            {  
                String msgCommand = msgStr.substring(iStart, iEnd);
                String responseMsgText =  null;
                
                // Log message requires a Log Writer Name or Log Collection name in order to identify the correct
                // log write to use.
                msgCommand.trim();

                if (msgCommand.equalsIgnoreCase("log")) {
                    int   iTempStart   =   iEnd + 1;
                    // The second space separates the writer name from the text. For example, "log
                    // Collection1 hello world" gives name "Collection1" and message "hello world".
                    // Without a second space, nothing is logged.
                    if( (iEnd = msgStr.indexOf(separator, iTempStart)) > 0 )
                    {
                        logWriterName = msgStr.substring(iTempStart, iEnd);
                        longMsg = msgStr.substring(iEnd+1);

                        msgStr   =   null;

                        // post message to log writing
                        {
                            boolean   bDone   =  false;
                            // On OutOfMemoryError the call is retried every 5 seconds until the
                            // message is queued, and this handler blocks meanwhile.
                            while (!bDone)
                            {
                                try
                                {
                                    logManager.log(logWriterName, longMsg);
                                    bDone = true;
                                }
                                catch(java.lang.OutOfMemoryError e)
                                {
                                    Thread.sleep(5000);
                                }
                            }
                        }
                        
                        // forward log messages to the post processors:
                        bytes =   longMsg.getBytes("UTF-8");
                        longMsg   =   null;
                        
                        // The logged text is parsed again as a MessageList so that post-processors
                        // receive structured Message objects.
                        MessageList    list   =   new   MessageList(  bytes  );
                        bytes =   null;
                        if (list.count() > 0){
                            for(        java.util.Iterator   it   =   list.getMessages();
                                        it.hasNext();
                            ){
                                Message   msgCur   =   null;
                                try{
                                    msgCur   =   (Message)it.next();
                                    for(int i = 0; i < postProcessorsVector.size(); ++i){
                                        ((ILogPostProcessor)postProcessorsVector.get(i)).process(msgCur);
                                    }    
                                }
                                catch(java.lang.Throwable e){
                                    msgCur   =   null;
                                }
                            }
                        }
                    }
                }
                else if (msgCommand.equalsIgnoreCase("loadProperties"))
                {
                    // "0" is the reply on success; a BaseException below replaces it with that
                    // exception's message code.
                    responseMsgText = "0";
                    try {
                                ExtendedProperties props = new ExtendedProperties();
                                String s1        =  msgStr.substring(iEnd + 1);
                                Message   auditMsg   =   new   Message(  Message.LevelInformational,
                                        16779620, 
                                        Codes.ES_INFO_MSG_STRING,
                                          ES_FILE, 0);
                                auditMsg.addArgument("LogMessageHandler.loadProperties(): " + s1);
                                // The raw properties text is written to the audit log before it is
                                // applied.
                                com.ibm.es.oss.AuditLogger.log(auditMsg);
                                auditMsg   =  null;
                                props.loadFromString(s1);
                                logManager.loadProperties(props);
                            } 
                            catch(BaseException  loadPropEx){
                                Logger  .  log(loadPropEx);
                                responseMsgText = String.valueOf(loadPropEx.getErrorMessage().getMessageCode());
                                loadPropEx = null;
                            }
                        
                        // Only loadProperties gets a reply. If a non-BaseException error occurs
                        // above, control jumps to the outer catch and no reply is sent.
                        ESMessage    response   =   createResponseMsg(msg);
                        response.setPayload(responseMsgText.getBytes("UTF-8"));
                        sendResponseMsg(response);
                        response   =   null;
                }
                else
                {
                    // Unknown commands are logged as an illegal value together with the full
                    // payload text.
                    BaseException   dx  =   new BaseException(16779620, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
                    dx.getErrorMessage().addArgument("msg");
                    dx.getErrorMessage().addArgument(msgStr);
                    msgStr   =   null;
                    com.ibm.es.oss.Logger.log(dx);
                }
            }
        }
        catch(java.lang.OutOfMemoryError e)
        {
            try
            {
                // An OutOfMemoryError outside the retry loop pauses for 5 seconds, and the message
                // is then dropped.
                Thread.sleep(5000);
            }
            catch(java.lang.Throwable e1){}
        }
        catch(java.lang.Throwable e)
        {
            try
            {
                BaseException   ex  =   new BaseException(16779620, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
                ex.getErrorMessage().addArgument(e.toString());
                com.ibm.es.oss.Logger.log(ex);
            }
            catch(java.lang.Throwable e1)
            {
                e.printStackTrace(System.err);
            }
        }
        
        // Every path returns 0; failures are reported only through the logger.
        return 0;
	}
	
	public int doResponse(ESMessage msg)
	{
		// Clients should never get a response.
		return 0;
	}

	/**
	 * Resolved against the product configurations directory in initMessageHandler.
	 */
	private static   String   LOG_POST_PROCESSORS_CFG_NAME   =   "LogPostProcessors.cfg";

	private int logRequestCount = 0;
	private LogManager logManager = null;
	private  Vector   postProcessorsVector   =   new   Vector();

  
    private static final String ES_FILE = "LogMessageHandler.java";
    

	/**
	 * Main method exists for testing purposes only.
	 */
	public static void main(String args[])
	{
	}


}
