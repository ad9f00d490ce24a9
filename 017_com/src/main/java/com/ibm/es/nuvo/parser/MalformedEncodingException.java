package com.ibm.es.nuvo.parser;

/**
 * MalformedEncodingException
 * 
 * Issued by the parser when a document 
 * does not parse correctly. This is typically caused by bad encoding of the
 * character stream.
 */
public class MalformedEncodingException 
extends ParserException 
{

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	private static final long serialVersionUID = -591777506366979343L;
	private static final String MESSAGE_CODE = "P0010W.CHAR_CONVERSION_ERROR";  //$NON-NLS-1$

	/**
	 * @param documentURI
	 * @param cause
	 */
	public MalformedEncodingException(String documentURI, Throwable cause) {
		// The document URI is the single message argument.
		super(MESSAGE_CODE, cause, new Object[]{documentURI});
	}

	/**
     * @see com.ibm.es.nuvo.parser.ParserException#getCode()
     */
    @Override
    public int getCode() {
        // Fixed code for this type, overriding the one from ParserException.
        return 206;
    }
}
