/*
 * Parser exception reporting that a parser configuration could not be read. Both constructors
 * build a Message from the same fixed code, and one also keeps the underlying cause.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Message;

/**
 * ParserConfigException
 * 
 * Reading the configuration of a parser failed.
 */
public class ParserConfigException extends ParserException {


	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
    private static final long serialVersionUID = 8835784519432493060L;
    private static final String MESSAGE_CODE = "P0006E.READ_PARSER_CONFIG_ERROR";      //$NON-NLS-1$
    
	public ParserConfigException() {
		super( new Message(MESSAGE_CODE) );
	}
	
	public ParserConfigException(Throwable t) {
		super( 
				new Message(MESSAGE_CODE)
				, t );
	}
}
