package com.ibm.es.nuvo.tokenizer;

/**
 * This is a tokenizer to be used for indexing and report back tokens, offsets and metadata (fields and facets)<br>
 * @see RuntimeTokenizer
 */
public interface IndexingTokenizer extends Tokenizer<IndexingResultHandler> {
}
