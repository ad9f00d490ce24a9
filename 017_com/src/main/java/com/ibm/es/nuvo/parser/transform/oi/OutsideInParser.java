/*
 * Parses a document by having the transformation manager convert it to the search-ml-3 format and
 * then running a SAX parser over the converted text. The calls must come in order: open builds the
 * SAX parser and handler, fetches and initializes the shared TransformationManager and makes a
 * lenient UTF-8 decoder, after which doParse can run for each document and close ends it all. In
 * doParse the input is wrapped in a TransformedDocumentInputStream, decoded to characters and
 * parsed; the handler's segments go through a new OutsideInCleanser into the ParserResult.
 * Failures are mapped to ParserException subclasses by kind.
 */
package com.ibm.es.nuvo.parser.transform.oi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.AbstractParser;
import com.ibm.es.nuvo.parser.MalformedEncodingException;
import com.ibm.es.nuvo.parser.MalformedFormatException;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserIOException;
import com.ibm.es.nuvo.parser.ParserResult;
import com.ibm.es.nuvo.parser.SAXHandler;
import com.ibm.es.nuvo.parser.SAXHandlerException;
import com.ibm.es.nuvo.parser.transform.TransformationException;
import com.ibm.es.nuvo.parser.transform.TransformationManager;
import com.ibm.es.nuvo.parser.transform.TransformationService;
import com.ibm.es.nuvo.util.transform.TransformedDocumentInputStream;

import java.io.BufferedReader;
import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A parser for documents using stellent-exposed API.
 *
 */
public class OutsideInParser extends AbstractParser {


    private static final String COPYRIGHT = "IBM Confidential OCO Source " +
    "Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested " +
    "of its trade secrets, irrespective of what has been deposited with the " +
    "U.S. Copyright Office.";

    /**
     * The converted output is always read as UTF-8, whatever the encoding of the source document.
     */
    private static final String SEARCH_EXPORT_ENCODING = "UTF-8";

    private TransformationManager manager = null;
    private SAXParser parser;
    private SAXHandler handler;

    private Properties params;

    private CharsetDecoder decoder;


    /**
     * Creates an instance of this class
     */
    public OutsideInParser() {
    }



    @Override
    public void open(Properties params) throws ParserException {

		this.params = params;

        // The handler is built once here and reused by every doParse, which swaps in its URI,
        // metadata and downstream handler.
        handler = createSAXHandler();
        
        try {
	        
        	SAXParserFactory factory = SAXParserFactory.newInstance();
        	// Turning off both external entity features keeps the SAX parser from loading
        	// resources named by entity declarations in the converted text.
        	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	parser = factory.newSAXParser();        
        } 
        catch (ParserConfigurationException e) {
            throw new SAXInitException(e);        
        } 
        catch (SAXException e) {
            throw new SAXInitException(e);        
        }

        try {
            // The manager comes from TransformationService and is initialized with the same
            // properties handed to open.
            manager = TransformationService.getManager();
            manager.initialize(this.params);
        } catch (TransformationException e) {
            throw new ManagerInitException(e);
        }  

        //UTF-8 decoder that replaces malformed or unmappable input with a space
        decoder = Charset.forName(SEARCH_EXPORT_ENCODING).newDecoder().
            onMalformedInput(CodingErrorAction.REPLACE).
            onUnmappableCharacter(CodingErrorAction.REPLACE).
            replaceWith(" ");
    }

    /**
     * Transforms the document into the search-ml-3 format and feeds the
     * result through the SAX handler.
     *
     * Also see {@link OutsideInCleanser} for the processing of the
     * segments produced.
     */
    @Override
    public void doParse(String uri, Metadata metadata, InputStream in, ParserResult result) throws ParserException {
        handler.setURI(uri);
        handler.setMetadata(metadata);
        // A new cleanser is made for each document so its per-document state starts fresh and its
        // segments go into this call's result.
        OutsideInCleanser cleanser = new OutsideInCleanser(result);
        handler.setParserHandler(cleanser);

        TransformedDocumentInputStream stellentStream = null;
        
        try {
            // Opening this stream is where the conversion is requested, naming the search-ml-3
            // format and the manager from open.
            stellentStream = new TransformedDocumentInputStream(in, Format.SEARCH_ML3.getName(), manager);	
            final Reader reader = new BufferedReader(new InputStreamReader(stellentStream, decoder));
            try {
                InputSource src = new InputSource(reader);
                parser.parse(src, handler);
            } finally {
            	// Closing the reader in its own finally means it is closed even when parsing
            	// fails; the outer finally also closes the converted stream.
            	reader.close();
            }
        	
        }catch(SAXHandlerException e) {
            // The handler wraps its own exceptions, so the cause is rethrown here to reach the
            // caller as it was raised.
            throw e.getCause(); 
        }
        catch (SAXException e) {
            throw new MalformedFormatException(uri, e);
        } 
        catch (CharConversionException e) {
            // CharConversionException is an IOException, so it has to be caught before the general
            // IOException branch or that branch would take it.
            throw new MalformedEncodingException(uri, e);
        }
        catch (IOException e) {
        	throw new ParserIOException(uri, e);
        }
        catch (Throwable e) {
            //e.g. NoClassDefFound error. Or a bug.
            throw new ParserException(uri, e);
        } finally {
            // Null when the TransformedDocumentInputStream constructor itself threw.
            if(stellentStream != null)
                stellentStream.close();
        }
    }

    public void close() throws ParserException {
        try {
            // A failure to terminate the manager is swallowed, so close still clears the decoder
            // and returns normally.
            manager.terminate();
        } catch (TransformationException e) {
        }
        decoder = null;
    }

    /**
     * Raised when the manager cannot be fetched or initialized in open; it carries the same
     * message code as SAXInitException and differs only in type.
     */
    private static class ManagerInitException  extends ParserException {

        private static final long serialVersionUID = 1L;


        public ManagerInitException(Throwable e) {
            super(new Message("P0003E.PARSE_OPERATION_ERROR"), e);
        }
    }

	/**
	 * Wraps a configuration or SAX failure while building the SAX parser in open.
	 */
	private static class SAXInitException  extends ParserException {
	
	    private static final long serialVersionUID = 1L;
	
	
	    private SAXInitException(Throwable e) {
	        super(new Message("P0003E.PARSE_OPERATION_ERROR"), e);
	    }
	}
}
