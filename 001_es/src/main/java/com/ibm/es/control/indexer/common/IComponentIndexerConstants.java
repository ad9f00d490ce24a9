/*
 * Collects the shared string keys and numeric codes for indexer components: operation names,
 * request parameter names, builder type and status codes, and a few definition file names. As
 * interface fields, all are implicitly public, static and final, and any class implementing the
 * interface can use them unqualified.
 */
package com.ibm.es.control.indexer.common;

/**
 * Constants values used among components under com.ibm.es.control.indexer package
 * 
 *
 */
public interface IComponentIndexerConstants
{

    /**
     * Operation names; each value is a distinct string, so a new entry must not reuse an existing
     * value.
     */
    public static final String API_START_BUILD              = "startBuild";
    public static final String API_GET_BUILDER_STATUS       = "getBuilderStatus";
    public static final String API_GET_DOC_STATISTICS       = "getDocStatistics";
    public static final String API_GET_BUILD_PROGRESS       = "getBuildProgress";
    public static final String API_START_CONSISTENCY        = "startConsistency";
    public static final String API_GET_CONSISTENCY_STATUS   = "getConsistencyStatus";
    public static final String API_MERGE_STORES             = "mergeStores";
    public static final String API_TAKE_STORE_SNAPSHOT      = "takeStoreSnapshot";
    public static final String API_COPY_STORE_SNAPSHOT      = "copyStoreSnapshot";
    

    public static final String PARAM_BUILDER_TYPE           = "buildertype";
    public static final String PARAM_INDEX_CONFIG_DIR       = "indexconfigdir";
    public static final String PARAM_DATABASE               = "database";
    public static final String PARAM_DBSCHEMA               = "trevi";
    public static final String PARAM_BUILDDIR               = "builddir";
    public static final String PARAM_PREV_BUILD_NUM         = "prevbuildnum";
    public static final String PARAM_CURR_BUILD_NUM         = "currbuildnum";
    public static final String PARAM_DELTA_BUILD_NUM        = "deltabuildnum";
    public static final String PARAM_FIRST_INDEX            = "firstindex";
    /**
     * These two keys differ only by the final 's', so a one-letter slip selects the other key
     * without any error.
     */
    public static final String PARAM_SRC_STORE_PATH         = "srcStorePath";
    public static final String PARAM_SRC_STORE_PATHS        = "srcStorePaths";
    public static final String PARAM_TARGET_STORE_PATH      = "targetStorePath";
    public static final String PARAM_FROMSNAPSHOT           = "from";
    

    /**
     * Builder types run from 0 to 5 without gaps and are long values, so compare against long
     * literals, e.g. 4L for BUILDER_TYPE_MAIN_INDEX.
     */
    public static final long BUILDER_TYPE_MAIN_STORE        = 0L;
    public static final long BUILDER_TYPE_MAIN_GA_DUPS      = 1L;
    public static final long BUILDER_TYPE_MAIN_GA_ANCHORTEXT = 2L;
    public static final long BUILDER_TYPE_MAIN_GA_RANK      = 3L;
    public static final long BUILDER_TYPE_MAIN_INDEX        = 4L;
    public static final long BUILDER_TYPE_DELTA_INDEX       = 5L;
    
    
    /**
     * Status codes step by 100 from 100 to 1000 and are all distinct, so each one can be tested by
     * plain equality; keep any new code distinct from these ten.
     */
    public static final long STATUS_NOT_EXIST               = 100L;
    public static final long STATUS_RUNNING                 = 200L;
    public static final long STATUS_STANDBY                 = 300L;
    public static final long STATUS_DONE                    = 400L;
    public static final long STATUS_STARTING                = 500L;
    public static final long STATUS_NOT_AVAILABLE           = 600L;
    public static final long STATUS_ERROR_BUT_CONTINUE      = 700L;
    public static final long STATUS_FATAL_ERROR             = 800L;
    public static final long STATUS_SHUTDOWN                = 900L;
    public static final long STATUS_INDEXCOPY               = 1000L;
    
    
    /**
     * Bare file names with no directory part; a caller must join them to a directory before
     * opening them.
     */
    public static final String BOOST_PROP_FILE              =  "boost.prp";
    
    /**
     * Definition file names, kept as plain names like BOOST_PROP_FILE.
     */
    public static final String  CONSTANT_ScopeDefsFile      = "ScopeDefs.txt";
    public static final String  CONSTANT_SiteDefsFile       = "SiteDefs.txt";

}
