package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SessionConfigReadLock;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.control.controller.common.ChainedMessageLogger;
import com.ibm.es.control.controller.common.IComponentControllerConstants;
import com.ibm.es.control.controller.common.IIndexBuildState;
import com.ibm.es.control.controller.common.IndexBuildHistory;
import com.ibm.es.control.controller.common.IndexBuildProperties;
import com.ibm.es.control.indexer.client.CtrlIndexer;
import com.ibm.es.control.parserdriver.client.CtrlParserDriver;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import com.ibm.es.oss.message.Codes;

public class IndexBuildManager implements ICtrlErrorCodes, IIndexBuildConstants,IComponentControllerConstants 
{
	private static final String ES_FILE = "IndexBuildManager.java";

	private String cid = null;
	private int partNum;
	private ComponentController controller;
	/**
	 * Number of main and delta build slots; build numbers wrap modulo these values. The defaults
	 * apply unless the setup file overrides them.
	 */
	private long keepMain = 2;
	private long keepDelta = 2;
	/**
	 * This class reads minDocsToIndex and maxSkip only for the audit message in init. -1 is used
	 * when the setup file omits them.
	 */
	private long minDocsToIndex = -1;
	private long maxSkip = -1;

	private IndexBuildInfo buildInfo;

	private int keepHistory = MAX_BUILD_HISTORY;
	private IndexBuildHistory buildHistory;             //index build history
	private ChainedMessageLogger chainedMessageLogger = null;; 
	private boolean clearParserStore = false;

	private static final String INDEX_BUILD_INFO_FILE = "build_info.ini";
	private static final String MAIN_STORE = "trevistore";
	private static final String DELTA_STORE = "deltastore";
	private static final String STORE_META_INFO_FILE = "meta-info.ini";
	private static final String TOTAL_DOCUMENTS = "totalDocuments";
	private static final String INDEXED_DOCS = "IndexedDocuments";
    

	private IndexBuildThread mainIndexBuildThread = null;
	private IndexBuildThread deltaIndexBuildThread = null;

	private Message msg = null;
	private static final String CONSTANT_mainIndexStr = "index";
	private static final String CONSTANT_deltaIndexStr = "deltaindex";
	private static final String CONSTANT_deltaStoreStr = "deltastore";
	private static final String CONSTANT_metaInfoFile = "meta-info.ini";
	
	private boolean inMainDeltaPhase = false; // Flag that indicates the collection/partition is in the main/delta phase
	
	/**
	 * Set true by finishBuild and false when a build thread is started; waitForBuildThreadStop
	 * polls them.
	 */
	private boolean mainStopped = false;
	private boolean deltaStopped = false;
	
	public Object parserMutex = new Object();  // Mutext controlling parser pause/resume 


	public IndexBuildManager(ComponentController controller, String cid, int partNum) {

		this.cid = cid;
		this.controller = controller;
		this.partNum = partNum;
	}


	/**
	 * Local method to obtain the component controller associated with this index build manager 
	 */
	public ComponentController getController() {
		return controller;
	}

	/**
	 * Obtain the collection id associated with this index
	 */
	public String getCollectionId() {
		return cid;
	}

	/**
	 * Obtain the partition number associated with this index
	 */
	public int getPartNum() {
		return partNum;
	}
	/**
	 * Local method to obtain the index build directory for this manager
	 */
	public String getIndexBuildDir()  {

		CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(cid);
		// Partitioned collections keep each partition under a subdirectory named by its number,
		// e.g. <indexDataDir>/3 for partition 3.
		if (colConfig.getIsPartitioned())
			return colConfig.getIndexDataDir() + Env.file_separator + Integer.toString(partNum);
		else
			return colConfig.getIndexDataDir();
	}

	/**
	 * Local method to obtain the index build history file name for this manager
	 */
	public String getHistoryFileName()  {

		return getIndexBuildDir() + Env.file_separator + "build_history.ini" ;
	}
	
    /**
	 * Local method to return the name of the Removed URI patterns file in effect 
	 * during indexing
	 */
	public String getRemovedURIsFileName() {
	    return (getIndexBuildDir() + Env.file_separator + "RemovedURIPatterns_indexer.ini");
	}
	
    /**
	 * Local method to return the name of the Removed crawlers file in effect 
	 * during indexing
	 */
	public String getRemovedCrawlersFileName() {
	    return (getIndexBuildDir() + Env.file_separator + "RemovedCrawlers_indexer.ini");
	}


	/**
	 * Initialize the IndexBuildManager 
	 */
	public long init() throws BaseException 
	{

		int functionId = 855638654;
		Message msg = null;

		// Read the session setup file
		String setupFileName = controller.getSessionConfigDir() + Env.file_separator + "indexbuildmanager_setup" + "_" + cid + ".ini";
		// A collection-specific setup file takes precedence over the shared one. With neither file
		// present, the field defaults stay.
		File setupFile = new File(setupFileName);
		if (!setupFile.exists()) {
			setupFileName = controller.getSessionConfigDir() + Env.file_separator + "indexbuildmanager_setup" + ".ini";
			setupFile = new File(setupFileName);
		}

		if (setupFile.exists()) {
			try	 {
				// Values are applied one at a time. A malformed number leaves earlier values
				// applied and that value and later ones at their defaults. The
				// NumberFormatException lands in the Throwable branch and init continues.
				ExtendedProperties configFile = new ExtendedProperties(setupFileName);
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INIT_INDEX_BUILD_MGR, ES_FILE, 0);
				msg.addArgument(setupFileName);
				AuditLogger.log(msg);

				// keepMain
				String strValue = configFile.getProperty("keepMain");
				if(strValue != null) {
					keepMain = Long.parseLong(strValue);
				}

				// keepDelta
				strValue = configFile.getProperty("keepDelta");
				if(strValue != null) {
					keepDelta = Long.parseLong(strValue);
				}

				// minDocsToIndex
				strValue = configFile.getProperty("minDocsToIndex");
				if(strValue != null) {
					minDocsToIndex = Long.parseLong(strValue);
				}

				// maxSkip
				strValue = configFile.getProperty("maxSkip");
				if(strValue != null) {
					maxSkip = Long.parseLong(strValue);
				}

				// keepHistory
				strValue = configFile.getProperty("keepHistory");
				if(strValue != null) {
					keepHistory = Integer.parseInt(strValue);
				}
			}
			catch (PropertiesException e)
			{
				msg = new Message(Message.LevelError, functionId, 50336871, ES_FILE, 0);
				msg.addArgument(setupFileName);
				Logger.log(msg);
			}
			catch (Throwable e) {
				BaseException be = new BaseException(functionId, 50336871, e);
				be.getErrorMessage().addArgument(setupFileName);
				Logger.log(be);
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_DEFAULT_VALUES_USED, ES_FILE, 0);
				AuditLogger.log(msg);
			}
		}
		String arg = "collection id("+cid+") with keepMain("+keepMain+") keepDelta("+keepDelta+") minDocsToIndex("+minDocsToIndex+") maxSkip("+maxSkip+") keepHistory("+keepHistory+")";
		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_BUILD_MGR_INIT_PROPERTIES, ES_FILE, 0);
		msg.addArgument(arg);
		AuditLogger.log(msg);

		// Read the meta data of the collection
		CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(cid);
		// The collection must be known. Otherwise init fails before any build info or history is
		// loaded.
		if (colConfig == null) {
			BaseException be = new BaseException(functionId, 50336463);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}

		// Get the current version of the main/delta index built
		String indexBuildDir = getIndexBuildDir();
		String buildInfoFileName = indexBuildDir + Env.file_separator + INDEX_BUILD_INFO_FILE;

		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_LOADED_PROPERTY_FILE, ES_FILE, 0);
		msg.addArgument(buildInfoFileName);
		AuditLogger.log(msg);

		buildInfo = new IndexBuildInfo(buildInfoFileName);
		buildInfo.init();
		
		// Read the index build history
		String historyFileName = getHistoryFileName();
		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_LOADED_PROPERTY_FILE, ES_FILE, 0);
		msg.addArgument(historyFileName);
		AuditLogger.log(msg);

		buildHistory = new IndexBuildHistory(getChainedMessageLogger());
		buildHistory.setMaxHistory(keepHistory);
		buildHistory.initFromFile(historyFileName);
		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
		msg.addArgument(buildHistory.toString());
		AuditLogger.log(msg);

		return 0;
	}
	/**
	 * Obtain the chained message logger
	 */
	public ChainedMessageLogger getChainedMessageLogger() throws BaseException {

		if (chainedMessageLogger == null)
			chainedMessageLogger = new ChainedMessageLogger(getIndexBuildDir());
		return chainedMessageLogger;
	}

	/**
	 * Obtain the IndexBuildHistory for this manager
	 */
	public IndexBuildHistory getBuildHistory()  {

		return buildHistory;
	}

	/**
	 * Local method to indicate that the index build for this manager for specified build type is currently running
	 * @see com.ibm.es.control.controller.server.IndexBuildManager#getState(String)
	 */
	public boolean isIndexBuildRunning(String buildType)
	{
		return (getState(buildType) != IIndexBuildState.STATE_NOT_RUNNING);
	}

	


	/**
	 * Local method to return the Store path the parser should be using based on the state of the main and delta index builds
	 */
	public String getParserStorePath() {

		int functionId = 855638658;

		CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(cid);
		String indexBuildDir = getIndexBuildDir();
		int indexType = colConfig.getIndexType();

		String storePath = null; 

		// Determine if collection is partitioned
		// If so, determine if currently creating partition 0 or another partition
		String partNumStr="";
		// Partitioned collections always use build directory 1 and its "index" subdirectory,
		// whatever buildInfo holds.
		if (colConfig.getIsPartitioned()) {
			partNumStr = Integer.toString(partNum);

			storePath = indexBuildDir + Env.file_separator +"1"+ Env.file_separator + "index";
			System.out.println("TESTING:  collection is partitioned!  partNum is: " + partNum);
		} else {
			long currentMainIndexBuildNum = buildInfo.getCurrentMainIndexBuildNumber();
			// -1 means there is no main build yet, so documents go to the main store of build 1.
			if (currentMainIndexBuildNum == -1) { 
				// Only index types 0, 1 and 2 are valid
				if (indexType != CollectionConfig.INDEX_TYPE_LINK_BASED && indexType != CollectionConfig.INDEX_TYPE_DATE_BASED && indexType != CollectionConfig.INDEX_TYPE_NO_STATIC_RANK) {
					msg = new Message(Message.LevelError, functionId, 50333660, ES_FILE, 0);
					msg.addArgument(indexType);
					Logger.log(msg);
				}
				else {
					storePath = indexBuildDir + Env.file_separator +"1"+ Env.file_separator + MAIN_STORE;
				}
			}
			else {
				// After a clear, the parser fills the main store of the next build number.
				// Otherwise it appends to the delta store of the current main build. Example:
				// current 1, keepMain 2, cleared gives <buildDir>/0/trevistore.
				if (buildInfo.isCollectionCleared()) {
					storePath = indexBuildDir + Env.file_separator   + getNextMainIndexBuildNumber() + Env.file_separator + MAIN_STORE;
				}
				else {
					storePath = indexBuildDir + Env.file_separator + currentMainIndexBuildNum + Env.file_separator + DELTA_STORE;
				}
			}
		}

		// In a long recovery scenario with some index data present at start up we may not want to save documents earlier than last index check point
		// Clear the parser store in this case 
		if (storePath != null) {

			// One-shot: the store is emptied at most once per setClearParserStoreFlag call.
			// Removal failures are ignored and the flag is still reset.
			if (clearParserStore) {

				File store = new File(storePath);
				String[] subdirs = store.list();
				if (subdirs != null  && subdirs.length != 0) {
					try {
						FileUtility.removeDirFiles(storePath, true, null);
					}
					catch(Throwable e) {}
				}
				clearParserStore = false;
			}
			File dir = new File(storePath);
			// If the directory cannot be created, the failure is logged and null is returned. An
			// invalid index type also yields null.
			if (!dir.isDirectory()) {
				if (!dir.mkdirs()) {

					msg = new Message(Message.LevelError, functionId, 50333661, ES_FILE, 0);
					msg.addArgument(storePath);
					Logger.log(msg);

					storePath = null;
				}
			}
		}
		return storePath;
	}

	/**
	 * Set flag that will indicate that parser store must be reset based on index build history
	 */
	public synchronized void setClearParserStoreFlag() {
		clearParserStore = true;
	}
	/**
	 * Local method returning the state of the index build thread of the given build type.
	 * 
	 * @return	the state of the running build thread, or 0 if no build of this type is running
	 */
	public long getState(String buildType){

		// An unknown build type, or no thread of that type, yields 0 through the caught
		// NullPointerException, so 0 means no build is running.
		IndexBuildThread buildThread = null;
		if (buildType.equals("main"))
			buildThread = mainIndexBuildThread;
		else if (buildType.equals("delta"))
			buildThread = deltaIndexBuildThread;
		try {
			return buildThread.getBuildState();
		}
		catch(NullPointerException ne) {
			return 0L;
		}
	}

	/**
	 * Local method to determine if the indexer can start an an index build  
	 *
	 */
	public synchronized long canStartBuild(String buildType) throws CtrlException {

		int functionId = 855638660;
		
		long rc = 0L;

		if (buildType.equals("main")) 
		{		
			// It is not valid to start this build if an index build for this indexer is already running
			if (isIndexBuildRunning("main")) 
				throw new CtrlException(functionId, 50331660);
			
			rc = 0L;
		}
		else if (buildType.equals("delta")) 
		{		
			// It is not valid to start this build if an index build for this indexer is already running
			if (isIndexBuildRunning("delta")) 
				throw new CtrlException(functionId, 50331661);

			// A delta needs an existing main index. It is refused before the first main build and
			// after the collection was cleared.
			if (isFirstIndexBuild() || getIndexBuildInfo().isCollectionCleared()) {
				CtrlException ce = new CtrlException(functionId, 50333682);
				throw ce;
			}
			
			// It is not valid to start a delta build while in main/delta phase
			if (isInMainDeltaPhase()) 
			{
				Message localMsg;
				localMsg = new Message(Message.LevelWarning,  functionId, 50331692,  ES_FILE, 0);
				localMsg.addArgument(cid);
				CtrlException ce = new CtrlException(new MessageList(localMsg));
				throw ce;
			}
			rc = 0L;
		}
		else {
			// Any build type other than "main" or "delta" is rejected.
			throw new CtrlException(functionId, 50336852);
		}
		
		return rc;
	}
	
	/**
	 * Local method to stop a currently running index build 
	 */
	public void stopBuild(String buildType) 
	{
		// Not synchronized, so the wait holds no monitor. finishBuild needs the monitor to clear
		// the thread field and set the stopped flag that ends the wait. Any type other than "main"
		// is treated as delta.
		int functionId = 855638661;

		if (!isIndexBuildRunning(buildType)) {
			return;
		}
		// Trigger the IndexBuildThread to stop
		try 
		{
			if (buildType.equals("main")) 
			{
				mainIndexBuildThread.setForceExit();
			}
			else
			{
				deltaIndexBuildThread.setForceExit();
			}
			waitForBuildThreadStop(buildType, functionId);
		}
		catch (Throwable e) {
			CtrlException.logStackTrace(e);
		}
	}
	/**
	 * Local method to start an an index build  
	 *
	 */
	public synchronized void startBuild(IndexBuildJob startJob, boolean removeFiles) throws CtrlException 
	{

		// Runs under the manager's monitor. The nested startBuild call for a waiting delta job
		// re-enters the same monitor, which Java allows for the owning thread.
		int functionId = 855638662;
		
		// canStartBuild below throws rather than returning a refusal code, so a refused start
		// changes neither the threads nor the queue.
		String buildType = startJob.getBuildType();

		// Confirm that we can start the build for the job
		canStartBuild(buildType);
		
		// Skip the build if the index data has not changed
		// Do not perform change detection if running concurrent main delta (running builds at the same time)
		if (! controller.isConcurrentMainDelta()) {
			
			// A build skipped here has to remove its own job from the in-progress list, because no
			// IndexBuildThread is started for it.
			if (startJob.getDetectChangeFlag()) {
				if (! indexDataHasChanged(buildType, false)) {
	
					// Remove the job from InProgressList  
		        	controller.getQueueManager().removeFromInProgressList(startJob.getCollectionID(), startJob.getPartNum(), startJob.isForMain());
		        	
		        	Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_NO_CHANGE_FOR_BUILD, ES_FILE, 0);
		        	msg.addArgument(buildType);
		        	msg.addArgument(cid);
	                AuditLogger.log(msg);
	                return;
				}
			}
			else {
			    // called just to set the modification times.
			    // really don't care what is returned because this build is being forced
				indexDataHasChanged(buildType, true);    
			}
		}
		
		// Only main builds take removal files. The URI patterns file is moved (copied, then
		// deleted) and only when the indexer copy is absent. The crawlers file is copied on every
		// main build and the original is kept, because removeCrawlerRequestChange compares the
		// original's modification time with the indexer copy.
		if (removeFiles && buildType.equals("main")) {
		    // copy the original removal files to the files used by the indexer
		    
		    File removedURIsFile = new File(getRemovedURIsFileName());
		    File removedCrawlersFile = new File(getRemovedCrawlersFileName());
		    String indexBuildDir = getIndexBuildDir();
		    File removedURIsFileOrig = new File(indexBuildDir + Env.file_separator + "RemovedURIPatterns.ini");
		    File removedCrawlersFileOrig = new File(indexBuildDir + Env.file_separator + "RemovedCrawlers.ini");
		    
		    try {
			    if (! removedURIsFile.exists() && removedURIsFileOrig.exists()) {
			        FileUtility.copyFile(removedURIsFileOrig.getPath(), getRemovedURIsFileName());
			        FileUtility.removeFile(removedURIsFileOrig.getPath(), false);
			    }
			    
			    if (removedCrawlersFileOrig.exists()) {
			        FileUtility.copyFile(removedCrawlersFileOrig.getPath(), getRemovedCrawlersFileName());
			    }
		    }
		    
		    catch (BaseException b) {
		        throw new CtrlException(b.getMessages());
		    }
		}
		
		// Start the IndexBuildThread, passing it the job object that contains the job's details
		if (buildType.equals("main")) 
		{
			// The field is assigned before start, so getState and isIndexBuildRunning report the
			// build as running from here on.
			mainIndexBuildThread = new IndexBuildThread(this, startJob);
			mainIndexBuildThread.setName("IndexBuildThread-"+buildType);
			mainIndexBuildThread.start();
			// finishBuild needs this monitor, so it cannot set mainStopped back to true before
			// this line has run.
			mainStopped = false;
			
			// Control for concurrent execution of main/delta
	        if (controller.isConcurrentMainDelta() && !isFirstIndexBuild()) 
	        {
	        	// Start the associated delta If present
	        	// and if the main was started successfully
	        	IndexBuildJob deltaJob = controller.getQueueManager().getDeltaJobInWaiting(startJob.getCollectionID(), startJob.getPartNum());
	        	
	        	try {
	        		// Move the delta job to "in progress list"
	        		// to avoid race condition where delta job is picked up right after this go through queue 
		        	if ((deltaJob != null) &&
		                controller.getQueueManager().moveToProgressList(deltaJob.getJobId()))
		            {
	
		        		// Log the start of the delta job
		                msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_READY_TO_BUILD_INDEX, ES_FILE, 0);
	  	            	msg.addArgument(deltaJob.getCollectionID());
	  	            	msg.addArgument(deltaJob.getPartNum());
		                msg.addArgument("delta");		        		
	  	                AuditLogger.log(msg);
	  	            	              	            	
	  	            	startBuild(deltaJob, false);
		            }
	        	}
	        	catch (CtrlException ce) {
		        	Logger.log(ce);

	        		// In case of exception just remove delta job from in progress list
		        	// It will retry later
		        	controller.getQueueManager().removeFromInProgressList(deltaJob.getCollectionID(), deltaJob.getPartNum(), false);
	        	}
	        }
		}
		else 
		{
			deltaIndexBuildThread = new IndexBuildThread(this, startJob);
			deltaIndexBuildThread.setName("IndexBuildThread-"+buildType);
			deltaIndexBuildThread.start();
			deltaStopped = false;
		}		
	}

	/**
	 * Local method to handle completion of IndexBuildThread
	 */
	public void finishBuild(long successCode, String buildType) throws CtrlException 
	{
		int functionId = 855638663;
        Message msg = null;
        boolean isMain; 

		// Only the field reset happens under the monitor; controller.finishBuild is called outside
		// it. The stopped flag set here is what waitForBuildThreadStop polls.
		synchronized(this)
		{
			// Cleanup the associated instance of the IndexBuildThread
			if (buildType.equals("main"))
			{
				mainIndexBuildThread = null;
				isMain = true;
				mainStopped = true;
			}
			else
			{
				deltaIndexBuildThread = null;
				isMain = false;
				deltaStopped = true;
			}
		}

		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_FINISHED_INDEX_BUILD, ES_FILE, 0);
		msg.addArgument(cid);
		AuditLogger.log(msg);

		controller.finishBuild(cid, partNum, successCode, isMain);
	}

	/**
	 * Local method returning the current main index build number for this indexer
	 */
	public synchronized long getCurrentMainIndexBuildNumber()
	{
		// Partitions other than 0 always report main build 1, matching the fixed "1" directory
		// used in partitioned paths.
		if (partNum == 0) {
			return buildInfo.getCurrentMainIndexBuildNumber();
		}
		else {
			return 1;
		}

	}

	/**
	 * Local method returning the current delta index build number for this indexer
	 */
	public synchronized long getCurrentDeltaIndexBuildNumber()
	{
		return buildInfo.getCurrentDeltaIndexBuildNumber();

	}

	/**
	 * Local method returning the previous main index build number for this indexer
	 */
	public synchronized long getPreviousMainIndexBuildNumber()
	{
		return buildInfo.getPreviousMainIndexBuildNumber();

	}

	/**
	 * Local method returning the next main index build number for this indexer
	 */
	public synchronized long getNextMainIndexBuildNumber()
	{
		// Build numbers cycle through 0..keepMain-1. With keepMain 2, current 0 gives 1, current 1
		// gives 0, and -1 (no build yet) gives 0. keepMain must be non-zero, or the modulo throws
		// ArithmeticException.
		return ((buildInfo.getCurrentMainIndexBuildNumber() + 1) % keepMain);
	}

	/**
	 * Local method indicating if this is the first build for this indexer
	 */
	public synchronized boolean isFirstIndexBuild()
	{
		return buildInfo.isFirstIndexBuild();

	}
	/**
	 * Local method returning the next delta index build number for this indexer
	 */
	public synchronized long getNextDeltaIndexBuildNumber()
	{
		// Deltas use the same cycle: keepDelta 2 and current 1 give 0. keepDelta must be non-zero.
		return ((buildInfo.getCurrentDeltaIndexBuildNumber() + 1) % keepDelta);
	}

	/**
	 * Local method returning the information on the current index build 
	 */
	public synchronized IndexBuildInfo getIndexBuildInfo() {
		return buildInfo;
	}
	
	
	/**
	 * Local method returning the name value pairs for the progress of the current index build for an
	 * indexer.
	 * 
	 * @return Name Value Pairs describing buildProgress, currentBuildPhase totalNumberBuildPhases 
	 * 				copyProgress, currentCopyPhase, and totalNumberCopyPhases
	 * @throws BaseException 
	 */
	public synchronized CtrlMessageNameValuePairs getProgress(String buildType) throws BaseException 
	{
		CtrlMessageNameValuePairs progress = null;
		// A type with no running build reports zeros for all six values.
		if (!isIndexBuildRunning(buildType)) 
		{
			progress =  new CtrlMessageNameValuePairs();
			progress.setValue("buildProgress", "0");
			progress.setValue("currentBuildPhase", "0");
			progress.setValue("totalNumberBuildPhases", "0");
			progress.setValue("copyProgress", "0");
			progress.setValue("currentCopyPhase", "0");
			progress.setValue("totalNumberCopyPhases", "0");
		}
		else if (buildType.equals("main")) 
		{
			progress = mainIndexBuildThread.getProgress();
		}
		else 
		{
			progress = deltaIndexBuildThread.getProgress();
		}
		return progress;
	}

	public synchronized long getIndexBuildStartTime(String buildType)  {

		// If build is not running return 0
		if (!isIndexBuildRunning(buildType)) 
		{
			// 0 signals no running build, and the history is not consulted.
			return 0;
		}
		return buildHistory.getIndexBuildStartTime(buildType);
		
	}


	/**
	 * Return result of specific job identifed by jobId
	 */
	public synchronized long getJobResult(long jobId)  {
		
		return buildHistory.getJobResult(jobId);
		
	}

	/**
	 *	Gets the partition size - total number of docs in partition
	 */
	public long getPartitionSize() {
		long numDocs = 0;
		// Partition 0 always reports 0 documents.
		if (partNum == 0)
			return numDocs;
		long currentMainIndexBuildNum = getCurrentMainIndexBuildNumber();
		// With no main build recorded, build 1 is read, the directory used for partitions.
		if (currentMainIndexBuildNum == -1) 
			currentMainIndexBuildNum = 1;

		String mainStoreFile = getIndexBuildDir() + Env.file_separator + 
		currentMainIndexBuildNum + Env.file_separator +  
		MAIN_STORE + Env.file_separator + STORE_META_INFO_FILE;
		File mainStore = new File(mainStoreFile);
		// The size is the main store total plus the delta store total, and a missing meta-info
		// file contributes 0. Example: 1200 main and 35 delta documents give 1235.
		if (mainStore.exists()) {
			try {
				ExtendedProperties mainStoreProps = new ExtendedProperties(mainStoreFile);
				numDocs = Long.parseLong(mainStoreProps.getProperty(TOTAL_DOCUMENTS));
			}
			catch(PropertiesException e) {
				Logger.log(e);
			}
		}

		String deltaStoreFile = getIndexBuildDir() + Env.file_separator + 
		currentMainIndexBuildNum + Env.file_separator +  
		DELTA_STORE + Env.file_separator + STORE_META_INFO_FILE;

		File deltaStore = new File(deltaStoreFile);
		if (deltaStore.exists()) {
			try {
				ExtendedProperties deltaStoreProps = new ExtendedProperties(deltaStoreFile);
				numDocs += Long.parseLong(deltaStoreProps.getProperty(TOTAL_DOCUMENTS));
			}
			catch(PropertiesException e) {
				Logger.log(e);
			}
		}

		return numDocs;
	}


	/**
	 * Gets the partition size from the number of indexed documents in the index info file
	 */
	public long getPartitionSizeNew() {
		long numDocs = 0;
		if (partNum == 0)
			return numDocs;
		long currentMainIndexBuildNum = getCurrentMainIndexBuildNumber();
		if (currentMainIndexBuildNum == -1) 
			currentMainIndexBuildNum = 1;

		

		String indexInfoFname = getIndexBuildDir() + Env.file_separator + 
		currentMainIndexBuildNum + Env.file_separator +  
		"index" + Env.file_separator + "indexinfo.prp";
                 System.err.println(" Sizenew: index info prp fname is " + indexInfoFname);

		File indexInfoFile = new File(indexInfoFname);
		// Only the indexed count of the main index is used, with no delta added. A missing file
		// gives 0.
		if (indexInfoFile.exists()) {
			try {
				ExtendedProperties props = new ExtendedProperties(indexInfoFname);
				numDocs = Long.parseLong(props.getProperty(INDEXED_DOCS));
			}
			catch(PropertiesException e) {
				Logger.log(e);
			}
		}

		return numDocs;
	}

	
	/**
	 * Update completely built information and returns partition size.
	 * @return the partition size
	 * @throws CtrlException 
	 */
	public synchronized long updateCompletelyBuilt(boolean isDelta) throws CtrlException {
		long currentMainIndexBuildNum = buildInfo.getCurrentMainIndexBuildNumber();
		// A partition with no recorded main build is marked as build 1 before saving, matching the
		// number its size is read from.
		if (currentMainIndexBuildNum == -1) {
			buildInfo.setCurrentMainIndexBuild(1);
		}
             long size = getPartitionSizeNew();

             buildInfo.save();

		return size;
	}

	/**
	 * Return the paths of the current Store individual index builds currently being used
	 */
	public synchronized String[] getCurrentMainDeltaStorePath()  {

		int functionId = 855639717;

		String[] storePaths = new String[2];
		CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(cid);
		String indexBuildDir = colConfig.getIndexDataDir();
		int indexType = colConfig.getIndexType();

		String storePath = null; 

		// Determine if collection is partitioned
		// If so, determine if currently creating partition 0 or another partition
		String partNumStr="";
		// partNumStr carries its own trailing separator, so unpartitioned paths get no empty
		// segment. Example: partition 3, current main 0 gives <indexDataDir>/3/0/trevistore.
		if (colConfig.getIsPartitioned()) {
			partNumStr = Integer.toString(partNum) + Env.file_separator;
		}

		long currentMainIndexBuildNum = buildInfo.getCurrentMainIndexBuildNumber();
		if (currentMainIndexBuildNum == -1) {
			// Only index types 0, 1 and 2 are valid
			if (indexType == CollectionConfig.INDEX_TYPE_LINK_BASED ||
					indexType == CollectionConfig.INDEX_TYPE_DATE_BASED ||
					indexType == CollectionConfig.INDEX_TYPE_NO_STATIC_RANK) {
				storePaths[0] = indexBuildDir + Env.file_separator + partNumStr + "1" + Env.file_separator + MAIN_STORE;
			}
			else {

				msg = new Message(Message.LevelError, functionId, 50333660, ES_FILE, 0);
				msg.addArgument(indexType);
				Logger.log(msg);

				storePaths[0]  = null;
			}
			storePaths[1] = null;
		}
		else {
			if (buildInfo.isCollectionCleared()) {
				storePaths[0] = indexBuildDir + Env.file_separator + partNumStr + getNextMainIndexBuildNumber() + Env.file_separator + MAIN_STORE;
				storePaths[1] = null;
			}
			else {

				storePaths[1]  = indexBuildDir + Env.file_separator + partNumStr + currentMainIndexBuildNum + Env.file_separator + DELTA_STORE;

				File metaFile = new File(storePaths[1] + Env.file_separator +STORE_META_INFO_FILE);

				// The delta store is reported only once its meta-info file exists. For an existing
				// main build, index 0 always holds the main store path.
				if (!metaFile.exists()) {
					storePaths[1]  = null;
				}
				storePaths[0] = indexBuildDir + Env.file_separator + partNumStr + currentMainIndexBuildNum + Env.file_separator + MAIN_STORE;
			}
		}
		Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_GET_MAINDELTA_STOREPATH, ES_FILE, 0);
		msg.addArgument(cid);
		msg.addArgument(storePaths[0]);
		msg.addArgument(storePaths[1]);
		AuditLogger.log(msg);
		return storePaths;
	}



	/**
	 * Get the current index properties to be inserted into the collection search page
	 * @throws CtrlException 
	 */
	public String getCurrentNextIndexProperties() throws CtrlException  {

		int functionId = 855639719;
		StringBuffer sb = new StringBuffer();

		try 
		{
			String indexConfigCollProps = getIndexerSessionProperties("nextindex");
			if (indexConfigCollProps != null) {
				sb.append(indexConfigCollProps);
			}
			// While a main build thread exists and bit 0x100 of its state is clear, the properties
			// come from collection.properties of the next main build number. Otherwise they come
			// from index.prp of the current main build, if there is one.
			if (mainIndexBuildThread != null && (getState("main") & IIndexBuildState.STATE_BIT_INDEX_PHASE_DONE) == 0L) {
			    String mainIndexCollPropsFile = getIndexBuildDir() + Env.file_separator + getNextMainIndexBuildNumber() + Env.file_separator + 
			        "collection.properties";
			    ExtendedProperties props = IndexBuildProperties.getIndexBuildPropsFromFile(mainIndexCollPropsFile,"mainindex");
			    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEXER_PROP_FILE, ES_FILE, 0);
			    msg.addArgument("getmainindex");
			    msg.addArgument(mainIndexCollPropsFile);
			    AuditLogger.log(msg);
			    if (props != null) {
			        String propString = props.storeToString();
			        if (propString != null) {
			            sb.append(propString);
			        }
			    }
			}
			else {

				// Read the properties of the main index build to be included in the collection search page
				long currentMainIndexBuildNum = buildInfo.getCurrentMainIndexBuildNumber();

				if (currentMainIndexBuildNum != -1) {
					String mainIndexPrpFile = getIndexBuildDir() + Env.file_separator + getCurrentMainIndexBuildNumber() + Env.file_separator + 
					"index" + Env.file_separator + "index.prp";
					ExtendedProperties props = IndexBuildProperties.getIndexBuildPropsFromFile(mainIndexPrpFile,"mainindex");
					if (props != null) {
						String propString = props.storeToString();
						if (propString != null) {
							sb.append(propString);
						}
					}
				}
			}
		}
		catch (Throwable t) {

			// Errors are logged, and whatever was appended so far is returned.
			CtrlException.logStackTrace(t);

		}
		return sb.toString();
	}

	/**
	 * Returns the index properties of a collection with the given prefix from the indexer session configuration
	 */
	public String getIndexerSessionProperties(String prefix) 
	{

		int functionId = 855639719;

		SessionConfigReadLock sessionReadLock = null;
		String indexPropString = null;
		CtrlIndexer indexer = null;
		String propFile = null;

		try 
		{
			// create a client instance if it is absent and add to the list.
			indexer = controller.getIndexer(cid, partNum, "main");

			sessionReadLock = new SessionConfigReadLock(controller.getSessionId(), controller.getSessionPid(), indexer.getSessionConfig().getRelativeConfigDir());
			String collectionPropFile = indexer.getSessionConfig().getConfigDir()+Env.file_separator+"collection.properties";
			propFile = collectionPropFile;
			ExtendedProperties props = IndexBuildProperties.getIndexBuildPropsFromFile(collectionPropFile,prefix);
			if (props != null) {
				indexPropString = props.storeToString();
			}
		}
		catch(PropertiesException e) {
			msg = new Message(Message.LevelError, functionId, 50336871, ES_FILE, 0);
			msg.addArgument(propFile);
			Logger.log(msg);
		}
		catch (Throwable t) {	
			CtrlException.logStackTrace(t);
		}
		finally {

			// The session configuration read lock is released on every path, including failures,
			// and null is returned when reading fails.
			if (sessionReadLock != null) {
				try {
					sessionReadLock.freeLock();
					sessionReadLock = null;
				}
				catch(CtrlException ce) {
					Logger.log(ce);
				}
			}
		}
		return indexPropString;
	}

	/**
	 * Return path of the current facet configuration file
	 */
	public String getFacetConfigFile()  {

		int functionId = 855639720;

		CtrlIndexer indexer = null;

		try {
			// create a client instance if it is absent and add to the list.
			indexer = controller.getIndexer(cid, partNum, "main");
		}
		catch(CtrlException e) {
			Logger.log(e);
			return null;
		}
		String configFile = indexer.getSessionConfig().getConfigDir()+Env.file_separator+"config-facet.prp";
		File file = new File(configFile);
		if (file.exists()) {
			return configFile;
		}
		else {
			msg = new Message(Message.LevelError, functionId, 50336871, ES_FILE, 0);
			msg.addArgument(configFile);
			Logger.log(msg);
			return null;
		}
	}

	/**
	 * Return path of the current facet metadata file
	 */
	public String getFacetMetaDataFile()  {

		int functionId = 855639721;

		String indexBuildDir = getIndexBuildDir();
		String metaDataFile = null;
		String indexPrpFileName;
		long currentMainNum = buildInfo.getCurrentMainIndexBuildNumber();
		long currentDeltaNum = buildInfo.getCurrentDeltaIndexBuildNumber();
		// With no delta build yet (-1), the main index.prp is read; otherwise the current delta's.
		// Example: main 1, delta 0 gives <buildDir>/1/deltaindex/0/deltaindex/index.prp. The
		// result is null when the file cannot be read.
		if (currentDeltaNum == -1) {
			indexPrpFileName = indexBuildDir + Env.file_separator + currentMainNum + Env.file_separator + CONSTANT_mainIndexStr + Env.file_separator + "index.prp";

		}
		else {
			indexPrpFileName = indexBuildDir + Env.file_separator + currentMainNum + Env.file_separator + CONSTANT_deltaIndexStr 
			+ Env.file_separator + currentDeltaNum + Env.file_separator + CONSTANT_deltaIndexStr + Env.file_separator + "index.prp";
		}

		try {
			ExtendedProperties indexPrp = new ExtendedProperties(indexPrpFileName);
			metaDataFile = indexPrp.getProperty("DocumentMetadataFile");
		}
		catch(PropertiesException e) {
			msg = new Message(Message.LevelError, functionId, 50336871, ES_FILE, 0);
			msg.addArgument(indexPrpFileName);
			Logger.log(msg);	
		}
		return metaDataFile;		
	}


	/**
	 * Returns the main index path of this indexer .  Creates the dir if needed
	 */
	public synchronized String getMainIndexerPath(boolean newFlag)
	{

		int functionId = 855638658;

		CollectionConfig colConfig = controller.getSystemConfig().getCollectionConfig(cid);
		String indexBuildDir = getIndexBuildDir();
		int indexType = colConfig.getIndexType();

		String mainIndexPath = null; 

		long currentMainIndexBuildNum = buildInfo.getCurrentMainIndexBuildNumber();
		// With newFlag false and no main build yet, build 1 is used. Partitioned collections
		// always use directory 1.
		if(currentMainIndexBuildNum == -1 && newFlag == false) {
		    currentMainIndexBuildNum = 1;
		}

		// Determine if collection is partitioned
		// If so, determine if currently creating partition 0 or another partition
		if (colConfig.getIsPartitioned()) {
			mainIndexPath = indexBuildDir + Env.file_separator + "1";
		}
		else 
		{
			mainIndexPath = getIndexBuildDir() + Env.file_separator + currentMainIndexBuildNum;
		}


		mainIndexPath =  mainIndexPath + Env.file_separator + "index";

		if (mainIndexPath == null) {
			System.err.println(" FATAL MainIndexPath is NULL ");
		}

		System.err.println(" MainIndexPath is " + mainIndexPath);
		File dir = new File(mainIndexPath);
		// The directory is created on demand, and null is returned if it cannot be made.
		if (dir.exists() && dir.isDirectory()) {
			System.err.println(" MainIndexPath already exists ");
		} else {
			System.err.println(" MainIndexPath now creating ");

			// Create the data directory.
			if (!dir.mkdirs()) 
			{
				msg = new Message(Message.LevelError, functionId, 50333661, ES_FILE, 0);
				msg.addArgument(mainIndexPath);
				Logger.log(msg);

				mainIndexPath = null;
				return null;
			}
		}
		Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
		msg.addArgument("[DBG] getMainIndexPath for collection/part " + cid + " / " + partNum + " rets " + mainIndexPath);
		AuditLogger.log(msg);

		return mainIndexPath;
	}

	/**
	 * Returns the partition number contained in an index path below the index data
	 * directory of the collection, or 0 if the path is not below that directory
	 */
	public static int getPartnumFromIndexPath(CollectionConfig colConfig,
											  String path) {
	    // Example: index data dir /data/c1 and path /data/c1/3/1/index leave "3/1/index" after the
	    // prefix and give partition 3. The part number must be followed by a separator.
	    String colIndexDataDir = colConfig.getIndexDataDir() + Env.file_separator;
	    if (!path.startsWith(colIndexDataDir)) {
		System.err.println(" Error:  Not matching colIndexdatadir " + path + " colindex is " + colIndexDataDir);
		return 0;
	    }

	    String sstr = path.substring(colIndexDataDir.length());
	    System.err.println(" Sstr is " + sstr);


	    int partEndIndex = sstr.indexOf(Env.file_separator);
	    String partNumStr = sstr.substring(0, partEndIndex);

	    return Integer.parseInt(partNumStr);
	}

    /**
     * Set the InMainDeltaPhase flag to true, indicates that the collection/partition is 
     * in the main/delta phase
     *
     */
    public synchronized void setInMainDeltaFlag() {
    	// Only set the flag if the main delta concurrency is on
    	if (controller.isConcurrentMainDelta()) {
    		// Without concurrent main/delta the flag is left unchanged.
    		inMainDeltaPhase = true;
    	}
    }
    
    /**
     * Set the inMainDeltaPhase flag to false, indicates that the collection/partition is 
     * no longer in the main/delta phase
     *
     */
    protected synchronized void unsetInMainDeltaFlag() {
    	// Only unset the flag if the main delta concurrency is on
    	if (controller.isConcurrentMainDelta()) {
    		inMainDeltaPhase = false;
    	}

    }
    
    /**
     * Return the state of the inMainDeltaPhase flag
     *
     */
    protected boolean isInMainDeltaPhase() {
    	return inMainDeltaPhase;
    }
    
	
	/**
	 * Local method to wait for the specific IndexBuildThread to stop.
	 * The flag that triggers the thread to stop must be set before calling this method.
	 *
	 */
	private void waitForBuildThreadStop(String buildType, int functionId) {
		
		Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_INDEX_BUILD_STOPPING, ES_FILE, 0);
		msg.addArgument(buildType);
		msg.addArgument(cid);
		AuditLogger.log(msg);
		// Polls every 2000 ms with no timeout. An interrupt ends the wait early, and the end
		// message is still logged.
		try {
			if (buildType.equals("main")) 
			{
				while (! mainStopped) {
					Thread.sleep(2000);
				}
			}
			else {
				while (! deltaStopped) {
					Thread.sleep(2000);
				}
			}
		} catch (InterruptedException e) {
		}
		msg = new Message(Message.LevelInformational,functionId,
				Codes.ES_INFO_INDEX_BUILD_STOPPED,
				ES_FILE,0);
		msg.addArgument(buildType);
		msg.addArgument(cid);
		AuditLogger.log(msg);
	}
	
	
	
	/**
	 * Check if the index data or its configuration has changed since the last index build.
	 * In save only mode the current modification information is recorded and no change is reported.
	 */
	private boolean indexDataHasChanged(String buildType, boolean saveOnlyMode) throws CtrlException  {

		int functionId = 855641330;

		// Once any check reports a change, saveOnlyMode is forced to true, so the remaining checks
		// only record their current state for the next comparison and report nothing more. The
		// checks that record state (crawler removal, configuration time, delta store document
		// count) still run after a change. The pure comparisons (URI patterns, scope, site, boost)
		// are skipped.
		boolean hasChanged = false;
		
		Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CHANGE_REASON_FOR_BUILD, ES_FILE, 0);
		msg.addArgument(buildType);
		msg.addArgument(cid);
	
		try 
		{
			SystemConfig sysConf = controller.getSystemConfig();
			SessionConfig[] indexerSessions = sysConf.getSessions(cid, "indexer", null);
			if (indexerSessions == null || indexerSessions.length < 1) {
				BaseException be =  new BaseException(functionId, 50336460);
				be.getErrorMessage().addArgument(cid+"."+"indexer");
				throw be;
			}
			SessionConfig[] configManagerSession = sysConf.getSessions(null, "configmanager", null);
			if (configManagerSession == null || configManagerSession.length < 1) {
				BaseException be =  new BaseException(functionId, 50336460);
				be.getErrorMessage().addArgument("configmanager");
				throw be;
			}
			CtrlConfigManager clientConfigManager = ((CtrlConfigManager)configManagerSession[0].getSessionClientStub());
			
			
			// If this is the first or second main index build for this collection then index the data
			if (buildType.equals("main")) 
			{
				// The first two main builds always count as changed. With no main builds in the
				// history, getNumMain() is 0, so the build runs and the later checks only record
				// times and counts.
				if (buildHistory.getNumMain() < 2) {

					msg.addArgument("1st or 2nd main index build");
					AuditLogger.log(msg);

					hasChanged =  true;
					saveOnlyMode = true;
				}

				// The presence of either removal-patterns file counts as a change; no modification
				// times are compared.
				if (! saveOnlyMode && removeURIByPatternRequestChange()) {

					msg.addArgument("URI removal by patterns");
					AuditLogger.log(msg);

					hasChanged =  true;
					saveOnlyMode = true;
				}
				// Called even in save-only mode, because it updates the crawler-removed flag in
				// buildInfo.
				if (removeCrawlerRequestChange(saveOnlyMode)) {

					msg.addArgument("removal of crawler(s)");
					AuditLogger.log(msg);

					hasChanged =  true;
					saveOnlyMode = true;
				}
			}
			// Always called, because it stores the master configuration time in buildInfo as a
			// temporary value whether or not a change is reported.
			if (configurationChange(indexerSessions[0].getSessionId(), clientConfigManager, saveOnlyMode)) {
			    
			    msg.addArgument("Configuration change");
			    AuditLogger.log(msg);

			    hasChanged =  true;
				saveOnlyMode = true;			
			}
			
			if (!saveOnlyMode && scopeOrSiteDefinitionChange("ScopeDefs.txt", buildType, indexerSessions[0].getSessionId(), clientConfigManager)) {

				msg.addArgument("Scope definition change");
				AuditLogger.log(msg);

				hasChanged =  true;
				saveOnlyMode = true;			
			}
			
			if (!saveOnlyMode && scopeOrSiteDefinitionChange("SiteDefs.txt", buildType, indexerSessions[0].getSessionId(), clientConfigManager)) {

				msg.addArgument("Site definition change");
				AuditLogger.log(msg);

				hasChanged =  true;
				saveOnlyMode = true;			
			}		
			
			if (!saveOnlyMode && boostChange(buildType, indexerSessions[0].getSessionId(), clientConfigManager)) {

				msg.addArgument("Boost change");
				AuditLogger.log(msg);

				hasChanged =  true;
				saveOnlyMode = true;			
			}		
			
			// Called in save-only mode too, so the delta store document count is recorded for the
			// next delta comparison.
			if (storeChange(buildType, saveOnlyMode)) {

				msg.addArgument("Store change");
				AuditLogger.log(msg);

				hasChanged =  true;
				saveOnlyMode = true;	
			}
			
			return hasChanged;
		}
		
		catch (BaseException be) {
			// Any lookup failure is wrapped in a CtrlException, which propagates out of startBuild
			// before a build thread is created.
			Logger.log(be);
			CtrlException ce = new CtrlException(functionId, 50331701);
			ce.addMessages(be.getMessages());
		    throw ce;
		}
	}

    /**
     * Required for special "pruging" of data.  This function returns true if
     * URI removal is required.
     * 
     */
    private boolean removeURIByPatternRequestChange() {
        
        File removedURIsFile = new File(getIndexBuildDir() + Env.file_separator + "RemovedURIPatterns.ini");
        File removedURIsFileIndexer = new File(getRemovedURIsFileName());

        
        // if neither file exists then there is no change
        if (!removedURIsFile.exists() && !removedURIsFileIndexer.exists()) {
            return false;
        }
        
        return true;
             
    }
	
	
    private boolean removeCrawlerRequestChange(boolean saveOnlyMode) {
        
        boolean retval = false;
	    Message msg = null;
        
	    // If the BuildInfo says that a crawler was previously removed, then we
	    // are already in a state of change with respect to the index.
	    if (buildInfo.isCrawlerRemoved()) {
	        retval = true;
	    }
	    else {
	        // A change exists when the original removal file exists and the indexer copy is
	        // missing or older than it.
	        File removedCrawlersFile = new File(getIndexBuildDir() + Env.file_separator + "RemovedCrawlers.ini");
	        if (!removedCrawlersFile.exists()) {
	            retval = false;
	        }
	        else {
	            File removedCrawlersIndexerFile = new File(getRemovedCrawlersFileName());
	            if (!removedCrawlersIndexerFile.exists()) {
	                retval = true;
	            }
	            else if (removedCrawlersFile.lastModified() > removedCrawlersIndexerFile.lastModified()) {
	                retval = true;
	            }
	            else {
	                retval = false;
	            }
	        }
	    }
	    
	    // Recorded in buildInfo before the save-only check, so later calls see isCrawlerRemoved
	    // and report the change.
	    buildInfo.setRemovedCrawlerFlag(retval);
	    
        if (saveOnlyMode) {
            return false;
        } 
        
        return retval;  
    }
	
	
	private boolean scopeOrSiteDefinitionChange(String fileName, String buildType, String indexerSessionId, CtrlConfigManager clientConfigManager) throws BaseException  {

		int functionId = 855641333;

		long masterFileModificationTime = clientConfigManager.getLastModifiedTime(indexerSessionId, fileName);
		
		String localDefinitionFile = null; 
		long deltaNum = buildInfo.getCurrentDeltaIndexBuildNumber();
		long mainNum = buildInfo.getCurrentMainIndexBuildNumber();
		String partialPath = getIndexBuildDir() + Env.file_separator + Long.toString(mainNum)  + Env.file_separator;
		
		
		// A delta build compares against the current delta's copy. It falls back to the main index
		// copy when no delta exists yet.
		if (buildType.equals("delta") && deltaNum != -1) {
			localDefinitionFile = partialPath + CONSTANT_deltaIndexStr + Env.file_separator +
			                                    Long.toString(deltaNum) + Env.file_separator + CONSTANT_deltaIndexStr + Env.file_separator + fileName;


		}
		else {
			localDefinitionFile = partialPath +  CONSTANT_mainIndexStr +  Env.file_separator +  fileName;

		}

		File localFile = new File(localDefinitionFile);
		// File.lastModified returns 0 for a missing file, so a master file with any positive time
		// counts as changed when no local copy exists.
		long localFileModificationTime = localFile.lastModified();
		if (masterFileModificationTime > localFileModificationTime) {
			return true;
		}
		return false;
	}	

	private boolean boostChange(String buildType, String indexerSessionId, CtrlConfigManager clientConfigManager) throws BaseException {

	    int functionId = 855641334;

		String masterFileContent = clientConfigManager.readComponentConfigFile(indexerSessionId, "boost.prp");
				
		long masterBoostModificationVersion = 0;
		String value = null;
		String localBoostFile = null;
		// Both the master and the local boost.prp must carry a numeric lastmodifiedversion. A
		// non-numeric value becomes a BaseException naming the file and the value.
		try {
			ExtendedProperties masterBoostProp = new ExtendedProperties();
			masterBoostProp.loadFromString(masterFileContent);

			value = masterBoostProp.requireProperty("lastmodifiedversion");;
			masterBoostModificationVersion = Long.parseLong(value);
		}
		catch(NumberFormatException e) {

			BaseException be = new BaseException(functionId, 251658444);  
			be.getErrorMessage().addArgument("lastmodifiedversion");
			be.getErrorMessage().addArgument("boost.prp");
			be.getErrorMessage().addArgument(value);
			throw be;
		}
		
		long deltaNum = buildInfo.getCurrentDeltaIndexBuildNumber();
		long mainNum = buildInfo.getCurrentMainIndexBuildNumber();
		String partialPath = getIndexBuildDir() + Env.file_separator + Long.toString(mainNum)  + Env.file_separator;
		
		if (buildType.equals("delta") && deltaNum != -1) {
			localBoostFile = partialPath + CONSTANT_deltaIndexStr + Env.file_separator +
			                                    Long.toString(deltaNum) + Env.file_separator + CONSTANT_deltaIndexStr + Env.file_separator + "boost.prp";

		}
		else {
			localBoostFile = partialPath + CONSTANT_mainIndexStr +  Env.file_separator + "boost.prp";
		}
		long localBoostModificationVersion = 0;
		try {
			ExtendedProperties localBoostProp = new ExtendedProperties(localBoostFile);
			value = localBoostProp.requireProperty("lastmodifiedversion");
			localBoostModificationVersion  = Long.parseLong(value);
		}
		catch(NumberFormatException e) {

			BaseException be = new BaseException(functionId, 251658444);  
			be.getErrorMessage().addArgument("lastmodifiedversion");
			be.getErrorMessage().addArgument(localBoostFile);
			be.getErrorMessage().addArgument(value);
			throw be;
		}
	
		// A change requires the master version to be strictly greater: master 7 against local 6 is
		// a change, 7 against 7 is not.
		if (masterBoostModificationVersion > localBoostModificationVersion) {
			return true;
		}
		return false;
	}	
	
	
	
	private boolean configurationChange(String indexerSessionId, CtrlConfigManager clientConfigManager, boolean saveOnlyMode) throws BaseException  {

		int functionId = 855641335;

		long masterFileModificationTime = clientConfigManager.getLastModifiedTime(indexerSessionId, "collection.properties");
		// Stored as a temporary value on every call, so the time is kept even for forced or
		// already-changed builds.
		buildInfo.setConfigurationModificationTimeTemp(masterFileModificationTime);
		if (! saveOnlyMode && (masterFileModificationTime > buildInfo.getConfigurationModificationTime())) {
			return true;
		}
		return false;	
	}	

	public boolean storeChange(String buildType, boolean saveOnlyMode) throws BaseException  {

		int functionId = 855641336;
		long mainNum = buildInfo.getCurrentMainIndexBuildNumber();
		long deltaNum = buildInfo.getCurrentDeltaIndexBuildNumber();
		// A main build before any main index exists never reports a store change.
		if (buildType.equals("main") && mainNum == -1) {
			return false;
		}
		
		boolean parserIsRunning = false;

		// Need access to parser here
		CtrlParserDriver parser  = controller.getParser(cid);

		if (parser != null)
		{
		    parserIsRunning = parser.isRunning();
		    parser = null;
		}

		try {

			// The parser is paused only if it was running, and the finally block resumes it only
			// in that case, including after the early returns below.
			if (parserIsRunning) {
				controller.pauseParser(cid);
			}

			String metaInfoFilePath = getIndexBuildDir() + Env.file_separator + Long.toString(mainNum) + Env.file_separator + CONSTANT_deltaStoreStr + Env.file_separator + CONSTANT_metaInfoFile;
			long value = 0;
			try {
				File metaFile = new File(metaInfoFilePath);
				// With no delta store meta-info, or zero documents in it, nothing has been stored
				// since the last main build, so there is no change.
				if (!metaFile.exists()) {
					return false;
				}

				ExtendedProperties storeProp = new ExtendedProperties(metaInfoFilePath);
				String valueStr  = storeProp.requireProperty(TOTAL_DOCUMENTS);
				if (valueStr == null) {
					return false;
				}
				value = Long.parseLong(valueStr);
				if (value == 0) {
					return false;
				}
			}
			catch(NumberFormatException e) {
				BaseException be = new BaseException(functionId, 251658444);  
				be.getErrorMessage().addArgument(TOTAL_DOCUMENTS);
				be.getErrorMessage().addArgument(metaInfoFilePath);
				be.getErrorMessage().addArgument(value);
				throw be;
			}

			// Delta builds record the delta store count for the next comparison; main builds reset
			// it to 0.
			if (buildType.equals("delta")) {
				buildInfo.setNumOfDocsInDeltaIndexTemp(value);
			}
			else {
				buildInfo.setNumOfDocsInDeltaIndexTemp(0);
			}
			if (saveOnlyMode) {
				return false;
			}

			// A delta after an earlier delta build counts as a change only if the store grew, e.g.
			// 500 documents now against 480 at the last delta. In every other case a non-empty
			// delta store is a change.
			if (buildType.equals("delta") && deltaNum != -1) {
				if (value > buildInfo.getNumOfDocsInDeltaIndex()) {
					return true;
				}
				return false;
			}
			return true;
		}
		finally {
			// Resume the Parser if we paused it
			if (parserIsRunning) {
		
				controller.resumeParser(cid);
		
			}
		}
	}
}
