package com.ibm.es.wc;

/**
 * Every constant here is a compile-time int, so Java copies its value into each class that uses it
 * when that class is compiled. Changing a value therefore needs every user recompiled, or old and
 * new numbers will mix at run time. The values run from 0x41000543 to 0x41000656 with no gaps and
 * no repeats: 0x656 - 0x543 + 1 = 276 entries. Each value must stay unique, because two names
 * sharing a number could not be told apart by value.
 */
public class Functions {
	/**
	 * Names are built as package, class, then member, joined by underscores. Odd member parts are
	 * kept exactly as they stand. The high byte 0x41 is below 0x80, so every value is a positive
	 * int and no sign handling is needed when it is compared or widened.
	 */
	public static final int wc_pi_PostparsePluginArg1Impl_getNewSave = 0x41000543;
	public static final int wc_pi_PostparsePluginArg1Impl_modified = 0x41000544;
	/**
	 * The first entry whose member part repeats the class name marks the start of that class's
	 * block.
	 */
	public static final int wc_pi_PrefetchPluginArg1Impl_PrefetchPluginArg1Impl = 0x41000545;
	public static final int wc_pi_PrefetchPluginArg1Impl_getURL = 0x41000546;
	public static final int wc_pi_PrefetchPluginArg1Impl_getHTTPHeader = 0x41000547;
	public static final int wc_pi_PrefetchPluginArg1Impl_doFetch = 0x41000548;
	public static final int wc_pi_PrefetchPluginArg1Impl_getNewURL = 0x41000549;
	public static final int wc_pi_PrefetchPluginArg1Impl_getNewHTTPHeader = 0x4100054A;
	public static final int wc_pi_PrefetchPluginArg1Impl_getNewFetch = 0x4100054B;
	public static final int wc_pi_PrefetchPluginArg1Impl_modified = 0x4100054C;
	public static final int wc_pi_PrefetchPluginArg1Impl_setURL = 0x4100054D;
	public static final int wc_pi_PrefetchPluginArg1Impl_setHTTPHeader = 0x4100054E;
	public static final int wc_pi_PrefetchPluginArg1Impl_setFetch = 0x4100054F;
	public static final int wc_req_RevisitURLRequest_RevisitURLRequest = 0x41000550;
	public static final int wc_req_RevisitURLRequest_getHash = 0x41000551;
	public static final int wc_req_RevisitURLRequest_getHandlerClass = 0x41000552;
	/**
	 * This name and the next one share the same member part. The trailing 1 is all that keeps the
	 * two names and values apart, so it must not be dropped or renumbered.
	 */
	public static final int wc_req_WCRequest_WCRequest = 0x41000553;
	public static final int wc_req_WCRequest_WCRequest1 = 0x41000554;
	public static final int wc_req_WCRequest_getHandlerClass = 0x41000555;
	public static final int wc_req_WCRequest_getResponse = 0x41000556;
	public static final int wc_req_WCRequest_setComplete = 0x41000557;
	public static final int wc_req_WCRequest_waitForCompletion = 0x41000558;
	/**
	 * Bucket has two entries of its own here, Bucket and Bucket1, just as WCRequest does above.
	 */
	public static final int wc_scan_Bucket_Bucket = 0x41000559;
	public static final int wc_scan_Bucket_Bucket1 = 0x4100055A;
	public static final int wc_scan_Bucket_toString = 0x4100055B;
	public static final int wc_scan_Bucket_addCrawlRec = 0x4100055C;
	public static final int wc_scan_Bucket_addInetAddress = 0x4100055D;
	public static final int wc_scan_Bucket_addIPAddress = 0x4100055E;
	/**
	 * This differs from addInetAddress two lines up only by its leading underscore. They are
	 * separate entries with separate values and must not be merged.
	 */
	public static final int wc_scan_Bucket__addInetAddress = 0x4100055F;
	public static final int wc_scan_Bucket__checkReadiness = 0x41000560;
	public static final int wc_scan_Bucket_clearIPAddresses = 0x41000561;
	public static final int wc_scan_Bucket_deregisterCrawlRec = 0x41000562;
	public static final int wc_scan_Bucket__enforcePoliteness = 0x41000563;
	public static final int wc_scan_Bucket_fetchEnding = 0x41000564;
	public static final int wc_scan_Bucket_fetchStarting = 0x41000565;
	public static final int wc_scan_Bucket_getActivateDate = 0x41000566;
	public static final int wc_scan_Bucket_getBucketState = 0x41000567;
	public static final int wc_scan_Bucket_getCrawlDate = 0x41000568;
	public static final int wc_scan_Bucket_getDeactivateDate = 0x41000569;
	public static final int wc_scan_Bucket_getDNSDate = 0x4100056A;
	public static final int wc_scan_Bucket_getDNSFailCount = 0x4100056B;
	public static final int wc_scan_Bucket_getHostHash = 0x4100056C;
	public static final int wc_scan_Bucket_getHostname = 0x4100056D;
	public static final int wc_scan_Bucket_getHTTPBasicProxyAuthorizationCredential = 0x4100056E;
	public static final int wc_scan_Bucket_getInetAddress = 0x4100056F;
	public static final int wc_scan_Bucket_getPort = 0x41000570;
	public static final int wc_scan_Bucket_getProtocolNumber = 0x41000571;
	public static final int wc_scan_Bucket_getProxyAddress = 0x41000572;
	public static final int wc_scan_Bucket_getRobotsDate = 0x41000573;
	public static final int wc_scan_Bucket_getRobotsFailCount = 0x41000574;
	public static final int wc_scan_Bucket_getRobotsTxt = 0x41000575;
	public static final int wc_scan_Bucket_getRobotsTxtURL = 0x41000576;
	public static final int wc_scan_Bucket_getScanDate = 0x41000577;
	public static final int wc_scan_Bucket_getScanCount = 0x41000578;
	public static final int wc_scan_Bucket_getServerType = 0x41000579;
	public static final int wc_scan_Bucket_getTimeoutSec = 0x4100057A;
	public static final int wc_scan_Bucket_getUncrawledCount = 0x4100057B;
	public static final int wc_scan_Bucket_hasGoodDNS = 0x4100057C;
	public static final int wc_scan_Bucket_incrDNSFailCount = 0x4100057D;
	public static final int wc_scan_Bucket_incrRobotsFailCount = 0x4100057E;
	public static final int wc_scan_Bucket_isActivatable = 0x4100057F;
	/**
	 * This isaIterator entry is distinct from the ISAIterator block further down. Names are
	 * case-sensitive, so both may exist side by side.
	 */
	public static final int wc_scan_Bucket_isaIterator = 0x41000580;
	public static final int wc_scan_Bucket_isBucketDataDirty = 0x41000581;
	public static final int wc_scan_Bucket_isDirty = 0x41000582;
	public static final int wc_scan_Bucket_isFBADone = 0x41000583;
	public static final int wc_scan_Bucket_isIPV4DataDirty = 0x41000584;
	public static final int wc_scan_Bucket_isIPV6DataDirty = 0x41000585;
	public static final int wc_scan_Bucket_isRobotsDataDirty = 0x41000586;
	public static final int wc_scan_Bucket_isVolatile = 0x41000587;
	public static final int wc_scan_Bucket_maxURLsAllowed = 0x41000588;
	public static final int wc_scan_Bucket_needsDNSUpdate = 0x41000589;
	public static final int wc_scan_Bucket_needsRobotsUpdate = 0x4100058A;
	public static final int wc_scan_Bucket__recycle = 0x4100058B;
	public static final int wc_scan_Bucket_robotsExcludes = 0x4100058C;
	public static final int wc_scan_Bucket__persistBucketData = 0x4100058D;
	public static final int wc_scan_Bucket__saveIPData = 0x4100058E;
	public static final int wc_scan_Bucket_saveAsNew = 0x4100058F;
	public static final int wc_scan_Bucket_setFBARecord = 0x41000590;
	public static final int wc_scan_Bucket_clearFBARecords = 0x41000591;
	public static final int wc_scan_Bucket_setProxyAddress = 0x41000592;
	public static final int wc_scan_Bucket_setHTTPBasicProxyAuthorizationCredential = 0x41000593;
	public static final int wc_scan_Bucket_setRobotsTxt = 0x41000594;
	public static final int wc_scan_Bucket_setServerType = 0x41000595;
	public static final int wc_scan_Bucket_setVolatile = 0x41000596;
	public static final int wc_scan_Bucket_siteURL = 0x41000597;
	public static final int wc_scan_Bucket_size = 0x41000598;
	public static final int wc_scan_Bucket_skipCrawling = 0x41000599;
	public static final int wc_scan_Bucket_startCrawling = 0x4100059A;
	public static final int wc_scan_Bucket_startRobotsDownload = 0x4100059B;
	public static final int wc_scan_Bucket_startScanning = 0x4100059C;
	public static final int wc_scan_Bucket__stopCrawling = 0x4100059D;
	public static final int wc_scan_Bucket_stopRobotsDownload = 0x4100059E;
	public static final int wc_scan_Bucket_takeCrawlRec = 0x4100059F;
	public static final int wc_scan_Bucket_updateDNSDate = 0x410005A0;
	public static final int wc_scan_Bucket_updateRobotsDate = 0x410005A1;
	public static final int wc_scan_Bucket_zeroDNSFailCount = 0x410005A2;
	public static final int wc_scan_Bucket_zeroRobotsFailCount = 0x410005A3;
	public static final int wc_scan_Bucket__selectCrawlAddresses = 0x410005A4;
	public static final int wc_scan_Bucket_s_init = 0x410005A5;
	public static final int wc_scan_Bucket_getBucketThreshold1 = 0x410005A6;
	public static final int wc_scan_Bucket_getBucketThreshold2 = 0x410005A7;
	public static final int wc_scan_Bucket_getBucketThreshold3 = 0x410005A8;
	/**
	 * The nested ISAIterator block sits inside the Bucket run. Bucket values resume at 0x410005AE
	 * after it, so a class's values are not always one unbroken range. Code that tests "is this id
	 * from Bucket" with a single lower and upper bound would wrongly include these five iterator
	 * values.
	 */
	public static final int wc_scan_Bucket_ISAIterator_ISAIterator = 0x410005A9;
	public static final int wc_scan_Bucket_ISAIterator_ISAIterator1 = 0x410005AA;
	public static final int wc_scan_Bucket_ISAIterator_hasNext = 0x410005AB;
	public static final int wc_scan_Bucket_ISAIterator_next = 0x410005AC;
	public static final int wc_scan_Bucket_ISAIterator_remove = 0x410005AD;
	/**
	 * The Bucket numbering picks up again here, one past the last ISAIterator value (0x410005AD +
	 * 1).
	 */
	public static final int wc_scan_Bucket_dumpInfo = 0x410005AE;
	public static final int wc_scan_Bucket_isTemporary = 0x410005AF;
	public static final int wc_scan_Bucket_setTemporary = 0x410005B0;
	/**
	 * BucketManager's constructor entry is not first in its block; configure, instance and others
	 * come before it. The position of an entry in a block says nothing about call order.
	 */
	public static final int wc_scan_BucketManager_configure = 0x410005B1;
	public static final int wc_scan_BucketManager_instance = 0x410005B2;
	public static final int wc_scan_BucketManager_bucketForURL = 0x410005B3;
	public static final int wc_scan_BucketManager_bucketForHostHash = 0x410005B4;
	public static final int wc_scan_BucketManager_tmpBucket = 0x410005B5;
	public static final int wc_scan_BucketManager_BucketManager = 0x410005B6;
	public static final int wc_scan_BucketManager_init = 0x410005B7;
	public static final int wc_scan_BucketManager__loadBucketTable = 0x410005B8;
	public static final int wc_scan_BucketManager_count = 0x410005B9;
	public static final int wc_scan_BucketManager_countBucketsInDNSState = 0x410005BA;
	public static final int wc_scan_BucketManager_getBucketsForDNSUpdate = 0x410005BB;
	public static final int wc_scan_BucketManager__nBucketsInState = 0x410005BC;
	public static final int wc_scan_BucketManager__activateBuckets = 0x410005BD;
	public static final int wc_scan_BucketManager_getBucketsForRobotsUpdate = 0x410005BE;
	public static final int wc_scan_BucketManager_getActiveBucketInfo = 0x410005BF;
	/**
	 * The nested ActiveBucketInfo entries again sit between BucketManager entries, which resume at
	 * 0x410005C2.
	 */
	public static final int wc_scan_BucketManager_ActiveBucketInfo_ActiveBucketInfo = 0x410005C0;
	public static final int wc_scan_BucketManager_ActiveBucketInfo_toXML = 0x410005C1;
	public static final int wc_scan_BucketManager_getEmptyBucket = 0x410005C2;
	public static final int wc_scan_BucketManager_needsMoreBucketsFilled = 0x410005C3;
	public static final int wc_scan_BucketManager__preferVolatileBuckets = 0x410005C4;
	public static final int wc_scan_BucketManager_addToReadyPool = 0x410005C5;
	public static final int wc_scan_BucketManager_getCrawlRec = 0x410005C6;
	public static final int wc_scan_BucketManager_hostDisallowedByAddress = 0x410005C7;
	public static final int wc_scan_BucketManager_hostDisallowedByName = 0x410005C8;
	public static final int wc_scan_BucketManager_setDisallowedByAddress = 0x410005C9;
	public static final int wc_scan_BucketManager_setDisallowedByName = 0x410005CA;
	/**
	 * These two names differ only in the MC suffix and take consecutive values. Each keeps its own
	 * number.
	 */
	public static final int wc_scan_BucketManager__getDBConnection = 0x410005CB;
	public static final int wc_scan_BucketManager__getDBConnectionMC = 0x410005CC;
	/**
	 * From here on, several classes each carry their own _clientInit, _processRequest and
	 * getHandlerClass entries. The class segment of the name is what keeps them apart, and each
	 * has a distinct value.
	 */
	public static final int wc_scan_CDRUpdater_CDRUpdater = 0x410005CD;
	public static final int wc_scan_CDRUpdater_update = 0x410005CE;
	public static final int wc_scan_CDRUpdater__clientInit = 0x410005CF;
	public static final int wc_scan_CDRUpdater__processRequest = 0x410005D0;
	/**
	 * Nested request classes add their own segment before the member part. For example,
	 * CDRUpdater_CDRUpdateRequest_getHandlerClass is separate from any CDRUpdater entry.
	 */
	public static final int wc_scan_CDRUpdater_CDRUpdateRequest_getHandlerClass = 0x410005D1;
	/**
	 * RDSWriter has no constructor entry at the top of its block; RDSWriter_RDSWriter comes later,
	 * at 0x410005DD.
	 */
	public static final int wc_scan_RDSWriter__clientInit = 0x410005D2;
	public static final int wc_scan_RDSWriter__processRequest = 0x410005D3;
	public static final int wc_scan_RDSWriter__processTimeout = 0x410005D4;
	public static final int wc_scan_RDSWriter__insertURLs = 0x410005D5;
	public static final int wc_scan_RDSWriter__handleInsertFails = 0x410005D6;
	public static final int wc_scan_RDSWriter__handleUpdateFails = 0x410005D7;
	public static final int wc_scan_RDSWriter__loadInsertStatement = 0x410005D8;
	public static final int wc_scan_RDSWriter__loadUpdateStatement = 0x410005D9;
	public static final int wc_scan_RDSWriter__createDB2Statements = 0x410005DA;
	public static final int wc_scan_RDSWriter__getDBConnectionMC = 0x410005DB;
	public static final int wc_scan_RDSWriter_instance = 0x410005DC;
	public static final int wc_scan_RDSWriter_RDSWriter = 0x410005DD;
	public static final int wc_scan_RDSWriter_Request_Request = 0x410005DE;
	public static final int wc_scan_RDSWriter_Request_getHandlerClass = 0x410005DF;
	public static final int wc_scan_RobotsResolver_RobotsResolver = 0x410005E0;
	public static final int wc_scan_RobotsResolver_instance = 0x410005E1;
	public static final int wc_scan_RobotsResolver__clientInit = 0x410005E2;
	public static final int wc_scan_RobotsResolver__clientRunCore = 0x410005E3;
	public static final int wc_scan_RobotsResolver__downloadRobots = 0x410005E4;
	/**
	 * URLInserter mirrors much of RDSWriter's member list but has no update-statement or
	 * update-failure entries. The two blocks are not the same length, so their values cannot be
	 * mapped across by a fixed offset.
	 */
	public static final int wc_scan_URLInserter__clientInit = 0x410005E5;
	public static final int wc_scan_URLInserter__processRequest = 0x410005E6;
	public static final int wc_scan_URLInserter__processTimeout = 0x410005E7;
	public static final int wc_scan_URLInserter__insertURLs = 0x410005E8;
	public static final int wc_scan_URLInserter__handleInsertFails = 0x410005E9;
	public static final int wc_scan_URLInserter__loadInsertStatement = 0x410005EA;
	public static final int wc_scan_URLInserter__createDB2Statements = 0x410005EB;
	public static final int wc_scan_URLInserter__getDBConnectionMC = 0x410005EC;
	public static final int wc_scan_URLInserter_instance = 0x410005ED;
	public static final int wc_scan_URLInserter_URLInserter = 0x410005EE;
	public static final int wc_scan_URLInserter_Request_Request = 0x410005EF;
	public static final int wc_scan_URLInserter_Request_getHandlerClass = 0x410005F0;
	public static final int wc_scan_URLScanner_URLScanner = 0x410005F1;
	public static final int wc_scan_URLScanner_configure = 0x410005F2;
	public static final int wc_scan_URLScanner__clientInit = 0x410005F3;
	public static final int wc_scan_URLScanner__clientRunCore = 0x410005F4;
	public static final int wc_scan_URLScanner__query = 0x410005F5;
	public static final int wc_scan_URLScanner__crawlRec = 0x410005F6;
	public static final int wc_scan_URLScanner__urlFilter = 0x410005F7;
	public static final int wc_scan_URLSorter__clientInit = 0x410005F8;
	public static final int wc_scan_URLSorter__clientStart = 0x410005F9;
	public static final int wc_scan_URLSorter_getNumberOfURLsDiscovered = 0x410005FA;
	public static final int wc_scan_URLSorter_handleSeedURLs = 0x410005FB;
	public static final int wc_scan_URLSorter_processCrawlResults = 0x410005FC;
	public static final int wc_scan_URLSorter__writeRDS = 0x410005FD;
	public static final int wc_scan_URLSorter__writeURL = 0x410005FE;
	/**
	 * URLSorter's block runs from 0x410005F8 to 0x41000611, which is 26 entries. Its counter
	 * entries come in pairs, like getRDSCounter and _getRDSCounter, that differ only by the
	 * leading underscore and each keep their own value.
	 */
	public static final int wc_scan_URLSorter__calculateRecrawlDate = 0x410005FF;
	public static final int wc_scan_URLSorter_insert = 0x41000600;
	public static final int wc_scan_URLSorter__loadFilters = 0x41000601;
	public static final int wc_scan_URLSorter__insertDSUHF = 0x41000602;
	public static final int wc_scan_URLSorter__syncDSUHF = 0x41000603;
	public static final int wc_scan_URLSorter_okayByDSUHF = 0x41000604;
	public static final int wc_scan_URLSorter__getDBConnection = 0x41000605;
	public static final int wc_scan_URLSorter_instance = 0x41000606;
	public static final int wc_scan_URLSorter_URLSorter = 0x41000607;
	public static final int wc_scan_URLSorter_getRDSCounter = 0x41000608;
	public static final int wc_scan_URLSorter__incrRDSCounter = 0x41000609;
	public static final int wc_scan_URLSorter_isRDSCounterUnderLimit = 0x4100060A;
	/**
	 * This name matches getRDSCounter three lines up except for the leading underscore. It is a
	 * separate entry.
	 */
	public static final int wc_scan_URLSorter__getRDSCounter = 0x4100060B;
	public static final int wc_scan_URLSorter__syncRDSCounter = 0x4100060C;
	public static final int wc_scan_URLSorter__incrValidURLCounter = 0x4100060D;
	public static final int wc_scan_URLSorter_getValidURLCounter = 0x4100060E;
	public static final int wc_scan_URLSorter_isValidURLCounterUnderLimit = 0x4100060F;
	public static final int wc_scan_URLSorter__syncValidURLCounter = 0x41000610;
	public static final int wc_scan_URLSorter_triggerOOM = 0x41000611;
	public static final int wc_scan_URLUpdater__clientInit = 0x41000612;
	public static final int wc_scan_URLUpdater__processRequest = 0x41000613;
	public static final int wc_scan_URLUpdater__processTimeout = 0x41000614;
	public static final int wc_scan_URLUpdater__processWaitingURLs = 0x41000615;
	public static final int wc_scan_URLUpdater__deregisterCrawlRecs = 0x41000616;
	public static final int wc_scan_URLUpdater__updateDBS = 0x41000617;
	public static final int wc_scan_URLUpdater__getDBConnectionMC = 0x41000618;
	public static final int wc_scan_URLUpdater_instance = 0x41000619;
	public static final int wc_scan_URLUpdater_URLUpdater = 0x4100061A;
	public static final int wc_scan_URLUpdater_Request_Request = 0x4100061B;
	public static final int wc_scan_URLUpdater_Request_toString = 0x4100061C;
	public static final int wc_scan_URLUpdater_Request_getHandlerClass = 0x4100061D;
	public static final int wc_scan_UserAgent_UserAgent = 0x4100061E;
	public static final int wc_scan_UserAgent_configure = 0x4100061F;
	public static final int wc_scan_UserAgent__clientInit = 0x41000620;
	public static final int wc_scan_UserAgent__clientPause = 0x41000621;
	public static final int wc_scan_UserAgent__clientResume = 0x41000622;
	public static final int wc_scan_UserAgent__clientRun = 0x41000623;
	public static final int wc_scan_UserAgent__collectDocumentContent = 0x41000624;
	public static final int wc_scan_UserAgent__collectHTTPHeaderProperties = 0x41000625;
	public static final int wc_scan_UserAgent__doHTMLParse = 0x41000626;
	public static final int wc_scan_UserAgent__downloadAndParse = 0x41000627;
	public static final int wc_scan_UserAgent__handleBaseNRedirectURL = 0x41000628;
	public static final int wc_scan_UserAgent__handleFBA2 = 0x41000629;
	public static final int wc_scan_UserAgent__handleMetaTags = 0x4100062A;
	public static final int wc_scan_UserAgent__handleHTMLDocumentOutLinks = 0x4100062B;
	public static final int wc_scan_UserAgent__handleSoftErrorPage = 0x4100062C;
	public static final int wc_scan_UserAgent__pureTextFileType = 0x4100062D;
	public static final int wc_scan_UserAgent__runJS0Scan = 0x4100062E;
	public static final int wc_scan_UserAgent__borrowParser = 0x4100062F;
	public static final int wc_scan_UserAgent__returnParser = 0x41000630;
	public static final int wc_smtp_WCMailer_WCMailer = 0x41000631;
	public static final int wc_smtp_WCMailer__clientInit = 0x41000632;
	public static final int wc_smtp_WCMailer__processRequest = 0x41000633;
	public static final int wc_smtp_WCMailer__initSMTPServer = 0x41000634;
	public static final int wc_smtp_WCMailer_FileReadyNoticeRequest_FileReadyNoticeRequest = 0x41000635;
	public static final int wc_smtp_WCMailer_FileReadyNoticeRequest_toString = 0x41000636;
	public static final int wc_smtp_WCMailer_FileReadyNoticeRequest_getHandlerClass = 0x41000637;
	/**
	 * The member parts _rto and otr are used exactly as named.
	 */
	public static final int wc_sql_AbstractSQL_getSQLString = 0x41000638;
	public static final int wc_sql_AbstractSQL_getConnection = 0x41000639;
	public static final int wc_sql_AbstractSQL__rto = 0x4100063A;
	public static final int wc_sql_AbstractSQL_otr = 0x4100063B;
	public static final int wc_sql_AbstractSQL_getStatement = 0x4100063C;
	/**
	 * CrawlRec setters with a trailing 1 (setCreationDate1, setCrawlDate1,
	 * setOldCrawlIntervalSec1, setNewHTTPStatus1) each follow the plain setter of the same name.
	 * Each pair is two entries with consecutive values.
	 */
	public static final int wc_sql_CrawlRec_CrawlRec = 0x4100063D;
	public static final int wc_sql_CrawlRec_toString = 0x4100063E;
	public static final int wc_sql_CrawlRec_setURL = 0x4100063F;
	public static final int wc_sql_CrawlRec_getURL = 0x41000640;
	public static final int wc_sql_CrawlRec_setBaseURL = 0x41000641;
	public static final int wc_sql_CrawlRec_getBaseURL = 0x41000642;
	public static final int wc_sql_CrawlRec_setRedirectURL = 0x41000643;
	public static final int wc_sql_CrawlRec_getRedirectURL = 0x41000644;
	public static final int wc_sql_CrawlRec_setDownstreamURL = 0x41000645;
	public static final int wc_sql_CrawlRec_getDownstreamURL = 0x41000646;
	public static final int wc_sql_CrawlRec_setInetSocketAddress = 0x41000647;
	public static final int wc_sql_CrawlRec_getInetSocketAddress = 0x41000648;
	public static final int wc_sql_CrawlRec_setHTTPBasicProxyAuthorizationCredential = 0x41000649;
	public static final int wc_sql_CrawlRec_getHTTPBasicProxyAuthorizationCredential = 0x4100064A;
	public static final int wc_sql_CrawlRec_setCreationDate = 0x4100064B;
	public static final int wc_sql_CrawlRec_setCreationDate1 = 0x4100064C;
	public static final int wc_sql_CrawlRec_getCreationDate = 0x4100064D;
	public static final int wc_sql_CrawlRec_setCrawlDate = 0x4100064E;
	public static final int wc_sql_CrawlRec_setCrawlDate1 = 0x4100064F;
	public static final int wc_sql_CrawlRec_getCrawlDate = 0x41000650;
	public static final int wc_sql_CrawlRec_setOldCrawlIntervalSec = 0x41000651;
	public static final int wc_sql_CrawlRec_setOldCrawlIntervalSec1 = 0x41000652;
	public static final int wc_sql_CrawlRec_getOldCrawlIntervalSec = 0x41000653;
	public static final int wc_sql_CrawlRec_setNewHTTPStatus = 0x41000654;
	public static final int wc_sql_CrawlRec_setNewHTTPStatus1 = 0x41000655;
	/**
	 * This is the last value, 0x41000656. A constant appended after it would take 0x41000657 to
	 * keep the run free of gaps and repeats. Inserting one in the middle instead would mean
	 * shifting every later value and recompiling all users.
	 */
	public static final int wc_sql_CrawlRec_getNewHTTPStatus = 0x41000656;

}
