package com.ibm.es.crawler;

/**
 * Definition of constant of function code.
 * 
 */

public class Functions
{
  /**
   * Each field is the code for one method or constructor. Its name is the package path below
   * com.ibm.es, then the class, then the member, joined by underscores. The values rise by exactly
   * one per line, from 0x24001DB7 here to 0x24001EA5 at the end, which makes 239 distinct codes.
   * Every field is a static final int set from a literal, so Java copies the value into each class
   * that reads it when that class is built. A changed value here does not reach a class that is
   * not rebuilt, and the two would then disagree on the code.
   */
  public final static int crawler_utilities_htmlparser_util_ReusableString_ReusableString2 = 0x24001DB7;
  /**
   * A trailing digit separates members that share a name. ReusableString2 and ReusableString3 are
   * two entries for the ReusableString constructor, and set and set1, append through append2, and
   * toString and toString1 follow the same scheme. The digit lives only in the field name, so a
   * further overload takes the next unused suffix and existing fields keep their names and values.
   */
  public final static int crawler_utilities_htmlparser_util_ReusableString_ReusableString3 = 0x24001DB8;
  public final static int crawler_utilities_htmlparser_util_ReusableString_set = 0x24001DB9;
  public final static int crawler_utilities_htmlparser_util_ReusableString_append = 0x24001DBA;
  public final static int crawler_utilities_htmlparser_util_ReusableString_append1 = 0x24001DBB;
  public final static int crawler_utilities_htmlparser_util_ReusableString_set1 = 0x24001DBC;
  public final static int crawler_utilities_htmlparser_util_ReusableString_append2 = 0x24001DBD;
  public final static int crawler_utilities_htmlparser_util_ReusableString_equals = 0x24001DBE;
  public final static int crawler_utilities_htmlparser_util_ReusableString_hashCode = 0x24001DBF;
  public final static int crawler_utilities_htmlparser_util_ReusableString_clear = 0x24001DC0;
  public final static int crawler_utilities_htmlparser_util_ReusableString_length = 0x24001DC1;
  public final static int crawler_utilities_htmlparser_util_ReusableString_copyTo = 0x24001DC2;
  public final static int crawler_utilities_htmlparser_util_ReusableString_isAlpha = 0x24001DC3;
  public final static int crawler_utilities_htmlparser_util_ReusableString_getValue = 0x24001DC4;
  public final static int crawler_utilities_htmlparser_util_ReusableString_copyValueOf = 0x24001DC5;
  public final static int crawler_utilities_htmlparser_util_ReusableString_setValue = 0x24001DC6;
  public final static int crawler_utilities_htmlparser_util_ReusableString_setLength = 0x24001DC7;
  public final static int crawler_utilities_htmlparser_util_ReusableString_charAt = 0x24001DC8;
  public final static int crawler_utilities_htmlparser_util_ReusableString_toString = 0x24001DC9;
  public final static int crawler_utilities_htmlparser_util_ReusableString_toString1 = 0x24001DCA;
  public final static int crawler_utilities_htmlparser_util_ReusableString_startsWith = 0x24001DCB;
  public final static int crawler_utilities_htmlparser_util_ReusableString_toUpper = 0x24001DCC;
  public final static int crawler_utilities_htmlparser_util_ReusableString_toLower = 0x24001DCD;
  public final static int crawler_utilities_htmlparser_util_ReusableString_writeUTF = 0x24001DCE;
  public final static int crawler_utilities_htmlparser_util_ReusableString_writeAsciiUTF = 0x24001DCF;
  public final static int crawler_utilities_htmlparser_util_ReusableString_isAllAscii = 0x24001DD0;
  public final static int crawler_utilities_htmlparser_util_ReusableString_shrink = 0x24001DD1;
  public final static int crawler_utilities_htmlparser_util_ReusableString_ensureCapacity = 0x24001DD2;
  public final static int crawler_utilities_htmlparser_util_ReusableString_trim = 0x24001DD3;
  public final static int crawler_utilities_htmlparser_util_ReusableString_endsWith = 0x24001DD4;
  public final static int crawler_utilities_htmlparser_util_ReusableString_removeLastChar = 0x24001DD5;
  /**
   * Constants and MimeTypeNormalizer continue the same run with no gap after ReusableString. A
   * code depends only on its place in the sequence, not on which class the member belongs to.
   */
  public final static int crawler_utilities_htmlparser_util_Constants_normLanguage = 0x24001DD6;
  public final static int crawler_utilities_htmlparser_util_MimeTypeNormalizer_MimeTypeNormalizer = 0x24001DD7;
  public final static int crawler_utilities_htmlparser_util_MimeTypeNormalizer_getInstance = 0x24001DD8;
  public final static int crawler_utilities_htmlparser_util_MimeTypeNormalizer_getNormalizedMimeType = 0x24001DD9;
  public final static int crawler_utilities_htmlparser_util_MimeTypeNormalizer_getAvailableDocTypes = 0x24001DDA;
  public final static int crawler_db2_jdbc_DB2CursorFactory_mapDataType = 0x24001DDB;
  /**
   * Some names have one more underscore-separated part than the package, class and member pattern,
   * as in Migrator84_DBConfig_getDBURL. The last part is still the member, and a constructor
   * repeats the part before it, as in Migrator84_DBConfig_DBConfig.
   */
  public final static int crawler_migrate_Migrator84_DBConfig_DBConfig = 0x24001DDC;
  public final static int crawler_migrate_Migrator84_DBConfig_getDBURL = 0x24001DDD;
  public final static int crawler_migrate_Migrator84_DBConfig_getJDBCDriverName = 0x24001DDE;
  public final static int crawler_migrate_Migrator84_DBConfig_getSchemaName = 0x24001DDF;
  public final static int crawler_migrate_Migrator84_DBConfig_getUserName = 0x24001DE0;
  public final static int crawler_migrate_Migrator84_DBConfig_getPassword = 0x24001DE1;
  /**
   * A name that repeats its class, here Migrator84_Migrator84, is a constructor entry. A second
   * Migrator84 constructor entry, Migrator841, comes much later at 0x24001E2B.
   */
  public final static int crawler_migrate_Migrator84_Migrator84 = 0x24001DE2;
  public final static int crawler_migrate_Migrator84_migrate = 0x24001DE3;
  public final static int crawler_migrate_Migrator84_loadJDBCDriver = 0x24001DE4;
  public final static int crawler_migrate_Migrator84_copyServerStatus = 0x24001DE5;
  public final static int crawler_migrate_Migrator84_copyTargetStatus = 0x24001DE6;
  public final static int crawler_migrate_Migrator84_copyOptionalData = 0x24001DE7;
  public final static int crawler_migrate_Migrator84_copyCDSR = 0x24001DE8;
  public final static int crawler_migrate_Migrator84_destroySourceTables = 0x24001DE9;
  public final static int crawler_migrate_Migrator84_copyBytes = 0x24001DEA;
  public final static int crawler_migrate_Migrator84_copyLong = 0x24001DEB;
  public final static int crawler_migrate_Migrator84_copyShort = 0x24001DEC;
  public final static int crawler_migrate_Migrator84_copyString = 0x24001DED;
  public final static int crawler_migrate_Migrator84_closeForce = 0x24001DEE;
  public final static int crawler_migrate_Migrator84_executeSQL = 0x24001DEF;
  /**
   * migrate1 is a second code for migrate. With 0x24001DE3 for migrate and 0x24001DF0 here, the
   * two never share a value, and copyLong at 0x24001DEB pairs with copyLong1 at 0x24001E2F in the
   * same way.
   */
  public final static int crawler_migrate_Migrator84_migrate1 = 0x24001DF0;
  public final static int crawler_migrate_Migrator84_main = 0x24001DF1;
  public final static int crawler_migrate_MigratorException_MigratorException = 0x24001DF2;
  public final static int crawler_notes_DominoAccessor_getNextDocumentNoteID = 0x24001DF3;
  public final static int crawler_utilities_logging_AbstractLogConfigurator_getLogProperties = 0x24001DF4;
  public final static int crawler_utilities_protocol_httpclient_HttpClient_setHttpVersion = 0x24001DF5;
  public final static int crawler_utilities_protocol_httpclient_HttpClient_getHttpVersion = 0x24001DF6;
  public final static int crawler_DBConnectionThread_postInit = 0x24001DF7;
  public final static int crawler_DBConnectionThread_preTerm = 0x24001DF8;
  public final static int crawler_DBConnectionThread_setConfigurationManager = 0x24001DF9;
  public final static int crawler_DBConnectionThread_isNotesRelatedDatasource = 0x24001DFA;
  public final static int crawler_cm_security_CMAbstractNativeACLProcessor_ItemTypeLevelACLRetriever_ItemTypeLevelACLRetriever = 0x24001DFB;
  public final static int crawler_cm_security_CMAbstractNativeACLProcessor_ItemTypeLevelACLRetriever_getItemtypeAccessibleUsers = 0x24001DFC;
  public final static int crawler_cm_security_CMAbstractNativeACLProcessor_ItemACLHandler_ItemACLHandler = 0x24001DFD;
  public final static int crawler_cm_security_CMNativeACLDeployer_setItemtypeAccessiblePlivileges = 0x24001DFE;
  public final static int crawler_cm_security_CMNativeACLDeployer_setParttypeAccessiblePlivileges = 0x24001DFF;
  public final static int crawler_cm_security_CMNativeACLDeployer_setLibraryAccessiblePlivileges = 0x24001E00;
  public final static int crawler_cm_security_CMNativeACLDeployer_listLibraryAccessibleUsers = 0x24001E01;
  public final static int crawler_cm_security_CMNativeACLDeployer_listItemAccessibleUsers = 0x24001E02;
  public final static int crawler_cm_security_CMNativeACLDeployer_listParttypeAccessibleUsers = 0x24001E03;
  public final static int crawler_cm_security_CMNativeACLDeployer_listItemtypeAccessibleUsers = 0x24001E04;
  public final static int crawler_db2_DB2Config_getOracleClobIndex = 0x24001E05;
  public final static int crawler_discovery_DefaultLibrary_terminate = 0x24001E06;
  public final static int crawler_discovery_DefaultXMLSerializer_visit21 = 0x24001E07;
  public final static int crawler_discovery_DefaultXMLSerializer_visit22 = 0x24001E08;
  public final static int crawler_discovery_DefaultXMLSerializer_leave21 = 0x24001E09;
  public final static int crawler_discovery_DefaultXMLSerializer_leave22 = 0x24001E0A;
  public final static int crawler_discovery_DiscoveryManager_terminate = 0x24001E0B;
  public final static int crawler_discovery_api_DiscoveryAPI_stop = 0x24001E0C;
  public final static int crawler_discovery_jdbc_DB2Filter_isDetectUpdateField = 0x24001E0D;
  public final static int crawler_discovery_jdbc_JDBCDefaultFilter_isDetectUpdateField = 0x24001E0E;
  public final static int crawler_discovery_jdbc_JDBCDriverFileOperation_findMssql2000Classpath = 0x24001E0F;
  public final static int crawler_discovery_jdbc_JDBCDriverFileOperation_findMssql2005Classpath = 0x24001E10;
  public final static int crawler_discovery_jdbc_MSSQLFilter_isDetectUpdateField = 0x24001E11;
  public final static int crawler_discovery_jdbc_OracleFilter_isDetectUpdateField = 0x24001E12;
  public final static int crawler_discovery_jdbc_OracleFilter_setIgnoreTables = 0x24001E13;
  public final static int crawler_discovery_jdbc_JDBCDatabaseOperation_discover = 0x24001E14;
  public final static int crawler_discovery_jdbc_JDBCDatabaseOperation_setDB2 = 0x24001E15;
  public final static int crawler_discovery_jdbc_JDBCDatabaseOperation_setOracle = 0x24001E16;
  public final static int crawler_discovery_jdbc_JDBCDatabaseOperation_setSQL2000 = 0x24001E17;
  public final static int crawler_discovery_jdbc_JDBCDatabaseOperation_setSQL2005 = 0x24001E18;
  public final static int crawler_discovery_jdbc_JDBCDatabaseOperation_setGenericJDBCDatabase = 0x24001E19;
  public final static int crawler_discovery_jdbc_JDBCFilterFactory_getFilter = 0x24001E1A;
  public final static int crawler_discovery_model_DiscoveryResult_createSupportedSystems = 0x24001E1B;
  public final static int crawler_discovery_model_DiscoveryResult_createSupportedSystem = 0x24001E1C;
  public final static int crawler_discovery_model_SupportedSystem_SupportedSystem = 0x24001E1D;
  public final static int crawler_discovery_model_SupportedSystem_acceptImpl = 0x24001E1E;
  public final static int crawler_discovery_model_SupportedSystems_SupportedSystems = 0x24001E1F;
  public final static int crawler_discovery_model_SupportedSystems_addSupportedSystem = 0x24001E20;
  public final static int crawler_discovery_model_SupportedSystems_sources = 0x24001E21;
  public final static int crawler_discovery_model_SupportedSystems_acceptImpl = 0x24001E22;
  public final static int crawler_discovery_notes_NotesLibrary_invokeResidentThread = 0x24001E23;
  public final static int crawler_discovery_notes_NotesLibrary_terminate = 0x24001E24;
  /**
   * TrustedCertsAdaptor appears again at 0x24001E32 under crawler_notes_ssl. NotesResidentThread
   * is likewise listed under both crawler_discovery_notes_util and crawler_notes. Only the package
   * part of each name keeps these entries apart, so a name cannot drop its package without
   * clashing with another.
   */
  public final static int crawler_discovery_notes_ssl_TrustedCertsAdaptor_TrustedCertsAdaptor = 0x24001E25;
  public final static int crawler_discovery_notes_util_NotesResidentThread_run = 0x24001E26;
  public final static int crawler_discovery_notes_util_NotesResidentThread_isInitialized = 0x24001E27;
  public final static int crawler_discovery_notes_util_NotesResidentThread_isInitSuccess = 0x24001E28;
  public final static int crawler_discovery_notes_util_NotesResidentThread_logNativeEntry = 0x24001E29;
  public final static int crawler_discovery_notes_util_NotesResidentThread_logNativeExit = 0x24001E2A;
  /**
   * Migrator84 entries resume here with the next free value instead of sitting beside the earlier
   * ones, which run from 0x24001DDC to 0x24001DF1. Inserting a line among those would shift every
   * later value up by one and change codes already in use, so new codes go at the end of the
   * sequence.
   */
  public final static int crawler_migrate_Migrator84_Migrator841 = 0x24001E2B;
  public final static int crawler_migrate_Migrator84_copyVBRCDSR = 0x24001E2C;
  public final static int crawler_migrate_Migrator84_hasChildren = 0x24001E2D;
  public final static int crawler_migrate_Migrator84_getCDSRecord = 0x24001E2E;
  public final static int crawler_migrate_Migrator84_copyLong1 = 0x24001E2F;
  public final static int crawler_notes_NotesThreadUtil_initThread = 0x24001E30;
  public final static int crawler_notes_NotesThreadUtil_termThread = 0x24001E31;
  public final static int crawler_notes_ssl_TrustedCertsAdaptor_TrustedCertsAdaptor = 0x24001E32;
  public final static int crawler_plugin_CrawledDataAdapter_setURI = 0x24001E33;
  public final static int crawler_plugin_CrawledDataAdapter_createCrawledData = 0x24001E34;
  public final static int crawler_plugin_FieldMetadataList_addAll = 0x24001E35;
  public final static int crawler_plugin_FieldMetadataList_addAll1 = 0x24001E36;
  public final static int crawler_plugin_FieldMetadataList_checkParameters = 0x24001E37;
  public final static int crawler_plugin_sample_SampleCrawlerPlugin_isContentUsed = 0x24001E38;
  public final static int crawler_publish_AbstractFormatter_getOverriddenLinguisticInfo = 0x24001E39;
  public final static int crawler_utilities_loader_JSSESelector_switchToIBMJSSE = 0x24001E3A;
  public final static int crawler_utilities_loader_JSSESelector_switchToIBMJSSE2 = 0x24001E3B;
  public final static int crawler_utilities_loader_JSSESelector_switchImpl = 0x24001E3C;
  public final static int crawler_utilities_logging_bridge_APIDebugLogger_APIDebugLogger = 0x24001E3D;
  public final static int crawler_utilities_logging_bridge_APIDebugLogger_audit = 0x24001E3E;
  public final static int crawler_utilities_logging_bridge_APIDebugLogger_debug = 0x24001E3F;
  public final static int crawler_utilities_logging_bridge_APIDebugLogger_trace = 0x24001E40;
  public final static int crawler_utilities_logging_bridge_APIDebugLogger_detail = 0x24001E41;
  public final static int crawler_utilities_protocol_https_Handler_Handler1 = 0x24001E42;
  public final static int crawler_utilities_protocol_https_SSLSocketCreator_getCustomTrustManagerFactory = 0x24001E43;
  public final static int crawler_utilities_protocol_https_SSLSocketCreator_getCustomKeystore = 0x24001E44;
  public final static int crawler_utilities_protocol_https_SSLSocketCreator_isValidateCerts = 0x24001E45;
  public final static int crawler_utilities_protocol_https_SSLSocketCreator_setValidateCerts = 0x24001E46;
  public final static int crawler_utilities_protocol_https_ESDummyX509TrustManager_ESDummyX509TrustManager = 0x24001E47;
  public final static int crawler_utilities_protocol_https_ESDummyX509TrustManager_checkClientTrusted = 0x24001E48;
  public final static int crawler_utilities_protocol_https_ESDummyX509TrustManager_checkServerTrusted = 0x24001E49;
  public final static int crawler_utilities_protocol_https_ESDummyX509TrustManager_getAcceptedIssuers = 0x24001E4A;
  public final static int crawler_utilities_protocol_httpclient_HttpClient_isValidateCerts = 0x24001E4B;
  public final static int crawler_utilities_protocol_httpclient_HttpClient_setValidateCerts = 0x24001E4C;
  public final static int crawler_wp_WPFetcher_createLinguisticInfo = 0x24001E4D;
  public final static int crawler_wp_WPFetcher_isHTMLDocument = 0x24001E4E;
  public final static int crawler_wp_WPFetcher_obtainParsedDocumentFromContent = 0x24001E4F;
  public final static int crawler_wp_WPFetcher_getProtocol = 0x24001E50;
  public final static int crawler_wp_WPFetcher_getServerName = 0x24001E51;
  public final static int crawler_wp_WPFetcher_getTargetPort = 0x24001E52;
  public final static int crawler_wp_WPPortlet_collectContentType = 0x24001E53;
  public final static int crawler_wp_WPPortlet_getContentCharset = 0x24001E54;
  public final static int crawler_wp_WPPortlet_getMetaTagCharset = 0x24001E55;
  public final static int crawler_wp_WPPortlet_setMetaTagCharset = 0x24001E56;
  /**
   * isValidateCerts and setValidateCerts are also listed for SSLSocketCreator and HttpClient, each
   * with its own value. The member name alone never selects a code; the full package and class
   * prefix does.
   */
  public final static int crawler_wp_WPSeedList_isValidateCerts = 0x24001E57;
  public final static int crawler_wp_WPSeedList_setValidateCerts = 0x24001E58;
  public final static int crawler_wcm_WCMFetcher_getNextAttachmentURI = 0x24001E59;
  public final static int crawler_wcm_WCMFetcher_hasMoreAttachment = 0x24001E5A;
  public final static int crawler_wcm_WCMFetcher_isHTMLDocument = 0x24001E5B;
  public final static int crawler_wcm_WCMFetcherWrapper_WCMFetcherWrapper = 0x24001E5C;
  public final static int crawler_wcm_WCMFetcherWrapper_hasMoreRecord = 0x24001E5D;
  public final static int crawler_wcm_WCMFetcherWrapper_nextRecord = 0x24001E5E;
  /**
   * The repository_ entries start from a different package root than the crawler_ ones but
   * continue the same sequence. A value here therefore never equals any crawler_ value.
   */
  public final static int repository_remote_RemoteRepository_getProperty = 0x24001E5F;
  public final static int repository_service_jdbc_JDBCConnector_JDBCConnector = 0x24001E60;
  public final static int repository_service_jdbc_JDBCConnector_connect = 0x24001E61;
  public final static int repository_service_jdbc_JDBCConnector_disconnect = 0x24001E62;
  public final static int repository_service_jdbc_JDBCConnector_retrieve = 0x24001E63;
  public final static int repository_service_jdbc_JDBCInputStream_JDBCInputStream = 0x24001E64;
  public final static int repository_service_jdbc_JDBCItemHandle_PrimaryKey_PrimaryKey = 0x24001E65;
  public final static int repository_service_jdbc_JDBCItemHandle_PrimaryKey_getKeyName = 0x24001E66;
  public final static int repository_service_jdbc_JDBCItemHandle_PrimaryKey_getKeyValue = 0x24001E67;
  public final static int repository_service_jdbc_JDBCItemHandle_PrimaryKey_toString = 0x24001E68;
  public final static int repository_service_jdbc_JDBCItemHandle_JDBCItemHandle = 0x24001E69;
  public final static int repository_service_jdbc_JDBCItemHandle_getURL = 0x24001E6A;
  public final static int repository_service_jdbc_JDBCItemHandle_getSchema = 0x24001E6B;
  public final static int repository_service_jdbc_JDBCItemHandle_getTable = 0x24001E6C;
  public final static int repository_service_jdbc_JDBCItemHandle_getPrimaryKeys = 0x24001E6D;
  public final static int repository_service_jdbc_JDBCItemHandle_getBinaryColumn = 0x24001E6E;
  public final static int repository_service_jdbc_JDBCRepository_JDBCRepository = 0x24001E6F;
  public final static int repository_service_jdbc_JDBCRepository_accept = 0x24001E70;
  public final static int repository_service_jdbc_JDBCRepository_createHandle = 0x24001E71;
  public final static int repository_service_jdbc_JDBCRepository_createConnector = 0x24001E72;
  public final static int repository_service_jdbc_JDBCRepository_getURL = 0x24001E73;
  public final static int repository_service_jdbc_JDBCRepositoryFactory_getRepository = 0x24001E74;
  public final static int repository_RepositoryClassLoaderManager_RepositoryClassLoaderManager = 0x24001E75;
  public final static int repository_RepositoryClassLoaderManager_extendClasspath = 0x24001E76;
  public final static int repository_RepositoryClassLoaderManager_getCurrentClassLoader = 0x24001E77;
  public final static int repository_RepositoryClassLoaderManager_getExtendedClassLoader = 0x24001E78;
  public final static int crawler_AbstractFetcher_setArchiveRegistry = 0x24001E79;
  public final static int crawler_config_AbstractConfig_getArchiveFileList = 0x24001E7A;
  public final static int crawler_config_AbstractConfig_addArchiveFile = 0x24001E7B;
  public final static int crawler_config_ConfigurationManager_getArchiveFileList = 0x24001E7C;
  public final static int crawler_config_xml_XMLConfig_addArchiveFile = 0x24001E7D;
  public final static int crawler_config_xml_XMLConfigFileParser_setArchiveFileList = 0x24001E7E;
  public final static int crawler_config_xml_XMLConfigFileParser_ArchiveFileConfigImpl_ArchiveFileConfigImpl = 0x24001E7F;
  public final static int crawler_config_xml_XMLConfigFileParser_ArchiveFileConfigImpl_getType = 0x24001E80;
  public final static int crawler_config_xml_XMLConfigFileParser_ArchiveFileConfigImpl_getClassName = 0x24001E81;
  public final static int crawler_config_xml_XMLConfigFileParser_ArchiveFileConfigImpl_getClassPath = 0x24001E82;
  public final static int crawler_config_xml_XMLConfigFileParser_ArchiveFileConfigImpl_getPath = 0x24001E83;
  public final static int crawler_config_xml_XMLConfigFileParser_ArchiveFileConfigImpl_getExtensions = 0x24001E84;
  public final static int crawler_config_xml_XMLConfigFileParser_ArchiveFileConfigImpl_getMimetypes = 0x24001E85;
  public final static int crawler_notes_NotesResidentThread_run = 0x24001E86;
  public final static int crawler_notes_NotesResidentThread_intInitialize = 0x24001E87;
  public final static int crawler_notes_NotesResidentThread_intTerminate = 0x24001E88;
  public final static int crawler_notes_NotesResidentThread_terminate = 0x24001E89;
  public final static int crawler_notes_NotesResidentThread_waitForReady = 0x24001E8A;
  public final static int crawler_notes_NotesResidentThread_waitForStop = 0x24001E8B;
  public final static int crawler_notes_NotesResidentThread_waitForSignal = 0x24001E8C;
  public final static int crawler_notes_NotesResidentThread_logNativeEntry = 0x24001E8D;
  public final static int crawler_notes_NotesResidentThread_logNativeExit = 0x24001E8E;
  public final static int crawler_plugin_archive_ArchiveFileTester_printHelp = 0x24001E8F;
  public final static int crawler_plugin_archive_ArchiveFileTester_main = 0x24001E90;
  public final static int crawler_utilities_protocol_httpclient_cookie_Cookie_parseDate = 0x24001E91;
  public final static int crawler_utilities_archive_ArchiveFileRegistory_ArchiveFileRegistory = 0x24001E92;
  public final static int crawler_utilities_archive_ArchiveFileRegistory_registerExtension = 0x24001E93;
  public final static int crawler_utilities_archive_ArchiveFileRegistory_registerMimetype = 0x24001E94;
  public final static int crawler_utilities_archive_ArchiveFileRegistory_getExtension = 0x24001E95;
  public final static int crawler_wp_WPSeedList_generateNextSeedFilePart = 0x24001E96;
  public final static int crawler_wp_WPSeedList_checkSameTargetServer = 0x24001E97;
  public final static int crawler_wp_WPSeedList_parseUrl = 0x24001E98;
  public final static int crawler_wp_WPSeedList_getUserCredentialUrlForm = 0x24001E99;
  public final static int crawler_wp_WPSeedList_generateNextUrlExternalForm = 0x24001E9A;
  public final static int crawler_wp_WPSeedList_getUserNameLong = 0x24001E9B;
  public final static int crawler_wp_WPSeedList_getUserNameShort = 0x24001E9C;
  public final static int crawler_wp_WPSeedList_base64Decode = 0x24001E9D;
  public final static int crawler_archive_PluginArchiveFileDescriptor_PluginArchiveFileDescriptor = 0x24001E9E;
  public final static int crawler_archive_PluginArchiveFileDescriptor_createArchiveFile = 0x24001E9F;
  public final static int crawler_archive_PluginArchiveFileDescriptor_ArchiveEntryWrapper_ArchiveEntryWrapper = 0x24001EA0;
  public final static int crawler_archive_PluginArchiveFileDescriptor_ArchiveFileWrapper_ArchiveFileWrapper = 0x24001EA1;
  public final static int crawler_archive_PluginArchiveFileDescriptor_ArchiveFileWrapper_getNextEntry = 0x24001EA2;
  public final static int crawler_archive_PluginArchiveFileDescriptor_ArchiveFileWrapper_getNextEntry1 = 0x24001EA3;
  public final static int crawler_archive_PluginArchiveFileDescriptor_ArchiveFileWrapper_getInputStream = 0x24001EA4;
  /**
   * This is the last code, 0x24001EA5, so the next constant added takes 0x24001EA6. Two fields
   * with the same value could not be told apart wherever a code is compared.
   */
  public final static int crawler_archive_PluginArchiveFileDescriptor_ArchiveFileWrapper_open = 0x24001EA5;
}
