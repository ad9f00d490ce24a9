/*
 * Holds string and int constants shared across the search application: request parameter names,
 * request and session attribute keys, controller forward names, paging defaults and facet limits.
 * Classes read them by name so that producers and consumers of each parameter or attribute agree
 * on the same key. Paging defaults are strings, and DefaultResultPagingBean parses
 * DEFAULT_MOVE_MORE_PAGE with Integer.parseInt, so it must stay a valid integer.
 */
package com.ibm.es.oze.searchui.common;

/**
 * Contains a set of constants to be used throughout the search application.
 *
 */
public class Constants {
	/**
	 * Key that marks a request as XMLHttpRequest-driven.
	 */
	public static final String IS_XHR = "isXhr";
	/**
	 * Paging defaults are kept as strings, matching request-parameter values;
	 * DEFAULT_MOVE_MORE_PAGE sets how many pages the paging bean's "more" links jump.
	 */
	public static final String DEFAULT_START_PAGE_NUMBER = "1";
	public static final String DEFAULT_RESULTS_PER_PAGE  = "25";
	public static final String DEFAULT_MOVE_MORE_PAGE  = "10";
	
	// Controller action global forwards
	public static final String SEARCH_INDEX_FORWARD = "showSearch";
	/**
	 * Forward names returned by controller actions; each must match a forward defined in the
	 * controller configuration.
	 */
	public static final String SEARCH_PORTLET_FORWARD = "showPortlet";
	public static final String SEARCH_RESULTS_FORWARD = "showSearchResults";
	public static final String EMAIL_PREVIEW_FORWARD = "showPreview";
	public static final String SEARCH_CRITERIA_FORWARD = "showCriteria";
	public static final String SEARCH_TOOLBAR_FORWARD = "showToolbar";
	public static final String SEARCH_GROUP_RESULTS_FORWARD = "showGroupResults";
	public static final String SEARCH_FILTERS_FORWARD = "refreshFilters";
													
	// Controller action helpers
	public static final String SEARCH_HELPER = "SearchHelper";
	
	// Search request parameters
	public static final String SEARCH_KEYWORDS = "keywords";              
	/**
	 * Request parameter names read from search forms and links; the address variants sit beside
	 * the plain from, to, cc and bcc fields.
	 */
	public static final String SEARCH_RESULTS_PER_PAGE = "resultsPerPage";         
	public static final String SEARCH_RESULTS_FILTER_TYPE = "resultsFilterType";	 
	public static final String SEARCH_RESULTS_REFRESH = "resultsRefresh";	 
	public static final String SEARCH_PAGE = "page"; 
	public static final String SEARCH_FROM = "from";
	public static final String SEARCH_FROM_ADDRESS = "fromemailaddress";            
	public static final String SEARCH_TO = "to";
	public static final String SEARCH_TO_ADDRESS = "toemailaddress";            
	public static final String SEARCH_CC = "cc";
	public static final String SEARCH_CC_ADDRESS = "ccemailaddress";
	public static final String SEARCH_BCC = "bcc";    
	public static final String SEARCH_BCC_ADDRESS = "bccemailaddress";    
	public static final String SEARCH_TO_CC_BCC = "toccbcc";
	public static final String SEARCH_SUBJECT = "subject";            
	public static final String SEARCH_FROM_DATE = "from-date";           
	public static final String SEARCH_TO_DATE = "to-date";             
	public static final String SEARCH_SORT_FIELD = "sort-by";
	public static final String SEARCH_SORT_ORDER = "sort-order";
	public static final String EMAIL_ID = "emailId";
	public static final String ATTACHMENT_ID = "attachmentId";
	public static final String THREAD_ID = "threadid";
	public static final String THREAD_ID_COUNT = "threadIdCount";	
	
	/**
	 * Parameters for grouped results, naming the grouping field and value and the representative
	 * document and row of a group.
	 */
	public static final String SEARCH_GROUP_FIELD = "group-by";
	public static final String SEARCH_GROUP_VALUE = "group-by-value";	
	public static final String SEARCH_GROUP_REP_DOC_ID = "group-rep-docId";
	public static final String SEARCH_GROUP_REP_ROW_ID = "group-rep-rowId";	
        public static final String SEARCH_GROUP_NUM_RESULTS = "group-num-results";
        public static final String SEARCH_GROUP_COUNTER = "group-counter";
        
        /**
         * Parameter names used for case-ID autocompletion and email selection.
         */
        public static final String SEARCH_CASE_ID_AUTOCOMP = "caseIdAutoComplete";
  	public static final String SEARCH_EMAILS = "emails";
  	public static final String EMAIL = "email";
	
	// Request attrbutes
	public static final String SEARCH_RESULTS = "searchResults";            
	/**
	 * Keys for beans and results placed on the request for the views to render.
	 */
	public static final String QUERY = "query";
  public static final String SORT_BEAN = "sortBean";
  public static final String CLIENT_DATE_FORMAT = "dateFormat";   
  public static final String CLIENT_TIMEZONE = "timeZone";   
  public static final String QUERY_HISTORY = "queryHistory";  
  public static final String GROUP_BEAN = "groupBean";
  public static final String GROUP_RESULTS = "groupResults";
  public static final String GROUP_REP_RESULT = "groupRepResult";
  public static final String GROUP_AGGREGATE_RESULTS = "groupAggregateResults";	
  public static final String DEFAULT_SAVED_SEARCH = "defaultSavedSearch";
  public static final String SEARCH_FILTERS_ATTRIBUTE = "searchFiltersBean";

	/**
	 * Error forward names and attribute keys; EXCEPTION holds the same string as the standard JSP
	 * exception attribute.
	 */
	public static final String SHOW_ERROR = "showError";
	public static final String SHOW_AJAX_ERROR = "showAjaxError";
	public static final String EXCEPTION = "javax.servlet.jsp.jspException";
	public static final String SEARCH_EXCEPTION = "edr.search.exception";

	/**
	 * Keys for one-time informational, warning and error messages shown to the user.
	 */
	public static final String FLASH_INFO = "flashInfo";
  public static final String FLASH_WARN = "flashWarn";
	public static final String FLASH_ERROR = "flashError";
	
	// DocumentLabeler Related
	public static final String DOCUMENT_LABLER_TAXONOMY_ID = "rulebased";
        /**
         * Prefixes used when building and reading document-labeler category queries; the root
         * prefix lacks the trailing "$" of the qualified category prefix.
         */
        public static final String DOCUMENT_LABELER_QUORIFIED_CATEGORY_PREFIX = "$label$";    
        public static final String DOCUMENT_LABELER_QUERY_PREFIX = "rulebased::";
        public static final String DOCUMENT_LABELER_QUERY_PREFIX_FOR_ROOT = "$label";
         
        // Time line visualization related
        public static final String MAX_X = "maxX";
        /**
         * JSON field names for the timeline chart data.
         */
        public static final String MAX_Y = "maxY";
        public static final String MIN_Y = "minY";
        public static final String X = "x";
        public static final String Y = "y";
        public static final String VALUES = "values";
 	public static final String TIMELINE_JSON = "timelineJson";        
 	public static final String EXPECTED_EMAILS = "expected_cnt";
 	
 	// Text analytics related
 	public static final String CONCEPT_PHRASE = "phrase";
 	/**
 	 * Field names for concept phrases and their counts.
 	 */
 	public static final String CONCEPT_COUNT = "count";
 	
 	// Time line visualization and text analytics related
 	public static final String DATE = "date";
 	/**
 	 * Field names shared by timeline and text-analytics data, with the facet-count limits.
 	 */
 	public static final String NUM_EMAILS = "num_emails";   
 	public static final int MAX_FACETS_SHORT = 10;
 	public static final int MAX_FACETS = 50;
 	
 	// System created saved search ID
 	public static final String SYSTEM_QUERY_ID = "__$SYSTEM_QUERY$__";


}
