package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;

import java.io.InputStream;

/**
 * A ParserHandler that also receives document parts, each carrying its own URI, stream, metadata
 * and file name.
 */
public interface ParserResult extends ParserHandler {

	public interface DocumentPart {

		public String getUri();

		public InputStream getInputStream();

		public Metadata getMetadata();

		public String getFileName();

		public void dispose();
	}

	/**
	 * Deliver document content to parser result
	 */
	public void addDocumentPart(DocumentPart documentPart)
		throws ParserException;

	/**
	 * Deliver parser warning to parser result
	 */
	public void addWarning(ParserException warning);
}
