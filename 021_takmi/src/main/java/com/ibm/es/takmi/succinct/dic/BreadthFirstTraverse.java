package com.ibm.es.takmi.succinct.dic;

/**
 * An object that accepts {@link BreadthFirstVisitor}
 */
public interface BreadthFirstTraverse {
  /**
   * Accepts a visitor.
   * 
   * @param visitor
   *          the visitor to accept.
   */
  void accept(BreadthFirstVisitor visitor);
}
