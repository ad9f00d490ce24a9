package com.ibm.es.oss.message;

/**
 * Holds numeric message identifiers only. Every field is a static final int set from a literal, so
 * each is a compile-time constant that javac copies into the classes that read it. Changing a
 * value here has no effect on callers that are already compiled until they are rebuilt too.
 */
public class Codes
{
/*
 * ERROR Messages 
 */

/*
* Migration 
*/
	
	public static final int ES_ERR_MIG_IMPORT_COLLECTION      		= 0x17000006;
	/**
	 * Migration error codes run from 0x17000006 to 0x17000020 but skip 0x1700000c and 0x1700001b.
	 * The numbering is not contiguous, so a code plus one is not guaranteed to be defined. New
	 * migration errors fit between 0x17000021 and 0x17000077 without reaching the info block.
	 */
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
	/**
	 * Migration info codes sit between 0x17000078 and 0x1700009f, with unassigned jumps from 0x79
	 * to 0x8c and from 0x8f to 0x9a. The 0x17 prefix is shared with the error codes above, so only
	 * the ERR or INFO in the name tells the two apart.
	 */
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
	/**
	 * The generic string codes 0x18000001 to 0x18000004 open the 0x18 family. 0x18000005 is
	 * unused, and the ProcessStellent block starts at 0x18000006.
	 */
	public static final int ES_INFO_MSG_STRING 												= 0x18000002;

	/**
	 * Despite their WARN and ERR prefixes, these two share the 0x18 range with the info codes.
	 * Severity is never encoded in the value, only in the name.
	 */
	public static final int ES_WARN_MSG_STRING 												= 0x18000003;
	public static final int ES_ERR_MSG_STRING 												= 0x18000004;
	
/*
 * INFO 
 */	

/*
 * ProcessStellent
 */

	public static final int ES_INFO_PS_STELLENT_SESSION_STARTED                                       = 0x18000006;
	/**
	 * ProcessStellent, PD and RDS codes share one run from 0x18000006 to 0x1800004f, interleaved
	 * rather than grouped by prefix. For example, ES_INFO_PS_STELLENT_SESSION_DESTROYED at
	 * 0x18000028 sits among the PD codes. Within the run, 0x1800000b to 0x1800000d and 0x18000010
	 * are unused.
	 */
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
	/**
	 * These two ES_WARN_PD_ codes take consecutive values, 0x18000045 and 0x18000046, inside the
	 * info run. Their warning level comes from the name alone.
	 */
	public static final int ES_WARN_PD_DOCUMENT_ORDER_CHECKER_OVERFLOW                                = 0x18000045;
	public static final int ES_WARN_PD_DOCUMENT_ORDER_CHECKER_MISSING_DOCS                            = 0x18000046;	
	/**
	 * The RDS codes end at 0x1800004f. The next block starts at 0x180000ca, which leaves
	 * 0x18000050 to 0x180000c9 free.
	 */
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
	/**
	 * SearchManager codes run from 0x180000ca to 0x18000109, and 0xca is 202 in decimal. Values
	 * 0xd4, 0xd9, 0xda, 0xdd, 0xde, 0xe1 to 0xe5, 0xe9, 0xf3 and 0x101 in the low part are
	 * unassigned.
	 */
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
    /**
     * This CTRL-prefixed code takes 0x180000ff inside the SearchManager run, so a heading does not
     * always match the prefix of the codes under it.
     */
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
	/**
	 * ConfigManager codes fill 0x18000132 to 0x18000150 without gaps, and 0x132 is 306 in decimal.
	 * This range includes the ES_INFO_CLEANUP_ codes at 0x1800014b, 0x1800014c and 0x1800014f.
	 * Values up to 0x180001f4 remain free before the scheduler block.
	 */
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
	/**
	 * Scheduler codes fill 0x180001f5 to 0x180001ff without gaps, and 0x1f5 is 501 in decimal. The
	 * next free value after this block is 0x18000200.
	 */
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
	/**
	 * Resource Manager codes fill 0x1800025a to 0x18000267 without gaps, and 0x25a is 602 in
	 * decimal. Free room follows up to 0x180002bc.
	 */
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
	/**
	 * Utilities take 0x180002bd to 0x180002bf, and 0x2bd is 701 in decimal. Session begins right
	 * after, at 0x180002c0, so another utility code cannot be placed next to these without taking
	 * a Session value.
	 */
	public static final int ES_INFO_PROPERTY_VALUE 									= 0x180002be;
	public static final int ES_INFO_PROPERTY_INT 									= 0x180002bf;

/*
 * Session
 */

	public static final int ES_INFO_INITIALIZE_SESSION 								= 0x180002c0;
	/**
	 * Session codes continue directly from 0x180002c0 to 0x180002c7. The miscellaneous block then
	 * takes 0x180002c8 to 0x180002ca, and the audit block starts at 0x180002cb, so these four
	 * sections form one contiguous run with no spare values between them.
	 */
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
	/**
	 * Trace and API request codes fill 0x180002c8 to 0x180002ca, the last slots before the audit
	 * block.
	 */
	public static final int ES_INFO_STOP_TRACE 										= 0x180002c9;
	public static final int ES_INFO_API_REQUEST 									= 0x180002ca;

/*
 *  Audit Messages
 */

    public static final int ES_INFO_FILE_DOES_NOT_EXIST                 = 0x180002cb;
    /**
     * Audit codes run from 0x180002cb to 0x180002cf, which is the highest value in the class. New
     * codes can start from 0x180002d0 without meeting an existing one.
     */
    public static final int ES_INFO_DEFAULT_VALUES_USED                 = 0x180002cc;
    public static final int ES_INFO_GENERAL_AUDIT_INFO                  = 0x180002cd;
    public static final int ES_INFO_FILE_DOES_NOT_EXIST_USE_DEFAULT     = 0x180002ce;
    public static final int ES_INFO_SESSION_IS_RUNNING                  = 0x180002cf;
    
}
/*
 * End of Class Codes
 */
