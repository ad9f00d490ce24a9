/*
 * Parses XML text into segments by running a namespace-aware SAX parser with a NativeXMLSAXHandler
 * that forwards segments to the caller's handler. Call open before parseText, because open builds
 * both the handler and the parser. Each parseText call copies charset hints into the metadata,
 * parses, and maps SAX and I/O failures to the matching parser exception types. A shared
 * SAXParserFactory is created lazily under a lock and can be dropped with releaseStaticResources.
 */
package com.ibm.es.nuvo.parser.xml;

import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.ilel.parser.AbstractTextParser;
import com.ibm.ilel.parser.MalformedEncodingException;
import com.ibm.ilel.parser.MalformedFormatException;
import com.ibm.ilel.parser.Metadata;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.ParserIOException;
import com.ibm.ilel.parser.SegmentHandler;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLParser extends AbstractTextParser {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp.";
	
	private static final String CONTENT_TYPE = "text/xml";
	
	private NativeXMLSAXHandler saxHandler;
	private SAXParser saxParser;
	
	@Override
	public void open(Properties p) throws ParserException
	{
		super.open(p);
		// The handler reads its title-tag, external-file and skipped-entity settings from p once,
		// and every later parse reuses them.
		this.saxHandler = new NativeXMLSAXHandler(p);
		try
		{
			this.saxParser = newSAXParser();
			this.saxParser.getXMLReader().setContentHandler(this.saxHandler);
			this.saxParser.getXMLReader().setEntityResolver(this.saxHandler);
		}
		catch (ParserConfigurationException pce)
		{
			throw new ParserException(pce);
		}
		catch (SAXException se)
		{
			throw new ParserException(se);
		}
	}
	
	
	public void parseText(String uri, Metadata metadata, InputSource input, SegmentHandler handler)
		throws ParserException
	{
		String url = null;
		String charSet = null;
		String knownCharSet = null;
		if (metadata != null)
		{
			metadata.set("doctype", CONTENT_TYPE);
			url = metadata.get("URL");
			charSet = metadata.get("Charset");
			knownCharSet = metadata.get("KnownCharset");
		}
		// When metadata is null or has no URL, uri is passed to the handler as the searchable URL.
		if (StringUtils.noData(url))
			url = uri;
		
		this.saxHandler.newDocument(uri,url,metadata);
		this.saxHandler.setSegmentHandler(handler);
		try
		{
			// KnownCharset takes precedence over Charset.
			if (!StringUtils.noData(knownCharSet))
			{
				metadata.set("charset", knownCharSet);
			}
			else if (!StringUtils.noData(charSet))
			{
				metadata.set("charset", charSet);
			}
			this.saxParser.parse(input, this.saxHandler);
		}
		catch (CharConversionException cce)
		{
			throw new MalformedEncodingException(uri, cce);
		}
		catch (IOException ioe)
		{
			throw new ParserIOException(uri, ioe);
		}
		catch (NativeSAXHandlerException nse)
		{
			throw nse.getCause();
		}
		catch (SAXException se)
		{
			throw new MalformedFormatException(uri, se);
		}
		catch (Throwable t)
		{
			throw new ParserException(uri, t);
		}
		finally
		{
			// Detaches the caller's segment handler after every parse, whether it succeeds or
			// fails.
			this.saxHandler.setSegmentHandler(null);
		}
	}
	
	
	public void parseText(String uri, Metadata metadata, Reader input, SegmentHandler handler)
		throws ParserException
	{
		this.parseText(uri, metadata, new InputSource(input), handler);
	}

	@Override
	public void parseText(String uri, Metadata metadata, InputStream input, SegmentHandler handler, String detectedCharset) throws ParserException {
		// detectedCharset is not passed on, and the InputSource carries no encoding.
		this.parseText(uri, metadata, new InputSource(input), handler);
	}

	
	
	/*
	 * 
	 * Static resource-releasing function.
	 * 
	 */
	public static void releaseStaticResources()
	{
		synchronized (saxParserFactoryLock)
		{
			// The next newSAXParser call creates a fresh factory.
			saxParserFactory = null;
		}
	}

	
	
	/*
	 * 
	 * Private functions
	 * 
	 */

	/*
	 * 
	 * Factory for getting a SAXParser.
	 * 
	 */
	private static SAXParser newSAXParser()
		throws ParserConfigurationException, SAXException
	{
		/* A new SAXParser is created on each call; only the factory is shared.
		 */
		SAXParser result;
		// SAXParserFactory is not guaranteed to be thread-safe, so both the lazy creation and
		// newSAXParser run under the lock.
		synchronized (saxParserFactoryLock)
		{
			if (saxParserFactory == null)
			{
				saxParserFactory = SAXParserFactory.newInstance();
				saxParserFactory.setNamespaceAware(true);
			}
			result = saxParserFactory.newSAXParser();
		}
		return result;
	}
	private static SAXParserFactory saxParserFactory = null;
	private static Object saxParserFactoryLock = new Object();
	
}
