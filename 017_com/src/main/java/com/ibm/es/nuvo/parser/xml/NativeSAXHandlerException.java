package com.ibm.es.nuvo.parser.xml;

import com.ibm.es.nuvo.parser.ParserException;

import org.xml.sax.SAXException;

/**
 * Wrapper for the original ParserException. It is used when SAX-based
 * implementation is used to call some methods of the NativeXMLSAXHandler's code
 * and these methods throw ParserExceptions. Since the SAX interface dictates
 * that only SAXExceptions can be thrown, it is necessary to wrap the original
 * ParserException thrown by the SAXHandler, so that the original exception gets
 * thrown to the XMLParser object.
 * 
 * @see com.ibm.es.nuvo.parser.ParserException
 * @see com.ibm.es.nuvo.parser.xml.NativeXMLSAXHandler
 * @see com.ibm.es.nuvo.parser.xml.XMLParser
 */
public class NativeSAXHandlerException extends SAXException {

    /**
     * Unique serial version id for this class.
     * 
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 3443732673987042281L;

    /** Original ParserException */
    private final ParserException ex;

    /**
     * Constructor for this class.
     * 
     * @param ex
     *            The original ParserException that is being wrapped.
     */
    NativeSAXHandlerException(final ParserException ex) {
        // The constructor is package-private, so only code in this package wraps ParserExceptions
        // this way. The wrapped exception is kept here rather than passed to SAXException.
        this.ex = ex;
    }

    /**
     * Gets the underlying Nuvo ParserException
     * 
     * @return The ParserException that has been thrown to this object.
     * @see java.lang.Throwable#getCause()
     */
    @Override
    public ParserException getCause() {
        // The covariant return type lets XMLParser rethrow the original ParserException with no
        // cast.
        return ex;
    }
}
