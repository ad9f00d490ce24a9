/*
 * Query contract for span and document searches over several collections, carrying credentials and
 * the SearchSnapshot that holds earlier results. getType tells executors which query string to
 * run.
 */
package com.ibm.supa.search;

import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.api.search.SearchState;
import com.ibm.es.nuvo.common.ExtendedException;

public interface SupaQuery extends Query {
	public String[] getCollectionIds();
	
	/**
	 * The credentials are the UserSecurityContext used for per-collection permission checks.
	 */
	public void setCredentials(UserSecurityContext usc);
	public UserSecurityContext getCredentials();
	
	public SearchSnapshot getSearchSnapshot();
	public void setSearchSnapshot(SearchSnapshot searchState);
	
	// query settings of the implementation (BaseQueryImpl) that copies of a query carry over
	public String getACLConstraints();
	public void setACLConstraints(String constraints);
	public int getLinguisticMode();
	public void setLinguisticMode(int linguisticMode) throws ExtendedException;
	public void setPredefinedResultsEnabled(boolean predefinedResultsEnabled) throws ExtendedException;
	public String getQueryID();
	public void setQueryID(String queryID);
	public int getResultCategoriesDetailLevel();
	public void setResultCategoriesDetailLevel(int level);
	public String[] getReturnedFields();
	public void setReturnedFields(String[] returnedFields);
	public SearchState getSearchState();
	public void setSearchState(SearchState searchState);
	public boolean isSiteCollapsingEnabled();
	public void setSiteCollapsingEnabled(boolean siteCollapsingEnabled) throws ExtendedException;
	public void setSortKey(String sortKey) throws ExtendedException;
	public void setSortOrder(int sortOrder) throws ExtendedException;
	public int getSortPoolSize();
	public void setSortPoolSize(int sortPoolSize) throws ExtendedException;
	public void setSpellCorrectionEnabled(boolean spellCorrectionEnabled) throws ExtendedException;
	
	public String getDocumentQueryString();
	public String getSpanQueryString();
	
	/**
	 * In the implementation shown, a non-blank span string gives SPAN, otherwise a non-blank
	 * document string gives DOC, and with neither the result is null.
	 */
	public Type getType();
	
	public enum Type {
		DOC,
		SPAN
	}
}
