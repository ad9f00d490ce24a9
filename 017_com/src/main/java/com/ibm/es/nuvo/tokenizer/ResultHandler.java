package com.ibm.es.nuvo.tokenizer;

/**
 * The ResultHandler is the main interface of communication from the
 * tokenizer to its clients.
 * @see com.ibm.es.nuvo.tokenizer.Tokenizer
 */
public interface ResultHandler {

	/**
	 * Allows the handler to close the resources it uses and perhaps
	 * prepare this handler for reuse.
	 */
	public abstract void close();

	/**
	 * Resets the handler as it would have been when constructed
	 */
	public abstract void reset();

	
}
