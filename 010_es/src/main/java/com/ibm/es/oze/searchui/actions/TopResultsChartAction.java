package com.ibm.es.oze.searchui.actions;

import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.topresults.TopResultsAnalysisManager;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.facets.FacetedSearchable;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Top Results Chart JSON API servlet.
 * Expected HTTP request parameters:
 *    action=getDynamicFieldChart
 */
public class TopResultsChartAction extends HttpServlet {

    private Logger logger = LogUtil.getLogger(TopResultsChartAction.class.getName());

    /**
     * Method for processing the HTTP GET requests.
     */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET and POST share one code path, so the action parameter can come from either.
        doPost(request, response);
    }

    /**
     * Method for processing the HTTP POST requests.
     */
    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        logger.finest(ActionUtil.requestParamsToString(request));

        ESExceptionHandler esExceptionHandler = new ESExceptionHandler(request.getLocale());
        // Only errors that land in this handler are written below. getDynamicFieldChart writes its
        // own errors.
        try {
            // if session has expired, process it and throw session expired exception
            SessionUtil.validateSession(request, esExceptionHandler);

            String action = request.getParameter("action");

            // Handle action streams
            if ("getDynamicFieldChart".equalsIgnoreCase(action)) {
                getDynamicFieldChart(request, response);
            }
        } catch (Exception e2) {
            // An ESExceptionHandler already carries its messages. Only other exceptions get the
            // general message here.
            if (!(e2 instanceof ESExceptionHandler)) {
                esExceptionHandler.push(e2, "errors.general.exceptions");
            }
        }

        if (esExceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, esExceptionHandler);
        }
    }

    /**
     * Get dynamic chart data in JSON format.
     * 
     * @param request http servlet request
     * @throws Exception 
     */
    public void getDynamicFieldChart(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // This method has its own handler and never rethrows from the try block, so doPost does
        // not write a second error body for chart failures.
        ESExceptionHandler esExceptionHandler = new ESExceptionHandler(request.getLocale());

        try {
            SiapiHelper siapi = ActionUtil.getSiapiHelper(request);
            // A FacetedSearchable gets an empty chart
            if (siapi.getSearchable() instanceof FacetedSearchable) {
                response.getWriter().print("[]");
                response.flushBuffer();
                return;
            }

            SearchOptionsBean searchOptions = ActionUtil.getSearchOptions(request);

            int numDocsInResultSet = TopResultsAnalysisManager.getResultSize(request);

            // The changes below are made on the clone, so the session's lastQuery object keeps its
            // own range and properties.
            Query lastQuery = SearchUtil.getLastPublishedQuery(request, true);
            // Limit the result range to the top results analysis size instead of the main result page size
            lastQuery.setRequestedResultRange(0, numDocsInResultSet);
            lastQuery.setProperty("HighlightingMode", "SummaryHighlighting");
            lastQuery.setQueryID("__$SYSTEM_QUERY$__");
            ResultSet resultSet = siapi.search(lastQuery, searchOptions.getSelectedCollections());

            // build the chart tree
            String jsonString = TopResultsAnalysisManager.buildFieldChartJsonForUI(request, resultSet.getResults());
            // A null or empty chart result becomes "[]", so the client always receives a JSON
            // array.
            if (jsonString == null || jsonString.length() == 0) {
                jsonString = "[]";
            }
            ActionUtil.writeResponseJson(response, jsonString);

        } catch (Exception exception) {
            esExceptionHandler.push(exception, "errors.loadCharts.exception");
        }

        if (esExceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, esExceptionHandler);
        }
    }
}
