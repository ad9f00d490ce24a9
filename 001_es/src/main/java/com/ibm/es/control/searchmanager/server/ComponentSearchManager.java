/*
 * Manages the search side of collections on one node. For each collection it keeps per-index state
 * objects in a map and sends control requests to them: start, stop, refresh, index switches, index
 * copy, URI removal and status. A non-partitioned collection has a single entry with partition 0.
 * A partitioned collection starts one runtime per partition and registers the runtime ports with a
 * search dispatcher. An external collection only enables or disables its global collection list
 * entry. start() must run before the request methods, because it builds the history-thread list
 * and the recovery list and runs startup recovery. Per-collection history and monitor threads are
 * tracked in vectors that are changed only in synchronized methods.
 */
package com.ibm.es.control.searchmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SessionConfigReadLock;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.runtime.client.CtrlRuntime;
import com.ibm.es.control.searchdispatcher.client.CtrlSearchDispatcher;
import com.ibm.es.control.searchmanager.common.IComponentSearchManagerConstants;
import com.ibm.es.control.searchmanager.common.SearchRecoveryRecord;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;
import com.ibm.es.util.gcl.GCLCollection;
import com.ibm.es.util.gcl.GlobalCollectionListAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * getSystemConfig, getSessionId, getSessionConfig, getDataDir and the session directory accessors
 * used throughout are not defined here and come from ComponentBase.
 */
public class ComponentSearchManager extends com.ibm.es.control.communication.server.ComponentBase
                                    implements IComponentSearchManagerConstants
{
  /**
   * Stays null until start() runs; getRTHistory treats null as "not started" and returns null.
   * addToRHThreadList keeps at most one history thread per collection id.
   */
  private Vector     historyThreads             = null;
  /**
   * A collection can have more than one entry here: a monitor that was told to stop but is still
   * alive stays listed until a later add or stop call finds it dead.
   */
  private Vector     searchMonitorThreads       = new Vector();
  /**
   * Created in start(); holds at most one SearchRecoveryRecord per collection id and is written to
   * smRecovery.prp after every change.
   */
  private Vector     registeredRecoveryList     = null;
  
  /**
   * Prefix and suffix together give the file name rthistory.dat inside a collection's local data
   * directory; see getRTHistory and startCollectionThreads.
   */
  private final String RUNTIME_HISTORY_PREFIX     = "rthistory";
  private final String RUNTIME_HISTORY_SUFFIX     = ".dat";
  
  // Each index is identified by a key of the form <collection-id>.<partition-number>
  protected HashMap  searchInfoMap = new HashMap();
  
  /**
   * These defaults are used only until start() replaces host and port with the search server
   * values from the node config; servletPort is later parsed back to an int for an error message.
   */
  private String servletPort                     = String.valueOf(80);
  private String servletHost                     = "localhost";
  private String appName                         = "Default";
  private String siapiImpl                       = "com.ibm.es.api.admin.RemoteAdminFactory";
  /**
   * Read from setup.ini in start(); byPassServlet is true only when the value is exactly "1", and
   * stays false if the file or key is missing.
   */
  private String servletByPass                   = null;
  
  private static final String ES_FILE             = new String("ComponentSearchManager.java");
  /**
   * Partition number used in the map key of every non-partitioned collection, so such a collection
   * maps to "<cid>.0".
   */
  private static final int         NON_PARTITIONED            = 0;

  /**
   * Longest wait in milliseconds (30 seconds) for a history thread to end after it is interrupted
   * in stopAndRemoveRHThread.
   */
  private static final long        MAX_JOIN_WAITTIME          = 30000;
  
  /**
   * Property names put into the global collection list properties of an external collection,
   * carrying the first crawler node's host and port.
   */
  public static final String              PROP_CRAWLER_HOST  = "es.crawler.host";
  public static final String              PROP_CRAWLER_PORT  = "es.crawler.port";
  /**
   * Stay null and 0 when no node has the crawler role or the constructor's config read fails;
   * startExternalSearch then passes the port as "0".
   */
  private String crawlerHost;
  private int crawlerPort;

  // flag to determine if index generation should be removed
  private boolean removeIndexGenerations = true;
  
  /**
   * Reads the system configuration from the product config directory only to find the crawler
   * endpoint. Any Throwable is logged and construction goes on with the crawler fields unset.
   */
  public ComponentSearchManager()
  {
    SystemConfig sysConfig = new SystemConfig();
    String configRootDir   = null;
    try {
      configRootDir = com.ibm.es.oss.ProductInfo.getConfigDirectory();
      sysConfig.init(configRootDir);
      // Only the first node returned for the crawler role is used, even when several exist.
      NodeConfig[] configs = sysConfig.getNodesWithRole("crawler");
      if ((configs != null) && (configs.length > 0)) {
        // fetch information for first crawler node
        crawlerHost = configs[0].getDestination();
        crawlerPort = configs[0].getPort();
      }
    } catch (Throwable e) {
      CtrlException.logStackTrace(e);
    }
    
  }

  
  /**
   * Callers check this before touching the global collection list; when it returns true they write
   * an audit message instead and skip the list update.
   */
  public boolean byPassServlet() {
    return ( (servletByPass != null) && servletByPass.equals("1"));
  }

  /**
   * Stops search for every collection that has a map entry, then clears the map so later requests
   * start from fresh entries.
   */
  public void stop() throws BaseException     
  {
    int funcId = 855639280;

    Message msg = new Message(Message.LevelInformational, funcId,
        Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 49);
    msg.addArgument("Stopping the search manager.");
    AuditLogger.log(msg);

    // Collection ids are gathered into a set first because a partitioned collection has one map
    // entry per partition. For example, entries "c1.1" and "c1.2" lead to a single stopSearch call
    // for "c1".
    Collection values = searchInfoMap.values();
    Iterator iterator = values.iterator();
    String cid;
    
    HashSet cids = new HashSet();
    
    while (iterator.hasNext()) {
      cids.add(((com.ibm.es.control.searchmanager.server.CollectionSearchInfo)iterator.next()).getCollectionId());
    }
    
    // The loop goes over a separate set, so the stopSearch calls below never iterate over the map
    // they might change.
    iterator = cids.iterator();
    
    while (iterator.hasNext()) {
      cid = (String)iterator.next();
      // A collection whose config has already been removed is skipped, because stopSearch would
      // throw for an unknown cid.
      if (getSystemConfig().getCollectionConfig(cid) == null) {
        continue;
      }
      com.ibm.es.control.communication.common.CtrlMessageNameValuePairs nvp = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
      nvp.setValue("cid", cid);
      // stopSearch reads this with Boolean.valueOf, so the string "true" makes the non-partitioned
      // stop run with autoRestart enabled.
      nvp.setValue("autoRestart", Boolean.TRUE.toString());
      try {
        // A failure for one collection is logged and the loop continues, so one bad collection
        // cannot keep the others running.
        stopSearch(nvp);
      } catch (BaseException e) {
        Logger.log(e);
      }
    }

    // Cleared only after every stop attempt has been made; entries created again later start with
    // no prior state.
    searchInfoMap.clear();
    cids.clear();

    msg = new Message(Message.LevelInformational, funcId,
        Codes.ES_INFO_SEARCH_MGR_STOP, ES_FILE, 50);
    AuditLogger.log(msg);
    super.stop();
  }


  /**
   * Reads the search server endpoint and setup.ini options, makes sure the data directory exists,
   * builds the thread and recovery lists, and then runs startup recovery.
   */
  public void start() throws BaseException       
  {
    int funcId = 855639281;
    // Runs before anything below reads the session config or the session directory.
    super.start();
    
    NodeConfig nodeConfig = getSessionConfig().getNodeConfig();
    servletHost = nodeConfig.getSearchServerHost();
    servletPort = String.valueOf(nodeConfig.getSearchServerPort());
    // Read properties from ini file
    SessionConfigReadLock sessionLock = null;
    String fileName = new StringBuffer().append(getSessionConfigDir())
                      .append(com.ibm.es.control.common.Env.file_separator).append("setup.ini").toString(); 
    File f = new File(fileName);
    try {
      if (f.exists()) {
        // If the read lock on setup.ini cannot be taken, the failure is ignored and the file is
        // read without the lock.
        try {
          // get readlock for  "setup.ini"
          sessionLock = new SessionConfigReadLock(getSessionId(), getSessionPid(), getSessionConfig().getRelativeConfigDir());
        } catch (BaseException be) {
          // ignore
        }
        ExtendedProperties props = new ExtendedProperties(fileName);    
        servletByPass = props.getProperty("searchServletByPass");
        // removeIndexGenerations keeps its default of true when the key is absent.
        String valueStr = props.getProperty("removeIndexGenerations");
        if (valueStr != null) {
            // new Boolean(String) gives true only for "true", ignoring case and here after
            // trimming; any other text, such as "yes", sets the flag to false.
            removeIndexGenerations = (new Boolean(valueStr.trim())).booleanValue();
        }
      }
    } catch (BaseException b) {
    } catch (Throwable e) {
      // A Throwable is turned into a BaseException that is neither thrown nor logged, so startup
      // goes on with whatever values were already set, just as it does for a BaseException.
      BaseException b = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
    } finally {
      // The lock is released in finally, so a parse failure cannot leave setup.ini locked.
      if (sessionLock != null) {
        sessionLock.freeLock();
        sessionLock = null;
      }
    }
    
    if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
      Message msg = new Message(Message.LevelVerbose, funcId,
	    Codes.ES_INFO_SEARCH_MGR_HOST_INFORMATION, ES_FILE, 60);
      msg.addArgument(servletHost);
      msg.addArgument(servletPort);
      msg.addArgument(servletByPass);
      AuditLogger.log(msg);
    }
    
    // A new empty list on each start; history threads from an earlier run are no longer tracked
    // here.
    historyThreads = new Vector();

    // A missing data directory is created. If creation fails, an error is logged and startup
    // continues.
    File dataDirFp = new File(getDataDir());
    if (!dataDirFp.exists()) {
      if (dataDirFp.mkdirs() ) {
        if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
	  Message msg = new Message(Message.LevelVerbose, funcId,
	  Codes.ES_INFO_SEARCH_MGR_CREATE_DATA_DIRECTORY, ES_FILE, 65);
	msg.addArgument(getDataDir());
	AuditLogger.log(msg);
        }
      } else {
	Message msg = new Message(Message.LevelError, funcId,
	  50336465, 
	  ES_FILE, 70);
	msg.addArgument(getDataDir());
	Logger.log(msg);
      }
    }
      
    // Must exist before recovery runs, because addToRegisteredRecoveryList,
    // removeFromRegisteredRecoveryList and saveRegisteredRecoveryList all dereference it.
    registeredRecoveryList = new Vector();
    
    StartupRecoveryThread startupRecovery = new StartupRecoveryThread(this);
    // The synchronous part of recovery runs in this call. The thread is started only when the call
    // returns true.
    boolean asyncRecovery = startupRecovery.doSynchronousRecovery();     
    if (asyncRecovery)
      startupRecovery.start();
    // Refreshes the global collection list configuration after recovery, so it reflects any
    // collection recovery has handled.
    GlobalCollectionListAPI.refreshConfiguration();


    Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_START, ES_FILE, 80);
    AuditLogger.log(msg);
  }

  
  /**
   * The HashMap 'searchInfoMap' contains objects of type CollectionSearchInfo
   * These objects are constructed 
   * a) with one per collection in case of non-partitioned collections
   * b) one per partition-number per collection in case of partitioned collections
   */
  protected CollectionSearchInfo getCollectionSearchInfo(String cid, int partNum) throws CtrlException
  {
    // Returns the cached entry for key "<cid>.<partNum>" and creates and caches one on first use.
    // A new entry is created only when the collection config exists; otherwise a CtrlException
    // naming the cid is thrown. An entry that is already cached is returned without checking the
    // config again. The map is not synchronized here.
    int funcId = 855639282;

    // For cid "col1" and partition 3 the key is "col1.3"; a non-partitioned collection always uses
    // "col1.0".
    String key = new StringBuffer().append(cid).append(".").append(partNum).toString();
    CollectionSearchInfo colSearchInfo = (CollectionSearchInfo)searchInfoMap.get(key);

    if (colSearchInfo == null) {
      if (getSystemConfig().getCollectionConfig(cid) == null) {
        CtrlException ctrlEx = new CtrlException(funcId, 50336463);
        ctrlEx.getErrorMessage().addArgument(cid);
        throw ctrlEx;
      }
      // for a non-partitioned collection the index partition number will always be 0
      colSearchInfo = new CollectionSearchInfo(this, cid, partNum);
      searchInfoMap.put(key, colSearchInfo);
    }

    return colSearchInfo;
  }

  /**
   * A list of CollectionSearchInfo objects is returned for a given collection
   * Note that in case of a partitioned collection, more than one CollectionSearchInfo objects
   * might be returned in the list
   */
  protected CollectionSearchInfo[] getCollectionSearchInfoList(String cid) {
    
    // Linear scan over all map values; returns an empty array when the collection has no entries.
    // The order follows HashMap iteration, not partition number.
    Vector v = new Vector();
    
    Iterator i = searchInfoMap.values().iterator();
    
    while (i.hasNext()) {
      CollectionSearchInfo c = (CollectionSearchInfo)i.next();
      if(c.getCollectionId().equals(cid)) {
        v.add(c);
      }
    }
    
    return (CollectionSearchInfo[])v.toArray(new CollectionSearchInfo[0]);
  }
  
  /**
   * Removes every entry of one collection through Iterator.remove, which is the only way to delete
   * from the map during this loop without a ConcurrentModificationException.
   */
  protected void removeCollectionSearchInfoList(String cid) {
    Iterator i = searchInfoMap.values().iterator();
    while (i.hasNext()) {
      CollectionSearchInfo c = (CollectionSearchInfo)i.next();
      if (c.getCollectionId().equals(cid)) {
        i.remove();
      }
    }
  }
  /**
   * Builds <data root>/<cid>/deleted_urls_master.txt. removeBatchURIs appends to this file,
   * whereas removeURIs writes to the path that the CollectionSearchInfo itself supplies.
   */
  protected String getSMDeletedURLsFilePath(String cid ) {
    
    return new StringBuffer().append(com.ibm.es.control.common.Env.getDataRoot())
    .append(com.ibm.es.control.common.Env.file_separator).append(cid)
    .append(com.ibm.es.control.common.Env.file_separator).append("deleted_urls_master.txt").toString();
  }

  
  /**
   * Starts search for one collection, with three routes: an external collection enables its list
   * entry, a non-partitioned collection starts its single runtime on the chosen indexes, and a
   * partitioned collection starts the partitions listed in "partNums".
   */
  public void startSearch(CtrlMessageNameValuePairs input)
      throws CtrlException, BaseException
  {
    int funcId = 855639283;

    if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
      Message msg = new Message(Message.LevelVerbose, funcId,
	    Codes.ES_INFO_SEARCH_MGR_METHOD_INPUT, ES_FILE, 85);
      msg.addArgument(input.toString());
      AuditLogger.log(msg);
    }
    
    String cid = input.getValue("cid");
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }
    
    // External collections have no runtime here; startExternalSearch(…, true) replaces any enabled
    // list entry with a new one.
    if (colConfig.getExternalCollection()) {
      // Disable/enable the external search for a given collection
      // This will enable/disable search container GCL
      startExternalSearch(colConfig, true);
      Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_START_SEARCH, ES_FILE, 90);
      msg.addArgument(cid);
      AuditLogger.log(msg);      
    } else if (!colConfig.getIsPartitioned()){
      // For a non-partitioned collection the entry is created on first use under partition 0.
      CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, NON_PARTITIONED);
      
      // Need to retrieve the last used index if index_id's are not specified
      String mainIndexPrp = input.getValue("mainindexprp");
      String deltaIndexPrp = input.getValue("deltaindexprp");
      
      try {
        // Rollback is checked before the current index paths are read, so any default taken below
        // already reflects a rolled-back state.
        colSearchInfo.checkAndDoRollback();
      } catch (BaseException e) {
        // The wrapped error names the collection and this node's id and carries the rollback's own
        // messages.
        BaseException be = new BaseException(funcId, 50336491);
        be.getErrorMessage().addArgument(cid);
        be.getErrorMessage().addArgument(getSystemConfig().getSessionConfig(getSessionId()).getNodeId());
  
        be.addMessages(e.getMessages());
        throw be;
      }
      
      // When the request gives no index paths, the entry's current main and delta paths are used,
      // so a plain restart reuses the last indexes.
      if (mainIndexPrp == null) {
        mainIndexPrp = colSearchInfo.getCurrentMainIndexPrp();
      }
      
      if (deltaIndexPrp == null) {
        deltaIndexPrp = colSearchInfo.getCurrentDeltaIndexPrp();
      }
      
      colSearchInfo.startSearch(mainIndexPrp, deltaIndexPrp);
      
      Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_START_SEARCH, ES_FILE, 90);
      msg.addArgument(cid);
      AuditLogger.log(msg);
    } else {
      // "partNums" must be present and not empty, for example "1 2 3".
      String partNumStr = input.getValue("partNums");
      if ((partNumStr == null) || partNumStr.equals("")) {
        CtrlException ctrlEx = new CtrlException(funcId, 50336884);
        ctrlEx.getErrorMessage().addArgument("partNums");
        throw ctrlEx;
      }
      // Splits on a single whitespace character: "1 2 3" gives ["1","2","3"]. Two spaces in a row
      // give an empty element, and Integer.parseInt then fails on it.
      String[] partNumArr = partNumStr.split("\\s");
      startPartitionSearch(cid, partNumArr);
    }
  }

  /**
   * Adds one partition runtime to a partitioned collection whose dispatcher is already running,
   * and hands its port to the dispatcher.
   */
  public void startSearchPartition(CtrlMessageNameValuePairs input)
      throws CtrlException, BaseException
  {
    int funcId = 855639983;
    String cid = input.getValue("cid");
    String partNumStr = input.getValue("partNum");
    
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    if(!colConfig.getIsPartitioned()) {
      CtrlException ctrlEx = new CtrlException(funcId, 50331679);
      ctrlEx.getErrorMessage().addArgument(colConfig.getDisplayId());
      throw ctrlEx;
    }

    // Partition 0 is rejected because it is the key reserved for non-partitioned collections. A
    // non-numeric value makes Integer.parseInt throw NumberFormatException, which escapes
    // unwrapped.
    if ((partNumStr == null) || partNumStr.equals("") || (Integer.parseInt(partNumStr) == 0)) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336884);
      ctrlEx.getErrorMessage().addArgument("partNum");
      throw ctrlEx;
    }

    int partNum = Integer.parseInt(partNumStr);

    // Unlike startPartitionSearch, this method does not start the dispatcher; a stopped dispatcher
    // is reported as an error instead.
    CtrlSearchDispatcher dispatcherClient = getSearchDispatcherClient(cid);

    if(!dispatcherClient.isRunning()) {
      CtrlException ctrlEx = new CtrlException(funcId, 50335649);
      ctrlEx.getErrorMessage().addArgument(colConfig.getDisplayId());
      throw ctrlEx;
    }

    CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, partNum);

    try {

      String mainIndexPrp = colSearchInfo.getCurrentMainIndexPrp();
      String deltaIndexPrp = colSearchInfo.getCurrentDeltaIndexPrp();
   
      // The partition starts on its current main and delta indexes; the request cannot choose
      // other ones.
      colSearchInfo.startSearch(mainIndexPrp, deltaIndexPrp);

      CtrlRuntime runtimeClient = colSearchInfo.getCurrentRuntimeClientCtrl();

      // The port is passed to switchRuntimes only if the runtime reports running, with an empty
      // string as the second argument; otherwise the dispatcher is not told about it.
      if (runtimeClient.isRunning()) {
        long runtimePort = runtimeClient.getRuntimeServerPort();
        String runtimePortStr = Long.toString(runtimePort);
        dispatcherClient.switchRuntimes(runtimePortStr, "");
      }

    } catch (BaseException be) {
      // Any failure after the entry exists is logged and rethrown as a CtrlException naming the
      // partition and the cid. An unexpected Throwable carries its stack trace in the messages.
      Logger.log(be);
      CtrlException ctrlEx = new CtrlException(funcId, 50333689);
      ctrlEx.getErrorMessage().addArgument(partNum);
      ctrlEx.getErrorMessage().addArgument(cid);
      ctrlEx.addMessages(be.getMessages());
      throw ctrlEx;
    } catch (Throwable t) {
      BaseException be = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
      be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
      CtrlException ctrlEx = new CtrlException(funcId, 50333689);
      ctrlEx.getErrorMessage().addArgument(partNum);
      ctrlEx.getErrorMessage().addArgument(cid);
      ctrlEx.addMessages(be.getMessages());
      throw ctrlEx;
    }
 }
  /**
   * Starts every listed partition runtime, makes sure the dispatcher is running, gives it the
   * runtime ports, and enables the collection's list entry on the dispatcher port. The error
   * variable records which step failed so that the outer catch undoes only what was already done.
   */
  private void startPartitionSearch(String cid, String[] partNumArr)
    throws CtrlException 
  {

    int funcId = 855639984;

    // Declared outside the loops on purpose: it is still 0 when the first runtime fails, so
    // errParts then names partNumArr[0].
    int i=0;
    // 0 means no step has been tagged. runtime_error, dispatcher_error and gcl_error select the
    // cleanup in the outer catch.
    int error = 0;
    final int runtime_error = 1;
    final int dispatcher_error = 2;
    final int gcl_error = 3;

    CtrlSearchDispatcher dispatcherClient = null;
    Vector runtimePorts = new Vector();
    com.ibm.es.util.gcl.GCLCollection gclCol = null;
    Message msg = null;
 
    // One slot per requested partition; slot 0 is filled first, and the others only if the first
    // partition succeeds.
    StartRuntimeThread[] rtThread = new StartRuntimeThread[partNumArr.length];

    try {
      try {
        int options = 0;
        long port = 0;
        StringBuffer errParts = new StringBuffer();
        boolean success = true;

        // The first partition is started alone with options 0 and joined before any other starts.
        // Every other partition waits on its result.
        rtThread[0] = new StartRuntimeThread(this, cid,
                                             Integer.parseInt(partNumArr[0]),
                                             options);
        rtThread[0].start();
        rtThread[0].join();
        port = rtThread[0].getRuntimePort();
     
        // A port of 0 means the runtime did not come up; no further partitions are started in that
        // case.
        if (port == 0) {
          success = false;
          errParts = errParts.append(" " + partNumArr[i]);
        } else {
          runtimePorts.add(Long.toString(port));

          // All remaining partitions are started with bit 1 set in their options, unlike the first
          // one.
          options = options | 1;

          // The remaining threads are all started before any is joined, so those partitions start
          // at the same time.
          for (i=1; i<partNumArr.length; i++)  {
             rtThread[i] = new StartRuntimeThread(this, cid,
                                                  Integer.parseInt(partNumArr[i]),
                                                  options);
            rtThread[i].start();
          }
          // Joins in array order. Each partition that returns port 0 is added to errParts; for
          // example, failures of partitions 2 and 4 give " 2 4".
          for (i=1; i<partNumArr.length; i++)  {
            rtThread[i].join();
            port = rtThread[i].getRuntimePort();
            if (port != 0) {
              runtimePorts.add(Long.toString(port));
            } else {
              success = false;
              errParts = errParts.append(" " + partNumArr[i]);
            }
          }
        }

       // Any failed partition aborts the step. The inner catch below turns this exception into the
       // runtime_error exception too, so the partition list survives only inside the stack trace
       // text.
       if (!success) {
         CtrlException ctrlEx = new CtrlException(0, 50333689);
         ctrlEx.getErrorMessage().addArgument(errParts.toString());
         ctrlEx.getErrorMessage().addArgument(cid);
         throw ctrlEx;
       }

     } catch (Throwable t) {
       // Every Throwable from the runtime step, including a NumberFormatException from a bad
       // partition number, is tagged runtime_error and rethrown as a CtrlException with the cid
       // and stack trace.
       error = runtime_error;
       CtrlException ctrlEx = new CtrlException(funcId, 50333650);
       ctrlEx.getErrorMessage().addArgument(cid);
       ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));

       throw ctrlEx;
     }

     // The dispatcher lookup runs with error still 0, so if it throws, the outer catch rethrows
     // without any cleanup.
     dispatcherClient = getSearchDispatcherClient(cid);
      
     // A dispatcher that is already running is reused as it is; a failed start is tagged
     // dispatcher_error.
     if(!dispatcherClient.isRunning()) {
        try {
          dispatcherClient.start();
        } catch (CtrlException ce) {
          error = dispatcher_error;
          Logger.log(ce);
          CtrlException ctrlEx = new CtrlException(funcId, 50333688);
          ctrlEx.getErrorMessage().addArgument(cid);
          ctrlEx.addMessages(ce.getMessages());
          throw ctrlEx;
        }
     }

      // Ports are in start order: the first partition, then the rest in array order. The step
      // above has already thrown if any runtime failed, so every partition has a port here.
      String[] runtimePortsStr = (String[])runtimePorts.toArray(new String[0]);
    
      // Failures of defineRuntimes or getDispatcherPort are not tagged, so the outer catch
      // rethrows them without stopping anything.
      dispatcherClient.defineRuntimes(runtimePortsStr);
      long dispatcherPort = dispatcherClient.getDispatcherPort();

      if (byPassServlet()) {
        msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_BYPASSED, ES_FILE, 60);
        msg.addArgument("servlet startSearch");
        AuditLogger.log(msg);
      } else {
        CollectionConfig colConf = getSystemConfig().getCollectionConfig(cid);

        ExtendedProperties props;
        props = new ExtendedProperties();
        // constructor settings
        CtrlRuntime clientRt = getCollectionSearchInfo(cid, Integer.parseInt(partNumArr[0])).getCurrentRuntimeClientCtrl();
        // The list entry's properties come from the session of the first partition's current
        // runtime.
        SessionConfig rtSession = clientRt.getSessionConfig();
        props.setProperty("es.runtime.configdir", rtSession.getConfigDir());
        props.setProperty("es.root.configdir", rtSession.getNodeConfig().getConfigRoot());
   
        // The entry is registered with the dispatcher's port, not a runtime port, so the list
        // points search requests at the dispatcher.
        gclCol =  new GCLCollection(colConf.getDisplayName(), cid, null, (int)dispatcherPort, props);

        try {
          msg = new Message(Message.LevelInformational, funcId,
    	      Codes.ES_INFO_SEARCH_MGR_START_WEBAPP, ES_FILE, 169);
          msg.addArgument(cid);
          AuditLogger.log(msg);
     
          // An entry that is already enabled is disabled first and then enabled again with the new
          // port.
          if (GlobalCollectionListAPI.isLocalCollectionEnabled(gclCol)) {
            // disable last collection for this port
            GlobalCollectionListAPI.disableLocalCollection(gclCol);
          }
 
          // enable the collection
          GlobalCollectionListAPI.enableLocalCollection(gclCol); 
        } catch (BaseException be) {
           // A list failure is tagged gcl_error, so cleanup disables the entry, stops the
           // dispatcher and stops the runtimes.
           error = gcl_error;
           Logger.log(be);
           CtrlException ctrlEx = new CtrlException(funcId, 50335661);
           ctrlEx.getErrorMessage().addArgument(cid);
           ctrlEx.getErrorMessage().addArgument(Integer.parseInt(servletPort));
           ctrlEx.addMessages(be.getMessages());
           throw ctrlEx;
        }
      }

    } 
    catch (Throwable e) {
      // clean up according to the step that failed
      switch (error) {
         // Nothing beyond runtimes was started yet; control falls out of the switch to the loop
         // that stops runtimes.
         case runtime_error:
           break;
         case gcl_error:
           // Disable failures are ignored so that cleanup goes on to the dispatcher and the
           // runtimes.
           try {
              if (GlobalCollectionListAPI.isLocalCollectionEnabled(gclCol)) {
                 GlobalCollectionListAPI.disableLocalCollection(gclCol);
              }
           } catch (BaseException be) {
             ; // ignore
           }
           // fall through: the dispatcher has to be stopped as well
         case dispatcher_error:
           // Reached from gcl_error as well as dispatcher_error; the dispatcher is stopped only if
           // it reports running.
           if (dispatcherClient.isRunning()) {
             try {
               dispatcherClient.stop();
             } catch (CtrlException ce) {
               // ignore
             }
           }
           break;
         // An untagged failure (error still 0) is rethrown at once, without stopping the
         // dispatcher or the runtimes.
         default:
           throw e;
      }

      // stop all runtimes
      for(int j=0; j<partNumArr.length; j++) {
         // Every requested partition is checked, and those that report running are stopped with
         // autoRestart false. getCollectionSearchInfo creates an entry for any partition that has
         // none yet.
         CollectionSearchInfo colSearchInfoStop = getCollectionSearchInfo(cid, Integer.parseInt(partNumArr[j]));
         try {
            if(colSearchInfoStop.isRunning()) {
              colSearchInfoStop.stopSearch(false);
            }
         } catch (BaseException e1) {
            // ignore
         }
      }
      // The original failure is rethrown after cleanup, so callers still see why the start failed.
      throw e;
    }
  }
  
  /**
   * Reports whether the collection's list entry is enabled, using an entry built with port 0 and
   * empty properties. Any exception results in false; a BaseException is also logged.
   */
  protected boolean isExtSearchRunning(CollectionConfig colConfig) 
  {
    boolean running = false;
    int functionId = 0;
    Message msg = null;
               
    String cid = colConfig.getCollectionId();
                   
    ExtendedProperties props;
    props = new ExtendedProperties();
    try {
      GCLCollection gclCol =  new GCLCollection(colConfig.getDisplayName(), cid, null, 0, props);

      if (GlobalCollectionListAPI.isLocalCollectionEnabled(gclCol)) {
                                     msg = new Message(Message.LevelInformational, functionId,
                                                       Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
                                     msg.addArgument("GCL CheckEnabled true for cid " + cid);
                                     AuditLogger.log(msg);
                                     running = true;
      }
    } catch (BaseException be) {
      Logger.log(be.getErrorMessage());
    } catch (Throwable e) {
      // can't get running state. Return false
    }
    return running;
  }

  /**
   * Enables (enable true) or disables (false) the global collection list entry of an external
   * collection. The entry's properties come from the collection's "colconfig" session and from the
   * crawler endpoint found in the constructor.
   */
  protected void startExternalSearch(CollectionConfig colConfig, boolean enable)
     throws CtrlException 
  { 
    int functionId = 0;
    Message msg = null;
    String thisNodeId;
               
    String cid = colConfig.getCollectionId();

    thisNodeId = getSystemConfig().getSessionConfig(getSessionId()).getNodeId();
    getSystemConfig().getSessionConfig(getSessionId()).getNodeConfig().getConfigRoot();
              
    msg = new Message(Message.LevelInformational, functionId,
                      Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
    msg.addArgument("Start external search for  " + cid);
    AuditLogger.log(msg);      

    // Need to find colConfig/cid session (normally just 1)
    SessionConfig[] configSessions =  getSystemConfig().getSessions(cid, "colconfig", null);
                     
    // The bypass check comes after the audit message and session lookup but before any list
    // change, so a bypassed call returns quietly.
    if (byPassServlet()) {
      msg = new Message(Message.LevelInformational, functionId,
                        Codes.ES_INFO_SEARCH_MGR_BYPASSED, ES_FILE, 60);
      msg.addArgument("extSearch");
      AuditLogger.log(msg);
      return;
    }

    // Without a "colconfig" session for the cid, nothing is changed and a CtrlException is thrown
    // after the audit and error logs.
    if ((configSessions != null) && (configSessions.length > 0)) {
 
      SessionConfig configSession = null;
 
      // Get the first one (should only be one)
      configSession = configSessions[0];
      // Only the first session is used; its relative config dir becomes es.datasource.configdir.
      String searchConfigDir = configSession.getRelativeConfigDir();
 
      // Collect the config values passed to the GCL for this collection
      ExtendedProperties props;
      props = new ExtendedProperties();
      props.setProperty("es.root.configdir", configSession.getNodeConfig().getConfigRoot());
      // Set the sourceName path relative to the configdir
      props.setProperty("es.datasource.configdir", searchConfigDir);

      try {
        // The config file name is taken from the first entry of the listing of <config
        // root>/<search config dir>. An empty listing leaves es.datasource.configfname unset and
        // does not count as an error.
        String[] fileList =
          FileUtility.getDirList(configSession.getNodeConfig().getConfigRoot() + com.ibm.es.control.common.Env.file_separator + searchConfigDir);

        if (fileList != null && fileList.length != 0) {
          System.err.println(" ext CFGFile is " + fileList[0]);
          props.setProperty("es.datasource.configfname", fileList[0]);
        }
      } catch (Throwable t) {
        // Any failure to list the directory stops the method before the list is touched.
        msg = new Message(Message.LevelInformational, functionId,
                          Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
        msg.addArgument(" Error getting config dir/fname for cfgdir "
                        + searchConfigDir + " for collect " + cid);
        AuditLogger.log(msg);
        // Bail out if we couldn't get the file name.
        CtrlException ctrlEx = new CtrlException(functionId, 50333650);
        ctrlEx.getErrorMessage().addArgument(cid);
        ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
        throw ctrlEx;
      }
                
      // es.external.flag, the crawler host and the crawler port are always set; the port is
      // written as text, for example 0 becomes "0".
      props.setProperty("es.external.flag", "true"); 
      props.setProperty(PROP_CRAWLER_HOST, crawlerHost);
      props.setProperty(PROP_CRAWLER_PORT, "" + crawlerPort);
      
      String propString = props.toString();
      msg = new Message(Message.LevelInformational, functionId,
                        Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
      msg.addArgument(" Enable/Disable search external collection "
                      + cid + " on " + thisNodeId 
                      + " GCLProps = " + propString);
      AuditLogger.log(msg);
     
      //If enable is false then we are asking to disable the GCL.
      GCLCollection gclCol = new GCLCollection(colConfig.getDisplayName(), cid, null, 0, props);
 
      // The audit code chosen differs between enable and disable; both messages carry only the
      // cid.
      try {
        int code = 402653437;
        if (!enable) {
          code = 402653436;
        }
        msg = new Message(Message.LevelInformational, functionId,
                          code, ES_FILE, 0);
        msg.addArgument(cid);
        AuditLogger.log(msg);
     
        // Any enabled entry is disabled first, so enable replaces it and disable simply leaves it
        // disabled.
        if (GlobalCollectionListAPI.isLocalCollectionEnabled(gclCol)) {
          // disable last collection for this port
          GlobalCollectionListAPI.disableLocalCollection(gclCol);
        }
        if (enable) {
          // enable the collection
          GlobalCollectionListAPI.enableLocalCollection(gclCol);
        }
      } catch (BaseException be) {
         // A list failure is logged with the full property string and rethrown as a CtrlException
         // with the same messages; any other Throwable is wrapped with its stack trace.
         msg = new Message(Message.LevelInformational, functionId,
                           Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
         msg.addArgument(" Error enabling/disabling GCL "
                         + cid + " GCLProps = " + propString);
         AuditLogger.log(msg);
         Logger.log(be);
         CtrlException ctrlEx = new CtrlException(be.getMessages());
         throw ctrlEx;
       } catch (Throwable e) {
              CtrlException ctrlEx = new CtrlException(functionId, 50333650);
              ctrlEx.getErrorMessage().addArgument(cid);
              ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
              throw ctrlEx;
      }
      if (enable) {
        msg = new Message(Message.LevelInformational, functionId,
                          Codes.ES_INFO_SEARCH_MGR_STARTED_WEBAPP, ES_FILE, 0);
      } else {
        msg = new Message(Message.LevelInformational, functionId,
                          Codes.ES_INFO_SEARCH_MGR_STOPPED_WEBAPP, ES_FILE, 0);
      }
      msg.addArgument(cid);
      AuditLogger.log(msg);      
    } 
    else {
           msg = new Message(Message.LevelInformational, functionId,
                             Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
           msg.addArgument("Missing config sessions for external collect "
                           + cid);
           AuditLogger.log(msg);      
           CtrlException ctrlEx = new CtrlException(functionId,
                                                    50336860);
            ctrlEx.getErrorMessage().addArgument("colconfig");
            Logger.log(ctrlEx.getErrorMessage());
            throw ctrlEx;
    }
  }


  /**
   * Stops search for one collection. An external collection disables its list entry. A
   * non-partitioned collection stops its single runtime with the caller's autoRestart flag. A
   * partitioned collection disables its list entry, stops the dispatcher and stops every
   * partition.
   */
  public void stopSearch(CtrlMessageNameValuePairs input) throws CtrlException 
  {
    int funcId = 855639284;
    Message msg = null;

    if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
      msg = new Message(Message.LevelVerbose, funcId,
	    Codes.ES_INFO_SEARCH_MGR_METHOD_INPUT, ES_FILE, 55);
      msg.addArgument(input.toString());
      AuditLogger.log(msg);
    }

    String cid = input.getValue("cid");
    if (cid == null) {
      CtrlException ctrlEx =  new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
    // Boolean.valueOf gives false for a missing value and true only for "true" in any letter case.
    boolean autoRestart = Boolean.valueOf(input.getValue("autoRestart")).booleanValue();
    
    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    if (colConfig.getExternalCollection()) {
          startExternalSearch(colConfig, false);
    } else if (!colConfig.getIsPartitioned()) {
      CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, NON_PARTITIONED);
      colSearchInfo.stopSearch(autoRestart);
    } else {
      // The cid's partition entries are collected before anything is stopped; the map entries
      // themselves are left in place.
      CollectionSearchInfo[] colSearchInfos = getCollectionSearchInfoList(cid);
      CollectionConfig colConf = getSystemConfig().getCollectionConfig(cid);

      // With no entries the method returns without stopping the dispatcher and without the final
      // audit message.
      if (colSearchInfos.length == 0) {
        // this should never be the case
        return;
      }
   
      try {
         if (byPassServlet()) {
           msg = new Message(Message.LevelInformational, funcId,
	     Codes.ES_INFO_SEARCH_MGR_BYPASSED, ES_FILE, 60);
           msg.addArgument("servlet stopSearch");
           AuditLogger.log(msg);
         } else {
           ExtendedProperties props;
           // constructor settings
           props = new ExtendedProperties();
     
           // Properties for the list entry come from the first entry's current runtime session,
           // whichever partition that is.
           SessionConfig rtSession = colSearchInfos[0].getCurrentRuntimeClientCtrl().getSessionConfig();
           props.setProperty("es.runtime.configdir", rtSession.getConfigDir());
           props.setProperty("es.root.configdir", rtSession.getNodeConfig().getConfigRoot());
           GCLCollection gclCol =  new GCLCollection(colConf.getDisplayName(), cid, null, 0, props);
   
            try {     
              msg = new Message(Message.LevelInformational, funcId,
		        Codes.ES_INFO_SEARCH_MGR_STOP_WEBAPP, ES_FILE, 69);
              msg.addArgument(cid);
              AuditLogger.log(msg);

              // A disable failure is only logged; the finally block still stops the dispatcher and
              // the runtimes.
              GlobalCollectionListAPI.disableLocalCollection(gclCol);

              msg = new Message(Message.LevelInformational, funcId,
                                Codes.ES_INFO_SEARCH_MGR_STOPPED_WEBAPP, ES_FILE, 70);
              msg.addArgument(cid);
              AuditLogger.log(msg);
            } catch (BaseException be) {
              Logger.log(be);
            }
        } 
      } finally {
         // Runs even if building the list entry threw. If the dispatcher lookup throws here, that
         // exception replaces any earlier one from the try block.
         CtrlSearchDispatcher dispatcherClient = getSearchDispatcherClient(cid);
         try {
           dispatcherClient.stop();
         } catch (BaseException be) {
           Logger.log(be);
         }

         // Each partition is stopped with autoRestart false whatever the caller asked for, and
         // each failure is logged without stopping the loop.
         for (int i=0; i<colSearchInfos.length; i++) {
            try {
              colSearchInfos[i].stopSearch(false);
            } catch (BaseException be) {
              Logger.log(be);
           }
         }
      }
    }

    msg = new Message(Message.LevelInformational, funcId,
	        Codes.ES_INFO_SEARCH_MGR_STOP_SEARCH, ES_FILE, 120);
    msg.addArgument(cid);
    AuditLogger.log(msg);
  }

  /**
   * Refreshes search for a non-partitioned collection through its single entry. For a partitioned
   * collection only the audit message is written.
   */
  public void refreshSearch(CtrlMessageNameValuePairs input)
      throws CtrlException
  {
    int funcId = 855639285;
    Message msg = null;
      
    if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
      msg = new Message(Message.LevelVerbose, funcId,
	    Codes.ES_INFO_SEARCH_MGR_METHOD_INPUT, ES_FILE, 125);
      msg.addArgument(input.toString());
      AuditLogger.log(msg);
    }

    String cid = input.getValue("cid");
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    if (!colConfig.getIsPartitioned()) {
      CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, NON_PARTITIONED);
      colSearchInfo.refreshSearch();
    }
    
    msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_REFRESH_SEARCH, ES_FILE, 130);
    msg.addArgument(cid);
    AuditLogger.log(msg);
  }

  
  /**
   * Switches the main index (and optionally the delta index) of one partition, or partition 0 when
   * "partNum" is missing or empty. The switch is committed on success and rolled back on failure.
   */
  public void switchMainIndex(CtrlMessageNameValuePairs input)
    throws CtrlException, BaseException
  {
    int funcId = 855639286;
    Message msg = null;
      
    if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
      msg = new Message(Message.LevelVerbose, funcId,
	    Codes.ES_INFO_SEARCH_MGR_METHOD_INPUT, ES_FILE, 125);
      msg.addArgument(input.toString());
      AuditLogger.log(msg);
    }

    String cid = input.getValue("cid");
    String partNumStr = input.getValue("partNum");
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    /**
     * partNumStr will be null in non-partitioned collections
     * and will contain info about partition number in partitioned collections
     */
    int partNum = 0;
    if ((partNumStr != null) && !partNumStr.equals("")) {
      partNum = Integer.parseInt(partNumStr);
    }
    
    CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, partNum);
    
    // A second main switch on the same entry is refused while one is in progress.
    if (colSearchInfo.isMainSwitchInProgress()) {
      throw new CtrlException(funcId, 50333048);
    }
    
    // Paths the request leaves out default to the entry's current ones, so giving only a delta
    // path keeps the current main index.
    String mainIndexPrp = input.getValue("mainindexprp");
    if (mainIndexPrp == null) {
      mainIndexPrp = colSearchInfo.getCurrentMainIndexPrp();
    }
    
    String deltaIndexPrp = input.getValue("deltaindexprp");
    if (deltaIndexPrp == null) {
      deltaIndexPrp = colSearchInfo.getCurrentDeltaIndexPrp();
    }
        
    try {
      // Commit runs only after a successful switch. If either step throws, rollback is tried, its
      // messages are added to the original exception, and the original is rethrown.
      colSearchInfo.switchMainIndex(mainIndexPrp, deltaIndexPrp);
      colSearchInfo.doCommit();
    } catch (BaseException be) {
      try {
        colSearchInfo.checkAndDoRollback();
      } catch (BaseException e) {
        be.addMessages(e.getMessages());
      }
      throw be;
    }
    
    msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_SWITCH_MAIN, ES_FILE, 170);
    msg.addArgument(cid);
    AuditLogger.log(msg);
  }

  
  /**
   * Switches only the delta index of a non-partitioned collection, committing on success and
   * rolling back on failure, the same way as switchMainIndex.
   */
  public void switchDeltaIndex(CtrlMessageNameValuePairs input)
    throws BaseException 
  {
    int funcId = 855639287;

    Message msg = null;

    if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
      msg = new Message(Message.LevelError, funcId,
	    Codes.ES_INFO_SEARCH_MGR_METHOD_INPUT, ES_FILE, 175);
      msg.addArgument(input.toString());
      AuditLogger.log(msg);
    }

    String cid = input.getValue("cid");
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
 
    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    // For partitioned collections this API simply returns
    if (colConfig.getIsPartitioned()) {
      // Returns with no error and no audit message, so callers cannot tell this case apart from
      // success.
      return;
    }

    String deltaIndexPrp = input.getValue("deltaindexprp");
    
    CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, NON_PARTITIONED);
    
    if (deltaIndexPrp == null) {
      deltaIndexPrp = colSearchInfo.getCurrentDeltaIndexPrp();
    }
    
    try {
      colSearchInfo.switchDeltaIndex(deltaIndexPrp);
      colSearchInfo.doCommit();
    } catch (BaseException be) {
      try {
         colSearchInfo.checkAndDoRollback();
      } catch (BaseException e) {
         be.addMessages(e.getMessages());
      }
      throw be;
    }
    
    msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_SWITCH_DELTA, ES_FILE, 180);
    msg.addArgument(cid);
    AuditLogger.log(msg);
  }
  
  /**
   * Replaces several partitions of a collection with one merged partition. It starts the new
   * runtime, tells the running dispatcher to swap the old ports for the new port, and then stops
   * the old runtimes and removes their entries.
   */
  public void switchMergedPartitions(CtrlMessageNameValuePairs input)
    throws CtrlException
  {

    int funcId = 855639985;

    String cid = input.getValue("cid");
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    if(!colConfig.getIsPartitioned()) {
      CtrlException ctrlEx = new CtrlException(funcId, 50331679);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    String partNumStr = input.getValue("partNums");
    String[] oldPartNums = null;

    if ((partNumStr == null) || partNumStr.equals("")) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336884);
      ctrlEx.getErrorMessage().addArgument("partNums");
      throw ctrlEx;
    }

    // "partNums" lists the old partitions separated by whitespace; "partNum" below is the single
    // new partition.
    oldPartNums = partNumStr.split("\\s");

    partNumStr = input.getValue("partNum");
    if ((partNumStr == null) || partNumStr.equals("")) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336884);
      ctrlEx.getErrorMessage().addArgument("partNum");
      throw ctrlEx;
    }

    int newPartNum = Integer.parseInt(partNumStr);

    CtrlSearchDispatcher dispatcherClient = getSearchDispatcherClient(cid);

    // The dispatcher must already be running; this method does not start it.
    if(!dispatcherClient.isRunning()) {
      CtrlException ctrlEx = new CtrlException(funcId, 50335649);
      ctrlEx.getErrorMessage().addArgument(colConfig.getDisplayId());
      throw ctrlEx;
    }

    CollectionSearchInfo newColSearchInfo = getCollectionSearchInfo(cid, newPartNum);

    try {

      // The new partition starts on the current indexes of its entry; a failure is rethrown as a
      // CtrlException with the same messages.
      String mainIndexPrp = newColSearchInfo.getCurrentMainIndexPrp();
      String deltaIndexPrp = newColSearchInfo.getCurrentDeltaIndexPrp();

      newColSearchInfo.startSearch(mainIndexPrp, deltaIndexPrp);

    } catch (BaseException be) {
      throw new CtrlException(be.getMessages());
    }

    long newPort = newColSearchInfo.getCurrentRuntimeClientCtrl().getRuntimeServerPort();
     
    Vector oldColSearchInfos = new Vector();
    Vector oldPortsVect = new Vector();
    CollectionSearchInfo colSearchInfo;

    // Old entries are looked up in the map directly, so partitions without an entry are skipped
    // rather than created. Partition "3" of "col1", for example, is looked up as "col1.3".
    for (int i=0; i<oldPartNums.length; i++) {
      String key = new StringBuffer().append(cid).append(".").append(oldPartNums[i]).toString();
      colSearchInfo = (CollectionSearchInfo)searchInfoMap.get(key);
      if (colSearchInfo != null) {
        oldColSearchInfos.add(colSearchInfo);
        long port = colSearchInfo.getCurrentRuntimeClientCtrl().getRuntimeServerPort();
        oldPortsVect.add(Long.toString(port));
      }
    }


    try { 
      String[] oldPortsStr = (String[])oldPortsVect.toArray(new String[0]);
      String[] newPortStr = new String[1];
      newPortStr[0] = Long.toString(newPort);

      try {
         // The dispatcher moves from all old ports to the one new port in a single call.
         dispatcherClient.switchRuntimes(newPortStr, oldPortsStr);
      } catch (BaseException be) {

         // Stop the new search processes as the switchruntimes failed
         try {
            // If the switch fails, the new runtime is stopped and its entry removed, the old
            // runtimes keep serving, and the failure is rethrown.
            newColSearchInfo.stopSearch(false);
         } catch (BaseException be1) {
            Logger.log(be1);
         }

         String key = new StringBuffer().append(cid).append(".").append(newColSearchInfo.getPartNum()).toString();
         searchInfoMap.remove(key);

         throw new CtrlException(be.getMessages());

      }    

      // Successfully switched to the new runtimes. stop all the old ones

      int size = oldColSearchInfos.size();
      // Only after a successful switch: each old runtime is stopped, with errors logged, and its
      // entry removed, so the map then holds the merged partition in their place.
      for (int i=0; i<size; i++) {
         colSearchInfo = (CollectionSearchInfo)oldColSearchInfos.get(i);

         try {
           colSearchInfo.stopSearch(false);
         } catch (BaseException be) {
           Logger.log(be);
         }

         String key = new StringBuffer().append(cid).append(".").append(colSearchInfo.getPartNum()).toString();
         searchInfoMap.remove(key);

      }
    } finally {
       // Only clears the local vectors; the stopped entries were already removed from the map
       // above.
       oldColSearchInfos.clear();
       oldPortsVect.clear();
    }
  } 


  /**
   * Returns the collection's response-time history as XML built from rthistory.dat, or null before
   * start(), when the file is missing or when it cannot be read.
   */
  public String getRTHistory(CtrlMessageNameValuePairs input)
      throws CtrlException  
  {
    int funcId = 855639288;

    String cid = input.getValue("cid");
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    if (historyThreads == null)  
      return null;

    // The file lives in the collection's local data directory, the same path
    // startCollectionThreads gives the history thread.
    String historyFile = new String(new StringBuffer().append(getLocalCollectionDataDir(cid)).append(com.ibm.es.control.common.Env.file_separator)
                                                 .append(RUNTIME_HISTORY_PREFIX).append(RUNTIME_HISTORY_SUFFIX).toString());

    File history = new File(historyFile);

    if (!history.exists()) {
      Message msg = new Message(Message.LevelError, funcId,
	  Codes.ES_ERR_FILE_DOES_NOT_EXIST, ES_FILE, 190);
      msg.addArgument(historyFile);

      Logger.log(msg);
      return null;
    }

    ExtendedProperties historyProp;

    try {
      // A properties parse failure is logged and gives null rather than an exception.
      historyProp = new ExtendedProperties(historyFile);
    } catch (PropertiesException e) {
      Logger.log(e);
      return null;
    }

    String nl = new String(com.ibm.es.control.common.Env.line_separator);
    StringBuffer xmlString = new StringBuffer();

    // Element count is (properties - 1) / 2 using integer division. For example, 7 properties give
    // 3 elements, read from indexes 0, 1 and 2; 6 properties give 2.
    long numElements = ((historyProp.size() - 1) / 2);

    xmlString.append(new StringBuffer().append("<ResponseTimeHistory Count=" + '\"' + numElements + '\"' + ">").append(nl).toString());
    for (int i = 0; i < numElements; i++) {
      // Each element gets a 1-based Id and the values of "timestamp.<i>" and "responseTime.<i>".
      // Entry i = 0 becomes Id="1".
      xmlString.append(new StringBuffer().append("<ResponseTimeElement Id=" + '\"' + (i + 1) + '\"' + " " + "TimeStamp=" + '\"'
                                           + historyProp.getProperty("timestamp." + i) + '\"' + " "
                                           + "ResponseTime=" + '\"' + historyProp.getProperty("responseTime." + i) + '\"' + " />").append(nl).toString());
    }
    xmlString.append(new StringBuffer().append("</ResponseTimeHistory>").append(nl).toString());
       
    return xmlString.toString();
  }
  
  /**
   * Collects the session configs of both the current and the new runtime of every map entry and
   * skips absent runtimes, so each entry adds zero, one or two sessions.
   */
  private SessionConfig[] getRuntimeSessionsList() 
  {
    int funcId = 855639289;
    
    Collection values = searchInfoMap.values();
    Iterator iterator = values.iterator();
    Vector sessions = new Vector();
    
    CollectionSearchInfo colSearchInfo;
    CtrlRuntime clientCtrl;
    
    while (iterator.hasNext()) {
      
      colSearchInfo = (CollectionSearchInfo)iterator.next();
      clientCtrl  = colSearchInfo.getCurrentRuntimeClientCtrl();
      if (clientCtrl != null) {
        sessions.addElement(clientCtrl.getSessionConfig());
      }
      clientCtrl = colSearchInfo.getNewRuntimeClientCtrl();
      if (clientCtrl != null) {
        sessions.addElement(clientCtrl.getSessionConfig());
      }
    }
    
    return (SessionConfig[])sessions.toArray(new SessionConfig[0]);
  }

  /**
   * Records a history thread only if none is listed for the same collection id. It creates the
   * list itself if start() has not run yet.
   */
  protected synchronized void addToRHThreadList(RuntimeHistoryThread rhThread) {
  
     int funcId = 855639290;

     if (historyThreads == null) {
        historyThreads = new Vector();
        historyThreads.add(rhThread);
        return;
     }
     int size = historyThreads.size();
     String colId = rhThread.getCollectionId();     
	 RuntimeHistoryThread t = null;
     for (int i=0; i<size; i++) {
       t = (RuntimeHistoryThread)historyThreads.get(i);
       if (colId.equals(t.getCollectionId())) {
          return;
       }
     }

     historyThreads.add(rhThread);
  }

  /**
   * Stops and removes the first history thread listed for the cid. The thread gets its stop flag
   * and an interrupt, and then up to MAX_JOIN_WAITTIME milliseconds to end.
   */
  protected synchronized void stopAndRemoveRHThread(String cid) {
  
     int funcId = 855639291;
     int size = historyThreads.size();
     Message msg = null;
     
     if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
         msg = new Message(Message.LevelVerbose, funcId,
	           Codes.ES_INFO_SEARCH_THREAD_SIZE, ES_FILE, 195);
        msg.addArgument(size);
        AuditLogger.log(msg);
     }
	 RuntimeHistoryThread t = null;
     for (int i=0; i<size; i++) {
       t = (RuntimeHistoryThread)historyThreads.get(i);
       if (cid.equals(t.getCollectionId())) {
          msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_THREAD_STOP, ES_FILE, 200);
          msg.addArgument("Runtime History");
          AuditLogger.log(msg);  
          t.setStopFlag();
          t.interrupt();
          try {
             // join returns after the timeout even if the thread is still alive, and the thread is
             // then removed from the list anyway.
             t.join(MAX_JOIN_WAITTIME);
             msg = new Message(Message.LevelInformational, funcId,
  	      Codes.ES_INFO_SEARCH_MGR_THREAD_STOPPED, ES_FILE, 210);
             msg.addArgument("Runtime History");
             AuditLogger.log(msg);  
          } catch (InterruptedException e) {
             msg = new Message(Message.LevelWarning, funcId,
	       50335668, ES_FILE, 220);
             msg.addArgument("Runtime History");
             Logger.log(msg);
          }
          // Removal by index is fine because the loop breaks at once, so the shifted elements are
          // never visited.
          historyThreads.removeElementAt(i);
          break;
       }
     }
  }
  
  /**
   * Adds a monitor thread unless the same collection already has one that has not been stopped.
   * Matching threads that were stopped and have ended are removed on the way. Returns true when
   * the thread was added.
   */
  protected synchronized boolean addToSearchMonitorThreadList(SearchMonitorThread smThread) {

     int funcId = 855639292;
     boolean exists = false;

     String colId = smThread.getCollectionId();
     SearchMonitorThread t = null;
     // Iterates backwards so that remove(i) only shifts elements already visited.
     for (int i=searchMonitorThreads.size()-1; i>=0; i--) {
       t = (SearchMonitorThread)searchMonitorThreads.get(i);
       if (colId.equals(t.getCollectionId())) {
         if (t.wasStopped() && !t.isAlive()) {
           // if the thread is dead, remove it from the thread list
           Message msg = new Message(Message.LevelInformational, funcId,
	      Codes.ES_INFO_SEARCH_MGR_MONITOR_THREAD_STOPPED, ES_FILE, 225);
           msg.addArgument(t.getCollectionId());
           AuditLogger.log(msg);  
           searchMonitorThreads.remove(i);
         } else if (!t.wasStopped()) {
           exists = true;
         }
       }
     }

     if (!exists) {
       searchMonitorThreads.add(smThread);
       return true;
     }

     return false;

  } 

  public HashMap getCollectionSearchList() {
    return searchInfoMap;   
  }

  /**
   * For each listed monitor of the cid: a running one gets its stop flag and an interrupt but
   * stays listed; a stopped one that has ended is removed; a stopped one still alive is logged as
   * an orphan and left in place.
   */
  protected synchronized void stopAndRemoveSearchMonitorThread(String cid) {

    int funcId = 855639294;
    int size = searchMonitorThreads.size();
    Message msg = null;
	
    if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
      msg = new Message(Message.LevelVerbose, funcId,
	    Codes.ES_INFO_SEARCH_THREAD_SIZE, ES_FILE, 227);
      msg.addArgument(size);
      AuditLogger.log(msg);
    }    
	SearchMonitorThread t = null;
    // Backwards iteration again, so removeElementAt(i) does not skip an unvisited element.
    for (int i=searchMonitorThreads.size()-1; i>=0; i--) {
       t = (SearchMonitorThread)searchMonitorThreads.get(i);
       if (cid.equals(t.getCollectionId())) {
         if (t.wasStopped()) {
           // thread was already stopped. If this thread is not alive, remove it
           // from the thread list. If it is alive, let it be. Will be removed
           // from the list the next time a monitor thread is added for this collection.
           if (t.isAlive()) {
             msg = new Message(Message.LevelInformational, funcId,
	       Codes.ES_INFO_SEARCH_MGR_ORPHAN_SEARCH_MONITOR_THREAD, ES_FILE, 228);
             msg.addArgument(t.getCollectionId());
        
             AuditLogger.log(msg);
           } else {
             msg = new Message(Message.LevelInformational, funcId,
	             Codes.ES_INFO_SEARCH_MGR_MONITOR_THREAD_STOPPED, ES_FILE, 240);
             msg.addArgument(t.getCollectionId());
        
             AuditLogger.log(msg);
             searchMonitorThreads.removeElementAt(i);
           }
         } else {
           msg = new Message(Message.LevelInformational, funcId,
	            Codes.ES_INFO_SEARCH_MGR_THREAD_STOP, ES_FILE, 230);
           msg.addArgument("Search Monitor");
           AuditLogger.log(msg);  
           // The thread is not removed here; a later call to this method or to
           // addToSearchMonitorThreadList removes it once it has ended.
           t.setStopFlag();
           t.interrupt();
         }
       }
    }
  }

  /**
   * Counts monitors that were told to stop but are still alive. The method is not synchronized, so
   * the count is a snapshot.
   */
  public long getNumberOfOrphanedMonitorThreads() {

    int funcId = 855639295;

    long count = 0;
    int size = searchMonitorThreads.size();
    Message msg = null;
    
    if ( AuditLogger.wouldLog(Message.LevelVerbose)) {
      msg = new Message(Message.LevelVerbose, funcId,
		        Codes.ES_INFO_SEARCH_THREAD_SIZE, ES_FILE, 255);
      msg.addArgument(size);
      AuditLogger.log(msg);
    }    
	SearchMonitorThread t = null;
    for (int i=0; i<size; i++) {
       t = (SearchMonitorThread)searchMonitorThreads.get(i);
       if ((t.wasStopped()) && (t.isAlive())) {
         count++;
       }
    }
    return count;
  }
  
  /**
   * Returns "Status" "1" or "0". A running non-partitioned runtime also reports session, PID,
   * port, cache hits, cache hit rate, query rate and response time; a running partitioned
   * collection reports the dispatcher port.
   */
  public CtrlMessageNameValuePairs getStatus(String cid) throws CtrlException {

    int funcId = 855639296;    

    Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_GET_STATUS, ES_FILE, 260);
    msg.addArgument(cid);
    AuditLogger.log(msg);

    // The value "true" is rejected the same way as a missing cid.
    if ((cid == null) || cid.equals("true")) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;    
    }

    CollectionConfig colConfig =  getSystemConfig().getCollectionConfig(cid);
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    CtrlMessageNameValuePairs result = new CtrlMessageNameValuePairs();
    CtrlRuntime clientCtrl = null;
    
    try {
      // An external collection reports only whether its list entry is enabled.
      if (colConfig.getExternalCollection()) {
         // return running state
         if (isExtSearchRunning(colConfig)) {
           result.setValue("Status", "1");
         } else {
           result.setValue("Status", "0");
         }
      } else if (!colConfig.getIsPartitioned()) {
        CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, NON_PARTITIONED);

        clientCtrl  = colSearchInfo.getCurrentRuntimeClientCtrl();

        // A runtime that is absent or not running reports "0" and no other values.
        if((clientCtrl == null) || !clientCtrl.isRunning()) {
          result.setValue("Status", "0");      
        } else {
          result.setValue("Status", "1");

          SessionConfig sessConfig = clientCtrl.getSessionConfig();
          result.setValue("SessionId", sessConfig.getSessionId());
          result.setValue("SessionName", sessConfig.getSessionName());

          long pid = clientCtrl.getProcessId();
          result.setValue("PID", Long.toString(pid));

          int port = (int)clientCtrl.getRuntimeServerPort();
          result.setValue("Port", Integer.toString(port));

          long cacheHits = clientCtrl.getCacheHits();
          result.setValue("CacheHits", Long.toString(cacheHits));

          String cacheHitRate = clientCtrl.getCacheHitRate();
          result.setValue("CacheHitRate", cacheHitRate);

          long queryRate = clientCtrl.getQueryRate(5L);
          result.setValue("QueryRate", Long.toString(queryRate));

          long responseTime = clientCtrl.getResponseTime(5L);
          result.setValue("ResponseTime", Long.toString(responseTime));
        }
      } else{
        // Partitioned collections report the dispatcher state, not the partitions; see
        // getRuntimeStatus for those.
        CtrlSearchDispatcher dispatcherClient = getSearchDispatcherClient(cid);

        if((dispatcherClient == null) || !dispatcherClient.isRunning()) {
          result.setValue("Status", "0");
        } else {
          result.setValue("Status", "1");
 
          int port = (int)dispatcherClient.getDispatcherPort();
	  result.setValue("Port", Integer.toString(port));
        }
      }
    } catch (CtrlException ce) {
      throw ce;
    } finally {
      // release the hold on the session
      if (clientCtrl != null) {
        // Only the non-partitioned branch sets clientCtrl, so only its runtime session hold is
        // released here, whether or not the calls above threw.
        clientCtrl.release();
      }
    }
    return result;
  }
  
  /**
   * Maps "Partition<n>" to the port of each running runtime. For example, partitions 1 and 2
   * running on 9001 and 9002 give Partition1=9001 and Partition2=9002; a non-partitioned
   * collection can give only Partition0.
   */
  public CtrlMessageNameValuePairs getRuntimeStatus(CtrlMessageNameValuePairs input) throws CtrlException 
  {
    int funcId = 855639986;    

    String cid = input.getValue("cid");
    if ( cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;    
    }

    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }
    
    CtrlMessageNameValuePairs result = new CtrlMessageNameValuePairs();

    if (!colConfig.getIsPartitioned()){
      CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);
      CtrlRuntime clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
      
      if (clientCtrl != null && clientCtrl.isRunning()) {
        String key = new String(new StringBuffer().append("Partition").append(Integer.toString(0)).toString());
        long value = clientCtrl.getRuntimeServerPort();
	result.setValue(key, Long.toString(value));
      }
    } else {
      CollectionSearchInfo[] colSearchInfos = getCollectionSearchInfoList(cid);

      for (int i=0; i < colSearchInfos.length; i++) {        
        CtrlRuntime clientCtrl = colSearchInfos[i].getCurrentRuntimeClientCtrl();
        if (clientCtrl != null && clientCtrl.isRunning()) {
          String key = new String(new StringBuffer().append("Partition").append(Integer.toString(colSearchInfos[i].getPartNum())).toString());
          long value = clientCtrl.getRuntimeServerPort();
	  result.setValue(key, Long.toString(value));
        }
      }
    }
    return result;
  }
 
  /**
   * Returns the recent queries of a non-partitioned collection's running runtime, or null when the
   * collection is partitioned or the runtime is not running.
   */
  public String getRecentQueries(CtrlMessageNameValuePairs input) throws CtrlException {

    int funcId = 855639297; 
    String ret;

    String cid = input.getValue("cid");  
    // new Long(String) throws NumberFormatException when "num" is missing or not a decimal number,
    // and this happens before cid is checked.
    java.lang.Long lastN = new java.lang.Long(input.getValue("num"));

    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    
    Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_GET_QUERIES, ES_FILE, 270);
    msg.addArgument("Recent");
    msg.addArgument(cid);
    AuditLogger.log(msg);

    if (colConfig.getIsPartitioned()){
      // Nothing is returned for partitioned collections
      return null;
    } else {
      CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);

      CtrlRuntime clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
      if (clientCtrl != null && clientCtrl.isRunning()) {
        ret = clientCtrl.getRecentQueries(lastN);
      } else { 
        msg = new Message(Message.LevelError, funcId,
	    50335649, ES_FILE, 280);
        msg.addArgument(cid);
        Logger.log(msg);
        ret = null;
      }
    }
  
    return ret;
  }

  /**
   * Like getRecentQueries but for top queries; "interval" must also parse as a long, and both
   * values are parsed before cid is checked.
   */
  public String getTopQueries(CtrlMessageNameValuePairs input) throws CtrlException {
    
    int funcId = 855639298; 
    String ret;
    
    String cid = input.getValue("cid");
    java.lang.Long lastN = new java.lang.Long(input.getValue("num"));
    java.lang.Long interval = new java.lang.Long(input.getValue("interval"));
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_GET_QUERIES, ES_FILE, 290);
    msg.addArgument("Top");
    msg.addArgument(cid);
    AuditLogger.log(msg);

    if (colConfig.getIsPartitioned()){
      // Nothing is returned for partitioned collections
      return null;
    } else {

        CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);

        CtrlRuntime clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
        
        if (clientCtrl != null && clientCtrl.isRunning())
          ret = clientCtrl.getTopQueries(lastN, interval);
        else { 
          msg = new Message(Message.LevelError, funcId,
	    50335649, ES_FILE, 300);
          msg.addArgument(cid);
          Logger.log(msg);
          ret = null;
        }
     }
     return ret;
   }

  
  /**
   * Reads the copy status of one partition's entry; a missing or empty partition number means 0,
   * the non-partitioned key.
   */
  public long getCopyStatus(String cid, String partNumStr) throws CtrlException {

    int funcId = 855639299; 
    
    if (null == cid) {
        CtrlException ctrlEx = new CtrlException(funcId, 50336459);
        ctrlEx.getErrorMessage().addArgument("cid");
        throw ctrlEx;
    }
    
    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    int partNum = 0;
    if ((partNumStr != null) && !partNumStr.equals("")) {
      partNum = Integer.parseInt(partNumStr);
    }
    
    CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, partNum);
    return colSearchInfo.getCopyStatus();
    
   
  }

  
  /**
   * The audit message is written before cid is checked, so it can log a null cid. The whole
   * request is passed on to the entry.
   */
  public long getCopyProgress(CtrlMessageNameValuePairs input) throws CtrlException {

    int funcId = 855639300; 
    
    String cid = input.getValue("cid");
    String partNumStr = input.getValue("partNum");
    
    Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_GET_COPY_PROGRESS, ES_FILE, 315);
    msg.addArgument(cid);
    AuditLogger.log(msg);
    
    if (null == cid) {
        CtrlException ctrlEx = new CtrlException(funcId, 50336459);
        ctrlEx.getErrorMessage().addArgument("cid");
        throw ctrlEx;
    }
    
    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }

    int partNum = 0;
    if ((partNumStr != null) && !partNumStr.equals("")) {
      partNum = Integer.parseInt(partNumStr);
    }
    
    CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, partNum);
    return colSearchInfo.getCopyProgress(input);
  }

  /**
   * Stops an index copy on one entry and returns what the entry reports; the partition defaults to
   * 0 like the other copy methods.
   */
  public long stopCopy(String cid, String partNumStr) throws CtrlException { 
    
    int funcId = 855639301;
    
    Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_STOP_COPY, ES_FILE, 320);
    msg.addArgument(cid);
    AuditLogger.log(msg);
    
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
    
    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }
    
    int partNum = 0;
    if ((partNumStr != null) && !partNumStr.equals("")) {
      partNum = Integer.parseInt(partNumStr);
    }
    
    CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, partNum);
    return colSearchInfo.stopCopy();
  }
  
  /**
   * Passes the whole request to the entry's copyIndex; a non-numeric "partNum" throws
   * NumberFormatException from Integer.parseInt.
   */
  public void copyIndex(CtrlMessageNameValuePairs input) throws CtrlException, BaseException {
  
    int funcId = 855639302;
    
    String cid = input.getValue("cid");
    String partNumStr = input.getValue("partNum");
    
    Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_COPY_INDEX, ES_FILE, 330);
    msg.addArgument(cid);
    AuditLogger.log(msg);
    
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
    
    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }
    
    int partNum = 0;
    if ((partNumStr != null) && !partNumStr.equals("")) {
      partNum = Integer.parseInt(partNumStr);
    }
    CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, partNum);
    colSearchInfo.copyIndex(input);
  }


  
  /**
   * Appends the whitespace-separated URIs to the entry's deleted-URL file, one per line, and then
   * asks a running runtime to remove them. Returns the runtime's result, or 0 when the collection
   * is partitioned or the runtime is not running.
   */
  public long removeURIs(String uris, String cid) throws CtrlException, BaseException {
    
    int funcId = 855639303;
    if (cid == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
    
    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    if (colConfig == null) {
      CtrlException ctrlEx = new CtrlException(funcId, 50336463);
      ctrlEx.getErrorMessage().addArgument(cid);
      throw ctrlEx;
    }
    
    
    Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_REMOVE_URIS, ES_FILE, 340);
    msg.addArgument(cid);
    AuditLogger.log(msg);
    
    if (colConfig.getIsPartitioned()){
      return 0;
    } else {

        CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);
        // Split on single whitespace characters: "a b" gives two lines; "a  b" gives an empty line
        // between them.
        String[] result = uris.split("\\s");
        // sync with refresh Search Monitor Thread
        synchronized(colSearchInfo) {
          // The file write and the runtime call both run while holding the entry's monitor; the
          // existing comment says this is shared with the search monitor thread.
          File currentFile = null;
          FileOutputStream currentWriter = null;
          try { 
            String currentFilePath = colSearchInfo.getSMDeletedURLsFilePath();        
            currentFile = new File(currentFilePath);
            // Opened in append mode, so earlier deletions stay in the file; an I/O failure becomes
            // a BaseException naming the file.
            currentWriter = new FileOutputStream(currentFile, true);
            for (int x = 0; x < result.length; x++){
              currentWriter.write(result[x].getBytes());
              currentWriter.write(com.ibm.es.control.common.Env.line_separator.getBytes());
            }
            currentWriter.flush();
          } catch (IOException e) {
             BaseException be = new BaseException(funcId, Codes.ES_ERR_FILE_IO, e);
             be.getErrorMessage().addArgument(currentFile.getAbsolutePath());
             throw be;
          } finally {
            try {
              if (currentWriter != null) {
                currentWriter.close();
                currentWriter = null;
              }
            } catch (IOException e) {
              // ignore close error
               CtrlException.logStackTrace(e);
            }
          }
        
          // The runtime is told only after the file has been written and closed, so the recorded
          // URIs remain even if the runtime is down.
          CtrlRuntime clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
          if (clientCtrl != null && clientCtrl.isRunning()) {
            return clientCtrl.removeURIs(uris);
          }
        } // end of sync
     }

     return 0;
  }

  /**
   * Returns a URL's status from the running runtime of a non-partitioned collection. "InfoType"
   * must parse and equal InfoTypeStore or InfoTypeIndex; for the store type the store path comes
   * from the current main index properties.
   */
  public String getURLStatus(CtrlMessageNameValuePairs input) throws CtrlException {

         int funcId = 855639304;

         String cid = input.getValue("cid");
         String url = input.getValue("url");
         int infoType = 0;
       
         String infoTypeString = input.getValue("InfoType");
         // InfoType is checked before cid, so a request missing both reports InfoType first.
         if (null == infoTypeString) {
             CtrlException ctrlEx = new CtrlException(funcId, 50336459);
             ctrlEx.getErrorMessage().addArgument("InfoType");
             throw ctrlEx;
         }
         if (cid == null) {
             CtrlException ctrlEx = new CtrlException(funcId, 50336459);
             ctrlEx.getErrorMessage().addArgument("cid");
             throw ctrlEx;
         }

         CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
         if (colConfig == null) {
             CtrlException ctrlEx = new CtrlException(funcId, 50336463);
             ctrlEx.getErrorMessage().addArgument(cid);
             throw ctrlEx;
         }

         // The error message labels the value "infoTypeString" and includes the text that failed
         // to parse.
         try {
            infoType = Integer.parseInt(infoTypeString);
         } catch (NumberFormatException e) {
            CtrlException ce = new CtrlException(funcId, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
            ce.getErrorMessage().addArgument("infoTypeString");
            ce.getErrorMessage().addArgument(infoTypeString);
            throw ce;
         }

         // check infotype value
         if ((infoType != InfoTypeStore) &&
             (infoType != InfoTypeIndex) ) {
            CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_ILLEGAL_NUMERIC_VALUE);
            ctrlEx.getErrorMessage().addArgument("InfoType");
            ctrlEx.getErrorMessage().addArgument(infoType);
            throw ctrlEx;
         }

         Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_GET_URL_STATUS, ES_FILE, 360);
         msg.addArgument(cid);
         AuditLogger.log(msg);

         if (colConfig.getIsPartitioned()){
            return "";
         } else {
            CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);
            CtrlRuntime clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
            if (clientCtrl != null && clientCtrl.isRunning())  {
           
               String storePath = "";
  
               if (infoType == InfoTypeStore) {
                  // Get the current main index properties first.
                  String indexPrpPath = colSearchInfo.getCurrentMainIndexPrp();
                  // The store type needs a current main index path; without one a CtrlException
                  // naming the cid is thrown.
                  if (null == indexPrpPath) {
                     CtrlException ctrlEx = new CtrlException(funcId, 50335665);
                     ctrlEx.getErrorMessage().addArgument(cid);
                     throw ctrlEx;
                  }
                  try {
                     ExtendedProperties indexProp = new ExtendedProperties(indexPrpPath);
                     // The "TreviStore" value is trimmed. A read failure is logged and treated as
                     // an empty path, which the check below rejects.
                     storePath = indexProp.getProperty("TreviStore", storePath).trim();
                  } catch (PropertiesException pe) {
                     Logger.log(pe);
                     storePath="";
                  }

                  if (storePath.length() <= 0) {
                     CtrlException ctrlEx = new CtrlException(funcId, 50335665);
                     ctrlEx.getErrorMessage().addArgument(cid);
                     throw ctrlEx;
                  }
            
               }

           // For the index type, storePath stays "" and is passed as it is.
           return clientCtrl.getURLStatus(url, infoType, storePath);
         }

         // Reached only when the runtime is absent or not running: logged as an error, and "" is
         // returned instead of throwing.
         msg = new Message(Message.LevelError, funcId,
	    50335649, ES_FILE, 370);
         msg.addArgument(cid);
        
         Logger.log(msg);
         return "";
      }
   }

   /**
    * Ends the runtime session of a non-partitioned collection; throws if no runtime is running.
    * Partitioned collections are ignored without error.
    */
   public void killRuntime(CtrlMessageNameValuePairs input) throws CtrlException {

      int funcId = 855639305;
      String cid = input.getValue("cid");

      if (cid == null) {
        CtrlException ctrlEx = new CtrlException(funcId, 50336459);
        ctrlEx.getErrorMessage().addArgument("cid");
        throw ctrlEx;
      }

      CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
      if (colConfig == null) {
        CtrlException ctrlEx = new CtrlException(funcId, 50336463);
        ctrlEx.getErrorMessage().addArgument(cid);
        throw ctrlEx;
      }

      if (!colConfig.getIsPartitioned()){
         CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);
         CtrlRuntime clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
         if (clientCtrl != null && clientCtrl.isRunning()) {
           clientCtrl.terminateSession();
         } else {
           CtrlException ctrlEx = new CtrlException(funcId, 50335649);
           ctrlEx.getErrorMessage().addArgument(cid);
           throw ctrlEx;
         }
      }
     // Nothing is done for partitioned collections.
   }


   /**
    * Marks the non-partitioned runtime's state as inconsistent; the rules for a missing runtime
    * and for partitioned collections are the same as in killRuntime.
    */
   public void setRuntimeStateInconsistent(CtrlMessageNameValuePairs input) throws CtrlException {

      int funcId = 855639306;
      String cid = input.getValue("cid");

      if (cid == null) {
        CtrlException ctrlEx = new CtrlException(funcId, 50336459);
        ctrlEx.getErrorMessage().addArgument("cid");
        throw ctrlEx;
      }


      CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
      if (colConfig == null) {
        CtrlException ctrlEx = new CtrlException(funcId, 50336463);
        ctrlEx.getErrorMessage().addArgument(cid);
        throw ctrlEx;
      }

      if (!colConfig.getIsPartitioned()){
         CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);
         CtrlRuntime clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
         if (clientCtrl != null && clientCtrl.isRunning()) {
           clientCtrl.setRuntimeStateInconsistent();
         } else {
           CtrlException ctrlEx = new CtrlException(funcId, 50335649);
           ctrlEx.getErrorMessage().addArgument(cid);
           throw ctrlEx;
         }
      }
      // Nothing is done for partitioned collections.
   }

   /**
    * Runs the entry's rollback check for a non-partitioned collection and wraps a failure with the
    * cid and node id. Returns 0 whenever it returns normally, for partitioned collections too.
    */
   public long rollbackGeneration(String cid) throws BaseException {

      int funcId = 855641186;
                              
      if (cid == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336459);
         ctrlEx.getErrorMessage().addArgument("cid");
         throw ctrlEx;
      }
                           
      CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
      if (colConfig == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336463);
         ctrlEx.getErrorMessage().addArgument(cid);
         throw ctrlEx;
      }
                                             
      if (!colConfig.getIsPartitioned()){
         CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);
         try {
            colSearchInfo.checkAndDoRollback();
         } catch (BaseException e) {
            BaseException be = new BaseException(funcId, 50336491);
            be.getErrorMessage().addArgument(cid);
            be.getErrorMessage().addArgument(getSystemConfig().getSessionConfig(getSessionId()).getNodeId());
  
            be.addMessages(e.getMessages());
            throw be;
         }
      }
  
      return 0;
   }
 
   /**
    * Commits the non-partitioned entry's generation; commit failures propagate unchanged. Returns
    * 0 on every normal return.
    */
   public long commitGeneration(String cid) throws BaseException {
   
      int funcId = 855641187;
      
      if (cid == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336459);
         ctrlEx.getErrorMessage().addArgument("cid");
         throw ctrlEx;
      }
                           
      CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
      if (colConfig == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336463);
         ctrlEx.getErrorMessage().addArgument(cid);
         throw ctrlEx;
      }
                                             
      if (!colConfig.getIsPartitioned()){
         CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);
         colSearchInfo.doCommit();
      }
      
      return 0;
   }
   
 // Nothing is done for partitioned collections.
   public long refreshQuicklinks(String cid) throws CtrlException {
   
      // Returns what the running runtime reports, or 0 when the runtime is absent or stopped or
      // the collection is partitioned.
      int funcId = 855639307;
      long rc = 0;

      if (cid == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336459);
         ctrlEx.getErrorMessage().addArgument("cid");
         throw ctrlEx;
      }
                           
      CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
      if (colConfig == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336463);
         ctrlEx.getErrorMessage().addArgument(cid);
         throw ctrlEx;
      }
                                             
      if (!colConfig.getIsPartitioned()){
         CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, 0);
         CtrlRuntime clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
         if (clientCtrl != null && clientCtrl.isRunning()) {
            rc = clientCtrl.refreshQuickLinks();
         }
      }

      return rc;
   }

   /**
    * Drops the manager's state for a collection being removed. The collection config must still
    * exist, or a CtrlException is thrown before anything is removed.
    */
   public void notifyRemoveCollection(String cid) throws BaseException { 
    
      int funcId = 855639308;

      if (cid == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336459);
         ctrlEx.getErrorMessage().addArgument("cid");
         throw ctrlEx;
      }
                           
      CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
      if (colConfig == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336463);
         ctrlEx.getErrorMessage().addArgument(cid);
         throw ctrlEx;
      }

      // For a partitioned collection all partition entries are removed and the recovery list is
      // left as it is.
      if (colConfig.getIsPartitioned()) {
         // remove all collection search  objects
         removeCollectionSearchInfoList(cid);
      } else {
         // A non-partitioned collection has only key "<cid>.0"; its recovery record is also
         // removed, which rewrites smRecovery.prp.
         String key = new StringBuffer().append(cid).append(".").append(0).toString();
         searchInfoMap.remove(key);
         removeFromRegisteredRecoveryList(cid);
      }
   }

   /**
    * Keeps at most one recovery record per collection: a record with the same cid is replaced, the
    * new one is appended at the end, and the list is saved.
    */
   protected synchronized void addToRegisteredRecoveryList(SearchRecoveryRecord srr) {
   
      int size = registeredRecoveryList.size();
      String colId = srr.getCollectionId();
      SearchRecoveryRecord r = null;
      
      // The break is needed because remove(i) shifts the list and size is cached; at most one
      // match is expected.
      for (int i=0; i<size; i++) {
         r = (SearchRecoveryRecord)registeredRecoveryList.get(i);
         if (colId.equals(r.getCollectionId())) {
            registeredRecoveryList.remove(i);
            break;
         }
      }
      registeredRecoveryList.add(srr);
      saveRegisteredRecoveryList();
   }
   
   /**
    * Removes the collection's record if there is one; the file is rewritten even when nothing
    * matched.
    */
   protected synchronized void removeFromRegisteredRecoveryList(String cid) {
   
      int size = registeredRecoveryList.size();
      
      for (int i=0; i<size; i++) {
         SearchRecoveryRecord r = (SearchRecoveryRecord)registeredRecoveryList.get(i);
         if (cid.equals(r.getCollectionId())) {
            registeredRecoveryList.remove(i);
            break;
         }
      }

      saveRegisteredRecoveryList();
   }

   /**
    * Writes the recovery list to <data dir>/smRecovery.prp, or deletes that file when the list is
    * empty. Store failures are logged and not thrown.
    */
   private void saveRegisteredRecoveryList() {
   
      String recoveryFile = new String(new StringBuffer().append(getDataDir()).append(com.ibm.es.control.common.Env.file_separator)
                                                         .append("smRecovery.prp").toString());

      if (registeredRecoveryList.size() == 0) {
	 File recovery = new File(recoveryFile);	   
         if (recovery.exists()) {
            // all recovery flags have been removed. Remove the properties file
	        recovery.delete(); 
         }
         return;
      }

      ExtendedProperties recoveryProp = new ExtendedProperties();
      int size = registeredRecoveryList.size();

      // Keys are numbered by list position. Two records give Recovery0.CollectionID,
      // Recovery0.SessionName, Recovery1.CollectionID and Recovery1.SessionName, and a removal
      // renumbers the records that follow it.
      for (int i=0; i<size; i++) {  
         SearchRecoveryRecord r = (SearchRecoveryRecord)registeredRecoveryList.get(i);

         recoveryProp.setProperty("Recovery" +i +"."+ "CollectionID",
                                  r.getCollectionId());
         recoveryProp.setProperty("Recovery" +i +"."+ "SessionName",
                                  r.getSessionName());

      } // for


      try {
         recoveryProp.store(recoveryFile);
      } catch (BaseException e) {
         Logger.log(e);
      }
   }

   /**
    * Returns the current index ids of a non-partitioned collection, or null for a partitioned one.
    */
   public CtrlMessageNameValuePairs getCurrentIndexIds(String cid, String partNumStr) 
         throws CtrlException
     {
       int funcId = 855639312;
     
       if (cid == null) {
          CtrlException ctrlEx = new CtrlException(funcId, 50336459);
          ctrlEx.getErrorMessage().addArgument("cid");
          throw ctrlEx;
       }

       CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
       if (colConfig == null) {
          CtrlException ctrlEx = new CtrlException(funcId, 50336463);
          ctrlEx.getErrorMessage().addArgument(cid);
          throw ctrlEx;
       }
     
       CollectionSearchInfo colSearchInfo = null;
       if (!colConfig.getIsPartitioned()){
          colSearchInfo = getCollectionSearchInfo(cid, 0);
          return colSearchInfo.getCurrentIndexIds();
       }
       return null;
    } 

   /**
    * Copies the URLs from one or more files into the collection's master deleted-URL file and then
    * asks each running partition runtime to reload its deleted URLs. Only partitioned collections
    * are accepted.
    */
   public long removeBatchURIs(String cid, String filePathsStr, boolean append) throws CtrlException {
           
       int funcId = 855640094;
    
       if (cid == null) {    
          CtrlException ctrlEx = new CtrlException(funcId, 50336459);
          ctrlEx.getErrorMessage().addArgument("cid");
          throw ctrlEx;
       }
           
       if (filePathsStr== null) {    
          CtrlException ctrlEx = new CtrlException(funcId, 50336459);
          ctrlEx.getErrorMessage().addArgument("filePaths");
          throw ctrlEx;
       }
    
       CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
       if (colConfig == null) {
          CtrlException ctrlEx = new CtrlException(funcId, 50336463);
          ctrlEx.getErrorMessage().addArgument(cid);
          throw ctrlEx;
       }
    
       if (!colConfig.getIsPartitioned()){
          CtrlException ctrlEx = new CtrlException(funcId, 50331679);
          ctrlEx.getErrorMessage().addArgument(colConfig.getDisplayId());
          throw ctrlEx;
       }
    
       // Files are separated by File.pathSeparator, for example "/a/x.txt:/a/y.txt" on Unix or
       // "C:\a\x.txt;C:\a\y.txt" on Windows.
       String[] fileNames = filePathsStr.split(File.pathSeparator);
       // All files are checked before anything is written, so a missing file fails the call with
       // the master file untouched.
       for (int i=0;i<fileNames.length;i++) {
           File dFile = new File(fileNames[i]);
           if(!dFile.exists()) {
              CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
              ctrlEx.getErrorMessage().addArgument(fileNames[i]);
              throw ctrlEx;
           }
       } // for
    
       String currentFilePath = getSMDeletedURLsFilePath(cid);        
       File currentFile = new File(currentFilePath);
       FileOutputStream currentWriter = null;
       
       try { 
          // append false truncates the master file first, so it then holds only the URLs of this
          // batch.
          currentWriter = new FileOutputStream(currentFile, append);
          for (int i=0;i<fileNames.length;i++) {
             BufferedReader batchFileReader = null;
             try {
                batchFileReader = new BufferedReader (new FileReader(fileNames[i]));
                // Each line is copied as it stands, followed by the platform line separator, blank
                // lines included.
                for (String url = batchFileReader.readLine(); url != null; url = batchFileReader.readLine()) {
                   currentWriter.write(url.getBytes());
                   currentWriter.write(com.ibm.es.control.common.Env.line_separator.getBytes());
                }
             } finally {
                try { 
                   if (batchFileReader != null) { 
                      batchFileReader.close();
                   }
                } catch (Throwable e) {
                   CtrlException.logStackTrace(e);
                }
             }
          }
       } catch (Throwable  e) {
          // Any failure while copying is reported as a file I/O error on the master file; lines
          // copied before the failure stay in it.
          BaseException be = new BaseException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
          be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
          CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_FILE_IO);
          ctrlEx.getErrorMessage().addArgument(currentFilePath);
          ctrlEx.addMessages(be.getMessages());
          throw ctrlEx;
       } finally {
            try {
               if (currentWriter != null) 
                  currentWriter.close();
             } catch (Throwable e) {
                 CtrlException.logStackTrace(e);
             }
       }        
    
       /**
        * After the SM has successfully appended the URI's to the deleted urls file,
        * we refresh the deleted urls store in each of the runtimes.
        */
     
       CollectionSearchInfo[] colSearchInfos = getCollectionSearchInfoList(cid);
    
       // Runtimes are refreshed only after the master file has been written and closed, and only
       // those that report running.
       if((colSearchInfos != null) && (colSearchInfos.length > 0)) {
    
          for (int i=0; i <colSearchInfos.length; i++) {
    
       		  CtrlRuntime runtimeClient = colSearchInfos[i].getCurrentRuntimeClientCtrl();
       		  if (runtimeClient.isRunning()) {
       		  	runtimeClient.refreshDeletedURLs();
       		  }
          }
       }
    
       return 0;
   }
   
   /**
    * Finds this node's search dispatcher session for the collection by node id, cid and type
    * "searchdispatcher", and returns its client stub. Throws when no such session exists.
    */
   protected CtrlSearchDispatcher getSearchDispatcherClient(String cid) throws CtrlException 
   {
     int funcId = 855639987;
     
     // find search dispatcher session config
     Hashtable filter = new Hashtable();
     String nodeId = getSystemConfig().getSessionConfig(getSessionId()).getNodeId();
     filter.put("nid", nodeId);
     filter.put("cid", cid);
     filter.put("type" , "searchdispatcher");
     SessionConfig[] sessions = getSystemConfig().getSessions(filter);
     if((sessions == null) || (sessions.length < 1)) {
        CtrlException ctrlEx = new CtrlException(funcId, 50335682);
        ctrlEx.getErrorMessage().addArgument(cid);
        ctrlEx.getErrorMessage().addArgument(nodeId);
        
        throw ctrlEx;
     }
     // When several sessions match, the first one returned is used.
     SessionConfig sessConfig = sessions[0];
     return (CtrlSearchDispatcher)sessConfig.getSessionClientStub();
   }
   
   protected void startCollectionThreads(String cid, int funcId) {

     Message msg = null;

     // Uses the same history file path that getRTHistory reads.
     String historyFile = new String(new StringBuffer().append(getLocalCollectionDataDir(cid)).append(com.ibm.es.control.common.Env.file_separator)
                                                  .append(RUNTIME_HISTORY_PREFIX).append(RUNTIME_HISTORY_SUFFIX).toString());

     RuntimeHistoryThread historyThread = new RuntimeHistoryThread(historyFile, this, cid);
     // Listing happens before the start; if a history thread for the cid is already listed, this
     // one is not recorded but is still started.
     addToRHThreadList(historyThread);

     try {
      // An IllegalThreadStateException from start is logged as a warning and not thrown.
      historyThread.start();
     } catch (IllegalThreadStateException e) {
       msg = new Message(Message.LevelWarning, funcId,
	       50335667, ES_FILE, 100);
       msg.addArgument("History");
       Logger.log(msg);
    }
  
    SearchMonitorThread smThread = new SearchMonitorThread(this, cid);
    boolean wasAdded = addToSearchMonitorThreadList(smThread);

    try {
      // The monitor thread is started only if it was added, so a collection gets no second running
      // monitor.
      if (wasAdded) {
         smThread.start();
      }
    } catch (IllegalThreadStateException e) {
      msg = new Message(Message.LevelWarning, funcId,
                        50335667, ES_FILE, 110);
      msg.addArgument("Search Monitoring");
      Logger.log(msg);
    }

   }
    
   /**
    * Handles only the "RefreshApplications" command, which refreshes the global collection list
    * applications unless the servlet is bypassed. Any other command is accepted and does nothing.
    */
   void performAdminCommand(CtrlMessageNameValuePairs input) throws CtrlException, BaseException {

      int funcId = 855640769;
     
      String adminCommand = input.getValue("adminCommand");
      if (adminCommand == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336459);
         ctrlEx.getErrorMessage().addArgument("adminCommand");
         throw ctrlEx;
      }

      if (adminCommand.equals("RefreshApplications")) {
         if (byPassServlet()) {
            Message msg = new Message(Message.LevelInformational, funcId,
	      Codes.ES_INFO_SEARCH_MGR_BYPASSED, ES_FILE, 0);
            msg.addArgument(adminCommand);
            AuditLogger.log(msg);
            return;
         }
         
         Message msg = new Message(Message.LevelInformational, funcId,
	    Codes.ES_INFO_SEARCH_MGR_PERFORM_ADMIN_CMD, ES_FILE, 0);
         msg.addArgument(adminCommand);
         AuditLogger.log(msg);

         ExtendedProperties props = new ExtendedProperties();
         props.setProperty("es.root.configdir", com.ibm.es.oss.ProductInfo.getConfigDirectory());

         com.ibm.es.util.gcl.GlobalCollectionListAPI.refreshApplications();
      }          
   }

   private String getLocalCollectionDataDir(String cid) {
      // use the configured controller data root
      SystemConfig sysConfig = getSystemConfig();
      // The first controller node's data root, together with the local data root, decides the
      // collection's data directory.
      NodeConfig[] nodeConfig = sysConfig.getNodesWithRole("controller");
      String controllerDataRoot = nodeConfig[0].getDataRoot();
      CollectionConfig colConfig = sysConfig.getCollectionConfig(cid);
      return colConfig.getCollectionDataDir(com.ibm.es.control.common.Env.getDataRoot(), controllerDataRoot);
   }

   /**
    * This method will return the serialized array of messages which is stored in
    * collectionInfo object for a particular cid/partNum
    */
   public byte[] getSerializedCopyErrorMessages(String cid, String partNumStr) throws CtrlException, BaseException {
       
      // A missing or empty partition number means 0; null is returned when the entry holds no copy
      // exception.
      int funcId = 855640839;

      if (null == cid) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336459);
         ctrlEx.getErrorMessage().addArgument("cid");
         throw ctrlEx;
      }

      CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
      if (colConfig == null) {
         CtrlException ctrlEx = new CtrlException(funcId, 50336463);
         ctrlEx.getErrorMessage().addArgument(cid);
         throw ctrlEx;
      }

      int partNum = 0;
      if ((partNumStr != null) && !partNumStr.equals("")) {
         partNum = Integer.parseInt(partNumStr);
      }

      CollectionSearchInfo colSearchInfo = getCollectionSearchInfo(cid, partNum);
      BaseException be = colSearchInfo.getCopyException(); 
         if (be == null)  {
            return null;
         } else {
           return be.getMessages().serialize();
         }
   }

   
   /**
    * Set from the node's search server settings in start(); until then they hold the defaults
    * localhost and "80".
    */
   public String getServletHost() {
     return servletHost;
   }
   
   public String getServletPort() {
     return servletPort;
   }

   /**
    * Reflects setup.ini's removeIndexGenerations key, read in start(); defaults to true.
    */
   protected boolean removeIndexGenerations() {
       return removeIndexGenerations;
   }
}
