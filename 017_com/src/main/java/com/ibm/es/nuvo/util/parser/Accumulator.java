package com.ibm.es.nuvo.util.parser;

/**
 * A simple data structure for maintaining parts of a string as the string is being created.
 */
public class Accumulator {

    private static final String copyright =
        "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) " +
        "Copyright Northwind Systems 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";
    
    private StringBuffer buffer;  // holds the raw data that is being accumulated
    private ParseTreeNode node;  // reference to the parse tree node associated with this data 
    
    /**
     * Constructor for the accumulator.
     * @param node reference to the parse tree node that initiated capturing of data
     */
    public Accumulator(ParseTreeNode node) {
        
        // Kept by reference, so changes to the node are visible through getNode.
        this.node = node;
        // Starts empty; append adds to it.
        buffer = new StringBuffer();
        
    }
    
    /**
     * Adds the given characters to the accumulated text.
     */
    public void append(char[] ch, int start, int length) {
        buffer.append(ch, start, length);
    }
     
    /**
     * Returns the string that has been accumulated so far.
     */
    public String getText() {
        
        // Returns a snapshot; later additions to the buffer do not change the returned String.
        return buffer.toString();
        
    }
    
    /**
     * Returns the associated parse tree node.
     */
    public ParseTreeNode getNode() {
        return node;
    }

}
