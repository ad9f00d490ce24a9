package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.AbstractKeepOrderMap;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

/**
 * This class represents configuration for a Server.<br>
 * Configuration for data sources are set as properties of this objects and are
 * stored by a Map.
 */
public class DSServerInfo extends AbstractKeepOrderMap implements Cloneable {

    /**
     * Configuration parameters for the server.
     */
    private long serverID;
    private String dataSourceType;
    private String serverName;
    private String userName;
    private String password;
    private List   dataInfoList;
    private int    bufferSize;
    private int    maxThreads;
    private String crawlerName;
    private String crawlerID;
    private int    aggregationLevel;
    private Set    excludedDatabases;
    private Set    excludedPatterns;
    private Set    includedPatterns;
    private List   publishingQMapConfigs;
    private PublishingQMapConfig qMapConfig;

    private DSServerInfo originalServerInfo;

    /**
     * Constructor.<br>
     * Initialize these parameters.<br>
     * <ul>
     * <li>serverID = -1;
     * <li>dataSourceType = null;
     * <li>userName = null;
     * <li>password = null;
     * <li>bufferSize = 0;
     * <li>crawlerName = null;
     * <li>crawlerID = null;
     * <li>aggregationLevel = 0;
     * <li>excludedDatabases = new HashSet();
     * <li>qMapConfig = null;
     * <li>originalServerInfo = null;
     * </ul>
     */
    public DSServerInfo() {
        // Only the data-info list is created here. initParameters builds every other collection.
        this.dataInfoList = new Vector();
        initParameters();
    }
    /**
     * Constructor.<br>
     * Initialize these parameters.<br>
     * <ul>
     * <li>serverID = -1;
     * <li>dataSourceType = null;
     * <li>userName = null;
     * <li>password = null;
     * <li>bufferSize = 0;
     * <li>crawlerName = null;
     * <li>crawlerID = null;
     * <li>aggregationLevel = 0;
     * <li>excludedDatabases = new HashSet();
     * <li>qMapConfig = null;
     * <li>originalServerInfo = null;
     * </ul>
     * @param initialCapacity Initial Capacity of Map.
     */
    public DSServerInfo(int initialCapacity) {
        super(initialCapacity);
        // The same capacity sizes both the inherited map and the data-info list.
        this.dataInfoList = new Vector(initialCapacity);
        initParameters();
    }

    /**
     * Shared by both constructors, so each one starts with the same defaults and its own fresh,
     * empty sets and lists. serverName and maxThreads are not set here and keep the Java defaults
     * of null and 0.
     */
    private void initParameters() {
        this.serverID              = -1;
        this.dataSourceType        = null;
        this.userName              = null;
        this.password              = null;
        this.bufferSize            = 0;
        this.crawlerName           = null;
        this.crawlerID             = null;
        this.aggregationLevel      = 0;
        this.excludedDatabases     = new HashSet();
        this.excludedPatterns      = new HashSet();
        this.includedPatterns      = new HashSet();
        this.publishingQMapConfigs = new ArrayList();
        this.qMapConfig            = null;
        this.originalServerInfo    = null;
    }

    /**
     * Adds a specified Data Information to the list of data informations
     * @param dataInfo A DataInfo need to be hanndled
     * @return result of adding the dataInfo to the list
     */
    public boolean addDataInfo(DSDataInfo dataInfo) {
        // The back-reference is set before the add, so a null dataInfo throws NullPointerException
        // and leaves the list unchanged. The same object may be added more than once.
        dataInfo.setServerInfo(this);
        return dataInfoList.add(dataInfo);
    }

    public Iterator dataInfoIterator() {
        return dataInfoList.iterator();
    }

    /**
     * Replaces the inherited add so that only String keys and values are stored. A null key or
     * value fails the instanceof test and is rejected as well. InvalidParameterException is
     * unchecked.
     */
    public boolean add(Object key, Object value) {
        if (key instanceof String &&
            value instanceof String) {
            return super.add(key, value);
        }
        throw new InvalidParameterException("Parameter must be a instance of String class.");
    }

    /**
     * Gets numeric ID of this server in CDS Repository
     * @return serverID Numeric ID of this server in CDS Repository
     */
    public long getServerID() {
        return this.serverID;
    }

    /**
     * Sets numeric ID of this server in CDS Repository
     * @param serverID Numeric ID of this server in CDS Repository
     */
    public void setServerID(long serverID) {
        this.serverID = serverID;
    }

    /**
     * Gets name of this server
     * @return serverName Name of this server
     */
    public String getServerName() {
        return this.serverName;
    }

    /**
     * Sets name of this server
     * @param serverName Name of this server
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Gets username for crawl to this server
     * @return userName Username for crawl to this server
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * Sets username for crawl to this server
     * @param userName Username for crawl to this server
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gets password for crawl to this server
     * @return password Password for crawl to this server
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * Sets password for crawl to this server
     * @param password Password for crawl to this server
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Gets type of data source. <br>
     * @return dataSourceType Type of data source
     */
    public String getDataSourceType() {
        return this.dataSourceType;
    }

    /**
     * Sets type of data source. <br>
     * @param dataSourceType Type of data source
     */
    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    /**
     * Gets aggregation level of this server configuration
     * @return aggregationLevel Aggregation level of this server configuration
     */
    public int getAggregationLevel() {
        return this.aggregationLevel;
    }

    /**
     * Sets aggregation level of this server configuration
     * @param aggregationLevel Aggregation level of this server configuration
     */
    public void setAggregationLevel(int aggregationLevel) {
        this.aggregationLevel = aggregationLevel;
    }

    /**
     * Adds excludible database name to this server configuration
     * @param database Excludible database name
     */
    public void addExcludibleDatabase(String database) {
        // A null name is ignored rather than rejected. Duplicates collapse because the store is a
        // set.
        if (database != null) {
            excludedDatabases.add(database);
        }
    }

    /**
     * Adds excludible database names to this server configuration
     * @param databases Excludible database names
     */
    public void addExcludibleDatabases(Collection databases) {
        if (databases != null) {
            for (Iterator it = databases.iterator(); it.hasNext(); ) {
                // Each element is cast to String. A non-String element throws ClassCastException,
                // and the elements before it stay added.
                addExcludibleDatabase((String) it.next());
            }
        }
    }

    /**
     * Adds excludible pattern name
     * @param pattern excludible pattern name
     */
    public void addExcludiblePattern(String pattern) {
        if (pattern != null) {
            excludedPatterns.add(pattern);
        }
    }

    /**
     * Adds Includible pattern name
     * @param pattern includible pattern name
     */
    public void addIncludiblePattern(String pattern) {
        if (pattern != null) {
            includedPatterns.add(pattern);
        }
    }

    /**
     * Gets excludible database name to this server configuration
     * @return excludible database names
     */
    public Set getExcludibleDatabases() {
        // Returns the live set, not a copy, so changes made by the caller alter this
        // configuration. The pattern sets and the queue map config list are handed out the same
        // way.
        return excludedDatabases;
    }

    /**
     * Gets excludible pattern names to this server configuration
     * @return excludible pattern names
     */
    public Set getExcludiblePatterns() {
        return excludedPatterns;
    }

    /**
     * Gets Includible pattern names to this server configuration
     * @return Includible pattern names
     */
    public Set getIncludiblePatterns() {
        return includedPatterns;
    }

    /**
     * Checks if a specified database name is already registered as excludible database name
     * @return true if a specified database name is already registered as excludible database name
     */
    public boolean isExcludibleDatabase(String database) {
        return (excludedDatabases != null && excludedDatabases.contains(database));
    }

    /**
     * Checks if some excludible database names are registered
     * @return true if some excludible database names are registered
     */
    public boolean hasExcludibleDatabases() {
        return (excludedDatabases != null && (!excludedDatabases.isEmpty()));
    }

    /**
     * Null and duplicate entries are both kept.
     */
    public void addPublishingQMapConfig(PublishingQMapConfig qMapConfig) {
        this.publishingQMapConfigs.add(qMapConfig);
    }

    public Iterator getPublishingQMapConfigIterator() {
        return publishingQMapConfigs.iterator();
    }

    public List getPublishingQMapConfigList() {
        return publishingQMapConfigs;
    }

    /**
     * Gets qMapConfig used to publish those updates in configuration to a qMap.<br>
     * @return qMapConfig qMapConfig
     */
    public PublishingQMapConfig getQMapConfig() {
        return this.qMapConfig;
    }

    /**
     * Sets qMapConfig used to publish those updates in configuration to a qMap.<br>
     * @param qMapConfig qMapConfig
     */
    public void setQMapConfig(PublishingQMapConfig qMapConfig) {
        this.qMapConfig = qMapConfig;
    }

    /**
     * Cleans all child elements of dataInfoList and set empty ArrayList to dataInfoList.
     */
    public void cleanDataInfoList() {
        // The old list is replaced, not cleared. Iterators already taken from dataInfoIterator
        // keep walking the old entries, and those entries still point to this object as their
        // server. The new list is an ArrayList, not the Vector the constructors create.
        this.dataInfoList = new ArrayList();
    }

    /**
     * Sets original DSServerInfo.
     * @param originalServerInfo original DSServerInfo
     */
    public void setOriginalServerInfo(DSServerInfo originalServerInfo) {
        this.originalServerInfo = originalServerInfo;
    }

    /**
     * Gets original DSServerInfo.
     * @return original DSServerInfo
     */
    public DSServerInfo getOriginalServerInfo() {
        return this.originalServerInfo;
    }

    /**
     * Gets size of common buffer to use by TaskBeans.
     * @return size of common buffer
     */
    public int getBufferSize() {
        return this.bufferSize;
    }

    /**
     * Sets size of common buffer to use by TaskBeans.
     * @param bufferSize size of common buffer
     */
    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /**
     * Gets unique ID of this crawler.
     * @return unique ID of this crawler
     */
    public String getCrawlerID() {
        return this.crawlerID;
    }

    /**
     * Sets unique ID of this crawler.
     * @param crawlerID unique ID of this crawler
     */
    public void setCrawlerID(String crawlerID) {
        this.crawlerID = crawlerID;
    }

    /**
     * Gets name of crawler
     * @return name of crawler
     */
    public String getCrawlerName() {
        return this.crawlerName;
    }

    /**
     * Sets name of crawler
     * @param crawlerName name of crawler
     */
    public void setCrawlerName(String crawlerName) {
        this.crawlerName = crawlerName;
    }

    /**
     * Gets maximum numbers of  <em>Active Thread</em>s.
     * @return Maximum numbers of <em>Active Thread</em>s.
     */
    public int getMaxThreads() {
        return maxThreads;
    }

    /**
     * Sets maximum numbers of <em>Active Thread</em>s.
     * @param maxThreads Maximum numbers of <em>Active Thread</em>s.
     */
    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    /**
     * Clones this Object.
     */
    public Object clone() throws CloneNotSupportedException {
        // The sets and lists declared in this class are copied so the clone has its own. Any
        // other copying is done by super.clone().
        DSServerInfo copy = (DSServerInfo) super.clone();
        copy.dataInfoList          = new Vector(this.dataInfoList);
        copy.excludedDatabases     = new HashSet(this.excludedDatabases);
        copy.excludedPatterns      = new HashSet(this.excludedPatterns);
        copy.includedPatterns      = new HashSet(this.includedPatterns);
        copy.publishingQMapConfigs = new ArrayList(this.publishingQMapConfigs);
        return copy;
    }

    /**
     * Gets all configuration in this Object as String.
     * 
     * @return all configuration in this Object as String.
     */
    public final String toString() {
        // The dump is built from JavaBeans properties, so each getter added to this class adds an
        // entry to the output. Stopping at Object.class keeps getClass out. Entries follow
        // Introspector order, not field order.
        String lineSep = System.getProperty("line.separator");
        try {

            PropertyDescriptor [] descriptors =
            	Introspector.getBeanInfo(getClass(), Object.class).getPropertyDescriptors();
            StringBuffer sb = new StringBuffer();
            Method getter = null;
            Object returnedObject = null;
            for (int i = 0; i < descriptors.length; i++) {
                sb.append(descriptors[i].getName());
                sb.append("=");
                // A property with no getter prints only its name and "=" with no line separator,
                // so the next property runs on in the same line.
                if ((getter = descriptors[i].getReadMethod()) != null) {
                    // A null argument array calls the getter with no arguments.
                    returnedObject = getter.invoke(this, null);
                    // A nested DSServerInfo, such as the original server info, is shown only by
                    // hash code. Its toString is never entered, so a chain or cycle of originals
                    // cannot make the dump recurse.
                    if (returnedObject instanceof DSServerInfo) {
                        sb.append("Another DSServerInfo object is a member of this DSServerInfo. HashCode : " + returnedObject.hashCode());
                        sb.append(lineSep);
                    }
                    else if (returnedObject instanceof Iterator) {
                        // Reached for the publishing queue map config iterator. The getter returns
                        // a fresh iterator, so using it up here does not affect other callers.
                        // Every element is followed by ", ", so two elements print as "{a, b, }".
                        sb.append("{");
                        Iterator itr = (Iterator) returnedObject;
                        while (itr.hasNext()) {
                            // A null element throws NullPointerException, and the catch below
                            // turns that into the failure message for the whole dump.
                            sb.append(itr.next().toString());
                            sb.append(", ");
                        }
                        sb.append("}" + lineSep);
                    }
                    else if (returnedObject instanceof Collection) {
                        // Covers the database and pattern sets and the publishing queue map config
                        // list.
                        sb.append("{");
                        for (Iterator itr = ((Collection) returnedObject).iterator(); itr.hasNext(); ) {
                            sb.append(itr.next().toString());
                            sb.append(", ");
                        }
                        sb.append("}" + lineSep);
                    }
                    else if (returnedObject instanceof Map) {
                        sb.append("{");
                        Map map = (Map) returnedObject;
                        Object key = null;
                        Object val = null;
                        for (Iterator itr = map.keySet().iterator(); itr.hasNext(); ) {
                            key = itr.next();
                            val = map.get(key);
                            // A null key or value here also ends in the failure message.
                            sb.append(key.toString() + "=");
                            sb.append(val.toString());
                            sb.append(", ");
                        }
                        sb.append("}" + lineSep);
                    }
                    else {
                        if (descriptors[i].getName().equals("password")) {
                            // mask the password with a random number of asterisks
                            int random = (new Random()).nextInt() % 10;
                            for (int j = 0; j < random; j++) {
                                sb.append("*");
                            }
                        }
                        else {
                            // A null value prints as "null".
                            sb.append(returnedObject);
                        }
                        sb.append(lineSep);
                    }
                }
            }
            sb.append("Additional Configurations = {");
            Object key = null;
            Object val = null;
            // These are the entries of the inherited map, which add() above limits to String keys
            // and values.
            for (Iterator itr = super.keyIterator(); itr.hasNext(); ) {
                key = itr.next();
                val = super.get(key);
                sb.append(key.toString() + "=");
                sb.append(val.toString());
                sb.append(", ");
            }
            sb.append("}" + lineSep);
            return sb.toString();
        }
        catch (Throwable e) {
            return "Dump DSServerInfo  failed. The reason is : " + e.getMessage();
        }
    }

	/**
	 * Holds one queue map publishing target. sourceList stays null until setSourceList or the
	 * first addSource.
	 */
	public static class PublishingQMapConfig{
	    private String qRepSchema;
	    private String name;
	    private String queueManager;
	    private String queue;
	    private String server;
	    private int port;
	    private String channel;
	    private List sourceList;

	    public void setQRepSchema(String qRepSchema) {
	        this.qRepSchema = qRepSchema;
	    }
	    public String getQRepSchema() {
	        return this.qRepSchema;
	    }
	
	    public void setName(String name) {
	        this.name = name;
	    }
	    public String getName() {
	        return this.name;
	    }
	
	    public void setQueueManager(String queueManager) {
	        this.queueManager = queueManager;
	    }
	    public String getQueueManager() {
	        return this.queueManager;
	    }
	
	    public void setQueue(String queue) {
	        this.queue = queue;
	    }
	    public String getQueue() {
	        return this.queue;
	    }
	
	    public void setServer(String server) {
	        this.server = server;
	    }
	    public String getServer() {
	        return this.server;
	    }
	
	    public void setPort(int port) {
	        this.port = port;
	    }
	    public int getPort() {
	        return this.port;
	    }
	    
	    public void setChannel(String channel) {
	        this.channel = channel;
	    }
	    public String getChannel() {
	        return this.channel;
	    }
		
	    /**
	     * Stores the caller's list itself, so later addSource calls append to that same list.
	     */
	    public void setSourceList(List sourceList) {
	        this.sourceList = sourceList;
	    }
	    public void addSource(String source) {
	        // Null is rejected with an exception here, unlike the exclude and include adders of
	        // the outer class, which ignore it.
	        if (source == null) {
	            throw new IllegalArgumentException("Null is not allowed for Source of QRep");
	        }
	        if (sourceList == null) {
	            sourceList = new ArrayList();
	        }
	        sourceList.add(source);
	    }
	    public List getSourceList() {
	        return this.sourceList;
	    }
	    
	    public String toString() {
	    	StringBuffer sb = new StringBuffer();
	    	// Uses "\n" rather than the platform line separator used by the outer toString.
	    	sb.append("{\n");
	        sb.append("QrepSchema :" + this.qRepSchema + "\n");
	        sb.append("Name :" + this.name + "\n");
	        sb.append("QueueManager :" + this.queueManager + "\n");
	        sb.append("Queue :" + this.queue + "\n");
	        sb.append("Server :" + this.server + "\n");
	        // An unset port prints as 0.
	        sb.append("Port :" + this.port + "\n");
	        sb.append("Chanel :" + this.channel + "\n");
	        if (this.sourceList != null) {
	            for (Iterator itr = this.sourceList.iterator(); itr.hasNext();) {
	            	// Elements are cast to String, so a list given to setSourceList that holds
	            	// other types throws ClassCastException here.
	            	sb.append("\tSource  :" + (String) itr.next() + "\n");
	            }
	        }
	    	sb.append("}\n");
	    	return sb.toString();
	    }
	}
} // end of class DSServerInfo
