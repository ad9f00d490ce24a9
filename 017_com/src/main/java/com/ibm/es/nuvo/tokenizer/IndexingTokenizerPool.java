package com.ibm.es.nuvo.tokenizer;

/**
 * Facade pool for indexing time tokenizer objects.
 * @see IndexingTokenizer
 */
public interface IndexingTokenizerPool extends TokenizerPool<IndexingTokenizer> {

}
