package com.ibm.es.oze.searchui.actions;

import com.ibm.es.api.imc.IdentityManagementFactory;
import com.ibm.es.api.imc.prefs.UserPreferencesService;
import com.ibm.es.api.search.RemoteTypeAheadSuggestion;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.query.SavedSearchList;
import com.ibm.es.oze.searchui.query.SearchAppXMLEncoderFactory;
import com.ibm.es.oze.searchui.query.SearchCriteriaList;
import com.ibm.es.oze.searchui.query.SearchOptions;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.query.SearchPreferences;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessage;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.common.NameValuePair;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultCategory;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.SearchState;
import com.ibm.siapi.search.SortKey;
import com.ibm.siapi.search.facets.Expression;
import com.ibm.siapi.search.facets.FacetContext;
import com.ibm.siapi.search.facets.FacetedQuery;
import com.ibm.siapi.search.facets.FacetsFactory;
import com.ibm.siapi.search.facets.QualifiedCategory;
import com.ibm.siapi.search.facets.TargetExpressions;
import com.ibm.siapi.search.facets.TargetFacet;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utility functions used by actions
 */
public class ActionUtil {

	private static Logger logger = LogUtil.getLogger(ActionUtil.class.getName());
	/**
	 * Appended to every user name before the preferences store is read or written. All load and
	 * save methods use it, so they share one key per user.
	 */
	public static final String USERNAME_SUFFIX = "/portlet_ica30"; // default username suffix
    private static final String SEARCH_HELPER = "SearchHelper";
    private static final String ADVANCED_SEARCH_HELPER = "advancedSearchHelper";
    
    private static final String IMFACTORY_CLASS = "com.ibm.es.api.imc.IdentityManagementFactory";
    
    /**
     * Extracts the ACL constraint in session variable
     * @param request
     * @return
     */
    public static String getAclConstraints(HttpServletRequest request) {
    	// Returns null when no ACL constraints have been put in the session.
    	return (String)SessionUtil.getSessionAttribute(request, "SecurityContext");
    }

    /**
     * Extracts the results per page from the request
     * @param request servlet request object
     * @param preferences SearchPreferencesBean from where current results per page will come
     * @return current result per page
     */
    public static int getCurrentResultPerPage( HttpServletRequest request, SearchPreferencesBean preferences ) {
        // get current set results per page
        int currentResultPage = preferences.getResultsRange();
        // An absent parameter falls back to the session value, then to the preferences range. The
        // result is written back to the session, so the next request without the parameter gets
        // the same value.
        String resultsPerPage = request.getParameter("resultsPerPage");
        if (resultsPerPage == null) {
            // Load from session if it exists
            resultsPerPage = (String)SessionUtil.getSessionAttribute(request, "resultsPerPage");
            if (resultsPerPage != null) {
            	// A non-numeric value throws NumberFormatException.
            	currentResultPage = Integer.parseInt(resultsPerPage);
            }
        }
        else {
            // An empty parameter keeps the preferences range for this request, and that range
            // is what gets stored in the session.
            if (resultsPerPage.length() != 0) {
            	currentResultPage = Integer.parseInt(resultsPerPage);
            }
        }
        SessionUtil.setSessionAttribute(request, "resultsPerPage", String.valueOf(currentResultPage));  // Store result range in session
        return currentResultPage;
    }

    /**
     * Extracts the current search criteria list from the session. 
     * If the list does not exist it will be created and attached to the session
     * @param request servlet request object
     * @return SearchCriteriaList instance
     */
    public static SearchCriteriaList getSearchCriteriaList( HttpServletRequest request ) {
    	// Created lazily once per session. Later calls return the same instance, so changes to it
    	// persist for the session.
    	SearchCriteriaList list = (SearchCriteriaList)SessionUtil.getSessionAttribute(request, "searchCriteriaList");
        if (list == null){
            list = new SearchCriteriaList(request);
            SessionUtil.setSessionAttribute(request, "searchCriteriaList", list);
        }
        return list;
    }

    /**
     * Retrieve the SavedSearchList from the session or create a new one and attach to the session
     * @param request servlet request object
     * @return SavedSearchList instance
     * @throws Exception
     */
    public static SavedSearchList getSavedSearchList(HttpServletRequest request) throws Exception {
    	SavedSearchList list = (SavedSearchList)SessionUtil.getSessionAttribute(request, "savedSearchList");
        if (list == null){
        	// Checks the user's stored list first and falls back to an empty list. Either way it
        	// is cached, so the store is read only once per session.
        	list = loadSavedSearchList(request);
        	if (list == null) {
        		list = new SavedSearchList();
        	}
            SessionUtil.setSessionAttribute(request, "savedSearchList", list);
        }
        return list;
    }

    /**
     * Retrieves the default search preferences stored in the session
     * @param request servlet request object
     * @return SearchPreferencesBean instance
     */
    public static SearchPreferencesBean getDefaultSearchPreferences(HttpServletRequest request) {
    	return (SearchPreferencesBean) SessionUtil.getSessionAttribute(request, "defaultSearchPreferences");
    }
    /**
    *
    * Retrieves the available search preferences or creates them to be stored in the session
    * @param siapiHelper siapiHelper bean
    * @param request servlet request object
    * @param exceptionHandler Exception handler
    * @return SearchPreferences instance
    * @throws Exception
    *
    */
   public static SearchPreferencesBean getDefaultSearchPreferences(SiapiHelper siapiHelper, HttpServletRequest request, ESExceptionHandler exceptionHandler) throws Exception {
	   return getDefaultSearchPreferences(siapiHelper, request, exceptionHandler,false);
   }   

    /**
    *
    * Retrieves the available search preferences or creates them to be stored in the session
    * @param siapiHelper siapiHelper bean
    * @param request servlet request object
    * @param exceptionHandler Exception handler
    * @param forceReload boolean
    * @return SearchPreferences instance
    * @throws Exception
    *
    */
    public static SearchPreferencesBean getDefaultSearchPreferences (SiapiHelper siapiHelper, HttpServletRequest request, ESExceptionHandler exceptionHandler, boolean forceReload) throws Exception {
    	SearchPreferencesBean searchPreferences = null;
        // forceReload bypasses the session copy, so preferences are reloaded and the session entry
        // is overwritten.
        if ( forceReload == false ) {
        	searchPreferences = (SearchPreferencesBean) SessionUtil.getSessionAttribute (request, "defaultSearchPreferences");
        }

        // Saved user preferences take priority over the generated defaults. Without a helper, null
        // is returned when the session holds nothing.
        if ( searchPreferences == null &&
             siapiHelper != null ) {
            // load saved search preferences if user is logged in
        	searchPreferences = ActionUtil.loadSearchPreferences(request, exceptionHandler);
            if ( searchPreferences == null ) {
                searchPreferences = SearchPreferences.getDefaultSearchPreferencess(siapiHelper, request);
            }
            // store in session
            SessionUtil.setSessionAttribute (request, "defaultSearchPreferences", searchPreferences);
        }
        return searchPreferences;
   }   

    /**
     * Retrieves the advanced search preferences stored in the session
     * @param request servlet request object
     * @return SearchPreferencesBean instance
     */
    public static SearchPreferencesBean getAdvancedSearchPreferences(HttpServletRequest request) {
    	return (SearchPreferencesBean) SessionUtil.getSessionAttribute(request, "advancedSearchPreferences");
    }

	/**
	 * Only the presence of the "advancedSearchOptions" parameter decides which session preferences
	 * are returned. Either one may be null if it was never stored.
	 */
	public static SearchPreferencesBean getSearchPreferences(HttpServletRequest request) {
        if( request.getParameter("advancedSearchOptions") != null ) {
            return ActionUtil.getAdvancedSearchPreferences(request);
        }
        return ActionUtil.getDefaultSearchPreferences(request);
    }

    /**
     * Retrieves the default search options stored in the session
     * @param request servlet request object
     * @return SearchOptionsBean instance
     */
    public static SearchOptionsBean getDefaultSearchOptions(HttpServletRequest request) {
    	return (SearchOptionsBean) SessionUtil.getSessionAttribute(request, "defaultSearchOptions");
    }
    /**
     *
     * Retrieves the available search options or creates them to be stored in the session
     * @param siapiHelper siapiHelper bean
     * @param request servlet request object
     * @param exceptionHandler Exception handler
     * @return SearchOptions instance
     * @throws Exception
     *
     */
    public static SearchOptionsBean getDefaultSearchOptions(SiapiHelper siapiHelper, HttpServletRequest request, ESExceptionHandler exceptionHandler) throws Exception {
    	return getDefaultSearchOptions(siapiHelper, request, exceptionHandler, false);
    }

    /**
     *
     * Retrieves the available search options or creates them to be stored in the session
     * @param siapiHelper siapiHelper bean
     * @param request servlet request object
     * @param exceptionHandler Exception handler
     * @param forceReload boolean
     * @return SearchOptions instance
     * @throws Exception
     *
     */
    public static SearchOptionsBean getDefaultSearchOptions (SiapiHelper siapiHelper, HttpServletRequest request, ESExceptionHandler exceptionHandler, boolean forceReload) throws Exception {
    	SearchOptionsBean searchOptions = null;

        // forceReload bypasses the session copy, so options are rebuilt and the session entry is
        // overwritten.
        if ( forceReload == false ) {
            searchOptions = (SearchOptionsBean) SessionUtil.getSessionAttribute (request, "defaultSearchOptions");
        }

        // Without a helper nothing is built, and null is returned when the session holds nothing
        // either.
        if ( searchOptions == null &&
             siapiHelper != null ) {
        	// Defaults are built first because loadSearchOptions merges them into the saved
        	// options. They are also the fallback when nothing is saved or no user is known.
        	SearchOptionsBean defaultOptions = SearchOptions.getDefaultSearchOptions(siapiHelper, request, exceptionHandler);
            // load saved search options if user is logged in
            SearchOptionsBean savedOptions = ActionUtil.loadSearchOptions (request, defaultOptions, exceptionHandler);
            if ( savedOptions == null ) {
                searchOptions = defaultOptions;
            }
            else {
                searchOptions = savedOptions;
            }
            // store in session
            SessionUtil.setSessionAttribute (request, "defaultSearchOptions", searchOptions);
        }

        return searchOptions;
    }

    /**
     * Retrieves the advanced search options stored in the session
     * @param request servlet request object
     * @return SearchOptionsBean instance
     */
    public static SearchOptionsBean getAdvancedSearchOptions(HttpServletRequest request) {
    	return (SearchOptionsBean) SessionUtil.getSessionAttribute(request, "advancedSearchOptions");
    }

	/**
	 * For the advanced search, the session options are updated from the request parameters and
	 * stored back. The default path returns the session value unchanged and may return null.
	 */
	public static SearchOptionsBean getSearchOptions(HttpServletRequest request) {
        if( request.getParameter("advancedSearchOptions") != null ) {
            SearchOptionsBean searchOptions = ActionUtil.getAdvancedSearchOptions(request);
            searchOptions = SearchOptions.updateSearchOptions(request, searchOptions);
            SessionUtil.setSessionAttribute(request, "advancedSearchOptions", searchOptions);
            return searchOptions;
        }

        return ActionUtil.getDefaultSearchOptions(request);
    }

	/**
	 * Loads search options from the UserPreferencesService
	 * If the options exists, the known default options from base are added to the loaded options
	 *
	 * @param request the incoming request
	 * @param base the currently known options
	 * @return the loaded/updated SearchOptionsBean
	 * @throws Exception
	 */
    public static SearchOptionsBean loadSearchOptions(HttpServletRequest request, SearchOptionsBean base, ESExceptionHandler exceptionHandler) throws Exception {
        logger.info("BaseAction::loadSearchOptions - begin");

        String username = ActionUtil.extractUserName(request);
        // Without a user name there is nothing to key the store on, and null is returned. Callers
        // treat that as "use defaults".
        if (username != null && username.length() != 0) {
            UserPreferencesService service = ActionUtil.getUserPreferencesService(request);
            username += USERNAME_SUFFIX;
            // Null here means the user has saved no options, and the caller then falls back to
            // base.
            SearchOptionsBean searchOptions = (SearchOptionsBean)service.getSavedObject(username, SearchOptionsBean.class);
            if (searchOptions == null) {
            	if (logger.isLoggable(Level.FINE)) {
            		logger.fine("Loaded Options: null");
            	}
                return null;
            }
            else {
            	if (logger.isLoggable(Level.FINE)) {
            		logger.fine("Loaded Options: " + searchOptions.toString());
            	}
                // Saved options are merged with the known defaults from base, so settings absent
                // from the stored bean still get values.
                return SearchOptions.updateSearchOptions(searchOptions, base);
            }
        }
        return null;
    }
    /**
    *
    * Saves search options through the UserPreferencesService if a username exists
    *
    * @param request the incoming request
    * @param searchOptions the SearchOptionsBean
    * @throws Exception
    *
    */
   public static void saveSearchOptions(HttpServletRequest request, SearchOptionsBean searchOptions) throws Exception {
       logger.info("BaseAction::saveSearchOptions - begin");

       String username = ActionUtil.extractUserName(request);
       // Nothing is saved when no user name is known, and the options are then lost when the
       // session ends.
       if (username != null && username.length() != 0) {
           UserPreferencesService service = ActionUtil.getUserPreferencesService(request);
           if (logger.isLoggable(Level.FINE)) {
        	   logger.fine("Save Options: " + searchOptions.toString());
        	}
           username += USERNAME_SUFFIX;
           service.updateSavedObject(username, searchOptions);
       }
   }

   /**
   *
   * Loads search preferences from the UserPreferencesService
   *
   * @param request the incoming request
   * @return the loaded/updated SearchPreferencesBean
   * @throws Exception
   *
   */
    public static SearchPreferencesBean loadSearchPreferences(HttpServletRequest request, ESExceptionHandler ex) throws Exception {
    	SearchPreferencesBean savedPreferences = null;

        String username = ActionUtil.extractUserName(request);
        if (username != null && username.length() != 0) {
            UserPreferencesService service = ActionUtil.getUserPreferencesService(request);
            username += USERNAME_SUFFIX;
            savedPreferences = (SearchPreferencesBean)service.getSavedObject(username, SearchPreferencesBean.class);
            if (savedPreferences == null) {
            	if (logger.isLoggable(Level.FINE)) {
            		logger.fine("Loaded Preferences: null");
            	}
                return null;
            }
            else {
            // If the configured preferences.resultColumns differs from the saved value, then load
            // the configured preferences.resultColumns value and replace the saved value.
                if ( ConfigManager.getServletContextConfigProperties() != null) {
	            	String savedResultColumns = savedPreferences.getResultColumns();
	            	String serverResultColmns = ConfigManager.getServletContextConfigProperties().getProperty("preferences.resultColumns");		                	
	                if (!isResultColumnsEqual(savedResultColumns, serverResultColmns)) {
	                    logger.info("preferences.resultColumns is edited by administrator, load default value.");
                        savedPreferences.setResultColumns(serverResultColmns);
	                	}
		            }
            	if (logger.isLoggable(Level.FINE)) {
            		logger.fine("Loaded Preferences: " + savedPreferences.toString());
            	}
                return savedPreferences;
            }
        }
        return null;
    }
    
    /**
     * Compares two result-column lists as unordered lists of names. Each string is split on '|' if
     * it contains one, otherwise on ',', so the two sides may use different separators. For
     * example, "$title|url" and "url,title" are equal: the leading '$' is dropped and the order is
     * ignored. A null on either side always counts as a difference.
     */
    private static boolean isResultColumnsEqual(String savedResultColumns, String serverResultColmns) {
      	String[] savedColumns = null;
    	String[] serverColmns = null;
    				  
    	if ((savedResultColumns == null) || (serverResultColmns == null))
    		return false;
    	  	
    	if (savedResultColumns.indexOf('|') != -1) {
    		savedColumns = savedResultColumns.split("\\|");
    	} else {		                		
    		savedColumns = savedResultColumns.split(",");
    	}
    	
    	if (serverResultColmns.indexOf('|') != -1) {		                			
    		serverColmns = serverResultColmns.split("\\|"); 
    	} else {
    		serverColmns = serverResultColmns.split(",");
    	}
    	
    	// Both arrays are indexed with the same i below, so lists of different lengths must be
    	// rejected here. String.split drops trailing empty entries, so "a,b," has two columns, the
    	// same as "a,b".
    	if (savedColumns.length != serverColmns.length)
    		return false;
    	
    	int length = savedColumns.length;
    	
    	// Only one leading '$' is removed per name. Whitespace is kept, so "a, b" and "a,b" are
    	// not equal.
    	for (int i=0;i<length;i++) {
    		String temp = savedColumns[i];
    		if ((temp.length() > 0) && (temp.startsWith("$"))) {
    			savedColumns[i] = temp.substring(1);
    		}
 		
    		temp = serverColmns[i];
    		if ((temp.length() > 0) && (temp.startsWith("$"))) {
    			serverColmns[i] = temp.substring(1);
    		}
    	}
    	
    	// sort the arrays before comparing them
	    class StringComparator implements Comparator<String> {
	        public int compare(String object1, String object2) {
	            return (object1.compareTo(object2));
	        }
	    }
    	// Sorting is what makes column order irrelevant. Duplicates still count, so "a,a,b" and
    	// "a,b,b" are different.
    	Arrays.sort(savedColumns, new StringComparator());
    	Arrays.sort(serverColmns, new StringComparator());  
    	
    	for (int i=0; i<length;i++) {
    		if (!savedColumns[i].equals(serverColmns[i]))
    			return false;
    	}
    				
     	return true;
    }

    /**
    *
    * Saves search preferences through the UserPreferencesService if a username exists
    *
    * @param request the incoming request
    * @param searchPreferences the SearchPreferencesBean
    * @throws Exception
    *
    */
   public static void saveSearchPreferences(HttpServletRequest request, SearchPreferencesBean searchPreferences) throws Exception {
       // Nothing is saved when no user name is known. The preferences then live only in the
       // session.
       String username = ActionUtil.extractUserName(request);
       if (username != null && username.length() != 0) {
           UserPreferencesService service = ActionUtil.getUserPreferencesService(request);
           username += USERNAME_SUFFIX;
           service.updateSavedObject(username, searchPreferences);
       }
   }

   /**
    * Loads the saved search list from the UserPreferencesService if a user name is available.
    * @param request servlet request object
    * @return the loaded SavedSearchList
    * @throws Exception
    */
   public static SavedSearchList loadSavedSearchList(HttpServletRequest request) throws Exception {
       // Returns null both when no user name is known and when the user has no stored list.
       String username = ActionUtil.extractUserName(request);
       if (username != null && username.length() != 0) {
           UserPreferencesService service = ActionUtil.getUserPreferencesService(request);
           username += USERNAME_SUFFIX;
           return (SavedSearchList)service.getSavedObject(username, SavedSearchList.class);
       }
       return null;
   }

   /**
    * Saves saved search list to the UserPreferencesService if a user name is available.
    * @param request servlet request object
    * @param savedSearchList the updated SavedSearchList
    * @throws Exception
    */
   public static void saveSavedSearchList(HttpServletRequest request, SavedSearchList savedSearchList) throws Exception {
       String username = ActionUtil.extractUserName(request);
       // Without a user name the list is not persisted anywhere.
       if (username != null && username.length() != 0) {
           UserPreferencesService service = ActionUtil.getUserPreferencesService(request);
           username += USERNAME_SUFFIX;
           service.updateSavedObject(username, savedSearchList);
       }
   }

   /**
    * Retrieves the SIAPIHelper if available or creates one if not
    * @param request servlet request object
    * @return SiapiHelper instance
    * @throws Exception
    */
   public static SiapiHelper getSiapiHelper(HttpServletRequest request) throws Exception {
	   return getSiapiHelper(request, false);
   }
   /**
    * Retrieves the SIAPIHelper if available or creates one if not
    *
    * @param request servlet request object
    * @param reload reload the helper
    *
    * @return SiapiHelper instance
    *
    * @throws Exception
    *
    */
   public static SiapiHelper getSiapiHelper(HttpServletRequest request, boolean reload) throws Exception {
	   SiapiHelper siapiHelper = null;
       // The advanced and the normal search each keep their own helper in the session. The mere
       // presence of the "advancedSearchOptions" parameter, even with an empty value, selects the
       // advanced one.
       if( request.getParameter("advancedSearchOptions") != null ) {
           siapiHelper = (SiapiHelper) SessionUtil.getSessionAttribute(request, ADVANCED_SEARCH_HELPER);
       }
       else {
           siapiHelper = (SiapiHelper) SessionUtil.getSessionAttribute(request, SEARCH_HELPER);
       }

       // With reload set, a new helper replaces the cached one even if one exists.
       if (siapiHelper == null || reload) {
           Properties properties = ConfigManager.getConfigProperties(request);
           // The helper gets its own copy of the configuration. Any changes it makes during
           // initialize do not reach the Properties instance ConfigManager returned.
           properties = (Properties) properties.clone();
           siapiHelper = getNewSiaipHelper(request, properties);
           // Must use the same test as above, so the helper is cached under the key it will be
           // looked up with.
           if ( request.getParameter("advancedSearchOptions") != null ) {
               SessionUtil.setSessionAttribute(request, ADVANCED_SEARCH_HELPER, siapiHelper);
           }
           else {
               SessionUtil.setSessionAttribute(request, SEARCH_HELPER, siapiHelper);
           }
       }
	   return siapiHelper;
   }
   /**
    * Creates a new SIAPIHelper
    * @param request servlet request object
    * @param properties Properties instance
    * @return SiapiHelper instance
    * @throws Exception
    */
    public static SiapiHelper getNewSiaipHelper(HttpServletRequest request, Properties properties) throws Exception {
       SiapiHelper helper = new SiapiHelper();
       helper.initialize(request, properties);
       return helper;
    }

    /**
     * Retrieve the UserPreferencesService
     * @param request servlet request object
     * @return UserPreferencesService instance
     * @throws Exception
     */
    public static UserPreferencesService getUserPreferencesService(HttpServletRequest request) throws Exception {
        // One service per session. It is created on first use and reused afterwards.
        UserPreferencesService userPrefsService = (UserPreferencesService) SessionUtil.getSessionAttribute(request, "userPreferencesService");
        if ( userPrefsService == null ) {

            Class<?> idManFactClass = Class.forName(IMFACTORY_CLASS);
            // Loaded by class name via reflection. The class needs a public no-argument
            // constructor, and failures propagate as exceptions to the caller.
            IdentityManagementFactory idManFactory = (IdentityManagementFactory)idManFactClass.newInstance();

            Properties ps = ConfigManager.getConfigProperties(request);
            userPrefsService = (UserPreferencesService)idManFactory.getIdentityManagementService(ps);
            SearchAppXMLEncoderFactory encoderFactory = new SearchAppXMLEncoderFactory();
            // The encoder factory is set before the service is cached, so every cached service
            // uses it for saved objects.
            userPrefsService.setXMLEncoderFactory(encoderFactory);

            SessionUtil.setSessionAttribute(request, "userPreferencesService", userPrefsService);
        }
        return userPrefsService;
    }

    /**
     * Send the supplied html to the browser
     * @param response
     * @param html
     * @throws IOException
     */
    public static void writeResponseHtml(HttpServletResponse response, String html) throws IOException {
    	logger.fine("Response: " + html);
        response.setContentType("application/html; charset=UTF-8");
        // Tells the browser not to reuse a cached copy, since the content depends on session
        // state.
        response.setHeader("Cache-Control", "no-cache");
        response.getWriter().print(html);
        // Flushing commits the response, so no headers or status can be set after this call.
        response.flushBuffer();
    }

    /**
     * Send the supplied xml to the browser
     * @param response servlet response object
     * @param xml XML response
     * @throws IOException
     */
    public static void writeResponseXml(HttpServletResponse response, String xml) throws IOException {
    	logger.fine("Response: " + xml);
        response.setContentType("application/xml; charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        response.getWriter().print(xml);
        response.flushBuffer();
    }

    public static void writeResponseJson(HttpServletResponse response, String json) throws IOException {
    	logger.fine("Response: " + json);
        response.setContentType("application/json; charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        response.getWriter().print(json);
        response.flushBuffer();
    }

    public static void writeResponseSuccessJson(HttpServletResponse response) throws IOException {
    	logger.fine("Response: " + JsonBuilder.buildSuccessJson());
        response.setContentType("application/json; charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        response.getWriter().print(JsonBuilder.buildSuccessJson());
        response.flushBuffer();
    }

    public static void writeResponseErrorJson(HttpServletResponse response, ESExceptionHandler exceptionHandler) throws IOException {
    	// The error is logged before anything is written, so it is recorded even if writing the
    	// response fails.
    	logger.severe(exceptionHandler.toString());
        response.setContentType("application/json; charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        String json = exceptionHandler.toJson();
    	logger.fine("Response: " + json);
        response.getWriter().print(json);
        response.flushBuffer();
    }

    /**
     * Get the user name from the request. If not available, get it from session attribute.
     * @return username
     */
    public static String extractUserName(HttpServletRequest request){
    	String username = null;
    	// The container's remote user takes precedence, then the principal name, then the
    	// "username" session attribute. An empty string from the container is returned as is, and
    	// callers treat it like no user.
    	if (request.getRemoteUser() != null) {
    		username = request.getRemoteUser();
    	}
    	else if (request.getUserPrincipal() != null){
    		username = request.getUserPrincipal().getName();
    	}
    	if (username == null) {
    		// Check if we have a session attribute for username
    		username = (String)SessionUtil.getSessionAttribute(request, "username");    		
    	}
    	    	
   		return username;
    }

    /**
     * Converts a RemoteTypeAheadSuggestion array
     * @param suggestions 
     *
     * @return text format for array of suggestions
     */
    public static String typeAheadSuggestionsToString( RemoteTypeAheadSuggestion[] suggestions ) {
    	StringBuilder sb = new StringBuilder("TypeAhead Suggestions").append("\n");
    	// A null or empty array yields only the header line.
    	if ( suggestions != null && suggestions.length != 0 ) {
    		for ( int i = 0; i < suggestions.length; i++ ) {
    			RemoteTypeAheadSuggestion s = suggestions[i];
    			sb.append("Suggesion[").append(i).append("] ");
    			sb.append(" Freq=").append(s.getFreq());
    			sb.append(" Text=").append(s.getText());
    			sb.append(" Results=").append(s.getResults());
    			sb.append(" Type=").append(s.getType());
    			sb.append("\n");
    		}
    	}

    	return sb.toString();
    }

    /**
     * Converts a CategoryInfo array
     * @param infos 
     *
     * @return text format for array of CategoryInfo
     */
    public static String facetTypeAheadSuggestionsToString( CategoryInfo[] infos ) {
    	StringBuilder sb = new StringBuilder("FacetTypeAhead Suggestions").append("\n");
    	if ( infos != null && infos.length != 0 ) {
    		for ( int i = 0; i < infos.length; i++ ) {
    			CategoryInfo c = infos[i];
    			sb.append("Suggesion[").append(i).append("] ");
    			sb.append(" ID=").append(c.getID());
    			sb.append(" Label=").append(c.getLabel());
    			sb.append("\n");
    		}
    	}

    	return sb.toString();
    }

    /**
     * Converts a ResultSet into text format
     * @param result
     * @return text format of ResultSet
     * @throws Exception
     */
    public static String resultSetToString( ResultSet result ) throws Exception {
        // A null result set yields a fixed message instead of throwing.
        if ( result == null ) return "result set is null";

        StringBuilder sb = new StringBuilder("ResultSet Parameters\n");

        sb.append("AvailableNumberOfResults: ").append(result.getAvailableNumberOfResults()).append("\n");
        sb.append("EstimatedNumberOfResults: ").append(result.getEstimatedNumberOfResults()).append("\n");
        sb.append("QueryEvaluationTime: ").append(result.getQueryEvaluationTime()).append("\n");

        sb.append("SearchState: ");
        SearchState s = result.getSearchState();
        if ( s != null ) {
            sb.append("ApplicationPassThruData:").append(s.getApplicationPassThruData());
            sb.append("StateData:").append(s.getStateData());
        }
        sb.append("\n");

        List msgs = result.getMessages();
        if ( msgs != null && msgs.size() != 0 ) {
            sb.append("Messages: ");
            Iterator it = msgs.iterator();
            while ( it.hasNext() ) {
                SiapiMessage msg = (SiapiMessage)it.next();
                sb.append(msg).append("\n");
            }
        }
        else {
            sb.append("Messages: ").append("\n");
        }

        Result[] rs = result.getResults();
        if ( rs != null && rs.length != 0 ) {
            sb.append("ResultObject: ");
            for ( int i = 0; i < rs.length; i++ ) {
                Result r = rs[i];
                sb.append("Results[").append(i).append("]\n");
                sb.append(ActionUtil.resultObjectToString(r));
                sb.append("\n");
            }
        }
        else {
            sb.append("ResultObject: ").append("\n");
        }

        rs = result.getPredefinedResults();
        if ( rs != null && rs.length != 0 ) {
            sb.append("PredefinedResultObject: ");
            for ( int i = 0; i < rs.length; i++ ) {
                Result r = rs[i];
                sb.append("Results[").append(i).append("]\n");
                sb.append(ActionUtil.resultObjectToString(r));
                sb.append("\n");
            }
        }
        else {
            sb.append("PredefinedResultObject: ").append("\n");
        }

        return sb.toString();
    }

    /**
     * Converts a Result into text format
     * @param r
     * @return text format of Result
     */
    public static String resultObjectToString( Result r ) {
        // A null result yields a fixed message instead of throwing.
        if ( r == null ) return "result is null";

        StringBuilder sb = new StringBuilder();
        sb.append(" Author=").append(r.getAuthor());
        sb.append(" CollectionID=").append(r.getCollectionID());
        sb.append(" Description=").append(r.getDescription());
        sb.append(" DocumentID=").append(r.getDocumentID());
        sb.append(" DocumentSource=").append(r.getDocumentSource());
        sb.append(" DocumentType=").append(r.getDocumentType());
        sb.append(" DocumentURI=").append(r.getDocumentURI());
        sb.append(" Language=").append(r.getLanguage());
        sb.append(" Scope=").append(r.getScore());
        sb.append(" Title=").append(r.getTitle());

        if ( r.getDate() != null ) {
            sb.append(" Date=").append(r.getDate().getTime());
        }

        ResultCategory[] cs = r.getCategories();
        if ( cs != null && cs.length != 0 ) {
            sb.append(" Categories=");
            for ( int j = 0; j < cs.length; j++ ) {
                ResultCategory c = cs[j];
                sb.append(" TaxonomyID:").append(c.getTaxonomyID());
                sb.append(" Confidence:").append(c.getConfidence());
                if ( c.getInfo() != null ) {
                    sb.append(" CategoryID:").append(c.getInfo().getID());
                    sb.append(" CategoryLabel:").append(c.getInfo().getLabel());
                }
            }
        }
        else {
            sb.append(" Categories=").append("\n");
        }

        NameValuePair[] fs = r.getFields();
        if ( fs != null && fs.length != 0 ) {
            sb.append(" Fields=");
            for ( int j = 0; j < fs.length; j++ ) {
                NameValuePair f = fs[j];
                sb.append(" ").append(f.getName()).append(":").append(f.getValue());
            }
        }
        else {
            sb.append(" Fields=").append("\n");
        }

        Properties ps = r.getProperties();
        if ( ps != null && ps.size() != 0 ) {
            sb.append(" Properties=");
            Iterator it = ps.keySet().iterator();
            while ( it.hasNext() ) {
                String key = (String)it.next();
                sb.append(" ").append(key).append(":").append(ps.getProperty(key));
            }
        }
        else {
            sb.append(" Properties=").append("\n");
        }

        return sb.toString();
    }

    /**
     * Converts a SIAPI Query into text format
     * @param query
     * @return text format of Query
     * @throws Exception
     */
    public static String queryObjectToString( Query query ) throws Exception {

        // A null query yields a fixed message instead of throwing.
        if ( query == null ) return "query is null";

        StringBuilder sb = new StringBuilder("Query Parameters\n");
        sb.append("Type: ").append(query.getClass().toString());
        sb.append("ACLConstraints: ").append(query.getACLConstraints()).append("\n");
        sb.append("FirstRequestedResult: ").append(query.getFirstRequestedResult()).append("\n");
        sb.append("LinguisticMode: ").append(query.getLinguisticMode()).append("\n");
        sb.append("NumRequestedResults: ").append(query.getNumRequestedResults()).append("\n");
        sb.append("QueryID: ").append(query.getQueryID()).append("\n");
        sb.append("QueryLanguage: ").append(query.getQueryLanguage()).append("\n");
        sb.append("ResultCategoriesDetailLevel: ").append(query.getResultCategoriesDetailLevel()).append("\n");
        sb.append("SortKey: ").append(query.getSortKey()).append("\n");
        sb.append("SortOrder: ").append(query.getSortOrder()).append("\n");
        sb.append("SortPoolSize: ").append(query.getSortPoolSize()).append("\n");
        sb.append("SynonymExpansionMode: ").append(query.getSynonymExpansionMode()).append("\n");
        sb.append("Text: ").append(query.getText()).append("\n");

        sb.append("SearchState: ");
        SearchState s = query.getSearchState();
        if ( s != null ) {
            sb.append("ApplicationPassThruData:").append(s.getApplicationPassThruData());
            sb.append("StateData:").append(s.getStateData());
        }
        sb.append("\n");

        sb.append("SortKeys:");
        SortKey[] keys = query.getSortKeys();
        if ( keys != null && keys.length != 0 ) {
            for ( int i = 0; i < keys.length; i++ ) {
                sb.append(" " + keys[i].getName() + ":" + keys[i].getOrder());
            }
        }
        sb.append("\n");

        sb.append("SortLocale: ").append(query.getSortLocale()).append("\n");
        sb.append("ReturnedFields: ").append(query.getReturnedFields()).append("\n");

        Properties props = query.getProperties();
        if ( props != null && props.size() != 0 ) {
            sb.append("Properties: ");
            Iterator it = props.keySet().iterator();
            while ( it.hasNext() ) {
                String key = (String)it.next();
                sb.append(key + ": " + props.getProperty(key)).append("\n");
            }
        }
        else {
            sb.append("Properties: ").append("\n");
        }

        // Facet details exist only on faceted queries. Other query types end after the properties.
        if ( query instanceof FacetedQuery == true ) {
            FacetedQuery fq = (FacetedQuery)query;
            FacetContext fc = fq.getFacetContext();
            if ( fc != null ) {
                TargetFacet[] facets = fc.getTargetFacets();
                if ( facets != null && facets.length != 0 ) {
                    for ( int i = 0; i < facets.length; i++ ) {
                        sb.append(facets[i].getClass()).append("[").append(i).append("]:");
                        QualifiedCategory qc = facets[i].getQualifiedCategory();
                        TargetExpressions te = facets[i].getTargetExpressions();
                        // check for qualified category
                        if ( qc != null ) {
                            sb.append(" TaxonomyID=").append(qc.getTaxonomyID());
                            sb.append(" DepthMode=").append(qc.getDepthMode());
                            sb.append(" Constraint/Expression=").append(qc.getConstraint().getExpression());
                            sb.append(" Constraint/LowerLimit=").append(qc.getConstraint().getLowerLimit());
                            sb.append(" Constraint/MaxReturnedSubCategories=").append(qc.getConstraint().getMaxReturnedSubCategories());
                            sb.append(" Constraint/Mode=").append(qc.getConstraint().getMode());
                            sb.append(" Constraint/UpperLimit=").append(qc.getConstraint().getUpperLimit());
                            sb.append(" CategoryInfo/ID=").append(qc.getCategoryInfo().getID());
                            sb.append(" CategoryInfo/Label=").append(qc.getCategoryInfo().getLabel());
                        }
                        // check for target expressions
                        if ( te != null ) {
                            Expression[] expressions = te.getExpressions();
                            if ( expressions != null && expressions.length != 0 ) {
                                for ( int j = 0; j < expressions.length; j++ ) {
                                    sb.append(" Expression/Label=").append(expressions[j].getExpression());
                                    sb.append(" Expression/ID=").append(expressions[j].getId());
                                }
                            }
                        }
                        sb.append("\n");
                    }
                }
            }
        }

        return sb.toString();
    }

    public static String requestParamsToString( HttpServletRequest request ) {
        Enumeration<String> enumeration = request.getParameterNames();
        StringBuilder sb = new StringBuilder("BaseAction::logRequestParameters - ");
        sb.append(System.getProperty("line.separator"));
        // Every value of a repeated parameter is listed under its key in the same group.
        while ( enumeration != null && enumeration.hasMoreElements() ) {
            String key = enumeration.nextElement();
            String[] array = request.getParameterValues(key);

            sb.append("(key=");
            sb.append(key);
            if ( array != null ) {
                for ( String element : array ) {
                    sb.append(",value=");
                    sb.append(element);
                }
            }
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Replaces any facet context on the query with a new one from the helper's factory. The same
     * query object is modified and returned.
     */
    public static FacetedQuery setNullFacetContext(HttpServletRequest request, SiapiHelper siapiHelper, FacetedQuery query) throws SiapiException {
        FacetsFactory facetsFactory = siapiHelper.getFacetsFactory();
        query.setFacetContext(facetsFactory.createFacetContext());
        return query;
    }

    /**
     * Arabic is always right-to-left. Hebrew is right-to-left only while text analytics is
     * disabled, and every other language is left-to-right.
     */
    public static boolean isRtl(HttpServletRequest request) {
		Locale loc = request.getLocale();
		String langCode = loc.getLanguage();
		// Arabic language
		if(langCode.equals("ar")) 
			return true;
		// Hebrew is matched through a Locale rather than the literal "he". Some JDKs report Hebrew
		// as "iw", and request.getLocale() goes through the same normalisation, so both sides use
		// the same code.
		Locale RTLLoc = new Locale("he" ,"" ,"");
		// if the language code of the current locale is Hebrew
		if (langCode.equals(RTLLoc.getLanguage()))
			// if text analytics is disabled, display in right-to-left
			if(!ConfigManager.isTextAnalyticsEnabled())
				return true;
		//return in left-to-right 
		return false;
    }
    
	/**
	 * Looks up the SSO cookie in the request.
	 * @param request - HTTP Servlet request object
	 * @param ssoHeaderName - Name of the configuration property holding the SSO cookie name
	 * @return - the SSO cookie if present, else null.
	 */
	public static Cookie extractSSOCookie(HttpServletRequest request, String ssoHeaderName) {
		Properties configProperties = ConfigManager.getConfigProperties(request);
		String ssoCookieName = null;
		Cookie ssoCookie = null;		
		
		ssoCookieName = configProperties.getProperty(ssoHeaderName);
		
		//if the 'ssoHeaderName' property is not defined in the configuration,
		//use default cookie name "LtpaToken".
		if (ssoCookieName == null)
			ssoCookieName = "LtpaToken";

		// getCookies returns null when the request has no cookies, hence the check below.
		Cookie[] cookies = request.getCookies();
    	
		if(cookies != null){
    		for ( int i = 0; i < cookies.length; i++ ) {
        		Cookie cookie = cookies[i];
        		String name = cookie.getName();
        		// Names are compared case-sensitively, and the first matching cookie wins.
        		if (name.equals(ssoCookieName)) {
        			ssoCookie = cookie; 
        			break;
        		}
        	}
    	}
		return ssoCookie;
	}
}
