package com.ibm.es.control.config;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.ComponentInterface;
import com.ibm.es.control.communication.client.ICtrlControllable;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;

import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.util.TreeMap;

/**
 * Stores and sets data member for all possible session information required by controller. This 
 * class is a superset of all the child session config classes like CrawlerSessionConfig
 * and SearchSessionConfig. An XML Document stores this in the form of children of a collection
 * node.
 * 
 * Additionally, this class provides an indicator as to whether the session should be started
 * automatically or invoked manually. A manually invoked session will not be started as
 * part of collection startup. This is independent of the auto start property of
 * the collection. The following combinations are possible.
 * <table border=0 cellpadding=3>
 * <tr class="TableHeadingColor"><td>Collection Property</td><td>Session Property</td><td>Effect</td></tr>
 * <tr><td>false</td><td>false</td><td>""</td></tr>
 * <tr><td>false</td><td>true</td><td>session will not be started with col</td></tr>
 * <tr><td>true</td><td>false</td><td>session MUST be started manually</td></tr>
 * <tr><td>true</td><td>true</td><td>session will start with the col</td></tr>
 * </table>
 * <p>SessionConfig also allows for setting of general properties in the form
 * name/value pair. Clients requiring arbitrary properties can call <code>setProperty()</code>
 * and later get the value of this property with <code>getProperty()</code>.</p>
 * @ibm-internal
 */
public class SessionConfig

implements IConfigConstants, Cloneable, Comparable
{

/**
 * Session behavior flag for auto start. A value of 1.
 * @ibm-api
 */
   /*
   * These flags are used to calculate possible
   * combinations of auto start and config only. 
   */
   public final static int SESSION_FLAG_AUTO_START      = 0x0001;  

/**
 * Session behavior flag for config only. A value of 2.
 * @ibm-api
 */
   public final static int SESSION_FLAG_CONFIG_ONLY   = 0x0002;

/**
 * Session behavior flag for monitor restart. A value of 4.
 * @ibm-conditional
 */
   public final static int SESSION_FLAG_MONITOR_RESTART    = 0x0004;

/**
 * Session behavior flag for monitor notify. A value of 8.
 * @ibm-api 
 */
   public final static int SESSION_FLAG_MONITOR_NOTIFY      = 0x0008;

/**
 * Session behavior flag that causes the session to be excluded from locking while writing collection configuration
 * files. A value of 16.
 * @ibm-api 
 */
   public final static int SESSION_FLAG_LOCK_SYNC_BYPASS    = 0x0010;
   
   
   public final static String ESLDAP_XML = "esldap.xml";
   public final static String ESJDBC_XML = "esjdbc.xml";
   
/**
 * A null session_id is replaced by a generated id only in the seven-argument constructor. The
 * setter stores null as given.
 */
private String session_id = null;
   private String session_name = null;
     
   /**
   * UID of the collection the session belongs to.
   * Corresponds to collection definition entry.
   */
   private String col_id = null;
   /** 
   * UID of the node the session runs on.
   * Corresponds to node definition entry.
   */
   private String node_id = null;
   /**
   * Type of the session.
   * Possible values are:
   * <ul>
   * <li>crawler</li>
   * <li>search</li>
   * <li>admin</li>
   * </ul>
   */
   private String type = null;
      
   /** 
   * Sub type of the session. Corresponds to sub-type of the session.
   * possible types are:
   * <ul>
   * <li>filesystem</li>
   * <li>agentfs</li>
   * <li>webcrawlerhttp</li>
   * <li>webcrawlerhttps</li>
   * </ul>
   */
   private String subtype = null; 
   /**
   * Userid to be used to start session.
   */
   private String userid = null;
   /**
   * Password to match userid when starting session.
   */
   private String password = null;
   /**
   * Domain  name for window session,.
   */
   private String domain = null;

   /** 
    * behavioral flags for session.
    */
   private int flags = 0;

   /**
   * Description of the session.
   */
   private String description = null;

   /** 
    * Entry in desktop app that canonically identifies session.
    */
    private String displayName = null;

   /**
   * Additional directory name appended to node config machine root.
   * ie: tree.bld, tree.qry
   * <p>
   * The purpose of this additional configuration directory is so that the collection parser can be
   * more easily written. Under a pure 'logical' scheme, all collections on a node would write
   * to one directory. In practice, there is often a need to use discrete session configuration
   * directories to get smaller scope on what is syncrhonized.
   */
   private String configDir = null;
   /**
    * Root directory on a per session basis for controller configuration files.
    * @ibm-internal
    */
   private String dataDir = null;
   /**
    * Root directory on a per session basis for crawler and agent logs.
    * @ibm-internal
    */
   private String logDir = null;
   /**
   * Target of a start or stop command.
   */
   private String target = null;
   /**
    * Pointer to the system configuration object that contains a pointer to this object.
    * This is needed to get collection scope for a session.
    */
   private SystemConfig sysConfig = null;
   
	/**
    * Initial heap size for session JVM
    * @ibm-internal
    */
   public final static String SETTING_INITIAL_HEAP = "init_heap";
   /**
    * Maximum heap size for sessoin JVM
    * @ibm-internal
    */
   public final static String SETTING_MAX_HEAP = "max_heap";
	/**
    * Used to indicate the session is an instance of another session. Currently
    * it is used only to support multiple instances of rules analyzer for distributed indexing.
    * 
    * @ibm-internal
    */
   public final static String SETTING_CLONE_SID = "clone_sid";
	/* Allow for arbitrary settings in system config. */
	private TreeMap settings = new TreeMap();

   /**
    * True if this is session for a service residing in the same node
    * as the esctrld. 
    */
   private Boolean isLocalNodeSession = null;
   
   /**
	 * No args constructor.
	 */
   public SessionConfig()
   {
          
   }
   
   /**
    * Creates a copy of this object.
    * The copy gets its own settings map; other references are shared with the original.
    */
   public Object clone()
   {
      // Shallow copy. Only the settings map is duplicated, so setProperty on the copy does not
      // change the original. sysConfig and all strings stay shared.
      SessionConfig newObject = null;
      try {
         newObject = (SessionConfig)super.clone();
      }
      catch (CloneNotSupportedException e) {
      	// Cannot happen while this class implements Cloneable. Callers would otherwise get null.
      	return null;
      }
      // Copies the map's entries into a new map. The String keys and values themselves are shared.
      newObject.settings = (TreeMap)settings.clone();
      // Carries over a cached locality result so the copy does not have to reload the
      // configuration to recompute it.
      if (null != isLocalNodeSession)
         newObject.isLocalNodeSession = new Boolean(isLocalNodeSession.booleanValue());
      return newObject;
   }
	
	/**
	 * Constructor used by collection editor.
	 * <p>
	 * If sessionId is passed as null, the constructor constructs a unique ID for the session. 
	 * Note that the user can always override the session id by calling <code>setSessionId()</code>
	 * </p>
	 * @param sessionId
	 * @param collectionId <p>Not optional.</p>
	 * @param nodeId
	 * @param sessionType <p>SA type, crawler, or search.</p>
	 * @param subtype <p>file system, agent, ...</p>
	 * @param userid
	 * @param password
	 */
   public SessionConfig(String sessionId, String collectionId, String nodeId, String sessionType, String subtype, String userid, String password)
   {
      // The subtype names the session when it is given; otherwise the session type does.
      String sessionName = (subtype == null) ? sessionType : subtype;
      // A caller-supplied id is kept unchanged. Otherwise the id is collection id, ".", the name,
      // "_" and a random part. For example, "col1" and subtype "filesystem" give
      // "col1.filesystem_" followed by ConfigUtility.genRandomID().
      this.session_id = (sessionId == null) ? collectionId + "." + sessionName + "_" + ConfigUtility.genRandomID() : sessionId;
      this.col_id = (collectionId == null) ? "" : collectionId;
      this.node_id = (nodeId == null) ? "" : nodeId;
      this.type = (sessionType == null) ? "" : sessionType;
      this.subtype = (subtype == null) ? "" : subtype;
      
      /* The following fields will only have non-empty values in the case
       * where the session requires authentication. */
      this.userid = (userid == null) ? "" : userid;
      this.password = (password == null) ? "" : password;
      // The domain defaults to "." rather than the empty string used for the other fields.
      this.domain = ".";
      
      this.description = "";
      this.displayName = "";
      // Null makes getRelativeConfigDir and getConfigDir fall back to the session id as the
      // directory name.
      this.configDir = null; // null indicates no extra directory
      this.dataDir = null;
      this.logDir = null;
      // New sessions target "controller" unless setTarget changes it.
      this.target = "controller";
     
   }
   
   /**
    * Constructor that constructs a random session id.
    * @param collectionId
    * @param nodeId
    * @param sessionType <p> Could be null</p>.
    * @param subtype
    * @param userid
    * @param password
    */
   public SessionConfig(String collectionId, String nodeId, String sessionType, String subtype, String userid, String password)
   {
      this(null, collectionId, nodeId, sessionType, subtype, userid, password);
   }
   
   public String getSessionId()
   {
      return session_id;
   }

    /**
     * Falls back to the session id when no name was set.
     */
    public String getSessionName()
    {
      if ( session_name != null )
        return session_name;
        
      return session_id;
    }

   /**
    * @return True if this is session for a service residing in the same node
    * as the esctrld. 
    */
   public boolean isLocalNodeSession()
   {
      // The answer is computed once and cached. setNodeId clears the cache, so the next call
      // recomputes it. Other setters leave it in place.
      if (null == isLocalNodeSession)
      {
         boolean retValue = false;
         try
         {
            // Reads the whole configuration from Env.getConfigRoot() on the first call, so that
            // call can be slow.
            ServiceConfig serviceConfig = new ServiceConfig(true);
            if (null != serviceConfig)
            {
               NodeConfig nodeCfgWhereSessionRuns = serviceConfig.getNodeConfig(node_id);
               if (null != nodeCfgWhereSessionRuns)
               {
                  // Resolves the node's destination and compares it with the local host address. A
                  // host name and an IP of the same machine both match.
                  InetAddress destNodeAddr = InetAddress.getByName(nodeCfgWhereSessionRuns.getDestination());
                  retValue = InetAddress.getLocalHost().equals(destNodeAddr);
               }
            }
         }
         catch (Throwable t)
         {
         }
         // Any failure counts as not local, for example a missing node, an unknown host or a load
         // error. That false is cached like a real result.
         isLocalNodeSession = new Boolean(retValue);
      }
      return (isLocalNodeSession.booleanValue());
   }
   public String getCollectionId()
   {
      return col_id;
   }
   public String getNodeId()
   {
      return node_id;
   }
   public String getType()
   {
      return type;
   }
      
   public String getSubtype()
   {
      return subtype;
   }
   public String getUserid()
   {
      return userid;
   }
   public String getPassword()
   {
      return password;
   }

   public String getDomain()
   {
      return domain;
   }
   
   public int getFlags()
   {
      return flags;
   }
   
   public boolean isMonitorNotify()
   {
      // Each isXxx test checks one bit of flags. For example, flags 0x0009 gives notify true,
      // restart false and config-only false.
      return ((flags & SESSION_FLAG_MONITOR_NOTIFY) != 0);
   }
   
   public boolean isMonitorRestart()
   {
      return ((flags & SESSION_FLAG_MONITOR_RESTART) != 0);
   }
   
   public boolean isConfigOnly()
   {
      return ((flags & SESSION_FLAG_CONFIG_ONLY) != 0);
   }
   
   /* (non-javadoc)
    * This can be used to set session flag on an arbitrary session.
    */
   public void setConfigOnly()
   {
      // Only adds the config-only bit; it never clears it. Use setFlags to replace the whole set.
      flags |= SESSION_FLAG_CONFIG_ONLY;
   }

   
   /**
    * Check if a session is 64 bit capable or not.
    * 
    * @return True if session support 64 bit, otherwise false 
    */
   public boolean has64BitSupport() 
   {
      ComponentInterface ci = this.getComponentInterface();
      
      // Must be exactly the string "64"; any other value counts as 32-bit.
      if (ci.getWordSize().equals("64"))
         return true;
      else
         return false;
   }
   
   public String getDescription()
   {
      return description;
   }
      
   public String getDisplayName()
   {
      return displayName;
   }
   
   /**
    * Display id
    * @return the display id string
    */
   public String getDisplayId()
   {
      return new StringBuffer().append(displayName).append(" [").append(session_id).append("]").toString(); 
   }
   
   public String getDataDir()
   {
      return dataDir;
   }
   
   public String getLogDir()
   {
      return logDir;
   }
   
   /**
    * Get the configuration directory for this session. 
    * 
    * @return the configuration directory for this session
    * @ibm-api
    */
   public String getConfigDir()
   {
      // Needs sysConfig to be set and to know node_id. Otherwise getNodeConfig() returns null and
      // this line throws. For example, config root "/es/config" and session id "col1.search_1"
      // give "/es/config/col1.search_1".
      return getNodeConfig().getConfigRoot() +
      		Env.file_separator + (configDir == null ? session_id : configDir);

   }
      
    public String getTarget()
    {
      return target;
    }
   
   /**
    * Return the collection configuration object 
    * 
    * @return the collection configuration object
    * @ibm-api
    */
   public CollectionConfig getCollectionConfig()
   {
      // Null until setSystemConfig has been called.
      return (sysConfig == null) ? null : sysConfig.getCollectionConfig(col_id);
   }

   /**
    * Return the node configuration object
    * 
    * @return the node configuration object
    * @ibm-api
    */
   public NodeConfig	 getNodeConfig()
   {
      return (sysConfig == null) ? null : sysConfig.getNodeConfig(node_id);
   }

   public void setNodeId(String newId)
   {
      this.node_id = newId;
      // The node changed, so the cached locality result is dropped and recomputed on the next
      // isLocalNodeSession call.
      isLocalNodeSession = null;
   }
   
   public void setType(String newId)
   {
      this.type = newId;
   }
   public void setSubtype(String newId)
   {
      this.subtype = newId;
   }
   public void setUserid(String newId)
   {
      this.userid = newId;
   }
   public void setPassword(String newId)
   {
      this.password = newId;
   }
   
   public void setDomain(String newId)
   {
      this.domain = newId;
   }

	
	 /**
	  * Set the flags member
	  * @ibm-api
	  */
   public void setFlags(int nFlags)
   {
      // Replaces every flag bit at once. Combine the SESSION_FLAG_* values with | first.
      this.flags = nFlags;
   }
   
   public void setDescription(String newText)
   {
      this.description = newText;
   }
   
   public void setDisplayName(String name)
   {
   	displayName = name;
   }
   /**
    * Gets the relative configuration directory
    * 
    * @return the relative configuration directory
    * @ibm-api
    */
   public String getRelativeConfigDir(){
   	// Relative to the node's config root. The session id is used when no explicit directory was
   	// set.
   	if (configDir==null){
   		return session_id; 
   	}
   	else
   		return configDir;
   }
	/**
	 * Sets the relative configuration directory. This is the subdirectory under
	 * the config root directory where the session specific configuration files are.
	 * @param configDir
	 * @ibm-api
	 */
   public void setRelativeConfigDir(String configDir){
   	this.configDir = configDir;
   }

   public void setDataDir(String dataDir)
   {
      this.dataDir = dataDir;
   }

   public void setLogDir(String logDir)
   {
      this.logDir = logDir;
   }
   
   public void setCollectionId(String newId)
   {
      this.col_id = newId;
   }

   public void setSessionId(String newId)
   {
      this.session_id = newId;
   }
   
   public void setSessionName(String newName)
   {
      this.session_name = newName;
   }
   
   public void setTarget(String targ){
   	this.target = targ;
   }
   
   public void setSystemConfig(SystemConfig sysConfig)
   {
      this.sysConfig = sysConfig;
   }
   
   public SystemConfig getSystemConfig()
   {
      return sysConfig;
   }
   /**
    * Gets the property with with the associated key from the internal Map. 
    * 
    * @param key
    * @return the property with with the associated key from the internal Map. 
    */
   public String getProperty(String key)
   {
   	// Null when the key is absent.
   	return (String)settings.get(key);
   }
   
    /**
     * Set property with specified key and value.
     * @param key Used to retrieve the value at a later time. Must be non-null
     * @param value Arbitrary string value.
     * @return previous value
     * @ibm-api
     */
   public String setProperty(String key, String value)
   {
   	// The TreeMap keeps keys in natural order, so a null key throws NullPointerException. The
   	// value returned is the one replaced, or null.
   	return (String) settings.put(key, value);
   }
   
	/**
	 * @return A <code>ComponentInterface</code> object that contains names of various classes
	 * required to start processes pertaining to this <code>SessionConfig</code> object.
	 */
	public ComponentInterface getComponentInterface()
	{
		return ComponentInterface.getComponentInterface(this);
	}
	/**
	 * Returns a Controller client stub. This stub can be used to invoke methods on the 
	 * Controller interface.  If it is a  config only session, null is returned.
	 * @return null if the Controller client stub could not be created.
	 * @ibm-api
	 */
	public ICtrlControllable getSessionClientStub()
	{
      final int functionID = 855638436;

		// Config-only sessions never get a stub.
		if (isConfigOnly())
		   return null;

	    Class cons_args[];
	    Object components[];
	    
	    ComponentInterface ci = getComponentInterface();
		try
        {
			// The stub class name comes from the ComponentInterface for this session's type.
			Class myClass = Class.forName(ci.getClientStubName());
 
	    	    cons_args    = new Class[1];
	    	    // getClass() is the runtime class. The stub needs a public constructor whose
	    	    // single parameter has exactly that type, or the lookup fails.
	    	    cons_args[0] = getClass(); // The SessionConfig
	    	    Constructor cons = null;
	    	    cons = myClass.getConstructor(cons_args);
	    	    components    = new Object[1];
	    	    components[0] = this;
	    	    return (ICtrlControllable)cons.newInstance(components);
        }
		catch (Throwable e)
		{
			// Any reflection or constructor failure is logged with the session id, and null is
			// returned instead of throwing.
			Message msg = new Message(Message.LevelError, functionID, 50336861, null, 0);
			msg.addArgument(session_id);
			Logger.log(msg);
			return null;
		}
	}
   
   /**
    * Orders sessions by session id alone. Two sessions with the same id compare as equal even if
    * all other fields differ. Passing another type throws ClassCastException.
    */
   public int compareTo(Object other)
   {
      SessionConfig otherSC = (SessionConfig) other;
      return session_id.compareTo(otherSC.getSessionId());
   }

   public String toString()
   {
      final StringBuffer b = new StringBuffer();
      b.append("-----------------------------------------------").append(Env.line_separator);
      b.append("Session Id:    ").append(session_id).append(Env.line_separator);
      b.append("Display name:  ").append(displayName).append(Env.line_separator);
      b.append("Description:   ").append(description).append(Env.line_separator);
      b.append("Collection Id: ").append(col_id).append(Env.line_separator);
      b.append("Node Id:       ").append(node_id).append(Env.line_separator);
      b.append("Type:          ").append(type).append(Env.line_separator);
      b.append("Subtype:       ").append(subtype).append(Env.line_separator);
      b.append("User:          ").append(userid).append(Env.line_separator);
      b.append("Password:      ").append((password == null || password.length() == 0) ? "" : "********").append(Env.line_separator);
      b.append("Domain:        ").append(domain).append(Env.line_separator);
      b.append("Flags:         ").append(Integer.toString(flags)).append(Env.line_separator);
      b.append("Config dir:    ").append(configDir).append(Env.line_separator);
      b.append("Data dir:      ").append(dataDir).append(Env.line_separator);
      b.append("Log dir:       ").append(logDir).append(Env.line_separator);
      b.append("Target:        ").append(target).append(Env.line_separator);	
      // The TreeMap prints its entries in key order.
      b.append("Properties:    ").append(settings).append(Env.line_separator);		

      return b.toString();
   }
}
