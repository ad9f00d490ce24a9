/*
 * Parses XML email documents as text/xml with a SAX parser whose events go through the base
 * class's SAX handler to the given parser handler. open must run before parseText: it builds the
 * handler and a parser whose reader reports content to that handler. parseText then points the
 * handler at the document's URI, metadata and parser handler, and maps parse failures to parser
 * exceptions.
 */
package com.ibm.es.nuvo.parser.enron;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.AbstractTextParser;
import com.ibm.es.nuvo.parser.MalformedEncodingException;
import com.ibm.es.nuvo.parser.MalformedFormatException;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.ParserIOException;
import com.ibm.es.nuvo.parser.SAXHandler;
import com.ibm.es.nuvo.parser.SAXHandlerException;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class EnronEmailParser extends AbstractTextParser {

    private static final String COPYRIGHT = "Acme Confidential OCO Source Materials "
	    + "Program Number: 5724-V36 " + "(c) Copyright Acme Inc. 2006, 2008. "
	    + "All Rights Reserved."
	    + "The source code for this program is not published or otherwise divested "
	    + "of its trade secrets, irrespective of what has been deposited with the "
	    + "U.S. Copyright Office.";

    static final String CONTENT_TYPE = "text/xml";
    private SAXHandler handler;
    private SAXParser parser;
    private static SAXParserFactory saxParserFactory = null;
    private static Object saxParserFactoryLock = new Object();

    /**
     * Returns a new parser from the one factory that all instances share. The factory is built on
     * the first call, is namespace aware and has external general and parameter entities turned
     * off. Both the lazy setup and the newSAXParser call run under saxParserFactoryLock, so
     * concurrent first calls build only one factory.
     */
    private static SAXParser newSAXParser() throws Exception {
	try {
	    synchronized (saxParserFactoryLock) {
		if (saxParserFactory == null) {
		    saxParserFactory = SAXParserFactory.newInstance();
		    saxParserFactory.setNamespaceAware(true);
		    saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		return saxParserFactory.newSAXParser();
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    throw e;
	}
    }

    public void open(Properties config) {
	try {
	    super.open(config);
	    handler = createSAXHandler();
	    parser = newSAXParser();
	    parser.getXMLReader().setContentHandler(handler);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public void parseText(String uri, Metadata metadata, InputStream content,
	    ParserHandler parserHandler, String encodingName)
	    throws ParserException {

	if (metadata != null) {
		metadata.set("doctype", CONTENT_TYPE);
		metadata.set("URL", "");
	}

	handler.setURI(uri);
	handler.setMetadata(metadata);
	handler.setParserHandler(parserHandler);

	try {
	    parser.parse(new InputSource(content), handler);
	} catch (CharConversionException e) {
	    throw new MalformedEncodingException(uri, e);
	} catch (IOException e) {
	    throw new ParserIOException(uri, e);
	} catch (SAXHandlerException e) {
	    throw e.getCause();
	} catch (SAXException e) {
	    throw new MalformedFormatException(uri, e);
	} catch (Throwable t) {
	    throw new ParserException(uri, t);
	}
    }

    public void close() {
    }

}
