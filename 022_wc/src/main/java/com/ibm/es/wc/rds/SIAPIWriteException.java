package com.ibm.es.wc.rds;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * isWait tells the caller whether to wait for the next SIAPI request after this failure.
 */
public class SIAPIWriteException extends WebCrawlerException {


	private static final long serialVersionUID = 8722617298076504810L;
	/**
	 * Whether it should wait for next SIAPI request or not.
	 */
	private boolean isWait;
	
	/**
	 * Defaults to waiting. SIAPIWriter passes false only for SIAPI error type 21.
	 */
	public SIAPIWriteException(Message msg) {
		this(msg,true);
	}
	
	public SIAPIWriteException(Message msg,boolean iswait) {
		super(msg);
		setWait(iswait);
	}
	
	/**
	 * @return Returns the isWait.
	 */
	public boolean isWait() {
		return isWait;
	}
	/**
	 * @param b The isWait to set.
	 */
	public void setWait(boolean b) {
		this.isWait = b;
	}
}
