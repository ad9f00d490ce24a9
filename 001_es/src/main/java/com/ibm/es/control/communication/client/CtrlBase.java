/*
 * Client-side controller for one component session, reached through the request channel inherited
 * from CtrlSession. start() may first take and free a system configuration read lock, then creates
 * the session and sends "startComponent" with the session settings as name-value pairs. If that
 * request fails, stop() is called to undo the session before the error is rethrown. stop() sends
 * "stopComponent" and then either terminates or destroys the session, depending on the component
 * type and the error codes that come back. The remaining methods each send one named request and
 * cast the reply to the message type they expect.
 */
package com.ibm.es.control.communication.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.communication.common.ICtrlMessage;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfigReadLock;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.message.Codes;

public class CtrlBase extends CtrlSession implements ICtrlControllable,
		IComponentAPIConstants, ICtrlErrorCodes {

	private static final String START_LOCK_ID = "startLock";
	/**
	 * Works out to -180000 milliseconds and is passed unchanged as the lock timeout.
	 */
	private static final long START_LOCK_TIMEOUT = -3 * 60 * 1000;

	public CtrlBase(SessionConfig sessionConfig) throws CtrlException {
		super(sessionConfig);
	}

	/**
	 * Errors from closing are logged and not propagated, so release() never throws a
	 * CtrlException.
	 */
	public void release() {
		try {
			super.closeSession();
		} catch (CtrlException ce) {
			Logger.log(ce);
		}
	}

	public long start() throws CtrlException {
		final int funcId = 855638132;
		return start(0);
	}

	public long start(int options) throws CtrlException {

		final int funcId = 855638132;

		SessionConfig sessionConfig = getSessionConfig();

		// Sessions of type "configmanager" and "utilities" skip the lock; every other type must
		// get it before a session is created.
		if (!sessionConfig.getType().equals("configmanager")
				&& !sessionConfig.getType().equals("utilities")) {
			// Take the system configuration read lock and release it right away
			SystemConfigReadLock systemReadLock = null;
			try {
				systemReadLock = new SystemConfigReadLock(START_LOCK_ID,
						START_LOCK_TIMEOUT, sessionConfig.getNodeConfig()
								.getNodeId());
			} catch (CtrlException ce) {
				// A lock failure is only logged, and start goes on, when the
				// SESSION_FLAG_LOCK_SYNC_BYPASS bit is set in the session flags; otherwise it is
				// thrown before any session exists.
				if ((sessionConfig.getFlags() & SessionConfig.SESSION_FLAG_LOCK_SYNC_BYPASS) != 0)
					Logger.log(ce);
				else
					throw ce;
			} finally {
				// systemReadLock is still null when the constructor threw, so freeLock runs only
				// for a lock that was actually obtained.
				if (systemReadLock != null) {
					systemReadLock.freeLock();
					systemReadLock = null;
				}
			}
		}

		super.createSession();

		try {
			String pid = Long.toString(this.getProcessId());

			// Every value is sent as a string; for example, flags and options go through
			// Integer.toString, so options 0 becomes "0".
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("sid", sessionConfig
					.getSessionId());
			input.setValue("sname", sessionConfig
					.getSessionName());
			input.setValue("configRoot", sessionConfig
					.getNodeConfig().getConfigRoot());
			input.setValue("nodeRoot", sessionConfig
					.getNodeConfig().getNodeRoot());
			input.setValue("pid", pid);
			input.setValue("nid", sessionConfig.getNodeConfig()
					.getNodeId());
			input.setValue("flags", Integer
					.toString(sessionConfig.getFlags()));
			input.setValue("options", Integer.toString(options));
			input.setValue("type", sessionConfig.getType());
			input.setValue("cid", sessionConfig
					.getCollectionId());

			// The reply is ignored, and start returns 0 whenever this request succeeds.
			this.apiRequest("startComponent", input);
		} catch (CtrlException e) {
			// attempt to stop the session, ignore errors
			try {
				// Stopping undoes createSession; its own failure is only logged so that the
				// original error e is the one rethrown.
				stop();
			} catch (CtrlException be) {
				Logger.log(be);
			}
			throw e;
		} catch (Throwable e) {
			// attempt to stop the session, ignore errors
			try {
				stop();
			} catch (CtrlException be) {
				Logger.log(be);
			}
			// Any non-CtrlException, such as a RuntimeException, is wrapped with
			// ES_ERR_UNCAUGHT_EXCEPTION, and its stack trace text is added as a message argument.
			CtrlException ctrlEx = new CtrlException(funcId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
		return 0;
	}

	public long getState() throws CtrlException {
		try {
			CtrlMessageLong output = (CtrlMessageLong) apiRequest("getState");
			return output.getLong();
		} catch (CtrlException e) {
			// A failure whose error message code is 50336471 is reported as STATE_NOT_RUNNING
			// instead of being thrown; all other errors propagate.
			if (50336471 == e.getErrorMessage()
					.getMessageCode())
				return IComponentState.STATE_NOT_RUNNING;
			throw e;
		}
	}

	/**
	 * Never throws: any failure leaves running false. CtrlExceptions are logged unless their
	 * messages contain 50336471 or 50336849.
	 */
	public boolean isRunning() {
		final int funcId = 855640062;

		boolean running = false;
		try {
			if (getState() != IComponentState.STATE_NOT_RUNNING)
				running = true;
		} catch (CtrlException e) {
			if (!e.getMessages().doesContain(
					50336471)
					&& !e.getMessages().doesContain(
							50336849))
				Logger.log(e);
		} catch (Throwable t) {
			CtrlException.logStackTrace(t);
		}
		return running;
	}

	public long stop() throws CtrlException {

		final int funcId = 855638134;

		boolean skipTerminate = false;

		boolean skipStopComponent = false;

		/**
		 * Special processing for IES components.
		 */
		SessionConfig config = getSessionConfig();
		// For types "stellent" and "indexer", no stopComponent request is sent and the session is
		// destroyed instead of terminated.
		if (config != null
				&& (config.getType().equals("stellent") || config
						.getType().equals("indexer"))) {
			skipTerminate = true;
			skipStopComponent = true;
		}

		try {
			if (!skipStopComponent)
				apiRequest("stopComponent");
		} catch (CtrlException e) {
			// Errors containing 50336471, 251658498 or 251658519 still allow terminateSession. Any
			// other error switches to destroySession and is logged unless it contains 50336849.
			if (!e.getMessages().doesContain(
					50336471)
					&& !e.getMessages().doesContain(
							251658498)
					&& !e.getMessages().doesContain(
							251658519)) {
				skipTerminate = true;
				if (!e.getMessages().doesContain(50336849))
					Logger.log(e);
			}

		} catch (Throwable e) {
			// An unexpected Throwable is wrapped and logged rather than thrown, and forces the
			// destroy path.
			skipTerminate = true;
			BaseException b = new BaseException(funcId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			b.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			Logger.log(b);
		}

		if (skipTerminate)
			destroySession();
		else {

			try {
				// If terminating fails, the error is logged and destroySession is tried. A
				// BaseException from that is rethrown as a CtrlException carrying the same
				// messages.
				terminateSession();
			} catch (CtrlException ex) {
				Logger.log(ex);
				try {
					destroySession();
				} catch (BaseException be) {
					throw new CtrlException(be.getMessages());
				}
			}
		}

		return 0;
	}

	public void destroy() throws BaseException {
		destroySession();
	}

	/**
	 * The reply must be a CtrlMessageLong, and its value is returned as is;
	 * notifySystemConfigChanges below works the same way.
	 */
	public long notifyComponentConfigChanges(CtrlMessageNameValuePairs input)
			throws CtrlException {
		CtrlMessageLong output = (CtrlMessageLong) this.apiRequest(
				"notifyComponentConfigChanges", input);
		return output.getLong();
	}

	public long notifySystemConfigChanges(CtrlMessageNameValuePairs input)
			throws CtrlException {
		CtrlMessageLong output = (CtrlMessageLong) this.apiRequest(
				"notifySystemConfigChanges", input);
		return output.getLong();
	}

	public void notifyRemoveCollection(String cid) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("cid", cid);
		// The reply to this request is ignored.
		this.apiRequest("notifyRemoveCollection", input);
	}

	public String getApiRequestInfo(CtrlMessageNameValuePairs input)
			throws CtrlException {
		CtrlMessageText output = (CtrlMessageText) this.apiRequest(
				"getApiRequestInfo", input);
		return output.getText();
	}

	public long startTrace() throws CtrlException {
		CtrlMessageLong output = (CtrlMessageLong) this.apiRequest("startTrace");
		return output.getLong();
	}

	public long stopTrace() throws CtrlException {
		CtrlMessageLong output = (CtrlMessageLong) this.apiRequest("stopTrace");
		return output.getLong();
	}

	public long isTraceEnabled() throws CtrlException {
		CtrlMessageLong output = (CtrlMessageLong) this
				.apiRequest("isTraceEnabled");
		return output.getLong();
	}

	public String getProductVersion() throws CtrlException {
		// Uses the non-throwing string helper, so a failed request yields null and a logged stack
		// trace rather than an exception.
		return this.apiRequestString("getProductVersion");
	}

	public String getMemStatus(CtrlMessageNameValuePairs input)
			throws CtrlException {

		final int funcId = 855640063;

		String status = null;
		try {
			CtrlMessageText output = (CtrlMessageText) this.apiRequest(
					"getMemStatus", input);
			status = output.getText();
		} catch (CtrlException e) {
			// A CtrlException is rethrown unchanged; only other throwables, such as a failed cast,
			// are wrapped below.
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(funcId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
		return status;
	}

	public MessageList getErrorMessageList() throws CtrlException {

		final int funcId = 855640829;

		CtrlMessageBytes output = (CtrlMessageBytes) this
				.apiRequest("getErrorMessageList");
		MessageList msgList = null;
		try {
			// The reply bytes are parsed into a MessageList; a parse BaseException is turned into
			// a CtrlException with the same messages.
			msgList = new MessageList(output.toBytes());
		} catch (BaseException be) {
			throw new CtrlException(be.getMessages());
		}
		return msgList;
	}

	public long ping() throws CtrlException {

		final int funcId = 855638143;

		try {
			// ping, enableCCLTrace and disableCCLTrace share one pattern: CtrlException passes
			// through, and anything else is wrapped with ES_ERR_UNCAUGHT_EXCEPTION and its stack
			// trace text.
			CtrlMessageLong output = (CtrlMessageLong) this.apiRequest("ping");
			return output.getLong();
		} catch (CtrlException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ce = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ce.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ce;
		}
	}

	public String enableCCLTrace() throws CtrlException {

		final int funcId = 855638144;

		try {
			CtrlMessageText output = (CtrlMessageText) this
					.apiRequest("enableccltrace");
			return output.getText();
		} catch (CtrlException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ce = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ce.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ce;
		}
	}

	public String disableCCLTrace() throws CtrlException {

		final int funcId = 855638145;

		try {
			CtrlMessageText output = (CtrlMessageText) this
					.apiRequest("disableccltrace");
			return output.getText();
		} catch (CtrlException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ce = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ce.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ce;
		}
	}

	public long setAuditLevel(CtrlMessageNameValuePairs input)
			throws CtrlException {
		CtrlMessageLong output = (CtrlMessageLong) this.apiRequest(
				"setAuditLevel", input);
		return output.getLong();
	}

	/**
	 * Sends the request with null input; every request in this class goes through the two-argument
	 * form below.
	 */
	public ICtrlMessage apiRequest(String apiName) throws CtrlException {
		return apiRequest(apiName, null);
	}

	public ICtrlMessage apiRequest(String apiName, ICtrlMessage input)
			throws CtrlException {
		return super.apiRequest(apiName, input);
	}

	public long apiRequestLong(String apiName) {
		return apiRequestLong(apiName, null);
	}

	/**
	 * On a CtrlException, the stack trace is logged and e.getCode() is returned in place of a
	 * reply, so the returned number may be either a reply value or an error code. A
	 * ClassCastException from a reply of the wrong type is not caught.
	 */
	public long apiRequestLong(String apiName, CtrlMessageNameValuePairs input) {
		long rc = 0;
		try {
			CtrlMessageLong output = (CtrlMessageLong) this.apiRequest(apiName,
					input);
			rc = output.getLong();

		} catch (CtrlException e) {
			CtrlException.logStackTrace(e);
			rc = e.getCode();
		}
		return rc;
	}

	public long apiRequestLongThrow(String apiName) throws CtrlException {
		return apiRequestLongThrow(apiName, null);
	}

	/**
	 * The Throw variant does the same request but lets every exception reach the caller.
	 */
	public long apiRequestLongThrow(String apiName,
			CtrlMessageNameValuePairs input) throws CtrlException {
		CtrlMessageLong output = (CtrlMessageLong) this.apiRequest(apiName,
				input);
		return output.getLong();
	}

	public String apiRequestString(String apiName) {
		return apiRequestString(apiName, null);
	}

	/**
	 * Returns null when the request fails with a CtrlException, after logging its stack trace; a
	 * reply of the wrong type still throws ClassCastException.
	 */
	public String apiRequestString(String apiName, CtrlMessageNameValuePairs input) {

		String result = null;
		try {
			CtrlMessageText output = (CtrlMessageText) this.apiRequest(apiName, input);
			result = output.getText();
		} catch (CtrlException e) {
			CtrlException.logStackTrace(e);
		}
		return result;
	}

	public String apiRequestStringThrow(String apiName) throws CtrlException {
		return apiRequestStringThrow(apiName, null);
	}

	/**
	 * Same as apiRequestString, except that a CtrlException reaches the caller instead of
	 * producing null.
	 */
	public String apiRequestStringThrow(String apiName, CtrlMessageNameValuePairs input)
			throws CtrlException {

		String result = null;
		CtrlMessageText output = (CtrlMessageText) this.apiRequest(apiName, input);
		result = output.getText();
		return result;
	}
}
