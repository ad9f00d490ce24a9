package com.ibm.es.crawler.archive;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

/**
 * Thrown when an archive file implementation cannot be used as expected.
 */
public class UnexpectedArchiveFileException extends CrawlerException {

	public UnexpectedArchiveFileException(Message message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, such as a missing constructor.
	 */
	public UnexpectedArchiveFileException(Message message, Throwable cause) {
		super(message, cause);
	}

}
