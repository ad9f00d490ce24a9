/*
 * Declares what the control server needs from a session component. The control API covers
 * lifecycle, trace switching, ping and change notices. The infrastructure API holds session
 * identity, directories and the SystemConfig reference through paired setters and getters. Status
 * results come back as long codes.
 */
package com.ibm.es.control.communication.server;

import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.BaseException;

public interface IComponent {
    /**
     * Return values of notifySystemConfigChanges: 0 means the change was applied, and 1 means the
     * component must restart to use it.
     */
    public static final int FLAG_CHANGES_APPLIED       = 0;
    public static final int FLAG_CHANGES_NEED_RESTART  = 1;

    // Control API
    public void init() throws BaseException;
    public void start() throws com.ibm.es.oss.BaseException;
    public void stop() throws com.ibm.es.oss.BaseException;
    public long reinit() throws com.ibm.es.oss.BaseException;
    public long startTrace() throws com.ibm.es.oss.BaseException;
    public long stopTrace();
    /**
     * Reports trace state as a number; ComponentBase returns 1 when enabled and 0 otherwise.
     */
    public long isTraceEnabled();
    public String getProductVersion();
    public long ping();
    public long notifySystemConfigChanges(String[] filenames);
    public void notifyRemoveCollection(String cid) throws BaseException ;

    // Infrastructure API
    public void systemConfigReinit();
    public void setSessionConfigDir(String configDir);
    public String getSessionConfigDir();
    public SessionConfig getSessionConfig();

    public void setSessionPid(long session_pid);
    public long getSessionPid();

    public String getNodeId();
    public void setSessionId(String sessionId);
    public void setNodeId(String nodeId);
    public String getSessionId();

    public void setDataDir(String dataDir);
    public String getDataDir();

    public void setLogDir(String logDir);
    public String getLogDir();
    
    public void setConfigRoot(String configRoot);
    public String getConfigRoot();

    public void setNodeRoot(String nodeRoot);
    public String getNodeRoot();

    public void setSystemConfig(SystemConfig sysConfig);
    public SystemConfig getSystemConfig();
    
    public void setSessionTraceProperties(String sessionTraceProperties);
    public String getSessionTraceProperties();
    
    public long getComponentState();
}
