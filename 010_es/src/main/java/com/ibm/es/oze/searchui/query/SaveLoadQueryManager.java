package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.searchui.common.JsonBuilder;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class for the search service.
 */
public class SaveLoadQueryManager 
{
	// Constants defining some used parameter names
	private static final String REQUESTPARAM_ID = "saveSearchId";
	private static final String REQUESTPARAM_NAME = "saveSearchName";
	private static final String REQUESTPARAM_QUERY = "saveSearchQuery";
	private static final String REQUESTPARAM_DESCRIPTION = "saveSearchDescription";
	private static final String REQUESTPARAM_OPTIONS = "saveSearchOptions";
	
	/**
	 * Saves a search with the name from the request
	 * 
	 * @param request
	 * @param list
	 */
	public static void saveSearchQuery(HttpServletRequest request, SavedSearchList list)
	{
		// A parameter absent from the request arrives as null and is stored as null; nothing here
		// checks for it.
		String name = request.getParameter(REQUESTPARAM_NAME);
		String description = request.getParameter(REQUESTPARAM_DESCRIPTION);
		String fullQuery = request.getParameter(REQUESTPARAM_QUERY);
		
		// Every call adds a new entry with a fresh id, so saving the same name twice yields two
		// entries.
		list.push(name, fullQuery, description);
	}
	/**
	 * Edit a saved search query from a list
	 * 
	 * @param request
	 * @param list
	 */
	public static void editSearchQuery(HttpServletRequest request, SavedSearchList list)
	{
		String id = request.getParameter(REQUESTPARAM_ID);
		
		String name = request.getParameter(REQUESTPARAM_NAME);
		String description = request.getParameter(REQUESTPARAM_DESCRIPTION);
		String fullQuery = request.getParameter(REQUESTPARAM_QUERY);
		
		// A missing, empty or unknown id leaves the list unchanged; otherwise all three fields are
		// overwritten, with null too.
		list.editSavedSearch(id, name, fullQuery, description);
	}
	
	/**
	 * Delete a saved search query from a list
	 * 
	 * @param request
	 * @param list
	 */
	public static void deleteSearchQuery(HttpServletRequest request, SavedSearchList list)
	{
		String id = request.getParameter(REQUESTPARAM_ID);
		// A missing, empty or unknown id does nothing.
		list.removeSavedSearch(id);
	}
	
	/**
	 * Create a Json representation of the list of Saved Searches
	 * 
	 * @param list
	 * @return
	 */
	public static String toJson(SavedSearchList list)
	{
		List<SavedSearchList.SavedSearch> savedSearchList = list.getSavedSearchList();
		
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for(int i=0; i<savedSearchList.size(); i++)
		{
			sb.append(toJson(savedSearchList.get(i)));
			// The comma goes only between entries, so an empty list gives "[]" and a single entry
			// has no trailing comma.
			if (i != savedSearchList.size()-1){
			    sb.append(",");
			}
		}
		sb.append("]");
		
		return sb.toString();
	}
	
	private static String toJson(SavedSearchList.SavedSearch savedSearch)
	{
		StringBuffer sb = new StringBuffer();
		
		//add SavedSearch
		sb.append("{");
		
		//add  fields
		sb.append(JsonBuilder.buildJsonField("name",savedSearch.getSavedSearchName(),false));
		sb.append(JsonBuilder.buildJsonField("description",savedSearch.getSavedSearchDescription(),false));
		sb.append(JsonBuilder.buildJsonField("query", savedSearch.getSavedSearchFullQuery(),false));
		sb.append(JsonBuilder.buildJsonField("id", savedSearch.getSavedSearchId(), true));
		
		sb.append("}");
		
		return sb.toString();
	}
}
