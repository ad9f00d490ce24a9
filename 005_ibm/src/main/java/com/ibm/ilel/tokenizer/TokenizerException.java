package com.ibm.ilel.tokenizer;

import com.ibm.ilel.parser.messages.Message;

/**
 * Exception for problems processing tokenization components.
 * 
 * 
 */
public class TokenizerException extends Exception {
	private static final long serialVersionUID = -1759177702518696290L;

	private Message message;

	/**
	 * Construct with cause message
	 * 
	 * @param cause
	 *            the cause
	 */
	public TokenizerException(String cause) {
		super(cause);
	}

	/**
	 * Construct with cause message and a previous exception
	 * 
	 * @param cause
	 *            the cause
	 * @param throwable
	 *            previous exception
	 */
	public TokenizerException(String cause, Throwable throwable) {
		super(cause, throwable);
	}

	/**
	 * Keeps the Message so callers can read its code and arguments. The exception text is the
	 * message's localized form.
	 */
	public TokenizerException(Message msg) {
		this(msg.getLocalizedMessage());
		this.message = msg;
	}

	public TokenizerException(Message msg, Throwable throwable) {
		this(msg.getLocalizedMessage(), throwable);
		this.message = msg;
	}

	/**
	 * Returns null when the exception was built from a plain string, because no Message was kept.
	 */
	public String getMessageCode() {
		return message != null ? message.getMessageCode() : null;
	}

	public Object[] getArgs() {
		return message != null ? message.getArgs() : null;
	}
}
