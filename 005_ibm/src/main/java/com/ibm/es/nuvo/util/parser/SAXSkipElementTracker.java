/*
 * Ignores a whole unknown subtree: it pushes itself for every nested start tag and pops on every
 * end tag, calling no hooks.
 */
package com.ibm.es.nuvo.util.parser;

import java.io.CharArrayWriter;
import java.util.Stack;

import org.xml.sax.Attributes;

class SAXSkipElementTracker extends SAXElementTracker {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders 5724-V36 "	+
			"(c) Copyright Northwind Traders 2008, 2010 US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders";
	
	public void startElement(String namespaceURI, String localName, String qName, Attributes attr, Stack<ISAXElementTracker>tagStack) {
    
    tagStack.push(this);
  }
  
  
  public void endElement(String namespaceURI,
      String localName,
      String qName,
      CharArrayWriter contents, Stack<ISAXElementTracker>tagStack) {
    
     // No onReactivate call follows, matching the onDeactivate that was never called when the skip
     // began.
     tagStack.pop();
    
  }
  
}
