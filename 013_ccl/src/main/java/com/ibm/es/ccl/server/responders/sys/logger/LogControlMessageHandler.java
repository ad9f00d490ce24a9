/*
 * Receives control requests as text payloads. For a loadProperties request, it parses the rest of
 * the text as properties, passes them to the log manager and replies to the sender with a numeric
 * status. doMessage splits the trimmed UTF-8 payload at its first space into an operation and its
 * argument. The reply is built from the incoming message and sent on a new TCP client by
 * sendResponseBack. Each loadProperties request and its result are also written to the audit log,
 * and failures are caught and logged rather than thrown, so doMessage returns 0.
 */
package com.ibm.es.ccl.server.responders.sys.logger;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESResponder;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;

import java.util.logging.Logger;
import com.ibm.es.oss.message.Codes;

/**
 * A message handler to handle the LogControlManager object's requests 
 *
 */
public class LogControlMessageHandler extends ESMessageHandler
{
	private static Logger logger = Logger.getLogger(LogControlMessageHandler.class.getPackage().getName());
	
	/**
	 * Holds the value registerDatabase returns when initMessageHandler runs, and stays 0 until
	 * then.
	 */
	private int logRequestCount = 0;
	private final LogManager logManager = LogManager.getManagerInstance();
	
	private static final String ES_FILE = "LogControlMessageHandler.java";	
	
	/**
	 * Constructor of LogControlMessageHandler
	 */
	public LogControlMessageHandler (ESResponder pResponder, String pHandlerName)
	{
		super(pResponder, pHandlerName); 
	}
	
	/**
	 * Initializes the message handler.
	 * @return always 0
	 */
	public int initMessageHandler() throws ESException
	{
		logRequestCount = this.getResponder().registerDatabase("LoggerControl");
		return 0;
	}
	
	/**
	 * Do the message
	 * @return always 0
	 */
	public int doMessage (ESMessage pESMessage) throws ESException
	{
		try
		{
			String msg = new String( pESMessage.getPayload(), "UTF-8" ).trim();
			String op = null;
			int i = 0, j;
			// Trimming removes leading spaces, so a found space is at index 1 or later. A payload
			// with no space, such as a bare "loadProperties", matches neither branch and gets no
			// reply.
			if ((j=msg.indexOf(' ',i)) > 0)
			{
				op = msg.substring(i,j).trim();
				logger.fine("got LogControlMessageHandler op='" + op + "'");
				if (op.equalsIgnoreCase("loadProperties"))
				{
					// Stays 0 on success. A BaseException from the audit message, parsing or
					// loading replaces it with that exception's message code, which becomes the
					// reply. Other throwables go to the outer handlers, and no reply is sent.
					int iResponseToClient = 0;
					try {
						ExtendedProperties logWriterProperties = new ExtendedProperties();
						// Takes everything after the first space; for "loadProperties a=1 b=2"
						// this is "a=1 b=2".
						String strLogWriter = msg.substring(j+1);
						logger.fine("got LogControlMessageHandler logWriterProperties='" + strLogWriter + "'");
						Message nMsg = null;
						nMsg = new Message(Message.LevelInformational, 16780588,
								Codes.ES_INFO_MSG_STRING, ES_FILE, 85);
						nMsg.addArgument("LogControlMessageHandler.loadProperties(): " + strLogWriter); 	
	                    AuditLogger.log(nMsg);
	                    nMsg = null;
						logWriterProperties.loadFromString(strLogWriter);
						logManager.loadProperties(logWriterProperties);
					} catch (BaseException ce) {
						logger.fine("exception! LogControlMessageHandler op='" + op + "' " + ce.getErrorMessage().getMessageCode());
						com.ibm.es.oss.Logger.log(ce);
						iResponseToClient = ce.getErrorMessage().getMessageCode();
					}
					ESMessage messageResponse = this.createResponseMsg(pESMessage);
					// The status is sent as decimal text, so success arrives as the bytes of "0".
					messageResponse.setPayload(Integer.toString(iResponseToClient).getBytes("UTF-8"));
					sendResponseBack(messageResponse);
					logger.fine("return LogControlMessageHandler op='" + op + "' responseToClient=" + iResponseToClient);
					Message nMsg = null;
					nMsg = new Message(Message.LevelInformational, 16780588,
							Codes.ES_INFO_MSG_STRING, ES_FILE, 112);
					nMsg.addArgument("LogControlMessageHandler.loadProperties() return " + Integer.toString(iResponseToClient)); 	
                    AuditLogger.log(nMsg);
                    nMsg = null;
				}
				else {
					// An unknown operation is only logged, and the sender gets no reply.
					logger.fine("*unknown operation* LogControlMessageHandler");
					BaseException ce = new BaseException(16780588, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
					ce.getErrorMessage().addArgument("msg");
					ce.getErrorMessage().addArgument(msg);
					Message nMsg = null;
					com.ibm.es.oss.Logger.log(ce);
				}
			}
		} catch (OutOfMemoryError pException) {
			// Logs the error and pauses five seconds before doMessage returns 0.
			BaseException ce = new BaseException(16780588, 251658418, pException);
			ce.getErrorMessage().addArgument(pException.getLocalizedMessage()); 
		    com.ibm.es.oss.Logger.log(ce);
			logger.fine("*OutOfMemory* LogControlMessageHandler");
			try {
				Thread.sleep(5000);
			} catch (Throwable t) {
				// blow off! not much we can do
			}
		} catch (Throwable t) {
			logger.fine("*throwable* LogControlMessageHandler " + t.getMessage());
	 		try {
         		BaseException ce = new BaseException(16780588, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
        		ce.getErrorMessage().addArgument(t.toString());
        		com.ibm.es.oss.Logger.log(ce);
			}
			catch( Throwable tt )
			{
	 			// blow off! we ignore
	 			t.printStackTrace(System.err);
			}
		}
		
		return 0;
	}
	
	/**
	 * Send response back to the client (remote manager object)
	 * @param messageResponse the response message
	 */
	private void sendResponseBack(ESMessage messageResponse)
	{
		ESTCPClient client=null;
		try
		{
			client = new ESTCPClient(false);
			StringBuffer sb = new StringBuffer(80);
			// getRcvName fills sb with the receiver's name and returns its type, and both are
			// passed to the send call.
			int type = messageResponse.getRcvName(sb);
			client.sendMsgByJSFW(messageResponse, sb.toString(), type);
		}
		catch( Throwable t )
		{                    		
			// Send failures are only logged at fine level, and doMessage is not told of them.
			logger.fine("*throwable* LogControlMessageHandler " + t.getMessage());
		}
		finally{
			// The client is closed whether or not sending worked, and errors from close are
			// ignored.
			if(client!=null)
				try{
					client.close();
				}	catch(Throwable t){}
			client=null;
		}
	}
	
	/**
	 * Responses are not handled by this handler.
	 * @return always 0
	 */
	public int doResponse (ESMessage pESMessage) throws ESException
	{
		return 0;
	}
	
}
