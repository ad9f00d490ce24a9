package com.ibm.es.crawler;

/**
 * Every constant here is a public static final int set from a literal, so the compiler copies its
 * value into each class that uses it. Changing a value therefore takes effect only in classes
 * recompiled against this file. The values form one unbroken run, 603987861 through 603988115,
 * with no value used twice. Add a new constant at the end with the next number, and never reuse or
 * renumber an existing one.
 */
public class Functions {
	/**
	 * Each name joins dot-free package segments, a class name and a member name with underscores.
	 * Values rise by one in declaration order, not by package or class.
	 */
	public final static int crawler_parallel_PFThreadManager_setResult = 603987861;
	public final static int crawler_parallel_PFThreadManager_getError = 603987862;
	public final static int crawler_parallel_PFThreadManager_setError = 603987863;
	public final static int crawler_parallel_PFThreadManager_setType = 603987864;
	public final static int crawler_parallel_PFThreadManager_setWorker = 603987865;
	/**
	 * A constructor appears as the class name twice. The bare name and the name ending in 1 are
	 * two distinct entries with consecutive values, so each overload keeps its own constant.
	 */
	public final static int crawler_parallel_PFThreadState_PFThreadState = 603987866;
	/**
	 * The trailing 1 only separates this entry from the one above. The counting suffix is not a
	 * field of the name pattern.
	 */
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
	/**
	 * Four constants share one member name, told apart only by the suffixes none, 1, 2 and 3. A
	 * fifth would take suffix 4 and the next free value.
	 */
	public final static int crawler_parallel_PFWorkerException_PFWorkerException = 603987880;
	public final static int crawler_parallel_PFWorkerException_PFWorkerException1 = 603987881;
	public final static int crawler_parallel_PFWorkerException_PFWorkerException2 = 603987882;
	public final static int crawler_parallel_PFWorkerException_PFWorkerException3 = 603987883;
	
	/**
	 * These three dumpRecords constants belong to different classes and packages. Each has its own
	 * value even though the member name matches.
	 */
	public final static int crawler_cds_CDSRepositoryManager_dumpRecords = 603987884;
	public final static int crawler_cds_db2_DB2CDSRepository_dumpRecords = 603987885;
	public final static int crawler_cds_cs_CSCDSRepository_dumpRecords = 603987886;
	
	public final static int crawler_state_URIRecord_generateXMLOutputForOneRecord = 603987887;
	
	/**
	 * The getServerName, getTargetName, getServerNamebyTID and getServerIDbyTID pairs below follow
	 * the same suffix rule. The bare name comes first, and the name ending in 1 gets the next
	 * value.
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
	/**
	 * A nested class adds one more segment: outer class, inner class, then member. Here the member
	 * is the inner class's constructor, so the inner name appears twice.
	 */
	public final static int crawler_state_CrawlSpaceIDMap_ServerSpace_ServerSpace = 603987901;
	
	public final static int crawler_api_DSCrawlerAPI_getURIStatus = 603987902;
	public final static int crawler_api_DSCrawlerAPI_getURIStatus1 = 603987903;
	
	public final static int crawler_discovery_seedlist_SeedlistLibrary_SeedlistLibrary = 603987904;
	/**
	 * Two nested classes of SeedlistLibrary each have a discover entry. Their values differ
	 * because the inner class name is part of each constant.
	 */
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
	 * This third getURIStatus entry sits far from the other two and takes the value that follows
	 * the previous line. A value never depends on where related names are grouped, so moving a
	 * declaration must not change its number.
	 */
	public final static int crawler_api_DSCrawlerAPI_getURIStatus2 = 603987937;	
	
	/**
	 * DSCrawlerW is a separate class from DSCrawlerAPI, so its getURIStatus has no suffix and no
	 * link to the three values above.
	 */
	public final static int crawler_api_DSCrawlerW_getURIStatus = 603987938;
		
	/**
	 * The seedlist entries below are spread over several subpackages, such as content, login,
	 * metadata, model and seedlist. The subpackage is the segment after crawler_seedlist.
	 */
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
	/**
	 * The Str setters are separate members with their own values, placed after the plain setter of
	 * the same property. This order holds for each flag below.
	 */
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
	/**
	 * A member that is not a getter or setter still follows the same pattern. Only its position
	 * fixes its value.
	 */
	public final static int crawler_seedlist_model_WPLCFieldInfo_parseBoolean = 603987997;
	public final static int crawler_seedlist_model_WPLCFieldInfo_toString = 603987998;
		
	public final static int crawler_seedlist_model_AtomGenerator_AtomGenerator = 603987999;
	public final static int crawler_seedlist_model_AtomGenerator_getGenerator = 603988000;
	public final static int crawler_seedlist_model_AtomGenerator_setGenerator = 603988001;
	public final static int crawler_seedlist_model_AtomGenerator_getVersion = 603988002;
	public final static int crawler_seedlist_model_AtomGenerator_setVersion = 603988003;
	
	/**
	 * AtomFeed and WPLCFeed list the same seven member names in the same order. Their values are
	 * still disjoint: 603988004 to 603988010 here, and 603988048 to 603988054 for WPLCFeed.
	 */
	public final static int crawler_seedlist_model_AtomFeed_getEntries = 603988004;
	public final static int crawler_seedlist_model_AtomFeed_add = 603988005;
	public final static int crawler_seedlist_model_AtomFeed_setEntries = 603988006;
	/**
	 * add and add1 are two entries for the same member name, separated only by the counting
	 * suffix.
	 */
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
	/**
	 * convertRelation and convertRelation1 take consecutive values, as with every suffixed pair.
	 */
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
	 * AtomEntry holds the largest block, 603988055 to 603988092. Inserting a member into its
	 * middle would shift every later value, so new entries go at the end of the file instead.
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
	/**
	 * For published and updated, the string getter comes first, then the Date getter, then the
	 * setter. For updated, parseDate also falls between the Date getter and the setter.
	 */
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
	 * WPLCEntry has its own getLastModified entry, 603988111, distinct from the AtomEntry one,
	 * 603988092, because the class segment differs.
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
	 * This is the highest value in the file. The next constant added anywhere in this class should
	 * use 603988116.
	 */
	public final static int crawler_seedlist_seedlist_SeedlistWorkerResult_hasNext = 603988115;
	
}
