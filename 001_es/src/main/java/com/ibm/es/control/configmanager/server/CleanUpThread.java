/*
 * Runs a background thread that repeatedly cleans up the collections the config manager has marked
 * dirty. Each pass copies the dirty list under the dirtyItems lock. For each collection it removes
 * the sessions, and if the collection's data listener disable bit is clear, it also strips the
 * data listener authorizations, disables the collection and refreshes its dictionaries. It then
 * deletes the collection's files on every node under that node's system write lock. A collection
 * leaves the dirty set only when every step succeeded, and the thread sleeps between passes until
 * setForceExit has been called.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.datalistener.client.CtrlDataListener;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;

import java.util.Enumeration;
import com.ibm.es.oss.message.Codes;

public class CleanUpThread extends Thread implements IConfigConstants, ICtrlErrorCodes {
  private static final String ES_FILE = "CleanUpThread.java";
  /**
   * Loop condition for run; it is set only through setForceExit and checked before each pass.
   */
  private boolean             forceExit  = false;
  private ComponentConfigManager configMgr = null;
  private Message msg = null;
  /**
   * Pause between passes: 300000 ms is five minutes.
   */
  private final long WAIT_TIME = 300000L;  // ms
  
  public CleanUpThread(ComponentConfigManager cm) {
    configMgr = cm;
  }

  public void run() {
    int functionId = 855640106;
    long rc = 0L;

    while (!forceExit) {
      try {
        CollectionConfig collections[];
        // The dirty list is copied under the same lock used when entries are removed, so the pass
        // works through a fixed array rather than the shared set.
        synchronized (configMgr.dirtyItems) {
          collections = configMgr.dirtyItems.getCollections();
        }

        for (int i = 0; i < collections.length; i++) {
          // rc is reset for each collection. Any handled failure below sets it to -1, and only a
          // collection that ends with 0 is removed from the dirty set.
          rc = 0L;

          msg = new Message(Message.LevelInformational, functionId,
              Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
          msg.addArgument("Enter dirty collection cleanup for = "
              + collections[i].getCollectionId());
          AuditLogger.log(msg);

          try {
            // An exception thrown here, or anywhere below that no inner handler catches, jumps to
            // the outer catch and leaves this collection dirty.
            SessionConfig removedSessions[] = configMgr.masterSysConfig.getCollectionSessions(collections[i].getCollectionId());
            int j;
            // Remove the sessions from system config
            for (j=0; j < removedSessions.length; j++) {
              configMgr.removeSession(removedSessions[j]);
            }

            // Remove the corresponding data listener authorization configs
            String masterDataListenerDir = null;
            String dlAuthorizationFile = null;
            ExtendedProperties dlAuthProps = null;

            String dlSessionId = null;
            // The authorization, disable and dictionary-refresh steps run only when the
            // collection's data listener disable bit is clear.
            if ((collections[i].getFlags() & CollectionConfig.DATALISTENER_DISABLE_BIT) != CollectionConfig.DATALISTENER_DISABLE_BIT) {
              SessionConfig dls = configMgr.getDataListenerSession();
              if (dls != null) {
                try {
                  masterDataListenerDir = configMgr.masterSysConfig.getConfigRoot()
                      + Env.file_separator + dls.getRelativeConfigDir();
                  dlAuthorizationFile = masterDataListenerDir + Env.file_separator
                      + "dlAuthorization.prp";

                  dlAuthProps = new ExtendedProperties(dlAuthorizationFile);

                  // Every authorization entry whose value equals this collection id is deleted,
                  // whatever its key.
                  Enumeration e = dlAuthProps.propertyNames();
                  while (e.hasMoreElements()) {
                    String key = (String) e.nextElement();
                    String value = dlAuthProps.getProperty(key);
                    if (value.equals(collections[i].getCollectionId()))
                      dlAuthProps.remove(key);
                  }
                  // The trimmed file is stored and the data listener session synced, and then the
                  // running listener is asked to reload its authorization config through its
                  // client stub.
                  dlAuthProps.store(dlAuthorizationFile);

                  configMgr.syncComponent(dls.getSessionId());

                  // Update the data listener authorization config
                  CtrlDataListener datalistenerCtrl = (CtrlDataListener) dls.getSessionClientStub();
                  if (datalistenerCtrl != null) {
                    try {
                      datalistenerCtrl.updateAuthorizationConfig();
                    } catch (CtrlException ce) {
                      Logger.log(ce);
                      rc = -1L;
                    }
                  }
                } catch (Throwable e) {
                  BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
                  be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                  Logger.log(be);
                  rc = -1L;
                }
              }

              // Disable the collection and refresh its dictionaries
              try {
                configMgr.disableUIMACollection(collections[i].getCollectionId());
                configMgr.refreshDictionary(collections[i].getCollectionId(), null,
                    "synonymDictionaryType", false);
                configMgr.refreshDictionary(collections[i].getCollectionId(), null,
                    "stopwordDictionaryType", false);
                configMgr.refreshDictionary(collections[i].getCollectionId(), null,
                    "boostingwordDictionaryType", false);
              } catch (BaseException be) {
                // An error with this one message code is ignored and does not mark the cleanup as
                // failed; any other code sets rc to -1.
                if (be.getErrorMessage().getMessageCode() != 50336463) {
                  Logger.log(be);
                  rc = -1L;
                }
              }
            }

            String collectionDataDir = null;
            String colConfigFile = "";
            String logPropertyFile = "";
            String tracePropertyFile = "";
            String colDictDir = "";

            // Remove the collection data base for all nodes
            NodeConfig nodes[] = configMgr.masterSysConfig.getNodes();
            if (nodes != null) {
              for (j = 0; j < nodes.length; j++) {

                // The paths are rebuilt per node from that node's own data and config roots, so
                // each node's copy of the collection is targeted.
                collectionDataDir = collections[i].getCollectionDataDir(nodes[j].getDataRoot(),
                    Env.getDataRoot());
                String configRoot = nodes[j].getConfigRoot() + Env.file_separator;
                colConfigFile = configRoot + collections[i].getCollectionId() + "_config.ini";
                logPropertyFile = configRoot + collections[i].getCollectionId() + "_log.prp";
                tracePropertyFile = configRoot + collections[i].getCollectionId() + "_trace.prp";
                colDictDir = nodes[j].getDataRoot() + Env.file_separator + "custom_dictionary";
                // Regex for dictionary files that end in "-<collectionId>.dic"; for id col1 it
                // matches "syn-col1.dic".
                String dictPattern = "(.)*-" + collections[i].getCollectionId() + "\\.dic";

                long lockHandle = 0L;

                try {
                  // The node's files are removed while its system write lock is held. The finally
                  // block frees the lock only when a nonzero handle was obtained, so a failed lock
                  // request frees nothing.
                  lockHandle = configMgr.getSystemWriteLock(nodes[j].getNodeId());

                  configMgr.removeRemoteFiles(nodes[j], collectionDataDir);
                  configMgr.removeRemoteFiles(nodes[j], colConfigFile);
                  configMgr.removeRemoteFiles(nodes[j], logPropertyFile);
                  configMgr.removeRemoteFiles(nodes[j], tracePropertyFile);
                  configMgr.removeRemoteFiles(nodes[j], colDictDir, dictPattern);
                } catch (Throwable e) {
                  CtrlException.logStackTrace(e);
                  rc = -1L;
                } finally {
                  if (lockHandle != 0L) {
                    configMgr.freeLock(lockHandle);
                    lockHandle = 0L;
                  }
                }
              }
            }
          } catch (Throwable t) {
            // Skips the success check, so the collection stays dirty and is retried on a later
            // pass.
            continue;
          }

          // Cleanup succeeded, so the collection is no longer dirty
          if (rc == 0L) {
            synchronized (configMgr.dirtyItems) {
              configMgr.dirtyItems.removeCollection(collections[i].getCollectionId());
            }

            msg = new Message(Message.LevelInformational, functionId,
                Codes.ES_INFO_CLEANUP_REMOVED_COLLECTION, ES_FILE, 0);
            msg.addArgument(collections[i].getCollectionId());
            AuditLogger.log(msg);
          }
        }

        try {
          // An interrupt is only logged and ends the sleep early; the loop then checks forceExit
          // again.
          sleep(WAIT_TIME);
        } catch (InterruptedException ie) {
          msg = new Message(Message.LevelInformational, functionId,
              Codes.ES_INFO_CLEANUP_INTERRUPT_EXCEPTION, ES_FILE, 0);
          AuditLogger.log(msg);
        }
      }
      catch (Throwable t) {
        // Any other throwable is logged and the loop keeps going, so the thread ends only through
        // forceExit.
        BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
        be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
        Logger.log(be);
      }
    }

    // Logs the final forceExit value once the loop has ended.
    msg = new Message(Message.LevelInformational, functionId,
        Codes.ES_INFO_CLEANUP_FORCE_EXIT_STATUS, ES_FILE, 0);
    msg.addArgument(String.valueOf(forceExit));
    AuditLogger.log(msg);
  }

  /**
   * Sets the flag that ends the loop in run; the thread leaves after finishing its current pass
   * and sleep.
   */
  public synchronized void setForceExit() {
    forceExit = true;
  }
}
