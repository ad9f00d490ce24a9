package com.ibm.es.migration.config;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.control.parserdriver.common.IComponentParserDriverConstants;
import com.ibm.es.crawler.migrate.Migrator84;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * The <code>MigrateConfigFiles84</code> class migrates the configuration files of the 8.3 runtime
 * environment so they are compatible with a 8.4 runtime environment.
 */
public class MigrateConfigFiles84 extends MigrateConfigFiles83 {
  
  private static final String ES_FILE = "MigrateConfigFiles84";
  private static final String RDS_INI_FILE = "rds.ini";
  private static final String DBSCHEMA_PROPERTY = "DBSchema";
  private static final String DERBY_SYSTEM_HOME_PROPERTY = "derby.system.home";

  /**
   * Each value equals the name of a public method of this class and is passed by name to the
   * migrate helpers. Renaming one of those methods requires changing its constant too.
   */
  protected static final String UPDATE_SESSION_HEAPS = "updateSessionHeaps";
  protected static final String UPDATE_SESSION_NODE_METHOD = "updateSessionNode";
  protected static final String UPDATE_WEB_CRAWLER_HEAPS_METHOD = "updateWebCrawlerHeaps";
  protected static final String REMOVE_INI_FILES = "removeIniFiles";
  protected static final String UPDATE_DICTIONARY_PROPS_RUNTIME_METHOD = "updateRuntimePropertiesDictionary";
  
  // Static initializer
  static {
    try {
      // Load the DB2 JDBC driver
      Class.forName("com.ibm.db2.jcc.DB2Driver");
    }
    catch (Throwable t) {
      // Loading continues even if the driver is absent. Later connection attempts then throw
      // SQLException, and checkDB2 goes on to run db2start.
      System.out.println("Failed to load JDBC driver: com.ibm.db2.jcc.DB2Driver");
    }
  }
    
  /**
   * Checks the connection to a DB2 database using the specified parameters. If the first
   * connection attempt fails, db2start is run and the connection is tried again.
   * @param database Name of the database whose connectivity should be tested.
   * @param user Name of the user that is used to create the connection.
   * @param password Password of the user that is used to create the connection.
   * @returns <b>true</b> if the connection was successful; <b>false</b> otherwise.
   * @throws An <code>InterruptedException</code> is thrown if the process is interrupted.    
   * @throws An <code>IOException</code> is thrown if an I/O error occurs.    
   */
  private boolean checkDB2(String database, String user, String password) 
    throws InterruptedException, IOException {
                
    // Define a database connection
    Connection conn = null;
    
    // Initialize the JDBC URL
    StringBuffer url = new StringBuffer();
    url.append("jdbc:db2:");
    url.append(database);
    
    // Initialize the user parameter
    String useId = null;
    // Empty and null user names are treated alike; both are passed as null. The password below
    // follows the same rule.
    if(user != null && user.length() > 0)
      useId = user;
    
    // Initialize the password parameter
    String pass = null;
    if(password != null && password.length() > 0)
      pass = password;
    
    // Try to create a database connection
    try {
      conn = DriverManager.getConnection(url.toString(), useId, pass);
      return true;
    }
    catch (SQLException sqle){
      // DB2 may not be started; try again after db2start
    }
    finally {
      // Close the DB2 connection so DB2 can shutdown
      if(conn != null) {
        // The connection is only a probe. It is closed here even on the success path, because
        // finally runs before the true result reaches the caller.
        try {
          conn.close();
        }
        catch (SQLException closeException) {
          // Ignore errors while closing the connection
        }
        finally {
          conn = null;            
        }
      }
    }

    // Run db2start
    int returnCode = Runtime.getRuntime().exec("db2start").waitFor();
    
    // If db2start failed, return false
    if(returnCode != 0)
      return false;
    
    // Try to create a database connection
    try {
      // Reached only when db2start exited with 0; any other exit code returns false without a
      // second attempt.
      conn = DriverManager.getConnection(url.toString(), useId, pass);
      return true;
    }
    catch (SQLException sqle){
      // Log the SQL exception
      logThrowable(sqle);
      // Only the second failure is logged. The first SQLException is swallowed on purpose, since
      // db2start is the retry.
      return false;
    }
    finally {
      // Close the DB2 connection so DB2 can shutdown
      if(conn != null) {
        try {
          conn.close();
        }
        catch (SQLException closeException) {
          // Ignore errors while closing the connection
        }
        finally {
          conn = null;            
        }
      }
    }
  }
                                            
  /**
   * Migrates the crawler metadata of all crawler sessions from DB2 to Cloudscape.
   * @returns The number of errors encountered while migrating the crawler metadata.
   */
  private int migrateCrawlerMetadata() {
    
    // Set the initial status
    int status = 0;

    // Begin the try block
    try {
      
      // Set the derby.system.home property
      ExtendedProperties props = new ExtendedProperties();
      // System properties become defaults, so existing entries stay visible. derby.system.home is
      // then set process-wide, before any migrator runs. It stays set after this method returns.
      props.mergeDefaults(System.getProperties());
      StringBuffer buffer = new StringBuffer();
      buffer.append(ProductInfo.getDerbyDataDirectory());
      buffer.append(File.separator);
      buffer.append("OmniFind_crawlers");
      props.setProperty(DERBY_SYSTEM_HOME_PROPERTY, buffer.toString());
      System.setProperties(props);
      
      // Load the system configuration
      SystemConfig systemConfig = new SystemConfig();
      systemConfig.init(Env.getConfigRoot());
      
      // Obtain the local node identifier
      String nodeId = null;
      try {
        nodeId = systemConfig.getLocalNodeId();
      }
      catch (BaseException e) {
        // If message 50336464 is reported, there is nothing to migrate
        if (e.getMessages().doesContain(50336464)) {
          return status;
        }
        else {
          // Goes to the outer catch and counts as one error.
          throw e;
        }
      }

      // If no local node exists, we have nothing to do
      if (nodeId == null)
        return status;

      // Obtain the local node configuration
      NodeConfig localNode = systemConfig.getNodeConfig(nodeId);
      
      // If the local node does not include the crawler role, we have nothing to do
      if (localNode == null || localNode.hasRole("crawler") == false)
        return status;
      
      // Get a list of all crawler sessions and return if nothing fond
      SessionConfig[] crawlerConfigs = systemConfig.getSessions(null, "crawler", null);
      // A null array returns 0. An empty array just runs the loop zero times.
      if (crawlerConfigs == null)
        return status;
      
      // Decrypt the password; use it as is if it cannot be decrypted
      String password = null;
      try {
        password = Cryption.decrypt(Env.getPassword());
      }
      catch (BaseException e) {
        // Env.getPassword() is passed unchanged when it cannot be decrypted.
        password = Env.getPassword();
      }

      // Migrate metadata for all sessions
      boolean append = false;
      for (int ii = 0; ii < crawlerConfigs.length; ii++) {
        
        // Check if the session has a session configuration file
        StringBuffer sessionIni = new StringBuffer();
        sessionIni.append(systemConfig.getConfigRoot());
        sessionIni.append(File.separator);
        sessionIni.append(crawlerConfigs[ii].getRelativeConfigDir());
        sessionIni.append(File.separator);
        sessionIni.append(RDS_INI_FILE);
         
        // If no configuration file exists, go to the next session 
        File f = new File(sessionIni.toString());
        // The rds.ini read here supplies the DBSchema for the migrators. migrate() deletes the
        // crawler rds.ini files through removeIniFiles, so it must call this method before that
        // step.
        if(!f.exists() || !f.isFile())
          continue;
       
        // Load the session specific properties
        ExtendedProperties sessionProps = new ExtendedProperties(sessionIni.toString());
        // schema is null when rds.ini has no DBSchema entry, and it is passed on as is.
        String schema = sessionProps.getProperty(DBSCHEMA_PROPERTY);
        
        try {
          // First check the DB2 database connection
          boolean checkSuccess = checkDB2(ProductInfo.getDBName(), Env.getUserId(), password);
          // checkDB2 runs for every session that has an rds.ini, so db2start may be attempted once
          // per session. If DB2 stays unreachable, the session is skipped without counting an
          // error.
          if (checkSuccess) {
            // Only the Web migrator returns a count that is added to status. Other subtypes count
            // as an error only when they throw.
            if(crawlerConfigs[ii].getSubtype().equals("WEB") == false) {                              
              // The password is masked in the log line; the real value goes only to the migrator.
              System.out.println("Calling com.ibm.es.crawler.Migrator84.migrate " + ProductInfo.getDBName() + " " + schema + " " + " " + Env.getUserId() + " " + "********" + " " + crawlerConfigs[ii].getSessionId() + " " + append);
              Migrator84.migrate(ProductInfo.getDBName(), schema, Env.getUserId(), password, 
                                 crawlerConfigs[ii].getSessionId(), append);
            }
            else {
              System.out.println("Calling com.ibm.es.wc.dbt.Migrator84.migrate " + ProductInfo.getDBName() + " " + schema + " " + " " + Env.getUserId() + " " + "********" + " " + crawlerConfigs[ii].getSessionId() + " " + append);
              status += com.ibm.es.wc.dbt.Migrator84.migrate(ProductInfo.getDBName(), schema, Env.getUserId(), password, 
                                                             crawlerConfigs[ii].getSessionId(), append);
            }
              
            // Log the message
            System.out.println("Migrated " + crawlerConfigs[ii].getSessionId() + " crawler metadata from DB2 to Cloudscape");
          }
          else
            System.out.println("DB2 system seems not to be started.");
        }
        catch (Throwable t) {
          // A failure in one session counts one error, and the loop goes on with the next session.
          status++;
          logThrowable(t);
        }
      }
    }
    catch (Throwable t) {
      // A failure before the loop, such as a BaseException with another message, counts as a
      // single error and skips all sessions.
      status++;
      logThrowable(t);
    }
    
    // Return the status
    return status;
  }
                                  
  /**
   * Removes the first session of the specified type (and its session directories).
   * @param sessionFileName Absolute path of the session file from which the service session is to
   *                        be removed.
   * @param type Type of the session to remove from the services.ini configuration file.
   * @param subtype Text that the session identifier must contain, or null to match any session.
   * @param impl Implementation class of the session to remove from the services.ini configuration 
   *             file.
   * @returns The number of errors encountered while removing the session.
   */
  private int removeSession(String sessionFileName, String type, String subtype, String impl) {

    // Set the initial status
    int status = 0;
    
    // Begin the try block
    try {
    
      // Load the session configuration
      SystemConfigSave sessionConfig = new SystemConfigSave();
      // The sessions are always read from master_config under the node root. sessionFileName is
      // used only in the messages.
      sessionConfig.init(Env.getNodeRoot() + File.separator + "master_config");
      
      // Find all sessions for the specified type
      SessionConfig[] foundSessions = sessionConfig.getSessions(impl, type, null);

      // Now try to find a specific session ID
      SessionConfig foundSession = null;
      if (foundSessions != null) {
        int length = foundSessions.length;
        for(int ii = 0; ii < length; ii++) {
          // subtype is matched as a substring of the session id, and the first match wins. Each
          // call removes at most one session.
          if(subtype == null || foundSessions[ii].getSessionId().indexOf(subtype) >= 0) {
            foundSession = foundSessions[ii];
            break;
          }
        }
      }

      // If the specified session was not found, we're done
      if(foundSession == null) {
        System.out.println("Session(s) of type " + type + " has already been removed from file " + sessionFileName);        
        // A session that is not found is not an error; the result is 0.
        return status;
      }
      else {
        System.out.println("Relative config dir " + foundSession.getRelativeConfigDir());        
      }
      
      // Remove the session specified in the session configuration
      sessionConfig.removeSession(foundSession.getCollectionId(),
                                  foundSession.getSessionId(),
                                  foundSession.getRelativeConfigDir());  
                                 
      // Log a message that the session has been removed
      System.out.println("Session(s) of type " + type + " (" + foundSession.getSessionId() + ") has been removed from file " + sessionFileName);
          
      // Compute the absolute path of the directory of the session
      StringBuffer absPath = new StringBuffer();
      // The same relative directory is removed under the node root and then under the config root.
      // If the first removal throws, the second is skipped and one error is counted.
      absPath.append(Env.getNodeRoot());
      absPath.append(File.separator);
      absPath.append("master_config");
      absPath.append(File.separator);
      absPath.append(foundSession.getRelativeConfigDir());
          
      // Remove the node session directory and all of its files  
      FileUtility.removeFile(absPath.toString(), true);
      System.out.println("Removed directory " + absPath.toString());

      // Compute the absolute path of the directory of the session
      absPath = new StringBuffer();
      absPath.append(Env.getConfigRoot());
      absPath.append(File.separator);
      absPath.append("master_config");
      absPath.append(File.separator);
      absPath.append(foundSession.getRelativeConfigDir());

      // Remove the config root session directory and all of its files
      FileUtility.removeFile(absPath.toString(), true);
      System.out.println("Removed directory " + absPath.toString());
    }
    catch(Throwable t){
      logThrowable(t);
      status++;
    }
        
    // Return the status
    return status;
  }

  /**
   * Removes the service session for the specified type and subtype.
   * @param type Type of the session to remove from the services.ini configuration file.
   * @param subtype Text that the session identifier must contain, or null to match any session.
   * @returns The number of errors encountered while removing the service session.
   */
  public int removeServiceSession(String type, String subtype) {

    // Compute the absolute path of the service session file   
    StringBuffer absPath = new StringBuffer();
    absPath.append(Env.getNodeRoot());
    absPath.append(File.separator);
    absPath.append("master_config");
    absPath.append(File.separator);
    absPath.append("services.ini");

    // Invoke removeSession of the service session  
    return removeSession(absPath.toString(), type, subtype, null);
  }
    
  /**
   * Updates <code>max_heap</code> and <code>init_heap</code> of the specified session using the
   * <code>java_xmx</code> and <code>java_xms</code> values of crawler_WEB_interface.ini.
   * @param oldSessionConfig Session configuration of the session to update.
   * @param newSessionConfig Session configuration of the session to update.
   * @return <b>true</b> if the migration was successful; <b>false</b> otherwise.
   */
  public boolean updateWebCrawlerHeaps(SessionConfig oldSessionConfig, SessionConfig newSessionConfig) {
    
    // Set the initial state
    boolean status = false; 
    
    try {
      
      // Load the Web crawler interface file
      StringBuffer resourceFileName = new StringBuffer();
      resourceFileName.append(Env.getInstallRoot());
      resourceFileName.append(File.separator);
      resourceFileName.append("configurations");
      resourceFileName.append(File.separator);
      resourceFileName.append("interfaces");
      resourceFileName.append(File.separator);
      resourceFileName.append("crawler_WEB_interface.ini");
      ExtendedProperties resourceProps = new ExtendedProperties(resourceFileName.toString());

      // Clone the session configuration
      SessionConfig runtimeConfig = (SessionConfig)oldSessionConfig.clone();    

      // Get max_heap from the -Xmx value
      String resourceMaxHeap = resourceProps.getProperty("java_xmx");
      String maxHeapPrefix = "-Xmx";
      if(resourceMaxHeap != null) {
        int startIndex = resourceMaxHeap.indexOf(maxHeapPrefix);
        int endIndex = resourceMaxHeap.lastIndexOf("m");
        // For "-Xmx1024m", startIndex is 0 and endIndex is 8, so substring(4, 8) gives "1024". If
        // the value has no lowercase m after the prefix, lastIndexOf finds the m of "-Xmx" at
        // index 2. Then substring(4, 2) throws and the method returns false.
        if(startIndex == 0 && endIndex >= 0 && endIndex > startIndex)
          runtimeConfig.setProperty("max_heap", resourceMaxHeap.substring(maxHeapPrefix.length(), endIndex));
      }

      // Get init_heap from the -Xms value
      String resourceInitHeap = resourceProps.getProperty("java_xms");
      String initHeapPrefix = "-Xms";
      if(resourceInitHeap != null) {
        int startIndex = resourceInitHeap.indexOf(initHeapPrefix);
        int endIndex = resourceInitHeap.lastIndexOf("m");
        // Same rule as for java_xmx. For "-Xms256m", substring(4, 7) gives "256".
        if(startIndex == 0 && endIndex >= 0 && endIndex > startIndex)
          runtimeConfig.setProperty("init_heap", resourceInitHeap.substring(initHeapPrefix.length(), endIndex));
      }

      // init_heap is only updated if max_heap succeeded. The method returns the result of the last
      // update attempted.
      status = updateSessionHeap(runtimeConfig, newSessionConfig, "max_heap");
      if(!status)
        return status;
      
      status = updateSessionHeap(runtimeConfig, newSessionConfig, "init_heap");
    }
    catch(Throwable t) {
      
      // We failed to migrate the heap properties
      status = false;
      
      // Log the exception
      logThrowable(t);
    }

    // Return the status
    return status;
  } 

  /**
   * Removes obsolete files and directories from the default_config directory of the installation root.
   * @returns The number of errors encountered.
   */
  public int removeInstallFiles() {

    // Set the initial status
    int status = 0;
    
    // Compute the absolute path of the default_config directory
    String defaultConfigPath = Env.getInstallRoot() + Env.file_separator + "default_config";

    // Remove rds.ini in default_config
    try {
      // Each removal has its own try block, so one failure does not stop the others. status is set
      // to 1 rather than incremented, so the result is 0 or 1.
      String regEx = "^" + "rds" + "\\." + "ini";
      FileUtility.removeFile(defaultConfigPath, regEx, true);  
      System.out.println("Removed rds.ini files from " + defaultConfigPath);						
    }
    catch(Throwable t){
      logThrowable(t);
      status = 1;
    }
                
    // Remove log.ini and log.prp in "default_config/crawler.WEB"
    try {
      StringBuffer absPath = new StringBuffer();
      absPath.append(defaultConfigPath);
      absPath.append(Env.file_separator);
      absPath.append("crawler.WEB");
      // Matches log.ini, log.prp and any other file whose name starts with "log.". The removal is
      // recursive.
      String regEx = "log" + "\\." + "(.)*";
      FileUtility.removeFile(absPath.toString(), regEx, true);  
      System.out.println("Removed log.ini and log.prp files from " + absPath.toString());						
    }
    catch(Throwable t){
      logThrowable(t);
      status = 1;
    }

    // Remove the "default_config/searchmanager" directory
    try {
      StringBuffer absPathBuf = new StringBuffer();
      absPathBuf.append(defaultConfigPath);
      absPathBuf.append(Env.file_separator);
      absPathBuf.append("searchmanager");

      File searchManagerDir = new File(absPathBuf.toString());
      // A missing directory is not an error.
      if(searchManagerDir.exists()) {
        FileUtility.removeFile(searchManagerDir.getAbsolutePath(), true);  
        System.out.println("Removed directory " + searchManagerDir);						
      }
    }
    catch(Throwable t){
      logThrowable(t);
      status = 1;
    }

    // Remove the "default_config/resourcemanager" directory
    try {
      StringBuffer absPathBuf = new StringBuffer();
      absPathBuf.append(defaultConfigPath);
      absPathBuf.append(Env.file_separator);
      absPathBuf.append("resourcemanager");

      File searchManagerDir = new File(absPathBuf.toString());
      if(searchManagerDir.exists()) {
        FileUtility.removeFile(searchManagerDir.getAbsolutePath(), true);  
        System.out.println("Removed directory " + searchManagerDir);						
      }
    }
    catch(Throwable t){
      logThrowable(t);
      status = 1;
    }
    
    // Return the status
    return status;
  }
                                     
  /**
  * Migrates the dictionary directory to data/custom_dictionary under the data directory.
  * @returns The number of errors encountered while migrating the custom directory.
  */
  public int migrateCustomDictionaryDirectory() {

      // If migrateDirectory throws, status goes from 1 to 2. If the super call throws, status goes
      // from 0 to 1.
      int status = 1; 
      
      try {         
        
          // Migrate data/dictionary to data/custom_dictionary under the data directory
          status = migrateDirectory(ProductInfo.getDataDirectory() + File.separator + "dictionary", 
                                    ProductInfo.getDataDirectory() + File.separator + "custom_dictionary");          

          // On success, run the custom dictionary migration of the previous release
          if(0 == status)
            status = super.migrateCustomDictionaryDirectory();
    
      }
      catch(Throwable t) {
          
          // Increment the error
          status++;
          
          // Log the exception
          logThrowable(t);
      }
      
      // Return the status
      return status;
  }
	
  /**
   * Removes the RDS ini files of the specified session and, for Web sessions, the log.ini and 
   * log.prp files.
   * @param systemConfig System configuration.
   * @param sessionConfig Session configuration of the session to update.
   * @return <b>true</b> if the migration was successful; <b>false</b> otherwise.
   */
  public boolean removeIniFiles(SystemConfig systemConfig, SessionConfig sessionConfig) {
    
    // Start with the successful state
    boolean status = true;
	  
    String configDirAbsPath = null;
	   
    // Remove all RDS ini files
    try {
      // Get the absolute path of the config directory of the session  
      configDirAbsPath = new StringBuffer().append(systemConfig.getConfigRoot())
                                          .append(File.separator)
                                          .append(sessionConfig.getRelativeConfigDir()).toString();
                  
      // Remove RDS ini files 
      boolean recursive = false;
      // Non-crawler sessions lose every rds_*.ini file in the session directory itself, without
      // recursion.
      String regEx = "rds_(.)*\\.ini";
       
      if(sessionConfig.getType().equals("crawler")) {
        // Crawler sessions lose only their rds.ini, matched as a regular expression.
        // migrateCrawlerMetadata reads that file, so this removal must stay after it in migrate().
        regEx = RDS_INI_FILE;
      }
      
      FileUtility.removeFile(configDirAbsPath, regEx, recursive);
      System.out.println("Removed RDS ini files from directory " + configDirAbsPath);						
    }
    catch(Throwable t) {
      logThrowable(t);
      status = false;
    }
	   
    try {
      // Remove log.ini and log.prp files in Web crawler config directories
      if(sessionConfig.getSubtype().equals("WEB")) {
        // Unlike the RDS removal, this one is recursive and reaches subdirectories of the session
        // directory.
        FileUtility.removeFile(configDirAbsPath, "log" + "\\." + "(.)*", true); 
        System.out.println("Removed log.ini and log.prp files from " + configDirAbsPath);						
      }
    }
    catch(Throwable t) {
      logThrowable(t);
      status = false;
    }

    return status;
  }
  
  /**
   * Updates built in dictionary properties in runtime.properties to paths in data/custom_dictionary. 
   * Also, leaves the paths unset if the properties are originally not set.  
   * @param systemConfig System configuration.
   * @param sessionConfig Session configuration of the session to update.
   * @return <b>true</b> if the migration was successful; <b>false</b> otherwise.
   */
  public boolean updateRuntimePropertiesDictionary(SystemConfig systemConfig, SessionConfig sessionConfig) {

    // Start with the unsuccessful state
    boolean success = false;
       
    // Begin the try block
    try {

      // Get the absolute path of the runtime.properties file  
      StringBuffer absPathBuf = new StringBuffer();
      absPathBuf.append(systemConfig.getConfigRoot());
      absPathBuf.append(File.separator);
      absPathBuf.append(sessionConfig.getRelativeConfigDir());
      absPathBuf.append(File.separator);
      absPathBuf.append("runtime.properties");

      String propertiesFile = absPathBuf.toString();

      // Update runtime.properties
      System.out.println("Updating " + propertiesFile);

      // Load the session specific properties
      ExtendedProperties props = new ExtendedProperties();
      props.load(propertiesFile, false, false);
      
      // Only the result of the last update determines the status
      updatePropertyToCustomDictionary("synonymDictionary", props);
      updatePropertyToCustomDictionary("boostWordsDictionaryPath", props);
      success = updatePropertyToCustomDictionary("stopWordsDictionaryPath", props);

      // Write the updated properties back to runtime.properties
      props.store(propertiesFile);

      // Log the status
      System.out.println("Updated " + propertiesFile);
    }
    catch (Throwable t) {
      // Log the exception
      logThrowable(t);
      success = false;
    }

    // Return the status
    return success;
  }
  
  /**
   * A property that is not present counts as success and stays unset. Only the file name of the
   * old path is kept. For example, ".../dictionary/syn.dic" becomes <data
   * directory>/custom_dictionary/syn.dic.
   */
  private boolean updatePropertyToCustomDictionary(String propertyName, ExtendedProperties props) {
    boolean success = true;
    
    if(props.containsKey(propertyName)) {
      try {
        // Update runtime property to paths in data/custom_dictionary 
        String propertyValue = props.getProperty(propertyName);
        File propertyFile = new File(propertyValue);
        String propertyFileName = propertyFile.getName();
        props.setProperty(propertyName, ProductInfo.getDataDirectory() + File.separator +
                                        "custom_dictionary" + File.separator + propertyFileName);
      }
      catch(Throwable t) {
        // Log the exception
        logThrowable(t);
        success = false;
      }
    }
    
    return success;
  }  

  /**
   * Updates the node identifier of the specified session configuration to the first node that 
   * includes the same role in the system configuration it belongs to.
   * @param oldSessionConfig Session configuration of the session to update.
   * @param newSessionConfig Session configuration of the session to update.
   * @return <b>true</b> if the migration was successful; <b>false</b> otherwise.
   */
  public boolean updateSessionNode(SessionConfig oldSessionConfig, SessionConfig newSessionConfig) {
    
    // Set the initial state
    boolean status = false; 
    
    // Begin the try block
    try {

      String role = null;
      NodeConfig[] nodes = null;
      String previousNodeId = newSessionConfig.getNodeId();

      // Get the system configuration
      SystemConfig systemConfig = newSessionConfig.getSystemConfig();

      // Obtain the role required by the session configuration
      StringTokenizer st = new StringTokenizer((oldSessionConfig).getTarget(), ",");
      if(st.hasMoreElements())
        role = st.nextToken();
      if(systemConfig != null && role != null) {
        nodes = systemConfig.getNodesWithRole(role);
      }
      
      // When several nodes have the role, the first one returned is used.
      if(nodes != null && nodes.length > 0) {
        // Update the session configuration with node identifier of the first node that includes the 
        // role required by the session configuration
        newSessionConfig.setNodeId(nodes[0].getNodeId());
        System.out.println("Updated node ID for session " + newSessionConfig.getSessionId() + " from " + previousNodeId + " to " + newSessionConfig.getNodeId());
        status = true;
      }      
      else {
        // No matching node is not an exception; the session keeps its node id and false is
        // returned.
        System.out.println("Unable to update node ID for session " + newSessionConfig.getSessionId() + ". Node configuration for role " + role + " not found.");
      }
    }
    catch (Throwable t) {
      // Log the exception
      logThrowable(t);
    }
    
    // Return the status
    return status;
  }
 
  /**
   * Updates the <code>max_heap</code> and <code>init_heap</code> values of the specified session 
   * configurations. 
   * @param oldSessionConfig Session configuration of the session to update.
   * @param newSessionConfig Session configuration of the session to update.
   * @return <b>true</b> if the migration was successful; <b>false</b> otherwise.
   */
  public boolean updateSessionHeaps(SessionConfig oldSessionConfig, SessionConfig newSessionConfig) {
    
    // Set the initial state
    boolean status = false; 
    
    // init_heap is only updated if max_heap succeeded.
    status = updateSessionHeap(oldSessionConfig, newSessionConfig, "max_heap");
    if(!status)
      return status;
     
    status = updateSessionHeap(oldSessionConfig, newSessionConfig, "init_heap");
    if(!status)
      return status;
    
    // Return the status
    return status;
  } 

  /**
   * Migrates the 8.3 configuration to a 8.4 runtime environment.
   * @param version Version of the target runtime environment to which the configuration is 
   *                being migrated.
   * @returns 1 if errors were encountered while migrating the configuration; otherwise the 
   *          accumulated status.
   */
  public int migrate(String version) {

    // Set the initial status
    int status = 0; 

    // Invoke the migrate method of the previous release
    status += super.migrate(version);
 
    // First check if there is a migration required for 8.4 
    if ((version != null) && (version.equals("8.4") == false))
      return status;


System.out.println(Env.line_separator + "Starting migration for version " + "8.4" + Env.line_separator);

    // Migrate the specifier files of the parser driver sessions
    String[] specifiers = {"dlt_extension_typesystem.xml", 
                           "tt_extension_typesystem.xml", 
                           "tt_core_typesystem.xml",
                           "jtok.xml",
                           "jfrost_dict_lookup.xml",
                           "jfrost_ngram.xml",
                           "jfrost.xml",
                           "es_tok_with_stw.xml",
                           "es_tok_no_stw.xml",
                           "cas2jdbc.xml",
                           "of_typesystem.xml"};

    // Each specifier file adds its own error count, so several failures add up.
    for (int ii = 0; ii < specifiers.length; ii++) {
      String filePath = "specifiers" + File.separator + specifiers[ii];
      status += migrateSessionFile(filePath, "parserdriver", null);
      System.out.println("Status = " + status);
    }              

    // Migrate the dictionary directory to data/custom_dictionary
    status += migrateCustomDictionaryDirectory();
    // The dictionary directory is moved before runtime.properties is pointed at
    // data/custom_dictionary.
    System.out.println("Status = " + status);
        
    // Update the dictionary paths in runtime.properties 
    status += migrateSessionFileUsingMethod(UPDATE_DICTIONARY_PROPS_RUNTIME_METHOD, "runtime", null);
    System.out.println("Status = " + status);
               
    // Migrate the default fields property file 
    status += migrateSessionFile(IComponentParserDriverConstants.DEFAULT_FIELDS_PROP_FILE, "parserdriver", null);
    System.out.println("Status = " + status);
      
    // Merge the field attributes property file 
    status += mergeSessionFile(IComponentParserDriverConstants.FIELD_ATTR_PROP_FILE, "parserdriver", null);
    System.out.println("Status = " + status);

    // Update the CPM configuration files   
    status += migrateSessionFileUsingMethod("updateCPMConfigFiles", "parserdriver", null);
    System.out.println("Status = " + status);
      
    // Update the runtime specifiers directory
    status += migrateSessionFileUsingMethod("updateRuntimeSpecifiersDirectory", "runtime", null);
    System.out.println("Status = " + status);

    // Update JavaHeap properties   
    status += migrateCollectionConfig(UPDATE_SESSION_HEAPS, "additional_sessions_template.ini", "crawler", "WEB");
    // Heap values come from additional_sessions_template.ini for Web crawler sessions through
    // updateSessionHeaps.
    System.out.println("Status = " + status);
     
    // Remove the resource manager service session if present  
    status += removeServiceSession("resourcemanager", null);
    // The resource manager session and its directories are removed here. removeInstallFiles later
    // deletes default_config/resourcemanager in the install root.
    System.out.println("Status = " + status);
     
    // Migrate DB2 crawler metadata to Cloudscape
    status += migrateCrawlerMetadata();  
    System.out.println("Status = " + status);
    
    // Remove RDS ini files   
    status += migrateSessionFileUsingMethod(REMOVE_INI_FILES, "crawler", null);
    System.out.println("Status = " + status);
     
    // Remove RDS ini files   
    status += migrateSessionFileUsingMethod(REMOVE_INI_FILES, "parserdriver", null);
    System.out.println("Status = " + status);
     
    // Remove files from install root  
    status += removeInstallFiles();
    System.out.println("Status = " + status);
     
    // Update the session flags of the search manager sessions 
    status += migrateServiceConfig("updateSessionFlags", "searchmanager");
    System.out.println("Status = " + status);
     
    // Update node identifiers of data listener sessions
    status += migrateServiceConfig(UPDATE_SESSION_NODE_METHOD, "datalistener");
    System.out.println("Status = " + status);
 
    // Report a single error if any error occurred
    if(status > 0)
      status = 1;
    
    // Return the status
    return status;
  }
}
