package com.ibm.es.wc;

/**
 * Holds only int constants, one per name, and declares no methods. Where the same name would
 * otherwise appear twice, a trailing digit keeps it unique. For example, getXMLElement and
 * getXMLElement1 hold 1090521459 and 1090521460.
 */
public class Functions {
  /**
   * The values form one unbroken run, each exactly one more than the line above. They go from
   * 1090521457 here to 1090521723 on the last line: 1090521723 - 1090521457 + 1 = 267 constants,
   * one per line. Keep the run free of gaps and repeats. A new entry goes at the end with the next
   * number.
   */
  static final public int wc_adm_WCMonitor_clearMessage = 1090521457;
  /**
   * Every field is static final with a literal initializer, so each is a compile-time constant.
   * javac copies the number into any class that reads it, and such classes keep the old number
   * until they are recompiled. Because they are constants, they can also serve as switch case
   * labels, where two equal values would stop compilation.
   */
  static final public int wc_adm_WCMonitor__getDBConnection = 1090521458;
  static final public int wc_adm_WCMonitor_getXMLElement = 1090521459;
  static final public int wc_adm_WCMonitor_getXMLElement1 = 1090521460;
  static final public int wc_adm_WCStandalone_initLogger = 1090521461;
  static final public int wc_adm_WCStandalone_displayHelp = 1090521462;
  static final public int wc_adm_WCStandalone_commandHelp = 1090521463;
  static final public int wc_adm_WCStandalone_commandLineOperation = 1090521464;
  static final public int wc_adm_WCStandalone_stop = 1090521465;
  static final public int wc_adm_WCStandalone_resume = 1090521466;
  static final public int wc_adm_WCStandalone_pause = 1090521467;
  static final public int wc_adm_WCStandalone_reinit = 1090521468;
  static final public int wc_adm_WCStandalone_main = 1090521469;
  static final public int wc_adm_WCStandalone__processArgs = 1090521470;
  static final public int wc_adm_WCStandalone_startAnt = 1090521471;
  static final public int wc_adm_WCStandalone_AntThread_run = 1090521472;
  static final public int wc_adm_WCStandalone_WCStandaloneOOMListener_triggerOOM = 1090521473;
  static final public int wc_adm_WCStandalone_buildCrawlerProperties = 1090521474;
  /**
   * The member name otfReconfig recurs under several classes (Config, WebSpace, PluginManager,
   * BucketManager, URLSorter), and each pairing has its own value. It is the full name, not the
   * member part, that maps to one number.
   */
  static final public int wc_cfg_Config_otfReconfig = 1090521475;
  static final public int wc_cfg_Config__getOTFRParams = 1090521476;
  static final public int wc_cfg_Config_getJDBCAddURLDrivers = 1090521477;
  static final public int wc_cfg_Config__setJDBCAddURLDrivers = 1090521478;
  static final public int wc_cfg_WCSessionInfo_instance = 1090521479;
  static final public int wc_cfg_WCSessionInfo_WCSessionInfo = 1090521480;
  static final public int wc_cfg_WCSessionInfo_getCrawlerID = 1090521481;
  static final public int wc_cfg_WCSessionInfo_setCrawlerID = 1090521482;
  static final public int wc_cfg_WCSessionInfo_getColID = 1090521483;
  static final public int wc_cfg_WCSessionInfo_setColID = 1090521484;
  static final public int wc_cfg_WCSessionInfo_getDlID = 1090521485;
  static final public int wc_cfg_WCSessionInfo_setDlID = 1090521486;
  static final public int wc_cfg_WCSessionInfo_getDlPassword = 1090521487;
  static final public int wc_cfg_WCSessionInfo_setDlPassword = 1090521488;
  static final public int wc_cfg_WCSessionInfo_getDlPort = 1090521489;
  static final public int wc_cfg_WCSessionInfo_setDlPort = 1090521490;
  static final public int wc_cfg_WCSessionInfo_getDlServer = 1090521491;
  static final public int wc_cfg_WCSessionInfo_setDlServer = 1090521492;
  static final public int wc_cfg_WCSessionInfo_getDatabaseName = 1090521493;
  static final public int wc_cfg_WCSessionInfo_setDatabaseName = 1090521494;
  static final public int wc_cfg_WCSessionInfo_getSchemaName = 1090521495;
  static final public int wc_cfg_WCSessionInfo_setSchemaName = 1090521496;
  static final public int wc_cfg_WCSessionInfo_getDerbyDirName = 1090521497;
  static final public int wc_cfg_WCSessionInfo_setDerbyDirName = 1090521498;
  static final public int wc_cfg_WCSessionInfo_getAddURLDBName = 1090521499;
  static final public int wc_cfg_WCSessionInfo_setAddURLDBName = 1090521500;
  static final public int wc_cfg_WCSessionInfo_getAddURLPassword = 1090521501;
  static final public int wc_cfg_WCSessionInfo_setAddURLPassword = 1090521502;
  static final public int wc_cfg_WCSessionInfo_getAddURLUserName = 1090521503;
  static final public int wc_cfg_WCSessionInfo_setAddURLUserName = 1090521504;
  static final public int wc_cfg_WCSessionInfo_getAddURLSchema = 1090521505;
  static final public int wc_cfg_WCSessionInfo_setAddURLSchema = 1090521506;
  /**
   * Same member name as wc_cfg_Config_otfReconfig (1090521475), but a different class, so a
   * separate value: 1090521507.
   */
  static final public int wc_cfg_ws_WebSpace_otfReconfig = 1090521507;
  static final public int wc_db_DBConnectionManager__loadJDBCDrivers = 1090521508;
  static final public int wc_db_DBStatement_setMaxRows = 1090521509;
  static final public int wc_db_DBTableOperator_instance = 1090521510;
  static final public int wc_db_DBTableOperator_checkTables = 1090521511;
  static final public int wc_db_DBTableOperator__existTable = 1090521512;
  static final public int wc_db_DBTableOperator__executeSQL = 1090521513;
  static final public int wc_db_DBTableOperator_getStaticIdent = 1090521514;
  static final public int wc_dbt_Migrator84_Migrator84 = 1090521515;
  static final public int wc_dbt_Migrator84_getIdent = 1090521516;
  static final public int wc_dbt_Migrator84__createDDLStrings = 1090521517;
  static final public int wc_dbt_Migrator84__copyBucketTable = 1090521518;
  static final public int wc_dbt_Migrator84__copyIPV4Table = 1090521519;
  static final public int wc_dbt_Migrator84__copyIPV6Table = 1090521520;
  static final public int wc_dbt_Migrator84__copyRobotsTable = 1090521521;
  static final public int wc_dbt_Migrator84__copyURLTable = 1090521522;
  static final public int wc_dbt_Migrator84__copyBytes = 1090521523;
  static final public int wc_dbt_Migrator84__copyInt = 1090521524;
  static final public int wc_dbt_Migrator84__copyLong = 1090521525;
  static final public int wc_dbt_Migrator84__copyShort = 1090521526;
  static final public int wc_dbt_Migrator84__copyString = 1090521527;
  static final public int wc_dbt_Migrator84__copyVarBytes = 1090521528;
  static final public int wc_dbt_Migrator84__migrate = 1090521529;
  static final public int wc_dbt_Migrator84__migrate84 = 1090521530;
  static final public int wc_dbt_Migrator84__shutDownDerby = 1090521531;
  static final public int wc_dbt_Migrator84__shutDownDerbyDatabase = 1090521532;
  static final public int wc_dbt_Migrator84_migrate = 1090521533;
  static final public int wc_dbt_Migrator84_main = 1090521534;
  static final public int wc_err_MigrationFailedException_MigrationFailedException = 1090521535;
  static final public int wc_err_MigrationFailedException__getMessageCode = 1090521536;
  static final public int wc_err_MigrationFailedException__supplyArguments = 1090521537;
  static final public int wc_err_WCException_toBaseException1 = 1090521538;
  static final public int wc_err_WCException_toBaseException2 = 1090521539;
  static final public int wc_filt_FileChecksum_FileChecksum = 1090521540;
  static final public int wc_filt_FileChecksum_FileChecksum1 = 1090521541;
  static final public int wc_filt_FileChecksum_getValue = 1090521542;
  static final public int wc_filt_FileChecksum_main = 1090521543;
  static final public int wc_log_OSSLoggerBridge_log1 = 1090521544;
  static final public int wc_log_OSSLoggerBridge_log2 = 1090521545;
  static final public int wc_log_OSSLoggerBridge_auditLog = 1090521546;
  static final public int wc_log_WCL_DummyLoggerImpl_log3 = 1090521547;
  static final public int wc_log_WCL_DummyLoggerImpl_log4 = 1090521548;
  static final public int wc_log_WCL_DummyLoggerImpl_auditlog = 1090521549;
  static final public int wc_log_WCLIdent_getFileName = 1090521550;
  static final public int wc_log_WCLLoggerImpl__logWCE = 1090521551;
  static final public int wc_log_WCLLoggerImpl_log3 = 1090521552;
  static final public int wc_log_WCLLoggerImpl_auditlog = 1090521553;
  static final public int wc_log_WCLLoggerImpl_log4 = 1090521554;
  static final public int wc_log_WCLLoggerImpl__logStr = 1090521555;
  static final public int wc_log_WCLLoggerStdout_instance = 1090521556;
  static final public int wc_log_WCLLoggerStdout_WCLLoggerStdout = 1090521557;
  static final public int wc_log_WCLLoggerStdout_log = 1090521558;
  static final public int wc_log_WCLLoggerStdout_log1 = 1090521559;
  static final public int wc_log_WCLLoggerStdout_log2 = 1090521560;
  static final public int wc_log_WCLLoggerStdout_getDefaultIdent = 1090521561;
  static final public int wc_log_WCLLoggerStdout__log = 1090521562;
  static final public int wc_log_WCLLoggerStdout__log1 = 1090521563;
  static final public int wc_log_WCLLoggerStdout_log3 = 1090521564;
  static final public int wc_log_WCLLoggerStdout_auditlog = 1090521565;
  static final public int wc_log_WCLLoggerStdout_log4 = 1090521566;
  static final public int wc_log_WCMessage_WCMessage = 1090521567;
  static final public int wc_log_WCMessage_WCMessage1 = 1090521568;
  static final public int wc_log_WCMessage_WCMessage2 = 1090521569;
  static final public int wc_log_WCMessage_getIdent = 1090521570;
  static final public int wc_log_WCMessage_getLogLevel = 1090521571;
  static final public int wc_log_WCMessage_getOSSMessage = 1090521572;
  static final public int wc_pi_FieldMetadata_setExactMatch = 1090521573;
  static final public int wc_pi_FieldMetadata_isExactMatch = 1090521574;
  static final public int wc_pi_PluginManager_otfReconfig = 1090521575;
  static final public int wc_pi_PluginManager__release = 1090521576;
  static final public int wc_rds_SIAPDocumentCreator_generateSIAPIDocument = 1090521577;
  static final public int wc_rds_SIAPDocumentCreator_getStaticIdent = 1090521578;
  static final public int wc_rds_SIAPIWriter_SIAPIWriter = 1090521579;
  static final public int wc_rds_SIAPIWriter_open = 1090521580;
  static final public int wc_rds_SIAPIWriter_close = 1090521581;
  static final public int wc_rds_SIAPIWriter_write = 1090521582;
  static final public int wc_rds_SIAPIWriter_write1 = 1090521583;
  static final public int wc_rds_SIAPIWriter_delete = 1090521584;
  static final public int wc_rds_SIAPIWriter_setIsDeleteTmpFile = 1090521585;
  static final public int wc_rds_SIAPIWriter_init = 1090521586;
  static final public int wc_rds_SIAPIWriter_toString = 1090521587;
  static final public int wc_rds_SIAPIWriter_getStaticIdent = 1090521588;
  static final public int wc_scan_BucketManager_otfReconfig = 1090521589;
  static final public int wc_scan_RDSWriter__insertURLsForFileQueue = 1090521590;
  static final public int wc_scan_RDSWriter__insertURLsForDB2 = 1090521591;
  static final public int wc_scan_RDSWriter__initSIAPIWriter = 1090521592;
  static final public int wc_scan_RDSWriter_SIAPIRequest_SIAPIRequest = 1090521593;
  static final public int wc_scan_RDSWriter_SIAPIRequest_getCrawlRec = 1090521594;
  static final public int wc_scan_RDSWriter_SIAPIRequest_getHandlerClass = 1090521595;
  static final public int wc_scan_URLSorter_otfReconfig = 1090521596;
  static final public int wc_scan_UserAgent_isActive = 1090521597;
  static final public int wc_scan_UserAgent_setActive = 1090521598;
  static final public int wc_scan_UserAgent__classifyURLByExtension = 1090521599;
  static final public int wc_sql_CrawlRec_getContentTypeMetaData = 1090521600;
  static final public int wc_sql_CrawlRec_isEncodingKnown = 1090521601;
  static final public int wc_sql_CrawlRec_isContentLanguageKnown = 1090521602;
  static final public int wc_sql_CrawlRec_getDateOfCommonMeta = 1090521603;
  static final public int wc_sql_CrawlRec_getCrawlerID = 1090521604;
  static final public int wc_sql_CrawlRec_getCrawlerName = 1090521605;
  static final public int wc_sql_CrawlRec_getSecurityMetadata = 1090521606;
  static final public int wc_sql_CrawlRec__setSecurityMetadata = 1090521607;
  static final public int wc_uf_RevisitURLsScanner__checkMasterTable = 1090521608;
  /**
   * From around here on, the run no longer follows the grouping above. Entries for classes already
   * listed are appended with the next free number instead of being placed beside their earlier
   * entries.
   */
  static final public int wc_err_uf_RevisitNoDLMasterTableException_RevisitNoDLMasterTableException = 1090521609;
  static final public int wc_err_uf_RevisitNoDLMasterTableException__getMessageCode = 1090521610;
  static final public int wc_err_uf_RevisitNoDLMasterTableException__supplyArguments = 1090521611;
  static final public int wc_err_WCCrawlerException_WCCrawlerException = 1090521612;
  static final public int wc_err_WCCrawlerException_WCCrawlerException1 = 1090521613;
  static final public int wc_err_WCCrawlerException_getLocalizedMessage = 1090521614;
  static final public int wc_err_WCCrawlerException_getWCCrawlerMessage = 1090521615;
  /**
   * For example, OSSLoggerBridge log1 and log2 hold 1090521544 and 1090521545, while log3 here
   * holds 1090521616. Moving lines to regroup them changes nothing as long as each value stays
   * with its name. Renumbering does change things, since compiled readers keep the old number.
   */
  static final public int wc_log_OSSLoggerBridge_log3 = 1090521616;
  /**
   * WCMessage constructor entries continue the earlier WCMessage, WCMessage1 and WCMessage2
   * (1090521567 to 1090521569), with the suffix picking up at 3 rather than restarting.
   */
  static final public int wc_log_WCMessage_WCMessage3 = 1090521617;
  static final public int wc_log_WCMessage_WCMessage4 = 1090521618;
  static final public int wc_log_WCMessage_WCMessage5 = 1090521619;
  static final public int wc_log_WCMessage_getFunctionId = 1090521620;
  static final public int wc_log_WCMessage_getMessageCode = 1090521621;
  static final public int wc_log_WCMessage_getException = 1090521622;
  static final public int wc_log_WCMessage_getArguments = 1090521623;
  static final public int wc_log_WCMessage_getStackTrace = 1090521624;
  static final public int wc_log_WCMessage_getStackTraceString = 1090521625;
  static final public int wc_rds_SIAPIWriteException_SIAPIWriteException = 1090521626;
  static final public int wc_rds_SIAPIWriteException_SIAPIWriteException1 = 1090521627;
  static final public int wc_rds_SIAPIWriteException_getResasonCode = 1090521628;
  static final public int wc_rds_SIAPIWriteException_setResasonCode = 1090521629;
  static final public int wc_uf_RevisitURLsScanner__clientRelease = 1090521630;
  static final public int wc_uf_RevisitURLsScanner__prepareSQLForAddURLonDerby = 1090521631;
  static final public int wc_adm_ThreadTerminateListener_s_getThreadTerminationListener = 1090521632;
  static final public int wc_adm_ThreadTerminateListener_propertyChange = 1090521633;
  static final public int wc_adm_ThreadTerminateListener_getStaticIdent = 1090521634;
  static final public int wc_cfg_Config_getHttpLogType = 1090521635;
  static final public int wc_cfg_Config__setHttpLogType = 1090521636;
  static final public int wc_cfg_Config_getTraceMode = 1090521637;
  static final public int wc_cfg_Config__setTraceMode = 1090521638;
  static final public int wc_http_util_ProxyTunneling_ProxyTunneling = 1090521639;
  static final public int wc_http_util_ProxyTunneling_doConnect = 1090521640;
  static final public int wc_http_util_ProxyTunneling_getStaticIdent = 1090521641;
  /**
   * The DummyLoggerImpl, LoggerImpl and LoggerStdout entries are added in parallel blocks, one
   * name per class for the same member. Each still takes its own consecutive value, 1090521642
   * through 1090521648 here.
   */
  static final public int wc_log_WCL_DummyLoggerImpl_auditlog1 = 1090521642;
  static final public int wc_log_WCL_DummyLoggerImpl_setTraceLevel = 1090521643;
  static final public int wc_log_WCLLoggerImpl_auditlog1 = 1090521644;
  static final public int wc_log_WCLLoggerImpl__logStr1 = 1090521645;
  static final public int wc_log_WCLLoggerImpl_setTraceLevel = 1090521646;
  static final public int wc_log_WCLLoggerStdout_auditlog1 = 1090521647;
  static final public int wc_log_WCLLoggerStdout_setTraceLevel = 1090521648;
  static final public int wc_net_WCSSLSocketFactory_createSocket1 = 1090521649;
  static final public int wc_net_WCSSLSocketFactory__createAndRegisterCustomSocket1 = 1090521650;
  static final public int wc_scan_BucketManager_notifyDNSResolver = 1090521651;
  static final public int wc_scan_BucketManager_notifyRobotsResolver = 1090521652;
  static final public int wc_scan_BucketManager_setDNSResolverNotifier = 1090521653;
  static final public int wc_scan_BucketManager_setRobotResolverNotifier = 1090521654;
  static final public int wc_http_SimpleFetcher__httpResultTrace = 1090521655;
  static final public int wc_log_HTTPTracer_instance = 1090521656;
  static final public int wc_log_HTTPTracer_HTTPTracer = 1090521657;
  static final public int wc_log_HTTPTracer_init = 1090521658;
  static final public int wc_log_HTTPTracer_setTraceMode = 1090521659;
  static final public int wc_log_HTTPTracer_wouldHeaderTrace = 1090521660;
  static final public int wc_log_HTTPTracer_wouldContentTrace = 1090521661;
  static final public int wc_log_HTTPTracer_trace = 1090521662;
  static final public int wc_log_HTTPTracer_traceContents = 1090521663;
  static final public int wc_rds_RDSRequest_RDSRequest = 1090521664;
  static final public int wc_rds_RDSRequest_getContentLanguage = 1090521665;
  static final public int wc_rds_RDSRequest_getContentTypeMetaData = 1090521666;
  static final public int wc_rds_RDSRequest_getCrawlerID = 1090521667;
  static final public int wc_rds_RDSRequest_getCrawlerName = 1090521668;
  static final public int wc_rds_RDSRequest_getDateOfCommonMeta = 1090521669;
  static final public int wc_rds_RDSRequest_getEncoding = 1090521670;
  static final public int wc_rds_RDSRequest_getMetadataFields = 1090521671;
  static final public int wc_rds_RDSRequest_getSecurityMetadata = 1090521672;
  static final public int wc_rds_RDSRequest_getNewHTTPStatus = 1090521673;
  static final public int wc_rds_RDSRequest_isContentLanguageKnown = 1090521674;
  static final public int wc_rds_RDSRequest_isEncodingKnown = 1090521675;
  static final public int wc_rds_RDSRequest_isTruncated = 1090521676;
  static final public int wc_rds_RDSRequest_getHandlerClass = 1090521677;
  static final public int wc_adm_CrawlStatusPerSiteHandler__getDBConnection = 1090521678;
  static final public int wc_adm_HTTPStatusPerSiteHandler__getDBConnection = 1090521679;
  static final public int wc_adm_URLStatusImpl__downloadRobots = 1090521680;
  static final public int wc_adm_URLStatusImpl__auditlog = 1090521681;
  static final public int wc_adm_URLStatusImpl__auditlogTrace = 1090521682;
  static final public int wc_cfg_Config_useOldWeightedCharset = 1090521683;
  static final public int wc_cfg_Config_useHTTPAsWeightedCharset = 1090521684;
  static final public int wc_cfg_Config__setWeightedCharset = 1090521685;
  static final public int wc_db_DBTableOperator_DBTableOperator = 1090521686;
  static final public int wc_http_cookie_Cookie__checkCharacter = 1090521687;
  static final public int wc_rds_RDSRequest_getCharset = 1090521688;
  static final public int wc_rds_RDSRequest_getKnownCharset = 1090521689;
  static final public int wc_scan_Bucket_getNumCrawled = 1090521690;
  static final public int wc_scan_RDSWriter__callSuspend = 1090521691;
  static final public int wc_scan_RDSWriter__callResume = 1090521692;
  static final public int wc_scan_URLScanner_sleep = 1090521693;
  static final public int wc_sql_CrawlRec_getCharset = 1090521694;
  static final public int wc_sql_CrawlRec_setCharset = 1090521695;
  static final public int wc_sql_CrawlRec_getKnownCharset = 1090521696;
  static final public int wc_sql_CrawlRec_setKnownCharset = 1090521697;
  static final public int wc_sql_CrawlRec_setCharsetOfHTTPHeader = 1090521698;
  static final public int wc_sql_CrawlRec_getCharsetofHTTPHeader = 1090521699;
  static final public int wc_sql_CrawlRec_setCharsetOfMetaHeader = 1090521700;
  static final public int wc_sql_CrawlRec_getCharsetofMetaHeader = 1090521701;
  static final public int wc_sql_CrawlRec_isHTTPDocument = 1090521702;
  static final public int wc_uf_RevisitURLsScanner__createURLPattern = 1090521703;
  static final public int wc_uf_RevisitURLsScanner_main = 1090521704;
  static final public int wc_util_Strings_isPrintableCharacter = 1090521705;
  static final public int wc_util_Strings_isHeaderCharacter = 1090521706;
  /**
   * Same pattern: auditlog and auditlog1 of WCLLoggerImpl sit at 1090521553 and 1090521644, and
   * auditlog2 and auditlog3 continue at 1090521707 and 1090521708.
   */
  static final public int wc_log_WCLLoggerImpl_auditlog2 = 1090521707;
  static final public int wc_log_WCLLoggerImpl_auditlog3 = 1090521708;
  static final public int wc_log_WCL_DummyLoggerImpl_auditlog2 = 1090521709;
  static final public int wc_log_WCL_DummyLoggerImpl_auditlog3 = 1090521710;
  static final public int wc_log_WCLLoggerStdout_auditlog2 = 1090521711;
  static final public int wc_log_WCLLoggerStdout_auditlog3 = 1090521712;
  static final public int wc_log_WCMessage_setArguments = 1090521713;
  static final public int wc_sql_CrawlRec_isArchiveTruncated = 1090521714;
  static final public int wc_sql_CrawlRec_isOutLinkUpdated = 1090521715;
  static final public int wc_sql_CrawlRec_setOutLinkUpdated = 1090521716;
  static final public int wc_arc_ArchiveRules_isArchiveExtensionSupported = 1090521717;
  static final public int wc_cfg_ws_RobotsRuleException_RobotsRuleException = 1090521718;
  static final public int wc_cfg_ws_RobotsRuleException_RobotsRuleException1 = 1090521719;
  static final public int wc_cfg_Config_isSmallMemoryModel = 1090521720;
  static final public int wc_cfg_Config__setMemoryModel = 1090521721;
  static final public int wc_cfg_Config_isFPFilter = 1090521722;
  /**
   * Last and highest value, 1090521723. The next addition takes 1090521724.
   */
  static final public int wc_cfg_Config__setFPFilter = 1090521723;
}
