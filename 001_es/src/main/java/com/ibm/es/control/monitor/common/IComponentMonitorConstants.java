package com.ibm.es.control.monitor.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

/**
 * Definition of constants associated with monitoring of the components
 */

public interface IComponentMonitorConstants extends IComponentAPIConstants {

	/**
	 * Frequency with which search component monitoring statistics is collected
	 */
	int MONITOR_SEARCH_INTERVAL = 5;
	
	/**
	 * API method for general component monitor query
	 */
	String API_GENERAL_MONITOR = "getCollectionGeneralMonitorStatus";
	
	/**
	 * API Method to get the main Index monitor status of a collection
	 * 
	 */
	String API_MAIN_INDEX_MONITOR = "getCollectionMainIndexMonitorStatus";
	
	/**
	 * API Method to get the delta Index monitor status of a collection
	 * 
	 */
	String API_DELTA_INDEX_MONITOR = "getCollectionDeltaIndexMonitorStatus";
	
	/**
	 * API Method to obtain the Search Monitor status of a collection's Search component
	 */
	String API_SEARCH_MONITOR = "getCollectionSearchMonitorStatus";
	
	/**
	 * API method to query the search real-time history statistics
	 */
	String API_SEARCH_MONITOR_RT_HISTORY = "getSearchMonitorRTHistory";
	
	/**
	 * API method to query the search statistics of recent queries
	 */
	String API_SEARCH_MONITOR_RECENT_QUERIES = "getSearchMonitorRecentQueries";
	
	/**
	 * API method to query the search statistics of top queries
	 */
	String API_SEARCH_MONITOR_TOP_QUERIES = "getSearchMonitorTopQueries";
	
	/**
	 * API Method to obtain the Crawler Monitor status of a collection
	 */
	String API_CRAWLER_MONITOR = "getCollectionCrawlerMonitorStatus";
	
	/*
	 * DS monitor API.
	 */
	String API_DS_CRAWLER_MONITOR = "getDSCrawlerMonitorStatus";
	
	/**
	 * API Method to obtain the Crawl Space Monitor status of a DS crawler
	 */
	String API_DS_CRAWL_SPACE_MONITOR = "getDSCrawlSpaceMonitorStatus";
	
	/**
	 * API Method to obtain the Crawl Space details of a given type
	 */
	String API_DS_CRAWL_SPACE_MONITOR_DETAIL = "getDSCrawlSpaceMonitorStatusDetail";
	
	/**
	 * API method for web crawler monitoring
	 * 
	 */
	String API_WEB_CRAWLER_MONITOR =       "getWebCrawlerMonitorStatus";
	
    /**
     * API method to obtain web crawl monitoring status
     */
	String API_WEB_CRAWL_MONITOR = "getWebCrawlMonitorStatus";
	
	/**
	 * API method to monitor sites without IP addresses
	 */
	String API_SITES_WITHOUT_DNS_MONITOR = "getMonitorSitesWithoutDNS";
	
	/**
	 * API method to get crawl details by site
	 */
	String API_CRAWL_DETAILS_PER_SITE_MONITOR = "getMonitorCrawlDetailsPerSite";
	
	/**
	 * API method to monitor number of URLs per site
	 */
	String API_NUM_URLS_CRAWLED_PER_SITE_MONITOR = "getMonitorNumURLsCrawledPerSite";
	
	/**
	 * API method to get the status of a web site 
	 */
	String API_URL_MONITOR = "getMonitorURLStatus";
	
	/**
	 * API method to get crawl status by site
	 */
	String API_CRAWL_STATUS_PER_SITE_MONITOR = "getMonitorCrawlStatusPerSite";
	
	/**
	 * API method to get http status by site
	 */
	String API_HTTP_STATUS_PER_SITE_MONITOR = "getMonitorHTTPStatusPerSite";
	
	/**
	 * API method to get the index queue monitor status
	 */
	String API_INDEX_QUEUE_MONITOR = "getIndexEnqueueMonitorStatus";
	
	/**
	 * API method to asynchronously query the status of a URL
	 */
	String API_getURLStatusAsync = "getURLStatusAsync";
	
	/**
	 * API method to get the index monitor status of a collection
	 */
	String API_INDEX_MONITOR = "getCollectionIndexMonitorStatus";
	
	/**
	 * API method to obtain parser statistics
	 */
	String API_COLLECTION_PARSER_MONITOR_STATUS = "getCollectionParserMonitorStatus";
	
	/**
	 * API for Monitor data listener status
	 */
	String API_DATALISTENER_MONITOR = "getMonitorDataListenerStatus";

    /**
     * API performs document tracking in OSS
     */
    String API_GET_DOCUMENT_TRACKING_INFO = "getDocumentTrackingInfo";

    /**
     * API performs asychronous document tracking in OSS
     */
    String API_GET_DOCUMENT_TRACKING_INFO_ASYNC = "getDocumentTrackingInfoAsync";
    
    /**
     * API performs a crawlability check on a list of URLs
     */
    String API_CHECK_CRAWLABILITY = "checkCrawlability";
	
	/*
	 * Parameter key - searchid
	 */
	String PARAM_SEARCH_ID = "searchid";
	
	/**
	 * Param key - runtime ID
	 */
	String PARAM_RUNTIME_ID = "runtimeid";
	
	/**
	 * Param key - crawler id
	 */
	String PARAM_CRAWLER_ID = "crawlerid";
	
	/**
     * Param key - selections
     */	
	String PARAM_SELECTIONS = "selections";
	
	/**
     * Param key - reference to a URL
     */	
    String PARAM_URL = "url";

	/**
     * Param key - sortby
     */	
	String PARAM_SORTBY = "sortby";
	
	/**
     * Param key - path name
     */	
	String PARAM_PATHNAME = "path";
	
	/**
     * Param key - email id
     */	
	String PARAM_EMAIL_ID = "email";
	
	/**
     * Param key - httpcodes
     */	
	String PARAM_HTTP_CODES = "httpcodes";
	/**
     * Param key - earliest crawl rate
     */	
	String PARAM_EARLIEST_CRAWL_RATE = "earliest";
	
	/**
     * Param key - latest crawl rate
     */	
	String PARAM_LATEST_CRAWL_RATE = "latest";
	
	/**
     * Param key - threshold
     */	
	String PARAM_THRESHOLD = "threshold";
	
	/**
     * Param key - maxresult
     */	
	String PARAM_MAX_RESULT = "maxresult";
    	
    /**
     * Param key - numRecords
     */
    final static String PARAM_NUM_RECORDS = "numrecords";
    
    /**
     * Param key - build type
     */
    final static String PARAM_BUILD_TYPE = "buildType";

}
