package com.ibm.ilel.parser;

/**
 * <p>Callback handler for handling segments found during the document parse. Caller of parse should implements this
 * interface to interact with the parser.</p>
 * 
 */
public interface ParserHandler extends SegmentHandler
{
    /**
     * <p>Start new document handling. This method should be called once per a document. This method can be
     * interpreted as a special case of <tt>next</tt> method which is called before any other file and meta data
     * processing calls.</p>
     * 
     * <p>URI is used to reference the parsed document in an arbitrary application dependent manner.</p>
     * 
     * <p>When aggregating the handler simplifies the parser interface, only exposes the parser class name from the
     * handler and does not expose the parser from the handler to prevent interacting with the parser.</p>
     * 
     * <p><strong>Note:</strong>
     * Without calling <tt>startDocument(String)</tt> in advance of a document processing, invoking
     * <tt>next(Segment)</tt>, <tt>addMetadata(String type, String value)</tt>, <tt>addAnchor(...)</tt> or
     * <tt>addWarning(Throwable)</tt> has no effect. Instead, the handler will call <tt>addWarning(...)</tt> producing
     * a <tt>ProcessStateException</tt> that indicates <tt>startDocument(String)</tt> has not been called.</p>
     * 
     * @param uri identifying the document.
     * @param metadata document meta data. 
     * @throws ParserException if the handler cannot start a document.
     */
    void startDocument(String uri, Metadata metadata) throws ParserException;
    
    /**
     * <p>Ends document handling. This method should be called once per a document. This method can be interpreted as a
     * special case of <tt>next</tt> method which is called after all the other file and metadata processing calls.
     * After this method is called, the handler is no longer in a processing state and all the state regarding the
     * document is purged from the handler. This means all the cached fields (segments) have been flushed to the next
     * handler and all the module clean up operations are executed -- e.g., cache clean up, flushing I/O, flushing
     * buffer, etc.</p>
     * 
     * <p><strong>Note:</strong>
     * Without calling <tt>startDocument(String)</tt> in advance of a document processing, invoking
     * <tt>next(Segment)</tt>, <tt>addMetadata(String type, String value)</tt>, <tt>addAnchor(...)</tt> or
     * <tt>addWarning(Throwable)</tt> has no effect. Instead, the handler will call <tt>addWarning(...)</tt> producing
     * a <tt>ProcessStateException</tt> that indicates <tt>startDocument(String)</tt> has not been called.</p>
     * 
     * @throws ParserException if it will be difficult to continue document 
     * processing instead of simply producing warnings.
     */
    void endDocument() throws ParserException;
}
