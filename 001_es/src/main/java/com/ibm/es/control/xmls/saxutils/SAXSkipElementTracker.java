/*
 * Placeholder tracker for unregistered elements: it pushes itself on start and pops on end, so
 * nested unknown elements stay balanced and trigger no callbacks.
 */
package com.ibm.es.control.xmls.saxutils;

import java.io.CharArrayWriter;
import java.util.Stack;

import org.xml.sax.Attributes;

class SAXSkipElementTracker extends SAXElementTracker
{
	public void startElement(String namespaceURI, String localName, String qName, Attributes attr, Stack tagStack) {
		tagStack.push(this);
	}

	public void endElement(String namespaceURI, String localName, String qName, CharArrayWriter contents, Stack tagStack) {
		tagStack.pop();
	}
	
}
