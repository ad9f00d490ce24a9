package com.ibm.es.crawler;

/*
 * Public integer constants, one per crawler, protocol and storage operation,
 * each numbered in sequence.
 */
public class Functions  {

    /**
     * Every value here is a compile-time constant because it is static, final and set from a
     * literal. Java copies such values into each class that reads them, so changing a number here
     * does not reach callers that are already compiled until they are recompiled as well. Treat a
     * number, once used, as fixed.
     */
    final public static int crawler_cm_api_CMCrawlerW_CMCrawlerW = 603979777;
    final public static int crawler_cm_api_CMCrawlerAPI_init = 603979778;
    final public static int crawler_cm_CMProtocolFactory_CMProtocolFactory = 603979779;
    final public static int crawler_cm_CMProtocolFactory_createFetcher = 603979780;
    final public static int crawler_cm_CMFetcher_CMFetcher = 603979781;
    final public static int crawler_cm_CMFetcher_setDataInfo = 603979782;
    final public static int crawler_cm_CMFetcher_connect = 603979783;
    final public static int crawler_cm_CMFetcher_disconnect = 603979784;
    final public static int crawler_cm_CMFetcher_isConnected = 603979785;
    final public static int crawler_cm_CMFetcher_hasMoreRecord = 603979786;
    final public static int crawler_cm_CMFetcher_hasMoreCrawledRecord = 603979787;
    final public static int crawler_cm_CMFetcher_nextRecord = 603979788;
    final public static int crawler_cm_CMFetcher_fetchRecords = 603979789;
    final public static int crawler_cm_CMFetcher_next = 603979790;
    final public static int crawler_cm_CMFetcher_setBaseURI = 603979791;
    final public static int crawler_cm_CMFetcher_closeResultSetForce = 603979792;
    final public static int crawler_cm_CMFetcher_closeConnectionForce = 603979793;
    final public static int crawler_cm_CMFetcher_releaseAllResourcesForce = 603979794;
    final public static int crawler_cm_CMFetcher_getPID = 603979795;
    final public static int crawler_cm_CMFetcher_getParts = 603979796;
    final public static int crawler_cm_CMFetcher_setAttributes = 603979797;
    final public static int crawler_cm_CMFetcher_setAttributesDefault = 603979798;
    final public static int crawler_cm_CMFetcher_buildCompTree = 603979799;
    final public static int crawler_cm_CMFetcher_getAttributesFromTree = 603979800;
    final public static int crawler_cm_CMFetcher_getLastModifiedTime = 603979801;
    final public static int crawler_cm_CMFetcher_getCreateTime = 603979802;
    final public static int crawler_cm_CMFetcher_parseTime = 603979803;
    final public static int crawler_cm_CMFetcher_isValidItemType = 603979804;
    final public static int crawler_cm_CMFetcher_isExcludeType = 603979805;
    final public static int crawler_cm_CMFetcher_getSecurityData = 603979806;
    final public static int crawler_cm_CMFetcher_getRankDate = 603979807;
    /**
     * Entries for the nested Component carry the outer name before their own and take the next
     * numbers in the same run, 603979808 through 603979814. They are not numbered separately.
     */
    final public static int crawler_cm_CMFetcher_Component_Component = 603979808;
    final public static int crawler_cm_CMFetcher_Component_getName = 603979809;
    final public static int crawler_cm_CMFetcher_Component_addAttr = 603979810;
    final public static int crawler_cm_CMFetcher_Component_addComponent = 603979811;
    final public static int crawler_cm_CMFetcher_Component_addComponent1 = 603979812;
    final public static int crawler_cm_CMFetcher_Component_getAttrs = 603979813;
    final public static int crawler_cm_CMFetcher_Component_getComponents = 603979814;
    /**
     * updateCrawlStatus follows the Component entries at 603979815, even though it belongs to the
     * outer name. The order of declaration, not the name, decides the value.
     */
    final public static int crawler_cm_CMFetcher_updateCrawlStatus = 603979815;
    /**
     * The ps_db2 entries continue straight on from the last cm entry at 603979815. The sequence
     * does not restart or skip at a package boundary, so a value alone does not mark where one
     * group ends.
     */
    final public static int crawler_ps_db2_DB2NormalizedDocumentTable_DB2NormalizedDocumentTable = 603979816;
    final public static int crawler_ps_db2_DB2NormalizedDocumentTable_insertDocument = 603979817;
    final public static int crawler_ps_db2_DB2NormalizedDocumentTable_updateDocument = 603979818;
    final public static int crawler_ps_db2_DB2NormalizedDocumentTable_writeDocument = 603979819;
    final public static int crawler_ps_db2_PSDB2Connection_PSDB2Connection = 603979820;
    final public static int crawler_ps_db2_PSDB2Connection_close = 603979821;
    final public static int crawler_ps_db2_PSDB2Connection_commit = 603979822;
    final public static int crawler_ps_db2_PSDB2Connection_getAutoCommit = 603979823;
    final public static int crawler_ps_db2_PSDB2Connection_rollback = 603979824;
    final public static int crawler_ps_db2_PSDB2Connection_setAutoCommit = 603979825;
    final public static int crawler_ps_db2_PSDB2Connection_unwrap = 603979826;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_AbstractNormalizedDocumentTable = 603979827;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_getDB2TableName = 603979828;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_getAllDocuments = 603979829;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_getDocument = 603979830;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_checkDocument = 603979831;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_insertDocument = 603979832;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_updateDocument = 603979833;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_isCompressionAvailable = 603979834;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_getMetadataBlobThreshold = 603979835;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_getRawdataBlobThreshold = 603979836;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_getNullType = 603979837;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_Result_Result = 603979838;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_Result_nextDocument = 603979839;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_Result_remove = 603979840;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_Result_hasNext = 603979841;
    final public static int crawler_ps_db2_AbstractNormalizedDocumentTable_Result_next = 603979842;
    final public static int crawler_ps_db2_OracleNormalizedDocumentTable_OracleNormalizedDocumentTable = 603979843;
    final public static int crawler_ps_db2_OracleNormalizedDocumentTable_insertDocument = 603979844;
    final public static int crawler_ps_db2_OracleNormalizedDocumentTable_updateDocument = 603979845;
    final public static int crawler_ps_db2_OracleNormalizedDocumentTable_writeDocument = 603979846;
    final public static int crawler_ps_db2_OracleNormalizedDocumentTable_writeBlob = 603979847;
    final public static int crawler_ps_db2_DB2Factory_DB2Factory = 603979848;
    final public static int crawler_ps_db2_DB2Factory_doInit = 603979849;
    final public static int crawler_ps_db2_DB2Factory_getPSConfig = 603979850;
    final public static int crawler_ps_db2_DB2Factory_createNormalizedDocumentTable = 603979851;
    final public static int crawler_ps_db2_DB2Factory_createNewsGroupStatusTable = 603979852;
    final public static int crawler_ps_db2_DB2Factory_createMessageIdsTable = 603979853;
    final public static int crawler_ps_db2_DB2Factory_createServerStatusTable = 603979854;
    final public static int crawler_ps_db2_DB2Factory_createStringTable = 603979855;
    final public static int crawler_ps_db2_DB2Factory_createPSConnection = 603979856;
    final public static int crawler_ps_db2_DB2Factory_applyConfig = 603979857;
    final public static int crawler_ps_db2_DB2Table_DB2Table = 603979858;
    final public static int crawler_ps_db2_DB2Table_getConnection = 603979859;
    final public static int crawler_ps_db2_DB2Table_setConnection = 603979860;
    final public static int crawler_ps_db2_DB2Table_getDB2TableName = 603979861;
    final public static int crawler_ps_db2_DB2Table_fullDB2TableName = 603979862;
    final public static int crawler_ps_db2_DB2Table_getSchemaName = 603979863;
    final public static int crawler_ps_db2_DB2Table_isExists = 603979864;
    final public static int crawler_ps_db2_DB2Table_moveContentTo = 603979865;
    final public static int crawler_ps_db2_DB2Table_dropTable = 603979866;
    final public static int crawler_ps_db2_DB2Table_deleteAll = 603979867;
    final public static int crawler_ps_db2_DB2ServerStatusTable_DB2ServerStatusTable = 603979868;
    final public static int crawler_ps_db2_DB2ServerStatusTable_getDB2TableName = 603979869;
    final public static int crawler_ps_db2_DB2ServerStatusTable_getPatternHash = 603979870;
    final public static int crawler_ps_db2_DB2ServerStatusTable_exists = 603979871;
    final public static int crawler_ps_db2_DB2ServerStatusTable_insert = 603979872;
    final public static int crawler_ps_db2_DB2ServerStatusTable_update = 603979873;
    final public static int crawler_ps_db2_DB2ServerStatusTable_remove = 603979874;
    final public static int crawler_ps_db2_DB2ServerStatusTable_get = 603979875;
    final public static int crawler_ps_db2_DB2ServerStatusTable_getAllServers = 603979876;
    final public static int crawler_ps_db2_DB2ServerStatusTable_Result_Result = 603979877;
    final public static int crawler_ps_db2_DB2ServerStatusTable_Result_nextServerStatus = 603979878;
    final public static int crawler_ps_db2_DB2ServerStatusTable_Result_remove = 603979879;
    final public static int crawler_ps_db2_DB2ServerStatusTable_Result_hasNext = 603979880;
    final public static int crawler_ps_db2_DB2ServerStatusTable_Result_next = 603979881;
    final public static int crawler_ps_db2_DB2StringTable_DB2StringTable = 603979882;
    final public static int crawler_ps_db2_DB2StringTable_getDB2TableName = 603979883;
    final public static int crawler_ps_db2_DB2StringTable_getIterator = 603979884;
    final public static int crawler_ps_db2_DB2StringTable_getCount = 603979885;
    final public static int crawler_ps_db2_DB2StringTable_insertString = 603979886;
    final public static int crawler_ps_db2_DB2StringTable_isExists = 603979887;
    final public static int crawler_ps_db2_DB2StringTable_Result_Result = 603979888;
    final public static int crawler_ps_db2_DB2StringTable_Result_nextString = 603979889;
    final public static int crawler_ps_db2_DB2StringTable_Result_remove = 603979890;
    final public static int crawler_ps_db2_DB2StringTable_Result_hasNext = 603979891;
    final public static int crawler_ps_db2_DB2StringTable_Result_next = 603979892;
    final public static int crawler_ps_db2_PSDB2ConfigParams_PSDB2ConfigParams = 603979893;
    final public static int crawler_ps_db2_PSDB2ConfigParams_addParamDefns = 603979894;
    final public static int crawler_ps_db2_PSDB2ConfigParams_getParam = 603979895;
    final public static int crawler_ps_db2_PSDB2ConfigParams_getParams = 603979896;
    final public static int crawler_ps_db2_PSDB2ConfigParams_doInit = 603979897;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_DB2NewsGroupStatusTable = 603979898;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_getDB2TableName = 603979899;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_insert = 603979900;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_update = 603979901;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_remove = 603979902;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_exists = 603979903;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_getAllStatus = 603979904;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_Result_Result = 603979905;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_Result_nextNewsGroupStatus = 603979906;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_Result_remove = 603979907;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_Result_hasNext = 603979908;
    final public static int crawler_ps_db2_DB2NewsGroupStatusTable_Result_next = 603979909;
    final public static int crawler_ps_db2_DB2MessageIdsTable_DB2MessageIdsTable = 603979910;
    final public static int crawler_ps_db2_DB2MessageIdsTable_getDB2TableName = 603979911;
    final public static int crawler_ps_db2_DB2MessageIdsTable_getIterator = 603979912;
    final public static int crawler_ps_db2_DB2MessageIdsTable_getCount = 603979913;
    final public static int crawler_ps_db2_DB2MessageIdsTable_insertMessageId = 603979914;
    final public static int crawler_ps_db2_DB2MessageIdsTable_removeMessageId = 603979915;
    final public static int crawler_ps_db2_DB2MessageIdsTable_isExists = 603979916;
    /**
     * isExists, isExists1 and isExists2 sit next to each other here as 603979916, 603979917 and
     * 603979918. The trailing digit is part of the name only and has no link to the value.
     */
    final public static int crawler_ps_db2_DB2MessageIdsTable_isExists1 = 603979917;
    final public static int crawler_ps_db2_DB2MessageIdsTable_isExists2 = 603979918;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_Result = 603979919;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_nextMessageId = 603979920;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_remove = 603979921;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_hasNext = 603979922;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_next = 603979923;
    final public static int crawler_ps_db2_DB2Config_DB2Config = 603979924;
    final public static int crawler_ps_db2_DB2Config_createPSConnection = 603979925;
    final public static int crawler_ps_db2_DB2Config_getDirectConnectionConfig = 603979926;
    final public static int crawler_ps_db2_DB2Config_getDB2ConnectionURL = 603979927;
    /**
     * These entries are ints like every other one in the class and hold only a sequence number.
     */
    final public static int crawler_ps_db2_DB2Config_dbName = 603979928;
    final public static int crawler_ps_db2_DB2Config_dbUserName = 603979929;
    final public static int crawler_ps_db2_DB2Config_dbPassword = 603979930;
    final public static int crawler_ps_db2_DB2Config_schemaName = 603979931;
    final public static int crawler_ps_db2_DB2Config_getConfigParamDefns = 603979932;
    final public static int crawler_ps_db2_DB2Config_doConfigure = 603979933;
    final public static int crawler_ps_db2_DB2Config_setDBSchemaName = 603979934;
    final public static int crawler_ps_db2_DB2Config_setDBName = 603979935;
    final public static int crawler_ps_db2_DB2Config_setDBUserName = 603979936;
    final public static int crawler_ps_db2_DB2Config_setDBPassword = 603979937;
    final public static int crawler_ps_db2_DB2Config_setDBConnectionId = 603979938;
    /**
     * The six NormalizedDocument entries with no suffix and with suffixes 1 through 5 take
     * 603979939 through 603979944 in turn.
     */
    final public static int crawler_ps_NormalizedDocument_NormalizedDocument = 603979939;
    final public static int crawler_ps_NormalizedDocument_NormalizedDocument1 = 603979940;
    final public static int crawler_ps_NormalizedDocument_NormalizedDocument2 = 603979941;
    final public static int crawler_ps_NormalizedDocument_NormalizedDocument3 = 603979942;
    final public static int crawler_ps_NormalizedDocument_NormalizedDocument4 = 603979943;
    final public static int crawler_ps_NormalizedDocument_NormalizedDocument5 = 603979944;
    final public static int crawler_ps_NormalizedDocument_getURI = 603979945;
    final public static int crawler_ps_NormalizedDocument_getReturnCode = 603979946;
    final public static int crawler_ps_NormalizedDocument_getMetadata = 603979947;
    final public static int crawler_ps_NormalizedDocument_getData = 603979948;
    final public static int crawler_ps_NormalizedDocument_getMetadataInputStream = 603979949;
    final public static int crawler_ps_NormalizedDocument_getDataInputStream = 603979950;
    final public static int crawler_ps_NormalizedDocument_getMetadataLength = 603979951;
    final public static int crawler_ps_NormalizedDocument_getDataLength = 603979952;
    final public static int crawler_ps_NormalizedDocument_getCompressionFlags = 603979953;
    final public static int crawler_ps_NormalizedDocument_setCompressionFlags = 603979954;
    final public static int crawler_ps_NormalizedDocument_compressMetadata = 603979955;
    final public static int crawler_ps_NormalizedDocument_compressData = 603979956;
    final public static int crawler_ps_NormalizedDocument_uncompressMetadata = 603979957;
    final public static int crawler_ps_NormalizedDocument_uncompressData = 603979958;
    final public static int crawler_ps_NormalizedDocument_getBytesFromStream = 603979959;
    final public static int crawler_ps_NormalizedDocument_init = 603979960;
    /**
     * compressData1 and uncompressData1 come after init, at 603979961 and 603979962, and are not
     * beside compressData at 603979956 or uncompressData at 603979958. A lookup by value must not
     * assume that names sharing a stem are adjacent.
     */
    final public static int crawler_ps_NormalizedDocument_compressData1 = 603979961;
    final public static int crawler_ps_NormalizedDocument_uncompressData1 = 603979962;
    final public static int crawler_ps_PSTable_PSTable = 603979963;
    final public static int crawler_ps_NewsGroupStatus_NewsGroupStatus = 603979964;
    final public static int crawler_ps_NewsGroupStatus_NewsGroupStatus1 = 603979965;
    final public static int crawler_ps_NewsGroupStatus_getServerId = 603979966;
    final public static int crawler_ps_NewsGroupStatus_getGroupId = 603979967;
    final public static int crawler_ps_NewsGroupStatus_getGroupId1 = 603979968;
    final public static int crawler_ps_NewsGroupStatus_getGroupName = 603979969;
    final public static int crawler_ps_NewsGroupStatus_getLastFetchedArticleNumber = 603979970;
    final public static int crawler_ps_NewsGroupStatus_getLastArticleNumberOnServer = 603979971;
    final public static int crawler_ps_NewsGroupStatus_getOptions = 603979972;
    final public static int crawler_ps_NewsGroupStatus_setGroupName = 603979973;
    final public static int crawler_ps_NewsGroupStatus_setLastFetchedArticleNumber = 603979974;
    final public static int crawler_ps_NewsGroupStatus_setLastArticleNumberOnServer = 603979975;
    final public static int crawler_ps_NewsGroupStatus_setOptions = 603979976;
    final public static int crawler_ps_NewsGroupStatus_setNumberOfInsertedArticles = 603979977;
    final public static int crawler_ps_NewsGroupStatus_getNumberOfInsertedArticles = 603979978;
    final public static int crawler_ps_NewsGroupStatus_setTotalNumberOfArticles = 603979979;
    final public static int crawler_ps_NewsGroupStatus_getTotalNumberOfArticles = 603979980;
    final public static int crawler_ps_NewsGroupStatus_setStartTime = 603979981;
    final public static int crawler_ps_NewsGroupStatus_getStartTime = 603979982;
    final public static int crawler_ps_NewsGroupStatus_setEndTime = 603979983;
    final public static int crawler_ps_NewsGroupStatus_getEndTime = 603979984;
    final public static int crawler_ps_NewsGroupStatus_setTotalTime = 603979985;
    final public static int crawler_ps_NewsGroupStatus_getTotalTime = 603979986;
    final public static int crawler_ps_NewsGroupStatus_compareTo = 603979987;
    final public static int crawler_ps_NewsGroupStatus_equals = 603979988;
    final public static int crawler_ps_NewsGroupStatus_toString = 603979989;
    final public static int crawler_ps_NewsGroupStatus_clone = 603979990;
    final public static int crawler_ps_DefaultPSFactoryConfig_DefaultPSFactoryConfig = 603979991;
    final public static int crawler_ps_DefaultPSFactoryConfig_getDBName = 603979992;
    final public static int crawler_ps_DefaultPSFactoryConfig_getDBSchemaName = 603979993;
    final public static int crawler_ps_DefaultPSFactoryConfig_getDBUserName = 603979994;
    final public static int crawler_ps_DefaultPSFactoryConfig_getDBPassword = 603979995;
    final public static int crawler_ps_DefaultPSFactoryConfig_getRDSTableName = 603979996;
    final public static int crawler_ps_DefaultPSFactoryConfig_isCompressionEnabled = 603979997;
    final public static int crawler_ps_DefaultPSFactoryConfig_isPasswordEncrypted = 603979998;
    final public static int crawler_ps_DefaultPSFactoryConfig_getCrawlerId = 603979999;
    /**
     * The run passes 603980000 here with no skipped value. This entry is exactly one more than
     * getCrawlerId at 603979999.
     */
    final public static int crawler_ps_DefaultPSFactoryConfig_addVetoableChangeListener = 603980000;
    final public static int crawler_ps_DefaultPSFactoryConfig_removeVetoableChangeListener = 603980001;
    final public static int crawler_ps_DefaultPSFactoryConfig_applyConfig = 603980002;
    final public static int crawler_ps_DefaultPSFactoryConfig_initParams = 603980003;
    final public static int crawler_ps_PSConfig_PSConfig = 603980004;
    final public static int crawler_ps_PSConfig_createPSConnection = 603980005;
    final public static int crawler_ps_PSException_PSException = 603980006;
    final public static int crawler_ps_PSException_PSException1 = 603980007;
    final public static int crawler_ps_ServerStatus_ServerStatus = 603980008;
    final public static int crawler_ps_ServerStatus_ServerStatus1 = 603980009;
    final public static int crawler_ps_ServerStatus_getServerId = 603980010;
    final public static int crawler_ps_ServerStatus_getServerId1 = 603980011;
    final public static int crawler_ps_ServerStatus_getServerName = 603980012;
    final public static int crawler_ps_ServerStatus_setPatternHash = 603980013;
    final public static int crawler_ps_ServerStatus_getPatternHash = 603980014;
    final public static int crawler_ps_ServerStatus_setStartTime = 603980015;
    final public static int crawler_ps_ServerStatus_getStartTime = 603980016;
    final public static int crawler_ps_ServerStatus_setEndTime = 603980017;
    final public static int crawler_ps_ServerStatus_getEndTime = 603980018;
    final public static int crawler_ps_ServerStatus_setTotalTime = 603980019;
    final public static int crawler_ps_ServerStatus_getTotalTime = 603980020;
    final public static int crawler_ps_ServerStatus_setNumberOfInsertedArticles = 603980021;
    final public static int crawler_ps_ServerStatus_getNumberOfInsertedArticles = 603980022;
    final public static int crawler_ps_ServerStatus_setTotalNumberOfArticles = 603980023;
    final public static int crawler_ps_ServerStatus_getTotalNumberOfArticles = 603980024;
    final public static int crawler_ps_ServerStatus_compareTo = 603980025;
    final public static int crawler_ps_MessageId_MessageId = 603980026;
    final public static int crawler_ps_MessageId_getMessageId = 603980027;
    final public static int crawler_ps_MessageId_getServerName = 603980028;
    final public static int crawler_ps_MessageId_getNewsgroupNames = 603980029;
    final public static int crawler_ps_MessageId_getHash = 603980030;
    /**
     * This is the highest value, 603980031 = 603979777 + 254. The next unused number in the
     * sequence is 603980032.
     */
    final public static int crawler_ps_MessageId_getHash1 = 603980031;
}
