/*
 * Gives a session component a working default for every control and infrastructure call. Lifecycle
 * and trace calls each build an informational Message that carries session_id and hand it to
 * AuditLogger, so setSessionId should come before them. Plain setters hold the session's identity
 * and directories. The SystemConfig reference is swapped and read only under systemConfigMutex,
 * and serialized error messages are written under their own mutex. startTrace parses
 * sessionTraceProperties, so that value must be set first, and stop ends the trace before dumping
 * and clearing the shared TraceSession.
 */
package com.ibm.es.control.communication.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.ICtrlConstants;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.TraceSession;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.oss.message.Codes;

public class ComponentBase implements IComponent, ICtrlErrorCodes, ICtrlConstants  {
    private static final String ES_FILE = "ComponentBase.java";

    private String session_id = null;

    private String nodeRoot = null;

    private String configRoot = null;

    private String sessionConfigDir = null;

    private String dataDir = null;

    private String logDir = null;

    private String sessionTraceProperties = null;

    private long   session_pid = 0;

    private String node_id = null;

    private Object systemConfigMutex = new Object();

    /**
     * Replaced whole, never changed in place, by systemConfigReinit and setSystemConfig; every
     * read and write of this field holds systemConfigMutex.
     */
    private SystemConfig sysConfig = new SystemConfig();
    
    /**
     * Last MessageList serialized by storeStreamableErrorMessages, or null before any call or
     * after a failed serialization.
     */
    private byte[] serializedMessageBuffer;
    private Object serializedMessageListMutex = new Object();

    /**
     * constructor 
     */
    public ComponentBase() {
    }
    /**
     * init. Logs the component initialization.
     */
    // ctrl server functions    
    public void init() throws BaseException {
        int functionId = 855638264;
        Message msg = null;
        
        msg = new Message(Message.LevelInformational, 
		         		  functionId, Codes.ES_INFO_INITIALIZE_SESSION, ES_FILE, 0);
		msg.addArgument(session_id);
		AuditLogger.log(msg);	
    }
    /**
     * start. Logs the component start together with its directories.
     */
    public void start() throws com.ibm.es.oss.BaseException {
        int functionId = 855638266;
        Message msg = null;
        // Puts each directory on its own line so the audit message stays readable; a directory
        // that was never set prints as "null".
        String arg = ""+"nodeRoot "+nodeRoot+Env.line_separator+
				" configRoot "+configRoot+Env.line_separator+
				" sessionConfigDir "+sessionConfigDir+Env.line_separator+
				" dataDir "+dataDir+Env.line_separator+
				" logDir "+logDir+Env.line_separator+
				" sessionTraceProperties "+sessionTraceProperties;

        msg = new Message(Message.LevelInformational, 
		         		  functionId, Codes.ES_INFO_START_SESSION, ES_FILE, 0);
		msg.addArgument(session_id);
		msg.addArgument(arg);
		AuditLogger.log(msg);			
    }
    
    public void stop() throws com.ibm.es.oss.BaseException {
        int functionId = 855638267;
        Message msg = null;
        
        msg = new Message(Message.LevelInformational, 
		         		  functionId, Codes.ES_INFO_STOP_SESSION, ES_FILE, 0);
		msg.addArgument(session_id);
		AuditLogger.log(msg);			
		// Tracing is stopped and logged first, then the process-wide trace session is dumped and
		// cleaned up, in that order.
		stopTrace();
        TraceSession.getTraceSession().dump();
        TraceSession.getTraceSession().cleanupTrace();
    }
    
    public long startTrace() throws com.ibm.es.oss.BaseException {
        int functionId = 855638268;
        Message msg = null;
        
        msg = new Message(Message.LevelInformational, 
		         		  functionId, Codes.ES_INFO_START_TRACE, ES_FILE, 0);
		msg.addArgument(session_id);
		AuditLogger.log(msg);			
		// The trace settings are kept as one string and parsed here on each call, so a later
		// setSessionTraceProperties takes effect at the next startTrace.
		ExtendedProperties properties = new ExtendedProperties();
		properties.loadFromString(sessionTraceProperties);
		TraceSession.getTraceSession().startTraceAllocate(properties);
        // Always reports 0; failures reach the caller only as BaseException.
        return 0;
    }

    /**
     * stopTrace. Logs and stops the trace session.
     *
     * @return always 0
     */
    public long stopTrace() {
        int functionId = 855638269;
        Message msg = null;

        msg = new Message(Message.LevelInformational,
                          functionId, Codes.ES_INFO_STOP_TRACE, ES_FILE, 0);
        msg.addArgument(session_id);
        AuditLogger.log(msg);
        TraceSession.getTraceSession().stopTrace();
        return 0;
    }
    
    public long isTraceEnabled() {
        // Reports the shared trace session's state as a number: 1 when enabled, 0 otherwise.
        long retValue = 0; // default is trace disabled

        if (TraceSession.getTraceSession().isTraceEnabled()) {
            retValue = 1; // return value 1 to indicate that trace is enabled
        }
        return retValue;
    }
    
    public String getProductVersion() {
    	return Env.getProductVersion();
    }
    
    public long ping() {
        // Always 0; answering at all shows the component is reachable.
        return 0;
    }

    /**
    * Re-initialize the server; the base implementation does nothing.
    * @return always 1
    */
    public long reinit() throws com.ibm.es.oss.BaseException {
        return 1; 
    }

    public void systemConfigReinit() {
    	// Builds and initialises a new SystemConfig from the current one's config root before
    	// swapping it in. Readers holding the mutex therefore see either the old object or a fully
    	// initialised new one. If init throws, the old reference stays in place.
    	synchronized(systemConfigMutex) {
    		SystemConfig newSysConfig = new SystemConfig();
    		newSysConfig.init(sysConfig.getConfigRoot());
    		sysConfig = newSysConfig;    		
    	}
    }
    
    public long notifySystemConfigChanges(String[] filenames) {
        int functionId = 855638274;
        Message msg = null;
        
        msg = new Message(Message.LevelInformational, 
		         		  functionId, Codes.ES_INFO_REINITIALIZE_SYSTEM_CONFIG, ES_FILE, 0);
		msg.addArgument(session_id);
		AuditLogger.log(msg);			
		// Only logs the notice: filenames is ignored, nothing is reloaded, and
		// FLAG_CHANGES_APPLIED (0) is always returned.
		return IComponent.FLAG_CHANGES_APPLIED;
    }

    public void setSessionConfigDir(String configDir) {
        sessionConfigDir = configDir;
    }
    
    public String getSessionConfigDir() {
        return sessionConfigDir;
    }

    public SessionConfig getSessionConfig() {
        SessionConfig sessionConfig;
        synchronized(systemConfigMutex) {
        	// Looks up this session's entry in whichever SystemConfig is current, using
        	// session_id; the lock stops a concurrent reinit from swapping the object mid-call.
        	sessionConfig = sysConfig.getSessionConfig(session_id);
        }
        return sessionConfig;
    }

    public void setNodeId(String node_id) {
        this.node_id = node_id;
    }
    
    public void setSessionPid(long session_pid) {
        this.session_pid = session_pid;
    }
    
    public void setSessionId(String session_id) {
        this.session_id = session_id;
    }

    public String getNodeId() {
        return node_id;
    }

    public long getSessionPid() {
        return session_pid;
    }

    public String getSessionId() {
        return session_id;
    }
    
    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }
    
    public String getDataDir() {
        return this.dataDir;
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    public String getLogDir() {
        return logDir;
    }

    public void setConfigRoot(String configRoot) {
        this.configRoot = configRoot;
    }

    public String getConfigRoot() {
        return configRoot;
    }

    public void setNodeRoot(String nodeRoot) {
        this.nodeRoot = nodeRoot;
    }

    public String getNodeRoot() {
        return nodeRoot;
    }
    
    public void setSystemConfig(SystemConfig sysConfig) {
        synchronized(systemConfigMutex) {
            this.sysConfig = sysConfig;
        }
    }
    
    public SystemConfig getSystemConfig() {
        SystemConfig sysConfig;
        // Copies the reference under the lock so the caller gets one consistent object even if a
        // swap follows straight after.
        synchronized(systemConfigMutex) {
            sysConfig = this.sysConfig;
        }
        return sysConfig;
    }

    public void notifyRemoveCollection(String cid) throws BaseException {
        // implemented in subclass
    }
    
    public long getComponentState() {
        // The base component reports only the default process state.
        return IComponentState.STATE_PROCESS_DEFAULT;
    }
    
    /**
     * setSessionTraceProperties. 
     * @param sessionTraceProperties sessionTraceProperties
     */
    public void setSessionTraceProperties(String sessionTraceProperties) {
        this.sessionTraceProperties = sessionTraceProperties;
    }

    /**
     * getSessionTraceProperties. 
     *
     * @return the session trace properties
     */
    public String getSessionTraceProperties() {
        return sessionTraceProperties;
    }
    
    public void storeStreamableErrorMessages(BaseException be) {
        // Stores only the message list carried by the exception.
        storeStreamableErrorMessages(be.getMessages());
    }
    
    public void storeStreamableErrorMessages(MessageList msgList) {
        synchronized(serializedMessageListMutex) {
            try {
                // Each call overwrites the previous buffer, so only the latest error list is kept.
                serializedMessageBuffer = msgList.serialize();
            } catch(BaseException be) {
                Logger.log(be);
                // Clears the buffer so messages from an earlier call are not returned as if they
                // belonged to this failure.
                serializedMessageBuffer = null;
            }
        }
    }
    
    public byte[] getSerializedErrorMessages() {
        // Reads the field without taking serializedMessageListMutex.
        return serializedMessageBuffer;
    }   
}
