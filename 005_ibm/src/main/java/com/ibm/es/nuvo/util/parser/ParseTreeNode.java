/*
 * Holds one step of an element path: the element name, optional start and end method names, the
 * type that end-method text is converted to, child nodes in insertion order, and rules. ParseTree
 * builds these nodes and Digester reads them while parsing.
 */
package com.ibm.es.nuvo.util.parser;

import com.ibm.es.nuvo.util.parser.rule.Rule;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A parse tree node represents a part of an XML parsing tree 
 *
 */

public class ParseTreeNode {
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders 5724-V36 " + "(c) Copyright Northwind Traders 2008, 2010 US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders";
  private String elementName;
  private String startElementMethodName;
  private String endElementMethodName;
  private Vector<ParseTreeNode> children;
  private Class<?> parameterType;
  /**
   * Starts empty rather than null, so getRules never returns null.
   */
  private List<Rule> rules = new ArrayList<Rule>();

  public ParseTreeNode(String elementName) {
    this.elementName = elementName;
    children = new Vector<ParseTreeNode>();
    parameterType = String.class;
  }

  public ParseTreeNode(String elementName, Class<?> parameterType) {
    this.elementName = elementName;
    children = new Vector<ParseTreeNode>();
    this.parameterType = parameterType;
  }

  /**
   * Sets both names at once; passing null for either clears it.
   */
  public void setMethodNames(String StartElementMethodName, String endElementMethodName) {
    this.startElementMethodName = StartElementMethodName;
    this.endElementMethodName = endElementMethodName;
  }

  public void setParameterType(Class<?> parameterType) {
    this.parameterType = parameterType;
  }

  public String getEndElementMethodName() {
    return endElementMethodName;
  }

  public String getStartElementMethodName() {
    return startElementMethodName;
  }

  public String getElementName() {
    return elementName;
  }

  public Class<?> getParameterType() {
    return parameterType;
  }

  public ParseTreeNode addNode(ParseTreeNode node) {
    children.addElement(node);
    return node;
  }

  /**
   * Returns the live Vector, so changes made through it alter the tree.
   */
  public Vector<ParseTreeNode> getChildren() {
    return children;
  }

  /**
   * True whenever an end method is set, even for a node with children, since only the end method
   * name is checked.
   */
  public boolean isTreeLeaf() {
    return endElementMethodName != null;
  }

  public void addRule(Rule rule) {
    rules.add(rule);
  }

  public List<Rule> getRules() {
    return rules;
  }
}
