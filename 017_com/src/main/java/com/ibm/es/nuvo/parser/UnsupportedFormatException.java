/*
 * Reports a document whose format is not supported, as an informational message with the document
 * id as its only argument and a fixed code of 415.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.indexer.DocumentStatusMessages;

public class UnsupportedFormatException
	extends ParserException {
	
    /** Code Copyright. */
    private final static String copyright = 
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36" +
        " (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";
    
	private static final long serialVersionUID = -5021583652852771387L;
	private static final String MESSAGE_CODE = "P0008W.UNSUPPORTED_DOCUMENT";
	
	public UnsupportedFormatException(String documentId) {
	    // The document id is wrapped in a one-element array as the message argument, at
	    // informational level.
	    super(MESSAGE_CODE, DocumentStatusMessages.Level.INFORMATIONAL, new Object[] {documentId});
	}
	
    @Override
    public int getCode()
    {
        // The same code is returned for every instance.
        return 415;
    }
}
