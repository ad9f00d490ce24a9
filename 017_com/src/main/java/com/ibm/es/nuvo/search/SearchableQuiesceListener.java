/*
 * Callback with update overloads for a Searchable or a collection ID.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Searchable;

public interface SearchableQuiesceListener {
	public void update(Searchable searchable);
	public void update(String collectionID);
}
