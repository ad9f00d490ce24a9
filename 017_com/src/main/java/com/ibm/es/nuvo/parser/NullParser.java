package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.config.ParserConfig;

import java.io.InputStream;

/**
 * NullParser is used to signal that no parser should be loaded.
 * It will record an UnsupportedFormatException as the result of parsing by this parser.
 * @see UnsupportedFormatException
 */
public class NullParser implements Parser {

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	/**
	 * NullParser constructor.
	 */
	public NullParser() {
		super();
	}

	@Override // Parser
	public void open(ParserConfig parserConfig) {
		// Nothing to configure.
	}

	/**
	 * No start or end events reach h; the only output is an UnsupportedFormatException warning.
	 */
	@Override // Parser
	public void parse(String uri, Metadata metadata, InputStream is, ParserResult h) {

		// Record the uri as an exception that can't be parsed.
		h.addWarning( new UnsupportedFormatException(uri) );
	}

	@Override // Parser
	public void close() throws ParserException {}
	
	/**
	 * Keeps no state.
	 */
	@Override // Parser
	public boolean isThreadSafe() {
		return true;
	}
}
