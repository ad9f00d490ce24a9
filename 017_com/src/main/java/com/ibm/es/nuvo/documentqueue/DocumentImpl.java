package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.api.index.Document;

import java.io.InputStream;

/**
 * Exposes a TeeStreamDocument through the index API Document interface; this class adds no
 * behaviour of its own.
 */
public class DocumentImpl extends TeeStreamDocument implements Document,
        StreamedDocument
{
    private static final String copyright = "Confidential Source Materials. (c) Copyright Example Corp. All Rights Reserved.";

	private static final long serialVersionUID = 5768044933529245881L;

	/**
     * Document constructor
     * 
     * @param uri Document URI
     * @param inputStream Document data input stream
     */
    public DocumentImpl(String uri, InputStream inputStream)
    {
        super(uri, inputStream);
    }
}
