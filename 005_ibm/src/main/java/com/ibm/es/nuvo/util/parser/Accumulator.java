/*
 * Collects character data in a growing buffer alongside the parse tree node it was created for;
 * getText returns everything appended so far, or an empty string if nothing was.
 */
package com.ibm.es.nuvo.util.parser;

public class Accumulator {
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders 5724-V36 "	+
            "(c) Copyright Northwind Traders 2008, 2010 US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders";
    private StringBuffer buffer;
	private ParseTreeNode node;
	
    public Accumulator(ParseTreeNode node) {
    	this.node= node;
    	this.buffer = new StringBuffer();
    }
    
    /**
     * Appends length chars of ch starting at start; bounds outside the array throw.
     */
    public void append(char[] ch, int start, int length) {
    	this.buffer.append(ch, start, length);
    }
    
    public String getText() {
    	return this.buffer.toString();
    }
    
    public ParseTreeNode getNode() {
		return node;
	}
}
