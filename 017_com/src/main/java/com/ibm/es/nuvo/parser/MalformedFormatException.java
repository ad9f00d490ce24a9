package com.ibm.es.nuvo.parser;

/**
 * MalformedFormatException
 * 
 * Issued by the parser when a document 
 * does not parse correctly.
 */
public class MalformedFormatException 
extends ParserException 
{

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	private static final long serialVersionUID = 1943248108136157044L;
	private static final String MESSAGE_CODE = "P0009W.CANNOT_PARSE_DOCUMENT";  //$NON-NLS-1$

	/**
	 * @param uri
	 * @param cause
	 */
	public MalformedFormatException(String uri, Throwable cause) {
		// Keeps the cause; the URI is the single message argument.
		super(MESSAGE_CODE, cause, new Object[]{uri});
	}

	/**
	 * @param uri
	 */
	public MalformedFormatException(String uri) {
		super(MESSAGE_CODE, uri);
	}

	/**
     * @see com.ibm.es.nuvo.parser.ParserException#getCode()
     */
    @Override
    public int getCode() {
        // Fixed code for this type, distinct from MalformedEncodingException.
        return 422;
    }
}
