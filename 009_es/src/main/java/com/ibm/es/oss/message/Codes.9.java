package com.ibm.es.oss.message;

/**
 * Holds message code constants: error, warning and informational codes for search
 * servlets, the search API, security, stores, XML fragments, and JEDII and Stellent
 * integration.
 */
public class Codes {
		/**
		 * Each constant is a compile-time constant, so the Java compiler copies its value into
		 * every class that reads it. Changing a value has no effect on such a class until that
		 * class is recompiled. The top byte groups the codes: 0x11 for search servlet and search
		 * API, 0x12 for security, SIAPI, search engine, runtime and rank info, 0x13 for stores,
		 * and 0x14 for files, parsers, JEDII and Stellent. Every top byte is below 0x80, so every
		 * code is a positive int. For example, 0x11000005 is 285212677.
		 */
		public static final int ES_ERR_SEARCH_SERVLET_ENABLE_FOR_SEARCH_EXCEPTION = 0x11000005;
	public static final int ES_ERR_SEARCH_SERVLET_PERFORM_ADMIN_COMMAND_EXCEPTION = 0x11000006;
	public static final int ES_ERR_SEARCH_SERVLET_IS_ENABLED_FOR_SEARCH_EXCEPTION = 0x11000007;
	public static final int ES_ERR_SEARCH_SERVLET_GET_SEARCHABLE_COLLECTION_IDS_EXCEPTION = 0x11000008;
	/**
	 * The low values jump here from 0x08 to 0x64, which is from 8 to 100. They are not a running
	 * count, so the next free value can't be read from a neighbour; check a new value against
	 * every constant in the class before adding it.
	 */
	public static final int ES_ERR_SEARCH_SERVLET_GET_AVAILABLE_FEDERATORS_EXCEPTION = 0x11000064;
	public static final int ES_ERR_SEARCH_SERVLET_GET_AVAILABLE_SEARCHABLES_EXCEPTION = 0x11000065;
	public static final int ES_ERR_SEARCH_SERVLET_GET_AVAILABLE_TAXONOMY_BROWSERS_EXCEPTION = 0x11000066;
	public static final int ES_ERR_SEARCH_SERVLET_GET_FEDERATOR_EXCEPTION = 0x11000067;
	public static final int ES_ERR_SEARCH_SERVLET_GET_SEARCHABLE_EXCEPTION = 0x11000068;
	public static final int ES_ERR_SEARCH_SERVLET_GET_CATEGORY_EXCEPTION = 0x11000069;
	public static final int ES_ERR_SEARCH_SERVLET_GET_TAXONOMY_BROWSER_EXCEPTION = 0x1100006A;
	public static final int ES_ERR_SEARCH_SERVLET_GET_SPELL_CORRECTIONS_EXCEPTION = 0x1100006B;
	public static final int ES_ERR_SEARCH_SERVLET_GET_SYNONYM_EXPANSIONS_EXCEPTION = 0x1100006C;
	public static final int ES_ERR_SEARCH_SERVLET_SEARCH_COLLECTION_NULL_EXCEPTION = 0x1100006D;
	public static final int ES_ERR_SEARCH_SERVLET_SEARCH_EXCEPTION = 0x1100006E;
	public static final int ES_ERR_SEARCH_SERVLET_COUNT_COLLECTION_NULL_EXCEPTION = 0x1100006F;
	public static final int ES_ERR_SEARCH_SERVLET_COUNT_EXCEPTION = 0x11000070;
	public static final int ES_ERR_SEARCH_SERVLET_FEDERATED_SEARCH_COLLECTION_NULL_EXCEPTION = 0x11000071;
	public static final int ES_ERR_SEARCH_SERVLET_FEDERATED_SEARCH_EXCEPTION = 0x11000072;
	public static final int ES_ERR_SEARCH_SERVLET_FEDERATED_COUNT_COLLECTION_NULL_EXCEPTION = 0x11000073;
	public static final int ES_ERR_SEARCH_SERVLET_FEDERATED_COUNT_EXCEPTION = 0x11000074;
	public static final int ES_ERR_SEARCH_SERVLET_SEARCH_UNKNOWN_EXCEPTION = 0x11000075;
	public static final int ES_ERR_SEARCH_SERVLET_FEDERATED_SEARCH_UNKNOWN_EXCEPTION = 0x11000076;
	/**
	 * FETCH_DOC_NOT_FOUND (low byte 0x77) and its _EXCEPTION form (0x78) are distinct codes, so a
	 * check for one does not match the other.
	 */
	public static final int ES_ERR_SEARCH_SERVLET_FETCH_DOC_NOT_FOUND = 0x11000077;
	public static final int ES_ERR_SEARCH_SERVLET_FETCH_DOC_NOT_FOUND_EXCEPTION = 0x11000078;
	public static final int ES_ERR_SEARCH_SERVLET_FETCH_REPOSITORY_EXCEPTION = 0x11000079;
	/**
	 * Search API codes start at low value 0x82, which is 130.
	 */
	public static final int ES_ERR_SEARCH_API_INIT_NUMBER_FORMAT_EXCEPTION = 0x11000082;
	public static final int ES_ERR_SEARCH_API_INIT_UNEXPECTED_EXCEPTION = 0x11000083;
	public static final int ES_ERR_SEARCH_API_UNKNOWN_HOST_EXCEPTION = 0x11000084;
	public static final int ES_ERR_SEARCH_API_SOCKET_CONNECT_EXCEPTION = 0x11000085;
	public static final int ES_ERR_SEARCH_API_POST_SERVLET_ERROR = 0x11000088;
	public static final int ES_ERR_SEARCH_API_UNEXPECTED_SSO_SERVLET_EXCEPTION = 0x1100008A;
	public static final int ES_ERR_SEARCH_API_TIMEOUT_EXCEPTION = 0x1100008B;
	public static final int ES_ERR_SEARCH_API_AUTHORIZATION_REQUIRED_ERROR = 0x1100008C;
	public static final int ES_ERR_SEARCH_API_NOT_FOUND_ERROR = 0x1100008D;
	public static final int ES_ERR_SEARCH_API_INTERNAL_SERVER_ERROR = 0x1100008E;
	public static final int ES_ERR_SEARCH_API_SSL_KEY_MANAGEMENT_EXCEPTION = 0x1100008F;
	public static final int ES_ERR_SEARCH_API_SSL_CERTIFICATE_EXCEPTION = 0x11000090;
	public static final int ES_ERR_SEARCH_API_SSL_MISSING_PROPERTIES_EXCEPTION = 0x11000091;
	/**
	 * This warning sits inside a run of errors. Severity is carried only by the ES_ERR_, ES_WARN_
	 * or ES_INFO_ name prefix, never by the number.
	 */
	public static final int ES_WARN_SEARCH_API_EMPTY_SERVER_RESPONSE = 0x11000092;
	public static final int ES_ERR_SEARCH_SERVLET_GET_CREDENTIALS_SQL_EXCEPTION = 0x11000093;
	public static final int ES_ERR_SEARCH_SERVLET_PUT_CREDENTIALS_SQL_EXCEPTION = 0x11000094;
	/**
	 * The 0x12 group starts at 0x1200006E, low value 110, not at 0x12000000.
	 */
	public static final int ES_ERR_SECURITY_NOTES_INVALID_USER_PASSWORD = 0x1200006E;
	public static final int ES_ERR_SECURITY_NOTES_SERVER_NO_ACCESS = 0x1200006F;
	public static final int ES_ERR_SECURITY_NOTES_DATABASE_OPEN_FAILED = 0x12000070;
	public static final int ES_ERR_SECURITY_NOTES_SERVER_CONNECTION_FAILED = 0x12000071;
	public static final int ES_ERR_SECURITY_NOTES_DATABASE_NOT_FOUND = 0x12000072;
	public static final int ES_ERR_SECURITY_NOTES_INVALID_DOCUMENTID = 0x12000073;
	public static final int ES_ERR_SECURITY_NOTES_UNEXPECTED_NOTES_EXCEPTION = 0x12000074;
	public static final int ES_ERR_SECURITY_NOTES_UNEXPECTED_EXCEPTION = 0x12000075;
	public static final int ES_ERR_SIAPI_ILLEGAL_STRING_VALUE = 0x12000077;
	public static final int ES_ERR_SIAPI_ILLEGAL_NUMERIC_VALUE = 0x12000078;
	public static final int ES_ERR_SEARCH_UNKNOWN_EXCEPTION = 0x12000079;
	public static final int ES_ERR_SEARCH_ENGINE_BUSY = 0x1200007A;
	public static final int ES_ERR_SEARCH_ENGINE_INTERNAL_ERROR = 0x1200007B;
	public static final int ES_ERR_SEARCH_ENGINE_OPERATION_TIME_OUT = 0x1200007D;
	/**
	 * This differs from ES_ERR_SIAPI_ILLEGAL_STRING_VALUE (0x12000077) despite the similar name.
	 * The two values are not interchangeable.
	 */
	public static final int ES_ERR_SIAPI_ILLEGAL_STRING_VALUE_EXCEPTION = 0x1200007E;
	public static final int ES_ERR_SEARCH_ENGINE_UNAVAILABLE = 0x1200007F;
	public static final int ES_ERR_XML_FRAGMENT_CONSISTENCY_ERROR = 0x12000080;
	public static final int ES_ERR_XML_FRAGMENT_ATTRIBUTE_CONSISTENCY_ERROR = 0x12000081;
	public static final int ES_ERR_XML_FRAGMENT_RANGE_CONSISTENCY_ERROR = 0x12000082;
	public static final int ES_ERR_XML_FRAGMENT_ROOT_CONSISTENCY_ERROR = 0x12000083;
	public static final int ES_ERR_TOO_MANY_QUERY_TERMS = 0x12000084;
	public static final int ES_ERR_TOO_MANY_RETURNED_FIELDS = 0x12000085;
	public static final int ES_ERR_RANGE_GREATER_THAN_POOLSIZE = 0x12000086;
	public static final int ES_ERR_XPATH_PARSER_UNEXPECTED_TOKEN_TYPE = 0x12000088;
	public static final int ES_ERR_XML_FRAGMENT_CONTENT_INCORRECT_ERROR = 0x12000089;
	public static final int ES_ERR_XML_FRAGMENT_INVALID_END = 0x1200008A;
	public static final int ES_ERR_FEDERATOR_COLLECTIONS_NOT_EQUAL_QUERIES = 0x1200008B;
	public static final int ES_ERR_FEDERATOR_UNKNOWN_EXCEPTION = 0x1200008C;
	public static final int ES_ERR_FEDERATOR_INVALID_COLLECTION = 0x1200008D;
	public static final int ES_ERR_FEDERATOR_COLLECTIONS_NOT_EQUAL_SEARCHABLES = 0x1200008E;
	public static final int ES_ERR_SECURITY_WIN32_INVALID_USERNAME_PASSWORD = 0x1200008F;
	public static final int ES_ERR_SECURITY_WIN32_IMPERSONATE_ERROR = 0x12000090;
	public static final int ES_ERR_SECURITY_WIN32_GETFILEDESCRIPTOR_ERROR = 0x12000091;
	public static final int ES_ERR_SECURITY_VBR_SERVER_CONNECTION_FAILED = 0x12000093;
	public static final int ES_ERR_SECURITY_VBR_UNEXPECTED_EXCEPTION = 0x12000095;
	public static final int ES_ERR_SECURITY_NULL_CREDENTIALS_EXCEPTION = 0x12000096;
	public static final int ES_ERR_FEDERATOR_UNKNOWN_COLLECTION_ID_ERROR = 0x12000097;
	public static final int ES_WARN_FEDERATOR_INVALID_SCORE_VALUE = 0x12000098;
	public static final int ES_ERR_SEARCH_FACTORY_FOR_WS_NOT_INITIALIZED = 0x12000099;
	public static final int ES_ERR_SEARCH_NO_STORE = 0x1200009A;
	public static final int ES_ERR_SECURITY_CONTENT_MANAGER_EXCEPTION = 0x1200009B;
	public static final int ES_ERR_SECURITY_CUSTOM_COMMUNICATION_UNAVAILABLE_EXCEPTION = 0x1200009C;
	public static final int ES_ERR_JDBC_SEARCHABLE_SEARCH_EXCEPTION = 0x1200009D;
	public static final int ES_ERR_LDAP_SEARCHABLE_SEARCH_EXCEPTION = 0x1200009E;
	public static final int ES_ERR_SEARCH_ENGINE_DESERIALIZE_EXCEPTION = 0x1200009F;
	public static final int ES_ERR_SEARCH_ENGINE_DESERIALIZE_TIME_OUT = 0x120000A0;
	/**
	 * This differs from ES_ERR_SEARCH_ENGINE_BUSY (0x1200007A), so a test for one busy code does
	 * not cover the other.
	 */
	public static final int ES_ERR_SEARCH_ENGINE_QUERY_BUSY = 0x120000A1;
	/**
	 * The low values jump to 0x259, which is 601. This run shares top byte 0x12 with the run above
	 * but does not overlap it, because that run ends at 0x0A1, which is 161.
	 */
	public static final int ES_ERR_NO_DELETED_URLS_TABLE = 0x12000259;
	public static final int ES_ERR_SNIPPET_INDEXFILE_CORRUPTED = 0x1200025B;
	public static final int ES_ERR_COULD_NOT_INIT_MAIN_STORE = 0x1200025C;
	public static final int ES_ERR_COULD_NOT_INIT_ANCHOR_STORE = 0x1200025D;
	public static final int ES_ERR_COULD_NOT_INIT_ICORE = 0x1200025E;
	public static final int ES_ERR_COULD_NOT_SWITCH_DELTA_INDEX = 0x12000260;
	public static final int ES_ERR_COULD_NOT_START_RUNTIME = 0x12000261;
	public static final int ES_ERR_COULD_NOT_STOP_RUNTIME = 0x12000262;
	public static final int ES_ERR_COULD_NOT_REFRESH_PREDEFINED_LINKS = 0x12000263;
	public static final int ES_ERR_COULD_NOT_DELETE_URL = 0x12000264;
	public static final int ES_ERR_READING_DELETED_URLS = 0x12000265;
	public static final int ES_ERR_LOADING_RANKINFO = 0x12000266;
	public static final int ES_ERR_DELETED_URLS_FILE_CORRUPTED = 0x12000267;
	public static final int ES_ERR_RUNTIME_NOT_IMPL = 0x1200026A;
	public static final int ES_ERR_RUNTIME_QT = 0x1200026C;
	public static final int ES_ERR_RUNTIME_NULL = 0x1200026D;
	public static final int ES_ERR_GENERATING_RANKINFO = 0x1200026E;
	/**
	 * Informational codes share this range with the errors around them, so a range test on the
	 * value cannot tell info from error.
	 */
	public static final int ES_INFO_TCACHE_SIZE = 0x1200026F;
	public static final int ES_INFO_TCACHE_RELEASE = 0x12000270;
	public static final int ES_INFO_TCACHE_RELEASE_NULL = 0x12000271;
	public static final int ES_INFO_TCACHE_RELEASE_CLIENT = 0x12000272;
	public static final int ES_INFO_TCACHE_EVAL = 0x12000273;
	public static final int ES_INFO_TCACHE_EVAL_DONE = 0x12000274;
	public static final int ES_INFO_TCACHE_NOT = 0x12000276;
	public static final int ES_ERR_NO_PER_DOCUMENT_POSTINGS = 0x12000277;
	public static final int ES_WARN_NO_PER_DOCUMENT_FOR_DOC = 0x12000278;
	public static final int ES_WARN_BINARY_KEY_LENGTH_NULL = 0x12000279;
	public static final int ES_WARN_PER_DOCUMENT_BAD_LENGTH = 0x1200027A;
	public static final int ES_ERR_CANNOT_OPEN_RESULT_STREAM = 0x1200027B;
	public static final int ES_ERR_QUERY_MISSING_RESULT_STREAM = 0x1200027C;
	public static final int ES_ERR_QL_LANGS = 0x12000284;
	public static final int ES_ERR_RANKINFO_SIGNATURE = 0x12000285;
	public static final int ES_ERR_RANKINFO_NUM_RECORDS = 0x12000286;
	public static final int ES_ERR_RANKINFO_FILE_SIZE = 0x12000287;
	public static final int ES_ERR_SECURITYMANAGER_EXCEPTION = 0x12000288;
	public static final int ES_ERR_SECURITYMANAGER_INTERRUPTED_EXCEPTION = 0x12000289;
	public static final int ES_ERR_SECURITYMANAGER_WORK_EXCEPTION = 0x1200028A;
	public static final int ES_ERR_SIAPI_LOAD_PROPERTIES_EXCEPTION = 0x1200028D;
	public static final int ES_ERR_SIAPI_PRODUCT_INFO_EXCEPTION = 0x1200028E;
	public static final int ES_ERR_SIAPI_GCL_EXCEPTION = 0x1200028F;
	public static final int ES_ERR_SIAPI_UNSUPPORTED_OPERATION_EXCEPTION = 0x12000290;
	public static final int ES_ERR_SIAPI_SEARCHABLE_NULL = 0x12000291;
	public static final int ES_ERR_INITIALIZE_FROST_EXCEPTION = 0x12000292;
	public static final int ES_ERR_QUERY_PARSER_INITIALIZE_EXCEPTION = 0x12000293;
	public static final int ES_ERR_ADMIN_UNKNOWN_EXCEPTION = 0x12000294;
	public static final int ES_ERR_SQDASHBOARD_INIT_EXCEPTION = 0x12000295;
	public static final int ES_ERR_SQDASHBOARD_REGISTER_QUERY_EXCEPTION = 0x12000296;
	public static final int ES_ERR_NOFSEARCHABLES_LOAD_JDBC_DRIVER_EXCEPTION = 0x12000297;
	public static final int ES_INFO_QUERY_PARSING = 0x12000298;

	/**
	 * Store codes restart at low value 0x64 (100), the same low values the search servlet codes
	 * use. Only the top byte separates 0x13000064 from 0x11000064, so comparisons must use the
	 * whole int, not the low part alone.
	 */
	public static final int ES_ERR_INVALID_TABLE_PROVIDED = 0x13000064;
	public static final int ES_ERR_CANNOT_START_LISTENER = 0x13000065;
	public static final int ES_ERR_CANNOT_STOP_LISTENER = 0x13000066;
	public static final int ES_ERR_CANNOT_PROCESS_DOCUMENT = 0x13000067;
	public static final int ES_ERR_URL_HASH_NOT_INITIALIZED = 0x13000068;
	public static final int ES_ERR_LOCATOR_NOT_INITIALIZED = 0x13000069;
	/**
	 * Lower-case hex digits give the same value as upper-case ones. 0x1300006a equals 0x1300006A,
	 * one above 0x13000069.
	 */
	public static final int ES_ERR_FIELD_UNAVAILABLE = 0x1300006a;
	public static final int ES_ERR_INVALID_LOCATOR_SIZE = 0x1300006b;
	public static final int ES_ERR_NO_BUNDLES_TO_READ = 0x1300006c;
	public static final int ES_ERR_INVALID_BUNDLE_SIZE = 0x1300006d;
	public static final int ES_ERR_STORE_FULL = 0x1300006e;
	public static final int ES_ERR_DOCUMENT_TOO_LARGE = 0x1300006f;
	public static final int ES_ERR_DOCUMENT_DOES_NOT_FIT_IN_BUNDLE = 0x13000070;
	public static final int ES_ERR_INVALID_USE_OF_SYNC = 0x13000071;
	public static final int ES_INFO_NO_MORE_ITEMS = 0x13000072;
	public static final int ES_ERR_INVALID_DOCUMENT_POSITION = 0x13000073;
	public static final int ES_ERR_INVALID_NUMBER_OF_FIELDS = 0x13000074;
	public static final int ES_ERR_INVALID_FIELD_POSITION = 0x13000075;
	public static final int ES_ERR_BUFFERPOOL_DOC_TOO_LARGE = 0x13000076;
	public static final int ES_ERR_TOO_MANY_LISTENERS = 0x13000077;
	public static final int ES_INFO_STORE_HAS_PROBLEMS = 0x13000078;
	public static final int ES_INFO_STORE_LISTENER_ON = 0x13000079;
	public static final int ES_INFO_STORE_LISTENER_OFF = 0x1300007a;
	public static final int ES_INFO_STORE_SCAN_PROGRESS = 0x1300007b;
	public static final int ES_ERR_STORE_INCONSISTENT_SOURCE_TYPE = 0x1300007c;
	public static final int ES_WARN_STORE_NO_SPACE_FOR_REGULAR_DOCUMENTS = 0x1300007e;
	public static final int ES_WARN_STORE_NO_VALID_RANK_FILE = 0x13000081;
	public static final int ES_INFO_STORE_SCAN_STOPPED_BY_USER_REQUEST = 0x13000083;
	public static final int ES_INFO_STORE_SCAN_REPORT = 0x13000084;
	public static final int ES_INFO_STORE_NUMBER_OF_DOCUMENTS = 0x13000085;
	public static final int ES_ERR_STORE_UNKNOWN_SORT_TYPE = 0x13000086;
	public static final int ES_ERR_STORE_COPY_FAILED = 0x13000087;
	public static final int ES_INFO_DROPPED_DOC_PARSER_DOC_CONTENT = 0x13000088;
	public static final int ES_INFO_DROPPED_DOC_PARSER_INTERNAL = 0x13000089;
	public static final int ES_INFO_DROPPED_DOC_STORE_DELETE_REQUESTED = 0x1300008a;
	public static final int ES_INFO_DROPPED_DOC_STORE_PATTERN_DELETE = 0x1300008b;
	public static final int ES_INFO_DROPPED_DOC_STORE_CRAWLER_REMOVED = 0x1300008c;
	public static final int ES_INFO_DROPPED_DOC_STORE_CRAWLER_CODE = 0x1300008d;
	public static final int ES_INFO_DROPPED_DOC_INDEX_MISSING_RANK = 0x1300008e;
	public static final int ES_INFO_DROPPED_DOC_STORE_DELETED_AT_SOURCE = 0x1300008f;
	public static final int ES_ERR_STORE_DOES_NOT_EXIST = 0x13000090;
	public static final int ES_ERR_STORE_ALREADY_EXISTS = 0x13000091;
	public static final int ES_ERR_STORE_SNAPSHOT_ALREADY_EXISTS = 0x13000092;
	public static final int ES_ERR_STORE_SNAPSHOT_DOES_NOT_EXIST = 0x13000093;		
	
	/**
	 * File, parser, JEDII and Stellent codes start at low value 7 under top byte 0x14.
	 */
	public static final int ES_ERR_WRITING_FILE = 0x14000007;
	public static final int ES_ERR_READING_FILE = 0x14000008;
	public static final int ES_ERR_XML_MAPPING_NUMBER = 0x14000009;
	public static final int ES_ERR_PROP_FILE_READ = 0x1400000b;
	public static final int ES_ERR_CHECK_DIR = 0x1400000c;
	public static final int ES_ERR_FILE_NOT_READABLE = 0x1400000e;
	public static final int ES_ERR_JEDII_RESOURCE_INIT = 0x1400000f;
	public static final int ES_ERR_FILE_NOT_WRITABLE = 0x14000010;
	public static final int ES_WARN_ENCODING_EXCEPT = 0x14000014;
	public static final int ES_WARN_SAX_WARN = 0x14000015;
	public static final int ES_WARN_SAX_ERROR = 0x14000016;
	public static final int ES_WARN_SAX_FATAL_ERROR = 0x14000017;
	public static final int ES_ERR_HTMLPARSE_ERR = 0x1400001d;
	public static final int ES_WARN_CHARSET_ILLEGAL = 0x1400001e;
	public static final int ES_WARN_STELLENT_DISABLED = 0x1400001f;
	public static final int ES_WARN_CAPACITY_EXC = 0x14000023;
	public static final int ES_ERR_EXC_IN_URL = 0x14000026;
	public static final int ES_WARN_LENGTH_SANITY = 0x14000027;
	public static final int ES_ERR_UNEXPECT_IO_EXC = 0x14000028;
	public static final int ES_WARN_UNEXPECT_SAX_EXC = 0x14000029;
	public static final int ES_INFO_ESLOGGER_UIMA_LEVEL_MAPPING = 0x1400002a;
	public static final int ES_INFO_JEDII_INFO_MESSAGE = 0x1400002b;
	public static final int ES_WARN_JEDII_WARNING_MESSAGE = 0x1400002c;
	public static final int ES_ERR_JEDII_ERROR_MESSAGE = 0x1400002d;
	public static final int ES_ERR_JEDII_EXCEPTION_MESSAGE = 0x1400002e;
	public static final int ES_ERR_JEDII_LOAD_SPECIFIER = 0x14000030;
	public static final int ES_ERR_JEDII_NO_DATAPATH = 0x14000031;
	/**
	 * This differs from ES_ERR_JEDII_RESOURCE_INIT (0x1400000f) despite the similar name. The two
	 * names have different codes.
	 */
	public static final int ES_ERR_JEDII_RESOURCE_INIT_ERROR = 0x14000032;
	public static final int ES_ERR_JEDII_AE_PROCESS_EXCEPTION = 0x14000034;
	public static final int ES_ERR_JEDII_TYPE_NOT_FOUND = 0x14000035;
	public static final int ES_ERR_JEDII_FEATURE_NOT_FOUND = 0x14000036;
	public static final int ES_ERR_STELLENT_SEGMENT_TOO_BIG = 0x14000037;
	public static final int ES_ERR_STELLENT_SOCKET_SEND_FAILED = 0x14000038;
	public static final int ES_ERR_STELLENT_INIT_FAILED = 0x14000039;
	public static final int ES_ERR_STELLENT_UNINITIALIZED = 0x1400003a;
	public static final int ES_ERR_STELLENT_CANNOT_OPEN_DOCUMENT = 0x1400003b;
	public static final int ES_ERR_STELLENT_CANNOT_OPEN_CONTENT = 0x1400003c;
	public static final int ES_ERR_STELLENT_CANNOT_READ_FIRST = 0x1400003d;
	public static final int ES_ERR_STELLENT_CANNOT_READ_NEXT = 0x1400003e;
	public static final int ES_ERR_STELLENT_FIRST_NOT_FILEPROP = 0x1400003f;
	}
