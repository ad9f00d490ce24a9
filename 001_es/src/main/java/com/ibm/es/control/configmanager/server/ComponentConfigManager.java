package com.ibm.es.control.configmanager.server;

import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.ConfigUtility;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ConfigManager
 *
 */
public class ComponentConfigManager
    extends ComponentBase implements IConfigConstants {
  
  // The number of retry attempts 
  private static final int RetryAttempts = 5;
  private static final String ES_FILE = "ComponentConfigManager.java";

  private static final String QUICKLINKS_XML   = "quicklinks.xml";
  private static final String QUICKLINKS_INDEX = "quicklinks.i2";
  private static final String QUICKLINKS_DATA  = "quicklinks.dat";

  private static final String CONSTANT_fileNamePrefix = "FileNamePrefix";
  
  private static final String COLLECTION_PROPS_FILE = "collection.properties";
  private static final String COLLECTID_REGEXP = "[A-Z|a-z|0-9][A-Z|a-z|0-9|_|-]*";
  private static final String APPIDS_FILE = "appids.properties";
  
  private static final int LOCK_MONITOR_STOP_WAIT = 30000;
  private static final int LOCK_RETRY_SLEEP_TIME  = 5000;
  
  private static final String REMOVE_DATA_OFFLINE = "removeDataOffline";
  private static final String DATALISTENER_CLASS_NAME = "com.ibm.es.datalistener.server.DataListenerServer";
  
  // Flag for the clear scratch to keep all files
  private static final boolean KEEP_FILES = false;
  // Flag for the clear scratch to clean up all files
  private static final boolean CLEAN_FILES = true;
  

  // representation of master_config 
  protected SystemConfigSave masterSysConfig = null;

  private Hashtable activeNodes = null;

  public Object rwComponentConfigFileMutex = new Object();

  // lock manager
  private LockManager lockManager = null;
  
  // monitor thread for the locks
  private LockMonitorThread lockMonitorThread = null;
  
  // property manager
  private PropertyManager propertyManager = null;
  
  // Vector holding the excluded files ( see excludeFiles below )
  private Vector vExcludeFiles = new Vector();
  
  // files that are excluded
  private String[] excludeFiles = {
          "nodes.ini",
          "services.ini" 
      };
  
  // Handler for the UIMA pear support
  private UimaPearConfigHandler pearHandler = null;
  
  // Handler for the linguistic dictionaries
  private DictionaryHandlerDispatcher dictHandler = null;

  protected DirtyItems dirtyItems = null;
  
  // Cleanup Thread
  private CleanUpThread cleanUpThread = null;

  //-------------------------------------------------------------
  /**
   * Constructor
   */
  public ComponentConfigManager() {
    
    // Fill the Vector with the excluded filenames
    if ( excludeFiles != null ) {
      // The names are copied into a Vector for contains lookups.
      for (int j = 0; j < excludeFiles.length; j++ ) {
        vExcludeFiles.add( (Object) excludeFiles[j]);
      }
    }

  } // eof

  // //////////////////////////////////////////////////////////////////////
  // LifeCycle
  // //////////////////////////////////////////////////////////////////////

  //---------------------------------------------------------------
  //
  /**
   * initialize ConfigManager dependencies
   *
   * @exception BaseException
   */
  public void init() throws BaseException {

    super.init();

    // An existing masterSysConfig is kept, so only an unset one is created from the node root's
    // master_config.
    if ( masterSysConfig == null ) {
      masterSysConfig = new SystemConfigSave();
      masterSysConfig.init( getNodeRoot() + Env.file_separator + "master_config");
    }
    
    // The lock manager is created here because start() hands it to the LockMonitorThread, so init
    // must run before start.
    lockManager = new LockManager();

    propertyManager = new PropertyManager( this );

    // Retrieve all nodes configuration status
    getAllNodesStatus();

    // Dirty items are tracked against the same master_config path as masterSysConfig.
    dirtyItems = new DirtyItems( getNodeRoot() + Env.file_separator + "master_config" );

  }

  //---------------------------------------------------------------
  /**
   * initialize the handler for the pear support
   * @exception BaseException
   */
  protected void initUimaPearHandler() throws BaseException {


    final int functionId = 855639884;

    String configRoot = masterSysConfig.getConfigRoot();

    NodeConfig node = masterSysConfig.getNodeConfig( masterSysConfig.getLocalNodeId() );
    // The local node must be in the master configuration. Its absence is reported with the
    // argument "configmanager".
    if ( node == null ) {
      // control node does NOT exist in configuration file
      BaseException b = new BaseException( functionId, 50336479 );
      b.getErrorMessage().addArgument( "configmanager" );
      throw b;
    }
    // The pear handler must be initialized before cleanPearDirectories, because that method reads
    // the UIMA configuration and pear objects through pearHandler.
    pearHandler = UimaPearConfigHandler.instance( this );
    pearHandler.init( configRoot, node.getDataRoot(), node.getNodeId() );
    // clear the pearsupport directory on the configmanager node
    cleanPearDirectories( node.getDataRoot() );

  }

  //---------------------------------------------------------------
  /**
   * Cleans the pearsupport directory
   * This directory should only contain the PEAR files for currently
   * imported pears.
   *
   */
  private void cleanPearDirectories( String dataDirectory ) throws BaseException {


    final int functionId = 855639884;
    
    File pearDirectory = new File( dataDirectory + Env.file_separator + "pearsupport" );
   
    // Clean only when a session pid is set and the directory exists
    if ( getSessionPid() == 0 ||
         !pearDirectory.exists() ) {
      return;
    }
    
    // Get a list of all the subdirectories in the pearDirectory
    List fileList = FileUtility.getDirList( pearDirectory );
    if ( fileList == null || fileList.isEmpty() ) {
      return;
    }
    
    // Now check for each pear if there is a subdirectory
    IUIMAConfiguration uimaConfig = pearHandler.getUimaConfig();
    IPear[] pearObjs = pearHandler.getPearObjects( uimaConfig );
    // With no imported pears the method returns before the loop, so existing pearsupport
    // subdirectories are left in place rather than all being removed.
    if ( pearObjs == null || pearObjs.length <= 0 ) {
      return;
    }
    
    // For fast lookup construct a Vector with all pear installation locations
    Vector pearList = new Vector();
    for ( int jj = 0; jj < pearObjs.length; jj++ ) {
      pearList.add( pearObjs[jj].getInstallDir() );
    }
    
    // For each subdirectory, check if exists in the pearList, if not delete it
    File[] files = (File[]) fileList.toArray( new File[0] );
    for ( int ii = 0; ii < files.length; ii++ ) {
      // A child is kept only when it is a directory, its name contains "PearId" and its absolute
      // path equals a configured install directory exactly as a string. Anything else, plain files
      // included, is passed to cleanPearDirectory.
      if ( !files[ii].isDirectory() || 
           files[ii].getName().indexOf("PearId") < 0 ||
           !pearList.contains( files[ii].getAbsolutePath() ) ) {
        // This pear will be removed
        Message msg = new Message( Message.LevelInformational,
            functionId, 402653901, ES_FILE, 0 );
        msg.addArgument( "Removed pear directory " + files[ii].getAbsolutePath() );
        AuditLogger.log( msg );
        pearHandler.cleanPearDirectory( files[ii].getAbsolutePath() );
      }
    }
    
  }

  //---------------------------------------------------------------
  /**
   * Initializes the dictionary handler
   * @exception BaseException
   */
  protected void initDictHandler() throws BaseException {

    
    // We need to determine the data root on the local node
    NodeConfig thisNode = masterSysConfig.getNodeConfig( this.getNodeId() );
    String dataRoot = thisNode.getDataRoot();
    
    // Initialize the dictionary handler
    dictHandler = DictionaryHandlerDispatcher.instance( this );
    dictHandler.init( masterSysConfig, dataRoot );
        
  }

  //-----------------------------------------------------------------
  //
  /**
   * @return Returns SystemConfigSave
   */
  public SystemConfigSave getMasterSystemConfig() {
    return masterSysConfig;
  } //eof

  //-----------------------------------------------------------------
  //
  /**
   * Start up ConfigManager
   *
   * @exception BaseException
   */
  public void start() throws BaseException {
    
    super.start();
    
    // The start order matters: the lock monitor runs first, then the pear and dictionary handlers
    // that need masterSysConfig from init, then the cleanup thread. If a handler fails, the lock
    // monitor is already running and the cleanup thread is not started.
    lockMonitorThread = new LockMonitorThread( lockManager, this );
    lockMonitorThread.setName( "LockMonitorThread" );
    lockMonitorThread.start();
    
    initUimaPearHandler();
    initDictHandler();

    // Start the CleanUpThread
    cleanUpThread = new CleanUpThread( this );
    cleanUpThread.setName( "CleanUpThread" );
    cleanUpThread.start();   
    
  } // eof

  //-----------------------------------------------------------------
  //
  /**
   * Stop ConfigManager
   *
   * @exception BaseException
   */
  public void stop() throws BaseException {
    
    
    if ( lockMonitorThread != null ) {
      // This waits up to LOCK_MONITOR_STOP_WAIT for the monitor to end before the cleanup thread
      // and the base component are stopped.
      lockMonitorThread.stopMonitor( LOCK_MONITOR_STOP_WAIT );
    }
    
    // stop the CleanupThread
    if ( cleanUpThread != null ) {
      // The exit flag is set before the interrupt, so a thread woken from a wait sees that it must
      // leave.
      cleanUpThread.setForceExit();
      cleanUpThread.interrupt();
    }
    // Clearing the reference makes a second stop skip the cleanup thread.
    cleanUpThread = null;

    super.stop();
    
  } // eof

  // //////////////////////////////////////////////////////////////////////
  // interface to be used by controller
  // //////////////////////////////////////////////////////////////////////

  //---------------------------------------------------------------
  //
  /**
   * reinit: no-op
   *
   * @return long
   */
  public long reinit() {
    // Nothing is reinitialized, and 1 is always returned.
    return 1;
  } // eof

  //---------------------------------------------------------------
  //
  /**
   * notifySystemConfigChanges: no-op
   *
   * @param filenames
   * @return long
   */
  public long notifySystemConfigChanges(String[] filenames) {
    // Changes are ignored, and 0 is always returned.
    return 0;
  } // eof

  // //////////////////////////////////////////////////////////////
  // Private helpers
  // //////////////////////////////////////////////////////////////
  //
  private synchronized boolean isMaster() {

    // Master status is read from the file system on every call, not cached, so creating
    // master_config changes the result immediately.
    File file = new File( getNodeRoot() + Env.file_separator + "master_config");
    if (file.exists()) {
      return true;
    } else {
      return false;
    }
  } // eof

  //-----------------------------------------------------------------
  //
  private synchronized boolean isNew() {

    if (isMaster()) {
      return false;
    }
    return true;
  } // eof

  //-----------------------------------------------------------------
  //
  /**
   * Get SessionConfig
   *
   * @param collId
   * @param type
   * @return SessionConfig
   */
  protected SessionConfig getSession(String collId, String type) throws CtrlException {
    return masterSysConfig.getSession(collId, type);
  }// eof

  // ///////////////////////////////////////////////////////////////////////////////
  // public interfaces for admin
  // ///////////////////////////////////////////////////////////////////////////////

  //---------------------------------------------------------------
  //
  /**
   * setMaster
   *
   * @param params
   * @return long
   * @exception BaseException
   */
  public synchronized long setMaster(CtrlMessageNameValuePairs params) throws BaseException {

    final int functionId = 855638484;
    
    // setMaster is allowed only while master_config does not exist yet. A second call fails.
    if ( !isNew() ) {
      BaseException be = new BaseException(functionId, 50332653);
      throw be;
    }

    File masterDir = new File( masterSysConfig.getConfigRoot());
    
    Message msg = new Message( Message.LevelInformational, functionId, 402653490, ES_FILE, 0 );
    msg.addArgument( masterDir.getAbsolutePath() );
    AuditLogger.log( msg );
    
    masterDir.mkdirs();
    
    String appidsOut = masterDir + Env.file_separator + APPIDS_FILE;
    String appidsIn  = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + APPIDS_FILE;
    
    // The default appids file is copied only if it is present in the install's default_config
    // directory. Otherwise the master directory is created without it.
    File file = new File ( appidsIn );
    if ( file.exists() ) {
      FileUtility.copyFile( appidsIn, appidsOut );
    }
    
    return 0;
    
  } // eof

  //---------------------------------------------------------------
  //
  /**
   * addNode
   *
   * @param params
   * @return long
   * @exception BaseException
   */
  public synchronized long addNode(CtrlMessageNameValuePairs params) throws BaseException {
   
    final int functionId = 855638485;
    
    Message msg = null;

    // required parameters

    String node_id = params.getValue("nid");

    // The node id, node root and destination are required. A null or empty value is rejected with
    // the parameter name as the argument.
    if ( node_id == null || node_id.length() <= 0 ) {
      BaseException b = new BaseException(functionId, 50336459);
      b.getErrorMessage().addArgument("nid");
      throw b;
    }

    // required parameters
    String nodeRoot = params.getValue("nodeRoot");

    if ( nodeRoot == null || nodeRoot.length() <= 0) {
      BaseException b = new BaseException(functionId, 50336459);
      b.getErrorMessage().addArgument("nodeRoot");
      throw b;
    }

    String destination = params.getValue("destination");

    if ( destination == null || destination.length() <= 0 ) {
      BaseException b = new BaseException(functionId, 50336459);
      b.getErrorMessage().addArgument("destination");
      throw b;
    }

    // optional parameters

    int port = Integer.parseInt(params.getValue("port"));

    String configRoot = params.getValue("configRoot");
    String dataRoot   = params.getValue("dataRoot");
    String logRoot    = params.getValue("logRoot");

    String role = params.getValue("role");
    String searchServerPortString    = params.getValue("searchServerPort");
    String searchServerTimeOutString = params.getValue("searchServerTimeOut");
    String searchServerHost          = params.getValue("searchServerHost");


    // Missing roots default to subdirectories of nodeRoot, for example nodeRoot "/n" gives config
    // root "/n/config".
    if (configRoot == null) {
      configRoot = nodeRoot + Env.file_separator + "config";
    }

    if (dataRoot == null) {
      dataRoot = nodeRoot + Env.file_separator + "data";
    }

    if (logRoot == null) {
      logRoot = nodeRoot + Env.file_separator + "logs";
    }

    if (role == null) {
      role = "controller,crawler,searchlogger";
    }

    if (searchServerHost == null) {
      searchServerHost = "localhost";
    }

    long searchServerPort=80;
    long searchServerTimeOut=180;

    // A negative value keeps the default, port 80 and timeout 180. A non-numeric value throws
    // NumberFormatException.
    if (searchServerPortString != null && Integer.parseInt(searchServerPortString)>=0) {
      searchServerPort = Integer.parseInt(searchServerPortString);
    }

    if (searchServerTimeOutString != null && Integer.parseInt(searchServerTimeOutString)>=0) {
      searchServerTimeOut = Integer.parseInt(searchServerTimeOutString);
    }


    NodeConfig nodeConfig = new NodeConfig();

    nodeConfig.setNodeId( node_id );
    nodeConfig.setDestination( destination );
    nodeConfig.setPort( port );
    nodeConfig.setNodeRoot( nodeRoot );
    nodeConfig.setConfigRoot( configRoot );
    nodeConfig.setDataRoot( dataRoot );
    nodeConfig.setLogRoot( logRoot );
    nodeConfig.setRole( role );
    nodeConfig.setSearchServerHost( searchServerHost );
    nodeConfig.setSearchServerPort( searchServerPort );
    nodeConfig.setSearchServerTimeOut( searchServerTimeOut );

    // The result of the implementation is ignored. Errors reach the caller only as exceptions.
    addNode(nodeConfig);
    return 0;

  }//

  //---------------------------------------------------------------
  //
  /**
   * addNode: implementation
   *
   * @param nodeConfig
   * @return long
   * @exception BaseException
   */
  public synchronized long addNode(NodeConfig nodeConfig) throws BaseException {

    final int functionId = 855638486;

    Message msg = null;

    // check if it is setup()
    if ( !isMaster() ) {
      BaseException be = new BaseException(functionId, 50332649);
      throw be;
    }
    
    msg = new Message( Message.LevelInformational, functionId, 402653491, ES_FILE, 0 );
    msg.addArgument( nodeConfig.toString() );
    AuditLogger.log( msg );
    
    // Errors are collected rather than thrown, so one failing session does not stop the rest. The
    // node added to the master configuration stays added even when later steps fail.
    MessageList chainMsgList = new MessageList();
    
    try {
      // add the node to the master configuration
      this.masterSysConfig.addNode( nodeConfig );
      
      // Read templates
      SystemConfigSave masterSysConfig = this.masterSysConfig;
      SessionConfig[ ] sessionConfigs = SystemConfigSave.getSessionsFromTemplate( Env.getInstallRoot() + Env.file_separator 
          + "default_config" + Env.file_separator + "services_template.ini" );
      
      String NODE_ID_PLACE_HOLDER = "NODEID";
      
      // For each role, add the template service
      for ( int i=0; i<NodeConfig.ROLES.length; i++ ) {
        String role = NodeConfig.ROLES[i];
        
        if ( nodeConfig.hasRole( role ) ) {
          msg = new Message( Message.LevelInformational, functionId, 402653492, ES_FILE, 0 );
          msg.addArgument( role );
          AuditLogger.log( msg );
          
          // For each session template
          for ( int j=0; j<sessionConfigs.length; j++ ) {
            // The template target is a comma-separated list of roles. A role matches only on
            // exact, case-sensitive equality with one entry.
            StringTokenizer tokenizer = new StringTokenizer( sessionConfigs[j].getTarget(), "," );
            // For each target of the session template
            boolean matchTarget = false;
            while ( tokenizer.hasMoreElements() ) {
              // The comparison of the target value with the role is case sensitive
              if ( role.equals( tokenizer.nextToken() ) ) {
                // The session is targeted
                matchTarget = true;
                break;
              }
            }
            
            if ( matchTarget ) {
              // The template is cloned so its placeholder id and display name stay unchanged for
              // the next role or node.
              SessionConfig sessionConfig = (SessionConfig) sessionConfigs[j].clone();
              // Replace the node id placeholder in the session id
              String sid = sessionConfig.getSessionId();
              // Only the first NODEID in the template session id is replaced. For example,
              // "crawler_NODEID" on node "n1" becomes "crawler_n1".
              int mark = sid.indexOf( NODE_ID_PLACE_HOLDER );
              if ( mark != -1 ) {
                sid = sid.substring( 0, mark ) +
                      nodeConfig.getNodeId() + 
                      sid.substring( mark + NODE_ID_PLACE_HOLDER.length() );
              }
              
              // A session whose resolved id already exists is skipped. This avoids duplicates when
              // several roles of the node match the same template, and keeps existing sessions
              // when a node is added again.
              if ( this.masterSysConfig.getSessionConfig( sid ) == null ) {
                
                // Set the node id
                sessionConfig.setNodeId( nodeConfig.getNodeId() );
                // Set the session ID
                sessionConfig.setSessionId( sid );
                // Update the display name
                sessionConfig.setDisplayName( sessionConfig.getDisplayName() + " (" + nodeConfig.getNodeId() + ")" );

                System.out.println( "Adding session " + sessionConfig.getSessionId() + " on " + role + " node." );
                
                msg = new Message( Message.LevelInformational, functionId, 402653493, ES_FILE, 0 );
                msg.addArgument( sessionConfig.getSessionId() );
                msg.addArgument( role );
                AuditLogger.log( msg );
                
                try {
                  addSession( sessionConfig );                  
                } catch (BaseException b) {
                  CtrlException.insertMessages( chainMsgList , b.getMessages() );
                }
              }
            }
          }
          
        }
        
      } 
      
      // Copy the default SSO properties from the install location
      String masterSSO = this.masterSysConfig.getConfigRoot() + Env.file_separator + "sso.properties";
      String installSSO = Env.getInstallRoot()
        + Env.file_separator + "default_config"
        + Env.file_separator + "sso.properties";
      // The default SSO properties are copied on every successful pass through addNode, after the
      // sessions are added.
      FileUtility.copyFile( installSSO, masterSSO );
      
    } catch (BaseException b) {
      
      CtrlException.insertMessages( chainMsgList , b.getMessages() );
      
    } catch (Throwable e) {
      // throw a BaseException
      BaseException b = new BaseException( functionId, 117440536 );
      b.getErrorMessage().addArgument( BaseException.throwableStackTrace( e ) );
      chainMsgList.insertMessage( b.getErrorMessage() );
    }
    
    // A CtrlException is thrown only when at least one message was collected; otherwise 0 is
    // returned.
    if ( chainMsgList.count() > 0 ) {
      throw new CtrlException( chainMsgList );
    }

    return 0;

  }

  //---------------------------------------------------------------
  //
  /**
   * removeNode
   *
   * @param params
   * @return long
   * @exception BaseException
   */
  public synchronized long removeNode(CtrlMessageNameValuePairs params) throws BaseException {

    // required parameters
    String nodeId = params.getValue("nid");

    removeNode(nodeId);
    return 0;

  }//

  //---------------------------------------------------------------
  //
  /**
   * removeNode
   *
   * @param nodeId
   * @return long
   * @exception BaseException
   */
  public synchronized long removeNode(String nodeId) throws BaseException {

    final int functionId = 855638488;
    Message msg = null;
    
    // The audit message is written before the master and null checks, so rejected requests are
    // logged too.
    msg = new Message( Message.LevelInformational, functionId, 402653494, ES_FILE, 0 );
    msg.addArgument( nodeId );
    AuditLogger.log( msg );
    
    // Check if it is setup()
    if ( !isMaster() ) {
      BaseException be = new BaseException(functionId, 50332649);
      throw be;
    }

    if ( nodeId == null ) {
      BaseException be = new BaseException(functionId, 251658443);
      throw be;
    }    
    
    // Remove sessions for the removed node
    
    SessionConfig[] sessions = masterSysConfig.getAllSessions();
    
    for ( int i=0; i<sessions.length; i++ ) {
      if ( sessions[i].getNodeId().equals( nodeId ) ) {
        try {
          // A failing session removal is logged and skipped, so the remaining sessions and the
          // node itself are still removed.
          removeSession( sessions[i] );
        } catch (Throwable e) {
          CtrlException.logStackTrace(e);
        }
      }
    }
    
    // remove the node from the master configuration
    masterSysConfig.removeNode( nodeId );
    
    // Remove the SSO properties file
    
    String masterSSO = masterSysConfig.getConfigRoot()
      + Env.file_separator
      + "sso.properties";
    
    try {
      // This single sso.properties under the master config root is deleted on every node removal,
      // and addNode copies it again. Failures while deleting are ignored.
      FileUtility.removeFile( masterSSO, false );
    } catch ( Throwable e ) {}
    
    return 0;

  }//

  //---------------------------------------------------------------
  //
  /**
   * Add collection parameter implementation
   *
   * @param params
   * @return String
   * @exception BaseException
   */
  public synchronized String addCollection(CtrlMessageNameValuePairs params) throws BaseException {

    final int functionId = 855638489;
    
    // Check if it is setup()
    if ( !isMaster() ) {
      BaseException be = new BaseException(functionId, 50332649);
      throw be;
    }
    
    String colId 	  = params.getValue("cid");
    String typeStr 	  = params.getValue("type");
    // Absent numeric values take defaults: type 1, and 0 for flags, bundle size and both partition
    // sizes. A non-numeric value throws NumberFormatException before anything is created.
    int    type	      = typeStr == null ? 1 : Integer.parseInt(typeStr);
    String displayName= params.getValue("name");
    String description= params.getValue("desc");
    String dataDir 	  = params.getValue("colDataDir");
    String flagStr    = params.getValue("flags");
    int    flags	  = flagStr == null  ? 0 : Integer.parseInt(flagStr); 

    String bundleSizeInMBytes = params.getValue("bundleSize"); // In MBytes, INT
    int bundleSize = bundleSizeInMBytes == null ? 0 : Integer.parseInt(bundleSizeInMBytes);
    
    String maxPartitionSizeStr = params.getValue( "maxPartitionSize" );
    String initPartitionSizeStr = params.getValue( "initPartitionSize" );
    int maxPartitionSize = maxPartitionSizeStr == null ? 0 : Integer.parseInt( maxPartitionSizeStr );
    int initPartitionSize = initPartitionSizeStr == null ? 0 : Integer.parseInt( initPartitionSizeStr );

    String wcardPropertiesStr  = params.getValue("wcardprops");
    
    // Check format of the collection ID
    if ( colId != null && !colId.matches ( COLLECTID_REGEXP ) ) {
      CtrlException ctrlEx = new CtrlException( functionId, 50336884 );
      ctrlEx.getErrorMessage().addArgument( "Collection ID" );
      throw ctrlEx;
    }
    
    colId 		 = colId == null     ? "col_" + ConfigUtility.genRandomID() : colId;
    displayName  = displayName == null ? "" : displayName;
    description  = description == null ? "" : description;
    // The collection id is always appended to the data directory. For example, colDataDir "/d" and
    // cid "abc" give "/d/abc"; without colDataDir the environment data root is used.
    dataDir =  dataDir == null ? 
               Env.getDataRoot() + Env.file_separator + colId : dataDir + Env.file_separator + colId;

    CollectionConfig colConfig = new CollectionConfig( colId , type, displayName,  description );
    
    // The config file name is derived from the final id, for example "abc_config.ini".
    String configFile = colConfig.getCollectionId() + "_config.ini";
    colConfig.setCollectionDataDir(  dataDir );
    colConfig.setConfigFile( configFile );
    colConfig.setFlags( flags );
    colConfig.setBundleSizeInMBytes( bundleSize );
    colConfig.setMaxPartitionSize( maxPartitionSize );
    colConfig.setInitialPartitionSize( initPartitionSize );
    
    // The collection is created before the wildcard properties are applied, so a failure there
    // must remove it again.
    String retVal = addCollection( colConfig );
    
    // -------------------------- Property Section For Text Indexing -------------------
    if ( wcardPropertiesStr != null ) { // if Wildcard is present, update the indexing properties of the collection
      MessageList chainMsgList = new MessageList();
      try {
        Message msg = new Message( Message.LevelInformational, functionId, 402653901, ES_FILE, 0 );
        msg.addArgument( "Wildcard Props " + wcardPropertiesStr + " specified for collection " + colConfig.getCollectionId() );
        AuditLogger.log( msg );
        
        updateIndexWcardPropsForCollect( colConfig, wcardPropertiesStr);
      } catch( BaseException be){
        CtrlException.insertMessages(chainMsgList, be.getMessages());
      } catch (Throwable t) {
        BaseException b = new BaseException( functionId, 117440536 , t);
        b.getErrorMessage().addArgument( BaseException.throwableStackTrace( t ) );
        chainMsgList.insertMessage( b.getErrorMessage() );
      } finally {
        // On failure remove the collection again
        if ( chainMsgList.count() > 0 ){
          try {
            removeCollection(colConfig.getCollectionId());
          } catch ( Throwable t ) { CtrlException.logStackTrace( t );}
          BaseException b = new BaseException( functionId, 50332657 );
          b.getErrorMessage().addArgument( colConfig.getCollectionId() + " [ " + colConfig.getDisplayName() + " ]");
          Message msg = new Message( Message.LevelInformational, functionId, 402653901, ES_FILE, 0 );
          msg.addArgument( "THROWAB from updatwWcard; will remove coll " );
          AuditLogger.log( msg );
          chainMsgList.insertMessage( b.getErrorMessage() );
          throw new CtrlException( chainMsgList );
        }
      }
    }
    // -------------------------- Property Section For Text Indexing -------------------

    Message msg1 = new Message( Message.LevelInformational, functionId, 402653901, ES_FILE, 0 );
    msg1.addArgument( "DONE addCollection OK -retval is " + retVal );
    AuditLogger.log( msg1 );
    
    return retVal;
  } 

}
