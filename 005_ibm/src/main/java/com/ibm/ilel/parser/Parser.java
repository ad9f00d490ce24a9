package com.ibm.ilel.parser;

import com.ibm.ilel.parser.config.ParserConfig;

import java.io.InputStream;

/**
 * <p>The interface that defines what kind of methods parsers have to implement.</p>
 * <p>Implemented class should have a default constructor that takes no parameter.</p>
 */
public interface Parser
{    
    /**
     * <p>Open this parser for use. This method should be called once before the parser is used. Parser should perform
     * necessary operations in this method. E.g., Choose what properties to use, open necessary files, etc.</p>
     * 
     * <p>Note: Implementer of this method is encouraged to do necessary opening operations on caller's thread, so
     * that the caller knows when an error occurs.</p>
     * 
     * @param config parser configuration for the parser.
     * @throws ParserException if a problem occurred while opening the parser.
     */
    void open(ParserConfig config) throws ParserException;
    
    /**
     * <p>Returns the thread-safe state of the parser.</p>
     * 
     * <p>If the thread-safe state is true, concurrent method invocations are allowed by different threads.</p>
     * 
     * <p>If it is false, concurrent method invocations are not allowed.</p>
     * 
     * @return true if the parser is thread-safe.
     */
    boolean isThreadSafe();
    
    /**
     * <p>Parses a document represented by an input stream and sends segments to the handler.</p>
     * 
     * <p>The handler abstracts structural and layout information of the document and the document parser is
     * responsible to feed the handler as necessary.</p>
     * 
     * <p>Note that in many cases, implementers of this method should infer the file encoding and make a conversion of
     * characters to UNICODE strings. In addition, the format of an input document may not be given, in which cases
     * implementers need to estimate the format either by looking at the document URI or by estimating the contents.</p>
     * 
     * <p>In the event of a warning, this method should not throw an ParserException but report it by calling
     * handler.addWarning.</p>
     * 
     * @param uri URI identifying the document to be parsed.
     * @param metadata document meta information about content type, language, original URL, etc. See 
     * {@link Constants.InputMetadataName} for the metadata that can be passed to the parser. The input metadata can be
     * used to interpret the format when the parser is about to parse.
     * @param input the input stream that contains a document to be parsed.
     * @param handler callback handler for handling segments found during the document parse.
     */
    void parse(String uri, Metadata metadata, InputStream input, SegmentHandler handler);
    
    /**
     * <p>Close this parser. This method should be called once when the parser should be relinquished. Parser should
     * perform necessary operations in this method. E.g., Flush hibernate, close connection, etc.</p>
     * 
     * @throws ParserException if error occurred while closing.
     */
    void close() throws ParserException;
}
