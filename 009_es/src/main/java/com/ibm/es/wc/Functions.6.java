package com.ibm.es.wc;

//------------------------------------------------------------------------
// Function signiture
//------------------------------------------------------------------------
public class Functions {
	/**
	 * Each constant is a compile-time int constant, so the value is copied into any class that
	 * reads it when that class is compiled. Changing a value here does not change classes built
	 * earlier until they are recompiled too. The values run without gaps from 1090521724 to
	 * 1090521996, one per line in file order. That makes 273 distinct values, and no value is
	 * repeated. Keep them distinct, because two names with the same value could not be told apart
	 * by value alone.
	 */
	public final static int wc_cfg_Config_getJSSELibrary = 1090521724;

	public final static int wc_cfg_Config__setJSSELibrary = 1090521725;

	public final static int wc_util_JSSESelector_switchToIBMJSSE = 1090521726;

	public final static int wc_util_JSSESelector_switchToIBMJSSE2 = 1090521727;

	public final static int wc_util_JSSESelector_switchImpl = 1090521728;

	public final static int wc_util_JSSESelector_getStaticIdent = 1090521729;

	public final static int wc_http_BasicAuth_getUsername = 1090521730;

	public final static int wc_http_Client_AuthCheck_getUsername = 1090521731;

	public final static int wc_http_Client__isBAUsed = 1090521732;

	public final static int wc_http_Client_setBAUsed = 1090521733;

	public final static int wc_http_Client__setAclString = 1090521734;

	public final static int wc_db_DBConnectionManager_getStaticIdent = 1090521735;

	public final static int wc_rds_SIAPIWriter_decodeSiapiExceptoin = 1090521736;

	public final static int wc_pi_PluginManager_isAvailable = 1090521737;

	public final static int wc_pi_PluginManager_setAvailable = 1090521738;

	public final static int wc_pi_PostparsePluginArg1Impl_isReplacingOutLinks = 1090521739;

	public final static int wc_pi_PostparsePluginArg1Impl_setReplacingOutLinks = 1090521740;

	public final static int wc_dbt_Migrator84_getStaticIdent = 1090521741;

	public final static int wc_dbt_MigratorException_MigratorException = 1090521742;

	/**
	 * The trailing 1 keeps this name apart from the one above, which has the same base. Both still
	 * need their own value: here 1090521743 against 1090521742.
	 */
	public final static int wc_dbt_MigratorException_MigratorException1 = 1090521743;

	public final static int wc_Ant_isErrorStatus = 1090521744;

	public final static int wc_Ant_setErrorStatus = 1090521745;

	public final static int wc_Ant_clearErrorStatus = 1090521746;

	public final static int wc_Ant_stopAgents = 1090521747;

	public final static int wc_Ant_isUserAgentAlive = 1090521748;

	public final static int wc_scan_URLSorter_isLoggedURLLimit = 1090521749;

	public final static int wc_scan_URLSorter_setLoggedURLLimit = 1090521750;

	public final static int wc_scan_URLSorter_getNumOfSavedPages = 1090521751;

	public final static int wc_scan_URLSorter_setNumOfSavedPages = 1090521752;

	public final static int wc_scan_URLSorter_incrNumOfSavedPages = 1090521753;

	public final static int wc_scan_URLSorter_decrNumOfSavedPages = 1090521754;

	public final static int wc_scan_URLSorter_calculateSavedPages = 1090521755;

	public final static int wc_scan_BucketManager__setProxy = 1090521756;

	/**
	 * The trailing 1 keeps this name apart from wc_scan_BucketManager__setProxy on the line above.
	 * Each of the two names keeps its own value.
	 */
	public final static int wc_scan_BucketManager__setProxy1 = 1090521757;

	public final static int wc_scan_UserAgent__clientStop = 1090521758;

	public final static int wc_scan_UserAgent_forceStop = 1090521759;

	public final static int wc_scan_UserAgent_isExitJob = 1090521760;

	public final static int wc_scan_UserAgent_setExitJob = 1090521761;

	public final static int wc_scan_Bucket__initLocal = 1090521762;

	public final static int wc_adm_WCMonitor_getStaticIdent = 1090521763;

	public final static int wc_log_HTTPTracer_createFileName = 1090521764;

	public final static int wc_sql_CrawlRec_isEncodingOverwrittenByPlugin = 1090521765;

	public final static int wc_sql_CrawlRec_setEncodingOverwrittenByPlugin = 1090521766;

	public final static int wc_cfg_ws_WebSpace_isStartURL = 1090521767;

	public final static int wc_cfg_ws_WebSpace_addStartURLHash = 1090521768;

	/**
	 * This class also has constants further down, at wc_cfg_ws_DomainRule_parseIPv6WithNoWildcard.
	 * The file is ordered by value, not grouped by class. Search the whole file for a class's
	 * entries before adding a new one, so an existing name is not declared twice. Java rejects a
	 * duplicate field name, but it does not catch a duplicate value.
	 */
	public final static int wc_cfg_ws_DomainRule_testWithWildcard = 1090521769;

	public final static int wc_cfg_ws_DomainRule_testWithNoWildcard = 1090521770;

	public final static int wc_cfg_ws_DomainRule__parseWithNoWildcard = 1090521771;

	public final static int wc_cfg_ws_DomainRule__parseWithWildcard = 1090521772;

	public final static int wc_cfg_ws_DomainRule_isWildcardUsed = 1090521773;

	public final static int wc_cfg_ws_DomainRule_setWildcardUsed = 1090521774;

	public final static int wc_cfg_ws_PrefixRule__check = 1090521775;

	public final static int wc_cfg_HTTPProxy_getUserID = 1090521776;

	public final static int wc_cfg_HTTPProxy_setUserID = 1090521777;

	public final static int wc_cfg_HTTPProxy_getProxyHostname = 1090521778;

	public final static int wc_cfg_HTTPProxy_setProxyHostname = 1090521779;

	public final static int wc_cfg_HTTPProxy_getProxyPort = 1090521780;

	public final static int wc_cfg_HTTPProxy_setProxyPort = 1090521781;

	public final static int wc_cfg_Config_isParamsTraced = 1090521782;

	public final static int wc_cfg_Config__setParamsTraced = 1090521783;

	public final static int wc_cfg_Config_isLargeMemoryModel = 1090521784;

	public final static int wc_cfg_Config_isPluginSSLCipher = 1090521785;

	public final static int wc_cfg_Config__setPluginSSLCipher = 1090521786;

	public final static int wc_util_Strings_isURLPathCharacter = 1090521787;

	public final static int wc_util_Strings_getURLStringWithWildcard = 1090521788;

	public final static int wc_http_SimpleFetcher__httpGetRequestForTrace = 1090521789;

	public final static int wc_http_cookie_Cookie_parseDate = 1090521790;

	public final static int wc_http_FBAReauthFetcher__httpGetRequestForTrace = 1090521791;

	public final static int wc_http_FBAReauthFetcher__getRequestForTrace = 1090521792;

	public final static int wc_http_FBAReauthFetcher__postRequestForTrace = 1090521793;

	public final static int wc_db_DBConnectionManager_createLocalConnection = 1090521794;

	public final static int wc_uf_RevisitURLsScanner_getElapsedTime = 1090521795;

	public final static int wc_uf_RevisitURLsScanner_setElapsedTime = 1090521796;

	public final static int wc_uf_RevisitURLsScanner__forceGC = 1090521797;

	public final static int wc_rds_RDSRequest_getUrlString = 1090521798;

	public final static int wc_rds_SIAPIWriteException_isWait = 1090521799;

	public final static int wc_rds_SIAPIWriteException_setWait = 1090521800;

	public final static int wc_pi_PostparsePluginArg1Impl_getProperties = 1090521801;

	public final static int wc_pi_PostparsePluginArg1Impl_setInternalProperties = 1090521802;

	public final static int wc_Ant_requestStopCrawling = 1090521803;

	public final static int wc_Ant_startAllClientThreads = 1090521804;

	public final static int wc_Ant_getMonitorStatus = 1090521805;

	public final static int wc_Ant_setMonitorStatus = 1090521806;

	public final static int wc_Ant_setMonitorErrorStatus = 1090521807;

	public final static int wc_Ant_setMonitorRunningStatus = 1090521808;

	public final static int wc_Ant_setMonitorPausedStatus = 1090521809;

	public final static int wc_scan_URLSorter_isLoggedValidURLLimit = 1090521810;

	public final static int wc_scan_URLSorter_setLoggedValidURLLimit = 1090521811;

	public final static int wc_scan_RDSWriter_isWaitingRDS = 1090521812;

	public final static int wc_scan_RDSWriter_setWaitingRDS = 1090521813;

	public final static int wc_scan_RDSWriter_notifyResume = 1090521814;

	public final static int wc_scan_BucketManager_resetBucketScanWaitTime = 1090521815;

	public final static int wc_scan_Bucket_getMaxActivationInterval = 1090521816;

	public final static int wc_scan_Bucket_setMaxActivationInterval = 1090521817;

	public final static int wc_scan_Bucket_getCipherSuites = 1090521818;

	public final static int wc_scan_Bucket_setCipherSuites = 1090521819;

	public final static int wc_scan_Bucket_clearCipherSuites = 1090521820;

	public final static int wc_scan_Bucket_setActivationInterval = 1090521821;

	public final static int wc_adm_WCComponent_isStarted = 1090521822;

	public final static int wc_adm_WCComponent_setStarted = 1090521823;

	public final static int wc_adm_WCComponent_isStartCrawled = 1090521824;

	public final static int wc_adm_WCComponent_setStartCrawled = 1090521825;

	public final static int wc_adm_WCComponent_isAvaiable = 1090521826;

	public final static int wc_net_CipherSuites_CipherSuites = 1090521827;

	public final static int wc_net_CipherSuites_clear = 1090521828;

	public final static int wc_net_CipherSuites_clearFields = 1090521829;

	public final static int wc_net_CipherSuites_getCipherList = 1090521830;

	public final static int wc_net_CipherSuites_collectCiphers = 1090521831;

	public final static int wc_cmd_URLReader2_help = 1090521832;

	public final static int wc_cmd_URLReader2_main = 1090521833;

	public final static int wc_cmd_URLReader2_doJob = 1090521834;

	public final static int wc_cmd_HTTPCodes_HTTPCodes = 1090521835;

	public final static int wc_cmd_HTTPCodes_initialize = 1090521836;

	public final static int wc_cmd_HTTPCodes_addHttpCode = 1090521837;

	public final static int wc_cmd_HTTPCodes_getResult = 1090521838;

	public final static int wc_cmd_HTTPCodes_main = 1090521839;

	public final static int wc_cmd_URLReader_help = 1090521840;

	public final static int wc_cmd_URLReader_main = 1090521841;

	public final static int wc_cmd_URLReader_doJob = 1090521842;

	public final static int wc_cmd_BucketReader_help = 1090521843;

	public final static int wc_cmd_BucketReader_main = 1090521844;

	public final static int wc_cmd_BucketReader_doJob = 1090521845;

	public final static int wc_cmd_URLWriter_help = 1090521846;

	public final static int wc_cmd_URLWriter_main = 1090521847;

	public final static int wc_cmd_URLWriter_doJob = 1090521848;

	public final static int wc_cmd_CrawlRecordReader_CrawlRecordReader = 1090521849;

	public final static int wc_cmd_CrawlRecordReader_open = 1090521850;

	public final static int wc_cmd_CrawlRecordReader_write = 1090521851;

	public final static int wc_cmd_CrawlRecordReader_close = 1090521852;

	public final static int wc_cmd_CrawlRecordReader_getFilename = 1090521853;

	public final static int wc_cmd_CrawlRecordReader_setFilename = 1090521854;

	public final static int wc_cmd_CrawlRecordReader_loadDerby = 1090521855;

	public final static int wc_cmd_CrawlRecordReader_shutdownDerby = 1090521856;

	public final static int wc_cmd_CrawlRecordReader_getDateString = 1090521857;

	public final static int wc_cmd_CrawlRecordReader_getSeparator = 1090521858;

	public final static int wc_cmd_CrawlRecordReader_getItemSeparator = 1090521859;

	public final static int wc_cmd_CrawlRecordReader_getEndSeparator = 1090521860;

	public final static int wc_cmd_CrawlRecordReader_readSQL = 1090521861;

	public final static int wc_ds_EncNVPair_EncNVPair = 1090521862;

	public final static int wc_ds_EncNVPair_EncNVPair1 = 1090521863;

	public final static int wc_ds_EncNVPair_isEncrypted = 1090521864;

	public final static int wc_ds_EncNVPair_setEncrypted = 1090521865;

	/**
	 * This sits apart from the other DomainRule entries above because values follow file order.
	 * Inserting it next to them would have meant renumbering every value in between.
	 */
	public final static int wc_cfg_ws_DomainRule_parseIPv6WithNoWildcard = 1090521866;

	public final static int wc_cfg_FBA_getStartURL = 1090521867;

	public final static int wc_cfg_FBA_setStartURL = 1090521868;

	public final static int wc_cfg_FBA_getRequestType = 1090521869;

	public final static int wc_cfg_FBA_setRequestType = 1090521870;

	public final static int wc_cfg_FBA_isDirectType = 1090521871;

	public final static int wc_cfg_FBA_getFormName = 1090521872;

	public final static int wc_cfg_FBA_setFormName = 1090521873;

	public final static int wc_cfg_FBA_addTentativeParameter = 1090521874;

	public final static int wc_cfg_FBA_cleanTentativeParameter = 1090521875;

	public final static int wc_cfg_FBAHandler_getPendingRequestType = 1090521876;

	public final static int wc_cfg_FBAHandler_setPendingRequestType = 1090521877;

	public final static int wc_cfg_FBAHandler_getPendingStartURL = 1090521878;

	public final static int wc_cfg_FBAHandler_setPendingStartURL = 1090521879;

	public final static int wc_cfg_FBAHandler_getPendingFormParameters = 1090521880;

	public final static int wc_cfg_FBAHandler_setPendingFormParameters = 1090521881;

	public final static int wc_cfg_FBAHandler_addPendingFormParameter = 1090521882;

	public final static int wc_cfg_FBAHandler_getPendingParameter = 1090521883;

	public final static int wc_cfg_FBAHandler_setPendingParameter = 1090521884;

	public final static int wc_cfg_Config_isSeparatorUsedForSecurityTokens = 1090521885;

	public final static int wc_cfg_Config__setSeparatorUsedForSecurityTokens = 1090521886;

	public final static int wc_cfg_Config_getSeparatorForSecurityTokensInMetadata = 1090521887;

	public final static int wc_cfg_Config__setSeparatorForSecurityTokensInMetadata = 1090521888;

	public final static int wc_util_FormDetector_FormDetector = 1090521889;

	public final static int wc_util_FormDetector_parseDocument = 1090521890;

	public final static int wc_util_FormDetector_getName = 1090521891;

	public final static int wc_util_FormDetector_getMethod = 1090521892;

	public final static int wc_util_FormDetector_getAction = 1090521893;

	public final static int wc_util_FormDetector_containsForm = 1090521894;

	public final static int wc_util_FormDetector_getNVPair = 1090521895;

	public final static int wc_util_FormDetector_parseAllFormElement = 1090521896;

	public final static int wc_util_FormDetector_extractFormStartTagFromElement = 1090521897;

	public final static int wc_util_FormDetector_extractNVPairFromFormElement = 1090521898;

	public final static int wc_util_FormDetector_filterTypeAttribute = 1090521899;

	public final static int wc_util_FormDetector_extractAttributesFromTag = 1090521900;

	public final static int wc_util_FormDetector_readFile = 1090521901;

	public final static int wc_util_FormDetector_trimQuotation = 1090521902;

	public final static int wc_util_FormDetector_main = 1090521903;

	public final static int wc_http_cookie_Cookie_getExpiration = 1090521904;

	public final static int wc_http_cookie_Cookie_setExpiration = 1090521905;

	public final static int wc_http_cookie_Cookie_isScopeSession = 1090521906;

	public final static int wc_http_cookie_Cookie_setScopeSession = 1090521907;

	public final static int wc_http_cookie_Cookie_getSessionReceivedTime = 1090521908;

	public final static int wc_http_cookie_Cookie_setSessionReceivedTime = 1090521909;

	public final static int wc_dns_DNSResolveUtil_resolve = 1090521910;

	public final static int wc_dns_DNSResolveUtil_getStaticIdent = 1090521911;

	public final static int wc_scan_URLScanner_getMinNextCrawlDate = 1090521912;

	/**
	 * wc_scan_URLSorter entries appear in several separate runs through the file. Taken together,
	 * their values are not contiguous.
	 */
	public final static int wc_scan_URLSorter__removeURL = 1090521913;

	public final static int wc_scan_BucketManager_updateMostRecentNextCrawlDate = 1090521914;

	public final static int wc_scan_BucketManager_updateMostRecentNextCrawlDateForAllBucket = 1090521915;

	public final static int wc_scan_URLRemover_instance = 1090521916;

	public final static int wc_scan_URLRemover_URLRemover = 1090521917;

	public final static int wc_scan_URLRemover__clientInit = 1090521918;

	public final static int wc_scan_URLRemover__processRequest = 1090521919;

	public final static int wc_scan_URLRemover__processTimeout = 1090521920;

	public final static int wc_scan_URLRemover__removeURLs = 1090521921;

	public final static int wc_scan_URLRemover__handleRemoveFails = 1090521922;

	public final static int wc_scan_URLRemover__loadRemoveStatement = 1090521923;

	public final static int wc_scan_URLRemover__getDBConnectionMC = 1090521924;

	public final static int wc_scan_URLRemover_Request_Request = 1090521925;

	public final static int wc_scan_URLRemover_Request_getHandlerClass = 1090521926;

	public final static int wc_scan_UserAgent__handleFBA = 1090521927;

	public final static int wc_scan_UserAgent__handleFBAwithDirectMode = 1090521928;

	public final static int wc_scan_UserAgent__handleFBAInInteractiveMode = 1090521929;

	public final static int wc_scan_Bucket_isDNSReady = 1090521930;

	public final static int wc_scan_Bucket_isNeededCheckDNS = 1090521931;

	public final static int wc_scan_Bucket_doDNSResolve = 1090521932;

	public final static int wc_scan_Bucket_setDnsDate = 1090521933;

	public final static int wc_scan_Bucket_setDnsFailCount = 1090521934;

	public final static int wc_scan_Bucket_getActiveStartTime = 1090521935;

	public final static int wc_scan_Bucket_setActiveStartTime = 1090521936;

	public final static int wc_scan_Bucket_setMostRecentNextCrawlDate = 1090521937;

	public final static int wc_scan_Bucket_updateMostRecentNextCrawlDate = 1090521938;

	public final static int wc_scan_Bucket_isWaitForMostRecentCrawlDate = 1090521939;

	public final static int wc_adm_URLStatusImpl_getHttpReturnCode = 1090521940;

	public final static int wc_adm_URLStatusImpl_setHttpReturnCode = 1090521941;

	public final static int wc_log_OSSLoggerBridge_getLineFeed = 1090521942;

	public final static int wc_log_WCMessage_setException = 1090521943;

	/**
	 * The trailing 1 keeps this name apart from wc_log_HTTPTracer_createFileName, declared much
	 * earlier with value 1090521764. That earlier value is far from this one, 1090521944, because
	 * each value depends on position in the file, not on the name.
	 */
	public final static int wc_log_HTTPTracer_createFileName1 = 1090521944;

	public final static int wc_log_HTTPTracer_getSequentialNumber = 1090521945;

	public final static int wc_log_HTTPTracer_traceBinaryContent = 1090521946;

	public final static int wc_sql_CrawlRec_cleanIntenrlLinkCache = 1090521947;

	public final static int wc_sql_CrawlRec_cleanMetadataFieldsCache = 1090521948;

	public final static int wc_arc_ArchiveFileHandleException_ArchiveFileHandleException = 1090521949;

	public final static int wc_arc_ArchiveEntryProcessor_getStaticIdent = 1090521950;

	public final static int wc_cfg_FBAHandler_addPendingStartURL = 1090521951;

	public final static int wc_cfg_FBAHandler_getPendingParameterText = 1090521952;

	public final static int wc_cfg_FBAHandler_setPendingParameterText = 1090521953;

	public final static int wc_cfg_FBAHandler_addPendingParameterText = 1090521954;

	public final static int wc_cfg_FBAHandler_getPendingFormAction = 1090521955;

	public final static int wc_cfg_FBAHandler_setPendingFormAction = 1090521956;

	public final static int wc_cfg_FBAHandler_getPendingFormMethod = 1090521957;

	public final static int wc_cfg_FBAHandler_setPendingFormMethod = 1090521958;

	public final static int wc_cfg_FBAHandler_getPendingFormName = 1090521959;

	public final static int wc_cfg_FBAHandler_setPendingFormName = 1090521960;

	public final static int wc_cfg_FBAHandler_getPendingURLPattern = 1090521961;

	public final static int wc_cfg_FBAHandler_setPendingURLPattern = 1090521962;

	public final static int wc_cfg_FBAHandler_addPendingURLPattern = 1090521963;

	public final static int wc_cfg_Config_isURLFilter = 1090521964;

	public final static int wc_cfg_Config__setURLFilter = 1090521965;

	public final static int wc_cfg_Config_isNeededRemoveURL = 1090521966;

	public final static int wc_cfg_Config_getHttpCodesForRemoval = 1090521967;

	public final static int wc_cfg_Config__setHttpCodesForRemoval = 1090521968;

	public final static int wc_cfg_Config_getCrawlOrder = 1090521969;

	public final static int wc_cfg_Config__setCrawlOrder = 1090521970;

	public final static int wc_util_Strings_split = 1090521971;

	public final static int wc_scan_URLInserter_isBFUsed = 1090521972;

	public final static int wc_scan_URLInserter_setBFUsed = 1090521973;

	public final static int wc_scan_URLInserter_checkURL = 1090521974;

	public final static int wc_scan_URLSorter_isRemovedURL = 1090521975;

	public final static int wc_scan_URLSorter_processCrawlResultsForRemoval = 1090521976;

	public final static int wc_scan_BucketList_BucketList = 1090521977;

	public final static int wc_scan_BucketList_clear = 1090521978;

	public final static int wc_scan_BucketList_put = 1090521979;

	public final static int wc_scan_BucketList_get = 1090521980;

	/**
	 * The trailing 1 keeps this name apart from wc_scan_BucketList_get on the line above.
	 */
	public final static int wc_scan_BucketList_get1 = 1090521981;

	public final static int wc_scan_BucketList_getBucket = 1090521982;

	public final static int wc_scan_BucketList_getSize = 1090521983;

	public final static int wc_sql_CrawlRec_addOutLink = 1090521984;

	public final static int wc_cfg_Config_isIgnoreRobotsTxt = 1090521985;

	public final static int wc_cfg_Config__setRobotsIgnore = 1090521986;

	/**
	 * The trailing 4 is part of the name as written. No name with the same base and a lower suffix
	 * is declared in this class.
	 */
	public final static int wc_pi_FieldMetadata_FieldMetadata4 = 1090521987;

	public final static int wc_pi_FieldMetadata_isSortable = 1090521988;

	public final static int wc_pi_FieldMetadata_setSortable = 1090521989;

	public final static int wc_scan_UserAgent_UserAgent1 = 1090521990;

	public final static int wc_net_CURL_hashCode = 1090521991;

	public final static int wc_cfg_Config_isNonHTMLExtension = 1090521992;

	public final static int wc_cfg_Config__setNonHTMLExtensions = 1090521993;

	public final static int wc_cfg_Config_isPureTextExtension = 1090521994;

	public final static int wc_cfg_Config__setPureTextExtensions = 1090521995;

	/**
	 * This is the highest value in use. A new constant appended after it would take 1090521997,
	 * which keeps the run without gaps. That is still far below Integer.MAX_VALUE, 2147483647, so
	 * the next values cannot overflow an int. Inserting a constant anywhere else with the next
	 * free value breaks the rule that values rise in file order. Renumbering existing entries
	 * instead would change values that already-compiled callers have copied in.
	 */
	public final static int wc_scan_UserAgent__classifyURL = 1090521996;

}
