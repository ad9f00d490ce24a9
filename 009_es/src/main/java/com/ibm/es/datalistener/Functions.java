/*
 * Holds a flat table of public static final int constants and no methods, so callers only read
 * values from it. Every value is 0x1B000000 plus a sequence number that rises by one with each
 * declaration, from 0x1B000001 to 0x1B0000FC, with no value repeated. Names join lowercase
 * segments and a trailing member name with underscores, and a digit suffix sets apart entries
 * whose names would otherwise be the same. Because the fields are compile-time constants, Java
 * copies their values into any class compiled against them, so a changed value reaches those
 * callers only after they are recompiled.
 */
package com.ibm.es.datalistener;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance gains
 * nothing, because every field is static and nothing here reads or changes state.
 */
public class Functions {
    /**
     * 0x1B000001 equals 452,984,833, which is 27 × 16,777,216 + 1, so each constant below equals
     * 452,984,832 plus its sequence number; the high byte 0x1B is below 0x80, so every value stays
     * positive as a signed int.
     */
    public static final int datalistener_cclwrapper_DLServerWrapper_init = 0x1B000001;
    public static final int datalistener_cclwrapper_DLServerWrapper_reinit = 0x1B000002;
    public static final int datalistener_cclwrapper_DLServerWrapper_updateAuthenticationConfig = 0x1B000003;
    public static final int datalistener_cclwrapper_DLServerWrapper_updateAuthorizationConfig = 0x1B000004;
    public static final int datalistener_cclwrapper_DLServerWrapper_start = 0x1B000005;
    public static final int datalistener_cclwrapper_DLServerWrapper_stop = 0x1B000006;
    public static final int datalistener_cclwrapper_DLServerWrapper_pause = 0x1B000007;
    public static final int datalistener_cclwrapper_DLServerWrapper_resume = 0x1B000008;
    public static final int datalistener_cclwrapper_DLServerWrapper_revisitURLs = 0x1B000009;
    /**
     * Constants that share a class segment need not form one block: DLServerWrapper names take
     * 0x1B000001 to 0x1B00000A here, then 0x1B000080, 0x1B000081 and 0x1B0000B0 further down, so
     * no single value range covers that group.
     */
    public static final int datalistener_cclwrapper_DLServerWrapper_removeURIs = 0x1B00000A;
    public static final int datalistener_cclwrapper_ComponentDataListenerW_ComponentDataListenerW = 0x1B00000B;
    public static final int datalistener_cclwrapper_ComponentDataListenerW_pause = 0x1B00000C;
    public static final int datalistener_cclwrapper_ComponentDataListenerW_resume = 0x1B00000D;
    public static final int datalistener_cclwrapper_ComponentDataListenerW_updateStoreConfig = 0x1B00000E;
    public static final int datalistener_cclwrapper_ComponentDataListenerW_updateAuthenticationConfig = 0x1B00000F;
    public static final int datalistener_cclwrapper_ComponentDataListenerW_updateAuthorizationConfig = 0x1B000010;
    public static final int datalistener_client_DLDataPusher_DLDataPusher = 0x1B000011;
    public static final int datalistener_client_DLDataPusher_addMetaField = 0x1B000012;
    public static final int datalistener_client_DLDataPusher_createDataSourceMetadata = 0x1B000013;
    public static final int datalistener_client_DLDataPusher_pushData = 0x1B000014;
    public static final int datalistener_client_DLDataPusher_pushData1 = 0x1B000015;
    public static final int datalistener_client_DLDataPusher_removeURIs = 0x1B000016;
    public static final int datalistener_client_DLDataPusher_revisitURLs = 0x1B000017;
    /**
     * Digit suffixes do not follow value order: pushData is 0x1B000014 and pushData1 is
     * 0x1B000015, but pushData2 and pushData3 come only after removeURIs and revisitURLs, at
     * 0x1B000018 and 0x1B000019.
     */
    public static final int datalistener_client_DLDataPusher_pushData2 = 0x1B000018;
    public static final int datalistener_client_DLDataPusher_pushData3 = 0x1B000019;
    public static final int datalistener_client_DLDataPusher_removeURIs1 = 0x1B00001A;
    public static final int datalistener_client_DLDataPusher_revisitURLs1 = 0x1B00001B;
    public static final int datalistener_client_DLDataPusher_pushTo = 0x1B00001C;
    /**
     * Masking any constant with 0x00FFFFFF keeps only its sequence part; for example, 0x1B00001D &
     * 0x00FFFFFF gives 0x1D, which is 29. Shifting right by 24 leaves 0x1B for every field in this
     * class.
     */
    public static final int datalistener_client_DLDataPusher_main = 0x1B00001D;
    public static final int datalistener_client_DLSampleClient_dataPushExample_1 = 0x1B00001E;
    public static final int datalistener_client_DLSampleClient_dataPushExample_2 = 0x1B00001F;
    public static final int datalistener_client_DLSampleClient_main = 0x1B000020;
    /**
     * DLConstants entries are spread out: getMsg is 0x1B000021, getRequestName is 0x1B000083 and
     * DLConstants_DLConstants is 0x1B0000B1, each placed wherever the running sequence stood when
     * it was declared.
     */
    public static final int datalistener_common_DLConstants_getMsg = 0x1B000021;
    public static final int datalistener_common_DLLogger_initialize = 0x1B000022;
    public static final int datalistener_common_DLLogger_log = 0x1B000023;
    public static final int datalistener_common_DLLogger_log1 = 0x1B000024;
    /**
     * DLRequest names run from 0x1B000025 to 0x1B00003A without a gap, twenty-two values in all.
     * More DLRequest entries appear later at 0x1B0000B3, 0x1B0000C3 to 0x1B0000C6, 0x1B0000F9 and
     * 0x1B0000FA.
     */
    public static final int datalistener_common_DLRequest_DLRequest = 0x1B000025;
    public static final int datalistener_common_DLRequest_read = 0x1B000026;
    public static final int datalistener_common_DLRequest_fromBytes = 0x1B000027;
    public static final int datalistener_common_DLRequest_send = 0x1B000028;
    public static final int datalistener_common_DLRequest_toBytes = 0x1B000029;
    public static final int datalistener_common_DLRequest_setUriCode = 0x1B00002A;
    public static final int datalistener_common_DLRequest_setUri = 0x1B00002B;
    public static final int datalistener_common_DLRequest_setCollectionID = 0x1B00002C;
    public static final int datalistener_common_DLRequest_setClientID = 0x1B00002D;
    public static final int datalistener_common_DLRequest_setPasswd = 0x1B00002E;
    public static final int datalistener_common_DLRequest_setXMLMetadata = 0x1B00002F;
    public static final int datalistener_common_DLRequest_setContent = 0x1B000030;
    public static final int datalistener_common_DLRequest_setContent1 = 0x1B000031;
    public static final int datalistener_common_DLRequest_getVersion = 0x1B000032;
    public static final int datalistener_common_DLRequest_getUriCode = 0x1B000033;
    public static final int datalistener_common_DLRequest_getUri = 0x1B000034;
    public static final int datalistener_common_DLRequest_getCollectionID = 0x1B000035;
    public static final int datalistener_common_DLRequest_getClientID = 0x1B000036;
    public static final int datalistener_common_DLRequest_getPasswd = 0x1B000037;
    public static final int datalistener_common_DLRequest_getXMLMetadata = 0x1B000038;
    public static final int datalistener_common_DLRequest_getContent = 0x1B000039;
    public static final int datalistener_common_DLRequest_toString = 0x1B00003A;
    /**
     * DLResponse and DLResponse1 hold the adjacent values 0x1B00003B and 0x1B00003C; the trailing
     * digit is the only difference between the names, so writing one where the other was meant
     * silently yields a different number.
     */
    public static final int datalistener_common_DLResponse_DLResponse = 0x1B00003B;
    public static final int datalistener_common_DLResponse_DLResponse1 = 0x1B00003C;
    public static final int datalistener_common_DLResponse_read = 0x1B00003D;
    public static final int datalistener_common_DLResponse_fromBytes = 0x1B00003E;
    public static final int datalistener_common_DLResponse_send = 0x1B00003F;
    public static final int datalistener_common_DLResponse_toBytes = 0x1B000040;
    public static final int datalistener_common_DLResponse_setCode = 0x1B000041;
    public static final int datalistener_common_DLResponse_setMsg = 0x1B000042;
    public static final int datalistener_common_DLResponse_getCode = 0x1B000043;
    public static final int datalistener_common_DLResponse_getMsg = 0x1B000044;
    public static final int datalistener_common_DLResponse_getVersion = 0x1B000045;
    public static final int datalistener_common_DLResponse_toString = 0x1B000046;
    public static final int datalistener_common_UnsupportedRequestVersionException_UnsupportedRequestVersionException = 0x1B000047;
    public static final int datalistener_common_UnsupportedRequestVersionException_toString = 0x1B000048;
    public static final int datalistener_common_UnsupportedResponseVersionException_UnsupportedResponseVersionException = 0x1B000049;
    public static final int datalistener_common_UnsupportedResponseVersionException_toString = 0x1B00004A;
    /**
     * Each field is a constant expression, so it can serve as a case label in a switch. Since no
     * two values are equal, a switch over any set of these names compiles without duplicate-label
     * errors.
     */
    public static final int datalistener_server_DataListenerServer_DataListenerServer = 0x1B00004B;
    public static final int datalistener_server_DataListenerServer_getConfigFileName = 0x1B00004C;
    public static final int datalistener_server_DataListenerServer_doMyConfig = 0x1B00004D;
    public static final int datalistener_server_DataListenerServer_waitForDie = 0x1B00004E;
    public static final int datalistener_server_DataListenerServer_stop = 0x1B00004F;
    public static final int datalistener_server_DataListenerServer_pause = 0x1B000050;
    public static final int datalistener_server_DataListenerServer_resume = 0x1B000051;
    public static final int datalistener_server_DataListenerServer_updateConfig = 0x1B000052;
    public static final int datalistener_server_DataListenerServer_updateAuthenticationConfig = 0x1B000053;
    public static final int datalistener_server_DataListenerServer_updateAuthorizationConfig = 0x1B000054;
    public static final int datalistener_server_DataListenerServer_revisitURLs = 0x1B000055;
    public static final int datalistener_server_DataListenerServer_removeURIs = 0x1B000056;
    public static final int datalistener_server_DataListenerServer_run = 0x1B000057;
    public static final int datalistener_server_DataListenerServer_initializeOSSLogger = 0x1B000058;
    public static final int datalistener_server_DataListenerServer_main = 0x1B000059;
    /**
     * A received int can be matched with ==, since these are primitives; for example, 452,984,922
     * is 0x1B00005A and equals this field and no other.
     */
    public static final int datalistener_server_DLConfig_DLConfig = 0x1B00005A;
    public static final int datalistener_server_DLConfig_parse = 0x1B00005B;
    public static final int datalistener_server_DLConfig_getPort = 0x1B00005C;
    public static final int datalistener_server_DLConfig_getNumOfThreads = 0x1B00005D;
    public static final int datalistener_server_DLConfig_getConfigPath = 0x1B00005E;
    public static final int datalistener_server_DLRequestProcessor_DLRequestProcessor = 0x1B00005F;
    public static final int datalistener_server_DLRequestProcessor_applyAuthorizationConfig = 0x1B000060;
    public static final int datalistener_server_DLRequestProcessor_applyAuthenticationConfig = 0x1B000061;
    public static final int datalistener_server_DLRequestProcessor_getWebCrawlerSessions = 0x1B000062;
    public static final int datalistener_server_DLRequestProcessor_getRDSIniFileNameForCollection = 0x1B000063;
    public static final int datalistener_server_DLRequestProcessor_getRDSIniFileNameForWebCrawler = 0x1B000064;
    public static final int datalistener_server_DLRequestProcessor_doit = 0x1B000065;
    public static final int datalistener_server_DLRequestProcessor_revisitWebURLs = 0x1B000066;
    public static final int datalistener_server_DLRequestProcessor_revisitCollectionURLs = 0x1B000067;
    public static final int datalistener_server_DLRequestProcessor_revisitURLsForCCL = 0x1B000068;
    public static final int datalistener_server_DLRequestProcessor_removeURIFromSearchServer = 0x1B000069;
    public static final int datalistener_server_DLRequestProcessor_removeURIsMatchingPatterns = 0x1B00006A;
    public static final int datalistener_server_DLRequestProcessor_removeURIsForCCL = 0x1B00006B;
    public static final int datalistener_server_DLRequestProcessor_removeURIs = 0x1B00006C;
    public static final int datalistener_server_DLRequestProcessor_process = 0x1B00006D;
    /**
     * RequestHandler names hold 0x1B00006E to 0x1B000072 here and 0x1B000099 to 0x1B00009E further
     * on, with other classes' entries in between.
     */
    public static final int datalistener_server_RequestHandler_RequestHandler = 0x1B00006E;
    public static final int datalistener_server_RequestHandler_run = 0x1B00006F;
    public static final int datalistener_server_RequestHandler_pause = 0x1B000070;
    public static final int datalistener_server_RequestHandler_resumeIt = 0x1B000071;
    public static final int datalistener_server_RequestHandler_stopIt = 0x1B000072;
    public static final int datalistener_server_StoreManager_StoreManager = 0x1B000073;
    public static final int datalistener_server_StoreManager_saveDoc = 0x1B000074;
    public static final int datalistener_server_StoreManager_saveDoc1 = 0x1B000075;
    public static final int datalistener_server_StoreManager_getRDS = 0x1B000076;
    /**
     * DLAuth names fall in three separate runs: 0x1B000077 to 0x1B00007C, 0x1B00009F to
     * 0x1B0000A6, and 0x1B0000E1 to 0x1B0000E2.
     */
    public static final int datalistener_server_DLAuth_DLAuth = 0x1B000077;
    public static final int datalistener_server_DLAuth_getAuthenticationConfigFile = 0x1B000078;
    public static final int datalistener_server_DLAuth_getAuthorizationConfigFile = 0x1B000079;
    public static final int datalistener_server_DLAuth_applyAuthenticationConfig = 0x1B00007A;
    public static final int datalistener_server_DLAuth_applyAuthorizationConfig = 0x1B00007B;
    public static final int datalistener_server_DLAuth_allowPushData = 0x1B00007C;
    /**
     * ComponentDataListenerW names sit at 0x1B00000B to 0x1B000010 and again at 0x1B00007D to
     * 0x1B00007F. From here on, each entry takes the next number after the one above it, whatever
     * its class, so the values of earlier entries stay as they were.
     */
    public static final int datalistener_cclwrapper_ComponentDataListenerW_revisitURLs = 0x1B00007D;
    public static final int datalistener_cclwrapper_ComponentDataListenerW_removeURIs = 0x1B00007E;
    public static final int datalistener_cclwrapper_ComponentDataListenerW_getDataListenerStatus = 0x1B00007F;
    public static final int datalistener_cclwrapper_DLServerWrapper_getStatus = 0x1B000080;
    public static final int datalistener_cclwrapper_DLServerWrapper_getDataListenerStatus = 0x1B000081;
    public static final int datalistener_common_DLResponse_getCodeName = 0x1B000082;
    public static final int datalistener_common_DLConstants_getRequestName = 0x1B000083;
    public static final int datalistener_common_DLBadRequestException_DLBadRequestException = 0x1B000084;
    public static final int datalistener_common_DLBadRequestException_toString = 0x1B000085;
    public static final int datalistener_server_DLConfig_getManagerPort = 0x1B000086;
    public static final int datalistener_server_DLRequestProcessor_getDLStatistics = 0x1B000087;
    public static final int datalistener_server_DLRequestProcessor_getStatisticsInXML = 0x1B000088;
    public static final int datalistener_server_DLRequestProcessor_stop = 0x1B000089;
    public static final int datalistener_server_DLRequestProcessor_reinitializeStoreManager = 0x1B00008A;
    public static final int datalistener_server_DLRequestProcessor_getRDSIniFiles = 0x1B00008B;
    public static final int datalistener_server_DataListenerServer_getStateName = 0x1B00008C;
    public static final int datalistener_server_DataListenerServer_getThreadStates = 0x1B00008D;
    public static final int datalistener_server_DataListenerServer_getStateInXML = 0x1B00008E;
    public static final int datalistener_server_DataListenerServer_getStatisticsInXML = 0x1B00008F;
    public static final int datalistener_server_DataListenerServer_getReport = 0x1B000090;
    public static final int datalistener_server_DataListenerServer_getStatus = 0x1B000091;
    /**
     * Entries with a nested-class segment, such as StoreManager_RDSCreator, add one more
     * underscore-joined part to the name; their values 0x1B000092 to 0x1B000094 follow the same
     * single sequence as the other entries.
     */
    public static final int datalistener_server_StoreManager_RDSCreator_RDSCreator = 0x1B000092;
    public static final int datalistener_server_StoreManager_RDSCreator_stopRun = 0x1B000093;
    public static final int datalistener_server_StoreManager_RDSCreator_run = 0x1B000094;
    public static final int datalistener_server_StoreManager_stop = 0x1B000095;
    public static final int datalistener_server_StoreManager_getRDS_1 = 0x1B000096;
    public static final int datalistener_server_StoreManager_reinitialize = 0x1B000097;
    public static final int datalistener_server_StoreManager_getRDSIniFiles = 0x1B000098;
    public static final int datalistener_server_RequestHandler_getStateInternal = 0x1B000099;
    public static final int datalistener_server_RequestHandler_setReqReadingState = 0x1B00009A;
    public static final int datalistener_server_RequestHandler_setReqProcessingState = 0x1B00009B;
    public static final int datalistener_server_RequestHandler_setResSendingState = 0x1B00009C;
    public static final int datalistener_server_RequestHandler_setReqDoneState = 0x1B00009D;
    public static final int datalistener_server_RequestHandler_getState = 0x1B00009E;
    public static final int datalistener_server_DLAuth_saveAuthenticationConfig = 0x1B00009F;
    public static final int datalistener_server_DLAuth_loadAuthenticationConfig = 0x1B0000A0;
    /**
     * encryptConfigFile and encrypyConfigFile differ by one letter yet hold separate values,
     * 0x1B0000A1 and 0x1B0000A3, so a comparison against one never matches the other.
     */
    public static final int datalistener_server_DLAuth_encryptConfigFile = 0x1B0000A1;
    public static final int datalistener_server_DLAuth_decryptConfigFile = 0x1B0000A2;
    public static final int datalistener_server_DLAuth_encrypyConfigFile = 0x1B0000A3;
    public static final int datalistener_server_DLAuth_addItem = 0x1B0000A4;
    public static final int datalistener_server_DLAuth_report_usage = 0x1B0000A5;
    public static final int datalistener_server_DLAuth_main = 0x1B0000A6;
    public static final int datalistener_server_DLManager_DLManager = 0x1B0000A7;
    public static final int datalistener_server_DLManager_stop = 0x1B0000A8;
    public static final int datalistener_server_DLManager_run = 0x1B0000A9;
    public static final int datalistener_server_DLManager_controlProcess = 0x1B0000AA;
    public static final int datalistener_server_DLStatistics_DLStatistics = 0x1B0000AB;
    public static final int datalistener_server_DLStatistics_recordOperation = 0x1B0000AC;
    public static final int datalistener_server_DLStatistics_generateXMLFregment = 0x1B0000AD;
    public static final int datalistener_client_DLDataPusher_addMetaField1 = 0x1B0000AE;
    public static final int datalistener_client_DLDataPusher_setKnownLanguageFor = 0x1B0000AF;
    public static final int datalistener_cclwrapper_DLServerWrapper_DLServerWrapper = 0x1B0000B0;
    public static final int datalistener_common_DLConstants_DLConstants = 0x1B0000B1;
    public static final int datalistener_common_DLLogger_DLLogger = 0x1B0000B2;
    /**
     * Java identifiers are case-sensitive, so writeUTF here (0x1B0000B3) and writeUtf below
     * (0x1B0000C3) are two distinct fields with different values.
     */
    public static final int datalistener_common_DLRequest_writeUTF = 0x1B0000B3;
    public static final int datalistener_common_Request_read = 0x1B0000B4;
    public static final int datalistener_common_Request_send = 0x1B0000B5;
    public static final int datalistener_common_Response_read = 0x1B0000B6;
    public static final int datalistener_common_Response_send = 0x1B0000B7;
    public static final int datalistener_server_DataListenerServer_updateRDSFiles = 0x1B0000B8;
    /**
     * DLFieldValidator names form one unbroken run from 0x1B0000B9 to 0x1B0000BE, including the
     * entry whose name ends in DLFieldValidator.
     */
    public static final int datalistener_server_DLFieldValidator_isValid = 0x1B0000B9;
    public static final int datalistener_server_DLFieldValidator_startDocument = 0x1B0000BA;
    public static final int datalistener_server_DLFieldValidator_endElement = 0x1B0000BB;
    public static final int datalistener_server_DLFieldValidator_startElement = 0x1B0000BC;
    public static final int datalistener_server_DLFieldValidator_checkElemtnt = 0x1B0000BD;
    public static final int datalistener_server_DLFieldValidator_DLFieldValidator = 0x1B0000BE;
    public static final int datalistener_server_DLRequestProcessor_isFieldNameValid = 0x1B0000BF;
    public static final int datalistener_server_RequestProcessor_process = 0x1B0000C0;
    /**
     * This name adds a leading com_ibm_es segment to
     * datalistener_client_DLDataPusher_addMetaField2, yet its value 0x1B0000C1 differs from that
     * field's 0x1B0000FC, so the two names cannot be swapped for each other.
     */
    public static final int com_ibm_es_datalistener_client_DLDataPusher_addMetaField2 = 0x1B0000C1;
    public static final int datalistener_client_DLDataPusher_createReq = 0x1B0000C2;
    public static final int datalistener_common_DLRequest_writeUtf = 0x1B0000C3;
    public static final int datalistener_common_DLRequest_getStatusCode = 0x1B0000C4;
    public static final int datalistener_common_DLRequest_setStatusCode = 0x1B0000C5;
    /**
     * As with addMetaField2, the com_ibm_es-prefixed DLRequest1 name holds 0x1B0000C6, while
     * datalistener_common_DLRequest_DLRequest1 holds 0x1B0000F9.
     */
    public static final int com_ibm_es_datalistener_common_DLRequest_DLRequest1 = 0x1B0000C6;
    public static final int datalistener_server_DLConfig_getRdsLimit = 0x1B0000C7;
    public static final int datalistener_server_DLRequestProcessor_DataDirUpdater_run = 0x1B0000C8;
    public static final int datalistener_server_DLRequestProcessor_DataDirUpdater_DataDirUpdater = 0x1B0000C9;
    public static final int datalistener_server_DLRequestProcessor_writeDocument = 0x1B0000CA;
    public static final int datalistener_server_DLRequestProcessor_setRdsLimit = 0x1B0000CB;
    public static final int datalistener_server_DLRequestProcessor_setDataDir = 0x1B0000CC;
    public static final int datalistener_server_RDSFileManager_getWriter = 0x1B0000CD;
    public static final int datalistener_server_RDSFileManager_setRdsLimit = 0x1B0000CE;
    public static final int datalistener_server_RDSFileManager_close = 0x1B0000CF;
    /**
     * The prefixed RDSFileManager close1 name is 0x1B0000D0; the unprefixed
     * datalistener_server_RDSFileManager_close1 is 0x1B0000E4, so each prefix choice picks a
     * different number.
     */
    public static final int com_ibm_es_datalistener_server_RDSFileManager_close1 = 0x1B0000D0;
    public static final int datalistener_server_RDSFileManager_setDataDir = 0x1B0000D1;
    public static final int datalistener_server_RDSFileManager_RDSFileManager = 0x1B0000D2;
    /**
     * RevisitURLTable and RevisitURLTableManager names occupy 0x1B0000D3 to 0x1B0000E0 as one run,
     * and more of both follow at 0x1B0000EA to 0x1B0000F5.
     */
    public static final int datalistener_server_RevisitURLTable_main = 0x1B0000D3;
    public static final int datalistener_server_RevisitURLTable_checkTable = 0x1B0000D4;
    public static final int datalistener_server_RevisitURLTable_createTable = 0x1B0000D5;
    public static final int datalistener_server_RevisitURLTable_dropTable = 0x1B0000D6;
    public static final int datalistener_server_RevisitURLTable_disconnect = 0x1B0000D7;
    public static final int datalistener_server_RevisitURLTable_add = 0x1B0000D8;
    public static final int datalistener_server_RevisitURLTable_RevisitURLTable = 0x1B0000D9;
    public static final int datalistener_server_RevisitURLTableManager_getTable = 0x1B0000DA;
    public static final int datalistener_server_RevisitURLTableManager_getSchema = 0x1B0000DB;
    public static final int datalistener_server_RevisitURLTableManager_init = 0x1B0000DC;
    public static final int datalistener_server_RevisitURLTableManager_createTable = 0x1B0000DD;
    public static final int datalistener_server_RevisitURLTableManager_dropAll = 0x1B0000DE;
    public static final int datalistener_server_RevisitURLTableManager_close = 0x1B0000DF;
    public static final int datalistener_server_RevisitURLTableManager_RevisitURLTableManager = 0x1B0000E0;
    public static final int datalistener_server_DLAuth_isAdminUser = 0x1B0000E1;
    public static final int datalistener_server_DLAuth_isCollectionExist = 0x1B0000E2;
    public static final int datalistener_server_RDSFileManager_getDataDir = 0x1B0000E3;
    public static final int datalistener_server_RDSFileManager_close1 = 0x1B0000E4;
    public static final int datalistener_server_RDSFileManager_remove = 0x1B0000E5;
    public static final int datalistener_server_RDSFileManager_RDSFileOpener_run = 0x1B0000E6;
    public static final int datalistener_server_DLRequestProcessor_removeCollectionData = 0x1B0000E7;
    public static final int datalistener_server_DataListenerServer_removeData = 0x1B0000E8;
    public static final int datalistener_server_DataListenerServer_removeDataOffline = 0x1B0000E9;
    public static final int datalistener_server_RevisitURLTable_dump = 0x1B0000EA;
    public static final int datalistener_server_RevisitURLTable_toString = 0x1B0000EB;
    /**
     * Member names repeat across classes: RevisitURLTable_dropTable is 0x1B0000D6 while
     * RevisitURLTableManager_dropTable is 0x1B0000EC, so the class segment keeps them apart, and
     * dropTable1 takes the next value, 0x1B0000ED.
     */
    public static final int datalistener_server_RevisitURLTableManager_dropTable = 0x1B0000EC;
    public static final int datalistener_server_RevisitURLTableManager_dropTable1 = 0x1B0000ED;
    public static final int datalistener_server_RevisitURLTableManager_connect = 0x1B0000EE;
    public static final int datalistener_server_RevisitURLTableManager_createMasterTable = 0x1B0000EF;
    public static final int datalistener_server_RevisitURLTableManager_isTableExist = 0x1B0000F0;
    public static final int datalistener_server_RevisitURLTableManager_dropMasterTable = 0x1B0000F1;
    public static final int datalistener_server_RevisitURLTableManager_setPassword = 0x1B0000F2;
    public static final int datalistener_server_RevisitURLTableManager_setUser = 0x1B0000F3;
    public static final int datalistener_server_RevisitURLTableManager_fixDBIntiglity = 0x1B0000F4;
    public static final int datalistener_server_RevisitURLTableManager_disconnect = 0x1B0000F5;
    /**
     * The DLLogger log variants take 0x1B000023, 0x1B000024 and, much later, 0x1B0000F6, so a
     * suffix digit says nothing about where a value falls.
     */
    public static final int datalistener_common_DLLogger_log2 = 0x1B0000F6;
    public static final int datalistener_common_DLException_DLException = 0x1B0000F7;
    public static final int datalistener_common_DLException_DLException1 = 0x1B0000F8;
    public static final int datalistener_common_DLRequest_DLRequest1 = 0x1B0000F9;
    public static final int datalistener_common_DLRequest_readUTF = 0x1B0000FA;
    public static final int datalistener_cclwrapper_DLServerWrapper_notifyRemoveCollection = 0x1B0000FB;
    /**
     * This is the highest value, 0x1B0000FC = 452,985,084. The next unused number in the sequence
     * is 0x1B0000FD = 452,985,085, and the low 24 bits leave room up to 0x1BFFFFFF before the 0x1B
     * high byte would change.
     */
    public static final int datalistener_client_DLDataPusher_addMetaField2 = 0x1B0000FC;
}
