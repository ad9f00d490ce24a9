package com.ibm.es.wc;

// Public constant fields that hold numeric codes for error, warning, filter, and HTTP message keys.
public class Functions {
	/**
	 * Codes rise by exactly one per line from here, with no gaps and no repeats, and the decimal
	 * after each line is the same value: 0x41000335 is 1090519861. The run ends at 0x4100042F
	 * (1090520111), which makes 251 codes.
	 */
	public static final int wc_err_http_BadBasicAuthLineException_BadBasicAuthLineException = 0x41000335;    //1090519861
	public static final int wc_err_http_BadBasicAuthLineException__getMessageCode = 0x41000336;    //1090519862
	public static final int wc_err_http_BadBasicAuthLineException__supplyArguments = 0x41000337;    //1090519863
	public static final int wc_err_http_BadHTTPStatusLineException_BadHTTPStatusLineException = 0x41000338;    //1090519864
	public static final int wc_err_http_BadHTTPStatusLineException__getMessageCode = 0x41000339;    //1090519865
	public static final int wc_err_http_BadHTTPStatusLineException__supplyArguments = 0x4100033A;    //1090519866
	public static final int wc_err_http_BasicAuthLineDecryptionException_BasicAuthLineDecryptionException = 0x4100033B;    //1090519867
	public static final int wc_err_http_BasicAuthLineDecryptionException__getMessageCode = 0x4100033C;    //1090519868
	public static final int wc_err_http_BasicAuthLineDecryptionException__supplyArguments = 0x4100033D;    //1090519869
	public static final int wc_err_http_CantCreateCookieDirectoryException_CantCreateCookieDirectoryException = 0x4100033E;    //1090519870
	public static final int wc_err_http_CantCreateCookieDirectoryException__getMessageCode = 0x4100033F;    //1090519871
	public static final int wc_err_http_CantCreateCookieDirectoryException__supplyArguments = 0x41000340;    //1090519872
	public static final int wc_err_http_CookieFileNotReadNotice_CookieFileNotReadNotice = 0x41000341;    //1090519873
	public static final int wc_err_http_CookieFileNotReadNotice__getMessageCode = 0x41000342;    //1090519874
	public static final int wc_err_http_CookieFileNotReadNotice__supplyArguments = 0x41000343;    //1090519875
	public static final int wc_err_http_CookieFileReadNotice_CookieFileReadNotice = 0x41000344;    //1090519876
	public static final int wc_err_http_CookieFileReadNotice__getMessageCode = 0x41000345;    //1090519877
	public static final int wc_err_http_CookieFileReadNotice__supplyArguments = 0x41000346;    //1090519878
	public static final int wc_err_http_CookieTableInitFailedException_CookieTableInitFailedException = 0x41000347;    //1090519879
	public static final int wc_err_http_CookieTableInitFailedException__getMessageCode = 0x41000348;    //1090519880
	public static final int wc_err_http_CookieTableInitFailedException__supplyArguments = 0x41000349;    //1090519881
	public static final int wc_err_http_CookieTableSaveFailedException_CookieTableSaveFailedException = 0x4100034A;    //1090519882
	public static final int wc_err_http_CookieTableSaveFailedException__getMessageCode = 0x4100034B;    //1090519883
	public static final int wc_err_http_CookieTableSaveFailedException__supplyArguments = 0x4100034C;    //1090519884
	public static final int wc_err_http_CookieTableSaveOkayNotice_CookieTableSaveOkayNotice = 0x4100034D;    //1090519885
	public static final int wc_err_http_CookieTableSaveOkayNotice__getMessageCode = 0x4100034E;    //1090519886
	public static final int wc_err_http_CookieTableSaveOkayNotice__supplyArguments = 0x4100034F;    //1090519887
	public static final int wc_err_http_DownloadFailedException_DownloadFailedException = 0x41000350;    //1090519888
	/**
	 * A trailing digit separates a second class-named entry in the same class. The unnumbered
	 * entry comes first and the suffixed one takes the next code, so this class uses four codes
	 * instead of three.
	 */
	public static final int wc_err_http_DownloadFailedException_DownloadFailedException1 = 0x41000351;    //1090519889
	public static final int wc_err_http_DownloadFailedException__getMessageCode = 0x41000352;    //1090519890
	public static final int wc_err_http_DownloadFailedException__supplyArguments = 0x41000353;    //1090519891
	public static final int wc_err_http_FetchContentDecodingException_FetchContentDecodingException = 0x41000354;    //1090519892
	public static final int wc_err_http_FetchContentDecodingException__getMessageCode = 0x41000355;    //1090519893
	public static final int wc_err_http_FetchContentDecodingException__supplyArguments = 0x41000356;    //1090519894
	public static final int wc_err_http_FetchIncompleteLineException_FetchIncompleteLineException = 0x41000357;    //1090519895
	public static final int wc_err_http_FetchIncompleteLineException__getMessageCode = 0x41000358;    //1090519896
	public static final int wc_err_http_FetchIncompleteLineException__supplyArguments = 0x41000359;    //1090519897
	public static final int wc_err_http_HTTPBasicCookieNotice_HTTPBasicCookieNotice = 0x4100035A;    //1090519898
	public static final int wc_err_http_HTTPBasicCookieNotice__getMessageCode = 0x4100035B;    //1090519899
	public static final int wc_err_http_HTTPBasicCookieNotice__supplyArguments = 0x4100035C;    //1090519900
	/**
	 * The package part changes from http to net here, but counting carries on from the previous
	 * block instead of restarting. Blocks are told apart only by name, never by a range of their
	 * own.
	 */
	public static final int wc_err_net_DefaultCertCheckException_DefaultCertCheckException = 0x4100035D;    //1090519901
	public static final int wc_err_net_DefaultCertCheckException__getMessageCode = 0x4100035E;    //1090519902
	public static final int wc_err_net_DefaultCertCheckException__supplyArguments = 0x4100035F;    //1090519903
	public static final int wc_err_net_InvalidIPAddressException_InvalidIPAddressException = 0x41000360;    //1090519904
	public static final int wc_err_net_InvalidIPAddressException_InvalidIPAddressException1 = 0x41000361;    //1090519905
	public static final int wc_err_net_InvalidIPAddressException__getMessageCode = 0x41000362;    //1090519906
	public static final int wc_err_net_InvalidIPAddressException__supplyArguments = 0x41000363;    //1090519907
	public static final int wc_err_net_InvalidURLException_InvalidURLException = 0x41000364;    //1090519908
	public static final int wc_err_net_InvalidURLException_InvalidURLException1 = 0x41000365;    //1090519909
	public static final int wc_err_net_InvalidURLException__getMessageCode = 0x41000366;    //1090519910
	public static final int wc_err_net_InvalidURLException__supplyArguments = 0x41000367;    //1090519911
	public static final int wc_err_net_IssuerHostnameMismatchException_IssuerHostnameMismatchException = 0x41000368;    //1090519912
	public static final int wc_err_net_IssuerHostnameMismatchException__getMessageCode = 0x41000369;    //1090519913
	public static final int wc_err_net_IssuerHostnameMismatchException__supplyArguments = 0x4100036A;    //1090519914
	public static final int wc_err_net_IssuerHostnameMissingException_IssuerHostnameMissingException = 0x4100036B;    //1090519915
	public static final int wc_err_net_IssuerHostnameMissingException__getMessageCode = 0x4100036C;    //1090519916
	public static final int wc_err_net_IssuerHostnameMissingException__supplyArguments = 0x4100036D;    //1090519917
	public static final int wc_err_net_IssuerSubjectMismatchException_IssuerSubjectMismatchException = 0x4100036E;    //1090519918
	public static final int wc_err_net_IssuerSubjectMismatchException__getMessageCode = 0x4100036F;    //1090519919
	public static final int wc_err_net_IssuerSubjectMismatchException__supplyArguments = 0x41000370;    //1090519920
	public static final int wc_err_net_NoDefaultTrustManagerException_NoDefaultTrustManagerException = 0x41000371;    //1090519921
	public static final int wc_err_net_NoDefaultTrustManagerException__getMessageCode = 0x41000372;    //1090519922
	public static final int wc_err_net_NoDefaultTrustManagerException__supplyArguments = 0x41000373;    //1090519923
	public static final int wc_err_net_SocketFactoryCreateException_SocketFactoryCreateException = 0x41000374;    //1090519924
	public static final int wc_err_net_SocketFactoryCreateException__getMessageCode = 0x41000375;    //1090519925
	public static final int wc_err_net_SocketFactoryCreateException__supplyArguments = 0x41000376;    //1090519926
	public static final int wc_err_net_TrustManagerCreateException_TrustManagerCreateException = 0x41000377;    //1090519927
	public static final int wc_err_net_TrustManagerCreateException__getMessageCode = 0x41000378;    //1090519928
	public static final int wc_err_net_TrustManagerCreateException__supplyArguments = 0x41000379;    //1090519929
	public static final int wc_err_scan_BatchClearWarning_BatchClearWarning = 0x4100037A;    //1090519930
	public static final int wc_err_scan_BatchClearWarning__getMessageCode = 0x4100037B;    //1090519931
	public static final int wc_err_scan_BatchClearWarning__supplyArguments = 0x4100037C;    //1090519932
	public static final int wc_err_scan_BatchFillWarning_BatchFillWarning = 0x4100037D;    //1090519933
	public static final int wc_err_scan_BatchFillWarning__getMessageCode = 0x4100037E;    //1090519934
	public static final int wc_err_scan_BatchFillWarning__supplyArguments = 0x4100037F;    //1090519935
	public static final int wc_err_scan_BatchIncompleteWarning_BatchIncompleteWarning = 0x41000380;    //1090519936
	public static final int wc_err_scan_BatchIncompleteWarning__getMessageCode = 0x41000381;    //1090519937
	public static final int wc_err_scan_BatchIncompleteWarning__supplyArguments = 0x41000382;    //1090519938
	public static final int wc_err_scan_BatchRowFailedWarning_BatchRowFailedWarning = 0x41000383;    //1090519939
	public static final int wc_err_scan_BatchRowFailedWarning_BatchRowFailedWarning1 = 0x41000384;    //1090519940
	public static final int wc_err_scan_BatchRowFailedWarning__getMessageCode = 0x41000385;    //1090519941
	public static final int wc_err_scan_BatchRowFailedWarning__supplyArguments = 0x41000386;    //1090519942
	public static final int wc_err_scan_TableFullWarning_TableFullWarning = 0x41000387;    //1090519943
	public static final int wc_err_scan_TableFullWarning__getMessageCode = 0x41000388;    //1090519944
	public static final int wc_err_scan_TableFullWarning__supplyArguments = 0x41000389;    //1090519945
	public static final int wc_err_smtp_InvalidSendMailException_InvalidSendMailException = 0x4100038A;    //1090519946
	public static final int wc_err_smtp_InvalidSendMailException__getMessageCode = 0x4100038B;    //1090519947
	public static final int wc_err_smtp_InvalidSendMailException__supplyArguments = 0x4100038C;    //1090519948
	public static final int wc_err_smtp_SendMailException_SendMailException = 0x4100038D;    //1090519949
	public static final int wc_err_smtp_SendMailException__getMessageCode = 0x4100038E;    //1090519950
	public static final int wc_err_smtp_SendMailException__supplyArguments = 0x4100038F;    //1090519951
	public static final int wc_err_uf_ExtractCookiesException_ExtractCookiesException = 0x41000390;    //1090519952
	public static final int wc_err_uf_ExtractCookiesException__getMessageCode = 0x41000391;    //1090519953
	public static final int wc_err_uf_ExtractCookiesException__supplyArguments = 0x41000392;    //1090519954
	public static final int wc_err_uf_FBAFailedException_FBAFailedException = 0x41000393;    //1090519955
	public static final int wc_err_uf_FBAFailedException__getMessageCode = 0x41000394;    //1090519956
	public static final int wc_err_uf_FBAFailedException__supplyArguments = 0x41000395;    //1090519957
	public static final int wc_err_uf_PrefetchException_PrefetchException = 0x41000396;    //1090519958
	public static final int wc_err_uf_PrefetchException__getMessageCode = 0x41000397;    //1090519959
	public static final int wc_err_uf_PrefetchException__supplyArguments = 0x41000398;    //1090519960
	public static final int wc_err_uf_RevisitBatchExceptionWarning_RevisitBatchExceptionWarning = 0x41000399;    //1090519961
	public static final int wc_err_uf_RevisitBatchExceptionWarning__getMessageCode = 0x4100039A;    //1090519962
	public static final int wc_err_uf_RevisitBatchExceptionWarning__supplyArguments = 0x4100039B;    //1090519963
	public static final int wc_err_uf_RevisitException_RevisitException = 0x4100039C;    //1090519964
	public static final int wc_err_uf_RevisitException__getMessageCode = 0x4100039D;    //1090519965
	public static final int wc_err_uf_RevisitException__supplyArguments = 0x4100039E;    //1090519966
	public static final int wc_err_uf_RevisitInitException_RevisitInitException = 0x4100039F;    //1090519967
	public static final int wc_err_uf_RevisitInitException__getMessageCode = 0x410003A0;    //1090519968
	public static final int wc_err_uf_RevisitInitException__supplyArguments = 0x410003A1;    //1090519969
	public static final int wc_err_uf_RevisitInvalidHostException_RevisitInvalidHostException = 0x410003A2;    //1090519970
	public static final int wc_err_uf_RevisitInvalidHostException__getMessageCode = 0x410003A3;    //1090519971
	public static final int wc_err_uf_RevisitInvalidHostException__supplyArguments = 0x410003A4;    //1090519972
	public static final int wc_err_uf_RevisitNoTableWarning_RevisitNoTableWarning = 0x410003A5;    //1090519973
	public static final int wc_err_uf_RevisitNoTableWarning__getMessageCode = 0x410003A6;    //1090519974
	public static final int wc_err_uf_RevisitNoTableWarning__supplyArguments = 0x410003A7;    //1090519975
	/**
	 * ByteArrayCompressorData has four class-named entries, with no suffix and then 1, 2 and 3.
	 * They take 0x410003A8 through 0x410003AB in that order, and its other members follow.
	 */
	public static final int wc_filt_ByteArrayCompressorData_ByteArrayCompressorData = 0x410003A8;    //1090519976
	public static final int wc_filt_ByteArrayCompressorData_ByteArrayCompressorData1 = 0x410003A9;    //1090519977
	public static final int wc_filt_ByteArrayCompressorData_ByteArrayCompressorData2 = 0x410003AA;    //1090519978
	public static final int wc_filt_ByteArrayCompressorData_ByteArrayCompressorData3 = 0x410003AB;    //1090519979
	public static final int wc_filt_ByteArrayCompressorData_equals = 0x410003AC;    //1090519980
	public static final int wc_filt_ByteArrayCompressorData_getNextCompressorClassname = 0x410003AD;    //1090519981
	public static final int wc_filt_ByteArrayCompressorData_toByteArray = 0x410003AE;    //1090519982
	public static final int wc_filt_ByteArrayCompressorData_toString = 0x410003AF;    //1090519983
	public static final int wc_filt_GZipByteArrayCompressor_GZipByteArrayCompressor = 0x410003B0;    //1090519984
	public static final int wc_filt_GZipByteArrayCompressor_compress = 0x410003B1;    //1090519985
	public static final int wc_filt_GZipByteArrayCompressor_compress1 = 0x410003B2;    //1090519986
	public static final int wc_filt_GZipByteArrayCompressor_decompress = 0x410003B3;    //1090519987
	public static final int wc_filt_GZipByteArrayCompressor_main = 0x410003B4;    //1090519988
	/**
	 * The Zip block lists the same five member names in the same order as the GZip block above it.
	 * Each Zip code is the matching GZip code plus five, for example compress at 0x410003B1 and
	 * 0x410003B6.
	 */
	public static final int wc_filt_ZipByteArrayCompressor_ZipByteArrayCompressor = 0x410003B5;    //1090519989
	public static final int wc_filt_ZipByteArrayCompressor_compress = 0x410003B6;    //1090519990
	public static final int wc_filt_ZipByteArrayCompressor_compress1 = 0x410003B7;    //1090519991
	public static final int wc_filt_ZipByteArrayCompressor_decompress = 0x410003B8;    //1090519992
	public static final int wc_filt_ZipByteArrayCompressor_main = 0x410003B9;    //1090519993
	/**
	 * A double underscore before the last part, as in __addAuth, belongs to the name as written.
	 * Both forms occur within one class, so a lookup by name must match the underscores exactly.
	 */
	public static final int wc_http_BasicAuth_BasicAuth = 0x410003BA;    //1090519994
	public static final int wc_http_BasicAuth_getACLString = 0x410003BB;    //1090519995
	public static final int wc_http_BasicAuth_getHTTPBasicAuthorization = 0x410003BC;    //1090519996
	public static final int wc_http_BasicAuth_getPassword = 0x410003BD;    //1090519997
	public static final int wc_http_BasicAuth_getReauthenticationURLString = 0x410003BE;    //1090519998
	public static final int wc_http_BasicAuth_getHash64 = 0x410003BF;    //1090519999
	public static final int wc_http_BasicAuth_getRootURLString = 0x410003C0;    //1090520000
	public static final int wc_http_BasicAuth_toString = 0x410003C1;    //1090520001
	public static final int wc_http_BasicAuth_toStringEncrypted = 0x410003C2;    //1090520002
	public static final int wc_http_BasicAuth__addAuth = 0x410003C3;    //1090520003
	public static final int wc_http_BasicAuth__deleteAuth = 0x410003C4;    //1090520004
	public static final int wc_http_BasicAuth__getAllAuth = 0x410003C5;    //1090520005
	public static final int wc_http_BasicAuth__getAuthorizationString = 0x410003C6;    //1090520006
	public static final int wc_http_BasicAuth__isEncryptionUsed = 0x410003C7;    //1090520007
	public static final int wc_http_BasicAuth_clear = 0x410003C8;    //1090520008
	public static final int wc_http_BasicAuth_getAuthFor = 0x410003C9;    //1090520009
	public static final int wc_http_BasicAuth_isClientAuthenticationEnabled = 0x410003CA;    //1090520010
	public static final int wc_http_BasicAuth_load = 0x410003CB;    //1090520011
	public static final int wc_http_BasicAuth_s_init = 0x410003CC;    //1090520012
	public static final int wc_http_BasicAuth_s_release = 0x410003CD;    //1090520013
	public static final int wc_http_BasicAuth_main = 0x410003CE;    //1090520014
	/**
	 * Order inside a class does not follow the alphabet: s_init takes a code before the
	 * Client-named entry. A new member cannot be placed by sorting, and inserting one mid-block
	 * would shift every later code by one.
	 */
	public static final int wc_http_Client_s_init = 0x410003CF;    //1090520015
	public static final int wc_http_Client_Client = 0x410003D0;    //1090520016
	public static final int wc_http_Client_download = 0x410003D1;    //1090520017
	public static final int wc_http_Client_getCrawlRec = 0x410003D2;    //1090520018
	public static final int wc_http_Client__connectToServer = 0x410003D3;    //1090520019
	public static final int wc_http_Client__callPrefetchFilters = 0x410003D4;    //1090520020
	public static final int wc_http_Client__createSocket = 0x410003D5;    //1090520021
	public static final int wc_http_Client__chooseFetcher = 0x410003D6;    //1090520022
	public static final int wc_http_Client__addToRequestHeader = 0x410003D7;    //1090520023
	public static final int wc_http_Client__addToACLString = 0x410003D8;    //1090520024
	public static final int wc_http_Client_getContentTypeAndEncoding = 0x410003D9;    //1090520025
	public static final int wc_http_Client_gleanCookies = 0x410003DA;    //1090520026
	public static final int wc_http_Client_didConnect = 0x410003DB;    //1090520027
	public static final int wc_http_Client_isTimedOut = 0x410003DC;    //1090520028
	public static final int wc_http_Client_setFBAJob = 0x410003DD;    //1090520029
	public static final int wc_http_Client__ensureSocketClosed = 0x410003DE;    //1090520030
	public static final int wc_http_Client_getHTTPReturnCode = 0x410003DF;    //1090520031
	public static final int wc_http_Client_getRedirectURL = 0x410003E0;    //1090520032
	public static final int wc_http_Client_setForcedHTTPReturnCode = 0x410003E1;    //1090520033
	public static final int wc_http_Client_isTruncated = 0x410003E2;    //1090520034
	public static final int wc_http_Client_getHTTPHeaderProperties = 0x410003E3;    //1090520035
	public static final int wc_http_Client_getHTTPHeader = 0x410003E4;    //1090520036
	/**
	 * Client_getContent (0x410003E5) and SimpleFetcher_getContent (0x41000418) share a member name
	 * but hold different codes. Only the class part of the name tells them apart.
	 */
	public static final int wc_http_Client_getContent = 0x410003E5;    //1090520037
	public static final int wc_http_Client_getContentLength = 0x410003E6;    //1090520038
	public static final int wc_http_Client_getContentString = 0x410003E7;    //1090520039
	public static final int wc_http_Client_getContentString1 = 0x410003E8;    //1090520040
	public static final int wc_http_Client_getURL = 0x410003E9;    //1090520041
	public static final int wc_http_Client_getHTTPBasicAuthACLString = 0x410003EA;    //1090520042
	/**
	 * From here through the ProxyBasicAuthCheck block, names carry a further part after Client.
	 * These entries draw from the same continuous run as Client's own members.
	 */
	public static final int wc_http_Client_PrefetchFilter_instance = 0x410003EB;    //1090520043
	public static final int wc_http_Client_PrefetchFilter_httpHeaderContent = 0x410003EC;    //1090520044
	public static final int wc_http_Client_PrefetchFilter_acls = 0x410003ED;    //1090520045
	public static final int wc_http_Client_instAddPrefetchFilter = 0x410003EE;    //1090520046
	public static final int wc_http_Client_instRemovePrefetchFilter = 0x410003EF;    //1090520047
	public static final int wc_http_Client_addPrefetchFilter = 0x410003F0;    //1090520048
	public static final int wc_http_Client_removePrefetchFilter = 0x410003F1;    //1090520049
	public static final int wc_http_Client_AuthCheck_AuthCheck = 0x410003F2;    //1090520050
	public static final int wc_http_Client_AuthCheck_httpHeaderContent = 0x410003F3;    //1090520051
	public static final int wc_http_Client_AuthCheck_acls = 0x410003F4;    //1090520052
	public static final int wc_http_Client_AuthCheck_instance = 0x410003F5;    //1090520053
	public static final int wc_http_Client_CookieCheck_CookieCheck = 0x410003F6;    //1090520054
	public static final int wc_http_Client_CookieCheck_httpHeaderContent = 0x410003F7;    //1090520055
	public static final int wc_http_Client_CookieCheck_instance = 0x410003F8;    //1090520056
	public static final int wc_http_Client_ProxyBasicAuthCheck_ProxyBasicAuthCheck = 0x410003F9;    //1090520057
	public static final int wc_http_Client_ProxyBasicAuthCheck_httpHeaderContent = 0x410003FA;    //1090520058
	public static final int wc_http_Client_ProxyBasicAuthCheck_instance = 0x410003FB;    //1090520059
	public static final int wc_http_FBAReauthFetcher_FBAReauthFetcher = 0x410003FC;    //1090520060
	public static final int wc_http_FBAReauthFetcher__httpGetRequest = 0x410003FD;    //1090520061
	public static final int wc_http_FBAReauthFetcher__getRequest = 0x410003FE;    //1090520062
	public static final int wc_http_FBAReauthFetcher__postRequest = 0x410003FF;    //1090520063
	public static final int wc_http_HTTPBasicAuthEdit__load = 0x41000400;    //1090520064
	public static final int wc_http_HTTPBasicAuthEdit__save = 0x41000401;    //1090520065
	public static final int wc_http_HTTPBasicAuthEdit__readCommand = 0x41000402;    //1090520066
	public static final int wc_http_HTTPBasicAuthEdit__execCommand = 0x41000403;    //1090520067
	public static final int wc_http_HTTPBasicAuthEdit__execAdd = 0x41000404;    //1090520068
	public static final int wc_http_HTTPBasicAuthEdit__execBrowse = 0x41000405;    //1090520069
	public static final int wc_http_HTTPBasicAuthEdit__execDelete = 0x41000406;    //1090520070
	public static final int wc_http_HTTPBasicAuthEdit__execHelp = 0x41000407;    //1090520071
	public static final int wc_http_HTTPBasicAuthEdit_main = 0x41000408;    //1090520072
	/**
	 * Unlike the blocks around it, HTTPCategory has no class-named entry. All ten of its codes,
	 * 0x41000409 through 0x41000412, name members.
	 */
	public static final int wc_http_HTTPCategory_accessProblem = 0x41000409;    //1090520073
	public static final int wc_http_HTTPCategory_hasContent = 0x4100040A;    //1090520074
	public static final int wc_http_HTTPCategory_hasContentForParser = 0x4100040B;    //1090520075
	public static final int wc_http_HTTPCategory_redirect = 0x4100040C;    //1090520076
	public static final int wc_http_HTTPCategory_robotsNotInForce = 0x4100040D;    //1090520077
	public static final int wc_http_HTTPCategory_ruledOut = 0x4100040E;    //1090520078
	public static final int wc_http_HTTPCategory_serverOrConnectionProblem = 0x4100040F;    //1090520079
	public static final int wc_http_HTTPCategory_successful = 0x41000410;    //1090520080
	public static final int wc_http_HTTPCategory_talkedToServer = 0x41000411;    //1090520081
	public static final int wc_http_HTTPCategory_tempUnavailable = 0x41000412;    //1090520082
	/**
	 * RobotsFetcher__getPageSizeLimit (0x41000414) and SimpleFetcher__getPageSizeLimit
	 * (0x41000426) share a member name but have separate codes.
	 */
	public static final int wc_http_RobotsFetcher_RobotsFetcher = 0x41000413;    //1090520083
	public static final int wc_http_RobotsFetcher__getPageSizeLimit = 0x41000414;    //1090520084
	public static final int wc_http_SimpleFetcher_SimpleFetcher = 0x41000415;    //1090520085
	public static final int wc_http_SimpleFetcher_addToRequestHeader = 0x41000416;    //1090520086
	public static final int wc_http_SimpleFetcher_fetch = 0x41000417;    //1090520087
	public static final int wc_http_SimpleFetcher_getContent = 0x41000418;    //1090520088
	public static final int wc_http_SimpleFetcher_getContentTypeAndEncoding = 0x41000419;    //1090520089
	public static final int wc_http_SimpleFetcher_getHTTPReturnCode = 0x4100041A;    //1090520090
	public static final int wc_http_SimpleFetcher_getHTTPHeaderProperties = 0x4100041B;    //1090520091
	public static final int wc_http_SimpleFetcher_getHTTPHeader = 0x4100041C;    //1090520092
	public static final int wc_http_SimpleFetcher_getSocket = 0x4100041D;    //1090520093
	public static final int wc_http_SimpleFetcher_getURL = 0x4100041E;    //1090520094
	public static final int wc_http_SimpleFetcher_isTimedOut = 0x4100041F;    //1090520095
	public static final int wc_http_SimpleFetcher_isTruncated = 0x41000420;    //1090520096
	public static final int wc_http_SimpleFetcher_setExpirationTime = 0x41000421;    //1090520097
	public static final int wc_http_SimpleFetcher_setHTTPProxied = 0x41000422;    //1090520098
	public static final int wc_http_SimpleFetcher_toString = 0x41000423;    //1090520099
	public static final int wc_http_SimpleFetcher__adjustSoTimeout = 0x41000424;    //1090520100
	public static final int wc_http_SimpleFetcher__doDownload = 0x41000425;    //1090520101
	public static final int wc_http_SimpleFetcher__getPageSizeLimit = 0x41000426;    //1090520102
	public static final int wc_http_SimpleFetcher__httpGetRequest = 0x41000427;    //1090520103
	public static final int wc_http_SimpleFetcher__parseHTTPHeaderBytes = 0x41000428;    //1090520104
	public static final int wc_http_SimpleFetcher__processContentBytes = 0x41000429;    //1090520105
	public static final int wc_http_SimpleFetcher__nextNewline = 0x4100042A;    //1090520106
	public static final int wc_http_SimpleFetcher__extractHTTPReturnCode = 0x4100042B;    //1090520107
	public static final int wc_http_SimpleFetcher__addToHeaderProperties = 0x4100042C;    //1090520108
	public static final int wc_http_SimpleFetcher__dechunkContent = 0x4100042D;    //1090520109
	public static final int wc_http_SimpleFetcher__nextCRLF = 0x4100042E;    //1090520110
	/**
	 * This is the last code in the run. Keeping the one-step pattern, an entry appended after it
	 * takes 0x41000430 (1090520112).
	 */
	public static final int wc_http_SimpleFetcher__isChunkEncoded = 0x4100042F;    //1090520111
}
