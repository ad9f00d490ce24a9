package com.ibm.es.nuvo.util.parser;

import com.ibm.es.nuvo.util.parser.rule.Rule;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A node in the parse tree.  This node class contains the name
 * of the SGML element that the node represents and the method names
 * that should be called when the beginning and ending of the
 * element are encountered.
 * 
 */
public class ParseTreeNode {
    
    private static final String copyright =
        "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) " +
        "Copyright Northwind Systems 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";
    
    private String elementName;

    private String startElementMethodName;
    
    private String endElementMethodName;

    private Vector<ParseTreeNode> children;  
    
    /**
     * Defaults to String.class in the one-argument constructor.
     */
    private Class<?> parameterType;  // the parameter class to pass to the method
    
    // list of rules processed by a digester for the node
    private List<Rule> rules = new ArrayList<Rule>();
    
    /**
     * Constructor for the ParseTree node.  Defaults the method parameter
     * types to String.class.
     * 
     * @param elementName the SGML element name for the node.
     */
    public ParseTreeNode(final String elementName) {
        this.elementName = elementName;
        children = new Vector<ParseTreeNode>();
        // ParseTree.addPath(path, rule) creates nodes with this constructor, so their type is
        // String.class.
        parameterType = String.class;
    }
    
    /**
     * Constructor for the ParseTree node.
     * 
     * @param elementName the SGML element name for the node.
     * @param parameterType the class of the parameter for the methods to be invoked
     * for the start and the end of the element.
     */
    public ParseTreeNode(final String elementName, final Class<?> parameterType) {
        this.elementName = elementName;
        children = new Vector<ParseTreeNode>();
        this.parameterType = parameterType;
    }
    
    /**
     * Sets the method names that will be invoked for the start and end of the SGML
     * element that this node represents.  endTagMethodName should be null if there is
     * no method to invoke for the end of the SGML element.  If the startTagMethodName
     * is null, no method will be invoked for the start of the associated SGML element.
     * 
     * @param startTagMethodName the name of the method to be called when the beginning
     * of the element is encountered
     * @param endTagMethodName the name of the method to be called when the end of the
     * element is encountered.
     */
    public void setMethodNames(final String startTagMethodName, final String endTagMethodName) {
        
        this.startElementMethodName = startTagMethodName;
        // Both are overwritten, with null too. ParseTree treats a non-null end name as the sign
        // that a path is already set up.
        this.endElementMethodName = endTagMethodName;

    }
    
    /**
     * Sets the parameter type for the methods to be added to this node.
     * 
     * @param parameterType must be set to a valid class of the Java type that 
     * is to be passed in to the associated method.
     */
    public void setParameterType(final Class<?> parameterType) {

        // Unlike addPath, this can change the type of an existing node.
        this.parameterType = parameterType;
        
    }
    
    /**
     * Returns the name of the method to be called when the associated SGML element is closed.
     */
    public String getEndElementMethodName() {
        return endElementMethodName;
    }
    
    /**
     * Returns the name of the method to be called when the associated SGML
     * element is opened.
     */
    public String getStartElementMethodName() {
        return startElementMethodName;
    }
    
    /**
     * Returns the name of the current SGML element that the node represents.
     */
    public String getElementName() {
        return elementName;
    }
    
    /**
     * Returns the class of the parameter that will be passed in when methods
     * are invoked on the component
     */
    public Class<?> getParameterType() {
        return parameterType;
    }
    
    /**
     * Add a child node to the current node. 
     * 
     * @param node the node being added as a child
     */
    public ParseTreeNode addNode(final ParseTreeNode node) {
        // No name check here; ParseTree searches the children first to avoid duplicates. The
        // argument is returned so the caller can descend in one step.
        children.addElement(node);
        return node;
    }
    
    /**
     * Returns a reference to the child nodes of the current node.
     */
    public Vector<ParseTreeNode> getChildren() {
        // The live vector is returned, so changes through it alter the tree.
        return children;
    }
    
    /**
     * @return True if an end element method name is set for the node, otherwise false.
     */
    public boolean isTreeLeaf() {
    	// "Leaf" here means an end method name is set, not that there are no children; a node with
    	// children can be a leaf.
    	return endElementMethodName != null;
    }
    
    /**
     * Adds a rule to the nodes rules.  Rules are processed by the digester.
     * @param rule
     */
    public void addRule(final Rule rule) {
        rules.add(rule);
    }
    
    /**
     * Returns a list of the rules associated with the node.
     * @return a list of the rules associated with the node
     */
    public List<Rule> getRules() {
        // The live list is returned, so callers can add to or remove the node's rules.
        return rules;
    }
}
