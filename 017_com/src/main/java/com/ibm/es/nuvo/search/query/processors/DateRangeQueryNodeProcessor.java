/*
 * Replaces each leaf parametric node on the "docdate" field with a date range node built from the
 * same term and operator, and leaves every other node as it is. process first walks the tree depth
 * first through replaceIteration, rebuilding each parent's child list from the results. It then
 * passes the rewritten tree through any processors queued on this one, each getting the previous
 * result. processNode does nothing.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.tree.DateRangeQueryNode;
import com.ibm.es.nuvo.search.query.tree.ParametricQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

import java.util.ArrayList;
import java.util.List;

public class DateRangeQueryNodeProcessor extends QueryNodeProcessorImpl {
	
	private static final String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


	public DateRangeQueryNodeProcessor() {
		preProcessTree  = false;
		postProcessTree = true;
	}

	@Override
	public QueryNode process(QueryNode queryTree) throws QueryNodeException {
		QueryNode qnode = queryTree;
		qnode = replaceIteration(qnode);

		for (QueryNodeProcessor processor : processorQueue) {
			qnode = processor.process(qnode);
		}
		return qnode;
	}

	@Override
	public void processNode(QueryNode queryTree) throws QueryNodeException {
		// no op
	}

	/**
	 * Only leaves, meaning a null or empty child list, are candidates for replacement. An inner
	 * node keeps its identity and is given a fresh list of its possibly replaced children. For
	 * example, AND(docdate:x, title:y) comes back as the same AND node holding a date range node
	 * and the untouched title node.
	 */
	protected QueryNode replaceIteration(QueryNode queryTree) throws QueryNodeException {
		List<? extends QueryNode> children = queryTree.getChildren();
		if (children == null || children.size() <= 0) {
			return replaceNode(queryTree);
		}
		List<QueryNode> sub = new ArrayList<QueryNode>();
		for (QueryNode child : children) {
			sub.add(replaceIteration(child));
		}
		queryTree.set(sub);
		return queryTree;
	}

	private QueryNode replaceNode(QueryNode queryTree) {
		if (queryTree instanceof ParametricQueryNode) {
			ParametricQueryNode pnode = (ParametricQueryNode) queryTree;
			// A parametric node without a field cannot be matched against "docdate", so it is
			// returned unchanged.
			if (pnode.getField() == null)
				return queryTree;

			if ("docdate".equals(pnode.getField().toString())) {
				return new DateRangeQueryNode(pnode.getTerm(), pnode.getOperator());
			}
			return queryTree;
		}
		return queryTree;
	}
}
