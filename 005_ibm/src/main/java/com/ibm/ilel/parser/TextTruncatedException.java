package com.ibm.ilel.parser;

import com.ibm.ilel.parser.messages.Message;

/**
 * This exception signals that the text appearing in the document after
 * the truncation point was skipped.
 * <p>
 * The exception message is P0012W.TEXT_TRUNCATED. The suggestion code is set to 1.<br>
 * The document id is set to the URI given to the constructor.
 */
public class TextTruncatedException extends ParserException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software 5724-V36 (c) Copyright Acme Software 2008, 2010 US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final long serialVersionUID = -7976040538654187155L;

    private static final String MESSAGE_CODE = "P0012W.TEXT_TRUNCATED";

    /**
     * Constructs the exception.
     * 
     * @param uri the current document ID / URI
     */
    public TextTruncatedException(final String uri)
    {
        // The URI is both the message argument and the document id. Suggestion code 1 is set only
        // after the message is built.
        super(new Message(MESSAGE_CODE, uri));
        
        setSuggestion(1);
        setDocumentId(uri);
    }
}
