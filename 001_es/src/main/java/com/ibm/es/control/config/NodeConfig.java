package com.ibm.es.control.config;

import com.ibm.es.control.common.Env;

/**
 * This class is an object representation of the node information in a <a href="../../../../esconfig.xml">esconfig.xml</a> file.  
 * <p>
 * Here is a listing of properties and an example of the XML file.
 * <p>
 * <pre>
 * &lt;node id="node id string" destination="hostname or ip address" port="port number" role="role list"/&gt;
 * &lt;searchserver searchserverhost="host name of search server" searchserverport="port number of search server"/&gt;
 * </pre>
 * <dl>
 * <dt>id</dt>
 * <dd>
 * A case-sensitive string that is <b>unique</b> among all <code>node</code> elements.  It is referenced by attributes of 
 * <code>session</code> elements in <a href="../../../../collectionconfig">collection configuration files</a>. Identifies the display name for the node.  
 * </dd>
 * <dt>destination</dt>
 * <dd>
 * The host name or IP address of the host of this node.</dd>
 * <dt>port</dt>
 * <dd>The port on which the browser will communicate to the <a href="ctrl/resources/es70_Notes.htm">esctrld</a> daemon on this node.</dd>
 * <dt>role</dt>
 * <dd>The role of this node, separated by comma.  Roles can be Controller, Crawler, Search, or Logging.  If you do not specify the role
 * for this node, then this node assumes the roles in <code>ROLE_DEFAULT</code>.
 * </dd>
 * <dt>searchserverhost</dt>
 * <dd>The search server where the node search components (crawler or agent) synchronizes.  Node controller uses this information to 
 * find the search server.  The node can remotely pass requests to another search server or does a local synchronization.  The remote 
 * search server can be different from the actual host name. 
 * </dd> 
 * <dt>searchserverport</dt>
 * <dd>
 * The port where node controller reads search server. 
 * </dd> 
 * 
 * </dl>
 * <p>---------------------------------------------------------------------------------------</p>
 * 
 * @ibm-private
 * @see SystemConfig
 */

public class NodeConfig implements IConfigConstants
{
   /**
    * Use to delimit roles in esconfig.xml
    */  
   public final static String ROLE_SEPARATOR = ",";
   
   /**
    * Controller role
    */
   public final static String ROLE_CONTROLLER = "controller";

   /**
    * Crawler role
    */
   public final static String ROLE_CRAWLER = "crawler";

   /**
    * Search role
    */
   public final static String ROLE_SEARCH = "search";

   /**
    * Logging role
    */
   public final static String ROLE_LOGGER = "logger";

   /**
    * Default roles assigned to node that doesn't have role attribute in esconfig.xml
    */
   public final static String ROLE_DEFAULT = ROLE_CONTROLLER + ","+ ROLE_CRAWLER + "," + ROLE_SEARCH + "," + ROLE_LOGGER;

   /**
    * Available node roles
    */
   public final static String[] ROLES = {ROLE_CONTROLLER, ROLE_CRAWLER, ROLE_SEARCH, ROLE_LOGGER};
   
   /**
    * Default timeout period for search server response to a query request
    * @ibm-api
    */
   public final static int DEFAULT_SEARCH_SERVER_TIMEOUT = 180;

   /**
    * Default port for search server.
    * @ibm-no <p>Controller only.</p>
    */
   public final static int DEFAULT_SEARCH_SERVER_PORT = 80;

   /**
    * Default search server host
    * @ibm-no <p>Controller only.</p>
    */
   public final static String DEFAULT_SEARCH_SERVER_HOST = "localhost";

   /**
    * The XML property name for the unique identifier for a node. Value is <code>id</code>.
    * @ibm-internal
    */
   public final static String ID_PROPERTY = "id";

   /**
    * The XML property name for the host name on which the node resides. Value is <code>destination</code>. 
    * It is read from the <code>node</code> element of esconfig.xml.  
    * @ibm-internal
    */
   public final static String DESTINATION_PROPERTY = "destination";

   /**
    * The XML property name for the port that communications use to connect to the node. Value is <code>port</code>. 
    * It is read from the <code>node</code> element of esconfig.xml.  
    * @ibm-internal
    */
   public final static String PORT_PROPERTY = "port";

   /**
    * The XML property name for the root directory for the node. Value is <code>rootdir</code>.
    * It is read from the <code>node</code> element of esconfig.xml.  
    * @ibm-internal
    */
   public final static String ROOT_DIR_PROPERTY = "rootdir";

   /**
    * The XML property name for the configuration directory for the node. Value is <code>configdir</code>.
    * It is read from the <code>node</code> element of esconfig.xml.  
    * @ibm-internal
    */
   public final static String CONFIG_DIR_PROPERTY = "configdir";

   /**
    * The XML property name for the root directory for log files. Value is <code>logdir</code>.
    * @ibm-internal
    */
   public final static String LOG_DIR_PROPERTY = "logdir";

   /**
    * The XML property name for the root directory for data files. Value is <code>datadir</code>.
    * @ibm-internal
    */
   public final static String DATA_DIR_PROPERTY = "datadir";

   /**
    * The XML property name for node role.  Value is <code>role</code>
    * @ibm-internal
    */
   public final static String ROLE_PROPERTY = "role";
   
   /**
    * The XML property name for the destination host where the node synchronizes with the supplied search server. 
    * Value is <code>searchserverhost</code>.  
    * It is read from the <code>searchserver</code> element of esconfig.xml.  
    * @ibm-internal
    */
   public final static String SEARCH_SERVER_HOST_PROPERTY = "searchserverhost";

   /**
    * The XML property name for the port that node controller uses to synchronize with the supplied search server. 
    * Value is <code>searchserverport</code>.  
    * It is read from the <code>searchserver</code> element of esconfig.xml.  
    * @ibm-internal
    */
   public final static String SEARCH_SERVER_PORT_PROPERTY = "searchserverport";
   
   /**
    * The XML property name for the time that node controller uses to wait for reply after submitting a query  
    * to the supplied search server during a query pass-thru. 
    * Value is <code>searchservertimeout</code>.  
    * It is read from the <code>searchserver</code> element of esconfig.xml.  
    * @ibm-internal
    */
   public final static String SEARCH_SERVER_TIMEOUT_PROPERTY = "searchservertimeout";
  
   /** 
    * UID for the node.
    */
   private String node_id = null;
   
   /**
    * Host name of the node machine.
    */
   private String destination = null;
   
   /**
    * Port for the node machine.
    */
   private int port = 0;
   
   /* Directory information. */
   /**
    * The locaton of the node root directory.
    */
   private String nodeRoot = null;
   
   /**
    * The location of the config root directory.  By default a subdirectory (named config) of the node root directory
    */
   private String configRoot = null;

   /**
    * The location of the data root directory.  By default a subdirectory (named data) of the node root directory
    */
   private String dataRoot = null;
   
   /**
    * The location of the log root directory.  By default a subdirectory (named logs) of the node root directory
    */
   private String logRoot = null;
   
   /**
    * A comma separated list of roles for this node. See ROLE_* above.
    */
   private String role = null;

   /**
    * The port where node controller connects to a remote search server
    */
   private long searchServerPort = DEFAULT_SEARCH_SERVER_PORT; 

   /**
    * The timeout period for node controller that waits for a reply from the search server during query pass-thru.
    */
   private long searchServerTimeOut = DEFAULT_SEARCH_SERVER_TIMEOUT; 
   
   /**
    * The host name where the node synchronizes to.
    */
   private String searchServerHost = DEFAULT_SEARCH_SERVER_HOST; 
   
   /**
    * Empty constructor.
    */
   public NodeConfig()
   {
   }
      
   /**
    * Constructor for use by config editor.
    * Uses the node root from the environment as the root directory of the node.
    * @param node_id
    * @param destination
    * @param port
    */
   public NodeConfig(String node_id, String destination, int port)
   {
      // Takes the root directory from Env.getNodeRoot(), so the config, data and log roots end up
      // under the environment's node root.
      this(node_id, destination, port, Env.getNodeRoot());
   }
   
   /**
    * Constructor for use by config editor.
    * @param node_id
    * @param destination
    * @param port
    * @param rootDir the root directory of the node.  Construct other subdirectories from the root.
    */
   public NodeConfig(String node_id, String destination, int port, String rootDir)
   {
      super();
      // Null id, destination and root become empty strings, so the getters return "" rather than
      // null for a node built here.
      this.node_id = (node_id == null) ? "" : node_id;
      this.destination = (destination == null) ? "" : destination;
      this.port = port;
      this.nodeRoot = (rootDir == null) ? "" : rootDir;
      // The three subdirectory roots are built from rootDir as passed, not from nodeRoot. For
      // example, rootDir "/opt/es" with a "/" separator gives "/opt/es/config", "/opt/es/data" and
      // "/opt/es/logs".
      this.configRoot = rootDir + Env.file_separator + "config";
      this.dataRoot = rootDir + Env.file_separator + "data";
      this.logRoot = rootDir + Env.file_separator + "logs";
      // A node built through this constructor always starts with ROLE_DEFAULT. The no-arg
      // constructor leaves role null until setRole is called.
      this.role = ROLE_DEFAULT;
      
   }

   /**
    * 
    * @return Returns the nodeId.  This is the identifier for the node that you would use in the administration program.
    */
   public String getNodeId()
   {
      return this.node_id;
   }
   
   /**
    * Set the node id
    * 
    * @param nid the node id to be set.
    */
   public void setNodeId(String nid)
   {
      // Unlike the constructor, this setter does not turn null into an empty string.
      this.node_id = nid;
   }
   /** 
    * @return the dest
    */
   public String getDestination()
   {
      return destination;
   }
   
   /**
    * Get the remote search server port
    * 
    * @return a long representing the search server port
    */
   public long getSearchServerPort()
   {
      return searchServerPort;
   }

   /**
    * Get the remote search server host
    * 
    * @return a String representing the search server host
    */
   public String getSearchServerHost()
   {
      return searchServerHost;
   }

   /**
    * Get the remote search server time-out value
    * 
    * @return a long representing the time-out value
    * @ibm-api
    */
   public long getSearchServerTimeOut()
   {
      return searchServerTimeOut;
   }
   
   /**
    * Set the time-out value for node controller waiting for reply from remote search server.
    * @param s is the time-out value
    */
   public void setSearchServerTimeOut(long s)
   {
      this.searchServerTimeOut = s;
   }

   /**
    * Set remote search server port where node controller synchronizes a node to
    * @param s is the port where node controller synchronizes a node to
    */
   public void setSearchServerPort(long s)
   {
      // Stored as a long with no range check, so any value is kept as given.
      this.searchServerPort = s;
   }

   /**
    * Set remote search server host where node controller synchronizes a node to
    * @param s is the server where node controller synchronizes a node to
    */
   public void setSearchServerHost(String s)
   {
      // Replaces DEFAULT_SEARCH_SERVER_HOST; null is stored as given.
      this.searchServerHost = s;
   }
   
   /** 
    * Set the destination
    * 
    * @param d is the destination to be set.
    */
   public void setDestination(String d)
   {
      // Null is stored as given. getDisplayId then prints it as "null".
      this.destination = d;
   }
   
   /**
    * Display node id
    * @return the display id string
    */
   public String getDisplayId()
   {
      // Gives "host [id]". For example, destination "host1" and id "node1" give "host1 [node1]".
      return new StringBuffer().append(destination).append(" [").append(node_id).append("]").toString(); 
   }
   
   /**
    * @return Returns the port.
    */
   public int getPort()
   {
      return port;
   }
   /**
    * @param port The port to set.
    */
   public void setPort(int port)
   {
      // No range check. The value is kept even if it is zero or negative.
      this.port = port;
   }

   /**
    * Empty string when the constructor got a null root; null after the no-arg constructor.
    */
   public String getNodeRoot()
   {
      return nodeRoot;
   }

   /**
    * Only nodeRoot changes here. The config, data and log roots keep their old values and must be
    * set on their own.
    */
   public void setNodeRoot(String nR)
   {
      nodeRoot = nR;
   }
   
   /**
    * Returns the configuration file root directory
    * 
    * @return the configuration file root directory
    * @ibm-api
    */
   public String getConfigRoot()
   {
      return configRoot;
   }
   
   /**
    * Returns the data root directory
    * 
    * @return the data root directory
    * @ibm-api
    */
   public String getDataRoot()
   {
      return dataRoot;
   }
   
   /**
    * Returns the log root directory
    * 
    * @return the log root directory
    * @ibm-api
    */
   public String getLogRoot()
   {
      return logRoot;
   }
   
   /**
    * @param lR Set log root to lR 
    */
   public void setLogRoot(String lR)
   {
      // Replaces the derived log root; it is not tied to nodeRoot after this.
      logRoot = lR;
   }

   /**
    * @param dR Set data root to dR 
    */
   public void setDataRoot(String dR)
   {
      dataRoot = dR;
   }

   /**
    * @param cR Set the config root to to cR 
    */
   public void setConfigRoot(String cR)
   {
      configRoot = cR;
   }
      
   /**
    * Set the roles associated with this node
    * @param r the role to be set. 
    */
   public void setRole(String r)
   {
	   
	   // The value is kept as is. hasRole and toString search it as plain text, so its spelling
	   // and case must match the ROLE_* constants.
	   role = r;
   }

   /**
    * Get the roles associated with this node
    */
   public String getRole()
   {
	   return role;
   }
   
   /**
    * Check if the given role is associated with this node
    */
   public boolean hasRole(String r)
   {
	   // This is a substring test, not a split on ROLE_SEPARATOR. Any role string containing r
	   // matches, whatever the separators are. It needs role to be non-null.
	   return (role.indexOf(r) !=-1); 
   }

   /**
    * Multi-line dump of the node. The search server lines appear only for nodes whose role text
    * contains "search".
    */
   public String toString()
   {
      StringBuffer b = new StringBuffer();
      b.append("-----------------------------------------------").append(Env.line_separator);
      b.append("node_id               : ").append(node_id).append(Env.line_separator);
      b.append("Destination           : ").append(destination).append(Env.line_separator);
      b.append("Port                  : ").append(String.valueOf(port)).append(Env.line_separator);
      b.append("Role                  : ").append(role).append(Env.line_separator);
      b.append("Node Root             : ").append(nodeRoot).append(Env.line_separator);
      b.append("Config Root           : ").append(configRoot).append(Env.line_separator);
      b.append("Data Root             : ").append(dataRoot).append(Env.line_separator);
      b.append("Log Root              : ").append(logRoot).append(Env.line_separator);
      
      // Same substring test as hasRole. It needs a non-null role.
      if (role.indexOf(ROLE_SEARCH)>=0) {
          b.append("Search Server Host    : ").append(searchServerHost).append(Env.line_separator);
          b.append("Search Server Port    : ").append(String.valueOf(searchServerPort)).append(Env.line_separator);
          b.append("Search Server TimeOut : ").append(String.valueOf(searchServerTimeOut)).append(Env.line_separator);   
      }
      
      return b.toString();
   }

}
