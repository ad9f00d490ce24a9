package com.ibm.ilel.tokenizer;

import java.util.Properties;

/**
 * A factory for creating {@link Tokenizer} instances.
 * 
 */
public abstract class TokenizerFactory {
	/**
	 * Create a {@link Tokenizer} instance for use in indexing.
	 * 
	 * @return tokenizer
	 */
	public abstract Tokenizer createTokenizer();

	/**
	 * Create a {@link Tokenizer} instance for use in query parsing.
	 * 
	 * @return tokenizer
	 */
	public Tokenizer createRuntimeTokenizer() {
		// Default is to use the indexing instance
		return createTokenizer();
	}

	/**
	 * Create a tokenizer configuration
	 * 
	 * @param cid
	 *            the configuration collection ID
	 * @return the tokenize configuration for a given collection ID
	 * @throws TokenizerException
	 *             on error
	 */
	public Properties createConfig(String cid) throws TokenizerException {
		// By default there is no configuration. createRuntimeConfig therefore also returns null
		// unless a subclass overrides createConfig.
		return null;
	}

	/**
	 * Create a tokenizer configuration for runtime. It is provided for tokenizers which needs different configuration
	 * between build-time and run-time.
	 * 
	 * @param cid
	 *            the configuration collection ID
	 * @return the tokenize configuration for a given collection ID
	 * @throws TokenizerException
	 *             on error
	 */
	public Properties createRuntimeConfig(String cid) throws TokenizerException {
		// Runtime configuration defaults to the build-time one. Override this only when query
		// parsing needs different settings.
		return createConfig(cid);
	}

	/**
	 * Tokenizer factories should override this method to perform any required tokenizer initialization.
	 * 
	 * @param tokenizerPoolSize
	 * @param tokenizerConfig
	 * @throws TokenizerException
	 */
	public void initialize(int tokenizerPoolSize, Properties tokenizerConfig) throws TokenizerException {
	}

	/**
	 * Tokenizer factories should override this method to perform any required cleanup operations prior to unloading the
	 * tokenizer.
	 * 
	 * @throws TokenizerException
	 */
	public void terminate() throws TokenizerException {
	}
}
