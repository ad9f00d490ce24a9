package com.ibm.es.nuvo.parser.transform;

import java.io.InputStream;
import java.util.Properties;

/**
 * Converts documents of binary formats into the form the parsers read (the converter behind the
 * transformation service).
 */
public interface TransformationManager {

	void initialize(Properties properties) throws TransformationException;

	/**
	 * @param in the document
	 * @param format the format to convert to
	 * @return the converted document
	 */
	InputStream transform(InputStream in, String format) throws TransformationException;

	void terminate() throws TransformationException;
}
