package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;
import java.util.List;

/**
 * Interface to traverse all tokens in a piece of text. After creating 
 * TokenIterator, next() should be first called. Next() will return true 
 * if there is a valid token available.
 * To get information about current token, call other methods defined in
 * this TokenIterator interface.
 */
interface TokenIterator extends CASIterator
{
	/**
	 * WHITESPACE is the type of the artificial gap tokens made by TokenIteratorAggregator.
	 */
	public enum TokenType{
		REGULAR,
		NGRAM,
		PUNCTUATION,
        WHITESPACE
	}
	
	/**
	 * HAS_WILDCARD decides merging in WildcardTokenIterator and splitting in
	 * UnescapedCharSequenceIterator.
	 */
	public enum TokenProperty{
		ALL_UPPER,
		HAS_WILDCARD,
		PURE_SPECIAL,
		ALL_MATH_SYMBOL,
	}
	
	/**
	 * Add all lemmas of current token to a existing list.
	 * 
	 * @param list
	 */
	public void addLemmas(List<CharSequence> list);
	
	/**
	 * Return original string of current token
	 * 
	 * @return string
	 */
	public CharSequence getOriginal();
	
	/**
	 * Return type of current token. The type values are defined in {@link TokenType}.
	 * 
	 * @return type
	 */
	public TokenType getTokenType();
	
	/**
	 * Return all properties of current token
	 * 
	 * @return All properties of a token, which are defined in {@link TokenProperty}
	 */
	public EnumSet<TokenProperty> getTokenProperties();
}
