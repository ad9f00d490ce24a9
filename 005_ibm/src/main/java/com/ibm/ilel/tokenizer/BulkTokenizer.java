package com.ibm.ilel.tokenizer;

/**
 * Bulk Tokenizer is a marker interface for tokenizers which supports BULK mode input,
 * i.e. multiple fields are tokenized by single process method call.
 */
public interface BulkTokenizer extends Tokenizer {

}
