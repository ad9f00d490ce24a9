package com.ibm.es.takmi.succinct.dic;

/**
 * A visitor object.
 */
public interface BreadthFirstVisitor {

  /**
   * Visits the root node. The node-id is assigned in BFS order.
   * 
   * @param id
   *          node-id of the root.
   */
  void root(int id);

  /**
   * Visits node.
   * 
   * @param parentId
   *          node-id of the parent.
   * @param c
   *          label of the edge which links the parent with this node
   * @param childId
   *          node-id of the child.
   */
  void node(int parentId, char c, int childId);
}
