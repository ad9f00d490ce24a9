package com.ibm.es.api.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.SearchFactoryImpl;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.SearchState;
import com.ibm.siapi.search.SortKey;
import com.ibm.siapi.search.facets.FacetContext;
import com.ibm.siapi.search.facets.FacetedQuery;

import java.util.Locale;
import java.util.Properties;

/**
 * The query that RemoteSearchFactory and RemoteFacetsFactory hand out: the index server's query
 * (QueryImpl, its text parsed into the query tree) seen through the search API. Sort names and
 * orders are translated to the server's: "date" is its "docdate", no key (null) its "relevance", order 1 (ascending) is its 1 and
 * -1 (descending) its 0. The server sorts by one key; of the sort keys given, the first is applied.
 */
public class RemoteQuery implements FacetedQuery {

	static final int ERR_QUERY = 15;

	/** The search application's synonym expansion mode "Automatic". */
	private static final int SYNONYMS_AUTOMATIC = -14;

	private final QueryImpl query;
	private SortKey[] sortKeys;
	private Locale sortLocale;
	private FacetContext facetContext;
	private int linguisticMode;
	private int synonymExpansionMode;

	public RemoteQuery(String text) throws SiapiException {
		try {
			query = (QueryImpl) new SearchFactoryImpl().createQuery(text);
			// returned with every result: author, source, language, date, description, URI, title,
			// fields and score
			for (int attribute : new int[] { 0, 1, 2, 4, 5, 6, 7, 8, 9 }) {
				query.setReturnedAttribute(attribute, true);
			}
		} catch (ExtendedException e) {
			throw failure(ERR_QUERY, e);
		}
	}

	/** The server's query, for the searchables. */
	QueryImpl getServerQuery() {
		return query;
	}

	static SiapiException failure(int type, Exception e) {
		return new SiapiException(1, type, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString(), e);
	}

	public Object clone() {
		try {
			RemoteQuery copy = new RemoteQuery(getText());
			QueryImpl to = copy.query;
			to.setACLConstraints(query.getACLConstraints());
			to.setRequestedResultRange(query.getFirstRequestedResult(), query.getNumRequestedResults());
			to.getProperties().putAll(query.getProperties());
			to.setQueryID(query.getQueryID());
			to.setQueryLanguage(query.getQueryLanguage());
			to.setResultCategoriesDetailLevel(query.getResultCategoriesDetailLevel());
			to.setReturnedFields(query.getReturnedFields());
			for (int attribute = 0; attribute <= 10; attribute++) {
				to.setReturnedAttribute(attribute, query.isAttributeReturned(attribute));
			}
			to.setSearchState(query.getSearchState());
			to.setSortKey(query.getSortKey());
			to.setSortOrder(query.getSortOrder());
			to.setPredefinedResultsEnabled(query.isPredefinedResultsEnabled());
			to.setSiteCollapsingEnabled(query.isSiteCollapsingEnabled());
			to.setSpellCorrectionEnabled(query.isSpellCorrectionEnabled());
			if (query.getSynonymExpansionMode() != 0) {
				to.setSynonymExpansionMode(query.getSynonymExpansionMode());
			}
			copy.linguisticMode = linguisticMode;
			copy.synonymExpansionMode = synonymExpansionMode;
			copy.sortKeys = sortKeys;
			copy.sortLocale = sortLocale;
			copy.facetContext = facetContext;
			return copy;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getText() {
		return query.getText();
	}

	public void setText(String text) throws SiapiException {
		try {
			query.setText(text);
		} catch (Exception e) {
			throw failure(ERR_QUERY, e);
		}
	}

	public String getACLConstraints() {
		return query.getACLConstraints();
	}

	public void setACLConstraints(String constraints) {
		query.setACLConstraints(constraints);
	}

	public int getFirstRequestedResult() {
		return query.getFirstRequestedResult();
	}

	public int getNumRequestedResults() {
		return query.getNumRequestedResults();
	}

	public void setRequestedResultRange(int startResultRank, int numberOfResults) {
		query.setRequestedResultRange(startResultRank, numberOfResults);
	}

	public int getLinguisticMode() {
		return linguisticMode;
	}

	/** Kept with the query: the server's query analysis has no linguistic modes to choose from. */
	public void setLinguisticMode(int linguisticMode) {
		this.linguisticMode = linguisticMode;
	}

	public Properties getProperties() {
		return query.getProperties();
	}

	public void setProperty(String key, String value) {
		query.setProperty(key, value);
	}

	public String getQueryID() {
		return query.getQueryID();
	}

	public void setQueryID(String queryID) {
		query.setQueryID(queryID);
	}

	public String getQueryLanguage() {
		return query.getQueryLanguage();
	}

	public void setQueryLanguage(String queryLanguage) {
		query.setQueryLanguage(queryLanguage);
	}

	public int getResultCategoriesDetailLevel() {
		return query.getResultCategoriesDetailLevel();
	}

	public void setResultCategoriesDetailLevel(int level) {
		query.setResultCategoriesDetailLevel(level);
	}

	public String[] getReturnedFields() {
		return query.getReturnedFields();
	}

	/**
	 * The search application's optional attributes are the language (-1), source (-2) and document
	 * type (-3), the server's attributes 2, 1 and 3. The server keeps no result categories (-4).
	 */
	public void setReturnedAttribute(int attributeType, boolean returned) {
		switch (attributeType) {
		case -1: query.setReturnedAttribute(2, returned); break;
		case -2: query.setReturnedAttribute(1, returned); break;
		case -3: query.setReturnedAttribute(3, returned); break;
		default: break;
		}
	}

	public SearchState getSearchState() {
		return query.getSearchState();
	}

	public String getSortKey() {
		return query.getSortKey();
	}

	public void setSortKey(String sortKey) throws SiapiException {
		try {
			query.setSortKey(sortKey == null ? "relevance" : "date".equalsIgnoreCase(sortKey) ? "docdate" : sortKey);
		} catch (ExtendedException e) {
			throw failure(ERR_QUERY, e);
		}
	}

	public void setSortKey(String sortKey, Locale locale) throws SiapiException {
		setSortKey(sortKey);
		sortLocale = locale;
	}

	public SortKey[] getSortKeys() {
		return sortKeys;
	}

	public void setSortKeys(SortKey[] sortKeys) throws SiapiException {
		this.sortKeys = sortKeys;
		if (sortKeys != null && sortKeys.length > 0 && sortKeys[0] != null) {
			setSortKey(sortKeys[0].getName());
			setSortOrder(sortKeys[0].getOrder());
			if (sortKeys[0] instanceof RemoteSortKey) {
				sortLocale = ((RemoteSortKey) sortKeys[0]).getLocale();
			}
		}
	}

	public Locale getSortLocale() {
		return sortLocale;
	}

	public int getSortOrder() {
		return query.getSortOrder() == 1 ? 1 : -1;
	}

	public void setSortOrder(int sortOrder) throws SiapiException {
		try {
			query.setSortOrder(sortOrder == 1 ? 1 : sortOrder == -1 ? 0 : sortOrder);
		} catch (ExtendedException e) {
			throw failure(ERR_QUERY, e);
		}
	}

	public int getSortPoolSize() {
		return query.getSortPoolSize();
	}

	public void setSortPoolSize(int sortPoolSize) throws SiapiException {
		try {
			query.setSortPoolSize(sortPoolSize);
		} catch (ExtendedException e) {
			throw failure(ERR_QUERY, e);
		}
	}

	public void setPredefinedResultsEnabled(boolean enabled) {
		try {
			query.setPredefinedResultsEnabled(enabled);
		} catch (ExtendedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setSiteCollapsingEnabled(boolean enabled) {
		try {
			query.setSiteCollapsingEnabled(enabled);
		} catch (ExtendedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setSpellCorrectionEnabled(boolean enabled) {
		try {
			query.setSpellCorrectionEnabled(enabled);
		} catch (ExtendedException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getSynonymExpansionMode() {
		return synonymExpansionMode;
	}

	/**
	 * Automatic expansion (-14) is the server's expansion from the collection's synonym index (its
	 * mode 1); with any other mode the server does not expand (its mode 2).
	 */
	public void setSynonymExpansionMode(int synonymExpansionMode) throws SiapiException {
		try {
			query.setSynonymExpansionMode(synonymExpansionMode == SYNONYMS_AUTOMATIC ? 1 : 2);
		} catch (ExtendedException e) {
			throw failure(ERR_QUERY, e);
		}
		this.synonymExpansionMode = synonymExpansionMode;
	}

	public FacetContext getFacetContext() {
		return facetContext;
	}

	public void setFacetContext(FacetContext facetContext) {
		this.facetContext = facetContext;
	}
}
