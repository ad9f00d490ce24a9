/*
 * Base class that turns an XML source into an object by driving a network of ISAXElementTracker
 * instances from SAX events. Each instance owns its own parser and reader, and keeps the root
 * tracker from createSAXElementTrackerNetwork at the bottom of the tracker stack. startElement and
 * endElement pass each event to the tracker on top, which pushes or pops the stack itself, and
 * characters collects text in one buffer. mapXMLFrom runs the parse and returns whatever getObject
 * builds.
 */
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

public abstract class SAXXMLToObjectMapper extends DefaultHandler 
{
	private static final String copyright = "IBM Confidential " +
       "OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM " +
       "Corp. 2006, 2008. All Rights Reserved.The source code for this " +
       "program is not published or otherwise divested of its trade " +
       "secrets, irrespective of what has been deposited with the U.S. " +
       "Copyright Office.";
	
	private static SAXParserFactory saxParserFactory;				// just one factory
	static
	{
		saxParserFactory = SAXParserFactory.newInstance();
		saxParserFactory.setValidating(false);
	}
	
	private Stack<ISAXElementTracker> elementTrackerStack;
	private SAXParser saxParser;
	private XMLReader  xr;	
	private CharArrayWriter contentCharBuffer;

	public SAXXMLToObjectMapper ()
	{
		// get a new parser
		try 
		{
			elementTrackerStack = new Stack<ISAXElementTracker> ();
			contentCharBuffer = new CharArrayWriter ();
			saxParser = saxParserFactory.newSAXParser();
			xr = saxParser.getXMLReader();
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} 
		catch (Exception e) 
		{
			throw new RuntimeException("sax initialization failed");
		}
		// The abstract method is called from this constructor, before a subclass's own field
		// initializers and constructor body run, so it must not rely on subclass fields.
		elementTrackerStack.push(createSAXElementTrackerNetwork());
	}
	
	public abstract ISAXElementTracker createSAXElementTrackerNetwork();
	public abstract Object getObject();
	
	/**
	 * These overloads return null on any failure, so a null result does not tell a parse error
	 * apart from getObject returning null.
	 */
	public final Object mapXMLFrom(InputStream is)
	{
		try {return mapXMLFrom(new InputSource(is));}
		catch (Exception ex) {return null;}
	}
	
	public final Object mapXMLFrom(Reader rdr)
	{
		try {return mapXMLFrom(new InputSource(rdr));}
		catch (Exception ex) {return null;}
	}

	public final Object mapXMLFrom(String systemId)
	{
		try {return mapXMLFrom(new InputSource(systemId));}
		catch (Exception ex) {return null;}
	}

	public final synchronized Object mapXMLFrom(InputSource is) throws Exception
	{
		xr.setContentHandler(this);
		xr.setErrorHandler(this);
		// Drops trackers left over from a parse that stopped midway and keeps only the root; the
		// method is synchronized because the stack, buffer and reader belong to this instance.
		while (elementTrackerStack.size() > 1)
		{
			elementTrackerStack.pop();
		}
		xr.parse(is);		
		return getObject();
	}
	
	public final void startElement(String uri, String localName, String qName, Attributes attributes)  throws SAXException
	{
		String switchLocalName = localName;
		if ("".equals(switchLocalName)) switchLocalName = qName;
		// Text is reset at every start tag, so for <a>x<b/>y</a> the text passed at the end of a
		// is "y" and at the end of b it is empty.
		contentCharBuffer.reset();
		ISAXElementTracker eme = elementTrackerStack.peek();
		eme.startElement(uri, switchLocalName, qName, attributes, elementTrackerStack);
	}
	
	public final void characters(char ch[], int start, int length) throws SAXException
	{
		contentCharBuffer.write(ch, start, length);
	}

	public final void endElement(String uri, String localName, String qName) throws SAXException
	{
		String switchLocalName = localName;
		if ("".equals(switchLocalName)) switchLocalName = qName;
		ISAXElementTracker eme = elementTrackerStack.peek();
		eme.endElement(uri, switchLocalName, qName, contentCharBuffer, elementTrackerStack);
	}
    	
	/**
	 * Fatal errors stop the parse and reach mapXMLFrom as exceptions; error and warning keep
	 * DefaultHandler's behaviour of ignoring them.
	 */
	public void fatalError (SAXParseException ex) throws SAXException 
	{
	    throw ex;
	}	
}
