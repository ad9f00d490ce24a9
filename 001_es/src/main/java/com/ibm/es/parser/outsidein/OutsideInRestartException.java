package com.ibm.es.parser.outsidein;

import com.ibm.es.oss.BaseException;

/**
 * The document filter process (the stellent session) failed on a document and has to be
 * restarted; the message code says whether the document is retried.
 */
public class OutsideInRestartException extends BaseException {
	public OutsideInRestartException(int fid, int value) {
		super(fid, value);
	}

	public OutsideInRestartException(int fid, int value, Throwable cause) {
		super(fid, value, cause);
	}
}
