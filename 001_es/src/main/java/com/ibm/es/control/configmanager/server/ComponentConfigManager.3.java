package com.ibm.es.control.configmanager.server;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.control.controller.client.CtrlController;
import com.ibm.es.control.datalistener.client.CtrlDataListener;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;
import java.util.Enumeration;

/**
 * Config manager component that owns the master system configuration and the set of changed config
 * items.
 */
public class ComponentConfigManager extends ComponentBase implements IConfigConstants {

    protected SystemConfigSave masterSysConfig = null;

    protected DirtyItems dirtyItems = null;

    /**
     * Remove a document collection
     * 
     * @param colId the ID of the collection to remove
     * @return 0 on success
     * @throws BaseException if the collection could not be removed
     */
    public synchronized long removeCollection(String colId) throws BaseException {
        int functionId = 855638492;
        Message msg = null;
        MessageList chainMsgList = new MessageList();
        SessionConfig[] sessionList = null;
        SessionConfig[] searchmgrSessionList = null;
        CollectionConfig colConfig = null;
        long colLockHandle = 0;

        try {
            // The attempt is audited before any check, so failed removals are recorded too.
            msg = new Message(Message.LevelInformational, functionId, 402653497, "ComponentConfigManager.java", 0);
            msg.addArgument(colId);
            AuditLogger.log(msg);

            colConfig = masterSysConfig.getCollectionConfig(colId);
            if (colConfig == null) {
                BaseException be = new BaseException(functionId, 50336463);
                be.getErrorMessage().addArgument(colId);
                throw be;
            }

            // This runs after the existence check, so an unknown collection reports not-found even
            // on a non-master.
            if (!isMaster()) {
                throw new BaseException(functionId, 50332649);
            }

            // A handle of 0 means the lock was not acquired. The finally blocks free only non-zero
            // handles.
            colLockHandle = this.acquireWriteLock(this.getSessionId(), this.getSessionPid(), colId, "NameLock");
            if (colLockHandle == 0L) {
                BaseException be = new BaseException(functionId, 50331690);
                be.getErrorMessage().addArgument(colId);
                throw be;
            }

            sessionList = masterSysConfig.getCollectionSessions(colId);
            CtrlBase clientCtrl = null;
            for (int k = 0; k < sessionList.length; k++) {
                clientCtrl = (CtrlBase) sessionList[k].getSessionClientStub();
                // Config-only sessions are never checked for running.
                if (!sessionList[k].isConfigOnly()) {
                    try {
                        if (clientCtrl.isRunning()) {
                            CtrlException be = new CtrlException(functionId, 50332652);
                            be.getErrorMessage().addArgument(sessionList[k].getDisplayId());
                            throw be;
                        }
                    } catch (CtrlException e) {
                        // Swallowed only if (session pid is 0 and the messages contain 50336849)
                        // or they contain 50336471. The "running" exception thrown just above is
                        // caught here too, so it propagates unless it matches.
                        if (this.getSessionPid() == 0L && e.getMessages().doesContain(50336849) || e.getMessages().doesContain(50336471)) {
                        } else {
                            throw e;
                        }
                    }
                }
            }

            // verify that collection searchManager is not running
            searchmgrSessionList = masterSysConfig.getSessions(null, "searchmanager");
            CtrlSearchManager ctrlSearch = null;
            for (int j = 0; j < searchmgrSessionList.length; j++) {
                ctrlSearch = (CtrlSearchManager) searchmgrSessionList[j].getSessionClientStub();
                boolean searchRunning = ctrlSearch.isSearchRunning(colId);
                if (searchRunning) {
                    BaseException be = new BaseException(functionId, 50332652);
                    be.getErrorMessage().addArgument(colId + " search");
                    throw be;
                }
            }

            // verify that indexer is not running
            SessionConfig scController = masterSysConfig.getSessionConfig("controller");
            CtrlController controller = (CtrlController) scController.getSessionClientStub();
            long mainState = 0L;
            long deltaState = 0L;
            try {
                mainState = controller.getIndexBuildState(colId, "main");
                deltaState = controller.getIndexBuildState(colId, "delta");
            } catch (CtrlException e) {
                // This is the negation of the swallow rule at line 82: log unless it matches. A
                // failed query leaves the state at 0, so an unreachable controller counts as not
                // building.
                if ((this.getSessionPid() != 0L || !e.getMessages().doesContain(50336849)) && !e.getMessages().doesContain(50336471)) {
                    Logger.log(e);
                }
            } finally {
                if (controller != null)
                    controller.release();
            }

            // A non-zero state for either the main or the delta index blocks removal.
            if ((mainState != 0) || (deltaState != 0)) {
                BaseException be = new BaseException(functionId, 50332652);
                be.getErrorMessage().addArgument(colId + " indexer");
                throw be;
            }

            // inform each system server system component session of the removed collection
            SessionConfig[] systemSessionList = masterSysConfig.getSystemSessions();
            clientCtrl = null;
            for (int j = 0; j < systemSessionList.length; j++) {
                clientCtrl = (CtrlBase) systemSessionList[j].getSessionClientStub();
                // Sessions without a client stub are skipped, so the release in the finally block
                // never sees null.
                if (clientCtrl == null) {
                    continue;
                }
                try {
                    clientCtrl.notifyRemoveCollection(colId);
                } catch (CtrlException e) {
                    boolean isDataListenerSession = false;
                    if (systemSessionList[j].getType().equals("datalistener"))
                        isDataListenerSession = true;
                    // Matching errors are ignored. Other errors are logged, but only a data
                    // listener failure aborts the removal.
                    if (this.getSessionPid() == 0L && e.getMessages().doesContain(50336849) || e.getMessages().doesContain(50336471)) {
                    } else {
                        Logger.log(e);
                        if (isDataListenerSession)
                            throw e;
                    }
                } finally {
                    clientCtrl.release();
                }
            }
            // add collection to dirty items
            synchronized (dirtyItems) {
                // This marks the collection dirty before anything is deleted. It is unmarked at
                // line 296 only if every later step succeeds.
                dirtyItems.addCollection(colConfig);
            }
        } catch (BaseException e) {
            CtrlException.insertMessages(chainMsgList, e.getMessages());
        } catch (Throwable e) {
            // Non-BaseException throwables, including runtime errors, are wrapped with their stack
            // trace so they still abort the removal.
            BaseException b = new BaseException(functionId, 117440536, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        } finally {
            // Phase 1 ends here. Its lock is freed and any collected message aborts before
            // anything is removed, so reaching line 176 means sessionList and colConfig are
            // non-null.
            if (colLockHandle != 0L) {
                this.freeLock(colLockHandle);
                colLockHandle = 0L;
            }
            if (chainMsgList.count() > 0) {
                BaseException b = new BaseException(functionId, 50332658);
                b.getErrorMessage().addArgument(colId);
                Logger.log(b);
                b.addMessages(chainMsgList);
                throw b;
            }
        }

        // remove collection sessions
        try {
            for (int ii = 0; ii < sessionList.length; ii++) {
                // Only sessions whose collection ID equals colId are removed.
                if (sessionList[ii].getCollectionId().equals(colId)) {
                    try {
                        // remove collection sessions
                        this.removeSession(sessionList[ii]);
                    } catch (BaseException b) {
                        CtrlException.insertMessages(chainMsgList, b.getMessages());
                    }
                }
            }

            // modify global trusted collections for all data listeners
            // if data listeners are enabled for this collection
            if (!colConfig.getDataListenerDisabled()) {

                SessionConfig dlSession = getDataListenerSession();
                String masterDataListenerDir = masterSysConfig.getConfigRoot() + Env.file_separator + dlSession.getRelativeConfigDir();
                String dlAuthorizationFile = masterDataListenerDir + Env.file_separator + "dlAuthorization.prp";
                try {
                    ExtendedProperties dlAuthProps = new ExtendedProperties(dlAuthorizationFile);
                    Enumeration e = dlAuthProps.propertyNames();
                    while (e.hasMoreElements()) {
                        String key = (String) e.nextElement();
                        String value = dlAuthProps.getProperty(key);
                        if (value.equals(colId))
                            dlAuthProps.remove(key);
                    }
                    // The file is rewritten even when no entry matched.
                    dlAuthProps.store(dlAuthorizationFile);
                } catch (PropertiesException e) {
                    BaseException be = new BaseException(functionId, 335544327, 
                              e);
                    be.getErrorMessage().addArgument(dlAuthorizationFile);
                    Logger.log(be);
                    // A properties failure is recorded, but the sync and authorization update
                    // still run.
                    CtrlException.insertMessages(chainMsgList, e.getMessages());
                    chainMsgList.insertMessage(be.getErrorMessage());
                }
                // The sync runs only when this session has a non-zero pid.
                if (this.getSessionPid() != 0) {
                    syncComponent(dlSession.getSessionId());
                }
                // Update data listener authorization
                CtrlDataListener datalistenerCtrl = (CtrlDataListener) dlSession.getSessionClientStub();
                if (datalistenerCtrl != null) {
                    try {
                        // The update is requested only when the data listener reports state 10.
                        if (datalistenerCtrl.getState() == 10L) {
                            msg = new Message(Message.LevelInformational, functionId, 
                                      402653498, "ComponentConfigManager.java", 0);
                            msg.addArgument(dlSession.getSessionId());
                            AuditLogger.log(msg);
                            datalistenerCtrl.updateAuthorizationConfig();
                        }
                    } catch (CtrlException e) {
                        if ((this.getSessionPid() != 0L || !e.getMessages().doesContain(50336849)) && !e.getMessages().doesContain(50336471)) {
                            Logger.log(e);
                        }
                    }
                }

                // disable UIMA processing for the collection
                disableUIMACollection(colId);

                // remove stop word, boost word and synonym dictionaries if they exist
                refreshDictionary(colId, null, "stopwordDictionaryType", false);
                refreshDictionary(colId, null, "boostingwordDictionaryType", false);
                refreshDictionary(colId, null, "synonymDictionaryType", false);

            }

        } catch (BaseException e) {
            CtrlException.insertMessages(chainMsgList, e.getMessages());
        } catch (Throwable e) {
            BaseException b = new BaseException(functionId, 117440536, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        } finally {
            // This runs even when phase 2 collected errors. Failures here are only logged and
            // never reach chainMsgList.
            try {
                masterSysConfig.removeCollection(colId, colConfig.getCollectionDataDir());
            } catch (Throwable t) {
                CtrlException.logStackTrace(t);
            }
            String colConfigFile = "";
            String logPropertyFile = "";
            String tracePropertyFile = "";
            String docTrackingFile = "";
            String colDictDir = "";
            NodeConfig[] nodes = masterSysConfig.getNodes();
            for (int i = 0; i < nodes.length; i++) {
                // The data directory is resolved against each node's own data root.
                String dataDir = colConfig.getCollectionDataDir(nodes[i].getDataRoot(), Env.getDataRoot());
                String configRoot = nodes[i].getConfigRoot() + Env.file_separator;
                logPropertyFile = configRoot + colId + "_log.prp";
                tracePropertyFile = configRoot + colId + "_trace.prp";
                docTrackingFile = configRoot + colId + "_" + "docTracking.prp";
                colDictDir = nodes[i].getDataRoot() + Env.file_separator + "custom_dictionary";
                // This is a regular expression with colId inserted unquoted. For colId "col1" it
                // matches names such as "en-col1.dic".
                String dictPattern = "(.)*-" + colId + "\\.dic";
                try {
                    removeRemoteFiles(nodes[i], dataDir);
                    removeRemoteFiles(nodes[i], logPropertyFile);
                    removeRemoteFiles(nodes[i], tracePropertyFile);
                    removeRemoteFiles(nodes[i], docTrackingFile);
                    removeRemoteFiles(nodes[i], colDictDir, dictPattern);
                } catch (Throwable e) {
                    BaseException b = new BaseException(functionId, 117440536, e);
                    b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                    chainMsgList.insertMessage(b.getErrorMessage());
                }
            }

            if (colLockHandle != 0L) {
                this.freeLock(colLockHandle);
                colLockHandle = 0L;
            }
        }

        // When this is reached, config and files are already removed. The collection stays in
        // dirtyItems, since it is cleared only on full success.
        if (chainMsgList.count() > 0) {
            BaseException b = new BaseException(functionId, 50332658);
            b.getErrorMessage().addArgument(colId);
            b.addMessages(chainMsgList);
            throw b;
        }
        // remove col from dirty item
        synchronized (dirtyItems) {
            dirtyItems.removeCollection(colId);
        }
        return 0L;
    }

    /**
     * Reads the "cid" and "partNum" values and delegates. The nested synchronized call reenters
     * the same monitor.
     */
    public synchronized long removeCollectionPartition(CtrlMessageNameValuePairs params) throws BaseException {
        String cid = params.getValue("cid");
        String partNum = params.getValue("partNum");
        return removeCollectionPartition(cid, partNum);
    }
}
