package com.ibm.ilel.parser;

import com.ibm.ilel.parser.messages.Message;

/**
 * This exception signals that a document of an unsupported format was encountered.
 * <p>
 * The exception message is P0008W.UNSUPPORTED_DOCUMENT.<br>
 * The document id is set to the URI given to the constructor.
 */
public class UnsupportedFormatException extends ParserException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software 5724-V36 (c) Copyright Acme Software 2008, 2010 US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final long serialVersionUID = 6107126422260721313L;

    private static final String MESSAGE_CODE = "P0008W.UNSUPPORTED_DOCUMENT";
    
    /**
     * Constructs the exception.
     * 
     * @param uri the current document ID / URI
     */
    public UnsupportedFormatException(final String uri)
    {
        // Unlike TextTruncatedException, this sets no suggestion code. The URI is both the message
        // argument and the document id.
        super(new Message(MESSAGE_CODE, uri));
        
        setDocumentId(uri);
    }
}
