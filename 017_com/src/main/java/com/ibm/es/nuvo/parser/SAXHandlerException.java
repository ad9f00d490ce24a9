/*
 * Carries a ParserException out of SAX callbacks, which may only throw SAXException, so a caller
 * can catch it and get the original error back through getCause.
 */
package com.ibm.es.nuvo.parser;

import org.xml.sax.SAXException;

public class SAXHandlerException extends SAXException {

	private static final String copyright =
		"Example Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 3443732673987042281L;

	private final ParserException ex;

	SAXHandlerException(ParserException ex) {
		this.ex = ex;
	}

	/**
	 * The covariant ParserException return type lets callers use the wrapped error without a cast.
	 */
	@Override
	public ParserException getCause() {
		return ex;
	}
}
