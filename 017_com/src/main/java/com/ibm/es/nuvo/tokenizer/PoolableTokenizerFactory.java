package com.ibm.es.nuvo.tokenizer;

/**
 * Factory creating and destroying tokenizers for a pool.
 * Only the bare minimum are provided by this interface.
 */
public interface PoolableTokenizerFactory<T extends Tokenizer<? extends ResultHandler>> {
	/**
	 * Create a tokenizer.
	 * @param config settings for the tokenizer
	 */
	public T create(TokenizerConfig config) throws TokenizerException;
	/**
	 * Destroy the object where appropriate such that the resources acquired
	 * in create (directly or indirectly) are released.
	 * @param obj being discarded from the pool being supported by this factory
	 */
	public void destroy(T obj) throws TokenizerException;
	
}
