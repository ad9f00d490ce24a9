package com.ibm.es.nuvo.util.parser;

import com.ibm.es.nuvo.util.parser.rule.CallMethodRule;
import com.ibm.es.nuvo.util.parser.rule.Rule;
import com.ibm.es.nuvo.util.parser.rule.SetAttributeRule;
import com.ibm.es.nuvo.util.parser.rule.SubComponentRule;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Represents a simple tree used to manage parsing of XML documents.  The root
 * node of the tree should always have the name $ROOT$.  
 * 
 */
public class ParseTree {

    private static final String copyright =
        "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) " +
        "Copyright Northwind Systems 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";
    
    // the root element of the parse tree
    private ParseTreeNode root;
    
    /**
     * Default constructor.
     */
    public ParseTree() {
        
        // Paths are always attached below this node, and its name is never matched against a path
        // token.
        root = new ParseTreeNode("$ROOT$");
        
    }
    
    /**
     * Returns the root node of the parse tree.
     * 
     * @return the root parse tree node
     */
    public ParseTreeNode getRoot() {
        
        return root;
        
    }

    /**
     * Adds a path to the parse tree. If no nodes with the same name have already been added to the
     * parse tree, then ParseTreeNodes will be created in the path with the same name as the SGML elements.  
     * Each of the created ParseTreeNodes will have the parameter type of String.class.
     * 
     * @param path the path to be added (e.g "/Table/Tgroup/thead/row")
     * @param endElementMethodName the method name to be called on the component when the parser
     * encounters the end of the last element in the given path
     * @throws ParseException if the path has already been setup.
     */
    public void addPath(final String path, final String endElementMethodName)
        throws ParseException {

        // No start method, and new nodes get String.class as parameter type.
        addPath(path, null, endElementMethodName, String.class);
        
    }

    /**
     * Adds a path to the parse tree.  The method that will be invoked when the
     * start of the last element of the path is encountered is stored with the 
     * last node of the path.
     * 
     * @param path the path to be added (e.g "/Table/Tgroup/thead/row")
     * @param startElementMethodName the method name to be called on the component when the parser
     * encounters the start of the last element in the given path
     * @param endElementMethodName the method name to be called on the component when the parser
     * encounters the end of the last element in the given path
     * @throws ParseException if the path has already been setup.
     */
    public void addPath(final String path, final String startElementMethodName,
                        final String endElementMethodName)
        throws ParseException {

        // New nodes get String.class as parameter type.
        addPath(path, startElementMethodName, endElementMethodName, String.class);
        
    }

    /**
     * Adds a path to the parse tree.  The method that will be invoked when the
     * end of the last element of the path is encountered is stored with the 
     * last node of the path.
     * @param path the path to be added (e.g "/Table/Tgroup/thead/row")
     * @param endElementMethodName the method name to be called on the component when the parser
     * encounters the end of the last element in the given path
     * @param parameterType the class of the parameter passed in when the method is invoked
     * @throws ParseException if the path has already been setup.
     */
    public void addPath(final String path, 
                        final String endElementMethodName,
                        final Class<?> parameterType)
        throws ParseException {

            addPath(path, null, endElementMethodName, parameterType);
        
        }

    /**
     * Adds a path to the parse tree.  The method that will be invoked when the
     * start of the last element of the path is encountered is stored with the 
     * last node of the path.
     * @param path the path to be added (e.g "/Table/Tgroup/thead/row")
     * @param startElementMethodName the method name to be called on the component when the parser
     * encounters the start of the last element in the given path
     * @param endElementMethodName the method name to be called on the component when the parser
     * encounters the end of the last element in the given path
     * @param parameterType the class of the parameter passed in when the method is invoked
     * @throws ParseException if the path has already been setup.
     */
    public void addPath(final String path, 
                        final String startElementMethodName,
                        final String endElementMethodName,
                        final Class<?> parameterType)
        throws ParseException {

        // With "/" as delimiter and no delimiter tokens, leading, trailing and repeated slashes
        // give no empty names. So "/a//b/" and "a/b" are the same path, and "" or "/" resolves to
        // the root itself.
        StringTokenizer st = new StringTokenizer(path, "/", false);
        
        // search through the tree at the current level looking for an 
        // existing node with a matching element name to the current element
        // being added
        ParseTreeNode currentLevelRoot = root;
        while (st.hasMoreTokens()) {
            String elementName = (String) st.nextElement();
            ParseTreeNode match = null;
            Vector<ParseTreeNode> siblings = currentLevelRoot.getChildren();
            int index = 0;
            // Linear scan; the first child with an equal, case-sensitive name is reused.
            while ((match == null) && (index < siblings.size())) {
                ParseTreeNode sibling = siblings.elementAt(index);
                if (sibling.getElementName().equals(elementName)) {
                    match = sibling;
                } else {
                    ++index;
                }
            
            }
            
            // if nothing matches, add a new node.
            if (match == null) {

                // Only nodes created here get parameterType; existing nodes on the path keep their
                // own type.
                currentLevelRoot = currentLevelRoot.addNode(new ParseTreeNode(elementName, parameterType));
                
            } else {
                
                currentLevelRoot = match;
                
            }
            
        } // end while more tokens (processing the existing parse tree)
    
        // A node counts as set up once it has an end method name. A path first added with a null
        // end method can be set again, and then the start method name is replaced too.
        if (null == currentLevelRoot.getEndElementMethodName()) 
        {
            currentLevelRoot.setMethodNames(startElementMethodName, endElementMethodName);
        }
        else {
            // Any path given a non-null end method name before always lands here, so no node state
            // changes.
            throw new ParseException("Duplicated path specification");
        }
    }
    
    /***
     * Add a parsing rule for specific path in the parse tree
     * @param path - the path in the parse tree to add the rule to
     * @param rule - the rule to add for the path
     */
    public void addPath(final String path, final Rule rule) {
        // Same walk as above, but the nodes it creates get String.class as parameter type.
        StringTokenizer st = new StringTokenizer(path, "/", false);
        
        // search through the tree at the current level looking for an 
        // existing node with a matching element name to the current element
        // being added
        ParseTreeNode currentLevelRoot = root;
        while (st.hasMoreTokens()) {
            String elementName = (String) st.nextElement();
            ParseTreeNode match = null;
            Vector<ParseTreeNode> siblings = currentLevelRoot.getChildren();
            int index = 0;
            while ((match == null) && (index < siblings.size())) {
                ParseTreeNode sibling = siblings.elementAt(index);
                if (sibling.getElementName().equals(elementName)) {
                    match = sibling;
                } else {
                    ++index;
                }
            
            }
            
            // if nothing matches, add a new node.
            if (match == null) {

                currentLevelRoot = currentLevelRoot.addNode(new ParseTreeNode(elementName));
                
            } else {
                
                currentLevelRoot = match;
                
            }
            
        } // end while more tokens (processing the existing parse tree)
    
        // Rules add up in call order with no duplicate check, so one path can carry several rules.
        currentLevelRoot.addRule(rule);
    }
    
    /**
     * Returns a string representation of the parse tree.
     */
    public String toString() {
        
        return toStringHelper(0, root);
        
    }

    /**
     * Helper method for constructing the string representation of the parse
     * tree.
     * @param level the level
     * @param node the current node being processed.
     * @return a string representation of the parse tree
     */
    public String toStringHelper(int level, ParseTreeNode node) {

        StringBuffer buff = new StringBuffer();

        Vector<ParseTreeNode> children = node.getChildren();
        // A childless node prints its own name and end method; a missing method prints as
        // "[null]".
        if (children.size() == 0) {
            
            buff.append("\n");
            for (int rindent=0; rindent < level; ++rindent) {
                buff.append(" ");
            }
            buff.append(node.getElementName());
            String methodName = node.getEndElementMethodName();
            // A leaf line at level 10 starts with a newline and 10 spaces, e.g. "\n
            // row[endRow]".
            buff.append("[" + methodName + "]");
            
        // otherwise output the node once per child, followed by that child's subtree
        } else {
            
            // Each child adds 5 spaces of indent per level: the root's line at 0, a child's at 5,
            // a grandchild's at 10.
            for (int i=0; i < children.size(); ++i) 
            {
                ParseTreeNode currentnode = children.elementAt(i);
                buff.append("\n");
                
                // indent the output to illustrate each level of the tree
                for (int rindent=0; rindent < level; ++rindent) {
                    buff.append(" ");
                }
                
                // The parent's line appears again before each child's subtree, so a root with two
                // children prints "$ROOT$[null]" twice.
                buff.append(node.getElementName());
                String methodName = node.getEndElementMethodName();
                buff.append("[" + methodName + "]");

                // process the subchildren of the current node
                buff.append(toStringHelper(level+5, currentnode));

            } // for

        } // else

        return buff.toString();
    }

    /***
     * Add a call method rule to the parser for the path specified
     * @param path - the path in the parse tree to add the rule to
     * @param methodName - the name of the method to be called
     * @param argTypes - array the classes or Java intrinsic classes 
     * representing the parameters to the method to be called
     * @param args - the arguments to pass in to the method when invoked
     */
    public void addCallMethod(final String path, final String methodName, 
                              final String[] argTypes, final Object[] args) {
        
        // Goes through addPath(path, rule), so it never throws on a repeated path and never sets
        // method names.
        addPath(path, new CallMethodRule(methodName, argTypes, args));
        
    }
    
    /***
     * Add a call method rule to the parser for the path specified.
     * @param path - the path in the parse tree to add the rule to
     * @param methodName - the name of the method to be called
     */
    public void addCallMethod(final String path, final String methodName) {
        
        // Appends another rule even if the path already has one.
        addPath(path, new CallMethodRule(methodName));
        
    }
     
    /***
     * Add a subcomponent rule to the parser for the path specified
     * @param path - the path in the parse tree to add the rule to
     * @param methodName - the name of the method to be called
     */
    public void addSetSubcomponent(final String path, final String methodName) {
        
        // Nodes created on the way get String.class as parameter type.
        addPath(path, new SubComponentRule(methodName));
        
    }

    /***
     * Add a subcomponent rule to the parser for the path specified
     * @param path - the path in the parse tree to add the rule to
     * @param methodName - the name of the method to be called
     * @param argTypes - array the classes or Java intrinsic classes 
     * representing the parameters to the method to be called
     * @param args - the arguments to pass in to the method when invoked
     */
    public void addSetSubcomponent(final String path, final String methodName, 
                                   final String[] argTypes, final Object[] args) {
        
        addPath(path, new SubComponentRule(methodName, argTypes, args));
        
    }
    
    /***
     * Add a set attribute rule to the parser for the path specified
     * @param path - the path in the parse tree to add the rule to
     */
    public void addAttributesRule(final String path) {
        
        // Like the other rule adders, it only appends to the node's rule list.
        addPath(path, new SetAttributeRule());
        
    }

    /***
     * Add a set attribute rule to the parser for the path specified
     * @param path - the path in the parse tree to add the rule to
     * @param attributes - a map of attributes keyed by attribute name with the corresponding values as the map values
     */
    public void addAttributesRule(final String path, Map<String, String> attributes) {
        
        // Nodes created on the way get String.class as parameter type.
        addPath(path, new SetAttributeRule(attributes));
        
    }
}
