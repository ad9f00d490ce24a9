/*
 * Turns leaf field nodes on facet or email fields, as the base class judges them, into refinement
 * nodes. The "flags" field becomes a flag refinement, email fields stay as they are, and other
 * facet fields become facet refinements. process walks the tree depth first through
 * replaceIteration, rebuilding each parent's child list, and then runs any processors queued on
 * this one. processNode does nothing.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.configuration.EmailFields;
import com.ibm.es.nuvo.search.query.LuceneObjectFactory;
import com.ibm.es.nuvo.search.query.tree.FacetRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.FlagRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.ParametricQueryNode;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;

import java.util.ArrayList;
import java.util.List;

public class FacetDetectionQueryNodeProcessor extends DiscoveryQueryNodeProcessor {

	private final static String COPYRIGHT =
		"Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public FacetDetectionQueryNodeProcessor(LuceneObjectFactory.QueryConfig queryConfig) {
		super(queryConfig);
		preProcessTree  = false;
		postProcessTree = true;
	}
	
	@Override
	/**
	 * descend depth first so we process the leaf nodes first
	 */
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
	}

	/**
	 * Only leaves are candidates for replacement. An inner node keeps its identity and receives a
	 * new list of its children's replacements, so AND(author:x, body:y) stays AND with its author
	 * leaf replaced when author is a facet.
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
	
	private QueryNode replaceNode(QueryNode queryTree) throws QueryNodeParseException {
		// Parametric and proximity nodes are checked before the field-node case, so their fields
		// are never turned into refinements.
		if (queryTree instanceof ParametricQueryNode) {
			return queryTree;
		}
		if (queryTree instanceof ProximityQueryNode) {
			return queryTree;
		}
		
		if (queryTree instanceof FieldQueryNode ) {
			FieldQueryNode pnode = (FieldQueryNode)queryTree;
			
			// A field node without a field has nothing to look up, so it is returned unchanged.
			if (pnode.getField() == null)
				return queryTree;

			final String field = pnode.getField().toString();

			if (isEDiscoveryField(field)) {
				// "flags" is tested before the email check. A "flags" field that the email rules
				// also match still becomes a flag refinement, built from the term alone.
				if ("flags".equals(field)) { // check for flags
					return new FlagRefineQueryNode(pnode.getTerm());
				}
				// This test is needed because isEDiscoveryField is also true for email fields.
				// Without it, email fields would become facet refinements and would not reach the
				// email rewriting.
				if (EmailFields.isEmailFieldName(field, queryConfig.options.getCollectionConfig()))
					// email fields are left as is
					return queryTree; 
				
				// The facet refinement is built from the field and term only.
				return new FacetRefineQueryNode(pnode.getField(), pnode.getTerm());
			}
			return queryTree;
			
		} 
		return queryTree;
	}
}
