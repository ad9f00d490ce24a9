package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

/**
 * The DeleteDocument class requests removal of a single document,
 * identified by its URI.
 */
public class DeleteDocument implements BaseDocument
{
    private static final String copyright = "Confidential Source Materials. (c) Copyright Example Corp. All Rights Reserved.";
    // XML Elements
    public static final String DeleteDocumentElement = "deleteDoc";

    private static final String UriElement = "uri";

    // member data
    String uri = null;

    /**
     * Only the URI identifies the target; there is no content to stream or dispose.
     */
    public DeleteDocument(String uri)
    {
        this.uri = uri;
    }

    /**
     * @return the uri
     */
    public String getUri()
    {
        return uri;
    }

     /**
     * @see com.ibm.es.nuvo.documentqueue.BaseDocument#writeTo(com.ibm.es.nuvo.util.XMLTagger)
     */
    public void writeTo(XMLTagger tagger)
    {

        tagger.startElement(DeleteDocumentElement);

        tagger.startElement(UriElement);
        tagger.writeText(uri);
        tagger.endElement(UriElement);

        tagger.endElement(DeleteDocumentElement);
    }

    /**
     * Prepare parse tree for parsing XML
     * 
     * @param docKey
     *            the docKey for the document
     * @param parseTree
     *            the parse tree
     */
    public static void prepareParseTree(String docKey, ParseTree parseTree)
    {
        // For example, an empty key maps the URI element to "/deleteDoc/uri".
        if (!docKey.endsWith("/")) docKey += "/";
        docKey += DeleteDocumentElement + "/";

        // Document URI
        parseTree.addCallMethod(docKey + UriElement, "setUri");
    }

    /**
     * Called by name from the parse tree callback registered in prepareParseTree.
     */
    public void setUri(String value){
        this.uri = value;
    }
    
    /**
     * Does nothing for now
     */
    public void dispose()
    {
    }
}
