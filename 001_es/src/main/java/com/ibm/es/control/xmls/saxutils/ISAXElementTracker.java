/*
 * Contract for a node on the SAX mapper's tracker stack: start/end element hooks, lifecycle
 * events, and trackElement to register child trackers by tag path.
 */
package com.ibm.es.control.xmls.saxutils;

import java.io.CharArrayWriter;
import java.util.Stack;

import org.xml.sax.Attributes;

public interface ISAXElementTracker
{
	void onStart(String namespaceURI, String localName, String qName, Attributes attr);
	void onEnd(String namespaceURI, String localName, String qName, CharArrayWriter contents);

	void onDeactivate();
	void onReactivate();

	/**
	 * Both receive the shared stack, so the implementation decides what to push or pop for this
	 * element.
	 */
	void startElement(String namespaceURI, String localName, String qName, Attributes attr, Stack tagStack);
	void endElement(String namespaceURI, String localName, String qName, CharArrayWriter contents, Stack tagStack);

	void trackElement(String tagName, ISAXElementTracker tracker);
}
