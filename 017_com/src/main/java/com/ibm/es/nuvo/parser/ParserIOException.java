/*
 * Reports a parser I/O failure with its own message code. The file name is the only message
 * argument, the underlying exception is chained as the cause, and the level stays at the default
 * ERROR.
 */
package com.ibm.es.nuvo.parser;

public class ParserIOException extends ParserException {
    private static final String copyright =
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	
    private static final long serialVersionUID = 1L;

    private static final String MESSAGE_CODE = "P0011W.PARSER_IO_ERROR";
	
	public ParserIOException(String file, Throwable ex) {
		super(MESSAGE_CODE, ex, file);
	}
	
}
