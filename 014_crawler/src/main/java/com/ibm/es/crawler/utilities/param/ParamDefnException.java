package com.ibm.es.crawler.utilities.param;

/**
 * Exception for string-encoded parameters in disagreement with their
 * presumed value/types.
 * 
 * @see com.ibm.es.crawler.utilities.param.ParamDefnImpl
 */
public class ParamDefnException extends Exception {

	/**
	 * Constructor.
	 * 
	 * @param descStr Description of what went wrong
	 */
	public ParamDefnException(String descStr) {
		super(descStr);
	}

	/**
	 * Constructor.
	 * 
	 * @param descStr Description of what went wrong
	 * @param t Throwable causing this error
	 */
	public ParamDefnException(String descStr, Throwable t) {
		// The cause is folded into the message text only and is not set as the exception's cause.
		super(descStr + " caused by \n" + t.toString());
	}

	/**
	 * Get this exception's message.
	 * 
	 * @return The message for this exception object
	 */
	public String getMessage() {
		StringBuffer msgBuf = new StringBuffer(super.getMessage());
		return msgBuf.toString();
	}
}
