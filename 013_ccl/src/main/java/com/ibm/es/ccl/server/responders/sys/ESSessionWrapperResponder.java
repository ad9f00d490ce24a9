/*
 * Responder for one session described by an ESAttachReq: its name and description are the session
 * name, and it routes messages to a single SessionMessageHandler built with the configured message
 * type. Starting brings the responder up and then launches the session process through the handler
 * unless one is already alive. Stopping first stops the responder, then asks the handler to end
 * the process. The pid and fail code are only stored here, set and read by other code.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.IESCommonConstants;
import com.ibm.es.ccl.server.impl.ESResponder;

/**
 * Responder that wraps a session
 *
 */

public class ESSessionWrapperResponder extends ESResponder {

	// session information
	private String				  messageType;
	private ESAttachReq attachInfo;
	private SessionMessageHandler handler;
	private int					  pid;
	private int					  failRc;
	
	ESSessionWrapperResponder(ESAttachReq attachInfo) {
		super();
		this.attachInfo = attachInfo;
	}

	public String getName() {
		return attachInfo.getSessionName();
	}

	public String getDescription() {
		return attachInfo.getSessionName();
	}

	public String getFullyQualifiedClassName() {
		return ESSessionWrapperResponder.class.getName();
	}

	public int initResponder() throws ESException {

		// Uses the message type set earlier; if setMessageType was never called, the handler is
		// built with null.
		handler = new SessionMessageHandler(this, getMessageType());
		registerMsgHandler(handler);
		return 0;
 	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public ESAttachReq	getAttachInfo() {
		return attachInfo;
	}

	/**
	 * Needs initResponder to have run, since handler is only assigned there.
	 */
	public boolean isSessionAlive() {
		return handler.isSessionAlive();
	}
					
	public String getProcessStartupFailMessage() {
		return handler.getProcessStartupFailMessage();
	}
					
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}

	public synchronized void start() {
		super.start();

		// start session if not already
		// still around from previous instance
		if (!handler.isSessionAlive()) {
			// A launch failure is not rethrown; it only sets the state to RSP_DOWN.
			try {
				// start the session
				handler.initializeSession();
			}
			catch (Exception e) {
				setState(IESCommonConstants.RSP_DOWN);
			}
		}
	}

	public synchronized void stop() {
		super.stop();
		handler.destroyProcess();
	}

	/**
	 * Like stop, but asks the handler for its unconditional destroy.
	 */
	public synchronized void destroyUnconditionally() {
		super.stop();
		handler.destroyProcessUnconditionally();
	}

	public int getFailRc() {
		return failRc;
	}
	public void setFailRc(int failRc) {
		this.failRc = failRc;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
