/*
 * Holds a set of search and result-display options as a serializable bean, filled either through
 * the all-fields constructor or through the setters, and derives a few values from them. setSortBy
 * and setSortByOrder split colon-separated strings into three numbered slots each;
 * setSortableFields asks SiapiHelper for sortable field IDs using the current sortBy;
 * buildResultColumnsJson combines resultColumns with those IDs into an object-literal string
 * describing each result column. getQueryModeId, getSynonymExpansionsId and getReturnCategoriesId
 * turn stored option words into fixed integer codes. Only the setters fill the numbered sort
 * slots, so setSortBy must run before setSortableFields, and setSortableFields before
 * buildResultColumnsJson, for field-specific sortable flags to appear. toString prints every
 * option on its own line and calls buildResultColumnsJson, which can write a default into
 * resultColumns.
 */
package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * The Class SearchPreferencesBean.
 */
public class SearchPreferencesBean implements Serializable {
	
	/**
	 * These option strings are only stored and returned; no code here checks or parses them, so
	 * any value, including null, is kept as given.
	 */
	private String siteCollapsing;
	private String extendedHighlighting;
	private String nearDuplicateDetection;
	private String spellCorrection;
	/**
	 * Read by getQueryModeId, which compares it case-insensitively with "engine", "baseform",
	 * "exact" and "baseform_exact"; it must be non-null before that call, because
	 * compareToIgnoreCase is invoked on it.
	 */
	private String queryMode;
	private String queryLanguage;
	/**
	 * Colon-separated list of up to three sort keys, such as "title:[None]:date"; only setSortBy
	 * splits it into sortBy1 to sortBy3, so assigning this field directly leaves those slots
	 * unchanged.
	 */
	private String sortBy;
	/**
	 * The three slots start as null and are set only by setSortBy; sortableFields starts as an
	 * empty array so buildResultColumnsJson can loop over it even before setSortableFields has
	 * run, and it is replaced wholesale on each setSortableFields call.
	 */
	private String sortBy1, sortBy2, sortBy3, // values calculated from sortBy string
			sortableFields[] = new String[0]; // IDs of the fields that can be sorted on
	/**
	 * Colon-separated sort orders matching the positions in sortBy; only setSortByOrder copies its
	 * parts into sortByOrder1 to sortByOrder3.
	 */
	private String sortByOrder;
	private String sortByOrder1, sortByOrder2, sortByOrder3; // values calculated from sortByOrder string
	/**
	 * Read by getSynonymExpansionsId, which recognises "Automatic" and "Semantic" in any letter
	 * case and maps every other non-null value to the same fallback code.
	 */
	private String synonymExpansions;
	/**
	 * Read by getReturnCategoriesId, which recognises "all" and "partial" in any letter case; any
	 * other non-null value maps to 0.
	 */
	private String returnCategories;
	private String predefinedResults;
	private boolean limitResultsToPoolSize;

	private int    resultsRange;
	private int    sortPoolSize;
	private int    summaryLength;
	private String showFacet;
	private String showTPA;
	/**
	 * Column list for buildResultColumnsJson, separated by "|" if any pipe is present and
	 * otherwise by commas; a leading "$" on an entry marks that column hidden, and a null or empty
	 * value is replaced by a built-in default the first time the JSON is built.
	 */
	private String resultColumns;
	
	private int    facetsNumberOfResults;
	private String facetsNumberOfResultsList;
	private String facetsDefaultSortBy;
	private String facetsDefaultShowTarget;
	private String timeseriesDefaultTimeScale;
	private int    timeseriesYearNumOfYearsPerPage;
	private int    timeseriesMonthNumOfYearsPerPage;
	private int    timeseriesDayNumOfYearsPerPage;
	
	private int    deviationsNumberOfResults;
	private String deviationsNumberOfResultsList;
	private int    deviationsNumberOfCharts;
	private boolean deviationsShowLineInChart;
	private String deviationsDefaultSortBy;
	private String deviationsDefaultShowTarget;
	private String deviationsDefaultTimeScale;
	private String deviationsBarColorOfMultiChart;
	private String deviationsHighlightThresholds;
	private int    deviationsYearNumOfYearsPerPage;
	private int    deviationsMonthNumOfYearsPerPage;
	private int    deviationsDayNumOfYearsPerPage;
	
	private int    trendsNumberOfResults;
	private String trendsNumberOfResultsList;
	private int    trendsNumberOfCharts;
	private boolean trendsShowLineInChart;
	private String trendsDefaultSortBy;
	private String trendsDefaultShowTarget;
	private String trendsDefaultTimeScale;
	private String trendsBarColorOfMultiChart;
	private String trendsHighlightThresholds;
	private int    trendsYearNumOfYearsPerPage;
	private int    trendsMonthNumOfYearsPerPage;
	private int    trendsDayNumOfYearsPerPage;
	
	private int facetPairsNumberOfRowResults;
	private String facetPairsNumberOfRowResultsList;
	private int facetPairsNumberOfRowsInTable;
	private String facetPairsNumberOfRowsInTableList;
	private int facetPairsNumberOfColumnResults;
	private String facetPairsNumberOfColumnResultsList;
	private int facetPairsNumberOfColumnsInTable;
	private String facetPairsNumberOfColumnsInTableList;
	
	private String facetPairsDefaultRowShowTarget;
	private String facetPairsDefaultColumnShowTarget;
	private String facetPairsDefaultListSortBy;
	private String facetPairsDefaultRowSortBy;
	private String facetPairsDefaultColumnSortBy;
	private String facetPairsDefaultView;
	private String facetPairsHighlightThresholds;
	
	private boolean isExportEnabled;
	private boolean isDeepInspectionEnabled;
	private boolean isThumbnailEnabled;
	private boolean isDocCacheEnabled;
	/**
	 * Not a constructor parameter, so it stays false unless setIsSecureCollection is called; clone
	 * does copy it.
	 */
	private boolean isSecureCollection;
	
	private int typeAheadNumberOfResults; // number of typeAheadMatches to get on each type ahead request
	private String typeAheadMode;
	private int facetTypeAheadNumberOfResults; // number of facetTypeAheadMatches to get on each type ahead request
	private int documentLabelTypeAheadNumberOfResults; // number of documentLabelTypeAheadMatches to get on each type ahead request

	/**
	 * Leaves every field at its Java default (null strings, zero numbers, false flags, empty
	 * sortableFields); clone starts from this and fills fields through setters. On such a bean
	 * getQueryModeId, getSynonymExpansionsId and getReturnCategoriesId would throw
	 * NullPointerException until their strings are set.
	 */
	public SearchPreferencesBean() {
		super();
	}

	public SearchPreferencesBean(
		String siteCollapsing, String extendedHighlighting,
		String nearDuplicateDetection, String spellCorrection, String queryMode,
		String queryLanguage, String sortBy, String sortByOrder,
		String synonymExpansions, String returnCategories, String predefinedResults,
		boolean limitResultsToPoolSize,
		int resultsRange, int sortPoolSize, int summaryLength, String showFacet,
		String showTPA, String resultColumns,
		
		int facetsNumberOfResults, String facetsNumberOfResultsList,
		String facetsDefaultSortBy, String facetsDefaultShowTarget,
		String timeseriesDefaultTimeScale, int timeseriesYearNumOfYearsPerPage,
		int timeseriesMonthNumOfYearsPerPage, int timeseriesDayNumOfYearsPerPage,
		
		int deviationsNumberOfResults, String deviationsNumberOfResultsList,
		int deviationsNumberOfCharts, boolean deviationsShowLineInChart, String deviationsDefaultSortBy, String deviationsDefaultShowTarget,
		String deviationsDefaultTimeScale, String deviationsBarColorOfMultiChart,
		String deviationsHighlightThresholds, int deviationsYearNumOfYearsPerPage,
		int deviationsMonthNumOfYearsPerPage, int deviationsDayNumOfYearsPerPage,
		
		int trendsNumberOfResults, String trendsNumberOfResultsList,
		int trendsNumberOfCharts, boolean trendsShowLineInChart, String trendsDefaultSortBy, String trendsDefaultShowTarget,
		String trendsDefaultTimeScale, String trendsBarColorOfMultiChart,
		String trendsHighlightThresholds, int trendsYearNumOfYearsPerPage,
		int trendsMonthNumOfYearsPerPage, int trendsDayNumOfYearsPerPage,
		
		int facetPairsNumberOfRowResults, String facetPairsNumberOfRowResultsList,
		int facetPairsNumberOfRowsInTable, String facetPairsNumberOfRowsInTableList,
		int facetPairsNumberOfColumnResults, String facetPairsNumberOfColumnResultsList,
		int facetPairsNumberOfColumnsInTable, String facetPairsNumberOfColumnsInTableList,
		
		String facetPairsDefaultRowShowTarget, String facetPairsDefaultColumnShowTarget,
		String facetPairsDefaultListSortBy, String facetPairsDefaultRowSortBy,
		String facetPairsDefaultColumnSortBy, String facetPairsDefaultView,
		String facetPairsHighlightThresholds,

		boolean isExportEnabled, boolean isDeepInspectionEnabled,
		boolean isThumbnailEnabled, boolean isDocCacheEnabled,
		
		int typeAheadNumberOfResults, String typeAheadMode,
		int facetTypeAheadNumberOfResults, int documentLabelTypeAheadNumberOfResults 
    ) {
		super();
		this.siteCollapsing = siteCollapsing;
		this.extendedHighlighting = extendedHighlighting;
		this.nearDuplicateDetection = nearDuplicateDetection;
		this.spellCorrection = spellCorrection;
		this.queryMode = queryMode;
		this.queryLanguage = queryLanguage;
		// Plain assignment, not setSortBy, so sortBy1 to sortBy3 stay null after this constructor;
		// call setSortBy with the same value if the numbered slots are needed.
		this.sortBy = sortBy;
		// Likewise sortByOrder1 to sortByOrder3 stay null here because setSortByOrder is bypassed.
		this.sortByOrder = sortByOrder;
		this.synonymExpansions = synonymExpansions;
		this.returnCategories = returnCategories;
		this.predefinedResults = predefinedResults;
		this.limitResultsToPoolSize = limitResultsToPoolSize;
		
		this.resultsRange = resultsRange;
		this.sortPoolSize = sortPoolSize;
		this.summaryLength = summaryLength;
		this.showFacet = showFacet;
		this.showTPA = showTPA;
		this.resultColumns = resultColumns;
		
		this.facetsNumberOfResults = facetsNumberOfResults;
		this.facetsNumberOfResultsList = facetsNumberOfResultsList;
		this.facetsDefaultSortBy = facetsDefaultSortBy;
		this.facetsDefaultShowTarget = facetsDefaultShowTarget;
		this.timeseriesDefaultTimeScale = timeseriesDefaultTimeScale;
		this.timeseriesYearNumOfYearsPerPage = timeseriesYearNumOfYearsPerPage;
		this.timeseriesMonthNumOfYearsPerPage = timeseriesMonthNumOfYearsPerPage;
		this.timeseriesDayNumOfYearsPerPage = timeseriesDayNumOfYearsPerPage;
		
		this.deviationsNumberOfResults = deviationsNumberOfResults;
		this.deviationsNumberOfResultsList = deviationsNumberOfResultsList;
		this.deviationsNumberOfCharts = deviationsNumberOfCharts;
		this.deviationsShowLineInChart = deviationsShowLineInChart;
		this.deviationsDefaultSortBy = deviationsDefaultSortBy;
		this.deviationsDefaultShowTarget = deviationsDefaultShowTarget;
		this.deviationsDefaultTimeScale = deviationsDefaultTimeScale;
		this.deviationsBarColorOfMultiChart = deviationsBarColorOfMultiChart;
		this.deviationsHighlightThresholds = deviationsHighlightThresholds;
		this.deviationsYearNumOfYearsPerPage = deviationsYearNumOfYearsPerPage;
		this.deviationsMonthNumOfYearsPerPage = deviationsMonthNumOfYearsPerPage;
		this.deviationsDayNumOfYearsPerPage = deviationsDayNumOfYearsPerPage;
		
		this.trendsNumberOfResults = trendsNumberOfResults;
		this.trendsNumberOfResultsList = trendsNumberOfResultsList;
		this.trendsNumberOfCharts = trendsNumberOfCharts;
		this.trendsShowLineInChart = trendsShowLineInChart;
		this.trendsDefaultSortBy = trendsDefaultSortBy;
		this.trendsDefaultShowTarget = trendsDefaultShowTarget;
		this.trendsDefaultTimeScale = trendsDefaultTimeScale;
		this.trendsBarColorOfMultiChart = trendsBarColorOfMultiChart;
		this.trendsHighlightThresholds = trendsHighlightThresholds;
		this.trendsYearNumOfYearsPerPage = trendsYearNumOfYearsPerPage;
		this.trendsMonthNumOfYearsPerPage = trendsMonthNumOfYearsPerPage;
		this.trendsDayNumOfYearsPerPage = trendsDayNumOfYearsPerPage;
		
		this.facetPairsNumberOfRowResults = facetPairsNumberOfRowResults;
		this.facetPairsNumberOfRowResultsList = facetPairsNumberOfRowResultsList;
		this.facetPairsNumberOfRowsInTable = facetPairsNumberOfRowsInTable;
		this.facetPairsNumberOfRowsInTableList = facetPairsNumberOfRowsInTableList;
		this.facetPairsNumberOfColumnResults = facetPairsNumberOfColumnResults;
		this.facetPairsNumberOfColumnResultsList = facetPairsNumberOfColumnResultsList;
		this.facetPairsNumberOfColumnsInTable = facetPairsNumberOfColumnsInTable;
		this.facetPairsNumberOfColumnsInTableList = facetPairsNumberOfColumnsInTableList;
		
		this.facetPairsDefaultRowShowTarget = facetPairsDefaultRowShowTarget;
		this.facetPairsDefaultColumnShowTarget = facetPairsDefaultColumnShowTarget;
		this.facetPairsDefaultListSortBy = facetPairsDefaultListSortBy;
		this.facetPairsDefaultRowSortBy = facetPairsDefaultRowSortBy;
		this.facetPairsDefaultColumnSortBy = facetPairsDefaultColumnSortBy;
		this.facetPairsDefaultView = facetPairsDefaultView;
		this.facetPairsHighlightThresholds = facetPairsHighlightThresholds;
		
		// isSecureCollection has no parameter in this list, so a bean built here reports false for
		// it until setIsSecureCollection is called.
		this.isExportEnabled = isExportEnabled;
		this.isDeepInspectionEnabled = isDeepInspectionEnabled;
		this.isThumbnailEnabled = isThumbnailEnabled;
		this.isDocCacheEnabled = isDocCacheEnabled;
		
		this.typeAheadNumberOfResults = typeAheadNumberOfResults;
		this.typeAheadMode = typeAheadMode;
		this.facetTypeAheadNumberOfResults = facetTypeAheadNumberOfResults;
		this.documentLabelTypeAheadNumberOfResults = documentLabelTypeAheadNumberOfResults;
	}
	
	/**
	 * Builds the resultColumns string into a json string. Columns starting with "$" are hidden.
	 */
	
	public String buildResultColumnsJson() {
		// Collects the output text; the keys written below (columns, name, show, sortable) are
		// unquoted, so the result is a JavaScript object literal rather than strict JSON, while
		// each name value is double-quoted.
		StringBuffer sb = new StringBuffer(""); // string buffer to hold the json string
		String columnArray[];
		// if resultColumns is empty we set the default value
		if(this.resultColumns == null || this.resultColumns.length() == 0 ){
			// The default is stored back into the field, not only used locally, so after this call
			// getResultColumns and toString report the default string instead of the null or empty
			// value.
			this.resultColumns = "filetype,$relevance,date,title,thumbnail";
		}
		// A pipe anywhere wins over commas: "a|b,c" splits into "a" and "b,c", and the comma stays
		// inside the second name.
		if (this.resultColumns.indexOf("|") != -1) {
			columnArray = this.resultColumns.split("\\|");
		} else {			 
			columnArray = this.resultColumns.split(",");
		}
		// build json string
		sb.append("{columns:[");
		// When the first split entry is empty, for example resultColumns ",title" whose split
		// begins with "", no entry is written at all and the method returns {columns:[]} even
		// though later entries exist.
		if (		// special case, don't iterate over columnArray
			!(columnArray[0]).equals("")	
		) {		// iterate over columnArray and append each column
			// Worked example with sortableFields empty: entries filetype, $summary and date give
			// show true, false, true and sortable false, false, true, since date is forced
			// sortable below and the others match no sortable ID.
			for (int i=0; i < columnArray.length; i++) {
				sb.append("{name:\"");
				// Only a "$" in the very first position counts; it is removed before the name goes
				// through JsonBuilder.normalize, and a "$" elsewhere in the entry is kept as part
				// of the name.
				sb.append(JsonBuilder.normalize((columnArray[i].indexOf("$")==0) ?
						columnArray[i].substring(1,columnArray[i].length()) : columnArray[i]));
				sb.append("\",show:");
				// The same leading-"$" test decides visibility, writing the literal false for
				// hidden entries and true for all others.
				sb.append(
					(columnArray[i].indexOf("$")==0) ?
						"false" : "true"
				);
				
				// check if the field is considered sortable
				boolean isSortable = false;
				// Compares the raw entry, including any leading "$", against each stored ID; null
				// IDs are skipped, and the loop does not stop early, which only costs time because
				// the flag can only turn true.
				for (int j=0; j<sortableFields.length ; j++){
					if (sortableFields[j] != null && (sortableFields[j].equals(columnArray[i]))){
						isSortable = true; 
					}
				}
				// relevance and date are always sortable
				if (columnArray[i].equals("relevance") || columnArray[i].equals("date")){ 
					// Entries exactly equal to "relevance" or "date" are marked sortable whatever
					// sortableFields holds; the comparison uses the raw entry, so the "$" prefix
					// still takes part in it.
					isSortable = true; 
				}
				
				// String concatenation writes the boolean as the text true or false.
				sb.append(",sortable:"+ isSortable);
				sb.append("}");
				
				// Separators go between entries only, so no comma follows the last object.
				if (i < (columnArray.length-1)) {
					sb.append(",");
				}
			}
		}
		// Closes the array and the outer object; the empty-list case yields {columns:[]}.
		sb.append("]}");
		return sb.toString();
	}
	
	public int getQueryModeId(){
		// Case-insensitive match on queryMode; "engine" and any unrecognised value both give -18,
		// so a typo is silently treated as engine mode. queryMode must be non-null, since
		// compareToIgnoreCase is called on it.
		if (queryMode.compareToIgnoreCase("engine") == 0)
			return -18;
		else if (queryMode.compareToIgnoreCase("baseform") == 0)
			return -16;
		else if (queryMode.compareToIgnoreCase("exact") == 0)
			return -15;
		else if (queryMode.compareToIgnoreCase("baseform_exact") == 0)
			return -17;
		else 
			return -18; //engine
	}
	
	public int getSynonymExpansionsId(){
		// Goes through getSynonymExpansions, so a null value throws NullPointerException;
		// "automatic" in any case gives -14, "semantic" gives -13.
		if(getSynonymExpansions().compareToIgnoreCase("Automatic")==0){
			return -14;
		}
		else if(getSynonymExpansions().compareToIgnoreCase("Semantic")==0){
			return -13;
		}
		else{
			// Every other value, including an empty string, maps here.
			return -12; //none
		}
		
	}
	
	public int getReturnCategoriesId(){
		// getReturnCategories must be non-null; "ALL" and "all" both give -1, "Partial" gives -2.
		if(getReturnCategories().compareToIgnoreCase("all")==0){
			return -1;
		}
		else if(getReturnCategories().compareToIgnoreCase("partial")==0){
			return -2;
		}
		else{
			// Unlike the other two mappings, the fallback here is 0 rather than a negative code.
			return 0; //none
		}		
	}
	
	/**
	 * The facet and time-series accessors below only store and return their values; each numeric
	 * setting is paired with a String "List" field that is kept separately, and nothing here keeps
	 * the two consistent.
	 */
	public void setFacetsNumberOfResults(int facetsNumberOfResults) {
		this.facetsNumberOfResults = facetsNumberOfResults;
	}

	public void setFacetsNumberOfResultsList(String facetsNumberOfResultsList) {
		this.facetsNumberOfResultsList = facetsNumberOfResultsList;
	}

	public int getFacetsNumberOfResults() {
		return facetsNumberOfResults;
	}

	public String getFacetsNumberOfResultsList() {
		return facetsNumberOfResultsList;
	}
	public void setFacetsDefaultSortBy(String facetsDefaultSortBy) {
		this.facetsDefaultSortBy = facetsDefaultSortBy;
	}
	
	public String getFacetsDefaultSortBy() {
		return this.facetsDefaultSortBy;
	}
	
	public void setFacetsDefaultShowTarget(String facetsDefaultShowTarget) {
		this.facetsDefaultShowTarget = facetsDefaultShowTarget;
	}
	
	public String getFacetsDefaultShowTarget() {
		return this.facetsDefaultShowTarget;
	}
	
	/**
	 * Time scale and the three per-page counts are stored as given; no range check is made, so
	 * zero or negative values pass through unchanged.
	 */
	public void setTimeseriesDefaultTimeScale(String timeseriesDefaultTimeScale) {
		this.timeseriesDefaultTimeScale = timeseriesDefaultTimeScale;
	}

	public String getTimeseriesDefaultTimeScale() {
		return this.timeseriesDefaultTimeScale;
	}

	
	public void setTimeseriesYearNumOfYearsPerPage(int timeseriesYearNumOfYearsPerPage) {
		this.timeseriesYearNumOfYearsPerPage = timeseriesYearNumOfYearsPerPage;
	}
	
	public int getTimeseriesYearNumOfYearsPerPage() {
		return this.timeseriesYearNumOfYearsPerPage;
	}
	
	
	public void setTimeseriesMonthNumOfYearsPerPage(int timeseriesMonthNumOfYearsPerPage) {
		this.timeseriesMonthNumOfYearsPerPage = timeseriesMonthNumOfYearsPerPage;
	}
	
	public int getTimeseriesMonthNumOfYearsPerPage() {
		return this.timeseriesMonthNumOfYearsPerPage;
	}
	
	public void setTimeseriesDayNumOfYearsPerPage(int timeseriesDayNumOfYearsPerPage) {
		this.timeseriesDayNumOfYearsPerPage = timeseriesDayNumOfYearsPerPage;
	}
	
	public int getTimeseriesDayNumOfYearsPerPage() {
		return this.timeseriesDayNumOfYearsPerPage;
	}
	

	/**
	 * The deviations accessors are plain field access; the chart count, flags and threshold
	 * strings are neither parsed nor validated here.
	 */
	public void setDeviationsNumberOfCharts(int deviationsNumberOfCharts) {
		this.deviationsNumberOfCharts = deviationsNumberOfCharts;
	}

	public int getDeviationsNumberOfCharts() {
		return this.deviationsNumberOfCharts;
	}
	
	public void setDeviationsShowLineInChart(boolean deviationsShowLineInChart) {
		this.deviationsShowLineInChart = deviationsShowLineInChart;
	}
	
	/**
	 * A boolean read with a get prefix, which the JavaBeans rules accept as well as is.
	 */
	public boolean getDeviationsShowLineInChart() {
		return this.deviationsShowLineInChart;
	}
	
	public void setDeviationsDefaultSortBy(String deviationsDefaultSortBy) {
		this.deviationsDefaultSortBy = deviationsDefaultSortBy;
	}
	
	public String getDeviationsDefaultSortBy() {
		return this.deviationsDefaultSortBy;
	}
	
	public void setDeviationsDefaultShowTarget(String deviationsDefaultShowTarget) {
		this.deviationsDefaultShowTarget = deviationsDefaultShowTarget;
	}
	
	public String getDeviationsDefaultShowTarget() {
		return this.deviationsDefaultShowTarget;
	}
	
	public void setDeviationsDefaultTimeScale(String deviationsDefaultTimeScale) {
		this.deviationsDefaultTimeScale = deviationsDefaultTimeScale;
	}

	public String getDeviationsDefaultTimeScale() {
		return this.deviationsDefaultTimeScale;
	}
	
	public void setDeviationsBarColorOfMultiChart(String deviationsBarColorOfMultiChart) {
		this.deviationsBarColorOfMultiChart = deviationsBarColorOfMultiChart;
	}

	public String getDeviationsBarColorOfMultiChart() {
		return this.deviationsBarColorOfMultiChart;
	}
	
	/**
	 * The thresholds string is opaque here, kept exactly as passed in.
	 */
	public void setDeviationsHighlightThresholds(String deviationsHighlightThresholds) {
		this.deviationsHighlightThresholds = deviationsHighlightThresholds;
	}
	
	public String getDeviationsHighlightThresholds() {
		return this.deviationsHighlightThresholds;
	}
	
	
	public void setDeviationsYearNumOfYearsPerPage(int deviationsYearNumOfYearsPerPage) {
		this.deviationsYearNumOfYearsPerPage = deviationsYearNumOfYearsPerPage;
	}
	
	public int getDeviationsYearNumOfYearsPerPage() {
		return this.deviationsYearNumOfYearsPerPage;
	}
	
	
	public void setDeviationsMonthNumOfYearsPerPage(int deviationsMonthNumOfYearsPerPage) {
		this.deviationsMonthNumOfYearsPerPage = deviationsMonthNumOfYearsPerPage;
	}
	
	public int getDeviationsMonthNumOfYearsPerPage() {
		return this.deviationsMonthNumOfYearsPerPage;
	}
	
	public void setDeviationsDayNumOfYearsPerPage(int deviationsDayNumOfYearsPerPage) {
		this.deviationsDayNumOfYearsPerPage = deviationsDayNumOfYearsPerPage;
	}
	
	public int getDeviationsDayNumOfYearsPerPage() {
		return this.deviationsDayNumOfYearsPerPage;
	}
	

	/**
	 * Trends accessors mirror the deviations ones field for field, with no shared state between
	 * the two groups.
	 */
	public void setTrendsNumberOfCharts(int trendsNumberOfCharts) {
		this.trendsNumberOfCharts = trendsNumberOfCharts;
	}

	public int getTrendsNumberOfCharts() {
		return this.trendsNumberOfCharts;
	}
	
	public void setTrendsShowLineInChart(boolean trendsShowLineInChart) {
		this.trendsShowLineInChart = trendsShowLineInChart;
	}
	
	public boolean getTrendsShowLineInChart() {
		return this.trendsShowLineInChart;
	}
	
	public void setTrendsDefaultSortBy(String trendsDefaultSortBy) {
		this.trendsDefaultSortBy = trendsDefaultSortBy;
	}
	
	public String getTrendsDefaultSortBy() {
		return this.trendsDefaultSortBy;
	}
	
	/**
	 * The capitalised parameter name does not change anything; the value still lands in
	 * trendsDefaultShowTarget.
	 */
	public void setTrendsDefaultShowTarget(String TrendsDefaultShowTarget) {
		this.trendsDefaultShowTarget = TrendsDefaultShowTarget;
	}
	
	public String getTrendsDefaultShowTarget() {
		return this.trendsDefaultShowTarget;
	}
	
	public void setTrendsDefaultTimeScale(String trendsDefaultTimeScale) {
		this.trendsDefaultTimeScale = trendsDefaultTimeScale;
	}

	public String getTrendsDefaultTimeScale() {
		return this.trendsDefaultTimeScale;
	}
	
	public void setTrendsBarColorOfMultiChart(String trendsBarColorOfMultiChart) {
		this.trendsBarColorOfMultiChart = trendsBarColorOfMultiChart;
	}

	public String getTrendsBarColorOfMultiChart() {
		return this.trendsBarColorOfMultiChart;
	}
	
	public void setTrendsHighlightThresholds(String trendsHighlightThresholds) {
		this.trendsHighlightThresholds = trendsHighlightThresholds;
	}
	
	public String getTrendsHighlightThresholds() {
		return this.trendsHighlightThresholds;
	}
	
	
	public void setTrendsYearNumOfYearsPerPage(int trendsYearNumOfYearsPerPage) {
		this.trendsYearNumOfYearsPerPage = trendsYearNumOfYearsPerPage;
	}
	
	public int getTrendsYearNumOfYearsPerPage() {
		return this.trendsYearNumOfYearsPerPage;
	}
	
	
	public void setTrendsMonthNumOfYearsPerPage(int trendsMonthNumOfYearsPerPage) {
		this.trendsMonthNumOfYearsPerPage = trendsMonthNumOfYearsPerPage;
	}
	
	public int getTrendsMonthNumOfYearsPerPage() {
		return this.trendsMonthNumOfYearsPerPage;
	}
	
	public void setTrendsDayNumOfYearsPerPage(int trendsDayNumOfYearsPerPage) {
		this.trendsDayNumOfYearsPerPage = trendsDayNumOfYearsPerPage;
	}
	
	public int getTrendsDayNumOfYearsPerPage() {
		return this.trendsDayNumOfYearsPerPage;
	}
	
	/**
	 * Facet-pair row and column settings each come as an int plus a matching "List" string; they
	 * are set independently, so changing one does not update the other.
	 */
	public void setFacetPairsNumberOfRowResults(int facetPairsNumberOfRowResults) {
		this.facetPairsNumberOfRowResults = facetPairsNumberOfRowResults;
	}

	public void setFacetPairsNumberOfRowResultsList(String facetPairsNumberOfRowResultsList) {
		this.facetPairsNumberOfRowResultsList = facetPairsNumberOfRowResultsList;
	}

	public int getFacetPairsNumberOfRowResults() {
		return facetPairsNumberOfRowResults;
	}

	public String getFacetPairsNumberOfRowResultsList() {
		return facetPairsNumberOfRowResultsList;
	}
	
	public void setFacetPairsNumberOfRowsInTable(int facetPairsNumberOfRowsInTable) {
		this.facetPairsNumberOfRowsInTable = facetPairsNumberOfRowsInTable;
	}

	public void setFacetPairsNumberOfRowsInTableList(String facetPairsNumberOfRowsInTableList) {
		this.facetPairsNumberOfRowsInTableList = facetPairsNumberOfRowsInTableList;
	}

	public int getFacetPairsNumberOfRowsInTable() {
		return facetPairsNumberOfRowsInTable;
	}

	public String getFacetPairsNumberOfRowsInTableList() {
		return facetPairsNumberOfRowsInTableList;
	}
	
	public void setFacetPairsNumberOfColumnResults(int facetPairsNumberOfColumnResults) {
		this.facetPairsNumberOfColumnResults = facetPairsNumberOfColumnResults;
	}

	public void setFacetPairsNumberOfColumnResultsList(String facetPairsNumberOfColumnResultsList) {
		this.facetPairsNumberOfColumnResultsList = facetPairsNumberOfColumnResultsList;
	}

	public int getFacetPairsNumberOfColumnResults() {
		return facetPairsNumberOfColumnResults;
	}

	public String getFacetPairsNumberOfColumnResultsList() {
		return facetPairsNumberOfColumnResultsList;
	}
	
	public void setFacetPairsNumberOfColumnsInTable(int facetPairsNumberOfColumnsInTable) {
		this.facetPairsNumberOfColumnsInTable = facetPairsNumberOfColumnsInTable;
	}

	public void setFacetPairsNumberOfColumnsInTableList(String facetPairsNumberOfColumnsInTableList) {
		this.facetPairsNumberOfColumnsInTableList = facetPairsNumberOfColumnsInTableList;
	}

	public int getFacetPairsNumberOfColumnsInTable() {
		return facetPairsNumberOfColumnsInTable;
	}

	public String getFacetPairsNumberOfColumnsInTableList() {
		return facetPairsNumberOfColumnsInTableList;
	}
	
	/**
	 * The facet-pair default targets, sort orders, view and thresholds are opaque strings stored
	 * and returned without checks.
	 */
	public void setFacetPairsDefaultRowShowTarget(String facetPairsDefaultRowShowTarget) {
		this.facetPairsDefaultRowShowTarget = facetPairsDefaultRowShowTarget;
	}
	
	public String getFacetPairsDefaultRowShowTarget() {
		return this.facetPairsDefaultRowShowTarget;
	}
	
	public void setFacetPairsDefaultColumnShowTarget(String facetPairsDefaultColumnShowTarget) {
		this.facetPairsDefaultColumnShowTarget = facetPairsDefaultColumnShowTarget;
	}
	
	public String getFacetPairsDefaultColumnShowTarget() {
		return this.facetPairsDefaultColumnShowTarget;
	}
	
	
	public void setFacetPairsDefaultListSortBy(String facetPairsDefaultListSortBy) {
		this.facetPairsDefaultListSortBy = facetPairsDefaultListSortBy;
	}
	
	public String getFacetPairsDefaultListSortBy() {
		return this.facetPairsDefaultListSortBy;
	}
	
	public void setFacetPairsDefaultRowSortBy(String facetPairsDefaultRowSortBy) {
		this.facetPairsDefaultRowSortBy = facetPairsDefaultRowSortBy;
	}
	
	public String getFacetPairsDefaultRowSortBy() {
		return this.facetPairsDefaultRowSortBy;
	}
	
	public void setFacetPairsDefaultColumnSortBy(String facetPairsDefaultColumnSortBy) {
		this.facetPairsDefaultColumnSortBy = facetPairsDefaultColumnSortBy;
	}
	
	public String getFacetPairsDefaultColumnSortBy() {
		return this.facetPairsDefaultColumnSortBy;
	}
	
	
	public void setFacetPairsDefaultView(String facetPairsDefaultView) {
		this.facetPairsDefaultView = facetPairsDefaultView;
	}
	
	public String getFacetPairsDefaultView() {
		return this.facetPairsDefaultView;
	}
	
	public void setFacetPairsHighlightThresholds(String facetPairsHighlightThresholds) {
		this.facetPairsHighlightThresholds = facetPairsHighlightThresholds;
	}
	
	public String getFacetPairsHighlightThresholds() {
		return this.facetPairsHighlightThresholds;
	}
	
	
	
	/**
	 * No lower bound is applied; zero or negative lengths are stored as given.
	 */
	public void setSummaryLength(int summaryLength) {
		this.summaryLength = summaryLength;
	}

	public int getSummaryLength() {
		return summaryLength;
	}
	
	/**
	 * Only stored here; nothing in this bean compares it with sortPoolSize or resultsRange.
	 */
	public void setLimitResultsToPoolSize(boolean limitResultsToPoolSize) {
		this.limitResultsToPoolSize = limitResultsToPoolSize;
	}

	public boolean getLimitResultsToPoolSize() {
		return limitResultsToPoolSize;
	}

	public void setSiteCollapsing(String siteCollapsing) {
		this.siteCollapsing = siteCollapsing;
	}

	public String getSiteCollapsing() {
		return siteCollapsing;
	}

	public void setExtendedHighlighting(String extendedHighlighting) {
		this.extendedHighlighting = extendedHighlighting;
	}

	public String getExtendedHighlighting() {
		return extendedHighlighting;
	}

	public void setNearDuplicateDetection(String nearDuplicateDetection) {
		this.nearDuplicateDetection = nearDuplicateDetection;
	}

	public String getNearDuplicateDetection() {
		return nearDuplicateDetection;
	}

	public void setSpellCorrection(String spellCorrection) {
		this.spellCorrection = spellCorrection;
	}

	public String getSpellCorrection() {
		return spellCorrection;
	}

	public void setResultsRange(int resultsRange) {
		this.resultsRange = resultsRange;
	}

	public int getResultsRange() {
		return resultsRange;
	}

	public void setSortPoolSize(int sortPoolSize) {
		this.sortPoolSize = sortPoolSize;
	}

	public int getSortPoolSize() {
		return sortPoolSize;
	}

	public void setQueryLanguage(String queryLanguage) {
		this.queryLanguage = queryLanguage;
	}

	public String getQueryLanguage() {
		return queryLanguage;
	}
	
	/**
	 * Stores the raw string and, when it is non-null, recomputes the three numbered slots; a null
	 * argument stores null in sortBy and leaves sortBy1 to sortBy3 as they were.
	 */
	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
		// split the sortBy string at : and store the values in separate vars; "[None]" entries stay null
		if (sortBy != null) {
			// Example: "title:[None]:date" splits into three parts and yields sortBy1 "title",
			// sortBy2 null and sortBy3 "date"; an empty string splits into one empty part, so
			// sortBy1 becomes "".
			String sortKeys[] = sortBy.split(":");
			// Clearing all three first keeps keys from an earlier, longer sortBy from surviving
			// when the new string has fewer parts.
			sortBy1 = sortBy2 = sortBy3 = null;
			if (sortKeys.length > 0) {
				// The first key is taken as-is, even if it is "[None]"; only the second and third
				// positions treat "[None]" as absent.
				sortBy1 = sortKeys[0];
			}
			if (sortKeys.length > 1 && !"[None]".equals(sortKeys[1])) {
				sortBy2 = sortKeys[1];
			}
			if (sortKeys.length > 2 && !"[None]".equals(sortKeys[2])) {
				sortBy3 = sortKeys[2];
			}
		}
	}

	public String getSortBy() {
		return sortBy;
	}
	/**
	 * Returns the first key derived by setSortBy; it is still null on a bean made by either
	 * constructor until setSortBy has been called.
	 */
	public String getSortBy1() {
		return sortBy1;
	}
	/**
	 * Null when sortBy has fewer than two parts or its second part is "[None]".
	 */
	public String getSortBy2() {
		return sortBy2;
	}
	/**
	 * Null when sortBy has fewer than three parts or its third part is "[None]".
	 */
	public String getSortBy3() {
		return sortBy3;
	}
	
	/**
	 * Requires non-null siapiHelper and request; the helper receives the request locale and the
	 * current getSortBy value, so setSortBy must run first for the lookup to see the intended sort
	 * keys.
	 */
	public void setSortableFields(SiapiHelper siapiHelper, HttpServletRequest request) {
		ESCollection[] sortableFieldsCol = siapiHelper.getSortableFields(request.getLocale(), getSortBy());
		// keep only the IDs of the sortable fields
		this.sortableFields = new String[sortableFieldsCol.length];
		for (int i=0; i<sortableFieldsCol.length; i++) {
			// Only each field's getID value is kept, since buildResultColumnsJson matches column
			// names against these strings.
			this.sortableFields[i] = sortableFieldsCol[i].getID();
		}
	}
	
	/**
	 * Stores the raw string and, when non-null, copies up to three colon-separated parts into the
	 * numbered slots; a null argument leaves those slots unchanged.
	 */
	public void setSortByOrder(String sortByOrder) {
		this.sortByOrder = sortByOrder;
		if (sortByOrder != null) {
			// Example: "asc:desc" sets sortByOrder1 "asc" and sortByOrder2 "desc"; each slot is
			// assigned only when the split has that many parts, and no "[None]" filtering happens
			// here.
			String orders[] = sortByOrder.split(":");
			if (orders.length > 0) {
				sortByOrder1 = orders[0];
			}
			if (orders.length > 1) {
				sortByOrder2 = orders[1];
			}
			if (orders.length > 2) {
				sortByOrder3 = orders[2];
			}
		}
	}
	
	/**
	 * Null until setSortByOrder has been called with a non-null string, because neither
	 * constructor fills it.
	 */
	public String getSortByOrder1() {
		return sortByOrder1;
	}
	public String getSortByOrder2() {
		return sortByOrder2;
	}
	public String getSortByOrder3() {
		return sortByOrder3;
	}
	
	public String getSortByOrder() {
		return sortByOrder;
	}
	
	public void setQueryMode(String queryMode) {
		this.queryMode = queryMode;
	}

	public String getQueryMode() {
		return queryMode;
	}

	public void setSynonymExpansions(String synonymExpansions) {
		this.synonymExpansions = synonymExpansions;
	}

	public String getSynonymExpansions() {
		return synonymExpansions;
	}

	public void setReturnCategories(String returnCategories) {
		this.returnCategories = returnCategories;
	}

	public String getReturnCategories() {
		return returnCategories;
	}

	public void setPredefinedResults(String predefinedResults) {
		this.predefinedResults = predefinedResults;
	}

	public String getPredefinedResults() {
		return predefinedResults;
	}

	public void setShowFacet(String showFacet) {
		this.showFacet = showFacet;
	}

	public String getShowFacet() {
		return showFacet;
	}

	public void setShowTPA(String showTPA) {
		this.showTPA = showTPA;
	}

	public String getShowTPA() {
		return showTPA;
	}

	/**
	 * Only stores the string; splitting, the "$" hidden marker and the default for null or empty
	 * are handled later by buildResultColumnsJson.
	 */
	public void setResultColumns(String resultColumns) {
		this.resultColumns = resultColumns;
	}

	public String getResultColumns() {
		return resultColumns;
	}
	
	/* Deviation-specific methods */
	public void setDeviationsNumberOfResults(int deviationsNumberOfResults) {
		this.deviationsNumberOfResults = deviationsNumberOfResults;
	}

	public void setDeviationsNumberOfResultsList(String deviationsNumberOfResultsList) {
		this.deviationsNumberOfResultsList = deviationsNumberOfResultsList;
	}

	public int getDeviationsNumberOfResults() {
		return deviationsNumberOfResults;
	}

	public String getDeviationsNumberOfResultsList() {
		return deviationsNumberOfResultsList;
	}
	
	/* Trend-specific methods */
	public void setTrendsNumberOfResults(int trendsNumberOfResults) {
		this.trendsNumberOfResults = trendsNumberOfResults;
	}

	public void setTrendsNumberOfResultsList(String trendsNumberOfResultsList) {
		this.trendsNumberOfResultsList = trendsNumberOfResultsList;
	}

	public int getTrendsNumberOfResults() {
		return trendsNumberOfResults;
	}

	public String getTrendsNumberOfResultsList() {
		return trendsNumberOfResultsList;
	}
	
	/*
	 * enable table data export functionality 
	 */
    public boolean getIsExportEnabled() {
    	// The getIs/setIs naming makes the JavaBeans property name isExportEnabled, matching the
    	// field; the flag is only stored here.
    	return isExportEnabled;
    }
    
    /**
     * Stores the flag as given; the other isX flags below follow the same getIs/setIs pattern.
     */
    public void setIsExportEnabled(boolean b) {
   		this.isExportEnabled = b;
    }
    
	/* 
	 * enable/disable DeepInspection functionality
	 */
    public boolean getIsDeepInspectionEnabled() {
    	return isDeepInspectionEnabled;
    }
    
    public void setIsDeepInspectionEnabled(boolean b) {
   		this.isDeepInspectionEnabled = b;
    }

    public boolean getIsThumbnailEnabled() {
    	return isThumbnailEnabled;
    }
    
    public void setIsThumbnailEnabled(boolean b) {
   		this.isThumbnailEnabled = b;
    }

	/* 
	 * enable/disable Document Cache functionality
	 */
    public boolean getIsDocCacheEnabled() {
    	return isDocCacheEnabled;
    }
    
    public void setIsDocCacheEnabled(boolean b) {
   		this.isDocCacheEnabled = b;
    }

	/* 
	 * whether the collection is a secure collection
	 */
    public boolean getIsSecureCollection() {
    	// Settable only through setIsSecureCollection, because neither constructor takes a value
    	// for it.
    	return isSecureCollection;
    }
    
    public void setIsSecureCollection(boolean b) {
   		this.isSecureCollection = b;
    }
    
    
    /**
     * Per-request counts for the three kinds of type-ahead are separate fields, and no bound is
     * applied when they are set.
     */
    public void setTypeAheadNumberOfResults(int typeAheadNumberOfResults) {
   		this.typeAheadNumberOfResults = typeAheadNumberOfResults;
    }
    public int getTypeAheadNumberOfResults() {
    	return typeAheadNumberOfResults;
    }
    /**
     * The mode string is stored unchanged; nothing in this bean interprets it.
     */
    public void setTypeAheadMode(String mode) {
    	this.typeAheadMode = mode;
    }
    public String getTypeAheadMode() {
    	return typeAheadMode;
    }
    
    public void setFacetTypeAheadNumberOfResults(int facetTypeAheadNumberOfResults) {
    	this.facetTypeAheadNumberOfResults = facetTypeAheadNumberOfResults;
     }
     public int getFacetTypeAheadNumberOfResults() {
     	return facetTypeAheadNumberOfResults;
     }

     public void setDocumentLabelTypeAheadNumberOfResults(int documentLabelTypeAheadNumberOfResults) {
    	this.documentLabelTypeAheadNumberOfResults = documentLabelTypeAheadNumberOfResults;
     }
     public int getDocumentLabelTypeAheadNumberOfResults() {
     	return documentLabelTypeAheadNumberOfResults;
     }

     /**
 	 * Clones this object.
 	 */
 	@Override
 	public Object clone() {
 		// Builds the copy from the no-arg constructor and the setters rather than Object.clone, so
 		// the class does not need to implement Cloneable.
 		SearchPreferencesBean spb = new SearchPreferencesBean();
 		
 		spb.setSiteCollapsing(this.getSiteCollapsing());
 		spb.setExtendedHighlighting(this.getExtendedHighlighting());
 		spb.setNearDuplicateDetection(this.getNearDuplicateDetection());
 		spb.setSpellCorrection(this.getSpellCorrection());
 		spb.setQueryMode(this.getQueryMode());
 		spb.setQueryLanguage(this.getQueryLanguage());
 		// Going through setSortBy and setSortByOrder recomputes the numbered sort slots in the
 		// copy from the raw strings, so the copy gets them even when the source was built by the
 		// all-fields constructor and never had them set.
 		spb.setSortBy(this.getSortBy());
 		spb.setSortByOrder(this.getSortByOrder());
 		spb.setSynonymExpansions(this.getSynonymExpansions());
 		spb.setReturnCategories(this.getReturnCategories());
 		spb.setPredefinedResults(this.getPredefinedResults());
 		spb.setLimitResultsToPoolSize(this.getLimitResultsToPoolSize());
 		
 		spb.setResultsRange(this.getResultsRange());
 		spb.setSortPoolSize(this.getSortPoolSize());
 		spb.setSummaryLength(this.getSummaryLength());
 		// resultColumns is copied in its current form; if buildResultColumnsJson has already run
 		// on the source, the copy receives the stored default.
 		spb.setResultColumns(this.getResultColumns());
 		spb.setShowFacet(this.getShowFacet());
 		spb.setShowTPA(this.getShowTPA());
 		
 		spb.setFacetsNumberOfResults(this.getFacetsNumberOfResults());
 		spb.setFacetsNumberOfResultsList(this.getFacetsNumberOfResultsList());
		spb.setFacetsDefaultSortBy(this.getFacetsDefaultSortBy());
		spb.setFacetsDefaultShowTarget(this.getFacetsDefaultShowTarget());
		spb.setTimeseriesDefaultTimeScale(this.getTimeseriesDefaultTimeScale());
		spb.setTimeseriesYearNumOfYearsPerPage(this.getTimeseriesYearNumOfYearsPerPage());
		spb.setTimeseriesMonthNumOfYearsPerPage(this.getTimeseriesMonthNumOfYearsPerPage());
		spb.setTimeseriesDayNumOfYearsPerPage(this.getTimeseriesDayNumOfYearsPerPage());
		
		spb.setDeviationsNumberOfResults(this.getDeviationsNumberOfResults());
		spb.setDeviationsNumberOfResultsList(this.getDeviationsNumberOfResultsList());
		spb.setDeviationsNumberOfCharts(this.getDeviationsNumberOfCharts());
		spb.setDeviationsShowLineInChart(this.getDeviationsShowLineInChart());
		spb.setDeviationsDefaultSortBy(this.getDeviationsDefaultSortBy());
		spb.setDeviationsDefaultShowTarget(this.getDeviationsDefaultShowTarget());
		spb.setDeviationsDefaultTimeScale(this.getDeviationsDefaultTimeScale());
		spb.setDeviationsBarColorOfMultiChart(this.getDeviationsBarColorOfMultiChart());
		spb.setDeviationsHighlightThresholds(this.getDeviationsHighlightThresholds());
		spb.setDeviationsYearNumOfYearsPerPage(this.getDeviationsYearNumOfYearsPerPage());
		spb.setDeviationsMonthNumOfYearsPerPage(this.getDeviationsMonthNumOfYearsPerPage());
		spb.setDeviationsDayNumOfYearsPerPage(this.getDeviationsDayNumOfYearsPerPage());
		
		spb.setTrendsNumberOfResults(this.getTrendsNumberOfResults());
		spb.setTrendsNumberOfResultsList(this.getTrendsNumberOfResultsList());
		spb.setTrendsNumberOfCharts(this.getTrendsNumberOfCharts());
		spb.setTrendsShowLineInChart(this.getTrendsShowLineInChart());
		spb.setTrendsDefaultSortBy(this.getTrendsDefaultSortBy());
		spb.setTrendsDefaultShowTarget(this.getTrendsDefaultShowTarget());
		spb.setTrendsDefaultTimeScale(this.getTrendsDefaultTimeScale());
		spb.setTrendsBarColorOfMultiChart(this.getTrendsBarColorOfMultiChart());
		spb.setTrendsHighlightThresholds(this.getTrendsHighlightThresholds());
		spb.setTrendsYearNumOfYearsPerPage(this.getTrendsYearNumOfYearsPerPage());
		spb.setTrendsMonthNumOfYearsPerPage(this.getTrendsMonthNumOfYearsPerPage());
		spb.setTrendsDayNumOfYearsPerPage(this.getTrendsDayNumOfYearsPerPage());
		
		spb.setFacetPairsNumberOfRowResults(this.getFacetPairsNumberOfRowResults());
		spb.setFacetPairsNumberOfRowResultsList(this.getFacetPairsNumberOfRowResultsList());
		spb.setFacetPairsNumberOfRowsInTable(this.getFacetPairsNumberOfRowsInTable());
		spb.setFacetPairsNumberOfRowsInTableList(this.getFacetPairsNumberOfRowsInTableList());
		spb.setFacetPairsNumberOfColumnResults(this.getFacetPairsNumberOfColumnResults());
		spb.setFacetPairsNumberOfColumnResultsList(this.getFacetPairsNumberOfColumnResultsList());
		spb.setFacetPairsNumberOfColumnsInTable(this.getFacetPairsNumberOfColumnsInTable());
		spb.setFacetPairsNumberOfColumnsInTableList(this.getFacetPairsNumberOfColumnsInTableList());
		
		spb.setFacetPairsDefaultRowShowTarget(this.getFacetPairsDefaultRowShowTarget());
		spb.setFacetPairsDefaultColumnShowTarget(this.getFacetPairsDefaultColumnShowTarget());
		spb.setFacetPairsDefaultListSortBy(this.getFacetPairsDefaultListSortBy());
		spb.setFacetPairsDefaultRowSortBy(this.getFacetPairsDefaultRowSortBy());
		spb.setFacetPairsDefaultColumnSortBy(this.getFacetPairsDefaultColumnSortBy());
		spb.setFacetPairsDefaultView(this.getFacetPairsDefaultView());
		spb.setFacetPairsHighlightThresholds(this.getFacetPairsHighlightThresholds());
		spb.setIsExportEnabled(this.getIsExportEnabled());
		spb.setIsDeepInspectionEnabled(this.getIsDeepInspectionEnabled());
		spb.setIsDocCacheEnabled(this.getIsDocCacheEnabled());
		spb.setIsThumbnailEnabled(this.getIsThumbnailEnabled());
		// The secure-collection flag is copied here even though the constructor has no parameter
		// for it.
		spb.setIsSecureCollection(this.getIsSecureCollection());
		
		
		spb.setTypeAheadNumberOfResults(this.getTypeAheadNumberOfResults());
		spb.setTypeAheadMode(this.getTypeAheadMode());
		spb.setFacetTypeAheadNumberOfResults(this.getFacetTypeAheadNumberOfResults());
		spb.setDocumentLabelTypeAheadNumberOfResults(this.getDocumentLabelTypeAheadNumberOfResults());
		
 		// sortableFields has no setter taking an array, so the copy keeps the empty array from its
 		// constructor until setSortableFields is called on it.
 		return spb;
 	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 * */
	@Override
	public String toString() {
		// Output is one "key:value" line per option inside braces, without commas or quotes, so it
		// is for reading, not parsing; null strings print as null.
		StringBuilder sb = new StringBuilder ();
		
		sb.append ( "{\n" );
 		sb.append ( "summaryLength:"          ).append ( this.getSummaryLength()          ).append("\n");
 		sb.append ( "limitResultsToPoolSize:" ).append ( this.getLimitResultsToPoolSize() ).append("\n");
 		sb.append ( "siteCollapsing:"         ).append ( this.getSiteCollapsing()         ).append("\n");
 		sb.append ( "extendedHighlighting:"   ).append ( this.getExtendedHighlighting()   ).append("\n");
 		sb.append ( "nearDuplicateDetection:" ).append ( this.getNearDuplicateDetection() ).append("\n");
 		sb.append ( "spellCorrection:"        ).append ( this.getSpellCorrection()        ).append("\n");
 		sb.append ( "resultsRange:"           ).append ( this.getResultsRange()           ).append("\n");
 		sb.append ( "sortPoolSize:"           ).append ( this.getSortPoolSize()           ).append("\n");
 		sb.append ( "queryLanguage:"          ).append ( this.getQueryLanguage()          ).append("\n");
 		sb.append ( "sortBy:"                 ).append ( this.getSortBy()                 ).append("\n");
 		sb.append ( "sortByOrder:"            ).append ( this.getSortByOrder()            ).append("\n");
 		// Reads the field directly; the printed text is the same as through getQueryMode.
 		sb.append ( "queryMode:"              ).append ( this.queryMode                   ).append("\n");
 		sb.append ( "synonymExpansions:"      ).append ( this.getSynonymExpansions()      ).append("\n");
 		sb.append ( "returnCategories:"       ).append ( this.getReturnCategories()       ).append("\n");
 		sb.append ( "predefinedResults:"      ).append ( this.getPredefinedResults()      ).append("\n");
 		sb.append ( "showFacet:"              ).append ( this.getShowFacet()              ).append("\n");
 		sb.append ( "showTPA:"                ).append ( this.getShowTPA()                ).append("\n");
 		// Appended before the next line calls buildResultColumnsJson, so a null or empty value
 		// prints here as it is, while the JSON line and every later read see the default.
 		sb.append ( "resultColumns:"          ).append ( this.resultColumns               ).append("\n");
 		// Calling toString therefore has a side effect: it can replace an empty resultColumns with
 		// the default, and the sortable flags shown depend on whether setSortableFields has run.
 		sb.append ( "resultColumnsJson:"      ).append ( this.buildResultColumnsJson()    ).append("\n");
 		
 		sb.append ( "facetsNumberOfResults:"            ).append ( this.getFacetsNumberOfResults()            ).append("\n");
 		sb.append ( "facetsNumberOfResultsList:"        ).append ( this.getFacetsNumberOfResultsList()        ).append("\n");
 		sb.append ( "facetsDefaultSortBy:"              ).append ( this.getFacetsDefaultSortBy()              ).append("\n");
 		sb.append ( "facetsDefaultShowTarget:"          ).append ( this.getFacetsDefaultShowTarget()          ).append("\n");
 		sb.append ( "timeseriesDefaultTimeScale:"       ).append ( this.getTimeseriesDefaultTimeScale()       ).append("\n");
 		sb.append ( "timeseriesYearNumOfYearsPerPage:"  ).append ( this.getTimeseriesYearNumOfYearsPerPage()  ).append("\n");
 		sb.append ( "timeseriesMonthNumOfYearsPerPage:" ).append ( this.getTimeseriesMonthNumOfYearsPerPage() ).append("\n");
 		sb.append ( "timeseriesDayNumOfYearsPerPage:"   ).append ( this.getTimeseriesDayNumOfYearsPerPage()   ).append("\n");
 		
 		sb.append ( "deviationsNumberOfResults:"            ).append ( this.getDeviationsNumberOfResults()            ).append("\n");
 		sb.append ( "deviationsNumberOfResultsList:"        ).append ( this.getDeviationsNumberOfResultsList()        ).append("\n");
 		sb.append ( "deviationsNumberOfCharts:"             ).append ( this.getDeviationsNumberOfCharts()             ).append("\n");
 		sb.append ( "deviationsShowLineInChart:"            ).append ( this.getDeviationsShowLineInChart()            ).append("\n");
 		sb.append ( "deviationsDefaultSortBy:"              ).append ( this.getDeviationsDefaultSortBy()              ).append("\n");
 		sb.append ( "deviationsDefaultShowTarget:"          ).append ( this.getDeviationsDefaultShowTarget()          ).append("\n");
 		sb.append ( "deviationsDefaultTimeScale:"           ).append ( this.getDeviationsDefaultTimeScale()           ).append("\n");
 		sb.append ( "deviationsBarColorOfMultiChart:"       ).append ( this.getDeviationsBarColorOfMultiChart()       ).append("\n");
 		sb.append ( "deviationsHighlightThresholds:"        ).append ( this.getDeviationsHighlightThresholds()        ).append("\n");
 		sb.append ( "deviationsYearNumOfYearsPerPage:"      ).append ( this.getDeviationsYearNumOfYearsPerPage()      ).append("\n");
 		sb.append ( "deviationsMonthNumOfYearsPerPage:"     ).append ( this.getDeviationsMonthNumOfYearsPerPage()     ).append("\n");
 		sb.append ( "deviationsDayNumOfYearsPerPage:"       ).append ( this.getDeviationsDayNumOfYearsPerPage()       ).append("\n");
 		
 		sb.append ( "trendsNumberOfResults:"            ).append ( this.getTrendsNumberOfResults()            ).append("\n");
 		sb.append ( "trendsNumberOfResultsList:"        ).append ( this.getTrendsNumberOfResultsList()        ).append("\n");
 		sb.append ( "trendsNumberOfCharts:"             ).append ( this.getTrendsNumberOfCharts()             ).append("\n");
 		sb.append ( "trendsShowLineInChart:"            ).append ( this.getTrendsShowLineInChart()            ).append("\n");
 		sb.append ( "trendsDefaultSortBy:"              ).append ( this.getTrendsDefaultSortBy()              ).append("\n");
 		sb.append ( "trendsDefaultShowTarget:"          ).append ( this.getTrendsDefaultShowTarget()          ).append("\n");
 		sb.append ( "trendsDefaultTimeScale:"           ).append ( this.getTrendsDefaultTimeScale()           ).append("\n");
 		sb.append ( "trendsBarColorOfMultiChart:"       ).append ( this.getTrendsBarColorOfMultiChart()       ).append("\n");
 		sb.append ( "trendsHighlightThresholds:"        ).append ( this.getTrendsHighlightThresholds()        ).append("\n");
 		sb.append ( "trendsYearNumOfYearsPerPage:"      ).append ( this.getTrendsYearNumOfYearsPerPage()      ).append("\n");
 		sb.append ( "trendsMonthNumOfYearsPerPage:"     ).append ( this.getTrendsMonthNumOfYearsPerPage()     ).append("\n");
 		sb.append ( "trendsDayNumOfYearsPerPage:"       ).append ( this.getTrendsDayNumOfYearsPerPage()       ).append("\n");
 		
 		sb.append ( "facetPairsNumberOfRowResults:"                  ).append ( this.getFacetPairsNumberOfRowResults()                  ).append("\n");
 		sb.append ( "facetPairsNumberOfRowResultsList:"              ).append ( this.getFacetPairsNumberOfRowResultsList()              ).append("\n");
 		sb.append ( "facetPairsNumberOfRowsInTable:"                 ).append ( this.getFacetPairsNumberOfRowsInTable()                 ).append("\n");
 		sb.append ( "facetPairsNumberOfRowsInTableList:"             ).append ( this.getFacetPairsNumberOfRowsInTableList()             ).append("\n");
 		sb.append ( "facetPairsNumberOfColumnResults:"               ).append ( this.getFacetPairsNumberOfColumnResults()               ).append("\n");
 		sb.append ( "facetPairsNumberOfColumnResultsList:"           ).append ( this.getFacetPairsNumberOfColumnResultsList()           ).append("\n");
 		sb.append ( "facetPairsNumberOfColumnsInTable:"              ).append ( this.getFacetPairsNumberOfColumnsInTable()              ).append("\n");
 		sb.append ( "facetPairsNumberOfColumnsInTableList:"          ).append ( this.getFacetPairsNumberOfColumnsInTableList()          ).append("\n");
 		sb.append ( "facetPairsDefaultRowShowTarget:"                ).append ( this.getFacetPairsDefaultRowShowTarget()                ).append("\n");
 		sb.append ( "facetPairsDefaultColumnShowTarget:"             ).append ( this.getFacetPairsDefaultColumnShowTarget()             ).append("\n");
 		sb.append ( "facetPairsDefaultListSortBy:"                   ).append ( this.getFacetPairsDefaultListSortBy()                   ).append("\n");
 		sb.append ( "facetPairsDefaultRowSortBy:"                    ).append ( this.getFacetPairsDefaultRowSortBy()                    ).append("\n");
 		sb.append ( "facetPairsDefaultColumnSortBy:"                 ).append ( this.getFacetPairsDefaultColumnSortBy()                 ).append("\n");
 		sb.append ( "facetPairsDefaultView:"                         ).append ( this.getFacetPairsDefaultView()                         ).append("\n");
 		sb.append ( "facetPairsHighlightThresholds:"                 ).append ( this.getFacetPairsHighlightThresholds()                 ).append("\n");
 		// Boolean flags print as true or false.
 		sb.append ( "isExportEnabled:"                               ).append ( this.getIsExportEnabled ()                              ).append("\n");
 		sb.append ( "isDeepInspectionEnabled:"                       ).append ( this.getIsDeepInspectionEnabled ()                      ).append("\n");
		sb.append ( "isThumbnailEnabled:"                       	 ).append ( this.getIsThumbnailEnabled ()                      	  ).append("\n");
 		sb.append ( "isDocCacheEnabled:"                             ).append ( this.getIsDocCacheEnabled ()                            ).append("\n");
 		sb.append ( "isSecureCollection:"                            ).append ( this.getIsSecureCollection ()                           ).append("\n");
		   
		// These four keys start with a capital letter, unlike the keys above, so anything matching
		// on key text must use this spelling.
		sb.append ( "TypeAheadNumberOfResults:"                      ).append ( this.getTypeAheadNumberOfResults()                      ).append("\n");
		sb.append ( "TypeAheadMode:"                      			 ).append ( this.getTypeAheadMode()                      			).append("\n");
		sb.append ( "FacetTypeAheadNumberOfResults:"                 ).append ( this.getFacetTypeAheadNumberOfResults()                 ).append("\n");
		sb.append ( "DocumentLabelTypeAheadNumberOfResults:"         ).append ( this.getDocumentLabelTypeAheadNumberOfResults()         ).append("\n");
 		

  		// Closes the brace opened at the start; the line before it already ends with a newline.
  		sb.append ( "}" );
	  
	  	return sb.toString();

	}
}
