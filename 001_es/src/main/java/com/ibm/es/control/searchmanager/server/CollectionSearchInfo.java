/*
 * Keeps the search state of one collection, or one partition of it, for the search manager: where
 * its index data lives, which main and delta index generations are current, and which runtime
 * session serves searches. The constructor resolves the index directory, loads search_info.prp and
 * picks a runtime session template. copyIndex starts a copy thread that reports back through
 * doneCopy, which records the new generation numbers and ids, optionally after writing a .rollback
 * snapshot that checkAndDoRollback restores and doCommit discards. startSearch, switchMainIndex
 * and switchDeltaIndex bring up or replace runtimes: a new runtime is prepared in clientCtrlNew
 * and promoted to clientCtrlCurrent once it runs. Most state changes hold the instance lock, and
 * stopCopy waits on that monitor for the notifyAll in doneCopy.
 */
package com.ibm.es.control.searchmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.runtime.client.CtrlRuntime;
import com.ibm.es.control.searchdispatcher.client.CtrlSearchDispatcher;
import com.ibm.es.control.searchmanager.common.IComponentSearchManagerConstants;
import com.ibm.es.control.searchmanager.common.SearchRecoveryRecord;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;
import com.ibm.es.util.gcl.GCLCollection;
import com.ibm.es.util.gcl.GlobalCollectionListAPI;

import java.io.File;
import java.util.Hashtable;
import com.ibm.es.oss.message.Codes;

public class CollectionSearchInfo implements IComponentSearchManagerConstants
{
	/**
	 * Owning manager; supplies the system and session configuration and starts and stops the
	 * collection's monitor and RH threads.
	 */
	private ComponentSearchManager searchManager						= null;
	private String cid										= null;
	/**
	 * Root of the generation directories: a main index lives in "<indexDataDir>/<main>" and a
	 * delta in "<main>/deltaindex/<delta>", with "<partNum>/" inserted after the root for
	 * partitions.
	 */
	private String indexDataDir								= null;
	/**
	 * Also the modulus for new main generation numbers in copyIndex, so with 2 the numbers cycle
	 * 0, 1, 0, 1.
	 */
	private long keepMain									= 2; 	/*  how many versions of main indexes to keep	*/
	private long keepDelta									= 2;		/*  how many versions of delta indexes to keep	*/
		
	/**
	 * Runtime session chosen in the constructor; cloned for every new runtime, so its own session
	 * name is never changed.
	 */
	private SessionConfig sessionConfigTemplate				= null;
	/**
	 * Handle of the runtime that serves searches; non-null is what isRunning reports as running.
	 */
	private CtrlRuntime clientCtrlCurrent					= null;
	/**
	 * Handle of a runtime being started by startSearch or switchMainIndex; non-null is what
	 * isMainSwitchInProgress reports.
	 */
	private CtrlRuntime clientCtrlNew						= null;
	/**
	 * Loaded from "<sessionConfigDir>/<cid>_sm.prp" and only read in the constructor.
	 */
	private ExtendedProperties collectionProperties			= null;
	/**
	 * In-memory copy of search_info.prp; doneCopy and checkAndDoRollback update it and write it
	 * back to searchInfoFile.
	 */
	private ExtendedProperties searchInfoProperties			= null;
	private String searchInfoFile							= null;
	/**
	 * search_info.prp with ".rollback" appended; while it exists, the last copy has not been
	 * committed or rolled back.
	 */
	private String searchInfoRollbackFile					= null;
	private static final String COLLECTION_PROPERTY_SUFFIX	= "_sm.prp";
	private static final String SEARCH_INFO_FILE			= "search_info.prp";
	private static final String PROPERTY_INDEX_DATA_DIR		= "indexDataDir";
	private static final String PROPERTY_KEEP_MAIN			= "keepMain";
	private static final String PROPERTY_KEEP_DELTA			= "keepDelta";
	private static final String PROPERTY_INDEX_MAIN_NUM		= "main";
	private static final String PROPERTY_INDEX_MAIN_ID		= "mainID";
	private static final String PROPERTY_INDEX_DELTA_NUM	= "delta";
	private static final String PROPERTY_INDEX_DELTA_ID		= "deltaID";
	private static final String COMMAND_REFRESH_COLLECTION = "RefreshCollection";
	private static final String ES_FILE = "CollectionSearchInfo.java";

	/**
	 * Set only on the fallback path of the constructor; when indexDataDir comes from the property
	 * file it stays null.
	 */
	private String smDeletedURLsList						= null;
	private IndexCopyManagerThread copyThread				= null;
	/**
	 * Reset to NOT_STARTED by copyIndex and replaced by the status doneCopy receives.
	 */
	private SMCopyStatus copyStatus							= SMCopyStatus.NOT_STARTED;
	private BaseException copyException						= null;
	/**
	 * Source index id and type ("main" or "delta") of the current copy; doneCopy stores the id
	 * under mainID or deltaID according to the type.
	 */
	private String copyIndexID								= null;
	private String copyIndexType							= null;
	/**
	 * -1 means no generation is recorded; otherwise a value in 0..keepMain-1 read from or written
	 * to search_info.prp.
	 */
	private long currentMainNum								= -1;
	private long currentDeltaNum							= -1;
	/**
	 * Target generation of the copy in progress; -1 when none is pending.
	 */
	private long newMainNum									= -1;
	private long newDeltaNum								= -1;
	/**
	 * Taken from the copyIndex input; when true, doneCopy writes the rollback file before changing
	 * search_info.prp.
	 */
	private boolean saveRollbackInfo						= true;
	
	/**
	 * True while startSearch or switchMainIndex brings up a runtime; refreshSearch reads it
	 * without taking the lock and returns early.
	 */
	boolean inStartSearch									= false;
	/**
	 * 0 means a non-partitioned node; any other value selects a subdirectory and a session id
	 * suffix.
	 */
	private int partNum										= 0;
	
	/**
	 * Throws CtrlException when no runtime session for this node and collection (and partition)
	 * exists; file read errors are only logged.
	 */
	public CollectionSearchInfo (ComponentSearchManager searchManager, String cid, int partNum) throws CtrlException
	{
			final int funcId = 855639328;
			
			this.cid = cid;
			this.partNum = partNum;
			this.searchManager = searchManager;
	        
		        try
		        {
					// With sessionConfigDir "/cfg", cid "col1" and separator "/", the file is
					// "/cfg/col1_sm.prp".
					String collectionPropFile =
						new StringBuffer().append(searchManager.getSessionConfigDir())
								.append(Env.file_separator).append(cid)
								.append(COLLECTION_PROPERTY_SUFFIX).toString();
					File cFile = new File (collectionPropFile);
					// When the file is absent, indexDataDir stays null and both keep counts stay
					// 2.
					if (cFile.exists())
					{
						collectionProperties = new ExtendedProperties(collectionPropFile);
			         	indexDataDir = collectionProperties.getProperty(PROPERTY_INDEX_DATA_DIR);
			        	keepMain = collectionProperties.getPropertyAsLong(PROPERTY_KEEP_MAIN, 2L);
			        	keepDelta = collectionProperties.getPropertyAsLong(PROPERTY_KEEP_DELTA, 2L);
					}
		        }
		        catch(PropertiesException e)
		        {
		        	// A parse error is only logged; the fallback below then applies if
		        	// indexDataDir is still null.
		        	Logger.log(e);
		        }
		        
		    // Without a configured indexDataDir, the paths come from the collection config using
		    // the first node with the controller role.
		    if (indexDataDir == null)
		    {
		    	try
		    	{
			    	SystemConfig sysConfig = searchManager.getSystemConfig();
			    	CollectionConfig colConfig = sysConfig.getCollectionConfig(cid);
			    	NodeConfig[] nodeConfig = sysConfig.getNodesWithRole("controller");
			    	// An empty controller array or missing collection config throws here and lands
			    	// in the Throwable handler below.
			    	indexDataDir = colConfig.getIndexDataDir(Env.getDataRoot(), nodeConfig[0].getDataRoot());
					String colDataDir = colConfig.getCollectionDataDir(Env.getDataRoot(), nodeConfig[0].getDataRoot());
	    			smDeletedURLsList = new StringBuffer().append(colDataDir)
	    				.append(Env.file_separator).append("deleted_urls_master.txt").toString();
		    	}
		    	catch (Throwable t)
		    	{
			    	// Fallback for any failure: "<dataRoot>/<cid>/indexbuild", with the
			    	// deleted-URL list beside it as "<dataRoot>/<cid>/deleted_urls_master.txt".
			    	indexDataDir = new StringBuffer().append(Env.getDataRoot()).append(Env.file_separator)
			    		.append(cid).append(Env.file_separator).append("indexbuild").toString();
					smDeletedURLsList = new StringBuffer().append(Env.getDataRoot()).append(Env.file_separator)
						.append(cid).append(Env.file_separator).append("deleted_urls_master.txt").toString();
		    	}
		    }
			Message msg = new Message(Message.LevelInformational,
                    funcId, Codes.ES_INFO_SEARCH_MGR_COLSRCHINFO_INFO,
                    ES_FILE, 10);
			msg.addArgument(cid);
			msg.addArgument(indexDataDir);
			msg.addArgument(keepMain);
			msg.addArgument(keepDelta);
	        AuditLogger.log(msg);         
			
			try
			{
				String partNumStr = "";
				// For partNum 3 the info file becomes "<indexDataDir>/3/search_info.prp";
				// partition 0 uses the directory itself.
				if (this.partNum != 0)
				{
					partNumStr = new StringBuffer().append(Integer.toString(this.partNum)).append(Env.file_separator).toString();
				}
			
				searchInfoFile = new StringBuffer().append(indexDataDir).append(Env.file_separator).append(partNumStr).append(SEARCH_INFO_FILE).toString();
				searchInfoRollbackFile = new StringBuffer().append(searchInfoFile).append(".rollback").toString();
				
				File sFile = new File(searchInfoFile);
				// Missing "main" or "delta" keys leave the numbers at -1, i.e. no generation
				// recorded.
				if (sFile.exists())
				{
		        	searchInfoProperties = new ExtendedProperties(searchInfoFile);
		        	currentMainNum = searchInfoProperties.getPropertyAsLong(PROPERTY_INDEX_MAIN_NUM, -1L);
			        currentDeltaNum = searchInfoProperties.getPropertyAsLong(PROPERTY_INDEX_DELTA_NUM, -1L);
				}
				else
				{
					// No info file yet: start empty, so later setProperty and store calls have an
					// object to work on.
					searchInfoProperties = new ExtendedProperties();
				}
			}
			catch(PropertiesException e)
			{
				Logger.log(e);
				// Guarantees a non-null properties object after a read failure, because doneCopy
				// and getCurrentIndexIds use it without checks.
				if (searchInfoProperties == null)
				{
					searchInfoProperties = new ExtendedProperties();
				}
			}
			
		    String nodeId = searchManager.getSystemConfig().getSessionConfig(searchManager.getSessionId()).getNodeId();
		    // Selects runtime sessions on this node for this collection.
		    Hashtable filter = new Hashtable();
			filter.put("nid", nodeId) ;
			filter.put("cid", this.cid) ;
			filter.put("type", "runtime") ;
	
			SessionConfig[] sessions = searchManager.getSystemConfig().getSessions(filter);
			if (sessions != null && sessions.length >= 1)
			{
				// For partNum == 0 the first runtime session is used as the template;
				// a partition needs the session whose id matches its partition number.
				
				if (this.partNum != 0)
				{
					//  Find proper config for partition "partNum"
					String mySessionId = new StringBuffer().append(this.cid).append(".runtime.")
						.append(nodeId).append(".").append(this.partNum).toString();
					// Matches against "<cid>.runtime.<nodeId>.<partNum>", e.g.
					// "col1.runtime.n1.2"; the loop does not break, so the last match wins if ids
					// repeat.
					for (int i=0; i<sessions.length; i++)
					{
						if (sessions[i].getSessionId().equals(mySessionId))
						{
							sessionConfigTemplate = sessions[i];
						}
					}
					// A partition without its own session gets the same error as a node without
					// any runtime session.
					if (sessionConfigTemplate == null)
					{
						CtrlException ctrlEx = new CtrlException (funcId, 50335681);
				     	ctrlEx.getErrorMessage().addArgument(partNum);
						ctrlEx.getErrorMessage().addArgument(cid);
						ctrlEx.getErrorMessage().addArgument(nodeId);
						throw ctrlEx;
					}
				}
				else
				{
					sessionConfigTemplate = sessions[0];
				}
			}
			else
			{
				CtrlException ctrlEx = new CtrlException (funcId, 50335681);
		     	ctrlEx.getErrorMessage().addArgument(partNum);
				ctrlEx.getErrorMessage().addArgument(cid);
				ctrlEx.getErrorMessage().addArgument(nodeId);
				throw ctrlEx;
			}
	}

    /**
     * Reports only whether a current runtime handle is set, not whether the runtime process is
     * alive.
     */
    public boolean isRunning()
    {
    	final int funcId = 855639329;

        if (clientCtrlCurrent != null)
        {
            return true;
        }
    	
        return false;
    }
    
    /**
     * Null when indexDataDir came from the collection property file.
     */
    public String getSMDeletedURLsFilePath()
    {    	
    	return smDeletedURLsList;
    }
    
    /**
     * Replaces the handle without stopping or releasing the previous one.
     */
    public synchronized void setCurrentRuntimeClientCtrl(CtrlRuntime clientCtrl)
    {
    	final int funcId = 855639330;
    	clientCtrlCurrent = clientCtrl;
    }
    
    /**
     * Returns the client stub from the stored handle's session config rather than the stored
     * field; switchDeltaIndex releases what it gets here.
     */
    public CtrlRuntime getCurrentRuntimeClientCtrl()
    {
    	final int funcId = 855639331;
    	
    	if (clientCtrlCurrent != null)
    	{
        	return (CtrlRuntime) clientCtrlCurrent.getSessionConfig().getSessionClientStub();
    	}
    	else
    	{
    		return null;
    	}
    }
    
    public CtrlRuntime getNewRuntimeClientCtrl()
    {
    	final int funcId = 855639332;
    	
    	if (clientCtrlNew != null)
    	{
        	return (CtrlRuntime) clientCtrlNew.getSessionConfig().getSessionClientStub();
    	}
    	else
    	{
    		return null;
    	}
    }
    	
    /**
     * Stops the runtime through the given stub, releases the stub and the stored handle, and
     * clears clientCtrlCurrent even when stop fails, so isRunning turns false.
     */
    protected void stopCurrentRuntime (CtrlRuntime runtimeClientCurrent)
    {
    	final int funcId = 855639333;

        if (runtimeClientCurrent == null)
        {
            return;
        }

        try
        {
            runtimeClientCurrent.stop();

            runtimeClientCurrent.release();
            clientCtrlCurrent.release();
        }
        catch (CtrlException e)
        {
        	Logger.log(e);
        }
        finally
        {
            runtimeClientCurrent = null;
            clientCtrlCurrent = null;
        }
    }

	/**
	 * Same teardown for the runtime being started; clearing clientCtrlNew ends the
	 * switch-in-progress state and lets createNewRuntimeClientCtrl build a fresh session next
	 * time.
	 */
	private void stopNewRuntime(CtrlRuntime runtimeClientNew)
	{
		final int funcId = 855639334;
	
	    if (runtimeClientNew == null)
	    {
	        return;
	    }
	
	    try
	    {
	        runtimeClientNew.stop();
	
	        runtimeClientNew.release();
	        clientCtrlNew.release();
	    }
	    catch (CtrlException e)
	    {
	    	Logger.log(e);
	    }
	    finally
	    {
	    	runtimeClientNew = null;
	    	clientCtrlNew = null;
	    }
	}
		
		
    public synchronized CtrlRuntime createNewRuntimeClientCtrl()
    {
    	final int funcId = 855639335;
		
		//  check to see if we have already created a new runtime session config
		//  if we have, then just return the session client ctrl object...
		//  there is no reason to create new runtimes when one is already in use
		if (clientCtrlNew != null)
		{
			return (CtrlRuntime)clientCtrlNew.getSessionConfig().getSessionClientStub();
		}
    
		// Work on a clone so the session name set below does not change the template.
		SessionConfig sessionConfigNew = (SessionConfig)(sessionConfigTemplate.clone());
		String newName;
        
		//  use "active" runtime name to create a new session name
        if (clientCtrlCurrent != null)
        {
        	// Session name example: current "col1.runtime.n1.7" gives "col1.runtime.n1.8"; "...9"
        	// wraps to "...0" through the modulo 10.
        	String currentID = clientCtrlCurrent.getSessionConfig().getSessionName();
        	try
        	{
        		int mark = currentID.lastIndexOf(".");
        		int num = Integer.parseInt(currentID.substring(mark+1));
        		newName = new StringBuffer().append(currentID.substring(0,mark))
        		.append(".").append((num+1)%10).toString();
        	}
        	catch(Throwable e)
        	{
				// A name without a numeric last segment (parse error) falls back to
				// "<sessionId>.1".
				newName = new StringBuffer().append(sessionConfigNew.getSessionId())
				.append(".").append(1).toString();
        	}
        }
        else
        {
			// With no running runtime the first name is always "<sessionId>.1".
			newName = new StringBuffer().append(sessionConfigNew.getSessionId())
			.append(".").append(1).toString();
        }
        
		sessionConfigNew.setSessionName(newName);
		// Keeping the handle here is what marks a start or switch as in progress until the caller
		// promotes or stops it.
		clientCtrlNew = (CtrlRuntime)sessionConfigNew.getSessionClientStub();
		return (CtrlRuntime)clientCtrlNew.getSessionConfig().getSessionClientStub();
    }
    
    /**
     * Also true during startSearch, between creating the new handle and promoting it.
     */
    public boolean isMainSwitchInProgress()
    {
    	final int funcId = 855639336;
    	
    	//  If clientCtrlNew is not null then a main index switch is in progress...
    	//  only the client to a new runtime session config should exist at this point
    	if (clientCtrlNew != null)
    	{
        	return true;
    	}
    	else
    	{    	
    		return false;
    	}
    }
    
    /**
     * Example: indexDataDir "/d", partition 0, main 1 gives "/d/1/index/index.prp"; null when no
     * main generation is recorded or that file does not exist.
     */
    public String getCurrentMainIndexPrp()
    {
    	final int funcId = 855639337;

    	String partNumStr = "";
    	if(partNum != 0)
    	{
    		partNumStr = new StringBuffer().append(Integer.toString(partNum)).append(Env.file_separator).toString();
    	}
    	if (currentMainNum == -1)
    	{    		
    		return null;
    	}
    	
		String mainIndexPrp = new StringBuffer().append(indexDataDir).append(Env.file_separator).append(partNumStr).append(currentMainNum)
			.append(Env.file_separator).append("index").append(Env.file_separator).append("index.prp").toString();
			
		File prpFile = new File(mainIndexPrp);
		if (prpFile.exists())
			return mainIndexPrp;
		else
			return null; 		
    }
    
    /**
     * Example: main 1, delta 0 gives "/d/1/deltaindex/0/deltaindex/index.prp"; unlike the main
     * path, the file's existence is not checked.
     */
    public String getCurrentDeltaIndexPrp()
	{
    	final int funcId = 855639338;

    	if (currentMainNum == -1)
    	{    		
    		return null;
    	}
    	
   		if (currentDeltaNum == -1)
   		{
   			return null;
   		}
   		
    	String partNumStr = "";
    	
    	if (partNum != 0)
    	{
    		partNumStr = new StringBuffer().append(Integer.toString(partNum)).append(Env.file_separator).toString();
    	}
    	
		return new StringBuffer().append(indexDataDir).append(Env.file_separator).append(partNumStr).append(currentMainNum)
			.append(Env.file_separator).append("deltaindex").append(Env.file_separator).append(currentDeltaNum)
			.append(Env.file_separator).append("deltaindex").append(Env.file_separator).append("index.prp").toString();
	}

    
    /**
     *  Starts the copy of a main or delta index.
     *  1.  If requested, the rollback check is done before the copy.
     *  2.  The target index numbers are computed (or taken from the input when
     *      source and destination node are the same, in which case nothing is copied).
     *  3.  A copy thread is started; it calls "doneCopy" when finished, which saves
     *      the new index information in "search_info.prp".
     */
    
    public synchronized void copyIndex(CtrlMessageNameValuePairs input) throws CtrlException, BaseException
    {    	
    	final int funcId = 855639339;
    	
    	//  A copy that is still running blocks a new one.
		if (AuditLogger.wouldLog(Message.LevelVerbose))
		{
			// Logs the collection id and the full input at verbose level only.
			Message msg = new Message (Message.LevelVerbose, funcId,
			              Codes.ES_INFO_SEARCH_MGR_METHOD_INPUT, ES_FILE, 20);
			msg.addArgument(new StringBuffer().append(cid).append(Env.line_separator)
				.append(input).toString());
			AuditLogger.log (msg);
		}
		// Only a live thread that holds a copy client is treated as busy; any other live copy
		// thread is cancelled by stopCopy just below.
		if ((copyThread != null) &&
			(copyThread.isAlive()) &&
			(copyThread.getCopyClientCtrl() != null))
		{
			CtrlException ctrlEx = new CtrlException (funcId, 50335650);
			ctrlEx.getErrorMessage().addArgument(cid);
			throw ctrlEx;
		}
		// Waits until any leftover copy thread has called doneCopy before a new copy changes the
		// shared copy fields.
		stopCopy();
		
    	long rc = 0;
    	boolean needCopy = true;
    	boolean doRollback = true;
    	String curSrcNID = input.getValue("srcNID");
    	String curDestNID = input.getValue("destNID");
    	String srcIndexDir = input.getValue("srcIndexDataDir");
		copyIndexType = input.getValue("copyType");
		String value = input.getValue("doRollback");
		// Boolean parsing gives false for anything other than "true" (any case), including a
		// missing value.
		doRollback = (new Boolean(value)).booleanValue();
		value = input.getValue("saveRollbackInfo");
		saveRollbackInfo = (new Boolean(value)).booleanValue();
    	if (curSrcNID == null) 
    	{
            CtrlException e = new CtrlException (funcId, 50336459);
            e.getErrorMessage().addArgument("srcNID");
            throw(e); 
    	}    	
    	if (curDestNID == null) 
    	{
            CtrlException e = new CtrlException (funcId, 50336459);
            e.getErrorMessage().addArgument("destNID");
            throw(e); 
    	}
    	if (srcIndexDir == null) 
    	{
            CtrlException e = new CtrlException (funcId, 50336459);
            e.getErrorMessage().addArgument("srcIndexDataDir");
            throw(e); 
    	}  
		if (copyIndexType == null)
		{
            CtrlException e = new CtrlException (funcId, 50336459);
            e.getErrorMessage().addArgument("copyType");
            throw(e); 
		}
		if (copyIndexType.equals("main"))
		{			
			// A missing id key leaves copyIndexID null, and doneCopy stores that value.
			copyIndexID = input.getValue("srcMainIndexID");
		}
		else if (copyIndexType.equals("delta"))
		{			
			copyIndexID = input.getValue("srcDeltaIndexID");
		}
		else
		{
			CtrlException ctrlEx = new CtrlException (funcId, 50335651);
			ctrlEx.getErrorMessage().addArgument(copyIndexType);
			throw ctrlEx;
		}
		//  The "index rollback check" is done before the copy
		//  (even if this is a local copy)
		if (doRollback)
		{
			try
			{
				checkAndDoRollback();
			}
			catch(BaseException e)
			{
				// Rollback failures are wrapped with the collection and node ids, keeping the
				// original messages.
				BaseException be = new BaseException (funcId, 50336491);
				be.getErrorMessage().addArgument(cid);
				be.getErrorMessage().addArgument(searchManager.getSystemConfig().getSessionConfig(searchManager.getSessionId()).getNodeId());
				be.addMessages(e.getMessages());
				throw be;
			}
		}
		
		if (curSrcNID.equals(curDestNID))
		{
			//  no need to actually copy the index
			needCopy = false;
		}
		// Reset before the thread starts so getCopyProgress reports 0 until the thread changes the
		// status.
		copyStatus = SMCopyStatus.NOT_STARTED;
	    copyException = null;
		
		String partNumStr = "";
    	if(partNum != 0)
    	{
    		partNumStr = new StringBuffer().append(Integer.toString(partNum)).append(Env.file_separator).toString();
    	}
		String newIndexRoot = null;
		String newStoreRoot = null;
    	if (needCopy)
    	{
    		//  destination of copy is indexDataDir
			if (copyIndexType.equals("main"))
			{
				// Main target examples with keepMain 2: current -1 gives 0, 0 gives 1, 1 gives 0;
				// the delta number becomes -1 because a new main starts without deltas.
				newMainNum = (currentMainNum + 1)%keepMain;
				newDeltaNum = -1;
				newStoreRoot = new StringBuffer().append(indexDataDir).append(Env.file_separator)
							.append(partNumStr).append(newMainNum).toString();
				newIndexRoot = newStoreRoot;
			}
			else//  delta copy
			{
				// A delta copy with no main recorded goes under main 0; the delta number cycles
				// the same way, e.g. -1 gives 0, giving "/d/0/deltaindex/0".
				if (currentMainNum == -1)
					newMainNum = (currentMainNum + 1)%keepMain;
				else
					newMainNum = currentMainNum;
				newDeltaNum = (currentDeltaNum + 1)%keepDelta;
				newStoreRoot = new StringBuffer().append(indexDataDir).append(Env.file_separator)
							.append(partNumStr).append(newMainNum).toString();
				newIndexRoot = new StringBuffer().append(newStoreRoot).append(Env.file_separator)
							.append("deltaindex").append(Env.file_separator).append(newDeltaNum).toString();
			}
			// Only the main generation directory is created; the result of mkdirs is not checked.
			File file = new File(newStoreRoot);
			file.mkdirs();
			file=null;
    	}
    	else 
    	{
			//  no copy
			Message msg = new Message (Message.LevelInformational, funcId, 
			              Codes.ES_INFO_SEARCH_MGR_COLSRCHINFO_NO_COPY_REQUIRED,
			              ES_FILE, 40);
			AuditLogger.log (msg);			
			if (copyIndexType.equals("main"))
			{
				// Local case: generation numbers come from the input as given; a missing or
				// non-numeric value throws NumberFormatException.
				newMainNum = Long.parseLong(input.getValue("srcMainNum"));
				newDeltaNum = -1;
				newStoreRoot = new StringBuffer().append(indexDataDir).append(Env.file_separator)
							.append(partNumStr).append(newMainNum).toString();
				newIndexRoot = newStoreRoot;
			}
			else//  delta copy
			{
				newMainNum = Long.parseLong(input.getValue("srcMainNum"));
				newDeltaNum = Long.parseLong(input.getValue("srcDeltaMainNum"));
				newStoreRoot = new StringBuffer().append(indexDataDir).append(Env.file_separator)
							.append(partNumStr).append(newMainNum).toString();
				newIndexRoot = new StringBuffer().append(newStoreRoot).append(Env.file_separator)
							.append("deltaindex").append(Env.file_separator).append(newDeltaNum).toString();
			}	
    	}
	    // Spawn the thread to copy the index for this collection (this newly spawned thread
	    // will take care of all index copy related stuff)
    	copyThread = new IndexCopyManagerThread(this, newStoreRoot, newIndexRoot, input, !needCopy);
    	copyThread.start();
    }
    
    /**
     * Called when an index copy is finished.  On success the new index numbers and
     * ids are stored in the search info file.  Always wakes up threads waiting in stopCopy().
     * @param status
     * @throws BaseException
     */    
    
    public synchronized void doneCopy(SMCopyStatus status) throws BaseException
    {    	
    	final int funcId = 855639342;
    	try
    	{		
			Message msg = new Message (Message.LevelInformational, funcId, 
			              Codes.ES_INFO_SEARCH_MGR_COLSRCHINFO_DONE_COPY_INFO, ES_FILE, 50);
			msg.addArgument(copyIndexType);
			msg.addArgument(cid);
			msg.addArgument(newMainNum);
			msg.addArgument(newDeltaNum);
			msg.addArgument(status.getVal());
			AuditLogger.log (msg);		
		
			// Cleared first so getCopyProgress and copyIndex see the copy as finished.
			copyThread = null;
			copyStatus = status;
			// On failure or cancel, the numbers and search_info.prp stay untouched and
			// newMainNum/newDeltaNum keep their targets; the finally block still notifies.
			if( !SMCopyStatus.SUCCESS.equals(status))
				return;
		
			if (saveRollbackInfo)
			{
				// Written before search_info.prp changes, so the snapshot holds the state from
				// before this copy.
				saveRollbackFile();
			}
		
		
			//  only perform necessary steps for the copy of a main or delta index
			try
			{
				//  update current information
				searchInfoProperties.setProperty(PROPERTY_INDEX_MAIN_NUM, Long.toString(newMainNum));
				// After a main copy newDeltaNum is -1, so the stored delta number is reset as
				// well.
				currentMainNum = newMainNum;
				newMainNum = -1;

				searchInfoProperties.setProperty(PROPERTY_INDEX_DELTA_NUM, Long.toString(newDeltaNum));
				currentDeltaNum = newDeltaNum;
				newDeltaNum = -1;
				
				//  add new entries as necessary
				if (copyIndexType.equals("main"))
				{
					searchInfoProperties.setProperty(PROPERTY_INDEX_MAIN_ID, copyIndexID);
					// A new main generation starts with no delta id.
					searchInfoProperties.setProperty(PROPERTY_INDEX_DELTA_ID, ""); // no delta index yet
				}
				else //  Delta index copy
				{
					searchInfoProperties.setProperty(PROPERTY_INDEX_DELTA_ID, copyIndexID);
				}
				// The in-memory fields are already updated when store runs, so a store failure
				// leaves memory ahead of the file.
				searchInfoProperties.store(searchInfoFile);
			}
			catch(BaseException e)
			{
				throw e;
			}
    	}
    	finally
    	{
    		// Wakes stopCopy, which waits on this monitor until the copy thread reports through
    		// here.
    		this.notifyAll();
    	}
    }	
    
    /**
     * Copies the on-disk search_info.prp to the rollback file; a read error becomes a
     * BaseException and nothing is written.
     */
    private void saveRollbackFile () throws BaseException
    {
    	final int functionId = 855641190;


    	ExtendedProperties origProps = null;
    	File sFile = new File(searchInfoFile);
    	if (sFile.exists())
    	{
        	try
    		{
    			origProps = new ExtendedProperties(searchInfoFile);
    		}
    		catch(PropertiesException e)
    		{
				BaseException be = new BaseException (functionId, 50336865, e);
				throw be;
    		}
    	}
    	else
    	{
    		// This should only happen the first time when we do an index copy while NO
    		// search info file is present.  We need to save away our current state!
    		origProps = new ExtendedProperties();
    		// Uses -1 for numbers never set and empty ids.
    		origProps.setProperty(PROPERTY_INDEX_MAIN_NUM, Long.toString(currentMainNum));
    		origProps.setProperty(PROPERTY_INDEX_DELTA_NUM, Long.toString(currentDeltaNum));
    		origProps.setProperty(PROPERTY_INDEX_MAIN_ID, "");
    		origProps.setProperty(PROPERTY_INDEX_DELTA_ID, "");
    	}
    	
		origProps.store(searchInfoRollbackFile);
    }
    
    public synchronized long getCopyStatus() throws CtrlException
    {
    	final int funcId = 855639343;

        // Numeric value of the status enum as set by copyIndex, doneCopy or setCopyStatus.
        return copyStatus.getVal();
    }
    
    public synchronized long getCopyProgress(CtrlMessageNameValuePairs input)
    {
    	final int funcId = 855639344;
    	
    	if (null == copyThread)
    	{
    		//  if thread is null and the status is NOT_STARTED then we return
    		//  zero to signify nothing has been done
    		//  if thread is null and the status is NOT "not started" then we 
    		//  assume it is complete and return 100%.
    		if (copyStatus.equals(SMCopyStatus.NOT_STARTED))
    		{
    			return 0;
    		}
    		else
    		{
    			return 100;
    		}
    	}
    	else
    	{
	        // Only a running copy reports the thread's own percentage.
	        if(copyStatus.equals(SMCopyStatus.RUNNING))
	        {
	            return copyThread.getCopyProgress();
	        }
	        else
	        {
	            // success, error, and canceled are essentially the same, so we return 100
	            return 100;
	        }
    	}
	}
    
    /**
     * Cancels a live copy thread and blocks until it reports through doneCopy; always returns 0.
     */
    public synchronized long stopCopy()
    {
    	final int funcId = 855639345;
    	
		if ( ( copyThread != null ) &&
			 ( copyThread.isAlive() == true ) )
		{			
			//  we issued a cancel, now we wait since the caller wants this done synchronously...
			//  wait expects you to have the lock for the object (synchronized(obj))
			//
			//  The copy thread calls doneCopy(), which needs this lock (released
			//  while we are in wait()) and signals us when the copy has ended.
			copyThread.setForceExit();
			copyThread.interrupt();
			try
			{
				// Returns after the notifyAll from doneCopy or after an interrupt, then drops the
				// thread reference either way.
				this.wait();
			}
			catch (InterruptedException e)
			{
				//  ignored
			}
			copyThread = null;
		}
		
		return 0;
    }
    
    /**
     * Fills the two directory properties the global collection list calls read for this runtime
     * session.
     */
    private void setWebAppProps (ExtendedProperties props, SessionConfig rtSession)
    {
	    final int funcId = 855639346;
	    
	    // for GCL
	    props.setProperty ("es.runtime.configdir", rtSession.getConfigDir());
	    props.setProperty ("es.root.configdir", rtSession.getNodeConfig().getConfigRoot());
    }
    
    public synchronized void stopSearch (boolean autoRestart ) throws CtrlException
    {
    	final int funcId = 855639347;
    	
		// Only partition 0 owns the monitor and RH threads; they are stopped before the runtime
		// goes away.
		if (partNum == 0)
		{
			searchManager.stopAndRemoveSearchMonitorThread(cid);

			searchManager.stopAndRemoveRHThread(cid);
		}
        CtrlRuntime runtimeClientCurrent = getCurrentRuntimeClientCtrl();
        // Nothing more to stop when no runtime is current.
        if (runtimeClientCurrent == null)
        {
            return;
        }        
        SessionConfig rtSession = runtimeClientCurrent.getSessionConfig();
		// Shutdown order:
		// 1. Disable the GCLCollection object for the local collection
		// 2. Stop the Runtime session
    	if (searchManager.byPassServlet())
    	{
			Message msg = new Message (Message.LevelInformational, funcId,
			              Codes.ES_INFO_SEARCH_MGR_BYPASSED,
			              ES_FILE, 60);
			msg.addArgument("servlet stopSearch");
			AuditLogger.log (msg);
    	}
    	else
    	{
    		//  partNum == 0 indicates a non-Partitioned Control Node
    		if (partNum == 0)
    		{
		        // The disable call passes port 0; it only has to identify the local collection
		        // entry.
		        ExtendedProperties props = new ExtendedProperties();
		        setWebAppProps (props, rtSession);
		        
		        String collectionName = searchManager.getSystemConfig().getCollectionConfig(cid).getDisplayName();
		        GCLCollection gclCol = new GCLCollection (collectionName, cid, null, 0, props);
		        try
		        {
					Message msg = new Message (Message.LevelInformational, funcId,
				              Codes.ES_INFO_SEARCH_MGR_STOP_WEBAPP,
				              ES_FILE, 69);
					msg.addArgument(cid);
					AuditLogger.log (msg);
					GlobalCollectionListAPI.disableLocalCollection (gclCol);
					msg = new Message (Message.LevelInformational, funcId,
				              Codes.ES_INFO_SEARCH_MGR_STOPPED_WEBAPP,
				              ES_FILE, 70);
					msg.addArgument(cid);
					AuditLogger.log (msg);				
		        }
		        catch (BaseException be)
		        {
		        	// If disabling fails, the runtime is still stopped, but the recovery list is
		        	// left unchanged and the error is rethrown.
		        	Logger.log(be);
			        stopCurrentRuntime (runtimeClientCurrent);
		        	CtrlException ce = new CtrlException (funcId, 50335660);
		        	ce.getErrorMessage().addArgument(cid);
		        	ce.addMessages(be.getMessages());
		        	throw ce;
		        }
    		}
    	}
		// Only a stop without auto restart drops partition 0 from the recovery list.
		if( (partNum == 0) && !autoRestart )
			searchManager.removeFromRegisteredRecoveryList(this.getCollectionId());
        stopCurrentRuntime (runtimeClientCurrent);
    }

	public synchronized void startSearch (
		String mainIndexPrp, String deltaIndexPrp) throws CtrlException, BaseException
	{
		// Option value 0 is passed to the runtime start.
		startSearch (mainIndexPrp, deltaIndexPrp, 0);
	}
	
    public synchronized void startSearch (
		String mainIndexPrp, String deltaIndexPrp, int options) throws CtrlException, BaseException
    {
        final int funcId = 855639348;

		try
		{
			CtrlRuntime runtimeClientCurrent = null;
			CtrlRuntime runtimeClientNew = null;
			// Set for the whole start so refreshSearch stays out; the finally block clears it on
			// every path.
			inStartSearch = true;
			
			//  a runtime that is already running must not be started again
			runtimeClientCurrent = getCurrentRuntimeClientCtrl();
	        if (runtimeClientCurrent != null)
	        {
	            throw new CtrlException (funcId, 50335652);
	        }
			
	        //  no active runtime, so start a new one up!
			runtimeClientNew = createNewRuntimeClientCtrl();
	        if (runtimeClientNew == null)
	        {
	        	CtrlException ctrlEx = new CtrlException (funcId, 50335653);
		     	ctrlEx.getErrorMessage().addArgument(cid);
		     	throw ctrlEx;
	        }
	        
	        SessionConfig rtSession = runtimeClientNew.getSessionConfig();
			Message msg = new Message (Message.LevelInformational, funcId,
				              Codes.ES_INFO_SEARCH_MGR_COLSRCHINFO_START_RUNTIME,
				              ES_FILE, 110);
			msg.addArgument(rtSession.getCollectionId());
			msg.addArgument(rtSession.getSessionId());
			msg.addArgument(mainIndexPrp);
			msg.addArgument(deltaIndexPrp);
			AuditLogger.log (msg);
		
			long rc = 0;
			try
			{
				// Starts the session and then loads the indexes; either failing stops the new
				// runtime and rethrows.
				runtimeClientNew.start(options);
	            rc = runtimeClientNew.startRuntime (mainIndexPrp, deltaIndexPrp);
			}
			catch (CtrlException e)
			{
				Logger.log(e);
			    stopNewRuntime (runtimeClientNew);
				throw e;
			}
			msg = new Message (Message.LevelInformational, funcId,
			              Codes.ES_INFO_SEARCH_MGR_START_RUNTIME_SUCCESS,
			              ES_FILE, 130);
			msg.addArgument(rtSession.getCollectionId());
			AuditLogger.log (msg);				
			// Port of the new runtime, registered with the global collection list below.
			int port = (int) runtimeClientNew.getRuntimeServerPort();
	
			if (AuditLogger.wouldLog(Message.LevelVerbose))
			{
				msg = new Message (Message.LevelVerbose, funcId,
				              Codes.ES_INFO_SEARCH_MGR_LISTENING_PORT,
				              ES_FILE, 135);
				msg. addArgument(port);
				AuditLogger.log (msg);
			}
			
			rtSession.getConfigDir();
			
			if (searchManager.byPassServlet())
			{
				msg = new Message (Message.LevelInformational, funcId,
				              Codes.ES_INFO_SEARCH_MGR_BYPASSED,
				              ES_FILE, 140);
				msg.addArgument("servlet startSearch");
				AuditLogger.log (msg);
			}
			else
			{
				//  partNum == 0 indicates a non-partitioned control node
				if (partNum == 0)
				{
					String collectionName = searchManager.getSystemConfig().getCollectionConfig(cid).getDisplayName();
					ExtendedProperties props = new ExtendedProperties();
				    setWebAppProps (props, rtSession);
					// Registers the collection under its display name with the new runtime's port.
					GCLCollection gclCol = new GCLCollection (collectionName, cid, null, port, props);
					try
					{
						msg = new Message (Message.LevelInformational, funcId,
						              Codes.ES_INFO_SEARCH_MGR_START_WEBAPP,
						              ES_FILE, 169);
						msg.addArgument(rtSession.getCollectionId());
						AuditLogger.log (msg);				
						//  If already enabled, disable it first.
						if(GlobalCollectionListAPI.isLocalCollectionEnabled(gclCol))
						{
							// Disabling first replaces a stale entry, e.g. one left by a runtime
							// that died without stopSearch.
							GlobalCollectionListAPI.disableLocalCollection(gclCol);
						}
						GlobalCollectionListAPI.enableLocalCollection(gclCol);					
					}
					catch (BaseException be)
					{
						Logger.log(be);
						// If the web registration fails, the new runtime is stopped, so no current
						// runtime remains.
						stopNewRuntime (runtimeClientNew);
						CtrlException ctrlEx = new CtrlException (funcId, 50335661);
				     	ctrlEx.getErrorMessage().addArgument(rtSession.getCollectionId());
						ctrlEx.getErrorMessage().addArgument(Integer.parseInt(searchManager.getServletPort()));
						ctrlEx.addMessages(be.getMessages());
						throw ctrlEx;
					}
					msg = new Message (Message.LevelInformational, funcId,
					              Codes.ES_INFO_SEARCH_MGR_STARTED_WEBAPP,
					              ES_FILE, 170);
					msg.addArgument(rtSession.getCollectionId());
					AuditLogger.log (msg);				
				}
			}
			
			if (partNum == 0)
			{		
				// Partition 0 records the new session name for recovery and restarts the
				// collection threads.
				SearchRecoveryRecord srr = new SearchRecoveryRecord(getCollectionId(), clientCtrlNew.getSessionConfig().getSessionName());
				searchManager.addToRegisteredRecoveryList(srr);
				searchManager.startCollectionThreads(cid, funcId);
			}
			// Promotes the new handle to current; clearing clientCtrlNew ends the in-progress
			// state.
			clientCtrlCurrent = clientCtrlNew;
			runtimeClientNew.release();
			clientCtrlNew.release();
			clientCtrlNew = null;
		}
		finally
		{
			inStartSearch = false;
		}
	}    
    
    public void refreshSearch () throws CtrlException
    {
        final int funcId = 855639349;
		// Checked without the lock, so a refresh during a start or switch returns quietly instead
		// of blocking.
		if (inStartSearch)
			return;
		
		if (searchManager.byPassServlet())
    	{
			Message msg = new Message (Message.LevelInformational, funcId,
			              Codes.ES_INFO_SEARCH_MGR_BYPASSED,
			              ES_FILE, 209);
			msg.addArgument("Servlet refreshSearch");
			AuditLogger.log (msg);
			return;
    	}
    	
    	synchronized(this)
    	{
			SessionConfig rtSession;

			// With no current runtime, the first runtime session for this node and collection
			// supplies the directories; partitions are not filtered here.
			if (clientCtrlCurrent == null)
			{
			    Hashtable filter = new Hashtable() ;
			    filter.put("nid", searchManager.getSystemConfig().getSessionConfig(searchManager.getSessionId()).getNodeId()) ;
			    filter.put("cid", cid) ;
			    filter.put("type", "runtime") ;
		
			    SessionConfig[] nonPartSessions = searchManager.getSystemConfig().getSessions(filter);
				if (nonPartSessions != null && nonPartSessions.length >= 1) 
				{
					rtSession = nonPartSessions[0];
				}
				else
				{
					CtrlException ce = new CtrlException (funcId, 50335681);
					ce.getErrorMessage().addArgument(cid);
			    	ce.getErrorMessage().addArgument(searchManager.getSystemConfig().getSessionConfig(searchManager.getSessionId()).getNodeId());
			    	throw ce;
				}          			    
			}
			else
			{
				rtSession = clientCtrlCurrent.getSessionConfig();
			}
        	
			ExtendedProperties props = new ExtendedProperties();
			setWebAppProps(props, rtSession);
	        CollectionConfig colConfig = searchManager.getSystemConfig().getCollectionConfig(cid);
			// Port 0 again; the refresh call only needs to identify the entry.
			GCLCollection gclCol = new GCLCollection(colConfig.getDisplayName(), cid, null, 0, props);
			try
			{
				Message msg = new Message (Message.LevelInformational, funcId,
				              Codes.ES_INFO_SEARCH_MGR_WEBAPP_REFRESH_COLLECTION,
				              ES_FILE, 199);
				msg.addArgument(cid);
				AuditLogger.log (msg);				
				GlobalCollectionListAPI.refreshLocalCollection(gclCol);
			}
			catch (BaseException be)
			{
				Logger.log(be);
				// Refresh failures are wrapped in a CtrlException carrying the original messages.
				CtrlException ce = new CtrlException (funcId, 50335656);
	        	ce.addMessages(be.getMessages());
	        	throw ce;
			}
        
			Message msg = new Message (Message.LevelInformational, funcId,
			              Codes.ES_INFO_SEARCH_MGR_WEBAPP_REFRESH_COLLECTION_SUCCESS,
			              ES_FILE, 200);
			msg.addArgument(cid);
			AuditLogger.log (msg);
    	}
    }
    
	/**
	 * Starts a second runtime on the new indexes and, once it serves, stops the old one, so
	 * searches continue on the old runtime during the switch.
	 */
	public synchronized void switchMainIndex(String mainIndexPrp, String deltaIndexPrp) throws CtrlException, BaseException
	{
	    final int funcId = 855639351;
	
	    CtrlRuntime runtimeClientNew = null;
	    CtrlRuntime runtimeClientCurrent = getCurrentRuntimeClientCtrl();
	    
	    if (runtimeClientCurrent == null)
	    {
	        throw new CtrlException (funcId, 50335658);
	    }
	    
	    if (isMainSwitchInProgress())
	    {
	        throw new CtrlException (funcId, 50335659);
	    }
	    
		// The threads stopped here are restarted on the failure paths and after a successful
		// switch.
		if (partNum == 0)
		{
			searchManager.stopAndRemoveSearchMonitorThread(cid);
			searchManager.stopAndRemoveRHThread(cid);
		}
	    
		SessionConfig rtSessionCurrent = runtimeClientCurrent.getSessionConfig();
		runtimeClientNew = createNewRuntimeClientCtrl();
		SessionConfig rtSessionNew = runtimeClientNew.getSessionConfig();
		// The empty string is used only in the log message; the runtime receives deltaIndexPrp as
		// given, possibly null.
		String deltaIndexPrpStr = "";
		if (deltaIndexPrp != null)
		{
			deltaIndexPrpStr = deltaIndexPrp;
		}
			
		Message msg = new Message (Message.LevelInformational, funcId,
			              Codes.ES_INFO_SEARCH_MGR_COLSRCHINFO_START_RUNTIME,
			              ES_FILE, 260);
		msg.addArgument(cid);
		msg.addArgument(rtSessionNew.getSessionName());
		msg.addArgument(mainIndexPrp);
		msg.addArgument(deltaIndexPrpStr);
		AuditLogger.log (msg);
	
		long rc = 0;
		try
		{
			inStartSearch = true;
			// Set before the start so refreshSearch skips while two runtimes exist; every failure
			// path resets it.
			runtimeClientNew.start();
	        rc = runtimeClientNew.startRuntime(mainIndexPrp, deltaIndexPrp);
		}
		catch (CtrlException e)
		{
			inStartSearch = false;
			Logger.log(e);
			stopNewRuntime (runtimeClientNew);
        	searchManager.startCollectionThreads(cid, funcId);
			throw e;
		}

		msg = new Message (Message.LevelInformational, funcId,
		              Codes.ES_INFO_SEARCH_MGR_START_RUNTIME_SUCCESS,
		              ES_FILE, 280);
		msg.addArgument(rtSessionNew.getCollectionId());
		AuditLogger.log (msg);

		if (searchManager.byPassServlet())
		{
			msg = new Message (Message.LevelInformational, funcId,
			              Codes.ES_INFO_SEARCH_MGR_BYPASSED,
			              ES_FILE, 290);
			msg.addArgument("Servlet Switch Main Index");
			AuditLogger.log (msg);
		}
		else if (partNum != 0)
		{
			// Partitioned nodes switch by telling the search dispatcher to add the new runtime's
			// port and drop the old one.
			boolean switched = false;
			try
			{
				int newPort = (int) runtimeClientNew.getRuntimeServerPort();
				int oldPort = (int) runtimeClientCurrent.getRuntimeServerPort();
				CtrlSearchDispatcher clientSearchDispatcher = getSearchManager().getSearchDispatcherClient(this.cid);
				String add[] = new String[1];
				add[0] = Integer.toString(newPort);
				String drop[] = new String[1];
				drop[0] = Integer.toString(oldPort);
				clientSearchDispatcher.switchRuntimes(add, drop);
				switched = true;
			}
			finally
			{
				// Any exception from the dispatcher leaves switched false; the new runtime is
				// stopped and the exception continues to the caller with the old runtime still
				// current.
				if (!switched)
				{
					inStartSearch = false;
					stopNewRuntime (runtimeClientNew);
				}
			}
			
		}
		//  partNum == 0 indicates a non-Partitioned Control Node
		else
		{
			// Non-partitioned: the global list entry is disabled using the old session's
			// directories and then enabled with the new session's directories and port.
			String collectionName = searchManager.getSystemConfig().getCollectionConfig(cid).getDisplayName();
			try
			{
				msg = new Message (Message.LevelInformational, funcId,
				              Codes.ES_INFO_SEARCH_MGR_STOP_WEBAPP,
				              ES_FILE, 291);
				msg.addArgument(cid);
				AuditLogger.log (msg);
				ExtendedProperties props = new ExtendedProperties();
			    setWebAppProps(props, rtSessionCurrent);
				GCLCollection gclCol = new GCLCollection (collectionName, cid, null, 0, props);
				GlobalCollectionListAPI.disableLocalCollection (gclCol);
				msg = new Message (Message.LevelInformational, funcId,
				              Codes.ES_INFO_SEARCH_MGR_STOPPED_WEBAPP,
				              ES_FILE, 292);
				msg.addArgument(cid);
				AuditLogger.log (msg);				
			}
			catch (BaseException be)
			{
				Logger.log(be);
				// Disabling failed: only the new runtime is stopped, the old one keeps serving and
				// the threads are restarted.
				inStartSearch = false;
			    stopNewRuntime (runtimeClientNew);
			    searchManager.startCollectionThreads(cid, funcId);
	        	CtrlException ctrlEx = new CtrlException (funcId, 50335660);
                ctrlEx.getErrorMessage().addArgument(cid);
		    	ctrlEx.addMessages(be.getMessages());
		    	throw ctrlEx;
			}
			int port = (int) runtimeClientNew.getRuntimeServerPort();
			try
			{
				msg = new Message (Message.LevelInformational, funcId,
				              Codes.ES_INFO_SEARCH_MGR_START_WEBAPP,
				              ES_FILE, 292);
				msg.addArgument(cid);
				AuditLogger.log (msg);						
				ExtendedProperties props = new ExtendedProperties();
				setWebAppProps(props, rtSessionNew);
				GCLCollection gclCol = new GCLCollection (collectionName, cid, null, port, props);
				GlobalCollectionListAPI.enableLocalCollection(gclCol);
				msg = new Message (Message.LevelInformational, funcId,
				              Codes.ES_INFO_SEARCH_MGR_STARTED_WEBAPP,
				              ES_FILE, 293);
				msg.addArgument(cid);
                AuditLogger.log (msg);
            }
			catch (BaseException be)
			{
				Logger.log(be);
				// Enabling failed after the old entry was disabled.
				inStartSearch = false;
				stopNewRuntime (runtimeClientNew);
				// Both runtimes are brought down; the client has to go through
                // startSearch() again.
                stopCurrentRuntime (runtimeClientCurrent);
                CtrlException ctrlEx = new CtrlException (funcId, 50335661);
		     	ctrlEx.getErrorMessage().addArgument(cid);
				ctrlEx.getErrorMessage().addArgument(Integer.parseInt(searchManager.getServletPort()));
				ctrlEx.addMessages(be.getMessages());
				throw ctrlEx;
			}
		}		   
		// Success: the old runtime is stopped only now that the new one is registered.
		inStartSearch = false;
		stopCurrentRuntime (runtimeClientCurrent);
		if (partNum == 0)
		{
			SearchRecoveryRecord srr = new SearchRecoveryRecord(getCollectionId(), clientCtrlNew.getSessionConfig().getSessionName());
			searchManager.addToRegisteredRecoveryList(srr);
			searchManager.startCollectionThreads(cid, funcId);
		}
	    // The new handle becomes current and clientCtrlNew is cleared, ending the switch.
	    clientCtrlCurrent = clientCtrlNew;
	    runtimeClientNew.release();
	    clientCtrlNew.release();
	    clientCtrlNew = null;
	}
	
	/**
	 * Switches the delta index inside the running runtime; if that fails, the runtime is stopped
	 * and restarted on the current main with the new delta, and any messages left are thrown.
	 */
	public synchronized void switchDeltaIndex(String deltaIndexPrp) throws CtrlException
	{
	    final int funcId = 855639352;	
	    boolean switchFailed = false;
	
	    MessageList chainMsgList = new MessageList();
	
		CtrlRuntime runtimeClientCurrent = getCurrentRuntimeClientCtrl();
	    if (runtimeClientCurrent == null)
	    {
	        throw new CtrlException (funcId, 50335662);
	    }
	
	    if (isMainSwitchInProgress())
	    {
	        throw new CtrlException (funcId, 50335659);
	    }
	
	    runtimeClientCurrent.getSessionConfig();        
		try
		{
			// The current main index is left unchanged; only the delta is replaced.
			runtimeClientCurrent.switchDeltaIndex(deltaIndexPrp);
		}
		catch(CtrlException e)
		{
			Logger.log(e);
			// On failure, monitor and RH threads and the runtime are stopped, whatever the
			// partition, before the restart attempt.
			searchManager.stopAndRemoveSearchMonitorThread(cid);
			searchManager.stopAndRemoveRHThread(cid);
	        stopCurrentRuntime (runtimeClientCurrent);
			CtrlException.insertMessages(chainMsgList, e.getMessages());
			switchFailed = true;
		}
		finally
		{
			// Releases the stub obtained from getCurrentRuntimeClientCtrl on every path.
			if (null != runtimeClientCurrent)
			{
				//  Release the CtrlRuntime...
				runtimeClientCurrent.release();
			}
		}
	
		if (switchFailed)
		{
			// Logged before restarting the search after a failed delta switch.
			Message msg = new Message(Message.LevelInformational, funcId, 
										  Codes.ES_INFO_SEARCH_MGR_DELTA_SWITCH_ERROR_RESTART, 
										  ES_FILE, 0);
			msg.addArgument(cid);
			AuditLogger.log (msg);
		
			try
			{
				//  attempt to restart the search
	            startSearch(getCurrentMainIndexPrp(), deltaIndexPrp);
				// A successful restart discards the switch error, so the caller sees no exception.
				chainMsgList.clear();
			}
			catch(BaseException be)
			{
				Logger.log(be);
			    // Restart errors are added to the switch error messages.
			    chainMsgList.join(be.getMessages());
			}
		}
	    
	    // Throws only when messages remain, i.e. the switch failed and the restart failed too.
	    if (chainMsgList.count() > 0)
	    {
	        throw new CtrlException (chainMsgList);
	    }
	}
    
    public ComponentSearchManager getSearchManager() 
    {
        final int funcId = 855639353;
        
        return(searchManager);
    }
    
    public String getCollectionId()
    {
    	final int funcId = 855639354;

        return(cid);
    }
    
	public int getPartNum()
	{
		return partNum;
	}
	
    /**
     * Ids come from the in-memory search info; missing entries default to "-1".
     */
    public CtrlMessageNameValuePairs getCurrentIndexIds()
    {
    	CtrlMessageNameValuePairs indexIds = new CtrlMessageNameValuePairs();
		String defaultValue = Long.toString(-1);
		indexIds.setValue("srcMainIndexID", searchInfoProperties.getProperty(PROPERTY_INDEX_MAIN_ID, defaultValue));
		//  the delta index id is only reported when a delta index number is recorded
		long deltaNum = Long.parseLong(searchInfoProperties.getProperty(PROPERTY_INDEX_DELTA_NUM, defaultValue)); 
		// Example: stored delta "-1" reports "-1" even if a deltaID remains stored; a non-numeric
		// delta value throws NumberFormatException.
		if(deltaNum != -1)
		{		
			indexIds.setValue("srcDeltaIndexID", searchInfoProperties.getProperty(PROPERTY_INDEX_DELTA_ID, defaultValue));
		}
		else
		{
			indexIds.setValue("srcDeltaIndexID", defaultValue);
		}
		return indexIds;
    }
    
	/**
	 * This method must ALWAYS run behind the global synchronized lock!
	 * @throws BaseException
	 */
	protected synchronized void checkAndDoRollback() throws BaseException
	{
		final int functionId = 855641191;
	
		ExtendedProperties props = null;
		String partNumStr = "";
		if(partNum != 0)
		{
			partNumStr = new StringBuffer().append(Integer.toString(partNum)).append(Env.file_separator).toString();
		}
		File file = new File(searchInfoRollbackFile);
		// No rollback file means the last copy was committed or nothing was saved, so there is
		// nothing to undo.
		if (file.exists())
		{
			try
			{
				props = new ExtendedProperties(searchInfoRollbackFile);
				Message msg = new Message (Message.LevelInformational, functionId,
				              Codes.ES_INFO_ROLLBACK_INFO,
				              ES_FILE, 0);
				msg.addArgument(searchInfoRollbackFile);
				msg.addArgument(props.toString());
				AuditLogger.log (msg);	
			}
			catch(PropertiesException e)
			{
					BaseException be = new BaseException (functionId, 50336865, e);
					throw be;
			}
			long rollbackMainNum = props.getPropertyAsLong(PROPERTY_INDEX_MAIN_NUM, -1L);
			long rollbackDeltaNum = props.getPropertyAsLong(PROPERTY_INDEX_DELTA_NUM, -1L);
			String cleanupDir = null;
			// Cleanup example: rollback main 0, current main 1 gives "/d/1" (the whole newer
			// generation); both 1 with current delta 0 gives "/d/1/deltaindex/0". A rollback main
			// of -1 selects no directory.
			if(rollbackMainNum != -1)
			{
				if (rollbackMainNum != currentMainNum)
				{
					cleanupDir = new StringBuffer().append(indexDataDir).append(Env.file_separator)
						.append(partNumStr).append(currentMainNum).toString();
				}
				else
				{
					cleanupDir = new StringBuffer().append(indexDataDir).append(Env.file_separator).append(partNumStr).append(currentMainNum)
						.append(Env.file_separator).append("deltaindex").append(Env.file_separator)
						.append(currentDeltaNum).toString();
				}	
			}
            
            // Restores the generation numbers from before the last copy.
            currentMainNum  = rollbackMainNum;
			currentDeltaNum = rollbackDeltaNum;
			
			//  Safety measure...
            newMainNum  = -1;
			// Clears pending targets so nothing derived from the rolled-back copy remains.
			newDeltaNum = -1;
            
            searchInfoProperties.setProperty(PROPERTY_INDEX_MAIN_NUM, Long.toString(currentMainNum));
			searchInfoProperties.setProperty(PROPERTY_INDEX_DELTA_NUM, Long.toString(currentDeltaNum));
			searchInfoProperties.setProperty(PROPERTY_INDEX_MAIN_ID, props.getProperty(PROPERTY_INDEX_MAIN_ID, ""));
			searchInfoProperties.setProperty(PROPERTY_INDEX_DELTA_ID, props.getProperty(PROPERTY_INDEX_DELTA_ID, ""));
			// search_info.prp is rewritten with the restored numbers and ids before the rollback
			// file is deleted.
			searchInfoProperties.store(searchInfoFile);
            
            // Deleting the rollback file makes a repeated call a no-op.
            file.delete();
           
			if(searchManager.removeIndexGenerations() && cleanupDir != null)
			{
				try
				{
					// Directories are removed only when the search manager allows removing index
					// generations; removal errors are only logged.
					FileUtility.removeDirFiles(cleanupDir, true, null);
				}
				catch (BaseException be)
				{
					Logger.log(be);
				}
			}
		}
	}	
	
	/**
	 * This method must ALWAYS run behind the global synchronized lock!
	 * @throws BaseException
	 */
	protected synchronized void doCommit() throws BaseException
	{
		final int functionId = 855641192;

		ExtendedProperties props = null;
		String partNumStr = "";
		if(partNum != 0)
		{
			partNumStr = new StringBuffer().append(Integer.toString(partNum)).append(Env.file_separator).toString();
		}
		File file = new File(searchInfoRollbackFile);
		if (file.exists())
		{
			try
			{
				props = new ExtendedProperties(searchInfoRollbackFile);
			}
			catch(PropertiesException e)
			{
				BaseException be = new BaseException (functionId, 50336865, e);
				throw be;
			}
			long rollbackMainNum = props.getPropertyAsLong(PROPERTY_INDEX_MAIN_NUM, -1L);
			long rollbackDeltaNum = props.getPropertyAsLong(PROPERTY_INDEX_DELTA_NUM, -1L);
			String cleanupDir = null;
			if(rollbackMainNum != -1)
			{
				// Example: rollback main 0, current main 1 removes "/d/0"; both 1 with rollback
				// delta 0 removes "/d/1/deltaindex/0".
				if (rollbackMainNum != currentMainNum)
				{
					cleanupDir = new StringBuffer().append(indexDataDir).append(Env.file_separator)
								.append(partNumStr).append(rollbackMainNum).toString();
				}
				else
				{
					cleanupDir = new StringBuffer().append(indexDataDir).append(Env.file_separator).append(partNumStr).append(currentMainNum)
						.append(Env.file_separator).append("deltaindex").append(Env.file_separator)
						.append(rollbackDeltaNum).toString();
				}	
			}
			// After deletion of the rollback file, checkAndDoRollback finds nothing to undo.
			file.delete();
			if(searchManager.removeIndexGenerations() && cleanupDir != null)
			{
				try
				{
					FileUtility.removeDirFiles(cleanupDir, true, null);
				}
				catch (BaseException be)
				{
					Logger.log(be);
				}
			}
		}
	}
    
    //  Stores the exception of a failed index copy.
    public void storeCopyException (BaseException be)
    {
    	copyException  = be;
    }
    
    public BaseException getCopyException ()
    {
    	return copyException;		// Contains the messages for proper copy error
    }
    
    protected void setCopyStatus (SMCopyStatus status)
    {
    	// Writes the status without the lock, unlike the synchronized getters that read it.
    	copyStatus = status;
    }	
}
