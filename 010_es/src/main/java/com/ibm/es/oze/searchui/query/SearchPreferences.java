/*
 * Builds the search UI's preference bean, keeps it in step with what the user posts, and turns it
 * into object-literal text for the client. getDefaultSearchPreferencess fills a new bean from the
 * per-request configuration properties and live collection capabilities. updateSearchPreferencess
 * builds a fresh bean from request parameters, and every value the form leaves out is carried over
 * from the current bean. getUpdatedSearchPreferences re-checks a cloned bean's language, sort
 * fields and capability flags against the SiapiHelper. buildJsonStringFromBeanForUI then
 * serializes it, and a set of static option readers supplies defaults and range checks for the
 * configuration values.
 */
package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.searchui.actions.ActionUtil;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class SearchPreferences {
	/**
	 * Shared static logger; in this class it is written only by getQueryLanguages, at finest
	 * level.
	 */
	public static Logger logger = LogUtil.getLogger(SearchPreferences.class.getName());	
	
	/**
	 * Request parameter names read by updateSearchPreferencess; several of them (results range,
	 * sort fields and orders, type-ahead options, show facet and show TPA) also serve as JSON
	 * field names in buildJsonStringFromBeanForUI, so renaming one changes both the form contract
	 * and the client output.
	 */
	private static final String RESULTSRANGE = "resultsRange";
	private static final String QUERYLANGUAGE = "queryLanguage";
	private static final String SORTBY = "sortBy";
	private static final String SORTBY2="sortBy2";
	private static final String SORTBY3="sortBy3";
	private static final String SORTBYORDER1="sortByOrder1";
	private static final String SORTBYORDER2="sortByOrder2";
	private static final String SORTBYORDER3="sortByOrder3";
	private static final String SUMMARYLENGTH = "summaryLength";
	private static final String PREDEFINEDRESULTS = "predefinedResults";
	private static final String SPELLCOLLECTION = "spellCorrections";
	private static final String QUERYMODE = "queryMode";
	private static final String RETURNCATEGORIES = "returnCategories";


	private static final String SITECOLLAPSING = "siteCollapsing";
	private static final String SYNONYMEXPANSIONS = "synonymExpansions";
	private static final String EXTENDEDHIGHLIT = "extendedHighlighting";
	private static final String DUPDETECTION = "nearDuplicateDetection";
	private static final String SORTPOOLSIZE = "sortPoolSize";
	private static final String LIMITRESULTSTOPOOLSIZE = "limitResultsToPoolSize";
	private static final String RESULTCOLUMNS = "resultColumns";

	
	/**
	 * Read from the request and from configuration only when text analytics is disabled.
	 */
	private static final String SHOWFACET= "showFacet";
	private static final String SHOWTPA= "showTPA";

	
	/**
	 * The facets, time series, deviations, trends and facet pair parameters below are read only
	 * when text analytics is enabled.
	 */
	private static final String FACETSNUMBEROFRESULTS	  = "facetsNumberOfResults";
	private static final String FACETSDEFAULTSORTBY		  = "facetsDefaultSortBy";
	private static final String FACETSDEFAULTSHOWTARGET	  = "facetsDefaultShowTarget";
	
	private static final String TIMESERIESDEFAULTTIMESCALE =  "timeseriesDefaultTimeScale";
	
	private static final String DEVIATIONSNUMBEROFRESULTS = "deviationsNumberOfResults";
	private static final String DEVIATIONSNUMBEROFCHARTS = "deviationsNumberOfCharts";
	private static final String DEVIATIONSSHOWLINEINCHART = "deviationsShowLineInChart";
	private static final String DEVIATIONSDEFAULTSORTBY = "deviationsDefaultSortBy";
	private static final String DEVIATIONSDEFAULTSHOWTARGET = "deviationsDefaultShowTarget";
	private static final String DEVIATIONSDEFAULTTIMESCALE = "deviationsDefaultTimeScale";
	private static final String DEVIATIONSBARCOLOROFMULTICHART = "deviationsBarColorOfMultiChart";
	private static final String DEVIATIONSHIGHLIGHTTHRESHOLDS = "deviationsHighlightThresholds";
	
	private static final String TRENDSNUMBEROFRESULTS = "trendsNumberOfResults";
	private static final String TRENDSNUMBEROFCHARTS = "trendsNumberOfCharts";
	private static final String TRENDSSHOWLINEINCHART = "trendsShowLineInChart";
	private static final String TRENDSDEFAULTSORTBY = "trendsDefaultSortBy";
	private static final String TRENDSDEFAULTSHOWTARGET = "trendsDefaultShowTarget";
	private static final String TRENDSDEFAULTTIMESCALE = "trendsDefaultTimeScale";
	private static final String TRENDSBARCOLOROFMULTICHART = "trendsBarColorOfMultiChart";
	private static final String TRENDSHIGHLIGHTTHRESHOLDS = "trendsHighlightThresholds";
	
	private static final String FACETPAIRSNUMBEROFROWRESULTS = "facetPairsNumberOfRowResults";
	private static final String FACETPAIRSNUMBEROFROWSINTABLE = "facetPairsNumberOfRowsInTable";
	private static final String FACETPAIRSNUMBEROFCOLUMNRESULTS = "facetPairsNumberOfColumnResults";
	private static final String FACETPAIRSNUMBEROFCOLUMNSINTABLE = "facetPairsNumberOfColumnsInTable";
	private static final String FACETPAIRSDEFAULTROWSHOWTARGET = "facetPairsDefaultRowShowTarget";
	private static final String FACETPAIRSDEFAULTCOLUMNSHOWTARGET = "facetPairsDefaultColumnShowTarget";
	private static final String FACETPAIRSDEFAULTLISTSORTBY = "facetPairsDefaultListSortBy";
	private static final String FACETPAIRSDEFAULTROWSORTBY = "facetPairsDefaultRowSortBy";
	private static final String FACETPAIRSDEFAULTCOLUMNSORTBY = "facetPairsDefaultColumnSortBy";
	private static final String FACETPAIRSDEFAULTVIEW = "facetPairsDefaultView";
	private static final String FACETPAIRSHIGHLIGHTTHRESHOLDS  = "facetPairsHighlightThresholds";
	
	private static final String TYPEAHEADNUMBEROFRESULTS = "typeAheadNumberOfResults";
	private static final String TYPEAHEADMODE = "typeAheadMode";
	private static final String FACETTYPEAHEADNUMBEROFRESULTS = "facetTypeAheadNumberOfResults";
	private static final String DOCUMENTLABELTYPEAHEADNUMBEROFRESULTS = "documentLabelTypeAheadNumberOfResults";

	//Keys for configuration file
	private static final String CONFIGKEY_SITECOLLAPSING = "preferences.siteCollapsing";
	private static final String CONFIGKEY_EXTENDEDHIGHLIT = "preferences.extendedHighlighting";
	private static final String CONFIGKEY_DUPDETECTION = "preferences.nearDuplicateDetection";
	private static final String CONFIGKEY_SPELLCOLLECTION = "preferences.spellCorrections";
	private static final String CONFIGKEY_RESULTSRANGE = "preferences.resultsRange";
	/**
	 * Unlike most keys here, this one and the limit-results key are looked up without the
	 * "preferences." prefix.
	 */
	private static final String CONFIGKEY_SORTPOOLSIZE = "sortPoolSize";
	private static final String CONFIGKEY_SUMMARYLENGTH = "preferences.summaryLength";
	private static final String CONFIGKEY_QUERYMODE = "preferences.queryMode";
	private static final String CONFIGKEY_SORTBY = "preferences.sortBy";
	private static final String CONFIGKEY_SORTBYORDER = "preferences.sortByOrder";
	private static final String CONFIGKEY_SYNONYMEXPANSIONS = "preferences.synonymExpansions";
	private static final String CONFIGKEY_RETURNCATEGORIES = "preferences.returnCategories";
	private static final String CONFIGKEY_PREDEFINEDRESULTS = "preferences.predefinedResults";
	private static final String CONFIGKEY_LIMITRESULTSTOPOOLSIZE="limitResultsToPoolSize";
	/**
	 * getSummaryLength appends the numeric level to this prefix, so level 2 reads
	 * "preferences.summaryLength.level2".
	 */
	private static final String CONFIGKEY_SUMMARYLENGTHPREFIX="preferences.summaryLength.level";
	//Tag Analytics / Text Analytics
	private static final String CONFIGKEY_SHOWFACET="preferences.showFacet";
	private static final String CONFIGKEY_SHOWTPA="preferences.showTPA";
	private static final String CONFIGKEY_RESULTCOLUMNS="preferences.resultColumns";
	
	/**
	 * The analytics.* keys are read only in the text analytics branch of
	 * getDefaultSearchPreferencess; the numberOf...Results keys there hold comma-separated lists
	 * whose first entry becomes the default.
	 */
	private static final String CONFIGKEY_FACETSNUMBEROFRESULTS = "analytics.facets.numberOfResults";
	private static final String CONFIGKEY_FACETSDEFAULTSORTBY = "analytics.facets.defaultSortBy";
	private static final String CONFIGKEY_FACETSDEFAULTSHOWTARGET = "analytics.facets.defaultShowTarget";

	private static final String CONFIGKEY_TIMESERIESDEFAULTTIMESCALE = "analytics.timeseries.defaultTimeScale";
	
	/**
	 * Page sizes for each time scale, read with getIntegerNumberOption at minimum 0 and defaults
	 * of 100 for years, 10 for months and 2 for days.
	 */
	private static final String CONFIGKEY_TIMESERIESYEARNUMOFYEARSPERPAGE = "analytics.timeseries.year.numOfYearsPerPage";
	private static final String CONFIGKEY_TIMESERIESMONTHNUMOFYEARSPERPAGE = "analytics.timeseries.month.numOfYearsPerPage";
	private static final String CONFIGKEY_TIMESERIESDAYNUMOFYEARSPERPAGE = "analytics.timeseries.day.numOfYearsPerPage";

	private static final String CONFIGKEY_DEVIATIONSNUMBEROFRESULTS = "analytics.deviations.numberOfResults";
	private static final String CONFIGKEY_DEVIATIONSNUMBEROFCHARTS = "analytics.deviations.numberOfCharts";
	private static final String CONFIGKEY_DEVIATIONSSHOWLINEINCHART = "analytics.deviations.showLineInChart";
	private static final String CONFIGKEY_DEVIATIONSDEFAULTSORTBY = "analytics.deviations.defaultSortBy";
	private static final String CONFIGKEY_DEVIATIONSDEFAULTSHOWTARGET = "analytics.deviations.defaultShowTarget";
	private static final String CONFIGKEY_DEVIATIONSDEFAULTTIMESCALE = "analytics.deviations.defaultTimeScale";
	private static final String CONFIGKEY_DEVIATIONSBARCOLOROFMULTICHART = "analytics.deviations.barColorOfMultiChart";
	private static final String CONFIGKEY_DEVIATIONSHIGHLIGHTTHRESHOLDS = "analytics.deviations.highlightThresholds";
	
	private static final String CONFIGKEY_DEVIATIONSYEARNUMOFYEARSPERPAGE = "analytics.deviations.year.numOfYearsPerPage";
	private static final String CONFIGKEY_DEVIATIONSMONTHNUMOFYEARSPERPAGE = "analytics.deviations.month.numOfYearsPerPage";
	private static final String CONFIGKEY_DEVIATIONSDAYNUMOFYEARSPERPAGE = "analytics.deviations.day.numOfYearsPerPage";

	private static final String CONFIGKEY_TRENDSNUMBEROFRESULTS = "analytics.trends.numberOfResults";
	private static final String CONFIGKEY_TRENDSNUMBEROFCHARTS = "analytics.trends.numberOfCharts";
	private static final String CONFIGKEY_TRENDSSHOWLINEINCHART = "analytics.trends.showLineInChart";
	private static final String CONFIGKEY_TRENDSDEFAULTSORTBY = "analytics.trends.defaultSortBy";
	private static final String CONFIGKEY_TRENDSDEFAULTSHOWTARGET = "analytics.trends.defaultShowTarget";
	private static final String CONFIGKEY_TRENDSDEFAULTTIMESCALE = "analytics.trends.defaultTimeScale";
	private static final String CONFIGKEY_TRENDSBARCOLOROFMULTICHART = "analytics.trends.barColorOfMultiChart";
	private static final String CONFIGKEY_TRENDSHIGHLIGHTTHRESHOLDS = "analytics.trends.highlightThresholds";

	private static final String CONFIGKEY_TRENDSYEARNUMOFYEARSPERPAGE = "analytics.trends.year.numOfYearsPerPage";
	private static final String CONFIGKEY_TRENDSMONTHNUMOFYEARSPERPAGE = "analytics.trends.month.numOfYearsPerPage";
	private static final String CONFIGKEY_TRENDSDAYNUMOFYEARSPERPAGE = "analytics.trends.day.numOfYearsPerPage";

	private static final String CONFIGKEY_FACETPAIRSNUMBEROFROWRESULTS = "analytics.facetPairs.numberOfRowResults";
	private static final String CONFIGKEY_FACETPAIRSNUMBEROFROWSINTABLE = "analytics.facetPairs.numberOfRowsInTable";
	private static final String CONFIGKEY_FACETPAIRSNUMBEROFCOLUMNRESULTS = "analytics.facetPairs.numberOfColumnResults";
	private static final String CONFIGKEY_FACETPAIRSNUMBEROFCOLUMNSINTABLE = "analytics.facetPairs.numberOfColumnsInTable";
	private static final String CONFIGKEY_FACETPAIRSDEFAULTROWSHOWTARGET = "analytics.facetPairs.defaultRowShowTarget";
	private static final String CONFIGKEY_FACETPAIRSDEFAULTCOLUMNSHOWTARGET = "analytics.facetPairs.defaultColumnShowTarget";
	private static final String CONFIGKEY_FACETPAIRSDEFAULTLISTSORTBY = "analytics.facetPairs.defaultListSortBy";
	private static final String CONFIGKEY_FACETPAIRSDEFAULTROWSORTBY = "analytics.facetPairs.defaultRowSortBy";
	private static final String CONFIGKEY_FACETPAIRSDEFAULTCOLUMNSORTBY = "analytics.facetPairs.defaultColumnSortBy";
	private static final String CONFIGKEY_FACETPAIRSDEFAULTVIEW = "analytics.facetPairs.defaultView";
	private static final String CONFIGKEY_FACETPAIRSHIGHLIGHTTHRESHOLDS  = "analytics.facetPairs.highlightThresholds";
	
	/**
	 * Type-ahead keys are read whether or not text analytics is enabled.
	 */
	private static final String CONFIGKEY_TYPEAHEADNUMBEROFRESULTS = "typeAhead.search.numberOfResults";
	private static final String CONFIGKEY_TYPEAHEADMODE = "typeAhead.search.mode";
	private static final String CONFIGKEY_FACETTYPEAHEADNUMBEROFRESULTS = "typeAhead.facet.numberOfResults";
	private static final String CONFIGKEY_DOCUMENTLABELTYPEAHEADNUMBEROFRESULTS = "typeAhead.documentlabel.numberOfResults";

	//Default query languages, used when the helper reports none
	private static final String[] queryLanguages = {
		"en", "sq", "az", "bg", "be", "ca", "hr", "cs", "da", "nl", "et", "fi", "fr", "de", "el", "hu", "is", "id", "in",
		"it", "kk", "lv", "lt", "lo", "mk", "ms", "mt", "no", "nb", "pl", "pt", "ro", "ru", "sr", "sh", "sk", "sl", "es",
		"sv", "tr", "uk", "cy", "zh-CN", "zh-TW", "ja", "ko", "ar", "as", "bn", "gu", "iw", "he", "hi", "kn", "ml", "mr", "or", "pa", "ta", "te", "th", "ur",
		"vi" };
	
	//Read preferences from the config file
	public static SearchPreferencesBean getDefaultSearchPreferencess(SiapiHelper siapiHelper,
			HttpServletRequest request) {
		request.getLocale();
		// Properties are fetched per request from ConfigManager; each option read below falls back
		// to a hard-coded default when its key is absent, so even an empty property set yields a
		// fully populated bean.
		Properties props = ConfigManager.getConfigProperties(request);
		SearchPreferencesBean searchPreferencesBean = new SearchPreferencesBean();
		// getYesNoOption normalizes to exactly "Yes" or "No", so the bean never holds other
		// spellings for these flags.
		searchPreferencesBean.setSiteCollapsing(getYesNoOption(props, CONFIGKEY_SITECOLLAPSING));
		searchPreferencesBean.setExtendedHighlighting(getYesNoOption(props,
				CONFIGKEY_EXTENDEDHIGHLIT));
		searchPreferencesBean
				.setNearDuplicateDetection(getYesNoOption(props, CONFIGKEY_DUPDETECTION));
		searchPreferencesBean.setSpellCorrection(getYesNoOption(props, CONFIGKEY_SPELLCOLLECTION));
		searchPreferencesBean.setQueryMode(getStringQueryModeOption(props, CONFIGKEY_QUERYMODE));
		// confLang is null here, so the configured language is never consulted; the result is the
		// browser language if the helper lists it, otherwise the first available language.
		searchPreferencesBean
				.setQueryLanguage(getDefaultQueryLanguage(siapiHelper, request, null));
		// A missing sort key gives "[Relevance]" and a missing order gives "descending"; both may
		// hold several values joined by ":".
		searchPreferencesBean.setSortBy(getStringSortByOption(props, CONFIGKEY_SORTBY));
		searchPreferencesBean.setSortByOrder(getStringSortByOrderOption(props, CONFIGKEY_SORTBYORDER));
		// Fills the bean's sortable field list from the helper for this request; siapiHelper must
		// be non-null, since it is dereferenced here and again for the capability flags below.
		searchPreferencesBean.setSortableFields(siapiHelper,request);
		searchPreferencesBean.setSynonymExpansions(getStringSynonymExpansionsOption(props,
				CONFIGKEY_SYNONYMEXPANSIONS));
		searchPreferencesBean.setReturnCategories(getStringReturnCategoriesOption(props,
				CONFIGKEY_RETURNCATEGORIES));
		searchPreferencesBean
				.setPredefinedResults(getYesNoOption(props, CONFIGKEY_PREDEFINEDRESULTS));
		searchPreferencesBean
				.setLimitResultsToPoolSize(getBooleanOption(props, CONFIGKEY_LIMITRESULTSTOPOOLSIZE));
		// getIntegerNumberOption(props, key, 1, 10): a value of "25" is kept, while "0" (below the
		// minimum 1), "abc" (unparseable) or a missing key all give 10.
		searchPreferencesBean.setResultsRange(getIntegerNumberOption(props, CONFIGKEY_RESULTSRANGE , 1,10));
		// Minimum 0, default 500: "0" is kept as zero, "-1" falls back to 500.
		searchPreferencesBean.setSortPoolSize(getIntegerNumberOption(props, CONFIGKEY_SORTPOOLSIZE, 0, 500));
		// Summary length must be at least 1; anything else, including a missing key, becomes 3.
		searchPreferencesBean.setSummaryLength(getIntegerNumberOption(props, CONFIGKEY_SUMMARYLENGTH , 1,3));
		searchPreferencesBean.setResultColumns(getStringResultColumnsOption(props,CONFIGKEY_RESULTCOLUMNS));
		
		//Type Ahead
		searchPreferencesBean.setTypeAheadNumberOfResults(getIntegerNumberOption(props,CONFIGKEY_TYPEAHEADNUMBEROFRESULTS, 0, 10));
		// The mode defaults to the comma-separated string "queryLog,term", stored as one string.
		searchPreferencesBean.setTypeAheadMode(getStringOptionWithDefault(props,CONFIGKEY_TYPEAHEADMODE,"queryLog,term"));
		searchPreferencesBean.setFacetTypeAheadNumberOfResults(getIntegerNumberOption(props,CONFIGKEY_FACETTYPEAHEADNUMBEROFRESULTS, 0, 15));
		searchPreferencesBean.setDocumentLabelTypeAheadNumberOfResults(getIntegerNumberOption(props,CONFIGKEY_DOCUMENTLABELTYPEAHEADNUMBEROFRESULTS, 0, 15));
		

		//If not text analytics
		if ( !ConfigManager.isTextAnalyticsEnabled()) {
			// Without text analytics only these two flags are read, and the analytics fields stay
			// at whatever the new bean starts with.
			searchPreferencesBean.setShowFacet(getYesNoOption(props, CONFIGKEY_SHOWFACET));
			searchPreferencesBean.setShowTPA(getYesNoOption(props, CONFIGKEY_SHOWTPA));
	
		}else{	//IF text analytics
			//Facets
			searchPreferencesBean.setFacetsNumberOfResults(getDefaultValueFromNumberList(props,CONFIGKEY_FACETSNUMBEROFRESULTS, 50));
			// The same property feeds two setters: "25,50,100" gives a default of 25 and a stored
			// list of "25,50,100"; when the key is absent both become 50 and "50".
			searchPreferencesBean.setFacetsNumberOfResultsList(props.getProperty(CONFIGKEY_FACETSNUMBEROFRESULTS,"50"));
			searchPreferencesBean.setFacetsDefaultSortBy(getStringOptionWithDefault(props,CONFIGKEY_FACETSDEFAULTSORTBY,"frequency"));
			searchPreferencesBean.setFacetsDefaultShowTarget(getStringOptionWithDefault(props,CONFIGKEY_FACETSDEFAULTSHOWTARGET,"keywords"));

			//Time Series
			searchPreferencesBean.setTimeseriesDefaultTimeScale("."+getStringOptionWithDefault(props,CONFIGKEY_TIMESERIESDEFAULTTIMESCALE,"year"));
			//Time Series time scale options
			searchPreferencesBean.setTimeseriesYearNumOfYearsPerPage(getIntegerNumberOption(props, CONFIGKEY_TIMESERIESYEARNUMOFYEARSPERPAGE , 0, 100));
			searchPreferencesBean.setTimeseriesMonthNumOfYearsPerPage(getIntegerNumberOption(props, CONFIGKEY_TIMESERIESMONTHNUMOFYEARSPERPAGE, 0, 10));
			searchPreferencesBean.setTimeseriesDayNumOfYearsPerPage(getIntegerNumberOption(props, CONFIGKEY_TIMESERIESDAYNUMOFYEARSPERPAGE , 0, 2));

			
			
		    
			//Deviations
			searchPreferencesBean.setDeviationsNumberOfResults(getDefaultValueFromNumberList(props, CONFIGKEY_DEVIATIONSNUMBEROFRESULTS, 50));
			// The list string is stored verbatim for the client to offer as choices; it is not
			// validated against the parsed default.
			searchPreferencesBean.setDeviationsNumberOfResultsList(props.getProperty(CONFIGKEY_DEVIATIONSNUMBEROFRESULTS,"50"));

			// Charts default to 3 and must be at least 1, so "0" also yields 3.
			searchPreferencesBean.setDeviationsNumberOfCharts(getIntegerNumberOption(props, CONFIGKEY_DEVIATIONSNUMBEROFCHARTS, 1, 3));
			// Only "true", in any letter case, gives TRUE; a missing key or any other text gives
			// FALSE.
			searchPreferencesBean.setDeviationsShowLineInChart(getBooleanOption(props, CONFIGKEY_DEVIATIONSSHOWLINEINCHART));
			searchPreferencesBean.setDeviationsDefaultSortBy(getStringOptionWithDefault(props, CONFIGKEY_DEVIATIONSDEFAULTSORTBY, "frequency"));
			searchPreferencesBean.setDeviationsDefaultShowTarget(getStringOptionWithDefault(props, CONFIGKEY_DEVIATIONSDEFAULTSHOWTARGET, "keywords"));
			// Like the time series scale, the configured name is stored with a leading dot, so
			// "month" becomes ".month" and a missing key gives ".year"; values posted to
			// updateSearchPreferencess are stored without this dot.
			searchPreferencesBean.setDeviationsDefaultTimeScale("."+getStringOptionWithDefault(props,CONFIGKEY_DEVIATIONSDEFAULTTIMESCALE,"year"));
			//Deviations time scale options
			searchPreferencesBean.setDeviationsYearNumOfYearsPerPage(getIntegerNumberOption(props, CONFIGKEY_DEVIATIONSYEARNUMOFYEARSPERPAGE , 0, 100));
			searchPreferencesBean.setDeviationsMonthNumOfYearsPerPage(getIntegerNumberOption(props, CONFIGKEY_DEVIATIONSMONTHNUMOFYEARSPERPAGE, 0, 10));
			searchPreferencesBean.setDeviationsDayNumOfYearsPerPage(getIntegerNumberOption(props, CONFIGKEY_DEVIATIONSDAYNUMOFYEARSPERPAGE , 0, 2));

			searchPreferencesBean.setDeviationsBarColorOfMultiChart(getStringOptionWithDefault(props, CONFIGKEY_DEVIATIONSBARCOLOROFMULTICHART, "legend"));
			// An empty string is the default, so a bean built here always has a non-null
			// thresholds value.
			searchPreferencesBean.setDeviationsHighlightThresholds(getStringOptionWithDefault(props, CONFIGKEY_DEVIATIONSHIGHLIGHTTHRESHOLDS, ""));
			
			//Trends
			searchPreferencesBean.setTrendsNumberOfResults(getDefaultValueFromNumberList(props, CONFIGKEY_TRENDSNUMBEROFRESULTS,50));
			searchPreferencesBean.setTrendsNumberOfResultsList(props.getProperty(CONFIGKEY_TRENDSNUMBEROFRESULTS,"50"));

			searchPreferencesBean.setTrendsNumberOfCharts(getIntegerNumberOption(props, CONFIGKEY_TRENDSNUMBEROFCHARTS, 1, 3));
			searchPreferencesBean.setTrendsShowLineInChart(getBooleanOption(props, CONFIGKEY_TRENDSSHOWLINEINCHART));
			searchPreferencesBean.setTrendsDefaultSortBy(getStringOptionWithDefault(props, CONFIGKEY_TRENDSDEFAULTSORTBY, "frequency"));
			searchPreferencesBean.setTrendsDefaultShowTarget(getStringOptionWithDefault(props, CONFIGKEY_TRENDSDEFAULTSHOWTARGET, "keywords"));
			searchPreferencesBean.setTrendsDefaultTimeScale("."+getStringOptionWithDefault(props,CONFIGKEY_TRENDSDEFAULTTIMESCALE,"year"));
			//Trends time scale options
			searchPreferencesBean.setTrendsYearNumOfYearsPerPage(getIntegerNumberOption(props, CONFIGKEY_TRENDSYEARNUMOFYEARSPERPAGE , 0, 100));
			searchPreferencesBean.setTrendsMonthNumOfYearsPerPage(getIntegerNumberOption(props, CONFIGKEY_TRENDSMONTHNUMOFYEARSPERPAGE, 0, 10));
			searchPreferencesBean.setTrendsDayNumOfYearsPerPage(getIntegerNumberOption(props, CONFIGKEY_TRENDSDAYNUMOFYEARSPERPAGE , 0, 2));

			searchPreferencesBean.setTrendsBarColorOfMultiChart(getStringOptionWithDefault(props, CONFIGKEY_TRENDSBARCOLOROFMULTICHART, "legend"));
			searchPreferencesBean.setTrendsHighlightThresholds(getStringOptionWithDefault(props, CONFIGKEY_TRENDSHIGHLIGHTTHRESHOLDS, ""));
			
			//Co-Occurrences
			//----Rows
			searchPreferencesBean.setFacetPairsNumberOfRowResults(getDefaultValueFromNumberList(props, CONFIGKEY_FACETPAIRSNUMBEROFROWRESULTS, 100));
			// Row and column result counts default to 100, and rows and columns shown in the table
			// default to 15, each with its raw list string kept alongside.
			searchPreferencesBean.setFacetPairsNumberOfRowResultsList(props.getProperty(CONFIGKEY_FACETPAIRSNUMBEROFROWRESULTS,"100"));
			searchPreferencesBean.setFacetPairsNumberOfRowsInTable(getDefaultValueFromNumberList(props, CONFIGKEY_FACETPAIRSNUMBEROFROWSINTABLE, 15));
			searchPreferencesBean.setFacetPairsNumberOfRowsInTableList(props.getProperty(CONFIGKEY_FACETPAIRSNUMBEROFROWSINTABLE,"15"));
			//----Columns
			searchPreferencesBean.setFacetPairsNumberOfColumnResults(getDefaultValueFromNumberList(props, CONFIGKEY_FACETPAIRSNUMBEROFCOLUMNRESULTS, 100));
			searchPreferencesBean.setFacetPairsNumberOfColumnResultsList(props.getProperty(CONFIGKEY_FACETPAIRSNUMBEROFCOLUMNRESULTS,"100"));
			searchPreferencesBean.setFacetPairsNumberOfColumnsInTable(getDefaultValueFromNumberList(props, CONFIGKEY_FACETPAIRSNUMBEROFCOLUMNSINTABLE, 15));
			searchPreferencesBean.setFacetPairsNumberOfColumnsInTableList(props.getProperty(CONFIGKEY_FACETPAIRSNUMBEROFCOLUMNSINTABLE,"15"));
			searchPreferencesBean.setFacetPairsDefaultRowShowTarget(getStringOptionWithDefault(props, CONFIGKEY_FACETPAIRSDEFAULTROWSHOWTARGET, "keywords"));
			searchPreferencesBean.setFacetPairsDefaultColumnShowTarget(getStringOptionWithDefault(props, CONFIGKEY_FACETPAIRSDEFAULTCOLUMNSHOWTARGET, "keywords"));
			searchPreferencesBean.setFacetPairsDefaultListSortBy(getStringOptionWithDefault(props, CONFIGKEY_FACETPAIRSDEFAULTLISTSORTBY, "frequency"));
			searchPreferencesBean.setFacetPairsDefaultRowSortBy(getStringOptionWithDefault(props, CONFIGKEY_FACETPAIRSDEFAULTROWSORTBY, "alphabetical"));
			searchPreferencesBean.setFacetPairsDefaultColumnSortBy(getStringOptionWithDefault(props, CONFIGKEY_FACETPAIRSDEFAULTCOLUMNSORTBY, "alphabetical"));
			searchPreferencesBean.setFacetPairsDefaultView(getStringOptionWithDefault(props, CONFIGKEY_FACETPAIRSDEFAULTVIEW, "flat"));
			// The default highlight thresholds are the literal string "2,4,8,16", passed through
			// unparsed.
			searchPreferencesBean.setFacetPairsHighlightThresholds(getStringOptionWithDefault(props, CONFIGKEY_FACETPAIRSHIGHLIGHTTHRESHOLDS, "2,4,8,16"));
			
			
		}
		
		//Collection Support API calls
		searchPreferencesBean.setIsExportEnabled(siapiHelper.isExportEnabled());
		// Capability flags are always queried live from the helper rather than read from
		// configuration.
		searchPreferencesBean.setIsDeepInspectionEnabled(siapiHelper.isDeepInspectionEnabled());
		searchPreferencesBean.setIsThumbnailEnabled(siapiHelper.isThumbnailEnabled());
		searchPreferencesBean.setIsDocCacheEnabled(siapiHelper.isDocCacheEnabled());
		searchPreferencesBean.setIsSecureCollection(siapiHelper.isSecureCollection());
		
		return searchPreferencesBean;
	}
	
	//Read preferences from the current page
	public static SearchPreferencesBean updateSearchPreferencess(HttpServletRequest request,
			SearchPreferencesBean current) {
		// If the helper cannot be obtained, the exception is swallowed and siapiHelper stays null;
		// the rest of the method still runs, but the sortable field list of the new bean is then
		// left unset.
		SiapiHelper siapiHelper=null;
		try {
			siapiHelper = ActionUtil.getSiapiHelper(request);
		} catch (Exception e) {
		
		}
		
		// A new bean rather than a copy of current, so each field must be set explicitly below;
		// any field not set keeps the bean's constructor default.
		SearchPreferencesBean searchPreferencesBean = new SearchPreferencesBean();
		
		// String parameters are taken raw: only a missing parameter (null) falls back to the
		// current value, while an empty string is stored as posted, except for showFacet and
		// showTPA below.
		String siteCollapsing    = getStringValueFromRequest(SITECOLLAPSING, request);
		String spellCollection   = getStringValueFromRequest(SPELLCOLLECTION, request);
		String predefinedResults = getStringValueFromRequest(PREDEFINEDRESULTS,request);
		String queryMode         = getStringValueFromRequest(QUERYMODE, request);
		String queryLanguage     = getStringValueFromRequest(QUERYLANGUAGE, request);
		String sortBy            = getStringValueFromRequest(SORTBY, request);
		
		// Secondary sort fields are appended with ":" unless the form posted "[None]": sortBy
		// "title", sortBy2 "date", sortBy3 "[None]" gives "title:date".
		String sortBy2=getStringValueFromRequest(SORTBY2,request);
		if (sortBy2!=null &&  !"[None]".equals(sortBy2)){
			sortBy=sortBy+":"+sortBy2;
		}
		String sortBy3=getStringValueFromRequest(SORTBY3,request);
		if (sortBy3!=null && !"[None]".equals(sortBy3)){
			sortBy=sortBy+":"+sortBy3;
		}
		
		// Orders are appended whenever present, with no "[None]" check: "ascending", "descending",
		// "descending" gives "ascending:descending:descending", so the order string can hold more
		// parts than the field string.
		String sortByOrder = getStringValueFromRequest(SORTBYORDER1, request);
		String sortByOrder2=getStringValueFromRequest(SORTBYORDER2,request);
		if (sortByOrder2!=null){
			sortByOrder=sortByOrder+":"+sortByOrder2;
		}
		String sortByOrder3=getStringValueFromRequest(SORTBYORDER3,request);
		if (sortByOrder3!=null){
			sortByOrder=sortByOrder+":"+sortByOrder3;
		}
		
		String synonymExpasion   = getStringValueFromRequest(SYNONYMEXPANSIONS, request);
		// Integer parameters come back as null unless they parse, so the Integer.parseInt calls
		// below cannot throw: "12" is kept, "abc" becomes null and the current value is used.
		String summaryLength     = getIntegerValueFromRequest(SUMMARYLENGTH, request);
		String restulsRange      = getIntegerValueFromRequest(RESULTSRANGE, request);
		String resultColumns     = getStringValueFromRequest(RESULTCOLUMNS,request);

		
		String typeAheadNumerOfResults = getIntegerValueFromRequest(TYPEAHEADNUMBEROFRESULTS, request);
		String typeAheadMode= getStringValueFromRequest(TYPEAHEADMODE, request);
		String facetTypeAheadNumerOfResults = getIntegerValueFromRequest(FACETTYPEAHEADNUMBEROFRESULTS, request);
		String documentLabelTypeAheadNumberOfResults = getIntegerValueFromRequest(DOCUMENTLABELTYPEAHEADNUMBEROFRESULTS, request);

		//==========================
		//values missing from the request keep the current ones
		searchPreferencesBean.setSiteCollapsing(siteCollapsing == null ? current.getSiteCollapsing() : siteCollapsing);
		// No form field exists for these values, so they are always copied from the current bean.
		searchPreferencesBean.setExtendedHighlighting(current.getExtendedHighlighting());
		searchPreferencesBean.setNearDuplicateDetection(current.getNearDuplicateDetection());
		searchPreferencesBean.setSpellCorrection(spellCollection == null ? current.getSpellCorrection() : spellCollection);
		searchPreferencesBean.setQueryMode(queryMode == null ? current.getQueryMode() : queryMode);
		searchPreferencesBean.setQueryLanguage(queryLanguage == null ? current.getQueryLanguage() : queryLanguage);
		searchPreferencesBean.setSortBy(sortBy == null ? current.getSortBy() : sortBy);
		// Only refreshed when the helper lookup above succeeded.
		if(siapiHelper!=null){
			searchPreferencesBean.setSortableFields(siapiHelper,request);
		}
		searchPreferencesBean.setSortByOrder(sortByOrder == null ? current.getSortByOrder() : sortByOrder);
		searchPreferencesBean.setSynonymExpansions(synonymExpasion == null ? current.getSynonymExpansions() : synonymExpasion);
		searchPreferencesBean.setReturnCategories(current.getReturnCategories());
		searchPreferencesBean.setPredefinedResults(predefinedResults == null ? current.getPredefinedResults() : predefinedResults);
		searchPreferencesBean.setLimitResultsToPoolSize(current.getLimitResultsToPoolSize());
		// Safe to parse, since getIntegerValueFromRequest already returned null for anything
		// non-numeric.
		searchPreferencesBean.setResultsRange(restulsRange == null ? current.getResultsRange() : Integer.parseInt(restulsRange));
		searchPreferencesBean.setSortPoolSize(current.getSortPoolSize());
		searchPreferencesBean.setSummaryLength(summaryLength == null ? current.getSummaryLength() : Integer.parseInt(summaryLength));
		searchPreferencesBean.setResultColumns(resultColumns == null ? current.getResultColumns() : resultColumns);
		searchPreferencesBean.setTypeAheadNumberOfResults(typeAheadNumerOfResults == null ? current.getTypeAheadNumberOfResults() : Integer.parseInt(typeAheadNumerOfResults));
		searchPreferencesBean.setTypeAheadMode(typeAheadMode == null ? current.getTypeAheadMode() : typeAheadMode);
		searchPreferencesBean.setFacetTypeAheadNumberOfResults(facetTypeAheadNumerOfResults == null ? current.getFacetTypeAheadNumberOfResults() : Integer.parseInt(facetTypeAheadNumerOfResults));
		searchPreferencesBean.setDocumentLabelTypeAheadNumberOfResults(documentLabelTypeAheadNumberOfResults == null ? current.getDocumentLabelTypeAheadNumberOfResults() : Integer.parseInt(documentLabelTypeAheadNumberOfResults));
		
	    //IF NO Text Analytics
	if (!ConfigManager.isTextAnalyticsEnabled()){
		// These two flags are the only ones here where an empty string also counts as missing.
		String showFacet  =  getStringValueFromRequest(SHOWFACET, request);
		String showTPA  =  getStringValueFromRequest(SHOWTPA, request);			
			// Two-step fallback: an empty posted value takes the current one, and if that is also
			// null or empty the result is "No"; for example "" with a current "Yes" keeps "Yes".
			if (showFacet==null || showFacet.length()==0) showFacet = current.getShowFacet();
			if (showFacet==null || showFacet.length()==0) showFacet = "No";
			if (showTPA==null || showTPA.length()==0) showTPA = current.getShowTPA();
			if (showTPA==null || showTPA.length()==0) showTPA="No";
				
			searchPreferencesBean.setShowFacet(showFacet);
			searchPreferencesBean.setShowTPA(showTPA);
		}else{
		//IF Text Analytics
			String facetsNumberOfResults      	= getIntegerValueFromRequest(FACETSNUMBEROFRESULTS, request);
			String facetsDefaultSortBy      	= getStringValueFromRequest(FACETSDEFAULTSORTBY, request);
			String facetsDefaultShowTarget      = getStringValueFromRequest(FACETSDEFAULTSHOWTARGET, request);
			String timeseriesDefaultTimeScale  = getStringValueFromRequest(TIMESERIESDEFAULTTIMESCALE, request);
		
			String deviationsNumberOfResults  = getIntegerValueFromRequest(DEVIATIONSNUMBEROFRESULTS, request);
			String deviationsNumberOfCharts   = getIntegerValueFromRequest(DEVIATIONSNUMBEROFCHARTS, request);
			String deviationsShowLineInChart  = getStringValueFromRequest(DEVIATIONSSHOWLINEINCHART, request);
			String deviationsDefaultSortBy    = getStringValueFromRequest(DEVIATIONSDEFAULTSORTBY, request);
			String deviationsDefaultShowTarget = getStringValueFromRequest(DEVIATIONSDEFAULTSHOWTARGET, request);
			String deviationsDefaultTimeScale       = getStringValueFromRequest(DEVIATIONSDEFAULTTIMESCALE, request);
			String deviationsBarColorOfMultiChart = getStringValueFromRequest(DEVIATIONSBARCOLOROFMULTICHART, request);
			String deviationsHighlightThresholds = getStringValueFromRequest(DEVIATIONSHIGHLIGHTTHRESHOLDS, request);
		 
		    
			String trendsNumberOfResults  = getIntegerValueFromRequest(TRENDSNUMBEROFRESULTS, request);
			String trendsNumberOfCharts   = getIntegerValueFromRequest(TRENDSNUMBEROFCHARTS, request);
			String trendsShowLineInChart  = getStringValueFromRequest(TRENDSSHOWLINEINCHART, request);
			String trendsDefaultSortBy    = getStringValueFromRequest(TRENDSDEFAULTSORTBY, request);
			String trendsDefaultShowTarget = getStringValueFromRequest(TRENDSDEFAULTSHOWTARGET, request);
			String trendsDefaultTimeScale       = getStringValueFromRequest(TRENDSDEFAULTTIMESCALE, request);
			String trendsBarColorOfMultiChart = getStringValueFromRequest(TRENDSBARCOLOROFMULTICHART, request);
			String trendsHighlightThresholds = getStringValueFromRequest(TRENDSHIGHLIGHTTHRESHOLDS, request);

			String facetPairsNumberOfRowResults  = getIntegerValueFromRequest(FACETPAIRSNUMBEROFROWRESULTS, request);
			String facetPairsNumberOfRowsInTable  = getIntegerValueFromRequest(FACETPAIRSNUMBEROFROWSINTABLE, request);
			String facetPairsNumberOfColumnResults  = getIntegerValueFromRequest(FACETPAIRSNUMBEROFCOLUMNRESULTS, request);
			String facetPairsNumberOfColumnsInTable  = getIntegerValueFromRequest(FACETPAIRSNUMBEROFCOLUMNSINTABLE, request);
			String facetPairsDefaultRowShowTarget  = getStringValueFromRequest(FACETPAIRSDEFAULTROWSHOWTARGET, request);
			String facetPairsDefaultColumnShowTarget  = getStringValueFromRequest(FACETPAIRSDEFAULTCOLUMNSHOWTARGET, request);
			String facetPairsDefaultListSortBy       = getStringValueFromRequest(FACETPAIRSDEFAULTLISTSORTBY, request);
			String facetPairsDefaultRowSortBy = getStringValueFromRequest(FACETPAIRSDEFAULTROWSORTBY, request);
			String facetPairsDefaultColumnSortBy = getStringValueFromRequest(FACETPAIRSDEFAULTCOLUMNSORTBY, request);
			String facetPairsDefaultView = getStringValueFromRequest(FACETPAIRSDEFAULTVIEW, request);
			String facetPairsHighlightThresholds = getStringValueFromRequest(FACETPAIRSHIGHLIGHTTHRESHOLDS, request);
		    
		    
		    
			// Each numeric analytics value falls back to the current one when the parameter is
			// missing or non-numeric, while the matching list string is always copied from current
			// because the form never posts it.
			searchPreferencesBean.setFacetsNumberOfResults(facetsNumberOfResults == null ? current.getFacetsNumberOfResults() : Integer.parseInt(facetsNumberOfResults));
			searchPreferencesBean.setFacetsNumberOfResultsList(current.getFacetsNumberOfResultsList());

			searchPreferencesBean.setFacetsDefaultSortBy(facetsDefaultSortBy == null ? current.getFacetsDefaultSortBy() : facetsDefaultSortBy);
			searchPreferencesBean.setFacetsDefaultShowTarget(facetsDefaultShowTarget == null ? current.getFacetsDefaultShowTarget() : facetsDefaultShowTarget);
			
			
			// The time scale is stored exactly as posted; no leading dot is added here, unlike in
			// getDefaultSearchPreferencess.
			searchPreferencesBean.setTimeseriesDefaultTimeScale(timeseriesDefaultTimeScale == null ? current.getTimeseriesDefaultTimeScale() : timeseriesDefaultTimeScale );

			
			searchPreferencesBean.setDeviationsNumberOfResults(deviationsNumberOfResults == null ? current.getDeviationsNumberOfResults() : Integer.parseInt(deviationsNumberOfResults));
			searchPreferencesBean.setDeviationsNumberOfResultsList(current.getDeviationsNumberOfResultsList());

			searchPreferencesBean.setDeviationsNumberOfCharts(deviationsNumberOfCharts == null ? current.getDeviationsNumberOfCharts() : Integer.parseInt(deviationsNumberOfCharts));
			// Boolean.parseBoolean maps "TRUE" or "true" to true and any other posted text, such
			// as "yes", to false; only a missing parameter keeps the current value.
			searchPreferencesBean.setDeviationsShowLineInChart(deviationsShowLineInChart == null ? current.getDeviationsShowLineInChart() : Boolean.parseBoolean(deviationsShowLineInChart));
			searchPreferencesBean.setDeviationsDefaultSortBy(deviationsDefaultSortBy == null ? current.getDeviationsDefaultSortBy() : deviationsDefaultSortBy);
			searchPreferencesBean.setDeviationsDefaultShowTarget(deviationsDefaultShowTarget == null ? current.getDeviationsDefaultShowTarget() : deviationsDefaultShowTarget);
			searchPreferencesBean.setDeviationsDefaultTimeScale(deviationsDefaultTimeScale == null ? current.getDeviationsDefaultTimeScale() : deviationsDefaultTimeScale);
			
			
			searchPreferencesBean.setDeviationsBarColorOfMultiChart(deviationsBarColorOfMultiChart == null ? current.getDeviationsBarColorOfMultiChart() : deviationsBarColorOfMultiChart);
			searchPreferencesBean.setDeviationsHighlightThresholds(deviationsHighlightThresholds == null ? current.getDeviationsHighlightThresholds() : deviationsHighlightThresholds);
			
			searchPreferencesBean.setTrendsNumberOfResults(trendsNumberOfResults == null ? current.getTrendsNumberOfResults() : Integer.parseInt(trendsNumberOfResults));
			searchPreferencesBean.setTrendsNumberOfResultsList(current.getTrendsNumberOfResultsList());

			searchPreferencesBean.setTrendsNumberOfCharts(trendsNumberOfCharts == null ? current.getTrendsNumberOfCharts() : Integer.parseInt(trendsNumberOfCharts));
			searchPreferencesBean.setTrendsShowLineInChart(trendsShowLineInChart == null ? current.getTrendsShowLineInChart() : Boolean.parseBoolean(trendsShowLineInChart));
			searchPreferencesBean.setTrendsDefaultSortBy(trendsDefaultSortBy == null ? current.getTrendsDefaultSortBy() : trendsDefaultSortBy);
			searchPreferencesBean.setTrendsDefaultShowTarget(trendsDefaultShowTarget == null ? current.getTrendsDefaultShowTarget() : trendsDefaultShowTarget);
			searchPreferencesBean.setTrendsDefaultTimeScale(trendsDefaultTimeScale == null ? current.getTrendsDefaultTimeScale() : trendsDefaultTimeScale);

			searchPreferencesBean.setTrendsBarColorOfMultiChart(trendsBarColorOfMultiChart == null ? current.getTrendsBarColorOfMultiChart() : trendsBarColorOfMultiChart);
			searchPreferencesBean.setTrendsHighlightThresholds(trendsHighlightThresholds == null ? current.getTrendsHighlightThresholds() : trendsHighlightThresholds);
			
			searchPreferencesBean.setFacetPairsNumberOfRowResults(facetPairsNumberOfRowResults == null ? current.getFacetPairsNumberOfRowResults() : Integer.parseInt(facetPairsNumberOfRowResults));
			searchPreferencesBean.setFacetPairsNumberOfRowResultsList(current.getFacetPairsNumberOfRowResultsList());
			searchPreferencesBean.setFacetPairsNumberOfRowsInTable(facetPairsNumberOfRowsInTable == null ? current.getFacetPairsNumberOfRowsInTable() : Integer.parseInt(facetPairsNumberOfRowsInTable));
			searchPreferencesBean.setFacetPairsNumberOfRowsInTableList(current.getFacetPairsNumberOfRowsInTableList());
			searchPreferencesBean.setFacetPairsNumberOfColumnResults(facetPairsNumberOfColumnResults == null ? current.getFacetPairsNumberOfColumnResults() : Integer.parseInt(facetPairsNumberOfColumnResults));
			searchPreferencesBean.setFacetPairsNumberOfColumnResultsList(current.getFacetPairsNumberOfColumnResultsList());
			searchPreferencesBean.setFacetPairsNumberOfColumnsInTable(facetPairsNumberOfColumnsInTable == null ? current.getFacetPairsNumberOfColumnsInTable() : Integer.parseInt(facetPairsNumberOfColumnsInTable));
			searchPreferencesBean.setFacetPairsNumberOfColumnsInTableList(current.getFacetPairsNumberOfColumnsInTableList());
			searchPreferencesBean.setFacetPairsDefaultRowShowTarget(facetPairsDefaultRowShowTarget == null ? current.getFacetPairsDefaultRowShowTarget() : facetPairsDefaultRowShowTarget);
			searchPreferencesBean.setFacetPairsDefaultColumnShowTarget(facetPairsDefaultColumnShowTarget == null ? current.getFacetPairsDefaultColumnShowTarget() : facetPairsDefaultColumnShowTarget);
			searchPreferencesBean.setFacetPairsDefaultListSortBy(facetPairsDefaultListSortBy == null ? current.getFacetPairsDefaultListSortBy() : facetPairsDefaultListSortBy);
			searchPreferencesBean.setFacetPairsDefaultRowSortBy(facetPairsDefaultRowSortBy == null ? current.getFacetPairsDefaultRowSortBy() : facetPairsDefaultRowSortBy);
			searchPreferencesBean.setFacetPairsDefaultColumnSortBy(facetPairsDefaultColumnSortBy == null ? current.getFacetPairsDefaultColumnSortBy() : facetPairsDefaultColumnSortBy);
			searchPreferencesBean.setFacetPairsDefaultView(facetPairsDefaultView == null ? current.getFacetPairsDefaultView() : facetPairsDefaultView);
			searchPreferencesBean.setFacetPairsHighlightThresholds(facetPairsHighlightThresholds == null ? current.getFacetPairsHighlightThresholds() : facetPairsHighlightThresholds);
		    
		}

		//from the current state
		searchPreferencesBean.setIsExportEnabled(current.getIsExportEnabled());
		// Capability flags are copied from current, not re-queried; getUpdatedSearchPreferences is
		// the path that refreshes them from the helper.
		searchPreferencesBean.setIsDeepInspectionEnabled(current.getIsDeepInspectionEnabled());
		searchPreferencesBean.setIsThumbnailEnabled(current.getIsThumbnailEnabled());
		searchPreferencesBean.setIsDocCacheEnabled(current.getIsDocCacheEnabled());
		searchPreferencesBean.setIsSecureCollection(current.getIsSecureCollection());
		
		return searchPreferencesBean;
	}
	
	
	
	/**
	 * Re-checks a stored preference bean against the current collection before it is shown: the
	 * language and sort fields are revalidated, the sortable field list is rebuilt, and the
	 * capability flags are read again from the helper.
	 */
	public static SearchPreferencesBean getUpdatedSearchPreferences(
			SiapiHelper siapiHelper, HttpServletRequest request, SearchPreferencesBean searchPreferenceBean,
			ESExceptionHandler siapiExceptionHandler) throws Exception {
		try{
			// Setters below are called on the clone returned by the bean's clone method, not on
			// searchPreferenceBean itself.
			SearchPreferencesBean newSearchPreferenceBean = (SearchPreferencesBean)searchPreferenceBean.clone();
			// Do the update before going to UI
			//Current values that may need to be updated
			newSearchPreferenceBean.setQueryLanguage(getDefaultQueryLanguage(siapiHelper, request, newSearchPreferenceBean.getQueryLanguage()));
			// The stored sort string survives only if every ":"-separated field is still sortable;
			// otherwise a single field ID replaces it.
			newSearchPreferenceBean.setSortBy(getDefaultSortBy(siapiHelper, request, newSearchPreferenceBean.getSortBy()));
			newSearchPreferenceBean.setSortableFields(siapiHelper, request);
			//Re-read the status of Collection configured
			    //Collection Support API calls
					newSearchPreferenceBean.setIsExportEnabled(siapiHelper.isExportEnabled());
					newSearchPreferenceBean.setIsDeepInspectionEnabled(siapiHelper.isDeepInspectionEnabled());
					newSearchPreferenceBean.setIsThumbnailEnabled(siapiHelper.isThumbnailEnabled());
					newSearchPreferenceBean.setIsDocCacheEnabled(siapiHelper.isDocCacheEnabled());
					newSearchPreferenceBean.setIsSecureCollection(siapiHelper.isSecureCollection());
					
			return newSearchPreferenceBean;
		}catch(Exception e){
			// The exception is rethrown unchanged, so callers see the original failure from clone
			// or the helper.
			throw e;
		}
		
		
	}
	
	

	
	/*
	 * Create a JSON String from a bean with the preferences data. Build this
	 * this string to be used by the client side
	 */

	public static String buildJsonStringFromBeanForUI(SearchPreferencesBean searchBean, SiapiHelper siapiHelper, Locale locale, HttpServletRequest request) {
		// Assembles object-literal text with unquoted keys: resultColumns, then resultsOptions,
		// then either facetOptions and tpaOptions or analyticsOptions, all inside one outer brace
		// pair.
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		buffer.append("resultColumns:");
		buffer.append(searchBean.buildResultColumnsJson());
		buffer.append(",");
		buffer.append("resultsOptions:{");
		// The last argument of the JsonBuilder field helpers is true only for the final field
		// before a closing brace, so that no separator follows it; fields passed false are
		// followed directly by the next entry.
		buffer.append(JsonBuilder.buildJsonField(RESULTSRANGE,
				searchBean.getResultsRange(), false));
		// Array entries come from getQueryLanguages with the bean's language marked as selected;
		// because these arrays are appended by hand, the comma after each is appended by hand too.
		buffer.append("queryLanguage:").append(
				JsonBuilder.buildESCollectionArray(SearchPreferences.getQueryLanguages(siapiHelper, locale, searchBean.getQueryLanguage())));
		buffer.append(",");
		// The helper marks which sortable fields match the bean's current sortBy string.
		buffer.append("sortBy:").append(
				JsonBuilder.buildESCollectionArray(siapiHelper.getSortableFields(locale,searchBean.getSortBy())));
		buffer.append(",");
		// Secondary sort fields and the three orders are emitted as separate fields, next to the
		// combined sortBy array.
		buffer.append(JsonBuilder.buildJsonField(SORTBY2,searchBean.getSortBy2(), false));
		buffer.append(JsonBuilder.buildJsonField(SORTBY3,searchBean.getSortBy3(), false));
		buffer.append(JsonBuilder.buildJsonField(SORTBYORDER1, searchBean.getSortByOrder1(),false));
		buffer.append(JsonBuilder.buildJsonField(SORTBYORDER2, searchBean.getSortByOrder2(),false));
		buffer.append(JsonBuilder.buildJsonField(SORTBYORDER3, searchBean.getSortByOrder3(),false));

		
		buffer.append(JsonBuilder.buildJsonField("predefinedQuery", searchBean
				.getPredefinedResults(), false));
		buffer.append(JsonBuilder.buildJsonField("spellCorrection",
				searchBean.getSpellCorrection(), false));
		buffer.append(JsonBuilder.buildJsonField("queryMode", searchBean
				.getQueryMode(), false));
		buffer.append(JsonBuilder.buildJsonField("siteCollapsing", searchBean
				.getSiteCollapsing(), false));
		buffer.append(JsonBuilder.buildJsonField("synonymExpansions",
				searchBean.getSynonymExpansions(), false));
		buffer.append(JsonBuilder.buildNumberJsonField("summaryLength",
				searchBean.getSummaryLength(), false));
		buffer.append(JsonBuilder.buildBooleanJsonField("isExportEnabled",
				searchBean.getIsExportEnabled(), false));
		buffer.append(JsonBuilder.buildBooleanJsonField("isDeepInspectionEnabled",
				searchBean.getIsDeepInspectionEnabled(),false));
		buffer.append(JsonBuilder.buildBooleanJsonField("isThumbnailEnabled",
				searchBean.getIsThumbnailEnabled(), false));
		buffer.append(JsonBuilder.buildBooleanJsonField("isDocCacheEnabled",
				searchBean.getIsDocCacheEnabled(), false));
		buffer.append(JsonBuilder.buildBooleanJsonField("isSecureCollection",
				searchBean.getIsSecureCollection(), false));
		
		//Type Ahead
		buffer.append(JsonBuilder.buildNumberJsonField(TYPEAHEADNUMBEROFRESULTS,
				searchBean.getTypeAheadNumberOfResults(), false));
		// Passed true because it is the last field inside resultsOptions, closed on the next line.
		buffer.append(JsonBuilder.buildJsonField(TYPEAHEADMODE,
				searchBean.getTypeAheadMode(), true));
		
		buffer.append("},");
		
		// Without text analytics two objects follow; tpaOptions is left open here and closed by
		// the shared brace after the branch.
		if ( !ConfigManager.isTextAnalyticsEnabled()) {
			buffer.append("facetOptions:{");
			//Type Ahead
			buffer.append(JsonBuilder.buildNumberJsonField(FACETTYPEAHEADNUMBEROFRESULTS,
					searchBean.getFacetTypeAheadNumberOfResults(), false));
			buffer.append(JsonBuilder.buildNumberJsonField(DOCUMENTLABELTYPEAHEADNUMBEROFRESULTS,
					searchBean.getDocumentLabelTypeAheadNumberOfResults(), false));
			buffer.append(JsonBuilder.buildJsonField(SHOWFACET,
					searchBean.getShowFacet(), true));
			buffer.append("},");
			buffer.append("tpaOptions:{");
			buffer.append(JsonBuilder.buildJsonField(SHOWTPA,
					searchBean.getShowTPA(), true));
		}else{
			// The analytics fields come back without braces, so this object is likewise closed by
			// the shared brace after the branch.
			buffer.append("analyticsOptions:{");
			buffer.append(getAnalyticsOptionsJson(searchBean));
		}
		buffer.append("}");
		// Closes the outermost object opened at the start.
		buffer.append("}");
		return buffer.toString();

	}



	
	/**
	 * Returns the inner fields of analyticsOptions without surrounding braces: facets, timeSeries,
	 * deviations, trends and facetPairs sub-objects, separated by commas, the last one without a
	 * trailing comma so the caller can close the object.
	 */
	public static String getAnalyticsOptionsJson(SearchPreferencesBean searchBean) {
		StringBuffer buffer = new StringBuffer("");

		buffer.append("facets:{");
		buffer.append(JsonBuilder.buildNumberJsonField("numberOfResults", searchBean.getFacetsNumberOfResults(), false));
		buffer.append(JsonBuilder.buildJsonField("numberOfResultsList", searchBean.getFacetsNumberOfResultsList(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultSortBy", searchBean.getFacetsDefaultSortBy(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultShowTarget", searchBean.getFacetsDefaultShowTarget(), true));
		buffer.append("},");

		buffer.append("timeSeries:{");
		buffer.append(JsonBuilder.buildJsonField("defaultTimeScale", searchBean.getTimeseriesDefaultTimeScale(), true));
		buffer.append("},");
		
		buffer.append("deviations:{");
		buffer.append(JsonBuilder.buildNumberJsonField("numberOfResults", searchBean.getDeviationsNumberOfResults(), false));
		buffer.append(JsonBuilder.buildJsonField("numberOfResultsList", searchBean.getDeviationsNumberOfResultsList(), false));
		buffer.append(JsonBuilder.buildNumberJsonField("numberOfCharts", searchBean.getDeviationsNumberOfCharts(), false));
		// Appended raw rather than through JsonBuilder, so the value is written as a bare boolean
		// literal and its separator comma is added by hand.
		buffer.append("showLineInChart:").append(searchBean.getDeviationsShowLineInChart()).append(",");
		buffer.append(JsonBuilder.buildJsonField("defaultSortBy", searchBean.getDeviationsDefaultSortBy(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultShowTarget", searchBean.getDeviationsDefaultShowTarget(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultTimeScale", searchBean.getDeviationsDefaultTimeScale(), false));
		buffer.append(JsonBuilder.buildJsonField("barColorOfMultiChart", searchBean.getDeviationsBarColorOfMultiChart(), false));		
		buffer.append(JsonBuilder.buildJsonField("highlightThresholds", searchBean.getDeviationsHighlightThresholds(), true));		
		buffer.append("},");
		
		
		buffer.append("trends:{");
		buffer.append(JsonBuilder.buildNumberJsonField("numberOfResults", searchBean.getTrendsNumberOfResults(), false));
		buffer.append(JsonBuilder.buildJsonField("numberOfResultsList", searchBean.getTrendsNumberOfResultsList(), false));
		buffer.append(JsonBuilder.buildNumberJsonField("numberOfCharts", searchBean.getTrendsNumberOfCharts(), false));
		buffer.append("showLineInChart:").append(searchBean.getTrendsShowLineInChart()).append(",");
		buffer.append(JsonBuilder.buildJsonField("defaultSortBy", searchBean.getTrendsDefaultSortBy(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultShowTarget", searchBean.getTrendsDefaultShowTarget(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultTimeScale", searchBean.getTrendsDefaultTimeScale(), false));
		buffer.append(JsonBuilder.buildJsonField("barColorOfMultiChart", searchBean.getTrendsBarColorOfMultiChart(), false));		
		buffer.append(JsonBuilder.buildJsonField("highlightThresholds", searchBean.getTrendsHighlightThresholds(), true));
		buffer.append("},");
		
		buffer.append("facetPairs:{");
		buffer.append(JsonBuilder.buildNumberJsonField("numberOfRowResults", searchBean.getFacetPairsNumberOfRowResults(), false));
		buffer.append(JsonBuilder.buildJsonField("numberOfRowResultsList", searchBean.getFacetPairsNumberOfRowResultsList(), false));
		buffer.append(JsonBuilder.buildNumberJsonField("numberOfRowsInTable", searchBean.getFacetPairsNumberOfRowsInTable(), false));
		buffer.append(JsonBuilder.buildJsonField("numberOfRowsInTableList", searchBean.getFacetPairsNumberOfRowsInTableList(), false));
		buffer.append(JsonBuilder.buildNumberJsonField("numberOfColumnResults", searchBean.getFacetPairsNumberOfColumnResults(), false));
		buffer.append(JsonBuilder.buildJsonField("numberOfColumnResultsList", searchBean.getFacetPairsNumberOfColumnResultsList(), false));
		buffer.append(JsonBuilder.buildNumberJsonField("numberOfColumnsInTable", searchBean.getFacetPairsNumberOfColumnsInTable(), false));
		buffer.append(JsonBuilder.buildJsonField("numberOfColumnsInTableList", searchBean.getFacetPairsNumberOfColumnsInTableList(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultRowShowTarget", searchBean.getFacetPairsDefaultRowShowTarget(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultColumnShowTarget", searchBean.getFacetPairsDefaultColumnShowTarget(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultListSortBy", searchBean.getFacetPairsDefaultListSortBy(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultRowSortBy", searchBean.getFacetPairsDefaultRowSortBy(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultColumnSortBy", searchBean.getFacetPairsDefaultColumnSortBy(), false));
		buffer.append(JsonBuilder.buildJsonField("defaultView", searchBean.getFacetPairsDefaultView(), false));
		buffer.append(JsonBuilder.buildJsonField("highlightThresholds", searchBean.getFacetPairsHighlightThresholds(), true));
		// No comma after facetPairs because it is the last entry before the caller's closing
		// brace.
		buffer.append("}");
		
		return buffer.toString();
	}
	
	/**
	 * Resolves a sort string against the fields the helper reports as sortable. Null gives
	 * "[Relevance]". "title:date" with both fields available is returned unchanged; "title:size"
	 * with size missing returns the ID of the first field the helper marks selected, or else the
	 * first field's ID, so the helper must return at least one field in that case.
	 */
	public static String getDefaultSortBy(SiapiHelper siapiHelper,
			HttpServletRequest request, String sortByValue) {
		
		if (sortByValue==null){
			return "[Relevance]";//default
		}
		// Filled from getSortableFields; each entry's ID is compared with every requested field.
		ESCollection[] queryLanguages=siapiHelper.getSortableFields(request.getLocale(),sortByValue);
		String[] sortByValues=sortByValue.split(":");

		// found[j] records whether requested field j matched any sortable field ID; a field
		// repeated in the string is handled per position.
		boolean found[]=new boolean[sortByValues.length];
		for (int i=0 ; i< queryLanguages.length;i++){
			for (int j=0;j<sortByValues.length;j++){
				if (sortByValues[j].equals(queryLanguages[i].getID())) {
					found[j]=true;
				}
			}
			
		}
		//If all were found present, send the same
		boolean ok=true;
		for (int i=0; i<sortByValues.length;i++){
			// ok stays true only if every requested position was found, so a single missing field
			// rejects the whole string.
			ok=ok & found[i];
		}
		if (ok) return sortByValue;
		
		//IF not all values are found
		for (int i=0 ; i< queryLanguages.length;i++){
			// Falls back to whichever field the helper flagged as selected for this sort value.
			if (queryLanguages[i].isSelected()){
				return queryLanguages[i].getID();
			}
		}
		//If nothing is selected, just get the first one
		return queryLanguages[0].getID();
	}
		
	
	/*
	 * Gets the label for the Document Languages based on the locale for the
	 * system and the label
	 */

	public static String getLanguageLabel(Locale systemLocale, Locale docLocale) {
		String displayLabel=null;
		// Lookup order: a bundle key of language plus country in upper case, then the lower-case
		// language code, then the JDK display name in the system locale.
		ResourceBundle bundle = ResourceBundleManager.getResourceBundle(systemLocale);
		
		String lang     =   docLocale.getLanguage();
		String country  =   docLocale.getCountry();	
		//If the country is specified, get its value if available on the bundle file
		if (country!=null && !country.equals("")){
			// For Locale("pt","BR") the key is "PTBR".
			String key= lang.toUpperCase()+country.toUpperCase();
			// Keys are scanned instead of calling getString directly, because
			// ResourceBundle.getString throws MissingResourceException for an absent key; scanning
			// leaves displayLabel null instead.
			Enumeration<String> keys=bundle.getKeys();
			while (keys.hasMoreElements()){
				String k=keys.nextElement();
				if (k.equals(key)){
					displayLabel=bundle.getString(key);
					break;
				}
			}
            
			
		}		
		//Else or same, just use the language code to search Languages in the bundle file
			if (displayLabel==null){
				// Covers locales with no country as well as country keys missing from the bundle,
				// e.g. "pt" for Locale("pt","BR").
				String key=lang.toLowerCase();
				Enumeration<String> keys=bundle.getKeys();
				while (keys.hasMoreElements()){
					String k=keys.nextElement();
					if (k.equals(key)){
						displayLabel=bundle.getString(key);
						break;
					}
				}
			}
		
		//If not found yet, use java Library methods to get the language name

		if (displayLabel==null) {
			// Locale.getDisplayName renders the name in the system locale, e.g. Locale("pt","BR")
			// in an English locale gives "Portuguese (Brazil)".
			displayLabel=docLocale.getDisplayName(systemLocale);
			//For non-English systems, use the bundle's Chinese label without the part in parentheses
			if ("Chinese".equals(displayLabel) && !"en".equals(systemLocale.getLanguage())){
				
				// Requires the bundle to hold a "zh-CN" entry whose label contains "("; only the
				// text before it is kept.
				displayLabel=bundle.getString("zh-CN");
				displayLabel=displayLabel.substring(0, displayLabel.indexOf("("));
				
			}
		}
		return displayLabel;	
	}
	

		
	
	/*
	 * Returns the list of languages valid for the Document Languages, with the
	 * given language (or the first one) marked as selected
	 */
	public static ESCollection[] getQueryLanguages(SiapiHelper siapiHelper,
			Locale locale, String selectedLanguage) {

		logger.finest("initialize - loading the list of languages");		
		List<ESCollection> languages=new ArrayList<ESCollection>();

		// The helper's codes look like "en" or "zh-CN"; a null or empty answer is replaced with
		// "en" alone, so the list built below always has at least one entry.
		String[] langs= siapiHelper.getAvailableQueryLanguages();
		
		//Default initialization
		if (langs==null || langs.length==0){
			langs=new String[]{"en"};
		}
		
		
		for (int i=0;i<langs.length;i++){

			
			//Get the language and country code		
			String[] array = langs[i].split("-");		
			// "zh-cn" splits into Locale("zh","CN") with the region upper-cased, "en" becomes
			// Locale("en"), and a code with more than two parts keeps only its first part.
			Locale loc=array.length==2 ? new Locale(array[0],array[1].toUpperCase()): new Locale(array[0]);
			String languageName=getLanguageLabel(locale, loc);			
			
            // The entry's ID is the raw code from the helper, while the label is localized for the
            // UI locale.
            ESCollection  item= new ESCollection(langs[i],languageName);
            item.setSelected(false);
            languages.add(item);
        }
		
		//Validate if there is a selection
		boolean selected=false;
		for (int i=0; i<languages.size();i++){
			// Matching ignores case and marks every matching entry; selectedLanguage must be
			// non-null here.
			if (selectedLanguage.equalsIgnoreCase(languages.get(i).getID())){
				languages.get(i).setSelected(true);
				selected=true;
			}
		}
		//Get the first language, if none selected
		if (!selected){
			// Safe to index 0, because langs was forced non-empty above.
			languages.get(0).setSelected(true);
		}
		

		return languages.toArray(new ESCollection[0]);	
		}


	
	/**
	 * Picks the query language in this order: confLang if the available list holds it
	 * (case-insensitive), then the browser language if listed (exact match), then the first
	 * available language.
	 */
	public static String getDefaultQueryLanguage(SiapiHelper siapiHelper,
			HttpServletRequest request, String confLang) {

		String browserLang=null;
		//Flow: Configured language --> Browser language --> First one in the langs array
		String  l = request.getHeader( "Accept-Language" );
	     if ( l != null && l.length() >= 2 ) {
	    	 //--Get the first token
	    	 StringTokenizer tokens = new StringTokenizer(l,";,");
	    	 if (tokens.hasMoreTokens()){
	    		 String acceptLang=tokens.nextToken();
	    		 //safety check
	    		 if (acceptLang.length()<2)
	    		   acceptLang = null;
	    		 //if not null, just get the first 2 chars to match a Query Language
	    		 else{
	    			 //Special treatment for zh-tw and zh-hk (those belong to traditional chinese)
	    	    	   if(acceptLang.compareToIgnoreCase("zh-tw") != 0 && acceptLang.compareToIgnoreCase("zh-hk") != 0)
	    	    	   {
	    				   // Only the first two characters are kept: "fr-CA" gives "fr", and any
	    				   // Chinese tag except zh-tw or zh-hk gives "zh-CN", e.g. "zh-SG";
	    				   // "zh-TW" and "zh-HK" in any case give "zh-TW".
	    				   if ("zh".equals(acceptLang.substring(0,2)))
	    				       browserLang = "zh-CN"; /*Chinese without region support*/
	    				   else
	    				       browserLang = acceptLang.substring(0,2); 
	    			   }
	    			   else   
	    		 	      browserLang=  "zh-TW"; //Set Chinese Traditional instead
	    		   }/*end else*/
	    		 
	    	   }  
	     }//If no browser language, fall back to the request locale
		// Without a usable header the request locale is used; for Chinese its country is appended,
		// so zh_TW gives "zh-TW".
		if (browserLang==null){
			Locale locale = request.getLocale();
			String language = locale.getLanguage();
			
			if(language.equals("zh")) 
			{
				String country  =   locale.getCountry();
				String localeLang = language + "-" + country.toUpperCase();
				language = localeLang;
			}
			browserLang=language;
		}

		String[] langs=null;			
			// A null helper or an empty answer falls back to the built-in language list.
			if (siapiHelper!=null)
				langs=siapiHelper.getAvailableQueryLanguages();
			
			 if (langs==null || langs.length==0)
			   langs=queryLanguages;

			 /*-------------
			 //Try to use the configured query language
			 -------------*/
			if (confLang!=null && confLang.length() != 0) {    
				// Returns confLang as given rather than the list's spelling, so "ZH-cn" matching
				// "zh-CN" returns "ZH-cn".
				String lang = confLang;				
				for(int i=0; i<langs.length; i++){				
					if(langs[i].equalsIgnoreCase(lang)){ /* case-insensitive matching */
						return lang;
					} 
				}
			}	    
			 /*---------------------------------------------
			   //try to find the browser language in the list
			 ----------------------------------------------*/
			for (int i=0; i<langs.length; i++){
				// Exact, case-sensitive match; the "zh-CN" and "zh-TW" values produced above match
				// list entries spelled that way.
				if (langs[i].equals(browserLang)){
					return browserLang;
				}
			}
		 /*------------
		   //else, just get the first one*
		  ------------*/  
		
		 return langs[0];
	}
	
	
	

	
	
	
	
	/**
	 * Reads the summary length for a level from configuration; level 2 reads
	 * "preferences.summaryLength.level2".
	 */
	public static int getSummaryLength(HttpServletRequest request, int level) {
		Properties props= ConfigManager.getConfigProperties(request);
		int summaryLength;
		try{
			// A missing key makes Integer.parseInt receive null and throw NumberFormatException,
			// as does non-numeric text; both cases return 100.
			summaryLength=Integer.parseInt((String)props.get(CONFIGKEY_SUMMARYLENGTHPREFIX+level));
		}catch(Exception e){
			summaryLength=100; //Last default
		}
		return summaryLength;
	}
	
	/**
	 * Returns the raw parameter only if it parses as an int: "-3" and "007" are returned as given,
	 * while a missing value, "", "12a" or a value beyond int range such as "99999999999" give
	 * null.
	 */
	private static String getIntegerValueFromRequest(String name,
			HttpServletRequest request) {
		String myInteger = request.getParameter(name);
		try {
			Integer.parseInt(myInteger);
		} catch (Exception e) {
			myInteger = null;
		}
		return myInteger;
	}
	
	private static String getStringValueFromRequest(String name,
			HttpServletRequest request) {
		return request.getParameter(name);
	}
	
	/**
	 * Boolean.valueOf is true only for "true" in any case; a missing parameter gives FALSE, never
	 * null.
	 */
	private static Boolean getBooleanValueFromRequest(String name,
			HttpServletRequest request) {
		String myBoolean = request.getParameter(name);
		return Boolean.valueOf(myBoolean);
	}
	
	/**
	 * Same rule: only a parameter equal to "true", ignoring case, counts as selected.
	 */
	private static boolean isAllSelected(String name, HttpServletRequest request) {
		String select = getStringValueFromRequest(name, request);
		return Boolean.valueOf(select);
	}

	/**
	 * "yes" or "YES" give "Yes"; "true", an empty value or a missing key give "No".
	 */
	public static String getYesNoOption(Properties props, String key) {
		String value=(String) props.get(key);
		if (value!=null && "Yes".equalsIgnoreCase(value)){
			return "Yes";
		}
		return "No";
	} 
	
	/**
	 * Only "true", ignoring case, gives TRUE; "yes" or "1" give FALSE.
	 */
	public static Boolean getBooleanOption(Properties props, String key) {
		String value=(String) props.get(key);
		if (value!=null && "true".equalsIgnoreCase(value)){
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	} 
	
	/**
	 * Takes the first entry of a comma-separated list: "25,50,100" gives 25, while "x,50", " 25"
	 * (leading space) or an empty value leave def in place.
	 */
	public static int getDefaultValueFromNumberList(Properties props, String key,int def) {
		String value=(String) props.get(key);
		int ret=def;
		if (value!=null && value.length()!=0) {

			String[] values = value.split(",");
			
			try {
				ret = Integer.parseInt(values[0]);
			} catch (Exception e) {
			}
			
				
			
		}
		return ret;
	} 
	
	
	/**
	 * Returns the raw value when the key exists, empty strings included, and "engine" otherwise;
	 * the other getString...Option readers below follow the same pattern with their own defaults.
	 */
	public static String getStringQueryModeOption(Properties props, String key) {
		String value=  (String) props.get(key);
		
		return value!=null ? value : "engine" ; //default
	} 

	public static String getStringSortByOption(Properties props, String key) {
		String value=  (String) props.get(key);
		return value!=null ? value : "[Relevance]" ; //default
	} 
	
	public static String getStringSortByOrderOption(Properties props, String key) {
		String value=  (String) props.get(key);
		
		return value!=null ? value : "descending" ; //default
	} 
	
	public static String getStringSynonymExpansionsOption(Properties props, String key) {
		String value=  (String) props.get(key);
		
		return value!=null ? value : "Automatic" ; //default
	} 
	
	public static String getStringReturnCategoriesOption(Properties props, String key) {
		String value=  (String) props.get(key);
		
		return value!=null ? value : "Others" ; //default
	} 
	
	public static String getStringResultColumnsOption(Properties props, String key) {
		String value=  (String) props.get(key);
		
		// The default column list is one comma-separated string, with "$relevance" kept literally.
		return value!=null ? value : "filetype,$relevance,date,title,thumbnail" ; //default
	} 
	
	/**
	 * Returns def for a missing key, an unparseable value or a parsed value below min: with min 1
	 * and def 10, "5" gives 5, "0" gives 10 and "x" gives 10.
	 */
	public static int getIntegerNumberOption(Properties props, String key, int min,int def) {
		int ret=def;
		String value=  (String) props.get(key);
		if (value!=null){
			try{
				ret=Integer.parseInt(value);
			}catch(Exception e){
				
			}
		}
		// The minimum is checked only against the parsed value; def itself is returned as is even
		// if it is below min.
		if (ret<min) ret=def; 
		return ret;
	} 
	
	/**
	 * Only a missing key takes the default; an empty string in the configuration is returned
	 * unchanged.
	 */
	public static String getStringOptionWithDefault(Properties props, String key, String defaultValue){
		String value=(String) props.get(key);
		return value!= null ? value: defaultValue; //Default
	}
	
}
