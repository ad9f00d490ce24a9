/*
 * Wraps a ParserException in a SAXException so it can leave SAX callbacks; getCause returns the
 * stored exception with its narrower type.
 */
package com.ibm.es.nuvo.parser.xml;

import com.ibm.ilel.parser.ParserException;

import org.xml.sax.SAXException;

public class NativeSAXHandlerException extends SAXException
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp.";
	private static final long serialVersionUID = 3443732673987042281L;
	
	private final ParserException ex;
	
	NativeSAXHandlerException(ParserException ex)
	{
		this.ex = ex;
	}
	
	@Override
	public ParserException getCause()
	{
		return this.ex;
	}
}
