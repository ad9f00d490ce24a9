/*
 * Strips NoTokenFoundQueryNode results from a query tree and collapses boolean nodes left with one
 * child, then passes the rebuilt tree through each queued processor in turn. process skips
 * per-node visiting. replaceIteration recurses to the leaves, filters the returned children,
 * stores them back with set and then asks replaceNode whether the node itself should be replaced.
 */
package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.tree.BooleanQueryNode;
import com.ibm.es.nuvo.search.query.tree.NoTokenFoundQueryNode;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

import java.util.ArrayList;
import java.util.List;

public class RemoveNoTokenFoundQueryNodeProcessor extends QueryNodeProcessorImpl {
  
  private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials" +
  " Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of its " +
  "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public RemoveNoTokenFoundQueryNodeProcessor() {
    preProcessTree = false; // we don't use processNode.
    postProcessTree = true;
  }
  
  /**
   * Rebuilds the tree directly instead of visiting single nodes,
   * then runs the queued processors on the result.
   */
  @Override
  public QueryNode process(QueryNode queryTree) throws QueryNodeException {
    QueryNode oldTree = queryTree;
    queryTree = replaceIteration(oldTree);
    for (QueryNodeProcessor p : processorQueue) {
      queryTree = p.process(queryTree);
    }
    return queryTree;
  }
  
  @Override
  public void processNode(QueryNode node) throws QueryNodeException {
    // we don't need that, we work directly on tree.
  }
  
  /**
   * The root itself is never filtered, so a tree that is just a NoTokenFoundQueryNode comes back
   * unchanged. Example: AND(a, NoToken) first becomes AND(a), and replaceNode then returns a
   * alone.
   */
  protected QueryNode replaceIteration(QueryNode currentNode) throws QueryNodeException {
    List<QueryNode> lst = currentNode.getChildren();
    if (lst == null || lst.size() <= 0) { // leaf nodes
      return replaceNode(currentNode);
    }
    ArrayList<QueryNode> newChildren = new ArrayList<QueryNode>();
    for (QueryNode child : lst) {
      QueryNode newNode = replaceIteration(child);
      if (!(newNode instanceof NoTokenFoundQueryNode)) {
        newChildren.add(newNode);
      }
    }
    currentNode.set(newChildren);
    return replaceNode(currentNode);
  }
  
  /**
   * ProximityQueryNode is tested first, so it is never collapsed. A BooleanQueryNode with zero or
   * several children stays as it is and one with a single child is replaced by it; removing every
   * child therefore leaves an empty boolean node.
   */
  private QueryNode replaceNode(QueryNode node) {
    if (node instanceof ProximityQueryNode) {
      return node;
    }
    if (node instanceof BooleanQueryNode) {
      BooleanQueryNode boolNode = (BooleanQueryNode) node;
      if ((boolNode.getChildren() == null) || (boolNode.getChildren().size()!= 1 ) ) {
        return node;
      }
      return boolNode.getChildren().get(0);
    }
    return node;
  }

  
}
