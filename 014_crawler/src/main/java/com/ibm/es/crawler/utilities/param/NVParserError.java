package com.ibm.es.crawler.utilities.param;

/**
 * This class provides error management and reporting information from an
 * actual NVParser used on all or part of its inputs.
 * 
 * @see com.ibm.es.crawler.utilities.param.NVParser
 */
public class NVParserError {

	/**
	 * This class provides a place to keep an error diagnosed for inclusion in
	 * an NVParserException or, alternatively, named back to the caller after
	 * parsing completes.
	 * 
	 * @see com.ibm.es.crawler.utilities.param.NVParser
	 * @see com.ibm.es.crawler.utilities.param.NVParserException
	 */
	public NVParserError(NVParser parser, String parseName, int relLine,
			String errorDesc) {
		nvParser = parser;
		errorFileName = parseName;
		lineNum = relLine;
		description = errorDesc;
	}

	/**
	 * This class provides a place to keep an error diagnosed for inclusion in
	 * an NVParserException or, alternatively, named back to the caller after
	 * parsing completes.
	 * 
	 * @see com.ibm.es.crawler.utilities.param.NVParser
	 * @see com.ibm.es.crawler.utilities.param.NVParserException
	 */
	public NVParserError(NVParser parser, String parseName, String kName,
			String errorDesc) {
		// This form leaves lineNum at -1. A non-null key makes toString report the key instead of
		// a line.
		nvParser = parser;
		errorFileName = parseName;
		keyName = kName;
		description = errorDesc;
	}

	/**
	 * Get a printable form of this error.
	 */
	public String toString() {
		StringBuffer errBuf = new StringBuffer();
		// The parser must be non-null because it is dereferenced here.
		if (nvParser.getName() != null)
			errBuf.append(nvParser.getName()).append(": ");
		else
			errBuf.append("NVParser: ");
		// Example output: "p: error at line 3 in cfg.txt:" followed by a newline and the
		// description.
		if (keyName == null)
			errBuf.append("error at line ").append(lineNum);
		else
			errBuf.append("error in value for key ").append(keyName);
		if (errorFileName != null)
			errBuf.append(" in ").append(errorFileName);
		errBuf.append(":\n");
		errBuf.append(description);
		return errBuf.toString();
	}

	/** NVParser that caused this error to occur. */
	private NVParser nvParser;

	/** Name of file in which the parsing error and/or error diagnosis occurred. */
	private String errorFileName;

	/** Relative (1-based) line number where the NVParserError occurred. */
	private int lineNum = -1;

	/** Diagnosis of what happened that caused this error to be reported. */
	private String description;

	/** Name of input key input that caused this NVParser error. */
	private String keyName;

}
