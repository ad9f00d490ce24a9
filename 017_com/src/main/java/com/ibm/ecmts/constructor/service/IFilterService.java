package com.ibm.ecmts.constructor.service;

import com.ibm.ecmts.constructor.exceptions.FilterServiceException;
import com.ibm.ecmts.constructor.exceptions.UnsupportedFilterEncodingException;

import java.io.InputStream;

/**
 * Filter service interface.
 */
public interface IFilterService {
	/**
	 * Extracts text from a document.
	 * 
	 * @param input
	 *            The stream of content
	 * @param filterMetadata
	 *            Any metadata that is known about the document.
	 * 
	 * @return The plain text as a stream.
	 * 
	 * @throws FilterServiceException
	 *             Thrown if a error occurs during filtering.
	 * @throws UnsupportedFilterEncodingException
	 *             Thrown if "Encoding" property of the filterMetadata is
	 *             specified and not supported.
	 */
	public InputStream extractText(InputStream input,
			FilterServiceMetaData filterMetadata) throws FilterServiceException,
			UnsupportedFilterEncodingException;

	/**
	 * These properties describe various items of a
	 * document
	 */
	public enum FilterProperty {
		/** The name of the document */
		NAME,
		/** The MIME type of the document */
		MIME_TYPE,
		/** The content type of the document */
		CONTENT_TYPE,
		/** The extension of the document */
		EXTENSION,
		/** The encoding of the document being read. */
		ENCODING
	}
}
