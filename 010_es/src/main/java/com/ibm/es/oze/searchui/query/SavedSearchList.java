package com.ibm.es.oze.searchui.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

/**
 * This class keeps list of saved queries that can be loaded by the user
 * The values set for the search are stored with the queryString which relates to a saved search query
 */
public class SavedSearchList implements Serializable 
{
	private static final long serialVersionUID = 2442344495599499566L;
	
	/**
	 * Class to hold the values of a saved search
	 */
	public class SavedSearch implements Serializable
	{
		/**
		 * SavedSearch is a non-static inner class, so serializing one also serializes its
		 * enclosing SavedSearchList.
		 */
		private static final long serialVersionUID = 5140246877727492110L;
		private String id;
		private String name;
		private String fullQuery;
		private String description; 
		
		public SavedSearch(String name, String fullQuery, String description)
		{
			// Each entry gets a new random UUID, so ids differ even for equal names; the id is the
			// only key that edit, remove and lookup match on.
			this.id = UUID.randomUUID().toString();
			this.name = name;
			this.description = description;
			this.fullQuery = fullQuery;
		}
		/**
		 * Get the ID of the Saved Search
		 * @return id
		 */
		public String getSavedSearchId()
		{
			return id;
		}
		/**
		 * Get the name of the Saved Search
		 * @return name
		 */
		public String getSavedSearchName()
		{
			return name;
		}
		/**
		 * Get the description of the Saved Search
		 * @return description
		 */
		public String getSavedSearchDescription()
		{
			return description;
		}
		/**
		 * Get the full query string of the Saved Search
		 * @return fullQuery
		 */
		public String getSavedSearchFullQuery()
		{
			return fullQuery;
		}
		/**
		 * Set the ID of the Saved Search
		 * @param id
		 */
		public void setSavedSearchId(String id)
		{
			this.id = id;
		}
		/**
		 * Set the name of the Saved Search
		 * @param name
		 */
		public void setSavedSearchName(String name)
		{
			this.name = name;
		}
		/**
		 * Set the description of the Saved Search
		 * @param description
		 */
		public void setSavedSearchDescription(String description)
		{
			this.description = description;
		}
		/**
		 * Set the full query string of the Saved Search
		 * @param fullQuery
		 */
		public void setSavedSearchFullQuery(String fullQuery)
		{
			this.fullQuery = fullQuery;
		}
	}

	/**
	 * Entries keep insertion order; the JSON output and the XML encoder both write them in this
	 * order.
	 */
	private List<SavedSearch> savedSearchList = new ArrayList<SavedSearch>();
	
	public void push(String name, String fullQuery, String description)
	{
		savedSearchList.add(new SavedSearch(name, fullQuery, description));
	}
	
	public SavedSearch getSavedSearch(HttpServletRequest request)
	{
		// A null or empty id, or no matching entry, returns null. Ids are compared by exact string
		// equality.
		String id = request.getParameter("savedSearchId");
		if (id == null || id.length() == 0)
		{
			return null;
		}
		
		for(int i=0; i<savedSearchList.size(); i++)
		{
			SavedSearch search = savedSearchList.get(i);
			if (search.getSavedSearchId().equals(id))
			{
				return search;
			}
		}
		
		return null;
	}
	
	/**
	 * Edit a saved search defined by the savedSearchId
	 * 
	 * @param savedSearchId The Id of the saved search
	 * @param name of the search
	 * @param fullQuery of the search
	 * @param description of the search
	 */
	public void editSavedSearch(String savedSearchId, String name, String fullQuery, String description)
	{
		if (savedSearchId == null || savedSearchId.length() == 0)
		{
			return;
		}		

		// Iterate over saved searches and find the one with the matching id
		for(SavedSearch savedSearch : savedSearchList)
		{
			// Only the first entry with this id is changed; its id is kept.
			if (savedSearchId.equals(savedSearch.getSavedSearchId())) {
				savedSearch.setSavedSearchName(name);
				savedSearch.setSavedSearchFullQuery(fullQuery);
				savedSearch.setSavedSearchDescription(description);
				break;
			}
		}		
	}	
	
	/**
	 * Remove a saved search defined by the savedSearchId
	 * 
	 * @param savedSearchId The Id of the saved search
	 */
	public void removeSavedSearch(String savedSearchId)
	{
		if (savedSearchId == null || savedSearchId.length() == 0)
		{
			return;
		}		

		// Iterate over saved searches and find the one with the matching id
		for(SavedSearch savedSearch : savedSearchList)
		{
			if (savedSearchId.equals(savedSearch.getSavedSearchId())) {
				// The break right after remove is required: continuing the for-each over a list
				// just changed would throw ConcurrentModificationException.
				savedSearchList.remove(savedSearch);
				break;
			}
		}		
	}
	
	public List<SavedSearch> getSavedSearchList()
	{
		// Returns the live list, not a copy; callers that change it change this object.
		return savedSearchList;
	}
}
