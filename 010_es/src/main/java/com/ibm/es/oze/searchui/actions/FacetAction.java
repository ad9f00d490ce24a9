package com.ibm.es.oze.searchui.actions;

import com.ibm.es.api.common.RemoteCategoryInfo;
import com.ibm.es.api.search.facets.RemoteFacetedSearchable;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.facet.FacetManager;
import com.ibm.es.oze.searchui.facet.FacetUtil;
import com.ibm.es.oze.searchui.query.QueryStringBuilder;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.RemoteFederator;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.facets.Constraint;
import com.ibm.siapi.search.facets.FacetContext;
import com.ibm.siapi.search.facets.FacetedQuery;
import com.ibm.siapi.search.facets.FacetedResultSet;
import com.ibm.siapi.search.facets.FacetsFactory;
import com.ibm.siapi.search.facets.QualifiedCategory;
import com.ibm.siapi.search.facets.TargetFacet;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles the ajax requests to execute queries which generate search facets.
 * These search facets are displayed to the user on the UI and also
 * used as input areas to modify or incrementally change search results.
 * 
 */
public class FacetAction extends HttpServlet {
	// ------------------------------------------------------------------------
	// Logging
	// ------------------------------------------------------------------------
	private Logger logger = LogUtil.getLogger(FacetAction.class.getName());

	// ------------------------------------------------------------------------
	// Constants
	// ------------------------------------------------------------------------
	private static final String FACET_NAME = "facetName";
	/**
	 * These are request parameter names; the client must send exactly these names.
	 */
	private static final String FACET_PATH = "facetPath";
	private static final String FACET_ID = "facetId";
	private static final String FACET_FILTER = "facetFilter";
	private static final String MAX_SIZE = "maxSize";
	private static final String DEFAULT_SIZE = "defaultSize";

	// ------------------------------------------------------------------------
	// Methods
	// ------------------------------------------------------------------------

	/**
	 * Executes a GET request. The request is forwarded to doPost for processing.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET and POST are handled the same way, so every action can be called with either method.
		doPost(request, response);
	}

	/**
	 * Executes a POST request and dispatches it according to the "action" parameter.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// output the current set of params to the request
		logger.finest(ActionUtil.requestParamsToString(request));

		// Instantiate the ESExceptionHandler, this will be used to return error messages back to the client,
		// Errors are returned to the user interface if the processing the query or request doesn't run.
		ESExceptionHandler esExceptionHandler = new ESExceptionHandler(request.getLocale());

		try {
			// Validate the user session and cache the data for reuse - this will throw an exception if the session is
			// no longer active
			SessionUtil.validateSession(request, esExceptionHandler);

			// determine the objective
			String action = request.getParameter("action");
			// A missing action is null, and equalsIgnoreCase(null) is false. An unknown or missing
			// action therefore matches no branch, and nothing is written unless session validation
			// failed.
			if ("getTopFacetCounts".equalsIgnoreCase(action)) {
				getTopFacetCounts(request, response);
			} else if ("getFacetChildrenItems".equalsIgnoreCase(action)) {
				getFacetChildrenItems(request, response);
			} else if ("getFacetCounts".equalsIgnoreCase(action)) {
				getFacetCounts(request, response);
			} else if ("getTopDocumentLabelCounts".equalsIgnoreCase(action)) {
				getTopDocumentLabelCounts(request, response);
			} else if ("getDocumentLabelChildrenItems".equalsIgnoreCase(action)) {
				getDocumentLabelChildrenItems(request, response);
			} else if ("getDynamicFacetChart".equalsIgnoreCase(action)) {
				getDynamicFacetChart(request, response);
			} else if ("getDocumentLabelCounts".equalsIgnoreCase(action)) {
				getDocumentLabelCounts(request, response);
			} else if ("getTypeAheadFacetValues".equalsIgnoreCase(action)) {
				getTypeAheadFacetValues(request, response);
			} else if ("getTypeAheadDocumentLabelValues".equalsIgnoreCase(action)) {
				getTypeAheadDocumentLabelValues(request, response);
			}

		} catch (Exception e) {
			// An ESExceptionHandler can itself be thrown. In that case it is not pushed again as a
			// general error. The error reply below reports only what esExceptionHandler holds.
			if (!(e instanceof ESExceptionHandler))
				esExceptionHandler.push(e, "errors.general.exceptions");
		}

		// Return errors back to the user interface if the processing the query or request
		if (esExceptionHandler.hasError()) {
			// Each action catches its own exceptions and reports them through its own handler.
			// This handler therefore mainly reports session-validation failures and anything
			// thrown outside those inner try blocks.
			ActionUtil.writeResponseErrorJson(response, esExceptionHandler);
		}

	}

	/**
	 * Retrieves the top level of facet trees based on the current query.
	 * 
	 * @param request the request object
	 * @param response the response object
	 * @throws Exception
	 */
	public void getTopFacetCounts(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The local handler reports every failure here under "errors.loadFacetTree.exception",
		// separately from the dispatcher's general handler.
		ESExceptionHandler handler = new ESExceptionHandler(request.getLocale());
		try {
			// get the siapi helper and get it initialized
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			// get the search options from the request and/or defaults.
			SearchOptionsBean searchOptions = ActionUtil.getSearchOptions(request);

			// get any compile time (and run time) servlet config properties
			Properties siapiProperties = ConfigManager.getConfigProperties(request);

			int defaultSize = 10;

			// get the compile time property, if defined
			try {
				// The order of precedence is the code default of 10, then the config property,
				// then the request parameter. A missing key makes parseInt(null) throw, and a
				// non-String value throws ClassCastException. Both are caught, so the earlier
				// value is kept. Negative or zero values are not rejected.
				defaultSize = Integer.parseInt((String) siapiProperties.get("facetTree.maxValues.default"));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the runtime request parameter override, if any
			try {
				// A missing, empty or non-numeric defaultSize parameter keeps whatever the config
				// step produced.
				defaultSize = Integer.parseInt(request.getParameter(DEFAULT_SIZE));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the last published query and modify it
			Query query = SearchUtil.getLastPublishedQuery(request, true);

			// remove any faceted context restriction if any
			((FacetedQuery) query).setFacetContext(null);

			// set the fetch result size to zero - we're ignoring results on this query
			query.setRequestedResultRange(0, 0);

			// remove the sort key so it doesn't impact the query text search
			query.setSortKey(null);

			// set the size of the facet return to go one larger than we want so that we can tell that there are more
			// facets
			query.setProperty("FacetResultSize", Integer.toString(defaultSize + 1));

			// depth 2 means 1 level parents
			query.setProperty("FacetResultDepth", "2");

			// use the system query id so that the query does not appear in the query stats
			query.setQueryID("__$SYSTEM_QUERY$__");

			// execute the search
			ResultSet rs = siapiHelper.search(query, searchOptions.getSelectedCollections());

			// get the facet sets from the result set
			FacetedResultSet frs = (FacetedResultSet) rs;

			// build the json
			String rtnHtml = FacetManager.buildFacetTreeJsonForUI(request, frs.getFacetSets());

			// A query with zero hits can yield null or an empty string. Either is replaced with
			// "[]", so the client always receives valid JSON.
			if (rtnHtml == null || rtnHtml.length() == 0)
				rtnHtml = getNullFacetJson();

			ActionUtil.writeResponseJson(response, rtnHtml);

		} catch (Exception e) {
			handler.push(e, "errors.loadFacetTree.exception");
		}

		// Errors are written after the try block, so an exception raised while writing the JSON
		// reply is also reported.
		if (handler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, handler);
		}
	}

	/**
	 * Retrieves the top level of document label trees based on the current query.
	 * 
	 * @param request the request object
	 * @param response the response object
	 * @throws Exception
	 */
	public void getTopDocumentLabelCounts(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler handler = new ESExceptionHandler(request.getLocale());
		try {
			// get the siapi helper and get it initialized
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			// get the search options from the request and/or defaults.
			SearchOptionsBean searchOptions = ActionUtil.getSearchOptions(request);

			// Document level labels are not supported in a federated query
			if (siapiHelper.getSearchable() instanceof RemoteFederator) {
				// Federated searchables get an empty array, the same shape as an empty top-level
				// tree. Returning here skips both the search and writeResponseJson.
				response.getWriter().print("[]");
				response.flushBuffer();
				return;
			}

			// get any compile time (and run time) servlet config properties
			Properties siapiProperties = ConfigManager.getConfigProperties(request);

			int defaultSize = 10;

			// get the compile time property, if defined
			try {
				defaultSize = Integer.parseInt((String) siapiProperties.get("documentLabelTree.maxValues.default"));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the runtime request parameter override, if any
			try {
				defaultSize = Integer.parseInt(request.getParameter(DEFAULT_SIZE));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the last published query and modify it
			Query query = SearchUtil.getLastPublishedQuery(request, true);

			// remove any faceted context restriction if any
			((FacetedQuery) query).setFacetContext(null);

			// set the fetch result size to zero - we're ignoring results on this query
			query.setRequestedResultRange(0, 0);

			// remove the sort key so it doesn't impact the query text search
			query.setSortKey(null);

			// set the size of the facet return to go one larger than we want so that we can tell that there are more
			// facets
			query.setProperty("FacetResultSize", Integer.toString(defaultSize + 1));

			// depth 2 means 1 level parents
			query.setProperty("FacetResultDepth", "2");

			// use the system query id so that the query does not appear in the query stats
			query.setQueryID("__$SYSTEM_QUERY$__");

			// execute the search
			ResultSet rs = siapiHelper.search(query, searchOptions.getSelectedCollections());

			// get the facet sets from the result set
			FacetedResultSet frs = (FacetedResultSet) rs;

			// build the json
			String rtnHtml = FacetManager.buildDocumentLabelTreeJsonForUI(request, frs.getFacetSets());

			// The same empty-result substitution applies here as for the facet tree.
			if (rtnHtml == null || rtnHtml.length() == 0)
				rtnHtml = getNullFacetJson();

			ActionUtil.writeResponseJson(response, rtnHtml);

		} catch (Exception e) {
			handler.push(e, "errors.loadFacetTree.exception");
		}

		if (handler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, handler);
		}
	}

	/**
	 * Retrieves the children items of a parent facet, assuming the children were originally included with the parent
	 * search result set.
	 * 
	 * @param request the request object
	 * @param response the response object
	 * @throws Exception
	 */
	public void getFacetChildrenItems(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler handler = new ESExceptionHandler(request.getLocale());
		try {
			// get the siapi helper and get it initialized
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			// get the search options from the request and/or defaults.
			SearchOptionsBean searchOptions = ActionUtil.getSearchOptions(request);

			// get the facet name if any
			String facetName = request.getParameter(FACET_NAME);

			// get the facet path
			String facetPath = request.getParameter(FACET_PATH);
			// When no explicit facetPath is sent, a path is derived from facetName. Both missing
			// still reach setFacetContext with whatever that derivation yields.
			if (facetPath == null || facetPath.length() == 0)
				facetPath = FacetUtil.getFacetPathPostParamName(facetName);

			// get any compile time (and run time) servlet config properties
			Properties siapiProperties = ConfigManager.getConfigProperties(request);

			int defaultSize = 10;

			// get the compile time property, if defined
			try {
				defaultSize = Integer.parseInt((String) siapiProperties.get("facetTree.maxValues.default"));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the runtime request parameter override, if any
			try {
				defaultSize = Integer.parseInt(request.getParameter(DEFAULT_SIZE));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the last published query and modify it
			Query query = SearchUtil.getLastPublishedQuery(request, true);

			// set the fetch result size to zero - we're ignoring results on this query
			query.setRequestedResultRange(0, 0);

			// remove the sort key so it doesn't impact the query text search
			query.setSortKey(null);

			// use the system query id so that the query does not appear in the query stats
			query.setQueryID("__$SYSTEM_QUERY$__");

			// add any filter data
			setFacetContext(request, siapiHelper, (FacetedQuery) query, facetName, facetPath, defaultSize + 1);

			// execute the search
			ResultSet rs = siapiHelper.search(query, searchOptions.getCollections());

			// get the facet sets from the result set
			FacetedResultSet frs = (FacetedResultSet) rs;

			// build the json
			String rtnHtml = FacetManager.buildFacetChildrenItemsJsonForUI(request, frs.getFacetSets(), facetPath, defaultSize);

			// The builder receives defaultSize, while the query asked for defaultSize + 1. The one
			// extra value tells the builder that more values exist.
			ActionUtil.writeResponseJson(response, rtnHtml);

		} catch (Exception e) {
			handler.push(e, "errors.loadFacetTree.exception");
		}

		if (handler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, handler);
		}
	}
	/**
	 * Retrieves the children items of a parent document label facet, assuming the children were originally included with the parent
	 * search result set.
	 * 
	 * @param request the request object
	 * @param response the response object
	 * @throws Exception
	 */
	public void getDocumentLabelChildrenItems(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler handler = new ESExceptionHandler(request.getLocale());
		try {
			// get the siapi helper and get it initialized
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			// get the search options from the request and/or defaults.
			SearchOptionsBean searchOptions = ActionUtil.getSearchOptions(request);

			// Document level labels are not supported in a federated query
			if (siapiHelper.getSearchable() instanceof RemoteFederator) {
				// Empty response
				response.getWriter().print("{facetLabel:'null',facetId:'null',isSelected:false,items:[],facets:[]}");
				// Flushing commits the empty reply before returning, and the local handler then
				// stays free of errors.
				response.flushBuffer();
				return;
			}
			
			// get the facet name if any
			String facetName = request.getParameter(FACET_NAME);

			// get the root document label facet path
			String facetPath = request.getParameter(FACET_PATH);

			// get any compile time (and run time) servlet config properties
			Properties siapiProperties = ConfigManager.getConfigProperties(request);

			int defaultSize = 10;

			// get the compile time property, if defined
			try {
				defaultSize = Integer.parseInt((String) siapiProperties.get("documentLabelTree.maxValues.default"));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the runtime request parameter override, if any
			try {
				defaultSize = Integer.parseInt(request.getParameter(DEFAULT_SIZE));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the last published query and modify it
			Query query = SearchUtil.getLastPublishedQuery(request, true);

			// set the fetch result size to zero - we're ignoring results on this query
			query.setRequestedResultRange(0, 0);

			// remove the sort key so it doesn't impact the query text search
			query.setSortKey(null);

			// use the system query id so that the query does not appear in the query stats
			query.setQueryID("__$SYSTEM_QUERY$__");

			// add any filter data
			setDocumentLabelContext(request, siapiHelper, (FacetedQuery) query, facetName, facetPath, defaultSize + 1);

			// execute the search
			ResultSet rs = siapiHelper.search(query, searchOptions.getCollections());

			// get the facet sets from the result set
			FacetedResultSet frs = (FacetedResultSet) rs;

			// build the json
			String rtnHtml = FacetManager.buildDocumentLabelChildrenItemsJsonForUI(request, frs.getFacetSets(), facetPath, defaultSize);

			ActionUtil.writeResponseJson(response, rtnHtml);

		} catch (Exception e) {
			handler.push(e, "errors.loadFacetTree.exception");
		}

		if (handler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, handler);
		}
	}

	/**
	 * The first level of browsable facet information should be shown on the UI.
	 * 
	 * @param request the request object
	 * @param response the response object
	 * @throws Exception
	 */
	public void getFacetCounts(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler handler = new ESExceptionHandler(request.getLocale());
		try {
			// get the siapi helper and get it initialized
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			// get the search options from the request and/or defaults.
			SearchOptionsBean searchOptions = ActionUtil.getSearchOptions(request);

			// get the facet name if any
			String facetName = request.getParameter(FACET_NAME);

			// get the root facet path
			String facetPath = request.getParameter(FACET_PATH);
			// The same facetName-to-path fallback is used here as for the children items.
			if (facetPath == null || facetPath.length() == 0)
				facetPath = FacetUtil.getFacetPathPostParamName(facetName);

			// The count views default to 15 values and ask for exactly maxSize. Unlike the tree
			// views, they do not add an extra value to detect overflow.
			int maxSize = 15;

			try {
				// A missing or non-numeric maxSize keeps the default of 15.
				maxSize = Integer.parseInt(request.getParameter(MAX_SIZE));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the last published query and modify it
			Query query = SearchUtil.getLastPublishedQuery(request, true);

			// set the fetch result size to zero - we're ignoring results on this query
			query.setRequestedResultRange(0, 0);

			// remove the sort key so it doesn't impact the query text search
			query.setSortKey(null);

			// use the system query id so that the query does not appear in the query stats
			query.setQueryID("__$SYSTEM_QUERY$__");

			// add any filter data
			setFacetContext(request, siapiHelper, (FacetedQuery) query, facetName, facetPath, maxSize);

			// execute the search
			ResultSet rs = siapiHelper.search(query, searchOptions.getCollections());

			// get the facet sets from the result set
			FacetedResultSet frs = (FacetedResultSet) rs;

			// build the json
			String rtnHtml = FacetManager.buildFacetTreeItemsJsonForUI(request, frs.getFacetSets(), facetPath);

			ActionUtil.writeResponseJson(response, rtnHtml);

		} catch (Exception e) {
			handler.push(e, "errors.loadFacetTree.exception");
		}

		if (handler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, handler);
		}
	}

	/**
	 * The first level of browsable document label information should be shown on the UI.
	 * 
	 * @param request the request object
	 * @param response the response object
	 * @throws Exception
	 */
	public void getDocumentLabelCounts(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler handler = new ESExceptionHandler(request.getLocale());
		try {
			// get the siapi helper and get it initialized
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			// get the search options from the request and/or defaults.
			SearchOptionsBean searchOptions = ActionUtil.getSearchOptions(request);

			// if we are dealing with a federated query, document label facets are not supported
			if (siapiHelper.getSearchable() instanceof RemoteFederator) {
				// Empty response
				response.getWriter().print("{facetLabel:'null',facetId:'null',isSelected:false,items:[],facets:[]}");
				// The same empty object is written and committed as in the children-items case. No
				// search is run.
				response.flushBuffer();
				return;
			}
			
			// get the facet name if any
			String facetName = request.getParameter(FACET_NAME);

			// get the root document label facet path
			String facetPath = request.getParameter(FACET_PATH);
			String facetId = request.getParameter(FACET_ID);
			// For document labels the fallback is facetId, not facetName. If both are missing,
			// setDocumentLabelContext fails on the null path and the error JSON is written.
			if (facetPath == null || facetPath.length() == 0)
				facetPath = facetId;

			int maxSize = 15;

			try {
				maxSize = Integer.parseInt(request.getParameter(MAX_SIZE));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the last published query and modify it
			Query query = SearchUtil.getLastPublishedQuery(request, true);

			// set the fetch result size to zero - we're ignoring results on this query
			query.setRequestedResultRange(0, 0);

			// remove the sort key so it doesn't impact the query text search
			query.setSortKey(null);

			// use the system query id so that the query does not appear in the query stats
			query.setQueryID("__$SYSTEM_QUERY$__");

			// add any filter data
			setDocumentLabelContext(request, siapiHelper, (FacetedQuery) query, facetName, facetPath, maxSize);

			// execute the search
			ResultSet rs = siapiHelper.search(query, searchOptions.getCollections());

			// get the facet sets from the result set
			FacetedResultSet frs = (FacetedResultSet) rs;

			// build the json
			String rtnHtml = FacetManager.buildDocumentLabelTreeItemsJsonForUI(request, frs.getFacetSets(), facetPath);

			ActionUtil.writeResponseJson(response, rtnHtml);

		} catch (Exception e) {
			handler.push(e, "errors.loadFacetTree.exception");
		}

		if (handler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, handler);
		}
	}

	/**
	 * Get the facet data that will be shown in the dynamic facet chart.
	 * 
	 * @param request the request object
	 * @param response the response object
	 * @throws Exception
	 */
	public void getDynamicFacetChart(HttpServletRequest request, HttpServletResponse response) throws Exception {

		ESExceptionHandler handler = new ESExceptionHandler(request.getLocale());
		try {
			// get the siapi helper and get it initialized
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			// get the search options from the request and/or defaults.
			SearchOptionsBean searchOptions = ActionUtil.getSearchOptions(request);

			// The chart uses maxSize directly as FacetResultSize, with no "more values" marker.
			int maxSize = 15;

			try {
				maxSize = Integer.parseInt(request.getParameter(MAX_SIZE));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the last published query and modify it
			Query query = SearchUtil.getLastPublishedQuery(request, true);

			// remove any faceted context restriction if any
			((FacetedQuery) query).setFacetContext(null);

			// set the fetch result size to zero - we're ignoring results on this query
			query.setRequestedResultRange(0, 0);

			// remove the sort key so it doesn't impact the query text search
			query.setSortKey(null);

			// use the system query id so that the query does not appear in the query stats
			query.setQueryID("__$SYSTEM_QUERY$__");

			// set the size of the facet return
			query.setProperty("FacetResultSize", Integer.toString(maxSize));

			// execute the search
			ResultSet rs = siapiHelper.search(query, searchOptions.getCollections());

			// get the facet sets from the result set
			FacetedResultSet frs = (FacetedResultSet) rs;

			// build the json
			String rtnHtml = FacetManager.buildFacetChartJsonForUI(request, frs.getFacetSets());

			ActionUtil.writeResponseJson(response, rtnHtml);

		} catch (Exception e) {
			handler.push(e, "errors.loadFacetTree.exception");
		}

		if (handler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, handler);
		}
	}
	

	/**
	 * Handles the type-ahead functionality for facets
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getTypeAheadFacetValues(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler handler = new ESExceptionHandler(request.getLocale());
		try {
			// get the siapi helper and get it initialized
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			// get the search options from the request and/or defaults.
			ActionUtil.getSearchOptions(request);

			// get the facet name if any
			String facetName = request.getParameter(FACET_NAME);

			// get the root facet path
			String facetPath = request.getParameter(FACET_PATH);

			// get the type-ahead filter text
			String facetFilter = request.getParameter(FACET_FILTER);
			// The type-ahead follows the same fallback. An empty facetPath is replaced even if
			// facetName is also missing.
			if (facetPath == null || facetPath.length() == 0)
				facetPath = FacetUtil.getFacetPathPostParamName(facetName);

			int maxSize = 15;

			try {
				maxSize = Integer.parseInt(request.getParameter(MAX_SIZE));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the last published query and modify it
			Query query = SearchUtil.getLastPublishedQuery(request, true);

			// remove the sort key so it doesn't impact the query text search
			query.setSortKey(null);

			// set the fetch result size to zero - we're ignoring results on this query
			query.setRequestedResultRange(0, 0);

			// use the system query id so that the query does not appear in the query stats
			query.setQueryID("__$SYSTEM_QUERY$__");

			// This cast assumes the searchable supports prefix facets. Any other type throws
			// ClassCastException, which is reported as a load error.
			RemoteFacetedSearchable fs = (RemoteFacetedSearchable) siapiHelper.getSearchable();
			// The facet type-ahead gets one category per path segment, in path order.
			RemoteCategoryInfo[] rcis = getFacetRemoteCategoryInfos(facetPath);

			// execute the search
			CategoryInfo[] facetValues = fs.getPrefixFacets((FacetedQuery) query, "", rcis, facetFilter, maxSize);

			logger.finest(ActionUtil.facetTypeAheadSuggestionsToString(facetValues));

			// Get the HTML and return it
			String typeAheadTableHTML = FacetManager.buildFacetTypeAheadForUI(request, facetValues, rcis);

			// write the html to the response
			ActionUtil.writeResponseHtml(response, typeAheadTableHTML);

		} catch (Exception e) {
			handler.push(e, "errors.loadFacetTree.exception");
		}

		if (handler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, handler);
		}
	}

	/**
	 * Handles the type-ahead functionality for document labels
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getTypeAheadDocumentLabelValues(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ESExceptionHandler handler = new ESExceptionHandler(request.getLocale());
		try {
			// get the siapi helper and get it initialized
			SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(request);

			// get the search options from the request and/or defaults.
			ActionUtil.getSearchOptions(request);

			// Document level labels are not supported in a federated query
			if (siapiHelper.getSearchable() instanceof RemoteFederator) {
				// The type-ahead reply for federated searchables is an empty array, and the search
				// is skipped.
				response.getWriter().print("[]");
				response.flushBuffer();
				return;
			}

			// get the facet name if any
			String facetName = request.getParameter(FACET_NAME);

			// get the facet path, id and type-ahead filter text
			String facetPath = request.getParameter(FACET_PATH);
			String facetId = request.getParameter(FACET_ID);
			String facetFilter = request.getParameter(FACET_FILTER);
			// The same facetId fallback is used here. A null path then fails inside
			// getDocumentLabelRemoteCategoryInfos.
			if (facetPath == null || facetPath.length() == 0)
				facetPath = facetId;

			int maxSize = 15;

			try {
				maxSize = Integer.parseInt(request.getParameter(MAX_SIZE));
			} catch (Throwable t) {
				// keep the code default value
			}

			// get the last published query and modify it
			Query query = SearchUtil.getLastPublishedQuery(request, true);

			// remove the sort key so it doesn't impact the query text search
			query.setSortKey(null);

			// set the fetch result size to zero - we're ignoring results on this query
			query.setRequestedResultRange(0, 0);

			// use the system query id so that the query does not appear in the query stats
			query.setQueryID("__$SYSTEM_QUERY$__");

			// The federated case has already returned above, so only a non-federated searchable
			// reaches this cast.
			RemoteFacetedSearchable fs = (RemoteFacetedSearchable) siapiHelper.getSearchable();
			// Label type-ahead categories use the cumulative dotted IDs, not single segments.
			RemoteCategoryInfo[] rcis = getDocumentLabelRemoteCategoryInfos(facetPath);

			// execute the search
			CategoryInfo[] facetValues = fs.getPrefixFacets((FacetedQuery) query, "rulebased", rcis, facetFilter, maxSize);

			logger.finest(ActionUtil.facetTypeAheadSuggestionsToString(facetValues));

			// Get the HTML and return it
			String typeAheadTableHTML = FacetManager.buildDocumentLabelTypeAheadForUI(request, facetValues, rcis);

			// write the html to the response
			ActionUtil.writeResponseHtml(response, typeAheadTableHTML);

		} catch (Exception e) {
			handler.push(e, "errors.loadFacetTree.exception");
		}

		if (handler.hasError()) {
			ActionUtil.writeResponseErrorJson(response, handler);
		}
	}

	/**
	 * Add a facet constraint for the selected parent facet to the query. For paths of depth two or more the facet path
	 * is also appended to the query text.
	 * 
	 * @param request
	 * @param siapiHelper
	 * @param query
	 * @throws SiapiException
	 */
	public FacetedQuery setFacetContext(HttpServletRequest request, SiapiHelper siapiHelper, FacetedQuery query, String facetName,
			String facetPath, int count) throws SiapiException {
		// add the facet-imposed filter
		String[] paths = QueryStringBuilder.splitFacetParamValue(facetPath);

		// determine the depth
		int depth = paths.length;

		// for children - by including the full path in the query, we make it only available for children - think about
		// a query - for /Company/JBM/tstLabel it will return Company/tstLabel
		if (depth >= 2) {
			// Only paths of two or more segments add the full path to the query text. A top-level
			// facet is restricted by the facet context alone.
			query.setText(query.getText() + " /" + facetPath);
		}

		FacetsFactory factory = siapiHelper.getFacetsFactory();

		// create a category
		RemoteCategoryInfo rci = new RemoteCategoryInfo();
		// facetName is used as both ID and label. It is null when the request sent only facetPath.
		rci.setID(facetName);
		rci.setLabel(facetName);

		QualifiedCategory qc = factory.createQualifiedCategory("", rci);
		// The depth mode is one more than the number of path segments, so the returned tree
		// reaches one level below the selected node.
		qc.setDepthMode(depth + 1);

		// add a restrictive constraint
		Constraint c = factory.createConstraint();
		// count is the number of values the caller wants back. The children actions pass
		// defaultSize + 1, and the count actions pass maxSize unchanged.
		c.set(0, count, false, null);
		qc.setConstraint(c);

		// create the target facet context and assign it to the query
		TargetFacet targetFacet = factory.createTargetFacet(qc, null);
		FacetContext facetContext = factory.createFacetContext();
		facetContext.add(targetFacet);

		// This replaces any facet context carried by the last published query, so only this target
		// facet shapes the result.
		query.setFacetContext(facetContext);

		return query;
	}

	/**
	 * Add a document label constraint for the selected parent label to the query. For paths of depth two or more a
	 * rulebased label query is also appended to the query text.
	 * 
	 * @param request
	 * @param siapiHelper
	 * @param query
	 * @throws SiapiException
	 */
	public FacetedQuery setDocumentLabelContext(HttpServletRequest request, SiapiHelper siapiHelper, FacetedQuery query, String facetName,
			String facetPath, int count) throws SiapiException {
		// add the facet-imposed filter
		String[] paths = facetPath.split("\\.");
		// For a path with a leading dot such as ".a.b", split gives ["", "a", "b"], so paths[1] is
		// the first real node and documentPath becomes "$label$a". A path with no dot throws
		// ArrayIndexOutOfBoundsException, and a null facetPath throws NullPointerException;
		// callers catch either and report it through their error handler.
		String documentPath = "$label$" + paths[1];
		String documentLabelQuery = "rulebased::" + facetPath;

		// determine the depth
		int depth = paths.length - 1;

		// for children - by including the full path in the query, we make it only available for children - think about
		// a query - for /Company/JBM/tstLabel it will return Company/tstLabel
		if (depth >= 2) {
			// The label query is added only for depth 2 and above, for example ".a.b". A
			// single-node path such as ".a" relies on the facet context alone.
			query.setText(query.getText() + " " + documentLabelQuery);
		}

		FacetsFactory factory = siapiHelper.getFacetsFactory();

		// create a category
		RemoteCategoryInfo rci = new RemoteCategoryInfo();
		// The category is always the root label node, whatever depth was selected. Depth is
		// expressed only through the depth mode below.
		rci.setID(documentPath);
		rci.setLabel(documentPath);

		QualifiedCategory qc = factory.createQualifiedCategory("", rci);
		// As with facets, the depth mode is one level deeper than the selected label path.
		qc.setDepthMode(depth + 1);

		// add a restrictive constraint
		Constraint c = factory.createConstraint();
		c.set(0, count, false, null);
		qc.setConstraint(c);

		// create the target facet context and assign it to the query
		TargetFacet targetFacet = factory.createTargetFacet(qc, null);
		FacetContext facetContext = factory.createFacetContext();
		facetContext.add(targetFacet);

		query.setFacetContext(facetContext);

		return query;
	}

	/**
	 * Get an array of remote categories, one for each node of the facet path
	 * 
	 * @param facetPath
	 * @return
	 * @throws SiapiException
	 */
	public RemoteCategoryInfo[] getFacetRemoteCategoryInfos(String facetPath) throws SiapiException {
		// add the facet-imposed filter
		String[] paths = QueryStringBuilder.splitFacetParamValue(facetPath);
		// The array has one entry per split segment, and each segment is used as both ID and
		// label.
		RemoteCategoryInfo[] rcis = new RemoteCategoryInfo[paths.length];
		for (int i = 0; i < paths.length; i++) {
			RemoteCategoryInfo rci = new RemoteCategoryInfo();
			rci.setID(paths[i]);
			rci.setLabel(paths[i]);
			rcis[i] = rci;
		}

		return rcis;
	}
	/**
	 * Get an array of remote categories for the rest of the query (skips past the first node)
	 * 
	 * @param facetPath
	 * @return
	 * @throws SiapiException
	 */
	public RemoteCategoryInfo[] getDocumentLabelRemoteCategoryInfos(String facetPath) throws SiapiException {
		// add the facet-imposed filter
		String[] paths = facetPath.split("\\.");
		// The result has one entry fewer than the split pieces because paths[0] is skipped. For
		// ".a.b.c" this gives three entries with the IDs ".a", ".a.b" and ".a.b.c". A path made
		// only of dots splits to an empty array, so the length here becomes -1 and a
		// NegativeArraySizeException is thrown.
		RemoteCategoryInfo[] rcis = new RemoteCategoryInfo[paths.length - 1];
		for (int i = 1; i < paths.length; i++) {
			RemoteCategoryInfo rci = new RemoteCategoryInfo();
			// Each ID is cumulative, starting from the first real node, so entry i-1 names the
			// whole label path down to node i, always with a leading dot.
			String id = "."+paths[1];
			for (int j = 2; j <= i; j++) {
				id = id + "."+paths[j];
			}			
			rci.setID(id);
			rci.setLabel(id);
			rcis[i-1] = rci;
		}

		return rcis;
	}

	/**
	 * Return a valid JSON data string representing an empty facet tree. The results returned by 0 hits queries are null
	 * or empty string.
	 * 
	 * @return String
	 */
	private String getNullFacetJson() {
		// "[]" is an empty JSON array, so the client can parse it the same way as a tree with no
		// facets.
		return "[]";
	}

	/**
	 * Return a valid JSON data string representing an empty facet tree. The results returned by 0 hits queries are null
	 * or empty string.
	 * 
	 * @return String
	 */
	private String getNullAllFacetJson() {
		return "[]";
	}

}
