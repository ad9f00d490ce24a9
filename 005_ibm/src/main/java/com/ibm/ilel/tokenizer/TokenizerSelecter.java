package com.ibm.ilel.tokenizer;

/**
 * Tokenizer selecter
 * 
 * Used by the tokenizer pool to determine a tokenizer based on the document contents and information.
 *
 */
public interface TokenizerSelecter {
	/**
	 * Get the id of the tokenizer to use for a collection and a requested tokenizer name.
	 * 
	 * @param cid
	 *            The collection id.
	 * @param tokenizerName
	 *            The requested tokenizer name.
	 * @return The selected tokenizer id, or null to use the default tokenizer
	 * @throws TokenizerException
	 * 
	 */
	public String getTokenizerId(String cid, String tokenizerName) throws TokenizerException;
}
