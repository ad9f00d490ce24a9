/*
 * Parses HTML with the cyberneko SAXParser and sends events through a chain: the base SAX handler,
 * then HTMLCleanser, then AnchorCleanser, then the caller's handler. open must run first; it
 * builds the handler, the parser, the charset detector and one reusable playback buffer, sized by
 * buffer.size with a default of 16k. parseText picks the charset in this order: a KnownCharset
 * metadata value, which also overrides any charset the page declares; otherwise a charset sniffed
 * by HTMLCharsetDetector from the buffered start of the stream; then the Charset metadata value;
 * and finally Windows-1252 as the parser's default.
 */
package com.ibm.es.nuvo.parser.html;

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
import java.io.Reader;
import java.util.Properties;

import org.cyberneko.html.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * HTML parser.
 * 
 */
public class HTMLParser extends AbstractTextParser {

	private static final String copyright = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

    //
    // Constants
    //

	/** Content type. */
	static final String CONTENT_TYPE = "text/html";
	
	/** 'ignore-specified-charset' property */
	private static final String IGNORE_SPECIFIED_CHARSET =
		"http://cyberneko.org/html/features/scanner/ignore-specified-charset";

	/** 'default-encoding' property */
	private static final String DEFAULT_ENCODING =
		"http://cyberneko.org/html/properties/default-encoding";

	/** Property 'buffer.size'. */
	private static final String PARAM_BUFFER_SIZE = "buffer.size";
	
	/** Default buffer size (16k). */
	private static final int DEFAULT_BUFFER_SIZE = 16 * 1024;


	//
	// Members
	//

	/** SAX handler. */
	private SAXHandler handler;

	/** Parser. */
	private XMLReader parser;
	
	/** Charset detector. */
	private HTMLCharsetDetector detector;

    /** Auto-detection buffer. */
    private PlaybackInputStream.Buffer buffer;

    //
	// ParserInterface methods
	//

	/**
	 * Initializes the HTML parser.
	 */
	public void open(Properties properties) {
		super.open(properties);
		handler = createSAXHandler();
		parser = new SAXParser();
		parser.setContentHandler(handler);
		detector = new HTMLCharsetDetector();
        buffer = new PlaybackInputStream.Buffer(
        		safeGetParameterAsInt(properties, PARAM_BUFFER_SIZE,
        				DEFAULT_BUFFER_SIZE));
	}

	/**
	 * Returns the named property as an int, or the default value
	 * if it is missing or not a number.
	 */
	private static final int safeGetParameterAsInt(Properties properties, String name, int defaultValue) {
		// Any parse failure keeps the default, so "abc" yields 16384, as do null properties or a
		// missing key; negative numbers are returned as parsed.
		int value = defaultValue;
		if (properties != null) {
			String property = properties.getProperty(name);
			if (property != null) {
				try {
					value = Integer.parseInt(property);
				} catch (NumberFormatException e) {}
			}
		}
		return value;
	}

	/**
	 * Parses the specified text and reports the events
	 * by making the appropriate callbacks to the specified
	 * parser handler.
	 */
	public void parseText(String uri, Metadata metadata, InputStream in,
		ParserHandler parserHandler, String encoding) throws ParserException {

		// get knowledge about character encoding
		String metaEncoding  = null;
		String knownEncoding = null;
		if (metadata != null) {
			metadata.set("doctype", CONTENT_TYPE);
			metaEncoding = metadata.get("Charset");
			knownEncoding = metadata.get("KnownCharset");
		}

		// parse data
		handler.setURI(uri);
		handler.setMetadata(metadata);

		// Events flow from the SAX handler to htmlHandler, then to anchorHandler, then to
		// parserHandler, so names are normalized before links are resolved.
		AnchorCleanser anchorHandler = new AnchorCleanser(parserHandler);
		HTMLCleanser htmlHandler = new HTMLCleanser(anchorHandler);
		handler.setParserHandler(htmlHandler);
		try {
			//  determine charset encoding
			String charset = null;
			// A known charset is trusted fully: the page's own declaration is ignored, and the
			// known value is also recorded as the metadata charset.
			if (knownEncoding != null) {
				parser.setFeature(IGNORE_SPECIFIED_CHARSET, true);
				parser.setProperty(DEFAULT_ENCODING, knownEncoding);
				if (metadata != null) {
					metadata.set("charset", knownEncoding);
				}
				charset = knownEncoding;
			} else {
				// The playback stream buffers the start of the input for detection and replaces
				// in, so the parse below reads through it instead of the raw stream.
				PlaybackInputStream playbackStream = new PlaybackInputStream(in, buffer);
				String detectedEncoding = detector.detect(playbackStream.getBufferedData());
				in = playbackStream;
				// The detected value wins over the Charset metadata. For example, a page whose
				// meta tag names UTF-8 is read as UTF-8 even if the metadata says ISO-8859-1.
				charset = (detectedEncoding != null) ? detectedEncoding : metaEncoding;
				parser.setFeature(IGNORE_SPECIFIED_CHARSET, false);
				if (charset != null) {
					parser.setProperty(DEFAULT_ENCODING, charset);
					if (metadata != null) {
						metadata.set("charset", charset);
					}
				} else {
					// With no charset at all, bytes reach the parser unconverted and Windows-1252
					// is only its default, so a charset declared in the page may still apply.
					parser.setProperty(DEFAULT_ENCODING, "Windows-1252");
				}
			}
			// When a charset is chosen, the parser receives characters decoded by createReader
			// instead of raw bytes.
			Reader reader = (charset != null) ? createReader(in, charset) : null;
			InputSource inputSource = (charset != null)
							? new InputSource(reader) : new InputSource(in);
			parser.parse(inputSource);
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

	/**
	 * Closes.
	 */
	public void close() {
	}

}
