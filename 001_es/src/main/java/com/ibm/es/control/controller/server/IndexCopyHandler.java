/*
 * Copies a newly built index from the indexer node to each configured search manager, then
 * switches those search managers onto it. copyIndexSearchNodes visits searchManagers in order and
 * calls copyIndex for each one. copyIndex starts the copy through the server's client stub, then
 * polls its copy status every 15 seconds until the status leaves NOT_STARTED, RUNNING and
 * COMPLETED; a failure code is recorded per server in copyStatuses. switchIndexSearchNodes then
 * has each search manager switch to the main or delta index. Other callers can follow the work
 * through getCopyProgress, getCurrentCopyServer and a caller-supplied trace buffer, and can stop
 * it with setForceExit.
 */
package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.control.searchmanager.common.IComponentSearchManagerConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.util.Date;
import com.ibm.es.oss.message.Codes;

public class IndexCopyHandler implements ICtrlErrorCodes {
  
  /**
   * Source name passed to every Message this class builds.
   */
  private static final String ES_FILE = "IndexCopyHandler.java";

  /**
   * Makes currentCopyServer one-based, so the first search manager is reported as server 1.
   */
  private static final int COPY_START_SERVER = 1;
  
  protected String colId;
  
  private SystemConfig systemConfig;
  private String indexerNodeId;
  private String indexBuildType;
  /**
   * One-based position of the search manager being copied, for example 3 while searchManagers[2]
   * is in progress.
   */
  private long currentCopyServer = COPY_START_SERVER;
  /**
   * Set together with currentCopyServer under the object monitor; while it is null,
   * getCopyProgress reports 0.
   */
  private SessionConfig currentCopySearchManager = null;
  
  protected SessionConfig[] searchManagers = null;
  protected IndexBuildManager indexBuildManager = null;
  
  /**
   * Checked by both status-polling loops in copyIndex and by throwOnForceExit, so work can be
   * abandoned between polls.
   */
  private boolean forceExit = false;
  
  /**
   * Number of consecutive getCopyStatus failures with either of two specific message codes that a
   * polling loop tolerates; any successful status call resets the count.
   */
  public static final int COPY_STATUS_RETRY_COUNT = 3;
   
  private boolean isPartitioned = false;
  /**
   * One entry per search manager: 0 unless that server's copy failed, in which case it holds the
   * failing message code.
   */
  private long copyStatuses[] = null;
  /**
   * Set in the finally block of copyIndexSearchNodes, on success or failure, after which
   * getCopyProgress reports 100.
   */
  private boolean copySearchNodesComplete = false;
  
  //if non-null, it is passed to the search manager as the store path to use for the copy
  private String overriddenStorePath = null;
  
  /**
   * Buffer supplied by the caller; each trace step replaces its whole content instead of
   * appending.
   */
  private StringBuffer traceBuffer = null;
  private Object traceBufferMutex = new Object();
  
  /**
   * Scale applied to the progress the search manager reports: 0.5 while a main copy runs in a
   * concurrent main/delta build, so a reported 100 shows as 50.
   */
  private double copyPercent = 1;
  
  public synchronized void setForceExit(boolean flag){
    forceExit = flag;
  }
  
  /**
   * Guarded by traceBufferMutex, not the object monitor, so trace updates never wait on
   * synchronized methods such as getCurrentCopyServer.
   */
  public void setTraceBuffer(StringBuffer buffer) { 
    synchronized (traceBufferMutex) {
      traceBuffer = buffer;
    }
  }
  
  /**
   * Overwrites the buffer with the step name followed by the current Date, for example "copyIndex
   * running " plus the time; does nothing when no buffer was set.
   */
  private void setTraceStatus(String status) { 
    synchronized (traceBufferMutex) {
      if (traceBuffer != null) { 
        String s = status + " " + (new Date());
        traceBuffer.replace(0, traceBuffer.length(), s);
      }
    }
  }

  
  /**
   * Keeps the given references as they are; _overriddenStorePath may be null, in which case
   * copyIndex sends no store path.
   */
  public IndexCopyHandler(String cid, 
                          String buildType, 
                          IndexBuildManager indBldMgr, 
                          String srcNode, 
                          SessionConfig[] searchmanagers, 
                          SystemConfig sysConfig, 
                          String _overriddenStorePath)
  { 
    colId = cid;
    indexBuildManager = indBldMgr;
    indexerNodeId = srcNode;
    indexBuildType = buildType;
    searchManagers = searchmanagers;
    systemConfig = sysConfig;
    overriddenStorePath = _overriddenStorePath;
   }
  
  /**
   * Returns the live array, which is null until copyIndexSearchNodes first runs.
   */
  public long[] getCopyDetailedStatus() {
    return copyStatuses;
  }
  
  /**
   * Copies the index to each search manager in array order and stops at the first failure, so
   * servers after a failed one are never copied and keep status 0.
   */
  public void copyIndexSearchNodes()
    throws BaseException
  {
    int functionId = 855639775;
    long rcCopy = 0L;
    // A new array on each call, so statuses from an earlier run are discarded.
    copyStatuses = new long[searchManagers.length];

    ComponentController controller = indexBuildManager.getController();
     
    for(int i = 0 ; i < searchManagers.length ; ++i) { 
    	copyStatuses[i] = 0L;
    }
    
    try 
    { 
      for(int i = 0; i < searchManagers.length; ++i)
      {
        SessionConfig searchManager = searchManagers[i];
        
        // The server position and its SessionConfig are published together so getCopyProgress sees
        // a matching pair.
        synchronized (this) {
          currentCopyServer = i + COPY_START_SERVER;
          currentCopySearchManager = searchManager;
        }
        
        Message msg = new Message(Message.LevelInformational, functionId, 
                                  Codes.ES_INFO_CTRL_INDEX_COPY_PREPARE, ES_FILE, 0); 
        msg.addArgument(indexBuildType);
        msg.addArgument(searchManager.getSessionId());
        msg.addArgument(colId);
        AuditLogger.log(msg);
        
        // File name of the snapshot file used for copy
        String snapshotId = null;
        
        // In concurrent main/delta mode, a delta copy names its snapshot "delta" plus the current
        // delta build number, for example build 7 gives "delta7". A main copy gets no snapshot,
        // and its progress is halved because a delta copy may follow.
        if (controller.isConcurrentMainDelta()) { 
          if (indexBuildType.equals("delta")) {               
            snapshotId = "delta" + Long.toString(indexBuildManager.getCurrentDeltaIndexBuildNumber());         
          } else {
        	  copyPercent = 0.5;
          }
        }
        
        try { 		  
          // Checked before each server, so a forced exit stops before the next copy starts.
          throwOnForceExit(functionId);
          
          // The first copy asks the search manager to roll back on failure and to save rollback
          // information.
          copyIndex(searchManagers[i], indexBuildType, snapshotId, true, true);

          // After a main copy in concurrent mode, the current delta index is also copied to the
          // same server, with no rollback; a delta build number of -1 means there is no delta to
          // copy.
          if (controller.isConcurrentMainDelta() && indexBuildType.equals("main")) {       	
            copyPercent = 1.0;
            long deltaNum = indexBuildManager.getCurrentDeltaIndexBuildNumber();          
            if (deltaNum != -1) {              
              copyIndex(searchManagers[i], "delta", null, false, false);
            }
          }
        } catch(BaseException be){
          // Records the code, then rethrows, which ends the loop.
          copyStatuses[i] = be.getErrorMessage().getMessageCode();
          throw be;
        } catch(Throwable th){
            // Any other throwable is wrapped with the collection id and stack trace, logged, and
            // recorded under the same code as the wrapper.
            BaseException be = new BaseException(functionId, 50333662, th);
            be.getErrorMessage().addArgument(colId);
            be.getErrorMessage().addArgument(BaseException.throwableStackTrace(th));
            Logger.log(be);
            copyStatuses[i] = 50333662L;
            throw be;
        }
      }
    }
    finally {
      synchronized (this) { 
        // Marks the copy pass as finished, even after an exception, so getCopyProgress reports 100
        // and not a stale per-server value.
        copySearchNodesComplete = true;
      }
    }
  }
  
  /**
   * Has each search manager switch to the new index, logging switch errors instead of throwing
   * them. Returns true unless a failed switch on the indexer's own node finds that the local build
   * info should not be committed; when several switches fail there, the last result wins.
   */
  public boolean switchIndexSearchNodes()
    throws BaseException 
  {    
    int functionId = 855639776;
    
    boolean isPartitioned = systemConfig.getCollectionConfig(colId).getIsPartitioned();
    boolean commitLocal = true;
    
    if (isPartitioned == true) { 
      // Partitioned collections only get audit messages here; the switch loop below runs for them
      // too.
      switchIndexPartSearchNodes();
    }
           
    for(int i = 0; i < searchManagers.length; ++i)
    {
      SessionConfig searchManager = searchManagers[i];
      try {
        Message msg = new Message(Message.LevelInformational, functionId, 
                                  Codes.ES_INFO_CTRL_INDEX_SWITCH_PREPARE, ES_FILE, 0); 
        msg.addArgument(searchManager.getSessionId());
        msg.addArgument(colId);
        AuditLogger.log(msg);
        
        // Partition 0 is always passed.
        switchIndex(searchManager, 0);
      } catch(BaseException e) {
    	  //ignore switch exceptions and just log errors
        Logger.log(e);
        //check if search node is on the same node and the collection 
        //generation has been updated for index source
        if (indexerNodeId.equals(searchManager.getNodeId())) { 
            // Only a failure on the same node as the indexer affects the return value.
            commitLocal = commitBuildInfo();
        } 
                
      }
    } 
    return commitLocal;
  }
  
  /**
   * Decides whether the local build info may be committed after a failed switch. An existing
   * search_info.prp.rollback file gives false. If search_info.prp cannot be loaded, the result is
   * true. Otherwise the result is true only when the main or delta id stored there equals the
   * current build id of the matching type.
   */
  private boolean commitBuildInfo() { 

    boolean commitLocal = true;    
    //check if search node is on the same node and the collection 
    //generation has been updated for index source
    String searchInfoFilePath = indexBuildManager.getIndexBuildDir() + Env.file_separator + 
      "search_info.prp";
    String searchInfoRollbackFilePath = searchInfoFilePath + ".rollback";

    File searchInfoFile = null;
    File searchInfoRollbackFile = null;
    try {
      searchInfoRollbackFile = new File(searchInfoRollbackFilePath);
    } catch(Throwable t){
      // If the rollback File cannot be created, the check goes on as if no rollback file existed.
      CtrlException.logStackTrace(t);
      searchInfoRollbackFile = null;
    }
  
    if (searchInfoRollbackFile != null && searchInfoRollbackFile.exists()) { 
      commitLocal = false;
    } else {
    
      ExtendedProperties searchInfoProp = null;
      try {
        // A load failure is logged and treated as commit-allowed.
        searchInfoProp = new ExtendedProperties(searchInfoFilePath);
      } catch (BaseException be) {
        Logger.log(be);
        // not able to load search info file - ignore these exceptions
        return true;
      }
      String searchIndexID = null;
      String buildIndexID = null;
      // Delta builds compare against deltaID; any build type other than "main" counts as delta.
      if(isMainIndexType()) {     	
        searchIndexID = searchInfoProp.getProperty("mainID", "");
        buildIndexID = indexBuildManager.getIndexBuildInfo().getCurrentMainIndexBuildID();
      } else {
        searchIndexID = searchInfoProp.getProperty("deltaID", "");
        buildIndexID = indexBuildManager.getIndexBuildInfo().getCurrentDeltaIndexBuildID();
      }
      if (searchIndexID.equals(buildIndexID)) { 
        commitLocal = true;
      } else { 
        commitLocal = false;
      }
    }
    
    
    return commitLocal;
  }
  
  
  /**
   * Logs an audit message for each search node of a partitioned collection.
   */
  protected void switchIndexPartSearchNodes()
  {
    // Only audit messages are written; no search manager is asked to switch here.
    int functionId = 855639777;
    
    ComponentController controller = indexBuildManager.getController();
    
    int[] clearedParts = new int[0];
    
    for(int i = 0; i < searchManagers.length; ++i) { 
        SessionConfig searchManager = searchManagers[i];
        Message msg = new Message(Message.LevelInformational, functionId, 
                                  Codes.ES_INFO_CTRL_INDEX_SWITCH_PREPARE, ES_FILE, 0); 
        msg.addArgument(searchManager.getSessionId());
        msg.addArgument(colId);
        AuditLogger.log(msg);
    }
  }
  
  /**
   * Asks one search manager to pull the index and blocks until the copy ends. It returns quietly
   * if the search manager is not running. After the copy it returns normally only when the final
   * status is SUCCESS or 0, and otherwise throws, with the search manager's own copy error
   * messages attached when they can be fetched.
   */
  protected void copyIndex(SessionConfig searchmanager, String copyType, 
          String snapshotId, boolean doRollback, boolean saveRollbackInfo) 
    throws BaseException 
  {
    int functionId = 855639778;
    
    Message msg = null;
    long status = 0L;
    
    setTraceStatus("copyIndex start");
    
    CtrlSearchManager clientCtrl = null;
    // The stub is released and fetched again on every poll, so polling can reconnect after the
    // search manager restarts.
    clientCtrl = (CtrlSearchManager)searchmanager.getSessionClientStub();
    
    // if search manager is not active, skip copy but log info
    if(clientCtrl.isRunning()==false)
    {
      setTraceStatus("copyIndex skipped");
      msg = new Message(Message.LevelInformational, functionId, 
                        Codes.ES_INFO_CTRL_INDEX_COPY_SKIPPED, ES_FILE, 0); 
      msg.addArgument(searchmanager.getSessionId());
      AuditLogger.log(msg);
      return;
    }
    
    setTraceStatus("copyIndex getIndexBuildInfo");
    // The request names the source (indexer node, data directory, current main and delta build ids
    // and numbers) and the destination node.
    CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    IndexBuildInfo buildInfo = indexBuildManager.getIndexBuildInfo();
    input.setValue("cid", colId);
    input.setValue("copyType", copyType);
    // The indexer node id is needed for the source host
    input.setValue("srcNID", indexerNodeId);
    // The search manager node id is needed for the destination host
    input.setValue("destNID", searchmanager.getNodeId());
    // The index data directory is needed to know where to copy the data from
    input.setValue("srcIndexDataDir", systemConfig.getCollectionConfig(colId).getIndexDataDir());
    // The build IDs are needed to identify the source index to copy
    input.setValue("srcMainIndexID", buildInfo.getCurrentMainIndexBuildID());
    input.setValue("srcDeltaIndexID", buildInfo.getCurrentDeltaIndexBuildID());
    // The build numbers are needed to identify the build corresponding to the indexes being copied
    input.setValue("srcMainNum", Long.toString(buildInfo.getCurrentMainIndexBuildNumber()));
    input.setValue("srcDeltaMainNum", Long.toString(buildInfo.getCurrentDeltaIndexBuildNumber()));
    // The part number is used to maintain copy status
    int partNum = indexBuildManager.getPartNum();
    // The same partition number is used later to query and stop this copy.
    input.setValue("partNum", Integer.toString(partNum));    
    // The doRollback flag tells the search manager whether to roll back on the copy
    input.setValue("doRollback", String.valueOf(doRollback));
    // The saveRollbackInfo flag tells the search manager whether to keep rollback information
    input.setValue("saveRollbackInfo", String.valueOf(saveRollbackInfo));
    // Optional overridden store path
    if (overriddenStorePath != null) { 
      input.setValue("overriddenstorepath", overriddenStorePath);
    }
    // The snapshot id is only sent when set
    if (null != snapshotId) {
      input.setValue("snapshotId", snapshotId);
    }
    
    try {
      setTraceStatus("copyIndex copy)");
      // If the copy cannot be started, the stub is released and the error is rethrown, naming the
      // session and collection display ids and carrying the original messages.
      clientCtrl.copyIndex(input);
    } catch (CtrlException e) {
      setTraceStatus("copyIndex exception)");
      Logger.log(e);
      if (null != clientCtrl) { 
        clientCtrl.release();
      }
      // copying the index from the search server for the collection failed
      BaseException be = new BaseException(functionId, 50333663);
      be.getErrorMessage().addArgument(
      systemConfig.getSessionConfig(searchmanager.getSessionId()).getDisplayId());
      be.getErrorMessage().addArgument(systemConfig.getCollectionConfig(colId).getDisplayId());
      be.addMessages(e.getMessages());
      throw be;
    }

    // Starts as NOT_STARTED so the finally block has a status to report even if the first status
    // call throws.
    status = IComponentSearchManagerConstants.SMCopyStatus.NOT_STARTED.getVal();
    long retryCount = 0L;
    try {
      // This first call is outside the retry handling, so a failure here goes straight to the
      // outer catch.
      status = clientCtrl.getCopyStatus(colId, partNum);
      setTraceStatus("copyIndex notStarted");
      //Check if copy status is not_started.
      while ((IComponentSearchManagerConstants.SMCopyStatus.NOT_STARTED.equals(status)) && (false == forceExit)) { 
        
        //wait 15 seconds between status checks
        try {
          Thread.sleep(15000L);
        } 
        catch (InterruptedException e) {
          /* ignore */
        }
        //retry on search service not found or copy status errors
        try { 
          if (clientCtrl != null) { 
            clientCtrl.release();
          }
          clientCtrl = (CtrlSearchManager)searchmanager.getSessionClientStub();
          setTraceStatus("copyIndex notStarted status");
          status = clientCtrl.getCopyStatus(colId, partNum);
          //reset each time we get a validGetCopyStatus call to allow for multiple 
          // disconnect scenarios
          retryCount = 0L;        
        } catch (CtrlException e) {
          setTraceStatus("copyIndex getCopyStatus(notStarted) exception");
          // Only two specific message codes are retried. retryCount goes 0, 1, 2 and is raised to
          // 3, so three consecutive failures are logged as warnings and the fourth is rethrown.
          if ( (e.getErrorMessage().getMessageCode() == 251658499  ||
                e.getErrorMessage().getMessageCode() == 251658523) && 
               (retryCount < COPY_STATUS_RETRY_COUNT ) ) { 
            
            ++retryCount;
            // When this occurs just log and try again. This could occur if the search
            // manager failed and needed to be redeployed.  It could also be a case
            // where the connection had been broken.
            msg = new Message(Message.LevelWarning, functionId, 
                  50331683, ES_FILE, 0);
            msg.addArgument(partNum);
            msg.addArgument(colId);
            msg.addArgument(searchmanager.getNodeId());
            msg.addArgument(retryCount);
            Logger.log(msg);
            
          } else { 
            throw e;
          }
        }            
      }  

      // 
      // Now the copy is running so loop waiting for copy to complete
      setTraceStatus("copyIndex running");
      // Second phase: keep polling while the status is RUNNING or COMPLETED. Any other status,
      // such as SUCCESS or a failure status, ends the loop, and so does a forced exit.
      retryCount = 0L;
      while ( ((IComponentSearchManagerConstants.SMCopyStatus.RUNNING.equals(status)) || (IComponentSearchManagerConstants.SMCopyStatus.COMPLETED.equals(status))) && (false == forceExit) ) { 
        //wait 15 seconds between status checks
        try {
          Thread.sleep(15000L);
        } catch (InterruptedException e) {
        }
        try { 
          if (clientCtrl != null) { 
            clientCtrl.release();
          }
          clientCtrl = (CtrlSearchManager)searchmanager.getSessionClientStub();
          setTraceStatus("copyIndex running status");
          status = clientCtrl.getCopyStatus(colId, partNum);
          // restore retryCount since we were able to contact
          retryCount = 0L;
        } catch (CtrlException e) { 
          setTraceStatus("copyIndex running exception");
          if ( (e.getErrorMessage().getMessageCode() == 251658499  ||
                e.getErrorMessage().getMessageCode() == 251658523) &&
               (retryCount < COPY_STATUS_RETRY_COUNT)) { 
              ++retryCount;
              // When this occurs just log and try again. This could occur if the search
              // manager failed and needed to be redeployed.  It could also be a case
              // where the connection had been broken.
              msg = new Message(Message.LevelWarning, functionId, 
                                50331683, ES_FILE, 0);
              msg.addArgument(partNum);
              msg.addArgument(colId);
              msg.addArgument(searchmanager.getNodeId());
              msg.addArgument(retryCount);
              Logger.log(msg);
          } else { 
              throw e;
          }
        }    
      }
    } catch (CtrlException e) {
      // attach the copy error messages from the search manager
      setTraceStatus("copyIndex serialize messages");
      // Fetching the error messages may itself fail; that is ignored so the original exception is
      // still thrown.
      MessageList msgList = null;        

      try { 
        msgList = clientCtrl.getSerializedCopyErrorMessages(colId);
      } catch (BaseException be) { 
        /* ignore - so we can throw the original exception */
      }
      if (msgList != null) {
        e.addMessages(msgList);
      }
      throw e;
    } finally {  
      // Runs on every path: it audits the final status and the forceExit flag, asks the search
      // manager to stop the copy (errors only logged), and releases the stub.
      setTraceStatus("copyIndex done");
      msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_COPY_DONE, ES_FILE, 0);
      msg.addArgument(copyType);
      msg.addArgument(searchmanager.getSessionName());
      msg.addArgument(colId);
      msg.addArgument(IComponentSearchManagerConstants.SMCopyStatus.get(status).getString());
      msg.addArgument(String.valueOf(forceExit));
      AuditLogger.log(msg);
      try {
        setTraceStatus("copyIndex stop copy");
        clientCtrl.stopCopy(colId, partNum);
     } catch (BaseException e) {
        Logger.log(e);
      }
      clientCtrl.release();
    }
      
    // Reached when the loop ended on a status other than SUCCESS or 0, for example when a forced
    // exit left the status at RUNNING.
    if(!IComponentSearchManagerConstants.SMCopyStatus.SUCCESS.equals(status) && (0 != status) ) { 
      setTraceStatus("copyIndex exit, status = " + Long.toString(status));
      BaseException e = new BaseException(functionId, 50333662);
      e.getErrorMessage().addArgument(IComponentSearchManagerConstants.SMCopyStatus.get(status).getString());
      try { 
        // If a forced exit was requested, throwOnForceExit throws here, and the copy error
        // messages are not fetched.
        throwOnForceExit(functionId);
        MessageList msgList = null;        
        try { 
          msgList = clientCtrl.getSerializedCopyErrorMessages(colId);
        } catch (BaseException be) { 
          /* ignore - so we can throw the original exception */
        }
        
        if (msgList != null) {
          e.addMessages(msgList);
        }
      } catch (BaseException feex) {
        // The warning code raised for a forced exit during a delta build in the main/delta phase
        // is rethrown as is; for other forced exits, their messages are added to the copy error.
        if(feex.getErrorMessage().getMessageCode() == 50331698) {
          throw feex;
        }
        e.addMessages(feex.getMessages());
      } 
      throw e;
    }
  }
  
  /**
   * Three cases: a stopped search manager is only audited; a search manager whose collection
   * search is not running only commits the collection generation; otherwise the forced-exit check
   * runs, then the main index (for the given partition) or the delta index is switched. On error
   * the stub is released and the exception rethrown.
   */
  protected void switchIndex(SessionConfig searchmanager, int partNum)
    throws BaseException
  {
    int functionId = 855639779;
    
    Message msg = null;
    
    CtrlSearchManager clientCtrl = null;
    clientCtrl = (CtrlSearchManager)searchmanager.getSessionClientStub();

    // if search manager is not active, skip index switch but log info
    if(clientCtrl.isRunning()==false) {
        msg = new Message(Message.LevelInformational, functionId, 
                          Codes.ES_INFO_CTRL_INDEX_SWITCH_SKIPPED, ES_FILE, 0); 
        msg.addArgument(searchmanager.getSessionId());
        AuditLogger.log(msg);
      } 
    else {
      // if collection is paused, skip index switch but log info
      // still want to set the collection generations 
      if (!clientCtrl.isSearchRunning(colId))
      {
        msg = new Message(Message.LevelInformational, functionId, 
                          Codes.ES_INFO_CTRL_RUNTIME_DOWN_INDEX_SWITCH_SKIPPED, ES_FILE, 0); 
        msg.addArgument(searchmanager.getSessionId());
        msg.addArgument(colId);
        AuditLogger.log(msg);


        try {
          // The generation is still committed while the collection's search is paused.
          clientCtrl.commitGeneration(colId);
        } catch (BaseException be) {
          if (null != clientCtrl) { 
            clientCtrl.release();
          }
          throw be;
        }
            
      }
      else 
      {
        try {

          throwOnForceExit(functionId);
          if(isMainIndexType())
          {
            clientCtrl.switchMainIndex(colId, partNum);
          }
          else
          {
            clientCtrl.switchDeltaIndex(colId);
          }
        } catch (BaseException e) {
          if (null != clientCtrl) { 
            clientCtrl.release();
          }
          throw e;
        }
        msg = new Message(Message.LevelInformational, functionId, 
                          Codes.ES_INFO_CTRL_INDEX_SWITCH_DONE, ES_FILE, 0); 
        msg.addArgument(indexBuildType);
        msg.addArgument(searchmanager.getSessionId());
        msg.addArgument(colId);
        AuditLogger.log(msg);
      }      
    }
  }

  protected boolean isMainIndexType() {
	  // Any build type other than exactly "main" is treated as delta.
	  return indexBuildType.equals("main") ? true : false;
  }
  

  /**
   * Returns 0 before any server is being copied, 100 once the copy pass has ended, and 0 if the
   * current search manager is not running. Otherwise it returns copyPercent times the progress the
   * search manager reports. For example, a reported 80 during a concurrent main copy gives 40.
   */
  public double getCopyProgress() 
  throws BaseException
  {
  int functionId = 855639781;
  
  double copyProgress = 0;
  Message msg = null;
  IndexBuildInfo buildInfo;
  String currentCopyIndexId;  
  CtrlSearchManager clientSearchManager = null;
  
  if(currentCopySearchManager == null)
  {
    return copyProgress;
  }
  
  // The completion flag and the stub are read under the monitor so they match the server published
  // by copyIndexSearchNodes.
  synchronized (this) { 
    if (copySearchNodesComplete == true) { 
      copyProgress = 100;
      return copyProgress;
    }
    clientSearchManager = (CtrlSearchManager)currentCopySearchManager.getSessionClientStub();
  }
  
  CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
  buildInfo = indexBuildManager.getIndexBuildInfo();
  input.setValue("cid", colId);
  input.setValue("destNID", currentCopySearchManager.getNodeId());
  
  // The id sent is the current build id of this handler's build type.
  if(isMainIndexType())
  {
    currentCopyIndexId = buildInfo.getCurrentMainIndexBuildID();
  }
  else
  {
    currentCopyIndexId = buildInfo.getCurrentDeltaIndexBuildID();
  }
    input.setValue("srcCurrentIndexID", currentCopyIndexId);
    
    if(!clientSearchManager.isRunning())
    {
    	copyProgress = 0;
    	msg = new Message(Message.LevelInformational, functionId, 
    			Codes.ES_INFO_CTRL_INDEX_COPY_PROGRESS_NOT_AVAILABLE, ES_FILE, 0); 
        msg.addArgument(currentCopySearchManager.getSessionId());
        AuditLogger.log(msg);
    }
    else
    {
    	copyProgress = copyPercent * clientSearchManager.getCopyProgress(input);
    }
  return copyProgress;
  }
  
  /**
   * One-based, and starts at 1 before any copy begins.
   */
  public synchronized long getCurrentCopyServer(){
    return currentCopyServer;
  }
  
  /**
   * Command search to switch to new partition layout.
   * @param searchmanager
   * @param oldPartNums array containing partition numbers that were merged.
   * @param newPartNum partition number of merged partition
   * @throws CtrlException
   */
  private void switchSearchPartitions(SessionConfig searchmanager, int[] oldPartNums, int newPartNum)
  throws CtrlException
  
{
  int functionId = 855639783;
  
  // The controller is used only to restart search when the partition switch fails.
  ComponentController controller = indexBuildManager.getController();
  CtrlSearchManager clientCtrl = null;
  clientCtrl = (CtrlSearchManager)searchmanager.getSessionClientStub();
  
  Message msg = null;
  // if search manager is not active, skip it but output log
  if(clientCtrl.isRunning()==false)
  {
    msg = new Message(Message.LevelInformational, functionId, 
                      Codes.ES_INFO_CTRL_SWITCH_SEARCH_PARTITIONS_SKIPPED, ES_FILE, 0);
    msg.addArgument(searchmanager.getSessionId());
    msg.addArgument(colId); 
    msg.addArgument(String.valueOf(newPartNum));
    AuditLogger.log(msg);
  }
  else if (!clientCtrl.isSearchRunning(colId))
  {
    msg = new Message(Message.LevelInformational, functionId, 
                      Codes.ES_INFO_CTRL_SEARCH_NOT_RUNNING_FOR_CP, ES_FILE, 0); 
    msg.addArgument(colId); 
    msg.addArgument(searchmanager.getSessionId());
    msg.addArgument(String.valueOf(newPartNum));
    AuditLogger.log(msg);
  }
  else {
    try {
      // If the switch fails, the stub is released, the error logged, and search for the collection
      // is stopped and started again; the done message below is logged either way.
      clientCtrl.switchMergedPartitions(colId, oldPartNums, newPartNum);
    } catch (CtrlException e) {
      if (null != clientCtrl) {
        clientCtrl.release();
      }
      Logger.log(e);
      // switch failed - restart search for the collection
      controller.stopSearch(colId);
      controller.startSearch(colId);
    }

    msg = new Message(Message.LevelInformational, functionId, 
                      Codes.ES_INFO_CTRL_SWITCH_SEARCH_PARTITIONS_DONE, ES_FILE, 0); 
    msg.addArgument(searchmanager.getSessionId());
    msg.addArgument(colId); 
    msg.addArgument(String.valueOf(newPartNum));
    AuditLogger.log(msg);
    
  } 
}  

  /**
   * Start search partition on request. 
   * @param searchmanager
   * @param partNum
   * @throws CtrlException
   */
  protected void startSearchPartition(SessionConfig searchmanager,
                                      int partNum)
  throws CtrlException
  
  {
    int functionId = 855639784;

    CtrlSearchManager clientCtrl = null;
    clientCtrl = (CtrlSearchManager) searchmanager.getSessionClientStub();

    Message msg = null;
    // if search manager is not active, skip it but output log
    if (clientCtrl.isRunning() == false) {
      msg =
        new Message(Message.LevelInformational, functionId,
                    Codes.ES_INFO_CTRL_START_SEARCH_PARTITION_SKIPPED, ES_FILE, 0);
      msg.addArgument(searchmanager.getSessionId());
      msg.addArgument(colId);
      msg.addArgument(String.valueOf(partNum));
      AuditLogger.log(msg);
    } else if (!clientCtrl.isSearchRunning(colId)) {
      msg =
        new Message(Message.LevelInformational, functionId,
                    Codes.ES_INFO_CTRL_SEARCH_NOT_RUNNING_FOR_CP, ES_FILE, 0);
      msg.addArgument(colId);
      msg.addArgument(searchmanager.getSessionId());
      msg.addArgument(String.valueOf(partNum));
      AuditLogger.log(msg);
    } else {
      try {
        // A failure is logged and the stub released, but it is not rethrown, and the done message
        // below is still written.
        clientCtrl.startSearchPartition(colId, partNum);
      } catch (CtrlException e) {
        if (null != clientCtrl) {
          clientCtrl.release();
        }
        Logger.log(e);
      }

      msg =
        new Message(Message.LevelInformational, functionId,
                    Codes.ES_INFO_CTRL_START_SEARCH_PARTITION_DONE, ES_FILE, 0);
      msg.addArgument(searchmanager.getSessionId());
      msg.addArgument(colId);
      msg.addArgument(String.valueOf(partNum));
      AuditLogger.log(msg);

    }
    
  }  

  /**
   * Rolls back the collection generation on each running search manager; stopped ones are skipped,
   * and the first exception aborts the rest.
   */
  protected void rollbackCopyGeneration() throws BaseException {
    Message msg = null;
    CtrlSearchManager clientCtrl = null;

    for(int i = 0; i < searchManagers.length; ++i) 
    { 
      SessionConfig searchmanager = searchManagers[i];
      clientCtrl = (CtrlSearchManager)searchmanager.getSessionClientStub();
      //rollback generation on running search managers
      if(clientCtrl.isRunning()) {
    	  clientCtrl.rollbackGeneration(colId);
      }
    }
  }
  
  /**
   * Commits the collection generation on each running search manager; stopped ones are skipped,
   * and the first exception aborts the rest.
   */
  private void commitCopyGeneration() throws BaseException { 
    Message msg = null;
    CtrlSearchManager clientCtrl = null;

    for(int i = 0; i < searchManagers.length; ++i) 
    { 
        SessionConfig searchmanager = searchManagers[i];
        clientCtrl = (CtrlSearchManager)searchmanager.getSessionClientStub();
        if (clientCtrl.isRunning()) {
            clientCtrl.commitGeneration(colId);
        }
    }
  }
  
  /**
   * Does nothing unless forceExit is set; otherwise it logs and throws a CtrlException. A delta
   * build during the main/delta phase gets a warning code; every other case gets an error code
   * that also names the build type.
   */
  private final void throwOnForceExit(int functionId) throws BaseException {
    //check if we are instructed to quit
     if(forceExit){
        setTraceStatus("copyIndex forceExit");
	     	Throwable t = new Throwable();
	     	StackTraceElement[] trace = t.getStackTrace();
	     	
	     	// trace[1] is the frame of the method that called this check, so the message records
	     	// the caller's line.
	     	int lineNo = trace[1].getLineNumber();
	     	Message localMsg = null;
	     	// warning if in delta while running concurrent main-delta index build,
	     	// error otherwise
	     	if ((indexBuildType.equals("delta")) && indexBuildManager.isInMainDeltaPhase()) {
	     	  // copyIndex rethrows this warning code unchanged instead of wrapping it as a copy
	     	  // failure.
	     	  localMsg = new Message
	     		(Message.LevelWarning, functionId, 
               50331698, ES_FILE, 
               lineNo);
          localMsg.addArgument(systemConfig.getCollectionConfig(colId).getDisplayId());
	     	  Logger.log(localMsg);
	     	  } else { 
          localMsg = new Message
            (Message.LevelError, functionId, 
             50331649, ES_FILE, 
             lineNo);
          localMsg.addArgument(indexBuildType);
          localMsg.addArgument(systemConfig.getCollectionConfig(colId).getDisplayId());
          Logger.log(localMsg);
         }
	     	
	     	if (null != localMsg) {  
	     	  throw new CtrlException(new MessageList(localMsg));
	     	}
     }
  }
}
