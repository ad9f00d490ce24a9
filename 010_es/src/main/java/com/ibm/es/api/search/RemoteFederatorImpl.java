package com.ibm.es.api.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.RemoteFederator;

/** The federator over several collections that the search service hands out, with its type-ahead. */
public abstract class RemoteFederatorImpl implements RemoteFederator {
	public abstract RemoteTypeAheadSuggestion[] getTypeAheadSuggestions(String prefix, String language,
			int numberOfResults, String[] collectionIDs) throws SiapiException;
}
