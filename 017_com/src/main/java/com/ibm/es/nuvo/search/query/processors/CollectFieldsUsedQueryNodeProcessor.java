/*
 * Records on the shared parsed query the name of each field that a field node uses, except the
 * match-all field "*". It only reads nodes and adds names. It does not change the tree.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.lucene.ParsedQuery;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

public class CollectFieldsUsedQueryNodeProcessor extends QueryNodeProcessorImpl {

	private final static String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Every collected field name is added to this object, which is set once in the constructor.
	 */
	private ParsedQuery parsedQuery = null;
	
	public CollectFieldsUsedQueryNodeProcessor(ParsedQuery parsedQuery) {
		this.parsedQuery = parsedQuery;
	}
	
	@Override
	public void processNode(QueryNode queryTree) {
		if (queryTree instanceof FieldQueryNode) {
            FieldQueryNode fnode = (FieldQueryNode)queryTree;
            // the match-all field is not collected
            if (fnode.getFieldAsString().equals("*"))
            	return;
			// One call is made for each field node visited, so a field used twice in a query is
			// passed twice.
			parsedQuery.addQueryField(fnode.getFieldAsString());
		}
	}

}
