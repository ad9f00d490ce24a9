package com.ibm.es.control.controller.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

/**
 * The values are the verbs and names themselves and can differ from the field names. For example,
 * API_GET_INDEX_QUEUE_MONITOR is "getIndexEnqueueMonitorStatus" and API_INDEX_BUILD_ENQUEUED is
 * "isIndexBuildEnqueued".
 */
public interface IComponentControllerConstants extends IComponentAPIConstants
{
  //
  // Command verbs expected by the Parser Controller
  //
  public static final String API_START_PARSER = "startParser";
  public static final String API_STOP_PARSER = "stopParser";
  public static final String API_GET_PARSER_STATE = "getParserState";
  public static final String API_GET_PARSER_PORT = "getParserPort";
  public static final String API_PAUSE_PARSER = "pauseParser";
  public static final String API_RESUME_PARSER = "resumeParser";

  //
  // Command verbs expected by the Index Build Controller.
  //
  public static final String API_START_INDEX_BUILD = "startIndexBuild";
  public static final String API_STOP_INDEX_BUILD = "stopIndexBuild";
  public static final String API_GET_INDEX_BUILD_STATE =
    "getIndexBuildState";
  public static final String API_GET_INDEX_BUILD_PROGRESS =
    "getIndexBuildProgress";
  public static final String API_GET_INDEX_BUILD_START_TIME =
    "getIndexBuildStartTime";
  public static final String API_GET_INDEX_HISTORY_FILE =
    "getIndexHistoryFile";
  public static final String API_GET_STORE_COUNT = "getStoreCount";
  public static final String API_REGISTER_SESSION = "registerSession";
  /**
   * The capital R in "unRegisterSession" is part of the value.
   */
  public static final String API_UNREGISTER_SESSION = "unRegisterSession";
  public static final String API_REMOVE_URIS_MATCHING_PATTERN =
    "removeURIsMatchingPattern";
  public static final String API_REMOVE_URIS = "removeURIs";
  public static final String API_REMOVE_INDEX_BUILD = "removeIndexBuild";
  public static final String API_GET_INDEX_QUEUE_MONITOR =
    "getIndexEnqueueMonitorStatus";
  public static final String API_INDEX_BUILD_ENQUEUED =
    "isIndexBuildEnqueued";
  public static final String API_GET_SEARCH_SERVLET_PORTS =
    "getSearchServletPorts";
  public static final String API_GET_INDEX_BUILD_RESULT =
    "getIndexBuildResult";

  //
  // Common command verbs expected by the Controllers
  //
  public static final String API_CLEAR_COLLECTION = "clearCollection";
  public static final String API_GET_NEW_PARTITION_STORE_PATH = "getNewPartitionStorePath";
  public static final String API_REORG_RECOMMEND = "recommendIndexReorg";
  public static final String API_MERGE_PARTITIONS = "mergePartitions";
  public static final String API_UPD_INDEXBUILD_STATUS = "updateIndexBuildStatus";
  public static final String API_NOTIFY_REMOVE_COLLECTION_PARTITION = "notifyRemoveCollectionPartition";
  public static final String API_CREATE_INDEX = "createIndex";
  public static final String API_UPDATE_INDEX = "updateIndex";
  public static final String API_REORGANIZE_INDEX = "reorganizeIndex";
  public static final String API_REMOVE_BATCH_URIS = "removeBatchURIs";
  public static final String API_GET_BATCH_DELETE_FILEPATH = "getBatchDeleteFilePath";
  public static final String API_GET_SERIALIZED_MESSAGE_LIST = "getSerializedMessageList";

  public static final String API_GET_SEARCH_STATUS = "getSearchStatus";
  public static final String API_GET_DATALISTENER_HOST = "getDataListenerHost";
  public static final String API_GET_DATALISTENER_PORT = "getDataListenerPort";
  public static final String API_GET_DATALISTENER_STATUS = "getDataListenerStatus";
  public static final String API_GET_NUM_DOCS_IN_STORE = "getNumberOfDocumentsInStore";
  public static final String API_INDEX_BUILD_HAS_ERRORS = "indexBuildHasErrors";

  //
  // Command line parameters unique to the Index Build Controller.
  //
  public static final String PARAM_INDEX_BUILD_TYPE = "buildType";

  public static final String PARAM_LAST = "last";
  /**
   * This parameter is "concurrent", which is not the same string as CONCURRENT_INDEX_BUILDS_KEY
   * ("concurrentIndexBuilds").
   */
  public static final String PARAM_CONCURRENT_INDEX_BUILDS = 
    "concurrent";

  //
  // Command line parameters common across controller APIs.
  //
  public static final String PARAM_JOBID = "jobId";
  public static final String PARAM_BUILD_PROGRESS_PERCENT = "buildProgress";
  public static final String PARAM_BUILD_PROGRESS_CURRENT_PHASE = "currentBuildPhase";
  public static final String PARAM_BUILD_PROGRESS_TOTAL_NUM_PHASES = "totalNumberBuildPhases";
  public static final String PARAM_COPY_PROGRESS_PERCENT = "copyProgress";
  public static final String PARAM_COPY_PROGRESS_CURRENT_PHASE = "currentCopyPhase";
  public static final String PARAM_COPY_PROGRESS_TOTAL_NUM_PHASES = "totalNumberCopyPhases";
  public static final String PARAM_MERGE_SIZE = "mergeSize";
  public static final String PARAM_INDEX_PATH = "indexPath";
  public static final String PARAM_BUILD_STATUS = "indexBuildStatus";
  public static final String PARAM_BUILD_ERROR = "indexBuildError";
  public static final String PARAM_DETECT_CHANGE = "detectChange";  
  
  //
  // This set of constants define values for the build progress phase.
  // Larger values indicate the later phases of the build. The ranges
  // of progress are as follows:
  //
  //    Main Rewrite through Main GA
  //    Main Indexing
  //    Delta Indexing
  //
  // Main index builds will have as many as 3 phases: rewrite, GA,
  // and indexing.
  //
  // Delta index builds will have at most one phase: indexing.
  //
  public static final long INDEX_BUILD_PHASE_NOT_STARTED = 0;

  //
  // Main index build phases
  //
  public static final long INDEX_BUILD_PHASE_MAIN_REWRITE = 1;
  /**
   * Main phases are numbered 1 to 3 in build order. Each TOTAL_NUM equals the number of the last
   * phase, so the current phase number is also the count of phases reached, e.g. phase 2 of 3.
   */
  public static final long INDEX_BUILD_PHASE_MAIN_GA = 2;
  public static final long INDEX_BUILD_PHASE_MAIN_INDEX = 3;
  public static final long INDEX_BUILD_PHASE_MAIN_TOTAL_NUM = 3;
  /**
   * Only main-delta builds reach phase 4, after the three main phases.
   */
  public static final long INDEX_BUILD_PHASE_MAIN_DELTA_INDEX = 4;  // delta for main build
  public static final long INDEX_BUILD_PHASE_MAIN_DELTA_TOTAL_NUM = 4;

  //
  // Delta build phases (only indexing)
  //
  public static final long INDEX_BUILD_PHASE_DELTA_INDEX = 1;
  /**
   * The delta phase reuses value 1, which is also MAIN_REWRITE, so a phase number is only
   * meaningful together with the build type. COMPLETED takes the larger of the two final phases,
   * which is 4.
   */
  public static final long INDEX_BUILD_PHASE_DELTA_TOTAL_NUM = 1;

  //
  // Build complete
  //
  public static final long INDEX_BUILD_PHASE_COMPLETED = (INDEX_BUILD_PHASE_MAIN_DELTA_INDEX > INDEX_BUILD_PHASE_DELTA_INDEX) 
                                                           ? INDEX_BUILD_PHASE_MAIN_DELTA_INDEX
                                                           : INDEX_BUILD_PHASE_DELTA_INDEX;

  //
  // The following are used for copy progress.
  //
  
  public static final long INDEX_COPY_PHASE_NOT_STARTED = INDEX_BUILD_PHASE_NOT_STARTED;
  /**
   * Copy progress reuses the build values 0, 1 and 2, so COPY_COMPLETED equals MAIN_GA.
   */
  public static final long INDEX_COPY_PHASE_STARTED     = INDEX_BUILD_PHASE_MAIN_REWRITE;
  public static final long INDEX_COPY_PHASE_COMPLETED   = INDEX_BUILD_PHASE_MAIN_GA;

  //
  // Leading indicator of current GA phase
  //
  public static final String GA_PHASE_DUPS = "dups";
  public static final String GA_PHASE_ANCHORTEXT = "anchorText";
  public static final String GA_PHASE_RANK = "rank";

  //
  // Index build types
  //
  public static final String INDEX_BUILD_TYPE_MAIN = "main";
  public static final String INDEX_BUILD_TYPE_DELTA = "delta";
  /**
   * "main-delta" is the type that uses the extra phase 4.
   */
  public static final String INDEX_BUILD_TYPE_MAINDELTA = "main-delta";

  //
  // File names for ini files found in a collection directory.
  //
  public static final String FILE_REMOVED_URIS_PATTERNS_INDEXER = "RemovedURIPatterns_indexer.ini";
  public static final String FILE_REMOVED_CRAWLERS_INDEXER = "RemovedCrawlers_indexer.ini";
  public static final String FILE_CONTROLLER_CONFIG = "config.ini";
  
  
  //prefix of batch delete file 
  public static final String FILE_BATCH_DELETE_PREFIX = "deleteURLs";
  
  //BUILD HISTORY
  
  

  public static final String INDEX_BUILD_HISTORY_FILE = "build_history.ini";
  public static final String STORE_META_INFO_FILE = "meta-info.ini";
  public static final String SETUP_FILE_PREFIX = "indexbuildmanager_setup";

  public static final String FIELD_KEEP_MAIN = "keepMain";
  public static final String FIELD_KEEP_DELTA = "keepDelta";
  public static final String FIELD_MIN_DOCS_TO_INDEX = "minDocsToIndex";
  public static final String FIELD_MAX_SKIP = "maxSkip";
  public static final String FIELD_KEEP_HISTORY = "keepHistory";
  public static final int MAX_BUILD_HISTORY = 50; 

  // keys for concurrent builds and merge size
 
  public static final String CONCURRENT_BUILDS_KEY = "concurrentBuilds";
  public static final String CONCURRENT_INDEX_BUILDS_KEY = "concurrentIndexBuilds";
  public static final String DEFAULT_MERGE_SIZE = "defaultMergeSize";
  
  //partition index build states
  public static final int CONSTANT_INDEX_RUNNING = 1; 
  /**
   * These int states are a separate scheme from IIndexBuildState: RUNNING here is 1, which is
   * STATE_QUEUED there.
   */
  public static final int CONSTANT_INDEX_QUEUED = 6; 
  public static final String PARTITION_INDEX_BUILD_OK = "PARTITION_BUILD_OK";
  public static final String PARTITION_INDEX_BUILD_ERROR = "PARTITION_BUILD_ERROR";
  
  //constants for Batch Delete
  public final static int BATCH_DELETE_NO_DESCRIPTORS = -1;
  /**
   * Both values are negative and distinct from each other.
   */
  public final static int BATCH_DELETE_EMPTY_DELETE_FILE  = -2;
    
}
