package com.ibm.es.control.communication.client;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.control.common.ICtrlConstants;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.common.ICtrlMessage;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.message.Codes;

/**
 * <p>
 * <dl>
 * <dt>Purpose:</dt>
 * <dd>
 *   CtrlSessionBase class: Base class for a control connection to
 * an engine session.</dd>
 * </dl>
 * </p>
 * <p>Subclasses supply the API lookup, the session and node identity
 *  and the CCL session used to send requests.</p>
 */
public abstract class CtrlSessionBase
	implements ICtrlConstants {


	/**
	 * Ensure the associated session is disconnected from the CCL interface
	 * prior to the object being garbage collected
	 */
	protected void finalize() throws Throwable {
		
		// closeSession calls the abstract getCCLSession, so a subclass must return its session, or
		// null, even while this object is being finalized.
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
		
		int functionId = 855641155; // CtrlSessionBase.checkStoppedCCLEx
		if (baseEx == null) {
			return;
		}
		MessageList msgList = baseEx.getMessages();
		
		if (msgList == null) {
			return;
		}
		
		// The stopped message is added once, and only when the CCL code tested here is already in
		// the list.
		if (msgList.doesContain(251658513)) {
			if (msgList.doesContain(50336849)) {
				return;
			}
			
			// CCL has stopped while this operation was trying to start so add the CCL stopped message
			BaseException e = new BaseException(functionId, 50336849);
			e.getErrorMessage().addArgument(sessionId);
			e.getErrorMessage().addArgument(operation);
			e.getErrorMessage().addArgument(nodeId);
			e.getErrorMessage().addArgument(port);
			setFileNameAndLineNumber(e);
			baseEx.addMessage(e.getErrorMessage());
		}
	}
	
	/**
	 * check that the passed exception was thrown because CCL has stopped
	 * and if the CCL stopped message is not already in the list, add it and also add the
	 * file name and line number where the exception occured from this context
	 */
	private void checkStoppedCCLEx(BaseException baseEx, String operation) {
				
		// Session, node and port come from the subclass accessors at the moment of the call.
		checkStoppedCCLEx(baseEx, this.getSessionId(), operation, this.getNodeId(), this.getNodePort());
	}
	
	/**
	 * Return the process id associated with the engine session
	 * and/or container
	 * @return long containing the process id or 0 if not available
	 */
	public long getProcessId() {
		// pid stays 0 when the session does not respond or any error occurs; errors are logged
		// only.
		long pid = 0;
		try {
			if (this.getCCLSession().checkSession()) {
				pid = this.getCCLSession().getSessionProcessId();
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
	 * Add the name of the calling file and the invoking line number to the 
	 *  error message 
	 */
	public static void setFileNameAndLineNumber(BaseException baseEx) {
 		try {
	 		int lineNumber = 0;
	 		String fileName = null;
	 		
	 		Message msg = baseEx.getErrorMessage();
	 		if (msg == null) 				                        
	 			return;
	 		
	 		// create a Throwable object so we can get the stackTrace from it
	 		Throwable th = new Throwable();
	 		
	 		// a stack trace has an arry of stack elements
	 		// at the top of the stack is the current method
	 			// then the calling method
	 			// the calling method is what we are really interested in 
	 		
	 		StackTraceElement[] trace = th.getStackTrace();
	 		
	 		// go up the stack trace array until we find the first   
	 		// file that is not Message.java
	 		for (int count = 2; count < trace.length; count++) {
	 			// Index 0 is this method and index 1 its caller, so the search starts at the
	 			// caller's caller; a frame without a file name ends in the empty catch.
	 			if (! trace[count].getFileName().endsWith("Message.java")) {
	 				fileName = trace[count].getFileName();
	 				lineNumber = trace[count].getLineNumber();
	 				break;
	 			}			                	
	 		}
	 		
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
	
			int funcId = 855640238; // CtrlSessionBase.apiRequest
			ICtrlMessage result = null;
			ComponentAPI apiCall = null;
			ApiRequestInfo apiInfo = null;
			
			// This check runs before the try, so an unknown API name skips the stopped-CCL check
			// and gets no file and line.
			apiCall = this.getAPI(apiName);
			if (apiCall == null) {
				CtrlException ctrlEx = new CtrlException(funcId, 50336850);
				ctrlEx.getErrorMessage().addArgument(apiName);
				throw ctrlEx;
				}
				
			try {
	
				// Build the CCL ESRequest object
				ESRequest request = new ESRequest(apiCall.getServerAPIName());
				if (input != null) {
					request.setContent(input.toBytes());
				}
				
				// add the api and session to the list of i/o requests
				apiInfo = ApiRequestInfo.add(apiCall.getServerAPIName(), this.getSessionId());
	
				// Send the request, waiting up to the API's timeout
				ESResponse response =
					this.getCCLSession().sendRequest(
						request,
						(int) apiCall.getTimeoutValue());
						
				// Removed as soon as sendRequest returns; the finally block covers any throw
				// before this point.
				ApiRequestInfo.remove(apiInfo);
				apiInfo = null;
				
				if (response.getRc() != 0) {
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
							ex.getErrorMessage().addArgument(this.getSessionId());
							setFileNameAndLineNumber(ex);
						}
						throw ex;
					} else {

						// Have a API return code: raise an ESException when it is a
						// known message code, otherwise a CtrlException carrying
						// the return code
						
						int rc = response.getRc();
		
						String msg =  "[" + apiCall.getServerAPIName() + "]";
						msg = msg +  " [" + this.getSessionId() + "]";
					    // The ESException thrown here is caught by the ESException handler of this
					    // same try and mapped there.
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
				if ((msgCode == 251658502) || (msgCode == 251658498) || (msgCode == 251658519)) {
					CtrlException ex;
					ex = new CtrlException(funcId, 50336471);
					ex.getErrorMessage().addArgument(this.getSessionId());
					setFileNameAndLineNumber(ex);
					if (msgCode == 251658502) {
						BaseException baseEx = new BaseException(funcId, msgCode);
						baseEx.getErrorMessage().addArgument(this.getSessionId());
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
				e.printStackTrace();
				CtrlException ctrlEx = new CtrlException(funcId, 50336850);
				ctrlEx.getErrorMessage().addArgument(apiName);
				setFileNameAndLineNumber(ctrlEx);
				throw ctrlEx;
			} catch (Throwable e) {
				// Return the underlying throwable as a CtrlException
				CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
				// Here the argument is the API name, and the throwable goes only as the cause.
				ctrlEx.getErrorMessage().addArgument(apiName);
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
		
		protected void closeSession() throws CtrlException {
			
			// A null CCL session makes this a no-op. Only ESException is wrapped; any other
			// throwable leaves unchanged.
			if (this.getCCLSession() != null) {
				try {
					this.getCCLSession().closeSession();
				} catch (ESException e) {
					this.checkStoppedCCLEx(e, "closeSession");
					throw new CtrlException(e.getMessages());
				} 
			}
		} // closeSession()

		public void release() throws CtrlException {
			this.closeSession();
		}

		protected abstract ComponentAPI getAPI(String apiName) throws CtrlException;

		protected abstract String getSessionId();
		protected abstract String getNodeId();
		protected abstract int getNodePort();
		protected abstract ESSession getCCLSession();

	
		/**
		 * Get a string value by calling the named API of the
		 * control interface. CtrlExceptions are logged and null is
		 * returned; to get them thrown call apiRequestStringThrow()
		 * @param apiName - The API to call.
		 * @param input - The input parameters for the API.
		 */
		public String apiRequestString(String apiName, CtrlMessageNameValuePairs input)  {
			try {
				// The cast expects the API's response class to be CtrlMessageText; any other class
				// raises ClassCastException, which this catch does not cover.
				CtrlMessageText output = (CtrlMessageText) this.apiRequest(apiName, input);
				return output.getText();
			} catch (CtrlException e) {
				// log the message if any but just return null
				CtrlException.logStackTrace(e);
			}	
		
			// Reached only after a logged CtrlException.
			return null;
		}
		
		/**
		 * Get a string value by calling the named API of the
		 * control interface.
		 * @param apiName - The API to call.
		 * @param input - The input parameters for the API.
		 */
		public String apiRequestStringThrow(String apiName, CtrlMessageNameValuePairs input) throws CtrlException {
		
			String result = null;
			CtrlMessageText output = (CtrlMessageText) this.apiRequest(apiName, input);
			result = output.getText();
			return result;
		}
		
		/**
		 * Get a long value by calling the named API of the
		 * control interface. CtrlExceptions are logged and their
		 * code is returned.
		 * @param apiName - The API to call.
		 * @param input - The input parameters for the API.
		 */
		public long apiRequestLong(String apiName, CtrlMessageNameValuePairs input) {
			long rc;
			try {
				CtrlMessageLong output = (CtrlMessageLong) this.apiRequest(apiName, input);
				rc = output.getLong();
			} catch (CtrlException e) {
				// log the message if any but just return the exception code.
				// This may be negative
				CtrlException.logStackTrace(e);
				// A failure returns the exception code, which a caller cannot tell apart from an
				// API result of the same value.
				rc = e.getCode();
			}	
			
			return rc;
		}	
		
} // class CtrlSessionBase
