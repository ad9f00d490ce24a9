/*
 * Handles administrative requests for one collection. execute reads the "action" parameter and
 * dispatches to collection create or delete, index update, backup, restore, or synonym import and
 * removal. The action field works as a busy flag: each synchronous operation sets it on entry and
 * resets it to NONE in a finally block, and execute rejects any request while it is not NONE.
 * Backup and restore run asynchronously: executeTransfer stores the agent's TaskStatus in
 * brStatus, and action stays BACKUP or RESTORE until execute or getStatus sees that task stopped.
 * brStatus is guarded by brStatusLock, while setAction and getAction synchronize on the instance.
 */
package com.ibm.es.nuvo.inyo.admin;

import com.ibm.es.nuvo.api.index.IndexService;
import com.ibm.es.nuvo.backup.BackupAgent;
import com.ibm.es.nuvo.backup.BackupConfiguration;
import com.ibm.es.nuvo.backup.BackupManager;
import com.ibm.es.nuvo.backup.TaskStatus;
import com.ibm.es.nuvo.backup.jdbc.JDBCBackupManager;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;
import com.ibm.es.nuvo.indexer.IndexImpl;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.StatusStructure;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.synonym.request.ImportSynonymRequest;
import com.ibm.es.nuvo.synonym.request.RemoveAllSynonymRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Level;

public class CollectionAdmin implements InyoHandler
{
  /**
   * Class name passed to InyoTracer as the source for entering and exiting traces.
   */
  private static final String sourceClass = CollectionAdmin.class.getName();

  /**
   * The kinds of work held in action; NONE means the handler is idle and will accept a new
   * request.
   */
  enum AdminAction { NONE, CREATE_COL, DELETE_COL, UPDATE_INDEX, REORG_INDEX, BACKUP, RESTORE, UPDATE_SYNONYM, COL_STATUS }

  private static final String copyright     
    = "Acme Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has " +
      "been deposited with the U.S. Copyright Office.";

  // serialize access to backupManager instance
  private Object backupManagerLock = new Object();

  /*Backup Task status */
  HashMap<String, TaskStatus> backupTaskStatus = new HashMap<String, TaskStatus>();
  /**
   * Status of the most recent backup or restore; null when none is pending, and reset to null once
   * a stopped task is acknowledged by execute or by a successful getStatus.
   */
  private TaskStatus brStatus;

  /**
   * Guards every read and write of brStatus, so a stopped check and the reset that follows it
   * happen as one step.
   */
  private Object brStatusLock = new Object();

  private String colID;
  private boolean debug;
  private boolean profile;
  // the admin action currently running on this handler
  private AdminAction action;
  // the most recent action per collection
  private static Hashtable<String,AdminAction> lastPreviousAction = new Hashtable<String,AdminAction>();

  /**
   * A new handler starts idle, with debug and profile off until the factory switches them on.
   */
  public CollectionAdmin(String id)
  {
    InyoTracer.entering(sourceClass, "CollectionAdmin");
    colID = id;
    debug = false;
    profile = false;
    
    // task initially set as none.
    action = AdminAction.NONE;
    InyoTracer.exiting(sourceClass, "CollectionAdmin");
  }

  @Override
  public void execute(Hashtable params, DataInputStream in, DataOutputStream out)
      throws InyoException
  {
    InyoTracer.entering(sourceClass, "execute");
    
    // check to see if the most recent backup or restore action has completed
    synchronized(brStatusLock)
    {
      // A stopped task is cleared here whether it succeeded or failed, so a failed backup never
      // blocks the next request, even when getStatus was never called to report its error.
      if (brStatus != null)
      {
        if (brStatus.getExecutionState() == TaskStatus.ExecutionState.Stopped)
        {
          brStatus = null;
          setAction(AdminAction.NONE);
        }
      }
    }
    
    //admin action and get specific admin handler type
    String locale = (String) params.get("locale");
    // Only one action runs per handler at a time: a synchronous operation still in progress, or a
    // backup or restore not yet stopped, makes this throw D0060W, localized with the request
    // locale.
    if (getAction() != AdminAction.NONE)
    {
      Message m = new Message("D0060W.CONCURRENT_ADMIN_ACTION_NOT_ALLOWED");
      throw new InyoException(m, locale);
    }
    
    // Matching is exact and case-sensitive; any value not listed below ends in D0027E naming the
    // value received.
    String action = (String) params.get("action");
    if (action.equals("createCollection"))
    {
      createCollection(params);
    }
    else if (action.equals("deleteCollection"))
    {
      deleteCollection(params);
    }
    else if (action.equals("updateIndex"))
    {
      updateIndex(params);
    }
    else if (action.equals("reorgIndex"))
    {
      reorgIndex(params);
    }
    else if (action.equals("backup"))
    {
      backUpCollection(params);
    }
    else if (action.equals("restore"))
    {
      restoreCollection(params);
    }
    else if (action.equals("importSynonym") ||
             action.equals("removeSynonym"))
    {
      // Both synonym actions share one method, which reads action again to choose between import
      // and removal.
      updateSynonym(params);
    }
    else
    {
      throw new InyoException(new Message("D0027E.UNSUPORTED_ACTION", action), locale);
    }
    InyoTracer.exiting(sourceClass, "execute");
    
  }

  @Override
  public void shutdown(Hashtable ht, OutputStream out) throws InyoException
  {
    // avoid throwing an exception for shutdown request
  }
  
  @Override
  public void shutdown() throws InyoException
  {
    // avoid throwing an exception for shutdown request
    
    // TODO this need to do something to stop backup/restore thread.
  }

  @Override
  public void register(InyoHandler requester)
  {
  }

  @Override
  public void setDebugState(boolean state)
  {
    InyoTracer.entering(sourceClass, "setDebugState");
    debug = state;
  }

  @Override
  public void setProfileState(boolean state)
  {
    InyoTracer.entering(sourceClass, "setProfileState");
    profile = state;
  }

  @Override
  public void setTimeOut(int time)
  {
  }

  @Override
  public boolean done()
  {
    InyoTracer.entering(sourceClass, "done");
    // True only while the handler is idle, so a backup or restore that has not been acknowledged
    // keeps it reported as not done.
    return (getAction() == AdminAction.NONE);
  }

  @Override
  public StatusStructure getStatus() throws InyoException
  {
    StatusStructure statusStruct;
    InyoTracer.entering(sourceClass, "getStatus");
    
    // always return DONE if we haven't done anything yet
    if (action == AdminAction.NONE)
    {
      statusStruct = new StatusStructure(StatusStructure.StatusCode.DONE);
    }
    else
    {
      // check backup/restore status
      if (action == AdminAction.BACKUP ||
          action == AdminAction.RESTORE)
      {
        synchronized (brStatusLock)
        {
          // Four outcomes: no status gives DONE; a task not yet stopped gives WORKING; stopped
          // with no throwable and no interrupt request gives DONE and returns the handler to idle;
          // anything else gives FAILED, carrying the throwable when there is one. FAILED leaves
          // brStatus and action in place, so every later getStatus reports FAILED again until
          // execute clears it.
          if (brStatus == null)
          {
            statusStruct = new StatusStructure(StatusStructure.StatusCode.DONE);
          }
          else if (brStatus.getExecutionState() != TaskStatus.ExecutionState.Stopped)
          {
            statusStruct = new StatusStructure(StatusStructure.StatusCode.WORKING);
          }
          else if (brStatus.getThrowable() == null && brStatus.isInterruptRequested() == false)
          {
            // the task has completed successfully
            brStatus = null;
            setAction(AdminAction.NONE);
            statusStruct = new StatusStructure(StatusStructure.StatusCode.DONE);
          }
          else
          {
            // the task has completed with errors.
            statusStruct = new StatusStructure(StatusStructure.StatusCode.FAILED);
            if (brStatus.getThrowable() != null)
            {
              statusStruct.setError(new InyoException(brStatus.getThrowable()));
            }
          }
        }
      }
      else
      {
        // Synchronous actions reset action to NONE before they return, so this branch is reached
        // only while one of them is still running, and the caller then gets null instead of a
        // status object.
        return null;
      }

    }
    return statusStruct;
  }

  private void createCollection(Hashtable params) throws InyoException
  {
    
    InyoTracer.entering(sourceClass, "createCollection");
    // Reads index, dataDir, desc and forceMorphologicalForCJK from the request; only index is used
    // unconditionally.
    String indexID = (String)params.get("index");
    String dataDir = (String)params.get("dataDir");
    String description = (String)params.get("desc");
    String forceMorphological = (String)params.get("forceMorphologicalForCJK");
    
    // do some param validation
    if (forceMorphological != null)
    {
      // check to make sure the value is either "true" or "false"
      if (forceMorphological.equalsIgnoreCase("true") ||
          forceMorphological.equalsIgnoreCase("false"))
      {
        // allow the param if set to true or false, do nothing
      }
      else
      {
        // throw exception here.
        InyoException e = new InyoException(Level.INFO,
                                            new Message("G0009E.ARGUMENT_INVALID_VALUE", 
                                            "forceMorphologicalForCJK",
                                            forceMorphological));
        // Validation runs before setAction, so an invalid value is rejected without marking the
        // handler busy.
        e.setLocale((String)params.get("locale"));
        throw e;
      }
    }

    // Create message described by message text
    Message m = new Message("D0075I.REQUEST_RECVD", params.get("action"), indexID);
    Loggers.logger.log(Level.INFO, m);
    // The busy flag is set only after validation and logging; the finally block clears it on
    // success and on failure.
    setAction(AdminAction.CREATE_COL);
    try
    {
      // create default configuration
      ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
      CollectionConfiguration cc = CollectionConfiguration.createDefault();
      
      // setup parameter for collection
      cc.setId(indexID);
      
      if (forceMorphological != null)
      {
        // The flag is inverted: forceMorphologicalForCJK "true" stores forceNgramForCJK false, and
        // "FALSE" stores true, because Boolean parsing ignores case.
        boolean forceNgram = !(
            new Boolean(forceMorphological)).booleanValue();
        
        cc.setForceNgramForCJK(forceNgram);
      }
      // A missing dataDir, or a missing or empty desc, keeps the value from the default
      // configuration.
      if (dataDir != null)
      {
        cc.setParentIndexDirectory(dataDir);
      }
      if (description != null && 
          description.length() > 0)
      {
        cc.setDescription(description);
      }
      // create actual collection
      cm.createCollection(cc, false);
    }
    catch (Exception e)
    {
      // Any exception from configuration, including unchecked ones, is reported as R0007E at
      // WARNING level, with the cause kept and the request locale attached.
      InyoException ie = new InyoException(Level.WARNING, 
                              new Message("R0007E.CREATE_COLLECTION_ERROR", 
                              indexID), e);

      // store locale in exception for message translation
      ie.setLocale((String)params.get("locale"));
      throw ie;
    }
    finally
    {
      setAction(AdminAction.NONE);
    }
    InyoTracer.exiting(sourceClass, "createCollection");
    
  }

  private void deleteCollection(Hashtable params) throws InyoException
  {
    InyoTracer.entering(sourceClass, "deleteCollection");
    // Unlike createCollection, the busy flag is set before anything is read, and the finally block
    // clears it.
    setAction(AdminAction.DELETE_COL);
    // get ID from params
    String indexID = (String)params.get("index");
    
    // Create message described by message text
    Message m = new Message("D0067I.DELETE_COLLECTION_REQUEST", indexID);
    Loggers.logger.log(Level.INFO, m);
    
    try
    {
      ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
      // delete actual collection
      cm.removeCollection(indexID);
    }
    catch (ExtendedException ee)
    {
      // Only ExtendedException and InterruptedException are wrapped as R0008E; any other unchecked
      // exception passes up unchanged, still clearing the busy flag through finally.
      InyoException ie = new InyoException(Level.INFO, 
                              new Message("R0008E.DELETE_COLLECTION_ERROR",
                              indexID), ee);
      // store locale in exception for message translation
      ie.setLocale((String)params.get("locale"));
      throw ie;
    }
    catch (InterruptedException ie)
    {
      InyoException ie2 = new InyoException(Level.INFO, 
                              new Message("R0008E.DELETE_COLLECTION_ERROR",
                              indexID), ie);
      // store locale in exception for message translation
      ie2.setLocale((String)params.get("locale"));
      throw ie2;
    }
    finally
    {
      setAction(AdminAction.NONE);
    }
    InyoTracer.exiting(sourceClass, "deleteCollection");

  }

  private void updateIndex(Hashtable params) throws InyoException
  {
    InyoTracer.entering(sourceClass, "updateIndex");
    // get ID from params
    String indexID = (String)params.get("index");
    
    IndexService service = null;
    try
    {
      // The index service is fetched before the busy flag is set, so a failure here leaves the
      // handler idle and reports R0003E.
      IndexFactoryImpl factory = new IndexFactoryImpl();
      service = factory.getIndexService((Object) null);
    }
    catch (ExtendedException e)
    {
      InyoException ie = new InyoException(
                                 new Message("R0003E.CANNOT_GET_INDEX_SERVICE"),
                                 e
                               );

      // store locale in exception for message translation
      ie.setLocale((String)params.get("locale"));
      throw ie;
    }
    
    setAction(AdminAction.UPDATE_INDEX);
    // Records UPDATE_INDEX as the latest action for this collection in the static table that every
    // handler shares.
    lastPreviousAction.put(indexID, AdminAction.UPDATE_INDEX);
    // build the index and bump the backup generation
    try
    {
      IndexImpl index = (IndexImpl)service.getIndex(null,indexID);
      // The build runs first and the backup generation is bumped only after it returns, so a
      // failed build leaves the generation unchanged.
      index.build();
      CollectionConfiguration cc = ConfigurationManager.getConfigurationManager().getCollection(indexID);
      cc.incrementBackupGeneration();
    }
    catch (ExtendedException e)
    {
      // search for an IOException in the chained messages.
      InyoException ie = null;
      // Classifies the failure by scanning the formatted text of each chained message for
      // "IOException": the first match gives D0066E, and when no message matches the result is
      // R0005E naming the collection.
      ArrayList<Message> als = e.getChainedMessages();
      for (int i=0;i < als.size();i++)
      {
        Message m = als.get(i);
        if (m.getFormattedText().contains("IOException"))
        {
          // this is IO exception.
          ie = new InyoException(new Message("D0066E.FATAL_IO_ERROR"),
                           e);
          break;
        }
      }
      if (ie == null)
      {
        // if it passes here it does not contain IOException.
        ie = new InyoException(
                   new Message("R0005E.UPDATE_INDEX_ERROR", indexID), e);
      }

      // store locale in exception for message translation
      ie.setLocale((String)params.get("locale"));
      throw ie;
    }
    finally
    {
      setAction(AdminAction.NONE);
    }
    InyoTracer.exiting(sourceClass, "updateIndex");

  }

  private void reorgIndex(Hashtable params) throws InyoException
  {
    // TODO Need to post implementation
  }
  
  // starts a backup of the collection identified by the indexId.
  private void backUpCollection(Hashtable<String, String> params) throws InyoException
  {
    InyoTracer.entering(sourceClass, "backUpCollection");
    String indexID = params.get("index");
    try
    {
      // The flag is not reset in this method; it stays BACKUP until the agent's status is seen as
      // stopped.
      setAction(AdminAction.BACKUP);
      AdminAction aa = lastPreviousAction.put(indexID, AdminAction.BACKUP);
      
      // the transfer is started asynchronously by executeTransfer
      executeTransfer(BackupManager.TransferDirection.Backup, params);
    }
    catch(Exception ex)
    {
      // Failures while creating or starting the agent are recorded in brStatus instead of being
      // thrown, so they reach the caller through getStatus; only exceptions thrown outside that
      // block arrive here.
      throw new InyoException(new Message("X0044W.BNR", indexID), ex);
    }
    InyoTracer.exiting(sourceClass, "backUpCollection");
  }
  
  // restores previous saved snapshot of the collection identified by the indexId.
  private void restoreCollection(Hashtable<String, String> params) throws InyoException 
  {
    InyoTracer.entering(sourceClass, "restoreCollection");
    String indexID = params.get("index");
    try
    {
      setAction(AdminAction.RESTORE);
      // The collection is quiesced before the transfer starts; executeTransfer lifts the
      // quiescence again when the agent cannot be created or started.
      BackupAgent.setCollectionQuiescence(indexID, true);
      executeTransfer(BackupManager.TransferDirection.Restore, params);
      
    }
    catch (Exception ex)
    {
      // Lifts the quiescence when the transfer throws; if lifting it also fails, the transfer's
      // exception is still the one reported.
      try {
        BackupAgent.setCollectionQuiescence(indexID, false);
      }
      catch (Exception ex2)
      {
        throw new InyoException(new Message("X0044W.BNR", indexID), ex);
      }
      throw new InyoException(new Message("X0044W.BNR", indexID), ex);
    }
    InyoTracer.exiting(sourceClass, "restoreCollection");
  }
  
  private void executeTransfer(BackupManager.TransferDirection direction,
      Hashtable<String, String> params)
  {
    InyoTracer.entering(sourceClass, "executeTransfer");
    
    // make sure we have a backup manager instance
    synchronized(backupManagerLock)
    {
      // Installs a JDBCBackupManager as the shared instance when none is set yet, under this
      // handler's backupManagerLock.
      if (BackupManager.getInstance() == null)
      {
        BackupManager.setInstance(new JDBCBackupManager());
      }
    }
    
    BackupManager mgr = BackupManager.getInstance();

    // default to the text and synonym indexes when none are requested
    if(params.get("indexes") == null){
            // Writes into the caller's params table, so the default is also visible to later
            // readers of it; a request without indexes is configured with indexes=text,synonym.
            params.put("indexes", "text,synonym");
    }

    String indexId = params.get("index");

    BackupConfiguration backup = new BackupConfiguration(params);
    // The collection property is set from the index parameter after the configuration is built
    // from params.
    backup.setProperty("collection", indexId);
    
    // Store the configuration so it can be updated and queried as a seperate action.
    // This should be done regardless of wheater the operation is test only or not.
    mgr.storeBackupConfiguration(backup);
    
    TaskStatus status = null;
    try {
      BackupAgent agent = mgr.createBackupAgentForCollection(indexId, direction);
      synchronized(brStatusLock)
      {
        // The agent's status is published before the agent starts, so execute and getStatus track
        // this task from the start.
        brStatus = agent.getBackupAgentStatus();
      }
      // A test-connection-only request creates the agent and stores its status but never starts
      // it.
      if (!backup.isTestConnectionOnly())
      {
        agent.startBackupAgent();
      }
    } catch (Exception ex) {
      ExtendedException ee = new ExtendedException(new Message("X0050E.BNR", indexId), ex);
      synchronized(brStatusLock)
      {
        // When no agent status was stored, a new status already marked Stopped is created, so the
        // error is reported by getStatus as FAILED; otherwise the error is recorded on the agent's
        // status.
        if (brStatus == null)
        {
          brStatus = new TaskStatus();
          brStatus.setExecutionState(TaskStatus.ExecutionState.Stopped);
        }
        brStatus.recordFirstThrowable(ee);
      }
      if (direction == BackupManager.TransferDirection.Restore)
      {
        try
        {
          // For a restore, the quiescence set by restoreCollection is lifted here; a failure doing
          // so is ignored.
          BackupAgent.setCollectionQuiescence(indexId, false);
        }
        catch (Exception ex2)
        {
          // the original error is already recorded in brStatus
        }
      }
      // The wrapped X0050E error is logged only when WARNING is enabled; it is not rethrown.
      if (Loggers.logger.isLoggable(Level.WARNING))
      {
        Loggers.logger.log(Level.WARNING, ee);
      }
    }
    InyoTracer.exiting(sourceClass, "executeTransfer");
  }
  
  // this sets the synonyms for the given collection
  private void updateSynonym(Hashtable params) throws InyoException
  {
    InyoTracer.entering(sourceClass, "updateSynonym");
    // The busy flag is set before the action and file are examined, and the finally block clears
    // it.
    setAction(AdminAction.UPDATE_SYNONYM);
    String action = (String)params.get("action");
    String indexId = (String)params.get("index");
    String locale = (String)params.get("locale");
    try
    {
      // create inputstream
      if (action.equals("importSynonym"))
      {
        // get file name
        String fileName = (String)params.get("fileName");
        // Parsed with Boolean.parseBoolean, so a missing or unrecognized replace value means false
        // and existing synonyms are kept.
        boolean replaceExisting = Boolean.parseBoolean((String)params.get("replace"));
                
        // The file is opened before any change, so a missing file fails with FileNotFoundException
        // before existing synonyms are removed.
        FileInputStream fis = new FileInputStream(new File(fileName));

        if (replaceExisting)
        {
          RemoveAllSynonymRequest rasRequest = new RemoveAllSynonymRequest();
          ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
          // With replace set, removal is a separate update committed before the import; if the
          // import then fails, the collection is left with no synonyms.
          cm.updateCollection(indexId, rasRequest, true);
        }
        ImportSynonymRequest importRequest = new ImportSynonymRequest(fis);
        ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
        cm.updateCollection(indexId, importRequest, true);
      }
      else if (action.equals("removeSynonym"))
      {
        RemoveAllSynonymRequest rasRequest = new RemoveAllSynonymRequest();
        ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
        cm.updateCollection(indexId, rasRequest, true);
      }
    }
    catch (ConfigurationManagerException cme)
    {
      // Each checked failure is wrapped with the request locale attached; unchecked exceptions
      // pass up unchanged.
      InyoException ie = new InyoException(cme);
      ie.setLocale(locale);
      throw ie;
    }
    catch (ConfigurationObjectNotExistsException conee)
    {
      InyoException ie = new InyoException(conee);
      ie.setLocale(locale);
      throw ie;
    }
    catch (FileNotFoundException fnfe)
    {
      InyoException ie = new InyoException(fnfe);
      ie.setLocale(locale);
      throw ie;
    }
    finally
    {
      setAction(AdminAction.NONE);
    }
    InyoTracer.exiting(sourceClass, "updateSynonym");
  }
  
  /**
   * setAction and getAction synchronize on the handler, so execute, done and the operation methods
   * see a consistent flag.
   */
  private synchronized void setAction(AdminAction action)
  {
    this.action = action;
  }
  private synchronized AdminAction getAction()
  {
    return this.action;
  }
}
