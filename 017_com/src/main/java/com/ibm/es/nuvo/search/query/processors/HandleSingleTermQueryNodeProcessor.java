/*
 * Wraps a root that is a single field, term, phrase or modifier node in an AND node with that node
 * as its only child. Only the root is examined: process calls replaceNode once on the given tree
 * without descending, and then passes the result through any processors queued on this one.
 * Match-all roots and every other node type, such as an existing boolean node, come back
 * unchanged. processNode does nothing.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.tree.AndQueryNode;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.MatchAllQueryNode;
import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;
import com.ibm.es.nuvo.search.query.tree.TermQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedAutoPhraseQueryNode;
import com.ibm.es.nuvo.search.query.tree.TokenizedPhraseQueryNode;

import java.util.ArrayList;
import java.util.List;

/**
 * If the root node is a single field, term, phrase or modifier
 * node, an AndQueryNode is added above it.
 *
 */
public class HandleSingleTermQueryNodeProcessor extends
		QueryNodeProcessorImpl {
	
	private final static String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public HandleSingleTermQueryNodeProcessor() {
		preProcessTree  = false;
		postProcessTree = true;
	}

	@Override
	public QueryNode process(QueryNode queryTree) throws QueryNodeException {
		QueryNode qnode = queryTree;
		qnode = replaceNode(qnode);

		for (QueryNodeProcessor processor : processorQueue) {
			qnode = processor.process(qnode);
		}
		return qnode;
	}


	@Override
	public void processNode(QueryNode queryTree) throws QueryNodeException {
		// no-op
	}

	private QueryNode replaceNode(QueryNode queryTree) {
		// This check runs before the type test below. A match-all node can be a field node, as the
		// instanceof test in isTokenized shows, so without this early return it would be wrapped.
		if (queryTree instanceof MatchAllQueryNode)
			return queryTree;
		if (queryTree instanceof FieldQueryNode || 
			queryTree instanceof TermQueryNode ||
			queryTree instanceof TokenizedAutoPhraseQueryNode || 
			queryTree instanceof TokenizedPhraseQueryNode ||
			queryTree instanceof ModifierQueryNode) {
			// For example, a root term node for "apple" comes back as AND(apple). The original
			// node object is reused as the only child, with no copy made.
			List<QueryNode> lst = new ArrayList<QueryNode>();
			lst.add(queryTree);
			return new AndQueryNode(lst);
		}
		return queryTree;
	}
}
