/*
 * Client-side handle for one CCL session process reached over TCP through ESTCPClient, with host,
 * port and session name taken from an ESSessionConfig. A caller first attaches with createSession,
 * createSessionEx or openSession, which stores the process id and sets isSessionOpened. Every send
 * and receive method checks that flag first and throws SESSION_NOT_CREATED_YET while it is false.
 * Synchronous sends frame the request into a byte payload, send it on the held client and block
 * for the reply, while asynchronous sends and receiveResponseFor go through ESAsyncCallManager.
 * killSession and closeSession end the attachment; terminateSession, destroySession and
 * getAllSessionsOn each open their own short-lived client and leave the session fields untouched.
 * All public instance methods are synchronized on the session, so only one thread at a time uses
 * the held client.
 */
package com.ibm.es.ccl.sessionclient;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.logging.Logger;

//--------------------------------------------------------------
/**
 * The session client interacts with the CCL Processes.
 * 
 * A session client sets up communications with a CCL Process
 * using a Java Socket and asks for the creation. After
 * the session is created, the session client can exchange
 * messages with the CCL Process using the send/receive methods.
 * The session client can now destroy the CCL Process, and it
 * should then close the connection by closing the socket used
 * for the communications.
 **/

public class ESSession
 {   
  /**
   * Logger named after the package; failures here are traced at fine level only.
   */
  private static Logger logger = Logger.getLogger(ESSession.class.getPackage().getName());
  
  /**
   * Milliseconds given to sendMsg and rcvResponse by the overloads that take no timeout argument.
   */
  private static final int DEFAULT_SOCKET_TIMEOUT = 60000; // One minute
  
  private ESSessionConfig	 sessionConfig;
  /**
   * Stays -1 until an attach or check request returns an id; closeSession and killSession do not
   * reset it, so callers should read it through getSessionProcessId, which checks the open flag.
   */
  private long				 sessionProcessId;
  /**
   * Non-null from a successful attach or check until closeSession or killSession clears it;
   * terminateSession and destroySession never use it.
   */
  private ESTCPClient 		 client;
  private ESAsyncCallManager asyncCallManager;
  /**
   * Gate for all request methods; it becomes true only after the server answers an attach or check
   * request.
   */
  private boolean			 isSessionOpened;

public ESSession(ESSessionConfig aSessionConfig)
  {
   sessionConfig	= aSessionConfig;
   asyncCallManager = ESAsyncCallManager.getInstance();
   sessionProcessId	= -1;
  }
  
//--------------------------------------------------------------

public static String[] getAllSessionsOn(String aDestination, int aDestinationPort) throws
  IOException, ESException
 {
  // Needs no ESSession instance: a dedicated client asks the server for its session names and is
  // closed once the reply is read.
  ESTCPClient client	= null;
  String[] sessionNames;
  
  client = new ESTCPClient();
  sessionNames = client.sendGetAllSessionsRequest(aDestination, aDestinationPort);
  client.close();
  
  return sessionNames;
  	
 }

//--------------------------------------------------------------

public final synchronized void closeSession() throws ESException
 {
  // Numeric code handed to ESException; each method in this class passes its own value.
  int rc = 16779082;
  
  try 
    {
     if (client != null)
      client.close();
     isSessionOpened = false;
    }
  catch (IOException ioe)
   {
    throw new ESException(rc, 251658513, ioe);    	
   }
  finally
  {
  	 // The reference is dropped in finally whether or not close threw, so the next attach builds a
  	 // fresh client.
  	 client = null;
  }
 }
   
//--------------------------------------------------------------

public final synchronized long createSession() throws ESException
 {
  // Attaching twice is refused: while open it throws SESSION_SHOULD_BE_CLOSED_FIRST instead of
  // replacing the live client.
  int rc = 16779083;

  if (isSessionOpened)
  {
   ESException ese = new ESException(rc, ESException.SESSION_SHOULD_BE_CLOSED_FIRST);
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
   }
   
   
  try 
   {
    client = new ESTCPClient();

    // The whole config travels with the attach request; the value returned becomes the process id.
    sessionProcessId = client.sendAttachRequest
	 (sessionConfig.getDestination(), sessionConfig.getDestinationPort(), sessionConfig);

    isSessionOpened = true;
   }
  catch (ESException ese)
   {
    // Server-side errors keep their own code; only the session name is appended as a message
    // parameter.
    ese.addMessageParam(sessionConfig.getSessionName());
    throw ese;
   }
   

  catch (IOException ioe)
   {
  	// On a transport failure the new client is discarded and the IOException is replaced by
  	// SESSION_PROCESS_START_FAILED; the IOException itself is neither chained nor logged.
  	client = null;
    logger.fine(
      "createSession " + sessionConfig.getSessionName() + " on host=" + sessionConfig.getDestination()
      + " at port " + sessionConfig.getDestinationPort() + " failed!");
    ESException ese = new ESException(rc, ESException.SESSION_PROCESS_START_FAILED);
    ese.addMessageParam(sessionConfig.getSessionName());
    throw ese;
     
   }

  return sessionProcessId;
 }

//--------------------------------------------------------------

public final synchronized long createSessionEx() throws ESException
 {
  int rc = 16779083;

  // Unlike createSession, a call on an open session returns the stored id without contacting the
  // server; otherwise the steps are the same.
  if (isSessionOpened)
    return sessionProcessId;
   
  try 
   {
    client = new ESTCPClient();

    sessionProcessId = client.sendAttachRequest
     (sessionConfig.getDestination(), sessionConfig.getDestinationPort(), sessionConfig);

    isSessionOpened = true;
   }
  catch (ESException ese)
   {
    ese.addMessageParam(sessionConfig.getSessionName());
    throw ese;
   }
   

  catch (IOException ioe)
   {
  	client = null;
    logger.fine(
      "createSession " + sessionConfig.getSessionName() + " on host=" + sessionConfig.getDestination()
      + " at port " + sessionConfig.getDestinationPort() + " failed!");
    ESException ese = new ESException(rc, ESException.SESSION_PROCESS_START_FAILED);
    ese.addMessageParam(sessionConfig.getSessionName());
    throw ese;
     
   }

  return sessionProcessId;
 }

//--------------------------------------------------------------

public final synchronized long getSessionProcessId() throws ESException
 {
  int rc = 16779085;

  // Guards against returning the initial -1 before any attach or check has succeeded.
  if (!isSessionOpened)
   {
    ESException ese = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
    ese.addMessageParam(sessionConfig.getSessionName());
    throw ese;
   }
  else
    return sessionProcessId;
 }

//--------------------------------------------------------------

public final synchronized boolean isSessionOpen()
 {
  return isSessionOpened;
 }

//--------------------------------------------------------------

public final synchronized void killSession() throws ESException
 {
  int rc = 16779087;

  if (!isSessionOpened)
  {
   ESException ese = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
   }
  try 
   {
    // The kill request goes over the client created at attach time, which is then closed.
    client.sendKillSessionRequest
	 (sessionConfig.getDestination(), sessionConfig.getDestinationPort(), sessionConfig); 
	 client.close();
   }
   catch (ESException ese)
   {
    ese.addMessageParam(sessionConfig.getSessionName());
    throw ese;
   }
  catch (IOException ioe)
   {
    logger.fine(
     "killSession " + sessionConfig.getSessionName() + " on CCL host=" + sessionConfig.getDestination()
      + " at port " + sessionConfig.getDestinationPort() + " failed!");
    throw new ESException(rc, 251658513, ioe);    	
   }
  finally 
  {
    // Whether the kill succeeds or throws, the session is treated as gone, so further requests
    // need a new attach.
    client = null;
    isSessionOpened = false;
  }
   
 }

//--------------------------------------------------------------

public final synchronized boolean checkSession() throws ESException
 {
  int rc = 16779088;
   
  try 
   {
    // Works from any state: it reuses the held client or makes one, so it can also reattach after
    // closeSession.
    if (client == null)
      client = new ESTCPClient(); 

    sessionProcessId = client.sendCheckSessionRequest
    (sessionConfig.getDestination(), sessionConfig.getDestinationPort(), sessionConfig);
    // A positive answer refreshes the process id and marks the session open, as an attach would.
    isSessionOpened = true;
    return true;
   }
  catch (ESException e)
   {
  	// This one server code is treated as a negative answer rather than an error: the flag is
  	// cleared and false returned, and the client is kept.
  	if (e.getRc() == 251658502) {
	  isSessionOpened = false;
  	  return false;
  	}
  	else {
      e.addMessageParam(sessionConfig.getSessionName());
  	  throw e;
  	}
   }
   catch (IOException ioe)
   {
   	 // Errors from close are swallowed so the IOException that caused the failure is the one
   	 // wrapped.
   	 try {client.close();} catch (Exception eclose) {}
  	 client = null;
  	 isSessionOpened = false;
    throw new ESException(rc, 251658513, ioe);    	
   }
 }

//--------------------------------------------------------------

public final synchronized long openSession() throws ESException
 {
  // Same request as checkSession, but every server error propagates and a transport failure
  // becomes SESSION_NOT_CREATED_YET, so the caller gets either an id or an exception.
  int rc = 16779089;
   
  try 
   {
    if (client == null)
      client = new ESTCPClient(); 

    sessionProcessId = client.sendCheckSessionRequest
    (sessionConfig.getDestination(), sessionConfig.getDestinationPort(), sessionConfig);
    isSessionOpened = true;
   }
  catch (ESException e)
   {
    e.addMessageParam(sessionConfig.getSessionName());
  	throw e;
   }
   catch (IOException ioe)
   {
   	 try {client.close();} catch (Exception eclose) {}
  	 client = null;
  	 isSessionOpened = false;
  	 ESException e = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
     e.addMessageParam(sessionConfig.getSessionName());
  	 throw e;   	
   }
   
   return sessionProcessId;
 }

//--------------------------------------------------------------

public final synchronized ESResponse receiveResponseFor(String anId, long aTimeout) throws ESException
 {
  int rc = 16779090;
  ESResponse aResponse = null;
  
  if (!isSessionOpened)
  {
   ESException ese = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
   }

  // The wait happens while holding this session's lock, so other calls on the same session block
  // until the manager returns.
  aResponse = asyncCallManager.getResponse(anId, aTimeout);
  return aResponse;
 }

//--------------------------------------------------------------

public final synchronized ESResponse sendRequest(ESRequest aRequest) throws ESException
 {
  int rc = 16779091;
   
  if (!isSessionOpened)
  {
   ESException ese = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
   }
  
  // The two-argument overload checks the flag again; Java locks are reentrant, so the nested
  // synchronized call does not block.
  return sendRequest(aRequest, DEFAULT_SOCKET_TIMEOUT);
 	
 }

//--------------------------------------------------------------

public final synchronized ESResponse sendRequest(ESRequest aRequest, int aTimeoutMillis) throws ESException
 {
  int rc = 16779092;
   
  if (!isSessionOpened)
  {
   ESException ese = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
   }
   
  ByteArrayOutputStream bstream = null;
  DataOutputStream out = null;

  try
  {
   // write all the request properties
   bstream = new ByteArrayOutputStream();
   // Payload framing: one byte from write(0), then writeUTF's two-byte length and the handler
   // bytes, a four-byte big-endian content length, then the content; handler "abc" with 5 content
   // bytes gives 1+2+3+4+5 = 15 bytes.
   out = new DataOutputStream(bstream);

   // int version is written first, with the value 0
   out.write(0);

   // write the messageHandler as a string
   out.writeUTF(aRequest.getMessageHandler());

   // write the content length to stream
   out.writeInt(aRequest.getContentLength());
   
   // copy to message buffer
   if (aRequest.getContentLength() > 0)
    {
     // Only the first getContentLength bytes of the content array are copied; a length of zero
     // sends the length field alone.
     out.write(aRequest.getContent(), 0, aRequest.getContentLength());
    }

   // write to stream
   out.flush();

   // create a message with the payload as bstream
   ESMessage msg = new ESMessage(sessionConfig.getSessionName(), "", false);
   // The buffer is read only after flush, so every framed byte is in the payload.
   msg.setPayload(bstream.toByteArray());

   // send message and wait for response
   client.sendMsg
	(msg, sessionConfig.getDestination(), sessionConfig.getDestinationPort(), aTimeoutMillis);
   
   // The reply is read on the same client with the same timeout; its error code and payload go
   // into ESResponse unchanged.
   ESMessage respMsg = client.rcvResponse(aTimeoutMillis);
   
   return new ESResponse(respMsg.getErrCode(), respMsg.getPayload());
  }
  catch (IOException ioe)
   {
    // Any write, send or receive IOException is wrapped with the cause attached.
    throw new ESException(rc, 251658513, ioe);
   }
 }

//--------------------------------------------------------------

public final synchronized String sendRequestAsync(ESRequest request) throws ESException
 {
  int rc = 16779093;
   
  if (!isSessionOpened)
  {
   ESException ese = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
   }
  	
  // Same as the listener overload with a null listener; the returned string comes from the
  // manager.
  return asyncCallManager.asyncCall(this, request, null);
 
 }

//--------------------------------------------------------------

public final synchronized String sendRequestAsync(ESRequest aRequest, IESResponseListener aResponseListener) throws ESException
 {
  int rc = 16779094;
   
  if (!isSessionOpened)
  {
   ESException ese = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
   }

  // Passes this session, the request and the listener to the manager and returns the string it
  // yields.
  return asyncCallManager.asyncCall(this, aRequest, aResponseListener);
 }

//--------------------------------------------------------------

public final synchronized ESResponse sendRequestObject(ESRequest aRequest) throws ESException
 {
  int rc = 16779095;
   
  if (!isSessionOpened)
  {
   ESException ese = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
   }
   
  // Delegates with the default 60000 ms timeout; the overload repeats the open check.
  return sendRequestObject(aRequest, DEFAULT_SOCKET_TIMEOUT);
 
 }

//--------------------------------------------------------------

public final synchronized ESResponse sendRequestObject(ESRequest aRequest, int aTimeoutMillis) throws ESException
 {
  int rc = 16779096;
   
  if (!isSessionOpened)
  {
   ESException ese = new ESException(rc, ESException.SESSION_NOT_CREATED_YET);
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
   }
   
  ByteArrayOutputStream bstream = null;
  ObjectOutputStream out = null;

  try
  {
   // write all the request properties
   bstream = new ByteArrayOutputStream();
   // Unlike sendRequest, the whole ESRequest object goes through Java serialization; anything
   // reachable that is not Serializable makes writeObject throw NotSerializableException, an
   // IOException wrapped below.
   out = new ObjectOutputStream(bstream);

   // write the request object to stream
   out.writeObject(aRequest);
   
   // write to stream
   out.flush();

   // create a message with the payload as bstream
   ESMessage msg = new ESMessage(sessionConfig.getSessionName(), "", false);
   msg.setPayload(bstream.toByteArray());

   // send message and wait for response
   client.sendMsg
	(msg, sessionConfig.getDestination(), sessionConfig.getDestinationPort(), aTimeoutMillis);
   
   ESMessage respMsg = client.rcvResponse(aTimeoutMillis);
   
   return new ESResponse(respMsg.getErrCode(), respMsg.getPayload());
  }
  catch (IOException ioe)
   {
    throw new ESException(rc, 251658513, ioe);
   }
 }

//--------------------------------------------------------------

public final synchronized void terminateSession() throws ESException
 {
  int rc = 16779097;
  ESTCPClient tcpClient = null;		

  logger.fine("entering terminate session");
  
  try
  {
   // A separate client is used, so this works whether or not the session is open and leaves client
   // and isSessionOpened as they were.
   tcpClient = new ESTCPClient();
   tcpClient.sendTerminateSessionRequest
   (sessionConfig.getDestination(), sessionConfig.getDestinationPort(), sessionConfig);
   logger.fine("session terminated uncoditionally"); 
   tcpClient.close();  
  }
  catch (ESException ese)
  {
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
  }
  catch (IOException ioe)
   {
   	logger.fine("terminate session got " + ioe.getMessage());
    throw new ESException(rc, 251658513, ioe);
   }
  finally
  {
   logger.fine("exiting terminate session");  
   tcpClient = null;
  }
 }
 
//--------------------------------------------------------------

public final synchronized void destroySession() throws ESException
 {
  int rc = 16779098;
  ESTCPClient tcpClient = null;		

  logger.fine("entering terminate session");

  try
  {
   tcpClient = new ESTCPClient();
   // Mirrors terminateSession but sends a destroy request; the session fields stay unchanged here
   // as well.
   tcpClient.sendDestroySessionRequest
	 (sessionConfig.getDestination(), sessionConfig.getDestinationPort(), sessionConfig);
   logger.fine("session terminated uncoditionally"); 
   tcpClient.close();  
  }
  catch (ESException ese)
  {
   ese.addMessageParam(sessionConfig.getSessionName());
   throw ese;
  }
  catch (IOException ioe)
   {
  	logger.fine("terminate session got " + ioe.getMessage());
    throw new ESException(rc, 251658513, ioe);
   }
  finally
  {
   logger.fine("exiting terminate session");  
   tcpClient = null;
  }
   
 }
}
