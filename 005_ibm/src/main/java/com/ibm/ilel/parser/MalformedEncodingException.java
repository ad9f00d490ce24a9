package com.ibm.ilel.parser;

import com.ibm.ilel.parser.messages.Message;

/**
 * <p>Exception to indicate that the runtime could not convert the character encoding of the document.</p>
 *
 */
public class MalformedEncodingException extends ParserException 
{
    private static final long serialVersionUID = -4768977869791893723L;

    private static final String MESSAGE_CODE = "P0010W.CHAR_CONVERSION_ERROR";
    
    /**
     * <p>Constructs malformed encoding exception with given document URI.</p>
     * 
     * @param uri the document URI.
     * @param cause the cause of the exception.
     */
    public MalformedEncodingException(String uri, Throwable cause) 
    {
        super(new Message(MESSAGE_CODE, uri), cause);
        // The URI is both the message argument and the document id, so getDocumentId tells which
        // document failed.
        setDocumentId(uri);
    }

}
