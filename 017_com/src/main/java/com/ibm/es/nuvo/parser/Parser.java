package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.config.ParserConfig;

import java.io.InputStream;

/**
 * This is the interface that all document parsers for the nuvo indexer 
 * must implement.
 * Any problem encountered while parsing is to be reported
 * as a ParserException on the given ParserResult.
 */
public interface Parser {

	/**
	 * Configures the parser.
	 * @throws ParserException 
	 */
	void open(ParserConfig parserConfig) throws ParserException;

	/**
	 * Parse the stream into the segments to be indexed.
	 * 
	 * @param uri       - name of the document.
	 * @param metadata  - Metadata corresponding to the input stream. 
	 * @param is        - Open input stream of the document.
	 * @param pResult   - receives the parse output and any warnings.
	 * 
	 * This method must not throw an exception.
	 * Any problem must be encoded in the ParserHandler implementation 
	 * or returned with the warning method. 
	 */
	void parse(String uri, Metadata metadata, InputStream is, ParserResult pResult);

	/**
	 * Release the resources held by this parser
	 */
	void close() throws ParserException;

	/**
	 * 
	 * @return true if the parser can be used simultaneously in multiple threads.
	 */
	boolean isThreadSafe();

}
