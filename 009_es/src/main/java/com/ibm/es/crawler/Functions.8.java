package com.ibm.es.crawler;

/**
 * Numeric identifiers for crawler functions.
 */
public class Functions {

	/**
	 * Each constant is named after the member it identifies, built from its path below com.ibm.es
	 * with dots replaced by underscores, then the class and the member name. The values run
	 * consecutively upward by exactly one per line, starting at 603986687 here. Two members
	 * therefore never share a number. Any new constant should take the next unused value rather
	 * than reuse or renumber an existing one.
	 */
	public final static int crawler_discovery_jdbc_JDBCLibrary_DummyDB2JDBCTargetsOperation_discoverImpl = 603986687 ;
	/**
	 * A nested class adds its own segment between the outer class and the member, so JDBCLibrary
	 * and DummyDB2JDBCFieldsOperation both appear before discoverImpl. This value is 603986687 +
	 * 1.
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
	 * A constructor is identified by repeating the class name as the member segment, as in
	 * DIIOPParams_DIIOPParams.
	 */
	public final static int crawler_discovery_notes_ssl_DIIOPParams_DIIOPParams = 603986696 ;
	/**
	 * A trailing digit separates overloads or other members that would otherwise produce the same
	 * name. DIIOPParams and DIIOPParams1 are two distinct identifiers with values one apart.
	 */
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
	/**
	 * The numeric suffix belongs to the name exactly as written. A name ending in 1 here has its
	 * own value, whether or not an unsuffixed name appears in this class.
	 */
	public final static int crawler_config_ConfigurationManager_loadConfigurationFiles1 = 603986714 ;
	public final static int crawler_config_ConfigurationManager_keyIterator = 603986715 ;
	public final static int crawler_config_AbstractConfigFileParser_loadConfigFiles1 = 603986716 ;
	public final static int crawler_config_AbstractConfigFileParser_loadRDSConfig1 = 603986717 ;
	public final static int crawler_exchange_WebDAVOperation_getTrustPassword = 603986718 ;
	public final static int crawler_exchange_WebDAVOperation_getTrustPath = 603986719 ;
	/**
	 * Suffixes are not limited to 1. CrawlerManager3 is kept verbatim, and its value follows the
	 * previous line's value like every other entry.
	 */
	public final static int crawler_CrawlerManager_CrawlerManager3 = 603986720 ;
	public final static int crawler_CrawlerManager_loadCrawlerProperties = 603986721 ;
	public final static int crawler_vbr_VBRFetcherProfile_listPathsForFolders = 603986722 ;
	public final static int crawler_state_RDBRepository_ensureStateTables = 603986723 ;
	public final static int crawler_state_RDBRepository_existTable = 603986724 ;
	public final static int crawler_state_RDBRepository_executeSQL = 603986725 ;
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
	/**
	 * The package path is part of every name. The FieldMetadata_isSortable constant for the plugin
	 * package and the one for publish_util further down therefore get different values, 603986771
	 * and 603986804.
	 */
	public final static int crawler_plugin_FieldMetadata_isSortable = 603986771 ;
	public final static int crawler_plugin_FieldMetadata_setSortable = 603986772 ;
	public final static int crawler_cds_db2_DB2CDSRepository_updateChildLastAccessed1 = 603986773 ;
	public final static int crawler_cds_cs_CSCDSFactory_createRepository = 603986774 ;
	public final static int crawler_cds_cs_CSCDSObsoleteRecordSet_CSCDSObsoleteRecordSet = 603986775 ;
	/**
	 * All of these are static final int fields initialised with literals, so they are compile-time
	 * constants. Java copies their values into every class that reads them at compile time.
	 * Changing a value here has no effect on an already compiled caller until that caller is
	 * recompiled too.
	 */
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
	public final static int crawler_cds_cs_CSCDSRepository_getNumberOfIndexedDocuemnts = 603986794 ;
	public final static int crawler_cds_cs_CSCDSRepository_recordExist = 603986795 ;
	public final static int crawler_cds_cs_CSCDSRepository_insertRecord = 603986796 ;
	public final static int crawler_cds_cs_CSCDSRepository_updateRecord = 603986797 ;
	/**
	 * The same member name in two classes stays distinct because the class segment differs.
	 * DB2CDSRepository_updateChildLastAccessed1 is 603986773, and
	 * CSCDSRepository_updateChildLastAccessed1 is 603986798.
	 */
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
	 * Being compile-time constants, these values can be used directly as case labels in a switch.
	 * Two equal values would then fail to compile as duplicate labels, which is another reason to
	 * keep every number unique.
	 */
	public final static int crawler_publish_RDSFormattedData_RDSFormattedData = 603986833 ;
	/**
	 * Overloads of set are told apart only by their suffixes. set, set1, set2 and set3 take the
	 * four consecutive values 603986834 to 603986837.
	 */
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
	 * From here on the modifiers are written as static final instead of final static. Java treats
	 * both orders the same, so these are still compile-time constants. The sequence continues
	 * without a gap: 603986880 on the line above, 603986881 here.
	 */
	public static final int crawler_utilities_protocol_https_Handler_Handler = 603986881;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_ESSSLSocketFactory = 603986882;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_getDefault = 603986883;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_setTruststorePath = 603986884;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_setTruststorePassword = 603986885;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_getDefaultCipherSuites = 603986886;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_getSupportedCipherSuites = 603986887;
	/**
	 * createSocket and createSocket1 through createSocket4 are five separate identifiers, values
	 * 603986888 to 603986892. Each suffix must stay attached to the same overload, or the numbers
	 * would start pointing at a different member.
	 */
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket = 603986888;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket1 = 603986889;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket2 = 603986890;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket3 = 603986891;
	public static final int crawler_utilities_protocol_https_ESSSLSocketFactory_createSocket4 = 603986892;
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_setDebugLogger = 603986893;
	/**
	 * The member segment here is createSocket1 as it stands. It is a different identifier from the
	 * ESSSLSocketFactory createSocket1 constant above because the class segment differs.
	 */
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_createSocket1 = 603986894;
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_createFactory = 603986895;
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_entry3Log = 603986896;
	public static final int crawler_utilities_protocol_https_SSLSocketCreator_exit3Log = 603986897;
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
	/**
	 * A member whose own name begins with an underscore yields a double underscore after the class
	 * segment, as in Cookie__mayDollar. The underscore must stay in the constant name to keep it
	 * matched to that member.
	 */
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
	/**
	 * The suffix 2 on _cookieError2 is kept exactly as named. Like every other entry, its value is
	 * simply one more than the line before.
	 */
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie__cookieError2 = 603986926;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_isDiscarded = 603986927;
	public static final int crawler_utilities_protocol_httpclient_cookie_Cookie_getRoughSize = 603986928;
	public static final int crawler_utilities_protocol_httpclient_cookie_CookieManager_getCookiesFor = 603986929;
	/**
	 * This is the last and highest value, 603986930. There are 244 constants, so 603986687 + 243 =
	 * 603986930, and the next free value is 603986931. All values are far below Integer.MAX_VALUE,
	 * which is 2147483647, so the sequence cannot overflow int for any realistic number of
	 * additions.
	 */
	public static final int crawler_utilities_protocol_httpclient_cookie_CookieManager_getCookieValuesFor = 603986930;
}
