package com.ibm.es.crawler.cds;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

/**
 * The Exception Class of CDS
 */
public class CDSRepositoryException extends CrawlerException {
	/**
	 * The constructor sets only the message, so these fields keep their defaults, 0 or null.
	 */
	private int errorCode;
	private String stateCode;
	private int nativeErrorCode;
	private String nativeStateCode;
	private String nativeMessage;

	/**
	 * @param message
	 */
	public CDSRepositoryException(Message message) {
		super(message);
	}

	/**
	 * @return the errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @return the stateCode
	 */
	public String getStateCode() {
		return stateCode;
	}

	/**
	 * @return the nativeMessage
	 */
	public String getNativeMessage() {
		return nativeMessage;
	}

	/**
	 * @return the nativeErrorCode
	 */
	public int getNativeErrorCode() {
		return nativeErrorCode;
	}

	/**
	 * @return the nativeStateCode
	 */
	public String getNativeStateCode() {
		return nativeStateCode;
	}

}
