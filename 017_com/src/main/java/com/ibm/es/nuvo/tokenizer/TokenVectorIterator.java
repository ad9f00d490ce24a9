package com.ibm.es.nuvo.tokenizer;

/**
 * The iterator itself serves as the current token for position incrementers.
 */
public interface TokenVectorIterator extends ReadableTToken {

	public enum Mode {CREATE, INDEXER, SUMMARY, PRINT};
	
	/**
	 * Returns false once no tokens remain.
	 */
	public boolean next();
	
	/**
	 * return the current logical position in the token vector.
	 * 
	 * */
	public int getPosition();

	/**
	 * skip forward a certain number of tokens.
	 * 
	 * */
	public int skip(int n);

}
