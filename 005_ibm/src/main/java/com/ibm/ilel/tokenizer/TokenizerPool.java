package com.ibm.ilel.tokenizer;

/**
 * Tokenizers obtained from acquire are expected to come back through release. The implementations
 * here count a tokenizer as active until then, and release ignores tokenizers they did not hand
 * out.
 */
public interface TokenizerPool {
	/**
	 * Acquire a tokenizer. The pooling tokenizer is a special tokenizer whose type is not the same as the other thread
	 * specific tokenizers.
	 * 
	 * @param cid collection id
	 * @return Tokenizer the acquired tokenizer
	 * @throws TokenizerException on fail
	 */
	public Tokenizer acquire(String cid) throws TokenizerException;

	/**
	 * Acquire a tokenizer.
	 * 
	 * @param cid The collection identifier
	 * @param tokenizerName name of the tokenizer to acquire
	 * @return Tokenizer the acquired tokenizer
	 * @throws TokenizerException on fail
	 */
	public Tokenizer acquire(String cid, String tokenizerName) throws TokenizerException;

	/**
	 * Getter for Selecter
	 * 
	 * @return {@link TokenizerSelecter}
	 */
	public TokenizerSelecter getSelecter();

	/**
	 * Release a previously acquired tokenizer.
	 * 
	 * @param tokenizer the tokenizer to return to the pool
	 */
	public void release(Tokenizer tokenizer);

	/**
	 * Remove all pooled tokenizers.
	 */
	public void clear();

	/**
	 * Shrink the pool according to the shink interval configuration.
	 */
	public void shrink();

	/**
	 * @return number of active tokenizers
	 */
	public int getNumberOfActive();

	/**
	 * @param cid collection id
	 * @return number of active tokenizers
	 * @throws TokenizerException on fail
	 */
	public int getNumberOfActive(String cid) throws TokenizerException;

	/**
	 * @return number of idle tokenizers
	 */
	public int getNumberOfIdle();

	/**
	 * @param cid collection id
	 * @return number of idle tokenizers
	 * @throws TokenizerException on fail
	 */
	public int getNumberOfIdle(String cid) throws TokenizerException;

	/**
	 * Sets the poolSize
	 * 
	 * @param poolSize The maximum number of items available in the pool
	 */
	public void setSize(int poolSize);
}
