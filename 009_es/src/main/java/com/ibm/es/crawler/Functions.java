/*
 * Holds more than two thousand int identifiers as static final fields with literal values, and no
 * code that reads or changes them. Each name joins a dotted package path and a member name with
 * underscores. The bracketed comments in the archive section show the pattern:
 * [crawler.utilities.archive.ZipFile]open becomes crawler_utilities_archive_ZipFile_open. The
 * values are written partly in decimal and partly in hex, but they form one numbering: 603979777
 * is 0x24000001, and runs of values rise through the file to 603988115, which is 0x24002093, with
 * unused stretches between runs. Each field is a compile-time constant, so javac copies its value
 * into every class that names it, and changing a number means recompiling those classes as well.
 */
package com.ibm.es.crawler;

/*
 * Public integer constants, one per crawler, protocol and storage operation,
 * each numbered in sequence.
 */
public class Functions  {

    /**
     * 603979777 is 0x24000001 (0x24000000 is 603979776), the lowest value in the class. This
     * decimal run climbs by exactly one per field up to 603980031, which is 0x240000FF, so 255
     * constants fill it with no holes.
     */
    final public static int crawler_cm_api_CMCrawlerW_CMCrawlerW = 603979777;
    /**
     * Every value in this run is the previous one plus one. A constant inserted in the middle
     * therefore cannot keep the one-step pattern unless every field below it is renumbered;
     * otherwise it has to take a value that no field in this class uses yet.
     */
    final public static int crawler_cm_api_CMCrawlerAPI_init = 603979778;
    final public static int crawler_cm_CMProtocolFactory_CMProtocolFactory = 603979779;
    final public static int crawler_cm_CMProtocolFactory_createFetcher = 603979780;
    /**
     * The CMFetcher names take the consecutive values 603979781 through 603979815, one for each
     * listed member, in the order they appear here rather than in any sorted order.
     */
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
     * Names with an extra segment between the class part and the member part, such as
     * CMFetcher_Component_getName, still draw the next number of the same run: 603979808 follows
     * 603979807 directly.
     */
    final public static int crawler_cm_CMFetcher_Component_Component = 603979808;
    final public static int crawler_cm_CMFetcher_Component_getName = 603979809;
    final public static int crawler_cm_CMFetcher_Component_addAttr = 603979810;
    final public static int crawler_cm_CMFetcher_Component_addComponent = 603979811;
    /**
     * addComponent1 differs from addComponent only by its trailing digit. Java requires distinct
     * field names, so a repeated member name takes a suffix and gets its own value: 603979812 here
     * against 603979811 for the unsuffixed name.
     */
    final public static int crawler_cm_CMFetcher_Component_addComponent1 = 603979812;
    final public static int crawler_cm_CMFetcher_Component_getAttrs = 603979813;
    final public static int crawler_cm_CMFetcher_Component_getComponents = 603979814;
    final public static int crawler_cm_CMFetcher_updateCrawlStatus = 603979815;
    /**
     * The crawler_ps_db2 names begin at 603979816, which is 0x24000028, and keep the one-step
     * numbering of the CMFetcher names above, because the whole run is a single sequence.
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
    /**
     * Prefixes such as AbstractNormalizedDocumentTable and DB2NormalizedDocumentTable share member
     * tails like insertDocument and updateDocument. The full field names still differ, and each
     * gets its own value: 603979817 against 603979832 for insertDocument.
     */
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
    /**
     * The DB2Table names cover 603979858 through 603979867, ten constants in a row.
     */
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
    /**
     * The Result tail repeated under several table prefixes, such as DB2StringTable_Result_next at
     * 603979892, is a distinct field for each prefix, so the same short member name maps to
     * different numbers.
     */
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
    final public static int crawler_ps_db2_DB2MessageIdsTable_isExists1 = 603979917;
    final public static int crawler_ps_db2_DB2MessageIdsTable_isExists2 = 603979918;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_Result = 603979919;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_nextMessageId = 603979920;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_remove = 603979921;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_hasNext = 603979922;
    final public static int crawler_ps_db2_DB2MessageIdsTable_Result_next = 603979923;
    /**
     * The DB2Config names cover 603979924 through 603979938. Names such as dbName and setDBName
     * are separate fields with adjacent-but-different values.
     */
    final public static int crawler_ps_db2_DB2Config_DB2Config = 603979924;
    final public static int crawler_ps_db2_DB2Config_createPSConnection = 603979925;
    final public static int crawler_ps_db2_DB2Config_getDirectConnectionConfig = 603979926;
    final public static int crawler_ps_db2_DB2Config_getDB2ConnectionURL = 603979927;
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
     * NormalizedDocument and NormalizedDocument1 through NormalizedDocument5 take six consecutive
     * values, 603979939 to 603979944. The suffix digit here equals the value's offset from the
     * unsuffixed name.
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
    final public static int crawler_ps_NormalizedDocument_compressData1 = 603979961;
    final public static int crawler_ps_NormalizedDocument_uncompressData1 = 603979962;
    /**
     * The single PSTable name sits between two larger groups and still takes the next value,
     * 603979963. A group of any size, even one name, advances the counter.
     */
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
    /**
     * The DefaultPSFactoryConfig names run from 603979991 to 603980003. Crossing 603980000 changes
     * nothing about the step of one.
     */
    final public static int crawler_ps_DefaultPSFactoryConfig_DefaultPSFactoryConfig = 603979991;
    final public static int crawler_ps_DefaultPSFactoryConfig_getDBName = 603979992;
    final public static int crawler_ps_DefaultPSFactoryConfig_getDBSchemaName = 603979993;
    final public static int crawler_ps_DefaultPSFactoryConfig_getDBUserName = 603979994;
    final public static int crawler_ps_DefaultPSFactoryConfig_getDBPassword = 603979995;
    final public static int crawler_ps_DefaultPSFactoryConfig_getRDSTableName = 603979996;
    final public static int crawler_ps_DefaultPSFactoryConfig_isCompressionEnabled = 603979997;
    final public static int crawler_ps_DefaultPSFactoryConfig_isPasswordEncrypted = 603979998;
    final public static int crawler_ps_DefaultPSFactoryConfig_getCrawlerId = 603979999;
    final public static int crawler_ps_DefaultPSFactoryConfig_addVetoableChangeListener = 603980000;
    final public static int crawler_ps_DefaultPSFactoryConfig_removeVetoableChangeListener = 603980001;
    final public static int crawler_ps_DefaultPSFactoryConfig_applyConfig = 603980002;
    final public static int crawler_ps_DefaultPSFactoryConfig_initParams = 603980003;
    final public static int crawler_ps_PSConfig_PSConfig = 603980004;
    final public static int crawler_ps_PSConfig_createPSConnection = 603980005;
    /**
     * The PSException and PSException1 names take 603980006 and 603980007. The digit suffix keeps
     * the two field names apart.
     */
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
    /**
     * The MessageId names run from 603980026 to 603980031, and getHash1 is the final and highest
     * value of this decimal run.
     */
    final public static int crawler_ps_MessageId_MessageId = 603980026;
    final public static int crawler_ps_MessageId_getMessageId = 603980027;
    final public static int crawler_ps_MessageId_getServerName = 603980028;
    final public static int crawler_ps_MessageId_getNewsgroupNames = 603980029;
    final public static int crawler_ps_MessageId_getHash = 603980030;
    /**
     * After 603980031 (0x240000FF), the next field below starts at 0x240001fe. No field in this
     * class takes the values from 0x24000100 through 0x240001FD.
     */
    final public static int crawler_ps_MessageId_getHash1 = 603980031;


	/**
	 * This run is written in hex with a tab before each literal. 0x240001fe is 603980286, and the
	 * run counts up by one to 0x24000308 (603980552), 267 constants in all.
	 */
	public static final int crawler_vbr_VBRFetcher_URIGenerator_URIGenerator =	0x240001fe;
	public static final int crawler_vbr_VBRFetcher_URIGenerator_generate =	0x240001ff;
	public static final int crawler_vbr_VBRFetcher_URIGenerator_encode =	0x24000200;
	public static final int crawler_vbr_VBRFetcher_BinaryContentCreatorImpl_BinaryContentCreatorImpl =	0x24000201;
	public static final int crawler_vbr_VBRFetcher_BinaryContentCreatorImpl_create =	0x24000202;
	public static final int crawler_vbr_VBRFetcher_BinaryContentCreatorURL_BinaryContentCreatorURL =	0x24000203;
	public static final int crawler_vbr_VBRFetcher_BinaryContentCreatorURL_create =	0x24000204;
	public static final int crawler_vbr_VBRFetcher_UserInfo_UserInfo =	0x24000205;
	public static final int crawler_vbr_VBRFetcher_UserInfo_getUserName =	0x24000206;
	public static final int crawler_vbr_VBRFetcher_UserInfo_getPassword =	0x24000207;
	public static final int crawler_vbr_VBRFetcher_UserInfo_getOptional =	0x24000208;
	public static final int crawler_vbr_VBRFetcher_UserInfo_toString =	0x24000209;
	/**
	 * Hex counting carries into letter digits: 0x24000209 plus one is 0x2400020a. That makes
	 * DefaultFieldFormatter_format the direct successor of UserInfo_toString, even though they
	 * look unrelated in decimal.
	 */
	public static final int crawler_vbr_VBRFetcher_DefaultFieldFormatter_format =	0x2400020a;
	public static final int crawler_vbr_VBRFetcher_DateFieldFormatter_DateFieldFormatter =	0x2400020b;
	public static final int crawler_vbr_VBRFetcher_DateFieldFormatter_format =	0x2400020c;
	public static final int crawler_vbr_VBRFetcher_DateFieldFormatter_format1 =	0x2400020d;
	public static final int crawler_vbr_VBRFetcher_TimeFieldFormatter_TimeFieldFormatter =	0x2400020e;
	public static final int crawler_vbr_VBRFetcher_TimeFieldFormatter_format =	0x2400020f;
	/**
	 * The VBRDefaultContentCursor names take 0x24000210 through 0x24000216. Crossing from
	 * 0x2400020f to 0x24000210 is a plain increment.
	 */
	public static final int crawler_vbr_VBRDefaultContentCursor_open =	0x24000210;
	public static final int crawler_vbr_VBRDefaultContentCursor_close =	0x24000211;
	public static final int crawler_vbr_VBRDefaultContentCursor_next =	0x24000212;
	public static final int crawler_vbr_VBRDefaultContentCursor_isOpen =	0x24000213;
	public static final int crawler_vbr_VBRDefaultContentCursor_getHandle =	0x24000214;
	public static final int crawler_vbr_VBRDefaultContentCursor_getRow =	0x24000215;
	public static final int crawler_vbr_VBRDefaultContentCursor_nextRow =	0x24000216;
	public static final int crawler_vbr_VBRBlockCursor_VBRBlockCursor =	0x24000217;
	public static final int crawler_vbr_VBRBlockCursor_open =	0x24000218;
	public static final int crawler_vbr_VBRBlockCursor_close =	0x24000219;
	public static final int crawler_vbr_VBRBlockCursor_next =	0x2400021a;
	public static final int crawler_vbr_VBRBlockCursor_moveToNextBlock =	0x2400021b;
	public static final int crawler_vbr_VBRBlockCursor_escape =	0x2400021c;
	public static final int crawler_vbr_VBRDecoratorCursor_VBRDecoratorCursor =	0x2400021d;
	public static final int crawler_vbr_VBRDecoratorCursor_cloneQuery =	0x2400021e;
	public static final int crawler_vbr_VBRDecoratorCursor_open =	0x2400021f;
	public static final int crawler_vbr_VBRDecoratorCursor_close =	0x24000220;
	public static final int crawler_vbr_VBRDecoratorCursor_next =	0x24000221;
	public static final int crawler_vbr_VBRDecoratorCursor_nextRow =	0x24000222;
	public static final int crawler_vbr_VBRDecoratorCursor_isOpen =	0x24000223;
	public static final int crawler_vbr_VBRDecoratorCursor_getContent =	0x24000224;
	public static final int crawler_vbr_VBRDecoratorCursor_getHandle =	0x24000225;
	public static final int crawler_vbr_VBRDecoratorCursor_getRow =	0x24000226;
	public static final int crawler_vbr_VBRDecoratorCursor_getPage =	0x24000227;
	public static final int crawler_vbr_VBRDecoratorCursor_isLatestVersion =	0x24000228;
	public static final int crawler_vbr_VBRProtocolFactory_VBRProtocolFactory =	0x24000229;
	public static final int crawler_vbr_VBRProtocolFactory_createFetcher =	0x2400022a;
	public static final int crawler_vbr_VBRFolderTraverser_VBRFolderTraverser =	0x2400022b;
	public static final int crawler_vbr_VBRFolderTraverser_nextFolder =	0x2400022c;
	public static final int crawler_vbr_VBRFolderTraverser_currentFolder =	0x2400022d;
	public static final int crawler_vbr_VBRFolderTraverser_pushChild =	0x2400022e;
	public static final int crawler_vbr_VBRFolderTraverser_popChild =	0x2400022f;
	public static final int crawler_vbr_VBRFolderTraverser_exclude =	0x24000230;
	public static final int crawler_vbr_VBRFolderTraverser_excludeSubFolders =	0x24000231;
	public static final int crawler_vbr_VBRFolderTraverser__getPath =	0x24000232;
	/**
	 * The FolderState names carry two class segments before the member name. They continue the
	 * same count at 0x24000233.
	 */
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_FolderState =	0x24000233;
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_nextChild =	0x24000234;
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_currentChild =	0x24000235;
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_getFolder =	0x24000236;
	public static final int crawler_vbr_VBRFolderTraverser_FolderState_getPath =	0x24000237;
	public static final int crawler_vbr_VBRExtensionFilterCursor_VBRExtensionFilterCursor =	0x24000238;
	public static final int crawler_vbr_VBRExtensionFilterCursor_next =	0x24000239;
	public static final int crawler_vbr_VBRExtensionFilterCursor_isExcludible =	0x2400023a;
	public static final int crawler_vbr_VBRDefaultCursor_VBRDefaultCursor =	0x2400023b;
	public static final int crawler_vbr_VBRDefaultCursor_open =	0x2400023c;
	public static final int crawler_vbr_VBRDefaultCursor_close =	0x2400023d;
	public static final int crawler_vbr_VBRDefaultCursor_isOpen =	0x2400023e;
	public static final int crawler_vbr_VBRDefaultCursor_getContent =	0x2400023f;
	public static final int crawler_vbr_VBRDefaultCursor_isLatestVersion =	0x24000240;
	public static final int crawler_vbr_VBRDefaultCursor_getHandle =	0x24000241;
	public static final int crawler_vbr_VBRDefaultCursor_getPage =	0x24000242;
	public static final int crawler_vbr_VBRDefaultCursor_getRow =	0x24000243;
	public static final int crawler_vbr_VBRDefaultCursor_next =	0x24000244;
	public static final int crawler_vbr_VBRDefaultCursor_nextRow =	0x24000245;
	public static final int crawler_vbr_VBRDefaultCursor_nextVersion =	0x24000246;
	public static final int crawler_vbr_VBRDefaultCursor_nextPage =	0x24000247;
	public static final int crawler_vbr_VBRDefaultCursor_setMode =	0x24000248;
	public static final int crawler_vbr_VBRDecoratorContentCursor_VBRDecoratorContentCursor =	0x24000249;
	public static final int crawler_vbr_VBRDecoratorContentCursor_cloneQuery =	0x2400024a;
	public static final int crawler_vbr_VBRDecoratorContentCursor_open =	0x2400024b;
	public static final int crawler_vbr_VBRDecoratorContentCursor_close =	0x2400024c;
	public static final int crawler_vbr_VBRDecoratorContentCursor_next =	0x2400024d;
	public static final int crawler_vbr_VBRDecoratorContentCursor_isOpen =	0x2400024e;
	public static final int crawler_vbr_VBRDecoratorContentCursor_getHandle =	0x2400024f;
	public static final int crawler_vbr_VBRDecoratorContentCursor_getRow =	0x24000250;
	public static final int crawler_vbr_VBRTraverseFolderCursor_VBRTraverseFolderCursor =	0x24000251;
	public static final int crawler_vbr_VBRTraverseFolderCursor_open =	0x24000252;
	public static final int crawler_vbr_VBRTraverseFolderCursor_close =	0x24000253;
	public static final int crawler_vbr_VBRTraverseFolderCursor_next =	0x24000254;
	public static final int crawler_vbr_VBRTraverseFolderCursor_moveToNextFolder =	0x24000255;
	public static final int crawler_vbr_VBRStatisticsInfo_VBRStatisticsInfo =	0x24000256;
	public static final int crawler_vbr_VBRStatisticsInfo_getName =	0x24000257;
	public static final int crawler_vbr_VBRStatisticsInfo_getSize =	0x24000258;
	public static final int crawler_vbr_VBRStatisticsInfo_getCardinality =	0x24000259;
	public static final int crawler_vbr_VBRStatisticsInfo_getDataLength =	0x2400025a;
	public static final int crawler_vbr_VBRStatisticsInfo_getMean =	0x2400025b;
	public static final int crawler_vbr_VBRStatisticsInfo_getVariance =	0x2400025c;
	public static final int crawler_vbr_VBRBlockContentCursor_VBRBlockContentCursor =	0x2400025d;
	public static final int crawler_vbr_VBRBlockContentCursor_open =	0x2400025e;
	public static final int crawler_vbr_VBRBlockContentCursor_close =	0x2400025f;
	public static final int crawler_vbr_VBRBlockContentCursor_next =	0x24000260;
	public static final int crawler_vbr_VBRBlockContentCursor_moveToNextBlock =	0x24000261;
	public static final int crawler_vbr_VBRBlockContentCursor_escape =	0x24000262;
	public static final int crawler_vbr_VBRDefaultStatistics_cloneQuery =	0x24000263;
	public static final int crawler_vbr_VBRDefaultStatistics_open =	0x24000264;
	public static final int crawler_vbr_VBRDefaultStatistics_close =	0x24000265;
	public static final int crawler_vbr_VBRDefaultStatistics_isOpen =	0x24000266;
	public static final int crawler_vbr_VBRDefaultStatistics_getColumns =	0x24000267;
	public static final int crawler_vbr_VBRDefaultStatistics_getStatistics =	0x24000268;
	public static final int crawler_vbr_VBRDefaultStatistics_getKeyName =	0x24000269;
	public static final int crawler_vbr_VBRDefaultStatistics_getSortedColumnNames =	0x2400026a;
	public static final int crawler_vbr_VBRDefaultStatistics_StatisticsComparator_StatisticsComparator =	0x2400026b;
	public static final int crawler_vbr_VBRDefaultStatistics_StatisticsComparator_compare =	0x2400026c;
	/**
	 * crawler_FieldMapInfo has a shorter path than its neighbours, yet it takes 0x2400026d right
	 * after 0x2400026c. Value order follows position in the file, not package depth.
	 */
	public static final int crawler_FieldMapInfo_FieldMapInfo =	0x2400026d;
	public static final int crawler_FieldMapInfo_add =	0x2400026e;
	public static final int crawler_FieldMapInfo_toString =	0x2400026f;
	public static final int crawler_FieldMapInfo_toString1 =	0x24000270;
	public static final int crawler_publish_util_XMLCreator_setReturnString =	0x24000271;
	public static final int crawler_publish_util_XMLCreator_setTrueString =	0x24000272;
	public static final int crawler_publish_util_XMLCreator_setFalseString =	0x24000273;
	public static final int crawler_publish_util_XMLCreator_setSpacerSize =	0x24000274;
	public static final int crawler_publish_util_XMLCreator_setDefaultEncode =	0x24000275;
	public static final int crawler_publish_util_XMLCreator_setMaxMetadataSize =	0x24000276;
	public static final int crawler_publish_util_XMLCreator_setXMLInitialBufCapacity =	0x24000277;
	public static final int crawler_publish_util_XMLCreator_estimateTruncationEndTagSize =	0x24000278;
	public static final int crawler_publish_util_XMLCreator_setLanguage =	0x24000279;
	public static final int crawler_publish_util_XMLCreator_setDataSource =	0x2400027a;
	public static final int crawler_publish_util_XMLCreator_setCrawlerId =	0x2400027b;
	public static final int crawler_publish_util_XMLCreator_setDatasourceName =	0x2400027c;
	public static final int crawler_publish_util_XMLCreator_setSecurityToPublic =	0x2400027d;
	public static final int crawler_publish_util_XMLCreator_setSecurityACLs =	0x2400027e;
	public static final int crawler_publish_util_XMLCreator_setDate =	0x2400027f;
	public static final int crawler_publish_util_XMLCreator_setHasSeparateContent =	0x24000280;
	public static final int crawler_publish_util_XMLCreator_setStaticScoreRef =	0x24000281;
	public static final int crawler_publish_util_XMLCreator_setFields =	0x24000282;
	/**
	 * convertToXML and convertToXML1 take 0x24000283 and 0x24000284. The suffix separates the
	 * names, and the values differ by one.
	 */
	public static final int crawler_publish_util_XMLCreator_convertToXML =	0x24000283;
	public static final int crawler_publish_util_XMLCreator_convertToXML1 =	0x24000284;
	public static final int crawler_publish_util_XMLCreator_getStatus =	0x24000285;
	public static final int crawler_publish_util_XMLCreator_createXMLElement =	0x24000286;
	public static final int crawler_publish_util_XMLCreator_createXMLStartTag =	0x24000287;
	public static final int crawler_publish_util_XMLCreator_createXMLStartTag1 =	0x24000288;
	public static final int crawler_publish_util_XMLCreator_createXMLStartTag2 =	0x24000289;
	public static final int crawler_publish_util_XMLCreator_createXMLEndTag =	0x2400028a;
	public static final int crawler_publish_util_XMLCreator_converReservedString =	0x2400028b;
	public static final int crawler_publish_util_XMLCreator_truncateString =	0x2400028c;
	public static final int crawler_publish_util_XMLCreator_toString =	0x2400028d;
	public static final int crawler_publish_util_FieldMetadata_FieldMetadata =	0x2400028e;
	public static final int crawler_publish_util_FieldMetadata_getFieldName =	0x2400028f;
	public static final int crawler_publish_util_FieldMetadata_isAsMetadata =	0x24000290;
	public static final int crawler_publish_util_FieldMetadata_isFieldSearchable =	0x24000291;
	public static final int crawler_publish_util_FieldMetadata_isParametricSearchable =	0x24000292;
	public static final int crawler_publish_util_FieldMetadata_isSearchable =	0x24000293;
	public static final int crawler_publish_util_FieldMetadata_getResolveConflict =	0x24000294;
	public static final int crawler_publish_util_FieldMetadata_isContent =	0x24000295;
	public static final int crawler_publish_util_FieldMetadata_getValue =	0x24000296;
	public static final int crawler_publish_util_FieldMetadata_toString =	0x24000297;
	public static final int crawler_publish_util_FieldMetadata_toString1 =	0x24000298;
	public static final int crawler_publish_util_XMLCreatorException_XMLCreatorException =	0x24000299;
	public static final int crawler_publish_util_XMLCreatorException_getText =	0x2400029a;
	public static final int crawler_publish_util_XMLCreatorException_getErrCode =	0x2400029b;
	public static final int crawler_publish_util_XMLCreatorException_getErrStr =	0x2400029c;
	public static final int crawler_publish_util_XMLCreatorException_getNativeErrCode =	0x2400029d;
	public static final int crawler_publish_util_XMLCreatorException_getNativeErrStr =	0x2400029e;
	public static final int crawler_publish_util_XMLCreatorException_toString =	0x2400029f;
	public static final int crawler_publish_util_XMLCreatorException_getMyStackTrace =	0x240002a0;
	/**
	 * The FieldMap names run from 0x240002a1 to 0x240002a6. Decimal 603980449 through 603980454 is
	 * the same range.
	 */
	public static final int crawler_publish_FieldMap_FieldMap =	0x240002a1;
	public static final int crawler_publish_FieldMap_FieldMap1 =	0x240002a2;
	public static final int crawler_publish_FieldMap_getFieldMapInfo =	0x240002a3;
	public static final int crawler_publish_FieldMap_getDefaultAttr =	0x240002a4;
	public static final int crawler_publish_FieldMap_toString =	0x240002a5;
	public static final int crawler_publish_FieldMap_toString1 =	0x240002a6;
	public static final int crawler_publish_PublisherException_PublisherException =	0x240002a7;
	public static final int crawler_publish_PublisherException_getExceptionDescription =	0x240002a8;
	public static final int crawler_publish_PublisherException_toString =	0x240002a9;
	public static final int crawler_publish_PublisherException_getText =	0x240002aa;
	public static final int crawler_publish_PublisherException_getErrorCode =	0x240002ab;
	public static final int crawler_publish_PublisherException_getErrorString =	0x240002ac;
	public static final int crawler_publish_PublisherException_getNativeErrorCode =	0x240002ad;
	public static final int crawler_publish_PublisherException_getNativeErrorString =	0x240002ae;
	public static final int crawler_publish_PublisherException_getNativeException =	0x240002af;
	public static final int crawler_publish_PublisherException_getMyStackTrace =	0x240002b0;
	public static final int crawler_publish_FileWriter_open =	0x240002b1;
	public static final int crawler_publish_FileWriter_close =	0x240002b2;
	public static final int crawler_publish_FileWriter_write =	0x240002b3;
	public static final int crawler_publish_FileWriter_delete =	0x240002b4;
	public static final int crawler_publish_FileWriter_setConfiguration =	0x240002b5;
	public static final int crawler_publish_FileWriter_setIsDeleteTmpFile =	0x240002b6;
	public static final int crawler_publish_FileWriter_validateConfiguration =	0x240002b7;
	/**
	 * The FormatterFactory createFormatter and createFormatter1 names take 0x240002b8 and
	 * 0x240002b9.
	 */
	public static final int crawler_publish_FormatterFactory_createFormatter =	0x240002b8;
	public static final int crawler_publish_FormatterFactory_createFormatter1 =	0x240002b9;
	public static final int crawler_publish_WriterFactoryException_WriterFactoryException =	0x240002ba;
	public static final int crawler_publish_AutoNamedFileWriter_open =	0x240002bb;
	public static final int crawler_publish_AutoNamedFileWriter_close =	0x240002bc;
	public static final int crawler_publish_AutoNamedFileWriter_write =	0x240002bd;
	public static final int crawler_publish_AutoNamedFileWriter_delete =	0x240002be;
	public static final int crawler_publish_AutoNamedFileWriter_setConfiguration =	0x240002bf;
	public static final int crawler_publish_AutoNamedFileWriter_setIsDeleteTmpFile =	0x240002c0;
	public static final int crawler_publish_AutoNamedFileWriter_validateConfiguration =	0x240002c1;
	public static final int crawler_publish_AutoNamedFileWriter_max =	0x240002c2;
	public static final int crawler_publish_AutoNamedFileWriter_SeqNumFilter_SeqNumFilter =	0x240002c3;
	public static final int crawler_publish_AutoNamedFileWriter_SeqNumFilter_accept =	0x240002c4;
	public static final int crawler_publish_IIESMapperManager_IIESMapperManager =	0x240002c5;
	public static final int crawler_publish_IIESMapperManager_putFieldMap =	0x240002c6;
	public static final int crawler_publish_IIESMapperManager_putFieldMap1 =	0x240002c7;
	public static final int crawler_publish_IIESMapperManager_getFieldMap =	0x240002c8;
	public static final int crawler_publish_IIESMapperManager_marge =	0x240002c9;
	public static final int crawler_publish_IIESMapperManager_toString =	0x240002ca;
	public static final int crawler_publish_IIESMapperManager_toString1 =	0x240002cb;
	public static final int crawler_publish_WriterLoggerException_WriterLoggerException =	0x240002cc;
	public static final int crawler_publish_StdOutWriter_open =	0x240002cd;
	public static final int crawler_publish_StdOutWriter_close =	0x240002ce;
	public static final int crawler_publish_StdOutWriter_write =	0x240002cf;
	public static final int crawler_publish_StdOutWriter_delete =	0x240002d0;
	public static final int crawler_publish_StdOutWriter_setConfiguration =	0x240002d1;
	public static final int crawler_publish_StdOutWriter_setIsDeleteTmpFile =	0x240002d2;
	public static final int crawler_publish_StdOutWriter_println =	0x240002d3;
	public static final int crawler_publish_FormatterException_FormatterException =	0x240002d4;
	public static final int crawler_publish_FormatterFactoryException_FormatterFactoryException =	0x240002d5;
	public static final int crawler_publish_WriterException_WriterException =	0x240002d6;
	/**
	 * The RDSWriter names cover 0x240002d7 through 0x240002de. They share member tails such as
	 * open, close and write with the FileWriter and StdOutWriter names, yet each name is a
	 * separate field.
	 */
	public static final int crawler_publish_RDSWriter_open =	0x240002d7;
	public static final int crawler_publish_RDSWriter_close =	0x240002d8;
	public static final int crawler_publish_RDSWriter_write =	0x240002d9;
	public static final int crawler_publish_RDSWriter_delete =	0x240002da;
	public static final int crawler_publish_RDSWriter_setConfiguration =	0x240002db;
	public static final int crawler_publish_RDSWriter_setIsDeleteTmpFile =	0x240002dc;
	public static final int crawler_publish_RDSWriter_createNormalizedDocumentForInsertion =	0x240002dd;
	public static final int crawler_publish_RDSWriter_createNormalizedDocumentForDeletion =	0x240002de;
	public static final int crawler_publish_WriterFactory_createWriter =	0x240002df;
	public static final int crawler_publish_WriterFactory_createWriter1 =	0x240002e0;
	public static final int crawler_publish_FormattedDataRecord_FormattedDataRecord =	0x240002e1;
	public static final int crawler_publish_FormattedDataRecord_set =	0x240002e2;
	public static final int crawler_publish_FormattedDataRecord_set1 =	0x240002e3;
	public static final int crawler_publish_FormattedDataRecord_set2 =	0x240002e4;
	public static final int crawler_publish_FormattedDataRecord_set3 =	0x240002e5;
	public static final int crawler_publish_FormattedDataRecord_setBinaryStream =	0x240002e6;
	public static final int crawler_publish_FormattedDataRecord_closeBinaryStream =	0x240002e7;
	public static final int crawler_publish_FormattedDataRecord_hasBinary =	0x240002e8;
	public static final int crawler_publish_FormattedDataRecord_getBinaryStatus =	0x240002e9;
	public static final int crawler_publish_FormattedDataRecord_getBinaryData =	0x240002ea;
	public static final int crawler_publish_FormattedDataRecord_getBinaryFile =	0x240002eb;
	public static final int crawler_publish_FormattedDataRecord_getBinaryStream =	0x240002ec;
	public static final int crawler_publish_FormattedDataRecord_getBinaryStreamLength =	0x240002ed;
	public static final int crawler_publish_FormattedDataRecord_getBinaryBufferSize =	0x240002ee;
	public static final int crawler_publish_FormattedDataRecord_getText =	0x240002ef;
	public static final int crawler_publish_FormattedDataRecord_getUri =	0x240002f0;
	public static final int crawler_publish_FormattedDataRecord_toString =	0x240002f1;
	/**
	 * Publisher, Publisher1 and Publisher2 take 0x240002f2, 0x240002f3 and 0x240002f4.
	 */
	public static final int crawler_publish_Publisher_Publisher =	0x240002f2;
	public static final int crawler_publish_Publisher_Publisher1 =	0x240002f3;
	public static final int crawler_publish_Publisher_Publisher2 =	0x240002f4;
	public static final int crawler_publish_Publisher_open =	0x240002f5;
	public static final int crawler_publish_Publisher_close =	0x240002f6;
	public static final int crawler_publish_Publisher_publish =	0x240002f7;
	public static final int crawler_publish_Publisher_getFormatterRC =	0x240002f8;
	public static final int crawler_publish_Publisher_getWriterRCs =	0x240002f9;
	public static final int crawler_publish_Publisher_getWriterRC =	0x240002fa;
	public static final int crawler_publish_Publisher_getWriterRCCalculated =	0x240002fb;
	public static final int crawler_publish_WriterLogger_WriterLogger =	0x240002fc;
	public static final int crawler_publish_WriterLogger_WriterLogger1 =	0x240002fd;
	public static final int crawler_publish_WriterLogger_open =	0x240002fe;
	public static final int crawler_publish_WriterLogger_write =	0x240002ff;
	public static final int crawler_publish_WriterLogger_close =	0x24000300;
	public static final int crawler_publish_MapperManager_MapperManager =	0x24000301;
	public static final int crawler_publish_MapperManager_putFieldMap =	0x24000302;
	public static final int crawler_publish_MapperManager_putFieldMap1 =	0x24000303;
	public static final int crawler_publish_MapperManager_getFieldMap =	0x24000304;
	public static final int crawler_publish_XMLFormatter_setConfiguration =	0x24000305;
	public static final int crawler_publish_XMLFormatter_format =	0x24000306;
	public static final int crawler_publish_XMLFormatter_setFieldMapInformation =	0x24000307;
	/**
	 * 0x24000308 (603980552) is the highest value of this hex run. The next field below restarts
	 * well above it at 0x24000741.
	 */
	public static final int crawler_publish_XMLFormatter_getFieldMapElementInfo =	0x24000308;

// Integer IDs for crawler, configuration and connector method names.

    public static final int crawler_config_AbstractConfig_getDatabaseName                   = 0x24000741;
    /**
     * 0x24000742 follows the field just above, whose value is 0x24000741 (603981633). No field in
     * this class takes 0x24000309 through 0x24000740. Extra spaces that line up the equals signs
     * do not affect the values.
     */
    public static final int crawler_config_AbstractConfig_getDbURL                          = 0x24000742;
    public static final int crawler_config_AbstractConfig_getUserName                       = 0x24000743;
    public static final int crawler_config_AbstractConfig_getPassword                       = 0x24000744;
    public static final int crawler_config_AbstractConfig_getSchemaName                     = 0x24000745;
    public static final int crawler_config_AbstractConfig_getRDSTableName                   = 0x24000746;
    public static final int crawler_config_AbstractConfig_getCrawlerID                      = 0x24000747;
    public static final int crawler_config_AbstractConfig_getVersion                        = 0x24000748;
    public static final int crawler_config_AbstractConfig_getServerTableName                = 0x24000749;
    public static final int crawler_config_AbstractConfig_getTargetTableName                = 0x2400074a;
    public static final int crawler_config_AbstractConfig_getRecordTableName                = 0x2400074b;
    public static final int crawler_config_AbstractConfig_getCrawlerVersion                 = 0x2400074c;
    public static final int crawler_config_AbstractConfig_getDataSourceType                 = 0x2400074d;
    public static final int crawler_config_AbstractConfig_getCrawlerName                    = 0x2400074e;
    public static final int crawler_config_AbstractConfig_getCrawlerDescription             = 0x2400074f;
    public static final int crawler_config_AbstractConfig_getDefaultMapping                 = 0x24000750;
    public static final int crawler_config_AbstractConfig_getDefaultSetting                 = 0x24000751;
    public static final int crawler_config_AbstractConfig_getDocumentFieldInfo              = 0x24000752;
    public static final int crawler_config_AbstractConfig_getDocumentMapInfo                = 0x24000753;
    public static final int crawler_config_AbstractConfig_getLanguage                       = 0x24000754;
    public static final int crawler_config_AbstractConfig_getInterval                       = 0x24000755;
    public static final int crawler_config_AbstractConfig_getMaxThreads                     = 0x24000756;
    /**
     * Spacing before the equals sign varies in this section but has no effect. Java reads the
     * literal the same way regardless of alignment.
     */
    public static final int crawler_config_AbstractConfig_getMaxConnections                  = 0x24000757;
    public static final int crawler_config_AbstractConfig_getMaxDocuments                   = 0x24000758;
    public static final int crawler_config_AbstractConfig_getMaxPageLength                  = 0x24000759;
    public static final int crawler_config_AbstractConfig_getTempDirName                    = 0x2400075a;
    public static final int crawler_config_AbstractConfig_getJDBCDriver                     = 0x2400075b;
    public static final int crawler_config_AbstractConfig_getDBMSName                       = 0x2400075c;
    public static final int crawler_config_AbstractConfig_getJNDIName                       = 0x2400075d;
    public static final int crawler_config_AbstractConfig_getConnectionProperty             = 0x2400075e;
    public static final int crawler_config_AbstractConfig_isAsyncBeanEnabled                = 0x2400075f;
    public static final int crawler_config_AbstractConfig_getConnectionType                 = 0x24000760;
    public static final int crawler_config_AbstractConfig_getProperty                       = 0x24000761;
    public static final int crawler_config_AbstractConfig_keyIterator                       = 0x24000762;
    public static final int crawler_config_AbstractConfig_getBufferSize                     = 0x24000763;
    public static final int crawler_config_AbstractConfig_getServerInfo                     = 0x24000764;
    public static final int crawler_config_AbstractConfig_getServerInfoList                 = 0x24000765;
    public static final int crawler_config_AbstractConfig_getDataInfo                       = 0x24000766;
    public static final int crawler_config_AbstractConfig_getScheduleItemList               = 0x24000767;
    public static final int crawler_config_AbstractConfig_getMapperManager                  = 0x24000768;
    public static final int crawler_config_AbstractConfig_isCompressionEnabled               = 0x24000769;
    public static final int crawler_config_AbstractConfig_getSecurityTokenGenerator         = 0x2400076a;
    public static final int crawler_config_AbstractConfig_getSecurityTokenGeneratorClassName = 0x2400076b;
    public static final int crawler_config_AbstractConfig_isSecurityModuleEnabled           = 0x2400076c;
    public static final int crawler_config_AbstractConfig_useMetadataForSecurityToken        = 0x2400076d;
    /**
     * fixConfig and checkGeneralProperties take 0x2400076e and 0x2400076f. The getter, setter and
     * helper names are simply listed in sequence.
     */
    public static final int crawler_config_AbstractConfig_fixConfig                         = 0x2400076e;
    public static final int crawler_config_AbstractConfig_checkGeneralProperties            = 0x2400076f;
    public static final int crawler_config_AbstractConfig_addDataInfo                       = 0x24000770;
    public static final int crawler_config_AbstractConfig_addFieldMap                       = 0x24000771;
    public static final int crawler_config_AbstractConfig_addFieldMap1                      = 0x24000772;
    public static final int crawler_config_AbstractConfig_addProperty                       = 0x24000773;
    public static final int crawler_config_AbstractConfig_addScheduleItem                   = 0x24000774;
    public static final int crawler_config_AbstractConfig_addServerInfo                     = 0x24000775;
    public static final int crawler_config_AbstractConfig_setBufferSize                     = 0x24000776;
    public static final int crawler_config_AbstractConfig_setCrawlerID                      = 0x24000777;
    public static final int crawler_config_AbstractConfig_setCrawlerName                    = 0x24000778;
    public static final int crawler_config_AbstractConfig_setCrawlerVersion                 = 0x24000779;
    public static final int crawler_config_AbstractConfig_setDataSourceType                 = 0x2400077a;
    public static final int crawler_config_AbstractConfig_setInstanceName                   = 0x2400077b;
    public static final int crawler_config_AbstractConfig_setDatabaseName                   = 0x2400077c;
    public static final int crawler_config_AbstractConfig_setDbURL                          = 0x2400077d;
    public static final int crawler_config_AbstractConfig_setPassword                       = 0x2400077e;
    public static final int crawler_config_AbstractConfig_setUserName                       = 0x2400077f;
    public static final int crawler_config_AbstractConfig_setDefaultSetting                 = 0x24000780;
    public static final int crawler_config_AbstractConfig_setDefaultMapping                 = 0x24000781;
    public static final int crawler_config_AbstractConfig_setCrawlerDescription             = 0x24000782;
    public static final int crawler_config_AbstractConfig_setDocumentFieldInfo              = 0x24000783;
    public static final int crawler_config_AbstractConfig_setDocumentMapInfo                = 0x24000784;
    public static final int crawler_config_AbstractConfig_setInterval                       = 0x24000785;
    public static final int crawler_config_AbstractConfig_setLanguage                       = 0x24000786;
    public static final int crawler_config_AbstractConfig_setMaxConnections                 = 0x24000787;
    public static final int crawler_config_AbstractConfig_setMaxDocuments                   = 0x24000788;
    public static final int crawler_config_AbstractConfig_setMaxPageLength                  = 0x24000789;
    public static final int crawler_config_AbstractConfig_setMaxThreads                     = 0x2400078a;
    public static final int crawler_config_AbstractConfig_setSchemaName                     = 0x2400078b;
    public static final int crawler_config_AbstractConfig_setRDSTableName                   = 0x2400078c;
    public static final int crawler_config_AbstractConfig_setVersion                        = 0x2400078d;
    public static final int crawler_config_AbstractConfig_setRecordTableName                = 0x2400078e;
    public static final int crawler_config_AbstractConfig_setServerTableName                = 0x2400078f;
    public static final int crawler_config_AbstractConfig_setTargetTableName                = 0x24000790;
    public static final int crawler_config_AbstractConfig_setTempDirName                    = 0x24000791;
    public static final int crawler_config_AbstractConfig_setJDBCDriver                     = 0x24000792;
    public static final int crawler_config_AbstractConfig_setUseAsyncBean                   = 0x24000793;
    public static final int crawler_config_AbstractConfig_setConnectionType                 = 0x24000794;
    public static final int crawler_config_AbstractConfig_setJNDIName                       = 0x24000795;
    public static final int crawler_config_AbstractConfig_setDBMSName                       = 0x24000796;
    public static final int crawler_config_AbstractConfig_addConnectionProperty             = 0x24000797;
    public static final int crawler_config_AbstractConfig_setCompressionEnabled             = 0x24000798;
    public static final int crawler_config_AbstractConfig_setSecurityTokenGenerator         = 0x24000799;
    /**
     * The missing space before the equals sign is legal Java. This field still takes 0x2400079a,
     * one more than the field above.
     */
    public static final int crawler_config_AbstractConfig_setSecurityTokenGeneratorClassName= 0x2400079a;
    public static final int crawler_config_AbstractConfig_setUseMetadataForSecurityToken    = 0x2400079b;
    public static final int crawler_config_AbstractConfig_toString                          = 0x2400079c;
    /**
     * getID at 0x2400079d closes the AbstractConfig names in this section. The IDGenerator name
     * below continues at 0x2400079e.
     */
    public static final int crawler_config_AbstractConfig_getID                             = 0x2400079d;

    public static final int crawler_config_IDGenerator_getNextID                            = 0x2400079e;

    /**
     * The CommonMetadata names take seventeen consecutive values, 0x2400079f through 0x240007af.
     * Blank lines between groups leave the count unbroken.
     */
    public static final int crawler_CommonMetadata_CommonMetadata                           = 0x2400079f;
    public static final int crawler_CommonMetadata_clear                                    = 0x240007a0;    
    public static final int crawler_CommonMetadata_getCrawlerID                             = 0x240007a1;
    public static final int crawler_CommonMetadata_getDataSourceName                        = 0x240007a2;
    public static final int crawler_CommonMetadata_getDataSourceType                        = 0x240007a3;
    public static final int crawler_CommonMetadata_getDate                                  = 0x240007a4;
    public static final int crawler_CommonMetadata_getScoreRef                              = 0x240007a5;
    public static final int crawler_CommonMetadata_getSecurityACLs                          = 0x240007a6;
    public static final int crawler_CommonMetadata_getSecurityType                          = 0x240007a7;
    public static final int crawler_CommonMetadata_setCrawlerID                             = 0x240007a8;
    public static final int crawler_CommonMetadata_setDataSourceName                        = 0x240007a9;  
    public static final int crawler_CommonMetadata_setDataSourceType                        = 0x240007aa;
    public static final int crawler_CommonMetadata_setDate                                  = 0x240007ab;
    public static final int crawler_CommonMetadata_setScoreRef                              = 0x240007ac;
    public static final int crawler_CommonMetadata_setSecurityACLs                          = 0x240007ad;
    public static final int crawler_CommonMetadata_setSecurityType                          = 0x240007ae;
    public static final int crawler_CommonMetadata_toString                                 = 0x240007af;

    /**
     * Two exception names with similar spellings, SecurityTokenGeneratorException and
     * SecurityTokensGeneratorException, are separate fields at 0x240007b0 and 0x240007b1.
     */
    public static final int crawler_security_SecurityTokenGeneratorException_SecurityTokenGeneratorException          = 0x240007b0;
    public static final int crawler_security_SecurityTokensGeneratorException_SecurityTokensGeneratorException        = 0x240007b1;

    public static final int crawler_DBConnectionThread_DBConnectionThread                   = 0x240007b2;
    public static final int crawler_DBConnectionThread_run                                  = 0x240007b3;
    public static final int crawler_DBConnectionThread_doCreateConnection                   = 0x240007b4;
    public static final int crawler_DBConnectionThread_doReleaseConnection                  = 0x240007b5;
    public static final int crawler_DBConnectionThread_stopThread                           = 0x240007b6;
    public static final int crawler_DBConnectionThread_waitReady                            = 0x240007b7;
    public static final int crawler_DBConnectionThread_getConnection                        = 0x240007b8;
    public static final int crawler_DBConnectionThread_releaseConnection                    = 0x240007b9;

    /**
     * The AbstractLockedFetcher names take 0x240007ba through 0x240007c4. The debugPrint name, set
     * apart by a blank line, is still 0x240007c4, one past unlock's neighbour setLockFilePath.
     */
    public static final int crawler_AbstractLockedFetcher_connect                           = 0x240007ba;
    public static final int crawler_AbstractLockedFetcher_disconnect                        = 0x240007bb;
    public static final int crawler_AbstractLockedFetcher_isConnected                       = 0x240007bc;
    public static final int crawler_AbstractLockedFetcher_hasMoreRecord                     = 0x240007bd;
    public static final int crawler_AbstractLockedFetcher_nextRecord                        = 0x240007be;
    public static final int crawler_AbstractLockedFetcher_initLock                          = 0x240007bf;
    public static final int crawler_AbstractLockedFetcher_lock                              = 0x240007c0;
    public static final int crawler_AbstractLockedFetcher_unlock                            = 0x240007c1;
    public static final int crawler_AbstractLockedFetcher_setLockFileName                   = 0x240007c2;
    public static final int crawler_AbstractLockedFetcher_setLockFilePath                   = 0x240007c3;

    public static final int crawler_AbstractLockedFetcher_debugPrint                        = 0x240007c4;

    public static final int crawler_DSThread_DSThread                                       = 0x240007c5;
    public static final int crawler_DSThread_run                                            = 0x240007c6;
    public static final int crawler_DSThread_handleRequest                                  = 0x240007c7;
    public static final int crawler_DSThread_doJob                                          = 0x240007c8;
    public static final int crawler_DSThread_start                                          = 0x240007c9;
    public static final int crawler_DSThread_pause                                          = 0x240007ca;
    public static final int crawler_DSThread_internalWait                                   = 0x240007cb;
    public static final int crawler_DSThread_resume                                         = 0x240007cc;
    public static final int crawler_DSThread_stop                                           = 0x240007cd;

    /**
     * getStatus continues the DSThread names at 0x240007ce after stop at 0x240007cd. The blank
     * line separates the layout only, not the numbering.
     */
    public static final int crawler_DSThread_getStatus                                      = 0x240007ce;
    public static final int crawler_DSThread_isStatus                                       = 0x240007cf;
    public static final int crawler_DSThread_getStatusString                                = 0x240007d0;
    public static final int crawler_DSThread_getThreadName                                  = 0x240007d1;
    public static final int crawler_DSThread_setThreadName                                  = 0x240007d2;
    public static final int crawler_DSThread_getDeleteCount                                 = 0x240007d3;
    public static final int crawler_DSThread_getInsertCount                                 = 0x240007d4;
    public static final int crawler_DSThread_getUpdateCount                                 = 0x240007d5;
    public static final int crawler_DSThread_resetCount                                     = 0x240007d6;
    public static final int crawler_DSThread_getTotalCount                                  = 0x240007d7;
    public static final int crawler_DSThread_getErrorCount                                  = 0x240007d8;
    public static final int crawler_DSThread_getThreadNameNumber                            = 0x240007d9;
    public static final int crawler_DSThread_getSid                                         = 0x240007da;
    public static final int crawler_DSThread_getTid                                         = 0x240007db;
    public static final int crawler_DSThread_stopCrawl                                      = 0x240007dc;

    /**
     * The unixfs names start at 0x240007dd and continue through the UnixFS and UnixFSFile groups
     * without a skip.
     */
    public static final int crawler_unixfs_api_UnixFSCrawlerAPI_init                        = 0x240007dd;
    public static final int crawler_unixfs_api_UnixFSCrawlerW_UnixFSCrawlerW                = 0x240007de;

    public static final int crawler_unixfs_UnixFSException_UnixFSException                   = 0x240007df;
    public static final int crawler_unixfs_UnixFSException_UnixFSException1                  = 0x240007e0;

    public static final int crawler_unixfs_UnixFSProtocolFactory_UnixFSProtocolFactory      = 0x240007e1;
    public static final int crawler_unixfs_UnixFSProtocolFactory_createFetcher              = 0x240007e2;

    /**
     * The UnixFSFile names run from 0x240007e3 to 0x240007f3, seventeen values.
     */
    public static final int crawler_unixfs_UnixFSFile_UnixFSFile                            = 0x240007e3;
    public static final int crawler_unixfs_UnixFSFile_isScope                               = 0x240007e4;
    public static final int crawler_unixfs_UnixFSFile_activate                              = 0x240007e5;
    public static final int crawler_unixfs_UnixFSFile_deactivate                            = 0x240007e6;
    public static final int crawler_unixfs_UnixFSFile_getExtension                          = 0x240007e7;
    public static final int crawler_unixfs_UnixFSFile_getDirLevel                           = 0x240007e8;
    public static final int crawler_unixfs_UnixFSFile_isDirectory                           = 0x240007e9;
    public static final int crawler_unixfs_UnixFSFile_isFile                                = 0x240007ea;
    public static final int crawler_unixfs_UnixFSFile_canRead                               = 0x240007eb;
    public static final int crawler_unixfs_UnixFSFile_getParent                             = 0x240007ec;
    public static final int crawler_unixfs_UnixFSFile_getAbsolutePath                       = 0x240007ed;
    public static final int crawler_unixfs_UnixFSFile_getAbsoluteFile                       = 0x240007ee;
    public static final int crawler_unixfs_UnixFSFile_lastModified                          = 0x240007ef;
    public static final int crawler_unixfs_UnixFSFile_getName                               = 0x240007f0;
    public static final int crawler_unixfs_UnixFSFile_length                                = 0x240007f1;
    public static final int crawler_unixfs_UnixFSFile_getFileObject                         = 0x240007f2;
    public static final int crawler_unixfs_UnixFSFile_list                                  = 0x240007f3;

    /**
     * The UnixFSFetcher names take 0x240007f4 through 0x240007fe. Decimal 603981812 through
     * 603981822 is the same span.
     */
    public static final int crawler_unixfs_UnixFSFetcher_UnixFSFetcher                      = 0x240007f4;
    public static final int crawler_unixfs_UnixFSFetcher_setDataInfo                        = 0x240007f5;
    public static final int crawler_unixfs_UnixFSFetcher_connect                            = 0x240007f6;
    public static final int crawler_unixfs_UnixFSFetcher_disconnect                         = 0x240007f7;
    public static final int crawler_unixfs_UnixFSFetcher_isConnected                        = 0x240007f8;
    public static final int crawler_unixfs_UnixFSFetcher_hasMoreRecord                      = 0x240007f9;
    public static final int crawler_unixfs_UnixFSFetcher_nextRecord                         = 0x240007fa;
    public static final int crawler_unixfs_UnixFSFetcher_isSupportedExtension               = 0x240007fb;
    public static final int crawler_unixfs_UnixFSFetcher_createException                    = 0x240007fc;
    public static final int crawler_unixfs_UnixFSFetcher_checkURILength                     = 0x240007fd;
    public static final int crawler_unixfs_UnixFSFetcher_createEncodedString                = 0x240007fe;

    /**
     * The UnixFS names span 0x240007ff to 0x24000808. The count rolls from 0x240007ff to
     * 0x24000800 as an ordinary increment.
     */
    public static final int crawler_unixfs_UnixFS_UnixFS                                    = 0x240007ff;
    public static final int crawler_unixfs_UnixFS_createFileList                            = 0x24000800;
    public static final int crawler_unixfs_UnixFS_hasMoreFile                               = 0x24000801;
    public static final int crawler_unixfs_UnixFS_checkNextCandidate                        = 0x24000802;
    public static final int crawler_unixfs_UnixFS_updateList                                = 0x24000803;
    public static final int crawler_unixfs_UnixFS_next                                      = 0x24000804;
    public static final int crawler_unixfs_UnixFS_storeList                                 = 0x24000805;
    public static final int crawler_unixfs_UnixFS_loadList                                  = 0x24000806;
    public static final int crawler_unixfs_UnixFS_clean                                     = 0x24000807;
    public static final int crawler_unixfs_UnixFS_getTemporaryFile                          = 0x24000808;

    public static final int crawler_FieldMapElementInfo_FieldMapElementInfo                 = 0x24000809;
    public static final int crawler_FieldMapElementInfo_add                                 = 0x2400080a;
    public static final int crawler_FieldMapElementInfo_toString                            = 0x2400080b;
    public static final int crawler_FieldMapElementInfo_toString1                           = 0x2400080c;

    /**
     * The exchange names start at 0x2400080d and keep the one-step count through the handler,
     * fetcher and folder groups below.
     */
    public static final int crawler_exchange_api_ExchangeCrawlerAPI_init                    = 0x2400080d;
    public static final int crawler_exchange_api_ExchangeCrawlerW_ExchangeCrawlerW          = 0x2400080e;

    public static final int crawler_exchange_AttachmentHandler_init                         = 0x2400080f;
    public static final int crawler_exchange_AttachmentHandler_getParsedResponse            = 0x24000810;
    public static final int crawler_exchange_AttachmentHandler_startResponse                = 0x24000811;
    public static final int crawler_exchange_AttachmentHandler_endResponse                  = 0x24000812;
    public static final int crawler_exchange_AttachmentHandler_startField                   = 0x24000813;
    public static final int crawler_exchange_AttachmentHandler_charactersForField           = 0x24000814;
    public static final int crawler_exchange_AttachmentHandler_endField                     = 0x24000815;

    public static final int crawler_exchange_ExchangeProtocolFactory_ExchangeProtocolFactory= 0x24000816;
    public static final int crawler_exchange_ExchangeProtocolFactory_createFetcher           = 0x24000817;

    public static final int crawler_exchange_WebDAVResponse_WebDAVResponse                  = 0x24000818;
    public static final int crawler_exchange_WebDAVResponse_needToParse                     = 0x24000819;
    public static final int crawler_exchange_WebDAVResponse_getInputStream                  = 0x2400081a;
    public static final int crawler_exchange_WebDAVResponse_getLength                       = 0x2400081b;
    public static final int crawler_exchange_WebDAVResponse_getResponseCode                 = 0x2400081c;
    public static final int crawler_exchange_WebDAVResponse_getResponseMessage              = 0x2400081d;
    public static final int crawler_exchange_WebDAVResponse_close                           = 0x2400081e;
    public static final int crawler_exchange_WebDAVResponse_getTemporaryFile                = 0x2400081f;
    public static final int crawler_exchange_WebDAVResponse_getChunkSize                    = 0x24000820;
    public static final int crawler_exchange_WebDAVResponse_toString                        = 0x24000821;

    public static final int crawler_exchange_ParsedResponse_ParsedResponse                  = 0x24000822;
    public static final int crawler_exchange_ParsedResponse_addMetadata                     = 0x24000823;
    public static final int crawler_exchange_ParsedResponse_hasMoreElement                  = 0x24000824;
    public static final int crawler_exchange_ParsedResponse_getNextMetadata                 = 0x24000825;
    public static final int crawler_exchange_ParsedResponse_close                           = 0x24000826;
    public static final int crawler_exchange_ParsedResponse_getMapFromFile                  = 0x24000827;
    public static final int crawler_exchange_ParsedResponse_getTemporaryFile                = 0x24000828;

    public static final int crawler_exchange_DocumentHandler_init                           = 0x24000829;
    public static final int crawler_exchange_DocumentHandler_getParsedResponse              = 0x2400082a;
    public static final int crawler_exchange_DocumentHandler_startResponse                  = 0x2400082b;
    public static final int crawler_exchange_DocumentHandler_endResponse                    = 0x2400082c;
    public static final int crawler_exchange_DocumentHandler_endField                       = 0x2400082d;
    public static final int crawler_exchange_DocumentHandler_getHavingAttachmentMap         = 0x2400082e;
    public static final int crawler_exchange_DocumentHandler_getHavingAttachmentList        = 0x2400082f;

    /**
     * The ExchangeFetcher names cover 0x24000830 through 0x24000842, nineteen constants.
     */
    public static final int crawler_exchange_ExchangeFetcher_ExchangeFetcher                = 0x24000830;
    public static final int crawler_exchange_ExchangeFetcher_connect                        = 0x24000831;
    public static final int crawler_exchange_ExchangeFetcher_disconnect                     = 0x24000832;
    public static final int crawler_exchange_ExchangeFetcher_isConnected                    = 0x24000833;
    public static final int crawler_exchange_ExchangeFetcher_setDataInfo                    = 0x24000834;
    public static final int crawler_exchange_ExchangeFetcher_hasMoreRecord                  = 0x24000835;
    public static final int crawler_exchange_ExchangeFetcher_updateState                    = 0x24000836;
    public static final int crawler_exchange_ExchangeFetcher_nextRecord                     = 0x24000837;
    public static final int crawler_exchange_ExchangeFetcher_getDocuments                   = 0x24000838;
    public static final int crawler_exchange_ExchangeFetcher_getSubFolderList               = 0x24000839;
    public static final int crawler_exchange_ExchangeFetcher_getFolder                      = 0x2400083a;
    public static final int crawler_exchange_ExchangeFetcher_getHavingAttachments           = 0x2400083b;
    public static final int crawler_exchange_ExchangeFetcher_getContent                     = 0x2400083c;
    public static final int crawler_exchange_ExchangeFetcher_createGetAllDocumentsQuery     = 0x2400083d;
    public static final int crawler_exchange_ExchangeFetcher_getParametricFields            = 0x2400083e;
    public static final int crawler_exchange_ExchangeFetcher_generateURI                    = 0x2400083f;
    public static final int crawler_exchange_ExchangeFetcher_getTimeAsLong                  = 0x24000840;
    public static final int crawler_exchange_ExchangeFetcher_getExtension                   = 0x24000841;
    public static final int crawler_exchange_ExchangeFetcher_getPath                        = 0x24000842;

    public static final int crawler_exchange_WebDAVException_WebDAVException                = 0x24000843;
    public static final int crawler_exchange_WebDAVException_WebDAVException1               = 0x24000844;

    public static final int crawler_exchange_WebDAVFolder_WebDAVFolder                      = 0x24000845;
    public static final int crawler_exchange_WebDAVFolder_WebDAVFolder1                     = 0x24000846;
    public static final int crawler_exchange_WebDAVFolder_getURL                             = 0x24000847;
    public static final int crawler_exchange_WebDAVFolder_getTotalDocumentCount              = 0x24000848;
    public static final int crawler_exchange_WebDAVFolder_getTotalDocumentSize               = 0x24000849;
    public static final int crawler_exchange_WebDAVFolder_setCurrentCount                    = 0x2400084a;
    public static final int crawler_exchange_WebDAVFolder_getCurrentCount                    = 0x2400084b;

    public static final int crawler_exchange_FolderHandler_getParsedResponse                = 0x2400084c;
    public static final int crawler_exchange_FolderHandler_init                             = 0x2400084d;
    public static final int crawler_exchange_FolderHandler_startResponse                    = 0x2400084e;
    public static final int crawler_exchange_FolderHandler_endResponse                      = 0x2400084f;
    public static final int crawler_exchange_FolderHandler_endField                         = 0x24000850;
    public static final int crawler_exchange_FolderHandler_getSubFolderList                 = 0x24000851;

    /**
     * The AbstractResponseHandler names run from 0x24000852 to 0x2400085b.
     */
    public static final int crawler_exchange_AbstractResponseHandler_setExcludibleExtensions = 0x24000852;
    public static final int crawler_exchange_AbstractResponseHandler_setExcludibleProps      = 0x24000853;
    public static final int crawler_exchange_AbstractResponseHandler_receiveResponse         = 0x24000854;
    public static final int crawler_exchange_AbstractResponseHandler_getResultStream         = 0x24000855;
    public static final int crawler_exchange_AbstractResponseHandler_getResultStreamLength   = 0x24000856;
    public static final int crawler_exchange_AbstractResponseHandler_parseResponse           = 0x24000857;
    public static final int crawler_exchange_AbstractResponseHandler_startElement            = 0x24000858;
    public static final int crawler_exchange_AbstractResponseHandler_characters              = 0x24000859;
    public static final int crawler_exchange_AbstractResponseHandler_endElement              = 0x2400085a;
    /**
     * 0x2400085b (603981915) ends this run. No field in this class takes 0x2400085c through
     * 0x2400095f, which is 260 values.
     */
    public static final int crawler_exchange_AbstractResponseHandler_close                   = 0x2400085b;


   /**
    * A new hex run starts at 0x24000960 (603982176) and climbs by one to 0x24000a59, 250
    * constants.
    */
   public final static int crawler_discovery_model_DiscoveryResultChildNode_setName                         = 0x24000960;
   public final static int crawler_discovery_model_DiscoveryResultChildNode_DiscoveryResultChildNode        = 0x24000961;
   public final static int crawler_discovery_model_DiscoveryResultChildNode_compareTo                       = 0x24000962;
   public final static int crawler_discovery_model_TargetsInfo_TargetsInfo                                  = 0x24000963;
   public final static int crawler_discovery_model_TargetsInfo_addTargetDataInfo                            = 0x24000964;
   public final static int crawler_discovery_model_TargetsInfo_removeTargetDataInfo                         = 0x24000965;
   public final static int crawler_discovery_model_TargetsInfo_targets                                      = 0x24000966;
   public final static int crawler_discovery_model_TargetsInfo_acceptImpl                                   = 0x24000967;
   public final static int crawler_discovery_model_FieldsInfo_FieldsInfo                                    = 0x24000968;
   public final static int crawler_discovery_model_FieldsInfo_addFieldInfo                                  = 0x24000969;
   public final static int crawler_discovery_model_FieldsInfo_fields                                        = 0x2400096a;
   public final static int crawler_discovery_model_FieldsInfo_acceptImpl                                    = 0x2400096b;
   public final static int crawler_discovery_notes_NotesLibrary_NotesLibrary                                = 0x2400096c;
   public final static int crawler_discovery_notes_NotesLibrary_logNativeEntry                              = 0x2400096d;
   public final static int crawler_discovery_notes_NotesLibrary_logNativeExit                               = 0x2400096e;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_setProtocol                  = 0x2400096f;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_getProtocol                  = 0x24000970;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_isDIIOP                      = 0x24000971;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_discoverImpl                 = 0x24000972;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_findCandidates               = 0x24000973;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_discover                     = 0x24000974;
   public final static int crawler_discovery_notes_NotesLibrary_ValidateNotesIDFileOperation_discoverImpl   = 0x24000975;
   public final static int crawler_discovery_notes_NotesLibrary_ValidateNotesIDFileOperation_findCandidates = 0x24000976;
   /**
    * findCandidates and findCandidates1 under ValidateNotesIDFileOperation take 0x24000976 and
    * 0x24000977. The suffix digit keeps the names apart.
    */
   public final static int crawler_discovery_notes_NotesLibrary_ValidateNotesIDFileOperation_findCandidates1 = 0x24000977;
   public final static int crawler_discovery_notes_NotesLibrary_TargetSourcesOperation_discoverImpl         = 0x24000978;
   public final static int crawler_discovery_notes_NotesLibrary_TargetSourcesOperation_getDatabases         = 0x24000979;
   public final static int crawler_discovery_notes_NotesLibrary_TargetsOperation_discoverImpl               = 0x2400097a;
   public final static int crawler_discovery_notes_NotesLibrary_TargetsOperation_getViewsAndFolders         = 0x2400097b;
   public final static int crawler_discovery_notes_NotesLibrary_ValidateTargetSourcesOperation_discoverImpl = 0x2400097c;
   public final static int crawler_discovery_notes_NotesLibrary_ValidateTargetSourcesOperation_validateDatabases = 0x2400097d;
   public final static int crawler_discovery_notes_NotesLibrary_FieldsOperation_discoverImpl                = 0x2400097e;
   public final static int crawler_discovery_notes_NotesLibrary_FieldsOperation_getFields                   = 0x2400097f;
   /**
    * connect and connect1 take 0x24000980 and 0x24000981.
    */
   public final static int crawler_discovery_notes_NotesLibrary_connect                                     = 0x24000980;
   public final static int crawler_discovery_notes_NotesLibrary_connect1                                    = 0x24000981;
   public final static int crawler_discovery_notes_NotesLibrary_disconnect                                  = 0x24000982;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_UnixFSDirectoryFilter              = 0x24000983;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_setCurrentLevel                    = 0x24000984;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_accept                             = 0x24000985;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_getRealPath                        = 0x24000986;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_setFilterPattern                   = 0x24000987;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_isUnixSeparator                    = 0x24000988;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_getModifiedLevel                   = 0x24000989;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_searchRealPath                     = 0x2400098a;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_getFilterPatterns                  = 0x2400098b;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_createRegularExpression            = 0x2400098c;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_checkFinalPattern                  = 0x2400098d;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_main                               = 0x2400098e;
   public final static int crawler_discovery_utils_FileDirectory_FileDirectory                              = 0x2400098f;
   public final static int crawler_discovery_utils_FileDirectory_FileDirectory1                             = 0x24000990;
   public final static int crawler_discovery_utils_FileDirectory_isDirectory                                = 0x24000991;
   public final static int crawler_discovery_utils_FileDirectory_getPathName                                = 0x24000992;
   public final static int crawler_discovery_utils_FileDirectory_getSubDirLevel                             = 0x24000993;
   public final static int crawler_discovery_utils_FileDirectory_isScope                                    = 0x24000994;
   public final static int crawler_discovery_utils_FileDirectory_compare                                    = 0x24000995;
   public final static int crawler_discovery_winfs_WinFSLibrary_WinFSLibrary                                = 0x24000996;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_discover                   = 0x24000997;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_createFileList             = 0x24000998;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_updateList                 = 0x24000999;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_createResult               = 0x2400099a;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_checkPathPrefix            = 0x2400099b;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_netLogon                   = 0x2400099c;
   public final static int crawler_discovery_message_oss_OssFormatter_format                                = 0x2400099d;
   public final static int crawler_discovery_message_oss_OssFormatter_getLevel                              = 0x2400099e;
   public final static int crawler_discovery_message_simple_SimpleFormatter_format                          = 0x2400099f;
   public final static int crawler_discovery_message_simple_SimpleFormatter_severityValue                   = 0x240009a0;
   public final static int crawler_discovery_message_simple_SimpleFormatter_indent                          = 0x240009a1;
   public final static int crawler_discovery_message_simple_SimpleFormatter_deindent                        = 0x240009a2;
   public final static int crawler_discovery_message_simple_SimpleFormatter_insertIndent                    = 0x240009a3;
   public final static int crawler_discovery_message_simple_SimpleFormatter_append                           = 0x240009a4;
   public final static int crawler_discovery_message_simple_SimpleFormatter_flush                            = 0x240009a5;
   public final static int crawler_discovery_message_simple_SimpleFormatter_print                            = 0x240009a6;
   public final static int crawler_discovery_message_simple_SimpleFormatter_println                          = 0x240009a7;
   public final static int crawler_discovery_message_simple_SimpleFormatter_println1                         = 0x240009a8;
   public final static int crawler_discovery_message_simple_SimpleFormatter_newLine                          = 0x240009a9;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendAttr                       = 0x240009aa;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendEltStart                   = 0x240009ab;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendEltStartNoAttr             = 0x240009ac;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendEltCloseTag               = 0x240009ad;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendEltEnd                     = 0x240009ae;
   /**
    * The nested Level name takes 0x240009af in the same sequence as the surrounding
    * DiscoveryMessage names.
    */
   public final static int crawler_discovery_message_DiscoveryMessage_Level_Level                           = 0x240009af;
   public final static int crawler_discovery_message_DiscoveryMessage_DiscoveryMessage                      = 0x240009b0;
   public final static int crawler_discovery_message_DiscoveryMessage_getLevel                              = 0x240009b1;
   public final static int crawler_discovery_message_DiscoveryMessage_getFunctionId                         = 0x240009b2;
   public final static int crawler_discovery_message_DiscoveryMessage_getMessageCode                        = 0x240009b3;
   public final static int crawler_discovery_message_DiscoveryMessage_getArguments                          = 0x240009b4;
   public final static int crawler_discovery_DataSourceInfoException_DataSourceInfoException                = 0x240009b5;
   public final static int crawler_discovery_DataSourceInfoException_getFunctionId                          = 0x240009b6;
   public final static int crawler_discovery_DataSourceInfoException_getMessageCode                         = 0x240009b7;
   public final static int crawler_discovery_DataSourceInfoException_getException                           = 0x240009b8;
   public final static int crawler_discovery_DataSourceInfoException_getArguments                           = 0x240009b9;
   public final static int crawler_discovery_DiscoveryManager_DiscoveryManager                              = 0x240009ba;
   public final static int crawler_discovery_DiscoveryManager_updateConfig                                  = 0x240009bb;
   public final static int crawler_discovery_DiscoveryManager_getProperty                                   = 0x240009bc;
   public final static int crawler_discovery_DiscoveryManager_getProperties                                 = 0x240009bd;
   public final static int crawler_discovery_DiscoveryManager_initialize                                    = 0x240009be;
   public final static int crawler_discovery_DiscoveryManager_instance                                      = 0x240009bf;
   public final static int crawler_discovery_DiscoveryManager_getOperation                                  = 0x240009c0;
   public final static int crawler_discovery_DiscoveryManager_registerLibrary                               = 0x240009c1;
   public final static int crawler_discovery_DiscoveryManager_internalGetOperation                          = 0x240009c2;
   public final static int crawler_discovery_DiscoveryManager_internalRegisterLibrary                       = 0x240009c3;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_UnixFSLibrary                             = 0x240009c4;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_TargetsOperation_discover                 = 0x240009c5;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_TargetsOperation_createFileList           = 0x240009c6;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_TargetsOperation_updateList               = 0x240009c7;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_TargetsOperation_createResult             = 0x240009c8;
   public final static int crawler_discovery_exchange_Response_Response                                     = 0x240009c9;
   public final static int crawler_discovery_exchange_Response_getInputStream                               = 0x240009ca;
   public final static int crawler_discovery_exchange_Response_close                                        = 0x240009cb;
   public final static int crawler_discovery_exchange_Response_getTemporaryFile                             = 0x240009cc;
   public final static int crawler_discovery_exchange_Response_getChunkSize                                 = 0x240009cd;
   public final static int crawler_discovery_exchange_Response_finalize                                     = 0x240009ce;
   public final static int crawler_discovery_exchange_Response_toString                                     = 0x240009cf;
   public final static int crawler_discovery_exchange_TargetOperation_TargetOperation                       = 0x240009d0;
   public final static int crawler_discovery_exchange_TargetOperation_discoverImpl                          = 0x240009d1;
   public final static int crawler_discovery_exchange_TargetOperation_getFolders                            = 0x240009d2;
   public final static int crawler_discovery_exchange_TargetOperation_sendRequest                           = 0x240009d3;
   public final static int crawler_discovery_exchange_TargetOperation_receiveResponse                       = 0x240009d4;
   public final static int crawler_discovery_exchange_TargetOperation_createResult                          = 0x240009d5;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseParser_parseResponse          = 0x240009d6;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseHandler_ResponseHandler       = 0x240009d7;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseHandler_startElement          = 0x240009d8;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseHandler_endElement            = 0x240009d9;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseHandler_characters            = 0x240009da;
   public final static int crawler_discovery_exchange_Folder_Folder                                         = 0x240009db;
   public final static int crawler_discovery_exchange_Folder_Folder1                                        = 0x240009dc;
   public final static int crawler_discovery_exchange_Folder_hasSubFolder                                   = 0x240009dd;
   public final static int crawler_discovery_exchange_Folder_getURLString                                   = 0x240009de;
   public final static int crawler_discovery_exchange_Folder_getDisplayName                                 = 0x240009df;
   public final static int crawler_discovery_exchange_Folder_toString                                       = 0x240009e0;
   public final static int crawler_discovery_exchange_ExchangeLibrary_ExchangeLibrary                       = 0x240009e1;
   public final static int crawler_discovery_exchange_ValidateOperation_ValidateOperation                   = 0x240009e2;
   public final static int crawler_discovery_exchange_ValidateOperation_discoverImpl                        = 0x240009e3;
   public final static int crawler_discovery_exchange_ValidateOperation_sendRequest                         = 0x240009e4;
   public final static int crawler_discovery_exchange_ValidateOperation_receiveResponse                     = 0x240009e5;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseParser_checkResponse        = 0x240009e6;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_ResponseHandler     = 0x240009e7;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_isDAVFolder         = 0x240009e8;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_startElement        = 0x240009e9;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_characters          = 0x240009ea;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_endElement          = 0x240009eb;
   public final static int crawler_discovery_exchange_ExchangeOperation_connect                             = 0x240009ec;
   public final static int crawler_discovery_exchange_ExchangeOperation_resetConnection                     = 0x240009ed;
   public final static int crawler_discovery_exchange_ExchangeOperation_discover                            = 0x240009ee;
   public final static int crawler_discovery_exchange_ExchangeOperation_setUser                             = 0x240009ef;
   public final static int crawler_discovery_exchange_ExchangeOperation_setPassword                         = 0x240009f0;
   public final static int crawler_discovery_exchange_ExchangeOperation_getAuthToken                        = 0x240009f1;
   public final static int crawler_discovery_exchange_ExchangeOperation_discoverImpl                        = 0x240009f2;
   public final static int crawler_discovery_exchange_ExchangeOperation_encodeURL                           = 0x240009f3;
   public final static int crawler_discovery_exchange_ExchangeOperation_getEncodedString                    = 0x240009f4;
   public final static int crawler_discovery_exchange_ExchangeOperation_getEncodedString1                   = 0x240009f5;
   public final static int crawler_discovery_DefaultXMLSerializer_serialize                                 = 0x240009f6;
   public final static int crawler_discovery_DefaultXMLSerializer_serialize1                                = 0x240009f7;
   public final static int crawler_discovery_DefaultXMLSerializer_flush                                     = 0x240009f8;
   public final static int crawler_discovery_DefaultXMLSerializer_indent                                    = 0x240009f9;
   public final static int crawler_discovery_DefaultXMLSerializer_deindent                                  = 0x240009fa;
   public final static int crawler_discovery_DefaultXMLSerializer_insertIndent                              = 0x240009fb;
   public final static int crawler_discovery_DefaultXMLSerializer_append                                    = 0x240009fc;
   public final static int crawler_discovery_DefaultXMLSerializer_print                                     = 0x240009fd;
   public final static int crawler_discovery_DefaultXMLSerializer_println                                   = 0x240009fe;
   public final static int crawler_discovery_DefaultXMLSerializer_println1                                  = 0x240009ff;
   public final static int crawler_discovery_DefaultXMLSerializer_newLine                                   = 0x24000a00;
   /**
    * visit through visit10 take eleven consecutive values, 0x24000a01 to 0x24000a0b.
    */
   public final static int crawler_discovery_DefaultXMLSerializer_visit                                     = 0x24000a01;
   public final static int crawler_discovery_DefaultXMLSerializer_visit1                                    = 0x24000a02;
   public final static int crawler_discovery_DefaultXMLSerializer_visit2                                    = 0x24000a03;
   public final static int crawler_discovery_DefaultXMLSerializer_visit3                                    = 0x24000a04;
   public final static int crawler_discovery_DefaultXMLSerializer_visit4                                    = 0x24000a05;
   public final static int crawler_discovery_DefaultXMLSerializer_visit5                                    = 0x24000a06;
   public final static int crawler_discovery_DefaultXMLSerializer_visit6                                    = 0x24000a07;
   public final static int crawler_discovery_DefaultXMLSerializer_visit7                                    = 0x24000a08;
   public final static int crawler_discovery_DefaultXMLSerializer_visit8                                    = 0x24000a09;
   public final static int crawler_discovery_DefaultXMLSerializer_visit9                                    = 0x24000a0a;
   public final static int crawler_discovery_DefaultXMLSerializer_visit10                                   = 0x24000a0b;
   /**
    * leave through leave10 take 0x24000a0c to 0x24000a16, right after the visit names.
    */
   public final static int crawler_discovery_DefaultXMLSerializer_leave                                     = 0x24000a0c;
   public final static int crawler_discovery_DefaultXMLSerializer_leave1                                    = 0x24000a0d;
   public final static int crawler_discovery_DefaultXMLSerializer_leave2                                    = 0x24000a0e;
   public final static int crawler_discovery_DefaultXMLSerializer_leave3                                    = 0x24000a0f;
   public final static int crawler_discovery_DefaultXMLSerializer_leave4                                    = 0x24000a10;
   public final static int crawler_discovery_DefaultXMLSerializer_leave5                                    = 0x24000a11;
   public final static int crawler_discovery_DefaultXMLSerializer_leave6                                    = 0x24000a12;
   public final static int crawler_discovery_DefaultXMLSerializer_leave7                                    = 0x24000a13;
   public final static int crawler_discovery_DefaultXMLSerializer_leave8                                    = 0x24000a14;
   public final static int crawler_discovery_DefaultXMLSerializer_leave9                                    = 0x24000a15;
   public final static int crawler_discovery_DefaultXMLSerializer_leave10                                   = 0x24000a16;
   public final static int crawler_discovery_DefaultXMLSerializer_appendAttr                                = 0x24000a17;
   public final static int crawler_discovery_DefaultXMLSerializer_appendAttr1                               = 0x24000a18;
   public final static int crawler_discovery_DefaultXMLSerializer_appendAttr2                               = 0x24000a19;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltStartWithAllAttr                 = 0x24000a1a;
   public final static int crawler_discovery_DefaultXMLSerializer_appendAttr3                               = 0x24000a1b;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltStart                            = 0x24000a1c;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltStartNoAttr                      = 0x24000a1d;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltCloseTag                         = 0x24000a1e;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltEnd                              = 0x24000a1f;
   public final static int crawler_discovery_DefaultLibrary_registerOperation                               = 0x24000a20;
   public final static int crawler_discovery_DefaultLibrary_accept                                          = 0x24000a21;
   /**
    * The DSDataRecord names start at 0x24000a22, and five constructor-named fields take 0x24000a22
    * through 0x24000a26.
    */
   public final static int crawler_DSDataRecord_DSDataRecord                                                = 0x24000a22;
   public final static int crawler_DSDataRecord_DSDataRecord1                                               = 0x24000a23;
   public final static int crawler_DSDataRecord_DSDataRecord2                                               = 0x24000a24;
   public final static int crawler_DSDataRecord_DSDataRecord3                                               = 0x24000a25;
   public final static int crawler_DSDataRecord_DSDataRecord4                                               = 0x24000a26;
   public final static int crawler_DSDataRecord_clear                                                       = 0x24000a27;
   public final static int crawler_DSDataRecord_getURI                                                      = 0x24000a28;
   public final static int crawler_DSDataRecord_setURI                                                      = 0x24000a29;
   public final static int crawler_DSDataRecord_setURI1                                                     = 0x24000a2a;
   public final static int crawler_DSDataRecord_getHash                                                     = 0x24000a2b;
   public final static int crawler_DSDataRecord_setHash                                                     = 0x24000a2c;
   public final static int crawler_DSDataRecord_getTargetID                                                 = 0x24000a2d;
   public final static int crawler_DSDataRecord_setTargetID                                                 = 0x24000a2e;
   public final static int crawler_DSDataRecord_getCommonMetadata                                           = 0x24000a2f;
   public final static int crawler_DSDataRecord_setCommonMetadata                                           = 0x24000a30;
   public final static int crawler_DSDataRecord_getDataSourceMetadata                                       = 0x24000a31;
   public final static int crawler_DSDataRecord_setDataSourceMetadata                                       = 0x24000a32;
   public final static int crawler_DSDataRecord_hasSeparateContent                                          = 0x24000a33;
   public final static int crawler_DSDataRecord_getSeparateContent                                          = 0x24000a34;
   public final static int crawler_DSDataRecord_setSeparateContent                                          = 0x24000a35;
   public final static int crawler_DSDataRecord_getChecksum                                                 = 0x24000a36;
   public final static int crawler_DSDataRecord_setChecksum                                                 = 0x24000a37;
   public final static int crawler_DSDataRecord_getFieldMapInfo                                             = 0x24000a38;
   public final static int crawler_DSDataRecord_setFieldMapInfo                                             = 0x24000a39;
   public final static int crawler_DSDataRecord_getLastModifiedDate                                         = 0x24000a3a;
   public final static int crawler_DSDataRecord_setLastModifiedDate                                         = 0x24000a3b;
   public final static int crawler_DSDataRecord_getMaxMetadataSize                                          = 0x24000a3c;
   public final static int crawler_DSDataRecord_setMaxMetadataSize                                          = 0x24000a3d;
   public final static int crawler_DSDataRecord_getRecordType                                               = 0x24000a3e;
   public final static int crawler_DSDataRecord_setRecordType                                               = 0x24000a3f;
   public final static int crawler_DSDataRecord_isChildRecord                                               = 0x24000a40;
   public final static int crawler_DSDataRecord_getParentHash                                               = 0x24000a41;
   public final static int crawler_DSDataRecord_setParentHash                                               = 0x24000a42;
   public final static int crawler_DSDataRecord_toString                                                    = 0x24000a43;
   public final static int crawler_DSDataRecord_getLanguage                                                 = 0x24000a44;
   public final static int crawler_DSDataRecord_setLanguage                                                 = 0x24000a45;
   /**
    * The SM6BImpl and SM2BImpl names use two-letter-and-digit class parts as they stand and take
    * 0x24000a46 through 0x24000a59.
    */
   public final static int crawler_utilities_sm_SM6BImpl_SM6BImpl                                           = 0x24000a46;
   public final static int crawler_utilities_sm_SM6BImpl_SM6BImpl1                                          = 0x24000a47;
   public final static int crawler_utilities_sm_SM6BImpl_pause                                              = 0x24000a48;
   public final static int crawler_utilities_sm_SM6BImpl_resume                                             = 0x24000a49;
   public final static int crawler_utilities_sm_SM6BImpl_doPause                                            = 0x24000a4a;
   public final static int crawler_utilities_sm_SM6BImpl_doResume                                           = 0x24000a4b;
   public final static int crawler_utilities_sm_SM6BImpl_pauseWithResume                                    = 0x24000a4c;
   public final static int crawler_utilities_sm_SM6BImpl_addToPauseList                                     = 0x24000a4d;
   public final static int crawler_utilities_sm_SM6BImpl_addToResumeList                                    = 0x24000a4e;
   public final static int crawler_utilities_sm_SM2BImpl_SM2BImpl                                           = 0x24000a4f;
   public final static int crawler_utilities_sm_SM2BImpl_SM2BImpl1                                          = 0x24000a50;
   public final static int crawler_utilities_sm_SM2BImpl_SM2BImpl2                                          = 0x24000a51;
   public final static int crawler_utilities_sm_SM2BImpl_SM2BImpl3                                          = 0x24000a52;
   public final static int crawler_utilities_sm_SM2BImpl_configure                                          = 0x24000a53;
   public final static int crawler_utilities_sm_SM2BImpl_getConfigParamDefns                                = 0x24000a54;
   public final static int crawler_utilities_sm_SM2BImpl_vetoableChange                                     = 0x24000a55;
   public final static int crawler_utilities_sm_SM2BImpl_init                                               = 0x24000a56;
   public final static int crawler_utilities_sm_SM2BImpl_release                                            = 0x24000a57;
   public final static int crawler_utilities_sm_SM2BImpl_doConfigure                                        = 0x24000a58;
   /**
    * 0x24000a59 (603982425) is the last value of this run. The next field below starts at
    * 0x24000f59, so 0x24000a5a through 0x24000f58 go unused in this class.
    */
   public final static int crawler_utilities_sm_SM2BImpl_doInit                                             = 0x24000a59;



	/**
	 * This run puts a blank line between every pair of fields. The values still rise by one, from
	 * 0x24000f59 (603983705) to 0x2400104f (603983951), 247 constants.
	 */
	public static final int crawler_plugin_sample_SampleCrawlerPlugin_SampleCrawlerPlugin = 0x24000f59;

	public static final int crawler_plugin_sample_SampleCrawlerPlugin_init = 0x24000f5a;

	public static final int crawler_plugin_sample_SampleCrawlerPlugin_isMetadataUsed = 0x24000f5b;

	public static final int crawler_plugin_sample_SampleCrawlerPlugin_term = 0x24000f5c;

	public static final int crawler_plugin_sample_SampleCrawlerPlugin_updateDocument = 0x24000f5d;

	public static final int crawler_plugin_logging_PluginLogger_PluginLogger = 0x24000f5e;

	public static final int crawler_plugin_logging_PluginLogger_getInstance = 0x24000f5f;

	public static final int crawler_plugin_logging_PluginLogger_init = 0x24000f60;

	public static final int crawler_plugin_logging_PluginLogger_init1 = 0x24000f61;

	public static final int crawler_plugin_logging_PluginLogger_initLogManager = 0x24000f62;

	public static final int crawler_plugin_logging_PluginLogger_error = 0x24000f63;

	public static final int crawler_plugin_logging_PluginLogger_error1 = 0x24000f64;

	public static final int crawler_plugin_logging_PluginLogger_warn = 0x24000f65;

	public static final int crawler_plugin_logging_PluginLogger_warn1 = 0x24000f66;

	public static final int crawler_plugin_logging_PluginLogger_info = 0x24000f67;

	public static final int crawler_plugin_logging_PluginLogger_info1 = 0x24000f68;

	/**
	 * CrawlerPluginClient and CrawlerPluginClient1 take 0x24000f69 and 0x24000f6a.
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
	 * The cclwrapper names continue at 0x24000f91 directly after the socket names end at
	 * 0x24000f90.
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

	public static final int crawler_plugin_CrawledData_CrawledData = 0x24000fac;

	public static final int crawler_plugin_CrawledData_CrawledData1 = 0x24000fad;

	public static final int crawler_plugin_CrawledData_getURI = 0x24000fae;

	public static final int crawler_plugin_CrawledData_getMetadataList = 0x24000faf;

	public static final int crawler_plugin_CrawledData_getSecurityTokens = 0x24000fb0;

	public static final int crawler_plugin_CrawledData_setSecurityTokes = 0x24000fb1;

	public static final int crawler_plugin_CrawledData_setMetadataList = 0x24000fb2;

	public static final int crawler_plugin_CrawledData_setURI = 0x24000fb3;

	/**
	 * getPropertyDescriptionByExtendedType1 has a suffix but no unsuffixed partner in this class.
	 * The digit only makes the name; it does not pick the value, which is simply 0x24000fb4.
	 */
	public static final int crawler_vbr_VBRFetcherProfile_getPropertyDescriptionByExtendedType1 = 0x24000fb4;

	public static final int crawler_state_TargetServerStatus_addNumberOfTarget = 0x24000fb5;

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

	/**
	 * visit16 sits at 0x24000fc8, far from visit10 at 0x24000a0b. The number in a name says
	 * nothing about the field's value.
	 */
	public static final int crawler_discovery_DefaultXMLSerializer_visit16 = 0x24000fc8;

	public static final int crawler_discovery_DefaultXMLSerializer_leave16 = 0x24000fc9;

	/**
	 * This AbstractNormalizedDocumentTable name takes 0x24000fca, far from the other names with
	 * the same class part near 603979827. A class's constants can be spread over several runs.
	 */
	public static final int crawler_ps_db2_AbstractNormalizedDocumentTable_writeDocument = 0x24000fca;

	public static final int crawler_ps_connection_WrappedConnection_lockTable = 0x24000fcb;

	public static final int crawler_utilities_text_DateFormatFactory_getInstance = 0x24000fcc;

	public static final int crawler_utilities_text_DateFormatFactory_RFC1123DateFormat_RFC1123DateFormat = 0x24000fcd;

	public static final int crawler_utilities_text_DateFormatFactory_RFC850DateFormat_RFC850DateFormat = 0x24000fce;

	public static final int crawler_utilities_text_DateFormatFactory_ANSICDateFormat_ANSICDateFormat = 0x24000fcf;

	public static final int crawler_utilities_text_DateFormatFactory_HttpHeaderDateFormat_format = 0x24000fd0;

	public static final int crawler_utilities_text_DateFormatFactory_HttpHeaderDateFormat_parse = 0x24000fd1;

	/**
	 * The FileSecurityInfo names run from 0x24000fd2 to 0x24000fed, twenty-eight values.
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

	public static final int crawler_config_ConfigurationManager_getCrawlerPluginTimeout = 0x24000fff;

	public static final int crawler_config_ConfigurationManager_getCrawlerPluginPort = 0x24001000;

	/**
	 * These four AbstractConfig names take 0x24001001 through 0x24001004. The rest of that class
	 * part sits near 0x24000741, so the value cannot be worked out from the class name.
	 */
	public static final int crawler_config_AbstractConfig_getCrawlerPluginPort = 0x24001001;

	public static final int crawler_config_AbstractConfig_getCrawlerPluginTimeout = 0x24001002;

	public static final int crawler_config_AbstractConfig_setCrawlerPluginPort = 0x24001003;

	public static final int crawler_config_AbstractConfig_setCrawlerPluginTimeout = 0x24001004;

	/**
	 * The UnixFSFetcher names here resume at 0x24001005, separate from the UnixFSFetcher names
	 * near 0x240007f4.
	 */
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

	public static final int crawler_state_TargetDataStatus_getLastCompletedElapsedTime = 0x24001025;

	public static final int crawler_state_TargetDataStatus_getCompletedStartDate = 0x24001026;

	public static final int crawler_state_TargetDataStatus_getCompletedEndDate = 0x24001027;

	public static final int crawler_state_TargetDataStatus_getMaxLastModified = 0x24001028;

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
	 * The schedule names start at 0x24001032 and continue through ScheduleEntry,
	 * ServerScheduleItem, WeekEntry and IntervalEntry.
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
	 * 0x2400104f (603983951) closes this run. The next run below starts just above it at
	 * 0x24001336.
	 */
	public static final int crawler_schedule_IntervalEntry_clone = 0x2400104f;

// Public integer constants that identify repository, crawler and database members.

	
	public static final int repository_service_db2_DB2ItemHandle_PrimaryKey_getKeyValue = 0x24001336;
	
	/**
	 * 0x24001337 (603984695) follows the field above at 0x24001336. Blank lines here hold a tab,
	 * which Java treats as whitespace.
	 */
	public static final int repository_service_db2_DB2ItemHandle_DB2ItemHandle = 0x24001337;
	
	public static final int repository_service_db2_DB2ItemHandle_getURL = 0x24001338;
	
	public static final int repository_service_db2_DB2ItemHandle_getSchema = 0x24001339;
	
	public static final int repository_service_db2_DB2ItemHandle_getTable = 0x2400133a;
	
	public static final int repository_service_db2_DB2ItemHandle_getPrimaryKeys = 0x2400133b;
	
	public static final int repository_service_db2_DB2Repository_DB2Repository = 0x2400133c;
	
	public static final int repository_service_db2_DB2Repository_accept = 0x2400133d;
	
	public static final int repository_service_db2_DB2Repository_createConnector = 0x2400133e;
	
	public static final int repository_service_db2_DB2Repository_addTarget = 0x2400133f;
	
	public static final int repository_service_db2_DB2Repository_getTarget = 0x24001340;
	
	public static final int repository_service_db2_DB2Repository_toString = 0x24001341;
	
	/**
	 * The DB2Repository_DB2Table names take 0x24001342 through 0x24001344. They are separate
	 * fields from the crawler_ps_db2_DB2Table names near 603979858.
	 */
	public static final int repository_service_db2_DB2Repository_DB2Table_DB2Table = 0x24001342;
	
	public static final int repository_service_db2_DB2Repository_DB2Table_getBinaryColumn = 0x24001343;
	
	public static final int repository_service_db2_DB2Repository_DB2Table_toString = 0x24001344;
	
	public static final int repository_service_db2_DB2Repository_createEncodedTarget = 0x24001345;
	
	public static final int repository_service_db2_DB2Repository_getURL = 0x24001346;
	
	public static final int repository_service_db2_DB2Repository_getUser = 0x24001347;
	
	public static final int repository_service_db2_DB2Repository_getPassword = 0x24001348;
	
	public static final int repository_service_vbr_VBRConnector_VBRConnector = 0x24001349;
	
	public static final int repository_service_vbr_VBRConnector_connect = 0x2400134a;
	
	public static final int repository_service_vbr_VBRConnector_disconnect = 0x2400134b;
	
	public static final int repository_service_vbr_VBRConnector_getBinaryContent = 0x2400134c;
	
	public static final int repository_service_vbr_VBRItemHandle_VBRItemHandle = 0x2400134d;
	
	public static final int repository_service_vbr_VBRItemHandle_getServer = 0x2400134e;
	
	public static final int repository_service_vbr_VBRItemHandle_getSystemID = 0x2400134f;
	
	public static final int repository_service_vbr_VBRItemHandle_getPersistentID = 0x24001350;
	
	public static final int repository_service_vbr_VBRItemHandle_getItemID = 0x24001351;
	
	public static final int repository_service_vbr_VBRItemHandle_getVersionID = 0x24001352;
	
	public static final int repository_service_vbr_VBRItemHandle_getItemType = 0x24001353;
	
	public static final int repository_service_vbr_VBRItemHandle_getPage = 0x24001354;
	
	public static final int repository_service_vbr_VBRRepository_VBRRepository = 0x24001355;
	
	public static final int repository_service_vbr_VBRRepository_accept = 0x24001356;
	
	public static final int repository_service_vbr_VBRRepository_createConnector = 0x24001357;
	
	public static final int repository_service_vbr_VBRRepository_addTarget = 0x24001358;
	
	public static final int repository_service_vbr_VBRRepository_toString = 0x24001359;
	
	public static final int repository_service_vbr_VBRRepository_getJNDIFactory = 0x2400135a;
	
	public static final int repository_service_vbr_VBRRepository_getJNDIProvider = 0x2400135b;
	
	public static final int repository_service_vbr_VBRRepository_getRepository = 0x2400135c;
	
	public static final int repository_service_vbr_VBRRepository_getServer = 0x2400135d;
	
	public static final int repository_service_vbr_VBRRepository_getUserName = 0x2400135e;
	
	public static final int repository_service_vbr_VBRRepository_getPassword = 0x2400135f;
	
	/**
	 * The remote names start at 0x24001360 and count up through the content, item, property,
	 * repository and session groups.
	 */
	public static final int repository_remote_FetchMessageHandler_FetchMessageHandler = 0x24001360;
	
	public static final int repository_remote_FetchMessageHandler_processMessage = 0x24001361;
	
	public static final int repository_remote_RemoteContent_RemotePropertyIterator_RemotePropertyIterator = 0x24001362;
	
	public static final int repository_remote_RemoteContent_RemotePropertyIterator_hasNext = 0x24001363;
	
	public static final int repository_remote_RemoteContent_RemotePropertyIterator_next = 0x24001364;
	
	public static final int repository_remote_RemoteContent_RemotePropertyIterator_remove = 0x24001365;
	
	public static final int repository_remote_RemoteContent_RemotePropertyIterator_nextProperty = 0x24001366;
	
	public static final int repository_remote_RemoteContent_RemoteContent = 0x24001367;
	
	public static final int repository_remote_RemoteContent_getURI = 0x24001368;
	
	public static final int repository_remote_RemoteContent_getProperties = 0x24001369;
	
	public static final int repository_remote_RemoteContent_getProperty = 0x2400136a;
	
	public static final int repository_remote_RemoteContent_setProperty = 0x2400136b;
	
	public static final int repository_remote_RemoteContent_setProperty1 = 0x2400136c;
	
	public static final int repository_remote_RemoteContent_isContent = 0x2400136d;
	
	public static final int repository_remote_RemoteItem_RemoteItem = 0x2400136e;
	
	public static final int repository_remote_RemoteItem_getName = 0x2400136f;
	
	public static final int repository_remote_RemoteItem_getParent = 0x24001370;
	
	public static final int repository_remote_RemoteItem_getSession = 0x24001371;
	
	public static final int repository_remote_RemoteProperty_RemoteProperty = 0x24001372;
	
	public static final int repository_remote_RemoteProperty_getType = 0x24001373;
	
	public static final int repository_remote_RemoteProperty_getString = 0x24001374;
	
	public static final int repository_remote_RemoteProperty_getStream = 0x24001375;
	
	public static final int repository_remote_RemoteProperty_setValue = 0x24001376;
	
	public static final int repository_remote_RemoteProperty_setValue1 = 0x24001377;
	
	public static final int repository_remote_RemoteProperty_isContent = 0x24001378;
	
	public static final int repository_remote_RemoteProperty_close = 0x24001379;
	
	public static final int repository_remote_RemoteRepository_RemoteRepository = 0x2400137a;
	
	public static final int repository_remote_RemoteRepository_accept = 0x2400137b;
	
	public static final int repository_remote_RemoteRepository_logon = 0x2400137c;
	
	public static final int repository_remote_RemoteRepositoryManager_RemoteRepositoryManager = 0x2400137d;
	
	public static final int repository_remote_RemoteRepositoryManager_instance = 0x2400137e;
	
	public static final int repository_remote_RemoteRepositoryManager_getRepository = 0x2400137f;
	
	public static final int repository_remote_RemoteRepositoryManager_createCommProxy = 0x24001380;
	
	public static final int repository_remote_RemoteSession_RemoteSession = 0x24001381;
	
	public static final int repository_remote_RemoteSession_getContent = 0x24001382;
	
	public static final int repository_remote_RemoteSession_logoff = 0x24001383;
	
	public static final int repository_remote_RemoteSession_getRepository = 0x24001384;
	
	/**
	 * crawler_AbstractFetcher_setCrawlCondition takes 0x24001385 directly after the last
	 * repository name at 0x24001384. Names from different top-level paths share one run.
	 */
	public static final int crawler_AbstractFetcher_setCrawlCondition = 0x24001385;

	public static final int crawler_CrawlerManager_getOptManager = 0x24001386;

	public static final int crawler_DSDataInfo_getLinguisticInfo = 0x24001387;

	public static final int crawler_DSDataInfo_setLinguisticInfo = 0x24001388;

	/**
	 * These DSDataRecord names take 0x24001389 through 0x2400138c, away from the DSDataRecord
	 * names starting at 0x24000a22.
	 */
	public static final int crawler_DSDataRecord_getLinguisticInfo = 0x24001389;

	public static final int crawler_DSDataRecord_setLinguisticInfo = 0x2400138a;

	public static final int crawler_DSDataRecord_getOriginalLinguisticInfo = 0x2400138b;

	public static final int crawler_DSDataRecord_setOriginalLinguisticInfo = 0x2400138c;

	public static final int crawler_DSServerInfo_getBufferSize = 0x2400138d;

	public static final int crawler_DSServerInfo_setBufferSize = 0x2400138e;

	public static final int crawler_DSServerInfo_getCrawlerID = 0x2400138f;

	public static final int crawler_DSServerInfo_setCrawlerID = 0x24001390;

	public static final int crawler_DSServerInfo_getCrawlerName = 0x24001391;

	public static final int crawler_DSServerInfo_setCrawlerName = 0x24001392;

	public static final int crawler_DSThread_setOptimizeManager = 0x24001393;

	public static final int crawler_DSThreadManager_getConfigManager = 0x24001394;

	public static final int crawler_FieldMapInfo_get = 0x24001395;

	public static final int crawler_FieldMapInfo_get1 = 0x24001396;

	public static final int crawler_config_xml_XMLConfigFileParser_setLinguisticInfo = 0x24001397;

	public static final int crawler_db2_DB2Config_getMaxPageLength = 0x24001398;

	public static final int crawler_db2_jdbc_DB2AbstractColumn_getLength = 0x24001399;

	public static final int crawler_db2_jdbc_DB2AbstractColumn_setLength = 0x2400139a;

	public static final int crawler_nntp_NNTPFetcher_setPluginHandler = 0x2400139b;

	public static final int crawler_nntp_NewsArticle_generateMetaData = 0x2400139c;

	public static final int crawler_nntp_NewsArticle_getURIString = 0x2400139d;

	public static final int crawler_nntp_HeaderDecoder_decode = 0x2400139e;

	public static final int crawler_nntp_PluginHandler_PluginHandler = 0x2400139f;

	public static final int crawler_nntp_PluginHandler_getManipulator = 0x240013a0;

	public static final int crawler_nntp_PluginHandler_initialize = 0x240013a1;

	public static final int crawler_nntp_PluginHandler_terminate = 0x240013a2;

	public static final int crawler_nntp_PluginHandler_ManipulatorImpl_ManipulatorImpl = 0x240013a3;

	public static final int crawler_nntp_PluginHandler_ManipulatorImpl_append = 0x240013a4;

	public static final int crawler_nntp_PluginHandler_ManipulatorImpl_clear = 0x240013a5;

	public static final int crawler_nntp_PluginHandler_ManipulatorImpl_close = 0x240013a6;

	public static final int crawler_nntp_PluginHandler_ManipulatorImpl_manipulate = 0x240013a7;

	public static final int crawler_notes_DominoAccessor_handleFieldValues = 0x240013a8;

	public static final int crawler_notes_DominoAccessor_attachmentNameFilter = 0x240013a9;

	public static final int crawler_notes_DominoAccessor_handleAttachedValues = 0x240013aa;

	public static final int crawler_notes_DominoAccessor_hookpointGetTargetItems = 0x240013ab;

	public static final int crawler_notes_DominoAccessor_isRetrieveSpecialFileField = 0x240013ac;

	public static final int crawler_notes_DominoAccessor_setRetrieveSpecialFileField = 0x240013ad;

	public static final int crawler_notes_NotesFetcher_dominoAccessorFactory = 0x240013ae;

	public static final int crawler_publish_XMLFormatter_getLinguisticInfo = 0x240013af;

	public static final int crawler_schedule_WeekEntry_nextStartTimeCandidate = 0x240013b0;

	public static final int crawler_quickplace_QuickPlaceFetcher_dominoAccessorFactory = 0x240013b1;

	public static final int crawler_quickplace_QuickPlaceAccessor_QuickPlaceAccessor = 0x240013b2;

	public static final int crawler_quickplace_QuickPlaceAccessor_attachmentNameFilter = 0x240013b3;

	public static final int crawler_quickplace_QuickPlaceAccessor_hookpointGetTargetItems = 0x240013b4;

	public static final int crawler_quickplace_QuickPlaceAccessor_logNAPI = 0x240013b5;

	public static final int crawler_DSCrawlCondition_DSCrawlCondition = 0x240013b6;

	public static final int crawler_DSCrawlCondition_getCondition = 0x240013b7;

	public static final int crawler_DSCrawlCondition_setCondition = 0x240013b8;

	public static final int crawler_DSCrawlCondition_getNewCondition = 0x240013b9;

	public static final int crawler_DSCrawlCondition_setNewCondition = 0x240013ba;

	public static final int crawler_LinguisticInfo_LinguisticInfo = 0x240013bb;

	public static final int crawler_LinguisticInfo_LinguisticInfo1 = 0x240013bc;

	public static final int crawler_LinguisticInfo_getCharset = 0x240013bd;

	public static final int crawler_LinguisticInfo_getLanguage = 0x240013be;

	public static final int crawler_LinguisticInfo_isKnownCharset = 0x240013bf;

	public static final int crawler_LinguisticInfo_isKnownLanguage = 0x240013c0;

	public static final int crawler_LinguisticInfo_toString = 0x240013c1;

	public static final int crawler_LinguisticInfo_hashCode = 0x240013c2;

	public static final int crawler_LinguisticInfo_equals = 0x240013c3;

	public static final int crawler_optimize_normal_NormalAnalyzer_NormalAnalyzer = 0x240013c4;

	public static final int crawler_optimize_normal_NormalAnalyzer_createRecorder = 0x240013c5;

	public static final int crawler_optimize_normal_NormalAnalyzer_nextCondition = 0x240013c6;

	public static final int crawler_optimize_normal_NormalAnalyzer_saveRecorder = 0x240013c7;

	public static final int crawler_optimize_normal_NormalRecorder_record = 0x240013c8;

	public static final int crawler_optimize_OptimizationManager_OptimizationManager = 0x240013c9;

	public static final int crawler_optimize_OptimizationManager_loadAnalyzer = 0x240013ca;

	public static final int crawler_optimize_OptimizationManager_storeAnanlyzer = 0x240013cb;

	public static final int crawler_optimize_OptimizationManager_createAnalyzer = 0x240013cc;

	public static final int crawler_DSCrawlFieldInfo_Attribute_getLinguisticInfo = 0x240013cd;

	public static final int crawler_DSCrawlFieldInfo_Attribute_setLinguisticInfo = 0x240013ce;

	public static final int crawler_config_AbstractConfigFileParser_loadConfigStream1 = 0x240013cf;

	public static final int crawler_config_xml_XMLConfigFileParser_replaceLinguisticInfoFromCrawlFields = 0x240013d0;

	public static final int crawler_config_xml_XMLConfigFileParser_getLinguisticInfo = 0x240013d1;

	/**
	 * The db2_event column names start at 0x240013d2. The Clone member names with a capital C take
	 * their own slots per column class, such as 0x240013e9 and 0x240013f0.
	 */
	public static final int crawler_db2_event_DB2AbstractColumn_getBinaryStream = 0x240013d2;

	public static final int crawler_db2_event_DB2AbstractColumn_getCharacterStream = 0x240013d3;

	public static final int crawler_db2_event_DB2AbstractColumn_getName = 0x240013d4;

	public static final int crawler_db2_event_DB2AbstractColumn_getNumericValue = 0x240013d5;

	public static final int crawler_db2_event_DB2AbstractColumn_getStringValue = 0x240013d6;

	public static final int crawler_db2_event_DB2AbstractColumn_isBinary = 0x240013d7;

	public static final int crawler_db2_event_DB2AbstractColumn_isStream = 0x240013d8;

	public static final int crawler_db2_event_DB2AbstractColumn_getBeforeValue = 0x240013d9;

	public static final int crawler_db2_event_DB2AbstractColumn_setBeforeValue = 0x240013da;

	public static final int crawler_db2_event_DB2AbstractColumn_hasBeforeValue = 0x240013db;

	public static final int crawler_db2_event_DB2AbstractColumn_setHasBeforeValue = 0x240013dc;

	public static final int crawler_db2_event_DB2AbstractColumn_setName = 0x240013dd;

	public static final int crawler_db2_event_DB2AbstractColumn_getType = 0x240013de;

	public static final int crawler_db2_event_DB2AbstractColumn_setType = 0x240013df;

	public static final int crawler_db2_event_DB2AbstractColumn_setValue = 0x240013e0;

	public static final int crawler_db2_event_DB2AbstractColumn_setIsKey = 0x240013e1;

	public static final int crawler_db2_event_DB2AbstractColumn_isKey = 0x240013e2;

	public static final int crawler_db2_event_DB2AbstractColumn_isUnique = 0x240013e3;

	public static final int crawler_db2_event_DB2AbstractColumn_setIsUnique = 0x240013e4;

	public static final int crawler_db2_event_DB2AbstractColumn_isParametric = 0x240013e5;

	public static final int crawler_db2_event_DB2AbstractColumn_setIsParametric = 0x240013e6;

	public static final int crawler_db2_event_DB2AbstractColumn_isEnabled = 0x240013e7;

	public static final int crawler_db2_event_DB2AbstractColumn_setIsEnabled = 0x240013e8;

	public static final int crawler_db2_event_DB2AbstractColumn_Clone = 0x240013e9;

	public static final int crawler_db2_event_DB2BinaryColumn_setValue = 0x240013ea;

	public static final int crawler_db2_event_DB2BinaryColumn_getBinaryStream = 0x240013eb;

	public static final int crawler_db2_event_DB2BinaryColumn_isBinary = 0x240013ec;

	public static final int crawler_db2_event_DB2BinaryColumn_isStream = 0x240013ed;

	public static final int crawler_db2_event_DB2BinaryColumn_getBeforeValue = 0x240013ee;

	public static final int crawler_db2_event_DB2BinaryColumn_setBeforeValue = 0x240013ef;

	public static final int crawler_db2_event_DB2BinaryColumn_Clone = 0x240013f0;

	public static final int crawler_db2_event_DB2BlobColumn_getBinaryStream = 0x240013f1;

	public static final int crawler_db2_event_DB2BlobColumn_isBinary = 0x240013f2;

	public static final int crawler_db2_event_DB2BlobColumn_isStream = 0x240013f3;

	public static final int crawler_db2_event_DB2BlobColumn_setValue = 0x240013f4;

	public static final int crawler_db2_event_DB2BlobColumn_setIsWrittenOut = 0x240013f5;

	public static final int crawler_db2_event_DB2BlobColumn_Clone = 0x240013f6;

	public static final int crawler_db2_event_DB2ClobColumn_DB2ClobColumn = 0x240013f7;

	public static final int crawler_db2_event_DB2ClobColumn_getCharacterStream = 0x240013f8;

	public static final int crawler_db2_event_DB2ClobColumn_isBinary = 0x240013f9;

	public static final int crawler_db2_event_DB2ClobColumn_isStream = 0x240013fa;

	public static final int crawler_db2_event_DB2ClobColumn_setValue = 0x240013fb;

	public static final int crawler_db2_event_DB2ClobColumn_setIsWrittenOut = 0x240013fc;

	public static final int crawler_db2_event_DB2ClobColumn_Clone = 0x240013fd;

	public static final int crawler_db2_event_DB2DateTimeColumn_DB2DateTimeColumn = 0x240013fe;

	public static final int crawler_db2_event_DB2DateTimeColumn_getNumericValue = 0x240013ff;

	public static final int crawler_db2_event_DB2DateTimeColumn_getStringValue = 0x24001400;

	public static final int crawler_db2_event_DB2DateTimeColumn_isBinary = 0x24001401;

	public static final int crawler_db2_event_DB2DateTimeColumn_isStream = 0x24001402;

	public static final int crawler_db2_event_DB2DateTimeColumn_setValue = 0x24001403;

	public static final int crawler_db2_event_DB2DateTimeColumn_Clone = 0x24001404;

	/**
	 * The DB2EventCursor names cover 0x24001405 through 0x24001417, nineteen values.
	 */
	public static final int crawler_db2_event_DB2EventCursor_DB2EventCursor = 0x24001405;

	public static final int crawler_db2_event_DB2EventCursor_open = 0x24001406;

	public static final int crawler_db2_event_DB2EventCursor_close = 0x24001407;

	public static final int crawler_db2_event_DB2EventCursor_next = 0x24001408;

	public static final int crawler_db2_event_DB2EventCursor_getStatus = 0x24001409;

	public static final int crawler_db2_event_DB2EventCursor_sortColumn = 0x2400140a;

	public static final int crawler_db2_event_DB2EventCursor_dequeueLobMsg = 0x2400140b;

	public static final int crawler_db2_event_DB2EventCursor_setLobData = 0x2400140c;

	public static final int crawler_db2_event_DB2EventCursor_getColumn = 0x2400140d;

	public static final int crawler_db2_event_DB2EventCursor_setColumnAttribute = 0x2400140e;

	public static final int crawler_db2_event_DB2EventCursor_getColumnCount = 0x2400140f;

	public static final int crawler_db2_event_DB2EventCursor_setConfig = 0x24001410;

	public static final int crawler_db2_event_DB2EventCursor_getConfig = 0x24001411;

	public static final int crawler_db2_event_DB2EventCursor_getTmpDirString = 0x24001412;

	public static final int crawler_db2_event_DB2EventCursor_getTemporaryFile = 0x24001413;

	public static final int crawler_db2_event_DB2EventCursor_divideUpdateRow = 0x24001414;

	public static final int crawler_db2_event_DB2EventCursor_buildInsertedRow = 0x24001415;

	public static final int crawler_db2_event_DB2EventCursor_buildDeletedRow = 0x24001416;

	public static final int crawler_db2_event_DB2EventCursor_isConnected = 0x24001417;

	public static final int crawler_db2_event_DB2EventFetcher_doConnect = 0x24001418;

	public static final int crawler_db2_event_DB2EventFetcher_doDisconnect = 0x24001419;

	public static final int crawler_db2_event_DB2EventFetcher_getConfig = 0x2400141a;

	public static final int crawler_db2_event_DB2EventFetcher_isConnected = 0x2400141b;

	public static final int crawler_db2_event_DB2EventFetcher_getTimestampHandler = 0x2400141c;

	public static final int crawler_db2_event_DB2EventFetcher_setServerInfo = 0x2400141d;

	public static final int crawler_db2_event_DB2EventMsg_getDbName = 0x2400141e;

	public static final int crawler_db2_event_DB2EventMsg_setDbName = 0x2400141f;

	/**
	 * The DB2EventMsgHandler names run from 0x24001420 to 0x24001438, and getAttribute and
	 * getAttribute1 take 0x24001433 and 0x24001434.
	 */
	public static final int crawler_db2_event_DB2EventMsgHandler_DB2EventMsgHandler = 0x24001420;

	public static final int crawler_db2_event_DB2EventMsgHandler_getMsg = 0x24001421;

	public static final int crawler_db2_event_DB2EventMsgHandler_characters = 0x24001422;

	public static final int crawler_db2_event_DB2EventMsgHandler_error = 0x24001423;

	public static final int crawler_db2_event_DB2EventMsgHandler_warning = 0x24001424;

	public static final int crawler_db2_event_DB2EventMsgHandler_startDocument = 0x24001425;

	public static final int crawler_db2_event_DB2EventMsgHandler_endDocument = 0x24001426;

	public static final int crawler_db2_event_DB2EventMsgHandler_startElement = 0x24001427;

	public static final int crawler_db2_event_DB2EventMsgHandler_endElement = 0x24001428;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildTransactionMsg = 0x24001429;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildRowOpMsg = 0x2400142a;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildLOBMsg = 0x2400142b;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildRow = 0x2400142c;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildStringColumn = 0x2400142d;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildBinaryColumn = 0x2400142e;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildBlobColumn = 0x2400142f;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildClobColumn = 0x24001430;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildDateTimeColumn = 0x24001431;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildTimestampColumn = 0x24001432;

	public static final int crawler_db2_event_DB2EventMsgHandler_getAttribute = 0x24001433;

	public static final int crawler_db2_event_DB2EventMsgHandler_getAttribute1 = 0x24001434;

	public static final int crawler_db2_event_DB2EventMsgHandler_getBooleanAttribute = 0x24001435;

	public static final int crawler_db2_event_DB2EventMsgHandler_getIntegerAttribute = 0x24001436;

	public static final int crawler_db2_event_DB2EventMsgHandler_buildDataValue = 0x24001437;

	public static final int crawler_db2_event_DB2EventMsgHandler_isDataTypeElement = 0x24001438;

	public static final int crawler_db2_event_DB2EventMsgParser_toDB2EventMsg = 0x24001439;

	public static final int crawler_db2_event_DB2LobMsg_getColumnName = 0x2400143a;

	public static final int crawler_db2_event_DB2LobMsg_isLast = 0x2400143b;

	public static final int crawler_db2_event_DB2LobMsg_getType = 0x2400143c;

	public static final int crawler_db2_event_DB2LobMsg_getValue = 0x2400143d;

	/**
	 * 0x2400143e (603984958) is the top of this run. The bracket-commented decimal run that
	 * follows begins at 603986204.
	 */
	public static final int crawler_db2_event_DB2LobMsg_getSegmentLength = 0x2400143e;


    /** [crawler.utilities.archive.zip.ZipInputStream]readBytes */
    static public final int crawler_utilities_archive_zip_ZipInputStream_readBytes = 603986204;

    /** [crawler.utilities.archive.zip.ZipInputStream]ensureBuffer */
    static public final int crawler_utilities_archive_zip_ZipInputStream_ensureBuffer = 603986205;

    /** [crawler.utilities.archive.zip.ZipInputStream]readInt */
    static public final int crawler_utilities_archive_zip_ZipInputStream_readInt = 603986206;

    /** [crawler.utilities.archive.zip.ZipInputStream]readLong */
    static public final int crawler_utilities_archive_zip_ZipInputStream_readLong = 603986207;

    /** [crawler.utilities.archive.ArchiveEntry]ArchiveEntry */
    static public final int crawler_utilities_archive_ArchiveEntry_ArchiveEntry = 603986208;

    /** [crawler.utilities.archive.ArchiveEntry]getName */
    static public final int crawler_utilities_archive_ArchiveEntry_getName = 603986209;

    /** [crawler.utilities.archive.ArchiveEntry]getTime */
    static public final int crawler_utilities_archive_ArchiveEntry_getTime = 603986210;

    /** [crawler.utilities.archive.ArchiveEntry]getSize */
    static public final int crawler_utilities_archive_ArchiveEntry_getSize = 603986211;

    /** [crawler.utilities.archive.ArchiveEntry]isDirectory */
    static public final int crawler_utilities_archive_ArchiveEntry_isDirectory = 603986212;

    /** [crawler.utilities.archive.ArchiveEntry]getParent */
    static public final int crawler_utilities_archive_ArchiveEntry_getParent = 603986213;

    /** [crawler.utilities.archive.ArchiveEntryInputStream]ArchiveEntryInputStream */
    static public final int crawler_utilities_archive_ArchiveEntryInputStream_ArchiveEntryInputStream = 603986214;

    /** [crawler.utilities.archive.ArchiveEntryInputStream]close */
    static public final int crawler_utilities_archive_ArchiveEntryInputStream_close = 603986215;

    /** [crawler.utilities.archive.ArchiveFile]init */
    static public final int crawler_utilities_archive_ArchiveFile_init = 603986216;

    /** [crawler.utilities.archive.ArchiveFile]createEntry */
    static public final int crawler_utilities_archive_ArchiveFile_createEntry = 603986217;

    /** [crawler.utilities.archive.ArchiveFile]createInputStream */
    static public final int crawler_utilities_archive_ArchiveFile_createInputStream = 603986218;

    /** [crawler.utilities.archive.ArchiveFile]getType */
    static public final int crawler_utilities_archive_ArchiveFile_getType = 603986219;

    /** [crawler.utilities.archive.ArchiveFile]getName */
    static public final int crawler_utilities_archive_ArchiveFile_getName = 603986220;

    /** [crawler.utilities.archive.ArchiveFile]getMimetype */
    static public final int crawler_utilities_archive_ArchiveFile_getMimetype = 603986221;

    /** [crawler.utilities.archive.ArchiveFile]getNextEntry */
    static public final int crawler_utilities_archive_ArchiveFile_getNextEntry = 603986222;

    /** [crawler.utilities.archive.ArchiveFile]getNextEntry */
    static public final int crawler_utilities_archive_ArchiveFile_getNextEntry1 = 603986223;

    /** [crawler.utilities.archive.ArchiveFile]getInputStream */
    static public final int crawler_utilities_archive_ArchiveFile_getInputStream = 603986224;

    /** [crawler.utilities.archive.ArchiveFile]open */
    static public final int crawler_utilities_archive_ArchiveFile_open = 603986225;

    /** [crawler.utilities.archive.ArchiveFile]close */
    static public final int crawler_utilities_archive_ArchiveFile_close = 603986226;

    /** [crawler.utilities.archive.ArchiveFileDescriptor]ArchiveFileDescriptor */
    static public final int crawler_utilities_archive_ArchiveFileDescriptor_ArchiveFileDescriptor = 603986227;

    /** [crawler.utilities.archive.ArchiveFileDescriptor]getType */
    static public final int crawler_utilities_archive_ArchiveFileDescriptor_getType = 603986228;

    /** [crawler.utilities.archive.ArchiveFileDescriptor]createArchiveFile */
    static public final int crawler_utilities_archive_ArchiveFileDescriptor_createArchiveFile = 603986229;

    /** [crawler.utilities.archive.ArchiveFileRegistory]getArchiveFileDescriptor */
    static public final int crawler_utilities_archive_ArchiveFileRegistory_getArchiveFileDescriptor = 603986230;

    /** [crawler.utilities.archive.TarFile]TarFile */
    static public final int crawler_utilities_archive_TarFile_TarFile = 603986231;

    /** [crawler.utilities.archive.TarFile]TarFile */
    static public final int crawler_utilities_archive_TarFile_TarFile1 = 603986232;

    /** [crawler.utilities.archive.TarFile]TarFile */
    static public final int crawler_utilities_archive_TarFile_TarFile2 = 603986233;

    /** [crawler.utilities.archive.TarFile]getNextEntry */
    static public final int crawler_utilities_archive_TarFile_getNextEntry = 603986234;

    /** [crawler.utilities.archive.TarFile]getNextEntry */
    static public final int crawler_utilities_archive_TarFile_getNextEntry1 = 603986235;

    /** [crawler.utilities.archive.TarFile]getInputStream */
    static public final int crawler_utilities_archive_TarFile_getInputStream = 603986236;

    /** [crawler.utilities.archive.TarFile]open */
    static public final int crawler_utilities_archive_TarFile_open = 603986237;

    /** [crawler.utilities.archive.TarFile]close */
    static public final int crawler_utilities_archive_TarFile_close = 603986238;

    /** [crawler.utilities.archive.TgzFile]open */
    static public final int crawler_utilities_archive_TgzFile_open = 603986239;

    /** [crawler.utilities.archive.ZipFile]ZipFile */
    static public final int crawler_utilities_archive_ZipFile_ZipFile = 603986240;

    /** [crawler.utilities.archive.ZipFile]ZipFile */
    static public final int crawler_utilities_archive_ZipFile_ZipFile1 = 603986241;

    /** [crawler.utilities.archive.ZipFile]ZipFile */
    static public final int crawler_utilities_archive_ZipFile_ZipFile2 = 603986242;

    /** [crawler.utilities.archive.ZipFile]getNextEntry */
    static public final int crawler_utilities_archive_ZipFile_getNextEntry = 603986243;

    /** [crawler.utilities.archive.ZipFile]getNextEntry */
    static public final int crawler_utilities_archive_ZipFile_getNextEntry1 = 603986244;

    /** [crawler.utilities.archive.ZipFile]getInputStream */
    static public final int crawler_utilities_archive_ZipFile_getInputStream = 603986245;

    /** [crawler.utilities.archive.ZipFile]open */
    static public final int crawler_utilities_archive_ZipFile_open = 603986246;

    /** [crawler.utilities.archive.ZipFile]close */
    static public final int crawler_utilities_archive_ZipFile_close = 603986247;

    /** [crawler.vbr.VBRProtocolFactory]createConfigHashFilter */
    static public final int crawler_vbr_VBRProtocolFactory_createConfigHashFilter = 603986248;

    /** [crawler.vbr.VBRConfigHashFilter]getExcludibleParameters */
    static public final int crawler_vbr_VBRConfigHashFilter_getExcludibleParameters = 603986249;

    /** [crawler.winfs.WinFSFetcher]netConnect */
    static public final int crawler_winfs_WinFSFetcher_netConnect = 603986250;

    /** [crawler.winfs.WinFSFetcher]setDataInfoForCount */
    static public final int crawler_winfs_WinFSFetcher_setDataInfoForCount = 603986251;

    /** [crawler.winfs.WinFSProtocolFactory]createConfigHashFilter */
    static public final int crawler_winfs_WinFSProtocolFactory_createConfigHashFilter = 603986252;

    /** [crawler.winfs.WinFileACL]isFileSystemSupportedACL */
    static public final int crawler_winfs_WinFileACL_isFileSystemSupportedACL = 603986253;

    /** [crawler.winfs.WinFileACL]getPre2KDomainName */
    static public final int crawler_winfs_WinFileACL_getPre2KDomainName = 603986254;

    /** [crawler.winfs.WinFSConfigHashFilter]getExcludibleParameters */
    static public final int crawler_winfs_WinFSConfigHashFilter_getExcludibleParameters = 603986255;

    /** [crawler.wp.FBAFetcher]FBAFetcher */
    static public final int crawler_wp_FBAFetcher_FBAFetcher = 603986256;

    /** [crawler.wp.FBAFetcher]_httpGetRequest */
    static public final int crawler_wp_FBAFetcher__httpGetRequest = 603986257;

    /** [crawler.wp.FBAFetcher]getRequest */
    static public final int crawler_wp_FBAFetcher_getRequest = 603986258;

    /** [crawler.wp.FBAFetcher]postRequest */
    static public final int crawler_wp_FBAFetcher_postRequest = 603986259;

    /** [crawler.wp.FBAFetcher]getURLEncodedParams */
    static public final int crawler_wp_FBAFetcher_getURLEncodedParams = 603986260;

    /** [crawler.wp.HTTPFetcher]_processContentStream */
    static public final int crawler_wp_HTTPFetcher__processContentStream = 603986261;

    /** [crawler.wp.HTTPFetcher]_isGZipEncoded */
    static public final int crawler_wp_HTTPFetcher__isGZipEncoded = 603986262;

    /** [crawler.wp.HTTPFetcher]traceResult */
    static public final int crawler_wp_HTTPFetcher_traceResult = 603986263;

    /** [crawler.wp.HTTPFetcher]getContentForParsing */
    static public final int crawler_wp_HTTPFetcher_getContentForParsing = 603986264;

    /** [crawler.wp.HTTPFetcher]getProtocolString */
    static public final int crawler_wp_HTTPFetcher_getProtocolString = 603986265;

    /** [crawler.wp.WPCommonUtil]SanitizeURL */
    static public final int crawler_wp_WPCommonUtil_SanitizeURL = 603986266;

    /** [crawler.wp.WPFetcher]createNativeACL */
    static public final int crawler_wp_WPFetcher_createNativeACL = 603986267;

    /** [crawler.wp.WPFetcher]updateNativeACL */
    static public final int crawler_wp_WPFetcher_updateNativeACL = 603986268;

    /** [crawler.wp.WPFetcher]_createURIString */
    static public final int crawler_wp_WPFetcher__createURIString = 603986269;

    /** [crawler.wp.WPFetcher]getUserAgent */
    static public final int crawler_wp_WPFetcher_getUserAgent = 603986270;

    /** [crawler.wp.WPFetcher]getAcceptCharset */
    static public final int crawler_wp_WPFetcher_getAcceptCharset = 603986271;

    /** [crawler.wp.WPFetcher]getAcceptEncoding */
    static public final int crawler_wp_WPFetcher_getAcceptEncoding = 603986272;

    /** [crawler.wp.WPFetcher]getAcceptLanguage */
    static public final int crawler_wp_WPFetcher_getAcceptLanguage = 603986273;

    /** [crawler.wp.WPFetcher]getTimeout */
    static public final int crawler_wp_WPFetcher_getTimeout = 603986274;

    /** [crawler.wp.WPPortlet]isContentTruncated */
    static public final int crawler_wp_WPPortlet_isContentTruncated = 603986275;

    /** [crawler.wp.WPProtocolFactory]createConfigHashFilter */
    static public final int crawler_wp_WPProtocolFactory_createConfigHashFilter = 603986276;

    /** [crawler.wp.WPSeedList]getSeedList */
    static public final int crawler_wp_WPSeedList_getSeedList = 603986277;

    /** [crawler.wp.WPSeedList]_downloadSeedListWithParsing */
    static public final int crawler_wp_WPSeedList__downloadSeedListWithParsing = 603986278;

    /** [crawler.wp.WPSeedList]_getSocket1 */
    static public final int crawler_wp_WPSeedList__getSocket1 = 603986279;

    /** [crawler.wp.WPSeedList]setCookies */
    static public final int crawler_wp_WPSeedList_setCookies = 603986280;

    /** [crawler.wp.cookie.CookieManager]clearOptions */
    static public final int crawler_wp_cookie_CookieManager_clearOptions = 603986281;

    /** [crawler.wp.cookie.CookieManager]setDomainSpecStrictOptions */
    static public final int crawler_wp_cookie_CookieManager_setDomainSpecStrictOptions = 603986282;

    /** [crawler.wp.sec.FormDetector]FormDetector */
    static public final int crawler_wp_sec_FormDetector_FormDetector = 603986283;

    /** [crawler.wp.sec.FormDetector]parseDocument */
    static public final int crawler_wp_sec_FormDetector_parseDocument = 603986284;

    /** [crawler.wp.sec.FormDetector]getName */
    static public final int crawler_wp_sec_FormDetector_getName = 603986285;

    /** [crawler.wp.sec.FormDetector]getMethod */
    static public final int crawler_wp_sec_FormDetector_getMethod = 603986286;

    /** [crawler.wp.sec.FormDetector]getAction */
    static public final int crawler_wp_sec_FormDetector_getAction = 603986287;

    /** [crawler.wp.sec.FormDetector]containsForm */
    static public final int crawler_wp_sec_FormDetector_containsForm = 603986288;

    /** [crawler.wp.sec.FormDetector]getNVPair */
    static public final int crawler_wp_sec_FormDetector_getNVPair = 603986289;

    /** [crawler.wp.sec.FormDetector]parseAllFormElement */
    static public final int crawler_wp_sec_FormDetector_parseAllFormElement = 603986290;

    /** [crawler.wp.sec.FormDetector]extractFormStartTagFromElement */
    static public final int crawler_wp_sec_FormDetector_extractFormStartTagFromElement = 603986291;

    /** [crawler.wp.sec.FormDetector]extractNVPairFromFormElement */
    static public final int crawler_wp_sec_FormDetector_extractNVPairFromFormElement = 603986292;

    /** [crawler.wp.sec.FormDetector]filterTypeAttribute */
    static public final int crawler_wp_sec_FormDetector_filterTypeAttribute = 603986293;

    /** [crawler.wp.sec.FormDetector]extractAttributesFromTag */
    static public final int crawler_wp_sec_FormDetector_extractAttributesFromTag = 603986294;

    /** [crawler.wp.sec.SecWPManager]SecWPManager */
    static public final int crawler_wp_sec_SecWPManager_SecWPManager = 603986295;

    /** [crawler.wp.sec.SecWPManager]instance */
    static public final int crawler_wp_sec_SecWPManager_instance = 603986296;

    /** [crawler.wp.sec.SecWPManager]getAuthPassword */
    static public final int crawler_wp_sec_SecWPManager_getAuthPassword = 603986297;

    /** [crawler.wp.sec.SecWPManager]setAuthPassword */
    static public final int crawler_wp_sec_SecWPManager_setAuthPassword = 603986298;

    /** [crawler.wp.sec.SecWPManager]getAuthUserName */
    static public final int crawler_wp_sec_SecWPManager_getAuthUserName = 603986299;

    /** [crawler.wp.sec.SecWPManager]setAuthUserName */
    static public final int crawler_wp_sec_SecWPManager_setAuthUserName = 603986300;

    /** [crawler.wp.sec.SecWPManager]getUserParams */
    static public final int crawler_wp_sec_SecWPManager_getUserParams = 603986301;

    /** [crawler.wp.sec.SecWPManager]setUserParams */
    static public final int crawler_wp_sec_SecWPManager_setUserParams = 603986302;

    /** [crawler.wp.sec.SecWPManager]setActualParams */
    static public final int crawler_wp_sec_SecWPManager_setActualParams = 603986303;

    /** [crawler.wp.sec.SecWPManager]addUserParam */
    static public final int crawler_wp_sec_SecWPManager_addUserParam = 603986304;

    /** [crawler.wp.sec.SecWPManager]getFormParameters */
    static public final int crawler_wp_sec_SecWPManager_getFormParameters = 603986305;

    /** [crawler.wp.sec.SecWPManager]getTargetURL */
    static public final int crawler_wp_sec_SecWPManager_getTargetURL = 603986306;

    /** [crawler.wp.sec.SecWPManager]setTargetURL */
    static public final int crawler_wp_sec_SecWPManager_setTargetURL = 603986307;

    /** [crawler.wp.sec.SecWPManager]setAuthenticateType */
    static public final int crawler_wp_sec_SecWPManager_setAuthenticateType = 603986308;

    /** [crawler.wp.sec.SecWPManager]setMethodType */
    static public final int crawler_wp_sec_SecWPManager_setMethodType = 603986309;

    /** [crawler.wp.sec.SecWPManager]isEnabled */
    static public final int crawler_wp_sec_SecWPManager_isEnabled = 603986310;

    /** [crawler.wp.sec.SecWPManager]getAuthenticateType */
    static public final int crawler_wp_sec_SecWPManager_getAuthenticateType = 603986311;

    /** [crawler.wp.sec.SecWPManager]setAuthenticateType */
    static public final int crawler_wp_sec_SecWPManager_setAuthenticateType1 = 603986312;

    /** [crawler.wp.sec.SecWPManager]getMethodType */
    static public final int crawler_wp_sec_SecWPManager_getMethodType = 603986313;

    /** [crawler.wp.sec.SecWPManager]setMethodType */
    static public final int crawler_wp_sec_SecWPManager_setMethodType1 = 603986314;

    /** [crawler.wp.sec.SecWPManager]getTargetHost */
    static public final int crawler_wp_sec_SecWPManager_getTargetHost = 603986315;

    /** [crawler.wp.sec.SecWPManager]getTargetPort */
    static public final int crawler_wp_sec_SecWPManager_getTargetPort = 603986316;

    /** [crawler.wp.sec.SecWPManager]clean */
    static public final int crawler_wp_sec_SecWPManager_clean = 603986317;

    /** [crawler.wp.sec.SecWPManager]getBasicAuthorizationString */
    static public final int crawler_wp_sec_SecWPManager_getBasicAuthorizationString = 603986318;

    /** [crawler.wp.sec.SecWPManager]getProxyAuthorizationString */
    static public final int crawler_wp_sec_SecWPManager_getProxyAuthorizationString = 603986319;

    /** [crawler.wp.sec.SecWPManager]getJunctionPath */
    static public final int crawler_wp_sec_SecWPManager_getJunctionPath = 603986320;

    /** [crawler.wp.sec.SecWPManager]setJunctionPath */
    static public final int crawler_wp_sec_SecWPManager_setJunctionPath = 603986321;

    /** [crawler.wp.sec.SecWPManager]getWpsPassword */
    static public final int crawler_wp_sec_SecWPManager_getWpsPassword = 603986322;

    /** [crawler.wp.sec.SecWPManager]setWpsPassword */
    static public final int crawler_wp_sec_SecWPManager_setWpsPassword = 603986323;

    /** [crawler.wp.sec.SecWPManager]getWpsUserName */
    static public final int crawler_wp_sec_SecWPManager_getWpsUserName = 603986324;

    /** [crawler.wp.sec.SecWPManager]setWpsUserName */
    static public final int crawler_wp_sec_SecWPManager_setWpsUserName = 603986325;

    /** [crawler.wp.sec.SecWPManager]getProxyHost */
    static public final int crawler_wp_sec_SecWPManager_getProxyHost = 603986326;

    /** [crawler.wp.sec.SecWPManager]setProxyHost */
    static public final int crawler_wp_sec_SecWPManager_setProxyHost = 603986327;

    /** [crawler.wp.sec.SecWPManager]getProxyPassword */
    static public final int crawler_wp_sec_SecWPManager_getProxyPassword = 603986328;

    /** [crawler.wp.sec.SecWPManager]setProxyPassword */
    static public final int crawler_wp_sec_SecWPManager_setProxyPassword = 603986329;

    /** [crawler.wp.sec.SecWPManager]getProxyPort */
    static public final int crawler_wp_sec_SecWPManager_getProxyPort = 603986330;

    /** [crawler.wp.sec.SecWPManager]setProxyPort */
    static public final int crawler_wp_sec_SecWPManager_setProxyPort = 603986331;

    /** [crawler.wp.sec.SecWPManager]getProxyUser */
    static public final int crawler_wp_sec_SecWPManager_getProxyUser = 603986332;

    /** [crawler.wp.sec.SecWPManager]setProxyUser */
    static public final int crawler_wp_sec_SecWPManager_setProxyUser = 603986333;

    /** [crawler.wp.sec.SecWPManager]isUsedProxy */
    static public final int crawler_wp_sec_SecWPManager_isUsedProxy = 603986334;

    /** [crawler.wp.sec.SecWPManager]setAttachedPassword */
    static public final int crawler_wp_sec_SecWPManager_setAttachedPassword = 603986335;

    /** [crawler.wp.sec.SecWPManager]isUsedAttachedPassword */
    static public final int crawler_wp_sec_SecWPManager_isUsedAttachedPassword = 603986336;

    /** [crawler.wp.sec.SecWPManager]getFormName */
    static public final int crawler_wp_sec_SecWPManager_getFormName = 603986337;

    /** [crawler.wp.sec.SecWPManager]setFormName */
    static public final int crawler_wp_sec_SecWPManager_setFormName = 603986338;

    /** [crawler.wp.sec.SecWPManager]addCookies */
    static public final int crawler_wp_sec_SecWPManager_addCookies = 603986339;

    /** [crawler.wp.sec.SecWPManager]getPredefinedCookiesIterator */
    static public final int crawler_wp_sec_SecWPManager_getPredefinedCookiesIterator = 603986340;

    /** [crawler.wp.util.LocalTracer]instance */
    static public final int crawler_wp_util_LocalTracer_instance = 603986341;

    /** [crawler.wp.util.LocalTracer]instance */
    static public final int crawler_wp_util_LocalTracer_instance1 = 603986342;

    /** [crawler.wp.util.LocalTracer]LocalTracer */
    static public final int crawler_wp_util_LocalTracer_LocalTracer = 603986343;

    /** [crawler.wp.util.LocalTracer]setOutputFilename */
    static public final int crawler_wp_util_LocalTracer_setOutputFilename = 603986344;

    /** [crawler.wp.util.LocalTracer]isEnabled */
    static public final int crawler_wp_util_LocalTracer_isEnabled = 603986345;

    /** [crawler.wp.util.LocalTracer]trace */
    static public final int crawler_wp_util_LocalTracer_trace = 603986346;

    /** [crawler.wp.util.LocalTracer]getServerId */
    static public final int crawler_wp_util_LocalTracer_getServerId = 603986347;

    /** [crawler.archive.ArchiveFileFetcher]ArchiveFileFetcher */
    static public final int crawler_archive_ArchiveFileFetcher_ArchiveFileFetcher = 603986348;

    /** [crawler.archive.ArchiveFileFetcher]setDataInfo */
    static public final int crawler_archive_ArchiveFileFetcher_setDataInfo = 603986349;

    /** [crawler.archive.ArchiveFileFetcher]connect */
    static public final int crawler_archive_ArchiveFileFetcher_connect = 603986350;

    /** [crawler.archive.ArchiveFileFetcher]disconnect */
    static public final int crawler_archive_ArchiveFileFetcher_disconnect = 603986351;

    /** [crawler.archive.ArchiveFileFetcher]hasMoreRecord */
    static public final int crawler_archive_ArchiveFileFetcher_hasMoreRecord = 603986352;

    /** [crawler.archive.ArchiveFileFetcher]nextRecord */
    static public final int crawler_archive_ArchiveFileFetcher_nextRecord = 603986353;

    /** [crawler.archive.ArchiveFileFetcher]accept */
    static public final int crawler_archive_ArchiveFileFetcher_accept = 603986354;

    /** [crawler.archive.ArchiveFileFetcher]encode */
    static public final int crawler_archive_ArchiveFileFetcher_encode = 603986355;

    /** [crawler.archive.DefaultArchiveFileCursor]DefaultArchiveFileCursor */
    static public final int crawler_archive_DefaultArchiveFileCursor_DefaultArchiveFileCursor = 603986356;

    /** [crawler.archive.DefaultArchiveFileCursor]next */
    static public final int crawler_archive_DefaultArchiveFileCursor_next = 603986357;

    /** [crawler.archive.DefaultArchiveFileCursor]getEntry */
    static public final int crawler_archive_DefaultArchiveFileCursor_getEntry = 603986358;

    /** [crawler.archive.DefaultArchiveFileCursor]getInputStream */
    static public final int crawler_archive_DefaultArchiveFileCursor_getInputStream = 603986359;

    /** [crawler.archive.DefaultArchiveFileCursor]close */
    static public final int crawler_archive_DefaultArchiveFileCursor_close = 603986360;

    /** [crawler.archive.DefaultArchiveFileCursor]addFilter */
    static public final int crawler_archive_DefaultArchiveFileCursor_addFilter = 603986361;

    /** [crawler.archive.DefaultArchiveFileCursor]accept */
    static public final int crawler_archive_DefaultArchiveFileCursor_accept = 603986362;

    /** [crawler.FetcherAdapter]FetcherAdapter */
    static public final int crawler_FetcherAdapter_FetcherAdapter = 603986363;

    /** [crawler.FetcherAdapter]isChanged */
    static public final int crawler_FetcherAdapter_isChanged = 603986364;

    /** [crawler.FetcherAdapter]newRecord */
    static public final int crawler_FetcherAdapter_newRecord = 603986365;

    /** [crawler.FetcherAdapter]newRecord */
    static public final int crawler_FetcherAdapter_newRecord1 = 603986366;

    /** [crawler.FetcherAdapter]isExcludibleType */
    static public final int crawler_FetcherAdapter_isExcludibleType = 603986367;

    /** [crawler.FetcherAdapter]isExcludibleMIMEType */
    static public final int crawler_FetcherAdapter_isExcludibleMIMEType = 603986368;

    /** [crawler.FetcherAdapter]setDataInfo */
    static public final int crawler_FetcherAdapter_setDataInfo = 603986369;

    /** [crawler.FetcherAdapter]setServerInfo */
    static public final int crawler_FetcherAdapter_setServerInfo = 603986370;

    /** [crawler.FetcherAdapter]connect */
    static public final int crawler_FetcherAdapter_connect = 603986371;

    /** [crawler.FetcherAdapter]disconnect */
    static public final int crawler_FetcherAdapter_disconnect = 603986372;

    /** [crawler.FetcherAdapter]isConnected */
    static public final int crawler_FetcherAdapter_isConnected = 603986373;

    /** [crawler.FetcherAdapter]hasMoreRecord */
    static public final int crawler_FetcherAdapter_hasMoreRecord = 603986374;

    /** [crawler.FetcherAdapter]nextRecord */
    static public final int crawler_FetcherAdapter_nextRecord = 603986375;

    /** [crawler.FetcherAdapter]commitCDSRRecord */
    static public final int crawler_FetcherAdapter_commitCDSRRecord = 603986376;

    /** [crawler.FetcherAdapter]getStatus */
    static public final int crawler_FetcherAdapter_getStatus = 603986377;

    /** [crawler.FetcherAdapter]initLock */
    static public final int crawler_FetcherAdapter_initLock = 603986378;

    /** [crawler.FetcherAdapter]lock */
    static public final int crawler_FetcherAdapter_lock = 603986379;

    /** [crawler.FetcherAdapter]unlock */
    static public final int crawler_FetcherAdapter_unlock = 603986380;

    /** [crawler.FetcherAdapter]setConfigManager */
    static public final int crawler_FetcherAdapter_setConfigManager = 603986381;

    /** [crawler.FetcherAdapter]setCDSRManager */
    static public final int crawler_FetcherAdapter_setCDSRManager = 603986382;

    /** [crawler.FetcherAdapter]updateDataInfo */
    static public final int crawler_FetcherAdapter_updateDataInfo = 603986383;

    /** [crawler.FetcherAdapter]setCrawlCondition */
    static public final int crawler_FetcherAdapter_setCrawlCondition = 603986384;

    /** [crawler.FetcherAdapter]isSupportedCounting */
    static public final int crawler_FetcherAdapter_isSupportedCounting = 603986385;

    /** [crawler.FetcherAdapter]setDataInfoForCount */
    static public final int crawler_FetcherAdapter_setDataInfoForCount = 603986386;

    /** [crawler.FetcherAdapter]getNumberOfDocuments */
    static public final int crawler_FetcherAdapter_getNumberOfDocuments = 603986387;

    /** [repository.framework.connector.AbstractTargetRepository]getAttribute */
    static public final int repository_framework_connector_AbstractTargetRepository_getAttribute = 603986388;

    /** [repository.framework.connector.AbstractTargetRepository]getAttribute */
    static public final int repository_framework_connector_AbstractTargetRepository_getAttribute1 = 603986389;

    /** [repository.framework.connector.AbstractTargetRepository]getAttribute */
    static public final int repository_framework_connector_AbstractTargetRepository_getAttribute2 = 603986390;

    /** [repository.framework.connector.PoolableConnectorSession]getContent */
    static public final int repository_framework_connector_PoolableConnectorSession_getContent = 603986391;

    /** [repository.framework.connector.PoolableConnectorSession]isValid */
    static public final int repository_framework_connector_PoolableConnectorSession_isValid = 603986392;

    /** [repository.framework.connector.PoolableConnectorSession]_logoff */
    static public final int repository_framework_connector_PoolableConnectorSession__logoff = 603986393;

    /** [repository.framework.pool.DefaultSessionPool]DefaultSessionPool */
    static public final int repository_framework_pool_DefaultSessionPool_DefaultSessionPool1 = 603986394;

    /** [repository.framework.pool.DefaultSessionPoolFactory]DefaultSessionPoolFactory */
    static public final int repository_framework_pool_DefaultSessionPoolFactory_DefaultSessionPoolFactory = 603986395;

    /** [repository.framework.pool.DefaultSessionPoolFactory]DefaultSessionPoolFactory */
    static public final int repository_framework_pool_DefaultSessionPoolFactory_DefaultSessionPoolFactory1 = 603986396;

    /** [repository.remote.FetchMessageHandler]getProperty */
    static public final int repository_remote_FetchMessageHandler_getProperty = 603986397;

    /** [repository.remote.FetchMessageHandler]getProperty */
    static public final int repository_remote_FetchMessageHandler_getProperty1 = 603986398;

    /** [repository.service.cm.CMConnector]retrieve */
    static public final int repository_service_cm_CMConnector_retrieve = 603986399;

    /** [repository.service.db2.DB2Connector]retrieve */
    static public final int repository_service_db2_DB2Connector_retrieve = 603986400;

    /** [repository.service.file.FileConnector]retrieve */
    static public final int repository_service_file_FileConnector_retrieve = 603986401;

    /** [repository.service.file.FileItemHandle]getServer */
    static public final int repository_service_file_FileItemHandle_getServer = 603986402;

    /** [repository.service.file.FileItemHandle]getNetworkFolder */
    static public final int repository_service_file_FileItemHandle_getNetworkFolder = 603986403;

    /** [repository.service.file.FileItemHandle]isLocal */
    static public final int repository_service_file_FileItemHandle_isLocal = 603986404;

    /** [repository.service.file.FileRepository]getServer */
    static public final int repository_service_file_FileRepository_getServer = 603986405;

    /** [repository.service.file.FileRepository]getNetworkFolder */
    static public final int repository_service_file_FileRepository_getNetworkFolder = 603986406;

    /** [repository.service.file.FileRepository]isLocal */
    static public final int repository_service_file_FileRepository_isLocal = 603986407;

    /** [repository.service.vbr.VBRConnector]retrieve */
    static public final int repository_service_vbr_VBRConnector_retrieve = 603986408;

    /** [crawler.BinaryContentCreator]checkLimit */
    static public final int crawler_BinaryContentCreator_checkLimit = 603986409;

    /** [crawler.BinaryContentCreator]create */
    static public final int crawler_BinaryContentCreator_create5 = 603986410;

    /** [crawler.DSDataInfo]addExcludibleFolder */
    static public final int crawler_DSDataInfo_addExcludibleFolder = 603986411;

    /** [crawler.DSDataInfo]getExcludibleFolders */
    static public final int crawler_DSDataInfo_getExcludibleFolders = 603986412;

    /** [crawler.DSDataInfo.Folder]getLevel */
    static public final int crawler_DSDataInfo_Folder_getLevel = 603986413;

    /** [crawler.DSDataInfo.Folder]getPath */
    static public final int crawler_DSDataInfo_Folder_getPath = 603986414;

    /** [crawler.DSDataInfo.Folder]toString */
    static public final int crawler_DSDataInfo_Folder_toString = 603986415;

    /** [crawler.DSDataInfo.Folder]Folder */
    static public final int crawler_DSDataInfo_Folder_Folder = 603986416;

    /** [crawler.ProtocolFactory]createDataSourceSpecificConfigProcessor */
    static public final int crawler_ProtocolFactory_createDataSourceSpecificConfigProcessor = 603986417;

    /** [crawler.cm.CMFetcherConfiguration]getDocumentInfo */
    static public final int crawler_cm_CMFetcherConfiguration_getDocumentInfo = 603986418;

    /** [crawler.cm.CMFetcherConfiguration]setDocumentInfo */
    static public final int crawler_cm_CMFetcherConfiguration_setDocumentInfo = 603986419;

    /** [crawler.config.ConfigurationManager]initializesDataSourceSpecificObjects */
    static public final int crawler_config_ConfigurationManager_initializesDataSourceSpecificObjects = 603986420;

    /** [crawler.config.ConfigurationManager]preprocess */
    static public final int crawler_config_ConfigurationManager_preprocess = 603986421;

    /** [crawler.config.ConfigurationManager]postprocess */
    static public final int crawler_config_ConfigurationManager_postprocess = 603986422;

    /** [crawler.config.xml.XMLConfigFileParser]setExcludibleFolders */
    static public final int crawler_config_xml_XMLConfigFileParser_setExcludibleFolders = 603986423;

    /** [crawler.db2.DB2Config]getFilenameColumnIndex */
    static public final int crawler_db2_DB2Config_getFilenameColumnIndex = 603986424;

    /** [crawler.discovery.notes.NotesLibrary]toFullName */
    static public final int crawler_discovery_notes_NotesLibrary_toFullName = 603986425;

    /** [crawler.discovery.wp.WPLibrary]WPLibrary */
    static public final int crawler_discovery_wp_WPLibrary_WPLibrary = 603986426;

    /** [crawler.discovery.wp.WPLibrary.DummyValidateWPUserOperation]discover */
    static public final int crawler_discovery_wp_WPLibrary_DummyValidateWPUserOperation_discover = 603986427;

    /** [crawler.discovery.wp.WPLibrary.ValidateWPUserOperation]discover */
    static public final int crawler_discovery_wp_WPLibrary_ValidateWPUserOperation_discover = 603986428;

    /** [crawler.notes.ssl.DIIOPParams]DIIOPParams */
    static public final int crawler_notes_ssl_DIIOPParams_DIIOPParams = 603986429;

    /** [crawler.notes.ssl.DIIOPParams]DIIOPParams */
    static public final int crawler_notes_ssl_DIIOPParams_DIIOPParams1 = 603986430;

    /** [crawler.notes.ssl.DIIOPParams]determineArgs */
    static public final int crawler_notes_ssl_DIIOPParams_determineArgs = 603986431;

    /** [crawler.notes.ssl.DIIOPParams]generateConnectionArgs */
    static public final int crawler_notes_ssl_DIIOPParams_generateConnectionArgs = 603986432;

    /** [crawler.notes.ssl.DIIOPParams]isUseSSL */
    static public final int crawler_notes_ssl_DIIOPParams_isUseSSL = 603986433;

    /** [crawler.notes.ssl.DIIOPParams]getIOR */
    static public final int crawler_notes_ssl_DIIOPParams_getIOR = 603986434;

    /** [crawler.notes.ssl.DIIOPParams]getIORPassword */
    static public final int crawler_notes_ssl_DIIOPParams_getIORPassword = 603986435;

    /** [crawler.notes.ssl.DIIOPParams]getIORUserID */
    static public final int crawler_notes_ssl_DIIOPParams_getIORUserID = 603986436;

    /** [crawler.notes.ssl.DIIOPParams]getIORMethod */
    static public final int crawler_notes_ssl_DIIOPParams_getIORMethod = 603986437;

    /** [crawler.notes.ssl.DIIOPParams]isDIIOPS */
    static public final int crawler_notes_ssl_DIIOPParams_isDIIOPS = 603986438;

    /** [crawler.notes.ssl.DIIOPParams]getTcClassPath */
    static public final int crawler_notes_ssl_DIIOPParams_getTcClassPath = 603986439;

    /** [crawler.notes.ssl.DIIOPParams]toString */
    static public final int crawler_notes_ssl_DIIOPParams_toString = 603986440;

    /** [crawler.notes.ssl.DIIOPParams]toProtocolName */
    static public final int crawler_notes_ssl_DIIOPParams_toProtocolName = 603986441;

    /** [crawler.notes.ssl.TrustedCertsAdaptor]setClassPath */
    static public final int crawler_notes_ssl_TrustedCertsAdaptor_setClassPath = 603986442;

    /** [crawler.notes.ssl.TrustedCertsAdaptor]getKeyRingData */
    static public final int crawler_notes_ssl_TrustedCertsAdaptor_getKeyRingData = 603986443;

    /** [crawler.state.MonitorXMLElements]createXMLString */
    static public final int crawler_state_MonitorXMLElements_createXMLString = 603986444;

    /** [crawler.state.TargetDataStatus]addSubTask */
    static public final int crawler_state_TargetDataStatus_addSubTask = 603986445;

    /** [crawler.state.TargetDataStatus]startSubTask */
    static public final int crawler_state_TargetDataStatus_startSubTask = 603986446;

    /** [crawler.state.TargetDataStatus]finishSubTask */
    static public final int crawler_state_TargetDataStatus_finishSubTask = 603986447;

    /** [crawler.state.TargetDataStatus]isSubTaskRunning */
    static public final int crawler_state_TargetDataStatus_isSubTaskRunning = 603986448;

    /** [crawler.unixfs.UnixFSFetcher]createRoot */
    static public final int crawler_unixfs_UnixFSFetcher_createRoot = 603986449;

    /** [crawler.unixfs.UnixFSFetcher]acceptChildren */
    static public final int crawler_unixfs_UnixFSFetcher_acceptChildren = 603986450;

    /** [crawler.unixfs.UnixFSFile]UnixFSFile */
    static public final int crawler_unixfs_UnixFSFile_UnixFSFile1 = 603986451;

    /** [crawler.unixfs.UnixFSFile]UnixFSFile */
    static public final int crawler_unixfs_UnixFSFile_UnixFSFile2 = 603986452;

    /** [crawler.unixfs.UnixFSFile]getCanonicalPath */
    static public final int crawler_unixfs_UnixFSFile_getCanonicalPath = 603986453;

    /** [crawler.unixfs.UnixFSFile]getCanonicalFile */
    static public final int crawler_unixfs_UnixFSFile_getCanonicalFile = 603986454;

    /** [crawler.unixfs.UnixFSFile]normalize */
    static public final int crawler_unixfs_UnixFSFile_normalize = 603986455;

    /** [crawler.unixfs.UnixFSFile]compareTo */
    static public final int crawler_unixfs_UnixFSFile_compareTo = 603986456;

    /** [crawler.unixfs.UnixFSFile]contains */
    static public final int crawler_unixfs_UnixFSFile_contains = 603986457;

    /** [crawler.unixfs.UnixFSProtocolFactory]createDataSourceSpecificConfigProcessor */
    static public final int crawler_unixfs_UnixFSProtocolFactory_createDataSourceSpecificConfigProcessor = 603986458;

    /** [crawler.unixfs.DirectoryLevelLimit]DirectoryLevelLimit */
    static public final int crawler_unixfs_DirectoryLevelLimit_DirectoryLevelLimit = 603986459;

    /** [crawler.unixfs.DirectoryLevelLimit]accept */
    static public final int crawler_unixfs_DirectoryLevelLimit_accept = 603986460;

    /** [crawler.unixfs.DirectoryLevelLimit]acceptChildren */
    static public final int crawler_unixfs_DirectoryLevelLimit_acceptChildren = 603986461;

    /** [crawler.unixfs.DirectoryTraverser]DirectoryTraverser */
    static public final int crawler_unixfs_DirectoryTraverser_DirectoryTraverser = 603986462;

    /** [crawler.unixfs.DirectoryTraverser]hasNext */
    static public final int crawler_unixfs_DirectoryTraverser_hasNext = 603986463;

    /** [crawler.unixfs.DirectoryTraverser]storeChildren */
    static public final int crawler_unixfs_DirectoryTraverser_storeChildren = 603986464;

    /** [crawler.unixfs.DirectoryTraverser]next */
    static public final int crawler_unixfs_DirectoryTraverser_next = 603986465;

    /** [crawler.unixfs.DirectoryTraverser]close */
    static public final int crawler_unixfs_DirectoryTraverser_close = 603986466;

    /** [crawler.unixfs.FileFilterCursor]FileFilterCursor */
    static public final int crawler_unixfs_FileFilterCursor_FileFilterCursor = 603986467;

    /** [crawler.unixfs.FileFilterCursor]hasNext */
    static public final int crawler_unixfs_FileFilterCursor_hasNext = 603986468;

/**
 * Numeric identifiers for crawler functions.
 */


	public final static int crawler_discovery_jdbc_JDBCLibrary_DummyDB2JDBCTargetsOperation_discoverImpl = 603986687 ;
	/**
	 * 603986688 is 0x24001B00. It follows the field just above at 603986687 (0x24001AFF), and the
	 * spaces before the semicolons do not change anything.
	 */
	public final static int crawler_discovery_jdbc_JDBCLibrary_DummyDB2JDBCFieldsOperation_discoverImpl = 603986688 ;
	public final static int crawler_discovery_jdbc_JDBCTargetsOperation_isWildcardOnly = 603986689 ;
	public final static int crawler_discovery_jdbc_JDBCTargetsOperation_MSSQLTargetFilter_accept = 603986690 ;
	public final static int crawler_discovery_jdbc_JDBCTargetsOperation_OracleTargetFilter_accept = 603986691 ;
	public final static int crawler_discovery_notes_NotesLibrary_NotesUserValidationOperation_validateLTPAToken = 603986692 ;
	public final static int crawler_discovery_notes_NotesLibrary_getLTPAUserName = 603986693 ;
	public final static int crawler_discovery_notes_ssl_TrustedCertsAdaptor_setClassPath = 603986694 ;
	public final static int crawler_discovery_notes_ssl_TrustedCertsAdaptor_getKeyRingData = 603986695 ;
	/**
	 * The same class and member tail appears under crawler_notes_ssl in the bracket-commented
	 * section, starting at 603986429. The crawler_discovery prefix makes these separate fields
	 * with separate values, 603986696 onward.
	 */
	public final static int crawler_discovery_notes_ssl_DIIOPParams_DIIOPParams = 603986696 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_DIIOPParams1 = 603986697 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_determineArgs = 603986698 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_generateConnectionArgs = 603986699 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_isUseSSL = 603986700 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_getIOR = 603986701 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_getIORPassword = 603986702 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_getIORUserID = 603986703 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_getIORMethod = 603986704 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_isDIIOPS = 603986705 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_getTcClassPath = 603986706 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_toString = 603986707 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_toProtocolName = 603986708 ;
	public final static int crawler_discovery_notes_ssl_DIIOPParams_toIntIORMethod = 603986709 ;
	public final static int crawler_discovery_db2_DB2Library_FieldsOperation_isMetadataType = 603986710 ;
	public final static int crawler_discovery_db2_DB2Library_FieldsOperation_isContentType = 603986711 ;
	public final static int crawler_discovery_db2_DB2Library_FieldsOperation_isNumericType = 603986712 ;
	public final static int crawler_discovery_db2_DB2Library_FieldsOperation_isDocdateType = 603986713 ;
	public final static int crawler_config_ConfigurationManager_loadConfigurationFiles1 = 603986714 ;
	public final static int crawler_config_ConfigurationManager_keyIterator = 603986715 ;
	public final static int crawler_config_AbstractConfigFileParser_loadConfigFiles1 = 603986716 ;
	public final static int crawler_config_AbstractConfigFileParser_loadRDSConfig1 = 603986717 ;
	public final static int crawler_exchange_WebDAVOperation_getTrustPassword = 603986718 ;
	public final static int crawler_exchange_WebDAVOperation_getTrustPath = 603986719 ;
	public final static int crawler_CrawlerManager_CrawlerManager3 = 603986720 ;
	public final static int crawler_CrawlerManager_loadCrawlerProperties = 603986721 ;
	public final static int crawler_vbr_VBRFetcherProfile_listPathsForFolders = 603986722 ;
	public final static int crawler_state_RDBRepository_ensureStateTables = 603986723 ;
	public final static int crawler_state_RDBRepository_existTable = 603986724 ;
	public final static int crawler_state_RDBRepository_executeSQL = 603986725 ;
	/**
	 * The HTTPFetcher names here take 603986726 through 603986730, apart from the other
	 * crawler_wp_HTTPFetcher names near 603986261.
	 */
	public final static int crawler_wp_HTTPFetcher_proxyConnect = 603986726 ;
	public final static int crawler_wp_HTTPFetcher_doDownload = 603986727 ;
	public final static int crawler_wp_HTTPFetcher_httpGetRequest = 603986728 ;
	public final static int crawler_wp_HTTPFetcher_httpConnectRequest = 603986729 ;
	public final static int crawler_wp_HTTPFetcher_setCloseConnection = 603986730 ;
	public final static int crawler_wp_WPSeedList_downloadPortlet = 603986731 ;
	public final static int crawler_wp_WPSeedList_downloadSeedList = 603986732 ;
	public final static int crawler_wp_WPSeedList_downloadSeedListWithoutParsing = 603986733 ;
	public final static int crawler_wp_WPSeedList_processBasicAuthHeader = 603986734 ;
	public final static int crawler_wp_WPSeedList_processBasicAuthHeader1 = 603986735 ;
	public final static int crawler_wp_WPSeedList_processProxyAuthHeader = 603986736 ;
	public final static int crawler_wp_WPSeedList_processProxyAuthHeader1 = 603986737 ;
	public final static int crawler_wp_WPSeedList_downloadSeedListWithParsing = 603986738 ;
	public final static int crawler_wp_WPSeedList_parseFormAndPost = 603986739 ;
	public final static int crawler_wp_WPSeedList_doLogin = 603986740 ;
	public final static int crawler_wp_WPSeedList_getURLEncodedParams = 603986741 ;
	public final static int crawler_wp_WPSeedList_downloadLoginForm = 603986742 ;
	public final static int crawler_wp_WPSeedList_initializeHttpClient = 603986743 ;
	public final static int crawler_wp_WPSeedList_parseSeedListXML = 603986744 ;
	public final static int crawler_wp_WPSeedList_createSeedListHandler = 603986745 ;
	public final static int crawler_wp_WPSeedList_getPresetHeader = 603986746 ;
	public final static int crawler_wp_WPSeedList_setPresetHeader = 603986747 ;
	public final static int crawler_wp_WPSeedList_setCookiePolicy = 603986748 ;
	public final static int crawler_wp_WPSeedList_getHttpClient = 603986749 ;
	public final static int crawler_wp_WPSeedList6Handler_createPortlet = 603986750 ;
	public final static int crawler_wp_WPSeedList6Handler_setSecurityIDs = 603986751 ;
	public final static int crawler_wp_WPPortlet_getURLHook = 603986752 ;
	public final static int crawler_wp_WPPortlet_getRequiredPortletInfoComplete = 603986753 ;
	public final static int crawler_wp_WPPortlet_setRequiredPortletInfoComplete = 603986754 ;
	public final static int crawler_wp_WPPortlet_getRequiredPortletInfoCompleteChecked = 603986755 ;
	public final static int crawler_wp_WPPortlet_setRequiredPortletInfoCompleteChecked = 603986756 ;
	public final static int crawler_wp_WPPortlet6_isRequiredPortletInfoComplete = 603986757 ;
	public final static int crawler_wp_FBAFetcher_httpGetRequest = 603986758 ;
	public final static int crawler_wp_sec_SecWPManager_getBasicAuthorizationUser = 603986759 ;
	public final static int crawler_wp_sec_SecWPManager_getBasicAuthorizationPassword = 603986760 ;
	public final static int crawler_wp_sec_SecWPManager_getProxyAuthorizationUser = 603986761 ;
	public final static int crawler_wp_sec_SecWPManager_getProxyAuthorizationPassword = 603986762 ;
	public final static int crawler_wp_WPFetcher_createWPSeedList = 603986763 ;
	public final static int crawler_wp_WPFetcher_setSecurityIDsToMetadata = 603986764 ;
	public final static int crawler_wp_WPFetcher_getLastModifiedDate = 603986765 ;
	public final static int crawler_wp_WPFetcher_createURIString = 603986766 ;
	public final static int crawler_wp_WPFetcher_getNativeACLs = 603986767 ;
	public final static int crawler_wp_WPFetcher_createPACObjectIDs = 603986768 ;
	public final static int crawler_api_DSCrawlerAPI_buildCrawlerProperties = 603986769 ;
	public final static int crawler_api_DSCrawlerAPI_loadCrawlerProperties = 603986770 ;
	public final static int crawler_plugin_FieldMetadata_isSortable = 603986771 ;
	public final static int crawler_plugin_FieldMetadata_setSortable = 603986772 ;
	/**
	 * updateChildLastAccessed1 appears under both DB2CDSRepository and CSCDSRepository, at
	 * 603986773 and 603986798. Same tail, different prefix, different value.
	 */
	public final static int crawler_cds_db2_DB2CDSRepository_updateChildLastAccessed1 = 603986773 ;
	public final static int crawler_cds_cs_CSCDSFactory_createRepository = 603986774 ;
	public final static int crawler_cds_cs_CSCDSObsoleteRecordSet_CSCDSObsoleteRecordSet = 603986775 ;
	public final static int crawler_cds_cs_CSCDSObsoleteRecordSet_hasNext = 603986776 ;
	public final static int crawler_cds_cs_CSCDSObsoleteRecordSet_nextRecordHash = 603986777 ;
	public final static int crawler_cds_cs_CSCDSObsoleteRecordSet_nextRecordURI = 603986778 ;
	public final static int crawler_cds_cs_CSCDSObsoleteRecordSet_nextRecordExcluded = 603986779 ;
	public final static int crawler_cds_cs_CSCDSObsoleteRecordSet_clear = 603986780 ;
	public final static int crawler_cds_cs_CSCDSRepository_CSCDSRepository = 603986781 ;
	public final static int crawler_cds_cs_CSCDSRepository_initialize = 603986782 ;
	public final static int crawler_cds_cs_CSCDSRepository_open = 603986783 ;
	public final static int crawler_cds_cs_CSCDSRepository_close = 603986784 ;
	public final static int crawler_cds_cs_CSCDSRepository_close1 = 603986785 ;
	public final static int crawler_cds_cs_CSCDSRepository_update = 603986786 ;
	public final static int crawler_cds_cs_CSCDSRepository_select = 603986787 ;
	public final static int crawler_cds_cs_CSCDSRepository_updateChildLastAccessed = 603986788 ;
	public final static int crawler_cds_cs_CSCDSRepository_getLastModifiedDate = 603986789 ;
	public final static int crawler_cds_cs_CSCDSRepository_delete = 603986790 ;
	public final static int crawler_cds_cs_CSCDSRepository_getObsoleteRecordSet = 603986791 ;
	public final static int crawler_cds_cs_CSCDSRepository_updateLastAccessed = 603986792 ;
	public final static int crawler_cds_cs_CSCDSRepository_forceCommit = 603986793 ;
	/**
	 * This name takes 603986794, one past getNumberOfIndexedDocuemnts's neighbour
	 * getObsoleteRecordSet's follower updateLastAccessed's successor forceCommit at 603986793. The
	 * spelling of the name is used exactly as written by any code that refers to it.
	 */
	public final static int crawler_cds_cs_CSCDSRepository_getNumberOfIndexedDocuemnts = 603986794 ;
	public final static int crawler_cds_cs_CSCDSRepository_recordExist = 603986795 ;
	public final static int crawler_cds_cs_CSCDSRepository_insertRecord = 603986796 ;
	public final static int crawler_cds_cs_CSCDSRepository_updateRecord = 603986797 ;
	public final static int crawler_cds_cs_CSCDSRepository_updateChildLastAccessed1 = 603986798 ;
	public final static int crawler_cds_cs_CSCDSRepository_closeConnectionForce = 603986799 ;
	public final static int crawler_cds_cs_CSCDSRepository_closeWithIgnoringException = 603986800 ;
	public final static int crawler_cds_cs_CSCDSRepository_ensureConnection = 603986801 ;
	public final static int crawler_cds_cs_CSCDSRepository_loggedAdditionalMessage = 603986802 ;
	public final static int crawler_cds_cs_CSCDSStatements_CSCDSStatements = 603986803 ;
	public final static int crawler_publish_util_FieldMetadata_isSortable = 603986804 ;
	public final static int crawler_publish_util_SIAPICreator_generateSIAPIDocument = 603986805 ;
	public final static int crawler_publish_util_SIAPICreator_setProperty = 603986806 ;
	public final static int crawler_publish_util_SIAPICreator_getStatus = 603986807 ;
	public final static int crawler_publish_util_XMLCreator_setDateLong = 603986808 ;
	public final static int crawler_publish_util_XMLCreator_generateNativeACLXML = 603986809 ;
	public final static int crawler_publish_util_XMLCreator_generateNativeACLXML1 = 603986810 ;
	public final static int crawler_publish_util_XMLCreator_getCrawlerId = 603986811 ;
	public final static int crawler_publish_util_XMLCreator_getDataSource = 603986812 ;
	public final static int crawler_publish_util_XMLCreator_getDatasourceName = 603986813 ;
	public final static int crawler_publish_util_XMLCreator_getDateLong = 603986814 ;
	public final static int crawler_publish_util_XMLCreator_getFields = 603986815 ;
	public final static int crawler_publish_util_XMLCreator_isHasSeparateContent = 603986816 ;
	public final static int crawler_publish_util_XMLCreator_isKnownContentCharset = 603986817 ;
	public final static int crawler_publish_util_XMLCreator_isKnownContentLang = 603986818 ;
	public final static int crawler_publish_util_XMLCreator_getLanguage = 603986819 ;
	public final static int crawler_publish_util_XMLCreator_getSecurityACLs = 603986820 ;
	public final static int crawler_publish_util_XMLCreator_isSecurityToPublic = 603986821 ;
	public final static int crawler_publish_util_XMLCreator_getSeparateContentCharset = 603986822 ;
	public final static int crawler_publish_util_XMLCreator_getSeparateContentFilename = 603986823 ;
	public final static int crawler_publish_util_XMLCreator_isSeparateContentIsTruncated = 603986824 ;
	public final static int crawler_publish_util_XMLCreator_getSeparateContentLang = 603986825 ;
	public final static int crawler_publish_util_XMLCreator_getSeparateContentMimetype = 603986826 ;
	public final static int crawler_publish_util_XMLCreator_getStaticScoreRef = 603986827 ;
	public final static int crawler_publish_util_SIAPICreatorException_SIAPICreatorException = 603986828 ;
	public final static int crawler_publish_util_SIAPICreatorException_SIAPICreatorException1 = 603986829 ;
	public final static int crawler_publish_XMLFormatter_createCreator = 603986830 ;
	public final static int crawler_publish_XMLFormatter_setFormattedData = 603986831 ;
	public final static int crawler_publish_XMLFormatter_createFormattedData = 603986832 ;
	/**
	 * The RDSFormattedData names run from 603986833 to 603986849. Their member tails match the
	 * FormattedDataRecord names near 0x240002e1, but the values do not.
	 */
	public final static int crawler_publish_RDSFormattedData_RDSFormattedData = 603986833 ;
	public final static int crawler_publish_RDSFormattedData_set = 603986834 ;
	public final static int crawler_publish_RDSFormattedData_set1 = 603986835 ;
	public final static int crawler_publish_RDSFormattedData_set2 = 603986836 ;
	public final static int crawler_publish_RDSFormattedData_set3 = 603986837 ;
	public final static int crawler_publish_RDSFormattedData_setBinaryStream = 603986838 ;
	public final static int crawler_publish_RDSFormattedData_closeBinaryStream = 603986839 ;
	public final static int crawler_publish_RDSFormattedData_hasBinary = 603986840 ;
	public final static int crawler_publish_RDSFormattedData_getBinaryStatus = 603986841 ;
	public final static int crawler_publish_RDSFormattedData_getBinaryData = 603986842 ;
	public final static int crawler_publish_RDSFormattedData_getBinaryFile = 603986843 ;
	public final static int crawler_publish_RDSFormattedData_getBinaryStream = 603986844 ;
	public final static int crawler_publish_RDSFormattedData_getBinaryStreamLength = 603986845 ;
	public final static int crawler_publish_RDSFormattedData_getBinaryBufferSize = 603986846 ;
	public final static int crawler_publish_RDSFormattedData_getText = 603986847 ;
	public final static int crawler_publish_RDSFormattedData_getUri = 603986848 ;
	public final static int crawler_publish_RDSFormattedData_toString = 603986849 ;
	public final static int crawler_publish_SIAPIWriter_SIAPIWriter = 603986850 ;
	public final static int crawler_publish_SIAPIWriter_open = 603986851 ;
	public final static int crawler_publish_SIAPIWriter_close = 603986852 ;
	public final static int crawler_publish_SIAPIWriter_write = 603986853 ;
	public final static int crawler_publish_SIAPIWriter_delete = 603986854 ;
	public final static int crawler_publish_SIAPIWriter_setIsDeleteTmpFile = 603986855 ;
	public final static int crawler_publish_SIAPIWriter_setConfiguration = 603986856 ;
	public final static int crawler_publish_SIAPIWriter_toString = 603986857 ;
	public final static int crawler_publish_SIAPIFormatter_SIAPIFormatter = 603986858 ;
	public final static int crawler_publish_SIAPIFormatter_createCreator = 603986859 ;
	public final static int crawler_publish_SIAPIFormatter_setFormattedData = 603986860 ;
	public final static int crawler_publish_SIAPIFormatter_createFormattedData = 603986861 ;
	public final static int crawler_publish_SIAPIFormattedData_setDocument = 603986862 ;
	public final static int crawler_publish_SIAPIFormattedData_getDocument = 603986863 ;
	/**
	 * The AbstractFormatter names take 603986864 through 603986880. open/open1 and close/close1
	 * sit in adjacent pairs.
	 */
	public final static int crawler_publish_AbstractFormatter_setConfiguration = 603986864 ;
	public final static int crawler_publish_AbstractFormatter_open = 603986865 ;
	public final static int crawler_publish_AbstractFormatter_open1 = 603986866 ;
	public final static int crawler_publish_AbstractFormatter_close = 603986867 ;
	public final static int crawler_publish_AbstractFormatter_close1 = 603986868 ;
	public final static int crawler_publish_AbstractFormatter_format = 603986869 ;
	public final static int crawler_publish_AbstractFormatter_setFieldMapInformation = 603986870 ;
	public final static int crawler_publish_AbstractFormatter_getFieldMapElementInfo = 603986871 ;
	public final static int crawler_publish_AbstractFormatter_setFields = 603986872 ;
	public final static int crawler_publish_AbstractFormatter_setFields1 = 603986873 ;
	public final static int crawler_publish_AbstractFormatter_contains = 603986874 ;
	public final static int crawler_publish_AbstractFormatter_isPublicSecurityToken = 603986875 ;
	public final static int crawler_publish_AbstractFormatter_flushBinaryContent = 603986876 ;
	public final static int crawler_publish_AbstractFormatter_getLinguisticInfo = 603986877 ;
	public final static int crawler_publish_AbstractFormatter_createCreator = 603986878 ;
	public final static int crawler_publish_AbstractFormatter_setFormattedData = 603986879 ;
	public final static int crawler_publish_AbstractFormatter_createFormattedData = 603986880 ;
	/**
	 * The modifiers switch from public final static to public static final here. Java allows
	 * either order with the same meaning, and the value keeps counting: 603986881 is 0x24001BC1.
	 */
	public static final int crawler_utilities_protocol_https_Handler_Handler = 603986881;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_ESSSLSocketFactory = 603986882;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_getDefault = 603986883;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_setTruststorePath = 603986884;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_setTruststorePassword = 603986885;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_getDefaultCipherSuites = 603986886;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_getSupportedCipherSuites = 603986887;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket = 603986888;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket1 = 603986889;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket2 = 603986890;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket3 = 603986891;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket4 = 603986892;
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_setDebugLogger = 603986893;
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_createSocket1 = 603986894;
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_createFactory = 603986895;
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_entry3Log = 603986896;
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_exit3Log = 603986897;
	/**
	 * The Base64 names take 603986898 through 603986901, followed directly by the cookie names at
	 * 603986902.
	 */
	public static final int crawler_utilities_protocol_httpclient_Base64_encode = 603986898;
	public static final int crawler_utilities_protocol_httpclient_Base64_encodeSafe = 603986899;
	public static final int crawler_utilities_protocol_httpclient_Base64_encode1 = 603986900;
	public static final int crawler_utilities_protocol_httpclient_Base64_Base64 = 603986901;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_parseDirective = 603986902;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_Cookie = 603986903;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getDomainPath = 603986904;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getDomain = 603986905;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getDomainExplicit = 603986906;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getName = 603986907;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getPath = 603986908;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getPathExplicit = 603986909;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getValue = 603986910;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getVersion = 603986911;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_isExpired = 603986912;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_isSecure = 603986913;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_isViable = 603986914;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_toString = 603986915;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__mayDollar = 603986916;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__mayQuote = 603986917;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_serialize = 603986918;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_deserialize = 603986919;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__parseV0 = 603986920;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__parseV1 = 603986921;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__parseV2 = 603986922;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__findDQuotedStrings = 603986923;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__splitCSCookies = 603986924;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__cookieError = 603986925;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__cookieError2 = 603986926;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_isDiscarded = 603986927;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getRoughSize = 603986928;
	public static final int crawler_utilities_protocol_httpclient_cookie_CookieManager_getCookiesFor = 603986929;
	/**
	 * 603986930 (0x24001BF2) ends this decimal run. The next run below is in hex and starts at
	 * 0x24001DB7.
	 */
	public static final int crawler_utilities_protocol_httpclient_cookie_CookieManager_getCookieValuesFor = 603986930;

/**
 * Definition of constant of function code.
 * 
 */

  public final static int crawler_utilities_htmlparser_util_ReusableString_ReusableString2 = 0x24001DB7;
  /**
   * 0x24001DB8 (603987384) follows the field above at 0x24001DB7. Upper-case hex digits such as
   * DB8 mean the same as lower-case ones.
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
  public final static int crawler_utilities_htmlparser_util_Constants_normLanguage = 0x24001DD6;
  public final static int crawler_utilities_htmlparser_util_MimeTypeNormalizer_MimeTypeNormalizer = 0x24001DD7;
  public final static int crawler_utilities_htmlparser_util_MimeTypeNormalizer_getInstance = 0x24001DD8;
  public final static int crawler_utilities_htmlparser_util_MimeTypeNormalizer_getNormalizedMimeType = 0x24001DD9;
  public final static int crawler_utilities_htmlparser_util_MimeTypeNormalizer_getAvailableDocTypes = 0x24001DDA;
  /**
   * DB2CursorFactory_mapDataType at 0x24001DDB sits between htmlparser and migrate names. Position
   * in the file, not package, decides the value.
   */
  public final static int crawler_db2_jdbc_DB2CursorFactory_mapDataType = 0x24001DDB;
  public final static int crawler_migrate_Migrator84_DBConfig_DBConfig = 0x24001DDC;
  public final static int crawler_migrate_Migrator84_DBConfig_getDBURL = 0x24001DDD;
  public final static int crawler_migrate_Migrator84_DBConfig_getJDBCDriverName = 0x24001DDE;
  public final static int crawler_migrate_Migrator84_DBConfig_getSchemaName = 0x24001DDF;
  public final static int crawler_migrate_Migrator84_DBConfig_getUserName = 0x24001DE0;
  public final static int crawler_migrate_Migrator84_DBConfig_getPassword = 0x24001DE1;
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
   * migrate1 takes 0x24001DF0 and is a different field from migrate at 0x24001DE3.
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
  public final static int crawler_discovery_notes_ssl_TrustedCertsAdaptor_TrustedCertsAdaptor = 0x24001E25;
  public final static int crawler_discovery_notes_util_NotesResidentThread_run = 0x24001E26;
  public final static int crawler_discovery_notes_util_NotesResidentThread_isInitialized = 0x24001E27;
  public final static int crawler_discovery_notes_util_NotesResidentThread_isInitSuccess = 0x24001E28;
  public final static int crawler_discovery_notes_util_NotesResidentThread_logNativeEntry = 0x24001E29;
  public final static int crawler_discovery_notes_util_NotesResidentThread_logNativeExit = 0x24001E2A;
  /**
   * Migrator841 takes 0x24001E2B, separate from the earlier Migrator84 name at 0x24001DE2.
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
  /**
   * The ESDummyX509TrustManager names take 0x24001E47 through 0x24001E4A.
   */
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
  public final static int crawler_wp_WPSeedList_isValidateCerts = 0x24001E57;
  public final static int crawler_wp_WPSeedList_setValidateCerts = 0x24001E58;
  public final static int crawler_wcm_WCMFetcher_getNextAttachmentURI = 0x24001E59;
  public final static int crawler_wcm_WCMFetcher_hasMoreAttachment = 0x24001E5A;
  public final static int crawler_wcm_WCMFetcher_isHTMLDocument = 0x24001E5B;
  public final static int crawler_wcm_WCMFetcherWrapper_WCMFetcherWrapper = 0x24001E5C;
  public final static int crawler_wcm_WCMFetcherWrapper_hasMoreRecord = 0x24001E5D;
  public final static int crawler_wcm_WCMFetcherWrapper_nextRecord = 0x24001E5E;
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
  /**
   * setArchiveRegistry takes 0x24001E79. From here the archive-related names under several paths
   * count on to 0x24001EA5.
   */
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
   * 0x24001EA5 (603987621) ends this hex run. No field in this class takes 0x24001EA6 through
   * 0x24001F94, which is 239 values.
   */
  public final static int crawler_archive_PluginArchiveFileDescriptor_ArchiveFileWrapper_open = 0x24001EA5;


	/**
	 * Back to decimal: 603987861 is 0x24001F95. The run climbs by one through every field to the
	 * end of the class.
	 */
	public final static int crawler_parallel_PFThreadManager_setResult = 603987861;
	public final static int crawler_parallel_PFThreadManager_getError = 603987862;
	public final static int crawler_parallel_PFThreadManager_setError = 603987863;
	public final static int crawler_parallel_PFThreadManager_setType = 603987864;
	public final static int crawler_parallel_PFThreadManager_setWorker = 603987865;
	/**
	 * PFThreadState and PFThreadState1 take 603987866 and 603987867. Its getter/setter pairs
	 * follow in order.
	 */
	public final static int crawler_parallel_PFThreadState_PFThreadState = 603987866;
	public final static int crawler_parallel_PFThreadState_PFThreadState1 = 603987867;
	public final static int crawler_parallel_PFThreadState_getType = 603987868;
	public final static int crawler_parallel_PFThreadState_setType = 603987869;
	public final static int crawler_parallel_PFThreadState_getName = 603987870;
	public final static int crawler_parallel_PFThreadState_setName = 603987871;
	public final static int crawler_parallel_PFThreadState_getState = 603987872;
	public final static int crawler_parallel_PFThreadState_setState = 603987873;
	public final static int crawler_parallel_PFThreadState_getResult = 603987874;
	public final static int crawler_parallel_PFThreadState_setResult = 603987875;
	public final static int crawler_parallel_PFThreadState_getError = 603987876;
	public final static int crawler_parallel_PFThreadState_setError = 603987877;
	public final static int crawler_parallel_PFThreadState_getArgument = 603987878;
	public final static int crawler_parallel_PFThreadState_setArgument = 603987879;
	public final static int crawler_parallel_PFWorkerException_PFWorkerException = 603987880;
	public final static int crawler_parallel_PFWorkerException_PFWorkerException1 = 603987881;
	public final static int crawler_parallel_PFWorkerException_PFWorkerException2 = 603987882;
	public final static int crawler_parallel_PFWorkerException_PFWorkerException3 = 603987883;
	
	/**
	 * The dumpRecords names under three prefixes take 603987884 through 603987886. Lines holding
	 * only a tab between groups do not interrupt the count.
	 */
	public final static int crawler_cds_CDSRepositoryManager_dumpRecords = 603987884;
	public final static int crawler_cds_db2_DB2CDSRepository_dumpRecords = 603987885;
	public final static int crawler_cds_cs_CSCDSRepository_dumpRecords = 603987886;
	
	public final static int crawler_state_URIRecord_generateXMLOutputForOneRecord = 603987887;
	
	/**
	 * The CrawlSpaceIDMap names run from 603987888 to 603987901. Each suffixed overload name, such
	 * as getServerName1, takes the value right after its base name.
	 */
	public final static int crawler_state_CrawlSpaceIDMap_CrawlSpaceIDMap = 603987888;
	public final static int crawler_state_CrawlSpaceIDMap_addServer = 603987889;
	public final static int crawler_state_CrawlSpaceIDMap_addTarget = 603987890;
	public final static int crawler_state_CrawlSpaceIDMap_getServerId = 603987891;
	public final static int crawler_state_CrawlSpaceIDMap_getTargetId = 603987892;
	public final static int crawler_state_CrawlSpaceIDMap_getServerName = 603987893;
	public final static int crawler_state_CrawlSpaceIDMap_getServerName1 = 603987894;
	public final static int crawler_state_CrawlSpaceIDMap_getTargetName = 603987895;
	public final static int crawler_state_CrawlSpaceIDMap_getTargetName1 = 603987896;
	public final static int crawler_state_CrawlSpaceIDMap_getServerNamebyTID = 603987897;
	public final static int crawler_state_CrawlSpaceIDMap_getServerNamebyTID1 = 603987898;
	public final static int crawler_state_CrawlSpaceIDMap_getServerIDbyTID = 603987899;
	public final static int crawler_state_CrawlSpaceIDMap_getServerIDbyTID1 = 603987900;
	public final static int crawler_state_CrawlSpaceIDMap_ServerSpace_ServerSpace = 603987901;
	
	/**
	 * getURIStatus and getURIStatus1 take 603987902 and 603987903. The later getURIStatus2 further
	 * down takes 603987937, so suffixed names of one family need not be adjacent.
	 */
	public final static int crawler_api_DSCrawlerAPI_getURIStatus = 603987902;
	public final static int crawler_api_DSCrawlerAPI_getURIStatus1 = 603987903;
	
	public final static int crawler_discovery_seedlist_SeedlistLibrary_SeedlistLibrary = 603987904;
	public final static int crawler_discovery_seedlist_SeedlistLibrary_DummyValidateSeedlistUserOperation_discover = 603987905;
	public final static int crawler_discovery_seedlist_SeedlistLibrary_ValidateSeedlistUserOperation_discover = 603987906;
	public final static int crawler_discovery_seedlist_SeedlistLibrary_ValidateSeedlistUserOperation_setAuthParameters = 603987907;
	public final static int crawler_discovery_seedlist_SeedlistLibrary_ValidateSeedlistUserOperation_setProxyParameters = 603987908;
	
	public final static int crawler_utilities_protocol_httpclient_cookie_CookieManager_serializeCookies = 603987909;
	public final static int crawler_utilities_protocol_httpclient_cookie_CookieManager_deserializeCookies = 603987910;
	public final static int crawler_utilities_protocol_httpclient_HttpClient_copyCookiesTo = 603987911;
	
	public final static int crawler_utilities_logging_bridge_ParallelFetcherLoggerBridge_ParallelFetcherLoggerBridge = 603987912;
	public final static int crawler_utilities_logging_bridge_ParallelFetcherLoggerBridge_audit = 603987913;
	public final static int crawler_utilities_logging_bridge_ParallelFetcherLoggerBridge_debug = 603987914;
	public final static int crawler_utilities_logging_bridge_ParallelFetcherLoggerBridge_trace = 603987915;
	public final static int crawler_utilities_logging_bridge_ParallelFetcherLoggerBridge_detail = 603987916;
	
	public final static int crawler_utilities_text_DateFormatFactory_ISO8601RelaxedDateFormat_ISO8601RelaxedDateFormat = 603987917;
	public final static int crawler_utilities_text_DateFormatFactory_ISO8601DateFormatBase_ISO8601DateFormatBase = 603987918;
	public final static int crawler_utilities_text_DateFormatFactory_ISO8601DateFormatBase_format = 603987919;
	public final static int crawler_utilities_text_DateFormatFactory_ISO8601DateFormatBase_parse = 603987920;
	
	public final static int crawler_utilities_html_AuthenticationProcessor_cleanup = 603987921;
	public final static int crawler_utilities_html_AuthenticationProcessor_processFBA = 603987922;
	public final static int crawler_utilities_html_AuthenticationProcessor_processBasic = 603987923;
	public final static int crawler_utilities_html_AuthenticationProcessor_checkLoginSuccess = 603987924;
	public final static int crawler_utilities_html_AuthenticationProcessor_checkLoginScheme = 603987925;
	public final static int crawler_utilities_html_AuthenticationProcessor_parseForm = 603987926;
	public final static int crawler_utilities_html_AuthenticationProcessor_handleActionPath = 603987927;
	public final static int crawler_utilities_html_AuthenticationProcessor_getAgent = 603987928;
	public final static int crawler_utilities_html_AuthenticationProcessor_setAgent = 603987929;
	public final static int crawler_utilities_html_AuthenticationProcessor_getEncoding = 603987930;
	public final static int crawler_utilities_html_AuthenticationProcessor_setEncoding = 603987931;
	public final static int crawler_utilities_html_AuthenticationProcessor_getFormName = 603987932;
	public final static int crawler_utilities_html_AuthenticationProcessor_setFormName = 603987933;
	public final static int crawler_utilities_html_AuthenticationProcessor_getUserParams = 603987934;
	public final static int crawler_utilities_html_AuthenticationProcessor_setUserParams = 603987935;
	public final static int crawler_utilities_html_AuthenticationProcessor_addUserParams = 603987936;	
	
	/**
	 * getURIStatus2 is 603987937, thirty-four past getURIStatus1. The trailing tab after the
	 * semicolon is harmless whitespace.
	 */
	public final static int crawler_api_DSCrawlerAPI_getURIStatus2 = 603987937;	
	
	public final static int crawler_api_DSCrawlerW_getURIStatus = 603987938;
		
	public final static int crawler_seedlist_SeedlistFetcher_setDataInfo = 603987939;		
	public final static int crawler_seedlist_SeedlistFetcher_initialize = 603987940;
	public final static int crawler_seedlist_SeedlistFetcher_fillThreadsWithJobs = 603987941;
	public final static int crawler_seedlist_SeedlistFetcher_sortTasks = 603987942;
	public final static int crawler_seedlist_SeedlistFetcher_invokeNextFeed = 603987943;
	public final static int crawler_seedlist_SeedlistFetcher_processFeed = 603987944;
	public final static int crawler_seedlist_SeedlistFetcher_processFeedResult = 603987945;
	public final static int crawler_seedlist_SeedlistFetcher_setCommonMetadata = 603987946;
	public final static int crawler_seedlist_SeedlistFetcher_createNewContentThreadName = 603987947;
	
	public final static int crawler_seedlist_content_ContentWorkerResult_getResponse = 603987948;
	public final static int crawler_seedlist_content_ContentWorkerResult_setResponse = 603987949;
	public final static int crawler_seedlist_content_ContentWorkerResult_getEntry = 603987950;
	public final static int crawler_seedlist_content_ContentWorkerResult_setEntry = 603987951;
	
	public final static int crawler_seedlist_content_ContentWorker_cleanup = 603987952;
	public final static int crawler_seedlist_content_ContentWorker_process = 603987953;
	public final static int crawler_seedlist_content_ContentWorker_setAgent = 603987954;
	
	public final static int crawler_seedlist_content_ContentWorkerArgument_getEntry = 603987955;
	public final static int crawler_seedlist_content_ContentWorkerArgument_setEntry = 603987956;
	
	public final static int crawler_seedlist_login_LoginWorkerResult_getAgent = 603987957;
	public final static int crawler_seedlist_login_LoginWorkerResult_setAgent = 603987958;
	
	public final static int crawler_seedlist_login_LoginWorker_cleanup = 603987959;
	public final static int crawler_seedlist_login_LoginWorker_process = 603987960;
	public final static int crawler_seedlist_login_LoginWorker_setConfiguration = 603987961;
	public final static int crawler_seedlist_login_LoginWorker_createDefaultLoginURL = 603987962;
	public final static int crawler_seedlist_login_LoginWorker_createDefaultSeedlistURL = 603987963;
	
	public final static int crawler_seedlist_metadata_WPLCMetadataHandler_createURI = 603987964;
	public final static int crawler_seedlist_metadata_WPLCMetadataHandler_setContent = 603987965;
	public final static int crawler_seedlist_metadata_WPLCMetadataHandler_setMetadata = 603987966;
	public final static int crawler_seedlist_metadata_WPLCMetadataHandler_setNativeACLs = 603987967;
	
	/**
	 * The WPLCFieldInfo names take thirty-one consecutive values, 603987968 through 603987998.
	 */
	public final static int crawler_seedlist_model_WPLCFieldInfo_WPLCFieldInfo = 603987968;
	public final static int crawler_seedlist_model_WPLCFieldInfo_getId = 603987969;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setId = 603987970;
	public final static int crawler_seedlist_model_WPLCFieldInfo_getName = 603987971;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setName = 603987972;
	public final static int crawler_seedlist_model_WPLCFieldInfo_getDescription = 603987973;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setDescription = 603987974;
	public final static int crawler_seedlist_model_WPLCFieldInfo_getType = 603987975;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setType = 603987976;
	public final static int crawler_seedlist_model_WPLCFieldInfo_getTypeStr = 603987977;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setTypeStr = 603987978;
	public final static int crawler_seedlist_model_WPLCFieldInfo_isSearchable = 603987979;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setSearchable = 603987980;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setSearchableStr = 603987981;
	public final static int crawler_seedlist_model_WPLCFieldInfo_isFieldSearchable = 603987982;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setFieldSearchable = 603987983;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setFieldSearchableStr = 603987984;
	public final static int crawler_seedlist_model_WPLCFieldInfo_isParametric = 603987985;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setParametric = 603987986;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setParametricStr = 603987987;
	public final static int crawler_seedlist_model_WPLCFieldInfo_isReturnable = 603987988;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setReturnable = 603987989;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setReturnableStr = 603987990;
	public final static int crawler_seedlist_model_WPLCFieldInfo_isSortable = 603987991;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setSortable = 603987992;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setSortableStr = 603987993;
	public final static int crawler_seedlist_model_WPLCFieldInfo_isExactMatch = 603987994;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setExactMatch = 603987995;
	public final static int crawler_seedlist_model_WPLCFieldInfo_setExactMatchStr = 603987996;
	public final static int crawler_seedlist_model_WPLCFieldInfo_parseBoolean = 603987997;
	public final static int crawler_seedlist_model_WPLCFieldInfo_toString = 603987998;
		
	public final static int crawler_seedlist_model_AtomGenerator_AtomGenerator = 603987999;
	public final static int crawler_seedlist_model_AtomGenerator_getGenerator = 603988000;
	public final static int crawler_seedlist_model_AtomGenerator_setGenerator = 603988001;
	public final static int crawler_seedlist_model_AtomGenerator_getVersion = 603988002;
	public final static int crawler_seedlist_model_AtomGenerator_setVersion = 603988003;
	
	public final static int crawler_seedlist_model_AtomFeed_getEntries = 603988004;
	public final static int crawler_seedlist_model_AtomFeed_add = 603988005;
	public final static int crawler_seedlist_model_AtomFeed_setEntries = 603988006;
	public final static int crawler_seedlist_model_AtomFeed_add1 = 603988007;
	public final static int crawler_seedlist_model_AtomFeed_removeLast = 603988008;
	public final static int crawler_seedlist_model_AtomFeed_removeFirst = 603988009;
	public final static int crawler_seedlist_model_AtomFeed_size = 603988010;
	
	public final static int crawler_seedlist_model_AtomPerson_getName = 603988011;
	public final static int crawler_seedlist_model_AtomPerson_setName = 603988012;
	public final static int crawler_seedlist_model_AtomPerson_getUrl = 603988013;
	public final static int crawler_seedlist_model_AtomPerson_setUrl = 603988014;
	public final static int crawler_seedlist_model_AtomPerson_getEmail = 603988015;
	public final static int crawler_seedlist_model_AtomPerson_setEmail = 603988016;
	public final static int crawler_seedlist_model_AtomPerson_toString = 603988017;
	
	public final static int crawler_seedlist_model_AtomCategory_getTerm = 603988018;
	public final static int crawler_seedlist_model_AtomCategory_setTerm = 603988019;
	public final static int crawler_seedlist_model_AtomCategory_getScheme = 603988020;
	public final static int crawler_seedlist_model_AtomCategory_setScheme = 603988021;
	public final static int crawler_seedlist_model_AtomCategory_getLabel = 603988022;
	public final static int crawler_seedlist_model_AtomCategory_setLabel = 603988023;
	public final static int crawler_seedlist_model_AtomCategory_toString = 603988024;
	
	public final static int crawler_seedlist_model_AtomContent_AtomContent = 603988025;
	public final static int crawler_seedlist_model_AtomContent_hasPayload = 603988026;
	public final static int crawler_seedlist_model_AtomContent_getSrc = 603988027;
	public final static int crawler_seedlist_model_AtomContent_setSrc = 603988028;
	public final static int crawler_seedlist_model_AtomContent_getContent = 603988029;
	public final static int crawler_seedlist_model_AtomContent_setContent = 603988030;
	public final static int crawler_seedlist_model_AtomContent_getType = 603988031;
	public final static int crawler_seedlist_model_AtomContent_setType = 603988032;
	public final static int crawler_seedlist_model_AtomContent_toString = 603988033;
	
	public final static int crawler_seedlist_model_AtomLink_AtomLink = 603988034;
	public final static int crawler_seedlist_model_AtomLink_getRelation = 603988035;
	public final static int crawler_seedlist_model_AtomLink_getRelationString = 603988036;
	public final static int crawler_seedlist_model_AtomLink_setRelation = 603988037;
	public final static int crawler_seedlist_model_AtomLink_setRelationString = 603988038;
	public final static int crawler_seedlist_model_AtomLink_convertRelation = 603988039;
	public final static int crawler_seedlist_model_AtomLink_convertRelation1 = 603988040;
	public final static int crawler_seedlist_model_AtomLink_getLink = 603988041;
	public final static int crawler_seedlist_model_AtomLink_setLink = 603988042;
	public final static int crawler_seedlist_model_AtomLink_getType = 603988043;
	public final static int crawler_seedlist_model_AtomLink_setType = 603988044;
	public final static int crawler_seedlist_model_AtomLink_getTitle = 603988045;
	public final static int crawler_seedlist_model_AtomLink_setTitle = 603988046;
	public final static int crawler_seedlist_model_AtomLink_toString = 603988047;
	
	public final static int crawler_seedlist_model_WPLCFeed_getEntries = 603988048;
	public final static int crawler_seedlist_model_WPLCFeed_add = 603988049;
	public final static int crawler_seedlist_model_WPLCFeed_setEntries = 603988050;
	public final static int crawler_seedlist_model_WPLCFeed_add1 = 603988051;
	public final static int crawler_seedlist_model_WPLCFeed_removeLast = 603988052;
	public final static int crawler_seedlist_model_WPLCFeed_removeFirst = 603988053;
	public final static int crawler_seedlist_model_WPLCFeed_size = 603988054;
	
	/**
	 * The AtomEntry names cover 603988055 through 603988092.
	 */
	public final static int crawler_seedlist_model_AtomEntry_AtomEntry = 603988055;
	public final static int crawler_seedlist_model_AtomEntry_getAuthor = 603988056;
	public final static int crawler_seedlist_model_AtomEntry_setAuthor = 603988057;
	public final static int crawler_seedlist_model_AtomEntry_getCategories = 603988058;
	public final static int crawler_seedlist_model_AtomEntry_setCategories = 603988059;
	public final static int crawler_seedlist_model_AtomEntry_addCategory = 603988060;
	public final static int crawler_seedlist_model_AtomEntry_getContributor = 603988061;
	public final static int crawler_seedlist_model_AtomEntry_setContributor = 603988062;
	public final static int crawler_seedlist_model_AtomEntry_getContent = 603988063;
	public final static int crawler_seedlist_model_AtomEntry_setContent = 603988064;
	public final static int crawler_seedlist_model_AtomEntry_getLink = 603988065;
	public final static int crawler_seedlist_model_AtomEntry_setLink = 603988066;
	public final static int crawler_seedlist_model_AtomEntry_getId = 603988067;
	public final static int crawler_seedlist_model_AtomEntry_setId = 603988068;
	public final static int crawler_seedlist_model_AtomEntry_getRights = 603988069;
	public final static int crawler_seedlist_model_AtomEntry_setRights = 603988070;
	public final static int crawler_seedlist_model_AtomEntry_getSummary = 603988071;
	public final static int crawler_seedlist_model_AtomEntry_setSummary = 603988072;
	public final static int crawler_seedlist_model_AtomEntry_getTitle = 603988073;
	public final static int crawler_seedlist_model_AtomEntry_setTitle = 603988074;
	public final static int crawler_seedlist_model_AtomEntry_getSubtitle = 603988075;
	public final static int crawler_seedlist_model_AtomEntry_setSubtitle = 603988076;
	public final static int crawler_seedlist_model_AtomEntry_getGenerator = 603988077;
	public final static int crawler_seedlist_model_AtomEntry_setGenerator = 603988078;
	public final static int crawler_seedlist_model_AtomEntry_getIcon = 603988079;
	public final static int crawler_seedlist_model_AtomEntry_setIcon = 603988080;
	public final static int crawler_seedlist_model_AtomEntry_getLogo = 603988081;
	public final static int crawler_seedlist_model_AtomEntry_setLogo = 603988082;
	public final static int crawler_seedlist_model_AtomEntry_getPublished = 603988083;
	public final static int crawler_seedlist_model_AtomEntry_getPublishedDate = 603988084;
	public final static int crawler_seedlist_model_AtomEntry_setPublished = 603988085;
	public final static int crawler_seedlist_model_AtomEntry_getUpdated = 603988086;
	public final static int crawler_seedlist_model_AtomEntry_getUpdatedDate = 603988087;
	public final static int crawler_seedlist_model_AtomEntry_parseDate = 603988088;
	public final static int crawler_seedlist_model_AtomEntry_setUpdated = 603988089;
	public final static int crawler_seedlist_model_AtomEntry_getBrowseURL = 603988090;
	public final static int crawler_seedlist_model_AtomEntry_getCrawlURL = 603988091;
	public final static int crawler_seedlist_model_AtomEntry_getLastModified = 603988092;
	
	/**
	 * The WPLCEntry names run from 603988093 to 603988112.
	 */
	public final static int crawler_seedlist_model_WPLCEntry_WPLCEntry = 603988093;
	public final static int crawler_seedlist_model_WPLCEntry_getAction = 603988094;
	public final static int crawler_seedlist_model_WPLCEntry_setAction = 603988095;
	public final static int crawler_seedlist_model_WPLCEntry_setActionString = 603988096;
	public final static int crawler_seedlist_model_WPLCEntry_convertAction = 603988097;
	public final static int crawler_seedlist_model_WPLCEntry_getFields = 603988098;
	public final static int crawler_seedlist_model_WPLCEntry_setFields = 603988099;
	public final static int crawler_seedlist_model_WPLCEntry_putField = 603988100;
	public final static int crawler_seedlist_model_WPLCEntry_getFieldInfos = 603988101;
	public final static int crawler_seedlist_model_WPLCEntry_setFieldInfos = 603988102;
	public final static int crawler_seedlist_model_WPLCEntry_addFieldInfo = 603988103;
	public final static int crawler_seedlist_model_WPLCEntry_getAcls = 603988104;
	public final static int crawler_seedlist_model_WPLCEntry_setAcls = 603988105;
	public final static int crawler_seedlist_model_WPLCEntry_addAcl = 603988106;
	public final static int crawler_seedlist_model_WPLCEntry_getSecurityId = 603988107;
	public final static int crawler_seedlist_model_WPLCEntry_setSecurityId = 603988108;
	public final static int crawler_seedlist_model_WPLCEntry_getTimestamp = 603988109;
	public final static int crawler_seedlist_model_WPLCEntry_setTimestamp = 603988110;
	public final static int crawler_seedlist_model_WPLCEntry_getLastModified = 603988111;
	public final static int crawler_seedlist_model_WPLCEntry_getCreation = 603988112;
	
	public final static int crawler_seedlist_seedlist_SeedlistWorkerResult_getFeed = 603988113;
	public final static int crawler_seedlist_seedlist_SeedlistWorkerResult_setFeed = 603988114;
	/**
	 * 603988115 is 0x24002093, the highest value in the class. A further constant taking 603988116
	 * (0x24002094) would continue this run by one.
	 */
	public final static int crawler_seedlist_seedlist_SeedlistWorkerResult_hasNext = 603988115;
}
