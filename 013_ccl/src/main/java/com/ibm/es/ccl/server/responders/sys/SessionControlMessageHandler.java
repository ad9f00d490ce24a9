/*
 * Carries out one control operation on a named session per request. The payload is parsed into a
 * request holding operation, session, priority, user ID and password. The operation name, matched
 * regardless of case, selects an attach manager method, and its true or false result maps to
 * return code 0 or one fixed error code. "check" reports whether any of the session's responders
 * is not down, and "getAllSessions" returns every session name separated by tabs. On an exception
 * the client still gets an error reply before it is rethrown, and every request's duration is
 * counted under the id from initMessageHandler.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.common.IESCommonConstants;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESResponder;
import com.ibm.es.ccl.server.impl.ESServer;
import com.ibm.es.ccl.server.utils.ISAXElementTracker;
import com.ibm.es.ccl.server.utils.SAXElementTracker;
import com.ibm.es.ccl.server.utils.SAXXMLToObjectMapper;

import java.io.StringReader;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * A message handler to handle session control requests. 
 */

public class SessionControlMessageHandler extends ESMessageHandler{

	private static Logger logger = Logger.getLogger(SessionControlMessageHandler.class.getPackage().getName());
	private ESSessionControlReqFactory factory;
	private ESAttachManager attachResponder;
	/**
	 * Id returned by registerDatabase; doMessage adds each request's elapsed milliseconds under
	 * it.
	 */
	private int dbId;	
	private ESServer server;

/**
 * Constructor to set the attach manager responder and create the factory.
 * @param ESResponder the attach manager responder.
 * @param String the name of the message handler
 */
	public SessionControlMessageHandler(ESResponder r, String strName) {
		super(r, strName);
		// The cast ties this handler to an ESAttachManager responder, which performs every
		// operation below.
		attachResponder = (ESAttachManager) r;
		factory = new ESSessionControlReqFactory();
		server = r.getServer();
	}
/**
 * Parse the XML
 * @param byte[] payload
 * @return ESSessionControlReq 
 */	
	private final ESSessionControlReq convertToObject(byte[] u) {
		ESSessionControlReq m = null;
		// Decodes the bytes with the platform default charset.
		String str = new String(u);
		StringReader bis = new StringReader(str);
		m = (ESSessionControlReq)factory.mapXMLFrom(bis);
		return m;
	}
/**
 * Send back to the client the result from the session control.
 * @param ESMessage the session control request
 * @param int the return code of the session control
 * @param byte[] the response payload
 * @throws ESException Error sending the response to the client
 */	
	final void sendProcessControlResponse(ESMessage o, int rc, byte[] p) throws ESException {
		// The payload may be null, which is what every operation except check passes.
		ESMessage r = createResponseMsg(o);
		r.setErrCode(rc);
		r.setPayload(p);
		sendResponseMsg(r);
	}

	public int doMessage(ESMessage o) throws ESException {
		ESSessionControlReq req = null;
		long startTime=System.currentTimeMillis();		
		try {
			req = convertToObject(o.getPayload());
			// Each comparison ignores case, so "KILL" and "kill" both take the kill branch.
			String ctrlOp = req.getOp();
			if (ctrlOp.equalsIgnoreCase("nice")) {	
				// The whole request is passed on, so the attach manager gets the session name,
				// priority and credentials in one object.
				if (attachResponder.niceSession(req))
					sendProcessControlResponse(o, 0, null);
				else
					sendProcessControlResponse(o, 251658502, null);
			} else if (ctrlOp.equalsIgnoreCase("restart")) {
				if (attachResponder.restartSession(req))
					sendProcessControlResponse(o, 0, null);
				else
					sendProcessControlResponse(o, 251658502, null);
			} else if (ctrlOp.equalsIgnoreCase("kill")) {
				// For kill, terminate and destroy only a success is logged; a failure just gets
				// the error code.
				if (attachResponder.killSession(req)) {
					logger.info("killed CCL session "+"\""+req.getSession()+"\"");
					sendProcessControlResponse(o, 0, null);
				}
				else
					sendProcessControlResponse(o, 251658502, null);
			} else if (ctrlOp.equalsIgnoreCase("terminate")) {
				if (attachResponder.terminateSession(req)){
					logger.info("terminated CCL session "+"\""+req.getSession()+"\"");
					sendProcessControlResponse(o, 0, null);
				}
				else
					sendProcessControlResponse(o, 251658502, null);
			} else if (ctrlOp.equalsIgnoreCase("destroy")) {				 
				if (attachResponder.destroySession(req)){
					logger.info("Destroy CCL session "+"\""+req.getSession()+"\"");
					sendProcessControlResponse(o, 0, null);
				}
				else
					sendProcessControlResponse(o, 251658502, null);
			} else if (ctrlOp.equalsIgnoreCase("check")) {
				SessionInfoStruct ss = null;
				// A null from checkSession gets the same error code as a failed operation.
				if ((ss=attachResponder.checkSession(req)) != null) {
					Vector v = ss.getResponders();
					boolean isLive = false;
					// the session is live if any responder is not in state 4
					for (int i = 0, size=v.size(); i < size; i++) {
						ESResponder resp = (ESResponder)v.get(i);
						// Reads each state while holding that responder's monitor, so it waits for
						// any other thread holding it.
						synchronized(resp) {
							// The first responder not in RSP_DOWN marks the session live; with
							// states down, down, other, the loop stops at the third.
							if (resp.getState() != IESCommonConstants.RSP_DOWN) {
								isLive = true;
								break;
							}
						}
					}
					if (isLive){
						logger.fine("checked CCL session "+"\""+req.getSession()+"\"");
						sendProcessControlResponse(o, 0, new String(""+ss.getProcessId()).getBytes());
					}					
					else{
						logger.fine("check CCL session "+"\""+req.getSession()+"\" : not exists");
						// All responders down gets a distinct code with no payload.
						sendProcessControlResponse(o, 251658498,null);
					}
				} else
					sendProcessControlResponse(o, 251658502, null);
			} else if (ctrlOp.equalsIgnoreCase("getAllSessions")) {
				String[] ss = attachResponder.getAllSessions();
				StringBuffer sb = new StringBuffer();
				// Names are joined by tabs, so {"a","b"} becomes "a\tb" and an empty list gives an
				// empty payload.
				for (int i = 0; i < ss.length; i++) {
					if (i == 0)
						sb.append(ss[i]);
					else {
						sb.append('\t');
						sb.append(ss[i]);
					}
				}
				ESMessage resp = createResponseMsg(o);
				resp.setErrCode(0);
				resp.setPayload(new String(sb.toString()).getBytes());
				sendResponseMsg(resp);				
			} else {
				// An unrecognised operation gets its own error code.
				sendProcessControlResponse(o, 251658494, null);
			}
		} catch (Exception e1) {
			// Replies with an error before rethrowing, so the client is answered even when this
			// method fails. ESExceptions are rethrown unchanged and all others are wrapped in
			// RuntimeException.
			e1.printStackTrace();
			sendProcessControlResponse(o, 251658502, null);
			if (e1 instanceof ESException)
				throw (ESException) e1;
			throw new RuntimeException(e1);
		}
		finally{		
			long endTime=System.currentTimeMillis();
	   		// Runs on every path, including rethrows, so each request's duration is counted once.
	   		getResponder().incDatabaseCnt(dbId, endTime-startTime);
		}
		return 0;
	}

public int doResponse(ESMessage o) throws ESException {
	return 0;
}

public int initMessageHandler() throws ESException{
	// Registers the counter that doMessage adds each request's duration to.
	dbId = getResponder().registerDatabase("Session Control");
	return 0;
}
	/**
	 * Maps the control XML to a request: the root tracker creates the object, and each field
	 * tracker sets its field at element end.
	 */
	public static class ESSessionControlReqFactory extends SAXXMLToObjectMapper
	{
	  private ESSessionControlReq request;
		
	  public Object getObject(){
		 return this.request;
	  }
	
	  public ISAXElementTracker createSAXElementTrackerNetwork(){
	  	 SAXElementTracker tracker = new SAXElementTracker() {
	  	 	public void onStart(String namespaceURI, String localName, String qName, org.xml.sax.Attributes attrs)
	  	 	{
	  	 		request = new ESSessionControlReq();
	  	 	}
	  	 };
	  	 
	  	// The root tracker is registered on itself under ESSessionControlReq, and the field
	  	// trackers below are registered on it.
	  	tracker.trackElement("ESSessionControlReq", tracker);
	  	
	  	SAXElementTracker eOp = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setOp(chars.toString());
	  		} 		
	  	};
	  	tracker.trackElement("Op", eOp);
	
	  	SAXElementTracker eSession = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setSession(chars.toString());
	  		} 		
	  	};
	  	tracker.trackElement("Session", eSession);
	
	  	SAXElementTracker ePriority = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setPriority(chars.toString());
	  		} 		
	  	};
	  	tracker.trackElement("Priority", ePriority);
	
	  	SAXElementTracker eUserid = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setUserid(chars.toString());
	  		} 		
	  	};
	  	tracker.trackElement("Userid", eUserid);

	  	SAXElementTracker ePassword = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setPassword(chars.toString());
	  		} 		
	  	};
	  	tracker.trackElement("Password", ePassword);
	  	
	  	return tracker;
	  }
	}
}
