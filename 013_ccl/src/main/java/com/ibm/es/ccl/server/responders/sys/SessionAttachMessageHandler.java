/*
 * Turns an attach request into a running or reused session and always replies with one return code
 * and payload. The XML payload is parsed by a SAX-based factory that fills an attach request and a
 * session configuration in parallel, and a plugin class named in the request may then rewrite that
 * configuration. The session name is looked up in the attach manager. A known session is reused
 * only when its stored user ID and password match and a responder can still serve it. Otherwise a
 * pool of session wrapper responders is built, and all of them must initialise before any is
 * registered with the server, started and recorded as a new session.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESResponder;
import com.ibm.es.ccl.server.impl.ESServer;
import com.ibm.es.ccl.server.utils.ESCommonUtilities;
import com.ibm.es.ccl.server.utils.ISAXElementTracker;
import com.ibm.es.ccl.server.utils.SAXElementTracker;
import com.ibm.es.ccl.server.utils.SAXXMLToObjectMapper;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;
import com.ibm.es.ccl.sessionclient.IESSessionConfigPlugin;
import com.ibm.es.oss.BaseException;

import java.io.StringReader;
import java.util.logging.Logger;

/**
 * A message handler to handle session attach requests.
 */

public class SessionAttachMessageHandler extends ESMessageHandler {
	
	/**
	 * Loggers are shared by name, so this one is the same logger as any other class that asks for
	 * the package name.
	 */
	private static Logger logger = Logger.getLogger(SessionAttachMessageHandler.class.getPackage().getName());
	/**
	 * One factory per handler; it keeps the request under construction in its own fields between
	 * the SAX callbacks and getObject.
	 */
	private ESAttachReqFactory factory;
	/**
	 * Holds the id returned by registerDatabase in initMessageHandler; doMessage adds each
	 * request's elapsed milliseconds under it.
	 */
	private int dbId;	
	/**
	 * Reference to the attach manager responder
	 */
	private ESAttachManager attachResp;
	
	/**
	 * Reference to the server
	 */
	private ESServer server;

/**
 * Constructor to set the attach manager responder and create the factory.
 * @param ESResponder the attach manager responder
 * @param String the name of the message handler
 */
	
	public SessionAttachMessageHandler(ESResponder r, String strName) {
		super(r, strName);				
		// The cast means the handler can only be built on an ESAttachManager responder, which owns
		// the table of known sessions.
		attachResp = (ESAttachManager) r;
		factory = new ESAttachReqFactory();
		// Kept so newly created session responders can be given the server and registered with it.
		server = r.getServer();
	}
/**
 * Internal class, factory, to convert the XML to an ESAttachReq object.
 */	
  public static class ESAttachReqFactory extends SAXXMLToObjectMapper
	{
     /**
      * Built side by side: each element handler writes the same value to both, with request
      * keeping the raw strings and sconfig the typed values.
      */
     private ESAttachReq request;
     private ESSessionConfig sconfig;
   
     /**
      * Links sconfig into the request before handing it out, so callers reach the typed
      * configuration through getSessionConfig.
      */
     public Object getObject(){
     	request.setSessionConfig(sconfig);
     	return this.request;
     }
      
      /**
       * Returns a root tracker for the ESAttachReq element with one child tracker per field; each
       * child acts at its element's end on the collected text.
       */
      public ISAXElementTracker createSAXElementTrackerNetwork(){
	  	 SAXElementTracker eBegin = new SAXElementTracker() {
	  	 	public void onStart(String namespaceURI, String localName, String qName, org.xml.sax.Attributes attrs)
	  	 	{
	  	 		// Fresh objects at each root start keep values from an earlier document from
	  	 		// leaking into this one.
	  	 		request = new ESAttachReq();
	  	 		sconfig = new ESSessionConfig();
	  	 	}
	  	 };
	  	 
	  	// The root tracker is registered on itself under ESAttachReq, and every field tracker
	  	// below is registered on it too.
	  	eBegin.trackElement("ESAttachReq", eBegin);
	  	
	  	SAXElementTracker eUserID = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setSessionName(chars.toString());
	  			// The session name is the key that doMessage uses to find an existing session and
	  			// to route messages to its responders.
	  			sconfig.setSessionName(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("SessionName", eUserID);	
	
	  	SAXElementTracker eProvider = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			String str = chars.toString();
	  			request.setProvider(str);
	  			// Matching ignores case, so "java" gives LIBTYPE_JAVA; text matching none of the
	  			// four is still stored in request but leaves the lib type in sconfig unchanged.
	  			if(str.equalsIgnoreCase("C++")==true){
	  				sconfig.setLibType(ESSessionConfig.LIBTYPE_C);
	  			}
	  			else if(str.equalsIgnoreCase("Java")==true){
	  				sconfig.setLibType(ESSessionConfig.LIBTYPE_JAVA);
	  			}
	  			else if(str.equalsIgnoreCase("Exec")==true){
	  				sconfig.setLibType(ESSessionConfig.LIBTYPE_EXEC);
	  			}
	  			else if(str.equalsIgnoreCase("JavaStandAlone")==true){
	  				sconfig.setLibType(ESSessionConfig.LIBTYPE_JAVA_STANDALONE);
	  			}
	  		} 		
	  	};
	  	eBegin.trackElement("Provider", eProvider);
	  	SAXElementTracker eJavaClass = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setJavaClass(chars.toString());
	  			sconfig.setJavaClass(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("JavaClass", eJavaClass);

	  	SAXElementTracker eClassPath = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setClassPath(chars.toString());
	  			sconfig.setClassPath(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("ClassPath", eClassPath);

	  	SAXElementTracker eSharedLibrary = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setSharedLibrary(chars.toString());
	  			sconfig.setSharedLibrary(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("SharedLibrary", eSharedLibrary);

	  	SAXElementTracker eExecutable = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setExecutable(chars.toString());
	  			sconfig.setExecutable(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("Executable", eExecutable);

	  	SAXElementTracker eUID = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setUID(chars.toString());
	  			// Stored as the user ID that an existing session's stored user ID is later
	  			// compared against.
	  			sconfig.setUserId(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("UID", eUID);

	  	SAXElementTracker ePassword = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setPassword(chars.toString());
	  			sconfig.setPassword(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("Password", ePassword);

	  	SAXElementTracker eDomain = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setDomain(chars.toString());
	  			sconfig.setDomain(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("Domain", eDomain);

	  	SAXElementTracker ePoolSize = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setPoolSize(chars.toString());
	  			// Integer.parseInt accepts only plain digits with an optional sign, so "3" gives a
	  			// pool of three responders while "3 " throws NumberFormatException.
	  			sconfig.setPoolSize(Integer.parseInt(chars.toString()));
	  		} 		
	  	};
	  	eBegin.trackElement("PoolSize", ePoolSize);

	  	SAXElementTracker eJavaExecModel = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			// Only the request receives this value; sconfig is not set, so a plugin never sees
	  			// it.
	  			request.setJavaExecModel(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("JavaExecModel", eJavaExecModel);

	  	SAXElementTracker eIHS = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setInitialHeapSize(chars.toString());
	  			// Parsed the same way as PoolSize; non-numeric text throws NumberFormatException.
	  			sconfig.setInitialHeapSize(Integer.parseInt(chars.toString()));
	  		} 		
	  	};
	  	eBegin.trackElement("InitialHeapSize", eIHS);

	  	SAXElementTracker eMHS = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setMaxHeapSize(chars.toString());
	  			sconfig.setMaxHeapSize(Integer.parseInt(chars.toString()));
	  		} 		
	  	};
	  	eBegin.trackElement("MaxHeapSize", eMHS);

	  	SAXElementTracker ePATH = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setPATH(chars.toString());
	  			sconfig.setPath(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("PATH", ePATH);

	  	SAXElementTracker eLIBPATH = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setLIBPATH(chars.toString());
	  			sconfig.setLibPath(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("LIBPATH", eLIBPATH);

	  	SAXElementTracker ePlugin = new SAXElementTracker() {
	  		public void onEnd(String nameSpaceURI, String localName, String qName, java.io.CharArrayWriter chars)
	  		{
	  			request.setPlugin(chars.toString());
	  			sconfig.setPlugin(chars.toString());
	  		} 		
	  	};
	  	eBegin.trackElement("Plugin", ePlugin);


	  	return eBegin;
	  }
	}
		
/**
 * Parse the XML and convert it to an ESAttachReq
 * @param byte[] the message payload
 *
 */
	ESAttachReq convertToObject(byte[] u) {
		ESAttachReq req = null;
		// Decodes the bytes with the platform default charset.
		String str = new String(u);
		StringReader bis = new StringReader(str);
		// The cast relies on getObject returning the ESAttachReq built during this parse.
		req = (ESAttachReq)factory.mapXMLFrom(bis);
		return req;
	}	
	
	/**
	 * Every reply in doMessage goes through here: the response is built from the incoming message,
	 * then given the return code and payload.
	 */
	void sendBackAttachResponse(ESMessage o, int rc, byte[] y) throws ESException {
		ESMessage r = createResponseMsg(o);
		r.setErrCode(rc);
		r.setPayload(y);
		sendResponseMsg(r);
	}

	public int doMessage(ESMessage o) throws ESException {
		ESAttachReq obj = null;
		long startTime=System.currentTimeMillis();		
		try {		
			obj = convertToObject(o.getPayload());
			// The plugin step runs only when the request carried a Plugin element.
			if (obj.getPlugin() != null) {
				String cls = null;
				try {
					ESSessionConfig sc = obj.getSessionConfig();
					// Slashes become dots, so "com/x/MyPlugin" loads as the class com.x.MyPlugin.
					cls = obj.getPlugin().replace('/', '.');
					Class javaClass = Class.forName(cls);
					// The class needs a no-argument constructor and must implement
					// IESSessionConfigPlugin; anything else throws and lands in the catches below.
					IESSessionConfigPlugin pin = (IESSessionConfigPlugin)javaClass.newInstance();		
					// The plugin edits sc in place; the copies that follow bring the request's
					// string fields in line with it. Pool size is not copied, but it is read from
					// sc later, so a plugin's value still applies.
					pin.executePlugin(sc);
					obj.setSessionName(sc.getSessionName());
					obj.setJavaClass(sc.getJavaClass());
					obj.setClassPath(sc.getClassPath());
					obj.setSharedLibrary(sc.getSharedLibrary());
					obj.setExecutable(sc.getExecutable());
					obj.setUID(sc.getUserId());
					obj.setPassword(sc.getPassword());
					obj.setDomain(sc.getDomain());
					// Integers become text by concatenation, so a heap size of 256 is stored as
					// "256".
					obj.setInitialHeapSize(""+sc.getInitialHeapSize());
					obj.setMaxHeapSize(""+sc.getMaxHeapSize());
					obj.setPATH(sc.getPath());
					obj.setLIBPATH(sc.getLibPath());
					// Defaults to "Java" when the lib type matches none of the four constants.
					String strProvider="Java";
					if(sc.getLibType()==ESSessionConfig.LIBTYPE_C){
						strProvider="C++";
					}else	if(sc.getLibType()==ESSessionConfig.LIBTYPE_JAVA){
						strProvider="Java";
					}else	if(sc.getLibType()==ESSessionConfig.LIBTYPE_EXEC){
						strProvider="Exec";
					}else	if(sc.getLibType()==ESSessionConfig.LIBTYPE_JAVA_STANDALONE){
						strProvider="JavaStandAlone";
					}
					obj.setProvider(strProvider);	
				} catch (BaseException be) {
					com.ibm.es.oss.Logger.log(be);
					// A plugin failure is logged, answered with the session name as payload, and
					// ends the request before any session lookup; the finally block still records
					// the time.
					sendBackAttachResponse(o, 251658504, obj.getSessionName().getBytes());
					return 0;
				} catch (Exception e) {
					// Any other plugin failure gets the same reply without being logged.
					sendBackAttachResponse(o, 251658504, obj.getSessionName().getBytes());
					return 0;
				}
			}
			// This is sc from above, so any change a plugin made governs the lookup and the pool
			// size.
			ESSessionConfig config = obj.getSessionConfig();
			SessionInfoStruct sis = attachResp.findSession(config.getSessionName());
			logger.info("attaching to a CCL session "+"\""+config.getSessionName()+"\"");
			if (sis != null) {
				// Reuse needs exact, case-sensitive matches of both user ID and password; a
				// mismatch answers "authfailed".
				if (!sis.getUserid().equals(obj.getUID()) || !sis.getPassword().equals(obj.getPassword())) {
					sendBackAttachResponse(o, 251658476, "authfailed".getBytes());
				} else {
					// On success the payload is the stored process id as decimal text, so 4711 is
					// sent as "4711".
					if (attachResp.anyResponderAliveWichCanHandlerMessagesFor(config.getSessionName()))
						sendBackAttachResponse(o, 0, (""+sis.getProcessId()).getBytes());
					else {
						logger.severe("the CCL session "+"\""+config.getSessionName()+"\" abnormally down");
						// The session is still known, but no responder can serve it, so the reply
						// carries a distinct code with the old process id.
						sendBackAttachResponse(o, 251658498, (""+sis.getProcessId()).getBytes());
					}
				}
			} else {
				// Set when a responder fails to start its session, so the registration step below
				// is skipped.
				boolean fail = false;
				try {	
					int poolSize = config.getPoolSize();		
					ESSessionWrapperResponder[] responders = new ESSessionWrapperResponder[poolSize];
					for (int i = 0; i < poolSize; i++) {
						// Every responder in the pool is built from the same request, gets a fresh
						// id, and takes the session name as its message type.
						responders[i] = new ESSessionWrapperResponder(obj);
						responders[i].setServer(server);
						responders[i].setId(ESCommonUtilities.getNextId());
						responders[i].setMessageType(config.getSessionName());
						responders[i].initResponder();
						// The first failure stops the loop, and its fail code and startup message
						// go back to the client. Responders already initialised are never added to
						// the server.
						if (responders[i].isSessionAlive() == false) {	
							fail = true;
							logger.severe("attaching CCL session "+"\""+config.getSessionName()+"\" failed!");
							sendBackAttachResponse(o,
							responders[i].getFailRc(),
							responders[i].getProcessStartupFailMessage().getBytes());
							break;
						}
					}
					if (fail)
						return 0;
					// Reached only when every responder in the pool passed its liveness check.
					SessionInfoStruct newSis = new SessionInfoStruct(config.getSessionName(), obj);
					for (int i = 0; i < poolSize; i++) {
						// Each responder is registered with the server, then started, then
						// recorded in the session structure, in that order.
						server.addResponder(responders[i]);
						responders[i].start();
						newSis.addResponder(responders[i]);				
					}
					// Once added, later attach requests for this name take the reuse branch above.
					attachResp.addSession(config.getSessionName(), newSis);
					// The session's process id comes from the first responder, and the reference
					// count goes from 0 to 1.
					newSis.setProcessId(responders[0].getPid());
					newSis.incRefCount();
					// The reply uses the first responder's fail code as the return code and its
					// process id as text.
					sendBackAttachResponse(o, responders[0].getFailRc(), (""+responders[0].getPid()).getBytes());
				} catch (ESException xx) {
					// An ESException during pool setup gets code 15 with the exception message as
					// payload.
					logger.severe("attaching CCL session "+"\""+config.getSessionName()+"\" caused "+xx.getMessage());
					sendBackAttachResponse(o,
					15,
					xx.getMessage().getBytes());
				}
			}
		} catch (Exception e1) {
			// Any other failure, such as a parse error or a NumberFormatException, gets code 1
			// with the exception message.
			sendBackAttachResponse(o, 1, e1.getMessage().getBytes());
		}
		finally{		
			long endTime=System.currentTimeMillis();
	   		// Runs on every path, early returns included, so each request's duration is counted
	   		// once.
	   		getResponder().incDatabaseCnt(dbId, endTime-startTime);
		}
		return 0;
	}
	
public int doResponse(ESMessage o) throws ESException {
	// Returns 0 without doing anything else.
	return 0;
}

public int initMessageHandler() throws ESException{
	// Registers the counter that doMessage adds each request's duration to.
	dbId = getResponder().registerDatabase("Session Attach");
	return 0;
}
}
