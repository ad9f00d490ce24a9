package com.ibm.es.oze.searchui.actions;

import com.ibm.es.oze.search.query.builders.SiapiQueryTreeBuilder;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.SearchResultsBean;
import com.ibm.es.oze.searchui.query.QueryStringBuilder;
import com.ibm.es.oze.searchui.query.QuerySuggestions;
import com.ibm.es.oze.searchui.query.QueryTreeUtil;
import com.ibm.es.oze.searchui.query.RefineTreeObject;
import com.ibm.es.oze.searchui.query.SavedSearchList;
import com.ibm.es.oze.searchui.query.SearchCriteriaBean;
import com.ibm.es.oze.searchui.query.SearchCriteriaList;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.facets.FacetedQuery;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.lucene.queryParser.core.QueryNodeParseException;
import org.apache.lucene.queryParser.core.nodes.QueryNode;

/**
 * Search utility class.
 */
public class SearchUtil {

    /**
     * Execute a search.
     * @param siapi the SIAPI helper instance
     * @param query the query object
     * @param searchOptions search options
     * @param esExceptionHandler exception handler
     * @return result set
     * @throws Exception
     */
    public static ResultSet search(SiapiHelper siapi, Query query, SearchOptionsBean searchOptions, ESExceptionHandler esExceptionHandler) throws Exception {
        // The handler is the exception that gets thrown, so callers receive one object carrying
        // every pushed message. A missing searchable and any failure of the search call both end
        // here with errors.processQuery.exception added.
        try {
            if (siapi.getSearchable() == null) {
                esExceptionHandler.push("errors.loadSearchable.exception", null, true);
                throw esExceptionHandler;
            }
            return siapi.search(query, searchOptions.getSelectedCollections());
        } catch (Exception e2) {
            esExceptionHandler.push(e2, "errors.processQuery.exception");
            throw esExceptionHandler;
        }
    }

    /**
     * Execute a count on a copy of the query that matches all documents.
     * @param siapi the SIAPI helper instance
     * @param query the query object
     * @param searchOptions search options
     * @param esExceptionHandler exception handler
     * @return result set count
     * @throws Exception
     */
    public static int count(SiapiHelper siapi, Query query, SearchOptionsBean searchOptions, ESExceptionHandler esExceptionHandler) throws Exception {
        try {
            Query queryForResultsCount = (Query) query.clone();
            // Count on a clone so the original query stays untouched
            queryForResultsCount.setText("*:*");
            // The clone's text is now *:*, so the count covers every document in the selected
            // collections, not just those matching the user's query text.
            return siapi.count(queryForResultsCount, searchOptions.getSelectedCollections());
        } catch (Exception e2) {
            esExceptionHandler.push(e2, "errors.processQuery.exception");
            throw esExceptionHandler;
        }
    }

    /**
     * Build query by appending facets as boolean operations on top of the base query. Then
     * save the resulting query parameter in the session to be used in subsequent requests.
     * Saves the facet query string and full query string in the SearchCriteriaBean object
     * and stores the created Query object as well.
     * 
     * @param request http servlet request object
     * @param resultsPerPage the max number of results per page for the returned query object
     * @return the result of the query in Query object
     * @throws Exception
     */
    public static Query buildNewSearchQuery(HttpServletRequest request, SiapiHelper siapi, int resultsPerPage, SearchOptionsBean searchOptions, SearchPreferencesBean preference, SearchCriteriaBean searchCriteria, ESExceptionHandler esExceptionHandler) throws Exception {
        // new search, so just get the default query
        String baseQueryString = QueryStringBuilder.buildBaseQueryString(request);
        // Synonym expansion runs before the shared builder so that both the tree and the string
        // path see the expanded text. A null tree builder makes _buildNewSearchQuery build its
        // tree from scratch.
        baseQueryString = siapi.buildSynonymExpandedQueryString(baseQueryString, searchCriteria.getQuerySuggestions());
        return _buildNewSearchQuery(baseQueryString, request, siapi, resultsPerPage, searchOptions, preference, searchCriteria, null, esExceptionHandler);
    }

    /**
     * Build query for saved search by appending facets as boolean operations on top of the base query. Then
     * save the resulting query parameter in the session to be used in subsequent requests.
     * Saves the facet query string and full query string in the SearchCriteriaBean object
     * and stores the created Query object as well.
     * 
     * @param request http servlet request object
     * @param resultsPerPage the max number of results per page for the returned query object
     * @return the result of the query in Query object
     * @throws Exception
     */
    public static Query buildSavedSearchQuery(HttpServletRequest request, SiapiHelper siapi, int resultsPerPage, SearchOptionsBean searchOptions, SearchPreferencesBean preference, SearchCriteriaBean searchCriteria, ESExceptionHandler esExceptionHandler) throws Exception {
        SavedSearchList savedSearchList = ActionUtil.getSavedSearchList(request);
        SavedSearchList.SavedSearch savedSearch = savedSearchList.getSavedSearch(request);
        // The saved full query becomes the new base string. It then goes through the same
        // expansion and build steps as a fresh search, so facets and options are layered on again.
        String baseQueryString = savedSearch.getSavedSearchFullQuery();
        baseQueryString = siapi.buildSynonymExpandedQueryString(baseQueryString, searchCriteria.getQuerySuggestions());
        return _buildNewSearchQuery(baseQueryString, request, siapi, resultsPerPage, searchOptions, preference, searchCriteria, null, esExceptionHandler);
    }

    /**
     * Build query from the criteria.
     * 
     * @param request http servlet request object
     * @param resultsPerPage the max number of results per page for the returned query object
     * @return the result of the query in Query object
     * @throws Exception
     */
    public static Query buildPastSearchQueryFromCriteria(HttpServletRequest request, SiapiHelper siapi, int resultsPerPage, SearchOptionsBean searchOptions, SearchPreferencesBean preference, SearchCriteriaBean searchCriteria, ESExceptionHandler esExceptionHandler) throws Exception {
        // This starts from the stored base string rather than the full string, so options, facets
        // and field searches are reapplied by _buildNewSearchQuery instead of being carried over
        // in text form.
        String baseQueryString = searchCriteria.getBaseQueryString();
        baseQueryString = siapi.buildSynonymExpandedQueryString(baseQueryString, searchCriteria.getQuerySuggestions());
        return _buildNewSearchQuery(baseQueryString, request, siapi, resultsPerPage, searchOptions, preference, searchCriteria, null, esExceptionHandler);
    }

    /**
     * Build query for 'same group as' as boolean operations to the current query. Then
     * save the resulting query parameter in the session to be used in subsequent requests.
     * Saves the facet query string and full query string in the SearchCriteriaBean object
     * and stores the created Query object as well.
     * 
     * @param request http servlet request object
     * @param resultsPerPage the max number of results per page for the returned query object
     * @return the result of the query in Query object
     * @throws Exception
     */
    public static Query buildSameGroupAsQuery(HttpServletRequest request, SiapiHelper siapi, int resultsPerPage, SearchOptionsBean searchOptions, SearchPreferencesBean preference, SearchCriteriaBean searchCriteria, ESExceptionHandler esExceptionHandler) throws Exception {
        String baseQueryString = searchCriteria.getBaseQueryString();
        // The same-group clause is ANDed onto the current base and becomes part of the new base.
        // Synonym expansion runs after the join, so it sees the combined string.
        baseQueryString = QueryStringBuilder.buildAndQuery(new String[]{baseQueryString, QueryStringBuilder.buildSameGroupAsQuery(request)});
        baseQueryString = siapi.buildSynonymExpandedQueryString(baseQueryString, searchCriteria.getQuerySuggestions());
        return _buildNewSearchQuery(baseQueryString, request, siapi, resultsPerPage, searchOptions, preference, searchCriteria, null, esExceptionHandler);
    }

    /**
     * Build a completely new query from the base query string. Saves query details to the supplied SearchCriteriaBean.
     * 
     * @param baseQueryString the base query string
     * @param request http servlet request object
     * @param resultsPerPage the max number of results per page for the returned query object
     * @return the result of the query in Query object
     * @throws Exception
     */
    public static Query _buildNewSearchQuery(String baseQueryString, HttpServletRequest request, SiapiHelper siapi, int resultsPerPage, SearchOptionsBean searchOptions, SearchPreferencesBean preference, SearchCriteriaBean searchCriteria, SiapiQueryTreeBuilder treeBuilderOnlySiapi, ESExceptionHandler esExceptionHandler) throws Exception {
        // The three strings have distinct roles. baseQueryString is what later refinements start
        // from. currentQueryString is the base plus facets or the tree text, without options.
        // newQueryString adds the options and is the text actually searched. All three are stored
        // in searchCriteria, together with the Query.
        try {
            String optionsRefineQueryString = siapi.buildOptionQueryString(request, searchOptions);
            String currentQueryString = ""; // save current query to search criteria bean
            String newQueryString = ""; // save new dynamic query

            if (ConfigManager.isTextAnalyticsEnabled()) {
                try {
                    // A caller-supplied tree builder is reused. Otherwise the tree comes from a
                    // query of the base string alone, so the option clause can be attached as its
                    // own node and replaced later.
                    SiapiQueryTreeBuilder treeBuilder = treeBuilderOnlySiapi;
                    if (treeBuilder == null) {
                        Query baseQueryNothingElse = siapi.buildQuery(request, baseQueryString, preference, request.getLocale(), 0, resultsPerPage);
                        treeBuilder = QueryTreeUtil.getTreeBuilder(baseQueryNothingElse, siapi.getFacetsFactory(), siapi.getSearchable());
                    }
                    QueryNode rootNode = treeBuilder.getRootNode();

                    // set current query
                    baseQueryString = currentQueryString = treeBuilder.getQueryText(rootNode);
                    QueryNode optionNode = QueryTreeUtil.addOptionQueryNode(request, treeBuilder, optionsRefineQueryString, null); // No option node yet since all options are reset

                    // This is read after the option node is added, so it includes the options
                    // while currentQueryString, read before, does not.
                    newQueryString = treeBuilder.getQueryText(rootNode);

                    // Save treeBuilder in session to add subsequent query actions
                    SessionUtil.setSessionAttribute(request, "queryTreeObject", new RefineTreeObject(treeBuilder, optionNode));
                } catch (QueryNodeParseException e) {
                    // With the tree removed from the session, the next refine cannot reuse a tree
                    // from this search.
                    SessionUtil.setSessionAttribute(request, "queryTreeObject", null);
                    throw e;
                }
            } else {
                // Order matters: facets and document labels first, then field searches, and only
                // then options. That order keeps currentQueryString free of options.
                currentQueryString = QueryStringBuilder.buildFacetQueryString(request, baseQueryString, searchCriteria.getFacets(), searchCriteria.getDocumentLabels());
                currentQueryString = QueryStringBuilder.buildFieldSearchQueryString(request, currentQueryString, null, siapi.getAvailableFields());
                newQueryString = siapi.buildRefinedQueryString(currentQueryString, optionsRefineQueryString);
            }

            // The result range always starts at 0 and asks for resultsPerPage results, whichever
            // branch produced the text.
            Query newQuery = siapi.buildQuery(request, newQueryString, preference, request.getLocale(), 0, resultsPerPage);
            if (newQuery instanceof FacetedQuery) {
                ActionUtil.setNullFacetContext(request, siapi, (FacetedQuery) newQuery);
            }

            // Set query properties for the search runtime cache
            setQueryPropertiesForSearchRuntimeCache(request, newQuery);

            // save the query
            searchCriteria.setBaseQueryString(baseQueryString);
            // The base string stored here is what buildRefinedSearchQuery and
            // buildSameGroupAsQuery read next time, so each refinement builds on this one.
            searchCriteria.setQueryString(currentQueryString);
            searchCriteria.setFullQueryString(newQueryString);
            searchCriteria.setQueryObject(newQuery);

            return newQuery;
        } catch (Exception e2) {
            esExceptionHandler.push(e2, "errors.createQuery.exception");
            throw esExceptionHandler;
        }
    }

    /**
     * Build query by appending a refined query as boolean operations to the current query. Saves query details to the supplied SearchCriteriaBean.
     * 
     * @param request http servlet request object
     * @param resultsPerPage the max number of results per page for the returned query object
     * @return the result of the query in Query object
     * @throws Exception
     */
    public static Query buildRefinedSearchQuery(HttpServletRequest request, SiapiHelper siapi, int resultsPerPage, SearchOptionsBean searchOptions, SearchPreferencesBean preference, SearchCriteriaBean searchCriteria, ESExceptionHandler esExceptionHandler) throws Exception {
        // In the text analytics path this relies on the queryTreeObject that an earlier build left
        // in the session. Any failure is reported as errors.createQuery.exception.
        try {
            String baseQueryString = searchCriteria.getBaseQueryString();
            String refinedQueryString = QueryStringBuilder.buildBaseQueryString(request);
            refinedQueryString = siapi.buildSynonymExpandedQueryString(refinedQueryString, searchCriteria.getQuerySuggestions());
            String optionsRefineQueryString = siapi.buildOptionQueryString(request, searchOptions);
            String currentQueryString = ""; // save current query to search criteria bean
            String newQueryString = ""; // save new dynamic query

            if (ConfigManager.isTextAnalyticsEnabled()) {
                // existing treeBuilder
                RefineTreeObject refineObj = (RefineTreeObject) SessionUtil.getSessionAttribute(request, "queryTreeObject");

                try {
                    SiapiQueryTreeBuilder treeBuilder = refineObj.getTreeBuilder();
                    // The refinement is added to the tree before its text is read, so the new base
                    // string already includes it.
                    QueryTreeUtil.addRefinedQuery(request, treeBuilder, siapi, refinedQueryString, optionsRefineQueryString);
                    // get current query
                    baseQueryString = currentQueryString = treeBuilder.getQueryText(treeBuilder.getRootNode());
                    // The previous option node is passed in so the current options take its place.
                    // Otherwise the old options would stay in the tree alongside the new ones.
                    QueryNode optionNode = QueryTreeUtil.addOptionQueryNode(request, treeBuilder, optionsRefineQueryString, refineObj.getOptionNode());

                    newQueryString = treeBuilder.getQueryText(treeBuilder.getRootNode());

                    // Save treeBuilder in session to add subsequent query actions
                    SessionUtil.setSessionAttribute(request, "queryTreeObject", new RefineTreeObject(treeBuilder, optionNode));
                } catch (QueryNodeParseException e) {
                    SessionUtil.setSessionAttribute(request, "queryTreeObject", null);
                    throw e;
                }
            } else {
                // The old base is ANDed with the refinement, and the result becomes the new base.
                // Successive refinements therefore accumulate, for example "a" then "b" gives the
                // AND of both.
                baseQueryString = QueryStringBuilder.buildAndQuery(new String[]{searchCriteria.getBaseQueryString(), refinedQueryString});
                currentQueryString = QueryStringBuilder.buildFacetQueryString(request, baseQueryString, searchCriteria.getFacets(), searchCriteria.getDocumentLabels());
                currentQueryString = QueryStringBuilder.buildFieldSearchQueryString(request, currentQueryString, null, siapi.getAvailableFields());
                newQueryString = siapi.buildRefinedQueryString(currentQueryString, optionsRefineQueryString);
            }

            Query newQuery = siapi.buildQuery(request, newQueryString, preference, request.getLocale(), 0, resultsPerPage);
            if (newQuery instanceof FacetedQuery) {
                ActionUtil.setNullFacetContext(request, siapi, (FacetedQuery) newQuery);
            }

            // Set query properties for the search runtime cache
            setQueryPropertiesForSearchRuntimeCache(request, newQuery);

            // save the query
            searchCriteria.setBaseQueryString(baseQueryString);
            searchCriteria.setQueryString(currentQueryString);
            searchCriteria.setFullQueryString(newQueryString);
            searchCriteria.setQueryObject(newQuery);

            return newQuery;
        } catch (Exception e2) {
            esExceptionHandler.push(e2, "errors.createQuery.exception");
            throw esExceptionHandler;
        }
    }

    /**
     * Set the facet result size and depth properties on the query, as used by the search runtime query cache.
     * 
     * @param request  the request object
     * @param query    the query object to set the properties on
     */
    private static void setQueryPropertiesForSearchRuntimeCache(HttpServletRequest request, Query query) throws Exception {
        // The facet result size is read from the request's configuration properties.
        Properties configProps = ConfigManager.getConfigProperties(request);

        // set the FacetResultSize from properties, falling back to 10
        int numValues = 10;
        try {
            // A missing value, a non-String value or non-numeric text all fall back to 10, because
            // any Throwable is swallowed.
            numValues = Integer.parseInt((String) configProps.get("facetTree.maxValues.default"));
        } catch (Throwable t) {
            // ignore
        }
        // The size sent is one more than the configured maximum. With the default of 10 it is
        // "11".
        query.setProperty("FacetResultSize", Integer.toString(numValues + 1));

        // set the FacetResultDepth to 2
        query.setProperty("FacetResultDepth", "2");
    }

    /**
     * Get the last executed query performed.
     * 
     * @param request  the current http servlet request
     * @return  the last previously processed query object
     */
    public static Query getLastPublishedQuery(HttpServletRequest request) {
        return getLastPublishedQuery(request, false);
    }

    /**
     * With clone true, the caller gets query.clone() instead of the object held in the session
     * under lastQuery.
     */
    public static Query getLastPublishedQuery(HttpServletRequest request, boolean clone) {
        Query query = (Query) SessionUtil.getSessionAttribute(request, "lastQuery");
        if (clone) {
            query = (Query) query.clone();
        }
        return query;
    }

    /**
     * Save the last published query for reference.
     * 
     * @param request  the current http servlet request
     * @param query the current query object
     */
    public static void setLastPublishedQuery(HttpServletRequest request, Query query) throws Exception {
        // This stores the query object itself in the session, and getLastPublishedQuery(request,
        // false) hands back that same object.
        SessionUtil.setSessionAttribute(request, "lastQuery", query);
    }

    /**
     * Get a new search criteria object to capture all the user's query selections on the search box.
     * 
     * @param preference the search preferences
     * @return new empty search criteria object
     */
    public static SearchCriteriaBean getNewSearchCriteria(SearchPreferencesBean preference) {
        // The suggestions are seeded from the preference's synonym expansions. The builders later
        // read them through getQuerySuggestions for synonym expansion.
        return new SearchCriteriaBean("", "", "", new ArrayList(), new ArrayList(), new QuerySuggestions(preference.getSynonymExpansions()), null);
    }

    /**
     * Get the current search criteria in this session.
     * 
     * @param request  the http servlet request object
     * @return  the search criteria in this session
     */
    public static SearchCriteriaBean getCurrentSearchCriteria(HttpServletRequest request) {
        return (SearchCriteriaBean) SessionUtil.getSessionAttribute(request, "searchCriteria");
    }

    /**
     * Get the previous search criteria object in the search criteria list.  If there are no more previous
     * search criteria getCurrentSearchCriteria() is returned.
     * 
     * @param request  the http servlet request object
     * @return returns the previous search criteria in the search criteria list
     */
    public static SearchCriteriaBean getPreviousSearchCriteria(HttpServletRequest request) {
        SearchCriteriaList searchCriteriaList = ActionUtil.getSearchCriteriaList(request);
        // At the start of the history this falls back to the session's current criteria. That
        // value is null if none was ever saved.
        SearchCriteriaBean searchCriteria = searchCriteriaList.getPrevious();
        if (searchCriteria == null) {
            searchCriteria = getCurrentSearchCriteria(request);
        }
        return searchCriteria;
    }

    /**
     * Get the next search criteria object in the search criteria list.  If there are no more next
     * search criteria getCurrentSearchCriteria() is returned.
     * 
     * @param request  the http servlet request object
     * @return returns the next search criteria in the search criteria list
     */
    public static SearchCriteriaBean getNextSearchCriteria(HttpServletRequest request) {
        SearchCriteriaList searchCriteriaList = ActionUtil.getSearchCriteriaList(request);
        // At the end of the history this falls back to the session's current criteria. That value
        // is null if none was ever saved.
        SearchCriteriaBean searchCriteria = searchCriteriaList.getNext();
        if (searchCriteria == null) {
            searchCriteria = getCurrentSearchCriteria(request);
        }
        return searchCriteria;
    }

    /**
     * Save a search criteria to session.
     * 
     * @param request  the http servlet request object
     * @param searchCriteria  the search criteria to get added to the stack
     */
    public static void saveSearchCriteria(HttpServletRequest request, SearchCriteriaBean searchCriteria) {
        saveSearchCriteria(request, searchCriteria, true);
    }

    /**
     * Save a search criteria to session and add to history if required.
     * 
     * @param request  the http servlet request object
     * @param searchCriteria  the search criteria to get added to the stack
     * @param addToHistory indicate whether to add new search criteria to history
     */
    public static void saveSearchCriteria(HttpServletRequest request, SearchCriteriaBean searchCriteria, boolean addToHistory) {
        // The session's current criteria are always replaced, whether or not the criteria are also
        // pushed onto the history list.
        SessionUtil.setSessionAttribute(request, "searchCriteria", searchCriteria);
        if (addToHistory) {
            ActionUtil.getSearchCriteriaList(request).push(searchCriteria);
        }
    }

    public static SearchResultsBean saveSearchResultsForDocumentView(HttpServletRequest request, ResultSet resultSet, int numDocsInResultSet) {
        return saveSearchResultsForDocumentView(request, resultSet, numDocsInResultSet, 0);
    }

    public static SearchResultsBean saveSearchResultsForDocumentView(HttpServletRequest request, ResultSet resultSet, int numDocsInResultSet, int selectedDocIndex) {
        // Only the exact String "true" counts as secured sources being present. A missing or
        // differently typed attribute gives false.
        SearchResultsBean searchResults = new SearchResultsBean(resultSet, numDocsInResultSet, selectedDocIndex, "true".equals(SessionUtil.getSessionAttribute(request, "securedSourcesPresent")));
        SessionUtil.setSessionAttribute(request, "searchResults", searchResults);
        // A null result set stores null under resultSet rather than skipping the attribute.
        SessionUtil.setSessionAttribute(request, "resultSet", (resultSet!= null) ? resultSet.getResults() : null);
        SessionUtil.setSessionAttribute(request, "pagingBean", searchResults.getPagingBean());
        return searchResults;
    }
}
