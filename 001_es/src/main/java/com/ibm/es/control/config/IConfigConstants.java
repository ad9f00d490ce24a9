package com.ibm.es.control.config;

import com.ibm.es.control.common.Env;

/**
 * Interface containing numerous constants used by the system
 */
public interface IConfigConstants  {
  
  // Max size for a file update being done via replacement (snippet size)
  public static final int MAX_FILE_REPLACE_SIZE = 2097152;
  
  // Max size for any file being persisted or rehydrated (bytes)
  public static final int MAX_FILE_SIZE = 16777216;
  
  // Template file names without paths
  public static final String SERVICES_TEMPLATE_FILE = "services_template.ini" ;   
  /**
   * Like the other literal String and int values here, these are compile-time constants copied
   * into the classes that use them, so changing a value needs those classes recompiled.
   */
  public static final String COLLECTION_SESSIONS_TEMPLATE_FILE = "collection_sessions_template.ini" ; 
  public static final String ADDITIONAL_SESSIONS_TEMPLATE_FILE = "additional_sessions_template.ini" ;
  
  // Maintenance file for list of maintenance jobs providable via API
  public static final String FILE_MAINTENANCE = "maintenance.list";
  
  // Suffixes of files which may reside in collection id directory
  public static final String COLLECTION_CONFIG_SUFFIX = "_config.ini";
  
  // Log properties and trace properties files
  public static final String LOG_PROPERTIES_SUFFIX = "_log.prp";
  public static final String TRACE_PROPERTIES_SUFFIX = "_trace.prp";
  
  // The name of the template interface directory 
  public static final String INSTALL_INTERFACES_DIR = "interfaces";
  
  // The name of the template configuration directory located in install directory
  public static final String INSTALL_CONFIGURATIONS_DIR = "configurations";
  
  // Name of the default install configuration directory
  public static final String DEFAULT_INSTALL_CONFIG_DIR = "default_config";
  public static final String MASTER_CONFIG_DIR = "master_config";
  public static final String DEFAULT_CONFIG_DIR = "config";
  public static final String DEFAULT_DATA_DIR = "data";
  public static final String DEFAULT_INDEX_DATA_SUBDIR = "indexbuild";
  public static final String DEFAULT_LOG_DIR = "logs";
  
  // Identifiers for special configuration types
  public static final String ID_CONFIGMANAGER = "configmanager";
  /**
   * Same value as TYPE_CONTROLLER; ID_CONFIGMANAGER likewise equals TYPE_CONFIGMANGER, and
   * ConfigLock finds the config manager session through ID_CONFIGMANAGER.
   */
  public static final String ID_CONTROLLER    = "controller";
  
  // Filter parameters
  public static final String FILTER_NID     = "nid";
  public static final String FILTER_CID    = "cid";
  public static final String FILTER_SID     = "sid";
  public static final String FILTER_TYPE    = "type";
  public static final String FILTER_SUBTYPE = "subtype";
  
  // Various handled section types 
  public static final String TYPE_CONTROLLER = "controller";
  public static final String TYPE_CRAWLER    = "crawler";
  public static final String TYPE_CRAWLERPLUGIN    = "crawlerplugin";
  public static final String TYPE_STELLENT    = "stellent";
  /**
   * Same value as ID_CONFIGMANAGER; the constant name is used exactly as spelled.
   */
  public static final String TYPE_CONFIGMANGER = "configmanager";
  public static final String TYPE_CASPROCESSOR = "casprocessor";
  public static final String TYPE_INDEXER    = "indexer";
  public static final String TYPE_PARSERDRIVER  = "parserdriver";
  public static final String TYPE_RUNTIME    = "runtime";
  /**
   * ESSessionConfigPlugin matches the "utilities" prefix with its own literal, so the two must
   * stay in step.
   */
  public static final String TYPE_UTILITIES  = "utilities";
  public static final String TYPE_SEARCHMANAGER = "searchmanager";
  public static final String TYPE_MONITOR = "monitor";
  public static final String TYPE_PARSERSERVICE = "parserservice";
  public static final String TYPE_SCHEDULER = "scheduler";
  public static final String TYPE_DATALISTENER = "datalistener";
  public static final String TYPE_COLCONFIG = "colconfig";
  public static final String TYPE_ADMIN = "admin";
  public static final String TYPE_INDEXCOPY = "indexcopy";
  public static final String TYPE_RESOURCE = "resource";
  public static final String TYPE_RESOURCEMANAGER = "resourcemanager";
  public static final String TYPE_SEARCHDISPATCHER = "searchdispatcher";
  public static final String TYPE_GLOBALDELETEPROCESSOR = "globaldeleteprocessor";
  public static final String TYPE_STORE = "store";
  public static final String TYPE_CUSTOMCOMMUNICATION = "customcommunication";
  
  // Various handled section sub types
  public static final String SUBTYPE_CRAWLER_NNTP        = "NNTP";
  public static final String SUBTYPE_CRAWLER_WEB         = "WEB"; 
  public static final String SUBTYPE_CRAWLER_NOTES       = "NOTES"; 
  public static final String SUBTYPE_CRAWLER_DB2         = "DB2";
  public static final String SUBTYPE_CRAWLER_UNIXFS      = "UNIX";
  public static final String SUBTYPE_CRAWLER_WINDOWSFS   = "WIN";
  public static final String SUBTYPE_CRAWLER_CM          = "CM";
  public static final String SUBTYPE_CRAWLER_EXCHANGE     = "EXCH";
  public static final String SUBTYPE_CRAWLER_QUICKPLACE = "QUICKPLACE";
  public static final String SUBTYPE_CRAWLER_DOMDOC     = "DOMDOC";
  public static final String SUBTYPE_CRAWLER_WP     = "WP";
  public static final String SUBTYPE_CRAWLER_WCM     = "WCM";
  public static final String SUBTYPE_CRAWLER_SEEDLIST   = "SEEDLIST";
  /**
   * Same value "JDBC" as SUBTYPE_COLCONFIG_JDBC; a subtype is only unambiguous together with its
   * type.
   */
  public static final String SUBTYPE_CRAWLER_DATABASE   = "JDBC";
  public static final String SUBTYPE_CRAWLER_VENICEBRIDGE   = "VBR";

  public static final String SUBTYPE_DATALISTENER_DL    = "DL";
  public static final String SUBTYPE_COLCONFIG_LDAP    = "LDAP";
  public static final String SUBTYPE_COLCONFIG_JDBC    = "JDBC";
  
  // This subtype is just for sample in some cases, e.g. obtain active sessions
  public static final String SUBTYPE_SAMPLE          = "sample";
  
  // This subtype indicates a date-indexed key
  public static final String SUBTYPE_INDEX_DATE      = "date";
  
  // This subtype indicates a link-indexed key
  public static final String SUBTYPE_INDEXLINK = "link";
  
  // Variables available for instances (in additional sessions section)
  public static final String VAR_SESSION_CONFIG =    "$sessionConfigDir"; //$NON-NLS-1$
  /**
   * These placeholders keep their "$" prefix; the text must match exactly as written.
   */
  public static final String VAR_SESSION_ID =        "$sessionID"; //$NON-NLS-1$
  public static final String VAR_COLLECTION_DATA_DIR     = "$collectionDataDir"; //$NON-NLS-1$
  
  // File containing uris to be removed upon startup
  public static final String FILE_REMOVED_URIS_PATTERNS = 
    "RemovedURIPatterns.ini";
  
  // File containing the rmeoval of crawlers and their associated indexing stores
  public static final String FILE_REMOVED_CRAWLERS = 
    "RemovedCrawlers.ini";

  //indexer properties
  public static final String FILE_INDEXER_CONFIG = "indexer_config.ini";
  
  public static final String FILE_RUNTIME_CRAWLER_CONFIG="crawlerscfg.ini";
  // Constants for crawler types
  public static final String CM_CRAWLER_CONFIG_FILE = "cmcrawler.xml";
  public static final String NOTES_CRAWLER_CONFIG_FILE = "notescrawler.xml";
  public static final String DB2_CRAWLER_CONFIG_FILE = "db2crawler.xml";
  public static final String NNTP_CRAWLER_CONFIG_FILE = "nntpcrawler.xml";
  public static final String UNIXFS_CRAWLER_CONFIG_FILE = "unixfscrawler.xml";
  public static final String WINDOWSFS_CRAWLER_CONFIG_FILE = "winfscrawler.xml";
  public static final String EXCHANGE_CRAWLER_CONFIG_FILE = "exchangecrawler.xml";
  public static final String QUICKPLACE_CRAWLER_CONFIG_FILE = "quickplacecrawler.xml";
  public static final String DOMDOC_CRAWLER_CONFIG_FILE = "dominodoccrawler.xml";
  public static final String WP_CRAWLER_CONFIG_FILE = "wpcrawler.xml";
  public static final String WCM_CRAWLER_CONFIG_FILE = "wcmcrawler.xml";
  public static final String SEEDLIST_CRAWLER_CONFIG_FILE = "seedlistcrawler.xml";
  public static final String DATABASE_CRAWLER_CONFIG_FILE = "jdbccrawler.xml";
  public static final String VENICEBRIDGE_CRAWLER_CONFIG_FILE = "vbrcrawler.xml";
  /**
   * The web crawler uses a properties file where the other crawlers use XML.
   */
  public static final String WEB_CRAWLER_CONFIG_FILE = "crawl.properties";

  public static final String FILE_NODES_CONFIG = "nodes.ini";

  //Constant for scheduler file
  public static final String FILE_SERVICES_CONFIG = "services.ini";
  
  //Defined constant for max partition doc count
  public static final int DEFAULT_MAX_PARTITION_DOCS = 1000000;
  public static final String SYNONYM_DICT_INST_DIR = "dictionaries";
  /**
   * These values repeat constants of the same name in IDictionaryConstants; a class implementing
   * both interfaces must qualify them, since the compiler rejects the unqualified name as
   * ambiguous.
   */
  public static final String CUSTOM_SYNONYM_DICT_FNAME_PREFIX = "synonym_";
  public static final String CUSTOM_SYNONYM_DICT_ID_PREF = "SynonymId_";
  
  // directory name for masker to store custom synonym xml
  public static final String CUSTOM_DICTIONARY_DIR = "custom_dictionary";
  /**
   * Same values as DICTIONARY_TMP_SUBDIR and CUSTOM_DICTIONARY_FNAME_EXT in IDictionaryConstants;
   * change both together.
   */
  public static final String SYNONYM_DICT_TMP_SUBDIR = "tmp";
  public static final String CUSTOM_SYNONYM_DICT_FNAME_EXT = ".dic";

  // the device ID of crawler plugin is the dir name concatnating This
  public static final String CRAWLERPLUGIN_SESSIONID_EXT = ".crawlerplugin";
  
  //Log properties configuration file.
  public static final String LOG_PROP_FILE = "log.prp";
  
  //Dropped document tracking log properties file
  public static final String CONSTANT_droppedDocLogPropFile="docTracking.prp";
  
  //Name of Master deleted Urls file
  public static final String CONSTANT_DeletedUrlsFileName = "deleted_urls_master.txt";

  //Constant for sso_properties.
  public static final String SSO_PROP_FILE = "sso.properties";
  public static final String UPDATE_PROPERTIES_FILE = "update.properties"; 

  /**
   * Fully qualified class name, so moving or renaming that class requires changing this string.
   */
  public static final String AutomateClassName="com.ibm.es.control.util.automate.impl.AutomateImpl";
  /**
   * Not a compile-time constant: built from Env.getInstallRoot() once, when this interface is
   * first initialized, giving <install root>/default_config/AutoRunComponents.properties; a later
   * change of install root is not picked up.
   */
  public static final String AutomateProperties=Env.getInstallRoot()+Env.file_separator+DEFAULT_INSTALL_CONFIG_DIR+Env.file_separator+"AutoRunComponents.properties";
  public static final String CPPBinary="esRunCommand";
  /**
   * Follows type_subtype_interface.ini with TYPE_CRAWLER and SUBTYPE_CRAWLER_WEB;
   * ESSessionConfigPlugin builds the utilities file the same way with an empty subtype.
   */
  public static final String WEB_CRAWLER_INTERFACE_INI_FILE = "crawler_WEB_interface.ini";
  public static final String DERBY_CRAWLERS_DIRECTORY = "OmniFind_crawlers";
  /**
   * Node ID lists are comma separated, though ConfigUtility splits them with its own "," literal.
   */
  public static final String COMMA_SEPARATOR = ",";
}
