/*
 * Declares the operation names, request parameter names, status field keys, property names and
 * recovery-file fields shared by the search manager's component API. Every field is implicitly
 * public, static and final because it sits in an interface, and implementers inherit them along
 * with IComponentAPIConstants. The nested SMCopyStatus class fixes a closed set of copy states,
 * each a number paired with a message, and maps a raw number back to one of those shared
 * instances.
 */
package com.ibm.es.control.searchmanager.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

public interface IComponentSearchManagerConstants extends IComponentAPIConstants {
 
 /**
  * Each API_ value is a plain operation-name string, so changing one changes the name compared
  * wherever that constant is used.
  */
 public String API_START_SEARCH = "startSearch";
 public String API_STOP_SEARCH = "stopSearch";
 public String API_REFRESH_SEARCH = "refreshSearch";
 public String API_SWITCH_MAIN_INDEX = "switchMainIndex";
 public String API_SWITCH_DELTA_INDEX = "switchDeltaIndex";
 public String API_GET_RT_HISTORY = "getRTHistory";
 public String API_GET_STATUS = "getStatus";
 public String API_COPY_INDEX = "copyIndex";
 public String API_GET_COPY_STATUS = "getCopyStatus";
 public String API_GET_COPY_PROGRESS = "getCopyProgress";
 public String API_STOP_COPY = "stopCopy";
 public String API_REMOVE_URIS = "removeURIs";
 public String API_KILLRUNTIME = "killRuntime";
 public String API_GET_SEARCH_SERVLET_PORT = "getSearchServletPort";
 public String API_GET_CURRENT_INDEX_IDS = "getCurrentIndexIds";
 public String API_REFRESH_QUICKLINKS = "refreshQuicklinks";
 public String API_CREATE_NEXT_DELETED_URLS_FILE = "createNextDeletedURLsFile";
 public String API_DELETE_NEXT_DELETED_URLS_FILE = "deleteNextDeletedURLsFile";
 public String API_SWITCH_DELETED_URLS_FILE = "switchDeletedURLsFile";
 public String API_SWITCH_MERGED_PARTITIONS = "switchMergedPartitions";
 public String API_START_SEARCH_PARTITION = "startSearchPartition";
 public String API_GET_RUNTIME_STATUS = "getRuntimeStatus";
 public String API_REMOVE_BATCH_URIS = "removeBatchURIs";
 public String API_PERFORM_ADMIN_COMMAND = "performAdminCommand";
 public String API_GET_SERIALIZED_COPY_ERROR_MESSAGES = "getSerializedCopyErrorMessages";
 public String API_ROLLBACK_GENERATION = "rollbackGeneration";
 public String API_COMMIT_GENERATION = "commitGeneration";
 
 ///////////////////////////////////////////////////////////////////////
 /////// Search Manager parameters ////////////
 ///////////////////////////////////////////////////////////////////////
 
 // Search Manager Setup file name
 public String SM_SETUP_FILE_NAME = "setup.ini";
 
 public String DEFAULT_APPLICATION_NAME = "Default";
 
 public String DEFAULT_SIAPI_IMPL_CLASS = "com.ibm.es.api.admin.RemoteAdminFactory";
 
 // servlet communication parameters
 public String PARAM_SERVLET_HOST = "searchServletHost";
 public String PARAM_SERVLET_PORT = "searchServletPort";
 public String PARAM_SERVLET_BYPASS = "searchServletByPass";
 
 public String PARAM_ADMIN_COMMAND = "adminCommand";

 // status return 
 public long STATUS_BIT_RUNTIME = 1;
 /**
  * Status bits are distinct powers of two (1 and 2 here, 16 and 32 below), so they combine with
  * bitwise OR without overlap; for example, runtime plus servlet gives 1 | 2 = 3, and (status & 2)
  * != 0 tests the servlet bit alone.
  */
 public long STATUS_BIT_SERVLET = 2;
 public String STATUS_STATE = "Status";
 public String STATUS_SID = "SessionId";
 public String STATUS_PORT = "Port";
 public String STATUS_PID = "PID";
 public String STATUS_SNAME = "SessionName";
 public String STATUS_CACHE_HITS = "CacheHits";
 public String STATUS_CACHE_HIT_RATE = "CacheHitRate";
 public String STATUS_QUERY_RATE = "QueryRate";
 public String STATUS_RESPONSE_TIME = "ResponseTime";
 
 
 /**
  * Nested in an interface, the class is implicitly public and static; its private constructor
  * makes the five constants below its only instances.
  */
 public final class SMCopyStatus
 {
   public final static SMCopyStatus NOT_STARTED = new SMCopyStatus(0, "copy not running");
   public final static SMCopyStatus RUNNING = new SMCopyStatus(1, "copy running");
   public final static SMCopyStatus SUCCESS = new SMCopyStatus(2, "copy success");
   public final static SMCopyStatus ERROR = new SMCopyStatus(3, "copy error");
   public final static SMCopyStatus COMPLETED = new SMCopyStatus(4, "copy running");
   private long _val;
   private String _msgString;

   /**
    * Checks the constants in declaration order and returns the matching shared instance, or null
    * for any value outside 0 to 4; for example, get(3) returns ERROR and get(7) returns null, so
    * callers must handle null.
    */
   public static SMCopyStatus get(long val)
   {
     if (NOT_STARTED.equals(val))
     {
       return NOT_STARTED;
     }
     else if (RUNNING.equals(val))
     {
       return RUNNING;
     }
     else if (SUCCESS.equals(val))
     {
       return SUCCESS;
     }
     else if (ERROR.equals(val))
     {
       return ERROR;
     }
     else if (COMPLETED.equals(val))
     {
       return COMPLETED;
     }
     else
     {
       return null;
     }
   }

   private SMCopyStatus(long val, String msgString)
   {
     _val = val;
     _msgString = msgString;
   }

   public String getString()
   {
     return _msgString;
   }

   public long getVal()
   {
     return _val;
   }

   /**
    * Overloads rather than overrides Object.equals, so it applies only when the argument's static
    * type is SMCopyStatus; a null argument throws NullPointerException at other.getVal().
    */
   public boolean equals(SMCopyStatus other)
   {
     return (_val == other.getVal());
   }
   /**
    * Lets a raw numeric code be compared directly, which get(long) relies on.
    */
   public boolean equals(long val)
   {
     return (_val == val);
   }
   
  }

 
 /**
  * These plain long codes are separate from SMCopyStatus; both use 0 to 3, but SMCopyStatus also
  * has COMPLETED at 4, so a value taken from it can fall outside this set.
  */
 public static final long STATUS_COPY_NOT_STARTED = 0;
 public static final long STATUS_COPY_STARTED = 1;
 public static final long STATUS_COPY_COMPLETED = 2;
 public static final long STATUS_COPY_ERROR = 3;


 public String COPY_TYPE_MAIN = "main";
 public String COPY_TYPE_DELTA = "delta";
 
 public String PARAM_COPY_TYPE = "copyType";
 public String PARAM_DEST_NID= "destNID";
 public String PARAM_SRC_NID = "srcNID";
 public String PARAM_SRC_ANCHORSTORE = "srcAnchorStore";
 public String PARAM_SRC_TREVISTORE = "srcTreviStore";
 public String PARAM_SRC_INDEX = "srcIndex";
 public String PARAM_DEST_INDEX_COPY_DIR = "destCopyDir";
 public String PARAM_SRC_INDEX_DATA_DIR = "srcIndexDataDir";
 public String PARAM_SRC_MAIN_INDEX_ID = "srcMainIndexID";
 public String PARAM_SRC_DELTA_INDEX_ID = "srcDeltaIndexID";
 public String PARAM_SRC_CURRENT_INDEX_ID = "srcCurrentIndexID";
 public String PARAM_SRC_MAIN_INDEX_NUM = "srcMainNum";
 public String PARAM_SRC_DELTA_INDEX_NUM = "srcDeltaMainNum";

 public String PARAM_AUTO_RESTART = "autoRestart";
 
 ///////////////////////////////////////////////////////////////////////
 /////// Search Manager Internal SM/cache States ////////////
 ///////////////////////////////////////////////////////////////////////
 public long STATUS_BIT_RUNNING = 16;
 /**
  * Internal state bits 16 and 32 sit above the 1 and 2 status bits, so all four can share one long
  * without clashing.
  */
 public long STATUS_BIT_ERROR = 32;
 
 public String  PROP_COLLECTION_NAME = "es.collection.name";
 public String  PROP_RUNTIME_CONFIG_DIR = "es.runtime.configdir";
 public String  PROP_RUNTIME_PORT = "es.runtime.port";
 public String  PROP_ROOT_CONFIG_DIR = "es.root.configdir";
 public String  PROP_DATASOURCE_CONFIG_DIR = "es.datasource.configdir";
 public String  PROP_DATASOURCE_CONFIG_FNAME = "es.datasource.configfname";
 public String  PROP_IS_EXTERNAL_COLLECTION = "es.external.flag";
 
 public String RESPONSE_TIME = "responseTime";
 public String TIMESTAMP = "timestamp";
 public long MAX_ELEMENTS = 100L;
 
 /**
  * Its RECOVERY_FIELD_ names match the two values held by SearchRecoveryRecord, collection ID and
  * session name.
  */
 public final static String STARTUP_RECOVERY_FILE = "smRecovery.prp";
 public final static String RECOVERY_PREFIX = "Recovery";
 public final static String RECOVERY_FIELD_CID = "CollectionID";
 public final static String RECOVERY_FIELD_SESNAME = "SessionName"; 
 
 final public String PREFIX_PARTITION = "Partition";
 
 final public String PARAM_APPEND = "append";

 final public String COMMAND_REFRESH_APPLICATION = "RefreshApplications";
 

 
}
