/*
 * Builds the tree of expected element paths that a Digester walks. Each slash-separated path
 * becomes a chain of nodes under a synthetic root, shared with earlier paths where names agree,
 * and the last node receives method names or a rule. The shorter overloads default the start
 * method to null and the parameter type to String, and the remaining helpers each wrap one rule
 * object and add it by path.
 */
package com.ibm.es.nuvo.util.parser;

import com.ibm.es.nuvo.util.parser.rule.CallMethodRule;
import com.ibm.es.nuvo.util.parser.rule.Rule;
import com.ibm.es.nuvo.util.parser.rule.SetAttributeRule;
import com.ibm.es.nuvo.util.parser.rule.SubComponentRule;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class ParseTree {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders 5724-V36 "	+
			"(c) Copyright Northwind Traders 2008, 2010 US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders";
	/**
	 * Never matched against an element itself, only its children are, so names or rules put on it
	 * through an empty path are never dispatched.
	 */
	private ParseTreeNode root;

	public ParseTree() {
		root = new ParseTreeNode("$ROOT$");
	}

	public ParseTreeNode getRoot() {
		return root;
	}

	public void addPath(String path, String methodName) {
		addPath(path, null, methodName, String.class);
	}

	public void addPath(String path, String startElementMethodName, String endElementMethodName) {
		addPath(path, startElementMethodName, endElementMethodName, String.class);
	}

	public void addPath(String path, String endElementMethodName, Class<?> parameterType) {
		addPath(path, null, endElementMethodName, parameterType);
	}

	public void addPath(String path, String startElementMethodName, String endElementMethodName, Class<?> parameterType) {
		// Empty segments are skipped, so /a/b, a//b and a/b name the same node.
		StringTokenizer st = new StringTokenizer(path, "/", false);
		ParseTreeNode current = root, match;

		while (st.hasMoreTokens()) {
			String token = (String) st.nextElement();
			Vector<ParseTreeNode> children = current.getChildren();
			
			match = null;

			for (int l = 0; match == null && l < children.size(); l++) {
				ParseTreeNode node = children.elementAt(l);

				if (node.getElementName().equals(token))
					match = node;
			}

			if (match != null)
				current = match;
			else {
				// Every new node along the way takes parameterType, not only the last one; an
				// existing node keeps the type it was created with.
				current = current.addNode(new ParseTreeNode(token, parameterType));
			}
		}

		// Only the end method is checked: adding a path again throws if an end method is already
		// set, but a path holding only a start method is overwritten.
		if (current.getEndElementMethodName() != null)
			throw new IllegalArgumentException("Duplicated path specification : " + path);

		current.setMethodNames(startElementMethodName, endElementMethodName);
	}
	
	/**
	 * Same walk as above, but new nodes get the default String type; rules accumulate, so several
	 * rules on one path run in the order added.
	 */
	public void addPath(String path, Rule rule) {
    StringTokenizer st = new StringTokenizer(path, "/", false);
    ParseTreeNode current = root, match;

    while (st.hasMoreTokens()) {
      String token = (String) st.nextElement();
      Vector<ParseTreeNode> children = current.getChildren();
      
      match = null;

      for (int l = 0; match == null && l < children.size(); l++) {
        ParseTreeNode node = children.elementAt(l);

        if (node.getElementName().equals(token))
          match = node;
      }

      if (match != null)
        current = match;
      else {
        current = current.addNode(new ParseTreeNode(token));
      }
    }
    
    current.addRule(rule);
  }

	@Override
	public String toString() {
		return toStringHelper(0, root);
	}
	
	/**
	 * Prints a leaf as name[endMethod] at the given indent; an inner node prints its own line once
	 * per child, each followed by that child's subtree indented five more spaces. For a root with
	 * one child a ending in setA, the result is a newline, $ROOT$[null], a newline, five spaces
	 * and a[setA].
	 */
	public String toStringHelper(int indent, ParseTreeNode node) {
		StringBuffer buffer = new StringBuffer();
		
		Vector<ParseTreeNode> children = node.getChildren();
		ParseTreeNode child;
		
		if(children.size() == 0) {
			buffer.append("\n");
			for(int i = 0; i < indent; i++)
				buffer.append(" ");
			buffer.append(node.getElementName());
			String endElementMethodName = node.getEndElementMethodName();
			buffer.append("[" + endElementMethodName + "]");
		} else {
			for(int k = 0; k < children.size(); k++) {
				child = children.elementAt(k);
				
				buffer.append("\n");
				for(int i = 0; i < indent; i++)
					buffer.append(" ");
				buffer.append(node.getElementName());
				String methodName = node.getEndElementMethodName();
				buffer.append("[" + methodName + "]");
				buffer.append(toStringHelper(indent + 5, child));
			}
		}
		
		return buffer.toString();
	}
	
	/*
	 * Helper method to add callMethod rule
	 */
	public void addCallMethod(String path, String startMethod, String endMethod, String[] args, Object[] defaults) {
    // These helpers only build the rule and attach it by path; what each rule does at parse time
    // is left to the rule class.
    addPath(path, new CallMethodRule(startMethod, endMethod, args, defaults));
  }
	
	public void addCallMethod(String path, String method, String[] args, Object[] defaults) {
	  addPath(path, new CallMethodRule(method, args, defaults));
	}

	public void addCallMethod(String path, String method) {
	  addPath(path, new CallMethodRule(method));
	}

	/*
	 * Helper method to add call SubComponent rule
	 */
	public void addSetSubcomponent(String path, String method) {
    addPath(path, new SubComponentRule(method));

	}

	/*
	 * Helper method to add call SubComponent rule
	 */
	public void addSetSubcomponent(String path, String method, String[] args, Object[] defaults) {
	  addPath(path, new SubComponentRule(method, args, defaults));
	}
	
	/* Helper method to add attribute rule */
  public void addAttributesRule(String path) {
    addPath(path, new SetAttributeRule());
  }
  
  /* Helper method to add attribute rule */
  public void addAttributesRule(String path, Map<String, String> attrs) {
    addPath(path, new SetAttributeRule(attrs));
  }
}
