/*
 * Stands in for any element with no registered tracker. It pushes itself for every nested start
 * tag and pops once per end tag, so the stack depth still follows the document. Inside the
 * unmatched subtree no hooks fire and no lookups happen.
 */
package com.ibm.es.ccl.server.utils;

import java.io.CharArrayWriter;
import java.util.Stack;

import org.xml.sax.Attributes;

class SAXSkipElementTracker extends SAXElementTracker {
	
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.utils.SAXElementTracker#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes, java.util.Stack)
	 */
	public void startElement(String namespaceURI, String localName, String qName, Attributes attributes, Stack elementTrackerStack) {
		elementTrackerStack.push(this);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.utils.SAXElementTracker#endElement(java.lang.String, java.lang.String, java.lang.String, java.io.CharArrayWriter, java.util.Stack)
	 */
	public void endElement(String namespaceURI, String localName, String qName, CharArrayWriter charBuffer, Stack elementTrackerStack) {
		elementTrackerStack.pop();
	}
	
}
