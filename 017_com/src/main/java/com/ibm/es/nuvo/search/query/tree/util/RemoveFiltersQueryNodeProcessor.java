/*
 * Strips facet filter nodes from a query tree and collapses AND nodes left with one child.
 * replaceIteration rebuilds the tree bottom-up: it rewrites each child first, drops any child for
 * which replaceNode returns null, stores the survivors back into the parent in place, and then
 * passes the parent to replaceNode. process runs this pass and then hands the result to each
 * processor in processorQueue.
 */
package com.ibm.es.nuvo.search.query.tree.util;

import com.ibm.es.nuvo.search.query.tree.AndQueryNode;
import com.ibm.es.nuvo.search.query.tree.FacetRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

import java.util.ArrayList;
import java.util.List;

public class RemoveFiltersQueryNodeProcessor extends QueryNodeProcessorImpl {
	
	public RemoveFiltersQueryNodeProcessor() {
		preProcessTree = false;
		postProcessTree = true;
	}
	
	@Override
	public QueryNode process(QueryNode queryTree) throws QueryNodeException {
		// The root itself can come back null when it is a filter facet node, or be replaced by an
		// AND's lone remaining child.
		queryTree = replaceIteration(queryTree);
		
		for (QueryNodeProcessor queriedProcessor: processorQueue) {
			queryTree = queriedProcessor.process(queryTree);
		}
		
		return queryTree;
	}

	@Override
	public void processNode(QueryNode queryNode) throws QueryNodeException {
		
	}
	
	/**
	 * iterate through the tree
	 * @param queryTree
	 */
	@SuppressWarnings("unchecked")
	protected QueryNode replaceIteration(QueryNode queryTree) throws QueryNodeException {

        List<QueryNode> children = queryTree.getChildren();
        if (children != null && children.size() > 0) {
        	List<QueryNode > newChildren = new ArrayList<QueryNode>();
            for (QueryNode child : children) {
            	QueryNode queryNode = replaceIteration(child);
            	if (queryNode != null) {
            		newChildren.add(queryNode);	
            	}
            }
            // Children are written back before the parent is judged, so an AND whose filter
            // children were dropped collapses: for example, AND(term, filter) becomes AND(term),
            // and replaceNode then returns just term.
            queryTree.set(newChildren);
            return replaceNode(queryTree);
        }
		return replaceNode(queryTree);
	}
		
	/**
	 * Replace FacetRefineQueryNodes which are filters
	 * @param queryNodeImpl
	 */
	private QueryNode replaceNode(QueryNode queryNodeImpl){
		if( queryNodeImpl instanceof FacetRefineQueryNode){
			//remove facet filters
			if(((FacetRefineQueryNode)queryNodeImpl).isFilter()){
				return null;
			}else{
				return queryNodeImpl;
			}
		} else if( queryNodeImpl instanceof AndQueryNode){
			//remove redundant and
			if(((AndQueryNode)queryNodeImpl).getChildren() == null){
				return queryNodeImpl;
			}else if(((AndQueryNode)queryNodeImpl).getChildren().size() == 1){
				return ((AndQueryNode)queryNodeImpl).getChildren().get(0);
			}
			return queryNodeImpl;
		}
		
		return queryNodeImpl;
	}
}
