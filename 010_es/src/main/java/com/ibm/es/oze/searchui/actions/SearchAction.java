/*
 * Answers the search UI's requests with JSON. doPost checks the session and then dispatches on the
 * action parameter to one handler per action. search, refineSearch, loadSavedSearch,
 * loadNextSearch, loadPreviousSearch and sameGroup build a query, publish it as the last query,
 * run it, save the criteria and results, and render them through getResultsJson and getResultJson.
 * page and sort change the range or sort of the last published query and run it again. export,
 * deepInspection and cognosIntegration submit a stored query with extra properties and return only
 * an id or a URL. Every handler except touch collects its failures in its own ESExceptionHandler
 * and writes them as error JSON.
 */
package com.ibm.es.oze.searchui.actions;

import com.ibm.es.oze.searchui.common.Base64;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.DefaultResultPagingBean;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.InsertWbrResult;
import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.PageDescriptorBean;
import com.ibm.es.oze.searchui.common.ResultUtil;
import com.ibm.es.oze.searchui.common.SearchResultsBean;
import com.ibm.es.oze.searchui.common.SortBean;
import com.ibm.es.oze.searchui.query.QuerySuggestions;
import com.ibm.es.oze.searchui.query.SearchCriteriaBean;
import com.ibm.es.oze.searchui.query.SearchCriteriaList;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.query.SearchPreferences;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.FormatDocumentURLUtil;
import com.ibm.es.oze.searchui.util.FormatTitleUtilities;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.es.searchui.valueObjects.Titles;
import com.ibm.siapi.common.NameValuePair;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultCategory;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.SortKey;
import com.ibm.siapi.search.facets.FacetedQuery;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The handlers share no instance state except the logger. Anything carried from one request to the
 * next, such as the last published query, the lastInitialQuery and site attributes and the
 * resultsPerPage value, is read and written through SessionUtil and SearchUtil.
 */
public class SearchAction extends HttpServlet {

    /**
     * Used by all requests. It logs the full parameter dump at finest level and the heartbeat user
     * name at info level.
     */
    private Logger logger = LogUtil.getLogger(SearchAction.class.getName());
    
    /**
     * GET requests are handled the same way as POST requests
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        // Logs every request parameter before the session is checked, so a request that is later
        // rejected is still traced.
        logger.finest(ActionUtil.requestParamsToString(request));

        // Collects errors from the session check and the dispatch. Each handler except touch
        // creates and reports through its own handler, so this one normally holds only
        // session-validation failures or exceptions a handler lets escape, such as an IOException
        // while writing.
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        
        try
        {
            // Runs before any action and receives this request's exception handler. Anything it
            // throws skips the whole dispatch and ends in the error response at the end of the
            // method.
            SessionUtil.validateSession(request, exceptionHandler);
            
            // Action names are compared case-insensitively. A missing or unknown action matches no
            // branch, so nothing is written and the response stays empty unless an error was
            // recorded.
            String action = request.getParameter("action");
            if ("search".equalsIgnoreCase(action)) {
                search(request, response);
            } else if ("refineSearch".equalsIgnoreCase(action)) {
                refineSearch(request, response);
            } else if ("loadSavedSearch".equalsIgnoreCase(action)) {
                loadSavedSearch(request, response);
            } else if ("loadNextSearch".equalsIgnoreCase(action)) {
                loadNextSearch(request, response);
            } else if ("loadPreviousSearch".equalsIgnoreCase(action)) {
                loadPreviousSearch(request, response);
            } else if ("page".equalsIgnoreCase(action)) {
                page(request, response);
            } else if ("sort".equalsIgnoreCase(action)) {
                sort(request, response);
            } else if ("sameGroup".equalsIgnoreCase(action)) {
                sameGroup(request, response);
            } else if ("touch".equalsIgnoreCase(action)) {
                touch(request, response);
            } else if ("export".equalsIgnoreCase(action)) {
                export(request, response);
            } else if ("deepInspection".equalsIgnoreCase(action)) {
                deepInspection(request, response);
            } else if ("cognosIntegration".equalsIgnoreCase(action)) {
                cognosIntegration(request, response);
            }

        } catch (Exception e) {
            // An ESExceptionHandler that reaches this catch is not pushed a second time. Any other
            // exception is recorded under the general error key, so the client still receives
            // error JSON instead of a bare failure.
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }

        // Written only when something was recorded, because on success the chosen handler has
        // already sent its own response body.
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, exceptionHandler);
        }
    }

    /**
     * Executes a Search and returns the Json result
     */
    public void search(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());

        try
        {
            // The restoreSessionResults setting must be the text true, in any case, to turn on
            // reuse of the last query below. A missing key or any other value builds a new query
            // on every request.
            Properties props = ConfigManager.getConfigProperties(request);
            boolean isRestoreSessionResults = false;
            if ("true".equalsIgnoreCase(props.getProperty("restoreSessionResults"))) {
                isRestoreSessionResults = true;
            }
        
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);
            SearchPreferencesBean preference = ActionUtil.getSearchPreferences(request);
            // The page size for a new search comes from the request and the preferences. On the
            // restore path it may be replaced by the page size of the reused query.
            int resultsPerPage = ActionUtil.getCurrentResultPerPage(request, preference);
        
            // A new search starts at offset 0 and is added to history. Both values change only
            // when the last published query is reused.
            int startOffset = 0;
            boolean addToHistory = true;
            // Fresh criteria seeded from the preferences. The query builder fills them, and they
            // are saved as the current criteria after the search.
            SearchCriteriaBean searchCriteria = SearchUtil.getNewSearchCriteria(preference);
            
            Query query = null;
        
            if (isRestoreSessionResults) 
            {
                String inputQuery = request.getParameter("keywords");
                boolean isOverride = false;
                
                String strIsInitial = request.getParameter("isInitial");
                // Only isInitial exactly "true" (case-sensitive) is checked against
                // lastInitialQuery. Example: the session holds "cats" and keywords is "cats", so
                // isOverride becomes true. With keywords "dogs" it stays false, and "dogs" is
                // stored for the next initial request.
                if ("true".equals(strIsInitial))
                {
                    String lastInitialQuery = (String) SessionUtil.getSessionAttribute(request, "lastInitialQuery");
                    
                    if (lastInitialQuery != null && lastInitialQuery.equals(inputQuery)) {
                        isOverride = true;
                    }
                    
                    // Stored on every initial request with whatever keywords value arrived, null
                    // included, whether or not this request turned out to be an override.
                    SessionUtil.setSessionAttribute(request, "lastInitialQuery", inputQuery);
                }

                // Empty keywords or a repeated initial query reuse the last published query
                // instead of searching anew. addToHistory is cleared so the rerun does not count
                // as a new search.
                if (inputQuery == null || "".equals(inputQuery) || isOverride) 
                {
                    addToHistory = false;
                    
                    query = SearchUtil.getLastPublishedQuery(request);
                    // With nothing to reuse, a minimal JSON with an empty fullQuery is sent. The
                    // method then returns, skipping the search, the session saves and the error
                    // check at the end.
                    if (query == null) {
                        ActionUtil.writeResponseJson(response, "{\"fullQuery\":\"\"}");
                        return; 
                    } else {
                        // Page size and offset come from the reused query so the restored page
                        // matches what was shown. Example: a query on its third page of 20 gives
                        // resultsPerPage 20 and startOffset 40.
                        searchCriteria = SearchUtil.getCurrentSearchCriteria(request);
                        resultsPerPage = query.getNumRequestedResults();
                        startOffset = query.getFirstRequestedResult();
                    }
                } 
                
                // Reached with a null query only when keywords were given and this was not an
                // override, so a new query is built from the request as usual.
                if (query == null) {
                    query = SearchUtil.buildNewSearchQuery(request, helper, resultsPerPage,  options,  preference,
                            searchCriteria, exceptionHandler);    
                }
            }
            else {
                // Without the restore option, every search request builds a new query from the
                // request parameters and the fresh criteria.
                query = SearchUtil.buildNewSearchQuery(request, helper, resultsPerPage,  options,  preference,
                        searchCriteria, exceptionHandler);
            }
        
            // stash the query away to support paging later
        
            SearchUtil.setLastPublishedQuery(request, query);
            ResultSet results = SearchUtil.search(helper, query, options, exceptionHandler);
            // -1 means no total was counted. getResultsJson leaves allNumberOfResults out whenever
            // text analytics is off or this value is negative.
            int allResultsCount = -1;
            if(ConfigManager.isTextAnalyticsEnabled()){
           	 allResultsCount = SearchUtil.count(helper, query, options, exceptionHandler);
            }
            
        
            SearchResultsBean searchResults;
        
            // Only the restore path passes the history flag and the start offset. The other path
            // uses the shorter overloads, which take neither.
            if (isRestoreSessionResults) 
            {
                SearchUtil.saveSearchCriteria(request, searchCriteria, addToHistory);
                searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage, startOffset);
            }
            else 
            {
                SearchUtil.saveSearchCriteria(request, searchCriteria);
                searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage);
            }
            
            // Runs after saveSearchCriteria, so the criteria list fetched for hasPreviousQuery and
            // hasNextQuery is read after this search's criteria were saved.
            String resultJson = getResultsJson(request, results, allResultsCount,
                                searchResults.getPagingBean(), options, 
                                searchCriteria, ActionUtil.getSearchCriteriaList(request), 
                                searchCriteria.getQuerySuggestions(), request.getLocale(), preference);
        
            ActionUtil.writeResponseJson(response, resultJson);

        } catch (Exception e) {
            // The same pattern as in doPost: a thrown ESExceptionHandler is not pushed again, and
            // any other exception is recorded under the general key before the error check.
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }
    
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, exceptionHandler);
        }
    }

    /**
     * Executes a Refined Search and returns the Json result
     */
    public void refineSearch(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {            
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);
            SearchPreferencesBean preference = ActionUtil.getSearchPreferences(request);
            int resultsPerPage =  ActionUtil.getCurrentResultPerPage(request, preference);
    
            // Works from the current criteria instead of fresh ones. buildRefinedSearchQuery
            // receives them, and the same bean is saved back as current after the search.
            SearchCriteriaBean searchCriteria = SearchUtil.getCurrentSearchCriteria(request);
            Query query = SearchUtil.buildRefinedSearchQuery(request, helper, resultsPerPage,  options,  preference,
                searchCriteria, exceptionHandler);
                
            // Published before running, so later page, sort and export requests work on this
            // refined query.
            SearchUtil.setLastPublishedQuery(request, query);
            ResultSet results = SearchUtil.search(helper, query, options, exceptionHandler);
            int allResultsCount = -1;
            if(ConfigManager.isTextAnalyticsEnabled()){
              	 allResultsCount = SearchUtil.count(helper, query, options, exceptionHandler);
               }
            
            SearchUtil.saveSearchCriteria(request, searchCriteria);
            SearchResultsBean searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage);
            
            String resultJson = getResultsJson(request, results, allResultsCount, 
                                searchResults.getPagingBean(), options, searchCriteria, ActionUtil.getSearchCriteriaList(request), 
                                searchCriteria.getQuerySuggestions(), request.getLocale(), preference);
            ActionUtil.writeResponseJson(response, resultJson);            
        } catch (Exception e) {
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }
    
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, exceptionHandler);
        }
    }

    /**
     * Executes a Search and returns the Json result
     */
    public void loadSavedSearch(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {            
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);
            SearchPreferencesBean preference = ActionUtil.getSearchPreferences(request);
            int resultsPerPage =  ActionUtil.getCurrentResultPerPage(request, preference);
    
            // Fresh criteria from the preferences, as in search. buildSavedSearchQuery fills them
            // from the request, and they are saved with the two-argument saveSearchCriteria, as in
            // refineSearch and sameGroup.
            SearchCriteriaBean searchCriteria = SearchUtil.getNewSearchCriteria(preference);
            Query query = SearchUtil.buildSavedSearchQuery(request, helper, resultsPerPage,  options,  preference,
                searchCriteria, exceptionHandler);
            
            SearchUtil.setLastPublishedQuery(request, query);
            ResultSet results = SearchUtil.search(helper, query, options, exceptionHandler);
            int allResultsCount = -1;
            if(ConfigManager.isTextAnalyticsEnabled()){
            	 allResultsCount = SearchUtil.count(helper, query, options, exceptionHandler);
            }
            
            SearchUtil.saveSearchCriteria(request, searchCriteria);
            SearchResultsBean searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage);
            
            String resultJson = getResultsJson(request, results, allResultsCount, 
                                searchResults.getPagingBean(), options, searchCriteria, ActionUtil.getSearchCriteriaList(request), 
                                searchCriteria.getQuerySuggestions(), request.getLocale(), preference);
            ActionUtil.writeResponseJson(response, resultJson);            
        } catch (Exception e) {
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }
    
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, exceptionHandler);
        }
    }

    /**
     * Executes a Search and returns the Json result
     */
    public void loadNextSearch(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {            
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);
            SearchPreferencesBean preference = ActionUtil.getSearchPreferences(request);
            int resultsPerPage =  ActionUtil.getCurrentResultPerPage(request, preference);
    
            // Criteria come from the next entry of the search history.
            // buildPastSearchQueryFromCriteria rebuilds a query from them, and that query becomes
            // the last published one.
            SearchCriteriaBean searchCriteria = SearchUtil.getNextSearchCriteria(request);
            Query query = SearchUtil.buildPastSearchQueryFromCriteria(request, helper, resultsPerPage,  options,  preference,
                searchCriteria, exceptionHandler);
            
            SearchUtil.setLastPublishedQuery(request, query);
            ResultSet results = SearchUtil.search(helper, query, options, exceptionHandler);
            int allResultsCount = -1;
            if(ConfigManager.isTextAnalyticsEnabled()){
            	 allResultsCount = SearchUtil.count(helper, query, options, exceptionHandler);
            }
            
            // false is passed where search passes addToHistory. This keeps moving forward or back
            // through past searches from adding new entries to that history.
            SearchUtil.saveSearchCriteria(request, searchCriteria, false);
            SearchResultsBean searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage);
            String resultJson = getResultsJson(request, results, allResultsCount,
                                searchResults.getPagingBean(), options, 
                                searchCriteria, ActionUtil.getSearchCriteriaList(request), 
                                searchCriteria.getQuerySuggestions(), request.getLocale(), preference);            
            ActionUtil.writeResponseJson(response, resultJson);            
        } catch (Exception e) {
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }
    
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, exceptionHandler);
        }
    }

    /**
     * Executes a Search and returns the Json result
     */
    public void loadPreviousSearch(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {            
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);
            SearchPreferencesBean preference = ActionUtil.getSearchPreferences(request);
            int resultsPerPage =  ActionUtil.getCurrentResultPerPage(request, preference);
    
            SearchCriteriaBean searchCriteria = SearchUtil.getPreviousSearchCriteria(request);
            // With no previous entry, the session's searchCriteria attribute is used instead, so
            // the current search is run again. If that attribute is also absent, the builder
            // receives null.
            if (searchCriteria == null) {
                searchCriteria = (SearchCriteriaBean) SessionUtil.getSessionAttribute(request, "searchCriteria");
            }
            Query query = SearchUtil.buildPastSearchQueryFromCriteria(request, helper, resultsPerPage,  options,  preference,
                searchCriteria, exceptionHandler);
            
            SearchUtil.setLastPublishedQuery(request, query);
            ResultSet results = SearchUtil.search(helper, query, options, exceptionHandler);
            int allResultsCount = -1;
            if(ConfigManager.isTextAnalyticsEnabled()){
            	 allResultsCount = SearchUtil.count(helper, query, options, exceptionHandler);
            }
            
            SearchUtil.saveSearchCriteria(request, searchCriteria, false);
            SearchResultsBean searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage);
            
            String resultJson = getResultsJson(request, results, allResultsCount,
                                searchResults.getPagingBean(), options, 
                                searchCriteria, ActionUtil.getSearchCriteriaList(request), 
                                searchCriteria.getQuerySuggestions(), request.getLocale(), preference);            
            ActionUtil.writeResponseJson(response, resultJson);            
        } catch (Exception e) {
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }
    
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, exceptionHandler);
        }
    }

    /**
     * Executes a Page query and returns the Json result
     */
    public void page(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);
            SearchPreferencesBean preference = ActionUtil.getSearchPreferences(request);
    
            // Defaults used when the parameters do not parse: 10 results per page and page 1.
            int resultsPerPage = 10;
            int pageStart = 1;
            String page = request.getParameter("page");
            String perPage = request.getParameter("resultsPerPage");
            // The session copy of resultsPerPage is what sort and getResultsJson read back. An
            // empty parameter is not stored, as a later request would parse it as a number.
            if (perPage != SessionUtil.getSessionAttribute(request, "resultsPerPage"))
            {
                SessionUtil.setSessionAttribute(request, "resultsPerPage", "".equals(perPage) ? null : perPage);
            }

            DefaultResultPagingBean pagingBean = (DefaultResultPagingBean) request.getSession().getAttribute("pagingBean");
            boolean secureMode = false;
    
            // A missing or non-numeric resultsPerPage keeps 10. Integer.parseInt(null) also throws
            // NumberFormatException, so a missing parameter ends here too.
            try
            {
                resultsPerPage = Integer.parseInt(perPage);
            }
            catch (java.lang.NumberFormatException e)
            {
            }
    
            // A page value that is not a number, such as next, sets secureMode instead of failing.
            // The request then moves relative to the current offset.
            try
            {
                pageStart = Integer.parseInt(page);
            }
            catch (java.lang.NumberFormatException e)
            {
                secureMode = true;
            }
    
            SearchCriteriaBean searchCriteria = SearchUtil.getCurrentSearchCriteria(request);
            // Paging always reuses the last published query and changes only its requested range.
            // The query is not stored back here. With no published query, the call on it below
            // throws and is reported as a general error.
            Query query = SearchUtil.getLastPublishedQuery(request);
    
            // Numbered mode turns the one-based page into a zero-based offset. Example: page 3
            // with 20 per page requests 20 results starting at 40.
            if (!secureMode)
                query.setRequestedResultRange(((pageStart - 1) * resultsPerPage), resultsPerPage);
            else
            {
                // Relative mode moves one page from the query's current offset. Example: next at
                // offset 40 with 20 per page gives 60; any other non-numeric value steps back to
                // 20.
                int offset = query.getFirstRequestedResult();
                if ("next".equals(page))
                    query.setRequestedResultRange((offset + resultsPerPage), resultsPerPage);
                else query.setRequestedResultRange((offset -resultsPerPage), resultsPerPage);
            }
            // The criteria are only read here, not saved, so the search history and current
            // criteria are left as they were before paging.
            ResultSet results = SearchUtil.search(helper, query, options, exceptionHandler);
            int allResultsCount = -1;
            if(ConfigManager.isTextAnalyticsEnabled()){
            	 allResultsCount = SearchUtil.count(helper, query, options, exceptionHandler);
            }
            
            // The offset passed here is the one just set on the query, in both numbered and
            // relative mode.
            SearchResultsBean searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage, query.getFirstRequestedResult());
            
            String resultJson = getResultsJson(request, results, allResultsCount,
                                searchResults.getPagingBean(), 
                                options, searchCriteria, ActionUtil.getSearchCriteriaList(request), 
                                searchCriteria.getQuerySuggestions(), request.getLocale(), preference);
            ActionUtil.writeResponseJson(response, resultJson);
        } catch (Exception e) {
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }
    
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, exceptionHandler);
        }
    }

    /**
     * Executes a Sort query and returns the Json result
     */
    public void sort(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);
            SearchPreferencesBean preference = ActionUtil.getSearchPreferences(request);
            
            // A missing sort-by falls back to relevance, and a missing sort-order falls back to
            // descending.
            String sortKey =  request.getParameter("sort-by");
            if (sortKey == null)
            {
                sortKey =  "relevance";
            }
        
            String sortOrder = request.getParameter("sort-order");
            if (sortOrder == null)
            {
                sortOrder =  "descending";
            }
            
            // The page size comes from the session value that page stores, not from this request.
            // A missing or empty value means 10. Any other non-numeric text makes parseInt throw,
            // which ends as a general error.
            String perPage = (String)SessionUtil.getSessionAttribute(request, "resultsPerPage");
            if (perPage == null || perPage.equals(""))
            {
                perPage = "10";
            }
            int resultsPerPage = Integer.parseInt(perPage);
            
            SearchCriteriaBean searchCriteria = SearchUtil.getCurrentSearchCriteria(request);
            Query query = SearchUtil.getLastPublishedQuery(request);
            // A new sort always starts again at the first page and keeps the current page size.
            query.setRequestedResultRange(0, resultsPerPage);
            SearchUtil.setLastPublishedQuery(request, query);

            // Stored in the preferences so getResultsJson reports the active sortKey and sortOrder
            // back to the client.
            preference.setSortBy(sortKey);
            preference.setSortByOrder(sortOrder);
            
            // If in the future the change the Query to handle multiple sort keys, then adjust the following
            // to take the new sort keys.

            query.setSortKey(sortKey, request.getLocale());
            // Only the exact text descending gives -1. Any other order value, ascending or
            // otherwise, gives 1.
            query.setSortOrder(("descending".equals(sortOrder) ? -1 : 1));
            
	        // The same key, locale and order are also set as a one-element SortKey array, so both
	        // the single-key setters and setSortKeys carry the chosen sort.
	        SortKey[] sortKeys = new SortKey[1];
	        sortKeys[0] = helper.getSearchFactory().createSortKey(sortKey);	
	        sortKeys[0].setLocale(request.getLocale());
	        sortKeys[0].setOrder(("descending".equals(sortOrder) ? -1 : 1));											
	   		query.setSortKeys(sortKeys);
            
            ResultSet results = SearchUtil.search(helper, query, options, exceptionHandler);
            int allResultsCount = -1;
            if(ConfigManager.isTextAnalyticsEnabled()){
            	 allResultsCount = SearchUtil.count(helper, query, options, exceptionHandler);
            	}
            // The criteria are not saved. The overload without an offset is used because the range
            // was just reset to start at 0.
            SearchResultsBean searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage);
            
            String resultJson = getResultsJson(request, results, allResultsCount, 
                    searchResults.getPagingBean(),  
                    options, searchCriteria, ActionUtil.getSearchCriteriaList(request), 
                    searchCriteria.getQuerySuggestions(), request.getLocale(), preference);

            ActionUtil.writeResponseJson(response, resultJson);
        } catch (Exception e) {
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }
    
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, exceptionHandler);
        }
    }

    /**
     * Executes a sameGroup query and returns the Json result
     */
    public void sameGroup(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);
            SearchPreferencesBean preference = ActionUtil.getSearchPreferences(request);

            String site = request.getParameter("site");
            // site arrives Base64-encoded and is decoded into UTF-8 text. A missing parameter
            // throws on toCharArray and ends as a general error.
            String siteUrl = new String(Base64.decode(site.toCharArray(), site.toCharArray().length), "UTF-8");
            if (siteUrl != null) {
                // Put into the session under site before buildSameGroupAsQuery runs below.
                SessionUtil.setSessionAttribute(request, "site", siteUrl);
            }

            int resultsPerPage =  ActionUtil.getCurrentResultPerPage(request, preference);
            SearchCriteriaBean searchCriteria = SearchUtil.getCurrentSearchCriteria(request);
            
            // Built from the current criteria, which are saved back as current after the search,
            // as in refineSearch.
            Query query = SearchUtil.buildSameGroupAsQuery(request, helper, resultsPerPage,  options,  preference,
                    searchCriteria, exceptionHandler);
            
            SearchUtil.setLastPublishedQuery(request, query);
            ResultSet results = SearchUtil.search(helper, query, options, exceptionHandler);
            int allResultsCount = -1;
            if(ConfigManager.isTextAnalyticsEnabled()){
            	 allResultsCount = SearchUtil.count(helper, query, options, exceptionHandler);
               }

            SearchUtil.saveSearchCriteria(request, searchCriteria);
            SearchResultsBean searchResults = SearchUtil.saveSearchResultsForDocumentView(request, results, resultsPerPage);

            String resultJson = getResultsJson(request, results, allResultsCount,
                            searchResults.getPagingBean(), 
                            options, searchCriteria, ActionUtil.getSearchCriteriaList(request), 
                            searchCriteria.getQuerySuggestions(), request.getLocale(), preference);
            ActionUtil.writeResponseJson(response, resultJson);

        } catch (Exception e) {
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }
    
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(response, exceptionHandler);
        }
    }

    /**
     * Writes a JSON response with a simple OK status
     */
    public void touch(HttpServletRequest request, HttpServletResponse response)
    {
        // Heartbeat: it logs the user name and answers with a fixed body. It runs no search,
        // touches no session data and creates no ESExceptionHandler.
        String user = ActionUtil.extractUserName(request);
        logger.info("Session HeartBeat - user:" + user);
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/json");
        try
        {
            // A write failure is swallowed, so a broken connection during a heartbeat produces no
            // error output.
            response.getWriter().write("{status:'OK'}");
        }
        catch (IOException e)
        {
            ;
        }
    }

    /**
     * Executes the Export defined by the passed in request
     */
    public void export(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);

            // The default id uses whole seconds since the epoch. Example: at 1234567 ms it becomes
            // results_1234.
            String exportId = request.getParameter("exportId");
            if (exportId == null || "".equals(exportId))
            {
                exportId = "results_" + System.currentTimeMillis() / 1000;
            }

            String contentSource = request.getParameter("contentSource");
            // A missing or empty contentSource falls back to cache, and that value is sent as
            // content.source.
            if (contentSource == null || "".equals(contentSource))
            {
                contentSource = "cache";
            }

            // parseBoolean gives true only for the text true, in any case. A missing parameter or
            // any other value gives false.
            Boolean schedulable = Boolean.parseBoolean(request.getParameter("schedulable"));

            String description = request.getParameter("description");
            if (description == null)
            {
                description = "";
            }

            // A missing user name is sent as an empty string, so the username property is always
            // set on the query.
            String userName = ActionUtil.extractUserName(request);

            if (userName == null)
            {
                userName = "";
            }

            ResultSet results = null;
            SearchOptionsBean searchOptions = options;
            // The export properties are set on the query exactly as getLastPublishedQuery returns
            // it, while deepInspection and cognosIntegration clone theirs first.
            Query query =SearchUtil.getLastPublishedQuery(request, true);

            // The export settings reach the search service as query properties, not as separate
            // calls or request parameters.
            query.setProperty("export.id", exportId);
            query.setProperty("content.source", contentSource);
            query.setProperty("description", description);
            query.setProperty("schedulable", schedulable.toString());
            query.setProperty("username", userName);

            // The same fixed query ID is used by export, deepInspection and cognosIntegration for
            // these property-driven requests.
            query.setQueryID("__$SYSTEM_QUERY$__");

            try
            {
                // Sent through the helper directly with the selected collections, not through
                // SearchUtil.search. A failure is pushed under the processQuery key, and the
                // handler itself is thrown so the outer catch does not push it again.
                results = helper.search(query, searchOptions.getSelectedCollections());
            }
            catch (Exception exception)
            {
                exceptionHandler.push(exception, "errors.processQuery.exception");
                throw exceptionHandler;
            }

            // request.id from the result set is returned as requestId. When it is missing or
            // empty, the text nullId is sent instead.
            String requestId = results.getProperty("request.id");
            if (requestId == null || "".equals(requestId))
            {
                requestId = "nullId";
            }
            // In the shown calls, buildJsonField gets false for a field that another field follows
            // and true for the last field before the closing brace.
            String resultJson = "{" + JsonBuilder.buildJsonField("result", "success", false)
                + JsonBuilder.buildJsonField("requestId", requestId, true) + "}";

            // Success uses text/json, while the error branch below uses application/json.
            response.setContentType("text/json; charset=UTF-8");
            response.getWriter().print(resultJson);
            response.flushBuffer();

        }
        catch (Exception e)
        {
            if (!(e instanceof ESExceptionHandler))
            {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }

        // The error JSON is written directly from exceptionHandler.toJson, not through
        // ActionUtil.writeResponseErrorJson as the search handlers do.
        if (exceptionHandler.hasError())
        {
            response.setContentType("application/json; charset=UTF-8");
            String errorJson = exceptionHandler.toJson();
            response.getWriter().print(errorJson);
            response.flushBuffer();
        }
    }

    /**
     * Execute a Deep Inspection using the current query and returns a Json symbolizing success or failure
     */
    public void deepInspection(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);

            String deepInspectionId = request.getParameter("deepInspectionId");
            if (deepInspectionId == null || "".equals(deepInspectionId))
            {
                // The default id is report_ followed by whole seconds since the epoch, e.g.
                // report_1234 at 1234567 ms.
                deepInspectionId = "report_" + System.currentTimeMillis() / 1000;
            }

            String viewName = request.getParameter("viewName");
            Boolean schedulable = Boolean.parseBoolean(request.getParameter("schedulable"));
            // Each numeric limit keeps its default (10 results, 100 primary, 100 secondary) when
            // its parameter is missing or malformed. Catching Exception covers both the null case
            // and the bad-number case.
            int maxResult = 10;
            String strMaxResult = request.getParameter("max_results");
            try
            {
                maxResult = Integer.parseInt(strMaxResult);
            }
            catch (Exception e)
            {
                ; // interface can set to a default value
            }
            int maxPrimary = 100;
            String strMaxPrimary = request.getParameter("max_returned_primary");
            try
            {
                maxPrimary = Integer.parseInt(strMaxPrimary);
            }
            catch (Exception e)
            {
                ; // interface can set to a default value
            }
            int maxSecondary = 100;
            String strMaxSecondary = request.getParameter("max_returned_secondary");
            try
            {
                maxSecondary = Integer.parseInt(strMaxSecondary);
            }
            catch (Exception e)
            {
                ; // interface can set to a default value
            }

            String sortType = request.getParameter("sortType");
            // Normalized to one of two values: frequency when asked for, and index for anything
            // else, including a missing parameter.
            sortType = "frequency".equals(sortType) ? "frequency" : "index";

            // The threshold defaults to 5.0. Example: threshold=2.5 gives 2.5, while threshold=abc
            // or no parameter keeps 5.0.
            double maxThreshold = 5.0;
            String strMaxThreshold = request.getParameter("threshold");

            try
            {
                maxThreshold = Double.parseDouble(strMaxThreshold);
            }
            catch (Exception e)
            {
                ; // interface can set to a default value
            }

            String description = request.getParameter("description");

            if (description == null)
            {
                description = "";
            }

            ResultSet results = null;
            SearchOptionsBean searchOptions = options;
            // The query comes from the session attribute named after the view plus _lastquery.
            // Example: view summary reads summary_lastquery, and a missing viewName reads
            // null_lastquery.
            FacetedQuery query = (FacetedQuery) SessionUtil.getSessionAttribute(request, viewName + "_lastquery");

            // With no stored query for that view, the request ends with the runDeepInspection
            // error, and nothing is submitted.
            if (query == null)
            {
                exceptionHandler.push("errors.runDeepInspection.exception", null, true);
                throw exceptionHandler;
            }
            else
            {
                // The properties below are set on the clone returned here, not on the object held
                // in the session attribute.
                query = (FacetedQuery) query.clone();
            }

            // Limits, sort key and threshold are passed as text. Example: the defaults become
            // "10", "100", "100", "index" and "5.0".
            query.setProperty("inspection.id", deepInspectionId);
            query.setProperty("inspection.max_results", Integer.toString(maxResult));
            query.setProperty("inspection.max_returned_primary", Integer.toString(maxPrimary));
            query.setProperty("inspection.max_returned_secondary", Integer.toString(maxSecondary));
            query.setProperty("inspection.sort_key", sortType);
            query.setProperty("inspection.threshold", Double.toString(maxThreshold));
            query.setProperty("schedulable", schedulable.toString());
            query.setProperty("description", description);
            query.setProperty("inspection.view_name", viewName);

            String userName = ActionUtil.extractUserName(request);

            if (userName == null)
            {
                userName = "";
            }

            query.setProperty("username", userName);

            query.setQueryID("__$SYSTEM_QUERY$__");

            try
            {
                // Submitted and checked exactly as in export. A failure is pushed under the
                // processQuery key and rethrown as the handler.
                results = helper.search(query, searchOptions.getSelectedCollections());
            }
            catch (Exception exception)
            {
                exceptionHandler.push(exception, "errors.processQuery.exception");
                throw exceptionHandler;
            }

            String requestId = results.getProperty("request.id");
            if (requestId == null || "".equals(requestId))
            {
                requestId = "nullId";
            }

            String resultJson = "{" + JsonBuilder.buildJsonField("result", "success", false)
                + JsonBuilder.buildJsonField("requestId", requestId, true) + "}";

            response.setContentType("text/json; charset=UTF-8");
            response.getWriter().print(resultJson);
            response.flushBuffer();

        }
        catch (Exception e)
        {
            if (!(e instanceof ESExceptionHandler))
            {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }

        if (exceptionHandler.hasError())
        {
            response.setContentType("application/json; charset=UTF-8");
            String errorJson = exceptionHandler.toJson();
            response.getWriter().print(errorJson);
            response.flushBuffer();
        }
    }

    /**
     * Execute a Cognos Integration using the current query and returns a Json symbolizing success or failure
     */
    public void cognosIntegration(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            SearchOptionsBean options = ActionUtil.getSearchOptions(request);

            String cognosIntegrationId = request.getParameter("cognosIntegrationId");
            if (cognosIntegrationId == null || "".equals(cognosIntegrationId))
            {
                // The default id is a fixed prefix plus whole seconds since the epoch, the same
                // scheme as export and deepInspection.
                cognosIntegrationId = "congnos_report_" + System.currentTimeMillis() / 1000;
            }

            String viewName = request.getParameter("viewName");

            // The limits use the same defaults and parsing as deepInspection. This action reads no
            // threshold parameter and always sends 0.
            int maxResult = 10;
            String strMaxResult = request.getParameter("max_results");
            try
            {
                maxResult = Integer.parseInt(strMaxResult);
            }
            catch (Exception e)
            {
                ; // interface can set to a default value
            }
            int maxPrimary = 100;
            String strMaxPrimary = request.getParameter("max_returned_primary");
            try
            {
                maxPrimary = Integer.parseInt(strMaxPrimary);
            }
            catch (Exception e)
            {
                ; // interface can set to a default value
            }
            int maxSecondary = 100;
            String strMaxSecondary = request.getParameter("max_returned_secondary");
            try
            {
                maxSecondary = Integer.parseInt(strMaxSecondary);
            }
            catch (Exception e)
            {
                ; // interface can set to a default value
            }

            String sortType = request.getParameter("sortType");
            sortType = "frequency".equals(sortType) ? "frequency" : "index";

            String description = request.getParameter("description");

            if (description == null)
            {
                description = "";
            }

            // Looked up under viewName plus _lastquery, as in deepInspection, and cloned before
            // any property is set.
            FacetedQuery query = (FacetedQuery) SessionUtil.getSessionAttribute(request, viewName + "_lastquery");

            if (query == null)
            {
                exceptionHandler.push("", null, true);
                throw exceptionHandler;
            }
            else
            {
                query = (FacetedQuery) query.clone();
            }

            // Builds a link from this request's URL with action=index and the query's text, facet
            // paths, view, faceted flag, collection ids and query language. Example: text tax law
            // with vertical path a/b and horizontal path c gives query=tax+law&facets=a%2Fb,c.
            StringBuffer queryURLSb = request.getRequestURL();
            String verticalPath = request.getParameter("vertical_path");
            String horizontalPath = request.getParameter("horizontal_path");
            String collection = options.getSelectedCollectionIds();

            String isFaceted = Boolean.toString(options.getIsFascetedSearch());
            String viewURLName = request.getParameter("viewURLName");

            queryURLSb.append(".do?action=index").append("&query=").append(encodeUrlValue(query.getText())).append("&facets=")
                .append(encodeUrlValue(verticalPath));
            // The horizontal path is appended after a comma only when it is present and non-empty.
            if (horizontalPath != null && !horizontalPath.equals(""))
            {
                queryURLSb.append(",").append(encodeUrlValue(horizontalPath));
            }

            // The view name, collection ids and query language are appended as they are. Only the
            // query text and the facet paths go through encodeUrlValue.
            queryURLSb.append("&view=").append(viewURLName).append("&isFacetedSearch=").append(isFaceted);

            queryURLSb.append("&facetedCollection=").append(collection).append("&queryLanguage=")
                .append(query.getQueryLanguage());

            // The threshold is always 0 here. The namespace, user, password and container-path
            // properties are sent as empty strings.
            query.setProperty("report.id", cognosIntegrationId);
            query.setProperty("inspection.max_results", Integer.toString(maxResult));
            query.setProperty("inspection.max_returned_primary", Integer.toString(maxPrimary));
            query.setProperty("inspection.max_returned_secondary", Integer.toString(maxSecondary));
            query.setProperty("inspection.sort_key", sortType);
            query.setProperty("inspection.threshold", "0");
            query.setProperty("description", description);
            query.setProperty("inspection.view_name", viewName);
            query.setProperty("report.cognos.namespaceid", "");
            query.setProperty("report.cognos.user", "");
            query.setProperty("report.cognos.password", "");
            query.setProperty("report.cognos.container.path", "");
            // The link built above is sent as request.client.url together with the other
            // properties.
            query.setProperty("request.client.url", queryURLSb.toString());

            String userName = ActionUtil.extractUserName(request);

            if (userName == null)
            {
                userName = "";
            }

            query.setProperty("username", userName);

            query.setQueryID("__$SYSTEM_QUERY$__");

            ResultSet results = null;

            try
            {
                results = helper.search(query, options.getSelectedCollections());
            }
            catch (Exception exception)
            {
                exceptionHandler.push(exception, "errors.processQuery.exception");
                throw exceptionHandler;
            }

            // The view URL from the result set is returned as url. When it is missing or empty,
            // the text nullURL is sent instead.
            String url = results.getProperty("report.cognos.view.url");
            if (url == null || "".equals(url))
            {
                url = "nullURL";
            }

            String resultJson = "{" + JsonBuilder.buildJsonField("result", "success", false)
                + JsonBuilder.buildJsonField("url", url, true) + "}";

            response.setContentType("text/json; charset=UTF-8");
            response.getWriter().print(resultJson);
            response.flushBuffer();

        }
        catch (Exception e)
        {
            if (!(e instanceof ESExceptionHandler))
            {
                exceptionHandler.push(e, "errors.general.exceptions");
            }
        }

        if (exceptionHandler.hasError())
        {
            response.setContentType("application/json; charset=UTF-8");
            String errorJson = exceptionHandler.toJson();
            response.getWriter().print(errorJson);
            response.flushBuffer();
        }
    }

    /**
     * Returns the Json representation of a list of Search Results and associated data
     */

    public static String getResultsJson(HttpServletRequest request, ResultSet results,
                                        final int allResultsCount,
                                        final DefaultResultPagingBean pagingBean, 
                                        SearchOptionsBean optionsBean, SearchCriteriaBean searchCriteriaBean,
                                        SearchCriteriaList searchCriteriaList, 
                                        QuerySuggestions suggestions, Locale locale, SearchPreferencesBean preferencesBean)
                    throws UnsupportedEncodingException
    {
        StringBuffer sb = new StringBuffer();

        // Only the size of the returned results array is used for the range, while the range start
        // comes from the criteria's own query object.
        Result[] resultArray = results.getResults();
        Query query = searchCriteriaBean.getQueryObject();
        String lang = preferencesBean.getQueryLanguage();
        // A query language such as en-us splits into language en and country US. A single part
        // such as fr gives a language-only locale, and three or more parts keep only the first.
        // The label is then looked up in the UI locale.
        String[] array = lang.split("-");
        Locale loc = array.length == 2?new Locale(array[0], array[1].toUpperCase()):new Locale(array[0]);
        String langLabel = SearchPreferences.getLanguageLabel(locale, loc);

        // Taken from the session as is and copied into the JSON as decodedSecurityContext.
        String decodedSecurityContext = (String) SessionUtil.getSessionAttribute(request, "DecodedSecurityContext");

        // The JSON is built by hand: every piece appended before the closing brace ends in a
        // comma, so a new field added here must keep that rule.
        sb.append("{\"availableNumberOfResults\":" + results.getAvailableNumberOfResults() + ",");
        sb.append("\"estimatedNumberOfResults\":" + results.getEstimatedNumberOfResults() + ",");

        // when text analytics is enabled, also pass the count of all results
        if(ConfigManager.isTextAnalyticsEnabled() && allResultsCount >=0){
        sb.append("\"allNumberOfResults\":" + allResultsCount + ",");        
        }
        // The session value becomes a JSON number, or null when it is missing or not numeric, so
        // the output stays parseable.
        sb.append("\"resultsPerPage\":" + toJsonInteger(SessionUtil.getSessionAttribute(request, "resultsPerPage")) + ",");
        String filterType = (String)SessionUtil.getSessionAttribute(request, "resultsFilterType");
        // Without a stored filter type, the client is told ALL.
        if (filterType == null) {
            filterType = "ALL";
        }
        sb.append(JsonBuilder.buildJsonField("resultsFilterType", filterType, false));
        sb.append(JsonBuilder.buildJsonField("fullQuery", searchCriteriaBean.getFullQueryString(), false));
        sb.append(JsonBuilder.buildJsonField("query", searchCriteriaBean.getQueryString(), false));
        sb.append(JsonBuilder.buildJsonField("queryLanguage", langLabel, false));
        // Example: offset 20 with 10 results returned gives pageStartRange 20 and pageEndRange 30.
        // A short last page of 4 gives 24.
        sb.append(JsonBuilder.buildNumberJsonField("pageStartRange", query.getFirstRequestedResult(), false));
        sb.append(JsonBuilder.buildNumberJsonField("pageEndRange", query.getFirstRequestedResult()
            + resultArray.length, false));
        sb.append(JsonBuilder.buildJsonField("decodedSecurityContext", decodedSecurityContext, false));

        PageDescriptorBean[] pages = pagingBean.getPages();
        // An empty or missing page list still reports page 1 as current, start and end, so the
        // client always gets these three numbers.
        if (pages == null || pages.length == 0)
        {
            sb.append("currentPage" + ":" + 1 + ",");
            sb.append("startPage" + ":" + 1 + ",");
            sb.append("endPage" + ":" + 1 + ",");
        }
        else
        {
            // The numbers come from the paging bean's current descriptor and from the first and
            // last entries of its page array.
            sb.append("currentPage" + ":" + pagingBean.getCurrent().getPageNumber() + ",");
            sb.append("startPage" + ":" + pages[0].getPageNumber() + ",");
            sb.append("endPage" + ":" + pages[pages.length-1].getPageNumber() + ",");
        }

        SortBean sortBean = (SortBean) SessionUtil.getSessionAttribute(request, "sortBean");
        // Read from the preferences, which sort updates before rendering, so the reported sort
        // matches the last sort request.
        String sortKey = preferencesBean.getSortBy();
        String sortOrder = preferencesBean.getSortByOrder();                                   

        sb.append(JsonBuilder.buildJsonField("sortKey", sortKey, false, true));
        sb.append(JsonBuilder.buildJsonField("sortOrder", sortOrder, false, true)); 
        
        // dupEliminated is added only when the result set reports true, in any case. Otherwise the
        // field is absent rather than false.
        if(results.getProperty("DuplicateResultsEliminated")!=null){
            String dupEliminated = results.getProperty("DuplicateResultsEliminated");
            if(dupEliminated.equalsIgnoreCase("true")){
                sb.append(JsonBuilder.buildBooleanJsonField("dupEliminated",true, false));
            }
        }
        
        
        // Output the predefined results    
        Result[] predefinedResults = results.getPredefinedResults();
        // The predefinedResults array appears only when it has entries, whereas results is always
        // present, even as an empty array.
        if (predefinedResults.length > 0 )
        {
            sb.append("predefinedResults:");

            sb.append("[");
            for (int i = 0; i < predefinedResults.length; i++)
            {
                Result result = predefinedResults[i];

                // Each predefined entry is rendered by getResultJson with the same locale and
                // preferences as the normal results.
                String resultJson = getResultJson(request, result, locale, preferencesBean);
                sb.append(resultJson);

                // add a comma for all but the last one                     
                if (i != predefinedResults.length - 1)
                {
                    sb.append(",");
                }// end if
            }// end for

            sb.append("],");
        }

        // Output the results

        sb.append("results:");

        sb.append("[");
        // Entries are joined by commas with none after the last, so zero results gives an empty
        // array.
        for (int i = 0; i < resultArray.length; i++)
        {
            Result result = resultArray[i];

            String resultJson = getResultJson(request, result, locale, preferencesBean);
            sb.append(resultJson);
            // add a comma for all but the last one
            if (i != resultArray.length - 1)
            {
                sb.append(",");
            }// end if
        }// end for

        sb.append("],");

        // Spelling corrections come from the result set alone. The synonym builder also gets the
        // criteria's query suggestions.
        sb.append(QuerySuggestions.buildSpellCorrectionsJsonForUI(results)).append(",");
        sb.append(QuerySuggestions.buildSynonymExpansionsJsonForUI(results, suggestions)).append(",");
        sb.append(JsonBuilder.buildBooleanJsonField("hasPreviousQuery", searchCriteriaList.hasPrevious(), false));
        sb.append(JsonBuilder.buildBooleanJsonField("hasNextQuery", searchCriteriaList.hasNext(), false));

        sb.append("isFacetedSearch").append(":").append(optionsBean.getIsFascetedSearch()).append(",");

        // A failure getting the helper or its category tree is swallowed and reported as false, so
        // the results still render.
        boolean isCategoryTreeEnabled = false;
        try
        {            
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);            
            isCategoryTreeEnabled = helper.hasCategoryTree();
        } 
        catch (Exception e)
        {
            ; // just ignore all exceptions
        }

        sb.append("isCategoryTreeEnabled").append(":").append(isCategoryTreeEnabled).append(",");
        // resultColumns is the last field when text analytics is on. Otherwise a comma follows,
        // and showFacet and showTPA are appended.
        sb.append("resultColumns").append(":").append(preferencesBean.buildResultColumnsJson());
        
        if(!ConfigManager.isTextAnalyticsEnabled()){
        	// These preferences count as enabled only when they are exactly Yes. Any other value,
        	// including yes, gives false.
        	sb.append(",").append("showFacet").append(":").append(preferencesBean.getShowFacet().equals("Yes")).append(",");
        	sb.append("showTPA").append(":").append(preferencesBean.getShowTPA().equals("Yes"));
        }

        sb.append("}");

        return sb.toString();
    }

    /**
     * URL-encodes a value as UTF-8. A null value is written as "null".
     */
    private static String encodeUrlValue(String value) throws UnsupportedEncodingException
    {
        // URLEncoder turns a space into + and reserved characters into percent escapes. Example:
        // tax law/a becomes tax+law%2Fa.
        return value == null ? "null" : URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Turns a session value into JSON integer text. null gives null, " 25 " gives 25 after
     * trimming, and "abc" or a number beyond int range gives null.
     */
    private static String toJsonInteger(Object value)
    {
        if (value == null)
        {
            return "null";
        }
        try
        {
            return String.valueOf(Integer.parseInt(value.toString().trim()));
        }
        catch (NumberFormatException e)
        {
            return "null";
        }
    }

    /**
     * Renders one result as a JSON object. getResultsJson calls it for both predefined and normal
     * results.
     */
    public static String getResultJson(HttpServletRequest request, Result result, Locale locale, SearchPreferencesBean preferences)
        throws UnsupportedEncodingException
    {
        // If getting the helper or its time zone fails, tz stays null and dates are formatted in
        // the JVM default time zone.
        TimeZone tz = null;
        try {
            SiapiHelper helper = ActionUtil.getSiapiHelper(request);
            tz = helper.getTimeZone();
        } catch (Exception e) {
            ; //ignore and use default time zone
        }

        result.getAuthor();
        String collectionID = result.getCollectionID();
        // The short locale date style is shared by the result date and by the date-typed fields
        // further down.
        DateFormat formatter = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        if (tz != null) {
            formatter.setTimeZone(tz);
        }
        
        Date date = result.getDate();
        String dateStr = "";
        // A result with no date is sent with an empty date string.
        if (date != null) {
            dateStr = formatter.format(result.getDate());
        }
        
        String description = result.getDescription();
        // The description, document ID, title and each field value get display break points
        // inserted. Only the description's flag is sent, as wbrInserted.
        InsertWbrResult insertWbrResult = ResultUtil.insertWbr(description);
        description = insertWbrResult.getResult();
        boolean wbrInserted = insertWbrResult.isInserted();

        // get document ID and Base64-encode its UTF-8 bytes
        String documentID = result.getDocumentID();
        InsertWbrResult documentIDInsertWbrResult = ResultUtil.insertWbr(documentID);
        String displayedDocumentID = documentIDInsertWbrResult.getResult();

        // encodedID is built from the raw ID's UTF-8 bytes, not from the display copy, so inserted
        // breaks never reach it.
        final byte[] documentIDbytes = documentID.getBytes("UTF-8");
        final String encodedID = Base64.encode(documentIDbytes, documentIDbytes.length, true);

        String documentSource = result.getDocumentSource();
        // Three source names are mapped to short lowercase codes and compared case-insensitively.
        // Any other value passes through unchanged.
        if ("SharePoint".equalsIgnoreCase(documentSource))
        {
            documentSource = "sp";
        }
        else if ("FileNetP8".equalsIgnoreCase(documentSource))
        {
            documentSource = "p8";
        }
        else if ("WindowsAgent".equalsIgnoreCase(documentSource))
        {
            documentSource = "agent";
        }

        // protocol is added to the JSON only when this result property exists.
        String protocol = result.getProperty("__$protocol$__");
        String documentType = result.getDocumentType();
        String documentURI = result.getDocumentURI();

        FormatDocumentURLUtil urlFormatter = new FormatDocumentURLUtil(request, result);
        // documentURI is replaced by the formatted URL, and clientUrl is sent as a separate field.
        String formattedDocUri = urlFormatter.getFormattedUrl();
        String clientUrl = urlFormatter.getClientUrl();
        documentURI = formattedDocUri;

        NameValuePair[] fields = result.getFields();

        String language = result.getLanguage();

        result.getProperties();

        // This is the same value as documentType and is used only for the thumbnail check below.
        String mimeType = result.getDocumentType();
        // A thumbnail is flagged only when the user's preference allows it and ConfigManager
        // accepts the document's type.
        boolean isThumbnailAvailable = preferences.getIsThumbnailEnabled()
            && ConfigManager
                .isThumbnailAvailableType(mimeType);

        double score = result.getScore();
        // format the score according to the locale
        NumberFormat nf = NumberFormat.getInstance(locale);
        // The fallback when the locale's NumberFormat is not a DecimalFormat is the plain double
        // text, e.g. 0.8567.
        String scoreString = String.valueOf(score);
        
        // The pattern is read in its non-localized form, the score is formatted with the locale's
        // own symbols, and a zero integer part is dropped. In an
        // English locale, 0.8567 becomes ".86" and 1.5 becomes "1.50". A NumberFormat that is not
        // a DecimalFormat falls back to the plain double text.
        if (nf instanceof DecimalFormat)
        {
            ((DecimalFormat) nf)
                .applyPattern("#.00");
            // DecimalFormat rounds half-even by default, so 0.125 becomes .12 while 0.375 becomes
            // .38.
            scoreString = nf.format(score);
        }

        // The title is chosen by FormatTitleUtilities using the titles object kept in the session.
        String title = FormatTitleUtilities.getTitle(result, (Titles) SessionUtil.getSessionAttribute(request,
            "titles"), locale, request);
        InsertWbrResult displayedTitleInsertWbrResult = ResultUtil.insertWbr(title);
        String displayedTitle = displayedTitleInsertWbrResult.getResult();

        boolean isFirstOfASite = result.isFirstOfASite();

        StringBuffer content = new StringBuffer();
        content.append(JsonBuilder.buildJsonField("collectionID", collectionID, false));
        content.append(JsonBuilder.buildJsonField("date", dateStr, false));
        content.append(JsonBuilder.buildJsonField("description", description, false));
        content.append(JsonBuilder.buildBooleanJsonField("wbrInserted", wbrInserted, false));
        content.append(JsonBuilder.buildJsonField("documentID", documentID, false));
        content.append(JsonBuilder.buildJsonField("displayedDocumentID", displayedDocumentID, false));
        content.append(JsonBuilder.buildJsonField("encodedID", encodedID, false));
        content.append(JsonBuilder.buildJsonField("documentSource", documentSource, false));
        if (protocol != null) {
            content.append(JsonBuilder.buildJsonField("protocol", protocol, false));
        }
        content.append(JsonBuilder.buildJsonField("documentType", documentType, false));
        content.append(JsonBuilder.buildJsonField("documentURI", documentURI, false));
        content.append(JsonBuilder.buildJsonField("clientUrl", clientUrl, false));
        content.append(JsonBuilder.buildJsonField("language", language, false));
        // The per-result queryLanguage carries the same value as language.
        content.append(JsonBuilder.buildJsonField("queryLanguage", language, false));

        // the score is passed as an already formatted string
        content.append(JsonBuilder.buildJsonField("score", scoreString, false));

        content.append(JsonBuilder.buildJsonField("title", title, false));
        content.append(JsonBuilder.buildJsonField("displayedTitle", displayedTitle, false));
        content.append(JsonBuilder.buildBooleanJsonField("firstOfASite", isFirstOfASite, false));
        content.append(JsonBuilder.buildBooleanJsonField("thumbnail", isThumbnailAvailable, false));

        // Labels of categories in the scopes taxonomy are joined with commas, e.g. two scopes A
        // and B give A,B. With no such category, the scopes field is left out entirely.
        StringBuffer scopes = new StringBuffer();
        ResultCategory[] categories = result.getCategories();
        if (categories != null) {
            for (int i=0; i < categories.length ; i++) {
                if ("scopes".equals(categories[i].getTaxonomyID())) {
                    if (scopes.length() != 0) {
                        scopes.append(",");
                    }
                    scopes.append(categories[i].getInfo().getLabel());
                }
            }
        }
        
        if (scopes.length() != 0) {
            content.append(JsonBuilder.buildJsonField("scopes", scopes.toString(), false));
        }


        // fields is always present: an object of the result's name/value pairs, or {} when the
        // result has none.
        content.append("fields:");
        if (fields != null)
        {
            StringBuffer fieldsJson = new StringBuffer();
            for (int i = 0; i < fields.length; i++)
            {
                NameValuePair pair = fields[i];
                String name = pair.getName();
                String value = pair.getValue();

                // For configured date fields, a numeric value is read as epoch milliseconds and
                // formatted like the result date, e.g. 86400000 is one day past the epoch. A
                // non-numeric value stays as sent.
                if (ConfigManager.isDateField(name))
                {
                    try
                    {
                        long l = Long.parseLong(value);
                        Date d = new Date(l);
                        value = formatter.format(d);
                    }
                    catch (NumberFormatException e)
                    {
                        // Do Nothing. It is not a date field
                    }
                }

                InsertWbrResult fieldInsertWbrResult = ResultUtil.insertWbr(value);
                value = fieldInsertWbrResult.getResult();

                // Each field is built as if it were the last, and the comma between fields is
                // added by hand in the next step.
                fieldsJson.append(JsonBuilder.buildJsonField(name, value, true));
                if (i != fields.length - 1)
                {
                    fieldsJson.append(",");
                }// end if
            }// end for

            content.append(JsonBuilder.buildJsonObject(fieldsJson.toString(), true));
        }
        else
        {
            content.append("{}");
        }

        // The assembled fields are wrapped into the final object. getResultsJson then joins these
        // objects with commas.
        return JsonBuilder.buildJsonObject(content.toString(), true);

    }
    
}
