package com.ibm.es.crawler;

/**
 * Table of int identifiers, one constant per listed constructor or method. Each name joins, with
 * underscores, the package path below com.ibm.es, the class name, any nested class name and the
 * member name. A constructor repeats its class name, as in CrawledData_CrawledData. All values are
 * compile-time constants, so the compiler copies them into every class that reads them. Changing a
 * value here without recompiling those classes leaves them holding the old number.
 */
public class Functions {

	/**
	 * The values start here at 0x24000f59 and rise by exactly one per line to 0x2400104f on the
	 * last entry. That is 247 constants with no gaps and no repeats. Each value must stay unique:
	 * two constants with the same value could not be told apart by anything that is handed only
	 * the number. Being constant expressions, they can also serve as case labels, and a repeated
	 * value in one switch would fail to compile.
	 */
	public static final int crawler_plugin_sample_SampleCrawlerPlugin_SampleCrawlerPlugin = 0x24000f59;

	public static final int crawler_plugin_sample_SampleCrawlerPlugin_init = 0x24000f5a;

	public static final int crawler_plugin_sample_SampleCrawlerPlugin_isMetadataUsed = 0x24000f5b;

	public static final int crawler_plugin_sample_SampleCrawlerPlugin_term = 0x24000f5c;

	public static final int crawler_plugin_sample_SampleCrawlerPlugin_updateDocument = 0x24000f5d;

	public static final int crawler_plugin_logging_PluginLogger_PluginLogger = 0x24000f5e;

	public static final int crawler_plugin_logging_PluginLogger_getInstance = 0x24000f5f;

	public static final int crawler_plugin_logging_PluginLogger_init = 0x24000f60;

	/**
	 * A trailing digit, as in init1, only keeps the Java name unique where the same class and
	 * member name would otherwise appear twice. The value still follows the plain sequence,
	 * 0x24000f60 for init and 0x24000f61 for init1.
	 */
	public static final int crawler_plugin_logging_PluginLogger_init1 = 0x24000f61;

	public static final int crawler_plugin_logging_PluginLogger_initLogManager = 0x24000f62;

	public static final int crawler_plugin_logging_PluginLogger_error = 0x24000f63;

	public static final int crawler_plugin_logging_PluginLogger_error1 = 0x24000f64;

	public static final int crawler_plugin_logging_PluginLogger_warn = 0x24000f65;

	public static final int crawler_plugin_logging_PluginLogger_warn1 = 0x24000f66;

	public static final int crawler_plugin_logging_PluginLogger_info = 0x24000f67;

	public static final int crawler_plugin_logging_PluginLogger_info1 = 0x24000f68;

	/**
	 * The socket package entries run unbroken from 0x24000f69 here through 0x24000f90 at
	 * PluginClient_isInitialized.
	 */
	public static final int crawler_plugin_socket_CrawlerPluginClient_CrawlerPluginClient = 0x24000f69;

	public static final int crawler_plugin_socket_CrawlerPluginClient_CrawlerPluginClient1 = 0x24000f6a;

	public static final int crawler_plugin_socket_CrawlerPluginClient_updateDocument = 0x24000f6b;

	public static final int crawler_plugin_socket_CrawlerPluginServerListener_CrawlerPluginServerListener = 0x24000f6c;

	public static final int crawler_plugin_socket_CrawlerPluginServerListener_CrawlerPluginServerListener1 = 0x24000f6d;

	public static final int crawler_plugin_socket_CrawlerPluginServerListener_run = 0x24000f6e;

	public static final int crawler_plugin_socket_CrawledDataListener_CrawledDataListener = 0x24000f6f;

	public static final int crawler_plugin_socket_CrawledDataListener_CrawledDataListener1 = 0x24000f70;

	public static final int crawler_plugin_socket_CrawledDataListener_update = 0x24000f71;

	public static final int crawler_plugin_socket_SocketData_SocketData = 0x24000f72;

	public static final int crawler_plugin_socket_SocketData_newInstance = 0x24000f73;

	public static final int crawler_plugin_socket_SocketData_newCrawlerPluginException = 0x24000f74;

	public static final int crawler_plugin_socket_SocketData_newCrawlerPluginSocketException = 0x24000f75;

	public static final int crawler_plugin_socket_SocketData_SocketData1 = 0x24000f76;

	public static final int crawler_plugin_socket_SocketData_getUserData = 0x24000f77;

	public static final int crawler_plugin_socket_AbstractDataListener_AbstractDataListener = 0x24000f78;

	public static final int crawler_plugin_socket_AbstractDataListener_AbstractDataListener1 = 0x24000f79;

	public static final int crawler_plugin_socket_AbstractDataListener_run = 0x24000f7a;

	public static final int crawler_plugin_socket_AbstractDataListener_update = 0x24000f7b;

	public static final int crawler_plugin_socket_CrawlerPluginSocketClientException_CrawlerPluginSocketClientException = 0x24000f7c;

	public static final int crawler_plugin_socket_CrawlerPluginSocketClientException_CrawlerPluginSocketClientException1 = 0x24000f7d;

	public static final int crawler_plugin_socket_CrawlerPluginSocketException_CrawlerPluginSocketException = 0x24000f7e;

	public static final int crawler_plugin_socket_CrawlerPluginSocketException_CrawlerPluginSocketException1 = 0x24000f7f;

	public static final int crawler_plugin_socket_CrawlerPluginServer_CrawlerPluginServer = 0x24000f80;

	public static final int crawler_plugin_socket_CrawlerPluginServer_CrawlerPluginServer1 = 0x24000f81;

	public static final int crawler_plugin_socket_CrawlerPluginServer_startServer = 0x24000f82;

	public static final int crawler_plugin_socket_CrawlerPluginServer_stopServer = 0x24000f83;

	public static final int crawler_plugin_socket_CrawlerPluginServer_destroyServer = 0x24000f84;

	public static final int crawler_plugin_socket_CrawlerPluginSocketServerException_CrawlerPluginSocketServerException = 0x24000f85;

	public static final int crawler_plugin_socket_CrawlerPluginSocketServerException_CrawlerPluginSocketServerException1 = 0x24000f86;

	public static final int crawler_plugin_socket_CrawlerPluginSocketDataException_CrawlerPluginSocketDataException = 0x24000f87;

	public static final int crawler_plugin_socket_CrawlerPluginSocketDataException_CrawlerPluginSocketDataException1 = 0x24000f88;

	public static final int crawler_plugin_socket_PluginClient_PluginClient = 0x24000f89;

	public static final int crawler_plugin_socket_PluginClient_PluginClient1 = 0x24000f8a;

	public static final int crawler_plugin_socket_PluginClient_initialize = 0x24000f8b;

	public static final int crawler_plugin_socket_PluginClient_terminate = 0x24000f8c;

	public static final int crawler_plugin_socket_PluginClient_update = 0x24000f8d;

	public static final int crawler_plugin_socket_PluginClient_getLocalAddress = 0x24000f8e;

	public static final int crawler_plugin_socket_PluginClient_getLocalPort = 0x24000f8f;

	public static final int crawler_plugin_socket_PluginClient_isInitialized = 0x24000f90;

	/**
	 * The cclwrapper entries run from 0x24000f91 here through 0x24000fa5 at
	 * FencedException_FencedException1. FencedClient, CrawlerPluginAPI and ComponentCrawlerPluginW
	 * each repeat some member names such as getPort and isMetadataUsed. The class part of the name
	 * is what tells these constants apart.
	 */
	public static final int crawler_plugin_cclwrapper_ComponentCrawlerPluginW_getStatus = 0x24000f91;

	public static final int crawler_plugin_cclwrapper_ComponentCrawlerPluginW_getPort = 0x24000f92;

	public static final int crawler_plugin_cclwrapper_ComponentCrawlerPluginW_setClassInformation = 0x24000f93;

	public static final int crawler_plugin_cclwrapper_ComponentCrawlerPluginW_isMetadataUsed = 0x24000f94;

	public static final int crawler_plugin_cclwrapper_CrawlerPluginAPIW_CrawlerPluginAPIW = 0x24000f95;

	public static final int crawler_plugin_cclwrapper_FencedClient_FencedClient = 0x24000f96;

	public static final int crawler_plugin_cclwrapper_FencedClient_loadConfig = 0x24000f97;

	public static final int crawler_plugin_cclwrapper_FencedClient_start = 0x24000f98;

	public static final int crawler_plugin_cclwrapper_FencedClient_stop = 0x24000f99;

	public static final int crawler_plugin_cclwrapper_FencedClient_getPort = 0x24000f9a;

	public static final int crawler_plugin_cclwrapper_FencedClient_setClassInformation = 0x24000f9b;

	public static final int crawler_plugin_cclwrapper_FencedClient_isMetadataUsed = 0x24000f9c;

	public static final int crawler_plugin_cclwrapper_CrawlerPluginAPI_init = 0x24000f9d;

	public static final int crawler_plugin_cclwrapper_CrawlerPluginAPI_start = 0x24000f9e;

	public static final int crawler_plugin_cclwrapper_CrawlerPluginAPI_stop = 0x24000f9f;

	public static final int crawler_plugin_cclwrapper_CrawlerPluginAPI_getStatus = 0x24000fa0;

	public static final int crawler_plugin_cclwrapper_CrawlerPluginAPI_setClassInformation = 0x24000fa1;

	public static final int crawler_plugin_cclwrapper_CrawlerPluginAPI_isMetadataUsed = 0x24000fa2;

	public static final int crawler_plugin_cclwrapper_CrawlerPluginAPI_getPort = 0x24000fa3;

	public static final int crawler_plugin_cclwrapper_FencedException_FencedException = 0x24000fa4;

	public static final int crawler_plugin_cclwrapper_FencedException_FencedException1 = 0x24000fa5;

	public static final int crawler_plugin_cmdline_PluginMain_addOptions = 0x24000fa6;

	public static final int crawler_plugin_cmdline_PluginMain_displayHelp = 0x24000fa7;

	public static final int crawler_plugin_cmdline_PluginMain_commandHelp = 0x24000fa8;

	public static final int crawler_plugin_cmdline_PluginMain_initLogger = 0x24000fa9;

	public static final int crawler_plugin_cmdline_PluginMain_commandLineOperation = 0x24000faa;

	public static final int crawler_plugin_cmdline_PluginMain_main = 0x24000fab;

	/**
	 * CrawledData spans 0x24000fac to 0x24000fb3 and closes the crawler.plugin part of the table.
	 */
	public static final int crawler_plugin_CrawledData_CrawledData = 0x24000fac;

	public static final int crawler_plugin_CrawledData_CrawledData1 = 0x24000fad;

	public static final int crawler_plugin_CrawledData_getURI = 0x24000fae;

	public static final int crawler_plugin_CrawledData_getMetadataList = 0x24000faf;

	public static final int crawler_plugin_CrawledData_getSecurityTokens = 0x24000fb0;

	public static final int crawler_plugin_CrawledData_setSecurityTokes = 0x24000fb1;

	public static final int crawler_plugin_CrawledData_setMetadataList = 0x24000fb2;

	public static final int crawler_plugin_CrawledData_setURI = 0x24000fb3;

	/**
	 * From here on, consecutive lines belong to many unrelated packages, but the numbering does
	 * not restart. 0x24000fb4 follows 0x24000fb3 directly, so order in the file is the only thing
	 * tying a line to its value.
	 */
	public static final int crawler_vbr_VBRFetcherProfile_getPropertyDescriptionByExtendedType1 = 0x24000fb4;

	/**
	 * TargetServerStatus has more entries further down, starting at 0x24001029. One class's
	 * identifiers are not always in a single run, so a search by class name has to cover the whole
	 * table.
	 */
	public static final int crawler_state_TargetServerStatus_addNumberOfTarget = 0x24000fb5;

	/**
	 * StateManager sits between the two TargetServerStatus runs. A block grouped by package may
	 * therefore contain another class's entries in the middle.
	 */
	public static final int crawler_state_StateManager_addNewDataRecord = 0x24000fb6;

	public static final int crawler_state_StateManager_recalcForNumberOfTargets = 0x24000fb7;

	public static final int crawler_DSThreadList_DSThreadList = 0x24000fb8;

	public static final int crawler_DSThreadList_getDSThread = 0x24000fb9;

	public static final int crawler_DSThreadList_hasAvailableThread = 0x24000fba;

	public static final int crawler_DSThreadList_getIteratorOfRunningThreads = 0x24000fbb;

	public static final int crawler_DSThreadList_getIteratorOfWaitingThreads = 0x24000fbc;

	public static final int crawler_DSThreadList_add = 0x24000fbd;

	public static final int crawler_DSThreadList_remove = 0x24000fbe;

	public static final int crawler_discovery_model_NotesUserInfo_addCanonicalUserName = 0x24000fbf;

	public static final int crawler_discovery_model_DiscoveryResult_createCanonicalUserName = 0x24000fc0;

	public static final int crawler_discovery_model_CanonicalUserName_CanonicalUserName = 0x24000fc1;

	public static final int crawler_discovery_model_CanonicalUserName_setType = 0x24000fc2;

	public static final int crawler_discovery_model_CanonicalUserName_getType = 0x24000fc3;

	public static final int crawler_discovery_model_CanonicalUserName_setValue = 0x24000fc4;

	public static final int crawler_discovery_model_CanonicalUserName_getValue = 0x24000fc5;

	public static final int crawler_discovery_model_CanonicalUserName_acceptImpl = 0x24000fc6;

	public static final int crawler_discovery_notes_NotesLibrary_NotesUserInformationOperation_getCanonicalName = 0x24000fc7;

	public static final int crawler_discovery_DefaultXMLSerializer_visit16 = 0x24000fc8;

	public static final int crawler_discovery_DefaultXMLSerializer_leave16 = 0x24000fc9;

	public static final int crawler_ps_db2_AbstractNormalizedDocumentTable_writeDocument = 0x24000fca;

	public static final int crawler_ps_connection_WrappedConnection_lockTable = 0x24000fcb;

	public static final int crawler_utilities_text_DateFormatFactory_getInstance = 0x24000fcc;

	/**
	 * Nested classes add one more name segment:
	 * DateFormatFactory_RFC1123DateFormat_RFC1123DateFormat is the constructor of
	 * RFC1123DateFormat inside DateFormatFactory, value 0x24000fcd.
	 */
	public static final int crawler_utilities_text_DateFormatFactory_RFC1123DateFormat_RFC1123DateFormat = 0x24000fcd;

	public static final int crawler_utilities_text_DateFormatFactory_RFC850DateFormat_RFC850DateFormat = 0x24000fce;

	public static final int crawler_utilities_text_DateFormatFactory_ANSICDateFormat_ANSICDateFormat = 0x24000fcf;

	public static final int crawler_utilities_text_DateFormatFactory_HttpHeaderDateFormat_format = 0x24000fd0;

	public static final int crawler_utilities_text_DateFormatFactory_HttpHeaderDateFormat_parse = 0x24000fd1;

	/**
	 * FileSecurityInfo alone takes 28 consecutive values, 0x24000fd2 through 0x24000fed.
	 */
	public static final int crawler_utilities_win32_FileSecurityInfo_FileSecurityInfo = 0x24000fd2;

	public static final int crawler_utilities_win32_FileSecurityInfo_getNamedSecurityInfo = 0x24000fd3;

	public static final int crawler_utilities_win32_FileSecurityInfo_lookupAccountSid = 0x24000fd4;

	public static final int crawler_utilities_win32_FileSecurityInfo_getAclInformations = 0x24000fd5;

	public static final int crawler_utilities_win32_FileSecurityInfo_getACEs = 0x24000fd6;

	public static final int crawler_utilities_win32_FileSecurityInfo_malloc = 0x24000fd7;

	public static final int crawler_utilities_win32_FileSecurityInfo_free = 0x24000fd8;

	public static final int crawler_utilities_win32_FileSecurityInfo_print = 0x24000fd9;

	public static final int crawler_utilities_win32_FileSecurityInfo_getFilename = 0x24000fda;

	public static final int crawler_utilities_win32_FileSecurityInfo_setFilename = 0x24000fdb;

	public static final int crawler_utilities_win32_FileSecurityInfo_getPSID = 0x24000fdc;

	public static final int crawler_utilities_win32_FileSecurityInfo_setPSID = 0x24000fdd;

	public static final int crawler_utilities_win32_FileSecurityInfo_getLastError = 0x24000fde;

	public static final int crawler_utilities_win32_FileSecurityInfo_getPDacl = 0x24000fdf;

	public static final int crawler_utilities_win32_FileSecurityInfo_getPGID = 0x24000fe0;

	public static final int crawler_utilities_win32_FileSecurityInfo_setLastError = 0x24000fe1;

	public static final int crawler_utilities_win32_FileSecurityInfo_setPDacl = 0x24000fe2;

	public static final int crawler_utilities_win32_FileSecurityInfo_setPGID = 0x24000fe3;

	public static final int crawler_utilities_win32_FileSecurityInfo_getBOwnerDomain = 0x24000fe4;

	public static final int crawler_utilities_win32_FileSecurityInfo_getBOwnerName = 0x24000fe5;

	public static final int crawler_utilities_win32_FileSecurityInfo_setBOwnerDomain = 0x24000fe6;

	public static final int crawler_utilities_win32_FileSecurityInfo_setBOwnerName = 0x24000fe7;

	public static final int crawler_utilities_win32_FileSecurityInfo_getNumOfACE = 0x24000fe8;

	public static final int crawler_utilities_win32_FileSecurityInfo_getPAccessAlowedACE = 0x24000fe9;

	public static final int crawler_utilities_win32_FileSecurityInfo_setNumOfACE = 0x24000fea;

	public static final int crawler_utilities_win32_FileSecurityInfo_setPAccessAlowedACE = 0x24000feb;

	public static final int crawler_utilities_win32_FileSecurityInfo_getWAcelist = 0x24000fec;

	public static final int crawler_utilities_win32_FileSecurityInfo_setWAcelist = 0x24000fed;

	public static final int crawler_utilities_win32_WinJNIUtil_WinJNIUtil = 0x24000fee;

	public static final int crawler_utilities_win32_WinJNIUtil_getComputerName = 0x24000fef;

	public static final int crawler_utilities_win32_WinJNIUtil_getComputerNameNativeString = 0x24000ff0;

	public static final int crawler_utilities_win32_WinJNIUtil_getLastErrorString = 0x24000ff1;

	public static final int crawler_utilities_win32_WinJNIUtil_getLastErrorNativeString = 0x24000ff2;

	public static final int crawler_utilities_win32_WinJNIUtil_getLastErrorCode = 0x24000ff3;

	public static final int crawler_utilities_win32_WinJNIUtil_setLastErrorCode = 0x24000ff4;

	/**
	 * XMLConfig, AbstractConfig and ConfigurationManager each carry their own CrawlerPluginPort
	 * and CrawlerPluginTimeout entries, 0x24000ff5 to 0x24001004 in total. The same accessor name
	 * on a different class gets a different value.
	 */
	public static final int crawler_config_xml_XMLConfig_setCrawlerPluginPort = 0x24000ff5;

	public static final int crawler_config_xml_XMLConfig_setCrawlerPluginTimeout = 0x24000ff6;

	public static final int crawler_config_xml_XMLConfigFileParser_setIncludibleMIMETypes = 0x24000ff7;

	public static final int crawler_config_xml_XMLConfigFileParser_setImpersonate = 0x24000ff8;

	public static final int crawler_config_xml_XMLConfigFileParser_setACLCrawled = 0x24000ff9;

	public static final int crawler_config_xml_XMLConfigFileParser_ExchangeProperty_ExchangeProperty = 0x24000ffa;

	public static final int crawler_config_xml_XMLConfigFileParser_ExchangeProperty_getFieldName = 0x24000ffb;

	public static final int crawler_config_xml_XMLConfigFileParser_ExchangeProperty_isContent = 0x24000ffc;

	public static final int crawler_config_xml_XMLConfigFileParser_ExchangeProperty_isParametric = 0x24000ffd;

	public static final int crawler_config_xml_XMLConfigFileParser_ExchangeProperty_getPropertyName = 0x24000ffe;

	/**
	 * The value 0x24000fff is followed directly by 0x24001000. The sequence keeps counting across
	 * that boundary like any other step.
	 */
	public static final int crawler_config_ConfigurationManager_getCrawlerPluginTimeout = 0x24000fff;

	public static final int crawler_config_ConfigurationManager_getCrawlerPluginPort = 0x24001000;

	public static final int crawler_config_AbstractConfig_getCrawlerPluginPort = 0x24001001;

	public static final int crawler_config_AbstractConfig_getCrawlerPluginTimeout = 0x24001002;

	public static final int crawler_config_AbstractConfig_setCrawlerPluginPort = 0x24001003;

	public static final int crawler_config_AbstractConfig_setCrawlerPluginTimeout = 0x24001004;

	public static final int crawler_unixfs_UnixFSFetcher_isACLSuppoted = 0x24001005;

	public static final int crawler_unixfs_UnixFSFetcher_setACLSuppoted = 0x24001006;

	public static final int crawler_unixfs_UnixFSFetcher_getFileACL = 0x24001007;

	public static final int crawler_unixfs_UnixFSFetcher_setFileACL = 0x24001008;

	public static final int crawler_unixfs_UnixFileACL_UnixFileACL = 0x24001009;

	public static final int crawler_unixfs_UnixFileACL_setActualDomain = 0x2400100a;

	public static final int crawler_unixfs_UnixFileACL_setLevel1Acl = 0x2400100b;

	public static final int crawler_unixfs_UnixFileACL_setLevel2Acl = 0x2400100c;

	public static final int crawler_unixfs_UnixFileACL_getACL = 0x2400100d;

	public static final int crawler_unixfs_UnixFileACL_isActualDomain = 0x2400100e;

	public static final int crawler_unixfs_UnixFileACL_getRdsDomainName = 0x2400100f;

	public static final int crawler_unixfs_UnixFileACL_setRdsDomainName = 0x24001010;

	public static final int crawler_unixfs_UnixFileACL_getActualDomain = 0x24001011;

	public static final int crawler_unixfs_UnixFileACL_getEntry1 = 0x24001012;

	public static final int crawler_unixfs_UnixFileACL_getEntry2 = 0x24001013;

	public static final int crawler_unixfs_UnixFileACL_setEntry1 = 0x24001014;

	public static final int crawler_unixfs_UnixFileACL_setEntry2 = 0x24001015;

	public static final int crawler_unixfs_UnixFileACL_setInputDomain = 0x24001016;

	public static final int crawler_unixfs_UnixFileACL_getServerName = 0x24001017;

	public static final int crawler_unixfs_UnixFileACL_setServerName = 0x24001018;

	public static final int crawler_notes_NotesFetcher_updateDataInfo = 0x24001019;

	public static final int crawler_notes_NotesFetcher_isNRPC = 0x2400101a;

	public static final int crawler_notes_NotesFetcher_isDIIOP = 0x2400101b;

	public static final int crawler_notes_NotesFetcher_hookpointPreConnect = 0x2400101c;

	public static final int crawler_notes_NotesUtil_postfilter = 0x2400101d;

	public static final int crawler_notes_NotesUtil_getDSDataInfoList = 0x2400101e;

	public static final int crawler_notes_NotesOptionalData_serialize = 0x2400101f;

	public static final int crawler_notes_NotesOptionalData_deserialize = 0x24001020;

	public static final int crawler_notes_NotesOptionalData_getCurrentVersion = 0x24001021;

	public static final int crawler_notes_NotesOptionalData_dump = 0x24001022;

	public static final int crawler_notes_NotesOptionalData_getHash = 0x24001023;

	public static final int crawler_notes_NotesOptionalData_setHash = 0x24001024;

	/**
	 * TargetDataStatus and TargetDataRecord share getter names such as getCompletedEndDate, but
	 * each has its own value. TargetDataStatus_getCompletedEndDate is 0x24001027 and
	 * TargetDataRecord_getCompletedEndDate is 0x2400102b.
	 */
	public static final int crawler_state_TargetDataStatus_getLastCompletedElapsedTime = 0x24001025;

	public static final int crawler_state_TargetDataStatus_getCompletedStartDate = 0x24001026;

	public static final int crawler_state_TargetDataStatus_getCompletedEndDate = 0x24001027;

	public static final int crawler_state_TargetDataStatus_getMaxLastModified = 0x24001028;

	/**
	 * Second run of TargetServerStatus entries. The first is at 0x24000fb5 near StateManager.
	 */
	public static final int crawler_state_TargetServerStatus_finishJobWithServerError = 0x24001029;

	public static final int crawler_state_TargetServerStatus_clearCountOfTargetData = 0x2400102a;

	public static final int crawler_state_TargetDataRecord_getCompletedEndDate = 0x2400102b;

	public static final int crawler_state_TargetDataRecord_getCompletedStartDate = 0x2400102c;

	public static final int crawler_state_TargetDataRecord_getMaxLastModified = 0x2400102d;

	public static final int crawler_state_TargetDataRecord_setCompletedEndDate = 0x2400102e;

	public static final int crawler_state_TargetDataRecord_setCompletedStartDate = 0x2400102f;

	public static final int crawler_state_TargetDataRecord_setMaxLastModified = 0x24001030;

	public static final int crawler_state_TargetDataRecord_getLastCompletedElapsedTime = 0x24001031;

	/**
	 * The schedule package runs 0x24001032 through the last value. ScheduleEntry, WeekEntry,
	 * IntervalEntry and ServerScheduleItem each repeat calculateNextStartTime, getNextStartTime or
	 * clone under their own values.
	 */
	public static final int crawler_schedule_ScheduleEntry_ScheduleEntry = 0x24001032;

	public static final int crawler_schedule_ScheduleEntry_calculateNextStartTime = 0x24001033;

	public static final int crawler_schedule_ScheduleEntry_getNextStartTime = 0x24001034;

	public static final int crawler_schedule_ScheduleEntry_clone = 0x24001035;

	public static final int crawler_schedule_ScheduleEntry_getCrawlMode = 0x24001036;

	public static final int crawler_schedule_ScheduleEntry_isEnabled = 0x24001037;

	public static final int crawler_schedule_ScheduleEntry_getStartTimeMills = 0x24001038;

	public static final int crawler_schedule_ScheduleEntry_setCrawlMode = 0x24001039;

	public static final int crawler_schedule_ScheduleEntry_setEnabled = 0x2400103a;

	public static final int crawler_schedule_ScheduleEntry_setStartTimeMills = 0x2400103b;

	public static final int crawler_schedule_ScheduleEntry_getNextStartTimeMills = 0x2400103c;

	public static final int crawler_schedule_ScheduleEntry_setNextStartTimeMills = 0x2400103d;

	public static final int crawler_schedule_ServerScheduleItem_ServerScheduleItem = 0x2400103e;

	public static final int crawler_schedule_ServerScheduleItem_getNextStartTime = 0x2400103f;

	public static final int crawler_schedule_ServerScheduleItem_addEntry = 0x24001040;

	public static final int crawler_schedule_ServerScheduleItem_clone = 0x24001041;

	public static final int crawler_schedule_ServerScheduleItem_isEnabled = 0x24001042;

	public static final int crawler_schedule_ServerScheduleItem_getServerName = 0x24001043;

	public static final int crawler_schedule_ServerScheduleItem_getSid = 0x24001044;

	public static final int crawler_schedule_ServerScheduleItem_setEnabled = 0x24001045;

	public static final int crawler_schedule_ServerScheduleItem_setServerName = 0x24001046;

	public static final int crawler_schedule_ServerScheduleItem_setSid = 0x24001047;

	public static final int crawler_schedule_WeekEntry_WeekEntry = 0x24001048;

	public static final int crawler_schedule_WeekEntry_calculateNextStartTime = 0x24001049;

	public static final int crawler_schedule_WeekEntry_getNextStartTime = 0x2400104a;

	public static final int crawler_schedule_WeekEntry_clone = 0x2400104b;

	public static final int crawler_schedule_IntervalEntry_IntervalEntry = 0x2400104c;

	public static final int crawler_schedule_IntervalEntry_calculateNextStartTime = 0x2400104d;

	public static final int crawler_schedule_IntervalEntry_getNextStartTime = 0x2400104e;

	/**
	 * Last and highest value in the table, 0x2400104f. One past it is 0x24001050.
	 */
	public static final int crawler_schedule_IntervalEntry_clone = 0x2400104f;

}
