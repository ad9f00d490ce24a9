/*
 * Shared string and long constants for a runtime component's remote interface. API_ values name
 * operations, PARAM_ values name request parameter keys and STATUS_ values are long status codes.
 * The remaining values name source types, property keys, a properties file and install
 * directories. A class that implements this interface can use all of these names without
 * qualifying them.
 */
package com.ibm.es.control.runtime.common;

public interface IComponentRuntimeConstants {
	/**
	 * Each API_ value is a request name of the kind CtrlSample and CtrlSampleCPP pass to
	 * apiRequest, so changing a value changes the name that goes out in the request.
	 */
	public static final String API_START_RUNTIME = "startRuntime";
	public static final String API_GET_RUNTIME_SERVER_PORT = "getRuntimeServerPort";
	public static final String API_NEEDS_RESTART = "needsRestart";
	public static final String API_SWITCH_MAIN_INDEX = "switchMainIndex";
	public static final String API_SWITCH_DELTA_INDEX = "switchDeltaIndex";
	public static final String API_REFRESH_QUICKLINKS = "refreshQuickLinks";
	public static final String API_GET_RUNTIME_STATE = "getRuntimeState";
	public static final String API_DELETE_URL = "deleteURL";
	public static final String API_IS_SEARCHABLE = "isSearchable";
	public static final String API_GET_CACHE_HIT_RATE = "getCacheHitRate";
	public static final String API_GET_CACHE_HITS = "getCacheHits";
	public static final String API_GET_QUERY_RATE = "getQueryRate";
	public static final String API_GET_RESPONSE_TIME = "getResponseTime";
	public static final String API_GET_RECENT_QUERIES = "getRecentQueries";
	public static final String API_GET_TOP_QUERIES = "getTopQueries";
	public static final String API_GET_MAX_CACHE_SIZE = "getMaxCacheSize";
	public static final String API_IS_URL_PRESENT = "isURLPresent";
	public static final String API_IS_QUERY_CACHED = "isQueryCached";
	public static final String API_GET_USED_CACHE_PERCENTAGE = "getUsedCachePercentage";
	public static final String API_REMOVE_URIS = "removeURIs";
	public static final String API_SET_RUNTIME_STATE_INCONSISTENT = "setRuntimeStateInconsistent";
	public static final String API_REFRESH_DELETED_URLS = "refreshDeletedURLs";
	/**
	 * PARAM_ values are keys into name-value request input, used the way CtrlSampleCPP reads its
	 * "msg" entry from a CtrlMessageNameValuePairs.
	 */
	public static final String PARAM_MAIN_INDEX_PROPERTIES_FILE = "mainindexprp";
	public static final String PARAM_DELTA_INDEX_PROPERTIES_FILE = "deltaindexprp";
	public static final String PARAM_URL = "url";
	public static final String PARAM_INTERVAL = "interval";
	public static final String PARAM_NUMQUERIES = "num";
	public static final String PARAM_QUERY = "query";
	/**
	 * These codes are long, the same type as the return codes that client methods such as
	 * CtrlSampleCPP.setMessage return.
	 */
	public static final long STATUS_RUNTIME_NOT_INITIALIZED = 100L;
	public static final long STATUS_RUNTIME_NOT_STARTED = 200L;
	public static final long STATUS_RUNTIME_UNKNOWN_ERROR = 300L;
	// source type constants
	public static final String LINK_BASED_SOURCE_TYPE = "1";
	/**
	 * Source types are the strings "1" to "3", not numbers, so they must be compared with equals.
	 */
	public static final String DATE_BASED_SOURCE_TYPE = "2";
	public static final String NO_STATIC_RANK_SOURCE_TYPE = "3";
	
	public static final String SOURCE_TYPE_PROPERTY = "trevi.sourcetype";
	/**
	 * These three values are property keys, not paths; only the boost-word and stop-word keys end
	 * in "Path", so the key text cannot be built from one pattern.
	 */
	public static final String RUNTIME_SYNONYM_PATH_PROPERTY = "synonymDictionary";
	public static final String RUNTIME_BOOSTWORD_PATH_PROPERTY = "boostWordsDictionaryPath";
	public static final String RUNTIME_STOPWORD_PATH_PROPERTY = "stopWordsDictionaryPath";
	
	public static final String RUNTIME_PROP_FILE = "runtime.properties";
	/**
	 * The link-based type "1" and the date-based type "2" share their digit with "runtime.1" and
	 * "runtime.2". The no-static-rank type "3" goes with "runtime.0", so a directory cannot be
	 * formed by appending the type value.
	 */
	public static final String NO_STATIC_RANK_RUNTIME_INSTALL_DIR = "runtime.0";
	public static final String LINK_BASED_RUNTIME_INSTALL_DIR = "runtime.1";
	public static final String DATE_BASED_RUNTIME_INSTALL_DIR = "runtime.2";
}
