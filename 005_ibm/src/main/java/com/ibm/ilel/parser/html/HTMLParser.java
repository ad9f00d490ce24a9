/*
 * Parses HTML byte streams into SAX events for the handler made by createSAXHandler, after
 * settling which character encoding to decode with. open builds the CyberNeko SAX parser, the
 * charset detector and a reusable look-ahead buffer once, and each later parseText call reuses
 * them. So open must run before parsing, and calls on one instance share that state. parseText
 * picks the charset from metadata or from the buffered head of the stream, writes it back into
 * metadata, runs the parse and maps each failure to a ParserException subtype.
 */
package com.ibm.ilel.parser.html;

import com.ibm.ilel.parser.AbstractTextParser;
import com.ibm.ilel.parser.MalformedEncodingException;
import com.ibm.ilel.parser.MalformedFormatException;
import com.ibm.ilel.parser.Metadata;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.ParserIOException;
import com.ibm.ilel.parser.SAXHandler;
import com.ibm.ilel.parser.SAXHandlerException;
import com.ibm.ilel.parser.SegmentHandler;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.cyberneko.html.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HTMLParser extends AbstractTextParser {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. 5724-V36 " +
        "(c) Copyright Example Corp. 2008, 2010 " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Corp.";

    private static final int DEFAULT_BUFFER_SIZE = 16384;
    /**
     * Property key that open reads for the look-ahead buffer size; a missing or non-numeric value
     * falls back to DEFAULT_BUFFER_SIZE.
     */
    private static final String PARAM_BUFFER_SIZE = "buffer.size";

    static final String CONTENT_TYPE = "text/html";

    private static final String IGNORE_SPECIFIED_CHARSET =
        "http://cyberneko.org/html/features/scanner/ignore-specified-charset"; //$NON-NLS-1$

    private static final String DEFAULT_ENCODING =
        "http://cyberneko.org/html/properties/default-encoding"; //$NON-NLS-1$

    private SAXHandler handler;

    private XMLReader parser;

    private HTMLCharsetDetector detector;

    /**
     * Created once in open and handed to every PlaybackInputStream, so each parse without a known
     * charset reuses the same buffer.
     */
    private PlaybackInputStream.Buffer buffer;

    @Override
    public void open(Properties properties) throws ParserException {
        super.open(properties);

        handler = createSAXHandler();

        parser = new SAXParser();
        parser.setContentHandler(handler);

        detector = new HTMLCharsetDetector();

        buffer =
            new PlaybackInputStream.Buffer(safeGetParameterAsInt(
                properties,
                PARAM_BUFFER_SIZE,
                DEFAULT_BUFFER_SIZE));
    }

    /**
     * Returns defaultValue when params is null, the key is absent or the value is not an integer;
     * for example "abc" yields 16384, while "8192" yields 8192.
     */
    private static final int safeGetParameterAsInt(
        Properties params,
        String name,
        int defaultValue) {
        int ret = defaultValue;

        if (params != null) {
            String v = params.getProperty(name);
            if (v != null) {
                try {
                    ret = Integer.parseInt(v);
                } catch (NumberFormatException ignore) {
                }
            }
        }

        return ret;
    }

    @Override
    public void parseText(
        String uri,
        Metadata metadata,
        InputStream input,
        SegmentHandler segmentHandler,
        String detectedCharset) throws ParserException {
        String charset = null;
        String knownCharset = null;
        if (metadata != null) {
            metadata.set("doctype", CONTENT_TYPE);
            charset = metadata.get("Charset");
            knownCharset = metadata.get("KnownCharset");
        }

        // The handler is shared across calls, so its URI, metadata and segment handler are set
        // again before each parse.
        handler.setURI(uri);
        handler.setMetadata(metadata);
        handler.setSegmentHandler(segmentHandler);

        try {

            // A KnownCharset in metadata takes precedence: the ignore-specified-charset feature is
            // switched on and the parser is given this charset as its encoding.
            if (knownCharset != null) {
                parser.setFeature(IGNORE_SPECIFIED_CHARSET, true);
                parser.setProperty(DEFAULT_ENCODING, knownCharset);
                if (metadata != null) {
                    metadata.set("charset", knownCharset);
                }
                charset = knownCharset;
            } else {
                // Without a known charset, the start of the stream is buffered so the detector can
                // search it, and the parse then reads from the wrapping stream instead of the
                // original input.
                PlaybackInputStream pin =
                    new PlaybackInputStream(input, buffer);
                String metaCharset = detector.detect(pin.getBufferedData());
                input = pin;

                // A charset found by the detector wins over the metadata Charset value; here the
                // ignore-specified-charset feature is switched off, and Windows-1252 becomes the
                // default encoding when neither value exists.
                charset = (metaCharset != null ? metaCharset : charset);

                parser.setFeature(IGNORE_SPECIFIED_CHARSET, false);
                if (charset != null) {
                    parser.setProperty(DEFAULT_ENCODING, charset);
                    if (metadata != null) {
                        metadata.set("charset", charset);
                    }
                } else {
                    parser.setProperty(DEFAULT_ENCODING, "Windows-1252"); //$NON-NLS-1$
                }
            }

            // With a charset, the bytes are decoded by createReader before the parser sees them;
            // otherwise the parser gets raw bytes and applies its default encoding property.
            parser.parse(
                charset != null
                    ? new InputSource(createReader(input, charset))
                    : new InputSource(input));

        } catch (CharConversionException e) {
            // CharConversionException is a subclass of IOException, so it must be caught first to
            // be reported as an encoding error rather than an I/O error.
            throw new MalformedEncodingException(uri, e);
        } catch (IOException e) {
            throw new ParserIOException(uri, e);
        } catch (SAXHandlerException e) {
            // Checked before the generic SAXException so that a failure raised through the handler
            // is rethrown as its cause instead of being reported as malformed input.
            throw e.getCause();
        } catch (SAXException e) {
            throw new MalformedFormatException(uri, e);
        } catch (Throwable e) {
            throw new ParserException(uri, e);
        } finally {
            // Detaches the caller's segment handler after every parse, successful or not, so the
            // shared handler keeps no reference to it.
            handler.setSegmentHandler(null);
        }
    }

    @Override
    public void close() {
    }

}
