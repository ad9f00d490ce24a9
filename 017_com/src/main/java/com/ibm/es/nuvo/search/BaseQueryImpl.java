package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.BaseQuery;
import com.ibm.es.nuvo.api.search.SearchState;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.query.tree.QueryNode;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Holds the settings of a query. The setters check the sort key, sort order, synonym mode,
 * linguistic mode and returned attribute type, and throw on values outside their accepted sets.
 */
public class BaseQueryImpl implements BaseQuery {

	private static final String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 3740745196431590132L;

	public static final String SORT_KEY_RELEVANCE = "relevance";

	/**
	 * These are the accepted sort keys, matched ignoring case. getSortableKeys returns this same
	 * array, so changing its entries also changes what setSortKey accepts.
	 */
	String[] SortKeyList = new String[] { "relevance", "docdate" };

	private String[] returnedFields;

	private String queryLanguage;

	private QueryNode queryTree;

	private int startResultRank;

	private int numberOfRequestedResults;

	private Properties queryProperties;

	private String sortKey;

	private int sortOrder;

	private String groupByKey = null;
	private boolean siteCollapsingEnabled;

	private boolean predefinedResultsEnabled;

	private boolean spellCorrectionEnabled;

	private int synonymExpansionMode;

	private int categoriesDetailLevel;

	private String id;

	private String aclConstraints;

	private SearchState searchState;

	private int linguisticMode;

	private Hashtable<Integer, Boolean> returnedAttributesTable;

	/**
	 * The defaults are: sort by docdate, order 0, site collapsing off, predefined results on,
	 * spell correction off and linguistic mode 0. The synonym expansion mode stays 0, which
	 * setSynonymExpansionMode itself does not accept.
	 */
	public BaseQueryImpl() throws ExtendedException {
		queryProperties = new Properties();
		setSortKey("docdate");
		setSortOrder(0);
		setSiteCollapsingEnabled(false);
		setPredefinedResultsEnabled(true);
		setSpellCorrectionEnabled(false);
		setLinguisticMode(0);
		returnedAttributesTable = new Hashtable<Integer, Boolean>();
	}

	public QueryNode getQueryTree() {
		return queryTree;
	}

	public String getQueryLanguage() {
		return queryLanguage;
	}

	/**
	 * Returns the fields that will be returned in the result when a query is
	 * performed
	 * 
	 * @return field set or null if the default field set is returned
	 */
	public String[] getReturnedFields() {
		return returnedFields;
	}

	/**
	 * The query's result set will include the specified fields.
	 * 
	 * @param returnedFields
	 *            field set or null if the default field set should be returned
	 */
	public void setReturnedFields(String[] returnedFields) {
		this.returnedFields = returnedFields;
	}

	/**
	 * Resets the returned fields property to the default field set.
	 */
	public void resetReturnedFields() {
		returnedFields = null;
	}

	/**
	 * Returns the number of requested results
	 * 
	 * @return number of requested results
	 */
	public int getNumRequestedResults() {
		return numberOfRequestedResults;
	}

	/**
	 * Returns the rank of the first requested result
	 * 
	 * @return rank of the first requested result
	 */
	public int getFirstRequestedResult() {
		return startResultRank;
	}

	/**
	 * Sets the range of requested results.
	 * 
	 * @param startResultRank
	 *            rank of the first requested result
	 * @param numberOfRequestedResults
	 *            number of requested results
	 */
	public void setRequestedResultRange(int startResultRank,
			int numberOfRequestedResults) {
		// No range check is done; both values are stored as given.
		this.startResultRank = startResultRank;
		this.numberOfRequestedResults = numberOfRequestedResults;
	}

	/**
	 * Returns the property with the specified key of the index query. The
	 * property is represented a string key-value pair. <br>
	 * 
	 * @param key
	 *            key of the property.
	 * @return property associated to the specified key or <code>null</code> if
	 *         the property is not defined
	 */
	public String getProperty(String key) {
		// Returns null for keys that were never set. Because Properties is a Hashtable,
		// setProperty throws NullPointerException on a null key or value.
		return queryProperties.getProperty(key);
	}

	/**
	 * Defines a property with the specified key and value. The property is
	 * represented as a string key-value pair.
	 * 
	 * @param key
	 *            property key
	 * @param value
	 *            property value
	 */
	public void setProperty(String key, String value) {
		this.queryProperties.setProperty(key, value);
	}

	/**
	 * Returns the set of all properties of the index query
	 * 
	 * @return the set of all properties
	 */
	public Properties getProperties() {
		// This is the live Properties object, so changes made by the caller affect this query.
		return queryProperties;
	}

	/**
	 * Returns the sort key associated to the query.
	 * 
	 * @return the sort key associated to the query
	 */
	public String getSortKey() {
		return sortKey;
	}

	public String[] getSortableKeys() {
		return SortKeyList;
	}

	/**
	 * Sets the sort key associated to this query. Valid values include:
	 * {@link #SORT_KEY_RELEVANCE} and "docdate".
	 * 
	 * @param sortKey
	 *            the sort key to set
	 * @throws ExtendedException
	 *             if the sort key is not supported
	 */
	public void setSortKey(String sortKey) throws ExtendedException {
		// A null key matches nothing and is rejected. A key in other case, such as "DocDate", is
		// accepted and stored as given.
		if (checkIfInvalid(sortKey)) {
			throw new ExtendedException("Unsupported sort key: " + sortKey);
		}
		this.sortKey = sortKey;
	}

	/**
	 * Returns true when the key is not in the list.
	 */
	private boolean checkIfInvalid(String sortKey2) {
		for (String sortKey : SortKeyList) {
			if (sortKey.equalsIgnoreCase(sortKey2)) {
				return false;
			}
		}
		return true;
	}

	public int getSortPoolSize() {
		// The pool size is fixed at -1, and setSortPoolSize ignores its argument.
		return -1;
	}

	public void setSortPoolSize(int sortPoolSize) throws ExtendedException {
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) throws ExtendedException {
		// Only 0 and 1 are accepted; any other value throws.
		if (sortOrder == 0
				|| sortOrder == 1) {
			this.sortOrder = sortOrder;
		} else {
			throw new ExtendedException("Sort order must be DESCENDING");
		}
	}

	public boolean isSiteCollapsingEnabled() {
		return siteCollapsingEnabled;
	}

	public void setSiteCollapsingEnabled(boolean siteCollapsingEnabled)
			throws ExtendedException {
		this.siteCollapsingEnabled = siteCollapsingEnabled;
	}

	public boolean isPredefinedResultsEnabled() {
		return predefinedResultsEnabled;
	}

	public void setPredefinedResultsEnabled(boolean predefinedResultsEnabled)
			throws ExtendedException {
		this.predefinedResultsEnabled = predefinedResultsEnabled;
	}

	public void setSpellCorrectionEnabled(boolean spellCorrectionEnabled)
			throws ExtendedException {
		this.spellCorrectionEnabled = spellCorrectionEnabled;
	}

	public boolean isSpellCorrectionEnabled() {
		return spellCorrectionEnabled;
	}

	public void setSynonymExpansionMode(int synonymExpansionMode)
			throws ExtendedException {
		// Only modes 1 to 3 are accepted; 0 and all other values throw.
		switch (synonymExpansionMode) {
		case 1:
		case 2:
		case 3:
			this.synonymExpansionMode = synonymExpansionMode;
			break;
		default:
			throw new ExtendedException("Invalid synonym expansion mode:"
					+ synonymExpansionMode);
		}
	}

	public int getSynonymExpansionMode() {
		return synonymExpansionMode;
	}

	public void setResultCategoriesDetailLevel(int categoriesDetailLevel) {
		this.categoriesDetailLevel = categoriesDetailLevel;
	}

	public int getResultCategoriesDetailLevel() {
		return categoriesDetailLevel;
	}

	public void setReturnedAttribute(int attributeType, boolean returned) {

		// Types 0 to 10 are accepted. Any other type throws an unchecked RuntimeException instead
		// of an ExtendedException.
		switch (attributeType) {

		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			returnedAttributesTable.put(new Integer(attributeType), new Boolean(
					returned));
			break;
		default:
			throw new RuntimeException("Invalid attributeType provided:"
					+ attributeType);
		}
	}

	public boolean isAttributeReturned(int attributeType) {

		Boolean returned = returnedAttributesTable.get(new Integer(
				attributeType));
		// Types that were never set report false.
		if (returned == null) {
			return false;
		}

		return returned.booleanValue();
	}

	public void setQueryID(String queryId) {
		this.id = queryId;
	}

	public String getQueryID() {
		return this.id;
	}

	public void setACLConstraints(String constraints) {
		this.aclConstraints = constraints;
	}

	public String getACLConstraints() {
		return this.aclConstraints;
	}

	public void setSearchState(SearchState searchState) {
		this.searchState = searchState;
	}

	public SearchState getSearchState() {
		return searchState;
	}

	public void setLinguisticMode(int linguisticMode) throws ExtendedException {
		// Only modes 0 to 3 are accepted.
		switch (linguisticMode) {
		case 0:
		case 1:
		case 2:
		case 3:
			this.linguisticMode = linguisticMode;
			break;
		default:
			throw new ExtendedException("Illegal linguistic mode provided:"
					+ linguisticMode);
		}
	}

	public int getLinguisticMode() {
		return linguisticMode;
	}

	@Override
	public Object clone() {

		return null;
	}

	protected void setQueryTree(QueryNode queryTree) {
		this.queryTree = queryTree;

	}

	protected void setQueryLanguage(String queryLanguage) {
		this.queryLanguage = queryLanguage;

	}

	public String getGroupByKey() {
		return groupByKey;
	}

	public void setGroupByKey(String groupByKey) {
		this.groupByKey = groupByKey;

	}

}
