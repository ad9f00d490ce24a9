/*
 * Keeps the master system configuration in the master_config directory under the node root. It
 * adds and removes nodes, collections, partitions and sessions there, and pushes the mastered
 * files to the other nodes through each node's utilities session. Admin requests arrive as
 * name/value pairs, and wrapper methods parse them into the typed overloads, which check
 * isMaster(), change masterSysConfig and then sync files to, or notify, the affected components
 * through their client stubs. The shared state is masterSysConfig, the activeNodes snapshot taken
 * in init(), lockManager and dirtyItems, so init() must run before start(), which relies on
 * lockManager. Most operations gather failures in a MessageList and throw them together as a
 * single exception at the end, so one bad step does not hide the others.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.IComponentState;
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
import com.ibm.es.control.controller.common.IIndexBuildState;
import com.ibm.es.control.controller.common.IndexBuildProperties;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.oss.Logger;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.controller.client.CtrlController;
import com.ibm.es.control.datalistener.client.CtrlDataListener;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.util.PropertiesException;
import java.util.Enumeration;
import java.util.Arrays;
import java.util.Collections;
import com.ibm.es.control.communication.client.ComponentInterface;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.parserdriver.common.IComponentParserDriverConstants;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.control.indexer.client.CtrlIndexer;
import com.ibm.es.control.parserdriver.client.CtrlParserDriver;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import com.ibm.es.oss.message.Codes;

/**
 * ConfigManager
 *
 */
public class ComponentConfigManager
    extends ComponentBase implements IConfigConstants {
  
  // The number of retry attempts 
  private static final int RetryAttempts = 5;
  /**
   * Passed as the source-file argument of audit messages; several methods pass the same literal
   * directly instead.
   */
  private static final String ES_FILE = "ComponentConfigManager.java";

  private static final String QUICKLINKS_XML   = "quicklinks.xml";
  private static final String QUICKLINKS_INDEX = "quicklinks.i2";
  private static final String QUICKLINKS_DATA  = "quicklinks.dat";

  private static final String CONSTANT_fileNamePrefix = "FileNamePrefix";
  
  private static final String COLLECTION_PROPS_FILE = "collection.properties";
  /**
   * A collection id must start with one character from the first class and continue with
   * characters from the second. Inside the brackets each '|' is itself an allowed character. For
   * example "news_01" matches and "_news" does not, because '_' is only allowed after the first
   * character.
   */
  private static final String COLLECTID_REGEXP = "[A-Z|a-z|0-9][A-Z|a-z|0-9|_|-]*";
  private static final String APPIDS_FILE = "appids.properties";
  
  /**
   * Passed to LockMonitorThread.stopMonitor() in stop() as the wait bound for the monitor thread.
   */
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

  /**
   * Node id to Boolean map filled by getAllNodesStatus() from init(). isNodeActive() treats a
   * missing entry as inactive, and while the map is still null every node counts as inactive. It
   * is a snapshot, so a node that comes up later stays inactive here until getAllNodesStatus()
   * runs again.
   */
  private Hashtable activeNodes = null;

  /**
   * Public monitor that updateIndexWcardPropsForCollect() holds while it writes a component config
   * file. Other code that writes the same files can synchronize on this object to avoid
   * interleaved writes.
   */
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

  /**
   * Collections whose removal has started. addCollection() rejects any id found here, and
   * removeCollection() drops the entry only after a removal that fully succeeded. All access is
   * synchronized on this object.
   */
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
      // Copies the names into a Vector so sync() can test membership by file name with contains().
      // syncFiles() uses the raw array when it cleans the node's config root.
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

    // The base class initialisation runs before anything here reads getNodeRoot() or other
    // inherited state.
    super.init();

    // The configuration may already exist, because initConfig() also creates it lazily. It is only
    // built when absent, so a second call keeps the loaded instance.
    if ( masterSysConfig == null ) {
      masterSysConfig = new SystemConfigSave();
      // Loads the master configuration from <nodeRoot>/master_config, the same directory whose
      // existence isMaster() tests.
      masterSysConfig.init( getNodeRoot() + Env.file_separator + "master_config");
    }
    
    // start() hands this manager to the lock monitor thread, so init() has to run first or the
    // monitor would get null.
    lockManager = new LockManager();

    // updateProperties() delegates to this manager, which receives this component so it can reach
    // the master configuration.
    propertyManager = new PropertyManager( this );

    // Retrieve all nodes configuration status
    getAllNodesStatus();

    // Dirty items are kept under the same master_config directory as the master configuration.
    dirtyItems = new DirtyItems( getNodeRoot() + Env.file_separator + "master_config" );

  }

  //---------------------------------------------------------------
  /**
   * initialize the handler for the pear support
   * @exception BaseException
   */
  protected void initUimaPearHandler() throws BaseException {


    // The same function id is passed to every exception and message raised by this method.
    final int functionId = 855639884;

    String configRoot = masterSysConfig.getConfigRoot();

    // The pear handler needs the local node's data root. A configuration without an entry for the
    // local node is rejected before any handler is created.
    NodeConfig node = masterSysConfig.getNodeConfig( masterSysConfig.getLocalNodeId() );
    if ( node == null ) {
      // control node does NOT exist in configuration file
      BaseException b = new BaseException( functionId, 50336479 );
      // The error message names the component whose node entry is missing.
      b.getErrorMessage().addArgument( "configmanager" );
      throw b;
    }
    // The handler must be initialised before cleanPearDirectories(), which reads its pear list
    // through pearHandler.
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
    
    // Pear installations live in <dataRoot>/pearsupport; each child of that directory is checked
    // against the configured pears.
    File pearDirectory = new File( dataDirectory + Env.file_separator + "pearsupport" );
   
    // Clean only when a session pid is set and the directory exists
    if ( getSessionPid() == 0 ||
         !pearDirectory.exists() ) {
      // Nothing is deleted while the session pid is 0 or while the directory does not exist yet.
      return;
    }
    
    // Get a list of all the subdirectories in the pearDirectory
    List fileList = FileUtility.getDirList( pearDirectory );
    // An empty or unreadable pear directory leaves nothing to clean.
    if ( fileList == null || fileList.isEmpty() ) {
      return;
    }
    
    // Now check for each pear if there is a subdirectory
    IUIMAConfiguration uimaConfig = pearHandler.getUimaConfig();
    // When no pears are configured the method returns here, so nothing in the directory is deleted
    // in that case.
    IPear[] pearObjs = pearHandler.getPearObjects( uimaConfig );
    if ( pearObjs == null || pearObjs.length <= 0 ) {
      return;
    }
    
    // For fast lookup construct a Vector with all pear installation locations
    Vector pearList = new Vector();
    // Absolute paths are stored so they can be compared directly with the absolute paths of the
    // directory's children.
    for ( int jj = 0; jj < pearObjs.length; jj++ ) {
      pearList.add( new File( pearObjs[jj].getInstallDir() ).getAbsolutePath() );
    }
    
    // For each subdirectory, check if exists in the pearList, if not delete it
    File[] files = (File[]) fileList.toArray( new File[0] );
    // Only direct children from getDirList() are checked; nothing is inspected below that level.
    for ( int ii = 0; ii < files.length; ii++ ) {
      // A child is kept only when it is a directory, its name contains "PearId" and its absolute
      // path equals the absolute path of a configured install directory. Anything else, plain
      // files included, is passed to cleanPearDirectory.
      if ( !files[ii].isDirectory() || 
           files[ii].getName().indexOf("PearId") < 0 ||
           !pearList.contains( files[ii].getAbsolutePath() ) ) {
        // This pear will be removed
        Message msg = new Message( Message.LevelInformational,
            functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0 );
        // The audit entry is written before the delete, so it is recorded even if
        // cleanPearDirectory() fails.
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
    // The data root comes from this component's own node entry in the master configuration.
    String dataRoot = thisNode.getDataRoot();
    
    // Initialize the dictionary handler
    dictHandler = DictionaryHandlerDispatcher.instance( this );
    // The handler is given the whole master configuration. refreshDictionary() builds a handler
    // lazily if this step has not run.
    dictHandler.init( masterSysConfig, dataRoot );
        
  }

  //-----------------------------------------------------------------
  //
  /**
   * @return Returns SystemConfigSave
   */
  public SystemConfigSave getMasterSystemConfig() {
    // Returns the field itself, so callers share the live object that this component changes.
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
    
    // The base component starts before the lock monitor and the handlers are set up.
    super.start();
    
    // The monitor works on the lock manager created in init().
    lockMonitorThread = new LockMonitorThread( lockManager, this );
    lockMonitorThread.setName( "LockMonitorThread" );
    lockMonitorThread.start();
    
    // The pear handler is created before the dictionary handler, and both read masterSysConfig, so
    // init() must have loaded it.
    initUimaPearHandler();
    initDictHandler();

    // Start the CleanUpThread
    cleanUpThread = new CleanUpThread( this );
    // The cleanup thread receives this component.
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
      // The monitor gets LOCK_MONITOR_STOP_WAIT to finish before stop() goes on.
      lockMonitorThread.stopMonitor( LOCK_MONITOR_STOP_WAIT );
    }
    
    // stop the CleanupThread
    if ( cleanUpThread != null ) {
      // The exit flag is set before interrupt(), so a thread woken out of a sleep or wait sees it
      // and ends instead of looping again.
      cleanUpThread.setForceExit();
      cleanUpThread.interrupt();
    }
    // The field is cleared whether or not a thread existed, so a later start() builds a fresh one.
    cleanUpThread = null;

    // The base class is stopped last, after both helper threads were told to stop.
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
    // Does nothing and always reports 1.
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
    // Ignores the file names and always reports 0.
    return 0;
  } // eof

  // //////////////////////////////////////////////////////////////
  // Private helpers
  // //////////////////////////////////////////////////////////////
  //
  private synchronized boolean isMaster() {

    // A node is the master exactly when <nodeRoot>/master_config exists. setMaster() creates that
    // directory, which turns this result true.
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

    // Defined as the negation of isMaster(); a node is new until its master_config directory
    // exists.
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
    // Delegates to the master configuration, which finds the session of the given type in the
    // given collection.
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

    // Function id used for the error and the audit message below.
    final int functionId = 855638484;
    
    // Only a node without master_config may become master; calling this a second time throws.
    if ( !isNew() ) {
      BaseException be = new BaseException(functionId, 50332653);
      throw be;
    }

    // The directory comes from the master configuration's config root, which init() built from the
    // master_config path.
    File masterDir = new File( masterSysConfig.getConfigRoot());
    
    Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_SET_MASTER_DIR, ES_FILE, 0 );
    msg.addArgument( masterDir.getAbsolutePath() );
    AuditLogger.log( msg );
    
    // Creates the directory and any missing parents. From here on isMaster() returns true, and the
    // admin methods are allowed.
    masterDir.mkdirs();
    
    // appids.properties is copied from the install's default_config; when the default file is
    // missing, no copy is made and no error is raised.
    String appidsOut = masterDir + Env.file_separator + APPIDS_FILE;
    String appidsIn  = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + APPIDS_FILE;
    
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

    // The node id is required; null or empty values throw an error naming the missing parameter.
    // nodeRoot and destination below follow the same rule.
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

    String portString = params.getValue("port");

    String configRoot = params.getValue("configRoot");
    String dataRoot   = params.getValue("dataRoot");
    String logRoot    = params.getValue("logRoot");

    String role = params.getValue("role");
    String searchServerPortString    = params.getValue("searchServerPort");
    String searchServerTimeOutString = params.getValue("searchServerTimeOut");
    String searchServerHost          = params.getValue("searchServerHost");


    // Missing roots default to subdirectories of nodeRoot. For example, nodeRoot "/opt/node" gives
    // "/opt/node/config", "/opt/node/data" and "/opt/node/logs".
    if (configRoot == null) {
      configRoot = nodeRoot + Env.file_separator + "config";
    }

    if (dataRoot == null) {
      dataRoot = nodeRoot + Env.file_separator + "data";
    }

    if (logRoot == null) {
      logRoot = nodeRoot + Env.file_separator + "logs";
    }

    // Without an explicit role the node gets NodeConfig.ROLE_DEFAULT, which decides below which
    // template sessions are created for it.
    if (role == null) {
      role = NodeConfig.ROLE_DEFAULT;
    }

    if (searchServerHost == null) {
      searchServerHost = "localhost";
    }

    // Defaults of 80 and 180 apply when the parameters are missing or negative.
    long searchServerPort=80;
    long searchServerTimeOut=180;

    // Each string is parsed twice, once for the sign test and once for the value. A non-numeric
    // value throws NumberFormatException straight out of this method. For example "-1" keeps the
    // default 80, and "8080" sets 8080.
    if (searchServerPortString != null && Integer.parseInt(searchServerPortString)>=0) {
      searchServerPort = Integer.parseInt(searchServerPortString);
    }

    if (searchServerTimeOutString != null && Integer.parseInt(searchServerTimeOutString)>=0) {
      searchServerTimeOut = Integer.parseInt(searchServerTimeOutString);
    }


    NodeConfig nodeConfig = new NodeConfig();

    nodeConfig.setNodeId( node_id );
    nodeConfig.setDestination( destination );
    // The port is only set when given; otherwise NodeConfig keeps its own default.
    if (portString != null) {
      nodeConfig.setPort( Integer.parseInt(portString) );
    }
    nodeConfig.setNodeRoot( nodeRoot );
    nodeConfig.setConfigRoot( configRoot );
    nodeConfig.setDataRoot( dataRoot );
    nodeConfig.setLogRoot( logRoot );
    nodeConfig.setRole( role );
    nodeConfig.setSearchServerHost( searchServerHost );
    nodeConfig.setSearchServerPort( searchServerPort );
    nodeConfig.setSearchServerTimeOut( searchServerTimeOut );

    // The parsed values go to the typed overload, which registers the node and its template
    // sessions.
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
      // Nodes can only be added on the master, where master_config exists.
      BaseException be = new BaseException(functionId, 50332649);
      throw be;
    }
    
    msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_ADD_NODE, ES_FILE, 0 );
    msg.addArgument( nodeConfig.toString() );
    AuditLogger.log( msg );
    
    // Failures of individual sessions are gathered here, so one failing template session does not
    // stop the others. Everything gathered is thrown at the end as one CtrlException.
    MessageList chainMsgList = new MessageList();
    
    try {
      // add the node to the master configuration
      this.masterSysConfig.addNode( nodeConfig );
      
      // Read templates
      SystemConfigSave masterSysConfig = this.masterSysConfig;
      // The system-level session templates are read from services_template.ini in the install's
      // default_config directory.
      SessionConfig[ ] sessionConfigs = SystemConfigSave.getSessionsFromTemplate( Env.getInstallRoot() + Env.file_separator 
          + "default_config" + Env.file_separator + "services_template.ini" );
      
      String NODE_ID_PLACE_HOLDER = "NODEID";
      
      // For each role, add the template service
      for ( int i=0; i<NodeConfig.ROLES.length; i++ ) {
        // Template sessions are created per role, but only for the roles this node has.
        String role = NodeConfig.ROLES[i];
        
        if ( nodeConfig.hasRole( role ) ) {
          msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_ADD_SYSTEM_SERVICES, ES_FILE, 0 );
          msg.addArgument( role );
          AuditLogger.log( msg );
          
          // For each session template
          for ( int j=0; j<sessionConfigs.length; j++ ) {
            // A template's target is a comma-separated role list, for example "controller,search",
            // and the session is created if any entry equals the role.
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
            
            // The template is cloned so its placeholders stay intact for the next role and the
            // next node.
            if ( matchTarget ) {
              SessionConfig sessionConfig = (SessionConfig) sessionConfigs[j].clone();
              // Replace the node id placeholder in the session id
              String sid = sessionConfig.getSessionId();
              // Only the first "NODEID" in the id is replaced. For example "utilities.NODEID" on
              // node "node2" becomes "utilities.node2".
              int mark = sid.indexOf( NODE_ID_PLACE_HOLDER );
              if ( mark != -1 ) {
                sid = sid.substring( 0, mark ) +
                      nodeConfig.getNodeId() + 
                      sid.substring( mark + NODE_ID_PLACE_HOLDER.length() );
              }
              
              // Existing ids are skipped, so a template matching two of the node's roles, or a
              // repeated addNode, adds no second session.
              if ( this.masterSysConfig.getSessionConfig( sid ) == null ) {
                
                // Set the node id
                sessionConfig.setNodeId( nodeConfig.getNodeId() );
                // Set the session ID
                sessionConfig.setSessionId( sid );
                // Update the display name
                sessionConfig.setDisplayName( sessionConfig.getDisplayName() + " (" + nodeConfig.getNodeId() + ")" );

                // Progress is also written to standard output.
                System.out.println( "Adding session " + sessionConfig.getSessionId() + " on " + role + " node." );
                
                msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_ADD_SESSION_ON_NODE, ES_FILE, 0 );
                msg.addArgument( sessionConfig.getSessionId() );
                msg.addArgument( role );
                AuditLogger.log( msg );
                
                // A failing addSession is recorded and the loop goes on with the next template.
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
      // The SSO defaults are copied from the install over the master copy on every node addition.
      String installSSO = Env.getInstallRoot()
        + Env.file_separator + "default_config"
        + Env.file_separator + "sso.properties";
      FileUtility.copyFile( installSSO, masterSSO );
      
    } catch (BaseException b) {
      
      // Errors from registering the node or reading the template are gathered like the session
      // errors.
      CtrlException.insertMessages( chainMsgList , b.getMessages() );
      
    } catch (Throwable e) {
      // throw a BaseException
      BaseException b = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION );
      b.getErrorMessage().addArgument( BaseException.throwableStackTrace( e ) );
      chainMsgList.insertMessage( b.getErrorMessage() );
    }
    
    // The method throws when anything failed, even though sessions added before the failure remain
    // in the master configuration.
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

    // A missing nid is passed on as null, and the String overload rejects it.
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
    
    // The audit entry is written before the checks, so rejected attempts are logged as well.
    msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_REMOVE_NODE, ES_FILE, 0 );
    msg.addArgument( nodeId );
    AuditLogger.log( msg );
    
    // Check if it is setup()
    if ( !isMaster() ) {
      BaseException be = new BaseException(functionId, 50332649);
      throw be;
    }

    // The null check comes after the master check, so on a non-master node that error wins.
    if ( nodeId == null ) {
      BaseException be = new BaseException(functionId, 251658443);
      throw be;
    }    
    
    // Remove sessions for the removed node
    
    SessionConfig[] sessions = masterSysConfig.getAllSessions();
    
    // Each session placed on the node is removed first. A failure is only logged, so the node
    // entry is removed even if some of its sessions stay.
    for ( int i=0; i<sessions.length; i++ ) {
      if ( sessions[i].getNodeId().equals( nodeId ) ) {
        try {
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
    
    // The master sso.properties is deleted, and any failure to do so is ignored.
    try {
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
    
    // Missing numeric parameters default to 0, except type, which defaults to 1. Non-numeric
    // values throw NumberFormatException.
    String colId 	  = params.getValue("cid");
    String typeStr 	  = params.getValue("type");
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
      // The format check applies only to supplied ids; ids generated below are not checked against
      // the pattern.
      CtrlException ctrlEx = new CtrlException( functionId, 50336884 );
      ctrlEx.getErrorMessage().addArgument( "Collection ID" );
      throw ctrlEx;
    }
    
    // Without a supplied id, one is generated as "col_" followed by ConfigUtility.genRandomID().
    colId 		 = colId == null     ? "col_" + ConfigUtility.genRandomID() : colId;
    displayName  = displayName == null ? "" : displayName;
    description  = description == null ? "" : description;
    // The collection always gets its own subdirectory named after its id. For example a colDataDir
    // of "/data" and an id "c1" give "/data/c1"; without colDataDir the base is Env.getDataRoot().
    dataDir =  dataDir == null ? 
               Env.getDataRoot() + Env.file_separator + colId : dataDir + Env.file_separator + colId;

    CollectionConfig colConfig = new CollectionConfig( colId , type, displayName,  description );
    
    // The config file name is derived from the id, for example "c1_config.ini".
    String configFile = colConfig.getCollectionId() + "_config.ini";
    colConfig.setCollectionDataDir(  dataDir );
    colConfig.setConfigFile( configFile );
    colConfig.setFlags( flags );
    colConfig.setBundleSizeInMBytes( bundleSize );
    colConfig.setMaxPartitionSize( maxPartitionSize );
    colConfig.setInitialPartitionSize( initPartitionSize );
    
    // The typed overload validates and creates everything. Wildcard properties are written only
    // after it returned without an exception.
    String retVal = addCollection( colConfig );
    
    // -------------------------- Property Section For Text Indexing -------------------
    if ( wcardPropertiesStr != null ) { // if Wildcard is present, update the indexing properties of the collection
      // Errors from the wildcard step are gathered here so the finally block below can roll back.
      MessageList chainMsgList = new MessageList();
      try {
        Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0 );
        msg.addArgument( "Wildcard Props " + wcardPropertiesStr + " specified for collection " + colConfig.getCollectionId() );
        AuditLogger.log( msg );
        
        // The wildcard properties go into the collection's first indexer session; see
        // updateIndexWcardPropsForCollect().
        updateIndexWcardPropsForCollect( colConfig, wcardPropertiesStr);
      } catch( BaseException be){
        CtrlException.insertMessages(chainMsgList, be.getMessages());
      } catch (Throwable t) {
        BaseException b = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION , t);
        b.getErrorMessage().addArgument( BaseException.throwableStackTrace( t ) );
        chainMsgList.insertMessage( b.getErrorMessage() );
      } finally {
        // On failure remove the collection again
        if ( chainMsgList.count() > 0 ){
          // On any wildcard failure the freshly created collection is removed again. A failure of
          // that removal is only logged before the combined error is thrown.
          try {
            removeCollection(colConfig.getCollectionId());
          } catch ( Throwable t ) { CtrlException.logStackTrace( t );}
          // The error names the collection as "id [ display name ]".
          BaseException b = new BaseException( functionId, 50332657 );
          b.getErrorMessage().addArgument( colConfig.getCollectionId() + " [ " + colConfig.getDisplayName() + " ]");
          Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0 );
          msg.addArgument( "THROWAB from updatwWcard; will remove coll " );
          AuditLogger.log( msg );
          chainMsgList.insertMessage( b.getErrorMessage() );
          throw new CtrlException( chainMsgList );
        }
      }
    }
    // -------------------------- Property Section For Text Indexing -------------------

    Message msg1 = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0 );
    // Success audit entry carrying the returned collection id.
    msg1.addArgument( "DONE addCollection OK -retval is " + retVal );
    AuditLogger.log( msg1 );
    
    return retVal;
  } 



    
  

  /**
   * Add a new collection
   *
   * @param   colConfig   colConfig for the collection to be added
   * @return  collection id
   * @throws  BaseException
   */
  public synchronized String addCollection(CollectionConfig colConfig)
      throws BaseException
  {
    final int functionId = 855638490;
    Message msg;
    
    // Collections can only be created on the master.
    if (!isMaster())
    {
      BaseException be = new BaseException(functionId, 50332649);
      throw be;
    }

    msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_ADD_COLLECTION, "ComponentConfigManager.java", 0); 
    msg.addArgument(colConfig.toString());
    AuditLogger.log(msg);

    // validate provided collection ids
    String collId = colConfig.getCollectionId();
    String collName  = colConfig.getDisplayName();
    String collDataDir  = colConfig.getCollectionDataDir();
    // The id is used as a file and directory name, so it must be non-empty and contain no
    // separator. For example "a/b", "." and ".." are rejected.
    if ( (collId == null) || (collId.length() <=0) || !isSinglePathComponent(collId) )
    {
      BaseException be = new BaseException(functionId, 50332691);
      throw be;
    }

    // A display name is required; addCollection(CtrlMessageNameValuePairs) turns a missing one
    // into "", which fails here.
    if ( (collName == null) || (collName.length() <= 0) )
    {
      BaseException be = new BaseException(functionId, 50332692);
      throw be;
    }

    // check against current dirty list to see if this collection id is dirty
    CollectionConfig[] colls = null;
    // Locking dirtyItems makes this check atomic with removeCollection() adding and removing
    // entries. An id whose removal is still in progress cannot be reused; the comparison ignores
    // case, so "News" clashes with "news".
    synchronized (this.dirtyItems)
    {
      colls = this.dirtyItems.getCollections();
      for (int i=0; i<colls.length; i++)
      {
        String tId = colls[i].getCollectionId();
        if (collId.compareToIgnoreCase(tId) == 0)
        {
          // collection already exists
          BaseException be = new BaseException(functionId, 50332690);
          be.getErrorMessage().addArgument(tId);
          throw be;
        }
      }
    }
    colls = null;

    // the collection data directory must be an absolute path
    File fIndexDir = new File(collDataDir);
    // A relative data directory such as "data/c1" is rejected, because it would resolve
    // differently on each node.
    if (!fIndexDir.isAbsolute())
    {
      BaseException be = new BaseException(functionId, 50332739);
      be.getErrorMessage().addArgument(collDataDir);
      throw be;
    }
    
    // check against current master list of collections
    colls = this.masterSysConfig.getCollections();
    // Each existing collection is compared on three keys: the id ignoring case, the display name
    // exactly, and the data directory as an exact string. Any match aborts before anything is
    // created.
    for (int i=0; i<colls.length; i++)
    {
      String  tId       = colls[i].getCollectionId();
      String  tName     = colls[i].getDisplayName();
      String  tDataDir  = colls[i].getCollectionDataDir();

      // collection Id check
      if (collId.compareToIgnoreCase(tId) == 0)
      {
        // collection already exists
        BaseException be = new BaseException(functionId, 50332690);
        be.getErrorMessage().addArgument(tId);
        throw be;
      }

      // collection Name check
      if (collName.equals(tName))
      {
        // name already exists
        BaseException be = new BaseException(functionId, 50332648);
        be.getErrorMessage().addArgument(tName);
        throw be;
      }

      // collection Data location check
      if (collDataDir.equals(tDataDir))
      {
        // collection data directory already in use
        BaseException be = new BaseException(functionId, 50332740);
        be.getErrorMessage().addArgument(collDataDir);
        throw be;
      }
    } // end for

    // External collections are only registered in the master configuration; no directories or
    // sessions are created for them.
    if(colConfig.getExternalCollection())
    {
      return addExternalCollection(colConfig);     
    }
    else
    {
      if(colConfig.getIsPartitioned())
      {
        // A partitioned collection needs a positive initial partition size.
        if (colConfig.getInitialPartitionSize() <= 0)
        {
          BaseException be = new BaseException(functionId, 50336884); //$NON-NLS-1$
          be.getErrorMessage().addArgument("initPartitionSize"); //$NON-NLS-1$
          throw be;	
        }
        // The first partition is counted here, so the indexer and runtime sessions below get the
        // suffix ".1".
        colConfig.incNumPartitions();
      }
  	
      // make directories on each node with a utility session
      MessageList chainMsgList = new MessageList();
      // One directory is created per utilities session, that is, for each node that runs a
      // utilities session.
      Hashtable   filter = new Hashtable();
      filter.put("type", "utilities");
      SessionConfig[] utilitySessions = this.masterSysConfig.getSessions(filter);
      if (utilitySessions != null)
      {
        CtrlUtility utilityClient = null;
        for (int i=0; i < utilitySessions.length; i++)
        {
          NodeConfig node = utilitySessions[i].getNodeConfig();
          
          // get the remote directory to be created
          String directory = null;
          try
          {
            // By default the directory is the collection's index data directory on that node.
            directory = colConfig.getIndexDataDir(node.getDataRoot(), Env.getDataRoot());
            // If we are not a search node or the controller
            // use the collection data directory
            if (!(node.hasRole("controller") || node.hasRole("search")))
            {
              // Nodes that are neither controller nor search get the collection data directory
              // instead of the index directory.
              directory = colConfig.getCollectionDataDir(node.getDataRoot(), Env.getDataRoot());  
            }
            // get the utility session client stub
            utilityClient = (CtrlUtility)utilitySessions[i].getSessionClientStub();            
            boolean bCreated = false;
            // Make a directory locally on the controller, remotely on active nodes
            if (node.hasRole("controller") )
            {
            	// On a controller node the directory is created locally, without going through the
            	// stub.
            	FileUtility.makeDir(directory);
            	bCreated = true;
            }
            else
            {
               // Other nodes are contacted only when isNodeActive() says so. Inactive nodes are
               // skipped silently and get no directory.
               if( isNodeActive(utilitySessions[i].getNodeId()) )
               {
                    utilityClient.makeDir(directory);
                    bCreated = true;
               }   
            }
            // Each directory actually created is also reported on standard output.
            if(bCreated)
				System.out.println("Successfully made directory: "+directory);
          }
          catch (BaseException e)
          {
            // errors carrying message 251658246 are ignored
            if (!e.getMessages().doesContain(Codes.ES_ERR_FILE_ALREADY_EXISTS))
            { 
              // Any other failure is logged. It defaults to code 50332685 and becomes 50332686
              // when the cause carries 50336471 or 50336849.
              Logger.log(e);
              int msgCode = 50332685;
              if (e.getMessages().doesContain(50336471) || e.getMessages().doesContain(50336849))
              {
                msgCode = 50332686;
              }

              BaseException b = new BaseException(functionId, msgCode);
              b.getErrorMessage().addArgument(directory);
              b.getErrorMessage().addArgument(colConfig.getDisplayId());
              b.getErrorMessage().addArgument(node.getDisplayId());

              Logger.log(b);
              // chain the exception
              e.addMessages(b.getMessages());
              // The original exception, with the new message chained, leaves the method here,
              // before the collection is added to the master configuration, so there is nothing to
              // roll back.
              throw e;
            }            
          }
          finally
          {
            // release resource
            if (utilityClient != null)
            {
              // The stub is released after every node and the variable cleared, so the next
              // iteration's finally cannot release it twice.
              utilityClient.release();
              utilityClient = null;
            }
          }
        } // end for
      } // end if

      // add the collection in master list
      try
      {
        // The collection is registered before its sessions, because addSession() rejects sessions
        // whose collection id is not in the master configuration.
        this.masterSysConfig.addCollection(colConfig);


        //---------------------------------------------------------------------------
        // create designated sessions for the newly added collection
        //---------------------------------------------------------------------------
        String sid = null;


        SystemConfigSave masterSysConfig = this.masterSysConfig;

        // sessions needed per collection come from the collection session template
        String file = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + "collection_sessions_template.ini";
        // The per-collection sessions come from collection_sessions_template.ini in the install's
        // default_config directory.
        SessionConfig[] sessionConfigs = SystemConfigSave.getSessionsFromTemplate(file);
        final String   NODE_ID_PLACEHOLDER = "NODEID";
        final String   COLLECTION_ID_PLACEHOLDER = "COLLECTIONID";
        for (int i=0; i<sessionConfigs.length; i++)
        {
          // search dispatcher and global delete processor only for partitioned collections
          if((!colConfig.getIsPartitioned()) && (sessionConfigs[i].getType().equals("searchdispatcher")||sessionConfigs[i].getType().equals("globaldeleteprocessor")))
            continue;
          // The template's target is a role, and one session is created for each node that has it.
          String target = sessionConfigs[i].getTarget();
          NodeConfig[] nodes = this.masterSysConfig.getNodesWithRole(target);
          for (int j=0; j<nodes.length; j++)
          {
            SessionConfig sessionConfig = (SessionConfig)sessionConfigs[i].clone();
            sid = sessionConfig.getSessionId();
            String configDir = sessionConfig.getRelativeConfigDir();
            String displayName = sessionConfig.getDisplayName();

            // replace the first occurrence of "NODEID" with the nodeId
            int mark = sid.indexOf(NODE_ID_PLACEHOLDER);
            // The first "NODEID" is replaced by the node id.
            if (mark != -1)
            {
              sid = sid.substring(0, mark) + 
                              nodes[j].getNodeId() + 
                              sid.substring(mark+NODE_ID_PLACEHOLDER.length());
            }

            // replace the first occurrence of "COLLECTIONID" with the collectionId
            mark = sid.indexOf(COLLECTION_ID_PLACEHOLDER);
            // The first "COLLECTIONID" is replaced by the collection id. For example
            // "indexer.COLLECTIONID" for collection "c1" becomes "indexer.c1".
            if (mark != -1)
            {
              sid = sid.substring(0, mark) + 
                              colConfig.getCollectionId() + 
                              sid.substring(mark+COLLECTION_ID_PLACEHOLDER.length());
            }

            // Partitioned collections number their indexer and runtime sessions by partition. For
            // example "indexer.c1" becomes "indexer.c1.1". addCollectionPartition() and
            // removeCollectionPartition() rely on that trailing ".n".
            if(colConfig.getIsPartitioned())
            {
              if(sessionConfig.getType().equals("indexer"))
              {
                // append Session_Id with a 1, skip delta indexers
                if(sid.indexOf("delta")!= -1)
                  continue;

                // Indexer ids containing "delta" were skipped just above, so a partitioned
                // collection gets no delta indexer session.
                sid +=".1";
              }
              else if(sessionConfig.getType().equals("runtime"))
                sid +=".1";
            }
            sessionConfig.setSessionId(sid);

            // fill in sessionConfig with some valid data values
            sessionConfig.setDisplayName(displayName+" - Collection "+colConfig.getCollectionId()+"  ("+nodes[j].getNodeId()+ ")");

            // replace the first occurrence of "NODEID" with the nodeId in configDir
            if (configDir != null)
            {
              // The relative config directory gets the same two placeholder substitutions as the
              // id. A null directory stays null.
              mark = configDir.indexOf(NODE_ID_PLACEHOLDER);
              if (mark != -1)
              {
                configDir = configDir.substring(0, mark) + 
                                nodes[j].getNodeId() + 
                                configDir.substring(mark+NODE_ID_PLACEHOLDER.length());
              }
              // replace the first occurrence of "COLLECTIONID" with the collectionId in configDir
              mark = configDir.indexOf(COLLECTION_ID_PLACEHOLDER);
              if (mark != -1)
              {
                configDir = configDir.substring(0, mark) + 
                                colConfig.getCollectionId() + 
                                configDir.substring(mark+COLLECTION_ID_PLACEHOLDER.length());
              }
            }
            // Node id and collection id are set last, after all the derived names are complete.
            sessionConfig.setRelativeConfigDir(configDir);
            sessionConfig.setNodeId(nodes[j].getNodeId());
            sessionConfig.setCollectionId(colConfig.getCollectionId());
            // A failure here leaves this loop, and the finally block below removes the whole
            // collection again.
            addSession(sessionConfig);
          }
        }

        // CpmUpdateConfig.update() runs once all sessions exist.
        CpmUpdateConfig.update(colConfig.getCollectionId(), this.masterSysConfig);

        // Create a collection-specific log.prp file and store it in Config Root
        String defaultColPropFile = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + "log.prp";
        // The collection gets its own copy of the default log.prp, stored as "<cid>_log.prp" in
        // the master config root, with FileNamePrefix set to the collection id.
        String colPropFile = this.masterSysConfig.getConfigRoot() + Env.file_separator + colConfig.getCollectionId()+"_log.prp" ;
        ExtendedProperties colLogProp = new ExtendedProperties(defaultColPropFile);
        String fileNamePrefix = colConfig.getCollectionId();
        colLogProp.setProperty("FileNamePrefix", fileNamePrefix);
        colLogProp.store(colPropFile);
        
        //Create a collection-specific docTracking.prp file and store it in Config Root
        String defaultDroppedDocPropsFile = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + "docTracking.prp";
        // docTracking.prp is copied unchanged into "<cid>_docTracking.prp". syncConfigFile()
        // recognises this name pattern.
        String colDroppedDocPropFile = this.masterSysConfig.getConfigRoot() + Env.file_separator + colConfig.getCollectionId()+"_"+"docTracking.prp" ;
        ExtendedProperties defaultDroppedDocProps = new ExtendedProperties(defaultDroppedDocPropsFile);
        defaultDroppedDocProps.store(colDroppedDocPropFile);
        
        // Disable UIMA analysis for the collection
        disableUIMACollection(colConfig.getCollectionId());    
      }
      catch (BaseException b)
      {
        // collect the failure; handled below
        CtrlException.insertMessages(chainMsgList, b.getMessages());
      }
      catch (Throwable e)
      {
        BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
        b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            
        chainMsgList.insertMessage(b.getErrorMessage());
      }
      finally
      {
        // Any failure gathered above rolls the collection back through removeCollection(), which
        // also deletes sessions and files. Its own failure is ignored, and the combined error is
        // thrown.
        if (chainMsgList.count() > 0)
        {
          // something is wrong: remove the collection again
          try
          {
            removeCollection(colConfig.getCollectionId());
          }
          catch (BaseException e)
          {}  // this exception can be ignored
          // The error names the collection as "id [ display name ]" and carries every gathered
          // message.
          BaseException be = new BaseException(functionId, 50332657);
          be.getErrorMessage().addArgument((colConfig.getCollectionId()+ " [ "+colConfig.getDisplayName()+" ]"));
          Logger.log(be);
  
          be.addMessages(chainMsgList);
          throw be;
        }
      } // end try
    }
    // The returned id is the one actually used, including a generated one.
    return colConfig.getCollectionId();
  } // end addCollection

  // the collection id is used as a file and directory name component
  private static boolean isSinglePathComponent(String name)
  {
    // '/' and '\\' are both checked on every platform, as well as the platform separator. The
    // empty string passes here, but addCollection() rejects it by length first.
    return name.indexOf('/') < 0
        && name.indexOf('\\') < 0
        && name.indexOf(File.separatorChar) < 0
        && !name.equals(".")
        && !name.equals("..");
  }

  // add an external collection
  public String addExternalCollection(CollectionConfig colConfig)
     throws BaseException
  {
     // Unlike the typed addCollection(), this method does no master or duplicate checks of its
     // own. addCollection() performs them before delegating here.
     final int functionId = 855638490;
     try
     {
       // Only the master configuration entry is written; no sessions or directories are created.
       this.masterSysConfig.addCollection(colConfig);               
     }
     catch(BaseException b)
     {
        try
        {
          // A failed registration triggers a removal attempt whose own failure is ignored.
          removeCollection(colConfig.getCollectionId());
        }
        catch(Throwable t)
        {}
 		    
        // The original exception becomes the cause of the returned error, and its messages are
        // chained as well.
        BaseException be = new BaseException(functionId, 50332657, b);
        be.getErrorMessage().addArgument((colConfig.getCollectionId()+ " [ "+colConfig.getDisplayName()+" ]"));
            
        be.addMessages(b.getMessages());
        throw be;
     }
     return colConfig.getCollectionId();
    } // end addExternalCollection       
    
   /**
    * Writes the wild card properties of a collection to the config file of the
    * collection's first 'Indexer' session.
    */
   protected void updateIndexWcardPropsForCollect(CollectionConfig colConfig, String wcardPropertiesStr) throws BaseException
   {
	    final int functionId = 855640134;
	    // The wildcard string is turned into properties by IndexBuildProperties.
	    ExtendedProperties wcardProps = IndexBuildProperties.getWcardConfigProperties(wcardPropertiesStr);
	    // The properties go to the collection's indexer sessions; a collection without one is
	    // rejected.
	    SessionConfig[] indexerSession = masterSysConfig.getSessions(colConfig.getCollectionId(), "indexer");
	    // if this collection does not have an indexer, then fail it
	    if( indexerSession == null || indexerSession.length < 1 )
	    {
	    	CtrlException ctrlEx = new CtrlException(functionId, 50336460); //$NON-NLS-1$
	        ctrlEx.getErrorMessage().addArgument("indexer");
	        throw ctrlEx;
	    }
	    // The properties are serialised to text, because writeComponentConfigFile() takes the
	    // content as a string.
	    String wcardPropsForIndexer = wcardProps.storeToString(); //$NON-NLS-1$
	    // writeComponentConfigFile() is not synchronized, so the write is serialised through the
	    // shared file mutex.
	    synchronized(rwComponentConfigFileMutex)
	    {
	    	// Only the first indexer session returned gets the file, stored as
	    	// collection.properties in its master config directory.
	    	this.writeComponentConfigFile(indexerSession[0].getSessionId(), "collection.properties", wcardPropsForIndexer);
	    }
	    return;
    } // end - updateIndexWcardPropsForCollect 
    
    /**
     * Add a new partition to an existing partitioned collection
     *
     * @param  params  name/value pairs args
     * @return number of partitions
     */
    public synchronized long addCollectionPartition(CtrlMessageNameValuePairs params)
      throws BaseException
    {
    	// get its argument
    	String cid = params.getValue("cid");
    	// The synchronized wrapper holds this component's monitor. The String overload below is
    	// not synchronized, so direct callers run without it.
    	return addCollectionPartition(cid);
    }

    /**
     * Adds one partition: it raises the partition count, clones the indexer and runtime sessions
     * for the new number, and syncs the collection's config file to the controller, config manager
     * and search manager sessions.
     */
    public int addCollectionPartition(String colId)
      throws BaseException
    {
    final int functionId = 855639888;
    // get collection configuration
    CollectionConfig colConfig = this.masterSysConfig.getCollectionConfig(colId);
    // The collection must exist and be partitioned; either failure throws before anything changes.
    if (colConfig == null)
    {
      BaseException be = new BaseException(functionId, 50336463);  // collection does not exist
      be.getErrorMessage().addArgument(colId);
      throw be;
    }
    
    if(!colConfig.getIsPartitioned())
    {
      BaseException be = new BaseException(functionId, 50332693);  // collection is not partitioned
      be.getErrorMessage().addArgument(colConfig.getDisplayId());
      throw be;
    }
     
        
    // The count is raised and saved first, so getNumPartitions() below already returns the new
    // partition number.
    colConfig.incNumPartitions();
    this.masterSysConfig.updateCollection(colId, colConfig);
   
    SessionConfig newSessionConfig = null;
    String   oldId, prefix, newId;
    int      ix;
    
    // add new indexer sessions (delta indexers excluded)
    Hashtable   filter = new Hashtable();
    filter.put("cid", colId);
    filter.put("type", "indexer");
    SessionConfig[] indexerSessions = this.masterSysConfig.getSessions(filter);
    if(indexerSessions != null && indexerSessions.length > 0 )
    {
      for(int i=0; i<indexerSessions.length; i++)
      {
        // Delta indexers are not cloned, the same rule addCollection() applies.
        if(indexerSessions[i].getSessionId().indexOf("delta") != -1)
          continue;
        newSessionConfig = (SessionConfig)indexerSessions[i].clone();
        oldId = newSessionConfig.getSessionId();
        // The new id replaces everything after the last '.'. For example "indexer.c1.1" with a new
        // count of 2 becomes "indexer.c1.2". An id without '.' becomes just the number.
        ix = oldId.lastIndexOf(".");
        prefix = oldId.substring(0,ix+1);
        newId = prefix + colConfig.getNumPartitions();
        newSessionConfig.setSessionId( newId );
        // The clone goes straight into the master configuration with the flag true, without the
        // checks and template filling of this class's addSession().
        this.masterSysConfig.addSession(newSessionConfig, true);
      }
    }

    // add a runtime session for the new partition, cloned from the first one
    filter = new Hashtable();
    filter.put("cid", colId);
    filter.put("type", "runtime");
    SessionConfig[] rtSessions = this.masterSysConfig.getSessions(filter);
    if(rtSessions != null)
    {
        // Only the first runtime session is cloned, with the same suffix rule as the indexers.
        newSessionConfig = (SessionConfig)rtSessions[0].clone();
        oldId = newSessionConfig.getSessionId();
        ix=oldId.lastIndexOf(".");
        prefix = oldId.substring(0,ix+1);
        newId = prefix + colConfig.getNumPartitions();
        newSessionConfig.setSessionId( newId );
        this.masterSysConfig.addSession(newSessionConfig, true);
    }
    // now sync-up with all controller, configmanager and searchmanager sessions
    String[] sessionTypes = { "controller", "configmanager", "searchmanager"};
    // Every controller, configmanager and searchmanager session of any collection is put on the
    // notify list.
    SessionConfig[] sessions = null;
    StringBuffer notifySessions = new StringBuffer();
    for(int i=0; i<sessionTypes.length; i++)
    {
      // A null collection id selects sessions of every collection.
      sessions = this.masterSysConfig.getSessions(null, sessionTypes[i]);
      if(sessions != null && sessions.length > 0)
      {
        // add to list of sessions that must be notified
        for(int j=0; j<sessions.length; j++)
          notifySessions.append(" "+sessions[j].getSessionId());
        // Ids are appended with a leading space; sync() splits the list on whitespace, so the
        // extra spaces are harmless.
        sessions=null;
      }
    } 
    
    // limit the sync to this collection's config file
    String syncFilesLimit  = this.masterSysConfig.getCollectionConfigFileName(colId);

    // send this info to all - but resync for only this collection
    CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    // The sync is limited to this collection's config file, and only the listed sessions are
    // notified.
    input.setValue("notify", notifySessions.toString());
    input.setValue("fileName", syncFilesLimit);
    // sync() requires this node to be the master and throws CtrlException when a node fails.
    sync(input);
    
    // Returns the new partition count, which is also the new partition's number.
    return colConfig.getNumPartitions();
  }
  
  /**
   * Remove a collection
   * 
   * @param   params   name/value pairs args
   * @return  result of removeCollection for the given collection id
   * @throws  BaseException
   */
  public synchronized long removeCollection(CtrlMessageNameValuePairs params)
      throws BaseException
  {
    // get removeCollection's arguments
    String cid = params.getValue("cid");
    // A missing cid is passed on as null.
    return removeCollection(cid);
  }

  




    /**
     * Remove a document collection
     * 
     * @param colId the ID of the collection to remove
     * @return 0 on success
     * @throws BaseException if the collection could not be removed
     */
    public synchronized long removeCollection(String colId) throws BaseException {
        // The removal runs in two phases. The first phase validates, under a name lock, that
        // nothing of the collection is running and informs system sessions; a failure there aborts
        // before anything is deleted. The second phase removes sessions, data listener
        // authorisations, pear and dictionary settings, and its finally block always removes the
        // master entry and the remote files.
        int functionId = 855638492;
        Message msg = null;
        MessageList chainMsgList = new MessageList();
        SessionConfig[] sessionList = null;
        SessionConfig[] searchmgrSessionList = null;
        CollectionConfig colConfig = null;
        // A handle of 0 means no lock is held; both finally blocks test it.
        long colLockHandle = 0;

        try {
            msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_REMOVE_COLLECTION, "ComponentConfigManager.java", 0);
            msg.addArgument(colId);
            AuditLogger.log(msg);

            // Existence is checked before the master check, so on any node an unknown collection
            // is reported first.
            colConfig = masterSysConfig.getCollectionConfig(colId);
            if (colConfig == null) {
                BaseException be = new BaseException(functionId, 50336463);
                be.getErrorMessage().addArgument(colId);
                throw be;
            }

            if (!isMaster()) {
                throw new BaseException(functionId, 50332649);
            }

            // A write NameLock on the collection id is requested once. Unlike the session lock
            // helpers there is no retry: a refused lock fails the removal.
            colLockHandle = this.acquireWriteLock(this.getSessionId(), this.getSessionPid(), colId, "NameLock");
            if (colLockHandle == 0L) {
                BaseException be = new BaseException(functionId, 50331690);
                be.getErrorMessage().addArgument(colId);
                throw be;
            }

            // The session list is kept for the second phase, which removes these sessions.
            sessionList = masterSysConfig.getCollectionSessions(colId);
            CtrlBase clientCtrl = null;
            for (int k = 0; k < sessionList.length; k++) {
                clientCtrl = (CtrlBase) sessionList[k].getSessionClientStub();
                // Config-only sessions have no process, so only the others are asked whether they
                // are running.
                if (!sessionList[k].isConfigOnly()) {
                    try {
                        if (clientCtrl.isRunning()) {
                            CtrlException be = new CtrlException(functionId, 50332652);
                            be.getErrorMessage().addArgument(sessionList[k].getDisplayId());
                            throw be;
                        }
                    } catch (CtrlException e) {
                        // The && binds tighter than ||. Code 50336471 is always ignored, and
                        // 50336849 only while this component's session pid is 0. An ignored
                        // failure counts as not running; any other failure aborts the removal.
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
            // Every search manager is asked whether it is searching this collection, and a running
            // search aborts the removal.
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
            // The controller is looked up by the session id "controller" and asked for the state
            // of the main and delta index builds.
            CtrlController controller = (CtrlController) scController.getSessionClientStub();
            long mainState = 0L;
            long deltaState = 0L;
            try {
                mainState = controller.getIndexBuildState(colId, "main");
                deltaState = controller.getIndexBuildState(colId, "delta");
            } catch (CtrlException e) {
                // Failures are logged except the ignored codes, the same rule as above. A failed
                // query leaves its state at the initial 0L, which is then compared as is.
                if ((this.getSessionPid() != 0L || !e.getMessages().doesContain(50336849)) && !e.getMessages().doesContain(50336471)) {
                    Logger.log(e);
                }
            } finally {
                // The controller stub is released whether or not the queries succeeded.
                if (controller != null)
                    controller.release();
            }

            // A main or delta build that is not in STATE_NOT_RUNNING aborts the removal.
            if ((mainState != IIndexBuildState.STATE_NOT_RUNNING) || (deltaState != IIndexBuildState.STATE_NOT_RUNNING)) {
                BaseException be = new BaseException(functionId, 50332652);
                be.getErrorMessage().addArgument(colId + " indexer");
                throw be;
            }

            // inform each system server system component session of the removed collection
            SessionConfig[] systemSessionList = masterSysConfig.getSystemSessions();
            clientCtrl = null;
            // Every system session is told about the removal; sessions without a client stub are
            // skipped.
            for (int j = 0; j < systemSessionList.length; j++) {
                clientCtrl = (CtrlBase) systemSessionList[j].getSessionClientStub();
                if (clientCtrl == null) {
                    continue;
                }
                try {
                    clientCtrl.notifyRemoveCollection(colId);
                } catch (CtrlException e) {
                    boolean isDataListenerSession = false;
                    if (systemSessionList[j].getType().equals("datalistener"))
                        isDataListenerSession = true;
                    // With the same ignore rule, other failures are logged. Only a data listener
                    // failure aborts the removal; failures from other components are tolerated.
                    if (this.getSessionPid() == 0L && e.getMessages().doesContain(50336849) || e.getMessages().doesContain(50336471)) {
                    } else {
                        Logger.log(e);
                        if (isDataListenerSession)
                            throw e;
                    }
                } finally {
                    // Each stub is released after its notification.
                    clientCtrl.release();
                }
            }
            // add collection to dirty items
            synchronized (dirtyItems) {
                // From here on addCollection() rejects this id until the removal has fully
                // succeeded.
                dirtyItems.addCollection(colConfig);
            }
        } catch (BaseException e) {
            // Every first-phase failure is gathered and then thrown from the finally block below.
            CtrlException.insertMessages(chainMsgList, e.getMessages());
        } catch (Throwable e) {
            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        } finally {
            // The name lock is freed before the second phase, and the handle is cleared so the
            // second finally does not free it again.
            if (colLockHandle != 0L) {
                this.freeLock(colLockHandle);
                colLockHandle = 0L;
            }
            // On a first-phase failure nothing has been deleted and the collection stays in the
            // master configuration.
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
            // Only sessions that still belong to this collection are removed. Failures are
            // gathered and the loop continues.
            for (int ii = 0; ii < sessionList.length; ii++) {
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

                // The data listener's authorisation file lives in its master config directory.
                SessionConfig dlSession = getDataListenerSession();
                String masterDataListenerDir = masterSysConfig.getConfigRoot() + Env.file_separator + dlSession.getRelativeConfigDir();
                String dlAuthorizationFile = masterDataListenerDir + Env.file_separator + "dlAuthorization.prp";
                try {
                    ExtendedProperties dlAuthProps = new ExtendedProperties(dlAuthorizationFile);
                    Enumeration e = dlAuthProps.propertyNames();
                    // Every key whose value is this collection id is dropped. For example
                    // "app7=c1" goes away when removing "c1".
                    while (e.hasMoreElements()) {
                        String key = (String) e.nextElement();
                        String value = dlAuthProps.getProperty(key);
                        if (value.equals(colId))
                            dlAuthProps.remove(key);
                    }
                    // The file is stored again even when no key matched.
                    dlAuthProps.store(dlAuthorizationFile);
                } catch (PropertiesException e) {
                    // A failure to read or store the file is recorded with its path, and the rest
                    // of the removal still runs.
                    BaseException be = new BaseException(functionId, Codes.ES_ERR_WRITING_FILE, 
                              e);
                    be.getErrorMessage().addArgument(dlAuthorizationFile);
                    Logger.log(be);
                    CtrlException.insertMessages(chainMsgList, e.getMessages());
                    chainMsgList.insertMessage(be.getErrorMessage());
                }
                // The changed authorisation file is only pushed to the data listener's node while
                // this component's session pid is not 0.
                if (this.getSessionPid() != 0) {
                    syncComponent(dlSession.getSessionId());
                }
                // Update data listener authorization
                CtrlDataListener datalistenerCtrl = (CtrlDataListener) dlSession.getSessionClientStub();
                if (datalistenerCtrl != null) {
                    try {
                        // Only a started data listener is asked to reload its authorisation
                        // config.
                        if (datalistenerCtrl.getState() == IComponentState.STATE_STARTED) {
                            msg = new Message(Message.LevelInformational, functionId, 
                                      Codes.ES_INFO_CONFIG_MGR_UPDATE_DL_AUTHORIZATION, "ComponentConfigManager.java", 0);
                            msg.addArgument(dlSession.getSessionId());
                            AuditLogger.log(msg);
                            datalistenerCtrl.updateAuthorizationConfig();
                        }
                    } catch (CtrlException e) {
                        // Notification failures are only logged, with the usual ignored codes.
                        if ((this.getSessionPid() != 0L || !e.getMessages().doesContain(50336849)) && !e.getMessages().doesContain(50336471)) {
                            Logger.log(e);
                        }
                    }
                }

                // disable UIMA processing for the collection
                disableUIMACollection(colId);

                // remove stop word, boost word and synonym dictionaries if they exist
                refreshDictionary(colId, null, "stopwordDictionaryType", false);
                // Each of the three dictionary types is refreshed with no dictionary ids and the
                // flag false. refreshDictionary() first checks that the collection still exists in
                // the master configuration.
                refreshDictionary(colId, null, "boostingwordDictionaryType", false);
                refreshDictionary(colId, null, "synonymDictionaryType", false);

            }

        } catch (BaseException e) {
            // Second-phase failures are gathered as well, but the finally below still runs.
            CtrlException.insertMessages(chainMsgList, e.getMessages());
        } catch (Throwable e) {
            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        } finally {
            // The master entry is removed even after second-phase failures; a failure here is only
            // logged.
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
            // Each node's copy of the collection's data is removed, together with its
            // per-collection property files and dictionary files.
            NodeConfig[] nodes = masterSysConfig.getNodes();
            for (int i = 0; i < nodes.length; i++) {
                // The data directory is resolved for each node from that node's data root.
                String dataDir = colConfig.getCollectionDataDir(nodes[i].getDataRoot(), Env.getDataRoot());
                String configRoot = nodes[i].getConfigRoot() + Env.file_separator;
                logPropertyFile = configRoot + colId + "_log.prp";
                tracePropertyFile = configRoot + colId + "_trace.prp";
                docTrackingFile = configRoot + colId + "_" + "docTracking.prp";
                colDictDir = nodes[i].getDataRoot() + Env.file_separator + "custom_dictionary";
                // Matches custom dictionary files ending in "-<cid>.dic". For example with "c1",
                // "stop-c1.dic" matches.
                String dictPattern = "(.)*-" + colId + "\\.dic";
                try {
                    // removeRemoteFiles() logs its own failures and does not throw them; this
                    // catch only records other throwables.
                    removeRemoteFiles(nodes[i], dataDir);
                    removeRemoteFiles(nodes[i], logPropertyFile);
                    removeRemoteFiles(nodes[i], tracePropertyFile);
                    removeRemoteFiles(nodes[i], docTrackingFile);
                    removeRemoteFiles(nodes[i], colDictDir, dictPattern);
                } catch (Throwable e) {
                    BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
                    b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                    chainMsgList.insertMessage(b.getErrorMessage());
                }
            }

            if (colLockHandle != 0L) {
                this.freeLock(colLockHandle);
                colLockHandle = 0L;
            }
        }

        // Errors from the second phase are thrown after all the cleanup. In that case the dirty
        // entry stays, so the id cannot be reused yet.
        if (chainMsgList.count() > 0) {
            BaseException b = new BaseException(functionId, 50332658);
            b.getErrorMessage().addArgument(colId);
            b.addMessages(chainMsgList);
            throw b;
        }
        // remove col from dirty item
        synchronized (dirtyItems) {
            // Only after a clean removal is the id released for addCollection() again.
            dirtyItems.removeCollection(colId);
        }
        // Returns 0 on success.
        return 0L;
    }

    /**
     * The synchronized wrapper holds this component's monitor; the String overload below is not
     * synchronized.
     */
    public synchronized long removeCollectionPartition(CtrlMessageNameValuePairs params) throws BaseException {
        String cid = params.getValue("cid");
        String partNum = params.getValue("partNum");
        return removeCollectionPartition(cid, partNum);
    }


	/**
	 * Removes one partition: it removes the indexer and runtime sessions for that partition number
	 * and the partition's index build directory on every node, tells the controller, and syncs the
	 * collection's config file.
	 */
	public long removeCollectionPartition(String cid, String partition) throws BaseException
	{
		int msgId = 855639890;

		// The collection must exist and be partitioned.
		CollectionConfig colConfig = masterSysConfig.getCollectionConfig(cid);
		if (colConfig == null) {
			BaseException be = new BaseException(msgId, 50336463);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}
			
		if (colConfig.getIsPartitioned() == false) { 
			BaseException be = new BaseException(msgId, 50332695);
			be.getErrorMessage().addArgument(colConfig.getDisplayId());
			throw be;
		}
		
		// Partition "0" is refused. The number is compared as a string, so "00" would not be
		// caught here.
		if (partition.equals("0")) { 
			BaseException be = new CtrlException(msgId, 50331675);
			be.getErrorMessage().addArgument(colConfig.getDisplayId());
			throw be;
		}

		String sid=null;
		
		// remove the indexer session
		Hashtable filter = new Hashtable();
		// Indexer sessions are matched by their ".n" suffix, which addCollection() and
		// addCollectionPartition() give them.
		filter.put("cid", cid);
		filter.put("type", "indexer");
		SessionConfig[] indexerSessions = masterSysConfig.getSessions(filter);
		if (indexerSessions != null) {
			for (int i=0 ; i<indexerSessions.length ; i++) {
				sid = indexerSessions[i].getSessionId();
				// The leading dot keeps partition "2" from matching "indexer.c1.12". Only the
				// first matching session is removed.
				if (sid.endsWith("." + partition)) {
					masterSysConfig.removeSession(cid, sid, null);
					break;
				}			
			}
		}
		
		// remove the runtime session
		filter.put("cid", cid);
		// The same filter object is reused; putting "type" again replaces "indexer" with
		// "runtime".
		filter.put("type", "runtime");
		SessionConfig[] rtSessions = masterSysConfig.getSessions(filter);
		if (rtSessions != null) {
			for (int i=0 ; i<rtSessions.length ; i++) {
				sid = rtSessions[i].getSessionId();
				if (sid.endsWith("." + partition)) {
					masterSysConfig.removeSession(cid, sid, null);
					break;
				}			
			}
		}
		
		// delete data/indexbuild/$partId
		String dataDir = null;
		// On every node the directory <collection data dir on that node>/indexbuild/<partition> is
		// removed.
		NodeConfig[] nodes = masterSysConfig.getNodes();
		for (int i=0; i<nodes.length; i++) {
			dataDir = getCollectionDataDirOnNode(cid, nodes[i].getNodeId(), masterSysConfig) 
							+ Env.file_separator 
							+ "indexbuild" 
							+ Env.file_separator 
							+ partition;
			removeRemoteFiles(nodes[i], dataDir);
		}			

		
		// communicate with the controller so it removes all references to the deleted partition
		SessionConfig sc = masterSysConfig.getSessionConfig("controller");
		// The controller is told the partition number as an int, and a non-numeric partition
		// throws NumberFormatException here. Code 50336471 is ignored; other failures are only
		// logged.
		CtrlController controller = (CtrlController) sc.getSessionClientStub();
		try {
			controller.notifyRemoveCollectionPartition(cid,Integer.parseInt(partition));
		} catch (CtrlException ctrle) {
			if (!ctrle.getMessages().doesContain(50336471)) {
				Logger.log(ctrle);
			}
		}
		
		// tell all sessions, so they can access the new-level system config file
		final String[] sessionTypes = { "controller", "configmanager", "searchmanager" };
		// The notify list and file limit are built as in addCollectionPartition().
		SessionConfig[] sessions = null;
		StringBuffer notifySessions = new StringBuffer();
		for (int i=0; i<sessionTypes.length; i++) {
			sessions = masterSysConfig.getSessions(null, sessionTypes[i]);
			if (sessions!=null&&sessions.length>0) {
				for (int j=0; j<sessions.length; j++) {
					notifySessions.append(" " + sessions[j].getSessionId());
				}
				sessions = null;
			}
		}
		// The sync is limited to this collection's config file.
		String syncFilesLimit = masterSysConfig.getCollectionConfigFileName(cid);
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("notify", notifySessions.toString());
		input.setValue("fileName", syncFilesLimit);
		
		this.sync(input);
		
		// Returns 0 once the sync has finished.
		return 0L;
	}
	

	/**
	 * Update collection, only name and description will be updated!!
	 */
	public synchronized long updateCollection(CtrlMessageNameValuePairs input) throws BaseException
	{
		// The wrapper passes name and description through; null values become "" in the overload.
		String cid = input.getValue("cid");
		String displayName = input.getValue("name");
		String description = input.getValue("desc");
		return updateCollection(cid, displayName, description);
	}

	public synchronized long updateCollection(String cid, String name, String description) throws BaseException
	{
		int msgId = 855638494;
		Message msg = null;

		// Updates are only accepted on the master.
		if (isMaster()== false)	{
			BaseException b = new BaseException(msgId, 50332649);
			throw b;
		}

		msg = new Message(Message.LevelInformational, msgId, Codes.ES_INFO_CONFIG_MGR_UPDATE_COLLECTION, "ComponentConfigManager.java", 0);

		msg.addArgument(cid);
		AuditLogger.log(msg);
		// The collection must already exist.
		CollectionConfig oldCC = masterSysConfig.getCollectionConfig(cid);
		if (oldCC == null) {
			BaseException be = new BaseException(msgId, 50336463);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}
		//make sure display name and description are not null
		String newDisplayName = name == null ? "" : name;
		oldCC.setDisplayName(newDisplayName);
		String newDesc = description == null ? "" : description;
		oldCC.setDescription(newDesc);
		// The changed object is written back under the same id.
		masterSysConfig.updateCollection(cid, oldCC);
		
		return 0;
	}

	/**
	 * Get collection
	 */
	public synchronized byte[] getCollection(CtrlMessageNameValuePairs input) throws BaseException
	{
		// A missing cid is passed on as null, which the overload rejects.
		String cid = input.getValue("cid");
		return getCollection(cid);
	}

	public synchronized byte[] getCollection(String cid) throws BaseException
	{
		int msgId = 855640446;
		Message msg = null;

		// Reads are also refused on a non-master node.
		if (isMaster()== false)	{
			BaseException be = new BaseException(msgId, 50332649);
			throw be;
		}

		if (cid == null) {
			BaseException be = new CtrlException(msgId, 50336459);
			be.getErrorMessage().addArgument("cid");
			throw be;
		}

		CollectionConfig collec = masterSysConfig.getCollectionConfig(cid);

		if (collec == null) {
			BaseException be = new BaseException(msgId, 50336463);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}

		msg = new Message(Message.LevelInformational, msgId, Codes.ES_INFO_CONFIG_MGR_GET_COLLECTION, "ComponentConfigManager.java", 0);

		msg.addArgument(collec.getDisplayId());
		AuditLogger.log(msg);

		// The collection's configuration is returned in its byte serialisation.
		return collec.toBytes();
	}

	/**
	 * Collects the ids of removed crawlers, read from RemovedCrawlers.ini in the collection's
	 * index data directory, one id per line. removeCrawlerSessionConfiguration() appends to that
	 * file. A missing file gives an empty list.
	 */
	private Vector getRemovedCrawlerIDs(String cid) throws CtrlException {
		Vector crawlerIDs = new Vector();
		
		CollectionConfig collConfig = masterSysConfig.getCollectionConfig(cid);
		String fileName = collConfig.getIndexDataDir() + Env.file_separator + "RemovedCrawlers.ini";
		File file = new File(fileName);
		if (file.exists()) {
			String content = new String( FileUtility.getFile(fileName));
			if (content != null) {
				// The line separator characters act as delimiters, so blank lines produce no
				// tokens.
				StringTokenizer tokenizer = new StringTokenizer(content, Env.line_separator);
				while(tokenizer.hasMoreElements()) {
					crawlerIDs.add(tokenizer.nextToken().trim());
				}
			}
		} 
		
		return crawlerIDs;
	}
	
	/**
	 * Add a component session into collection
	 */
	public synchronized long addSession(CtrlMessageNameValuePairs input) throws BaseException
	{
		SessionConfig sc = null;
		// A null sid is allowed; the SessionConfig constructor then works without a given id.
		String sid = input.getValue("sid");							// sid maybe null
		String nid = input.getValue("nid");
		String type = input.getValue("type");
		String cid = input.getValue("cid");
		String subtype = input.getValue("subtype");
		// A missing flags value becomes -1, which updateFromSessionConfig() treats as unset and
		// replaces with the template's flags.
		String flags = input.getValue("flags") == null ? "-1" : input.getValue("flags");
		String user = input.getValue("user");
		String password = input.getValue("password");	
		// A missing domain becomes ".".
		String domain = input.getValue("domain") == null ? "." : input.getValue("domain");
		String sConfigDir = input.getValue("sConfigDir");
		String sDataDir = input.getValue("sDataDir");
		String sLogDir = input.getValue("sLogDir");
		
		// A missing description or name becomes "".
		String desc = input.getValue("desc") == null ? "" : input.getValue("desc");
		String name = input.getValue("name") == null ? "" : input.getValue("name");
		
		/* Xms and Xmx values are kept in the session config as heap properties */
		String newInitHeapValue = input.getValue("Xms");
		// Heap sizes arrive as Xms and Xmx and are stored below as the session properties
		// init_heap and max_heap.
		String newMaxHeapValue = input.getValue("Xmx");

		int msgId = 855638495;
		
		// The node id is required.
		if (nid == null) {
			BaseException b = new BaseException(msgId, 50336459);
			b.getErrorMessage().addArgument("nid");
			throw b;
		}
		
		Vector removedIDs = null;
		// Only crawler sessions are checked against the ids of removed crawlers.
		if (type.equals("crawler")) {
			removedIDs =  getRemovedCrawlerIDs(cid);
		}
		
		// The loop builds the session until its id is not in the removed list. A supplied sid that
		// a removed crawler used is cleared, and the next pass builds the session without a given
		// id.
		do {
			sc = new SessionConfig(sid, cid, nid, type, subtype, user, password);
			
			// For other types, or when no list was read, the first construction is kept.
			if (type.equals("crawler") && 
					removedIDs != null && removedIDs.contains(sc.getSessionId())) {
				// A hit is audited with the rejected id, collection, type and subtype.
				sid = null;	// sessionID is used by the removed crawler before, 
							// re-assign one for retry
				
				Message msg = new Message(Message.LevelInformational, msgId, Codes.ES_INFO_CTRL_REMOVED_CRAWLER_ID, null, 0);
				msg.addArgument(sc.getSessionId());
				msg.addArgument(cid);
				msg.addArgument(type);
				msg.addArgument(subtype);
				AuditLogger.log(msg);

			} else {
				break;
			}		
		} while (true);

		
		sc.setRelativeConfigDir(sConfigDir);
		sc.setDataDir(sDataDir);
		sc.setLogDir(sLogDir);
		sc.setDescription(desc);
		
		// The flags string is trimmed before it is parsed; a non-numeric value throws
		// NumberFormatException.
		sc.setFlags(Integer.parseInt(flags.trim()));

		sc.setDisplayName(name);
		sc.setDomain(domain);
		
		// Heap properties are only set when given, so updateFromSessionConfig() can fill missing
		// ones from the template.
		if (newInitHeapValue != null) {
			sc.setProperty("init_heap", newInitHeapValue);
		}
		if (newMaxHeapValue != null) {
			sc.setProperty("max_heap", newMaxHeapValue);
		}

		Message msg = new Message(Message.LevelInformational, msgId, Codes.ES_INFO_GENERAL_AUDIT_INFO, "ComponentConfigManager.java", 0);

		msg.addArgument("[DBG]AddSession TBD for " + sc.toString());
		AuditLogger.log(msg);

		// Collection config sessions go through addConfigSession(), which creates one session per
		// listed node; everything else is added directly.
		if (sc.getType().equals("colconfig"))
			this.addConfigSession(sc);
		else this.addSession(sc);

		return 0;
	}
	
	/**
	 * Add a component session into collection
	 */
	public synchronized long addSession(SessionConfig sc) throws BaseException
	{
		int msgId = 855638496;
		Message msg = null;
		MessageList chainMsgList = new MessageList();

		try {
			// Sessions can only be added on the master.
			if (isMaster() == false) {
				BaseException b = new BaseException(msgId, 50332649);
				throw b;
			}
		
			// A session id is required at this point; addSession(CtrlMessageNameValuePairs) and
			// the template code supply one.
			if (sc.getSessionId() == null) {
				BaseException b = new BaseException(msgId, 50336459);
				b.getErrorMessage().addArgument("sid");
				throw b;
			}

			// The full session is also printed to standard output.
			System.out.println("Add session "+	Env.line_separator + sc);

			// Duplicate session ids are rejected.
			if (masterSysConfig.getSessionConfig(sc.getSessionId()) != null) {
				BaseException b = new BaseException(msgId, 50332656);
				b.getErrorMessage().addArgument(sc.getSessionId());
				throw b;
			}

			// A non-empty collection id must name an existing collection; sessions with an empty
			// collection id are not checked against any collection.
			if (sc.getCollectionId().equals("") == false) {
				CollectionConfig col = masterSysConfig.getCollectionConfig(sc.getCollectionId());
				if (col == null) {
					BaseException b = new BaseException(msgId, 50336463);
					b.getErrorMessage().addArgument(sc.getCollectionId());
					throw b;
				}
			}

			// A non-empty display name must be unique among the sessions of the same collection;
			// empty names are not checked.
			if (sc.getDisplayName().equals("") == false) {
				SessionConfig[] currentSessionConfig = masterSysConfig.getCollectionSessions(sc.getCollectionId());
				
				for (int j = 0; j < currentSessionConfig.length; j++) {
					if (sc.getDisplayName().equals(currentSessionConfig[j].getDisplayName())) {
						BaseException b = new BaseException(msgId, 50332651);
						b.getErrorMessage().addArgument(sc.getDisplayName());
						throw b;
					}
				}
			}

			msg = new Message(Message.LevelInformational, msgId, Codes.ES_INFO_CONFIG_MGR_ADD_SESSION, "ComponentConfigManager.java", 0);

			msg.addArgument(sc.toString());
			AuditLogger.log(msg);

			// Fields the caller left unset are filled from the matching entry in
			// additional_sessions_template.ini.
			updateFromSessionTemplate(sc, masterSysConfig, "additional_sessions_template.ini");
			sc.setSystemConfig(masterSysConfig);
			// Ordinary additions use the flag false; clone and partition paths use true.
			masterSysConfig.addSession(sc, false);
			
			// Crawlers also need a runtime crawler entry and, except for web crawlers, a plugin
			// session.
			if (sc.getType().equals("crawler")) {
				try {
				createCrawlerSessionConfiguration(sc);
				} catch (BaseException bse) {
					// pass the messages thru in the final exception
					CtrlException.insertMessages(chainMsgList, bse.getMessages());
					
					// remove the session that was just added
					try {
						// When that setup fails, the session just added is removed again with
						// cleanDB false, which skips the crawler cleanup in
						// removeCrawlerSessionConfiguration().
						removeSession(sc, false);
					} catch (Throwable t) {}
				}
			}

		} catch (BaseException b) {			
			CtrlException.insertMessages(chainMsgList, b.getMessages());

		} catch (Throwable e) {			
			BaseException b = new BaseException(msgId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));

			chainMsgList.insertMessage(b.getErrorMessage());
		}

		// Any gathered failure becomes one error naming the session and collection, with the
		// collected messages attached.
		if (chainMsgList.count() > 0) {
			BaseException be = new BaseException(msgId, 50332666);
			be.getErrorMessage().addArgument(sc.getDisplayId());
			be.getErrorMessage().addArgument(sc.getCollectionId());
			
			Logger.log(be);
			
			be.addMessages(chainMsgList);
			throw be;
		}

		
		// The completion audit entry is written only after a successful addition.
		msg = new Message(Message.LevelInformational, msgId, Codes.ES_INFO_CONFIG_MGR_ADD_SESSION_DONE, "ComponentConfigManager.java", 0);
		msg.addArgument(sc.getSessionId());
		msg.addArgument(sc.getDisplayName());
		AuditLogger.log(msg);
		
		return 0;
	}

	/**
	 * Add a clone of an existing session
	 */
	public synchronized long addClone(CtrlMessageNameValuePairs input) throws BaseException
	{
		// flags may be null, which the overload treats as 0.
		String sid = input.getValue("sid");
		String flags = input.getValue("flags");
		return addClone(sid, flags);
	}

	/**
	 * Adds a copy of an existing session under the next free numeric suffix and records the base
	 * session in the clone_sid property.
	 */
	public synchronized long addClone(String sid, String flagsStr) throws BaseException
	{
		int msgId = 855640220;
		// The request is audited before any check.
		Message msg = new Message(Message.LevelInformational, msgId, Codes.ES_INFO_CONFIG_MGR_ADD_CLONE, "ComponentConfigManager.java", 0);

		msg.addArgument(sid);
		msg.addArgument(flagsStr);
		AuditLogger.log(msg);

		MessageList chainMsgList = new MessageList();

		try	{
			int flags = 0;
			
			// A non-numeric flags value is reported as an invalid-argument error naming "flags".
			if ( flagsStr != null ) {
				try {
					flags = Integer.parseInt(flagsStr);
				} catch (NumberFormatException nfe) {
					BaseException be = new BaseException(msgId, 50336884, nfe);
					be.getErrorMessage().addArgument("flags");
					throw be;
				}
			}

			// The session to clone must exist.
			SessionConfig sc = masterSysConfig.getSessionConfig(sid);
			if (sc == null) {
				BaseException be = new BaseException(msgId, 50336860);
				be.getErrorMessage().addArgument(sid);
				throw be;
			}

			String baseSid=null;
			// A clone of a clone is based on the same original, because it reuses that session's
			// clone_sid.
			if (sc.getProperty("clone_sid") != null) {
				baseSid = sc.getProperty("clone_sid");
			} else {
				baseSid = sc.getSessionId();
			}

			// The copy keeps the original's settings, including its relative config directory,
			// which removeSession() relies on for clones.
			SessionConfig newSessionConfig = (SessionConfig) sc.clone();							
			// The free suffix is searched among all sessions of the same collection and type.
			SessionConfig sessions[] = masterSysConfig.getSessions(sc.getCollectionId(), sc.getType());
			if (sessions == null || sessions.length <= 0) {
				BaseException be = new BaseException(msgId, 50336860);
				be.getErrorMessage().addArgument(sid);
				
				throw be;
			}

			List scList = Arrays.asList(sessions);
			// Sorting the list also sorts the backing array, because Arrays.asList is backed by
			// it.
			Collections.sort(scList);
															
			/*
			 * Walk the sorted sessions and take the first free numeric suffix:
			 * either a gap between two neighbours or one past the last session.
			 */
			SessionConfig sc1 = null, sc2 = null;
			// ix holds the position of the last '.'; each suffix is the number after it, or 0 when
			// the id has none.
			int ix = 0;
			int suffix1 = 0, suffix2 = 0;
			int newSuffix = -1;
			// The loop stops at the first gap between neighbours or after the last session. For
			// example suffixes 0, 1, 3 give 2, and 0, 1, 2 give 3. A suffix that is not numeric
			// throws NumberFormatException, caught below.
			for (int i = 0; i < scList.size(); i++) {
				sc1 = (SessionConfig)scList.get(i);
				if (i < scList.size() - 1) {
					sc2 = (SessionConfig)scList.get(i + 1);
				} else {
					sc2 = null;
				}

				/* get the suffix */
				ix = sc1.getSessionId().lastIndexOf(".");
				// An id without '.' counts as suffix 0.
				if (ix < 0) {
					suffix1 = 0;
				} else {
					suffix1 = Integer.parseInt(sc1.getSessionId().substring(ix + 1));
				}

				if (sc2 == null ) {
					/* insert at the end */
					newSuffix = suffix1 + 1;
					break;
				} else {
					/* get the suffix of the next session */
					ix = sc2.getSessionId().lastIndexOf(".");
					if (ix < 0) {
						suffix2 = 0;
					} else {
						suffix2 = Integer.parseInt(sc2.getSessionId().substring(ix + 1));
					}

					// A difference above 1 means the number right after suffix1 is unused.
					if ((suffix2 - suffix1) > 1) {
						/* insert cloned one between suffix1 and suffix2, thus avoid renaming clones */
						newSuffix = suffix1 + 1;
						break;
					}
				}					
			}

			// newSuffix stays -1 only when the loop body never ran.
			if (newSuffix < 0) {
				BaseException be = new BaseException(msgId, 50332725);
				be.getErrorMessage().addArgument(sid);

				throw be;
			}

			// The new id is built from the base id. For example base "indexer.c1.1" with suffix 2
			// gives "indexer.c1.2", and a base without '.', such as "crawler7", gives
			// "crawler7.2".
			ix = baseSid.lastIndexOf(".");
			String newId = null;
			if (ix < 0) {
				newId = baseSid + "." + Integer.toString(newSuffix);
			} else {
				newId = baseSid.substring(0, ix+1) + Integer.toString(newSuffix);
			}

			newSessionConfig.setSessionId(newId);
			newSessionConfig.setFlags(flags);
			// clone_sid makes removeSession() refuse to remove the base while this clone exists,
			// and makes it keep the shared config directory when the clone itself is removed.
			newSessionConfig.setProperty("clone_sid", baseSid);
			// The clone goes straight into the master configuration with the flag true, without
			// the checks in addSession(SessionConfig).
			masterSysConfig.addSession(newSessionConfig, true);

		} catch (BaseException b) {	
			Logger.log(b);
			CtrlException.insertMessages(chainMsgList, b.getMessages());

		} catch (Throwable e) {			
			BaseException b = new BaseException(msgId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			chainMsgList.insertMessage(b.getErrorMessage());
		}

		// Failures are wrapped in one error naming the source session id.
		if (chainMsgList.count() > 0) {
			BaseException b = new BaseException(msgId, 50332724);
			b.getErrorMessage().addArgument(sid);

			b.addMessages(chainMsgList);
			throw b;
		}

		return 0;
	}

	/**
	 * Fans a collection config session out to every node in its comma-separated node id, one
	 * session per unique node. The node name is appended to the id, and the base id is used as the
	 * shared relative config directory.
	 */
	protected long addConfigSession(SessionConfig newSC) throws BaseException
	{
		// For example "node1,node2,node1" gives three entries, and the duplicate is skipped below.
		String[] nodeIds = newSC.getNodeId().split(",");
		
		int msgId = 855640182;
		
		// A collection id is required; otherwise a missing-cid error is thrown at the end.
		if (newSC.getCollectionId()!=null && newSC.getCollectionId().equals("") == false) {
			// only ldap and jdbc collection config sessions accept multiple nodes
			if (newSC.getSubtype().equals("LDAP") || newSC.getSubtype().equals("JDBC")) {
				// set up flag to validate config further and ensure it is excluded from search
				newSC.setConfigOnly();
				
				// set relative config dirs
				String configDir = newSC.getSessionId();
			
				// Setting the directory before cloning gives every per-node session the same
				// relative config dir, named after the base id.
				newSC.setRelativeConfigDir(configDir);
				
				// Per-node addSession() failures are gathered so all nodes are tried before the
				// rollback.
				MessageList chainMsgList = new MessageList();
	
				// to avoid adding the same collection config to the same node twice,
				// use a Vector for holding unique list
				Vector uniqueNodes = new Vector();
				// Every listed node must exist; one unknown node aborts before any session is
				// added.
				for (int i=0; i<nodeIds.length; i++) {
					// Duplicates are dropped while the original order is kept.
					if (!uniqueNodes.contains(nodeIds[i])) {
						NodeConfig nodeConf = masterSysConfig.getNodeConfig(nodeIds[i]);
						if (nodeConf == null) {
							BaseException bse = new CtrlException(msgId, 50336486);
							bse.getErrorMessage().addArgument(nodeIds[i]);
							throw bse;
						}				
	
						uniqueNodes.add(nodeIds[i]);
					}
				}

				Message msg = new Message(Message.LevelInformational, msgId, Codes.ES_INFO_GENERAL_AUDIT_INFO, "ComponentConfigManager.java", 0);

				msg.addArgument("[DBG]AddConfigSession unique nodes is " + uniqueNodes.toString());
				AuditLogger.log(msg);

				// The unique node ids drive the creation loop below.
				String[] configNodeIds = (String[])uniqueNodes.toArray(new String[0]);
				// The array is sized for all listed ids. When duplicates were given, its trailing
				// slots stay null.
				SessionConfig[] sessionConfigs = new SessionConfig[nodeIds.length];
	
				// now, invoke config session add on each node specified in multi-select list
				for (int i=0; i<configNodeIds.length; i++) {		
					// Each node gets its own clone, so the base object is left unchanged.
					SessionConfig sessConfig = (SessionConfig)newSC.clone();
					
					// Each clone is recorded so the rollback can remove it.
					sessionConfigs[i] = sessConfig;
					// For example base "ldap1" on node "node2" becomes session "ldap1.node2".
					sessConfig.setNodeId(configNodeIds[i]);
					// include nodeId in the session id to separate the sessions on each node
					sessConfig.setSessionId(newSC.getSessionId() + "." + configNodeIds[i]);
					
					// don't set the displayname if not named by user
					if (newSC.getDisplayName() != null && !newSC.getDisplayName().equals("")) {
						// A user-given display name gets the node id in parentheses; an empty one
						// stays empty, so addSession() skips its uniqueness check.
						sessConfig.setDisplayName(newSC.getDisplayName() + " (" + configNodeIds[i] + ")");
					}
					try {
						// A failure is recorded and the remaining nodes are still tried.
						this.addSession(sessConfig);
					} catch (BaseException b) {
						CtrlException.insertMessages(chainMsgList, b.getMessages());
					}
			}
			
			// If any node failed, every session created by this call is removed again.
			if (chainMsgList.count() > 0) {
				// remove any added config sessions and
				// pass the messages thru in the final exception
				for (int i=0; i<nodeIds.length; i++) {
					// Slots left null for duplicates fail inside removeSession(), and the empty
					// catch absorbs that.
					SessionConfig sessConfig = sessionConfigs[i];
					try {
						this.removeSession(sessConfig);
					} catch (Throwable t) {}			
				}
				// The gathered messages are thrown after the rollback.
				throw new CtrlException(chainMsgList);
			}

			Message msg1 = new Message(Message.LevelInformational, msgId, Codes.ES_INFO_GENERAL_AUDIT_INFO,
					"ComponentConfigManager.java", 0);

			msg1.addArgument(
					"[DBG]AddConfigSession done for sid " + newSC.getSessionId() + " subtype " + newSC.getSubtype()
							+ " node " + newSC.getNodeId());
			AuditLogger.log(msg1);

		} else {
				// only ldap and jdbc config sessions supported
				BaseException bse = new BaseException(msgId, Codes.ES_ERR_INVALID_ARGUMENT);
				// Other subtypes are rejected with an invalid-argument error naming the subtype.
				bse.getErrorMessage().addArgument(newSC.getSubtype());
				throw bse;
			}
		} else {
			// The missing collection id is reported as a CtrlException naming "cid".
			BaseException bse = new CtrlException(msgId, 50336459);
			bse.getErrorMessage().addArgument("cid");
			throw bse;
		}

		return 0;
	}



    /**
     * Register the runtime configuration of a crawler session and, for
     * non-web crawlers, add its crawler plugin session.
     * 
     * @param sc
     * @throws BaseException
     */
    private void createCrawlerSessionConfiguration(final SessionConfig sc) throws BaseException
    {
        Message msg = null;
        final int functionId = 855639892;

        // Progress is written to standard error.
        System.err.println("entry createCrawler sess" + sc.getDisplayName());
        // The session's type and subtype must map to a known component interface; otherwise the
        // subtype is rejected.
        if (ComponentInterface.getComponentInterface(sc) == null)
        {
            final BaseException be = new BaseException(functionId, 50336884);
            be.getErrorMessage().addArgument("subtype");
            Logger.log(be.getErrorMessage());
            throw be;
        }

        // Add a crawler to this collection
        //
        final MessageList chainMsgList = new MessageList();
        // Registering the runtime entry is best effort: failures are logged as warnings and do not
        // stop the crawler from being added.
        try
        {
            // Register the crawler's runtime configuration
            //
            addRuntimeCrawlerConfig(sc);
        }
        catch (final BaseException b)
        {
            // The warning names the crawler and its collection.
            Logger.log(b);
            final Message m = new Message(Message.LevelWarning, functionId, 50332673,
                    "ComponentConfigManager.java", 0);
            m.addArgument(sc.getDisplayId());
            m.addArgument(sc.getCollectionId());
            Logger.log(m);
        }
        catch (final Throwable e)
        {
            // Unexpected throwables are wrapped but then only logged as the same warning.
            final BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            final Message m = new Message(Message.LevelWarning, functionId, 50332673,
                    "ComponentConfigManager.java", 0);
            m.addArgument(sc.getDisplayId());
            m.addArgument(sc.getCollectionId());
            Logger.log(m);
        }

        // Only non-web crawlers get a companion crawlerplugin session on the same node and in the
        // same collection.
        if (!sc.getSubtype().equals("WEB"))
        {
            // create plugin session
            //
            final SystemConfigSave masterSysConfig = this.masterSysConfig;
            //
            final String pluginSessId = SystemConfigSave.getCrawlerpluginId(sc.getSessionId());
            // The plugin's id is derived from the crawler's id by
            // SystemConfigSave.getCrawlerpluginId().
            SessionConfig pluginSC = new SessionConfig(pluginSessId, sc.getCollectionId(), sc.getNodeId(), "crawlerplugin", null, null,
                    null);
            // set display name
            String crawlerDispName = sc.getDisplayName();
            // The display name is "<crawler name>-crawlerplugin", or uses the crawler's session id
            // when the crawler has no name.
            if ((crawlerDispName != null) && !crawlerDispName.equals(""))
            {
                pluginSC.setDisplayName(crawlerDispName + "-" + "crawlerplugin");
            }
            else
            {
                pluginSC.setDisplayName(sc.getSessionId() + "-" + "crawlerplugin");
            }
            // description

            pluginSC.setDescription(null);
            // get session configs from master template for updating
            updateFromSessionTemplate(pluginSC, masterSysConfig, "additional_sessions_template.ini");
            // set system config
            pluginSC.setSystemConfig(masterSysConfig);
            // create plug in session in session config table
            masterSysConfig.addSession(pluginSC, false);
        }
        // Completion is also reported on standard error.
        System.err.println("DONE creating crawler " + sc.getDisplayName());
    }

    /**
     * Given a sessionConfig, update it with non-null session
     * parameters from the session template based on the filter
     * 
     * @param sc
     *            session to update
     * @param systemConfig
     *            the system configuration object
     * @param sessionTemplateFile
     *            filename of the session template
     */
    public static void updateFromSessionTemplate(final SessionConfig sc, final SystemConfigSave systemConfig, final String sessionTemplateFile)
    {
        // The template entry is selected by the session's type and subtype, each only when set.
        final Hashtable filter = new Hashtable();
        if (sc.getType() != null)
        {
            filter.put("type", sc.getType());
        }
        if (sc.getSubtype() != null)
        {
            filter.put("subtype", sc.getSubtype());
        }
        // The template file is looked up in the install's default_config directory.
        final String templateFname = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + sessionTemplateFile;
        final SessionConfig[] sessionConfigs = SystemConfigSave.getSessionsFromTemplate(templateFname, filter);
        // With no matching entry the session stays unchanged; with several, the first one is used.
        if (sessionConfigs.length > 0)
        {
            updateFromSessionConfig(sc, sessionConfigs[0], systemConfig);
        }
    }

    /**
     * Update a SessionConfig with any non-null attributes of a template
     * 
     * @param targetConfig
     *            the session configuration to update
     * @param sourceConfig
     *            the session configuration to draw attributes from
     * @param systemConfig
     *            the system configuration object
     */
    public static void updateFromSessionConfig(final SessionConfig targetConfig, final SessionConfig sourceConfig, final SystemConfig systemConfig)
    {
        // Each field is only taken from the template when it is still unset on the target, so
        // values from the caller always win.
        if (targetConfig.getProperty("max_heap") == null)
        {
            targetConfig.setProperty("max_heap", sourceConfig.getProperty("max_heap"));
        }
        if (targetConfig.getProperty("init_heap") == null)
        {
            targetConfig.setProperty("init_heap", sourceConfig.getProperty("init_heap"));
        }
        // A subtype missing on both sides becomes "", so later equals() calls on it never see
        // null.
        if (targetConfig.getSubtype() == null)
        {
            targetConfig.setSubtype(sourceConfig.getSubtype());
            if (targetConfig.getSubtype() == null)
            {
                targetConfig.setSubtype("");
            }
        }
        // The template's target is read first because the node lookup below depends on it.
        final String target = sourceConfig.getTarget();
        if (targetConfig.getTarget() == null && target != null)
        {
            targetConfig.setTarget(target);
        }
        // A session without a node is placed on the first node that has the template's target
        // role. The template's target is used even when the session already had its own.
        if (targetConfig.getNodeId() == null || targetConfig.getNodeId().length() <= 0)
        {
            final NodeConfig[] nodes = systemConfig.getNodesWithRole(target);
            if ((nodes != null) && (nodes.length > 0))
            {
                targetConfig.setNodeId(nodes[0].getNodeId());
            }
        }
        // A missing id is taken from the template, then its first "COLLECTIONID" is replaced. For
        // example "crawlerplugin.COLLECTIONID" in collection "c1" becomes "crawlerplugin.c1".
        String sid = targetConfig.getSessionId();
        final String cid = targetConfig.getCollectionId();
        final String COLLECTION_ID_PLACEHOLDER = "COLLECTIONID";
        if (sid == null)
        {
            sid = sourceConfig.getSessionId();
            targetConfig.setSessionId(sid);
        }
        // Without a collection id the placeholder is left as it is.
        if (sid != null && cid != null)
        {
            final int mark = sid.indexOf(COLLECTION_ID_PLACEHOLDER);
            if (mark != -1)
            {
                // need to replace COLLECTIONID with the true cid
                sid = sid.substring(0, mark) + cid + sid.substring(mark + COLLECTION_ID_PLACEHOLDER.length());
            }
            targetConfig.setSessionId(sid);
        }
        // The config directory is taken from the template when empty, then its placeholders are
        // replaced as for the id.
        String configDir = targetConfig.getRelativeConfigDir();
        if (configDir == null || configDir.length() <= 0)
        {
            configDir = sourceConfig.getRelativeConfigDir();
            targetConfig.setRelativeConfigDir(configDir);
        }
        final String NODE_ID_PLACEHOLDER = "NODEID";
        if (configDir != null && cid != null)
        {
            // "NODEID" is replaced only once a node id is known, which the lookup above may have
            // supplied.
            if (targetConfig.getNodeId() != null)
            {
                final int mark = configDir.indexOf(NODE_ID_PLACEHOLDER);
                if (mark != -1)
                {
                    // need to replace NODEID with the true node id
                    configDir = configDir.substring(0, mark) + targetConfig.getNodeId()
                            + configDir.substring(mark + NODE_ID_PLACEHOLDER.length());
                }
            }
            final int mark = configDir.indexOf(COLLECTION_ID_PLACEHOLDER);
            if (mark != -1)
            {
                // need to replace COLLECTIONID with the true cid
                configDir = configDir.substring(0, mark) + cid + configDir.substring(mark + COLLECTION_ID_PLACEHOLDER.length());
            }
            targetConfig.setRelativeConfigDir(configDir);
        }
        // A flags value of -1 means unset; addSession(CtrlMessageNameValuePairs) uses it as the
        // default.
        if (targetConfig.getFlags() == -1)
        {
            targetConfig.setFlags(sourceConfig.getFlags());
        }
        // If the role lookup found no node, the template's node id is the last fallback.
        if (targetConfig.getNodeId() == null)
        {
            targetConfig.setNodeId(sourceConfig.getNodeId());
        }
        if (targetConfig.getDescription() == null)
        {
            targetConfig.setDescription(sourceConfig.getDescription());
        }
        if (targetConfig.getDisplayName() == null)
        {
            targetConfig.setDisplayName(sourceConfig.getDisplayName());
        }
        if (targetConfig.getPassword() == null)
        {
            targetConfig.setPassword(sourceConfig.getPassword());
        }
        if (targetConfig.getUserid() == null)
        {
            targetConfig.setUserid(sourceConfig.getUserid());
        }
        if (targetConfig.getDomain() == null)
        {
            targetConfig.setDomain(sourceConfig.getDomain());
        }
        // The system configuration is only set if the session had none.
        if (targetConfig.getSystemConfig() == null)
        {
            targetConfig.setSystemConfig(systemConfig);
        }
    }

    public synchronized long removeSession(final CtrlMessageNameValuePairs params) throws BaseException
    {
        final int functionId = 855638497;
        Message msg = null;

        // The session must exist in the master configuration.
        final String sid = params.getValue("sid");

        // A sid of "true", in any case, is rejected like a missing one.
        if ((sid == null) || sid.equalsIgnoreCase(Boolean.TRUE.toString()))
        {
            final CtrlException ex = new CtrlException(functionId, 50336459);
            ex.getErrorMessage().addArgument("sid");
            throw ex;
        }
        else
        {
            // The stored SessionConfig is looked up and passed on.
            final SessionConfig sc = this.masterSysConfig.getSessionConfig(sid);
            if (sc == null)
            {
                final BaseException b = new BaseException(functionId, 50336860);
                b.getErrorMessage().addArgument(sid);
                Logger.log(b);
                throw b;
            }
            return removeSession(sc);
        }
    }

    /**
     * Remove a session by SessionConfig
     * 
     * @param sc
     *            the session configuration entry
     */
    public synchronized long removeSession(final SessionConfig sc) throws BaseException
    {
        // Removal through this overload always cleans the crawler data as well.
        return removeSession(sc, true);
    }

    /**
     * Remove configuration related to a crawler session.
     * 
     * @param sc
     */
    protected void removeCrawlerSessionConfiguration(final SessionConfig sc)
    {
        final int functionId = 855639894;
        final String cid = sc.getCollectionId();
        final String sid = sc.getSessionId();
        Message msg = null;

        // The removed id is appended to RemovedCrawlers.ini in the collection's index data
        // directory, so addSession() will not give it to a new crawler.
        final CollectionConfig colConfig = this.masterSysConfig.getCollectionConfig(cid);
        final String filename = colConfig.getIndexDataDir() + Env.file_separator + "RemovedCrawlers.ini";
        String content = new String();
        // A file that cannot be read counts as empty, so the first removal creates it.
        try
        {
            content = new String(FileUtility.getFile(filename));
        }
        catch (final CtrlException e)
        {
        }
        // One id per line; getRemovedCrawlerIDs() splits on the same separator.
        content = content + sid + Env.line_separator;
        try
        {
            // The file is written as UTF-8; a failure is only logged.
            FileUtility.saveFile(filename, content.getBytes("UTF-8"));
        }
        catch (final Throwable e)
        {
            CtrlException.logStackTrace(e);
        }

        // Each of the following steps runs regardless of the others, and each only logs its
        // failure.
        try
        {
            removeRuntimeCrawlerConfig(sc);
        }
        catch (final Throwable e)
        {
            final Message m = new Message(Message.LevelWarning, functionId, 50332673, "ComponentConfigManager.java", 0);
            m.addArgument(sc.getDisplayId());
            m.addArgument(sc.getCollectionId());
            Logger.log(m);
        }

        try
        {
            // Remove the crawler's directory under the Derby data directory
            //
            final String derbyCrawlerDirectory = ProductInfo.getDerbyDataDirectory() + Env.file_separator + "OmniFind_crawlers"
                    + Env.file_separator + sc.getSessionId();
            // The crawler's directory, named after its session id, is removed on the crawler's
            // node under the directory given by ProductInfo.
            removeRemoteFiles(sc.getNodeConfig(), derbyCrawlerDirectory);
        }
        catch (final Throwable e)
        {
            CtrlException.logStackTrace(e);
        }

        // remove plugin session
        //
        try
        {
            // Only non-web crawlers have a plugin session to remove.
            if (!sc.getSubtype().equals("WEB"))
            {
                // The plugin session is looked up by the crawler's id and removed directly from
                // the master configuration, because removeSession() returns early for
                // crawlerplugin sessions.
                final SessionConfig pluginSC = this.masterSysConfig.getCrawlerPlugin(sid);

                if (pluginSC != null)
                {
                    final String pluginSessId = pluginSC.getSessionId();

                    this.masterSysConfig.removeSession(cid, pluginSessId, pluginSC.getRelativeConfigDir());
                }
            }
        }
        catch (final Throwable e)
        {
            CtrlException.logStackTrace(e);
        }
    }

    /**
     * Remove a session by SessionConfig
     * 
     * @param sc
     *            the session configuration entry
     * @param cleanDB
     *            true if need to cleanup crawler DB entries
     */
    public synchronized long removeSession(final SessionConfig sc, final boolean cleanDB) throws BaseException
    {
        final int functionId = 855638499;
        Message msg = null;
        final MessageList chainMsgList = new MessageList();

        try
        {
            // Plugin sessions are never removed through this method;
            // removeCrawlerSessionConfiguration() removes them with their crawler.
            if (sc != null && sc.getType().equals("crawlerplugin"))
            {
                return 0L;
            }

            // A null session is reported as a null-value error naming "sc".
            if (sc == null)
            {
                final BaseException b = new BaseException(functionId, Codes.ES_ERR_NULL_VALUE);
                b.getErrorMessage().addArgument("sc");
                Logger.log(b);
                throw b;
            }
            final String cid = sc.getCollectionId();
            final String sid = sc.getSessionId();

            msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_REMOVE_SESSION, "ComponentConfigManager.java", 0);
            msg.addArgument(sc.getSessionId());
            AuditLogger.log(msg);
            // The stored entry, not the passed object, is used for the existence and running
            // checks.
            final SessionConfig session = this.masterSysConfig.getSessionConfig(sid);

            // make sure we have access to session config table
            //
            if (!isMaster())
            {
                final BaseException b = new BaseException(functionId, 50332649);
                throw b;
            }

            // make sure session config exists in table
            //
            if (session == null)
            {
                final BaseException b = new BaseException(functionId, 50336860);
                b.getErrorMessage().addArgument(sid);
                throw b;
            }

            // If this session is cloned by other session(s), we need to throw an exception
            //
            if (sc.getProperty("clone_sid") == null)
            {
                // A base session is refused while any session of the same collection and type has
                // clone_sid set to its id. For example "indexer.c1.1" cannot be removed while its
                // clone "indexer.c1.2" exists.
                final SessionConfig[] sessions = this.masterSysConfig.getSessions(sc.getCollectionId(), sc.getType());
                for (int i = 0; i < sessions.length; i++)
                {
                    // Clones themselves skip this check, because their own clone_sid is set.
                    if (sessions[i].getProperty("clone_sid") != null && sessions[i].getProperty("clone_sid").equals(sid))
                    {
                        final BaseException b = new BaseException(functionId, 50332726);
                        b.getErrorMessage().addArgument(sid);
                        Logger.log(b);
                        throw b;
                    }
                }
            }

            // Check if session is running
            //
            final CtrlBase clientCtrl = (CtrlBase) session.getSessionClientStub();
            // The running check is skipped for config-only sessions and for sessions without a
            // client stub.
            if (!session.isConfigOnly() && clientCtrl != null && clientCtrl.isRunning())
            {
                final BaseException b = new BaseException(functionId, 50332652);
                b.getErrorMessage().addArgument(sc.getDisplayId());
                Logger.log(b);
                throw b;
            }

            // Remove session from master config table
            //
            if (sc.getProperty("clone_sid") == null)
            {
                // A base session is removed together with its relative config directory.
                this.masterSysConfig.removeSession(cid, sid, sc.getRelativeConfigDir());
            }
            else
            {
                // A clone shares that directory with its base session, because addClone() keeps
                // it, so null leaves the directory in place.
                this.masterSysConfig.removeSession(cid, sid, null);
            }

            // Remove session files
            //
            final NodeConfig node = this.masterSysConfig.getNodeConfig(sc.getNodeId());
            // The remote files are removed under a session write lock on the relative config
            // directory. getSessionWriteLock() waits until the lock is granted.
            long lockHandle = 0;
            try
            {
                // Any failure in this block is logged and the removal still counts as successful.
                lockHandle = getSessionWriteLock(sc.getRelativeConfigDir());

                // Remove remote session config
                //
                removeRemoteFiles(node, node.getConfigRoot() + Env.file_separator + sc.getRelativeConfigDir());

                // Remove remote session data
                //
                removeRemoteFiles(node, node.getDataRoot() + Env.file_separator + sc.getRelativeConfigDir());
            }
            catch (final Throwable t)
            {
                CtrlException.logStackTrace(t);
            }
            finally
            {
                if (lockHandle != 0)
                {
                    freeLock(lockHandle);
                    lockHandle = 0;
                }
            }

            // If session is crawler then remove its crawler configuration
            //
            if (sc.getType().equals("crawler") && cleanDB)
            {
                // The crawler cleanup runs only when cleanDB is true; addSession() passes false
                // when it undoes a failed crawler setup.
                removeCrawlerSessionConfiguration(sc);
            }

            // Release resources
            //
            if (clientCtrl != null)
            {
                // The stub is released only on the success path.
                clientCtrl.release();
            }
        }
        catch (final BaseException b)
        {
            CtrlException.insertMessages(chainMsgList, b.getMessages());
        }
        catch (final Throwable e)
        {
            final BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        }
        // Failures become one error naming the session, or an empty id when sc was null.
        if (chainMsgList.count() > 0)
        {
            final BaseException b = new BaseException(functionId, 50332667);
            String sid = "";
            if (sc != null)
            {
                sid = sc.getSessionId();
            }
            b.getErrorMessage().addArgument(sid);
            b.addMessages(chainMsgList);
            Logger.log(b);
            throw b;
        }
        return 0L;
    }

    /**
     * Fetch a File array of parser/driver files
     * 
     * @param masterDir
     *            the directory holding the files
     * @return a File array object
     */
    private File[] getParserDriverSyncFiles(final String masterDir)
    {
        // parser/driver bundle files
        final File pdDir = new File(masterDir);
        // The direct children of the parser/driver master directory are collected first.
        final List pdFileList = FileUtility.getDirList(pdDir);
        File[] pdFilenames = new File[0];
        if (pdFileList != null)
        {
            pdFilenames = (File[]) pdFileList.toArray(new File[0]);
        }

        // parser/driver runtime specifiers
        final String specifiersPath = masterDir + Env.file_separator + "specifiers";
        // When a specifiers subdirectory exists, the fixed list of runtime specifier files is
        // added, whether or not each file exists; syncFiles() warns about missing ones.
        final File specifiersDir = new File(specifiersPath);
        if (specifiersDir.exists())
        {
            final File[] specifiersFilenames = new File[IComponentParserDriverConstants.RUNTIME_SPECIFIERS_FILES.length];
            for (int ii = 0; ii < IComponentParserDriverConstants.RUNTIME_SPECIFIERS_FILES.length; ii++)
            {
                specifiersFilenames[ii] = new File(specifiersPath + Env.file_separator
                        + IComponentParserDriverConstants.RUNTIME_SPECIFIERS_FILES[ii]);
            }
            // The two arrays are merged into one file list.
            pdFilenames = FileUtility.mergeFileArrays(pdFilenames, specifiersFilenames);
        }

        return pdFilenames;
    }

    /**
     * Update an existing session from the message parameters.
     * 
     * @param params
     * @return the return code
     * @throws BaseException
     */
    public synchronized long updateSession(final CtrlMessageNameValuePairs params) throws BaseException
    {
        // get the sid, name, and description from the message
        final String sid = params.getValue("sid");
        // Null name or description leaves that field unchanged in the overload.
        final String displayName = params.getValue("name");
        final String description = params.getValue("desc");
        return updateSession(sid, displayName, description);
    }

    /**
     * Update a session given a session id, display name, and description
     * 
     * @param sid
     * @param displayName
     * @param description
     * @return the return code
     * @throws BaseException
     */
    public synchronized long updateSession(final String sid, final String displayName, final String description) throws BaseException
    {
        final int functionId = 855638501;
        Message msg = null;
        final MessageList chainMsgList = new MessageList();

        try
        {
            // make sure we have access to session config table
            //
            if (!isMaster())
            {
                final BaseException b = new BaseException(functionId, 50332649);
                throw b;
            }

            // log helpful information
            //
            msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_UPDATE_SESSION, "ComponentConfigManager.java", 0);
            msg.addArgument(sid + " [" + displayName + "] ");
            AuditLogger.log(msg);

            // get session by sid
            //
            final SessionConfig origConfig = this.masterSysConfig.getSessionConfig(sid);
            // The stored session is cloned and changed, and the copy replaces the stored entry
            // through updateSession().
            final SessionConfig sessionConfig = (SessionConfig) origConfig.clone();

            // update session configuration
            //
            if (displayName != null)
            {
                // Only non-null values are applied.
                sessionConfig.setDisplayName(displayName);
            }
            if (description != null)
            {
                sessionConfig.setDescription(description);
            }

            // send update to master config
            //
            this.masterSysConfig.updateSession(sid, sessionConfig);
        }
        catch (final BaseException e)
        {
            Logger.log(e);
            CtrlException.insertMessages(chainMsgList, e.getMessages());
        }
        catch (final Throwable e)
        {
            final BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        }
        if (chainMsgList.count() > 0)
        {
            final BaseException b = new BaseException(functionId, 50332681);
            b.getErrorMessage().addArgument(sid);
            b.getErrorMessage().addArgument(displayName);
            b.getErrorMessage().addArgument(description);
            b.addMessages(chainMsgList);
            throw b;
        }
        return 0L;
    }


	
	/**
	 * Sync up component with mastered files.
	 * @param params IdName/value pairs; value for attribute <tt>sid</tt> must be session 
	 * ID of session that needs file sync.
	 * @throw CtrlException If error occurs.
	 **/
	public void syncComponent(CtrlMessageNameValuePairs params)
		throws CtrlException
	{
		// Pushes one session's master files to its node, then sends follow-up syncs and
		// notifications that depend on the session type.
		int	functionId = 855638502;
		Message	msg	=	null;

		String sid = params.getValue("sid");

		// A sid of "true", in any case, is treated as missing.
		if (sid == null || sid.equalsIgnoreCase(Boolean.TRUE.toString()))
		{
			CtrlException ex = new CtrlException(functionId, 50336459);
			ex.getErrorMessage().addArgument("sid");

			throw ex;
		}

		// An unknown session is rejected before anything is synced.
		SessionConfig	session = masterSysConfig.getSessionConfig(sid);

		if (session == null)
			{
				CtrlException	ctrlEx = new	CtrlException(functionId, 50336460);

				ctrlEx.getErrorMessage().addArgument(sid);

				throw	ctrlEx;
			}
		
		// Files go to the node that hosts the session.
		NodeConfig		nodeConfig = masterSysConfig.getNodeConfig(session.getNodeId());

		// The session write lock handle is freed in the outer finally; the parser driver branch
		// further down reuses this variable.
		long	lockHandle = 0;

		// Stays empty when the master directory does not exist, so the notification below then
		// lists no files.
		File[] filenames = new File[0];

		String masterSessionDir = null;
		
		// The path ends with a separator, so relative config directories can be appended directly.
		String masterConfigDir = getNodeRoot() + Env.file_separator +
			"master_config" + Env.file_separator;
		
		File dir;
		
		try
		{
			masterSessionDir = masterConfigDir + session.getRelativeConfigDir();

			dir = new File(masterSessionDir);

			// A session without a master directory is only audited; the type-specific steps and
			// the notification still run.
			if (!dir.isDirectory())
			{
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_NO_FILES_TO_SYNC, "ComponentConfigManager.java", 0);
				msg.addArgument(session.getDisplayId());
				msg.addArgument(masterSessionDir);
				AuditLogger.log(msg);
			}
			else
			{
				// All files below the session's master directory are collected recursively.
				List fileList = FileUtility.getAllDirList(dir);

				if (fileList != null)
					filenames = (File[])fileList.toArray(new File[0]);

				// The write lock is held on the session's config directory while files are pushed.
				lockHandle = getSessionWriteLock(session.getRelativeConfigDir());

				// Clean mode removes remote files in the session directory that were not part of
				// this push.
				syncFiles(nodeConfig, filenames, true, session.getRelativeConfigDir(), null);

				//sync ok
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_SYNC_FILES, "ComponentConfigManager.java", 0);
				msg.addArgument(session.getDisplayId());
				msg.addArgument(masterSessionDir);
				AuditLogger.log(msg);
			}

			// Runtime sessions also receive the parser driver files of their collection.
			if (session.getType().equals("runtime"))
			{
				SessionConfig parserSession = masterSysConfig.getSession(session.getCollectionId(), "parserdriver");

				String pdMasterDir = masterConfigDir + parserSession.getRelativeConfigDir();

				// The parser driver file list includes its specifier files.
				File[] pdFilenames = getParserDriverSyncFiles(pdMasterDir);

				long pdLockHandle = 0;

				try
				{
					// The parser directory is only read, so a read lock is enough.
					pdLockHandle = getSessionReadLock(parserSession.getRelativeConfigDir());

					// Files are mapped from the parser's directory into the runtime session's
					// directory. Clean is false so the runtime's own files stay.
					syncFiles(nodeConfig, pdFilenames, false, session.getRelativeConfigDir(), parserSession.getRelativeConfigDir());
				}
				finally
				{
					if (pdLockHandle != 0)
					{
						freeLock(pdLockHandle);
						pdLockHandle = 0;
					}
				}

				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_SYNC_FILES, "ComponentConfigManager.java", 0);
				msg.addArgument(session.getDisplayId());
				msg.addArgument(pdMasterDir);
				AuditLogger.log(msg);
			}
			else if (session.getType().equals("searchdispatcher"))
			{
				// A search dispatcher gets the files of its collection's first runtime session.
				SessionConfig[] rtSession = masterSysConfig.getSessions(session.getCollectionId(), "runtime");
				if (rtSession != null && rtSession.length > 0)
				{
					String rtMasterDir = masterConfigDir + rtSession[0].getRelativeConfigDir();
					File rtDir = new File(rtMasterDir);
					List rtFileList = FileUtility.getAllDirList(rtDir);
					File[] rtFilenames = new File[0];
					
					if (rtFileList != null)
						rtFilenames = (File[])rtFileList.toArray(new File[0]);
					
					long rtLockHandle =	0;
					
					try
					{
						// The runtime directory is only read, so a read lock is enough.
						rtLockHandle = getSessionReadLock(rtSession[0].getRelativeConfigDir());
						
						// Clean mode applies here, so the dispatcher's directory afterwards holds
						// only its own files and the runtime files.
						syncFiles(nodeConfig, rtFilenames, true, session.getRelativeConfigDir(), rtSession[0].getRelativeConfigDir());
					}
					finally
					{
						if (rtLockHandle != 0)
						{
							freeLock(rtLockHandle);
							rtLockHandle = 0;
						}
					}
				}
			}
		}
		catch	(CtrlException ce)
		{
			// CtrlExceptions pass through unchanged; other throwables are wrapped with their stack
			// trace.
			throw	ce;
		}
		catch	(Throwable t)
		{
			CtrlException	e = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);

			e.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw e;
		}
		finally
		{
			// The session lock is freed on every path.
			if (lockHandle != 0)
			{
				freeLock(lockHandle);
				lockHandle = 0;
			}
		}

		// The notification lists the synced file names as keys with a single space as value.
		CtrlMessageNameValuePairs	input = new CtrlMessageNameValuePairs();

		for	(int	j=0; j<filenames.length; j++)
			input.setValue(filenames[j].getName(), " ");

		String rtConfigDir = null;
		
		String runtimeSid = null;
		
		// For runtime sessions the search managers on the session's node are notified instead of
		// the runtime component.
		if (session.getType().equals("runtime"))
		{
			notifyRuntimeChanges(session.getCollectionId(), session.getNodeId());
		}
		else
		{
			// Other sessions are notified only when they are not config-only, their node is
			// active, and they report STATE_STARTED.
			if (!session.isConfigOnly())
			{
				if (isNodeActive(session.getNodeId()))
				{
					CtrlBase		clientCtrl = (CtrlBase)session.getSessionClientStub();
					
					try
					{
						if (clientCtrl.getState() == IComponentState.STATE_STARTED)
							clientCtrl.notifyComponentConfigChanges(input);
					}
					catch	(CtrlException ce)
					{
						// Code 50336471 is ignored; other notification failures are thrown.
						if	(!ce.getMessages().doesContain(50336471))
							throw ce;
					}
					finally
					{
						if (clientCtrl != null)
						{
							clientCtrl.release();
							clientCtrl = null;
						}
					}
				}
				else
				{
					// An inactive node gets a warning instead of a notification.
					msg = new Message(Message.LevelWarning, functionId, 50332687, "ComponentConfigManager.java", 0);

					msg.addArgument(session.getNodeId());
					msg.addArgument(session.getDisplayId());

					Logger.log(msg);
				}			
			}
		}

		try
			{// { for try
				// Crawler and parser driver changes also reach every runtime config directory of
				// the collection.
				if (session.getType().equals("crawler") || session.getType().equals("parserdriver"))
					{// { for crawler or parser component sync.
						SessionConfig[] runtimeSessions = masterSysConfig.getSessions(session.getCollectionId(), "runtime", null);

						// Runtime sessions that share a config directory are handled once.
						Vector vDirs = new Vector();

						for (int	i=0; i<runtimeSessions.length; i++)
							{// { for runtime sessions
								runtimeSid = runtimeSessions[i].getSessionId();
								rtConfigDir = runtimeSessions[i].getRelativeConfigDir(); 
								if (!vDirs.contains(rtConfigDir))
									{// { for new dir in the vector
										vDirs.add(rtConfigDir);
										if (session.getType().equals("parserdriver"))
											{// { for parserdriver
												// The parser driver files come from this session's
												// master directory.
												File[] pdFilenames = getParserDriverSyncFiles(dir.getAbsolutePath());
								
												//synchronise files to the runtime session's config directory
												long pdLockHandle = 0;

												try
													{
														// The runtime directory is written and the parser
														// directory only read; both locks are freed in the
														// finally below.
														lockHandle = getSessionWriteLock(runtimeSessions[i].getRelativeConfigDir());
							
														pdLockHandle = getSessionReadLock(session.getRelativeConfigDir());
							
														NodeConfig rtNodeConfig = masterSysConfig.getNodeConfig(runtimeSessions[i].getNodeId());
							
														// Files are pushed to the node of that runtime
														// session; clean is false so the runtime's own files
														// stay.
														syncFiles(rtNodeConfig, pdFilenames, false, runtimeSessions[i].getRelativeConfigDir(), session.getRelativeConfigDir());
													}
												finally
													{
														if (lockHandle != 0)
															{
																freeLock(lockHandle);
																lockHandle = 0;
															}
						
														if (pdLockHandle != 0)
															{
																freeLock(pdLockHandle);
																pdLockHandle = 0;
															}
													}
											}// } for parserdriver
										else if (session.getType().equals("crawler"))
											{// { for crawler
			
												String cfgFile = null;

												// Crawler subtypes without a config file name are
												// skipped.
												cfgFile = SystemConfigSave.getCrawlerConfigFileName(session.getSubtype());
												if (cfgFile != null)
													{// { for valid config file
														String cfgIn = masterSysConfig.getConfigRoot() + Env.file_separator + 
															session.getRelativeConfigDir() + Env.file_separator + cfgFile;
			
														String cfgOut = masterSysConfig.getConfigRoot() + Env.file_separator + 
															runtimeSessions[i].getRelativeConfigDir() + Env.file_separator + 
															session.getSessionId() + "_"+ 
															cfgFile;

														//copy the crawler config file into the runtime session's directory
														FileUtility.copyFile(cfgIn, cfgOut);

														msg = new Message(Message.LevelInformational, functionId, 50336880, "ComponentConfigManager.java", 0);	
														msg.addArgument(cfgIn);
														msg.addArgument(cfgOut);
														AuditLogger.log(msg);	

														//resync the runtime session that received the copied file
														syncComponent(runtimeSid);
														
														msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_SYNC_FILES, "ComponentConfigManager.java", 0);
														msg.addArgument(runtimeSid);
														msg.addArgument(masterSessionDir);
														AuditLogger.log(msg);
													}// } for valid config file
											}// } for crawler
									}// } for new dir in the vector
							}// } for runtime sessions

						// All nodes' search managers refresh the collection once the runtime
						// directories have been handled.
						notifyRuntimeChanges(session.getCollectionId(), null);
					}// } for crawler or parser component sync.
				else if (session.getType().equals("admin"))
					{// { for admin component sync
						// An admin session change makes every collection refresh its search.
						CollectionConfig[] colConfigs = masterSysConfig.getCollections();
						for (int i=0; i<colConfigs.length; i++)
							{
								notifyRuntimeChanges(colConfigs[i].getCollectionId(), null);
							}
					}// } for admin component sync
			}// } for try
		catch (Throwable t)
			{
				// Failures in this follow-up phase are only logged; the main sync has already
				// finished at this point.
				CtrlException.logStackTrace(t);
			}
	}

	/**
	 * Sync up mastered files to all remote nodes.
	 * @param params IdName/value pairs; optional parameters <tt>nid</tt>,
	 * <tt>notify</tt> and <tt>fileName</tt>. Lists of sessions and files
	 * must be space delimited.
	 * @return result.
	 * @throw CtrlException If error occurs.
	 **/
	public synchronized long sync(CtrlMessageNameValuePairs params)
		throws CtrlException
	{
		int	functionId = 855638503;
		Message	msg	=	null;

		// Only the master holds the files to sync.
		if	(!isMaster())
		{
			CtrlException	e =
				new CtrlException(functionId,
						50332649);

			throw	e;
		}

		String nid = params.getValue("nid");

		NodeConfig[] nodes =	null;

		// With nid only that node is synced; an unknown node yields a null entry that the loop
		// skips.
		if (nid != null)
		{
			nodes = new NodeConfig[1];

			nodes[0] = masterSysConfig.getNodeConfig(nid);
		}
		else
			nodes = masterSysConfig.getNodes();

		//get any sessions!
		Vector vSessions = new Vector();
		// An optional whitespace-separated list restricts which sessions are notified; without it
		// every session on the node is notified.
		String notifySessions = params.getValue("notify");
		if (notifySessions != null)
			{
				StringTokenizer st = new StringTokenizer(notifySessions);
				while (st.hasMoreTokens())
					{
						vSessions.add(st.nextToken());
					}
			}

		File[]	filenames = null;
		// An optional whitespace-separated list of files limits the sync; otherwise all system
		// config files are synced.
		String syncFilesLimit = params.getValue("fileName");
		if (syncFilesLimit != null)
			{
				Vector vSyncFilesLimit = new Vector();
				StringTokenizer st = new StringTokenizer(syncFilesLimit);
				while (st.hasMoreTokens())
					{
						vSyncFilesLimit.add(new File(st.nextToken()));
					}
				
				filenames = (File[])vSyncFilesLimit.toArray(new File[0]);
			}
		else
			filenames = masterSysConfig.getSystemConfigFilenames();

		// send change notification to component
		CtrlMessageNameValuePairs	input = new CtrlMessageNameValuePairs();

		Vector vFiles = new Vector();
		// nodes.ini and services.ini are neither pushed nor named in the notification.
		for	(int	j=0; j<filenames.length; j++)
			{
				if (!vExcludeFiles.contains(filenames[j].getName()))
					{
						input.setValue(filenames[j].getName(), " ");
						vFiles.add(filenames[j]);
					}
			}
		filenames = (File[])vFiles.toArray(new File[0]);

		int numNodesSynced = 0;		
		MessageList chainMsgList = new MessageList();
		for (int i=0; i<nodes.length; i++)
			{
				// Null entries come from an unknown nid.
				if (nodes[i] == null)
					{
						continue;
					}
	
				// Inactive nodes are skipped without an error.
				if (isNodeActive(nodes[i].getNodeId()))
					{
						long lockHandle = 0;
						boolean bSyncError = false;
						try
							{
								// The system write lock is keyed by node id and waited for.
								lockHandle = getSystemWriteLock(nodes[i].getNodeId());

								// Clean mode is used only for a full sync, so a limited sync never
								// deletes other files on the node.
								syncFiles(nodes[i], filenames, (syncFilesLimit == null), null, null);

								numNodesSynced++;
							}
						catch (CtrlException e)
							{
								bSyncError = true;

								CtrlException.insertMessages(chainMsgList, e.getMessages());
							}
						catch (Throwable e)
							{
								BaseException b = null;

								bSyncError = true;
								
								b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);

								b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));

								chainMsgList.insertMessage(b.getErrorMessage());
							}
						finally
							{
								if (lockHandle != 0)
									{
										freeLock(lockHandle);
										lockHandle = 0;
									}

								// A failed push records a node-level error and, through continue,
								// skips this node's notifications.
								if (bSyncError)
									{
										BaseException b = new BaseException(functionId, 50336853);

										b.getErrorMessage().addArgument(nodes[i].getDisplayId());

										Logger.log(b);
										
										chainMsgList.insertMessage(b.getErrorMessage());

										continue;
									}
							}

						try
							{
								lockHandle = 0;
								
								// Sessions are notified under a system read lock instead of the
								// write lock.
								lockHandle = getSystemReadLock(nodes[i].getNodeId());
								
								SessionConfig[] sessions = masterSysConfig.getNodeSessions(nodes[i].getNodeId());
						
								CtrlBase clientCtrl = null;
						
								// Calls slower than 10000 ms are audited with their duration.
								int limit = 10000;
										
								for (int	k=0; k<sessions.length; k++)
									{				
										// With a notify list, sessions not on it are skipped.
										if (vSessions.size() > 0 && !vSessions.contains(sessions[k].getSessionId()))
											continue;
										
										// Config-only sessions have no process to notify.
										if (!sessions[k].isConfigOnly())
											{
												try
													{
														clientCtrl = (CtrlBase)sessions[k].getSessionClientStub();
													
														// A missing stub is thrown inside the inner try, so
														// the catch just below records it like any failed
														// notification and the loop goes on.
														if (clientCtrl == null)
															{
																CtrlException e = new CtrlException(functionId, 50336861);

																e.getErrorMessage().addArgument(sessions[k].getDisplayId());

																throw e;
															}
														
														long startTime = System.currentTimeMillis();
														clientCtrl.notifySystemConfigChanges(input);
														long eTime = System.currentTimeMillis() - startTime;
														if (eTime > limit)
															{
																msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, "ComponentConfigManager.java", 0);
																msg.addArgument("Session " + sessions[k].getSessionId() + "took " + eTime + " milliseconds to complete notifySystemConfigChanges call.");
					
																AuditLogger.log(msg);
															}
													}
												catch (CtrlException ce)
													{							
														// Code 50336471 is ignored; other failures are
														// logged and gathered.
														if (!ce.getMessages().doesContain(50336471))
															{																
																Logger.log(ce);
																CtrlException.insertMessages(chainMsgList, ce.getMessages());
															}
													}
												finally
													{
														if (clientCtrl != null)
															{
																clientCtrl.release();
																clientCtrl = null;
															}
													}
											}
									}
							}
						catch (CtrlException e)
							{
								Logger.log(e);
								CtrlException.insertMessages(chainMsgList, e.getMessages());
							}
						finally
							{
								if (lockHandle != 0)
									{
										freeLock(lockHandle);
										lockHandle = 0;
									}
							}
					}
			}

			// Every node is processed before the gathered errors are thrown.
			if (chainMsgList.count() > 0)
				throw new CtrlException(chainMsgList);

			// The audit entry reports how many nodes were pushed without error.
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_SYNC_SYSTEM_FILES, "ComponentConfigManager.java", 0);
			msg.addArgument(String.valueOf(numNodesSynced));
			AuditLogger.log(msg);

		return	0;
	}

	/**
	 * Sync up mastered config file to all remote nodes.
	 * @param params IdName/value pairs; optional parameter <tt>nid</tt>.
	 * @return result.
	 * @throw CtrlException If error occurs.
	 **/
	public synchronized long syncConfigFile(CtrlMessageNameValuePairs params)
		throws CtrlException
	{
		int	functionId = 855640415;
		Message	msg	=	null;

		if	(!isMaster())
			throw new CtrlException(functionId, 50332649);

		int	i;

		// With nid only that node receives the file; an unknown node yields a null entry that the
		// loop skips.
		String nid = params.getValue("nid");

		NodeConfig[] nodes =	null;

		if (nid != null)
		{
			nodes = new NodeConfig[1];

			nodes[0] = masterSysConfig.getNodeConfig(nid);
		}
		else
			nodes = masterSysConfig.getNodes();

		// The file name is required and is taken as relative to master_config.
		String fileNameStr = params.getValue("fileName");		
		if (fileNameStr == null)
			{
				CtrlException ex = new CtrlException(functionId, 50336459);
				ex.getErrorMessage().addArgument("fileName");
				throw ex;
			}

		// For example "c1_docTracking.prp" resolves to
		// <nodeRoot>/master_config/c1_docTracking.prp.
		String masterFilePath = getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + fileNameStr;

		// Names that resolve outside master_config, such as "../x", are rejected like a missing
		// parameter.
		if (!isWithinDirectory(new File(getNodeRoot() + Env.file_separator + "master_config"), new File(masterFilePath)))
			{
				CtrlException ex = new CtrlException(functionId, 50336459);
				ex.getErrorMessage().addArgument("fileName");
				throw ex;
			}
		
		int numNodesSynced = 0;		
		boolean bSyncError = false;
		MessageList chainMsgList = new MessageList();
		
		try
		{
			// Each active node receives the file under its system write lock.
			for (i=0; i<nodes.length; i++)
			{
				if (nodes[i] == null)
					continue;
	
				if (isNodeActive(nodes[i].getNodeId()))
				{				
					long lockHandle = 0;

					// The error flag is reset for each node.
					bSyncError = false;

					try
					{
						lockHandle = getSystemWriteLock(nodes[i].getNodeId());

						// The file is pushed on its own, without a clean and without a
						// notification.
						syncFile(nodes[i], masterFilePath);
					}
					catch (CtrlException e)
					{
						bSyncError = true;
									
						CtrlException.logStackTrace(e);
										
						CtrlException.insertMessages(chainMsgList, e.getMessages());
					}
					finally
					{
						if (lockHandle != 0)
							{
								freeLock(lockHandle);
								lockHandle = 0;
							}
					}
			
					// A failed node gets an error naming the file and node, and the loop goes on.
					if (bSyncError)
					{
						BaseException b = new BaseException(functionId, 50332738);

						b.getErrorMessage().addArgument(masterFilePath);
						b.getErrorMessage().addArgument(nodes[i].getDisplayId());

						Logger.log(b);
			
						chainMsgList.insertMessage(b.getErrorMessage());
					}
					else
						{
							// After appids.properties is pushed, the node's first search manager
							// is told to run "RefreshApplications".
							if (fileNameStr.equals("appids.properties"))
								{
									Hashtable filter = new Hashtable();

									filter.put("nid", nodes[i].getNodeId());

									filter.put("type", "searchmanager");

									// The search manager is looked up by node id and type.
									SessionConfig[] searchmanagerSession = masterSysConfig.getSessions(filter);

									if (searchmanagerSession != null && searchmanagerSession.length >= 1)
										{
											CtrlSearchManager	searchmanagerClient = (CtrlSearchManager)searchmanagerSession[0].getSessionClientStub();

											try
												{
													// Code 50336471 is ignored; other failures leave the
													// loop and are gathered by the outer catch.
													searchmanagerClient.performAdminCommand(new String("RefreshApplications"));
												}
											catch	(CtrlException ce)
												{
													if	(!ce.getMessages().doesContain(50336471))
														throw ce;
												}
											finally
												{
													if (searchmanagerClient != null)
														searchmanagerClient.release();
												}
										}
								}
						
							// Only nodes without a push error are counted.
							numNodesSynced++;
						}
				}
			}

			/*notify parserdriver component and indexer component for dropped doc properties change*/
			String droppedDocPattern = "[A-Z|a-z|0-9][A-Z|a-z|0-9|_|-]*docTracking.prp"; 

			// A doc tracking file makes the collection's parser driver and indexers reload their
			// dropped-document settings. This runs once, whatever the nodes did.
			if (fileNameStr.matches(droppedDocPattern))
				{
					//get collectionId				
					int mark = fileNameStr.lastIndexOf('_');
					// The collection id is the part before the last '_'. For example
					// "c1_docTracking.prp" gives "c1".
					String cid = fileNameStr.substring(0, mark);

					SessionConfig parserSession = null;
					// The parser driver is notified first; code 50336471 is ignored.
					parserSession = masterSysConfig.getSession(cid, "parserdriver");
											
					CtrlParserDriver	parserClient = (CtrlParserDriver)parserSession.getSessionClientStub();

					try
					{
						parserClient.notifyDroppedDocPropChange();
					}
					catch (CtrlException ce)
					{
						if (!ce.getMessages().doesContain(50336471))
							throw ce;
					}
					finally
					{
						if (parserClient != null)
							parserClient.release();
					}

					// Every indexer session of the collection is notified as well.
					SessionConfig[] indexerSession = masterSysConfig.getSessions(cid, "indexer");
					
					// A collection without indexers is recorded as an error but does not stop the
					// method.
					if (indexerSession == null || indexerSession.length < 1)
						{
							BaseException b = new BaseException(functionId, 50336860);

							b.getErrorMessage().addArgument("indexer");

							Logger.log(b);
										
							chainMsgList.insertMessage(b.getErrorMessage());							
						}
					else
						{
							// Null entries in the session array are skipped.
							for (i=0; i<indexerSession.length; i++)
								{					
									if (indexerSession[i] == null)
										continue;
																				
									CtrlIndexer indexerClient = (CtrlIndexer)indexerSession[i].getSessionClientStub();
										
									try
										{
											indexerClient.notifyDroppedDocPropChange();
										}
									catch (CtrlException ce)
										{
											if	(!ce.getMessages().doesContain(50336471))
												throw ce;
										}
									finally
										{
											if (indexerClient != null)
												indexerClient.release();
										}
								}
						}
				}
		}
		catch (BaseException e)
		{
			Logger.log(e);
			CtrlException.insertMessages(chainMsgList, e.getMessages());
		}
		catch (Throwable e)
		{
			BaseException b = null;

			b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);

			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));

			chainMsgList.insertMessage(b.getErrorMessage());
		}

		// All gathered failures are thrown together; success is audited with the node count.
		if (chainMsgList.count() > 0)
			throw new CtrlException(chainMsgList);

		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_SYNC_FILE, "ComponentConfigManager.java", 0);
		msg.addArgument(masterFilePath);
		msg.addArgument(String.valueOf(numNodesSynced));
		AuditLogger.log(msg);

		return	0;
	}

	private static boolean isWithinDirectory(File base, File file)
	{
		try
		{
			// Canonical paths resolve ".." and links before the comparison.
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// Appending the separator keeps "/m/master_config2/x" from counting as inside
			// "/m/master_config".
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			// The base directory itself is not counted as inside, only paths below it.
			return filePath.startsWith(prefix);
		}
		catch (IOException e)
		{
			// A path that cannot be resolved is treated as outside.
			return false;
		}
	}





  /**
   * Sync <code>filenames</code> to specified <code>nodeConfig</code>
   * 
   * @param nodeConfig NodeConfig, nodeConfig of the component
   * @param filenames File[], files to be sent to <code>nodeConfig</code>
   * @param clean boolean, true=remove files on the node that were not synced,
   *        false=leave the other files on the node as they are
   * @param sessionRelativeConfigDir String, directory of the session's configs directory (units,
   *        queueprocesor, router, etc)
   * @param sourceSessionRelativeConfigDir String, master_config directory of the session's
   *        configs directory (units, queueprocesor, router, etc)
   * 
   * @throws CtrlException
   * 
   */
  private void syncFiles(NodeConfig nodeConfig, File[] filenames, boolean clean,
      String sessionRelativeConfigDir, String sourceSessionRelativeConfigDir) throws CtrlException {
    int functionId = 855638504;

    // A null list is a no-op.
    if (filenames == null) {
      return;
    }

    Message msg = null;

    CtrlUtility utilityCtrl = null;

    MessageList chainMsgs = new MessageList();
    // The target directory is only used in messages.
    String targetConfigDir = nodeConfig.getConfigRoot();
    if (sessionRelativeConfigDir != null) {
      targetConfigDir =
          new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator).append(
              sessionRelativeConfigDir).toString();
    }
    try {

      // check if node is active
      if (!isNodeActive(nodeConfig.getNodeId())) {
        // An inactive node gets a warning and no error, and the method returns without pushing.
        msg =
            new Message(Message.LevelWarning, functionId, 50332688,
                "ComponentConfigManager.java", 0);
        msg.addArgument(nodeConfig.getDisplayId());
        msg.addArgument(targetConfigDir);
        Logger.log(msg);
        return;
      }

      msg =
          new Message(Message.LevelInformational, functionId,
              Codes.ES_INFO_CONFIG_MGR_SYNC_FILES_TO_NODE, "ComponentConfigManager.java", 0);
      msg.addArgument(nodeConfig.getNodeId());
      msg.addArgument(nodeConfig.getDestination());
      AuditLogger.log(msg);

      // Files are written through the node's utilities session, and exactly one such session must
      // exist.
      Hashtable filter = new Hashtable();
      filter.put("nid", nodeConfig.getNodeId());
      filter.put("type", "utilities");

      SessionConfig[] utilitySessions = masterSysConfig.getSessions(filter);

      // Zero or several utilities sessions lead to the error in the else branch below.
      if (utilitySessions != null && utilitySessions.length == 1 && utilitySessions[0] != null) {

        SessionConfig sc = utilitySessions[0];
        utilityCtrl = (CtrlUtility) sc.getSessionClientStub();

        // ensure utility is started
        try {
          // The utility is started first; failures with code 50336468 are tolerated.
          utilityCtrl.start();
        }
        catch (CtrlException e) {
          if (!e.getMessages().doesContain(50336468)) {
            throw e;
          }
        }

        MessageList chainMsgList = new MessageList();
        Vector syncedFileList = new Vector();
        String subPath = null;

        // Files are pushed one by one; the first failure stops the loop.
        for (int j = 0; j < filenames.length; ++j) {

          // getAbsolutePath() is used so the prefix cut below lines up with the absolute master
          // root.
          String localFile = filenames[j].getAbsolutePath();
          // localFile is absolute, so the master config root is cut off in its absolute form too
          String masterConfigRoot = new File(masterSysConfig.getConfigRoot()).getAbsolutePath();

          // With a source directory, the source session's prefix is replaced by the target
          // session's directory. For example root "/n/master_config", file
          // "/n/master_config/parser/specifiers/a.xml", source "parser", target "runtime" give
          // "runtime/specifiers/a.xml".
          if (sourceSessionRelativeConfigDir != null) {
            subPath =
                new StringBuffer().append(sessionRelativeConfigDir).append(Env.file_separator)
                    .append(
                        localFile.substring(masterConfigRoot.length()
                            + Env.file_separator.length() + sourceSessionRelativeConfigDir.length()
                            + Env.file_separator.length())).toString();
          }
          else {
            // Without a source directory, the path below the master config root is kept as it is.
            subPath = localFile.substring(masterConfigRoot.length() + Env.file_separator.length());
          }

          // The remote path is the node's config root plus that relative path.
          String remoteFile =
              new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator)
                  .append(subPath).toString();
          File file = new File(localFile);
          // Only existing regular files are pushed.
          if ((file.exists()) && (file.isFile())) {
            try {
              // saveFile() is called with false, and the saved names are later passed to
              // finalizeSaveFiles(): with true when every file went through, and with false after
              // a failure.
              utilityCtrl.saveFile(remoteFile, FileUtility.getFile(localFile), false);
              syncedFileList.add(remoteFile);

              msg =
                  new Message(Message.LevelInformational, functionId,
                      Codes.ES_INFO_CONFIG_MGR_SYNCHRONIZE_FILE_TO_NODE, "ComponentConfigManager.java", 0);
              msg.addArgument(localFile);
              msg.addArgument(remoteFile);
              msg.addArgument(nodeConfig.getDestination());
              AuditLogger.log(msg);

            }
            catch (CtrlException ce) {
              Logger.logAll(ce);
              BaseException b =
                  new BaseException(functionId, 50332677);
              b.getErrorMessage().addArgument(localFile);
              b.getErrorMessage().addArgument(remoteFile);
              b.getErrorMessage().addArgument(nodeConfig.getDestination());
              Logger.log(b);
              b.addMessages(ce.getMessages());
              CtrlException.insertMessages(chainMsgList, b.getMessages());
              // After the first failure no further files are pushed.
              break;
            }
          }
          else if (!file.exists() || !file.isDirectory()) {
            // config dir of component may not be present in master_config
            msg =
                new Message(Message.LevelWarning, functionId,
                    251658303,
                    "ComponentConfigManager.java", 0);
            // Missing files get a warning; directories in the list are skipped silently.
            msg.addArgument(localFile);
            Logger.log(msg);
          }

        }

        String[] syncedFiles = (String[]) syncedFileList.toArray(new String[0]);

        // After a failure the saved files are finalized with false and the gathered errors are
        // thrown.
        if (chainMsgList.count() > 0) {
          if (syncedFiles != null && syncedFiles.length > 0) {
            utilityCtrl.finalizeSaveFiles(syncedFiles, false);
          }
          throw new CtrlException(chainMsgList);
        }
        else if (syncedFiles != null && syncedFiles.length > 0) {
          // On success the whole batch is finalized with true.
          utilityCtrl.finalizeSaveFiles(syncedFiles, true);
        }

        // In clean mode every file under the target that was not just pushed is removed.
        if (clean) {
          String sessionConfigPath = "";
          String path = null;
          boolean recursiveRemove = true;

          // For a session directory the removal is recursive below <configRoot>/<session dir>/.
          if (sessionRelativeConfigDir != null) {
            path =
                new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator)
                    .append(sessionRelativeConfigDir).append(Env.file_separator).toString();

          }
          else {
            path =
                new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator)
                    .toString();
            // At the node's config root the removal is not recursive, so session subdirectories
            // are not touched.
            recursiveRemove = false;
          }

          // convert the synced remote filenames to names relative to path
          // so that extra files not listed among them can be removed.
          Vector fnamesList = new Vector();
          for (int ii = 0; ii < syncedFiles.length; ii++) {
            // Kept names are made relative to the cleaned directory. For example
            // "/cfg/runtime/a.xml" with path "/cfg/runtime/" gives "a.xml".
            fnamesList.add(syncedFiles[ii].substring(path.length()));
          }
          String[] fnames = (String[]) fnamesList.toArray(new String[0]);

          if (recursiveRemove) {
            utilityCtrl.removeDirFiles(path, recursiveRemove, fnames);
          }
          else // keep the excluded .ini files as well as the synced files
          {
            // At the root the excluded .ini files are also kept, besides the pushed files.
            String[] texcludeFiles = FileUtility.mergeArrays(excludeFiles, fnames);
            utilityCtrl.removeDirFiles(path, recursiveRemove, texcludeFiles);
          }

        }
      }
      else {
        // A node without exactly one utilities session cannot be synced.
        CtrlException e = new CtrlException(functionId, 50332676);
        e.getErrorMessage().addArgument("utilities");
        e.getErrorMessage().addArgument(nodeConfig.getNodeId());
        Logger.log(e);
        throw e;
      }
    }
    catch (BaseException b) {
      // Errors from the whole push are gathered for the finally block.
      chainMsgs.join(b.getMessages());
    }
    catch (Throwable e) {
      BaseException b =
          new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
      b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      Logger.log(b);
      chainMsgs.insertMessage(b.getErrorMessage());
    }
    finally {

      // The utility stub is released on every path.
      if (utilityCtrl != null) {
        utilityCtrl.release();
        utilityCtrl = null;
      }

      if (chainMsgs.count() > 0) {
        // A node-level error is added unless one is already in the list, then everything is
        // thrown.
        if (!chainMsgs.doesContain(50332688)) {
          BaseException b =
              new BaseException(functionId, 50332688);
          b.getErrorMessage().addArgument(nodeConfig.getDisplayId());
          b.getErrorMessage().addArgument(targetConfigDir);
          Logger.log(b);
          chainMsgs.insertMessage(b.getErrorMessage());
        }
        throw new CtrlException(chainMsgs);
      }

    }

  }

  /**
   * Sync <code>localFile</code> to targeted node <code>nodeConfig</code>
   * 
   * @param nodeConfig NodeConfig, node to sync the file to
   * 
   * @param localFile String, master file of the session's configs directory (units, queueprocesor,
   *        router, etc)
   * @throws BaseException
   * 
   */
  private void syncFile(NodeConfig nodeConfig, String localFile) throws BaseException {
    int functionId = 855640721;

    Message msg = null;

    // A null node or file is a no-op.
    if (nodeConfig == null) {
      return;
    }

    if (localFile == null) {
      return;
    }

    // check if node is active
    if (!isNodeActive(nodeConfig.getNodeId())) {
      // An inactive node gets a warning and no error.
      msg =
          new Message(Message.LevelWarning, functionId, 50332688,
              "ComponentConfigManager.java", 0);
      msg.addArgument(nodeConfig.getDisplayId());
      msg.addArgument(localFile);
      Logger.log(msg);
      return;
    }

    CtrlUtility utilityCtrl;

    Hashtable filter = new Hashtable();
    filter.put("nid", nodeConfig.getNodeId());
    filter.put("type", "utilities");
    SessionConfig[] utilitySessions = masterSysConfig.getSessions(filter);

    // Exactly one utilities session must exist on the node.
    if (utilitySessions != null && utilitySessions.length == 1) {
      SessionConfig sc = utilitySessions[0];

      if (sc == null) {
        BaseException be = new BaseException(functionId, 50332676);
        be.getErrorMessage().addArgument("utilities");
        be.getErrorMessage().addArgument(nodeConfig.getNodeId());
        throw be;
      }

      utilityCtrl = (CtrlUtility) sc.getSessionClientStub();

      // ensure utility is started
      try {
        // Start failures with codes 50336471 or 50336468 are tolerated.
        utilityCtrl.start();
      }
      catch (BaseException be) {
        int messageCode = be.getErrorMessage().getMessageCode();
        if (messageCode != 50336471 && messageCode != 50336468) {
          throw be;
        }
      }

      // The relative path is cut from the start of localFile using the length of getConfigRoot().
      // For example "/n/master_config/appids.properties" becomes "appids.properties" when the root
      // is "/n/master_config".
      String relativeFilePath = localFile.substring(masterSysConfig.getConfigRoot().length() + Env.file_separator.length());
      String remoteFile =
          new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator).append(
              relativeFilePath).toString();

      File file = new File(localFile);
      if ((file.exists()) && (file.isFile())) {
        try {
          // Unlike syncFiles(), the file is saved with true and no finalize step follows.
          utilityCtrl.saveFile(remoteFile, FileUtility.getFile(localFile), true);
          msg =
              new Message(Message.LevelInformational, functionId,
                  Codes.ES_INFO_CONFIG_MGR_SYNCHRONIZE_FILE_TO_NODE, "ComponentConfigManager.java", 0);
          msg.addArgument(localFile);
          msg.addArgument(remoteFile);
          msg.addArgument(nodeConfig.getDestination());
          AuditLogger.log(msg);

        }
        catch (CtrlException ce) {
          Logger.logAll(ce);
          BaseException be = new BaseException(functionId, 50332677);
          be.getErrorMessage().addArgument(localFile);
          be.getErrorMessage().addArgument(remoteFile);
          be.getErrorMessage().addArgument(nodeConfig.getDestination());
          throw be;
        }

      }
    }
    else {
      // A node without exactly one utilities session is rejected.
      BaseException be = new BaseException(functionId, 50332676);
      be.getErrorMessage().addArgument("utilities");
      be.getErrorMessage().addArgument(nodeConfig.getNodeId());
      throw be;
    }

  }

  protected void removeRemoteFiles(NodeConfig nodeConfig, String removeDir) {
    // Without a pattern the whole path is removed.
    removeRemoteFiles(nodeConfig, removeDir, null);
  }

  protected void removeRemoteFiles(NodeConfig nodeConfig, String removeDir, String pattern) {
    int functionId = 855638505;

    Message msg = null;

    CtrlUtility utilityCtrl = null;
    SessionConfig sc = null;

    try {

      // The request is audited before it is checked.
      msg =
          new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_REMOVE_CONFIG_FILES,
              "ComponentConfigManager.java", 0);
      msg.addArgument(removeDir);
      msg.addArgument(nodeConfig.getNodeId());
      AuditLogger.log(msg);

      // A null path is only logged as an error.
      if (removeDir == null) {
        msg =
            new Message(Message.LevelError, functionId, 50332679,
                "ComponentConfigManager.java", 0);
        msg.addArgument(nodeConfig.getNodeId());
        Logger.log(msg);
        return;
      }

      Hashtable filter = new Hashtable();
      filter.put("nid", nodeConfig.getNodeId());
      filter.put("type", "utilities");
      SessionConfig[] utilitySessions = masterSysConfig.getSessions(filter);

      // Without exactly one utilities session on the node, the removal is only logged.
      if (utilitySessions == null || utilitySessions.length != 1) {
        msg =
            new Message(Message.LevelError, functionId, 50332676,
                "ComponentConfigManager.java", 0);
        msg.addArgument("utilities");
        msg.addArgument(nodeConfig.getNodeId());
        Logger.log(msg);
        return;
      }

      sc = utilitySessions[0];
      utilityCtrl = (CtrlUtility) sc.getSessionClientStub();

      // Without a pattern the path is removed with the flag true; with a pattern only matching
      // files below it are removed.
      if (pattern == null)
        utilityCtrl.removeFile(removeDir, true);
      else
        utilityCtrl.removeFile(removeDir, pattern, true);
    }
    catch (CtrlException e) {
      // Failures are never thrown. Code 50336471 produces two warnings naming the utility session
      // and the path; other failures are logged.
      if (e.getErrorMessage().getMessageCode() != 50336471) {
        Logger.log(e);
      }
      else {
        msg =
            new Message(Message.LevelWarning, functionId,
                50332678, "ComponentConfigManager.java", 0);
        msg.addArgument(sc.getSessionId());
        msg.addArgument(nodeConfig.getNodeId());
        Logger.log(msg);

        msg =
            new Message(Message.LevelWarning, functionId, 50332680,
                "ComponentConfigManager.java", 0);
        msg.addArgument(removeDir);
        Logger.log(msg);
      }
    }
    finally {
      // The stub is released on every path.
      if (utilityCtrl != null) {
        utilityCtrl.release();
      }
    }
  }

  /**
   * Syncs the master configuration of this session to its node.
   * 
   * @return 0 on success, otherwise the code of the failure
   */
  public long initConfig() {
    int functionId = 855638506;

    long rc = 0;
    long lockHandle = 0;

    try {
      // The master configuration is loaded lazily when init() has not done so.
      if (masterSysConfig == null) {
        masterSysConfig = new SystemConfigSave();
        masterSysConfig.init(new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append("master_config").toString());
      }

      String sid = getSessionId();
      SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);

      // This session's own master directory is pushed to its own node.
      String masterDir =
          new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
              "master_config").append(Env.file_separator).append(
              sessionConfig.getRelativeConfigDir()).toString();
      File dir = new File(masterDir);
      // Only the direct entries are listed; a missing directory gives null, which syncFiles()
      // treats as nothing to push.
      File[] filenames = dir.listFiles();
      // No lock is taken before init() has created the lock manager.
      if (lockManager != null) {
        lockHandle = getSessionWriteLock(sessionConfig.getRelativeConfigDir());
      }

      // Clean mode removes remote files in the session directory that are not in master_config.
      syncFiles(masterSysConfig.getNodeConfig(masterSysConfig.getSessionConfig(sid).getNodeId()),
          filenames, true, sessionConfig.getRelativeConfigDir(), null);

    }
    catch (CtrlException e) {
      Logger.log(e);
      // A failure is logged and its code returned instead of thrown.
      rc = e.getCode();
    }
    finally {
      if (lockHandle != 0) {
        freeLock(lockHandle);
        lockHandle = 0;
      }
    }

    return rc;
  }

  /**
   * Read <code>filename</code> as a configuration file that belongs to <code>sid</code>
   * 
   * @param params The name-value paris for sid and fname
   * @return Byte form of file
   */
  public byte[] readComponentConfigFile(CtrlMessageNameValuePairs params) throws CtrlException {

    // Missing sid or fname are passed on as null, which the overload rejects.
    String sid = params.getValue("sid");
    String filename = params.getValue("fname");
    return readComponentConfigFile(sid, filename);
  }

  /**
   * Read <code>filename</code> as a configuration file that belongs to <code>sid</code>
   * 
   * @param sid SessionId
   * @param filename File Name
   * @return Byte form of file
   * @throws CtrlException
   */
  public byte[] readComponentConfigFile(String sid, String filename) throws CtrlException {
    int functionId = 855638507;

    Message msg = null;

    byte[] content = null;
    String configFile = null;

    MessageList chainMsgList = new MessageList();

    try {

      // sid and fname are both required.
      if (sid == null) {
        BaseException e = new BaseException(functionId, 50336459);
        e.getErrorMessage().addArgument("sid");
        throw e;
      }

      if (filename == null) {
        BaseException e = new BaseException(functionId, 50336459);
        e.getErrorMessage().addArgument("fname");
        throw e;
      }

      SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);

      if (sessionConfig == null) {
        BaseException b = new BaseException(functionId, 50336460);
        b.getErrorMessage().addArgument(sid);
        throw b;
      }

      // The file is read from the session's directory under master_config.
      String sessionDir =
          new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
              "master_config").append(Env.file_separator).append(
              sessionConfig.getRelativeConfigDir()).toString();
      configFile =
          new StringBuffer().append(sessionDir).append(Env.file_separator).append(filename).toString();

      // Names that resolve outside the session directory, such as "../x", are rejected like a
      // missing fname.
      if (!isWithinDirectory(sessionDir, configFile)) {
        BaseException e = new BaseException(functionId, 50336459);
        e.getErrorMessage().addArgument("fname");
        throw e;
      }

      msg =
          new Message(Message.LevelInformational, functionId,
              Codes.ES_INFO_CONFIG_MGR_READ_CONFIG_FILE, "ComponentConfigManager.java", 0);
      msg.addArgument(new StringBuffer().append(sid).append(" [").append(
          sessionConfig.getDisplayName()).append("] ").toString());
      msg.addArgument(configFile);
      AuditLogger.log(msg);

      // The raw bytes are returned without any decoding.
      content = FileUtility.getFile(configFile);

    }
    catch (BaseException b) {
      CtrlException.insertMessages(chainMsgList, b.getMessages());
    }
    catch (Throwable e) {
      BaseException b =
          new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
      b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      chainMsgList.insertMessage(b.getErrorMessage());
    }

    // All failures leave as one CtrlException.
    if (chainMsgList.count() > 0) {
      throw new CtrlException(chainMsgList);
    }

    return content;

  }

  /**
   * Write <code>content</code> as the configuration file <code>filename</code> that belongs to
   * <code>sid</code>
   * 
   * @param sid SessionId
   * @param filename File Name
   * @param content File content, saved as UTF-8
   * @return 0 on success
   * @throws BaseException
   */
  public long writeComponentConfigFile(String sid, String filename, String content)
      throws BaseException {
    int functionId = 855638509;

    Message msg = null;

    // sid and fname are both required.
    if (sid == null) {
      BaseException e = new BaseException(functionId, 50336459);
      e.getErrorMessage().addArgument("sid");
      throw e;
    }

    if (filename == null) {
      BaseException e = new BaseException(functionId, 50336459);
      e.getErrorMessage().addArgument("fname");
      throw e;
    }

    SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);

    if (sessionConfig == null) {
      BaseException b = new BaseException(functionId, 50336460);
      b.getErrorMessage().addArgument(sid);
      throw b;
    }

    // The target is the session's directory under master_config.
    String sessionDir =
        new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
            "master_config").append(Env.file_separator).append(
            sessionConfig.getRelativeConfigDir()).toString();
    String configFile =
        new StringBuffer().append(sessionDir).append(Env.file_separator).append(filename).toString();

    // Names that resolve outside the session directory are rejected like a missing fname.
    if (!isWithinDirectory(sessionDir, configFile)) {
      BaseException e = new BaseException(functionId, 50336459);
      e.getErrorMessage().addArgument("fname");
      throw e;
    }

    msg =
        new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_WRITE_CONFIG_FILE,
            "ComponentConfigManager.java", 0);
    msg.addArgument(new StringBuffer().append(sid).append(" [").append(
        sessionConfig.getDisplayName()).append("] ").toString());
    msg.addArgument(configFile);
    AuditLogger.log(msg);

    try {
      // The content is encoded as UTF-8 and saved before any conversion runs.
      FileUtility.saveFile(configFile, content.getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException e) {
      BaseException b = new BaseException(functionId, Codes.ES_ERR_UNKNOWN_ENCODING);
      b.getErrorMessage().addArgument("UTF-8");
      BaseException be =
          new BaseException(functionId, Codes.ES_ERR_WRITING_FILE);
      be.getErrorMessage().addArgument(configFile);
      be.addMessage(b.getErrorMessage());
      throw be;
    }

    // If saving quicklinks.xml then use ConvertQuickLinks to translate it into
    // quicklinks.i2 and quicklinks.dat
    MessageList chainMsgList = new MessageList();

    // A runtime session's quicklinks.xml is converted into quicklinks.i2 and quicklinks.dat next
    // to it.
    if (sessionConfig.getType().compareTo("runtime") == 0
        && filename.compareTo("quicklinks.xml") == 0) {

      String qlIndexFile =
          new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
              "master_config").append(Env.file_separator).append(
              sessionConfig.getRelativeConfigDir()).append(Env.file_separator).append(
              "quicklinks.i2").toString();
      String qlDataFile =
          new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
              "master_config").append(Env.file_separator).append(
              sessionConfig.getRelativeConfigDir()).append(Env.file_separator).append(
              "quicklinks.dat").toString();

      try {
        // A failed conversion is reported as a write error even though the xml was already saved.
        ConvertQuickLinks.convert(configFile, qlIndexFile, qlDataFile);
      }
      catch (BaseException e) {
        Logger.log(e);
        // Conversion errors are collected, logged and reported together below.
        chainMsgList.join(e.getMessages());
      }
      catch (Throwable e) {
        BaseException b =
            new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
        b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
        // Unexpected throwables are wrapped with their stack trace under code 50332682.
        BaseException be = new BaseException(functionId, 50332682);
        Logger.log(be);
        be.addMessage(b.getErrorMessage());
        chainMsgList.join(be.getMessages());
      }
    }
    // For parser driver sessions a saved collection.properties is passed on to CpmUpdateConfig.
    else if (sessionConfig.getType().equals("parserdriver") && (filename.endsWith("collection.properties"))) {
      try {
        // For a parser driver's collection.properties, CpmUpdateConfig.update() is run for the
        // collection.
        CpmUpdateConfig.update(sessionConfig.getCollectionId(), masterSysConfig);
      }
      catch (Throwable e) {
        BaseException b =
            new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
        b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
        chainMsgList.addMessage(b.getErrorMessage());
      }
    }

    // Any follow-up failure is thrown as a write error naming the file.
    if (chainMsgList.count() > 0) {
      BaseException be =
          new BaseException(functionId, Codes.ES_ERR_WRITING_FILE);
      be.getErrorMessage().addArgument(configFile);
      be.addMessages(chainMsgList);
      throw be;
    }
    return 0;

  }

  /**
   * Returns the stats of the configuration file named by "fname" that belongs to "sid".
   * 
   * @param params The name-value pairs for sid and fname
   * @return the file stats
   * @throws CtrlException
   */
  private static boolean isWithinDirectory(String baseDir, String path) {
    // Canonical paths resolve ".." and links before the comparison.
    try {
      String base = new File(baseDir).getCanonicalPath();
      String target = new File(path).getCanonicalPath();
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      // Unlike the File overload, the base directory itself counts as inside.
      return target.equals(base) || target.startsWith(prefix);
    }
    catch (IOException e) {
      return false;
    }
  }

  /**
   * Passes sid and fname to the overload; a null sid means a file directly under master_config.
   */
  public CtrlMessageNameValuePairs getComponentConfigFileStats(CtrlMessageNameValuePairs params)
      throws CtrlException {

    String sid = params.getValue("sid");
    String filename = params.getValue("fname");

    return getComponentConfigFileStats(sid, filename);

  }

    
    /**
     * Retrieves the statistics of a configuration file at the component level.
     * @param sid The session Id which is the same as the component Id
     * @param filename Name of the file to inspect
     * @return  Name-value pairs holding the last modification time of the config file under "lastModified".
     * @throws CtrlException if the session or the config file does not exist
     */
    public CtrlMessageNameValuePairs getComponentConfigFileStats(String sid, String filename) throws CtrlException {
        int functionId = 855639896;
        Message msg = null;
        // get the session relative config directory
        String relativeConfigDir = "";
        // With a sid the path is relative to that session's directory; without one it is relative
        // to master_config.
        if (sid!=null) {
            SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);
            if (sessionConfig == null) {
                // session not found
                CtrlException ctrlEx = new CtrlException(functionId, 50336460);
                ctrlEx.getErrorMessage().addArgument(sid);
                throw ctrlEx;                  
            }
            // The trailing separator lets the file name be appended directly.
            relativeConfigDir = new String(sessionConfig.getRelativeConfigDir() + Env.file_separator);
        }
        
        // construct the full path of the config file
        String configFilePath = 
            getNodeRoot() + Env.file_separator 
            + "master_config" + Env.file_separator
            + relativeConfigDir
            + filename;
        // Paths outside the directory are reported the same way as a missing file.
        ensureWithinDir(getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + relativeConfigDir,
                configFilePath, functionId);
        
        // audit logging
        msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_GET_CONFIG_FILE_STATS, "ComponentConfigManager.java", 0);
        msg.addArgument(configFilePath);
        AuditLogger.log(msg);
        
        File configFile = new File(configFilePath);
        // A missing file throws rather than returning empty stats.
        if(!configFile.exists()) {
            CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
            ctrlEx.getErrorMessage().addArgument(configFilePath); 
            throw ctrlEx; 
        }

        CtrlMessageNameValuePairs output  = new CtrlMessageNameValuePairs();
        // The modification time is returned in milliseconds, as a decimal string.
        output.setValue("lastModified", Long.toString(configFile.lastModified()));
        return output;
    }    

    /**
     * Removes a configuration file at the component level.
     * When recursive == true, this method deletes a single file within
     * the configuration directory structure or a whole subtree.
     * @param params Containing sid and name of the file to remove
     * @throws BaseException
     */
    public synchronized void removeComponentConfigFile(CtrlMessageNameValuePairs params) throws BaseException {
        String sid = params.getValue("sid");
        String filename = params.getValue("fname");
        String recursiveStr = params.getValue("recursive");
        
        boolean recursive = false;
        // Only the exact string "true" turns on recursive removal.
        if (recursiveStr.equals("true")) {
            recursive = true;
        }
         
        removeComponentConfigFile(sid, filename, recursive);
    }

    /**
     * Removes a configuration file at the component level.
     * When recursive == true, this method deletes a single file within
     * the configuration directory structure or a whole subtree.
     * @param sid The session Id which is the same as the component Id
     * @param filename Name of the file to remove
     * @param recursive Set to true to delete a directory (including all files) recursively
     * @return  Always returns 0
     * @throws BaseException
     */
    public synchronized long removeComponentConfigFile(String sid, String filename, boolean recursive) throws BaseException {
        final int functionId = 855638510;
        // The session must exist.
        SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);
        String configFile = getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + sessionConfig.getRelativeConfigDir() + Env.file_separator + filename;
        // Names outside the session directory are reported as a missing file.
        ensureWithinDir(getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + sessionConfig.getRelativeConfigDir(),
                configFile, functionId);
        Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_REMOVE_CONFIG_FILE, "ComponentConfigManager.java", 0);
        msg.addArgument(sid + " [" + sessionConfig.getDisplayName() + "] ");
        msg.addArgument(configFile);
        AuditLogger.log(msg);
        // if this is the quicklinks.xml of the runtime component, we remove the index and
        // data files also
        if ((sessionConfig.getType().compareTo("runtime")==0) &&
                (filename.compareTo("quicklinks.xml")==0)) {
            // construct the full path of the master index files
            String qlIndexFile = 
                getNodeRoot() + Env.file_separator 
                + "master_config" + Env.file_separator
                + sessionConfig.getRelativeConfigDir() + Env.file_separator
                + "quicklinks.i2";
            // remove the quicklinks.i2 file
            FileUtility.removeFile(qlIndexFile, recursive);
            // construct the full path of the master quicklinks file
            String qlDataFile = 
                getNodeRoot() + Env.file_separator 
                + "master_config" + Env.file_separator
                + sessionConfig.getRelativeConfigDir() + Env.file_separator
                + "quicklinks.dat";
            // remove the quicklinks.dat file
            FileUtility.removeFile(qlDataFile, recursive);
        }
        // The file, or with recursive the whole subtree, is removed from master_config only;
        // nothing is pushed to the nodes here.
        FileUtility.removeFile(configFile, recursive);
        return 0L;
    }

    /**
     * Reads a system configuration file from the master config directory.
     * @param params The file name to be read.
     * @return The document content as a string.
     * @throws CtrlException
     */
    public synchronized String readSystemConfigFile(CtrlMessageNameValuePairs params) throws CtrlException {
        String filename  = params.getValue("fname");
        return readSystemConfigFile(filename);
    }

    public synchronized String readSystemConfigFile(String filename) throws CtrlException {
        final int functionId = 855638512;
        Message msg = null;
        // The name is taken as relative to master_config.
        String configFile = getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + filename;
        // Names outside master_config are reported as a missing file.
        ensureWithinDir(getNodeRoot() + Env.file_separator + "master_config", configFile, functionId);
        msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_READ_CONFIG_FILE, "ComponentConfigManager.java", 0);
        msg.addArgument("system");
        msg.addArgument(configFile);
        AuditLogger.log(msg);
        String content = null;
        try {
            // The file is decoded as UTF-8.
            content = new String(FileUtility.getFile(configFile), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNKNOWN_ENCODING);
            b.getErrorMessage().addArgument("UTF-8");
            BaseException be = new BaseException(functionId, Codes.ES_ERR_READING_FILE);
            be.getErrorMessage().addArgument(configFile);
            be.addMessage(b.getErrorMessage());
            throw new CtrlException(be.getMessages());
        }
        return content;
    }

    /**
     * Writes a system configuration file to the master config directory.
     * @param filename The file name to be written.
     * @param content The content of the file.
     * @return Always returns 0
     * @throws BaseException
     */
    public synchronized long writeSystemConfigFile(String filename, String content) throws BaseException
    {
        final int functionId = 855638514;
        Message msg = null;
        // Names outside master_config are reported as a missing file.
        String configFile = getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + filename;
        ensureWithinDir(getNodeRoot() + Env.file_separator + "master_config", configFile, functionId);
        msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_WRITE_CONFIG_FILE, "ComponentConfigManager.java", 0);
        msg.addArgument("system");
        msg.addArgument(configFile);
        AuditLogger.log(msg);
        try {
            // The content is encoded as UTF-8 and written only to the master copy.
            FileUtility.saveFile(configFile, content.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNKNOWN_ENCODING);
            b.getErrorMessage().addArgument("UTF-8");
            BaseException be = new BaseException(functionId, Codes.ES_ERR_WRITING_FILE);
            be.getErrorMessage().addArgument(configFile);
            be.addMessage(b.getErrorMessage());
            throw be;
        }    
        return 0;
    }

    /* **************************************************************************
     * Default configuration
     * ************************************************************************* */

    /**
     * Get default configuration file for the given component
     * @param params CtrlMessageNameValuePairs containing
     *            - type - an identifier for the requesting component, e.g. crawler
     *            - subtype - an identifier for the subtype in case the component is split in multiple cfg files, e.g. webcrawler
     *            - fname - name of the cfg file within the default component dir
     * @return String containing config file content
     * @see default_config directory of the installation
     */
    public synchronized String getDefaultConfigFile(CtrlMessageNameValuePairs params) throws CtrlException
    {
        String type = params.getValue("type");
        String subType = params.getValue("subtype");
        String filename  = params.getValue("fname");
        return getDefaultConfigFile(type, subType, filename);
    }

    public synchronized String getDefaultConfigFile(String type, String subType, String filename) throws CtrlException
    {
        final int functionId = 855638515;
        Message msg = null;
        String dirName = "";
        // The directory under default_config is built from type and subtype. For example "crawler"
        // and "web" give "/crawler.web"; with an empty type only ".web" is appended.
        dirName += ((type != null) && (type.length() > 0)) ? Env.file_separator + type : "";
        dirName += ((subType != null) && (subType.length() > 0)) ? ("." + subType)  : "";
        // Without type and subtype the file lies directly in default_config.
        String configFile = Env.getInstallRoot() + Env.file_separator + "default_config" + dirName + Env.file_separator + filename;
        // Names outside the install's default_config are reported as a missing file.
        ensureWithinDir(Env.getInstallRoot() + Env.file_separator + "default_config", configFile, functionId);
        msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CONFIG_MGR_READ_CONFIG_FILE, "ComponentConfigManager.java", 0);
        msg.addArgument("default");
        msg.addArgument(configFile);
        AuditLogger.log(msg);
        String content = null;
        try {
            content = new String(FileUtility.getFile(configFile), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNKNOWN_ENCODING);
            b.getErrorMessage().addArgument("UTF-8");
            BaseException be = new BaseException(functionId, Codes.ES_ERR_READING_FILE);
            be.getErrorMessage().addArgument(configFile);
            be.addMessage(b.getErrorMessage());
            throw new CtrlException(be.getMessages());
        }
        return content;
    }

    /**
     * Verifies that a file path resolves to a location inside the given base directory.
     */
    private static void ensureWithinDir(String baseDir, String path, int functionId) throws CtrlException
    {
        boolean inside;
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            // The base itself counts as inside; the appended separator stops "/a/bc" from counting
            // as inside "/a/b".
            inside = target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            inside = false;
        }
        if (!inside) {
            // An outside or unresolvable path is reported with the same code as a missing file.
            CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
            ctrlEx.getErrorMessage().addArgument(path);
            throw ctrlEx;
        }
    }

    protected SessionConfig getDataListenerSession()
    {
        final int functionId = 855638517;
        Message msg = null;
        // The data listener is searched in every collection.
        SessionConfig[] datalistenerSessions = masterSysConfig.getSessions(null, "datalistener");
        
        // Exactly one data listener session is expected; none or several are logged and give null.
        if ((datalistenerSessions != null) && (datalistenerSessions.length == 1)) {
            return datalistenerSessions[0];
        } else {
            msg = new Message(Message.LevelError, functionId, 50336460, "ComponentConfigManager.java", 0);
            msg.addArgument("datalistener");
            Logger.log(msg);
            return null;
        }
    }
    
    protected void syncComponent(String id)
    {
        final int functionId = 855638502;
        
        CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
        params.setValue("sid", id);
        // Sync failures are only logged, so callers carry on.
        try {
            this.syncComponent(params);
        } catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }        
    }
    
    /**
     * This method is used to remove runtime crawlerscfg.ini entry.
     * @param sc, SessionConfig of crawler
     */
    private void removeRuntimeCrawlerConfig(SessionConfig sc) throws CtrlException
    {
        final int functionId = 855638519;
        Message msg = null;
        // Crawler subtypes without a config file name have no runtime entry.
        String cfgFile = SystemConfigSave.getCrawlerConfigFileName(sc.getSubtype());
        
        if (cfgFile != null) {
            String runtimeCfgFile = new StringBuffer().append(sc.getSessionId()).append("_").append(cfgFile).toString();
            // Only the first runtime session's crawlerscfg.ini is edited, but every runtime
            // session is synced below.
            SessionConfig[] runtimeSession = masterSysConfig.getSessions(sc.getCollectionId(), "runtime");
            if (runtimeSession.length > 0) {
                String crawlerCfg = new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                    .append(runtimeSession[0].getRelativeConfigDir()).append(Env.file_separator).append("crawlerscfg.ini")
                    .toString();
                
                try {
                    ExtendedProperties crawlerCfgProperties = new ExtendedProperties(crawlerCfg);
                    // The file must exist and hold a numeric crawlers.number, otherwise the parse
                    // fails.
                    int numCrawlers = Integer.parseInt(crawlerCfgProperties.getProperty("crawlers.number"));
                    String filenameValue = null;
                    String sourcetypeValue = null;
                    
                    // The list is rebuilt with compact indices. For example three entries,
                    // removing index 1, gives entries 0 and 2 renumbered as 0 and 1.
                    ExtendedProperties newCrawlerCfgProperties = new ExtendedProperties();
                    newCrawlerCfgProperties.setProperty("crawlers.number", Integer.toString(numCrawlers - 1));
                    int j = 0;
                    // Entries are copied in order, and j counts the kept ones.
                    for (int i = 0; i < numCrawlers; i++) {
                        filenameValue = crawlerCfgProperties.getProperty("crawlers." 
                                + Integer.toString(i) + ".filename");
                        sourcetypeValue = crawlerCfgProperties.getProperty("crawlers." 
                                + Integer.toString(i) + ".sourcetype");
                        // An entry is identified by the file name "<sid>_<cfgFile>" that
                        // addRuntimeCrawlerConfig() wrote.
                        if (!filenameValue.equals(runtimeCfgFile)) {
                            newCrawlerCfgProperties.setProperty("crawlers." + Integer.toString(j) + ".filename", filenameValue);
                            newCrawlerCfgProperties.setProperty("crawlers." + Integer.toString(j) + ".sourcetype", sourcetypeValue);
                            j++;
                        }
                    }
                    
                    // The rebuilt list replaces the file, with crawlers.number one less than
                    // before.
                    newCrawlerCfgProperties.store(crawlerCfg);
                    try {
                        // The crawler's copied config file is removed from the runtime directory;
                        // failures are ignored.
                        FileUtility.removeFile(new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                                .append(runtimeSession[0].getRelativeConfigDir()).append(Env.file_separator).append(runtimeCfgFile)
                                .toString(), false);
                    } catch (Throwable t) {
                        // failure to remove the runtime copy of the crawler config file is ignored
                    }
                    // sync up the component config
                    if (getSessionPid()!=0) {
                        // The change is pushed and announced only while this component's session
                        // pid is not 0.
                        for (int i=0; i<runtimeSession.length; i++) {
                            syncComponent(runtimeSession[i].getSessionId());
                        }
                        // notify the search managers of the runtime change
                        notifyRuntimeChanges(sc.getCollectionId(), null);
                    }          
                } catch (PropertiesException e) {
                    CtrlException ce = new CtrlException(functionId, 50336865);
                    ce.getErrorMessage().addArgument(e.getMessage());
                    ce.addMessages(e.getMessages());
                    throw ce;
                }
            }
        }
    }

    /**
     * This method is used to add runtime crawlerscfg.ini entry.
     * @param sc, SessionConfig of crawler
     */
    private void addRuntimeCrawlerConfig(SessionConfig sc) throws CtrlException
    {
        final int functionId = 855638520;
        // Crawler subtypes without a config file name get no runtime entry.
        String cfgFile = SystemConfigSave.getCrawlerConfigFileName(sc.getSubtype());
        
        if (cfgFile != null) {
            SessionConfig[] runtimeSession = masterSysConfig.getSessions(sc.getCollectionId(), "runtime");
            if (runtimeSession.length > 0) {
                // Every runtime session of the collection gets an entry and a copy.
                for (int j = 0; j < runtimeSession.length; j++) {
                    String runtimeCfgFile = new StringBuffer().append(sc.getSessionId()).append("_").append(cfgFile).toString();
                    String crawlerCfg = null;
                    crawlerCfg = new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                        .append(runtimeSession[j].getRelativeConfigDir()).append(Env.file_separator).append("crawlerscfg.ini")
                        .toString();
                
                    try {
                        File crawlerCfgFile = new File(crawlerCfg);
                        int numCrawlers = 0;
                        ExtendedProperties crawlerCfgProperties;
                        // A missing crawlerscfg.ini starts an empty list with a count of 0.
                        if (crawlerCfgFile.exists()){
                            crawlerCfgProperties = new ExtendedProperties(crawlerCfg);
                            numCrawlers = Integer.parseInt(crawlerCfgProperties.getProperty("crawlers.number"));
                        } else {
                            crawlerCfgProperties = new ExtendedProperties();
                        }
                        // The new entry is appended at index numCrawlers. For example a file
                        // holding 2 entries gets entry 2 and a count of 3.
                        crawlerCfgProperties.setProperty("crawlers.number", Integer.toString(numCrawlers + 1));
                        // The entry names the copied file "<crawler sid>_<cfgFile>" and the
                        // crawler's subtype.
                        crawlerCfgProperties.setProperty("crawlers." + Integer.toString(numCrawlers) + ".filename", runtimeCfgFile);
                        crawlerCfgProperties.setProperty("crawlers." + Integer.toString(numCrawlers) + ".sourcetype", sc.getSubtype());
                        crawlerCfgProperties.store(crawlerCfg);
                        String cfgIn = new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                            .append(sc.getRelativeConfigDir()).append(Env.file_separator).append(cfgFile).toString();
                        String cfgOut = new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                            .append(runtimeSession[j].getRelativeConfigDir()).append(Env.file_separator)
                            .append(runtimeCfgFile).toString();
                        // The crawler's master config file is copied into the runtime session's
                        // directory under that name.
                        FileUtility.copyFile(cfgIn, cfgOut);
                        // sync up the component config
                        if (getSessionPid()!=0) {
                            // The runtime session is synced only while this component's session
                            // pid is not 0; notifyRuntimeChanges() checks the same condition
                            // itself.
                            syncComponent(runtimeSession[j].getSessionId());
                        }
                        // notify the search managers of the runtime change
                        notifyRuntimeChanges(sc.getCollectionId(), null);
                    } catch (PropertiesException e) {
                        CtrlException c = new CtrlException(functionId, 50336865);
                        c.getErrorMessage().addArgument(crawlerCfg);
                        c.addMessages(e.getMessages());
                        throw c;
                    } 
                }
            }
        }
    }
    
    /**
     * This method is used to notify runtime changes on search
     * @param colId, collection Id
     * @param syncNode, node Id to notify, or null to notify all nodes
     */
    public void notifyRuntimeChanges(String colId, String syncNode) throws CtrlException
    {
        final int functionId = 855638521;
        Message msg = null;
        // Nothing is notified while this component's session pid is 0.
        if (getSessionPid()==0) {
            // only notify when the controller is fully started
            return;
        }
        // Every search manager is considered, filtered by node below.
        SessionConfig[] searchSessions = masterSysConfig.getSessions(null, "searchmanager");
        boolean isActive = false;
        
        for (int i = 0; i < searchSessions.length; i++) {
            // ensure that only the node where the collection data is synced up will
            // receive the notification
            if ((syncNode == null) || (syncNode.equals(searchSessions[i].getNodeId()))) {
                // A null syncNode selects every search manager; otherwise only those on that node.
                isActive = isNodeActive(searchSessions[i].getNodeId());
                if (isActive) {
                    CtrlSearchManager searchCtrl = (CtrlSearchManager) searchSessions[i].getSessionClientStub();
                    try {
                        // An active node's search manager is asked to refresh the collection; code
                        // 50336471 is ignored and other failures are thrown.
                        searchCtrl.refreshSearch(colId);
                    } catch (CtrlException e) {
                        if (!e.getMessages().doesContain(50336471)) {
                            throw e;               
                        }                    
                    } finally {
                        if (searchCtrl != null) {
                            searchCtrl.release();
                            searchCtrl = null;
                        }                
                    }
                }else{
                    // Inactive nodes get a warning instead.
                    msg = new Message(Message.LevelWarning, functionId, 50332687, "ComponentConfigManager.java", 0);
                    msg.addArgument(searchSessions[i].getNodeId());
                    msg.addArgument(searchSessions[i].getDisplayId());
                    Logger.log(msg);
                }                
            }
        }        
    }
    
    public void getAllNodesStatus(){
        // The map is replaced, so nodes removed since the last call disappear from it.
        activeNodes = new Hashtable();
        NodeConfig[] nodes = this.masterSysConfig.getNodes();
        // Each node is probed once through its utilities session.
        for (int i = 0; i < nodes.length; i++) {
            getNodeStatus(nodes[i]);
        }
    }
    
    private void getNodeStatus(NodeConfig node)
    {
        final int functionId = 855638523;
        Boolean active = Boolean.FALSE;
        
        String nodeId = node.getNodeId();
        Hashtable filter = new Hashtable();
        filter.put("nid", nodeId);
        filter.put("type", "utilities");
        // A node counts as active when its first utilities session can be started.
        SessionConfig[] utilitySessions = masterSysConfig.getSessions(filter);
        if ((utilitySessions != null) && (utilitySessions.length > 0)) {
            SessionConfig sc = utilitySessions[0];
            if (sc!=null) {
                CtrlUtility utilityCtrl = (CtrlUtility) sc.getSessionClientStub();
                try {
                    // A successful start marks the node active.
                    utilityCtrl.start();
                    active = Boolean.TRUE;                    
                } catch (CtrlException ce) {
                    // Code 50336468 also counts as active; any other failure, or a node without a
                    // utilities session, counts as inactive.
                    if (ce.getErrorMessage().getMessageCode() == 50336468) {
                        active = Boolean.TRUE;
                    }
                } catch (Throwable t) {}
            }
        }
        // Only the constants Boolean.TRUE and Boolean.FALSE are stored, which isNodeActive()
        // relies on.
        activeNodes.put(nodeId, active);        
    }

    public boolean isNodeActive(String nodeId)
    {
        if (activeNodes != null) {
            Boolean active = (Boolean) activeNodes.get(nodeId); 
            // The identity comparison works because only the Boolean constants are stored.
            return ((active != null) && (active == Boolean.TRUE));
        } else {
            // Before init() builds the map, every node counts as inactive.
            return false;
        }
    }
    
    /**
     * Queries if this node is active
     * @param params are nid-value pair
     * @return  0 if the node is down or down-rm
     *          1 if the node is up
     * @throws CtrlException
     */
    public long isNodeActive(CtrlMessageNameValuePairs params) throws CtrlException
    {
        final int functionId = 855638524;
        String nodeId = params.getValue("nid");        
        if (nodeId != null) {
            // Returns 1 for an active node, 0 otherwise, including unknown nodes.
            return (isNodeActive(nodeId) ? 1 : 0);
        } else {
            CtrlException ctrlEx = new CtrlException(functionId, 50336459);
            ctrlEx.getErrorMessage().addArgument("nid"); // nid arg is missing
            throw ctrlEx;
        }        
    }
        
    /**
     * Returns the data directory for a given collection on a given node.
     * @param params  nid - the node Id
     *                cid - the collection Id
     * @return data directory corresponding to the collection for a collection and node
     * @throws BaseException
     */
    public String getCollectionDataDirOnNode(CtrlMessageNameValuePairs params) throws BaseException
    {
        String cid = params.getValue("cid");
        String nid = params.getValue("nid");
        // Delegates with this component's master configuration.
        return getCollectionDataDirOnNode(cid, nid, masterSysConfig);
    }
    
    /**
     * Returns the data directory for a given collection on a given node.
     * @param cid - the collection Id
     * @param nid - the node Id
     * @return data directory corresponding to the collection for a collection and node
     * @throws CtrlException
     */
    public static String getCollectionDataDirOnNode(String cid, String nid, SystemConfig systemConfig) throws CtrlException
    {
        final int functionId = 855638526;
        String dir = null;
        if (nid == null) {
            CtrlException be = new CtrlException(functionId, 50336459);
            be.getErrorMessage().addArgument("nid");
            throw be;
        }
        
        if (cid == null) {
            CtrlException be = new CtrlException(functionId, 50336459);
            be.getErrorMessage().addArgument("cid");
            throw be;
        }        
        try {
            String newDataRoot = systemConfig.getNodeConfig(nid).getDataRoot();
            // The controller's data root is taken as <nodeRoot>/data from Env.
            String controllerDataRoot = Env.getNodeRoot() + Env.file_separator + "data";
            // The collection resolves its data directory for the node's data root, relative to the
            // controller's data root.
            dir = systemConfig.getCollectionConfig(cid).getCollectionDataDir(newDataRoot, controllerDataRoot);
        } catch (Throwable t) {
            // Any failure, such as an unknown node or collection, is wrapped with its stack trace.
            CtrlException be = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw be;
        }
        return dir;
    }    
    
    
    /* **************************************************************************
     * LOCK MANAGEMENT METHODS
     * ************************************************************************* */

    /**
     * Remove all locks that are held by the specified lock holder.
     * @param lockHolderId lock holder ID
     * @return true if the locks were freed
     */        
    public boolean freeLocksHeldBy(String lockHolderId) {
        final int funcId = 855639501;
        boolean locksFreed = false;
        // Any failure is logged and reported as false.
        try{ lockManager.freeLocksHeldBy(lockHolderId);
             locksFreed = true;
        } catch (Throwable e) { CtrlException.logStackTrace(e); }
        
        // A failed release is logged with the lock holder id.
        if (!locksFreed) {
            BaseException e = new BaseException(funcId, 50331673);
            e.getErrorMessage().addArgument(lockHolderId);
            Logger.log(e);
        }
        return locksFreed;
    }
    
    /**
     * Acquire a read lock for a specific session.
     * Interface to call lockManager
     * See lockManager.acquireLock()
     * 
     * @param requestSessionId   Session ID
     * @param lockSessionId Session ID that needs to be locked
     * @param lockScope   Level of locking (system, controller, agent, collection, etc)
     * @return lockHandle Returned lock handle
     * @throws CtrlException
     */
    public long acquireReadLock(
        String requestSessionId,
        long pid,
        String lockSessionId, 
        String lockScope) 
            throws CtrlException {
        
        final int functionId = 855639498;
        // The locked session id must be non-empty.
        if(lockSessionId==null || lockSessionId.length()<=0) {
            CtrlException e = new CtrlException(functionId, 50336459);
            e.getErrorMessage().addArgument("locksid");
            Logger.log(e);
            throw e;
        }
        String[] lockSessions = { lockSessionId };
        // A single lock session is requested. Callers treat a handle of 0 as not granted.
        return lockManager.acquireLock(requestSessionId, pid, 
                                    lockSessions, lockScope, LockRecord.Read);
    }
    


    public long acquireWriteLock(
    	String requestSessionId,
    	long pid,
    	String lockSessionId,
    	String lockScope) throws CtrlException
    {
        final int functionId = 855639499;
        long lockHandle;

        // Same checks as acquireReadLock(), but for a write lock.
        if (lockSessionId != null && lockSessionId.length() > 0) {
            String[] lockSessions = new String[1];
            lockSessions[0] = lockSessionId;
            lockHandle = lockManager.acquireLock(
                requestSessionId, pid, lockSessions, lockScope, LockRecord.Write);
        }
        else {
            CtrlException e = new CtrlException(functionId, 50336459);
            e.getErrorMessage().addArgument("locksid");
            Logger.log(e);
            throw e;
        }
        return lockHandle;
    }

    public boolean freeLock(long handle)
    {
        final int funcId = 855639500;
        boolean lockFreed = false;

        try {
            // Any failure is logged and reported as false with the handle.
            lockManager.freeLock(handle);
            lockFreed = true;
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        if (!lockFreed) {
            BaseException e = new BaseException(funcId, 50331663);
            e.getErrorMessage().addArgument(handle);
            Logger.log(e);
        }
        return lockFreed;
    }

    public long freeLocksHeldBy(CtrlMessageNameValuePairs params) throws CtrlException
    {
        String lockHolderId = params.getValue("sid"); // request, lockholder session id
        long freedLocks = 0;

        // Returns 1 when the locks were freed, 0 when sid is missing or freeing failed.
        if (lockHolderId != null && this.freeLocksHeldBy(lockHolderId))
            freedLocks = 1;

        return freedLocks;
    }

    public long acquireReadLock(CtrlMessageNameValuePairs params) throws CtrlException
    {
        final int functionId = 855639498;
        final String requestSessionId = params.getValue("sid"); // request session id
        String pid = params.getValue("pid");    // subject process id
        String lockType = params.getValue("lock");  // type of lock
        String lockSid = params.getValue("locksid"); // session id to lock
        long lockHandle = 0;

        // The lock type must be SystemLock, SessionLock or NameLock; pid must parse as a long.
        if (lockType.equals("SystemLock")) {
            lockHandle = acquireReadLock(requestSessionId, Long.parseLong(pid), lockSid, "SystemLock");
        }
        else if (lockType.equals("SessionLock")) {
            lockHandle = acquireReadLock(requestSessionId, Long.parseLong(pid), lockSid, "SessionLock");
        }
        else if (lockType.equals("NameLock")) {
            lockHandle = acquireReadLock(requestSessionId, Long.parseLong(pid), lockSid, "NameLock");
        }
        else {
            // An unknown lock type is reported with the pid and the type.
            CtrlException e = new CtrlException(functionId, 50332683);
            e.getErrorMessage().addArgument(pid);
            e.getErrorMessage().addArgument(lockType);
            throw e;
        }
        return lockHandle;
    }

    public long acquireWriteLock(CtrlMessageNameValuePairs params) throws CtrlException
    {
        final int functionId = 855639499;
        final String requestSessionId = params.getValue("sid");
        // Unlike the read variant, a missing requester sid is rejected up front.
        if (requestSessionId == null) {
            CtrlException e = new CtrlException(functionId, 50336459);
            e.getErrorMessage().addArgument("sid");
            throw e;
        }
        String pid = params.getValue("pid");    // subject process id
        String lockType = params.getValue("lock");  // type of lock
        String lockSid = params.getValue("locksid"); // session id to lock
        long lockHandle = 0;

        // The same three lock types as the read variant are accepted.
        if (lockType.equals("SystemLock")) {
            lockHandle = this.acquireWriteLock(requestSessionId, Long.parseLong(pid), lockSid, "SystemLock");
        }
        else if (lockType.equals("SessionLock")) {
            lockHandle = this.acquireWriteLock(requestSessionId, Long.parseLong(pid), lockSid, "SessionLock");
        }
        else if (lockType.equals("NameLock")) {
            lockHandle = this.acquireWriteLock(requestSessionId, Long.parseLong(pid), lockSid, "NameLock");
        }
        else {
            CtrlException e = new CtrlException(functionId, 50332683);
            e.getErrorMessage().addArgument(pid);
            e.getErrorMessage().addArgument(lockType);
            throw e;
        }
        return lockHandle;
    }

    public long freeLock(CtrlMessageNameValuePairs params) throws CtrlException
    {
        final String handle = params.getValue("handle");  // Id of lock to free
        long freedLock = 0;

        // A handle is parsed as a long; the result is 1 if it was freed.
        if (handle != null) {
            if (freeLock(Long.parseLong(handle)))
                freedLock = 1;
        }
        else {
            // A missing handle counts as already freed.
            freedLock = 1; // assume a freed or non-existent lock
        }
        return freedLock;
    }

    protected long getSystemReadLock(String lockSid) throws CtrlException
    {
        final int funcId = 855639507;
        long lockHandle = 0;

        try {
            // The loop retries every 5000 ms until a handle is granted. Interrupts are ignored,
            // and the caller's monitor stays held while it waits.
            while (lockHandle == 0) {
                lockHandle = this.acquireReadLock("configmanager", getSessionPid(), lockSid, "SystemLock");
                if (lockHandle == 0) {
                    try {
                        Thread.sleep(5000); // 5 seconds
                     } catch (InterruptedException e) {
                     }
                }
            }
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        // Only an exception during acquisition leaves the handle at 0, and that is reported as
        // failure.
        if (lockHandle == 0) {
            CtrlException e = new CtrlException(funcId, 50331664);
            e.getErrorMessage().addArgument(lockSid);
            throw e;
        }
        return lockHandle;
    }

    protected long getSystemWriteLock(String lockSid) throws CtrlException
    {
        final int funcId = 855639506;
        long lockHandle = 0;

        try {
            // Same retry loop for a system write lock.
            while (lockHandle == 0) {
                lockHandle = this.acquireWriteLock("configmanager", getSessionPid(), lockSid, "SystemLock");
                if (lockHandle == 0) {
                    try {
                        Thread.sleep(5000); // 5 seconds
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        if (lockHandle == 0) {
            CtrlException e = new CtrlException(funcId, 50331666);
            e.getErrorMessage().addArgument(lockSid);
            throw e;
        }
        return lockHandle;
    }

    protected long getSessionReadLock(String lockSid) throws CtrlException
    {
        final int funcId = 855639509;
        long lockHandle = 0;

        try {
            // Same retry loop for a session read lock.
            while (lockHandle == 0) {
                lockHandle = acquireReadLock("configmanager", getSessionPid(), lockSid, "SessionLock");
                if (lockHandle == 0) {
                    try {
                        Thread.sleep(5000); // 5 seconds
                     } catch (InterruptedException e) {
                     }
                }
            }
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        if (lockHandle == 0) {
            CtrlException e = new CtrlException(funcId, 50331665);
            e.getErrorMessage().addArgument(lockSid);
            throw e;
        }
        return lockHandle;
    }

    protected long getSessionWriteLock(String lockSid) throws CtrlException
    {
        final int funcId = 855639508;
        long lockHandle = 0;

        try {
            // Same retry loop for a session write lock.
            while (lockHandle == 0) {
                lockHandle = acquireWriteLock("configmanager", getSessionPid(), lockSid, "SessionLock");
                if (lockHandle == 0) {
                    try {
                        Thread.sleep(5000); // 5 seconds
                     } catch (InterruptedException e) {
                     }
                }
            }
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        if (lockHandle == 0) {
            CtrlException e = new CtrlException(funcId, 50331667);
            e.getErrorMessage().addArgument(lockSid);
            throw e;
        }
        return lockHandle;
    }

    public String getLockStatus() throws CtrlException
    {
        // Delegates to the lock manager's status report.
        return lockManager.getLockStatus();
    }

    public long enableUIMACollection(String colId, String pearId) throws BaseException
    {
        final int funcId = 855639898;
        long lockHandle = 0;

        // The collection id must be non-empty and name an existing collection.
        if (colId == null || colId.length() <= 0) {
            BaseException be = new BaseException(funcId, 50332691);
            throw be;
        }

        // check if we have this collection
        CollectionConfig colConfig = masterSysConfig.getCollectionConfig(colId);

        if (colConfig == null) {
            BaseException be = new BaseException(funcId, 50336463);
            be.getErrorMessage().addArgument(colId);
            throw be;
        }

        // The pear handler is used as set up by start().
        pearHandler.enableUIMACollection(colId, pearId);

        // No lock is taken, so this always returns 0.
        return lockHandle;
    }

    public long disableUIMACollection(String colId) throws BaseException
    {
        final int funcId = 855639899;
        long lockHandle = 0;

        if (colId == null || colId.length() <= 0) {
            BaseException be = new BaseException(funcId, 50332691);
            throw be;
        }

        // check if we have this collection
        CollectionConfig colConfig = masterSysConfig.getCollectionConfig(colId);

        if (colConfig == null) {
            BaseException be = new BaseException(funcId, 50336463);
            be.getErrorMessage().addArgument(colId);
            throw be;
        }

        boolean bInRemoveCollection = true;

        // Before start() has set up the handler, a handler is created from the master config root,
        // Env's data root and the local node id, and called with false instead of true.
        if (pearHandler == null) {
            pearHandler = UimaPearConfigHandler.instance();
            pearHandler.init(masterSysConfig.getConfigRoot(), Env.getDataRoot(),
                                    masterSysConfig.getLocalNodeId());
            // The last argument comes from bInRemoveCollection, which is always true here.
            pearHandler.disableUIMACollection(colId,  false, bInRemoveCollection);
        } else
            pearHandler.disableUIMACollection(colId,  true, bInRemoveCollection);

        // No lock is taken, so this always returns 0.
        return lockHandle;

    }

    public MessageList uploadPearFile(String pearName, String filePath, long timeOut, byte[] pearContents)
        throws BaseException
    {
        final int funcId = 855639900;

        if (pearName == null || pearName.equals("")) {
            BaseException bse = new BaseException(funcId, 50336459);
            bse.getErrorMessage().addArgument("pearname");
            throw bse;
        }

        // Either the pear contents or a file path must be given.
        if ((pearContents == null || pearContents.length <= 0) &&
            (filePath == null || filePath.length() <= 0)) {
            // neither pear contents nor a file path given
            BaseException bse = new BaseException(funcId, 50336459);
            bse.getErrorMessage().addArgument("pearcontents");
            throw bse;
        }

        // The handler performs the upload and returns its messages.
        return pearHandler.uploadPearFile(pearName, filePath, timeOut, pearContents);
    }

    public byte[] readPearDescriptorFile(String pearId) throws BaseException
    {
        final int funcId = 855639901;

        // A pear id is required; the handler does the read.
        if (pearId == null) {
            CtrlException ctrlEx = new CtrlException(funcId, 50336459);
            ctrlEx.getErrorMessage().addArgument("pearid");
            throw ctrlEx;
        }
        return pearHandler.readPearDescriptorFile(pearId);
    }

    public long deletePearFile(String pearId) throws BaseException
    {
        final int funcId = 855639902;

        if (pearId == null) {
            CtrlException ctrlEx = new CtrlException(funcId, 50336459);
            ctrlEx.getErrorMessage().addArgument("pearid");
            throw ctrlEx;
        }
        // The handler deletes the pear; this always returns 0 afterwards.
        pearHandler.deletePearFile(pearId);

        return 0L;
    }

    public MessageList validateAndStoreDescriptorFile(String collId, byte[] descContents, String filePath,
                                                       String userDefName, String mappingType)
        throws BaseException
    {
        final int funcId = 855639903;

        if (collId == null || collId.length() <= 0) {
            BaseException be = new BaseException(funcId, 50332691);
            throw be;
        }

        // check if we have this collection
        CollectionConfig colConfig = masterSysConfig.getCollectionConfig(collId);

        if (colConfig == null) {
            BaseException be = new BaseException(funcId, 50336463);
            be.getErrorMessage().addArgument(collId);
            throw be;
        }

        // The collection must exist before the handler validates and stores the descriptor.
        return pearHandler.validateAndStoreDescriptorFile(collId, descContents, filePath, userDefName, mappingType);

    }

    private void verifyDictionaryName(int funcId, String dictName)
        throws BaseException
    {
        // The name must be non-empty.
        if (dictName == null || dictName.length() <= 0) {
            BaseException bse = new BaseException(funcId, 50336459);
            bse.getErrorMessage().addArgument("dictname");
            throw bse;
        }
        return;
    }

    private void verifyDictionaryType(int funcId, String dictType)
        throws BaseException
    {
        if (dictType == null || dictType.length() <= 0) {
            BaseException bse = new BaseException(funcId, 50336459);
            bse.getErrorMessage().addArgument("dictionarytype");
            throw bse;
        }
        // Only the stop word, boost word and synonym dictionary types are accepted.
        if (!dictType.equals("stopwordDictionaryType") &&
            !dictType.equals("boostingwordDictionaryType") &&
            !dictType.equals("synonymDictionaryType"))
        {
            BaseException bse = new BaseException(funcId, Codes.ES_ERR_INVALID_ARGUMENT);
            bse.getErrorMessage().addArgument(dictType);
            throw bse;
        }
        return;
    }

    public synchronized void uploadDictionary(
        String dictName,
        String filePath,
        String dictDesc,
        String dictType,
        byte[] dictContents)
        throws BaseException
    {
        final int funcId = 855640183;
        verifyDictionaryName(funcId, dictName);
        verifyDictionaryType(funcId, dictType);

        // Name and type are checked before the handler stores the upload.
        dictHandler.uploadDictionary(dictName, filePath, dictDesc, dictType, dictContents);

        return;
    }

    public synchronized void updateDictionaryConfiguration(
        String dictID,
        String dictName,
        String dictDesc,
        String dictType)
        throws BaseException
    {
        final int funcId = 855640184;

        verifyDictionaryName(funcId, dictName);
        verifyDictionaryType(funcId, dictType);

        // Name and type are checked before the handler updates the configuration.
        dictHandler.updateDictionaryConfiguration(dictID, dictName, dictDesc, dictType);

        return;
    }

    public synchronized void refreshDictionary(
        String collectionID,
        String[] dictIDs,
        String dictType,
        boolean dictFlag)
        throws BaseException
    {
        final int functionId = 855640185;

        // check if we have this collection
        CollectionConfig colConfig = masterSysConfig.getCollectionConfig(collectionID);

        if (colConfig == null) {
            BaseException be = new BaseException(functionId, 50336463);
            be.getErrorMessage().addArgument(collectionID);
            throw be;
        }

        verifyDictionaryType(functionId, dictType);

        // Before start() has set up the handler, one is created with Env's data root, and the
        // refresh runs with the flag forced to false.
        if (dictHandler == null) {
            dictHandler = DictionaryHandlerDispatcher.instance();
            dictHandler.init(masterSysConfig, Env.getDataRoot());
            dictHandler.refreshDictionary(collectionID, dictIDs, dictType, false);
        } else
            dictHandler.refreshDictionary(collectionID, dictIDs, dictType, dictFlag);

        return;
    }

    public void deleteDictionary(String dictID, String dictType)
        throws BaseException
    {
        final int functionId = 855640186;
        // The dictionary id must be non-empty and the type one of the three allowed ones.
        if (dictID == null || dictID.equals(""))
        {
            BaseException be = new BaseException(functionId, 50336459);
            be.getErrorMessage().addArgument("dictid");
            throw be;
        }
        verifyDictionaryType(functionId, dictType);
        dictHandler.deleteDictionary(dictID, dictType);

        return;
    }

    public void updateProperties(CtrlMessageNameValuePairs properties)
        throws BaseException
    {
        // All property updates are handled by the property manager created in init().
        propertyManager.update(properties);
        return;
    }

    public synchronized String getSessionInfo(CtrlMessageNameValuePairs params) throws BaseException
    {
        String nid = params.getValue("nid");
        String cid = params.getValue("cid");
        String type = params.getValue("type");
        String subtype = params.getValue("subtype");

        // Any of the four filters may be null.
        SessionConfig[] sessions = masterSysConfig.getSessions(nid, cid, type, subtype);
        StringBuffer result = new StringBuffer();
        if (sessions!=null) {
            for (int ii=0;ii<sessions.length;ii++){
                // Matching ids are joined with commas, for example "a,b".
                if (ii>0) result.append(",");
                result.append(sessions[ii].getSessionId());
            }
        }
        // No match gives null instead of an empty string.
        if (result.length()<=0)
            return null;
        return result.toString();
    }

    public synchronized MessageList importexport(CtrlMessageNameValuePairs params)
        throws BaseException {

        final int functionId = 855641242;
        String type= params.getValue("type");

        // type is required and must be IMPORT_TYPE or EXPORT_TYPE.
        if(type == null) {
            BaseException b = new BaseException(functionId, 50336459);
            b.getErrorMessage().addArgument("type");
            throw b;
        }

        if(type.equals("IMPORT_TYPE")) {

            Import impObj = new Import(this);
            impObj.validateArguments(params);
            // Import validates the remaining parameters, then reads the zip and returns its
            // messages.
            return(impObj.readZipFile());

        } else if(type.equals("EXPORT_TYPE")) {

            // Export validates the remaining parameters, then writes the zip and returns its
            // messages.
            Export expObj = new Export(this);
            expObj.validateArguments(params);
            return(expObj.writeZipFile());

        } else {

            // Any other type is rejected with the allowed values in the message.
            String options=" [EXPORT_TYPE | IMPORT_TYPE]";
            BaseException b = new BaseException(functionId, 50336884);
            b.getErrorMessage().addArgument("type"  + options);
            throw b;
        }
    } // importexport

}
