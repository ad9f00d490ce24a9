package com.ibm.es.oss.message;

/**
 * Every field is a static final int with a literal initializer, so it is a compile-time constant
 * that javac copies into each class using it. Changing a value here has no effect on those classes
 * until they are recompiled. No two fields share a value, and values rise through the file section
 * by section, so each section owns a block that must not overlap its neighbours.
 */
public class Codes {

	// ************************************************************************
	// Configuration messages
	// ************************************************************************

    public final static int ES_ERR_CONFIG_DICTIONARY_SEARCHNODE_COPY = 50332732;
    public final static int ES_ERR_CONFIG_DICTIONARY_COLLS_EXIST = 50332733;
    public final static int ES_ERR_CONFIG_DICTIONARY_UPD_RUNTIME = 50332734;
    public final static int ES_ERR_CONFIG_DICTIONARY_CFGXML = 50332735;
    public final static int ES_ERR_CONFIG_DICTIONARY_DUPNAME = 50332736;
    public final static int ES_ERR_CONFIG_DICTIONARY_UPDATE = 50332737;
    
	/**
	 * Config manager codes carry straight on from the dictionary run (50332737, then 50332738), so
	 * no free value is left between them for a new dictionary code.
	 */
	public final static int ES_ERR_CONFIG_MGR_SYNC_FILE = 50332738;
	public final static int ES_ERR_CONFIG_MGR_RELATIVE_DATA_DIR = 50332739;
	public final static int ES_ERR_CONFIG_MGR_DUPLICATE_DATA_DIR = 50332740;
	/**
	 * This session warning takes its value from the configuration block. The block a code sits in,
	 * not its name prefix, decides its range.
	 */
	public final static int ES_WARN_SESSION_USING_STALE_CONFIG = 50332741;
	
	// ************************************************************************
	// Lock Manager messages
	// ************************************************************************

    public final static int ES_ERR_LOCK_MGR_INVALID_LOCK_SCOPE = 50332998;
    /**
     * The lock manager block is three consecutive values, 50332998 to 50333000.
     */
    public final static int ES_ERR_LOCK_MGR_INVALID_LOCK_HANDLE = 50332999;
    public final static int ES_WARN_LOCK_MGR_ACQUIRE_CONFLICT = 50333000;

	// ************************************************************************
	// Indexer messages
	// ************************************************************************

    public final static int ES_ERR_INDEXER_MAIN_INDEX_SWITCH_ALREADY_IN_PROGRESS = 50333048;

	// ************************************************************************
	// IndexController messages
	// ************************************************************************

    public final static int ES_ERR_CTRL_INDEXER_INVALID_RANK_TYPE = 50333049;
    /**
     * The Indexer block holds only 50333048 and IndexController starts at 50333049. A second
     * Indexer code cannot sit next to the first without colliding.
     */
    public final static int ES_ERR_CTRL_INDEXER_DATA_FILE_COPY_FAILED = 50333050;
    public final static int ES_ERR_CTRL_INDEXER_DEL_URL_COPY_FAILED = 50333051;
    public final static int ES_ERR_CTRL_INDEXER_DEL_URL_DELETE_FAILED = 50333052;
    public final static int ES_ERR_CTRL_INDEXER_STORE_REWRITE_TERMINATED = 50333053;
    public final static int ES_ERR_CTRL_INDEXER_INDEX_BUILD_TERMINATED = 50333054;
    public final static int ES_ERR_CTRL_INDEXER_INVALID_BUILDER_TYPE = 50333055;
    public final static int ES_ERR_CTRL_INDEXER_STORE_REWRITE_FAILED = 50333056;
    public final static int ES_ERR_CTRL_INDEXER_GA_FAILED = 50333057;
    public final static int ES_ERR_CTRL_INDEXER_INDEX_BUILD_FAILED = 50333058;
    public final static int ES_ERR_CTRL_INDEXER_PROPERTY_FILE_CREATION_FAILED = 50333059;
    public final static int ES_ERR_CTRL_INDEXER_PROPERTY_FILE_LOAD_FAILED = 50333060;
    public final static int ES_ERR_CTRL_INDEXER_GA_DUPS_FAILED = 50333061;
    public final static int ES_ERR_CTRL_INDEXER_GA_ANCHORTEXT_FAILED = 50333062;
    public final static int ES_ERR_CTRL_INDEXER_GA_RANK_FAILED = 50333063;
    public final static int ES_ERR_CTRL_INDEXER_GA_NNTP_RANK_FAILED = 50333064;
    public final static int ES_ERR_CTRL_INDEXER_BUILD_THREAD_FAILED = 50333065;
    public final static int ES_ERR_CTRL_INDEXER_BUILD_THREAD_FAILED_UNKNOWN = 50333066;
    /**
     * This value is 50333069, so 50333067 and 50333068 are unused here. Do not renumber it to
     * close the gap, because compiled callers keep the old number.
     */
    public final static int ES_ERR_CTRL_INDEXER_INVALID_GA_PHASE = 50333069;

    // ************************************************************************
    // Runtime messages
    // ************************************************************************

    public final static int ES_ERR_RUNTIME_START = 50333548;
    /**
     * Runtime values skip 50333550, 50333553 and 50333555. Neighbours keep their own numbers, so
     * nothing shifts if a gap is filled.
     */
    public final static int ES_ERR_RUNTIME_SWITCH_DELTA_INDEX = 50333549;
    public final static int ES_ERR_RUNTIME_REFRESH_QUICK_LINKS = 50333551;
    public final static int ES_ERR_RUNTIME_GET_STATE = 50333552;
    public final static int ES_ERR_RUNTIME_DELETE_URL = 50333554;
    public final static int ES_ERR_RUNTIME_GET_CACHE_HIT_RATE = 50333556;
    public final static int ES_ERR_RUNTIME_GET_CACHE_HITS = 50333557;
    public final static int ES_ERR_RUNTIME_GET_QUERY_RATE = 50333558;
    public final static int ES_ERR_RUNTIME_GET_RESPONSE_TIME = 50333559;
    public final static int ES_ERR_RUNTIME_GET_RECENT_QUERIES = 50333560;
    public final static int ES_ERR_RUNTIME_GET_TOP_QUERIES = 50333561;
    public final static int ES_ERR_RUNTIME_GET_MAX_CACHE_SIZE = 50333562;
    public final static int ES_ERR_RUNTIME_IS_URL_PRESENT = 50333563;
    public final static int ES_ERR_RUNTIME_IS_QUERY_CACHED = 50333564;
    public final static int ES_ERR_RUNTIME_GET_USED_CACHE_PERCENTAGE = 50333565;
    /**
     * This is a different code from ES_ERR_CTRL_REMOVE_URIS (50333659). Each pair that differs
     * only by section must be chosen by the reporting component.
     */
    public final static int ES_ERR_RUNTIME_REMOVE_URIS = 50333566;

    // ************************************************************************
    // Search Controller messages
    // ************************************************************************

    public final static int ES_ERR_CTRL_STOP_SEARCH_ON_NODE = 50333649;
    public final static int ES_ERR_CTRL_START_SEARCH = 50333650;
    public final static int ES_ERR_CTRL_START_PARSER = 50333654;
    public final static int ES_ERR_CTRL_STOP_PARSER = 50333655;
    public final static int ES_ERR_CTRL_STOP_SEARCH = 50333656;
    public final static int ES_ERR_CTRL_START_INDEXBUILD = 50333657;
    public final static int ES_ERR_CTRL_STOP_INDEXBUILD = 50333658;
    public final static int ES_ERR_CTRL_REMOVE_URIS = 50333659;
    public final static int ES_ERR_CTRL_UNSUPPORTED_INDEX_TYPE = 50333660;
    public final static int ES_ERR_CTRL_CANNOT_CREATE_STOREPATH = 50333661;
    public final static int ES_ERR_CTRL_COPYING_INDEX_STATUS = 50333662;
    public final static int ES_ERR_CTRL_STARTING_INDEX_COPY = 50333663;
    public final static int ES_ERR_CTRL_REWRITING_STORE = 50333665;
    public final static int ES_ERR_CTRL_REWRITING_STORE_EXCEPTION = 50333666;
    public final static int ES_ERR_CTRL_RUNNING_GA = 50333667;
    public final static int ES_ERR_CTRL_RUNNING_GA_EXCEPTION = 50333668;
    public final static int ES_ERR_CTRL_SESSION_RESTART = 50333670;
    public final static int ES_ERR_CTRL_COL_INDEX_BUILD_EXCEPTION = 50333672;
    public final static int ES_ERR_CTRL_INIT_INDEX_BUILD_HISTORY = 50333676;
    public final static int ES_ERR_CTRL_INDEXCOPY_REPLICATE = 50333677;
    public final static int ES_ERR_CTRL_INDEXCOPY_PROPERTY_UPDATE = 50333678;
    public final static int ES_ERR_CTRL_INDEXCOPY_COPY_FAILED = 50333679;
    public final static int ES_ERR_CTRL_INDEXCOPY_CREATED_DIRS_FAILED = 50333680;
    /**
     * ES_ERR_SEARCH_MGR_NO_MAIN_INDEX (50335665) is a separate value. The two are not
     * interchangeable.
     */
    public final static int ES_ERR_CTRL_SESSION_NOT_RESPONDING = 50333681;
    public final static int ES_ERR_NO_MAIN_INDEX = 50333682;
    public final static int ES_ERR_COULD_NOT_INITIALIZE_BUILD_MANAGER = 50333683;
    public final static int ES_ERR_CTRL_SEARCH_START_SUCCESS_AND_FAILED = 50333684;
    public final static int ES_ERR_CTRL_SEARCH_START_FAILED = 50333685;
    public final static int ES_ERR_CTRL_PARSER_NO_VALID_STORE_PATH = 50333686;
    public final static int ES_ERR_CTRL_INDEXCOPY_STD_EXCEPTION = 50333687;
    public final static int ES_ERR_SEARCH_DISPATCHER_START = 50333688;
    
    /**
     * Named for the runtime but numbered inside the Search Controller block (50333689). It sits
     * between controller codes 50333688 and 50333690.
     */
    public final static int ES_ERR_RUNTIME_START_FOR_PARTITION = 50333689;

    public final static int ES_ERR_CTRL_BATCH_DELETE_FAILED = 50333690;
    public final static int ES_ERR_CTRL_BATCH_DELETE_EXCEPTION = 50333691;
    public final static int ES_ERR_CTRL_INITIALIZE_DESCRIPTOR = 50333692;
    
    /**
     * 50333695 is the highest Search Controller value. Data Listener begins at 50334048, so new
     * controller codes have room only between these.
     */
    public final static int ES_ERR_ALL_SEARCH_NODES_DOWN_SKIP_INDEX_BUILD = 50333694;
    public final static int ES_ERR_INVALID_XML_FORMAT = 50333695;
    
    // ************************************************************************
    // Data Listener messages
    // ************************************************************************

    public final static int ES_ERR_DATA_LISTENER_REVISIT_URLS = 50334048;

	// ************************************************************************
	// Monitor messages
	// ************************************************************************

    public final static int ES_ERR_MONITOR_BAD_START_DATE = 50334248;
    /**
     * Informational codes share the Monitor block with errors and warnings. Severity shows only in
     * the ES_INFO, ES_WARN or ES_ERR prefix, not in the number.
     */
    public final static int ES_INFO_GETURLSTATUSASYNC_SUBJECT = 50334250;
    public final static int ES_INFO_GETURLSTATUSASYNC_HEADER = 50334251;
    public final static int ES_ERR_SEND_MAIL_FAILED = 50334252;
    public final static int ES_ERR_GETURLSTATUSASYNC_QUEUE_FULL = 50334253;

    public final static int ES_WARN_THRESHOLD_CRAWLER_DOCS = 50334255;
    public final static int ES_WARN_THRESHOLD_CRAWLED_DOCS_PERCENTAGE = 50334256;

    public final static int ES_WARN_THRESHOLD_COLLECTION_DOCS = 50334259;
    public final static int ES_WARN_THRESHOLD_COLLECTION_DOCS_PERCENTAGE = 50334260;

    public final static int ES_WARN_THRESHOLD_RUNTIME_RESPONSE = 50334261;
    public final static int ES_WARN_THRESHOLD_RUNTIME_RESPONSE_RATE = 50334262;

    public final static int ES_WARN_THRESHOLD_DISK_SPACE = 50334264;

    public final static int ES_WARN_THRESHOLD_CRAWLED_DOCS_NOT_CONFIGURED = 50334266;
    
    public final static int ES_WARN_THRESHOLD_CONTROLLER_NOT_RUNNING = 50334268;
    
    /**
     * ES_WARN_THRESHOLD_CONTROLLER_NOT_RUNNING (50334268) names a similar condition as a warning.
     * The two values are distinct and must be picked by severity.
     */
    public final static int ES_ERR_MONITOR_CONTROLLER_NOT_RUNNING = 50334272;
    public final static int ES_ERR_SEARCH_MANAGER_NOT_RUNNING = 50334275;
    
    public final static int ES_ERR_FILE_LIST_SORTED_PARAM_DIRECTORY = 50334276;
    public final static int ES_ERR_FAILED_TO_CREATE_SORTED_FILE_LIST = 50334277;

	// ************************************************************************
	// Parser Service messages
	// ************************************************************************

    public final static int ES_ERR_PS_HANDLER_ALREADY_STARTED = 50334648;
    public final static int ES_ERR_PS_STARTUP_CPM = 50334650;
    public final static int ES_ERR_PS_HANDLER_START_STELLENT = 50334651;
    public final static int ES_INFO_PS_NO_ACTIVE_HANDLERS = 50334666;
    public final static int ES_INFO_PS_ACTIVE_HANDLER = 50334667;
    public final static int ES_WARN_PS_LOST_STELLENT_CONNECTION = 50334668;
    public final static int ES_WARN_PS_STELLENT_SERVER_TIMEOUT = 50334669;
    public final static int ES_WARN_PS_RECEIVED_STELLENT_CODE = 50334672;
    public final static int ES_ERR_PS_WRITING_ERROR_CODE = 50334676;
    /**
     * This null-status code and ES_ERR_PS_LISTENER_NULL_EXCEPTION (50334682) are separate values,
     * four apart.
     */
    public final static int ES_ERR_PS_LISTENER_NULL_STATUS = 50334678;
    public final static int ES_ERR_PS_EMPTY_TOKENIZER_OUTPUT = 50334679;
    public final static int ES_ERR_PS_WRITING_DOCUMENT_ERROR_CODE = 50334680;
    public final static int ES_ERR_PS_CPM_ZERO_LENGTH_CAS = 50334681;
    public final static int ES_ERR_PS_LISTENER_NULL_EXCEPTION = 50334682;
    public final static int ES_ERR_PS_LISTENER_FATAL_EXCEPTION = 50334684;
    public final static int ES_ERR_PS_CAN_NOT_START_PARSER_DUE_TO_MEMORY = 50334685;
    public final static int ES_WARN_PS_DOCUMENT_TOO_LARGE = 50334686;
    public final static int ES_ERR_PS_WRITE_ACCESSOR_TERMINATED = 50334687;
    public final static int ES_ERR_PS_MAX_NUM_COLLECTIONS = 50334688;

	// ************************************************************************
	// Scheduler messages
	// ************************************************************************

    public final static int ES_ERR_SCHEDULER_SCHEDULE_ID_NOT_FOUND = 50335048;
    public final static int ES_ERR_SCHEDULER_DUPLICATE_SCHEDULE_ID = 50335049;
    public final static int ES_ERR_SCHEDULER_ENABLE_SCHEDULE = 50335050;
    public final static int ES_ERR_SCHEDULER_DISABLE_SCHEDULE = 50335051;
    public final static int ES_ERR_SCHEDULER_SAVE_SCHEDULES = 50335053;
    public final static int ES_ERR_SCHEDULER_IS_SCHEDULE_ENABLED = 50335054;
    public final static int ES_ERR_SCHEDULER_GET_NEXT_SCHEDULE_TIME = 50335055;
    public final static int ES_ERR_SCHEDULER_CAUGHT_EXCEPTION = 50335056;

    // ************************************************************************
    // Search Manager messages
    // ************************************************************************

    public final static int ES_ERR_SEARCH_MGR_RUNTIME_NOT_RUNNING = 50335649;
    public final static int ES_ERR_SEARCH_MGR_COPY_IN_PROGRESS = 50335650;
    public final static int ES_ERR_SEARCH_MGR_INVALID_COPY_TYPE = 50335651;
    public final static int ES_ERR_SEARCH_MGR_RUNTIME_ALREADY_RUNNING = 50335652;
    public final static int ES_ERR_SEARCH_MGR_RUNTIME_CONFIGURATION = 50335653;
    public final static int ES_ERR_SEARCH_MGR_GCL_REFRESH_COLLECTION = 50335656;
    public final static int ES_ERR_SEARCH_MGR_NO_MAIN_INDEX_SWITCH_RUNTIME = 50335658;
    public final static int ES_ERR_SEARCH_MGR_MAIN_INDEX_IN_PROGRESS = 50335659;
    public final static int ES_ERR_SEARCH_MGR_GCL_DISABLE_COLLECTION = 50335660;
    public final static int ES_ERR_SEARCH_MGR_GCL_ENABLE_COLLECTION = 50335661;
    public final static int ES_ERR_SEARCH_MGR_NO_DELTA_INDEX_SWITCH_RUNTIME = 50335662;
    public final static int ES_ERR_SEARCH_MGR_NO_MAIN_INDEX = 50335665;
    /**
     * The WARN entries from here to 50335673 are interleaved with ERR entries in the same block,
     * so a range check alone cannot tell errors from warnings.
     */
    public final static int ES_WARN_SEARCH_MGR_THREAD_RUNNING = 50335667;
    public final static int ES_WARN_SEARCH_MGR_THREAD_STOP_ERR = 50335668;
    public final static int ES_WARN_SEARCH_MGR_RT_HISTORY_FILE = 50335669;
    public final static int ES_WARN_SEARCH_MGR_RT_HISTORY_FILE_CREATE_FAILED = 50335670;
    public final static int ES_WARN_SEARCH_MGR_RUNTIME_INCONSISTENT = 50335673;

    public final static int ES_ERR_SEARCH_MGR_RUNTIME_RESTART_FAILED = 50335674;
    public final static int ES_ERR_SEARCH_MGR_RUNTIME_CRASHED = 50335675;
    public final static int ES_ERR_SEARCH_MGR_INDEX_COPY_NOT_CONFIGURED = 50335677;
    public final static int ES_WARN_SEARCH_MGR_INDEX_COPY_RUNNING = 50335678;
    /**
     * The same condition exists as a warning here and as an error at 50335681. The two names
     * differ only in severity prefix.
     */
    public final static int ES_WARN_SEARCH_MGR_COLSRCHINFO_RUNTIME_NOT_CONFIGURED = 50335680;
    public final static int ES_ERR_SEARCH_MGR_COLSRCHINFO_RUNTIME_NOT_CONFIGURED = 50335681;
    public final static int ES_ERR_SEARCH_MGR_SEARCH_DISPATCHER_NOT_CONFIGURED = 50335682;
    public final static int ES_ERR_SEARCH_MGR_INDEX_COPY_FAILED = 50335683;

	// ************************************************************************
	// API messages
	// ************************************************************************

    public final static int ES_ERR_INIT_SESSION_FAILED = 50336449;
    public final static int ES_ERR_API_NOT_DEFINED = 50336455;
    /**
     * Despite its CTRL_ prefix, this code lies in the API block (50336449 onward), not the Search
     * Controller block.
     */
    public final static int ES_ERR_CTRL_MISSING_PARAMETER = 50336459;
    public final static int ES_ERR_SESSION_NOT_FOUND = 50336460;
    public final static int ES_ERR_INITIALIZING_LOG = 50336461;
    public final static int ES_ERR_FILE_SIZE_LIMIT_EXCEEDED = 50336462;
    public final static int ES_ERR_INVALID_COLLECTION_ID = 50336463;
    public final static int ES_ERR_INET_ADDRESS_NOT_DEFINED = 50336464;
    public final static int ES_ERR_CREATE_DIRECTORY = 50336465;
    public final static int ES_ERR_FILE_COPY = 50336466;
    public final static int ES_ERR_DIRECTORY_NOT_FOUND = 50336467;
    public final static int ES_ERR_SESSION_ALREADY_EXISTS = 50336468;
    public final static int ES_ERR_NOT_INITIALIZED = 50336469;
    public final static int ES_ERR_SESSION_NOT_STARTED = 50336470;
    /**
     * ES_WARN_SESSION_NOT_RUNNING (50336485) is the warning counterpart with its own value.
     */
    public final static int ES_ERR_SESSION_NOT_RUNNING = 50336471;
    public final static int ES_ERR_INITIALIZING_TRACE = 50336473;
    public final static int ES_ERR_SESSION_INTERFACE_NOT_FOUND = 50336478;
    public final static int ES_ERR_SESSION_NODE_CONFIG_NOT_FOUND = 50336479;
    public final static int ES_WARN_INVALID_COMPONENT_LIB_TYPE = 50336480;
    public final static int ES_ERR_SESSION_API_ALREADY_EXISTS = 50336481;
    public final static int ES_ERR_REQUEST_MESSAGE_CLASS_NOT_FOUND = 50336482;
    public final static int ES_ERR_DELETE_DIRECTORY = 50336484;
    public final static int ES_WARN_SESSION_NOT_RUNNING = 50336485;
    public final static int ES_ERR_INVALID_NODE_ID = 50336486;
    public final static int ES_ERR_NODE_ID_ALREADY_EXISTS = 50336488;
    public final static int ES_ERR_STOPPING_SESSION = 50336489;
    public final static int ES_ERR_COMMIT_SAVE_FILES = 50336490;
    public final static int ES_ERR_ROLLBACK_FAILED = 50336491;

	// ************************************************************************
	// Session API Broker messages
	// ************************************************************************

    public final static int ES_ERR_UNEXPECTED_API_RESULT = 50336848;
    public final static int ES_WARN_CCL_IS_NOT_RUNNING = 50336849;
    public final static int ES_ERR_API_CALL_NOT_FOUND = 50336850;
    public final static int ES_ERR_UNSUPPORTED_BUILD_TYPE = 50336852;
    /**
     * A config-manager warning numbered inside the Session API Broker block.
     */
    public final static int ES_WARN_CONFIG_MGR_SYSTEM_CONFIG_SYNC_FAILED = 50336853;
    public final static int ES_ERR_SERVICE_SESSIONS_NOT_STARTED = 50336854;
    /**
     * ES_WARN_SESSION_NOT_CONFIGURED (50336873) is the warning counterpart, and
     * ES_ERR_PARTITION_SESSION_NOT_CONFIGURED (50336885) is a third, separate code.
     */
    public final static int ES_ERR_SESSION_NOT_CONFIGURED = 50336855;
    public final static int ES_ERR_CCL_EXCEPTION = 50336856;
    public final static int ES_ERR_INIT_CONFIG_DIRECTORY = 50336857;
    public final static int ES_ERR_SESSION_START = 50336858;
    /**
     * ES_WARN_SESSION_CONFIG_NOT_FOUND (50336879) reports the same missing configuration at
     * warning severity.
     */
    public final static int ES_ERR_SESSION_CONFIG_NOT_FOUND = 50336860;
    public final static int ES_ERR_SESSION_CLIENT_STUB_NOT_FOUND = 50336861;

    public final static int ES_ERR_SESSION_REGISTER = 50336863;
    public final static int ES_ERR_SESSION_UNREGISTER = 50336864;
    public final static int ES_ERR_LOAD_PROPERTY_FILE = 50336865;
    public final static int ES_WARN_PARSING_NAME_VALUE_PAIRS = 50336868;
    public final static int ES_ERR_INIT_PROPERTY_STRING = 50336870;
    public final static int ES_ERR_INIT_FROM_FILE = 50336871;

    
    /**
     * The two blank lines above sit inside the broker block. Values run on from 50336871 to
     * 50336873 with 50336872 unused.
     */
    public final static int ES_WARN_SESSION_NOT_CONFIGURED = 50336873;
    public final static int ES_WARN_CONFIG_FILES_NOT_SYNCHRONIZED = 50336875;
    public final static int ES_WARN_FILE_REPLACE_SIZE_LIMIT_EXCEEDED = 50336876;
    public final static int ES_ERR_NODE_CONFIG_WITH_ROLE_NOT_FOUND = 50336877;
    public final static int ES_WARN_REPLACE_COPY_FILE = 50336878;
    public final static int ES_WARN_SESSION_CONFIG_NOT_FOUND = 50336879;
    public final static int ES_INFO_FILE_COPIED = 50336880;
    public final static int ES_ERR_NODE_IS_INACTIVE = 50336881;
    public final static int ES_WARN_SKIP_SESSION_START = 50336882;

    public final static int ES_ERR_NULL_API_RESULT = 50336883;
    public final static int ES_ERR_INVALID_PARAMETER_VALUE = 50336884;

    public final static int ES_ERR_PARTITION_SESSION_NOT_CONFIGURED = 50336885;
    public final static int ES_ERR_INVALID_PARTITION_NUM = 50336886;
    
    public final static int ES_ERR_API_CALL_EXCEPTION = 50336887;
    public final static int ES_ERR_INVALID_RUNTIME_SESSION_CLIENT = 50336888;

    /**
     * 50336890 on the next line is the broker block's highest value. The Commandline block starts
     * at 50336948, leaving 50336891 to 50336947 free.
     */
    public final static int ES_ERR_SYSTEM_IN_MAINTENANCE_MODE = 50336889;
    public final static int ES_ERR_SESSION_START_COLLECTION_REMOVAL = 50336890;
    

	// ************************************************************************
	// Commandline Session Manager messages
	// ************************************************************************

    public final static int ES_INFO_CMDLINE_SETTING_MASTER_CONFIG = 50336948;
    public final static int ES_INFO_CMDLINE_SYNCHRONIZING_SYSTEM_CONFIGURATIONS = 50336949;
    public final static int ES_INFO_CMDLINE_STARTING_SYSTEM = 50336950;
    public final static int ES_INFO_CMDLINE_SESSION_ALREADY_RUNNING = 50336951;
    public final static int ES_INFO_CMDLINE_SESSION_STARTED = 50336952;
    /**
     * Error codes are mixed into the Commandline block among INFO codes, in start and stop order.
     */
    public final static int ES_ERR_CMDLINE_STARTING_SESSION = 50336953;
    public final static int ES_INFO_CMDLINE_STOPPING_SYSTEM = 50336954;
    public final static int ES_INFO_CMDLINE_STOPPING_SESSION = 50336955;
    public final static int ES_ERR_CMDLINE_STOPPING_SESSION = 50336956;
    /**
     * 50336957 is the largest value in the class. Codes added after this section must stay above
     * it to keep the ascending order.
     */
    public final static int ES_INFO_CMDLINE_SYSTEM_HELP = 50336957;

}
