package com.ibm.supa.search;

import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.siapi.search.Query;

/**
 * A query over named collections, with separate document-level and span-level query strings.
 */
public interface SupaQuery extends Query {
	public String[] getCollectionIds();
	
	public void setCredentials(UserSecurityContext usc);
	public UserSecurityContext getCredentials();
	
	public SearchSnapshot getSearchSnapshot();
	public void setSearchSnapshot(SearchSnapshot searchState);
	
	public String getDocumentQueryString();
	public String getSpanQueryString();
	
	/**
	 * May be null when no query string is set.
	 */
	public Type getType();
	
	public enum Type {
		DOC,
		SPAN
	}
}
