package com.ibm.es.crawler;

// Public integer constants that identify repository, crawler and database members.
public class Functions {
	
	/**
	 * Each value below is exactly one more than the one before it, in declaration order. The class
	 * runs from 0x24001336 here to 0x2400143e at the end, which is 0x108 + 1 = 265 distinct
	 * values. Since the sequence only ascends, no two constants share a value.
	 */
	public static final int repository_service_db2_DB2ItemHandle_PrimaryKey_getKeyValue = 0x24001336;
	
	/**
	 * A member segment that repeats the class name, as in DB2ItemHandle_DB2ItemHandle, denotes
	 * that class's constructor.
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
	 * Nested classes add one more segment between the outer class and the member. Here
	 * DB2Repository_DB2Table_DB2Table is the constructor of DB2Table inside DB2Repository.
	 */
	public static final int repository_service_db2_DB2Repository_DB2Table_DB2Table = 0x24001342;
	
	public static final int repository_service_db2_DB2Repository_DB2Table_getBinaryColumn = 0x24001343;
	
	public static final int repository_service_db2_DB2Repository_DB2Table_toString = 0x24001344;
	
	public static final int repository_service_db2_DB2Repository_createEncodedTarget = 0x24001345;
	
	public static final int repository_service_db2_DB2Repository_getURL = 0x24001346;
	
	public static final int repository_service_db2_DB2Repository_getUser = 0x24001347;
	
	public static final int repository_service_db2_DB2Repository_getPassword = 0x24001348;
	
	/**
	 * Numbering continues straight from 0x24001348 into the next package. Packages do not start on
	 * round values, so a package cannot be recognized from a number range alone.
	 */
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
	 * This group and the two before it under "repository" are contiguous. To move a member between
	 * groups, rename the constant rather than renumber it, so already compiled callers keep
	 * matching.
	 */
	public static final int repository_remote_FetchMessageHandler_FetchMessageHandler = 0x24001360;
	
	public static final int repository_remote_FetchMessageHandler_processMessage = 0x24001361;
	
	/**
	 * The nested class name is repeated for its constructor, giving the double
	 * RemotePropertyIterator segment.
	 */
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
	
	/**
	 * A trailing 1 separates a second member of the same name, here another setProperty, so each
	 * overload gets its own value. The same rule applies to setValue1, get1, getAttribute1 and
	 * LinguisticInfo1 below.
	 */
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
	 * The "crawler" package starts at 0x24001385, one past 0x24001384 above. The difference in
	 * spacing from the lines above has no effect on the values.
	 */
	public static final int crawler_AbstractFetcher_setCrawlCondition = 0x24001385;

	public static final int crawler_CrawlerManager_getOptManager = 0x24001386;

	public static final int crawler_DSDataInfo_getLinguisticInfo = 0x24001387;

	public static final int crawler_DSDataInfo_setLinguisticInfo = 0x24001388;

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

	/**
	 * get and get1 are overloads of one member name. They differ only by the suffix and by one in
	 * value, 0x24001395 versus 0x24001396.
	 */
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

	/**
	 * LinguisticInfo_LinguisticInfo and LinguisticInfo_LinguisticInfo1 are two constructors of the
	 * same class, numbered consecutively.
	 */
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

	/**
	 * This name is used exactly as spelled. Callers refer to it by this identifier, so correcting
	 * its spelling means changing every reference too.
	 */
	public static final int crawler_optimize_OptimizationManager_storeAnanlyzer = 0x240013cb;

	public static final int crawler_optimize_OptimizationManager_createAnalyzer = 0x240013cc;

	public static final int crawler_DSCrawlFieldInfo_Attribute_getLinguisticInfo = 0x240013cd;

	public static final int crawler_DSCrawlFieldInfo_Attribute_setLinguisticInfo = 0x240013ce;

	/**
	 * This entry carries the 1 suffix although no unsuffixed loadConfigStream constant appears in
	 * this class. The suffix alone does not prove a sibling constant exists here.
	 */
	public static final int crawler_config_AbstractConfigFileParser_loadConfigStream1 = 0x240013cf;

	public static final int crawler_config_xml_XMLConfigFileParser_replaceLinguisticInfoFromCrawlFields = 0x240013d0;

	public static final int crawler_config_xml_XMLConfigFileParser_getLinguisticInfo = 0x240013d1;

	/**
	 * This block covers the event subpackage of db2. It is separate from crawler_db2_jdbc above,
	 * so the same class name DB2AbstractColumn under different packages gets different values
	 * (compare 0x24001399 and 0x240013d4).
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

	/**
	 * The member segment is capitalized as Clone. The constant name keeps it exactly, which makes
	 * it a different identifier from a lowercase clone.
	 */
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
	 * The DB2EventCursor constants fill 0x24001405 through 0x24001417, 19 values, starting with
	 * its constructor.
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
	 * DB2EventMsgHandler has 24 entries, 0x24001420 through 0x24001437. Removing one would leave a
	 * gap, and shifting the rest to close it would change values already compiled into callers.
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
	 * This is the last assigned value, 0x2400143e. A new constant that keeps the sequence unbroken
	 * would take 0x2400143f. Reusing or inserting an existing number would make two members
	 * indistinguishable.
	 */
	public static final int crawler_db2_event_DB2LobMsg_getSegmentLength = 0x2400143e;

}
