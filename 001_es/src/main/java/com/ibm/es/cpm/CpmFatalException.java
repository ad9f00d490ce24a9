package com.ibm.es.cpm;

import com.ibm.es.oss.BaseException;

/**
 * An error after which a collection's parser CPM cannot go on; the parser service shuts the
 * collection's parser down.
 */
public class CpmFatalException extends BaseException {
	public CpmFatalException(int fid, int value) {
		super(fid, value);
	}

	public CpmFatalException(int fid, int value, Throwable cause) {
		super(fid, value, cause);
	}
}
