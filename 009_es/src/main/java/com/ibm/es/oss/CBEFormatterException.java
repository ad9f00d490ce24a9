/*
 * Builds BaseException subtypes for XML parser and text parse failures. Each constructor picks one
 * message code from the type of exception passed in and copies that exception's details into
 * message arguments. The passed exception is never set as the cause, so nothing is logged at
 * construction.
 */
package com.ibm.es.oss;

import java.text.ParseException;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import com.ibm.es.oss.message.Codes;

public class CBEFormatterException extends BaseException 
{

	
	public CBEFormatterException(int fid, int value)
	{
		super(fid,value);
	}
	
	/**
	 * The parser's line and column become the first and second arguments.
	 */
	public CBEFormatterException(int fid, SAXParseException e)
	{
		super(fid,Codes.ES_ERR_XML_PARSING_FAILED_AT_LINE);
		getErrorMessage().addArgument(e.getLineNumber());
		getErrorMessage().addArgument(e.getColumnNumber());
	}
	
	/**
	 * The ParseException is not read; the arguments are the date format and the field name.
	 */
	public CBEFormatterException(int fid, ParseException e, String datefrm,String fld)
	{
		super(fid,Codes.ES_ERR_TEXT_VALUE_PARSE_FAILED);
		getErrorMessage().addArgument(datefrm);
		getErrorMessage().addArgument(fld);
	}
	
	/**
	 * The first argument names the object that could not be created: the factory here, the parser
	 * below.
	 */
	public CBEFormatterException(int fid, FactoryConfigurationError e)
	{
		super(fid,Codes.ES_ERR_XML_FAILED_TO_CREATE_INSTANCE);
		getErrorMessage().addArgument("SAXParserFactory");
		getErrorMessage().addArgument(e.getMessage());
	}
	
	public CBEFormatterException(int fid, ParserConfigurationException e)
	{
		super(fid,Codes.ES_ERR_XML_FAILED_TO_CREATE_INSTANCE);
		getErrorMessage().addArgument("SAXParser");
		getErrorMessage().addArgument(e.getMessage());
	}
	
	public CBEFormatterException(int fid, SAXException e)
	{
		super(fid,Codes.ES_ERR_XML_PARSE_FAILED_MESSAGE);
		getErrorMessage().addArgument(e.getMessage());
	}	
}
