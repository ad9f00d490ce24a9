/*
 * Gathers the term of each field node whose field name is "flags", ignoring case, as query-tree
 * nodes are passed to processNode; getFlags then hands back that same list object, not a copy.
 */
package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the terms of the "flags" fields of a query tree.
 * 
 */
public class ParseFlagQueryTerm extends QueryNodeProcessorImpl {
	private static final String COPYRIGHT = "Confidential Source " +
			"Materials (c) Copyright Example Corp. " +
			"All Rights Reserved.";
	List<String> flags=new ArrayList<String>();
	@Override
	public void processNode(QueryNode queryNode) throws QueryNodeException {
		// Nodes that are not field nodes add nothing, and a flag term that appears twice is kept
		// twice because the list does not drop duplicates.
		if (queryNode instanceof FieldQueryNode) {
			FieldQueryNode field = (FieldQueryNode) queryNode;
			// keep the term of a flags field
			if (field.getField().toString().equalsIgnoreCase("flags")) {
				String flagStr = field.getTerm().toString();
				flags.add(flagStr);
			}
		} else {
			return;
		}
	}

	public List<String> getFlags(){
		return flags;
	}	
}
