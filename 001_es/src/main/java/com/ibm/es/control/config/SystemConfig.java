package com.ibm.es.control.config;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.ICtrlControllable;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.net.InetAddress;
import java.util.Hashtable;
import java.util.TreeMap;

/**
 * Holds the node, collection and session configurations read from the ini files under configRoot,
 * each in a TreeMap keyed by id, so every array getter returns entries sorted by id.
 */
public class SystemConfig implements IConfigConstants {
  public static final String NODES_FILE = "nodes.ini";      // file name for nodes config
  public static final String COLLECTIONS_FILE = "collections.ini";  // file name for collection configs
  public static final String SERVICES_FILE = "services.ini";      // file name for services (web app servers)
  
  protected TreeMap nodesConfigTable = null; // [String, NodeConfig]
  protected TreeMap collectionsConfigTable = null;  // [String, CollectionConfig]
  protected TreeMap sessionsConfigTable = null; // [String, SessionConfig]
  private String configRoot = null;
  /**
   * Shared instance built lazily by getSystemConfig for the local node's config root.
   */
  private static SystemConfig localSystemConfig = null;
  // flag to indicate whether reinit should also read the collections config file.
  private boolean initCollections = true;
  /**
   * Cached by getLocalNodeId after the first successful match; reset does not clear it, so a
   * reinit keeps the earlier answer.
   */
  private String localNodeID = null;
  
  /**
  * Get the name of the configuration root directory for this system.
  * @return the configuration root directory
  */
  public String getConfigRoot () {
    return configRoot;
  }
  
  
  /**
  * Initialize this system configuration using the specified root directory
  * and read all system information from configuration file.
  * @param configRootDir
  */
  public void init (String configRootDir) {
    configRoot = configRootDir;
    // Remembered so that a later reinit also reads collections.
    initCollections = true;
    reinit();
  }
  
  
  /**
  * Initialize this system configuration using the specified root directory
  * but not do collections.
  * @param configRootDir
  */
  public void initAllButCollections (String configRootDir) {
    configRoot = configRootDir;
    // Remembered so that a later reinit keeps skipping collections.csv and their per-collection
    // session files.
    initCollections = false;
    reinit();
  }
  
  
  /**
  * Initialize this system configuration using the configRootDirectory
  * which has been set in either init or from previous initWithLock call, 
  * and read all system information from config file.
  */
  public void reinit () {
    // The order matters. Tables are emptied first, then nodes are read, then services.ini
    // sessions, then each collection's session file. Duplicate session ids keep the first entry,
    // so a services.ini session wins over a collection session with the same id.
    reset();
    populateNodeConfigTable();
    addToSessionConfigTable(SERVICES_FILE);
    if (initCollections)
      populateCollectionConfigTable();
  }
  
  
  /**
  * Initialize this System Configuration object from the specified directory
  * while holding the system config read lock.
  * @param configRootDir
  * @param sessionId
  * @param pid
  */
  public void initWithLock (String configRootDir, String sessionId, long pid) throws CtrlException {
    SystemConfigReadLock systemReadLock = null;
    try {
      // If acquiring the lock throws, systemReadLock stays null, the finally block frees nothing,
      // and the exception propagates without init running.
      systemReadLock = new SystemConfigReadLock(sessionId, pid);   // acquire read lock on systemconfig
      init(configRootDir);
    }
    finally {
      if (systemReadLock != null) {
        systemReadLock.freeLock();
        systemReadLock = null;
      }
    }
  }
  
  
  // Reset the System Config object
  protected void reset () {
    // Replaces all three tables with new empty maps, so callers reading during a reinit see empty
    // tables rather than a mix of old and new entries.
    nodesConfigTable = null;
    collectionsConfigTable = null;
    sessionsConfigTable = null;
    sessionsConfigTable = new TreeMap();
    nodesConfigTable = new TreeMap();
    collectionsConfigTable = new TreeMap();
  }
  
  
  // add session templates into sessionsConfigTable.
  private void addToSessionConfigTable (String fileName) {
    String sessionsFileName = configRoot + Env.file_separator + fileName;
    // Passes this so that each loaded SessionConfig points back to this system config.
    addToSessionConfigTable(sessionsFileName, this, sessionsConfigTable);
  }
  
  
  // get session templates without modifing class members nodesConfigTable, collectionsConfigTable, and sessionsConfigTable.
  public static SessionConfig[] getSessionsFromTemplate (String sessionsFileName) {
    int functionID = 855638443;
    // [String, SessionConfig]
    TreeMap sessionsConfigTable = new TreeMap();
    try {
      // Passes null as the owner, so template sessions carry no system config and no instance
      // table is touched.
      addToSessionConfigTable(sessionsFileName, null, sessionsConfigTable);
    }
    catch (Throwable e) {
      CtrlException.logStackTrace(e);
    }
    // Returns an empty array when the file is missing. After a read error it returns the sessions
    // loaded before the failing entry.
    return (SessionConfig[]) sessionsConfigTable.values().toArray(new SessionConfig[0]);
  }
  
  
  /**
   * The filter must not be null. A key that is absent or mapped to null does not restrict the
   * result, and the keys present are combined with AND.
   */
  public static SessionConfig[] getSessionsFromTemplate (String sessionsFileName, Hashtable filter) {
    // get all sessions in template file, then filter out those we don't need
    SessionConfig[] sessions = getSessionsFromTemplate(sessionsFileName);
    // filter key names: "nid", "cid", "type", "subtype"
    String nid = (String) filter.get("nid");
    String cid = (String) filter.get("cid");
    String sType = (String) filter.get("type");
    String sSubType = (String) filter.get("subtype");
    TreeMap matchSessions = new TreeMap(); // [sessionId, SessionConfig]
    for (int i = 0; i < sessions.length; i++) {
      if (
        (nid == null || sessions[i].getNodeId().equals(nid)) &&
        (cid == null || sessions[i].getCollectionId().equals(cid)) &&
        (sType == null || sessions[i].getType().equals(sType)) &&
        (sSubType == null || sessions[i].getSubtype().equals(sSubType))) 
          matchSessions.put(sessions[i].getSessionId(), sessions[i]);
    }
    return (SessionConfig[]) matchSessions.values().toArray(new SessionConfig[0]);
  }
  
  
  public void populateNodeConfigTable () {
    int functionID = 855639521;
    // First, read the Node Configuration File and populate the Node Configuration Table
    String nodeConfigFileName;
    ExtendedProperties nodeConfigFile;
    nodeConfigFileName = configRoot + Env.file_separator + NODES_FILE;
    try {
      nodeConfigFile = null;
      File nFile = new File(nodeConfigFileName);
      // A missing nodes.ini is not an error: it yields no nodes and logs nothing.
      if (nFile.exists())
        nodeConfigFile = new ExtendedProperties(nodeConfigFileName);
      else
        nodeConfigFile = new ExtendedProperties();  // use empty properties since the file doesn't exist.
      // Entries are numbered from 1 and reading stops at the first missing id. With node1 and
      // node3 but no node2, only node1 is loaded.
      for (int i = 1; ; i++) {
        String nodeIndex = "node" + i + ".";
        String nodeId = nodeConfigFile.getProperty(nodeIndex + "id");
        if (nodeId == null) {
          break;
        }
        String nodeDestination = nodeConfigFile.getProperty(nodeIndex + "destination");
        String nodePort = nodeConfigFile.getProperty(nodeIndex + "port");
        String nodeRootDir = nodeConfigFile.getProperty(nodeIndex + "rootdir");
        
        String nodeConfigDir = nodeConfigFile.getProperty(nodeIndex + "configdir");
        
        String dataDir = nodeConfigFile.getProperty(nodeIndex + "datadir");
        String logDir = nodeConfigFile.getProperty(nodeIndex + "logdir");
        
        String role = nodeConfigFile.getProperty(nodeIndex + "role");
        if (role == null) {
          // Applies when no role is given, so such a node matches all four roles in
          // getNodesWithRole.
          role = NodeConfig.ROLE_DEFAULT;
        }
        String stringValue = null;
        // A port is required. If it is missing or not numeric, the exception ends the whole loop:
        // nodes already added stay, and later nodes are skipped.
        int port = Integer.parseInt(nodePort.trim());
        
        // search host defaults to localhost, search port defaults to 80 and timeout defaults to 180.
        int searchServerPort = 80;
        int searchServerTimeOut = 180;
        String searchServerHost = "localhost";
        stringValue = nodeConfigFile.getProperty(nodeIndex + "searchserverhost");
        if (stringValue != null) {
          searchServerHost = stringValue;
        }
        stringValue = nodeConfigFile.getProperty(nodeIndex + "searchserverport");
        if (stringValue != null) {
          searchServerPort = Integer.parseInt(stringValue.trim());
        }
        stringValue = nodeConfigFile.getProperty(nodeIndex + "searchservertimeout");
        if (stringValue != null) {
          searchServerTimeOut = Integer.parseInt(stringValue.trim());
        }
        
        NodeConfig nodeConfig = new NodeConfig(nodeId,
                                                nodeDestination,
                                                port,
                                                nodeRootDir);
        nodeConfig.setConfigRoot(nodeConfigDir);
        nodeConfig.setDataRoot(dataDir);
        nodeConfig.setLogRoot(logDir);
        nodeConfig.setRole(role);
        nodeConfig.setSearchServerHost(searchServerHost);
        nodeConfig.setSearchServerPort(searchServerPort);
        nodeConfig.setSearchServerTimeOut(searchServerTimeOut);
        // A repeated node id replaces the earlier entry.
        nodesConfigTable.put(nodeId, nodeConfig);
      }
    }
    catch (Throwable e) {
      // Logs the stack and an error naming the nodes file. The table keeps whatever was loaded
      // before the failure.
      CtrlException.logStackTrace(e);
      Message msg = new Message(Message.LevelError, functionID, 50336865, null, 0);
      msg.addArgument(nodeConfigFileName);
      Logger.log(msg);
    }
  }
  
  
  public void populateCollectionConfigTable () {
    int functionID = 855639521;
    // populate the collections config table from collections config file
    String collectionsConfigFileName;
    ExtendedProperties collectionsConfigFile = null;
    collectionsConfigFileName = configRoot +
                          Env.file_separator + COLLECTIONS_FILE;
    try {
      File cFile = new File(collectionsConfigFileName);
      if (cFile.exists())
        collectionsConfigFile = new ExtendedProperties(collectionsConfigFileName);
      else
        collectionsConfigFile = new ExtendedProperties();  // use empty properties since the file doesn't exist yet.
      for (int i = 1; ; i++) {
        String collectionId = collectionsConfigFile.getProperty("collection" + i + ".id");
        if (collectionId == null) {
          break;
        }
        // A type is required, with the same effect on a failure as the node port: collections read
        // earlier stay, and later ones are skipped.
        int collectionType = Integer.parseInt(collectionsConfigFile.getProperty("collection" + i + ".type").trim());
        String collectionDataDir = collectionsConfigFile.getProperty("collection" + i + ".datadir");
        String collectionDisplayName = collectionsConfigFile.getProperty("collection" + i + ".displayname");
        String collectionDescription = collectionsConfigFile.getProperty("collection" + i + ".description");
        String configFile = collectionsConfigFile.getProperty("collection" + i + ".configfile");
        String flags_str = collectionsConfigFile.getProperty("collection" + i + ".flags");
        int flags = (flags_str == null ? 0 : Integer.parseInt(flags_str.trim()));
        
        String bundleSizeValue = collectionsConfigFile.getProperty("collection" + i + ".bundleSizeInMBytes");
        // Unlike flags, these sizes are parsed without trim, so surrounding spaces raise
        // NumberFormatException and end the loop. A missing value gives 0.
        int bundleSize = (bundleSizeValue == null ? 0 : Integer.parseInt(bundleSizeValue));
        
        String maxPartitionSizeValue = collectionsConfigFile.getProperty("collection" + i + ".maxPartitionSize");
        int maxPartitionSize = (maxPartitionSizeValue == null ? 0 : Integer.parseInt(maxPartitionSizeValue));
        
        String initPartitionSizeValue = collectionsConfigFile.getProperty("collection" + i + ".initPartitionSize");
        int initPartitionSize = (initPartitionSizeValue == null ? 0 : Integer.parseInt(initPartitionSizeValue));
        
        String numPartitionsValue = collectionsConfigFile.getProperty("collection" + i + ".numPartitions");
        int numPartitions = (numPartitionsValue == null ? 0 : Integer.parseInt(numPartitionsValue));
        
        CollectionConfig collectionConfig = new CollectionConfig(collectionId,
                                                                 collectionType,
                                                                 collectionDisplayName,
                                                                 collectionDescription
                                                                 );
        collectionConfig.setFlags(flags);
        collectionConfig.setCollectionDataDir(collectionDataDir);
        collectionConfig.setBundleSizeInMBytes(bundleSize);
        collectionConfig.setMaxPartitionSize(maxPartitionSize);
        collectionConfig.setInitialPartitionSize(initPartitionSize);
        collectionConfig.setNumPartitions(numPartitions);
        // A repeated collection id replaces the earlier entry, but the sessions from both entries'
        // config files are still added.
        collectionsConfigTable.put(collectionId, collectionConfig);
        // The session file name is resolved under configRoot. A failure while reading it is logged
        // inside that call and does not stop the collection loop.
        addToSessionConfigTable(configFile);
      }
    }
      catch (Throwable e) {
      CtrlException.logStackTrace(e);
      Message msg = new Message(Message.LevelError, functionID, 50336865, null, 0);
      msg.addArgument(collectionsConfigFileName);
      Logger.log(msg);
    }
  }
  
  
  /**
   * Shared by the instance path, which passes the owner, and the template path, which passes null.
   * Sessions are added into the given table.
   */
  public static void addToSessionConfigTable (String sessionsFileName, SystemConfig sysConfig, TreeMap sessionsConfigTable) {
    int functionID = 855639520;
    // add sessions into sessionsConfigTable.
    ExtendedProperties sessionsConfigFile = null;
    try {
      File sFile = new File(sessionsFileName);
      if (sFile.exists())
        sessionsConfigFile = new ExtendedProperties(sessionsFileName);
      else
        sessionsConfigFile = new ExtendedProperties();  // use empty properties since the file doesn't exist yet.
      // Same numbering rule as nodes: from session1 up to the first missing id.
      for (int j = 1; ; j++) {
        String sessionId = sessionsConfigFile.getProperty("session" + j + ".id");
        if (sessionId == null) {
          break;
        }
        String sessionType = sessionsConfigFile.getProperty("session" + j + ".type");
        String sessionSubType = sessionsConfigFile.getProperty("session" + j + ".subtype");
        
        String sessionNodeId = sessionsConfigFile.getProperty("session" + j + ".nodeid");
        String sessionIndexId = sessionsConfigFile.getProperty("session" + j + ".collectionid");
        String sessionFlags = sessionsConfigFile.getProperty("session" + j + ".flags");
        String sessionUserID = sessionsConfigFile.getProperty("session" + j + ".userid");
        String sessionPassword = sessionsConfigFile.getProperty("session" + j + ".password");
        //
        // configDir is the relative configDir
        // something like:
        //
        //  session1.configDir=<Config_Dir_Relative_Path>
        //
        String sessionConfigDir = sessionsConfigFile.getProperty("session" + j + ".configDir");
        String sessionDescription = sessionsConfigFile.getProperty("session" + j + ".description");
        String sessionDisplayName = sessionsConfigFile.getProperty("session" + j + ".displayname");
        String datadir = sessionsConfigFile.getProperty("session" + j + ".dataDir");
        String logdir = sessionsConfigFile.getProperty("session" + j + ".logdir");

        // domain of this session
        String domain = sessionsConfigFile.getProperty("session" + j + ".domain");
        String target = sessionsConfigFile.getProperty("session" + j + ".target");
        
        // optional start parameters if specified 
        //
        String initHeap = sessionsConfigFile.getProperty("session" + j + "." + "init_heap");
        String maxHeap = sessionsConfigFile.getProperty("session" + j + "." + "max_heap");
        String cloneSid = sessionsConfigFile.getProperty("session" + j + "." + "clone_sid");
        
        SessionConfig sessionConfig = new SessionConfig(sessionId,
                                                        sessionIndexId,
                                                        sessionNodeId,
                                                        sessionType,
                                                        sessionSubType,
                                                        sessionUserID,
                                                        sessionPassword);
        sessionConfig.setRelativeConfigDir(sessionConfigDir);
        if (datadir != null)
          sessionConfig.setDataDir(datadir);
        if (logdir != null)
          sessionConfig.setLogDir(logdir);
        sessionConfig.setDescription(sessionDescription);
        // Flags are required here, unlike collections. If they are missing or not numeric, reading
        // stops at this session, and it is not added.
        sessionConfig.setFlags(Integer.parseInt(sessionFlags.trim()));
        sessionConfig.setDisplayName(sessionDisplayName);
        // set session domain property in sessionconfig
        sessionConfig.setDomain(domain);
        sessionConfig.setTarget(target);
        
        // set any optional parameters
        //
        if (null != initHeap)
          sessionConfig.setProperty("init_heap", initHeap);
        if (null != maxHeap)
          sessionConfig.setProperty("max_heap", maxHeap);
        if (null != cloneSid)
          sessionConfig.setProperty("clone_sid", cloneSid);
                  
        sessionConfig.setSystemConfig(sysConfig);
        
        // put into sessionsConfigTable to keep record.
        if (sessionsConfigTable.get(sessionId) != null) {
          Message msg = new Message(Message.LevelError, functionID, 50336468, null, 0);
          msg.addArgument(sessionId);
          Logger.log(msg);
        }
        else {
          sessionsConfigTable.put(sessionId, sessionConfig);
        }
      }
    }
    catch (Throwable e) {
      // Sessions added before the failing entry remain in the table.
      CtrlException.logStackTrace(e);
      Message msg = new Message(Message.LevelError, functionID, 50336865, null, 0);
      msg.addArgument(sessionsFileName);
      Logger.log(msg);
    }
  }
  
  
  /**
  * Get the NodeConfig object for a particular node in the system.
  * Returns null if none exists for the specified node ID
  * @param node_id
  * @return NodeConfig object for the specified node
  */
  public NodeConfig getNodeConfig (String node_id) {
    // Null before any init, since the table itself is still null.
    return (NodeConfig)nodesConfigTable.get (node_id);
  }
  
  
  /**
  * Get the CollectionConfig object for a particular collection in the system.
  * Returns null if none exists for the specified collection ID
  * @param col_id
  * @return CollectionConfig object for the specified collection
  */
  public CollectionConfig getCollectionConfig (String col_id) {
    return (CollectionConfig)collectionsConfigTable.get (col_id);
  }

  
  /**
  * Get a specific SessionConfig object by its unique session ID.
  * Returns null if no such session exists.
  * @param session_id
  * @return SessionConfig object for the specified session
  */
  public SessionConfig getSessionConfig (String session_id) {
    return (SessionConfig) sessionsConfigTable.get(session_id);
  }
  
  
  /**
  * Get a specific session client stub by its unique session ID.
  * Returns null if no such session exists.
  * @param session_id
  * @return SessionClient object for the specified session
  */
  public ICtrlControllable getSessionClientStub (String session_id) {
    SessionConfig sc = getSessionConfig(session_id);
    if (sc == null) return null;
    return sc.getSessionClientStub();
  }
  

  /**
   * Get the collection id associated with this session id
   * @param session_id
   * @return collection id (NULL if session id not found)
   */
  public String getSessionCollectionId(String session_id) {
    SessionConfig sc = getSessionConfig(session_id);
    if (sc == null) return null;
    return sc.getCollectionId();
  }
  

  /**
  * Get an array of the node configuration objects for the 
  * various nodes currently present in this system.
  * @return NodeConfig[]
  */
  public NodeConfig[] getNodes () {
    // Sorted by node id. The table must already be built by init.
    return (NodeConfig[]) nodesConfigTable.values().toArray(new NodeConfig[0]);
  }
  
  
  /**
   * Get the count of nodes in the configuration
   *
   * @return int
   */
   public int getNodesCount () {
     // Tables stay null until init or reinit runs, and this count returns 0 in that state.
     if(null == nodesConfigTable)
       return 0;
     else
       return nodesConfigTable.size();
   }


  /**
  * Get an array of the node configuration objects for the 
  * various nodes in this system that have the specified role.
  * @param role
  * @return NodeConfig[]
  */
  public NodeConfig[] getNodesWithRole (String role) {
    NodeConfig[] nodes = getNodes();
    // This local map shadows the field and collects only the matching nodes, keyed by node id.
    TreeMap nodesConfigTable = new TreeMap(); // [nodeId, NodeConfig]
    for (int i = 0; i < nodes.length; i++) {
      // role can contain multiple role strings separated by ',' such as: controller, worker , crawler , searchlogger
      // so just check if the string contains the singular role.
      if (nodes[i].getRole().indexOf(role) != -1) {
        nodesConfigTable.put(nodes[i].getNodeId(), nodes[i]);
      }
    }
    return (NodeConfig[]) nodesConfigTable.values().toArray(new NodeConfig[0]);
  }
  
  
  /**
  * Get an array of the collection configuration objects for 
  * the various collections currently present in this system.
  * @return CollectionConfig[]
  */
  public CollectionConfig[] getCollections () {
    return (CollectionConfig[]) collectionsConfigTable.values().toArray(new CollectionConfig[0]);
  }
  
  
  /**
  * Get an array of the session configuration objects for 
  * various sessions currently present in this system.
  * @return SessionConfig[]
  */
  public SessionConfig[] getAllSessions () {
    return (SessionConfig[]) sessionsConfigTable.values().toArray(new SessionConfig[0]);
  }
  
  
  public SessionConfig[] getSessions (Hashtable filter) {
    // filter key names: "nid", "cid", "type", "subtype"
    String nid = (String) filter.get("nid");
    String cid = (String) filter.get("cid");
    String sType = (String) filter.get("type");
    String sSubType = (String) filter.get("subtype");
    // Works on a snapshot of the table's values, in session id order.
    SessionConfig[] sessions = (SessionConfig[]) sessionsConfigTable.values().toArray(new SessionConfig[0]);
    TreeMap matchSessions = new TreeMap(); // [sessionId, SessionConfig]
    for (int i = 0; i < sessions.length; i++) {
      if (
        (nid == null || sessions[i].getNodeId().equals(nid)) &&
        (cid == null || sessions[i].getCollectionId().equals(cid)) &&
        (sType == null || sessions[i].getType().equals(sType)) &&
        (sSubType == null || sessions[i].getSubtype().equals(sSubType))) 
          matchSessions.put(sessions[i].getSessionId(), sessions[i]);
    }
    return (SessionConfig[]) matchSessions.values().toArray(new SessionConfig[0]);
  }
  
  
  /**
  * Get an array of the session configuration objects for a collection.
  * @param colId
  * @return SessionConfig[]
  */
  public SessionConfig[] getCollectionSessions (String colId) {
    Hashtable filter = new Hashtable();
    // A null colId adds no collection filter, so all sessions are returned.
    if (colId != null)
      filter.put("cid", colId);
    return getSessions (filter);
  }
  
  
  /**
  * Get an array of the system sessions, i.e., sessions that are not associated with a collection.
  * @return SessionConfig[]
  */
  public SessionConfig[] getSystemSessions () {
    // Matches only sessions whose collection id equals the empty string.
    return getCollectionSessions("");
  }
  
  
  /**
  * Get an array of the sessions of the specified type, regardless of collection.
  * @param type session type
  * @return SessionConfig[]
  */
  public SessionConfig[] getSystemSessions (String type) {
    // Resolves to getSessions(colId, type) with a null colId, so the result has no collection
    // restriction.
    return getSessions (null, type);
  }
  
  
  /**
  * Get an array of the session configuration objects for a ESNode.
  * @param nodeId
  * @return SessionConfig[]
  */
  public SessionConfig[] getNodeSessions (String nodeId) {
    Hashtable filter = new Hashtable();
    if (nodeId != null)
      filter.put("nid", nodeId);
    return getSessions(filter);
  }
  
  
  public SessionConfig[] getSessions (String nid, String colid, String type, String subtype) {
    Hashtable filter = new Hashtable();
    if (nid != null)
      filter.put("nid", nid);
    if (colid != null)
      filter.put("cid", colid);
    if (type != null)
      filter.put("type", type);
    if (subtype != null)
      filter.put("subtype", subtype);
    return getSessions(filter);
  }
  
  
  public SessionConfig[] getSessions (String colId, String type, String subType) {
    // no node filter
    return getSessions(null, colId, type, subType);
  }
  
  
  public SessionConfig getSession (String colId, String type) throws CtrlException {
    int functionId = 855640050;
    SessionConfig[] sessions = getSessions(colId, type, null);
    CtrlException ce = null;
    // Exactly one match is required. None throws an error naming the type and configRoot; more
    // than one throws an error naming the type and colId.
    if (sessions == null || sessions.length < 1) {
      ce = new CtrlException(functionId, 50336855);
      ce.getErrorMessage().addArgument(type);
      ce.getErrorMessage().addArgument(configRoot);
      throw ce;
    }
    if (sessions.length > 1) {
      ce = new CtrlException(functionId, 50332708);
      ce.getErrorMessage().addArgument(type);
      ce.getErrorMessage().addArgument(colId);
      throw ce;
    }
    return sessions[0];
  }
  
  
  /**
   * Get an array of the session configuration objects for a collection and a specific type.
   * @param colId
   * @param type session type
   * @return SessionConfig[]
   */
   public SessionConfig[] getSessions (String colId, String type) {
    // no subtype filter
    return getSessions(colId, type, null);
  }
  
  
  /**
   * Get the session configuration object of the plugin for a specific crawlerID
   * @param crawlerID session ID for the crawler
   * @return SessionConfig for the plugin
   */
  public SessionConfig getCrawlerPlugin (String crawlerID) {
    String pluginSessId = getCrawlerpluginId(crawlerID);
    return getSessionConfig(pluginSessId);
  }
  

  public static String getCrawlerpluginId(String crawlerID) {
    // For example, "crawler1" gives the plugin session id "crawler1.crawlerplugin".
    return crawlerID + ".crawlerplugin"; 
  }
  

  /**
  * Get the node ID of the node on which this Java process is running.
  * @return the local node ID
  */
  public String getLocalNodeId () throws CtrlException {
    int functionId = 855638461;
    // A found id is cached. A failed lookup is not cached, so the next call searches again.
    if (localNodeID != null && localNodeID.length() > 0)
      return localNodeID;
    
    String nodeList = "";
    InetAddress localNodeAddr = null;
    String nodeFile = configRoot + Env.file_separator + NODES_FILE;
    try {
      NodeConfig[] nodes = getNodes();
      // Nodes are checked in node-id order, and the first node whose destination matches this host
      // by address, or else by canonical host name, wins.
      localNodeAddr = InetAddress.getLocalHost();
      
      if (nodes != null) {
        InetAddress destinationAddr = null;
        for (int i = 0; i < nodes.length; i++) {
          NodeConfig curNode = nodes[i];
          String curDestination = curNode.getDestination();
          
          if (curDestination != null) {
            try {
              // Cleared before each lookup so that a failed resolution does not reuse the previous
              // node's address.
              destinationAddr = null;
              destinationAddr = InetAddress.getByName(curDestination);
            }
            catch (Throwable t) {
              // ignore unresolvable destinations
            }
            
            if (null != destinationAddr) {
              // Check if localNodeAddr has the same IP as any of the destination entries
              if (destinationAddr.equals(localNodeAddr)) {
                localNodeID = curNode.getNodeId();
                return localNodeID;
              }

              // Now compare the canonical host names
              if (destinationAddr.getCanonicalHostName().equals(localNodeAddr.getCanonicalHostName())) {
                localNodeID = curNode.getNodeId();
                return localNodeID;
              }
              
              // not found, add this node to the list of nodes to be included in the error message text
              if (nodeList.length() > 0)
                nodeList += ", ";
              nodeList += curDestination;
              nodeList += " (";
              nodeList += destinationAddr.getHostAddress();
              nodeList += ")";
            }            
          }
        }
      }
    }
    catch (Throwable e) {} // Best effort. Throw local node not found message instead.
    
    // Local node was not found in the node file: return exception
    String localNodeName = (localNodeAddr == null) ? ""
        : localNodeAddr.getHostName() + " (" + localNodeAddr.getHostAddress() + ")";
    CtrlException b = new CtrlException(functionId, 50336464);
    b.getErrorMessage().addArgument(localNodeName);
    b.getErrorMessage().addArgument(nodeFile);
    b.getErrorMessage().addArgument(nodeList);
    throw b;
  }
  
  
  /**
   * Get the System Config object for local Node
   * @return system config object*/
  public static SystemConfig getSystemConfig () {
    // If the config root is not a directory, this returns null and leaves the field unset, so a
    // later call tries again.
    if (localSystemConfig == null) {
      File d = new File(Env.getConfigRoot());
      if (d.isDirectory()) {
        localSystemConfig = new SystemConfig();
        localSystemConfig.init(Env.getConfigRoot());
      }
    }
    return localSystemConfig; 
  }
  
  
  /**
   * Maps a crawler subtype to its config file name, for example "DB2" to "db2crawler.xml" and
   * "WEB" to "crawl.properties". An unknown subtype gives null, and a null subtype throws.
   */
  public static String getCrawlerConfigFileName (String subtype) {
    String fileName = null;
    if (subtype.equals("CM"))
      fileName = "cmcrawler.xml";
    if (subtype.equals("NOTES"))
      fileName = "notescrawler.xml";
    if (subtype.equals("DB2")) {
      fileName = "db2crawler.xml";
    }
    if (subtype.equals("NNTP")) {
      fileName = "nntpcrawler.xml";
    }
    if (subtype.equals("UNIX")) {
      fileName = "unixfscrawler.xml";
    }
    if (subtype.equals("WIN")) {
      fileName = "winfscrawler.xml";
    }
    if (subtype.equals("EXCH")) {
      fileName = "exchangecrawler.xml";
    }
    if (subtype.equals("VBR")) {
      fileName = "vbrcrawler.xml";
    }
    if (subtype.equals("WEB")) {
      fileName = "crawl.properties";
    }
    if (subtype.equals("QUICKPLACE")) {
      fileName = "quickplacecrawler.xml";
    }
    if (subtype.equals("DOMDOC")) {
      fileName = "dominodoccrawler.xml";
    }
    if (subtype.equals("WP")) {
      fileName = "wpcrawler.xml";
    }
    if (subtype.equals("WCM")) {
      fileName = "wcmcrawler.xml";
    }
    if (subtype.equals("SEEDLIST")) {
      fileName = "seedlistcrawler.xml";
    }
    if (subtype.equals("JDBC")) {
      fileName = "jdbccrawler.xml";
    }
    return fileName;
  }
  
  
  public String getCollectionConfigFileName (String cid) {
    // For example, cid "col1" with root "/cfg" gives "/cfg/col1_config.ini" when the separator is
    // "/".
    return getConfigRoot() + Env.file_separator + cid + "_" + "config.ini";
  }
  
  
  public String toString () {
    StringBuffer strbuf = new StringBuffer();

    // Lists nodes, collections and sessions, each in id order, between start and end marker lines.
    NodeConfig[] nodes = getNodes();

    strbuf.append("----- Start: SystemConfig ------------------" + Env.line_separator);

    strbuf.append("Nodes:" + Env.line_separator);
    for (int i = 0; i < nodes.length; i++) {
      strbuf.append(nodes[i]  + Env.line_separator);
    }
    
    CollectionConfig[] collections = getCollections();
    strbuf.append("Collections:" + Env.line_separator);
    for (int i = 0; i < collections.length; i++) {
      strbuf.append(collections[i]  + Env.line_separator);
    }
    
    SessionConfig[] sessions = getAllSessions();
    strbuf.append("Sessions:" + Env.line_separator);
    for (int i = 0; i < sessions.length; i++) {
      strbuf.append(sessions[i] + Env.line_separator);
    }

    strbuf.append("-----End: SystemConfig ------------------" + Env.line_separator);

    return strbuf.toString();
  }

}
