/*
 * Carries a document id under one fixed message code, sets suggestion 1 and reports code 206.
 */
package com.ibm.es.nuvo.parser;

/**
 * Parsed text exceeds text limit.
 */
public class TextTruncatedException
    extends ParserException
{
    /** Code Copyright. */
    private final static String copyright = 
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36" +
        " (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";
    
	private static final long serialVersionUID = 5521776491425422365L;
	private static final String MESSAGE_CODE = "P0012W.TEXT_TRUNCATED";
	
	/**
	 * The constructor is protected, so only this package or subclasses create the exception.
	 */
	protected TextTruncatedException(String documentId){
		super(MESSAGE_CODE, documentId);
        this.setSuggestion(1);
	}
	
    @Override
    public int getCode()
    {
        // The same code is returned for every instance, whatever the document.
        return 206;
    }
}
