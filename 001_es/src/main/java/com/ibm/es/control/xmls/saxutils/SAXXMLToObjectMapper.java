package com.ibm.es.control.xmls.saxutils;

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

/**
 * maps an xml into a Java object.  The child class implements a getObject
 * which returns the root object that was inferred from the SAX events.
 *
 *
 */
public abstract class SAXXMLToObjectMapper extends DefaultHandler
{
	// internal SAX parser variables.
	private static SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
	static {
		// The factory is shared by all mappers, but each instance creates its own parser.
		saxParserFactory.setValidating(false);
		// keep external entities and external DTDs out of parsing
		try {
			// setFeature throws on an unsupported feature. The first failure skips the remaining
			// calls, and the factory keeps its defaults for those features.
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception e) {
			// the parser does not support these features
		}
	}
	
	private Stack elementTrackerStack;
	private SAXParser saxParser; 
	private XMLReader xr;
	private CharArrayWriter contentCharBuffer;
	
	/**
	 * constructor
	 * 
	 *
	 */
	public SAXXMLToObjectMapper()
	{
		try {
			elementTrackerStack			= new Stack();
			contentCharBuffer	= new CharArrayWriter();
			saxParser			= saxParserFactory.newSAXParser();
			xr             		= saxParser.getXMLReader();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("sax initialization failed");
		}

		// The root tracker sits at the bottom of the stack. For well-formed input every push has a
		// matching pop, so it stays there.
		elementTrackerStack.push(createSAXElementTrackerNetwork());
	}
	
	public abstract ISAXElementTracker createSAXElementTrackerNetwork();
	public abstract Object getObject();
	/**
	 * Used to read in the XML representation of the object as an InputStream.
	 * 
	 * @param in
	 * @return Object
	 */
	public final Object mapXMLFrom(InputStream in) {
		// Any failure is printed and null is returned. Only the InputSource overload propagates
		// exceptions.
		try{
			return mapXMLFrom(new InputSource(in));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Used to read in the XML representation of the object as a Reader.
	 * 
	 * @param in
	 * @return Object
	 */
	public final Object mapXMLFrom(Reader in) {
		try{
			return mapXMLFrom(new InputSource(in));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public final Object mapXMLFrom(String url) {
		try{
			// InputSource treats this string as a system identifier (URI), not as XML text.
			return mapXMLFrom(new InputSource(url));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Synchronized because the reader, tracker stack and text buffer belong to this instance, so
	 * only one parse can run at a time per mapper.
	 */
	public final synchronized Object mapXMLFrom(InputSource in) throws Exception
	{
		// a parse that failed midway may have left pushed trackers above the root
		while (elementTrackerStack.size() > 1) {
			elementTrackerStack.pop();
		}
		xr.setContentHandler(this);
		xr.parse(in);
		return getObject();
	}

	public final void startElement(String namespaceURI, String localName, String qName, Attributes attr) throws SAXException
	{
		String eName = localName;		// element name
		if ("".equals(eName)) eName = qName; // namespaceAware: always false
		
		// Text is cleared at every start tag, so an end tag sees only text written since the last
		// start. For example, in <a>x<b>y</b>z</a>, b receives "y" and a receives "yz".
		contentCharBuffer.reset();

		ISAXElementTracker activeTracker = (ISAXElementTracker) elementTrackerStack.peek();
		activeTracker.startElement(namespaceURI, eName, qName, attr, elementTrackerStack);
	}

	public final void characters(char[] ch, int start, int length) throws SAXException
	{
		// SAX may split text into several calls, so the chunks are appended.
		contentCharBuffer.write(ch, start, length);
	}

	public final void endElement(String namespaceURI, String localName, String qName) throws SAXException
	{
		String eName = localName;		// element name
		if ("".equals(eName)) eName = qName; // namespaceAware: always false

		ISAXElementTracker activeTracker = (ISAXElementTracker) elementTrackerStack.peek();
		activeTracker.endElement(namespaceURI, eName, qName, contentCharBuffer, elementTrackerStack);
	}
}
