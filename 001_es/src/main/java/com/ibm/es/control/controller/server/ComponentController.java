package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SessionConfigReadLock;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.control.controller.common.ChainedMessageLogger;
import com.ibm.es.control.controller.common.IComponentControllerConstants;
import com.ibm.es.control.controller.common.IndexBuildHistory;
import com.ibm.es.control.controller.common.IndexBuildRecord;
import com.ibm.es.control.datalistener.client.CtrlDataListener;
import com.ibm.es.control.globaldeleteprocessor.client.CtrlGlobalDeleteProcessor;
import com.ibm.es.control.globaldeleteprocessor.common.GlobalURLDeleteDescriptor;
import com.ibm.es.control.indexer.client.CtrlIndexer;
import com.ibm.es.control.parserdriver.client.CtrlParserDriver;
import com.ibm.es.control.scheduler.client.CtrlScheduler;
import com.ibm.es.control.scheduler.common.Schedule;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * The Controller connects the other component servers together and manages
 * the index build and search processes.
 */
public class ComponentController extends ComponentBase implements IComponentControllerConstants {

	private static final String ES_FILE = "ComponentController.java";
	/**
	 * Matched as a substring of the parser status text in resumeParser.
	 */
	private static final String PAUSED_STATE = "<State>Paused";

	// Constants for storing file name for partitioning status
	private static final String PARTITION_INFO_FILE = "partition_info.ini";

	/**
	 * Part number used for non-partitioned collections.
	 */
	private static final int NON_PARTITIONED = 0;
	
	/**
	 * Parser stubs by collection id, filled by getParser and cleared by notifyRemoveCollection.
	 */
	private Hashtable parsers = new Hashtable();
	/**
	 * Build managers keyed by collection id, a dot and the part number, for example col1.0.
	 */
	private Hashtable indexBuildManagers = new Hashtable();

	private Vector indexBuildQueue = new Vector();

	// Keeps track of sessions that are to be monitored
	private List sessionsToMonitor = new ArrayList();
	 
	private SessionMonitorThread sessionMonitorThread = null;
	private ExtendedProperties controllerProps = null;
	// queue manager manages a multi-level queue
	private IndexBuildJobManager queueManager;
	private int concurrentLevel = 1;
	private boolean concurrentMainDelta = false;
	private boolean removeIndexGenerations = true;

	private BatchDeleteJobManager deleteQueueManager;
	/**
	 * Maps a collection id to a Vector of delete file sequence numbers held as strings, for
	 * example "1" and "2".
	 */
	private Hashtable batchDeleteJobsTable;
	/**
	 * Maps a collection id to the BatchDeleteThread running its current job. Created on first
	 * start.
	 */
	private Hashtable deleteJobThreads;

	/**
	 * Maps a collection id to the path handed out by getBatchDeleteFilePath and not yet used by
	 * removeBatchURIs.
	 */
	private Hashtable currentBatchDeleteFiles = new Hashtable();

	// Caches the job ids per master job id; only a single job id is
	// saved per master.
    private Hashtable indexBuildJobIds = new Hashtable();
    
    //Cache for partition managers
    private Hashtable partMgrs = new Hashtable();
    
	private Message msg = null;

	// If we get a configuration update while an index is in progress, we
	// defer processing the configuration update until the indexing is complete.
	protected boolean configUpdatePending = false;


	/**
	 *  Start is called during the configuration process, when loading the jvm,
	 * after the constructor.
	 *
	 */
	public void start() throws BaseException{

		int functionId = 855638686;

		sessionMonitorThread = new SessionMonitorThread(this);
		sessionMonitorThread.setName("SessionMonitorThread");
		sessionMonitorThread.start();

		msg = new Message(Message.LevelInformational,functionId,
                  Codes.ES_INFO_CTRL_STARTED_MONITOR_THREAD, ES_FILE, 0);
		// log the message in the ES log first
		AuditLogger.log(msg);

		// Running sessions flagged for notify or restart are added to sessionsToMonitor here, at
		// start-up.
		registerRunningSessions();
    
    	// Trims each collection's build_history.ini to its keepHistory limit.
    	validateBuildHistoryFiles();
	
	}

    /**
     * For each collection, a setup file named after the collection id is preferred over the shared
     * indexbuildmanager_setup.ini. Files that cannot be read are ignored.
     */
    private void validateBuildHistoryFiles() {
      
      CollectionConfig []collections = getSystemConfig().getCollections();
      // This is the starting limit, used until a setup file sets keepHistory.
      int keepHistory = MAX_BUILD_HISTORY;
      ExtendedProperties configProp = null;
      
      if(collections == null) {
      	return;
      }
      
      for(int i = 0; i<collections.length; i++) {
      	try {
      		String setupFileName = getSessionConfigDir() + Env.file_separator + "indexbuildmanager_setup" + "_" + collections[i].getCollectionId() +".ini";
      		File file_one = new File(setupFileName);
      		if(!file_one.exists()) {
      			setupFileName = getSessionConfigDir() + Env.file_separator + "indexbuildmanager_setup" + ".ini";
      			File file_two = new File(setupFileName);
      			if (file_two.exists()){
      				configProp = new ExtendedProperties(setupFileName);
      			}
      		} else {
      			configProp = new ExtendedProperties(setupFileName);
      		}
      	} catch (BaseException e) {}
       
      	if (configProp != null) {
      		String strValue = configProp.getProperty("keepHistory");
      		// A keepHistory value that is not a whole number throws NumberFormatException out of
      		// start().
      		if (strValue != null)
      			keepHistory = Integer.parseInt(strValue);
      	}
      	String historyFileName = collections[i].getIndexDataDir() + Env.file_separator + "build_history.ini";
      	IndexBuildHistory buildHistory = new IndexBuildHistory();
      	buildHistory.setMaxHistory(keepHistory);
      	buildHistory.initFromFile(historyFileName);
      	buildHistory.purgeRecords();
      }
    }

	// read from config file
	private void initFromConfigFiles() throws BaseException{
		// Reads concurrentBuilds, concurrentIndexBuilds and removeIndexGenerations from config.ini
		// while holding the session config read lock. Keys missing from the file keep their
		// current values, which start as 1, false and true.
		int functionId = 855639551;
		SessionConfigReadLock sessionReadLock = null;
        String controllerPropsFile = getSessionConfigDir() + Env.file_separator + "config.ini";
        
		try{
            
	        sessionReadLock = new SessionConfigReadLock(getSessionId(), getSessionPid(),
                                                        getSessionConfig().getRelativeConfigDir());

			// Read the props directly from the file
			controllerProps = new ExtendedProperties(controllerPropsFile);

			// Read parameter value for the concurrentBuilds property.
	        // The default value is 1.
            String valueStr = controllerProps.getProperty("concurrentBuilds");
            if(valueStr!=null){
               // A value that is not an integer throws NumberFormatException, which passes through
               // the PropertiesException catch below.
               concurrentLevel = Integer.parseInt(valueStr.trim());
            }
            // Read parameter value for the concurrentIndexBuilds property.
	        // The default value is false.
            valueStr = controllerProps.getProperty("concurrentIndexBuilds");
            if(valueStr!=null){
               // Any value other than "true", ignoring case, gives false.
               concurrentMainDelta = (new Boolean(valueStr.trim())).booleanValue();
            } 
                        
            // Read parameter value for the removeIndexGenerations property.
            // The default value is true.
            valueStr = controllerProps.getProperty("removeIndexGenerations");
            if(valueStr!=null){
               removeIndexGenerations = (new Boolean(valueStr.trim())).booleanValue();
            } 
 			
			queueManager.setConcurrentLevel(concurrentLevel);
			queueManager.setConcurrentMainDelta(this.isConcurrentMainDelta());
	        
		}catch ( PropertiesException e){
			// The PropertiesException is rethrown with an extra message, naming config.ini, placed
			// in front of its own.
			BaseException be = new BaseException(functionId,50336865);
			be.getErrorMessage().addArgument(controllerPropsFile);
			e.insertMessage(be.getErrorMessage());
			throw e;
		}finally{
		    // The lock is released on every path, including a failed read.
		    if(sessionReadLock != null){
		    	sessionReadLock.freeLock();
		    	sessionReadLock = null;
		    }			
		}
	}
	
	/**
	 * Runs once from init(). For each partitioned collection, it stops the global delete
	 * processor. It then turns every deleteURLs file left in the collection data directory into a
	 * queued batch delete job and starts the first one that is ready. With no collections, it
	 * returns before creating the job table or the queue manager.
	 */
	private void initDeleteQueueManager() throws BaseException {
      int functionId = 855639789;
      
      // Set up delete queue manager to handle batch delete request for global store
      CollectionConfig [] colConfig = getSystemConfig().getCollections();
      if (colConfig == null)
         return;
         
      batchDeleteJobsTable = new Hashtable(); // key: colId, value: vector of batchIds
   
      deleteQueueManager = new BatchDeleteJobManager();
      GlobalURLDeleteDescriptor [] storeDescriptors = null; 
      
      for (int i=0; i<colConfig.length; i++) {
        // Only partitioned collections keep batch delete files for the global store.
        if (colConfig[i].getIsPartitioned() == false) // save delete only for global store
             continue;
           
        String cid = colConfig[i].getCollectionId();      
        CtrlGlobalDeleteProcessor gdpCtrl = getGlobalDeleteProcessor(cid);
        if(gdpCtrl==null){
          msg = new Message(Message.LevelError, functionId, 50336460, ES_FILE, 0);
          msg.addArgument(cid + "." + "globaldeleteprocessor");
          Logger.log(msg);          
        }else{
          // A failure with the code that the search manager loops skip as a session not running is
          // ignored. Any other failure is logged, and the collection's files are still scanned.
          try{
             try{
                gdpCtrl.stop();
             } catch (BaseException be) {
                if (be.getErrorMessage().getMessageCode() != 50336471)
                       throw be;
             }
          } catch (Throwable t){
             CtrlException.logStackTrace(t);
             msg = new Message(Message.LevelError, functionId, 50336956, ES_FILE, 0);
             msg.addArgument(gdpCtrl.getSessionConfig().getDisplayName());
             msg.addArgument(gdpCtrl.getSessionConfig().getSessionId());
             Logger.log(msg);
          }
          
          String fileNames [] = FileUtility.getDirList(colConfig[i].getCollectionDataDir());
          if (fileNames == null || fileNames.length ==0)
          	continue;
          	
          Vector vDeleteFileNames = new Vector();
          for (int k=0; k<fileNames.length; k++) {
         	if (fileNames[k].startsWith("deleteURLs"))
         		vDeleteFileNames.add(fileNames[k]);
          }
          
          if (vDeleteFileNames.size() ==0)
         	continue;
         fileNames = (String []) vDeleteFileNames.toArray(new String[0]); 
         
         Vector sequenceNums = new Vector();
         int state = 0;        
         for (int j=0; j<fileNames.length; j++) {
           state = setupBatchDeleteJob(fileNames[j], colConfig[i]);
           // Only enqueued files are recorded, because setupBatchDeleteJob has already deleted the
           // others.
           if (state >=0) {
           	// These are bare file names, so the prefix length alone gives the sequence number:
           	// deleteURLs12 yields 12.
           	String numStr = fileNames[j].substring("deleteURLs".length()); 
           	sequenceNums.add(numStr); 
           }           
         }
         
         if (sequenceNums.size() > 0) {
           // getBatchDeleteFilePath picks the next free number from this table.
           batchDeleteJobsTable.put(colConfig[i].getCollectionId(), sequenceNums);
           startReadyBatchDeleteJob(cid);
         } 
        }
      }
      System.err.println(" Done initDelQueueManager ");
   }

	/**
	 * Init is called during configuration process, when loading the jvm,
	 * after the start() method.
	 * 
	 * @see com.ibm.es.control.communication.server.ComponentBase#init()
	 */
	public void init() throws BaseException{

		int functionId = 855638688;

		super.init();

		msg = new Message(Message.LevelInformational,functionId,
                                             Codes.ES_INFO_CTRL_INIT_CONTROLLER_CONFIG,
                                             ES_FILE, 0);
		msg.addArgument(getConfigRoot());                       
		// log the message in the ES log first
		AuditLogger.log(msg);

		// The queue manager is built with the field defaults, 1 and false, because config.ini has
		// not been read yet. initFromConfigFiles then applies the configured values to it.
		queueManager = new IndexBuildJobManager(concurrentLevel, concurrentMainDelta);
		
		initDeleteQueueManager();
		
		// This must come after queueManager is created, because it calls setConcurrentLevel and
		// setConcurrentMainDelta on it.
		initFromConfigFiles();
		
	}

	/**
	 * Called when some component publishes an updated configuration.
	 *
	 */
	public long reinit() throws BaseException{
		int functionId = 855638689;

        // Don't perform initialization while an index build is in progress!
        synchronized(queueManager) {
            // The check and the decision to defer are made under the queueManager monitor, the
            // same one finishBuild holds when it applies a deferred update. So an update is either
            // read now or picked up when the last running job finishes.
            IndexBuildJob jobsInProgress[] = queueManager.getJobsInProgress();

			if (jobsInProgress != null && jobsInProgress.length > 0)
			{
				// The new configuration is not read now; finishBuild rereads config.ini once no
				// job is in progress. The method returns 0 in both cases.
				configUpdatePending = true;
			}
			else
			{
				msg = new Message(Message.LevelInformational,functionId,
					Codes.ES_INFO_CTRL_REINIT_CONTROLLER_CONFIG,
					ES_FILE, 0);
				msg.addArgument(getConfigRoot());                       
				// log the message in the ES log first
				AuditLogger.log(msg);

				try {
					initFromConfigFiles();
				} catch (BaseException be) {
					Logger.log(be);
					throw be;
				}
			}
        }

		return 0;
	}

	public IndexBuildJobManager getQueueManager(){
		return queueManager;
	}

	/**
	 * gets the associated CtrlIndexer instance
	 *
	 * @param cid the collection Id
     * @param partNum - the partition number
     * @param buildType - main or delta
	 * @return the CtrlIndexer instance
	 */
	protected CtrlIndexer getIndexer(
		String cid,
		long partNum,
         String buildType)
		throws CtrlException {

		int functionId = 855638691;

		CtrlIndexer indexer = null;

		SessionConfig[] sessions =
			getSystemConfig().getSessions(cid, "indexer");
         
        if(!getSystemConfig().getCollectionConfig(cid).getIsPartitioned()){
            if (sessions != null) {
                String sesId = null;
                // A non-partitioned collection has one indexer per build type: the delta indexer's
                // session id is the collection id plus .indexer.delta, and the main one's is the
                // collection id plus .indexer.
                if (buildType.equals("delta"))
				sesId = cid + "." + "indexer" + "." + buildType;
			else
				sesId = cid + "." + "indexer";
                for (int i = 0; i < sessions.length; i++) {
                    if (sessions[i].getSessionId().equals(sesId)) {
                        indexer = (CtrlIndexer)sessions[i].getSessionClientStub();
                        break;
                    }
                }               
            } 
            if (sessions == null || indexer == null) {
                    CtrlException ce = new CtrlException(functionId, 50336855);
                    ce.getErrorMessage().addArgument("indexer");
                    ce.getErrorMessage().addArgument(cid);
                    throw ce;
            }                    
        }else{
            // A partitioned collection's indexers are matched by the number after the last dot of
            // their session id, so an id ending in .3 serves partNum 3. An id whose last part is
            // not a number throws NumberFormatException. If several ids match, the last one wins.
            for (int i = 0; i < sessions.length; i++) {
                String sessionId = sessions[i].getSessionId();
                int mark = sessionId.lastIndexOf(".");
                if(partNum == (long)Integer.parseInt(sessionId.substring(mark + 1)))
                    indexer = (CtrlIndexer)sessions[i].getSessionClientStub();
            }
            if (indexer == null) {
                    CtrlException ce = new CtrlException(functionId, 50336885);
                    ce.getErrorMessage().addArgument("indexer");
                    ce.getErrorMessage().addArgument(partNum);
                    ce.getErrorMessage().addArgument(cid);
                    throw ce;
            }            
        }
		return indexer;
	}

	

	/**
	 * gets the associated CtrlConfigManager instance
	 *
	 * @return the CtrlConfigManager instance
	 * @throws CtrlException if no configmanager session is assigned
	 */
	public CtrlConfigManager getConfigManager() throws CtrlException {

		int functionId = 0;

		CtrlConfigManager configMgrClient = null;

		SessionConfig[] configMgrSession =
			getSystemConfig().getSessions(null, "configmanager");

		// Only the first configmanager session is used.
		if ((configMgrSession != null) && (configMgrSession.length > 0)) {
			configMgrClient =
				(CtrlConfigManager)configMgrSession[0].getSessionClientStub();
		} else {
			CtrlException ce = new CtrlException(functionId, 50336860);
			ce.getErrorMessage().addArgument("configmanager");
			Logger.log(ce.getErrorMessage());
			throw ce;
		}

		return configMgrClient;
	}



	/**
	 * Gets the Parser CtrlParserDriver instance for a collection.
	 *
	 * @param cid the collection id
	 * @return the CtrlParserDriver instance
	 */
	public CtrlParserDriver getParser(String cid){

		int functionId = 855638692;

		CtrlParserDriver parser =
			(CtrlParserDriver) parsers.get(cid);

		// Stubs are cached per collection only once found. While none is found, each call repeats
		// the lookup and logs an error. A stub is taken only when the collection has exactly one
		// parserdriver session.
		if (parser == null) {
			SessionConfig[] sessions =
				getSystemConfig().getSessions(cid, "parserdriver");
			if (sessions != null && sessions.length == 1) {
				parser =
					(CtrlParserDriver) sessions[0].getSessionClientStub();
				if (parser != null)
				   parsers.put(cid, parser);
			}
            if(parser != null){
                    msg = new Message(Message.LevelInformational,functionId,
                                      Codes.ES_INFO_CTRL_GOT_PARSER_DRIVER, ES_FILE, 0);
                    msg.addArgument(cid);
                    
                    // log it in the ESControl log
                    AuditLogger.log(msg);              
                    
            }else{
                    msg = new Message(Message.LevelError,functionId,
                                      50336855,
                                      ES_FILE, 0);
                    msg.addArgument("parserdriver");
                    msg.addArgument(cid);
                    Logger.log(msg);
            }
		}

		return parser;
	}

    /**
     * Check to see if a parser can be started.  For a partitioned collection,
     * this will always be true.  For a nonpartitioned collection, if concurrent
     * main-delta builds are occurring and the collection is currently in the 
     * main delta phase, then this collection cannot start its parser.  If
     * concurrent main-delta builds are not occurring, then the parser can be 
     * started unless a main or delta build is running.
     *        
     * @return - true if the parser can be started, false otherwise
     * @throws CtrlException if the collection ID is invalid
     */
    public boolean canStartParser(String cid) throws CtrlException {
        int functionId = 855639790;
        boolean canStart = false;
        
        if(getSystemConfig().getCollectionConfig(cid).getIsPartitioned()){
            PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
            canStart = pMgr.canStartParser();
            canStart = true;
        } else{
        // Get the index build manager for the collection
	        IndexBuildManager ibm = getIndexBuildManager(cid, NON_PARTITIONED);

            if (isConcurrentMainDelta()) {
	           // If concurrent main-delta builds are occurring, only disallow starting
	           // the parser if a main build is in its main delta phase.
	            if (ibm.isIndexBuildRunning("main") && ibm.isInMainDeltaPhase())
	                canStart = false;
	            else  
                    canStart =true;
	        } else {
	            // If concurrent main-delta builds are not occurring, disallow
	            // starting the parser only if an index build is in progress.
	            if (ibm.isIndexBuildRunning("delta")
                    || ibm.isIndexBuildRunning("main")) {
                    canStart = false;
                } else {
                    canStart = true;
                }
	        } 
        }
        
        return canStart;
    }
    
    /**
     * Return the store path for the parser to write results to.
     * 
     * @return - the parser store path
     */
    public String getParserStorePath(String cid) {
        int functionId = 855639791;
        
        if(getSystemConfig().getCollectionConfig(cid).getIsPartitioned()){
            PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
            return pMgr.getParserStorePath();
        } else {
            return getIndexBuildManager(cid, NON_PARTITIONED).getParserStorePath();
        }
    }

	/**
	 * gets the associated CtrlParserDriver instance and starts the parser.
	 *
	 * @param cid the collection id
     * @param storeOnly - passed to the parser together with the store path
	 * @return
	 */
	public long startParser(String cid, String storeOnly)
		throws CtrlException {

		int functionId = 855638693;
      boolean successful = false;
      boolean startedParser = false;

      CtrlParserDriver parser = null;
      try {

		    msg = new Message(Message.LevelInformational,functionId,
					  Codes.ES_INFO_CTRL_PARSER_START, ES_FILE, 0);
		    msg.addArgument(cid);
		    AuditLogger.log(msg);

		    // A collection id equal to the string "true" is rejected, like a null one.
		    if (cid == null || cid.equals("true")) {
			    CtrlException e =
			    new CtrlException(functionId, 50336459);
			    e.getErrorMessage().addArgument("cid");

			    Logger.log(e.getErrorMessage());
			    throw e;
		    }

		    parser = getParser(cid);
		    if (parser == null) {
		    	CtrlException e =
                    new CtrlException(functionId, 50336463);
                e.getErrorMessage().addArgument(cid);
                
          		Logger.log(e.getErrorMessage());
          		throw e;
		    }
          // A parser that is already running makes the call fail; it is not started twice.
          if(parser.isRunning()){
          	CtrlException e = new CtrlException(functionId,50336468);
          	e.getErrorMessage().addArgument(parser.getSessionConfig().getDisplayId());
          	
          	Logger.log(e.getErrorMessage());
          	throw e;
          }
         
          synchronized (parser) {

            parser.start();
		    startedParser = true;
                  
            // Only control the parser if we can start a new parser
            if(canStartParser(cid)){

                String storePath = getParserStorePath(cid);
                if(storePath == null){
                     CtrlException e = new CtrlException(functionId, 50333686);
                     Logger.log(e.getErrorMessage());
                     throw e;
                }
                 
                parser.startParser(storePath, storeOnly);
             
                msg = new Message(Message.LevelInformational,functionId, Codes.ES_INFO_CTRL_PARSING_DATA, ES_FILE, 0);
	            msg.addArgument(storePath);
	            AuditLogger.log(msg);
            }
            successful = true;
          }
        }
		finally {
			// A failure after the start stops the parser again. The stub is released on every
			// path.
			if (parser != null) {
			   if (!successful && startedParser) {
                  parser.stop();
                  startedParser = false;
               }
                
			   parser.release();
			   parser = null;
			}
		}
		return 0;
	}

	/**
	 * get the CtrlParserDriver client instance and invokes the stopParser method
	 *
	 * @param cid the Collect ID
	 * @return zero if successful; otherwise a non-zero value is returned
	 */
	public long stopParser(String cid)
		throws CtrlException {

		int functionId = 855638694;

        CtrlParserDriver parser = null;
        try {

			msg = new Message(Message.LevelInformational,functionId,
					  Codes.ES_INFO_CTRL_PARSER_STOP, ES_FILE, 0);
			msg.addArgument(cid);
			AuditLogger.log(msg);

			if (cid == null) {
				CtrlException e =
				new CtrlException(functionId, 50336459);
				e.getErrorMessage().addArgument("cid");
			
				throw e;
			} else if (cid.equals("true")) {
				CtrlException e = new CtrlException(functionId, 50332691);
				e.getErrorMessage().addArgument("cid");
			
				throw e;
			}	
		
			parser = getParser(cid);
			if (parser == null) {
            	CtrlException e =
            	new CtrlException(functionId, 50336463);
            	e.getErrorMessage().addArgument(cid);
        	
               throw e;
			}
			
         synchronized (parser) {

            parser.stop();
         }
        }
		finally {
			if (parser != null) {
			   parser.release();
			   parser = null;
			}
		}

		return 0;
	}

	/**
	 * get the CtrlParserDriver client instance and invokes the pauseParser method
	 *
	 * @param cid the Collect ID
	 * @return zero if successful; otherwise a non-zero value is returned
	 */
	public long pauseParser(String cid)
		throws CtrlException {

		int functionId = 855638695;

        CtrlParserDriver parser = null;
        try {

			msg = new Message(Message.LevelInformational,functionId,
			            Codes.ES_INFO_CTRL_PARSER_PAUSE, ES_FILE, 0);
			msg.addArgument(cid);
			AuditLogger.log(msg);

			if (cid == null) {
				CtrlException e =
				new CtrlException(functionId, 50336459);
				e.getErrorMessage().addArgument("cid");
			
				throw e;
			}	
        	
			parser = getParser(cid);
			if (parser == null) {
            	CtrlException e =
            	new CtrlException(functionId, 50336463);
            	e.getErrorMessage().addArgument(cid);
        	
               throw e;
			}
		
          synchronized (parser) {

            parser.pause();
          }

        }
		finally {
			if (parser != null) {
			   parser.release();
			   parser = null;
			}
		}

		return 0;
	}

	/**
	 * get the CtrlParserDriver client instance and invokes the resumeParser method
	 * if the parser is paused
	 *
	 * @param cid the Collect ID
	 * @return zero
	 */
	public long resumeParser(String cid)
		throws CtrlException {

		int functionId = 855638696;
      boolean successful = false;

      CtrlParserDriver parser = null;
      try {
			if (cid == null) {
				CtrlException e =
				new CtrlException(functionId, 50336459);
				e.getErrorMessage().addArgument("cid");
				throw e;
         }
        	
         parser = getParser(cid);
         if (parser == null) {
            CtrlException e =
                new CtrlException(functionId, 50336463);
            e.getErrorMessage().addArgument(cid);
            
            throw e;
         }
		      
         synchronized (parser) {
            // only invoke a resume if the parser is paused.
            String status = parser.getStatus(null).toString();
            
            if(status!= null && (status.indexOf(PAUSED_STATE) >=0)){
               
               Message msg = new Message(Message.LevelInformational,functionId,
                                 Codes.ES_INFO_CTRL_PARSER_RESUME);
               msg.addArgument(cid);
               AuditLogger.log(msg);
               
               // A resume needs a current store path; without one the call fails and the parser
               // stays paused.
               String storePath = getParserStorePath(cid);
               if(storePath == null){
                  CtrlException e = new CtrlException(functionId, 50333686);
                  throw e;
               }
               parser.resume(storePath);
               msg = new Message(Message.LevelInformational,functionId, Codes.ES_INFO_CTRL_PARSER_RESUME_TO_STOREPATH, ES_FILE, 0);
               msg.addArgument(storePath);
               AuditLogger.log(msg);
            }
            successful = true;
         }
       
       }finally{
			if (parser != null) {
			   parser.release();
			   parser = null;
			}
		} 
		return 0;
	}

	/**
	 * get the port of the datachannel of the parser of a collection
	 *
	 * @param cid the Collect ID
	 * @return the port of the parser
	 */
	public long getParserPort(String cid)
		throws CtrlException {

		int functionId = 855638697;

		long state = -1;


		if (cid == null) {
			CtrlException ctrlEx =
				new CtrlException(
					functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("cid");
			
			throw ctrlEx;
		}
        
		CtrlParserDriver parser = getParser(cid);
		if (parser == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId, 50336463);
			ctrlEx.getErrorMessage().addArgument(getSystemConfig().getCollectionConfig(cid).getDisplayId());
        	
			throw ctrlEx;
		}
		state = parser.getPort();
		
		parser.release();
		return state;
	}
	
	/**
	 * reads the state of the parser of a collection
	 *
	 * @param cid the Collect ID
	 * @return the state of the parser
	 */
	public long getParserState(String cid)
			throws CtrlException {

		int functionId = 855638698;

		long state = -1;

		if (cid == null) {
			CtrlException ctrlEx =
				new CtrlException(
					functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("cid");
		
			throw ctrlEx;
		}
		CtrlParserDriver parser = getParser(cid);
		if (parser == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId, 50336463);
			ctrlEx.getErrorMessage().addArgument(getSystemConfig().getCollectionConfig(cid).getDisplayId());
        	
			throw ctrlEx;
		}
		state = parser.getState();
		
		parser.release();

			return state;
	}

	/**
	 * gets the IndexBuildManager instance, and create one if necessary
	 *
	 * @param cid the collection Id
	 * @param partNum the partition number (0 if not partitioned)
	 */
	protected IndexBuildManager getIndexBuildManager(String cid, int partNum) 
	{
		int functionId = 855638699;

		// First check to see if this is a partitioned collection and if so
	    // then return manager only for non-zero part num
        
		CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
	    // A partitioned collection has no manager for part 0. Callers that get null here either
	    // report an error or ask the partition manager instead.
	    if((colConfig.getIsPartitioned()) && (partNum == 0)){
            return null;
	    }
        
	    // Example key: collection col1, part 2 gives col1.2. notifyRemoveCollection and
	    // notifyRemoveCollectionPartition build the same key to drop entries.
	    String key = cid + "." + Integer.toString(partNum);
		IndexBuildManager indexBuildManager =
			(IndexBuildManager) indexBuildManagers.get(key);
		if (indexBuildManager == null) {
			indexBuildManager = new IndexBuildManager(this, cid, partNum);
			try {
				indexBuildManager.init();
			} catch (BaseException be) {
				Logger.log(be);
				// A manager whose init fails is not cached, so the next call tries to create it
				// again.
				return null;
			}
			indexBuildManagers.put(key, indexBuildManager);
		}

		return indexBuildManager;
	}

	/**
	 * puts an index request into the queue for processing.
	 * If there is no job in progress, starts to process the job request
     * immediately.
     *
	 * @return the enqueue status
	 */
	public int putInJobQueue(IndexBuildJob job, String buildType)
		throws CtrlException {

		int functionId = 855639793;

        // Each enqueue status is handled differently. 0 starts every job the queue now reports
        // ready. 4 starts this job at once. 1, 2 and 3 are only logged, and the job stays wherever
        // the queue put it.
        int status = queueManager.enqueue(job);
    
		if (status == IndexBuildJobManager.JOB_READY)
        {
               startReadyIndexBuildJob();
        }
        else if (status == IndexBuildJobManager.JOB_EXECUTE_CONCURRENT)
        {
             // The job must be in the progress list before startBuild so that finishBuild can
             // remove it later. If the start fails, the job is taken out again so it does not hold
             // the slot for this collection, partition and build type.
             queueManager.moveToProgressList(job.getJobId()); // put in progress queue
             IndexBuildManager ibm = getIndexBuildManager(job.getCollectionID(),
                                                          job.getPartNum());

             try
             {
               if (ibm == null)
                 throw new CtrlException(functionId, 50333683);
               ibm.startBuild(job, true);
             }
             catch (CtrlException ce)
             {
               queueManager.removeFromInProgressList(job.getCollectionID(),
                                                     job.getPartNum(),
                                                     job.isForMain()); 
               throw ce;
             }

        }
        else if (status == IndexBuildJobManager.JOB_DISCARDED)
        {
            msg = new Message(Message.LevelInformational,functionId,
                                     Codes.ES_INFO_CTRL_INDEX_BUILD_DISCARDED_STATUS,
                                     ES_FILE, 0);
            msg.addArgument(job.getCollectionID());
            msg.addArgument(job.getPartNum());
            msg.addArgument(buildType);
            AuditLogger.log(msg);
        }
        else if (status == IndexBuildJobManager.JOB_REPLACED)
        {
            msg = new Message(Message.LevelInformational,functionId,
              50331669, ES_FILE, 0);
            msg.addArgument(job.getCollectionID());
            msg.addArgument(job.getPartNum());
            msg.addArgument(buildType);
            AuditLogger.log(msg);
        }
        else if (status == IndexBuildJobManager.JOB_QUEUED)
        {
            msg = new Message(Message.LevelInformational, functionId,
              50331670, ES_FILE, 0);
            msg.addArgument(job.getCollectionID());
            msg.addArgument(job.getPartNum());
            msg.addArgument(buildType);
            AuditLogger.log(msg);

        }
			
		return status;
	}
    
    /**
     * Returns a path to a new parser store for a partition
     * 
     * param cid - the collection ID
     *
     * return - the new parser store path
     */
    public synchronized String getNewPartitionStorePath(String cid) 
                                                throws CtrlException {
        int functionId = 855639799;
        
        if((cid == null) || 
           (getSystemConfig().getCollectionConfig(cid) == null)){
            CtrlException ctrlEx =
                new CtrlException(functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(cid);

            throw ctrlEx;
        }
        
        PartitionedIndexManager pMgr = getPartitionIndexManager(cid);        
        return pMgr.getNewPartitionStorePath();
    }
    
    /**
     * Registers the sub job ids of a master job so getIndexBuildResult can answer from the live
     * queue. An existing entry for the same master is replaced.
     */
    public synchronized void addJobIds(long masterJobId, Vector vJobIds)
    {
    	indexBuildJobIds.put(Long.toString(masterJobId), vJobIds);
	
    }

   /**
    * Enqueue an index build job, and start to process it immediately or later
    *
    * @param cid The Collection ID
    * @param buildType "main" or "delta"
    * @param partNumStr The numeric part number.
    * @param detectChangeStr "true" to detect changes
    * @return the job ID for this index build
    */
   public synchronized long startIndexBuild(
         String cid,
         String buildType,
         String partNumStr,
         String detectChangeStr)
        throws CtrlException {

		int functionId = 855638700;
   	int partNum = 0;
   	boolean detectChange = false;

   	// A null or empty part number means 0; one that is not a number throws NumberFormatException.
   	if (partNumStr != null && !partNumStr.equals(""))
   		partNum = Integer.parseInt(partNumStr);

   	if (detectChangeStr != null && !detectChangeStr.equals(""))
   		detectChange = (new Boolean(detectChangeStr.trim())).booleanValue();

        msg = new Message(Message.LevelInformational,functionId,
					  Codes.ES_INFO_CTRL_INDEX_BUILD_TYPE_START, ES_FILE, 0);
			msg.addArgument(buildType);
			msg.addArgument(cid);
			msg.addArgument(Boolean.toString(detectChange));
			AuditLogger.log(msg);

		if (cid == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("cid");
		
			throw ctrlEx;
		} else if (cid.equals("true")) {
			CtrlException e = new CtrlException(functionId, 50332691);
			e.getErrorMessage().addArgument("cid");
			Logger.log(e.getErrorMessage());
			throw e;
		}
		if (buildType == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("buildType");
			
			throw ctrlEx;
		}

		CollectionConfig colConfig =
			getSystemConfig().getCollectionConfig(cid);
		if (colConfig == null) {
			CtrlException ctrlEx =
				new CtrlException(
					functionId, 50336463);
			ctrlEx.getErrorMessage().addArgument(cid);
			
			throw ctrlEx;
		}

		if (!buildType.equals("main") && !buildType.equals("delta"))
      {
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_INVALID_ARGUMENT);
			ctrlEx.getErrorMessage().addArgument(buildType);
			
			throw ctrlEx;
		}

		long jobid = 0;
		
		// Partitioned collections are not built through this call: nothing is queued and the
		// returned job id is 0. createIndex, updateIndex and reorganizeIndex use the partition
		// manager for them.
		if (colConfig.getIsPartitioned())
		{
			return jobid;
		}
		
		long masterJobId = 0;
	    Vector vJobIds = new Vector();

     // With concurrent main and delta builds enabled, a delta build is refused while a main build
     // is in its main delta phase.
     if (isConcurrentMainDelta() && buildType.equals("delta")) {
		 IndexBuildManager ibm = getIndexBuildManager(cid, partNum);
		 if (ibm.isInMainDeltaPhase()) {
		 	Message localMsg = new Message(Message.LevelWarning,functionId,
		 					  50331692, ES_FILE, 0);
			localMsg.addArgument(cid);
			CtrlException ce = new CtrlException(new MessageList(localMsg));
			throw ce;
		 }
       }
         IndexBuildJob job = new IndexBuildJob(cid, buildType.equals("main"), partNum, detectChange);
       
		msg = new Message(Message.LevelInformational, functionId,
			  Codes.ES_INFO_CTRL_QUEUEING_INDEX, ES_FILE, 0);
		msg.addArgument(cid);
		msg.addArgument(partNum);
		msg.addArgument(buildType);
		AuditLogger.log(msg);
  
		putInJobQueue(job, buildType);
		jobid = job.getJobId();

		// only a single job id is saved per master
		masterJobId = jobid;
		// The master id is the job id itself. It is cached so getIndexBuildResult can answer from
		// the live queue.
		vJobIds.add(Long.toString(jobid));
	    indexBuildJobIds.put(Long.toString(masterJobId), vJobIds);

		return masterJobId;
	}
	   
	public void finishBuild(String cid, int partNum, long successCode, 
				   boolean isMain)
		throws CtrlException {

		int functionId = 855640564;

		// A part number other than 0 belongs to a partitioned collection, so its partition manager
		// is told first.
		if(partNum != 0){
            // inform the partition manager
            PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
            pMgr.finishBuild(partNum, successCode);
        }
		    if (queueManager.removeFromInProgressList(cid, partNum, isMain))
            {
			     msg = new Message(Message.LevelInformational,functionId,
                                   Codes.ES_INFO_CTRL_INDEX_REMOVE_FROM_PROGRESS_QUEUE, ES_FILE, 0);
			     msg.addArgument(cid);
			     msg.addArgument(partNum);
			     AuditLogger.log(msg);
            }

        // Did we try and update the configuration while an index build was in progress?
        if (configUpdatePending)
        {
            // If all other index runtimes are idle, process configuration update
            synchronized (queueManager)
            {
                // Only the finish of the last running job applies the deferred update.
                // configUpdatePending stays true if the reread fails, so the next finish tries
                // again.
                IndexBuildJob jobsInProgress[] = queueManager.getJobsInProgress();
                
			    if (jobsInProgress == null || jobsInProgress.length == 0)
			    {
			        msg = new Message(Message.LevelInformational,functionId,
					  Codes.ES_INFO_CTRL_REINIT_CONTROLLER_CONFIG,
					  ES_FILE, 0);
			        msg.addArgument(getConfigRoot());                       
			        // log the message in the ES log first
			        AuditLogger.log(msg);
          
			        try {
			        	initFromConfigFiles();
			        	configUpdatePending = false;
			        } catch (BaseException be) {
				        Logger.log(be);
			        }
			    }
            }
        }

		// This runs last so that the slot just freed, and any configuration just reread, apply to
		// the next jobs.
		startReadyIndexBuildJob();
	}

	/**
	 * get the ready index build jobs and start to process them.
	 * 
	 * @throws CtrlException the first error encountered
	 */
	protected void startReadyIndexBuildJob()
		throws CtrlException {
		
		int functionId = 855638701;

		// One call starts every job the queue reports ready, not just the first.
		IndexBuildJob startJob = getQueueManager().getNextReadyJob();

        CtrlException retCtrlEx=null;
		if(startJob != null)
		{
            do{
			    IndexBuildManager indexBuildManager = getIndexBuildManager(startJob.getCollectionID(), startJob.getPartNum());
			    // A job whose build manager cannot be created is dropped from the progress list
			    // and its partition flag is reset, and the loop goes on. Only the first such error
			    // is thrown, after all ready jobs have been tried.
			    if (indexBuildManager == null)
			    {
                    // We'll still have some stuff left in the queue manager to remove
                    queueManager.removeFromInProgressList(startJob.getCollectionID(), startJob.getPartNum(),
                                                          startJob.isForMain()); 
                    if (startJob.getPartNum() != 0)
                    {
                        PartitionedIndexManager pMgr = getPartitionIndexManager(startJob.getCollectionID());
                        pMgr.setPartitionFlag(startJob.getPartNum(), PartitionRecord.NO_OP);
                    }
                    
                    CtrlException ctrlEx = new CtrlException(functionId, 50333683);
    		        Logger.log(ctrlEx);
                    
                    // Keep track of the first CtrlException
                    if(retCtrlEx == null){
                        retCtrlEx = ctrlEx;
                    }
                    
                    startJob = getQueueManager().getNextReadyJob();
    		    	continue;
                }
    
                String startJobBuildType = "main";
                if(!startJob.isForMain()){
                    startJobBuildType = "delta";
                }                
			    
                msg = new Message(Message.LevelInformational,functionId,
			                      Codes.ES_INFO_CTRL_READY_TO_BUILD_INDEX, ES_FILE, 0);
      
                msg.addArgument(startJob.getCollectionID());
                msg.addArgument(startJob.getPartNum());
                msg.addArgument(startJobBuildType);
                AuditLogger.log(msg);       

                // A delta build is refused when the collection has never had a build or was
                // cleared by clearCollection. The job is dropped the same way as a job without a
                // manager, and the loop continues.
                if((startJobBuildType == "delta") &&  (indexBuildManager.isFirstIndexBuild() || 
                    indexBuildManager.getIndexBuildInfo().isCollectionCleared())){
                    queueManager.removeFromInProgressList(startJob.getCollectionID(), startJob.getPartNum(),
                                                          startJob.isForMain());
            
                    PartitionedIndexManager pMgr = getPartitionIndexManager(startJob.getCollectionID());
                    if(startJob.getPartNum() != 0){
                        pMgr.setPartitionFlag(startJob.getPartNum(), PartitionRecord.NO_OP);
                    }
                
                    CtrlException ctrlEx = new CtrlException(functionId, 50333682);
                    Logger.log(ctrlEx);
                    
                    // Keep track of the first CtrlException
                    if(retCtrlEx == null){
                        retCtrlEx = ctrlEx;
                    }
                    
                    startJob = getQueueManager().getNextReadyJob();
                    continue;
			    }
            
                try
                {
                     indexBuildManager.startBuild(startJob, true);
                }
                catch (CtrlException ce)
                {
                    // A startBuild failure ends the loop at once and is rethrown. Jobs still ready
                    // stay queued until the next call, for example from finishBuild. An error
                    // recorded earlier in this call is not thrown in that case.
                    queueManager.removeFromInProgressList(startJob.getCollectionID(), 
                                                          startJob.getPartNum(),
                                                          startJob.isForMain()); 
                    throw ce;
                }
                startJob = getQueueManager().getNextReadyJob();
            }while(startJob != null);
            // Check to see if we left with some exception
            if(retCtrlEx != null){
                throw retCtrlEx;
            }
   		}
   		else
   		{
            msg = new Message(Message.LevelInformational, functionId,
		        Codes.ES_INFO_CTRL_NO_JOBS_IN_QUEUE, ES_FILE, 0);
            AuditLogger.log(msg);
   		}
		return;
	}

	/**
	 * stops the indexer of a collection
	 *
	 * @param cid the Collect ID
	 */
	public long stopIndexBuild(String cid, String buildType, String partNumStr)
		throws CtrlException {

		int functionId = 855638702;

        int partNum = 0;
        if (partNumStr != null && !partNumStr.equals(""))
           partNum = Integer.parseInt(partNumStr);

		if (cid == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("cid");
		
			throw ctrlEx;
		}
		
		if (buildType == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("buildType");
			
			throw ctrlEx;
		}

		msg = new Message(Message.LevelInformational,functionId,
					  Codes.ES_INFO_CTRL_INDEX_BUILD_STOP, ES_FILE, 0);
		msg.addArgument(buildType);
		msg.addArgument(cid);
		AuditLogger.log(msg);

		long rc = 0;
        
        CollectionConfig colConfig =
            getSystemConfig().getCollectionConfig(cid);
        if (colConfig == null) {
            CtrlException ctrlEx =
                new CtrlException(
                    functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(cid);
        
            throw ctrlEx;
        }
        
        // Partitioned collections route the stop by part number through the partition manager.
        if(colConfig.getIsPartitioned()){
            PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
            pMgr.stopIndexBuild(partNum);
        } else {
		  IndexBuildManager indexBuildManager = getIndexBuildManager(cid, partNum);
		  // When no manager can be created, the message code is returned as the result instead of
		  // being thrown.
		  if (indexBuildManager == null)
		     return 50336463L;
		  indexBuildManager.stopBuild(buildType);
        }

		return rc;
	}
	
	/**
	 * removes a waiting index build of a collection
	 *
	 * @param cid The collection ID
     * @param buildType - either "main" or "delta"
     * @param partNumStr - a string representation of the integer part num
	 *
	 * @return 0
	 */
	public long removeIndexBuild(String cid, String buildType, String partNumStr)
		throws CtrlException {

		int functionId = 855638703;
        
        int partNum = 0;
        if (partNumStr != null && !partNumStr.equals(""))
           partNum = Integer.parseInt(partNumStr);

		long rc = 0;

        CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
        if (colConfig == null) 
        {
            CtrlException ctrlEx = new CtrlException(functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(cid);
            throw ctrlEx;
        }
        
        if (buildType == null) 
        {
            CtrlException ctrlEx = new CtrlException(functionId, 50336459);
            ctrlEx.getErrorMessage().addArgument("buildType");
            throw ctrlEx;
        }
        
        boolean forMain;
        
        if (buildType.equals("main"))
        {
            forMain = true;
        }
        else if (buildType.equals("delta"))
        {
            forMain = false;
        }
        else 
        {
            CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_ARGUMENT_INVALID_VALUE);
            ctrlEx.getErrorMessage().addArgument("buildType");
            ctrlEx.getErrorMessage().addArgument(buildType);
            throw ctrlEx;
        }
        
        if(colConfig.getIsPartitioned()){
            PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
            pMgr.removeIndexBuild(partNum);
        } else {
        		// nonpartitioned collections always use part number 0
            boolean succeeded = queueManager.removeFromInWaitingList(cid, 0, forMain);
            if(succeeded)
            {
                msg = new Message(Message.LevelInformational,functionId,
                                     Codes.ES_INFO_CTRL_INDEX_REMOVE_FROM_WAIT_QUEUE, ES_FILE, 0);
                msg.addArgument(cid);
                msg.addArgument(partNum);
                AuditLogger.log(msg);
            }
            
        }
        return rc;
	}
	
	/**
     * This method is used to determine whether a main or a delta build is on the 
     * in waiting list or not
     * 
     * @param cid the collection ID 
     * @param buildType - either "main" or "delta"
     * @param partNumStr - a string representation of the integer part num
     * 
     * @return true if main or delta job for the collection is in the waiting 
     * list, false otherwise
     * 
     * @throws CtrlException if
     * - a null buildType parameter was passed
     * - no partition number was given for a partitioned collection
     * - an invalid collection ID was given
     * - an incorrect build type was given
     */
    public boolean isIndexBuildEnqueued(String cid, String buildType, String partNumStr) 
    throws CtrlException {

        int functionId = 855638704;
        
         int partNum = 0;
         if (partNumStr != null && !partNumStr.equals(""))
            partNum = Integer.parseInt(partNumStr);

         if (buildType == null) 
         {
             CtrlException ctrlEx = new CtrlException(functionId, 50336459);
             ctrlEx.getErrorMessage().addArgument("buildType");
             throw ctrlEx;
         }
         
         boolean forMain;
         
         if (buildType.equals("main"))
         {
             forMain = true;
         }
         else if (buildType.equals("delta"))
         {
             forMain = false;
         }
         else 
         {
             CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_ARGUMENT_INVALID_VALUE);
             ctrlEx.getErrorMessage().addArgument("buildType");
             ctrlEx.getErrorMessage().addArgument(buildType);
             throw ctrlEx;
         }
         
         CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
         if (colConfig == null) 
         {
             CtrlException ctrlEx = new CtrlException(functionId, 50336463);
             ctrlEx.getErrorMessage().addArgument(cid);
             throw ctrlEx;
         }
         
         // A partitioned collection needs an explicit non-zero part number here.
         if(colConfig.getIsPartitioned() && (partNum == 0))
         {
             CtrlException ctrlEx = new CtrlException(functionId, 50331675);
             ctrlEx.getErrorMessage().addArgument(cid);
             throw ctrlEx;
         }        
         
        IndexBuildJob jobInWaiting = queueManager.getJobInWaiting(cid, partNum, forMain);
        
        return (jobInWaiting != null);
    }

	/**
	 * gets the status of jobs
	 * status value map:
	 * 1 - Running
	 * 6 - Waiting
	 *
	 * @param cid the collect ID
	 *
	 * @return the status of job
	 */
	public String getIndexEnqueueMonitorStatus(String cid /* can be null */)
		throws CtrlException {

		int functionId = 855638705;

		msg = new Message(Message.LevelInformational,functionId,
					  Codes.ES_INFO_CTRL_GET_INDEX_QUEUE, ES_FILE, 0);
		msg.addArgument(cid);
		AuditLogger.log(msg);

		if ((cid != null) &&
            (getSystemConfig().getCollectionConfig(cid) == null)){
			CtrlException ctrlEx =
				new CtrlException(
					functionId, 50336463);
			ctrlEx.getErrorMessage().addArgument(cid);
			
			throw ctrlEx;
		}

        // Get the list of jobs that are in the wait queue and in the
        // progress queue.
		Vector v = new Vector();
        IndexBuildJob[] jobs = null;
        IndexBuildJob[] jobsInWaiting = null;
        IndexBuildJob[] jobsInProgress = null;
        
        // A null id reports every job. For a partitioned collection, neither list is filled, so
        // the report shows Count="0".
        if(cid == null){
            jobsInWaiting = queueManager.getJobsInWaiting();
            jobsInProgress = queueManager.getJobsInProgress();
        } else if (!getSystemConfig().getCollectionConfig(cid).getIsPartitioned()){
            jobsInWaiting = queueManager.getJobsInWaiting(cid, 0);
            jobsInProgress = queueManager.getJobsInProgress(cid, 0);
        } 
                
        if(jobsInWaiting != null){
		  for(int i=0; i<jobsInWaiting.length; i++)
				v.add(jobsInWaiting[i]);
        }
        if(jobsInProgress != null){
		  for(int i=0; i<jobsInProgress.length; i++)
				v.add(jobsInProgress[i]);
        }
		// Waiting jobs come first, then jobs in progress.
		jobs = (IndexBuildJob[]) v.toArray(new IndexBuildJob[0]);

		String nl = new String(Env.line_separator);
		// Example for one running main job: <Monitor Type="IndexEnqueue" Count="1">, then
		// <IndexStatus CollectionID="c1" Type="Main"> holding <Status>1</Status>, EnqueueTime and
		// StartTime, and then the closing tags.
		StringBuffer xmlReport = 
            new StringBuffer(
                new StringBuffer()
                    .append("<?xml version=\"1.0\"?>")
                    .append(nl)
                    .append("<Monitor Type=\"IndexEnqueue\" Count=\"")
                    .toString());
		if (jobs != null) {
		    try {
		        xmlReport.append(new StringBuffer().append(Integer.toString(jobs.length)).append("\">").append(nl).toString());
		        for (int i=0; i<jobs.length; i++) {
		            xmlReport.append(new StringBuffer().append("<IndexStatus CollectionID=\"")
                                              .append(jobs[i].getCollectionID())
                                              .append("\"").toString());
		            //check the type main/delta
		            if (jobs[i].isForMain()) {
		                xmlReport.append(new StringBuffer().append(" Type=\"Main\">").append(nl).toString());
		            } else {
		                xmlReport.append(new StringBuffer().append(" Type=\"Delta\">").append(nl).toString());
		            }
				
				    if (jobs[i].hasStarted())
              		xmlReport.append(new StringBuffer().append("\t<Status>")
                                                 .append(Integer.toString(CONSTANT_INDEX_RUNNING))
                                                 .append("</Status>")
                                                 .append(nl)
                                                 .toString());
				    else
                  	xmlReport.append(new StringBuffer().append("\t<Status>")
                                                  .append(Integer.toString(CONSTANT_INDEX_QUEUED))
                                                  .append("</Status>")
                                                  .append(nl)
                                                  .toString());
		            xmlReport.append(new StringBuffer()
                                              .append("\t<EnqueueTime>")
                                              .append(jobs[i].getEnqueueTime().getTime())
                                              .append("</EnqueueTime>")
                                              .append(nl)
                                              .toString());
				if (jobs[i].getStartTime() != null)
					xmlReport.append(new StringBuffer().append("\t<StartTime>")
                                                 .append(jobs[i].getStartTime().getTime())
                                                 .append("</StartTime>")
                                                 .append(nl)
                                                 .toString());
                                                     
		        xmlReport.append(new StringBuffer().append("</IndexStatus>").append(nl).toString());
            }
        } catch (Throwable t) {
            CtrlException.logStackTrace(t);
            // Any failure while the entries are written returns null instead of a partial report.
            return null;
        }
    } else {
        xmlReport.append(new StringBuffer().append(Integer.toString(0)).append("\">").append(nl).toString());
    }
    xmlReport.append(new StringBuffer().append("</Monitor>").append(nl).toString());
		return xmlReport.toString();
	}

	/**
	 * Get the result of an index build job.
	 *
	 * @param cid the collect ID
     * @param jobId the job ID
	 *
	 * @return the first non-zero sub job result, 0 otherwise
	 */
	public long getIndexBuildResult(String cid, String jobId)
		throws CtrlException {

		int functionId = 855639795;

        // A job id that is not a number throws NumberFormatException here, before the collection
        // is checked.
        long jobIdLong = Long.parseLong(jobId);
        
        CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
        if(colConfig == null){
            CtrlException ctrlEx =
                new CtrlException(functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(cid);
            throw ctrlEx;
        }

		// There are two paths. A master id cached by startIndexBuild or addJobIds is answered from
		// the live queue, then from the build managers. An uncached id, for example after a
		// restart, is rebuilt from the build history files and then cached, so later calls take
		// the live path.
		Vector vJobIds = (Vector)indexBuildJobIds.get(jobId);
		Vector vStatus = new Vector();
		long aStatus[] = null;
		if (vJobIds == null) // the master job id is not cached
		{
			// try to recover the job info from history.
			if(!colConfig.getIsPartitioned()){
				IndexBuildManager ibm = getIndexBuildManager(cid, 0);
				if (ibm == null ) 
					throw new CtrlException(functionId, 50333683);                
				IndexBuildHistory history = ibm.getBuildHistory();
				IndexBuildRecord [] records = history.getRecords();
				vJobIds = new Vector();
				// Only the first history record with this master id is used. This matches the
				// single job id per master that startIndexBuild records.
				for (int j=0; j<records.length; j++) {
					if (records[j].getMasterJobId() == jobIdLong) {
						vJobIds.add(Long.toString(records[j].getJobId()));
						vStatus.add(Long.toString(ibm.getJobResult(records[j].getJobId())));
						break;
					}
				}
			}else{
				PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
				int [] partNums = pMgr.getAllPartitions();
				int partNum = 0;
				vJobIds = new Vector();
				for (int i=0; i< partNums.length ; i++) {
					IndexBuildManager ibm = getIndexBuildManager(cid, partNums[i]);
					if (ibm == null ) 
						throw new CtrlException(functionId, 50333683);  
					IndexBuildHistory history = ibm.getBuildHistory();
					IndexBuildRecord [] records = history.getRecords();
					// In a partitioned collection, every partition may hold a record for the same
					// master id, so matches are collected across all partitions.
					for (int j=0; j<records.length; j++) {
						if (records[j].getMasterJobId() == jobIdLong) {
							vJobIds.add(Long.toString(records[j].getJobId()));
							vStatus.add(Long.toString(ibm.getJobResult(records[j].getJobId())));
						}
					}
				}
			}
			
			// If no history record matched, the id is reported as unknown instead of being cached
			// as an empty list.
			if (vJobIds.size() ==0) 
			{
				CtrlException ctrlEx =
					new CtrlException(
						functionId,
						50331696);
				ctrlEx.getErrorMessage().addArgument(cid);
				ctrlEx.getErrorMessage().addArgument(jobId);
				throw ctrlEx;                
			}

			indexBuildJobIds.put(jobId, vJobIds);
			
			aStatus = new long[vStatus.size()];
			for (int i=0; i<vStatus.size(); i++)
				aStatus[i] = Long.parseLong((String)vStatus.get(i));
		}
		else {
			long subJobId = 0;
	
			// the master job is cached, so ask the queue and the build managers
			aStatus = new long[vJobIds.size()];            
			for (int i=0; i<vJobIds.size(); i++) {
				subJobId = Long.parseLong((String)vJobIds.get(i));
				aStatus[i] = getQueueManager().getJobStatus( subJobId );
				// -1 from the queue means it no longer holds the job. Each build manager of this
				// collection is then asked until one returns something other than -1. The status
				// stays -1 if none of them knows the job.
				if (aStatus[i] == -1L)
				{
					Enumeration e = indexBuildManagers.elements();
					
					while (e.hasMoreElements())
					{
						IndexBuildManager indexBuildManager = (IndexBuildManager)e.nextElement();
						if (indexBuildManager.getCollectionId().compareTo(cid) == 0)
						{
							aStatus[i] = indexBuildManager.getJobResult(subJobId);
							if (aStatus[i] != -1)
								break;
						}
					}
				}
			}
		}
        
        // The combined result is the first non-zero sub job status in list order. For example,
        // statuses {0, 3, 5} give 3, and all zeros give 0.
        long status = 0; 
        for (int j=0; j<aStatus.length; j++) {
           if (aStatus[j] != 0) {
             status = aStatus[j];
             break;
           }
        }
        
        return status;
	}

	/**
	 * reads the state of index of a collection
	 *
     * @param cid the Collect ID
     * @param buildType - either "main" or "delta"
     * @param partNumStr - a string representation of the integer part num
	 *
     * @return the state of the indexer
	 */
	public long getIndexBuildState(String cid, String buildType, String partNumStr)
		throws CtrlException {

		int functionId = 855638706;

        int partNum = 0;
        if (partNumStr != null && !partNumStr.equals("")){
           partNum = Integer.parseInt(partNumStr);
        }

		msg = new Message(Message.LevelInformational,functionId,
                              Codes.ES_INFO_CTRL_GET_INDEX_BUILD_STATE,
                              ES_FILE, 0);
		msg.addArgument(cid);

		AuditLogger.log(msg);

		if (cid == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("cid");
		
			throw ctrlEx;
		}

        CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
        if(colConfig == null){
            CtrlException ctrlEx =
                  new CtrlException(functionId,
                                    50336463);
             ctrlEx.getErrorMessage().addArgument(cid);
        
             throw ctrlEx;
        }


		if (buildType == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("buildType");
		
			throw ctrlEx;
		}
         
		if (!buildType.equals("main") && !buildType.equals("delta")){
			CtrlException ctrlEx =
				new CtrlException(functionId,Codes.ES_ERR_ARGUMENT_INVALID_VALUE);
			ctrlEx.getErrorMessage().addArgument("buildType");
			ctrlEx.getErrorMessage().addArgument(buildType);
		
			throw ctrlEx;
		}

		long state = 0;
        
        // Part 0 of a partitioned collection asks the partition manager for the collection-wide
        // state. Any other part goes to that partition's build manager.
        if((partNum == 0) && (colConfig.getIsPartitioned())){
            PartitionedIndexManager pMgr = getPartitionIndexManager(cid);    
            state = pMgr.getIndexBuildState();           
        }else{
            IndexBuildManager indexBuildManager = getIndexBuildManager(cid, partNum);
		
            if (indexBuildManager == null) {
                CtrlException ctrlEx =
                   new CtrlException(functionId, 50336886);
                ctrlEx.getErrorMessage().addArgument(partNum);
                ctrlEx.getErrorMessage().addArgument(cid);

                throw ctrlEx;
            }
    	     state = indexBuildManager.getState(buildType);
        }

		return state;
	}
	
	/**
     * reads the latest index progress
     * 
     * @param cid the Collection ID
     * @param buildType - either "main" or "delta"
	 * @param partNumStr the part number (0 if not partitioned)
     * 
     * @throws BaseException for invalid collection IDs, null collection ID, missing
     * index build manager, null build type, or invalid build type
	 */
	public CtrlMessageNameValuePairs getIndexBuildProgress(String cid, String buildType, String partNumStr) 
                    throws BaseException {
		
		int functionId = 855638707;

        int partNum = 0;
        if (partNumStr != null && !partNumStr.equals("")){
           partNum = Integer.parseInt(partNumStr);
        }

		msg = new Message(Message.LevelInformational,functionId,
                              Codes.ES_INFO_CTRL_GET_INDEX_BUILD_PROGRESS,
                              ES_FILE, 0);
		msg.addArgument(cid);
    
		AuditLogger.log(msg);

		if (null == cid) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("cid");
		
			throw ctrlEx;
		}
	
		if (buildType == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("buildType");
		
			throw ctrlEx;
		}
	

		if (!buildType.equals("main") && !buildType.equals("delta")) {
			CtrlException ctrlEx =
				new CtrlException(functionId,Codes.ES_ERR_ARGUMENT_INVALID_VALUE);
			ctrlEx.getErrorMessage().addArgument("buildType");
			ctrlEx.getErrorMessage().addArgument(buildType);
		
			throw ctrlEx;
		}

		CtrlMessageNameValuePairs pair_list = null;
							
	   IndexBuildManager indexBuildManager = getIndexBuildManager(cid, partNum);
		
	   // A null manager means either an unknown collection or no manager for this part number,
	   // which includes part 0 of a partitioned collection. The two cases raise different errors.
	   if (null == indexBuildManager) {
	     if(getSystemConfig().getCollectionConfig(cid) == null){
	       CtrlException ctrlEx =
	         new CtrlException(functionId,
	                           50336463);
	       ctrlEx.getErrorMessage().addArgument(cid);
		
	       throw ctrlEx;
	     }else{
	       CtrlException ctrlEx =
	         new CtrlException(functionId, 50336886);
	       ctrlEx.getErrorMessage().addArgument(partNum);
	       ctrlEx.getErrorMessage().addArgument(cid);

	       throw ctrlEx;
	     }
	    }
        
    	pair_list = indexBuildManager.getProgress(buildType);
		return pair_list;
	}
   
    /**
     * reads the time the index started
 	 *
     * @param cid the Collect ID
     * @param buildType - either "main" or "delta"
     * @param partNumStr - a string representation of the integer part num
	 *
     * @return the time the index was started
     */
	public long getIndexBuildStartTime(String cid, String buildType, String partNumStr)
		throws CtrlException {

        int functionId = 855638708;
        
        int partNum = 0;
        if (partNumStr != null && !partNumStr.equals(""))
           partNum = Integer.parseInt(partNumStr);

        msg = new Message(Message.LevelInformational,functionId,
                              Codes.ES_INFO_CTRL_GET_INDEX_BUILD_START_TIME,
                              ES_FILE, 0);
		msg.addArgument(cid);
		AuditLogger.log(msg);
		
		if (cid == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("cid");

			throw ctrlEx;
		}

		if (buildType == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("buildType");

			throw ctrlEx;
		}

		if (!buildType.equals("main") && !buildType.equals("delta")) {
			CtrlException ctrlEx =
				new CtrlException(functionId,Codes.ES_ERR_ARGUMENT_INVALID_VALUE);
			ctrlEx.getErrorMessage().addArgument("buildType");
			ctrlEx.getErrorMessage().addArgument(buildType);

			throw ctrlEx;
		}

	        IndexBuildManager indexBuildManager = getIndexBuildManager(cid, partNum);
		
		if (indexBuildManager == null) {
			if(getSystemConfig().getCollectionConfig(cid) == null){
				CtrlException ctrlEx =
					new CtrlException(functionId,
							50336463);
				ctrlEx.getErrorMessage().addArgument(cid);

				throw ctrlEx;
			}else{
				CtrlException ctrlEx =
					new CtrlException(functionId, 50336886);
				ctrlEx.getErrorMessage().addArgument(partNum);
				ctrlEx.getErrorMessage().addArgument(cid);

				throw ctrlEx;
			}
		}

		return indexBuildManager.getIndexBuildStartTime(buildType);
	}
	
	/**
     * starts the query service
     * 
     * @return zero to indicate a success.
     * 
	 */
	public long startSearch(String cid)throws CtrlException {

		int functionId = 855638709;
		boolean success = true;
      String startedServers = null;
      String notStartedServers = null;

      MessageList chainMsgList = new MessageList();
      int [] partNums = null;
		try {

			msg = new Message(Message.LevelInformational,functionId,
					  Codes.ES_INFO_CTRL_SEARCH_START, ES_FILE, 0);
			msg.addArgument(cid);
			AuditLogger.log(msg);

			if (cid == null) {
				CtrlException ctrlEx =
					new CtrlException(
						functionId,50336459);
				ctrlEx.getErrorMessage().addArgument("cid");

				throw ctrlEx;
			}

			if (cid.equals("true")) {
				CtrlException e = new CtrlException(functionId, 50332691);
				e.getErrorMessage().addArgument("cid");
			
				Logger.log(e.getErrorMessage());
				throw e;
			}
            String extConfigDir = null;
	    CollectionConfig colConfig =
			getSystemConfig().getCollectionConfig(cid);
            if (colConfig == null) {
                CtrlException ctrlEx =
                        new CtrlException(
                                functionId, 50336463);
                ctrlEx.getErrorMessage().addArgument(cid);

                throw ctrlEx;
            }

            if(colConfig.getExternalCollection()) {
               // for External collections,sync the internal configs first
               // then call startSearch on all searchmanager sessions
               System.err.println(" startSearch for  ext collection"+cid);
               
               // A failed sync throws before any search manager is contacted.
               extConfigDir = syncExternalConfig(colConfig);
            }

            // TODO: perhaps we should cache this list?
			SessionConfig[] sysSessions =
				getSystemConfig().getSystemSessions();
			// Use a TreeMap to ensure that the sessions are sorted by ID
			TreeMap sesMap= new TreeMap();
			// Build a filtered list containing only the session objects
			// that represent the search manager component.
			for (int i=0; i < sysSessions.length; i++) {
				// Sorting by session id means servers are contacted, and listed in the messages,
				// in a fixed order.
				if (sysSessions[i].getType().equals("searchmanager")) 
				  sesMap.put(sysSessions[i].getSessionId(),sysSessions[i]);
			}

			SessionConfig[] searchSessions =
			  (SessionConfig[])sesMap.values().toArray(new SessionConfig[0]);

			long rc = 0L;
			String serverName = null;

			for (int i = 0; i < searchSessions.length; i++) {
				serverName = getSystemConfig().getNodeConfig(searchSessions[i].getNodeId()).getDisplayId();
				CtrlSearchManager clientCtrl = (CtrlSearchManager)searchSessions[i].getSessionClientStub();
				
				// Catch and log exceptions and keep going so that we maximize servers available
				try {
					// External collections always get startSearch. Non-partitioned ones get it
					// only when search is not already running on that server. Partitioned ones get
					// the part numbers the partition manager chooses for search.
					if (colConfig.getExternalCollection()) {
					   clientCtrl.startSearch(cid);
                    } else if(colConfig.getIsPartitioned()){
                        PartitionedIndexManager pMgr = 
                                   getPartitionIndexManager(cid);
                        int[] searchPartNums = pMgr.getPartNumsForSearch();
                        clientCtrl.startSearch(cid, searchPartNums);
                    } else {
                       if (!clientCtrl.isSearchRunning(cid))
                          clientCtrl.startSearch(cid);
                    }
					if (startedServers == null) {
						startedServers = serverName;
					} else {
						startedServers =
							new StringBuffer()
								.append(startedServers)
								.append(", ")
								.append(serverName)
								.toString();
					}
				} catch (CtrlException e) {
					// One failing server does not stop the others, and its messages are kept for
					// the final exception.
					Logger.log(e);
					success = false;

					if (notStartedServers == null) {
						notStartedServers = serverName;
					} else {
						notStartedServers =
							new StringBuffer()
								.append(notStartedServers)
								.append(", ")
								.append(serverName)
								.toString();
					}

					// Remember ALL the messages that we encounter
					CtrlException.insertMessages(
						chainMsgList,
						e.getMessages());
				}
			} 
		} catch (CtrlException ce) {
				Logger.log(ce);
				ce.addMessages(chainMsgList);
				throw ce;
		} catch(BaseException be) {
		   // log the messages
		   Logger.log(be);
		   be.addMessages(chainMsgList);
		   throw new CtrlException(be.getMessages());
		}       
		catch (Throwable e)
		{
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(ctrlEx);
			ctrlEx.addMessages(chainMsgList);
			throw ctrlEx;
		}

		// With no search manager sessions at all, success stays true and the method returns 0.
		if (!success) {
			// Partial success and total failure raise different errors, and both carry every
			// collected message.
			if (startedServers != null) {
				CtrlException ctrlEx =
					new CtrlException(functionId,50333684);
				ctrlEx.getErrorMessage().addArgument(startedServers);
				ctrlEx.getErrorMessage().addArgument(notStartedServers);
				
				ctrlEx.addMessages(chainMsgList);
				throw ctrlEx;
			} else {
				CtrlException ctrlEx =
					new CtrlException(functionId,50333685);
				ctrlEx.getErrorMessage().addArgument(notStartedServers);
				
				ctrlEx.addMessages(chainMsgList);
				throw ctrlEx;
			}
		}
		return 0;
	}
    
  
    /**
     * Syncs every colconfig session of the collection through the first configmanager session. The
     * first failure stops the loop and is thrown. Having no colconfig sessions is also an error.
     */
    protected String syncExternalConfig(CollectionConfig colConfig) throws CtrlException {
        
      Message msg = null;
      SessionConfig[] configMgrSession =  getSystemConfig().getSystemSessions("configmanager");
      int functionId = 0;
      String cid = colConfig.getCollectionId();
      if (configMgrSession.length <= 0) {
         CtrlException ctrlEx = new CtrlException(functionId, 50336860);
         ctrlEx.getErrorMessage().addArgument("configmanager");
         Logger.log(ctrlEx.getErrorMessage());
         throw ctrlEx;
      }
          
      CtrlConfigManager configMgrClient = (CtrlConfigManager)configMgrSession[0].getSessionClientStub();
      SessionConfig[] configSessions = getSystemConfig().getSessions(cid,"colconfig",null);
      if (configSessions != null && configSessions.length > 0) {
        String configDir = null;
        for(int i=0; i<configSessions.length; i++)
        {
          try {
              configMgrClient.syncComponent(configSessions[i].getSessionId());
          } catch (Throwable t) {
              msg = new Message(Message.LevelInformational, functionId, 
                                              Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
              msg.addArgument("Failed to sync config session "+configSessions[i].getDisplayName()+" for external collect "+cid);
              AuditLogger.log(msg);
                 
              CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
              ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
              throw ctrlEx;
          }
        }
        msg = new Message(Message.LevelInformational, functionId, 
                           Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
        msg.addArgument(" Config sessions Sync Done for external collection "+cid);
        AuditLogger.log(msg);
        return configDir;
      } else {
          msg = new Message(Message.LevelInformational, functionId, 
                          Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
          msg.addArgument("Missing config sessions for external collect "+cid);
          AuditLogger.log(msg);
          CtrlException ctrlEx = new CtrlException(functionId, 50336860);
          ctrlEx.getErrorMessage().addArgument("colconfig");
          throw ctrlEx;
      }
    }

    /**
     * stops the query
     * @return zero
     */
    public long stopSearch(String cid) throws CtrlException 
	{
		int functionId = 855638710;
      MessageList chainMsgList = new MessageList();
		try {
			msg = new Message(Message.LevelInformational,functionId,
					  Codes.ES_INFO_CTRL_SEARCH_STOP, ES_FILE, 0);
			msg.addArgument(cid);
			AuditLogger.log(msg);

			if (cid == null) {
				CtrlException ctrlEx =
					new CtrlException(
						functionId,50336459);
				ctrlEx.getErrorMessage().addArgument("cid");
				Logger.log(ctrlEx);
				
				throw ctrlEx;
			}

			if (cid.equals("true")) {
				CtrlException e = new CtrlException(functionId, 50332691);
				e.getErrorMessage().addArgument("cid");
				Logger.log(e.getErrorMessage());
			
				throw e;
			}
		
			CollectionConfig colConfig =
				getSystemConfig().getCollectionConfig(cid);
			if (colConfig == null) {
				CtrlException ctrlEx =
					new CtrlException(
						functionId, 50336463);
				ctrlEx.getErrorMessage().addArgument(cid);
				
				throw ctrlEx;
			} 	

			SessionConfig[] sysSessions =
				getSystemConfig().getSystemSessions();
         
			// Use a TreeMap to ensure that the sessions are sorted by ID
			TreeMap sesMap= new TreeMap();

			// Build a filtered list containing only the session objects
			// that represent the search manager component.
			for (int i=0; i < sysSessions.length; i++) {
				if (sysSessions[i].getType().equals("searchmanager")) 
				  sesMap.put(sysSessions[i].getSessionId(),sysSessions[i]);
			}

			SessionConfig[] searchSessions =
			  (SessionConfig[])sesMap.values().toArray(new SessionConfig[0]);
         	
			for (int i = 0; i < searchSessions.length; i++) {
				CtrlSearchManager clientCtrl = (CtrlSearchManager)searchSessions[i].getSessionClientStub();
            try{
				   clientCtrl.stopSearch(cid);
				   msg = new Message(Message.LevelInformational,functionId,
			                             Codes.ES_INFO_CTRL_SEARCH_STOP_ON_NODE, ES_FILE, 0);
			   msg.addArgument(searchSessions[i].getNodeId());
				   AuditLogger.log(msg);
            }catch (CtrlException e) {
               // A session that is not running is skipped silently. Other failures are collected
               // and, after every session has been tried, thrown together at the end.
               if (e.getErrorMessage().getMessageCode() != 50336471) {
                  CtrlException.insertMessages( chainMsgList, e.getMessages());
                  BaseException be =  new BaseException(functionId,50333649,e);
                  be.getErrorMessage().addArgument(getSystemConfig().getNodeConfig(searchSessions[i].getNodeId()).getDisplayId());
                  
                  // log the message
                  Logger.log(be);
                  
                  // chain the message
                  chainMsgList.insertMessage(be.getErrorMessage());
               }
            }
			}
		} catch (CtrlException ce) {
			Logger.log(ce);
			ce.addMessages(chainMsgList);
			throw ce;
		} catch(BaseException be) {
		   // log the messages
		   Logger.log(be);
		   be.addMessages(chainMsgList);
		   throw new CtrlException(be.getMessages());
		}
		catch (Throwable e)
		{
			CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(ctrlEx);
			ctrlEx.addMessages(chainMsgList);
			throw ctrlEx;
		}
      if (chainMsgList.count() > 0) {
         throw new CtrlException(chainMsgList);
      }

      return 0;
   }
   
  /**
    * Returns the build history contents, followed by the current/next
    * index properties if any.
    */
    public String getIndexHistoryFile(String cid, String partNumStr) throws CtrlException 
    {
        int functionId = 855638711;
        int partNum = 0;

        if (partNumStr != null && !partNumStr.equals(""))
           partNum = Integer.parseInt(partNumStr);
        
        msg = new Message(Message.LevelInformational,functionId,
                              Codes.ES_INFO_CTRL_GET_INDEX_HISTORY_FILE,
                              ES_FILE, 0);
        msg.addArgument(cid);
    
			AuditLogger.log(msg);
			
        if(cid == null)
        {
            CtrlException ctrlEx = new CtrlException(functionId,
                                                      50336459);
            ctrlEx.getErrorMessage().addArgument("cid");
			
            throw ctrlEx;
        }

        if(getSystemConfig().getCollectionConfig(cid) == null)
        {
            CtrlException ctrlEx =
                new CtrlException(functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(cid);

            throw ctrlEx;
        }

	    // Part 0 of a partitioned collection has no build manager and fails here.
	    IndexBuildManager indexBuildManager = getIndexBuildManager(cid, partNum);
		
	    if (indexBuildManager == null){
	        CtrlException ctrlEx =
	            new CtrlException(functionId, 50336886);
	        ctrlEx.getErrorMessage().addArgument(partNum);
	        ctrlEx.getErrorMessage().addArgument(cid);
	        throw ctrlEx;
	    }

		String historyContents;
        StringBuffer sb = new StringBuffer();
        historyContents = indexBuildManager.getBuildHistory().getFileContent();
        sb.append(historyContents);
        
        // Appended only when the manager has current or next index properties.
        String currentNextIndexPropsString = indexBuildManager.getCurrentNextIndexProperties();
        if(currentNextIndexPropsString != null)
        {
            sb.append(currentNextIndexPropsString);
        }
        
        return sb.toString();
	}
    
  /**
   * Adds to the monitor list every session flagged for notify or restart that is running now.
   * Errors are logged, never thrown, so start() continues. The finally releases a stub left over
   * when an exception ends the loop.
   */
  private void registerRunningSessions()
  {
     CtrlBase clientCtrl = null;

    try
    {
      SessionConfig[] sessions = getSystemConfig().getAllSessions();
      for (int ii=0; ii<sessions.length; ii++)
      {
        if(sessions[ii].isMonitorNotify() || sessions[ii].isMonitorRestart())
        {
          clientCtrl = (CtrlBase)sessions[ii].getSessionClientStub();
          if(clientCtrl != null && clientCtrl.isRunning()){
            registerSession(sessions[ii].getSessionId());
            clientCtrl.release();
            clientCtrl = null;
          }
        }
        
      }
    }
    catch (Throwable e)
    {
      // don't throw any exceptions; just log them
      CtrlException.logStackTrace(e);
    } finally {
      if (clientCtrl != null) {
          clientCtrl.release();
          clientCtrl = null;
      }		
              
    }
    return;
  }

	
	/**
     * Adds the session to the list of sessions to monitor
     * 
     * @param sid the Session ID of the session to monitor
     * @return 0 always
     * @throws CtrlException for invalid session IDs
	 */
	public long registerSession(String sid) throws CtrlException {

		int functionId = 855638713;

		msg = new Message(Message.LevelInformational,functionId,
                              Codes.ES_INFO_SESSION_REGISTER,
                              ES_FILE, 0);
		msg.addArgument(sid);
		AuditLogger.log(msg);
		
		if (sid == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("sid");

			throw ctrlEx;
		}

		SessionConfig sessionConfig =
            getSystemConfig().getSessionConfig(sid);

		if (sessionConfig == null) {
			CtrlException ctrlEx =
				new CtrlException(functionId,50336860);
			ctrlEx.getErrorMessage().addArgument(sid);

			throw ctrlEx;
		}
		
		CtrlBase clientCtrl = (CtrlBase)sessionConfig.getSessionClientStub();
	
		if (clientCtrl == null)
		{
			CtrlException ctrlEx =
				new CtrlException(functionId,50336861);
			ctrlEx.getErrorMessage().addArgument(
				getSystemConfig().getSessionConfig(sid).getDisplayId());

			throw ctrlEx;
		}
        
	    // Registering and unregistering both change the list under its own monitor. Code reading
	    // the list from getSessionsToMonitor should hold the same monitor.
	    synchronized(sessionsToMonitor)
        {
            // Add the session to the list of sessions to monitor
             SessionMonitorThread.addSession(sid,clientCtrl,sessionsToMonitor);
        }
		
		return 0;
	}

	
	/**
     * Removes the session from the list of session to monitor
     * 
     * @param sid the Session ID of the session to remove from the list to monitor
     * @return 0 always
	 */
	public long unRegisterSession( String sid) throws CtrlException{

		int functionId = 855638714;
        Message msg = null;

		msg = new Message(Message.LevelInformational,functionId,
                              Codes.ES_INFO_SESSION_UNREGISTER,
                              ES_FILE, 0);
		msg.addArgument(sid);
		AuditLogger.log(msg);
		
		if( sid == null)
		{
			CtrlException ctrlEx =
				new CtrlException(functionId,50336459);
			ctrlEx.getErrorMessage().addArgument("sid");
        		
			throw ctrlEx;
		}
		
		synchronized(sessionsToMonitor)
		{
			// Remove the session from the list of sessions to monitor
           SessionMonitorThread.removeSession( sid,sessionsToMonitor);
		}
	  
		return 0;
	}
    
    /**
     * Get the list of all the sessions that are to be monitored
     * 
     * @return List of sessions that need to be monitored
     */
    public List getSessionsToMonitor() 
    {
        // This is the field itself, so callers see and share later changes.
        return sessionsToMonitor;
    }
       
    /**
     * @param uriPatterns the space delimited list of strings that define the URIs to be removed
     * @param colId the collection ID
     * @return 0 always
     * @throws CtrlException if either uriPatterns or colId parameter is null
     */
    public long removeURIsMatchingPattern(String uriPatterns, String colId) 
    throws CtrlException
    {
        int functionId = 855638716;
        
        if(colId == null)
        {
            CtrlException ctrlEx =
                new CtrlException(functionId,50336459);
            ctrlEx.getErrorMessage().addArgument("cid");
            
            throw ctrlEx;
        }        
        
        if(uriPatterns == null)
        {
            CtrlException ctrlEx =
                new CtrlException(functionId,50336459);
            ctrlEx.getErrorMessage().addArgument("uris");
            
            throw ctrlEx;
        }
        
		// split the space delimited patterns
		StringTokenizer st = new StringTokenizer(uriPatterns, " ");
		
        // Loop through tokenized string and put one pattern per line
		String uris = new String();
		// Example: the patterns "a* b*" become a* and b*, each followed by a line separator.
		while (st.hasMoreTokens())
			uris = new StringBuffer().append(uris).append(st.nextToken()).append(Env.line_separator).toString();
		
		uris.trim();        
                
        long rc = 0;
        
        CollectionConfig colConfig =
            getSystemConfig().getCollectionConfig(colId);
        if (colConfig == null) {
            CtrlException ctrlEx =
                new CtrlException(
                    functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(colId);
            
            throw ctrlEx;
        } 
        
        String filename = new StringBuffer()
            .append(colConfig.getIndexDataDir())
            .append(Env.file_separator)
            .append("RemovedURIPatterns.ini")
            .toString();
		
        // get the existing content
        String content = new String();
        
        // A file that cannot be read counts as empty, so the first call creates it.
        try{
            content = new String(FileUtility.getFile(filename));
        } catch (CtrlException e) {
            // ignore if file not exist
        }
		        
        // New patterns are appended after the existing content, followed by one extra line
        // separator.
        content = new StringBuffer().append(content).append(uris).append(Env.line_separator).toString();

		try{
            FileUtility.saveFile(filename, content.getBytes("UTF-8"));
		} catch (Throwable e){
           CtrlException ctrlEx =  new CtrlException(functionId, Codes.ES_ERR_WRITING_FILE, e);
           ctrlEx.getErrorMessage().addArgument(filename);
           Logger.log(ctrlEx);
           throw ctrlEx;
         }
        
        return rc;
    }    
    
    /**
     * Contact all search manager sessions and have them remove all URIs in the 
     * uris parameter from their respective indices
     * 
     * @param uris the space delimited list of strings that define the URIs to be removed
     * @param colId the collection ID
     * @return 0
     * 
     * @throws CtrlException if the colId argument is null, if the collection ID
     * does not correspond to an existing collection, or if a search manager call
     * fails for a reason other than the session not running.
     */
    public long removeURIs(String uris, String colId) throws CtrlException {
          
		int functionId = 855638717;
        
        msg = new Message(Message.LevelInformational,functionId,
                          Codes.ES_INFO_CTRL_REMOVE_URIS,
                          ES_FILE, 0);
        msg.addArgument(colId);
        AuditLogger.log(msg);
        
        if(colId == null)
        {
            CtrlException ctrlEx =
            new CtrlException(functionId,50336459);
            ctrlEx.getErrorMessage().addArgument("cid");
            
            throw ctrlEx;
        }
        
        if(getSystemConfig().getCollectionConfig(colId) == null)
        {
            CtrlException ctrlEx =
                new CtrlException(functionId,50336463);
            ctrlEx.getErrorMessage().addArgument(colId);
            
            throw ctrlEx;
        }
        
          SessionConfig[] searchSessions = getSystemConfig().getSessions(null, "searchmanager");
            
            for (int i = 0; i < searchSessions.length; i++) {
                CtrlSearchManager clientCtrl = (CtrlSearchManager)searchSessions[i].getSessionClientStub();       
                try {
                    long rc = clientCtrl.removeURIs(uris, colId);
                    // A non-zero result from a server is logged and the loop continues. An
                    // exception other than session-not-running stops the loop and is thrown.
                    if (rc != 0) {
                        msg = new Message(Message.LevelError, functionId,
                                          50333659, ES_FILE, 0);
                        msg.addArgument(searchSessions[i].getNodeId());                      
                        Logger.log(msg);
                    } else { 
                        msg = new Message(Message.LevelInformational,functionId,
                                          Codes.ES_INFO_CTRL_REMOVE_URIS_SUCCESSFUL, ES_FILE, 0);
                        msg.addArgument(searchSessions[i].getNodeId());                     
                        AuditLogger.log(msg);
                    }
                } catch (CtrlException ce) {
                    if (ce.getErrorMessage().getMessageCode() != 50336471) {
                        throw ce;
                    }
                }
            }
        return 0;
	}
    
    /**
     * Fills the output with the search server host and port of each
     * search manager node.
     * 
     * @param output receives host/port pairs
     * @throws BaseException 
     */
    public void getSearchServletPorts(CtrlMessageNameValuePairs output) throws BaseException 
    {
  
        // TODO: perhaps we should cache this list?
        SessionConfig[] sessions = getSystemConfig().getSystemSessions();
                
        // Use a TreeMap to ensure that the sessions are sorted by ID
        TreeMap sessionMap= new TreeMap();
        // Build a filtered list containing only the session objects
        // that represent the search manager component.
        for (int ii=0; ii < sessions.length; ii++) {
            if (sessions[ii].getType().equals("searchmanager")) 
              sessionMap.put(sessions[ii].getSessionId(),sessions[ii]);
        }

        SessionConfig[] searchSessions =
          (SessionConfig[])sessionMap.values().toArray(new SessionConfig[0]);

        for (int ii=0; ii < searchSessions.length; ii++) {
            NodeConfig nodeConfig = searchSessions[ii].getNodeConfig();
            // Entries are keyed by host name and added in session id order.
            output.setValue(nodeConfig.getSearchServerHost(), Long.toString(nodeConfig.getSearchServerPort()));
        }
    } 
    
    /*
     * Used as an entry point when collection is removed
     */
    public void notifyRemoveCollection(String cid) throws BaseException {
    
      int functionId = 855638718;

      // clear the CtrlParserDriver from cache if in it has any
      parsers.remove(cid); 
      
      // Waiting main and delta builds are removed first, through removeIndexBuild. For a
      // partitioned collection, removeIndexBuild asks the partition manager with part 0.
      removeIndexBuild(cid, "main", Integer.toString(0));
      removeIndexBuild(cid, "delta", Integer.toString(0));

      // May have a main or delta operation in progress so
      // remove if necessary
      if (!getSystemConfig().getCollectionConfig(cid).getIsPartitioned()) {
          if (queueManager.removeFromInProgressList(cid, 0, true)) // main
          {
               msg = new Message(Message.LevelInformational,functionId,
                                     Codes.ES_INFO_CTRL_INDEX_REMOVE_FROM_PROGRESS_QUEUE,
                                     ES_FILE, 0);
               msg.addArgument(cid);
               msg.addArgument(0);
               AuditLogger.log(msg);
          }
          
          if (queueManager.removeFromInProgressList(cid, 0, false)) // delta
          {
               msg = new Message(Message.LevelInformational,functionId,
                                     Codes.ES_INFO_CTRL_INDEX_REMOVE_FROM_PROGRESS_QUEUE,
                                     ES_FILE, 0);
               msg.addArgument(cid);
               msg.addArgument(0);
               AuditLogger.log(msg);
          }           
      }
  
      if (getSystemConfig().getCollectionConfig(cid).getIsPartitioned()) {		
          // Remove all the index build managers of this collection

            Enumeration e = indexBuildManagers.elements();
            
             // Hashtable enumerations are not fail-fast, so entries can be removed while the
             // values are being walked.
             while (e.hasMoreElements())
             {
                 
                 IndexBuildManager indexBuildManager = (IndexBuildManager)e.nextElement();
                if (indexBuildManager.getCollectionId().compareTo(cid) == 0)
               {
               	String key = cid + "." + Integer.toString(indexBuildManager.getPartNum());
                  indexBuildManagers.remove(key);
               }
             }

          
          synchronized(partMgrs) {
            partMgrs.remove(cid);
          }
      
          batchDeleteJobsTable.remove(cid);
          
          // Repeats until no waiting batch delete job remains for the collection.
          while(deleteQueueManager.removeFromInWaitingList(cid)) {}
      } else {

        indexBuildManagers.remove(cid + "." + Integer.toString(0));
      }

      SessionConfig[] sessions =
        getSystemConfig().getSessions(null, "scheduler");
     
      // Schedules are reloaded before removal and saved afterwards, and only when exactly one
      // scheduler session exists.
      if (sessions!=null && sessions.length==1) {
         CtrlScheduler scheduler= 
             (CtrlScheduler)sessions[0].getSessionClientStub();
         scheduler.initSchedules();
         Schedule schedMain = scheduler.getSchedule(cid, "main");
         if (schedMain!=null)
            scheduler.removeSchedule(schedMain.getId());

         Schedule schedDelta = scheduler.getSchedule(cid, "delta");
         if (schedDelta!=null)
            scheduler.removeSchedule(schedDelta.getId());
   
         scheduler.saveSchedules();
      }

    }
    
    public void notifyRemoveCollectionPartition(String cid, String partNum) 
        throws BaseException {
    
      int functionId = 855639797;

      // The part number is used exactly as given, so it must be the same text the key was built
      // from, for example 2 for key col1.2.
      indexBuildManagers.remove(cid + "." + partNum);
    }
    
    /** Removes waiting index builds of a collection and marks its index build
     * data as cleared.  The parser must be stopped and no index build may be
     * in progress for this collection.
     * 
     * @param cid collection ID
     * @throws BaseException if the collection is null, has no parser, or is active
     */
    public synchronized void clearCollection(String cid) throws BaseException {
        
      int functionId = 855639798;
      
      if (cid == null) {
          BaseException be = new BaseException(functionId, 50336459);
          be.getErrorMessage().addArgument("cid");
          throw be;
      }
      
      // The collection must have a parser session, and that session must not be running.
      CtrlParserDriver parser = getParser(cid);
      boolean isPartitioned = getSystemConfig().getCollectionConfig(cid).getIsPartitioned();
      
      if (parser == null) {
          BaseException be = new BaseException(functionId, 50336463);
          be.getErrorMessage().addArgument(cid);
          throw be;
      }
      if (parser.isRunning()) {
          // We can't clear the collection if the parser is still running
          BaseException be = new BaseException(functionId, 50331671);
          be.getErrorMessage().addArgument(cid);
          throw be;
      }
      
      // The in-progress check and the wait-queue removal both run under the queueManager monitor
      // that reinit and finishBuild also take.
      synchronized(queueManager) {
          // Look for this collection in the progress queue
          IndexBuildJob [] progressQ = queueManager.getJobsInProgress();
          for (int i=0; i<progressQ.length; i++) {
              if (progressQ[i].getCollectionID().compareTo(cid) == 0) {
                   // Can't clear collection if an index build is still in progress for it
                   BaseException be = new BaseException(functionId, 50331671);
                   be.getErrorMessage().addArgument(cid);
                   throw be;
              }
          }
          
          // Remove jobs for this collection from the wait queue
          IndexBuildJob [] waitQ = queueManager.getJobsInWaiting();
          for (int i=0; i<waitQ.length; i++) {
              
              if (waitQ[i].getCollectionID().compareTo(cid) == 0) {
                  
                  queueManager.removeFromInWaitingList(waitQ[i].getCollectionID(), waitQ[i].getPartNum());
                  // A removed partition job gets its partition flag reset to 0, as
                  // startReadyIndexBuildJob does when it drops a job.
                  if(waitQ[i].getPartNum() != 0){
                      PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
                      pMgr.setPartitionFlag(waitQ[i].getPartNum(), PartitionRecord.NO_OP);
                  }
              }
          }
          
          // If this is partitioned, mark all partitions for this collection as
          // having had their collections cleared
          if (isPartitioned) {
              PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
              int [] partNums = pMgr.getAllPartitions();
              
              for (int i=0; i<partNums.length; i++) {
                  IndexBuildManager indexBuildManager = getIndexBuildManager(cid, partNums[i]);
                  if(indexBuildManager != null)
                    indexBuildManager.getIndexBuildInfo().setClearCollectionFlag();
              }
          } else { // Non partitioned collection
              // While this cleared flag is set, startReadyIndexBuildJob refuses delta builds for
              // the collection.
              IndexBuildManager indexBuildManager = getIndexBuildManager(cid, NON_PARTITIONED);
              indexBuildManager.getIndexBuildInfo().setClearCollectionFlag();
              indexBuildManager.setClearParserStoreFlag();
          }
          
          msg = new Message(Message.LevelInformational,functionId,
                                Codes.ES_INFO_CTRL_CLEAR_COLLECTION, ES_FILE, 0);
          msg.addArgument(cid);
          AuditLogger.log(msg);
      }
  }    
    
    /** Check the main and delta store sizes and return a value that indicates
     * whether the merged store should be reorganized or not.
     * 
     * @param cid collection ID
     * 
     * @return 1 if the merged store should be reorganized, 0 otherwise
     * 
     * @throws BaseException if the collection id is null or invalid, or no
     *         parser is found
     */
    public long recommendIndexReorg(String cid) throws BaseException
    {
        int functionId = 855639800;
        
        long REORG_YES = 1;
        long REORG_NO = 0;
        
        if (cid == null) {
            BaseException be = new BaseException(functionId, 50336459);
            be.getErrorMessage().addArgument("cid");
            throw be;
        }
            

        CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
        if(colConfig == null){
            CtrlException ctrlEx =
                new CtrlException(functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(cid);
            throw ctrlEx;
        }
        
        CtrlParserDriver parser = getParser(cid);
        if (parser == null) {
            BaseException be = new BaseException(functionId, 50336463);
            be.getErrorMessage().addArgument(cid);
            throw be;
        }
          
        long [] storeSizes = null;
        
        // For partitioned collections, the partition manager makes the decision.
        if(colConfig.getIsPartitioned()) {
        	msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_RECOMMEND_INDEXREORG, ES_FILE, 0);
        	msg.addArgument(cid);
        	PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
        	if(pMgr.isMergeRecommended()) {
                msg.addArgument(REORG_YES);
        		AuditLogger.log(msg);
                return REORG_YES;
        	}
        	else {
                msg.addArgument(REORG_NO);
        		AuditLogger.log(msg);
        		return REORG_NO;
        	}
        }
        
        IndexBuildManager indexBuildManager = getIndexBuildManager(cid, 0);
        if(indexBuildManager == null){
            CtrlException ctrlEx =
            new CtrlException(functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(colConfig.getDisplayId());
            throw ctrlEx;
        }
    
        // No reorganisation is recommended while a main build is running.
        if(indexBuildManager.isIndexBuildRunning("main")){
            msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_RECOMMEND_INDEXREORG, ES_FILE, 0);
            msg.addArgument(colConfig.getDisplayId());
            msg.addArgument(REORG_NO);
            AuditLogger.log(msg);
            return REORG_NO;
        }
        
        storeSizes = getCurrentStoreSizes(cid, indexBuildManager, parser);
    
        boolean reorgNeeded = checkStoreSizes(storeSizes);
        long retval = reorgNeeded ? REORG_YES : REORG_NO;

        msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_RECOMMEND_INDEXREORG, ES_FILE, 0);
        msg.addArgument(colConfig.getDisplayId());
        msg.addArgument(retval);
        AuditLogger.log(msg);
        
        return retval;
    }

    /**
     * Slow implementation: Goes and queries everybody.
     * Warning: slow users should not call often!
     */
	public long getStoreCount(String cid) throws CtrlException {
        
        // Adds the main and delta counts of every partition, or of part 0 for a non-partitioned
        // collection, asking each store in turn.
        long count = 0;

		int[] partitionList;
        if(getSystemConfig().getCollectionConfig(cid).getIsPartitioned())	{
            PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
            partitionList = pMgr.getAllPartitions();
        }
        else {
            partitionList = new int[] {0};
        }
        		
        // Do a getDocumentsInStore
        //   for each partition (store)
		for (int p=0; p<partitionList.length; p++)
		{
			long[] sizes = getCurrentStoreSizes(cid, 
					getIndexBuildManager(cid, partitionList[p]), getParser(cid));
            
			// Sum the stores for the partition (store)
			for (int i=0; i<sizes.length; i++) 
            {
				count += sizes[i];
            }
		}

        return count;
	}
	
	
    /** Get all the sizes of the main and delta stores.
     * 
     * @param cid the collect ID
     * @return an array holding the main store size and delta store size
     * @throws CtrlException if no store is available
     */
    protected long[] getCurrentStoreSizes(String cid, IndexBuildManager buildManager, CtrlParserDriver parser) throws CtrlException
    {
        int functionId = 855639801;
        
        // Index 0 is the main store and index 1 the delta store. A missing path, or a count that
        // cannot be read, stays 0. Only both paths missing is an error.
        long sizes[] = new long[2];
        
        String storePaths[] = buildManager.getCurrentMainDeltaStorePath();
        if(storePaths[0] == null && storePaths[1] == null){
            // If both mainStorePath and deltaStorePath are null, there is no store available
        	CtrlException e = new CtrlException(functionId, 50331676);
            e.getErrorMessage().addArgument(cid);
			Logger.log(e.getErrorMessage());
			throw e;
        }
        
        /*
         * Get the sizes
         */
        for(int i=0; i<2; i++)
        {
            sizes[i] = 0L;
            if (storePaths[i] != null)
            {
                Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_CURRENT_STORESIZES,ES_FILE,0);
                msg.addArgument(cid);
                sizes[i]=0L;
                // A running parser is asked for the count. Otherwise totalDocuments is read from
                // meta-info.ini in the store directory, and a missing key fails inside the try and
                // leaves 0.
                if(parser.isRunning()) 
                {
                    msg.addArgument(parser.getSessionConfig().getDisplayId());
                    try
                    {
    					sizes[i] = parser.getNumberOfDocumentsInStore(storePaths[i]);
                    } catch (Throwable t) {
                        CtrlException.logStackTrace(t);
                    }
                }
                else 
                {
        			String storeMetaFile = null;
        			ExtendedProperties ciFile = null;
        			try{
        				storeMetaFile = new StringBuffer().append(storePaths[i]).append(Env.file_separator).append("meta-info.ini").toString();
        				msg.addArgument(storeMetaFile);
        				ciFile = new ExtendedProperties(storeMetaFile);
        				String docsStr = ciFile.getProperty("totalDocuments");
        				sizes[i] = Long.parseLong(docsStr);
        			} catch (Throwable t) {
                        CtrlException.logStackTrace(t);
                    }
                }
                
                msg.addArgument(sizes[i]);
                AuditLogger.log(msg);
            }
        }
        
        return sizes;
    }

    /** 
     * Check the two store sizes to see if a merged store reorg is recommended.
     *   
	 * @return true if we recommend reorganizing the index, false otherwise
     */
    boolean checkStoreSizes(long[] storeSizes) {
		int functionId = 855639801;
    	// Example: main 1000 and delta 1500 give true; main 1000 and delta 800 give false. A main
    	// size of 0, including one that could not be read, always gives false.
    	long mainStoreSize = storeSizes[0];
		long deltaStoreSize = storeSizes[1];

        //Determine if the merged store should be reorganized or not.
		//Use the basic strategy of always reorganizing if the delta size is bigger then the main store size
		if(mainStoreSize <= 0)
			return false;
		
		return (deltaStoreSize > mainStoreSize);
	}

	/**
     * Enqueues a batch delete job for a delete URL file of a partitioned collection.
     * Empty files or files without store descriptors are deleted instead.
     * 
     * @param deleteURLFname the delete URL file name
     * @param colConfig the collection config
     * 
     * @return the enqueue state, or a negative value if no job was enqueued
     */

	protected int setupBatchDeleteJob(String deleteURLFname, CollectionConfig  colConfig){
		// Returns -2 for a null name or an empty file, and -1 when the partition manager reports
		// no global store descriptors. When both apply, -1 wins. Otherwise it returns the delete
		// queue manager's enqueue state. On any negative result, the file is deleted.
		int state = 0;
        
		if (deleteURLFname==null) {
			state  = BATCH_DELETE_EMPTY_DELETE_FILE;
			return state;
		}

		String compFname = deleteURLFname;		
		String cid = colConfig.getCollectionId();
		
		// Accepts either a full path under the collection data directory or a bare file name,
		// which is resolved against that directory.
		if (!deleteURLFname.startsWith(colConfig.getCollectionDataDir()))
			compFname =  colConfig.getCollectionDataDir() + Env.file_separator + deleteURLFname;
			
		File deleteFile = new File(compFname);
		// File.length() is 0 for a file that does not exist, so a missing file counts as empty.
		if ( deleteFile.length() <= 0) {
			state = BATCH_DELETE_EMPTY_DELETE_FILE;
		}
      
		PartitionedIndexManager pMgr = getPartitionIndexManager(cid);           
		GlobalURLDeleteDescriptor [] storeDescriptors =  pMgr.getGlobalURLDeleteStoreDescriptors();
      
		if (storeDescriptors == null || storeDescriptors.length ==0) {
			state = BATCH_DELETE_NO_DESCRIPTORS;
		}
		if (state >= 0) {         
			BatchDeleteJob deleteJob = new BatchDeleteJob(cid, compFname, storeDescriptors);
			System.err.println("Done setup batch job for del "+deleteURLFname);
			state = deleteQueueManager.enqueue(deleteJob);
		} else
			deleteFile.delete();
			
		return state;
	}

	/**
     * Sets up a batch delete job for the current batch delete file of the
     * collection, removes the URIs from the search managers and starts the job.
     * 
     * @param cid the collection ID
     * 
     * @return the state of the batch delete job setup
     * 
     * @throws CtrlException if the cid parameter is null, is not a valid collection id,
     * or the collection is not partitioned.
     */
	 public long removeBatchURIs(String cid) throws CtrlException {

		int functionId = 855639808;
           
		if (cid == null) {
			CtrlException e = new CtrlException(functionId, 50336459);
			e.getErrorMessage().addArgument("cid");		
			throw e;
		}
        
		CollectionConfig colConfig =  getSystemConfig().getCollectionConfig(cid);
		if (colConfig == null) {
			CtrlException ctrlEx = new CtrlException(functionId, 50336463);
			ctrlEx.getErrorMessage().addArgument(cid);
			throw ctrlEx;
		}

		if (colConfig.getIsPartitioned() == false) {
			CtrlException ctrlEx = new CtrlException(functionId, 50331679);
			ctrlEx.getErrorMessage().addArgument(cid);
			throw ctrlEx;
		}

		// This uses the path most recently handed out by getBatchDeleteFilePath for this
		// collection. If none is pending, the name is null and setupBatchDeleteJob returns -2
		// without enqueuing anything.
		String fileName = (String) currentBatchDeleteFiles.get(cid);
		long state = setupBatchDeleteJob(fileName, colConfig);
		
		if (state >=0) {
		  // Example: for a path ending in deleteURLs4, skipping the last separator and the
		  // 10-character prefix leaves 4.
		  String numStr = fileName.substring(fileName.lastIndexOf(Env.file_separator)+"deleteURLs".length()+1);
          Vector sequenceNums = null;
          // Recording the number here is what makes getBatchDeleteFilePath return a higher number
          // on its next call.
          synchronized(batchDeleteJobsTable) {
             sequenceNums = (Vector)batchDeleteJobsTable.get(cid);
             if (sequenceNums == null)
                sequenceNums = new Vector();
             sequenceNums.add(numStr);
             batchDeleteJobsTable.put(cid, sequenceNums);
          }
		  
  	     System.out.println("RemBatchURIs: TESTING - url file name: "+fileName);
  	     String [] deleteFileNames = new String[1];
  	     deleteFileNames[0] = fileName;
  	     // The search managers are told to drop the URIs before the store job starts. From here,
  	     // append is always true.
  	     removeBatchURIsFromSearch(cid, deleteFileNames, true);
         
		  	  startReadyBatchDeleteJob(cid);
		} 	
		
  	// The pending path is discarded whatever the outcome, so each handed-out path is used by at
  	// most one call.
  	currentBatchDeleteFiles.remove(cid);	
		return state;
		
	 }
	 
	 /**
	  * Sends the files to every search manager session. A session failing with the not-running
	  * code is passed over. Any other failure gets an extra message naming the node and is
	  * rethrown, so the remaining sessions are not reached.
	  */
	 protected void removeBatchURIsFromSearch(String cid, String [] fileNames, boolean append) throws CtrlException {
	 	int functionId = 855639809;

		if (fileNames == null ||fileNames.length == 0) {
			System.err.println(" RemoveBatchURIs : null/empty filenames for "+cid);
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("ComponentController::removeBatchURIsFromSearch - Batch Delete files for collection: "+cid);
		for (int i=0; i<fileNames.length; i++) {
		   sb.append(Env.line_separator+"\tFile "+i+": "+fileNames[i]);
		}
		System.out.println(sb.toString());

		SessionConfig[] searchSessions = getSystemConfig().getSessions(null, "searchmanager",null);

		for (int i=0; i<searchSessions.length; i++) {
				   CtrlSearchManager clientCtrl = (CtrlSearchManager)searchSessions[i].getSessionClientStub();
				   try {
				     clientCtrl.removeBatchURIs(cid, fileNames, append);

				     msg = new Message(Message.LevelInformational,functionId,
							  Codes.ES_INFO_CTRL_REMOVE_BATCH_URIS_FROM_SEARCH, ES_FILE, 0);
			         msg.addArgument(cid);
			         msg.addArgument(searchSessions[i].getNodeId());
				     AuditLogger.log(msg);
				   } catch (CtrlException e) {
				     if (e.getErrorMessage().getMessageCode() != 50336471) {
				       CtrlException ce = new CtrlException(functionId, 50336887, e);
					   ce.getErrorMessage().addArgument("removeBatchURIs");
					   ce.getErrorMessage().addArgument(getSystemConfig().getNodeConfig(searchSessions[i].getNodeId()).getDisplayId());
					   ce.getErrorMessage().addArgument(e.getMessage());
					   e.insertMessage(ce.getErrorMessage());
				       throw e;
				     }
				   }
				}
	 }
	
   /**
	 * Returns fileName where batch delete URLs are written to. Each call to this methods returns
	 * a new file
	 * 
	 * @return String - the new batch delete file path
	 * @throws CtrlException - if cid is null, invalid or not partitioned.
	 */
	public String getBatchDeleteFilePath(String cid) throws CtrlException {
		int functionId = 855639810;
		
			if(cid == null)	{
				CtrlException e = new CtrlException(functionId, 50336459);
				e.getErrorMessage().addArgument("cid");
				throw e;
			}
		
			CollectionConfig colConfig =
				getSystemConfig().getCollectionConfig(cid);
			if (colConfig == null) {
				CtrlException ctrlEx =
					new CtrlException(
					functionId, 50336463);
				ctrlEx.getErrorMessage().addArgument(cid);		
				throw ctrlEx;
			} 
			if(colConfig.getIsPartitioned() == false) {
				CtrlException ctrlEx = 
					new CtrlException(functionId, 50331679);
				ctrlEx.getErrorMessage().addArgument(cid);
				throw ctrlEx;
			}
		   // The next number is one past the highest recorded sequence number, or 1 when none is
		   // recorded. For example, recorded numbers 1, 3 and 2 give a path ending in deleteURLs4.
		   Vector sequenceNums = (Vector)batchDeleteJobsTable.get(cid);
		   
		   String nextStr;
		   if (sequenceNums==null || sequenceNums.size()<=0) {
		     nextStr = "1";
		   } else {
            int maxNum = 0;
            for (int k=0; k<sequenceNums.size(); k++)
               maxNum = Math.max(maxNum, Integer.parseInt((String) sequenceNums.get(k)));
            nextStr = String.valueOf(maxNum+1);
		   }
  	     
  	     String newFile = colConfig.getCollectionDataDir()+Env.file_separator+"deleteURLs"+nextStr;
  	   	// The sequence number is recorded only when removeBatchURIs enqueues the file, so calls
  	   	// made in between return the same path. Only one pending path is kept per collection, and
  	   	// a later call replaces it.
  	   	currentBatchDeleteFiles.put(cid, newFile);  	   	
		   return newFile;
		}
   	/**
   	 * Handles the completion of a batch delete job and starts the next ready one.
   	 */
	 protected void finishBatchDeleteJob(BatchDeleteJob job) {

		int functionId = 855639811;
		// Called when a collection's batch delete thread ends. At most one such thread is kept per
		// collection, in deleteJobThreads.
		String  cid = job.getCollectionID();
        
		BatchDeleteThread deleteJobThread =  (BatchDeleteThread) deleteJobThreads.get(cid);
		long jobStatus = deleteJobThread.getFinishedJobStatus();
		synchronized (deleteJobThreads) {
		 deleteJobThread = null;
		}
		if (deleteQueueManager.removeFromInProgressList(cid))
		{
			msg = new Message(Message.LevelInformational,functionId,
					  Codes.ES_INFO_CTRL_BATCH_DELETE_REMOVED, ES_FILE, 0);
			msg.addArgument(cid);
			AuditLogger.log(msg);
		}

		// Only a zero status removes the sequence number from the table. After a failure, the
		// number stays recorded, so getBatchDeleteFilePath keeps counting past it.
		if (jobStatus == 0) {
		  // Example: a path ending in deleteURLs7 yields 7, the same string that was stored when
		  // the job was set up.
		  String fileName = job.getURLFilePath().substring(job.getURLFilePath().lastIndexOf(Env.file_separator)+1);
          String numStr = fileName.substring("deleteURLs".length());
		  System.out.println("Finished batch delete job for collection:"+cid+" with seq num: "+numStr);
          synchronized(batchDeleteJobsTable) {
          	Vector sequenceNums = (Vector)batchDeleteJobsTable.get(cid);
        	sequenceNums.remove(numStr);
        	batchDeleteJobsTable.put(cid, sequenceNums);
          }
		}
		// The next queued job for the same collection starts whatever this job's status was.
		startReadyBatchDeleteJob(cid);
		
	}

	 protected void startReadyBatchDeleteJob(String cid) {

		int functionId = 855639812;
	
		// This is null when initDeleteQueueManager returned early because there were no
		// collections.
		if (deleteQueueManager == null) return;
		// Jobs are taken per collection. The thread is stored under the collection id and replaces
		// any earlier entry.
		BatchDeleteJob deleteJob = deleteQueueManager.getNextReadyJob(cid);
		if(deleteJob != null) {
			System.out.println("Starting batch delete job:"+Env.line_separator+deleteJob);
			if (deleteJobThreads == null)
		 	   deleteJobThreads = new Hashtable();
			BatchDeleteThread deleteJobThread = new BatchDeleteThread(this, deleteJob);																		 
			deleteJobThreads.put(deleteJob.getCollectionID(), deleteJobThread);
			deleteJobThread.start();
		} 
  	  return;
	 }

	/**
	 *   Launch either a partitioned updateIndex or a 
	 * 	nonpartitioned build. This blocks and returns the result of the build
	 * so that the client doesn't have to know how to manage the returned jobid.
	 *
    * @param cid The Collection ID
    * @param partNumStr The numeric part number.
     * 
	 * @return zero if successful; otherwise a non-zero value is returned
	 */
	
	public long createIndex(String cid, String partNumStr) throws CtrlException, BaseException
	{
		int functionId = 855640126;
		Message msg = null;
		
		CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
		if (colConfig == null) {
			CtrlException ctrlEx = new CtrlException(functionId, 50336463);
			ctrlEx.getErrorMessage().addArgument(cid);
			throw ctrlEx;
		}
		if (colConfig.getIsPartitioned()) {
			return updateIndex(cid);
		}		
		// Non-partitioned collections run a main build and block in getFinishedIndexBuildResult
		// until it ends.
		long jobId = startIndexBuild(cid, "main", partNumStr, "false");
       return getFinishedIndexBuildResult( cid, jobId );
	}

	public long updateIndex(String cid) throws CtrlException, BaseException
	{
		int functionId = 855640127;
		Message msg = null;
		
		CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
		if (colConfig == null) {
			CtrlException ctrlEx = new CtrlException(functionId, 50336463);
			ctrlEx.getErrorMessage().addArgument(cid);
			throw ctrlEx;
		}
		if (colConfig.getIsPartitioned()) {
			PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
			// The partitioned update returns 0 as soon as the partition manager has been called;
			// it does not wait for the builds.
			pMgr.doPartitionUpdateIndex();
			return 0;
		}
		// Non-partitioned collections run a delta build on part 0 and wait for its result.
		long jobId = startIndexBuild(cid,"delta","0", "false");
        return getFinishedIndexBuildResult( cid, jobId );
	}

    public long updateIndexBuildStatus(String cid,String path,String status,String error) throws CtrlException {
        
      int functionId = 855640127;
      Message msg = null;
          
      CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
      if (colConfig == null) {
          CtrlException ctrlEx = new CtrlException(functionId, 50336463);
          ctrlEx.getErrorMessage().addArgument(cid);
          throw ctrlEx;
      }
      PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
      pMgr.updateIndexBuildStatus(path, status, error);
      
      msg = new Message(Message.LevelInformational, functionId,Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
      msg.addArgument(new StringBuffer().append( "UpdateBuildStatus for status ").append(status).append(" error : ").append(error).append(" procesing complete for ").append(cid).append("  index path ").append(path).toString());
      AuditLogger.log(msg);
      // Returns 1 whenever the partition manager call completes without an exception.
      return 1;
    }
    
    public long reorganizeIndex(String cid, String mergeSizeStr) throws CtrlException
	{
		int functionId = 855640128;
		Message msg = null;
		
		CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
		if (colConfig == null) {
			CtrlException ctrlEx = new CtrlException(functionId, 50336463);
			ctrlEx.getErrorMessage().addArgument(cid);
			throw ctrlEx;
		}
        
        long result = 0;
       
		if (colConfig.getIsPartitioned()) {
			PartitionedIndexManager pMgr = getPartitionIndexManager(cid);
			result = pMgr.doPartitionReorg();
			return result;
		}		
	// For a non-partitioned collection, a reorganisation is a full main build, awaited like
	// createIndex.
	long jobId = startIndexBuild(cid,"main", "0", "false");
       return getFinishedIndexBuildResult( cid, jobId );

	}    
	
    /**
     * Blocks the caller by polling every five seconds until the job result is -1 or greater; any
     * result below -1 keeps the loop going. There is no time limit, and an interrupt during the
     * sleep is swallowed, so only the result or an exception from getIndexBuildResult ends the
     * wait.
     */
    private long getFinishedIndexBuildResult( String cid, long jobId ) throws CtrlException {
    	long result = 0;
    	do {
            try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}	
			result = getIndexBuildResult(cid, Long.toString(jobId));
        } while (result < -1);
        return result;
    }
	
	/**
	 * Returns the serialized MessageList of an index build job
     * 
     * @param cid Collection ID string
     * @param partNumStr part number
     * @param jobIdStr job ID
     * 
     * @returns the serialized MessageList, or null if the job result is unknown
     * @throws BaseException if the collection is invalid or the job ID is missing
	 */
	public byte[] getSerializedMessageList(String cid, String partNumStr, String jobIdStr) throws BaseException {
		
		int functionId = 855640423;
		
        int partNum = 0;
        if (partNumStr != null && !partNumStr.equals(""))
           partNum = Integer.parseInt(partNumStr);
        
        CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
        if(colConfig == null){
            CtrlException ctrlEx =
                new CtrlException(functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(cid);
            throw ctrlEx;
        }
    
        long jobId = 0;
	    if (jobIdStr != null && !jobIdStr.equals("")) {
           jobId= Long.parseLong(jobIdStr);

           IndexBuildManager ibm = getIndexBuildManager(cid, partNum);
           // A result of -1 from the build manager returns null instead of a message list.
           if (ibm.getJobResult(jobId) == -1)  {
		        return null;
	       }
           String logRootDir = ibm.getIndexBuildDir();
           ChainedMessageLogger cmLogger = new ChainedMessageLogger(logRootDir);		
		   return cmLogger.getSerializedMsgList(jobId);
		}
		else {
            CtrlException ctrlEx =
                new CtrlException(functionId, 50336884);
            ctrlEx.getErrorMessage().addArgument("jobId");
            throw ctrlEx;
		}	
	}
	
	/**
     * Adds a wrapper around ChainedMessageLogger.hasErrors().
     * 
     * @param cid Collection ID string
     * @param partNumStr part number
     * @param jobIdStr job ID
     * 
     * @returns 1 if this build has any errors in its message log, 0 otherwise
     * @throws BaseException if the collection is invalid or the job ID is missing
	 */
	public long indexBuildHasErrors(String cid, String partNumStr, String jobIdStr) throws BaseException {
		
		int functionId = 855640755;
        
        int partNum = 0;
        if (partNumStr != null && !partNumStr.equals(""))
           partNum = Integer.parseInt(partNumStr);
        
        CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid);
        if(colConfig == null){
            CtrlException ctrlEx =
                new CtrlException(functionId, 50336463);
            ctrlEx.getErrorMessage().addArgument(cid);
            throw ctrlEx;
        }
    
        long jobId = 0;
	    if (jobIdStr != null && !jobIdStr.equals("")) {
           jobId= Long.parseLong(jobIdStr);

           IndexBuildManager ibm = getIndexBuildManager(cid, partNum);
           // A job with result -1 reports no errors.
           if (ibm.getJobResult(jobId) == -1)
               return 0L;

           ChainedMessageLogger cmLogger = ibm.getChainedMessageLogger();
		   if(cmLogger.hasErrors(jobId))
            return 1;
           else
            return 0;
		}
		else {
           CtrlException ctrlEx =
               new CtrlException(functionId, 50336884);
           ctrlEx.getErrorMessage().addArgument("jobId");
           throw ctrlEx;
		}
  }

  /**
     * Asks each search manager session whether search is running for the
     * collection.  If any of the managers are running, then this
     * returns 1, 0 otherwise.
     * 
     * @param collectionId the collection ID
     * @return 1 if the collection has a running searchmanager somewhere
     * 0 otherwise
     */
    public long getSearchStatus(String collectionId) throws BaseException
    {
        int functionId = 855640428;
        
        if(collectionId == null)
        {
            BaseException be = new CtrlException(functionId, 50336459);
            be.getErrorMessage().addArgument("cid");
            throw be;
        }

        CollectionConfig colConfig =
          getSystemConfig().getCollectionConfig(collectionId);
        if (colConfig == null) {
            BaseException be =
               new BaseException(
                 functionId, 50336463);
            be.getErrorMessage().addArgument(collectionId);
            throw be;
         }
     
        SessionConfig[] smSessionConfig = getSystemConfig().getSessions(null, "searchmanager");
        
        CtrlSearchManager searchManagerClient = null;
        boolean isRunning = false;

        for(int i=0; i < smSessionConfig.length; i++)
        {   
            searchManagerClient = (CtrlSearchManager) smSessionConfig[i].getSessionClientStub();
            try
            {
                isRunning = searchManagerClient.isSearchRunning(collectionId);
            }
            finally
            {
                // Each stub is released even if the query throws. The loop stops at the first
                // server that reports search running.
                searchManagerClient.release();
            }
            
            if(isRunning)
                break;
        }
        
        if(isRunning)
            return 1;
        else
            return 0;
        
    }
    
    public String getDataListenerHost() throws BaseException
    {
        int functionId = 855640429;

        SessionConfig  sessionConfig = getSystemConfig().getSession(null, "datalistener");
        NodeConfig nodeConfig = getSystemConfig().getNodeConfig(sessionConfig.getNodeId());
        
        if(nodeConfig == null)
        {
            BaseException be = new BaseException(functionId, 50336486);
            be.getErrorMessage().addArgument(sessionConfig.getNodeId());
            throw be;
        }
        
        return nodeConfig.getDestination();
    }
    
    public long getDataListenerPort() throws BaseException
    {
        int functionId = 855640430;
        int port = 0;
        
        ExtendedProperties dlProps = new ExtendedProperties();
        
        SessionConfig dlSessionConfig = getSystemConfig().getSession(null, "datalistener");
        if(dlSessionConfig == null)
        {
            BaseException be = new BaseException(functionId, 50336460);
            be.getErrorMessage().addArgument("datalistener");
            throw be;
        }
        
        SessionConfig configMgrSessionConfig = getSystemConfig().getSession(null, "configmanager");
        CtrlConfigManager configManagerClient = (CtrlConfigManager) configMgrSessionConfig.getSessionClientStub();
        String configData = configManagerClient.readComponentConfigFile(dlSessionConfig.getSessionId(), "dlConfig.prp");
        dlProps.loadFromString(configData);
        
        port = dlProps.requirePropertyAsInt("DL_Port");
        
        return port;
    }
    
    public long getDataListenerStatus() throws BaseException
    {
        int functionId = 855640646;
        SessionConfig dlSessionConfig = getSystemConfig().getSession(null, "datalistener");
        CtrlDataListener dlClient = (CtrlDataListener)dlSessionConfig.getSessionClientStub();
        
        if(dlClient.isRunning())
            return 1;
        else
            return 0;
    }

    public long getNumberOfDocumentsInStore(String collectionId) throws BaseException
    {
        int functionId = 855640647;

        if(collectionId == null)
        {
            BaseException be = new CtrlException(functionId, 50336459);
            be.getErrorMessage().addArgument("cid");
            throw be;
        }
        
        // Stays 0 when the parser session is not running.
        int numDocs = 0;
        CtrlParserDriver parser = null;
        SessionConfig sessionConfig =
            getSystemConfig().getSession(collectionId, "parserdriver");
        try{
         parser = (CtrlParserDriver) sessionConfig.getSessionClientStub();
         numDocs = (int)parser.getNumberOfDocumentsInStore();
        }catch (BaseException be) {
            // Only rethrow the exception if it is not caused by the session not running
            if (be.getErrorMessage().getMessageCode() != 50336471)
              throw be;
        } finally {
          if (parser != null) {
            parser.release();
            parser = null;
          }
        }
        return numDocs;
    }

   public CtrlGlobalDeleteProcessor getGlobalDeleteProcessor(String cid){
       // Null when the collection has no globaldeleteprocessor session; otherwise the first such
       // session is used.
       CtrlGlobalDeleteProcessor gdpCtrl = null;
        
       SessionConfig[] gdpConfig = getSystemConfig().getSessions(cid, "globaldeleteprocessor", null);
        
       if(gdpConfig != null && gdpConfig.length > 0){
          gdpCtrl = (CtrlGlobalDeleteProcessor) gdpConfig[0].getSessionClientStub();
       }
       return gdpCtrl;
   }

  protected synchronized PartitionedIndexManager getPartitionIndexManager(String cid) {
   
    // Created on first use and cached per collection, with controllerProps as they are at that
    // moment. The put is made under partMgrs, the lock notifyRemoveCollection holds when it
    // removes the entry.
    PartitionedIndexManager pMgr = (PartitionedIndexManager)partMgrs.get(cid);
    if(pMgr == null){
        synchronized(partMgrs){
            pMgr = new PartitionedIndexManager(cid, this, controllerProps);
            partMgrs.put(cid, pMgr);
        }
    }
    return pMgr;
  }
  
  protected boolean isConcurrentMainDelta() {
    return this.concurrentMainDelta;
  }
  
  protected boolean removeIndexGenerations() {
    return this.removeIndexGenerations;
  }
}
