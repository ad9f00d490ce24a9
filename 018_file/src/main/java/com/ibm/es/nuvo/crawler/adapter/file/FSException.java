package com.ibm.es.nuvo.crawler.adapter.file;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * A failure while walking a file system tree (FileCursor).
 */
public class FSException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public FSException(Throwable cause) {
		super(cause);
	}
}
