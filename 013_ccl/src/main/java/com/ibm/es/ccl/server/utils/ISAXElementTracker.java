/*
 * Declares a node in a tree of XML element handlers. startElement and endElement route SAX events
 * and keep the tracker stack in step, and they fire the onStart, onEnd, onDeactivate and
 * onReactivate hooks. trackElement registers a handler under a slash-separated element path.
 */
package com.ibm.es.ccl.server.utils;

import java.io.CharArrayWriter;
import java.util.Stack;

import org.xml.sax.Attributes;

public interface ISAXElementTracker {

	public void onStart(String namespaceURI, String localName, String qName, Attributes attributes);
	
	public void onEnd(String namespaceURI, String localName, String qName, CharArrayWriter charBuffer);
	
	public void onDeactivate();
	
	public void onReactivate();
	
	public void startElement(String namespaceURI, String localName, String qName, Attributes attributes, Stack elementTrackerStack);
	
	public void endElement(String namespaceURI, String localName, String qName, CharArrayWriter charBuffer, Stack elementTrackerStack);

	public void trackElement(String elementName, ISAXElementTracker requestor);
		
}
