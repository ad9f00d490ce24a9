package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.es.nuvo.api.search.SearchFactory;
import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.cache.CachedDocument;
import com.ibm.es.nuvo.search.prefs.SearchPreferences;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.security.UserSecurityContext;

import java.util.logging.Level;

/**
 * Represents a singleton bean which is capable of searching a collection
 * and returning the results in the form of search result instances.
 */
public class SearchBean {
	
	private static final String copyright = "Contoso Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Contoso Ltd. 2006, 2008. "
		+ "All Rights Reserved."
		+ "The source code for this program is not published or "
		+ "otherwise divested of its trade secrets, irrespective "
		+ "of what has been deposited with the U.S. Copyright Office.";
	
    /**
     * These are set once in the private constructor and shared by every caller of the singleton.
     */
    private SearchServiceImpl searchService;
    private SearchFactory searchFactory;
    
    private static SearchBean searchBean;
    
    /**
     * Produces an instance of a SearchBean. The first call to the method will
     * create the search bean.
     */
    public static synchronized SearchBean getInstance() throws SearchBeanInstantiationException {
    	// Synchronized so that concurrent first calls build only one bean. If construction throws,
    	// the field stays null and the next call tries again.
    	if (searchBean == null) {
    		searchBean = new SearchBean();
        }
    	return searchBean;
    }

    /**
     * Issue a query against a collection and return a result set.
     * 
     * @param queryString the search query expressed as a string
     * @param searchPrefs the set of preferences used to process the search
     * @param collectionId the collection ID on which to search
     * @param firstResultPosition The position of the first document within the result set
     * @param lastResultPosition The position of the last document within the result set
     * @param filteringOn Specifies whether results are filtered
     * @param securityContext a security context which stores the credentials of the user who submitted the 
     * query.
	 * @param facetParameters specify the facet parameters, e.g. specifies which categories are requested
	 *                        specification of any grouping and ungrouping of categories.
	 *
     * @return ResultSet object
     * @throws ExtendedException 
     */
    public ResultSet getResultSet (final String queryString, 
			               final SearchPreferences searchPrefs,
			               final String collectionId, 
			               final int firstResultPosition,  
			               final int lastResultPosition,
			               final boolean filteringOn,
			               final UserSecurityContext securityContext,
			               final long earlyTerminationTimeout,
			               final String[] summarizationTerms,
			               final FacetParameterInfo facetParameters) throws ExtendedException {
		
		// The string is parsed into a query tree, then this delegates to the tree overload.
		return getResultSet (QueryNodeUtil.toQueryTree(null, queryString), searchPrefs, collectionId,
				firstResultPosition, lastResultPosition, filteringOn,
				securityContext, earlyTerminationTimeout, summarizationTerms, facetParameters);
	}
	    
	public ResultSet getResultSet (final QueryNode queryTree, 
			               final SearchPreferences searchPrefs,
	               final String collectionId, 
	               final int firstResultPosition,  
	               final int lastResultPosition,
	               final boolean filteringOn,
	               final UserSecurityContext securityContext,
	               final long earlyTerminationTimeout,
	               final String[] summarizationTerms,
	               final FacetParameterInfo facetParameters) throws ExtendedException {
        
        ResultSet result = null;
        SearchableImpl searchable = null;

        // When no searchable is available for the collection, no query is built and null is
        // returned.
        searchable = (SearchableImpl)searchService.getSearchable(null, collectionId);
        
        if (searchable != null) {
            // Every searchable taken from the service goes back through putSearchable in finally,
            // even when the search throws.
            try {
                CollectionConfiguration collection = ConfigurationManager.getConfigurationManager()
                        .getCollection(collectionId);
                
                QueryImpl query = (QueryImpl)createQuery(queryTree);
                query.setQueryLanguage(searchPrefs.getQL());

                // Enable results to be predefined
                query.setPredefinedResultsEnabled(true);                
                query.setRequestedResultRange(firstResultPosition, lastResultPosition);
                // The dynamic summary follows the collection setting. Indices 0 and 1 are left as
                // the query was created, so author and source are not requested here.
                query.setReturnedAttribute(5, collection.getProvideDynamicSummary());
                query.setReturnedAttribute(9, true);
                query.setReturnedAttribute(7, true);
                query.setReturnedAttribute(6, true);
                query.setReturnedAttribute(3, true);
                query.setReturnedAttribute(2, true);
                query.setReturnedAttribute(4, true);
                query.setReturnedAttribute(8, true);
                // Settings are passed as strings: the filter flag as "true" or "false", the
                // timeout in decimal.
                query.setProperty("filter", Boolean.toString(filteringOn));
                query.setProperty("languageFilter", getLanguageConstraints(searchPrefs));
                query.setProperty("earlyTerminationTimeout", Long.toString(earlyTerminationTimeout));
                query.setCredentials(securityContext);
                query.setMandatoryFields(summarizationTerms);
                query.setFacetParameters(facetParameters);
                result = searchable.search(query);
            } finally {
                searchService.putSearchable(searchable);
            }

        }

        return result;
    }
	
	/**
	 * Create a skeletal query populated with a query tree, other aspects of the
	 * query will in general need to be set subsequently, along with a collection
	 * search.
	 * @param query the query string which is parsed into the query tree
	 */
	public Query getSkeletonQuery (final String query) throws ExtendedException {
		return getSkeletonQuery(QueryNodeUtil.toQueryTree(null, query));
	}

	/**
	 * Create a skeletal query populated with a query tree, other aspects of the
	 * query will in general need to be set subsequently, along with a collection
	 * search.
	 * @param query the query tree which is placed into the query
	 */
	public Query getSkeletonQuery (final QueryNode query) throws ExtendedException {
		return searchFactory.createQuery(query);
	}
    
    /**
     * Executes a search operation against a collection, passing the hits
     * to the given collector.
     * @param collectionId the collection ID on which to search
     * @param query the query object. 
     */
    public void search (String collectionId, Query query, CustomHitCollector resultCollector) throws ExtendedException {
        SearchableImpl searchable = null;

        searchable = (SearchableImpl)searchService.getSearchable(null, collectionId);
        
        if (searchable != null) {
            try {
                searchable.search(query, resultCollector);
            } finally {
                searchService.putSearchable(searchable);
            }

        }
    }

    /**
     * Executes a search operation against a collection, returning the result in the form of
     * a result set.
     * @param collectionId the collection ID on which to search
     * @param query the query object. 
     */
    public ResultSet search (String collectionId, Query query) throws ExtendedException {
        ResultSet result = null;
        Searchable searchable = null;

        searchable = SearchServiceImpl.getInstance().getSearchable(null, collectionId);
        
        if (searchable != null) {
            try {
                result = searchable.search(query);
            } finally {
                searchService.putSearchable((SearchableImpl)searchable);
            }

        }
        return result;
    }
    /**
     * Any failure is logged at SEVERE and yields null. An error while returning the searchable is
     * ignored so it cannot replace the result.
     */
    public CachedDocument getCachedDocument(String docURI, String collectionId, UserSecurityContext securityContext) {
        CachedDocument cachedDocument = null;
        SearchableImpl searchable = null;
        try {
            searchable = (SearchableImpl)searchService.getSearchable(null, collectionId);
            if (searchable != null) {
                cachedDocument = searchable.getCachedDocument(docURI, securityContext);
            }
        } catch (Exception e) {
            if (Loggers.logger.isLoggable(Level.SEVERE)) 
            {
                Message message = new Message("S0022E.CACHED_DOCUMENT_MATERIALIZATION_FAILURE");
                message.addArgument(docURI);
                message.addArgument(collectionId);
                ExtendedException ce = new ExtendedException(message, e);
                Loggers.logger.log(Level.SEVERE, ce);
            }                        
        } finally {
            if (searchable != null) {
                try {
                    searchService.putSearchable(searchable);
                } catch (Exception e) {
                }
            }
        }
        return cachedDocument;
    }

    /**
     * Cannot be instantiated from outside this class
     */
    private SearchBean () throws SearchBeanInstantiationException {
        // Any failure here, including one from SearchServiceImpl.getInstance, is wrapped with
        // message S0002E.
        try {
            searchFactory = new SearchFactoryImpl();
            searchService = SearchServiceImpl.getInstance();
        } catch (Exception e) {
            Message message = new Message("S0002E.SEARCH_APP_INIT_FAILURE");
            throw new SearchBeanInstantiationException(message, e);
        }
    }
    
    private Query createQuery (QueryNode queryTree) throws ExtendedException {
    	return searchFactory.createQuery(queryTree);
    }
    
    /**
     * This returns an empty string unless getFO() is "1" and at least one language is set. Each
     * language is followed by a comma, so {"en", "fr"} gives "en,fr,".
     */
    private String getLanguageConstraints(SearchPreferences searchPrefs) {
	    String languages = "";
	    if (searchPrefs.getFO().equals("1")) {
            String[] languageConstraint = searchPrefs.getFL();
            if (languageConstraint != null && languageConstraint.length > 0) {
                StringBuilder languageConstraintBuilder = new StringBuilder();
                for (String l : languageConstraint) {
                    languageConstraintBuilder.append(l + ",");
                }
                languages = languageConstraintBuilder.toString();
            }
	    }
	    return languages;
	}
}
