package com.ibm.es.nuvo.search.query.tree;

/** One step of the query-tree pipeline: takes a tree and returns the (possibly new) tree. */
public interface QueryNodeProcessor {

	QueryNode process(QueryNode queryTree) throws QueryNodeException;
}
