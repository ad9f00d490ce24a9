/*
 * Query implementation that keeps its text only as a parsed query tree held by BaseQueryImpl. A
 * user security context, mandatory field names and facet parameters are stored alongside it as
 * plain references. setText parses through QueryNodeUtil and getText renders the current tree
 * back. Text read back is therefore regenerated from the tree, not returned verbatim.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.security.UserSecurityContext;

public class QueryImpl extends BaseQueryImpl implements Query {
	
	private final static String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
										    "The source code for this program is not published or otherwise divested of its " +
										    "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 
	
	private static final long serialVersionUID = 3183759695415052366L;
	
	private UserSecurityContext usc = null;
	private String[] mandatoryFields = null;
	private FacetParameterInfo facetParams;
	
	public QueryImpl() throws ExtendedException {
		super();
	}

	public void setText(String text) throws QueryNodeException {
		// If parsing throws QueryNodeException, the previous tree stays in place because
		// setQueryTree is not reached.
		QueryNode node  = QueryNodeUtil.toQueryTree(null, text);
		setQueryTree(node);
	}

	public String getText() {
		QueryNode node = getQueryTree();
		// Renders whatever tree is current, including one set directly through setQueryTree.
		return QueryNodeUtil.toQueryString(node);
	}
	
	/**
	 * These overrides only delegate to the base class.
	 */
	@Override
	public void setQueryTree(QueryNode queryTree) {
		super.setQueryTree(queryTree);
	}
	
	@Override
	public void setQueryLanguage(String queryLanguage) {
		super.setQueryLanguage(queryLanguage);
	}
	
	public void setCredentials(UserSecurityContext usc) {
		this.usc = usc;		
	}

	public UserSecurityContext getCredentials() {
		return usc;
	}

	public void setMandatoryFields(String[] mandatoryFields) {
		// The array is stored without copying, so later changes by the caller show through
		// getMandatoryFields.
		this.mandatoryFields = mandatoryFields;
	}
	public String[] getMandatoryFields() {
		return mandatoryFields;
	}
	
	public void setFacetParameters(FacetParameterInfo facetParams) {
		this.facetParams = facetParams;		
	}
	public FacetParameterInfo getFacetParameters() {
		return this.facetParams;
	}

	public boolean isAttributeReturned(String attributeName) {
		
		// Currently not implemented; always returns false.
		return false;
	}	

}
