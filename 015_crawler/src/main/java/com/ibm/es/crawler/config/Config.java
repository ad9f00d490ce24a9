package com.ibm.es.crawler.config;

import com.ibm.es.crawler.DSCrawlFieldInfo;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSServerInfo;
import com.ibm.es.crawler.FieldMapInfo;
import com.ibm.es.crawler.config.hash.ConfigHashCalculator;
import com.ibm.es.crawler.publish.MapperManager;
import com.ibm.es.crawler.security.SecurityTokensGenerator;
import com.ibm.es.crawler.state.StateManager;
import com.ibm.es.crawler.state.StateRepositoryException;

import java.util.Iterator;
import java.util.List;

/**
 * This interface contains methods for getting system, LDS, and log settings.
 * It defines functions that are required to be implemented by the actual
 * configuration objects for each different source repository.
 */
public interface Config
{
  /**
   * Returns a unique ID for this instance of Config.
   *
   * @return long, the unique ID of this Config instance
   */
  public long getID();

  /**
   * Gets the name of the database instance of where the DB2 source tables reside locally.
   */
  public String getInstanceName();

  /**
   * Gets the name of the database of where the DB2 source tables reside locally.
   */
  public String getDatabaseName();

  /**
   * Gets the DB2's fully qualified URL
   */
  public String getDbURL();

  /**
   * Gets default data source setting for this crawler
   */
  public DSDataInfo getDefaultSetting();

  /**
   * Gets default field mapping
   */
  public FieldMapInfo getDefaultMapping();

  /**
   * Gets config for a field info object
   */
  public DSCrawlFieldInfo getDocumentFieldInfo();

  /**
   * Gets the field mapping info object
   */
  public FieldMapInfo getDocumentMapInfo();

  /**
   * Gets the DB user name to access the database
   *
   * @return DB user name
   */
  public String getUserName();

  /**
   * Gets the DB2 password to access the database
   *
   * @return DB2 password
   */
  public String getPassword();

  /**
   * Gets the DB2 schema name or non-DB2 host name of where the DB2 tables reside locally
   *
   * @return DB2 schema or host name
   */
  public String getSchemaName();

  /**
   * Gets the name of the Configure Data Source Repository table
   *
   * @return String
   */
  public String getRDSTableName();

  /**
   * Gets the unique crawler ID
   *
   * @return the ID
   */
  public String getCrawlerID();

  /**
   * Gets the version
   *
   * @return the version
   */
  public String getVersion();

  /**
   * Gets the server table name
   *
   * @return the sstbl table name
   */
  public String getServerTableName();

  /**
   * Gets the target table name
   *
   * @return the TStbl table name
   */
  public String getTargetTableName();

  /**
   * Gets the record table name
   *
   * @return the record table name
   */
  public String getRecordTableName();

  /**
   * Gets the crawler version that used for the crawl of the data source.
   *
   * @return the crawler version name
   */
  public String getCrawlerVersion();

  /**
   * Gets the data source type
   *
   * @return the data source type
   */
  public String getDataSourceType();

  /**
   * Gets the crawler name
   *
   * @return the crawler name
   */
  public String getCrawlerName();

  /**
   * Gets the crawler description
   *
   * @return the crawler description
   */
  public String getCrawlerDescription();

  /**
   * Gets the language code for this LDS
   *
   * @return language code
   */
  public String getLanguage();

  /**
   * Gets the time interval to run the crawler
   *
   * @return time interval
   */
  public long getInterval();

  /**
   * Gets the maximum number of active threads to fetch documents from the source
   *
   * @return maximum number of active threads
   */
  public int getMaxThreads();

  /**
   * Gets the maximum number of connection to be established before
   * the crawler exits
   *
   * @return maximum number of connection before exit
   */
  public int getMaxConnections();

  /**
   * Gets the Maximum number of a document fetched from this repository.
   *
   * @return maximum number of document fetched from this repository
   */
  public int getMaxDocuments();

  /**
   * Gets the Maximum length of body in characters.
   */
  public int getMaxPageLength();

  /**
   * Gets the temporary working directory
   *
   * @return the name of the directory
   */
  public String getTempDirName();

  /**
   * Gets the name of the JDBC Driver
   *
   * @return the name of the driver
   */
  public String getJDBCDriver();

  /**
   * Gets the connection type
   *
   * @return connection type
   */
  public String getConnectionType();

  /**
   * Gets the JNDI name
   *
   * @return the name of the JNDI used for the connection
   */
  public String getJNDIName();

  /**
   * Gets the DBMS name
   *
   * @return the name of the DBMS
   */
  public String getDBMSName();

  /**
   * Gets the property value for the connection specified by the key
   *
   * @return the value of connection property
   */
  public String getConnectionProperty(String key);

  /**
   * Gets the property specified by the key
   *
   * @param key the identifying name of the property <code>String</code>
   *
   * @return a <code>String</code> object corresponding to the key
   */
  public String getProperty(String key);

  /**
   * Returns an iterator to iterate through all keys in the property list
   */
  public Iterator keyIterator();

  /**
   * Gets the buffer size for blob document
   *
   * @return buffer size (bytes)
   */
  public int getBufferSize();

  /**
   * Gets the server information
   *
   * @return server information
   */
  public DSServerInfo getServerInfo(long id);

  /**
   * Gets the list of server information object
   *
   * @return server info list
   */
  public List getServerInfoList();

  /**
   * Gets the data information
   *
   * @return data information
   */
  public DSDataInfo getDataInfo(long id);

  /**
   * Gets the schedule list
   *
   * @return schedule list
   */
  public List getScheduleItemList();

  /**
   * AbstractConfigFileParser.loadConfigStream(InputStream) calls setUseAsyncBean(true) before
   * parsing. The other load methods leave the setting to the subclass.
   */
  public boolean isAsyncBeanEnabled();

  /**
   * Gets the mapper manager setting
   *
   * @return mapper manager
   */
  public MapperManager getMapperManager();

  /**
   * Returns true if compression is enabled
   *
   */
  public boolean isCompressionEnabled();

  /**
   * Returns true if the security module is enabled
   *
   */
  public boolean isSecurityModuleEnabled();

  /**
   * Returns security tokens generator
   *
   */
  public SecurityTokensGenerator getSecurityTokenGenerator();
  
  /**
   * Returns security tokens generator plugin class name
   *
   */
  public String getSecurityTokenGeneratorClassName();

  /**
   * Returns true if metadata is used for security token generation
   *
   */
  public boolean useMetadataForSecurityToken();

  /**
   * This is the crawler plugin group. The interface only reads the settings; changing them goes
   * through the concrete config.
   */
  public boolean isCrawlerPluginEnabled();
  
  public boolean isEnabledPluginForExcludedContents();

  /**
   * Only the name is returned; loading the class is up to the caller.
   */
  public String getCrawlerPluginClassName();
  
  /**
   * ConfigTypes.DEFAULT_CRAWLERPLUGIN_TIMEOUT is 10.
   */
  public int getCrawlerPluginTimeout();
  
  /**
   * ConfigTypes.DEFAULT_CRAWLERPLUGIN_PORT is 0.
   */
  public int getCrawlerPluginPort();

  /**
   * This is the crawler plugin counterpart of useMetadataForSecurityToken.
   */
  public boolean useMetadataForCrawlerPlugin();
  
  public String getCrawlerPluginClassPath();
  
  public boolean isFencedCrawlerPlugin();

  /**
   * Fixes up the configuration using the given state manager and hash calculator.
   *
   */
  public void fixConfig(StateManager stateManager, ConfigHashCalculator hashCalculator) throws StateRepositoryException, SectionFormatException;

  /**
   * This returns a raw List, like getServerInfoList and getScheduleItemList, so callers cast the
   * elements.
   */
  public List getArchiveFileList();

  public boolean isNestedArchiveEnabled();
}
