package com.ibm.es.nuvo.tokenizer;

import org.apache.lucene.index.Payload;

/**
 * Steps through a token vector. The CharSequence methods are declared again beside per-element
 * type, position and payload accessors.
 */
public interface TokenVectorIterator extends CharSequence {
	/**
	 * Indicates what kind of use the tokenizer is on.
	 */
	enum Mode {
		CREATE, INDEXER, SUMMARY, PRINT
	}

	/**
	 * Move to next elements 
	 * @return true if another element is available
	 */
	public boolean next();
	
	// CharSequence methods
	public char charAt(int index);
	public int length();
	public String toString();
	public Payload getPayload();
	public int getTokenPositionIncrement();

	public TToken.Type getType();
	public int getPosition();
	/**
	 * 
	 * @param count Distance to skip.
	 */
	public int skip(int count);

}
