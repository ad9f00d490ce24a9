/*
 * Holds string constants that each name one internationalized message. Nearly every value is a
 * code (a letter, four digits and a letter), then a dot, then a key. The groups follow the inline
 * comments rather than code order. These are compile-time constants, so code that uses them holds
 * its own copy of each value and must be rebuilt after a value changes.
 */
package com.ibm.es.nuvo.common;

/**
 * Class to define error codes for internationalization. Every error message
 * has error code and resource bundle name associated with such.
 */
public class ErrorCodes {
  /**
   * This is the only value here without the code-dot-key shape. It is a bare string, not a message
   * reference.
   */
  public static final String PRODUCT_CODE = "IQQ";
  
  public static final String CONCURRENT_ADMIN_ACTION_NOT_ALLOWED =
      "D0060W.CONCURRENT_ADMIN_ACTION_NOT_ALLOWED";

  public static final String UNSUPORTED_ACTION = "D0027E.UNSUPORTED_ACTION";

  public static final String DELETE_COLLECTION_REQUEST =
      "D0067I.DELETE_COLLECTION_REQUEST";

  public static final String FATAL_IO_ERROR =
      "D0066E.FATAL_IO_ERROR";

  public static final String QUERY_BAD_SYNTAX =
      "D0069W.QUERY_BAD_SYNTAX";

  /**
   * This shares the CONNECT_ERROR key text with CONNECT_ERROR_SERVER below, but the codes differ,
   * so the two strings stay distinct. Keep the code part intact when editing either.
   */
  public static final String CONNECT_ERROR_CLIENT =
      "D0064E.CONNECT_ERROR";
  
  public static final String CONNECT_ERROR_SERVER =
      "D0056E.CONNECT_ERROR";

  public static final String CONNECT_FAILURE =
      "D0058E.CONNECT_FAILURE";
  
  /**
   * Every value in this class is unique across all groups, so a value maps back to exactly one
   * constant. A new entry needs a code that is not already used here.
   */
  public static final String INVALID_AUTH_TOKEN = "D0040E.INVALID_AUTH_TOKEN";
  public static final String COLLECTION_IS_ALREADY_OPEN = "D0003W.COLLECTION_IS_ALREADY_OPEN";
  public static final String SEND_DATA_TO_CLIENT_FAILURE = "D0028E.SEND_DATA_TO_CLIENT_FAILURE";  
  public static final String DELETE_COLLECTION_ERROR = "R0008E.DELETE_COLLECTION_ERROR";  
  public static final String CANNOT_GET_INDEX_SERVICE = "R0003E.CANNOT_GET_INDEX_SERVICE";  
  public static final String CREATE_COLLECTION_ERROR = "R0007E.CREATE_COLLECTION_ERROR";
  public static final String UPDATE_INDEX_ERROR = "R0005E.UPDATE_INDEX_ERROR";
  public static final String DOCUMENT_INSERT_ERROR = "R0004E.DOCUMENT_INSERT_ERROR";
  public static final String ADMIN_ACTION_ERROR = "R0002E.ADMIN_ACTION_ERROR";
  public static final String CREATE_SEARCH_RESPONSE_ERROR = "R0023E.CREATE_SEARCH_RESPONSE_ERROR";
  /**
   * The key text in the value does not match the constant name letter for letter. The value, not
   * the name, identifies the message, so a constant can be renamed freely, but changing the string
   * changes which message it refers to.
   */
  public static final String PREPARED_DOCUMENT_INSERT_ERROR = "R0025E.REPARED_DOCUMENT_INSERT_ERROR";
  public static final String READ_DOCUMENTS_FROM_MASTER_ERROR = "R0052E.READ_DOCUMENTS_FROM_MASTER_ERROR";
  public static final String WRITE_DOCUMENTS_TO_MASTER_ERROR = "R0053E.WRITE_DOCUMENTS_TO_MASTER_ERROR";
  public static final String MASTER_SERVER_IS_NOT_RUNNING = "R0054E.MASTER_SERVER_IS_NOT_RUNNING";
  public static final String FAILED_CONNECTING_TO_MASTER = "R0055E.FAILED_CONNECTING_TO_MASTER";
  public static final String FAILED_GET_COLLECTION_CONFIGURATION = "R0056E.FAILED_GET_COLLECTION_CONFIGURATION";

  //Optimize errors
  public static final String OPTIMIZE_COLLECTION_ERROR = "I0048E.CANNOT_OPTIMIZE_INDEX";
  /**
   * As with the error constant just above, whose key text differs from its name, only the value
   * counts. The optimize codes also do not run in numeric order, so check the whole group before
   * picking a new number.
   */
  public static final String OPTIMIZE_COLLECTION_SUCCESS = "I0051I.OPTIMIZE_COLLECTION_SUCCESS";
  public static final String OPTIMIZE_COLLECTION_DONE= "I0053I.OPTIMIZE_COLLECTION_DONE";
  public static final String OPTIMIZE_COLLECTION_WORKING= "I0054I.OPTIMIZE_COLLECTION_WORKING";
  public static final String OPTIMIZE_COLLECTION_FAILURE = "I0055E.OPTIMIZE_COLLECTION_FAILURE";
  public static final String OPTIMIZE_ERROR_INDEXER_BUSY = "I0052E.OPTIMIZE_ERROR_INDEXER_BUSY";
  public static final String OPTIMIZE_ERROR_IN_PROCESS = "I0056E.OPTIMIZE_ERROR_IN_PROCESS";
  public static final String OPTIMIZE_NO_DETAILS = "I0057W.OPTIMIZE_NO_DETAILS";
  /**
   * This has the same key text as OPTIMIZE_NO_DETAILS but a different code, so only the code part
   * tells the two apart.
   */
  public static final String OPTIMIZE_NO_DETAILS_NO_LAST_DETAILS = "I0059W.OPTIMIZE_NO_DETAILS";
  
  /**
   * General codes in this group start with G and jump between numbers, so the next free code
   * cannot be found by counting from the previous line.
   */
  public static final String REMOVE_COLLECTION_NOT_EXISTS =  "G0037W.REMOVE_COLLECTION_NOT_EXISTS";
  public static final String ARGUMENT_INVALID_VALUE =  "G0009E.ARGUMENT_INVALID_VALUE";
  public static final String SHUTDOWN_IN_PROGRESS=  "G0114E.SHUTDOWN_IN_PROGRESS"; 
  public static final String MISSING_ARGUMENT = "G0008E.MISSING_ARGUMENT";  
  public static final String EXTERNAL_ERROR_MESSAGE = "G0020E.EXTERNAL_ERROR_MESSAGE";  
  public static final String COLLECTION_ALREADY_EXISTS = "G0038E.COLLECTION_ALREADY_EXISTS";
  public static final String PREPERATION_PROCESS_STARTUP_FAILED = "G0046E.PREPERATION_PROCESS_STARTUP_FAILED";
  public static final String PREP_PROC_CMDLINE_HELP = "G0108I.PREP_PROC_CMDLINE_HELP";
  public static final String CONFIG_ILLEGAL_SERVER_MODE = "G0047E.CONFIG_ILLEGAL_SERVER_MODE";
  public static final String DOCUMENT_EXPIRATION_TIME_ELAPSED = "G0048E.DOCUMENT_EXPIRATION_TIME_ELAPSED";
  public static final String DOCUMENT_EXCEEDED_RETRY_LIMIT = "G0049E.DOCUMENT_EXCEEDED_RETRY_LIMIT";
  public static final String DOCUMENT_ALREADY_PROCESSED = "G0051E.DOCUMENT_ALREADY_PROCESSED";
  
  //search errors
  public static final String RESULT_LIMIT_NEGATIVE = "G0208E.RESULT_LIMIT_NEGATIVE";
  /**
   * The search constants run from G0208E through G0217E, one per line and in order, so G0218 is
   * the next unused number in this run.
   */
  public static final String PAGE_NUMBER_NON_POSITIVE = "G0209E.PAGE_NUMBER_NON_POSITIVE";
  public static final String SUBSCRIBE_IS_MANDATORY = "G0210E.SUBSCRIBE_IS_MANDATORY";
  public static final String METHOD_INVOCATION_FAILURE = "G0211E.METHOD_INVOCATION_FAILURE";
  public static final String COLLECTION_CONFIGURATION_NULL = "G0212E.COLLECTION_CONFIGURATION_NULL";
  public static final String NO_DATA_TO_BE_INDEXED = "G0213W.NO_DATA_TO_BE_INDEXED";
  public static final String REACHED_MAX_SORTED_RESULTS_ALLOWED = "G0214E.REACHED_MAX_SORTED_RESULTS_ALLOWED";
  public static final String SYNONYM_UPDATE_FILE_NOT_FOUND = "G0215E.SYNONYM_UPDATE_FILE_NOT_FOUND";
  public static final String SERVER_OBJECT_NOT_INITIALIZED = "G0216E.SERVER_OBJECT_NOT_INITIALIZED";
  public static final String METHOD_INVOCATION_NULL = "G0217E.METHOD_INVOCATION_NULL";
  
  public static final String BNR = "X0044W.BNR";
  
  /**
   * Unlike most keys, the text after the code is lowercase and contains further dots. No code
   * contains a dot, so in every value here the first dot is what separates code from key.
   */
  public static final String PROBLEM_CAUSE = "A1741I.nested.exceptions";  
  public static final String INVALID_HOST_PORT="A0134E.INVALID.HOST.PORT";
  
  //Messages of use Prep Process
  public static final String REQUEST_RECVD ="D0075I.REQUEST_RECVD";
  
  //Messages of Enablet Prep Process server
  public static final String DOCUMENT_QUEUE_SIZE_VALID ="D0088E.MEMORY_DOCUMENT_QUEUE_SIZE_VALID_PARAMETER";
  /**
   * These parameter-check values use longer key wording than their constant names. For example,
   * DOCUMENT_QUEUE_SIZE_VALID above carries a MEMORY_ prefix in its key, so search by value, not
   * by name, when tracing a message.
   */
  public static final String DOCUMENT_BATCH_SIZE_VALID ="D0089E.DOCUMENT_BATCH_SIZE_NOT_VALID_PARAMETER";
  public static final String DOCUMENT_TIMEOUT_VALID ="D0090E.DOCUMENT_TIMEOUT_NOT_VALID_PARAMETER";
  public static final String DOCUMENT_RETRY_NUMBER_VALID ="D0091E.DOCUMENT_RETRY_NUMBER_NOT_VALID_PARAMETER";
  public static final String PREPROCESSING_VALID ="D0092E.PREPROCESSING_NOT_VALID_PARAMETER";
  public static final String INDEXERS_VALID ="D0093E.INDEXERS_NOT_VALID_PARAMETER";
  public static final String SERVER_MODE_VALID ="D0094E.UNKNOUN_SERVER_MODE_PARAMETER";
  public static final String INDEXING_SERVER_PORT ="D0095E.INDEXING_SERVER_PORT_NOT_VALID_PARAMETER";
  public static final String PREPROCESSING_SERVER_BATCH_SIZE_VALID="D0097E.PREPROCESSING_SERVER_BATCH_SIZE_VALID";
  public static final String MODE_INDEXING_WITH_UNNECESSARY_PARAMETRS ="D0098E.MODE_INDEXING_WITH_UNNECESSARY_PARAMETRS";
  public static final String MODE_PREPROCESSING_WITHOUT_NECESSARY_PARAMETRS="D0099E.MODE_PREPROCESSING_WITHOUT_NECESSARY_PARAMETRS";
  
}
