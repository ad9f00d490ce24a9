package com.ibm.es.oss.message;

/**
 * This class provides a means to associate an integer code with specific
 * information. This is useful when the information changes or needs to be
 * translated to another language.
 * 
 */
public class Codes
{

    /**
     * Each code packs a group number into the top byte and a sequence number into the low 24 bits,
     * as (group << 24) | number. For this first one, 3 << 24 is 0x03000000 (50331648) and 0x14BE
     * is 5310, so the value is 0x030014BE, or 50336958. The two parts can only be told apart while
     * the sequence number stays below 0x1000000. Above that it spills into the group byte and can
     * equal a code from another group. A group of 128 or more sets the sign bit and gives a
     * negative int. Every constant here is a compile-time constant, so Java copies its value into
     * each class that uses it when that class is compiled. Changing a value here does not reach
     * those classes until they are recompiled too.
     */
    public static final int ES_INFO_CMDLINE_SESSION_NOT_RUNNING = (3 << 24) | 0x14BE;

    public static final int ES_ERR_CMDLINE_MISSING_ACTION_PARAMETER = (3 << 24) | 0x14BF;

    public static final int ES_ERR_CMDLINE_EXECUTING_ACTION = (3 << 24) | 0x14C0;

    public static final int ES_INFO_CMDLINE_SESSION_HELP = (3 << 24) | 0x14C1;

    public static final int ES_INFO_CMDLINE_RESULT = (3 << 24) | 0x14C2;

    public static final int ES_INFO_CMDLINE_CHECK_HELP = (3 << 24) | 0x14C3;

    public static final int ES_INFO_CMDLINE_CONFIG_HELP = (3 << 24) | 0x14C4;

    public static final int ES_INFO_CMDLINE_NODE_ROOT_DIRECTORY = (3 << 24) | 0x14C5;

    public static final int ES_INFO_CMDLINE_REPORT_HELP = (3 << 24) | 0x14C6;

    public static final int ES_INFO_CMDLINE_REPORT_NODES = (3 << 24) | 0x14C7;

    public static final int ES_INFO_CMDLINE_REPORT_COLLECTIONS = (3 << 24) | 0x14C8;

    public static final int ES_INFO_CMDLINE_REPORT_INTERFACES = (3 << 24) | 0x14C9;

    public static final int ES_ERR_CMDLINE_INVALID_REPORT_TYPE = (3 << 24) | 0x14CA;

    public static final int ES_INFO_CMDLINE_REPORT_SESSIONS_FULL_BEGIN = (3 << 24) | 0x14CB;

    public static final int ES_INFO_CMDLINE_REPORT_SESSIONS_END = (3 << 24) | 0x14CC;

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

    public static final int ES_ERR_CMDLINE_INSTANTIATING_HANDLER = (3 << 24) | 0x14D8;

    public static final int ES_ERR_CMDLINE_HANDLER_ACCESS = (3 << 24) | 0x14D9;

    public static final int ES_ERR_CMDLINE_HANDLING_COMMAND = (3 << 24) | 0x14DA;

    public static final int ES_INFO_CMDLINE_MAINTENANCE_STARTED = (3 << 24) | 0x14DB;

    public static final int ES_INFO_CMDLINE_INDEX_BUILDING = (3 << 24) | 0x14DC;

    public static final int ES_INFO_CMDLINE_INDEX_FINISHED = (3 << 24) | 0x14DD;

    /**
     * The sequence jumps from 0x14DD to 0x14DF, and no constant in this class uses 0x14DE. The
     * numbers are not contiguous, so a code's value cannot be worked out by counting from its
     * neighbours. Read it from its own line.
     */
    public static final int ES_INFO_CMDLINE_MAINTENANCE_DONE = (3 << 24) | 0x14DF;

    public static final int ES_INFO_CMDLINE_RESTORE_STARTED = (3 << 24) | 0x14E0;

    public static final int ES_INFO_CMDLINE_RESTORE_DONE = (3 << 24) | 0x14E1;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_STARTED = (3 << 24) | 0x14E2;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_CHECK_COPY = (3 << 24) | 0x14E3;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_MAIN = (3 << 24) | 0x14E4;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_DELTA = (3 << 24) | 0x14E5;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_COPYING = (3 << 24) | 0x14E6;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_COPY_FINISHED = (3 << 24) | 0x14E7;

    public static final int ES_INFO_CMDLINE_RESTORE_INDEX_DONE = (3 << 24) | 0x14E8;

    public static final int ES_ERR_CMDLINE_INVALID_COMMAND_ON_NODE = (3 << 24) | 0x14E9;

    public static final int ES_INFO_CMDLINE_CHECKING_SYSTEM = (3 << 24) | 0x14EA;

    public static final int ES_ERR_CMDLINE_FAILED_START_COMPONENTS = (3 << 24) | 0x14EB;

    public static final int ES_ERR_CMDLINE_FAILED_STOP_COMPONENTS = (3 << 24) | 0x14EC;

    public static final int ES_ERR_CMDLINE_FAILED_CHECK_COMPONENTS = (3 << 24) | 0x14ED;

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

    public static final int ES_WARN_CMDLINE_WEBSRV_START_STATUS = (3 << 24) | 0x14FA;

    public static final int ES_INFO_CMDLINE_WEBSRV_START = (3 << 24) | 0x14FB;

    public static final int ES_INFO_CMDLINE_WEBSRV_STOP_REQ = (3 << 24) | 0x14FC;

    public static final int ES_INFO_CMDLINE_WEBSRV_START_REQ = (3 << 24) | 0x14FD;

    public static final int ES_WARN_CMDLINE_WAS_START_STATUS = (3 << 24) | 0x14FE;

    public static final int ES_INFO_CMDLINE_WAS_START = (3 << 24) | 0x14FF;

    public static final int ES_INFO_CMDLINE_WAS_STOP_REQ = (3 << 24) | 0x1500;

    public static final int ES_INFO_CMDLINE_WAS_START_REQ = (3 << 24) | 0x1501;

    public static final int ES_INFO_CMDLINE_TAXO_HELP = (3 << 24) | 0x1502;

    public static final int ES_ERR_CMDLINE_TAXO_UNKNOWN_OPTION = (3 << 24) | 0x1503;

    public static final int ES_ERR_CMDLINE_TAXO_FNAME_ERROR = (3 << 24) | 0x1504;

    public static final int ES_ERR_CMDLINE_SESSIONS_NOT_ACCESS = (3 << 24) | 0x1505;

    public static final int ES_ERR_CMDLINE_HTTP_NOT_ACCESS = (3 << 24) | 0x1506;

    public static final int ES_ERR_CMDLINE_WAS_NOT_ACCESS = (3 << 24) | 0x1507;

    public static final int ES_ERR_CMDLINE_INVALID_ROW_ELEMENT = (3 << 24) | 0x1508;

    public static final int ES_ERR_MEMORY_MODEL_CHANGE_FAILED = (3 << 24) | 0x1509;

    public static final int ES_INFO_CMDLINE_MEMORY_CONFIGURATOR_HELP = (3 << 24) | 0x150A;

    public static final int ES_WARN_CMDLINE_ICSRV_START_STATUS = (3 << 24) | 0x150B;

    public static final int ES_INFO_CMDLINE_ICSRV_START = (3 << 24) | 0x150C;

    public static final int ES_INFO_CMDLINE_ICSRV_STOP_REQ = (3 << 24) | 0x150D;

    public static final int ES_INFO_CMDLINE_ICSRV_START_REQ = (3 << 24) | 0x150E;

    public static final int ES_ERR_CMDLINE_IC_NOT_ACCESS = (3 << 24) | 0x150F;

    public static final int ES_INFO_CMDLINE_RDS_HELP = (3 << 24) | 0x1510;

    public static final int ES_ERR_SYSTEM_FILES_NOT_INITIALIZED = (3 << 24) | 0x1511;

    public static final int ES_INFO_ALL_SERVICES_STARTED = (3 << 24) | 0x1512;

    public static final int ES_ERR_SERVICES_NOT_STARTED = (3 << 24) | 0x1513;

    public static final int ES_WARN_SERVICES_PARTIALLY_STARTED = (3 << 24) | 0x1514;

    public static final int ES_WARN_ALL_SERVICES_STOPPED = (3 << 24) | 0x1515;

    public static final int ES_WARN_SERVICES_PARTIALLY_STOPPED = (3 << 24) | 0x1516;

    public static final int ES_INFO_CMDLINE_EXPORT_HELP = (3 << 24) | 0x1517;

    public static final int ES_INFO_CMDLINE_IMPORT_HELP = (3 << 24) | 0x1518;

    /**
     * The numbering skips 0x1519 and 0x151A here. Some values in a run have no constant in this
     * class.
     */
    public static final int ES_INFO_IMPORT_EXPORT_VERBOSE = (3 << 24) | 0x151B;

    /**
     * 0x151C is skipped between this and the previous constant.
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

    public static final int ES_INFO_ENABLE_CCL_SYSTEM_TRACE = (3 << 24) | 0x1529;

    public static final int ES_INFO_ENABLE_CCL_SESSION_TRACE = (3 << 24) | 0x152A;

    public static final int ES_ERR_ENABLE_CCL_SESSION_TRACE = (3 << 24) | 0x152B;

    public static final int ES_INFO_DISABLE_CCL_SYSTEM_TRACE = (3 << 24) | 0x152C;

    public static final int ES_INFO_DISABLE_CCL_SESSION_TRACE = (3 << 24) | 0x152D;

    public static final int ES_ERR_DISABLE_CCL_SESSION_TRACE = (3 << 24) | 0x152E;

    /**
     * The notification codes start a new block at 0x15E0, well past 0x152E, the last trace code in
     * group 3.
     */
    public static final int ES_INFO_NOTIFICATION_COL_SUBJECT = (3 << 24) | 0x15E0;

    public static final int ES_INFO_NOTIFICATION_SYS_SUBJECT = (3 << 24) | 0x15E1;

    public static final int ES_INFO_NOTIFICATION_HEADER = (3 << 24) | 0x15E2;

    public static final int ES_INFO_NOTIFICATION_COL_ERRORS = (3 << 24) | 0x15E3;

    public static final int ES_INFO_NOTIFICATION_SYS_ERRORS = (3 << 24) | 0x15E4;

    /**
     * 0x15E5 is skipped. This block of group 3 numbers runs 0x15E0 to 0x15E6 with one value
     * missing.
     */
    public static final int ES_INFO_NOTIFICATION_ADMIN = (3 << 24) | 0x15E6;

    /**
     * The last three group 3 codes, 0x1612, 0x1645 and 0x170D, sit far apart rather than in a run.
     * Check a new number against every constant in group 3 before adding it, not only against the
     * nearest block.
     */
    public static final int ES_WARN_CASPROC_STOP_WAIT_TIME_EXCEEDED = (3 << 24) | 0x1612;

    public static final int ES_ERR_QUICKLINKS_XML_PARSE_ERROR = (3 << 24) | 0x1645;

    public static final int ES_ERR_GDP_PROCESSING_FAILED = (3 << 24) | 0x170D;

    /*
     * Data Listener Errors, Warnings and Info Messages
     */public static final int ES_ERR_DATA_LISTENER_START_FAILURE = (4 << 24) | 0x00;

    /**
     * The data listener codes use group 4, and their sequence numbers start again from 0x00 on the
     * constant just above. That one is (4 << 24) | 0x00, which is 0x04000000 (67108864). Only the
     * group byte keeps these apart from group 3 codes that have the same low part.
     */
    public static final int ES_WARN_DATA_LISTENER_RDS_INSERT_FAILURE = (4 << 24) | 0x01;

    public static final int ES_WARN_DATA_LISTENER_AUTHTENTIFICATION_CONFIG_LOAD_FAILURE = (4 << 24) | 0x02;

    public static final int ES_WARN_DATA_LISTENER_AUTHTORIZATION_CONFIG_LOAD_FAILURE = (4 << 24) | 0x03;

    public static final int ES_ERR_CLOUDSCAPE_SERVER_NOT_STARTED = (4 << 24) | 0x04;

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

    public static final int ES_WARN_FAIL_TO_MIGRATE_DATA_LISTENER_AUTHENTICATION_FILE = (4 << 24) | 0x1C;

    public static final int ES_ERR_DATA_LISTENER_AUTHENTICATION_UPDATE_FAILURE = (4 << 24) | 0x1D;

    public static final int ES_ERR_DATA_LISTENER_AUTHORIZATION_UPDATE_FAILURE = (4 << 24) | 0x1E;

    public static final int ES_WARN_DATA_LISTENER_VALIDATE_FIELD_NAME_FAILURE = (4 << 24) | 0x1F;

    public static final int ES_WARN_DATA_LISTENER_FAILED_TO_ADD_REVISIT_URLS = (4 << 24) | 0x20;

    public static final int ES_WARN_DATA_LISTENER_FAILED_TO_MANAGE_DB = (4 << 24) | 0x21;

    public static final int ES_WARN_DATA_LISTENER_FAILED_TO_MANAGE_STORAGE = (4 << 24) | 0x22;

    public static final int ES_INFO_DATA_LISTENER_CONNECTED_TO_DB = (4 << 24) | 0x23;

    public static final int ES_INFO_DATA_LISTENER_DROP_COLLECTION = (4 << 24) | 0x24;
    
    public static final int ES_INFO_DATA_LISTENER_CHECK_INTIGLITY = (4 << 24) | 0x25;

    /**
     * Within group 4 the numbering jumps from 0x25 to 0x3EB. These codes share the group byte with
     * the data listener codes above, so they are told apart only by the sequence number.
     */
    public static final int ES_ERR_CRWL_SCR_CM_USER_NOTFOUND = (4 << 24) | 0x3EB;

    public static final int ES_INFO_CRWL_SCR_CM_PROMPT_CMCOMMON = (4 << 24) | 0x3ED;

    public static final int ES_INFO_CRWL_SCR_CM_PROMPT_CMBROOT = (4 << 24) | 0x3EE;

    public static final int ES_INFO_CRWL_SCR_CM_CMCOMMON = (4 << 24) | 0x3F0;

    public static final int ES_INFO_CRWL_SCR_CM_CMBROOT = (4 << 24) | 0x3F2;

    public static final int ES_ERR_CRWL_SCR_CM_FILE_NOTFOUND = (4 << 24) | 0x3F3;

    public static final int ES_INFO_CRWL_SCR_CM_FILE_UPDATED = (4 << 24) | 0x3F4;

    public static final int ES_INFO_CRWL_SCR_CM_CMCOMMON_FOUND = (4 << 24) | 0x3FC;

    public static final int ES_INFO_CRWL_SCR_CM_CMCOMMON_QUESTION = (4 << 24) | 0x3FD;

    public static final int ES_INFO_CRWL_SCR_CM_CMBROOT_FOUND = (4 << 24) | 0x3FF;

    public static final int ES_INFO_CRWL_SCR_CM_CMBROOT_QUESTION = (4 << 24) | 0x400;

    /**
     * The sequence skips 0x401 and goes from 0x400 to 0x402.
     */
    public static final int ES_INFO_CRWL_SCR_CM_YN_PROMPT = (4 << 24) | 0x402;

    public static final int ES_INFO_CRWL_SCR_CM_WELCOMEMSG1 = (4 << 24) | 0x403;

    public static final int ES_INFO_CRWL_SCR_CM_WELCOMEMSG2 = (4 << 24) | 0x404;

    /**
     * The sequence goes from 0x404 to 0x407, and the next constant is at 0x40A.
     */
    public static final int ES_ERR_CRWL_SCR_CM_RUNNING_ON_OTHERNODE1 = (4 << 24) | 0x407;

    public static final int ES_ERR_CRWL_SCR_CM_CMBROOT_VAR_NOTFOUND = (4 << 24) | 0x40A;

    public static final int ES_ERR_CRWL_SCR_CM_CMCOMMON_VAR_NOTFOUND = (4 << 24) | 0x40B;

    public static final int ES_ERR_CRWL_SCR_CM_ESNODEROOT_VAR_NOTFOUND = (4 << 24) | 0x40C;

    public static final int ES_ERR_CRWL_SCR_CM_ESINSTROOT_VAR_NOTFOUND = (4 << 24) | 0x40D;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING1 = (4 << 24) | 0x40E;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING2 = (4 << 24) | 0x40F;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING3 = (4 << 24) | 0x410;

    /**
     * There is no DISPLAY_SETTING4 in this run. 0x411 is skipped between SETTING3 at 0x410 and
     * SETTING5 at 0x412.
     */
    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING5 = (4 << 24) | 0x412;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING6 = (4 << 24) | 0x413;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING7 = (4 << 24) | 0x414;

    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING8 = (4 << 24) | 0x415;

    /**
     * This run of group 4 codes starts at 0x44C, after 0x415 ends the run before it.
     */
    public static final int ES_INFO_CRWL_SCR_NOTES_PLATFORM = (4 << 24) | 0x44C;

    public static final int ES_ERR_CRWL_SCR_NOTES_PLATFORM_UNSUPPORTED = (4 << 24) | 0x44D;

    public static final int ES_INFO_CRWL_SCR_NOTES_WELCOMEMSG1 = (4 << 24) | 0x44E;

    public static final int ES_INFO_CRWL_SCR_NOTES_WELCOMEMSG2 = (4 << 24) | 0x44F;

    /**
     * 0x450 and 0x451 are skipped here.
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
     * The sequence jumps from 0x459 to 0x45E.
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

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING1 = (4 << 24) | 0x469;

    /**
     * This run writes its hex digits in lower case, as in 0x46a. Java reads 0x46a and 0x46A as the
     * same number, but a text search for the upper-case form will not find these lines.
     */
    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING2 = (4 << 24) | 0x46a;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING3 = (4 << 24) | 0x46b;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING4 = (4 << 24) | 0x46c;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING5 = (4 << 24) | 0x46d;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING6 = (4 << 24) | 0x46e;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING7 = (4 << 24) | 0x46f;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING8 = (4 << 24) | 0x470;

    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING9 = (4 << 24) | 0x471;

    public static final int ES_ERR_CRWL_SCR_NOTES_LOCKFILE_REMOVAL_FAILED = (4 << 24) | 0x472;

    public static final int ES_ERR_CRWL_SCR_NOTES_LOCKFILE_CREATION_FAILED = (4 << 24) | 0x473;

    public static final int ES_INFO_CRWL_SCR_NOTES_SETUP_COMPLETED = (4 << 24) | 0x474;

    /**
     * 0x475 is skipped before this last group 4 code, which is 0x04000476.
     */
    public static final int ES_ERR_CRWL_SCR_NOTES_FILENOTFOUND = (4 << 24) | 0x476;

}
