/*
 * Parser that reads nothing from the stream and reports each document as a start and an end
 * carrying the given metadata.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;

import java.io.InputStream;
import java.util.Properties;

public class EmptyParser 
	extends AbstractParser 
{

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	public EmptyParser() {}

	@Override
	public void close() throws ParserException {}

	@Override
	protected void open(Properties props) throws ParserException {}
	
	@Override
	protected void doParse(String uri, Metadata metadata, InputStream is, ParserResult result) throws ParserException {
		result.startDocument(uri, metadata);
		result.endDocument();
	}	
	
	/**
	 * Holds no per-document state, so unlike the inherited default it can be shared across
	 * threads.
	 */
	@Override
	public boolean isThreadSafe() {
		return true;
	}
}
