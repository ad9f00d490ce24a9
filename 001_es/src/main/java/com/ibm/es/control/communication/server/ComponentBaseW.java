/*
 * Serves the control requests for one session process. Each request names an API. checkState tests
 * it against the lifecycle state, and it is then dispatched by reflection to a public (ESRequest,
 * ESResponse) method here, or through the callAPI helpers to a method of the wrapped component.
 * The start request runs a fixed sequence: log properties, audit logger, maintenance check,
 * configuration with logging and trace setup, component init, component start and controller
 * registration, setting the shared state field at each step and an error state on failure. Once
 * stopComponent has been requested, only stopComponent and default APIs pass checkState. Most
 * handlers answer with rc 0 and a serialized message, or with rc 1001 and a serialized
 * CtrlException holding the chained messages.
 */
package com.ibm.es.control.communication.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.ApiRequestInfo;
import com.ibm.es.control.communication.client.ComponentAPI;
import com.ibm.es.control.communication.client.ComponentInterface;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.communication.common.ICtrlMessage;
import com.ibm.es.control.communication.server.annotation.NameValuePairAPI;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SessionConfigReadLock;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.config.SystemConfigReadLock;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.oss.TraceSession;
import com.ibm.es.oss.XMLTagger;
import com.ibm.es.oss.message.Codes;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

/**
 * Implements the state, API-constant and error-code interfaces, so constants such as STATE_STARTED
 * and BYPASS_SYNC_CONFIG are used here unqualified.
 */
public class ComponentBaseW implements IComponentState, IComponentAPIConstants, ICtrlErrorCodes
{
	/**
	 * The wrapped work unit that lifecycle steps and the callAPI helpers forward to. It must be
	 * set through setComponent before the start request, because nearly every step dereferences
	 * it.
	 */
	protected IComponent component = null;
	/**
	 * Process lifecycle state, advanced by setProcessState during start and stop. It begins at
	 * STATE_NEW, and checkState lets non-default APIs through only while it equals STATE_STARTED.
	 */
	private long state = STATE_NEW;
	/**
	 * Filled by initConfig from the sid parameter. initComponent tests its prefix, so initConfig
	 * must run first.
	 */
	private String session_id = null;
	private long pid = 0;
	private String configRoot = null;
	/**
	 * Guards bRegisteredSession, so concurrent register and unregister calls read and update it as
	 * one step.
	 */
	private Object registerSessionMutex = new Object();
	private boolean bRegisteredSession = false;
	/**
	 * Set by checkState as soon as a stopComponent request arrives, before the stop itself runs,
	 * and never cleared afterwards.
	 */
	private boolean bStopComponentCalled = false;
	/**
	 * Guards bTraceStarted, which initTrace, startTrace and stopTrace share. initTrace allocates
	 * the buffer only while no trace is marked started, and stopTrace acts only on a started
	 * trace.
	 */
	private Object traceStartMutex = new Object();
	private boolean bTraceStarted = false;

	/**
	 * Checks whether the requested API may be called in the current state.  <br><br>
	 *
	 * <li>stopComponent : always allowed; marks the component as stopping</li>
	 * <li>default APIs : always allowed</li>
	 * <li>Other APIs: only in the started state (10) and before stopComponent was called</li>
	 *
	 * If the API is refused, the error is written to the response.
	 *
	 * @param apiName the requested API
	 * @param resp The ESResponse object
	 * @return bSuccess true if the API may be called
	 */
	protected synchronized boolean checkState(String apiName, ESResponse resp)
	{
		int functionId = 855638296;
		boolean bSuccess = false;

		try {
			if (apiName.equals("stopComponent"))
			{
				// Recorded before returning, so every later non-default API is refused even while
				// the stop is still running.
				bStopComponentCalled = true;
				bSuccess = true;
				return bSuccess;
			}
			else if (ComponentInterface.isDefaultApi(apiName))
			{
				bSuccess = true;
				return bSuccess;
			}
			else if ((state == STATE_STARTED) && !bStopComponentCalled)
			{
				bSuccess = true;
				return bSuccess;
			}
			else
			{
				// API not allowed at this point
				BaseException b = new BaseException(functionId, 50336470);
				b.getErrorMessage().addArgument(apiName);
				throw b;
			}
		} catch (BaseException b) {
			// A refusal is written as rc 1001 with the serialized messages, and false is returned,
			// so the caller must not write its own reply.
			CtrlException e = new CtrlException(b.getMessages());
			resp.setRc(1001);
			resp.setContent(e.toBytes());
		} catch (Throwable e) {
			CtrlException ex = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ex.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			resp.setRc(1001);
			resp.setContent(ex.toBytes());
		}
		return bSuccess;
	}

	/**
	 * Dispatches to the public method of the runtime class named by the message handler, with
	 * signature (ESRequest, ESResponse), and returns that method's int result. A refused or failed
	 * call returns 0 with the error already written into the response.
	 */
	public int handleApiRequest(ESRequest req, ESResponse resp) 
	{
		int functionId = 855638295;

		// checkState has already written the error reply, so a refused request only returns.
		if (checkState(req.getMessageHandler(), resp) == false)
		{
			return 0;
		}

		try {
			String apiName = req.getMessageHandler();
			// The two Class objects are looked up on first use and cached in static fields;
			// classForName turns a missing class into an Error, which the Throwable handler below
			// catches.
			Class argTypes[] = { esRequestClass == null ?
					(esRequestClass = classForName("com.ibm.es.ccl.sessionclient.ESRequest"))
					: esRequestClass,
					esResponseClass == null ?
							(esResponseClass = classForName("com.ibm.es.ccl.sessionclient.ESResponse"))
							: esResponseClass
			};
			Object args[] = { req, resp };

			Method method = getClass().getMethod(apiName, argTypes);
			if (method != null)
			{
				Object result = method.invoke( this, args );
				// The handlers return int, which invoke boxes to Integer, so toString and parseInt
				// give back the same value.
				return Integer.parseInt(result.toString());
			}
			else
			{
				CtrlException ctrlEx = new CtrlException(functionId, 50336850);
				ctrlEx.getErrorMessage().addArgument(apiName);
				resp.setRc(1001);
				resp.setContent(ctrlEx.toBytes());
			}
		} catch (Throwable e1) {
			// An exception thrown inside the handler arrives wrapped in InvocationTargetException.
			// Unwrapping it lets a BaseException keep its own message chain instead of being
			// reported as uncaught.
			if (e1 instanceof java.lang.reflect.InvocationTargetException) {
				Throwable t = e1;
				if (t.getCause() != null)
					e1 = t.getCause();
			}
			CtrlException ctrlEx = null;
			if (e1 instanceof BaseException) {
				BaseException b = (BaseException)e1;
				ctrlEx = new CtrlException(b.getMessages());
			}
			else if (e1 instanceof java.lang.OutOfMemoryError) {
				ctrlEx = new CtrlException(functionId, Codes.ES_ERR_JVM_OUT_OF_MEMORY);
				CtrlException.logMemStats();
			}
			else {
				ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
				ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e1));
			}
			resp.setRc(1001);
			resp.setContent(ctrlEx.toBytes());
		}
		return 0;
	}

	public String getSessionId()
	{
		return session_id;
	}
	public long getPid()
	{
		return pid;
	}
	public void setComponent(IComponent component)
	{
		this.component = component;
	}
	public IComponent getComponent()
	{
		return component;
	}
	/**
	 * Plain assignment, with no locking and no check of the transition. The start and stop steps
	 * call it in sequence to mark their progress.
	 */
	protected void setProcessState(long state)
	{
		this.state = state;
	}
	/**
	 * Gives the value reported by getState. Once the process is started, a component whose own
	 * state differs from STATE_PROCESS_DEFAULT overrides it; in any other state the process value
	 * is returned. Example: a started process whose component reports STATE_PROCESS_DEFAULT yields
	 * STATE_STARTED.
	 */
	private long getProcessState()
	{
		if (state == STATE_STARTED)
		{
			// Return composite state of process and work unit
			IComponent component = getComponent();
			if (component != null)
			{
				long componentState = component.getComponentState();
				if (componentState != STATE_PROCESS_DEFAULT)
				{
					// Work unit has taken over
					return componentState;
				}
			}
		}
		return state;
	}

	/**
	 * Used when a component API returns null. It finds the API in the component interface of the
	 * session configuration and creates an empty instance of its configured response class, which
	 * therefore needs an accessible no-argument constructor.
	 */
	protected ICtrlMessage getResponseClass(String apiName) throws Throwable
	{
		ComponentInterface componentInterface = ComponentInterface.getComponentInterface(component.getSessionConfig());
		ComponentAPI apiCall = componentInterface.getAPI(apiName);
		return (ICtrlMessage) Class.forName(apiCall.getResponseClassName()).newInstance();
	}


	/**
	 * Asks the configmanager session to synchronize this component's session files, and records
	 * success in the audit log. Any failure other than the tolerated one is rethrown; otherwise 0
	 * is returned.
	 */
	protected long syncConfig(SystemConfig sysConfig) throws CtrlException
	{
		int funcId = 855638300;
		boolean bSynchronized = false;
		CtrlConfigManager clientCtrl = null;
		MessageList chainMsgList = new MessageList();
		try {
			SessionConfig sc_configmanager = sysConfig.getSessionConfig("configmanager");
			// Without a configmanager session there is nothing to sync, so a warning naming the
			// config root is logged and 0 returned. The finally block still logs the
			// not-synchronized warning.
			if (sc_configmanager == null)
			{
				Message msg = new Message(Message.LevelWarning, funcId, 50336873, null, 0);
				msg.addArgument("configmanager");
				msg.addArgument(sysConfig.getConfigRoot());
				Logger.log(msg);
				return 0L;
			}
			clientCtrl = (CtrlConfigManager) sc_configmanager.getSessionClientStub();
			clientCtrl.syncComponent(component.getSessionId());
			Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_SYNCHRONIZED_SESSION_CONFIG_FILES, null, 0);
			msg.addArgument(component.getSessionId());
			AuditLogger.log(msg);
			bSynchronized = true;
		} catch (CtrlException e) {
			// A config-manager error carrying 50336471 is downgraded to a warning and returns 0.
			// Any other CtrlException is logged and chained for the rethrow below.
			if (e.getMessages().doesContain(50336471))
			{
				Message msg = new Message(Message.LevelWarning, funcId, 50336485, null, 0);
				msg.addArgument("configmanager");
				Logger.log(msg);
				return 0L;
			}
			Logger.log(e);
			CtrlException.insertMessages(chainMsgList, e.getMessages());
		} catch (Throwable e) {
			BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			CtrlException.insertMessages(chainMsgList, b.getMessages());
		} finally {
			// Runs on every exit, including the early returns, so a sync that did not complete
			// always leaves a warning in the log.
			if (!bSynchronized)
			{
				Message msg = new Message(Message.LevelWarning, funcId, 50336875, null, 0);
				msg.addArgument(component.getSessionId());
				Logger.log(msg);
			}
			// Collected failures are rethrown as one CtrlException naming the session, with the
			// original messages joined beneath it.
			if (chainMsgList.count() > 0)
			{
				CtrlException ce = new CtrlException(funcId, 50332655);
				ce.getErrorMessage().addArgument(component.getSessionId());
				ce.getMessages().join(chainMsgList);
				throw ce;
			}
			if (clientCtrl != null)
			{
				clientCtrl.release();
				clientCtrl = null;
			}
		}
		return 0L;
	}

	/**
	 * Loads the first log.prp found in this order: the component's session config directory, then
	 * <configRoot>/<cid>_log.prp (system_log.prp when cid is null or empty), then
	 * default_config/log.prp under the install root. Example: cid col1 with no session file reads
	 * <configRoot>/col1_log.prp if that file exists.
	 */
	private ExtendedProperties getLogProperties( String cid )
		throws BaseException
	{
		ExtendedProperties logProps = new ExtendedProperties();
		String logPropFile = (new StringBuffer())
			.append(component.getSessionConfigDir())
			.append(Env.file_separator)
			.append("log.prp")
			.toString();
		File file = new File(logPropFile);
		if (file.exists())
		{
			logProps.load(logPropFile);
		}
		else
		{
			// Look at the collection-level properties
			if (cid == null || cid.length() == 0)
				logPropFile = (new StringBuffer())
					.append(Env.getConfigRoot())
					.append(Env.file_separator)
					.append("system")
					.append("_")
					.append("log.prp")
					.toString();
			else
				logPropFile = (new StringBuffer())
					.append(Env.getConfigRoot())
					.append(Env.file_separator)
					.append(cid)
					.append("_")
					.append("log.prp")
					.toString();
			file = new File(logPropFile);
			if (file.exists())
			{
				logProps.load(logPropFile);
			}
			else
			{
				logPropFile = (new StringBuffer())
					.append(Env.getInstallRoot())
					.append(Env.file_separator)
					.append("default_config")
					.append(Env.file_separator)
					.append("log.prp")
					.toString();
				// Last candidate, loaded without checking that it exists.
				logProps.load(logPropFile);
			}
		}
		return logProps;
	}

	/**
	 * Configures the audit logger from a copy of the log properties. It forces a per-session file
	 * prefix, decentralized style, informational level and the audit directory. Example: sid
	 * search1 gives prefix search1_audit. Later steps of the start sequence write to the audit
	 * log, so this must run first.
	 */
	private void initAuditLogger( String sessionId, ExtendedProperties defaultLogProps )
		throws BaseException
	{
		int functionId = 855641174;
		ExtendedProperties logProps = new ExtendedProperties(defaultLogProps);

		// Initialize the audit logger
		String auditLogPrefix = (new StringBuffer())
			.append(sessionId)
			.append("_audit")
			.toString();
		logProps.setProperty("FileNamePrefix", auditLogPrefix);
		logProps.setProperty("Style", "Decentralized");
		logProps.setProperty("Level", "Informational");

		logProps.setProperty("FileDirectory", Env.getAuditDirectory());

		// Don't use the ServerLogWriterName since we are not talking to the LogWriter
		logProps.remove("ServerLogWriterName");

		// A nonzero return is a message code. It becomes a BaseException naming the prefix and the
		// code's message name, with the number as fallback text.
		long msgCode = AuditLogger.getLogger().setProperties(logProps);
		if (msgCode != 0)
		{
			BaseException b = new BaseException(functionId, 50336461);
			b.getErrorMessage().addArgument(auditLogPrefix);
			b.getErrorMessage().addArgument(Codes.getMessageName((int) msgCode, Long.toString(msgCode)));
			throw b;
		}
		else
		{
			// Only after the logger accepts the properties are the prefix and style recorded in
			// the audit log.
			Message msg;
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
			msg.addArgument("Audit log FileNamePrefix");
			msg.addArgument(auditLogPrefix);
			AuditLogger.log(msg);
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
			msg.addArgument("Audit log Style");
			msg.addArgument(logProps.getProperty("Style", ""));
			AuditLogger.log(msg);
		}
	}

	/**
	 * Builds the user log properties from the defaults and fills in a missing prefix, writer name,
	 * server host and port. It falls back to decentralized logging when no log server can be used,
	 * then applies the result to the Logger. CtrlException and BaseException pass through
	 * unchanged; anything else is wrapped as uncaught.
	 */
	protected void initLogger(SystemConfig sysConfig, String cid, String session_id, boolean isUtilities, int flags, ExtendedProperties defaultLogProps)
		throws CtrlException, BaseException
	{
		int funcId = 855638301;

		try
		{
			ExtendedProperties logProps = new ExtendedProperties(defaultLogProps);
			String systemLogPrefix = "system";

			String logPrefix = logProps.getProperty("FileNamePrefix", "");
			// Default prefix is the collection id, or system when there is none. For example, cid
			// col1 gives prefix col1, and below also writer name col1 when none is set.
			if (logPrefix.length() <= 0)
			{
				if (cid == null || cid.length() <= 0)
					logPrefix = systemLogPrefix;
				else
					logPrefix = cid;
				logProps.setProperty("FileNamePrefix", logPrefix);
			}

			String logWriterName = logProps.getProperty("ServerLogWriterName", "");
			if (logWriterName.length() == 0)
			{
				logProps.setProperty("ServerLogWriterName", logPrefix);
			}

			// Look in the master configuration directory if need be
			NodeConfig[] nodeConfigArr;
			String nodesFileName = null;
			File d = new File(sysConfig.getConfigRoot());
			// When the local config root directory does not exist, the controller nodes are read
			// from master_config under the node root instead.
			if (!d.exists())
			{
				String masterConfigRoot =
					(new StringBuffer())
					.append(Env.getNodeRoot())
					.append(Env.file_separator)
					.append("master_config")
					.toString();


				nodesFileName = (new StringBuffer())
					.append(masterConfigRoot)
					.append(Env.file_separator)
					.append("nodes.ini")
					.toString();

				// A separate SystemConfig is built from master_config only to read its controller
				// nodes; the sysConfig argument is not consulted in this branch.
				SystemConfig masterSysConfig = new SystemConfig();
				masterSysConfig.init(masterConfigRoot);

				nodeConfigArr = masterSysConfig.getNodesWithRole("controller");
			}
			else
			{
				nodesFileName =
					(new StringBuffer()).append(sysConfig.getConfigRoot())
					.append(Env.file_separator).append("nodes.ini").toString();

				nodeConfigArr  = sysConfig.getNodesWithRole("controller");
			}

			String serverPort = logProps.getProperty("ServerPort", "");
			// Only the first controller node supplies the default port and host. An explicit
			// ServerPort or ServerHostName in the properties wins, and with no controller nodes
			// both stay empty unless set.
			if (serverPort.length() <= 0 && nodeConfigArr.length > 0)
			{
				serverPort = Integer.toString(nodeConfigArr[0].getPort());
				logProps.setProperty("ServerPort", serverPort);
			}
			String serverHostName = logProps.getProperty("ServerHostName", "");
			if (serverHostName.length() <= 0 && nodeConfigArr.length > 0)
			{
				serverHostName = nodeConfigArr[0].getDestination();
				logProps.setProperty("ServerHostName", serverHostName);
			}

			// Without a log server, fall back to decentralized logging
			if (isUtilities || serverHostName.length() <= 0 || serverPort.length() <= 0)
			{
				// Utilities sessions always log locally. Clearing host and port here also makes
				// the values audited below empty.
				serverHostName = "";
				serverPort = "";
				logProps.setProperty("Style", "Decentralized");
				logProps.setProperty("ServerHostName", serverHostName);
				logProps.setProperty("ServerPort", serverPort);
				logProps.remove("ServerLogWriterName");
			}

			// Remember the log style we are using
			String userLogStyle = logProps.getProperty("Style", "");

			System.out.println("ServerPort is " + serverPort);
			System.out.println("ServerHostName is " + serverHostName);

			// Fill-in log info
			if (session_id != null && session_id.length() > 0)
				logProps.setProperty("SessionID", session_id);
			if (cid != null && cid.length() > 0)
				logProps.setProperty("CollectionID", cid);

			System.out.println("Log properties: " + logProps);

			Message msg;
			msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
			msg.addArgument("Setting Logger properties.");
			AuditLogger.log(msg);

			// The audit entries on either side of this call show whether the Logger
			// reconfiguration returned.
			long msgCode = Logger.getLogger().setProperties(logProps);

			msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
			msg.addArgument("Finished setting Logger properties.");
			AuditLogger.log(msg);

			if (msgCode != 0)
			{
				// When bit 0x10 of flags is set and the rejected style was Centralized, the
				// properties are retried once as Decentralized. Only a second nonzero code, or a
				// first one without that retry, raises the error.
				if ((flags & 0x10) != 0)
				{
					if (logProps.requireProperty("Style").equals("Centralized"))
					{
						logProps.setProperty("Style", "Decentralized");
						msgCode = Logger.getLogger().setProperties(logProps);
					}
				}
				if (msgCode != 0)
				{
					CtrlException ctrlEx = new CtrlException(funcId, 50336461);
					ctrlEx.getErrorMessage().addArgument(logPrefix);
					ctrlEx.getErrorMessage().addArgument(Codes.getMessageName((int) msgCode, Long.toString(msgCode)));
					throw ctrlEx;
				}
			}

			// userLogStyle was read before the retry above, so it records the style first
			// requested.
			msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
			msg.addArgument("User log FileNamePrefix");
			msg.addArgument(logPrefix);
			AuditLogger.log(msg);
			msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
			msg.addArgument("User log ServerHostName");
			msg.addArgument(serverHostName);
			AuditLogger.log(msg);
			msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
			msg.addArgument("User log ServerPort");
			msg.addArgument(serverPort);
			AuditLogger.log(msg);
			msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
			msg.addArgument("User log Style");
			msg.addArgument(userLogStyle);
			AuditLogger.log(msg);

			return;
		} catch (CtrlException e) {
			throw e;
		} catch (BaseException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * Loads trace.prp with a three-level lookup, fills missing keys with defaults and hands the
	 * text to the component. It then initializes the process trace session and, when StartupOn is
	 * true, allocates the trace buffer at most once. BaseException passes through; other failures
	 * become CtrlException 50336473 carrying the cause.
	 */
	protected void initTrace( String cid, String session_id )
		throws CtrlException, BaseException
	{
		int funcId = 855638302;

		try
		{
			// Load the trace properties.
			ExtendedProperties traceProps = new ExtendedProperties();
			String CONSTANT_Trace_Prp = "trace.prp";
			String CONSTANT_separator = "_";
			String defaultStartupOn = "false";
			String defaultMode = "AutoDump";
			String defaultLevel = "Low";
			// Defaults: tracing off at startup, AutoDump mode, Low level, buffer size 1048576, at
			// most 3 files, and <dumpDirectory>/<sid>.dump.fmt as the file name.
			String defaultBufferSize = "1048576";
			String defaultFileName = (new StringBuffer())
				.append(ProductInfo.getDumpDirectory())
				.append(java.io.File.separator)
				.append(session_id)
				.append(".dump.fmt")
				.toString();
			String defaultMaxNumFiles = "3";

			StringBuffer tracePropsFile = new StringBuffer();
			String sessionConfigDir = component.getSessionConfigDir();
			// With no session config directory, the first candidate is already the install default
			// file. If that is missing, the collection-level file and then the install default are
			// tried again below.
			if (null==sessionConfigDir) // no session configuration directory
			{
				tracePropsFile.append(Env.getInstallRoot());
				tracePropsFile.append(Env.file_separator);
				tracePropsFile.append("default_config");
				tracePropsFile.append(Env.file_separator);
				tracePropsFile.append( CONSTANT_Trace_Prp);
			}
			else {
				tracePropsFile.append(sessionConfigDir);     // <node configRoot>/<relative session config dir>
				tracePropsFile.append(Env.file_separator);
				tracePropsFile.append(CONSTANT_Trace_Prp);
			}
			String curPropsFile = tracePropsFile.toString();
			File file = new File(curPropsFile);
			if (file.exists())
			{
				traceProps.load(curPropsFile);
			}
			else
			{
				// setLength(0) reuses the same buffer for the next candidate path.
				tracePropsFile.setLength(0);
				// Look at the collection-level properties
				if (cid == null || cid.length() == 0)
				{
					tracePropsFile.append(Env.getConfigRoot());
					tracePropsFile.append(Env.file_separator);
					tracePropsFile.append("system");
					tracePropsFile.append(CONSTANT_separator);
					tracePropsFile.append(CONSTANT_Trace_Prp);	
				}
				else
				{
					tracePropsFile.append(Env.getConfigRoot());
					tracePropsFile.append(Env.file_separator);
					tracePropsFile.append(cid);
					tracePropsFile.append(CONSTANT_separator);
					tracePropsFile.append(CONSTANT_Trace_Prp);
				}
				curPropsFile = tracePropsFile.toString();
				file = new File(curPropsFile);
				if (file.exists())
				{
					traceProps.load(curPropsFile);
				}
				else
				{
					tracePropsFile.setLength(0);
					tracePropsFile.append(Env.getInstallRoot());
					tracePropsFile.append(Env.file_separator);
					tracePropsFile.append("default_config");
					tracePropsFile.append(Env.file_separator);
					tracePropsFile.append( CONSTANT_Trace_Prp);	
					curPropsFile = tracePropsFile.toString();
					traceProps.load(curPropsFile);
				}
			}
			// The audit entry names whichever file was actually loaded.
			Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_LOADED_PROPERTY_FILE, null, 0);
			msg.addArgument(curPropsFile);
			AuditLogger.log(msg);

			// either way we got the trace files, if any entry is missing, use default one
			if (!traceProps.containsKey("StartupOn"))
				traceProps.setProperty("StartupOn",defaultStartupOn);
			if (!traceProps.containsKey("Mode"))
				traceProps.setProperty("Mode",defaultMode);
			if (!traceProps.containsKey("Level"))
				traceProps.setProperty("Level",defaultLevel);
			if (!traceProps.containsKey("BufferSize"))
				traceProps.setProperty("BufferSize",defaultBufferSize);
			if (!traceProps.containsKey("FileName"))
				traceProps.setProperty("FileName",defaultFileName);
			if (!traceProps.containsKey("MaxNumFiles"))
				traceProps.setProperty("MaxNumFiles",defaultMaxNumFiles);

			// The component receives the completed property set as text before the trace session
			// is initialized.
			component.setSessionTraceProperties(traceProps.storeToString());
	        // set up the trace session
	        TraceSession.getTraceSession().initialize(session_id, ProductInfo.getTmpDirectory());
	        // allocate trace buffer
	        boolean startupOn = traceProps.getPropertyAsBoolean("StartupOn", false);
	        if (startupOn)
			{
		        // Checked under traceStartMutex because startTrace may already have started
		        // tracing; in that case the buffer is not allocated again.
		        synchronized(traceStartMutex)
		        {
		        	if (!bTraceStarted)
		        	{
		        		TraceSession.getTraceSession().startTraceAllocate(traceProps);
		        		bTraceStarted = true;
		        	}
		        }
			}

			return;
		} catch (BaseException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(funcId, 50336473, e);
			throw ctrlEx;
		}
	}

	/**
	 * Handles the start request. It decodes the name-value parameters, then runs the startup steps
	 * in order. Success replies rc 0 with a zero CtrlMessageLong; failure replies rc 1001 with a
	 * message naming the sid added to the collected errors.
	 */
	public int startComponent(ESRequest request, ESResponse response)
	{
		int funcId = 855638307;
		// Stays empty until decoded, so a failure while decoding reports an empty sid.
		String sid = new String("");
		MessageList chainMsgList = new MessageList();
		try {
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());
			sid = params.getValue("sid");

			// Get custom log properties
			ExtendedProperties defaultLogProps = getLogProperties(params.getValue("cid"));

			// Set the Audit logger properties
			initAuditLogger(sid, defaultLogProps);

			// The maintenance check is skipped only when type is exactly utilities; a missing type
			// still runs it.
			String type = params.getValue("type");
			if (type == null || !type.equals("utilities"))
			{
				isInMaintenance();
			}

			// Get custom configuration properties and initialize the log properties
			initConfig(params,defaultLogProps);

			// Initialize the component
			initComponent();

			// Start the Component
			startComponent();

			// Reached only after initConfig, initComponent and the private startComponent all
			// succeed. Each of those three sets its own error state before throwing.
			CtrlMessageLong result = new CtrlMessageLong(0L);
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (BaseException e) {
			Logger.log(e);
			chainMsgList.join(e.getMessages());
		} catch (Throwable t) {
			BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			chainMsgList.insertMessage(b.getErrorMessage());
		}
		// The summary message naming the sid is added to whatever the steps above collected, and
		// the whole list goes back as one CtrlException.
		if (chainMsgList.count() > 0)
		{
			BaseException b = new BaseException(funcId, 50336858);
			b.getErrorMessage().addArgument(sid);
			chainMsgList.insertMessage(b.getErrorMessage());
			CtrlException e = new CtrlException(chainMsgList);
			response.setRc(1001);
			response.setContent(e.toBytes());
		}
		return 0;
	}

	/**
	 * Refuses startup while a maintenance.list file exists in the config root. The finally block
	 * marks STATE_START_ERROR on any exception, including one raised while building the path.
	 */
	private void isInMaintenance() throws BaseException
	{
		int funcId = 855638303;
		boolean bSuccess = false;

		try {
			File file = new File ((new StringBuffer()) .append(Env.getConfigRoot()) .append(Env.file_separator)
					.append("maintenance.list").toString());
			if (file.exists())
			{
				BaseException b = new BaseException(funcId, 50336889);
				throw b;
			}
			bSuccess = true;
		} finally {
			if (!bSuccess)
			{
				setProcessState(STATE_START_ERROR);
			}
		}
	} 

	private void initConfig(CtrlMessageNameValuePairs params, ExtendedProperties defaultLogProps)
		throws BaseException
	{
		int funcId = 855638304;
		MessageList chainMsgList = new MessageList();
		try {
			// The state moves to STATE_CONFIG_INITIALIZING first, so getState shows progress while
			// configuration loads.
			setProcessState(STATE_CONFIG_INITIALIZING);

			// Get start service parameters
			session_id = params.getValue("sid");
			// pid, flags and options must be decimal integers. A missing or malformed value throws
			// NumberFormatException, which is reported as an uncaught error.
			pid = Long.parseLong(params.getValue("pid"));
			configRoot = params.getValue("configRoot");
			String nodeRoot = params.getValue("nodeRoot");
			String nodeId = params.getValue("nid");
			int flags = Integer.parseInt(params.getValue("flags"));
			int options = Integer.parseInt(params.getValue("options"));
			boolean bypassSyncConfig = (options & BYPASS_SYNC_CONFIG) != 0;
			boolean isUtilities  = false;
			boolean isConfigMgr = false;
			// A sid beginning with utilities marks a utilities session, and exactly configmanager
			// marks the config manager. Neither takes the system read lock, and utilities sessions
			// also skip the sync.
			if (session_id.indexOf("utilities") == 0)
				isUtilities  = true;
			else if (session_id.equals("configmanager"))
				isConfigMgr = true;

			// The component gets its identity before any configuration loads, because later steps
			// such as syncConfig and registerSession read it back from the component.
			component.setSessionPid(pid);
			component.setSessionId(session_id);
			component.setConfigRoot(configRoot);
			component.setNodeRoot(nodeRoot);
			component.setNodeId(nodeId);

			// Load the configuration information
			SystemConfig sysConfig = null;
			SystemConfigReadLock systemReadLock = null;
			boolean bypassSystemConfig = false;
			try {
				if (!isUtilities && !isConfigMgr)
				{
					Message msg;
					msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
					msg.addArgument("Load system configuration.");
					AuditLogger.log(msg);
					try {
						systemReadLock = new SystemConfigReadLock(session_id, pid, nodeId);
					} catch (BaseException e) {
						// A lock failure is fatal unless flags carry
						// SESSION_FLAG_LOCK_SYNC_BYPASS. In that case it is only logged, and
						// bypassSystemConfig later replaces the config-manager sync with a
						// warning.
						if ((flags & SessionConfig.SESSION_FLAG_LOCK_SYNC_BYPASS) == 0) {
							throw e;
						}
						Logger.log(e);
						bypassSystemConfig = true;
					}
				}

				sysConfig = new SystemConfig();
				sysConfig.init(configRoot);
			} finally {
				// The read lock covers only the reading of the system configuration, and it is
				// freed even when init throws.
				if (systemReadLock != null)
				{
					systemReadLock.freeLock();
					systemReadLock = null;
				}
			}
			component.setSystemConfig(sysConfig);

			// Setup session based "instance" properties
			SessionConfig sessionConfig = sysConfig.getSessionConfig(session_id);
			String cid = null;
			if (sessionConfig != null)
			{
				// Example: node config root /cfg and relative dir sess1 give /cfg/sess1 as the
				// session config directory, with / as the separator.
				component.setSessionConfigDir((new StringBuffer())
						.append(sessionConfig.getNodeConfig().getConfigRoot())
						.append(Env.file_separator)
						.append(sessionConfig.getRelativeConfigDir())
						.toString());
				String relativeLogDir = sessionConfig.getLogDir();
				// Log dir is <logRoot>/<relative log dir>, or only the log root when the session
				// names none.
				String absoluteLogDir =
					(new StringBuffer())
					.append(Env.getLogRoot())
					.append( ( null==relativeLogDir) ? "" : (new StringBuffer())
							.append(Env.file_separator)
							.append(relativeLogDir)
							.toString())
							.toString();
				component.setLogDir(absoluteLogDir);
				String dataDir = sessionConfig.getDataDir();
				// Data dir falls back to the session id. For example, data root /data, no data dir
				// and sid s1 give /data/s1.
				component.setDataDir((new StringBuffer())
						.append(sessionConfig.getNodeConfig().getDataRoot())
						.append(Env.file_separator)
						.append(dataDir == null ? session_id : dataDir)
						.toString());
				cid = sessionConfig.getCollectionId();
			}

			// Initilize the logger and tracing
			initLogger(sysConfig, cid, session_id, isUtilities , flags, defaultLogProps);
			initTrace(cid, session_id);

			Message msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
			msg.addArgument("PID");
			msg.addArgument(Long.toString(pid));
			AuditLogger.log(msg);

			// Sync runs only for non-utilities sessions whose system lock was taken or not needed,
			// and whose options lack BYPASS_SYNC_CONFIG. A bypassed lock logs a warning instead.
			if (!isUtilities)
			{
				// Sychronize configuration for this service with the configuration manager
				if (!bypassSystemConfig)
				{
					if (!bypassSyncConfig)
					{
						syncConfig(sysConfig);
					}
				}
				else
				{
					msg = new Message(Message.LevelWarning, funcId, 50332741, null, 0);
					msg.addArgument(session_id);
					Logger.log(msg);
				}
			}

			setProcessState(STATE_CONFIG_INITIALIZED);
		} catch (BaseException e) {
			Logger.log(e);
			chainMsgList.join(e.getMessages());
		} catch (Throwable e) {
			BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			chainMsgList.insertMessage(b.getErrorMessage());
		}
		// Any failure, wrapped or not, leaves STATE_CONFIG_INITIALIZE_ERROR and is rethrown as one
		// BaseException with the collected messages.
		if (chainMsgList.count() > 0)
		{
			setProcessState(STATE_CONFIG_INITIALIZE_ERROR);
			BaseException b = new BaseException(funcId, 50336857);
			b.addMessages(chainMsgList);
			throw b;
		}
	}

	private boolean isInCollectionRemoval(CtrlMessageNameValuePairs params) throws CtrlException
	{
		int funcId = 855640873;
		String colId = params.getValue("cid");
		String sid = params.getValue("sid");

		MessageList chainMsgList = new MessageList();
		if (colId != null && colId.length() > 0)
		{
			long colLockHandle = 0;
			CtrlConfigManager clientCtrl = null;
			try {
				SystemConfig sysConfig = new SystemConfig();
				sysConfig.init(params.getValue("configRoot"));
				SessionConfig sc_configmanager = sysConfig.getSessionConfig("configmanager");
				if (sc_configmanager == null)
				{
					Message msg = new Message(Message.LevelWarning, funcId, 50336873, null, 0);
					msg.addArgument("configmanager");
					msg.addArgument(sysConfig.getConfigRoot());
					Logger.log(msg);
					return false;
				}
				clientCtrl = (CtrlConfigManager) sc_configmanager.getSessionClientStub();
				colLockHandle = clientCtrl.acquireNameReadLockWorker(sid,Long.parseLong(params.getValue("pid")), colId);
				if (colLockHandle == 0)
				{
System.out.println( new Date().toString() + " DEBUG: ComponentBaseW DID NOT GET collection lock handle: " + colId);
					BaseException b = new BaseException(funcId, 50336890);
					b.getErrorMessage().addArgument(sid);
					b.getErrorMessage().addArgument(colId);
					throw b;
				}
System.out.println( new Date().toString() + " DEBUG: ComponentBaseW got collection lock handle: " + colId);
			} catch (BaseException e) {
				chainMsgList.join(e.getMessages());
			} catch (Throwable t) {
				BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
				b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
				chainMsgList.insertMessage(b.getErrorMessage());
			} finally {
				if (colLockHandle != 0)
				{
					clientCtrl.freeLock(colLockHandle);
					colLockHandle = 0;
				}
				if (chainMsgList.count() > 0)
				{
					setProcessState(STATE_START_ERROR);
					throw new CtrlException(chainMsgList);
				}
			}
		}
		return false;
	}

	/**
	 * Runs component.init() between STATE_INITIALIZING and STATE_INITIALIZED. Non-utilities,
	 * non-configmanager sessions hold a session read lock during it. Failures set
	 * STATE_INITIALIZE_ERROR and are rethrown under one message naming the session.
	 */
	private void initComponent() throws BaseException
	{
		int funcId = 855638305;
		MessageList chainMsgList = new MessageList();
		try {
			setProcessState(STATE_INITIALIZING);

			boolean isUtilities  = false;
			boolean isConfigMgr = false;
			SessionConfigReadLock sessionReadLock = null;
			if (session_id.indexOf("utilities") == 0)
				isUtilities  = true;
			if (session_id.equals("configmanager"))
				isConfigMgr = true;
			try {
				if (!isUtilities && !isConfigMgr)
				{
					try {
						sessionReadLock = new SessionConfigReadLock(session_id, pid, session_id);
					} catch (BaseException e) {
						// Here the bypass flag comes from the component's session configuration,
						// not from the start parameters as in initConfig. With it set, a lock
						// failure is logged and init runs without the lock.
						if ((component.getSessionConfig().getFlags() & SessionConfig.SESSION_FLAG_LOCK_SYNC_BYPASS) == 0) {
							throw e;
						}
						Logger.log(e);
					}
				}
				component.init();
			} finally {
				if (sessionReadLock != null)
				{
					sessionReadLock.freeLock();
					sessionReadLock = null;
				}
			}
			setProcessState(STATE_INITIALIZED);
		} catch (BaseException e) {
			Logger.log(e);
			chainMsgList.join(e.getMessages());
		} catch (Throwable e) {
			BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			chainMsgList.insertMessage(b.getErrorMessage());
		}
		if (chainMsgList.count() > 0)
		{
			setProcessState(STATE_INITIALIZE_ERROR);
			BaseException b = new BaseException(funcId, 50336449);
			b.getErrorMessage().addArgument(component.getSessionId());
			b.addMessages(chainMsgList);
			throw b;
		}
	}

	/**
	 * Registers (true) or unregisters (false) this session with the controller, but only when the
	 * session configuration asks for monitor notify or restart. It returns at once if already in
	 * the requested state or if the session is absent from the system configuration.
	 */
	private void registerSession(boolean isRegister) throws BaseException
	{
		int  funcId = 855638306;
		String sid = null;
		CtrlBase clientCtrl = null;
		MessageList chainMsgList = new MessageList();
		synchronized(registerSessionMutex)
		{
			try {
				// Example: a second register call after a successful one returns here without
				// contacting the controller.
				if ((isRegister && bRegisteredSession) || (!isRegister && !bRegisteredSession))
					return;
				sid = component.getSessionId();
				SystemConfig sysConfig = component.getSystemConfig();
				SessionConfig sessionConfig = sysConfig.getSessionConfig(sid);
				if (sessionConfig == null)
					return;
				SessionConfig controller = sysConfig.getSession(null,"controller");
				// The controller stub is obtained even when no monitoring is configured, and the
				// finally block releases it either way.
				clientCtrl = (CtrlBase) controller.getSessionClientStub();
				if (sessionConfig.isMonitorNotify() || sessionConfig.isMonitorRestart())
				{
					Message msg = null;
					if (isRegister)
						msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_SESSION_REGISTER,null,0);
					else
						msg = new Message(Message.LevelInformational, funcId, Codes.ES_INFO_SESSION_UNREGISTER,null,0);
					msg.addArgument(sid);
					AuditLogger.log(msg);
					CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
					params.setValue("sid",sid);
					try{
						if (isRegister)
						{
							clientCtrl.apiRequest("registerSession",params);
							bRegisteredSession = true;
						}
						else
						{
							clientCtrl.apiRequest("unRegisterSession",params);
							bRegisteredSession = false;
						}
					}catch(CtrlException e){
						// A controller error carrying 50336471 is ignored and the registered flag
						// is left unchanged; any other error is collected.
						if (!e.getMessages().doesContain(50336471))
						{
							CtrlException.insertMessages(chainMsgList,e.getMessages());
						}
					}
				}
			} catch (BaseException b) {
				chainMsgList.join(b.getMessages());
			} catch (Throwable e) {
				BaseException b =  new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
				b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
				chainMsgList.insertMessage(b.getErrorMessage());
			}finally {
				if (clientCtrl != null)
					clientCtrl.release();
			}
			// Failures are logged first; then a register- or unregister-specific message naming
			// the sid is added, and the exception is thrown.
			if (chainMsgList.count() > 0)
			{
				CtrlException e = new CtrlException(chainMsgList);
				Logger.log(e);
				if (isRegister)
				{
					BaseException b = new BaseException(funcId, 50336863);
					b.getErrorMessage().addArgument(sid);
					e.getMessages().insertMessage(b.getErrorMessage());
				}
				else
				{
					BaseException b = new BaseException(funcId, 50336864);
					b.getErrorMessage().addArgument(sid);
					e.getMessages().insertMessage(b.getErrorMessage());
				}
				throw e;
			}
		}
	}

	/**
	 * Starts the component and then registers it with the controller. The state already reads
	 * STATE_STARTED before registration, so a registration failure turns a started component into
	 * STATE_START_ERROR.
	 */
	private void startComponent() throws BaseException
	{
		int funcId = 855638307;
		MessageList chainMsgList = new MessageList();
		try {
			setProcessState(STATE_STARTING);
			component.start();
			setProcessState(STATE_STARTED);
			registerSession(true);
		} catch (BaseException b) {
			chainMsgList.join(b.getMessages());
		} catch (Throwable e) {
			BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			chainMsgList.insertMessage(b.getErrorMessage());
		}
		if (chainMsgList.count() > 0)
		{
			setProcessState(STATE_START_ERROR);
			throw new CtrlException(chainMsgList);
		}
	}

	/**
	 * Forwards to the component's no-argument ping method through callAPI, so the reply carries
	 * whatever ping returns.
	 */
	public int ping(ESRequest request, ESResponse response)
	{
		return callAPI("ping", response);
	}

	/**
	 * Unregisters and stops the component, moving the state from STOPPING to STOPPED. checkState
	 * has already recorded the stop, so no further component APIs are accepted.
	 */
	public int stopComponent(ESRequest request, ESResponse response)
	{
		int funcId = 855638309;
		MessageList chainMsgList = new MessageList();
		try {
			setProcessState(STATE_STOPPING);
			try {
				// An unregistration failure is only logged, so the component is still stopped.
				registerSession(false);
			} catch (Throwable e) {
				CtrlException.logStackTrace(e);
			}
			component.stop();
			setProcessState(STATE_STOPPED);
			CtrlMessageLong result = new CtrlMessageLong(0L);
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (BaseException e) {
			chainMsgList.join(e.getMessages());
		} catch (Throwable e) {
			BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			chainMsgList.insertMessage(b.getErrorMessage());
		}
		// A failure from stop leaves STATE_STOP_ERROR and replies rc 1001.
		if (chainMsgList.count() > 0)
		{
			setProcessState(STATE_STOP_ERROR);
			CtrlException e = new CtrlException(chainMsgList);
			response.setRc(1001);
			response.setContent(e.toBytes());
		}
		return 0;
	}

	/**
	 * Replies with getProcessState, the combined process and component state, as a
	 * CtrlMessageLong.
	 */
	public int getState(ESRequest request, ESResponse response)
	{
		int funcId = 855638310;
		try {
			CtrlMessageLong result = new CtrlMessageLong();
			result.setLong(getProcessState());
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}

	/**
	 * Starts component tracing unconditionally, marks it started under the mutex and sends back
	 * the component's return code. Afterwards initTrace skips its buffer allocation and stopTrace
	 * will act.
	 */
	public int startTrace(ESRequest request, ESResponse response)
	{
		int funcId = 855638312;
		try {
	        long rc = 0;
			synchronized( traceStartMutex )
			{
				rc = component.startTrace();
		        bTraceStarted = true;
			}
			CtrlMessageLong result = new CtrlMessageLong(rc);
			response.setRc(0);
			response.setContent(result.toBytes());
		}
		catch (PropertiesException e)
		{
			// Property errors keep their own message chain instead of the uncaught-error wrapper.
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		}
		catch (Throwable t) {
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}
	/**
	 * Stops tracing only when the flag says it was started, then clears the flag; the reply is 0
	 * either way.
	 */
	public int stopTrace(ESRequest request, ESResponse response)
	{
		int funcId = 855638313;
		try {
	        long rc = 0;
			synchronized(traceStartMutex)
			{
				if (bTraceStarted)
				{
					component.stopTrace();
					bTraceStarted = false;
				}
			}
			CtrlMessageLong result = new CtrlMessageLong(rc);
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (Throwable t) {
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}
	/**
	 * Replies with the component's isTraceEnabled value unchanged, as a CtrlMessageLong.
	 */
	public int isTraceEnabled(ESRequest request, ESResponse response)
	{
		int funcId = 855638314;
		try {
	        long retValue = 0;
	        retValue = component.isTraceEnabled();
			CtrlMessageLong result = new CtrlMessageLong(retValue);
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (Throwable t) {
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}

	/**
	 * Turns the CCL tracing of this session process on: the java.util.logging output of the
	 * com.ibm.es.ccl loggers (the session wrapper) at all levels. Replies with the level name.
	 */
	public int enableccltrace(ESRequest request, ESResponse response)
	{
		return setCCLTraceLevel(java.util.logging.Level.ALL, response);
	}

	/**
	 * Turns the CCL tracing of this session process off (back to informational messages).
	 */
	public int disableccltrace(ESRequest request, ESResponse response)
	{
		return setCCLTraceLevel(java.util.logging.Level.INFO, response);
	}

	/**
	 * Sets the level on the CCL package logger of java.util.logging, which also governs its child
	 * loggers that have no level of their own. The reply is the level name, for example ALL or
	 * INFO.
	 */
	private int setCCLTraceLevel(java.util.logging.Level level, ESResponse response)
	{
		java.util.logging.Logger.getLogger("com.ibm.es.ccl").setLevel(level);
		response.setRc(0);
		response.setContent(new CtrlMessageText(level.getName()).toBytes());
		return 0;
	}

	/**
	 * Replies with the component's version string as a CtrlMessageText.
	 */
	public int getProductVersion(ESRequest _request, ESResponse _response)
	{
		int funcId = 855638315;
		try {
	        String retValue = component.getProductVersion();
			CtrlMessageText result = new CtrlMessageText( retValue );
			_response.setRc(0);
			_response.setContent(result.toBytes());
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			_response.setRc(1001);
			_response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}

	/**
	 * Lets the component re-read its configuration and replies with the code from reinit; with no
	 * component the reply is 0.
	 */
	public int notifyComponentConfigChanges(ESRequest request, ESResponse response)
	{
		int funcId = 855638316;
		try {
	        long rc = 0;
	        if (component != null)
	        	rc = component.reinit();
			CtrlMessageLong result = new CtrlMessageLong(rc);
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (BaseException e) {
			// A BaseException from reinit moves the process to STATE_REINITIALIZE_ERROR; other
			// failures leave the state unchanged.
			setProcessState(STATE_REINITIALIZE_ERROR);
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			CtrlException ex =	new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			ex.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setRc(1001);
			response.setContent(ex.toBytes());
		}
		return 0;
	}

	/**
	 * After systemConfigReinit, passes the keys of the request's name-value pairs to the component
	 * and replies with its code. With no component the request content is not decoded and the
	 * reply is 0.
	 */
	public int notifySystemConfigChanges(ESRequest request, ESResponse response)
	{
        long rc = 0;

        if (component != null)
        {
			CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
			params.fromBytes(request.getContent());
			String[] files = params.keys();
			
       		component.systemConfigReinit();
        	rc = component.notifySystemConfigChanges(files);
        }
		
		CtrlMessageLong result = new CtrlMessageLong(rc);
		response.setRc(0);
		response.setContent(result.toBytes());
		
        return 0;        
    }	

	/**
	 * Passes the cid value to the component. A CtrlException is returned as is, a BaseException is
	 * rewrapped with its messages, and any other failure is reported as uncaught.
	 */
	public int notifyRemoveCollection(ESRequest _request, ESResponse _response)
	{
		int funcId = 855638318;
		try {
	        if (component != null)
	        {
				CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
				params.fromBytes(_request.getContent());
				String cid = params.getValue("cid");
	        	component.notifyRemoveCollection(cid);
	        }
			CtrlMessageLong result = new CtrlMessageLong(0L);
			_response.setRc(0);
			_response.setContent(result.toBytes());
		} catch (CtrlException e) {
			_response.setRc(1001);
			_response.setContent(e.toBytes());
		} catch (BaseException e) {
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			_response.setRc(1001);
			_response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			_response.setRc(1001);
			CtrlException ctrlEx =  new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			_response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}
	
	/**
	 * Invokes the component's public no-argument method named name and serializes its result. Long
	 * becomes CtrlMessageLong, String becomes CtrlMessageText, null becomes an empty instance of
	 * the API's configured response class, and any other type is an error naming the type.
	 */
	protected int callAPI(String name, ESResponse response)
	{
		int funcId = 855638319;
		try {
			Class paramTypes[] = null;
			// A null parameter-type array makes getMethod look for a method with no parameters.
			Method method = component.getClass().getMethod(name, paramTypes);
			if (method == null)
			{
				CtrlException ctrlEx = new CtrlException(funcId, 50336455);
				ctrlEx.getErrorMessage().addArgument(name);
				throw ctrlEx;
			}
			Object apiResult = null;
			try {
				apiResult = method.invoke(component, (Object[]) null);
			} catch (InvocationTargetException e) {
				// The method's own exception is rethrown unwrapped, so the handlers below keep its
				// messages.
				Throwable cause = e.getCause();
				if (cause instanceof CtrlException)
					throw (CtrlException) cause;
				else if (cause instanceof BaseException)
					throw (BaseException) cause;
				else
					throw cause;
			}
			ICtrlMessage responseClass = null;
			if (apiResult == null)
			{
				responseClass =  getResponseClass(name);
			}
			else
			{
				String apiResultType = apiResult.getClass().getName();
				// Matching is by exact class name. For example, an Integer result is refused,
				// since only Long maps to a numeric message.
				if (apiResultType.equals("java.lang.Long"))
					responseClass =  new CtrlMessageLong(((Long) apiResult).longValue());
				else if (apiResultType.equals("java.lang.String"))
					responseClass =  new CtrlMessageText((String) apiResult);
				else {
					CtrlException ctrlEx = new CtrlException(funcId, 50336455);
					ctrlEx.getErrorMessage().addArgument(name);
					ctrlEx.getErrorMessage().addArgument(apiResultType);
					throw ctrlEx;
				}
			}
			response.setRc(0);
			response.setContent(responseClass.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
			response.setContent(e.toBytes());
		} catch (BaseException e) {
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			response.setRc(1001);
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}
	protected int callAPINameValuePairs(String name, ESRequest request, ESResponse response)
	{
		int funcId = 855638320;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.fromBytes(request.getContent());
			Object args[] = new Object[1];
			args[0] = input;
			Class paramTypes[] = new Class[1];
			paramTypes[0] = input.getClass();
			Method method = null;
			// Among public methods with this name, the last annotated one in getMethods order
			// wins, and that order is not specified by the platform.
			for (Method m : component.getClass().getMethods())
				if (m.getName().equals(name) && m.isAnnotationPresent(NameValuePairAPI.class))
					method = m;
			// Without an annotated match, the method must take exactly one
			// CtrlMessageNameValuePairs, and args still holds the decoded object.
			if (method != null) {
				// a method marked @NameValuePairAPI takes the values of its keys, in its parameter types
				String keys[] = method.getAnnotation(NameValuePairAPI.class).keys();
				args = new Object[keys.length];
				// Parameter i receives the value of key i. boolean uses Boolean.valueOf, so a
				// missing value gives false; int and long are parsed as decimal, and a missing
				// value throws; any other type gets the raw string. Example: keys {cid, force} on
				// (String, boolean) with force=true gives {cid value, TRUE}.
				for (int i = 0; i < keys.length; i++) {
					Class t = method.getParameterTypes()[i];
					String v = input.getValue(keys[i]);
					args[i] = t == boolean.class ? Boolean.valueOf(v) : t == int.class ? Integer.valueOf(v)
						: t == long.class ? (Object) Long.valueOf(v) : v;
				}
			} else
				method = component.getClass().getMethod(name, paramTypes);
			if (method == null)
			{
				CtrlException ctrlEx = new CtrlException(funcId, 50336850);
				ctrlEx.getErrorMessage().addArgument(name);
				throw ctrlEx;
			}
			Object apiResult = null;
			try {
				apiResult = method.invoke(component, args);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof CtrlException)
					throw (CtrlException) cause;
				else if (cause instanceof BaseException)
					throw (BaseException) cause;
				else
					throw cause;
			}
			String apiResultType = null;
			if (apiResult != null)
				apiResultType = apiResult.getClass().getName();
			ICtrlMessage responseClass = null;
			// A null result is answered with an empty configured response, which needs the
			// component's session configuration to list this API.
			if (apiResult == null)
			{
				responseClass =  getResponseClass(name);
			}
			else if (apiResultType.equals("java.lang.Long"))
				responseClass =  new CtrlMessageLong(((Long) apiResult).longValue());
			else if (apiResultType.equals("java.lang.String"))
				responseClass =  new CtrlMessageText((String) apiResult);
			else {
				CtrlException ctrlEx = new CtrlException(funcId, 50336848);
				ctrlEx.getErrorMessage().addArgument(name);
				ctrlEx.getErrorMessage().addArgument(apiResultType);
				throw ctrlEx;
			}
			response.setRc(0);
			response.setContent(responseClass.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
			response.setContent(e.toBytes());
		} catch (BaseException e) {
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			response.setRc(1001);
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}

	/**
	 * Decodes a text message and calls the component method name that takes one String, mapping
	 * the result as callAPI does.
	 */
	protected int callAPIString(String name, ESRequest request, ESResponse response)
	{
		int funcId = 855638321;
		try {
			CtrlMessageText input = new CtrlMessageText();
			input.fromBytes(request.getContent());
			String inputStr = input.getText();
			String args[] = new String[1];
			args[0] = inputStr;
			Class paramTypes[] =  new Class[1];
			// inputStr.getClass() is String.class, so getMethod matches only a parameter declared
			// exactly as String.
			paramTypes[0] = inputStr.getClass();
			Method method = component.getClass().getMethod(name, paramTypes);
			if (method == null)
			{
				CtrlException ctrlEx = new CtrlException(funcId, 50336850);
				ctrlEx.getErrorMessage().addArgument(name);
				throw ctrlEx;
			}
			Object apiResult = null;
			try {
				apiResult = method.invoke(component, (Object[]) args);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof CtrlException)
					throw (CtrlException) cause;
				else if (cause instanceof BaseException)
					throw (BaseException) cause;
				else
					throw cause;
			}
			String apiResultType = null;
			if (apiResult != null)
				apiResultType = apiResult.getClass().getName();
			ICtrlMessage responseClass = null;
			if (apiResult == null)
			{
				responseClass =  getResponseClass(name);
			}
			else if (apiResultType.equals("java.lang.Long"))
				responseClass =  new CtrlMessageLong(((Long) apiResult).longValue());
			else if (apiResultType.equals("java.lang.String"))
				responseClass =  new CtrlMessageText((String) apiResult);
			else {
				CtrlException ctrlEx = new CtrlException(funcId, 50336848);
				ctrlEx.getErrorMessage().addArgument(name);
				ctrlEx.getErrorMessage().addArgument(apiResultType);
				throw ctrlEx;
			}
			response.setRc(0);
			response.setContent(responseClass.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
			response.setContent(e.toBytes());
		} catch (BaseException e) {
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			response.setRc(1001);
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}
	/**
	 * Calls a component method whose parameters are all String, one per entry of paramNames,
	 * passing those keys' values in that order. Example: paramNames {cid, sid} looks up
	 * name(String, String). Besides Long, String and null, a CtrlMessageNameValuePairs result is
	 * sent back directly.
	 */
	protected int callAPINameValuePairsByParamNames(String name, String[] paramNames, ESRequest request, ESResponse response)
	{
		int funcId = 855638322;
		try {
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.fromBytes(request.getContent());
			String args[] = new String[paramNames.length];
			Class argTypes[] = new Class[paramNames.length];
			for (int i = 0; i < paramNames.length ; i++)
			{
				args [i] = input.getValue(paramNames[i]);
				// String.class is resolved once and cached in a static field.
				argTypes [i] = stringClass == null ?
					(stringClass = classForName("java.lang.String")) : stringClass;
			}
			Method method = getComponent().getClass().getMethod(name, argTypes);
			if (method == null)
			{
				CtrlException ctrlEx = new CtrlException(funcId, 50336850);
				ctrlEx.getErrorMessage().addArgument(name);
				throw ctrlEx;
			}
			Object apiResult = null;
			try {
				apiResult = method.invoke(component, (Object[]) args);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof CtrlException)
					throw (CtrlException) cause;
				else if (cause instanceof BaseException)
					throw (BaseException) cause;
				else
					throw cause;
			}
			String apiResultType = null;
			if (apiResult != null)
				apiResultType = apiResult.getClass().getName();
			ICtrlMessage responseClass = null;
			if (apiResult == null)
			{
				responseClass =  getResponseClass(name);
			}
			else if (apiResultType.equals("java.lang.Long"))
				responseClass =  new CtrlMessageLong(((Long) apiResult).longValue());
			else if (apiResultType.equals("java.lang.String"))
				responseClass =  new CtrlMessageText((String) apiResult);
			else if (apiResultType.equals("com.ibm.es.control.communication.common.CtrlMessageNameValuePairs"))
				responseClass = (CtrlMessageNameValuePairs)apiResult;
			else {
				CtrlException ctrlEx = new CtrlException(funcId, 50336848);
				ctrlEx.getErrorMessage().addArgument(name);
				ctrlEx.getErrorMessage().addArgument(apiResultType);
				throw ctrlEx;
			}
			response.setRc(0);
			response.setContent(responseClass.toBytes());
		} catch (CtrlException e) {
			response.setRc(1001);
			response.setContent(e.toBytes());
		} catch (BaseException e) {
			CtrlException ctrlEx = new CtrlException(e.getMessages());
			response.setRc(1001);
			response.setContent(ctrlEx.toBytes());
		} catch (Throwable e) {
			response.setRc(1001);
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}

	/**
	 * Replies with a MemStatus XML element whose MaxHeapSize, TotalMemory and FreeMemory
	 * attributes come from Runtime. Optional garbage collection and JVM dumps requested in the
	 * parameters run first.
	 */
	public int getMemStatus(ESRequest _request, ESResponse _response)
	{
		int funcId = 855640076;
		long rc = 0;
	    CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
	    params.fromBytes(_request.getContent());
	    String dumpHeap = params.getValue("dumpHeap");
	    String dumpJava = params.getValue("dumpJava");
	    String forceGC = params.getValue("forceGC");

	    String CONSTANT_MemStatus = "MemStatus";
	    String CONSTANT_maxHeap = "MaxHeapSize";
	    String CONSTANT_freeSize = "FreeMemory";
	    String CONSTANT_totalSize = "TotalMemory";

	    XMLTagger xml = new	XMLTagger();
	    try
	    {
	    	// Each option acts on whether its key is present; its value is never read.
	    	if (forceGC != null)
	    	{
	    		System.gc();
	    	}

	    	if (dumpHeap != null || dumpJava != null)
	    	{
	    		try {
		    		Class dumpClass;
		    		// The JVM-specific Dump class is loaded by name, so this code also runs on
		    		// JVMs that lack it; ClassNotFoundException is logged and the memory figures
		    		// are still returned.
		    		if( (dumpClass = getClass().getClassLoader().loadClass("com.ibm.jvm.Dump")) != null )
		    		{
		    			if (dumpHeap != null)
		    			{
		    				// The static dump methods are looked up with no parameters and invoked
		    				// with no target object and no arguments.
		    				Method method = dumpClass.getMethod("HeapDump", null);
		    				method.invoke( null, null );
		    			}
		    			if (dumpJava != null)
		    			{
		    				Method method = dumpClass.getMethod("JavaDump", null);
		    				method.invoke( null, null );
		    			}
		    		}
	    		} catch (ClassNotFoundException e) { CtrlException.logStackTrace(e); }
	    	}

	    	// The figures are read after any collection or dump above, so a forced GC is reflected
	    	// in FreeMemory.
	    	Runtime javaRuntime = Runtime.getRuntime();

	    	xml.reset();
	    	xml.openStartElement(CONSTANT_MemStatus);
	    	xml.writeAttr(CONSTANT_maxHeap, javaRuntime.maxMemory());
	    	xml.writeAttr(CONSTANT_totalSize, javaRuntime.totalMemory());
	    	xml.writeAttr(CONSTANT_freeSize, javaRuntime.freeMemory());
	    	xml.closeTag();
	    	xml.endElement(CONSTANT_MemStatus);

	    	CtrlMessageText result = new CtrlMessageText(xml.getXML());

	    	_response.setRc(0);
	    	_response.setContent(result.toBytes());
	    } catch (Throwable t) {
	    	CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
	    	ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
	    	_response.setRc(1001);
	    	_response.setContent(ctrlEx.toBytes());
		}
	    return 0;
	} 

	/**
	 * Requires the component to be a ComponentBase and returns its serialized error messages as
	 * raw bytes. Any other component type fails the cast and is reported as an uncaught error.
	 */
	public int getErrorMessageList(ESRequest request, ESResponse response)
	{
		int funcId = 855640828;
		try {
			CtrlMessageBytes result = new CtrlMessageBytes( ((ComponentBase)component).getSerializedErrorMessages() );
			response.setRc(0);
			response.setContent(result.toBytes());
		} catch (Throwable e) {
			response.setRc(1001);
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			response.setContent(ctrlEx.toBytes());
		}
		return 0;
	}

	/**
	 * Replies with the ApiRequestInfo summary text. A trace key, whatever its value, asks for the
	 * traced form.
	 */
	public int getApiRequestInfo(ESRequest request, ESResponse response)
	{
	    CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
	    params.fromBytes(request.getContent());

	    boolean bTrace = false;
	    String traceString = params.getValue("trace");
	    if(traceString != null) {
	    	bTrace = true;
	    }

	    CtrlMessageText result = new CtrlMessageText( ApiRequestInfo.toString(bTrace) );
	    response.setRc(0);
	    response.setContent(result.toBytes());
	    return 0;
	}


	/**
	 * Sets the audit logger level by enum name from the level parameter. It writes nothing into
	 * the response, and returns 1001 when the lookup yields null.
	 */
	public int setAuditLevel(ESRequest request, ESResponse response)
	{
	    CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
	    params.fromBytes(request.getContent());

	    String value = params.getValue("level");
	    Message.Level lvl = Message.Level.valueOf(value);
	    if(lvl != null) {
	    	com.ibm.es.oss.AuditLogger.getLogger().setLevel(lvl);
	    } else {
	    	return 1001;
	    }
	    return 0;
	}

    //
    // Miscellaneous
    //

    static Class classForName(String className)
    {
        // Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so the lookup
        // can sit inside the caching expressions. Both callers catch it through their Throwable
        // handlers.
        Class result = null;
        try {
            result = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }

    //
    // Cached class lookups for reflective calls
    //

    static Class esRequestClass;
    /**
     * The caches start null and are filled on first use; concurrent first uses may each look the
     * class up and store the same result.
     */
    static Class esResponseClass;
    static Class stringClass;   
}
