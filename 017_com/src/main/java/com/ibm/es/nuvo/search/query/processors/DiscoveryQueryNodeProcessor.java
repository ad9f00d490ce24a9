/*
 * Base for processors that classify fields using the query configuration. isEDiscoveryField
 * reports a field as special when the collection's facet configuration defines a facet with that
 * name, or when the email field rules recognise it. isTokenized combines that test with
 * searchability and the field configuration to decide whether a field node's term is tokenized.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.configuration.EmailFields;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.search.query.LuceneObjectFactory;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.MatchAllQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

public abstract class DiscoveryQueryNodeProcessor extends QueryNodeProcessorImpl {

	private final static String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The private no-argument constructor means subclasses can only be built through the
	 * constructor that takes a query configuration.
	 */
	@SuppressWarnings("unused")
	private DiscoveryQueryNodeProcessor(){}
	
	protected LuceneObjectFactory.QueryConfig queryConfig = null;
	
	protected DiscoveryQueryNodeProcessor(LuceneObjectFactory.QueryConfig queryConfig) {
		this.queryConfig = queryConfig;
	}

	protected boolean isEDiscoveryField(CharSequence field) {
		String fieldName = field.toString();
		
		boolean isFacet = false;
		
		FacetConfiguration fc = queryConfig.options.getCollectionConfig()
			.getFacetConfiguration();
		
		// If the collection has no facet configuration, only the email field rules decide the
		// result.
		if(fc != null) {
			isFacet = fc.getFacetDefinition(fieldName) != null;
		} 
		
		return isFacet || EmailFields
			.isEmailFieldName(fieldName, 
					queryConfig.options.getCollectionConfig());
	}
	
	private boolean isSearchableField(CharSequence field) {
		
		// The default field name counts as searchable even when the field configuration does not
		// report it as searchable.
		return ResetFieldDefaultValueQueryNodeProcessor.DEFAULT_FIELD_NAME.equals(field.toString())
		|| queryConfig.fieldConfig.isFieldSearchable(field.toString());
	}

	/**
	 * This returns true only when every check passes: the node is not match-all, its field is not
	 * a facet or email field, the field is searchable, and the field is tokenized in the field
	 * configuration. The first failing check returns false.
	 */
	public boolean isTokenized(FieldQueryNode node) {
		if(node instanceof MatchAllQueryNode)
			return false;
		
		if (isEDiscoveryField(node.getFieldAsString()))
			return false;
		
		if (!isSearchableField(node.getFieldAsString()))
			return false;
		
		if (!queryConfig.fieldConfig.isTokenized(node.getFieldAsString()))
			return false;
		return true;
	}

}
