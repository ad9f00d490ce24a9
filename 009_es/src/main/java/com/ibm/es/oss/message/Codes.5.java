package com.ibm.es.oss.message;

/**
 * Integer message codes, among them those of the NNTP, file, Exchange and VBR
 * crawlers and the web crawler's own codes.
 */
public class Codes {
	/**
	 * For NNTP Crawler
	 */
	public static final int ES_ERR_CRWL_NNTP_INVALID_RESPONSE = 0x04001164;

	/**
	 * Every code here is a compile-time int constant, so javac copies the value into each class
	 * that reads it. Changing a value has no effect on such a class until it is recompiled, and a
	 * stale copy would then log under the old number. Values must stay unique across the whole
	 * class, because a reader of the number alone cannot tell two codes apart.
	 */
	public static final int ES_WARN_CRWL_NNTP_STAT_FAILED = 0x04001165;

	public static final int ES_WARN_CRWL_NNTP_ARTICLE_FAILED = 0x04001166;

	public static final int ES_WARN_CRWL_NNTP_NEXT_FAILED = 0x04001167;

	public static final int ES_WARN_CRWL_NNTP_GROUP_FAILED = 0x04001168;

	public static final int ES_WARN_CRWL_NNTP_LIST_FAILED = 0x04001169;

	public static final int ES_ERR_CRWL_NNTP_UNKNOWN_HOST = 0x0400116a;

	public static final int ES_INFO_CRWL_NNTP_CONNECT = 0x0400116b;

	public static final int ES_INFO_CRWL_NNTP_DISCONNECT = 0x0400116c;

	public static final int ES_ERR_CRWL_NNTP_SERVICE_DISCONNECTED = 0x0400116d;

	public static final int ES_INFO_CRWL_NNTP_DISCONNECT_AUTO = 0x0400116e;

	public static final int ES_ERR_CRWL_NNTP_AUTH_FAILED = 0x0400116f;

	/**
	 * Within a group, values mostly rise by one in the order they are declared. This code is
	 * 0x04001170, and the IO error that follows it, 0x04001171, is the last NNTP code.
	 */
	public static final int ES_WARN_CRWL_NNTP_XOVER_FAILED = 0x04001170;
	
	/** 
	 * The IO related error
	 */
	public static final int ES_ERR_CRWL_NNTP_IO_ERROR = 0x04001171;
	
	/**
	 * For File Crawler
	 */
	public static final int ES_ERR_CRWL_FILE_NOT_DIRECTORY = 0x04001194;

	/**
	 * The file crawler codes start at 0x04001194, which is 4500 in decimal in the low half. The
	 * NNTP codes begin at 0x04001164 (4452) and end at 0x04001171 (4465), well below this base.
	 */
	public static final int ES_ERR_CRWL_FILE_NET_NOT_DIRECTORY = 0x04001195;

	public static final int ES_ERR_CRWL_FILE_OPEN_ERROR = 0x04001196;

	public static final int ES_ERR_CRWL_FILE_IO_ERROR_EXCEPTION = 0x04001197;

	public static final int ES_ERR_CRWL_FILE_INVALID_LEVEL = 0x04001198;

	public static final int ES_WARN_CRWL_FILE_TOO_LONG_DIR = 0x04001199;

	public static final int ES_WARN_CRWL_FILE_TOO_LONG_URI = 0x0400119a;

	public static final int ES_ERR_CRWL_FILE_NETWORK_ERROR = 0x0400119b;

	public static final int ES_ERR_CRWL_FILE_INVALID_USERNAME_PASSWD = 0x0400119c;

	public static final int ES_ERR_CRWL_FILE_NOT_CREATE_TEMPFILE = 0x0400119d;

	public static final int ES_ERR_CRWL_FILE_FAILED_TO_LOAD_TMPFILE = 0x0400119e;

	public static final int ES_ERR_CRWL_FILE_FAILED_TO_STORE_TMPFILE = 0x0400119f;

	/**
	 * 0x040011a0 is skipped, so this code follows 0x0400119f with a gap of two. Do not assume that
	 * codes next to each other in the list have values that differ by one.
	 */
	public static final int ES_ERR_CRWL_FILE_ACL_DETAIL_ERROR = 0x040011a1;

	/**
	 * 0x040011a2 is also left unassigned, between the ACL detail error above and this code.
	 */
	public static final int ES_WARN_CRWL_FILE_FAIL_DIR_ACL = 0x040011a3;

	public static final int ES_WARN_CRWL_FILE_FAIL_FILE_ACL = 0x040011a4;

	/**
	 * For Exchange Crawler
	 */
	public static final int ES_ERR_CRWL_EXCHG_ABST_RH_RECEIVE_ERROR = 0x040011f8;

	/**
	 * The Exchange codes start at 0x040011f8, which is 4600 in decimal, exactly one hundred above
	 * the file crawler base of 4500.
	 */
	public static final int ES_ERR_CRWL_EXCHG_ABST_RH_PARSER_ERROR = 0x040011f9;

	public static final int ES_ERR_CRWL_EXCHG_ABST_RH_SAX_ERROR = 0x040011fa;

	public static final int ES_INFO_CRWL_EXCHG_CONNECT = 0x040011fb;

	public static final int ES_INFO_CRWL_EXCHG_CONNECT_WITH_SSL = 0x040011fc;

	public static final int ES_INFO_CRWL_EXCHG_DISCONNECT = 0x040011fd;

	public static final int ES_ERR_CRWL_EXCHG_CONNECTION_EXIST = 0x040011fe;

	public static final int ES_ERR_CRWL_EXCHG_CONNECTION_FAILED = 0x040011ff;

	public static final int ES_ERR_CRWL_EXCHG_CHECK_NEXT_FAILED = 0x04001200;

	public static final int ES_ERR_CRWL_EXCHG_RECEIVE_ERROR = 0x04001201;
  
	public static final int ES_ERR_CRWL_EXCHG_CONTENT_RECEIVE_ERROR = 0x04001202;

	public static final int ES_ERR_CRWL_EXCHG_CRAWL_ERROR = 0x04001203;
	
	public static final int ES_ERR_CRWL_EXCHG_REQUEST_ERROR = 0x04001204;

	public static final int ES_WARN_CRWL_EXCHG_TIME_FORMAT_ERROR = 0x04001205;

	public static final int ES_WARN_CRWL_EXCHG_URL_ALREADY_EXIST = 0x04001206;

	public static final int ES_ERR_CRWL_EXCHG_CLASS_NOT_FOUND = 0x04001207;

	public static final int ES_ERR_CRWL_EXCHG_TMPFILE_NOT_FOUND = 0x04001208;

	public static final int ES_ERR_CRWL_EXCHG_TMPFILE_WRITE_ERROR = 0x04001209;

	public static final int ES_ERR_CRWL_EXCHG_OBJOUT_CLOSE_ERROR = 0x0400120a;

	public static final int ES_ERR_CRWL_EXCHG_TMPFILE_CLOSE_ERROR = 0x0400120b;

	public static final int ES_ERR_CRWL_EXCHG_TMPFILE_READ_ERROR = 0x0400120c;

	public static final int ES_ERR_CRWL_EXCHG_OBJIN_CLOSE_ERROR = 0x0400120d;
	
	public static final int ES_ERR_CRWL_EXCHG_WEBDAV_UNKNOWN_HOST = 0x0400120e;
	
	public static final int ES_ERR_CRWL_EXCHG_WEBDAV_INVALID_URL = 0x0400120f;
	
	/**
	 * 0x04001210 is not assigned, so the WebDAV codes jump from 0x0400120f to 0x04001211.
	 */
	public static final int ES_ERR_CRWL_EXCHG_WEBDAV_SENDREQUEST_ERROR = 0x04001211;
	
	public static final int ES_ERR_CRWL_EXCHG_WEBDAV_CONNECTION_ERROR = 0x04001212;
	
	public static final int ES_ERR_CRWL_EXCHG_TS_NOT_SPECIFIED = 0x04001213;
	
	public static final int ES_ERR_CRWL_EXCHG_TS_PASSWD_NOT_SPECIFIED = 0x04001214;

	public static final int ES_ERR_CRWL_EXCHG_TS_NOT_EXISTS = 0x04001215;
	
	public static final int ES_ERR_CRWL_EXCHG_TRUSTSTORE_ERROR = 0x04001216;

	public static final int ES_ERR_CRWL_EXCHG_INVALID_TRUSTSTORE = 0x04001217;
	
	public static final int ES_WARN_CRWL_EXCHG_TOO_LONG_URI = 0x04001218;
	
	public static final int ES_WARN_CRWL_EXCHG_TOO_LONG_FOLDER_URI = 0x04001219;
	
	public static final int ES_ERR_CRWL_EXCHG_UNAUTHORIZED = 0x0400121a;

	/*
	 * For VBR Crawler
	 */
	
	public static final int ES_INFO_CRWL_VBR_CONNECT = 0x0400125c;
	
	/**
	 * The VBR codes start at 0x0400125c, which is 4700 in decimal, one hundred above the Exchange
	 * base.
	 */
	public static final int ES_INFO_CRWL_VBR_DISCONNECT = 0x0400125d;
	
	public static final int ES_INFO_CRWL_VBR_LOGON = 0x0400125e;
	
	public static final int ES_INFO_CRWL_VBR_LOGOFF = 0x0400125f;
	
	public static final int ES_INFO_CRWL_VBR_BLOCK_CURSOR = 0x04001260;
	
	public static final int ES_INFO_CRWL_VBR_MOVE_TO_NEXT_BLOCK = 0x04001261;
	
	public static final int ES_ERR_CRWL_VBR_CONNECTION_EXISTS = 0x04001262;
	
	public static final int ES_ERR_CRWL_VBR_ILLEGAL_SERVERNAME = 0x04001263;

	public static final int ES_ERR_CRWL_VBR_GENERAL_ERROR = 0x04001264;
	
	/**
	 * 0x04001265 is not assigned between the general error and this one.
	 */
	public static final int ES_ERR_CRWL_VBR_CREATE_ERROR = 0x04001266;
	
	public static final int ES_ERR_CRWL_VBR_API_CONFIG_ERROR = 0x04001267;
	
	public static final int ES_ERR_CRWL_VBR_NAMING_ERROR = 0x04001268;
	
	public static final int ES_ERR_CRWL_VBR_REMOTE_ERROR = 0x04001269;
	
	public static final int ES_ERR_CRWL_VBR_INVALID_REPOSITORY = 0x0400126a;
	
	public static final int ES_ERR_CRWL_VBR_USER_NOT_INITIALIZED = 0x0400126b;
	
	public static final int ES_ERR_CRWL_VBR_LOGON_FAILED = 0x0400126c;
	
  /**
   * Nothing changes here except the indentation. The VBR values keep rising by one, from
   * 0x0400126d up to 0x04001287.
   */
  public static final int ES_ERR_CRWL_VBR_NOT_LOGGEDON = 0x0400126d; 
  
  public static final int ES_ERR_CRWL_VBR_NO_ITEM_CLASS_FOUND = 0x0400126e; 
 
  public static final int ES_ERR_CRWL_VBR_NO_PROPERTY_FOUND = 0x0400126f; 

  public static final int ES_ERR_CRWL_VBR_NO_DATE_FIELD_FOUND = 0x04001270;
  
  public static final int ES_ERR_CRWL_VBR_NO_SECURITY_FIELD_FOUND = 0x04001271;
  
  public static final int ES_ERR_CRWL_VBR_INVALID_SELECTION_CRITERIA = 0x04001272;
    
  public static final int ES_ERR_CRWL_VBR_INVALID_DATE_FIELD = 0x04001273;
    
  public static final int ES_ERR_CRWL_VBR_INVALID_DATA_TYPE = 0x04001274;

  public static final int ES_ERR_CRWL_VBR_INVALID_QUERY = 0x04001275;
  
  public static final int ES_ERR_CRWL_VBR_INVALID_ORDER_KEY = 0x04001276;
    
  public static final int ES_WARN_CRWL_VBR_NO_RANKING_DATE = 0x04001277;
  
  public static final int ES_WARN_CRWL_VBR_TOO_LONG_URI = 0x04001278;

  public static final int ES_WARN_CRWL_VBR_NO_COLUMN_FOUND = 0x04001279;
  
  public static final int ES_ERR_CRWL_VBR_IO_ERROR = 0x0400127a;
  
  public static final int ES_ERR_CRWL_VBR_DATE_FIELD_NOT_SELECTABLE = 0x0400127b;
  
  public static final int ES_ERR_CRWL_VBR_SECURITY_FIELD_NOT_SELECTABLE = 0x0400127c;

  public static final int ES_ERR_CRWL_VBR_REVISION_DATE_NOT_SUITABLE = 0x0400127d;

  public static final int ES_ERR_CRWL_VBR_CREATION_DATE_NOT_SUITABLE = 0x0400127e;

  public static final int ES_ERR_CRWL_VBR_CONTENT_SIZE_NOT_SUITABLE = 0x0400127f;

  public static final int ES_ERR_CRWL_VBR_SORT_KEY_NOT_SUITABLE = 0x04001280;

  public static final int ES_WARN_CRWL_VBR_NATIVE_CONTENT_NOT_FOUND = 0x04001281;

  public static final int ES_WARN_CRWL_VBR_CONTENT_NOT_FOUND = 0x04001282;

  /**
   * An ERR-level code for a warning limit being passed. It sits between two WARN codes and one
   * INFO code in the same run, which again shows that the value does not encode severity.
   */
  public static final int ES_ERR_CRWL_VBR_WARNING_LIMIT_EXCEEDED = 0x04001283;

  public static final int ES_INFO_CRWL_VBR_DATA_MAP = 0x04001284;
  
  public static final int ES_WARN_CRWL_VBR_FOLDER_NOT_FOUND = 0x04001285;

  public static final int ES_INFO_CRWL_VBR_QUICK_MODE = 0x04001286;

  /**
   * This is the last VBR value. 0x04001287 is 4743 in decimal, so nothing in this group comes near
   * the web crawler base at 0x040012c0 (4800).
   */
  public static final int ES_ERR_CRWL_VBR_REPO_UNAVAILABLE = 0x04001287;
  
  /**
   * For Web crawler 
   */
  public static final int ES_ERR_WC_PARAMETERS_CONFLICT = 0x040012c0;

  /**
   * The web crawler codes start at 0x040012c0, whose low half is 4800 in decimal. They run past
   * 4900, so unlike the other groups they are not held to one hundred values, and no later base in
   * this class bounds them.
   */
  public static final int ES_ERR_WC_DUPLICATE_NAME = 0x040012c1;

  public static final int ES_ERR_WC_FILE_NOT_WRITABLE = 0x040012c2;

  public static final int ES_ERR_WC_INVALID_OPTION = 0x040012c3;

  public static final int ES_ERR_WC_MISSING_ARGUMENT = 0x040012c4;

  public static final int ES_ERR_WC_NOT_A_NUMBER = 0x040012c5;

  public static final int ES_ERR_WC_ILLEGAL_VALUE = 0x040012c6;

  public static final int ES_ERR_WC_MISSING_PROPERTY = 0x040012c7;

  public static final int ES_ERR_WC_NO_VALUE = 0x040012c8;

  public static final int ES_ERR_WC_NONPOSITIVE_VALUE = 0x040012c9;

  public static final int ES_ERR_WC_NEGATIVE_VALUE = 0x040012ca;

  public static final int ES_ERR_WC_RANGE_ERROR = 0x040012cb;

  public static final int ES_ERR_WC_ILLEGAL_RUN_LEVEL_TRANSITION = 0x040012cc;

  /**
   * Severity shows only in the ERR, WARN or INFO part of the name. The number holds no severity:
   * this INFO value sits between ERR values, and every code in the class shares the same 0x0400
   * high half.
   */
  public static final int ES_INFO_WC_TIMEOUT = 0x040012cd;

  public static final int ES_ERR_WC_CONFIGURATION_ERROR = 0x040012ce;

  public static final int ES_ERR_WC_INVALID_CHAR = 0x040012cf;

  public static final int ES_ERR_WC_OPERATION_FAILED = 0x040012d0;

  public static final int ES_ERR_WC_INIT_FAILED = 0x040012d1;

  public static final int ES_ERR_WC_START_FAILED = 0x040012d2;

  public static final int ES_ERR_WC_RUN_FAILED = 0x040012d3;

  public static final int ES_ERR_WC_PAUSE_FAILED = 0x040012d4;

  public static final int ES_ERR_WC_RESUME_FAILED = 0x040012d5;

  public static final int ES_ERR_WC_STOP_FAILED = 0x040012d6;
  
  public static final int ES_ERR_WC_RELEASE_FAILED = 0x040012d7;

  public static final int ES_ERR_WC_NOT_CONFIGURED = 0x040012d8;

  public static final int ES_INFO_WC_PROPERTY_NOTICE = 0x040012d9;

  /**
   * The SSL issuer codes are not contiguous. This one is 0x040012da, while the related subject and
   * hostname checks are 0x040012f4 and 0x040012f5, so a range test over the values cannot select
   * all SSL codes.
   */
  public static final int ES_ERR_WC_SSL_ISSUER_HOSTNAME_MISMATCH = 0x040012da;

  public static final int ES_ERR_WC_INVALID_HTTP_METHOD = 0x040012db;

  public static final int ES_ERR_WC_DNS_LOOKUP_FAILURE = 0x040012dc;

  public static final int ES_ERR_WC_FBA_FORM_NO_ID = 0x040012dd;

  public static final int ES_ERR_WC_CONFIG_PARSER_ERROR = 0x040012de;

  public static final int ES_ERR_WC_CONFIG_PARSE_FAILED = 0x040012df;

  public static final int ES_ERR_WC_FETCH_INCOMPLETE_LINE = 0x040012e0;

  public static final int ES_ERR_WC_FETCH_CONTENT_DECODING = 0x040012e1;

  public static final int ES_ERR_WC_BAD_HTTP_STATUS_LINE = 0x040012e2;

  public static final int ES_ERR_WC_ENTITY_RESOLUTION_ERROR = 0x040012e3;

  public static final int ES_ERR_WC_BAD_COOKIE_DIRECTIVE = 0x040012e4;

  public static final int ES_ERR_WC_BAD_COOKIE_NO_NAME = 0x040012e5;

  public static final int ES_ERR_WC_BAD_COOKIE_NO_VALUE = 0x040012e6;

  public static final int ES_ERR_WC_BAD_COOKIE_DOMAIN = 0x040012e7;

  public static final int ES_ERR_WC_BAD_COOKIE_PATH = 0x040012e8;

  public static final int ES_ERR_WC_BAD_COOKIE_DOMAIN_MATCH = 0x040012e9;

  public static final int ES_ERR_WC_BAD_COOKIE_HOST = 0x040012ea;

  public static final int ES_ERR_WC_BAD_COOKIE_AGE = 0x040012eb;

  public static final int ES_ERR_WC_BAD_COOKIE_VERSION = 0x040012ec;

  public static final int ES_ERR_WC_BAD_COOKIE_PORT = 0x040012ed;

  public static final int ES_ERR_WC_STOPPING_LOST_PING = 0x040012ee;

  public static final int ES_WARN_WC_PING_LATE = 0x040012ef;

  public static final int ES_WARN_WC_UNR_REQUEST = 0x040012f0;

  public static final int ES_ERR_WC_SSL_SOCKET_FACTORY = 0x040012f1;

  public static final int ES_ERR_WC_SSL_TRUST_MANAGER = 0x040012f2;

  public static final int ES_ERR_WC_SSL_NO_DEF_TRUST_MANAGER = 0x040012f3;

  public static final int ES_ERR_WC_SSL_ISSUER_SUBJECT_MISMATCH = 0x040012f4;

  public static final int ES_ERR_WC_SSL_ISSUER_HOSTNAME_MISSING = 0x040012f5;

  public static final int ES_ERR_WC_SSL_DEFAULT_CERT_CHECK = 0x040012f6;

  public static final int ES_ERR_WC_NOT_READY = 0x040012f7;

  public static final int ES_INFO_WC_OPTIONAL_FEATURE_INIT_FAILED = 0x040012f8;
  /**
   * 0x040012f9 and 0x040012fa are not assigned, so the cookie file codes start at 0x040012fb.
   */
  public static final int ES_INFO_WC_COOKIE_FILE_NOT_READ = 0x040012fb;

  public static final int ES_INFO_WC_COOKIE_FILE_READ = 0x040012fc;

  public static final int ES_ERR_WC_COOKIE_TABLE_INIT_FAILED = 0x040012fd;

  public static final int ES_INFO_WC_COOKIE_TABLE_SAVE_FAILED = 0x040012fe;

  public static final int ES_INFO_WC_COOKIE_TABLE_SAVE_OKAY = 0x040012ff;

  public static final int ES_ERR_WC_CANT_CREATE_COOKIE_DIR = 0x04001300;

  public static final int ES_ERR_WC_BAD_BASIC_AUTH_LINE = 0x04001301;

  public static final int ES_ERR_WC_BASIC_AUTH_LINE_DECRYPTION = 0x04001302;

  public static final int ES_INFO_WC_BASIC_AUTH_GOT_COOKIE = 0x04001303;

  public static final int ES_ERR_WC_JC_STARTUP = 0x04001304;

  public static final int ES_ERR_WC_DB_WRITE_ERROR = 0x04001305;

  public static final int ES_WARN_WC_DB_READ_WARNING = 0x04001306;

  public static final int ES_ERR_WC_STARTUP_ERROR = 0x04001307;

  public static final int ES_INFO_WC_OPTIONAL_FEATURE_NOT_ENABLED = 0x04001308;

  /**
   * From this point on each web crawler code carries its own doc comment. The values keep rising
   * by one, from 0x0400130a through 0x04001326, and the hex digits switch to upper case in that
   * run, which does not change the values.
   */
  public static final int ES_INFO_WC_OPTIONAL_FEATURE_ENABLED = 0x04001309;
  /**
   * The configuration file content cannot be loaded.
   */
  public static final int ES_ERR_WC_CONFIG_FILE_LOAD_FAILED = 0x0400130a;
  /**
   * A periodic feature is enabled.
   */
  public static final int ES_INFO_WC_PERIODIC_FEATURE_ENABLED = 0x0400130b;
  /**
   * Bad host name found when reading revisitURLs list from a url.
   */
  public static final int ES_ERR_WC_REVISIT_URL_BAD_HOSTNAME = 0x0400130C;
  /**
   * Unexpected reason when reading revisitURLs list from a url.
   */
  public static final int ES_ERR_WC_REVISIT_URL_UNEXPECTED = 0x0400130D;
  /**
   * Cannot find the table when updating in revisitURLs feature.
   */
  public static final int ES_WARN_WC_REVISIT_URL_NO_TABLE = 0x0400130E;
  /**
   * Revisit batch cleared.
   */
  public static final int ES_WARN_WC_BATCH_CLEAR = 0x0400130F;
  /**
   * There are urls in cache, so will not fill new batch into table.
   */
  public static final int ES_WARN_WC_BATCH_FILL = 0x04001310;
  /**
   * Revisit batch is not completely inserted into table.
   */
  public static final int ES_WARN_WC_BATCH_INCOMPLETE = 0x04001311;
  /**
   * Failed to get status when insert batch into table.
   */
  public static final int ES_WARN_WC_BATCH_FAILED = 0x04001312;
  /**
   * An unexpected error when updating batch into table.
   */
  public static final int ES_WARN_WC_REVISIT_URL_BATCH_UNEXPECTED = 0x04001313;
  /**
   * An unexpected error when initiating batch for general purpose.
   */
  public static final int ES_ERR_WC_REVISIT_URL_INIT_UNEXPECTED = 0x04001314;
  /**
   * Failed to download a document from a given URL.
   */
  public static final int ES_ERR_WC_FETCH_DOWNLOAD_FAILED = 0x04001315;
  /**
   * Failed to send an mail to a list of recipients.
   */
  public static final int ES_ERR_WC_SEND_MAIL_FAILED = 0x04001316;
  /**
   * A command in a file cannot be parsed out.
   */
  public static final int ES_ERR_WC_BAD_SEND_MAIL_COMMAND = 0x04001317;
  /**
   * DB operation failed.
   */
  public static final int ES_ERR_WC_DB_OP_FAILED = 0x04001318;
  /**
   * Prefetch content failure.
   */
  public static final int ES_ERR_WC_PREFETCH_FAILED = 0x04001319;
  /**
   * Error setting cookies.
   */
  public static final int ES_ERR_WC_EXTRACT_COOKIES = 0x0400131a;
  /**
   * Error in character encoding/decoding.
   */
  public static final int ES_ERR_WC_ENCODING = 0x0400131b;
  /**
   * Synchronous shutdown commencing.
   */
  public static final int ES_INFO_WC_SYNC_SHUTDOWN = 0x0400131c;
  /**
   * Operation starting.
   */
  public static final int ES_INFO_WC_OPERATION_STARTING = 0x0400131d;
  /**
   * Operation completed successfully.
   */
  public static final int ES_INFO_WC_OPERATION_COMPLETED = 0x0400131e;
  /**
   * Operation skipped.
   */
  public static final int ES_INFO_WC_OPERATION_SKIPPED = 0x0400131f;
  /**
   * Invalid file content in plugin configuration.
   */
  public static final int ES_ERR_WC_INVALID_FILE_CONTENT_AT_LINE = 0x04001320;
  /**
   * Invalid file content in plugin configuration.
   */
  public static final int ES_ERR_WC_INVALID_FILE_CONTENT_LINE = 0x04001321;
  /**
   * Invalid crawler configuration rule.
   */
  public static final int ES_ERR_WC_INVALID_RULE = 0x04001322;
  /**
   * Invalid number of arguments in a crawler configuration rule.
   */
  public static final int ES_ERR_WC_WS_ARG_COUNT = 0x04001323;
  /**
   * Invalid protocol name in a crawler configuration rule.
   */
  public static final int ES_ERR_WC_WS_BAD_PROTOCOL = 0x04001324;

  /**
   * Invalid host name in a crawler configuration rule.
   */
  public static final int ES_ERR_WC_WS_BAD_HOSTNAME = 0x04001325;

  /**
   * Start failed because of another error.
   */
  public static final int ES_ERR_WC_START_FAILED_BECAUSE = 0x04001326;

  /**
   * Waiting for the web crawler to acquire its command port.
   */
  public static final int ES_INFO_WC_CC_WAITING_FOR_PORT = 0x04001329;
  /**
   * The operation did not take place because the web crawler
   * was not in the required state at the time.
   */
  public static final int ES_INFO_WC_CC_CRAWLER_STATE = 0x0400132a;
  /**
   * Operation requested from crawler did not complete in a
   * reasonable time.
   */
  public static final int ES_ERR_WC_CC_OPERATION_TIMEOUT = 0x0400132b;
  /**
   * Operation completed as expected
   */
  public static final int ES_INFO_WC_CC_OPERATION_SUCCEEDED = 0x0400132c;

  /**
   * Invalid content in plugin configuration file
   */
  public static final int ES_WARN_WC_INVALID_FILE_CONTENT_LINE = 0x0400132d;
  /**
   * Invalid IP address in collection, rather than or in addition to valid host
   * name.
   */
  public static final int ES_ERR_WC_INVALID_IP_ADDRESS = 0x0400132e;
  /**
   * Invalid URL. May be syntax error, illegal protocol or other problem.
   */
  public static final int ES_ERR_WC_INVALID_URL = 0x0400132f;
  /**
   * URL not in defined web space for collection
   */
  public static final int ES_ERR_WC_NOT_IN_WS = 0x04001330;

  /**
   * The table is full.
   */
  public static final int ES_WARN_WC_TABLE_FULL = 0x04001331;

  /**
   * Unable to save/write table.
   */
  public static final int ES_ERR_WC_DB_SAVE_FAILED = 0x04001332;

  /**
   * Form Based authentication could not be completed successfully.
   */

  public static final int ES_ERR_WC_FBA_FAILED = 0x04001333;


  /**
   * Generic web crawler error.
   */
  public static final int ES_ERR_WC_GENERIC_ERROR = 0x04001334;

  /**
   * Fail to download robots txt file
   */
  public static final int ES_ERR_WC_ROBOTS_DOWNLOAD_FAILED = 0x04001335;

  /**
   * Fail to migrate to Derby
   */
  public static final int ES_ERR_WC_MIGRATION_FAILED = 0x04001336;
  
  /**
   * Failed to check download mastertable
   */
  public static final int ES_ERR_WC_FAILED_TO_CHECK_DL_MASTERTABLE = 0x04001337;

	/**
	 * Unknown error for file queue.
	 */
	public static final int ES_ERR_WC_UNKNOWN_ERROR_FILEQUEUE = 0x04001338;

	/**
	 * IO cap exceeded for reading file queue.
	 */
	public static final int ES_WARN_WC_RDSLIMIT_FILEQUEUE = 0x04001339;

	/**
	 * File not found for file queue.
	 */
	public static final int ES_WARN_WC_UNAVAILABLE_FILEQUEUE = 0x0400133a;
  
  /**
   * Tunneling failure
   */
  public static final int ES_ERR_WC_PROXY_TUNNELING = 0x0400133b;
  
  /**
   * Plug-in failure
   */
  public static final int ES_ERR_WC_PLUGIN = 0x0400133c;

  /**
   * Plug-in initialized
   */
  public static final int ES_INFO_WC_PLUGIN_INIT = 0x0400133d;

  /**
   * Plug-in released
   */
  public static final int ES_INFO_WC_PLUGIN_RELEASE = 0x0400133e;
  
  /**
   * Derby error other than a failed migration, which is
   * {@link #ES_ERR_WC_MIGRATION_FAILED}.
   */
  public static final int ES_ERR_WC_DERBY_ERROR = 0x0400133f;
  
  /**
   * The message is basic auth failure
   */
  public static final int ES_ERR_WC_BASIC_AUTH_FAILED = 0x04001340;

  /** 
   * IO exception from send mail
   */
  public static final int ES_ERR_WC_MAIL_ERROR = 0x04001341;
  
  /** 
   * Invalid robots.txt file
   */
  public static final int ES_WARN_WC_ROBOTSTXT_INVALID = 0x04001342;
  
  /**
   * Robots.txt too large
   */
  public static final int ES_WARN_WC_ROBOTSTXT_LARGE = 0x04001343;
  
  /**
   * Indicates that docs/revisits count has reached their maximum values
   */
  public static final int ES_ERR_REACHED_MAX_DOCS = 0x04001344;
  
  /**
   * This is the highest value in the class. 0x04001345 has a low half of 0x1345, which is 4933 in
   * decimal, so the next free value after it is 0x04001346.
   */
  public static final int ES_WARN_WC_FBA_NO_FORM_NAME = 0x04001345;
}
