package com.ibm.ilel.tokenizer;

import java.util.Properties;

/**
 * A tokenizer. Tokenization is split into two stages: pre-processing and tokenization. During pre-processing the
 * content is located, and language attributes are associated with various portions of the input. Any additional fields
 * on the document are generated, discarding the original document bytes. This is composed into a representative text
 * stream which is passed on to the tokenization stage. Pre-processing also generates the additional input required for
 * tokenization.
 * 
 */
public interface Tokenizer {
	/**
	 * Configure the tokenizer
	 * 
	 * @param config
	 *            Tokenizer configuration
	 * @throws TokenizerException
	 *             on failure
	 */
	void configure(Properties config) throws TokenizerException;

	/**
	 * Process entire text blob content.
	 * 
	 * @param handler
	 *            User defined handler
	 * @param input
	 *            The input text and other information associated with it.
	 * @throws TokenizerException
	 *             on failure
	 */
	void process(TokenizerHandler handler, TokenizerProcessInput input) throws TokenizerException;

	/**
	 * Close the tokenizer. This is will allow the tokenizer to cleanup any resources it has allocated.
	 * 
	 * @throws TokenizerException
	 *             on failure
	 */
	void close() throws TokenizerException;

	/**
	 * 
	 * @return the state of the tokenizer, true indicates it has been close and is unusable
	 */
	boolean isClosed();

}
