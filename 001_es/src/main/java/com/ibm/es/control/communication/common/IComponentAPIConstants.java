/*
 * Gathers the shared names used to call component and file operations: the API_ constants name
 * calls, and the PARAM_ constants name their request parameters. A few int constants are bit
 * flags, and the CONSTANT_ strings name a log directory and file prefixes for dropped-document
 * records. Every field is implicitly public, static and final. Each field set from a literal is a
 * compile-time constant, so its value is copied into any class compiled against it, and changing
 * it means rebuilding those classes.
 */
package com.ibm.es.control.communication.common;

/**
 * Holds no methods; a class can implement it to use the names unqualified, or refer to them as
 * IComponentAPIConstants.NAME.
 */
public interface IComponentAPIConstants {
  public static final String PARAM_NODE_ROOT = "nodeRoot";
  public static final String PARAM_CONFIG_ROOT = "configRoot";
  public static final String PARAM_DATA_ROOT = "dataRoot";
  public static final String PARAM_LOG_ROOT = "logRoot";
  public static final String PARAM_DESTINATION = "destination";
  public static final String PARAM_PORT = "port";
  public static final String PARAM_ROLE = "role";
  /**
   * Several keys are short tokens (sid, pid, sname, nid, cid) that differ from their constant
   * names, so when tracing a parameter, search by value as well as by name.
   */
  public static final String PARAM_SESSION_ID = "sid";
  public static final String PARAM_SESSION_PID = "pid";
  public static final String PARAM_SESSION_NAME = "sname";
  public static final String PARAM_NODE_ID = "nid";
  public static final String PARAM_COLLECTION_ID = "cid";
  public static final String PARAM_DATE = "date";
  public static final String PARAM_FORMAT_MSG = "formatmsg";
  public static final String PARAM_SESSION_CONFIG_DIR = "sConfigDir";
  public static final String PARAM_SESSION_DATA_DIR = "sDataDir";
  public static final String PARAM_SESSION_LOG_DIR = "sLogDir";
  public static final String PARAM_FNAME = "fname";
  public static final String PARAM_DIR = "dir";
  public static final String PARAM_VERBOSE = "verbose";
  public static final String PARAM_DESCRIPTION = "desc";
  public static final String PARAM_DISPLAY_NAME = "name";
  public static final String PARAM_BUNDLE_SIZE_IN_MBYTES = "bundleSize";
  public static final String PARAM_WCARD_PROPS = "wcardprops";
  public static final String PARAM_FLAGS = "flags";
  public static final String PARAM_TYPE = "type";
  public static final String PARAM_SUBTYPE = "subtype";
  public static final String PARAM_COLLECTION_DATA_DIR = "colDataDir";
  public static final String PARAM_DOMAIN = "domain";
  public static final String PARAM_USERNAME = "user";
  public static final String PARAM_PASSWORD = "password";
  public static final String PARAM_TARGET_SERVER = "ts";
  public static final String PARAM_TARGET_DATA = "td";
  /**
   * The heap keys take the JVM option spellings Xms and Xmx as their values, without a leading
   * dash.
   */
  public static final String PARAM_INITIAL_HEAP = "Xms";
  public static final String PARAM_MAX_HEAP = "Xmx";
  /**
   * PARAM_OPTIONS and PARAM_START_OPTIONS both hold the string "options", so at run time the two
   * keys cannot be told apart.
   */
  public static final String PARAM_OPTIONS = "options";
  public static final String PARAM_SCHEDULE_ID = "schedId";
  public static final String PARAM_DEFAULT_LANG = "lang";
  public static final String PARAM_FNAME_FILTER = "filter";
  public static final String PARAM_URLS = "urls";
  public static final String PARAM_WEB_SPACE = "webSpace";
  public static final String PARAM_USER_AGENT = "userAgent";
  public static final String PARAM_URIS = "uris";
  public static final String PARAM_INDEX_JOB_ID = "jobId";
  public static final String PARAM_PART_NUM = "partNum";
  public static final String PARAM_PART_NUMS = "partNums";
  public static final String PARAM_NUM_THREADS = "numThreads";
  public static final String PARAM_SKIP_TAE = "skipTAE";
  public static final String PARAM_LAST_MODIFIED = "lastModified";
  public static final String PARAM_SEARCH_SERVER_HOST = "searchServerHost";
  public static final String PARAM_SEARCH_SERVER_PORT ="searchServerPort";
  public static final String PARAM_SEARCH_SERVER_TIMEOUT = "searchServerTimeOut";
  public static final String PARAM_FILE_PATHS = "filePaths";
  public static final String PARAM_FILE_NAME = "fileName";
  public static final String PARAM_DEBUG = "debug";
  public static final String PARAM_TRACE = "trace";
  public static final String PARAM_NOTIFY_SESSIONS = "notify";

  public static final String PARAM_SRC_FILE = "srcFile";
  public static final String PARAM_DEST_FILE = "destFile";
  public static final String PARAM_PRUNE_FILES = "pruneFiles";
  public static final String PARAM_COMMIT = "commit";
  public static final String PARAM_MEMORY_MODEL_TYPE = "model";
  
  //Component API calls
  public static final String API_START_COMPONENT = "startComponent";
  public static final String API_STOP_COMPONENT = "stopComponent";
  public static final String API_GET_STATE = "getState";
  public static final String API_NOTIFY_COMPONENT_CONFIG_CHANGES = "notifyComponentConfigChanges";
  public static final String API_NOTIFY_SYSTEM_CONFIG_CHANGES = "notifySystemConfigChanges";
  public static final String API_NOTIFY_REMOVE_COLLECTION = "notifyRemoveCollection";
  public static final String API_GET_API_REQUEST_INFO = "getApiRequestInfo";
  public static final String API_START_TRACE = "startTrace";
  public static final String API_STOP_TRACE = "stopTrace";
  public static final String API_IS_TRACE_ENABLED = "isTraceEnabled";
  public static final String API_PING = "ping";
  public static final String API_SET_AUDIT_LEVEL = "setAuditLevel";
  public static final String API_GET_PRODUCT_VERSION = "getProductVersion";
  public static final String API_READ_COMPONENT_CONFIG_FILE = "readComponentConfigFile";
  public static final String API_WRITE_COMPONENT_CONFIG_FILE = "writeComponentConfigFile";
  public static final String API_REMOVE_COMPONENT_CONFIG_FILE = "removeComponentConfigFile";
  public static final String API_READ_SYSTEM_CONFIG_FILE = "readSystemConfigFile";  
  public static final String API_WRITE_SYSTEM_CONFIG_FILE = "writeSystemConfigFile"; 
  public static final String API_GET_DEFAULT_CONFIG_FILE = "getDefaultConfigFile";
  public static final String API_GET_ERROR_MESSAGE_LIST = "getErrorMessageList";
  /**
   * TRUE_STRING is a value, not a key: the literal text "true", sitting among the API names.
   */
  public static final String TRUE_STRING = "true";
  public static final String PARAM_MESSAGE = "msg";

  
  //File API calls
  public static final String API_SAVE_FILE = "saveFile";
  public static final String API_GET_FILE = "getFile";
  public static final String API_REMOVE_FILE = "removeFile";
  public static final String API_REMOVE_DIR_FILES = "removeDirFiles";  
  public static final String API_GET_DIR_LIST = "getDirList";
  public static final String API_GET_LOG_DIR_LIST = "getLogDirFileList";
  public static final String API_MAKE_DIRECTORY = "makeDir";
  public static final String API_GET_MEM_STATUS = "getMemStatus";
  public static final String API_NOTIFY_DROPPED_DOC_PROP_CHANGE = "notifyDroppedDocPropChange";
  public static final String API_PRUNE_DELETED_URLS_FILE = "pruneDeletedURLsFile";
  public static final String API_FINALIZE_SAVE_FILES = "finalizeSaveFiles";
  
  public static final String PARAM_STORE_PATH = "storePath";
  public static final String PARAM_APPEND_MODE = "appendMode";
  public static final String PARAM_NUM_DOCS_INSTORE = "numDocsInStore";
  public static final String PARAM_STORE_ONLY = "storeOnly";
  public static final String PARAM_RECURSIVE = "recursive";
  public static final String PARAM_REGEX_PATTERN = "regExPattern";
  public static final String PARAM_LOCK_TYPE = "lock";
  public static final String PARAM_LOCK_SID = "locksid";
  
  //PEAR API Params
  public static final String PARAM_HANDLE = "handle";
  public static final String PARAM_PEAR_ID = "pearid";
  public static final String PARAM_PEAR_NAME = "pearname";
  public static final String PARAM_PEAR_MAP_NAME = "mapname";
  public static final String PARAM_PEAR_MAP_TYPE = "maptype";
  public static final String PARAM_PEAR_CONTENTS = "pearcontents";
  public static final String PARAM_CAS_CONTENTS = "cascontents";
  public static final String PARAM_TIMEOUT = "timeout";
  public static final String PARAM_DICT_ID = "dictid";
  public static final String PARAM_DICT_NAME = "dictname";
  public static final String PARAM_DICT_DESC = "dictdesc";
  public static final String PARAM_DICT_CONTENTS = "dictcontents";
  public static final String PARAM_DICT_TYPE = "dictionarytype";
  public static final String PARAM_FORCE = "force";
  public static final String PARAM_LEVEL = "level";
  public static final String PARAM_MAX_PARTITION_SIZE = "maxPartitionSize";

  public static final String PARAM_INIT_PARTITION_SIZE = "initPartitionSize";
  //Parameter for memory status
  public static final String PARAM_DUMP_HEAP = "dumpHeap";
  public static final String PARAM_DUMP_JAVA = "dumpJava";
  public static final String PARAM_FORCE_GC = "forceGC";
  public static final String PARAM_EXCLUDE = "exclude";
  
  /**
   * From here on some names mix camel case into the prefix form (API_getURLStatus, PARAM_InfoType,
   * PARAM_url), so refer to them exactly as spelled.
   */
  public static final String API_getURLStatus = "getURLStatus";
  public static final String PARAM_InfoType = "InfoType";
  public static final String PARAM_component = "component";
  public static final String PARAM_url="url";
  
  /**
   * The three info types are distinct single bits, so they can be combined with OR and tested with
   * AND. For example, InfoTypeCrawler | InfoTypeStore is 0x1 | 0x4 = 5, and 5 & InfoTypeIndex is
   * 0.
   */
  public static final int InfoTypeCrawler = 0x1;
  public static final int InfoTypeIndex   = 0x2;
  public static final int InfoTypeStore   = 0x4;

  /**
   * These hold the decimal text of each bit: "1", "2" and "4". They are computed when the
   * interface is initialised, so unlike the literal fields they are not inlined into callers.
   */
  public static final String StringInfoTypeCrawler = Integer.toString(InfoTypeCrawler);
  public static final String StringInfoTypeIndex   = Integer.toString(InfoTypeIndex);
  public static final String StringInfoTypeStore   = Integer.toString(InfoTypeStore);
  
  //Log dir name for the dropped document logs
  public static final String CONSTANT_DroppedDocLogDir         = "dropped_doc_logs";

  //Used as a file prefix for the dropped document info
  public static final String CONSTANT_DropDocIndexerPrefix     = "dropped_doc_in_";
  /**
   * Both prefixes begin with dropped_doc_ and differ only in their in_ and pd_ endings, so a name
   * filter on dropped_doc_ alone matches both.
   */
  public static final String CONSTANT_DropDocParserDriverPrefix= "dropped_doc_pd_";

  public static final String PARAM_START_OPTIONS = "options";
  
  /**
   * A single-bit flag of value 1, so it can share an int with other flags; test it with (flags &
   * BYPASS_SYNC_CONFIG) != 0.
   */
  public static final int BYPASS_SYNC_CONFIG = 0x01;

  public static final String PARAM_SNAPSHOTID = "snapshotId";
  public static final String PARAM_DO_ROLLBACK = "doRollback";
  public static final String PARAM_SAVE_ROLLBACK_INFO = "saveRollbackInfo";
  /**
   * Unlike its neighbours, this name has neither a PARAM_ nor an API_ prefix, so a search by
   * prefix will not find it.
   */
  public static final String REMOVE_INDEX_GENERATIONS = "removeIndexGenerations";    
  
  //EnableCCL Trace Param
  public static final String API_ENABLE_CCL_TRACE  = "enableccltrace";
  public static final String API_DISABLE_CCL_TRACE = "disableccltrace";
}
