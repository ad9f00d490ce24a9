package com.ibm.ilel.tokenizer.service;

import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerException;

import java.util.Properties;

/**
 * The factory to create and destroy tokenizer
 * 
 */
public interface PoolableTokenizerFactory {
	/**
	 * Create tokenizer according to the configuration
	 * 
	 * @param configuration
	 *            configuration for the tokenizer
	 * @return the tokenizer
	 */
	public Tokenizer create(Properties configuration) throws TokenizerException;

	/**
	 * Destroy the tokenizer when it is evicted
	 * 
	 * @param tokenizer
	 *            tokenizer to destroy
	 */
	public void destroy(Tokenizer tokenizer) throws TokenizerException;
}
