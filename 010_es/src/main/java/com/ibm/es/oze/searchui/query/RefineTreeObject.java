/*
 * Pairs a query tree builder with the option node currently in that tree, so a caller can carry
 * both together, for example handing the option node back to QueryTreeUtil.addOptionQueryNode when
 * it is replaced.
 */
package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.search.query.builders.SiapiQueryTreeBuilder;

import org.apache.lucene.queryParser.core.nodes.QueryNode;

public class RefineTreeObject {
	private SiapiQueryTreeBuilder treeBuilder;
	private QueryNode optionNode;
	private String queryString;
	
	public RefineTreeObject( SiapiQueryTreeBuilder treeBuilder, QueryNode optionNode) {
		this.setTreeBuilder(treeBuilder);
		this.setOptionNode(optionNode);
	}
	
	public void setTreeBuilder(SiapiQueryTreeBuilder treeBuilder) {
		this.treeBuilder = treeBuilder;
	}

	public SiapiQueryTreeBuilder getTreeBuilder() {
		return treeBuilder;
	}
	
	public void setOptionNode(QueryNode node) {
		this.optionNode = node;
	}
	
	public QueryNode getOptionNode() {
		return optionNode;
	}
	
}
