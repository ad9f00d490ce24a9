package com.ibm.ilel.parser;

import com.ibm.ilel.parser.messages.Message;

/**
 * <p>Exception to indicate I/O error occurs during parser operation.</p>
 *
 */
public class ParserIOException extends ParserException 
{
    private static final long serialVersionUID = -2422551488658036859L;
    
    private static final String MESSAGE_CODE = "P0011W.PARSER_IO_ERROR";
    
    /**
     * <p>Constructs parser I/O exception with given document URI.</p>
     * 
     * @param uri the document URI.
     * @param cause the cause of the exception.
     */
    public ParserIOException(String uri, Throwable cause) 
    {
        super(new Message(MESSAGE_CODE, uri), cause);
        // The URI is both the message argument and the document id, so getDocumentId identifies
        // the document whose I/O failed.
        setDocumentId(uri);
    }
}
