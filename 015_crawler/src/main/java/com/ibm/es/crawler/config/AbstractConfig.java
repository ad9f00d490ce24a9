/*
 * Holds one crawler's configuration in memory: database connection and schema details, crawler
 * identity, crawl limits, table and directory names, security token and plugin settings, plus
 * collections of servers, targets, schedule items, field maps and archive settings. Subclasses
 * fill it through the protected setters and adders and must implement fixConfig, while the rest of
 * the crawler reads it through the public getters. Most String setters ignore null or empty input,
 * so the defaults assigned in the constructor survive unless a real value arrives. Target lookups
 * by id go through a small round-robin cache in front of a sorted map. checkGeneralProperties
 * reads the stored values, so it only gives a meaningful answer after a subclass has set them.
 */
package com.ibm.es.crawler.config;

import com.ibm.es.crawler.DSCrawlFieldInfo;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSServerInfo;
import com.ibm.es.crawler.FieldMapInfo;
import com.ibm.es.crawler.archive.ArchiveFileConfig;
import com.ibm.es.crawler.config.hash.ConfigHashCalculator;
import com.ibm.es.crawler.publish.FieldMap;
import com.ibm.es.crawler.publish.IIESMapperManager;
import com.ibm.es.crawler.publish.MapperManager;
import com.ibm.es.crawler.schedule.ScheduleItem;
import com.ibm.es.crawler.schedule.ServerScheduleItem;
import com.ibm.es.crawler.security.SecurityTokensGenerator;
import com.ibm.es.crawler.state.StateManager;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import com.ibm.es.oss.message.Codes;

/**
 * This class incorporates a configuration of the crawler.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractConfig implements Config, ConfigTypes
{
   // --- Constructor ---
   protected AbstractConfig(long id)
   {
      //
      // initialize
      //
      this.id = id;

      // database information
      dbInstance = null;
      dbName = null;
      dbUserName = null;
      dbURL = null;
      dbPasswd = null;
      rdsSchema = null;
      rdsTableName = null;

      // crawler information
      crawlerId = null;
      rdsVersion = null;
      crawlerVersion = null;
      dataSourceType = null;
      crawlerName = null;
      description = null;

      // crawler parameters
      this.interval = DEFAULT_ITNERVAL;
      // Numeric limits and the language start from class-level default constants; the numeric
      // setters store whatever they are given, so these values hold only until a subclass
      // overrides them.
      maxThreads = DEFAULT_MAX_THREADS;
      maxConnections = DEFAULT_MAX_CONNECTIONS;
      maxDocuments = DEFAULT_MAX_DOCUMENTS;
      maxLength = DEFAULT_MAX_LENGTH;
      language = DEFAULT_LANG;

      // Table names and the temporary directory get defaults here because their setters ignore
      // null or empty input, so these values remain when no real name is supplied.
      serverTableName = DEFAULT_SERVER_TABLE;
      targetTableName = DEFAULT_TARGET_TABLE;
      recordTableName = DEFAULT_RECORD_TABLE;
      tempDirName = ConfigTypes.DEFAULT_TEMPDIR;
      bufferSize = DEFAULT_BUFFER_SIZE;

      // database connection
      jdbcDriver = DEFAULT_DRIVER;
      useAsyncBean = false;
      connectionType = DEFAULT_CONNECTION_TYPE;
      dbmsName = DEFAULT_DBMS;
      // The JNDI name has no default, so getJNDIName returns null until a non-empty name is set.
      jndiName = null;
      // Connection properties are kept apart from the general properties in otherProps, and each
      // set has its own getter.
      this.connectionProperties = new Properties();

      // property object
      otherProps = new Properties();

      // server tree
      this.serverInfoTree = new TreeMap();

      // target tree
      dataInfoTree = new TreeMap();

      // schedule list
      scheduleList = new ArrayList();

      // Every collection starts empty rather than null and is never reassigned, so the getters
      // that return them never hand out null, even before anything has been added.
      archiveFileList = new ArrayList();

      // cache
      idCache = new long[CACHE_SIZE];
      // The two cache arrays are parallel, slot by slot, and both counters start at zero, which
      // means the cache starts empty.
      dataInfoCache = new DSDataInfo[CACHE_SIZE];
      currentCachedNum = 0;
      nextInsertPos = 0;

      documentFieldInfo = null;
      documentMapInfo = null;

      defaultSetting = null;
      defaultMapInfo = null;

      mapperManager = new IIESMapperManager();

      // compression
      compressed = false;
      // Metadata use for the security module defaults to on. The plugin enable and plugin-metadata
      // flags default to off, while the fenced, excluded-contents and nested-archive flags start
      // true.
      useMetadataForSecurityModule = true;
      // With no token generator, isSecurityModuleEnabled reports false. The class name starts as
      // an empty string rather than null, so toString prints nothing after its label.
      tokenGenerator = null;
      tokenGeneratorClassName = "";
      crawlerPluginEnabled = false;
      useMetadataForCrawlerPlugin = false;
      crawlerPluginClassname = null;
      crawlerPluginClasspath = null;
      crawlerPluginTimeout = DEFAULT_CRAWLERPLUGIN_TIMEOUT;
      crawlerPluginPort = DEFAULT_CRAWLERPLUGIN_PORT;
      fencedCrawlerPlugin = true;
      enabledPluginForExcludedContents = true;
      extractNestedArchive = true;
   }

   // --- public method (abstract) ---
   abstract public void fixConfig(
         StateManager stateMan, ConfigHashCalculator configHash)
         throws StateRepositoryException, SectionFormatException;

   // --- access method ---

   // database
   public String getInstanceName()
   {
      return dbInstance;
   }

   public String getDatabaseName()
   {
      return dbName;
   }

   public String getDbURL()
   {
      return dbURL;
   }

   public String getUserName()
   {
      return dbUserName;
   }

   public String getPassword()
   {
      // Returns the password exactly as stored; only toString masks it.
      return dbPasswd;
   }

   public String getSchemaName()
   {
      return rdsSchema;
   }

   public String getRDSTableName()
   {
      return rdsTableName;
   }

   // crawler information
   public String getCrawlerID()
   {
      return crawlerId;
   }

   public String getVersion()
   {
      return rdsVersion;
   }

   public String getServerTableName()
   {
      return serverTableName;
   }

   public String getTargetTableName()
   {
      return targetTableName;
   }

   public String getRecordTableName()
   {
      return recordTableName;
   }

   public String getCrawlerVersion()
   {
      return crawlerVersion;
   }

   public String getDataSourceType()
   {
      return dataSourceType;
   }

   public String getCrawlerName()
   {
      return crawlerName;
   }

   public String getCrawlerDescription()
   {
      return description;
   }

   public FieldMapInfo getDefaultMapping()
   {
      return defaultMapInfo;
   }

   public DSDataInfo getDefaultSetting()
   {
      return defaultSetting;
   }

   public DSCrawlFieldInfo getDocumentFieldInfo()
   {
      return documentFieldInfo;
   }

   public FieldMapInfo getDocumentMapInfo()
   {
      return documentMapInfo;
   }

   // crawler parameters
   public String getLanguage()
   {
      return language;
   }

   public long getInterval()
   {
      return interval;
   }

   public int getMaxThreads()
   {
      return maxThreads;
   }

   public int getMaxConnections()
   {
      return maxConnections;
   }

   public int getMaxDocuments()
   {
      return maxDocuments;
   }

   public int getMaxPageLength()
   {
      return maxLength;
   }

   public String getTempDirName()
   {
      return tempDirName;
   }

   // database connection

   public String getJDBCDriver()
   {
      return jdbcDriver;
   }

   public String getDBMSName()
   {
      return dbmsName;
   }

   public String getJNDIName()
   {
      return jndiName;
   }

   /**
    * Properties is backed by a Hashtable, which throws on a null key, so a null name returns null
    * here without a lookup; an unknown name also yields null.
    */
   public String getConnectionProperty(String name)
   {
      String out = null;

      if (name != null)
         out = connectionProperties.getProperty(name);

      return out;
   }

   public boolean isAsyncBeanEnabled()
   {
      return this.useAsyncBean;
   }

   public String getConnectionType()
   {
      return connectionType;
   }

   /**
    * Uses the same null guard as getConnectionProperty, but reads the general properties instead.
    */
   public String getProperty(String name)
   {
      String out = null;

      if (name != null)
         out = otherProps.getProperty(name);

      return out;
   }

   /**
    * Walks the live key set of otherProps, so calling addProperty during the iteration makes the
    * fail-fast iterator throw ConcurrentModificationException.
    */
   public Iterator keyIterator()
   {
      return otherProps.keySet().iterator();
   }

   // file system
   public int getBufferSize()
   {
      return bufferSize;
   }

   /**
    * Builds a fresh list on each call from the tree's values, ordered by ascending server id;
    * changing the returned list does not change the stored servers.
    */
   public List getServerInfoList()
   {
      ArrayList list = new ArrayList(serverInfoTree.values());

      return list;
   }

   /**
    * Returns null when no server with that id was added.
    */
   public DSServerInfo getServerInfo(long serverId)
   {
      return (DSServerInfo)serverInfoTree.get(new Long(serverId));
   }

   /**
    * Scans up to CACHE_SIZE recently looked-up targets first; on a miss it reads the tree and
    * records the result round-robin. With a size of 5, after ids 1 to 5 fill slots 0 to 4, a
    * lookup of id 6 writes slot 0, evicts id 1 and moves nextInsertPos to 1.
    */
   public synchronized DSDataInfo getDataInfo(long targetId)
   {
      //
      // check cache
      //
      for (int i = 0; i < currentCachedNum; i++) {
         // Only the first currentCachedNum slots are compared, so unused slots, which still hold
         // the initial id 0, never match a lookup for target 0.
         if (targetId == idCache[i]) {
            return dataInfoCache[i];
         }
      }
      //
      // obtain from treeMap
      //
      DSDataInfo info = (DSDataInfo)dataInfoTree.get(new Long(targetId));
      //
      // update cache
      //
      synchronized(idCache) {
         // The new entry overwrites whatever sits at nextInsertPos, which is the oldest entry once
         // the cache is full.
         idCache[nextInsertPos] = targetId;
         dataInfoCache[nextInsertPos] = info;
         // The modulo keeps the position within 0 to CACHE_SIZE-1, so it wraps from 4 back to 0.
         nextInsertPos = (nextInsertPos + 1) % CACHE_SIZE;
      }
      // The count grows until it reaches CACHE_SIZE and then stays there, because every later
      // insert overwrites a slot that is already filled.
      if (currentCachedNum < CACHE_SIZE) currentCachedNum++;
      return info;
   }

   /**
    * Returns the stored list itself, so callers see later additions and can change it; it mixes
    * ScheduleItem and ServerScheduleItem entries in the order they were added.
    */
   public List getScheduleItemList()
   {
      return scheduleList;
   }

   public MapperManager getMapperManager()
   {
      return mapperManager;
   }

   public boolean isCompressionEnabled()
   {
      return compressed;
   }

   public SecurityTokensGenerator getSecurityTokenGenerator()
   {
      return tokenGenerator;
   }

   public String getSecurityTokenGeneratorClassName()
   {
      return tokenGeneratorClassName;
   }

   /**
    * The module counts as enabled only when a generator object is set; a class name string on its
    * own does not enable it.
    */
   public boolean isSecurityModuleEnabled()
   {
      return (tokenGenerator != null);
   }

   public boolean isEnabledPluginForExcludedContents()
   {
      return enabledPluginForExcludedContents;
   }

   public boolean useMetadataForSecurityToken()
   {
      return useMetadataForSecurityModule;
   }

   public String getCrawlerPluginClassName()
   {
      return crawlerPluginClassname;
   }

   public String getCrawlerPluginClassPath()
   {
      return crawlerPluginClasspath;
   }

   public boolean isCrawlerPluginEnabled()
   {
      return crawlerPluginEnabled;
   }

   public int getCrawlerPluginPort()
   {
      return crawlerPluginPort;
   }

   public int getCrawlerPluginTimeout()
   {
      return crawlerPluginTimeout;
   }

   public boolean useMetadataForCrawlerPlugin()
   {
      return useMetadataForCrawlerPlugin;
   }

   public boolean isFencedCrawlerPlugin()
   {
      return fencedCrawlerPlugin;
   }

   /**
    * Returns the stored list itself rather than a copy.
    */
   public List getArchiveFileList()
   {
      return archiveFileList;
   }

   // --- protected method ---

   // database
   protected void setInstanceName(String dbInstance)
   {
      // Like most String setters here, this one leaves the current value unchanged on null or an
      // empty string, so a missing entry cannot wipe out an earlier value or default.
      if (dbInstance != null && !dbInstance.equals(""))
         this.dbInstance = dbInstance;
   }

   protected void setDatabaseName(String dbName)
   {
      if (dbName != null && !dbName.equals(""))
         this.dbName = dbName;
   }

   protected void setDbURL(String dbURL)
   {
      if (dbURL != null && !dbURL.equals(""))
         this.dbURL = dbURL;
   }

   protected void setUserName(String userName)
   {
      if (userName != null && !userName.equals(""))
         this.dbUserName = userName;
   }

   protected void setPassword(String password)
   {
      if (password != null && !password.equals(""))
         this.dbPasswd = password;
   }

   /**
    * Unlike its neighbours, this setter ignores only null and accepts an empty string, so an empty
    * schema name is stored and passes the null check in checkGeneralProperties.
    */
   protected void setSchemaName(String schemaName)
   {
      if (schemaName != null)
         this.rdsSchema = schemaName;
   }

   protected void setRDSTableName(String rdsTableName)
   {
      if (rdsTableName != null && !rdsTableName.equals(""))
         this.rdsTableName = rdsTableName;
   }

   // crawler information
   protected void setCrawlerID(String crawlerID)
   {
      if (crawlerID != null && !crawlerID.equals(""))
         this.crawlerId = crawlerID;
   }

   protected void setVersion(String version)
   {
      if (version != null && !version.equals(""))
         rdsVersion = version;
   }

   protected void setServerTableName(String serverTableName)
   {
      if (serverTableName != null && !serverTableName.equals(""))
         this.serverTableName = serverTableName;
   }

   protected void setTargetTableName(String targetTableName)
   {
      if (targetTableName != null && !targetTableName.equals(""))
         this.targetTableName = targetTableName;
   }

   protected void setRecordTableName(String recordTableName)
   {
      if (recordTableName != null && !recordTableName.equals(""))
         this.recordTableName = recordTableName;
   }

   protected void setCrawlerVersion(String crawlerVersion)
   {
      if (crawlerVersion != null && !crawlerVersion.equals(""))
         this.crawlerVersion = crawlerVersion;
   }

   protected void setDataSourceType(String dataSourceType)
   {
      if (dataSourceType != null && !dataSourceType.equals(""))
         this.dataSourceType = dataSourceType;
   }

   protected void setCrawlerName(String crawlerName)
   {
      if (crawlerName != null && !crawlerName.equals(""))
         this.crawlerName = crawlerName;
   }

   protected void setCrawlerDescription(String description)
   {
      if (description != null && !description.equals(""))
         this.description = description;
   }

   /**
    * Object setters here store null as given, which clears any earlier value; toString then leaves
    * out that section.
    */
   protected void setDefaultMapping(FieldMapInfo defaultMapInfo)
   {
      this.defaultMapInfo = defaultMapInfo;
   }

   protected void setDefaultSetting(DSDataInfo defaultSetting)
   {
      this.defaultSetting = defaultSetting;
   }

   protected void setDocumentFieldInfo(DSCrawlFieldInfo documentFieldInfo)
   {
      this.documentFieldInfo = documentFieldInfo;
   }

   protected void setDocumentMapInfo(FieldMapInfo documentMapInfo)
   {
      this.documentMapInfo = documentMapInfo;
   }

   // crawler parameters
   protected void setLanguage(String language)
   {
      if (language != null && !language.equals(""))
         this.language = language;
   }

   /**
    * Numeric setters store the value without range checks, so zero or negative values are kept
    * exactly as passed.
    */
   protected void setInterval(long interval)
   {
      this.interval = interval;
   }

   protected void setMaxThreads(int maxNum)
   {
      this.maxThreads = maxNum;
   }

   protected void setMaxConnections(int maxNum)
   {
      this.maxConnections = maxNum;
   }

   protected void setMaxDocuments(int maxNum)
   {
      this.maxDocuments = maxNum;
   }

   protected void setMaxPageLength(int maxLength)
   {
      this.maxLength = maxLength;
   }

   protected void setTempDirName(String tempDirName)
   {
      if (tempDirName != null && !tempDirName.equals(""))
         this.tempDirName = tempDirName;
   }

   // database connection

   protected void setJDBCDriver(String driverName)
   {
      if (driverName != null && !driverName.equals(""))
         this.jdbcDriver = driverName;
   }

   protected void setUseAsyncBean(boolean flag)
   {
      useAsyncBean = flag;
   }

   protected void setConnectionType(String type)
   {
      if (type != null && !type.equals(""))
         this.connectionType = type;
   }

   protected void setJNDIName(String jndiName)
   {
      if (jndiName != null && !jndiName.equals(""))
         this.jndiName = jndiName;
   }

   protected void setDBMSName(String name)
   {
      if (name != null && !name.equals(""))
         this.dbmsName = name;
   }

   /**
    * A pair with a null name or a null value is dropped, since Properties cannot hold null; a
    * repeated name replaces the earlier value.
    */
   protected void addConnectionProperty(String name, String value)
   {
      if (name != null && value != null)
         connectionProperties.setProperty(name, value);
   }

   protected void addProperty(String name, String value)
   {
      if (name != null && value != null)
         otherProps.setProperty(name, value);
   }

   // file system
   protected void setBufferSize(int size)
   {
      this.bufferSize = size;
   }

   /**
    * Entries are keyed by server id, so adding a second server with the same id replaces the
    * first. serverInfo must not be null, because its id is read before the put.
    */
   protected void addServerInfo(DSServerInfo serverInfo)
   {
      serverInfoTree.put(new Long(serverInfo.getServerID()), serverInfo);
   }

   /**
    * Keyed by target id in the same way as addServerInfo; getDataInfo reads this tree on a cache
    * miss.
    */
   protected void addDataInfo(DSDataInfo dataInfo)
   {
      dataInfoTree.put(new Long(dataInfo.getTargetID()), dataInfo);
   }

   /**
    * Field maps are held by the mapper manager, not by this class, keyed by target id.
    */
   protected void addFieldMap(long targetID, FieldMap fieldMap)
   {
      mapperManager.putFieldMap(targetID, fieldMap);
   }

   /**
    * This variant also passes a separate date field map for the same target.
    */
   protected void addFieldMap(long targetID, FieldMap fieldMap,
   FieldMap fieldDateMap)
   {
      mapperManager.putFieldMap(targetID, fieldMap, fieldDateMap);
   }

   protected void addScheduleItem(ScheduleItem item)
   {
      scheduleList.add(item);
   }

   /**
    * Server schedule items share one list with plain schedule items, so the order of addition is
    * the only order kept.
    */
   protected void addServerScheduleItem(ServerScheduleItem item)
   {
      scheduleList.add(item);
   }

   protected void setCompressionEnabled(boolean enabled)
   {
      compressed = enabled;
   }

   /**
    * Passing null turns isSecurityModuleEnabled back to false.
    */
   protected void setSecurityTokenGenerator(
   SecurityTokensGenerator tokenGenerator)
   {
      this.tokenGenerator = tokenGenerator;
   }

   /**
    * There is no null check here, so null can replace the empty-string default.
    */
   protected void setSecurityTokenGeneratorClassName(String className)
   {
      tokenGeneratorClassName = className;
   }

   protected void setUseMetadataForSecurityToken(boolean flag)
   {
      useMetadataForSecurityModule = flag;
   }

   protected void setCrawlerPluginEnabled(boolean flag)
   {
      crawlerPluginEnabled = flag;
   }

   protected void setUseMetadataForCrawlerPlugin(boolean flag)
   {
      useMetadataForCrawlerPlugin = flag;
   }

   protected void setCrawlerPluginPort(int number)
   {
      crawlerPluginPort = number;
   }

   protected void setCrawlerPluginTimeout(int number)
   {
      crawlerPluginTimeout = number;
   }

   /**
    * The plugin class name and class path are stored without null or empty checks, and both stay
    * null until set.
    */
   protected void setCrawlerPluginClassname(String classname)
   {
      crawlerPluginClassname = classname;
   }

   protected void setCrawlerPluginClasspath(String classpath)
   {
      crawlerPluginClasspath = classpath;
   }

   protected void setEnabledPluginForExcludedContents(boolean flag)
   {
      enabledPluginForExcludedContents = flag;
   }

   protected void setFencedCrawlerPlugin(boolean flag)
   {
      fencedCrawlerPlugin = flag;
   }

   protected void addArchiveFile(ArchiveFileConfig config)
   {
      archiveFileList.add(config);
   }

   protected void setNestedArchiveEnabled(boolean flag)
   {
      extractNestedArchive = flag;
   }

   public boolean isNestedArchiveEnabled()
   {
      return extractNestedArchive;
   }

   // --- Convenience method ---
   /**
    * check mandatory field
    */
   protected void checkGeneralProperties(boolean dbNameRequired)
   throws SectionFormatException
   {
      // The checks run in a fixed order and only the first missing value is reported. For example,
      // with dbNameRequired false and both the schema and the crawler id null, the error names
      // DBSchema. When dbNameRequired is false, the first check is skipped entirely.
      String paramName = null;

      if (dbNameRequired && getDbURL() == null)
         paramName = "DBName";
      else if (getSchemaName() == null)
         paramName = "DBSchema";
      else if (getCrawlerID() == null)
         paramName = "CrawlerId";

      // The exception wraps a Message whose argument is the parameter name in double quotes, for
      // example CrawlerId with the quote characters around it.
      if (paramName != null) {
         throw(new com.ibm.es.crawler.config.SectionFormatException(
            new Message(
               603981679,
               Codes.ES_ERR_CRWL_CFG_XML_SECTION_ERROR,
               "\"" + paramName + "\"")));
      }
   }

   /**
    * Returns message string representing this object.
    */
   public String toString()
   {
      // The initial capacity of 256 is only a sizing hint; the StringBuffer grows as the many
      // lines below are appended.
      StringBuffer out = new StringBuffer(256);

      out.append("[[ Configuraion ]]\n");
      // database infirmation
      out.append("  DBInstance: ");
      // A null field is appended as the text null, so values that were never set still appear in
      // the output.
      out.append(dbInstance);
      out.append("\n  DBName: ");
      out.append(dbURL);
      out.append("\n  DBUsername: ");
      out.append(dbUserName);
      out.append("\n  DBPassword: ");
      // the password itself is never written out
      out.append(dbPasswd == null ? null : "********");
      out.append("\n  DBSchema: ");
      out.append(rdsSchema);
      out.append("\n  RDSTableName: ");
      out.append(rdsTableName);
      out.append("\n  CrawlerId: ");
      out.append(crawlerId);
      out.append("\n  Version(RDS): ");
      out.append(rdsVersion);
      out.append("\n  CompressData: ");
      out.append(compressed);
      // crawler information
      out.append("\n  Version(Crawler): ");
      out.append(crawlerVersion);
      out.append("\n  DataSourceType: ");
      out.append(dataSourceType);
      out.append("\n  CrawlerName: ");
      out.append(crawlerName);
      out.append("\n  Description: ");
      out.append(description);
      // crawler parameters
      out.append("\n  FetchInterval: ");
      out.append(interval);
      out.append("\n  NumberOfMaxThreads: ");
      out.append(maxThreads);
      out.append("\n  NumberOfMaxConnections: ");
      out.append(maxConnections);
      out.append("\n  NumberOfMaxDocuments: ");
      out.append(maxDocuments);
      out.append("\n  MaxPageLength: ");
      out.append(maxLength);
      out.append("\n  Language: ");
      out.append(language);
      // file system
      out.append("\n  ServerTableName: ");
      out.append(serverTableName);
      out.append("\n  TargetTableName: ");
      out.append(targetTableName);
      out.append("\n  RecordTableName: ");
      out.append(recordTableName);
      out.append("\n  TemporaryDirName: ");
      out.append(tempDirName);
      out.append("\n  BufferSize: ");
      out.append(bufferSize);
      // security module
      out.append("\n isSecurityModuleEnabled: ");
      // These values are read through their getters, so the security line reflects whether a
      // generator object is present, not whether a class name was given.
      out.append(isSecurityModuleEnabled());
      out.append("\n useMetadataForSecurityToken: ");
      out.append(useMetadataForSecurityToken());
      out.append("\n SecurityTokenGenerator classname: ");
      out.append(getSecurityTokenGeneratorClassName());
      //crawler plugin
      out.append("\n isCrawlerPluginEnabled: ");
      out.append(isCrawlerPluginEnabled());
      out.append("\n useMetdataForCrawlerPlugin: ");
      out.append(useMetadataForCrawlerPlugin());
      out.append("\n CrawlerPlugin classname: ");
      out.append(getCrawlerPluginClassName());
      out.append("\n CrawlerPlugin classpath: ");
      out.append(getCrawlerPluginClassPath());
      out.append("\n CrawlerPlugin timeout: ");
      out.append(getCrawlerPluginTimeout());
      out.append("\n CrawlerPlugin port: ");
      out.append(getCrawlerPluginPort());
      out.append("\n Plugin enabled for excluded contents: ");
      out.append(this.isEnabledPluginForExcludedContents());
      out.append("\n isNestedArchiveEnabled: ");
      out.append(this.isNestedArchiveEnabled());

      // Each nested section is appended only when its object is set, and its text comes from that
      // object's own toString.
      if (defaultSetting != null) {
         out.append("\n");
         out.append("[[ Configuraion __ DefaultSetting ]]\n");
         out.append(defaultSetting.toString());
      }

      if (defaultMapInfo != null) {
         out.append("\n");
         out.append("[[ Configuraion __ DefaultMapping ]]\n");
         out.append(defaultMapInfo.toString());
      }

      if (documentFieldInfo != null) {
         out.append("\n");
         out.append("[[ Configuraion __ DocumentInformation ]]\n");
         out.append(documentFieldInfo.toString());
      }

      if (documentMapInfo != null) {
         out.append("\n");
         out.append("[[ Configuraion __ DocumentInformationAttributes ]]\n");
         out.append(documentMapInfo.toString());
      }

      return out.toString();
   }

   public long getID()
   {
      return id;
   }

   private boolean fencedCrawlerPlugin = true;
   /**
    * Holds the ArchiveFileConfig entries passed to addArchiveFile, in the order they were added.
    */
   private java.util.List archiveFileList;
   private boolean extractNestedArchive = true;

   // --- Member variable ---
   // database information
   private long id;

   private String dbInstance;
   private String dbName;
   private String dbURL;
   private String dbUserName;
   private String dbPasswd;
   private String rdsSchema;
   private String rdsTableName;
   // crawler information
   private String crawlerId;
   private String rdsVersion;
   private String crawlerVersion;
   private String dataSourceType;
   private String crawlerName;
   private String description;
   // crawler parameters
   private long interval;
   private int maxThreads;
   private int maxConnections;
   private int maxDocuments;
   private int maxLength;
   private String language;
   // file system
   private String serverTableName;
   private String targetTableName;
   private String recordTableName;
   private String tempDirName;
   private int bufferSize;

   // database connection
   private boolean useAsyncBean;
   private String connectionType;
   private String dbmsName;
   private String jndiName;
   /**
    * Kept separate from otherProps: getConnectionProperty reads only this set, while getProperty
    * and keyIterator read only the other.
    */
   private Properties connectionProperties;
   private String jdbcDriver;

   /**
    * Serves as the JDBC driver class name until setJDBCDriver receives a non-empty name.
    */
   private static final String DEFAULT_DRIVER =
   "com.ibm.db2.jcc.DB2Driver";

   // other database information
   private Properties otherProps;

   // server information
   private TreeMap serverInfoTree;

   // data information
   private TreeMap dataInfoTree;

   // parameter list (schdule pattern)
   private List scheduleList;

   // cache
   private static final int CACHE_SIZE = 5;
   /**
    * Number of filled cache slots, from 0 up to CACHE_SIZE; slots at or beyond this count are
    * ignored by lookups.
    */
   private int currentCachedNum; // current number
   /**
    * Always in the range 0 to CACHE_SIZE-1, pointing at the slot that the next cache miss will
    * overwrite.
    */
   private int nextInsertPos;	// next insert position
   /**
    * Parallel to dataInfoCache: idCache[i] is the target id whose lookup produced
    * dataInfoCache[i].
    */
   private long[] idCache;	// id
   private DSDataInfo[] dataInfoCache; // info

   // parameter of initial value for TDID
   private DSCrawlFieldInfo documentFieldInfo;
   private FieldMapInfo documentMapInfo;

   // default parameter of initial value for TSERVER
   private DSDataInfo defaultSetting;
   private FieldMapInfo defaultMapInfo;

   // map manager
   private MapperManager mapperManager;

   // compression
   private boolean compressed;
   /**
    * A non-null generator is what marks the security module as enabled.
    */
   private SecurityTokensGenerator tokenGenerator;
   private boolean useMetadataForSecurityModule;
   private String tokenGeneratorClassName;

   private boolean crawlerPluginEnabled;
   private boolean useMetadataForCrawlerPlugin;
   private String crawlerPluginClassname;
   private String crawlerPluginClasspath;
   /**
    * Starts true, and the flag stays true unless setEnabledPluginForExcludedContents is called
    * with false.
    */
   private boolean enabledPluginForExcludedContents = true;
   private int crawlerPluginTimeout;
   private int crawlerPluginPort;
}
