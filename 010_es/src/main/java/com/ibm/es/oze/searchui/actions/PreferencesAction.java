package com.ibm.es.oze.searchui.actions;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.query.SaveLoadQueryManager;
import com.ibm.es.oze.searchui.query.SavedSearchList;
import com.ibm.es.oze.searchui.query.SearchOptions;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.query.SearchPreferences;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Handles search preferences panel related requests</p> 
 */
public class PreferencesAction extends HttpServlet
{
    private Logger logger = LogUtil.getLogger(PreferencesAction.class.getName());
    
    /**
     * GET requests are handled exactly like POST, so both methods dispatch on the same "action"
     * parameter.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    { doPost(request, response); }

    /**
     * Dispatches on the "action" parameter, matched without regard to case. A missing or unknown
     * action runs no handler and writes nothing to the response. Each handler writes its own
     * result or error JSON, so this method only reports errors from session validation or
     * dispatch.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
    {
        logger.finest(ActionUtil.requestParamsToString(request));
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        try
        {   
        	SessionUtil.validateSession(request, exceptionHandler);
            String action = request.getParameter("action");
            
            if ("getSearchPreferences".equalsIgnoreCase(action))
            {
                getSearchPreferences(request, response);
            }
            else if ("saveSearchPreferences".equalsIgnoreCase(action))
            {
                saveSearchPreferences(request, response);
            }
            else if ("getAdvancedSearchOptions".equalsIgnoreCase(action))
            {
                getAdvancedSearchOptions(request, response);
            }
            else if ("loadSavedSearch".equalsIgnoreCase(action))
            {
                loadSavedSearch(request, response);
            }
            else if ("saveSearchQuery".equalsIgnoreCase(action))
            {
                saveSearchQuery(request, response);
            }
            else if ("editSearchQuery".equalsIgnoreCase(action))
            {
                editSearchQuery(request, response);
            }
            else if ("deleteSearchQuery".equalsIgnoreCase(action))
            {
                deleteSearchQuery(request, response);
            }
        }
        catch (Exception e)
        {
        	// A thrown ESExceptionHandler is not pushed again. Only other exceptions are recorded,
        	// under the general error key.
        	if(!(e instanceof ESExceptionHandler))
        		exceptionHandler.push(e, "errors.general.exceptions");
        }
        // The error JSON is written only when something was recorded. A successful dispatch leaves
        // the response to the handler.
        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }

    /**
     * Loads the default search options and preferences (based on config settings)
     * Any Options or Preferences properties sent in the request are saved
     * in the SessionScope in a temporary area for usage and updating the next time they are needed 
     * (as oppose to only saving them when the preferences are saved after changing them in the UI)    
     * The key "modifiedSearchHelper" is used for the new SiapiHelper (based on new collection selection)
     * The key "modifiedSearchOptions" is used for the new SearchOptionsBean (based on updated option settings from the UI) 
     * The key "modifiedSearchPreferences" is used for the new SearchPreferencesBean (based on updated preference settings from the UI)    
     */ 
    public void getSearchPreferences(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        logger.info("PreferencesAction::getSearchPreferences - begin");
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        SearchOptionsBean options = null;
        SearchPreferencesBean preferences = null;
        try
        {
        	 // create a new instance of the siapi helper for the UI thread
            Properties properties = ConfigManager.getConfigProperties(request);
            // The config properties are cloned so the new helper works on its own Properties table
            // rather than the one ConfigManager returned.
            properties = (Properties)properties.clone(); 
            SiapiHelper newHelper = ActionUtil.getNewSiaipHelper(request, properties); 

            // load the search options and preferences to use
            // for faceted search the temporary session options and preferences are used instead of the defaults
            boolean isCollectionChange = (request.getParameter("isFacetedSearch") != null);
            // The faceted path rebuilds from the temporary beans left in the session by an earlier
            // call. In this branch isCollectionChange stays true, so the selection is always reset
            // below.
            if (isCollectionChange)
            {
                options = (SearchOptionsBean) SessionUtil.getSessionAttribute(request, "modifiedSearchOptions");
                preferences = (SearchPreferencesBean) SessionUtil.getSessionAttribute(request, "modifiedSearchPreferences");

                // transfer search options as entered or updated by the user (needed to properly load for the collection change selections)
                options = SearchOptions.updateSearchOptions(request, options);
                
                // load the updated siapi helper (based on any new collection selection)
                newHelper.loadSearchable(options, exceptionHandler, true, false);
            }
            else  // default options and preferences
            {
                // TODO: is it OK NOT to get new faceted search options and preferences here in the UI thread
            	options = (SearchOptionsBean)ActionUtil.getDefaultSearchOptions(request).clone();
            	// The defaults are cloned so the updates below act on separate objects, not on the
            	// defaults ActionUtil returns.
            	preferences = (SearchPreferencesBean)ActionUtil.getDefaultSearchPreferences(request).clone();
                
                options = SearchOptions.updateSearchOptions(request, options);
                // The collection ids are captured before loadSearchable, which may change the
                // selection. The comparison below needs this value to be non-null.
                String currentCollection = options.getSelectedCollectionIds();

                // load the updated siapi helper (based on any new collection selection)
                newHelper.loadSearchable(options, exceptionHandler, true, false);
				// True only when loadSearchable changed the selected collection ids. The
				// comparison ignores case, so "ColA" and "cola" count as unchanged.
				isCollectionChange = !currentCollection.equalsIgnoreCase(options.getSelectedCollectionIds());
            }

            // Stop before merging helper data when loading the searchable recorded errors.
            // Throwing the handler itself skips the push in the catch block.
            if (exceptionHandler.hasError()) { throw exceptionHandler; }
			
            // update the search option & preferences properties with helper data
            options = SearchOptions.getUpdatedSearchOptions(newHelper, options, request, exceptionHandler);
            // The selection is reset only after a collection change, and only after the options
            // have been merged with the new helper's data.
            if (isCollectionChange)
            	options.setSelectionOnCollectionChanged();
            preferences = SearchPreferences.getUpdatedSearchPreferences(newHelper, request, preferences, exceptionHandler);

            // Errors from the merge step abort here, before any session attribute is overwritten,
            // so the previous temporary values stay in place.
            if (exceptionHandler.hasError()) { throw exceptionHandler; }
            if (logger.isLoggable(Level.FINE)) { logger.fine("Options: " + options.toString()); } 
            if (logger.isLoggable(Level.FINE)) { logger.fine("Preferences: " + preferences.toString()); } 

            // set the temporary session scope properties
            SessionUtil.setSessionAttribute(request, "modifiedSearchHelper", newHelper);
            // saveSearchPreferences consumes these three keys, so it relies on this method having
            // run first.
            SessionUtil.setSessionAttribute(request, "modifiedSearchOptions", options);
            SessionUtil.setSessionAttribute(request, "modifiedSearchPreferences", preferences);

            // and return the options and preference properties to the caller as a JSON string 
            String resultJson = buildPreferencesJsonForUI(newHelper, request.getLocale(), options, preferences, request);
            // The JSON is written only after the session holds the same beans it describes.
            ActionUtil.writeResponseJson(response, resultJson); 
        }
        catch (Exception e)
        {
        	// A thrown ESExceptionHandler already carries its errors. Only other exceptions are
        	// wrapped under the load-preferences key.
        	if(!(e instanceof ESExceptionHandler))
        		exceptionHandler.push(e, "errors.loadPreferences.exception");
        }

        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }
    
    /**
     * Save the new search options and preferences in the session scope and also store them as the user's saved values
     * Note: the modified search options and preferences were loaded when getSearchPreferences was executed, so those values are used 
     * (updated with any properties sent in the request).
     * @param request
     * @param response
     * @throws Exception
     */
    public void saveSearchPreferences(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        logger.info("PreferencesAction::saveSearchPreferences - begin");
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());

        try
        {
        	// the modified helper was stored in the session when getSearchPreferences was executed
        	SiapiHelper helper = (SiapiHelper) SessionUtil.getSessionAttribute(request, "modifiedSearchHelper");
         	// The helper comes from the temporary session key. That key is cleared just below, so
         	// each save needs a fresh getSearchPreferences call first.
         	helper.loadTaxonomyBrowser();
        	// The modified helper is promoted to the active "SearchHelper", and the temporary slot
        	// is emptied.
        	SessionUtil.setSessionAttribute(request, "SearchHelper", helper);
        	SessionUtil.setSessionAttribute(request, "modifiedSearchHelper", null);

            // save the new search options as the default
            SearchOptionsBean options = SearchOptions.updateSearchOptions(request, (SearchOptionsBean) SessionUtil.getSessionAttribute(request, "modifiedSearchOptions"));
            // The options are persisted before the session defaults are replaced. If saving
            // throws, "defaultSearchOptions" and "modifiedSearchOptions" keep their old values.
            ActionUtil.saveSearchOptions(request, options);
            SessionUtil.setSessionAttribute(request, "defaultSearchOptions", options);
            SessionUtil.setSessionAttribute(request, "modifiedSearchOptions", null);
            
            // save the new search preferences as the default
            SearchPreferencesBean preferences = SearchPreferences.updateSearchPreferencess(request, (SearchPreferencesBean)SessionUtil.getSessionAttribute(request, "modifiedSearchPreferences"));
            // This runs after the options have already been saved and promoted. A failure here
            // leaves the new options in effect with the old preferences.
            ActionUtil.saveSearchPreferences(request, preferences);
            SessionUtil.setSessionAttribute(request, "defaultSearchPreferences", preferences);
            SessionUtil.setSessionAttribute(request, "modifiedSearchPreferences", null);

            if (logger.isLoggable(Level.FINE)) { logger.fine("Options: " + options.toString()); } 
            if (logger.isLoggable(Level.FINE)) { logger.fine("Preferences: " + preferences.toString()); } 

            // return the saved options and preferences to the caller as a JSON string
            ActionUtil.writeResponseJson(response, SearchOptions.buildJsonStringFromBeanAfterSaved(request, helper, options, preferences));
        }
        catch (Exception e)
        {
        	if(!(e instanceof ESExceptionHandler))
        		exceptionHandler.push(e, "errors.savePreferences.exception");
        }
        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }

    /**
     * <p>This method returns a JSON representation of advanced search options bean</p> 
     */
    public void getAdvancedSearchOptions(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        SearchOptionsBean options = null;
        SearchPreferencesBean preferences = null;
        
        try
        {
            Properties properties = ConfigManager.getConfigProperties(request);
            properties = (Properties)properties.clone(); 
            SiapiHelper newHelper = ActionUtil.getNewSiaipHelper(request, properties); 
            
            boolean isCollectionChange = (request.getParameter("isFacetedSearch") != null);
            if (isCollectionChange)
            {
               // obtain the advanced search options
               options = (SearchOptionsBean) SessionUtil.getSessionAttribute(request, "advancedSearchOptions");
               preferences = (SearchPreferencesBean) SessionUtil.getSessionAttribute(request, "advancedSearchPreferences");
               
               options = SearchOptions.updateSearchOptions(request, options);
               newHelper.loadSearchable(options, exceptionHandler, true, true);
            }
            else  // stored advanced options and preferences, falling back to the defaults
            {
               options = (SearchOptionsBean) SessionUtil.getSessionAttribute(request, "advancedSearchOptions");
               // Stored advanced options take priority. Only when none are stored are the defaults
               // cloned.
               if (options == null)
            	   options = (SearchOptionsBean)ActionUtil.getDefaultSearchOptions(request).clone();
               preferences = (SearchPreferencesBean) SessionUtil.getSessionAttribute(request, "advancedSearchPreferences");          
               if (preferences == null)
                   preferences = (SearchPreferencesBean)ActionUtil.getDefaultSearchPreferences(request).clone();
               
               // TODO: is it OK NOT to get new faceted search options and preferences here in the UI thread
               options = SearchOptions.updateSearchOptions(request, options);
               String currentCollection = options.getSelectedCollectionIds();
               
               // load the updated siapi helper (based on any new collection selection)
               newHelper.loadSearchable(options, exceptionHandler, true, true);
				isCollectionChange = !currentCollection.equalsIgnoreCase(options.getSelectedCollectionIds());
           }

            // Stop before merging helper data when loading the searchable recorded errors.
            if (exceptionHandler.hasError()) { throw exceptionHandler; }
			
            // update the search option properties with helper data
            options = SearchOptions.getUpdatedSearchOptions(newHelper, options, request,  exceptionHandler);
            if (isCollectionChange)
            	options.setSelectionOnCollectionChanged();
            preferences = SearchPreferences.getUpdatedSearchPreferences(newHelper, request,  preferences, exceptionHandler);
                        
            // set the temporary session scope properties
            SessionUtil.setSessionAttribute(request, "advancedSearchHelper", newHelper);
            // The options and preferences are kept in the session for the next call, but only the
            // options are returned to the client.
            SessionUtil.setSessionAttribute(request, "advancedSearchOptions", options);
            SessionUtil.setSessionAttribute(request, "advancedSearchPreferences", preferences);
            
            // and return the options to the caller as a JSON string 
            String resultJson = SearchOptions.buildJsonStringFromBeanForUI(options);
            ActionUtil.writeResponseJson(response, resultJson); 
        }
        catch (Exception e)
        {   
            // Every exception, including a thrown ESExceptionHandler, is pushed under the
            // load-options key.
            exceptionHandler.push(e, "errors.loadOptions.exception");
        }

        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }

    /**
     * <p>This method returns a JSON representation of SavedSearchList</p> 
     */
    public void loadSavedSearch(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        logger.info("PreferencesAction::loadSavedSearch - begin");
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
        
        try
        {
        	// get the SavedSearchList for the current user
        	SavedSearchList savedSearchList = ActionUtil.getSavedSearchList(request);
            // The list is returned as it is stored. Nothing is modified or saved.
            String json = SaveLoadQueryManager.toJson(savedSearchList);
            ActionUtil.writeResponseJson(response, json);
        }
        catch (Exception e)
        {
        	exceptionHandler.push(e, "errors.savePreferences.exception");
        }
        
        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }

    /**
     * <p>Saves the search query of the request to the saved search list</p> 
     */
    public void saveSearchQuery(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        logger.info("PreferencesAction::saveSearchQuery - begin");

        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());

        try
        {
        	// get the SavedSearchList for the current user
        	SavedSearchList savedSearchList = ActionUtil.getSavedSearchList(request);
        	
        	// save the SavedQuery for the search request to the SavedSearchList
        	SaveLoadQueryManager.saveSearchQuery(request, savedSearchList);
        	
        	// save the SavedSearchList for the current user
        	ActionUtil.saveSavedSearchList(request, savedSearchList);
        	
        	if (logger.isLoggable(Level.FINE)) { logger.fine("SavedSearchList: " + SaveLoadQueryManager.toJson(savedSearchList)); }
	            
        	// Only a success flag is returned, not the updated list.
        	ActionUtil.writeResponseSuccessJson(response);
        }
        catch (Exception e)
        {
        	exceptionHandler.push(e, "errors.savePreferences.exception");
        }
        
        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }
    
    /**
     * <p>Edits a query in the saved search list and returns the updated list as JSON</p> 
     */
    public void editSearchQuery(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());

        try
        {
           	// get the SavedSearchList for the current user
        	SavedSearchList savedSearchList = ActionUtil.getSavedSearchList(request);
            // The list is edited in memory first, then persisted, then returned. A failure before
            // the save leaves the stored list unchanged.
            SaveLoadQueryManager.editSearchQuery(request, savedSearchList);
        	
        	// save the SavedSearchList for the current user
        	ActionUtil.saveSavedSearchList(request, savedSearchList);
            
            String json = SaveLoadQueryManager.toJson(savedSearchList);
            ActionUtil.writeResponseJson(response, json);
        }
        catch (Exception e)
        {
        	exceptionHandler.push(e, "errors.savePreferences.exception");
        }
        
        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }

    /**
     * <p>Deletes a query from the saved search list and returns the updated list as JSON</p> 
     */
    public void deleteSearchQuery(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());

        try
        {
        	// get the SavedSearchList for the current user
        	SavedSearchList savedSearchList = ActionUtil.getSavedSearchList(request);
            // The delete is applied in memory first, then persisted, then returned. A failure
            // before the save leaves the stored list unchanged.
            SaveLoadQueryManager.deleteSearchQuery(request, savedSearchList);
     	
        	// save the SavedSearchList for the current user
        	ActionUtil.saveSavedSearchList(request, savedSearchList);
          
            String json = SaveLoadQueryManager.toJson(savedSearchList);
            ActionUtil.writeResponseJson(response, json);
        }
        catch (Exception e)
        {
        	exceptionHandler.push(e, "errors.savePreferences.exception");
        }
        
        if (exceptionHandler.hasError()) { ActionUtil.writeResponseErrorJson(response, exceptionHandler); }
    }

    /**
     * <p>This method is used to get a JSON string of the search options and preferences for the UI.</p>
     * @param helper
     * @param locale
     * @param option
     * @param pref 
     * @param request
     * @return
     */
    private String buildPreferencesJsonForUI(SiapiHelper helper, Locale locale, SearchOptionsBean option, SearchPreferencesBean pref, HttpServletRequest request)
    {
        // Keys are written unquoted, producing {searchOptions:{...},preferences:{...}}. The client
        // must accept a JavaScript object literal.
        StringBuffer sb = new StringBuffer("{");
        sb.append("searchOptions:").append(SearchOptions.buildJsonStringFromBeanForUI(option)).append(",");
        sb.append("preferences:").append(SearchPreferences.buildJsonStringFromBeanForUI(pref, helper, locale, request));
        return sb.append("}").toString();
    }
}
