package com.ibm.ilel.parser;

import com.ibm.ilel.parser.messages.Message;

/**
 * <p>Exception to indicate that the runtime could not handle the document format.</p>
 *
 */
public class MalformedFormatException extends ParserException 
{    
    private static final long serialVersionUID = 6878904156980320542L;
    
    private static final String MESSAGE_CODE = "P0009W.CANNOT_PARSE_DOCUMENT";
    
    /**
     * <p>Constructs malformed format exception with given document URI.</p>
     * 
     * @param uri the document URI.
     */
    public MalformedFormatException(String uri) 
    {
        // The URI is used twice, as the message argument and as the document id. Without the id,
        // getDocumentId returns null.
        super(new Message(MESSAGE_CODE, uri));
        setDocumentId(uri);
    }
    
    /**
     * <p>Constructs malformed format exception with given document URI.</p>
     * 
     * @param uri the document URI.
     * @param cause the cause of the exception.
     */
    public MalformedFormatException(String uri, Throwable cause) 
    {
        super(new Message(MESSAGE_CODE, uri), cause);
        // Same as the constructor above, but keeps the cause.
        setDocumentId(uri);
    }
}
