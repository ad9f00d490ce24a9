package com.ibm.es.wc;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;

/**
 * WebCrawlerException is the base exception class in the webcrawler package
 */
public class WebCrawlerException extends BaseException {
	/**
	 * The fixed value keeps serialized instances compatible as long as the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 8722617298076504810L;
	private Message message;

	/**
	 * The cause, kept here rather than in the base class, whose constructors and initCause log
	 * the cause at once; a crawler exception is logged by whoever handles it.
	 */
	private Throwable m_cause;

	public Throwable getCause() {
		return m_cause;
	}

	/**
	 * Constructor for WebCrawlerException.
	 * Function ID and Message Code will be extracted from Message parameter.
	 * 
	 * @param msg 		Message for the exception to be created with
	 */
	public WebCrawlerException(Message msg) {
		//Extract function ID and message code from the message
		super(msg.getFunctionId(), msg.getMessageCode());
		m_cause = msg.getException();
		// The original Message is kept for getCrawlerMessage(), and its arguments are also copied
		// into the base error message. In this constructor the cause comes from
		// msg.getException(). A null msg throws in the super call.
		message = msg;
		//Copy arguments from 'msg' to 'message'
		getErrorMessage().addArguments(msg.getArguments());
	}

	/**
	 * Constructor for WebCrawlerException.
	 * 
	 * @param msg		Message for the exception to be created with
	 * @param cause		Throwable (e.g. error or exception) that caused this exception
	 */
	public WebCrawlerException(Message msg, Throwable cause) {
		//Extract function ID and message code from the message
		super(msg.getFunctionId(), msg.getMessageCode());
		m_cause = cause;
		// Here the explicit cause is used, and any exception carried by msg is not passed to the
		// base class.
		message = msg;
		//Copy arguments from 'msg' to 'message'
		getErrorMessage().addArguments(msg.getArguments());
	}

	/**
	 * Returns the message associated with the exception.
	 * 
	 * @return	Message associated with the exception
	 */
	public Message getCrawlerMessage() {
		return message;
	}

}
