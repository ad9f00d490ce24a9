package com.ibm.es.nuvo.tokenizer;

/**
 * Facade pool for runtime tokenizer objects.
 * @see RuntimeTokenizer
 */
public interface RuntimeTokenizerPool extends TokenizerPool<RuntimeTokenizer> {
	
}
