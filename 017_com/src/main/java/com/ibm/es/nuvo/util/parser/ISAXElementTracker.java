package com.ibm.es.nuvo.util.parser;

import java.io.CharArrayWriter;
import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * Follows one element of a SAX stream: told when it starts and ends, when a child tracker takes
 * over and gives back, and which trackers handle the child elements by path.
 */
public interface ISAXElementTracker {

	void onStart(String uri, String localName, String qName, Attributes attributes);

	void onEnd(String uri, String localName, String qName, CharArrayWriter chars);

	void onDeactivate();

	void onReactivate();

	void startElement(String uri, String localName, String qName, Attributes attributes, Stack<ISAXElementTracker> elementTrackerStack);

	void endElement(String uri, String localName, String qName, CharArrayWriter chars, Stack<ISAXElementTracker> elementTrackerStack);

	void trackElement(String path, ISAXElementTracker elementTracker);
}
