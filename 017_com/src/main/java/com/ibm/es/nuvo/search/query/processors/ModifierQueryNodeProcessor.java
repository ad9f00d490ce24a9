package com.ibm.es.nuvo.search.query.processors;

import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessor;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModifierQueryNodeProcessor extends QueryNodeProcessorImpl 
{
  private static final String COPYRIGHT = "Examplesoft Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 " + "(c) Copyright Examplesoft Inc. 2006, 2008. " + "All Rights Reserved." + ""
      + "The source code for this program is not published or " + "otherwise divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";

  /**
   * Constructor
   */
  public ModifierQueryNodeProcessor() {
    super();
    preProcessTree = false;
    postProcessTree = true;
  }

  /**
   * Replaces nested modifier nodes with one modifier node.
   */
  public QueryNode process(QueryNode n) throws QueryNodeException {

    // Replace incompatible chains
    QueryNode replaced_n = replaceIteration(n);

    // Chains are collapsed before the queued processors run, so they never see nested modifiers.
    QueryNode q = replaced_n;
    Iterator i = processorQueue.iterator();
    while (i.hasNext()) {
      QueryNodeProcessor p = (QueryNodeProcessor) i.next();
      q = p.process(q);
    }
    return q;
  }

  /**
   * Virtual processNode implementation. Unused here.
   */
  public void processNode(QueryNode n) throws QueryNodeException {
  }

  /**
   * Recursive routine to replace all nodes
   * 
   * @throws QueryNodeException
   */
  protected QueryNode replaceIteration(QueryNode node) throws QueryNodeException {
    QueryNode replacement = node;

    List children = node.getChildren();
    if (children == null || children.size() <= 0) // Leaf node
      replacement = replaceNode(node);
    else {
      // Modify children
      List replacedChildren = new ArrayList();
      Iterator it = children.iterator();
      while (it.hasNext()) {
        QueryNode child = (QueryNode) it.next();
        QueryNode replaced_child = replaceIteration(child);
        replacedChildren.add(replaced_child);
      }
      node.set(replacedChildren);
      // Unlike leaves, inner nodes are also checked after their children. Chains therefore
      // collapse bottom-up. For example, in NOT(NONE(NOT x)), the inner pair becomes NOT x first,
      // then NOT(NOT x) becomes REQ x.
      replacement = replaceNode(node);
    }
    return replacement;
  }

  /**
   * Replaces modifier chains, depending on the specific modifiers.
   * 
   * <table>
   * <tr>
   * <th>Outer Modifier</th>
   * <th>Inner Modifier</th>
   * <th>Result</th>
   * <th>Comment</th>
   * </tr>
   * 
   * <tr>
   * <td>NOT</td>
   * <td>NONE</td>
   * <td>NOT</td>
   * <td>no change</td>
   * </tr>
   * 
   * <tr>
   * <td>REQ</td>
   * <td>NONE</td>
   * <td>REQ</td>
   * <td>no change</td>
   * </tr>
   * 
   * <tr>
   * <td>NONE</td>
   * <td>NOT</td>
   * <td>NOT</td>
   * <td>no change</td>
   * </tr>
   * 
   * <tr>
   * <td>NONE</td>
   * <td>REQ</td>
   * <td>REQ</td>
   * <td>no change</td>
   * </tr>
   * 
   * <tr>
   * <td>NOT</td>
   * <td>NOT</td>
   * <td>REQ</td>
   * <td>no change</td>
   * </tr>
   * 
   * <tr>
   * <td>REQ</td>
   * <td>NOT</td>
   * <td>NOT</td>
   * <td>no change</td>
   * </tr>
   * 
   * <tr>
   * <td>REQ</td>
   * <td>REQ</td>
   * <td>REQ</td>
   * <td>no change</td>
   * </tr>
   * 
   * <tr>
   * <td>NOT</td>
   * <td>REQ</td>
   * <td>NOT</td>
   * <td>Removed inner REQ</td>
   * </tr>
   * </table>
   * 
   * @param n
   * @return Possibly replaced tree
   */
  private QueryNode replaceNode(QueryNode n) {
    QueryNode replaced = n;
    if (n instanceof ModifierQueryNode) {
      ModifierQueryNode mqn = (ModifierQueryNode) n;
      // Only one level of nesting is collapsed per call; deeper chains rely on the bottom-up order
      // in replaceIteration.
      QueryNode child = mqn.getChild();
      if (child instanceof ModifierQueryNode) {
        ModifierQueryNode c_mqn = (ModifierQueryNode) child;
        // Where the outer modifier wins, the outer node is kept and relinked to the grandchild.
        // Where the inner modifier wins, the inner node replaces the outer one. A NONE over NONE
        // pair matches no branch and is left as is.
        if (mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NOT && c_mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NONE) {
          mqn.setChild(c_mqn.getChild());
          replaced = mqn;
        } else if (mqn.getModifier() == ModifierQueryNode.Modifier.MOD_REQ && c_mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NONE) {
          mqn.setChild(c_mqn.getChild());
          replaced = mqn;
        } else if (mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NONE && c_mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NOT) {
          replaced = c_mqn;
        } else if (mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NONE && c_mqn.getModifier() == ModifierQueryNode.Modifier.MOD_REQ) {
          replaced = c_mqn;
        } else if (mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NOT && c_mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NOT) {
          // A double NOT builds a new REQ node around the grandchild; neither existing modifier
          // node is reused.
          replaced = new ModifierQueryNode(c_mqn.getChild(), ModifierQueryNode.Modifier.MOD_REQ);
        } else if (mqn.getModifier() == ModifierQueryNode.Modifier.MOD_REQ && c_mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NOT) {
          replaced = c_mqn;
        } else if (mqn.getModifier() == ModifierQueryNode.Modifier.MOD_REQ && c_mqn.getModifier() == ModifierQueryNode.Modifier.MOD_REQ) {
          replaced = c_mqn;
        } else if (mqn.getModifier() == ModifierQueryNode.Modifier.MOD_NOT && c_mqn.getModifier() == ModifierQueryNode.Modifier.MOD_REQ) {
          mqn.setChild(c_mqn.getChild());
          replaced = mqn;
        }
      }
    }
    return replaced;
  }
}
