/*
 * Shared string constants: request parameter names, view names, taxonomy types, sort options and
 * configuration file names. None has behavior; each value must match exactly what clients send or
 * what files are named.
 */
package com.ibm.es.oze.searchui.common;

public class OzeConstants {
	/**
	 * PARAM_USERNAME and PARAM_EXPORT_USERNAME share the value "username", so both read the same
	 * request parameter.
	 */
	public static final String PARAM_USERNAME = "username";

	public static final String PARAM_EXPORT_EXPORTID = "exportId";
	public static final String PARAM_EXPORT_CONTENTSOURCE = "contentSource";
	public static final String PARAM_EXPORT_DESCRIPTION = "description";
	public static final String PARAM_EXPORT_SCHEDULABLE = "schedulable";
	public static final String PARAM_EXPORT_USERNAME = "username";
	
	/**
	 * Display names containing spaces and capitals; comparisons against them must match exactly.
	 */
	public static final String VIEWNAME_FACET = "Facets";
	public static final String VIEWNAME_TIMESERIES = "Time Series";
	public static final String VIEWNAME_DEVIATIONS = "Deviations";
	public static final String VIEWNAME_TRENDS = "Trends";
	public static final String VIEWNAME_2DMAP = "Facet Pairs";
	
	/**
	 * Values that select how taxonomy entries are grouped, used with the inspection taxonomy-type
	 * parameters below.
	 */
	public static final String TAXONOMYTYPE_KEYWORD = "keywords";
	public static final String TAXONOMYTYPE_SUBFACETS = "subcategory";
	
	public static final String SORT_RESULTS_FREQUENCY = "frequency";
	public static final String SORT_RESULTS_INDEXCOL = "index";
	
	/**
	 * Parameter names mix camelCase and underscores; callers must send them exactly as written.
	 */
	public static final String PARAM_DEEPINSPECTION_REQUESTID = "deepInspectionId";
	public static final String PARAM_DEEPINSPECTION_MAXNUMOFRESULTS = "max_results";
	public static final String PARAM_DEEPINSPECTION_MAXPRIMARY = "max_returned_primary";
	public static final String PARAM_DEEPINSPECTION_MAXSECONDARY = "max_returned_secondary";
	public static final String PARAM_DEEPINSPECTION_THRESHOLD = "threshold";
	public static final String PARAM_DEEPINSPECTION_SORTTYPE = "sortType";
	
	/**
	 * Dotted keys sharing the "inspection." prefix, unlike the plain names above.
	 */
	public static final String PARAM_DEEPINSPECTION_VIEWTYPE = "inspection.view_type";
	public static final String PARAM_DEEPINSPECTION_TAXONOMYTYPE_PRIMARY = "inspection.taxonomy_type_primary";
	public static final String PARAM_DEEPINSPECTION_TAXONOMYTYPE_SECONDARY = "inspection.taxonomy_type_secondary";
	//constants for searchui
	public static final String PARAM_SEARCH_LASTQUERY = "lastQuery";
	public static final String PARAM_SEARCHCRITERIA = "searchCriteria";
	public static final String PARAM_CONFIG_BASEDIR = "configBaseDir";
	public static final String PARAM_CONFIG_NOTIFYURL = "notifyUrl";
	public static final String PARAM_TOKEN = "token";
	/**
	 * Bare file name, not a path; PARAM_CONFIG_BASEDIR names the parameter that carries the
	 * directory.
	 */
	public static final String BASE_CONFIG_FILENAME = "config.properties";
	
	public static final String SORT_ORDER_DESCENDING = "descending";
	public static final String SORT_ORDER_ASCENDING = "ascending";
	
	/**
	 * Bare XML file name, not a path.
	 */
	public static final String APPID_MAPPPING_FILE = "appid_mapping.xml";
	
	
}
