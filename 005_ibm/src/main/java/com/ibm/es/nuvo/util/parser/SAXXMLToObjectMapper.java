package com.ibm.es.nuvo.util.parser;

import java.io.CharArrayWriter;
import java.io.InputStream;
import java.io.Reader;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAXXMLToObjectMapper is used to perform in-memory XML parsing of any xml content. <br>
 * <br>
 * This class encapsulates SAXParserFactory and SAXParser to reuse the state of
 * factory and parser. <br>
 * <br>
 * Element trackers are stacked and are used to extract the values of any xml
 * content. Element trackers are stack to preserve the state of any element.
 * Each element tracker has its own handlers of element and characters events to
 * manipulate the object. ISAXElementTracker acts as a interface for the element
 * trackers. All element trackers are implementing from this interface.
 */
public abstract class SAXXMLToObjectMapper extends DefaultHandler {
	
	private static final String COPYRIGHT = "Licensed Materials - " +
			"Property of Example 5724-V36 " + "" +
			"(" + 'c' + ") Copyright Example Corp. 2008, 2010 " +
			"US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Corp.";
	

	/**
	 * SAX parser factory encapsulated in the class.
	 */
	private static SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
	/**
	 * SAX parser encapsulated in the class.
	 */

	private SAXParser saxParser = null;
	/**
	 * XML reader used for parsing xml
	 */
	private XMLReader xr = null;

	/**
	 * To keep track of each element tracker.
	 */
	private Stack<ISAXElementTracker> elementTrackerStack;

	private CharArrayWriter contentCharBuffer;

	/**
	 * To intialize the sax parser factory. No namespace-aware and no
	 * validation. External entities and external DTDs are not loaded.
	 */
	static {
		// Validation is off, so documents need no DTD. All three features share one try block, so
		// if the factory rejects the first one, the later two are never set.
		saxParserFactory.setValidating(false);
		try {
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception e) {
			// the parser does not support these features
		}
	}

	/**
	 * Each instance gets its own parser and reader from the shared factory. The root tracker is
	 * pushed last, so the stack is never empty when parsing starts.
	 */
	public SAXXMLToObjectMapper() {
		try {
			elementTrackerStack = new Stack<ISAXElementTracker>();
			contentCharBuffer = new CharArrayWriter();
			saxParser = saxParserFactory.newSAXParser();
			xr = saxParser.getXMLReader();

		} catch (Exception e) {
			// Any configuration failure becomes an unchecked exception, so subclasses need not
			// declare one.
			throw new RuntimeException("sax initialization failed");
		}
		// This runs inside the superclass constructor, so subclass field initializers have not run
		// yet when createSAXElementTrackerNetwork() is called.
		elementTrackerStack.push(createSAXElementTrackerNetwork());
	}

	/**
	 * The top level element tracker needs to be returned.
	 * 
	 * @return topmost element tracker
	 */
	public abstract ISAXElementTracker createSAXElementTrackerNetwork();

	/**
	 * Retrieves the object created by parsing.
	 * 
	 * @return Object contains the parsed content.
	 */
	public abstract Object getObject();

	/**
	 * Extracts XML content from the input stream. Inputstream is converted to
	 * InputSource.
	 * 
	 * @param is
	 *            InputStream of the XML content to be parsed.
	 * @return Object extracted XML content.
	 */
	public final Object mapXMLFrom(InputStream is) {
		// Any parse or handler exception is swallowed and null is returned, so callers cannot tell
		// a failure from a getObject() that returned null.
		try {
			return this.mapXMLFrom(new InputSource(is));
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Extracts XML content from the Reader. Reader is converted to InputSource.
	 * 
	 * @param reader
	 *            Reader of the XML content to be parsed.
	 * @return Object extracted XML content.
	 */
	public final Object mapXMLFrom(Reader reader) {
		try {
			return this.mapXMLFrom(new InputSource(reader));
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * The string is a system identifier to be resolved and read, not XML text.
	 */
	public final Object mapXMLFrom(String uri) {
		try {
			return this.mapXMLFrom(new InputSource(uri));
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Extracts XML content from the InputSource. InputSource is converted to
	 * Object. Using synchronization to ensure that only one thread can parse
	 * the incoming stream.
	 * 
	 * @param in
	 *            InputSource of the XML content to be parsed.
	 * @return Object extracted XML content.
	 */
	public final synchronized Object mapXMLFrom(InputSource in) throws Exception {
		// The handlers are set on every call. The method is synchronized because the reader,
		// tracker stack and text buffer are shared by all parses on this instance.
		xr.setContentHandler(this);
		xr.setErrorHandler(this);
		while (elementTrackerStack.size() > 1) {
			elementTrackerStack.pop();
		}
		xr.parse(in);
		return getObject();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public final void startElement(String namespaceURI, String localName,
			String qName, Attributes attr) throws SAXException {
		// Without namespace processing, localName may be empty, so qName becomes the element name.
		String eName = localName;
		if ("".equals(eName))
			eName = qName;
		// Text is collected from the most recent start tag onward. Because end tags do not clear
		// the buffer, an enclosing element's end sees the text gathered since its last child
		// started.
		contentCharBuffer.reset();
		ISAXElementTracker activeTracker = elementTrackerStack.peek();
		activeTracker.startElement(namespaceURI, eName, qName, attr,
				elementTrackerStack);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
	 */
	@Override
	public final void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text run across several calls, and appending joins them back together.
		contentCharBuffer.write(ch, start, length);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public final void endElement(String namespaceURI, String localName,
			String qName) throws SAXException {
		String eName = localName;
		if ("".equals(eName))
			eName = qName;
		// The tracker gets the stack so it can push or pop trackers itself. This class never pops.
		ISAXElementTracker activeTracker = elementTrackerStack.peek();
		activeTracker.endElement(namespaceURI, eName, qName, contentCharBuffer,
				elementTrackerStack);
	}

	/**
	 * Rethrowing stops the parse and propagates out of mapXMLFrom(InputSource). The other
	 * overloads turn it into null.
	 */
	@Override
	public void fatalError(SAXParseException e)
			throws SAXException {
		throw e;
	}

}
