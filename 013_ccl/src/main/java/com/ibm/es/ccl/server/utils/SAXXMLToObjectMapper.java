/*
 * Turns XML into an object by driving a SAX parse through a tracker tree supplied by a subclass.
 * The constructor builds the parser and pushes the subclass's root tracker as the permanent bottom
 * of the stack. Each start and end event goes to whichever tracker is on top, which pushes or pops
 * itself. Character data gathers in one shared buffer that each start tag clears, and after the
 * parse getObject supplies the result.
 */
package com.ibm.es.ccl.server.utils;

import java.io.CharArrayWriter;
import java.io.InputStream;
import java.io.Reader;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public abstract class SAXXMLToObjectMapper extends DefaultHandler {

	private static javax.xml.parsers.SAXParserFactory saxParserFactory;
	
	private Stack elementTrackerStack;
	private SAXParser saxParser;
	private XMLReader xmlReader;

	static {
		saxParserFactory = javax.xml.parsers.SAXParserFactory.newInstance();
		// The factory is shared by every mapper. An exception from any setFeature call skips the
		// features after it, and the factory is used with whatever settings were applied.
		saxParserFactory.setValidating(false);
		try {
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception e) {
			// the parser does not support these features
		}
	}
	
	public SAXXMLToObjectMapper() {
		try {
			elementTrackerStack = new Stack();
			contentCharBuffer = new CharArrayWriter();
			saxParser = saxParserFactory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("sax initialization failed");
		}
		// createSAXElementTrackerNetwork runs inside this constructor, before the subclass's field
		// initializers and constructor body, so it must not rely on them.
		elementTrackerStack.push(createSAXElementTrackerNetwork());
	}
	
	public abstract ISAXElementTracker createSAXElementTrackerNetwork();
	
	public abstract Object getObject();

	/**
	 * Any parse or I/O failure is printed and turned into null, the same value a getObject
	 * returning null would give.
	 */
	public final Object mapXMLFrom(InputStream in) {
		try {
			return mapXMLFrom(new InputSource(in));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public final Object mapXMLFrom(Reader in) {
		try {
			return mapXMLFrom(new InputSource(in));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public final Object mapXMLFrom(String xml) {
		try {
			// InputSource(String) takes a system identifier, so xml here is a URI to read from,
			// not the document text.
			return mapXMLFrom(new InputSource(xml));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Synchronized because the stack, the text buffer and the reader belong to this instance and
	 * are reused on every parse.
	 */
	private final synchronized Object mapXMLFrom(InputSource in) throws Exception{
		// a parse that failed midway may have left pushed trackers above the root
		while (elementTrackerStack.size() > 1) {
			elementTrackerStack.pop();
		}
		xmlReader.setContentHandler(this);
		xmlReader.parse(in);
		return getObject();
	}

	public final void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {

		String elementName = localName;
		
		if ("".equals(elementName))
			elementName = qName;

		// Clearing here leaves out text that came before this start tag; in mixed content, text
		// that precedes a child element is dropped too.
		contentCharBuffer.reset();
		
		((ISAXElementTracker) elementTrackerStack.peek()).startElement(namespaceURI, elementName, qName, attributes, elementTrackerStack);
		
	}
	
	private CharArrayWriter contentCharBuffer;

	public final void characters(char[] ch, int start, int length) throws SAXException {
		// The parser may deliver one text run in several chunks; appending joins them until the
		// next start tag clears the buffer.
		contentCharBuffer.write(ch, start, length);
	}
	
	public final void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		
		String elementName = localName;
		
		if ("".equals(elementName))
			elementName = qName;

		((ISAXElementTracker) elementTrackerStack.peek()).endElement(namespaceURI, elementName, qName, contentCharBuffer, elementTrackerStack);
		
	}

	
}
