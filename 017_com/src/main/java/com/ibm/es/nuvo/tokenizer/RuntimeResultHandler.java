package com.ibm.es.nuvo.tokenizer;

/**
 * ResultHandler for run time tokenization.  As tokens are iterated over
 * (i.e. during parsing) addToken will be called.  No result is
 * expected to be returned.
 */
public interface RuntimeResultHandler extends ResultHandler {

	/**
	 * Add a term to the index
	 * @param baseForm character string representing the lemma
	 * @param offset of term relative to path being searched
	 * @param length of the term string
	 */
	public abstract void addToken(TToken baseForm, int offset, int length);

}
