package com.ibm.es.oze.searchui.query;

import com.ibm.siapi.search.Query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Simple data holder for search criteria values.
 */
public class SearchCriteriaBean implements Serializable
{
	/**
	 * Class version id for serialization.
	 */
    private static final long serialVersionUID = -1726644564848800981L;

	private String query;
	
	private String baseQuery;
	
	private String fullQuery;

	private List<String> facets;
	
	private List<String> documentLabels;
	
	private QuerySuggestions suggestions;
	
	private Query queryObject;
	

	/**
	 * Constructs a new instance of a SearchCriteria bean.
	 */
	public SearchCriteriaBean()
	{
	}

	/**
	 * Constructs a new instance of a SearchCriteria bean.
	 * 
	 * @param baseQueryString The query string without selected facets.
	 * @param queryString The user entered query string.
	 * @param fullQueryString The query string that combines the user entered query string and selected facets.
	 * @param facets The list of selected facets.
	 * @param documentLabels The list of selected document labels.
	 * @param suggestions The query suggestions.
	 * @param queryObject The query object.
	 */
	public SearchCriteriaBean( String baseQueryString, String queryString, String fullQueryString, List<String> facets, List<String> documentLabels, QuerySuggestions suggestions, Query queryObject) {
		this.baseQuery= baseQueryString;
		this.query= queryString;
		this.fullQuery= fullQueryString;
		this.facets= facets;
		this.documentLabels= documentLabels;
		this.suggestions= suggestions;
		this.queryObject= queryObject;
	}
	

	/**
	 * Create a copy of this object.
	 * Creates new facet and document label lists and clones the suggestions and query object.
	 * 
	 * @return SearchCriteriaBean
	 */
	@Override
	public Object clone() {
		
		SearchCriteriaBean o= this;		
		List<String> facets= o.getFacets();
		// New lists are built so that later changes to either bean's facets or labels do not reach
		// the other; a null list becomes an empty one in the copy.
		List<String> newfacets= new ArrayList<String>();
		if (facets!= null && facets.size()!= 0) {
			for (int i= 0; i< facets.size(); i++) {
				newfacets.add(facets.get(i));
			}
		}		
		List<String> documentLabels= o.getDocumentLabels();
		List<String> newDocumentLabels= new ArrayList<String>();
		if (documentLabels!= null && documentLabels.size()!= 0) {
			for (int i= 0; i< documentLabels.size(); i++) {
				newDocumentLabels.add(documentLabels.get(i));
			}
		}		
		// suggestions and queryObject must be non-null here, since both are cloned without a
		// check. The strings are shared as is, String being immutable.
		return new SearchCriteriaBean(o.getBaseQueryString(), o.getQueryString(), o.getFullQueryString(), newfacets, newDocumentLabels, (QuerySuggestions) o.suggestions.clone(), (Query) o.queryObject.clone());
	}	

	/**
	 * Get base query string / query without selected taxonomy facets.
	 * @return base query string / query without selected taxonomy facets.
	 */
	public String getBaseQueryString()
	{
		return this.baseQuery;
	}

	public void setBaseQueryString(String s) {
		baseQuery= s;
	}
	
	
	/**
	 * Get the query string.
	 * 
	 * @return String containing the query string.
	 */
	public String getQueryString()
	{
		return query;
	}

	/**
	 * Set the query string 
	 */
	public void setQueryString(String s) {
		this.query= s;
	}
	
	public String getFullQueryString() {
		return fullQuery;	
	}

	public void setFullQueryString(String s) {
		this.fullQuery= s;
	}
	
	/**
	 * Gets the facet selection list.
	 * 
	 * @return List of facets, where each entry is a String containing the selected facet.
	 */
	public List<String> getFacets()
	{
		// On null, a new empty list is returned each time, so adding to it is not kept. A non-null
		// list is returned itself, and changes to it write through.
		return this.facets == null ? new ArrayList<String>() : this.facets;
	}
	
	/**
	 * Gets the document label list.
	 * 
	 * @return List of selected document labels, where each entry is a String containing the selected document label.
	 */
	public List<String> getDocumentLabels()
	{
		// Same rule as getFacets.
		return this.documentLabels == null ? new ArrayList<String>() : this.documentLabels;
	}

	public QuerySuggestions getQuerySuggestions()
	{
		return this.suggestions;
	}
	
	public Query getQueryObject()
	{
		return this.queryObject;
	}

	public void setQueryObject(Query q) {
		this.queryObject= q;
	}
}
