/*
 * Shared string keys and fixed values: action names and request types, request parameter names,
 * search mode names, collection file and directory names, database parameter names, and a few
 * numeric limits. Classes take them in by implementing the interface, as InyoFactory and
 * InyoHandler do, so a changed value affects every implementer at once.
 */
package com.ibm.es.nuvo.inyo.util;

import java.util.concurrent.TimeUnit;

/** This interface defines constants for Inyo 
 * 
 */
public interface InyoConstants {

  /**
   * Action names for backup, restore, status and shutdown; PARAM_ACTION_TYPE is the key of the
   * parameter that carries an action type.
   */
  public static final String ACTION_BACKUP = "backup";
  public static final String ACTION_RESTORE = "restore";
  public static final String ACTION_GETSTATUS = "getStatus";
  public static final String ACTION_SHUTDOWN = "shutdown";
  public static final String PARAM_ACTION_TYPE = "actionType";


  /**
   * Four request categories, separating reads, writes, monitoring and administration.
   */
  public static final String TYPE_SELECT = "select";
  public static final String TYPE_UPDATE = "update";
  public static final String TYPE_MONITOR= "monitor";
  public static final String TYPE_ADMIN= "admin";

  //actions used to get parsing results of earlier added docs
  public static final String ACTION_PARSE_RESULT = "getParseResult";

  /**
   * Collection and document actions; the add action's value is asyncAddDocument, so its string
   * differs from its constant name.
   */
  public static final String ACTION_OPEN_COLLECTION = "openCollection";
  public static final String ACTION_CLOSE_COLLECTION = "closeCollection";
  public static final String ACTION_ADD_DOC = "asyncAddDocument";
  public static final String ACTION_DELETE_DOC = "deleteDocument";
  public static final String ACTION_UPDATE_INDEX = "updateIndex";
  public static final String ACTION_REORG_INDEX = "reorgIndex";
  public static final String ACTION_CREATE_COLLECTION = "createCollection";
  public static final String ACTION_DELETE_COLLECTION = "deleteCollection";
  public static final String ACTION_IMPORT_SYNONYM = "importSynonym";
  public static final String ACTION_REMOVE_SYNONYM = "removeSynonym";
  public static final String ACTION_COLLECTION_STATUS = "collectionStatus";

  public static final String ACTION_CONFIGURE_TRACE = "configureTrace";
  public static final String ACTION_PRINT_TRACE = "printTrace";

  public static final String PARAM_TRACE = "trace";
  public static final String PARAM_FILE_NAME = "fileName";
  
  public static final String REPLACE_STRING = "replace";
  
  /**
   * Diagnostic actions for thread stacks, heap dumps and the server version.
   */
  public static final String ACTION_GET_THREAD_STACK = "getThreadStack";
  public static final String ACTION_GET_HEAP_DUMP = "getHeapDump";
  public static final String ACTION_GET_SERVER_VERSION = "getServerVersion";

  public static final String ENCODING_UTF8 ="UTF-8"; 


  /**
   * Request parameter keys; PARAM_COLLECTION_ID is sent as index, not as a collection-named key.
   */
  public static final String PARAM_LOCALE = "locale";
  public static final String PARAM_COLLECTION_ID = "index";
  public static final String PARAM_QUERY = "query";
  public static final String PARAM_AUTH_TOKEN = "Authorization";
  public static final String PARAM_FORCE_MORPHOLOGICAL_FOR_CJK = "forceMorphologicalForCJK";
  public static final String PARAM_QUERY_LANGUAGE = "queryLang";
  /**
   * PARAM_DOCUMENT_ID and PARAM_DOC_ID both equal docId, so either constant names the same
   * parameter.
   */
  public static final String PARAM_DOCUMENT_ID = "docId";
  public static final String PARAM_DOCUMENT_CONTENT_TYPE = "docType";
  public static final String PARAM_JVM_ONLY = "jvmOnly";
  public static final String DEFAULT_QUERY_LANGUAGE = "en";

  public static final String PARAM_SYNONYM = "UseSynonym";
  public static final String PARAM_PROXIMITY_SCORE = "ProximityScoring";
  public static final String PARAM_SCORE_WANTED = "scoreWanted";
  public static final String PARAM_RESULT_SIZE = "resultLimit";

  public static final String PARAM_SEARCH_MODE ="mode";
  public static final String PARAM_DOC_ID ="docId";

  public static final String SCALAR_SEARCH = "scalar"; 
  public static final String STREAMING_SEARCH = "streaming";
  public static final String SELECTIVITY_SEARCH = "selectivity";

  // Common to Admin interface params - begin
  public static final String PARAM_ACTION = "action";
  public static final String PARAM_DATA_DIR = "dataDir"; 
  public static final String PARAM_DESCRIPTION = "desc"; 
  public static final String PARAM_PERSISTENT = "conPersist"; 
  public static final String PARAM_SCOPE = "scope"; 
  public static final String PARAM_SYSTEM = "system";
  public static final String PARAM_VERBOSE = "verbose";
  // Common to Admin interface params - end

  public static final int NUM_COLLECTIONS = 30;
  /**
   * Paired with the unit below, this poll timeout is 5 seconds.
   */
  public static final int DEFAULT_OUTDOCQUEUE_POLL_TIMEOUT = 5;
  public static final TimeUnit DEFAULT_OUTDOCQUEUE_POLL_TIMEOUT_UNITS = TimeUnit.SECONDS;
  /**
   * 2 * 60 * 1000 = 120000.
   */
  public static final int MAX_IDLE_TIME = 2 * 60 * 1000;
  /**
   * A MIME-style wildcard matching any application subtype.
   */
  public static final String DEF_DOC_TYPE="application/*";
  public static final String COL_CONFIG_FILE_NAME="collection.xml";
  public static final String COL_PARSER_CONFIG_FILE_NAME="parser_config.xml";
  /**
   * Fixed file and directory names and the index file suffix used for collections.
   */
  public static final String COL_INDEX_FILE_SUFFIX = ".cfs"; 
  public static final String COL_DELETE_FILE_NAME = "deletable"; 
  public static final String COL_SEGMENT_FILE_NAME = "segments"; 
  public static final String COL_TEXT_INDEX_DIR_NAME = "text"; 
  public static final String COL_SYNONYM_INDEX_DIR_NAME = "synonym"; 
  public static final String COL_BACK_UP_FILE_NAME = "backup.list"; 
  public static final String COL_VERSION_FILE_NAME = "version.info"; 
  public static final String URI_FIELD = "uri";
  public static final String AND_OPERATOR= " AND ";
  /**
   * Upper bound of 4096 for query length.
   */
  public static final int MAX_QUERY_LENGTH = 4096; 

// Field separator
  public static final String FIELD_SEPARATOR = ":";
  /**
   * 2 * 1024 * 1024 = 2097152.
   */
  public static final int BLOB_CHUNK_SIZE = 2 * 1024 * 1024;

// Database parameters
  public static final String DB_HOST_NAME  = "dbHost";
  /**
   * The DB_ constants are parameter names, not settings; DB_PASS holds the key tabPassword, never
   * a password itself.
   */
  public static final String DB_PASS = "tabPassword";
  public static final String DB_NAME = "dbName";
  public static final String DB_TAB_NAME = "tabName";
  public static final String DB_UID = "tabUID";
  public static final String DB_HOST_PORT = "dbPort";
  public static final String PARAM_OP_CODE = "opcode";
  /**
   * Operation codes are strings, not ints, so they must be compared with equals.
   */
  public static final String OP_BACKUP = "16";
  public static final String OP_RESTORE = "17";
  /**
   * PROTOCOL_VERSION is the value and PARAM_VERSION the key for the protocol version.
   */
  public static final String PROTOCOL_VERSION = "1.1";
  public static final String PARAM_VERSION = "ver";
  /**
   * Literal markers: an exception type name, a server configuration file name and a response-sent
   * marker.
   */
  public static final String IO_EXCEPTION_STRING = "IOException";
  public static final String SERVER_CONFIG_FILE = "jetty.xml";
  public static final String RESPONSE_DONE = "ResponseSent";

}
