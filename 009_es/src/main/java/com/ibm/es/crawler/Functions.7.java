package com.ibm.es.crawler;

public class Functions{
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
}
