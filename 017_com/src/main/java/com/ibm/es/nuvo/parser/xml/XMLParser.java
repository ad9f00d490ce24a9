package com.ibm.es.nuvo.parser.xml;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.AbstractTextParser;
import com.ibm.es.nuvo.parser.MalformedEncodingException;
import com.ibm.es.nuvo.parser.MalformedFormatException;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.ParserIOException;
import com.ibm.es.nuvo.util.StringUtils;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class is responsible for parsing XML files. It uses an underlying XML
 * parser to process the events generated and then forwards those events to the
 * pre/post-processors through the SAXHandler object.
 * 
 * @see com.ibm.es.nuvo.parser.xml.NativeXMLSAXHandler
 */
public class XMLParser extends AbstractTextParser {

    /** This parser's content type */
    private static final String CONTENT_TYPE = "text/xml";

    /** This object is used receive the SAX parsing events */
    private NativeXMLSAXHandler saxHandler;

    /** This is the SAXParser that actually parses the XML files */
    private SAXParser saxParser;

    /**
     * One factory is shared by all XMLParser instances and is created on first use. Access to it
     * always goes through saxParserFactoryLock.
     */
    private static SAXParserFactory saxParserFactory = null;
    
    private static Object saxParserFactoryLock = new Object();

    /**
     * Initializes this parser. Creates the SAX handler and the SAXParser
     * that reports its events to it.
     * 
     * @param props
     *            A Properties object that is used to configure the parser and
     *            the SAX handler.
     * @see com.ibm.es.nuvo.parser.xml.NativeXMLSAXHandler
     */
    @Override
    public void open(final Properties props) {

        try {
            // Any failure during open is printed and not rethrown. The handler and parser are
            // assigned in this order.
            super.open(props);
            saxHandler = new NativeXMLSAXHandler(props);
            saxParser = newSAXParser();

            final String values[] = new String[1];
            if (props != null &&
                    !StringUtils.noData(props.getProperty(
                            NativeXMLSAXHandler.HANDLE_EXTERNAL_FILES_PROP), values) &&
                    values[0].equalsIgnoreCase("read")) {
                // With secure processing enabled, the JDK parser can refuse external DTD access.
                // "all" lifts that only when handleExternalFiles is "read", matching resolveEntity
                // returning null in that case.
                try {
                    // External entities are to be read by the parser itself
                    saxParser.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "all");
                } catch (SAXException e) {
                    // Parser does not restrict external access
                }
            }

            // parseText passes the handler to SAXParser.parse as well, which registers it again as
            // content, entity, DTD and error handler.
            saxParser.getXMLReader().setContentHandler(saxHandler);
            saxParser.getXMLReader().setEntityResolver(saxHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses an XML file. This method retrieves and parses the contents of an
     * XML file and then sends the information through the ParserHandler to
     * generate the corresponding Segments.
     * 
     * @param crawlURI
     *            The URI of the file being parsed.
     * @param inputSource
     *            The input source to parse the file.
     * @param metadata
     *            The metadata associated to the file being parsed.
     * @param parserHandler
     *            The ParserHandler used to deal with events generated during
     *            the parsing process.
     * @throws ParserException
     *             In case an exception occurs while parsing this file.
     */
    public void parseText(final String crawlURI,
            final Metadata metadata,
            final InputSource inputSource,
            final ParserHandler parserHandler) throws ParserException {

        String documentURL = null;
        String fileDetectedCharset = null;
        String knownCharset = null;
        if (metadata != null) {
            metadata.set("doctype", CONTENT_TYPE);
            documentURL = metadata.get("URL");
            fileDetectedCharset = metadata.get("Charset");
            knownCharset = metadata.get("KnownCharset");
        }
        if (StringUtils.noData(documentURL)) {
            documentURL = crawlURI;
        }
        saxHandler.newDocument(crawlURI, documentURL, metadata);
        saxHandler.setParserHandler(parserHandler);
        try {
            // A known charset takes precedence over the detected one. Both are null when metadata
            // is null, so metadata is never dereferenced here in that case.
            if (!StringUtils.noData(knownCharset)) {
                metadata.set("charset", knownCharset);
            } else if (!StringUtils.noData(fileDetectedCharset)) {
                metadata.set("charset", fileDetectedCharset);
            }
            saxParser.parse(inputSource, saxHandler);
        } catch (CharConversionException e) {

            // CharConversionException is caught before IOException because it is a subclass of it.
            throw new MalformedEncodingException(crawlURI, e);
        } catch (IOException e) {

            throw new ParserIOException(crawlURI, e);
        } catch (NativeSAXHandlerException e) {
            // This must stay ahead of the SAXException catch, since the wrapper is a SAXException.
            // It rethrows the original ParserException unchanged.
            throw e.getCause();
        } catch (SAXException e) {
            throw new MalformedFormatException(crawlURI, e);
        } catch (Throwable e) {
            throw new ParserException(crawlURI, e);
        }
    }

    public void parseText(String crawlURI, Metadata metadata,
                    Reader reader, ParserHandler parserHandler)
                    throws ParserException {
        parseText(crawlURI, metadata, new InputSource(reader), parserHandler);
    }

    @Override
    public void parseText(String crawlURI, Metadata metadata,
                    InputStream inputStream, ParserHandler parserHandler, String charEncoding)
                    throws ParserException {
        // charEncoding is not passed on; the SAX parser determines the encoding from the stream
        // itself.
        parseText(crawlURI, metadata, new InputSource(inputStream), parserHandler);
    }

    /**
     * Closes this parser. Does nothing for now.
     */
    public void close() {}

    /**
     * Releases all static resources created by this parser.
     */
    public static void releaseStaticResources() {
        synchronized (saxParserFactoryLock) {
            // The next newSAXParser call creates and configures a fresh factory.
            saxParserFactory = null;
        }
    }

    /**
     * Creates a SAXParser for parsing this file.
     * 
     * @return The SAXParser created.
     * @throws Exception
     *             In case an exception occurs while creating the SAXParser.
     */
    private static SAXParser newSAXParser() throws Exception {

        try {
            // SAXParserFactory is not required to be thread-safe, so both creation and
            // newSAXParser run under the lock. Namespace awareness is required by the localName
            // checks in NativeXMLSAXHandler.
            synchronized (saxParserFactoryLock) {
                if (saxParserFactory == null) {
                    saxParserFactory = SAXParserFactory.newInstance();
                    saxParserFactory.setNamespaceAware(true);
                    saxParserFactory.setFeature(
                            XMLConstants.FEATURE_SECURE_PROCESSING, true);
                }
                return saxParserFactory.newSAXParser();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

}
