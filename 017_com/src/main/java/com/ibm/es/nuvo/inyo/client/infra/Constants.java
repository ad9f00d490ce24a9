/*
 * Shared string and number constants for the client's protocol and on-disk collection layout:
 * action names, request parameter keys, search mode values, collection file and directory names,
 * database setting keys, and opcode and version values. As interface fields they are implicitly
 * public, static and final, and a class that implements Constants can use them unqualified. The
 * String and int values are compile-time constants that the compiler copies into each class that
 * uses them, so a changed value takes effect only in classes that are recompiled.
 */
package com.ibm.es.nuvo.inyo.client.infra;

import java.util.concurrent.TimeUnit;

public interface Constants {

    // Protocol specific constants
    public static final String ACTION_BACKUP = "backup";
    public static final String ACTION_RESTORE = "restore";
	public static final String ACTION_GETSTATUS = "getStatus";
	public static final String ACTION_SHUTDOWN = "shutdown";
	public static final String PARAM_ACTION_TYPE = "actionType";
	public static final String TYPE_SELECT = "select";
	public static final String TYPE_UPDATE = "update";
	public static final String TYPE_MONITOR = "monitor";
	public static final String TYPE_ADMIN = "admin";
	
	// Commands
	public static final String ACTION_PARSE_RESULT = "getParseResult";
	public static final String ACTION_OPEN_COLLECTION = "openCollection";
    public static final String ACTION_CLOSE_COLLECTION = "closeCollection";
    /**
     * The value sent is asyncAddDocument, which differs from the constant's own name, so code that
     * matches on the action string must use this value.
     */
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
	public static final String PARAM_FILE_NAME = "fileName";
	public static final String REPLACE_STRING = "replace";
	public static final String ACTION_GET_THREAD_STACK = "getThreadStack";
	public static final String ACTION_GET_HEAP_DUMP = "getHeapDump";
	public static final String ACTION_GET_SERVER_VERSION = "getServerVersion";
    
    
	/**
	 * A standard charset name that every Java runtime must support, so using it with String
	 * encoding and decoding never fails for lack of the charset.
	 */
	public static final String ENCODING_UTF8 = "UTF-8";
    // Request parameters
    public static final String PARAM_LOCALE = "locale";
    public static final String PARAM_COLLECTION_ID = "index";
    public static final String PARAM_QUERY = "query";
    /**
     * The key for the authentication token is the literal Authorization.
     */
    public static final String PARAM_AUTH_TOKEN = "Authorization";
    public static final String PARAM_VERBOSE = "verbose";
    public static final String PARAM_QUERY_LANGUAGE = "queryLang";
    public static final String PARAM_DOCUMENT_ID = "docId";
    public static final String PARAM_DOCUMENT_CONTENT_TYPE = "docType";
    public static final String DEFAULT_QUERY_LANGUAGE = "en";
       
    public static final String PARAM_SYNONYM = "UseSynonym";
    public static final String PARAM_PROXIMITY_SCORE = "ProximityScoring";
    public static final String PARAM_SCORE_WANTED = "scoreWanted";
    public static final String PARAM_RESULT_SIZE = "resultLimit";
    public static final String PARAM_SEARCH_MODE = "mode";
    /**
     * Holds the same docId value as PARAM_DOCUMENT_ID, so the two names produce the same key;
     * changing only one of them would make them differ.
     */
    public static final String PARAM_DOC_ID = "docId";

    /**
     * Three distinct mode strings; they are plain values with nothing in this interface tying them
     * to PARAM_SEARCH_MODE.
     */
    public static final String SCALAR_SEARCH = "scalar";
    public static final String STREAMING_SEARCH = "streaming";
    public static final String SELECTIVITY_SEARCH = "selectivity";

    public static final String PARAM_ACTION = "action";
    public static final String PARAM_DATA_DIR = "dataDir";
    public static final String PARAM_DESCRIPTION = "desc";
    public static final String PARAM_PERSISTENT = "conPersist";
    public static final String PARAM_SCOPE = "scope";
    public static final String PARAM_SYSTEM = "system";
    public static final String PARAM_TRACE = "trace";
    public static final String PARAM_JVM_ONLY = "jvmOnly";
   

    public static final int NUM_COLLECTIONS = 30;
	/**
	 * The 5 has meaning only together with the SECONDS unit on the next line, giving 5 seconds in
	 * all.
	 */
	public static final int DEFAULT_OUTDOCQUEUE_POLL_TIMEOUT = 5;
    public static final TimeUnit DEFAULT_OUTDOCQUEUE_POLL_TIMEOUT_UNITS = TimeUnit.SECONDS;
    /**
     * A media type wildcard that matches every application subtype.
     */
    public static final String DEF_DOC_TYPE = "application/*";
    
    // /////////////////////////////////////////////////////////
    // Collection file constants
    // /////////////////////////////////////////////////////////
    public static final String COL_CONFIG_FILE_NAME = "collection.xml";
    public static final String COL_PARSER_CONFIG_FILE_NAME = "parser_config.xml";

    // Major index files ...
    public static final String COL_INDEX_FILE_SUFFIX = ".cfs";
    public static final String COL_DELETE_FILE_NAME = "deletable";
    public static final String COL_SEGMENT_FILE_NAME = "segments";
    // Subdirectories
    public static final String COL_TEXT_INDEX_DIR_NAME = "text";
    public static final String COL_SYNONYM_INDEX_DIR_NAME = "synonym";

    // Backup list file
    public static final String COL_BACK_UP_FILE_NAME = "backup.list";

    // Version file for collection
    public static final String COL_VERSION_FILE_NAME = "version.info";

    // Document related constants
    public static final String URI_FIELD = "uri";
    
    // Query related constants
    public static final String AND_OPERATOR = " AND ";
    //Max query size
    public static final int MAX_QUERY_LENGTH = 4096;
    // Temp query doc field separator.
    public static final String FIELD_SEPARATOR = ":";
    
	// Chunk size used for BLOB streams
	public static final int BLOB_CHUNK_SIZE = 2 * 1024 * 1024;

	// Text processor related constants
	// DB
	public static final String DB_HOST_NAME = "dbHost";
	public static final String DB_PASS = "tabPassword";
	public static final String DB_NAME = "dbName";
	public static final String DB_TAB_NAME = "tabName";
	public static final String DB_UID = "tabUID";
	public static final String DB_HOST_PORT = "dbPort";
	    
    // Inyo custom protocol constants
    public static final String PARAM_OP_CODE = "opcode";
    /**
     * Opcodes are stored as strings, so they must be compared with equals rather than numerically.
     */
    public static final String OP_BACKUP = "16";
    public static final String OP_RESTORE = "17";

    // Protocol version that this client supports
    public static final String PROTOCOL_VERSION = "1.1";
    /**
     * Key name only; the version value itself is PROTOCOL_VERSION.
     */
    public static final String PARAM_VERSION = "ver";
}
