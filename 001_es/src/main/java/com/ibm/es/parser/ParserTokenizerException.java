/*
 * Reports one document's parse failure together with the document's URL, throttle ID and document
 * ID, so a handler can tell which document failed.
 */
package com.ibm.es.parser;

import com.ibm.es.oss.BaseException;

/**
 * A document failed in the parser or tokenizer; it names the document and its throttle handle.
 */
public class ParserTokenizerException extends BaseException {
	/**
	 * All three stay null until set after construction; ParserTokenizerCPM sets each of them from
	 * the RDSDocument that failed.
	 */
	private String documentURL = null;
	private String throttleID = null;
	private String docID = null;

	public ParserTokenizerException(int fid, int value) {
		super(fid, value);
	}

	public ParserTokenizerException(int fid, int value, Throwable cause) {
		super(fid, value, cause);
	}

	public String getDocumentURL() {
		return documentURL;
	}

	public void setDocumentURL(String documentURL) {
		this.documentURL = documentURL;
	}

	public String getThrottleID() {
		return throttleID;
	}

	public void setThrottleID(String throttleID) {
		this.throttleID = throttleID;
	}

	public String getDocID() {
		return docID;
	}

	public void setDocID(String docID) {
		this.docID = docID;
	}
}
