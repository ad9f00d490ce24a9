package com.ibm.es.control.communication.client;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.ICtrlConstants;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.ICtrlMessage;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.message.Codes;

/**
 * <BR>
 * CtrlSession class: An instance of a control connection to
 * an engine session.
 * <BR>
 */
public class CtrlSession
	implements ICtrlConstants {
	/**
	 * This session's configuration information.
	 */
	private SessionConfig sessionConfig = null;

	/**
	 * Associated component's control interface
	 */
	private ComponentInterface componentInterface = null;

	/**
	 * CCL Session object associated with this connection
	 */
	private ESSession cclSession = null;

	/**
	 * Plug-in for ESSessionConfig
	 */
	private static final String ES_SESSION_CONFIG_PLUGIN =
		"com/ibm/es/control/config/ESSessionConfigPlugin";

	/**
	 * Class constructor for extended classes.
	 * @param	sessionConfig a <b>SessionConfig</b> object
	 * that describes the session to be managed
	 * @exception	CtrlException issued by CCL when creating the
	 * CCL Session this object will manage
	 */
	protected CtrlSession(SessionConfig sessionConfig) throws CtrlException {
		// Construction goes through setSessionConfig so that subclasses get the same checks and
		// the CCL session exists before the constructor returns; a failed check leaves no object.
		this.setSessionConfig(sessionConfig);
	} // CtrlSession()

	/**
	 * Ensure the associated session is disconnected from the CCL interface
	 * prior to the object being garbage collected
	 */
	protected void finalize() throws Throwable {
		
		// The CCL session is closed first; if closeSession throws, the exception leaves finalize
		// and super.finalize is not reached.
		this.closeSession();
		super.finalize();
		
	} // finalize()
	
	/**
	 * check that the passed exception was thrown because CCL has stopped
	 * and if the CCL stopped message is not already in the list, add it and also add the
	 * file name and line number where the exception occured from this context
	 */
	public static void checkStoppedCCLEx(BaseException baseEx, String sessionId, 
									String operation, String nodeId, int port) {
		
		int functionId = 855641153; // CtrlSession.checkStoppedCCLEx
		if (baseEx == null) {
			return;
		}
		MessageList msgList = baseEx.getMessages();
		
		if (msgList == null) {
			return;
		}
		
		// The stopped message is added only when the list already holds the CCL code tested here,
		// and only once: a second check on the same exception finds it and returns.
		if (msgList.doesContain(251658513)) {
			if (msgList.doesContain(50336849)) {
				return;
			}
			
			// CCL has stopped while this operation was trying to start so add the CCL stopped message
			BaseException e = new BaseException(functionId, 50336849);
			// Arguments go in as session id, operation, node id, port; keep this order, since each
			// value fills the slot its position gives it.
			e.getErrorMessage().addArgument(sessionId);
			e.getErrorMessage().addArgument(operation);
			e.getErrorMessage().addArgument(nodeId);
			e.getErrorMessage().addArgument(port);
			// The recorded position comes from stack frame 2 of setFileNameAndLineNumber, which is
			// the place checkStoppedCCLEx was called from.
			setFileNameAndLineNumber(e);
			// The message is appended to the caller's exception instead of being thrown, so the
			// original codes stay in the list and the caller still decides what to throw.
			baseEx.addMessage(e.getErrorMessage());
		}
	}
	
	/**
	 * check that the passed exception was thrown because CCL has stopped
	 * and if the CCL stopped message is not already in the list, add it and also add the
	 * file name and line number where the exception occured from this context
	 */
	private void checkStoppedCCLEx(BaseException baseEx, String operation) {
	
		
		// nodeId stays null when the session has no node config and is passed on that way.
		String nodeId = null;
		NodeConfig nodeConfig = this.sessionConfig.getNodeConfig();
		if (nodeConfig != null) {
			nodeId = nodeConfig.getDisplayId();
		}
		String sessionId = this.sessionConfig.getDisplayId();
		checkStoppedCCLEx(baseEx, sessionId, operation, nodeId, nodeConfig.getPort());
	}
	
	/** Closes this session.
		* @exception	CtrlException if unable to close the session
		*/
		protected void closeSession() throws CtrlException {
			final int functionID = 855638158; // CtrlSession.closeSession
			
			// cclSession is only assigned at the end of setSessionConfig, so a null here makes
			// this call a no-op.
			if (this.cclSession != null) {
				try {
					this.cclSession.closeSession();
				} catch (ESException e) {
					// CCL errors keep their own message list plus the stopped-CCL message, while
					// any other throwable is wrapped with its stack trace as text.
					this.checkStoppedCCLEx(e, "closeSession");
					throw new CtrlException(e.getMessages());
				} catch (Throwable e) {
					CtrlException ctrlEx = new CtrlException(functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
					ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
					throw ctrlEx;
				}
			}
		} // closeSession()


	/**
	 * Sets word size, library type, class path, library path, path,
	 * JVM options and heap sizes from the session's component interface.
	 * @param	sc ESSessionConfig object with all current settings
	 * @param   sessionConfig SessionConfig where this session is defined
	 */
	public static void initESSessionConfig(
		ESSessionConfig sc,
		SessionConfig sessionConfig)
		throws CtrlException {
			int functionID = 855638159; // CtrlSession.initESSessionConfig
	
		// Neither argument is null-checked. setSessionConfig has already rejected a missing
		// component interface before it calls this.
		ComponentInterface componentInterface =
			sessionConfig.getComponentInterface();
	
		String initHeapStr = sessionConfig.getProperty("init_heap");
		String maxHeapStr = sessionConfig.getProperty("max_heap");
		String ws = Env.getWordSize();
	
		// A 64-bit platform falls back to a 32-bit word size when the session lacks 64-bit
		// support; a 32-bit platform is never raised.
		if (ws.equals("64") && !sessionConfig.has64BitSupport()) {
			ws = "32";
		}
		sc.setWordSize(ws);
	
		int libType = componentInterface.getLibType();
		sc.setLibType(libType);
	
		// 1 and 3 are Java library types, 3 also taking JVM options
		if ((libType == 1)
			|| (libType == 3)) {
			sc.setJavaClass(componentInterface.getServerLibName());
			sc.setClassPath(componentInterface.getClassPath());
	
			String libPath = componentInterface.getLDLibPath();
	
			if (libPath != null) {
				sc.setLibPath(libPath);
			}
	
			if (libType == 3) {
				String JVMOptions = componentInterface.getJVMOptions();
	
				if (JVMOptions != null) {
					sc.setJVMOptions(JVMOptions);
				}
			}
			String path = componentInterface.getPath();
	
			if (path != null) {
				sc.setPath(path);
			}
	
			// The heap sizes already in sc stay as defaults. A missing or non-numeric property
			// makes parseInt throw, and the empty catch then skips the setter.
			int initHeapSize = sc.getInitialHeapSize();
			int maxHeapSize = sc.getMaxHeapSize();
	
			try {
				initHeapSize = Integer.parseInt(initHeapStr);
				sc.setInitialHeapSize(initHeapSize);
			} catch (Throwable e) {
			}
	
			try {
				maxHeapSize = Integer.parseInt(maxHeapStr);
				// Max heap is raised to at least the initial heap. For example, init_heap 512 and
				// max_heap 256 give a max of 512. If init_heap did not parse, sc's existing
				// initial size is used for the comparison.
				if (maxHeapSize < initHeapSize) {
					maxHeapSize = initHeapSize;
				}
	
				sc.setMaxHeapSize(maxHeapSize);
			} catch (Throwable e) {
			}
	
		} else if (libType == 0) {
			// Shared library
			sc.setSharedLibrary(componentInterface.getServerLibName());
	
			String libPath = componentInterface.getLDLibPath();
	
			if (libPath != null) {
				sc.setLibPath(libPath);
			}
			String path = componentInterface.getPath();
			if (path != null) {
				sc.setPath(path);
			}
		} else {
			// Unknown library type: log a warning but do not fail
			Message msg = new Message(Message.LevelWarning, functionID,
			    50336480, null, 0);
		
			// An unknown type only logs, and sc keeps the word size and lib type set above, with
			// no class or library.
			Logger.log(msg);
		}
	

	} // initESSessionConfig()


	/**
	 * Sets the session configuration information blob.
	 * It also initialized the component's control information
	 * from this session configuration
	 * @param	sessionConfig a <b>SessionConfig</b> object
	 * that describes the session to be managed
	 * @exception	CtrlException issued by CCL when creating the
	 * CCL Session this object will manage
	 */
	public void setSessionConfig(SessionConfig sessionConfig)
		throws CtrlException {
		final int functionID = 855638160; // CtrlSession.setSessionConfig
		ESSessionConfig sc = null;

		// Ensure we have the minimum information available
		if (sessionConfig == null) {
			CtrlException ex =
				new CtrlException(functionID, Codes.ES_ERR_NULL_VALUE);
			ex.getErrorMessage().addArgument("sessionConfig");
			throw ex;
		}

		// Save the configuration object
		this.sessionConfig = sessionConfig;

		// sessionConfig is already stored at this point. If a check below throws, the fields
		// assigned so far stay changed and cclSession keeps its previous value.
		this.componentInterface = sessionConfig.getComponentInterface();
		if (this.componentInterface == null) {
			CtrlException ex =
				new CtrlException(
					functionID,
					50336478);
			ex.getErrorMessage().addArgument(sessionConfig.getDisplayId());
			throw ex;
		} // if (this.componentInterface)

		// Obtain the node associated with this session
		NodeConfig nodeConfig = sessionConfig.getNodeConfig();
		if (nodeConfig == null) {
			CtrlException ex =
				new CtrlException(functionID, 50336479);
			ex.getErrorMessage().addArgument(sessionConfig.getDisplayId());
			throw ex;
		}
		
		String userId = sessionConfig.getUserid();
		// An empty user id or password in the session config falls back to the Env value.
		userId = (userId.equals("")) ? Env.getUserId() : sessionConfig.getUserid();
		String password = sessionConfig.getPassword();
		password = (password.equals("")) ? Env.getPassword() : sessionConfig.getPassword();
    // build the CCL session configuration for the node and session
		sc =
			new ESSessionConfig(
				nodeConfig.getDestination(),
				nodeConfig.getPort(),
				sessionConfig.getSessionName(),
				sessionConfig.getDomain(),
				userId, password);

		// Only components of type "utilities" get library, path and heap settings; other sessions
		// connect with the plug-in alone.
		if (this.componentInterface.getType().equals("utilities")) {
			initESSessionConfig(sc, sessionConfig);
		}

		// Set the plug-in class name for the session
		sc.setPlugin(ES_SESSION_CONFIG_PLUGIN);

		
		// Create the CCL Session that will be used by this object
		this.cclSession = new ESSession(sc);
	} // setSessionConfig()

	/**
	 * Returns the session configuration information for this session.
	 * @return	sessionConfig information object for this session
	 */
	public SessionConfig getSessionConfig() {
		return this.sessionConfig;
	} // getSessionConfig()

	/**
	 * Return the process id associated with the engine session
	 * and/or container
	 * @return long containing the process id or 0 if not available
	 */
	public long getProcessId() {
		final int funcId = 855638162; // CtrlSession.getProcessId
		long pid = 0;
		try {
			// pid stays 0 when the session does not respond or any error occurs; errors are
			// logged, never thrown.
			if (this.cclSession.checkSession()) {
				pid = this.cclSession.getSessionProcessId();
			}
		} catch (ESException e) {
			checkStoppedCCLEx(e, "getProcessId");
			CtrlException.logStackTrace(e);
		} catch (Throwable t) {
			// Write the exceptions data to the log
			CtrlException.logStackTrace(t);
		}
		return pid;
	} // getProcessId()

	/**
	 * Creates (and connects) the session to the engine
	 * @return 	process id associated with the session
	 * @exception	CtrlException if unable to create the session
	 */
	protected long createSession() throws CtrlException {
		final int funcId = 855638163; // CtrlSession.createSession
		long pid = 0;
		try {
			this.cclSession.createSession();
			pid = this.cclSession.getSessionProcessId();
			// Return processId
			return pid;
		} catch (ESException e) {
			checkStoppedCCLEx(e, "createSession");
			int msgCode = e.getErrorMessage().getMessageCode();
			// Only the CCL code is carried over, re-issued with the session id as its argument, so
			// the original CCL message arguments are dropped.
			if ((msgCode == 251658538)
				|| (msgCode == 251658503)) {
				// The session already exists: report that it cannot be created
				BaseException baseEx = new BaseException(funcId, msgCode);
				baseEx.getErrorMessage().addArgument(sessionConfig.getDisplayId());
				CtrlException ex =
					new CtrlException(
						funcId,
					50336468);
					ex.getErrorMessage().addArgument
						(sessionConfig.getDisplayId());
					ex.addMessages(baseEx.getMessages());
				throw ex;
			} else {
				throw new CtrlException(e.getMessages());
			}
		} catch (Throwable t) {
			// Return the underlying throwable as a CtrlException
			CtrlException ctrlEx =
				new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			ctrlEx.getErrorMessage().addArgument(
				BaseException.throwableStackTrace(t));
			throw ctrlEx;
		}
	} // createSession()

	/**
	 * Destroys the session connection to the engine.
	 * @exception	CtrlException if unable to destroy the session
	 */
	public void destroySession() throws CtrlException {
		final int functionID = 855638165; // CtrlSession.destroySession
		try {
			this.cclSession.destroySession();
			// The session is still alive after the destroy
			if (cclSession.checkSession()) {
				CtrlException ex = new CtrlException(functionID, 50336468);
			    ex.getErrorMessage().addArgument(sessionConfig.getDisplayId());
				throw ex;
	        }
		} catch (CtrlException cEx) {
			checkStoppedCCLEx(cEx, "destroySession");
			throw cEx;
		} catch (ESException cclex) {
			checkStoppedCCLEx(cclex, "destroySession");
			int rc = cclex.getRc();
			// an already ended session is not an error here
			if (rc != 251658502) {
				throw new CtrlException(cclex.getMessages());
			}
		} catch (Throwable e) {
			// Return the underlying throwable as a CtrlException
			CtrlException ex = new CtrlException(functionID, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			ex.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ex;
		}
	} // destroySession()

	/**
	 * Terminates the session to the engine and closes the connection.
	 * @exception CtrlException if terminating or closing the session
	 * fails
	 */
	public void terminateSession() throws CtrlException {
		final int funcId = 855638166; // CtrlSession.terminateSession
		
		// Messages from terminate and close are collected so that closeSession runs even when
		// terminate fails; one exception carrying all of them is thrown at the end.
		MessageList chainMsgList = new MessageList();

		try {
			this.cclSession.terminateSession();
		} catch (ESException e) {
			int msgCode = e.getErrorMessage().getMessageCode();
			// SESSION_ENDED is not an error in this context - we are trying to end the session!
			if (msgCode != 251658502) {
				checkStoppedCCLEx(e, "terminateSession");
				chainMsgList.join(e.getMessages());
			}
		} catch (Throwable e) {
			// Return the underlying throwable as a CtrlException
			BaseException baseEx = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			baseEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			chainMsgList.insertMessage(baseEx.getErrorMessage());
		}
		
		try {
			this.closeSession();
		} catch (CtrlException e) {
			CtrlException.insertMessages(chainMsgList, e.getMessages());
		} 
		
		// An already ended session followed by a clean close leaves the list empty and returns
		// normally.
		if (chainMsgList.count() > 0) {
			throw new CtrlException(chainMsgList);
		}
	} // terminateSession()
		
	/**
	 * Add the name of the calling file and the invoking line number to the 
	 *  error message 
	 */
	public static void setFileNameAndLineNumber(BaseException baseEx) {
 		// The whole lookup sits in an empty catch so a failure here never replaces the exception
 		// being built; the message is then left without file and line.
 		try {
	 		int lineNumber = 0;
	 		String fileName = null;
	 		
	 		Message msg = baseEx.getErrorMessage();
	 		if (msg == null) 				                        
	 			return;
	 		
	 		// create a Throwable object so we can get the stackTrace from it
	 		Throwable throwable = new Throwable();
	 		
	 		// a stack trace has an arry of stack elements
	 		// at the top of the stack is the current method
	 			// then the calling method
	 			// the calling method is what we are really interested in 
	 		
	 		StackTraceElement[] trace = throwable.getStackTrace();
	 		
	 		// go up the stack trace array until we find the first   
	 		// file that is not Message.java
	 		for (int count = 2; count < trace.length; count++) {
	 			// Index 0 is this method and index 1 its direct caller, so the search starts at
	 			// the caller's caller and skips frames from files ending in Message.java. A frame
	 			// with no file name throws here and ends in the empty catch.
	 			if (! trace[count].getFileName().endsWith("Message.java")) {
	 				fileName = trace[count].getFileName();
	 				lineNumber = trace[count].getLineNumber();
	 				break;
	 			}			                	
	 		}
	 		
	 		// fileName stays null when the stack has fewer than three frames or every frame from
	 		// index 2 on is in a Message.java file.
	 		if (fileName != null) {
	 			msg.setFileName(fileName);
	 			msg.setLineNumber(lineNumber);
	 		}
	 	} catch (Throwable e) {}  
 	}	
	
	
	/**
	 * Sends a component API request.
	 * @param	apiName API name to be sent.
	 * @param	input message buffer containing the input parameters
	 * for the API. Must match the input message object for the API
	 * defined in the control interface resource.
	 * @return	output ICtrlMessage object containing the result of the
	 * API call. It must match the output message object for the API
	 * defined in the control interface resource.
	 * @exception	CtrlException if unable to execute the API associated
	 * with the given name or if an error is returned by the API
	 * execution.
	 */
		public ICtrlMessage apiRequest(String apiName, ICtrlMessage input)
			throws CtrlException {
	
			final int funcId = 855638167; // CtrlSession.apiRequest
			ICtrlMessage result = null;
			ApiRequestInfo apiInfo = null;
			try {
				ComponentAPI apiCall;
				apiCall = componentInterface.getAPI(apiName);
	
				// This check is inside the try, so an unknown API name also passes through the
				// CtrlException handler and gets the stopped-CCL check.
				if (apiCall == null) {
					CtrlException ctrlEx = new CtrlException(funcId, 50336850);
					ctrlEx.getErrorMessage().addArgument(apiName);
					setFileNameAndLineNumber(ctrlEx);
					throw ctrlEx;
					}
	
				// Build the CCL ESRequest object
				ESRequest request = new ESRequest(apiCall.getServerAPIName());
				if (input != null) {
					request.setContent(input.toBytes());
				}
				
				// add the api and session to the list of i/o requests
				apiInfo = ApiRequestInfo.add(apiCall.getServerAPIName(), sessionConfig.getDisplayId());
	
				// A stub made for a session that is already running attaches to it first
				if (!this.cclSession.isSessionOpen()) {
					this.cclSession.checkSession();
				}

				// Send the request, waiting up to the API's timeout
				ESResponse response =
					this.cclSession.sendRequest(
						request,
						(int) apiCall.getTimeoutValue());
						
				ApiRequestInfo.remove(apiInfo);
				// Cleared so the finally block does not remove the entry a second time.
				apiInfo = null;
				
				if (response.getRc() != 0) {
					// For rc 1001 the response body is decoded into an instance of the API's
					// exception class and thrown.
					if (response.getRc() == 1001) {
						CtrlException ex =
							(
								CtrlException) Class
									.forName(apiCall.getExceptionClassName())
									.newInstance();
						ex.fromBytes(response.getContent());
						// Replace the message so that it names this session
						if (ex.getMessages().doesContain(50336470)) {
							ex = new CtrlException(funcId, 50336471);
							ex.getErrorMessage().addArgument(sessionConfig.getDisplayId());
							setFileNameAndLineNumber(ex);
						}
						throw ex;
					} else {

						// Have a API return code: raise an ESException when it is a
						// known message code, otherwise a CtrlException carrying
						// the return code
						
						int rc = response.getRc();
		
						String msg =  "[" + apiCall.getServerAPIName() + "]";
						msg = msg +  " " + sessionConfig.getDisplayId();
						// The ESException thrown here is caught by the ESException handler of this
						// same try and mapped there. An unknown code is carried as a decimal
						// string together with the API and session names.
						if (Codes.getMessageId(rc) != null) {
							ESException  e = new ESException(funcId, rc);
							e.getErrorMessage().addArgument(msg);
							setFileNameAndLineNumber(e);
							throw e;
						} else {
							CtrlException ctrlEx = new CtrlException(funcId, 50336856);
							ctrlEx.getErrorMessage().addArgument(Integer.toString(rc));
							ctrlEx.getErrorMessage().addArgument(msg);
							setFileNameAndLineNumber(ctrlEx);
							throw ctrlEx;
						}
						
					}
				}
				// An absent response class lands in the ClassNotFoundException handler and is
				// reported with the same code as an unknown API name.
				result =
					(ICtrlMessage) Class
							.forName(apiCall.getResponseClassName())
							.newInstance();
				result.fromBytes(response.getContent());
			} catch (CtrlException e) {
				checkStoppedCCLEx(e, "sendRequest:" + apiName);
				throw(e);
			} catch (ESException e) {
				checkStoppedCCLEx(e, "sendRequest:" + apiName);
				// Report a terminated component when the session ended or the request failed
				int msgCode = e.getErrorMessage().getMessageCode();
				// For SESSION_ENDED only the code is kept, re-issued with the session id. For the
				// other two codes the CCL messages are appended after the control message.
				if ((msgCode == 251658502) || (msgCode == 251658498) || (msgCode == 251658519)) {
					CtrlException ex;
					ex = new CtrlException(funcId, 50336471);
					ex.getErrorMessage().addArgument(sessionConfig.getDisplayId());
					setFileNameAndLineNumber(ex);
					if (msgCode == 251658502) {
						BaseException baseEx = new BaseException(funcId, msgCode);
						baseEx.getErrorMessage().addArgument(sessionConfig.getDisplayId());
						ex.addMessages(baseEx.getMessages()); 
					} else {
						ex.addMessages(e.getMessages());
					}
					
					throw ex;
				} else {
					throw new CtrlException(e.getMessages());
				}
			} catch (java.lang.ClassNotFoundException e) {
				// The response or exception class for the API could not be found
				CtrlException ctrlEx = new CtrlException(funcId, 50336850);
				ctrlEx.getErrorMessage().addArgument(apiName);
				setFileNameAndLineNumber(ctrlEx);
				throw ctrlEx;
			} catch (Throwable e) {
				// Return the underlying throwable as a CtrlException
				CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
				ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
				setFileNameAndLineNumber(ctrlEx);
				throw ctrlEx;
			} 
			finally {
				if (apiInfo != null) {
					ApiRequestInfo.remove(apiInfo);
				}
			}
			return result;
		} // apiRequest()
		
} // class CtrlSession
