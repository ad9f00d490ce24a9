package com.ibm.es.crawler.utilities.param;

import java.util.ArrayList;

/**
 * This class provides exception management and reporting information for a
 * NVParser that could not be read/parsed.
 * 
 * @see com.ibm.es.crawler.utilities.param.NVParser
 */
public class NVParserException extends Exception {

	/**
	 * This class provides exception management for an NVParser that failed
	 * some week or other.
	 * 
	 * @see com.ibm.es.crawler.utilities.param.NVParser
	 */
	public NVParserException(ArrayList errorsList) {
		// The list is kept as given, so errors added to it later also appear in getMessage.
		errors = errorsList;
	}

	/**
	 * Get a printable form of this error, including the diagnoses that were
	 * saved in this error object.
	 */
	public String getMessage() {
		// A null list gives a null message. Otherwise every error, including the last, is followed
		// by a newline.
		if (errors == null)
			return null;
		StringBuffer errBuf = new StringBuffer();
		for (int i = 0, isz = errors.size(); i < isz; i++) {
			NVParserError error = (NVParserError) errors.get(i);
			errBuf.append(error.toString()).append("\n");
		}
		return errBuf.toString();
	}

	/** NVParser errors that were generated while reading/validating the inputs. */
	private ArrayList errors;
}
