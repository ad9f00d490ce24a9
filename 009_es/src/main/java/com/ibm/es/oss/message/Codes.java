/*
 * Defines the program's integer message codes as compile-time int constants, and ends with five
 * static lookups. These map a code to its bundle id, message id, name or documented flag, or map a
 * message id back to a code. Each code has a small number in its top byte, shared by a run of
 * related constants, and a counter in its low 24 bits. Codes are written as decimal literals, as
 * (n << 24) | low, or as one hex literal, and all three forms give the same kind of int. Every
 * lookup makes one Lookup.getMessageEntry call and falls back to a default, null, -1 or false when
 * that call returns null.
 */
package com.ibm.es.oss.message;

/**
 * Only static members are declared, so callers reach everything through the class name. Each field
 * is a static final int with a constant initializer, so Java treats it as a compile-time constant
 * and copies the number into every class that reads it when that class is compiled. After a value
 * is changed here, those classes must be recompiled or they keep passing the old number. Because
 * the lookups at the end take only the int, two constants given one value here would also share
 * every lookup result.
 */
public class Codes {

	// ************************************************************************
	// Configuration messages
	// ************************************************************************

    public final static int ES_ERR_CONFIG_DICTIONARY_SEARCHNODE_COPY = 50332732;
    /**
     * In hex this run starts at 0x0300043C. 3 << 24 is 50331648, so 50332733 leaves 1085, which is
     * 0x43D. The six dictionary codes take 50332732 to 50332737 with no hole, and the next four
     * names carry on without a break up to 50332741, so ten configuration codes fill 0x0300043C to
     * 0x03000445.
     */
    public final static int ES_ERR_CONFIG_DICTIONARY_COLLS_EXIST = 50332733;
    public final static int ES_ERR_CONFIG_DICTIONARY_UPD_RUNTIME = 50332734;
    public final static int ES_ERR_CONFIG_DICTIONARY_CFGXML = 50332735;
    public final static int ES_ERR_CONFIG_DICTIONARY_DUPNAME = 50332736;
    public final static int ES_ERR_CONFIG_DICTIONARY_UPDATE = 50332737;
    
	/**
	 * The config manager codes follow straight on from ES_ERR_CONFIG_DICTIONARY_UPDATE at
	 * 50332737, so 50332738 is low part 1090 = 0x442. ES_WARN_SESSION_USING_STALE_CONFIG at
	 * 50332741 ends the same run although its name has no CONFIG_MGR part, so a name prefix does
	 * not show where a code falls.
	 */
	public final static int ES_ERR_CONFIG_MGR_SYNC_FILE = 50332738;
	public final static int ES_ERR_CONFIG_MGR_RELATIVE_DATA_DIR = 50332739;
	public final static int ES_ERR_CONFIG_MGR_DUPLICATE_DATA_DIR = 50332740;
	public final static int ES_WARN_SESSION_USING_STALE_CONFIG = 50332741;
	
	// ************************************************************************
	// Lock Manager messages
	// ************************************************************************

    public final static int ES_ERR_LOCK_MGR_INVALID_LOCK_SCOPE = 50332998;
    /**
     * The lock manager run starts at 50332998, low part 1350 = 0x546, and takes the next two
     * values. INVALID_LOCK_HANDLE is 1351 = 0x547 and the acquire-conflict warning is 1352 =
     * 0x548. No constant in this class lies between 50332742 and 50332997.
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
     * The indexer code above is 50333048, low part 1400 = 0x578, and the controller codes start at
     * the very next value, 50333049. The two headed sections therefore form one unbroken run
     * upward from 0x578; for example 50333050 here is 1402 = 0x0300057A.
     */
    public final static int ES_ERR_CTRL_INDEXER_DATA_FILE_COPY_FAILED = 50333050;
    public final static int ES_ERR_CTRL_INDEXER_DEL_URL_COPY_FAILED = 50333051;
    public final static int ES_ERR_CTRL_INDEXER_DEL_URL_DELETE_FAILED = 50333052;
    public final static int ES_ERR_CTRL_INDEXER_STORE_REWRITE_TERMINATED = 50333053;
    public final static int ES_ERR_CTRL_INDEXER_INDEX_BUILD_TERMINATED = 50333054;
    public final static int ES_ERR_CTRL_INDEXER_INVALID_BUILDER_TYPE = 50333055;
    public final static int ES_ERR_CTRL_INDEXER_STORE_REWRITE_FAILED = 50333056;
    /**
     * The codes with GA in their names are at 50333057 and 50333061 to 50333064. The index-build
     * failure at 50333058 and the two property-file codes at 50333059 and 50333060 fall between
     * them, so related names are not always adjacent in value.
     */
    public final static int ES_ERR_CTRL_INDEXER_GA_FAILED = 50333057;
    public final static int ES_ERR_CTRL_INDEXER_INDEX_BUILD_FAILED = 50333058;
    public final static int ES_ERR_CTRL_INDEXER_PROPERTY_FILE_CREATION_FAILED = 50333059;
    public final static int ES_ERR_CTRL_INDEXER_PROPERTY_FILE_LOAD_FAILED = 50333060;
    public final static int ES_ERR_CTRL_INDEXER_GA_DUPS_FAILED = 50333061;
    public final static int ES_ERR_CTRL_INDEXER_GA_ANCHORTEXT_FAILED = 50333062;
    public final static int ES_ERR_CTRL_INDEXER_GA_RANK_FAILED = 50333063;
    public final static int ES_ERR_CTRL_INDEXER_GA_NNTP_RANK_FAILED = 50333064;
    /**
     * 50333065 and 50333066 are the two build-thread failures. The run then jumps to 50333069 two
     * lines down, so no constant in this class uses 50333067 or 50333068.
     */
    public final static int ES_ERR_CTRL_INDEXER_BUILD_THREAD_FAILED = 50333065;
    public final static int ES_ERR_CTRL_INDEXER_BUILD_THREAD_FAILED_UNKNOWN = 50333066;
    /**
     * 50333069 minus 50331648 is 1421 = 0x58D, so this is 0x0300058D, the highest controller code
     * in this run.
     */
    public final static int ES_ERR_CTRL_INDEXER_INVALID_GA_PHASE = 50333069;

    // ************************************************************************
    // Runtime messages
    // ************************************************************************

    public final static int ES_ERR_RUNTIME_START = 50333548;
    /**
     * The runtime section starts one line up at 50333548, low part 1900 = 0x76C, which is 479
     * above the last controller code. The values are not dense: no constant in this class uses
     * 50333550, 50333553 or 50333555, so not every number in the range has a name.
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
     * 50333566 is 0x0300077E (low part 1918). The runtime run from 1900 to 1918 holds sixteen
     * names in nineteen values.
     */
    public final static int ES_ERR_RUNTIME_REMOVE_URIS = 50333566;

    // ************************************************************************
    // Search Controller messages
    // ************************************************************************

    public final static int ES_ERR_CTRL_STOP_SEARCH_ON_NODE = 50333649;
    /**
     * Search controller codes begin one line up at 50333649, low part 2001 = 0x7D1. The run then
     * skips 50333651 to 50333653, so START_PARSER at 50333654 follows this START_SEARCH code at
     * 50333650 with three values between them that have no name.
     */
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
    /**
     * 50333664 has no constant. The store-rewrite pair takes 50333665 and 50333666 and the GA pair
     * takes 50333667 and 50333668. In each pair the plain code comes first and its _EXCEPTION
     * variant is one higher.
     */
    public final static int ES_ERR_CTRL_REWRITING_STORE = 50333665;
    public final static int ES_ERR_CTRL_REWRITING_STORE_EXCEPTION = 50333666;
    public final static int ES_ERR_CTRL_RUNNING_GA = 50333667;
    public final static int ES_ERR_CTRL_RUNNING_GA_EXCEPTION = 50333668;
    /**
     * SESSION_RESTART is 50333670, after a skipped 50333669. COL_INDEX_BUILD_EXCEPTION is
     * 50333672, and INIT_INDEX_BUILD_HISTORY jumps to 50333676, so 50333671 and 50333673 to
     * 50333675 have no name in this class.
     */
    public final static int ES_ERR_CTRL_SESSION_RESTART = 50333670;
    public final static int ES_ERR_CTRL_COL_INDEX_BUILD_EXCEPTION = 50333672;
    public final static int ES_ERR_CTRL_INIT_INDEX_BUILD_HISTORY = 50333676;
    /**
     * Four INDEXCOPY codes take 50333677 to 50333680 in a row. A fifth, INDEXCOPY_STD_EXCEPTION,
     * comes later at 50333687, so not every code of one family is contiguous.
     */
    public final static int ES_ERR_CTRL_INDEXCOPY_REPLICATE = 50333677;
    public final static int ES_ERR_CTRL_INDEXCOPY_PROPERTY_UPDATE = 50333678;
    public final static int ES_ERR_CTRL_INDEXCOPY_COPY_FAILED = 50333679;
    public final static int ES_ERR_CTRL_INDEXCOPY_CREATED_DIRS_FAILED = 50333680;
    public final static int ES_ERR_CTRL_SESSION_NOT_RESPONDING = 50333681;
    /**
     * ES_ERR_NO_MAIN_INDEX (50333682) is a different value from ES_ERR_SEARCH_MGR_NO_MAIN_INDEX
     * (50335665) further down. The names differ only by SEARCH_MGR, so using one in place of the
     * other logs a different number and gets a different lookup result.
     */
    public final static int ES_ERR_NO_MAIN_INDEX = 50333682;
    public final static int ES_ERR_COULD_NOT_INITIALIZE_BUILD_MANAGER = 50333683;
    public final static int ES_ERR_CTRL_SEARCH_START_SUCCESS_AND_FAILED = 50333684;
    public final static int ES_ERR_CTRL_SEARCH_START_FAILED = 50333685;
    public final static int ES_ERR_CTRL_PARSER_NO_VALID_STORE_PATH = 50333686;
    public final static int ES_ERR_CTRL_INDEXCOPY_STD_EXCEPTION = 50333687;
    public final static int ES_ERR_SEARCH_DISPATCHER_START = 50333688;
    
    /**
     * Although its name says RUNTIME, this code is 50333689, inside the controller run right after
     * ES_ERR_SEARCH_DISPATCHER_START (50333688). It is 123 above the last runtime-section code,
     * 50333566.
     */
    public final static int ES_ERR_RUNTIME_START_FOR_PARTITION = 50333689;

    /**
     * The batch-delete pair is 50333690 and 50333691, with INITIALIZE_DESCRIPTOR following at
     * 50333692. In hex the first is 0x030007FA, low part 2042.
     */
    public final static int ES_ERR_CTRL_BATCH_DELETE_FAILED = 50333690;
    public final static int ES_ERR_CTRL_BATCH_DELETE_EXCEPTION = 50333691;
    public final static int ES_ERR_CTRL_INITIALIZE_DESCRIPTOR = 50333692;
    
    /**
     * 50333693 is skipped. This code is 50333694 (0x030007FE), and INVALID_XML_FORMAT on the next
     * line is 50333695 = 0x030007FF, low part 2047, the last controller code.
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
     * The data listener's REVISIT_URLS above is 50334048 (low part 2400 = 0x960), and the monitor
     * codes start at 50334248 (2600 = 0xA28). 50334249 has no constant, so the two
     * GETURLSTATUSASYNC infos take 50334250 and 50334251, followed by the mail failure at 50334252
     * and the queue-full error at 50334253.
     */
    public final static int ES_INFO_GETURLSTATUSASYNC_SUBJECT = 50334250;
    public final static int ES_INFO_GETURLSTATUSASYNC_HEADER = 50334251;
    public final static int ES_ERR_SEND_MAIL_FAILED = 50334252;
    public final static int ES_ERR_GETURLSTATUSASYNC_QUEUE_FULL = 50334253;

    /**
     * The threshold warnings come in pairs. Crawler docs is at 50334255 with its percentage at
     * 50334256, collection docs at 50334259 and 50334260, and runtime response at 50334261 and
     * 50334262. 50334254, 50334257 and 50334258 have no constant in this class.
     */
    public final static int ES_WARN_THRESHOLD_CRAWLER_DOCS = 50334255;
    public final static int ES_WARN_THRESHOLD_CRAWLED_DOCS_PERCENTAGE = 50334256;

    public final static int ES_WARN_THRESHOLD_COLLECTION_DOCS = 50334259;
    public final static int ES_WARN_THRESHOLD_COLLECTION_DOCS_PERCENTAGE = 50334260;

    public final static int ES_WARN_THRESHOLD_RUNTIME_RESPONSE = 50334261;
    public final static int ES_WARN_THRESHOLD_RUNTIME_RESPONSE_RATE = 50334262;

    /**
     * Disk space takes 50334264 alone after a skipped 50334263. The crawled-docs-not-configured
     * warning at 50334266 and the controller warning at 50334268 each leave one value before them
     * without a name.
     */
    public final static int ES_WARN_THRESHOLD_DISK_SPACE = 50334264;

    public final static int ES_WARN_THRESHOLD_CRAWLED_DOCS_NOT_CONFIGURED = 50334266;
    
    public final static int ES_WARN_THRESHOLD_CONTROLLER_NOT_RUNNING = 50334268;
    
    /**
     * ES_ERR_MONITOR_CONTROLLER_NOT_RUNNING (50334272) and
     * ES_WARN_THRESHOLD_CONTROLLER_NOT_RUNNING (50334268) have similar names but different
     * prefixes and values. A comparison against one of them never matches the other.
     */
    public final static int ES_ERR_MONITOR_CONTROLLER_NOT_RUNNING = 50334272;
    public final static int ES_ERR_SEARCH_MANAGER_NOT_RUNNING = 50334275;
    
    /**
     * The two sorted-file-list codes, 50334276 and 50334277 (low parts 2628 and 2629), end the
     * monitor run.
     */
    public final static int ES_ERR_FILE_LIST_SORTED_PARAM_DIRECTORY = 50334276;
    public final static int ES_ERR_FAILED_TO_CREATE_SORTED_FILE_LIST = 50334277;

	// ************************************************************************
	// Parser Service messages
	// ************************************************************************

    public final static int ES_ERR_PS_HANDLER_ALREADY_STARTED = 50334648;
    /**
     * Parser service codes start one line up at 50334648, low part 3000 = 0xBB8. 50334649 is
     * skipped, and after 50334651 the run jumps to 50334666, so 50334652 to 50334665 have no
     * constant in this class.
     */
    public final static int ES_ERR_PS_STARTUP_CPM = 50334650;
    public final static int ES_ERR_PS_HANDLER_START_STELLENT = 50334651;
    public final static int ES_INFO_PS_NO_ACTIVE_HANDLERS = 50334666;
    public final static int ES_INFO_PS_ACTIVE_HANDLER = 50334667;
    /**
     * After the two infos at 50334666 and 50334667, the warnings take 50334668, 50334669 and
     * 50334672. 50334670 and 50334671 are skipped.
     */
    public final static int ES_WARN_PS_LOST_STELLENT_CONNECTION = 50334668;
    public final static int ES_WARN_PS_STELLENT_SERVER_TIMEOUT = 50334669;
    public final static int ES_WARN_PS_RECEIVED_STELLENT_CODE = 50334672;
    /**
     * From 50334676 the codes run almost without holes to 50334688. Only 50334677 and 50334683 are
     * skipped.
     */
    public final static int ES_ERR_PS_WRITING_ERROR_CODE = 50334676;
    public final static int ES_ERR_PS_LISTENER_NULL_STATUS = 50334678;
    public final static int ES_ERR_PS_EMPTY_TOKENIZER_OUTPUT = 50334679;
    public final static int ES_ERR_PS_WRITING_DOCUMENT_ERROR_CODE = 50334680;
    public final static int ES_ERR_PS_CPM_ZERO_LENGTH_CAS = 50334681;
    public final static int ES_ERR_PS_LISTENER_NULL_EXCEPTION = 50334682;
    public final static int ES_ERR_PS_LISTENER_FATAL_EXCEPTION = 50334684;
    public final static int ES_ERR_PS_CAN_NOT_START_PARSER_DUE_TO_MEMORY = 50334685;
    public final static int ES_WARN_PS_DOCUMENT_TOO_LARGE = 50334686;
    public final static int ES_ERR_PS_WRITE_ACCESSOR_TERMINATED = 50334687;
    /**
     * 50334688 minus 50331648 is 3040 = 0xBE0, so the last parser service code is 0x03000BE0.
     */
    public final static int ES_ERR_PS_MAX_NUM_COLLECTIONS = 50334688;

	// ************************************************************************
	// Scheduler messages
	// ************************************************************************

    public final static int ES_ERR_SCHEDULER_SCHEDULE_ID_NOT_FOUND = 50335048;
    /**
     * Scheduler codes start one line up at 50335048, low part 3400 = 0xD48. Every value from
     * 50335048 to 50335056 has a name except 50335052.
     */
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
    /**
     * Search manager codes start one line up at 50335649, low part 4001 = 0xFA1, one past a round
     * thousand, as the controller run starts at 2001. Within this run 50335654, 50335655,
     * 50335657, 50335663, 50335664 and 50335666 have no constant in this class.
     */
    public final static int ES_ERR_SEARCH_MGR_COPY_IN_PROGRESS = 50335650;
    public final static int ES_ERR_SEARCH_MGR_INVALID_COPY_TYPE = 50335651;
    public final static int ES_ERR_SEARCH_MGR_RUNTIME_ALREADY_RUNNING = 50335652;
    public final static int ES_ERR_SEARCH_MGR_RUNTIME_CONFIGURATION = 50335653;
    /**
     * The three GCL codes are 50335656 (refresh), 50335660 (disable) and 50335661 (enable). The
     * two no-index-switch errors fall at 50335658 and 50335662 among them.
     */
    public final static int ES_ERR_SEARCH_MGR_GCL_REFRESH_COLLECTION = 50335656;
    public final static int ES_ERR_SEARCH_MGR_NO_MAIN_INDEX_SWITCH_RUNTIME = 50335658;
    public final static int ES_ERR_SEARCH_MGR_MAIN_INDEX_IN_PROGRESS = 50335659;
    public final static int ES_ERR_SEARCH_MGR_GCL_DISABLE_COLLECTION = 50335660;
    public final static int ES_ERR_SEARCH_MGR_GCL_ENABLE_COLLECTION = 50335661;
    public final static int ES_ERR_SEARCH_MGR_NO_DELTA_INDEX_SWITCH_RUNTIME = 50335662;
    public final static int ES_ERR_SEARCH_MGR_NO_MAIN_INDEX = 50335665;
    /**
     * The four warnings run from 50335667 to 50335670. 50335671 and 50335672 have no name before
     * RUNTIME_INCONSISTENT at 50335673.
     */
    public final static int ES_WARN_SEARCH_MGR_THREAD_RUNNING = 50335667;
    public final static int ES_WARN_SEARCH_MGR_THREAD_STOP_ERR = 50335668;
    public final static int ES_WARN_SEARCH_MGR_RT_HISTORY_FILE = 50335669;
    public final static int ES_WARN_SEARCH_MGR_RT_HISTORY_FILE_CREATE_FAILED = 50335670;
    public final static int ES_WARN_SEARCH_MGR_RUNTIME_INCONSISTENT = 50335673;

    /**
     * Errors resume at 50335674 and 50335675. 50335676 is skipped, then INDEX_COPY_NOT_CONFIGURED
     * is 50335677 and its running-copy warning is 50335678.
     */
    public final static int ES_ERR_SEARCH_MGR_RUNTIME_RESTART_FAILED = 50335674;
    public final static int ES_ERR_SEARCH_MGR_RUNTIME_CRASHED = 50335675;
    public final static int ES_ERR_SEARCH_MGR_INDEX_COPY_NOT_CONFIGURED = 50335677;
    public final static int ES_WARN_SEARCH_MGR_INDEX_COPY_RUNNING = 50335678;
    /**
     * The COLSRCHINFO pair shares one name body, with a WARN and an ERR prefix, and takes the
     * consecutive values 50335680 and 50335681. The lookup getters take only the int, so each is
     * looked up by its own number.
     */
    public final static int ES_WARN_SEARCH_MGR_COLSRCHINFO_RUNTIME_NOT_CONFIGURED = 50335680;
    public final static int ES_ERR_SEARCH_MGR_COLSRCHINFO_RUNTIME_NOT_CONFIGURED = 50335681;
    public final static int ES_ERR_SEARCH_MGR_SEARCH_DISPATCHER_NOT_CONFIGURED = 50335682;
    /**
     * 50335683 minus 50331648 is 4035 = 0xFC3, the last search manager code.
     */
    public final static int ES_ERR_SEARCH_MGR_INDEX_COPY_FAILED = 50335683;

	// ************************************************************************
	// API messages
	// ************************************************************************

    public final static int ES_ERR_INIT_SESSION_FAILED = 50336449;
    /**
     * API codes start one line up at 50336449, low part 4801 = 0x12C1. Up to 50336473 the holes
     * are 50336450 to 50336454, 50336456 to 50336458, and 50336472.
     */
    public final static int ES_ERR_API_NOT_DEFINED = 50336455;
    public final static int ES_ERR_CTRL_MISSING_PARAMETER = 50336459;
    public final static int ES_ERR_SESSION_NOT_FOUND = 50336460;
    public final static int ES_ERR_INITIALIZING_LOG = 50336461;
    public final static int ES_ERR_FILE_SIZE_LIMIT_EXCEEDED = 50336462;
    public final static int ES_ERR_INVALID_COLLECTION_ID = 50336463;
    public final static int ES_ERR_INET_ADDRESS_NOT_DEFINED = 50336464;
    public final static int ES_ERR_CREATE_DIRECTORY = 50336465;
    public final static int ES_ERR_FILE_COPY = 50336466;
    public final static int ES_ERR_DIRECTORY_NOT_FOUND = 50336467;
    /**
     * ES_ERR_SESSION_ALREADY_EXISTS (50336468) and ES_ERR_SESSION_API_ALREADY_EXISTS (50336481)
     * differ only by API in the name and by 13 in value.
     */
    public final static int ES_ERR_SESSION_ALREADY_EXISTS = 50336468;
    public final static int ES_ERR_NOT_INITIALIZED = 50336469;
    public final static int ES_ERR_SESSION_NOT_STARTED = 50336470;
    public final static int ES_ERR_SESSION_NOT_RUNNING = 50336471;
    public final static int ES_ERR_INITIALIZING_TRACE = 50336473;
    /**
     * After INITIALIZING_TRACE at 50336473 the run jumps to this 50336478, leaving 50336474 to
     * 50336477 without names. From here it runs to 50336491 and skips only 50336483 and 50336487.
     */
    public final static int ES_ERR_SESSION_INTERFACE_NOT_FOUND = 50336478;
    public final static int ES_ERR_SESSION_NODE_CONFIG_NOT_FOUND = 50336479;
    public final static int ES_WARN_INVALID_COMPONENT_LIB_TYPE = 50336480;
    public final static int ES_ERR_SESSION_API_ALREADY_EXISTS = 50336481;
    public final static int ES_ERR_REQUEST_MESSAGE_CLASS_NOT_FOUND = 50336482;
    public final static int ES_ERR_DELETE_DIRECTORY = 50336484;
    /**
     * ES_WARN_SESSION_NOT_RUNNING (50336485) and ES_ERR_SESSION_NOT_RUNNING (50336471) share a
     * name body but have different prefixes and values. The broker section below has a similar
     * pair, ES_WARN_SESSION_NOT_CONFIGURED and ES_ERR_SESSION_NOT_CONFIGURED.
     */
    public final static int ES_WARN_SESSION_NOT_RUNNING = 50336485;
    public final static int ES_ERR_INVALID_NODE_ID = 50336486;
    public final static int ES_ERR_NODE_ID_ALREADY_EXISTS = 50336488;
    public final static int ES_ERR_STOPPING_SESSION = 50336489;
    public final static int ES_ERR_COMMIT_SAVE_FILES = 50336490;
    /**
     * 50336491 is low part 4843 = 0x12EB, the last API code.
     */
    public final static int ES_ERR_ROLLBACK_FAILED = 50336491;

	// ************************************************************************
	// Session API Broker messages
	// ************************************************************************

    public final static int ES_ERR_UNEXPECTED_API_RESULT = 50336848;
    /**
     * Session API broker codes start one line up at 50336848, low part 5200 = 0x1450. 50336851 has
     * no constant, so UNSUPPORTED_BUILD_TYPE at 50336852 follows API_CALL_NOT_FOUND at 50336850
     * with a one-value hole.
     */
    public final static int ES_WARN_CCL_IS_NOT_RUNNING = 50336849;
    public final static int ES_ERR_API_CALL_NOT_FOUND = 50336850;
    public final static int ES_ERR_UNSUPPORTED_BUILD_TYPE = 50336852;
    /**
     * This config manager warning is numbered inside the broker run at 50336853, far from the
     * config manager errors at 50332738 to 50332740. Names and numbers are grouped independently.
     */
    public final static int ES_WARN_CONFIG_MGR_SYSTEM_CONFIG_SYNC_FAILED = 50336853;
    public final static int ES_ERR_SERVICE_SESSIONS_NOT_STARTED = 50336854;
    public final static int ES_ERR_SESSION_NOT_CONFIGURED = 50336855;
    public final static int ES_ERR_CCL_EXCEPTION = 50336856;
    public final static int ES_ERR_INIT_CONFIG_DIRECTORY = 50336857;
    public final static int ES_ERR_SESSION_START = 50336858;
    /**
     * 50336859 is skipped between SESSION_START (50336858) and this SESSION_CONFIG_NOT_FOUND
     * (50336860).
     */
    public final static int ES_ERR_SESSION_CONFIG_NOT_FOUND = 50336860;
    public final static int ES_ERR_SESSION_CLIENT_STUB_NOT_FOUND = 50336861;

    /**
     * After 50336861, 50336862 is skipped. Register and unregister take 50336863 and 50336864, and
     * 50336866, 50336867 and 50336869 have no name among the next four codes.
     */
    public final static int ES_ERR_SESSION_REGISTER = 50336863;
    public final static int ES_ERR_SESSION_UNREGISTER = 50336864;
    public final static int ES_ERR_LOAD_PROPERTY_FILE = 50336865;
    public final static int ES_WARN_PARSING_NAME_VALUE_PAIRS = 50336868;
    public final static int ES_ERR_INIT_PROPERTY_STRING = 50336870;
    public final static int ES_ERR_INIT_FROM_FILE = 50336871;

    
    /**
     * After the skipped 50336872 the run picks up here at 50336873. It then skips 50336874 and
     * goes without a hole from 50336875 to 50336890.
     */
    public final static int ES_WARN_SESSION_NOT_CONFIGURED = 50336873;
    public final static int ES_WARN_CONFIG_FILES_NOT_SYNCHRONIZED = 50336875;
    /**
     * ES_WARN_FILE_REPLACE_SIZE_LIMIT_EXCEEDED (50336876) and ES_ERR_FILE_SIZE_LIMIT_EXCEEDED
     * (50336462) have related names but are 414 apart, one in the broker run and one in the API
     * run.
     */
    public final static int ES_WARN_FILE_REPLACE_SIZE_LIMIT_EXCEEDED = 50336876;
    public final static int ES_ERR_NODE_CONFIG_WITH_ROLE_NOT_FOUND = 50336877;
    public final static int ES_WARN_REPLACE_COPY_FILE = 50336878;
    /**
     * ES_WARN_SESSION_CONFIG_NOT_FOUND (50336879) and ES_ERR_SESSION_CONFIG_NOT_FOUND (50336860)
     * differ in prefix and value, and each is looked up by its own number.
     */
    public final static int ES_WARN_SESSION_CONFIG_NOT_FOUND = 50336879;
    public final static int ES_INFO_FILE_COPIED = 50336880;
    public final static int ES_ERR_NODE_IS_INACTIVE = 50336881;
    public final static int ES_WARN_SKIP_SESSION_START = 50336882;

    /**
     * The null-result and invalid-parameter codes are 50336883 and 50336884, in hex 0x03001473 and
     * 0x03001474 (low parts 5235 and 5236).
     */
    public final static int ES_ERR_NULL_API_RESULT = 50336883;
    public final static int ES_ERR_INVALID_PARAMETER_VALUE = 50336884;

    /**
     * The two partition codes take 50336885 and 50336886, directly after the two codes above.
     */
    public final static int ES_ERR_PARTITION_SESSION_NOT_CONFIGURED = 50336885;
    public final static int ES_ERR_INVALID_PARTITION_NUM = 50336886;
    
    public final static int ES_ERR_API_CALL_EXCEPTION = 50336887;
    public final static int ES_ERR_INVALID_RUNTIME_SESSION_CLIENT = 50336888;

    public final static int ES_ERR_SYSTEM_IN_MAINTENANCE_MODE = 50336889;
    /**
     * 50336890, the collection-removal error, is low part 5242 = 0x147A and ends the broker run.
     * 50336891 to 50336947 have no constant in this class.
     */
    public final static int ES_ERR_SESSION_START_COLLECTION_REMOVAL = 50336890;
    

	// ************************************************************************
	// Commandline Session Manager messages
	// ************************************************************************

    public final static int ES_INFO_CMDLINE_SETTING_MASTER_CONFIG = 50336948;
    /**
     * Command-line session manager codes start one line up at 50336948, low part 5300 = 0x14B4,
     * and run without a hole to 50336957 (0x14BD). The shift-written constants after them pick up
     * at 0x14BE, so the decimal and shift runs form one sequence.
     */
    public final static int ES_INFO_CMDLINE_SYNCHRONIZING_SYSTEM_CONFIGURATIONS = 50336949;
    public final static int ES_INFO_CMDLINE_STARTING_SYSTEM = 50336950;
    public final static int ES_INFO_CMDLINE_SESSION_ALREADY_RUNNING = 50336951;
    public final static int ES_INFO_CMDLINE_SESSION_STARTED = 50336952;
    public final static int ES_ERR_CMDLINE_STARTING_SESSION = 50336953;
    public final static int ES_INFO_CMDLINE_STOPPING_SYSTEM = 50336954;
    public final static int ES_INFO_CMDLINE_STOPPING_SESSION = 50336955;
    public final static int ES_ERR_CMDLINE_STOPPING_SESSION = 50336956;
    public final static int ES_INFO_CMDLINE_SYSTEM_HELP = 50336957;

/**
 * This class provides a means to associate an integer code with specific
 * information. This is useful when the information changes or needs to be
 * translated to another language.
 * 
 */


    public static final int ES_INFO_CMDLINE_SESSION_NOT_RUNNING = (3 << 24) | 0x14BE;

    /**
     * (3 << 24) | 0x14BE above equals 50331648 + 5310 = 50336958, one past
     * ES_INFO_CMDLINE_SYSTEM_HELP, so the shift form continues the decimal run. Because 0x14BE
     * fits in the low 24 bits, the OR never changes the high byte and works as plain addition.
     * This constant is 0x030014BF = 50336959.
     */
    public static final int ES_ERR_CMDLINE_MISSING_ACTION_PARAMETER = (3 << 24) | 0x14BF;

    public static final int ES_ERR_CMDLINE_EXECUTING_ACTION = (3 << 24) | 0x14C0;

    public static final int ES_INFO_CMDLINE_SESSION_HELP = (3 << 24) | 0x14C1;

    public static final int ES_INFO_CMDLINE_RESULT = (3 << 24) | 0x14C2;

    /**
     * 0x14C3 is 5315, so this is 50336963. The check and config helps take 0x14C3 and 0x14C4, and
     * NODE_ROOT_DIRECTORY at 0x14C5 separates them from the report group.
     */
    public static final int ES_INFO_CMDLINE_CHECK_HELP = (3 << 24) | 0x14C3;

    public static final int ES_INFO_CMDLINE_CONFIG_HELP = (3 << 24) | 0x14C4;

    public static final int ES_INFO_CMDLINE_NODE_ROOT_DIRECTORY = (3 << 24) | 0x14C5;

    /**
     * The report codes take 0x14C6 to 0x14CC. After the help at 0x14C6 come nodes at 0x14C7,
     * collections at 0x14C8, interfaces at 0x14C9, the invalid-type error at 0x14CA, and the
     * full-sessions begin and sessions end markers at 0x14CB and 0x14CC.
     */
    public static final int ES_INFO_CMDLINE_REPORT_HELP = (3 << 24) | 0x14C6;

    public static final int ES_INFO_CMDLINE_REPORT_NODES = (3 << 24) | 0x14C7;

    public static final int ES_INFO_CMDLINE_REPORT_COLLECTIONS = (3 << 24) | 0x14C8;

    public static final int ES_INFO_CMDLINE_REPORT_INTERFACES = (3 << 24) | 0x14C9;

    public static final int ES_ERR_CMDLINE_INVALID_REPORT_TYPE = (3 << 24) | 0x14CA;

    public static final int ES_INFO_CMDLINE_REPORT_SESSIONS_FULL_BEGIN = (3 << 24) | 0x14CB;

    public static final int ES_INFO_CMDLINE_REPORT_SESSIONS_END = (3 << 24) | 0x14CC;

    /**
     * The stop helps run from 0x14CD to 0x14D0 and the start helps from 0x14D1 to 0x14D4.
     * GET_PARSER_PORT_HELP is at 0x14D5, START_HELP at 0x14D6, and the general help at 0x14D7 =
     * 5335, which is 50336983.
     */
    public static final int ES_INFO_CMDLINE_STOP_HELP = (3 << 24) | 0x14CD;

    public static final int ES_INFO_CMDLINE_STOP_SEARCH_HELP = (3 << 24) | 0x14CE;

    public static final int ES_INFO_CMDLINE_STOP_PARSER_HELP = (3 << 24) | 0x14CF;

    public static final int ES_INFO_CMDLINE_STOP_INDEX_HELP = (3 << 24) | 0x14D0;

    public static final int ES_INFO_CMDLINE_START_SEARCH_HELP = (3 << 24) | 0x14D1;

    public static final int ES_INFO_CMDLINE_START_PARSER_HELP = (3 << 24) | 0x14D2;

    public static final int ES_INFO_CMDLINE_START_MAIN_HELP = (3 << 24) | 0x14D3;

    public static final int ES_INFO_CMDLINE_START_DELTA_HELP = (3 << 24) | 0x14D4;

    public static final int ES_INFO_CMDLINE_GET_PARSER_PORT_HELP = (3 << 24) | 0x14D5;

    public static final int ES_INFO_CMDLINE_START_HELP = (3 << 24) | 0x14D6;

    public static final int ES_INFO_CMDLINE_HELP = (3 << 24) | 0x14D7;

    /**
     * The three handler errors take 0x14D8 to 0x14DA, which is 50336984 to 50336986:
     * instantiating, access, and handling a command.
     */
    public static final int ES_ERR_CMDLINE_INSTANTIATING_HANDLER = (3 << 24) | 0x14D8;

    public static final int ES_ERR_CMDLINE_HANDLER_ACCESS = (3 << 24) | 0x14D9;

    public static final int ES_ERR_CMDLINE_HANDLING_COMMAND = (3 << 24) | 0x14DA;

    /**
     * Maintenance started is 0x14DB, and index building and finished are 0x14DC and 0x14DD. 0x14DE
     * has no constant in this class, and MAINTENANCE_DONE is 0x14DF.
     */
    public static final int ES_INFO_CMDLINE_MAINTENANCE_STARTED = (3 << 24) | 0x14DB;

    public static final int ES_INFO_CMDLINE_INDEX_BUILDING = (3 << 24) | 0x14DC;

    public static final int ES_INFO_CMDLINE_INDEX_FINISHED = (3 << 24) | 0x14DD;

    public static final int ES_INFO_CMDLINE_MAINTENANCE_DONE = (3 << 24) | 0x14DF;

    /**
     * Restore codes take 0x14E0 to 0x14E8 without a hole: started and done at 0x14E0 and 0x14E1,
     * then seven index-restore steps from 0x14E2 to 0x14E8 = 5352.
     */
    public static final int ES_INFO_CMDLINE_RESTORE_STARTED = (3 << 24) | 0x14E0;

    public static final int ES_INFO_CMDLINE_RESTORE_DONE = (3 << 24) | 0x14E1;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_STARTED = (3 << 24) | 0x14E2;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_CHECK_COPY = (3 << 24) | 0x14E3;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_MAIN = (3 << 24) | 0x14E4;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_DELTA = (3 << 24) | 0x14E5;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_COPYING = (3 << 24) | 0x14E6;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_COPY_FINISHED = (3 << 24) | 0x14E7;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_DONE = (3 << 24) | 0x14E8;

    /**
     * 0x14E9 is 5353. This code and the checking-system info at 0x14EA come before the start, stop
     * and check failure errors at 0x14EB to 0x14ED.
     */
    public static final int ES_ERR_CMDLINE_INVALID_COMMAND_ON_NODE = (3 << 24) | 0x14E9;

    public static final int ES_INFO_CMDLINE_CHECKING_SYSTEM = (3 << 24) | 0x14EA;

    public static final int ES_ERR_CMDLINE_FAILED_START_COMPONENTS = (3 << 24) | 0x14EB;

    public static final int ES_ERR_CMDLINE_FAILED_STOP_COMPONENTS = (3 << 24) | 0x14EC;

    public static final int ES_ERR_CMDLINE_FAILED_CHECK_COMPONENTS = (3 << 24) | 0x14ED;

    /**
     * The CCL and sessions services each get a six-value block in the same order. The order is a
     * WARN start status, an INFO start, then an INFO and an ERR for the stop request and the same
     * for the start request. CCL fills 0x14EE to 0x14F3 and sessions fills 0x14F4 to 0x14F9.
     */
    public static final int ES_WARN_CMDLINE_CCL_START_STATUS = (3 << 24) | 0x14EE;

    public static final int ES_INFO_CMDLINE_CCL_START = (3 << 24) | 0x14EF;

    public static final int ES_INFO_CMDLINE_CCL_STOP_REQ = (3 << 24) | 0x14F0;

    public static final int ES_ERR_CMDLINE_CCL_STOP_REQ = (3 << 24) | 0x14F1;

    public static final int ES_INFO_CMDLINE_CCL_START_REQ = (3 << 24) | 0x14F2;

    public static final int ES_ERR_CMDLINE_CCL_START_REQ = (3 << 24) | 0x14F3;

    public static final int ES_WARN_CMDLINE_SESSIONS_START_STATUS = (3 << 24) | 0x14F4;

    public static final int ES_INFO_CMDLINE_SESSIONS_START = (3 << 24) | 0x14F5;

    public static final int ES_INFO_CMDLINE_SESSIONS_STOP_REQ = (3 << 24) | 0x14F6;

    public static final int ES_ERR_CMDLINE_SESSIONS_STOP_REQ = (3 << 24) | 0x14F7;

    public static final int ES_INFO_CMDLINE_SESSIONS_START_REQ = (3 << 24) | 0x14F8;

    public static final int ES_ERR_CMDLINE_SESSIONS_START_REQ = (3 << 24) | 0x14F9;

    /**
     * The WEBSRV block at 0x14FA to 0x14FD has only four codes: the WARN status, the INFO start,
     * and the INFO stop and start requests. It has no ERR request codes.
     */
    public static final int ES_WARN_CMDLINE_WEBSRV_START_STATUS = (3 << 24) | 0x14FA;

    public static final int ES_INFO_CMDLINE_WEBSRV_START = (3 << 24) | 0x14FB;

    public static final int ES_INFO_CMDLINE_WEBSRV_STOP_REQ = (3 << 24) | 0x14FC;

    public static final int ES_INFO_CMDLINE_WEBSRV_START_REQ = (3 << 24) | 0x14FD;

    /**
     * The WAS block at 0x14FE to 0x1501 has the same four-code shape as WEBSRV. 0x1500 is 5376,
     * which is 50337024.
     */
    public static final int ES_WARN_CMDLINE_WAS_START_STATUS = (3 << 24) | 0x14FE;

    public static final int ES_INFO_CMDLINE_WAS_START = (3 << 24) | 0x14FF;

    public static final int ES_INFO_CMDLINE_WAS_STOP_REQ = (3 << 24) | 0x1500;

    public static final int ES_INFO_CMDLINE_WAS_START_REQ = (3 << 24) | 0x1501;

    /**
     * The taxonomy help and its two errors take 0x1502 to 0x1504. The not-access errors for
     * sessions, HTTP and WAS follow at 0x1505 to 0x1507.
     */
    public static final int ES_INFO_CMDLINE_TAXO_HELP = (3 << 24) | 0x1502;

    public static final int ES_ERR_CMDLINE_TAXO_UNKNOWN_OPTION = (3 << 24) | 0x1503;

    public static final int ES_ERR_CMDLINE_TAXO_FNAME_ERROR = (3 << 24) | 0x1504;

    public static final int ES_ERR_CMDLINE_SESSIONS_NOT_ACCESS = (3 << 24) | 0x1505;

    public static final int ES_ERR_CMDLINE_HTTP_NOT_ACCESS = (3 << 24) | 0x1506;

    public static final int ES_ERR_CMDLINE_WAS_NOT_ACCESS = (3 << 24) | 0x1507;

    public static final int ES_ERR_CMDLINE_INVALID_ROW_ELEMENT = (3 << 24) | 0x1508;

    /**
     * ES_ERR_MEMORY_MODEL_CHANGE_FAILED has no CMDLINE in its name but is 0x1509, inside this run.
     * It falls between the row-element error at 0x1508 and the memory configurator help at 0x150A.
     */
    public static final int ES_ERR_MEMORY_MODEL_CHANGE_FAILED = (3 << 24) | 0x1509;

    public static final int ES_INFO_CMDLINE_MEMORY_CONFIGURATOR_HELP = (3 << 24) | 0x150A;

    /**
     * The ICSRV block at 0x150B to 0x150E has the same four-code shape as WEBSRV and WAS. Its
     * not-access error is alone at 0x150F, while the other not-access errors are grouped at 0x1505
     * to 0x1507.
     */
    public static final int ES_WARN_CMDLINE_ICSRV_START_STATUS = (3 << 24) | 0x150B;

    public static final int ES_INFO_CMDLINE_ICSRV_START = (3 << 24) | 0x150C;

    public static final int ES_INFO_CMDLINE_ICSRV_STOP_REQ = (3 << 24) | 0x150D;

    public static final int ES_INFO_CMDLINE_ICSRV_START_REQ = (3 << 24) | 0x150E;

    public static final int ES_ERR_CMDLINE_IC_NOT_ACCESS = (3 << 24) | 0x150F;

    public static final int ES_INFO_CMDLINE_RDS_HELP = (3 << 24) | 0x1510;

    /**
     * From 0x1511 to 0x1516 come the system-files error and the overall service results: all
     * started 0x1512, not started 0x1513, partially started 0x1514, all stopped 0x1515 and
     * partially stopped 0x1516.
     */
    public static final int ES_ERR_SYSTEM_FILES_NOT_INITIALIZED = (3 << 24) | 0x1511;

    public static final int ES_INFO_ALL_SERVICES_STARTED = (3 << 24) | 0x1512;

    public static final int ES_ERR_SERVICES_NOT_STARTED = (3 << 24) | 0x1513;

    public static final int ES_WARN_SERVICES_PARTIALLY_STARTED = (3 << 24) | 0x1514;

    public static final int ES_WARN_ALL_SERVICES_STOPPED = (3 << 24) | 0x1515;

    public static final int ES_WARN_SERVICES_PARTIALLY_STOPPED = (3 << 24) | 0x1516;

    /**
     * Export and import help are 0x1517 and 0x1518. 0x1519 and 0x151A have no constant in this
     * class before the verbose info at 0x151B.
     */
    public static final int ES_INFO_CMDLINE_EXPORT_HELP = (3 << 24) | 0x1517;

    public static final int ES_INFO_CMDLINE_IMPORT_HELP = (3 << 24) | 0x1518;

    public static final int ES_INFO_IMPORT_EXPORT_VERBOSE = (3 << 24) | 0x151B;

    /**
     * 0x151C is skipped. From 0x151D to 0x1528 the export and import results run without a hole,
     * ending with the crawler plugin pair at 0x1527 and 0x1528 = 5416, which is 50337064.
     */
    public static final int ES_INFO_EXPORT_SUCCEEDED = (3 << 24) | 0x151D;

    public static final int ES_WARN_EXPORT_DICTIONARY = (3 << 24) | 0x151E;

    public static final int ES_WARN_EXPORT_UIMA_ANNOTATOR = (3 << 24) | 0x151F;

    public static final int ES_WARN_IMPORT_UIMA_ANNOTATOR_NOT_FOUND = (3 << 24) | 0x1520;

    public static final int ES_WARN_IMPORT_UIMA_ANNOTATOR_FOUND = (3 << 24) | 0x1521;

    public static final int ES_WARN_IMPORT_DICTIONARY_NOT_FOUND = (3 << 24) | 0x1522;

    public static final int ES_WARN_IMPORT_DICTIONARY_FOUND = (3 << 24) | 0x1523;

    public static final int ES_ERR_IMPORT_VERSION_MISMATCH = (3 << 24) | 0x1524;

    public static final int ES_INFO_IMPORT_SUCCEEDED = (3 << 24) | 0x1525;

    public static final int ES_WARN_IMPORT_MEMORY_MODEL = (3 << 24) | 0x1526;

    public static final int ES_WARN_EXPORT_CRAWLER_PLUGIN = (3 << 24) | 0x1527;

    public static final int ES_WARN_IMPORT_CRAWLER_PLUGIN = (3 << 24) | 0x1528;

    /**
     * Trace switching uses 0x1529 to 0x152E: enable system, enable session and an enable-session
     * error, then the same three for disable. Only the session variants have ERR codes.
     */
    public static final int ES_INFO_ENABLE_CCL_SYSTEM_TRACE = (3 << 24) | 0x1529;

    public static final int ES_INFO_ENABLE_CCL_SESSION_TRACE = (3 << 24) | 0x152A;

    public static final int ES_ERR_ENABLE_CCL_SESSION_TRACE = (3 << 24) | 0x152B;

    public static final int ES_INFO_DISABLE_CCL_SYSTEM_TRACE = (3 << 24) | 0x152C;

    public static final int ES_INFO_DISABLE_CCL_SESSION_TRACE = (3 << 24) | 0x152D;

    public static final int ES_ERR_DISABLE_CCL_SESSION_TRACE = (3 << 24) | 0x152E;

    /**
     * After 0x152E (5422) the run jumps to 0x15E0, low part 5600, so the notification codes start
     * at 50337248. 0x15E5 has no constant, and the admin notification is 0x15E6.
     */
    public static final int ES_INFO_NOTIFICATION_COL_SUBJECT = (3 << 24) | 0x15E0;

    public static final int ES_INFO_NOTIFICATION_SYS_SUBJECT = (3 << 24) | 0x15E1;

    public static final int ES_INFO_NOTIFICATION_HEADER = (3 << 24) | 0x15E2;

    public static final int ES_INFO_NOTIFICATION_COL_ERRORS = (3 << 24) | 0x15E3;

    public static final int ES_INFO_NOTIFICATION_SYS_ERRORS = (3 << 24) | 0x15E4;

    public static final int ES_INFO_NOTIFICATION_ADMIN = (3 << 24) | 0x15E6;

    /**
     * The next three codes stand alone: 0x1612 = 5650 (50337298), 0x1645 = 5701 (50337349) and
     * 0x170D = 5901 (50337549). The crawler codes further down reuse low parts such as 0x170D
     * under high byte 4, which gives a different int, so only the full value identifies a code.
     */
    public static final int ES_WARN_CASPROC_STOP_WAIT_TIME_EXCEEDED = (3 << 24) | 0x1612;

    public static final int ES_ERR_QUICKLINKS_XML_PARSE_ERROR = (3 << 24) | 0x1645;

    public static final int ES_ERR_GDP_PROCESSING_FAILED = (3 << 24) | 0x170D;

    /*
     * Data Listener Errors, Warnings and Info Messages
     */public static final int ES_ERR_DATA_LISTENER_START_FAILURE = (4 << 24) | 0x00;

    /**
     * (4 << 24) | 0x00 above is 0x04000000 = 67108864, the first value with high byte 4. ORing in
     * 0x00 adds nothing, so the data listener codes start at low part 0, and this one is 67108865.
     */
    public static final int ES_WARN_DATA_LISTENER_RDS_INSERT_FAILURE = (4 << 24) | 0x01;

    public static final int ES_WARN_DATA_LISTENER_AUTHTENTIFICATION_CONFIG_LOAD_FAILURE = (4 << 24) | 0x02;

    public static final int ES_WARN_DATA_LISTENER_AUTHTORIZATION_CONFIG_LOAD_FAILURE = (4 << 24) | 0x03;

    public static final int ES_ERR_CLOUDSCAPE_SERVER_NOT_STARTED = (4 << 24) | 0x04;

    /**
     * 0x04 is followed by 0x06, so 0x05 is the only low part in the data listener run, 0x00 to
     * 0x25, with no constant in this class.
     */
    public static final int ES_WARN_DATA_LISTENER_COMMUNICATION_ERROR = (4 << 24) | 0x06;

    public static final int ES_WARN_DATA_LISTENER_UNSUPPORTED_REQUEST_VERSION = (4 << 24) | 0x07;

    public static final int ES_ERR_DATA_LISTENER_REINIT_CONFIG_FAILURE = (4 << 24) | 0x08;

    public static final int ES_WARN_DATA_LISTENER_UNAUTHORIZED_PUSH = (4 << 24) | 0x09;

    public static final int ES_WARN_DATA_LISTENER_UNINITIALIZED_RDS_FOR_COLLECTION = (4 << 24) | 0x0A;

    public static final int ES_WARN_DATA_LISTENER_INVALID_PASSWD = (4 << 24) | 0x0B;

    public static final int ES_WARN_DATA_LISTENER_FAILED_REMOVE_URIS_MATCHING_PATTERN = (4 << 24) | 0x0C;

    public static final int ES_WARN_DATA_LISTENER_FAILED_REMOVE_URIS = (4 << 24) | 0x0D;

    public static final int ES_WARN_DATA_LISTENER_FAILED_TO_GET_CONTROLLER = (4 << 24) | 0x0E;

    public static final int ES_WARN_DATA_LISTENER_FAILED_TO_CREATE_DEFAULT_PS_FACTORY = (4 << 24) | 0x0F;

    /**
     * The server lifecycle codes fill 0x10 to 0x1B in a row, from configured through the
     * working-thread and pause/resume notices to main thread stopped at 0x1B.
     */
    public static final int ES_INFO_DATA_LISTENER_SERVER_CONFIGURED = (4 << 24) | 0x10;

    public static final int ES_INFO_DATA_LISTENER_SERVER_WORKING_THREAD_STOPPING = (4 << 24) | 0x11;

    public static final int ES_WARN_DATA_LISTENER_SERVER_EXCEPTION_DURING_STOPPING_WORKING_THREAD = (4 << 24) | 0x12;

    public static final int ES_INFO_DATA_LISTENER_SERVER_WORKING_THREAD_STOPPED = (4 << 24) | 0x13;

    public static final int ES_INFO_DATA_LISTENER_SERVER_PAUSED = (4 << 24) | 0x14;

    public static final int ES_INFO_DATA_LISTENER_SERVER_RESUMSED = (4 << 24) | 0x15;

    public static final int ES_INFO_DATA_LISTENER_SERVER_CONFIG_UPDATED = (4 << 24) | 0x16;

    public static final int ES_INFO_DATA_LISTENER_SERVER_AUTHENTICATION_CONFIG_UPDATED = (4 << 24) | 0x17;

    public static final int ES_INFO_DATA_LISTENER_SERVER_AUTHORIZATION_CONFIG_UPDATED = (4 << 24) | 0x18;

    public static final int ES_WARN_DATA_LISTENER_SERVER_SOCKET_EXCEPTION = (4 << 24) | 0x19;

    public static final int ES_WARN_DATA_LISTENER_SERVER_UNKNOWN_EXCEPTION = (4 << 24) | 0x1A;

    public static final int ES_INFO_DATA_LISTENER_SERVER_MAIN_THREAD_STOPPED = (4 << 24) | 0x1B;

    /**
     * Codes 0x1C to 0x1E cover the authentication file migration and the two update failures. 0x1D
     * and 0x1E have names like the load warnings at 0x02 and 0x03 but are separate values.
     */
    public static final int ES_WARN_FAIL_TO_MIGRATE_DATA_LISTENER_AUTHENTICATION_FILE = (4 << 24) | 0x1C;

    public static final int ES_ERR_DATA_LISTENER_AUTHENTICATION_UPDATE_FAILURE = (4 << 24) | 0x1D;

    public static final int ES_ERR_DATA_LISTENER_AUTHORIZATION_UPDATE_FAILURE = (4 << 24) | 0x1E;

    public static final int ES_WARN_DATA_LISTENER_VALIDATE_FIELD_NAME_FAILURE = (4 << 24) | 0x1F;

    public static final int ES_WARN_DATA_LISTENER_FAILED_TO_ADD_REVISIT_URLS = (4 << 24) | 0x20;

    public static final int ES_WARN_DATA_LISTENER_FAILED_TO_MANAGE_DB = (4 << 24) | 0x21;

    public static final int ES_WARN_DATA_LISTENER_FAILED_TO_MANAGE_STORAGE = (4 << 24) | 0x22;

    public static final int ES_INFO_DATA_LISTENER_CONNECTED_TO_DB = (4 << 24) | 0x23;

    public static final int ES_INFO_DATA_LISTENER_DROP_COLLECTION = (4 << 24) | 0x24;
    
    /**
     * 0x25 = 37 is the last data listener code, 67108901 as an int.
     */
    public static final int ES_INFO_DATA_LISTENER_CHECK_INTIGLITY = (4 << 24) | 0x25;

    /**
     * The run jumps from 0x25 to 0x3EB = 1003, still under high byte 4, so
     * ES_ERR_CRWL_SCR_CM_USER_NOTFOUND above is 67109867 and this one is 0x3ED. Low parts here are
     * sparse: 0x3EC, 0x3EF and 0x3F1 have no constant, and after 0x3F4 the run resumes at 0x3FC.
     */
    public static final int ES_ERR_CRWL_SCR_CM_USER_NOTFOUND = (4 << 24) | 0x3EB;

    public static final int ES_INFO_CRWL_SCR_CM_PROMPT_CMCOMMON = (4 << 24) | 0x3ED;

    public static final int ES_INFO_CRWL_SCR_CM_PROMPT_CMBROOT = (4 << 24) | 0x3EE;

    public static final int ES_INFO_CRWL_SCR_CM_CMCOMMON = (4 << 24) | 0x3F0;

    public static final int ES_INFO_CRWL_SCR_CM_CMBROOT = (4 << 24) | 0x3F2;

    public static final int ES_ERR_CRWL_SCR_CM_FILE_NOTFOUND = (4 << 24) | 0x3F3;

    public static final int ES_INFO_CRWL_SCR_CM_FILE_UPDATED = (4 << 24) | 0x3F4;

    /**
     * The found/question pairs are 0x3FC with 0x3FD, and 0x3FF with 0x400. 0x3FE between them has
     * no name.
     */
    public static final int ES_INFO_CRWL_SCR_CM_CMCOMMON_FOUND = (4 << 24) | 0x3FC;

    public static final int ES_INFO_CRWL_SCR_CM_CMCOMMON_QUESTION = (4 << 24) | 0x3FD;

    public static final int ES_INFO_CRWL_SCR_CM_CMBROOT_FOUND = (4 << 24) | 0x3FF;

    public static final int ES_INFO_CRWL_SCR_CM_CMBROOT_QUESTION = (4 << 24) | 0x400;

    /**
     * The yes/no prompt is 0x402 and the two welcome texts are 0x403 and 0x404. 0x401, 0x405 and
     * 0x406 have no constant here.
     */
    public static final int ES_INFO_CRWL_SCR_CM_YN_PROMPT = (4 << 24) | 0x402;

    public static final int ES_INFO_CRWL_SCR_CM_WELCOMEMSG1 = (4 << 24) | 0x403;

    public static final int ES_INFO_CRWL_SCR_CM_WELCOMEMSG2 = (4 << 24) | 0x404;

    /**
     * The four variable-not-found errors take 0x40A to 0x40D after the running-on-other-node error
     * at 0x407, leaving 0x408 and 0x409 without names.
     */
    public static final int ES_ERR_CRWL_SCR_CM_RUNNING_ON_OTHERNODE1 = (4 << 24) | 0x407;

    public static final int ES_ERR_CRWL_SCR_CM_CMBROOT_VAR_NOTFOUND = (4 << 24) | 0x40A;

    public static final int ES_ERR_CRWL_SCR_CM_CMCOMMON_VAR_NOTFOUND = (4 << 24) | 0x40B;

    public static final int ES_ERR_CRWL_SCR_CM_ESNODEROOT_VAR_NOTFOUND = (4 << 24) | 0x40C;

    public static final int ES_ERR_CRWL_SCR_CM_ESINSTROOT_VAR_NOTFOUND = (4 << 24) | 0x40D;

    /**
     * The display settings follow value = 0x40D + n for SETTINGn, so SETTING1 is 0x40E and
     * SETTING3 is 0x410. The names skip SETTING4 and the values skip 0x411 together, so SETTING5
     * is 0x412 and suffix and value stay in step up to SETTING8.
     */
    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING1 = (4 << 24) | 0x40E;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING2 = (4 << 24) | 0x40F;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING3 = (4 << 24) | 0x410;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING5 = (4 << 24) | 0x412;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING6 = (4 << 24) | 0x413;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING7 = (4 << 24) | 0x414;

    /**
     * SETTING8 is 0x415 = 1045, which is 67109909, the last code in this block. The next block
     * begins at 0x44C.
     */
    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING8 = (4 << 24) | 0x415;

    /**
     * 0x44C is 1100, so this block starts 55 above the last value of the block above. 0x44C to
     * 0x44F hold the platform info, the unsupported-platform error and two welcome texts.
     */
    public static final int ES_INFO_CRWL_SCR_NOTES_PLATFORM = (4 << 24) | 0x44C;

    public static final int ES_ERR_CRWL_SCR_NOTES_PLATFORM_UNSUPPORTED = (4 << 24) | 0x44D;

    public static final int ES_INFO_CRWL_SCR_NOTES_WELCOMEMSG1 = (4 << 24) | 0x44E;

    public static final int ES_INFO_CRWL_SCR_NOTES_WELCOMEMSG2 = (4 << 24) | 0x44F;

    /**
     * After 0x44F come 0x452 to 0x459, with 0x450 and 0x451 left without names. Three
     * RUNNING_ON_OTHERNODE warnings share a name stem and take 0x456 to 0x458.
     */
    public static final int ES_ERR_CRWL_SCR_NOTES_CURRENTUSER_ROOT = (4 << 24) | 0x452;

    public static final int ES_ERR_CRWL_SCR_NOTES_ESCFG_NOTDEFINED = (4 << 24) | 0x453;

    public static final int ES_ERR_CRWL_SCR_NOTES_ESCFG_FILENOTFOUND = (4 << 24) | 0x454;

    public static final int ES_INFO_CRWL_SCR_NOTES_RUNNING_ON_CRAWLERNODE = (4 << 24) | 0x455;

    public static final int ES_WARN_CRWL_SCR_NOTES_RUNNING_ON_OTHERNODE1 = (4 << 24) | 0x456;

    public static final int ES_WARN_CRWL_SCR_NOTES_RUNNING_ON_OTHERNODE2 = (4 << 24) | 0x457;

    public static final int ES_WARN_CRWL_SCR_NOTES_RUNNING_ON_OTHERNODE3 = (4 << 24) | 0x458;

    public static final int ES_INFO_CRWL_SCR_NOTES_INSTALLED_COMPONENTS = (4 << 24) | 0x459;

    /**
     * From 0x45E the directory setup codes follow one shape: four PROMPT codes and then one ERR1
     * code. NOTESINSTDIR uses 0x45F to 0x462 with ERR1 at 0x463, and NOTESDATADIR uses 0x464 to
     * 0x467 with ERR1 at 0x468.
     */
    public static final int ES_INFO_CRWL_SCR_NOTES_NDID_NOTDEFINED = (4 << 24) | 0x45E;

    public static final int ES_INFO_CRWL_SCR_NOTES_NOTESINSTDIR_PROMPT1 = (4 << 24) | 0x45F;

    public static final int ES_INFO_CRWL_SCR_NOTES_NOTESINSTDIR_PROMPT2 = (4 << 24) | 0x460;

    public static final int ES_INFO_CRWL_SCR_NOTES_NOTESINSTDIR_PROMPT3 = (4 << 24) | 0x461;

    public static final int ES_INFO_CRWL_SCR_NOTES_NOTESINSTDIR_PROMPT4 = (4 << 24) | 0x462;

    public static final int ES_ERR_CRWL_SCR_NOTES_NOTESINSTDIR_ERR1 = (4 << 24) | 0x463;

    public static final int ES_INFO_CRWL_SCR_NOTES_NOTESDATADIR_PROMPT1 = (4 << 24) | 0x464;

    public static final int ES_INFO_CRWL_SCR_NOTES_NOTESDATADIR_PROMPT2 = (4 << 24) | 0x465;

    public static final int ES_INFO_CRWL_SCR_NOTES_NOTESDATADIR_PROMPT3 = (4 << 24) | 0x466;

    public static final int ES_INFO_CRWL_SCR_NOTES_NOTESDATADIR_PROMPT4 = (4 << 24) | 0x467;

    public static final int ES_ERR_CRWL_SCR_NOTES_NOTESDATADIR_ERR1 = (4 << 24) | 0x468;

    /**
     * SETTING1 to SETTING9 here are contiguous at 0x469 to 0x471, so SETTINGn = 0x468 + n. Unlike
     * the settings in the earlier block, none is skipped.
     */
    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING1 = (4 << 24) | 0x469;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING2 = (4 << 24) | 0x46a;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING3 = (4 << 24) | 0x46b;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING4 = (4 << 24) | 0x46c;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING5 = (4 << 24) | 0x46d;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING6 = (4 << 24) | 0x46e;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING7 = (4 << 24) | 0x46f;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING8 = (4 << 24) | 0x470;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING9 = (4 << 24) | 0x471;

    /**
     * The lock-file errors are 0x472 and 0x473, directly after SETTING9 at 0x471. 0x472 is
     * therefore taken, and SETTING10 to 12 sit further on at 0x487 to 0x489.
     */
    public static final int ES_ERR_CRWL_SCR_NOTES_LOCKFILE_REMOVAL_FAILED = (4 << 24) | 0x472;

    public static final int ES_ERR_CRWL_SCR_NOTES_LOCKFILE_CREATION_FAILED = (4 << 24) | 0x473;

    /**
     * SETUP_COMPLETED is 0x474, 0x475 is skipped, and FILENOTFOUND on the next lines is 0x476 =
     * 1142.
     */
    public static final int ES_INFO_CRWL_SCR_NOTES_SETUP_COMPLETED = (4 << 24) | 0x474;

    public static final int ES_ERR_CRWL_SCR_NOTES_FILENOTFOUND = (4 << 24) | 0x476;

/**
 *
 * The Codes class defines message code constants for existing messages.
 *
 */

    public static final int	ES_INFO_CRWL_SCR_NOTES_FILEUPDATED						= 0x04000477;
    /**
     * The plain literal 0x04000477 above equals (4 << 24) | 0x477, so this block continues the
     * shift-written run one past 0x476. FILEUPDATED is 67110007 and this FILECOPIED is 0x478,
     * which is 67110008.
     */
    public static final int	ES_INFO_CRWL_SCR_NOTES_FILECOPIED						= 0x04000478;
    /**
     * The yes/no and path prompts are 0x482 and 0x483. 0x479 to 0x481 have no constant in this
     * class.
     */
    public static final int ES_INFO_CRWL_SCR_NOTES_YN_PROMPT						= 0x04000482;
    public static final int ES_INFO_CRWL_SCR_NOTES_PATH_PROMPT						= 0x04000483;
    /**
     * SETTING10 to 12 take 0x487 to 0x489, and 0x484 to 0x486 have no constant here. SETTING10 is
     * 30 above SETTING9 at 0x471, not one above it.
     */
    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING10				= 0x04000487;
    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING11				= 0x04000488;
    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING12				= 0x04000489;
    /**
     * 0x4B0 is 1200, the plain restart-discovery text. Its WIN and UNIX variants come later at
     * 0x58F and 0x590, 223 and 224 values above it.
     */
    public static final int ES_INFO_CRWL_SCR_RESTART_DISCOVERY						= 0x040004B0;
    /**
     * This setup block starts at 0x578 = 1400 with two welcome texts at 0x578 and 0x579, and 0x57A
     * has no name. It keeps the four-prompts-plus-ERR1 shape: VBRINSTDIR prompts at 0x57B to 0x57E
     * and ERR1 at 0x57F.
     */
    public static final int ES_INFO_CRWL_SCR_VBR_WELCOMEMSG1						= 0x04000578;
    public static final int ES_INFO_CRWL_SCR_VBR_WELCOMEMSG2						= 0x04000579;
    public static final int ES_INFO_CRWL_SCR_VBR_VBRINSTDIR_PROMPT1					= 0x0400057B;
    public static final int ES_INFO_CRWL_SCR_VBR_VBRINSTDIR_PROMPT2					= 0x0400057C;
    public static final int ES_INFO_CRWL_SCR_VBR_VBRINSTDIR_PROMPT3					= 0x0400057D;
    public static final int ES_INFO_CRWL_SCR_VBR_VBRINSTDIR_PROMPT4					= 0x0400057E;
    public static final int ES_ERR_CRWL_SCR_VBR_VBRINSTDIR_ERR1						= 0x0400057F;
    /**
     * The display settings here follow SETTINGn = 0x57F + n, so SETTING1 is 0x580 and SETTING4 is
     * 0x583. The names skip SETTING5 and SETTING6 and the values skip 0x584 and 0x585 in step, so
     * SETTING7 is 0x586.
     */
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING1					= 0x04000580;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING2					= 0x04000581;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING3					= 0x04000582;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING4					= 0x04000583;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING7					= 0x04000586;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING8					= 0x04000587;
    /**
     * WASINSTDIR repeats the shape, with prompts at 0x588 to 0x58B and ERR1 at 0x58C. A single
     * prompt at 0x58D and a copy notice at 0x58E follow.
     */
    public static final int ES_INFO_CRWL_SCR_VBR_WASINSTDIR_PROMPT1					= 0x04000588;
    public static final int ES_INFO_CRWL_SCR_VBR_WASINSTDIR_PROMPT2					= 0x04000589;
    public static final int ES_INFO_CRWL_SCR_VBR_WASINSTDIR_PROMPT3					= 0x0400058A;
    public static final int ES_INFO_CRWL_SCR_VBR_WASINSTDIR_PROMPT4					= 0x0400058B;
    public static final int ES_ERR_CRWL_SCR_VBR_WASINSTDIR_ERR1						= 0x0400058C;
    public static final int ES_INFO_CRWL_SCR_VBR_WAS_PROMPT							= 0x0400058D;
    public static final int ES_INFO_CRWL_SCR_VBR_COPY_ACCESS_SERVICE				= 0x0400058E;
    /**
     * These two take 0x58F and 0x590 = 1424 and are variants of the restart text at 0x4B0 = 1200.
     * The three codes are not adjacent in value.
     */
    public static final int ES_INFO_CRWL_SCR_RESTART_DISCOVERY_WIN					= 0x0400058F;
    public static final int ES_INFO_CRWL_SCR_RESTART_DISCOVERY_UNIX					= 0x04000590;
    /**
     * A new setup block starts here at 0x591 with two welcome texts. 0x596 has no name; it lies
     * between the two MQINSTDIR prompts at 0x594 and 0x595 and the file-not-found error at 0x597.
     */
    public static final int ES_INFO_CRWL_SCR_DB2_WELCOMEMSG1						= 0x04000591;
    public static final int ES_INFO_CRWL_SCR_DB2_WELCOMEMSG2						= 0x04000592;
    public static final int ES_INFO_CRWL_SCR_DB2_MQROOT_FOUND						= 0x04000593;
    public static final int ES_INFO_CRWL_SCR_DB2_MQINSTDIR_PROMPT1					= 0x04000594;
    public static final int ES_INFO_CRWL_SCR_DB2_MQINSTDIR_PROMPT2					= 0x04000595;
    public static final int ES_ERR_CRWL_SCR_DB2_FILENOTFOUND						= 0x04000597;
    public static final int ES_INFO_CRWL_SCR_DB2_MQROOT								= 0x04000598;
    public static final int ES_ERR_CRWL_SCR_DB2_MQJAVA_PATH_NOTFOUND				= 0x04000599;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2ROOT_FOUND						= 0x0400059A;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2INSTDIR_PROMPT1					= 0x0400059B;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2INSTDIR_PROMPT2					= 0x0400059C;
    public static final int ES_ERR_CRWL_SCR_DB2_DIRECTORYNOTFOUND					= 0x0400059D;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2EP_PROMPT1						= 0x0400059E;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2EP_PROMPT2						= 0x0400059F;
    /**
     * The COMMON codes run from 0x5A0 to 0x5A7 as two quartets of FOUND, CONFIRMATION, PROMPT and
     * ENTRYNOTFOUND. Two display settings with a different prefix follow at 0x5A8 and 0x5A9.
     */
    public static final int ES_INFO_CRWL_SCR_COMMON_DB2INSTHOME_FOUND				= 0x040005A0;
    public static final int ES_INFO_CRWL_SCR_COMMON_DB2INSTHOME_CONFIRMATION		= 0x040005A1;
    public static final int ES_INFO_CRWL_SCR_COMMON_DB2INSTHOME_PROMPT				= 0x040005A2;
    public static final int ES_ERR_CRWL_SCR_COMMON_DB2_ENTRYNOTFOUND				= 0x040005A3;
    public static final int ES_INFO_CRWL_SCR_COMMON_ORACLEINSTDIR_FOUND				= 0x040005A4;
    public static final int ES_INFO_CRWL_SCR_COMMON_ORACLE_CONFIRMATION				= 0x040005A5;
    public static final int ES_INFO_CRWL_SCR_COMMON_ORACLEINSTDIR_PROMPT			= 0x040005A6;
    public static final int ES_ERR_CRWL_SCR_COMMON_ORACLE_ENTRYNOTFOUND				= 0x040005A7;
    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING_DB2INSTHOME			= 0x040005A8;
    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING_ORACLEINSTDIR		= 0x040005A9;
    public static final int ES_INFO_CRWL_SCR_DB2_MQJMSINSTDIR_PROMPT1				= 0x040005AA;
    public static final int ES_ERR_CRWL_SCR_DB2_MQJMSINSTDIR_ERR1					= 0x040005AB;
    /**
     * The four USE_*_PROMPT codes take 0x5AC to 0x5AF. The jar error on the next lines, 0x5B0 =
     * 1456, ends the setup-script codes.
     */
    public static final int ES_INFO_CRWL_SCR_CM_USE_DB2_UNIX_PROMPT					= 0x040005AC;
    public static final int ES_INFO_CRWL_SCR_CM_USE_ORACLE_UNIX_PROMPT				= 0x040005AD;
    public static final int ES_INFO_CRWL_SCR_CM_USE_DB2_WIN_PROMPT					= 0x040005AE;
    public static final int ES_INFO_CRWL_SCR_CM_USE_ORACLE_WIN_PROMPT				= 0x040005AF;
    public static final int ES_ERR_CRWL_SCR_DB2_ADMINCLT_INSTJAR_ERR				= 0x040005B0;
    
    /**
     * Discovery codes start one line up at 0x7D0 = 2000 (67110864), with API entry and exit as the
     * first pair. 0x7D8 has no constant in this class, and the four API_NOT_FOUND_ERROR variants
     * take 0x7DC to 0x7DF, separate from the plain one at 0x7D5.
     */
    public static final int ES_INFO_CRWL_DISC_API_ENTRY								= 0x040007D0;
    public static final int ES_INFO_CRWL_DISC_API_EXIT								= 0x040007D1;
    public static final int ES_WARN_CRWL_DISC_LOAD_CONFIG_FAIL						= 0x040007D2;
    public static final int ES_INFO_CRWL_DISC_LOAD_LIBRARY							= 0x040007D3;
    public static final int ES_WARN_CRWL_DISC_LOAD_LIBRARY_FAIL						= 0x040007D4;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR					= 0x040007D5;
    public static final int ES_INFO_CRWL_DISC_REGISTER_OPERATION					= 0x040007D6;
    public static final int ES_ERR_CRWL_DISC_REGISTER_OPERATION_ERROR				= 0x040007D7;
    public static final int ES_ERR_CRWL_DISC_INVALID_PARAMETER						= 0x040007D9;
    public static final int ES_ERR_CRWL_DISC_ACCEPT_FAIL							= 0x040007DA;
    public static final int ES_INFO_CRWL_DISC_LOAD_CONFIG							= 0x040007DB;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR_DB2				= 0x040007DC;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR_CM					= 0x040007DD;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR_NOTES				= 0x040007DE;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR_IICE				= 0x040007DF;
    
    /**
     * Each discovery block starts at its own base: 0x834 = 2100 here, then 0x852 = 2130, 0x870 =
     * 2160, 0x88E = 2190, 0x8A2 = 2210, 0x8C0 = 2240 and 0x8DE = 2270. This block fills 0x834 to
     * 0x83D with no hole.
     */
    public static final int ES_ERR_CRWL_DISC_DB2_GENERAL_ERROR						= 0x04000834;
    public static final int ES_WARN_CRWL_DISC_DB2_LOAD_DRIVER_FAIL					= 0x04000835;
    public static final int ES_ERR_CRWL_DISC_DB2_AUTHENTICATION_ERROR				= 0x04000836;
    public static final int ES_ERR_CRWL_DISC_DB2_DISCOVERY_ERROR					= 0x04000837;
    public static final int ES_ERR_CRWL_DISC_DB2_CONNECTION_ERROR					= 0x04000838;
    public static final int ES_ERR_CRWL_DISC_DB2_TABLE_NOT_FOUND					= 0x04000839;
    public static final int ES_ERR_CRWL_DISC_DB2_INSTANCE_NOT_FOUND					= 0x0400083A;
    public static final int ES_ERR_CRWL_DISC_DB2_CANNOT_OBTAIN_LOCK_REMOTE			= 0x0400083B;
    public static final int ES_ERR_CRWL_DISC_DB2_CANNOT_OBTAIN_LOCK_LOCAL			= 0x0400083C;
    public static final int ES_ERR_CRWL_DISC_DB2_INTERRUPTED						= 0x0400083D;
    
    /**
     * This discovery block fills 0x852 to 0x85A. Four more codes with the same prefix come later
     * at 0x914 to 0x917, so one family can sit in two places.
     */
    public static final int ES_ERR_CRWL_DISC_NOTES_GENERAL_ERROR					= 0x04000852;
    public static final int ES_ERR_CRWL_DISC_NOTES_IDFILE_NOT_FOUND					= 0x04000853;
    public static final int ES_ERR_CRWL_DISC_NOTES_SESSION_ERROR					= 0x04000854;
    public static final int ES_ERR_CRWL_DISC_NOTES_OBTAIN_LOCK_ERROR				= 0x04000855;
    public static final int ES_ERR_CRWL_DISC_NOTES_OBTAIN_LOCK_IO_ERROR				= 0x04000856;
    public static final int ES_ERR_CRWL_DISC_NOTES_NRPC_NOT_CONFIGURED				= 0x04000857;
    public static final int ES_ERR_CRWL_DISC_NOTES_GETDOMAINNAME_FAILED				= 0x04000858;
    public static final int ES_ERR_CRWL_DISC_NOTES_VALIDATE_SVRNAME_ERROR			= 0x04000859;
    public static final int ES_ERR_CRWL_DISC_NOTES_VALIDATE_USERNAME_ERROR			= 0x0400085A;
    
    /**
     * The UNIXFS codes take 0x870 to 0x874. Their timeout code is numbered separately at 0x890,
     * inside the WINFS block below.
     */
    public static final int ES_ERR_CRWL_DISC_UNIXFS_DIRECTORY_NOT_FOUND				= 0x04000870;
    public static final int ES_ERR_CRWL_DISC_UNIXFS_OVER_LIMIT						= 0x04000871;
    public static final int ES_ERR_CRWL_DISC_UNIXFS_IS_FILE							= 0x04000872;
    public static final int ES_ERR_CRWL_DISC_UNIXFS_INVALID_PATTERN					= 0x04000873;
    public static final int ES_ERR_CRWL_DISC_UNIXFS_UNKNOWN_ERROR					= 0x04000874;
    
    /**
     * WINFS starts with 0x88E and 0x88F. Then 0x890 is the UNIXFS timeout and 0x891 a WINFS
     * credential conflict, and two more WINFS domain codes appear at 0x8EB and 0x8EC after the VBR
     * block.
     */
    public static final int ES_ERR_CRWL_DISC_WINFS_NOT_FOUND_NETPATH				= 0x0400088E;
    public static final int ES_ERR_CRWL_DISC_WINFS_DRIVEL_ERROR						= 0x0400088F;
    public static final int ES_ERR_CRWL_DISC_UNIXFS_TIMEOUT					        = 0x04000890;
    public static final int ES_ERR_CRWL_DISC_WINFS_CREDENTIAL_CONFLICT				= 0x04000891;
    
    /**
     * CM discovery fills 0x8A2 to 0x8AA. Its two validate-user codes come later at 0x912 and
     * 0x913.
     */
    public static final int ES_ERR_CRWL_DISC_CM_INVALID_USERPASSWD					= 0x040008A2;
    public static final int ES_ERR_CRWL_DISC_CM_CONNECT_ERROR						= 0x040008A3;
    public static final int ES_INFO_CRWL_DISC_CM_CONNECT_COMPLETED					= 0x040008A4;
    public static final int ES_ERR_CRWL_DISC_CM_CMCOMMON_NOT_FOUND					= 0x040008A5;
    public static final int ES_ERR_CRWL_DISC_CM_INIFILE_NOT_FOUND					= 0x040008A6;
    public static final int ES_ERR_CRWL_DISC_CM_INIFILE_ERR							= 0x040008A7;
    public static final int ES_ERR_CRWL_DISC_CM_ITEMTYPE_NOT_FOUND					= 0x040008A8;
    public static final int ES_ERR_CRWL_DISC_CM_DKEXCEPTION							= 0x040008A9;
    public static final int ES_ERR_CRWL_DISC_CM_EXCEPTION							= 0x040008AA;
    
    /**
     * The EXCHG discovery block fills 0x8C0 to 0x8D2 without a hole, 19 codes. Its trust-store
     * names recur in the crawler's own block at 0x1213 to 0x1217 with different values, so the two
     * sets are not interchangeable.
     */
    public static final int ES_ERR_CRWL_DISC_EXCHG_TS_NOT_SPECIFIED				= 0x040008C0;
    public static final int ES_ERR_CRWL_DISC_EXCHG_TS_PASSWD_NOT_SPECIFIED			= 0x040008C1;
    public static final int ES_ERR_CRWL_DISC_EXCHG_TS_NOT_EXISTS					= 0x040008C2;
    public static final int ES_ERR_CRWL_DISC_EXCHG_TRUSTSTORE_ERROR					= 0x040008C3;
    public static final int ES_ERR_CRWL_DISC_EXCHG_INVALID_TRUSTSTORE				= 0x040008C4;
    public static final int ES_ERR_CRWL_DISC_EXCHG_UNKNOWN_HOST					= 0x040008C5;
    public static final int ES_ERR_CRWL_DISC_EXCHG_INVALID_URL						= 0x040008C6;
    public static final int ES_ERR_CRWL_DISC_EXCHG_OPEN_ERROR						= 0x040008C7;
    public static final int ES_ERR_CRWL_DISC_EXCHG_PROTOCOL_ERROR					= 0x040008C8;
    public static final int ES_ERR_CRWL_DISC_EXCHG_SEND_ERROR						= 0x040008C9;
    public static final int ES_ERR_CRWL_DISC_EXCHG_OVER_LIMIT						= 0x040008CA;
    public static final int ES_ERR_CRWL_DISC_EXCHG_INVALD_USERPASSWD				= 0x040008CB;
    public static final int ES_ERR_CRWL_DISC_EXCHG_NOT_FOUND						= 0x040008CC;
    public static final int ES_ERR_CRWL_DISC_EXCHG_REQUEST_ERROR					= 0x040008CD;
    public static final int ES_ERR_CRWL_DISC_EXCHG_RECEIVE_ERROR					= 0x040008CE;
    public static final int ES_ERR_CRWL_DISC_EXCHG_XML_ERROR						= 0x040008CF;
    public static final int ES_ERR_CRWL_DISC_EXCHG_XML_IO_ERROR						= 0x040008D0;
    public static final int ES_ERR_CRWL_DISC_EXCHG_XML_PARSER_ERROR					= 0x040008D1;
    public static final int ES_ERR_CRWL_DISC_EXCHG_NOT_PUBLIC_FOLDER				= 0x040008D2;
    
    /**
     * VBR discovery fills 0x8DE to 0x8EA. Names of the same form under ES_ERR_CRWL_VBR_ further
     * down are different ints; GENERAL_ERROR, for example, is 0x8E2 here and 0x1264 there.
     */
    public static final int ES_ERR_CRWL_DISC_VBR_INVALID_JNDI_PROPERTY				= 0x040008DE;
    public static final int ES_ERR_CRWL_DISC_VBR_INVALID_REPOSITORY					= 0x040008DF;
    public static final int ES_ERR_CRWL_DISC_VBR_INVALID_USER_PASSWORD				= 0x040008E0;
    public static final int ES_ERR_CRWL_DISC_VBR_INVALID_ITEMCLASS					= 0x040008E1;
    public static final int ES_ERR_CRWL_DISC_VBR_GENERAL_ERROR						= 0x040008E2;
    public static final int ES_ERR_CRWL_DISC_VBR_CREATE_ERROR						= 0x040008E3;
    public static final int ES_ERR_CRWL_DISC_VBR_NAMING_ERROR						= 0x040008E4;
    public static final int ES_ERR_CRWL_DISC_VBR_REMOTE_ERROR						= 0x040008E5;
    public static final int ES_ERR_CRWL_DISC_VBR_REPOSITORY_NOT_FOUND				= 0x040008E6;
    public static final int ES_ERR_CRWL_DISC_VBR_USER_NOT_INITIALIZED				= 0x040008E7;
    public static final int ES_ERR_CRWL_DISC_VBR_LOGON_FAILED						= 0x040008E8;
    public static final int ES_ERR_CRWL_DISC_VBR_NOT_LOGGEDON						= 0x040008E9;
    public static final int ES_ERR_CRWL_DISC_VBR_NO_ITEM_CLASS_FOUND				= 0x040008EA;
    /**
     * From 0x8EB the run carries on without a hole through WINFS, QUICKPLACE and more discovery
     * codes up to 0x8F8 = 2296.
     */
    public static final int ES_ERR_CRWL_DISC_WINFS_DOMAIN_UNAVAILABLE				= 0x040008EB;
    public static final int ES_ERR_CRWL_DISC_WINFS_DOMAIN_ERROR						= 0x040008EC;
    public static final int ES_ERR_CRWL_DISC_QUICKPLACE_INVALID_LDAP_SERVER_PARAMETER	= 0x040008ED;
    public static final int ES_ERR_CRWL_DISC_QUICKPLACE_TRUSTSTORE_ERROR			= 0x040008EE;
    public static final int ES_WARN_CRWL_DISC_QUICKPLACE_LDAP_USER_NOTFOUND			= 0x040008EF;
    public static final int ES_INFO_CRWL_DISC_QUICKPLACE_LDAP_CUSTOM_GROUPFILTER_USED	= 0x040008F0;
    public static final int ES_INFO_CRWL_DISC_QUICKPLACE_LDAP_CUSTOM_USERFILTER_USED    = 0x040008F1;
    public static final int ES_ERR_CRWL_DISC_DB2_QREP_SCHEMA_NOT_FOUND                 = 0x040008F2;
    public static final int ES_WARN_CRWL_DISC_DB2_XML_PUBLISHING_DUPLICATE             = 0x040008F3;
    public static final int ES_WARN_CRWL_DISC_DB2_XML_PUBLISHING_CHANGED_ONLY          = 0x040008F4;
    public static final int ES_WARN_CRWL_DISC_DB2_XML_PUBLISHING_SUPPRESS_DELETED      = 0x040008F5;
    public static final int ES_WARN_CRWL_DISC_DB2_PUBLISHING_Q_MAP_NOT_FOUND           = 0x040008F6;
    public static final int ES_ERR_CRWL_DISC_DB2_PUBLISHING_TABLE_NOT_FOUND            = 0x040008F7;
    public static final int ES_ERR_CRWL_DISC_DB2_MQ_GENERAL_ERROR                      = 0x040008F8;
    
    /**
     * The JDBC codes start at 0x8FC = 2300, after 0x8F9 to 0x8FB, which have no names.
     * ES_ERR_CRWL_DISC_JDBC_LOAD_DRIVER_FAIL (0x8FD) and ES_ERR_CRWL_DISC_JDBCDB_LOAD_DRIVER_FAIL
     * (0x919) below differ by the DB suffix and by value.
     */
    public static final int ES_ERR_CRWL_DISC_JDBC_GENERAL_ERROR                        = 0x040008FC;
    public static final int ES_ERR_CRWL_DISC_JDBC_LOAD_DRIVER_FAIL                     = 0x040008FD;
    public static final int ES_ERR_CRWL_DISC_JDBC_CONNECTION_ERROR                     = 0x040008FE;
    public static final int ES_ERR_CRWL_DISC_JDBC_TABLE_NOT_FOUND                      = 0x040008FF;

    /**
     * From 0x910 = 2320 to 0x91D the codes run without a hole but change prefix often, passing
     * through NNTP, CM, JDBCDB, VBR and SEEDLIST among others.
     */
    public static final int ES_ERR_CRWL_DISC_NNTP_UNKNOWN_HOST                         = 0x04000910;
    public static final int ES_ERR_CRWL_DISC_NNTP_NO_NEWSGROUPS                        = 0x04000911;

    public static final int ES_ERR_CRWL_DISC_CM_VALIDATEUSER_RETRIEVE_FAILED           = 0x04000912;
    public static final int ES_ERR_CRWL_DISC_CM_VALIDATEUSER_INVALID                   = 0x04000913;

    public static final int ES_ERR_CRWL_DISC_NOTES_TCFILE_NOT_FOUND                    = 0x04000914;
    public static final int ES_ERR_CRWL_DISC_NOTES_CANNOT_GET_IOR                      = 0x04000915;
    public static final int ES_ERR_CRWL_DISC_NOTES_CANNOT_CREATE_NOTESSESSION          = 0x04000916;
    public static final int ES_ERR_CRWL_DISC_NOTES_CANNOT_GET_LTPA_USERNAME            = 0x04000917;
    
    public static final int ES_WARN_CRWL_DISC_JDBCDB_DRIVER_CLASSPATH_NOT_FOUND        = 0x04000918;
    public static final int ES_ERR_CRWL_DISC_JDBCDB_LOAD_DRIVER_FAIL                   = 0x04000919;
    
    public static final int ES_ERR_CRWL_DISC_VBR_REPO_UNAVAILABLE                      = 0x0400091A;
    
    public static final int ES_ERR_CRWL_DISC_SEEDLIST_INTERNAL_ERROR                   = 0x0400091B;
    public static final int ES_ERR_CRWL_DISC_SEEDLIST_INVALID_AUTHPARAMS               = 0x0400091C;
    public static final int ES_WARN_CRWL_DISC_SEEDLIST_UNREACHABLE                    = 0x0400091D;

    /**
     * Plugin codes start at 0xAF0 = 2800 (67111664). 0xAFB has no constant between USERINIT at
     * 0xAFA and USERMETA at 0xAFC.
     */
    public static final int ES_ERR_CRWL_PLUGIN_ERROR								= 0x04000AF0;
    public static final int ES_WARN_CRWL_PLUGIN_WARN								= 0x04000AF1;
    public static final int ES_INFO_CRWL_PLUGIN_INFO								= 0x04000AF2;
    public static final int ES_INFO_CRWL_PLUGIN_START								= 0x04000AF3;
    public static final int ES_INFO_CRWL_PLUGIN_STOP								= 0x04000AF4;
    public static final int ES_INFO_CRWL_PLUGIN_LOAD								= 0x04000AF5;
    public static final int ES_ERR_CRWL_PLUGIN_FAILED_START							= 0x04000AF6;
    public static final int ES_ERR_CRWL_PLUGIN_FAILED_STOP							= 0x04000AF7;
    public static final int ES_ERR_CRWL_PLUGIN_LOADFAIL								= 0x04000AF8;
    public static final int ES_ERR_CRWL_PLUGIN_SESSION_FAIL							= 0x04000AF9;
    public static final int ES_ERR_CRWL_PLUGIN_USERINIT								= 0x04000AFA;
    public static final int ES_ERR_CRWL_PLUGIN_USERMETA								= 0x04000AFC;
    public static final int ES_ERR_CRWL_PLUGIN_USERUPDATE							= 0x04000AFD;
    
    /**
     * The plugin client and server block starts at 0xB54 = 2900. 0xB5A is skipped between
     * ILLEGAL_DATA_RECEIVED at 0xB59 and SERVER_NOT_INITIALIZED at 0xB5B, and from there the
     * server codes run without a hole to 0xB65.
     */
    public static final int	ES_ERR_CRWL_PLUGIN_SERVER_NOT_READY						= 0x04000B54;
    public static final int	ES_INFO_CRWL_PLUGIN_CLIENT_INITIALIZED					= 0x04000B55;
    public static final int	ES_WARN_CRWL_PLUGIN_CLIENT_WARNING_IN_TERMINATION		= 0x04000B56;
    public static final int ES_INFO_CRWL_PLUGIN_CLIENT_TERMINATED					= 0x04000B57;
    public static final int ES_ERR_CRWL_PLUGIN_CLIENT_NOT_INITIALIZED				= 0x04000B58;
    public static final int ES_ERR_CRWL_PLUGIN_CLIENT_ILLEGAL_DATA_RECEIVED			= 0x04000B59;
    public static final int ES_ERR_CRWL_PLUGIN_SERVER_NOT_INITIALIZED				        = 0x04000B5B;
    public static final int ES_ERR_CRWL_PLUGIN_SERVER_LISTENER_PORT_USED			= 0x04000B5C;
    public static final int ES_ERR_CRWL_PLUGIN_SERVER_NOT_STARTED					        = 0x04000B5D;

// Constant message identifiers for crawler events, errors and warnings.

	public static final int ES_INFO_CRWL_PLUGIN_SERVER_STARTED                                   = 0x04000B5E;
	public static final int ES_ERR_CRWL_PLUGIN_SERVER_NOT_TERMINATED                              = 0x04000B5F;
	public static final int ES_WARN_CRWL_PLUGIN_SERVER_WARNING_IN_TERMINATION                     = 0x04000B60;
	public static final int ES_INFO_CRWL_PLUGIN_SERVER_TERMINATED                                 = 0x04000B61;
	public static final int ES_INFO_CRWL_PLUGIN_SERVER_LISTENING                                  = 0x04000B62;
	public static final int ES_INFO_CRWL_PLUGIN_SERVER_CONNECTION_ACCEPTED                        = 0x04000B63;
	public static final int ES_INFO_CRWL_PLUGIN_SERVER_CONNECTION_CLOSED                          = 0x04000B64;
	public static final int ES_ERR_CRWL_PLUGIN_SERVER_UNSUPPORTED_CLASS_OBJECT_RECEIVED           = 0x04000B65;

	/**
	 * The socket-server exception is 0xBB6 = 2998. 0xBB7 has no name, and the general crawler
	 * codes start at 0xBB8 = 3000 on the next line.
	 */
	public static final int ES_ERR_CRWL_PLUGIN_SOCKET_SERVER_EXCEPTION                            = 0x04000BB6;

	/**
	 * 0x04000BB8 is 67111864. Start, stop, pause and resume each get an INFO code followed by an
	 * ERR _EXCEPTION code one higher: 0xBB8/0xBB9, 0xBBA/0xBBB, 0xBBC/0xBBD and 0xBBE/0xBBF.
	 */
	public static final int ES_INFO_CRWL_GEN_START                                                = 0x04000BB8;
	public static final int ES_ERR_CRWL_GEN_START_EXCEPTION                                       = 0x04000BB9;
	public static final int ES_INFO_CRWL_GEN_STOP                                                 = 0x04000BBA;
	public static final int ES_ERR_CRWL_GEN_STOP_EXCEPTION                                        = 0x04000BBB;
	public static final int ES_INFO_CRWL_GEN_PAUSE                                                = 0x04000BBC;
	public static final int ES_ERR_CRWL_GEN_PAUSE_EXCEPTION                                       = 0x04000BBD;
	public static final int ES_INFO_CRWL_GEN_RESUME                                               = 0x04000BBE;
	public static final int ES_ERR_CRWL_GEN_RESUME_EXCEPTION                                      = 0x04000BBF;
	public static final int ES_ERR_CRWL_GEN_FACTORY_ERR                                           = 0x04000BC0;
	/**
	 * The crawl start and stop infos are 0xBC1 and 0xBC2, with the stop failure at 0xBC3.
	 * ALREADY_STARTED here is an INFO at 0xBC4, while ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STARTED
	 * further down is an ERR at 0xC3F.
	 */
	public static final int ES_INFO_CRWL_GEN_START_CRAWL                                          = 0x04000BC1;
	public static final int ES_INFO_CRWL_GEN_STOP_CRAWL                                           = 0x04000BC2;
	public static final int ES_ERR_CRWL_GEN_STOP_CRAWL_FAIL                                       = 0x04000BC3;
	public static final int ES_INFO_CRWL_GEN_ALREADY_STARTED                                      = 0x04000BC4;
	public static final int ES_WARN_CRWL_GEN_CONTENT_TRUNCATED                                    = 0x04000BC5;
	public static final int ES_ERR_CRWL_GEN_CDSR_EXCEPTION                                        = 0x04000BC6;
	public static final int ES_ERR_CRWL_GEN_CDSR_CRAWL_EXCEPTION                                  = 0x04000BC7;
	public static final int ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION                                     = 0x04000BC8;
	public static final int ES_ERR_CRWL_GEN_PUBLISH_CRAWL_EXCEPTION                               = 0x04000BC9;
	public static final int ES_ERR_CRWL_GEN_CONFIG_EXCEPTION                                      = 0x04000BCA;
	/**
	 * The schedule infos and warnings take 0xBCB to 0xBCF. The ES_INFO_CRWL_SCHEDULE_ codes below,
	 * from 0xBE1, are a separate set.
	 */
	public static final int ES_INFO_CRWL_GEN_SCHEDULE_ENABLED_SERVER                              = 0x04000BCB;
	public static final int ES_INFO_CRWL_GEN_SCHEDULE_DISABLED_SERVER                             = 0x04000BCC;
	public static final int ES_WARN_CRWL_GEN_SCHEDULE_ALREADY_ENABLED                             = 0x04000BCD;
	public static final int ES_WARN_CRWL_GEN_SCHEDULE_ALREADY_DISABLED                            = 0x04000BCE;
	public static final int ES_WARN_CRWL_GEN_SCHEDULE_NOT_PLANNED                                 = 0x04000BCF;
	public static final int ES_ERR_CRWL_GEN_FETCH_INVLID_RC                                       = 0x04000BD0;
	public static final int ES_ERR_CRWL_GEN_FETCH_EXCEPTION                                       = 0x04000BD1;
	public static final int ES_ERR_CRWL_GEN_THREAD_EXCEPTION                                      = 0x04000BD2;
	public static final int ES_ERR_CRWL_GEN_GENELIC_EXCEPTION                                     = 0x04000BD3;
	public static final int ES_ERR_CRWL_GEN_NOT_FOUND_SERVER                                      = 0x04000BD4;
	public static final int ES_ERR_CRWL_GEN_CONNMGR_INIT_ERROR                                    = 0x04000BD5;
	public static final int ES_ERR_CRWL_GEN_STATEMGR_INIT_ERROR                                   = 0x04000BD6;
	public static final int ES_ERR_CRWL_GEN_GETCRAWLERSTATUS                                      = 0x04000BD7;
	public static final int ES_ERR_CRWL_GEN_GETCRAWLSPACESTATUS                                   = 0x04000BD8;
	public static final int ES_ERR_CRWL_GEN_GETCRAWLSPACESTATUSDETAIL                             = 0x04000BD9;
	/**
	 * The delete-old-docs start, suspend and stop take 0xBDA to 0xBDC. The state errors begin at
	 * 0xBDD, so the GEN and STATE runs meet with no gap.
	 */
	public static final int ES_INFO_CRWL_GEN_DELETE_OLDDOCS_START                                 = 0x04000BDA;
	public static final int ES_WARN_CRWL_GEN_DELETE_OLDDOCS_SUSPEND                               = 0x04000BDB;
	public static final int ES_INFO_CRWL_GEN_DELETE_OLDDOCS_STOP                                  = 0x04000BDC;

	public static final int ES_ERR_CRWL_STATE_INTERNALSTATE_ERR                                   = 0x04000BDD;
	public static final int ES_ERR_CRWL_STATE_TSS_ERR                                             = 0x04000BDE;
	public static final int ES_ERR_CRWL_STATE_QUEUE_ERR                                           = 0x04000BDF;
	public static final int ES_ERR_CRWL_STATE_DELETE_REPOS_ERROR                                  = 0x04000BE0;

	/**
	 * Schedule codes fill 0xBE1 to 0xBE6, and the CDS codes start directly after at 0xBE7.
	 */
	public static final int ES_INFO_CRWL_SCHEDULE_START                                           = 0x04000BE1;
	public static final int ES_ERR_CRWL_SCHEDULE_START_FAIL                                       = 0x04000BE2;
	public static final int ES_INFO_CRWL_SCHEDULE_STOP                                            = 0x04000BE3;
	public static final int ES_ERR_CRWL_SCHEDULE_STOP_FAIL                                        = 0x04000BE4;
	public static final int ES_INFO_CRWL_SCHEDULE_START_CRAWL                                     = 0x04000BE5;
	public static final int ES_ERR_CRWL_SCHEDULE_TIMER_ERR                                        = 0x04000BE6;

	/**
	 * CDS codes fill 0xBE7 to 0xBF8 = 3064. The open and close repository infos follow at 0xBF9
	 * and 0xBFA, and CFG starts at 0xBFB, all without a hole.
	 */
	public static final int ES_INFO_CRWL_CDS_INIT_REPOSITORY                                      = 0x04000BE7;
	public static final int ES_ERR_CRWL_CDS_UNKNOWON_REPOSITORY                                   = 0x04000BE8;
	public static final int ES_ERR_CRWL_CDS_INIT_ERROR                                            = 0x04000BE9;
	public static final int ES_ERR_CRWL_CDS_ACCESS_VIOLATION                                      = 0x04000BEA;
	public static final int ES_ERR_CRWL_CDS_ANOTHER_REPOSITORY                                    = 0x04000BEB;
	/**
	 * The ES_ERR_CRWL_CDS_DB2_ errors take 0xBEC to 0xBF8. Two more with that prefix, COMMIT and
	 * GET_NUM_DOCUMENTS, come much later at 0xC43 and 0xC44.
	 */
	public static final int ES_ERR_CRWL_CDS_DB2_CONNECTION_NOT_EXISTS                             = 0x04000BEC;
	public static final int ES_ERR_CRWL_CDS_DB2_OPEN_ERROR                                        = 0x04000BED;
	public static final int ES_ERR_CRWL_CDS_DB2_CLOSE_ERROR                                       = 0x04000BEE;
	public static final int ES_ERR_CRWL_CDS_DB2_WRITE_ERROR                                       = 0x04000BEF;
	public static final int ES_ERR_CRWL_CDS_DB2_GET_MODIFIED_ERROR                                = 0x04000BF0;
	public static final int ES_ERR_CRWL_CDS_DB2_UPDATE_MODIFIED_ERROR                             = 0x04000BF1;
	public static final int ES_ERR_CRWL_CDS_DB2_DETECT_CHANGE_ERROR                               = 0x04000BF2;
	public static final int ES_ERR_CRWL_CDS_DB2_GET_CHECKSUM_ERROR                                = 0x04000BF3;
	public static final int ES_ERR_CRWL_CDS_DB2_IO_ERROR                                          = 0x04000BF4;
	public static final int ES_ERR_CRWL_CDS_DB2_CHECK_EXCLUDE_ERROR                               = 0x04000BF5;
	public static final int ES_ERR_CRWL_CDS_DB2_WRITE_EXCLUDE_ERROR                               = 0x04000BF6;
	public static final int ES_ERR_CRWL_CDS_DB2_DELETE_RECORD_ERROR                               = 0x04000BF7;

	public static final int ES_ERR_CRWL_CDS_DB2_GET_OBSOLETE_ERROR                                = 0x04000BF8;

	public static final int ES_INFO_CRWL_CDS_OPEN_REPOSITORY                                      = 0x04000BF9;
	public static final int ES_INFO_CRWL_CDS_CLOSE_REPOSITORY                                     = 0x04000BFA;

	/**
	 * CFG codes fill 0xBFB to 0xC0D = 3085. The XML ones run from 0xC01 to 0xC0D, and the last
	 * three are warning, error and fatal.
	 */
	public static final int ES_INFO_CRWL_CFG_LOAD_FILES                                           = 0x04000BFB;
	public static final int ES_INFO_CRWL_CFG_LOAD_SUCCESS                                         = 0x04000BFC;
	public static final int ES_ERR_CRWL_CFG_FACTORY_ERROR                                         = 0x04000BFD;
	public static final int ES_ERR_CRWL_CFG_LOAD_RDS_INI_ERROR                                    = 0x04000BFE;
	public static final int ES_ERR_CRWL_CFG_NO_CONFIG_LOADED                                      = 0x04000BFF;
	public static final int ES_ERR_CRWL_CFG_UNKNOWN_CONFIG                                        = 0x04000C00;
	public static final int ES_ERR_CRWL_CFG_XML_DOCUMENT_BUILDER_ERROR                            = 0x04000C01;
	public static final int ES_ERR_CRWL_CFG_XML_FORMAT_ERROR                                      = 0x04000C02;
	public static final int ES_ERR_CRWL_CFG_XML_IO_ERROR                                          = 0x04000C03;
	public static final int ES_ERR_CRWL_CFG_XML_FILE_NOT_FOUND                                    = 0x04000C04;
	public static final int ES_ERR_CRWL_CFG_XML_ROOT_NOT_FOUND                                    = 0x04000C05;
	public static final int ES_ERR_CRWL_CFG_XML_ATTR_REQUIRED                                     = 0x04000C06;
	public static final int ES_ERR_CRWL_CFG_XML_DETECT_DUPLICATE                                  = 0x04000C07;
	public static final int ES_ERR_CRWL_CFG_XML_DATE_FORMAT_ERROR                                 = 0x04000C08;
	public static final int ES_ERR_CRWL_CFG_XML_INTERVAL_FORMAT_ERROR                             = 0x04000C09;
	public static final int ES_ERR_CRWL_CFG_XML_OUT_OF_RANGE                                      = 0x04000C0A;
	public static final int ES_WARN_CRWL_CFG_XML_WARN                                             = 0x04000C0B;
	public static final int ES_ERR_CRWL_CFG_XML_ERROR                                             = 0x04000C0C;
	public static final int ES_ERR_CRWL_CFG_XML_FATAL                                             = 0x04000C0D;

	/**
	 * PUBL codes start at 0xC0E. The writer codes come as FILENOTFOUND/IOERR pairs for binary data
	 * and metadata, first for the auto-named writer (0xC14 to 0xC17) and then for the plain file
	 * writer (0xC19 to 0xC1C). Each writer's group ends with a VALIDATECONFIGURATION error.
	 */
	public static final int ES_ERR_CRWL_PUBL_PUBLISHER_FORMATTER_NOT_INITIALIZED                  = 0x04000C0E;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CANNOT_CONVERT_TO_XML                   = 0x04000C0F;
	public static final int ES_WARN_CRWL_PUBL_XMLFORMATTER_PSRCHABLE_FOR_NONPSRCHABLE_FLD         = 0x04000C10;
	public static final int ES_WARN_CRWL_PUBL_XMLCREATOR_TRUNCATESTRING_TRUNCATED                 = 0x04000C11;
	public static final int ES_WARN_CRWL_PUBL_TMPFILE_DELETED                                     = 0x04000C12;
	public static final int ES_WARN_CRWL_PUBL_WRITER_FDR_NULL                                     = 0x04000C13;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_WRITE_BINARYDATA_FILENOTFOUND    = 0x04000C14;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_WRITE_BINARYDATA_FILEIOERR       = 0x04000C15;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_WRITE_METADATA_FILENOTFOUND      = 0x04000C16;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_WRITE_METADATA_FILEIOERR         = 0x04000C17;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_VALIDATECONFIGURATION_ERR        = 0x04000C18;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_WRITE_BINARYDATA_FILENOTFOUND             = 0x04000C19;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_WRITE_BINARYDATA_FILEIOERR                = 0x04000C1A;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_WRITE_METADATA_FILENOTFOUND               = 0x04000C1B;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_WRITE_METADATA_IOERR                      = 0x04000C1C;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_VALIDATECONFIGURATION_ERR                 = 0x04000C1D;
	/**
	 * RDS writer codes run from 0xC1E to 0xC26 with 0xC21 left without a name. The CANNOT_DELFLAG
	 * pair has its plain code at 0xC23 and its _EXCEPTION variant at 0xC24.
	 */
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_OPEN_RDS                            = 0x04000C1E;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_CLOSE_RDS                           = 0x04000C1F;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_WRITE_FILENOTFOUND                         = 0x04000C20;

	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_WRITE_TO_RDS_EXCEPTION              = 0x04000C22;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_DELFLAG_TO_RDS                      = 0x04000C23;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_DELFLAG_TO_RDS_EXCEPTION            = 0x04000C24;
	public static final int ES_WARN_CRWL_PUBL_RDSWRITER_FILE_UPDATED                              = 0x04000C25;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_CLOSE_FILESTREAM                    = 0x04000C26;
	/**
	 * GEN-prefixed codes appear inside the PUBL run from here on, at 0xC27, 0xC28, 0xC2B, 0xC2C
	 * and later, so a prefix does not mark a contiguous range.
	 */
	public static final int ES_ERR_CRWL_GEN_PASSWORD_DECRYPTION_FAILED                            = 0x04000C27;
	public static final int ES_ERR_CRWL_GEN_SECURITYTOKENPLUGIN_CANNOT_LOAD                       = 0x04000C28;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_SECURITYPLUGIN_SECUIRITYTOKENSGENERATOREXCEPTION = 0x04000C29;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_SECURITYPLUGIN_UNEXPECTED_EXCEPTION     = 0x04000C2A;
	public static final int ES_ERR_CRWL_GEN_BINARYCONTENT_CANNOT_DELETE_TMPFILE                   = 0x04000C2B;
	public static final int ES_ERR_CRWL_GEN_BINARYCONTENT_CANNOT_CLOSE_FILESTREAM                 = 0x04000C2C;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_METADATAPLUGIN_METADATAGENERATOREXCEPTION = 0x04000C2D;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_METADATAPLUGIN_UNEXPECTED_EXCEPTION    = 0x04000C2E;
	/**
	 * 0xC30 has no name between the metadata plugin code at 0xC2F and the class-path warning at
	 * 0xC31.
	 */
	public static final int ES_ERR_CRWL_CFG_METAPLUGIN_VALID                                      = 0x04000C2F;

	public static final int ES_WARN_CRWL_GEN_METAPLUGIN_CLSPATHINVALID                            = 0x04000C31;
	public static final int ES_ERR_CRWL_GEN_METAPLUGIN_LOADFAIL                                   = 0x04000C32;
	public static final int ES_ERR_CRWL_CFG_XML_SECTION_ERROR                                     = 0x04000C33;
	public static final int ES_ERR_CRWL_GEN_CLASS_LOADFAIL                                        = 0x04000C34;
	/**
	 * The formatter open and close errors are 0xC35 and 0xC36. 0xC37 is skipped before the
	 * crawler-plugin socket exception at 0xC38, and 0xC3A is skipped before the null-metadata-list
	 * warning at 0xC3B.
	 */
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CANNOT_OPEN                             = 0x04000C35;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CANNOT_CLOSE                            = 0x04000C36;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_CRAWLERPLUGINSOCKETEXCEPTION = 0x04000C38;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_CRAWLERPLUGINEXCEPTION    = 0x04000C39;
	public static final int ES_WARN_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_RETURNS_NULLMETADATALIST = 0x04000C3B;
	public static final int ES_WARN_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_RETURNS_NULLSECURITYTOKEN = 0x04000C3C;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_GENERALERROR              = 0x04000C3D;
	/**
	 * ALREADY_STARTED and ALREADY_STOPPED take 0xC3F and 0xC40, after 0xC3E, which has no name.
	 * 0xC41 is skipped before the stop timeout at 0xC42.
	 */
	public static final int ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STARTED                               = 0x04000C3F;
	public static final int ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED                               = 0x04000C40;
	public static final int ES_ERR_CRWL_STOPERROR_TIMEOUT                                         = 0x04000C42;
	public static final int ES_ERR_CRWL_CDS_DB2_COMMIT_ERROR                                      = 0x04000C43;
	public static final int ES_ERR_CRWL_CDS_DB2_GET_NUM_DOCUMENTS_ERROR                           = 0x04000C44;
	public static final int ES_ERR_CRWL_STATE_FILE_NOT_FOUND_ERROR                                = 0x04000C45;

	/**
	 * The SIAPI publishing codes are 0xC46 to 0xC48. The run ends at the archive plugin error
	 * 0xC4B = 3147, which is 67112011.
	 */
	public static final int ES_ERR_CRWL_PUBL_SIAPI_INIT_FAILED                                    = 0x04000C46;
	public static final int ES_ERR_CRWL_PUBL_SIAPI_ERROR                                          = 0x04000C47;
	public static final int ES_ERR_CRWL_PUBL_SIAPI_ERROR_DISKFULL                                 = 0x04000C48;
	public static final int ES_WARN_CRWL_PUBL_INVALID_FIELDNAME                                   = 0x04000C49;
	public static final int ES_ERR_CRWL_UNEXPECTED_ERROR                                          = 0x04000C4A;
	public static final int ES_ERR_CRWL_GEN_ARCHIVEPLUGIN_CANNOT_LOAD                             = 0x04000C4B;

	/**
	 * Migration codes start at 0xD48 = 3400 (67112264) and fill 0xD48 to 0xD4C.
	 */
	public static final int ES_ERR_CRWL_MIG_LOAD_DRIVER_FAIL                                      = 0x04000D48;
	public static final int ES_ERR_CRWL_MIG_CONNECTION_FAIL                                       = 0x04000D49;
	public static final int ES_ERR_CRWL_MIG_TABLE_CREATION_FAIL                                   = 0x04000D4A;
	public static final int ES_ERR_CRWL_MIG_TABLE_DATA_FAIL                                       = 0x04000D4B;
	public static final int ES_INFO_CRWL_MIG_MIGRATED                                             = 0x04000D4C;

	/**
	 * Archive warnings start at 0xD7A = 3450 and fill 0xD7A to 0xD7D.
	 */
	public static final int ES_WARN_CRWL_ARC_EXTRACT_ERROR                                        = 0x04000D7A;
	public static final int ES_WARN_CRWL_ARC_ENTRY_EXTRACT_ERROR                                  = 0x04000D7B;
	public static final int ES_WARN_CRWL_ARC_CLOSE_ERROR                                          = 0x04000D7C;
	public static final int ES_WARN_CRWL_ARC_TOO_LONG_URI                                         = 0x04000D7D;

	/**
	 * The codes here start at 0xDAC = 3500, and all are warnings except the driver error at 0xDAC.
	 * 0xDBA, 0xDBE and 0xDC2 have no names, which splits the run into table operations up to
	 * 0xDB9, QUERY/INSERT/UPDATE at 0xDBB to 0xDBD, and their PREPARING forms at 0xDBF to 0xDC1.
	 */
	public static final int ES_ERR_CRWL_PS_DB2_DRIVER_NOT_FOUND                                   = 0x04000DAC;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_ALTER_TABLE                             = 0x04000DAD;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_CREATE_TABLE                            = 0x04000DAE;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_ROLLBACK                                = 0x04000DAF;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_COMMIT                                  = 0x04000DB0;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_RENAME                                  = 0x04000DB1;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_DELETE_ALL                              = 0x04000DB2;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_INSERT_ALL                              = 0x04000DB3;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_DROP_TABLE                              = 0x04000DB4;
	public static final int ES_WARN_CRWL_PS_DB2_TOO_LONG_URI                                      = 0x04000DB5;
	public static final int ES_WARN_CRWL_PS_DB2_TOO_BIG_DOC                                       = 0x04000DB6;
	public static final int ES_WARN_CRWL_PS_DB2_TOO_BIG_METADATA                                  = 0x04000DB7;
	public static final int ES_WARN_CRWL_PS_DB2_BAD_ROW_COUNT_INSERT                              = 0x04000DB8;
	public static final int ES_WARN_CRWL_PS_DB2_BAD_ROW_COUNT_UPDATE                              = 0x04000DB9;

	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_QUERY                                   = 0x04000DBB;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_INSERT                                  = 0x04000DBC;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_UPDATE                                  = 0x04000DBD;

	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_PREPARING_QUERY                         = 0x04000DBF;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_PREPARING_INSERT                        = 0x04000DC0;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_PREPARING_UPDATE                        = 0x04000DC1;

	/**
	 * The CON codes fill 0xDC3 to 0xDC8, with warnings at 0xDC3 and 0xDC7 and errors at the other
	 * four values.
	 */
	public static final int ES_WARN_CRWL_PS_CON_ALREADY_INITIALIZED                               = 0x04000DC3;
	public static final int ES_ERR_CRWL_PS_CON_JNDI_LOOKUP_FAILED                                 = 0x04000DC4;
	public static final int ES_ERR_CRWL_PS_CON_INVALID_DBMS_NAME                                  = 0x04000DC5;
	public static final int ES_ERR_CRWL_PS_CON_INTERNAL_ERROR                                     = 0x04000DC6;
	public static final int ES_WARN_CRWL_PS_CON_NOT_CONTROLLED_CONNECTION                         = 0x04000DC7;
	public static final int ES_ERR_CRWL_PS_CON_CREATOR_ALREADY_EXIST                              = 0x04000DC8;

	/**
	 * The UTIL listening-port info is 0xDC9. 0xDCA to 0xDCD have no constant in this class before
	 * the state-change error at 0xDCE.
	 */
	public static final int ES_INFO_CRWL_UTIL_LISTENING_PORT                                      = 0x04000DC9;
	public static final int ES_ERR_CRWL_UTIL_ERROR_CHANGING_STATE_FROM_TO                         = 0x04000DCE;
	public static final int ES_ERR_CRWL_UTIL_NO_PARAM_TABLE                                       = 0x04000DCF;
	public static final int ES_ERR_CRWL_UTIL_NO_RESOURCE_BUNDLE                                   = 0x04000DD0;
	public static final int ES_WARN_CRWL_UTIL_PROPERTY_CHANGE_VETOED                              = 0x04000DD1;
	public static final int ES_ERR_CRWL_UTIL_INVALID_URL_TYPE                                     = 0x04000DD2;
	/**
	 * The PROCESSMEDIATOR lock codes run from 0xDD3 to 0xDD7: a get-lock success, two get-lock
	 * failures, a release success and a release failure at 0xDD7 = 3543 (67112407).
	 */
	public static final int ES_INFO_CRWL_UTIL_PROCESSMEDIATOR_GETLOCK_SUCCEED                     = 0x04000DD3;

	public static final int ES_ERR_CRWL_UTIL_PROCESSMEDIATOR_GETLOCK_FAILED_IOERR                 = 0x04000DD4;
	public static final int ES_ERR_CRWL_UTIL_PROCESSMEDIATOR_GETLOCK_FAILED_FILENOTFOUND          = 0x04000DD5;
	public static final int ES_INFO_CRWL_UTIL_PROCESSMEDIATOR_RELEASELOCK_SUCCEED                 = 0x04000DD6;

	public static final int ES_ERR_CRWL_UTIL_PROCESSMEDIATOR_RELEASELOCK_FAILED                   = 0x04000DD7;

/**
 * Integer message codes, among them those of the NNTP, file, Exchange and VBR
 * crawlers and the web crawler's own codes.
 */

	/**
	 * For NNTP Crawler
	 */
	public static final int ES_ERR_CRWL_NNTP_INVALID_RESPONSE = 0x04001164;

	/**
	 * The NNTP crawler block starts one line up at 0x1164 = 4452 (67113316) and runs without a
	 * hole to 0x1171 = 4465.
	 */
	public static final int ES_WARN_CRWL_NNTP_STAT_FAILED = 0x04001165;

	public static final int ES_WARN_CRWL_NNTP_ARTICLE_FAILED = 0x04001166;

	public static final int ES_WARN_CRWL_NNTP_NEXT_FAILED = 0x04001167;

	public static final int ES_WARN_CRWL_NNTP_GROUP_FAILED = 0x04001168;

	public static final int ES_WARN_CRWL_NNTP_LIST_FAILED = 0x04001169;

	public static final int ES_ERR_CRWL_NNTP_UNKNOWN_HOST = 0x0400116a;

	/**
	 * The connect, disconnect, service-disconnected and auto-disconnect codes take 0x116B to
	 * 0x116E. ES_ERR_CRWL_NNTP_UNKNOWN_HOST (0x116A) differs from the discovery code
	 * ES_ERR_CRWL_DISC_NNTP_UNKNOWN_HOST (0x910).
	 */
	public static final int ES_INFO_CRWL_NNTP_CONNECT = 0x0400116b;

	public static final int ES_INFO_CRWL_NNTP_DISCONNECT = 0x0400116c;

	public static final int ES_ERR_CRWL_NNTP_SERVICE_DISCONNECTED = 0x0400116d;

	public static final int ES_INFO_CRWL_NNTP_DISCONNECT_AUTO = 0x0400116e;

	public static final int ES_ERR_CRWL_NNTP_AUTH_FAILED = 0x0400116f;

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
	 * The file crawler block starts one line up at 0x1194 = 4500 and runs to 0x11A4. 0x11A0 and
	 * 0x11A2 have no constant in this class.
	 */
	public static final int ES_ERR_CRWL_FILE_NET_NOT_DIRECTORY = 0x04001195;

	public static final int ES_ERR_CRWL_FILE_OPEN_ERROR = 0x04001196;

	public static final int ES_ERR_CRWL_FILE_IO_ERROR_EXCEPTION = 0x04001197;

	public static final int ES_ERR_CRWL_FILE_INVALID_LEVEL = 0x04001198;

	public static final int ES_WARN_CRWL_FILE_TOO_LONG_DIR = 0x04001199;

	public static final int ES_WARN_CRWL_FILE_TOO_LONG_URI = 0x0400119a;

	/**
	 * The network, credential and temp-file errors take 0x119B to 0x119F, with create, load and
	 * store for the temp file at 0x119D to 0x119F.
	 */
	public static final int ES_ERR_CRWL_FILE_NETWORK_ERROR = 0x0400119b;

	public static final int ES_ERR_CRWL_FILE_INVALID_USERNAME_PASSWD = 0x0400119c;

	public static final int ES_ERR_CRWL_FILE_NOT_CREATE_TEMPFILE = 0x0400119d;

	public static final int ES_ERR_CRWL_FILE_FAILED_TO_LOAD_TMPFILE = 0x0400119e;

	public static final int ES_ERR_CRWL_FILE_FAILED_TO_STORE_TMPFILE = 0x0400119f;

	public static final int ES_ERR_CRWL_FILE_ACL_DETAIL_ERROR = 0x040011a1;

	public static final int ES_WARN_CRWL_FILE_FAIL_DIR_ACL = 0x040011a3;

	public static final int ES_WARN_CRWL_FILE_FAIL_FILE_ACL = 0x040011a4;

	/**
	 * For Exchange Crawler
	 */
	public static final int ES_ERR_CRWL_EXCHG_ABST_RH_RECEIVE_ERROR = 0x040011f8;

	/**
	 * The exchange crawler block starts one line up at 0x11F8 = 4600 and runs to 0x121A. Only
	 * 0x1210 has no name, between the invalid-URL error at 0x120F and the send-request error at
	 * 0x1211.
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

	/**
	 * The stream and temp-file close and read errors take 0x120A to 0x120D. Each temp-file code is
	 * followed by the matching object-stream code one higher.
	 */
	public static final int ES_ERR_CRWL_EXCHG_OBJOUT_CLOSE_ERROR = 0x0400120a;

	public static final int ES_ERR_CRWL_EXCHG_TMPFILE_CLOSE_ERROR = 0x0400120b;

	public static final int ES_ERR_CRWL_EXCHG_TMPFILE_READ_ERROR = 0x0400120c;

	public static final int ES_ERR_CRWL_EXCHG_OBJIN_CLOSE_ERROR = 0x0400120d;
	
	public static final int ES_ERR_CRWL_EXCHG_WEBDAV_UNKNOWN_HOST = 0x0400120e;
	
	public static final int ES_ERR_CRWL_EXCHG_WEBDAV_INVALID_URL = 0x0400120f;
	
	public static final int ES_ERR_CRWL_EXCHG_WEBDAV_SENDREQUEST_ERROR = 0x04001211;
	
	public static final int ES_ERR_CRWL_EXCHG_WEBDAV_CONNECTION_ERROR = 0x04001212;
	
	/**
	 * The trust-store codes here, 0x1213 to 0x1217, repeat the names of the discovery codes 0x8C0
	 * to 0x8C4 without the DISC part. Both sets exist, so the prefix decides the value.
	 */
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
	 * The VBR crawler block starts one line up at 0x125C = 4700. Up to 0x1287 only 0x1265 has no
	 * constant, between GENERAL_ERROR at 0x1264 and CREATE_ERROR at 0x1266.
	 */
	public static final int ES_INFO_CRWL_VBR_DISCONNECT = 0x0400125d;
	
	public static final int ES_INFO_CRWL_VBR_LOGON = 0x0400125e;
	
	public static final int ES_INFO_CRWL_VBR_LOGOFF = 0x0400125f;
	
	public static final int ES_INFO_CRWL_VBR_BLOCK_CURSOR = 0x04001260;
	
	public static final int ES_INFO_CRWL_VBR_MOVE_TO_NEXT_BLOCK = 0x04001261;
	
	public static final int ES_ERR_CRWL_VBR_CONNECTION_EXISTS = 0x04001262;
	
	public static final int ES_ERR_CRWL_VBR_ILLEGAL_SERVERNAME = 0x04001263;

	public static final int ES_ERR_CRWL_VBR_GENERAL_ERROR = 0x04001264;
	
	public static final int ES_ERR_CRWL_VBR_CREATE_ERROR = 0x04001266;
	
	public static final int ES_ERR_CRWL_VBR_API_CONFIG_ERROR = 0x04001267;
	
	public static final int ES_ERR_CRWL_VBR_NAMING_ERROR = 0x04001268;
	
	public static final int ES_ERR_CRWL_VBR_REMOTE_ERROR = 0x04001269;
	
	public static final int ES_ERR_CRWL_VBR_INVALID_REPOSITORY = 0x0400126a;
	
	public static final int ES_ERR_CRWL_VBR_USER_NOT_INITIALIZED = 0x0400126b;
	
	public static final int ES_ERR_CRWL_VBR_LOGON_FAILED = 0x0400126c;
	
  public static final int ES_ERR_CRWL_VBR_NOT_LOGGEDON = 0x0400126d; 
  
  /**
   * The NO_*_FOUND errors take 0x126E to 0x1271: item class, property, date field and security
   * field.
   */
  public static final int ES_ERR_CRWL_VBR_NO_ITEM_CLASS_FOUND = 0x0400126e; 
 
  public static final int ES_ERR_CRWL_VBR_NO_PROPERTY_FOUND = 0x0400126f; 

  public static final int ES_ERR_CRWL_VBR_NO_DATE_FIELD_FOUND = 0x04001270;
  
  public static final int ES_ERR_CRWL_VBR_NO_SECURITY_FIELD_FOUND = 0x04001271;
  
  /**
   * The INVALID_* input errors run from 0x1272 to 0x1276 without a hole, and the first two
   * warnings of this block follow at 0x1277 and 0x1278.
   */
  public static final int ES_ERR_CRWL_VBR_INVALID_SELECTION_CRITERIA = 0x04001272;
    
  public static final int ES_ERR_CRWL_VBR_INVALID_DATE_FIELD = 0x04001273;
    
  public static final int ES_ERR_CRWL_VBR_INVALID_DATA_TYPE = 0x04001274;

  public static final int ES_ERR_CRWL_VBR_INVALID_QUERY = 0x04001275;
  
  public static final int ES_ERR_CRWL_VBR_INVALID_ORDER_KEY = 0x04001276;
    
  public static final int ES_WARN_CRWL_VBR_NO_RANKING_DATE = 0x04001277;
  
  public static final int ES_WARN_CRWL_VBR_TOO_LONG_URI = 0x04001278;

  public static final int ES_WARN_CRWL_VBR_NO_COLUMN_FOUND = 0x04001279;
  
  public static final int ES_ERR_CRWL_VBR_IO_ERROR = 0x0400127a;
  
  /**
   * The NOT_SELECTABLE pair (0x127B, 0x127C) and the four NOT_SUITABLE errors (0x127D to 0x1280)
   * are all ERR codes, while the two content-not-found codes after them are WARN codes.
   */
  public static final int ES_ERR_CRWL_VBR_DATE_FIELD_NOT_SELECTABLE = 0x0400127b;
  
  public static final int ES_ERR_CRWL_VBR_SECURITY_FIELD_NOT_SELECTABLE = 0x0400127c;

  public static final int ES_ERR_CRWL_VBR_REVISION_DATE_NOT_SUITABLE = 0x0400127d;

  public static final int ES_ERR_CRWL_VBR_CREATION_DATE_NOT_SUITABLE = 0x0400127e;

  public static final int ES_ERR_CRWL_VBR_CONTENT_SIZE_NOT_SUITABLE = 0x0400127f;

  public static final int ES_ERR_CRWL_VBR_SORT_KEY_NOT_SUITABLE = 0x04001280;

  public static final int ES_WARN_CRWL_VBR_NATIVE_CONTENT_NOT_FOUND = 0x04001281;

  public static final int ES_WARN_CRWL_VBR_CONTENT_NOT_FOUND = 0x04001282;

  /**
   * WARNING_LIMIT_EXCEEDED has an ERR prefix despite the word WARNING in its name, and takes
   * 0x1283.
   */
  public static final int ES_ERR_CRWL_VBR_WARNING_LIMIT_EXCEEDED = 0x04001283;

  public static final int ES_INFO_CRWL_VBR_DATA_MAP = 0x04001284;
  
  public static final int ES_WARN_CRWL_VBR_FOLDER_NOT_FOUND = 0x04001285;

  public static final int ES_INFO_CRWL_VBR_QUICK_MODE = 0x04001286;

  /**
   * 0x1287 = 4743 is the last VBR crawler code, and the web crawler block starts at 0x12C0 = 4800.
   * ES_ERR_CRWL_DISC_VBR_REPO_UNAVAILABLE (0x91A) is a separate value with a similar name.
   */
  public static final int ES_ERR_CRWL_VBR_REPO_UNAVAILABLE = 0x04001287;
  
  /**
   * For Web crawler 
   */
  public static final int ES_ERR_WC_PARAMETERS_CONFLICT = 0x040012c0;

  /**
   * Web crawler codes start one line up at 0x12C0 = 4800 (67113664) and run without a hole to
   * 0x12F8 = 4856.
   */
  public static final int ES_ERR_WC_DUPLICATE_NAME = 0x040012c1;

  public static final int ES_ERR_WC_FILE_NOT_WRITABLE = 0x040012c2;

  public static final int ES_ERR_WC_INVALID_OPTION = 0x040012c3;

  public static final int ES_ERR_WC_MISSING_ARGUMENT = 0x040012c4;

  public static final int ES_ERR_WC_NOT_A_NUMBER = 0x040012c5;

  public static final int ES_ERR_WC_ILLEGAL_VALUE = 0x040012c6;

  public static final int ES_ERR_WC_MISSING_PROPERTY = 0x040012c7;

  /**
   * NO_VALUE, NONPOSITIVE_VALUE, NEGATIVE_VALUE and RANGE_ERROR are four separate codes at 0x12C8
   * to 0x12CB.
   */
  public static final int ES_ERR_WC_NO_VALUE = 0x040012c8;

  public static final int ES_ERR_WC_NONPOSITIVE_VALUE = 0x040012c9;

  public static final int ES_ERR_WC_NEGATIVE_VALUE = 0x040012ca;

  public static final int ES_ERR_WC_RANGE_ERROR = 0x040012cb;

  public static final int ES_ERR_WC_ILLEGAL_RUN_LEVEL_TRANSITION = 0x040012cc;

  public static final int ES_INFO_WC_TIMEOUT = 0x040012cd;

  public static final int ES_ERR_WC_CONFIGURATION_ERROR = 0x040012ce;

  public static final int ES_ERR_WC_INVALID_CHAR = 0x040012cf;

  /**
   * The lifecycle failures take 0x12D0 to 0x12D7 in this order: operation, init, start, run,
   * pause, resume, stop and release.
   */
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
   * The SSL codes are split. ISSUER_HOSTNAME_MISMATCH is 0x12DA, while the socket-factory,
   * trust-manager and other issuer checks take 0x12F1 to 0x12F6.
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

  /**
   * The ten BAD_COOKIE errors fill 0x12E4 to 0x12ED without a hole.
   */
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

  /**
   * The ping codes at 0x12EE and 0x12EF pair an ERR stop with a WARN late notice.
   */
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
   * 0x12F9 and 0x12FA have no constant in this class. The cookie-file and cookie-table codes start
   * here at 0x12FB and run to 0x1300.
   */
  public static final int ES_INFO_WC_COOKIE_FILE_NOT_READ = 0x040012fb;

  public static final int ES_INFO_WC_COOKIE_FILE_READ = 0x040012fc;

  public static final int ES_ERR_WC_COOKIE_TABLE_INIT_FAILED = 0x040012fd;

  public static final int ES_INFO_WC_COOKIE_TABLE_SAVE_FAILED = 0x040012fe;

  public static final int ES_INFO_WC_COOKIE_TABLE_SAVE_OKAY = 0x040012ff;

  public static final int ES_ERR_WC_CANT_CREATE_COOKIE_DIR = 0x04001300;

  /**
   * The basic-auth codes take 0x1301 to 0x1303. ES_ERR_WC_BASIC_AUTH_FAILED further down is a
   * separate value, 0x1340.
   */
  public static final int ES_ERR_WC_BAD_BASIC_AUTH_LINE = 0x04001301;

  public static final int ES_ERR_WC_BASIC_AUTH_LINE_DECRYPTION = 0x04001302;

  public static final int ES_INFO_WC_BASIC_AUTH_GOT_COOKIE = 0x04001303;

  public static final int ES_ERR_WC_JC_STARTUP = 0x04001304;

  public static final int ES_ERR_WC_DB_WRITE_ERROR = 0x04001305;

  public static final int ES_WARN_WC_DB_READ_WARNING = 0x04001306;

  public static final int ES_ERR_WC_STARTUP_ERROR = 0x04001307;

  /**
   * NOT_ENABLED and ENABLED are 0x1308 and 0x1309. The periodic-feature info below is 0x130B,
   * after the config-file load error at 0x130A.
   */
  public static final int ES_INFO_WC_OPTIONAL_FEATURE_NOT_ENABLED = 0x04001308;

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
   * The documented codes from 0x130A down to here run without a hole except 0x1327 and 0x1328.
   * This one is 0x1345 = 4933, which is 67113797. ES_ERR_REACHED_MAX_DOCS at 0x1344 has no WC in
   * its name but belongs to the same run.
   */
  public static final int ES_WARN_WC_FBA_NO_FORM_NAME = 0x04001345;

// Numeric message codes for crawler, repository, administration tool, general and index messages.

	public static final int ES_ERR_WC_FBA_ERROR_INTRACTIVE   = 0x04001346;
	/**
	 * The interactive error above is 0x1346 and this redirection error is 0x1347.
	 * ES_ERR_WP_TOO_MANY_REDIRECTION below is a different value, 0x14C8.
	 */
	public static final int ES_ERR_CRAWLER_TOO_MANY_REDIRECTION = 0x04001347;
	/**
	 * The WP codes start at 0x14B4 = 5300 (67114164). The same low part appears under high byte 3
	 * as ES_INFO_CMDLINE_SETTING_MASTER_CONFIG (50336948 = 0x030014B4), so the two are different
	 * ints even though their low bits match.
	 */
	public static final int ES_WARN_WP_BAD_COOKIE_DOUGH		= 0x040014B4;
	public static final int ES_WARN_WP_BAD_COOKIE_DOUGH2 	= 0x040014B5;
	public static final int ES_WARN_WP_INV_HTTP_HEADER		= 0x040014B6;
	public static final int ES_WARN_WP_INV_CHUNKED_CODING  	= 0x040014B7;
	public static final int ES_WARN_WP_BAD_URL				= 0x040014B8;
	/**
	 * 0x14B9 has no constant in this class. The invalid protocol, host and file errors take 0x14BA
	 * to 0x14BC.
	 */
	public static final int ES_ERR_WP_INV_PROTO				= 0x040014BA;
	public static final int ES_ERR_WP_INV_HOST				= 0x040014BB;
	public static final int ES_ERR_WP_INV_FILE				= 0x040014BC;
	public static final int ES_ERR_WP_PAC					= 0x040014BD;
	/**
	 * The SL download, parse and no-redirect codes and the PL download code take 0x14BE to 0x14C1.
	 */
	public static final int ES_ERR_WP_SL_DL_FAILED			= 0x040014BE;
	public static final int ES_ERR_WP_SL_PARSE_FAILED		= 0x040014BF;
	public static final int ES_ERR_WP_SL_NO_REDIRECT		= 0x040014C0;
  public static final int ES_ERR_WP_PL_DL_FAILED   	= 0x040014C1;
	public static final int ES_ERR_WP_IO_ERROR_DOWNLOAD		= 0x040014C2;
	public static final int ES_ERR_WP_GENERIC_ERROR			= 0x040014C3;
	/**
	 * The three auth failures are 0x14C4 to 0x14C6. ES_ERR_WP_BASIC_AUTH_FAILED (0x14C5) and
	 * ES_ERR_WC_BASIC_AUTH_FAILED (0x1340) are distinct codes.
	 */
	public static final int ES_ERR_WP_LOGON_FAILED			= 0x040014C4;
	public static final int ES_ERR_WP_BASIC_AUTH_FAILED		= 0x040014C5;
	public static final int ES_ERR_WP_PROXY_AUTH_FAILED		= 0x040014C6;
	public static final int ES_ERR_WP_HEADER_NOT_FOUND		= 0x040014C7;
	public static final int ES_ERR_WP_TOO_MANY_REDIRECTION 	= 0x040014C8;
	public static final int ES_WARN_WP_POST_TO_ANOTHER_SERVER = 0x040014C9;
	public static final int ES_ERR_WP_FORM_ELEMENT_NOT_FOUND = 0x040014CA;
	public static final int ES_ERR_WP_LOGIN_PAGE_NOT_FOUND = 0x040014CB;
	public static final int ES_WARN_WP_CANNOT_REACH_SEED_NEXTPAGE = 0x040014CC;
	
	/**
	 * 0x14CD = 5325 closes the WP run.
	 */
	public static final int ES_WARN_WP_ABBR_DN_SPECIFIED = 0x040014CD;
	
	/**
	 * The QUICKPLACE codes start at 0x15E0 = 5600 and fill 0x15E0 to 0x15E4. Under high byte 3 the
	 * same low part is ES_INFO_NOTIFICATION_COL_SUBJECT, a different int.
	 */
	public static final int ES_ERR_CRWL_QUICKPLACE_SETDATAINFO_INVALID = 0x040015E0;


  public static final int ES_ERR_CRWL_QUICKPLACE_SETDATAINFO_SERVERINFO_IS_NULL   = 0x040015E1;

	public static final int ES_ERR_CRWL_QUICKPLACE_SETDATAINFO_ILLEGAL_SERVERNAME_IN_CFG = 0x040015E2;
	
	public static final int ES_ERR_CRWL_QUICKPLACE_SETDATAINFO_SERVERNAME_DBNAME_MUST_GIVEN = 0x040015E3;
	
	public static final int ES_WARN_CRWL_QUICKPLACE_SETDATAINFO_DBNAME_MISSING = 0x040015E4;
	
	/**
	 * The DOMDOC codes start at 0x16A8 = 5800 and fill 0x16A8 to 0x16AA.
	 */
	public static final int ES_ERR_CRWL_DOMDOC_RETRIEVE_DOCDB_INFO = 0x040016A8;
  
  public static final int ES_ERR_CRWL_DOMDOC_RETRIEVE_CABINETDB_INFO = 0x040016A9;
  
   public static final int ES_ERR_CRWL_DOMDOC_SETDATAINFO = 0x040016AA;
	 
	/**
	 * Crawler seedlist codes start at 0x170C = 5900 and fill 0x170C to 0x1717 without a hole. The
	 * discovery seedlist codes at 0x91B to 0x91D are separate, and 0x170D here differs from
	 * ES_ERR_GDP_PROCESSING_FAILED, (3 << 24) | 0x170D, only in the high byte.
	 */
	public static final int ES_ERR_CRWL_SEEDLIST_INTERNAL_ERROR = 0x0400170c;
  
   public static final int ES_ERR_CRWL_SEEDLIST_NETWORK_TERMINATION = 0x0400170d;
 
   public static final int ES_ERR_CRWL_SEEDLIST_SOCKET_TIMEOUT = 0x0400170e;
 
   public static final int ES_ERR_CRWL_SEEDLIST_UNKNOWN_HOST = 0x0400170f;
 
   public static final int ES_ERR_CRWL_SEEDLIST_MALFORMED_URL = 0x04001710;
 
   public static final int ES_ERR_CRWL_SEEDLIST_PARSEFAILED = 0x04001711;
 
   public static final int ES_ERR_CRWL_SEEDLIST_UNEXPECTED_HTTPSTATUS = 0x04001712;
 
   public static final int ES_ERR_CRWL_SEEDLIST_SSL_HANDSHAKE_ERROR = 0x04001713;
 
   public static final int ES_ERR_CRWL_SEEDLIST_FEED_MALFORMED_URL = 0x04001714;
 
   public static final int ES_ERR_CRWL_SEEDLIST_FORMAUTH_FAILED = 0x04001715;
 
   public static final int ES_ERR_CRWL_SEEDLIST_BASICAUTH_FAILED = 0x04001716;
 
   public static final int ES_ERR_CRWL_SEEDLIST_SOCKET_ERROR = 0x04001717;

    /**
     * The repository config infos start at 0x1F40 = 8000 (67116864) and take 0x1F40 to 0x1F43.
     */
    public static final int ES_INFO_REPO_CFG_FS_LOAD_REPO  = 0x04001F40;
 
     public static final int ES_INFO_REPO_CFG_DB2_LOAD_REPO = 0x04001F41;
    
    public static final int ES_INFO_REPO_CFG_CM_LOAD_REPO  = 0x04001F42;
     
    public static final int ES_INFO_REPO_CFG_VBR_LOAD_REPO  = 0x04001F43;
  
   /**
    * The generic repository errors take 0x1F54 = 8020 to 0x1F5D, and the two archive errors take
    * 0x1F5E and 0x1F5F.
    */
   public static final int ES_ERR_REPO_GEN_MODIFY_PROP_TYPE = 0x04001F54;
 
   public static final int ES_ERR_REPO_GEN_MISSING_REQ_PARAM = 0x04001F55;
 
   public static final int ES_ERR_REPO_GEN_NO_SUITABLE_REPO = 0x04001F56;
 
   public static final int ES_ERR_REPO_GEN_SESSION_ACTIVE = 0x04001F57;
 
   public static final int ES_ERR_REPO_GEN_DOC_NOT_FOUND = 0x04001F58;
 
   public static final int ES_ERR_REPO_GEN_IO_ERROR = 0x04001F59;
 
   public static final int ES_ERR_REPO_GEN_REPO_ERROR = 0x04001F5A;
 
   public static final int ES_ERR_REPO_GEN_COMM_ERROR = 0x04001F5B;
 
   public static final int ES_ERR_REPO_GEN_INVALID_URI = 0x04001F5C;
 
   public static final int ES_ERR_REPO_GEN_EXCEED_SIZE_LIMIT = 0x04001F5D;
 
   public static final int ES_ERR_REPO_ARC_INVALID_URI = 0x04001F5E;
 
   public static final int ES_ERR_REPO_ARC_FAIL_EXTRACT = 0x04001F5F;
 
   /**
    * The per-repository errors start on round tens: the ES_ERR_REPO_CM_ codes at 0x1F72 = 8050,
    * _DB2_ at 0x1F7C = 8060, _FS_ at 0x1F86 = 8070 and _VBR_ at 0x1F90 = 8080. 0x1F7D has no
    * constant, between the first two _DB2_ codes.
    */
   public static final int ES_ERR_REPO_CM_FAIL_CONNECT = 0x04001F72;
 
   public static final int ES_ERR_REPO_CM_FAIL_RETRIEVE = 0x04001F73;
 
   public static final int ES_ERR_REPO_DB2_FAIL_CONNECT = 0x04001F7C;
 
   public static final int ES_ERR_REPO_DB2_NO_BINARY_COLUMN = 0x04001F7E;
   
   public static final int ES_ERR_REPO_DB2_FAIL_RETRIEVE = 0x04001F7F;
 
   public static final int ES_ERR_REPO_FS_FAIL_RETRIEVE = 0x04001F86;
 
   public static final int ES_ERR_REPO_VBR_FAIL_CONNECT = 0x04001F90;
 
   public static final int ES_ERR_REPO_VBR_FAIL_LOGON = 0x04001F91;
 
   public static final int ES_ERR_REPO_VBR_NO_DOC = 0x04001F92;
 
   public static final int ES_ERR_REPO_VBR_FAIL_RETRIEVE = 0x04001F93;
   
   /**
    * The RDB plugin codes start at 0x2328 = 9000 (67117864) and fill 0x2328 to 0x2332 without a
    * hole.
    */
   public static final int ES_ERR_CRWL_RDBPLUGIN_PASSWORD_ENCRYPTION = 0x04002328;
   public static final int ES_ERR_CRWL_RDBPLUGIN_XML_TAG_NOT_FOUND = 0x04002329;
   public static final int ES_ERR_CRWL_RDBPLUGIN_CONFIG_FILE_NOT_FOUND   = 0x0400232a;
   public static final int ES_ERR_CRWL_RDBPLUGIN_XML_PARSER_ERROR  = 0x0400232b;
   public static final int ES_ERR_CRWL_RDBPLUGIN_UNEXPECTED_ERROR  = 0x0400232c;
   
   public static final int ES_ERR_CRWL_RDBPLUGIN_SQL_ERROR             = 0x0400232d;
   public static final int ES_ERR_CRWL_RDBPLUGIN_NO_RELATIONS   		= 0x0400232e;
   public static final int ES_ERR_CRWL_RDBPLUGIN_NO_ALIAS_DEFINITION   = 0x0400232f;
   public static final int ES_ERR_CRWL_RDBPLUGIN_CLASS_NOT_FOUND        = 0x04002330;
   public static final int ES_ERR_CRWL_RDBPLUGIN_BAD_URL_ENCODING   	= 0x04002331;
   public static final int ES_ERR_CRWL_RDBPLUGIN_DB_CLOSE_ERROR         = 0x04002332;
   
   /**
    * This is the only constant with high byte 5: 0x05000001 = 83886081.
    */
   public static final int ES_ERR_MSG_USER_TEST_MESSAGE                  = 0x05000001;
  
  /**
   * High byte 6 starts here at 0x06000001 = 100663297. The catalog usage and option errors take
   * low parts 1 to 4, and 0x05 to 0x0C have no names before the node check at 0x0D.
   */
  public static final int ES_INFO_DB2CATALOG_USAGE                           = 0x06000001;
  
  public static final int ES_ERR_DB_CATALOG_INVALID_OPTION                   = 0x06000002;
  
  public static final int ES_ERR_DB_CATALOG_NOT_RUNNING_AS_ROOT              = 0x06000003;
  
  public static final int ES_ERR_DB_CATALOG_MISSING_USERID                   = 0x06000004;

  /**
   * The catalog steps take 0x0D to 0x10. 0x11 to 0x16 have no constant in this class.
   */
  public static final int ES_INFO_DETERMINE_IF_NODE_EXISTS                   = 0x0600000d;
  
  public static final int ES_INFO_DETERMINE_IF_DB_ALREADY_CATALOGED          = 0x0600000e;
  
  public static final int ES_INFO_DROPPING_DATABASE_CATALOG                  = 0x0600000f;
  
  public static final int ES_INFO_CATALOGING_NODE                            = 0x06000010;
  
 /**
  * ES_ERR_DIR_NOT_FOUND (0x06000017) and ES_ERR_FILE_NOT_FOUND (0x06000018) have plain names but
  * are in the high-byte-6 run. ES_ERR_DIC_FILE_NOT_FOUND and the other FILE_NOT_FOUND variants
  * elsewhere are different values.
  */
 public static final int ES_ERR_DIR_NOT_FOUND									=  0x06000017;

 public static final int ES_ERR_FILE_NOT_FOUND									=  0x06000018;
 
   public static final int ES_INFO_RESTORE_USAGE                         = 0x06000019;

 public static final int ES_ERR_INVALID_BACKUP_DIR						=	0x0600001A;

  /**
   * Restore has three stages with the same four codes each: START, CANNOT_RESTORE, DONE, then a
   * MISSING_BACKUP_*_DIR error. Config uses 0x1B to 0x1E, database 0x1F to 0x22 and index 0x23 to
   * 0x26.
   */
  public static final int ES_INFO_RESTORE_CONFIG_START                  = 0x0600001B;
  public static final int ES_ERR_CANNOT_RESTORE_CONFIG                  = 0x0600001C;
  public static final int ES_INFO_RESTORE_CONFIG_DONE                   = 0x0600001D;

  public static final int ES_ERR_MISSING_BACKUP_CONFIG_DIR              = 0x0600001E;
  
  public static final int ES_INFO_RESTORE_DATABASE_START                = 0x0600001F;
  public static final int ES_ERR_CANNOT_RESTORE_DATABASE                = 0x06000020;
  public static final int ES_INFO_RESTORE_DATABASE_DONE                 = 0x06000021;
  
  public static final int ES_ERR_MISSING_BACKUP_DATABASE_DIR            = 0x06000022;
  
  public static final int ES_INFO_RESTORE_INDEX_START                   = 0x06000023;
  public static final int ES_ERR_CANNOT_RESTORE_INDEX                   = 0x06000024;
  public static final int ES_INFO_RESTORE_INDEX_DONE                    = 0x06000025;
  
  public static final int ES_ERR_MISSING_BACKUP_INDEX_DIR               = 0x06000026;
    
  /**
   * The ESUSER usage and its two errors take 0x2D to 0x2F, after 0x27 to 0x2C, which have no
   * names. 0x30 is skipped before the CCL codes.
   */
  public static final int ES_INFO_ESUSER_USAGE                              = 0x0600002D;
  
  public static final int ES_ERR_INVALID_OPTION                             = 0x0600002E;
  
  public static final int ES_ERR_USERID_NOT_ROOT                            = 0x0600002F;

  /**
   * The CCL status and start codes fill 0x31 to 0x38 without a hole: running, not running,
   * starting, first step, usage, already started, started in background and started in foreground.
   */
  public static final int ES_INFO_CCL_RUNNING                               = 0x06000031;

  public static final int ES_INFO_CCL_NOT_RUNNING                           = 0x06000032;

  public static final int ES_INFO_STARTING_CCL                              = 0x06000033;

  public static final int ES_INFO_STARTING_FIRSTSTEP                        = 0x06000034;

  public static final int ES_INFO_STARTCCL_USAGE                            = 0x06000035;

  public static final int ES_INFO_CCL_ALREADY_STARTED                       = 0x06000036;

  public static final int ES_INFO_CCL_STARTED_IN_BACKGROUND                 = 0x06000037;

  public static final int ES_INFO_CCL_STARTED_IN_FOREGROUND                 = 0x06000038;

  /**
   * The stop-CCL codes take 0x39 to 0x41. ES_INFO_DONE at 0x40 = 64 falls between the process-stop
   * infos and the unable-to-stop error.
   */
  public static final int ES_INFO_STOPCCL_USAGE                             = 0x06000039;

  public static final int ES_ERR_CCL_PARENT_PROCESS_NOT_FOUND               = 0x0600003A;

  public static final int ES_INFO_STOPPING_CCL_FOREGROUND                   = 0x0600003B;

  public static final int ES_INFO_STOPPING_CCL_BACKGROUND                   = 0x0600003C;
  public static final int ES_ERR_CCL_PROCESS_NOT_FOUND                      = 0x0600003D;

  public static final int ES_INFO_STOPPING_CCL_PARENT_PROCESS               = 0x0600003E;
  public static final int ES_INFO_STOPPING_CCL_PROCESS                      = 0x0600003F;
  public static final int ES_INFO_DONE                                      = 0x06000040;

  public static final int ES_ERR_UNABLE_TO_STOP_CCL                         = 0x06000041;

  /**
   * Each of the two setup tools has a usage info and a not-root error: STARTCCLINIT at 0x42 and
   * 0x43 and SETINITTAB at 0x44 and 0x45. The inittab warning and info follow at 0x46 and 0x47.
   */
  public static final int ES_INFO_STARTCCLINIT_USAGE                      = 0x06000042;

  public static final int ES_ERR_NOT_ROOT_CANNOT_START_CCL                  = 0x06000043;

  public static final int ES_INFO_SETINITTAB_USAGE                        = 0x06000044;

  public static final int ES_ERR_NOT_ROOT_CANNOT_SET_INITTAB               = 0x06000045;

  public static final int ES_WARN_INITTAB_ALREADY_SET                       = 0x06000046;

  public static final int ES_INFO_INITTAB_SET                               = 0x06000047;
  
  /**
   * 0x48 and 0x49 are setup and checking infos. 0x4A and 0x4B have no names before the option
   * errors at 0x4C and 0x4D.
   */
  public static final int ES_INFO_SETUP_CATALOG_DATABASE                    = 0x06000048;

  public static final int ES_INFO_CATALOG_NODE_CHECKING_ERRORS              = 0x06000049;

  public static final int ES_ERR_OPTION_SPECIFIED_FILE_NOT_FOUND            = 0x0600004C;

  public static final int ES_ERR_MISSING_OPTION_FOR_USERID                  = 0x0600004D;

  /**
   * The database infos come in step/checking pairs: cleaning at 0x58 and 0x59, creating at 0x5C
   * and 0x5D, and creating completed at 0x5F. 0x5A, 0x5B and 0x5E have no names.
   */
  public static final int ES_INFO_CLEANING_DATABASE                         = 0x06000058;
  
  public static final int ES_INFO_CLEANING_DATABASE_CHECKING_ERRORS         = 0x06000059;
   
  public static final int ES_INFO_CREATING_DATABASE                         = 0x0600005C;

  public static final int ES_INFO_CREATING_DATABASE_CHECKING_ERRORS     = 0x0600005D;
 
  public static final int ES_INFO_CREATING_DATABASE_COMPLETED                = 0x0600005F;

  /**
   * From 0x60 to 0x73 the backup codes run without a hole. Usage and precondition errors go up to
   * 0x67, then START, CANNOT_BACKUP and DONE appear for config (0x68, 0x6C, 0x6D), database (0x6E
   * to 0x70) and index (0x71 to 0x73).
   */
  public static final int ES_ERR_OPTION_SPECIFIED_INSTALL_ROOT_NOT_FOUND      = 0x06000060;

  public static final int ES_INFO_BACKUP_USAGE                               = 0x06000061;

  public static final int ES_ERR_ES_NODE_ROOT_NOT_FOUND                     = 0x06000062;

  public static final int ES_ERR_ES_CFG_NOT_FOUND                            = 0x06000063;

  public static final int ES_ERR_USERID_NOT_MATCH                          = 0x06000064;

  public static final int ES_ERR_NOT_CONTROLLER_NODE                        = 0x06000065;

  public static final int ES_ERR_MISSING_ARGUMENT                            = 0x06000066;

  public static final int ES_ERR_CANNOT_CREATE_DIRECTORY                     = 0x06000067;

  public static final int ES_INFO_BACKUP_CONFIGURATION_START                 = 0x06000068;

  public static final int ES_WARN_DIRECTORY_EXIST_DELETING                   = 0x06000069;

  public static final int ES_ERR_DELETE_DIRECTORY_ERROR                   = 0x0600006a;
  public static final int ES_ERR_CREATE_DIRECTORY_ERROR                   = 0x0600006b;
  public static final int ES_ERR_CANNOT_BACKUP_CONFIG                     = 0x0600006c;
  public static final int ES_INFO_BACKUP_CONFIG_DONE                      = 0x0600006d;
  public static final int ES_INFO_BACKUP_DATABASE_START                   = 0x0600006e;
  public static final int ES_ERR_CANNOT_BACKUP_DATABASE                     = 0x0600006f;
  public static final int ES_INFO_BACKUP_DATABASE_DONE                      = 0x06000070;
  public static final int ES_INFO_BACKUP_INDEX_START                        = 0x06000071;
  public static final int ES_ERR_CANNOT_BACKUP_INDEX                     = 0x06000072;
  public static final int ES_INFO_BACKUP_INDEX_DONE                       = 0x06000073;
  
  /**
   * The controller prepare and restore codes take 0x76 to 0x7D, after 0x74 and 0x75, which have no
   * names. INFO and ERR alternate for prepare, restore and start-after-restore, with
   * BACKUP_COMPLETED at 0x7A and RESTORE_COMPLETED at 0x7D.
   */
  public static final int ES_INFO_PREPARE_CONTROLLER_FOR_BACKUP            = 0x06000076;
  public static final int ES_ERR_PREPARE_CONTROLLER_FOR_BACKUP          = 0x06000077;
  public static final int ES_INFO_RESTORE_CONTROLLER_FOR_BACKUP            = 0x06000078;
  public static final int ES_ERR_RESTORE_CONTROLLER_FROM_BACKUP           = 0x06000079;
  public static final int ES_INFO_BACKUP_COMPLETED                  = 0x0600007a;
  public static final int ES_INFO_START_CONTROLLER_AFTER_RESTORE           = 0x0600007b;
  public static final int ES_ERR_START_CONTROLLER_AFTER_RESTORE           = 0x0600007c;
  public static final int ES_INFO_RESTORE_COMPLETED                  = 0x0600007d;
  public static final int ES_INFO_ESCHANGEPW_USAGE                               = 0x0600007e;
  public static final int ES_ERR_ESCHANGEPW_MISSING_PASSWORD                     = 0x0600007f;
  public static final int ES_ERR_ENV_VAR_NOT_FOUND                              = 0x06000080;
  
  public static final int ES_INFO_CREATING_USER_TABLE                          = 0x06000083;

    public static final int ES_INFO_CREATING_USER_TABLE_CHECKING_ERRORS       = 0x06000084;

  public static final int ES_ERR_CANNOT_CREATE_USER_TABLE        = 0x06000085;
  public static final int ES_INFO_CREATING_USER_TABLE_COMPLETED     = 0x06000086;
  
  public static final int ES_INFO_SETUP_FOR_CREATING_USER_TABLE                = 0x06000087;
  
  public static final int ES_ERR_ERROR_STARTING_CCL							= 0x06000088;
  
  public static final int ES_ERR_RESTORE_CUSTOM_DATA_DIR_CREATE					= 0x06000089;
  
  public static final int ES_ERR_OPTIONS_NOT_SUPPORTED							= 0x0600008b;
  
  public static final int ES_ERR_CLOUDSCAPE_NETWORK_SERVER						= 0x0600008c;
  
  public static final int ES_ERR_CLOUDSCAPE_NETWORK_SERVER_STOP				= 0x0600008d;  
  
  public static final int ES_ERR_BACKUP_VERSION_MISMATCH					= 0x0600008e;

  public static final int ES_INFO_REPORTCCL_USAGE							= 0x0600008f;
  
  public static final int ES_INFO_REPORTCCL_OUTPUT							= 0x06000090;

  public static final int ES_ERR_REPORTCCL_ERROR							= 0x06000091;
  
  public static final int ES_INFO_CVD_USAGE							= 0x06000092;
 
  public static final int ES_INFO_ENABLECCLTRACE_USAGE							= 0x06000093; 
  public static final int ES_INFO_DISABLECCLTRACE_USAGE							= 0x06000094;
  
  public static final int ES_INFO_ENABLECCLTRACE_OK							= 0x06000095;
  
  public static final int ES_INFO_DISABLECCLTRACE_OK							= 0x06000096;

  public static final int ES_ERR_MODIFYCCLTRACE_ERROR							= 0x06000097;


  
    public static final int ES_INFO_SUCCESS         = 0x07000000;

  public static final int ES_ERR_INVALID_UNKNOWN_PARAMETER           	   = 0x07000001;
      public static final int ES_ERR_INVALID_NUMERIC_PARAMETER       = 0x07000002;
          public static final int ES_ERR_INVALID_STRING_PARAMETER       = 0x07000003;

      public static final int ES_ERR_NULL_PARAMETER      = 0x07000004;

      public static final int ES_ERR_ILLEGAL_NUMERIC_VALUE       = 0x07000005;

      public static final int ES_ERR_ILLEGAL_STRING_VALUE     = 0x07000006;

      public static final int ES_ERR_NULL_VALUE        = 0x07000007;

      public static final int ES_ERR_BUFFER_SIZE_TOO_SMALL     = 0x07000008;

      public static final int ES_ERR_DEST_BUFFER_TOO_SMALL     = 0x07000009;

      public static final int ES_ERR_INTERNAL_ERROR        = 0x0700000a;

      public static final int ES_ERR_ACCESS_DENIED        = 0x0700000b;

      public static final int ES_ERR_INVALID_VERSION	        = 0x0700000c;

      public static final int ES_ERR_SIGNAL_INTERRUPT				= 0x0700000d;

      public static final int ES_ERR_INVALID_INVOCATION_SEQUENCE	= 0x0700000e;

      public static final int ES_ERR_OUT_OF_MEMORY						= 0x0700000f;

      public static final int ES_ERR_STR_TO_NUM_CONV_ERR				= 0x07000010;

      public static final int ES_INFO_ERROR_PHRASE            = 0x07000011;

      public static final int ES_ERR_INVALID_ARGUMENT         = 0x07000012;

      public static final int ES_ERR_ARGUMENT_MISSING         = 0x07000013;

      public static final int ES_ERR_ARGUMENT_INVALID_VALUE   = 0x07000014;


      public static final int ES_INFO_INFORMATIONAL_PHRASE    = 0x07000015;

      public static final int ES_INFO_WARNING_PHRASE          = 0x07000016;

      public static final int ES_ERR_CALLED_UNINITIALIZED      = 0x07000017;

      public static final int ES_ERR_UNCAUGHT_EXCEPTION      = 0x07000018;

      public static final int ES_WARN_PROP_FILE_LOAD 		= 0x07000019;

    /** <p>
     *  Specify error message when output filename is the same as input filename.
     * </p>
     */
    public static final int ES_ERR_INPUT_OUTPUT_FILES_SAME = 0x0700001a;

    /**
     * <p>
     * Error generated when an Object being processed exceeds a size limit.
     * </p>
     */
    public static final int ES_ERR_OBJECT_EXCEEDS_MAX_SIZE = 0x0700001b;

    /**
     * <p>
     * Error generated when the JVM runs out of memory...
     * </p>
     */
    public static final int ES_ERR_JVM_OUT_OF_MEMORY = 0x0700001c;
    
    public static final int ES_WARN_INDEX_BINKEY_TOOLONG = 0x0900013C;
    public static final int ES_WARN_INDEX_BFILE_GETLEN   = 0x0900013D;
    public static final int ES_WARN_INDEX_BFILE_SEEK     = 0x0900013E;
    public static final int ES_WARN_INDEX_BFILE_TELL     = 0x0900013F;
    public static final int ES_WARN_INDEX_BFILE_CLOSE2   = 0x09000140;
    public static final int ES_WARN_INDEX_BFILE_CLOSE    = 0x09000141;
    public static final int ES_INFO_INDEX_BFILE_CLOSE    = 0x09000143;
    public static final int ES_WARN_INDEX_BFILE_BADOPEN  = 0x09000144;
    public static final int ES_ERR_INDEX_FNF             = 0x09000148;
    public static final int ES_INFO_INDEX_OPENMODE       = 0x09000149;
    public static final int ES_ERR_INDEX_OUTOFORDER      = 0x0900014b;
    public static final int ES_WARN_INDEX_NODOCTOKEN     = 0x0900014C;
    public static final int ES_ERR_INDEX_BADWRITE        = 0x0900014e;
    public static final int ES_ERR_INDEX_MAXPAR          = 0x0900014f;
    public static final int ES_ERR_INDEX_NULL            = 0x09000150;
    public static final int ES_ERR_INDEX_PROPERTY        = 0x09000156;
    public static final int ES_INFO_INDEX_INDEXKEYS      = 0x09000157;
    public static final int ES_ERR_INDEX_VALUE           = 0x09000158;
    public static final int ES_ERR_INDEX_BADCHECK        = 0x09000159;
    public static final int ES_ERR_INDEX_OPEN            = 0x0900015a;
    public static final int ES_INFO_INDEX_FNR            = 0x0900015b;
    public static final int ES_ERR_INDEX_DIVE            = 0x0900015c;
    public static final int ES_INFO_INDEX_BVP            = 0x0900015e;
    public static final int ES_INFO_INDEX_NOBVP          = 0x0900015f;
    public static final int ES_INFO_INDEX_REORG          = 0x09000163;
    public static final int ES_INFO_INDEX_REORG_DONE     = 0x09000164;


	public static final int ES_INFO_INDEX_REORG_SORTED 	          = 0x09000165;
	
	/** Documents Directory More Than 60% Full 
	 */
	public static final int ES_WARN_INDEX_DIRFULL                 = 0x0900016c;

    /** File and initial segment being removed. 
     */
    public static final int ES_INFO_INDEX_REMOVE                  = 0x0900016d;
                                    
    /** Specifies warning that index is lacking type, format and data directory.
     */
    public static final int ES_WARN_INDEX_NULL                    = 0x0900016e;
                                    
    /** Specifies direct index opening.
     */
    public static final int ES_INFO_INDEX_OPEN                    = 0x0900016f;
                                    
    /** Specifies failed attempt to create index that already exist.
     */
    public static final int ES_ERR_INDEX_EXISTS                   = 0x09000172;
                                    
    /** Specifies index reorganization failure.
     */
    public static final int ES_ERR_INDEX_REORG_FAILED             = 0x09000173;
                                    
    /** Specifies warning that key was reduced to maximum index key size.
     */
    public static final int ES_WARN_INDEX_KEYSIZE                 = 0x09000175;
                                    
    /**Skipping consistency check at Client's request.
     */
    public static final int ES_INFO_INDEX_NOCHECK                 = 0x09000177;
                                    
     /** Requesting DI Building.
     */
    public static final int ES_INFO_INDEX_DOCINDEX                = 0x09000178;
                                    
    /** Specifies the speed of index building when being tested.
     */
    public static final int ES_INFO_INDEX_SPEED                   = 0x09000179;
                                    
    /** Specifies warning that inverted index was built, merged before sorting because of its key type. Sorting is not recommended for this key type.
     */
    public static final int ES_WARN_INDEX_KEYTYPE                 = 0x0900017a;
                                    
    /** Specifies requesting RI Building.
     */
    public static final int ES_INFO_INDEX_BUILDRI                 = 0x0900017b;
                                    
    /** Specifies duplicate ranked term causing document to be ignored.
     */
    public static final int ES_WARN_INDEX_DUPRANK                 = 0x0900017d;
                                    
    /** Specifies progress of requested operation.
     */
    public static final int ES_INFO_INDEX_PROGRESS                = 0x0900017e;
                                    
    /** Specifies average rate of index building during specified time interval.
     */
    public static final int ES_INFO_INDEX_RATE                    = 0x0900017f;
                                    
                                    
    /** Specifies index statistics over specified time interval.
     */
    public static final int ES_INFO_INDEX_STAT1                   = 0x09000180;
                                    
    /** Specifies index statistics over specified time interval.
     */
    public static final int ES_INFO_INDEX_STAT2                   = 0x09000181;
                                    
    /** Specifies statistics on cpu time utilization during specified time interval.
     */
    public static final int ES_INFO_INDEX_STAT3                   = 0x09000182;
	                                    
	public static final int ES_WARN_TOKEN_EXCEEDS_BLOCKSIZE 	  = 0x09000183;
	
	public static final int ES_ERR_INCONSISTENT_INDEX_LOCATOR	  = 0x09000321;
	
	public static final int ES_INFO_CONSISTENCY_TIMEOUT			  = 0x09000322;
	
/** Lock requested. 
     */
    public static final int ES_INFO_CACHE_SLOT_LOCK              = 0x09000384;
                                    
    /** Lock granted.
     */
    public static final int ES_INFO_CACHE_SLOT_LOCKED              = 0x09000385;
                                    
    /** Unlock requested.
     */
    public static final int ES_INFO_CACHE_SLOT_UNLOCK              = 0x09000386;
                                    
    /** Unlock done.
     */
    public static final int ES_INFO_CACHE_SLOT_UNLOCKED              = 0x09000387;
                                    
                                    
    /** Node Lock requested.
     */
    public static final int ES_INFO_CACHE_NODE_LOCK              = 0x0900038c;
                                    
    /** Node Lock granted.
     */
    public static final int ES_INFO_CACHE_NODE_LOCKED              = 0x0900038d;
                                    
    /** Node Unlock requested.
     */
    public static final int ES_INFO_CACHE_NODE_UNLOCK              = 0x0900038e;
                                    
    /** Node Unlock done.
     */
    public static final int ES_INFO_CACHE_NODE_UNLOCKED              = 0x0900038f;
                                    
    /** Node Read Lock requested.
     */
    public static final int ES_INFO_CACHE_NODE_RLOCK              = 0x09000390;
                                    
    /** Node Read Lock granted.
     */
    public static final int ES_INFO_CACHE_NODE_RLOCKED              = 0x09000391;

	/** Node location found.
     */
    public static final int ES_INFO_CACHE_NODE_FOUND              = 0x09000395;
                                    
    /** Node location not found.
     */
    public static final int ES_INFO_CACHE_NODE_NOTFOUND              = 0x09000396;
                                    
    /** Report IO Bandwidth.
     */
    public static final int ES_INFO_INDEX_IOBANDWIDTH              = 0x09000397;

	/** Previous Iteration failed to complete within allotted time period.
     */
    public static final int ES_WARN_INDEX_IOFAILED             = 0x09000398;

	/** Opened Index for Build  (autoValidation).
     */
    public static final int ES_INFO_INDEX_OPENBUILD             = 0x09000399;


	/** Requesting Parameter File Info (re)building.
     */
    public static final int ES_INFO_INDEX_BUILDP             = 0x0900039a;

	/** completed Parameter File Info (re)building.
     */
    public static final int ES_INFO_INDEX_DONEBUILDP             = 0x0900039b;

	/** completed Recovery Info (re)building.
     */
    public static final int ES_INFO_INDEX_DONEBUILDRI             = 0x0900039c;

	/** failed during url decodeBase64.
     */
    public static final int ES_WARN_URL_INVALID_BASE64			= 0x0900039d;

	/** index exceeding size limitation.
     */
    public static final int ES_ERR_INDEX_TOOBIG					= 0x0900039e;

	/** storing document records.
     */
    public static final int ES_INFO_INDEX_STOREDOCS				= 0x0900039f;

	/** autostoring document records.
     */
    public static final int ES_INFO_INDEX_ASTOREDOCS				= 0x090003a0;

	/** No Parametric Keys to store.
     */
    public static final int ES_INFO_INDEX_NOPARAMETRIC				= 0x090003a1;

	/** Keys are seen as not sorted in ascending order
     */
    public static final int ES_ERR_KEYS_NOT_ASCENDING				= 0x090003a2;

    public static final int ES_ERR_INDEX_TAXI_PATH_MISSING_IN_CIT  = 0x090003a3;
    public static final int ES_ERR_INDEX_TAXI_OOS_PATH_2_CATEGORY  = 0x090003a4;
    public static final int ES_ERR_INDEX_TAXI_NO_FILE              = 0x090003a5;
    public static final int ES_ERR_INDEX_TAXI_WRITE	               = 0x090003a6;
	public static final int ES_ERR_INDEX_TAXI_SORT_UPDATE_FAILED   = 0x090003a7;
	public static final int ES_ERR_INDEX_TAXI_FILE_FORMAT_CHECK	   = 0x090003a8;
	public static final int ES_ERR_INDEX_TAXI_STRING_REP_SIZE_OVERFLOW	= 0x090003a9;
	public static final int ES_ERR_INDEX_TAXI_NULL_FULLPATH   		= 0x090003aa;
	public static final int ES_ERR_INDEX_TAXI_READ_FAILED   		= 0x090003ab;
	
	public static final int ES_INFO_INDEX_TAXI_PARAMS  				= 0x090003ad;

    public static final int ES_ERR_PEAR_INSTALL_FAILED_MAIN_COMP = 0xa000003;
    
    
    /** <code>ES_ERR_PEAR_PEAR_INSTALL_DESC_NOT_FOUND</code>: The main component of the PEAR 
     *  component could not be found in the PEAR package (.pear file)
     */ 
    public static final int ES_ERR_PEAR_PEAR_INSTALL_DESC_NOT_FOUND = 0xa000004;
    
    /** <code>ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED</code>: The PEAR component could not be successfully verified
     */ 
    public static final int ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED = 0xa000007;
    
    /** <code>ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED_WITH_REASON</code>: The PEAR component could not be successfully verified
     */ 
    public static final int ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED_WITH_REASON = 0xa000006;
    
    /** <code>ES_ERR_PEAR_ERROR_READING_PEAR_SETTINGS</code>: Error reading or saving PEAR install settings
     */ 
    public static final int ES_ERR_PEAR_ERROR_READING_PEAR_SETTINGS = 0xa00000f;
    
    /** <code>ES_ERR_PEAR_INSTALL_FAILED_SAVE_DESCRIPTOR</code>: Error in saving parameters of the PEAR
     *  package to the descriptor.
     */
    public static final int ES_ERR_PEAR_INSTALL_FAILED_SAVE_DESCRIPTOR = 0xa000010;
    
    
    /** <code>ES_ERR_CAS2JDBC_JDBC_DRIVER_LIB_MISSING</code>: JDBC Driver library was invalid
     */ 
    public static final int ES_ERR_CAS2JDBC_JDBC_DRIVER_LIB_MISSING = 0xa000064;
   
    
    /** <code>ES_ERR_CAS2JDBC_JDBC_DRIVER_NOT_FOUND</code>: JDBC Driver library was not found
     */ 
    public static final int ES_ERR_CAS2JDBC_JDBC_DRIVER_NOT_FOUND = 0xa000065;
    
    /** <code>ES_ERR_CAS2JDBC_JDBC_DRIVER_NOT_INSTANTIATED</code>: JDBC Driver couldn't be instantiated
     */ 
    public static final int ES_ERR_CAS2JDBC_JDBC_DRIVER_NOT_INSTANTIATED = 0xa000066;
    
    /** <code>ES_ERR_CAS2JDBC_LOAD_FILE_DIR_ERROR</code>: The temporary directory under which the CSV file is to be created could not be created
     */ 
    public static final int ES_ERR_CAS2JDBC_LOAD_FILE_DIR_ERROR = 0xa000067;
    
    /** <code>ES_ERR_CAS2JDBC_LOAD_SCRIPT_PARENT_DIR_ERROR</code>: The temporary parent directory under which the CSV file used by the load script is to be created could not be created
     */ 
    public static final int ES_ERR_CAS2JDBC_LOAD_SCRIPT_PARENT_DIR_ERROR = 0xa000068;
   
    
    /** <code>ES_ERR_CAS2JDBC_JDBC_CONNECTION_ERROR</code>: A JDBC connection could not be made to a database system
     */ 
    public static final int ES_ERR_CAS2JDBC_JDBC_CONNECTION_ERROR = 0xa000069;
    
    /** <code>ES_ERR_CAS2JDBC_TABLE_NOT_FOUND</code>: The table was not found
     */ 
    public static final int ES_ERR_CAS2JDBC_TABLE_NOT_FOUND = 0xa00006a;
    
    /** <code>ES_ERR_CAS2JDBC_COLUMN_NOT_FOUND</code>: The column was not found
     */ 
    public static final int ES_ERR_CAS2JDBC_COLUMN_NOT_FOUND = 0xa00006b;
    
    
    /** <code>ES_ERR_CAS2JDBC_UNEXPECTED_ERROR</code>: An unexpected exception was captured
     */ 
    public static final int ES_ERR_CAS2JDBC_UNEXPECTED_ERROR = 0xa00006c;
    
   
    
    /** <code>ES_ERR_CAS2JDBC_DECRYPT_ERROR</code>: The decryption algorithm failed to produce the correct information for creating a connection.
     */ 
    public static final int ES_ERR_CAS2JDBC_DECRYPT_ERROR = 0xa00006d;
    
   
    
    

    
    /** <code>ES_ERR_UIMA_FFQJ1001E</code>: &quot;Error in starting the resourcemanager.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1001E = 0xa0003e9;
    
    /** <code>ES_ERR_UIMA_FFQJ1002E</code>: &quot;Error in stopping the resource manager.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1002E = 0xa0003ea;
    
    /** <code>ES_ERR_UIMA_FFQJ1003E</code>: &quot;The Component key {0} is not found in the resourcemanager.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1003E = 0xa0003eb;
    
    /** <code>ES_ERR_UIMA_FFQJ1004E</code>: &quot;Resource Manager initialization failure.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1004E = 0xa0003ec;
    
    /** <code>ES_ERR_UIMA_FFQJ1005E</code>: &quot;Cannot process a NULL query.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1005E = 0xa0003ed;
    
    /** <code>ES_ERR_UIMA_FFQJ1006E</code>: &quot;Cannot process a NULL query stream.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1006E = 0xa0003ee;
    
    /** <code>ES_ERR_UIMA_FFQJ1007E</code>: &quot;Cannot process a null command.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1007E = 0xa0003ef;
    
    /** <code>ES_INFO_UIMA_FFQJ1008I</code>: &quot;Unable to remove task entry {0} from back end thesaurus dictionary. {1}&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1008I = 0xa0003f0;
    
    /** <code>ES_ERR_UIMA_FFQJ1013E</code>: &quot;The extractors definition has duplicated categories.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1013E = 0xa0003f5;
    
    /** <code>ES_ERR_UIMA_FFQJ1014E</code>: &quot;An error ouccurred while creating a Resource Specifier from XML Resource Map file.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1014E = 0xa0003f6;
    
    /** <code>ES_ERR_UIMA_FFQJ1015E</code>: &quot;An error occurred while opening the TopicThesaurus.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1015E = 0xa0003f7;
    
    /** <code>ES_ERR_UIMA_FFQJ1016E</code>: &quot;Cannot process a NULL query document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1016E = 0xa0003f8;
    
    /** <code>ES_ERR_UIMA_FFQJ1017E</code>: &quot;An error  occurred while processing a query  document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1017E = 0xa0003f9;
    
    /** <code>ES_ERR_UIMA_FFQJ1018E</code>: &quot;An error occurred while processing the query  document {0} on the URI or to stream.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1018E = 0xa0003fa;
    
    /** <code>ES_ERR_UIMA_FFQJ1019E</code>: &quot;An error occurred while retrieving concepts for the extractor {0}&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1019E = 0xa0003fb;
    
    /** <code>ES_ERR_UIMA_FFQJ1020E</code>: &quot;The key {0} is not found in the resourcemanager.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1020E = 0xa0003fc;
    
    /** <code>ES_ERR_UIMA_FFQJ1021E</code>: &quot;An error occurred in processing the TDEApproximate operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1021E = 0xa0003fd;
    
    /** <code>ES_ERR_UIMA_FFQJ1022E</code>: &quot;Resource specifier cannot be retrieved from the Resource Localiztion File.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1022E = 0xa0003fe;
    
    /** <code>ES_ERR_UIMA_FFQJ1023E</code>: &quot;An error ouccured while creating the resource factory for the topicthesaurus.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1023E = 0xa0003ff;
    
    /** <code>ES_ERR_UIMA_FFQJ1085E</code>: &quot;Location in document is NULL.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1085E = 0xa00043d;
    
    public static final int ES_ERR_UIMA_FFQJ1086E = 0xa00043e;
    
    /** <code>ES_ERR_UIMA_FFQJ1087E</code>: &quot;An error occurred in parsing jakarta regular expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1087E = 0xa00043f;
    
    /** <code>ES_ERR_UIMA_FFQJ1088E</code>: &quot;Null input attribute of the borderline detector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1088E = 0xa000440;
    
    /** <code>ES_ERR_UIMA_FFQJ1089E</code>: &quot;Unimplemented matchingmode {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1089E = 0xa000441;
    
    /** <code>ES_ERR_UIMA_FFQJ1090E</code>: &quot;Evaluation of structural control failed.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1090E = 0xa000442;
    
    /** <code>ES_ERR_UIMA_FFQJ1091E</code>: &quot;An error occurred in getting information for lemma  lookup of extension operators.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1091E = 0xa000443;
    
    /** <code>ES_ERR_UIMA_FFQJ1092E</code>: &quot;k is not well formed for ThesaurusExpansionAndELSC{0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1092E = 0xa000444;
    
    /** <code>ES_ERR_UIMA_FFQJ1093E</code>: &quot;Err invalid state.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1093E = 0xa000445;
    
    /** <code>ES_ERR_UIMA_FFQJ1094E</code>: &quot;Unsupported feature {0} type : {1}&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1094E = 0xa000446;
    
    /** <code>ES_ERR_UIMA_FFQJ1095E</code>: &quot;An error occurred in getting operator information for extension path lookups.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1095E = 0xa000447;
    
    /** <code>ES_ERR_UIMA_FFQJ1096E</code>: &quot;The parsingelement can not be handled.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1096E = 0xa000448;
    
    /** <code>ES_ERR_UIMA_FFQJ1097E</code>: &quot;The imported input file is null.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1097E = 0xa000449;
    
    /** <code>ES_ERR_UIMA_FFQJ1098E</code>: &quot;Error accessing the document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1098E = 0xa00044a;
    
    /** <code>ES_ERR_UIMA_FFQJ1099E</code>: &quot;Invalid position  set batp{0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1099E = 0xa00044b;
    
    /** <code>ES_ERR_UIMA_FFQJ1100E</code>: &quot;The XML filename is not properly set.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1100E = 0xa00044c;
    
    /** <code>ES_ERR_UIMA_FFQJ1101E</code>: &quot;An error occurred in getting concepts for ThesaurusExpansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1101E = 0xa00044d;
    
    /** <code>ES_ERR_UIMA_FFQJ1102E</code>: &quot;An error occurred in file operation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1102E = 0xa00044e;
    
    /** <code>ES_ERR_UIMA_FFQJ1103E</code>: &quot;An error occurred in parsing query expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1103E = 0xa00044f;
    
    /** <code>ES_ERR_UIMA_FFQJ1104E</code>: &quot;An error occurred in processing common datas of tdeapproximate.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1104E = 0xa000450;
    
    /** <code>ES_ERR_UIMA_FFQJ1105E</code>: &quot;Initialization failed for TDEApproximate.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1105E = 0xa000451;
    
    /** <code>ES_ERR_UIMA_FFQJ1106E</code>: &quot;lineposition is invalid in the borderline detector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1106E = 0xa000452;
    
    /** <code>ES_ERR_UIMA_FFQJ1107E</code>: &quot;An error occurred in getting cluster info for numeric STE in query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1107E = 0xa000453;
    
    /** <code>ES_ERR_UIMA_FFQJ1108E</code>: &quot;An error occurred in retrieving syntactic relations from the document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1108E = 0xa000454;
    
    /** <code>ES_ERR_UIMA_FFQJ1109E</code>: &quot;An error occurred in ThesaurusExpansion evaluation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1109E = 0xa000455;
    
    /** <code>ES_ERR_UIMA_FFQJ1110E</code>: &quot;An error occurred in the operation of string ELSC&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1110E = 0xa000456;
    
    /** <code>ES_ERR_UIMA_FFQJ1111E</code>: &quot;An error occurred in getting data for lemma lookup of extension operators.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1111E = 0xa000457;
    
    /** <code>ES_ERR_UIMA_FFQJ1112E</code>: &quot;An error occurred in ClusterTreeLookup.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1112E = 0xa000458;
    
    /** <code>ES_ERR_UIMA_FFQJ1113E</code>: &quot;Expression for  ExactDayslapse in Date & Time operator is invalid.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1113E = 0xa000459;
    
    /** <code>ES_ERR_UIMA_FFQJ1114E</code>: &quot;An error occurred in getting lemma indexer info for stem lookup of extension operators.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1114E = 0xa00045a;
    
    /** <code>ES_ERR_UIMA_FFQJ1115E</code>: &quot;An error occurred in the classelsc  operation during FB processing.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1115E = 0xa00045b;
    
    /** <code>ES_ERR_UIMA_FFQJ1116E</code>: &quot;Error creating XML schema resource specifier for the topicthesuarus.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1116E = 0xa00045c;
    
    /** <code>ES_ERR_UIMA_FFQJ1117E</code>: &quot;An error has occured in get cluster info for the operator during query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1117E = 0xa00045d;
    
    /** <code>ES_ERR_UIMA_FFQJ1118E</code>: &quot;Parse text in string mode err: unsupported type.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1118E = 0xa00045e;
    
    /** <code>ES_ERR_UIMA_FFQJ1119E</code>: &quot;An error occurred in retrieving category information.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1119E = 0xa00045f;
    
    /** <code>ES_ERR_UIMA_FFQJ1120E</code>: &quot;irrelevant category num is ambiguous in the section detector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1120E = 0xa000460;
    
    /** <code>ES_ERR_UIMA_FFQJ1121E</code>: &quot;An error occurred in retrieving global weights from the fulltext index.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1121E = 0xa000461;
    
    /** <code>ES_ERR_UIMA_FFQJ1122E</code>: &quot;An error occurred in evaluating recovery clusters.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1122E = 0xa000462;
    
    /** <code>ES_ERR_UIMA_FFQJ1123E</code>: &quot;An error occurred in processing conjunction in string operations.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1123E = 0xa000463;
    
    /** <code>ES_ERR_UIMA_FFQJ1124E</code>: &quot;An error occurred in processing tdeapproxmiate result.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1124E = 0xa000464;
    
    /** <code>ES_ERR_UIMA_FFQJ1125E</code>: &quot;An error occurred in the sectiondetector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1125E = 0xa000465;
    
    /** <code>ES_ERR_UIMA_FFQJ1126E</code>: &quot;unhandled regexpr exception during query expansion of ste.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1126E = 0xa000466;
    
    /** <code>ES_ERR_UIMA_FFQJ1127E</code>: &quot;An error occurred in printing debug information.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1127E = 0xa000467;
    
    /** <code>ES_ERR_UIMA_FFQJ1128E</code>: &quot;An error occurred in getting category details from the category resource file.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1128E = 0xa000468;
    
    /** <code>ES_ERR_UIMA_FFQJ1129E</code>: &quot;An error occurred in the EvalRelevance error.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1129E = 0xa000469;
    
    /** <code>ES_ERR_UIMA_FFQJ1130E</code>: &quot;An error occurred in parsing document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1130E = 0xa00046a;
    
    /** <code>ES_ERR_UIMA_FFQJ1131E</code>: &quot;An error occurred in TagThesaurusExpansion processing.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1131E = 0xa00046b;
    
    /** <code>ES_ERR_UIMA_FFQJ1132E</code>: &quot;An error occurred in PositionMunger.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1132E = 0xa00046c;
    
    /** <code>ES_ERR_UIMA_FFQJ1133E</code>: &quot;Section Numbers in Section Detector are not unique.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1133E = 0xa00046d;
    
    /** <code>ES_ERR_UIMA_FFQJ1134E</code>: &quot;An error occurred in the processing of MissingExtensionLookupMunger.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1134E = 0xa00046e;
    
    /** <code>ES_ERR_UIMA_FFQJ1135E</code>: &quot;An error occurred in getting Configuration for query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1135E = 0xa00046f;
    
    /** <code>ES_ERR_UIMA_FFQJ1136E</code>: &quot;An error occurred in processing recovery mode.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1136E = 0xa000470;
    
    /** <code>ES_ERR_UIMA_FFQJ1137E</code>: &quot;unimplemented matchingmode {0} in ExactEqualpathoperator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1137E = 0xa000471;
    
    /** <code>ES_ERR_UIMA_FFQJ1138E</code>: &quot;An error occurred in ParseTDERecognizeOperator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1138E = 0xa000472;
    
    /** <code>ES_ERR_UIMA_FFQJ1139E</code>: &quot;Not enough arguments for invocation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1139E = 0xa000473;
    
    /** <code>ES_ERR_UIMA_FFQJ1140E</code>: &quot;An error occurred in evaluating relevance.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1140E = 0xa000474;
    
    /** <code>ES_ERR_UIMA_FFQJ1141E</code>: &quot;ERR: invalid term kind in CLS {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1141E = 0xa000475;
    
    /** <code>ES_ERR_UIMA_FFQJ1142E</code>: &quot;An error occurred in processing CAS.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1142E = 0xa000476;
    
    /** <code>ES_ERR_UIMA_FFQJ1144E</code>: &quot;An error occurred when getting data for classelsc.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1144E = 0xa000478;
    
    /** <code>ES_ERR_UIMA_FFQJ1145E</code>: &quot;An error occurred when evaluating the section detector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1145E = 0xa000479;
    
    /** <code>ES_ERR_UIMA_FFQJ1146E</code>: &quot;Unimplemented OperatorType.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1146E = 0xa00047a;
    
    /** <code>ES_ERR_UIMA_FFQJ1147E</code>: &quot;Program mismatch with metadata and data model:  attribute tag is null.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1147E = 0xa00047b;
    
    /** <code>ES_ERR_UIMA_FFQJ1148E</code>: &quot;Cannot handle query unit of this type.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1148E = 0xa00047c;
    
    /** <code>ES_ERR_UIMA_FFQJ1149E</code>: &quot;Invalid query type... unknown.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1149E = 0xa00047d;
    
    /** <code>ES_ERR_UIMA_FFQJ1150E</code>: &quot;An error occurred in processing TDE recognise operator in setup phase.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1150E = 0xa00047e;
    
    /** <code>ES_ERR_UIMA_FFQJ1151E</code>: &quot;No node in the tree with the node id passed in.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1151E = 0xa00047f;
    
    /** <code>ES_ERR_UIMA_FFQJ1152E</code>: &quot;An error occurred in evaluateHit in query expansion of ErrandRegion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1152E = 0xa000480;
    
    /** <code>ES_ERR_UIMA_FFQJ1153E</code>: &quot;An error occurred in processing the assertion of tdeapproxmiate.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1153E = 0xa000481;
    
    /** <code>ES_ERR_UIMA_FFQJ1154E</code>: &quot;Unknown error when reading parameters.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1154E = 0xa000482;
    
    /** <code>ES_ERR_UIMA_FFQJ1155E</code>: &quot;Bad morphemesearch mode.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1155E = 0xa000483;
    
    /** <code>ES_ERR_UIMA_FFQJ1156E</code>: &quot;An error occurred in the parsetdeapproximate operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1156E = 0xa000484;
    
    /** <code>ES_ERR_UIMA_FFQJ1157E</code>: &quot;Node expected in union.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1157E = 0xa000485;
    
    /** <code>ES_ERR_UIMA_FFQJ1158E</code>: &quot;An error occurred in  query expansion ELSC for ThesaurusExpansion path.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1158E = 0xa000486;
    
    /** <code>ES_ERR_UIMA_FFQJ1159E</code>: &quot;XPara not empty.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1159E = 0xa000487;
    
    /** <code>ES_ERR_UIMA_FFQJ1160E</code>: &quot;Error getting variables from the xml file.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1160E = 0xa000488;
    
    /** <code>ES_ERR_UIMA_FFQJ1161E</code>: &quot;Query expected in GraftCommand.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1161E = 0xa000489;
    
    /** <code>ES_ERR_UIMA_FFQJ1162E</code>: &quot;An error occurred in processing the query  expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1162E = 0xa00048a;
    
    /** <code>ES_ERR_UIMA_FFQJ1163E</code>: &quot;Unsupported query type.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1163E = 0xa00048b;
    
    /** <code>ES_ERR_UIMA_FFQJ1164E</code>: &quot;Metadata is not ready.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1164E = 0xa00048c;
    
    /** <code>ES_ERR_UIMA_FFQJ1165E</code>: &quot;An error occurred in parsing TDE recognize operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1165E = 0xa00048d;
    
    /** <code>ES_ERR_UIMA_FFQJ1166E</code>: &quot;ERR: invalid term_kind in CLS .&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1166E = 0xa00048e;
    
    /** <code>ES_ERR_UIMA_FFQJ1167E</code>: &quot;An error detected when arping.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1167E = 0xa00048f;
    
    /** <code>ES_ERR_UIMA_FFQJ1168E</code>: &quot;An error occurred in getting idea view for ThesaurusExpansion path.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1168E = 0xa000490;
    
    /** <code>ES_ERR_UIMA_FFQJ1169E</code>: &quot;Unrecognized criteria.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1169E = 0xa000491;
    
    /** <code>ES_ERR_UIMA_FFQJ1170E</code>: &quot;Missing operator in the query expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1170E = 0xa000492;
    
    /** <code>ES_ERR_UIMA_FFQJ1171E</code>: &quot;Unhandled translation  type : {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1171E = 0xa000493;
    
    /** <code>ES_ERR_UIMA_FFQJ1172E</code>: &quot;Cannot handle search command node in query tree.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1172E = 0xa000494;
    
    /** <code>ES_ERR_UIMA_FFQJ1173E</code>: &quot;An error occurred in the process of ArpingDataModelOperator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1173E = 0xa000495;
    
    /** <code>ES_ERR_UIMA_FFQJ1174E</code>: &quot;Query is not created.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1174E = 0xa000496;
    
    /** <code>ES_ERR_UIMA_FFQJ1175E</code>: &quot;Unsupported type for combination union APA.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1175E = 0xa000497;
    
    /** <code>ES_ERR_UIMA_FFQJ1176E</code>: &quot;unknown recovery option {0}&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1176E = 0xa000498;
    
    /** <code>ES_ERR_UIMA_FFQJ1177E</code>: &quot;An error occurred in processing pattern ELSC for named entity.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1177E = 0xa000499;
    
    /** <code>ES_ERR_UIMA_FFQJ1178E</code>: &quot;An error occurred in processing MorphemeSearched STE for named entity.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1178E = 0xa00049a;
    
    /** <code>ES_ERR_UIMA_FFQJ1179E</code>: &quot;An error occurred when setuping tdeapproximate operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1179E = 0xa00049b;
    
    /** <code>ES_ERR_UIMA_FFQJ1180E</code>: &quot;An error occurred in processing the xpartial operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1180E = 0xa00049c;
    
    /** <code>ES_ERR_UIMA_FFQJ1181E</code>: &quot;An error occurred in processing rid of the non answers in structerize.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1181E = 0xa00049d;
    
    /** <code>ES_ERR_UIMA_FFQJ1182E</code>: &quot;Reference null. entry.paramname&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1182E = 0xa00049e;
    
    /** <code>ES_ERR_UIMA_FFQJ1183E</code>: &quot;An error occurred in processing MissingExtensionLookupCommand.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1183E = 0xa00049f;
    
    /** <code>ES_ERR_UIMA_FFQJ1184E</code>: &quot;An error occurred in processing in the cluster tree.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1184E = 0xa0004a0;
    
    /** <code>ES_ERR_UIMA_FFQJ1185E</code>: &quot;An error occurred in retrieving the concept by the concept id.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1185E = 0xa0004a1;
    
    /** <code>ES_ERR_UIMA_FFQJ1186E</code>: &quot;An error occurred in EvaluationUsingCA.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1186E = 0xa0004a2;
    
    /** <code>ES_ERR_UIMA_FFQJ1187E</code>: &quot; no viewname.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1187E = 0xa0004a3;
    
    /** <code>ES_ERR_UIMA_FFQJ1188E</code>: &quot;An error occurred in processing annotations.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1188E = 0xa0004a4;
    
    /** <code>ES_ERR_UIMA_FFQJ1189E</code>: &quot;An error occurred in preparing input data in TDEApproximate evaluation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1189E = 0xa0004a5;
    
    /** <code>ES_ERR_UIMA_FFQJ1190E</code>: &quot;An error occurred in getting the guideword  using ThesaurusExpansionLookup with STE id from the front end thesaurus.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1190E = 0xa0004a6;
    
    /** <code>ES_ERR_UIMA_FFQJ1191E</code>: &quot;An error occurred in processing doc analysis ELSC.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1191E = 0xa0004a7;
    
    /** <code>ES_ERR_UIMA_FFQJ1192E</code>: &quot;Resource Manager initialization.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1192E = 0xa0004a8;
    
    /** <code>ES_ERR_UIMA_FFQJ1194E</code>: &quot;An error occurred in processing xpartial operation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1194E = 0xa0004aa;
    
    /** <code>ES_ERR_UIMA_FFQJ1195E</code>: &quot;Cannot process a NULL queryexpression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1195E = 0xa0004ab;
    
    /** <code>ES_ERR_UIMA_FFQJ1196E</code>: &quot;An error occurred in getting idea view for ThesaurusExpansion path.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1196E = 0xa0004ac;
    
    /** <code>ES_ERR_UIMA_FFQJ1197E</code>: &quot;An error occurred in processing morphemesearchmatcher.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1197E = 0xa0004ad;
    
    /** <code>ES_ERR_UIMA_FFQJ1198E</code>: &quot;An error occurred in getting recovery variables for restriction for the newly added file namespace.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1198E = 0xa0004ae;
    
    /** <code>ES_ERR_UIMA_FFQJ1199E</code>: &quot;An error occurred in creating a query operator from a query expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1199E = 0xa0004af;
    
    /** <code>ES_ERR_UIMA_FFQJ1200E</code>: &quot;An error occurred when processing annotation with the TDE Approximate operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1200E = 0xa0004b0;
    
    /** <code>ES_ERR_UIMA_FFQJ1201E</code>: &quot;An error occurred in retrieving concept info from the cluster tree with the concept id.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1201E = 0xa0004b1;
    
    /** <code>ES_ERR_UIMA_FFQJ1202E</code>: &quot;An error occurred in making query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1202E = 0xa0004b2;
    
    /** <code>ES_ERR_UIMA_FFQJ1203E</code>: &quot;An error occurred in processing recovery rule.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1203E = 0xa0004b3;
    
    /** <code>ES_ERR_UIMA_FFQJ1204E</code>: &quot;Null annotation array.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1204E = 0xa0004b4;
    
    /** <code>ES_ERR_UIMA_FFQJ1205E</code>: &quot;An error occurred in processing EvalRelevanceData of tdeapproximate.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1205E = 0xa0004b5;
    
    /** <code>ES_ERR_UIMA_FFQJ1206E</code>: &quot;An error occurred in processing the geographic.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1206E = 0xa0004b6;
    
    /** <code>ES_ERR_UIMA_FFQJ1207E</code>: &quot;An error occurred in getting input of tdemultilevelevaluation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1207E = 0xa0004b7;
    
    /** <code>ES_ERR_UIMA_FFQJ1208E</code>: &quot;An error occurred in creating TextAnalysisEngine.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1208E = 0xa0004b8;
    
    /** <code>ES_ERR_UIMA_FFQJ1209E</code>: &quot;An error occurred in doc analysis ELSC operation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1209E = 0xa0004b9;
    
    /** <code>ES_ERR_UIMA_FFQJ1210E</code>: &quot;An error occurred in processing cluster search in query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1210E = 0xa0004ba;
    
    /** <code>ES_ERR_UIMA_FFQJ1211E</code>: &quot;All files should have the same format.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1211E = 0xa0004bb;
    
    /** <code>ES_ERR_UIMA_FFQJ1212E</code>: &quot;An error occurred in processing arpbda for concepts.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1212E = 0xa0004bc;
    
    /** <code>ES_ERR_UIMA_FFQJ1213E</code>: &quot;An error occurred in processing common data.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1213E = 0xa0004bd;
    
    /** <code>ES_ERR_UIMA_FFQJ1214E</code>: &quot;An error occurred when processing checknameexistence in EquationDetector.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1214E = 0xa0004be;
    
    /** <code>ES_ERR_UIMA_FFQJ1215E</code>: &quot;Initialization failed.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1215E = 0xa0004bf;
    
    /** <code>ES_ERR_UIMA_FFQJ1216E</code>: &quot;Unsipported query type here  :  {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1216E = 0xa0004c0;
    
    /** <code>ES_ERR_UIMA_FFQJ1217E</code>: &quot;An error occurred in building the EquationDetector query.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1217E = 0xa0004c1;
    
    /** <code>ES_WARN_UIMA_FFQJ1223W</code>: &quot;Unknown error when parsing text{0} .&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1223W = 0xa0004c7;
    
    /** <code>ES_WARN_UIMA_FFQJ1228W</code>: &quot;An error occurred in using the TopicThesaurusParser.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1228W = 0xa0004cc;
    
    /** <code>ES_WARN_UIMA_FFQJ1229W</code>: &quot;An error occurred in destroying the nlp concepts.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1229W = 0xa0004cd;
    
    /** <code>ES_WARN_UIMA_FFQJ1232W</code>: &quot;An error occurred in parsetext method of nlpkit class.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1232W = 0xa0004d0;
    
    /** <code>ES_WARN_UIMA_FFQJ1235W</code>: &quot;An error occurred in processAnnotation of TextAnnotationHandler.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1235W = 0xa0004d3;
    
    /** <code>ES_WARN_UIMA_FFQJ1237W</code>: &quot;An error occurred in processAnnotation of TopicAnnotationHandler.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1237W = 0xa0004d5;
    
    /** <code>ES_WARN_UIMA_FFQJ1238W</code>: &quot;An error occurred in parsing Linguistic View.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1238W = 0xa0004d6;
    
    /** <code>ES_WARN_UIMA_FFQJ1241W</code>: &quot;Duplicate taskentry name {0} found. Rejected.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1241W = 0xa0004d9;
    
    /** <code>ES_WARN_UIMA_FFQJ1244W</code>: &quot;An error occurred in processing topic.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1244W = 0xa0004dc;
    
    /** <code>ES_ERR_UIMA_FFQJ1245E</code>: &quot;An error occurred in the arpbda querry operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1245E = 0xa0004dd;
    
    /** <code>ES_ERR_UIMA_FFQJ1246E</code>: &quot;An error occurred in processing arpbda.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1246E = 0xa0004de;
    
    /** <code>ES_INFO_UIMA_FFQJ1247I</code>: &quot;To print the length of the document.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1247I = 0xa0004df;
    
    /** <code>ES_WARN_UIMA_FFQJ1249W</code>: &quot;An error occurred when processing concepts.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1249W = 0xa0004e1;
    
    /** <code>ES_ERR_UIMA_FFQJ1255E</code>: &quot;An error occurred in processing arpbdpresidueanalysis.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1255E = 0xa0004e7;
    
    /** <code>ES_ERR_UIMA_FFQJ1257E</code>: &quot;An error occurred in processing the arpbdaallebratortoken.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1257E = 0xa0004e9;
    
    /** <code>ES_ERR_UIMA_FFQJ1260E</code>: &quot;An error occurred in processing ARPbDPresiduetoken.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1260E = 0xa0004ec;
    
    /** <code>ES_ERR_UIMA_FFQJ1262E</code>: &quot;An error occurred in the token analysis of queryoperaotr.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1262E = 0xa0004ee;
    
    /** <code>ES_ERR_UIMA_FFQJ1263E</code>: &quot;An error occurred in the processing of arpbda.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1263E = 0xa0004ef;
    
    /** <code>ES_INFO_UIMA_FFQJ1267I</code>: &quot;The cas used is null.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1267I = 0xa0004f3;
    
    /** <code>ES_INFO_UIMA_FFQJ1268I</code>: &quot;Plugin bean does not have Tagger as annotator ID.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1268I = 0xa0004f4;
    
    /** <code>ES_ERR_UIMA_FFQJ1272E</code>: &quot;Error in PLC taskentry: {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1272E = 0xa0004f8;
    
    /** <code>ES_WARN_UIMA_FFQJ1273W</code>: &quot;An error occurred in processing the detector operator.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1273W = 0xa0004f9;
    
    /** <code>ES_ERR_UIMA_FFQJ1274E</code>: &quot;An error occurred in processing concepts analysis.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1274E = 0xa0004fa;
    
    /** <code>ES_ERR_UIMA_FFQJ1275E</code>: &quot;Invalid UIMA feature 'attr'/'attr val' in token.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1275E = 0xa0004fb;
    
    /** <code>ES_ERR_UIMA_FFQJ1276E</code>: &quot;Unexpected UIMA feature {0} of type {1} under annotation type token.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1276E = 0xa0004fc;
    
    /** <code>ES_ERR_UIMA_FFQJ1277E</code>: &quot;An error occurred in processing token analysis for the query.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1277E = 0xa0004fd;
    
    /** <code>ES_ERR_UIMA_FFQJ1278E</code>: &quot;Error processing query string.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1278E = 0xa0004fe;
    
    /** <code>ES_WARN_UIMA_FFQJ1279W</code>: &quot;An error occurred in  processing presidueannotation2lucentterms.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1279W = 0xa0004ff;
    
    /** <code>ES_WARN_UIMA_FFQJ1280W</code>: &quot;Unexpected UIMA feature {1} of type {1} under annotation type frame.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1280W = 0xa000500;
    
    /** <code>ES_ERR_UIMA_FFQJ1282E</code>: &quot;Invalid UIMA feature {0} under annotation type token.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1282E = 0xa000502;
    
    /** <code>ES_ERR_UIMA_FFQJ1283E</code>: &quot;Invalid UIMA features is under LRFValue.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1283E = 0xa000503;
    
    /** <code>ES_WARN_UIMA_FFQJ1284W</code>: &quot;Unexpected UIMA feature attribute, attr, id, ss, ts of type {0} under annotation type presidue.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1284W = 0xa000504;
    
    /** <code>ES_WARN_UIMA_FFQJ1285W</code>: &quot;An error occurred in processing logical entry annotation.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1285W = 0xa000505;
    
    /** <code>ES_ERR_UIMA_FFQJ1286E</code>: &quot;Unimplemented context usage type &lt;{0}&gt;.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1286E = 0xa000506;
    
    /** <code>ES_WARN_UIMA_FFQJ1287W</code>: &quot;An error occurred in  processing  the presidueannotation2lucentterms.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1287W = 0xa000507;
    
    /** <code>ES_ERR_UIMA_FFQJ1288E</code>: &quot;An error occured in processing the geographic concordance.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1288E = 0xa000508;
    
    /** <code>ES_WARN_UIMA_FFQJ1290W</code>: &quot;File format not supported for DocumentSet file, cannot import.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1290W = 0xa00050a;
    
    /** <code>ES_WARN_UIMA_FFQJ1291W</code>: &quot;Invalid resource configuration location descriptor: {0}&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1291W = 0xa00050b;
    
    /** <code>ES_ERR_UIMA_FFQJ1292E</code>: &quot;An error occurred in  processing  the presidueannotation2searchterm.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1292E = 0xa00050c;
    
    /** <code>ES_INFO_UIMA_FFQJ1293I</code>: &quot;To print out the objects in the table.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1293I = 0xa00050d;
    
    /** <code>ES_ERR_UIMA_FFQJ1294E</code>: &quot;Invalid UIMA features is under ManualSearch.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1294E = 0xa00050e;
    
    /** <code>ES_ERR_UIMA_FFQJ1295E</code>: &quot;Invalid UIMA features is under SRFValue.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1295E = 0xa00050f;
    
    /** <code>ES_ERR_UIMA_FFQJ1296E</code>: &quot;Nulll name string in STEDef.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1296E = 0xa000510;
    
    /** <code>ES_WARN_UIMA_FFQJ1297W</code>: &quot;An error occurred in the processing of lencursor.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1297W = 0xa000511;
    
    /** <code>ES_ERR_UIMA_FFQJ1298E</code>: &quot;An error occurred in processing  the presidueannotation2modifiers.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1298E = 0xa000512;
    
    /** <code>ES_ERR_UIMA_FFQJ1299E</code>: &quot;An error occurred in processing conceptparaplaceannotation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1299E = 0xa000513;
    
    /** <code>ES_WARN_UIMA_FFQJ1300W</code>: &quot;The Database name {0} specified is invalid.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1300W = 0xa000514;
    
    /** <code>ES_ERR_UIMA_FFQJ1301E</code>: &quot;An error occurred in processing pearc concordance.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1301E = 0xa000515;
    
    /** <code>ES_ERR_UIMA_FFQJ1302E</code>: &quot;XML attribute not expected.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1302E = 0xa000516;
    
    /** <code>ES_ERR_UIMA_FFQJ1303E</code>: &quot;Document content could not be copied to an XCAS type instance.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1303E = 0xa000517;
    
    /** <code>ES_ERR_UIMA_FFQJ1305E</code>: &quot;Invalid  UIMA type: type neither equals the expected type, nor inherits from it.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1305E = 0xa000519;
    
    /** <code>ES_ERR_UIMA_FFQJ1306E</code>: &quot;Mismatch in feature names and values: at least one value has no name.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1306E = 0xa00051a;
    
    /** <code>ES_INFO_UIMA_FFQJ1308I</code>: &quot;XEmail CCOM is not in the TA PEAR package.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1308I = 0xa00051c;

/**
 * Integer codes identifying error, warning and informational messages.
 */

	public static final int ES_ERR_FILE_ALREADY_OPEN                          = 251658242;
	public static final int ES_ERR_FILE_NFS_TIMEOUT                           = 251658267;
	public static final int ES_ERR_FILE_NAME_TOO_LONG                         = 251658268;
	public static final int ES_ERR_FILE_NOT_A_DIRECTORY                       = 251658269;
	public static final int ES_ERR_FILE_ACCESS_DENIED                         = 251658270;
	public static final int ES_WARN_FILE_ALREADY_EXISTS                       = 251658271;
	public static final int ES_ERR_SYSTEM_RESOURCE_MAX_REACHED                = 251658272;
	public static final int ES_ERR_FILE_QUOTA                                 = 251658273;
	public static final int ES_ERR_FILE_PATH_DOESNT_EXIST                     = 251658274;
	public static final int ES_ERR_FILE_NO_SPACE                              = 251658275;
	public static final int ES_ERR_FILE_READ_ONLY_FS                          = 251658276;
	public static final int ES_ERR_FILE_TOO_MANY_SYMLINKS                     = 251658277;
	public static final int ES_ERR_FILE_REMOTE_SYSTEM_NOT_ACTIVE              = 251658278;
	public static final int ES_ERR_FILE_DIR_NOT_EMPTY                         = 251658279;

	public static final int ES_ERR_UIMA_FFQJ1311E                             = 167773471;
	public static final int ES_ERR_UIMA_FFQJ1312E                             = 167773472;
	public static final int ES_WARN_UIMA_FFQJ1313W                            = 167773473;
	public static final int ES_ERR_UIMA_FFQJ1314E                             = 167773474;
	public static final int ES_ERR_UIMA_FFQJ1315E                             = 167773475;
	public static final int ES_ERR_UIMA_FFQJ1316E                             = 167773476;
	public static final int ES_ERR_UIMA_FFQJ1317E                             = 167773477;
	public static final int ES_ERR_UIMA_FFQJ1318E                             = 167773478;
	public static final int ES_INFO_UIMA_FFQJ1319I                            = 167773479;
	public static final int ES_ERR_UIMA_FFQJ1320E                             = 167773480;
	public static final int ES_ERR_UIMA_FFQJ1321E                             = 167773481;
	public static final int ES_ERR_UIMA_FFQJ1322E                             = 167773482;
	public static final int ES_INFO_UIMA_FFQJ1323I                            = 167773483;
	public static final int ES_INFO_UIMA_FFQJ1324I                            = 167773484;
	public static final int ES_ERR_UIMA_FFQJ1325E                             = 167773485;
	public static final int ES_ERR_UIMA_FFQJ1326E                             = 167773486;
	public static final int ES_ERR_UIMA_FFQJ1327E                             = 167773487;
	public static final int ES_INFO_UIMA_FFQJ1328I                            = 167773488;
	public static final int ES_ERR_UIMA_FFQJ1329E                             = 167773489;
	public static final int ES_ERR_UIMA_FFQJ1330E                             = 167773490;
	public static final int ES_ERR_UIMA_FFQJ1331E                             = 167773491;
	public static final int ES_ERR_UIMA_FFQJ1332E                             = 167773492;
	public static final int ES_WARN_UIMA_FFQJ1333W                            = 167773493;
	public static final int ES_INFO_UIMA_FFQJ1334I                            = 167773494;
	public static final int ES_ERR_UIMA_FFQJ1335E                             = 167773495;
	public static final int ES_ERR_UIMA_FFQJ1336E                             = 167773496;
	public static final int ES_ERR_UIMA_FFQJ1337E                             = 167773497;
	public static final int ES_INFO_UIMA_FFQJ1338I                            = 167773498;
	public static final int ES_ERR_UIMA_FFQJ1339E                             = 167773499;
	public static final int ES_INFO_UIMA_FFQJ1340I                            = 167773500;
	public static final int ES_ERR_UIMA_FFQJ1341E                             = 167773501;
	public static final int ES_ERR_UIMA_FFQJ1342E                             = 167773502;
	public static final int ES_ERR_UIMA_FFQJ1343E                             = 167773503;
	public static final int ES_INFO_UIMA_FFQJ1344I                            = 167773504;
	public static final int ES_ERR_UIMA_FFQJ1345E                             = 167773505;
	public static final int ES_WARN_UIMA_FFQJ1346W                            = 167773506;
	public static final int ES_WARN_UIMA_FFQJ1347W                            = 167773507;
	public static final int ES_WARN_UIMA_FFQJ1348W                            = 167773508;
	public static final int ES_WARN_UIMA_FFQJ1349W                            = 167773509;
	public static final int ES_INFO_UIMA_FFQJ1350I                            = 167773510;
	public static final int ES_INFO_UIMA_FFQJ1351I                            = 167773511;
	public static final int ES_ERR_UIMA_FFQJ1352E                             = 167773512;
	public static final int ES_ERR_UIMA_FFQJ1353E                             = 167773513;
	public static final int ES_ERR_UIMA_FFQJ1354E                             = 167773514;
	public static final int ES_ERR_UIMA_FFQJ1355E                             = 167773515;
	public static final int ES_ERR_UIMA_FFQJ1356E                             = 167773516;
	public static final int ES_INFO_UIMA_FFQJ1357I                            = 167773517;
	public static final int ES_ERR_UIMA_FFQJ1358E                             = 167773518;
	public static final int ES_ERR_UIMA_FFQJ1359E                             = 167773519;
	public static final int ES_WARN_UIMA_FFQJ1361W                            = 167773521;
	public static final int ES_WARN_UIMA_FFQJ1362W                            = 167773522;
	public static final int ES_WARN_UIMA_FFQJ1363W                            = 167773523;
	public static final int ES_WARN_UIMA_FFQJ1365W                            = 167773525;
	public static final int ES_ERR_UIMA_FFQJ1368E                             = 167773528;
	public static final int ES_ERR_UIMA_FFQJ1369E                             = 167773529;
	public static final int ES_ERR_UIMA_FFQJ1371E                             = 167773531;
	public static final int ES_WARN_UIMA_FFQJ1375W                            = 167773535;
	public static final int ES_ERR_UIMA_FFQJ1376E                             = 167773536;
	public static final int ES_ERR_UIMA_FFQJ1377E                             = 167773537;
	public static final int ES_ERR_UIMA_FFQJ1392E                             = 167773552;
	public static final int ES_WARN_UIMA_FFQJ1395W                            = 167773555;
	public static final int ES_WARN_UIMA_FFQJ1401W                            = 167773561;
	public static final int ES_ERR_UIMA_FFQJ1402E                             = 167773562;
	public static final int ES_ERR_UIMA_FFQJ1403E                             = 167773563;
	public static final int ES_ERR_UIMA_FFQJ1404E                             = 167773564;
	public static final int ES_INFO_UIMA_FFQJ1406I                            = 167773566;
	public static final int ES_WARN_UIMA_FFQJ1408W                            = 167773568;
	public static final int ES_WARN_UIMA_FFQJ1413W                            = 167773573;
	public static final int ES_INFO_UIMA_FFQJ1414I                            = 167773574;
	public static final int ES_WARN_UIMA_FFQJ1417W                            = 167773577;
	public static final int ES_WARN_UIMA_FFQJ1421W                            = 167773581;
	public static final int ES_INFO_UIMA_FFQJ1432I                            = 167773592;
	public static final int ES_WARN_UIMA_FFQJ1436W                            = 167773596;
	public static final int ES_ERR_UIMA_FFQJ1437E                             = 167773597;
	public static final int ES_WARN_UIMA_FFQJ1438W                            = 167773598;
	public static final int ES_ERR_UIMA_FFQJ1439E                             = 167773599;
	public static final int ES_WARN_UIMA_FFQJ1440W                            = 167773600;
	public static final int ES_ERR_UIMA_FFQJ1443E                             = 167773603;
	public static final int ES_WARN_UIMA_FFQJ1454W                            = 167773614;
	public static final int ES_INFO_UIMA_FFQJ1462I                            = 167773622;
	public static final int ES_ERR_UIMA_FFQJ1469E                             = 167773629;
	public static final int ES_ERR_UIMA_FFQJ1474E                             = 167773634;
	public static final int ES_WARN_UIMA_FFQJ1475W                            = 167773635;
	public static final int ES_INFO_UIMA_FFQJ1476I                            = 167773636;
	public static final int ES_WARN_UIMA_FFQJ1479W                            = 167773639;
	public static final int ES_WARN_UIMA_FFQJ1484W                            = 167773644;
	public static final int ES_WARN_UIMA_FFQJ1487W                            = 167773647;
	public static final int ES_WARN_UIMA_FFQJ1488W                            = 167773648;
	public static final int ES_WARN_UIMA_FFQJ1491W                            = 167773651;
	public static final int ES_ERR_UIMA_FFQJ1495E                             = 167773655;
	public static final int ES_WARN_UIMA_FFQJ1498W                            = 167773658;
	public static final int ES_INFO_UIMA_FFQJ1501I                            = 167773661;
	public static final int ES_WARN_UIMA_FFQJ1505W                            = 167773665;
	public static final int ES_WARN_UIMA_FFQJ1508W                            = 167773668;
	public static final int ES_ERR_UIMA_FFQJ1510E                             = 167773670;
	public static final int ES_WARN_UIMA_FFQJ1516W                            = 167773676;
	public static final int ES_ERR_UIMA_FFQJ1517E                             = 167773677;
	public static final int ES_WARN_UIMA_FFQJ1518W                            = 167773678;
	public static final int ES_WARN_UIMA_FFQJ1525W                            = 167773685;
	public static final int ES_ERR_UIMA_FFQJ1527E                             = 167773687;
	public static final int ES_WARN_UIMA_FFQJ1531W                            = 167773691;
	public static final int ES_ERR_UIMA_FFQJ1536E                             = 167773696;
	public static final int ES_WARN_UIMA_FFQJ1537W                            = 167773697;
	public static final int ES_WARN_UIMA_FFQJ1538W                            = 167773698;
	public static final int ES_ERR_UIMA_FFQJ1540E                             = 167773700;
	public static final int ES_INFO_UIMA_FFQJ1545I                            = 167773705;
	public static final int ES_INFO_UIMA_FFQJ1546I                            = 167773706;
	public static final int ES_ERR_UIMA_FFQJ1547E                             = 167773707;
	public static final int ES_WARN_UIMA_FFQJ1557W                            = 167773717;
	public static final int ES_WARN_UIMA_FFQJ1558W                            = 167773718;
	public static final int ES_WARN_UIMA_FFQJ1560W                            = 167773720;
	public static final int ES_ERR_UIMA_FFQJ1562E                             = 167773722;
	public static final int ES_ERR_UIMA_FFQJ1564E                             = 167773724;
	public static final int ES_ERR_UIMA_FFQJ1565E                             = 167773725;
	public static final int ES_ERR_UIMA_FFQJ1572E                             = 167773732;
	public static final int ES_ERR_UIMA_FFQJ1579E                             = 167773739;
	public static final int ES_ERR_UIMA_FFQJ1580E                             = 167773740;
	public static final int ES_ERR_UIMA_FFQJ1582E                             = 167773742;
	public static final int ES_WARN_UIMA_FFQJ1592W                            = 167773752;
	public static final int ES_WARN_UIMA_FFQJ1593W                            = 167773753;
	public static final int ES_INFO_UIMA_FFQJ1595I                            = 167773755;
	public static final int ES_WARN_UIMA_FFQJ1596W                            = 167773756;
	public static final int ES_ERR_UIMA_FFQJ1607E                             = 167773767;
	public static final int ES_INFO_UIMA_FFQJ1612I                            = 167773772;
	public static final int ES_INFO_UIMA_FFQJ1616I                            = 167773776;
	public static final int ES_ERR_UIMA_FFQJ1622E                             = 167773782;
	public static final int ES_WARN_UIMA_FFQJ1628W                            = 167773788;
	public static final int ES_ERR_UIMA_FFQJ1638E                             = 167773798;
	public static final int ES_WARN_UIMA_FFQJ1642W                            = 167773802;
	public static final int ES_INFO_UIMA_FFQJ1644I                            = 167773804;
	public static final int ES_INFO_UIMA_FFQJ1645I                            = 167773805;
	public static final int ES_INFO_UIMA_FFQJ1649I                            = 167773809;
	public static final int ES_WARN_UIMA_FFQJ1656W                            = 167773816;
	public static final int ES_WARN_UIMA_FFQJ1659W                            = 167773819;
	public static final int ES_WARN_UIMA_FFQJ1661W                            = 167773821;
	public static final int ES_WARN_UIMA_FFQJ1665W                            = 167773825;
	public static final int ES_WARN_UIMA_FFQJ1670W                            = 167773830;
	public static final int ES_WARN_UIMA_FFQJ1674W                            = 167773834;
	public static final int ES_ERR_UIMA_FFQJ1681E                             = 167773841;
	public static final int ES_WARN_UIMA_FFQJ1685W                            = 167773845;
	public static final int ES_WARN_UIMA_FFQJ1687W                            = 167773847;
	public static final int ES_WARN_UIMA_FFQJ1694W                            = 167773854;
	public static final int ES_WARN_UIMA_FFQJ1695W                            = 167773855;
	public static final int ES_ERR_UIMA_FFQJ1697E                             = 167773857;
	public static final int ES_ERR_UIMA_FFQJ1698E                             = 167773858;
	public static final int ES_ERR_UIMA_FFQJ1700E                             = 167773860;
	public static final int ES_ERR_UIMA_FFQJ1701E                             = 167773861;
	public static final int ES_WARN_UIMA_FFQJ1702W                            = 167773862;
	public static final int ES_WARN_UIMA_FFQJ1703W                            = 167773863;
	public static final int ES_WARN_UIMA_FFQJ1704W                            = 167773864;
	public static final int ES_WARN_UIMA_FFQJ1705W                            = 167773865;
	public static final int ES_INFO_UIMA_FFQJ1707I                            = 167773867;
	public static final int ES_WARN_UIMA_FFQJ1714W                            = 167773874;
	public static final int ES_WARN_UIMA_FFQJ1718W                            = 167773878;
	public static final int ES_WARN_UIMA_FFQJ1725W                            = 167773885;
	public static final int ES_INFO_UIMA_FFQJ1726I                            = 167773886;
	public static final int ES_WARN_UIMA_FFQJ1729W                            = 167773889;
	public static final int ES_WARN_UIMA_FFQJ1733W                            = 167773893;
	public static final int ES_INFO_UIMA_FFQJ1734I                            = 167773894;
	public static final int ES_ERR_UIMA_FFQJ1745E                             = 167773905;
	public static final int ES_INFO_UIMA_FFQJ1749I                            = 167773909;
	public static final int ES_ERR_UIMA_FFQJ1750E                             = 167773910;
	public static final int ES_WARN_UIMA_FFQJ1751W                            = 167773911;
	public static final int ES_ERR_UIMA_FFQJ1756E                             = 167773916;
	public static final int ES_ERR_UIMA_FFQJ1758E                             = 167773918;
	public static final int ES_ERR_UIMA_FFQJ1762E                             = 167773922;
	public static final int ES_INFO_UIMA_FFQJ1771I                            = 167773931;
	public static final int ES_WARN_UIMA_FFQJ1773W                            = 167773933;
	public static final int ES_ERR_UIMA_FFQJ1775E                             = 167773935;
	public static final int ES_WARN_UIMA_FFQJ1777W                            = 167773937;
	public static final int ES_INFO_UIMA_FFQJ1783I                            = 167773943;
	public static final int ES_ERR_UIMA_FFQJ1787E                             = 167773947;
	public static final int ES_WARN_UIMA_FFQJ1791W                            = 167773951;
	public static final int ES_WARN_UIMA_FFQJ1796W                            = 167773956;
	public static final int ES_ERR_UIMA_FFQJ1800E                             = 167773960;
	public static final int ES_WARN_UIMA_FFQJ1804W                            = 167773964;
	public static final int ES_INFO_UIMA_FFQJ1806I                            = 167773966;
	public static final int ES_ERR_UIMA_FFQJ1811E                             = 167773971;
	public static final int ES_WARN_UIMA_FFQJ1812W                            = 167773972;
	public static final int ES_WARN_UIMA_FFQJ1819W                            = 167773979;
	public static final int ES_ERR_UIMA_FFQJ1821E                             = 167773981;
	public static final int ES_ERR_UIMA_FFQJ1822E                             = 167773982;
	public static final int ES_ERR_UIMA_FFQJ1823E                             = 167773983;
	public static final int ES_INFO_UIMA_FFQJ1826I                            = 167773986;
	public static final int ES_INFO_UIMA_FFQJ1827I                            = 167773987;
	public static final int ES_ERR_UIMA_FFQJ1830E                             = 167773990;
	public static final int ES_ERR_UIMA_FFQJ1833E                             = 167773993;
	public static final int ES_WARN_UIMA_FFQJ1834W                            = 167773994;
	public static final int ES_WARN_UIMA_FFQJ1835W                            = 167773995;
	public static final int ES_ERR_UIMA_FFQJ1840E                             = 167774000;
	public static final int ES_ERR_UIMA_FFQJ1849E                             = 167774009;
	public static final int ES_ERR_UIMA_FFQJ1853E                             = 167774013;
	public static final int ES_ERR_UIMA_FFQJ1860E                             = 167774020;
	public static final int ES_WARN_UIMA_FFQJ1865W                            = 167774025;
	public static final int ES_ERR_UIMA_FFQJ1874E                             = 167774034;

	public static final int ES_ERR_OSSE_INTERNAL_ERROR                        = 251658241;
	public static final int ES_ERR_FILE_INVALID_NAME                          = 251658244;
	public static final int ES_ERR_FILE_NOT_OPEN                              = 251658243;
	public static final int ES_ERR_FILE_DOES_NOT_EXIST                        = 251658245;
	public static final int ES_ERR_FILE_ALREADY_EXISTS                        = 251658246;
	public static final int ES_ERR_FILE_BAD_DESCRIPTOR                        = 251658247;
	public static final int ES_ERR_FILE_IO                                    = 251658248;
	public static final int ES_ERR_FILE_SIZE_TOO_BIG                          = 251658249;
	public static final int ES_ERR_FILE_OPERATION_INCOMPLETE                  = 251658250;
	public static final int ES_ERR_FILE_FAILED_SYNC_MEMMAP                    = 251658251;
	public static final int ES_ERR_FILE_NOT_REGULAR                           = 251658252;
	public static final int ES_ERR_FILE_SEEK_BEYOND_EOF                       = 251658253;
	public static final int ES_ERR_FILE_LOCKED                                = 251658254;
	public static final int ES_ERR_FILE_NOT_LOCKED                            = 251658255;
	public static final int ES_ERR_FILE_ALREADY_MAPPED                        = 251658256;
	public static final int ES_ERR_FILE_NOT_MAPPED                            = 251658257;
	public static final int ES_ERR_TEXT_VALUE_PARSE_FAILED                    = 251658258;
	public static final int ES_ERR_XML_PARSING_FAILED_AT_LINE                 = 251658259;
	public static final int ES_ERR_XML_PARSING_FAILED                         = 251658260;
	public static final int ES_ERR_XML_MISSING_ATTRIBUTE                      = 251658261;
	public static final int ES_ERR_XML_MISSING_ELEMENT                        = 251658262;
	public static final int ES_ERR_XML_INVALID_ATTRIBUTE_VALUE                = 251658263;
	public static final int ES_ERR_FILE_PROCESS_MAX_REACHED                   = 251658264;
	public static final int ES_ERR_XML_FAILED_TO_CREATE_INSTANCE              = 251658265;
	public static final int ES_ERR_XML_PARSE_FAILED_MESSAGE                   = 251658266;

	public static final int ES_ERR_SIAPI_SERVER_NOT_ACCESSIBLE                = 218108809;
	public static final int ES_ERR_SIAPI_GENERAL_EXCEPTION                    = 218108810;
	public static final int ES_ERR_SIAPI_APPLICATION_EXISTS                   = 218108811;
	public static final int ES_ERR_SIAPI_FUNCTION_NOT_IMPL                    = 218108812;
	public static final int ES_ERR_SIAPI_APPLICATION_INVALID_NAME             = 218108813;
	public static final int ES_ERR_SIAPI_APPLICATION_INVALID_INSTANCE         = 218108814;
	public static final int ES_ERR_SIAPI_APPLICATION_AUTHENTICATION_FAILED    = 218108815;
	public static final int ES_ERR_SIAPI_APPLICATION_AUTHORIZATION_FAILED     = 218108816;
	public static final int ES_ERR_SIAPI_STATIC_RANK_INVALID_TYPE             = 218108817;
	public static final int ES_ERR_SIAPI_COLLECTION_INVALID_ID_LENGTH         = 218108818;
	public static final int ES_ERR_SIAPI_COLLECTION_INVALID_ID_EMPTY          = 218108819;
	public static final int ES_ERR_SIAPI_COLLECTION_INVALID_LABEL             = 218108820;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_URI                 = 218108821;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_CONTENT             = 218108823;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_INSTANCE            = 218108824;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_FIELDS              = 218108825;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_SERVER              = 218108827;
	public static final int ES_ERR_SIAPI_DOCUMENT_INVALID_PORT                = 218108828;
	public static final int ES_ERR_SIAPI_FIELD_INVALID_TYPE                   = 218108829;

	public static final int ES_INFO_SIAPI_DL_RC_0                             = 218108830;
	public static final int ES_ERR_SIAPI_DL_RC_1                              = 218108831;
	public static final int ES_ERR_SIAPI_DL_RC_2                              = 218108832;
	public static final int ES_ERR_SIAPI_DL_RC_3                              = 218108833;
	public static final int ES_ERR_SIAPI_DL_RC_4                              = 218108834;
	public static final int ES_ERR_SIAPI_DL_RC_5                              = 218108835;
	public static final int ES_ERR_SIAPI_DL_RC_6                              = 218108836;
	public static final int ES_ERR_SIAPI_DL_RC_7                              = 218108837;
	public static final int ES_ERR_SIAPI_DL_RC_8                              = 218108838;
	public static final int ES_ERR_SIAPI_DL_RC_9                              = 218108839;
	public static final int ES_ERR_SIAPI_DL_RC_10                             = 218108840;
	public static final int ES_ERR_SIAPI_DL_RC_11                             = 218108841;
	public static final int ES_ERR_SIAPI_DL_RC_12                             = 218108842;
	public static final int ES_ERR_SIAPI_DL_RC_13                             = 218108843;
	public static final int ES_ERR_SIAPI_MISSING_ARGUMENTS                    = 218108844;
	public static final int ES_ERR_SIAPI_BAD_CONFIG_FILE                      = 218108845;
	public static final int ES_ERR_SIAPI_UPDATE_FILE                          = 218108846;
	public static final int ES_ERR_SIAPI_FIELD_NOT_REMOVED                    = 218108847;
	public static final int ES_ERR_SIAPI_DL_RC_14                             = 218108848;
	public static final int ES_ERR_SIAPI_DL_SRV_ERROR                         = 218108849;

/**
 * Holds message code constants: error, warning and informational codes for search
 * servlets, the search API, security, stores, XML fragments, and JEDII and Stellent
 * integration.
 */

		public static final int ES_ERR_SEARCH_SERVLET_ENABLE_FOR_SEARCH_EXCEPTION = 0x11000005;
	public static final int ES_ERR_SEARCH_SERVLET_PERFORM_ADMIN_COMMAND_EXCEPTION = 0x11000006;
	public static final int ES_ERR_SEARCH_SERVLET_IS_ENABLED_FOR_SEARCH_EXCEPTION = 0x11000007;
	public static final int ES_ERR_SEARCH_SERVLET_GET_SEARCHABLE_COLLECTION_IDS_EXCEPTION = 0x11000008;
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
	public static final int ES_ERR_SEARCH_SERVLET_FETCH_DOC_NOT_FOUND = 0x11000077;
	public static final int ES_ERR_SEARCH_SERVLET_FETCH_DOC_NOT_FOUND_EXCEPTION = 0x11000078;
	public static final int ES_ERR_SEARCH_SERVLET_FETCH_REPOSITORY_EXCEPTION = 0x11000079;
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
	public static final int ES_WARN_SEARCH_API_EMPTY_SERVER_RESPONSE = 0x11000092;
	public static final int ES_ERR_SEARCH_SERVLET_GET_CREDENTIALS_SQL_EXCEPTION = 0x11000093;
	public static final int ES_ERR_SEARCH_SERVLET_PUT_CREDENTIALS_SQL_EXCEPTION = 0x11000094;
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
	public static final int ES_ERR_SEARCH_ENGINE_QUERY_BUSY = 0x120000A1;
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

	public static final int ES_ERR_INVALID_TABLE_PROVIDED = 0x13000064;
	public static final int ES_ERR_CANNOT_START_LISTENER = 0x13000065;
	public static final int ES_ERR_CANNOT_STOP_LISTENER = 0x13000066;
	public static final int ES_ERR_CANNOT_PROCESS_DOCUMENT = 0x13000067;
	public static final int ES_ERR_URL_HASH_NOT_INITIALIZED = 0x13000068;
	public static final int ES_ERR_LOCATOR_NOT_INITIALIZED = 0x13000069;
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


    public static final int ES_ERR_STELLENT_FIRST_NOT_FILEID 				= 0x14000040;
    public static final int ES_INFO_STELLENT_SUPPORTED_TYPE 				= 0x14000041;
    public static final int ES_INFO_STELLENT_UNSUPPORTED_TYPE 				= 0x14000042;
    public static final int ES_INFO_STELLENT_NATIVE_TYPE 					= 0x14000043;
    public static final int ES_ERR_STELLENT_UNBALANCED_END_TAG 				= 0x14000044;
    public static final int ES_WARN_STELLENT_UNBALANCED_SKIP 				= 0x14000045;
    public static final int ES_ERR_STELLENT_CANNOT_SET_OPTION_NUMBER 		= 0x14000046;
    public static final int ES_ERR_STELLENT_CANNOT_SET_OPTION_STRING 		= 0x14000047;
    public static final int ES_INFO_STELLENT_UNRECOGNIZED_TYPE 				= 0x14000048;
    public static final int ES_INFO_STELLENT_DONE_PARSING 					= 0x1400004a;
    public static final int ES_WARN_STELLENT_ABORT_PARSING 					= 0x1400004b;
    public static final int ES_INFO_STELLENT_RECEIVED_DOC 					= 0x1400004c;
    public static final int ES_INFO_STELLENT_PARSED_DOC 					= 0x1400004d;
    public static final int ES_WARN_STELLENT_FAILED_DOC 					= 0x1400004e;
    public static final int ES_WARN_STELLENT_REJECTED_DOC 					= 0x1400004f;
    public static final int ES_ERR_STELLENT_CANNOT_CONNECT 					= 0x14000051;
    public static final int ES_ERR_STELLENT_SERVER_TIMEOUT 					= 0x14000054;
    public static final int ES_ERR_STELLENT_LOST_CONNECTION 				= 0x14000055;
    public static final int ES_WARN_STELLENT_RECYCLE_NEEDED 				= 0x14000056;
    public static final int ES_ERR_STELLENT_EXCEEDS_BLOCKSIZE 				= 0x14000057;
    public static final int ES_WARN_STELLENT_CORRUPT_BLOCK 					= 0x14000058;
    public static final int ES_INFO_STELLENT_SENDING_DOCUMENT 				= 0x14000059;
    public static final int ES_ERR_STELLENT_SHORT_READ_ON_SOCKET 			= 0x1400005a;
    public static final int ES_INFO_STELLENT_KILLING_SERVER 				= 0x1400005b;
    public static final int ES_ERR_STELLENT_ALREADY_STARTED 				= 0x1400005c;
    public static final int ES_WARN_STELLENT_TERMINATED_EARLY 				= 0x1400005d;
    public static final int ES_WARN_IGNORING_CONFIG_LINE					= 0x1400005f;
    public static final int ES_WARN_STELLENT_DOCUMENT_TIMEOUT 				= 0x14000060;
    public static final int ES_WARN_UNEXPECTED_XML 							= 0x14000061;
    public static final int ES_WARN_UNEXPECTED_STELLENT_CONFIG_FILE 		= 0x14000062;
    public static final int ES_WARN_HTML_META_FILE 							= 0x14000064;
    public static final int ES_ERR_METADATA_TAXONOMY 						= 0x14000065;
    public static final int ES_WARN_HTML_PARSE_UNEXPECTED_END_OF_HTML 		= 0x14000068;
    public static final int ES_WARN_HTML_PARSE_NOT_CLOSED_TAG 				= 0x14000069;
    public static final int ES_ERR_XML_PARSER_INSTANCE 						= 0x1400006a;
    public static final int ES_WARN_UNSUPPORTED_CHARSET 					= 0x1400006b;
    public static final int ES_ERR_CPM_CREATE_SPECIFIER						= 0x1400006c;
    public static final int ES_ERR_CPM_PARSING_SPECIFIER 					= 0x1400006d;
    public static final int ES_ERR_CPM_ADD_CUSTOM_ANALYSIS 					= 0x1400006e;
    public static final int ES_ERR_CPM_ADD_CAS_PROCESSOR 					= 0x1400006f;
    public static final int ES_ERR_CPM_REMOVE_CAS_PROCESSOR					= 0x14000070;
    public static final int ES_ERR_CPM_CHANGE_CAS_PROCESSOR 				= 0x14000071;
    public static final int ES_ERR_CPM_CHANGE_COLLECTION_READER 			= 0x14000072;
    public static final int ES_ERR_CPM_MULTIPLE_COLLECTION_READERS			= 0x14000073;
    public static final int ES_ERR_CPM_CR_SOCKET_ERROR 						= 0x14000074;
    public static final int ES_ERR_CPM_UPDATE_CPM_SPECIFIER					= 0x1400007a;
    public static final int ES_ERR_CPM_CHANGE_DELEGATE_TAE					= 0x1400007b;
    public static final int ES_ERR_METADATA_CORRUPT 						= 0x1400007c;
    public static final int ES_ERR_DEFAULT_METADATA_CORRUPT 				= 0x1400007d;
    public static final int ES_ERR_UNKNOWN_ENCODING 						= 0x1400007e;
    public static final int ES_ERR_ES_MISSING_PARAMETER 					= 0x14000082;
    public static final int ES_ERR_JEDII_INVALID_DATAPATH 					= 0x14000083;
    public static final int ES_ERR_OPERATION_NOT_SUPPORTED 					= 0x14000084;
    public static final int ES_ERR_CONSUMER_PROCESS_DOCUMENT 				= 0x14000085;
    public static final int ES_ERR_CONSUMER_MAPPING_NOT_FOUND 				= 0x14000089;
    public static final int ES_ERR_CONSUMER_LOAD_MAPPING 					= 0x1400008a;
    public static final int ES_ERR_CONSUMER_VALIDATE_BUILDITEM 				= 0x1400008b;
    public static final int ES_ERR_CONSUMER_VALUE_INVALID 					= 0x1400008c;
    public static final int ES_ERR_CONSUMER_VALUE_MISSING 					= 0x1400008d;
    public static final int ES_ERR_CONSUMER_ATTRIBUTE_INVALID 				= 0x1400008f;
    public static final int ES_ERR_CONSUMER_ATTRIBUTE_MISSING 				= 0x14000090;
    public static final int ES_ERR_CONSUMER_FEATURE_PATH_INVALID 			= 0x14000091;
    public static final int ES_WARN_CONSUMER_TOKENIZE_CONTENT_ATTRIBUTES_FAILED = 0x14000096;
    public static final int ES_INFO_CONSUMER_NO_URL_FOR_URI 				= 0x14000097;
    public static final int ES_WARN_CONSUMER_ANCHOR_EXCEPTION 				= 0x14000098;
    public static final int ES_WARN_CONSUMER_EMPTY_FIELD_VALUE 				= 0x14000099;
    public static final int ES_ERR_CPM_PT_INVALID_DESCRIPTOR 				= 0x1400009a;
    public static final int ES_ERR_CPM_PT_STARTUP_ERROR 					= 0x1400009b;
    public static final int ES_ERR_CPM_PROCESSING_ERROR 					= 0x1400009c;
    public static final int ES_WARN_CI_XML_PARSER_ERROR 					= 0x1400009d;
    public static final int ES_WARN_PT_HTML_PARSER_ERROR 					= 0x1400009e;
    public static final int ES_WARN_PT_TEXT_PARSER_ERROR 					= 0x1400009f;
    public static final int ES_WARN_PT_DOCTYPE_NOT_SUPPORTED 				= 0x140000a0;
    public static final int ES_ERR_CONSUMER_XML_TAG_VALUE_INVALID 			= 0x140000a1;
    public static final int ES_WARN_PT_STELLENT_PARSER_ERROR 				= 0x140000a2;
    public static final int ES_ERR_INIT_UIMA_RUNTIME 						= 0x140000a3;
    public static final int ES_INFO_ADD_RUNTIME_DICTIONARY 				= 0x140000a4;
    public static final int ES_WARN_PARSING_QUERY_SUGGESTION_DICT_DIR 		= 0x140000a5;
    public static final int ES_WARN_CODEPAGE_DETECTION_FAILED 				= 0x140000a6;
    public static final int ES_WARN_INVALID_FIELD_NAME 						= 0x140000a7;
    public static final int ES_ERR_CAS2INDEX_BREAKING_STYLE 				= 0x140000a8;
    public static final int ES_ERR_CAS2INDEX_ANNOTATION_STYLE_ATTRIBUTE 	= 0x140000a9;
    public static final int ES_ERR_CAS2INDEX_ANNOTATION_STYLE_INVALID 		= 0x140000aa;
    public static final int ES_ERR_CAS2INDEX_ANNOTATION_STYLE_SPAN_NAME 	= 0x140000ab;
    public static final int ES_ERR_CAS2INDEX_FIELD_STYLE_MULTIPLE_ATTRIBUTE = 0x140000ac;
    public static final int ES_ERR_CAS2INDEX_FIELD_STYLE_CONTROVERSE_ATTRIBUTE = 0x140000ad;
    public static final int ES_ERR_CAS2INDEX_FIELD_NAME_INVALID	 			= 0x140000ae;
    public static final int ES_ERR_CAS2INDEX_ATTRIBUTE_BOOLEAN	 			= 0x140000af;
    public static final int ES_ERR_CAS2INDEX_FIELD_STYLE_ATTRIBUTE 			= 0x140000b0;
    public static final int ES_ERR_CAS2INDEX_NOT_ACCESSIBLE	 				= 0x140000b1;
    public static final int ES_ERR_CAS2INDEX_ERROR			 				= 0x140000b2;
    public static final int ES_ERR_PT_HTML_FIELD_MAPPING_ERROR 				= 0x140000c8;
    public static final int ES_ERR_PT_XML_FIELD_MAPPING_ERROR 				= 0x140000c9;
    public static final int ES_INFO_CPM_USE_DEFAULT_PARAMETER 				= 0x1400012c;
    public static final int ES_ERR_PT_HTML_TAG_MAPPING_ERROR	 			= 0x1400012d;
    ///////////////////////////////////////////////////////////////////////
    // common codes follow
    ///////////////////////////////////////////////////////////////////////
    // tools
    ///////////////////////////////////////////////////////////////////////
    public static final int	ES_INFO_GETMSG_USAGE_MSG 						= 0x150000ca;
    public static final int	ES_INFO_CONVERTDATA_USAGE_MSG 					= 0x150000cb;
    public static final int	ES_INFO_LOGVIEWER_USAGE_MSG 					= 0x150000cc;
    public static final int	ES_INFO_JAVA_GETMSG_USAGE_MSG 					= 0x150000cd;
    ///////////////////////////////////////////////////////////////////////
    // IO & DATA TYPES
    ///////////////////////////////////////////////////////////////////////
    public static final int	ES_ERR_INVALID_FIELD_NAME 						= 0x150000ce;
    public static final int	ES_ERR_NO_SUCH_ARGUMENT 						= 0x150000cf;
    public static final int	ES_ERR_FILE_RECORD_SIZE 						= 0x150000d0;
    public static final int	ES_ERR_CORRUPT_TOKEN 							= 0x150000d1;
    public static final int	ES_ERR_TOKEN_TOO_LONG 							= 0x150000d2;
    public static final int	ES_ERR_LOCATION_NOT_INCREASING 					= 0x150000d3;
    public static final int ES_ERR_INVALID_PARAMETER						= 0x150000d6;
    public static final int	ES_ERR_LOG_FILE_NO_ENTRIES 						= 0x150000d7;
    public static final int	ES_ERR_ILLEGAL_VARIABLE_VALUE 					= 0x150000d8;
    public static final int	ES_ERR_ILLEGAL_VALUE 							= 0x150000d9;
    public static final int	ES_ERR_NULL_VARIABLE 							= 0x150000da;
    public static final int	ES_ERR_WRONG_FILE_EXTENSION 					= 0x150000db;
    public static final int	ES_ERR_OUT_OF_BOUNDS 							= 0x150000dc;
    public static final int	ES_ERR_NO_SPACE_FOR_TOKEN 						= 0x150000dd;
    public static final int	ES_ERR_DIFFERENT_LENGTH 						= 0x150000de;
    public static final int	ES_ERR_VECTOR_TRUNCATED 						= 0x150000df;
    public static final int	ES_ERR_HEAP_FULL 								= 0x150000e0;
    public static final int	ES_ERR_HEAP_EMPTY 								= 0x150000e1;
    public static final int	ES_ERR_UNION_FIND_FULL 							= 0x150000e2;
    public static final int	ES_ERR_BTREE_CAPACITY 							= 0x150000e3;
    public static final int	ES_ERR_BTREE_DATA_SIZE 							= 0x150000e4;
    public static final int	ES_ERR_BTREE_KEY_ORDERING 						= 0x150000e5;
    public static final int	ES_INFO_LOG_FILE_ENTRIES_PROCESSED				= 0x150000e6;
    ///////////////////////////////////////////////////////////////////////
    // Message for Base64 encoding/decoding API
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_BASE64_NON_ALPHABET						= 0x150000f0;
    public static final int ES_ERR_BASE64_MISALIGNED_END					= 0x150000f1;
    public static final int ES_ERR_BASE64_MISALIGNED_FILL					= 0x150000f2;
    public static final int ES_ERR_BASE64_NOT_PADDED						= 0x150000f3;
    ///////////////////////////////////////////////////////////////////////
    // Common functionality messages
    // FTP Library
    ///////////////////////////////////////////////////////////////////////

    public static final int ES_ERR_FTP_DESTINATION							= 0x150000f4;
    public static final int ES_ERR_FTP_HOSTNAME_INVALID						= 0x150000f5;
    public static final int ES_ERR_FTP_HOSTNAME_NEVER						= 0x150000f6;
    public static final int ES_ERR_FTP_HOSTNAME_TWICE						= 0x150000f7;
    public static final int ES_ERR_FTP_INTERNAL_ERROR						= 0x150000f8;
    public static final int ES_ERR_FTP_IO_ERROR								= 0x150000f9;
    public static final int ES_ERR_FTP_PATH_NOT_QUALIFIED					= 0x150000fa;
    public static final int ES_ERR_FTP_PORT_NUMBER_INVALID					= 0x150000fb;
    public static final int ES_ERR_FTP_CCL_PARAMETER_INVALID				= 0x150000fc;
    public static final int ES_ERR_FTP_RECEIVE_ERROR						= 0x150000fd;
    public static final int ES_ERR_FTP_SEND_ERROR							= 0x150000fe;
    public static final int ES_ERR_FTP_SOURCE								= 0x150000ff;
    public static final int ES_ERR_FTP_SYNTAX_ERROR							= 0x15000100;
    public static final int ES_ERR_FTP_TRANSFER_ERROR						= 0x15000101;
    public static final int ES_WARN_WEBSPACE_INVALID_URL					= 0x15000102;
    public static final int ES_ERR_FTP_RECEIVE_UNEXPECTED					= 0x15000103;
    ///////////////////////////////////////////////////////////////////////
    // Messages for Cache API
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_WARN_CAC_USAGE1_ERROR						= 0x15000106;
    public static final int ES_WARN_CAC_USAGE2_ERROR						= 0x15000107;
    public static final int ES_WARN_CAC_USAGE3_ERROR						= 0x15000108;
    public static final int ES_WARN_CAC_USAGE4_ERROR						= 0x15000109;
    public static final int ES_INFO_CAC_CHANGE_SUCCESSFUL					= 0x1500010a;
    ///////////////////////////////////////////////////////////////////////
    // Messages for Streamed I/O
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_STREAMIO_INVALID_BUFFER_SIZE 			= 0x1500010b;
    public static final int ES_ERR_STREAMIO_RECORD_TOO_LARGE 				= 0x1500010c;
    ///////////////////////////////////////////////////////////////////////
    // Messages for Calculator API
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_CALCULATOR_SYNTAX_ERROR					= 0x1500010d;
    public static final int ES_ERR_CALCULATOR_INVALID_OPERAND				= 0x1500010e;
    public static final int ES_ERR_CALCULATOR_INVALID_CONSTANT				= 0x1500010f;
    public static final int ES_ERR_CALCULATOR_VARIABLE_NOT_FOUND 			= 0x15000110;
    public static final int ES_ERR_CALCULATOR_ENCOUNTERED_INFINITE_LOOP 	= 0x15000111;
    ///////////////////////////////////////////////////////////////////////
    // Messages for APIs
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_COMPILE_REGEX							= 0x15000112;
    public static final int ES_ERR_TERM_AGG_NOT_INITIALIZED					= 0x15000113;
    public static final int ES_ERR_INVERTED_VECTOR_INVALID_VECTOR_TYPE 		= 0x15000116;
    public static final int ES_WARN_INVERTER_INSUFFICIENT_BUFFER_SPACE 		= 0x15000118;
    public static final int ES_ERR_INVERTED_DOCUMENT_VECTOR_LENGTH_MISMATCH = 0x1500011b;
    public static final int ES_ERR_INVERTED_DOCUMENT_MISSING_NUM_VECTORS	= 0x1500011c;
    public static final int ES_ERR_REVERTER_AGG_TERM_DATA_SIZE_MISMATCH 	= 0x15000121;
    public static final int ES_ERR_REVERTER_VECTOR_SIZE_MISMATCH 			= 0x15000122;
    public static final int ES_ERR_INVERTED_DOCUMENT_NOT_INITIALIZED 		= 0x15000123;
    public static final int ES_ERR_INV_VECTOR_READER_NOT_INITIALIZED 		= 0x15000124;
    ///////////////////////////////////////////////////////////////////////
    // Messages for APIs
    ///////////////////////////////////////////////////////////////////////

    public static final int ES_ERR_INV_VECTOR_READER_BUFFER_SIZE_INVALID	= 0x15000125;
    public static final int ES_ERR_INV_VECTOR_READER_BUFFER_SIZE_MISMATCH 	= 0x15000126;

    public static final int ES_ERR_AGG_TERM_READER_NOT_INITIALIZED			= 0x15000127;
    public static final int ES_ERR_AGG_TERM_READER_NONAPPLICABLE_PROPERTY 	= 0x15000128;
    public static final int ES_ERR_AGG_TERM_READER_BUFFER_SIZE_MISMATCH 	= 0x1500012a;

    public static final int ES_ERR_INVERTER_NOT_INITIALIZED 				= 0x1500012c;
    public static final int ES_ERR_INVERTER_INIT_FAILED 					= 0x1500012d;

    public static final int ES_ERR_INVERTED_DOCUMENT_READER_BUFFER_SIZE_MISMATCH = 0x1500012e;

    public static final int ES_ERR_TRIE_SIGNATURE							= 0x1500012f;
    public static final int ES_ERR_TRIE_INCOMPLETE_NODE						= 0x15000130;
    public static final int ES_ERR_TRIE_REPEATED_TERM						= 0x15000131;
    public static final int ES_ERR_TRIE_TERM_ORDER							= 0x15000132;

    public static final int ES_ERR_INVERTED_VECTOR_UNEXPECTED_VECTOR_TYPE 	= 0x15000133;
    ///////////////////////////////////////////////////////////////////////
    // Messages for SupportTool
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_WARN_SUPPORT_TOOL_MESSAGE 					= 0x15000136;
    public static final int ES_WARN_SUPPORT_TOOL_ALTER_MESSAGE				= 0x15000137;
    public static final int ES_WARN_SUPPORT_TOOL_CONFIRM_MESSAGE			= 0x15000138;

    public static final int ES_WARN_PREFIX_INSUFFICIENT_BUFFER_SPACE 		= 0x1500013a;
    ///////////////////////////////////////////////////////////////////////
    // Messages for APIs
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_INVALID_VECTOR_VERSION					= 0x1500013b;
    public static final int ES_ERR_INCOMPATIBLE_TOKEN_AND_VECTOR_TYPE_FOR_INSERT = 0x1500013c;
    public static final int ES_ERR_VECTOR_TYPE_MISMATCH 					= 0x1500013d;
    // more specific FTP errors
    public static final int ES_ERR_FTP_SOURCE_OR_DEST_NOT_SPECIFIED			= 0x1500013e;
    public static final int ES_ERR_FTP_MALFORMED_MESSAGE					= 0x1500013f;
    public static final int ES_ERR_FTP_LOCAL_HOSTNAME_FAILED				= 0x15000140;
    public static final int ES_ERR_FTP_DNS_LOOKUP_FAILED					= 0x15000141;
    public static final int ES_ERR_FTP_FILE_TRANSFER_EXECUTION_FAILED		= 0x15000142;
    public static final int ES_ERR_FTP_FILE_TRANSFER_FAILED					= 0x15000143;
    public static final int ES_ERR_FTP_INTERNAL_BAD_OPTION					= 0x15000144;
    public static final int ES_ERR_FTP_INTERNAL_BAD_DIRECTION				= 0x15000145;
    public static final int ES_ERR_FTP_TIMED_OUT_CONNECTING					= 0x15000146;
    ///////////////////////////////////////////////////////////////////////
    /**
     * !!! DICTIONARY CODES follow
     */
    ///////////////////////////////////////////////////////////////////////
    /**
     * Frost Dictionary Build Tool messages
     */
    public static final int ES_ERR_DIC_FROST_INIT							= 0x16000001;
    public static final int ES_ERR_DIC_FILE_NOT_FOUND						= 0x16000002;
    public static final int ES_ERR_DIC_FILE_IO								= 0x16000003;
    public static final int ES_ERR_DIC_SYN_XML_NOT_VALID					= 0x16000004;
    public static final int ES_ERR_DIC_BOOST_XML_NOT_VALID					= 0x16000005;
    public static final int ES_ERR_DIC_STOPWORD_XML_NOT_VALID				= 0x16000006;
    public static final int ES_ERR_DIC_SYN_GET_NEXT							= 0x16000007;
    public static final int ES_ERR_DIC_INIT_DIC								= 0x16000008;
    public static final int ES_ERR_DIC_CLOSE_DIC							= 0x16000009;
    public static final int ES_ERR_DIC_EXISTS								= 0x1600000a;
    public static final int ES_ERR_DIC_LOG_FILE_ERROR						= 0x1600000b;
    public static final int ES_ERR_DIC_XML_WRONG_EXTENSION					= 0x1600000c;
    public static final int ES_ERR_DIC_DIC_WRONG_EXTENSION					= 0x1600000d;
    public static final int ES_ERR_DIC_LOG_ERROR							= 0x1600000e;
    public static final int ES_ERR_DIC_SYN_XSD_NOT_FOUND					= 0x1600000f;
    public static final int ES_ERR_DIC_BOOST_XSD_NOT_FOUND					= 0x16000010;
    public static final int ES_ERR_DIC_STOPWORD_XSD_NOT_FOUND				= 0x16000015;
    public static final int ES_ERR_DIC_SYNONYM_DICT_NOT_FOUND				= 0x16000016;
    public static final int ES_ERR_DIC_BOOST_WRONG_FACTOR					= 0x16000017;
    public static final int ES_ERR_DIC_WRONG_VARIANT_VALUE					= 0x16000018;
    public static final int ES_ERR_DIC_FROST_DICTBUILDER_ERROR				= 0x16000019;
    public static final int ES_ERR_DIC_WRONG_NUMBER_OF_PARAMETERS			= 0x1600001a;
    public static final int ES_INFO_DIC_START_CLOSE_DIC						= 0x16000032;
    public static final int ES_INFO_DIC_STOP_CLOSE_DIC						= 0x16000033;
    public static final int ES_INFO_DIC_START_INIT_DIC						= 0x16000034;
    public static final int ES_INFO_DIC_STOP_INIT_DIC						= 0x16000035;
    public static final int ES_INFO_DIC_SYN_START_PROC						= 0x16000036;
    public static final int ES_INFO_DIC_BOOST_START_PROC					= 0x16000037;
    public static final int ES_INFO_DIC_STOPWORD_START_PROC					= 0x16000038;
    public static final int ES_INFO_DIC_SYN_STOP_PROC						= 0x16000039;
    public static final int ES_INFO_DIC_BOOST_STOP_PROC						= 0x1600003a;
    public static final int ES_INFO_DIC_STOPWORD_STOP_PROC					= 0x1600003b;
    public static final int ES_INFO_DIC_START_VALID_XML						= 0x1600003c;
    public static final int ES_INFO_DIC_STOP_VALID_XML						= 0x1600003d;
    public static final int ES_INFO_DIC_START_READ_XML						= 0x1600003e;
    public static final int ES_INFO_DIC_STOP_READ_XML						= 0x1600003f;
    public static final int ES_INFO_DIC_SYN_PROC_READ_XML					= 0x16000040;
    public static final int ES_INFO_DIC_FROST_VER							= 0x16000041;
    public static final int ES_INFO_DIC_START_INIT							= 0x16000042;
    public static final int ES_INFO_DIC_STOP_INIT							= 0x16000043;
    public static final int ES_INFO_DIC_SYN_PROC_PROC						= 0x16000044;
    public static final int ES_INFO_DIC_SYN_USAGE							= 0x16000045;
    public static final int ES_INFO_DIC_BOOST_USAGE							= 0x16000046;
    public static final int ES_INFO_DIC_STOPWORD_USAGE						= 0x16000047;
    public static final int ES_INFO_DIC_SYN_SPLASH							= 0x16000048;
    public static final int ES_INFO_DIC_BOOST_SPLASH						= 0x16000049;
    public static final int ES_INFO_DIC_STOPWORD_SPLASH						= 0x1600004a;
    // WARNINGS
    public static final int ES_WARN_DIC_SYNONYM_NOT_FOUND					= 0x1600005a;
    ///////////////////////////////////////////////////////////////////////
    // MIGRATION TOOL ERROR MESSAGES
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_MIG_NO_KEY_FOR_MSG						= 0x17000001;
    public static final int ES_ERR_MIG_FILE_NO_READ							= 0x17000002;
    public static final int ES_ERR_MIG_COLLECTION_NAME_NOT_SET				= 0x17000003;
    public static final int ES_ERR_MIG_DUPLICATE_COLLECTION_NAME			= 0x17000005;


/*
 * ERROR Messages 
 */

/*
* Migration 
*/
	
	public static final int ES_ERR_MIG_IMPORT_COLLECTION      		= 0x17000006;
	public static final int ES_ERR_MIG_CREATE_LOG_FILE       		= 0x17000007;
	public static final int ES_ERR_MIG_INVALID_USER_OR_PASS  		= 0x17000008;
	public static final int ES_ERR_MIG_NO_USER_SPEC          		= 0x17000009;
	public static final int ES_ERR_MIG_NO_PASS_SPEC          		= 0x1700000a;
	public static final int ES_ERR_MIG_PSE_PARSE_ERROR       		= 0x1700000b;
	public static final int ES_ERR_MIG_CREATE_WEB_CRAWLER          	= 0x1700000d;
	public static final int ES_ERR_MIG_SESSION_NOT_CONFIGURED 		= 0x1700000e;
	public static final int ES_ERR_MIG_CHECKING_USER          		= 0x1700000f;
	public static final int ES_ERR_MIG_EXCEPTION_CREATE_COLLECTION 	= 0x17000010;
	public static final int ES_ERR_MIG_DEFAULT_CRAWLER_FILE_NOT_FOUND 	= 0x17000011;
	public static final int ES_ERR_MIG_DUPLICATE_COLLECTION_NAME_IN_ES 	= 0x17000012;
	public static final int ES_ERR_MIG_CREATE_CONFIG_FILE      		= 0x17000013;
	public static final int ES_ERR_MIG_CREATE_EUREKA_FILES 			= 0x17000014;
	public static final int ES_ERR_MIG_INVALID_EUREKA_FILES 		= 0x17000015;
	public static final int ES_ERR_MIG_TARGET_DIR_INVALID 			= 0x17000016;
	public static final int ES_ERR_MIG_TARGET_DIR_NOT_WRITEABLE 		= 0x17000017;
	public static final int ES_ERR_MIG_MIGRATING_XML_FILES 			= 0x17000018;
	public static final int ES_ERR_MIG_INCORRECT_WAS_PATH 			= 0x17000019;
	public static final int ES_ERR_MIG_INCORRECT_WPS_PATH 			= 0x1700001a;
	public static final int ES_ERR_MIG_BUNDLE_NOT_FOUND 					= 0x1700001c;
	public static final int ES_ERR_MIG_COLLECTION_DELETE_SUCC 				= 0x1700001d;
	public static final int ES_ERR_MIG_COLLECTION_DELETE_FAIL 				= 0x1700001e;
	public static final int ES_ERR_MIG_RATING_NOT_SET						= 0x1700001f;
	public static final int ES_ERR_MIG_CATEGORIZATION_NOT_SET				= 0x17000020;
	
	
/*
 * INFO Messages
 */
/*
* Migration 
*/
//***Migration Details***
	
	public static final int ES_INFO_MIG_MIGRATION_FINAL_SUCC	= 0x17000078;
	public static final int ES_INFO_MIG_MIGRATION_FINAL_FAILED	= 0x17000079;
	public static final int ES_INFO_MIG_COLL_DESC				= 0x1700008c;
	public static final int ES_INFO_MIG_CREATE_COLL_SUCC		= 0x1700008d;
	public static final int ES_INFO_MIG_CREATE_WEB_SUCC			= 0x1700008e;
	public static final int ES_INFO_MIG_CONF_USER_CANCEL		= 0x1700008f;
	public static final int ES_INFO_MIG_LOG_CREATE_CRAWLER				= 0x1700009a;
	public static final int ES_INFO_MIG_LOG_MAX_THREADS_FOUND			= 0x1700009b;
	public static final int ES_INFO_MIG_LOG_CRAWL_DEPTH_FOUND			= 0x1700009c;
	public static final int ES_INFO_MIG_LOG_DOCTIME_FOUND				= 0x1700009d;
	public static final int ES_INFO_MIG_LOG_CHARSETS_FOUND				= 0x1700009e;
	public static final int ES_INFO_MIG_CREATE_CONFIG_FILE        		= 0x1700009f;
	
	

/*
 * Generic message strings
 */

	public static final int ES_INFO_MSG_AUDIT_TEST_MESSAGE 									= 0x18000001;
	public static final int ES_INFO_MSG_STRING 												= 0x18000002;

	public static final int ES_WARN_MSG_STRING 												= 0x18000003;
	public static final int ES_ERR_MSG_STRING 												= 0x18000004;
	
/*
 * INFO 
 */	

/*
 * ProcessStellent
 */

	public static final int ES_INFO_PS_STELLENT_SESSION_STARTED                                       = 0x18000006;
	public static final int ES_INFO_PS_STELLENT_SESSION_STOPPED                                       = 0x18000007;
	public static final int ES_INFO_PS_HANDLER_WAITING_STOP 										  = 0x18000008;
	public static final int ES_INFO_PS_HANDLER_STOPPED 							   					  = 0x18000009;
	public static final int ES_INFO_PS_HANDLER_STARTED 							                      = 0x1800000a;

	public static final int ES_INFO_PS_STOPPED 													      = 0x1800000e;
	public static final int ES_INFO_PS_STARTED 													      = 0x1800000f;

	public static final int ES_INFO_PD_RDS_READ_PAUSED                                                = 0x18000011;
	public static final int ES_INFO_PD_RDS_READ_STOPPED                                               = 0x18000012;
	public static final int ES_INFO_PD_RDS_EMPTY                                                      = 0x18000013;
	public static final int ES_INFO_PD_DOCUMENT_SEND_SUMMARY                                          = 0x18000014;
	public static final int ES_INFO_PD_DOCUMENT_RECEIVE_SUMMARY                                        = 0x18000015;
	public static final int ES_INFO_REMOVE_COLLECTION_DATA_DIR                                        = 0x18000016;
	public static final int ES_INFO_PD_CLOSED_STORE                                                   = 0x18000017;
	public static final int ES_INFO_PD_OPEN_STORE_IN_APPEND_MODE                                      = 0x18000018;
	public static final int ES_INFO_PD_OPEN_STORE_IN_REPLACE_MODE                                     = 0x18000019;
	public static final int ES_INFO_PD_SOCKET_TO_PORT                                                 = 0x1800001a;
	public static final int ES_INFO_PD_RDS_SLEEP                                                      = 0x1800001b;
	public static final int ES_INFO_PD_SAVED_DOCUMENTS                                                = 0x1800001c;
	public static final int ES_INFO_PD_CLOSED_SEND_SOCKET                                             = 0x1800001d;
	public static final int ES_INFO_PD_EXITED_RUN_CALL                                                = 0x1800001e;
	public static final int ES_INFO_PD_RECEIVED_THREAD_START                                          = 0x1800001f;
	public static final int ES_INFO_PD_EXITED_START_PARSER_THREAD                                     = 0x18000020;
	public static final int ES_INFO_PD_DB2_CONNECT_SUCCESSFUL                                         = 0x18000021;
	public static final int ES_INFO_PD_SQL_PREPARE_STMT                                               = 0x18000022;
	public static final int ES_INFO_PD_RENAME_TABLE_NO_DATA_FOUND                                     = 0x18000023;
	public static final int ES_INFO_PD_RENAME_TABLE_NOT_FOUND                                         = 0x18000024;
	public static final int ES_INFO_PD_RENAME_TABLE_HAS_DATA                                          = 0x18000025;
	public static final int ES_INFO_PD_SEND_THREAD_START                                              = 0x18000026;
	public static final int ES_INFO_PD_RESUME_SEND_THREAD                                             = 0x18000027;
	public static final int ES_INFO_PS_STELLENT_SESSION_DESTROYED                                     = 0x18000028;
	public static final int ES_INFO_PD_LAST_DOCUMENT_SENT                                             = 0x18000029;
	public static final int ES_INFO_PD_LAST_DOCUMENT_RECEIVED                                         = 0x1800002a;
	public static final int ES_INFO_PS_LAST_DOCUMENT_READ                                             = 0x1800002b;
	public static final int ES_INFO_PS_LAST_DOCUMENT_ERROR_REPORTED                                   = 0x1800002c;
	public static final int ES_INFO_PS_LAST_DOCUMENT_SENT                                             = 0x1800002d;
	public static final int ES_INFO_PD_PARSER_SERVICE_WAIT                                            = 0x1800002e;
	public static final int ES_INFO_PD_START_PARSER_THREAD                                            = 0x1800002f;
	public static final int ES_INFO_PD_DB2_CONNECTION_ALREADY_EXISTS                                  = 0x18000030;
	public static final int ES_INFO_PS_STELLENT_RETRY                                                 = 0x18000031;
	public static final int ES_INFO_PS_CPM_PARAMETER_NOT_EXIST                                        = 0x18000032;
	public static final int ES_INFO_PS_CPM_PARAMETER_SET                                              = 0x18000033;
	public static final int ES_INFO_PS_CPM_SHUTDOWN                                                   = 0x18000034;
	public static final int ES_INFO_PS_LISTENER_HANDLER_SHUTDOWN                                      = 0x18000035;
	public static final int ES_INFO_PS_MONITOR_STOP                                                   = 0x18000036;
	public static final int ES_INFO_PD_DOCUMENT_ALREADY_RECEIVED                                      = 0x18000037;
	public static final int ES_INFO_PD_DOCUMENT_NOT_RECEIVED                                          = 0x18000038;
	public static final int ES_INFO_PS_MONITOR_HANDLER                                                = 0x18000039;
	public static final int ES_INFO_PS_MONITOR_HANDLER_FORCE                                          = 0x1800003a;
	public static final int ES_INFO_PS_SENT_TERMINATOR                                                = 0x1800003b;
	public static final int ES_INFO_PS_READ_TRACE                                                     = 0x1800003c;
	public static final int ES_INFO_PS_WRITE_TRACE                                                    = 0x1800003d;
	public static final int ES_INFO_PS_SERVER_SOCKET_ACCEPT_ENTER                                     = 0x1800003e;
	public static final int ES_INFO_PS_SERVER_SOCKET_ACCEPT_EXIT                                      = 0x1800003f;
	public static final int ES_INFO_PS_CLOSED_SOCKET_SERVER                                           = 0x18000040;
	public static final int ES_INFO_PS_SET_STOP_REQUEST                                               = 0x18000041;
	public static final int ES_INFO_PS_CLOSED_SOCKET                                                  = 0x18000042;
	public static final int ES_INFO_PD_FORCED_STOP                                                    = 0x18000043;
	public static final int ES_INFO_PS_HANDLER_FORCED_STOP                                            = 0x18000044;
	public static final int ES_WARN_PD_DOCUMENT_ORDER_CHECKER_OVERFLOW                                = 0x18000045;
	public static final int ES_WARN_PD_DOCUMENT_ORDER_CHECKER_MISSING_DOCS                            = 0x18000046;	
	public static final int ES_INFO_RDS_RENAMED_FILE                                                  = 0x18000047;
	public static final int ES_INFO_RDS_REMOVED_DIR                                                   = 0x18000048;
	public static final int ES_INFO_RDS_REMOVED_FILE                                                  = 0x18000049;
	public static final int ES_INFO_RDS_ADD_WRITER                                                    = 0x1800004a;
	public static final int ES_INFO_RDS_START_SWITCH_THREAD                                           = 0x1800004b;
	public static final int ES_INFO_RDS_REMOVE_WRITER                                                 = 0x1800004c;
	public static final int ES_INFO_RDS_STOP_SWITCH_THREAD                                            = 0x1800004d;
	public static final int ES_INFO_RDS_DIR_NOT_REMOVED                                               = 0x1800004e;
	public static final int ES_INFO_RDS_COMPUTE_SIZE                                                  = 0x1800004f;


/*
 * SearchManager
 */

	public static final int ES_INFO_SEARCH_MGR_STOP 				= 0x180000ca;
	public static final int ES_INFO_SEARCH_MGR_START_SEARCH 		= 0x180000cb;
	public static final int ES_INFO_SEARCH_MGR_STOP_SEARCH 			= 0x180000cc;
	public static final int ES_INFO_SEARCH_MGR_REFRESH_SEARCH 		= 0x180000cd;
	public static final int ES_INFO_SEARCH_MGR_SWITCH_MAIN 			= 0x180000ce;
	public static final int ES_INFO_SEARCH_MGR_SWITCH_DELTA 		= 0x180000cf;
	public static final int ES_INFO_SEARCH_MGR_THREAD_STOP 			= 0x180000d0;
	public static final int ES_INFO_SEARCH_MGR_THREAD_STOPPED 		= 0x180000d1;
	public static final int ES_INFO_SEARCH_MGR_GET_STATUS 			= 0x180000d2;
	public static final int ES_INFO_SEARCH_MGR_GET_QUERIES 			= 0x180000d3;
	
	public static final int ES_INFO_SEARCH_MGR_STOP_COPY 			= 0x180000d5;
	public static final int ES_INFO_SEARCH_MGR_COPY_INDEX 			= 0x180000d6;
	public static final int ES_INFO_SEARCH_MGR_REMOVE_URIS 			= 0x180000d7;
	public static final int ES_INFO_SEARCH_MGR_GET_URL_STATUS 		= 0x180000d8;
	
	public static final int ES_INFO_SEARCH_MGR_STARTED_RT_HISTORY_THREAD = 0x180000db;
	public static final int ES_INFO_SEARCH_MGR_EXIT_RT_HISTORY_THREAD = 0x180000dc;
	
	public static final int ES_INFO_SEARCH_MGR_RUNTIME_RECYCLED = 0x180000df;
	public static final int ES_INFO_SEARCH_MGR_MONITORING_THREAD_EXITING = 0x180000e0;
	
	public static final int ES_INFO_SEARCH_MGR_COLSRCHINFO_INFO = 0x180000e6;
    public static final int ES_INFO_SEARCH_MGR_COLSRCHINFO_NO_COPY_REQUIRED = 0x180000e7;
    public static final int ES_INFO_SEARCH_MGR_COLSRCHINFO_DONE_COPY_INFO = 0x180000e8;
    
	public static final int ES_INFO_SEARCH_MGR_BYPASSED 					= 0x180000ea;
	public static final int ES_INFO_SEARCH_MGR_STOPPED_WEBAPP 				= 0x180000eb;
	public static final int ES_INFO_SEARCH_MGR_COLSRCHINFO_START_RUNTIME 	= 0x180000ec;
	public static final int ES_INFO_SEARCH_MGR_START_RUNTIME_SUCCESS 		= 0x180000ed;
	
	public static final int ES_INFO_SEARCH_MGR_STARTED_WEBAPP 				= 0x180000ee;
	public static final int ES_INFO_SEARCH_MGR_WEBAPP_REFRESH_COLLECTION_SUCCESS 		= 0x180000ef;
	public static final int ES_INFO_SEARCH_MGR_MONITOR_THREAD_RUNNING 				= 0x180000f0;
	public static final int ES_INFO_SEARCH_MGR_INDEX_COPY_RETURN_STATUS 			= 0x180000f1;
	
	public static final int ES_INFO_SEARCH_MGR_START 												= 0x180000f2;
	public static final int ES_INFO_SEARCH_MGR_GET_COPY_PROGRESS 									= 0x180000f4;
	public static final int ES_INFO_SEARCH_MGR_RECOVERY_FILE 								= 0x180000f5;
	public static final int ES_INFO_SEARCH_MGR_RECOVERY_COLINFO 								= 0x180000f6;
	
	public static final int ES_INFO_SEARCH_MGR_RECOVERY_RESTORED 								= 0x180000f7;
	public static final int ES_INFO_SEARCH_MGR_INDEXCOPYMGRTHREAD_ENTER = 0x180000f8;
    public static final int ES_INFO_SEARCH_MGR_INDEXCOPYMGRTHREAD_EXIT = 0x180000f9;
    public static final int ES_INFO_SEARCH_MGR_ORPHAN_SEARCH_MONITOR_THREAD = 0x180000fa;
    public static final int ES_INFO_SEARCH_MGR_MONITOR_THREAD_STOPPED = 0x180000fb;
    public static final int ES_INFO_SEARCH_MGR_STOP_WEBAPP = 0x180000fc;
    public static final int ES_INFO_SEARCH_MGR_START_WEBAPP = 0x180000fd;
    public static final int ES_INFO_SEARCH_MGR_WEBAPP_REFRESH_COLLECTION = 0x180000fe;
    public static final int ES_INFO_CTRL_CLEAR_COLLECTION = 0x180000ff;
    public static final int ES_INFO_SEARCH_MGR_COPYING_FILE = 0x18000100;
    public static final int ES_INFO_SEARCH_MGR_APPEND_DELETED_URLS = 0x18000102;
    public static final int ES_INFO_SEARCH_MGR_PERFORM_ADMIN_CMD 			= 0x18000103;
    public static final int ES_INFO_SEARCH_MGR_DELTA_SWITCH_ERROR_RESTART = 0x18000104;
    public static final int ES_INFO_SEARCH_MGR_LISTENING_PORT = 0x18000105;
    public static final int ES_INFO_SEARCH_MGR_CREATE_DATA_DIRECTORY = 0x18000106;
    public static final int ES_INFO_SEARCH_MGR_METHOD_INPUT = 0x18000107;
    public static final int ES_INFO_SEARCH_THREAD_SIZE = 0x18000108;
    public static final int ES_INFO_SEARCH_MGR_HOST_INFORMATION = 0x18000109;
    
/*
 * ConfigManager
 */

	public static final int ES_INFO_CONFIG_MGR_SET_MASTER_DIR 					= 0x18000132;
	public static final int ES_INFO_CONFIG_MGR_ADD_NODE 						= 0x18000133;
	public static final int ES_INFO_CONFIG_MGR_ADD_SYSTEM_SERVICES 				= 0x18000134;
	public static final int ES_INFO_CONFIG_MGR_ADD_SESSION_ON_NODE 				= 0x18000135;
	public static final int ES_INFO_CONFIG_MGR_REMOVE_NODE 						= 0x18000136;
	public static final int ES_INFO_CONFIG_MGR_ADD_COLLECTION 					= 0x18000137;
	public static final int ES_INFO_CONFIG_MGR_CREATE_DL_TABLES 				= 0x18000138;
	public static final int ES_INFO_CONFIG_MGR_REMOVE_COLLECTION 				= 0x18000139;
	public static final int ES_INFO_CONFIG_MGR_UPDATE_DL_AUTHORIZATION 			= 0x1800013a;
	public static final int ES_INFO_CONFIG_MGR_UPDATE_COLLECTION 				= 0x1800013b;
	public static final int ES_INFO_CONFIG_MGR_ADD_SESSION 						= 0x1800013c;
	public static final int ES_INFO_CONFIG_MGR_ADD_SESSION_DONE 				= 0x1800013d;
	public static final int ES_INFO_CONFIG_MGR_REMOVE_SESSION 					= 0x1800013e;
	public static final int ES_INFO_CONFIG_MGR_FILE_REMOVED 					= 0x1800013f;
	public static final int ES_INFO_CONFIG_MGR_UPDATE_SESSION 					= 0x18000140;
	public static final int ES_INFO_CONFIG_MGR_NO_FILES_TO_SYNC 				= 0x18000141;
	public static final int ES_INFO_CONFIG_MGR_SYNC_FILES 						= 0x18000142;
	public static final int ES_INFO_CONFIG_MGR_SYNC_SYSTEM_FILES 				= 0x18000143;
	public static final int ES_INFO_CONFIG_MGR_SYNC_FILES_TO_NODE 				= 0x18000144;
	public static final int ES_INFO_CONFIG_MGR_SYNCHRONIZE_FILE_TO_NODE 		= 0x18000145;
	public static final int ES_INFO_CONFIG_MGR_REMOVE_CONFIG_FILES 				= 0x18000146;
	public static final int ES_INFO_CONFIG_MGR_READ_CONFIG_FILE 				= 0x18000147;
	public static final int ES_INFO_CONFIG_MGR_WRITE_CONFIG_FILE 				= 0x18000148;
	public static final int ES_INFO_CONFIG_MGR_REMOVE_CONFIG_FILE 				= 0x18000149;
	public static final int ES_INFO_CONFIG_MGR_GET_CONFIG_FILE_STATS 			= 0x1800014a;
	public static final int ES_INFO_CLEANUP_FORCE_EXIT_STATUS 					= 0x1800014b;
	public static final int ES_INFO_CLEANUP_INTERRUPT_EXCEPTION 				= 0x1800014c;
	public static final int ES_INFO_CONFIG_MGR_SYNC_FILE 				= 0x1800014d;
	public static final int ES_INFO_CONFIG_MGR_GET_COLLECTION 				= 0x1800014e;
	public static final int ES_INFO_CLEANUP_REMOVED_COLLECTION 				= 0x1800014f;
	public static final int ES_INFO_CONFIG_MGR_REMOVED_RDS_DATA = 0x18000150;
	
/*
 * Scheduler Manager
 */
	public static final int ES_INFO_SCHEDULER_REINITIALIZE 					= 0x180001f5;
	public static final int ES_INFO_SCHEDULER_ENABLE_SCHEDULE 				= 0x180001f6;
	public static final int ES_INFO_SCHEDULER_DISABLE_SCHEDULE 				= 0x180001f7;
	public static final int ES_INFO_SCHEDULER_SAVE_SCHEDULES_FILE 			= 0x180001f8;
	public static final int ES_INFO_SCHEDULER_STARTED 						= 0x180001f9;
	public static final int ES_INFO_SCHEDULER_NEXT_ACTION_START_TIME 		= 0x180001fa;
	public static final int ES_INFO_SCHEDULER_ACTION_NOT_STARTED 			= 0x180001fb;
	public static final int ES_INFO_SCHEDULER_ACTION_STARTED 				= 0x180001fc;
	public static final int ES_INFO_SCHEDULER_SCHEDULE_NOT_ENABLED 			= 0x180001fd;
	public static final int ES_INFO_SCHEDULER_INTERRUPT_EXCEPTION 			= 0x180001fe;
	public static final int ES_INFO_SCHEDULER_FORCE_EXIT_STATUS 			= 0x180001ff;

/*
 * Resource Manager
 */
	public static final int ES_INFO_THRESHOLD_REINITIALIZE_CONFIG 					= 0x1800025a;
	public static final int ES_INFO_THRESHOLD_NEXT_CHECK_TIME 						= 0x1800025b;
	public static final int ES_INFO_THRESHOLD_INTERRUPT_EXCEPTION 					= 0x1800025c;
	public static final int ES_INFO_THRESHOLD_CRAWLED_DOCS_PERCENTAGE 				= 0x1800025d;
	public static final int ES_INFO_THRESHOLD_COLLECTION_CONFIG_LOADED 				= 0x1800025e;
	public static final int ES_INFO_THRESHOLD_SYSTEM_CONFIG_LOADED 					= 0x1800025f;
	public static final int ES_INFO_THRESHOLD_CRAWLER_DOCS 							= 0x18000260;
	public static final int ES_INFO_THRESHOLD_COLLECTION_DOCS 						= 0x18000261;
	public static final int ES_INFO_THRESHOLD_RUNTIME_RESPONSE 						= 0x18000262;
	public static final int ES_INFO_THRESHOLD_DISK_SPACE_USAGE 						= 0x18000263;
	public static final int ES_INFO_THRESHOLD_DISK_SPACE 							= 0x18000264;
	public static final int ES_INFO_THRESHOLD_FORCE_EXIT 							= 0x18000265;
	public static final int ES_INFO_THRESHOLD_NUM_COLLECTION_DOCUMENTS 				= 0x18000266;
	public static final int ES_INFO_THRESHOLD_RUNTIME_RESPONSE_TIME 				= 0x18000267;
	
	
	
/*
 * Utilities
 */

	public static final int ES_INFO_LOADED_PROPERTY_FILE 							= 0x180002bd;
	public static final int ES_INFO_PROPERTY_VALUE 									= 0x180002be;
	public static final int ES_INFO_PROPERTY_INT 									= 0x180002bf;

/*
 * Session
 */

	public static final int ES_INFO_INITIALIZE_SESSION 								= 0x180002c0;
	public static final int ES_INFO_START_SESSION 									= 0x180002c1;
	public static final int ES_INFO_STOP_SESSION 									= 0x180002c2;
	public static final int ES_INFO_REINITIALIZE_SYSTEM_CONFIG 						= 0x180002c3;
	public static final int ES_INFO_SYNCHRONIZE_WITH_CONFIG_MGR						= 0x180002c4;
	public static final int ES_INFO_CONFIGMANAGER_STATUS							= 0x180002c5;
	public static final int ES_INFO_SESSION_REGISTER						        = 0x180002c6;
	public static final int ES_INFO_SESSION_UNREGISTER						        = 0x180002c7;

/*
 * Miscellaneous (Did not fit into other places) 
 */
	
	public static final int ES_INFO_START_TRACE 									= 0x180002c8;
	public static final int ES_INFO_STOP_TRACE 										= 0x180002c9;
	public static final int ES_INFO_API_REQUEST 									= 0x180002ca;

/*
 *  Audit Messages
 */

    public static final int ES_INFO_FILE_DOES_NOT_EXIST                 = 0x180002cb;
    public static final int ES_INFO_DEFAULT_VALUES_USED                 = 0x180002cc;
    public static final int ES_INFO_GENERAL_AUDIT_INFO                  = 0x180002cd;
    public static final int ES_INFO_FILE_DOES_NOT_EXIST_USE_DEFAULT     = 0x180002ce;
    public static final int ES_INFO_SESSION_IS_RUNNING                  = 0x180002cf;

// Message code constants for several subsystems, plus helpers that look up a message's
// bundle, id, name, code and documentation flag.

	public static final int ES_INFO_SYNCHRONIZED_SESSION_CONFIG_FILES	= 402653904;
	public static final int ES_INFO_INITIALIZED_LOG	= 402653905;
	public static final int ES_INFO_REGISTER_SESSION	= 402653906;
	public static final int ES_INFO_UNREGISTER_SESSION	= 402653907;
	public static final int ES_INFO_CMD_COMMAND	= 402653908;
	public static final int ES_INFO_MEMORY_STATS	= 402653909;
	public static final int ES_INFO_LOCK_MGR_ACQUIRED_LOCK	= 402653910;
	public static final int ES_INFO_LOCK_MGR_FREED_LOCK	= 402653911;
	public static final int ES_INFO_LOCK_MGR_NUM_FREED_LOCKS	= 402653912;
	public static final int ES_INFO_CONFIG_MGR_UPLOAD_PEAR	= 402653913;
	public static final int ES_INFO_CONFIG_MGR_UPDATE_CAS	= 402653914;
	public static final int ES_INFO_CONFIG_MGR_DELETE_PEAR	= 402653915;
	public static final int ES_INFO_CONFIG_MGR_ADD_CLONE	= 402653919;
	public static final int ES_INFO_CONFIG_MGR_DELETE_DICTIONARY	= 402653920;
	public static final int ES_INFO_CONFIG_MGR_UPLOAD_DICTIONARY	= 402653921;
	public static final int ES_INFO_CONFIG_MGR_REFRESH_DICTIONARY	= 402653922;
	public static final int ES_INFO_MEMORY_CONFIGURATOR_MODEL_ACTIVE	= 402653923;
	public static final int ES_INFO_LOCK_SESSION_NOT_RUNNING	= 402653924;
	public static final int ES_INFO_LOCK_PID_MISMATCH	= 402653925;
	public static final int ES_INFO_LOCK_SESSION_TIMEOUT	= 402653926;
	public static final int ES_INFO_LOCK_TIMEOUT	= 402653927;
	public static final int ES_INFO_ROLLBACK_INFO	= 402653928;
	public static final int ES_INFO_SAVE_ROLLBACK_INFO	= 402653929;
	public static final int ES_INFO_CTRL_INIT_INDEX_BUILD_MGR	= 402653986;
	public static final int ES_INFO_CTRL_INDEX_BUILD_MGR_INIT_PROPERTIES	= 402653987;
	public static final int ES_INFO_CTRL_FINISHED_INDEX_BUILD	= 402653988;
	public static final int ES_INFO_CTRL_NO_JOBS_IN_QUEUE	= 402653990;
	public static final int ES_INFO_CTRL_INIT_INDEX_BUILD_STATE	= 402653991;
	public static final int ES_INFO_CTRL_SAVE_INDEX_BUILD_STATE	= 402653992;
	public static final int ES_INFO_CTRL_SESSION_DOWN	= 402653993;
	public static final int ES_INFO_CTRL_SESSION_RESTART_PID	= 402653994;
	public static final int ES_INFO_CTRL_INDEX_BUILD_STATE	= 402653995;
	public static final int ES_INFO_CTRL_INDEX_COPY_SKIPPED	= 402653996;
	public static final int ES_INFO_CTRL_INDEX_COPY_FORCE_STOP	= 402653997;
	public static final int ES_INFO_CTRL_INDEX_SWITCH_SKIPPED	= 402653999;
	public static final int ES_INFO_CTRL_RUNTIME_DOWN_INDEX_SWITCH_SKIPPED	= 402654000;
	public static final int ES_INFO_CTRL_INDEX_SWITCH_DONE	= 402654001;
	public static final int ES_INFO_CTRL_START_STORE_REWRITE	= 402654002;
	public static final int ES_INFO_CTRL_STORE_REWRITE_PROPERTIES	= 402654003;
	public static final int ES_INFO_CTRL_STORE_REWRITE_DONE	= 402654004;
	public static final int ES_INFO_CTRL_STORE_REWRITE_SUCCESS	= 402654005;
	public static final int ES_INFO_CTRL_INDEXER_TERMINATE	= 402654006;
	public static final int ES_INFO_CTRL_GA_PHASE_START	= 402654007;
	public static final int ES_INFO_CTRL_GA_PHASE_START_PROPERTIES	= 402654008;
	public static final int ES_INFO_CTRL_GA_PHASE_DONE	= 402654009;
	public static final int ES_INFO_CTRL_GA_PHASE_SUCCESSFUL	= 402654010;
	public static final int ES_INFO_CTRL_GA_PHASE_TERMINATE	= 402654011;
	public static final int ES_INFO_CTRL_INDEX_BUILD_START	= 402654012;
	public static final int ES_INFO_CTRL_INDEX_BUILD_START_PROPERTIES	= 402654013;
	public static final int ES_INFO_CTRL_INDEX_BUILD_DONE	= 402654014;
	public static final int ES_INFO_CTRL_INDEX_BUILD_INFO	= 402654015;
	public static final int ES_INFO_CTRL_INDEX_BUILD_SUCCESS	= 402654016;
	public static final int ES_INFO_CTRL_REMOVE_URIS_FILES	= 402654017;
	public static final int ES_INFO_CTRL_INDEX_SESSION_TERMINATE	= 402654018;
	public static final int ES_INFO_CTRL_PARSER_NOT_RUNNING	= 402654019;
	public static final int ES_INFO_CTRL_REWRITE_STORE	= 402654020;
	public static final int ES_INFO_CTRL_NO_SEARCH_MANAGERS_FOR_COPY	= 402654021;
	public static final int ES_INFO_CTRL_INDEX_COPY_PREPARE	= 402654022;
	public static final int ES_INFO_CTRL_INDEX_COPY_DONE	= 402654023;
	public static final int ES_INFO_CTRL_INDEX_SWITCH_PREPARE	= 402654024;
	public static final int ES_INFO_CTRL_PARSER_RESUME	= 402654025;
	public static final int ES_INFO_CTRL_COL_INDEX_BUILD_DONE	= 402654026;
	public static final int ES_INFO_CTRL_STARTED_MONITOR_THREAD	= 402654027;
	public static final int ES_INFO_CTRL_REINIT_CONTROLLER_CONFIG	= 402654028;
	public static final int ES_INFO_CTRL_INIT_CONTROLLER_CONFIG	= 402654029;
	public static final int ES_INFO_CTRL_GOT_PARSER_DRIVER	= 402654030;
	public static final int ES_INFO_CTRL_PARSER_START	= 402654031;
	public static final int ES_INFO_CTRL_PARSER_STOP	= 402654032;
	public static final int ES_INFO_CTRL_PARSER_PAUSE	= 402654033;
	public static final int ES_INFO_CTRL_PARSING_DATA	= 402654035;
	public static final int ES_INFO_CTRL_PARSER_RESUME_AFTER_INDEX_BUILD	= 402654036;
	public static final int ES_INFO_CTRL_PARSER_RESUME_TO_STOREPATH	= 402654037;
	public static final int ES_INFO_CTRL_INDEXER_CREATE_DIRECTORY	= 402654038;
	public static final int ES_INFO_CTRL_INDEXER_CREATE_DIRECTORY_WITH_REMOVE	= 402654039;
	public static final int ES_INFO_CTRL_INDEXER_DIRECTORY_EXISTS	= 402654040;
	public static final int ES_INFO_CTRL_INDEXER_DELETE_PATH	= 402654041;
	public static final int ES_INFO_CTRL_INDEXER_REMOVE_ALL_FILES	= 402654042;
	public static final int ES_INFO_CTRL_INDEXER_PERSIST_STATE	= 402654043;
	public static final int ES_INFO_CTRL_INDEXER_PHASE_SUCCESS	= 402654044;
	public static final int ES_INFO_CTRL_INDEXER_PROCESSING_SOURCE_TYPE	= 402654045;
	public static final int ES_INFO_CTRL_INDEXER_BUILD_INDEX_OF_TYPE	= 402654046;
	public static final int ES_INFO_CTRL_INDEXER_BEGIN_REWRITE_STORE	= 402654047;
	public static final int ES_INFO_CTRL_INDEXER_BEGIN_BUILD_INDEX	= 402654048;
	public static final int ES_INFO_CTRL_INDEXER_COPY_INFO	= 402654049;
	public static final int ES_INFO_CTRL_INDEXER_PROP_FILE	= 402654050;
	public static final int ES_INFO_CTRL_INDEXER_START_INDEXCONSISTENCY_CHECK	= 402654051;
	public static final int ES_INFO_CTRL_INDEXER_INDEXCONSISTENCY_CHECK_RETURNED	= 402654052;
	public static final int ES_INFO_CTRL_COPY_REPLICATE_INFO	= 402654053;
	public static final int ES_INFO_CTRL_INDEXCOPY_SUCCESS	= 402654054;
	public static final int ES_INFO_CTRL_INDEXCOPY_DIRECTORY_EXISTS_DELETE	= 402654055;
	public static final int ES_INFO_CTRL_INDEXCOPY_TARGET_CREATE	= 402654056;
	public static final int ES_INFO_CTRL_INDEX_BUILD_TYPE_START	= 402654057;
	public static final int ES_INFO_CTRL_QUEUEING_INDEX	= 402654058;
	public static final int ES_INFO_CTRL_INDEX_BUILD_QUEUE_STATE	= 402654059;
	public static final int ES_INFO_CTRL_READY_TO_BUILD_INDEX	= 402654061;
	public static final int ES_INFO_CTRL_INDEX_BUILD_STOP	= 402654062;
	public static final int ES_INFO_CTRL_INDEX_REMOVE_FROM_WAIT_QUEUE	= 402654063;
	public static final int ES_INFO_CTRL_INDEX_REMOVE_FROM_PROGRESS_QUEUE	= 402654064;
	public static final int ES_INFO_CTRL_GET_INDEX_QUEUE	= 402654065;
	public static final int ES_INFO_CTRL_GET_INDEX_BUILD_STATE	= 402654066;
	public static final int ES_INFO_CTRL_GET_INDEX_BUILD_PROGRESS	= 402654067;
	public static final int ES_INFO_CTRL_GET_INDEX_BUILD_START_TIME	= 402654068;
	public static final int ES_INFO_CTRL_SEARCH_START	= 402654069;
	public static final int ES_INFO_CTRL_SEARCH_START_ON_NODE	= 402654070;
	public static final int ES_INFO_CTRL_SEARCH_STOP	= 402654071;
	public static final int ES_INFO_CTRL_SEARCH_STOP_ON_NODE	= 402654072;
	public static final int ES_INFO_CTRL_GET_INDEX_HISTORY_FILE	= 402654073;
	public static final int ES_INFO_CTRL_REMOVE_URIS_SUCCESSFUL	= 402654074;
	public static final int ES_INFO_CTRL_REMOVE_URIS	= 402654075;
	public static final int ES_INFO_CTRL_INDEX_COPY_PROGRESS_NOT_AVAILABLE	= 402654076;
	public static final int ES_INFO_CTRL_NO_SEARCH_MANAGERS_SKIP_INDEX_BUILD	= 402654077;
	public static final int ES_INFO_CTRL_ALL_SEARCH_NODES_DOWN_SKIP_INDEX_BUILD	= 402654078;
	public static final int ES_INFO_CTRL_INIT_PARTITION_INFO	= 402654079;
	public static final int ES_INFO_CTRL_SAVE_PARTITION_INFO	= 402654080;
	public static final int ES_INFO_CTRL_RECOMMEND_INDEXREORG	= 402654081;
	public static final int ES_INFO_CTRL_CURRENT_STORESIZES	= 402654082;
	public static final int ES_INFO_CTRL_GET_MAINDELTA_STOREPATH	= 402654083;
	public static final int ES_INFO_CTRL_INDEX_PROP_FILE_LOAD	= 402654084;
	public static final int ES_INFO_CTRL_MERGE	= 402654086;
	public static final int ES_INFO_CTRL_DONE_MERGE	= 402654087;
	public static final int ES_INFO_CTRL_CANDIDATE_PARTITIONS_FOR_MERGE	= 402654088;
	public static final int ES_INFO_CTRL_CANDIDATE_PARTITIONS_FOR_INDEX_BUILD	= 402654089;
	public static final int ES_INFO_CTRL_ISSUE_MERGE	= 402654090;
	public static final int ES_INFO_CTRL_ADD_PARTITION	= 402654091;
	public static final int ES_INFO_CTRL_REMOVE_PARTITION	= 402654092;
	public static final int ES_INFO_CTRL_DEFAULT_MERGE_SIZE	= 402654093;
	public static final int ES_INFO_CTRL_START_SEARCH_PARTITION_SKIPPED	= 402654094;
	public static final int ES_INFO_CTRL_SEARCH_NOT_RUNNING_FOR_CP	= 402654095;
	public static final int ES_INFO_CTRL_START_SEARCH_PARTITION_DONE	= 402654096;
	public static final int ES_INFO_CTRL_SWITCH_SEARCH_PARTITIONS_SKIPPED	= 402654097;
	public static final int ES_INFO_CTRL_SWITCH_SEARCH_PARTITIONS_DONE	= 402654098;
	public static final int ES_INFO_CTRL_BATCH_DELETE_SUCCESS	= 402654099;
	public static final int ES_INFO_CTRL_BATCH_DELETE_REMOVED	= 402654100;
	public static final int ES_INFO_CTRL_REMOVE_BATCH_URIS_FROM_SEARCH	= 402654101;
	public static final int ES_INFO_CTRL_INDEXER_CREATED_COLL_PROPFILE	= 402654102;
	public static final int ES_INFO_CTRL_SESSION_STATE	= 402654103;
	public static final int ES_INFO_CTRL_SESSION_START	= 402654104;
	public static final int ES_INFO_CTRL_SESSION_DESTROY	= 402654105;
	public static final int ES_INFO_CTRL_INDEX_COPYFAIL_SWITCH_SKIPPED	= 402654106;
	public static final int ES_INFO_CTRL_INDEX_COPY_SUCCESS	= 402654111;
	public static final int ES_INFO_CTRL_TAKE_SNAPSHOT	= 402654116;
	public static final int ES_INFO_CTRL_COPY_TO_SNAPSHOT	= 402654117;
	public static final int ES_INFO_CTRL_COPY_FROM_SNAPSHOT	= 402654118;
	public static final int ES_INFO_CTRL_INDEXMERGE_PRUNE_DELURLS	= 402654119;
	public static final int ES_INFO_CTRL_INDEXMERGE_DONE	= 402654120;
	public static final int ES_INFO_CTRL_INDEXER_TAKE_SNAPSHOT	= 402654121;
	public static final int ES_INFO_CTRL_INDEXER_CREATE_EMPTY_STORE	= 402654122;
	public static final int ES_INFO_CTRL_INDEX_BUILD_DISCARDED_STATUS	= 402654123;
	public static final int ES_INFO_CHANGE_REASON_FOR_BUILD	= 402654124;
	public static final int ES_INFO_NO_CHANGE_FOR_BUILD	= 402654125;
	public static final int ES_INFO_CRAWLER_START_CRAWL_PARAMS	= 402654385;
	public static final int ES_INFO_CRAWLER_INPUT_OPTIONS	= 402654386;
	public static final int ES_INFO_CRAWLER_INPUT_TARGET_SERVER	= 402654387;
	public static final int ES_INFO_CRAWLER_INPUT_TARGET_DATA	= 402654388;
	public static final int ES_INFO_CRAWLER_STOP_CRAWL_PARAMS	= 402654389;
	public static final int ES_INFO_CRAWLER_ENABLE_CRAWL_SCHEDULE_PARAMS	= 402654390;
	public static final int ES_INFO_CRAWLER_DISABLE_CRAWL_SCHEDULE_PARAMS	= 402654391;
	public static final int ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE	= 402654392;
	public static final int ES_INFO_CTRL_ALERT_INIT_GOOD	= 402658784;
	public static final int ES_INFO_CTRL_ALERT_INIT_FAILED	= 402658785;
	public static final int ES_INFO_CTRL_ALERT_OFF	= 402658786;
	public static final int ES_INFO_CTRL_ALERT_SKIP_PROCESSING	= 402658787;
	public static final int ES_INFO_CTRL_ALERT_START_EMAIL_DRIVER	= 402658788;
	public static final int ES_INFO_CTRL_ALERT_SLEEP	= 402658789;
	public static final int ES_INFO_CTRL_ALERT_REINIT	= 402658790;
	public static final int ES_INFO_CTRL_ALERT_INTERRUPT	= 402658791;
	public static final int ES_INFO_CTRL_ALERT_TERMINATE	= 402658792;
	public static final int ES_INFO_CTRL_ALERT_READ	= 402658793;
	public static final int ES_INFO_CTRL_ALERT_EXC	= 402658794;
	public static final int ES_INFO_CTRL_ALERT_NO_COLLECTIONS	= 402658795;
	public static final int ES_INFO_CTRL_ALERT_CREATE_FILE	= 402658796;
	public static final int ES_INFO_CTRL_ALERT_DELETE_FILE	= 402658797;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DRV_SLEEP	= 402658798;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DRV_DISPATCH_EMAILS	= 402658799;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DRV_INTERRUPT	= 402658800;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DRV_TERMINATE	= 402658801;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_COL_IDS	= 402658802;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_SMTP	= 402658803;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DISPATCH	= 402658804;
	public static final int ES_INFO_CTRL_SESSION_RESTART	= 402658805;
	public static final int ES_INFO_CTRL_REMOVED_CRAWLER_ID	= 402658806;
	public static final int ES_INFO_GDP_START_PROCESSING		= 402658884;
	public static final int ES_INFO_GDP_PROCESSING_SUCCESS		= 402658886;
	public static final int ES_WARN_CTG_MODELBASED_FAILED		= 402658984;
	public static final int ES_ERR_PEAR_INSTALL_FAILED_WITH_REASON	= 402659084;
	public static final int ES_ERR_PEAR_PEARINSTALLER_ERROR_MSG	= 402659085;
	public static final int ES_INFO_PEAR_PEARINSTALLER_INFO_MSG	= 402659086;
	public static final int ES_INFO_RUNTIME_THREAD_ABOUT_TO_JOIN	= 402659184;
	public static final int ES_INFO_RUNTIME_ABOVE_THREAD_JOINED_OK	= 402659185;
	public static final int ES_INFO_RUNTIME_STOP_ROUTINE_COMPLETES_SUCCESSFULLY	= 402659186;
	public static final int ES_INFO_QUERY_STRING_ID_AND_PARAMS_ARE	= 402659187;
	public static final int ES_INFO_QUERY_PROCESSING_END	= 402659188;
	public static final int ES_INFO_QUERY_SORT_PARAMS	= 402659189;
	public static final int ES_INFO_QUERY_PROPERTIES	= 402659190;
	public static final int ES_INFO_GOING_SECOND_PHASE	= 402659191;
	public static final int ES_INFO_DELTA_SWITCH	= 402659192;
	public static final int ES_INFO_GOING_TO_STORE	= 402659193;
	public static final int ES_INFO_BACK_FROM_STORE	= 402659194;
	public static final int ES_INFO_ABOUT_TO_RETURN	= 402659195;
	public static final int ES_INFO_WQE_TIMED_OUT	= 402659196;
	public static final int ES_INFO_LARGE_OR	= 402659197;
	public static final int ES_INFO_INDEX_BUILD_STOPPING	= 402659198;
	public static final int ES_INFO_INDEX_BUILD_STOPPED	= 402659199;
	public static final int ES_ERR_CTG_CANNOT_INITIALIZE_SAX_PARSER	= 436207616;
	public static final int ES_ERR_CTG_DATA_DIR_NOT_FOUND	= 436207617;
	public static final int ES_ERR_CTG_CANNOT_WRITE_TREE	= 436207618;
	public static final int ES_ERR_CTG_CANNOT_READ_TREE	= 436207619;
	public static final int ES_ERR_CTG_SAX_ERROR	= 436207620;
	public static final int ES_ERR_CTG_SAX_ERROR_DETAIL	= 436207621;
	public static final int ES_INFO_CTG_USING_TREE	= 436207622;
	public static final int ES_ERR_CTG_INVALID_CONTENT_RULE	= 436207623;
	public static final int ES_WARN_CTG_UNSUPPORTED_FEATURE_IN_CONTENT_RULE	= 436207624;
	public static final int ES_ERR_CTG_CANNOT_WRITE_XML_FILE	= 436207627;
	public static final int ES_ERR_CTG_INVALID_XML	= 436207628;
	public static final int ES_WARN_CTG_SAX_WARNING	= 436207629;
	public static final int ES_INFO_USING_MODELBASED_CTG	= 436207630;
	public static final int ES_ERR_CTG_MODELBASED_CANNOT_INITIALIZE	= 436207631;
	public static final int ES_ERR_CTG_MODELBASED_CANNOT_CATEGORIZE	= 436207632;
	public static final int ES_ERR_CTG_MODELBASED_CANNOT_LOAD_CLASS	= 436207633;
	public static final int ES_ERR_CTG_MODELBASED_LOADPATH	= 436207634;

	public static String getBundleId(int messageCode) 
	{
		return getBundleId(messageCode, null);
	}
	
	public static String getBundleId(int messageCode, String defaultValue) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageCode);
		return messageEntry == null ? defaultValue : messageEntry.bundleId;
	}
	
	public static String getMessageId(int messageCode) 
	{
		return getMessageId(messageCode, null);
	}
	
	public static String getMessageId(int messageCode, String defaultValue) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageCode);
		return messageEntry == null ? defaultValue : messageEntry.messageId;
	}
	
	public static String getMessageName(int messageCode) 
	{
		return getMessageName(messageCode, null);
	}
	
	public static String getMessageName(int messageCode, String defaultValue) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageCode);
		return messageEntry == null ? defaultValue : messageEntry.messageName;
	}
	
	public static int getMessageCode(String messageId) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageId);
		return messageEntry == null ? -1 : messageEntry.messageCode;
	}
	
	public static boolean isDocumented(int messageCode) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageCode);
		return messageEntry == null ? false : messageEntry.isMsgDoc;
	}
}
